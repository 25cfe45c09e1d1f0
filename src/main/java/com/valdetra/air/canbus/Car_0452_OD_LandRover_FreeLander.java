/*
 * Drives the climate panel for one vehicle on top of the Air base class. Button clicks become
 * integer command codes that sendCmd forwards through mTools on module 7. Vehicle reports
 * registered in addAction come back through mCar as Car.Action callbacks that redraw the header
 * and content views. Command buttons redraw nothing themselves; the screen changes only when a
 * matching report arrives. Volume on module 4 is handled alongside: a seek bar sends levels out,
 * and a mute report animates the bars. Blow-target flags are kept in fields and packed into a
 * bitmask before each mode redraw.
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

public class Car_0452_OD_LandRover_FreeLander extends Air {
    /**
     * Command codes that sendCmd sends as its third value on module 7. Up and down are separate
     * codes, so each click sends one step rather than a target value.
     */
    private int C_AIR_POWER = 1; //power
    private int C_AUTO = 2; //auto
    private int C_FRONT_DEFOG = 3;// front defog
    private int C_REAR_DEFOG = 4;// rear defog

    private int C_DUAL = 8;//DUAL
    private int C_TEMP_LEFT_DOWN = 10;
    private int C_TEMP_LEFT_UP = 9;
    private int C_TEMP_RIGHT_DOWN = 12;// right temprature down
    private int C_TEMP_RIGHT_UP = 11;// right temprature up
    private int C_AIRVOL_DOWN = 21;// air volume down
    private int C_AIRVOL_UP = 20;// air volume up
    private int C_AC = 16;// ac
    private int C_CYCLE = 35;// cycle
    private int C_MODE = 17;

    public Car_0452_OD_LandRover_FreeLander(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean power) {
        // The on/off background is applied to any view type, but the text label is set only when
        // the view is a Button. updateWindLevel also calls this method, so a fan level of 0 shows
        // the power as off.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            // Button is a TextView subclass, so the cast below holds once the instanceof check
            // passes.
            int strid = power ? R.string.power_front_on : R.string.power_front_off;
            ((TextView) v).setText(strid);
        }
    }

    /**
     * Each update method looks up its views by id and skips any that are missing, so one
     * implementation serves every header and content layout chosen in headerLayoutId.
     */
    @Override
    public void updateSync(boolean sync) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(sync);
        }
    }

    @Override
    public void updateAuto(boolean auto) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(auto);
        }
    }

    @Override
    public void updateAcMax(boolean acmax) {
    }

    @Override
    public void updateRemoteState(boolean state) {
    }

    @Override
    public void updateAc(int on) {
        // Any positive value counts as on. The same state is mirrored to the button and to the
        // status indicator, in both the content view and the header view.
        View v;
        v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(on > 0);
        }
        // header
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(on > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only 1 selects the cycle views. A 0 leaves them unselected, and so does any other value,
        // such as the 2 that the cycle report passes for a non-1 reading.
        boolean bopen = false;
        switch (cycle) {
            case 0:
                bopen = false;
                break;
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

    public void updateModeBlowRear(int area, int level) {
        ImageView v;
        // The level is written to the rear mode drawable as given, without the table that
        // updateModeBlow_rear applies.
        v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int level) {
        // Only area 0, the front fan, is shown, and other areas are ignored. The level goes as
        // text to wind_vol in both views, to the volume bar, and as the image level of the header
        // icon.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
            // The power display follows the fan: level 0 shows power off, and any other level
            // shows it on.
            updatePower(level != 0);
        }
    }


    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean isOff, int area, int level) {
        // Area 3 picks the right seat. Every other area, including the 2 sent by the left-seat
        // report, falls through to the left seat. The level is used directly as the drawable
        // level.
        int viewid = R.id.air_left_sheating;
        if (area == 3) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean isOff, int area, boolean on) {
        // Area 1 is front and area 4 is rear, matching the areas that setDefogging uses and the
        // reports for items 15 and 16.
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
        // mPowerOn is passed, but power(boolean) does not read it and sends C_AIR_POWER, so every
        // click sends the same code.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        // auto(boolean) sends C_AUTO whatever the flag holds, so each click sends the same code.
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }


    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // Area 2 is the left seat and area 3 the right. setSeatHeating turns them into codes 13
        // and 14 and does not use the level.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }


    @OnClick(R.id.header_volumedown)
    public void volDown(View v) {
        // Volume steps go to module 4, item 0, with -2 for down and -1 for up. These share the
        // item with the plain levels that the seek bar sends. Nothing is sent while mTools is
        // null.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.header_volumeup)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void swithAc(int open) {
        // The given code is sent unchanged; the click handler passes C_AC.
        sendCmd(open);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(cycle);
    }

    @Override
    public void enableFanMode(int area, int mode) {
    }

    @OnClick(R.id.air_mode)
    public void AirMode(View v) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_dual)
    public void AirDual(View v) {
        sendCmd(C_DUAL);
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_voldown)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int action) {
        // Action 1 sends C_AIRVOL_UP and action 0 sends C_AIRVOL_DOWN. Any other action, or any
        // area other than 0, sends nothing. The auto flag is not used.
        if (area == 0) {
            if (action == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (action == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @OnClick(R.id.wind_left_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }


    @OnClick(R.id.wind_left_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.wind_right_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.wind_right_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int action) {
        // Area 2 is left and area 3 is right; action 1 raises and action 0 lowers, one command per
        // call. For example, leftTempDown gives area 2 and action 0, which sends C_TEMP_LEFT_DOWN,
        // code 10.
        if (2 == area) {
            if (action == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (action == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (action == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (action == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean isOff, int area, boolean on) {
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
    public void setDefogging(boolean isOff, int area, boolean on) {
        // The on flag is not used, so each front or rear click sends the same fixed code for its
        // area.
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Two system properties choose the header layout. A property that is not set reads as 0
        // and so takes the default branch.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform only UIId matters. On the old one, CustomerId is checked first and
        // takes precedence over UIId.
        if (AirConsole.IsNewPlatform()) {
            return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
        } else {
            return CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
        }
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0371_air_content_cyt_daqienuoji;
    }

    @Override
    public void addAction() {
        // Module 7 carries the climate items, and module 4 items 2 and 3 carry volume and mute.
        // Most handlers call JTools.check(data, 0) before reading data[0]. Depending on the
        // handler, super.action runs before or after the view update.
        int module = 7;
        // Item 13 is handled by auto_power, which comes from the base class.
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, (11), new Car.Action() { // ac
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateAc(data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(module, (12), new Car.Action() { // cycle
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // A reading of 1 is passed on as 1, and any other reading as 2, which
                    // updateCycle shows as not selected.
                    updateCycle(data[0] == 1 ? 1 : 2);
                }
                super.action(data);
            }
        });
        mCar.addAction(module, (16), new Car.Action() { // rear defog
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateDefrost(false, 4, data[0] == 1);
                }
                super.action(data);
            }
        });
        mCar.addAction(module, (14), new Car.Action() { // sync
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateSync(data[0] == 1);
                }
                super.action(data);
            }
        });
        mCar.addAction(module, (15), new Car.Action() { // front defog
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateDefrost(false, 1, data[0] == 1);
                }
                super.action(data);
            }
        });
        // Items 18, 19 and 20 each set one blow-target flag (4, 2 and 1 in that order) and redraw
        // the combined front mode.
        mCar.addAction(module, (18), new Car.Action() { // 单吹窗
            @Override
            public void action(int... data) {
                super.action(data);
                if (JTools.check(data, 0)) {
                    onSetSingleFanMode(4, data[0] == 1);
                }
            }
        });
        mCar.addAction(module, (19), new Car.Action() { // 单吹身
            @Override
            public void action(int... data) {
                super.action(data);
                if (JTools.check(data, 0)) {
                    onSetSingleFanMode(2, data[0] == 1);
                }
            }
        });
        mCar.addAction(module, (20), new Car.Action() { // 单吹脚
            @Override
            public void action(int... data) {
                super.action(data);
                if (JTools.check(data, 0)) {
                    onSetSingleFanMode(1, data[0] == 1);
                }
            }
        });
        mCar.addAction(module, (29), new Car.Action() { // left seat heat
            @Override
            public void action(int... data) {
                super.action(data);
                // data[0] is used directly as the drawable level of the seat icon.
                updateSeatHeat(false, 2, data[0]);
            }
        });
        mCar.addAction(module, (30), new Car.Action() { // right seat heat
            @Override
            public void action(int... data) {
                super.action(data);
                updateSeatHeat(false, 3, data[0]);
            }
        });
        mCar.addAction(module, (27), new Car.Action() { // left temp
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // getTempValues returns its input unchanged in every branch, so the raw
                    // reading reaches updateTemp, which reads it as half degrees Celsius.
                    updateTemp(false, 2, getTempValues(data[0]), 0);
                }
                super.action(data);
            }
        });
        mCar.addAction(module, (28), new Car.Action() { // right temp
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateTemp(false, 3, getTempValues(data[0]), 0);
                }
                super.action(data);
            }
        });
        // module 4
        mCar.addAction(4, (2), new Car.Action() { // vol
            public void action(int... data) {
                super.action(data);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Each bar is updated only when it shows a different value. Both numeric labels
                // are then set to the reported volume.
                if (mVolBar != null && data[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(data[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && data[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(data[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + data[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + data[0]);
                }
            }
        });
        mCar.addAction(4, (3), new Car.Action() {// mute
            public void action(int... data) {
                super.action(data);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the early return below, so CarPx3 sees it for
                // volume reports even when no seek bar exists.
                Utils.bMute = data[0] == 1;
                if (mVolBar == null && mVolBar1 == null) {
                    return;
                }
                if (JTools.check(data, 0)) {
                    // When muted, the bars animate from mCar.mCurrVol down to 0; when unmuted,
                    // from 0 back up. If mCurrVol is 0, both ends match and no animation runs.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        // A change of more than 2 takes 500 ms, and a smaller one 250 ms. For
                        // example, unmuting with mCurrVol at 10 runs from 0 to 10 over 500 ms.
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(
                                start, end);
                        animator.setDuration(duration);
                        // Every frame writes the same animated value to both bars and both labels,
                        // skipping any view that is missing.
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar != null) {
                                    mVolBar.setProgress(((Integer) (animation
                                            .getAnimatedValue())).intValue());
                                }
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress(((Integer) (animation
                                            .getAnimatedValue())).intValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText(""
                                            + ((Integer) animation
                                            .getAnimatedValue()));
                                }
                                if (mVol2 != null) {
                                    mVol2.setText(""
                                            + ((Integer) animation
                                            .getAnimatedValue()));
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
        mCar.addAction(module, (21), new Car.Action() { // front vol
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // The front fan report feeds updateWindLevel with area 0, which also drives
                    // the power display.
                    updateWindLevel(false, 0, data[0]);
                }
                super.action(data);
            }
        });
    }


    protected void updateBlowFace(boolean b) {
        Utils.setViewSelected(R.id.air_blowface, b, mAirContentView);

    }

    protected void updateRear(boolean b) {
        Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
    }

    protected void updateRearWindLevel(int level) {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_rearvol);
        if (airVolumeBar != null) {
            airVolumeBar.setVolume(level);
        }
    }


    protected void updateRearAuto(boolean auto) {
        Utils.setViewSelected(R.id.air_rear_auto, auto, mAirContentView);
    }


    /**
     * The rear blow flags persist between reports, so updateRearMode can combine foot and body
     * while each report changes only its own flag.
     */
    boolean bRearFoot = false;

    protected void updateRearBlowFoot(boolean on) {
        bRearFoot = on;
        updateRearMode();
    }

    boolean bRearBody = false;

    protected void updateRearBlowBody(boolean on) {
        bRearBody = on;
        updateRearMode();
    }

    private void updateRearMode() {
        // Body with foot gives drawable level 4, body alone 5, foot alone 3, and neither 0. These
        // match the front table for the same targets.
        int level = 0;
        if (bRearBody) {
            level = bRearFoot ? 4 : 5;
        } else if (bRearFoot) {
            level = 3;
        }
        ImageView v;
        v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    protected void updateRearPower(boolean power) {
        // Works like updatePower, but for air_power_back and the rear on/off strings.
        Utils.setViewBackground(mAirContentView, R.id.air_power_back, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
        if (v != null && v instanceof Button) {
            int strid = power ? R.string.power_back_on : R.string.power_back_off;
            ((TextView) v).setText(strid);
        }
    }

    protected void updateRearTemp(int value, int format) {
        String tempStr;
        // The value is in tenths of a degree, with -1, -2 and -3 as the no-reading, low and high
        // markers.
        if (value == -2) {
            tempStr = "LOW";
        } else if (value == -3) {
            tempStr = "HIGH";
        } else if (value == -1) {
            tempStr = "NO";
        } else {
            // For example, 215 becomes 21.5. With format 1, it is converted through
            // Utils.convertDegree2Fahr and shown with the Fahrenheit sign.
            float temp = (float) (((float) value) / 10.0F);
            if (format == 1) {
                temp = Utils.convertDegree2Fahr(temp);
            }
            tempStr = temp + (format == 1 ? "\u2109" : "\u2103");
        }
        Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr,
                new View[]{mAirHeaderView, mAirContentView});
    }


    private int getMode() {
        // The front flags are packed as window 4, body 2 and foot 1, so body and foot together
        // give 3.
        int mode = 0;
        mode |= win ? 0x4 : 0;
        mode |= body ? 0x2 : 0;
        mode |= foot ? 0x1 : 0;
        return mode;
    }

    boolean mode;
    /**
     * Front blow-target flags. Each report changes one of them, and the mode is rebuilt from all
     * of them.
     */
    boolean foot;
    boolean win;
    boolean body;

    public void onSetSingleFanMode(int blowTo, boolean on) {
        // A blowTo value other than 1, 2 or 4 changes no flag but still triggers a redraw with the
        // current mask.
        switch (blowTo) {
            case 1:
                foot = on;
                break;
            case 2:
                body = on;
                break;
            case 4:
                win = on;
                break;
        }
        updateModeBlow(0, getMode());

    }

    @Override
    public void updateModeBlow(int area, int level) {
        ImageView v;
        int height = 0;
        // Maps the 3-bit mask to the fan-mode drawable level. For example, window with foot (4 | 1
        // = 5) gives level 8, while mask 0 or any value above 7 gives 0.
        switch (level) {
            case 1:
                height = 3;
                break;
            case 2:
                height = 5;
                break;
            case 3:
                height = 4;
                break;
            case 4:
                height = 7;
                break;
            case 5:
                height = 8;
                break;
            case 6:
                height = 6;
                break;
            case 7:
                height = 9;
                break;
        }

        v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (v != null) {
            v.setImageLevel(height);
        }

    }

    private int getMode_rear() {
        // Same packing as getMode, but over the rear flags, which are kept apart from the front
        // ones.
        int mode = 0;
        mode |= win_rear ? 0x4 : 0;
        mode |= body_rear ? 0x2 : 0;
        mode |= foot_rear ? 0x1 : 0;
        return mode;
    }

    boolean mode_rear;
    boolean foot_rear;
    boolean win_rear;
    boolean body_rear;

    public void onSetSingleFanMode_Rear(int blowTo, boolean on) {
        switch (blowTo) {
            case 1:
                foot_rear = on;
                break;
            case 2:
                body_rear = on;
                break;
            case 4:
                win_rear = on;
                break;
        }
        updateModeBlow_rear(0, getMode_rear());

    }

    public void updateModeBlow_rear(int area, int level) {
        ImageView v;
        int height = 0;
        // Same table as updateModeBlow, applied to the rear mode image.
        switch (level) {
            case 1:
                height = 3;
                break;
            case 2:
                height = 5;
                break;
            case 3:
                height = 4;
                break;
            case 4:
                height = 7;
                break;
            case 5:
                height = 8;
                break;
            case 6:
                height = 6;
                break;
            case 7:
                height = 9;
                break;
        }

        v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
            v.setImageLevel(height);
        }

    }


    public int getTempValues(int value) {
        // Each branch assigns the value it tests, so the result always equals the input.
        int level = value;
        if (value == -2) {
            level = -2;
        } else if (value == -3) {
            level = -3;
        } else if (value == -1) {
            level = -1;
        }
        return level;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        // The unit comes from a system property, not from the format argument, which is not used.
        // A property value of 1 selects Fahrenheit.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr;
        // The reading counts half degrees Celsius. 16 and 80 are shown as LO and HI, and -1 as NO.
        if (arg == -1) {// null
            tempStr = "NO";
        } else if (arg == 16) {//lo
            tempStr = "LO";
        } else if (arg == 80) {//hi
            tempStr = "HI";
        } else if (TempUnit == 1) {
            // Integer arithmetic truncates: 44 (22.0 degrees Celsius) gives 396 / 10 + 32 = 71.
            int f = arg * 9 / 10 + 32;
            tempStr = f + "\u2109";
        } else {
            // For example, 45 is shown as 22.5 followed by the Celsius sign.
            float temp = (float) ((float) arg / 2.0f);
            tempStr = temp + "\u2103";
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,
                mAirContentView});

    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }


    protected void sendCmd(int cmdCode) {
        // Every climate command goes to module 7 with the code as the third value. The middle
        // value is 99 only when mCar.mCurrCanbus equals 0x99003D, and 0 otherwise. Nothing is sent
        // while mTools is null.
        if (mTools != null) {
            if (mCar.mCurrCanbus == 0x99003D) {
                mTools.sendInt(7, 99, cmdCode);
            } else {
                mTools.sendInt(7, 0, cmdCode);
            }

        }
    }

    @Override
    public void setupAirHeaderView(View view) {
        // header_open is used without a null check, so every header layout must contain it. Here
        // it opens the dashboard, while the content view's copy closes it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {
        // The content view reuses header_open, giving it the close icon and a closeDashBoard
        // click.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Requests a refresh for module 7 and for module 4 item 2, the numbers that the actions in
        // addAction are registered on, before the super method runs.
        mCar.refreshConsole(7);// refresh inform

        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    void setupVolBar(View... roots) {
        // A null root array is ignored, and roots without a car_vol_seekbar are skipped. Each bar
        // found sends its progress to module 4, item 0.
        if (roots == null) return;
        for (View root : roots) {
            final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                    @Override
                    public void onVelocitySeekBarChanged(int progress) {
                        Log.e("demo", "onVelocitySeekBarChanged progress = " + progress);
                        mTools.sendInt(4, 0, progress);
                    }
                });
            }
        }
    }

    @Override
    public void setSeatHeating(boolean on_off, int area, int level) {
        // Area 2 sends 13 and area 3 sends 14. on_off and level are not used, so each call sends
        // the same code for that seat.
        if (2 == area) {
            sendCmd(13);
        } else if (3 == area) {
            sendCmd(14);
        }
    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }
}
