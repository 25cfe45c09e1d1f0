/*
 * Air-conditioning console for one vehicle setup, built on the Air base class. It draws the header
 * and content layouts and reflects the unit's state in them. Values for module 7 arrive through
 * the actions registered in addAction; they update fields such as front, mode and the two show
 * toggles, then refresh header views by selected flag, drawable level or text. Header buttons go
 * the other way: sendCmd sends a key-code press and, 100 ms later, its release. The show-mode
 * toggles are shared by the click handlers and the incoming actions, and setAirContentView asks
 * mCar for a refresh before the base class takes the view.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

/**
 * mAirHeaderView, mAirContentView, mHandler, mTools, mCar and mContext are not declared here and
 * come from Air. Each update method looks its view up in the header again on every call rather
 * than keeping a reference.
 */
public class Car_0444_WC2_Yunche_Nissan_S15 extends Air {

    public Car_0444_WC2_Yunche_Nissan_S15(Context context, Car car) {
        super(context, car);
    }

    /*#################################状态UI ###################################*/
    @Override
    public int headerLayoutId() {
        return R.layout.car_air_header_wc_yunche_nissan;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_bnr_lexuses;
    }

    @Override
    public void updatePower(boolean on) {
        // The view's selected flag carries the on/off state. The null check skips the update when
        // the lookup finds no view.
        View iv = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
        if (iv != null) {
            iv.setSelected(on);
        }
    }

    @Override
    public void updateSync(boolean on) {
        View iv = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
        if (iv != null) {
            iv.setSelected(on);
        }
    }

