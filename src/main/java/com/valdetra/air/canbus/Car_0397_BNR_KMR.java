/*
 * Adapts a shared climate console to one CAN-bus car model: on-screen clicks become button codes,
 * and bus reports are drawn into a header view and a content view. User actions go through the
 * @OnClick handlers to setters such as setAreaTemperature and setFanMode, and on to sendCmd or
 * sendCmd2, which write to the tool channel. Going the other way, addAction registers callbacks
 * per module and item id that unpack datas[0] and call the update methods. The head, body and foot
 * fields carry airflow state between separate bus reports so that getFanMode can combine them into
 * one mode. setAirContentView asks for a refresh once its listeners are wired, so the screen fills
 * with current values.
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

public class Car_0397_BNR_KMR extends Air {
    /**
     * Item ids for the two send paths: sendCmd writes to item 22 and sendCmd2 to item 23, although
     * both methods use the literal numbers.
     */
    static final int C_AIR_CONTRAL = 22;
    static final int C_AIR_CONTRAL2 = 23;
    /**
     * Button codes sent through sendCmd as a press and release pair. Each one acts like a physical
     * key, so power, AC, cycle, sync, auto, defog and seat heat only toggle, and the requested
     * on/off value is not sent.
     */
    int C_AIR_POWER = 1;
    int C_TEMP_LEFT_DOWN = 2;
    int C_TEMP_LEFT_UP = 3;
    int C_TEMP_RIGHT_DOWN = 4;
    int C_TEMP_RIGHT_UP = 5;
    int C_MODE_DOWN = 7;
    int C_MODE_UP = 8;
    int C_AIRVOL_DOWN = 9;
    int C_AIRVOL_UP = 10;
    int C_SEAT_HEAT_LEFT = 11;
    int C_SEAT_HEAT_RIGHT = 13;
    int C_DUAL = 16;
    int C_FRONT_DEFOG = 19;
    int C_REAR_DEFOG = 20;
    int C_AUTO = 21;
    int C_AC = 23;
    int C_CYCLE = 25;

    int C_MODE = 6;//风向调节
    int C_MODE_FRONT = 33;
    int C_MODE_HEAD = 34;
    int C_MODE_FOOT = 35;

    //*************************************//
    int C_ECO = 64;
    /**
     * C_ECO and C_EV go through sendCmd2 as a single write with no release.
     */
    int C_EV = 65;
    /**
     * Set to 1 by onSetTempFormat and passed as the format argument of updateTemp.
     */
    int mTempFormat = 0;
    /**
     * Last reported outlet states kept between bus reports: head is fed by area 4 (front window),
     * body by area 2 and foot by area 1. getFanMode combines all three, so each report changes
     * only its own flag.
     */
    boolean head = false;
    boolean body = false;
    boolean foot = false;

    public Car_0397_BNR_KMR(Context context, Car car) {
        super(context, car);
    }

    /**
     * 开关
     */
    @Override
    public void updatePower(boolean on) {
        // The background shows the power state, and the label text is changed only when the view
        // is a Button, which is a TextView subclass, so the cast below holds.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = null;
        v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((TextView) v).setText(i);
        }
    }

    /**
     * ECO
     */
    public void updateEcoOn(boolean on) {

        View v = Utils.findViewById(mAirContentView, R.id.air_eco);
        if (v != null) {
            v.setSelected(on);
        }

    }

    /**
     * 同步
     */
    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    /**
     * 自动空调
     */
    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }

    }

    /**
     * 最大制冷
     */
    @Override
    public void updateAcMax(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean auto) {

    }

    /**
     * 降温，制冷
     */
    @Override
    public void updateAc(int on) {
        // The same AC state is mirrored onto both the air_ac and ac_status ids in both the content
        // view and the header view; a view missing from a layout is skipped.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(on > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(on > 0);
        }
    }

    @Override
    public void updateCycle(int on) {
        // Only the value 1 selects the cycle views. Any other value, including the 2 that the item
        // 12 handler sends when the bus reports 0, clears them.
        boolean bopen = false;
        switch (on) {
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

    /**
     * Area codes follow setFanMode: 4 front window, 2 face, 1 foot. Any other area leaves viewid
     * at -1.
     */
    public void onSetSingleFanMode(int area, boolean on) {
        int viewid = -1;
        switch (area) {
            case 4:
                viewid = R.id.air_mode_front;//前挡
                break;
            case 2:
                viewid = R.id.air_mode_body;//面部
                break;
            case 1:
                viewid = R.id.air_mode_foot;//足部
                break;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
    }

    /**
     * @param area 风区
     * @param mode 风模式
     */
    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);

        // Mode 7 is what getFanMode returns for front-window airflow alone, so the front defog
        // view lights only in that case. For example, head plus body gives mode 6, which clears
        // the view.
        boolean bBlowFrontWindow = false;
        switch (mode) {
            case 7:
                bBlowFrontWindow = true;
                break;
        }

        if (v != null) {
            // For the one CAN-bus id that uses the content layout for the other car model, the
            // front defog view is not driven from the airflow mode.
            if (mCar.mCurrCanbus != 2097549) {
                updateDefrost(false, 1, bBlowFrontWindow);
            }
            // The fan-mode image is a level-list style drawable, and the mode from getFanMode (0,
            // 3 to 9) selects its level.
            v.getDrawable().setLevel(mode);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 (all zones) is drawn. The same value goes to the text in both views, the
        // volume bar and the header image level.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }

            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
        }
    }

    /**
     * @param position    传感器位置(@
     *                    AirConst:AIR_QUALITY_SENSOR_POS_INSIDE
     *                    /AIR_QUALITY_SENSOR_POS_OUTSIDE)
     * @param sensitivity 灵敏度(1:高 2:中1 3:中2 4:中3 5:低)
     */
    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    public void onSetTempFormat(boolean bDegree) {//摄氏度
        // Only a false argument changes anything; passing true leaves mTempFormat as it was.
        if (!bDegree) {
            mTempFormat = 1;
        }
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat and every other area the left. The heat level becomes the
        // drawable level of the seat icon.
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
        int viewid = -1;
        // Area codes match setDefogging and the bus handlers: 1 is front, 4 is rear, and any other
        // area leaves viewid at -1.
        if (area == 1) {  //1代表前挡
            viewid = R.id.air_front_defog;
        } else if (area == 4) {  //4代表后挡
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
    @OnClick(R.id.air_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.air_back)
    public void back(View v) {
        super.back(v);
    }

    /**************按键控制******************************************************/
    @OnClick(R.id.air_power)
    public void power(View v) {
        // power(boolean) ignores its argument and sends the toggle code, so the current mPowerOn
        // is only passed along.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // The argument is ignored by swithAc, which always sends the C_AC toggle.
        swithAc(C_AC);
    }


    @OnClick(R.id.air_sync)
    public void sync(View v) {
        // Both sync(boolean) and auto(boolean) send a toggle code whatever value they receive.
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

    @OnClick(R.id.air_temp_mod_plus)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(R.id.air_temp_mod_minus)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_fan_mode)
    public void AirFanMode(View v) {
        // A tap on the fan-mode image steps the mode up, the same as the mode-plus button.
        sendCmd(C_MODE_UP);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // Area 2 is the left seat and 3 the right. The level is not used because setSeatHeating
        // sends a toggle code.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            // Writes to module 4, item 0, the same channel the volume seek bar uses for its
            // velocity; -2 here and -1 in volUp are the values sent for the down and up keys.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    /**************内部接口逻辑实现*********************************************/
    /**
     * [开关]
     */
    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    /**
     * [遥控器启动空调开关]
     */
    @Override
    public void remoteStartAir(boolean on) {

    }

    /**
     * [降温]
     */
    @Override
    public void swithAc(int on) {
        sendCmd(C_AC);
    }

    /**
     * [循环方式设置] ： outer 外循环 inner 内循环 none 关闭 auto 自动
     *
     * @see AirConst
     */
    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    /**
     * [空调吹风模式加]
     */
    public void setAirModeUp() {
        sendCmd(C_MODE_UP);
    }

    /**
     * [空调吹风模式减]
     */
    public void setAirModeDown() {
        sendCmd(C_MODE_DOWN);
    }

    /**
     * [吹风模式启用/禁用]
     *
     * @param area 单个区域
     * @see AirConst
     * <p/>
     * WIND_AREA_LEFT_FRONT 主驾
     * WIND_AREA_RIGHT_FRONT 副驾
     * WIND_AREA_LEFT_REAR 左后
     * WIND_AREA_RIGHT_REAR 右后
     */
    @Override
    public void enableFanMode(int area, int on) {

    }

    @OnClick(R.id.air_mode_head)
    public void AirModeHead(View v) {
        // The head button passes 4, which setFanMode sends as C_MODE_FRONT. This matches
        // getFanMode, where area 4 sets the head flag.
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

    /**
     * [吹风模式设置]  二进制模式 0 自动 1 脚 2 吹面 4 前窗 3 脚，吹面混
     *
     * @param area 区域，参考{@link AirConst}
     * @param mode 模式，参考{@link AirConst}
     */
    @Override
    public void setFanMode(int area, int mode) {
        // Modes other than 1, 2 and 4, such as the combined mode 3, send nothing; the area is not
        // used.
        switch (mode) {
            case 1:// 吹足
                sendCmd(C_MODE_FOOT);
                break;
            case 2:// 吹面
                sendCmd(C_MODE_HEAD);
                break;
            case 4:// 玻璃模式
                sendCmd(C_MODE_FRONT);
                break;
        }
    }

    /**
     * EV
     */
    @OnClick(R.id.air_ev)
    public void airEV(View v) {
        sendCmd2(C_EV);
    }

    /**
     * eco
     */
    @OnClick(R.id.air_eco)
    public void airECO(View v) {
        sendCmd2(C_ECO);
    }

    /**
     * 风量加
     */
    @OnClick(R.id.air_vol_plus)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    /**
     * 风量减
     */
    @OnClick(R.id.air_vol_minus)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    /**
     * 空调温度加
     */
    @OnClick(R.id.left_temp_plus)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_minus)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    /**
     * 空调温度加
     */
    @OnClick(R.id.right_temp_plus)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_minus)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * [风量设置]
     *
     * @param auto 自动风量模式
     * @param area 单个区域/所有区域
     * @param arg  1 加 0 减
     */
    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Only area 0 is handled. arg 1 steps up, arg 0 steps down, and any other value sends
        // nothing.
        if (area == 0) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    /**
     * [空气质量设置] 只有支持空气质量检测的机型可以设置
     *
     * @param position    AIR_QUALITY_SENSOR_POS_INSIDE
     *                    AIR_QUALITY_SENSOR_POS_OUTSIDE
     * @param sensitivity 灵敏度(1:高 2:中1 3:中2 4:中3 5:低)
     */
    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }


    /**
     * 温度设置
     *
     * @param area 左右区域
     * @param arg  1 加 0 减
     */
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 2 is left and 3 is right, with arg 1 for up and 0 for down. Any other area or arg
        // sends nothing, and the auto flag is ignored.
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

    /**
     * [座椅通风]
     *
     * @param auto 自动座椅通风
     * @param area WIND_AREA_LEFT_FRONT
     *             WIND_AREA_RIGHT_FRONT
     *             WIND_AREA_LEFT_REAR
     *             WIND_AREA_RIGHT_REAR
     */
    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }


    /**
     * [除霜除雾] 1前挡，4后挡
     */
    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Both buttons pass on=true, but setDefogging sends the toggle code for the area, so each
        // tap flips the defogger. The real state comes back through the item 15 and 16 handlers.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    /*****************************外围****************************************************/
    @Override
    public int headerLayoutId() {
        // The header layout depends on AirConsole.IsNewPlatform and on two integer system
        // properties, each 0 when unset. On the new platform only the UI id is checked; otherwise
        // the customer id is checked first, then the UI id, and the default header is used when
        // neither matches.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

        return AirConsole.IsNewPlatform() ?
                (UIId == 233 ?
                        R.layout.car_air_header_lz_gm_screen :
                        R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 86 ?
                R.layout.car_air_header_dj_ats_ksd
                : (UIId == 198 ?
                R.layout.car_air_header_dj_ats_kjd :
                R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        int layid = R.layout.car_0397_air_content_bnr_kmr;
        // The current CAN-bus id picks the content layout. Four ids share the alternate layout,
        // one id has its own layout, and all others use the default.
        switch (mCar.mCurrCanbus) {
            case 590221:
            case 1442189:
            case 2818445:
            case 3670413:
                layid = R.layout.car_0397_air_content_bnr_15kmr;
                break;
            case 2097549:
                layid = R.layout.car_0397_air_content_hcy_byd_s6;
                break;
        }
        return layid;
    }

    @Override
    public void addAction() {
        // Module 7 carries climate reports. Every climate handler below checks that datas has an
        // index 0 before reading it, then calls super.action.
        final int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);

        //----------AC and Begin-----------//
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateAc(datas[0]);
                }
                super.action(datas);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // Maps the bus value to updateCycle's codes: 0 becomes 2 (clears the views)
                    // and any other value becomes 1 (selects them).
                    updateCycle(datas[0] == 0 ? 2 : 1);
                }
                super.action(datas);
            }
        });

        //----------DEFOG and Begin-----------//
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateDefrost(false, 4, (datas[0] == 1) ? true : false);
                }
                super.action(datas);
            }
        });

        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateDefrost(false, 1, datas[0] == 1 ? true : false);
                }
                super.action(datas);
            }
        });

        //----------BLOW前挡 and Begin-----------//
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // Each airflow report updates one flag and redraws from the combined state.
                    // For example, if front is on and then a foot report of 1 arrives, getFanMode
                    // returns 8.
                    int mode = getFanMode(4, (datas[0] == 1) ? true : false);
                    updateModeBlow(0, mode);
                }
                super.action(datas);
            }
        });
        //----------BLOW面部 and Begin-----------//
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    int mode = getFanMode(2, (datas[0] == 1) ? true : false);
                    updateModeBlow(0, mode);
                }
                super.action(datas);
            }
        });
        //----------BLOW足部 and Begin-----------//
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    int mode = getFanMode(1, (datas[0] == 1) ? true : false);
                    updateModeBlow(0, mode);
                }
                super.action(datas);
            }
        });

        //----------左温度 and Begin-----------//
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    // The left and right handlers use areas 2 and 3 and pass the raw value, which
                    // updateTemp reads as tenths of a degree Celsius, together with mTempFormat.
                    updateTemp(false, 2, datas[0], mTempFormat);//2为左边，其它为右边
                }
                super.action(datas);
            }
        });
        //----------右温度 and Begin-----------//
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateTemp(false, 3, datas[0], mTempFormat);//2为左边，其它为右边
                }
                super.action(datas);
            }
        });
        //----------左座椅加热 and Begin-----------//
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    mCar.getCurrCanbus();
                    updateSeatHeat(false, 2, datas[0]);
                }
                super.action(datas);
            }
        });
        //------------右座椅加热-----------------//
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    mCar.getCurrCanbus();
                    updateSeatHeat(false, 3, datas[0]);
                }
                super.action(datas);
            }
        });

        // Module 4 item 2 reports the system volume. Its value is copied into the seek bars and
        // labels of both views, and a seek bar that already shows it is not touched.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... datas) {
                super.action(datas);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && datas[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(datas[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && datas[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(datas[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + datas[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + datas[0]);
                }
            }
        });

        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... datas) {
                super.action(datas);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Utils.bMute is set from datas[0] before the JTools check, and the animation runs
                // only when at least one seek bar exists.
                Utils.bMute = datas[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(datas, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0 and unmuting animates from
                        // 0 back up. Equal ends (current volume 0) skip the animation. A change of
                        // more than 2 steps takes 500 ms, otherwise 250 ms; for example volume 10
                        // takes 500 ms and volume 2 takes 250 ms.
                        int start = 0;
                        if (Utils.bMute) {
                            start = mCar.mCurrVol;
                        } else {
                            start = 0;
                        }
                        int end = 0;
                        if (Utils.bMute) {
                            end = 0;
                        } else {
                            end = mCar.mCurrVol;
                        }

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
                                    // Both seek bars and both labels follow the same animated
                                    // value on every frame.
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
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

        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... datas) {
                if (JTools.check(datas, 0)) {
                    updateWindLevel(false, 0, datas[0]);
                }
                super.action(datas);
            }
        });
    }

    /**
     * Any nonzero value selects the EV or ECO button in the content view.
     */
    protected void updateEv(int i) {
        Utils.setViewSelected(R.id.air_ev, i != 0, mAirContentView);
    }

    protected void updateEco(int i) {
        Utils.setViewSelected(R.id.air_eco, i != 0, mAirContentView);
    }

    /**
     * 根据前挡、面部、足部的出风状态计算吹风模式
     */
    int getFanMode(int area, boolean on) {
        // Only the flag for the given area changes; the other two keep their last reported value.
        switch (area) {
            case 4:// 前挡
                head = on;
                break;
            case 2:// 吹面
                body = on;
                break;
            case 1:// 吹足
                foot = on;
                break;
        }
        // Combines the flags into one mode: front only gives 7, front+face 6, front+face+foot 9,
        // front+foot 8, face only 5, face+foot 4, foot only 3, and none 0.
        int mode = 0;
        if (head) {
            mode = 7;
            if (body) {
                mode = 6;
                if (foot) {
                    mode = 9;
                }
            } else if (foot) {
                mode = 8;
            }
        } else if (body) {
            mode = 5;
            if (foot) {
                mode = 4;
            }
        } else if (foot) {//单脚才进
            mode = 3;
        }
        return mode;
    }

    /**
     * 温度显示 ： ℃ or ℉
     */
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        // The display unit comes from a system property, not from the format argument: 1 means
        // Fahrenheit, anything else Celsius.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr = "";
        // -2, -3 and -1 are special values shown as LOW, HIGH and NONE instead of a number.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else if (TempUnit == 1) {// 接口统一是℃
            // Converts tenths of °C to °F with integer division. For example, 225 gives 225*9/50 =
            // 40 (truncated from 40.5), and 40 + 32 shows 72℉.
            int temp = ((arg) * 9 / 50 + 32);
            tempStr = temp + "\u2109";
        } else {
            // Celsius keeps one decimal, so 225 is shown as 22.5℃.
            tempStr = ((float) ((arg)) / 10) + "\u2103";
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    /**
     * [同步]
     */
    @Override
    public void sync(boolean on) {
        sendCmd(C_DUAL);
    }

    @Override
    public void acMax(boolean on) {
    }

    /**
     * [自动空调]
     */
    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // 按下后 200ms 发送松开
    protected void sendCmd(final int cmd) {
        // Imitates a key press: value 1 goes to module 7 item 22 at once, and the release value 0
        // follows 200 ms later on mHandler. Calls within that window overlap rather than queue.
        // Nothing is sent when mTools is null.
        if (mTools != null) {
            mTools.sendInt(7, 22, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 22, cmd, 0);
                }
            }, 200);
        }
    }

    protected void sendCmd2(final int cmd) {
        if (mTools != null) {
            // Unlike sendCmd, this sends a single value with no release.
            mTools.sendInt(7, 23, cmd);
        }
    }

    @Override
    public void setupAirHeaderView(View headerView) {
        // The header's open button expands the dashboard and the content's open button collapses
        // it. Both views get the same volume seek bar wiring.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(headerView);
    }

    @Override
    public void setAirContentView(View airContentView) {
        // The shared header_open id gets the close icon in the content view, so the same id both
        // opens and closes the dashboard depending on the view.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Requests fresh climate (module 7) and volume (module 4 item 2) values after the
        // listeners are wired, so the handlers registered in addAction fill the new view.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(airContentView);
    }

    void setupVolBar(final View... views) {
        if (views != null) {
            for (View view : views) {
                // Each seek bar forwards its drag velocity to module 4 item 0, the same channel
                // the volume keys write to. Views without the seek bar are skipped.
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int velocitySpeed) {
                            Log.e("demo", "onVelocitySeekBarChanged progress = " + velocitySpeed);
                            mTools.sendInt(4, 0, velocitySpeed);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int level) {
        // Area 2 sends the left toggle and area 3 the right; any other area sends nothing, and the
        // level is ignored.
        if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    @Override
    public void updateRearLock(boolean auto) {

    }

    @Override
    public void updateMaxFront(boolean auto) {

    }
}
