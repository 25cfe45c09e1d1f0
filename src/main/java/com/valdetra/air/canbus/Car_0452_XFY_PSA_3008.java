/*
 * Drives a climate-control screen for a CAN-bus head unit. Click handlers turn each tap into one
 * command code, which sendCmd sends on channel 7 through mTools. The unit's reports come back
 * through the actions registered in addAction, which call the update methods to refresh matching
 * views in both the content root and the header root. Commands such as power, AC, cycle, sync and
 * defog carry no target state, so what the screen shows changes only when a report arrives. Volume
 * uses channel 4: seek bars send absolute levels, and reports 2 and 3 update the level and animate
 * mute.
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

public class Car_0452_XFY_PSA_3008 extends  Air {

    /**
     * Command codes passed by sendCmd as the third sendInt argument on channel 7. Each toggle
     * button sends its code alone, so the unit decides the new state and reports it back.
     */
    int C_AIR_POWER = 0x01;
    int C_AUTO = 0x02;
    int C_REAR_DEFOG = 0x04;
    int C_SYNC = 0x08;
    int C_TEMP_LEFT_UP = 0x09;
    int C_TEMP_LEFT_DOWN = 0x0A;
    int C_TEMP_RIGHT_UP = 0x0B;
    int C_TEMP_RIGHT_DOWN = 0x0C;
    int C_AC = 0x10;
    int C_MODE = 0x11;
    int C_AIRVOL_UP = 0x14;
    int C_AIRVOL_DOWN = 0x15;
    int C_CYCLE = 0x23;
    int C_FRONT_DEFOG = 0x26;



    public Car_0452_XFY_PSA_3008(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // The background, the selected flag and, for a Button, its label all follow the same on
        // flag, so one report keeps the icon and the text in step.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            v.setSelected(on);
            if (v instanceof Button) {
                ((Button) v).setText(on ? R.string.air_power_on : R.string.air_power_off);
            }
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
    public void updateRemoteState(boolean on) {

    }

    /**
     * Any positive value counts as AC on. The same selected flag is applied to air_ac and
     * ac_status in both roots, and a view that is missing from a layout is skipped.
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

    @Override
    public void updateCycle(int arg) {
        // Only the value 1 selects the cycle button. A report of 0, or any other value, deselects
        // it in both roots.
        boolean bOpen = false;
        switch (arg) {
            case 1:
                bOpen = true;
                break;
            default:
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        // Maps the reported blow mode (1..7) to a level of the fan-mode drawable. For example,
        // mode 4 shows level 8 and mode 7 shows level 9. An unknown mode falls to level 0.
        int level = 0;
        switch (mode) {

            case 0x01:
                level = 5;
                break;
            case 0x02:
                level = 4;
                break;
            case 0x03:
                level = 3;
                break;
            case 0x04:
                level = 8;
                break;
            case 0x05:
                level = 6;
                break;
            case 0x06:
                level = 7;
                break;
            case 0x07:
                level = 9;
                break;
            default:
                break;
        }
        ImageView vArea = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (vArea != null) {
            vArea.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 carries the fan level. The number goes to the text view, the volume bar and
        // the header image level. The power icon is derived from it: a level of 0 shows power off
        // and any other level shows power on.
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
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat and any other area the left one. The level becomes the
        // drawable level of that seat's icon.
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
        // Area 1 is the front defog button and area 4 the rear one, matching the areas used by
        // setDefogging and by the actions registered for reports 15 and 16.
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
    }

    /**
     * Overridden only so the OnClick annotation binds the home and back buttons here. Behaviour
     * stays with the superclass.
     */
    @Override
    @OnClick(R.id.home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // The current mPowerOn value is passed on, but power sends C_AIR_POWER regardless, so each
        // tap asks the unit to toggle.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v){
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




    /**
     * Both seat-heating taps go to setSeatHeating, which is empty here, so they send no command.
     * The seat icons change only through updateSeatHeat reports.
     */
    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }



    /**
     * Both buttons send a fixed value on the volume channel 4, slot 0: -2 for down and -1 for up.
     * setupVolBar uses the same slot to send an absolute progress value.
     */
    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    /**
     * acMax is empty in this class, so the AC-max tap sends nothing.
     */
    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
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

    @Override
    public void enableFanMode(int area, int type) {

    }

    @OnClick(R.id.air_fan_mode)
    public void AirSetMode(View v) {
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v){
        setAirVolume(false,0,0);
    }

    /**
     * Only area 0 is handled. An arg of 1 sends the fan-up code and 0 the fan-down code, and any
     * other arg is ignored.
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

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v){
        setAreaTemperature(false,2,1);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View v){
        setAreaTemperature(false,2,0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v){
        setAreaTemperature(false,3,1);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View v){
        setAreaTemperature(false,3,0);
    }


    /**
     * Area 2 is the left zone and area 3 the right zone, the same numbering updateTemp uses. An
     * arg of 1 steps the temperature up and 0 steps it down. Other areas or args send nothing.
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

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v){
        setDefogging(false,1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v){
        setDefogging(false,4,true);
    }


    /**
     * The on flag is not used. Each call sends the front or rear defog code, so the unit toggles
     * it and reports the result on 15 or 16.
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
     * Picks the header layout from two system properties. On the new platform, a UI id of 0xE9
     * selects the lz_gm layout and any other id the 7870 layout. Otherwise a customer id of 0x56
     * wins first, then a UI id of 0xC6, then the default ats layout.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if(AirConsole.IsNewPlatform()){
            return UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870;
        }else {
            return CustomerId == 0x056 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0XC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
        }
    }

    @Override
    public int contentLayoutid() {

        // The canbus id 0x1101C4 selects the plain psa3008 content layout. Every other id keeps
        // the zidong variant.
        int layid = R.layout.car_0452_air_content_xfy_psa3008_zidong;
        if (mCar.mCurrCanbus == 0x1101C4){
            layid = R.layout.car_0452_air_content_xfy_psa3008;
        }

        return layid;
    }

    @Override
    public void addAction() {

        // Reports arrive per module and id. Module 7 carries climate state and module 4 carries
        // volume. Most handlers check that args has an element 0 before reading it.
        final int module = 7;

        // These reuse the inherited auto_power and sync_power actions rather than defining new
        // ones here.
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14,sync_power);


         mCar.addAction(module, 11, new Car.Action() { //AC
             @Override
             public void action(int... args) {
                 if (JTools.check(args, 0)) {
                     updateAc(args[0]);
                 }
                 super.action(args);
             }
         });

         mCar.addAction(module, 12, new Car.Action() {
             @Override
             public void action(int... args) {
                 if (JTools.check(args, 0)) {
                     updateCycle(args[0]);
                 }
                 super.action(args);
             }
         });

         // Reports 27 and 28 carry the raw left and right temperatures. They pass through
         // getTempValues, so the -2 and -3 markers reach updateTemp unchanged.
         mCar.addAction(module, 27, new Car.Action() {
             @Override
             public void action(int... args) {
                 if (JTools.check(args, 0)) {
                     updateTemp(false,2,
                             getTempValues(args[0]),0);
                 }
                 super.action(args);
             }
         });

         mCar.addAction(module, 28, new Car.Action() {
             @Override
             public void action(int... args) {
                 if (JTools.check(args, 0)) {
                     updateTemp(false,3,
                             getTempValues(args[0]),0);
                 }
                 super.action(args);
             }
         });

         mCar.addAction(module, 77, new Car.Action() {
             @Override
             public void action(int... args) {
                 if (JTools.check(args, 0)) {

                     updateModeBlow(0,args[0]);
                 }
                 super.action(args);
             }
         });



        mCar.addAction(module,16, new Car.Action() {
            @Override
            public void action(int... args) {
                super.action(args);
                updateDefrost(false,4,args[0] == 1);
            }

        });

         mCar.addAction(module, 15, new Car.Action() {
             @Override
             public void action(int... args) {
                 super.action(args);
                 updateDefrost(false,1,args[0] == 1);
             }

         });

        mCar.addAction(module,21, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0)) {
                    updateWindLevel(false,0,args[0]);
                }
                super.action(args);
            }
        });

        final int moduleVol = 4;
        // Report 2 carries the current volume. A seek bar is moved only when its progress differs,
        // which avoids redundant updates. The numeric label is rewritten in both roots.
        mCar.addAction(moduleVol, 2, new Car.Action() {
            @Override
            public void action(int... args) {
                super.action(args);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if(mVolBar != null && args[0] != mVolBar.getProgress())
                    mVolBar.setProgress(args[0]);

                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if(mVolBar != null && args[0] != mVolBar.getProgress())
                    mVolBar.setProgress(args[0]);

                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(args[0] + "");
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(args[0] + "");
                }
            }
        });
        mCar.addAction(moduleVol, 3, new Car.Action() {
            @Override
            public void action(int... args) {
                super.action(args);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // bMute is set before the views are checked, so CarPx3 sees the new mute state for
                // volume reports even when no seek bar exists.
                Utils.bMute = args[0] == 1;
                if((mVolBar1 != null || mVolBar2 != null) && JTools.check(args, 0)) {
                    // When muting, the bar animates from mCar.mCurrVol down to 0, and when
                    // unmuting it animates back up. For example, a volume of 10 muting gives 10 to
                    // 0 over 500 ms because the gap exceeds 2, while a volume of 2 takes 250 ms. A
                    // volume of 0 means start equals end, so nothing animates.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if(start != end) {
                        int duration = 250;
                        if(Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if(mVolBar1 != null) {
                                    mVolBar1.setProgress((int) animation.getAnimatedValue());
                                }
                                if(mVolBar2 != null) {
                                    mVolBar2.setProgress((int) animation.getAnimatedValue());
                                }
                                if(mVol1 != null) {
                                    mVol1.setText((int) animation.getAnimatedValue() + "");
                                }

                                if (mVol2 != null) {
                                    mVol2.setText((int) animation.getAnimatedValue() + "");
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
     * Returns its input unchanged for every value. The -2 and -3 branches only make it explicit
     * that these markers pass through as they are.
     */
    public int getTempValues(int params){
        int val ;
        if (params == -2){
            val = -2;
        }else if (params == -3){
            val = -3;
        }else {
            val = params;
        }

        return val;
    }



    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        // The value -2 shows LOW and -3 shows HIGH. For canbus 0xC0065 the raw value is halved
        // with integer division and 15 is subtracted, so 50 shows 10. Otherwise it is shown in
        // half steps with a unit, so 45 shows 22.5℃, or 22.5℉ when format is 1.
        String tempStr = null;
        if(arg == -2){
            tempStr = "LOW";
        } else if (arg == -3){
            tempStr = "HIGH";
        }else if(mCar.mCurrCanbus == 0xC0065){
            int value = (arg/2) -15;
            tempStr = value + "";
        }else {
            tempStr = arg / 2f + (format == 1 ? "\u2109" : "\u2103");
        }


        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {

    }

    public void airMax(boolean on){}

    @Override
    public void sync(boolean on) {

       sendCmd(C_SYNC);
    }


    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    /**
     * Every climate command goes out as sendInt(7, 0, cmd, 1). Without a tools instance the tap is
     * dropped.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header's open button expands the dashboard. The content view's copy of the same
        // button is re-iconed and closes it again.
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
        // This works on the mAirContentView field rather than the content argument, and it runs
        // before super.setAirContentView.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // After wiring, the whole climate module 7 and the volume report 4/2 are requested, so the
        // registered actions fill the freshly shown views with current state.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * A null array returns at once. Each root that contains a VelocitySeekBar gets a listener
     * sending the absolute progress on channel 4, slot 0, while roots without one are skipped.
     */
    void setupVolBar(View... roots) {
        if (roots == null) {
            return;
        }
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

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {

    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }
}