    @Override
    public void updateAuto(boolean on) {
        View iv = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
        if (iv != null) {
            iv.setSelected(on);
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
        View iv = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
        if (iv != null) {
            // Any positive value counts as on. A level of 2 selects the button, while 0 or a
            // negative value clears it.
            iv.setSelected(param > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        View iv = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
        if (iv != null) {
            // Same rule as updateAc: only values above zero select the recirculation button.
            iv.setSelected(cycle > 0);
        }
    }

    // Front defrost blow takes precedence over the mode value
    public void updateModeStateBlow(int area, int mode) {
        // Called from actions 65 and 77 with the stored front and mode, so each new value is
        // combined with the last value of the other. Traces: area 1 with any mode gives level 4;
        // area 0 with mode 3 gives level 1; area 0 with mode 4 gives level 5; an unlisted mode
        // gives 0.
        int i = 0;
        if (area == 1) {
            i = 4;
        } else if (mode == 1) {
            i = 2;
        } else if (mode == 2) {
            i = 3;
        } else if (mode == 3) {
            i = 1;
        } else if (mode == 4) {
            i = 5;
        }
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
        if (i > 8) {
            i = 8;
        }
        if (iv != null) {
            // setLevel on the icon's drawable picks the picture for the computed level.
            iv.getDrawable().setLevel(i);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        // Takes the raw mode as the drawable level, clamped to 8. The actions in this class call
        // updateModeStateBlow instead.
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
        if (mode > 8) {
            mode = 8;
        }
        if (iv != null) {
            iv.getDrawable().setLevel(mode);
        }
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Only area 3 selects the right display, so area 2 from action 27 goes to the left one.
        int id = R.id.pa_jeep_air_lefttemp;
        if (3 == area) {
            id = R.id.pa_jeep_air_righttemp;
        }
        String fh = "";
        if (arg == -2 || arg == 0) {
            fh = "LO";
        } else if (arg == -3) {
            fh = "HI";
        } else if (arg == -1) {
            fh = "NO";
        } else {
            // value is in 0.5 degree steps
            fh = String.valueOf(arg * 5 / 10.0F);
            fh = fh + "\u2103";
        }
        Utils.setTextViewSrc(id, fh, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // The raw value becomes the fan icon's drawable level directly.
        final int id = R.id.pa_jeep_airvol;
        ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, id);
        if (iv != null) {
            iv.getDrawable().setLevel(arg);
        }


    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {

    }

    public void updateSeatCold(int area, int level) {

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 maps to the front defrost view and area 4 to the rear one.
        int id = -1;
        if (area == 1) {
            id = R.id.pa_jeep_air_front;
        } else if (area == 4) {
            id = R.id.pa_jeep_air_rear;
        }
        View view = Utils.findViewById(mAirHeaderView, id);
        if (view != null) {
            view.setSelected(on);
        }
        View view1 = Utils.findViewById(mAirHeaderView, id);
        if (view1 != null) {
            view1.setSelected(on);
        }
    }

    /*#################################按键监听###################################*/

    @OnClick(R.id.pa_jeep_home)
    @Override
    public void home(View view) {
        // The annotation binds the header button to this method through xUtils event injection.
        // The work itself is done in the base class.
        super.home(view);
    }

    @OnClick(R.id.pa_jeep_back)
    @Override
    public void back(View view) {
        super.back(view);
    }

    @OnClick(R.id.pa_jeep_volup)
    public void volDown(View view) {

    }

    @OnClick(R.id.pa_jeep_voldown)
    public void volUp(View view) {

    }

    /**
     * These base-class control requests have empty bodies here. The unit is driven instead by the
     * key codes sent from the XML button handlers below.
     */
    @Override
    public void power(boolean on) {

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
    public void setFanMode(int area, int param) {

    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {

    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void setAreaTemperature(boolean max, int area, int tempInteger) {

    }

    @Override
    public void setSeatHeating(boolean auto, int area, int device) {

    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @Override
    public void setDefogging(boolean window, int area, boolean on) {

    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    /*#################################XML Button ###################################*/
    @OnClick(R.id.pa_jeep_air_power)
    public void airPower(View v) {
        // Key codes sent by these handlers are: power 1, AC 2, auto 4, cycle 7, fan 11 and 12,
        // temperature 13 and 14. Each one goes through sendCmd as a press followed by a release.
        sendCmd(1);
    }

    @OnClick(R.id.pa_jeep_air_auto)
    public void airAuto(View v) {
        sendCmd(4);
    }

    @OnClick(R.id.pa_jeep_air_ac)
    public void airAc(View v) {
        sendCmd(2);
    }

    @OnClick(R.id.pa_jeep_air_cycle)
    public void airCycle(View v) {
        sendCmd(7);
    }

    @OnClick(R.id.pa_jeep_air_lefttempm)
    public void airTempLeftM(View v) {
        sendCmd(14);
    }

    @OnClick(R.id.pa_jeep_air_lefttempp)
    public void airTempLeftP(View v) {
        sendCmd(13);
    }


    @OnClick(R.id.pa_jeep_air_volm)
    public void airVolLeftM(View v) {
        sendCmd(12);
    }

    @OnClick(R.id.pa_jeep_air_volp)
    public void airVolLeftP(View v) {
        sendCmd(11);
    }

    @OnClick(R.id.pa_jeep_air_mode)
    public void airMode(View v) {
        // Posts the enter-air broadcast after 100 ms on mHandler, not at once. The listener set in
        // setupAirHeaderView sends the same broadcast with no delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));

            }
        }, 100);
    }

    /**
     * Flips 1 to 0 and 0 to 1, then sends the new value as item 5 of module 7. Any other value,
     * for example one set by action 116, is left unchanged and sent as it is.
     */
    @OnClick(2131362002)
    public void airOnClickShowTemp(View v) {
        // toggle between 0 and 1
        if (showTempmode == 1) {
            showTempmode = 0;
        } else if (showTempmode == 0) {
            showTempmode = 1;
        }
        mTools.sendInt(7, 5, showTempmode);
    }

    /**
     * Same toggle for the wind display, sent as item 6 of module 7. Action 117 can overwrite the
     * value before the next click.
     */
    @OnClick(2131362029)
    public void airOnClickShowVol(View v) {
        // toggle between 0 and 1
        if (showWinmode == 1) {
            showWinmode = 0;
        } else if (showWinmode == 0) {
            showWinmode = 1;
        }
        mTools.sendInt(7, 6, showWinmode);
    }

    /**
     * Last values from actions 65 and 77. Both start at 0, so the mode icon stays at level 0 until
     * one of them arrives.
     */
    int front = 0;
    int mode = 0;
    /**
     * Shared by the click toggles and by actions 116 to 119. The incoming actions can set them or
     * reset them to 0.
     */
    int showTempmode = 0;
    int showWinmode = 0;

    /**
     * tempunit stays 0 and is passed as the format argument. templeft holds the last left
     * temperature from action 27.
     */
    int tempunit = 0;
    int templeft = 0;
    int tempright = 0;
    // XML Cmd

    public static final int CMD_AIR_CTRL = 1;
    /**
     * Action ids registered on module 7 in addAction.
     */
    public static final int U_CARINF_AIR_SHOWTEMPMODE = 116;
    public static final int U_CARINF_AIR_SHOWWINMODE = 117;
    public static final int U_CARINF_AIR_UI_TOP = 118;
    public static final int U_CARINF_AIR_CLEAR = 119;

    // Sends a key press (1) to module 7, then the release (0) 100 ms later
    protected void sendCmd(final int cmd) {
        // When mTools is null nothing is sent, not even the release. The release runnable reads
        // mTools again when it runs. Two clicks within 100 ms send two presses, each followed by
        // its own release.
        if (mTools != null) {
            mTools.sendInt(7, CMD_AIR_CTRL, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    mTools.sendInt(7, CMD_AIR_CTRL, cmd, 0);
                }
            }, 100);
        }
    }


    @Override
    public void setupAirHeaderView(View view) {
        // The lookup result is used with no null check, so the mode view must be found in
        // mAirHeaderView when this runs. The view parameter is only passed on to the base class.
        Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    void setupVolBar(View... views) {

    }


    /*#################################ModuleFunValue###################################*/
    @Override
    public void addAction() {
        // Every handler reads values[0] only after JTools.check(values, 0) passes. Each one then
        // calls super.action with the same values, whether or not the check passed.
        mCar.addAction(7, U_CARINF_AIR_SHOWTEMPMODE, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    showTempmode = vs[0];
                }
                super.action(vs);
            }
        });
        mCar.addAction(7, U_CARINF_AIR_SHOWWINMODE, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    showWinmode = vs[0];
                }
                super.action(vs);
            }
        });
        mCar.addAction(7, U_CARINF_AIR_UI_TOP, new Car.Action() {
            @Override
            public void action(int... vs) {
                // Acts only when the value is 1. It resets both toggles to 0 and sends only the
                // ones that changed, so toggles already at 0 cause no send.
                if (JTools.check(vs, 0) && vs[0] == 1) {
                    if (showTempmode != 0) {
                        showTempmode = 0;
                        mTools.sendInt(7, 5, showTempmode);
                    }
                    if (showWinmode != 0) {
                        showWinmode = 0;
                        mTools.sendInt(7, 6, showWinmode);
                    }
                }
                super.action(vs);
            }
        });
        mCar.addAction(7, U_CARINF_AIR_CLEAR, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0) && vs[0] == 1) {
                    if (showTempmode != 0) {
                        showTempmode = 0;
                        mTools.sendInt(7, 5, showTempmode);
                    }
                    if (showWinmode != 0) {
                        showWinmode = 0;
                        mTools.sendInt(7, 6, showWinmode);
                    }
                }
                super.action(vs);
            }
        });
        // 电源状态
        mCar.addAction(7, 10, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Only the value 1 turns the power indicator on; any other value turns it off.
                    updatePower(values[0] == 1);
                }
                super.action(values);
            }
        });
        // AC档位
        mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The raw AC value is passed on, and updateAc treats any positive level as on.
                    updateAc(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(7, 13, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAuto(values[0] == 1);
                }
                super.action(values);
            }
        });
        mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(7, 65, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Stores the front value first, so the recompute pairs it with the last stored
                    // mode.
                    front = values[0];
                    updateModeStateBlow(front, mode);
                }
                super.action(values);
            }
        });

        mCar.addAction(7, 77, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Stores the mode first, so the recompute pairs it with the last stored front
                    // value.
                    mode = values[0];
                    updateModeStateBlow(front, mode);
                }
                super.action(values);
            }
        });
        // 风量
        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Fan level from the unit, passed with auto false and area 0. updateWindLevel
                    // uses only the level.
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            }
        });
        //左温度
        mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Area 2 is sent here, and updateTemp sends every area except 3 to the left
                    // display.
                    templeft = values[0];
                    updateTemp(false, 2, values[0], tempunit);
                }
                super.action(values);
            }
        });
    }

    @Override
    public void setAirContentView(View view) {
        // Asks mCar to refresh module 7 and the pair (4, 2) before the base class sets up the
        // content view.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    private void init() {

    }
}
