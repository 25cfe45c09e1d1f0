/*
 * Drives an air-conditioning panel in two views, a header and a content view, through the base Air
 * class. addAction registers handlers for module 7 climate reports and module 4 volume reports,
 * and each handler turns its report into view updates: selected states, temperature text, seat
 * drawable levels and volume bars. Most button clicks go through sendCmd(int), which sends a press
 * with value 1 on module 7 and a release with value 0 200 ms later. The fields tempunit, leftTemp
 * and rightTemp are kept between reports so that a later change of unit can redraw both
 * temperatures. setAirContentView asks for a fresh report once the content views exist, and the
 * dashboard callbacks hide or show the header buttons.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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

public class Car_0452_LUZ_Jaguar_XF extends Air {

    /**
     * Button codes that sendCmd(int) sends as a press and release on module 7, each placed after
     * the 0 argument of sendInt.
     */
    int C_POWER = 22;
    int C_AC = 1;
    int C_BLOW_HEAD = 2;
    int C_BLOW_BODY = 3;
    int C_BLOW_FOOT = 4;
    int C_DUAL = 5;
    int C_TEMP_LEFT_UP = 16;
    int C_TEMP_LEFT_DOWN = 17;
    int C_TEMP_RIGHT_UP = 18;
    int C_TEMP_RIGHT_DOWN = 19;
    int C_AIRVOL_UP = 20;
    int C_AIRVOL_DOWN = 21;
    int C_FRONT_DEFOG = 2;
    int C_REAR_DEFOG = 24;
    int C_AUTO = 25;
    int C_CYCLE = 26;
    int C_SEAT_HEAT_LEFT = 27;
    int C_SEAT_HEAT_RIGHT = 28;
    int C_SEAT_COLD_LEFT = 29;
    int C_SEAT_COLD_RIGHT = 30;
    int C_FRONT_HOT = 6;
    /**
     * The last unit from report 37, passed to updateTemp as format, where 1 means Fahrenheit and
     * any other value means Celsius.
     */
    int tempunit = 0;
    /**
     * The last raw temperatures from reports 27 and 28. They stay null until the first report
     * arrives, so a change of unit redraws only the sides already received.
     */
    private Integer leftTemp = null;
    private Integer rightTemp = null;

    public Car_0452_LUZ_Jaguar_XF(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // mPowerOn is stored before any view work, so the flag is updated even when the power view
        // is missing from the layout.
        mPowerOn = on;
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The instanceof check lets a layout use a view other than a Button for power; that view
        // then gets its background changed but no label.
        if (v != null && (v instanceof Button)) {
            int i = (on ? R.string.air_power_on : R.string.air_power_off);
            ((Button) v).setText(i);
        }
    }

    /**
     * Left empty here: the power click goes through power(View), which sends C_POWER.
     */
    @Override
    public void power(boolean on) {

    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void auto(boolean on) {

    }

    @Override
    public void sync(boolean on) {

    }

    @Override
    public void acMax(boolean on) {

    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_dual, on, mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateAcMax(boolean on) {
        Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {
    }

    /**
     * Reached from report 11. It marks the AC button in both views and the ac_status indicator in
     * both, so the header and the content stay in step.
     */
    public void onAc(boolean on) {
        Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, on, mAirHeaderView);
        Utils.setViewSelected(R.id.ac_status, on, mAirHeaderView, mAirContentView);
    }

    /**
     * Reached from report 17 and updates the content view only.
     */
    public void onFrontHot(boolean on) {
        Utils.setViewSelected(R.id.air_front_hot, on, mAirContentView);
    }

    @Override
    public void updateAc(int param) {
    }

    @Override
    public void swithAc(int param) {
    }

    @Override
    public void updateCycle(int cycle) {
        // Only the value 1 selects the cycle button. Report 12 maps raw 0 to 1 (selected) and raw
        // 1 to 2 (not selected).
        boolean bOpen = cycle == 1;
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }

    @Override
    public void setAirCycle(int cycle) {
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is drawn, and report 21 always passes 0. The level is written as text in
        // both views and set on the content volume bar.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, ("" + arg),
                    mAirHeaderView, mAirContentView);

            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
        }
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 draws the right temperature and every other area draws the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // The raw codes -2 and -3 show LOW and HIGH before any unit conversion is done.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (format == 1) {
            // Fahrenheit is the raw value plus 58, so a raw 12 shows "70℉".
            String s = String.valueOf(arg + 58);
            tempStr = new StringBuilder(s).append("℉").toString();
        } else {
            // Celsius is (raw*5+155)/10 as a float, so a raw 0 shows "15.5℃" and a raw 3 shows
            // "17.0℃". Steps are half a degree.
            String s = String.valueOf((arg * 5.0f + 155.0f) / 10.0f);
            tempStr = new StringBuilder(s).append("℃").toString();
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is left and area 3 is right; arg 1 sends up and arg 0 sends down. Any other area
        // or arg sends nothing.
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
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1, front, maps to air_max_defog and area 4, rear, maps to air_rear_defog. Report 65
        // passes 1 and report 16 passes 4.
        int viewid = -1;
        if (area == 1) {//前除霜
            viewid = R.id.air_max_defog;
        } else if (area == 4) {//后除霜
            viewid = R.id.air_rear_defog;
        }
        Utils.setViewSelected(viewid, on, mAirContentView);
        Utils.setViewSelected(viewid, on, mAirHeaderView);
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {//前除霜
            // Front defrost sends the literal 23, the same code the air_max_defog click sends.
            sendCmd(23);
        } else if (area == 4) {//后除霜
            sendCmd(C_REAR_DEFOG);
        }
    }

    /**
     * Reached from report 18. The state is shown on the air_front_defog view.
     */
    public void onFanHead(boolean on) {
        Utils.setViewSelected(R.id.air_front_defog, on, mAirContentView);
    }

    /**
     * Reached from report 19.
     */
    public void onFanBody(boolean on) {
        Utils.setViewSelected(R.id.air_fan_mode_body, on, mAirContentView);
    }

    /**
     * Reached from report 20.
     */
    public void onFanFeet(boolean on) {
        Utils.setViewSelected(R.id.air_mode_foot, on, mAirContentView);
    }

    @Override
    public void addAction() {
        // Module 7 carries the climate reports. Each addAction ties a report id to a handler that
        // reads params[0] as the new state.
        int module = 7;
        // air_power and auto_power are handler fields from the base class.
        mCar.addAction(module, 10, air_power);

        mCar.addAction(module, 13, auto_power);

        mCar.addAction(module, 14, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Report 14 is checked with JTools.check before params[0] is read. Most other
                // module 7 handlers read params[0] directly.
                if (JTools.check(params, 0)) {
                    updateSync(params[0] == 1);
                }
            }
        });

        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onAc(params[0] == 1);
            }

        });

        mCar.addAction(module, 17, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onFrontHot(params[0] == 1);
            }
        });

        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });

        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // cycle starts at 2, so any raw value other than 0 or 1 also ends up shown as not
                // selected.
                int cycle = 2;
                switch (params[0]) {
                    case 0:// 内循环
                        cycle = 1;
                        break;
                    case 1:// 外循环
                        cycle = 2;
                        break;
                }
                updateCycle(cycle);
            }
        });

        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateWindLevel(false, 0, params[0]);
            }
        });

        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onFanBody(params[0] == 1);
            }
        });

        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onFanFeet(params[0] == 1);
            }
        });

        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onFanHead(params[0] == 1);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // The raw value is stored before drawing so that report 37 can redraw it later in
                // a new unit.
                leftTemp = params[0];
                updateTemp(false, 2, params[0], tempunit);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                rightTemp = params[0];
                updateTemp(false, 3, params[0], tempunit);
            }
        });

        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // The unit is stored first, then both stored sides are redrawn with it, right
                // before left. A side still null is skipped.
                tempunit = params[0];
                if (rightTemp != null) {
                    updateTemp(false, 3, rightTemp, tempunit);
                }
                if (leftTemp != null) {
                    updateTemp(false, 2, leftTemp, tempunit);
                }
            }
        });

        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... params) {
                // The seat heat reports (29 left, 30 right) update the view before super.action
                // runs. Most other handlers call super first.
                if (JTools.check(params, 0)) {
                    updateSeatHeat(false, 2, params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSeatHeat(false, 3, params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 31, new Car.Action() {
            @Override
            public void action(int... params) {
                // The seat cooling reports (31 left, 32 right) use the same order as seat heat.
                if (JTools.check(params, 0)) {
                    updateSeatCold(2, params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 32, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSeatCold(3, params[0]);
                }
                super.action(params);
            }
        });

        // 主页音量条监听
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);


                // Module 4 report 2 carries the volume level. It is copied to the seek bar and the
                // number label in both views, and progress is set only when it differs from the
                // shown value.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null) {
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

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if(mVol1 != null){
                    mVol1.setText(""+params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if(mVol2 != null){
                    mVol2.setText(""+params[0]);
                }
            }
        });

        // 音量静音
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                // The mute flag is stored before any view checks, so CarPx3 sees the new state for
                // volume reports even when no seek bar exists.
                Utils.bMute = (params[0] == 1);
                // Animation runs only when at least one seek bar exists. The labels are animated
                // along with the bars but are not enough on their own to start it.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0 and unmuting animates from
                        // 0 back up. With mCurrVol 10, a mute runs 10→0 over 500 ms; with mCurrVol
                        // 2 it runs over 250 ms; with mCurrVol 0 start equals end and nothing
                        // animates.
                        int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        int i = (Utils.bMute ? 0 : mCar.mCurrVol);
                        if (start != i) {
                            int duration = 250;
                            if (Math.abs(start - i) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, i);
                            animator.setDuration(duration);
                            // Each frame writes the same animated integer to every view found. The
                            // views are final locals so the listener can capture them.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if(mVol1 != null){
                                        mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                    if(mVol2 != null){
                                        mVol2.setText("" + (Integer) animation.getAnimatedValue());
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

    /**
     * Sends a direct value on module 7 for command cmd, with no press and release. The float
     * overload below does the same through sendFlt.
     */
    protected void sendCmd(int cmd, int val) {
        if (mTools != null) {
            mTools.sendInt(7, cmd, val);
        }
    }

    protected void sendCmd(int cmd, float val) {
        if (mTools != null) {
            mTools.sendFlt(7, cmd, val);
        }
    }

    /**
     * Sends a press: value 1 now, then value 0 after 200 ms on mHandler. When mTools is null
     * nothing is sent and no release is scheduled. Each click schedules its own release, so fast
     * repeated clicks overlap.
     */
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The release reads mTools again when it runs, 200 ms after the press.
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }

    /**
     * Each click handler below sends one button code with sendCmd(int); the device reports the new
     * state back through addAction.
     */
    @OnClick(R.id.air_power)
    public void power(View v) {
        sendCmd(C_POWER);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        sendCmd(C_AUTO);
    }

    @OnClick(R.id.air_dual)
    public void sync(View v) {
        sendCmd(C_DUAL);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        sendCmd(C_AC);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        sendCmd(C_FRONT_DEFOG);
    }

    @OnClick(R.id.air_max_defog)
    public void frontMAxDefog(View v) {
        // 23 is the same code setDefogging sends for front defrost, area 1.
        sendCmd(23);
    }

    @OnClick(R.id.air_front_hot)
    public void frontHot(View v) {
        sendCmd(C_FRONT_HOT);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        sendCmd(C_REAR_DEFOG);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(C_CYCLE);
    }

    @OnClick(R.id.air_fan_mode_head)
    public void fanModeHead(View v) {
        sendCmd(C_BLOW_HEAD);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanModeBody(View v) {
        sendCmd(C_BLOW_BODY);
    }

    @OnClick(R.id.air_mode_foot)
    public void fanModeFeet(View v) {
        sendCmd(C_BLOW_FOOT);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        sendCmd(C_AIRVOL_UP);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        sendCmd(C_AIRVOL_DOWN);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // The temperature buttons go through setAreaTemperature with area 2 for left or 3 for
        // right, and 1 for up or 0 for down.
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
    public int headerLayoutId() {
        // Missing properties read as 0, which leads to the default branches below.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform a UI id of 233 picks lz_gm_screen and any other id picks 7870.
        // Otherwise manufacturer 86 picks ksd, then UI id 198 picks kjd, and anything else picks
        // the plain dj_ats header.
        return AirConsole.IsNewPlatform() ? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : ((CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd
                : ((UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0452_air_content_luz_jaguar_09xf;
    }

    @OnClick(R.id.air_vol_minus)
    public void volDown(View v)
    {
        if(mTools != null)
        {
            // The seek bar sends absolute levels on this same module 4 channel with sub-id 0.
            // These buttons send -2 for down and -1 for up on it instead.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_plus)
    public void volUp(View v)
    {
        if(mTools != null)
        {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // The AIR_NULL parameter is ignored: setSeatHeating and setSeatColding choose a code by
        // area alone and send it with sendCmd(int).
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_leftseat_blow)
    public void leftSeatColding(View v) {
        setSeatColding(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_rightseat_blow)
    public void rightSeatColding(View v) {
        setSeatColding(false, 3, AirFinal.AIR_NULL);
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    private void setSeatColding(boolean auto, int area, int param) {
        if (2 == area) {
            sendCmd(C_SEAT_COLD_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_COLD_RIGHT);
        }
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 draws the right seat and every other area draws the left one. The level is set on
        // the ImageView's drawable, so that drawable must change with levels, as a level-list
        // does.
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    public void updateSeatCold(int area, int level) {
        // Levels above 3 are dropped and the current image stays. Lower levels, including negative
        // ones, are passed through.
        if (level > 3) return;
        int viewid = R.id.air_leftseat_blow;
        if (3 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The base setup runs first, and the open button is then looked up in mAirHeaderView
        // rather than in the header argument. The layout must contain header_open, because its
        // result is used without a null check.
        super.setupAirHeaderView(header);
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        // The header seek bar sends new volume levels on module 4.
        setupVolBar(mAirHeaderView);
    }

    @Override
    public void setAirContentView(View content) {
        super.setAirContentView(content);
        // In the content view the same header_open id shows the close icon and closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        // The views are wired first, then module 7 and volume report 2 are refreshed, so the
        // answering reports fill in views that already exist.
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
    }

    /**
     * Each view that has a car_vol_seekbar gets a listener that sends the new progress on module
     * 4. Views without one are skipped.
     */
    void setupVolBar(View... args) {
        if (args != null) {
            for (View arg : args) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(arg,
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
     * Created on the first dashboard open and reused after that. It is kept apart from mHandler so
     * that closing can clear it without touching the pending sendCmd releases.
     */
    private Handler mHideHandler;
    @Override
    public void onDashBoardOpen() {
        // The header buttons are hidden 50 ms after the dashboard opens, while closing cancels a
        // pending hide and shows them again at once. The Handler is tied to the calling looper.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back,
                        R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
        Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back,
                R.id.header_home, R.id.header_open);
    }
}
