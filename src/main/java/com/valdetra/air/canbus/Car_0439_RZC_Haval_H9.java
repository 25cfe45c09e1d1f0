/*
 * Drives the climate and volume panel for one car's canbus. Handlers registered in addAction
 * receive climate reports on module 7 and volume and mute reports on module 4 from mCar. They push
 * each value into views found under both mAirHeaderView and mAirContentView, so the header and the
 * full panel show the same state. Most clicks, bound through @OnClick, become key codes sent by
 * sendCmd or module 4 volume values sent through mTools. setAirContentView wires the panel and
 * then asks mCar to refresh, so the handlers fill it; Utils.bMute and mCar.mCurrVol are read by
 * the mute handler's animation.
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

public class Car_0439_RZC_Haval_H9 extends Air {

    public static final int C_CMD_AIR_KEY = 0;
    /**
     * Report ids are U_AIR_BEGIN plus an offset, so U_AIR_AC is 11 and U_AIR_TEMP_RIGHT is 23.
     * addAction registers module 7 handlers only for AC, cycle, front defrost, wind level and both
     * temperatures.
     */
    public static final int U_AIR_BEGIN = 10;
    public static final int U_AIR_POWER = U_AIR_BEGIN + 0;
    public static final int U_AIR_AC = U_AIR_BEGIN + 1;
    public static final int U_AIR_CYCLE = U_AIR_BEGIN + 2;
    public static final int U_AIR_ZONE = U_AIR_BEGIN + 3;
    public static final int U_AIR_AUTO = U_AIR_BEGIN + 4;
    public static final int U_AIR_DUAL = U_AIR_BEGIN + 5;
    public static final int U_AIR_FRONT_DEFROST = U_AIR_BEGIN + 6;
    public static final int U_AIR_REAR_DEFROST = U_AIR_BEGIN + 7;
    public static final int U_AIR_BLOW_UP = U_AIR_BEGIN + 8;
    public static final int U_AIR_BLOW_BODY = U_AIR_BEGIN + 9;
    public static final int U_AIR_BLOW_FOOT = U_AIR_BEGIN + 10;
    public static final int U_AIR_WIND_LEVEL = U_AIR_BEGIN + 11;
    public static final int U_AIR_TEMP_LEFT = U_AIR_BEGIN + 12;
    public static final int U_AIR_TEMP_RIGHT = U_AIR_BEGIN + 13;

    /**
     * Key codes that setAreaTemperature sends through sendCmd for each side's up and down buttons.
     * The other clicks use the fixed codes 17 (AC), 19 (cycle) and 21 (front defog).
     */
    int C_TEMP_LEFT_UP = 30;
    int C_TEMP_LEFT_DOWN = 31;
    int C_TEMP_RIGHT_UP = 32;
    int C_TEMP_RIGHT_DOWN = 33;


    /**
     * Called from updateWindLevel, so the power look follows the fan level rather than a separate
     * power report.
     */
    @Override
    public void updatePower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

        /*
         * 指定电源号码改变 电源button上显示的文字
         */
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int textId;
            textId = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(textId);
        }
    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    /**
     * Any positive param marks AC as on. The air_ac button and the ac_status indicator are set in
     * both the content and the header view, and each is skipped where that root lacks the view.
     */
    @Override
    public void updateAc(int param) {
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

    /**
     * Only cycle 1 selects the cycle buttons. Any other value clears them, including the 2 that
     * the U_AIR_CYCLE handler passes for a raw 0.
     */
    @Override
    public void updateCycle(int cycle) {

        boolean bopen = false;

        switch (cycle) {
            case 1:
                bopen = true;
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

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    /**
     * Only area 0 is handled. The level goes to the wind_vol text, the AirVolumeBar and the header
     * image level, so arg 3 shows "3" and image level 3.
     */
    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {

        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar mVolBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (mVolBar != null) {
                mVolBar.setVolume(arg);
            }
            ImageView mImageView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (mImageView != null) {
                mImageView.setImageLevel(arg);
            }
            // A fan level of 0 shows power off and any other level shows power on, e.g. arg 0
            // calls updatePower(false).
            updatePower(arg == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
    }

    /**
     * Area 1 maps to the front defog button and area 4 to the rear. For any other area viewid
     * stays -1, and that id is looked up in both roots.
     */
    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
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
     * The annotation binds the tv_home click here; like back below, it only defers to Air.
     */
    @OnClick(R.id.tv_home)
    @Override
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.tv_back)
    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * 音量 -
     */
    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        // Sends -2 on the module 4 volume call, the same call that setupVolBar uses for absolute
        // seek bar progress. Nothing is sent while mTools is null.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    /**
     * 音量 +
     */
    @OnClick(R.id.vol_up)
    public void volUp(View v) {
        // Same call as volDown, with -1.
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }


    /**
     * The power, remote start, AC, cycle and fan setters from Air do nothing for this car; the
     * panel buttons send keys through sendCmd instead.
     */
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

    @Override
    public void setFanMode(int area, int mode) {
    }

    /**
     * The fan up and down buttons are bound but send nothing.
     */
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    /**
     * Sends key 17 as a press and release. The AC state on screen changes only when a U_AIR_AC
     * report comes back.
     */
    @OnClick(R.id.air_ac)
    public void ac(View v) {
        sendCmd(17);
    }

    /**
     * Sends key 19; the selected state follows the next U_AIR_CYCLE report.
     */
    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(19);
    }

    /**
     * The four temperature buttons route through setAreaTemperature with area 2 for left and 3 for
     * right, and arg 1 for up or 0 for down.
     */
    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * The auto flag is ignored. Area 2 with arg 1 sends C_TEMP_LEFT_UP (30). Any area other than 2
     * or 3, or any arg other than 0 or 1, sends nothing.
     */
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        if (2 == area) {
            if (arg == 1) {//up
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {//reduce
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {//up
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {//reduce
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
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

    /**
     * Only area 1 sends a key (21). auto and on are not read, so every front defog press sends the
     * same code, and the shown state waits for the U_AIR_FRONT_DEFROST report.
     */
    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(21);
        }
    }

    /**
     * Picks the header layout from two system properties, each 0 when unset. On the new platform
     * the uiid alone decides between two layouts. Otherwise the manufacturer id is checked first
     * and wins over the uiid, and with both unset the result is car_air_header_dj_ats.
     */
    @Override
    public int headerLayoutId() {

        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);

        if (AirConsole.IsNewPlatform()) {
            return UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
        }
        return CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
                (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
    }

    /**
     * The content layout is fixed, whatever the properties hold.
     */
    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Climate reports arrive on module 7. Each module 7 handler below checks that params has
        // an index 0 before reading it, then calls the base action.
        int module = 7;
        mCar.addAction(module, U_AIR_AC, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, U_AIR_CYCLE, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // A raw 0 becomes cycle 2 and any other value becomes 1, which updateCycle
                    // shows as selected.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, U_AIR_FRONT_DEFROST, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only a raw 1 shows front defrost as on.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, U_AIR_TEMP_LEFT, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Area 2 and format 0 make updateTemp write the left side with the ℃ sign.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, U_AIR_TEMP_RIGHT, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });

        // Module 4 report 2 carries the current volume, and the base action runs first. Each seek
        // bar is set only when its progress differs, so an unchanged value makes no setProgress
        // call; both text views are rewritten every time.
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
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }
            }
        });

        // Module 4 report 3 carries mute, with 1 meaning muted.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The flag is stored before the params check and the view checks, so CarPx3 sees
                // the new mute state for (4, 2) reports even when no bar exists.
                Utils.bMute = params[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
                        // up, e.g. muting with mCurrVol 10 runs from 10 to 0.
                        final int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        // With mCurrVol 0, start equals end and no animation runs, so the views
                        // keep what they show.
                        if (start != end) {
                            int duration = 250;
                            // A change of more than 2 steps takes 500 ms, otherwise 250 ms: 10 to
                            // 0 takes 500 ms, and 2 to 0 takes 250 ms.
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            // Each frame writes the animated value to both seek bars and both
                            // volume texts, skipping any that were not found. mCurrVol itself is
                            // left unchanged.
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

        mCar.addAction(module, U_AIR_WIND_LEVEL, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Wind level is passed as area 0, the only area updateWindLevel handles.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

    }

    /**
     * Area 3 writes the right temperature, and every other area writes the left.
     */
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // The special values are matched before any conversion, so they are never scaled.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else if (arg == 0) {
            tempStr = "----";
        } else {
            // For the listed canbus ids the raw value is a step count converted to tenths of a
            // degree. In the first group 0x74 maps to 160 and each step adds 5, so 0x76 becomes
            // 170; the second group uses 0x70 as its base. Other ids take arg as tenths already.
            switch (mCar.mCurrCanbus) {
                case 1376695:
                case 1769911:
                case 15598007:
                case 15663543:
                case 16122308:
                case 16187844:
                case 16253380:
                case 16318916:
                case 16384452:
                case 16449988:
                    arg = 160 + (arg - 0x74) * 5;
                    break;
                case 2490807:
                case 2556343:
                    arg = 160 + (arg - 0x70) * 5;
                    break;
                default:
                    break;
            }
            // Tenths become one decimal place, e.g. 170 gives 17.0. Format 1 only swaps the unit
            // sign to ℉ and does not convert the number.
            tempStr = arg / 10.0f + (format == 1 ? "℉" : "℃");
        }

        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    /**
     * AC max, sync and auto have no buttons wired here and do nothing.
     */
    @Override
    public void acMax(boolean p) {

    }

    @Override
    public void sync(boolean p) {

    }

    @Override
    public void auto(boolean postion) {

    }

    // Sends a key press, then the release 100 ms later
    protected void sendCmd(final int cmd) {

        // The press and the release go out only if mTools is set at press time. The release runs
        // on mHandler and reuses the same cmd.
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 100);
        }

    }


    /**
     * Binds header_open in mAirHeaderView to open the dashboard and attaches the volume listener
     * there before the base setup runs.
     */
    @Override
    public void setupAirHeaderView(View header) {
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    /**
     * In the content view the same header_open id shows the close image and closes the dashboard.
     */
    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After wiring, asks mCar to refresh module 7 and module 4 report 2, the ids the handlers
        // in addAction listen for, so the new views get the current state.
        mCar.refreshConsole(7);

        mCar.refresh(4, 2);

        super.setAirContentView(content);
    }

    /**
     * A null array returns early, and a root without car_vol_seekbar is skipped. Each bar found
     * sends its progress as an absolute volume on module 4, so a drag to 12 sends 12.
     */
    void setupVolBar(View... roots) {

        if (roots == null) {
            return;
        }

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

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }


    /**
     * Only passes the context and car on to Air.
     */
    public Car_0439_RZC_Haval_H9(Context context, Car car) {
        super(context, car);
    }
}
