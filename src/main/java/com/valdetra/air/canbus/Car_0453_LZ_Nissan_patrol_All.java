/*
 * Drives a climate-control screen, made of a header strip and a full content view, from reports
 * sent by the car, and turns taps into command writes. addAction registers handlers keyed by
 * module and item number, and each handler passes its value to an update method that sets
 * selection, text or level on matching views in mAirHeaderView and mAirContentView. Temperature
 * and unit reports share the cached fields unit, templeft and tempright, so a report of either
 * kind redraws the text. Taps go through setAreaTemperature or setDefogging into sendCmd, which
 * writes a press and then a release 200 ms later. Volume controls write straight to module 4.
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

/**
 * Supplies only this screen's layouts, report handlers and command numbers. mAirHeaderView,
 * mAirContentView, mTools, mHandler, mCar and mContext are not declared here and come from Air.
 */
public class Car_0453_LZ_Nissan_patrol_All extends Air {

    public Car_0453_LZ_Nissan_patrol_All(Context context, Car mCar) {
        super(context, mCar);
    }

    @Override
    public void updatePower(boolean bon) {
        // Both the background and the label follow bon. updateWindLevel calls this with level !=
        // 0, so a fan level of zero shows the power as off.
        Utils.setViewBackground(mAirContentView, R.id.air_power, bon ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        // Only a Button gets the on/off label; any other view type under this id changes just its
        // background.
        if (view != null && view instanceof Button) {
            int resid = bon ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(resid);
        }
    }

    @Override
    public void updateSync(boolean bon) {
        Utils.setViewSelected(R.id.air_sync, bon, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean bon) {

    }

    @Override
    public void updateAuto(boolean bon) {
        Utils.setViewSelected(R.id.air_auto, bon, mAirContentView);
    }

    @Override
    public void updateAc(int value) {
        // Any positive value counts as on. The same state goes to both ids in both roots, and ids
        // that a layout lacks are skipped.
        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(value > 0);
        }
        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(value > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(value > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(value > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // 1 means inner circulation
        boolean bopen = cycle == 1;
        View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view != null)
            view.setSelected(bopen);
        view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (view != null)
            view.setSelected(bopen);
    }

    @Override
    public void updateModeBlow(int value, int value2) {

    }

    @Override
    public void updateDefrost(boolean bauto, int area, boolean defrost) {
        // Area 1 selects the front button and area 4 the rear, the same numbers setDefogging sends
        // with.
        int id = -1;
        if (area == 1) {
            id = R.id.air_front_defog;
        } else if (area == 4) {
            id = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, id);
        if (view != null)
            view.setSelected(defrost);
        view = Utils.findViewById(mAirHeaderView, id);
        if (view != null)
            view.setSelected(defrost);
    }

    @Override
    public void updateTemp(boolean bauto, int area, int temp, int unit) {
        // Only area 3 writes the right field; every other area, including the 2 the handlers pass,
        // writes the left one.
        int viewid = R.id.left_temp;
        if (3 == area)
            viewid = R.id.right_temp;
        String str = "";
        // The property is read on every call, so a change shows at the next report. Example with
        // unit 0 and temp 225: type 1 gives 225*9 = 2025, /50.0f = 40.5, +32 = 72.5, rounded to
        // "73℉"; type 0 gives "22.5℃".
        int type = SystemProperties.getInt("persist.fyt.temperature", 0);
        // The values -2, -3 and -1 are checked before the unit, so they show as text in either
        // unit. With unit 1 the value is divided by 10 as an integer, so 725 shows "72℉".
        if (temp == -2)
            str = "LO";
        else if (temp == -3)
            str = "HI";
        else if (temp == -1)
            str = "NO";
        else if (unit == 1)
            str = (temp / 10) + "℉";
        else {
            // When persist.fyt.temperature is 1, the raw Celsius tenths are converted and shown as
            // whole ℉.
            if (type == 1)
                str = Math.round(temp * 9 / 50.0f + 32) + "℉";
            else str = (temp / 10.0f) + "℃";
        }
        // The same string goes to both roots.
        Utils.setTextViewSrc(viewid, str, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void updateWindLevel(boolean bauto, int area, int level) {
        // Only area 0 is handled. The text, the AirVolumeBar and the header image level all take
        // the raw level unchanged.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null)
                airVolumeBar.setVolume(level);
            ImageView img = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (img != null)
                img.setImageLevel(level);
            updatePower(level != 0);
        }
    }

    @Override
    public void updateQualitySensor(int a, int b) {

    }

    @Override
    public void updateSeatHeat(boolean bauto, int area, int level) {

    }

    @Override
    public void updateRemoteState(boolean bon) {

    }

    @Override
    public void updateRearLock(boolean lock) {

    }

    @Override
    public void updateMaxFront(boolean bon) {

    }

    @Override
    @OnClick(R.id.air_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.air_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_vol_down)
    public void volDown(View v) {
        // Volume buttons write module 4, item 0 with -2 for down or -1 for up, not a level.
        // Nothing is sent while mTools is null.
        if (mTools != null)
            mTools.sendInt(4, 0, -2);
    }

    @OnClick(R.id.air_vol_up)
    public void volUp(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -1);
    }

    /**
     * Every control override from here through setFanMode is empty, so on this screen commands
     * leave only through the click handlers and sendCmd.
     */
    @Override
    public void power(boolean bon) {

    }

    @Override
    public void sync(boolean bon) {

    }

    @Override
    public void remoteStartAir(boolean bon) {

    }

    @Override
    public void acMax(boolean bon) {

    }

    @Override
    public void auto(boolean bon) {

    }

    @Override
    public void swithAc(int flag) {

    }

    @Override
    public void setAirCycle(int vol) {

    }

    @Override
    public void enableFanMode(int area, int flag) {

    }

    @Override
    public void setFanMode(int vol, int level) {

    }

    @OnClick(R.id.s7870_vol_up)
    public void airVolUp(View v) {

    }

    @OnClick(R.id.s7870_vol_down)
    public void airVolDown(View v) {

    }

    @Override
    public void setAirVolume(boolean bauto, int area, int vol) {

    }

    @Override
    public void setAirQualitySensor(int a, int b) {

    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends command 11, the same number as the AC status report handled in addAction. The
        // click itself changes no view: updateAc runs only from that handler.
        sendCmd(11);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(12);
    }

    @OnClick(R.id.air_temp1)
    public void leftTempUp(View v) {
        // The last argument is 1 for up and 0 for down, as setAreaTemperature expects.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_temp_minus_left)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_temp2)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_temp_minus_right)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean bauto, int area, int up) {
        // Area 2 maps to commands 1 (up) and 2 (down), and area 3 maps to 3 and 4. Any other area
        // or up value sends nothing.
        if (2 == area) {
            if (up == 1)
                sendCmd(1);
            else if (up == 0)
                sendCmd(2);
        } else if (3 == area) {
            if (up == 1)
                sendCmd(3);
            else if (up == 0)
                sendCmd(4);
        }
    }

    @Override
    public void setSeatHeating(boolean bauto, int area, int level) {

    }

    @Override
    public void setSeatVentilation(boolean bauto, int area, boolean bon) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // setDefogging ignores bon, so each tap sends the same command whatever the current state.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean bauto, int area, boolean bon) {
        if (area == 1) {
            sendCmd(7);
        } else if (area == 4) {
            sendCmd(8);
        }
    }

    @Override
    public int headerLayoutId() {
        // The new-platform check comes first, so the manufacturer id and the UI id 198 are
        // consulted only off that platform. On it, only UI id 233 changes the layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 233)
                return R.layout.car_air_header_lz_gm_screen;
            return R.layout.car_air_header_dj_ats_7870;
        }
        if (CustomerId == 86)
            return R.layout.car_air_header_dj_ats_ksd;
        if (UIId == 198)
            return R.layout.car_air_header_dj_ats_kjd;
        return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // The content layout is fixed and does not depend on any property.
        return R.layout.car_0429_air_content_dj_12crown;
    }

    /**
     * These are the last unit and temperatures reported. They start at 0, so a side with no report
     * yet shows "0.0℃" once a unit report arrives.
     */
    int unit = 0;
    int templeft = 0;
    int tempright = 0;

    @Override
    public void addAction() {
        // module 7: air conditioner, module 4: audio
        mCar.addAction(7, 11, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateAc(value[0]);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 12, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Raw 0 becomes 2 and any other raw value becomes 1, so a raw 1 or 2 both show
                    // inner circulation.
                    updateCycle(value[0] == 0 ? 2 : 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 65, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Reports reach only area 1 here. No handler passes area 4, so these reports
                    // never set the rear defog view.
                    updateDefrost(false, 1, value[0] == 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 37, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // A unit change redraws both sides from the cached temperatures, so neither
                    // side waits for its next temperature report.
                    unit = value[0];
                    updateTemp(false, 2, templeft, unit);
                    updateTemp(false, 3, tempright, unit);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 27, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // The cached value lets a later unit report redraw this side.
                    templeft = value[0];
                    updateTemp(false, 2, templeft, unit);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 28, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    tempright = value[0];
                    updateTemp(false, 3, tempright, unit);
                }
                super.action(value);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... value) {
                super.action(value);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs from the report, so a bar already at that
                // value is left untouched.
                if (mVolBar != null && value[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(value[0]);
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && value[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(value[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);

                if (mVol1 != null) {
                    // The number is shown as plain text in both roots, with no unit or formatting.
                    mVol1.setText("" + value[0]);
                }

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                if (mVol2 != null) {
                    mVol2.setText("" + value[0]);
                }
            }
        });

        // Mute report. Utils.bMute is set before the view check, so CarPx3 sees the new state for
        // volume reports even when no volume bar is shown.
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... value) {
                super.action(value);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);

                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                Utils.bMute = (value[0] == 1);

                // The animation runs only if at least one seek bar exists. When neither does, the
                // text views are not changed even though a mute state was reported.
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(value, 0)) {
                    // Animate the volume display towards 0 on mute, back to the current volume on unmute
                    int start = 0;
                    if (Utils.bMute) {
                        start = mCar.mCurrVol;
                    } else {
                        start = 0;
                    }

                    int end = 0;

                    if (Utils.bMute) {
                        end = 0;
                    } else {
                        end = mCar.mCurrVol;
                    }
                    if (start != end) {
                        int interval = 250;
                        // Example: with mCurrVol 10, mute animates 10 to 0, and since the
                        // difference is 10 > 2 it lasts 500 ms. With mCurrVol 2 it lasts 250 ms.
                        // With mCurrVol 0, start equals end, nothing runs and the views keep their
                        // values.
                        if (Math.abs(start - end) > 2) {
                            interval = 500;
                        }
                        ValueAnimator anim = ValueAnimator.ofInt(start, end);
                        final int duration = interval;
                        anim.setDuration(duration);
                        // Each frame writes the same animated value to whichever of the four views
                        // exist, so the bars and numbers stay in step.
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null) {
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
        });

        mCar.addAction(7, 21, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Fan level reports are always passed as area 0, the only area updateWindLevel
                    // handles.
                    updateWindLevel(false, 0, value[0]);
                }
                super.action(value);
            }
        });
    }

    // Simulates a key press: sends the command as pressed, then as released
    protected void sendCmd(int cmd) {
        // Every button press goes out as two writes to module 7, register 2: the command with 1
        // (pressed), then the same command with 0 (released). The release is posted to mHandler
        // 200 ms later, so the UI thread that runs the click handlers is not stalled.
        mTools.sendInt(7, 2, cmd, 1);
        // The runnable captures cmd, so the release always matches the press even if another
        // command is sent within the 200 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, 2, cmd, 0);
            }
        }, 200);
    }

    @Override
    public void setupAirHeaderView(View view) {
        // In the header, header_open sends the broadcast named here. In the content view the same
        // id closes the dashboard instead.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
            }
        });
        // The header's volume bar is wired before the base class setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {
        // The content view's header_open gets the close image, so the one id shows different icons
        // in the two roots.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // These use module 7 and module 4, item 2, the same numbers the addAction handlers listen
        // on for climate and volume.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    /**
     * Takes any number of roots and skips a null array. Each root holding a VelocitySeekBar gets
     * its own listener.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View root : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int velocity) {
                            // The velocity is written as is to module 4, item 0, the same target
                            // the volume buttons use with -1 and -2.
                            mTools.sendInt(4, 0, velocity);
                        }
                    });
                }
            }
        }
    }
}
