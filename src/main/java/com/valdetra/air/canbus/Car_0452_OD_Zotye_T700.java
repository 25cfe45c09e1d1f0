/*
 * Shows a car's climate and volume state in a header view and a content view, and turns taps on
 * those views into commands for the car. addAction registers callbacks on mCar keyed by module and
 * index, and each callback passes the first event value to an update method that finds views by id
 * in both roots. Taps go through sendCmd, which puts one code into one of six data slots of a
 * module 7 send and clears all slots 200 ms later. The cycle tap depends on cycleon, which only
 * the module 7 index 12 callback sets. setAirContentView asks the car to resend module 7 and
 * volume state so the callbacks repaint the views.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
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

/**
 * mAirContentView, mAirHeaderView, mTools, mHandler, mCar and mPowerOn are inherited, since none
 * is declared here.
 */
public class Car_0452_OD_Zotye_T700 extends Air {
    boolean mode;
    boolean mode_rear;
    /**
     * Front airflow flags that getMode packs into a bit mask: window 4, body 2, foot 1.
     */
    boolean foot, foot_rear;
    boolean body, body_rear;
    boolean win, win_rear;
    /**
     * Last raw value of the module 7 index 12 event; cycle() reads it to choose which code to
     * send, and it stays 0 until the first event arrives.
     */
    int cycleon = 0;
    /**
     * Rear foot and body flags; updateRearMode combines them into one drawable level.
     */
    boolean bRearFoot = false;
    boolean bRearBody = false;

