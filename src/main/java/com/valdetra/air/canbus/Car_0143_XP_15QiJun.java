/*
 * Drives one car's climate screen on top of the shared Air console. Clicks on layout buttons
 * become press/release command pairs that sendCmd writes through mTools on channel 7. Status
 * reports that addAction registers on mCar (module 7 for climate, module 4 for volume) become view
 * updates on both the header and the content view. The field cycle_type carries the last reported
 * recirculation state from its report handler to the cycle-in and cycle-out click handlers.
 * setAirContentView wires the volume bars and then asks the car to refresh module 7 and volume, so
 * the registered handlers fill the views once they exist.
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

public class Car_0143_XP_15QiJun extends Air {

    /**
     * Button codes sent by sendCmd as the command int of each press/release pair. The codes from
     * C_FRONT_DEFOG down are written in decimal, so C_AIRVOL_UP is 29 (0x1D) and not 0x29.
     */
    int C_AIR_POWER = 0x10;
    int C_AC = 0x11;
    int C_CYCLE = 0x13;
    int C_CYCLE_IN = 0x13;
    int C_CYCLE_OUT = 0x13;
    int C_AUTO = 0x14;
    int C_FRONT_DEFOG = 21;
    int C_REAR_DEFOG = 22;
    int C_SYNC = 23;
    int C_MODE = 25;
    int C_AIRVOL_DOWN = 28;
    int C_AIRVOL_UP = 29;
    int C_TEMP_LEFT_DOWN = 30;
    int C_TEMP_LEFT_UP = 31;
    int C_TEMP_RIGHT_DOWN = 32;
    int C_TEMP_RIGHT_UP = 33;

    /**
     * Last recirculation state from the 0x0C report (0 or 1, matching updateCycle's cases).
     * cyclein sends only while it is 0 and cycleout only while it is 1, so pressing the side that
     * is already active sends nothing. Before any report it is 0, so only cycle-in is live.
     */
    int cycle_type = 0;

    public Car_0143_XP_15QiJun(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // updateWindLevel also calls this with arg != 0, so a reported fan level of 0 shows the
        // power-off drawable.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The label is rewritten only when the button already has text, so icon-only power buttons
        // stay blank.
        if (v != null && v instanceof Button && ((Button) v).getText().length() > 0) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean on) {
        // Each layout may lack a given control, so every update looks the view up and skips it
        // when it is null.
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAcMax(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(on);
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
        // Any positive param counts as on. The same selected state goes to air_ac and ac_status in
        // both the content and header views, whichever of them exist.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int arg) {
        // 0 selects the outside-air button and 1 the inside one. Any other value leaves the
        // content buttons as they were but still clears the header icon, which is selected only
        // for 1. For example, arg 2 changes nothing in the content view and deselects the header.
        switch (arg) {
            case 0:
                Utils.setViewSelected(R.id.air_cycle_in, false, mAirContentView);
                Utils.setViewSelected(R.id.air_cycle_out, true, mAirContentView);
                break;
            case 1:
                Utils.setViewSelected(R.id.air_cycle_in, true, mAirContentView);
                Utils.setViewSelected(R.id.air_cycle_out, false, mAirContentView);
                break;


            default:
                break;
        }

        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(arg == 1);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);

        int level = 0;
        int areaId = -1;
        boolean bFrontDefrog = false;

        // Maps the reported mode to a level on the air_fan_mode drawable: mode 2 gives level 5,
        // mode 3 gives 4, mode 6 gives 6. Unlisted modes keep level 0.
        switch (mode) {
            case 0:
                level = 0;
                areaId = 0;
                break;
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
                bFrontDefrog = true;
                break;
            case 7:
                level = 9;
                break;
        }
        // Area buttons are reset only when the mode set areaId. For every other mode their
        // selection stays as it was.
        if (areaId != -1) {
            for (int id : new int[]{R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot}) {
                View vAreas = Utils.findViewById(mAirContentView, id);
                if (vAreas != null) {
                    vAreas.setSelected(false);
                }
            }
            View vArea = Utils.findViewById(mAirContentView, areaId);
            if (vArea != null) {
                vArea.setSelected(true);
            }
        }
        if (v != null) {
            v.getDrawable().setLevel(level);
        }

        // The front-defog button follows the mode here: it is selected only for mode 6. Any other
        // mode report clears it, even after an 0x0F report selected it.
        View vF = Utils.findViewById(mAirContentView, R.id.air_front_defog);
        if (vF != null) {
            vF.setSelected(bFrontDefrog);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. One fan level feeds the text, the AirVolumeBar and the header
        // image level. For example, level 3 shows "3", sets the bar to 3 and gives the header
        // drawable level 3.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "",
                    new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                    R.id.air_vol);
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
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 means the right seat and any other area the left. The 0x1D report passes 2 and
        // 0x1E passes 3. The heat level becomes the drawable level as-is.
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
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area codes match those setDefogging sends and the 0x0F/0x10 reports use: 1 is front and
        // 4 is rear.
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

    /********************************************************************
     * Button clicked
     ********************************************************************/
    @OnClick(R.id.header_home)
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) ignores its flag, so every click sends the same C_AIR_POWER press
        // whatever mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores its argument and always sends C_AC.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        // sync and auto ignore the flag passed in. Each click sends its fixed code.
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

    @OnClick(R.id.air_cycle_out)
    public void cycleout(View v) {
        // Sends only while the car last reported inside air (cycle_type 1).
        if (cycle_type == 1) {
            sendCmd(C_CYCLE_OUT);
        }
    }

    @OnClick(R.id.air_cycle_in)
    public void cyclein(View v) {
        if (cycle_type == 0) {
            sendCmd(C_CYCLE_IN);
        }
    }


    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The area codes 1 and 4 make setDefogging pick the front or rear command.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Both volume buttons use channel 4 like the seek bar. They send the negative codes -2 (down)
     * and -1 (up) where the bar sends an absolute level.
     */
    @OnClick(2131361897)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(2131361895)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void swithAc(int param) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @OnClick(R.id.air_mode_head)
    public void AirModeHead(View v) {
        setFanMode(0, 4);
    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 5);
    }

    @Override
    public void setFanMode(int area, int mode) {

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // arg 1 means up and 0 means down. setAirVolume turns these into C_AIRVOL_UP and
        // C_AIRVOL_DOWN.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Any area other than 0, or any arg other than 0 or 1, sends nothing.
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
        // Area 2 is left and 3 is right, the same area codes that the 0x1B/0x1C reports pass to
        // updateTemp.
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
        // Up or down per side becomes one of four fixed codes. Unknown areas or args send nothing.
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

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Areas other than 1 and 4 send nothing.
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties read 0 when unset. On the new platform only the UI id decides: 233
        // selects the lz_gm screen header and anything else the 7870 header. Otherwise a
        // manufacturer id of 86 takes priority over the UI id, UI id 198 gives the kjd header, and
        // all else (including the 0 defaults) gives the plain dj_ats header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
        }
        if (CustomerId == 86) {
            return R.layout.car_air_header_dj_ats_ksd;
        }
        return UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0143_air_content_cyt_qijun_zidong;
    }

    @Override
    public void addAction() {
        // Climate reports arrive on module 7. Each handler updates the views and then calls
        // super.action with the same values.
        int module = 7;

        // auto_power and sync_power are inherited actions, registered for report codes 13 and 14.
        mCar.addAction(module, 13,
                auto_power);
        mCar.addAction(module, 14,
                sync_power);
        mCar.addAction(module, 0x0B, new Car.Action() {
            @Override
            public void action(int... params) {
                // JTools.check(params, 0) gates each read of params[0], so an empty report only
                // reaches super.action.
                if (JTools.check(params, 0)) {
                    Car_0143_XP_15QiJun.this.updateAc(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 0x0C, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    Car_0143_XP_15QiJun.this.updateCycle(params[0]);
                    // The same value drives the on-screen buttons and cycle_type, so the next
                    // cycle-in or cycle-out click is gated by the state just shown.
                    cycle_type = params[0];
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 0x1B, new Car.Action() {

            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    int param = vs[0];
                    // Left (area 2) temperature. format 0 makes updateTemp label the value in
                    // degrees Celsius.
                    updateTemp(false, 2, getTempValues(param), 0);
                }
                super.action(vs);
            }
        });
        mCar.addAction(module, 0x1C, new Car.Action() {

            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    int param = vs[0];
                    updateTemp(false, 3, getTempValues(param), 0);
                }
                super.action(vs);
            }
        });
        mCar.addAction(module, 0x1d, new Car.Action() {

            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    int param = vs[0];
                    // Left seat heat level, area 2. The 0x1E handler below passes area 3 for the
                    // right seat.
                    updateSeatHeat(false, 2, param);
                }
                super.action(vs);
            }
        });
        mCar.addAction(module, 0x1e, new Car.Action() {

            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    int param = vs[0];
                    updateSeatHeat(false, 3, param);
                }
                super.action(vs);
            }
        });

        mCar.addAction(module, 0x35,
                new Car.Action() {
                    @Override
                    public void action(final int... vs) {
                        if (JTools.check(vs, 0)) {
                            // AC max shows as on only for exactly 1. Any other value shows off.
                            updateAcMax(vs[0] == 1);
                        }

                        super.action(vs);
                    }
                });

        mCar.addAction(module, 0x10,
                new Car.Action() {

                    @Override
                    public void action(int... vs) {
                        // Rear defrost (area 4) here and front defrost (area 1) in 0x0F. Each is
                        // selected only when the value is exactly 1.
                        super.action(vs);
                        updateDefrost(false, 4, vs[0] == 1);
                    }

                });

        mCar.addAction(module, 0x0F,
                new Car.Action() {

                    @Override
                    public void action(int... vs) {
                        super.action(vs);
                        updateDefrost(false, 1, vs[0] == 1);
                    }

                });
        // Module 4, code 2 reports the volume level. A bar is moved only when its progress
        // differs, so a report equal to the current position leaves it alone. The labels are set
        // on every report.
        mCar.addAction(4, 0x2,
                new Car.Action() {

                    @Override
                    public void action(int... vs) {
                        super.action(vs);
                        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                                R.id.car_vol_seekbar);
                        if (mVolBar != null)
                            if (vs[0] != mVolBar.getProgress()) {
                                mVolBar.setProgress(vs[0]);
                            }
                        mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
                                R.id.car_vol_seekbar);
                        if (mVolBar != null)
                            if (vs[0] != mVolBar.getProgress()) {
                                mVolBar.setProgress(vs[0]);
                            }
                        TextView mVol = (TextView) Utils.findViewById(mAirContentView,
                                R.id.id_main_vol);
                        if (mVol != null) {
                            mVol.setText(vs[0] + "");
                        }
                        mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                        if (mVol != null) {
                            mVol.setText(vs[0] + "");
                        }
                    }

                });
        mCar.addAction(4, 0x3,
                new Car.Action() {

                    @Override
                    public void action(int... vs) {
                        super.action(vs);
                        final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                                R.id.car_vol_seekbar);
                        final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                                R.id.car_vol_seekbar);
                        final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                                R.id.id_main_vol);
                        final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                                R.id.id_main_vol);
                        // The mute flag is recorded before the null checks, so it follows the car
                        // even when neither volume bar is on screen. CarPx3 reads it to
                        // decide whether to delay 0x2 volume reports.
                        Utils.bMute = (vs[0] == 1);
                        if (mVolBar1 == null && mVolBar2 == null
                                || !JTools.check(vs, 0)) {
                            return;
                        }
                        // Muting animates from the car's current volume down to 0 and unmuting
                        // from 0 back up. For example, with mCurrVol 10 a mute report runs 10 to
                        // 0.
                        final int vl = Utils.bMute ? mCar.mCurrVol : 0;
                        final int vt = Utils.bMute ? 0 : mCar.mCurrVol;
                        // With mCurrVol 0 both ends are 0, so there is nothing to animate.
                        if (vl == vt) {
                            return;
                        }
                        int duration = 250;
                        // Steps larger than 2 get 500 ms and smaller ones 250 ms. For example, 10
                        // to 0 takes 500 ms, while 2 to 0 takes 250 ms.
                        if (Math.abs(vl - vt) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(vl,
                                vt);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Every animated int is pushed to whichever of the two bars and
                                // two labels exist, so the header and content stay in step during
                                // the sweep.
                                if (mVolBar1 != null)
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                if (mVolBar2 != null)
                                    mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                if (mVol1 != null)
                                    mVol1.setText((Integer) animation.getAnimatedValue() + "");
                                if (mVol2 != null)
                                    mVol2.setText((Integer) animation.getAnimatedValue() + "");
                            }
                        });
                        animator.start();
                    }
                });

        mCar.addAction(module, 21,
                new Car.Action() {

                    @Override
                    public void action(int... values) {
                        if (JTools.check(values, 0)) {
                            // Fan level report (code 21). updateWindLevel also refreshes the power
                            // indicator from the same value.
                            Car_0143_XP_15QiJun.this.updateWindLevel(false, 0, values[0]);
                        }

                        super.action(values);
                    }
                });
    }

    /**
     * Every input comes back unchanged, because the -2 and -3 branches assign the value they
     * tested. updateTemp therefore receives the raw report.
     */
    public int getTempValues(int param) {
        int val = param;
        // 温度为LOW/HIGH时 值为-2/-3
        if (param == -2) {
            val = -2;
        } else if (param == -3) {
            val = -3;
        }
        return val;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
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
            // Other values are in half-degree units: arg 45 gives "22.5℃", and format 1 gives ℉
            // instead.
            tempStr = new StringBuilder().append(arg / 2.0f).append(format == 1 ? "℉" : "℃")
                    .toString();
        }

        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean on) {

    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // Sends a button press, then the release 100 ms later
    protected void sendCmd(final int cmd) {
        // With no mTools nothing is sent, neither the press nor the delayed release. Every climate
        // command uses channel 7, sub 2, then the code, then 1 for press or 0 for release.
        if (mTools != null) {
            mTools.sendInt(7, 2, cmd, 1);

            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 2, cmd, 0);
                }
            }, 100L);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // In the header, header_open opens the dashboard. setAirContentView gives the content's
        // header_open the close drawable and the close action.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });

        // Volume bar listeners are attached to the header before the base class sets it up.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);

    }

    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[]{mAirContentView});

        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Asks the car for current climate and volume state. This matches the module 7 handlers
        // and the (4, 2) handler registered in addAction, and runs after the volume listeners are
        // wired.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(content);
    }

    void setupVolBar(View... roots) {
        // Each root's car_vol_seekbar, when present, sends its new progress as an absolute level
        // on channel 4, sub 0. This differs from the volume buttons, which send fixed negative
        // codes.
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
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

}
