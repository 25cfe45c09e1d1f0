/*
 * Drives an air-conditioning panel for one vehicle. It turns module 0x07 status messages from the
 * Car object into selected states, image levels and text on the header and content views, and
 * sends button presses back through mTools as six-slot command frames. Blow direction is kept as
 * three booleans folded into one bitmask. The last recirculation value from the car is cached so
 * the cycle button knows which command to send. Every frame sent by sendCmd is followed 200 ms
 * later by an all-zero frame, and setting up the content view asks the car to resend its state.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.remote.RemoteTools;
import com.valdetra.utils.JTools;

/**
 * mAirHeaderView, mAirContentView, mTools, mCar and mHandler are not declared here and are
 * inherited from the Air hierarchy; every lookup and send below goes through them.
 */
public class Car_0255_RZC_Xingyuan_Fengshen_All extends Air {


    /**
     * Raw value of the last 0x0C message. cycle(View) sends 0x08 when this is 1 and 0x04 for any
     * other value, including the initial 0.
     */
    int cycle = 0;

    /**
     * Blow-direction flags, written by onSetSingleFanMode from messages 18, 19 and 20 and combined
     * by getMode into the mode icon level.
     */
    boolean win = false;
    boolean body = false;
    boolean foot = false;
    boolean mode = false;

    public Car_0255_RZC_Xingyuan_Fengshen_All(Context mContext, Car car) {
        super(mContext, car);
    }

