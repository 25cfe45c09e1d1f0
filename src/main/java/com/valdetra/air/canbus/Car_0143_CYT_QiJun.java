/*
 * Drives a climate-control screen through the Air base class: clicks become command codes sent by
 * sendCmd, and reports from the car come back through handlers registered in addAction, which
 * repaint views via the update methods. The power, AC, cycle, sync, auto and AC-max setters ignore
 * their argument and send one fixed code, so each press is a request, and the display is changed
 * by the report handlers, not by the click. Views are looked up on every call in mAirHeaderView
 * and mAirContentView, and a view missing from the chosen layout is skipped. The canbus id picks
 * the content layout and, in sendCmd, the second value of every command. Volume uses module 4: a
 * seek bar and up/down buttons send values, and reports update bars and labels, with an animation
 * on mute.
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

/**
 * Implements the Air callbacks for one vehicle, splitting them into update methods that only touch
 * views and setter methods that only send commands.
 */
public class Car_0143_CYT_QiJun extends Air {

    /**
     * Command codes passed to sendCmd; each click handler or setter sends exactly one of them.
     */
    int C_AIR_POWER     = 1;
    int C_AUTO          = 2;
    int C_FRONT_DEFOG   = 3;
    int C_REAR_DEFOG    = 4;
    int C_CYCLE_IN      = 5;
    int C_CYCLE_OUT     = 6;
    int C_SYNC          = 8;
    int C_TEMP_LEFT_UP  = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;
    int C_SEAT_HEAT_LEFT = 13;
    int C_SEAT_HEAT_RIGHT = 14;
    int C_AC            = 16;
    int C_MODE          = 17;
    int C_AIRVOL_UP     = 20;
    int C_AIRVOL_DOWN   = 21;

    /**
     * Codes for selecting an air-flow direction directly, used by setFanMode; C_MODE_FRONT has the
     * same value as C_FRONT_DEFOG, so both send code 3.
     */
    int C_MODE_FRONT        = 3;
    int C_MODE_BODY         = 29;
    int C_MODE_BODY_FOOT    = 30;
    int C_MODE_FOOT         = 31;
    int C_MODE_FRONT_FOOT   = 32;

    /**
     * Codes sent by setAirCycle and acMax; setAirCycle uses C_CYCLE rather than the separate
     * in/out codes that the cycle-in and cycle-out buttons send.
     */
    int C_CYCLE = 35;
    int C_MAX = 38;
    int C_MAX_AC = 39;
    int C_REAR_LOCK = 37;

    /**
     * Set once in the constructor and read only by contentLayoutid, so it must be decided before
     * the content layout is requested.
     */
    boolean isShouDong = false;

    public Car_0143_CYT_QiJun(Context context, Car car) {
        super(context, car);
        // Canbus ids 0x50, 0x5008F and 0x7008F select the isShouDong layout; any other id keeps
        // the default false.
        final int canbueID = car.mCurrCanbus;
        switch (canbueID) {
            case 0x50:
            case 0x5008F:
            case 0x7008F:
                isShouDong = true;
                break;
        }
    }

    @Override
    public void updatePower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The text is replaced only when the power view is a Button that already has text, so
        // image-only power views just get the background swap above.
        if (v != null && (v instanceof Button) && ((Button) v).getText() != null) {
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
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    /**
     * Any positive param counts as on; the same selected state is mirrored onto the AC button and
     * the AC status indicator in both the content and header views.
     */
    @Override
    public void updateAc(int param) {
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

    /**
     * Report 0 selects the outside-air button and clears the inside one, report 1 does the
     * reverse; any other value leaves both content buttons untouched but still clears the header
     * cycle view.
     */
    @Override
    public void updateCycle(int arg) {
        boolean bOutOpen = true;
        switch (arg) {
            case 0:
                Utils.setViewSelected(R.id.air_cycle_in, !bOutOpen, mAirContentView);
                Utils.setViewSelected(R.id.air_cycle_out, bOutOpen, mAirContentView);
                break;
            case 1:
                Utils.setViewSelected(R.id.air_cycle_in, bOutOpen, mAirContentView);
                Utils.setViewSelected(R.id.air_cycle_out, !bOutOpen, mAirContentView);
                break;
        }
        // The header has a single cycle view, selected only for report 1.
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(arg == 1);
        }
    }

    /**
     * The area argument is unused; mode alone picks both the highlighted area button and the level
     * of the fan-mode drawable. For example mode 2 selects the body-and-foot button and sets level
     * 4, while mode 6 sets level 7 and selects the front defog button.
     */
    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        int areaId = -1;
        boolean bFrontDefrog = false;
        int areas[] = {R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot};
        // Modes 5 to 7 and values outside 0 to 7 leave areaId at -1, so the area buttons keep
        // their previous selection; unmatched modes also give drawable level 0.
        switch (mode) {
            case 0:
                areaId = 0;
                break;
            case 1:
                areaId = R.id.air_mode_body;
                level = 5;
                break;
            case 2:
                areaId = R.id.air_mode_body_foot;
                level = 4;
                break;
            case 3:
                areaId = R.id.air_mode_foot;
                level = 3;
                break;
            case 4:
                areaId = R.id.air_mode_front_foot;
                level = 8;
                break;
            case 5:
                level = 6;
                break;
            case 6:
                level = 7;
                bFrontDefrog = true;
                break;
            case 7:
                level = 9;
                break;
        }
        // All four area buttons are cleared first so that only the reported one stays selected.
        if (areaId != -1) {
            for (int id : areas) {
                View vAreas = Utils.findViewById(mAirContentView, id);
                if (vAreas != null) {
                    vAreas.setSelected(false);
                }
            }
            View vArea = Utils.findViewById(mAirContentView, areaId);
            if (vArea != null) {
                vArea.setSelected(true);
            }
        }
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
        // The front defog button is deselected by every mode except 6, so a mode report also
        // overrides the state set by updateDefrost.
        View vF = Utils.findViewById(mAirContentView, R.id.air_front_defog);
        if (vF != null) {
            vF.setSelected(bFrontDefrog);
        }
    }

