/*
 * Drives one car's climate panel. addAction registers callbacks on mCar that turn incoming module
 * 7 values, plus module 4 volume and mute values, into view updates through the update and on
 * methods. Click handlers and the overridden setters turn user input into sendCmd calls, and
 * sendCmd sends each command as a press of 1 followed 100 ms later by a release of 0 on the same
 * id. mPowerOn, written by updatePower, feeds the power click, and the mute callback writes
 * Utils.bMute. setAirContentView wires the content view and then requests a refresh, so the
 * callbacks fill in the current state.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_Baogu_Keleiao extends Air {

    /**
     * Command ids passed to sendCmd; each goes out as the third argument of a press and release
     * pair, not as a state value.
     */
    int C_POWER = 9;
    int C_AUTO = 20;

    int C_BLOW_HEAD = 27;
    int C_BLOW_BODY = 24;
    int C_BLOW_FOOT = 26;
    int C_REAR_DEFOG = 22;
    int C_DUAL = 23;
    int C_FRONT_DEFOG = 21;

    int C_AC = 17;
    int C_CYCLE = 19;

    int C_TEMP_LEFT_UP = 31;
    int C_TEMP_LEFT_DOWN = 30;
    int C_TEMP_RIGHT_UP = 33;
    int C_TEMP_RIGHT_DOWN = 32;

    int C_AIRVOL_UP = 29;
    int C_AIRVOL_DOWN = 28;

    int C_AQS = 67;
    int C_FAST = 66;
    int C_SOFT = 64;

    /**
     * Second argument of every sendCmd frame, shared by all the C_ command ids.
     */
    public static final int CMD_AIR_CTRL = 0x01;


    public Car_0452_Baogu_Keleiao(Context context, Car car) {
        super(context, car);
    }

    //------------------------------------------------------------------------------
    //实现抽象方法  static update
    //------------------------------------------------------------------------------
    @Override
    public void updatePower(boolean isOn) {
        // Stored so the power click handler can pass the current state to power(boolean), which
        // sends the same command either way.
        mPowerOn = isOn;
        Utils.setViewBackground(mAirContentView, R.id.air_power, isOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        // The text change applies only when the layout uses a Button for air_power; other view
        // types get just the background.
        if (view != null && view instanceof Button){
            int id = isOn ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(id);
        }
    }

    @Override
    public void updateAuto(boolean mAuto) {
        DebugInfoShow.Log("auto : " + mAuto);
        Utils.setViewSelected(R.id.air_auto, mAuto, mAirContentView);
    }

    @Override
    public void updateSync(boolean isSync) {
        Utils.setViewSelected(R.id.air_dual, isSync, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean isAcMax) {
        Utils.setViewSelected(R.id.air_acmax, isAcMax, mAirContentView);
    }

    @Override
    public void updateRemoteState(boolean isRemote) {
    }

    @Override
    public void updateAc(int cycle) {
    }

    @Override
    public void updateMaxFront(boolean isMaxFront) {

    }

    @Override
    public void updateRearLock(boolean isRearLock) {

    }

    public void onAc(boolean isOn) {
        Utils.setViewSelected(R.id.air_ac, isOn, mAirContentView);
        // Both the header and content layouts carry an AC indicator, so each is updated; ac_status
        // is looked up in both views in one call.
        Utils.setViewSelected(R.id.air_ac, isOn, mAirHeaderView);
        Utils.setViewSelected(R.id.ac_status, isOn, mAirHeaderView, mAirContentView);
    }

    public void onFast(boolean isOn)
    {
        Utils.setViewSelected(R.id.air_fast, isOn, mAirContentView);
    }

    public void onSoft(boolean isOn)
    {
        Utils.setViewSelected(R.id.air_soft, isOn, mAirContentView);
    }

    public void onAqs(boolean isOn)
    {
        Utils.setViewSelected(R.id.air_aqs, isOn, mAirContentView);
    }

    @Override
    public void updateCycle(int circulationMode) {
        // Any code other than 1, 2 or 3 leaves inner false, so unknown modes show outer
        // circulation. The module 7 item 12 callback supplies 1, 2 or 3.
        boolean inner = false;
        switch (circulationMode) {
            case 0x01:      // [0x01]:内循环
                inner = true;
                break;
            case 0x02:      // [0x02]:外循环
            case 0x03:      // [0x03]:外循环
                inner = false;
                break;
        }
        if((196629 == mCar.mCurrCanbus) &&( circulationMode == 0x01))
            inner = true;

        Utils.setViewSelected(R.id.air_cycle, inner, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, inner, mAirHeaderView);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void updateWindLevel(boolean isAutoWindLevel, int valueType, int windLevel) {
        // Only valueType 0 is handled; the item 21 callback always passes 0.
        if(0 == valueType){
            Utils.setTextViewSrc(R.id.wind_vol, "" + windLevel, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar mVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (mVolumeBar != null) {
                mVolumeBar.setVolume(windLevel);
            }
            // The header shows the fan step as an image level rather than a bar, so level 5
            // selects drawable level 5.
            ImageView view = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (view != null) {
                view.setImageLevel(windLevel);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int grade) {
    }

    @Override
    public void updateTemp(boolean isAutoTemp, int driverLevel, int temp, int unit) {
        // driverLevel 2 selects the left zone and 3 the right; any other value falls back to the
        // left display.
        int id = R.id.left_temp;
        int rawte = temp;
        switch (driverLevel) {
            case 2:
                id = R.id.left_temp;
                break;
            case 3:
                id = R.id.right_temp;
                break;
        }
        // The raw value is in half-degree steps: temp 45 gives 22.5 followed by ℃ when unit is not
        // 1, or by ℉ when unit is 1. The item 27 and item 28 callbacks always pass unit 0, so they
        // always show ℃.
        String val =  (rawte / 2.0f) + (unit == 1 ? "℉" : "")+(unit == 1 ? "" : "℃");
        // Only -1, -2 and -3 replace the number with text; another negative such as -4 still shows
        // as a number, -2.0℃.
        if(temp == -2)val = "LOW";
        else if(temp == -3)val = "HIGH";
        else if(temp == -1)val = "NONE";
        Utils.setTextViewSrc(id, val, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void updateDefrost(boolean isAutoDefrost, int propertyRearDefrost, boolean isOpen) {
        // Code 1 maps to front and 4 to rear, matching setDefogging's codes; any other code leaves
        // id at -1, which is handed to Utils unchanged.
        int id = -1;
        switch (propertyRearDefrost) {
            case 0x01:
                id = R.id.air_front_defog;
                break;
            case 0x04:
                id = R.id.air_rear_defog;
                break;
        }
        Utils.setViewSelected(id, isOpen, mAirContentView);
        Utils.setViewSelected(id, isOpen, mAirHeaderView);
    }

    public void onFanHead(boolean isOn)
    {
        Utils.setViewSelected(R.id.air_fan_mode_head, isOn, mAirContentView);
    }

    public void onFanBody(boolean isOn)
    {
        Utils.setViewSelected(R.id.air_fan_mode_body, isOn, mAirContentView);
    }

    public void onFanFeet(boolean isOn)
    {
        Utils.setViewSelected(R.id.air_fan_mode_feet, isOn, mAirContentView);
    }

    @Override
    public void updateSeatHeat(boolean autoHeat, int propertyType, int heatRank) {
        // propertyType 3 selects the right seat; every other type updates the left seat icon.
        int id = R.id.air_left_sheating;
        switch (propertyType) {
            case 3:
                id = R.id.air_right_sheating;
                break;
        }

        ImageView heat_iv = (ImageView) Utils.findViewById(mAirContentView, id);
        if (heat_iv != null) {
            // The heat rank becomes the drawable's level, so the drawable's own levels decide what
            // each rank looks like.
            heat_iv.getDrawable().setLevel(heatRank);
        }
    }

    //------------------------------------------------------------------------------
    //实现抽象方法  onclick
    //------------------------------------------------------------------------------

    @Override
    public void power(boolean power) {
        // The argument is ignored: the same power command is sent whatever state is passed.
        sendCmd(C_POWER);
    }

    @Override
    public void remoteStartAir(boolean start) {
    }

    @Override
    public void auto(boolean auto) {
        sendCmd(C_AUTO);
    }

    @Override
    public void sync(boolean sync) {
        sendCmd(C_DUAL);
    }


    @Override
    public void swithAc(int acContral) {
        sendCmd(C_AC);
    }

    @Override
    public void acMax(boolean acMax) {
    }

    @Override
    public void setAirCycle(int cirType) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int fanId, int status) {
    }

    @Override
    public void setFanMode(int fanType, int fanStatus) {
        // Only the low byte of fanStatus is compared: 2 sends body, 1 feet and 4 head. For example
        // 0x104 masks to 4 and sends the head command, while any other value, such as 3, sends
        // nothing.
        if((fanStatus & 0xFF) == 2)
            sendCmd(C_BLOW_BODY);
        else if((fanStatus & 0xFF) == 1)
            sendCmd(C_BLOW_FOOT);
        else if((fanStatus & 0xFF) == 4)
            sendCmd(C_BLOW_HEAD);
    }

    @Override
    public void setAirVolume(boolean isAutoVolume, int inOut , int angleSize) {
        // inOut is a direction: 1 raises the fan step and 0 lowers it; angleSize and other inOut
        // values are not used.
        if(inOut == 1)sendCmd(C_AIRVOL_UP);
        else if (inOut == 0)sendCmd(C_AIRVOL_DOWN);
    }

    @Override
    public void setAirQualitySensor(int propertyType, int grade) {
    }

    @Override
    public void setAreaTemperature(boolean isAutoTemprature, int propertyType, int temperature) {
        // propertyType picks the zone, 2 left and 3 right, and temperature is a direction, 1 up
        // and 0 down, not a target value; other combinations send nothing.
        switch (propertyType) {
            case 2:
                if(temperature == 1)sendCmd(C_TEMP_LEFT_UP);
                else if(temperature == 0)sendCmd(C_TEMP_LEFT_DOWN);
                break;
            case 3:
                if(temperature == 1)sendCmd(C_TEMP_RIGHT_UP);
                else if(temperature == 0)sendCmd(C_TEMP_RIGHT_DOWN);
                break;
        }
    }

    @Override
    public void setSeatVentilation(boolean autoHeat, int seatType, boolean isCooling) {
    }

    @Override
    public void setSeatHeating(boolean toUp, int seatType, int heatRank) {

    }

    @Override
    public void setDefogging(boolean isAutoDefog, int propertyType, boolean isOpen) {
        // isOpen is not used, so the same command is sent whether the caller asks to open or to
        // close.
        switch (propertyType) {
            case 1:
                sendCmd(C_FRONT_DEFOG);
                break;
            case 4:
                sendCmd(C_REAR_DEFOG);
                break;
        }
    }

    //=====================================================================
    //添加前台状态响应回调
    //=====================================================================
    @Override
    public void addAction() {
        // Every item id below belongs to module 7 except the two volume callbacks, which are
        // registered on module 4.
        int module = 7;
        // Item 13 uses the auto_power action rather than an inline callback.
        mCar.addAction(module,13,auto_power);
        mCar.addAction(module,14, new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                // Sync is shown on only when the first value is 1, after JTools.check has
                // confirmed that value can be read.
                if(JTools.check(ints,0)){
                    updateSync(ints[0] == 1);
                }
            }
        });

        mCar.addAction(module,11, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                onAc(ints[0] == 1);
            }
        });

        mCar.addAction(module,75, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                // One value drives both buttons: 2 selects fast, 0 selects soft, and any other
                // value, such as 1, clears both.
                onFast(ints[0] == 2);
                onSoft(ints[0] == 0);
            }
        });

        mCar.addAction(module,36,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                onAqs(ints[0] == 1);
            }
        });

        mCar.addAction(module,65,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                updateDefrost(false, 1, ints[0] == 1);
            }
        });

        mCar.addAction(module,16, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                updateDefrost(false, 4, ints[0] == 1);
            }
        });

        mCar.addAction(module,12,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                // Translates the bus value into updateCycle's codes: 0 becomes 2 (outer), 1
                // becomes 1 (inner), and anything else becomes 3, which also shows as outer.
                int ratio = 3;
                switch (ints[0]) {
                    case 0:         // [0]:外循环
                        ratio = 2;
                        break;
                    case 1:         // [1]:内循环
                        ratio = 1;
                        break;
                }
                updateCycle(ratio);
            }
        });

        mCar.addAction(module,21,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                updateWindLevel(false,0,ints[0]);
                // The power display follows the fan level: level 0 shows power off and any nonzero
                // level shows it on, which also sets the mPowerOn read by the power click.
                updatePower(ints[0] != 0);
            }
        });

        mCar.addAction(module,19,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                onFanBody(ints[0] == 1);
            }
        });

        mCar.addAction(module,20,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                onFanFeet(ints[0] == 1);
            }
        });

        mCar.addAction(module,18,new Car.Action(){
            @Override
            public void action(int... ints) {
                super.action(ints);
                onFanHead(ints[0] == 1);
            }
        });
        mCar.addAction(module,27,new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                // Left zone is driverLevel 2, and unit 0 makes updateTemp append ℃.
                updateTemp(false,2,ints[0],0);
            }
        });
        mCar.addAction(module,28,new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                updateTemp(false,3,ints[0],0);
            }
        });
        mCar.addAction(4 , 2 , new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                // Volume is mirrored into a seek bar and a number in both the header and content
                // views; each of the four is null-checked, so any of them may be absent from a
                // layout.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    // setProgress is skipped when the bar already shows the value, so a repeated
                    // report leaves the bar untouched.
                    if (ints[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(ints[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (ints[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(ints[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(ints[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(ints[0] + "");
                }
            }
        });

        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... ints) {
                super.action(ints);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is set before the view checks, so it changes even when neither
                // layout has a volume bar.
                Utils.bMute = ints[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(ints, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
                        // up; with mCurrVol 10, muting runs 10 to 0. If mCurrVol is 0, both ends
                        // match and nothing is animated.
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start == end) {
                            return;
                        }
                        int vol_offset =  Math.abs(start - end);
                        int pp_duration = 250;
                        // Changes larger than 2 take 500 ms, so the 10 to 0 case takes 500 ms
                        // while a change from 2 to 0 takes 250 ms.
                        if (vol_offset > 2) {
                            pp_duration = 500;
                        }
                        ValueAnimator anim = ValueAnimator.ofInt(start, end);
                        anim.setDuration(pp_duration);
                        // Each frame writes the same animated value into every view that was
                        // found, keeping both bars and both labels in step.
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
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
                        anim.start();
                    }
                }
            }
        });
    }

    /**
     * Each command is a press of value 1, then a release of value 0 for the same id posted on
     * mHandler 100 ms later. If mTools is null, nothing is sent and no release is queued.
     */
    protected void sendCmd(final int id) {
        if (mTools != null) {
            mTools.sendInt(7, CMD_AIR_CTRL, id, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, CMD_AIR_CTRL, id, 0);
                }
            }, 100);
        }
    }

    //------------------------------------------------------------------------------
    //定义控件点击
    //------------------------------------------------------------------------------
    //空调start
    @OnClick(R.id.air_power)
    public void power(View v) {
        // Passes the stored power state, but power(boolean) sends the same command either way.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(true);
    }

    @OnClick(R.id.air_dual)
    public void sync(View v) {
        sync(true);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends C_AC directly, the same frame swithAc produces.
        sendCmd(C_AC);
    }

    @OnClick(R.id.air_acmax)
    public void acMax(View v) {
        acMax(true);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(C_CYCLE);
    }

    @OnClick(R.id.air_fast)
    public void fast(View v) {
        sendCmd(C_FAST);
    }

    @OnClick(R.id.air_soft)
    public void sofy(View v) {
        sendCmd(C_SOFT);
    }

    @OnClick(R.id.air_aqs)
    public void aqs(View v){
        sendCmd(C_AQS);
    }

    @OnClick(R.id.air_fan_mode_head)
    public void fanModeHead(View v) {
        // Fan codes 4, 2 and 1 are the values setFanMode maps to head, body and feet.
        setFanMode(0, 0x04);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanModeBody(View v) {
        setFanMode(0, 0x02);
    }

    @OnClick(R.id.air_fan_mode_feet)
    public void fanModeFeet(View v) {
        setFanMode(0, 0x01);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v){
        sendCmd(C_AIRVOL_UP);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v){
        sendCmd(C_AIRVOL_DOWN);
    }

    @OnClick(R.id.btn_main_temp_l_up)
    public void leftTempUp(View v){
        // Zone 2 (left) with direction 1 (up), decoded in setAreaTemperature.
        setAreaTemperature(false,2,1);
    }

    @OnClick(R.id.btn_main_temp_l_down)
    public void leftTempDown(View v){
        setAreaTemperature(false,2,0);
    }

    @OnClick(R.id.btn_main_temp_r_up)
    public void rightTempUp(View v){
        setAreaTemperature(false,3,1);
    }

    @OnClick(R.id.btn_main_temp_r_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }
    //------------------------------------------------
    //定义不关联的headerView
    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset, which selects the fallback layouts below.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform, UIId 233 picks the lz_gm_screen header and any other value picks
        // dj_ats_7870. Otherwise CustomerId 86 is tested first, then UIId 198, then the plain
        // dj_ats header is used.
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    //定义不关联的contentView
    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_xfy_keleiao_carair;
    }
    //------------------------------------------------

    //------------------------------------
    // 其他view中的点击事件
    //------------------------------------
    @OnClick(R.id.id_main_vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            // volDown sends -2 and volUp sends -1 on module 4 item 0, the same channel the seek
            // bar uses for absolute values.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_main_vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    //------------------------------------
    @Override
    public void setupAirHeaderView(View view) {
        // The header's header_open opens the dashboard; setAirContentView rewires the content
        // layout's view with the same id to close it.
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
        // The lines after super look up views in mAirContentView rather than in the view argument.
        super.setAirContentView(view);
        // The content layout reuses the header_open id, so its icon is swapped to the close image
        // and its click closes the dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Requests a refresh of module 7 and of module 4 item 2, the same numbers addAction
        // listens on, so the new views can be filled with current values.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
    }

    void setupVolBar(View... viewArr) {
        // Views without a car_vol_seekbar are skipped, so layouts lacking a volume bar get no
        // listener.
        if (viewArr != null) {
            for (View view : viewArr) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int value) {
                            // Each change sends the bar's absolute value on module 4 item 0.
                            mTools.sendInt(4, 0, value);
                        }
                    });
                }
            }
        }
    }

    /**
     * Created on the first onDashBoardOpen call, so it stays null until the dashboard has opened
     * once; onDashBoardClosed checks for that.
     */
    private Handler mHideHandler;
    @Override
    public void onDashBoardOpen() {
        // The header buttons are hidden 50 ms after the dashboard opens. On close a pending hide
        // is cancelled and they are shown again at once.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {
            public void run() {
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
        Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
    }

}
