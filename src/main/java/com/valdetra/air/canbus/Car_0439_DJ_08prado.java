/*
 * Runs a car climate-control screen. It turns taps on header and content views into key commands,
 * and turns incoming reports into view state. Each tap maps to a code that sendCmd or sendCmd2
 * sends through mTools as a press (value 1), followed 100 ms later by a release (value 0).
 * addAction registers handlers on mCar for message type 7 (climate and car volume) and type 4 code
 * 3 (mute). Those handlers call the update methods, which restyle the matching views by id. The
 * mute handler writes the static Utils.bMute flag, and the volume handler reads it, so the two
 * share that state.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

/**
 * Most update methods look up a view in both mAirContentView and mAirHeaderView and skip it when
 * the lookup returns null. Sync, auto, seat heat and fan mode only touch the content view.
 */
public class Car_0439_DJ_08prado extends Air{
    /**
     * Key codes passed as the third argument of mTools.sendInt through sendCmd, always under type
     * 7 and sub-channel 0.
     */
    int C_AUTO                                      = 0x01;
    int C_SYNC                                      = 0x02;
    int C_CYCLE                                     = 0x03;
    int C_MAX_DEFOG                             = 0x04;
    int C_REAR_DEFOG                            = 0x05;
    int C_AIRVOL_UP                             = 0x06;
    int C_AIRVOL_DOWN                           = 0x07;
    int C_AC                                    = 0x08;
    int C_MODE                                  = 0x09;
    int C_AIR_POWER                             = 0x0a;
    int C_TEMP_LEFT_UP                              = 0x0c;
    int C_TEMP_LEFT_DOWN                                = 0x0d;
    int C_TEMP_RIGHT_UP                             = 0x0e;
    int C_TEMP_RIGHT_DOWN                           = 0x0f;
    int C_MODE_UP                                       = 0x10;
    int C_MODE_DOWN                             = 0x11;
    int C_MODE_HEAD_FOOT                            = 0x12;
    int C_MODE_FRONT_FOOT                       = 0x13;
    int C_MODE_FRONT = 0x21;
    int C_MODE_HEAD = 0x22;
    int C_MODE_FOOT = 0x23;
    int C_SEAT_HEAT_LEFT = 0x24;
    int C_SEAT_HEAT_RIGHT = 0x25;
    int C_CLEARAIR = 0x26;
    int C_NE_IONS = 0x27;
    int C_SWING_BLOW = 0x28;
    int C_FRONT_DEFROG = 0x29;
    int C_REAR_MANUAL = 0x40;
    int C_REAR_AUTO = 0x41;
    int C_REAR_POWER = 0x42;
    int C_REAR_TEMP_LEFT = 0x43;
    int C_REAR_TEMP_RIGHT = 0x44;

    /**
     * Key codes for sendCmd2 (sub-channel 1). CMD_AIR_CTRL is also the second argument of the
     * type-4 volume message that setupVolBar sends.
     */
    public static final int CMD_AIR_CTRL = 0;
    public static final int CMD_SET_CTRL = 1;
    public static final int CMD_JUMP_EQ = 2;
    public static final int CMD_SET_CTRL2 = 3;
    public static final int CMD_SET_CTRL3 = 4;

    /**
     * Type-7 action code whose first value is the car volume mirrored onto the seekbars and volume
     * labels in addAction.
     */
    public static final int U_CAR_VOL = 124;
    private Button mBtnPoweron;

    public Car_0439_DJ_08prado(Context context, Car c) {
        super(context, c);
    }

    @Override
    public void updatePower(boolean open) {
        // Background switches on the flag for any view with this id, but the label text below is
        // only set when the view is a Button.
        Utils.setViewBackground(mAirContentView,R.id.air_power,open?R.drawable.d_content_power_on: R.drawable.d_content_power_off);
        View powerView=Utils.findViewById(mAirContentView,R.id.air_power);
        if (powerView!=null&&powerView instanceof Button){
            int id=open? R.string.air_power_on:R.string.air_power_off;
            ((Button)powerView).setText(id);
        }
    }
    @Override
    public void updateSync(boolean open) {
        Utils.setViewSelected(R.id.air_sync,open,mAirContentView);
    }

    @Override
    public void updateAuto(boolean open) {
        Utils.setViewSelected(R.id.air_auto,open,mAirContentView);
    }

    @Override
    public void updateAcMax(boolean open) {

    }

    @Override
    public void updateRemoteState(boolean open) {

    }

