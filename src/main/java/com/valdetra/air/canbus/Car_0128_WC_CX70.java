/*
 * Drives a climate-control screen for one car model. Taps on buttons become command codes, and
 * states reported over the canbus become view updates. Tap handlers call setters such as
 * setFanMode, setAirVolume and setDefogging, which end in sendCmd. sendCmd writes each code to
 * module 7 as a press, then as a release 200 ms later. addAction registers callbacks that route
 * module 7 reports to the update methods, and module 4 reports to the volume seek bars and labels.
 * Views are looked up on every call in both mAirContentView and mAirHeaderView, and a view that a
 * layout lacks is skipped.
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

/**
 * Most setters ignore their area and value arguments and send one toggle-style code. The car's own
 * report, arriving through addAction, then sets what the views show.
 */
public class Car_0128_WC_CX70 extends Air {

    /**
     * Command codes handed to sendCmd. setAreaTemperature replaces the two temperature codes with
     * 13 and 14 for two canbus ids, so those literals are not listed here.
     */
    int C_AIR_POWER = 1;
    int C_AC = 2;
    int C_AUTO = 4;
    int C_FRONT_DEFOG = 5;
    int C_REAR_DEFOG = 6;
    int C_CYCLE = 7;
    int C_AIRVOL_UP = 11;
    int C_AIRVOL_DOWN = 12;
    int C_TEMP_LEFT_UP = 15;
    int C_TEMP_LEFT_DOWN = 16;
    int C_MODE_BLOW = 21;
    int C_REAR = 46;

