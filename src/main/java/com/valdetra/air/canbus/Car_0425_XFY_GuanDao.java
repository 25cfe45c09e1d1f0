/*
 * Climate-control panel for one car model that turns on-screen clicks into single command codes
 * and turns incoming status reports into view updates. Click handlers bound with @OnClick call the
 * setter methods, which send one code through sendCmd on group 7 and do not change any view
 * themselves. addAction registers listeners keyed by group and index (7 for air state, 4 for
 * volume and mute) that call the update methods, which look up views in the header and content
 * layouts and set their selection, text or drawable level. The cycle field caches the last
 * reported recirculation state so the in and out buttons send a command only when a change is
 * needed. Volume goes out on group 4 directly, from the seek bars wired in setupVolBar and from
 * the headset buttons.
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

public class Car_0425_XFY_GuanDao extends Air {
    public static final int C_AIR_CONTROL_CMD = 0;
    /**
     * Button codes that sendCmd passes as the third argument of sendInt(7, 0, code, 0). Setters
     * choose a code by area and direction only; none of them send the requested on/off value.
     */
    int C_AIR_POWER = 1;
    int C_AUTO = 2;
    int C_REAR_DEFOG = 4;
    int C_DUAL = 8;
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;
    int C_AC = 16;
    int C_MODE = 17;
    int C_WIND_UP = 20;
    int C_WIND_DOWN = 21;
    int C_CYCLE = 35;
    int C_FRONT_DEFOG = 38;
    int C_MODE_RIGHT = 42;
    int C_LEFTSEAT_HEAT = 13;
    int C_RIGHTSEAT_HEAT = 14;
    /**
     * Last recirculation state reported on action (7, 12): 1 selects air_cycle_in and 0 selects
     * air_cycle_out in updateCycle. It stays 0 until the first report arrives.
     */
    int cycle = 0;

    public Car_0425_XFY_GuanDao(Context ctx, Car car) {
        super(ctx, car);
    }

    @Override
    public void power(boolean auto) {
        // The auto argument is ignored, so the same power code goes out whether the caller wants
        // on or off.
        sendCmd(this.C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void updatePower(boolean on) {
        // Also called from updateWindLevel, so the power button follows the fan level report as
        // well as direct calls.
        Utils.setViewBackground(this.mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(this.mAirContentView, R.id.air_power);
        // In some layouts air_power may not be a Button, so the on/off label is set only when it
        // is one; the background is set in either case.
        if (v != null && (v instanceof Button)) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean on) {
        View v = Utils.findViewById(this.mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(this.mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAcMax(boolean on) {
        View v = Utils.findViewById(this.mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void swithAc(int ac) {
        sendCmd(this.C_AC);
    }

    @Override
    public void updateAc(int ac) {
        // Any positive ac value counts as on. The state is mirrored to air_ac and ac_status in
        // both the content and header layouts, and each lookup may come back null when a layout
        // lacks that view.
        View v = Utils.findViewById(this.mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
        View v2 = Utils.findViewById(this.mAirContentView, R.id.ac_status);
        if (v2 != null) {
            v2.setSelected(ac > 0);
        }
        View v3 = Utils.findViewById(this.mAirHeaderView, R.id.ac_status);
        if (v3 != null) {
            v3.setSelected(ac > 0);
        }
        View v4 = Utils.findViewById(this.mAirHeaderView, R.id.air_ac);
        if (v4 != null) {
            v4.setSelected(ac > 0);
        }
    }

    @Override
    public void setAirCycle(int cycle) {
        // The cycle argument is ignored; the same recirculation code goes out each time.
        sendCmd(this.C_CYCLE);
    }

    @Override
    public void updateCycle(int cycle) {
        // Every value reaches the default branch. Value 1 selects the inside button and 0 the
        // outside one; any other value clears both and deselects air_cycle.
        switch (cycle) {
            default:
                View v = Utils.findViewById(this.mAirContentView, R.id.air_cycle);
                if (v != null) {
                    v.setSelected(cycle == 1);
                }
                View v2 = Utils.findViewById(this.mAirHeaderView, R.id.air_cycle);
                if (v2 != null) {
                    v2.setSelected(cycle == 1);
                }
                Utils.setViewSelected(R.id.air_cycle_in, cycle == 1, this.mAirContentView);
                Utils.setViewSelected(R.id.air_cycle_out, cycle == 0, this.mAirContentView);
                return;
        }
    }

    /**
     * Sends the left blow-mode code; the resulting mode comes back through action (7, 77) into
     * updateModeBlow.
     */
    @OnClick({2131361804})
    public void setBlowMode(View v) {
        sendCmd(this.C_MODE);
    }

    @OnClick({R.id.air_rearfan})
    public void setRightBlowMode(View v) {
        // The right mode comes back through action (7, 87) into updateRightModeBlow.
        sendCmd(this.C_MODE_RIGHT);
    }

    @Override
    public void updateModeBlow(int modeType, int mode) {
        DebugInfoShow.Log("updateModeBlow:" + mode);
        // The reported mode becomes a level of the air_fan_mode drawable. For example, mode 2
        // gives level 4 and mode 6 gives level 7; mode 5, mode 0 and any unlisted value leave
        // level 0.
        int level = 0;
        switch (mode) {
            case 1:
                level = 5;
                break;
            case 2:
                level = 4;
                break;
            case 3:
                level = 3;
                break;
            case 4:
                level = 8;
                break;
            case 6:
                level = 7;
                break;
        }
        ImageView iv_mode = (ImageView) Utils.findViewById(this.mAirContentView, R.id.air_fan_mode);
        if (iv_mode != null) {
            iv_mode.getDrawable().setLevel(level);
        }
    }

    public void updateRightModeBlow(int modeType, int mode) {
        DebugInfoShow.Log("updateRightModeBlow:" + mode);
        // Only modes 1 to 3 map to levels 5, 4 and 3 here; any other mode gives level 0.
        int level = 0;
        switch (mode) {
            case 1:
                level = 5;
                break;
            case 2:
                level = 4;
                break;
            case 3:
                level = 3;
                break;
        }
        ImageView iv_mode = (ImageView) Utils.findViewById(this.mAirContentView, R.id.air_fan_mode_right);
        if (iv_mode != null) {
            iv_mode.getDrawable().setLevel(level);
        }
    }

    @OnClick({R.id.air_vol_up})
    public void airVolUp(View v) {
        // In setAirVolume value 1 means up and 0 means down, and area 0 is the only area it
        // handles.
        setAirVolume(false, 0, 1);
    }

    @OnClick({R.id.air_vol_down})
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean one, int areaType, int value) {
        // Other areas, and values other than 0 and 1, send nothing.
        if (areaType == 0) {
            if (value == 1) {
                sendCmd(this.C_WIND_UP);
            } else if (value == 0) {
                sendCmd(this.C_WIND_DOWN);
            }
        }
    }

    @Override
    public void updateWindLevel(boolean isLeft, int areaType, int value) {
        if (areaType == 0) {
            // The level is shown as text in both layouts, on the content volume bar, and as the
            // image level of the header icon. A level of 0 then marks power off through
            // updatePower, and any positive level marks it on.
            Utils.setTextViewSrc(R.id.wind_vol, new StringBuilder().append(value).toString(), this.mAirHeaderView, this.mAirContentView);
            AirVolumeBar vol = (AirVolumeBar) Utils.findViewById(this.mAirContentView, R.id.air_vol);
            if (vol != null) {
                vol.setVolume(value);
            }
            ImageView vol_7870 = (ImageView) Utils.findViewById(this.mAirHeaderView, R.id.air_vol_7870);
            if (vol_7870 != null) {
                vol_7870.setImageLevel(value);
            }
            updatePower(value > 0);
        }
    }

    @Override
    public void setAirQualitySensor(int type, int value) {
    }

    @Override
    public void updateQualitySensor(int type, int value) {
    }

    @OnClick({R.id.air_left_temp_up})
    public void leftTempUp(View v) {
        // Area 2 is the left zone and 3 the right; value 1 steps up and 0 steps down.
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
    public void setAreaTemperature(boolean one, int areaType, int value) {
        // Picks one of four codes from area and direction; any other area or value sends nothing.
        if (2 == areaType) {
            if (value == 1) {
                sendCmd(this.C_TEMP_LEFT_UP);
            } else if (value == 0) {
                sendCmd(this.C_TEMP_LEFT_DOWN);
            }
        } else if (3 == areaType) {
            if (value == 1) {
                sendCmd(this.C_TEMP_RIGHT_UP);
            } else if (value == 0) {
                sendCmd(this.C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @Override
    public void updateTemp(boolean one, int areaType, int value, int temptype) {
        String text;
        // Area 3 writes the right temperature label; every other area writes the left one.
        int viewid = R.id.left_temp;
        if (3 == areaType) {
            viewid = R.id.right_temp;
        }
        // -2 and -3 come from getTempValues for out-of-range readings. Other values count half
        // degrees: a raw 45 shows as 22.5 with the Celsius sign, since the addAction callers pass
        // temptype 0; temptype 1 selects the Fahrenheit sign.
        if (value == -2) {
            text = "LOW";
        } else if (value == -3) {
            text = "HIGH";
        } else {
            text = new StringBuilder(String.valueOf(value / 2.0f)).append(temptype == 1 ? "\u2109" : "\u2103").toString();
        }
        Utils.setTextViewSrc(viewid, text, this.mAirHeaderView, this.mAirContentView);
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int arg) {
        // The area argument selects the seat (2 left, 3 right), and arg is ignored. Each call
        // sends one toggle code.
        if (2 == area) {
            sendCmd(this.C_LEFTSEAT_HEAT);
        } else if (3 == area) {
            sendCmd(this.C_RIGHTSEAT_HEAT);
        }
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat view and any other area the left. The reported level goes
        // straight to the drawable level.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView heatView = (ImageView) Utils.findViewById(this.mAirContentView, viewid);
        if (heatView != null) {
            heatView.getDrawable().setLevel(level);
        }
    }

    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        // The on argument is true here, but setDefogging ignores it and sends the toggle code for
        // area 1 (front) or 4 (rear).
        setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean one, int areaType, boolean on) {
        if (areaType == 1) {
            sendCmd(this.C_FRONT_DEFOG);
        } else if (areaType == 4) {
            sendCmd(this.C_REAR_DEFOG);
        }
    }

    @Override
    public void updateDefrost(boolean one, int areaType, boolean on) {
        Log.d("LG", "update defrost area:" + areaType + " state:" + on);
        // Area 1 maps to the front view and 4 to the rear; any other area leaves viewid at -1.
        int viewid = -1;
        if (areaType == 1) {
            viewid = R.id.air_front_defog;
        } else if (areaType == 4) {
            viewid = R.id.air_rear_defog;
        }
        // The same selection is applied in both layouts so header and content stay in step.
        Utils.setViewSelected(viewid, on, this.mAirContentView);
        Utils.setViewSelected(viewid, on, this.mAirHeaderView);
    }

    @Override
    @OnClick({R.id.air_open_driver})
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick({R.id.air_return})
    public void back(View v) {
        super.back(v);
    }

    @OnClick({R.id.air_power})
    public void power(View v) {
        // mPowerOn is passed through, but power(boolean) ignores it and sends C_AIR_POWER.
        power(this.mPowerOn);
    }

    @OnClick({R.id.air_ac})
    public void ac(View v) {
        // The code value passed here is ignored by swithAc, which always sends C_AC.
        swithAc(this.C_AC);
    }

    @OnClick({R.id.air_sync})
    public void sync(View v) {
        // sync sends C_DUAL and auto sends C_AUTO; their boolean arguments are not used.
        sync(false);
    }

    @OnClick({R.id.air_auto})
    public void auto(View v) {
        auto(false);
    }

    @OnClick({R.id.air_cycle})
    public void cycle(View v) {
        setAirCycle(this.C_CYCLE);
    }

    @OnClick({R.id.air_cycle_out})
    public void cycle_out(View v) {
        // Sends the toggle only when the cached state is inside air (1), so tapping outside while
        // outside is already active sends nothing; cycle_in mirrors this for state 0.
        if (this.cycle == 1) {
            setAirCycle(this.C_CYCLE);
        }
    }

    @OnClick({R.id.air_cycle_in})
    public void cycle_in(View v) {
        if (this.cycle == 0) {
            setAirCycle(this.C_CYCLE);
        }
    }

    @OnClick({R.id.air_left_sheating})
    public void leftSeatHeating(View v) {
        // Area 2 picks the left seat code, 3 the right.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick({R.id.air_right_sheating})
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick({R.id.air_headset_down})
    public void volDown(View v) {
        if (this.mTools != null) {
            // The headset buttons send the fixed values -2 and -1 on group 4, index 0, while the
            // seek bars send an absolute progress on the same group and index.
            this.mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({R.id.air_headset_up})
    public void volUp(View v) {
        if (this.mTools != null) {
            this.mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick({R.id.air_acmax})
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On the new platform only the UI id matters;
        // otherwise manufacturer id 86 is checked before the UI id. Example: old platform,
        // manufacturer 0, UI id 198 gives the kjd header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            }
            return R.layout.car_air_header_dj_ats_7870;
        } else if (CustomerId == 86) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else {
            if (UIId == 198) {
                return R.layout.car_air_header_dj_ats_kjd;
            }
            return R.layout.car_air_header_dj_ats;
        }
    }

    @Override
    public int contentLayoutid() {
        int layid = R.layout.car_0425_air_content_xfy_guandao;
        // One canbus id selects an alternate content layout; every other id gets the default
        // layout.
        switch (this.mCar.mCurrCanbus) {
            case 262569:
                return R.layout.car_0425_air_content_xfy_06crv;
            default:
                return layid;
        }
    }

    @Override
    public void enableFanMode(int modeType, int type) {
    }

    @Override
    public void setFanMode(int modeType, int mode) {
    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }

    @Override
    public void addAction() {
        // Listeners are keyed by (group, index): group 7 carries air state and group 4 carries
        // volume and mute. auto_power and sync_power are inherited handler objects.
        this.mCar.addAction(7, 13, this.auto_power);
        this.mCar.addAction(7, 62, this.sync_power);
        this.mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... value) {
                // JTools.check(value, 0) is called before value[0] is read. Some listeners call
                // super.action before their update and some after.
                if (JTools.check(value, 0)) {
                    Car_0425_XFY_GuanDao.this.updateAc(value[0]);
                }
                super.action(value);
            }
        });
        this.mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // The cache is written before updateCycle so the next cycle_in or cycle_out
                    // click compares against the latest report.
                    Car_0425_XFY_GuanDao.this.cycle = value[0];
                    Car_0425_XFY_GuanDao.this.updateCycle(value[0]);
                }
                super.action(value);
            }
        });
        this.mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Index 27 is the left zone and 28 the right. Raw readings pass through
                    // getTempValues, then updateTemp with temptype 0.
                    Car_0425_XFY_GuanDao.this.updateTemp(false, 2, Car_0425_XFY_GuanDao.this.getTempValues(value[0]), 0);
                }
                super.action(value);
            }
        });
        this.mCar.addAction(7, 28, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    Car_0425_XFY_GuanDao.this.updateTemp(false, 3, Car_0425_XFY_GuanDao.this.getTempValues(value[0]), 0);
                }
                super.action(value);
            }
        });
        this.mCar.addAction(7, 77, new Car.Action() {
            @Override
            public void action(int... value) {
                // Index 77 drives the left mode icon and index 87 the right one.
                super.action(value);
                Car_0425_XFY_GuanDao.this.updateModeBlow(0, value[0]);
            }
        });
        this.mCar.addAction(7, 87, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                Car_0425_XFY_GuanDao.this.updateRightModeBlow(0, value[0]);
            }
        });
        this.mCar.addAction(7, 16, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                if (JTools.check(value, 0)) {
                    // Index 16 is rear defrost and index 15 front; only a value of 1 counts as on.
                    Car_0425_XFY_GuanDao.this.updateDefrost(false, 4, value[0] == 1);
                }
            }
        });
        this.mCar.addAction(7, 29, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                if (JTools.check(value, 0)) {
                    // Index 29 drives the left seat heater view and index 30 the right.
                    Car_0425_XFY_GuanDao.this.updateSeatHeat(false, 2, value[0]);
                }
            }
        });
        this.mCar.addAction(7, 30, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                if (JTools.check(value, 0)) {
                    Car_0425_XFY_GuanDao.this.updateSeatHeat(false, 3, value[0]);
                }
            }
        });
        this.mCar.addAction(7, 15, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                if (JTools.check(value, 0)) {
                    Car_0425_XFY_GuanDao.this.updateDefrost(false, 1, value[0] == 1);
                }
            }
        });
        this.mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Index 21 carries the fan level for area 0.
                    Car_0425_XFY_GuanDao.this.updateWindLevel(false, 0, value[0]);
                }
                super.action(value);
            }
        });
        this.mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                // The report at (4, 2) is an absolute volume. Each seek bar is moved only when its
                // progress differs from the report, while both text labels are rewritten on every
                // report.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && value[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(value[0]);
                }
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar2 != null && value[0] != mVolBar2.getProgress()) {
                    mVolBar2.setProgress(value[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + value[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + value[0]);
                }
            }
        });
        this.mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                final SeekBar mVolBar = (SeekBar) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol = (TextView) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(Car_0425_XFY_GuanDao.this.mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // This shared flag is set before the animation starts. CarPx3 reads it to delay
                // volume reports while muted.
                Utils.bMute = value[0] == 1;
                // The animation runs only when at least one seek bar exists; the labels alone do
                // not start it.
                if (mVolBar != null || mVolBar2 != null) {
                    if (JTools.check(value, 0)) {
                        // Muting animates from mCurrVol down to 0 and unmuting from 0 back up.
                        // Example: mCurrVol 10 and value 1 give start 10 and end 0; the gap of 10
                        // exceeds 2, so the run lasts 500 ms. With mCurrVol at 0, start equals end
                        // and nothing animates.
                        int start = Utils.bMute ? Car_0425_XFY_GuanDao.this.mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : Car_0425_XFY_GuanDao.this.mCar.mCurrVol;
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            // Each frame writes the same integer to every bar and label that
                            // exists, so the last frame leaves them all at end.
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator iac) {
                                    if (mVolBar != null) {
                                        mVolBar.setProgress(((Integer) iac.getAnimatedValue()).intValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress(((Integer) iac.getAnimatedValue()).intValue());
                                    }
                                    if (mVol != null) {
                                        mVol.setText("" + iac.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + iac.getAnimatedValue());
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

    // -2 and -3 are shown as LOW and HIGH by updateTemp
    public int getTempValues(int values) {
        // A raw reading of 16 or less becomes -2 and 80 or more becomes -3; for example, 44 passes
        // through unchanged and updateTemp shows 22.0.
        if (values <= 16) {
            return -2;
        }
        if (values >= 80) {
            return -3;
        }
        return values;
    }

    @Override
    public void acMax(boolean acmax) {
    }

    public void airMax(boolean isAirMax) {
    }

    @Override
    public void sync(boolean one) {
        sendCmd(this.C_DUAL);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(this.C_AUTO);
    }

    protected void sendCmd(int cmd) {
        if (this.mTools != null) {
            // Every air command goes out as group 7, index 0, the code, and a trailing 0; nothing
            // is sent when mTools is null.
            this.mTools.sendInt(7, 0, cmd, 0);
        }
    }

    @Override
    public void setupAirHeaderView(View v) {
        // The header layout must contain header_open, because the lookup result is used without a
        // null check. In the header that view opens the dashboard.
        Utils.findViewById(this.mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                Car_0425_XFY_GuanDao.this.openDashBoard();
            }
        });
        // The header's volume bar is wired before the base class setup runs.
        setupVolBar(this.mAirHeaderView);
        super.setupAirHeaderView(v);
    }

    @Override
    public void setAirContentView(View v) {
        // In the content layout the same header_open id shows the close icon and closes the
        // dashboard, so it too must be present.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, this.mAirContentView);
        Utils.findViewById(this.mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                Car_0425_XFY_GuanDao.this.closeDashBoard();
            }
        });
        setupVolBar(this.mAirContentView);
        // refreshConsole(7) and refresh(4, 2) name the same group and item that addAction listens
        // on for air state and volume.
        this.mCar.refreshConsole(7);
        this.mCar.refresh(4, 2);
        super.setAirContentView(v);
    }

    /**
     * Null root arrays and roots without a car_vol_seekbar are skipped. Each bar found sends its
     * absolute progress on group 4, index 0, when mTools is set.
     */
    void setupVolBar(View... rootViews) {
        if (rootViews != null) {
            for (View itemRoot : rootViews) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(itemRoot, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            if (Car_0425_XFY_GuanDao.this.mTools != null) {
                                Car_0425_XFY_GuanDao.this.mTools.sendInt(4, 0, progress);
                            }
                        }
                    });
                }
            }
        }
    }
}