    @Override
    public void updateAc(int open) {
        // Any positive value counts as on, and 0 or a negative value clears selection. air_ac and
        // ac_status may exist in either layout, so all four combinations are tried.
        View view=Utils.findViewById(mAirContentView,R.id.air_ac);
        if (view!=null){
            view.setSelected(open>0);
        }
        view=Utils.findViewById(mAirContentView,R.id.ac_status);
        if (view!=null){
            view.setSelected(open>0);
        }
        view=Utils.findViewById(mAirHeaderView,R.id.ac_status);
        if (view!=null){
            view.setSelected(open>0);
        }
        view=Utils.findViewById(mAirHeaderView,R.id.air_ac);
        if (view!=null){
            view.setSelected(open>0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only a report of exactly 1 selects the cycle buttons. 0, 2 or any other value clears
        // them.
        boolean open = false;
        switch (cycle) {
            case 1:
                open = true;
                break;
            default:
                open = false;
                break;
        }
        View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(open);
        }
        View header_view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (header_view != null) {
            header_view.setSelected(open);
        }
    }

    @Override
    public void updateModeBlow(int area, int pos) {
        ImageView wind_icon = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int TYPE=pos;
        int levelValue = 0;
        // Maps the reported position to a drawable level. For example, pos 4 gives level 7 and pos
        // 6 gives level 6. Any pos outside 1 to 7 leaves the level at 0.
        switch (TYPE) {
            case 1:
                levelValue = 3;
                break;
            case 2:
                levelValue = 5;
                break;
            case 3:
                levelValue = 4;
                break;
            case 4:
                levelValue = 7;
                break;
            case 5:
                levelValue = 8;
                break;
            case 6:
                levelValue = 6;
                break;
            case 7:
                levelValue = 9;
                break;
        }
        if (wind_icon != null) {
            // Assumes the ImageView has a drawable; the level picks which image a level-list style
            // drawable shows.
            wind_icon.getDrawable().setLevel(levelValue);
        }
    }

    @Override
    public void updateWindLevel(boolean dualms, int area, int level) {
        // Only area 0 is handled, which is the area the type-7 code 21 handler passes. Other areas
        // change nothing.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level,new View[]{mAirHeaderView,mAirContentView});
            AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (bar != null) {
                bar.setVolume(level);
            }
            ImageView headerVolIcon = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (headerVolIcon != null) {
                headerVolIcon.setImageLevel(level);
            }
            // Power display follows the fan level. A report of 3 shows the power on, and a report
            // of 0 shows it off, so no separate power report is needed for the label.
            updatePower(!(level == 0));
        }
    }

    @Override
    public void updateQualitySensor(int sensorname, int sensorstu) {

    }

    @Override
    public void updateSeatHeat(boolean dualms, int area, int level) {
        // Area 3 selects the right seat icon. Any other area except -1, including 2, selects the
        // left one.
        if (area != -1) {
            int key = R.id.air_left_sheating;
            if (3 == area) {
                key = R.id.air_right_sheating;
            }
            ImageView heating_icon = (ImageView) Utils.findViewById(mAirContentView, key);
            if (heating_icon != null) {
                heating_icon.getDrawable().setLevel(level);
            }
        }
    }

    @Override
    public void updateDefrost(boolean dualms, int area, boolean open) {
        // Areas 1 and 4 match the codes that setDefogging uses to pick C_MAX_DEFOG and
        // C_REAR_DEFOG.
        int key = -1;
        if (area == 1) {
            key = R.id.air_front_defog;
        } else if (area == 4) {
            key = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, key);
        if (view != null) {
            view.setSelected(open);
        }
        View header_view = Utils.findViewById(mAirHeaderView, key);
        if (header_view != null) {
            header_view.setSelected(open);
        }
    }

    @Override
    @OnClick(R.id.btn_air_home)
    public void home(View v){
        super.home(v);
    }

    @Override
    @OnClick(R.id.btn_air_back)
    public void back(View v){
        super.back(v);
    }


