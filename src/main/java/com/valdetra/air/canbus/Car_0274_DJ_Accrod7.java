/*
 * Drives an air-conditioning console: button clicks become key-press/release command pairs sent
 * through mTools on channel 7, and status reports registered with mCar in addAction update
 * selection states, image levels and text in the header and content views. Airflow direction
 * arrives as three separate flags (window, body, foot), which are kept in fields and recombined
 * into one mode number before the fan-mode image is redrawn. Channel 4 carries car volume: the
 * seek bars send absolute values, and volume and mute reports update the bars and labels,
 * animating them when mute changes. Setting the content view calls mCar.refreshConsole(7) and
 * mCar.refresh(4, 2).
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

/**
 * Every control here sends a toggle-style command and waits for the car's report to change the
 * display, so no click handler updates a view directly.
 */
public class Car_0274_DJ_Accrod7 extends Air {

    public static final int CMD_AIR_CTRL = 0;
    /**
     * These values are the command codes that sendCmd sends as its third argument: for example
     * C_MODE is 11 and C_FRONT_DEFOG is 35, because each is an offset from CMD_AIR_CTRL, which is
     * 0.
     */
    private int C_AUTO = CMD_AIR_CTRL + 1;
    private int C_SYNC = CMD_AIR_CTRL + 2;
    private int C_CYCLE = CMD_AIR_CTRL + 3;
    private int C_REAR_DEFOG = CMD_AIR_CTRL + 5;
    private int C_AIRVOL_UP = CMD_AIR_CTRL + 6;
    private int C_AIRVOL_DOWN = CMD_AIR_CTRL + 7;
    private int C_AC = CMD_AIR_CTRL + 8;
    private int C_AIR_POWER = CMD_AIR_CTRL + 9;
    private int C_MODE = CMD_AIR_CTRL + 11;
    private int C_FRONT_DEFOG = CMD_AIR_CTRL + 35;
    private int C_TEMP_LEFT_UP = CMD_AIR_CTRL + 12;
    private int C_TEMP_LEFT_DOWN = CMD_AIR_CTRL + 13;
    private int C_TEMP_RIGHT_UP = CMD_AIR_CTRL + 14;
    private int C_TEMP_RIGHT_DOWN = CMD_AIR_CTRL + 15;
    /**
     * Sent as the second argument of every channel-7 command in sendCmd.
     */
    int CMD_TYPE = CMD_AIR_CTRL;
    /**
     * When true, right-zone temperature buttons are redirected to the left zone, and left-zone
     * temperature reports also fill the right display.
     */
    boolean bSingleTemp = false;
    /**
     * Holds 1 or 0, set by updateTempUnit and passed as the format argument with every temperature
     * report.
     */
    int tempUnit = 0;

    public Car_0274_DJ_Accrod7(Context context, Car car) {
        super(context, car);
    }

    /**
     * Sentinel readings that updateTemp shows as words; any other value is shown as a number
     * followed by ℃.
     */
    private static final int TEMPERATURE_NONE = -1;
    private static final int TEMPERATURE_HIGH = -3;
    private static final int TEMPERATURE_LOW = -2;

    @Override
    public void updatePower(boolean on) {
        // Both the background and, for a Button, the label follow the power state, which
        // updateWindLevel derives from the fan level.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The text is set only when the view is a Button, so a layout whose power view has another
        // type keeps just the background change.
        if (v != null && v instanceof Button) {
            int textId = on ? R.string.air_power_on
                    : R.string.air_power_off;
            ((Button) v).setText(textId);
        }
    }

    @Override
    public void updateSync(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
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
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int param) {
        // The views light at different thresholds: content air_ac and both ac_status views need
        // param > 1, header air_ac needs param > 0, and air_ac_auto needs exactly 3. For example,
        // param 1 lights only the header air_ac.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 1);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 1);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 1);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }

        Utils.setViewSelected(R.id.air_ac_auto, param == 3, mAirContentView);

    }

    @Override
    public void updateCycle(int cycle) {
        boolean bopen = false;
        // Only a report of 1 selects the cycle view; 0 and every other value clear it, in both the
        // content and header views.
        switch (cycle) {
        case 1:
            bopen = true;
            break;
        default:
            break;
        }
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
    }

