/*
 * Drives one vehicle's climate panel and adapts the generic Air console to its key-press protocol.
 * addAction registers handlers for incoming status frames: group 7 carries climate state and group
 * 4 carries volume. Those handlers call the update* methods, which set selection, text and image
 * levels in the header and content views. Clicks bound with @OnClick go to the control methods,
 * which map each request to a key code and pass it to sendCmd; sendCmd sends a press frame and
 * then a release frame 200 ms later. Shared state is the cached temperatures and unit (so a unit
 * change can redraw both sides), the mute flag in Utils, and the delayed hide handler, whose open
 * and close calls cancel each other.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

/**
 * Relies on fields inherited from Air (mAirContentView, mAirHeaderView, mCar, mTools, mHandler,
 * mContext). Every view lookup goes through Utils and is null-checked, so a layout without a given
 * id simply skips that update.
 */
public class Car_0334_Rzc_Focus_2015 extends Air {

    // Key codes sent through sendCmd
    public final int C_AIR_POWER = 1;
    public final int C_AIR_AC = 2;
    public final int C_AIR_CYCLE = 3;
    public final int C_AIR_AC_MAX = 4;
    public final int C_AIR_FRONT_DEFROST = 5;
    public final int C_AIR_REAR_DEFROST = 6;
    public final int C_AIR_LEFT_HEAT = 7;
    public final int C_AIR_LEFT_HEAT_PREV = 8;
    public final int C_AIR_RIGHT_HEAT = 9;
    public final int C_AIR_RIGHT_HEAT_PREV = 10;
    /**
     * Codes 1 to 10 and 23 to 34 are single keys, each sent as the last value of the frame that
     * sendCmd builds.
     */
    public final int C_AIR_AUTO = 23;
    public final int C_AIR_DUAL = 24;
    public final int C_AIR_MAX_FRONT_DEFROST = 25;
    public final int C_AIR_TEMP_LEFT_ADD = 26;
    public final int C_AIR_TEMP_LEFT_SUB = 27;
    public final int C_AIR_TEMP_RIGHT_ADD = 28;
    public final int C_AIR_TEMP_RIGHT_SUB = 29;
    public final int C_AIR_WIND_ADD = 30;
    public final int C_AIR_WIND_SUB = 31;
    public final int C_AIR_MODE_UP = 32;
    public final int C_AIR_MODE_BODY = 33;
    public final int C_AIR_MODE_FOOT = 34;
    // 左座椅
    public final int C_AIR_LEFT_COLD = 60;
    /**
     * Sent by setSeatCold for key 6, paired with the left code 60 for key 5.
     */
    public final int C_AIR_RIGHT_COLD = 61;
    /**
     * Static, and used as the second value of both the press frame and the release frame in
     * sendCmd.
     */
    public static final int C_CONTRAL = 0x1;

    public final int TOUCH_STATE_UP = 0;
    public final int TOUCH_STATE_DOWN = 1;
    public final int TOUCH_STATE_MOVE = 2;