    @OnClick(R.id.air_power)
    public void power(View v) {
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores the code it is given and always sends C_AC.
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

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // Areas 2 and 3 are the left and right values that setSeatHeating understands. The level
        // argument is not used there.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(2131361897)
    public void volDown(View v) {
        sendCmd2(CMD_SET_CTRL2);
    }

    @OnClick(2131361895)
    public void volUp(View v) {
        sendCmd2(CMD_JUMP_EQ);
    }

    @Override
    public void power(boolean open) {
        // The open flag is unused; the same key press is sent whether switching on or off.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean open) {

    }

    @Override
    public void swithAc(int what) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int fanmode, int blowType) {

    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v) {
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int fanmode, int blowType) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // Command 1 means up and 0 means down, as setAirVolume interprets them.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean enabled, int position, int command) {
        // Only position 0 is handled. A command other than 0 or 1 sends nothing.
        if (position == 0) {
            if (command == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (command == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int key, int open) {

    }

    @OnClick(R.id.air_left_up)
    public void leftTempUp(View v) {
        // Area 2 is left and 3 is right. Command 1 raises the temperature and command 0 lowers it,
        // as decoded in setAreaTemperature.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean dualms, int area, int command) {
        // Area 2 with command 1 sends C_TEMP_LEFT_UP. Area 3 with command 0 sends
        // C_TEMP_RIGHT_DOWN. Any other area or command sends nothing.
        if (2 == area) {
            if (command == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (command == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (command == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (command == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean dualms, int area, int level) {
        // Only the seat side chooses the code. Each send is one press, so the unit steps its own
        // heat level.
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    @Override
    public void setSeatVentilation(boolean p1, int area, boolean open) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The open flag is always true from these taps, and setDefogging ignores it anyway; each
        // tap sends one toggle press.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean p1, int area, boolean open) {
        if (area == 1) {
            sendCmd(C_MAX_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both layouts must contain the ids looked up in this class. Absent ids are tolerated only
        // where the code checks the lookup for null.
        return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Type 7 is the same type sendCmd uses, so commands and reports for the climate unit share
        // one message type.
        int TYPE_IDBUS = 7;
        // Power, auto and sync reports go to handler objects held in air_power, auto_power and
        // sync_power rather than to anonymous classes here.
        mCar.addAction(TYPE_IDBUS, 0x0A, air_power);
        mCar.addAction(TYPE_IDBUS, 0x0D, auto_power);
        mCar.addAction(TYPE_IDBUS, 0x0E, sync_power);
        mCar.addAction(TYPE_IDBUS, 11, new Car.Action() {

            @Override
            public void action(int... value) {
                // value[0] is only read after JTools.check(value, 0) passes; super.action is still
                // called either way.
                if (JTools.check(value, 0)) {
                    updateAc(value[0]);
                }
                super.action(value);
            }
        });
        mCar.addAction(TYPE_IDBUS, 12, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateCycle(value[0]);
                }
                super.action(value);
            }
        });
        // Code 0x41 drives the front defog view (area 1), and code 0x10 drives the rear one (area
        // 4). In both cases only a value of exactly 1 counts as on.
        mCar.addAction(TYPE_IDBUS, 0x41, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateDefrost(false, 1, value[0] == 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(TYPE_IDBUS, 0x10, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateDefrost(false, 4, value[0] == 1);
                }
                super.action(value);
            }
        });
        // The raw position goes straight into updateModeBlow's level table.
        mCar.addAction(TYPE_IDBUS, 0x4d, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateModeBlow(0, value[0]);
                }
                super.action(value);
            }
        });
        // Code 0x1b is the left temperature (area 2) and code 28 is the right (area 3). Unit 0
        // always selects the ℃ suffix in updateTemp.
        mCar.addAction(TYPE_IDBUS, 0x1b, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateTemp(false, 2, value[0], 0);
                }
                super.action(value);
            }
        });
        mCar.addAction(TYPE_IDBUS, 28, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateTemp(false, 3, value[0], 0);
                }
                super.action(value);
            }
        });
        // The fan level also drives the power display through updateWindLevel.
        mCar.addAction(TYPE_IDBUS, 21, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateWindLevel(false, 0, value[0]);
                }
                super.action(value);
            }
        });
        mCar.addAction(TYPE_IDBUS, U_CAR_VOL, new Car.Action() {

            @Override
            public void action(int... value) {
                // Unlike the other handlers, this one calls super.action first and reads value[0]
                // without the JTools.check guard.
                super.action(value);
                // Only while Utils.bMute is set does the handler wait 200 ms on the calling thread
                // before refreshing the volume views.
                if (Utils.bMute) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                SeekBar car_vol_seekbar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is only set when it differs from the reported volume. For example, a
                // report of 12 on a bar already at 12 leaves it untouched.
                if(car_vol_seekbar!=null&&value[0] != car_vol_seekbar.getProgress()){
                    car_vol_seekbar.setProgress(value[0]);
                }
                SeekBar car_vol_seekbar_content = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if(car_vol_seekbar_content!=null&&value[0] != car_vol_seekbar_content.getProgress()){
                    car_vol_seekbar_content.setProgress(value[0]);
                }
                TextView id_main_vol=(TextView)Utils.findViewById(mAirContentView,R.id.id_main_vol);
                if (id_main_vol!=null){
                    // Labels are rewritten on every report, with no comparison.
                    id_main_vol.setText(value[0]+"");
                }
                id_main_vol=(TextView)Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
                if (id_main_vol!=null){
                    id_main_vol.setText(value[0]+"");
                }
            }
        });
        // Mute state: animate the volume display between the current volume and 0
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... value) {
                // value[0] equal to 1 means muted. The static flag is set before the guard below,
                // so the volume handler sees it even when no seekbar exists.
                super.action(value);
                final SeekBar car_vol_seekbar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar car_vol_seekbar_content = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView car_vol_textview = (TextView)Utils.findViewById(mAirContentView,R.id.id_main_vol);
                final TextView car_vol_textview_head = (TextView)Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
                Utils.bMute = value[0] == 1;
                if ((car_vol_seekbar != null||car_vol_seekbar_content!=null)
                        && JTools.check(value, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
                    // back up to mCar.mCurrVol. With mCurrVol 0, both ends are equal and nothing
                    // runs.
                    int oldValue = 0;
                    int newValue = 0;
                    if (Utils.bMute) {
                        oldValue = mCar.mCurrVol;
                    }
                    newValue = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (oldValue != newValue) {
                        int duration = 250;
                        // A distance of 2 or less takes 250 ms, and anything larger takes 500 ms.
                        // For example, muting at volume 10 animates 10 to 0 over 500 ms.
                        if (Math.abs(oldValue - newValue) > 2) {
                            duration = 500;
                        }
                        ValueAnimator anim = ValueAnimator.ofInt(oldValue, newValue);
                        anim.setDuration(duration);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Every animation frame writes the same integer to both seekbars
                                // and both labels, so the header and content views stay in step.
                                if (car_vol_seekbar != null) {
                                    car_vol_seekbar.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (car_vol_seekbar_content!=null){
                                    car_vol_seekbar_content.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (car_vol_textview!=null){
                                    car_vol_textview.setText((Integer) animation.getAnimatedValue()+"");
                                }
                                if(car_vol_textview_head!=null){
                                    car_vol_textview_head.setText((Integer) animation.getAnimatedValue()+"");
                                }
                            }
                        });
                        anim.start();
                    }
                }
            }
        });
    }

    @Override
    public void updateTemp(boolean enabled, int position, int degree, int unit) {
        // Position 3 writes the right label, and every other position writes the left one.
        int key = R.id.left_temp;
        if (3 == position) {
            key = R.id.right_temp;
        }
        String s = null;
        // -2, -3 and -1 are shown as the fixed words below instead of a number.
        if (degree == -2) {
            s = "LOW";
        } else if (degree == -3) {
            s = "HIGH";
        } else if (degree == -1) {
            s = "NONE";
        }else {
            // Each raw step is half a degree above 17.5. For example, degree 10 gives (50 + 175) /
            // 10 = 22.5, shown as "22.5℃", and degree 0 gives "17.5℃".
            s = String.valueOf((5 * degree + 175) / 10f);
            s = s + (unit == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(key, s,new View[]{mAirHeaderView,mAirContentView});
    }

    @Override
    public void acMax(boolean open) {

    }

    @Override
    public void sync(boolean open) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean open) {
        sendCmd(C_AUTO);
    }

    // Sends a key press, then the release 100 ms later
    protected void sendCmd(final int cmd) {
        // When mTools is null, nothing is sent and no release is scheduled.
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            // The release goes through mHandler after 100 ms. Each call schedules its own release,
            // so rapid taps produce interleaved press and release pairs.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 100);
        }
    }

    /**
     * Same press and release pattern as sendCmd, but on sub-channel 1, which the CMD_ codes use.
     */
    protected void sendCmd2(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 1, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 1, cmd, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View view) {
        // Assumes header_open exists in the header layout, because the lookup result is used
        // without a null check.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // The volume listener is attached before super.setupAirHeaderView runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {
        // In the content view, the same header_open id shows the close icon and closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        // init must run before the refresh calls below, so that the fan bar's maximum is set
        // before levels are reported.
        init();
        setupVolBar(mAirContentView);
        // Both calls use the same types (7 for climate, 4 for the mute code) as the handlers in
        // addAction.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    private void init() {
        Utils.setImageViewSrc(R.id.air_front_defog, R.drawable.d_max_front_defrost_bottom, new View[]{mAirContentView});
        AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
        if (bar != null) {
            // The content fan bar is capped at 5, and updateWindLevel passes the raw reported
            // level to setVolume.
            bar.setMax(5);
        }
    }

    /**
     * Each view that contains car_vol_seekbar gets its own listener. Views without one are
     * skipped, and a null or empty argument list does nothing.
     */
    void setupVolBar(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int position) {
                            // Sends the dragged position as a type-4 message with CMD_AIR_CTRL,
                            // without the press and release pair used for key commands.
                            mTools.sendInt(4, CMD_AIR_CTRL, position);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void updateMaxFront(boolean enabled) {

    }

    @Override
    public void updateRearLock(boolean enabled) {

    }
}
