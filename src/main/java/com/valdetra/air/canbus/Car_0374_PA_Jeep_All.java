/*
 * Runs an air-conditioning and volume screen for one vehicle bus type. Bus reports registered in
 * addAction arrive as int arrays. The handlers cache what later redraws need, which is the
 * temperature unit and both setpoints, and render the values into the header view and the content
 * view. Button clicks go the other way: sendCmd wraps a command code in a group 7 control message
 * sent through mTools. Volume reports in group 4 drive seek bars and labels, and a mute change
 * animates them. setAirContentView must run before the content view is initialised and before the
 * air and volume reports are refreshed from mCar.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

public class Car_0374_PA_Jeep_All extends Air {
    /**
     * The sub-command id sendCmd places after group 7; the button's command code follows as the
     * last argument.
     */
    public static final int CMD_AIR_CTRL = 6;
    /**
     * Command codes for one-step temperature changes. setAreaTemperature picks one by area (2
     * left, 3 right) and direction (1 up, 0 down).
     */
    int C_TEMP_LEFT_UP=4;
    int C_TEMP_LEFT_DOWN=5;
    int C_TEMP_RIGHT_UP=20;
    int C_TEMP_RIGHT_DOWN=21;

    /**
     * Airflow flags, each expected to be 0 or 1, which updateModeBlowValue packs into a single
     * blow mode.
     */
    int foot=0;
    int win=0;
    int body=0;
    /**
     * tempunit, templeft and tempright cache the last reported unit and raw setpoints, so a unit
     * report can redraw both sides without new setpoint reports.
     */
    int tempunit=0;
    int templeft=0;
    int tempright=0;



    public Car_0374_PA_Jeep_All(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // Swaps the power background and, when the view is a Button, its label. updateWindLevel
        // calls this, so a fan level of 0 shows power off.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (null != v && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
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
    public void updateAc(int value) {
        // The same two ids are updated in both the content and header views because either layout
        // may hold them. Any positive value counts as on.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (null != v) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (null != v) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (null != v) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (null != v) {
            v.setSelected(value > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only 1 selects the icons. The cycle handler in addAction turns a raw 0 into 2 and
        // anything else into 1, so a raw 0 deselects them.
        boolean open = false;
        switch (cycle) {
        case 1:
            open = true;
            break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (null != v) {
            v.setSelected(open);
        }
        View mV = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (mV != null) {
            mV.setSelected(open);
        }
    }

    /**
     * Equivalent to value = foot + 2*body + 4*win. For example, foot=1, body=1, win=0 gives 3. A
     * flag outside 0..1 matches no branch and leaves value at 0. The result is shown for area 0.
     */
    public void updateModeBlowValue() {
        int value = 0;
        if (foot == 0 && win == 0 && body == 0) {
            value = 0;
        } else if (foot == 1 && win == 0 && body == 0) {
            value = 1;
        } else if (foot == 0 && win == 0 && body == 1) {
            value = 2;
        } else if (foot == 1 && win == 0 && body == 1) {
            value = 3;
        } else if (foot == 0 && win == 1 && body == 0) {
            value = 4;
        } else if (foot == 1 && win == 1 && body == 0) {
            value = 5;
        } else if (foot == 0 && win == 1 && body == 1) {
            value = 6;
        } else if (foot == 1 && win == 1 && body == 1) {
            value = 7;
        }
        updateModeBlow(0, value);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);

        // Map the blow mode to the drawable level of the fan mode icon
        int type = mode;
        int level = 0;
        // Modes 0 and any value outside 1..7 keep level 0. For example, mode 4 (window only) gives
        // level 7, and mode 7 gives level 9.
        switch (type) {
            case 1:
                level = 3;
                break;
            case 2:
                level = 5;
                break;
            case 3:
                level = 4;
                break;
            case 4:
                level = 7;
                break;
            case 5:
                level = 8;
                break;
            case 6:
                level = 6;
                break;
            case 7:
                level = 9;
                break;
        }

        // The icon changes only if its drawable draws differently by level.
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int value) {
        // Only area 0 is handled. A value above 7 skips the text, the fan bar and the header icon
        // but still marks power on. A value of 0 shows "0" and marks power off.
        if (0 == area) {
            if (value <= 7) {
                Utils.setTextViewSrc(R.id.wind_vol, "" + value, new View[]{mAirHeaderView, mAirContentView});
                AirVolumeBar air_vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
                if (null != air_vol) {
                    air_vol.setVolume(value);
                }
                ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
                if (v != null) {
                    v.setImageLevel(value);
                }
            }
            updatePower(value == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area -1 is ignored. Area 3 selects the right seat icon and any other area the left one.
        // The level goes straight to the drawable level.
        if (-1 != area) {
            int viewid = R.id.air_left_sheating;
            if (3 == area) {
                viewid = R.id.air_right_sheating;
            }
            ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
            if (null != v) {
                v.getDrawable().setLevel(level);
            }
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Only areas 1 and 4 map to a real view id. The same id is then looked up in both the
        // content and header views.
        int viewid = -1;
        if (1 == area) {
            viewid = R.id.air_front_defog;
        } else if (4 == area) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (null != v) {
            v.setSelected(on);
        }
        v = Utils.findViewById(mAirHeaderView, viewid);
        if (null != v) {
            v.setSelected(on);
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

    @OnClick(R.id.air_vol_down)
    public void volDown(View v) {
        if (null != mTools) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_up)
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
    public void swithAc(int value) {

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

    @OnClick(R.id.air_vol_up_vertical)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down_vertical)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int value) {

    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        sendCmd(1);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(3);
    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int value) {
        // Any other area, or a value other than 0 or 1, sends nothing.
        if(2 == area) {
            if(value == 1){
                sendCmd(C_TEMP_LEFT_UP);
            }else if(value == 0){
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        }else if(3 == area) {
            if(value == 1){
                sendCmd(C_TEMP_RIGHT_UP);
            }else if(value == 0){
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int value) {

    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if(1 == area){
            sendCmd(12);
        }else if(4 == area){
            sendCmd(14);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0. On the new platform only uiId decides: 233 gives the GM
        // screen layout and anything else the 7870 one. Otherwise customerId 0x56 wins over uiId,
        // so it gets the ksd layout even when uiId is 198. With both at 0 the plain ats layout is
        // used.
        int customerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int uiId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if(AirConsole.IsNewPlatform()){
            if(uiId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            } else {
                return R.layout.car_air_header_dj_ats_7870;
            }
        }
        return customerId == 0x56 ?  R.layout.car_air_header_dj_ats_ksd
                : (uiId== 198? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_bnr_lexuses;
    }

    @Override
    public void addAction() {
        // Each handler is registered with mCar under group 7 (air) or 4 (volume) and a report id.
        // The air handlers check that index 0 exists before reading it, then call super.action.
        mCar.addAction(7, 11, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }
                super.action(values);
            };
        });
        mCar.addAction(7, 12, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle((values[0] == 0 ? 2 : 1));
                }
                super.action(values);
            };
        });
        mCar.addAction(7, 65, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Only the front defroster is reported here; it counts as on only when the
                    // value equals 1.
                    updateDefrost(false, 1, values[0] == 1);
                }
                super.action(values);
            };
        });
        mCar.addAction(7, 37, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The unit is stored before redrawing, so both sides use the new unit with
                    // their cached setpoints.
                    tempunit = values[0];
                    updateTemp(false, 2, templeft, tempunit);
                    updateTemp(false, 3, tempright, tempunit);
                }
                super.action(values);
            };
        });
        mCar.addAction(7, 27, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The raw setpoint is cached so a later unit report can redraw this side.
                    templeft=values[0];
                    updateTemp(false, 2, values[0], tempunit);
                }
                super.action(values);
            };
        });
        mCar.addAction(7, 28, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    tempright=values[0];
                    updateTemp(false, 3, values[0], tempunit);
                }
                super.action(values);
            };
        });

        mCar.addAction(7, 21, new Car.Action() {
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The fan level is always shown for area 0, which updateWindLevel requires.
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            };
        });
        // 更新声音状态-7870
        mCar.addAction(4, 2, new Car.Action() {
            public void action(int... values) {
                super.action(values);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs, so a report that repeats the bar's
                // position leaves it untouched. Both views and both labels get the same value.
                if (mVolBar != null && values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + values[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + values[0]);
                }
            };
        });
        // 更新静音状态-7870
        mCar.addAction(4, 3, new Car.Action() {
            public void action(int... values) {
                super.action(values);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the early returns. CarPx3 therefore sees it for
                // volume reports even when neither seek bar exists.
                Utils.bMute = (values[0] == 1);
                if (mVolBar1 == null && mVolBar2 == null) {
                    return;
                }
                if (!JTools.check(values, 0)) {
                    return;
                }
                // Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back up to it.
                // When the two ends match, for example at a current volume of 0, nothing animates.
                int start = Utils.bMute ? mCar.mCurrVol : 0;
                int end = Utils.bMute ? 0 : mCar.mCurrVol;
                if (start == end) {
                    return;
                }
                // The duration is 250 ms for a change of at most 2 steps and 500 ms otherwise.
                // Muting at volume 10 gives 10 to 0, a change of 10, so it takes 500 ms.
                int duration = 250;
                if (Math.abs(start - end) > 2) {
                    duration = 500;
                }
                ValueAnimator mAnim = ValueAnimator.ofInt(start, end);
                mAnim.setDuration(duration);
                // Each frame writes the same animated value into whichever bars and labels were
                // found when the report arrived.
                mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (mVolBar1 != null) {
                            mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                        }
                        if (mVolBar2 != null) {
                            mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                        }
                        if (mVol1 != null) {
                            mVol1.setText((Integer) animation.getAnimatedValue() + "");
                        }
                        if (mVol2 != null) {
                            mVol2.setText((Integer) animation.getAnimatedValue() + "");
                        }
                    }
                });
                mAnim.start();
            };
        });

    }

    @Override
    public void updateTemp(boolean auto, int area, int value, int unit) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // -2, -3 and -1 are markers shown as LO, HI and "---" instead of a number.
        switch (value) {
            case -2:
                tempStr = "LO";
                break;
            case -3:
                tempStr = "HI";
                break;
            case -1:
                tempStr = "---";
                break;
            default:
                // Celsius is used only when unit is 0 and the persisted property is 0 (its
                // default). The raw value counts half degrees: 45 gives 45*5=225 in int, then
                // 225/10.0F=22.5, shown as "22.5℃". Fahrenheit shows the raw value as a float, so
                // 72 becomes "72.0℉".
                if (unit == 0 && SystemProperties.getInt("persist.fyt.temperature", 0) == 0) {
                    String s = String.valueOf(value * 5 / 10.0F);
                    tempStr = s + "\u2103";
                } else {
                    String s = String.valueOf(value / 1.0F);
                    tempStr = s + "\u2109";
                }
                break;
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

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

    protected void sendCmd(int cmd) {
        // When mTools is null the command is dropped without notice.
        if (null != mTools) {
            mTools.sendInt(7, CMD_AIR_CTRL, 1, cmd);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The lookup uses mAirHeaderView, which must already be set and must contain header_open,
        // because the result is used directly. The listed bus ids open the dashboard in place; any
        // other id broadcasts an intent instead.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (mCar.mCurrCanbus) {
                    case 374:
                    case 65910:
                    case 786806:
                    case 852342:
                    case 4194678:
                    case 5702006:
                    case 5767542:
                    case 6029686:
                        openDashBoard();
                        break;
                    default:
                        mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
                        break;
                }
            }
        });
        // The volume bar is wired before super runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // Inside the content view the same header_open id shows a close icon and closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        // init and the volume bar are set up first. Then mCar is asked to refresh group 7 and
        // report 4/2, the same ids addAction listens to, so arriving values find the views already
        // configured.
        init();
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    private void init() {

        // The content view's front defog icon is replaced here. The header keeps its own icon.
        Utils.setImageViewSrc(R.id.air_front_defog, R.drawable.d_max_front_defrost_bottom, new View[]{mAirContentView});

        // 风速调节-7870
        AirVolumeBar air_vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
        if (air_vol != null) {
            // A maximum of 7 matches the cap updateWindLevel applies before it calls setVolume.
            air_vol.setMax(7);
        }
    }

    void setupVolBar(View... roots) {
        // A null array returns at once, and roots without a volume seek bar are skipped. Each bar
        // found sends its new progress as an absolute level in group 4, sub 0, the message the vol
        // buttons send with negative values.
        if (roots == null) {
            return;
        }
        for (int i = 0; i < roots.length; i++) {
            VelocitySeekBar mVolBar;
            mVolBar = (VelocitySeekBar) Utils.findViewById(roots[i], R.id.car_vol_seekbar);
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
