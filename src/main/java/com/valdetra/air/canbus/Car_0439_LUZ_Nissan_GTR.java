/*
 * Runs the climate and volume panel for one vehicle model on top of Air. Taps turn into command
 * codes that sendCmd pulses through mTools, and the car's status reports turn into view updates.
 * addAction registers handlers by module and item id: module 7 for climate state and module 4 for
 * volume. They pass each report to the update methods, which mostly write to both the header root
 * and the content root. setupAirHeaderView and setAirContentView attach the dashboard toggle and
 * volume bars, then ask the car for module 7 and volume item 2 so the panel fills in with current
 * values.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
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

public class Car_0439_LUZ_Nissan_GTR extends Air {

    /**
     * Command codes that sendCmd pulses on module 7. Each control sends its code as a toggle, with
     * no on or off value attached.
     */
    int C_AIR_POWER = 6; // A/C Power
    int C_AUTO = 5; // Auto
    int C_FRONT_DEFOG = 7; // Front Defog
    int C_REAR_DEFOG = 8; // Rear Defog
    int C_SYNC = 14; // Sync

    int C_TEMP_LEFT_UP = 1; // Temp Left +
    int C_TEMP_LEFT_DOWN = 2; // Temp Left -
    int C_TEMP_RIGHT_UP = 3; // Temp Right +
    int C_TEMP_RIGHT_DOWN = 4; // Temp Right -
    int C_AC = 11; // AC
    int C_MODE_UP = 13; // Mode Up
    int C_AIRVOL_UP = 10; // Vol Up
    int C_AIRVOL_DOWN = 9; // Vol Down
    int C_CYCLE = 12; // Recircle
    int C_MODE_DOWN = 13; // Mode Down

    /**
     * Passed as the format argument by the two temperature handlers. Nothing in this class assigns
     * it, so it stays 0.
     */
    int tempunit = 0;
    public Car_0439_LUZ_Nissan_GTR(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // Cached so the power click handler can hand it on to power(boolean).
        mPowerOn = on;
        Utils.setImageViewSrc(R.id.air_power,
                on ? R.drawable.d_power_on_on_155
                        : R.drawable.d_power_off_off_155, mAirContentView);
    }

    @Override
    public void updateSync(boolean on) {
        // The header layout changes with the platform and system properties, so any id can be
        // missing. Every lookup is null-checked so the same update works on each layout.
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

    /**
     * Any positive value counts as on. Both ids are set in both roots because either layout may
     * carry either id.
     */
    @Override
    public void updateAc(int param) {
        {
            View v = Utils.findViewById(mAirContentView, R.id.air_ac);
            if (v != null) {
                v.setSelected(param > 0);
            }
        }
        {
            View v = Utils.findViewById(mAirContentView, R.id.ac_status);
            if (v != null) {
                v.setSelected(param > 0);
            }
        }
        {
            View v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
            if (v != null) {
                v.setSelected(param > 0);
            }
        }
        {
            View v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
            if (v != null) {
                v.setSelected(param > 0 ? true : false);
            }
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only value 1 deselects the recirculation button. Every other value, including 0, selects
        // it; for example, cycle 2 shows it selected.
        boolean on = true;
        switch (cycle) {
            case 1:
                on = false;
                break;
        }

        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(on);
        }

        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(on);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView,
                R.id.air_fan_mode);
        int level = 0;
        // Maps the reported mode, 1 to 7, to a drawable level. For example, mode 4 becomes level
        // 7. Any unlisted value leaves level 0.
        switch (mode) {
            case 1:
                level = 3;
                break;
            case 2:
                level = 5;
                break;
            case 3:
                level = 4;
                break;
            case 4:
                level = 7;
                break;
            case 5:
                level = 8;
                break;
            case 6:
                level = 6;
                break;
            case 7:
                level = 9;
                break;
        }
        if (v != null) {
            // The drawable's level chooses which airflow image is shown.
            v.getDrawable().setLevel(level);
        }

    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled, so fan reports for other areas change nothing.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView,
                    mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
                    mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            // The header's fan image uses the raw fan step as its level, while the content bar is
            // capped at 7 by init.
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            // The power icon follows the fan step: step 0 shows power off and any other step, for
            // example 3, shows power on.
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat; every other area falls back to the left seat.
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
        // For areas other than 1 and 4, the id stays -1 and the update relies on the null checks
        // that follow.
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
    @OnClick(R.id.home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) sends the same toggle code whatever this flag holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores its argument and always sends C_AC.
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

    @OnClick(R.id.id_vol_dec)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 on module 4 item 0 to step the volume down. This is kept apart from the
            // non-negative absolute levels that setupVolBar sends on the same channel.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_vol_add)
    public void volUp(View v) {
        if (mTools != null) {
            // -1 on the same channel steps the volume up.
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_max_ac)
    public void maxac(View v) {
        acMax(false);
    }

    @OnClick(R.id.air_rear_mode)
    public void mode_down(View v) {
        sendCmd( C_MODE_DOWN);
    }

    @OnClick(R.id.air_mode)
    public void mode_up(View v) {
        sendCmd( C_MODE_UP);
    }

    @Override
    public void power(boolean on) {
        sendCmd( C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int param) {
        sendCmd( C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd( C_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    /**
     * The airflow image acts as a second mode-up button and sends the same code as air_mode.
     */
    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v) {
        sendCmd( C_MODE_UP);
    }

    @OnClick(R.id.air_vol_add)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_dec)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled. arg 1 raises the fan, arg 0 lowers it, and any other arg sends
        // nothing.
        if (area == 0) {
            if (arg == 1) {
                sendCmd( C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd( C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @OnClick(R.id.left_temp_add)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_dec)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_add)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_dec)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is the left zone and area 3 the right. arg 1 raises the temperature and arg 0
        // lowers it; other areas or args send nothing.
        if (2 == area) {
            if (arg == 1) {
                sendCmd( C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd( C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd( C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd( C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The on flag is not used for sending; each click sends the same defog toggle code.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Area 1 is the front window and area 4 the rear, matching the ids that updateDefrost
        // handles.
        if (area == 1) {
            sendCmd( C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd( C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Picks the header layout by comparing the two properties with fixed ids. On the old
        // platform, manufacturer 86 wins over UI id 198; for example, manufacturer 0 with UI 198
        // gives the kjd layout. Any value that doesn't match falls to the last layout in each
        // branch.
        int	CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()){
            return UIId==233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
        }else{
            return CustomerId==86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
        }
    }


    @Override
    public int contentLayoutid() {
        return R.layout.car_0131_air_content_cyt_haval_h6;
    }

    @Override
    public void addAction() {
        // Every climate report arrives on module 7. Item ids choose the state, for example 11 for
        // AC and 21 for the fan step.
        int module = 7;
        // These three handlers are inherited from Air and are registered as they are.
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                // The AC, cycle, temperature, mode and fan handlers read params[0] only after
                // JTools.check(params, 0) passes. super.action runs either way.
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

        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The raw left-zone value goes through getTempValues and then updateTemp,
                    // which formats it.
                    updateTemp(false, 2, getTempValues(params[0]), tempunit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), tempunit);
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
                // Unlike the other climate handlers, the two defrost handlers read params[0]
                // without the check, so each report must carry a value. 1 means on and anything
                // else means off.
                super.action(params);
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
        // Module 4 item 2 reports the main volume. The bars are set only when their progress
        // differs, which avoids a redundant setProgress. Both text fields show the value.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(params[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(params[0] + "");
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
                // The mute flag is set before the early return below, so CarPx3 sees the current
                // mute state for volume reports even when neither root holds a volume bar.
                Utils.bMute = params[0] == 1;
                // Returns once mute has been recorded if neither root holds a volume bar, so no
                // animation is built.
                if (mVolBar1 == null && mVolBar2 == null) return;
                if (JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back up.
                    // For example, with mCurrVol 10, muting runs from 10 to 0. When mCurrVol is 0,
                    // start equals to and nothing moves.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int to = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != to) {
                        int duration = 250;
                        int disp = Math.abs(start - to);
                        // A step of more than 2 lengthens the animation. A change from 10 to 0
                        // takes 500 ms, while 2 to 0 takes 250 ms.
                        if (disp > 2) duration = 500;
                        ValueAnimator animator = ValueAnimator.ofInt(start, to);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null)
                                    mVolBar1.setProgress((int) animation.getAnimatedValue());
                                if (mVolBar2 != null)
                                    mVolBar2.setProgress((int) animation.getAnimatedValue());
                                if (mVol1 != null) mVol1.setText(animation.getAnimatedValue() + "");
                                if (mVol2 != null) mVol2.setText(animation.getAnimatedValue() + "");
                            }
                        });
                        animator.start();
                    }
                }
            }
        });

        // Item 21 reports the fan step, which is always routed to area 0, the only area
        // updateWindLevel handles.
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }

        });
    }

    /**
     * Every branch yields the input itself, so the raw value reaches updateTemp unchanged. -2 and
     * -3 are the markers updateTemp shows as LOW and HIGH.
     */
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
        int viewid = R.id.left_temp;
        float temp1;
        String tempStr;
        String s;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        // The unit comes from this system property: 1 selects Fahrenheit and any other value
        // Celsius. The format argument does not affect the output.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);

        // Three negative markers become text: -2 shows LOW, -3 shows HIGH and -1 shows NONE. Other
        // values are scaled in tenths of a degree.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else if (TempUnit == 1) {// F
            // Values of 48 or more are first shifted down by 51. Then arg*9+635 tenths are used:
            // raw 10 gives 725, shown as 72.5℉, and raw 0 gives 63.5℉.
            if (arg >= 48) {
                arg -= 51;
            }
            arg = arg * 9 + 635;
            temp1 = (float) arg / 10.0F;
            s = String.valueOf(temp1);

            tempStr = new StringBuilder(s).append("℉").toString();
        } else {
            // The same shift of 51 applies, then arg*5+175 tenths. Raw 10 gives 225, shown as
            // 22.5℃. Raw 50 shifts to -1 and gives 170, shown as 17.0℃.
            if (arg >= 48) {
                arg -= 51;
            }
            arg = arg * 5 + 175;

            temp1 = (float) arg / 10.0F;
            s = String.valueOf(temp1);

            tempStr = new StringBuilder(s).append("℃").toString();
        }

        // The text is written into both roots so the header and content show the same temperature.
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
        sendCmd( C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd( C_AUTO);
    }

    /**
     * Pulses a command on module 7: value 1 now, then value 0 after 100 ms through mHandler, like
     * a press and release. cmd is final so the delayed runnable can read it. Without mTools
     * nothing is sent.
     */
    protected void sendCmd( final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 1, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 1, cmd, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // This lookup is not null-checked, so every header layout that headerLayoutId can return
        // needs a header_open view. The header's button opens the dashboard.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // The content root reuses the header_open id but shows the close image, and its click
        // closes the dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        // Sets the fan bar's maximum to 7 before the refresh below, so the first fan report lands
        // on a bar of the right size.
        init();
        setupVolBar(mAirContentView);
        // Asks the car for all of module 7 and for volume item 2, which triggers the handlers
        // registered in addAction and fills the panel.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    private void init() {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
                mAirContentView, R.id.air_vol);
        if (airVolumeBar != null) {
            airVolumeBar.setMax(7);
        }
    }

    /**
     * Gives each root's car_vol_seekbar a listener that sends the bar's absolute progress on
     * module 4 item 0. A null roots array, and any root without that bar, is skipped.
     */
    void setupVolBar(View... roots) {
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