    @Override
    public void updateModeBlow(int area, int mode) {

        // The area argument is not read; mode is the bit value built by getMode.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        boolean bWindow = false;
        boolean bFoot = false;
        boolean bBody = false;
        boolean bBodyFoot = false;
        boolean bWinFoot = false;
        // Maps the bits to image levels: foot 1→3, body 2→5, body+foot 3→4, window 4→7,
        // window+foot 5→8, window+body 6→6, all 7→9. Mode 0 keeps level 0 and clears every mode
        // button.
        switch (mode) {
        case 1:
            level = 3;
            bFoot = true;
            break;
        case 2:
            level = 5;
            bBody = true;
            break;
        case 3:
            level = 4;
            bBodyFoot = true;
            break;
        case 4:
            bWindow = true;
            level = 7;
            break;
        case 5:
            level = 8;
            bWinFoot = true;
            break;
        case 6:
            level = 6;
            break;
        case 7:
            level = 9;
            break;
        }
        if (null != v) {
            v.setImageLevel(level);
        }
        // Front defog is selected only for pure window mode 4 and is cleared for every other mode,
        // so a mode report also overwrites what the front-defrost report set.
        updateDefrost(false, 1, bWindow);
        Utils.setViewSelected(R.id.air_mode_foot, bFoot, mAirContentView);
        Utils.setViewSelected(R.id.air_mode_body_foot, bBodyFoot, mAirContentView);
        Utils.setViewSelected(R.id.air_mode_front_foot, bWinFoot, mAirContentView);
        Utils.setViewSelected(R.id.air_mode_body, bBody, mAirContentView);

    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled, and a fan level of 0 doubles as power off. For example, level 3
        // turns the power view on and shows "3" as text, as the volume bar value and as the header
        // image level.
        if (0 == area) {
            updatePower(arg != 0);

            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (null != airVolumeBar) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (null != v) {
                v.setImageLevel(arg);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat; any other area falls back to the left seat.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.getDrawable().setLevel(level);

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 means front and area 4 means rear. Any other area leaves the id at -1, and the
        // null checks below cover a lookup that finds nothing.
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

    public void onSeatBlow(int area, int arg) {
        // Follows the same area rule as seat heating: 3 is the right seat and everything else is
        // the left.
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.setImageLevel(arg);
    }

    @Override
    @OnClick(R.id.air_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.air_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // The current mPowerOn is passed, but power(boolean) ignores it and sends the toggle
        // command.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // The command code itself is passed as the parameter; swithAc forwards it unchanged to
        // sendCmd.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // Passes the command code C_CYCLE, not a cycle state; setAirCycle sends it as is.
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.volume_down)
    public void volDown(View v) {
        // Sends step codes on the volume channel (-2 here, -1 in volUp), unlike the seek bars,
        // which send an absolute volume value.
        if (null != mTools) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.volume_up)
    public void volUp(View v) {
        if (null != mTools) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void swithAc(int param) {
        sendCmd(param);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(cycle);
    }

    public void setAirModeUp() {

    }

    public void setAirModeDown() {

    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @OnClick(R.id.air_fan_mode)
    public void AirMode(View v) {
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // The last argument is a direction: 1 raises the fan level and 0 lowers it.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled; an arg other than 1 or 0 sends nothing.
        if (0 == area) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick(R.id.air_left_up)
    public void leftTempUp(View v) {
        // Area 2 is the left zone and area 3 is the right zone; arg 1 means up and arg 0 means
        // down.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // With bSingleTemp set, area 3 recurses once as area 2, and the area-2 branch never
        // recurses, so the call always ends.
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (bSingleTemp) {
                setAreaTemperature(auto, 2, arg);
            } else {
                if (arg == 1) {
                    sendCmd(C_TEMP_RIGHT_UP);
                } else if (arg == 0) {
                    sendCmd(C_TEMP_RIGHT_DOWN);
                }
            }
        }
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {// 这里是发送控制命令
        // The on flag is ignored: each press sends the same toggle command for the chosen window,
        // 1 for front and 4 for rear.
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both system properties default to 0 when unset. On the new platform only the UI id is
        // checked. Otherwise the customer id is checked before the UI id, and the plain layout is
        // the fallback.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 0xe9) {
                return R.layout.car_air_header_lz_gm_screen;
            } else
                return R.layout.car_air_header_dj_ats_7870;
        } else if (CustomerId == 0x56) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else if (UIId == 0xc6) {
            return R.layout.car_air_header_dj_ats_kjd;
        } else
            return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0274_air_content_dj_accord7;
    }

    @Override
    public void addAction() {
        // Module 7 is the same channel that sendCmd writes to, so these reports answer the
        // commands sent from this class.
        int module = 7;
        // air_power, auto_power and sync_power are action objects inherited from Air, registered
        // for report codes 10, 13 and 14.
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... ints) {
                // Each handler reads ints[0] only after JTools.check confirms index 0, then passes
                // the values on to the base action.
                if (JTools.check(ints, 0)) {
                    updateAc(ints[0]);
                }
                super.action(ints);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateCycle(ints[0]);
                }
                super.action(ints);
            }
        });
        // Codes 27 and 28 carry the left and right temperatures. With bSingleTemp set, the left
        // reading also fills the right display.
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateTemp(false, 2, ints[0], tempUnit);
                    if (bSingleTemp) {
                        updateTemp(false, 3, ints[0], tempUnit);
                    }
                }
                super.action(ints);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateTemp(false, 3, ints[0], tempUnit);
                }
                super.action(ints);
            }
        });

        // Codes 18, 20 and 19 each carry one airflow flag, where 1 means on. Each flag updates one
        // field and redraws the combined mode.
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateWindow(ints[0] == 1);
                }
                super.action(ints);
            }
        });

        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateFoot(ints[0] == 1);
                }
                super.action(ints);
            }
        });

        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateBody(ints[0] == 1);
                }
                super.action(ints);
            }
        });

        mCar.addAction(module, 49, new Car.Action() {
            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateModeAuto(ints[0] == 1);
                }
                super.action(ints);
            }
        });

        // Code 65 drives the front-defrost display and code 16 the rear-defrost display.
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                updateDefrost(false, 1, ints[0] == 1);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                updateDefrost(false, 4, ints[0] == 1);
            }
        });

        // Code 21 is the fan level, which also drives the power display through updateWindLevel.
        // Code 33 is the auto-fan flag.
        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateWindLevel(false, 0, ints[0]);
                }
                super.action(ints);
            }
        });

        mCar.addAction(module, 33, new Car.Action() {

            @Override
            public void action(int... ints) {
                if (JTools.check(ints, 0)) {
                    updateWindLevelAuto(ints[0] == 1);
                }
                super.action(ints);
            }
        });

        // While muted, CarPx3 hands the report to this handler 200 ms later.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... ints) {
                super.action(ints);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    // setProgress is skipped when the bar already shows the reported value. Both
                    // bars and both labels take the same number.
                    if (ints[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(ints[0]);
                    }
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (ints[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(ints[0]);
                    }
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + ints[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + ints[0]);
                }
            }
        });

        // Code 3 on channel 4 reports mute as 1 and unmute as any other value.
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... ints) {
                super.action(ints);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is updated before the animation direction is chosen. CarPx3 also
                // reads this flag for volume reports.
                Utils.bMute = ints[0] == 1;
                // The animation runs only when at least one seek bar exists; the labels alone do
                // not start it.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(ints, 0)) {
                        // animate the volume display towards 0 on mute, back to the current volume on unmute
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        // Example: with mCurrVol 10, muting animates 10→0 over 500 ms because the
                        // gap is larger than 2. With mCurrVol 2 it takes 250 ms, and with mCurrVol
                        // 0 start equals end, so nothing runs.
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
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });
    }

    protected void updateWindLevelAuto(boolean b) {
        Utils.setViewSelected(R.id.air_wind_auto, b, mAirContentView);
    }

    protected void updateModeAuto(boolean b) {
        Utils.setViewSelected(R.id.air_mode_auto, b, mAirContentView);
    }

    /**
     * The last reported airflow flags. They start false and are combined by getMode after each
     * single-flag report.
     */
    boolean win;
    boolean body;
    boolean foot;

    // window = bit 2, body = bit 1, foot = bit 0
    private int getMode() {
        // Example: win and foot set gives 4 | 1 = 5, which updateModeBlow draws as level 8.
        int mode = 0;
        mode |= win ? 4 : 0;
        mode |= body ? 2 : 0;
        mode |= foot ? 1 : 0;
        return mode;
    }

    private void updateWindow(boolean b) {
        win = b;
        updateModeBlow(1, getMode());
    }

    private void updateBody(boolean b) {
        body = b;
        updateModeBlow(1, getMode());
    }

    private void updateFoot(boolean b) {
        foot = b;
        updateModeBlow(1, getMode());
    }

    public void updateTempUnit(int unit) {
        // Any unit other than 1, including negative values, is stored as 0.
        if (unit == 1) {
            tempUnit = 1;
        } else {
            tempUnit = 0;
        }
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 writes to the right temperature view; any other area writes to the left.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr;

        // Example: arg 22 shows "22℃", and -2 shows "LOW". The same text goes to both the header
        // and the content view.
        if (arg == TEMPERATURE_LOW) {
            tempStr = "LOW";
        } else if (arg == TEMPERATURE_HIGH) {
            tempStr = "HIGH";
        } else if (arg == TEMPERATURE_NONE) {
            tempStr = "NONE";
        } else {
            tempStr = arg + "℃";
        }

        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // sends a key press, then the release 100 ms later
    protected void sendCmd(final int cmd) {
        // Nothing is sent while mTools is null. Each call schedules its own release on mHandler,
        // so rapid presses each get a matching release 100 ms later.
        if (null != mTools) {
            // The arguments are module 7, the command type, the command code and 1 for press; the
            // delayed call repeats them with 0.
            mTools.sendInt(7, CMD_TYPE, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, CMD_TYPE, cmd, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // This works on mAirHeaderView rather than the header argument, so that field must already
        // refer to the inflated header, and the header_open lookup is used without a null check.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // The listeners are attached before the base class setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // The content view reuses the header_open id with a close image, so the same id opens the
        // dashboard from the header and closes it from the content.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Refreshes module 7 and volume report code 2 so the newly shown content views receive
        // current values.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        // A null roots array is skipped. For each root, a VelocitySeekBar found under
        // car_vol_seekbar sends its progress as an absolute volume value on channel 4.
        if (roots != null) {
            for (View view : roots) {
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
