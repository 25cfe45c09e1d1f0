/*
 * Drives a climate-control panel on top of the base Air console. Clicks on buttons in the header
 * and content views become integer codes sent through sendCmd. Reports registered on mCar in
 * addAction come back as Car.Action callbacks, which repaint the same two view roots,
 * mAirHeaderView and mAirContentView, through the update methods. The fields cycyleon and
 * bSingleTemp are shared by both directions and decide how a recirculation click and a right-side
 * temperature are routed. Volume sits beside the climate controls: the slider and buttons send on
 * module 4, and module 4 reports move the bars, with an animation on mute.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0388_HC_09TianLai extends Air {
    /**
     * Command codes for the climate functions; each is passed unchanged as the third argument of
     * mTools.sendInt in sendCmd, so changing a value changes what the matching button sends.
     */
    int C_SYNC = 82;
    int C_AUTO = 83;
    int C_AC = 84;
    int C_MODE = 86;
    int C_AIRVOL_UP = 87;
    int C_AIRVOL_DOWN = 88;
    int C_MAX_FRONT = 89;
    int C_TEMP_LEFT_UP = 80;
    int C_TEMP_LEFT_DOWN = 81;
    int C_TEMP_RIGHT_UP = 90;
    int C_TEMP_RIGHT_DOWN = 91;
    int C_REAR_DEFROG = 92;
    int C_CYCLE_IN = 93;
    int C_CYCLE_OUT = 94;
    int C_AIR_POWER = 95;
    /**
     * Second argument of every sendCmd call, shared by all climate commands.
     */
    int CMD_TYPE = 1;
    /**
     * When true, the right-zone temperature buttons are routed to the left-zone commands, and a
     * left temperature report is also written to the right label; as initialised here it is false,
     * so the two zones stay separate.
     */
    boolean bSingleTemp = false;
    /**
     * Sentinel values that updateTemp compares against the raw temperature before converting it,
     * so -2, -3 and -1 show as LOW, HIGH and NONE instead of a number of degrees.
     */
    public static final int TEMPERATURE_LOW = -2, TEMPERATURE_HIGH = -3;
    public static final int TEMPERATURE_NONE = -1;
    public Car_0388_HC_09TianLai(Context context, Car car) {
        super(context, car);
    }

    private void showAirPanel() {}

    /**
     * 电源
     *
     * @param on
     */
    @Override
    public void updatePower(boolean on) {
        // Picks the on or off drawable for the power button in the content view, then also swaps
        // the label when that view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
        showAirPanel();
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    /**
     * 同步
     *
     * @param on
     */
    @Override
    public void updateSync(boolean on) {
        // The sync indicator is the view's selected state; only the content view is updated here.
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
        showAirPanel();
    }

    @Override
    public void updateAuto(boolean on) {

        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
        showAirPanel();
    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void updateAcMax(boolean on) {

        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(on);
        }
        showAirPanel();
    }

    /**
     * 压缩机
     *
     * @param param
     */
    @Override
    public void updateAc(int param) {
        // Any positive compressor value counts as on. The same selected state is written to both
        // the button and the status icon in both the header and the content view, so all four stay
        // consistent.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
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
        // Only cycle value 1 means inner recirculation; 0 and every other value show outside air,
        // so air_cycle_out is always the opposite of air_cycle_in.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle,bopen, mAirHeaderView);
        Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle_out, !bopen, mAirContentView);
        showAirPanel();
    }

    /**
     * Last recirculation state reported by action 12 of module 7; cycle() reads it to decide which
     * of the two cycle commands a single toggle button sends.
     */
    int cycyleon = 0;
    @Override
    public void updateModeBlow(int area, int mode) {
        // Converts the reported blow mode into a drawable level for the fan-mode icon: 1→5, 2→4,
        // 3→3, 4→8, 5→7, and any other mode falls to level 0.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        boolean bWindow = false;
        switch (mode) {
            case 1:
                level = 5;
                break;
            case 2:
                level = 4;
                break;
            case 3:
                level = 3;
                break;
            case 4:
                level = 8;
                break;
            // Mode 5 is the only case that also lights the front-defog indicator, through the
            // updateDefrost call below; every other mode clears it.
            case 5:
                level = 7;
                bWindow = true;
                break;
        }
        if (v != null) {
            v.setImageLevel(level);
        }

        // Called on every mode report, so the front-defog indicator is reset to off whenever the
        // mode is not 5, even if action 65 set it earlier.
        updateDefrost(false, 1, bWindow);
        showAirPanel();
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. A fan level of 0 also drives updatePower(false), so the power
        // button reflects whether the fan is running. The same level goes to the text label in
        // both views, the content volume bar and the header image level.
        if (area == 0) {
            updatePower(arg != 0);
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
                    mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
                    mAirContentView, R.id.air_vol);
            if (airVolumeBar != null)
                airVolumeBar.setVolume(arg);
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    /**
     * 座椅加热
     *
     * @param auto
     * @param area
     * @param level
     */
    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 is the right seat; every other area, including 2, updates the left seat icon. The
        // heating level becomes the drawable level.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
        showAirPanel();
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 maps to the front defog view and area 4 to the rear; the selected state is set on
        // that view in both the content and header roots.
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

    /**
     * 座椅通风
     *
     * @param area
     * @param arg
     */
    public void onSeatBlow(int area, int arg) {
        // Same area rule as seat heating: 3 means right, anything else left, and arg is used
        // directly as the image level.
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }

        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setImageLevel(arg);
        }
        showAirPanel();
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

    @OnClick(R.id.air_power)
    public void power(View v) {
        // Passes the current mPowerOn, but power(boolean) ignores its argument and always sends
        // C_AIR_POWER.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores the value it is given and always sends C_AC, so the argument here only
        // matters to its signature.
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
        // With cycyleon at 1 the click sends C_CYCLE_OUT (94), otherwise C_CYCLE_IN (93); the
        // panel therefore depends on action 12 having reported the current state first, and before
        // any report cycyleon is 0 so the first click sends C_CYCLE_IN.
        if(cycyleon == 1) {
            setAirCycle(C_CYCLE_OUT);
        }else {
            setAirCycle(C_CYCLE_IN);
        }
    }

    @OnClick(R.id.air_cycle_in)
    public void cycleIn(View v) {
        setAirCycle(C_CYCLE_IN);
    }

    @OnClick(R.id.air_cycle_out)
    public void cycleOut(View v) {
        setAirCycle(C_CYCLE_OUT);
    }

    @OnClick(R.id.air_fan_up)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(R.id.air_fan_down)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            // Volume buttons share module 4, item 0 with the slider in setupVolBar; the slider
            // sends the actual level, while -2 here and -1 in volUp act as step values for down
            // and up.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_up)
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
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int param) {
        // The param argument is not used; every call sends the same C_AC code.
        sendCmd(C_AC);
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

    @OnClick(R.id.air_fan)
    public void AirMode(View v) {
        // One button cycles the blow mode by sending C_MODE; the displayed mode only changes when
        // module 7 reports back through action 77.
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // arg 1 maps to C_AIRVOL_UP and arg 0 to C_AIRVOL_DOWN inside setAirVolume.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled, and only arg values 1 and 0 send anything; other values are
        // silently dropped.
        if (area == 0) {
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
    public void setSeatHeating(boolean auto, int area, int param) {

    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_lefttempup)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_lefttempdown)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_righttempup)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_righttempdown)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is left and area 3 right; arg 1 raises and arg 0 lowers. For example a right-up
        // click sends C_TEMP_RIGHT_UP (90), but when bSingleTemp is true the call recurses with
        // area 2 and sends C_TEMP_LEFT_UP (80) instead. Other areas or arg values send nothing.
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
    public void setDefogging(boolean auto, int area, boolean on) {
        // Front defog sends C_MAX_FRONT, the same code airMax uses. The on argument is not used,
        // so each click sends the same code and the indicator changes only after actions 65 or 16
        // report.
        if (area == 1) {
            sendCmd(C_MAX_FRONT);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFROG);
        }

    }

    @Override
    public int headerLayoutId() {
        // Both system properties default to 0 when unset.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // The checks run in order: on the new platform only the UI id matters; otherwise the
        // manufacturer id is tested before the UI id, so a device matching both 86 and 198 gets
        // the ksd layout.
        if (AirConsole.IsNewPlatform()) {
            if(UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            }
            return R.layout.car_air_header_dj_ats_7870;
        }
        if (CustomerId == 86) {
            return R.layout.car_air_header_dj_ats_ksd;
        }
        if (UIId == 198) {
            return R.layout.car_air_header_dj_ats_kjd;
        }
        return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0388_air_content_hc_09tianlai;
    }

    @Override
    public void addAction() {
        // Every module 7 action below reads params[0] as the new state and passes it to the
        // matching update method; module 4 actions handle the main volume. The handlers for 13 and
        // 14 are fields of the base class.
        int module = 7;
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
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
                    // Stored before updateCycle so the next cycle() click sees the state the car
                    // just reported.
                    cycyleon = params[0];
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Left temperature always updates area 2; with bSingleTemp set the same value
                    // is copied to area 3 so both labels match.
                    updateTemp(false, 2, params[0], 0);
                    if (bSingleTemp) {
                        updateTemp(false, 3, params[0], 0);
                    }
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateModeBlow(0, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // A value of 1 marks front defog on and every other value off; action 16 below
                // does the same for the rear.
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);

            }
        });

        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is only written when it differs from what a bar already shows, so a
                // report that echoes the slider's own value leaves the bar untouched.
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    // The level is shown as plain text in both the content and header labels.
                    mVol1.setText(""+params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(""+params[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air","U_MUTE ");
                // The mute flag is shared, so CarPx3 also sees it and delays volume reports.
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
                    // animate the volume bar towards zero on mute and back on unmute
                    final int start = Utils.bMute ? mCar.mCurrVol : 0;
                    final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        // Steps of more than 2 get the longer 500 ms duration; smaller ones use
                        // 250 ms.
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    // Each frame writes the same animated value to both seek bars
                                    // and both labels, skipping any that were not found in the
                                    // layouts.
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText(""+(Integer) animation.getAnimatedValue());
                                }
                                if (mVol2 != null) {
                                    mVol2.setText(""+(Integer) animation.getAnimatedValue());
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
     * Each sentinel maps to the constant with the same value, so the result equals params for
     * every input.
     */
    public int getTempValues(int params) {
            int val ;
            if (params == -2) {
                val = TEMPERATURE_LOW ;
            } else if (params == -3) {
                val = TEMPERATURE_HIGH ;
            } else if (params == -1) {
                val = TEMPERATURE_NONE ;
            }
            else {
                val = params;
            }
            return val;
    }
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 writes the right label; every other area writes the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // A stored unit of 1 selects Fahrenheit; any other value, including the default 0, selects
        // Celsius.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        if (arg == TEMPERATURE_LOW) {
            tempStr = "LOW";
        } else if (arg == TEMPERATURE_HIGH) {
            tempStr = "HIGH";
        } else if (arg == TEMPERATURE_NONE) {
            tempStr = "NONE";
        } else {
            // The raw value is in half degrees Celsius. For example arg 44 gives 44/2.0 = 22.0℃,
            // or in Fahrenheit 44*9 = 396, /10 = 39 with integer division, +32 = 71℉; the fraction
            // is truncated, not rounded.
            if (TempUnit == 1) {
                int temp = (arg * 9 / 10) + 32;
                tempStr = temp + "℉";
            } else {
                tempStr = (arg / 2.0f) + "℃";
            }
        }

        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {

    }

    public void airMax(boolean on) {
        sendCmd(C_MAX_FRONT);
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    protected void sendCmd(int cmd) {
        if (mTools != null) {
            // All climate commands go out on module 7 with CMD_TYPE and a trailing 0; nothing is
            // sent while mTools is null.
            mTools.sendInt(7, CMD_TYPE, cmd, 0);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header's open button shows the dashboard; setAirContentView gives the same button id
        // in the content view a close icon and the opposite action.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // Wires the header slider before the superclass setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Asks mCar to refresh module 7 and item 2 of module 4, the same ids addAction registers
        // handlers for, after the content view and its slider are wired.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each root is searched for its own volume slider, so the header and content bars can both be
     * wired in one call. Roots without the slider are skipped.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (final View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // Sends the slider's absolute level on module 4, item 0. The bar moved
                            // by the user is then matched by the action 2 handler, which skips
                            // bars already at that value.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }
}
