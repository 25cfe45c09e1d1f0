/*
 * Drives a climate and console panel for one CAN bus profile. It registers handlers on the Car for
 * module 7 and module 4 reports and turns clicks and touches into mTools.sendInt commands.
 * Incoming reports update header and content views: the auto button, defrost buttons, fan level,
 * temperatures, the air-mode layout pair and volume or mute. Most Air setters are empty here, so
 * the panel mainly displays reports and forwards press and release events. showAirmode and
 * show360mode are shared by the click handlers and the 0x86 report, which together decide whether
 * layout_view1 or layout_view2 is visible.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemProperties;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnTouch;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0448_6606_Benz_24Vito_UI extends Air {

    /**
     * Module 7 report id handled in addAction; its params[0] chooses which header layout is shown
     * and is stored in showAirmode.
     */
    public static final int U_SHOW_AIRMODE = 0x86;

    int cyclestate = 0, cycle_auto = 0;
    /**
     * showAirmode 0 goes with layout_view1 visible and 1 with layout_view2 visible; show360mode is
     * set only by Car360View's default branch, and while it is not 0, incoming 0x86 reports leave
     * the layouts alone.
     */
    int showAirmode = 0, show360mode = 0;

    public void updatePower(boolean bOn) {
    }

    public void updateSync(boolean bSync) {
    }

    public void updateAuto(boolean bAuto) {
        // Fed by the 0x0d report; only the header's btn_plus1 is marked, and a missing view is
        // skipped.
        View v = Utils.findViewById(mAirHeaderView, R.id.btn_plus1);
        if (v != null) {
            v.setSelected(bAuto);
        }
    }

    public void updateAcMax(boolean bMaxAc) {
    }

    @Override
    public void updateRemoteState(boolean bRemote) {

    }

    @Override
    public void updateAc(int value) {
    }

    @Override
    public void updateCycle(int cycle) {
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        // Drawable levels above 8 are clamped, so mode 11 becomes level 8, while values at or
        // below 8, negatives included, pass through unchanged.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.pa_jeep_air_mode);
        if (mode > 8) {
            mode = 8;
        }
        if (v != null) {
            v.getDrawable().setLevel(mode);
        }
    }

    public void updateWindLevel(boolean bAuto, int area, int arg) {
        // Only area 0 is shown, and the value goes to wind_vol in both header and content, so arg
        // 5 displays "5".
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
                    mAirContentView);
        }

    }

    public void updateQualitySensor(int position, int sensitivity) {

    }

    public void updateSeatHeat(boolean bAuto, int area, int level) {
    }

    public void updateSeatCold(int area, int level) {
    }

    public void updateDefrost(boolean bAuto, int area, boolean bOn) {
        // Area 1 maps to btn_plus7 and area 4 to btn_plus8; any other area keeps -1 as the id, and
        // the same id is then looked up in both the header and content views.
        int viewid = -1;
        if (1 == area) {
            viewid = R.id.btn_plus7;
        } else if (4 == area) {
            viewid = R.id.btn_plus8;
        }
        View v = Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.setSelected(bOn);
        }
        View vh = Utils.findViewById(mAirContentView, viewid);
        if (vh != null) {
            vh.setSelected(bOn);
        }
    }

    @OnClick(R.id.btn_plus_auto)
    public void AirshowToCarui(View v) {
        // Acts only while the persist.lsec.fourcamera2.show property is false (false when unset)
        // and only from mode 0, swapping to layout_view2 and reporting mode 1 through command
        // 0x22.
        if (!SystemProperties.getBoolean("persist.lsec.fourcamera2.show", false)) {
            if(showAirmode == 0) {
                showAirmode = 1;
                Utils.findViewById(mAirHeaderView, R.id.layout_view1).setVisibility(View.GONE);
                Utils.findViewById(mAirHeaderView, R.id.layout_view2).setVisibility(View.VISIBLE);
                mTools.sendInt(7, 0x22, showAirmode);
            }
        }
    }

    @Override
    @OnClick(R.id.btn_plus_sync)
    public void back(View v) {
        // The sync button is bound to Air's back behavior and the max button, below, to Air's home
        // behavior.
        super.back(v);
    }

    @Override
    @OnClick(R.id.btn_plus_max)
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.car_vol_up)
    public void volUp(View v) {
        // Uses the same module 4 command 0 that setupVolBar sends absolute seek bar progress on,
        // here with -1 and in volDown with -2.
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.car_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_front_window)
    public boolean CarFrontWin(View v, MotionEvent event) {
        // The touch handlers in this class share a pattern: state 1 on ACTION_DOWN and 0 on
        // ACTION_UP, and nothing for other actions such as ACTION_MOVE or ACTION_CANCEL. Returning
        // false leaves the event unconsumed, so the view's own touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Command 0x01 on the 0x24 channel for this button; the rear window button uses 0x02
            // on the same channel.
            send95Cmd(0x01, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send95Cmd(0x01, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_rear_window)
    public boolean CarRearWin(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send95Cmd(0x02, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send95Cmd(0x02, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_360view)
    public boolean Car360View(View v, MotionEvent event) {
        // Profile 917952 treats this button like the other press and release buttons on the 0x25
        // channel.
        switch (mCar.mCurrCanbus) {
            case 917952: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    send94Cmd(0x01, 1);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    send94Cmd(0x01, 0);
                }
                break;
            }
            default: {
                // Other profiles act only on ACTION_DOWN. Property false sets show360mode to 1 and
                // sends 1 on command 39; property true sets it to 0 and sends 0. Releases send
                // nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mTools != null) {
                    if (!SystemProperties.getBoolean("persist.lsec.fourcamera2.show", false)) {
                        show360mode = 1;
                        mTools.sendInt(7, 39, 1);
                    } else {
                        show360mode = 0;
                        mTools.sendInt(7, 39, 0);
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_navi)
    public boolean CarNavi(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x02, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x02, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_airshow)
    public boolean AirshowToAndroid(View v, MotionEvent event) {
        // Ignored entirely while the property is true.
        if (!SystemProperties.getBoolean("persist.lsec.fourcamera2.show", false)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                send94Cmd(0x03, 1);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release from mode 1, layout_view1 is restored and mode 0 is reported on 0x22
                // before the 0x03 release is sent.
                if (showAirmode == 1) {
                    showAirmode = 0;
                    Utils.findViewById(mAirHeaderView, R.id.layout_view1).setVisibility(View.VISIBLE);
                    Utils.findViewById(mAirHeaderView, R.id.layout_view2).setVisibility(View.GONE);
                    mTools.sendInt(7, 0x22, showAirmode);
                }
                send94Cmd(0x03, 0);
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_only)
    public boolean CarOnly(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x04, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x04, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_home)
    public boolean CarHome(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x05, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x05, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_volU)
    public boolean CarVolUp(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x06, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x06, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_volD)
    public boolean CarVolDown(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x07, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x07, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_phone)
    public boolean CarPhone(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x08, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x08, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_multimedia)
    public boolean CarMedia(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x09, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x09, 0);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.car_ecar_mute)
    public boolean CarMute(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            send94Cmd(0x0a, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            send94Cmd(0x0a, 0);
        }
        return false;
    }

    /**
     * The three senders differ only in the module 7 sub-command: 0x26 here, 0x25 in send94Cmd and
     * 0x24 in send95Cmd. Each skips sending when mTools is null.
     */
    protected void send93Cmd(int cmd, int state) {
        if (mTools != null) {
            mTools.sendInt(7, 0x26, cmd, state);
        }
    }

    protected void send94Cmd(int cmd, int state) {
        if (mTools != null) {
            mTools.sendInt(7, 0x25, cmd, state);
        }
    }

    protected void send95Cmd(int cmd, int state) {
        if (mTools != null) {
            mTools.sendInt(7, 0x24, cmd, state);
        }
    }

    @Override
    public void power(boolean on) {
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int value) {
    }

    @Override
    public void setAirCycle(int cycle) {
    }

    public void enableFanMode(int area, int type) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @Override
    public void setAirVolume(boolean bAuto, int area, int arg) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void setAreaTemperature(boolean bAuto, int area, int arg) {
    }

    @Override
    public void setSeatHeating(boolean bAuto, int area, int level) {
    }

    @Override
    public void setSeatVentilation(boolean bClose, int arg, boolean isBack) {

    }

    @Override
    public void setDefogging(boolean bAuto, int area, boolean on) {
    }

    @Override
    public int headerLayoutId() {
        return R.layout.car_air_header_6606_benz_24vito;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0454_air_content_lz_toyota_alpha_cg;
    }

    @Override
    public void addAction() {
        // Every handler below uses module 7 except the volume handlers, which use module 4.
        int module = 7;

        // Reads params[0] only after JTools.check(params, 0) passes; a value of 1 selects the auto
        // button and anything else clears it. The next registration uses the same id and body.
        mCar.addAction(module, 0x0d, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAuto(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 0x0d, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAuto(params[0] == 1);
                }
                super.action(params);
            }
        });
        // Report 0x41 drives area 1, the btn_plus7 button.
        mCar.addAction(module, 0x41, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        // Report 0x10 drives area 4, the btn_plus8 button; here super.action runs before the view
        // update.
        mCar.addAction(module, 0x10, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        // Report 0x15 carries the fan level shown for area 0.
        mCar.addAction(module, 0x15, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

        // Report 0x1b goes to area 2, which updateTemp shows in the left temperature view because
        // only area 3 maps to the right.
        mCar.addAction(module, 0x1b, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });

        // Report 0x1c goes to area 3, the right temperature view.
        mCar.addAction(module, 0x1c, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The value is stored as it arrives. 0 shows layout_view1 and any other value
                    // shows layout_view2. A value of 2, for example, leaves showAirmode at 2, so
                    // AirshowToCarui (needs 0) and AirshowToAndroid (needs 1) both skip their
                    // layout swaps.
                    if(show360mode == 0) {
                        showAirmode = params[0];
                        if (showAirmode == 0) {
                            if (Utils.findViewById(mAirHeaderView, R.id.layout_view1) != null) {
                                Utils.findViewById(mAirHeaderView, R.id.layout_view1).setVisibility(View.VISIBLE);
                            }
                            if (Utils.findViewById(mAirHeaderView, R.id.layout_view2) != null) {
                                Utils.findViewById(mAirHeaderView, R.id.layout_view2).setVisibility(View.GONE);
                            }
                        } else {
                            if (Utils.findViewById(mAirHeaderView, R.id.layout_view1) != null) {
                                Utils.findViewById(mAirHeaderView, R.id.layout_view1).setVisibility(View.GONE);
                            }
                            if (Utils.findViewById(mAirHeaderView, R.id.layout_view2) != null) {
                                Utils.findViewById(mAirHeaderView, R.id.layout_view2).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                super.action(params);
            }
        });

        //vol update
        mCar.addAction(4, 2, new Car.Action() {
            // Module 4 report 2 writes the volume number into the header's id_main_vol; params[0]
            // is read without a length check.
            @Override
            public void action(int... params) {
                super.action(params);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) mVol2.setText("" + params[0]);
            }
        });

        // Module 4 report 3 carries the mute flag in params[0] and animates the volume display
        // toward or away from zero.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                // The mute flag is updated before the view checks, so it changes even when neither
                // seek bar exists. CarPx3 reads it for volume reports.
                Utils.bMute = params[0] == 1;

                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting runs from mCar.mCurrVol down to 0 and unmuting runs back up. With
                        // a volume of 12, 12 to 0 differs by more than 2 and takes 500 ms; with 2
                        // it takes 250 ms; with 0, start equals end and nothing animates.
                        final int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        final int end   = (Utils.bMute ? 0 : mCar.mCurrVol);
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }

                            // A new animator is built for each report, and each animated value is
                            // written to both seek bars and the header number, skipping any that
                            // are missing.
                            ValueAnimator mVolAnimator1 = ValueAnimator.ofInt(start, end);
                            mVolAnimator1.setDuration(duration);
                            mVolAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                }
                            });
                            mVolAnimator1.start();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 selects the right view; every other area selects the left one.
        int viewid = R.id.pa_jeep_air_lefttemp;
        if (3 == area) {
            viewid = R.id.pa_jeep_air_righttemp;
        }
        String temp = "";
        // 0 and -2 show "LO", -3 shows "HI" and -1 shows "NO". Other values are tenths of a
        // degree, so 225 shows "22.5" and 220 shows "22.0". The text goes to both header and
        // content.
        if (arg == 0 || arg == -2) {
            temp = "LO";
        } else if (arg == -3) {
            temp = "HI";
        } else if (arg == -1) {
            temp = "NO";
        } else {
            temp = "" + arg / 10f;
        }
        Utils.setTextViewSrc(viewid, temp, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean bOn) {
    }

    @Override
    public void sync(boolean bOn) {
    }

    @Override
    public void auto(boolean bOn) {
    }

    @Override
    public void updateMaxFront(boolean bOn) {
    }

    @Override
    public void updateRearLock(boolean bOn) {
    }

    private void init() {

    }

    @Override
    public void setupAirHeaderView(View roots) {
        // The header's seek bar gets its listener before Air's own header setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(roots);

    }

    /**
     * All state setup is left to Air; handlers are attached later through addAction.
     */
    public Car_0448_6606_Benz_24Vito_UI(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void setAirContentView(View roots) {
        String fytValue = SystemProperties.get("ro.fyt.platform", "");
        // The content seek bar is wired first. Then Car is asked to refresh module 7, whose
        // reports the addAction handlers display, and the module 4 report 2 volume, which fills
        // id_main_vol.
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        // 获取当前音量
        mCar.refresh(4, 2);
        super.setAirContentView(roots);
    }

    /**
     * Accepts any number of containers. A null array or a container without car_vol_seekbar is
     * skipped. Each bar found sends its progress as an absolute value on module 4 command 0, the
     * command that volUp and volDown use with -1 and -2.
     */
    void setupVolBar(View... container) {
        if (container != null) {
            for (View roots : container) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(roots, R.id.car_vol_seekbar);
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
}
