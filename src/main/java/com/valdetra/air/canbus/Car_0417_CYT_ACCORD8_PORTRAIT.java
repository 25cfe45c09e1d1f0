/*
 * Drives a portrait climate panel for one car model, turning incoming bus reports into view states
 * and view clicks into outgoing commands. addAction registers handlers keyed by module and id;
 * each calls an update method that selects views, sets drawable levels or text in both the header
 * and content layouts. Click handlers and the set methods route almost every request through
 * sendCmd, which wraps a command code in a fixed module 7 frame. The foot, body and win flags are
 * shared state built up across three separate handlers and folded into one blow-mode code.
 * setAirContentView asks mCar to refresh module 7 and the volume report so the views fill in once
 * the layout exists.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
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

/**
 * 本田雅阁8代
 */
public class Car_0417_CYT_ACCORD8_PORTRAIT extends Air {
    public Car_0417_CYT_ACCORD8_PORTRAIT(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        mPowerOn = on;
        Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155
                : R.drawable.d_power_off_off_155, mAirContentView);
    }

    @Override
    public void updateSync(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_dual);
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
    public void updateRemoteState(boolean on) {

    }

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

    @Override
    public void updateCycle(int cycle) {
        boolean bOpen = false;
        switch (cycle) {
            case 1:
                bOpen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }

    /**
     * Maps a mode code to one of five view ids, e.g. arg 5 selects air_mode_body_foot. When arg is
     * not 1, 3, 5, 6 or 12, area stays -1 and the current selection is left as it is.
     */
    public void setFanModeArea(int arg) {
        int area = -1;
        final int[] areas = {R.id.air_auto, R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot,};
        switch (arg) {
            case 1:
                area = R.id.air_auto;
                break;
            case 3:
                area = R.id.air_mode_foot;
                break;
            case 5:
                area = R.id.air_mode_body_foot;
                break;
            case 6:
                area = R.id.air_mode_body;
                break;
            case 12:
                area = R.id.air_mode_front_foot;
                break;
        }
        // All five views are deselected first so exactly one of them ends up selected, even if the
        // previous mode differed.
        if (area != -1) {
            for (int i : areas) {
                View v = Utils.findViewById(mAirContentView, i);
                if (v != null) {
                    v.setSelected(false);
                }
            }
            View v = Utils.findViewById(mAirContentView, area);
            if (v != null) {
                v.setSelected(true);
            }
        }
    }

    /**
     * These flags are written one at a time by onSetSingleFanMode from the handlers for ids 18, 19
     * and 20, and persist between reports so each report changes just its own bit.
     */
    boolean foot;
    boolean body;
    boolean mode;
    boolean win;

    /**
     * Packs the flags into a 3-bit code with win as 4, body as 2 and foot as 1; for example foot
     * and win on with body off gives 1 | 4 = 5.
     */
    private int getMode() {
        int result = 0;
        result |= win ? 1 << 2 : 0;
        result |= body ? 1 << 1 : 0;
        result |= foot ? 1 : 0;
        return result;
    }

    /**
     * Area 1, 2 and 4 match the bit weights getMode uses; any other area changes no flag but still
     * redraws the mode image from the current flags.
     */
    public void onSetSingleFanMode(int area, boolean b) {
        switch (area) {
            case 1:
                foot = b;
                break;
            case 2:
                body = b;
                break;
            case 4:
                win = b;
                break;
        }
        // The area argument of 0 is ignored by updateModeBlow, which reads only the mode code.
        updateModeBlow(0, getMode());
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_mode_front);
        int level = 0;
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
            // Setting the level on the image's own drawable lets a level-list drawable pick the
            // matching picture without swapping resources.
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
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
            // A speed of 0 also switches the power icon off, and any nonzero speed switches it on;
            // this updates mPowerOn as a side effect.
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int l) {
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(l);
        }
    }

    /**
     * Mirrors updateSeatHeat for the seat blow icons: area 3 means right, anything else left, and
     * l becomes the drawable level.
     */
    public void onSeatColding(boolean auto, int area, int l) {
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(l);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean has) {
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(has);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(has);
        }
    }

    /**
     * The auto and area arguments are not read; b alone selects or clears the rear button in the
     * content layout.
     */
    public void updateRear(boolean auto, int area, boolean b) {
        int viewid = R.id.air_rear;
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(b);
        }
    }

    /**
     * As with updateRear, only b is read, and only the content layout's pollen button is updated.
     */
    public void updateClearPollen(boolean auto, int area, boolean b) {
        int viewid = R.id.air_clear_pollen;
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(b);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View view) {
        super.back(view);
    }

    /**
     * The current mPowerOn value is passed along, but power(boolean) in this class sends the same
     * C_AIR_POWER command whatever it receives.
     */
    @OnClick(R.id.air_power)
    public void power(View v) {
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_dual)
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

    /**
     * Seat clicks pass area 2 for left and 3 for right, the same numbering the seat heat and
     * cooling update handlers use.
     */
    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_leftseat_blow)
    public void leftSeatColding(View v) {
        setSeatColding(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_rightseat_blow)
    public void rightSeatColding(View v) {
        setSeatColding(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Volume buttons bypass sendCmd and write straight to module 4 with the fixed values -2 and
     * -1; nothing is sent when mTools is null.
     */
    @OnClick(R.id.header_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.header_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_max_ac)
    public void maxac(View v) {
        acMax(false);
    }

    @OnClick(R.id.air_ev)
    public void ev(View v) {
        sendCmd(C_EV);
    }

    @OnClick(R.id.air_eco)
    public void eco(View v) {
        sendCmd(C_ECO);
    }

    @OnClick(R.id.air_mode)
    public void airblowmode(View v) {
        sendCmd(C_MODE);
    }

    /**
     * Both the mode button and the front mode image send the same C_MODE command.
     */
    @OnClick(R.id.air_mode_front)
    public void fanMode(View v) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_rear)
    public void airrear(View v) {
        sendCmd(C_REAR);
    }

    @OnClick(R.id.air_clear_pollen)
    public void airclearpollen(View v) {
        sendCmd(C_CLEAR);
    }

    /**
     * Arguments 1 and 0 are the up and down values that setAirVolume and setAreaTemperature test
     * for.
     */
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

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
     * has is passed as true, but setDefogging picks its command from area alone, so each click
     * sends the same command.
     */
    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    /**
     * The on argument is not read; the panel sends one command code and the new state comes back
     * through the power and wind handlers.
     */
    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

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
    public void enableFanMode(int area, int arg) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    /**
     * Only area 0 is acted on; arg 1 sends up, arg 0 sends down, and any other arg sends nothing.
     */
    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        if (area == 0) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int action, int progress) {
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @Override
    public void setDefogging(boolean auto, int area, boolean has) {
        // Area 1 sends the front defog command and area 4 the rear one; other areas do nothing.
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :
                (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0417_air_content_cyt_accord8_portrait;
    }

    @Override
    public void addAction() {
        int module = 7;
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);

        // Id 11 passes the raw value into updateAc, where anything above 0 means on.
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
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        // Ids 27 and 28 carry the left and right set temperatures; the value is shown by
        // updateTemp in half-degree steps with Celsius format 0.
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, getTempValues(params[0]), 0);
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
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSeatHeat(false, 2, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSeatHeat(false, 3, params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 31, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSeatColding(false, 2, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 32, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSeatColding(false, 3, params[0]);
                }
                super.action(params);
            }
        });
        // Id 77 passes a full 3-bit mode code, so it overwrites the image drawn from the per-bit
        // flags until the next bit report arrives.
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
                updateDefrost(false, 1, params[0] == 1);
            }
        });

        // Ids 18, 19 and 20 each report one airflow bit (window, body, foot), and 1 means on;
        // onSetSingleFanMode combines them with the bits already stored.
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(4, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(2, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(1, params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });

        mCar.addAction(module, 38, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateRear(false, 4, params[0] == 1);
            }
        });

        mCar.addAction(module, 76, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateClearPollen(false, 0, params[0] == 1);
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

        // Main volume report: both seek bars are only moved when the value differs, which avoids
        // redundant setProgress calls, and both number labels always get the new value.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if(params[0]!=mVolBar.getProgress()){
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if(params[0]!=mVolBar1.getProgress()){
                        mVolBar1.setProgress(params[0]);
                    }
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

        // Mute report: 1 means muted. When either seek bar exists, the bars and labels animate
        // between the stored volume mCar.mCurrVol and 0.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // This flag is set before the animation starts and is read by CarPx3 for volume
                // reports.
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
                    // Muting animates from the current volume down to 0 and unmuting from 0 back
                    // up; for example mCurrVol 10 muted runs 10 to 0. When mCurrVol is 0 start
                    // equals end and no animator is created.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        // A change of 3 or more steps gets 500 ms and smaller changes 250 ms, so a
                        // volume of 2 muting runs for 250 ms while 10 runs for 500 ms.
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        // Every animation frame writes the same animated value to both bars and
                        // both labels, skipping any view that is absent from its layout.
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((int) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((int) animation.getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText((int) animation.getAnimatedValue() + "");
                                }
                                if (mVol2 != null) {
                                    mVol2.setText((int) animation.getAnimatedValue() + "");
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
     * The -2 and -3 branches assign the same value they test, so every input is returned
     * unchanged; -2 and -3 pass through as the LOW and HIGH markers that updateTemp recognises.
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
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = "";
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else {
            tempStr = (arg / 2f) + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
        sendCmd(C_MAX_AC);
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    /**
     * Every climate command is sent under this fixed id on module 7, with the specific action
     * given by one of the command codes below.
     */
    public static final int C_AIR_CONTIRE_CMD = 22;

    int C_AIR_POWER = 1;
    int C_AUTO = 2;
    int C_FRONT_DEFOG = 3;
    int C_REAR_DEFOG = 4;
    int C_SYNC = 8;
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;
    int C_SEAT_HEAT_LEFT = 13;
    int C_SEAT_HEAT_RIGHT = 14;
    int C_CLEAR = 15;
    int C_AC = 16;
    int C_MODE = 17;
    int C_AIRVOL_UP = 20;
    int C_AIRVOL_DOWN = 21;
    int C_CYCLE = 35;
    int C_REAR = 37;
    int C_MAX_FRONT = 38;
    int C_MAX_AC = 39;
    int C_SEAT_COLD_LEFT = 45;
    int C_SEAT_COLD_RIGHT = 46;
    int C_EV = 55;
    int C_ECO = 57;


    /**
     * Each request goes out as sendInt(7, 22, cmd, 1); when mTools is null the command is dropped
     * without any error.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, C_AIR_CONTIRE_CMD, cmd, 1);
        }
    }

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

    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        Utils.setVisibility(View.INVISIBLE, mAirContentView, R.id.lay_saftbelt);
        Utils.setVisibility(View.INVISIBLE, mAirContentView, R.id.iv_status_leftbelt);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Attaches a listener to the car_vol_seekbar in each given root; roots without that view are
     * skipped. Every change is sent at once to module 4 as the new volume.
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

    /**
     * Area 2 sends the left cooling code and area 3 the right; arg and auto are not read, so each
     * click sends the same command.
     */
    public void setSeatColding(boolean auto, int area, int arg) {
        if (2 == area) {
            sendCmd(C_SEAT_COLD_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_COLD_RIGHT);
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int arg) {
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    @Override
    public void updateAcMax(boolean on) {

    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }
}