    @Override
    public void updatePower(boolean on) {
        // The power indicator is looked up only in the header view. A layout without it is skipped
        // by the null check.
        View power = Utils.findViewById(mAirHeaderView, R.id.air_power);
        if (power != null) {
            power.setSelected(on);
        }
    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on, mAirHeaderView);
    }

    @Override
    public void updateAcMax(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int status) {
        // Any positive status counts as on. Both ids are updated in both views, and each lookup is
        // null-checked so a view missing from one layout is skipped.
        View ac = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (ac != null) {
            ac.setSelected(status > 0);
        }
        View acStatus = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (acStatus != null) {
            acStatus.setSelected(status > 0);
        }
        acStatus = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (acStatus != null) {
            acStatus.setSelected(status > 0);
        }
        ac = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (ac != null) {
            ac.setSelected(status > 0);
        }
    }

    @Override
    public void updateCycle(int position) {
        // Only position 1 selects the icon; 0 and every other value deselect it. addAction passes
        // 2 for a raw 0 and 1 otherwise, so raw 0 shows deselected (2 matches no case) and any
        // nonzero raw value shows selected.
        boolean inner = false;
        switch (position) {
            case 0:
                inner = false;
                break;
            case 1:
                inner = true;
                break;
        }
        View cycle = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (cycle != null) {
            cycle.setSelected(inner);
        }
    }

    /**
     * 获取当前的吹风模式
     *
     * @return 0- 空 1-脚部 2-车身 4-后盖, 按位或
     */
    private int getMode() {
        // Each flag contributes one bit. Example: foot and win on, body off gives 1 | 4 = 5, and 5
        // becomes the mode icon level.
        int r = 0;
        r |= win ? 4 : 0;
        r |= body ? 2 : 0;
        r |= foot ? 1 : 0;
        return r;
    }

    /**
     * arg must be one bit value (1, 2 or 4). Any other arg changes no flag but still redraws the
     * icon from the current flags.
     */
    public void onSetSingleFanMode(int arg, boolean value) {
        switch (arg) {
            case 1:
                foot = value;
                break;
            case 2:
                body = value;
                break;
            case 4:
                win = value;
                break;
        }
        updateModeBlow(0, getMode());
    }

    @Override
    public void updateModeBlow(int type, int mode) {
        // The bitmask 0–7 is used directly as the drawable level. The type argument is ignored.
        ImageView modeView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_mode);
        if (modeView != null) {
            modeView.setImageLevel(mode);
        }
    }

    @Override
    public void enableFanMode(final int position, int status) {

    }

    @Override
    public void updateWindLevel(boolean openPosition, int sensibilityPostion, int sensititveValue) {
        // Only position 0 is handled. The same value goes to the wind_vol text in both views, the
        // bar in the content view and the icon level in the header.
        if (sensibilityPostion == 0) {                                                              //风力
            Utils.setTextViewSrc(R.id.wind_vol, sensititveValue + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar mVolume = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (mVolume != null) {
                mVolume.setVolume(sensititveValue);
            }
            ImageView mVolumeIcon = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (mVolumeIcon != null) {
                mVolumeIcon.setImageLevel(sensititveValue);
            }
        }
    }


    @Override
    public void setAirCycle(int position) {

    }

    @Override
    public void updateQualitySensor(int v1, int v2) {

    }

    @Override
    public void updateSeatHeat(boolean position, int v1, int v2) {

    }

    @Override
    public void updateDefrost(boolean openPosition, int area, boolean status) {
        // Area 0x01 maps to front defog and 0x04 to rear defog. Any other area leaves id at -1
        // before both lookups.
        int id = -1;
        if (area == 0x01) {
            id = R.id.air_front_defog;
        }
        if (area == 0x04) {
            id = R.id.air_rear_defog;
        }
        View frontDefog = Utils.findViewById(mAirContentView, id);
        if (frontDefog != null) {
            frontDefog.setSelected(status);
        }
        frontDefog = Utils.findViewById(mAirHeaderView, id);
        if (frontDefog != null) {
            frontDefog.setSelected(status);
        }
    }

    @Override
    public void power(boolean v) {

    }

    @OnClick(R.id.air_home_hover)
    @Override
    public void home(View v) {
        // The day and night buttons of each pair run the same base-class home or back handler.
        super.home(v);
    }

    @OnClick(R.id.air_home_hover_n)
    public void homenight(View v) {
        super.home(v);
    }

    @OnClick(R.id.air_back_hover)
    @Override
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_back_hover_n)
    public void backnight(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_voldown)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 on module 4, command 0. volUp sends -1 on the same channel, and setupVolBar
            // sends seekbar progress there.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_voldown_n)
    public void volDownNight(View v) {
        // Night-layout twin of volDown with the same -2 value.
        if (mTools !=null){
            mTools.sendInt(4,0,-2);
        }
    }

    @OnClick(R.id.air_volup)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_volup_n)
    public void volUpNight(View v){
        if (mTools !=null){
            // Night-layout twin of volUp with the same -1 value.
            mTools.sendInt(4,0,-1);
        }
    }

    @Override
    public void remoteStartAir(boolean status) {

    }

    @Override
    public void swithAc(int status) {

    }

    @Override
    public void updateMaxFront(boolean position) {

    }

    @Override
    public void updateRearLock(boolean position) {

    }

    @Override
    public void setFanMode(int mode, int method) {

    }

    @Override
    public void setAirVolume(boolean position, int storePosition, int resPosition) {

    }

    @Override
    public void setAirQualitySensor(int v1, int v2) {

    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {

    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // Chooses between the two recirculation presses from the cached raw state, not from the
        // icon's selected state.
        if (cycle == 1) {
            sendCmd(0x08, 0);
        } else {
            sendCmd(0x04, 0);
        }
    }


    @OnClick(R.id.air_auto)
    public void auto(View v) {
        // Auto is bit 0x20 in slot 0 and power is 0x80 in slot 0. Each click sends one press,
        // whatever the current state.
        sendCmd(0x20, 0);
    }

    @Override
    public void auto(boolean on) {

    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        sendCmd(0x80, 0);
    }

    @OnClick(R.id.blackscreen)
    public void blackscreen(View v) {
        // Calls mTools directly rather than sendCmd, so no release frame follows.
        mTools.sendInt(0X07, 0X02, 1);
    }

    @Override
    public void sync(boolean on) {

    }


    @OnClick(R.id.temp_left_up)
    public void leftTempUp(View v) {
        // Type 2 is left and 3 is right. Method 1 means up and 0 means down.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.temp_left_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.temp_right_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.temp_right_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void acMax(boolean on) {

    }

    @Override
    public void setAreaTemperature(boolean position, int type, int method) {
        // Up sends 0x02 and down sends 0x01; the left zone uses slot 3 and the right zone slot 1.
        // Example: rightTempDown leads to sendCmd(0x01, 1), frame {0, 0x01, 0, 0, 0, 0}, then
        // zeros after 200 ms. Any other type or method sends nothing.
        if (2 == type) {
            if (method == 1) {
                sendCmd(0x02, 3);                                                                       //左温UP
            } else if (method == 0) {
                sendCmd(0x01, 3);                                                                       //左温DOWN
            }
        } else if (3 == type) {
            if (method == 1) {
                sendCmd(0x02, 1);                                                                       //右温UP
            } else if (method == 0) {
                sendCmd(0x01, 1);                                                                       //右温DOWN
            }
        }
    }

    @Override
    public void setSeatHeating(boolean switchPosition, int levelVPosition, int levelHPosition) {

    }

    @Override
    public void setSeatVentilation(boolean switchPosition, int levelVPosition, boolean levelHPosition) {

    }

    @OnClick(R.id.defog_front)
    public void frontDefog(View v) {
        // Passes area 0x01, which setDefogging maps to a 0x10 press in slot 0.
        setDefogging(false, 0x01, true);
    }

    @Override
    public void setDefogging(boolean switchPosition, int areaPosition, boolean levelHPosition) {
        // Only area 0x01 sends anything, and levelHPosition is ignored, so each click sends the
        // same press.
        if (areaPosition == 0x01) {
            sendCmd(0X10, 0);
        }
    }

    @Override
    public int headerLayoutId() {
        return R.layout.car_air_header_rzc_xingyuan_fengshen;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        //update   UI
        int module = 0X07;
        // Every handler reads params[0] only after JTools.check(params, 0) passes, then always
        // calls super.action. Power counts as on only for the value 1.
        mCar.addAction(module, 0x0A, new Car.Action() {                            //电源状态
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updatePower(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 0x0D, new Car.Action() {                             //自动
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAuto(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 0x0C, new Car.Action() {                             //内外循环状态
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The raw value is stored before mapping so cycle(View) can pick the opposite
                    // command.
                    cycle = params[0];
                    updateCycle((params[0] == 0) ? 2 : 1);
                }
                super.action(params);
            }
        });
        //吹向后盖
        mCar.addAction(module, 18, new Car.Action() {
            // Messages 18, 19 and 20 set bits 4, 2 and 1 of the blow mask. A value of 1 turns a
            // direction on and anything else turns it off.
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(4, params[0] == 1);
                }
                super.action(params);
            }
        });
        //吹向车身
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(2, params[0] == 1);
                }
                super.action(params);
            }
        });
        //吹向脚部
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(1, params[0] == 1);
                }
                super.action(params);
            }
        });
        //前除霜
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only front defrost is wired to a message; rear defog is shown only if
                    // updateDefrost is called elsewhere with 0x04.
                    updateDefrost(false, 0x01, params[0] == 1);
                }
                super.action(params);
            }
        });
        //获取温度状态 左
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Message 27 carries the left temperature, passed to updateTemp with field 0.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Message 21 carries the fan level, shown through position 0x00 of
                    // updateWindLevel.
                    updateWindLevel(false, 0x00, params[0]);
                }
                super.action(params);
            }
        });
    }

    @Override
    public void updateTemp(boolean b, int type, int temp, int field) {
        // Both left temperature groups are hidden first, and exactly one is shown again below.
        // type and field are ignored, so every call updates the left-side views.
        Utils.findViewById(mAirHeaderView, R.id.left_temp_value).setVisibility(View.GONE);
        Utils.findViewById(mAirHeaderView, R.id.left_temp_state).setVisibility(View.GONE);
        String text = "";
        // -2, -3 and -1 are special states shown as LO, HI and NO in the state view.
        if (temp == -2) {
            text = "LO";
            Utils.findViewById(mAirHeaderView, R.id.left_temp_state).setVisibility(View.VISIBLE);
            Utils.setTextViewSrc(R.id.left_temp_state, text, new View[]{mAirHeaderView, mAirContentView});
        } else if (temp == -3) {
            text = "HI";
            Utils.findViewById(mAirHeaderView, R.id.left_temp_state).setVisibility(View.VISIBLE);
            Utils.setTextViewSrc(R.id.left_temp_state, text, new View[]{mAirHeaderView, mAirContentView});
        } else if (temp == -1) {
            text = "NO";
            Utils.findViewById(mAirHeaderView, R.id.left_temp_state).setVisibility(View.VISIBLE);
            Utils.setTextViewSrc(R.id.left_temp_state, text, new View[]{mAirHeaderView, mAirContentView});
        } else {
            // Other values are tenths of a degree. Example: 235 becomes "23.5" and 220 becomes
            // "22.0", shown with a ℃ unit.
            text = temp / 10.0f + "";
            Utils.findViewById(mAirHeaderView, R.id.left_temp_value).setVisibility(View.VISIBLE);
            Utils.setTextViewSrc(R.id.left_temp, text, new View[]{mAirHeaderView, mAirContentView});
            Utils.setTextViewSrc(R.id.left_temp_unit, "℃", new View[]{mAirHeaderView, mAirContentView});
        }
    }

    /**
     * type picks which of six slots carries cmd, and the other slots stay zero. Example:
     * sendCmd(0x20, 0) sends {0x20, 0, 0, 0, 0, 0}.
     */
    protected void sendCmd(int cmd, int type) {
        // With no mTools nothing is sent and no release is scheduled.
        if (mTools == null) {
            return;
        }
        // A type outside 0–5 sends no press, but the release frame below is still posted.
        switch (type) {
            case 0:
                mTools.sendInt(0x07, 0x01, new int[]{
                        cmd, 0, 0, 0, 0, 0
                });
                break;
            case 1:
                mTools.sendInt(0x07, 0x01, new int[]{
                        0, cmd, 0, 0, 0, 0
                });
                break;
            case 2:
                mTools.sendInt(0x07, 0x01, new int[]{
                        0, 0, cmd, 0, 0, 0
                });
                break;
            case 3:
                mTools.sendInt(0x07, 0x01, new int[]{
                        0, 0, 0, cmd, 0, 0
                });
                break;
            case 4:
                mTools.sendInt(0x07, 0x01, new int[]{
                        0, 0, 0, 0, cmd, 0
                });
                break;
            case 5:
                mTools.sendInt(0x07, 0x01, new int[]{
                        0, 0, 0, 0, 0, cmd
                });
                break;
        }
        // release the key after a short press
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads mTools when it runs 200 ms later. The all-zero frame clears every slot,
                // not only the one just pressed.
                mTools.sendInt(0x07, 0x01, new int[]{
                        0, 0, 0, 0, 0, 0
                });
            }
        }, 200);
    }


    @Override
    public void setupAirHeaderView(View view) {
        // Reads mAirHeaderView rather than the view argument, so the field must already hold the
        // inflated header. The mode icon opens the dashboard, then the volume bar is wired before
        // the base setup runs.
        Utils.findViewById(mAirHeaderView, R.id.air_mode).setOnClickListener(new View.OnClickListener() {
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

        // In the content view the header_open button shows the close image and closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // Requests a fresh module 0x07 state and a refresh on 4/2, so the views just wired receive
        // current values through the actions from addAction.
        mCar.refreshConsole(0X07);                                                                    //刷新空调面板
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    void setupVolBar(View... views) {
        // A null varargs array returns at once. A view without a car_vol_seekbar is skipped.
        if (views == null) {
            return;
        }
        for (View vi : views) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(vi, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar
                        .OnVelocitySeekBarChangeListener() {
                    @Override
                    public void onVelocitySeekBarChanged(int progress) {
                        // Sends the absolute progress on the same module 4, command 0 channel that
                        // the volume buttons use for their -1 and -2 steps.
                        mTools.sendInt(4, 0, progress);
                    }
                });
            }
        }
    }
}
