/*
 * Drives a climate and car-volume panel built from two inflated layouts, mAirHeaderView and
 * mAirContentView, which are kept in step by looking up the same view ids in both and
 * null-checking most lookups, since either layout may lack an id. User clicks become command
 * pulses through sendCmd, or volume values on the 4,0 channel, sent with mTools. Reports
 * registered in addAction on mCar feed the update methods, which redraw both layouts.
 * setAirContentView asks mCar to refresh groups 7 and 4,2 so those handlers fill the screen. The
 * mute handler also writes the shared flag Utils.bMute. Many overrides are empty, so those
 * features have no effect on this panel.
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

public class Car_0452_LZ_Maserati extends Air {

    public Car_0452_LZ_Maserati(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean power) {
        // The power button gets an on or off background, and its label changes too when the view
        // is a Button; updateWindLevel is the only caller here, deriving power from whether the
        // fan level is zero.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int id = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(id);
        }
    }

    @Override
    public void updateRemoteState(boolean play) {


    }


    @Override
    public void updateSync(boolean sync) {
        Utils.setViewSelected(R.id.air_sync, sync, mAirContentView);
    }

    @Override
    public void updateAuto(boolean auto) {
        Utils.setViewSelected(R.id.air_auto, auto, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean acMax) {

    }

    @Override
    public void updateAc(int state) {
        // Any positive state counts as AC on. The same selected flag goes to both the air_ac
        // button and the ac_status indicator in each layout, so state 2 shows the same as state 1.
        View view;
        view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(state > 0);
        }

        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(state > 0);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(state > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(state > 0);
        }
    }

    @Override
    public void updateCycle(int state) {
        // Only state 1 selects the cycle views; every other value, including the 2 that the 7,12
        // handler sends for a zero report, clears them.
        boolean out = false;
        switch (state) {
            case 1:
                out = true;
                break;
        }
        View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(out);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(out);
        }
    }

    @Override
    public void updateModeBlow(int mode, int index) {

    }

    @Override
    public void updateWindLevel(boolean bOpen, int area, int level) {
        // Only area 0 is drawn; other areas are ignored. The level feeds the numeric text, the
        // AirVolumeBar and the header ImageView's drawable level, so the value must suit all
        // three. For example, a level of 0 shows "0", an empty bar and power off.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }
            ImageView view = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (view != null) {
                view.setImageLevel(level);
            }
            updatePower(level == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int value, int index) {

    }

    @Override
    public void updateSeatHeat(boolean bOpen, int level, int area) {

    }

    @Override
    public void updateDefrost(boolean frontOrRear, int value, boolean on) {
        // Only values 1 (front) and 4 (rear) map to a view, matching what frontDefog and rearDefog
        // send. Any other value leaves id at -1 for both lookups.
        int id = -1;

        if (value == 1) {
            id = R.id.air_front_defog;
        } else if (value == 4) {
            id = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, id);
        if (view != null) {
            view.setSelected(on);
        }
        view = Utils.findViewById(mAirHeaderView, id);
        if (view != null) {
            view.setSelected(on);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View view) {
        super.back(view);
    }

    @OnClick(R.id.car_vol_down)
    public void volDown(View view) {
        // Sends on the same 4,0 channel that setupVolBar uses for absolute seek-bar progress; here
        // the fixed values -2 (down) and -1 (up) are sent instead of a progress value.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean open) {


    }

    @Override
    public void remoteStartAir(boolean isSelected) {

    }

    @Override
    public void swithAc(int value) {

    }

    @Override
    public void setAirCycle(int value) {

    }

    @Override
    public void acMax(boolean open) {

    }

    @Override
    public void enableFanMode(int value, int index) {

    }

    @Override
    public void setFanMode(int index, int value) {

    }

    @Override
    public void sync(boolean open) {
    }

    @Override
    public void auto(boolean open) {
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(final View v) {

    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(final View v) {


    }

    @Override
    public void setAirVolume(boolean isAuto, int airTemp, int value) {

    }

    @Override
    public void setAirQualitySensor(int airTemp, int value) {

    }

    @OnClick(R.id.air_ac)
    public void ac(final View v) {

        // Each climate button sends one fixed code through sendCmd. No state is toggled locally,
        // and the selected look only changes when the 7,11 report comes back.
        sendCmd(10);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(final View v) {

        sendCmd(11);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View view) {
        // Areas 2 and 3 are the left and right zones, and value 1 or 0 means up or down;
        // setAreaTemperature turns each pair into one command code.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View view) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View view) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View view) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean isAuto, int area, int value) {

        // The four combinations map to codes 1 to 4. An unknown area, or a value other than 0 or
        // 1, sends nothing.
        if (2 == area) {
            if (value == 1) {
                sendCmd(1);
            } else if (value == 0) {
                sendCmd(2);
            }
        } else if (3 == area) {
            if (value == 1) {
                sendCmd(3);
            } else if (value == 0) {
                sendCmd(4);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean isAuto, int area, int value) {

    }

    @Override
    public void setSeatVentilation(boolean isAuto, int area, boolean open) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {

        // The true flag passed here is not read by setDefogging; only the area picks the code, so
        // every click toggles on the car side through code 13 or 14.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {

        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean isFrontDefog, int area, boolean open) {

        // Areas 1 and 4 send codes 13 and 14; any other area sends nothing.
        if (area == 1) {
            sendCmd(13);
        } else if (area == 4) {
            sendCmd(14);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset, which leads to the plain dj_ats header on the
        // old platform.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform, UI id 233 picks the gm_screen header and anything else picks 7870.
        // On the old platform, customer 86 wins over UI id 198, and only then does 198 pick kjd.
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                : R.layout.car_air_header_dj_ats);
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Each 7,x handler checks that index 0 exists before reading it, redraws first and calls
        // super.action afterwards.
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
                    // A report of 0 becomes state 2 and any other value becomes 1, so the cycle
                    // views are selected for every non-zero report.
                    updateCycle(value[0] == 0 ? 2 : 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 15, new Car.Action() {
            @Override
            public void action(int... value) {

                if (JTools.check(value, 0)) {
                    // Only front defrost is reported here (value 1); a report of exactly 1 turns
                    // it on, and anything else turns it off.
                    updateDefrost(false, 1, value[0] == 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... value) {

                if (JTools.check(value, 0)) {
                    // Reports 27 and 28 feed the left (area 2) and right (area 3) temperature
                    // text, using the raw value whose special codes and half-degree units
                    // updateTemp decodes.
                    updateTemp(false, 2, value[0], 0);
                }
                super.action(value);
            }
        });
        mCar.addAction(7, 28, new Car.Action() {
            @Override
            public void action(int... value) {

                if (JTools.check(value, 0)) {
                    updateTemp(false, 3, value[0], 0);
                }
                super.action(value);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... paramVarArgs) {
                // Unlike the 7,x handlers, this one calls super first and reads index 0 without a
                // check. Each seek bar is only moved when its progress differs, while both text
                // views are always rewritten.
                super.action(paramVarArgs);


                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && paramVarArgs[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(paramVarArgs[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && paramVarArgs[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(paramVarArgs[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + paramVarArgs[0]);
                }

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + paramVarArgs[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... paramVarArgs) {
                super.action(paramVarArgs);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);


                Log.i("air", "U_MUTE ");
                // The mute flag is set before start and end are worked out, and CarPx3 reads it
                // too for 4,2 reports.
                Utils.bMute = (paramVarArgs[0] == 1);
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(paramVarArgs, 0)) {
                    // animate the volume bars between the current volume and 0 on mute/unmute
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(
                                new int[]{start, end});
                        animator.setDuration(duration);
                        animator
                                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(
                                            ValueAnimator paramAnonymousValueAnimator) {
                                        // Every frame writes the same animated value to whichever
                                        // of the two bars and two labels exist, so header and
                                        // content stay identical during the animation.
                                        if (mVolBar1 != null) {
                                            mVolBar1.setProgress(((Integer) paramAnonymousValueAnimator
                                                    .getAnimatedValue()).intValue());
                                        }
                                        if (mVolBar2 != null) {
                                            mVolBar2.setProgress(((Integer) paramAnonymousValueAnimator
                                                    .getAnimatedValue()).intValue());
                                        }

                                        if (mVol1 != null) {
                                            mVol1.setText("" + (Integer) paramAnonymousValueAnimator.getAnimatedValue());
                                        }
                                        if (mVol2 != null) {
                                            mVol2.setText("" + (Integer) paramAnonymousValueAnimator.getAnimatedValue());
                                        }
                                    }
                                });
                        animator.start();
                    }
                }
            }
        });
        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Fan level reports always use area 0, the only area updateWindLevel draws,
                    // and through it they also set the power look.
                    updateWindLevel(false, 0, value[0]);
                }
                super.action(value);
            }
        });
    }

    @Override
    public void updateTemp(boolean bOpen, int area, int temp, int type) {
        String res = "";

        // Any area other than 3 writes to the left temperature view.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);

        // The special codes -2, -3 and -1 show fixed words before the unit setting is checked.
        if (temp == -2) {
            res = "LOW";
        } else if (temp == -3) {
            res = "HIGH";
        } else if (temp == -1) {
            res = "NONE";
        } else if (TempUnit == 1) {
            int temp2 = temp * 9 / 10 + 32;
            res = temp2 + "\u2109";
        } else {
            res = (float) temp / 2 + "\u2103";
        }
        Utils.setTextViewSrc(viewid, res, new View[]{mAirHeaderView,
                mAirContentView});
    }

    protected void sendCmd(final int cmdMain) {
        if (mTools != null) {
            // Works as a press then release: the code is sent at once, and a 0 on the same 7,1,14
            // path follows 200 ms later. Each call schedules its own release, so two quick clicks
            // send two zeros.
            mTools.sendInt(7, 1, 14, cmdMain);
            // release the key after a short delay
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 1, 14, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View view) {

        // The listener goes on the header_open found in mAirHeaderView, not in the view passed in,
        // and its result is used without a null check, so the header layout must contain that id.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();

            }
        });
        setupVolBar(mAirHeaderView);

        // super.setupAirHeaderView runs after the listener and seek bar are wired.
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {
        // In the content layout the same header_open id shows the close icon and closes the
        // dashboard, mirroring the header layout, which opens it.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // Asks for the current group 7 state and the 4,2 volume so the handlers registered in
        // addAction fill the freshly set-up views; this runs before super.setAirContentView.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    void setupVolBar(View... parent) {
        if (parent != null) {
            SeekBar mVolBar = null;
            for (View dialog : parent) {
                // The cast means any car_vol_seekbar in these layouts must be a VelocitySeekBar.
                // Parents without one are skipped, and each bar found gets its own listener.
                mVolBar = (VelocitySeekBar) Utils.findViewById(dialog, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    ((VelocitySeekBar) mVolBar).setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // Each change sends the raw progress as an absolute value on 4,0,
                            // unlike the negative step values that volDown and volUp send.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void updateMaxFront(boolean arg0) {

    }

    @Override
    public void updateRearLock(boolean arg0) {

    }
}
