/*
 * Drives the climate and volume panel for one car. addAction registers handlers on mCar, keyed by
 * a module number and an item number. Each handler translates its first parameter and calls an
 * update method, which sets the selection, drawable level or text on matching views in both the
 * header and the content layouts. @OnClick binds the clicks to the setter methods. Volume goes out
 * through mTools.sendInt with first arguments 4 and 0. setAirContentView asks mCar to refresh
 * module 7 and volume item (4, 2), so the views fill in once the content is attached.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class Car_0137_RZC_IX35 extends Air {
    /**
     * The U_ numbers match the item numbers that addAction registers under module 7, for example 6
     * for left temperature and 11 for right. addAction uses literals rather than these names, so
     * editing a value here leaves the registrations unchanged.
     */
    public static final int U_AIR_AC = 5;
    public static final int U_AIR_AUTO = 1;
    public static final int U_AIR_BEGIN = 0;
    public static final int U_AIR_BLOW_BODY_LEFT = 7;
    public static final int U_AIR_BLOW_FOOT_LEFT = 8;
    public static final int U_AIR_CYCLE = 2;
    public static final int U_AIR_DUAL = 10;
    /**
     * U_AIR_END and U_CNT_MAX are one past the highest item number, 11.
     */
    public static final int U_AIR_END = 12;
    public static final int U_AIR_FRONT_DEFROST = 3;
    public static final int U_AIR_REAR_DEFROST = 4;
    public static final int U_AIR_TEMP_LEFT = 6;
    public static final int U_AIR_TEMP_RIGHT = 11;
    public static final int U_AIR_WIND_LEVEL_LEFT = 9;
    public static final int U_CNT_MAX = 12;
    /**
     * Of these codes, the click handlers pass C_AC to swithAc and C_CYCLE to setAirCycle.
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
    private int C_FRONT_DEFOG = 19;
    private int C_REAR_DEFOG = 20;
    private int C_AUTO = 21;
    private int C_AC = 23;
    private int C_CYCLE = 25;
    /**
     * Passed as the format to updateTemp, where 1 selects the ℉ sign and any other value selects
     * ℃.
     */
    int mTempFormat = 0;
    private int typeCmd = 0;

    /**
     * Latched rear blow flags, combined by updateRearMode into one drawable level.
     */
    boolean bRearFoot=false, bRearBody=false;
    /**
     * Latched front blow flags that getFanMode keeps between reports, so each single-flag report
     * is combined with the last known state of the others.
     */
    boolean head=false, body=false, foot=false;

    public Car_0137_RZC_IX35(Context context, Car car) {
        super(context, car);
    }


    @Override
    public void updatePower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        // Only a Button gets the on/off label; any other view type under this id gets just the
        // background.
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i;
            if (on) {
                i = R.string.power_front_on;
            } else {
                i = R.string.power_front_off;
            }
            ((TextView) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }


    @Override
    public void updateAuto(boolean on) {
       // Also called from updateModeBlow, which selects auto only for mode 1.
       View view=Utils.findViewById(mAirContentView, R.id.air_auto);
       if (view!=null){
           view.setSelected(on);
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
        // Any positive value counts as on. Both the air_ac and ac_status ids are updated in both
        // layouts, so either layout may carry either indicator.
        View accontent = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (accontent!=null){
            accontent.setSelected(param>0);
        }

        accontent = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (accontent!=null){
            accontent.setSelected(param>0);
        }

        View acheader = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (acheader!=null){
            acheader.setSelected(param>0);
        }
        acheader = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (acheader!=null){
            acheader.setSelected(param>0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        boolean bopen=false;
        // Only 1 selects the recirculation view. The item 2 handler maps a raw 0 to 2 and any
        // other raw value to 1, so a raw 0 clears the view.
        switch (cycle){
            case 1:
                bopen=true;
                break;
        }
        View view=Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view!=null){
            view.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh!=null){
            vh.setSelected(bopen);
        }

    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        boolean bBlowFrontWindow=false;
        boolean bBlowAuto = false;
        // Mode 1 turns on the auto indicator and mode 2 turns on the front defrost indicator;
        // every other mode turns both off.
        switch (mode) {
            case 1:
                bBlowAuto = true;
                break;
            case 2:
                bBlowFrontWindow = true;
                break;
        }

        // The defrost and auto updates happen only when the fan mode image exists in the content
        // layout.
        if (v != null) {
            updateDefrost(false, 1, bBlowFrontWindow);
            updateAuto(bBlowAuto);
            Drawable d = v.getDrawable();
            // The drawable level is set to the mode number, for example 5 for body only, so the
            // image can follow the blow direction.
            d.setLevel(mode);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is drawn. Text, bar and header image all take the raw level, so a 3 shows
        // "3" and image level 3.
        if (area==0){
            Utils.setTextViewSrc(R.id.wind_vol, ""+arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airContentBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airContentBar!=null){
                airContentBar.setVolume(arg);
            }
            ImageView headerImage = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (headerImage!=null){
                headerImage.setImageLevel(arg);
            }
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
        // Area 1 is the front view and area 4 the rear view. Any other area looks up id -1, and
        // the null checks then decide whether anything changes.
        int viewid=-1;
        if (area==1){
            viewid=R.id.air_front_defog;
        } else if (area == 4) {
            viewid=R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v!=null){
            v.setSelected(on);
        }

        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh!=null){
            vh.setSelected(on);
        }

    }

    @OnClick(R.id.home_header)
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.back_header)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // Passes the current mPowerOn state into power(boolean).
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
    @OnClick(R.id.air_blow_up)
    public void AirModeUp(View v) {
        setAirModeUp();
    }
    public void setAirModeUp() {
    }
    @OnClick(R.id.air_blow_down)
    public void AirModeDown(View v) {
        setAirModeDown();
    }
    public void setAirModeDown() {
    }
    @OnClick(R.id.air_lheat)
    public void leftSeatHeating(View v) {
        // Area 2 is the left side and area 3 the right, the same numbering used for temperature.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_rheat)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }


    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        if (this.mTools != null) {
            // The seek bar listener sends its progress with the same first two arguments, so -2
            // and -1 here are step requests for down and up.
            this.mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_up)
    public void volUp(View v) {
        if (this.mTools != null) {
            this.mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean on) {

    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int param) {

    }

    @Override
    public void setAirCycle(int cycle) {

    }

    @Override
    public void enableFanMode(int area, int type) {
    }
    @OnClick(R.id.air_fan_modes)
    public void AirMode(View v) {

    }


    @Override
    public void setFanMode(int area, int mode) {
    }
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // The last argument is 1 for up and 0 for down, the same convention used by the
        // temperature clicks.
        setAirVolume(false, 0, 1);
    }
    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {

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

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Defog clicks always pass on as true. Area 1 is front and 4 is rear, matching
        // updateDefrost.
        setDefogging(false, 1, true);
    }
    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
    }



    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId=SystemProperties.getInt("ro.fyt.uiid", 0);

        // On the new platform only the UI id decides the header. Otherwise the customer id is
        // checked first, so its layout wins when both ids match.
        if (AirConsole.IsNewPlatform()){
            if (UIId == 0xE9) {
                return R.layout.car_air_header_lz_gm_screen;
            }
            return R.layout.car_air_header_dj_ats_7870;
        }else{
            if (CustomerId == 0x56) {
                return R.layout.car_air_header_dj_ats_ksd;
            }
            if (UIId == 0xC6) {
                return R.layout.car_air_header_dj_ats_kjd;
            }
            return R.layout.car_air_header_dj_ats;
        }
    }
    @Override
    public int contentLayoutid() {
        return R.layout.car_0355_air_content_bnr_sonata8;
    }

    @Override
    public void addAction() {
        // Module 7 carries every climate item; the volume items below are registered under module
        // 4.
        int module = 7;
        // auto_power and sync_power come from the base class and handle items 1 and 10.
        mCar.addAction(module, 1, auto_power);
        mCar.addAction(module, 10, sync_power);
        mCar.addAction(module, 5, new Car.Action() {

            @Override
            public void action(int... params) {
                // Every module 7 handler checks params with JTools.check before reading params[0],
                // and then passes the same params to super.action.
                if(JTools.check(params, 0)){
                    updateAc(params[0]);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Converts the raw flag to the 1/2 convention of updateCycle: 0 becomes 2
                    // (off) and anything else becomes 1 (on).
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, 4, new Car.Action() {

            @Override
            public void action(int... params) {

                if (JTools.check(params, 0)) {
                    // Only a raw 1 turns rear defrost on; 0 and any other value turn it off.
                    updateDefrost(false, 4, params[0] == 1 ? true : false);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, 3, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }

        });

        mCar.addAction(module, 7, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                   // Item 7 is the body flag (area 2) and item 8 the foot flag (area 1). No
                   // handler here sets head (area 4), so the combined mode is 0, 3, 4 or 5. Each
                   // call to updateModeBlow therefore also clears the auto and front defrost
                   // indicators.
                   int mode = getFanMode(2, params[0]==1);
                    updateModeBlow(0, mode);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, 8, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(1, params[0]==1);
                    updateModeBlow(0, mode);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, 6, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // getTempValues turns 0 into -2 (LOW) and 30 into -3 (HIGH). Other values pass
                    // through as tenths, so 225 is shown as "22.5℃".
                    int tmpVal = getTempValues(params[0]);
                    updateTemp(false, 2, tmpVal, mTempFormat);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int tmpVal = getTempValues(params[0]);
                    updateTemp(false, 3, tmpVal, mTempFormat);
                }
                super.action(params);
            }

        });
        // Item (4, 2) reports the volume level. Both seek bars are moved only when their progress
        // differs, and both text views show the level.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                SeekBar mVolBar=(SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar!=null){
                    if (params[0]!=mVolBar.getProgress()){
                        mVolBar.setProgress(params[0]);
                    }
                }

                SeekBar mVolBar1=(SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1!=null){
                    if (params[0]!=mVolBar1.getProgress()){
                        mVolBar1.setProgress(params[0]);
                    }
                }


                TextView mVol1=(TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1!=null){
                    mVol1.setText(""+params[0]);
                }

                TextView mVol2=(TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2!=null){
                    mVol2.setText(""+params[0]);
                }


            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // These are declared final so the animator listener can capture them.
                final SeekBar mVolBar1=(SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2=(SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1=(TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2=(TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                // Utils.bMute is shared with CarPx3, which reads it to decide whether to
                // delay volume reports (4, 2).
                Utils.bMute=(params[0]==1);
                // The animation runs only when at least one seek bar exists. The text views are
                // then updated from the same animated values.
                if (mVolBar1!=null  || mVolBar2!=null){
                    if (JTools.check(params, 0)) {
                        int duration = 250;
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back
                        // up. For example, mCurrVol 10 on mute gives 10→0, and since the gap
                        // exceeds 2 it lasts 500 ms instead of 250. When mCurrVol is 0, start
                        // equals end and nothing is animated.
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1!=null){
                                        mVolBar1.setProgress((int) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2!=null){
                                        mVolBar2.setProgress((int) animation.getAnimatedValue());
                                    }
                                    if (mVol1!=null){
                                        mVol1.setText(""+(int) animation.getAnimatedValue());
                                    }
                                    if (mVol2!=null){
                                        mVol2.setText(""+(int) animation.getAnimatedValue());
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }


            }
        });

        mCar.addAction(module, 9, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {

                    // The wind level is always drawn as area 0, the only area updateWindLevel
                    // handles.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }

        });
    }

    protected void updateRear(boolean b) {
        Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
    }

    protected void updateRearWindLevel(int i) {
        AirVolumeBar airContentBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_rearvol);
        if (airContentBar!=null){
            airContentBar.setVolume(i);
        }
    }

    protected void updateRearAuto(boolean b) {
        Utils.setViewSelected(R.id.air_rear_auto, b, mAirContentView);
    }

    protected void updateRearBlowFoot(boolean b) {
        bRearFoot=b;
        updateRearMode();
    }

    /**
     * Uses the same numbers as getFanMode without head: body and foot give 4, body alone 5, foot
     * alone 3, and neither 0.
     */
    private void updateRearMode(){
        int mode=0;
        if(bRearBody){
            mode=5;
            if(bRearFoot){
                mode=4;
            }
        }else{
            if(bRearFoot){
                mode=3;
            }
        }
        ImageView imageView = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (imageView!=null){
            imageView.getDrawable().setLevel(mode);
        }
    }

    protected void updateRearBlowBody(boolean b) {
        bRearBody=b;
        updateRearMode();
    }

    protected void updateRearPower(boolean on) {
        // Mirrors updatePower on the rear power view, using the rear label strings.
        Utils.setViewBackground(mAirContentView, R.id.air_power_back, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
        if (v != null && v instanceof Button) {
            int i;
            if (on) {
                i = R.string.power_back_on;
            } else {
                i = R.string.power_back_off;
            }
            ((TextView) v).setText(i);
        }
    }

    protected void updateRearTemp(int i, int mTempFormat) {
        String tempStr;
        // -2 and -3 are the LOW and HIGH markers produced by getTempValues. Other values are
        // tenths of a degree.
        if (i == -2) {
            tempStr = "LOW";
        } else {
            if (i == -3) {
                tempStr = "HIGH";
            } else {
                float tmp = i / 10.0f;
                String v = String.valueOf(tmp);
                // Unlike updateTemp, format 1 converts the value with Utils.convertDegree2Fahr
                // before adding ℉.
                if (mTempFormat == 1) {
                    v = String.valueOf(Utils.convertDegree2Fahr(tmp));
                }
                tempStr = (v + (mTempFormat == 1 ? "℉" : "℃"));
            }
        }
        Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr, mAirHeaderView, mAirContentView);

    }

    /**
     * Records the flag for the given area, then derives the level from all three latched flags.
     * For example, body on followed by foot on gives body=true, foot=true, head=false, so the mode
     * is 4. Any area other than 1, 2 or 4 changes nothing and just recomputes the mode.
     */
    int getFanMode(int area, boolean on) {
        switch (area){
            case 1://foot
                foot=on;
                break;
            case 2://body
                body=on;
                break;
            case 4://head
                head=on;
                break;
        }
        // With head: head alone 7, head+body 6, head+body+foot 9, head+foot 8. Without head: body
        // 5, body+foot 4, foot 3, none 0.
        int mode=0;
        if(head){
            mode=7;
            if(body){
                mode=6;
                if(foot){
                    mode=9;
                }
            }else{
                if(foot){
                    mode=8;
                }
            }
        }else{
            if(body){
                mode=5;
                if(foot){
                    mode=4;
                }
            }else{
                if(foot){
                    mode=3;
                }
            }
        }
        return mode;
    }

    /**
     * Only the two end values are remapped, to the LOW and HIGH markers. Every other value is
     * returned unchanged.
     */
    public int getTempValues(int params) {
        if (params == 0) {
            params = -2;
        }else if (params == 30) {
            params = -3;
        }
        return params;
    }
    
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 writes the right-side text; any other area writes the left side.
        int viewid=R.id.left_temp;
        if(3 == area){
            viewid=R.id.right_temp;
        }
        String s;
        if(arg == -2){
            s = "LOW";
        }else if(arg == -3){
            s = "HIGH";
        }else{
            // Values are tenths of a degree, and format only picks the unit sign; no conversion is
            // done here.
            float tmp = arg / 10.0f;
            s = String.valueOf(tmp);
            s = (s + (format == 1 ? "℉" : "℃"));
        }

        Utils.setTextViewSrc(viewid, s, mAirHeaderView, mAirContentView);
	}

    @Override
    public void acMax(boolean on) {

    }

    @Override
    public void sync(boolean on) {

    }

    @Override
    public void auto(boolean on) {

    }


    @Override
    public void setupAirHeaderView(View header) {
        // Uses the mAirHeaderView field rather than the header argument, and calls super only
        // after the listener and volume bar are wired.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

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
        // In the content layout the same header_open id shows the close image and closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Asks mCar for the current state of module 7 and volume item (4, 2), so the handlers
        // registered in addAction fill in the fresh views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        // A null array is skipped, and roots without a seek bar are skipped. Each bar found sends
        // its progress as an absolute level with first arguments 4 and 0.
        if (roots != null) {
            for (View v : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
    public void setSeatHeating(boolean auto, int area, int arg) {
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }
}
