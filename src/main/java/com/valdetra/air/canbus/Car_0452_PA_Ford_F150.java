/*
 * Drives a climate-control and volume header for a CAN-bus head unit. Incoming messages registered
 * in addAction, mostly on module 7 plus module 4 for volume, update selected states, drawable
 * levels and temperature text. Header button clicks send fixed command codes back through sendCmd
 * or the volume handlers. Airflow direction lives in three booleans that incoming window, body and
 * foot messages set one at a time; getMode folds them into one drawable level, and airMode reads
 * the same flags to pick the next command. The last left and right temperatures and the unit are
 * cached, so a unit change can redraw both sides. Volume handling branches on mCar.mCurrCanbus,
 * both when clicks are sent and when handlers are registered.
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

public class Car_0452_PA_Ford_F150 extends Air {

    /**
     * These four values equal the literal codes the temperature raise and drop buttons pass to
     * sendCmd (4, 5, 20, 21).
     */
    int C_TEMP_LEFT_UP = 4;
    int C_TEMP_LEFT_DOWN = 5;
    int C_TEMP_RIGHT_UP = 20;
    int C_TEMP_RIGHT_DOWN = 21;
    /**
     * Last unit from message 37: 0 formats temperatures as Celsius half-degrees in updateTemp, and
     * any other value formats them as Fahrenheit.
     */
    int tempunit = 0;

    /**
     * Raw values from messages 27 and 28, cached so a later unit message can redraw both sides;
     * while still 0 they render as "---".
     */
    int templeft = 0;
    int tempright = 0;

    /**
     * Message code registered on module 7 for the volume readout, but only for the two protocol
     * values tested in addAction.
     */
    public static final int U_CARSET_D18_D0_B70 = 0x83;

    private void init() {
    }

    /**
     * Passed as the second argument of every sendInt call made by sendCmd.
     */
    public static final int CMD_AIR_CTRL = 0;
    /**
     * Fields used below, such as mCar, mTools, mHandler and mAirHeaderView, come from Air.
     */
    public Car_0452_PA_Ford_F150(Context context, Car car) {
        super(context, car);
    }

    /**
     * Airflow flags, all false at start, set by singleBlowMode and read by getMode and airMode.
     */
    boolean body, win;
    boolean foot;

    @Override
    public void updatePower(boolean on) {
        // Each update looks its view up in the header and skips silently when the lookup returns
        // null.
        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateSync(boolean on) {
        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAcMax(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int param) {
        // Any positive value marks AC as selected; 0 or a negative value clears it.
        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
        if (v != null) {
            v.setSelected(cycle > 0);
        }
    }

    /**
     * Packs the flags into a 3-bit level (window 4, body 2, foot 1), so window plus foot gives 4|1
     * = 5 and the range is 0 to 7.
     */
    private int getMode() {
        int i = 0;
        i |= win ? 4 : 0;
        i |= body ? 2 : 0;
        i |= foot ? 1 : 0;
        return i;
    }

    /**
     * Area codes are 1 for foot, 2 for body and 0x10 for window; the window code is not its bit
     * value in getMode. Any other code changes no flag but still redraws the mode.
     */
    private void singleBlowMode(int area, boolean on) {
        switch (area) {
            case 1:
                foot = on;
                break;
            case 2:
                body = on;
                break;
            case 0x10:
                win = on;
                break;
        }
        // The full mode is redrawn after every single-flag change, so the picture always reflects
        // all three flags together.
        updateModeBlow(0, getMode());
    }

    /**
     * The area is ignored; the mode number becomes the drawable level, which picks the picture.
     */
    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
        if (v != null) {
            v.getDrawable().setLevel(mode);
        }
    }

    /**
     * Both auto and area are ignored; the raw fan value from message 21 is used directly as the
     * drawable level.
     */
    @Override
    public void updateWindLevel(boolean auto, int area,int arg) {
        int viewid = R.id.pa_jeep_airvol;

        ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(arg);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    public void updateSteerHot(boolean on) {
        View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_steer);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateSeatHeat(boolean auto, int area,int level) {
        // Area 3 selects the right seat and any other area selects the left; message 29 passes 2.
        // The level is applied unchanged.
        int viewid = R.id.pa_jeep_air_seat_heat_left;
        if (3 == area) {
            viewid = R.id.pa_jeep_air_seat_heat_right;
        }

        ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    public void updateSeatCold(int area, int level) {
        // Same side rule as seat heating: area 3 means right, anything else means left, and
        // messages 31 and 32 pass 2 and 3.
        int viewid = R.id.pa_jeep_air_seat_cold_left;
        if (3 == area) {
            viewid = R.id.pa_jeep_air_seat_cold_right;
        }

        ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area,boolean on) {
        // Area 1 selects front defrost and 4 selects rear; any other area leaves the id at -1 for
        // the lookup.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.pa_jeep_air_front;
        } else if (area == 4) {
            viewid = R.id.pa_jeep_air_rear;
        }
        View v = Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if(vh != null){
            vh.setSelected(on);
        }
    }

    @Override
    public void updateTemp(boolean auto, int area,int arg, int format) {

        // Area 3 writes the right label; message 27 passes 2, which falls to the left label.
        int viewid = R.id.pa_jeep_air_lefttemp;
        if (3 == area) {
            viewid = R.id.pa_jeep_air_righttemp;
        }

        String tempStr;
        // The sentinels -2, -3 and -1 are tested before the unit, so they show the same text in
        // either unit.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "---";
        } else if (format == 0) {
            // Celsius values count half-degrees: 44 gives 44*5 = 220, then 220/10.0f = 22.0, shown
            // as "22.0℃"; 45 gives "22.5℃". Values outside 30..128 show "---".
            if (arg >= 30 && arg <= 128) {
                String s = String.valueOf((arg * 5 / 10.0f));
                tempStr = new StringBuilder(s).append("\u2103").toString();
            } else {
                tempStr = "---";
            }
        } else {
            if (arg >= 30 && arg <= 128) {
                // Fahrenheit values are shown as whole degrees in float form, so 72 becomes
                // "72.0℉", with the same 30..128 range check.
                String s = String.valueOf((arg / 1.0f));
                tempStr = new StringBuilder(s).append("\u2109").toString();
            } else {
                tempStr = "---";
            }
        }

        // The text goes to the same id under both the header and the content roots, so whichever
        // root holds the label is updated.
        Utils.setTextViewSrc(viewid, tempStr, new View[]{
                mAirHeaderView, this.mAirContentView});

    }

    @Override
    @OnClick({ R.id.main_title_home })
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick({ R.id.main_title_back })
    public void back(View v) {
        super.back(v);
    }


    @OnClick( R.id.pa_jeep_vol_down)
    public void volDown(View v) {
        // Without mTools no volume command is sent at all.
        if (mTools != null) {
           // 这两种协议通过按键按下/松开调节音量
           if(mCar.mCurrCanbus == 721349 || mCar.mCurrCanbus == 5702085) {
               // The third argument picks the key (2 for down, 1 for up) and the last argument is
               // 1 for press; the release, with 0, is posted on mHandler 100 ms later.
               mTools.sendInt(7, 2, 2, 1);
               mHandler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       mTools.sendInt(7, 2, 2, 0);
                   }
               }, 100);
           }else{
               // Other protocols send one module-4 step command instead: -2 for down, -1 for up.
               mTools.sendInt(4, 0, -2);
           }
        }
    }

    @OnClick(R.id.pa_jeep_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            if(mCar.mCurrCanbus == 721349 || mCar.mCurrCanbus == 5702085) {
                mTools.sendInt(7, 2, 1, 1);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTools.sendInt(7, 2, 1, 0);
                    }
                }, 100);
            }else {
                mTools.sendInt(4, 0, -1);
            }
        }
    }

    /**
     * From here to setDefogging the setter overrides have empty bodies; outgoing climate commands
     * go through the click handlers and sendCmd.
     */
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

    /**
     * Click handlers send a fixed code without reading the current state; in this class a button's
     * selected state changes only when a matching message arrives in addAction.
     */
    @OnClick(R.id.pa_jeep_air_power)
    public void airPower(View v) {
        sendCmd(16);
    }

    @OnClick(R.id.pa_jeep_air_auto)
    public void airAuto(View v) {
        sendCmd(2);
    }

    @OnClick(R.id.pa_jeep_air_dual)
    public void airDual(View v) {
        sendCmd(13);
    }

    @OnClick(R.id.pa_jeep_air_ac)
    public void airAc(View v) {
        sendCmd(1);
    }

    @OnClick(R.id.pa_jeep_air_seat_heat_left)
    public void airLeftSeatHot(View v) {
        sendCmd(17);
    }

    @OnClick(R.id.pa_jeep_air_seat_cold_left)
    public void airLeftSeatBlow(View v) {
        sendCmd(22);
    }

    @OnClick(R.id.pa_jeep_air_front)
    public void airFront(View v) {
        sendCmd(12);
    }

    @OnClick(R.id.pa_jeep_air_steer)
    public void airSteer(View v) {
        sendCmd(24);
    }

    @OnClick(R.id.pa_jeep_air_cycle)
    public void airCycle(View v) {
        sendCmd(3);
    }

    @OnClick(R.id.pa_jeep_air_rear)
    public void airRear(View v) {
        sendCmd(14);
    }

    @OnClick(R.id.pa_jeep_air_seat_cold_right)
    public void airRightSeatBlow(View v) {
        sendCmd(23);
    }

    @OnClick(R.id.pa_jeep_air_seat_heat_right)
    public void airRightSeatHot(View v) {
        sendCmd(18);
    }

    /**
     * Left temperature: drop sends 5 and raise sends 4; the right side uses 21 and 20.
     */
    @OnClick(R.id.pa_jeep_air_drop_left)
    public void airTempLeftM(View v) {
        sendCmd(5);
    }

    @OnClick(R.id.pa_jeep_air_raise_left)
    public void airTempLeftP(View v) {
        sendCmd(4);
    }

    /**
     * Fan speed: minus sends 7 and plus sends 6.
     */
    @OnClick(R.id.pa_jeep_air_windrate_minus)
    public void airVolLeftM(View v) {
        sendCmd(7);
    }

    @OnClick(R.id.pa_jeep_air_windrate_plus)
    public void airVolLeftP(View v) {
        sendCmd(6);
    }

    @OnClick(R.id.pa_jeep_air_drop_right)
    public void airTempRightM(View v) {
        sendCmd(21);
    }

    @OnClick(R.id.pa_jeep_air_raise_right)
    public void airTempRightP(View v) {
        sendCmd(20);
    }

    /**
     * Picks the next code from the current flags: foot only sends 11, window plus foot sends 8,
     * body only sends 9, body plus foot sends 10. Every other mix, including none, window only and
     * all three, sends 8. For example, mode level 1 (foot only) sends 11.
     */
    @OnClick(R.id.pa_jeep_air_mode)
    public void airMode(View v) {
        if (!win && !body && foot) {
            sendCmd(11);
        } else if (win && !body && foot) {
            sendCmd(8);
        } else if (!win && body && !foot) {
            sendCmd(9);
        } else if (!win && body && foot) {
            sendCmd(10);
        } else {
            sendCmd(8);
        }
    }

    /**
     * Every climate button funnels through here as sendInt(7, 0, 1, cmd); nothing is sent while
     * mTools is null.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, CMD_AIR_CTRL,1,cmd);
        }
    }

    @Override
    public int headerLayoutId() {
        return R.layout.car_air_header_pa_jeep;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_bnr_lexuses;
    }

    /**
     * Handlers are keyed by module and message code. Most read params[0] only after
     * JTools.check(params, 0) passes, then call super.action.
     */
    @Override
    public void addAction() {
        int module = 7;
        mCar.addAction(module, 10, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only the value 1 counts as on; 0 or any other value shows off. The AC and
                    // cycle handlers instead pass the raw value on.
                    updatePower(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 13, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAuto(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 62, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSync(params[0] == 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });

        // 前窗除霜
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Area 1 routes to the front defrost view in updateDefrost.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        // 后窗除霜
        mCar.addAction(module, 16, new Car.Action() {

            @Override
            public void action(int... params) {
                // Unlike most handlers, this one and the steering one call super first and read
                // params[0] without a JTools.check guard.
                super.action(params);
                updateDefrost(false,4,params[0] == 1);
            }
        });

        // 方向盘加热
        mCar.addAction(module, 66, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSteerHot(params[0] == 1);
            }
        });
        // 风量
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if(JTools.check(params,0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
        // 左座椅加热
        mCar.addAction(module, 29,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            updateSeatHeat(false, 2 , cmd[0]);
                        }
                        super.action(cmd);
                    }
                });
        // 右座椅加热
        mCar.addAction(module, 30,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            updateSeatHeat(false, 3 , cmd[0]);
                        }
                        super.action(cmd);
                    }
                });
        //左座椅制冷
        mCar.addAction(module, 31,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            updateSeatCold(2,cmd[0]);
                        }
                        super.action(cmd);
                    }
                });
        // 右座椅制冷
        mCar.addAction(module, 32,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            updateSeatCold(3,cmd[0]);
                        }
                        super.action(cmd);
                    }
                });
        // 左侧区温度
        mCar.addAction(module, 27,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            // The value is cached before drawing, so message 37 can later redraw
                            // this side in a new unit.
                            templeft = cmd[0];
                            updateTemp(false, 2, cmd[0],tempunit);
                        }
                        super.action(cmd);
                    }
                });
        // 右侧区温度
        mCar.addAction(module, 28,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            tempright = cmd[0];
                            updateTemp(false, 3, cmd[0],tempunit);
                        }
                        super.action(cmd);
                    }
                });
        // 吹窗
        mCar.addAction(module, 18,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            // Any nonzero value turns the flag on; the area code 0x10 selects the
                            // window flag in singleBlowMode.
                            singleBlowMode(0x10, cmd[0] != 0);
                        }
                        super.action(cmd);
                    }
                });
        // 吹身
        mCar.addAction(module,
                19,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            singleBlowMode(0x02, cmd[0] != 0);
                        }
                        super.action(cmd);
                    }
                });
        // 吹脚
        mCar.addAction(module, 20,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {
                        if (JTools.check(cmd, 0)) {
                            singleBlowMode(0x01, cmd[0] != 0);
                        }
                        super.action(cmd);
                    }
                });


        // 温度单位
        mCar.addAction(module, 37,
                new Car.Action() {
                    @Override
                    public void action(int... cmd) {

                        if (JTools.check(cmd, 0)) {
                            // The unit is stored first so both redraws use it; if no temperature
                            // has arrived yet, the cached 0 matches no sentinel and is out of
                            // range, so it shows "---".
                            tempunit = cmd[0];
                            updateTemp(false, 2 , templeft,tempunit);
                            updateTemp(false, 3 , tempright,tempunit);
                        }
                        super.action(cmd);
                    }
                });

        // The branch is chosen once, when handlers are registered, so a later change to
        // mCurrCanbus does not swap the volume handlers.
        if(mCar.mCurrCanbus == 721349 || mCar.mCurrCanbus == 5702085) {
            mCar.addAction(module, U_CARSET_D18_D0_B70, new Car.Action() {
                @Override
                public void action(int... cmd) {
                    super.action(cmd);
                    // While Utils.bMute is set, this handler blocks its calling thread for 200 ms
                    // before writing the label.
                    if (Utils.bMute) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_value);
                    if (mVol != null) {
                        // The raw first value is shown as the volume text.
                        String vol = cmd[0] + "";
                        mVol.setText(vol);
                    }
                }
            });
        }else {
            // Module 4 code 2 carries the volume value; setAirContentView requests a refresh of
            // this same code.
            mCar.addAction(4, 2, new Car.Action() {
                @Override
                public void action(int... vol) {
                    super.action(vol);
                    TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_value);
                    if (mVol != null) {
                        String volStr = String.valueOf(vol[0]);
                        mVol.setText(volStr);
                    }
                }
            });

            mCar.addAction(4, 3, new Car.Action() {
                @Override
                public void action(int... vol) {
                    super.action(vol);
                    // Utils.bMute is shared with the module 7 volume handler and CarPx3, which
                    // read it before the volume text is updated. While muted the label reads "0";
                    // once unmuted it goes back to mCar.mCurrVol.
                    Utils.bMute = vol[0] == 1;
                    TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_value);
                    if (mVol != null) {
                        if (Utils.bMute) {
                            mVol.setText("0");
                        } else {
                            mVol.setText("" + mCar.mCurrVol);
                        }
                    }
                    // The mute button's selected state mirrors Utils.bMute on each mute message.
                    View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_mute);
                    if (v != null) {
                        v.setSelected(Utils.bMute);
                    }

                }
            });
        }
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

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void setupAirHeaderView(View header) {
        // The open button sends the broadcast action com.valdetra.canbus.enter.air. This lookup
        // goes through mAirHeaderView, not the header parameter, and its result is used without a
        // null check, unlike the update methods.
        Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // Requests a refresh of module 7 and of module 4 code 2, which match the handlers
        // registered in addAction, before handing the content view to Air.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View...roots) {

    }

}
