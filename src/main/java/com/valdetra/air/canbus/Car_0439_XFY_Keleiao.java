/*
 * Connects a car climate panel to the car's report and command channels, plus a volume bar in the
 * same header and content views. addAction registers handlers on mCar by module and report id:
 * module 7 for climate and module 4 for volume. Each handler turns params[0] into view state
 * through the update and on methods, which select, relabel or level views in mAirHeaderView and
 * mAirContentView. User input goes the other way: click handlers and the overridden control
 * methods choose one command code and hand it to sendCmd, while volume controls call
 * mTools.sendInt on module 4 directly. setAirContentView wires the panel and then asks mCar to
 * refresh modules 7 and 4/2, so the views are filled from current reports.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class Car_0439_XFY_Keleiao extends Air
{
    /**
     * Command codes sent as the last argument of sendInt on module 7. A code carries no on/off or
     * target value: power, auto, sync, swithAc and setAirCycle ignore their argument and send only
     * the code.
     */
    int C_POWER = 1 ;// 开关
    int C_AUTO = 2 ;// 自动
    int C_BLOW_HEAD = 3 ;// 吹头
    int C_REAR_DEFOG = 4 ; // 后除霜

    int C_DUAL = 8 ;// DUAL
    int C_TEMP_LEFT_UP = 9 ;// 温度 ~ 左加
    int C_TEMP_LEFT_DOWN = 10 ;// 温度 ~ 左减
    int C_TEMP_RIGHT_UP = 11 ;// 温度 ~ 右加
    int C_TEMP_RIGHT_DOWN = 12 ;// 温度 ~ 右减

    int C_AC = 16 ;// 开关

    int C_AIRVOL_UP = 20 ;// 风量加
    int C_AIRVOL_DOWN = 21 ;// 风量减

    int C_BLOW_BODY = 29 ;// 吹身
    int C_BLOW_FOOT = 31 ;// 吹脚
    int C_CYCLE = 35 ;// 内循环
    int C_FRONT_DEFOG = 38 ; // 前除霜

    /**
     * AQS, Fast and Soft codes are sent only from their click handlers. Their shown state comes
     * back through reports 36, 70 and 71.
     */
    int C_AQS = 48 ;// AQS
    int C_FAST = 46 ;// Fast
    int C_SOFT = 45 ;// Soft

    /**
     * Second argument of every sendInt made by sendCmd, on module 7.
     */
    public static final int CMD_AIR_CTRL = 0 ;

    public Car_0439_XFY_Keleiao(Context context, Car car)
    {
        super(context, car);
    }
    @Override
    public void updatePower(boolean open) {
        // mPowerOn keeps the last reported power state, which power(View) later passes to
        // power(boolean).
        mPowerOn = open ;
        Utils.setViewBackground(mAirContentView, R.id.air_power, open ? R.drawable.d_content_power_on : R.drawable.d_content_power_off) ;

        // The text swap runs only when the power view is a Button. Other view types keep just the
        // background change made above.
        View ac = Utils.findViewById(mAirContentView, R.id.air_power) ;
        if (null != ac && ac instanceof Button) {
            int res = open ? R.string.air_power_on : R.string.air_power_off ;
            ((Button) ac).setText(res);
        }
    }

    @Override
    public void updateRemoteState(boolean open) {

    }

    @Override
    public void updateSync(boolean open) {
        Utils.setViewSelected(R.id.air_dual, open, mAirContentView) ;
    }

    @Override
    public void updateAuto(boolean open) {
        DebugInfoShow.Log("auto : "+open);
        Utils.setViewSelected(R.id.air_auto, open, mAirContentView) ;
    }

    @Override
    public void updateAc(int open) {

    }

    @Override
    public void updateAcMax(boolean open) {
        Utils.setViewSelected(R.id.air_acmax, open, mAirContentView) ;
    }

    public void onAc(boolean open)
    {
        // The AC state is mirrored in both roots. ac_status is looked up across header and content
        // together.
        Utils.setViewSelected(R.id.air_ac, open, mAirContentView) ;
        Utils.setViewSelected(R.id.air_ac, open, mAirHeaderView) ;
        Utils.setViewSelected(R.id.ac_status, open, mAirHeaderView, mAirContentView) ;
    }

    public void onFast(boolean open)
    {
        Utils.setViewSelected(R.id.air_fast, open, mAirContentView) ;
    }

    public void onSoft(boolean open)
    {
        Utils.setViewSelected(R.id.air_soft, open, mAirContentView) ;
    }

    public void onAqs(boolean open)
    {
        Utils.setViewSelected(R.id.air_aqs, open, mAirContentView) ;
    }

    @Override
    public void updateMaxFront(boolean open) {

    }

    @Override
    public void updateCycle(int flag) {
        // Only flag 1 marks inner cycle as selected; 2, 3 and any other value deselect. The
        // handler for report 7/12 maps raw 1 to 1, raw 0 to 2 and anything else to 3, so only raw
        // 1 lights the cycle button.
        boolean isIn = flag == 3
                ? false
                : flag == 2
                ? false
                : flag == 1 ;
        Utils.setViewSelected(R.id.air_cycle, isIn, mAirContentView) ;
        Utils.setViewSelected(R.id.air_cycle, isIn, mAirHeaderView) ;
    }

    @Override
    public void updateModeBlow(int flag, int level) {

    }

    @Override
    public void updateWindLevel(boolean isMax, int vol, int flagLevel) {
        // Only the vol == 0 path changes views, and addAction always passes 0. So flagLevel is the
        // fan level that becomes the text, the AirVolumeBar volume and the header image level, for
        // example 4 gives "4" and image level 4.
        if(vol == 0){
            Utils.setTextViewSrc(R.id.wind_vol, ""+flagLevel, new View[]{mAirHeaderView,mAirContentView}) ;
            AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol) ;
            if (null != bar) {
                bar.setVolume(flagLevel);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870) ;
            if (null != v) {
                v.setImageLevel(flagLevel);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateTemp(boolean isMax, int arearesId, int level, int type){
        // Area 3 selects the right display. Any other area, including the 2 sent by report 7/27,
        // writes the left one.
        int viewid = R.id.left_temp ;
        if(3 == arearesId){
            viewid = R.id.right_temp ;
        }
        // level is in half-degree steps, so 45 becomes "22.5℃", or "22.5℉" when type is 1. The
        // sentinels -1, -2 and -3 replace the text with NONE, LOW and HIGH. Any other negative
        // value is still halved, so -4 shows "-2.0℃".
        String tempStr = ""+(level/2.0f) + ((type == 1) ? "℉":"℃");
        if(level == -2){
            tempStr = "LOW";
        }else if(level == -3){
            tempStr = "HIGH";
        }else if(level == -1){
            tempStr = "NONE";
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,mAirContentView}) ;
    }

    @Override
    public void updateDefrost(boolean isMax, int arearesId, boolean open) {
        // Area 1 maps to front defrost and 4 to rear. Any other area leaves -1, and both calls go
        // out with that id.
        int viewid = -1 ;
        if(arearesId == 1){
            viewid = R.id.air_front_defog;
        }else if(arearesId ==4){
            viewid = R.id.air_rear_defog;
        }
        Utils.setViewSelected(viewid, open, mAirContentView) ;
        Utils.setViewSelected(viewid, open, mAirHeaderView) ;
    }

    @Override
    public void updateRearLock(boolean open) {

    }

    public void onFanHead(boolean open){
        Utils.setViewSelected(R.id.air_fan_mode_head, open, mAirContentView) ;
    }

    public void onFanBody(boolean open){
        Utils.setViewSelected(R.id.air_fan_mode_body, open, mAirContentView) ;
    }

    public void onFanFeet(boolean open){
        Utils.setViewSelected(R.id.air_fan_mode_feet, open, mAirContentView) ;
    }

    @Override
    public void updateSeatHeat(boolean isMax, int arearesId, int level){
        // Area 3 is the right seat and anything else the left. The level is set on the ImageView's
        // drawable itself, unlike updateWindLevel, which calls setImageLevel on the view.
        int viewid = R.id.air_left_sheating ;
        if(3 == arearesId){
            viewid = R.id.air_right_sheating ;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid) ;
        if (null != v) {
            Drawable d = v.getDrawable() ;
            d.setLevel(level);
        }
    }

    @Override
    public void power(boolean open) {
        // open is ignored, so each call sends the same C_POWER code.
        sendCmd(C_POWER);
    }

    @Override
    public void remoteStartAir(boolean open) {

    }

    @Override
    public void acMax(boolean open) {

    }

    @Override
    public void auto(boolean open) {
        sendCmd(C_AUTO);
    }

    @Override
    public void sync(boolean open) {
        sendCmd(C_DUAL);
    }

    @Override
    public void swithAc(int open) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int flag) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int flag, int level) {

    }

    @Override
    public void setFanMode(int flag, int mode) {
        // Only the low byte of mode is compared: 2 sends body, 1 feet, 4 head, and any other value
        // sends nothing. flag is not read. For example, fanModeHead passes 4, so C_BLOW_HEAD (3)
        // is sent.
        if ((mode & 0xFF) == 2) {
            sendCmd(C_BLOW_BODY);
        } else if ((mode & 0xFF) == 1) {
            sendCmd(C_BLOW_FOOT);
        } else if ((mode & 0xFF) == 4) {
            sendCmd(C_BLOW_HEAD);
        }
    }

    @Override
    public void setAirVolume(boolean auto, int flag, int level) {
        // flag 1 steps the fan up and 0 steps it down; other flags send nothing. auto and level
        // are not read.
        if(flag == 1){
            sendCmd(C_AIRVOL_UP);
        }else if( flag == 0){
            sendCmd(C_AIRVOL_DOWN);
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void setAreaTemperature(boolean auto, int flag, int level) {
        // flag picks the area (2 left, 3 right) and level the direction (1 up, 0 down).
        // rightTempDown, for example, passes 3 and 0 and sends C_TEMP_RIGHT_DOWN (12).
        if(2 == flag){
            if(level == 1){
                sendCmd(C_TEMP_LEFT_UP);
            }else if(level == 0){
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        }else if(3 == flag){
            if(level == 1){
                sendCmd(C_TEMP_RIGHT_UP);
            }else if(level == 0){
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int flag, boolean open) {

    }

    @Override
    public void setSeatHeating(boolean auto, int flag, int open) {

    }

    @Override
    public void setDefogging(boolean auto, int flag, boolean open) {
        // flag 1 is front and 4 is rear. open is not read, so each press sends the same code
        // whatever the current state.
        if(flag == 1){
            sendCmd(C_FRONT_DEFOG);
        }else if(flag == 4){
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public void addAction() {
        // module is the climate module id; the second addAction argument picks the report within
        // it. Report 13 is handled by the inherited auto_power action.
        int module =  7;
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                // Only this handler checks with JTools.check(params, 0) before use. The others
                // read params[0] directly.
                if (JTools.check(params, 0)) {
                    updateSync(params[0] == 1);
                }
            }
        });
        mCar.addAction(module, 11, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onAc(params[0] == 1);
            }
        });

        mCar.addAction(module, 70, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFast(params[0] == 1);
            }
        });
        mCar.addAction(module, 71, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onSoft(params[0] == 1);
            }
        });
        mCar.addAction(module, 36, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onAqs(params[0] == 1);
            }
        });
        mCar.addAction(module, 15, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                // state starts at 3 so any raw value other than 0 or 1 still reaches updateCycle,
                // where it deselects the button.
                int state = 3;
                switch (params[0]) {
                    case 0: {
                        state = 2;
                        break;
                    }
                    case 1: {
                        state = 1;
                        break;
                    }
                }
                updateCycle(state);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                // The fan level report also drives the power display: level 0 shows power off and
                // any other level shows power on. There is no separate power report in this list.
                updateWindLevel(false, 0, params[0]);
                updatePower(params[0] != 0);
            }
        });
        mCar.addAction(module, 19, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFanBody(params[0] == 1);
            }
        });
        mCar.addAction(module, 20, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFanFeet(params[0] == 1);
            }
        });
        mCar.addAction(module, 18, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFanHead(params[0] == 1);
            }
        });
        // Reports 27 and 28 carry left and right temperatures. type is fixed at 0, so these always
        // show ℃.
        mCar.addAction(module, 27, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateTemp(false, 2, params[0], 0) ;
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateTemp(false, 3, params[0], 0) ;
            }
        });
        // Volume report on module 4. The bar progress is set only when it differs from its current
        // value, and the header and content copies of bar and text are updated alike.
        mCar.addAction(4, 2, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (null != mVolBar && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (null != mVolBar1 && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (null != mVol) {
                    mVol.setText("" + params[0]);
                }
                TextView mVol11 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (null != mVol11) {
                    mVol11.setText("" + params[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol11 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is stored before the views are checked, so it is kept even when no
                // bar exists. CarPx3 reads it for 4/2 reports.
                Utils.bMute = params[0] == 1;
                if ((null != mVolBar || null != mVolBar1) && JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 up to it.
                    // With mCurrVol 10 and mute set, start is 10 and end is 0; the gap of 10 is
                    // over 2, so the run lasts 500 ms. If mCurrVol is 0, start equals end and
                    // nothing animates.
                    int start = Utils.bMute ?
                            mCar.mCurrVol
                            : 0;
                    int end = Utils.bMute ?
                            0
                            : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        // The listener gets integer frames between start and end and copies each
                        // one into whichever of the four captured views were found.
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (null != mVolBar) {
                                    mVolBar.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }
                                if (null != mVolBar1) {
                                    mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }
                                if (null != mVol) {
                                    mVol.setText("" + ((Integer) animation.getAnimatedValue()));
                                }
                                if (null != mVol11) {
                                    mVol11.setText("" + ((Integer) animation.getAnimatedValue()));
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
    }

    protected void sendCmd(int cmd){
        // With no mTools the command is dropped without notice. Otherwise it goes to module 7 with
        // CMD_AIR_CTRL and the code.
        if (null != mTools) {
            mTools.sendInt(7, CMD_AIR_CTRL, cmd);
        }
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // The last reported state is passed on, but power(boolean) sends C_POWER regardless.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(true) ;
    }

    @OnClick(R.id.air_dual)
    public void sync(View v) {
        sync(true) ;
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // AC and cycle clicks call sendCmd directly, while defrost, fan mode and temperature
        // clicks go through the overridden control methods.
        sendCmd(C_AC);
    }

    @OnClick(R.id.air_acmax)
    public void acMax(View v) {
        acMax(true) ;
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Area 1 in setDefogging selects C_FRONT_DEFOG; rearDefog passes 4 for C_REAR_DEFOG.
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
    public void aqs(View v) {
        sendCmd(C_AQS);
    }

    @OnClick(R.id.air_fan_mode_head)
    public void fanModeHead(View v)
    {
        // Fan mode buttons pass their mode value (4 head, 2 body, 1 feet) to setFanMode. The flag
        // 0 is not read there.
        setFanMode(0, 4);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanModeBody(View v)
    {
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_fan_mode_feet)
    public void fanModeFeet(View v)
    {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        sendCmd(C_AIRVOL_UP);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        sendCmd(C_AIRVOL_DOWN);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v)
    {
        // Temperature buttons reuse setAreaTemperature with area 2 for left and 3 for right, and
        // level 1 for up and 0 for down.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v)
    {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v)
    {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v)
    {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On the new platform, uiid 233 picks the
        // lz_gm_screen header and anything else dj_ats_7870. Otherwise manufacturer 86 picks ksd,
        // then uiid 198 picks kjd, and anything else the plain dj_ats header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ?
                (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :(UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats) ;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_xfy_keleiao_carair;
    }

    @OnClick(R.id.btn_volume_down)
    public void volDown(View v){
        if (null != mTools) {
            // Volume buttons send -2 for down and -1 for up on module 4, id 0. This is the same
            // channel where setupVolBar sends the seek bar's absolute progress.
            mTools.sendInt(4, 0, -2);
        }
    }
    @OnClick(R.id.btn_volume_up)
    public void volUp(View v){
        if (null != mTools) {
            mTools.sendInt(4, 0, -1);
        }
    }
    @Override
    @OnClick(R.id.btn_home)
    public void home(View v){
        super.home(v) ;
    }
    @Override
    @OnClick(R.id.btn_back)
    public void back(View v){
        super.back(v);
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header's header_open button opens the dashboard. The volume bar is wired before the
        // super call runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        super.setAirContentView(content) ;
        // The same header_open id inside the content view gets a close icon and a listener that
        // closes the dashboard, so the two copies act as opposite buttons.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);

        // These refresh requests ask for current climate and volume reports, so the handlers
        // registered in addAction fill the newly built views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
    }

    /**
     * Each root is searched for its own car_vol_seekbar, and roots without one are skipped. A
     * velocity change sends the bar's progress to module 4, id 0, when mTools is present.
     */
    void setupVolBar(View... roots) {
        if (null != roots) {
            for (View vv : roots) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(vv, R.id.car_vol_seekbar) ;
                if (null != mVolBar) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            if (null != mTools) {
                                mTools.sendInt(4, 0, progress);
                            }
                        }
                    });
                }
            }
        }
    }

    private Handler mHideHandler;
    @Override
    public void onDashBoardOpen() {
        // Header buttons are hidden 50 ms after the dashboard opens. onDashBoardClosed cancels a
        // pending hide and shows them again at once.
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
