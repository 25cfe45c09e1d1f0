/*
 * Drives an Android climate and volume panel for one CAN bus car profile by linking click handlers
 * to outgoing bus commands and incoming bus messages to view updates. Incoming state arrives
 * through the Car.Action callbacks registered in addAction, mostly on module 7 for climate and
 * module 4 for volume and mute. Those callbacks call the update methods, which select views, set
 * drawable levels or write text in both the header view and the content view. Outgoing climate
 * commands all go through sendCmd, which sends a press and then, 100 ms later, a release on module
 * 7, channel 27. Volume goes out directly on module 4, command 0, either from the buttons or the
 * seek bars.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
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

public class Car_0294_wc_toyota_all extends Air {


    public Car_0294_wc_toyota_all(Context context, Car car) {
        super(context, car);
    }


    @Override
    public void updatePower(boolean on) {
        // mPowerOn is kept so the power click handler can pass it on, and the icon is swapped
        // between the on and off drawables.
        mPowerOn = on;
        Utils.setImageViewSrc(R.id.air_power,on? R.drawable.d_power_on_on_155:R.drawable.d_power_off_off_155, mAirContentView);
    }

    public void updateSync(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_dual);
        if (v != null) {
            v.setSelected(on);
        }
    }

    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }

    }

    /**
     * Left empty, so remote start state has no effect on this panel.
     */
    public void updateRemoteState(boolean startair) {
    }


    /**
     * Any positive value counts as on. The same two ids are looked up in both the content and
     * header layouts, and each lookup is null-checked because a layout may lack a view.
     */
    public void updateAc(int value) {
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

    /**
     * Command ids passed to sendCmd and sent as the third value of the module 7, channel 27
     * message. C_MODE and C_MODE_RIGHT select the front or right vent-mode button, and C_SYNC,
     * C_REAR and C_CLEAR match the dual, rear and pollen buttons.
     */
    int C_AIR_POWER = 1;
    int C_AC = 2;
    int C_AUTO = 4;
    int C_FRONT_DEFOG = 5;
    int C_REAR_DEFOG = 6;
    int C_CYCLE = 7;
    int C_AIRVOL_UP = 11;
    int C_AIRVOL_DOWN = 12;
    int C_TEMP_LEFT_UP = 13;
    int C_TEMP_LEFT_DOWN = 14;
    int C_TEMP_RIGHT_UP = 15;
    int C_TEMP_RIGHT_DOWN = 16;
    int C_SEAT_HEAT_LEFT = 17;
    int C_SEAT_HEAT_RIGHT = 18;
    int C_MODE = 21;
    int C_MODE_RIGHT = 36;
    int C_REAR = 34;
    int C_CLEAR = 25;
    int C_SYNC = 41;
    public static final int C_AIR_CONTIRE_CMD = 27;

    public void updateCycle(int value) {
        // Only the value 1 selects the cycle button. Every other value, including 0, clears it in
        // both layouts.
        boolean bOpen = false;
        switch (value) {
            case 1:
                bOpen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }
    public void setFanModeArea(int arg0) {
        // Maps a bus code to one of five radio-style buttons. When the code is known, all five are
        // cleared first so exactly one stays selected. An unknown code, such as 2, leaves area at
        // -1 and the current selection unchanged.
        int area = -1;
        int[] areas = {R.id.air_auto,R.id.air_mode_foot,R.id.air_mode_body_foot,R.id.air_mode_body,R.id.air_mode_front_foot};
        switch (arg0) {
            case 1:
                area = R.id.air_auto;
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
            case 12:
                area = R.id.air_mode_front_foot;

                break;
        }
        if(area!=-1){
            for (int i : areas) {
                View v = Utils.findViewById(mAirContentView, i);
                if (v != null) {
                    v.setSelected(false);
                }
            }

            View v = Utils.findViewById(mAirContentView, area);
            if (v != null) {
                v.setSelected(true);
            }
        }
    }

    /**
     * Per-outlet flags set by onSetSingleFanMode and packed into a bitmask by getMode: foot is bit
     * 1, body is bit 2 and windshield is bit 4.
     */
    boolean foot;
    boolean body;
    boolean win;
    boolean mode;

    /**
     * Example: foot and body on with windshield off gives 1 | 2 = 3.
     */
    private int getMode() {
        int i = 0;
        i |= (win ? 4 : 0);
        i |= (body ? 2 : 0);
        i |= (foot ? 1 : 0);
        return i;
    }

    /**
     * Only the codes 1, 2 and 4 change a flag. The redraw always passes area 0, so it targets the
     * front mode image.
     */
    public void onSetSingleFanMode(int mode, boolean on) {
        switch (mode) {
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

    /**
     * Converts a foot, body and windshield bitmask into a drawable level on the front image, or on
     * the right image when area is 3. For example, mode 3 (foot and body) gives level 4 and mode 7
     * gives level 9. Mode 0 or any value above 7 leaves level at 0.
     */
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_mode_front);
        if (3 == area) {
            v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_mode_right);
        }
        int level = 0;
        switch (mode) {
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
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0, the single fan channel, is shown. The number goes into the text view, the
        // volume bar and the header image level.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            // The fan level also stands for power: a level of 0 shows the power icon as off, and
            // any other level shows it on.
            updatePower(arg == 0 ? false : true);
        }
    }

    public void updateQualitySensor(int arg0, int arg1) {

    }

    public void updateSeatHeat(boolean auto, int area, int arg) {
        // Area 3 means the right seat and any other area means the left. arg is used directly as
        // the drawable level.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(arg);
        }
    }

    public void onSeatColding(boolean auto, int area, int arg) {
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(arg);
        }
    }

    public void updateDefrost(boolean auto, int area, boolean state) {
        // Area 1 is front and area 4 is rear. The id is looked up in both layouts so the header
        // button follows the content button.
        int viewid = -1;

        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(state);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(state);
        }
    }

    public void updateRear(boolean auto, int area, boolean state) {
        View v = Utils.findViewById(mAirContentView, R.id.air_rear);
        if (v != null) {
            v.setSelected(state);
        }
    }

    public void updateClearPollen(boolean auto, int area, boolean state) {
        View v = Utils.findViewById(mAirContentView, R.id.air_clear_pollen);
        if (v != null) {
            v.setSelected(state);
        }
    }

    @OnClick(R.id.air_home)
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.air_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) ignores its argument and sends one toggle command, so the unit decides
        // the new state.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_dual)
    public void sync(View v) {
        // These handlers pass false only because the overrides below ignore the flag. Each sends
        // one toggle command.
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

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // The level argument is not used by setSeatHeating here. Each click sends one press for
        // that side.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.id_vol_cut_down)
    public void volDown(View v) {
        if (mTools != null) {
            // Negative values on module 4, command 0, are step requests: -2 steps down and -1
            // steps up. A seek bar sends an absolute position on the same command.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_vol_cut_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_maxac)
    public void maxac(View v) {
        acMax(false);
    }

    @OnClick(R.id.air_mode_left)
    public void airblowmode(View v) {
        sendCmd(C_MODE);

    }
    @OnClick(R.id.air_mode_right)
    public void airblowmodeRight(View v) {
        // For the canbus id 1376550 the right button sends the same command as the left one.
        // Action 77 then also redraws the right image from the front mode value.
        if (mCar.mCurrCanbus == 1376550) {
            sendCmd(C_MODE);
        }else{
            sendCmd(C_MODE_RIGHT);

        }

    }


    @Override
    public void power(boolean on) {
        // Sends a toggle, so the current power state does not matter.
        sendCmd(C_AIR_POWER);

    }

    public void remoteStartAir(boolean on) {
    }


    @Override
    public void swithAc(int mode) {
        sendCmd(C_AC);

    }
    @Override
    public void setAirCycle(int mode) {
        sendCmd(C_CYCLE);


    }

    /**
     * The fan mode setters and setAirQualitySensor are left empty, and that input is not sent to
     * the bus.
     */
    public void enableFanMode(int area, int arg1) {

    }

    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.fan_mode)
    public void fanMode(View v) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_rear)
    public void airrear(View v) {
        sendCmd(C_REAR);
    }

    @OnClick(R.id.air_clear_pollen)
    public void airclearpollen(View v) {
        sendCmd(C_CLEAR);
    }

    @OnClick(R.id.air_vol_plus)
    public void airVolUp(View v) {
        // arg 1 means up and 0 means down. setAirVolume acts only for area 0, and any other arg is
        // ignored.
        setAirVolume(false, 0, 1);

    }

    @OnClick(R.id.air_vol_minis)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    public void setAirVolume(boolean auto, int area, int arg) {
        if (area == 0) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);

            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);

            }
        }
    }

    public void setAirQualitySensor(int area, int arg) {
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is left and area 3 is right. arg 1 raises the temperature, 0 lowers it, and other
        // values send nothing.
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

    public void setSeatVentilation(boolean auto, int area, boolean state) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The on flag is not used by setDefogging. Area alone picks the front (1) or rear (4)
        // command, and each press toggles.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    public void setDefogging(boolean front, int area, boolean on) {
        if (area == 1) {

            sendCmd(C_FRONT_DEFOG);

        } else if (area == 4) {

            sendCmd(C_REAR_DEFOG);

        }
    }

    @Override
    public int headerLayoutId() {
        // Both values are read from system properties and default to 0 when not set.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform, UI id 233 gets its own header and every other UI id gets the 7870
        // header. On the older platform, manufacturer 86 is checked before UI id 198, and the base
        // header is the fallback.
        return AirConsole.IsNewPlatform() ?
                UIId == 233 ?
                        R.layout.car_air_header_lz_gm_screen
                        : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0294_air_content_wc_toyota_all;
    }

    @Override
    public void addAction() {
        // Module 7 carries climate state. The second argument is the message id, and action[0] is
        // its value.
        int module = 7;
        mCar.addAction(module, 13, auto_power);

        mCar.addAction(module, 14, sync_power);


        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... action) {
                // JTools.check(action, 0) guards the action[0] read. super.action is called after
                // each update.
                if (JTools.check(action, 0)) {
                    updateAc(action[0]);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... action) {
                if (JTools.check(action, 0)) {
                    updateCycle(action[0]);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... action) {
                if (JTools.check(action, 0)) {
                    // Message 27 gives the left temperature and message 28 the right, both shown
                    // in Celsius (type 0).
                    updateTemp(false, 2, getTempValues(action[0]), 0);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... action) {
                if (JTools.check(action, 0)) {
                    updateTemp(false, 3, getTempValues(action[0]), 0);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... action) {
                if (JTools.check(action, 0)) {
                    updateSeatHeat(false, 2, action[0]);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... action) {
                if (JTools.check(action, 0)) {
                    updateSeatHeat(false, 3, action[0]);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... action) {
                // Message 77 updates the front mode image. For the canbus id 1376550 the right
                // image gets the same value, because that car has no separate right mode message
                // (87).
                if (JTools.check(action, 0)) {
                    updateModeBlow(2, action[0]);
                }
                if (mCar.mCurrCanbus == 1376550) {
                    updateModeBlow(3, action[0]);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 87, new Car.Action() {
            @Override
            public void action(int... action) {
                if (JTools.check(action, 0)) {
                    updateModeBlow(3, action[0]);
                }
                super.action(action);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... action) {
                // These four handlers call super first and read action[0] directly. Each value of
                // 1 maps to selected.
                super.action(action);
                updateDefrost(false, 1, action[0] == 1);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... action) {
                super.action(action);
                updateDefrost(false, 4, action[0] == 1);
            }
        });
        mCar.addAction(module, 67, new Car.Action() {
            @Override
            public void action(int... action) {
                super.action(action);
                updateRear(false, 4, action[0] == 1);
            }
        });
        mCar.addAction(module, 76, new Car.Action() {
            @Override
            public void action(int... action) {
                super.action(action);
                updateClearPollen(false, 0, action[0] == 1);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });


        // Module 4, message 2 carries the main volume. The seek bars in both layouts are updated
        // only when the value differs, and both volume labels are set.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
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
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Module 4, message 3 carries the mute flag. All four views are captured as final
                // so the animator listener can write to them.
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The global mute flag is set even when no seek bar exists, so other code sees the
                // change.
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
                    // Muting animates from mCurrVol down to 0, and unmuting animates from 0 back
                    // up to mCurrVol. A change of more than 2 steps takes 500 ms instead of 250.
                    // For example, volume 10 muted runs 10 to 0 over 500 ms, while volume 2 muted
                    // runs 2 to 0 over 250 ms. No animator runs when start equals end, for example
                    // when mCurrVol is 0.
                    final int start = Utils.bMute ? mCar.mCurrVol : 0;
                    final int end = Utils.bMute ? 0 : mCar.mCurrVol;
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
        });
    }


    /**
     * -2 and -3 are the markers that updateTemp shows as LO and HI. Every other value, including
     * both markers, is returned as received.
     */
    public int getTempValues(int action) {
        int val = action;
        if (action == -2) {
            val = -2;
        } else if (action == -3) {
            val = -3;
        }
        return val;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int type) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        // -2, -3 and -1 are special values. Any other arg is in tenths of a degree, so 225 with
        // type 0 shows as 22.5℃ and type 1 uses ℉ instead.
        String tempStr;
        if (arg == -2) {
            tempStr = "LO";
        } else if (arg == -3) {
            tempStr = "HI";
        } else if (arg == -1) {
            tempStr = "NO";
        } else {
            tempStr = arg / 10.0f + (type == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean b) {
    }

    @Override
    public void sync(boolean b) {
        sendCmd(C_SYNC);


    }

    @Override
    public void auto(boolean b) {
        sendCmd(C_AUTO);

    }

    public void updateAcMax(boolean state) {

    }

    public void updateMaxFront(boolean state) {

    }

    public void updateRearLock(boolean state) {

    }

    /**
     * Every climate command is a simulated button press. The value 1 is sent now and 0 is sent 100
     * ms later on mHandler. Channel 27 equals C_AIR_CONTIRE_CMD. Nothing is sent when mTools is
     * null.
     */
    protected void sendCmd(int id) {
        if (mTools != null) {
            mTools.sendInt(7, 27, id, 1);
            // Copied into a final local so the delayed Runnable can capture it.
            final int finalId = id;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 27, finalId, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View view) {
        // Works on the mAirHeaderView field rather than the view argument, so that field must
        // already hold the inflated header. The open button expands the dashboard, and super runs
        // last.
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
        // In the content layout the same header_open id closes the dashboard and shows the close
        // icon.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // The seat belt indicators are hidden on this panel.
        Utils.setVisibility(View.INVISIBLE, mAirContentView, R.id.lay_saftbelt);
        Utils.setVisibility(View.INVISIBLE, mAirContentView, R.id.iv_status_leftbelt);
        // Asks the car for the current climate (module 7) and volume (module 4, message 2) state.
        // The replies reach the actions registered in addAction and fill the new content view.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    /**
     * Each seek bar found in the given roots sends its position as an absolute volume on module 4,
     * command 0. Roots without the bar are skipped.
     */
    void setupVolBar(View... views) {
        if (views != null) {
            for (View view : views) {
                VelocitySeekBar mVolBar =
                        (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int seekbarPosition) {
                            mTools.sendInt(4, 0, seekbarPosition);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int level) {
        // Area 2 is the left seat and area 3 the right. Any other area sends nothing.
        if (2 == area) {

            sendCmd(C_SEAT_HEAT_LEFT);

        } else if (3 == area) {

            sendCmd(C_SEAT_HEAT_RIGHT);

        }
    }
}
