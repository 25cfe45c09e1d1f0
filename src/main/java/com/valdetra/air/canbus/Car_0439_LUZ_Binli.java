/*
 * Drives a climate and volume panel for one car model, with a header strip and a larger content
 * view that show the same state. addAction registers callbacks on mCar under group 7 for climate
 * reports and group 4 for volume and mute. Each callback unpacks params and calls an update
 * method, which marks views selected or sets their text. Taps flow the other way: @OnClick
 * handlers call command methods, and these end in sendCmd, which sends a press and then a release.
 * Temperature reports read tempUnit, which report 37 sets, and setAirContentView requests fresh
 * reports once the content view exists.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.car.Car.Action;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_LUZ_Binli extends Air {
    public Car_0439_LUZ_Binli(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean bOn) {
        // The power button shows its state twice: the background drawable changes, and the text
        // changes too, but only when the view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                bOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int res = bOn ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(res);
        }
    }

    /**
     * Selection follows the auto-left flag from report 13. Only the content view has this button,
     * so the header is not touched.
     */
    public void updateAutoLeft(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto_left);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    /**
     * Report 26 drives this method. Like auto-left, it only touches the content view.
     */
    public void updateAutoRight(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto_right);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    @Override
    public void updateSync(boolean bOn) {
        // Report 14 drives this method. Taps on the same button go out as C_AIR_DUAL through sync.
        View v = Utils.findViewById(mAirContentView, R.id.air_dual_0439);
        if (v != null) {
            v.setSelected(bOn);
        }
    }
    /**
     * Receives no call from any report registered in addAction, and does nothing here.
     */
    @Override
    public void updateAcMax(boolean bOn) {
    }
    @Override
    public void updateRearLock(boolean bOn){
        // Report 67 drives this method, with a value of 1 meaning on.
        View v = Utils.findViewById(mAirContentView, R.id.air_rear_lock);
        if (v != null){
            v.setSelected(bOn);
        }
    }

    public void updateRest(boolean bOn){
        // Report 52 drives this method. The rest(View) handler sends C_AIR_REST for the same
        // button.
        View v = Utils.findViewById(mAirContentView, R.id.air_rest_0439);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateRear(boolean bOn){
        // Report 16 drives this method. It only touches the content view's rear defog button, not
        // the header's air_rear_defog, which only updateDefrost changes.
        View v = Utils.findViewById(mAirContentView, R.id.air_rear_defog_0439);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    @Override
    public void updateMaxFront(boolean bOn) {
        // Report 65 marks two views at once: the content's max defog button and the header's front
        // defog button. Both buttons send the same C_AIR_MAX_DEFOG command when tapped.
        View v = Utils.findViewById(mAirContentView, R.id.air_max_defog_0439);
        if (v != null) {
            v.setSelected(bOn);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_front_defog);
        if (v != null) {
            v.setSelected(bOn);
        }
    }
    @Override
    public void updateAc(int value) {
        // Only the header is touched, and any positive value counts as on. The reports in
        // addAction call updateAc0439 instead.
        View v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
    }

    public void updateAc0439(boolean value ){
        // Report 11 drives this method. One flag selects three views: the content's A/C button,
        // the header's A/C button and the content's ac_status indicator.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac_0439);
        if (v != null) {
            v.setSelected(value);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(value);
        }
    }

    @Override
    public void updateCycle(int value) {
        // Only the value 1 counts as on; 0, 2 or any other value clears both views. bCycleOut
        // keeps the same flag for later reads.
        Utils.setViewSelected(R.id.air_cycle_0439, value == 1, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, value == 1, mAirHeaderView);
        bCycleOut = (value == 1);
    }

    public void updateCycleAuto(boolean bOn){
        // Report 54 drives this method, with 1 meaning on.
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto_0439);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateBlowLeftWin(boolean bOn){
        // Each of the six blow methods mirrors one report flag onto one content button. The left
        // side uses reports 18, 19 and 20, for window, body and foot.
        View v = Utils.findViewById(mAirContentView, R.id.air_blow_win_left);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateBlowLeftBody(boolean bOn){
        View v = Utils.findViewById(mAirContentView, R.id.air_blow_body_left);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateBlowLeftFoot(boolean bOn){
        View v = Utils.findViewById(mAirContentView, R.id.air_blow_foot_left);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateBlowRightWin(boolean bOn){
        // The right side uses reports 22, 23 and 24, in the same window, body, foot order.
        View v = Utils.findViewById(mAirContentView, R.id.air_blow_win_right);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateBlowRightBody(boolean bOn){
        View v = Utils.findViewById(mAirContentView, R.id.air_blow_body_right);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    public void updateBlowRightFoot(boolean bOn){
        View v = Utils.findViewById(mAirContentView, R.id.air_blow_foot_right);
        if (v != null){
            v.setSelected(bOn);
        }
    }
    /**
     * Negative sentinel values that updateTemp checks before any unit conversion, so -1, -2 and -3
     * are never run through the formulas.
     */
    public static final int TEMPERATURE_LOW = -2;
    public static final int TEMPERATURE_HIGH = -3;
    public static final int TEMPERATURE_NONE = -1;

    @Override
    public void updateDefrost(boolean bAutoNotify, int area, boolean bOn) {
        // Area 1 maps to front defog and area 4 to rear defog. For any other area viewId stays -1,
        // and that -1 is passed to both lookups as is.
        int viewId = -1;
        if (area == 1) {
            viewId = R.id.air_front_defog;
        } else if (area == 4) {
            viewId = R.id.air_rear_defog;
        }

        View v = Utils.findViewById(mAirContentView, viewId);
        if (v != null) {
            v.setSelected(bOn);
        }
        v = Utils.findViewById(mAirHeaderView, viewId);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    @Override
    public void auto(boolean bClick) {
    }

    @Override
    public void updateAuto(boolean bOn) {

    }

    @Override
    public void updateWindLevel(boolean bAutoNotify, int area, int value) {
        // Only area 0 is handled, and report 21 always passes 0. A value of -1 blanks the text,
        // but the bar and the image level still receive the raw value.
        if (area == 0) {
            if (value == -1) {
                // A single call writes the same text to wind_vol in both the header and the
                // content view.
                Utils.setTextViewSrc(R.id.wind_vol, "", mAirHeaderView, mAirContentView);
            } else {
                Utils.setTextViewSrc(R.id.wind_vol, value + "", mAirHeaderView, mAirContentView);
            }
            AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (v != null) {
                v.setVolume(value);
            }
            ImageView imageView = (ImageView) (Utils.findViewById(mAirHeaderView, R.id.air_vol_7870));
            if (imageView != null) {
                // The header shows the level as an image level, so the drawable picks its frame
                // from the number, for example level 3.
                imageView.setImageLevel(value);
            }
        }

    }

    @Override
    public void updateTemp(boolean bAutoNotify, int area, int value, int unit) {
        // Area 5 (report 27) selects the left label. Every other area falls to the right label,
        // including area 6 (report 28). Command areas differ from these: setAreaTemperature uses 2
        // and 3.
        int viewId = R.id.right_temp;
        if (5 == area) {
            viewId = R.id.left_temp;
        }
        String v = "";
        if (value == TEMPERATURE_LOW) {
            v = "LOW";
        } else if (value == TEMPERATURE_HIGH) {
            v = "HIGH";
        } else if (value == TEMPERATURE_NONE) {
            v = "--";
        } else {
            // value is in half degrees Celsius
            if (unit == 1) {
                // Example in Fahrenheit: value 44 (22 °C) gives (320 + 396) / 10 = 716 / 10 = 71
                // in integer division, so the label shows "71℉".
                v = String.valueOf((320 + 9 * value) / 10);
                v += "℉";
            } else {
                // Example in Celsius: value 44 gives 44 × 0.5 = 22.0, so the label shows "22.0℃",
                // always with one decimal from the float.
                v = String.valueOf((float) value * 0.5f);
                v += "℃";
            }
        }
        Utils.setTextViewSrc(viewId, v, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateModeBlow(int area, int value) {

    }

    @Override
    public void updateSeatHeat(boolean bAutoNotify, int seat, int value) {

    }

    @Override
    public void updateRemoteState(boolean bOn) {

    }

    @Override
    public void power(boolean bClick) {

    }

    @Override
    public void remoteStartAir(boolean bClick) {

    }

    @Override
    public void acMax(boolean bOn) {

    }

    @Override
    public void sync(boolean bOn) {
        // bOn is not read. Only the command code goes out, so the car decides the new state and
        // reports it back through report 14.
        sendCmd(C_AIR_DUAL);
    }

    /**
     * These command methods all ignore their boolean and send one fixed code through sendCmd.
     */
    public void rearDefog(boolean bOn) {
        sendCmd(C_AIR_REAR_DEFOG);
    }

    public void maxDefog(boolean bOn){
        sendCmd(C_AIR_MAX_DEFOG);
    }

    public void rearlock(boolean bOn){
        sendCmd(C_AIR_REAR_LOCK);
    }

    public void rest(boolean bOn){
        sendCmd(C_AIR_REST);
    }

    public void cycleauto(boolean bOn){
        sendCmd(C_AIR_CYCLE_AUTO);
    }

    public void autoleft(boolean bOn){
        sendCmd(C_AIR_AUTO_LEFT);
    }

    public void autoright(boolean bOn){
        sendCmd(C_AIR_AUTO_RIGHT);
    }


    @Override
    public void setDefogging(boolean bGetState, int position, boolean bOn) {

    }

    @Override
    public void swithAc(int value) {
        // value is not read. Every call sends the same C_AIR_AC code, whichever argument the
        // caller passes.
        sendCmd(C_AIR_AC);
    }

    @Override
    public void setAirCycle(int value) {
        // The value argument is ignored. The cycle(View) handler passes 0, and C_AIR_CYCLE is sent
        // in every case.
        sendCmd(C_AIR_CYCLE);
    }

    @Override
    public void setSeatHeating(boolean bGetState, int area, int level) {

    }

    @Override
    public void setSeatVentilation(boolean bGetState, int area, boolean bOn) {

    }

    @Override
    public void enableFanMode(int area, int value) {

    }

    @Override
    public void setFanMode(int area, int value) {

    }
    /**
     * Position 4 sends window, 2 sends upper body and 1 sends foot. Any other position sends
     * nothing, and area is not read.
     */
    public void setFanModeLeft(int area, int position) {
        if (position == 4) {
            sendCmd(C_AIR_MODE_WIN_LEFT);
        } else if (position == 2) {
            sendCmd(C_AIR_MODE_UP_LEFT);
        } else if (position == 1) {
            sendCmd(C_AIR_MODE_FOOT_LEFT);
        }
    }

    /**
     * Same mapping as the left side: position 4 sends C_AIR_MODE_WIN_RIGHT (19), 2 sends 17 and 1
     * sends 18.
     */
    public void setFanModeRight(int area, int position) {
        if (position == 4) {
            sendCmd(C_AIR_MODE_WIN_RIGHT);
        } else if (position == 2) {
            sendCmd(C_AIR_MODE_UP_RIGHT);
        } else if (position == 1) {
            sendCmd(C_AIR_MODE_FOOT_RIGHT);
        }
    }

    @Override
    public void setAirVolume(boolean bClick, int position, int type) {
        // Type 1 steps the fan up and type 0 steps it down. Any other type sends nothing, and
        // bClick and position are not read.
        if (type == 1) {
            sendCmd(C_AIR_WIN_UP);
        } else if (type == 0) {
            sendCmd(C_AIR_WIN_DOWN);
        }
    }

    @Override
    public void setAirQualitySensor(int position, int value) {

    }

    @Override
    public void updateQualitySensor(int position, int value) {

    }

    @Override
    public void setAreaTemperature(boolean bClick, int area, int position) {
        // Area 2 is left and 3 is right, with position 1 for up and 0 for down. For example,
        // leftTempDown passes (2, 0) and sends C_AIR_TEMP_LEFT_DOWN = 2.
        if (area == 2) {
            if (position == 1) {
                sendCmd(C_AIR_TEMP_LEFT_UP);
            } else if (position == 0) {
                sendCmd(C_AIR_TEMP_LEFT_DOWN);
            }
        } else if (area == 3) {
            if (position == 1) {
                sendCmd(C_AIR_TEMP_RIGHT_UP);
            } else if (position == 0) {
                sendCmd(C_AIR_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public int headerLayoutId() {
        // Both system properties default to 0 when unset, and that leads to the plain
        // car_air_header_dj_ats layout on the old-platform path.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // The new-platform check comes first, so on that path the manufacturer value is never
        // used; only UIId 233 picks the alternate layout.
        if (AirConsole.IsNewPlatform()) {
            return (UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
        }

        // On the old platform the manufacturer value 0x56 wins over any UIId. Otherwise UIId 198
        // selects the kjd header.
        if (CustomerId == 0x56) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else {
            return (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
        }
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_lz_binli;
    }

    /**
     * Command codes passed to sendCmd. They go out as the third value on (7, 0), and the release
     * always follows with 0.
     */
    int C_AIR_TEMP_LEFT_UP = 1;
    int C_AIR_TEMP_LEFT_DOWN = 2;
    int C_AIR_TEMP_RIGHT_UP = 3;
    int C_AIR_TEMP_RIGHT_DOWN = 4;
    int C_AIR_WIN_UP = 5;
    int C_AIR_WIN_DOWN = 6;
    /**
     * C_AIR_CONTROL has the same value 0 that sendCmd sends as the release.
     */
    public static final int C_AIR_CONTROL = 0;
    int C_AIR_DUAL = 7;
    int C_AIR_AC = 8;
    int C_AIR_CYCLE = 9;
    int C_AIR_AUTO_LEFT = 10;
    int C_AIR_AUTO_RIGHT = 11;
    int C_AIR_MAX_DEFOG = 12;
    int C_AIR_REAR_DEFOG = 13;
    /**
     * The mode codes are not in screen order: the left side runs 14 up, 15 foot, 16 window, and
     * the right side runs 17, 18, 19 in the same pattern.
     */
    int C_AIR_MODE_WIN_LEFT = 16;
    int C_AIR_MODE_UP_LEFT = 14;
    int C_AIR_MODE_FOOT_LEFT = 15;
    int C_AIR_MODE_WIN_RIGHT = 19;
    int C_AIR_MODE_UP_RIGHT = 17;
    int C_AIR_MODE_FOOT_RIGHT = 18;
    int C_AIR_CYCLE_AUTO = 20;
    int C_AIR_REST = 21;
    int C_AIR_REAR_LOCK = 22;

    @Override
    public void addAction() {
        // Group key for all the climate reports below. setAirContentView calls refreshConsole with
        // this same 7.
        final int msId = 7;
        // Report 10 goes to the inherited air_power action rather than to an anonymous callback
        // here.
        mCar.addAction(msId, 10, air_power);
        mCar.addAction(msId, 12, new Action() {

            @Override
            public void action(int... params) {
                // Each of these callbacks guards its read of params[0] with JTools.check, then
                // calls super.action so the base Action gets the same params.
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 54, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycleAuto(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 26, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAutoRight(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 67, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRearLock(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(msId, 11, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc0439(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 13, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAutoLeft(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 52, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRest(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 14, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSync(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(msId, 65, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateMaxFront(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 16, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRear(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 22, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateBlowRightWin(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 23, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateBlowRightBody(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 24, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateBlowRightFoot(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(msId, 18, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateBlowLeftWin(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 19, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateBlowLeftBody(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(msId, 20, new Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateBlowLeftFoot(params[0] == 1);
                }
                super.action(params);
            }
        });


        // Report 37 only stores the unit. Temperatures that arrive before it are formatted with
        // the default tempUnit of 0, Celsius, until the next temperature report.
        mCar.addAction(msId, 37, new Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateTempUnit(datas[0]);
                }
                super.action(datas);
            }

        });
        mCar.addAction(msId, 27, new Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    int forTmp = datas[0];
                    // Report 27 uses area 5, which updateTemp shows in the left label.
                    updateTemp(false, 5, forTmp, tempUnit);
                }
                super.action(datas);
            }

        });
        mCar.addAction(msId, 28, new Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    int rearTmp = datas[0];
                    // Report 28 uses area 6, which falls to the right label in updateTemp.
                    updateTemp(false, 6, rearTmp, tempUnit);
                }
                super.action(datas);
            }

        });
        mCar.addAction(msId, 21, new Action() {
            @Override
            public void action(int... params) {
                // Unlike the callbacks above, this one calls super.action first and reads
                // params[0] with no JTools.check guard.
                super.action(params);
                updateWindLevel(false, 0, params[0]);
            }
        });
        // Group 4, item 2 carries the current volume. The same number is copied to the seek bar
        // and the text in both views.
        mCar.addAction(4, 2, new Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    // setProgress is only called when the value differs, so an echo of the current
                    // value does not reset the bar.
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(params[0] + "");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(params[0] + "");
                }
            }
        });
        mCar.addAction(4, 3, new Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is shared through Utils.bMute and also changes how CarPx3 passes
                // on volume reports.
                Utils.bMute = (params[0] == 1) ? true : false;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // When muting, src is mCurrVol and end is 0. When unmuting, src is 0 and
                        // end is mCurrVol. Example: mCurrVol 10 and mute gives 10 to 0; the
                        // difference is above 2, so the animation takes 500 ms. A volume of 0
                        // gives src == end, and nothing animates.
                        int src = 0;
                        if (Utils.bMute) {
                            src = mCar.mCurrVol;
                        }
                        int end = (Utils.bMute) ? 0 : mCar.mCurrVol;
                        if (src != end) {
                            int time = 250;
                            if (Math.abs(src - end) > 2) {
                                time = 500;
                            }
                            ValueAnimator ins = ValueAnimator.ofInt(src, end);
                            ins.setDuration(time);
                            ins.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                // Each animation frame writes the same animated value to both bars
                                // and both labels. Any of them that are missing are skipped.
                                public void onAnimationUpdate(ValueAnimator animation) {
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
                            ins.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds 0 for Celsius or 1 for Fahrenheit. It is written only by updateTempUnit and read by
     * reports 27 and 28.
     */
    int tempUnit = 0;

    /**
     * Any unit other than 1 collapses to 0, so unexpected codes display in Celsius.
     */
    protected void updateTempUnit(int unit) {
        tempUnit = 0;
        if (unit == 1) {
            tempUnit = 1;
        }
    }

    @OnClick({R.id.air_power})
    public void power(View v) {
        // Passes the inherited mPowerOn state into power(boolean).
        power(mPowerOn);
    }

    @OnClick({R.id.air_auto_left})
    public void autoleft(View v) {
        autoleft(true);
    }

    @OnClick({R.id.air_auto_right})
    public void autoright(View v) {

        autoright(true);
    }
    @OnClick({R.id.air_dual_0439})
    public void sync(View v) {
        sync(true);
    }

    /**
     * The A/C button calls swithAc(0), and the argument has no effect because swithAc always sends
     * C_AIR_AC.
     */
    @OnClick({R.id.air_ac_0439})
    public void ac(View v) {
        swithAc(0);
    }

    @OnClick({R.id.air_rest_0439})
    public void rest(View v) {
        rest(true);
    }

    @OnClick({R.id.air_cycle_auto_0439})
    public void cycleauto(View v) {
        cycleauto(true);
    }

    @OnClick({R.id.air_rear_defog_0439})
    public void rearDefog(View v) {
        rearDefog(true);
    }

    @OnClick({R.id.air_max_defog_0439})
    public void maxDefog(View v) {
        maxDefog(true);
    }
    /**
     * The header's front defog button sends the same C_AIR_MAX_DEFOG as the content's max defog
     * button. This matches updateMaxFront, which selects both views.
     */
    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        maxDefog(true);
    }
    @OnClick({R.id.air_rear_lock})
    public void rearlock(View v) {
        rearlock(true);
    }
    /**
     * Set by updateCycle to whether the last cycle report was 1.
     */
    boolean bCycleOut = false;

    @OnClick({R.id.air_cycle_0439})
    public void cycle(View v) {
        setAirCycle(0);
    }

    /**
     * Window, body and foot buttons pass positions 4, 2 and 1, which setFanModeLeft and
     * setFanModeRight turn into codes. The area argument of 0 is not read.
     */
    @OnClick({R.id.air_blow_win_left})
    public void fanModeHeadLeft(View v) {
        setFanModeLeft(0, 4);
    }

    @OnClick({R.id.air_blow_body_left})
    public void fanModeBodyLeft(View v) {
        setFanModeLeft(0, 2);
    }

    @OnClick({R.id.air_blow_foot_left})
    public void fanModeFootLeft(View v) {
        setFanModeLeft(0, 1);
    }

    @OnClick({R.id.air_blow_win_right})
    public void fanModeHeadRight(View v) {
        setFanModeRight(0, 4);
    }

    @OnClick({R.id.air_blow_body_right})
    public void fanModeBodyRight(View v) {
        setFanModeRight(0, 2);
    }

    @OnClick({R.id.air_blow_foot_right})
    public void fanModeFootRight(View v) {
        setFanModeRight(0, 1);
    }

    @OnClick({R.id.air_vol_seekbar_up})
    public void airVolUp(View v) {
        // The fan up and down buttons pass type 1 and type 0 to setAirVolume.
        setAirVolume(false, 0, 1);
    }

    @OnClick({R.id.air_vol_seekbar_down})
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick({R.id.left_temp_up})
    public void leftTempUp(View v) {
        // Left temperature buttons pass area 2, and the right buttons below pass area 3. The
        // report side labels left as area 5.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.left_temp_down})
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.right_temp_up})
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.right_temp_down})
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @OnClick({R.id.car_vol_seekbar_down})
    public void volDown(View v) {
        // Sends -2 for the down button on (4, 0) directly, not through sendCmd, so no release
        // follows. The mTools null check skips the send if mTools is missing.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({R.id.car_vol_seekbar_up})
    public void volUp(View v) {
        if (mTools != null) {
            // Sends -1 for the up button on the same (4, 0) pair. Seek bar progress, which a
            // standard SeekBar keeps at zero or above, also goes out on (4, 0) through
            // setupVolBar.
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    @OnClick({R.id.header_home})
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick({R.id.header_back})
    public void back(View v) {
        super.back(v);
    }

    /**
     * Created on the first onDashBoardOpen. Handler() with no arguments binds to the Looper of the
     * thread that calls it.
     */
    private Handler mHideHandler;
    @Override
    public void onDashBoardOpen() {
        // The hide runs 50 ms later, while onDashBoardClosed shows the buttons at once; if the
        // dashboard closes within those 50 ms the pending hide is cancelled.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        // The null check covers a close that comes before any open.
        if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
        Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
    }

    @Override
    public void setupAirHeaderView(View v) {
        // In the header, header_open opens the dashboard. setAirContentView gives the same id in
        // the content view a close icon and a close action.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });

        // The volume bar listener is set before super.setupAirHeaderView runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(v);
    }

    @Override
    public void setAirContentView(View v) {
        // The content view reuses the header_open id as a close button and swaps its image to the
        // close drawable.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);
        // Requests group 7 and item (4, 2), the same keys handled in addAction. The replies then
        // fill the new content view through those callbacks.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(v);
    }

    void setupVolBar(View... vs) {
        // Null varargs are skipped. Each view without a VelocitySeekBar under car_vol_seekbar is
        // passed over.
        if (vs != null) {
            for (View v : vs) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // Each progress change goes out immediately as an absolute value on
                            // (4, 0). When the car reports the volume back through (4, 2), that
                            // callback leaves a bar alone if it already shows the same value.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    // Sends the key press, then releases it with command 0.
    protected void sendCmd(int nCmd) {
        // The press is sent, then the release is posted to mHandler and goes out about 300 ms
        // after the press, without blocking the calling thread.
        mTools.sendInt(7, 0, nCmd);
        // Each call posts its own release. Two quick taps give press, press, release, release, and
        // each release lands about 300 ms after its own press.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mTools.sendInt(7, 0, 0);
            }
        }, 300);
    }

}
