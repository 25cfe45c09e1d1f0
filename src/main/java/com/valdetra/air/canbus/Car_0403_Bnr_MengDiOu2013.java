/*
 * Connects a generic Air climate console to one vehicle's CAN bus, in both directions. Incoming
 * frames registered in addAction under module 7 and module 4 call the update methods, which
 * restyle views in both the header and the content layouts. Taps arrive through the @OnClick
 * handlers and the command methods, which turn each one into a fixed key code; sendCmd queues that
 * code as a press followed by a release on one worker thread. The tempunit field is shared state:
 * the 0x25 frame sets it and updateTemp reads it. setAirContentView asks the car to refresh both
 * modules, so the views fill in as soon as they are wired.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The command methods ignore most of their arguments and send toggle codes, so the vehicle's reply
 * frames decide what is shown, not the tap itself.
 */
public class Car_0403_Bnr_MengDiOu2013 extends Air {
    public Car_0403_Bnr_MengDiOu2013(Context context, Car car) {
        super(context, car);
    }
    public static final int C_CONTRAL = 1;
    /**
     * Key codes that sendCmd sends as the last value of its 7/0x01/0xac message. sendCmd uses 0x00
     * as the release, so a code of 0 would read as a release.
     */
    public final int C_AIR_POWER=1;/*power on/off*/
    public final int C_AIR_AC=2;/*AC on/off*/
    public final int C_AIR_CYCLE=3;/*cycle on/off*/
    public final int C_AIR_AC_MAX=4;/*Max A/C on/off*/
    public final int C_AIR_FRONT_DEFROST=5;/*front defroster on/off*/
    /**
     * Holds the same value, 0x3F, as C_AIR_REAR_WINDOW_DEFROST. setDefogging sends this name for
     * area 0x04.
     */
    public final int C_AIR_REAR_DEFROST=0X3F;/*rear defroster*/
    public final int C_AIR_MODE=7;/*mode*/
    public final int C_AIR_REAR_POWER=17;/*rear power*/
    public final int C_AIR_REAR_CONTROL=18;/*rear control*/
    public final int C_AIR_REAR_TEMP_DOWN=19;/*rear temperature down*/
    public final int C_AIR_REAR_TEMP_UP=20;/*rear temperature up*/
    public final int C_AIR_REAR_WIND_DOWN=21;/*rear wind speed down*/
    public final int C_AIR_REAR_WIND_UP=22;/*rear wind speed up*/
    public final int C_AIR_AUTO=23;/*auto on/off*/
    public final int C_AIR_DUAL=24;/*dual on/off*/
    public final int C_AIR_TEMP_LEFT_ADD=49;/*driver temperature up*/
    public final int C_AIR_TEMP_LEFT_SUB=50;/*driver temperature down*/
    public final int C_AIR_TEMP_RIGHT_ADD=51;/*passenger temparature up*/
    public final int C_AIR_TEMP_RIGHT_SUB=52;/*passenger temperature down*/
    public final int C_AIR_WIND_ADD=53;/*wind speed up*/
    public final int C_AIR_WIND_SUB=54;/*wind speed down*/
    public final int C_AIR_MODE_UP=55;/*mode up*/
    public final int C_AIR_MODE_BODY=56;/*mode body*/
    public final int C_AIR_MODE_FOOT=57;/*mode foot */
    /**
     * The MAX defrost code that setDefogging sends for area 0x00.
     */
    public final int C_AIR_MAX_FRONT_DEFROST=0X3E;/* max front defroster*/
    public final int C_AIR_REAR_WINDOW_DEFROST=0X3F;/*rear window defroster*/
    public final int C_AIR_LEFT_HEAT=58;/*driver seat heat*/
    public final int C_AIR_RIGHT_HEAT=59;/*passenger seat heat*/
    public final int C_AIR_LEFT_COLD=60;/*driver seat cold*/
    public final int C_AIR_RIGHT_COLD=61;/*passenger seat cold*/
    public final int TOUCH_STATE_UP=0;
    public final int TOUCH_STATE_DOWN=1;
    public final int TOUCH_STATE_MOVE=2;
    /**
     * updateCycle sets this to true when the reported cycle value is 1 and to false for any other
     * value.
     */
    boolean bCycleOut = false;

