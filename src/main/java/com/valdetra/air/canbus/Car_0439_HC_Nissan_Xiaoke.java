/*
 * Drives a climate and volume console for one car model. addAction registers handlers on mCar for
 * incoming status codes, and each handler turns the values into view states in the header and
 * content layouts. In the other direction, click handlers and setter overrides turn user input
 * into numeric command codes, which sendCmd writes as a 1 followed 100 ms later by a 0. Audio
 * volume travels through group 4 instead of group 7, using both seek bar moves and volume events.
 * setAirContentView prepares the content view and then asks mCar to refresh both groups, so the
 * views fill with current state once they exist.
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

public class Car_0439_HC_Nissan_Xiaoke extends Air {

    public Car_0439_HC_Nissan_Xiaoke(Context context, Car canbusService) {
        super(context, canbusService);
    }

    public static final int C_AIR_CONTROL = 0;

    /**
     * The power view's background is swapped for the on or off drawable. Its text is set only when
     * the view found is a Button; any other view type keeps its label.
     */
    @Override
    public void updatePower(boolean power) {
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                (power) ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View tmprl = Utils.findViewById(mAirContentView, R.id.air_power);
        if (tmprl != null) {
            if (tmprl instanceof Button) {
                int iR = power ? R.string.air_power_on
                        : R.string.air_power_off;
                ((Button) tmprl).setText(iR);
            }
        }
    }

    @Override
    public void updateSync(boolean open) {
        Utils.setViewSelected(R.id.air_sync, open, mAirContentView);
    }

    @Override
    public void updateAuto(boolean open) {
        Utils.setViewSelected(R.id.air_auto, open, mAirContentView);

    }

    @Override
    public void updateAcMax(boolean open) {
    }

    @Override
    public void updateRemoteState(boolean remoteState) {

    }

    /**
     * Any value above zero counts as on, and zero or negatives clear the selection. The state is
     * mirrored onto four views, air_ac and ac_status in both the content and header layouts, and
     * each is skipped if its layout lacks it.
     */
    @Override
    public void updateAc(int valInt) {

        View al = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (al != null) {
            al.setSelected(valInt > 0);
        }
        View ar = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (ar != null) {
            ar.setSelected(valInt > 0);
        }
        View ahr = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (ahr != null) {
            ahr.setSelected(valInt > 0);
        }

        View ha = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (ha != null) {
            ha.setSelected(valInt > 0);
        }
    }

    /**
     * This overload takes the raw status value from event 53. The boolean updateAcMax override
     * above does nothing, so this overload alone drives the air_acmax view.
     */
    public void updateAcMax(int open) {
        View alr = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (alr != null) {
            alr.setSelected(open > 0);
        }

    }

    @Override
    public void updateCycle(int open) {
        // Only 1 selects the recirculation views. Both 0 and any unlisted value leave them
        // unselected, because bopen starts false.
        boolean bopen = false;

        switch (open) {
            case 0:
                bopen = false;
                break;

            case 1:
                bopen = true;
                break;

            default:
                break;
        }
        View cr = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (cr != null) {
            cr.setSelected(bopen);
        }
        View chr = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (chr != null) {
            chr.setSelected(bopen);
        }
    }

    /**
     * Maps the reported blow mode to a drawable level on air_fan_mode. For example, mode 2 gives
     * level 5 and mode 4 gives level 7, while unlisted values, including 0, give level 0. The id
     * argument is not read.
     */
    @Override
    public void updateModeBlow(int id, int open) {
        ImageView ll = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int tl = 0;
        switch (open) {
            case 1:
                tl = 3;
                break;

            case 2:
                tl = 5;
                break;

            case 3:
                tl = 4;
                break;

            case 4:
                tl = 7;
                break;

            case 5:
                tl = 8;
                break;

            case 6:
                tl = 6;
                break;

            case 7:
                tl = 9;
                break;

            default:
                break;
        }
        if (ll != null) {
            // getDrawable is used without a null check, so the air_fan_mode ImageView must have a
            // drawable set.
            ll.getDrawable().setLevel(tl);
        }
    }

    /**
     * Only id 0 is handled. The level is written as text to wind_vol in both layouts, as the
     * volume of air_vol (whose max init sets to 7) and as the image level of the header's
     * air_vol_7870.
     */
    @Override
    public void updateWindLevel(boolean accOn, int id, int m_Level) {
        if (id == 0) {
            String leftText = "" + m_Level;
            Utils.setTextViewSrc(R.id.wind_vol, leftText, mAirHeaderView, mAirContentView);
            AirVolumeBar ll = (AirVolumeBar) Utils.findViewById(mAirContentView,
                    R.id.air_vol);
            if (ll != null) {
                ll.setVolume(m_Level);
            }

            ImageView alh = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (alh != null) {
                alh.setImageLevel(m_Level);

            }
            // A fan level of 0 shows power off and any other level shows power on, so the power
            // display follows fan level events (group 7, code 21).
            updatePower(m_Level == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int id, int sign) {

    }

    /**
     * Id -1 is ignored. Id 3 targets the right seat view and every other id targets the left one,
     * and the level goes to the drawable without a range check.
     */
    @Override
    public void updateSeatHeat(boolean accOn, int id, int m_Level) {
        if (id != -1) {
            int viewLeftId = R.id.air_left_sheating;
            if (0x3 == id)
                viewLeftId = R.id.air_right_sheating;

            ImageView ll = (ImageView) Utils.findViewById(mAirContentView,
                    viewLeftId);
            if (ll != null) {
                ll.getDrawable().setLevel(m_Level);
            }
        }
    }

    @Override
    public void updateDefrost(boolean accOn, int id, boolean open) {
        // Id 1 means front and 4 means rear, matching the ids the defrost events pass and
        // setDefogging reads. The same selection is applied in both layouts.
        int viewId = -1;
        if (id == 1) {
            viewId = R.id.air_front_defog;

        } else if (id == 4) {
            viewId = R.id.air_rear_defog;

        }
        View al = Utils.findViewById(mAirContentView, viewId);
        if (al != null) {
            al.setSelected(open);
        }
        View arl = Utils.findViewById(mAirHeaderView, viewId);
        if (arl != null) {
            arl.setSelected(open);
        }
    }

    /**
     * Driven by event 15, and only the content layout's air_max_front_defog is updated.
     */
    public void updateFrontMax(boolean open) {
        int viewId = R.id.air_max_front_defog;

        View al = Utils.findViewById(mAirContentView, viewId);
        if (al != null) {
            al.setSelected(open);
        }

    }

    @Override
    public int headerLayoutId() {
        // Both properties read 0 when unset, which leads to the last, default header layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // The new-platform check wins over both properties, and there UIId 233 picks one header
        // while every other value picks the 7870 header. Otherwise CustomerId 86 is tested before
        // UIId 198, so a device matching both gets the ksd header.
        if(AirConsole.IsNewPlatform()) {
            if(UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            } else {
                return R.layout.car_air_header_dj_ats_7870;
            }
        } else if (CustomerId == 86) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else if (UIId == 198) {
            return R.layout.car_air_header_dj_ats_kjd;
        }else {
            return R.layout.car_air_header_dj_ats;
        }
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_hc_nissan_xiaoke;

    }

    /**
     * Each registration binds a group and code pair on mCar to a handler. Group 7 carries climate
     * state and group 4 carries audio, and codes 10 and 14 reuse the inherited air_power and
     * sync_power actions. The custom handlers update views only when JTools.check(v, 0) passes.
     */
    @Override
    public void addAction() {

        mCar.addAction(7, 10, air_power);

        mCar.addAction(7, 13, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateAuto(v[0] == 1);
                }
                // super.action runs after the view update whether or not the check passed. The
                // handlers below keep the same order.
                super.action(v);
            }

        });

        mCar.addAction(7, 14, sync_power);

        // AC
        mCar.addAction(7, 11, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateAc(v[0]);
                }
                super.action(v);
            }

        });

        // AcMax
        mCar.addAction(7, 53, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateAcMax(v[0]);
                }
                super.action(v);
            }

        });

        // Cycle
        mCar.addAction(7, 12, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateCycle(v[0]);
                }
                super.action(v);
            }
        });


        // Front max
        mCar.addAction(7, 15, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateFrontMax(v[0] == 1);
                }

                super.action(v);
            }

        });

        // F_Defrost
        mCar.addAction(7, 65, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    // Event 65 is routed to defrost id 1 so it lands on air_front_defog; event 16
                    // below uses id 4 for the rear views.
                    updateDefrost(false, 0x01, v[0] == 1);
                }
                super.action(v);
            }

        });

        // R_Defrost
        mCar.addAction(7, 16, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateDefrost(false, 0x04, v[0] == 1);
                }
                super.action(v);

            }

        });

        // FAN_MODE
        mCar.addAction(7, 77, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateModeBlow(0, v[0]);
                }
                super.action(v);
            }

        });


        // temp
        mCar.addAction(7, 27, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    // Code 27 feeds the left temperature (id 2) and code 28 feeds the right one
                    // (id 3). dwValue is passed as 0, so these events always show the Celsius
                    // sign.
                    updateTemp(false, 0x02, v[0], 0);
                }
                super.action(v);
            }

        });

        mCar.addAction(7, 28, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    updateTemp(false, 0x3, v[0], 0);
                }
                super.action(v);
            }
        });

        //Audio
        // main volume
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... arg) {
                // The reported volume is copied to both seek bars, but only when it differs from
                // their current progress. It is also written to the id_main_vol labels in both
                // layouts.
                super.action(arg);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null
                        && arg[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(arg[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null
                        && arg[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(arg[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(arg[0] + "");
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(arg[0] + "");
                }
            }
        });
        // mute
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(final int... arg) {
                // arg[0] carries the mute state, where 1 means muted.
                super.action(arg);
                final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the views are touched, so CarPx3 sees it on the
                // next main-volume report.
                Utils.bMute = arg[0] == 1;


                if (mVolBar != null || mVolBar1 != null) {
                    if (JTools.check(arg, 0)) {
                        int start = 0;
                        int end = 0;
                        // The fade runs from mCar.mCurrVol down to 0 when muting and from 0 back
                        // up when unmuting. With mCurrVol 10, muting animates 10 to 0 over 500 ms
                        // because the gap exceeds 2. With mCurrVol 2 it takes 250 ms, and with
                        // mCurrVol 0 start equals end, so nothing runs.
                        start = (Utils.bMute) ? mCar.mCurrVol : 0;
                        end = (Utils.bMute) ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator va = ValueAnimator.ofInt(start, end);
                            va.setDuration(duration);
                            // Each frame writes the same value to whichever of the two bars and
                            // two labels exist. They were looked up once, before the animation,
                            // and captured as finals.
                            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar != null) {
                                        mVolBar.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol != null) {
                                        mVol.setText("" + (Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText("" + (Integer) animation
                                                .getAnimatedValue());
                                    }
                                }
                            });
                            va.start();
                        }
                    }
                }

            }
        });

        mCar.addAction(7, 21, new Car.Action() {

            @Override
            public void action(int... v) {
                if (JTools.check(v, 0)) {
                    // Fan level reports go to updateWindLevel for id 0, which also refreshes the
                    // power display.
                    updateWindLevel(false, 0, v[0]);
                }
                super.action(v);
            }
        });

    }

    @Override
    public void updateTemp(boolean accOn, int id, int m_Level, int dwValue) {
        int viewId = R.id.left_temp;
        if (0x3 == id)
            viewId = R.id.right_temp;

        // Save the temperature as string
        String showText = "";
        if (m_Level == -2)
            showText = "LOW";
        else if (m_Level == -3)
            showText = "HIGH";
        else if (m_Level == -1)
            showText = "NONE";
        else {

            showText = String.valueOf(((m_Level - 31) * 5 + 155) / 10f)
                    + (dwValue == 1 ? "\u2109" : "\u2103");
        }
        Utils.setTextViewSrc(viewId, showText, mAirHeaderView, mAirContentView);
    }

    // =========EVENTS===============

    // ##############AIR
    // CONTROL############################################

    @Override
    public void acMax(boolean turn) {
    }

    /**
     * The sync and auto overrides ignore turn and send the same codes as their click handlers (16
     * and 21), so the requested state never reaches the command.
     */
    @Override
    public void sync(boolean turn) {
        sendCmd(16);
    }

    @Override
    public void auto(boolean turn) {
        sendCmd(21);
    }

    /**
     * Sends the command with value 1 at once, then the same command with value 0 after 100 ms
     * through mHandler. Nothing is sent when mTools is null. Calls in quick succession each
     * schedule their own trailing 0.
     */
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 100);
        }
    }

    @Override
    @OnClick(R.id.header_home_btn)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back_btn)
    public void back(View v) {
        super.back(v);
    }

    /**
     * Each click handler below maps its button to one command code through sendCmd, and the code
     * alone selects the function.
     */
    @OnClick(R.id.air_power)
    public void power(View v) {
        sendCmd(1);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        sendCmd(23);
    }

    @OnClick(R.id.air_acmax)
    public void acmax(View v) {
        sendCmd(24);
    }

    @OnClick(R.id.air_sync)//sync
    public void sync(View v) {
        sendCmd(16);
    }

    @OnClick(R.id.air_auto)//auto
    public void auto(View v) {
        sendCmd(21);
    }

    @OnClick(R.id.air_cycle)//cycle
    public void cycle(View v) {
        sendCmd(25);
    }

    /**
     * The volume buttons write directly to group 4, with -2 for down and -1 for up. They bypass
     * sendCmd, so no trailing 0 follows.
     */
    @OnClick(2131361897)//vol down
    public void volDown(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -2);
    }

    @OnClick(2131361895)//vol up
    public void volUp(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -1);
    }

    @Override
    public void power(boolean turn) {

    }

    @Override
    public void remoteStartAir(boolean open) {

    }

    @Override
    public void swithAc(int p) {

    }

    @Override
    public void setAirCycle(int p) {

    }

    @Override
    public void enableFanMode(int i, int p) {

    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v) {
        sendCmd(36);
    }

    @Override
    public void setFanMode(int i, int p) {

    }

    /**
     * Routed through setAirVolume, with level 1 for up and 0 for down.
     */
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean accOn, int id, int m_Level) {
        if (id == 0) {
            if (m_Level == 1) {
                sendCmd(10);
            } else if (m_Level == 0) {
                sendCmd(9);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int i, int p) {

    }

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
    public void setAreaTemperature(boolean accOn, int i, int p) {
        if (0x2 == i) {
            if (p == 1) {
                sendCmd(3);
            } else if (p == 0) {
                sendCmd(2);
            }
        } else if (0x3 == i) {
            if (p == 1) {
                sendCmd(5);
            } else if (p == 0) {
                sendCmd(4);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean accOn, int i, int p) {

    }

    @Override
    public void setSeatVentilation(boolean accOn, int i, boolean turn) {

    }

    @OnClick(R.id.air_max_front_defog)
    public void FrontMax(View view) {
        sendCmd(39);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Both defog buttons pass true, and setDefogging does not read turn, so every click sends
        // the same command.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean accOn, int i, boolean turn) {
        if (i == 1) {
            sendCmd(19);
        } else if (i == 4) {
            sendCmd(20);
        }

    }

    @Override
    public void updateMaxFront(boolean open) {

    }

    @Override
    public void updateRearLock(boolean open) {

    }

    @Override
    public void setupAirHeaderView(View header) {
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
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        init();
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    private void init() {
        // Skipped when the content layout has no air_vol.
        AirVolumeBar ll = (AirVolumeBar) Utils.findViewById(mAirContentView,
                R.id.air_vol);
        if (ll != null) {
            ll.setMax(7);
        }
    }

    /**
     * Installs a listener on the car_vol_seekbar of each given root and skips roots without one.
     * Each change sends the progress as the main volume on group 4, with no trailing 0.
     */
    void setupVolBar(View... rootView) {
        if (rootView != null) {
            for (View mHeaderView : rootView) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                        mHeaderView, R.id.car_vol_seekbar);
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
