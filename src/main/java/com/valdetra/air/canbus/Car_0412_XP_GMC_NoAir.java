/*
 * Runs a car climate panel that has a header strip and a content page. Bus reports registered in
 * addAction update the selected state, text and levels of views in both roots. Clicks become
 * numbered commands sent through mTools. Climate commands go through sendCmd as a press and a
 * delayed release on module 7, and volume goes out on module 4, channel 0. The update methods
 * null-check their view lookups, so the same handlers serve whichever header layout headerLayoutId
 * picked. Many inherited hooks are empty and do nothing here.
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

public class Car_0412_XP_GMC_NoAir extends Air {
    /**
     * Holds the temperature unit last reported by action 37 on module 7. It starts at 0 and is
     * passed as the format argument of updateTemp for both zones.
     */
    int TempUnit = 0;

    public Car_0412_XP_GMC_NoAir(Context mContext, Car car) {
        super(mContext, car);
    }

    @Override
    public void updatePower(boolean on) {

        // true shows the "on" drawable and text. updateWindLevel
        // passes true whenever the fan level is non-zero.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int rid = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(rid);
        }
    }

    @Override
    public void updateSync(boolean on) {

        // Only the content root is updated here; the header is left untouched.
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);


    }

    @Override
    public void updateAuto(boolean on) {

        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);


    }

    @Override
    public void updateAcMax(boolean on) {


    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int ac) {
        // The same ac > 0 test is applied to two ids in each of the two roots. Any positive value,
        // such as 2, selects all four views, and 0 or a negative value clears them.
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
    public void updateCycle(int cycle) {
        // Only cycle 1 selects the cycle buttons. Any other value deselects them, including the 2
        // that action 12 passes for a zero report.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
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
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateModeBlow(int area, int mode) {

    }

    @Override
    public void updateWindLevel(boolean auto, int area, int level) {
        // Only calls with area == 0 refresh the display. The level drives the text, the bar and
        // the header image level together.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView, mAirContentView);
            AirVolumeBar volumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (volumeBar != null) {
                volumeBar.setVolume(level);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
            // Power is shown as off at level 0 and on at any other level, so a report of 3 turns
            // the power button on.
            updatePower(level != 0);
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
        // Area 1 maps to the front defog view and area 4 to the rear. The chosen id is looked up
        // in both roots so the header and the content stay in step.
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

        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(on);
        }
    }

    @Override
    @OnClick(R.id.back)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.open_back)
    public void back(View v) {
        super.back(v);

    }


    @OnClick(R.id.header_volume_down)
    public void volDown(View v) {

        if (mTools != null) {
            // Header volume buttons write to module 4, channel 0, the same channel the seek bar
            // uses for its absolute progress. This one sends the fixed value -2 rather than a
            // level.
            mTools.sendInt(4, 0, -2);

        }

    }

    @OnClick(R.id.header_volume_up)
    public void volUp(View v) {

        if (mTools != null) {

            // Sends the fixed value -1 on the same module 4, channel 0 used by volDown and the
            // seek bar.
            mTools.sendInt(4, 0, -1);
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

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {

    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {

    }


    @Override
    public void setAirVolume(boolean auto, int area, int arg) {

    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends command 16 as a press/release pair. The AC views only change when the car reports
        // back through action 11.
        sendCmd(16);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // Sends command 35. The cycle views only change when action 12 reports the new state.
        sendCmd(35);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is the left zone and arg 1 means up, which setAreaTemperature turns into command
        // 3.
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
        // Only areas 2 and 3 with arg 0 or 1 send anything; other combinations send nothing. For
        // example, right up (area 3, arg 1) sends command 5.
        if (2 == area) {
            if (arg == 1) {
                sendCmd(3);
            } else if (arg == 0) {
                sendCmd(2);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd(5);
            } else if (arg == 0) {
                sendCmd(4);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int arg) {

    }


    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The handler passes on = true every time.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // The on flag does not choose the command: area 1 always sends 19 and area 4 always sends
        // 20. Each click therefore sends the same code, and the shown state comes from reports
        // such as action 65 for the front.
        if (area == 1) {
            sendCmd(19);
        } else if (area == 4) {
            sendCmd(20);
        }

    }

    @Override
    public int headerLayoutId() {
        // Both system properties default to 0 when unset, which selects the fallback layouts. On
        // the new platform, a UI id of 233 picks the screen header and anything else the 7870
        // header. On older platforms, manufacturer 86 is checked before UI id 198, so 86 together
        // with 198 still gives the ksd header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
        } else {
            return CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
        }
    }

    @Override
    public int contentLayoutid() {

        // The content layout is the same on every platform.
        return R.layout.car_0429_air_content_dj_12crown;
    }


    @Override
    public void addAction() {
        // Climate reports arrive on module 7, while volume and mute arrive on module 4. Each
        // handler below reads only datas[0].
        final int module = 7;
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... datas) {
                // datas[0] is read only after JTools.check(datas, 0) passes, and the base action
                // runs afterwards.
                if (JTools.check(datas, 0)) {
                    updateAc(datas[0]);
                }
                super.action(datas);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // A zero report maps to 2 (off) and any other value to 1 (on), which matches
                    // updateCycle's test.
                    updateCycle(datas[0] == 0 ? 2 : 1);
                }
                super.action(datas);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... datas) {
                super.action(datas);
                // A value of 1 selects the front defog views and any other value clears them. The
                // rear defog has no report handler among these actions.
                updateDefrost(false, 1, datas[0] == 1);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // Passes the raw report for the left zone (area 2), together with the last
                    // stored unit.
                    updateTemp(false, 2, datas[0], TempUnit);
                }
                super.action(datas);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateTemp(false, 3, datas[0], TempUnit);
                }
                super.action(datas);
            }
        });
        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // The value is only stored, with no redraw. The temperatures are redrawn on
                    // the next report from action 27 or 28.
                    TempUnit = datas[0];
                }
                super.action(datas);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... datas) {
                super.action(datas);
                // Both seek bars and both numeric labels show the reported volume. A bar is set
                // only when its progress differs from the report.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (datas[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(datas[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (datas[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(datas[0]);
                    }
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + datas[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + datas[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... datas) {
                super.action(datas);

                // These views are looked up once and captured as finals so the animator listener
                // can update them on every frame.
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the view checks, so it stays current even when no
                // volume bar is laid out. CarPx3 reads it for volume reports.
                Utils.bMute = datas[0] == 1;
                // The animation runs only if at least one seek bar exists; the labels alone do not
                // start it.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(datas, 0)) {
                        // Animate the volume display towards 0 on mute, back to the current volume on unmute
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            // For example, unmuting with mCurrVol 12 animates from 0 to 12 over
                            // 500 ms. With mCurrVol 2 the span is 2, so it takes 250 ms. With
                            // mCurrVol 0 the start equals the end and nothing animates.
                            final int duration = Math.abs(start - end) > 2 ? 500 : 250;
                            ValueAnimator anim = ValueAnimator.ofInt(start, end);
                            anim.setDuration(duration);
                            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        // Each frame writes the same animated value to every view
                                        // that was found, skipping any that are missing.
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + (Integer) animation.getAnimatedValue());
                                    }

                                }
                            });
                            anim.start();
                        }
                    }
                }
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // Fan level reports always use area 0, the only area that updateWindLevel
                    // draws.
                    updateWindLevel(false, 0, datas[0]);
                }
                super.action(datas);
            }
        });
    }


    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 writes to right_temp, and any other area, including 2, falls back to left_temp.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        // This local shadows the field. The unit comes from the persist.fyt.temperature property:
        // 1 selects Fahrenheit and any other value Celsius.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr;
        // The sentinels -2, -3 and -1 become LO, HI and NO before any unit conversion.
        if (arg == -2) {
            tempStr = "LO";
        } else if (arg == -3) {
            tempStr = "HI";
        } else if (arg == -1) {
            tempStr = "NO";
        } else {
            if (TempUnit == 1) {
                // arg is in tenths of a degree Celsius
                int temp = (arg * 9 / 50) + 32;
                // For example, 225 gives 225 * 9 = 2025, then 2025 / 50 = 40 by integer division,
                // plus 32 is 72, shown as 72℉. The fraction is dropped.
                tempStr = (temp) + "\u2109";
            } else {
                // Float division keeps one decimal, so 225 shows as 22.5℃ and 200 as 20.0℃.
                tempStr = (arg / 10.0f) + "\u2103";
            }
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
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

    protected void sendCmd(int cmd) {
        // Each command is a press (1) then a release (0) 200 ms later, posted to mHandler so the
        // calling thread is not blocked.
        mTools.sendInt(7, 2, cmd, 1);
        // Clicks closer together than 200 ms interleave. Two quick presses send press, press,
        // release, release.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, 2, cmd, 0);
            }
        }, 200);
    }

    @Override
    public void setupAirHeaderView(View headView) {
        // In the header, header_open opens the dashboard, while the content copy of the same id
        // closes it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(headView);
    }


    @Override
    public void setAirContentView(View content) {
        // The content copy of header_open gets the close drawable and a closeDashBoard listener.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After wiring, this asks mCar to refresh module 7 and the volume report (4, 2), so the
        // handlers from addAction fill the new views with current values.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                // Each root gets its own listener. A root without a car_vol_seekbar is skipped,
                // and a null array does nothing.
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // Dragging sends the absolute progress on module 4, channel 0, the
                            // same channel the header volume buttons use.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }
}
