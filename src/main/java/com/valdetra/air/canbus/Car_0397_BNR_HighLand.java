/*
 * Runs one climate-control screen over a vehicle bus. Taps on the header and content views become
 * short press-and-release command codes sent on module 7. Status reports registered in addAction
 * come back through Car.Action callbacks that repaint those same views. The bus id in
 * mCar.mCurrCanbus picks the content layout, sets the low-variant flag that folds right
 * temperature into left, and swaps in other codes for several buttons. Fan-direction, rear-mode
 * and temperature reports are kept in fields so that a later partial report can be combined with
 * them, while module 4 carries master volume and mute, shown in seek bars and text views in both
 * views.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0397_BNR_HighLand extends Air {
    /**
     * Equals the sub id that sendCmd passes to mTools.sendInt for every command; sendCmd writes
     * the literal 22 rather than this field.
     */
    static final int C_AIR_CONTRAL = 22;
    /**
     * The command codes below are passed to sendCmd, and several share a value: C_MODE and
     * C_MODE_UP are both 8, and C_MODE_12CROWN and C_MODE_DOWN are both 7.
     */
    private int C_AIR_POWER = 1;

    private int C_TEMP_LEFT_DOWN = 2;
    private int C_TEMP_LEFT_UP = 3;
    private int C_TEMP_RIGHT_DOWN = 4;
    private int C_TEMP_RIGHT_UP = 5;

    private int C_MODE_DOWN = 7;
    private int C_MODE_UP = 8;

    private int C_AIRVOL_DOWN = 9;
    private int C_AIRVOL_UP = 10;

    private int C_DUAL = 16;
    private int C_FRONT_DEFOG = 18;
    private int C_MAX_FRONT_DEFOG = 19;
    private int C_REAR_DEFOG = 20;
    private int C_AUTO = 21;
    private int C_AC = 23;
    private int C_CYCLE = 25;
    private int C_MODE = 8;
    private int C_MODE_12CROWN = 7;

    private int C_REAR_TEMP_DOWN = 38;
    private int C_REAR_TEMP_UP = 39;
    private int C_REAR_WIND_DOWN = 40;
    private int C_REAR_WIND_UP = 41;
    private int C_REAR = 42;
    private int C_REAR_MODE = 43;
    private int C_REAR_OFF = 44;
    private int C_REAR_AUTO = 45;

    /**
     * Sent by the blow-face button; the matching status arrives as action 33 and is drawn by
     * updateBlowFace.
     */
    private int C_BLOWFACE = 32;

    /**
     * Temperature unit set by action 37: 1 selects Fahrenheit in updateTemp and updateRearTemp,
     * and any other value, including the initial 0, selects Celsius.
     */
    int mTempFormat = 0;
    /**
     * Last left and right temperatures in tenths of a degree Celsius, or the sentinels -1, -2 and
     * -3. They are kept so a unit change can redraw both sides without a new report.
     */
    int templeft = 0;
    int tempright = 0;
    /**
     * Set once in the constructor. When true, the content uses the low layout, right-side
     * temperature presses are sent as left-side codes, and the left report also fills the right
     * display.
     */
    boolean isLow = false;

    public Car_0397_BNR_HighLand(Context context, Car car) {
        super(context, car);
        // Four bus ids mark the low variant. None of them appears in the contentLayoutid switch,
        // so they keep the low layout.
        if (mCar.mCurrCanbus == 917901 || mCar.mCurrCanbus == 1048973 || mCar.mCurrCanbus == 3146125 || mCar.mCurrCanbus == 3277197) {
            isLow = true;
        }
    }

    @Override
    public void updatePower(boolean on) {
        // The background changes for any view type, but the label text is replaced only when the
        // view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.power_front_on : R.string.power_front_off;
            ((TextView) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean on) {
        // For these two bus ids the reported sync bit is drawn inverted, so on=true leaves the
        // sync view unselected.
        if (2032013 == mCar.mCurrCanbus || 4260237 == mCar.mCurrCanbus) {
            Utils.setViewSelected(R.id.air_sync, !on, mAirContentView);
        } else {
            Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
        }
    }

    @Override
    public void updateAuto(boolean on) {
        // Selected state only; updateModeBlow also calls this, and selects it when the blow mode
        // is 1.
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAcMax(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int param) {
        // The same AC state is mirrored onto the button and the status indicator in both content
        // and header; any positive param counts as on.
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
            v.setSelected(param > 0 ? true : false);
        }

    }

    @Override
    public void updateCycle(int cycle) {
        // Only value 1 selects the recirculation views. The action 12 handler turns a raw 0 into 2
        // and anything else into 1, so a raw 0 clears them.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            default:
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
        // Mode 1 is drawn as auto and mode 7 as front-window defrost. Both side effects and the
        // drawable level are applied only when the content holds the fan-mode image.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        boolean bBlowFrontWindow = false;
        boolean bBlowAuto = false;
        switch (mode) {
            case 1:
                bBlowAuto = true;
                break;
            case 7:
                bBlowFrontWindow = true;
                break;
        }
        if (v != null) {
            updateDefrost(false, 1, bBlowFrontWindow);
            updateAuto(bBlowAuto);
            // The mode number becomes the drawable level, so the image's level-list picks the
            // picture; getFanMode produces levels 0 and 3 to 9.
            v.getDrawable().setLevel(mode);
        }
    }

    public void updateModeBlowLeft(int area, int mode) {
        // Called by actions 18 to 20 with a level from getFanMode; the right-side method below is
        // fed by actions 22 to 24.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_left);
        if (v != null) {
            v.getDrawable().setLevel(mode);
        }
    }

    public void updateModeBlowRight(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_right);
        if (v != null) {
            v.getDrawable().setLevel(mode);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is drawn. The value appears as text in both views, on the content volume bar
        // and as the level of the header image.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg,
                    new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null)
                v.setImageLevel(arg);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 maps to front defog and area 4 to rear. The same id is looked up in both content
        // and header, so either view may hold the control.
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
    @OnClick({R.id.header_home})
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick({R.id.header_back})
    public void back(View v) {
        super.back(v);
    }

    @OnClick({R.id.air_power})
    public void power(View v) {
        // power(boolean) ignores its argument, so each tap sends the same C_AIR_POWER code
        // whatever mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick({R.id.air_power_back})
    public void powerBack(View v) {
        // The rear power button sends the rear-off code; its displayed state comes from action 42
        // through updateRearPower.
        sendCmd(C_REAR_OFF);
    }

    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @OnClick({R.id.air_rear_voldown})
    public void rear_voldown(View v) {
        sendCmd(C_REAR_WIND_DOWN);
    }

    @OnClick({R.id.air_rear_volup})
    public void rear_volup(View v) {
        sendCmd(C_REAR_WIND_UP);
    }

    @OnClick({R.id.air_rear_temp_down})
    public void rear_tempdown(View v) {
        sendCmd(C_REAR_TEMP_DOWN);
    }

    @OnClick({R.id.air_rear_temp_up})
    public void rear_tempup(View v) {
        sendCmd(C_REAR_TEMP_UP);
    }

    @OnClick({R.id.air_rear_auto})
    public void rear_auto(View v) {
        sendCmd(C_REAR_AUTO);
    }

    @OnClick({R.id.air_rear_mode})
    public void rear_mode(View v) {
        sendCmd(C_REAR_MODE);
    }

    @OnClick({R.id.air_mode_left})
    public void mode_left(View v) {
        // 67 is also the mode-up code that setAirModeUp sends for two bus ids.
        sendCmd(67);
    }

    @OnClick({R.id.air_mode_right})
    public void mode_right(View v) {
        sendCmd(68);
    }

    @OnClick({R.id.air_rear})
    public void AirRear(View v) {
        sendCmd(C_REAR);
    }

    @OnClick({R.id.air_blowface})
    public void AirBlowFace(View v) {
        sendCmd(C_BLOWFACE);
    }

    @OnClick({R.id.air_ac})
    public void ac(View v) {
        // Routed through swithAc so that every AC command ends in sendCmd.
        swithAc(C_AC);
    }

    @Override
    public void swithAc(int param) {
        sendCmd(param);
    }

    @OnClick({R.id.air_sync})
    public void sync(View v) {
        // The argument is ignored: sync(boolean) always sends C_DUAL, and auto(boolean) below
        // always sends C_AUTO.
        sync(false);
    }

    @OnClick({R.id.air_auto})
    public void auto(View v) {
        auto(false);
    }

    @OnClick({R.id.air_cycle})
    public void cycle(View v) {
        // C_CYCLE (25) is handed to setAirCycle, which sends it unchanged.
        setAirCycle(C_CYCLE);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(cycle);
    }

    @OnClick({R.id.air_mode_up})
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick({R.id.air_mode_down})
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    /**
     * The bus id picks the code: two ids send 67, six ids send 36, and all others send C_MODE_UP
     * (8).
     */
    public void setAirModeUp() {
        switch (mCar.mCurrCanbus) {
            case 655757:
            case 1507725:
                sendCmd(67);
                break;
            case 7274935:
            case 7340471:
            case 8126903:
            case 8126917:
            case 8192439:
            case 8192453:
                sendCmd(36);
                break;
            default:
                sendCmd(C_MODE_UP);
                break;
        }
    }

    public void setAirModeDown() {
        // The six ids that send 36 for mode up also send 36 for mode down; all other ids send
        // C_MODE_DOWN (7).
        switch (mCar.mCurrCanbus) {
            case 7274935:
            case 7340471:
            case 8126903:
            case 8126917:
            case 8192439:
            case 8192453:
                sendCmd(36);
                break;
            default:
                sendCmd(C_MODE_DOWN);
                break;
        }

    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @OnClick({R.id.air_control})
    public void AirMode(View v) {
        // Three groups by bus id: one sends C_MODE_12CROWN (7), one sends 36, and the rest send
        // C_MODE (8). For example, bus id 4391309 sends 7 and 2163085 sends 36.
        switch (mCar.mCurrCanbus) {
            case 1048973:
            case 1114509:
            case 4391309:
            case 4456845:
            case 4522381:
                sendCmd(C_MODE_12CROWN);
                break;
            case 2163085:
            case 2228621:
            case 2294157:
                sendCmd(36);
                break;
            default:
                sendCmd(C_MODE);
                break;
        }
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick({R.id.air_vol_up})
    public void airVolUp(View v) {
        // arg 1 means up and arg 0 means down; setAirVolume sends nothing for any other area or
        // value.
        setAirVolume(false, 0, 1);
    }

    @OnClick({R.id.air_vol_down})
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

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
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @OnClick({R.id.air_left_temp_up})
    public void leftTempUp(View v) {
        // Area 2 is the left side and area 3 the right; arg 1 raises the setting and arg 0 lowers
        // it.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.air_left_temp_down})
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.air_right_temp_up})
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.air_right_temp_down})
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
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
            // On the low variant a right-side request is rerouted once to area 2, so rightTempUp
            // sends C_TEMP_LEFT_UP. The return keeps the right-side codes from also being sent.
            if (isLow) {
                setAreaTemperature(false, 2, arg);
                return;
            }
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

    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Only the area chooses what is sent. For area 1, nine bus ids send C_FRONT_DEFOG (18) and
        // every other id sends C_MAX_FRONT_DEFOG (19).
        if (area == 1) {
            switch (mCar.mCurrCanbus) {
                case 4391309:
                case 4456845:
                case 4522381:
                case 7274935:
                case 7340471:
                case 8126903:
                case 8126917:
                case 8192439:
                case 8192453:
                    sendCmd(C_FRONT_DEFOG);
                    break;
                default:
                    sendCmd(C_MAX_FRONT_DEFOG);
                    break;
            }
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }

    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public int headerLayoutId() {
        // Both values are read from system properties, with 0 when a property is unset.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int T_Category = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform, UI id 233 picks one header and any other id the 7870 header. On the
        // older platform, manufacturer 86 wins over UI id 198, and otherwise the default header is
        // used.
        int UIResId = AirConsole.IsNewPlatform()
                ? T_Category == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :
                T_Category == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
        return UIResId;
    }

    @Override
    public int contentLayoutid() {
        // The default follows isLow; the switch below replaces it for the listed bus ids and
        // leaves it for all others.
        int layid = R.layout.car_0397_air_content_bnr_highland_high;
        if (isLow) {
            layid = R.layout.car_0397_air_content_bnr_highland_low;
        }
        switch (mCar.mCurrCanbus) {
            case 2621837:
            case 2687373:
            case 2883981:
            case 3735949:
            case 4850061:
            case 4915597:
            case 7274935:
            case 7340471:
            case 8126903:
            case 8126917:
            case 8192439:
            case 8192453:
                layid = R.layout.car_0397_air_content_bnr_12landcruise;
                break;
            case 852365:
            case 1638797:
            case 1704333:
            case 1769869:
            case 1835405:
            case 1900941:
            case 2032013:
            case 2359693:
            case 2425229:
            case 2490765:
            case 2556301:
            case 3080589:
            case 3867021:
            case 3932557:
            case 3998093:
            case 4063629:
            case 4129165:
            case 4260237:
            case 4587917:
            case 4653453:
            case 4718989:
            case 4784525:
                layid = R.layout.car_0397_air_content_bnr_10prado;
                break;
            case 2163085:
            case 2228621:
            case 2294157:
            case 4391309:
            case 4456845:
            case 4522381:
                layid = R.layout.car_0397_air_content_bnr_12crown;
                break;
            case 655757:
            case 1507725:
                layid = R.layout.car_0397_air_content_bnr_12cruise_2mode;
                break;
            case 721293:
            case 1573261:
            case 2949517:
                layid = R.layout.car_0397_air_content_bnr_12ruizhi;
                break;
            case 1966477:
            case 3801485:
            case 4194701:
            case 5702029:
            case 5767565:
                layid = R.layout.car_0397_air_content_bnr_16landcruise;
                break;
        }
        return layid;
    }

    @Override
    public void addAction() {
        // Every air-status handler below listens on module 7, checks that params has an element 0
        // before reading it, and then calls super.action.
        final int module = 7;
        // Power, auto and sync use handlers inherited from Air.
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);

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
                    // A raw 0 becomes 2, so updateCycle shows recirculation off; any nonzero raw
                    // value becomes 1.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Area 4 is the rear defogger, matching the area that rearDefog sends.
                    updateDefrost(false, 4, params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 33, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only raw value 1 selects the blow-face view.
                    updateBlowFace(params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Actions 18, 19 and 20 report head (area 4), body (area 2) and foot (area 1)
                    // for the left side. The head, body and foot fields are shared with the
                    // right-side handlers 22 to 24, so the level drawn also includes the last bits
                    // reported for the other side.
                    int mode = getFanMode(4, params[0] == 1 ?  true : false);
                    updateModeBlowLeft(0, mode);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(2, params[0] == 1 ?  true : false);
                    updateModeBlowLeft(0, mode);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(1, params[0] == 1);
                    updateModeBlowLeft(0, mode);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 22, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(4, params[0] == 1 ?  true : false);
                    updateModeBlowRight(0, mode);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 23, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(2, params[0] == 1 ?  true : false);
                    updateModeBlowRight(0, mode);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 24, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(1, params[0] == 1);
                    updateModeBlowRight(0, mode);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Stored first, so the two redraws below and all later reports use the new
                    // unit.
                    mTempFormat = params[0];
                    updateTemp(false, 2, templeft, mTempFormat);
                    updateTemp(false, 3, tempright, mTempFormat);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The left value is cached so that action 37 can redraw it after a unit
                    // change.
                    updateTemp(false, 2, getTempValues(params[0]), mTempFormat);
                    templeft = getTempValues(params[0]);
                    // The low variant shows one zone, so the left report also sets the right
                    // display and its cache.
                    if (isLow) {
                        updateTemp(false, 3, getTempValues(params[0]), mTempFormat);
                        tempright = getTempValues(params[0]);
                    }
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), mTempFormat);
                    tempright = getTempValues(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 40, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Rear temperature uses the shared unit but is not cached, so a unit change
                    // redraws it only at the next report.
                    updateRearTemp(getTempValues(params[0]), mTempFormat);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 42, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRearPower(params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 46, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Actions 46 and 47 each set one rear flag; updateRearMode combines both into
                    // a single image level.
                    updateRearBlowBody(params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 47, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRearBlowFoot(params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 43, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRearAuto(params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 44, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The raw value goes straight to the rear volume bar.
                    updateRearWindLevel(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 67, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRear(params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        // Volume report on module 4. While muted, CarPx3 hands it on 200 ms later.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                // Here super runs first, unlike in the module 7 handlers, and params[0] is read
                // without a length check.
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs, which avoids redundant change callbacks.
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,  R.id.car_vol_seekbar);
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
        // Mute report. Utils.bMute is updated even if neither volume bar exists, so CarPx3 sees
        // the new state for volume reports.
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);

                // The views are looked up once, outside the animation, and the listener below
                // captures them.
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                Utils.bMute = params[0] == 1;

                // The animation runs only when at least one seek bar exists; the text views are
                // then animated alongside.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // animate the volume display between zero and the current volume
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        // On mute the animation runs from mCurrVol down to 0, and on unmute from 0
                        // up. For example, muting with mCurrVol 15 runs 15 to 0; with mCurrVol 0
                        // both ends match and the handler returns.
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start == end) {
                            return;
                        }

                        // Changes larger than 2 steps take 500 ms, so 15 to 0 runs for 500 ms and
                        // 2 to 0 for 250 ms.
                        int duration =  250;
                        if (Math.abs(start - end) > 2) {
                            duration =  500;
                        }

                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Each frame writes the same animated value to every captured view
                                // that exists.
                                if (mVolBar1 != null){
                                    mVolBar1.setProgress((Integer)animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null){
                                    mVolBar2.setProgress((Integer)animation.getAnimatedValue());
                                }
                                if (mVol1 != null){
                                    mVol1.setText("" + (Integer)animation.getAnimatedValue());
                                }
                                if (mVol2 != null){
                                    mVol2.setText("" + (Integer)animation.getAnimatedValue());
                                }
                            }
                        });
                        animator.start();
                    }
                }

            }
        });

        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only area 0 is reported, matching the single area that updateWindLevel
                    // draws.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    protected void updateBlowFace(boolean on) {
        Utils.setViewSelected(R.id.air_blowface, on, mAirContentView);
    }

    /**
     * The selected state of the rear-on view comes from action 67.
     */
    protected void updateRear(boolean on) {
        Utils.setViewSelected(R.id.air_rearon, on, mAirContentView);
    }

    protected void updateRearWindLevel(int level) {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_rearvol);
        if (airVolumeBar != null) {
            airVolumeBar.setVolume(level);
        }
    }

    protected void updateRearAuto(boolean on) {
        Utils.setViewSelected(R.id.air_rear_auto, on, mAirContentView);
    }

    /**
     * The last rear body and foot flags, kept because actions 46 and 47 each report only one of
     * them.
     */
    boolean bRearFoot = false;
    boolean bRearBody = false;

    protected void updateRearBlowFoot(boolean on) {
        bRearFoot = on;
        updateRearMode();
    }

    protected void updateRearBlowBody(boolean on) {
        bRearBody = on;
        updateRearMode();
    }

    private void updateRearMode() {
        // Uses the same level numbers as getFanMode: body alone gives 5, body and foot 4, foot
        // alone 3, and neither 0.
        int mode = 0;
        if (bRearBody) {
            mode = 5;
            if (bRearFoot) {
                mode = 4;
            }
        } else if (bRearFoot) {
            mode = 3;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (v != null) {
            v.getDrawable().setLevel(mode);
        }
    }

    protected void updateRearPower(boolean on) {
        // Mirrors updatePower for the rear power button, using the rear text strings.
        Utils.setViewBackground(mAirContentView, R.id.air_power_back, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.power_back_on : R.string.power_back_off;
            ((TextView) v).setText(i);
        }
    }

    protected void updateRearTemp(int tempValues, int mTempFormat2) {
        String tempStr;
        // -2, -3 and -1 are shown as LOW, HIGH and NO. Other values are tenths of a degree
        // Celsius, so 215 shows 21.5℃.
        if (tempValues == -2) {
            tempStr = "LOW";
        } else if (tempValues == -3) {
            tempStr = "HIGH";
        } else if (tempValues == -1) {
            tempStr = "NO";
        } else {
            float temp = tempValues / 10f;
            // Fahrenheit conversion is done by Utils and keeps the float result, unlike
            // updateTemp, which uses integer arithmetic.
            if (mTempFormat2 == 1) {
                temp = Utils.convertDegree2Fahr(temp);
            }
            tempStr = new StringBuilder(String.valueOf(temp)).append(mTempFormat2 == 1 ? "℉" : "℃").toString();
        }
        // The same label id is written in both header and content.
        Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    boolean head = false;
    boolean body = false;
    boolean foot = false;

    /**
     * Stores the new bit for area 1 (foot), 2 (body) or 4 (head) in shared fields, then derives a
     * level from all three. Any other area only recomputes the level.
     */
    int getFanMode(int area, boolean on) {
        switch (area) {
            case 1:
                foot = on;
                break;
            case 2:
                body = on;
                break;
            case 4:
                head = on;
                break;
            default:
                break;
        }
        // Levels: head 7, head+body 6, head+body+foot 9, head+foot 8, body 5, body+foot 4, foot 3,
        // none 0. For example, body and foot on with head off gives 4.
        int mode = 0;
        if (head) {
            mode = 7;
            if (body) {
                mode = 6;
                if (foot) {
                    mode = 9;
                }
            } else if (foot) {
                mode = 8;
            }
        } else if (body) {
            mode = 5;
            if (foot) {
                mode = 4;
            }
        } else if (foot) {
            mode = 3;
        }
        return mode;
    }

    /**
     * Every input, including the sentinels -1, -2 and -3, is returned unchanged.
     */
    public int getTempValues(int params) {
        int val = params;
        if (params == -2) {
            val = -2;
        } else if (params == -3) {
            val = -3;
        } else if (params == -1) {
            val = -1;
        }

        return val;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Any area other than 3 draws the left label.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -1) {
            tempStr = "NO";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (format == 1) {
            // arg is in tenths of a degree Celsius and integer math truncates: 225 gives 2025/50 =
            // 40, plus 32, so 72℉.
            int temp = arg * 9 / 50 + 32;
            tempStr = new StringBuilder(String.valueOf(temp)).append("℉").toString();
        } else {
            // Celsius keeps one decimal, so 225 shows 22.5℃.
            float temp = arg / 10f;
            tempStr = new StringBuilder(String.valueOf(temp)).append("℃").toString();
        }

        Utils.setTextViewSrc(viewid, tempStr,
                new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean on) {

    }

    @OnClick({R.id.air_seat_letf_heating})
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick({R.id.air_seat_right_heating})
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_DUAL);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    /**
     * Every button command goes through here: a press value 1 is sent now, and a release value 0
     * is posted 200 ms later on mHandler. Nothing is sent when mTools is null.
     */
    protected void sendCmd(final int cmd) {
        // Logs the code in hex, so C_AC (23) is logged as 17.
        DebugInfoShow.Log("sendcmd: " + Integer.toHexString(cmd));
        if (mTools != null) {
            mTools.sendInt(7, 22, cmd, 1);
            // release the key after a short press
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 22, cmd, 0);
                }
            }, 200);
        }
    }

    @OnClick({R.id.car_vol_up})
    public void volUp(View v) {
        if (mTools != null) {
            // On the (4, 0) channel the buttons send -1 and -2, while the seek bar in setupVolBar
            // sends its progress value.
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick({R.id.car_vol_down})
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // header_open in the header opens the dashboard; the same id in the content closes it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        // super runs after this class has wired its own listeners.
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // The content copy of header_open gets the close icon, since it closes the dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Module 7 and module 4 item 2 are the same ids whose handlers addAction registers.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each root is searched for its own seek bar, so both the header bar and the content bar send
     * user changes.
     */
    void setupVolBar(View... roots) {
        if (null != roots) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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

}
