/*
 * Adapts a generic air-conditioning console to one canbus model: taps on layout views become
 * numbered key codes sent through mTools as a press and, 200 ms later, a release, while reports
 * from the car, routed through handlers registered in addAction, redraw the header and content
 * views. The bCx70 flag, fixed in the constructor from mCar.mCurrCanbus, picks the content layout,
 * whether the right zone has its own temperature report and keys, and how raw temperatures are
 * scaled. Module-4 reports drive the volume bars and text, including an animated mute.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0406_XFY_SR7 extends Air {

    /**
     * Key codes passed as the third argument of mTools.sendInt(7, 0, code, state) by sendCmd; they
     * are instance fields, not constants.
     */
    int C_AIR_POWER = 1;
    int C_AIR_AUTO = 2;
    int C_REAR_DEFOG = 4;
    int C_SYNC = 8;

    /**
     * The right-zone codes are only sent when bCx70 is true; otherwise both zones use the left
     * codes.
     */
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;
    int C_LEFTSEAT_HEAT = 13;
    int C_RIGHTSEAT_HEAT = 14;
    int C_MAX_AC = 15;
    int C_AC = 16;
    int C_MODE = 17;

    int C_WIND_UP = 20;
    int C_WIND_DOWN = 21;

    int C_CYCLE = 35;
    int C_FRONT_DEFOG = 38;

    /**
     * Set once in the constructor and read by the layout choice, the temperature keys, the
     * temperature reports and the temperature formatting.
     */
    public boolean bCx70 = false;


    public Car_0406_XFY_SR7(Context context, Car car) {
        super(context, car);

        Log.i("demo", "Car_0406_XFY_SR7 " + mCar.mCurrCanbus);

        // CX70 variant of the canbus
        if (mCar.mCurrCanbus == 65942
        ) {
            bCx70 = true;
        }

    }

    @Override
    public void updatePower(boolean on) {
        // Both the background and, for a Button, the text follow on; updateWindLevel calls this
        // with arg != 0, so a fan level of 0 shows power as off.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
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
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAuto(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        // Any param above 0 counts as on; the same selected state goes to air_ac and ac_status in
        // both views, and views absent from a layout are skipped.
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
    public void updateSync(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateCycle(int arg) {
        // Only report value 1 selects the cycle button; any other value, 0 included, clears it in
        // both views.
        boolean bOpen = false;
        switch (arg) {
            case 1:
                bOpen = true;
                break;
            default:
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        Log.d("air", "update mode:" + mode);
        // Maps the reported mode to a drawable level, for example report 2 gives level 4 and
        // report 6 gives level 7; 5 and unknown values fall through to level 0, the same as report
        // 0.
        int i = 0;
        switch (mode) {
            case 0:
                i = 0;
                break;
            case 1:
                i = 5;
                break;
            case 2:
                i = 4;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 8;
                break;
            case 6:
                i = 7;
                break;
            default:
                break;
        }
        if (v != null) {
            v.getDrawable().setLevel(i);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled; for arg 5 the text shows "5", the bar and header image go to
        // level 5, and power is shown as on.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg,
                    new View[]{mAirHeaderView, mAirContentView});

            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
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
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Only areas 1 (front) and 4 (rear) choose a view; the same selected state is written to
        // that view in the content and header layouts.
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
    @OnClick(R.id.open)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) ignores its argument and sends the C_AIR_POWER key, so each tap is one
        // press whatever mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc and setAirCycle both ignore their argument and send their fixed key.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        sync(false);
    }

    @OnClick(R.id.air_mode_ck_up)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(R.id.air_mode_ck_down)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // Area 2 is the left seat and 3 the right, matching setSeatHeating; the AIR_NULL level is
        // ignored there.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.header_volitem_lower)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends the module-4 values -2 and -1 directly, with no release message, unlike
            // sendCmd.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.header_volitem_arise)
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

    /**
     * Sends the same C_MODE key as setAirModeDown and setFanMode, so no direction goes with it.
     */
    public void setAirModeUp() {
        sendCmd(C_MODE);

    }

    // 气流方向向下
    public void setAirModeDown() {
        sendCmd(C_MODE);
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

    @OnClick(R.id.airmode_head)
    public void AirModeHead(View v) {
        // The mode values passed by these buttons (4, 2, 1, 3, 17) are ignored by setFanMode; each
        // tap is one C_MODE press.
        setFanMode(0, 4);
    }

    @OnClick(R.id.airmode_body)
    public void AirModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick(R.id.airmode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.airmode_head_and_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick(R.id.airmode_head_and_deforst)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

    @OnClick(R.id.air_mode)
    public void AirSetMode(View v) {
        setFanMode(0, 2);
    }

    // every mode button just cycles the blow mode
    @Override
    public void setFanMode(int area, int mode) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // arg 1 means up and 0 down, as read by setAirVolume.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 sends anything; arg 1 sends C_WIND_UP, arg 0 C_WIND_DOWN, and any other
        // value is dropped.
        if (area == 0) {
            if (arg == 1) {
                sendCmd(C_WIND_UP);
            } else if (arg == 0) {
                sendCmd(C_WIND_DOWN);

            }
        }

    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    // 主驾温度
    @OnClick(R.id.left_plus)
    public void leftTempUp(View v) {
        // Area 2 is the left zone and 3 the right; arg 1 raises and 0 lowers.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_mius)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    // 副驾温度
    @OnClick(R.id.right_plus)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_mius)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Example: rightTempUp gives area 3, arg 1; with bCx70 it sends C_TEMP_RIGHT_UP (11),
        // otherwise C_TEMP_LEFT_UP (9), matching the temperature report that updates both zones
        // when bCx70 is false.
        if (2 == area || 3 == area) {
            if (arg == 1) {
                sendCmd(bCx70 && 3 == area ? C_TEMP_RIGHT_UP : C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(bCx70 && 3 == area ? C_TEMP_RIGHT_DOWN : C_TEMP_LEFT_DOWN);

            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The on argument is always true and unused; each tap is one key press.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {

        // 前除雾：1 后除雾：4
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0; on the new platform the uiid alone chooses between two
        // headers, otherwise the manufacturer id is tested first, then the uiid, and the plain ats
        // header is the fallback.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? UIId == 233 ?
                R.layout.car_air_header_lz_gm_screen :
                R.layout.car_air_header_dj_ats_7870 :
                CustomerId == 0x56 ?
                        R.layout.car_air_header_dj_ats_ksd :
                        UIId == 0xC6 ?
                                R.layout.car_air_header_dj_ats_kjd :
                                R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // CX70 cars get their own content layout; every other canbus uses the SR7 one.
        int layid = R.layout.car_0406_air_content_xfy_sr7;
        if (bCx70){
            layid =R.layout.car_0406_air_content_xfy_cx70;
        }
        return layid;
    }

    @Override
    public void addAction() {
        // module 7: air, module 4: music/volume
        mCar.addAction(7, 62, sync_power);
        // AC
        mCar.addAction(7, 11, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        // auto空调
        mCar.addAction(7, 13, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAuto(params[0] == 1);
                }
                super.action(params);
            }
        });
        // 空调内外循环
        mCar.addAction(7, 12, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(7, 53, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAcMax(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(7, 27, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {

                    // Report 27 carries the left temperature; when bCx70 is false the same value
                    // is also shown for the right zone and report 28 is ignored.
                    updateTemp(false, 2, getTempValues(params[0]), 0);
                    if (!bCx70) {
                        updateTemp(false, 3, getTempValues(params[0]), 0);
                    }
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 28, new Car.Action() {
            public void action(int... params) {
                if (bCx70 && JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });


        mCar.addAction(7, 77, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateModeBlow(0, params[0]);
                }
                super.action(params);
            }
        });

        // Report 16 drives the rear defog view (area 4) and report 65 the front one (area 1); a
        // value of 1 means on.
        mCar.addAction(7, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });

        mCar.addAction(7, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        // Fan-level report; the raw value is shown as-is and also sets the power display.
        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

        // Reports 29 and 30 carry left and right seat heat; the raw level goes straight to the
        // drawable level.
        mCar.addAction(7, 29, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSeatHeat(false, 2, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 30, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSeatHeat(false, 3, params[0]);
                }
                super.action(params);
            }
        });

        // volume value
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // params[0] is the volume; a bar is only moved when its progress differs, while
                // both text views are always rewritten.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }

            }
        });
        // mute: animate the volume bars between 0 and the current volume
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // bMute is set before the animation so that a volume report (4, 2) arriving while
                // muted takes CarPx3's delayed path.
                Utils.bMute = (params[0] == 1) ? true : false;
                // The animation only runs when at least one seek bar exists; text views alone are
                // not updated.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Example: muting at mCurrVol 12 animates 12 to 0 over 500 ms, since the
                        // gap exceeds 2; unmuting at volume 2 animates 0 to 2 over 250 ms; at
                        // volume 0 start equals end and nothing runs.
                        final int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }

                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Each frame writes the same animated value to every bar and
                                    // text view that was found.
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
                            animator.start();
                        }
                    }
                }
            }
        });
    }

    // -1: no value, -2: LOW, -3: HIGH
    public int getTempValues(int params) {
        // Example: raw 1 becomes -2 (LOW), 14 becomes -3 (HIGH) and 0 becomes -1; on CX70, 16 and
        // 80 also become LOW and HIGH, and every other value passes through unchanged.
        int val = params;

        if (params == 1) {
            val = -2;
        } else if (params == 14) {
            val = -3;
        } else if (params == 0) {
            val = -1;
        }
        if (bCx70) {
            if (params == 16) {
                val = -2;
            } else if (params == 80) {
                val = -3;
            }
        }
        return val;

    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {

        // Example: without bCx70 raw 5 shows "22℃"; with bCx70 raw 44 becomes 44 / 2.0f and shows
        // "22.0℃", or "℉" when format is 1, though the report handlers always pass 0.
        String tempStr = "";
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "----";
        }
        else if (bCx70) {

            tempStr = String.valueOf(arg/2.0f) + "" + (format == 1 ? "℉" : "℃");
        }
        else {
            tempStr = "" + (arg + 17) + "℃";
        }
        // Area 2 writes only the left text, area 3 only the right, and any other area both.
        if (area != 3) {
            Utils.setTextViewSrc(R.id.left_temp, tempStr, new View[]{mAirHeaderView, mAirContentView});
        }
        if (area != 2) {
            Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[]{mAirHeaderView, mAirContentView});
        }

    }

    // sends a key press, then the release 200 ms later
    protected void sendCmd(final int cmd) {
        // Nothing is sent when mTools is null; the release runnable reads mTools again when it
        // runs on mHandler 200 ms later.
        Log.d("air", " ---- cmd:" + cmd);
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The found view is used without a null check, so the header layout needs a header_open
        // view; tapping it opens the dashboard.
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
        // In the content view the same id shows the close icon and closes the dashboard when
        // tapped.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Asks the car to resend module-7 state and the volume report so the handlers fill the new
        // view right away.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each root's bar sends its progress as an absolute volume on module 4, while volUp and
     * volDown send the fixed values -1 and -2.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
    public void setSeatHeating(boolean auto, int area, int param) {
        // The param level is ignored; each call is one key press, and the shown level comes back
        // through reports 29 and 30.
        if (2 == area) {
            sendCmd(C_LEFTSEAT_HEAT);
        } else if (3 == area) {
            sendCmd(C_RIGHTSEAT_HEAT);
        }
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Any area other than 3 targets the left view; only the content layout is updated.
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
    public void acMax(boolean on) {
        // acMax, sync and auto ignore their argument and send one fixed key; updateAuto is empty,
        // so auto state is not shown.
        sendCmd(C_MAX_AC);
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AIR_AUTO);
    }
}
