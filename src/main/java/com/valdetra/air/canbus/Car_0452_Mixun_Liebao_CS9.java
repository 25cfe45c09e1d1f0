/*
 * Drives the climate console screen for one vehicle model. It turns incoming reports into view
 * states and turns taps into key-press commands. addAction registers handlers for module 7 climate
 * reports and module 4 volume reports, and each handler passes its first value to an update method
 * that selects views, sets drawable levels or writes text in the header and content views. Taps go
 * through the click methods and the set* overrides to sendCmd. The cycle field and the win, body
 * and foot flags carry reported state that later taps and mode updates read.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_Mixun_Liebao_CS9 extends Air {

    /**
     * Key codes sent through sendCmd. The left and right temperature pairs share the same codes (3
     * up, 2 down), so both sides send identical commands.
     */
    int C_AIR_POWER = 1;
    int C_TEMP_LEFT_UP = 3;
    int C_TEMP_LEFT_DOWN = 2;
    int C_TEMP_RIGHT_UP = 3;
    int C_TEMP_RIGHT_DOWN = 2;
    int C_AIRVOL_UP = 10;
    int C_AIRVOL_DOWN = 9;
    int C_FRONT_DEFOG = 19;
    int C_REAR_DEFOG = 20;
    int C_AUTO = 21;
    int C_AC = 23;
    int C_CYCLE_IN = 34;
    int C_CYCLE_OUT = 35;
    int C_MODE = 36;
    int C_AQS = 37;
    int C_ECON = 38;
    /**
     * Last recirculation state from report 12. The cycle tap reads it to choose which command to
     * send; before any report arrives it is 0, so the first tap sends C_CYCLE_IN.
     */
    int cycle = 0;


    public Car_0452_Mixun_Liebao_CS9(Context context, Car mCar) {
        super(context, mCar);
    }


    @Override
    public void updatePower(boolean headerResume) {
        // The power drawable follows the flag. updateWindLevel also calls this, so a fan level of
        // zero shows power off.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                headerResume ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        // Only rewrites the label when the button already has text, so layouts that use an
        // icon-only power button keep their empty text.
        if (view != null && view instanceof Button
                && ((Button) view).getText().length() > 0) {
            int test_on_off = headerResume ? R.string.air_power_on
                    : R.string.air_power_off;
            ((Button) view).setText(test_on_off);
        }
    }

    @Override
    public void updateSync(boolean headerResume) {
        View view = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (view != null) {
            // The selection is the inverse of the flag: true leaves the sync view unselected.
            view.setSelected(!headerResume);
        }
    }

    @Override
    public void updateAuto(boolean headerResume) {
        View view = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (view != null) {
            view.setSelected(headerResume);
        }
    }

    @Override
    public void updateAcMax(boolean headerResume) {
        View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (view != null) {
            view.setSelected(headerResume);
        }
    }

    @Override
    public void updateMaxFront(boolean headerResume) {

    }

    @Override
    public void updateRearLock(boolean headerResume) {

    }

    @Override
    public void updateRemoteState(boolean headerResume) {

    }

    @Override
    public void updateAc(int headerValue) {
        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            // Any positive value counts as on. The same selection is mirrored onto both the air_ac
            // and ac_status views in the content view and the header view.
            view.setSelected(headerValue > 0);
        }


        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(headerValue > 0);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(headerValue > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(headerValue > 0);
        }

    }

    @Override
    public void updateCycle(int headerValue) {
        // Only a value of exactly 1 selects the view; 0 and any other value clear it.
        Utils.setViewSelected(R.id.air_cycle, headerValue == 1,
                mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, headerValue == 1,
                mAirHeaderView);
    }

    public void updateAQS(int headerValue) {
        Utils.setViewSelected(R.id.air_aqs, headerValue == 1,
                mAirContentView);
    }

    public void updateECO(int headerValue) {
        Utils.setViewSelected(R.id.air_eco, headerValue == 1,
                mAirContentView);
    }

    /**
     * Airflow outlet flags, each set by its own report (18 window, 19 body, 20 foot) through
     * onSetSingleFanMode and combined by getMode.
     */
    boolean foot;
    boolean body;
    boolean mode;
    boolean win;

    /**
     * Packs the flags into a bitmask: window 4, body 2, foot 1. For example, body and foot give 3,
     * and window with foot gives 5.
     */
    private int getMode() {
        int mode = 0;
        mode |= win ? 0x4 : 0;
        mode |= body ? 0x2 : 0;
        mode |= foot ? 1 : 0;
        return mode;
    }

    /**
     * Mode values other than 4, 2 and 1 change no flag but still redraw the mode icon from the
     * current flags.
     */
    public void onSetSingleFanMode(int mode, boolean set) {
        switch (mode) {
            case 4:
                win = set;
                break;
            case 2:
                body = set;
                break;
            case 1:
                foot = set;
                break;

            default:
                break;
        }
        // The area argument is ignored by updateModeBlow, so 0 is passed.
        updateModeBlow(0, getMode());
    }

    @Override
    public void updateModeBlow(int posarea, int posfan) {
        // Maps the outlet bitmask to a drawable level. For example, 3 (foot and body) gives level
        // 3 and 5 (window and foot) gives level 6. A mask of 0 or anything outside 1 to 7 falls to
        // level 0.
        ImageView view = (ImageView) Utils.findViewById(mAirContentView,
                R.id.air_fan_mode);
        int level = 0;
        switch (posfan) {
            case 1:// 脚
                level = 5;
                break;
            case 2:// 身体
                level = 4;
                break;
            case 3:// 脚跟身体
                level = 3;
                break;
            case 4:// 窗户
                level = 8;
                break;
            case 5:// 窗户跟脚
                level = 6;
                break;
            case 6:// 窗户和身体
                level = 7;
                break;
            case 7:// 全部
                level = 9;
                break;
            default:
                break;
        }
        if (view != null) {
            view.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean headerResume, int posarea,
                                int headerValue) {
        // Only area 0 is handled; other areas leave the views unchanged.
        if (posarea == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, headerValue + "",
                    new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(
                    mAirContentView, R.id.air_vol);
            if (bar != null) {
                bar.setVolume(headerValue);
            }
            ImageView imgView = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (imgView != null) {
                imgView.setImageLevel(headerValue);
            }

            // A fan level of 0 draws power as off and any other level draws it as on. For example,
            // a report of 4 shows 4 in wind_vol, sets the bar and the header image level to 4, and
            // turns the power icon on.
            updatePower(headerValue == 0 ? false : true);
        }

    }

    @Override
    public void updateQualitySensor(int posarea, int posvalue) {

    }

    @Override
    public void updateSeatHeat(boolean headerResume, int posarea, int headerValue) {
        // Area 3 is the right seat and every other area is the left. The report value is used
        // directly as the drawable level.
        int viewid = R.id.air_left_sheating;
        if (3 == posarea) {
            viewid = R.id.air_right_sheating;
        }
        ImageView view = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (view != null) {
            view.getDrawable().setLevel(headerValue);
        }
    }

    @Override
    public void updateDefrost(boolean headerResume, int posarea,
                              boolean headerValue) {
        // Area 1 is the front defogger and 4 is the rear. The state is applied to the matching
        // view in both the content and header layouts.
        int viewid = -1;
        if (posarea == 1) {
            viewid = R.id.air_front_defog;
        } else if (posarea == 4) {
            viewid = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, viewid);
        if (view != null) {
            view.setSelected(headerValue);
        }
        View header = Utils.findViewById(mAirHeaderView, viewid);
        if (header != null) {
            header.setSelected(headerValue);
        }
    }

    @Override
    @OnClick(R.id.home)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.back)
    public void back(View view) {
        super.back(view);
    }

    @OnClick(R.id.air_power)
    public void power(View view) {
        // The current power flag is passed, but power ignores it and always sends C_AIR_POWER.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View view) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View view) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View view) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
        // Chooses the direction from the last reported state rather than from the view: 0 sends
        // C_CYCLE_IN, and any other value sends C_CYCLE_OUT.
        if (cycle == 0) {
            sendCmd(C_CYCLE_IN);
        } else {
            sendCmd(C_CYCLE_OUT);
        }
    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View view) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_aqs)
    public void Aqs(View view) {
        sendCmd(C_AQS);
    }

    @OnClick(R.id.air_eco)
    public void Eco(View view) {
        sendCmd(C_ECON);
    }

    // Sends a key press, then the matching release 200 ms later.
    protected void sendCmd(final int cmd) {
        // With no mTools nothing is sent and no release is scheduled. Because each release is
        // posted 200 ms later, rapid taps can interleave presses and releases of different codes.
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }

    @OnClick(R.id.air_vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            // The volume down and up buttons send the special values -2 and -1 on module 4, while
            // the seek bars send an absolute level on the same channel.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean autoDef) {
        // Every tap sends the same code whatever autoDef holds, so the on or off state is left to
        // the receiver.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean autoDef) {

    }

    @Override
    public void swithAc(int magicState) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int postion) {

    }

    @Override
    public void enableFanMode(int postion, int param) {

    }

    @Override
    public void setFanMode(int postion, int param) {

    }

    @OnClick(R.id.air_vol_add)
    public void airVolUp(View view) {
        // Position 0 is the only fan position handled; 1 means up and 0 means down.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_sub)
    public void airVolDown(View view) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean autoDef, int postion, int magicState) {
        // Any other position or magicState sends nothing.
        if (postion == 0) {
            if (magicState == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (magicState == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int postion, int param) {

    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View view) {
        // Position 2 is the left zone and 3 is the right; 1 means up and 0 means down.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View view) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View view) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View view) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean autoDef, int postion, int magicState) {
        if (2 == postion) {
            if (magicState == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (magicState == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == postion) {
            if (magicState == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (magicState == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }

    }

    @Override
    public void setSeatHeating(boolean autoDef, int postion, int param) {

    }

    @Override
    public void setSeatVentilation(boolean autoDef, int postion, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
        // Passes true, but setDefogging ignores the on flag, so each tap sends the same defog
        // code.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean autoDef, int postion, boolean on) {
        if (postion == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (postion == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // The header layout depends on the platform check first and then on two system properties.
        // Each property defaults to 0 when unset, which selects the generic layout for its branch.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
                (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ?
                        R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0452_air_content_mixun_liebao_cs9;

    }

    @Override
    public void addAction() {
        // Climate reports are registered under module 7. Handlers for codes 11, 12, 54, 52, 21 and
        // 27 update views before calling super.action. Handlers for 16, 65, 19, 20 and 18 call
        // super.action first.
        int module = 7;
        mCar.addAction(module, 13, auto_power);

        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }

                super.action(values);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The state is stored before the views update so the next cycle tap reads the
                    // value just reported.
                    cycle = values[0];
                    updateCycle(values[0]);
                }

                super.action(values);
            }
        });

        mCar.addAction(module, 54, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAQS(values[0]);
                }

                super.action(values);
            }
        });
        mCar.addAction(module, 52, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateECO(values[0]);
                }

                super.action(values);
            }
        });

        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateWindLevel(false, 0, values[0]);
                }

                super.action(values);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // One temperature report drives both zones, always in Celsius (unit 0).
                    // getTempValues maps a raw 0 to the "----" marker.
                    updateTemp(false, 2, getTempValues(values[0]), 0);
                    updateTemp(false, 3, getTempValues(values[0]), 0);
                }

                super.action(values);
            }
        });


        mCar.addAction(module, 16, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                // Report 16 is the rear defogger and report 65 is the front; a value of exactly 1
                // means on.
                updateDefrost(false, 4, values[0] == 1);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                updateDefrost(false, 1, values[0] == 1);
            }
        });
        mCar.addAction(module, 19, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                if (JTools.check(values, 0)) {
                    // Each outlet report sets one bit of the combined mode and redraws the icon,
                    // so three separate reports (19 body, 20 foot, 18 window) build the full mode.
                    onSetSingleFanMode(2, values[0] == 1);
                }
            }
        });
        mCar.addAction(module, 20, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                if (JTools.check(values, 0)) {
                    onSetSingleFanMode(1, values[0] == 1);
                }

            }
        });
        mCar.addAction(module, 18, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                if (JTools.check(values, 0)) {
                    onSetSingleFanMode(4, values[0] == 1);
                }

            }
        });

        // Volume level report. The bars are set only when their progress differs from the reported
        // value, and the number is written in both layouts.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);


                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null
                        && (values[0] != mVolBar.getProgress())) {
                    mVolBar.setProgress(values[0]);
                }

                mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null
                        && (values[0] != mVolBar.getProgress())) {
                    mVolBar.setProgress(values[0]);
                }

                TextView mVol = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + values[0]);
                }

                mVol = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + values[0]);
                }

            }
        });

        // Mute report. Muting animates the bars and labels from mCar.mCurrVol down to 0, and
        // unmuting animates from 0 back up.
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);

                // The mute flag is set before the views are checked, so CarPx3 sees the new state
                // for code 2 reports even when no bar exists.
                Utils.bMute = (values[0] == 1) ? true : false;

                if ((mVolBar1 != null || mVolBar2 != null)
                        && JTools.check(values, 0)) {
                    final int start = Utils.bMute ? mCar.mCurrVol : 0;
                    final int end = Utils.bMute ? 0 : mCar.mCurrVol;

                    // With a current volume of 0 both ends match and nothing animates.
                    if (start != end) {
                        int volTime = 250;
                        // A change of 3 or more runs for 500 ms, and smaller changes run for 250
                        // ms. For example, muting at volume 10 animates 10 to 0 over 500 ms, while
                        // unmuting at volume 2 animates 0 to 2 over 250 ms.
                        int delta = Math.abs(start - end);
                        if (delta > 2) {
                            volTime = 500;
                        }

                        ValueAnimator volAnim = ValueAnimator.ofInt(start, end);
                        volAnim.setDuration(volTime);
                        volAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(
                                    ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText((Integer) animation
                                            .getAnimatedValue() + "");
                                }
                                if (mVol2 != null) {
                                    mVol2.setText((Integer) animation
                                            .getAnimatedValue() + "");
                                }
                            }
                        });

                        volAnim.start();
                    }
                }
            }
        });
    }

    /**
     * Only 0 is remapped, to -1, which updateTemp shows as "----". The markers -2 and -3 and all
     * other values pass through unchanged.
     */
    public int getTempValues(int values) {
        int result = values;
        if (values == -2) {
            result = -2;
        } else if (values == -3) {
            result = -3;
        } else if (values == 0) {
            result = -1;
        }
        return result;
    }

    @Override
    public void updateTemp(boolean headerResume, int posarea, int headerValue,
                           int headerUnit) {
        int viewid = R.id.left_temp;
        if (3 == posarea) {
            viewid = R.id.right_temp;
        }
        String temp = "";
        // -2 and -3 are the LOW and HIGH markers. Any other value is a step: (value * 5 + 175) /
        // 10. For example, 10 gives 22.5 and 1 gives 18.0. Integer arithmetic runs before the
        // float division, so steps come out in halves.
        if (headerValue == -2) {
            temp = "LOW";
        } else if (headerValue == -3) {
            temp = "HIGH";
        } else if (headerValue == -1) {
            temp = "----";
        } else {
            // A unit of 1 picks the Fahrenheit sign, but the number uses the same formula either
            // way.
            temp = ((headerValue * 5 + 175) / 10.0f) + (headerUnit == 1 ? "℉"
                    : "℃");
        }
        Utils.setTextViewSrc(viewid, temp,
                new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean autoDef) {

    }

    @Override
    public void sync(boolean autoDef) {

    }

    @Override
    public void auto(boolean autoDef) {
        // Every tap sends the same C_AUTO code; autoDef is not read.
        sendCmd(C_AUTO);
    }

    @Override
    public void setupAirHeaderView(View lastView) {
        // The header's header_open view opens the dashboard. The content view reuses the same id
        // to close it, which is why setAirContentView swaps in the close icon.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(lastView);
    }

    @Override
    public void setAirContentView(View uiView) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });

        // Wires the content view's volume bar the same way as the header's. setupVolBar skips
        // views that have no bar.
        setupVolBar(mAirContentView);

        // Asks for climate module 7 and for the (4, 2) pair, the same module and code as the
        // volume action registered in addAction. Both requests are made after the listeners are
        // set and before super.setAirContentView runs.
        mCar.refreshConsole(7);

        mCar.refresh(4, 2);

        super.setAirContentView(uiView);
    }

    void setupVolBar(View... hv) {
        if (hv != null) {
            for (View view : hv) {
                // Each bar found sends its progress as an absolute level on module 4, channel 0.
                // Views without a car_vol_seekbar are skipped, and a null array does nothing.
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }
}
