/*
 * Drives an air-conditioning panel by turning car reports into view updates and view clicks into
 * key presses. addAction registers Car.Action handlers for module 7 climate reports and module 4
 * volume and mute reports. These handlers reshape raw values, such as the temperature extremes
 * into the -2 and -3 sentinels, and call the update* methods, which find views in mAirHeaderView
 * and mAirContentView and set selection, text or image level. The control methods ignore their
 * state arguments and send one toggle or step key through sendCmd, which sends a press and then a
 * release. Layouts are picked from system properties and the current canbus id.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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

public class Car_0231_DJ_MengDiOu2013 extends Air {

    /**
     * Key codes passed to sendCmd as the value after C_CMD_MONO on module 7. Each press toggles or
     * steps the car's own state, so no on or off value travels with it.
     */
    public final int C_AIR_AUTO = 0x01;
    public final int C_AIR_DUAL = 0x02;
    public final int C_AIR_CYCLE = 0x03;
    public final int C_AIR_FRONT_DEFROST = 0x04;
    public final int C_AIR_REAR_DEFROST = 0x05;
    public final int C_AIR_WIND_ADD = 0x06;
    public final int C_AIR_WIND_SUB = 0x07;
    public final int C_AIR_AC = 0x08;
    public final int C_AIR_POWER = 0x0A;
    public final int C_AIR_AC_MAX = 0x0B;
    public final int C_AIR_TEMP_LEFT_ADD = 0x0C;
    public final int C_AIR_TEMP_LEFT_SUB = 0x0D;
    public final int C_AIR_TEMP_RIGHT_ADD = 0x0E;
    public final int C_AIR_TEMP_RIGHT_SUB = 0x0F;
    public final int C_AIR_MODE_UP = 0x21;
    public final int C_AIR_MODE_FOOT = 0x22;
    public final int C_AIR_MAX_FRONT_DEFROST = 0x23;
    public final int C_AIR_LEFT_HEAT = 0x24;
    public final int C_AIR_RIGHT_HEAT = 0x25;
    public final int C_AIR_LEFT_COLD = 0x26;
    public final int C_AIR_RIGHT_COLD = 0x27;
    public final int C_AIR_FRONT_HEAT = 0x28;

    /**
     * sendCmd sends every key under C_CMD_MONO.
     */
    private final int C_CMD_AIR = 0;
    private final int C_CMD_MONO = 1;

    /**
     * sendCmd uses TOUCH_STATE_DOWN and then TOUCH_STATE_UP to make one key press.
     */
    public final int TOUCH_STATE_UP = 0;
    public final int TOUCH_STATE_DOWN = 1;
    public final int TOUCH_STATE_MOVE = 2;

    /**
     * Set only by updateCycle: true when the last cycle report was 1.
     */
    boolean bCycleOut = false;

    public Car_0231_DJ_MengDiOu2013(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean bPowerOn) {
        // The background is swapped on every call, but the label changes only when air_power is a
        // Button, so other view types keep just the drawable change.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                bPowerOn ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View power = Utils.findViewById(mAirContentView, R.id.air_power);
        if (power != null && power instanceof Button) {
            int strId = bPowerOn ? R.string.air_power_on
                    : R.string.air_power_off;
            ((Button) power).setText(strId);
        }
    }

    @Override
    public void updateSync(boolean bDualOn) {
        View sync = Utils.findViewById(mAirContentView, R.id.air_dual);
        if (sync != null) {
            sync.setSelected(bDualOn);
        }
    }

    @Override
    public void updateMaxFront(boolean bMaxFront) {
    }

    @Override
    public void updateAuto(boolean bAutoOn) {
        View auto = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (auto != null) {
            auto.setSelected(bAutoOn);
        }
    }

    @Override
    public void updateAcMax(boolean bAcMaxOn) {
        View acmax = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (acmax != null) {
            acmax.setSelected(bAcMaxOn);
        }
    }

    @Override
    public void updateRemoteState(boolean bRemoteOn) {
    }

    @Override
    public void updateAc(int AcValue) {
        // ac_status is looked up in both roots in one call, while air_ac is set in each root with
        // its own call. Any non-zero AC value counts as on.
        Utils.setViewSelected(R.id.ac_status, AcValue != 0, mAirHeaderView,
                mAirContentView);
        Utils.setViewSelected(R.id.air_ac, AcValue != 0, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, AcValue != 0, mAirHeaderView);
    }

    @Override
    public void updateCycle(int nCycleValue) {
        // Only a value of exactly 1 marks the cycle button selected. Any other report, including
        // 2, clears it.
        Utils.setViewSelected(R.id.air_cycle, nCycleValue == 1, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, nCycleValue == 1, mAirHeaderView);
        bCycleOut = nCycleValue == 1;
    }

    @Override
    public void updateModeBlow(int area, int type) {
        // Area 2 maps to the body-mode view and area 1 to the foot-mode view, matching the 0x12
        // and 0x14 handlers. Any other area leaves resId at -1. The view is selected only when
        // type is 1.
        int resId = -1;
        if (area == 2) {
            resId = R.id.air_fan_mode_body;
        } else if (area == 1) {
            resId = R.id.air_mode_foot;
        }

        Utils.setViewSelected(resId, type == 1, mAirContentView);
    }

    @Override
    public void updateWindLevel(boolean isAuto, int area, int level) {
        // Only area 0 is acted on, which is the area the 0x15 handler passes. For level -1 the
        // text is blanked, but the same -1 still reaches the volume bar and the header image
        // level.
        if (area == 0) {
            if (level == -1) {
                Utils.setTextViewSrc(R.id.wind_vol, "", mAirHeaderView,
                        mAirContentView);
            } else {
                Utils.setTextViewSrc(R.id.wind_vol, level + "", mAirHeaderView,
                        mAirContentView);
            }
            AirVolumeBar mVol = (AirVolumeBar) Utils.findViewById(
                    mAirContentView, R.id.air_vol);
            if (mVol != null) {
                mVol.setVolume(level);
            }
            ImageView mv1 = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (mv1 != null) {
                mv1.setImageLevel(level);
            }
        }
    }

    @Override
    public void updateQualitySensor(int arg0, int arg1) {
    }

    @Override
    public void updateTemp(boolean bPilot, int area, int temp, int format) {
        // Any area other than 5 writes right_temp. So the 0x1c handler's area 6 lands on the right
        // side.
        int resId = R.id.right_temp;
        if (5 == area) {
            resId = R.id.left_temp;
        }
        String text = "";

        if (temp == -2) {
            text = "LOW";
        } else if (temp == -3) {
            text = "HIGH";
        } else if (temp == -1) {
            text = "--";
        } else {
            // temp counts half degrees, so 45 shows "22.5℃"; the sentinels -1, -2 and -3 are
            // caught above and never divided. format == 1 appends ℉, anything else ℃, and addAction
            // always passes 0.
            text = temp / 2f + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(resId, text, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateSeatHeat(boolean bDriver, int area, int levelIndex) {
        // Area 2 is the left seat and area 3 the right; other areas change nothing.
        if (area == 2) {
            int resId = R.id.air_left_sheating;
            ImageView left = (ImageView) Utils.findViewById(mAirContentView,
                    resId);
            if (left != null) {
                left.setImageLevel(levelIndex);
            }
        } else if (area == 3) {
            int resId = R.id.air_right_sheating;
            ImageView right = (ImageView) Utils.findViewById(mAirContentView,
                    resId);
            if (right != null) {
                right.setImageLevel(levelIndex);
            }
        }
    }

    @Override
    public void updateRearLock(boolean bLock) {
    }

    public void onSeatColding(boolean bDriver, int area, int levelIndex) {
        // Unlike updateSeatHeat, which ignores unknown areas, this method always updates some
        // view. The 0x1f handler's area 2 takes the left-seat default.
        int resId = R.id.air_leftseat_blow;
        // Area 3 selects the right seat; any other area falls back to the left. The level is set
        // on the drawable itself rather than through setImageLevel.
        if (3 == area) {
            resId = R.id.air_rightseat_blow;
        }
        ImageView seatImg = (ImageView) Utils.findViewById(mAirContentView,
                resId);
        if (seatImg != null) {
            seatImg.getDrawable().setLevel(levelIndex);
        }
    }

    @Override
    public void updateDefrost(boolean bPilot, int area, boolean bOn) {
        // The areas match setDefogging and the click handlers: 0 is max defrost, 1 is front and 4
        // is rear. The 0x0f, 0x41 and 0x10 handlers pass them in that order. Each view is set in
        // both roots.
        int resId = -1;
        if (area == 1) {
            resId = R.id.air_front_defog;
        } else if (area == 0) {
            resId = R.id.air_max_defog;
        } else if (area == 4) {
            resId = R.id.air_rear_defog;
        }
        Utils.setViewSelected(resId, bOn, mAirContentView);
        Utils.setViewSelected(resId, bOn, mAirHeaderView);
    }

    @Override
    public void power(boolean bPowerOn) {
        // The bPowerOn argument is ignored. The key toggles power in the car, and the shown state
        // follows from the 0x0a report rather than from this call.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean bPowerOn) {
    }

    @Override
    public void acMax(boolean bAcMaxOn) {
        // Like every control override here, the boolean is unused and one key press is sent.
        sendCmd(C_AIR_AC_MAX);
    }

    @Override
    public void sync(boolean bDualOn) {
        sendCmd(C_AIR_DUAL);
    }

    @Override
    public void auto(boolean bAutoOn) {
        sendCmd(C_AIR_AUTO);
    }

    @Override
    public void swithAc(int AcValue) {
        sendCmd(C_AIR_AC);
    }

    @Override
    public void setAirCycle(int nCycleValue) {
        sendCmd(C_AIR_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int state) {
    }

    @Override
    public void setFanMode(int area, int mode) {
        // Mode 4 sends the C_AIR_MODE_UP key and mode 1 the foot key. Any other mode sends
        // nothing. The body-mode button passes 4.
        if (mode == 4) {
            sendCmd(C_AIR_MODE_UP);
        } else if (mode == 1) {
            sendCmd(C_AIR_MODE_FOOT);
        }
    }

    @Override
    public void setAirVolume(boolean bAdd, int area, int value) {
        // The value, not bAdd, decides the direction: 1 steps the fan up, 0 steps it down, and any
        // other value sends nothing. area is ignored.
        if (value == 1) {
            sendCmd(C_AIR_WIND_ADD);
        } else if (value == 0) {
            sendCmd(C_AIR_WIND_SUB);
        }
    }

    @Override
    public void setAirQualitySensor(int arg0, int arg1) {
    }

    @Override
    public void setAreaTemperature(boolean bPilot, int area, int isAdd) {
        // Temperature areas here are 2 (left) and 3 (right), while updateTemp uses 5 for left. An
        // isAdd value other than 0 or 1 sends nothing.
        if (area == 2) {
            if (isAdd == 1) {
                sendCmd(C_AIR_TEMP_LEFT_ADD);
            } else if (isAdd == 0) {
                sendCmd(C_AIR_TEMP_LEFT_SUB);
            }
        } else if (area == 3) {
            if (isAdd == 1) {
                sendCmd(C_AIR_TEMP_RIGHT_ADD);
            } else if (isAdd == 0) {
                sendCmd(C_AIR_TEMP_RIGHT_SUB);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean bDriver, int Seatid, boolean bOn) {
    }

    @Override
    public void setSeatHeating(boolean bDriver, int area, int level) {
        // Seat areas here are 5 (left) and 6 (right), while updateSeatHeat uses 2 and 3. level is
        // ignored; only the area picks the key.
        if (area == 5) {
            sendCmd(C_AIR_LEFT_HEAT);
        } else if (area == 6) {
            sendCmd(C_AIR_RIGHT_HEAT);
        }
    }

    public void setSeatCold(boolean bDrver, int area) {
        // Areas 5 and 6 match setSeatHeating. The view side reports seat cooling as areas 2 and 3
        // through onSeatColding.
        if (area == 5) {
            sendCmd(C_AIR_LEFT_COLD);
        } else if (area == 6) {
            sendCmd(C_AIR_RIGHT_COLD);
        }
    }

    @Override
    public void setDefogging(boolean bDriver, int area, boolean bOn) {
        // Area 0 sends the max-front-defrost key (0x23), area 1 the ordinary front-defrost key and
        // area 4 the rear key. bOn is ignored because each key toggles.
        if (area == 0) {
            sendCmd(C_AIR_MAX_FRONT_DEFROST);
        } else if (area == 1) {
            sendCmd(C_AIR_FRONT_DEFROST);
        } else if (area == 4) {
            sendCmd(C_AIR_REAR_DEFROST);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On a new platform only UIId is checked: 233
        // picks the lz_gm header and anything else the 7870 header. Otherwise a manufacturer id of
        // 86 wins over UIId, so 86 with UIId 198 still gives the ksd header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            } else {
                return R.layout.car_air_header_dj_ats_7870;
            }
        } else if (CustomerId == 86) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else if (UIId == 198) {
            return R.layout.car_air_header_dj_ats_kjd;
        }
        return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // Only canbus id 0x100E7 gets the _h content layout. Every other id on this class uses the
        // plain layout.
        return mCar.mCurrCanbus == 0x100E7 ? R.layout.car_0231_air_content_dj_mdo2013_h
                : R.layout.car_0231_air_content_dj_mdo2013;
    }

    @Override
    public void addAction() {
        // All climate handlers register under module 7. The two volume handlers at the end use
        // module 4. Every handler calls super.action before reading params[0].
        int module = 7;
        // 0x0a and 0x0d reuse the inherited air_power and auto_power actions instead of anonymous
        // handlers.
        mCar.addAction(module, 0x0a, air_power);
        mCar.addAction(module, 0x0d, auto_power);

        mCar.addAction(module, 0x0b, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateAc(params[0]);
            }
        });

        mCar.addAction(module, 0x35, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // 01 is an octal literal equal to 1, so only a raw value of 1 turns AC MAX on.
                updateAcMax(params[0] == 01);

            }
        });

        mCar.addAction(module, 0x0E, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSync(params[0] == 1);
            }
        });

        mCar.addAction(module, 0x0f, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // The 0x0f report drives max defrost (area 0), 0x41 drives front defrost (area 1)
                // and 0x10 drives rear defrost (area 4).
                updateDefrost(false, 0, params[0] == 0x01);
            }
        });

        mCar.addAction(module, 0x0c, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateCycle(params[0]);
            }
        });

        mCar.addAction(module, 0x41, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 0x01);
            }
        });

        mCar.addAction(module, 0x10, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 0x01);
            }
        });

        mCar.addAction(module, 0x12, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateModeBlow(2, params[0]);
            }
        });

        mCar.addAction(module, 0x14, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateModeBlow(1, params[0]);
            }
        });

        mCar.addAction(module, 0x1f, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Area 2 is not tested in onSeatColding. The left view comes from that method's
                // default, while 0x20 passes 3 for the right seat.
                onSeatColding(false, 2, params[0]);
            }
        });

        mCar.addAction(module, 0x20, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onSeatColding(false, 3, params[0]);
            }
        });

        mCar.addAction(module, 0x1d, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSeatHeat(false, 2, params[0]);
            }
        });
        mCar.addAction(module, 0x1e, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSeatHeat(false, 3, params[0]);
            }
        });

        mCar.addAction(module, 0x1b, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                // 0x01 means LOW, 0x41 means HIGH
                int temp = params[0];
                if (temp == 0x01) {
                    temp = -2;
                } else if (temp == 0x41) {
                    temp = -3;
                }

                // Values other than 0x01 and 0x41 pass through unchanged as half-degree steps, so
                // 0x2C (44) shows as "22.0℃". Area 5 selects left_temp; the right handler passes
                // 6, and any area other than 5 writes right_temp.
                updateTemp(false, 5, temp, 0);
            }
        });

        mCar.addAction(module, 0x1c, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                int temp = params[0];

                // The right-side report uses the same sentinel mapping as the left one. For
                // example, 0x41 becomes -3 and right_temp shows "HIGH".
                if (temp == 0x01) {
                    temp = -2;
                } else if (temp == 0x41) {
                    temp = -3;
                }

                updateTemp(false, 6, temp, 0);
            }
        });

        mCar.addAction(module, 0x15, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // params[0] is the fan level. Area 0 is the only area updateWindLevel handles.
                updateWindLevel(false, 0, params[0]);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);

                // The value is copied to every volume bar and label that exists in either root.
                // setProgress is skipped when a bar already shows that value.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && ints[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(ints[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && ints[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(ints[0]);
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(ints[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(ints[0] + "");
                }


            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is stored before the view check, so it is updated even when
                // neither seek bar exists. CarPx3 reads it for 4/2 reports.
                Utils.bMute = ints[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(ints, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
                    // back up. Gaps larger than 2 take 500 ms and smaller ones take 250 ms. For
                    // example, muting at volume 10 runs 10→0 over 500 ms, unmuting at 2 runs 0→2
                    // over 250 ms, and a current volume of 0 gives start == end, so nothing
                    // animates.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        int fix = Math.abs(start - end);
                        if (fix > 2) {
                            duration = 500;
                        }
                        ValueAnimator anim = ValueAnimator
                                .ofInt(start, end)
                                .setDuration(duration);
                        // Each animation frame writes the same animated value to both bars and
                        // both labels, skipping any view that is null.
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(
                                    ValueAnimator value) {
                                if (mVolBar1 != null)
                                    mVolBar1.setProgress((Integer) value.getAnimatedValue());
                                if (mVolBar2 != null)
                                    mVolBar2.setProgress((Integer) value.getAnimatedValue());
                                if (mVol1 != null)
                                    mVol1.setText((Integer) value.getAnimatedValue() + "");
                                if (mVol2 != null)
                                    mVol2.setText((Integer) value.getAnimatedValue() + "");
                            }
                        });
                        anim.start();
                    }
                }
            }
        });
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // Most click handlers below call a control override and pass arguments that the override
        // then ignores. This one sends C_AIR_POWER whatever mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(true);
    }

    @OnClick(R.id.air_dual)
    public void sync(View v) {
        sync(true);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(0);
    }

    @OnClick(R.id.air_acmax)
    public void acMax(View v) {
        acMax(true);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.air_max_defog)
    public void maxDefog(View v) {
        setDefogging(false, 0, true);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(0);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanModeHead(View v) {
        // The body-mode button passes mode 4, which setFanMode sends as C_AIR_MODE_UP.
        setFanMode(0, 4);
    }

    @OnClick(R.id.air_mode_foot)
    public void fanModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // The third argument picks the direction: 1 steps the fan up and 0 steps it down.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Temperature buttons use area 2 for left and 3 for right, with 1 to raise and 0 to lower,
        // as setAreaTemperature expects.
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

    @OnClick(R.id.air_leftseat_blow)
    public void leftSeatCold(View v) {
        // Seat-cooling buttons use area 5 for left and 6 for right, the only areas setSeatCold
        // sends for.
        setSeatCold(false, 5);
    }

    @OnClick(R.id.air_rightseat_blow)
    public void rightSeatCold(View v) {
        setSeatCold(false, 6);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeat(View v) {
        // The level argument has no effect on what is sent; only area 5 or 6 matters.
        setSeatHeating(false, 5, 5);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeat(View v) {
        // The second 6 is the level argument, which setSeatHeating never reads.
        setSeatHeating(false, 6, 6);
    }

    @OnClick(R.id.voldown)
    public void volDown(View v) {
        if (mTools != null) {
            // These go out on the same module 4, command 0 channel that setupVolBar uses for
            // seat-bar values: -2 for down and -1 for up. Nothing is sent while mTools is null.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.volup)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    @OnClick(R.id.id_main_home)
    public void home(View v) {
        // The overrides only delegate to super. They exist to carry the @OnClick bindings for
        // id_main_home and id_main_back.
        super.home(v);
    }

    @Override
    @OnClick(R.id.id_main_back)
    public void back(View v) {
        super.back(v);
    }

    private Handler mHideHandler;
    @Override
    public void onDashBoardOpen() {
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // Hiding waits 50 ms, while closing cancels a pending hide and shows the buttons again at
        // once.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView,
                        R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        // Without this cancel, a hide posted less than 50 ms earlier would still run after closing
        // and leave the buttons invisible.
        if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
        Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back,
                R.id.header_home, R.id.header_open);
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The lookup uses mAirHeaderView rather than the header parameter, and
        // super.setupAirHeaderView runs only after the listener and volume bar are wired.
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
        // In the content view, header_open shows the close drawable and closes the dashboard. The
        // header's header_open opens it.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);
        // Module 7 and report 4/2 are the ones the addAction handlers listen on, so these calls
        // are made after the content listeners are set up.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(content);
    }

    void setupVolBar(View... roorViews) {
        // A null varargs array is skipped. Roots without a car_vol_seekbar simply get no listener.
        if (roorViews != null) {
            for (View v : roorViews) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int value) {
                            // Each change sends the bar's value on module 4, command 0 through
                            // mTools.
                            mTools.sendInt(4, 0, value);
                        }
                    });
                }
            }
        }
    }

    // Sends a key press, then the release 200 ms later
    protected void sendCmd(final int cmd) {
        // The release is posted on mHandler 200 ms later with the same cmd, which is why cmd is
        // final. Calling twice in quick succession sends two presses, each with its own release.
        mTools.sendInt(7, C_CMD_MONO, cmd, TOUCH_STATE_DOWN);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mTools.sendInt(7, C_CMD_MONO, cmd, TOUCH_STATE_UP);
            }
        }, 200);
    }

}
