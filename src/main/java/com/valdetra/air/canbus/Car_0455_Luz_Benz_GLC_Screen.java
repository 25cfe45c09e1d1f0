/*
 * Drives the climate and volume panel for one car profile, keeping a compact header view and a
 * full content view in step. Reports from the car reach handlers that addAction registers on mCar
 * by module and id. Most handlers call an update method, which finds the matching views in both
 * mAirHeaderView and mAirContentView and sets their selection, text or progress; the volume
 * handlers write to the views directly. User input goes the other way: temperature and front-defog
 * buttons send a pulse on channel 7/2 through sendCmd, and volume controls send values on 4/0
 * through mTools. The tempunit field links the unit report to the temperature reports.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

public class Car_0455_Luz_Benz_GLC_Screen extends Air{
    /**
     * Holds the last unit value from report 7/37 and stays 0 until that report arrives. The 7/27
     * and 7/28 handlers pass it to updateTemp with each temperature.
     */
    int tempunit = 0;

    public Car_0455_Luz_Benz_GLC_Screen(Context context, Car car) {
        super(context,car);
    }

    @Override
    public void updatePower(boolean isOn) {
        // The background always follows isOn. The label is set only when air_power is a Button, so
        // any other view type keeps just the drawable.
        Utils.setViewBackground(mAirContentView, R.id.air_power, (isOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off));
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && (view instanceof Button)) {
            final int resId = (isOn ? R.string.air_power_on : R.string.air_power_off);
            ((Button) view).setText(resId);
        }
    }

    @Override
    public void updateSync(boolean isSync) {
        Utils.setViewSelected(R.id.air_sync, isSync, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean isAcMax) {

    }

    @Override
    public void updateAuto(boolean auto) {
        Utils.setViewSelected(R.id.air_auto, auto, mAirContentView);
    }

    @Override
    public void updateRemoteState(boolean remoteState) {

    }

    @Override
    public void updateAc(int ac) {
        // Any positive ac value counts as on. Both ids are set in both views, and the null checks
        // skip a view that a layout lacks.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(ac > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(ac > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
    }

    @Override
    public void updateCycle(int state) {
        boolean bopen = false;
        // Only state 1 selects the cycle icons; 0 and every other value clear them. The 7/12
        // handler maps a raw 0 to 2 and anything else to 1, so a raw 0 shows off and a raw 3 shows
        // on.
        switch (state) {
            case 1:
                bopen = true;
                break;
            case 0:
            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int areaId, int mode) {

    }

    @Override
    public void updateWindLevel(boolean bAuto, int areaId, int level) {
        // Only area 0 is handled, and reports for other areas change nothing.
        if (areaId == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
            // The power display is derived from the fan level. Level 0 shows power off and any
            // other level shows it on; for example, level 3 sets d_content_power_on and the
            // power-on label.
            updatePower(level != 0);
        }
    }

    @Override
    public void updateQualitySensor(int value, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean bAuto, int areaId, int level) {

    }

    @Override
    public void updateDefrost(boolean bAuto, int defrostId, boolean state) {
        int resId = -1;
        // Id 1 maps to the front defog view and 4 to the rear defog view. The selection is
        // mirrored into both the content view and the header view.
        if (defrostId == 1) {
            resId = R.id.air_front_defog;
        } else if (defrostId == 4) {
            resId = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, resId);
        if (v != null) {
            v.setSelected(state);
        }
        View vh = Utils.findViewById(mAirHeaderView, resId);
        if (vh != null) {
            vh.setSelected(state);
        }
    }

    @Override
    @OnClick({R.id.header_open})
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick({R.id.header_close})
    public void back(View v) {
        super.back(v);
    }

    @OnClick({R.id.content_vol_down})
    public void volDown(View v) {
        if (mTools != null) {
            // Volume down and up send -2 and -1 on 4/0 as step values, not levels. The seek bars
            // send their absolute progress on the same channel.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({R.id.content_vol_up})
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean isOn) {

    }

    @Override
    public void remoteStartAir(boolean remoteStartAir) {

    }

    @OnClick({R.id.air_ac})
    public void ac(View v) {

    }

    @OnClick({R.id.air_cycle})
    public void cycle(View v) {

    }

    @Override
    public void swithAc(int state) {

    }

    @Override
    public void setAirCycle(int state) {

    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick({R.id.air_vol_up})
    public void airVolUp(View v) {

    }

    @OnClick({R.id.air_vol_down})
    public void airVolDown(View v) {

    }

    @Override
    public void setAirVolume(boolean bAuto, int areaId, int level) {

    }

    @Override
    public void setAirQualitySensor(int value, int sensitivity) {

    }

    @OnClick({R.id.content_left_temp_up})
    public void leftTempUp(View v) {
        // Area 2 is the left zone and 3 the right. In setAreaTemperature, temp 1 means a step up
        // and 0 a step down.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.content_left_temp_down})
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.content_right_temp_up})
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.content_right_temp_down})
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean bAuto, int areaId, int temp) {
        // Maps area and direction to a pulse code. Area 2 up gives sendCmd(1) and down gives 2;
        // area 3 up gives 3 and down gives 4. Any other temp or area value sends nothing.
        if (2 == areaId) {

            if (temp == 1) {
                sendCmd(1);
            } else if (temp == 0) {
                sendCmd(2);
            }
        } else if (3 == areaId) {

            if (temp == 1) {
                sendCmd(3);
            } else if (temp == 0) {
                sendCmd(4);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean bAuto, int areaId, int level) {

    }

    @Override
    public void setSeatVentilation(boolean bAuto, int areaId, boolean state) {

    }

    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean bAuto, int defoggingId, boolean state) {
        // Only defoggingId 1 sends a command, and it is always 19. The state flag is not read.
        if (defoggingId == 1) {
            sendCmd(19);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. That value matches none of the compared ids, so
        // each branch falls through to its last layout: car_air_header_dj_ats_7870 on the new
        // platform, car_air_header_dj_ats otherwise.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform only the UI id picks the layout. Otherwise the customer id is
        // checked first, then the UI id.
        return (AirConsole.IsNewPlatform() ?
                (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
                (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)));

    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Each module 7 handler checks that params has an element 0 before reading it, then passes
        // params on to super.action.
        final int module = 7;
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {

                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0] == 0 ? 2 :1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    tempunit = params[0];
                  }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, params[0],tempunit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0],tempunit);
                }
                super.action(params);
            }
        });
        // Handles the volume report by writing params[0] into both seek bars and both volume
        // labels. A bar's progress is set only when it differs from its current value.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if(mVolBar != null) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (params[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(params[0]);
                    }
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if(mVol !=null)
                {
                    mVol.setText("" + params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if(mVol1 !=null)
                {
                    mVol1.setText("" + params[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is recorded before the null-view return, so CarPx3 still sees it
                // for 4/2 volume reports when no seek bar exists.
                Utils.bMute = (params[0] == 1);
                if (mVolBar1 == null && mVolBar2 == null)return;
                if (JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
                    // back up. When start and end are equal, no animation runs.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duratioin = 250;
                        // A change of 2 or less takes 250 ms, and a larger one takes 500 ms. For
                        // example, muting from volume 10 is a jump of 10, so the bars sweep from
                        // 10 to 0 over 500 ms; muting from 2 takes 250 ms.
                        if (Math.abs(start - end) > 2) {
                            duratioin = 500;
                        }
                        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duratioin);
                        // Each frame writes the same animated value to every view that was found,
                        // so header and content move together. Views captured as null are skipped
                        // on every frame.
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if(mVol1 !=null)
                                {
                                    mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                }
                                if(mVol2 !=null)
                                {
                                    mVol2.setText("" + (Integer) animation.getAnimatedValue());
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The fan level report always goes to area 0. Through updateWindLevel it also
                    // drives the power display.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    @Override
    public void updateTemp(boolean bAuto, int areaId, int val, int unit) {
        String tempStr = null;
        int viewid = R.id.left_temp;
        if (3 == areaId) {
            viewid = R.id.right_temp;
        }
        // Negative values are markers: -2 shows LO, -3 shows HI and -1 shows NO. The unit argument
        // is not consulted.
        if (val == -2) {
            tempStr = new StringBuilder("LO").toString();
        } else if (val == -3) {
            tempStr = new StringBuilder("HI").toString();
        } else if (val == -1) {
            tempStr = new StringBuilder("NO").toString();
        } else  {
                // Other values are whole degrees above 15. For example, val 7 gives (70+150)/10.0
                // = 22.0, shown as "22.0" followed by the character with code 8451.
                String s=String.valueOf((val*10+150)/10.0f);
                tempStr=new StringBuilder(s).append((char)8451).toString();
          }

        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean isAcMax) {

    }

    @Override
    public void sync(boolean isSync) {

    }

    @Override
    public void auto(boolean auto) {

    }

    // Sends the command, then resets it to 0 after 200 ms.
    protected void sendCmd(final int cmd) {

        // The reset is posted to mHandler, so the UI thread is not blocked. Codes used by this
        // class: 1/2 left temp up/down, 3/4 right temp up/down, 19 front defog.
        mTools.sendInt(7, 2, 0, cmd);
        // Each call posts its own reset. If two commands are sent within 200 ms, each is followed
        // by a zero sent 200 ms after it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, 2, 0, 0);
            }
        }, 200);
    }
    @Override
    public void setupAirHeaderView(View header) {
        // Lookups here use mAirHeaderView, not the header argument, so that field must already
        // point at the header. The layout must also contain header_open, because the result is
        // used without a null check.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When com.valdetra.canbus is already in front, a command is sent instead of the
                // broadcast, and it is skipped while mCar.mCarBack is set.
                if (AirConsole.topApp().equals("com.valdetra.canbus")) {
                    if (!mCar.mCarBack) {
                        mTools.sendInt(0, 25, 4);
                    }
                } else {
                    mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
                }
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // In the content view the same header_open id gets the close drawable, and tapping it
        // closes the dashboard instead of opening the air screen.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Calls mCar.refreshConsole(7) and mCar.refresh(4, 2), which use the same module and
        // report keys that addAction registers handlers for.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        // A null varargs array returns at once. A root with no VelocitySeekBar under
        // car_vol_seekbar is skipped.
        if (roots == null)
            return;
        for (final View root : roots) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                    @Override
                    public void onVelocitySeekBarChanged(int progress) {
                        // The bar's progress is sent as an absolute level on 4/0. The volume
                        // buttons use the same channel for their -1 and -2 steps.
                        mTools.sendInt(4, 0, progress);
                    }
                });
            }
        }
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }
}
