/*
 * Drives an air-conditioning console for a family of CAN bus variants told apart by
 * mCar.mCurrCanbus. Button clicks become toggle codes that sendCmd sends to module 7 as a press
 * followed by a release. Status reports registered in addAction come back from the car and update
 * the header and content views. The variant value picks the content layout, whether the right
 * temperature follows the left, which mode buttons light and which front defog code is sent.
 * Shared flags combine separate reports into one display: the mode and fan auto halves drive the
 * auto button, and the rear body and foot flags drive the rear fan image.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0379_BNR_GM extends Air {
    /**
     * Command codes handed to sendCmd; each is sent to module 7 with type typeCmd, first with a
     * trailing 1 and again with 0 after 100 ms.
     */
    private int C_AIR_POWER = 1;
    private int C_TEMP_LEFT_DOWN = 2;
    private int C_TEMP_LEFT_UP = 3;
    private int C_TEMP_RIGHT_DOWN = 4;
    private int C_TEMP_RIGHT_UP = 5;
    private int C_AIRVOL_DOWN = 9;
    private int C_AIRVOL_UP = 10;
    private int C_SEATHEAT_LEFT = 11;
    private int C_SEATCOLD_LEFT = 12;
    private int C_SEATHEAT_RIGHT = 13;
    private int C_SEATCOLD_RIGHT = 14;
    private int C_DUAL = 16;
    private int C_FRONT_DEFOG = 18;
    private int C_MAX_DEFROG = 19;
    private int C_REAR_DEFOG = 20;
    private int C_AUTO = 21;
    private int C_AC = 23;
    private int C_AC_MAX = 24;
    private int C_CYCLE = 25;
    private int C_MODE_UP_FOOT = 32;
    private int C_MODE_BODY_FOOT = 33;
    private int C_MODE = 36;
    private int C_MODE_UP = 37;
    private int C_MODE_DOWN = 38;

    /**
     * Codes for the single-direction mode buttons, used only by the direct mode click handlers
     * further down.
     */
    private int C_MODE_HEAD = 6;
    private int C_MODE_BODY = 7;
    private int C_MODE_FOOT = 8;
    /**
     * Format handed to updateTemp by the temperature reports: 0 gives Celsius text, 1 converts to
     * Fahrenheit.
     */
    int mTempFormat = 0;

    public Car_0379_BNR_GM(Context ctx, Car car) {
        super(ctx, car);

        // Field initializers, including isLow = false, have already run by this point, so the flag
        // set in this switch is not overwritten afterwards.
        switch (mCar.mCurrCanbus) {
            case 524667:
            case 590203:
            case 655739:
            case 983419:
            case 1048955:
            case 1245563:
            case 1376635:
            case 1442171:
            case 1966459:
            case 2359675:
            case 2425211:
                // single-zone models: the right temperature follows the left one
                isLow = true;
                break;
            default:
                break;

        }
    }

    @Override
    public void updatePower(boolean power) {
        // The background swaps between the on and off drawables for any view type, while the label
        // text below changes only on a Button.
        Utils.setViewBackground(mAirContentView,
                R.id.air_power,
                (power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off));
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if ((view != null) && (view instanceof Button)) {
            int resId = power ? R.string.power_front_on : R.string.power_front_off;
            ((TextView) view).setText(resId);
        }
    }

    @Override
    public void updateSync(boolean sync) {
        // Both the sync and dual buttons send C_DUAL, so both mirror the same reported state.
        Utils.setViewSelected(R.id.air_sync, sync, mAirContentView);
        Utils.setViewSelected(R.id.air_dual, sync, mAirContentView);
    }

    @Override
    public void updateAuto(boolean auto) {
        // Stores the fan half of the auto state; the auto button lights only when the mode half,
        // set by a mode 1 report, is also true.
        bWindAuto = auto;
        uAuto();
    }

    private boolean bModeAuto = false;
    private boolean bWindAuto = false;

    private void uAuto() {
        // Both halves are stored in fields so that either a mode report or a fan report can
        // recompute the button without knowing the other value.
        boolean sel = bModeAuto && bWindAuto;
        View v;
        v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(sel);
        }
    }

    @Override
    public void updateAcMax(boolean max) {
    }

    @Override
    public void updateRemoteState(boolean state) {

    }

    @Override
    public void updateAc(int on) {
        // Any positive value counts as on, and each of the four views is looked up separately
        // because a layout may lack some of them.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(on > 0 ? true : false);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(on > 0 ? true : false);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // The type 12 status handler passes 2 for a raw 0, which matches no case, so bopen stays
        // false; any other raw value arrives as 1 and selects the buttons.
        boolean bopen = false;
        switch (cycle) {
            case 0:        //外循环
                bopen = false;
                break;
            case 1:        //内循环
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

    /**
     * Decodes a mode report from 1 to 9 into direction flags; any other value leaves every flag
     * false and clears the mode buttons.
     */
    public void updateSingleMode(int mode) {
        boolean body = false;
        boolean front = false;
        boolean foot = false;
        boolean auto = false;
        boolean window = false;
        switch (mode) {
            case 1:
                auto = true;
                break;
            case 2:        //最大前除霜
                window = true;
                break;
            case 3:        //吹脚模式
                foot = true;
                break;
            case 4:        //前身+吹脚模式
                body = true;
                foot = true;
                break;
            case 5:        //前身模式  吹脸模式
                body = true;
                break;
            case 6:        //前身+前窗
                body = true;
                front = true;
                break;
            case 7:        //前窗模式
                front = true;
                break;
            case 8:        //吹脚+前窗
                foot = true;
                front = true;
                break;
            case 9:        //前身+吹脚+前窗
                body = true;
                foot = true;
                front = true;
                break;
        }
        // The mode half of the auto state is stored before uAuto so the auto button reflects this
        // report together with the last fan report.
        bModeAuto = auto;
        uAuto();
        // These variants have separate front, body and foot buttons, each lit per flag; the other
        // layouts have one button per combination, lit by exact mode code. For example, mode 4
        // there selects only air_mode_body_foot and clears front defog.
        switch (mCar.mCurrCanbus) {
            case 459131:
            case 721275:
            case 786811:
            case 1245563:
            case 1311099:
                Utils.setViewSelected(R.id.air_mode_front, front, mAirContentView);
                Utils.setViewSelected(R.id.air_mode_body, body, mAirContentView);
                Utils.setViewSelected(R.id.air_mode_foot, foot, mAirContentView);
                break;
            default:
                Utils.setViewSelected(R.id.air_front_defog, window, mAirContentView);
                Utils.setViewSelected(R.id.air_mode_body, mode == 5, mAirContentView);
                Utils.setViewSelected(R.id.air_mode_foot, mode == 3, mAirContentView);
                Utils.setViewSelected(R.id.air_mode_front_foot, mode == 8, mAirContentView);
                Utils.setViewSelected(R.id.air_mode_body_foot, mode == 4, mAirContentView);
                break;
        }

        // Forwards the raw mode code with part 0 so the fan-mode drawable level tracks the same
        // number.
        updateModeBlow(0, mode);
    }

    @Override
    public void updateModeBlow(int part, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        boolean opengong = false;
        switch (mode) {
            case 2:        //最大前除霜
                opengong = true;
                break;
        }
        if (v != null) {
            updateDefrost(false, 1, opengong);
            v.getDrawable().setLevel(mode);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int level) {
        // Only area 0 is handled; the level is written as text, to the volume bar and as the
        // header image level, and other areas are ignored.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = ((AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol));
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
        }
    }

    @Override
    public void updateQualitySensor(int arg0, int level) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int aread, int level) {
        // Area 3 selects the right seat and any other area the left; the reported level becomes
        // the drawable level.
        int viewid = R.id.air_left_sheating;
        if (3 == aread) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    public void updateSeatCool(int area, int on) {
        // Same side rule as seat heat: area 3 is right, anything else is left, and the value
        // becomes the drawable level.
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(on);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int wind_status, boolean windowfront) {
        // Only 1 (front) and 4 (rear) choose a view; any other status leaves viewid at -1.
        int viewid = -1;
        if (wind_status == 1) {
            viewid = R.id.air_front_defog;
        } else if (wind_status == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(windowfront);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(windowfront);
        }
    }

    @OnClick(R.id.btn_home)
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.btn_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) does not read its argument, so the car receives the same toggle code
        // whatever mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc also ignores its argument and sends the AC toggle.
        swithAc(0);
    }

    @OnClick(R.id.air_acmax)
    public void acmax(View v) {
        sendCmd(C_AC_MAX);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        // Sync and dual share the C_DUAL code.
        sendCmd(C_DUAL);
    }

    @OnClick(R.id.air_dual)
    public void dual(View v) {
        sendCmd(C_DUAL);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        // auto(boolean) sends C_AUTO regardless of the argument.
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(0);
    }

    @OnClick(R.id.air_mode_up)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(R.id.air_mode_down)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // setSeatHeating uses only the area, 2 for left and 3 for right, so the level argument has
        // no effect.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }
    //变换前排座椅制冷
    @OnClick(R.id.air_leftseat_blow)
    public void leftSeatCool(View v) {
        sendCmd(C_SEATCOLD_LEFT);
    }
    @OnClick(R.id.air_rightseat_blow)
    public void rightSeatCool(View v) {
        sendCmd(C_SEATCOLD_RIGHT);
    }

    @OnClick(R.id.car_vol_plus)
    public void volDown(View v) {
        // Sends -2 as the value on module 4 type 0, the same channel on which setupVolBar sends
        // absolute seek bar progress.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_vol_minus)
    public void volUp(View v) {
        if (mTools != null) {
            // Sends -1 on the same module 4 type 0 channel.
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
    public void swithAc(int enable) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int type) {
        sendCmd(C_CYCLE);
    }

    public void setAirModeUp() {
        sendCmd(C_MODE_UP);
    }

    public void setAirModeDown() {
        sendCmd(C_MODE_DOWN);
    }

    @Override
    public void enableFanMode(int area, int enabled) {
    }

    @OnClick(R.id.air_mode)
    public void AirMode(View v) {
        // Variant 2097531 sends the mode-up code from this button; every other variant sends
        // C_MODE.
        if(mCar.mCurrCanbus==2097531){
            sendCmd(C_MODE_UP);
        }else {
            sendCmd(C_MODE);
        }
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick(R.id.add_air_vol)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    //风量调小
    @OnClick(R.id.min_air_vol)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int level) {
        // Only area 0 is acted on: level 1 sends up and level 0 sends down. For example, airVolUp
        // calls this with (false, 0, 1), which sends C_AIRVOL_UP; other levels send nothing.
        if (area == 0) {
            if (level == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (level == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int airsensor, int level) {
    }

    @OnClick(R.id.left_temp_add)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_min)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_add)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_min)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int level) {
        // Area 2 is left and area 3 is right; level 1 raises and 0 lowers, and other values send
        // nothing.
        if (2 == area) {
            if (level == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (level == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            // On single-zone variants a right-hand press reruns this method as area 2. For
            // example, rightTempUp sends C_TEMP_LEFT_UP.
            if (isLow) {
                setAreaTemperature(false, 2, level);
                return;
            }
            if (level == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (level == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean bAuto, int position, boolean openOrclose) {

    }

    /**
     * Set only in the constructor from the variant; read by setAreaTemperature and by the type 27
     * temperature report.
     */
    boolean isLow = false;

    @OnClick(R.id.air_mode_front)
    public void airModeFront(View v) {
        // The direct mode buttons each send one fixed code; which of them exist depends on the
        // layout chosen by contentLayoutid.
        sendCmd(C_MODE_HEAD);
    }

    @OnClick(R.id.air_mode_body)
    public void airModeBody(View v) {
        sendCmd(C_MODE_BODY);
    }

    @OnClick(R.id.air_mode_foot)
    public void airModeFoot(View v) {
        sendCmd(C_MODE_FOOT);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void airModeBodyFoot(View v) {
        sendCmd(C_MODE_BODY_FOOT);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void airModeFrontFoot(View v) {
        sendCmd(C_MODE_UP_FOOT);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // setDefogging ignores openOrclose, so each press toggles the chosen window.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int windowarea, boolean openOrclose) {
        if (windowarea == 1) {
            // Two variants send the max defrost code for the front window instead of the plain
            // front defog code.
            switch (mCar.mCurrCanbus) {
                case 459131:
                case 2031995:
                    sendCmd(C_MAX_DEFROG);
                    break;

                default:
                    sendCmd(C_FRONT_DEFOG);
                    break;
            }
        } else if (windowarea == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Two system properties pick the header. On the new platform a UI id of 233 selects the LZ
        // GM screen, otherwise the 7870 header. On the old platform manufacturer 0x56 wins, then
        // UI id 0xC6, and everything else gets the default header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        // Variants not listed below keep this default layout, and several variants share one
        // layout.
        int layid = R.layout.car_0379_air_content_bnr_gm;
        switch (mCar.mCurrCanbus) {
            case 983419:
                layid = R.layout.car_0379_air_content_bnr_new_yinglang_l;
                break;
            case 1048955:
            case 1442171:
                layid = R.layout.car_0379_air_content_bnr_new_yinglang_h;
                break;
            case 1311099:
                layid = R.layout.car_0379_air_content_bnr_new_weilang_h;
                break;
            case 1245563:
                layid = R.layout.car_0379_air_content_bnr_new_weilang_l;
                break;
            case 1900923:
            case 2490747:
                layid = R.layout.car_0379_air_content_bnr_old_mrb_tophigh;
                break;

            case 2097531:
                layid = R.layout.car_0379_air_content_bnr_oldjunyue_h;
                break;
            case 2031995:
                layid = R.layout.car_0379_air_content_bnr_oldjunyue_l;
                break;
            case 524667:
            case 590203:
            case 655739:
            case 1376635:
            case 2359675:
            case 2425211:
                layid = R.layout.car_0379_air_content_bnr_klz;
                break;
            case 1966459:
                layid = R.layout.car_0379_air_content_bnr_klz_tophigh;
                break;
            case 459131:
                layid = R.layout.car_0379_air_content_bnr_xinjunwei;
                break;
            case 721275:
                layid = R.layout.car_0379_air_content_bnr_old_junwei_l;
                break;
        }
        return layid;
    }

    @Override
    public void addAction() {
        // Every AC status arrives on module 7, and the second value selects the report type. Each
        // handler reads StatusData[0] only after JTools.check(StatusData, 0) passes, and each then
        // calls super.action.
        int module = 7;
        // air_power, auto_power and sync_power are inherited actions registered for the power,
        // auto and sync reports.
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 49, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateAc(StatusData[0]);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 53, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    // Calls the int overload, which lights AC max for any nonzero value; the
                    // boolean override is empty.
                    updateAcMax(StatusData[0]);
                }

                super.action(StatusData);
            }

        });//acmax   
        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    // Raw 0 is mapped to 2 and anything else to 1 before updateCycle sees it.
                    updateCycle(StatusData[0] == 0 ? 2 : 1);
                }

                super.action(StatusData);
            }

        });//cycle
        mCar.addAction(module, 16, new Car.Action() {    //后窗除雾

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    // Only a value of exactly 1 lights rear defog; any other value clears it.
                    updateDefrost(false, 4, StatusData[0] == 1);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 15, new Car.Action() {    //前除雾

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateDefrost(false, 1, StatusData[0] == 1);
                }

                super.action(StatusData);
            }
        });
        mCar.addAction(module, 77, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateSingleMode(StatusData[0]);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    // Raw values in tenths of a degree, or the -1, -2 or -3 markers, pass straight
                    // to the label. Single-zone cars also copy this left report onto the right
                    // label.
                    updateTemp(false, 2, getTempValues(StatusData[0]), mTempFormat);
                    if (isLow) {
                        updateTemp(false, 3, getTempValues(StatusData[0]), mTempFormat);
                    }
                }
                super.action(StatusData);
            }

        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    // A type 28 report still overwrites the right label, even on single-zone cars.
                    updateTemp(false, 3, getTempValues(StatusData[0]), mTempFormat);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 29, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateSeatHeat(false, 2, StatusData[0]);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 30, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateSeatHeat(false, 3, StatusData[0]);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 31, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateSeatCool(2, StatusData[0]);
                }

                super.action(StatusData);
            }

        });
        mCar.addAction(module, 32, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateSeatCool(3, StatusData[0]);
                }

                super.action(StatusData);
            }

        });

        // VOLUME CHANGE
        mCar.addAction(4, 2, new Car.Action() {
            // Volume report on module 4 type 2. Each bar's progress is set only when it differs,
            // so a repeated report leaves the bar untouched; both text labels are always
            // rewritten.
            @Override
            public void action(int... value) {
                super.action(value);


                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (value[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(value[0]);
                    }
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (value[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(value[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(value[0] + "");
                }

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(value[0] + "");
                }
            }
        });

        // Mute report on module 4 type 3: a value of 1 means muted, and any other value means
        // unmuted.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // Utils.bMute is updated even when neither seek bar exists. CarPx3 reads this flag
                // for (4, 2) volume reports.
                Utils.bMute = value[0] == 1;

                // The animation runs only when at least one seek bar exists; layouts with just the
                // text labels get no update from this report.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(value, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 up to
                        // it. For example, with volume 10, muting runs 10 to 0 over 500 ms because
                        // the gap exceeds 2, while volume 2 runs over 250 ms. With volume 0, start
                        // equals end and nothing runs.
                        int start, end;
                        if (Utils.bMute) {
                            start = mCar.mCurrVol;
                        } else {
                            start = 0;
                        }
                        if (Utils.bMute) {
                            end = 0;
                        } else {
                            end = mCar.mCurrVol;
                        }

                        if (start != end) {
                            int time = 250;
                            if (Math.abs(start - end) > 2) {
                                time = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(time);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Each animation frame writes the same animated value to
                                    // whichever bars and labels were found.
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
            }
        });

        // Fan level report, type 21, shown as the front area 0.
        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... StatusData) {
                if (JTools.check(StatusData, 0)) {
                    updateWindLevel(false, 0, StatusData[0]);

                }
                super.action(StatusData);
            }

        });

    }

    /**
     * Each root view's car_vol_seekbar gets a listener that sends the new progress on module 4
     * type 0. A null array is skipped, and so is a root without the bar.
     */
    void setupVolBar(View... viewRoot) {
        if (viewRoot != null) {

            for (View view : viewRoot) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
                        R.id.car_vol_seekbar);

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
    }

    /**
     * Returns every input unchanged, including the -1, -2 and -3 markers that updateTemp turns
     * into text.
     */
    public int getTempValues(int params) {
        switch (params) {
            case -1:
                return -1;
            case -2:
                return -2;
            case -3:
                return -3;
            default:
                return params;
        }
    }

    @Override
    public void updateTemp(boolean auto, int area, int temp, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempstr = "0.0";
        if (temp == -2) {
            tempstr = "LOW";
        } else if (temp == -3) {
            tempstr = "HIGH";
        } else if (temp == -1) {
            tempstr = "NONE";
        } else {
            float realtemp = temp / 10.0F;
            if (format == 1) {
                realtemp = Utils.convertDegree2Fahr(realtemp);
            }
            tempstr = realtemp + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempstr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
        // Shares C_DUAL with the sync and dual buttons.
        sendCmd(C_DUAL);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    protected void updateAcMax(int on) {
        // Any nonzero value lights AC max.
        Utils.setViewSelected(R.id.air_acmax, on != 0, mAirContentView);
    }

    protected void updateRear(boolean on) {
        Utils.setViewSelected(R.id.air_rearon, on, mAirContentView);
    }

    /**
     * Rear fan level goes only to the content view's rear volume bar when it exists.
     */
    protected void updateRearWindLevel(int level) {
        AirVolumeBar airVolumeBar = ((AirVolumeBar) Utils
                .findViewById(mAirContentView, R.id.air_rearvol));
        if (airVolumeBar != null) {
            airVolumeBar.setVolume(level);
        }
    }

    protected void updateRearAuto(boolean on) {
        Utils.setViewSelected(R.id.air_rear_auto, on, mAirContentView);
    }

    boolean bRearFoot = false;
    boolean bRearBody = false;

    protected void updateRearBlowFoot(boolean on) {
        bRearFoot = on;
        updateRearMode();
    }

    /**
     * Encodes the two rear flags with the same numbers as the front modes: body only 5, body plus
     * foot 4, foot only 3, neither 0. Each rear update stores its flag first so the level reflects
     * both.
     */
    private void updateRearMode() {
        int level = 0;
        if (bRearBody) {
            level = 5;
            if (bRearFoot) {
                level = 4;
            }
        } else {
            if (bRearFoot) {
                level = 3;
            }
        }

        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateRearLock(boolean on) {
    }

    protected void updateRearBlowBody(boolean on) {
        bRearBody = on;
        updateRearMode();
    }

    /**
     * Mirrors updatePower for the rear power view: the background changes for any view type, the
     * text only for a Button.
     */
    protected void updateRearPower(boolean on) {
        Utils.setViewBackground(mAirContentView,
                R.id.air_power_back,
                (on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off));
        View view = Utils.findViewById(mAirContentView, R.id.air_power_back);
        if ((view != null) && (view instanceof Button)) {
            int resId = on ? R.string.power_back_on : R.string.power_back_off;
            ((TextView) view).setText(resId);
        }
    }

    /**
     * Unlike updateTemp, -1 is not a marker here; it takes the tenths path and reads -0.1℃. -2 and
     * -3 still give LOW and HIGH.
     */
    protected void updateRearTemp(int temp, int format) {
        String tempstr = "0.0";
        if (temp == -2) {
            tempstr = "LOW";
        } else if (temp == -3) {
            tempstr = "HIGH";
        } else {
            float realtemp = temp / 10.0F;
            if (format == 1) {
                realtemp = Utils.convertDegree2Fahr(realtemp);
            }
            tempstr = realtemp + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(R.id.air_reartemp_txt,
                tempstr,
                new View[]{mAirHeaderView, mAirContentView});
    }

    /**
     * Updates one direction flag by area (1 foot, 2 body, 4 head; other areas change nothing),
     * then encodes all three flags into the mode numbers that updateSingleMode reads. The flags
     * persist between calls, so head then foot gives 8, adding body gives 9, and none gives 0.
     */
    int getFanMode(int area, boolean switcher) {
        switch (area) {
            case 1:
                foot = switcher;
                break;
            case 2:
                body = switcher;
                break;
            case 4:
                head = switcher;
                break;

        }

        int mode = 0;
        if (head) {
            mode = 7;
            if (body) {
                mode = 6;
                if (foot) {
                    mode = 9;
                }
            } else {
                if (foot) {
                    mode = 8;
                }
            }
        } else {
            if (body) {
                mode = 5;
                if (foot) {
                    mode = 4;
                }
            } else {
                if (foot) {
                    mode = 3;
                }
            }
        }
        return mode;
    }

    /**
     * Cumulative direction state for getFanMode, kept across calls.
     */
    boolean head = false;
    boolean body = false;
    boolean foot = false;

    /**
     * Report type sent with every command, paired with module 7 in sendCmd.
     */
    private int typeCmd = 10;

    /**
     * Sends the code with 1 and, 100 ms later on mHandler, the same code with 0, acting as a press
     * and release. Nothing is sent, and no release is posted, when mTools is null. Rapid clicks
     * each post their own release.
     */
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, typeCmd, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, typeCmd, cmd, 0);
                }
            }, 100);
        }

    }


    @Override
    public void setupAirHeaderView(View view) {
        // The header's open button shows the dashboard, and its volume bar is wired before the
        // superclass setup runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    private Intent getIntent(ComponentName componentName, String action) {
        // setAction replaces the ACTION_MAIN passed to the constructor, so the returned intent
        // carries the given action with the launcher category.
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.setComponent(componentName);
        it.setAction(action);
        it.addCategory(Intent.CATEGORY_LAUNCHER);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return it;
    }

    @Override
    public void setAirContentView(final View view) {
        // In the content view the same header_open button shows the close icon and closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open,
                R.drawable.d_header_close,
                new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });

        setupVolBar(mAirContentView);

        // Asks for fresh module 7 status and a volume report so the newly shown views fill in from
        // the car.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(view);
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int level) {
        // Each side's button sends its toggle code; areas other than 2 and 3 send nothing.
        if (2 == area) {
            sendCmd(C_SEATHEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEATHEAT_RIGHT);
        }
    }

    @Override
    public void updateMaxFront(boolean arg0) {


    }
}