    @Override
    public void updatePower(boolean on) {
        // The background drawable is swapped on every call, whatever type of view air_power is.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        // The text is changed only when the view is a Button, so a layout with a plain view there
        // keeps only the drawable change.
        if (view != null && view instanceof Button) {
            int resId = on ? R.string.air_power_on : R.string.air_power_off;
            final Button button = (Button) view;
            button.setText(resId);
        }
    }

    @Override
    public void updateSync(boolean on) {
        View sync = Utils.findViewById(mAirContentView, R.id.air_dual);
        if (sync != null)
            sync.setSelected(on);
    }

    @Override
    public void updateAuto(boolean on) {
        View auto = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (auto != null)
            auto.setSelected(on);
    }

    @Override
    public void updateAcMax(boolean on) {
        View acMax = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (acMax != null)
            acMax.setSelected(on);
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {


    }

    @Override
    public void updateAc(int param) {
        // Any nonzero param counts as on, so values 1 and 2 both select the views. ac_status is
        // looked up in both layouts in one call, and air_ac is set in each layout separately.
        Utils.setViewSelected(R.id.ac_status, param != 0, mAirHeaderView, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, param != 0, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, param != 0, mAirHeaderView);
    }

    @Override
    public void updateCycle(int cycle) {
        Utils.setViewSelected(R.id.air_cycle, cycle == 1, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, cycle == 1, mAirHeaderView);
        bCycleOut = cycle == 1;
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        // Area codes map to views as 0x04 to head, 0x01 to foot and 0x02 to body. The 0x12, 0x14
        // and 0x13 frames supply these areas.
        int viewID = -1;
        if (area == 0X04) {
            viewID = R.id.air_fan_mode_head;
        } else if (area == 0X01) {
            viewID = R.id.air_mode_foot;
        } else if (area == 0X02) {
            viewID = R.id.air_fan_mode_body;
        }
        // The mode value is treated as a flag, and only 1 selects the view. An unknown area leaves
        // viewID at -1 before this call.
        Utils.setViewSelected(viewID, mode == 1, mAirContentView);
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {

        // Only area 0x00 is handled, and the 0x15 frame always passes that area, so other areas
        // change nothing.
        if (area == 0x00) {
            // An arg of -1 blanks the number text. Any other value is shown as its decimal string,
            // so 5 appears as "5".
            if (arg == -1) {
                Utils.setTextViewSrc(R.id.wind_vol, "", mAirHeaderView, mAirContentView);
            } else {
                Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
            }
            AirVolumeBar vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (vol != null)
                vol.setVolume(arg);
            ImageView iv= (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if(iv!=null){
                iv.setImageLevel(arg);
            }
        }

    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }


    /**
     * Only the 0x25 frame writes this field. A new unit shows on the next temperature frame; text
     * already on screen is not redrawn.
     */
    int tempunit = 0; // 0摄 1 华

    // auto 自动  area 区域   arg 值
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {

        // Area 0x05, from the 0x1b frame, writes left_temp. Every other area, including 0x06 from
        // the 0x1c frame, writes right_temp.
        int viewid = R.id.right_temp;
        if (0X05 == area) {
            viewid = R.id.left_temp;
        }
        String tempStr;
        // The sentinels -2, -3 and -1 become LOW, HIGH and "--" before any unit conversion.
        if (arg == -2)
            tempStr = "LOW";
        else if (arg == -3)
            tempStr = "HIGH";
        else if (arg == -1)
            tempStr = "--";
        else {
            if (tempunit == 1) {
                // In Fahrenheit the raw value is shown whole but as a float, so 72 appears as
                // "72.0℉".
                float f = 1.0f * arg;
                tempStr = f + "\u2109";
            } else {
                // In Celsius the raw value is in tenths of a degree, so 225 becomes 22.5 and shows
                // as "22.5℃".
                float f = arg / 10.0f;
                tempStr = (f) + "\u2103";
            }
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int param) {
        // Reported areas are 0x02 for the left seat and 0x03 for the right, as sent by the 0x1d
        // and 0x1e frames. The commands in setSeatHeating use 0x05 and 0x06 instead.
        if (area == 0X02) {
            int resId = R.id.air_left_sheating;
            ImageView iv = (ImageView) Utils.findViewById(mAirContentView, resId);
            if (iv != null) {
                // The heat level goes straight to the image level, so the seat icon's drawable
                // decides which picture each level shows.
                iv.setImageLevel(param);
            }
        } else if (area == 0X03) {
            int resId = R.id.air_right_sheating;
            ImageView iv = (ImageView) Utils.findViewById(mAirContentView, resId);
            if (iv != null) {
                iv.setImageLevel(param);
            }
        }
    }

    /**
     * Called only from the 0x1f and 0x20 frames. Any area other than 0x03 falls back to the left
     * seat, so 0x02 lands on the left view without its own check.
     */
    public void onSeatColding(boolean auto, int area, int param) {
        int viewid = R.id.air_leftseat_blow;
        if (0x03 == area) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView iv = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (iv != null) {
            // Sets the level on the drawable itself rather than through setImageLevel. This relies
            // on the image view having a drawable.
            iv.getDrawable().setLevel(param);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Areas map to views as 0x01 to front, 0x04 to rear and 0x00 to max. These match the areas
        // passed by the 0x41, 0x10 and 0x0f frames.
        int viewid = -1;
        if (area == 0x01) {//前除霜
            viewid = R.id.air_front_defog;
        } else if (area == 0x04) {//后除霜
            viewid = R.id.air_rear_defog;
        } else if (area == 0x00) {//MAX除霜
            viewid = R.id.air_max_defog;
        }
        // The same view id is selected in both the content and header layouts, so either layout
        // can show the defrost icon.
        Utils.setViewSelected(viewid, on, mAirContentView);
        Utils.setViewSelected(viewid, on, mAirHeaderView);
    }

    @Override
    public void power(boolean on) {
        // The on argument is not used. Each call sends the same toggle code, and the power frame
        // reports the result.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void acMax(boolean on) {
        // Like power, these command methods ignore their argument and send one toggle code per
        // call.
        sendCmd(C_AIR_AC_MAX);
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_AIR_DUAL);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AIR_AUTO);
    }

    @Override
    public void swithAc(int param) {
        sendCmd(C_AIR_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_AIR_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int type) {

    }

    @Override
    public void setFanMode(int area, int mode) {
        // Only the mode value picks the code: 0x04 head, 0x02 body, 0x01 foot. The area argument
        // is ignored, and any other mode sends nothing.
        if (mode == 0X04) {// up

            sendCmd(C_AIR_MODE_UP);

        } else if (mode == 0X02) {// body

            sendCmd(C_AIR_MODE_BODY);

        } else if (mode == 0X01) {// foot

            sendCmd(C_AIR_MODE_FOOT);
        }

    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // arg 1 steps the fan up and arg 0 steps it down. Any other value sends nothing, and area
        // is ignored.
        if (arg == 1) {
            sendCmd(C_AIR_WIND_ADD);
        } else if (arg == 0) {
            sendCmd(C_AIR_WIND_SUB);
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Area 0x02 sends the LEFT codes and 0x03 the RIGHT codes. In each, arg 1 means up and 0
        // means down, and other values send nothing.
        if (area == 0X02) {//主驾驶
            if (arg == 1) {//+

                sendCmd(C_AIR_TEMP_LEFT_ADD);

            } else if (arg == 0) {//-

                sendCmd(C_AIR_TEMP_LEFT_SUB);
            }
        } else if (area == 0X03) {//副驾驶
            if (arg == 1) {//+

                sendCmd(C_AIR_TEMP_RIGHT_ADD);

            } else if (arg == 0) {//-

                sendCmd(C_AIR_TEMP_RIGHT_SUB);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
        // Only the area picks the code: 0x05 for left and 0x06 for right. param is ignored, so the
        // click handlers' 5 and 6 carry no level.
        if (area == 0X05) {//主驾加热
            sendCmd(C_AIR_LEFT_HEAT);

        } else if (area == 0X06) {//副驾加热
            sendCmd(C_AIR_RIGHT_HEAT);

        }
    }

    /**
     * Not an override. It is reached only from the seat blow click handlers, and uses the same
     * 0x05 and 0x06 areas as seat heating.
     */
    public void setSeatCold(boolean auto, int area) {
        if (area == 0X05) {//主驾制冷
            sendCmd(C_AIR_LEFT_COLD);

        } else if (area == 0X06) {//副驾制冷
            sendCmd(C_AIR_RIGHT_COLD);

        }
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on)// on:不需要
    {
        // Each area sends its own code, and the on argument is never read. An area outside 0x00,
        // 0x01 and 0x04 sends nothing.
        if (area == 0x00) {//Max 除霜
            sendCmd(C_AIR_MAX_FRONT_DEFROST);
        } else if (area == 0x01) {//前除霜
            sendCmd(C_AIR_FRONT_DEFROST);


        } else if (area == 0x04) {//后除霜
            sendCmd(C_AIR_REAR_DEFROST);


        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties are read on every call and default to 0 when unset.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
        // On the new platform, UI id 233 picks the screen header and other ids pick the 7870
        // header. Otherwise manufacturer id 0x56 is checked before UI id 198, and the plain header
        // is the last fallback.
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0403_air_content_bnr_mdo;
    }


    @Override
    public void addAction() {
        // Every climate frame below is registered under this module number. Only the volume frames
        // use module 4.
        final int module = 7;
        // air_power and auto_power are handlers kept by the superclass. They are registered here
        // alongside the inline ones.
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);

        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                // Each handler calls super.action first and then reads params[0], so each frame is
                // expected to carry at least one value.
                super.action(params);
                updateAc(params[0]);
            }
        });

        mCar.addAction(module, 53, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);

                // Frame 53 is the decimal code for AC MAX, unlike the hex codes around it. Only
                // the value 1 counts as on.
                updateAcMax(params[0] == 1);
            }
        });
        mCar.addAction(module, 0x0e, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateSync(params[0] == 1);
            }
        });


