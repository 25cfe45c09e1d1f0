/*
 * Drives a climate console panel for one car model. Car status reports, keyed by number pairs in
 * addAction, become selected states, texts and levels on a header view and a content view. Button
 * clicks become integer messages sent through mTools, most of them as press-and-release keys
 * through sendCmd. Shared state is cycleon, which holds the last recirculation report and decides
 * the next cycle command. Utils.bMute and mCar.mCurrVol drive the volume display.
 * setAirContentView wires the views first and only then requests fresh reports, so the handlers
 * find the views to fill.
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

public class Car_0404_RZC_Qirui_Xiaomayi extends Air
{
	public Car_0404_RZC_Qirui_Xiaomayi(Context context, Car car) {
        super(context, car);
    }

    /**
     * Key code that ac() passes to sendCmd. The temperature codes further down and the literals 4,
     * 5 and 6 travel on the same 7,1 channel.
     */
    public static final int C_CMD_AIR_KEY = 1;

    @Override
    public void updatePower(boolean on) {
        // The background always follows the state. The label changes only when the view is a
        // Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && (v instanceof Button)) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        // Any positive param counts as on. The same state goes to both ids in both views, so
        // whichever layout holds these ids stays in step, and absent views are skipped.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null){
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null){
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null){
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null){
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only cycle value 1 selects the views; every other value clears them. The 7,12 handler
        // maps a raw report of 0 to 2, which clears, and anything else to 1, which selects.
        boolean bopen = false;
        switch (cycle)
        {
            case 1:
            {
                bopen = true;
            }
            break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null){
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null){
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. For arg 3 the text shows "3", the volume bar and header image go
        // to level 3, and power is shown as on. A fan level of 0 shows power as off.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, ""+arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            updatePower(arg == 0 ? false : true);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 selects the right display and every other area the left. This matches
        // setAreaTemperature, where 3 is right and 2 is left.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr;
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else {
            // A normal arg is in tenths of a degree. For example, 225 with format 0 gives "22.5℃",
            // and 220 gives "22.0℃" because float concatenation keeps one decimal. The 7,27 and
            // 7,28 handlers always pass format 0.
            tempStr = (arg / 10f) + ((format == 1) ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Only area 1 (front) and area 4 (rear) map to a view. The same selection goes to the
        // content view and the header view.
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
    @OnClick({R.id.header_home})
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick({R.id.header_back})
    public void back(View v) {
        super.back(v);
    }

    @Override
    public void power(boolean on) {
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void sync(boolean on) {
    }

    @Override
    public void auto(boolean on) {
    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void swithAc(int param) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void setAirCycle(int cycle) {
    }

    @OnClick({R.id.air_vol_down})
    public void volDown(View v) {
        if (mTools != null) {
            // Channel 4,0 also carries absolute progress values from setupVolBar. The step buttons
            // use the negative values -2 (down) and -1 (up), so they stay apart from levels.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({R.id.air_vol_up})
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick({R.id.air_vol_up_7870})
    public void airVolUp(View v) {
    }

    @OnClick({R.id.air_vol_down_7870})
    public void airVolDown(View v) {
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }

    /**
     * Temperature key codes read by setAreaTemperature. They are plain instance fields, not
     * constants.
     */
    int C_TEMP_LEFT_UP = 13;
    int C_TEMP_LEFT_DOWN = 14;
    int C_TEMP_RIGHT_UP = 15;
    int C_TEMP_RIGHT_DOWN = 16;
    /**
     * Raw value from the last 7,12 report. Before any report it is 0, so a cycle click sends code
     * 4.
     */
    int cycleon = 0;

    @OnClick({R.id.air_ac})
    public void ac(View v) {
        sendCmd(C_CMD_AIR_KEY);
    }

    @OnClick({R.id.air_cycle})
    public void cycle(View v) {
        // The code sent depends on the last reported state: 5 after a report of 1, otherwise 4.
        // The report of 1 also selected the cycle view.
        if (cycleon == 1)
            sendCmd(5);
        else
            sendCmd(4);
    }

    @OnClick({R.id.left_temp_up})
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.left_temp_down})
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.right_temp_up})
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.right_temp_down})
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg){
        // Area 2 is left and 3 is right; arg 1 steps up and 0 steps down. Any other area or arg
        // sends nothing.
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
    public void setSeatHeating(boolean auto, int area, int param) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View v) {
        // setDefogging sends only for area 1, so this click with area 4 produces no message.
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Key 6 is sent regardless of on. Only the car's next 7,65 report changes the front defog
        // view.
        if (area == 1) {
            sendCmd(6);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties read as 0 when unset, which leads to the default header layout for each
        // platform.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
        // On the new platform, UI id 233 picks one header and any other id picks the 7870 header.
        // Otherwise manufacturer 86 wins over UI id 198, and the plain layout is the fallback.
        return AirConsole.IsNewPlatform() ? (UIId == 233? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return  R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Each status handler updates the views first and then passes params to the base action.
        mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The raw value is stored before the view update, so the next cycle click
                    // already sees it. For example, a report of 1 selects the views and makes the
                    // next click send 5.
                    cycleon = params[0];
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only the value 1 counts as on, and the report always targets the front area.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The left temperature arrives as 7,27 and the right as 7,28, both in tenths
                    // of a degree.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                // The reported volume goes to both seek bars, but only when it differs from the
                // bar's current progress. Both number labels are rewritten every time.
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

        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                // The four views are looked up once per report and captured by the animator
                // listener below.
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is set before the views are checked, so CarPx3's 200 ms delay of
                // volume reports follows this report even when no seek bar exists.
                Utils.bMute = params[0] == 1;
                if (null != mVolBar1 || null != mVolBar2) {
                    if (JTools.check(params, 0)) {
                        // Animate the volume display between the current volume and 0
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        // Nothing moves when the current volume is 0, because start and end are
                        // then both 0.
                        if (start == end) {
                            return;
                        }
                        // A change of at most 2 steps takes 250 ms; a larger one takes 500 ms. For
                        // example, muting at volume 10 animates from 10 down to 0 over 500 ms, and
                        // muting at volume 2 takes 250 ms.
                        int time = 250;
                        if (Math.abs(start - end) > 2) {
                            time = 500;
                        }
                        ValueAnimator a = ValueAnimator.ofInt(start, end);
                        a.setDuration(time);
                        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Each frame writes the same animated value to whichever of the
                                // four views exist.
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText((Integer) animation.getAnimatedValue() + "");
                                }
                                if (mVol2 != null) {
                                    mVol2.setText((Integer) animation.getAnimatedValue() + "");
                                }
                            }
                        });
                        a.start();
                    }
                }
            }
        });

        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The fan level also drives the power display through updateWindLevel.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    // Sends a key press, then the matching release 100 ms later
    protected void sendCmd(final int cmd) {
        // Both messages use channel 7,1, carrying the key code plus 1 for the press and 0 for the
        // release. Nothing is sent when mTools is null. The release reads mTools again when it
        // runs, 100 ms later.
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
    public void setupAirHeaderView(View header) {
        // This reads the mAirHeaderView field, not the header parameter, so the field must already
        // point at a layout that contains header_open. The lookup result is used without a null
        // check.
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
        // The content view reuses header_open with a close icon, so the same id closes the
        // dashboard here and opens it in the header.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // The refresh requests come after the listeners are set, so the resulting climate (7) and
        // volume (4,2) reports land on views that are already wired.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        if (null != roots) {
            for (View root : roots) {
                // Roots without a seek bar are skipped. Each drag sends the absolute progress on
                // channel 4,0, the same channel the step buttons use with negative values.
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
