/*
 * Runs the climate-control screen for one vehicle model by translating between car bus messages
 * and two views: a header bar and a full content panel. Clicks and the Air overrides send almost
 * every request through sendCmd, which writes a command code under first argument 7 as a press and
 * then a delayed release. Volume goes out directly under first argument 4. Incoming state arrives
 * through the callbacks registered in addAction, keyed by module 7 for climate and module 4 for
 * volume, and these call the update methods. mTempUnit is shared state: the unit message writes it
 * and each later temperature message reads it.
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

public class Car_0300_DJ_MengDiOu extends Air {

    /**
     * Command codes that sendCmd passes as the third argument of sendInt. Buttons don't always
     * reach the constant their name suggests: setFanMode and the mode_* clicks send C_MODE_FRONT
     * for the head control and C_MODE_HEAD for the body control.
     */
    int C_AUTO = 1;
    int C_DUAL = 2;
    int C_CYCLE = 3;
    int C_MAX = 4;
    int C_REAR_DEFOG = 5;
    int C_AIRVOL_UP = 6;
    int C_AIRVOL_DOWN = 7;
    int C_AC = 8;
    int C_AIR_POWER = 10;
    int C_MAX_AC = 11;
    int C_TEMP_LEFT_UP = 12;
    int C_TEMP_LEFT_DOWN = 13;
    int C_TEMP_RIGHT_UP = 14;
    int C_TEMP_RIGHT_DOWN = 15;
    int C_MODE_FRONT = 33;
    int C_MODE_HEAD = 34;
    int C_MODE_FOOT = 35;
    int C_SEAT_HEAT_LEFT = 36;
    int C_SEAT_HEAT_RIGHT = 37;
    int C_SEAT_COLD_LEFT = 38;
    int C_SEAT_COLD_RIGHT = 39;
    int C_HEAT_WIRE = 40;

    /**
     * Format flag read by updateTemp: 0 prints Celsius and 1 prints Fahrenheit. Only
     * updateTempUNIT writes it, from message 37, so temperatures show in Celsius until that
     * message arrives.
     */
    int mTempUnit = 0;

    /**
     * Second argument of every sendCmd write, used for both the press and the delayed release.
     */
    int cmdtype = 4;

    /**
     * Apart from the base constructor this only logs. Click wiring and listeners are set up later,
     * in setupAirHeaderView and setAirContentView.
     */
    public Car_0300_DJ_MengDiOu(Context context, Car car) {
        super(context, car);
        Log.i("demo", "Car_0300_DJ_MengDiOu ");
        DebugInfoShow.Log("Car_0300_DJ_MengDiOu");
    }

    @Override
    public void updatePower(boolean power) {
        // updateWindLevel also calls this, so a fan level of 0 switches the button to its
        // power-off background and text even without a power message.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        // Only the background applies to every view type; the on/off text is set only when the
        // layout uses a Button for air_power.
        if (view != null && view instanceof Button) {
            int id_power_text = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(id_power_text);
        }
    }

    @Override
    public void updateSync(boolean sync) {
        View view = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (view != null) {
            view.setSelected(sync);
        }
    }

    @Override
    public void updateAuto(boolean auto) {
        // Selection drives the highlighted state in the layout's drawables; the view is skipped
        // when the content layout has no air_auto.
        View view = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (view != null) {
            view.setSelected(auto);
        }
    }

    @Override
    public void updateAcMax(boolean acmax) {
        View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (view != null) {
            view.setSelected(acmax);
        }
    }

    @Override
    public void updateRemoteState(boolean state) {

    }

    /**
     * Fed by message 14. Any positive value selects the dual button, while zero and negatives
     * clear it.
     */
    public void onDual(int param) {
        View view = Utils.findViewById(mAirContentView, R.id.air_dual);
        if (view != null) {
            view.setSelected(param > 0);
        }
    }

    @Override
    public void updateAc(int param) {
        // Mirrors one AC flag onto up to four views, air_ac and ac_status in both the content and
        // header views. Each missing view is skipped on its own, and only values above 0 count as
        // on.
        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(param > 0);
        }

        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(param > 0);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(param > 0);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int arg) {
        // Only 0 selects the cycle button. 1 and every other value, for example 2, leave it
        // cleared. Both views get the same state.
        boolean bOutOpen = false;
        switch (arg) {
            case 0:
                bOutOpen = true;
                break;
            case 1:
            default:
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirHeaderView);
    }

    /**
     * Fed by messages 18, 19 and 20, which pass area 16 (head), 2 (body) and 1 (feet). Each vent
     * light is switched on its own, so several can be selected at once. Other area values match
     * none of these view ids.
     */
    private void singleBlowMode(int area, boolean state) {
        int viewid = -1;
        switch (area) {
            case 1:
                viewid = R.id.air_fan_mode_feet;
                break;
            case 2:
                viewid = R.id.air_fan_mode_body;
                break;
            case 16:
                viewid = R.id.air_fan_mode_head;
                break;
            default:
                break;
        }
        View view = Utils.findViewById(mAirContentView, viewid);
        if (view != null) {
            view.setSelected(state);
        }

    }

    @Override
    public void updateModeBlow(int area, int mode) {
        // Converts the bus mode into a drawable level on air_fan_mode's image, so the drawable
        // picks the matching picture. For example, mode 3 gives level 4 and mode 2 gives level 5.
        // Modes outside 0..7 fall through with level 0, and area is not used.
        int level = 0;
        ImageView imageView = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        switch (mode) {
            case 0:
                level = 0;
                break;
            case 1:
                level = 3;
                break;
            case 2:
                level = 5;
                break;
            case 3:
                level = 4;
                break;
            case 4:
                level = 7;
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
        if (imageView != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. One fan level is written as text to wind_vol in both views, as
        // the AirVolumeBar value, and as the header image level. It then switches the power
        // display, so level 0 reads as off and any other level as on.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView imageView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (imageView != null) {
                imageView.setImageLevel(arg);
            }
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 is the right seat and every other area the left. The raw heat level becomes the
        // drawable level, so the image's levels must cover every level the bus sends. The auto
        // flag is not used.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView imageView = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (imageView != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

    public void updateSeatCold(int area, int level) {
        // Same area rule as updateSeatHeat (3 is right, else left). Fed by messages 31 and 32,
        // which pass areas 2 and 3.
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView imageView = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (imageView != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean open) {
        // Area 1 is the heated wire, 4 the rear defog and 0 the max-defog button. The same
        // selection goes to whichever of the header and content views has the id.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_heat_wire;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        } else if (area == 0) {
            viewid = R.id.air_max_defog;
        }
        View view = Utils.findViewById(mAirContentView, viewid);
        if (view != null) {
            view.setSelected(open);
        }
        View view2 = Utils.findViewById(mAirHeaderView, viewid);
        if (view2 != null) {
            view2.setSelected(open);
        }
    }

    @Override
    @OnClick({R.id.header_home})
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick({R.id.header_back})
    public void back(View view) {
        super.back(view);
    }

    @OnClick({R.id.air_power})
    public void power(View view) {
        // The current mPowerOn state is passed along, but power(boolean) ignores it and always
        // sends C_AIR_POWER. Each tap therefore sends the same command, and the car decides on or
        // off.
        power(mPowerOn);
    }

    @OnClick({R.id.air_ac})
    public void ac(View view) {
        // swithAc ignores its argument, so this always sends C_AC.
        swithAc(C_AC);
    }

    @OnClick({R.id.air_sync})
    public void sync(View view) {
        // sync(boolean) ignores its flag and sends C_DUAL. This button and air_dual (setDual)
        // therefore send the same command.
        sync(false);
    }

    @OnClick({R.id.air_auto})
    public void auto(View view) {
        auto(false);
    }

    @OnClick({R.id.air_cycle})
    public void cycle(View view) {
        // setAirCycle ignores the value and always sends C_CYCLE. The displayed state changes only
        // when message 12 comes back.
        setAirCycle(1);
    }

    @OnClick({R.id.air_left_sheating})
    public void leftSeatHeating(View view) {
        // Area 2 is the left seat and 3 the right. setSeatHeating ignores the level argument and
        // sends one command per tap.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick({R.id.air_right_sheating})
    public void rightSeatHeating(View view) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick({R.id.headunit_vol_down})
    public void volDown(View view) {
        // Goes straight to sendInt under first argument 4 as a single message, with no delayed
        // release as in sendCmd. Nothing is sent while mTools is null.
        if (mTools != null) mTools.sendInt(4, 0, -2);
    }

    @OnClick({R.id.headunit_vol_up})
    public void volUp(View view) {
        if (mTools != null) mTools.sendInt(4, 0, -1);
    }

    @OnClick({R.id.air_acmax})
    public void maxac(View view) {
        acMax(false);
    }

    /**
     * Cold-seat taps send the command directly. The displayed level changes only when message 31
     * or 32 arrives.
     */
    @OnClick({R.id.air_leftseat_blow})
    public void leftcoldseat(View view) {
        sendCmd(C_SEAT_COLD_LEFT);
    }

    @OnClick({R.id.air_rightseat_blow})
    public void rightcoldseat(View view) {
        sendCmd(C_SEAT_COLD_RIGHT);
    }

    @OnClick({R.id.mode_head})
    public void mode_head(View view) {
        // These three buttons send the same codes that setFanMode sends for modes 4, 2 and 1.
        sendCmd(C_MODE_FRONT);
    }

    @OnClick({R.id.mode_body})
    public void mode_body(View view) {
        sendCmd(C_MODE_HEAD);
    }

    @OnClick({R.id.mode_foot})
    public void mode_foot(View view) {
        sendCmd(C_MODE_FOOT);
    }

    @Override
    public void power(boolean p) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean p) {

    }

    @Override
    public void swithAc(int p) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @OnClick({R.id.AirModeHead})
    public void AirModeHead(View view) {
        // Mode codes 4, 2, 1, 3 and 0x11. setFanMode acts only on 4, 2 and 1, so the body-foot (3)
        // and front-foot (0x11) buttons send nothing.
        setFanMode(0, 4);
    }

    @OnClick({R.id.AirModeBody})
    public void AirModeBody(View view) {
        setFanMode(0, 2);
    }

    @OnClick({R.id.AirModeFoot})
    public void AirModeFoot(View view) {
        setFanMode(0, 1);
    }

    @OnClick({R.id.AirModeBodyFoot})
    public void AirModeBodyFoot(View view) {
        setFanMode(0, 3);
    }

    @OnClick({R.id.AirModeFrontFoot})
    public void AirModeFrontFoot(View view) {
        setFanMode(0, 0x11);
    }


    @Override
    public void setFanMode(int area, int mode) {
        // The area argument is not used. Unmatched modes send nothing.
        switch (mode) {
            case 4:
                sendCmd(C_MODE_FRONT);
                break;
            case 2:
                sendCmd(C_MODE_HEAD);
                break;
            case 1:
                sendCmd(C_MODE_FOOT);
                break;
        }
    }

    @OnClick({R.id.air_vol_up})
    public void airVolUp(View view) {
        // Argument 1 steps the fan up and 0 steps it down. setAirVolume drops any other area or
        // value.
        setAirVolume(false, 0, 1);
    }

    @OnClick({R.id.air_vol_down})
    public void airVolDown(View view) {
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

    @OnClick({R.id.left_temp_up})
    public void leftTempUp(View view) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.left_temp_down})
    public void leftTempDown(View view) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.right_temp_up})
    public void rightTempUp(View view) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.right_temp_down})
    public void rightTempDown(View view) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is left and 3 right, and other areas send nothing. Each call is one step; the
        // shown temperature updates only when message 27 or 28 reports back.
        if (2 == area) {
            if (arg == 1) {//升温
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {//降温
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {//升温
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {//降温
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean pow) {

    }

    @OnClick({R.id.air_max_defog})
    public void maxDefog(View view) {
        // Every defog button passes true, but setDefogging ignores the flag. Each tap therefore
        // toggles through one command: area 0 sends C_MAX, 1 sends C_HEAT_WIRE and 4 sends
        // C_REAR_DEFOG.
        setDefogging(false, 0, true);
    }

    @OnClick({R.id.air_head_wire})
    public void heatWire(View view) {
        setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View view) {
        setDefogging(false, 4, true);
    }

    @OnClick({R.id.air_dual})
    public void setDual(View view) {
        sync(true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean pow) {
        if (area == 1) {
            sendCmd(C_HEAT_WIRE);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        } else if (area == 0) {
            sendCmd(C_MAX);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both system properties read as 0 when unset. The checks run in a fixed order: the
        // new-platform test first, where UIId 233 picks one header and any other UIId the other.
        // Then CustomerId 0x56 is checked, then UIId 198, then the default header. For example, an
        // older platform with CustomerId 0x56 and UIId 198 gets the ksd header, because the
        // customer check comes first.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            return ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870);
        } else if (CustomerId == 0x56) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else if (UIId == 198) {
            return R.layout.car_air_header_dj_ats_kjd;
        }
        return R.layout.car_air_header_dj_ats;

    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0300_air_content_dj_mdo_carair_high;
    }

    @Override
    public void addAction() {
        // Registers every incoming handler. Most module-7 handlers check that params has an
        // element 0 and then update a view before calling super.action. Codes 14, 65, 16 and 15
        // call super.action first. air_power and auto_power are action objects from the base
        // class.
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onDual(params[0]);
            }
        });
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateAc(params[0]);
                super.action(params);
            }
        });
        mCar.addAction(module, 53, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateAcMax(params[0] != 0);
                super.action(params);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateCycle(params[0]);
                super.action(params);
            }
        });
        // A nonzero value selects Fahrenheit. Temperatures are formatted when they arrive, so a
        // unit change redraws nothing until the next 27 or 28 message.
        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateTempUNIT(params[0] != 0);
                super.action(params);
            }
        });
        // Codes 27 and 28 carry the raw left and right temperatures. getTempValues first maps the
        // sentinels, then updateTemp formats the value using the unit held at that moment.
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateTemp(false, 2, getTempValues(params[0]), mTempUnit);
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateTemp(false, 3, getTempValues(params[0]), mTempUnit);
                super.action(params);
            }
        });
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateSeatHeat(false, 2, params[0]);
                super.action(params);
            }
        });
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateSeatHeat(false, 3, params[0]);
                super.action(params);
            }
        });
        mCar.addAction(module, 31, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateSeatCold(2, params[0]);
                super.action(params);
            }
        });
        mCar.addAction(module, 32, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateSeatCold(3, params[0]);
                super.action(params);
            }
        });
        // Codes 18, 19 and 20 each carry one vent on/off flag for head (16), body (2) and feet
        // (1).
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    singleBlowMode(16, params[0] != 0);
                super.action(params);
            }
        });
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    singleBlowMode(2, params[0] != 0);
                super.action(params);
            }
        });
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    singleBlowMode(1, params[0] != 0);
                super.action(params);
            }
        });


        // Codes 65, 16 and 15 report heated wire, rear defog and max defog. Only a value of
        // exactly 1 counts as on, so 2 shows off.
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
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
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 0, params[0] == 1);
            }
        });
        // Code 21 is the fan level for area 0. Through updateWindLevel it also drives the power
        // button state.
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateWindLevel(false, 0, params[0]);
                super.action(params);
            }
        });
        // Module 4 code 2 is the head-unit volume. A seek bar is set only when the value differs
        // from its current progress, while both text labels are always rewritten.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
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
                    mVol.setText("" + params[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + params[0]);
                }
            }
        });
        // Module 4 code 3 is mute, with 1 meaning muted. The seek bars and labels are looked up
        // once here, and the animator captures them.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the view checks, so it is updated even when
                // neither seek bar exists. CarPx3 reads it to decide whether to delay volume
                // reports (4, 2).
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
                    // Animates between the stored mCar.mCurrVol and 0: muting runs from the
                    // current volume down to 0, and unmuting runs back up. When mCurrVol is 0 both
                    // ends are equal and nothing is animated.
                    final int start = Utils.bMute ? mCar.mCurrVol : 0;
                    final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start == end) return;

                    // A change of more than 2 steps takes 500 ms instead of 250 ms. For example,
                    // muting from volume 10 runs 10 to 0 over 500 ms, while muting from 2 takes
                    // 250 ms.
                    int duration = 250;
                    if (Math.abs(start - end) > 2) duration = 500;
                    ValueAnimator animator = ValueAnimator.ofInt(start, end);
                    animator.setDuration(duration);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (mVolBar1 != null)
                                mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                            if (mVolBar2 != null)
                                mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                            if (mVol1 != null)
                                mVol1.setText("" + (Integer) animation.getAnimatedValue());
                            if (mVol2 != null)
                                mVol2.setText("" + (Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }

            }
        });

    }

    /**
     * Raw 0 becomes -2 and raw 127 becomes -3, the sentinels updateTemp prints as LOW and HIGH.
     * Any other value passes through unchanged, in half-degree Celsius steps: raw 44 shows as
     * 22.0℃.
     */
    public int getTempValues(int params) {
        int val = params;
        if (params == 0) {
            val = -2;
        } else if (params == 127) {
            val = -3;
        }
        return val;
    }

    private void updateTempUNIT(boolean state) {
        mTempUnit = state ? 1 : 0;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 is the right label and every other area the left. The value is halved as a float,
        // so 45 prints 22.5℃. In Fahrenheit mode the halved value goes through
        // Utils.convertDegree2Fahr before the ℉ suffix is added, and the sentinel checks come
        // before the format check.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = "";
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (format == 1) {
            tempStr = Utils.convertDegree2Fahr(arg / 2f) + "℉";
        } else {
            tempStr = (arg / 2f) + "℃";
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean macmax) {
        // The flag is ignored: each call sends C_MAX_AC, and the displayed state follows message
        // 53.
        sendCmd(C_MAX_AC);
    }

    @Override
    public void sync(boolean sync) {
        // The flag is ignored: every call sends C_DUAL, which is why both sync(View) and setDual
        // send the same command.
        sendCmd(C_DUAL);
    }

    @Override
    public void auto(boolean auto) {
        // The flag is ignored: every call sends C_AUTO.
        sendCmd(C_AUTO);
    }

    // Sends the command as a press (1) followed by a release (0) 200 ms later
    protected void sendCmd(final int cmd) {
        // mTools is checked once, before the press, and the release runs later on mHandler. Two
        // taps less than 200 ms apart send press, press, release, release. Nothing is sent, and no
        // release is scheduled, while mTools is null.
        DebugInfoShow.Log("sendCmd: " + cmd);
        if (mTools != null) {
            mTools.sendInt(7, cmdtype, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, cmdtype, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View view) {
        // Looks up header_open in mAirHeaderView and calls setOnClickListener on the result
        // directly, so mAirHeaderView must already hold the header. Each layout chosen by
        // headerLayoutId needs a header_open view.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // The header and content volume bars each get their own listener from setupVolBar.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {
        // The same header_open id sits in the content layout but acts as a close button: it gets
        // the close drawable and calls closeDashBoard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After the listeners are in place, this asks the car to resend all module-7 state and the
        // module-4 volume. The replies reach the handlers from addAction and fill in the new
        // views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    void setupVolBar(View... views) {
        if (views != null) {
            for (View view : views) {
                // Views without car_vol_seekbar are skipped. Each drag reports its progress
                // straight to sendInt under first argument 4, with no press and release pair.
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null)
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(4, 0, progress);
                        }
                    });
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int arg) {
        // The level argument is ignored: area 2 sends the left-seat command, area 3 the right, and
        // any other area sends nothing.
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    @Override
    public void updateMaxFront(boolean open) {

    }

    @Override
    public void updateRearLock(boolean rearLockOn) {

    }
}
