/*
 * Runs a climate console for one vehicle. CAN-bus messages registered in addAction become updates
 * on a header view and a content view, and button clicks become six-slot command frames. Handlers
 * on module 7 call the update methods for AC, cycle, defrost, temperatures and fan level. Handlers
 * on channel 4 mirror the system volume and animate mute. Outgoing commands go through sendCmd,
 * which sends a frame with one slot set and then, 200 ms later, an all-zero frame. Views are
 * looked up on each update rather than cached, and most updates skip a view that is not found.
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

public class Car_0453_RZC_SWM_G05 extends Air {
    public Car_0453_RZC_SWM_G05(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // Power is shown twice: as the background drawable and, when the view is a Button, as its
        // label text.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button)
            ((Button) v).setText(on ? R.string.air_power_on : R.string.air_power_off);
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
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int param) {
        // Any positive param counts as on, and the same selected state goes to the air_ac and
        // ac_status views in both the content and the header layouts.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null)
            v.setSelected(param > 0);
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null)
            v.setSelected(param > 0);
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null)
            v.setSelected(param > 0);

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null)
            v.setSelected(param > 0);
    }


    @Override
    public void updateCycle(int cycle) {
        // Only cycle value 1 selects the cycle views. Any other value clears them, including the 2
        // that addAction passes when the message value is 0.
        boolean bopen = false;
        switch (cycle) {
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
    public void updateModeBlow(int area, int mode) {

    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. The level arg is shown as text, as the volume bar position and
        // as the header image level, so arg 3 sets level 3 on all three.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null)
                airVolumeBar.setVolume(arg);
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null)
                v.setImageLevel(arg);
            // A fan level of 0 is shown as power off and any other level as power on, so the power
            // display follows fan messages.
            updatePower(arg != 0);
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
        // Area 1 maps to the front defog view and area 4 to the rear one. For any other area
        // viewid stays -1 and is passed to both lookups as it is.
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
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    @OnClick(R.id.home_btn)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.return_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.vol_add)
    public void volDown(View v) {
        // Sends the fixed value -2 on channel 4, the same channel setupVolBar uses for seekbar
        // positions. Nothing is sent while mTools is null.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_reduce)
    public void volUp(View v) {
        // Same path as volDown, but with the fixed value -1.
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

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
    public void acMax(boolean on) {

    }

    @Override
    public void setAirCycle(int cycle) {

    }

    @Override
    public void sync(boolean on) {

    }

    @Override
    public void auto(boolean on) {

    }

    @Override
    public void enableFanMode(int area, int type) {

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

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Arg 1 here and 0 in the down handlers are turned by setAreaTemperature into frame codes,
        // in slot 3 for area 2 and slot 4 for area 3.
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
        // Arg 1 maps to code 2 and arg 0 to code 1. Example: rightTempUp gives area 3 and arg 1,
        // so sendCmd(2, 4) sends {0,0,0,0,2,0}. Other areas or args send nothing.
        if (2 == area) {
            if (arg == 1) {
                sendCmd(2, 3);
            } else if (arg == 0) {
                sendCmd(1, 3);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd(2, 4);
            } else if (arg == 0) {
                sendCmd(1, 4);
            }
        }
    }

    @OnClick(R.id.ac)
    public void ac(View v) {
        // Uses slot 0, the same slot that front defog uses with the value 16.
        sendCmd(2, 0);
    }

    @OnClick(R.id.cycle)
    public void cycle(View v) {
        // Sends 1 in slot 2. The displayed cycle state changes only when the module 7 action 12
        // message comes back.
        sendCmd(1, 2);
    }


    @Override
    public void setSeatHeating(boolean auto, int area, int param) {

    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.front_defog)
    public void frontDefog(View v) {
        // Always passes on as true. setDefogging does not read on, so every click sends the same
        // frame, and the front state shown comes back through the action 65 handler.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.windscreen)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        // Front (area 1) sends 16 in slot 0 and rear (area 4) sends 4 in slot 1. Neither on nor
        // auto is read, so both values of on send the same frame.
        if (area == 1) {
            sendCmd(16, 0);
        } else if (area == 4) {
            sendCmd(4, 1);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties fall back to 0 when unset, which selects neither special case below.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // Example: on the new platform a uiid of 233 picks the lz_gm_screen header, and any other
        // uiid picks the 7870 one. On the old platform a manufacturer id of 86 takes precedence
        // over uiid 198.
        return AirConsole.IsNewPlatform() ?
                (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                        : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {

        // Each module 7 handler reads params[0] only when JTools.check(params, 0) passes, and
        // calls super.action whether or not it does.
        int module = 7;
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // A message value of 0 maps to cycle 2, which clears the views, and any other
                    // value maps to 1, which selects them.
                    int cycle = params[0] == 0 ? 2 : 1;
                    updateCycle(cycle);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only a value of exactly 1 turns the front defrost views on. Any other value,
                    // including 2, turns them off.
                    int param = params[0] == 1 ? 1 : 0;
                    updateDefrost(false, 1, param == 1);

                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... params) {

                if (JTools.check(params, 0)) {
                    // The raw value goes to updateTemp with format 0, so the left temperature is
                    // always shown in Celsius. Action 28 does the same for area 3 on the right.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... params) {

                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });
        // Channel 4 action 2 carries the volume in params[0], and it is mirrored into the seekbars
        // and labels of both views.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // setProgress is skipped when the bar already shows the value, so a bar is not set
                // again to its current position.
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
        // Mute message: a params[0] of 1 means muted, and any other value means unmuted.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // Utils.bMute is set before the view check, so it follows every mute message that
                // carries a value even when no volume views exist.
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
                    // back up. With mCurrVol at 0 both ends match and the handler returns without
                    // animating.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start == end) {
                        return;
                    }
                    ValueAnimator animator = ValueAnimator.ofInt(start, end);
                    int duration = 250;
                    // Example: mCurrVol 10 gives a change of 10, so the animation takes 500 ms. A
                    // change of 2 or less takes 250 ms.
                    if (Math.abs(start - end) > 2) {
                        duration = 500;
                    }
                    animator.setDuration(duration);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame writes the animated value to whichever of the four views
                            // exist. The animation only changes the display and sends nothing to
                            // the car.
                            if (mVolBar1 != null)
                                mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                            if (mVolBar2 != null)
                                mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                            if (mVol1 != null)
                                mVol1.setText("" + (Integer) animation.getAnimatedValue());
                            if (mVol2 != null)
                                mVol2.setText("" + (Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Fan level messages always update area 0, which also drives the power display
                    // through updatePower.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 writes the right temperature view, and every other area writes the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // -2, -3 and -1 show as LO, HI and NO, and values 36 to 50 become 18 to 32 degrees in
        // steps of one. Example: 40 gives (40 - 36) + 18 = 22.0, shown as 22.0℃. Any other value
        // shows NO.
        if (arg == -2) {
            tempStr = "LO";
        } else if (arg == -3) {
            tempStr = "HI";
        } else if (arg == -1) {
            tempStr = "NO";
        } else if (arg >= 36 && arg <= 50) {
            // The float keeps a .0 suffix in the text. Format 1 only changes the unit sign and
            // does not convert the number.
            tempStr = String.valueOf((((float) (arg - 36)) + 18) / 1) + (format == 1 ? "℉" : "℃");
        } else {
            tempStr = "NO";
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    /**
     * Builds a six-int frame for channel 7 with cmd in slot num and zeros elsewhere. A num outside
     * 0 to 5 sends no frame but still schedules the zero frame.
     */
    protected void sendCmd(int cmd, int num) {
        if (mTools != null) {
            switch (num) {
                case 0:
                    mTools.sendInt(7, 0, new int[]{cmd, 0, 0, 0, 0, 0});
                    break;
                case 1:
                    mTools.sendInt(7, 0, new int[]{0, cmd, 0, 0, 0, 0});
                    break;
                case 2:
                    mTools.sendInt(7, 0, new int[]{0, 0, cmd, 0, 0, 0});
                    break;
                case 3:
                    mTools.sendInt(7, 0, new int[]{0, 0, 0, cmd, 0, 0});
                    break;
                case 4:
                    mTools.sendInt(7, 0, new int[]{0, 0, 0, 0, cmd, 0});
                    break;
                case 5:
                    mTools.sendInt(7, 0, new int[]{0, 0, 0, 0, 0, cmd});
                    break;
                default:
                    break;
            }
            // 200 ms later an all-zero frame is sent, so each command frame is followed by a
            // cleared one. Clicks in quick succession each schedule their own zero frame.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, new int[]{0, 0, 0, 0, 0, 0});
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // In the header, header_open opens the dashboard. In the content view, setAirContentView
        // gives the same id a close image and makes it close the dashboard.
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
        setupVolBar(mAirContentView);
        // Requests module 7 state and the channel 4 volume, so the addAction handlers fill in the
        // views that were just set up.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Attaches a listener to the car_vol_seekbar in each given root and skips roots that lack one.
     * Dragging sends the absolute progress on channel 4, whose action 2 messages then update the
     * bars and labels in both views.
     */
    void setupVolBar(View... roots) {
        if (null != roots) {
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

}