        mCar.addAction(module, 0x41, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // Front defrost is reported as area 1, which updateDefrost maps to
                // air_front_defog.
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        mCar.addAction(module, 0x0c, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateCycle(params[0]);
            }
        });

        //MAX 除霜
        mCar.addAction(module, 0x0f, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // This is reported under 0x0f; front defrost is 0x41 above.
                // It maps to area 0, the max defrost view.
                updateDefrost(false, 0, params[0] == 1);
            }
        });
        //后除霜
        mCar.addAction(module, 0x10, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                Log.e("demo", "read Defrogging params = " + params[0]);
                // The rear defrost frame maps to area 4, which selects air_rear_defog.
                updateDefrost(false, 4, params[0] == 1);
            }
        });

        mCar.addAction(module, 0x12, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                Log.e("demo", "fan front params = " + params[0]);
                // Each blow frame picks its area, and params[0] carries the on flag for that one
                // outlet. A frame with 1 on 0x12 selects the head view.
                updateModeBlow(0x04, params[0]);
            }
        });
        mCar.addAction(module, 0x13, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                Log.e("demo", "fan front params = " + params[0]);
                updateModeBlow(0x02, params[0]);
            }
        });
        mCar.addAction(module, 0x14, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                Log.e("demo", "fan foot params = " + params[0]);
                updateModeBlow(0x01, params[0]);
            }
        });

        mCar.addAction(module, 0x1f, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                Log.e("demo", "left seat cold params = " + params[0]);
                // The left and right cold frames pass areas 0x02 and 0x03 to onSeatColding.
                onSeatColding(false, 0x02, params[0]);
            }
        });
        mCar.addAction(module, 0x20, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                Log.e("demo", "right seat cold params = " + params[0]);
                onSeatColding(false, 0x03, params[0]);
            }
        });


        mCar.addAction(module, 0x1d, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSeatHeat(false, 0X02, params[0]);
            }
        });
        mCar.addAction(module, 0x1e, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateSeatHeat(false, 0X03, params[0]);
            }
        });
        mCar.addAction(module, 0x25, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // The unit code is stored as is. Only 1 switches updateTemp to Fahrenheit, and any
                // other value gives Celsius.
                tempunit = params[0];
            }
        });
        mCar.addAction(module, 0x1b, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                int temp = params[0];
                // Each temperature frame forwards its raw value. The 0x1b frame uses area 0x05 so
                // it reaches left_temp, and 0x1c reaches right_temp.
                updateTemp(false, 0X05, temp, 0);
            }
        });
        mCar.addAction(module, 0x1c, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                int temp = params[0];
                updateTemp(false, 0X06, temp, 0);
            }
        });
        mCar.addAction(module, 0x15, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateWindLevel(false, 0x00, params[0]);
            }
        });
        // Volume level frame. It mirrors the level into the bars and number labels in both
        // layouts.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                // A bar is updated only when its progress differs from the reported level, so a
                // repeated frame leaves a bar that already matches alone.
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }

            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
                        mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(
                        mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(
                        mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Utils.bMute is a static flag, so every user of Utils sees the new mute state.
                Utils.bMute = params[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting animates back
                        // up. With mCurrVol 10, muting runs 10 to 0.
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        // When the current volume is 0, start and end are equal and no animation
                        // runs.
                        if (start != end) {
                            // A change of more than 2 steps takes 500 ms, and a smaller one takes
                            // 250 ms. Muting from 10 takes 500 ms, and from 2 it takes 250 ms.
                            int duration = Math.abs(start - end) > 2 ? 500
                                    : 250;
                            ValueAnimator animator = ValueAnimator.ofInt(
                                    start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(
                                        ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        // Each animation frame writes the same value to both bars
                                        // and both labels, so the layouts stay in step while it
                                        // runs.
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
                            animator.start();
                        }

                    }

                }
            }
        });

    }
    @OnClick(R.id.content_power)
    public void power(View source) {
        // Passes the current mPowerOn, but power ignores it and sends the toggle code.
        power(mPowerOn);
    }

    @OnClick(R.id.content_auto)
    public void auto(View source) {
        auto(true);
    }

    @OnClick(R.id.content_sync)
    public void sync(View source) {
        sync(true);
    }

    @OnClick(R.id.content_ac)
    public void ac(View source) {
        // The 0 is not used by swithAc. Every tap sends the AC toggle.
        swithAc(0);
    }

    @OnClick(R.id.content_acmax)
    public void acMax(View source) {
        acMax(true);
    }

    @OnClick(R.id.content_front_defog)
    public void frontDefog(View source) {
        // Areas 1, 4 and 0 here match the front, rear and max branches in setDefogging.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.content_rear_defog)
    public void rearDefog(View source) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.content_max_defog)
    public void maxDefog(View source) {
        setDefogging(false, 0, true);
    }

    @OnClick(R.id.content_cycle)
    public void cycle(View source) {
        setAirCycle(0);
    }

    @OnClick(R.id.content_fan_mode_head)
    public void fanModeHead(View source) {
        // The area 0 is ignored. The second value picks head (4), body (2) or foot (1).
        setFanMode(0, 4);
    }

    @OnClick(R.id.content_fan_mode_body)
    public void fanModeBody(View source) {
        setFanMode(0, 2);
    }

    @OnClick(R.id.content_fan_mode_foot)
    public void fanModeFoot(View source) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.content_air_vol_up)
    public void airVolUp(View source) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.content_air_vol_down)
    public void airVolDown(View source) {
        setAirVolume(false, 0, 0);
    }

    @OnClick(R.id.content_left_temp_up)
    public void leftTempUp(View source) {
        // Area 2 is the driver side and area 3 the passenger side. The last value 1 means up and 0
        // means down.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.content_left_temp_down)
    public void leftTempDown(View source) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.content_right_temp_up)
    public void rightTempUp(View source) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.content_right_temp_down)
    public void rightTempDown(View source) {
        setAreaTemperature(false, 3, 0);
    }

    @OnClick(R.id.air_leftseat_blow)
    public void leftSeatCold(View source) {
        // Seat areas 5 and 6 match the branches in setSeatCold and setSeatHeating.
        setSeatCold(false, 5);
    }

    @OnClick(R.id.air_rightseat_blow)
    public void rightSeatCold(View source) {
        setSeatCold(false, 6);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeat(View source) {
        setSeatHeating(false, 5, 5);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeat(View source) {
        setSeatHeating(false, 6, 6);
    }

    @OnClick(R.id.main_vol_down)
    public void volDown(View source) {
        if (mTools != null) {
            // Module 4, index 0 carries the volume. The down button sends -2 and the up button
            // sends -1, while the seek bars send their progress on the same channel.
            mTools.sendInt(4, 0, -2);
        }
    }
    @OnClick(R.id.main_vol_up)
    public void volUp(View source) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }
    @OnClick(R.id.header_home)
    @Override
    public void home(View source){
        super.home(source);
    }
    @OnClick(R.id.header_back)
    @Override
    public void back(View source) {
        super.back(source);
    }
    @Override
    public void onDashBoardOpen() {
        // The hide is posted 50 ms later on a Handler tied to the calling thread's looper. Opening
        // hides the header buttons, and closing shows them again at once.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Utils.setVisibility(View.INVISIBLE,
                        mAirHeaderView, R.id.header_back,
                        R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        Utils.setVisibility(View.VISIBLE, mAirHeaderView,
                R.id.header_back, R.id.header_home, R.id.header_open);
    }
    @Override
    public void setupAirHeaderView(View contentView) {
        // The header's open button opens the dashboard. The same button id in the content layout
        // closes it, so the two layouts share one toggle id.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDashBoard();
                    }
                });
        // The volume bar is wired before the superclass setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(contentView);
    }
    @Override
    public void setAirContentView(View contentView) {
        // Uses the field mAirContentView rather than the contentView argument, which goes only to
        // the super call.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Asks for fresh module 7 climate state and the module 4 volume level, so the newly wired
        // views fill in from the replies.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(contentView);
    }
    void setupVolBar(View... contentViews) {
        // A null array is skipped. A view with no car_vol_seekbar is skipped.
        if (contentViews != null)
            for (View contentView : contentViews) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                        contentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // Each change sends the raw progress on the same module 4, index 0
                            // channel that the volume buttons use.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
    }
    /**
     * One worker for each instance runs every sendCmd task in order. Three quick taps take about
     * 600 ms before the last release goes out, because each press waits for the release before it.
     */
    private final ExecutorService mCmdExecutor = Executors.newSingleThreadExecutor();

    // sends a key press followed by a release
    protected void sendCmd(final int cmd) {
        // Sends the key code, then 0x00 200 ms later as the release, so each call is one press.
        // The press and release run in order on a single worker thread, so the calling thread
        // is not blocked.
        mCmdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The press and release differ only in the last value: cmd first, then 0x00.
                mTools.sendInt(7, 0x01, 0xac, cmd);
                SystemClock.sleep(200);
                mTools.sendInt(7, 0x01, 0xac, 0x00);
            }
        });
    }


}
