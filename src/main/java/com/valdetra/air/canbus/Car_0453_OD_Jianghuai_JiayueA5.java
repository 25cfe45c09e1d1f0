/*
 * Drives the climate and volume panel for one vehicle model. Actions registered in addAction take
 * bus reports from group 7, and volume and mute reports from group 4, and push them to views in
 * both the header and content layouts. Along the way they store the last cycle and temperature
 * values in fields. Button handlers send commands back through sendCmd, which writes a six-slot
 * frame and then an all-zero frame 200 ms later. The temperature buttons read templeft, so a step
 * command only reflects the car once a report 27 has arrived. setAirContentView requests refreshes
 * so that these reports fill the views when the content view is attached.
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

public class Car_0453_OD_Jianghuai_JiayueA5 extends Air {
    /**
     * Last value from report 27. It can be -1, -2 or -3, which updateTemp shows as NONE, LOW and
     * HIGH, or a degree value; setAreaTemperature treats only 18 to 31 as normal.
     * setAreaTemperature derives each step command from it, for both sides.
     */
    int templeft = 0;
    /**
     * Last raw value from report 12, kept before updateCycle maps it. cycle() sends 0x08 when it
     * equals 1 and 0x04 for anything else, including the initial 0.
     */
    int cycleon = 0;


    public Car_0453_OD_Jianghuai_JiayueA5(Context context, Car car) {
        super(context, car);
    }

    /**
     * updateWindLevel calls this with level != 0, so a fan level of zero shows the power view as
     * off. The label is only set when the view is a Button.
     */
    @Override
    public void updatePower(boolean bonn) {
        Utils.setViewBackground(mAirContentView, R.id.air_power, bonn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int drawable = bonn ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(drawable);
        }
    }


    @Override
    public void updateSync(boolean on) {
        // Only the content layout is updated here, unlike the other state methods, which also
        // touch the header.
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        // 自动
        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
        // 远程启动
    }

    @Override
    public void updateMaxFront(boolean on) {
        // 前挡除雾
    }

    @Override
    public void updateRearLock(boolean on) {
    }



    /**
     * Any positive value counts as on. The same selected state goes to air_ac and ac_status in
     * both the content and header layouts, and each view is skipped when a layout lacks it.
     */
    @Override
    public void updateAc(int isOn) {
        // 空调开关

        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(isOn > 0);
        }

        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(isOn > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(isOn > 0);
        }
        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(isOn > 0);
        }


    }

    @Override
    public void updateCycle(int paramInt) {
        // Only 1 selects the cycle views. 2 and any other value leave bopen false and deselect
        // them. Report 12 maps raw 0 to 2 and anything else to 1.
        boolean bopen = false;
        switch (paramInt) {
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
        View viewHeader = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (viewHeader != null) {
            viewHeader.setSelected(bopen);

        }
    }

    @Override
    public void updateModeBlow(int area, int blowMode) {

        // this car not support
    }


    @Override
    public void updateWindLevel(boolean auto, int area, int level) {

        // Only area 0 is handled. Level 3, for example, shows "3" in wind_vol in both layouts,
        // puts the volume bar at 3, sets the header icon's image level to 3 and shows power on.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);

            }
            ImageView airVol = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (airVol != null) {
                airVol.setImageLevel(level);
            }
            updatePower(level != 0);
        }
    }

    @Override
    public void updateQualitySensor(int sensorId, int level) {
        // 空气质量传感器;
        // 此车无效
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // this car is not support

    }

    @Override
    public void updateDefrost(boolean isAuto, int area, boolean isDefrost) {
        // 除雾
        // area :1 前挡,4 后挡
        int viewId = -1;
        switch (area) {
            // 前挡除雾
            case 1:
                viewId = R.id.air_front_defog;
                break;
            // 后挡除雾
            case 4:
                viewId = R.id.air_rear_defog;
                break;
        }
        View view = Utils.findViewById(mAirContentView, viewId);
        if (view != null) {
            view.setSelected(isDefrost);
        }
        view = Utils.findViewById(mAirHeaderView, viewId);
        if (view != null) {
            view.setSelected(isDefrost);
        }
    }



    @Override
    @OnClick({R.id.air_home})
    public void home(View paramView) {
        super.home(paramView);
    }

    @Override
    @OnClick({R.id.air_back})
    public void back(View paramView) {
        super.back(paramView);
    }

    /**
     * Sends a fixed value on group 4, index 0, the same path setupVolBar uses for absolute slider
     * positions; nothing is sent when mTools is null.
     */
    @OnClick(2131361897)
    public void volDown(View view) {
        // 音量减
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    /**
     * Same path as volDown with a different fixed value.
     */
    @OnClick(2131361895)
    public void volUp(View view) {
        // 音量加
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }


    @Override
    public void power(boolean powerOn) {
        // 电源开关
        // no use
    }

    @Override
    public void remoteStartAir(boolean startOrShutdown) {
        // 远程启动
    }

    @Override
    public void swithAc(int isOpen) {
        // 切换空调开关
    }


    @Override
    public void setAirCycle(int cycle) {
    }


    @Override
    public void enableFanMode(int area, int mode) {
        // 风格禁用 NONE
    }

    @Override
    public void setFanMode(int area, int mode) {
        // 风格

    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {

    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {
        // 风量降

    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {

    }

    @Override
    public void setAirQualitySensor(int sensorId, int status) {
        // 空气质量传感器
        // no use
    }

    /**
     * Sends the same code in slot 1 whatever the current AC state is; the shown view state only
     * changes when report 11 comes back.
     */
    @OnClick(R.id.air_ac)
    public void ac(View view) {
        // 制冷
        sendCmd(0x02, 1);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View view) {

        // The choice depends on the last reported state, so a press before any report 12 always
        // sends 0x04.
        if (cycleon == 0x01) {
            sendCmd(0x08, 0x01);
        } else {
            sendCmd(0x04, 0x01);
        }
    }




    /**
     * Left buttons pass area 2 and right buttons area 3; opt 1 means up and 0 means down. Both
     * sides go through the same code.
     */
    @OnClick(R.id.air_tempL_up)
    public void leftTempUp(View view) {
        // 左
        setAreaTemperature(false, 2, 0x01);
    }

    @OnClick(R.id.air_tempL_dw)
    public void leftTempDown(View view) {
        // 左
        setAreaTemperature(false, 2, 0x00);
    }

    @OnClick(R.id.air_tempR_up)
    public void rightTempUp(View view) {
        // 右
        setAreaTemperature(false, 3, 0x01);
    }

    @OnClick(R.id.air_tempR_dw)
    public void rightTempDown(View view) {
        // 右
        setAreaTemperature(false, 3, 0x00);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int opt) {
        // The step command is the only thing sent, in slot 4, and it is built from templeft
        // whichever area is asked. For 18 to 31, up sends templeft - 15 and down sends templeft -
        // 17. For 20 that is 5 up and 3 down, one either side of 20 - 16 = 4.
        if (0x02 == area || 0x03 == area) {
            if (opt == 0x01) {
                // Special values: -2 (LOW) sends 2 going up and 1 going down; -3 (HIGH) sends 16
                // going up and 15 going down. Going up from 31 also gives 16.
                if (templeft == -2) {
                    sendCmd(2, 4);
                } else if (templeft == -3) {
                    sendCmd(16, 4);
                } else if (templeft == -1) {
                    sendCmd(1, 4);
                } else if (templeft >= 18 && templeft <= 31) {
                    int temp = templeft - 15;
                    sendCmd(temp, 4);
                } else {
                    sendCmd(1, 4);//其他出现异常，就复位
                }

            } else if (opt == 0x00) {
                if (templeft == -2) {
                    sendCmd(1, 4);
                } else if (templeft == -3) {
                    sendCmd(15, 4);
                } else if (templeft == -1) {
                    sendCmd(1, 4);
                } else if (templeft >= 18 && templeft <= 31) {
                    int temp = templeft - 17;
                    sendCmd(temp, 4);
                } else {
                    sendCmd(1, 4);//其他出现异常，就复位
                }

            }
        }
    }


    @Override
    public void setSeatHeating(boolean auto, int area, int level) {
        // 座椅加热
        // no use

    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean status) {
        // 座椅通风
        // no use

    }

    /**
     * Both defog buttons always pass enable = true; setDefogging ignores enable and only uses the
     * area.
     */
    @OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
        // 前挡除雾
        setDefogging(false, 1, true);

    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {

        setDefogging(false, 4, true);
    }

    /**
     * Area 1 sends 0x10 and area 4 sends 0x40, both in slot 1; any other area sends nothing. The
     * shown state only changes when report 65 arrives.
     */
    @Override
    public void setDefogging(boolean auto, int area, boolean enable) {
        // 除雾
        if (area == 1) {
            sendCmd(0x10, 1);
        } else if (area == 4) {
            sendCmd(0x40, 1);
        }
    }

    /**
     * Both properties read 0 when unset, which leads to the default header layout on each platform
     * branch. On the new platform, uiid 233 picks the lz_gm layout. Otherwise manufacturer 86 is
     * checked before uiid 198.
     */
    @Override
    public int headerLayoutId() {

        int CustomerId = android.os.SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = android.os.SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
                (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }


    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Group 7 carries the climate reports; the volume and mute actions below use group 4. Each
        // group-7 action checks that index 0 exists before reading it, then calls super.action.
        int DATA = 7;
        mCar.addAction(DATA, 11, new Car.Action() {
            @Override
            public void action(int... paramArrayOfInt) {
                if (JTools.check(paramArrayOfInt, 0)) {

                    updateAc(paramArrayOfInt[0]);
                }
                super.action(paramArrayOfInt);
            }
        });
        mCar.addAction(DATA, 12, new Car.Action() {
            @Override
            public void action(int... paramArrayOfInt) {
                if (JTools.check(paramArrayOfInt, 0)) {


                    // The raw value is stored before mapping so that cycle() can pick the next
                    // command from it.
                    cycleon = paramArrayOfInt[0];
                    updateCycle(paramArrayOfInt[0] == 0 ? 0x02 : 0x01);
                }
                super.action(paramArrayOfInt);
            }
        });

        mCar.addAction(DATA, 65, new Car.Action() {
            @Override
            public void action(int... paramArrayOfInt) {
                if (JTools.check(paramArrayOfInt, 0)) {
                    updateDefrost(false, 1, paramArrayOfInt[0] == 1);
                }
                super.action(paramArrayOfInt);
            }
        });
        mCar.addAction(DATA, 27, new Car.Action() {
            @Override
            public void action(int... paramArrayOfInt) {
                if (JTools.check(paramArrayOfInt, 0)) {

                    // One reported value feeds both the left and right temperature displays and
                    // the step math in setAreaTemperature.
                    templeft = paramArrayOfInt[0];

                    updateTemp(false, 2, paramArrayOfInt[0], 0);
                    updateTemp(false, 3, paramArrayOfInt[0], 0);
                }
                super.action(paramArrayOfInt);
            }
        });

        // 音量
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... paramArrayOfInt) {

                super.action(paramArrayOfInt);

                // Progress is only set when it differs from the reported volume. The same value
                // goes to the seekbar and text in both layouts.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && paramArrayOfInt[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(paramArrayOfInt[0]);
                }

                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && paramArrayOfInt[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(paramArrayOfInt[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(paramArrayOfInt[0] + "");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(paramArrayOfInt[0] + "");
                }

            }
        });

        // 静音
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... paramArrayOfInt) {

                super.action(paramArrayOfInt);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                // Muting animates the bars and text from mCar.mCurrVol down to 0, and unmuting
                // animates back up. With volume 10, muting runs from 10 to 0 over 500 ms; with
                // volume 2 it takes 250 ms. At volume 0, start equals end and no animation runs.
                Log.i("air", "U_MUTE ");
                // The mute flag is set before the null check, so CarPx3 sees it for volume reports
                // even when neither bar exists.
                Utils.bMute = paramArrayOfInt[0] == 1;
                // When neither layout has a seekbar there is nothing to animate, so the method
                // returns after setting the flag.
                if (mVolBar1 == null && mVolBar2 == null) {
                    return;
                }
                if (JTools.check(paramArrayOfInt, 0)) {
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start == end) {
                        return;
                    }
                    int time = 250;
                    if (Math.abs(start - end) > 2) {
                        time = 500;
                    }

                    ValueAnimator va = ValueAnimator.ofInt(start, end);
                    va.setDuration(time);
                    // Each frame writes the same animated value to every view found earlier; views
                    // missing from a layout are skipped.
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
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
                    va.start();
                }
            }
        });


        // Report 21 carries the fan level, which also drives the power display through
        // updateWindLevel.
        mCar.addAction(DATA, 21, new Car.Action() {
            @Override
            public void action(int... paramArrayOfInt) {
                if (JTools.check(paramArrayOfInt, 0)) {
                    updateWindLevel(false, 0, paramArrayOfInt[0]);
                }
                super.action(paramArrayOfInt);
            }
        });

    }

    @Override
    public void updateTemp(boolean auto, int area, int temp, int tempFormat) {

        // Area 3 writes to right_temp and every other area to left_temp.
        int viewId = R.id.left_temp;
        if (3 == area) {
            viewId = R.id.right_temp;

        }
        String tempStr;
        int TempUnit = android.os.SystemProperties.getInt("persist.fyt.temperature", 0);
        if (temp == -2) {
            tempStr = "LOW";
        } else if (temp == -3) {
            tempStr = "HIGH";
        } else if (temp == -1) {
            tempStr = "NONE";
        } else {
            // Fahrenheit uses integer arithmetic: 22 gives 22 * 9 / 5 = 39, plus 32, so "71℉".
            // Celsius divides by 1.0f, so 22 shows as "22.0℃".
            if (TempUnit == 1) {
                tempStr = (temp * 9 / 5 + 32) + "℉";
            } else {
                tempStr = (temp / 1.0f) + "℃";
            }
        }
        // The same string is written to both the header and content layouts.
        Utils.setTextViewSrc(viewId, tempStr, new View[]{mAirHeaderView, mAirContentView});

    }


    @Override
    public void acMax(boolean isOpen) {

        // no use
        // 无效
    }

    @Override
    public void sync(boolean syncOn) {

        //no use;
        // 无效
    }

    @Override
    public void auto(boolean autoOn) {

        // no use;
        // 无效
    }

    /**
     * Slot d, from 1 to 6, gets the data and the other five slots stay 0. For example,
     * sendCmd(0x10, 1) sends {0x10, 0, 0, 0, 0, 0} on group 7, index 1. A d outside 1 to 6 sends
     * no frame, but the zero frame is still scheduled.
     */
    protected void sendCmd(int data, int d) {
        // 发送指令
        // d 为数据所在位置 1-6，200ms 后全部清零
        if (mTools != null) {
            switch (d) {
                case 0x01:
                    mTools.sendInt(7, 1, new int[]{data, 0, 0, 0, 0, 0});
                    break;
                case 0x02:
                    mTools.sendInt(7, 1, new int[]{0, data, 0, 0, 0, 0});
                    break;
                case 0x03:
                    mTools.sendInt(7, 1, new int[]{0, 0, data, 0, 0, 0});
                    break;
                case 0x04:
                    mTools.sendInt(7, 1, new int[]{0, 0, 0, data, 0, 0});
                    break;
                case 0x05:
                    mTools.sendInt(7, 1, new int[]{0, 0, 0, 0, data, 0});
                    break;
                case 0x06:
                    mTools.sendInt(7, 1, new int[]{0, 0, 0, 0, 0, data});
                    break;
                default:
                    break;
            }
            // Each call schedules its own all-zero frame through mHandler 200 ms later, so quick
            // presses each get their own reset.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 1, new int[]{0, 0, 0, 0, 0, 0});


                }
            }, 200L);

        }

    }

    @Override
    public void setupAirHeaderView(View view) {
        // The header layout must contain header_open, because the lookup result is used without a
        // null check. Its click opens the dashboard.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {

        // In the content layout, header_open shows the close icon and closes the dashboard, which
        // mirrors the header's open button.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // The listeners and volume bars are set up before these refreshes, so the group-7 reports
        // and the volume report 2 that they request land on ready views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }


    /**
     * Each root's car_vol_seekbar sends its progress as the volume value on group 4, index 0.
     * Roots without the seekbar are skipped, and a null array is allowed.
     */
    void setupVolBar(View... view) {

        if (view != null)
            for (View root : view) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
