/*
 * Adapts the generic air-conditioning console to one vehicle. Click handlers on the header and
 * content layouts turn presses into integer commands sent through mTools: air commands go out on
 * channel 7 via sendCmd, and volume goes out on channel 4. Status flows the other way through
 * handlers registered in addAction. The group 7 handlers call update methods that redraw matching
 * views in both mAirHeaderView and mAirContentView, while the group 4 handlers drive the volume
 * bars and labels. setAirContentView wires the views before requesting fresh state, so incoming
 * reports find their listeners and targets in place.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class Car_0452_KYC_Sanlin_All extends Air {
    // Temperature step commands sent to the air module
    int C_TEMP_LEFT_UP = 9;
    /**
     * Together with the field above, these four values are the only temperature codes
     * setAreaTemperature sends; area 2 maps to the left pair and area 3 to the right pair.
     */
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;

    public Car_0452_KYC_Sanlin_All(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // Changes the power button drawable in the content view only, and its label too when the
        // view is a Button; the header view is not touched.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    /**
     * These overrides are empty, so sync, auto, AC max and remote-state updates change nothing on
     * screen for this car.
     */
    @Override
    public void updateSync(boolean on) {
    }


    @Override
    public void updateAuto(boolean on) {
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        // Any positive value counts as on, and zero or negative clears the selection. The AC
        // button and the status indicator are set in both views, skipping any that the current
        // layout lacks.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (null != v) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (null != v) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (null != v) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (null != v) {
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only cycle value 1 selects the cycle button. Every other value clears it, including the
        // 2 that the report handler passes for a raw 0.
        boolean bopen = false;
        switch (cycle) {
            case 1: {
                bopen = true;
            }
            break;
            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (null != v) {
            v.setSelected(bopen);
        }

        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (null != vh) {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is drawn and other areas are ignored. One level feeds the text label in both
        // views, the content volume bar and the header image level: a report of 5 shows "5", sets
        // the bar to 5 and picks image level 5.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v  = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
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
        // Area 1 selects the front defog button and area 4 the rear one, matching the areas that
        // frontDefog and rearDefog pass to setDefogging.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (null != v) {
            v.setSelected(on);
        }

        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (null != vh) {
            vh.setSelected(on);
        }
    }

    @Override
    @OnClick(R.id.home)
    public void home(View v) {
        // Carries the click binding for the home button and defers to the base behaviour; back
        // below works the same way.
        super.home(v);
    }

    @Override
    @OnClick(R.id.back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View v) {

        // Volume steps go out on channel 4 rather than the air channel 7 used by sendCmd. The down
        // button sends -2 and the up button sends -1.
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
     * The setters from here to setAirQualitySensor are empty, so the fan mode and air volume
     * buttons bound among them do nothing when pressed.
     */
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

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v) {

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
        // Sends one fixed code with no current state attached. The displayed state changes only
        // when the report registered under 7 and 11 in addAction calls updateAc.
        sendCmd(16);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(35);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Direction 1 means up and 0 means down, as decoded in setAreaTemperature; auto is passed
        // as false and is not read there.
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
        // An area other than 2 or 3, or a direction other than 0 or 1, sends nothing. For example,
        // area 3 with arg 0 sends C_TEMP_RIGHT_DOWN, which is 12, on channel 7.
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

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Passes true whatever the current state, and setDefogging ignores that flag, so each
        // press sends the same code. The button's selected state follows the defrost report
        // instead.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Area 1 sends code 38 and area 4 sends code 4, both through sendCmd; the auto and on
        // arguments are not read.
        if (area == 1) {
            sendCmd(38);
        } else if (area == 4) {
            sendCmd(4);
        }
    }

    @Override
    public int headerLayoutId() {
        // Picks the header layout from two system properties, each read as 0 when unset. On the
        // new platform, UI id 233 picks the lz_gm_screen layout and anything else the 7870 layout.
        // Otherwise customer id 86 wins first, then UI id 198, then the default dj_ats layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
       return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {

        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Registers handlers keyed by a group number and a subgroup number. Each group 7 handler
        // calls its update only when JTools.check passes for index 0, then passes the same
        // parameters to the base Action.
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

                    // The report uses 0 and nonzero, while updateCycle selects only for 1. So 0
                    // becomes 2, which clears the button, and any other value becomes 1, which
                    // selects it.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(7, 15, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only front defrost is reported here. No handler in this class feeds area 4,
                    // so no report sets the rear defog button's selected state.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(7, 27, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Subgroups 27 and 28 carry the left and right temperature as raw values,
                    // passed with format 0 so updateTemp shows the Celsius sign.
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

        mCar.addAction(7, 21, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // This handler passes area 0, the only area updateWindLevel draws.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

        // Volume level: sync the volume bars and labels
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                // Base handling runs first here, unlike in the air handlers. Each seek bar is set
                // only when its progress differs from the report, while both labels are rewritten
                // on every report.
                super.action(params);
                android.widget.SeekBar mVolBar = (android.widget.SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null)
                    if (params[0] != mVolBar.getProgress()) {

                        mVolBar.setProgress(params[0]);

                    }

                android.widget.SeekBar mVol1 = (android.widget.SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVol1 != null)
                    if (params[0] != mVol1.getProgress()) {
                        mVol1.setProgress(params[0]);

                    }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null)
                    mVol.setText(params[0] + "");

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null)
                    mVol2.setText(params[0] + "");

            }
        });

        // Mute state: animate the volume display between zero and the current volume
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);

                android.widget.SeekBar mVolBar = (android.widget.SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                android.widget.SeekBar mVol1 = (android.widget.SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the view checks. CarPx3 therefore sees it for
                // volume reports even when neither seek bar exists.
                Utils.bMute = (params[0] == 1);
                if ((mVolBar != null)||(mVol1 != null))
                    if (JTools.check(params, 0)) {

                        // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 up to
                        // mCar.mCurrVol. Nothing animates when both ends match, as when unmuting
                        // at volume 0. A gap above 2 raises the duration from 250 to 500 ms:
                        // muting from volume 12 takes 500 ms, and muting from volume 2 takes 250
                        // ms.
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int i1 = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != i1) {
                            int duration = 250;
                            if (Math.abs(start - i1) > 2) {
                                duration = 500;
                            }
                            // Each frame writes the same animated value into whichever of the two
                            // seek bars and two labels exist, so the header and content displays
                            // move together.
                            ValueAnimator animator = ValueAnimator.ofInt(start, i1);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar != null)
                                        mVolBar.setProgress((Integer) animation.getAnimatedValue());
                                    if (mVol1 != null)
                                        mVol1.setProgress((Integer) animation.getAnimatedValue());

                                    if (mVol != null)
                                        mVol.setText((Integer) animation.getAnimatedValue() + "");
                                    if (mVol2 != null)
                                        mVol2.setText((Integer) animation.getAnimatedValue() + "");

                                }
                            });
                            animator.start();
                        }

                    }

            }
        });

    }


    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Any area other than 3 draws into the left temperature view. Values -2, -3 and -1 show
        // LOW, HIGH and NONE. Any other value is counted in half degrees, so a raw 45 shows 22.5
        // with the Celsius sign, or with the Fahrenheit sign when format is 1.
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
            tempStr = arg / 2.0f + (format == 1 ? "\u2109" : "\u2103");
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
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

    /**
     * Every air button press funnels through here onto channel 7 with 0 as the middle argument;
     * presses are dropped while mTools is null.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header layout must contain R.id.header_open, because its listener is attached
        // without a null check. Here the button opens the dashboard, while the same id in the
        // content view closes it. The volume bar is wired before the base setup runs.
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
        // Swaps the open icon for the close icon in the content view, since this view's button
        // closes the dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Requests fresh state for air group 7 and for the group 4, subgroup 2 volume report only
        // after the listeners and volume bar are wired, so the addAction handlers can fill in
        // current values.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Accepts any number of roots and skips those without a car_vol_seekbar. Each bar sends its
     * progress unchanged on channel 4, the same channel as the volume step buttons, so dragging to
     * 15 sends 15.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {

            for (View view : roots) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
                        R.id.car_vol_seekbar);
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

    /**
     * Front max and rear lock updates are accepted but change nothing on screen.
     */
    @Override
    public void updateMaxFront(boolean on) {
    }
    @Override
    public void updateRearLock(boolean on) {
    }


}
