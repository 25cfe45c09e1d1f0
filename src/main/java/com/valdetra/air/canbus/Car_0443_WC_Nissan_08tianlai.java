/*
 * Drives a climate-control panel and a main-volume bar for one car model, on top of the Air
 * console base class. Button clicks map to numeric commands that sendCmd emits on channel 7 as a
 * press, followed 200 ms later by a release. The same code goes out whatever the current state,
 * and the views change only when the car reports back. Status flows the other way: addAction
 * registers callbacks with mCar keyed by module 7 (climate) and module 4 (volume), and each
 * callback feeds an update method that repaints views in both mAirHeaderView and mAirContentView.
 * The foot, body and window flags are shared state: separate status items set them, and getMode
 * folds them into one mask for the airflow icon.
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

public class Car_0443_WC_Nissan_08tianlai extends Air{
    
    

    public Car_0443_WC_Nissan_08tianlai(Context context, Car iCar) {
        super(context, iCar);
    }
    /**
     * Command codes passed to sendCmd as the third sendInt argument; the values are not contiguous
     * (sync is 41, mode is 21), so each must match the code the car expects rather than a position
     * in a list.
     */
    int C_AIR_POWER = 1;
    int C_AC = 2;
    int C_SYNC = 41;
    int C_AUTO = 4;
    int C_FRONT_DEFOG = 5;
    int C_REAR_DEFOG = 6;
    int C_CYCLE = 7;
    int C_MODE = 21;
    int C_AIRVOL_UP = 11;
    int C_AIRVOL_DOWN = 12;
    int C_TEMP_LEFT_UP = 13;
    int C_TEMP_LEFT_DOWN = 14;
    int C_TEMP_RIGHT_UP = 15;
    int C_TEMP_RIGHT_DOWN = 16;

    // Command:
    // power 1
    // ac 2
    // sync 41
    // auto 4
    // front_defog 5
    // behend_defog 6
    // cycle 7
    // mode 21
    // temp up left 13
    // temp down left 14
    // temp up right 15
    // temp down right 16
    // vol up 11
    // vol down 12

    @Override
    public void updatePower(boolean on) {
        // Power is shown three ways at once: the background drawable, the selected state, and,
        // only when the view is a Button, its on/off label text.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on?R.drawable.d_content_power_on:R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            v.setSelected(on);
            if (v instanceof Button) {
                ((Button) v).setText(on ? R.string.air_power_on :R.string.air_power_off);
            }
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
    public void updateAc(int value) {

        // An AC value above zero counts as on. Both the air_ac button and the ac_status indicator
        // are updated in both the content and the header view, so either layout can carry either
        // widget.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(value > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
    }

    @Override
    public void updateCycle(int state) {
        // Only state 1 marks recirculation as selected; 0, 2 or any other value leaves the cycle
        // button unselected in both views.
        boolean bOpen = false;
        switch (state) {
            case 1:
                bOpen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }
    /**
     * Last reported open/closed state of each outlet, written by onSetSingleFanMode and read by
     * getMode; they start false, so the icon shows level 0 until a status arrives.
     */
    boolean foot, body, win, mode;

    /**
     * Builds a 3-bit mask with window as 4, body as 2 and foot as 1. For example, body and foot
     * open with the window closed gives 2|1 = 3.
     */
    private int getMode() {
        return (win ? 4 : 0) | (body ? 2 : 0) | (foot ? 1 : 0);
    }

    /**
     * Each call changes one outlet flag and then repaints the icon from all three flags, so
     * separate status messages combine. An area other than 1, 2 or 4 changes no flag but still
     * triggers a repaint.
     */
    public void onSetSingleFanMode(int area, boolean enable) {
        switch (area) {
            case 1://脚
                foot = enable;
                break;
            case 2://身体
                body = enable;
                break;
            case 4://头
                win = enable;
                break;
        }
        updateModeBlow(0,getMode());
    }

    @Override
    public void updateModeBlow(int index, int mode) {
        // The index argument is ignored; the mask alone picks the drawable level of air_fan_mode.
        // Mask 0, or any value above 7, leaves level at 0.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        switch (mode) {
            case 0x1:// 脚
                level = 3;
                break;
            case 0x2:// 身体
                level = 5;
                break;
            // Worked example: body plus foot is mask 3 and shows level 4; window plus body plus
            // foot is mask 7 and shows level 9.
            case 0x3:// 身体_脚
                level = 4;
                break;
            case 0x4:// 风挡
                level = 7;
                break;
            case 0x5:// 车头_脚
                level = 8;
                break;
            case 0x6:// 车头_身体
                level = 6;
                break;
            case 0x7:// 车头_身体_脚
                level = 9;
                break;
        }
        if (v != null) {
            v.setImageLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean isEachOther, int index, int level) {
        // Only zone 0 is handled. The fan level is written as text to wind_vol in both views, to
        // the AirVolumeBar in the content view, and as an image level in the header.
        if (index == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
            // The power display follows the fan: level 0 shows power off and any non-zero level
            // shows power on, so no separate power status is needed to keep it in step.
            updatePower(level == 0?false:true);
        }
    }

    @Override
    public void updateQualitySensor(int index, int status) {
    }

    @Override
    public void updateSeatHeat(boolean isEachOther, int index, int level) {
        // Index 3 selects the right seat; every other index, including 2, paints the left seat
        // icon through its drawable level.
        int id = R.id.air_left_sheating;
        if (3 == index) {
            id = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, id);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean isEachOther, int index, boolean enable) {
        // Index 1 is the front screen and 4 the rear; any other index keeps -1 instead of a view
        // id.
        int id = -1;
        if (index == 1) {// front
            id = R.id.air_front_defog;
        } else if (index == 4) {// rear
            id = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, id);
        if (v != null) {
            v.setSelected(enable);
        }
        v = Utils.findViewById(mAirHeaderView, id);
        if (v != null) {
            v.setSelected(enable);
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
        // The current mPowerOn value is passed, but power(boolean) ignores it and always sends
        // C_AIR_POWER.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores its parameter and sends C_AC itself; passing C_AC here has no further
        // effect.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        // The false argument is ignored; sync(boolean) sends C_SYNC on every press.
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // setAirCycle ignores the value passed and always sends C_CYCLE.
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 0x02, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 0x03, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.car__vol_down_head)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 for volume down and -1 for volume up on channel 4 with second argument 0,
            // the same first two arguments setupVolBar uses to send seek bar progress.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car__vol_up_head)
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
        // Each press sends the same power code, so pressing twice sends it twice; the button state
        // is repainted only from incoming power status.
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
    public void enableFanMode(int index, int mode) {

    }

    @OnClick(R.id.air_mode_head)
    public void AirModeHead(View v) {
        setFanMode(0, 0x04);
    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        setFanMode(0, 0x02);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 0x01);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 0x03);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 0x11);
    }

    @OnClick(R.id.air_set_mode)
    public void AirSetMode(View v) {
        // Sends the single mode command; the resulting airflow comes back through status items 18,
        // 19 and 20 and repaints the icon via onSetSingleFanMode.
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int index, int mode) {
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 0x01);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0x00);
    }

    @Override
    public void setAirVolume(boolean isEachOther, int index, int direction) {
        // Only zone 0 is handled. Direction 0x01 steps the fan up and 0x00 down; any other
        // direction sends nothing.
        if (index == 0) {
            if (direction == 0x01) {
                sendCmd(C_AIRVOL_UP);
            } else if (direction == 0x00) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int index, int status) {

    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 0x02, 0x01);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 0x02, 0x00);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 0x03, 0x01);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 0x03, 0x00);
    }
    // 温度增减 ，参数：0x01（增加）； 0x00（减少）

    @Override
    public void setAreaTemperature(boolean isEachOther, int index, int direction) {
        // Zone 0x02 is the left side and 0x03 the right, matching the indices the temperature
        // buttons pass. Other zones or directions send nothing.
        if (0x02 == index) {
            if (direction == 0x01) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (direction == 0x00) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (0x03 == index) {
            if (direction == 0x01) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (direction == 0x00) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean isEachOther, int index, int value) {

    }

    @Override
    public void setSeatVentilation(boolean isEachOther, int index, boolean enable) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 0x01, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 0x04, true);
    }

    @Override
    public void setDefogging(boolean isEachOther, int index, boolean enable) {
        // The enable flag is ignored: front and rear each send one fixed command, so every press
        // sends the same code regardless of the current defrost state.
        if (index == 0x01) {// front
            sendCmd(C_FRONT_DEFOG);
        } else if (index == 0x04) {// rear
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On the older platform that falls through to the
        // plain car_air_header_dj_ats layout, and on the new platform to the 7870 layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform only the UI id matters. On the older one the manufacturer id is
        // checked before the UI id, so manufacturer 86 wins even when the UI id is 198.
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                        : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                                : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return  R.layout.car_0101_air_content_wc_qijun_zidong;
    }

    @Override
    public void addAction() {
        // Climate status arrives on module 7. Items 10, 13 and 14 reuse handlers held by the base
        // class, while the rest are built here.
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... values) {
                // JTools.check guards the read of values[0], so an empty update still reaches
                // super.action but repaints nothing.
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle(values[0]);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Item 27 is the left zone (index 2) and item 28 the right (index 3), matching
                    // how updateTemp picks its view.
                    updateTemp(false, 2, getTempValues(values[0]), 0);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateTemp(false, 3, getTempValues(values[0]), 0);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                if (JTools.check(values, 0)) {
                    // Items 19, 20 and 18 report body, foot and window outlets one at a time, each
                    // as 0x01 for open. Outlet states build up in the shared flags across calls.
                    onSetSingleFanMode(2, values[0] == 0x01);
                }
            }
            

        });
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                if (JTools.check(values, 0)) {
                    onSetSingleFanMode(1, values[0] == 0x01);
                }
            }
            

        });
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    onSetSingleFanMode(4, values[0] == 0x01);
                }
                super.action(values);
            }
            

        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                // Item 16 is rear defrost (index 4) and item 15 front defrost (index 1); a value
                // of exactly 1 means on.
                updateDefrost(false, 4, values[0] == 1);
            }
            

        });
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateDefrost(false, 1, values[0] == 1);
            }
            

        });
        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            }
        });
        // Module 4 item 2 carries the main volume level. Each seek bar is only written when its
        // progress differs, and both text labels are always rewritten.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (params[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(params[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(params[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(params[0] + "");
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                // Item 3 carries the mute flag, with 1 meaning muted, and Utils.bMute is updated
                // even when no seek bar is present.
                Utils.bMute = (params[0] == 1);
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
                        // up. For example, a current volume of 10 gives a 10-to-0 animation
                        // lasting 500 ms because the span exceeds 2, while a volume of 2 gives 250
                        // ms. With a current volume of 0, start equals end and nothing animates.
                        final int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator anim = ValueAnimator.ofInt(start, end);
                            anim.setDuration(duration);
                            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Both seek bars and both labels are driven from the same
                                    // animated value, so header and content stay in step for every
                                    // frame.
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText((Integer) animation.getAnimatedValue() + "");
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText((Integer) animation.getAnimatedValue() + "");
                                    }
                                }

                            });
                            anim.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns its input unchanged: -2 and -3 map to themselves and every other value falls
     * through, so those codes reach updateTemp as they arrived.
     */
    public int getTempValues(int value) {
        int tempValue = value;
        switch (value) {
            case -2:
                tempValue = -2;
                break;
            case -3:
                tempValue = -3;
                break;
        }
        return tempValue;
    }

    @Override
    public void updateTemp(boolean isEachOther, int index, int temp, int unit) {
        // Index 3 writes the right-zone label; any other index writes the left one.
        int id = R.id.left_temp;
        if (3 == index) {// right
            id = R.id.right_temp;
        }
        String tempStr = "";
        switch (temp) {
            case -2:
                tempStr = "LOW";
                break;
            case -3:
                tempStr = "HIGH";
                break;
            default:
                // Other values are half-degree steps: 45 becomes 22.5 followed by the Celsius
                // sign, and unit 1 switches the suffix to Fahrenheit without converting the
                // number.
                tempStr = temp / 2f + (unit == 1 ? "℉" : "℃");
                break;
        }
        Utils.setTextViewSrc(id, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
    }

    public void airMax(boolean on) {

    }

    @Override
    public void sync(boolean on) {
        // Like auto below, the argument is ignored and the same command goes out on each call.
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // Sends the command as pressed, then released after 200 ms
    protected void sendCmd(int cmd) {
        // Nothing is sent when mTools is null. Otherwise value 1 is sent at once and value 0 with
        // the same code is posted to mHandler 200 ms later, forming a press-then-release pair on
        // channel 7.
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View headerView) {
        // Works on the mAirHeaderView field rather than the headerView parameter, so that field
        // must already hold the inflated header; the header's open button expands the dashboard.
        Utils.findViewById(mAirHeaderView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(headerView);
    }

    @Override
    public void setAirContentView(View contentView) {
        // In the content view the same header_open id shows the close drawable and collapses the
        // dashboard, the reverse of its role in the header.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Calls mCar to refresh module 7 and item 2 of module 4, the same keys whose actions from
        // addAction repaint these views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(contentView);
    }

    /**
     * Each given view that holds a car_vol_seekbar gets a listener sending the new progress on
     * channel 4. Views without the bar are skipped, and a null array does nothing.
     */
    void setupVolBar(View... views) {
        if (views != null) {
            for (View v : views) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v,
                        R.id.car_vol_seekbar);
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
	public void updateRearLock(boolean on) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

}
