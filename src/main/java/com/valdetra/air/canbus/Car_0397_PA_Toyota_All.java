/*
 * Drives a climate-control screen on top of Air for one canbus family. Incoming data reaches it
 * through Car.Action handlers that addAction registers under data key 7 (module 4 for some volume
 * paths). Those handlers call the update methods, which set selected state, drawable levels or
 * text on views in mAirHeaderView. Taps come back through @OnClick handlers that mostly send a key
 * code through sendCmd. mCar.mCurrCanbus decides the header layout, the mode key code, which
 * handlers get registered and how volume is sent and shown. Fields cache the last reported
 * temperatures, unit, vent flags and volume so later events can redraw the full state.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

public class Car_0397_PA_Toyota_All extends Air {

    public Car_0397_PA_Toyota_All(Context cntext, Car car) {
        super(cntext, car);
    }

    /**
     * 电源
     *
     * @param bOpen 是否开启
     */
    @Override
    public void updatePower(boolean bOpen) {
        // A null lookup result makes the update a silent no-op; the same guard is used by every
        // view update in this class.
        final View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    /**
     * 闭风循环
     *
     * @param bOpen 是否开启
     */
    @Override
    public void updateCycle(int bOpen) {
        final View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
        if (v != null) {
            // Any positive value selects the button, so a report of 2 still shows cycle as on,
            // while 0 or a negative value clears it.
            v.setSelected(bOpen > 0);
        }
    }

    /**
     * AC开关
     *
     * @param bOpen 是否开启
     */
    @Override
    public void updateAc(int bOpen) {
        final View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
        if (v != null) {
            // Same rule as updateCycle: 1 or more selects the AC button, 0 or less clears it.
            v.setSelected(bOpen > 0);
        }
    }

    /**
     * 同步按钮
     *
     * @param bOpen 是否开启
     */
    @Override
    public void updateSync(boolean bOpen) {
        final View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    /**
     * 自动按钮
     *
     * @param bOpen 是否开启
     */
    @Override
    public void updateAuto(boolean bOpen) {
        final View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    /**
     * These overrides have empty bodies, so remote state, rear lock, AC max and max front reports
     * leave this screen unchanged.
     */
    @Override
    public void updateRemoteState(boolean isOn) {

    }

    @Override
    public void updateRearLock(boolean isOn) {

    }

    @Override
    public void updateAcMax(boolean isOneKeyAcMax) {

    }

    /**
     * 车钥匙远程开启空调
     *
     * @param on 是否开启。true:开启；false:关闭
     */
    @Override
    public void remoteStartAir(boolean on) {
    }

    /**
     * 风量
     *
     * @param bExist 是否AUTO
     * @param area   区域
     * @param nLevel 风量等级
     */
    @Override
    public void updateWindLevel(boolean bExist, int area, int nLevel) {
        // bExist and area are ignored; the raw level becomes the drawable level, so a report of 3
        // makes the drawable show whatever it maps to level 3.
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_airvol);
        if (iv != null) {
            iv.getDrawable().setLevel(nLevel);
        }
    }

    /**
     * 空气质量传感器监测强度
     *
     * @param area 区域
     * @param val  强度
     */
    @Override
    public void updateQualitySensor(int area, int val) {

    }

    @Override
    public void updateMaxFront(boolean bOpen) {

    }

    /**
     * 防尘喷花
     *
     * @param bOpen 是否开启
     */
    public void updateFlower(boolean bOpen) {
        final View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_flower);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    /**
     * 空调温度
     *
     * @param bExist 是否AUTO
     * @param area   区域
     * @param nTemp  温度值
     * @param nUnit  温度单位
     */
    @Override
    public void updateTemp(boolean bExist, int area, int nTemp, int nUnit) {
        // Area 3 picks the right text view and any other area, including the 2 the handlers pass,
        // picks the left one.
        int id = R.id.pa_jeep_air_lefttemp;
        if (3 == area) {
            id = R.id.pa_jeep_air_righttemp;
        }
        String tempStr = "";
        // Sentinels are checked before the unit, so -2, -3 and -1 print LOW, HIGH and --- whatever
        // the unit is.
        if (nTemp == -2) {
            tempStr = "LOW";
        } else if (nTemp == -3) {
            tempStr = "HIGH";
        } else if (nTemp == -1) {
            tempStr = "---";
        } else if (nUnit == 0) {
            // Unit 0 means the value is in tenths of a degree and float division keeps one
            // decimal: 225 prints "22.5℃", 220 prints "22.0℃". Any other unit prints the raw
            // value, so 72 prints "72℉".
            tempStr = (nTemp / 10f) + "℃";
        } else {
            tempStr = nTemp + "℉";
        }
        // The same text goes to both the header and the content view.
        Utils.setTextViewSrc(id, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    /**
     * Last values from handlers 37, 27 and 28, kept so a unit change can redraw both sides without
     * new temperature data. All start at 0, so a unit report of 0 arriving before any temperature
     * shows "0.0℃" on both sides.
     */
    int tempunit = 0, templeft = 0, tempright = 0;

    /***
     * 座椅加热
     *
     * @param bExist 是否AUTO
     * @param area   区域
     * @param param  加热数值
     */
    @Override
    public void updateSeatHeat(boolean bExist, int area, int param) {
        // Area 3 selects the right seat view, any other area the left one; the heat value is used
        // directly as the drawable level.
        int id = R.id.pa_jeep_air_seat_heat_left;
        if (3 == area) { // 副驾
            id = R.id.pa_jeep_air_seat_heat_right;
        }
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, id);
        if (iv != null) {
            iv.getDrawable().setLevel(param);
        }
    }

    /***
     * 座椅通风
     *
     * @param area 区域
     * @param val  通风数值
     */
    public void updateSeatCold(int area, int val) {
        // Same left/right choice as updateSeatHeat; val becomes the ventilation drawable level.
        int id = R.id.pa_jeep_air_seat_cold_left;
        if (3 == area) { // 副驾
            id = R.id.pa_jeep_air_seat_cold_right;
        }
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, id);
        if (iv != null) {
            iv.getDrawable().setLevel(val);
        }
    }

    /**
     * 除霜
     *
     * @param bExist 是否AUTO
     * @param area   前/后
     * @param bOpen  是否开启
     */
    @Override
    public void updateDefrost(boolean bExist, int area, boolean bOpen) {
        // Only area 1 (front) and area 4 (rear) map to a view; handlers 15 and 16 pass exactly
        // these two values.
        int id = -1;
        switch (area) {
            case 1:
                id = R.id.pa_jeep_air_front;
                break;
            case 4:
                id = R.id.pa_jeep_air_rear;
                break;
            default:
                break;
        }
        View v = Utils.findViewById(mAirHeaderView, id);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    /**
     * Last on/off flags for the window, body and foot vents, set one at a time by singleBlowMode
     * and merged by getMode.
     */
    boolean body, foot, win;

    /**
     * Builds a bitmask with window as 4, body as 2 and foot as 1: body plus foot gives 3, window
     * alone gives 4, all three give 7.
     */
    private int getMode() {
        int mode = 0;
        mode |= win ? 4 : 0;
        mode |= body ? 2 : 0;
        mode |= foot ? 1 : 0;
        return mode;
    }

    /**
     * 风向
     *
     * @param area 出风口
     * @param on   是否开启
     */
    private void singleBlowMode(int area, boolean on) {
        // Area codes match the handlers: 1 is foot (cmd 20), 2 is body (cmd 19), 16 is window (cmd
        // 18). An unknown area changes no flag but still redraws.
        switch (area) {
            case 1:
                foot = on;
                break;
            case 2:
                body = on;
                break;
            case 16:
                win = on;
                break;
            default:
                break;
        }
        // The whole mask is redrawn after each single flag change, because each report carries
        // only one vent.
        updateModeBlow(0, getMode());
    }


    /**
     * 出风模式
     *
     * @param area 区域
     * @param type 目标
     */
    @Override
    public void updateModeBlow(int area, int type) {
        // type arrives from getMode, so the mode drawable gets a level from 0 to 7; area is
        // ignored.
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
        if (iv != null) {
            iv.getDrawable().setLevel(type);
        }
    }

    /**
     * home and back are bound by numeric resource ids and only delegate to Air.
     */
    @Override
    @OnClick(2131362058)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(2131362059)
    public void back(View view) {
        super.back(view);
    }

    /**
     * Control setters from Air have empty bodies here; this screen's buttons send key codes
     * through sendCmd instead.
     */
    @Override
    public void power(boolean power) {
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

    @Override
    public void setFanMode(int area, int mode) {
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
    }

    @Override
    public void sync(boolean bOpen) {

    }

    @Override
    public void acMax(boolean v) {

    }

    @Override
    public void auto(boolean on) {

    }

    /**
     * POWER
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_power)
    public void airPower(View view) {
        // Each button handler from here through airTempRightP ignores its view and sends one fixed
        // key code through sendCmd.
        sendCmd(1);
    }

    /**
     * AUTO
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_auto)
    public void airAuto(View view) {
        sendCmd(21);
    }

    /**
     * DUAL
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_dual)
    public void airDual(View view) {
        sendCmd(16);
    }

    /**
     * AC
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_ac)
    public void airAc(View view) {
        sendCmd(23);
    }

    /**
     * LEFT_SEAT_HEAT
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_seat_heat_left)
    public void airLeftSeatHot(View view) {
        sendCmd(11);
    }

    @OnClick(R.id.pa_jeep_air_seat_cold_left)
    public void airLeftSeatBlow(View view) {
        sendCmd(12);
    }

    /**
     * FRONT
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_front)
    public void airFront(View view) {
        sendCmd(19);
    }

    /**
     * FLOWER
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_flower)
    public void airFlower(View view) {
        sendCmd(32);
    }

    /**
     * CYCLE
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_cycle)
    public void airCycle(View view) {
        sendCmd(25);
    }

    /**
     * REAR
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_rear)
    public void airRear(View view) {
        sendCmd(20);
    }

    @OnClick(R.id.pa_jeep_air_seat_cold_right)
    public void airRightSeatBlow(View view) {
        sendCmd(14);
    }

    @OnClick(R.id.pa_jeep_air_seat_heat_right)
    public void airRightSeatHot(View view) {
        sendCmd(13);
    }

    /**
     * TEMP_LEFT -
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_temp_left_minus)
    public void airTempLeftM(View view) {
        sendCmd(2);
    }

    /**
     * TEMP_LEFT +
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_temp_left_plus)
    public void airTempLeftP(View view) {
        sendCmd(3);
    }

    /**
     * VOL_LEFT -
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_vol_left_minus)
    public void airVolLeftM(View view) {
        sendCmd(9);
    }

    /**
     * VOL_LEFT +
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_vol_left_plus)
    public void airVolLeftP(View view) {
        sendCmd(10);
    }

    /**
     * TEMP_RIGHT -
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_temp_right_minus)
    public void airTempRightM(View view) {
        sendCmd(4);
    }

    /**
     * TEMP_RIGHT +
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_temp_right_plus)
    public void airTempRightP(View view) {
        sendCmd(5);
    }

    /**
     * MODE
     *
     * @param view
     */
    @OnClick(R.id.pa_jeep_air_mode)
    public void airMode(View view) {
        // For the five listed canbus values the mode button sends 67, for any other value it sends
        // 8; the same five values choose the branch at the vent-handler registration in addAction.
        if (mCar.mCurrCanbus != 6095245 && mCar.mCurrCanbus != 6160781
                && mCar.mCurrCanbus != 6226317 && mCar.mCurrCanbus != 6291853
                && mCar.mCurrCanbus != 6357389) {
            sendCmd(8);
        } else sendCmd(67);
    }

    @Override
    public int headerLayoutId() {
        // Two canbus values pick their own header layout and all others use the default; the
        // content layout does not depend on the canbus value.
        int resId = R.layout.car_air_header_pa_jeep;
        if (mCar.mCurrCanbus == 6095245) {
            resId = R.layout.car_air_header_pa_toyota_lexus;
        } else if (mCar.mCurrCanbus == 6357389) {
            resId = R.layout.car_air_header_pa_toyota_lexus_gx460;
        }
        return resId;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_bnr_lexuses;
    }

    /**
     * 发送按键：先按下，100ms后松开
     *
     * @param cmd 按键码
     */
    protected void sendCmd(final int cmd) {
        // Without mTools nothing is sent, not even the release. A press is the code with 1, and
        // the release with 0 is posted to mHandler 100 ms later; two taps within 100 ms send
        // press, press, release, release.
        if (mTools != null) {
            mTools.sendInt(7, 22, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mTools is read again when the release runs, after the 100 ms delay.
                    mTools.sendInt(7, 22, cmd,
                            0);
                }
            }, 100);
        }
    }

    /**
     * Command number 0xa2 (162) under data key 7, where the twelve listed canbus values report the
     * current volume.
     */
    public static final int U_INFO_CAR_VOL = 0xa2;

    @OnClick(R.id.pa_jeep_vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            switch (mCar.getCurrCanbus()) {
                case 6095245:
                case 6160781:
                case 6226317:
                case 6291853:
                case 6357389:
                case 6422925:
                case 6488461:
                case 6553997:
                case 6619533:
                case 6685069:
                case 6750605:
                case 6816141:
                    // For the twelve listed values the new absolute level comes from volvalue,
                    // floored at 0: 10 sends 9, 0 sends 0 again. volvalue changes only when the
                    // car reports back, so taps before that report all send the same level.
                    int nValue = volvalue;

                    if (nValue > 0) {
                        nValue--;
                    }
                    mTools.sendInt(7, 25, 7, nValue);
                    break;
                default:
                    // Other canbus values send a relative step through module 4 instead of an
                    // absolute level.
                    mTools.sendInt(
                            4,
                            0,
                            -2);
                    break;
            }

        }
    }

    @OnClick(R.id.pa_jeep_vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            switch (mCar.getCurrCanbus()) {
                case 6095245:
                case 6160781:
                case 6226317:
                case 6291853:
                case 6357389:
                case 6422925:
                case 6488461:
                case 6553997:
                case 6619533:
                case 6685069:
                case 6750605:
                case 6816141:
                    int nValue = volvalue;
                    // Capped at 63: a cached 63 sends 63, a cached 20 sends 21.
                    if (nValue < 63) {
                        nValue++;
                    }
                    mTools.sendInt(7, 25, 7, nValue);
                    break;
                default:
                    mTools.sendInt(
                            4,
                            0,
                            -1);
                    break;

            }
        }
    }

    @Override
    public void addAction() {
        // Each handler registers under (7, command) and reads data[0] only after
        // JTools.check(data, 0) passes; super.action is still called when the check fails.
        final int sDataKey = 7;
        // Power
        mCar.addAction(sDataKey, 10, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // Only exactly 1 counts as on here and for auto and sync, unlike AC and cycle
                    // where any positive value is on.
                    updatePower(data[0] == 1);
                }
                super.action(data);
            }
        });
        // ac开关
        mCar.addAction(sDataKey, 11, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateAc(data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(sDataKey, 13, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateAuto(data[0] == 1);
                }
                super.action(data);
            }
        });
        // 同步
        mCar.addAction(sDataKey, 14,
                new Car.Action() {
                    @Override
                    public void action(int... data) {
                        if (JTools.check(data, 0)) {
                            updateSync(data[0] == 1);
                        }
                        super.action(data);
                    }
                });
        mCar.addAction(sDataKey, 12, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateCycle(data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(sDataKey, 15, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // Command 15 drives front defrost (area 1) and command 16 rear defrost (area
                    // 4).
                    updateDefrost(false, 1, data[0] == 1);
                }
                super.action(data);
            }
        });
        mCar.addAction(sDataKey, 16, new Car.Action() {
            @Override
            public void action(int... data) {
                // This handler calls super.action before updating, unlike most others, which call
                // it after.
                super.action(data);
                if (JTools.check(data, 0)) {
                    updateDefrost(false, 4, data[0] == 1);
                }
            }
        });
        // Both branches register the same handlers for commands 18, 19 and 20; the five-value
        // branch also registers command 33 for the flower button.
        if (mCar.mCurrCanbus != 6095245 && mCar.mCurrCanbus != 6160781
                && mCar.mCurrCanbus != 6226317 && mCar.mCurrCanbus != 6291853
                && mCar.mCurrCanbus != 6357389) {
            mCar.addAction(sDataKey, 18, new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        // Any non-zero report turns the vent flag on: 18 is window, 19 is body, 20
                        // is foot.
                        singleBlowMode(16, data[0] != 0);
                    }
                    super.action(data);
                }
            });
            mCar.addAction(sDataKey, 19, new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        singleBlowMode(2, data[0] != 0);
                    }
                    super.action(data);
                }
            });
            mCar.addAction(sDataKey, 20, new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        singleBlowMode(1, data[0] != 0);
                    }
                    super.action(data);
                }
            });
        } else {
            mCar.addAction(sDataKey, 18, new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        singleBlowMode(16, data[0] != 0);
                    }
                    super.action(data);
                }
            });
            mCar.addAction(sDataKey, 19, new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        singleBlowMode(2, data[0] != 0);
                    }
                    super.action(data);
                }
            });
            mCar.addAction(sDataKey, 20, new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        singleBlowMode(1, data[0] != 0);
                    }
                    super.action(data);
                }
            });

            //防尘喷花
            mCar.addAction(sDataKey, 33,
                    new Car.Action() {

                        @Override
                        public void action(int... params) {
                            if (JTools.check(params, 0)) {
                                // Any non-zero value selects the flower button.
                                updateFlower(params[0] != 0);
                            }
                            super.action(params);
                        }
                    });
        }
        mCar.addAction(sDataKey, 29, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // Commands 29 and 30 feed left (area 2) and right (area 3) seat heat; 31 and
                    // 32 do the same for ventilation.
                    updateSeatHeat(false, 2, data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(sDataKey, 30, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateSeatHeat(false, 3, data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(sDataKey, 31, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateSeatCold(2, data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(sDataKey, 32, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    updateSeatCold(3, data[0]);
                }
                super.action(data);
            }
        });
        // 风量
        mCar.addAction(sDataKey, 21, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // Area 0 is passed, though updateWindLevel ignores it.
                    updateWindLevel(false, 0, data[0]);
                }
                super.action(data);
            }
        });
        // 温度单位
        mCar.addAction(sDataKey, 37,
                new Car.Action() {
                    @Override
                    public void action(int... data) {
                        if (JTools.check(data, 0)) {
                            // Stores the unit and redraws both sides from the cached temperatures,
                            // so the display switches unit at once.
                            tempunit = data[0];
                            updateTemp(false, 2, templeft, tempunit);
                            updateTemp(false, 3, tempright, tempunit);
                        }
                        super.action(data);
                    }
                });
        // 左温度
        mCar.addAction(sDataKey, 27, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    // The value is cached before drawing so a later unit change can redraw it;
                    // command 28 does the same for the right side.
                    templeft = data[0];
                    updateTemp(false, 2, data[0], tempunit);
                }
                super.action(data);
            }
        });
        // 右温度
        mCar.addAction(sDataKey, 28, new Car.Action() {
            @Override
            public void action(int... data) {
                if (JTools.check(data, 0)) {
                    tempright = data[0];
                    updateTemp(false, 3, data[0], tempunit);
                }
                super.action(data);
            }
        });

        // The twelve listed canbus values get their volume from command 0xa2 on key 7; any other
        // value listens on module 4, commands 2 and 3, instead.
        switch (mCar.getCurrCanbus()) {
            case 6095245:
            case 6160781:
            case 6226317:
            case 6291853:
            case 6357389:
            case 6422925:
            case 6488461:
            case 6553997:
            case 6619533:
            case 6685069:
            case 6750605:
            case 6816141:
                mCar.addAction(sDataKey, U_INFO_CAR_VOL, new Car.Action() {
                    @Override
                    public void action(int... data) {
                        super.action(data);
                        // While muted the handler sleeps 200 ms on whatever thread invoked it
                        // before updating the text.
                        if (Utils.bMute) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        TextView mVol = (TextView) Utils.findViewById(mAirHeaderView,
                                R.id.pa_jeep_vol_value);
                        if (mVol != null) {
                            mVol.setText(data[0] + "");
                        }
                        // Stored for volDown and volUp, which base their next absolute level on
                        // it.
                        volvalue = data[0];
                    }
                });
                break;
            default:
                mCar.addAction(4, 2,
                        new Car.Action() {

                            @Override
                            public void action(final int... data) {
                                // Module 4 command 2 only shows the value; it never updates
                                // volvalue, which the default branches of volDown and volUp do not
                                // use.
                                super.action(data);
                                TextView mVol = (TextView) Utils.findViewById(
                                        mAirHeaderView, R.id.pa_jeep_vol_value);
                                if (mVol != null) {
                                    mVol.setText(data[0] + "");
                                }
                            }
                        });
                mCar.addAction(4, 3, new Car.Action() {

                    @Override
                    public void action(int... params) {
                        super.action(params);
                        // Utils.bMute is static, so this mute state is shared with the module 7
                        // volume handler above and with CarPx3.
                        Utils.bMute = params[0] == 1;
                        // Muted shows "0"; otherwise the text shows mCar.mCurrVol rather than a
                        // value from this report.
                        TextView mVol = (TextView) Utils.findViewById(mAirHeaderView,
                                R.id.pa_jeep_vol_value);
                        if (mVol != null) {
                            if (Utils.bMute) {
                                mVol.setText("0");
                            } else {
                                mVol.setText(mCar.mCurrVol + "");
                            }
                        }
                        // The mute button's selected state follows the shared mute flag.
                        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_mute);
                        if (v != null) {
                            v.setSelected(Utils.bMute);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void setupAirHeaderView(View v) {
        // The open button is looked up in mAirHeaderView, not in the view passed in, and the
        // listener is set before Air's own setup runs.
        final View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open button broadcasts "com.valdetra.canbus.enter.air" and does nothing
                // else locally.
                mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(v);
    }

    @Override
    public void setAirContentView(View v) {
        // Requests a refresh of console group 7 and of module 4 command 2, the keys the handlers
        // listen on, before handing the view to Air.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(v);
    }

    private void init() {

    }

    /**
     * Called from setupAirHeaderView with the header view; its body is empty.
     */
    void setupVolBar(View... v) {
    }

    /**
     * Last volume reported through command 0xa2; starts at 0 until the first report.
     */
    int volvalue = 0;

}
