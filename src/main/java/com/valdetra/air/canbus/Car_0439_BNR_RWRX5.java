/*
 * Adapts the generic Air climate console to one vehicle. Button taps go through the setter
 * methods, which reduce each request to a command code, and sendCmd sends that code as a press
 * followed by a release on channel 7. Status frames run the actions registered in addAction:
 * module 7 carries climate state and device 4 carries music volume and mute. Those actions call
 * the update methods, which mostly mirror each value into both mAirHeaderView and mAirContentView
 * by selection, text or drawable level. setAirContentView binds the content view, sizes the fan
 * bar and asks the car layer to resend module 7 and device 4 state, so the panel fills in from
 * current values.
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

public class Car_0439_BNR_RWRX5 extends Air {
    /**
     * Command codes sent to the car through sendCmd. Every setter below picks one of these by its
     * argument and sends nothing else, so a change in the car's key numbering is made only here.
     */
    int C_AIR_POWER = 1;
    int C_AC = 23;
    int C_FRONT_DEFOG = 19;
    int C_REAR_DEFOG = 20;
    int C_CYCLE = 25;

    int C_AIRVOL_UP = 10;
    int C_AIRVOL_DOWN = 9;
    int C_TEMP_LEFT_UP = 3;
    int C_TEMP_LEFT_DOWN = 2;
    int C_MODE_BODY = 7;
    int C_MODE_FOOT = 8;
    int C_MODE_BODY_FOOT = 33;
    int C_MODE_FRONT_FOOT = 32;
    /**
     * Set from the first parameter of module 7 action 56.
     */
    int tempflag = 0;

    public Car_0439_BNR_RWRX5(Context context, Car car) {
        super(context, car);
    }

    /**
     * Called from setAirContentView after the content view exists. It caps the fan bar at 6 so the
     * levels that action 21 passes to setVolume fit its scale.
     */
    private void init() {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
        if (airVolumeBar != null) {
            airVolumeBar.setMax(6);
        }
    }

    @Override
    public void updatePower(boolean on) {
        // Sets the background and, if the view is a Button, the label. Both follow the same flag,
        // so they cannot disagree.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int textRes = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(textRes);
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
        // The same AC flag is mirrored to air_ac and ac_status in both the content and header
        // views. Any positive value counts as on, so 2 shows the same as 1.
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
    public void updateCycle(int arg) {
        // Only 1 means recirculation on. Every other value, including 0 and negatives, shows it
        // off.
        boolean on = false;
        switch (arg) {
            case 1:
                on = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, on, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, on, mAirHeaderView);
    }

    public void updateModeBlowFootBody(boolean on) {
        Utils.setViewSelected(R.id.air_mode_body_foot, on, mAirContentView);
    }

    public void updateModeBlowFoot(boolean on) {
        Utils.setViewSelected(R.id.air_mode_foot, on, mAirContentView);
    }

    public void updateModeBlowBody(boolean on) {
        Utils.setViewSelected(R.id.air_mode_body, on, mAirContentView);
    }

    public void updateModeBlowFrontFoot(boolean on) {
        Utils.setViewSelected(R.id.air_mode_front_foot, on, mAirContentView);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        int viewId = 0;
        // Mode views that are cleared before the new one is selected, so only one of them stays
        // lit. air_auto, the target for mode 1, is not in this list, so selecting it here is not
        // undone by a later mode.
        int[] areas = new int[]{R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot};
        // Maps car mode codes to views. For example, mode 6 clears the four views above and then
        // selects air_mode_body.
        switch (mode) {
            case 0:
                viewId = 0;
                break;
            case 1:
                viewId = R.id.air_auto;
                break;
            case 3:
                viewId = R.id.air_mode_foot;
                break;
            case 5:
                viewId = R.id.air_mode_body_foot;
                break;
            case 6:
                viewId = R.id.air_mode_body;
                break;
            case 12:
                viewId = R.id.air_mode_front_foot;
                break;

        }
        if (viewId == -1) {
            return;
        }
        for (int areaId : areas) {
            View vAreas = Utils.findViewById(mAirContentView, areaId);
            if (vAreas != null) {
                vAreas.setSelected(false);
            }
        }
        View vArea = Utils.findViewById(mAirContentView, viewId);
        if (vArea != null) {
            vArea.setSelected(true);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0, the single fan zone, is shown. The same level drives the text, the content
        // bar and the header image level.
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
            // The fan level also drives the power indicator: level 0 shows power off and any other
            // level shows power on.
            updatePower(arg != 0);
        }

    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat. Every other area falls back to the left seat view. The
        // level is applied to the image's drawable, so that drawable must be level based.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        int viewid = -1;
        // Area 1 is the front screen and area 4 the rear, the same numbers that setDefogging and
        // the defog buttons use.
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

    @OnClick(R.id.air_home)
    @Override
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.air_close)
    @Override
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // The power command toggles in the car, so the current mPowerOn value is passed along but
        // does not change what is sent.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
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

    @Override
    public void remoteStartAir(boolean on) {

    }

    @OnClick(R.id.header_vol_dn)
    public void volDown(View v) {
        if (mTools != null) {
            // Device 4 channel 0 also receives absolute levels from setupVolBar. The negative
            // values -2 for down and -1 for up distinguish these step presses from a level.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.header_vol_up)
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
        // The flag is ignored. The car receives one toggle key, and the displayed state comes back
        // through the module 7 id 10 action.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void swithAc(int param) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        // Mode numbers passed here are the ones setFanMode switches on: 2 body, 1 foot, 3 body and
        // foot, 17 front and foot.
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

    @OnClick(R.id.air_set_mode)
    public void AirSetMode(View v) {
        // The mode-set button sends the same body-mode request as air_mode_body.
        setFanMode(0, 2);
    }

    @Override
    public void setFanMode(int area, int mode) {
        // The area is ignored. Modes other than 2, 1, 17 and 3 send nothing.
        switch (mode) {
            case 2:
                sendCmd(C_MODE_BODY);
                break;
            case 1:
                sendCmd(C_MODE_FOOT);
                break;
            case 17:
                sendCmd(C_MODE_FRONT_FOOT);
                break;
            case 3:
                sendCmd(C_MODE_BODY_FOOT);
                break;
        }
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_dn)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled. arg 1 steps the fan up and arg 0 steps it down. Other values,
        // and other areas, send nothing.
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

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_temp_dn)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_temp_dn)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // The area is not consulted, so the right-side buttons send the same C_TEMP_LEFT_* codes
        // as the left ones. Action 27 likewise shows one value for both sides.
        if (arg == 1) {
            sendCmd(C_TEMP_LEFT_UP);
        } else if (arg == 0) {
            sendCmd(C_TEMP_LEFT_DOWN);
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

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
        // on is not sent. Each defog command is a single key press, so every tap toggles in the
        // car.
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        int CustomerId = android.os.SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = android.os.SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform the uiid property alone picks between two headers. Otherwise the
        // manufacturer property is checked first and the uiid property second, with
        // car_air_header_dj_ats as the default when neither matches.
        return AirConsole.IsNewPlatform() ? (UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0416_air_content_wc_rw_rx5;
    }

    @Override
    public void addAction() {
        // Module 7 carries climate status. Ids 10 and 13 use the inherited air_power and
        // auto_power actions, and the rest are anonymous actions. Each one updates the view and
        // still calls super.action.
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... params) {
                // params[0] is read only after JTools.check(params, 0) passes, so an empty frame
                // causes no update here.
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
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 56, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    tempflag = params[0];
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... params) {
                // One temperature value feeds both the left and right displays.
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, params[0], 0);
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... params) {
                JTools.check(params, 0);
                super.action(params);
            }
        });

        mCar.addAction(module, 16, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // Id 16 is the rear defog state and id 65 below is the front one. A value of 1
                // means on and any other value means off.
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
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
        // Device 4 carries music volume. U_VOL reports the level and U_MUTE reports mute. This is
        // the same device that volUp, volDown and setupVolBar send to.
        int CAN_DEVICE_MUSIC_VOL = 4;
        int U_VOL = 2;
        int U_MUTE = 3;
        mCar.addAction(CAN_DEVICE_MUSIC_VOL, U_VOL, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs, so a report that matches the bar leaves
                // the seekbar untouched.
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }
            }
        });

        mCar.addAction(CAN_DEVICE_MUSIC_VOL, U_MUTE, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // The views are looked up before the animator is built because the update listener
                // captures these locals.
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                Utils.bMute = params[0] == 1;
                // The animation runs only when at least one seekbar exists. Utils.bMute is still
                // updated before this check, so the flag changes even without a bar.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // animate the volume display between the current volume and zero
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting animates back
                        // up. If the volume is 0, both ends are 0 and nothing animates.
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start == end) {
                            return;
                        }
                        int duration = 250;
                        // A change of more than 2 gets 500 ms instead of 250 ms. For example,
                        // muting from 10 runs 10 to 0 over 500 ms, while muting from 2 takes 250
                        // ms.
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
        });
    }

    public int getTempValues(int params) {
        int val = params;
        if (params == -2) {
            val = -2;
        } else if (params == -3) {
            val = -3;
        }
        return val;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 shows on right_temp. Any other area shows on left_temp.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = "";
        // 1 and 15 are the range ends LOW and HIGH. Values 2 to 14 convert as (170 + arg*10)/10,
        // so 5 gives 22.0 and 14 gives 31.0. format 1 adds the Fahrenheit sign and any other
        // format adds Celsius. Values outside 1 to 15 show "----".
        if (arg == 1) {
            tempStr = "LOW";
        } else if (arg == 15) {
            tempStr = "HIGH";
        } else if (arg > 1 && arg < 15) {
            // The sum is cast to float before dividing, so the text always keeps one decimal, such
            // as "19.0" for 2.
            String s = String.valueOf((float) (170 + arg * 10) / 10);
            tempStr = s + ((format == 1) ? "\u2109" : "\u2103");
        } else {
            tempStr = "----";
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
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

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {

    }

    // sends a key press, then the release 200 ms later
    protected void sendCmd(final int cmd) {
        // The release is posted to mHandler, so the second send runs on that handler's thread 200
        // ms later. Two quick taps can interleave their press and release frames.
        if (mTools != null) {
            mTools.sendInt(7, 1, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 1, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header's open control expands to the dashboard. setAirContentView binds the same id
        // in the content view to close it again.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new
                                                                                        View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);

        // The vol bar and click handler are set up on mAirHeaderView before the base class setup
        // runs.
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // The content view reuses the header_open id but shows the close drawable, so one id
        // serves both directions.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new
                                                                                         View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        this.init();
        // Asks the car layer to resend module 7 and device 4 item 2, the same ids addAction
        // listens on, so the actions above fill the new views with current state.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each root is searched separately, so header and content bars both send on device 4 channel
     * 0. Roots without a car_vol_seekbar are skipped.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // The absolute bar position is sent as is. It shares its channel with
                            // the step codes -1 and -2 used by volUp and volDown.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }
}