    public Car_0452_OD_Zotye_T700(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            // The background always changes, but the on or off label is set only when the view is
            // a Button.
            if (v instanceof Button) {
                int i = on ? R.string.power_front_on : R.string.power_front_off;
                ((TextView) v).setText(i);
            }
        }
    }

    @Override
    public void updateSync(boolean on) {
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            // Any positive param counts as on, and the same state is copied to the AC button and
            // AC status view in both roots; each view may be absent.
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        boolean bopen = false;
        // Only 1 selects the button; the index 12 callback maps raw 0 to 2, so any nonzero raw
        // value lights it.
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
             v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
           vh.setSelected(bopen);
        }

    }

    public void updateModeBlowRear(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
            // The mode goes straight in as the drawable level, without the table that
            // updateModeBlow_rear applies.
            v.getDrawable().setLevel(mode);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled: the number goes to the text in both roots, the bar in the
        // content view and the level image in the header.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 selects front defog and area 4 rear defog; any other area leaves -1, which is
        // then looked up like any other id.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(on);
        }

        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(on);
        }
    }


    @Override
    @OnClick(R.id.header_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    // front panel
    @OnClick(R.id.air_power)
    public void power(View v) {
        // Passes the current mPowerOn to power(boolean), which has an empty body here.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.id_volume_down)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 for down and -1 for up on module 4 index 0, the same call through which
            // setupVolBar sends the seek bar's progress.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_volume_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }


    // front panel air
    @Override
    public void power(boolean on) {
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void swithAc(int param) {
    }

    @Override
    public void setAirCycle(int cycle) {
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @OnClick(R.id.air_fan_mode)
    public void AirMode(View v) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // 1 means up and 0 means down; setAirVolume has an empty body here.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }


    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends code 0x02 in slot 0 and changes no local state; the button repaints only when the
        // car reports index 11.
        sendCmd(0x02, 0);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // After a raw index 12 value of 1 this sends 0x08 in slot 0; for any other value it sends
        // 0x04.
        if (cycleon == 1) {
            sendCmd(0x08, 0);
        } else {
            sendCmd(0x04, 0);
        }

    }

    @OnClick(R.id.air_main_left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is left and area 3 is right; arg 1 raises and arg 0 lowers.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_main_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_main_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_main_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Up sends 0x02 and down sends 0x01, in slot 3 for left and slot 4 for right; for example
        // rightTempDown ends in sendInt(7, 0, 0, 0, 0, 0, 0x01, 0).
        if (2 == area) {
            if (arg == 1) {
                sendCmd(0x02, 3);
            } else if (arg == 0) {
                sendCmd(0x01, 3);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd(0x02, 4);
            } else if (arg == 0) {
                sendCmd(0x01, 4);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Always passes true, but setDefogging ignores the flag, so each press sends the same
        // code.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Front defog sends 0x10 in slot 0; rear defog sends 0x04 in slot 1, which differs from
        // cycle's 0x04 because the slot differs.
        if (area == 1) {
            sendCmd(0x10, 0);
        } else if (area == 4) {
            sendCmd(0x04, 1);
        }
    }


    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform UIId 233 picks the screen header and anything else picks the 7870
        // header. Otherwise customer 86 wins over UIId, then UIId 198, then the default; for
        // example, the old platform with customer 86 and UIId 198 gets the ksd layout.
        return AirConsole.IsNewPlatform() ? (UIId==233) ? R.layout.car_air_header_lz_gm_screen :
                R.layout.car_air_header_dj_ats_7870 :
                CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                : R.layout.car_air_header_dj_ats;
    }


    @Override
    public int contentLayoutid() {
        return R.layout.car_0452_air_content_zh_pajero;
    }

    @Override
    public void addAction() {
        // Module 7 is also the first value every sendCmd send carries.
        int module = 7;
        mCar.addAction(module, 11, new Car.Action() {
            public void action(int... params) {
                // The update runs only when JTools.check(params, 0) passes; super.action runs
                // either way, in every callback here.
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The raw value is kept for cycle(), while updateCycle gets 2 for raw 0 and 1
                    // for anything else.
                    cycleon = params[0];
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only raw 1 turns front defrost on; any other value turns it off.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // getTempValues hands back its input unchanged, so updateTemp gets the raw
                    // step; format 0 selects Celsius.
                    updateTemp(false, 2, getTempValues(params[0]), 0 );
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                // super.action runs first here, then the value goes to the seek bars and number
                // labels in both roots; a bar is set only when its progress differs.
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(params[0] + "");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(params[0] + "");
                }
            }
        });


        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar_c = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol_h = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Raw 1 marks the shared Utils.bMute flag as muted; any other value clears it.
                Utils.bMute = params[0] == 1 ? true : false;
                // The animation runs only if at least one seek bar exists; the labels change only
                // through the animation.
                if (mVolBar != null || mVolBar_c != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0, unmuting from 0 back up to
                        // it. For example, mCurrVol 10 muted gives 10 to 0 over 500 ms, mCurrVol 2
                        // gives 2 to 0 over 250 ms, and mCurrVol 0 gives no animation because
                        // start equals next.
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int next = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != next) {
                            int duration = 250;
                            if (Math.abs(start - next) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, next);
                            animator.setDuration(duration);
                            // Each frame writes the same animated int to whichever of the two bars
                            // and two labels exist.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar != null) {
                                        mVolBar.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar_c != null) {
                                        mVolBar_c.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol != null) {
                                        mVol.setText(((Integer) animation.getAnimatedValue()) + "");
                                    }
                                    if (mVol_h != null) {
                                        mVol_h.setText(((Integer) animation.getAnimatedValue()) + "");
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });

        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Wind level events always go to area 0, the only area updateWindLevel
                    // handles.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }});
    }

    protected void updateBlowFace(boolean b) {
        Utils.setViewSelected(R.id.air_blowface, b, mAirContentView);
    }

    protected void updateRear(boolean b) {
        Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
    }

    protected void updateRearWindLevel(int i) {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_rearvol);
        if (airVolumeBar != null) {
            airVolumeBar.setVolume(i);
        }
    }

    protected void updateRearAuto(boolean b) {
        Utils.setViewSelected(R.id.air_rear_auto, b, mAirContentView);
    }

    protected void updateRearBlowFoot(boolean b) {
        bRearFoot = b;
        updateRearMode();
    }

    protected void updateRearBlowBody(boolean b) {
        bRearBody = b;
        updateRearMode();
    }

    /**
     * Body only gives level 5, body and foot give 4, foot only gives 3, and neither gives 0; the
     * level is set on the drawable directly, with no table.
     */
    private void updateRearMode() {
        int mode = 0;
        if (bRearBody) {
            mode = 0x05;
            if (bRearFoot) {
                mode = 0x04;
            }
        } else {
            if (bRearFoot) {
                mode = 0x03;
            }
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
           v.getDrawable().setLevel(mode);
        }

    }

    protected void updateRearPower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power_back,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
        if (v != null) {
            if (v instanceof Button) {
                int i = on ? R.string.power_back_on : R.string.power_back_off;
                ((TextView) v).setText(i);
            }
        }
    }

    protected void updateRearTemp(int temp, int mTempFormat) {
        String str = "";
        if (temp == -2) {
            str = "LOW";
        } else if (temp == -3) {
            str = "HIGH";
        } else if (temp == -1) {
            str = "NO";
        } else {
            // The rear value is in tenths of a degree, so 225 becomes 22.5℃ before any Fahrenheit
            // conversion; -2, -3 and -1 are shown as LOW, HIGH and NO.
            float value = temp / 10.0f;
            if (mTempFormat == 1) {
                value = Utils.convertDegree2Fahr(value);
            }
            str = value + (mTempFormat == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(R.id.air_reartemp_txt, str, mAirHeaderView, mAirContentView);
    }


    // ///////////////////////////////////////////////////////
    // ////////////////////MODE_SINGLE////////////////////////
    // ///////////////////////////////////////////////////////

    private int getMode() {
        // For example, body and foot on with window off gives 0x02 | 0x01 = 3.
        int i = 0;
        i |= (win ? 0x04 : 0);
        i |= (body ? 0x02 : 0);
        i |= (foot ? 0x01 : 0);
        return i;
    }

    public void onSetSingleFanMode(int area, boolean on) {
        // The area codes 1, 2 and 4 equal the flags' bit values; any other area changes no flag
        // but still repaints the image.
        switch (area) {
            case 1:
                foot = on;
                break;
            case 2:
                body = on;
                break;
            case 4:
                win = on;
                break;
            default:
                break;
        }
        updateModeBlow(0, getMode());
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int num = 0;
        // Turns the bit mask into a drawable level: 1→3, 2→5, 3→4, 4→7, 5→8, 6→6, 7→9, and 0 or
        // anything else →0. For example, body plus foot (3) shows level 4. The area argument is
        // not used.
        switch (mode) {
            case 1:
                num = 3;
                break;
            case 2:
                num = 5;
                break;
            case 3:
                num = 4;
                break;
            case 4:
                num = 7;
                break;
            case 5:
                num = 8;
                break;
            case 6:
                num = 6;
                break;
            case 7:
                num = 9;
                break;
            default:
                break;
        }
        if (v != null) {
            v.setImageLevel(num);
        }
    }

    private int getMode_rear() {
        int i = 0;
        i |= (win_rear ? 0x04 : 0);
        i |= (body_rear ? 0x02 : 0);
        i |= (foot_rear ? 0x01 : 0);
        return i;
    }

    public void onSetSingleFanMode_Rear(int area, boolean on) {
        switch (area) {
            case 1:
                foot_rear = on;
                break;
            case 2:
                body_rear = on;
                break;
            case 4:
                win_rear = on;
                break;
            default:
                break;
        }
        updateModeBlow_rear(0, getMode_rear());
    }


    public void updateModeBlow_rear(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        int num = 0;
        // Same mask-to-level table as the front, applied to the rear image.
        switch (mode) {
            case 1:
                num = 3;
                break;
            case 2:
                num = 5;
                break;
            case 3:
                num = 4;
                break;
            case 4:
                num = 7;
                break;
            case 5:
                num = 8;
                break;
            case 6:
                num = 6;
                break;
            case 7:
                num = 9;
                break;
            default:
                break;
        }
        if (v != null) {
            v.setImageLevel(num);
        }
    }

    public int getTempValues(int params) {
        // Each branch assigns the value it has just tested, so the result always equals the input.
        int val = params;
        if (params == -2) {
            val = -2;
        } else if (params == -3) {
            val = -3;
        } else if (params == -1) {
            val = -1;
        }
        return val;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg , int format) {
        // Area 3 goes to the right label; every other area goes to the left.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String str = "";
        if (arg == -2) {
            str = "LOW";
        } else if (arg == -1){
            str = "NO";
        } else if (arg == -3) {
            str = "HIGH";
        } else {
            // arg counts half degrees from 17.5: arg 0 gives 17.5 and arg 9 gives (45 + 175) / 10
            // = 22.0; Fahrenheit is converted from that Celsius value.
            float value = (arg * 5 + 175) / 10.0f;
            if (format == 1) {
                value = Utils.convertDegree2Fahr(value);
            }
            str = value + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, str, mAirHeaderView, mAirContentView);
    }


    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
    }

    @Override
    public void auto(boolean on) {

    }

    // Puts cmd into the data byte selected by num, then clears all bytes after 200 ms.
    protected void sendCmd(int cmd, int num) {
        // With no mTools nothing is sent, and no clear is scheduled either.
        if (mTools != null) {
            // The six values after 7, 0 are data slots and num picks which one carries cmd; a num
            // outside 0–5 sends no code, but the clear is still scheduled.
            switch (num){
                case 0:
                    mTools.sendInt(7, 0, cmd, 0, 0, 0, 0, 0);
                    break;
                case 1:
                    mTools.sendInt(7, 0, 0, cmd, 0, 0, 0, 0);
                    break;
                case 2:
                    mTools.sendInt(7, 0, 0, 0, cmd, 0, 0, 0);
                    break;
                case 3:
                    mTools.sendInt(7, 0, 0, 0, 0, cmd, 0, 0);
                    break;
                case 4:
                    mTools.sendInt(7, 0, 0, 0, 0, 0, cmd, 0);
                    break;
                case 5:
                    mTools.sendInt(7, 0, 0, 0, 0, 0, 0, cmd);
                    break;
                default:
                    break;
            }
            // Every call schedules its own clear, so two quick presses give two clears, each 200
            // ms after its own press.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
                }
            }, 200);


        }
    }


    @Override
    public void setupAirHeaderView(View header) {

        // The header's open button sends module 7, 0x03, 1 directly, not through sendCmd, so no
        // clear follows it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTools.sendInt(7, 0x03, 1);
            }
        });

        // Both this method and setAirContentView search the inherited root fields rather than
        // their parameter, so those fields must already hold the views.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }


    @Override
    public void setAirContentView(View content) {
        // In the content view the same id shows the close image and closes the dashboard instead
        // of sending anything.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Asks the car to resend module 7 state and volume (module 4, index 2), so the callbacks
        // registered in addAction repaint the new content view.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each given root is searched for car_vol_seekbar, and every bar found sends its absolute
     * progress on module 4 index 0; a null roots array is skipped.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            Log.e("demo", "onVelocitySeekBarChanged progress = " + progress);
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {

    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }
}
