/*
 * Adapts the shared Air climate console to one vehicle's panel, in two directions. Most button
 * handlers set a single C_ flag, call sendCmd and clear the flag again; sendCmd packs the flags
 * that are true into six bytes, sends them on channel 7, and 200 ms later sends an all-zero frame,
 * so every press goes out as a press followed by a release. Volume buttons and sliders skip this
 * path and send straight on channel 4. Incoming reports reach callbacks that addAction registers
 * on mCar by module and id. Those callbacks read params[0] and call update methods that set
 * selection, drawable levels or text in the header and content views.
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

/**
 * The views, mTools, mHandler, mCar and mPowerOn come from Air. Each Utils.findViewById result
 * here is null-checked before use wherever a layout may lack that id.
 */
public class Car_0139_RZC_EC7 extends Air {
    /**
     * One-shot key flags. Each is true only between a handler setting it and sendCmd returning,
     * and sendCmd ORs each one into a fixed bit of one command byte.
     */
    private boolean C_AIR_POWER = false;
    private boolean C_MODE = false;
    private boolean C_AUTO = false;
    private boolean C_FRONT_DEFOG = false;
    private boolean C_AC = false;
    private boolean C_AC_MAX = false;
    private boolean C_SYNC = false;
    private boolean C_REAR_DEFOG = false;
    private boolean C_AIRVOL_UP = false;
    private boolean C_AIRVOL_DOWN = false;
    private boolean C_CYCLE = false;
    private boolean C_TEMP_LEFT_UP = false;
    private boolean C_TEMP_LEFT_DOWN = false;
    private boolean C_TEMP_RIGHT_UP = false;
    private boolean C_TEMP_RIGHT_DOWN = false;
    private boolean C_AQS = false;
    private boolean C_ION = false;
    private boolean C_SEATBLOW_RIGHT = false;
    private boolean C_SEATBLOW_LEFT = false;
    private boolean C_STEER_HEAT = false;
    private boolean C_SEATHEAT_RIGHT = false;
    private boolean C_SEATHEAT_LEFT = false;
    /**
     * Command bytes built up by sendCmd. They are cleared only after a send with non-null mTools;
     * otherwise they keep their bits, and those bits are ORed into the next frame.
     */
    int cmdBits0;
    int cmdBits1;
    int cmdBits2;
    int cmdBits3;
    int cmdBits4;
    int cmdBits5;

    public Car_0139_RZC_EC7(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void power(boolean on) {
        // The on argument is not read, so every call sends the same power key press. The displayed
        // state is derived from the reported fan level in updateWindLevel.
        C_AIR_POWER = true;
        sendCmd(true);
        C_AIR_POWER = false;
    }

    @Override
    public void updatePower(boolean on) {
        // mPowerOn is the value power(View) hands to power(boolean). The image switches between
        // the on and off drawables.
        mPowerOn = on;
        Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155
                : R.drawable.d_power_off_off_155, mAirContentView);
    }

