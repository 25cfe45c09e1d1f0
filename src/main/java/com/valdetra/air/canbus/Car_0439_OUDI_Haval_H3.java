/*
 * Drives the climate-control screen for one vehicle model, with a header strip (mAirHeaderView)
 * and a content panel (mAirContentView). addAction registers handlers on mCar for numbered
 * messages: module 7 for climate state and module 4 for master volume. Those handlers update both
 * views through the update* methods. Clicks are bound by @OnClick and end in sendCmd, which sends
 * each command code as a press followed by a release through mTools and mHandler.
 * setAirContentView wires the volume bars and then requests a refresh of modules 7 and 4, so a new
 * panel gets current values.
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

public class Car_0439_OUDI_Haval_H3 extends Air {
    public static final int CMD_AIR_CTRL = 0;
    /**
     * Command codes sent as the third int of a sendCmd message. The right-side temperature codes
     * hold the same values (30 and 31) as the left-side ones, so both sides send identical codes.
     */
    int C_AIR_POWER = 16;
    int C_AC = 17;
    int C_AUTO = 18;
    int C_CYCLE = 19;
    int C_FRONT_DEFOG = 21;
    int C_REAR_DEFOG = 22;
    int C_MODE = 24;
    int C_AIRVOL_UP = 28;
    int C_AIRVOL_DOWN = 29;
    int C_TEMP_LEFT_UP = 30;
    int C_TEMP_LEFT_DOWN = 31;
    int C_TEMP_RIGHT_UP = 30;
    int C_TEMP_RIGHT_DOWN = 31;
    public Car_0439_OUDI_Haval_H3(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean bPowerOn) {
        // The background always follows the power flag, but the label text changes only when the
        // air_power view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, bPowerOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null) {
            if (view instanceof Button) {
                int powerStr = bPowerOn ? R.string.air_power_on : R.string.air_power_off;
                ((Button) view).setText(powerStr);
            }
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
    public void updateAcMax(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean bool) {

    }

    @Override
    public void updateAc(int ac) {
        // The A/C state is mirrored onto up to four views, the air_ac button and the ac_status
        // indicator in both layouts. Any non-positive value (0 or -1) deselects them, and views
        // missing from a layout are skipped.
        View v0 = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v0 != null) {
            v0.setSelected(ac > 0);
        }
        v0 = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v0 != null) {
            v0.setSelected(ac > 0);
        }
        v0 = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v0 != null) {
            v0.setSelected(ac > 0);
        }
        v0 = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v0 != null) {
            v0.setSelected(ac > 0);
        }
    }


    @Override
    public void updateCycle(int status) {
        // Only status 1 counts as recirculation on. Any other value, such as 0 or 2, deselects the
        // cycle views.
        boolean bopen = false;
        switch (status) {
            case 1:
                bopen = true;
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int area, int status) {
        ImageView vi = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        // The blow mode selects a drawable level: 0→5, 1→4, 2→3, 3→8. Any other status leaves
        // level 0.
        int level = 0;
        switch (status) {
            case 0:
                level = 5;
                break;
            case 1:
                level = 4;
                break;
            case 2:
                level = 3;
                break;
            case 3:
                level = 8;
                break;
        }
        if (vi != null) {
            vi.getDrawable().setLevel(level);
        }
    }


    @Override
    public void updateWindLevel(boolean master, int area, int vol) {
        // Only area 0 is handled. The same level sets the text, the content bar and the header
        // image level, and also drives the power indicator. For example, vol 3 shows "3" and power
        // on, while vol 0 shows power off.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, ""+ vol, mAirHeaderView,mAirContentView);
            AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol_havalh3);
            if (volBar != null) {
                volBar.setVolume(vol);
            }
            ImageView vi = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (vi != null) {
                vi.setImageLevel(vol);
            }
            updatePower(vol != 0);


        }
    }

    @Override
    public void updateQualitySensor(int status, int sen) {
    }


    @Override
    public void updateSeatHeat(boolean master, int area, int status) {
        // Area 3 selects the right seat view, and every other area except -1 falls back to the
        // left one. The status is used directly as the drawable level.
        if (area != -1) {
            int tmpId = R.id.air_left_sheating;
            if (3 == area) {
                tmpId = R.id.air_right_sheating;
            }
            ImageView vi = (ImageView) Utils.findViewById(mAirContentView, tmpId);
            if (vi != null) {
                vi.getDrawable().setLevel(status);
            }
        }
    }

    @Override
    public void updateDefrost(boolean main, int areaid, boolean bon) {
        int viewid = -1;
        // Only area 1 (front) and area 4 (rear) map to a view. For other areas, viewid stays -1
        // for both lookups.
        if (areaid == 1) {
            viewid = R.id.air_front_defog;
        } else if (areaid == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(bon);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(bon);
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

    @OnClick(R.id.air_power)
    public void power(View view) {
        // power(boolean) sends the same toggle code whatever flag it gets, so mPowerOn does not
        // change the outcome.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View view) {
        // swithAc ignores its argument and always sends C_AC, so each click toggles A/C. The
        // selected state comes back through module 7 code 11.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View view) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View view) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
        // setAirCycle likewise always sends C_CYCLE, whatever status it is passed.
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View view) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View view) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            // Channel 4 also receives raw seek-bar progress in setupVolBar. Here -2 is sent for a
            // step down, while volUp sends -1.
            mTools.sendInt(4, 0,
                    -2);
        }
    }

    @OnClick(R.id.air_vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0,
                    -1);
        }
    }

    @Override
    public void power(boolean on) {
        // This is a toggle: the code goes out as a press and release, and the displayed state
        // updates only when the car reports it back.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean bool) {

    }

    @Override
    public void swithAc(int status) {
        sendCmd(C_AC);
    }


    @Override
    public void setAirCycle(int status) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int areaid, int mode) {

    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View view) {
        // Each click sends one C_MODE toggle. The resulting mode arrives as module 7 code 77 and
        // is drawn by updateModeBlow.
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick(R.id.air_volume_up)
    public void airVolUp(View view) {
        // The volume argument is a direction, not a level: 1 means up and 0 means down, as decoded
        // by setAirVolume.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_volume_down)
    public void airVolDown(View view) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean mutichoice, int areaid, int volume) {
        // Only area 0 with volume 1 or 0 sends anything. Other areas or values are ignored
        // silently.
        if (areaid == 0) {

            if (volume == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (volume == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }

    }

    @Override
    public void setAirQualitySensor(int status, int sen) {

    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View view) {
        // Area 2 is the left zone and area 3 the right. The last argument is a direction (1 up, 0
        // down) that setAreaTemperature turns into a command code.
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
    public void setAreaTemperature(boolean mutichoice, int areaid, int temp) {
        // Each call sends a single step command. The new temperature is shown only after module 7
        // code 27 reports it.
        if (2 == areaid) {
            if (temp == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (temp == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == areaid) {
            if (temp == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (temp == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean mutichoice, int areaid, int status) {

    }

    @Override
    public void setSeatVentilation(boolean bool, int side, boolean ventilation) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
        // setDefogging ignores bon, so every click sends the same toggle for the given area (1
        // front, 4 rear).
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean main, int areaid, boolean bon) {
        if (areaid == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (areaid == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {

        // Both properties default to 0 when unset. That default leads to the plain
        // car_air_header_dj_ats layout on an older platform.
        int customer = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int uiid = SystemProperties.getInt("ro.fyt.uiid", 0);

        // New platform: uiid 233 selects the lz_gm header, otherwise the 7870 header. Older
        // platform: customer 86 wins first, then uiid 0xc6, then the default. For example, an
        // older platform with customer 0 and uiid 0xc6 gets the kjd header.
        return AirConsole.IsNewPlatform() ?
                (uiid == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : (customer == 86 ? R.layout.car_air_header_dj_ats_ksd
                    : (uiid == 0xc6
                        ? R.layout.car_air_header_dj_ats_kjd
                        : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_oudi_havalh3;
    }

    @Override
    public void addAction() {
        // Module 7 carries climate state. Codes 10 and 13 reuse the base class's air_power and
        // auto_power actions.
        int moduleCode = 7;
        mCar.addAction(moduleCode, 10, air_power);
        mCar.addAction(moduleCode, 13, auto_power);
        mCar.addAction(moduleCode, 11, new Car.Action() {

            @Override
            public void action(int... values) {
                // Each handler reads values[0] only when JTools.check passes, then forwards the
                // values to the base action.
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(moduleCode, 12, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(moduleCode, 65, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateDefrost(false, 1, (values[0] == 1));
                }
                super.action(values);
            }
        });
        mCar.addAction(moduleCode, 16, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateDefrost(false, 4, (values[0] == 1));
                }
                super.action(values);
            }
        });
        mCar.addAction(moduleCode, 77, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateModeBlow(0, values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(moduleCode, 27, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The car reports one temperature value, so the same reading is drawn into
                    // both the left and right displays.
                    updateTemp(false, 2, values[0], 0);
                    updateTemp(false, 3, values[0], 0);
                }
                super.action(values);
            }
        });

        mCar.addAction(7, 28, new Car.Action() {

            @Override
            public void action(int... values) {
                // The check result is discarded, so code 28 on module 7 only reaches the base
                // action.
                JTools.check(values, 0);
                super.action(values);
            }
        });


        // Module 4 code 2 reports the master volume. values[0] is read here without a JTools.check
        // guard.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);

                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    // A bar is moved only when its progress differs from the reported value, which
                    // avoids redundant setProgress calls.
                    if (values[0] != mVolBar.getProgress())
                        mVolBar.setProgress(values[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (values[0] != mVolBar.getProgress())
                        mVolBar.setProgress(values[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + values[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + values[0]);
                }

            }
        });

        // Module 4 code 3 reports mute. Muting animates the volume display from mCar.mCurrVol down
        // to 0, and unmuting animates it back up.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                SeekBar bar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar bar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");

                // The global mute flag is set before the null check, so it updates even when
                // neither layout has a volume bar.
                Utils.bMute = values[0] == 1;

                if (bar == null && bar2 == null) {
                    return;
                }

                boolean bFlag = JTools.check(values, 0);
                if (bFlag) {
                    int start = 0;
                    int end = 0;
                    if (Utils.bMute) {
                        start = mCar.mCurrVol;
                        end = 0;
                    } else {
                        start = 0;
                        end = mCar.mCurrVol;
                    }
                    // With mCar.mCurrVol at 0, start equals end in both directions, so no
                    // animation runs.
                    if (start == end)
                        return;

                    // The duration is 250 ms, or 500 ms when the change spans more than 2 steps.
                    // For example, muting from 10 animates 10→0 over 500 ms, while muting from 2
                    // takes 250 ms.
                    int time = 250;
                    if (Math.abs(start - end) > 2) {
                        time = 500;
                    }
                    // The views are copied into finals so the anonymous listener can capture them.
                    // Any of them may be null and is checked on every frame.
                    final SeekBar mVolBar1 = bar;
                    final SeekBar mVolBar2 = bar2;
                    final TextView mVol1 = mVol;
                    final TextView mVol3 = mVol2;


                    ValueAnimator anim = ValueAnimator.ofInt(start, end);
                    anim.setDuration(time);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            if (mVolBar1 != null) {
                                mVolBar1.setProgress(((Integer) animation
                                        .getAnimatedValue()).intValue());
                            }
                            if (mVolBar2 != null) {
                                mVolBar2.setProgress(((Integer) animation
                                        .getAnimatedValue()).intValue());
                            }

                            if (mVol1 != null) {
                                mVol1.setText("" + ((Integer) animation.getAnimatedValue()).intValue());
                            }
                            if (mVol3 != null) {
                                mVol3.setText("" + ((Integer) animation.getAnimatedValue()).intValue());
                            }

                        }
                    });
                    anim.start();
                }

            }
        });

        mCar.addAction(moduleCode, 21, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Module 7 code 21 carries the fan level, which also drives the power
                    // indicator through updateWindLevel.
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            }
        });

    }

    @Override
    public void updateTemp(boolean main, int areaid, int temp, int unit) {
        int viewid = R.id.left_temp;
        if (3 == areaid) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // Sentinels -2, -3 and -1 show text instead of a number. Any other value uses the formula
        // below.
        if (temp == -2) {
            tempStr = "LOW";
        } else if (temp == -3) {
            tempStr = "HIGH";
        } else if (temp == -1) {
            tempStr = "NONE";
        } else {
            // Each step is 0.5 degrees from a base of 17.5: temp 0 gives "17.5", temp 1 gives
            // "18.0" and temp 10 gives "22.5". The unit flag changes only the sign (1 for °F,
            // anything else for °C), not the value.
            float tempF = (temp * 5 + 175);
            String tmp = String.valueOf(tempF / 10);
            tempStr = tmp+ (unit == 1 ? "\u2109" : "\u2103");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean acmax) {

    }

    @Override
    public void sync(boolean sync) {

    }

    @Override
    public void auto(boolean auto) {
        sendCmd(C_AUTO);
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    // Sends the key press, then the release 100 ms later
    protected void sendCmd(final int cmd) {
        // When mTools is null, nothing is sent and no release is scheduled. The message is channel
        // 7, sub-code 0, the command, and 1 for the press.
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    // mTools is read again when the runnable runs, 100 ms after the press.
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 100);

        }
    }


    @Override
    public void setupAirHeaderView(View view) {
        // The result of findViewById is dereferenced directly, so the header layout must contain
        // header_open. In the header it opens the dashboard.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openDashBoard();
            }
        });

        // The volume bar is wired before the base setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View content) {
        // The content panel reuses the header_open id, showing the close icon and closing the
        // dashboard instead.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After the bar is wired, a refresh of module 7 and of module 4 code 2 (volume) is
        // requested, so the new panel is filled from current car state.
        mCar.refreshConsole(7);

        mCar.refresh(4,2);

        super.setAirContentView(content);
    }

    /**
     * Each given view is searched for its own volume bar, and missing bars are skipped. A drag
     * sends the raw progress on channel 4, and mTools is not null-checked in the callback.
     */
    void setupVolBar(View... content) {
        if (content != null) {
            for (View v : content) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
