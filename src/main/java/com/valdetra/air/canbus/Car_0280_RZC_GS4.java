/*
 * Drives a car climate panel: it shows states reported over the car bus and turns button presses
 * into key commands. addAction registers callbacks on mCar keyed by module and item id, and these
 * call the update methods, which set selection, image levels and text in both the header view and
 * the content view. Clicks reach the set methods through @OnClick handlers, and each command ends
 * in sendCmd, which sends a key press and, through mHandler, a release. The win, body and foot
 * flags are shared state, updated one report at a time and combined by getMode into a single mode
 * value. When the content view is set up, mCar is asked to refresh module 7 and volume item 2 of
 * module 4.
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

public class Car_0280_RZC_GS4 extends Air {

    public static final int C_AIRSET = 2;
    /**
     * Sentinel temperature values that updateTemp shows as HIGH, LOW or NONE instead of a number.
     */
    private static final int TEMPERATURE_HIGH = -3;
    private static final int TEMPERATURE_LOW = -2;
    private static final int TEMPERATURE_NONE = -1;

    /**
     * Key codes passed as the third argument of mTools.sendInt(7, 1, cmd, state) by sendCmd; each
     * is sent as a press followed by a release.
     */
    int C_AIR_POWER = 0x01;

    int C_TEMP_LEFT_DOWN = 0x0E;
    int C_TEMP_LEFT_UP = 0x0D;
    int C_TEMP_RIGHT_DOWN = 0x10;
    int C_TEMP_RIGHT_UP = 0x0F;

    int C_AIRVOL_UP = 0x0A;
    int C_AIRVOL_DOWN = 0x09;
    int C_SYNC = 0x10;
    int C_FRONT_DEFOG = 0x13;
    int C_REAR_DEFOG = 0x14;
    int C_AUTO = 0x15;
    int C_AC = 0x17;
    int C_CYCLE = 0x19;
    int C_CYCLE_IN = 0x22;
    int C_CYCLE_OUT = 0x23;
    int C_MODE = 0x24;

    int C_SEAT_LEFT = 0x16;
    int C_SEAT_RIGHT = 0x17;

    int CMD_TYPE = 2;

    /**
     * When true, the right zone mirrors the left: right temperature presses send the left codes,
     * and a left temperature report also updates the right label.
     */
    boolean bSingleTemp = false;
    /**
     * Unit flag for temperature text: 1 selects Fahrenheit and anything else Celsius;
     * updateTempUnit sets it and the item 27 and 28 handlers pass it on.
     */
    int tempUnit = 0;
    /**
     * Latest window, body and foot airflow flags from the car; each report changes one of them and
     * redraws the combined mode through getMode.
     */
    boolean body, foot, win;

    public Car_0280_RZC_GS4(Context context, Car car) {
        super(context, car);
    }

    /**
     * Swaps the power button background and, when the view is a Button, its label; updateWindLevel
     * calls this, so a fan level of 0 shows the system as off.
     */
    @Override
    public void updatePower(boolean power) {
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = R.string.air_power_off;
            if (power) {
                i = R.string.air_power_on;
            }
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean bopen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(bopen);
        }
    }

    @Override
    public void updateAuto(boolean bopen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(bopen);
        }
    }

    @Override
    public void updateAcMax(boolean bopen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(bopen);
        }
    }

    @Override
    public void updateRemoteState(boolean isOpen) {
    }

    /**
     * Any positive value counts as on, and the state is mirrored onto both the A/C button and the
     * status indicator in both the header and the content view.
     */
    @Override
    public void updateAc(int open) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(open > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(open > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(open > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(open > 0);
        }
    }

    /**
     * Only a value of 1 selects the outside button and deselects the cycle and inside buttons; any
     * other value, e.g. 0, does the reverse.
     */
    @Override
    public void updateCycle(int typeCycle) {
        boolean bopen = false;
        switch (typeCycle) {
            case 1:
                bopen = true;
                break;

            default:
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, !bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, !bopen, mAirHeaderView);
        Utils.setViewSelected(R.id.air_cycle_in, !bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle_out, bopen, mAirContentView);
    }

    /**
     * Maps the mode value from getMode to a drawable level, e.g. foot only (1) gives level 3, body
     * only (2) gives level 5, and window plus foot (5) gives level 8; 0 or any value above 7
     * leaves level 0.
     */
    @Override
    public void updateModeBlow(int area, int value) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        boolean bWindow = false;
        switch (value) {
            case 1:
                level = 3;
                break;
            case 2:
                level = 5;
                break;
            case 3:
                level = 4;
                break;
            case 4://风挡
                level = 7;
                bWindow = true;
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
            v.setImageLevel(level);
        }
        // The front defog button follows the mode: only the pure window value 4 selects it, and
        // every other value clears it.
        updateDefrost(false, 1, bWindow);
    }

    @Override
    public void updateWindLevel(boolean isAuto, int area, int windLevel) {
        // Only area 0 is handled; the fan level sets the power state, the number text in both
        // views, the volume bar and the header image level.
        if (area == 0) {
            updatePower(windLevel != 0);
            Utils.setTextViewSrc(R.id.wind_vol, windLevel + "", mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(windLevel);

            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(windLevel);
            }
        }
    }

    @Override
    public void updateQualitySensor(int state, int value) {
    }

    /**
     * Area 3 is the right seat and every other area falls back to the left; the level goes to the
     * view's drawable rather than through setImageLevel.
     */
    @Override
    public void updateSeatHeat(boolean isAuto, int area, int level) {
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
    public void updateDefrost(boolean isAuto, int area, boolean on) {
        // Only areas 1 (front) and 4 (rear) map to a view; any other area keeps the id at -1,
        // which is View.NO_ID.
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
    public void updateMaxFront(boolean bopen) {
    }

    @Override
    public void updateRearLock(boolean bopen) {
    }

    /**
     * Uses the same area rule as updateSeatHeat, with 3 for the right seat and anything else for
     * the left, and shows type as the image level.
     */
    public void onSeatBlow(int area, int type) {
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setImageLevel(type);
        }
    }

    @Override
    @OnClick(R.id.air_home)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.air_back)
    public void back(View view) {
        super.back(view);
    }

    /**
     * power(boolean) sends the same key whatever its argument, so each click acts as a toggle.
     */
    @OnClick(R.id.air_power)
    public void power(View view) {
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View view) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View view) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View view) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_cycle_in)
    public void cycleIn(View view) {
        setAirCycle(C_CYCLE_IN);
    }

    @OnClick(R.id.air_cycle_out)
    public void cycleOut(View view) {
        setAirCycle(C_CYCLE_OUT);
    }

    @OnClick(R.id.air_mode_up)
    public void AirModeUp(View view) {
        setAirModeUp();
    }

    @OnClick(R.id.air_mode_down)
    public void AirModeDown(View view) {
        setAirModeDown();
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View view) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View view) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Uses the same module 4 channel 0 that the seek bar in setupVolBar uses for absolute progress
     * values.
     */
    @OnClick(R.id.id_main_vol_down)
    public void volDown(View view) {
        if (null != mTools) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_main_vol_up)
    public void volUp(View view) {
        if (null != mTools) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View view) {
        acMax(false);
    }

    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean start) {
    }

    @Override
    public void swithAc(int on) {
        sendCmd(on);
    }

    /**
     * The cycle type itself is sent as the key code, so callers pass C_CYCLE, C_CYCLE_IN or
     * C_CYCLE_OUT rather than a state.
     */
    @Override
    public void setAirCycle(int typeCycle) {
        sendCmd(typeCycle);
    }

    public void setAirModeUp() {
    }

    public void setAirModeDown() {
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    /**
     * Both the panel click and setFanMode send the same mode key, so the wind argument does not
     * change what is sent.
     */
    @OnClick(R.id.air_panel)
    public void AirMode(View view) {
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int wind) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {
        setAirVolume(false, 0, 0);
    }

    /**
     * level is a direction, not a target: 1 sends fan up and 0 sends fan down; other levels, and
     * any area other than 0, send nothing.
     */
    @Override
    public void setAirVolume(boolean auto, int area, int level) {
        if (area == 0) {
            if (level == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (level == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int state, int value) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean bopen) {
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View view) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View view) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View view) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View view) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * arg is a direction, with 1 for up and 0 for down; area 2 is left and area 3 is right. With
     * bSingleTemp set, a right press recurses once as area 2 and sends the left code; other areas
     * are ignored.
     */
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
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
    public void frontDefog(View view) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
        setDefogging(false, 4, true);
    }

    /**
     * bopen is not used: each call sends the toggle key for the area, and the button changes only
     * when the car reports back (item 16 for rear, the window mode for front).
     */
    @Override
    public void setDefogging(boolean auto, int area, boolean bopen) {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    /**
     * Chooses the header layout from the platform check and two system properties, each of which
     * defaults to 0 when unset; on the new platform only the UI id matters, and on the old one the
     * manufacturer id is checked before the UI id.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
    }

    /**
     * Uses the alternate content layout only when the car's current canbus id equals 0x60118.
     */
    @Override
    public int contentLayoutid() {
        int layid = R.layout.car_0280_air_content_bnr_gs4;
        if (this.mCar.mCurrCanbus == 0x60118) {
            layid = R.layout.car_0280_air_content_bnr_gs4_high;
        }
        return layid;
    }


    /**
     * Callbacks on module 7 feed the climate views, and items 2 and 3 of module 4 feed the volume
     * bars and the mute animation; items 10, 13 and 14 reuse handler objects from the base class.
     */
    @Override
    public void addAction() {
        final int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... nums) {
                // The update runs only when JTools.check(nums, 0) passes, while super.action(nums)
                // runs in every case afterwards.
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateAc(nums[0]);
                }
                super.action(nums);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... nums) {
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateCycle(nums[0]);
                }
                super.action(nums);
            }
        });
        // Item 27 is the left temperature; when bSingleTemp is set, the same value is also written
        // to the right label.
        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... nums) {
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateTemp(false, 2,
                            nums[0], Car_0280_RZC_GS4.this.tempUnit);
                    if (Car_0280_RZC_GS4.this.bSingleTemp) {
                        Car_0280_RZC_GS4.this.updateTemp(false,
                                3, nums[0],
                                Car_0280_RZC_GS4.this.tempUnit);
                    }
                }
                super.action(nums);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... nums) {
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateTemp(false,
                            3, nums[0],
                            Car_0280_RZC_GS4.this.tempUnit);
                }
                super.action(nums);
            }
        });

        // Items 20, 18 and 65 each set one airflow flag (1 means on), and the mode icon is then
        // redrawn from all three flags.
        mCar.addAction(module, 20, new Car.Action() {

            @Override
            public void action(int... nums) {
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateFoot(nums[0] == 1);
                }
                super.action(nums);
            }
        });

        mCar.addAction(module, 18, new Car.Action() {

            @Override
            public void action(int... nums) {
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateBody(nums[0] == 1);
                }
                super.action(nums);
            }
        });
        mCar.addAction(module, 53, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                Car_0280_RZC_GS4.this.updateAcMax(nums[0] == 1);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                Car_0280_RZC_GS4.this.updateWindow(nums[0] == 1);
            }
        });

        // Item 16 drives only the rear defog button; the front defog button follows the airflow
        // mode in updateModeBlow.
        mCar.addAction(module, 16, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                Car_0280_RZC_GS4.this.updateDefrost(false, 4, nums[0] == 1);
            }
        });

        // Items 29 and 30 carry the left (area 2) and right (area 3) seat heat levels.
        mCar.addAction(module, 29, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                Car_0280_RZC_GS4.this.updateSeatHeat(false, 2, nums[0]);
            }
        });

        mCar.addAction(module, 30, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                Car_0280_RZC_GS4.this.updateSeatHeat(false, 3, nums[0]);
            }
        });

        // Item 21 is the fan level; a value of 0 also shows the system as off through updatePower.
        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... nums) {
                if (JTools.check(nums, 0)) {
                    Car_0280_RZC_GS4.this.updateWindLevel(false, 0, nums[0]);
                }
                super.action(nums);
            }
        });

        // Item 2 of module 4 is the volume: each seek bar is set only when its progress differs,
        // and both labels show the number.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && nums[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(nums[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && nums[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(nums[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(nums[0] + "");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(nums[0] + "");
                }
            }
        });

        // Item 3 is the mute flag: a value of 1 is stored in Utils.bMute as muted, and the bars
        // and labels animate between mCar.mCurrVol and 0 instead of jumping.
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... nums) {
                super.action(nums);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Utils.bMute = nums[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(nums, 0)) {
                        // Muting runs from the current volume down to 0 and unmuting runs from 0
                        // back up, e.g. with volume 10 a mute animates from 10 to 0.
                        int start = Utils.bMute == true ? Car_0280_RZC_GS4.this.mCar.mCurrVol : 0;
                        int end = Utils.bMute == true ? 0 : Car_0280_RZC_GS4.this.mCar.mCurrVol;
                        // Equal ends, such as a volume already at 0, skip the animation; the
                        // duration is 250 ms, doubled to 500 ms when the jump is larger than 2, as
                        // in 10 to 0.
                        if (start != end) {
                            int time = 250;
                            if (Math.abs(start - end) > 2) {
                                time *= 2;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(time);
                            // Each frame writes the same animated value to whichever of the four
                            // views were found before the animator started.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText(
                                                (Integer) animation.getAnimatedValue() + "");
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText(
                                                (Integer) animation.getAnimatedValue() + "");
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

    /**
     * Packs the flags into a bit mask with window as 4, body as 2 and foot as 1; e.g. body plus
     * foot gives 3, which updateModeBlow maps to level 4.
     */
    private int getMode() {
        int i = 0;
        i = win ? 4 : 0;
        i = i | (body ? 2 : 0);
        i = i | (foot ? 1 : 0);
        return i;
    }

    /**
     * Each of these setters changes one flag and recomputes the whole mode, so reports for
     * different items can arrive in any order.
     */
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

    /**
     * Any unit other than 1 falls back to 0, which is Celsius.
     */
    public void updateTempUnit(int unit) {
        if (unit == 1) {
            tempUnit = 1;
        } else {
            tempUnit = 0;
        }

    }

    /**
     * Values are in hundredths of a degree, so 2250 with unit 0 shows as 22.5℃. The three negative
     * sentinels are checked first so they never show as numbers; area 3 targets the right label
     * and any other area the left.
     */
    @Override
    public void updateTemp(boolean isAuto, int area, int temperature, int unit) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr;
        if (temperature == TEMPERATURE_LOW) {
            tempStr = "LOW";
        } else if (temperature == TEMPERATURE_HIGH) {
            tempStr = "HIGH";
        } else if (temperature == TEMPERATURE_NONE) {
            tempStr = "NONE";
        } else {
            tempStr = (temperature * 0.01f) + (unit == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
    }

    /**
     * Sync and auto send toggle keys, and their boolean argument is not used.
     */
    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // Presses the key, then releases it 100 ms later
    protected void sendCmd(final int cmd) {
        // Nothing is sent while mTools is null; because the release is posted to mHandler, a
        // second call within 100 ms sends its press before the first release.
        if (null != mTools) {
            mTools.sendInt(7, 1, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 1, cmd, 0);
                }
            }, 100);
        }
    }

    /**
     * The header's open button opens the dashboard, and the header seek bar gets its listener
     * before the base class setup runs.
     */
    @Override
    public void setupAirHeaderView(View contentView) {
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Car_0280_RZC_GS4.this.openDashBoard();
            }
        });

        setupVolBar(mAirHeaderView);

        super.setupAirHeaderView(contentView);
    }

    /**
     * In the content view, the same header_open id shows a close icon and closes the dashboard;
     * after the seek bar is wired, mCar is asked to refresh module 7 and item 2 of module 4, the
     * ids that addAction listens on.
     */
    @Override
    public void setAirContentView(View contentView) {

        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Car_0280_RZC_GS4.this.closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);

        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(contentView);
    }

    /**
     * In each given view that has a VelocitySeekBar, the bar's progress is sent as an absolute
     * volume on module 4 channel 0; views without one are skipped.
     */
    void setupVolBar(View... contentViews) {
        if (contentViews != null) {
            for (View v : contentViews) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            Car_0280_RZC_GS4.this.mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setSeatHeating(boolean isAuto, int area, int level) {
    }
}