    @Override
    public void updateSync(boolean on) {
        // Selection state is what the view's drawable reflects; only the content view has a sync
        // control updated here.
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
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        // Any positive param counts as on, and 0 or negative as off. Both the AC button and the AC
        // status indicator are updated in both the content and header views, so the two panels
        // show the same state.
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
    public void updateRearLock(boolean on) {
    }

    @Override
    public void updateCycle(int cycle) {
        // Only the value 1 selects the cycle views. 0, 2 or any other value deselects them; for
        // example, cycle 2 leaves b false.
        boolean b = false;
        switch (cycle) {
            case 1:
                b = true;
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(b);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(b);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView,
                R.id.air_fan_mode);
        // Maps the reported mode to a drawable level of the fan-mode image: 1→5, 2→4, 3→3, 4→8,
        // 5→7. Any other mode, 0 included, keeps level 0. The area argument is not read, and only
        // the content view is touched.
        int level = 0;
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
            case 5:
                level = 7;
                break;
        }
        if (v != null) {
            v.getDrawable().setLevel(level);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. The level goes to the wind_vol text in both views, to the
        // content volume bar and to the header image level. Power shows as on exactly when the
        // level is non-zero, so arg 0 turns the power icon off.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
                    mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
                    mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            updatePower(arg == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat image and every other area the left one. The reported
        // level becomes the drawable level without any conversion.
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
        // Area 1 is the front screen and area 4 the rear, matching the areas that setDefogging
        // accepts.
        int viewid = -1;
        if (1 == area) {
            viewid = R.id.air_front_defog;
        } else if (4 == area) {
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
        // Passes the last reported power state, which power(boolean) ignores.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        C_AC = true;
        sendCmd(true);
        C_AC = false;
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        // sync(boolean) does not read its argument, so every click sends one sync key press; auto
        // and maxac work the same way.
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        C_CYCLE = true;
        sendCmd(true);
        C_CYCLE = false;
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // Area 2 is the left side and area 3 the right side throughout this class. setSeatHeating
        // ignores the AIR_NULL param.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        // Volume keys bypass sendCmd and the six-byte frame. They send one value on channel 4: -2
        // here and -1 in volUp.
        if (mTools != null) {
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
    public void swithAc(int param) {
        // param is ignored, so this sends the same single AC press as ac(View), bit 1 of byte 0.
        C_AC = true;
        sendCmd(true);
        C_AC = false;
    }

    @Override
    public void setAirCycle(int cycle) {
        // The requested cycle value is ignored; the cycle key press (byte 2, bit 0) goes out
        // instead.
        C_CYCLE = true;
        sendCmd(true);
        C_CYCLE = false;
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.fan_mode)
    public void fanMode(View v) {
        // Mode key press, bit 6 of byte 0. setFanMode sends nothing, so this handler is the only
        // one that sends the mode key.
        C_MODE = true;
        sendCmd(true);
        C_MODE = false;
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
        // Only area 2 (byte 5 bit 0) and area 3 (byte 5 bit 1) send anything. Other areas send
        // nothing, and auto and param are not read.
        if (2 == area) {
            C_SEATHEAT_LEFT = true;
            sendCmd(true);
            C_SEATHEAT_LEFT = false;
        } else if (3 == area) {
            C_SEATHEAT_RIGHT = true;
            sendCmd(true);
            C_SEATHEAT_RIGHT = false;
        }
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // The third argument is a direction for setAirVolume: 0x1 means up and 0x0 means down.
        setAirVolume(false, 0, 0x1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0x0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled. arg 1 sets byte 1 bit 1 and arg 0 sets byte 1 bit 0; any other
        // arg sends nothing.
        if (area == 0) {
            if (arg == 1) {
                C_AIRVOL_UP = true;
                sendCmd(true);
                C_AIRVOL_UP = false;
            } else if (arg == 0) {
                C_AIRVOL_DOWN = true;
                sendCmd(true);
                C_AIRVOL_DOWN = false;
            }
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // arg is a direction, not a temperature: 1 is up and 0 is down.
        setAreaTemperature(false, 2, 0x1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0x0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 0x1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0x0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // The left side (area 2) uses byte 3 and the right side (area 3) uses byte 4, with bit 1
        // for up and bit 0 for down. For example, right-down sends 0,0,0,0,0x01,0; other areas or
        // args send nothing.
        if (2 == area) {
            if (arg == 1) {
                C_TEMP_LEFT_UP = true;
                sendCmd(true);
                C_TEMP_LEFT_UP = false;
            } else if (arg == 0) {
                C_TEMP_LEFT_DOWN = true;
                sendCmd(true);
                C_TEMP_LEFT_DOWN = false;
            }
        } else if (3 == area) {
            if (arg == 1) {
                C_TEMP_RIGHT_UP = true;
                sendCmd(true);
                C_TEMP_RIGHT_UP = false;
            } else if (arg == 0) {
                C_TEMP_RIGHT_DOWN = true;
                sendCmd(true);
                C_TEMP_RIGHT_DOWN = false;
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick(R.id.front_defog)
    public void frontDefog(View v) {
        // Both defog buttons pass true, but setDefogging does not read on; each call is a single
        // toggle-style press.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Front sets byte 0 bit 4 and rear sets byte 1 bit 2. Any area other than 1 or 4 sends
        // nothing.
        if (1 == area) {
            C_FRONT_DEFOG = true;
            sendCmd(true);
            C_FRONT_DEFOG = false;
        } else if (4 == area) {
            C_REAR_DEFOG = true;
            sendCmd(true);
            C_REAR_DEFOG = false;
        }
    }

    @Override
    public int headerLayoutId() {
        // Both system properties are read as integers and default to 0 when unset.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform, only UIId 233 changes the layout. Otherwise CustomerId 0x56 is
        // checked first and UIId 0xc6 second, and the plain layout is the fallback.
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd
                        : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0139_air_content_rzc_ec7;
    }

    @Override
    public void addAction() {
        // Module 7 handlers update climate views, and module 4 handlers update volume views. Ids
        // 10, 13 and 62 use the inherited air_power, auto_power and sync_power actions.
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 62, sync_power);
        mCar.addAction(module, 0x0B, new Car.Action() {
            @Override
            public void action(int... params) {
                // params[0] is read only when JTools.check(params, 0) passes, while super.action
                // runs either way.
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 0x35, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only the value 1 shows AC max as on.
                    updateAcMax(params[0] == 1);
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

        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Ids 27 and 28 draw the left and right temperatures with the tempUnit that is
                    // current at that moment. A later unit report (id 37) does not redraw values
                    // already shown, so the unit report needs to arrive before the temperatures.
                    updateTemp(false, 2, params[0], tempUnit);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], tempUnit);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTempUnit(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Id 65 drives the front defrost view and id 16 the rear one, and only 1 counts as
                // on.
                updateDefrost(false, 1,
                        params[0] == 1 ? true : false);
            }
        });

        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4,
                        params[0] == 1 ? true : false);
            }
        });
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Id 29 is the left seat-heat level and id 30 the right one, passed straight on as
                // drawable levels.
                updateSeatHeat(false, 2, params[0]);
            }
        });
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSeatHeat(false, 3, params[0]);
            }
        });
        // Volume value
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                // The header and content each have their own slider and label. A slider's progress
                // is set only when it differs from the reported value.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null
                        && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar1 != null
                        && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if (null != mVol1) {
                    mVol1.setText("" + params[0]);
                }

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if (null != mVol2) {
                    mVol2.setText("" + params[0]);
                }
            }
        });
        // Mute state: animates the volume bars between 0 and the current volume
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                // bMute is stored before the null check, so the mute state is kept even when
                // neither slider exists and no animation runs.
                Utils.bMute = params[0] == 1;
                if (null == mVolBar && null == mVolBar1)
                    return;
                if (JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates back up.
                    // For example, mCurrVol 10 muted animates 10→0 over 500 ms because the gap
                    // exceeds 2, while a gap of 1 or 2 takes 250 ms. When the volume is already 0,
                    // start equals end and nothing animates.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator
                                .ofInt(start, end);
                        // 然后，设置该动画的时长
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(
                                    ValueAnimator animation) {
                                // Each frame writes the animated value to whichever of the two
                                // sliders and two labels exist; all four are captured local
                                // lookups.
                                if (null != mVolBar) {
                                    mVolBar.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (null != mVolBar1) {
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                }

                                if (null != mVol1) {
                                    mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                }
                                if (null != mVol2) {
                                    mVol2.setText("" + (Integer) animation.getAnimatedValue());
                                }
                            }
                        });
                        // 动画开启
                        animator.start();
                    }
                }
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Id 21 reports the fan level for area 0, and updateWindLevel also derives the
                    // power icon from it.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    /**
     * Stays 0 until the first id-37 report. A report of 0 keeps it 0 and any other value sets it
     * to 1, which updateTemp treats as Fahrenheit.
     */
    private int tempUnit;

    protected void updateTempUnit(int i) {
        tempUnit = i == 0 ? 0 : 1;
    }
    public int getTempValues(int params) {
        // Every branch returns the input unchanged; for example, 225 returns 225 and -2 returns
        // -2.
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
        // Area 3 writes the right temperature, and every other area writes the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr = "";
        // The values -2, -3 and -1 are checked before any unit conversion, so they always show as
        // LOW, HIGH or NONE whatever the format.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else {
            // The value is in tenths. With format 1 the integer division drops the fraction, so
            // 725 shows as "72℉". Otherwise it is divided by 10, so 225 shows as 22.5℃.
            if (format == 1) {
                tempStr = ((arg / 10)) + "℉";
            } else {
                tempStr = ((arg / 10F)) + "℃";
            }
        }

        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView,
                mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
        // on is not read; this sends the AC-max press, bit 0 of byte 0.
        C_AC_MAX = true;
        sendCmd(true);
        C_AC_MAX = false;
    }

    @Override
    public void sync(boolean on) {
        // Sync press, bit 3 of byte 1; on is not read.
        C_SYNC = true;
        sendCmd(true);
        C_SYNC = false;
    }

    @Override
    public void auto(boolean on) {
        // Auto press, bit 5 of byte 0; on is not read.
        C_AUTO = true;
        sendCmd(true);
        C_AUTO = false;
    }

    // Packs the pending key flags into six bytes, sends them, then sends a release frame after 200 ms
    protected void sendCmd(boolean on) {
        // Byte 0: power 7, mode 6, auto 5, front defog 4, AC 1, AC max 0. Byte 1: sync 3, rear
        // defog 2, fan up 1, fan down 0. Byte 2: cycle 0. Bytes 3 and 4 are left and right
        // temperature, with up at bit 1 and down at bit 0. Byte 5 holds bits 6 down to 0 for the
        // remaining flags. For example, a lone auto press sends 0x20,0,0,0,0,0.
        cmdBits0 |= C_AIR_POWER ? (1 << 7) : 0;

        cmdBits0 |= C_MODE ? (1 << 6) : 0;

        cmdBits0 |= C_AUTO ? (1 << 5) : 0;

        cmdBits0 |= C_FRONT_DEFOG ? (1 << 4) : 0;

        cmdBits0 |= C_AC ? (1 << 1) : 0;

        cmdBits0 |= C_AC_MAX ? (1 << 0) : 0;

        cmdBits1 |= C_SYNC ? (1 << 3) : 0;

        cmdBits1 |= C_REAR_DEFOG ? (1 << 2) : 0;

        cmdBits1 |= C_AIRVOL_UP ? (1 << 1) : 0;

        cmdBits1 |= C_AIRVOL_DOWN ? (1 << 0) : 0;

        cmdBits2 |= C_CYCLE ? (1 << 0) : 0;

        cmdBits3 |= C_TEMP_LEFT_UP ? (1 << 1) : 0;

        cmdBits3 |= C_TEMP_LEFT_DOWN ? (1 << 0) : 0;

        cmdBits4 |= C_TEMP_RIGHT_UP ? (1 << 1) : 0;

        cmdBits4 |= C_TEMP_RIGHT_DOWN ? (1 << 0) : 0;

        cmdBits5 |= C_AQS ? (1 << 6) : 0;

        cmdBits5 |= C_ION ? (1 << 5) : 0;

        cmdBits5 |= C_SEATBLOW_RIGHT ? (1 << 4) : 0;

        cmdBits5 |= C_SEATBLOW_LEFT ? (1 << 3) : 0;

        cmdBits5 |= C_STEER_HEAT ? (1 << 2) : 0;

        cmdBits5 |= C_SEATHEAT_RIGHT ? (1 << 1) : 0;

        cmdBits5 |= C_SEATHEAT_LEFT ? (1 << 0) : 0;
        if (null != mTools) {
            mTools.sendInt(7, 0, cmdBits0, cmdBits1, cmdBits2, cmdBits3,
                    cmdBits4, cmdBits5);
            // Each call posts its own zero frame. Two presses 100 ms apart therefore go out as
            // press, press, release, release, at 0, 100, 200 and 300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, new int[6]);
                }
            }, 200);
            // Cleared right after sending so the next press starts from zero. The release Runnable
            // sends a fresh zero array and does not read these fields.
            cmdBits0 = 0;
            cmdBits1 = 0;
            cmdBits2 = 0;
            cmdBits3 = 0;
            cmdBits4 = 0;
            cmdBits5 = 0;
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // Lookups use the field mAirHeaderView, so it must already point at the header when this
        // runs. iv_open is used without a null check, so the header layout needs a header_open
        // view.
        View iv_open = Utils.findViewById(mAirHeaderView,
                R.id.header_open);
        iv_open.setOnClickListener(new View.OnClickListener() {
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
        // The content layout reuses the header_open id with the close drawable, and clicking it
        // collapses the panel through closeDashBoard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                this.mAirContentView);
        View iv_close = Utils.findViewById(mAirContentView,
                R.id.header_open);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Module 7 and module 4/id 2 are the same keys the climate and volume-value actions in
        // addAction listen on, so their reports can fill the new views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);

    }

    void setupVolBar(View... roots) {
        // Roots without a car_vol_seekbar are skipped. Each slider found sends its raw progress on
        // channel 4, the channel on which volUp and volDown send -1 and -2.
        if (null != roots && roots.length > 0) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                        view, R.id.car_vol_seekbar);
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