    /**
     * Only area 0 is shown; the level number goes to the wind_vol text in both views, the content
     * volume bar and the header image level.
     */
    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null)
                airVolumeBar.setVolume(arg);
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            // A fan level of 0 also shows the power button as off, so power display follows the
            // wind report as well as any direct power update.
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    /**
     * Area 3 selects the right seat; every other area, including the 2 sent by the report handler,
     * falls back to the left seat, and level becomes the drawable level.
     */
    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    /**
     * Area 1 maps to front and area 4 to rear defog, matching the values setDefogging sends; the
     * state is applied in both content and header views.
     */
    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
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

    @OnClick(R.id.header_home)
    @Override
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.header_back)
    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * Sends the toggle code regardless of mPowerOn, because power(boolean) ignores its argument.
     */
    @OnClick(R.id.air_power)
    public void power(View v) {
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

    @OnClick(R.id.air_cycle_out)
    public void cycleout(View v) {
        sendCmd(C_CYCLE_OUT);
    }

    @OnClick(R.id.air_cycle_in)
    public void cyclein(View v) {
        sendCmd(C_CYCLE_IN);
    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Both volume buttons go out on the same channel the seek bar uses for an absolute level, with
     * -2 for down and -1 for up.
     */
    @OnClick(R.id.header_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.header_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    /**
     * Ignores on and sends C_AIR_POWER; the shown state is updated later by updatePower.
     */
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

    @Override
    public void enableFanMode(int area, int type) {

    }

    /**
     * The head button goes through setFanMode mode 4, which sends C_MODE_FRONT.
     */
    @OnClick(R.id.air_mode_head)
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
        setFanMode(0, 5);
    }

    /**
     * Maps UI modes to codes: 1 foot, 2 body, 3 body and foot, 4 front, 5 front and foot; area is
     * ignored and any other mode sends nothing.
     */
    @Override
    public void setFanMode(int area, int mode) {
        switch (mode) {
            case 3:
                sendCmd(C_MODE_BODY_FOOT);
                break;
            case 2:
                sendCmd(C_MODE_BODY);
                break;
            case 1:
                sendCmd(C_MODE_FOOT);
                break;
            case 4:
                sendCmd(C_MODE_FRONT);
                break;
            case 5:
                sendCmd(C_MODE_FRONT_FOOT);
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

    /**
     * Only area 0 is handled; arg 1 steps up, arg 0 steps down, and other values send nothing.
     */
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

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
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

    /**
     * Area 2 is left and 3 is right; arg 1 raises and arg 0 lowers by one step, since only up/down
     * codes exist.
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
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    /**
     * Each call sends a step code for the seat, so the level cycles on the car side; param is
     * ignored.
     */
    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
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

    /**
     * The on argument is ignored; the click handlers always pass true and the code acts as a
     * toggle request.
     */
    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    /**
     * Both properties default to 0 when unset, which falls through to the last layout in each
     * branch.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform a UI id of 233 picks the lz_gm_screen header, otherwise 7870; on the
        // old platform manufacturer 86 wins over UI id 198, and any other value gives the plain
        // dj_ats header.
        return AirConsole.IsNewPlatform() ? UIId==233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId==198 ? R.layout.car_air_header_dj_ats_kjd: R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // The two content layouts share the view ids used here, so the same update and click code
        // serves both.
        int layid = isShouDong ? R.layout.car_0143_air_content_cyt_qijun_shoudong : R.layout.car_0143_air_content_cyt_qijun_zidong;
        return layid;
    }

    /**
     * Registers every report handler; each one updates views from params[0] and then calls the
     * base action.
     */
    @Override
    public void addAction() {
        // All climate reports arrive on module 7, the same module that sendCmd writes to and that
        // setAirContentView refreshes.
        int module = 7;
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        // Each handler checks with JTools.check that params[0] can be read before using it; keys
        // 11 and 12 feed AC and cycle state.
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
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), 0);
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
        // Only a report value of exactly 1 shows AC max as on; any other value clears it.
        mCar.addAction(module, 53, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAcMax((params[0] == 1));
                }
                super.action(params);
            }
        });
        // Keys 16 and 15 report rear and front defog, passing areas 4 and 1 to match
        // updateDefrost.
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        //-------volumeBar----------------
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // --------header视图
                SeekBar mVolBar = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs, so a report that echoes the bar's own
                // value leaves the bar alone; the same value is mirrored into both views and both
                // labels.
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress())
                        mVolBar.setProgress(params[0]);
                }
                // --------content视图
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
                        mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (params[0] != mVolBar1.getProgress())
                        mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(
                        mAirContentView, R.id.id_main_vol);
                if (mVol1 != null)
                    mVol1.setText(params[0] + "");
                TextView mVol2 = (TextView) Utils.findViewById(
                        mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null)
                    mVol2.setText(params[0] + "");
            }
        });
        // Mute report: params[0] equal to 1 means muted, and the bars animate between the current
        // volume and zero.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
                        mAirContentView,
                        R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The shared mute flag is written before the view check, so it is updated even
                // when neither layout has a volume bar.
                Utils.bMute = (params[0] == 1);
                if (mVolBar1 == null && mVolBar2 == null)
                    return;
                if (JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back up;
                    // when the current volume is 0 start equals target and nothing runs.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int target = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != target) {
                        // Gaps larger than 2 steps take 500 ms, smaller ones 250 ms; for example
                        // mCurrVol 10 gives a 500 ms drop from 10 to 0, and 2 gives 250 ms.
                        int duration = Math.abs(start - target) > 2 ? 500 : 250;
                        ValueAnimator animator = ValueAnimator.ofInt(start, target);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null)
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                if (mVolBar2 != null)
                                    mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                if (mVol1 != null)
                                    mVol1.setText((Integer) animation.getAnimatedValue() + "");
                                if (mVol2 != null)
                                    mVol2.setText((Integer) animation.getAnimatedValue() + "");
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
        // Key 21 reports the fan level for area 0, which also drives the power button through
        // updateWindLevel.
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
     * Returns its input in every branch, so -2 and -3 reach updateTemp as is, where they become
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

    /**
     * Area 3 writes the right temperature; every other area writes the left one, in both header
     * and content views.
     */
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else {
            // The raw value is in half-degree steps, so 45 becomes 22.5 followed by ℃, or by ℉
            // when format is 1.
            tempStr = arg / 2.0f + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
        sendCmd(C_MAX_AC);
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    /**
     * Every command goes out on module 7 with the code and a trailing 1, and is dropped when
     * mTools is null.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            // Only the low 16 bits are compared, so id 0x50 sends selector 1, while 0x5008F masks
            // to 0x008F and sends selector 0.
            if ((mCar.mCurrCanbus & 0xFFFF) == 0x0050) {
                mTools.sendInt(7, 1, cmd, 1);
            } else {
                mTools.sendInt(7, 0, cmd, 1);
            }
        }
    }

    /**
     * The header open button expands to the dashboard, and the header volume bar is wired before
     * the base setup runs.
     */
    @Override
    public void setupAirHeaderView(View header) {
        Utils.findViewById(mAirHeaderView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        // Listeners are attached to mAirHeaderView rather than the header argument, so that field
        // must already hold the inflated header.
        super.setupAirHeaderView(header);
    }

    /**
     * The content view reuses the header_open id as a close button, showing the close image and
     * collapsing the dashboard.
     */
    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Asks for a refresh of module 7 and of key 2 on module 4, the keys the climate and volume
        // handlers in addAction listen to.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each found seek bar sends its progress as an absolute volume on module 4 as the user drags,
     * while reports on key 2 move the bars back to match.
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
}
