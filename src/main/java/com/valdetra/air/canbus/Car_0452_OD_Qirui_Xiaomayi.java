/*
 * Bridges one car's climate and volume panel between button clicks and bus reports through the
 * shared Air base class. Clicks go through sendCmd or mTools.sendInt as fixed-size integer frames.
 * Each sendCmd frame is followed 200 ms later by an all-zero frame on module 7. In the other
 * direction, addAction registers Car.Action callbacks on module 7 (climate) and module 4 (volume
 * and mute) that feed the update methods. Those methods mirror state into both mAirHeaderView and
 * mAirContentView, looking up each view by id and skipping it when it is missing.
 * setAirContentView asks the car to refresh modules 7 and 4 so the callbacks can fill the freshly
 * shown panel.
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

public class Car_0452_OD_Qirui_Xiaomayi extends Air {

    public Car_0452_OD_Qirui_Xiaomayi(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean bopen) {
        // The power button gets its background from bopen, and also its label when it is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                bopen ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v == null) {
            return;
        }
        if (v != null && v instanceof Button) {
            int i = bopen ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void power(boolean bopen) {

    }

    @Override
    public void updateSync(boolean bopen) {
    }

    @Override
    public void updateAuto(boolean bopen) {
    }

    @Override
    public void updateMaxFront(boolean bopen) {
    }

    @Override
    public void updateRearLock(boolean open) {
    }

    @Override
    public void updateAcMax(boolean bopen) {
    }

    @Override
    public void updateRemoteState(boolean state) {
    }

    @Override
    public void updateAc(int ac) {
        // The A/C state is shown as selected whenever ac is positive, on both the content and
        // header copies of the two A/C views.
        int i = 0;
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > i);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(ac > i);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(ac > i);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > i);
        }
    }

    @Override
    public void swithAc(int index) {
    }

    @Override
    public void setAirCycle(int index) {
    }

    @Override
    public void updateCycle(int type) {
        // Only type 1 selects the cycle views; addAction maps a reported 0 to 2 and any other
        // value to 1, so 0 clears the selection.
        boolean bopen = false;
        switch (type) {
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
    public void enableFanMode(int area, int modes) {
    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View view) {
    }

    @Override
    public void updateModeBlow(int area, int status) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }


    @Override
    public void updateWindLevel(boolean isAuto, int area, int level) {
        // Only area 0 is drawn; the level becomes the wind text in both roots, the content volume
        // bar value and the header image's drawable level.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView,
                    mAirContentView);
            AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView,
                    R.id.air_vol);
            if (v != null) {
                v.setVolume(level);
            }
            ImageView vh = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (vh != null) {
                vh.setImageLevel(level);
            }
        }
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {
    }

    @Override
    public void setAirVolume(boolean isAuto, int area, int arg) {
    }


    @Override
    public void updateQualitySensor(int area, int index) {
    }

    @Override
    public void setAirQualitySensor(int area, int index) {
    }

    @OnClick(R.id.air_ac)
    public void ac(View view) {
        // Each click handler sends one command code through sendCmd; slot 0 is used for A/C, cycle
        // and both defog buttons.
        sendCmd(2, 0);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
        sendCmd(8, 0);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View view) {
        // Temperature buttons route through setAreaTemperature with area 2 for left and 3 for
        // right, and arg 1 for up or 0 for down.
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
    public void updateTemp(boolean auto, int area, int temp1, int temp2) {
        // Area 3 writes the right temperature view; every other area falls back to the left one.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = null;
        // The values -2, -3 and -1 are sentinels that display as LOW, HIGH and NONE instead of a
        // number.
        if (temp1 == -2) {
            tempStr = "LOW";
        } else if (temp1 == -3) {
            tempStr = "HIGH";
        } else if (temp1 == -1) {
            tempStr = "NONE";
        } else {
            // The raw value is turned into half-degree steps from 17.5: for example, 10 gives
            // (10*5+175)/10.0 = 22.5. The sum is integer math and only the division is float.
            tempStr = String.valueOf((temp1 * 5 + 175) / 10.0f);
            // A temp2 of 1 picks the Fahrenheit sign and any other value picks Celsius; the
            // callbacks in addAction always pass 0.
            tempStr += (temp2 == 1) ? "℉" : "℃";
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }


    @Override
    public void setAreaTemperature(boolean isAuto, int area, int arg) {
        // Up sends code 2 and down sends code 1, in slot 3 for the left side and slot 4 for the
        // right; any other area or arg sends nothing.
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


    @Override
    public void updateSeatHeat(boolean isAuto, int area, int tmp) {
    }

    @Override
    public void setSeatHeating(boolean isAuto, int area, int arg) {
    }

    @Override
    public void setSeatVentilation(boolean isAuto, int area, boolean open) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
        sendCmd(16, 0);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
        sendCmd(1, 0);
    }

    @Override
    public void updateDefrost(boolean isAuto, int area, boolean open) {
        // Area 1 maps to the front defog view and area 4 to the rear; the module 7 callback only
        // ever reports area 1.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(open);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(open);
        }
    }

    @Override
    public void setDefogging(boolean isAuto, int area, boolean open) {
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View view) {
        super.back(view);
    }

    @Override
    public void remoteStartAir(boolean bopen) {

    }

    @Override
    public void acMax(boolean bopen) {
    }

    @Override
    public void sync(boolean bopen) {
    }

    @Override
    public void auto(boolean bopen) {
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset, which leads to the plain car_air_header_dj_ats
        // layout on the older platform.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
        // On the new platform only the UI id is consulted; on the older one the manufacturer check
        // is made before the UI id check.
        if (AirConsole.IsNewPlatform()) {
            return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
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
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Every callback in this group reads value[0] only after JTools.check(value, 0), and then
        // calls super.action so the base behaviour still runs.
        int module = 7;
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateAc(value[0]);
                }
                super.action(value);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // A report of 0 becomes cycle type 2 and anything else type 1, matching the
                    // selection rule in updateCycle.
                    updateCycle(value[0] == 0 ? 2 : 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateDefrost(false, 1, value[0] == 1);
                }
                super.action(value);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Left (id 27) and right (id 28) temperature reports pass temp2 as 0, so they
                    // are always shown in Celsius.
                    updateTemp(false, 2, value[0], 0);
                }
                super.action(value);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateTemp(false, 3, value[0], 0);
                }
                super.action(value);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateWindLevel(false, 0, value[0]);
                }
                super.action(value);
            }
        });
        //音量
        mCar.addAction(4,
                2, new Car.Action() {
                    @Override
                    public void action(int... arg0) {
                        super.action(arg0);

                        // 静音时稍等再刷新
                        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                        // The progress is only set when it differs from the reported value, and
                        // the number is written to both the content and header volume labels.
                        if (mVolBar != null && arg0[0] != mVolBar.getProgress()) {
                            mVolBar.setProgress(arg0[0]);
                        }
                        mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                        if (mVolBar != null && arg0[0] != mVolBar.getProgress()) {
                            mVolBar.setProgress(arg0[0]);
                        }
                        TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                        if (mVol != null) {
                            mVol.setText("" + arg0[0]);
                        }
                        mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                        if (mVol != null) {
                            mVol.setText("" + arg0[0]);
                        }
                    }
                });
        mCar.addAction(4,
                3, new Car.Action() {
                    @Override
                    public void action(int... arg0) {
                        super.action(arg0);
                        SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                        SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                        TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                        TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                        Log.i("air", "" + "U_MUTE ");
                        // The mute flag is stored before the view checks, so CarPx3 still sees it
                        // for volume reports when neither bar is on screen.
                        Utils.bMute = arg0[0] == 1;
                        if (mVolBar1 == null && mVolBar2 == null)
                            return;
                        if (!JTools.check(arg0, 0))
                            return;
                        // Muting animates from the current volume down to 0, and unmuting animates
                        // from 0 back up to mCar.mCurrVol. If mCurrVol is 0, start equals end and
                        // no animation is run.
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start == end)
                            return;
                        // A change larger than 2 steps takes 500 ms and smaller ones 250 ms. For
                        // example, muting from volume 10 runs 10 to 0 over 500 ms, while unmuting
                        // to 2 runs 0 to 2 over 250 ms.
                        int duration = Math.abs(start - end) > 2 ? 500
                                : 250;
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        // Each animation frame pushes the same interpolated value into both seek
                        // bars and both labels, skipping any that were not found.
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(
                                    ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText("" + (Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVol2 != null) {
                                    mVol2.setText("" + (Integer) animation
                                            .getAnimatedValue());
                                }
                            }
                        });
                        animator.start();
                    }
                });

    }

    protected void sendCmd(int cmd, int num) {
        // With mTools null nothing is sent and no zero frame is scheduled.
        if (mTools != null) {
            // The command is placed in one of six slots after the leading 7, 0, chosen by num from
            // 0 to 5; any other num sends no command frame but still schedules the zero frame.
            switch (num) {
                case 0:
                    mTools.sendInt(7, 0, cmd, 0, 0, 0, 0, 0);
                    break;
                case 1:
                    mTools.sendInt(7, 0, 0, cmd, 0, 0, 0, 0);
                    break;
                case 2:
                    mTools.sendInt(7, 0, 0, 0, cmd, 0, 0, 0);
                    break;
                case 3:
                    mTools.sendInt(7, 0, 0, 0, 0, cmd, 0, 0);
                    break;
                case 4:
                    mTools.sendInt(7, 0, 0, 0, 0, 0, cmd, 0);
                    break;
                case 5:
                    mTools.sendInt(7, 0, 0, 0, 0, 0, 0, cmd);
                    break;
            }
            // A frame with every slot 0 follows each command after 200 ms on mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View contentView) {
        // In the header, the header_open button opens the dashboard; the matching button in the
        // content view closes it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDashBoard();
            }
        });
        // The header seek bar listener is attached before the base class setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(contentView);
    }

    @Override
    public void setAirContentView(View contentView) {
        // The content view's header_open button is given the close icon, so the same id acts as
        // the close control there.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Requesting module 7 and module 4 item 2 prompts the car to report climate and volume
        // again, so the callbacks registered in addAction fill in the new panel.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(contentView);
    }

    /**
     * Accepts several roots and attaches a listener to each car_vol_seekbar found. Every user
     * change is sent as a module 4 value, and a null roots array is ignored.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View v : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int value) {
                            mTools.sendInt(4, 0,
                                    value);
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            // 0xffffffff is -1 as a Java int and 0xfffffffe in volDown is -2; both are sent as the
            // value on module 4 in place of a slider position.
            mTools.sendInt(4, 0, 0xffffffff);
        }
    }

    @OnClick(R.id.vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, 0xfffffffe);
        }
    }

}
