/*
 * Drives a climate-control panel for one family of CAN-bus vehicles, with variant flags from
 * mCar.mCurrCanbus choosing layouts, mode buttons and how the right temperature behaves. Clicks
 * become command codes that sendCmd sends as a press message on channel 7, then a release message
 * 200 ms later. Handlers registered in addAction receive module 7 climate data and module 4 volume
 * data from mCar and repaint matching views in both the header and content layouts. Fan level,
 * auto-blow flag, temperature unit and raw left and right temperatures are cached in fields, so a
 * later callback can redraw from values an earlier one stored. setAirContentView asks mCar to
 * refresh module 7 and volume after wiring, so the handlers repaint current state.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0345_WC_GM extends Air {
    /**
     * Each C_ value is the code sendCmd places last in both its press and release messages. The
     * mode codes are not contiguous: front is 8 and the other airflow modes are 26 to 29.
     */
    int C_AIR_POWER = 1;
    int C_AC = 2;
    int C_SYNC = 3;
    int C_AUTO = 4;

    int C_FRONT_DEFOG = 5;
    int C_REAR_DEFOG = 6;
    int C_CYCLE = 7;

    int C_MODE_FRONT = 8;
    int C_MODE_BODY = 26;
    int C_MODE_FOOT = 29;
    int C_MODE_FRONT_FOOT = 28;
    int C_MODE_BODY_FOOT = 27;

    int C_AIRVOL_UP = 11;
    int C_AIRVOL_DOWN = 12;

    int C_TEMP_LEFT_UP = 13;
    int C_TEMP_LEFT_DOWN = 14;
    int C_TEMP_RIGHT_UP = 15;
    int C_TEMP_RIGHT_DOWN = 16;

    int C_SEAT_HEAT_LEFT = 17;
    int C_SEAT_HEAT_RIGHT = 18;

    int C_SEAT_BLOW_LEFT = 19;
    int C_SEAT_BLOW_RIGHT = 20;

    /**
     * Set once in the constructor from mCar.mCurrCanbus. The four id sets do not overlap, so at
     * most one flag is true. Ids 590169 and 524633 each pick their own content layout, but 524633
     * sets none of these flags.
     */
    boolean isKLZ = false;
    boolean isjW = false;
    boolean isMRB = false;
    boolean isMRB_S = false;
    /**
     * Second int of every sendCmd message, shared by the press and the release.
     */
    int typecmd = 14;

    /**
     * Last raw fan level from updateWindLevel. updateAuto reads it, so the auto button can light
     * only while the level is 19.
     */
    int winvol = 0;
    /**
     * Written by action 49 and read by updateWindLevel whenever a new fan level arrives.
     */
    boolean bBlowAuto = false;
    /**
     * Raw unit and per-side raw temperatures cached by actions 37, 27 and 28. A unit change can
     * then redraw both sides without waiting for new temperature data.
     */
    int tempunit = 0;
    int templeft = 0;
    int tempright = 0;

    public Car_0345_WC_GM(Context context, Car car) {
        super(context, car);
        isKLZ = mCar.mCurrCanbus == 131417 || mCar.mCurrCanbus == 328025;
        isjW = mCar.mCurrCanbus == 65881 || mCar.mCurrCanbus == 345;
        isMRB = mCar.mCurrCanbus == 590169;
        isMRB_S = mCar.mCurrCanbus == 262489 || mCar.mCurrCanbus == 196953;
    }

    @Override
    public void updatePower(boolean on) {
        // Swaps the power background drawable. The label is changed only when the found view is a
        // Button, since other view types have no text to set.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);

        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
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
            // Both conditions are needed: with updateAuto(true) and winvol 5 the button is still
            // deselected; with winvol 19 and on true it is selected.
            if (winvol==19 && on) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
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
        // Any positive param counts as on, and 0 or negative counts as off. Both ac ids are
        // updated in both views, because each layout may hold either one.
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
        boolean bopen = false;
        // Only 1 selects. Action 12 maps raw 0 to 2, which lands in no case and leaves bopen
        // false, and maps every other raw value to 1, which selects.
        switch (cycle) {
            case 0:// OFF
                bopen = false;
                break;
            case 1:// ON
                bopen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
    }

    public void onAirCycleAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    /**
     * Chooses which mode buttons to clear from the variant. Only ids in that list are cleared
     * before the reported one is selected, so in the KLZ list, which lacks air_auto and
     * air_mode_front, those two keep their state. Codes 2, 4, 7 to 10 and any value above 12 leave
     * area at -1, so no button changes. Code 0 clears the list and then looks up id 0. Front
     * defrost is rewritten on every call: on only for code 2. Example: arg 6 clears the list,
     * selects body, and turns front defrost off.
     */
    public void setFanModeArea(int arg) {
        DebugInfoShow.Log("setFanModeArea " + arg);
        int area = -1;
        int[] areas;
        if (isjW) {
            areas = new int[]{R.id.air_auto, R.id.air_mode_foot, R.id.air_mode_body, R.id.air_mode_front};
        } else if (isKLZ) {
            areas = new int[]{R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot};
        } else {
            areas = new int[]{R.id.air_auto, R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot, R.id.air_mode_front};
        }
        boolean bfrontdefrog = false;
        switch (arg) {
            case 0:
                area = 0;
                break;
            case 1:
                area = R.id.air_auto;
                break;
            case 2:
                bfrontdefrog = true;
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
            case 11:
                area = R.id.air_mode_front;
                break;
            case 12:
                area = R.id.air_mode_front_foot;
                break;
        }
        if (area != -1) {
            int length = areas.length;
            for (int i = 0; i < length; i++) {
                int i1 = areas[i];
                View v = Utils.findViewById(mAirContentView, i1);
                if (v != null)
                    v.setSelected(false);
            }
            View v = Utils.findViewById(mAirContentView, area);
            if (v != null)
                v.setSelected(true);
        }
        updateDefrost(false, 1, bfrontdefrog);
    }

    public void onSetSingleFanMode(int area, boolean on) {
        int viewid = -1;
        // Area codes match those setFanMode accepts (1 foot, 2 body, 3 body-foot, 4 front, 17
        // front-foot), plus 8 for auto. Any other code leaves viewid at -1.
        switch (area) {
            case 1:
                viewid = R.id.air_mode_foot;
                break;
            case 2:
                viewid = R.id.air_mode_body;
                break;
            case 3:
                viewid = R.id.air_mode_body_foot;
                break;
            case 4:
                viewid = R.id.air_mode_front;
                break;
            case 8:
                viewid = R.id.air_auto;
                break;
            case 17:
                viewid = R.id.air_mode_front_foot;
                break;
        }
        // Changes this one button only, without clearing the others. Several can be lit at once,
        // as actions 18, 19 and 20 report each vent separately.
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.setSelected(on);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. winvol is stored before updateAuto, so the auto button reflects
        // the new level. Level 19 is shown as 0 and leaves power untouched. Any other level also
        // drives the power button: 0 is off, anything else is on. Example: arg 19 gives text "0",
        // bar 0 and auto lit if bBlowAuto is set; arg 4 gives text "4" and power on.
        if (area == 0) {
            boolean bWindAuto = false;
            winvol = arg;
            updateAuto(bBlowAuto);
            if (arg == 19) {
                bWindAuto = true;
            }
            arg = bWindAuto ? 0 : arg;

            Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView,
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

            if (!bWindAuto) {
                updatePower(arg == 0 ? false : true);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 is right and every other area falls back to left. The level goes straight onto
        // the drawable, so the drawable's level list picks the picture.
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
        // Only area 1 (front) and area 4 (rear) map to a view. Other areas leave viewid at -1.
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

    public void onSeatBlow(int area, int arg) {
        DebugInfoShow.Log("onSeatBlow " + area + ", " + arg);

        // Same side rule as updateSeatHeat: area 3 is right, anything else is left. arg becomes
        // the drawable level.
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }

        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(arg);
        }
    }

    @Override
    @OnClick(R.id.id_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.id_back)
    public void back(View v) {
        super.back(v);

    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) ignores its argument, so the same C_AIR_POWER press is sent whatever
        // mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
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

    @OnClick(2131361819)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(2131361820)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // setSeatHeating ignores the third argument, so each tap sends one C_SEAT_HEAT press for
        // that side.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }


    @OnClick(R.id.air_leftseat_blow)
    public void setLeftSeatBlow(View v) {
        // setSeatBlow ignores its value, so each tap sends a single seat-blow press for the chosen
        // side.
        setSeatBlow(2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_rightseat_blow)
    public void setRightSeatBlow(View v) {
        setSeatBlow(3, AirFinal.AIR_NULL);
    }

    /**
     * The step buttons send -2 for down and -1 for up on the same channel 4, sub 0 message that
     * setupVolBar uses for absolute seek-bar progress.
     */
    @OnClick(R.id.id_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_vol_up)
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
    public void swithAc(int param) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    public void setAirModeUp() {
    }

    public void setAirModeDown() {
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @OnClick(R.id.air_mode_front)
    public void AirModeHead(View v) {
        setFanMode(0, 4);
    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

    @Override
    public void setFanMode(int area, int mode) {
        // area is ignored. Modes outside 1, 2, 3, 4 and 17 send nothing.
        switch (mode) {
            case 1: // air_mode_foot
                sendCmd(C_MODE_FOOT);
                break;
            case 2: // air_mode_body
                sendCmd(C_MODE_BODY);
                break;
            case 3: // air_mode_body_foot
                sendCmd(C_MODE_BODY_FOOT);
                break;
            case 4: // air_mode_front
                sendCmd(C_MODE_FRONT);
                break;
            case 17: // air_mode_front_foot
                sendCmd(C_MODE_FRONT_FOOT);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is acted on. arg 1 raises and arg 0 lowers, and auto is ignored.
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

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is left and area 3 is right. For KLZ and MRB the right buttons send the left
        // commands; updateTemp mirrors the left text onto the right for those variants, so both
        // sides move together. Example: rightTempUp on MRB sends C_TEMP_LEFT_UP (13).
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {
                if (isKLZ || isMRB) {
                    sendCmd(C_TEMP_LEFT_UP);
                } else {
                    sendCmd(C_TEMP_RIGHT_UP);
                }
            } else if (arg == 0) {
                if (isKLZ || isMRB) {
                    sendCmd(C_TEMP_LEFT_DOWN);
                } else {
                    sendCmd(C_TEMP_RIGHT_DOWN);
                }
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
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
    public void setDefogging(boolean auto, int area, boolean on) {
        // on is ignored: each tap sends one press for front (area 1) or rear (area 4), and other
        // areas send nothing.
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties read as 0 when unset. On the new platform only UI id 233 changes the
        // header. On the old platform the customer id 86 is checked before the UI id 198, so it
        // takes precedence.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
    }

    @Override
    public int contentLayoutid() {
        // This layout is the default for every id not listed, including 345 and 590169. The two
        // MRB_S ids get different layouts, and 524633 gets the KLZ auto layout even though isKLZ
        // is false for it.
        int layid = R.layout.car_0345_air_content_wc_gm;

        switch (mCar.mCurrCanbus) {
            case 65881:
                layid = R.layout.car_0345_air_content_wc_gm_jw;
                break;
            case 196953:
                layid = R.layout.car_0345_air_content_wc_gm_mrb;
                break;
            case 262489:
                layid = R.layout.car_0345_air_content_wc_gm_mrb_s;
                break;
            case 131417:
            case 328025:
                layid = R.layout.car_0345_air_content_wc_gm_klz;
                break;
            case 524633:
                layid = R.layout.car_0345_air_content_wc_gm_klz_auto;
                break;
        }

        return layid;
    }

    @Override
    public void addAction() {
        // Module 7 carries the climate data. The two volume handlers below register on module 4
        // instead. Each handler hands its params to super.action, before or after its own update.
        int module = 7;

        // air_power and sync_power are Car.Action instances inherited from Air, not defined here.
        mCar.addAction(module, 10, air_power);

        mCar.addAction(module, 62, sync_power);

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
                    // Inverts the raw flag for updateCycle: raw 0 becomes 2, which deselects, and
                    // any other raw value becomes 1, which selects.
                    int cycle = params[0] == 0 ? 2 : 1;
                    updateCycle(cycle);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 36, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onAirCycleAuto(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The jW variant skips this combined mode report and is driven by the per-vent
                    // actions 18, 19 and 20 instead.
                    if (!isjW) {
                        setFanModeArea(params[0]);
                    }
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 49, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    if (isjW) {
                        updateAuto(params[0] == 1);
                    }
                    // Stored for every variant, but only jW repaints the auto button here. The
                    // others repaint it when the next fan level arrives through action 21.
                    bBlowAuto = params[0] == 1;
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    if (isjW) {
                        updateDefrost(false, 1, params[0] == 1);
                    }
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    if (isjW) {
                        onSetSingleFanMode(4, params[0] == 1);
                    }
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    if (isjW) {
                        onSetSingleFanMode(2, params[0] == 1);
                    }
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    if (isjW) {
                        onSetSingleFanMode(1, params[0] == 1);
                    }
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Redraws both sides from the cached raw temperatures, so actions 27 and 28
                    // must keep templeft and tempright current.
                    tempunit = params[0];
                    updateTemp(false, 2,
                            getTempValues(templeft), tempunit);

                    updateTemp(false, 3,
                            getTempValues(tempright), tempunit);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Caches the raw left value for action 37 before drawing it. Action 28 does
                    // the same for the right.
                    templeft = params[0];
                    updateTemp(false, 2, getTempValues(params[0]),
                            tempunit);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    tempright = params[0];
                    updateTemp(false, 3, getTempValues(params[0]), tempunit);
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
                    onSeatBlow(2, params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 32, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSeatBlow(3, params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Action 65 drives front defrost (area 1) and action 16 below drives rear defrost
                // (area 4). On jW, action 15 and setFanModeArea also write the front defrost
                // button.
                updateDefrost(false, 1, params[0] == 1);
            }
        });

        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });


        mCar.addAction(4, 2,
                new Car.Action() {
                    @Override
                    public void action(int... params) {
                        super.action(params);
                        // Each bar is set only when its progress differs from the reported volume.
                        // The number text is rewritten every time.
                        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                        if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                            mVolBar.setProgress(params[0]);
                        }
                        mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                        if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                            mVolBar.setProgress(params[0]);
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


        mCar.addAction(4, 3,
                new Car.Action() {
                    @Override
                    public void action(int... params) {
                        super.action(params);
                        SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                        SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                        TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                        TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                        int start;
                        int duration;
                        // The global mute flag is set before any view check, so it changes even
                        // when neither bar exists. The text fields change only through the
                        // animator, so they stay put when both bars are missing.
                        Utils.bMute = params[0] == 1;
                        if (mVolBar1 != null || mVolBar2 != null) {
                            if (JTools.check(params, 0)) {
                                // Muting animates from mCar.mCurrVol down to 0, and unmuting
                                // animates back up. The run takes 250 ms, or 500 ms when the gap
                                // exceeds 2. Example: volume 10 muted animates 10 to 0 over 500
                                // ms; volume 2 takes 250 ms; volume 0 gives equal ends and no
                                // animation.
                                start = Utils.bMute ? mCar.mCurrVol : 0;
                                int end = Utils.bMute ? 0 : mCar.mCurrVol;
                                if (start != end) {
                                    duration = 250;
                                    if (Math.abs(start - end) > 2) {
                                        duration = 500;
                                    }
                                    ValueAnimator animator = ValueAnimator.ofInt(start, end);
                                    animator.setDuration(duration);
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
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
                                    animator.start();
                                }
                            }
                        }
                    }
                });

        // The fan level feeds updateWindLevel for area 0, which also refreshes the auto and power
        // buttons.
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    /**
     * Returns its input unchanged for every value. -2 and -3 are the markers updateTemp shows as
     * LOW and HIGH.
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
        // Area 3 writes the right view, and any other area writes the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        //format=1华氏度，0摄氏度
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr = null;
        // The marker checks run before any conversion: -2 is LOW, -3 is HIGH and 0 is "--". Every
        // other value counts as half degrees.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == 0) {
            tempStr = "--";
        } else {
            // format 1 halves the value with integer division: 144 shows "72℉". Otherwise, with
            // the property at 1, half-degree Celsius becomes Fahrenheit as arg*9/10+32: 44 gives
            // 396/10=39, plus 32, so "71℉". With the property at 0, 44 shows "22.0℃".
            if (format == 1) {
                tempStr = (arg / 2) + "\u2109";
            } else {
                if (TempUnit == 1) {
                    int temp = arg * 9 / 10 + 32;
                    tempStr = temp + "\u2109";
                } else {
                    tempStr = (arg / 2.0f) + "\u2103";
                }
            }
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
        // KLZ and MRB show one shared temperature: every update also writes the right view, so it
        // shows whichever side was written last. The 590169 test matches the same id as isMRB.
        if (isKLZ || isMRB || mCar.mCurrCanbus == 590169) {
            Utils.setTextViewSrc(R.id.right_temp, tempStr, mAirHeaderView, mAirContentView);
        }
    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // 先发按下(1)，200ms 后发松开(0)
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, typecmd, 1, cmd);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, typecmd, 0, cmd);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header's open button expands the dashboard. The volume bar is wired before the
        // superclass setup runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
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
        // The content's open button shows the close icon and collapses the dashboard. After the
        // volume bar is wired, module 7 and volume (module 4, sub 2) are refreshed so the handlers
        // repaint the current state.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Every root that holds a volume seek bar gets a listener. The listener sends the new progress
     * as an absolute value on channel 4, sub 0.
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

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
        // param is ignored. Area 2 is left, area 3 is right, and other areas send nothing.
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    private void setSeatBlow(int area, int value) {
        // value is ignored. Area 2 is left, area 3 is right, and other areas send nothing.
        if (2 == area) {
            sendCmd(C_SEAT_BLOW_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_BLOW_RIGHT);
        }
    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }

}