    public Car_0334_Rzc_Focus_2015(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean bOn) {
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                bOn ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);

        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            final int strid = bOn ? R.string.air_power_on
                    : R.string.air_power_off;
            ((Button) view).setText(strid);
        }
    }

    @Override
    public void updateSync(boolean bEnable) {
        View view = Utils.findViewById(mAirContentView, R.id.air_dual);
        if (view != null) {
            view.setSelected(bEnable);
        }
    }

    @Override
    public void updateAuto(boolean bEnable) {
        View view = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (view != null) {
            view.setSelected(bEnable);
        }
    }

    @Override
    public void updateAcMax(boolean bEnable) {
        View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (view != null) {
            view.setSelected(bEnable);
        }
    }

    @Override
    public void updateRemoteState(boolean bOpened) {
    }

    @Override
    public void updateAc(int ac) {
        Utils.setViewSelected(R.id.ac_status, ac != 0, mAirHeaderView,
                mAirContentView);
        Utils.setViewSelected(R.id.air_ac, ac != 0, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, ac != 0, mAirHeaderView);
    }

    @Override
    public void updateCycle(int cycle) {
        Utils.setViewSelected(R.id.air_cycle, cycle == 1, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, cycle == 1, mAirHeaderView);
        bCycleOut = cycle == 1;
    }

    @Override
    public void updateModeBlow(final int key, int value) {
        int resId = -1;
        if (key == 4) {
            resId = R.id.air_fan_mode_head;
        } else if (key == 1) {
            resId = R.id.air_mode_foot;
        } else if (key == 2) {
            resId = R.id.air_fan_mode_body;
        }
        Utils.setViewSelected(resId, value == 1, mAirContentView);
    }

    @Override
    public void updateWindLevel(boolean bAll, int key, int value) {
        if (key == 0) {
            if (value == -1)
                Utils.setTextViewSrc(R.id.wind_vol, "", mAirHeaderView,
                        mAirContentView);
            else
                Utils.setTextViewSrc(R.id.wind_vol, value + "", mAirHeaderView,
                        mAirContentView);

            AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(
                    mAirContentView, R.id.air_vol);
            if (volBar != null) {
                volBar.setVolume(value);
            }

            ImageView img = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (img != null) {
                img.setImageLevel(value);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    /**
     * Cached by the group 7 handlers for ids 37, 27 and 28. They start at 0, so a unit frame that
     * arrives before any temperature frame renders both sides as 0.0℃.
     */
    int unit = 0;
    int templeft = 0;
    int tempright = 0;

    @Override
    public void updateTemp(boolean bAll, int key, int value, int unit) {
        int id = R.id.right_temp;
        if (5 == key) {
            id = R.id.left_temp;
        }
        String text;
        if (value == 1048576) {
            text = "LOW";
        } else if (value == 1048577) {
            text = "HIGH";
        } else if (value == 1048578) {
            text = "--";
        } else {
            if (unit == 1) {
                text = value / 10 + "℉";
            } else {
                text = (value / 10f) + "℃";
            }
        }
        Utils.setTextViewSrc(id, text, mAirHeaderView, mAirContentView);
    }

    // Level 1..3 drives the ventilation icon, higher values the heating icon (value - 3)
    @Override
    public void updateSeatHeat(boolean bAll, int key, int value) {
        // Keys 2 and 3 match the ids 29 and 30 that addAction passes in. These differ from the 5
        // and 6 that setSeatHeating and setSeatCold use for sending.
        int left = 2;
        int right = 3;
        // Each branch sets one icon and zeroes the other, so at most one of blow and heating shows
        // a level. For example value 2 gives blow 2 and heating 0, and value 5 gives heating 2 and
        // blow 0.
        if (key == right) {
            if (value == 0) {
                ImageView imageview = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_rightseat_blow);
                if (imageview != null) {
                    imageview.setImageLevel(0);
                }
                ImageView imgView = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_right_sheating);
                if (imgView != null) {
                    imgView.setImageLevel(0);
                }
            } else if (value >= 1 && value <= 3) {
                ImageView imageview = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_rightseat_blow);
                if (imageview != null) {
                    imageview.setImageLevel(value);
                }
                ImageView imgView = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_right_sheating);
                if (imgView != null) {
                    imgView.setImageLevel(0);
                }
            } else {
                int level = value - 3;
                ImageView imgView = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_right_sheating);
                if (imgView != null) {
                    imgView.setImageLevel(level);
                }
                ImageView imageview = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_rightseat_blow);
                if (imageview != null) {
                    imageview.setImageLevel(0);
                }
            }
        } else if (key == left) {
            if (value == 0) {
                ImageView imageview = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_leftseat_blow);
                if (imageview != null) {
                    imageview.setImageLevel(0);
                }
                ImageView imgView = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_left_sheating);
                if (imgView != null) {
                    imgView.setImageLevel(0);
                }
            } else if (value >= 1 && value <= 3) {
                ImageView imageview = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_leftseat_blow);
                if (imageview != null) {
                    imageview.setImageLevel(value);
                }
                ImageView imgView = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_left_sheating);
                if (imgView != null) {
                    imgView.setImageLevel(0);
                }
            } else {
                int level = value - 3;
                ImageView imgView = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_left_sheating);
                if (imgView != null) {
                    imgView.setImageLevel(level);
                }
                ImageView imageview = (ImageView) Utils.findViewById(
                        mAirContentView, R.id.air_leftseat_blow);
                if (imageview != null) {
                    imageview.setImageLevel(0);
                }
            }
        }
    }

    /**
     * Key 3 selects the right blow icon and any other key the left. The level is set on the
     * ImageView's drawable itself rather than through setImageLevel.
     */
    public void onSeatColding(boolean bAll, int key, int value) {
        int id = R.id.air_leftseat_blow;
        if (3 == key) {
            id = R.id.air_rightseat_blow;
        }
        ImageView view = (ImageView) Utils.findViewById(mAirContentView, id);
        if (view != null) {
            view.getDrawable().setLevel(value);
        }
    }

    @Override
    public void updateDefrost(boolean bAll, int key, boolean bEnable) {
        int resId = -1;
        if (key == 1) {
            resId = R.id.air_front_defog;
        } else if (key == 4) {
            resId = R.id.air_rear_defog;
        } else if (key == 0) {
            resId = R.id.air_max_defog;
        }
        Utils.setViewSelected(resId, bEnable, mAirContentView);
        Utils.setViewSelected(resId, bEnable, mAirHeaderView);
    }

    @Override
    public void power(boolean bState) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean bEnable) {
    }

    @Override
    public void acMax(boolean bEnable) {
        sendCmd(C_AIR_AC_MAX);
    }

    /**
     * Written by updateCycle: true only when the reported cycle value is 1.
     */
    boolean bCycleOut = false;

    @Override
    public void sync(boolean b) {
        sendCmd(C_AIR_DUAL);
    }

    @Override
    public void auto(boolean b) {
        sendCmd(C_AIR_AUTO);
    }

    @Override
    public void updateMaxFront(boolean bEnable) {
    }

    @Override
    public void updateRearLock(boolean b) {

    }

    @Override
    public void swithAc(int areacode) {
        sendCmd(C_AIR_AC);
    }

    @Override
    public void setAirCycle(int areacode) {
        sendCmd(C_AIR_CYCLE);
    }

    @Override
    public void enableFanMode(int areacode, int mode) {

    }

    @Override
    public void setFanMode(int areaCode, int mode) {
        if (mode == 4) {
            sendCmd(C_AIR_MODE_UP);
        } else if (mode == 2) {
            sendCmd(C_AIR_MODE_BODY);
        } else if (mode == 1) {
            sendCmd(C_AIR_MODE_FOOT);
        }
    }

    @Override
    public void setAirVolume(boolean b, int areacode, int volume) {
        if (volume == 1) {
            sendCmd(C_AIR_WIND_ADD);
        } else if (volume == 0) {
            sendCmd(C_AIR_WIND_SUB);
        }
    }

    @Override
    public void setAirQualitySensor(int key, int value) {

    }

    @Override
    public void setAreaTemperature(boolean bAll, int areacode, int ch) {
        if (areacode == 0x2) {
            if (ch == 1) {
                sendCmd(C_AIR_TEMP_LEFT_ADD);
            } else if (ch == 0) {
                sendCmd(C_AIR_TEMP_LEFT_SUB);
            }
        } else if (areacode == 0x3) {
            if (ch == 1) {
                sendCmd(C_AIR_TEMP_RIGHT_ADD);
            } else if (ch == 0) {
                sendCmd(C_AIR_TEMP_RIGHT_SUB);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean bAll, int key, boolean bEnable) {

    }

    @Override
    public void setSeatHeating(boolean bAll, int key, int level) {
        int left = 0x5;
        int right = 0x6;
        if (key == left) {
            sendCmd(C_AIR_LEFT_HEAT);
        } else if (key == right) {
            sendCmd(C_AIR_RIGHT_HEAT);
        }
    }

    /**
     * Uses the same 5/6 key numbering as setSeatHeating and sends the seat cold codes 60 or 61.
     */
    public void setSeatCold(boolean bAll, int key) {
        int left = 0x5;
        int right = 0x6;
        if (key == left) {
            sendCmd(C_AIR_LEFT_COLD);
        } else if (key == right) {
            sendCmd(C_AIR_RIGHT_COLD);
        }
    }

    @Override
    public void setDefogging(boolean b, int areaCode, boolean defogging) {
        if (areaCode == 0) {
            sendCmd(C_AIR_MAX_FRONT_DEFROST);
        } else if (areaCode == 1) {
            sendCmd(C_AIR_FRONT_DEFROST);
        } else if (areaCode == 4) {
            sendCmd(C_AIR_REAR_DEFROST);
        }
    }

    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // The content layout is fixed and does not depend on the platform checks used for the
        // header.
        return R.layout.car_0403_air_content_bnr_mdo;
    }

    @Override
    public void addAction() {
        // Group 7 is the same group that sendCmd uses as its first value, so status and key frames
        // share it.
        int macro = 7;
        mCar.addAction(macro, 10, air_power);
        mCar.addAction(macro, 13, auto_power);
        mCar.addAction(macro, 11, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateAc(values[0]);
            }
        });
        mCar.addAction(macro, 53, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateAcMax(values[0] == 1);
            }
        });
        mCar.addAction(macro, 14, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateSync(values[0] == 1);
            }
        });
        mCar.addAction(macro, 65, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                // Ids 65, 15 and 16 feed updateDefrost with keys 1 (front), 0 (max) and 4 (rear),
                // the same numbers the defog clicks send.
                updateDefrost(false, 1, values[0] == 1);
            }
        });
        mCar.addAction(macro, 15, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateDefrost(false, 0, values[0] == 1);
            }
        });
        mCar.addAction(macro, 12, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateCycle(values[0]);
            }
        });
        mCar.addAction(macro, 16, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateDefrost(false, 4, values[0] == 1);
            }
        });
        mCar.addAction(macro, 18, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                // Ids 18, 19 and 20 report head, body and foot with keys 4, 2 and 1, as
                // updateModeBlow expects.
                updateModeBlow(4, values[0]);
            }
        });
        mCar.addAction(macro, 19, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateModeBlow(2, values[0]);
            }
        });
        mCar.addAction(macro, 20, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateModeBlow(1, values[0]);
            }
        });
        mCar.addAction(macro, 29, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                // Id 29 is the left seat (key 2) and id 30 the right seat (key 3), each reporting
                // a combined blow/heat level.
                updateSeatHeat(false, 2, values[0]);
            }
        });
        mCar.addAction(macro, 30, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                updateSeatHeat(false, 3, values[0]);
            }
        });

        mCar.addAction(macro, 37, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                // Redraws both sides from the cached temperatures, so switching units does not
                // wait for new temperature frames. Any nonzero unit maps to 1, so a unit of 2 also
                // renders Fahrenheit.
                unit = values[0];

                updateTemp(false, 0x5, templeft, unit == 0 ? 0 : 1);
                updateTemp(false, 0x6, tempright, unit == 0 ? 0 : 1);
            }
        });

        mCar.addAction(macro, 27, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                // The value is cached before rendering so a later unit frame can redraw this side;
                // id 28 does the same for the right side.
                templeft = values[0];
                updateTemp(false, 0x5, templeft, unit == 0 ? 0 : 1);
            }
        });

        mCar.addAction(macro, 28, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                tempright = values[0];
                updateTemp(false, 0x6, tempright, unit == 0 ? 0 : 1);
            }
        });
        mCar.addAction(macro, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);

                // Fan speed always arrives as key 0, the only key updateWindLevel handles.
                updateWindLevel(false, 0, values[0]);
            }
        });


        // Volume report. Each bar is moved only when its progress differs from the reported value,
        // while both labels are rewritten every time.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (values[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(values[0]);
                    }
                }

                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar2 != null) {
                    if (values[0] != mVolBar2.getProgress()) {
                        mVolBar2.setProgress(values[0]);
                    }
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + values[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + values[0]);
                }
            }
        });

        // Mute state: animate the volume bars between the current volume and 0
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);

                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
                        mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is set before the bars are checked, so it changes even when
                // neither bar exists. CarPx3 reads it for volume reports 4/2.
                Utils.bMute = values[0] == 1;
                // The animation runs only when at least one bar exists, so layouts with labels but
                // no bars never update the labels here.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (!JTools.check(values, 0)) {
                        return;
                    }
                    // Muting animates from mCurrVol down to 0 and unmuting animates back up, so
                    // with mCurrVol at 10 a mute runs 10 to 0.
                    final int from = Utils.bMute ? mCar.mCurrVol : 0;
                    final int to = Utils.bMute ? 0 : mCar.mCurrVol;
                    // This equality holds when mCurrVol is 0, in which case there is nothing to
                    // animate.
                    if (from == to) {
                        return;
                    }
                    int mduration = 250;
                    // A gap of 2 or less takes 250 ms, and a larger one takes 500 ms. For example
                    // 3 to 0 takes 500 ms and 2 to 0 takes 250 ms.
                    if (Math.abs(from - to) > 2) {
                        mduration = 500;
                    }

                    ValueAnimator animator = ValueAnimator.ofInt(from, to);
                    animator.setDuration(mduration);
                    animator
                            .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(
                                        ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }

                                    if (mVol1 != null) {
                                        mVol1.setText("" + (Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + (Integer) animation
                                                .getAnimatedValue());
                                    }
                                }
                            });
                    animator.start();
                }
            }
        });
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // mPowerOn is passed through, but power ignores it and sends the toggle key.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        // The true argument has no effect; sync, acMax and ac below likewise pass values their
        // targets ignore.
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
        // The area codes 1, 4 and 0 used by the three defog clicks match the keys that
        // updateDefrost uses to select these same buttons.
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

    @OnClick(R.id.air_fan_mode_head)
    public void fanModeHead(View v) {
        // Mode values 4, 2 and 1 match the keys updateModeBlow uses to highlight these three
        // buttons.
        setFanMode(0, 4);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_mode_foot)
    public void fanModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_vol_max)
    public void airVolUp(View v) {
        // Each click is one step. air_vol_max sends the add code and air_wind_min the subtract
        // code.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_wind_min)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick(R.id.air_left_temp_max)
    public void leftTempUp(View v) {
        // Area 2 with ch 1 or 0 steps the left side; the right-side handlers below use area 3.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_temp_min)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_temp_max)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_temp_min)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @OnClick(R.id.air_leftseat_blow)
    public void leftSeatCold(View v) {
        // Tapping a blow icon sends the cold key for seat 5 or 6, although the icon itself is
        // updated by updateSeatHeat under keys 2 and 3.
        setSeatCold(false, 5);
    }

    @OnClick(R.id.air_rightseat_blow)
    public void rightSeatCold(View v) {
        setSeatCold(false, 6);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeat(View v) {
        // The level argument repeats the key, but setSeatHeating ignores it.
        setSeatHeating(false, 5, 5);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeat(View v) {
        setSeatHeating(false, 6, 6);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 on the group 4, id 0 channel, the same channel setupVolBar uses for
            // absolute progress values; volUp sends -1 on it.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_home)
    @Override
    public void home(View v) {
        // Overridden only so the annotation can bind air_home to the inherited behaviour; back
        // below works the same way.
        super.home(v);
    }

    @OnClick(R.id.air_back)
    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * Created on the first dashboard open and reused after that, so onDashBoardClosed can cancel
     * hides that are still pending.
     */
    private Handler mHideHandler;
    @Override
    public void onDashBoardOpen() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // The hide runs 50 ms later, while onDashBoardClosed cancels a pending hide and shows the
        // buttons at once.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the back, home and open buttons in the header only; the content view is
                // left alone.
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView,
                        R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        // removeCallbacksAndMessages(null) drops every pending message. A close within 50 ms of an
        // open therefore cancels the hide, and the buttons stay visible.
        if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
        Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back,
                R.id.header_home, R.id.header_open);
    }

    @Override
    public void setupAirHeaderView(View headerview) {
        // Looks up header_open through the mAirHeaderView field rather than the headerview
        // argument, and dereferences the result directly. The field must already hold a header
        // containing that id before super runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // For these canbus ids the button hands off to com.valdetra.canbus instead of the local
                // dashboard. If that app is on top, one frame is sent unless mCarBack is set;
                // otherwise the enter.air broadcast is sent.
                switch (mCar.mCurrCanbus) {
                    case 393550:
                    case 459086:
                    case 590158:
                    case 1179982:
                    case 1245518:
                    case 1376590:
                    case 1442126:
                    case 1507662:
                    case 1573198:
                    case 1638734:
                    case 1704270:
                    case 3014990:

                        if (AirConsole.topApp().equals("com.valdetra.canbus")) {
                            if (!mCar.mCarBack) {
                                mTools.sendInt(0, 25, 4);
                            }
                        } else {
                            mContext.sendBroadcast(new Intent(
                                      "com.valdetra.canbus.enter.air"));
                        }
                        break;
                    default:
                        // Every other canbus id opens the local dashboard.
                        openDashBoard();
                        break;
                }
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(headerview);

    }

    @Override
    public void setAirContentView(View contentview) {

        // In the content view, header_open shows the close icon and closes the dashboard, the
        // opposite of its role in the header.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After the listeners are attached, asks for the group 7 state and the group 4, id 2
        // volume, so the handlers registered in addAction fill the new views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(contentview);

    }

    /**
     * The loop variable shadows the mAirHeaderView field, so each root given is searched in turn.
     * A null varargs array returns early.
     */
    void setupVolBar(View... roots) {
        if (roots == null) {
            return;
        }
        for (View mAirHeaderView : roots) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                    mAirHeaderView, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                    @Override
                    public void onVelocitySeekBarChanged(int progress) {
                        // Sends the bar's absolute progress on group 4, id 0, the channel that the
                        // vol_up and vol_down clicks also use.
                        mTools.sendInt(4, 0, progress);
                    }
                });
            }
        }
    }

    // Press the key, then release it after 200 ms
    protected void sendCmd(int cmd) {
        // The press frame is (7, C_CONTRAL, 0xAC, cmd), and the release frame below is the same
        // with 0 in place of the key code.
        mTools.sendInt(7, C_CONTRAL, 0xAC, cmd);
        // The release is posted to mHandler 200 ms later, so the caller returns right after the
        // press is sent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, C_CONTRAL, 0xAC, 0);
            }
        }, 200);
    }
}
