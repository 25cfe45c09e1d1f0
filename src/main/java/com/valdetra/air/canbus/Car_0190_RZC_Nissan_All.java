/*
 * Air-conditioning console for one canbus profile: it picks header and content layouts from system
 * properties and the current canbus id, registers handlers on mCar that turn incoming module 7 and
 * module 4 reports into view updates, and turns button clicks into key commands. Every climate
 * command leaves through sendCmd as a module 7 press followed by a release. Incoming reports and
 * outgoing commands share some state: cyclestate, stored by updateCycle, decides which cycle
 * command setAirCycle sends, and tempUnit picks the unit suffix for temperature reports. Setting
 * the content view asks mCar to refresh modules 7 and 4 so the views fill with current values.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0190_RZC_Nissan_All extends Air {
    /**
     * Key codes sent by sendCmd as the third value of a module 7 message; CMD_TYPE below is always
     * sent as the second value.
     */
    int C_AUTO = 21;
    int C_AC = 23;
    int C_SYNC = 16;
    int C_AIRVOL_UP = 10;
    int C_AIRVOL_DOWN = 9;
    int C_AIR_POWER = 1;
    int C_TEMP_LEFT_DOWN = 2;
    int C_TEMP_LEFT_UP = 3;
    int C_TEMP_RIGHT_DOWN = 4;
    int C_TEMP_RIGHT_UP = 5;
    int C_REAR_DEFOG = 20;
    int C_MAX_FRONT = 19;
    int C_CYCLE = 25;
    int C_MODE = 36;
    int C_FRONT_DEFOG = 39;
    int CMD_TYPE = 0;

    public Car_0190_RZC_Nissan_All(Context context, Car car) {
        super(context, car);

    }

    /**
     * When true, setAreaTemperature redirects right-zone presses to the left-zone commands.
     */
    boolean bSingleTemp = false;
    /**
     * Last value handed to updateCycle: 1 or 2 from a module 7 code 12 report, 0 before any report
     * arrives. setAirCycle reads it to choose between commands 35 and 34.
     */
    int cyclestate = 0;
    /**
     * 1 selects the Fahrenheit suffix in updateTemp and anything else Celsius; it stays 0 until
     * updateTempUnit is called.
     */
    int tempUnit = 0;

    @Override
    public int headerLayoutId() {
        // Both properties read as 0 when unset, which falls through to the last layout in each
        // branch. On the new platform only UI id 233 changes the header; on older platforms
        // manufacturer 86 is checked before UI id 198.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd
                : (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // The listed canbus ids switch to the "hand" content layout; any other id keeps the
        // default layout.
        int layid = R.layout.car_0439_air_content_rzc_nissan_tuda;
        switch (mCar.mCurrCanbus) {
            case 0x5301B7:
            case 0x5501B7:
            case 0x5701B7:
            case 0x5901B7:
            case 0x5B01B7:
            case 0xAB01B7:
                layid = R.layout.car_0439_air_content_rzc_nissan_hand;
                break;
            default:
                break;
        }
        return layid;
    }

    @Override
    public void addAction() {
        // All climate reports arrive on module 7. Codes 10, 13 and 14 are bound to actions held by
        // the base class, and each handler below reads params[0] only after JTools.check(params,
        // 0) and then calls super.action.
        final int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... params) {
                if(JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... params) {
                if(JTools.check(params, 0)) {
                    // A 0 report becomes 2, which updateCycle draws as not selected; any non-zero
                    // report becomes 1, which it draws as selected.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... params) {
                if(JTools.check(params, 0)) {
                    // Area 2 is the left zone in updateTemp; the current tempUnit is passed as the
                    // format so the suffix follows the last unit set.
                    updateTemp(false, 2, params[0], tempUnit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... params) {
                if(JTools.check(params, 0)) {
                    // Area 3 makes updateTemp write the right temperature label.
                    updateTemp(false, 3, params[0], tempUnit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... params) {
                if(JTools.check(params, 0)) {
                    // Area 0 is the only area updateWindLevel handles, and there the fan level
                    // also drives the power indicator.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
        // Module 4 code 2 carries the car volume. Both seek bars and both labels in the header and
        // content views are synced, and a bar is only set when its progress differs from the
        // reported value.
        mCar.addAction(4, 2, new Car.Action() {

                    @Override
                    public void action(int... params) {
                        super.action(params);
                        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                        if (null != mVolBar&&params[0]!=mVolBar.getProgress()) {
                            mVolBar.setProgress(params[0]);
                        }

                        SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                        if (null != mVolBar1&&params[0]!=mVolBar1.getProgress()) {
                            mVolBar1.setProgress(params[0]);
                        }

                        TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                        if (null != mVol) {
                            mVol.setText(params[0] + "");
                        }

                        TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                        if (null != mVol2) {
                            mVol2.setText(params[0] + "");
                        }
                    }
                });
        // Module 4 code 3 carries mute state, with 1 meaning muted. The views are looked up before
        // the animator starts, and the listener writes to those captured references.
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);


                // The mute flag lives in Utils, so CarPx3 can read it for module 4 code 2 volume
                // reports.
                Utils.bMute = params[0] == 1 ? true : false;
                // The animation runs only if at least one seek bar exists, so without bars the
                // labels are not touched by a mute change.
                if (mVolBar1 != null|| mVolBar2!=null) {
                    if (!JTools.check(params, 0)) {
                        return;
                    }
                    // animate the volume down to 0 on mute and back up on unmute
                    int start = 0, end = 0;
                    // Muting animates from mCurrVol down to 0 and unmuting from 0 up to mCurrVol.
                    // With volume 12 the gap is 12 > 2, so it lasts 500 ms; with volume 2 it lasts
                    // 250 ms; with volume 0 start equals end and nothing animates.
                    start = (Utils.bMute) ? mCar.mCurrVol : 0;
                    end = (Utils.bMute) ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }
                                if (null != mVol) {
                                    mVol.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
                                }
                                if (null != mVol2) {
                                    mVol2.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
    }

    /**
     * Any value other than 1 resets the unit to 0, so an unexpected code displays as Celsius.
     */
    public void updateTempUnit(int unit) {
        if (unit == 1) {
            tempUnit = 1;
        } else {
            tempUnit = 0;
        }
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 writes the right label; any other area, including 2, writes the left label.
        int viewid = (3 == area) ? R.id.right_temp : R.id.left_temp;
        String tempStr;
        // Values -1, -2 and -3 are checked first so they show as words instead of going through
        // the half-degree formula.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else {
            // The raw value counts half degrees offset by 16: arg 28 gives 0.5 * (28 + 16) = 22.0,
            // shown as "22.0℃" with format 0 or "22.0℉" with format 1.
            String s = String.valueOf((float) (0.5f * (arg + 16)));
            tempStr = s + (format == 1 ? "\u2109" : "\u2103");
        }
        // The same text goes to both views, so each view that has the label shows it.
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void updateAuto(boolean auto) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if ((null != v)) {
            v.setSelected(auto);
        }
    }

    @Override
    public void updateAcMax(boolean acMax) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (null != v) {
            v.setSelected(acMax);
        }
    }

    @Override
    public void updateSync(boolean sync) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (null != v) {
            v.setSelected(sync);
        }
    }

    @Override
    public void updateAc(int ac) {
        // Any positive value counts as on, and the state is mirrored to air_ac and ac_status in
        // both the content and the header views.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (null != v) {
            v.setSelected(ac > 0);
        }
        View vh = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (null != vh) {
            vh.setSelected(ac>0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (null != v) {
            v.setSelected(ac>0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (null != v) {
            v.setSelected(ac>0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        cyclestate = cycle;
        boolean bopen = false;
        // Values other than 1 and 2 leave bopen false and display like 2, yet they are still
        // stored in cyclestate.
        switch (cycle) {
        case 1:
            bopen = true;
            break;
        case 2:
            bopen = false;
            break;
        default:
            break;
        }

        Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
        // air_cycle_in follows bopen and air_cycle_out shows the opposite, so only one of the two
        // is selected.
        Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle_out, !bopen, mAirContentView);
    }

    /**
     * Fan-direction flags set by onSetSingleFanMode and combined by getMode into a bitmask.
     */
    boolean foot = false;
    boolean body = false;
    boolean win = false;
    boolean mode = false;

    /**
     * Bits are foot 1, body 2 and window 4; for example body plus foot gives 3 and all three give
     * 7.
     */
    private int getMode() {
        int curMode = 0;
        curMode |= win ? 4 : 0;
        curMode |= body ? 2 : 0;
        curMode |= foot ? 1 : 0;
        return curMode;
    }

    /**
     * Index must be 1, 2 or 4 to match a getMode bit. Other values change no flag, but the icon is
     * still redrawn from the current flags.
     */
    public void onSetSingleFanMode(int index, boolean bt) {
        switch (index) {
        case 1:
            foot = bt;
            break;
        case 2:
            body = bt;
            break;
        case 4:
            win = bt;
            break;
        default:
           break;

        }
        updateModeBlow(0, getMode());

    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        // Maps the direction bitmask to an image level: 1 gives 3, 3 gives 4, 2 gives 5 and 7
        // gives 9. A mask of 0 and any value above 7 give level 0.
        switch (mode) {

        case 2:
            level = 5;
            break;
        case 6:
            level = 6;
            break;
        case 1:
            level = 3;
            break;
        case 3:
            level = 4;
            break;
        case 4:
            level =  7;
            break;
        case 5:
            level =  8;
            break;
        case 7:
            level =  9;
            break;
        default:
            break;

        }
        if (v != null) {
            v.setImageLevel(level);
        }
    }

    @Override
    public void updateSeatHeat(boolean isOn, int area, int level) {
        // Area 3 selects the right seat icon and any other area the left one; level is applied to
        // the icon's drawable.
        int viewid1 = 3 == area ? R.id.air_right_sheating : R.id.air_left_sheating;
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid1);

        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Other areas are ignored. A fan level of 0 shows power off and any other level power on,
        // and the level also goes to the wind_vol text, the content volume bar and the header
        // image level.
        if (0 == area) {
            updatePower(arg != 0);
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (null != v) {
                v.setVolume(arg);
            }

            ImageView v2 = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (null != v2) {
                v2.setImageLevel(arg);
            }
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean isOn) {
        int viewid = -1;
        // Areas use the same numbers as setDefogging: 1 front, 4 rear and 0 max, so a report
        // lights the button that sent the command.
        switch (area) {
        case 1:
            viewid = R.id.air_front_defog;
            break;
        case 4:
            viewid = R.id.air_rear_defog;
            break;
        case 0:
            viewid = R.id.air_max_defog;
            break;
        default:
            break;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(isOn);
        }
        View v1 = Utils.findViewById(mAirHeaderView, viewid);
        if (v1 != null) {
            v1.setSelected(isOn);
        }

    }

    public void onSeatBlow(int area, int arg) {
        // Area 3 selects the right seat icon and any other area the left one; arg becomes the
        // image level.
        int viewid = 3 == area ? R.id.air_rightseat_blow : R.id.air_leftseat_blow;
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setImageLevel(arg);
        }
    }

    @Override
    public void power(boolean on) {
        // The same C_AIR_POWER command goes out whatever the on argument is.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int ac) {
        // The argument goes out as the key code itself, so callers pass a command such as C_AC,
        // not an on or off state.
        sendCmd(ac);
    }

    @Override
    public void setAirCycle(int cycle) {
        // The requested value is not read; the command depends only on the last reported cycle
        // state: 35 when it was 1, 34 otherwise. So the cycle, cycle-in and cycle-out buttons send
        // the same command at any given moment.
        if (cyclestate == 1) {
            sendCmd(35);
        } else {
            sendCmd(34);
        }
    }

    public void setAirModeUp() {
    }

    public void setAirModeDown() {

    }

    @Override
    public void enableFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_blow_mode)
    public void AirMode(View v) {
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int mode) {
        // Area and mode are not read; every call sends the single C_MODE key.
        sendCmd(C_MODE);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled: arg 1 sends the up key, arg 0 the down key, and other values
        // send nothing.
        if (0 == area) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }

        }
    }

    @Override
    public void setAirQualitySensor(int area, int arg) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean isOn) {

    }

    @Override
    public void setSeatHeating(boolean auto, int area, int level) {

    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // Passes the current power flag, but power(boolean) sends the same command for either
        // value.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Passes the key code through swithAc, which sends it unchanged.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        sync(false);
    }

    @OnClick(R.id.air_max_defog)
    public void maxfrontDefog(View v) {
        setDefogging(false, 0, true);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_cycle_in)
    public void cycleIn(View v) {
        setAirCycle(34);
    }

    @OnClick(R.id.air_cycle_out)
    public void cycleOut(View v) {
        setAirCycle(35);
    }

    @OnClick(R.id.air_mode_up)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(R.id.air_mode_down)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_vol_dwon)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is the left zone and 3 the right, with arg 1 for up and 0 for down; other values
        // send nothing.
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (bSingleTemp) {
                // In single-zone mode the call recurses once with area 2, so a right press sends
                // the left command.
                setAreaTemperature(auto, 2, arg);
            } else if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @OnClick(R.id.air_leftseat_heat)
    public void leftSeatHeating(View v) {
        // The handler passes AirFinal.AIR_NULL as the level, and setSeatHeating sends nothing for
        // either seat.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_rightseat_heat)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.car_vol_down)
    public void volDown(View v) {
        // Volume steps go straight out on module 4 code 0, the same channel setupVolBar uses for
        // absolute seek-bar levels; down sends -2 and up sends -1.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    @OnClick(R.id.air_btn_back)
    public void back(View v) {
        super.back(v);
    }

    @Override
    @OnClick(R.id.air_btn_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    public void acMax(boolean acMax) {
    }

    @Override
    public void sync(boolean sync) {
        // The argument is not read; every call sends C_SYNC.
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean auto) {
        // The argument is not read; every call sends C_AUTO.
        sendCmd(C_AUTO);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean isOn) {

        // Areas match the click handlers and updateDefrost: 1 front, 4 rear and 0 max front; isOn
        // is not read and any other area sends nothing.
        if (1 == area) {
            sendCmd(C_FRONT_DEFOG);
        } else if (4 == area) {
            sendCmd(C_REAR_DEFOG);
        } else if (0 == area) {
            sendCmd(C_MAX_FRONT);
        }
    }

    @Override
    public void updatePower(boolean power) {
        // Power state is shown through the background drawable, and through the label text only
        // when the view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (null != v && v instanceof Button) {
            int str = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(str);
        }
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {
    }

    @Override
    public void updateQualitySensor(int pm25, int voc) {
    }

    @Override
    public void updateRemoteState(boolean remote) {
    }

    // sends a key press, then the release 200 ms later
    protected void sendCmd(final int cmd) {
        // With mTools null neither the press nor the release goes out. Otherwise the same code is
        // sent with 1 and then, after 200 ms on mHandler, with 0, so two quick presses each get
        // their own release.
        if (mTools != null) {
            mTools.sendInt(7, CMD_TYPE, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, CMD_TYPE, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View v_header) {
        // The header's open button opens the dashboard, while setAirContentView binds the same id
        // in the content view to close it. The volume bar is wired before the base setup runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(v_header);
    }

    @Override
    public void setAirContentView(View content) {
        // The content view shows the close image on header_open, and its listener calls
        // closeDashBoard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Once the content view is wired, the module 7 console and the module 4 code 2 volume are
        // refreshed, so the handlers registered in addAction can fill the new views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * A null array returns at once. Views without a car_vol_seekbar are skipped, and each bar
     * found sends its progress as an absolute volume on module 4 code 0.
     */
    void setupVolBar(final View... vs) {
        if (null == vs) {
            return;
        }
        for (View v : vs) {
            final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
