/*
 * Adapts the shared Air console to one vehicle by registering handlers on mCar for incoming status
 * codes in groups 7 and 4, turning each one into view updates on both the header and content
 * layouts. Button clicks go the other way, as outgoing key codes. Temperatures and their unit
 * arrive as separate codes, so the last left value, right value and unit are cached in fields and
 * redrawn whenever any of them changes. Most outgoing actions go through sendCmd, which sends a
 * press and then a release 200 ms later on mHandler; volume bar moves and the content volume
 * buttons call mTools directly.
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

public class Car_0354_TD_Sanlin_Air extends Air {

    /**
     * Last unit code from action (7, 37); updateTemp treats 1 as Fahrenheit and any other value as
     * Celsius, so temperatures show in Celsius until a unit arrives.
     */
    int tempunit = 0;
    /**
     * Last raw left and right temperatures, kept so a unit change alone can redraw both sides;
     * both start at 0, which renders as "0.0℃".
     */
    int templeft = 0;
    int tempright = 0;

    public Car_0354_TD_Sanlin_Air(Context context, Car car) {
        super(context, car);

    }

    @Override
    public void updatePower(boolean power) {
        // Always sets the background; the text is set only when the layout uses a Button for this
        // id, and other view types keep just the background.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        View power_btn = Utils.findViewById(mAirContentView, R.id.air_power);
        if (power_btn != null && power_btn instanceof android.widget.Button) {
            int textId = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) power_btn).setText(textId);

        }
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
    public void updateRemoteState(boolean work) {
    }

    @Override
    public void updateAc(int ac) {
        // Any ac value above zero counts as on, and the ac button and ac status view in both the
        // content and header layouts are selected together; each lookup is null-checked, so a
        // layout without one of these ids is skipped.
        View ac_btn = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (ac_btn != null) {
            ac_btn.setSelected(ac > 0);
        }
        View ac_off = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (ac_off != null)
            ac_off.setSelected(ac > 0);
        View ac_off_header = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (ac_off_header != null)
            ac_off_header.setSelected(ac > 0);
        View ac_title = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (ac_title != null)
            ac_title.setSelected(ac > 0);
    }

    @Override
    public void updateCycle(int cycle) {
        boolean bopen = false;
        // Only cycle 1 selects the cycle buttons; any other value clears them, including the 2
        // that action (7, 12) passes when its raw value is 0.
        switch (cycle) {
            case 1:
                bopen = true;
                break;
        }

        View air_cycle_btn = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (air_cycle_btn != null) {
            air_cycle_btn.setSelected(bopen);
        }
        View air_cycle_header_btn = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (air_cycle_header_btn != null) {
            air_cycle_header_btn.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int val, int level) {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int windLevel) {
        // Only area 0 is handled and other areas change nothing; one fan level feeds the text, the
        // content AirVolumeBar, the header image level and the power state. Example: windLevel 3
        // shows "3", sets bar and image level 3 and shows power on; windLevel 0 shows power off.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, windLevel + "",
                    mAirHeaderView, mAirContentView);
            AirVolumeBar air_vol = (AirVolumeBar) Utils
                    .findViewById(mAirContentView, R.id.air_vol);
            if (air_vol != null) {
                air_vol.setVolume(windLevel);
            }
            ImageView view = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (view != null) {
                view.setImageLevel(windLevel);
            }
            updatePower(windLevel == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int onoff, int level) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int value) {

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean open) {
        int viewid = -1;
        // Area 1 is front and area 4 is rear, the same numbering setDefogging and
        // frontDefog/rearDefog use.
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View frontdefog_btn = Utils.findViewById(mAirContentView, viewid);
        if (frontdefog_btn != null) {
            frontdefog_btn.setSelected(open);
        }
        View frontdefog_header_btn = Utils
                .findViewById(mAirHeaderView, viewid);
        if (frontdefog_header_btn != null) {
            frontdefog_header_btn.setSelected(open);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View btn) {
        super.home(btn);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View btn) {
        super.back(btn);
    }

    /**
     * Sends -2 on channel (4, 0), the same channel setupVolBar uses to send the absolute bar
     * position; volUp sends -1 there instead.
     */
    @OnClick(R.id.air_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }


    @Override
    public void power(boolean auto) {
    }

    @Override
    public void remoteStartAir(boolean auto) {
    }

    @Override
    public void swithAc(int value) {

    }

    @Override
    public void setAirCycle(int cycle) {
    }

    @Override
    public void enableFanMode(int value, int mode) {
    }

    @Override
    public void setFanMode(int value, int mode) {
    }

    /**
     * Header volume buttons go through sendCmd as key codes 10 and 9, unlike the content buttons
     * above, which send straight through mTools.
     */
    @OnClick(R.id.air_vol_up_header)
    public void airVolUp(View v) {
        sendCmd(10);
    }

    @OnClick(R.id.air_vol_down_header)
    public void airVolDown(View v) {
        sendCmd(9);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int value) {
    }

    @Override
    public void setAirQualitySensor(int auto, int value) {
    }

    @OnClick(R.id.air_ac_header)
    public void ac(View v) {
        sendCmd(23);
    }

    @OnClick(R.id.air_cycle_header)
    public void cycle(View v) {
        sendCmd(25);
    }

    /**
     * Left buttons use area 2 and right buttons area 3, with value 1 for up and 0 for down;
     * setAreaTemperature turns each pair into a key code.
     */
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
    public void setAreaTemperature(boolean auto, int area, int value) {
        // Maps left up to 3, left down to 2, right up to 5 and right down to 4; any other area or
        // value sends nothing, and auto is ignored.
        if (2 == area) {
            if (value == 1) {
                sendCmd(3);
            } else if (value == 0) {
                sendCmd(2);
            }
        } else if (3 == area) {
            if (value == 1) {
                sendCmd(5);
            } else if (value == 0) {
                sendCmd(4);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int value) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean open) {
    }

    /**
     * Both defog buttons pass open true, but setDefogging ignores open and sends one key code per
     * area; the shown state comes back through the handler on action (7, 65).
     */
    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean open) {
        if (area == 1) {
            sendCmd(19);
        } else if (area == 4) {
            sendCmd(20);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties are read on every call and fall back to 0 when absent. On the new
        // platform only the UI id decides the layout; otherwise the customer id is checked first,
        // then the UI id, and anything else gets the default header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
                (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
                        (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Each group 7 handler reads args[0] only after JTools.check(args, 0) passes, then calls
        // super.action with the same args.
        mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    updateAc(args[0]);
                }
                super.action(args);
            }
        });
        mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    // Raw 0 becomes cycle 2 and any other value becomes 1, so updateCycle selects
                    // the cycle buttons for any nonzero raw value.
                    updateCycle(args[0] == 0 ? 2 : 1);
                }
                super.action(args);
            }
        });
        mCar.addAction(7, 65, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    // Only a raw value of exactly 1 marks the front defrost as open.
                    updateDefrost(false, 1, args[0] == 1 ? true : false);
                }
                super.action(args);
            }
        });
        mCar.addAction(7, 37, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    // A unit change redraws both sides from the cached temperatures, so the
                    // display switches unit without waiting for new temperature codes.
                    tempunit = args[0];
                    updateTemp(false, 2, templeft, tempunit);
                    updateTemp(false, 3, tempright, tempunit);
                }
                super.action(args);
            }
        });
        mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    // The raw value is cached before drawing so a later unit change can redraw it;
                    // handler (7, 28) does the same for the right side.
                    templeft = args[0];
                    updateTemp(false, 2, args[0], tempunit);
                }
                super.action(args);
            }
        });
        mCar.addAction(7, 28, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    tempright = args[0];
                    updateTemp(false, 3, args[0], tempunit);
                }
                super.action(args);
            }
        });

        // Mirrors the reported volume to the seek bars and number labels in both layouts;
        // setProgress is skipped when the bar already shows that value.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... args) {
                super.action(args);
                SeekBar mVolBar;
                mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && args[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(args[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && args[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(args[0]);
                }
                TextView mVol;
                mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + args[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + args[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... args) {
                super.action(args);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Stores the mute flag in the shared Utils.bMute, where only raw 1 means muted,
                // before any view is looked up.
                Utils.bMute = args[0] == 1 ? true : false;
                // The animation runs only when at least one seek bar is present; if only the
                // number labels exist, nothing is animated.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(args, 0) == true) {
                        // Animate the volume display between the current volume and zero
                        final int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {

                            int duration = 250;
                            int delta = Math.abs(start - end);
                            if (delta > 2)
                                duration = 500;
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // On each frame the listener writes the same animated value to
                                    // every view that was found, using the final references
                                    // captured above.
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText(""
                                                + (Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText(""
                                                + (Integer) animation
                                                .getAnimatedValue());
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });
        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... args) {
                if (JTools.check(args, 0) == true) {
                    // Fan level arrives as area 0, the only area updateWindLevel acts on, which
                    // also drives the power display.
                    updateWindLevel(false, 0, args[0]);
                }
                super.action(args);
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int area, int value, int format) {
        // Area 3 selects the right label, and any other area falls back to the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = "00";
        // The sentinels -2, -3 and -1 are checked before the unit, so they print as LO, HI or NO
        // in either unit.
        if (value == -2)
            tempStr = "LO";
        else if (value == -3)
            tempStr = "HI";
        else if (value == -1)
            tempStr = "NO";
        else if (format == 1) {
            // Values are in tenths of a degree. Fahrenheit uses integer division, so 725 becomes
            // "72℉" and the tenth is dropped, while Celsius keeps it: 225 becomes "22.5℃".
            tempStr = (value / 10) + "℉";
        } else {
            tempStr = (float) (value / 10f) + "℃";
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);

    }

    @Override
    public void acMax(boolean auto) {
    }

    @Override
    public void sync(boolean auto) {
    }

    @Override
    public void auto(boolean auto) {
    }

    // Sends a key press followed by its release
    protected void sendCmd(int btn) {
        // Sends a press (last argument 1) and then a release (0) for the same code 200 ms later on
        // mHandler, so each rapid click queues its own release.
        mTools.sendInt(7, 3, btn, 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, 3, btn, 0);
            }
        }, 200);
    }

    @Override
    public void setupAirHeaderView(View view) {
        // The header's open button opens the dashboard, and setupVolBar wires the header bar
        // before the base setup runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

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
        // The content layout reuses the header_open id but shows a close icon, and its click
        // closes the dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // After wiring, asks mCar to refresh group 7 and code (4, 2), so the handlers registered
        // in addAction can fill the new views with the current state.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    /**
     * A null roots array and any root without a car_vol_seekbar are skipped. Each bar sends its
     * absolute progress on channel (4, 0), the same channel volUp and volDown use for their
     * negative codes.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                        view, R.id.car_vol_seekbar);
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
    public void updateMaxFront(boolean acMax) {
    }

    @Override
    public void updateRearLock(boolean work) {
    }

}
