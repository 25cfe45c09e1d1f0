/*
 * Runs one car's climate and volume screen, sitting between the on-screen controls and the car
 * link. Clicks on the header and content views become command codes on module 7, and each code
 * goes through sendCmd as a press and then a release. Status reports that addAction registers for
 * module 7 (climate) and module 4 (volume) go to the update methods, which set the selected state,
 * text or level on matching views in both the header and content views. setAirContentView attaches
 * the volume bars and then asks for module 7 and report 4/2, so the handlers repaint the new
 * views. The mute flag in Utils and the tempUnit field carry state from one report to the next.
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

public class Car_0439_DJ_HuiTeng extends Air {

    /**
     * Button codes that sendCmd sends as the third int after module 7 and C_AIR_CONTROL.
     * C_AIR_MODE_WIN, C_AIR_MODE_UPHEAD and C_AIR_MODE_FOOT use 0x21–0x23, the same values as the
     * left-side mode codes below, so either name sends the same code.
     */
    int C_AIR_AUTO = 1, C_AIR_DUAL = 2, C_AIR_CYCLE = 3, C_AIR_MAX_DEFOG = 4,
            C_AIR_REAR_DEFOG = 5, C_AIR_WIN_UP = 6, C_AIR_WIN_DOWN = 7, C_AIR_AC = 8, C_AIR_POWER = 10,
            C_AIR_MAXAC = 11, C_AIR_TEMP_LEFT_UP = 12, C_AIR_TEMP_LEFT_DOWN = 13, C_AIR_TEMP_RIGHT_UP = 14,
            C_AIR_TEMP_RIGHT_DOWN = 15, C_AIR_MODE_UP = 16, C_AIR_MODE_DOWN = 17, C_AIR_MODE_UP_FOOT = 18,
            C_AIR_MODE_WIN_FOOT = 19, C_AIR_MODE_WIN = 0x21, C_AIR_MODE_UPHEAD = 0x22, C_AIR_MODE_FOOT = 0x23,
            C_AIR_SEAT_HOT_LEFT = 0x24, C_AIR_SEAT_HOT_RIGHT = 0x25, C_AIR_REAR_LOCK = 0x26;

    /**
     * The right-side mode codes are 0x30–0x32, separate from the left side's 0x21–0x23.
     * setFanModeLeft and setFanModeRight choose between the two sets.
     */
    int C_AIR_MODE_WIN_LEFT = 0x21, C_AIR_MODE_UP_LEFT = 0x22, C_AIR_MODE_FOOT_LEFT = 0x23,
            C_AIR_MODE_WIN_RIGHT = 0X30, C_AIR_MODE_UP_RIGHT = 0x31,
            C_AIR_MODE_FOOT_RIGHT = 0x32, C_AIR_CYCLE_AUTO = 0X34, C_AIR_REST = 0X35;
    /**
     * C_AIR_AUTO_LEFT has the same value as C_AIR_AUTO (1), so autoleft sends the same code as a
     * plain auto press.
     */
    int C_AIR_AUTO_LEFT = 0x01, C_AIR_AUTO_RIGHT = 0X33;

    /**
     * The second int of every command that sendCmd sends on module 7. It marks the message as a
     * button press or release rather than a data write.
     */
    public static final int C_AIR_CONTROL = 3;

    public Car_0439_DJ_HuiTeng(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean bOn) {
        // The background is always swapped. The label is changed only when the view is a Button,
        // because a layout may use a plain view for air_power.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                (bOn) ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View v_power = Utils.findViewById(mAirContentView, R.id.air_power);
        // instanceof is already false for null, so only a Button passes this test.
        if (v_power != null && v_power instanceof Button) {
            int resId = (bOn) ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v_power).setText(resId);
        }
    }

    @Override
    public void updateSync(boolean bOn) {
        // Each updateX method below only sets the selected flag, and the view's drawable state
        // shows it. The null check leaves the method doing nothing when the inflated layout lacks
        // that id.
        View v = Utils.findViewById(mAirContentView, R.id.air_dual_0439);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    @Override
    public void updateMaxFront(boolean bOn) {
        // Front defog shows in two places: the content panel's own button and the header's
        // front-defog icon.
        View v = Utils.findViewById(mAirContentView, R.id.air_max_defog_0439);
        if (v != null) {
            v.setSelected(bOn);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_front_defog);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    @Override
    public void updateRearLock(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_rear_lock);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    public void updateRest(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_rest_0439);
        if (v != null) {
            v.setSelected(bOn);
        }
    }


    public void updateRear(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_rear_defog_0439);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    public void updateAutoLeft(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto_left);
        if (v != null) {
            v.setSelected(bOn);
        }
    }


    public void updateAutoRight(boolean bOn) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto_right);
        if (v != null) {
            v.setSelected(bOn);
        }
    }


    public void updateAc0439(boolean bOn) {
        // One A/C flag lights three views: the content button, a separate ac_status indicator, and
        // the header's A/C icon.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac_0439);
        if (v != null) {
            v.setSelected(bOn);
        }


          v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(bOn);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    /**
     * True after a cycle report of 1, and false after any other value.
     */
    boolean bCycleOut = false;

    @Override
    public void updateCycle(int status) {
        // Only status 1 selects the icons. Any other value, such as 0 or 2, deselects both the
        // content and header icons.
        Utils.setViewSelected(R.id.air_cycle_0439, status == 1, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, status == 1, mAirHeaderView);
        bCycleOut = status == 1;
    }

    public void updateCycleAuto(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto_0439);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    public void updateBlowLeftWin(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_blow_win_left);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    public void updateBlowLeftBody(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_blow_body_left);
        if (v != null) {
            v.setSelected(bOn);
        }
    }


    public void updateBlowLeftFoot(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_blow_foot_left);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    public void updateBlowRightWin(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_blow_win_right);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    public void updateBlowRightBody(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_blow_body_right);
        if (v != null) {
            v.setSelected(bOn);
        }
    }


    public void updateBlowRightFoot(boolean bOn) {

        View v = Utils.findViewById(mAirContentView, R.id.air_blow_foot_right);
        if (v != null) {
            v.setSelected(bOn);
        }
    }

    @Override
    public void updateAuto(boolean bAutoMode) {

    }


    @Override
    public void updateAc(int ac) {

    }

    @Override
    public void updateWindLevel(boolean bAuto, int windMode, int windLevel) {
        // Only windMode 0 is drawn, and the module 7 id 21 handler always passes 0. A level of -1
        // blanks the text but still reaches setVolume and setImageLevel unchanged. For example,
        // level 3 shows "3", moves the bar to 3 and sets header image level 3.
        if (windMode == 0) {
            if (windLevel == -1) {
                Utils.setTextViewSrc(R.id.wind_vol, "", mAirHeaderView, mAirContentView);
            } else {
                Utils.setTextViewSrc(R.id.wind_vol, windLevel + "", mAirHeaderView, mAirContentView);
            }
            AirVolumeBar mBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (mBar != null) {
                mBar.setVolume(windLevel);
            }

            ImageView windSign = (ImageView) Utils.findViewById(
                    mAirHeaderView, R.id.air_vol_7870);
            if (windSign != null) {
                windSign.setImageLevel(windLevel);
            }
        }
    }

    /**
     * Sentinel values that updateTemp checks before any unit conversion, so a report equal to one
     * of them is shown as a word rather than a number.
     */
    public final static int TEMPERATURE_NONE = -1;
    public final static int TEMPERATURE_LOW = -2;
    public final static int TEMPERATURE_HIGH = -3;

    int tempUnit = 0;

    protected void updateTempUnit(int tempUnit) {
        // Any value other than 1 resets the field to 0, so 2 or -1 both select the Celsius branch
        // of updateTemp.
        this.tempUnit = 0;
        if (tempUnit == 1) {
            this.tempUnit = 1;
        }
    }

    @Override
    public void updateTemp(boolean bAuto, int area, int value, int unit) {
        int viewId = R.id.right_temp;
        // Area 5 writes the left view. Every other area, including the 6 that the id 28 handler
        // passes, writes the right view.
        if (5 == area) {
            viewId = R.id.left_temp;
        }
        String val = "--";
        if (value == TEMPERATURE_LOW) {
            val = "LOW";
        } else if (value == TEMPERATURE_HIGH) {
            val = "HIGH";
        } else if (value == TEMPERATURE_NONE) {
            val = "--";
        } else if (unit == 1) {
            // Fahrenheit is shown as the raw integer, with no scaling.
            val = value + "℉";
        } else {
            // Celsius values come in half-degree steps. Raw 45 shows "22.5℃". Raw 44 shows
            // "22.0℃", because the float is concatenated with its decimal.
            float temp = ((float) value) * 0.5f;
            val = temp + "℃";
        }
        Utils.setTextViewSrc(viewId, val, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateSeatHeat(boolean b, int i1, int i2) {

    }

    @Override
    public void power(boolean bOn) {
        // bOn is not used: the same C_AIR_POWER press is sent whatever state is asked for.
        sendCmd(C_AIR_POWER);


    }

    @Override
    public void auto(boolean bOn) {
    }

    @Override
    public void remoteStartAir(boolean b) {

    }

    @Override
    public void acMax(boolean bOn) {
        // The flag is not used. Like the other command methods here, this one sends a single fixed
        // code through sendCmd.
        sendCmd(C_AIR_MAXAC);

    }

    @Override
    public void sync(boolean bOn) {
        sendCmd(C_AIR_DUAL);


    }

    /**
     * The boolean parameters of rearDefog through autoright are not read. Each sends its fixed
     * code.
     */
    public void rearDefog(boolean bOn) {

        sendCmd(C_AIR_REAR_DEFOG);
    }

    public void maxDefog(boolean bOn) {
        sendCmd(C_AIR_MAX_DEFOG);
    }


    public void rearlock(boolean bOn) {
        sendCmd(C_AIR_REAR_LOCK);
    }

    public void rest(boolean bOn) {
        sendCmd(C_AIR_REST);
    }


    public void cycleauto(boolean bOn) {
        sendCmd(C_AIR_CYCLE_AUTO);
    }

    public void autoleft(boolean bOn) {
        sendCmd(C_AIR_AUTO_LEFT);
    }

    public void autoright(boolean bOn) {
        sendCmd(C_AIR_AUTO_RIGHT);
    }

    @Override
    public void swithAc(int i) {
        // The int argument is not read, so the content A/C button's swithAc(0) sends C_AIR_AC.
        sendCmd(C_AIR_AC);
    }

    @Override
    public void setAirCycle(int i) {
        // The argument is not read. The new cycle state shows only once a module 7 id 12 report
        // reaches updateCycle.
        sendCmd(C_AIR_CYCLE);

    }

    @Override
    public void setDefogging(boolean auto, int area, boolean opened) {

    }

    @Override
    public void setSeatHeating(boolean auto, int area, int heattingLel) {

    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean openOff) {

    }

    @Override
    public void setFanMode(int i, int i1) {

    }

    @Override
    public void enableFanMode(int area, int index) {
    }


    @Override
    public void updateDefrost(boolean auto, int area, boolean auottt) {

    }

    public void setFanModeLeft(int area, int workindex) {
        // workindex 4, 2 and 1 choose window, body and foot. Any other value sends nothing, and
        // area is not read. The right-side method below maps the same indexes to its own codes.
        if (workindex == 4) {
            sendCmd(C_AIR_MODE_WIN_LEFT);
        } else if (workindex == 2) {
            sendCmd(C_AIR_MODE_UP_LEFT);
        } else if (workindex == 1) {
            sendCmd(C_AIR_MODE_FOOT_LEFT);
        }
    }

    public void setFanModeRight(int area, int workindex) {
        if (workindex == 4) {
            sendCmd(C_AIR_MODE_WIN_RIGHT);
        } else if (workindex == 2) {
            sendCmd(C_AIR_MODE_UP_RIGHT);
        } else if (workindex == 1) {
            sendCmd(C_AIR_MODE_FOOT_RIGHT);
        }
    }


    @Override
    public void setAirVolume(boolean bInc, int format, int value) {
        // value 1 sends C_AIR_WIN_UP and 0 sends C_AIR_WIN_DOWN. Other values send nothing, and
        // bInc and format are not read.
        if (value == 1) {
            sendCmd(C_AIR_WIN_UP);
        } else if (value == 0) {
            sendCmd(C_AIR_WIN_DOWN);
        }
    }

    @Override
    public void setAirQualitySensor(int ty, int isOpen) {

    }

    /**
     * *
     *
     * @param area = 2 左
     * @param area = 3 右
     */
    @Override
    public void setAreaTemperature(boolean tempIncrement, int area, int value) {
        // Area 2 is left and area 3 is right, and within each, value 1 raises and value 0 lowers.
        // Any other area or value sends nothing, and tempIncrement is not read.
        if (area == 2) {
            if (value == 1) {
                sendCmd(C_AIR_TEMP_LEFT_UP);
            } else if (value == 0) {
                sendCmd(C_AIR_TEMP_LEFT_DOWN);
            }
        } else if (area == 3) {
            if (value == 1) {
                sendCmd(C_AIR_TEMP_RIGHT_UP);
            } else if (value == 0) {
                sendCmd(C_AIR_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void updateQualitySensor(int ty, int value) {

    }

    @Override
    public void updateModeBlow(int blow, int mode) {

    }

    @Override
    public void updateAcMax(boolean on) {

    }

    @Override
    public int headerLayoutId() {
        // The new-platform check comes first and wins whatever the two properties hold. Properties
        // that are not set read as 0, which matches none of the tested ids, so the old platform
        // then falls through to the default header.
        boolean IsNewPlatform = AirConsole.IsNewPlatform();
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if(IsNewPlatform) {
            return UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                    : R.layout.car_air_header_dj_ats_7870;
        } else if (CustomerId == 86) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else if(UIId == 198) {
            return R.layout.car_air_header_dj_ats_kjd;
        }
        return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_dj_huiteng;
    }

    @Override
    public void addAction() {
        // The same module number that sendCmd uses for commands. Each handler below reads
        // values[0] only after JTools.check(values, 0) passes, and then calls super.action after
        // updating the views.
        final int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The cycle handler passes the raw int on to updateCycle. The other handlers
                    // reduce values[0] to a boolean by comparing it with 1.
                    updateCycle(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 36, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycleAuto(values[0] == 0X01);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 26, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAutoRight(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 67, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateRearLock(values[0] == 1);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAc0439(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 13, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAutoLeft(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 55, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateRest(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 14, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateSync(values[0] == 0X01);
                }
                super.action(values);
            }
        });


        mCar.addAction(module, 15, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateMaxFront(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 38, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateRear(values[0] == 0X01);
                }
                super.action(values);
            }
        });


        mCar.addAction(module, 18, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateBlowLeftWin(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 19, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateBlowLeftBody(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 20, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateBlowLeftFoot(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 22, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateBlowRightWin(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 23, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateBlowRightBody(values[0] == 0X01);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 24, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateBlowRightFoot(values[0] == 0X01);
                }
                super.action(values);
            }
        });


        mCar.addAction(module, 27, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    int temp = values[0];
                    // Report 27 carries the left temperature, so it is sent as area 5. It is shown
                    // with whatever unit tempUnit last held.
                    updateTemp(false, 5, temp, tempUnit);
                }
                super.action(values);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    int temp = values[0];
                    // Area 6 is not 5, so updateTemp writes this value to the right temperature
                    // view.
                    updateTemp(false, 6, temp, tempUnit);

                }
                super.action(values);
            }
        });


        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                // windMode is fixed at 0, so updateWindLevel always takes its display branch for
                // this report. super.action runs before the views are updated here.
                updateWindLevel(false, 0, values[0]);
            }
        });

        // Module 4, id 2 reports the main volume. The same value goes to the header and content
        // seek bars and to both id_main_vol labels.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    // setProgress is called only when the report differs from the bar's current
                    // position, so a report equal to the bar leaves the bar untouched.
                    if (values[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(values[0]);
                    }
                }

                mVolBar = (SeekBar) Utils.findViewById(
                        mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (values[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(values[0]);
                    }
                }
                TextView mMainVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mMainVol != null) {
                    mMainVol.setText("" + values[0]);
                }
                mMainVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mMainVol != null) {
                    mMainVol.setText("" + values[0]);
                }
            }
        });

        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);

                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
                        mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // The mute flag is stored before any view is checked, so CarPx3 sees it for volume
                // reports (4, 2) even when this screen has no bars.
                Utils.bMute = values[0] == 1;
                // The animation runs only if at least one seek bar exists. If neither view holds a
                // bar, the labels are not animated either.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(values, 0))
                    {
                        // animate the volume bars between the current volume and zero
                        int start = 0;
                        // The animation runs from mCurrVol down to 0 when muting and from 0 up to
                        // mCurrVol when unmuting. For example, with mCurrVol 10 a mute runs 10→0
                        // over 500 ms, and with mCurrVol 2 it runs 2→0 over 250 ms. With mCurrVol
                        // 0, start equals end and no animation starts.
                        if (Utils.bMute) {
                            start = mCar.mCurrVol;
                        }
                        int end = 0;
                        if (!Utils.bMute) {
                            end = mCar.mCurrVol;
                        }
                        if (start != end) {
                            int duration2 = 250;
                            if (Math.abs(start - end) > 2) {
                                duration2 = 500;
                            }
                            android.animation.ValueAnimator anim = android.animation.ValueAnimator.ofInt(start,
                                    end);
                            anim.setDuration(duration2);
                            // These final copies exist because the anonymous listener can capture
                            // only final locals. Either view may be null, so each is checked on
                            // every frame.
                            final SeekBar vol1 = mVolBar1;
                            final SeekBar vol2 = mVolBar2;
                            final TextView mVol3 = mVol1;
                            final TextView mVol4 = mVol2;
                            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(
                                        android.animation.ValueAnimator animation) {
                                    if (vol1 != null) {
                                        vol1.setProgress((int) animation.getAnimatedValue());
                                    }
                                    if (vol2 != null) {
                                        vol2.setProgress((int) animation.getAnimatedValue());
                                    }
                                    if (mVol3 != null) {
                                        mVol3.setText("" + (int) animation.getAnimatedValue());
                                    }
                                    if (mVol4 != null) {
                                        mVol4.setText("" + (int) animation.getAnimatedValue());
                                    }
                                }
                            });
                            anim.start();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // mPowerOn is passed, but power does not read its flag.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto_left)
    public void autoleft(View v) {
        // Each click handler below passes a constant, and the command method ignores it. A click
        // sends only that command's fixed code.
        autoleft(true);
    }

    @OnClick(R.id.air_auto_right)
    public void autoright(View v) {
        autoright(true);
    }


    @OnClick(R.id.air_dual_0439)
    public void sync(View v) {
        sync(true);
    }


    @OnClick(R.id.air_ac_0439)
    public void ac(View v) {
        swithAc(0);
    }


    @OnClick(R.id.air_rest_0439)
    public void rest(View v) {
        rest(true);
    }


    @OnClick(R.id.air_cycle_auto_0439)
    public void cycleauto(View v) {
        cycleauto(true);
    }


    @OnClick(R.id.air_rear_defog_0439)
    public void rearDefog(View v) {
        rearDefog(true);
    }


    @OnClick(R.id.air_max_defog_0439)
    public void maxDefog(View v) {
        maxDefog(true);
    }


    @OnClick(R.id.air_rear_lock)
    public void rearlock(View v) {
        rearlock(true);
    }

    @OnClick(R.id.air_cycle_0439)
    public void cycle(View v) {
        setAirCycle(0);
    }

    @OnClick(R.id.air_blow_win_left)
    public void fanModeHeadLeft(View v) {
        // 0x04, 0x02 and 0x01 are the workindex values that setFanModeLeft maps to window, body
        // and foot. The right-side handlers pass the same three values.
        setFanModeLeft(0, 0X04);
    }

    @OnClick(R.id.air_blow_body_left)
    public void fanModeBodyLeft(View v) {
        setFanModeLeft(0, 0X02);
    }

    @OnClick(R.id.air_blow_foot_left)
    public void fanModeFootLeft(View v) {
        setFanModeLeft(0, 0X01);
    }

    @OnClick(R.id.air_blow_win_right)
    public void fanModeHeadRight(View v) {
        setFanModeRight(0, 0X04);
    }

    @OnClick(R.id.air_blow_body_right)
    public void fanModeBodyRight(View v) {
        setFanModeRight(0, 0X02);
    }

    @OnClick(R.id.air_blow_foot_right)
    public void fanModeFootRight(View v) {
        setFanModeRight(0, 0X01);
    }

    @OnClick(R.id.air_volume_add)
    public void airVolUp(View v) {
        // value 1 reaches the C_AIR_WIN_UP branch of setAirVolume, and the next handler's 0
        // reaches C_AIR_WIN_DOWN.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_volume_subtract)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick(R.id.left_temp_plus)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(2131361861)
    public void leftTempDown(View v) {
        // Area 2 with value 0 reaches the C_AIR_TEMP_LEFT_DOWN branch of setAreaTemperature.
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_plus)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(2131361882)
    public void rightTempDown(View v) {
        // Area 3 with value 0 reaches the C_AIR_TEMP_RIGHT_DOWN branch.
        setAreaTemperature(false, 3, 0);
    }

    @OnClick(R.id.car_volumeup)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 on module 4, id 0, the same channel on which setupVolBar sends absolute bar
            // positions. Nothing is sent when mTools is null.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_volumedown)
    public void volUp(View v) {
        if (mTools != null) {
            // Sends -1 on module 4, id 0. Like the handler above, it sends nothing when mTools is
            // null.
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    @Override
    public void onDashBoardOpen() {
        (new Handler()).postDelayed(new Runnable() {

            @Override
            public void run() {
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView,
                        R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50);
    }

    @Override
    public void onDashBoardClosed() {
        // Closing restores the three header buttons at once, with no delay, undoing the delayed
        // hide in onDashBoardOpen.
        Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back,
                R.id.header_home, R.id.header_open);
    }

    @Override
    public void setupAirHeaderView(View root) {

        // The header's header_open button opens the dashboard, while the same id in the content
        // view closes it. The lookup result is used without a null check, so every header layout
        // that headerLayoutId can pick must contain header_open.
        Utils.findViewById(mAirHeaderView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        openDashBoard();
                    }
                });
        // The listener and the volume bar are attached before super.setupAirHeaderView runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(root);
    }

    @Override
    public void setAirContentView(View root) {
        // The content view's header_open gets the close icon, so the same id looks different in
        // the header and the content view.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        // Asks for fresh module 7 status and for volume report 4/2. Both have handlers in
        // addAction, so the new content view is filled without waiting for the next change.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(root);
    }

    void setupVolBar(View... roots) {
        // A varargs array is null only when the caller passes null explicitly. The header and
        // content calls each pass one view.
        if (roots == null) {
            return;
        }
        for (View view : roots) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                    view, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                    @Override
                    public void onVelocitySeekBarChanged(int progress) {
                        // Every velocity change sends the bar's absolute progress on module 4, id
                        // 0, the channel the volume buttons above use with -2 and -1.
                        mTools.sendInt(4, 0, progress);
                    }
                });
            }
        }
    }

    public final int TOUCH_STATE_UP = 0;
    public final int TOUCH_STATE_DOWN = 1;
    public final int TOUCH_STATE_MOVE = 2;


    // press the key, then release it 100 ms later
    protected void sendCmd(final int cmd) {
        // Every command is a pair of messages: the press with 1 now, and the release with 0 after
        // 100 ms on mHandler. sendCmd(C_AIR_AC) sends 7, 3, 8, 1 and then 7, 3, 8, 0. Two clicks
        // within 100 ms send two presses before the first release.
        mTools.sendInt(7, C_AIR_CONTROL, cmd, 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, C_AIR_CONTROL, cmd, 0);
            }
        }, 100);
    }

    @Override
    public void updateRemoteState(boolean b1) {
    }

}
