/*
 * Renders climate-control state coming from the car bus and turns on-screen taps into climate
 * commands. In addAction, handlers are registered with mCar for group 7 (climate) and group 4
 * (system volume). Each incoming value flows through an update method into views in both
 * mAirHeaderView and mAirContentView. Taps reach sendCmd, which writes each command code with
 * value 1 and then, 200 ms later, with value 0. The fan-mode pictures rely on the foot, body and
 * win flags (and their rear twins), which the handlers set one at a time. Each change rebuilds the
 * combined mode from all three flags.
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

public class Car_0452_ZH_PAJERO extends Air {
    /**
     * Front airflow outlet flags, set one at a time by onSetSingleFanMode. getMode combines them
     * into a bit mask: foot is bit 1, body is bit 2 and win is bit 4.
     */
    boolean body;
    boolean body_rear;
    boolean foot;
    boolean foot_rear;
    /**
     * Command codes written by sendCmd, which uses group 7 and sub-id 0. Each click handler
     * selects one of these codes; C_MODE, C_FRONT_DEFOG and C_REAR_MODE are written in decimal,
     * the rest in hex.
     */
    private int C_AIR_POWER = 0x10;
    private int C_TEMP_LEFT_DOWN = 0x1e;
    private int C_TEMP_LEFT_UP = 0x1f;
    private int C_TEMP_RIGHT_DOWN = 0x20;
    private int C_TEMP_RIGHT_UP = 0x21;
    private int C_AIRVOL_DOWN = 0x1c;
    private int C_AIRVOL_UP = 0x1d;
    private int C_FRONT_DEFOG = 21;
    private int C_REAR_DEFOG = 0x16;
    private int C_AUTO = 0x14;
    private int C_AC = 0x11;
    private int C_CYCLE = 0x13;
    private int C_MODE = 1;
    private int C_REAR_TEMP_DOWN = 0x24;
    private int C_REAR_TEMP_UP = 0x25;
    private int C_REAR_WIND_DOWN = 0x26;
    private int C_REAR_WIND_UP = 0x27;
    private int C_REAR_MODE = 40;

    public Car_0452_ZH_PAJERO(Context holder, Car carControl) {
        super(holder, carControl);
    }

    /**
     * Swaps the power button's background and, only when the view is a Button, its label between
     * the on and off strings.
     */
    public void updatePower(boolean on) {
        int backgroundId = on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off;
        Utils.setViewBackground(mAirContentView, R.id.air_power, backgroundId);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int id = on ? R.string.power_front_on : R.string.power_front_off;
            ((TextView) view).setText(id);
        }
    }

    public void updateSync(boolean on) {

    }

    public void updateAuto(boolean on) {
        View view = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (view != null) {
            view.setSelected(on);
        }
    }

    public void updateAcMax(boolean on) {

    }

    public void updateRemoteState(boolean on) {

    }

    /**
     * Any positive param counts as on. It selects the AC button and the AC status indicator in
     * both the content and header views, so all four copies stay in step.
     */
    public void updateAc(int param) {
        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(param > 0 ? true : false);
        }
        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(param > 0 ? true : false);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(param > 0 ? true : false);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(param > 0);
        }

    }

    /**
     * 1 selects the recirculation button and 2 clears it; any other value also clears it, because
     * bopen starts as false. The group 7 id 12 handler only ever passes 1 or 2.
     */
    public void updateCycle(int cycle) {
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            case 2:
                bopen = false;
                break;
        }
        View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(bopen);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(bopen);
        }
    }

    /**
     * Uses mode directly as the drawable level, with no mapping. updateModeBlow_rear, by contrast,
     * converts a bit mask into a level first.
     */
    public void updateModeBlowRear(int area, int mode) {
        ImageView view = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (view != null) {
            view.getDrawable().setLevel(mode);
        }
    }

    /**
     * Only area 0 is drawn. The same level goes to the wind_vol text in both views, to the content
     * AirVolumeBar and to the header image level, so a level of 5 shows "5", a 5-step bar and
     * image level 5.
     */
    public void updateWindLevel(boolean auto, int area, int arg) {
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
            AirVolumeBar air_vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (air_vol != null) {
                air_vol.setVolume(arg);
            }
            ImageView airVol = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (airVol != null) {
                airVol.setImageLevel(arg);
            }
        }

    }

    public void updateQualitySensor(int position, int sensitivity) {

    }

    public void updateSeatHeat(boolean auto, int area, int level) {

    }

    /**
     * Area 1 picks the front defog view and area 4 the rear one. The same selection state is
     * applied in both the content and header views.
     */
    public void updateDefrost(boolean auto, int area, boolean on) {
        int viewid = -1;
        if (area == 1) {// front
            viewid = R.id.air_front_defog;
        } else if (area == 4) {// rear
            viewid = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, viewid);
        if (view != null) {
            view.setSelected(on);
        }
        view = Utils.findViewById(mAirHeaderView, viewid);
        if (view != null) {
            view.setSelected(on);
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

    /**
     * Passes the current mPowerOn flag, but power(boolean) sends C_AIR_POWER whatever the flag is.
     * Every tap therefore emits the same command.
     */
    @OnClick(R.id.air_power)
    public void power(View v) {
        power(mPowerOn);

    }

    /**
     * The five rear handlers below send their command codes directly through sendCmd, with no area
     * or direction arguments.
     */
    @OnClick(R.id.back_voldown)
    public void rear_voldown(View v) {
        sendCmd(C_REAR_WIND_DOWN);
    }

    @OnClick(R.id.back_volup)
    public void rear_volup(View v) {
        sendCmd(C_REAR_WIND_UP);
    }

    @OnClick(R.id.back_tempdown)
    public void rear_tempdown(View v) {
        sendCmd(C_REAR_TEMP_DOWN);
    }

    @OnClick(R.id.back_tempup)
    public void rear_tempup(View v) {
        sendCmd(C_REAR_TEMP_UP);
    }

    @OnClick(R.id.back_mode)
    public void rear_mode(View v) {
        sendCmd(C_REAR_MODE);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    /**
     * auto(boolean) ignores its argument and always sends C_AUTO.
     */
    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {

        setAirCycle(C_CYCLE);
    }

    /**
     * Volume steps go to group 4, sub-id 0, as fixed negative values: -2 here and -1 for up. This
     * is unlike the seek bar in setupVolBar, which sends the absolute level on the same channel.
     * Nothing is sent when mTools is null.
     */
    @OnClick(R.id.car_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);

    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    /**
     * Sends whatever code the caller supplies. The ac click handler passes C_AC, so this method
     * does not choose the command itself.
     */
    @Override
    public void swithAc(int param) {
        sendCmd(param);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(cycle);
    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @OnClick(R.id.air_fan_mode)
    public void AirMode(View v) {
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_volup)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_voldown)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    /**
     * Only area 0 is handled: arg 1 sends the fan-up code and arg 0 the fan-down code. Any other
     * area or arg sends nothing.
     */
    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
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

    /**
     * Areas 2 and 3 stand for left and right, and arg 1 or 0 for up or down. These are the same
     * area numbers the temperature handlers pass to updateTemp.
     */
    @OnClick(R.id.air_temp_add_left)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_temp_dec_left)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_temp_add_right)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_temp_dec_right)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * For example, area 3 with arg 0 sends C_TEMP_RIGHT_DOWN (0x20). Area 2 with arg 1 sends
     * C_TEMP_LEFT_UP (0x1f).
     */
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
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
    public void setSeatVentilation(boolean auto, int area, boolean on) {


    }

    /**
     * The click always passes true, and setDefogging ignores the flag anyway.
     */
    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    /**
     * Area 1 sends the front defog code and area 4 the rear one; other areas send nothing. The on
     * flag is not read, so a single command serves both switching on and switching off.
     */
    @Override
    public void setDefogging(boolean auto, int area, boolean on) {

        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);

        }
    }

    /**
     * Picks the header layout from two system properties that default to 0 when unset. On the new
     * platform only the UI id is checked. On the old one the manufacturer id is tested first, so
     * manufacturer 86 gets its layout even when the UI id is 198.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            } else {
                return R.layout.car_air_header_dj_ats_7870;
            }
        } else {
            if (CustomerId == 86) {
                return R.layout.car_air_header_dj_ats_ksd;
            } else if (UIId == 198) {
                return R.layout.car_air_header_dj_ats_kjd;
            } else {
                return R.layout.car_air_header_dj_ats;
            }
        }

    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0452_air_content_zh_pajero;
    }

    /**
     * All climate handlers share group id 7, and the volume and mute handlers use group 4. Most
     * handlers read params[0] only after JTools.check(params, 0) passes, then call super.action.
     */
    @Override
    public void addAction() {
        final int id = 7;
        mCar.addAction(id, 10, air_power);
        mCar.addAction(id, 13, auto_power);
        // A zero AC value clears the AC indicators and any positive value sets them, as updateAc
        // decides.
        mCar.addAction(id, 11, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        // Converts the bus value into updateCycle's scheme: 0 becomes 2 (cleared) and any nonzero
        // value becomes 1 (selected).
        mCar.addAction(id, 12, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });
        // 后除霜
        mCar.addAction(id, 16, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only a value of exactly 1 counts as on; any other value clears the rear
                    // defog button.
                    updateDefrost(false, 4, params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });
//前除霜
        mCar.addAction(id, 0x41, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        // Ids 18, 19 and 20 feed the front window, body and foot flags (areas 4, 2 and 1). Each
        // report redraws the front mode picture from all three stored flags.
        mCar.addAction(id, 18, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(4, params[0] == 1 ? true : false);
                }
            }
        });

        mCar.addAction(id, 19, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(2, params[0] == 1 ? true : false);
                }
            }
        });
        mCar.addAction(id, 20, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(1, params[0] == 1 ? true : false);
                }
            }
        });
        // Ids 0x30, 0x2e and 0x2f do the same for the rear window, body and foot flags through
        // onSetSingleFanMode_Rear.
        mCar.addAction(id, 0x30, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode_Rear(4, params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });

        mCar.addAction(id, 0x2e, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode_Rear(2, params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });
        mCar.addAction(id, 0x2f, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode_Rear(1, params[0] == 1 ? true : false);
                }
                super.action(params);
            }
        });
        // Ids 27 and 28 carry the left and right temperatures for areas 2 and 3. They always use
        // format 0, so the text is shown in Celsius.
        mCar.addAction(id, 27, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(id, 28, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        // 后排温度
        mCar.addAction(id, 0x28, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRearTemp(getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
//后排风量
        mCar.addAction(id, 44, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateRearWindLevel(params[0]);
                }
                super.action(params);
            }
        });
//系统音量
        mCar.addAction(4, 2, new Car.Action() {
            // The header and content seek bars get params[0] only when it differs from their
            // current progress. Both volume text views are always rewritten.
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(params[0] + "");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(params[0] + "");
                }
            }
        });
        //是否静音
        mCar.addAction(4, 3, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                // The views are looked up once and held in final locals so the animator listener
                // below can update them on every frame.
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Utils.bMute is set before the check on params. Any value other than 1 counts as
                // unmuted, and CarPx3 reads this flag for volume reports.
                Utils.bMute = params[0] == 1 ? true : false;
                // Nothing animates when neither seek bar exists, even if the volume text views are
                // present.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back
                        // up. If mCurrVol is 0, start equals end and no animator is created.
                        int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        int end = (Utils.bMute ? 0 : mCar.mCurrVol);
                        if (start != end) {
                            int duration = 250;
                            // Jumps larger than 2 take 500 ms instead of 250. For example, muting
                            // at volume 10 animates 10→0 over 500 ms, while muting at volume 2
                            // takes 250 ms.
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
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
                                        mVol1.setText((Integer) animation.getAnimatedValue() + "");
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText((Integer) animation.getAnimatedValue() + "");
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });
        // Id 0x15 carries the front fan level, drawn only through area 0 of updateWindLevel.
        mCar.addAction(id, 0x15, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

    }

    protected void updateBlowFace(boolean b) {
        Utils.setViewSelected(R.id.air_blowface, b, mAirContentView);
    }

    protected void updateRear(boolean b) {
        Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
    }


    /**
     * Shows the rear fan level on the rear AirVolumeBar in the content view only. The group 7 id
     * 44 handler feeds it.
     */
    protected void updateRearWindLevel(int i) {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                R.id.air_rearvol);
        if (airVolumeBar != null) {
            airVolumeBar.setVolume(i);
        }
    }

    protected void updateRearAuto(boolean b) {
        Utils.setViewSelected(R.id.air_rear_auto, b, mAirContentView);
    }

    /**
     * Rear outlet flags kept for updateRearMode. They are separate from the foot_rear and
     * body_rear flags used by the 0x2e–0x30 handlers.
     */
    boolean bRearFoot = false;
    boolean bRearBody = false;

    protected void updateRearBlowFoot(boolean b) {
        bRearFoot = b;
        updateRearMode();
    }

    protected void updateRearBlowBody(boolean b) {
        bRearBody = b;
        updateRearMode();
    }

    /**
     * Body alone gives level 5, body with foot gives 4, foot alone gives 3 and neither gives 0.
     * These match the levels updateModeBlow uses for the same combinations.
     */
    private void updateRearMode() {
        int mode = 0x00;
        if (bRearBody) {
            mode = 5;
            if (bRearFoot) {
                mode = 4;
            }
        } else {
            if (bRearFoot) {
                mode = 3;
            }
        }
        ImageView view = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        if (view != null) {
            view.getDrawable().setLevel(mode);
        }
    }

    protected void updateRearPower(boolean on) {
        int id = on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off;
        Utils.setViewBackground(mAirContentView, R.id.air_power_back, id);
        View view = Utils.findViewById(mAirContentView, R.id.air_power_back);
        if (view != null && view instanceof Button) {
            id = on ? R.string.power_back_on : R.string.power_back_off;
            ((TextView) view).setText(id);
        }
    }

    /**
     * Values -2, -3 and -1 show LOW, HIGH and NO. Any other value is taken as tenths of a degree,
     * so 235 becomes 23.5. In that case, format 1 converts the value through
     * Utils.convertDegree2Fahr and adds the Fahrenheit sign, while other formats add the Celsius
     * sign.
     */
    protected void updateRearTemp(int tempValues, int mTempFormat2) {
        String tempStr;
        if (tempValues == -2) {
            tempStr = "LOW";
        } else if (tempValues == -3) {
            tempStr = "HIGH";
        } else if (tempValues == -1) {
            tempStr = "NO";
        } else {
            float temp = tempValues / 10f;
            if (mTempFormat2 == 1) {
                temp = Utils.convertDegree2Fahr(temp);
            }
            tempStr = temp + (mTempFormat2 == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr, mAirHeaderView, mAirContentView);
    }

    /**
     * Window outlet flags: win feeds bit 4 of getMode and win_rear feeds bit 4 of getMode_rear.
     */
    boolean win;
    boolean win_rear;

    /**
     * Packs the front flags into a number from 0 to 7. For example, body and foot set with win
     * clear gives 2|1 = 3.
     */
    private int getMode() {
        int i = 0;
        i |= (win ? 4 : 0);
        i |= (body ? 2 : 0);
        i |= (foot ? 1 : 0);
        return i;
    }

    /**
     * Only areas 1, 2 and 4 change a flag. The picture is redrawn after every call, so an unknown
     * area simply redraws the unchanged state.
     */
    public void onSetSingleFanMode(int area, boolean on) {

        switch (area) {

            case 1:
                this.foot = on;
                break;
            case 2:
                this.body = on;
                break;

            case 4:
                this.win = on;
                break;
        }
        updateModeBlow(0, getMode());
    }

    /**
     * Maps the 0–7 outlet mask to a drawable level. 1→3 (foot), 2→5 (body), 3→4 (body+foot), 4→7
     * (window), 5→8, 6→6, 7→9. Mask 0, or anything outside 1–7, leaves level 0.
     */
    public void updateModeBlow(int area, int mode) {
        ImageView view = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        switch (mode) {
            case 1:
                level = 3;
                break;
            case 2:
                level = 5;
                break;
            case 3:
                level = 4;
                break;
            case 4:
                level = 7;
                break;
            case 5:
                level = 8;
                break;
            case 6:
                level = 6;
                break;
            case 7:
                level = 9;
                break;
        }
        if (view != null) {
            view.setImageLevel(level);
        }
    }

    private int getMode_rear() {
        int i = 0;
        i |= (win_rear ? 4 : 0);
        i |= (body_rear ? 2 : 0);
        i |= (foot_rear ? 1 : 0);
        return i;
    }

    /**
     * Same flow as onSetSingleFanMode, but it writes the rear flags and redraws the rear mode
     * picture.
     */
    public void onSetSingleFanMode_Rear(int area, boolean on) {

        switch (area) {

            case 1:
                this.foot_rear = on;
                break;
            case 2:
                this.body_rear = on;
                break;

            case 4:
                this.win_rear = on;
                break;
        }
        updateModeBlow_rear(0, getMode_rear());
    }

    /**
     * Uses the same mask-to-level table as updateModeBlow, but writes to the rear mode image. The
     * area argument is not read.
     */
    public void updateModeBlow_rear(int area, int mode) {
        ImageView view = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
        int level = 0;
        switch (mode) {
            case 1:
                level = 3;
                break;
            case 2:
                level = 5;
                break;
            case 3:
                level = 4;
                break;
            case 4:
                level = 7;
                break;
            case 5:
                level = 8;
                break;
            case 6:
                level = 6;
                break;
            case 7:
                level = 9;
                break;
        }
        if (view != null) {
            view.setImageLevel(level);
        }
    }

    /**
     * Returns its argument unchanged for every input. The sentinels -1, -2 and -3 therefore reach
     * updateTemp and updateRearTemp intact, and those methods turn them into text.
     */
    public int getTempValues(int params) {
        int val = params;
        if (val == -2) {
            val = -2;
        } else if (val == -3) {
            val = -3;
        } else if (val == -1) {
            val = -1;
        }
        return val;
    }

    /**
     * Area 3 writes the right temperature view and any other area writes the left one. The text
     * rules match updateRearTemp: 215 with format 0 shows 21.5℃.
     */
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -1) {
            tempStr = "NO";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else {
            float temp = arg / 10f;
            if (format == 1) {
                temp = Utils.convertDegree2Fahr(temp);
            }
            tempStr = temp + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    public void acMax(boolean on) {

    }

    public void sync(boolean on) {

    }


    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    /**
     * Each command is written twice on group 7, sub-id 0: first with value 1, then with value 0
     * 200 ms later through mHandler. Calling it twice quickly can interleave the two pairs. If
     * mTools is null, nothing is sent and nothing is scheduled.
     */
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }

    /**
     * Finds the open button through the mAirHeaderView field, not the argument. That field must
     * already hold the header view before this runs, and the superclass setup runs last.
     */
    public void setupAirHeaderView(View airHeaderView) {
        Utils.findViewById(mAirHeaderView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(airHeaderView);
    }

    /**
     * Switches the content's header_open button to the close icon and close action, then wires the
     * volume bar. It then asks mCar to refresh group 7 and item (4, 2), the same ids the handlers
     * in addAction listen on, before the superclass setup.
     */
    public void setAirContentView(View airContentView) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(airContentView);
    }

    /**
     * Accepts any number of root views and skips a view when no seek bar is found inside it.
     * Calling it for the header and the content wires each bar separately.
     */
    void setupVolBar(View... views) {
        if (views != null) {
            for (View v : views) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int value) {
                            Log.e("demo", "onVelocitySeekBarChanged progress = " + value);
                            // Sends the absolute seek bar value on group 4, sub-id 0, the same
                            // channel the step buttons use.
                            mTools.sendInt(4, 0, value);
                        }
                    });
                }
            }
        }
    }


    public void setSeatHeating(boolean auto, int area, int param) {

    }

    public void updateMaxFront(boolean on) {

    }

    public void updateRearLock(boolean on) {

    }
}