    public Car_0128_WC_CX70(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean arg) {
        Utils.setViewBackground(mAirContentView, R.id.air_power, arg ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        final View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            final int i = arg ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean arg) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(arg);
        }
    }

    @Override
    public void updateAuto(boolean arg) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(arg);
        }
    }

    public void updateRear(boolean arg) {
        View v = Utils.findViewById(mAirContentView, R.id.air_rear);
        if (v != null) {
            v.setSelected(arg);
        }
    }

    @Override
    public void updateAcMax(boolean arg) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(arg);
        }
    }

    @Override
    public void updateRemoteState(boolean arg) {

    }

    @Override
    public void updateAc(int arg) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(arg > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(arg > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(arg > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(arg > 0);
        }
    }

    @Override
    public void updateCycle(int arg) {
        boolean bopen = false;
        switch (arg) {
            case 1:
                bopen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
    }

    @Override
    public void updateModeBlow(int area, int arg) {
        int indexLevel = 0;
        switch (arg) {
            case 0x02:
                indexLevel = 7;
                break;
            case 0x03:
                indexLevel = 3;
                break;
            case 0x05:
                indexLevel = 4;
                break;
            case 0x06:
                indexLevel = 5;
                break;
            case 0x0C:
                indexLevel = 8;
                break;
        }

        ImageView vArea = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (vArea != null) {
            vArea.getDrawable().setLevel(indexLevel);
        }
    }

    @Override
    public void updateWindLevel(boolean ison, int area, int arg) {
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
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
    public void updateSeatHeat(boolean isright, int area, int level) {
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
    public void updateDefrost(boolean ison, int area, boolean arg) {
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(arg);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(arg);
        }
    }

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
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_rear)
    public void rear(View v) {
        sendCmd(C_REAR);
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
        // Area 2 means left and 3 means right, the same numbering that updateSeatHeat and the
        // temperature handlers use.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Sends a fixed negative value on module 4, while setupVolBar sends an absolute progress value
     * on the same call.
     */
    @OnClick(2131361897)
    public void volDown(View v) {
        if (null != mTools) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(2131361895)
    public void volUp(View v) {
        if (null != mTools) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public void power(boolean isPower) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean arg0) {

    }

    @Override
    public void swithAc(int arg) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int arg) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int arg) {
    }

    @OnClick({R.id.air_mode_head})
    public void AirModeHead(View v) {
        setFanMode(0, 4);
    }

    @OnClick({R.id.air_mode_body})
    public void AirModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick({R.id.air_mode_foot})
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick({R.id.air_mode_body_foot})
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick({R.id.air_mode_front_foot})
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

    @OnClick({R.id.air_set_mode})
    public void AirSetMode(View v) {
        setFanMode(0, 2);
    }

    @Override
    public void setFanMode(int area, int arg) {
        sendCmd(C_MODE_BLOW);
    }

    @OnClick(2131361797)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(2131361795)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean isUp, int area, int arg) {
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
    public void setAreaTemperature(boolean ison, int area, int arg) {
        if (arg == 1) {
            if (262272 == mCar.mCurrCanbus || 327808 == mCar.mCurrCanbus) {
                sendCmd(13);
            } else {
                sendCmd(C_TEMP_LEFT_UP);
            }
        } else if (arg == 0) {
            if (262272 == mCar.mCurrCanbus || 327808 == mCar.mCurrCanbus) {
                sendCmd(14);
            } else {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean arg0, int arg1, boolean arg2) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // setDefogging ignores its boolean, so each tap sends the toggle code for that window.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean ison, int area, boolean arg) {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        final int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        final int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ?
                ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
                ((CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd :
                        (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        int layid = R.layout.car_0128_air_content_wc_cx70;
        if (262272 == mCar.mCurrCanbus) {
            layid = R.layout.car_0128_air_content_wc_changan_kesai;
        }
        return layid;
    }

    @Override
    public void addAction() {
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 13, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAuto((params[0] == 1));
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 38, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRear((params[0] == 1));
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // getTempValues passes the value through, and format 0 makes updateTemp show
                    // Celsius.
                    updateTemp(false, 2, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateModeBlow(0, params[0]);
                }
                super.action(params);
            }
        });

        // Report 16 drives the rear defog button and report 65 the front one; any value other than
        // 1 shows off.
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1 ? true : false);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1 ? true : false);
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

        // Volume-level report: both seek bars move to params[0] only when they differ from it, and
        // both labels show the number.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (null != mVolBar) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (null != mVolBar1) {
                    if (params[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(params[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (null != mVol1) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (null != mVol2) {
                    mVol2.setText("" + params[0]);
                }
            }
        });
        // Mute report: when the mute state changes, the bars and labels move between the current
        // volume and zero.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // params[0] == 1 means muted. The flag is stored even when no seek bar is present,
                // because CarPx3 reads it for 4/2 reports.
                Utils.bMute = (params[0] == 1);
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 up to
                        // mCar.mCurrVol. For example, volume 10 gives a 500 ms run because the gap
                        // exceeds 2, and volume 2 gives 250 ms. Volume 0 makes both ends equal, so
                        // nothing is animated.
                        int start = 0;
                        if (Utils.bMute) {
                            start = mCar.mCurrVol;
                        }
                        int i = 0;
                        if (!Utils.bMute) {
                            i = mCar.mCurrVol;
                        }
                        if (start != i) {
                            int duration = 250;
                            if (Math.abs(start - i) > 2) {
                                duration = 500;
                            }
                            // ofInt yields Integer animated values, which is what the casts in the
                            // listener rely on.
                            ValueAnimator animator = ValueAnimator.ofInt(start, i);
                            animator.setDuration(duration);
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
                                        mVol1.setText("" + ((Integer) animation.getAnimatedValue()));
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + ((Integer) animation.getAnimatedValue()));
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });
    }

    public int getTempValues(int params) {
        // Returns its input unchanged in every case. -2 and -3 are the markers that updateTemp
        // shows as LOW and HIGH.
        int val = params;
        if (params == -2) {
            val = -2;
        } else if (params == -3) {
            val = -3;
        }
        return val;
    }

    @Override
    public void updateTemp(boolean isright, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else {
            tempStr = arg / 2.0f + (format == 1 ? "\u2109" : "\u2103");
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
        // right_temp receives the same text as well, so both displays show the one reported
        // temperature.
        Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean arg) {

    }

    public void airMax(boolean arg) {

    }

    @Override
    public void sync(boolean arg) {
    }

    @Override
    public void auto(boolean arg) {
        sendCmd(C_AUTO);
    }

    @Override
    public void setSeatHeating(boolean ison, int area, int level) {
    }

    @Override
    public void updateMaxFront(boolean arg) {

    }

    @Override
    public void updateRearLock(boolean arg) {

    }

    /**
     * Writes the code with value 1, then posts a write of value 0 to mHandler 200 ms later, so
     * each call is a press followed by a release. If mTools is null nothing is sent or posted.
     * Calls within 200 ms queue one release for each press.
     */
    protected void sendCmd(final int cmd) {
        if (null != mTools) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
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
        Utils.setImageViewSrc(R.id.header_open, R.drawable.ic_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        // A null array is skipped. Each root that holds a car_vol_seekbar gets a listener that
        // sends the bar's absolute progress on module 4, the same value that report 4/2 later
        // writes back into the bars.
        if (null != roots) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (null != mVolBar) {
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
}
