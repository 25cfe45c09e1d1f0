/*
 * Drives one car's climate panel: it paints the header and content views from values the car
 * reports, and turns taps into commands. addAction registers callbacks on mCar for module 7, which
 * carries AC, cycle, front defrost, left and right temperature and fan level, and for module 4,
 * which carries volume and mute; each callback calls an update method that looks up views in both
 * mAirHeaderView and mAirContentView so the two pages stay in step. Clicks go the other way
 * through sendCmd, which always sends on module 7, id 2. Volume is sent on module 4, id 0, both
 * from the seek bars and from the header buttons.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class Car_0452_KYC_Zhonghua_All extends Air {
    /**
     * Command codes for the temperature buttons; setAreaTemperature passes them to sendCmd, so
     * they travel as the third argument of mTools.sendInt(7, 2, cmd).
     */
    int C_TEMP_LEFT_UP = 9, C_TEMP_LEFT_DOWN = 10, C_TEMP_RIGHT_UP = 11, C_TEMP_RIGHT_DOWN = 12;

    public Car_0452_KYC_Zhonghua_All(Context context, Car car) {
        super(context, car);
    }

    /*****************************************************************************************************
     * 更新接口----------------------------------------------基本都是被注册回调后执行
     */
    @Override
    public void updatePower(boolean on) {
        // The power button gets an on/off background whatever its view type; only when the same id
        // is a Button does its label also change.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v;
        v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (null != v && (v instanceof Button)) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean on) {
    }

    @Override
    public void updateAuto(boolean on) {
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        // Any param above zero counts as on. The same selected state goes to both the air_ac
        // button and the ac_status indicator, in the content page and in the header.
        View v = null;
        v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (null != v) {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (null != v) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (null != v) {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (null != v) {
            v.setSelected(param > 0);
        }
    }


    @Override
    public void updateCycle(int cycle) {
        // Only cycle value 1 selects the button. The module 7, id 12 callback maps a raw 0 to 2
        // and anything else to 1, so any nonzero report shows as selected.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            default:
                break;
        }
        //保持主页面和子页面同步
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (null != v) {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (null != vh) {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, final int arg) {
        // Only area 0 is drawn; other areas are ignored. The number goes as text into wind_vol on
        // both pages, while the AirVolumeBar exists only in the content page.
        if (0 == area) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (null != airVolumeBar) {
                airVolumeBar.setVolume(arg);
            }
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
        // Area 1 maps to the front defog button and area 4 to the rear one. Any other area leaves
        // viewid at -1, which is handed to the same lookups.
        int viewid = -1;
        if (1 == area) {
            viewid = R.id.air_front_defog;
        } else if (4 == area) {
            viewid = R.id.air_rear_defog;
        }
        View v = null;
        v = Utils.findViewById(mAirContentView, viewid);
        if (null != v) {
            v.setSelected(on);
        }
        View vh = null;
        vh = Utils.findViewById(mAirHeaderView, viewid);
        if (null != vh) {
            vh.setSelected(on);
        }
    }

    /*****************************************************************************************************
     * 用户操作（点击，触摸）接口
     */
    @Override
    @OnClick(R.id.header_home)
    public void home(View v) {
        // Navigation is left entirely to the base class; the overrides only bind the header
        // buttons through @OnClick.
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.header_vol_down)
    public void volDown(View v) {
        if (null != mTools) {
            // Both header volume buttons use the same module 4, id 0 channel as the seek bars, but
            // send fixed values (-2 here, -1 in volUp) instead of a progress level.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.header_vol_up)
    public void volUp(View v) {
        if (null != mTools) {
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
    public void setAirCycle(int cycle) {
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @OnClick(R.id.air_mode)
    public void fanMode(View v) {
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

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends the raw code; the AC icon changes only when the car answers through the module 7,
        // id 11 callback.
        sendCmd(16);
    }


    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(35);
    }


    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is the driver side and area 3 the passenger side; arg 1 means up and 0 means
        // down, as setAreaTemperature expects.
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
        // Any other area or arg value sends nothing. Example: area 3, arg 0 sends
        // C_TEMP_RIGHT_DOWN, i.e. mTools.sendInt(7, 2, 12).
        if (2 == area) {//主驾
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {//副驾
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }


    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The click always passes on=true. setDefogging ignores both auto and on, so every press
        // sends the same code, and the lit state comes back only through updateDefrost.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (1 == area) {
            sendCmd(3);
        } else if (4 == area) {
            sendCmd(4);
        }
    }

    /*****************************************************************************************************
     * 空调系统 初始化相关配置
     */
    @Override
    public int headerLayoutId() {
        // Both properties fall back to 0 when unset, which selects none of the special cases
        // below.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // New platform: UIId 233 picks the lz_gm_screen header, otherwise the 7870 header. Older
        // platform: CustomerId 86 picks ksd first, then UIId 198 picks kjd, else the plain dj_ats
        // header. Example: older platform with CustomerId 86 and UIId 198 gets ksd, because the
        // customer check runs first.
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // All callbacks below except the last two listen on module 7, the same module sendCmd
        // writes to. Each one reads params[0] only after JTools.check(params, 0), then hands off
        // to the base action.
        int moudle = 7;
        mCar.addAction(moudle, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(moudle, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(moudle, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only front defrost (area 1) is fed from here, with 1 meaning on.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(moudle, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Format is always 0 here, so updateTemp renders Celsius halves for both
                    // sides.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });


        mCar.addAction(moudle, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });

        mCar.addAction(moudle, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

        // Module 4, id 2 carries the volume level; params[0] is written to the seek bar and the
        // number label on both pages. Unlike the module 7 callbacks, super.action runs first.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // 静音时延迟更新音量控件
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (null != mVolBar) {
                    // A bar is set only when its progress differs, so an unchanged report does not
                    // disturb a bar the user may be dragging.
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (null != mVolBar1) {
                    if (params[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(params[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (null != mVol1) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (null != mVol2) {
                    mVol2.setText("" + params[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");


                // 静音
                Utils.bMute = params[0] == 1;
                if (null != mVolBar1 || null != mVolBar2) {
                    if (JTools.check(params, 0)) {
                        int start = 0;
                        int end = 0;

                        // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back
                        // up. Example: mCurrVol 10 while muting gives 10→0; the gap exceeds 2, so
                        // it lasts 500 ms instead of 250. With mCurrVol 0 start equals end and
                        // nothing runs.
                        start = Utils.bMute ? mCar.mCurrVol : 0;
                        end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            final ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            // Every animation frame pushes the same value to both bars and both
                            // labels, so header and content stay identical during the fade.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (null != mVolBar1) {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (null != mVolBar2) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (null != mVol1) {
                                        mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                    if (null != mVol2) {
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

    //温度显示
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Any area other than 3 draws into the left temperature view.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr = "";
        // -1, -2 and -3 are sentinels shown as words. Any other arg counts in half degrees: 45
        // becomes "22.5℃", or "22.5℉" when format is 1.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else {//正常温度
            tempStr = format == 1 ? ((arg / 2.0f) + "℉") : ((arg / 2.0f) + "℃");
        }

        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
    }

    @Override
    public void auto(boolean on) {
    }


    /**
     * Every button command shares module 7, id 2; only cmd changes. Nothing is sent when mTools is
     * null.
     */
    protected void sendCmd(int cmd) {
        if (null != mTools) {
            // 7, 2, param
            mTools.sendInt(7, 2, cmd);
        }
    }

    @Override
    public void setupAirHeaderView(final View header) {
        // The open button is looked up in mAirHeaderView, not in the header argument, and the
        // volume bar is wired before the base setup runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });

        // 调音量
        setupVolBar(mAirHeaderView);

        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {


        // In the content page the same header_open id shows the close image and closes the
        // dashboard, mirroring the header's open action.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // After the listeners are in place, module 7 and the module 4, id 2 volume value are
        // refreshed so the callbacks from addAction can paint the new page with current state.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(content);
    }

    /**
     * Accepts any number of root views and skips roots without a car_vol_seekbar. Each bar found
     * gets its own listener, which sends the new progress as an absolute level on module 4, id 0.
     */
    void setupVolBar(View... roots) {
        if (null != roots) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (null != mVolBar) {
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
     * Like the other empty overrides, this leaves the feature with no effect for this car; a state
     * report for it changes nothing on screen.
     */
    @Override
    public void updateMaxFront(boolean on) {
    }
}
