/*
 * Climate and volume console for one car model. addAction registers handlers for CAN-bus reports
 * and turns each one into view updates. clicks go the other way, as key codes sent by sendCmd: a
 * press, then a release 100 ms later. Wherever a matching view id exists, both mAirHeaderView and
 * mAirContentView are updated, and null checks skip views a layout lacks. Master volume state is
 * shared through mCar.mCurrVol and the static Utils.bMute flag, which the mute handler sets.
 * setAirContentView asks the car to refresh module 7 and report (4,2), so the views fill in
 * without waiting for the next change.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0453_RZC_McLaren_All extends Air {

    /**
     * Second argument of every key frame sendCmd sends, placed between module 7 and sub-code 172;
     * the volume buttons and seek bar use module 4 instead and do not use it.
     */
    public static final int C_CMD_AIR_KEY = 0;

    /**
     * Key codes for stepping each zone's temperature. setAreaTemperature picks one from area 2 or
     * 3 and arg 1 (up) or 0 (down), e.g. area 2 with arg 0 sends 27.
     */
    int C_TEMP_LEFT_UP =26;
    int C_TEMP_LEFT_DOWN =27;
    int C_TEMP_RIGHT_UP =28;
    int C_TEMP_RIGHT_DOWN =29;

    public Car_0453_RZC_McLaren_All(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean poweron) {
        // Swaps the background drawable and, only when the view is a Button, its label too;
        // updateWindLevel calls this with volume != 0, so a fan level of 0 shows as power off.
        Utils.setViewBackground(mAirContentView, R.id.air_power, poweron ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        final View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            ((Button) view).setText(poweron ? R.string.air_power_on : R.string.air_power_off);
        }
    }

    @Override
    public void updateSync(boolean sync) {
        // Selection state is set only in the content view for sync and auto.
        Utils.setViewSelected(R.id.air_sync, sync, mAirContentView);
    }

    @Override
    public void updateAuto(boolean auto) {
        Utils.setViewSelected(R.id.air_auto, auto, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean acmax) {

    }

    @Override
    public void updateRemoteState(boolean s) {

    }

    @Override
    public void updateAc(int ac) {
        // Any positive value counts as on. Both ids are looked up in both root views, because
        // either layout may carry either id.
        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(ac > 0);
        }
        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(ac > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(ac > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(ac > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only 1 selects the cycle button. The action 12 handler maps raw 0 to 2 and every other
        // value to 1, so e.g. raw 3 shows as selected.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            default:
                break;
        }
        View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(bopen);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int mode,int i) {
    }

    @Override
    public void updateWindLevel(boolean sync, int area, int volume) {
        // Only area 0 is handled. It writes the wind_vol text in both views, the volume bar in the
        // content view and the image level in the header view.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + volume, mAirHeaderView, mAirContentView);
            AirVolumeBar view = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (view != null) {
                view.setVolume(volume);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(volume);
            }
            // Fan level also drives the power display, so power state follows the fan report
            // rather than a report of its own.
            updatePower(volume != 0);
        }
    }

    @Override
    public void updateQualitySensor(int airQuality, int dataDisplay) {

    }

    @Override
    public void updateSeatHeat(boolean sync, int area, int arg) {

    }

    @Override
    public void updateDefrost(boolean sync, int area, boolean on) {
        // Area 1 is front and 4 is rear, the same values that setDefogging takes from the two
        // defog buttons.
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
        v = Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    @OnClick(R.id.air_home)
    public void home(View view) {
        super.home(view);
    }


    @Override
    @OnClick(R.id.air_back)
    public void back(View view) {
        super.back(view);
    }


    @OnClick(R.id.equalizer_vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            // Uses the module 4, sub 0 channel that setupVolBar uses to send an absolute seek-bar
            // progress; the down and up buttons send -2 and -1 on it instead.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.equalizer_vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }



    @Override
    public void power(boolean data) {

    }

    @Override
    public void remoteStartAir(boolean b) {

    }

    @Override
    public void swithAc(int data) {

    }

    @Override
    public void setAirCycle(int data) {

    }

    @Override
    public void enableFanMode(int area, int nMode) {

    }

    @Override
    public void setFanMode(int area, int arg) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {

    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {

    }

    @Override
    public void setAirVolume(boolean sync, int area, int volume) {

    }

    @Override
    public void setAirQualitySensor(int airQuality, int dataDisplay) {

    }

    @OnClick(R.id.air_ac)
    public void ac(View view) {
        // Only sends the key; the AC highlight changes when report 11 arrives through addAction,
        // not here.
        sendCmd(0x02);
    }


    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
        // Sends the cycle key; the highlight follows report 12.
        sendCmd(0x03);
    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View view) {
        // Area 2 is the left zone and arg 1 means up; the three handlers below use area 3 for
        // right and arg 0 for down.
        setAreaTemperature(false,2,1);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View view) {
        setAreaTemperature(false,2,0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View view) {
        setAreaTemperature(false,3,1);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View view) {
        setAreaTemperature(false,3,0);
    }

    @Override
    public void setAreaTemperature(boolean sync, int area, int arg) {
        // Any other area or arg sends nothing.
        if (2 == area) {
            if(arg == 1){
                sendCmd(C_TEMP_LEFT_UP);
            } else if(arg == 0){
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if(arg == 1){
                sendCmd(C_TEMP_RIGHT_UP);
            } else if(arg == 0){
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }


    @Override
    public void setSeatHeating(boolean sync, int area, int arg) {

    }

    @Override
    public void setSeatVentilation(boolean sync, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
        // Both defog buttons pass on as true, and setDefogging does not read it, so every click
        // sends the same key (0x5 front, 0x6 rear). The highlight comes from report 65.
        setDefogging(false, 0x01, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
        setDefogging(false, 0x04, true);
    }

    @Override
    public void setDefogging(boolean sync, int area, boolean on) {
        if (area == 0x01) {
            sendCmd(0x5);
        } else if (area == 0x04) {
            sendCmd(0x6);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On the new platform, UI id 233 picks the
        // lz_gm_screen header and anything else picks the 7870 header. Otherwise customer id 86 is
        // checked before UI id 198, so customer 86 with UI 198 gets the ksd layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // Content layout is fixed regardless of platform or properties.
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Module 7 report ids handled: 11 AC, 12 cycle, 65 front defrost, 27 and 28 zone
        // temperatures, 0x15 fan level. Module 4 ids 2 and 3 carry volume and mute. Module 7
        // handlers guard the read of param[0] with JTools.check and call super.action afterwards.
        int module = 7;
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... param) {
                if (JTools.check(param, 0)) {
                    updateAc(param[0]);
                }
                super.action(param);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... param) {
                if (JTools.check(param, 0)) {
                    // Inverts the encoding so that updateCycle, which selects only on 1, shows any
                    // nonzero raw value as on.
                    updateCycle(param[0] == 0 ? 2 : 1);
                }
                super.action(param);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... param) {
                if (JTools.check(param, 0)) {
                    // Report 65 drives only the front (area 1) defrost highlight; a value of 1
                    // means on.
                    updateDefrost(false, 1, param[0] == 1);
                }
                super.action(param);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... param) {
                if (JTools.check(param, 0)) {
                    // Passes the raw value with kind 0, and updateTemp decodes it; report 28 does
                    // the same for area 3.
                    updateTemp(false, 2, param[0], 0);
                }
                super.action(param);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... param) {
                if (JTools.check(param, 0)) {
                    updateTemp(false, 3, param[0], 0);
                }
                super.action(param);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... param) {
                // Volume report: super.action runs first here. Each seek bar gets setProgress only
                // when its value differs from param[0], and the number label in both views is set
                // as text.
                super.action(param);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (param[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(param[0]);
                    }
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (param[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(param[0]);
                    }
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + param[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + param[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... param) {
                super.action(param);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // Mute report: 1 means muted, and any other value means unmuted.
                Log.i("air", "U_MUTE ");

                // The mute flag is updated before the animation, and CarPx3 reads it to decide
                // whether to delay volume-level reports.
                Utils.bMute = param[0] == 1;
                // The animation runs only if at least one seek bar exists; the labels are animated
                // only along with it.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(param, 0)) {
                        final SeekBar seekBar1 = mVolBar1;
                        final SeekBar seekBar2 = mVolBar2;
                        final TextView textView = mVol1;
                        final TextView textView2 = mVol2;

                        // Animate the volume display between 0 and the current volume on mute toggle
                        final int volStart = Utils.bMute ? mCar.mCurrVol : 0;
                        final int volEnd = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (volStart != volEnd) {
                            int duration = 250;
                            if (Math.abs(volStart - volEnd) > 2) {
                                duration = 500;
                            }
                            ValueAnimator at = ValueAnimator.ofInt(volStart, volEnd);
                            at.setDuration(duration);
                            at.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (seekBar1 != null) {
                                        seekBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (seekBar2 != null) {
                                        seekBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (textView != null) {
                                        textView.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                    if (textView2 != null) {
                                        textView2.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                }
                            });
                            at.start();
                        }
                    }
                }
            }
        });
        mCar.addAction(module, 0x15, new Car.Action() {
            @Override
            public void action(int... param) {
                if (JTools.check(param, 0)) {
                    // 0x15 carries the fan level, routed to area 0, the only area updateWindLevel
                    // handles.
                    updateWindLevel(false, 0, param[0]);
                }
                super.action(param);
            }
        });
    }

    @Override
    public void updateTemp(boolean sync, int area, int volume, int kind) {
        // Area 3 writes the right label and any other area writes the left.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = null;
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        // Sentinels -2, -3 and -1 are checked before the unit setting, so they show as text in
        // either unit. Other values are half degrees Celsius: 44 shows 22.0℃. With
        // persist.fyt.temperature set to 1, 44 gives 396/10 = 39 (integer division) + 32 = 71℉.
        if (volume == -2) {
            tempStr = "LOW";
        } else if( volume == -3){
            tempStr = "HIGH";
        } else if( volume == -1){
            tempStr = "NONE";
        } else if (TempUnit == 1) {
            int temp = (volume * 9) / 10 + 32;
            tempStr = temp + "\u2109";
        } else {
            tempStr = (volume / 2f) + "\u2103";
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean acmax) {

    }

    @Override
    public void sync(boolean sync) {

    }

    @Override
    public void auto(boolean auto) {

    }

    // Sends the key press, then a release (0) after 100 ms
    protected void sendCmd(final int value) {
        // With mTools null nothing is sent, not even the release. The release frame with value 0
        // is posted on mHandler, and it reads mTools when it runs.
        if (mTools != null) {
            mTools.sendInt(7, C_CMD_AIR_KEY, 172, value);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, C_CMD_AIR_KEY, 172, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View view) {
        // In the header, header_open opens the dashboard; in the content view the same id shows
        // the close icon and closes it. Both set their listeners before calling super.
        Utils.findViewById(mAirHeaderView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {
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
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);

        // Requests a fresh module 7 console state and the (4,2) volume report, whose handlers in
        // addAction then fill the views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    /**
     * Gives each root's VelocitySeekBar a listener that sends the new progress as an absolute
     * value on module 4, sub 0. A null root array is skipped, as are roots without the bar.
     */
    void setupVolBar(View... root) {
        if (root != null) {
            for (View rootView : root) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(rootView, R.id.car_vol_seekbar);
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
    public void updateMaxFront(boolean s) {

    }

    @Override
    public void updateRearLock(boolean sync) {
    }
}
