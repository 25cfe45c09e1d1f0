/*
 * Adapts the shared air-console screen to one canbus protocol. Handlers registered in addAction
 * receive vehicle reports keyed by a group and an id, and pass the values to the update methods.
 * Those methods set selected state, text or drawable levels on matching views in both the header
 * view and the content view. Click handlers send key codes through sendCmd as press/release pairs,
 * and the volume bar sends its value on channel (4, 0). State shared across calls includes the
 * three blow-direction flags, mTempUnit, and the mute flag in Utils that the mute handler writes.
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

public class Car_0424_XP_23KeLeiAo extends Air {

    /**
     * Blow-direction flags written by singleBlowMode and packed into a 3-bit mode by getMode: win
     * is bit 2, body is bit 1 and foot is bit 0.
     */
    boolean win, body, foot;
    /**
     * Key codes that setAreaTemperature sends through sendCmd, one down code and one up code for
     * each side.
     */
    private int C_TEMP_LEFT_DOWN = 0x1e, C_TEMP_LEFT_UP = 0x1f, C_TEMP_RIGHT_DOWN = 0x20, C_TEMP_RIGHT_UP = 0x21;

    /**
     * Set to 1 when the unit report (7, 0x25) is nonzero and to 0 otherwise; updateTemp receives
     * it as unitType, but its text formatting does not read it.
     */
    int mTempUnit = 0x00;

    public Car_0424_XP_23KeLeiAo(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // The power view's background and, when it is a Button, its label both follow on.
        // updateWindLevel also calls this, so a fan level of zero shows the power as off.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            if (v != null && v instanceof Button) {
                int i = on ? R.string.air_power_on : R.string.air_power_off;
                ((Button) v).setText(i);
            }
        }
    }

    @Override
    public void updateSync(boolean sync) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null)
            v.setSelected(sync);
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null)
            v.setSelected(on);
    }

    public void onDual(int dual) {
        View v = Utils.findViewById(mAirContentView, R.id.air_dual);
        // Any positive dual value counts as on.
        if (v != null)
            v.setSelected(dual > 0);
    }

    protected void updateCycleAuto(boolean on) {
        Utils.setViewSelected(R.id.air_cycle_auto, on, mAirContentView);
    }

    @Override
    public void updateAc(int ac) {
        // ac > 0 counts as on. The same selected state goes to both air_ac and ac_status in both
        // the content and header views, so whichever layout holds these views stays in step.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null)
            v.setSelected(ac > 0);
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null)
            v.setSelected(ac > 0);
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null)
            v.setSelected(ac > 0);
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null)
            v.setSelected(ac > 0);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int ac) {

    }

    @Override
    public void setAirCycle(int cycle) {

    }

    @Override
    public void updateCycle(int cycle) {
        // Only cycle value 1 selects the view. Handler (7, 12) maps a raw 0 to 2 and any other raw
        // value to 1, so every nonzero report shows as selected.
        boolean on = false;
        switch (cycle) {
            case 1:
                on = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, on, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, on, mAirHeaderView);
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    private int getMode() {
        // Example: win and foot set with body clear gives 4 | 1 = 5, which updateModeBlow turns
        // into drawable level 8.
        int mode = 0;
        mode |= (win ? (1 << 2) : 0);
        mode |= (body ? (1 << 1) : 0);
        mode |= (foot ? (1 << 0) : 0);
        return mode;
    }

    @Override
    public void enableFanMode(int areaCode, int mode) {

    }

    private void singleBlowMode(int areaCode, boolean on) {
        // areaCode 1 is feet, 2 is body and 0x10 is head. Any other code leaves every flag
        // unchanged and viewid at -1, yet the combined icon is still redrawn from the current
        // flags.
        int viewid = -1;
        switch (areaCode) {
            case 1:
                viewid = R.id.air_fan_mode_feet;
                foot = on;
                break;
            case 2:
                viewid = R.id.air_fan_mode_body;
                body = on;
                break;
            case 0x10:
                viewid = R.id.air_fan_mode_head;
                win = on;
                break;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
        // Redraws the combined fan icon from all three flags, not just the one that changed.
        updateModeBlow(0, getMode());
    }

    @Override
    public void updateModeBlow(int areaCode, int mode) {
        // Maps each 3-bit direction mask to a level of the fan-mode drawable. For example, mode 3
        // (body and feet) gives level 4 and mode 7 gives level 9. Values outside 0 to 7 fall
        // through to level 0. The areaCode argument is not read.
        int level = 0;
        switch (mode) {
            case 0x00:
                level = 0x00;
                break;
            case 0x01:
                level = 0x03;
                break;
            case 0x02:
                level = 0x05;
                break;
            case 0x03:
                level = 0x04;
                break;
            case 0x04:
                level = 0x07;
                break;
            case 0x05:
                level = 0x08;
                break;
            case 0x06:
                level = 0x06;
                break;
            case 0x07:
                level = 0x09;
                break;
        }

        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void setFanMode(int areaCode, int mode) {

    }

    @Override
    public void setAirVolume(boolean auto, int areaCode, int volume) {

    }

    @Override
    public void updateWindLevel(boolean auto, int areaCode, int arg) {
        // Only areaCode 0 is handled. arg becomes the wind_vol text in both views, the content
        // volume bar and the header image level, so one value drives all three.
        if (areaCode == 0x00) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar volumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (volumeBar != null) {
                volumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            updatePower(arg != 0x00);
        }
    }

    @Override
    public void updateQualitySensor(int position, int level) {

    }

    @Override
    public void setAirQualitySensor(int position, int level) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int areaCode, int level) {
        // areaCode 3 selects the right seat and any other code the left; level is passed straight
        // to the drawable with no range check.
        int viewid = R.id.air_left_sheating;
        if (0x03 == areaCode) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void setSeatHeating(boolean on, int param, int lev) {

    }

    public void updateSeatCold(int areaCode, int level) {
        // Picks the side the same way as updateSeatHeat, but for the seat-ventilation icons.
        int viewid = R.id.air_leftseat_blow;
        if (0x03 == areaCode) {
            viewid = R.id.air_rightseat_blow;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int areaCode, boolean on) {

    }

    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    public int getTempValues(int tmpLevel) {
        // Raw 0 becomes -2 and raw 0x7F becomes -3, the sentinels that updateTemp shows as LO and
        // HI. Other values pass through, so 0x30 stays 0x30.
        int temToMcu = tmpLevel;
        if (tmpLevel == 0x00) {
            temToMcu = -2;
        } else if (tmpLevel == 0x7F) {
            temToMcu = -3;
        }
        return temToMcu;
    }

    private void updateTempUNIT(boolean isDegree) {
        mTempUnit = isDegree ? 1 : 0;
    }

    @Override
    public void updateTemp(boolean auto, int areaCode, int temp, int unitType) {
        int viewid = R.id.left_temp;

        // areaCode 3 writes the right label; any other code writes the left one.
        if (0x03 == areaCode) {
            viewid = R.id.right_temp;
        }
        String str;
        // Both the sentinel and the raw form are accepted, so values from getTempValues and
        // unconverted reports show the same text.
        if (temp == -2 || temp == 0x00) {
            str = "LO";
        } else if (temp == -3 || temp == 0x7F) {
            str = "HI";
        } else {
            if (mCar.mCurrCanbus != 1507752) {
                // The report counts half degrees: a raw value of 44 gives 44 * 0.5f = 22.0, which
                // shows as "22.0℃".
                str = (temp * 0.5f) + "\u2103";
            } else {
                // This canbus reports levels instead of degrees
                switch (temp) {
                    case 0x26:
                        str = "LV -3";
                        break;
                    case 0x28:
                        str = "LV -2";
                        break;
                    case 0x2A:
                        str = "LV -1";
                        break;
                    case 0x2C:
                        str = "LV 1";
                        break;
                    case 0x2E:
                        str = "LV 2";
                        break;
                    case 0x30:
                        str = "LV 3";
                        break;
                    // Raw values on this canbus that are not listed above show as "--.--" rather
                    // than as a temperature.
                    default:
                        str = "--.--";
                        break;
                }

            }
        }
        Utils.setTextViewSrc(viewid, str, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void setAreaTemperature(boolean auto, int areaCode, int arg) {
        // areaCode 2 is left and 3 is right; arg 1 steps up and 0 steps down. Any other
        // combination sends nothing.
        if (0x02 == areaCode) {
            if (arg == 0x01) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0x00) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (0x03 == areaCode) {
            if (arg == 0x01) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0x00) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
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
    public void updateAcMax(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null)
            v.setSelected(on);
    }

    @Override
    public void updateDefrost(boolean auto, int areaCode, boolean on) {
        // areaCode 1 is front, 4 is rear and 0 is max. The same selected state is applied in both
        // the content and header views, so the header copy mirrors the content copy.
        int viewid = -1;
        if (areaCode == 0x01)
            viewid = R.id.air_front_defog;
        else if (areaCode == 0x04)
            viewid = R.id.air_rear_defog;
        else if (areaCode == 0x00)
            viewid = R.id.air_max_defog;
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null)
            vh.setSelected(on);
    }

    @Override
    public void setDefogging(boolean auto, int dat, boolean on) {
        // Only 1 (front) and 4 (rear) send a key, 21 or 22. The on argument is not read, so every
        // click sends the same key.
        if (dat == 0x01)
            sendCmd(21);
        else if (dat == 0x04)
            sendCmd(22);
    }

    @Override
    public int headerLayoutId() {
        // The header layout is chosen from two system properties and the platform check. On the
        // new platform only UIId 233 changes the layout. Otherwise CustomerId 86 is tested first,
        // then UIId 198, and finally the default header applies.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? ((UIId == 233)?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870) :
                (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :
                        (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0374_air_content_xp_keleiao_low;
    }

    @Override
    public void addAction() {
        // Handlers that read params[0] first check with JTools.check that index 0 exists. Each
        // handler also calls super.action(params), some before and some after their own work.
        mCar.addAction(7, 10, air_power);
        mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Raw 0 maps to 2 and any other value to 1, the only value updateCycle shows
                    // as selected.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Front defrost shows as on only when the raw value is exactly 1.
                updateDefrost(false, 0x01, (params[0] == 0x01));
            }
        });
        mCar.addAction(7, 0x25, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Any nonzero value sets mTempUnit to 1.
                    updateTempUNIT(params[0] != 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 0x1b, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Report 0x1b is the left temperature. On canbus 1507752 it also drives the
                    // right label, and handler 0x1c then skips its update, so both sides show the
                    // same level text.
                    updateTemp(false, 0x02, params[0], mTempUnit);
                    if (mCar.mCurrCanbus == 1507752) {
                        updateTemp(false, 0x03, params[0], mTempUnit);
                    }
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 0x1c, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    if (mCar.mCurrCanbus != 1507752) {
                        updateTemp(false, 0x03, params[0], mTempUnit);
                    }
                }
                super.action(params);
            }
        });
        mCar.addAction(7, 0x15, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The wind level goes to area 0, the only area updateWindLevel handles, and it
                    // also sets the power state.
                    updateWindLevel(false, 0x00, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Each seek bar is moved only when its progress differs from the reported volume,
                // while the number labels in both views are always rewritten.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (params[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(params[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + params[0]);
                }

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Shared mute flag; CarPx3 reads it to delay volume reports (4, 2) while muted.
                Utils.bMute = params[0] == 1;
                // The animation runs only when at least one seek bar exists; the number labels
                // change only through this animation.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Animate the volume bar between the current volume and zero
                        int start = Utils.bMute ? mCar.mCurrVol : 0x00;
                        int end = Utils.bMute ? 0x00 : mCar.mCurrVol;
                        if (start != end) {
                            int delay = Math.abs(start - end) > 0x02 ? 500 : 250;
                            // Each animated integer is written to every bar and label that was
                            // found, so the seek bars and the text stay in step throughout the
                            // animation.
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(delay);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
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
                            animator.start();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.ac_home)
    @Override
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.ac_back)
    @Override
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View view) {
        // Passes the current power state in mPowerOn on to power(boolean).
        power(mPowerOn);
    }

    @Override
    public void power(boolean on) {

    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends key 0x11 as a press/release pair; the AC view changes only when report (7, 11)
        // arrives.
        sendCmd(0x11);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // Sends key 0x13; the cycle view follows report (7, 12), not this click.
        sendCmd(0x13);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {

    }

    @OnClick(R.id.air_cycle_auto)
    public void auto(View v) {

    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {

    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {

    }

    @OnClick(2131361897)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends -2 on channel (4, 0), the channel where setupVolBar sends absolute bar
            // positions; volUp sends -1 on the same channel.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(2131361895)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }


    @OnClick(R.id.air_leftseat_blow)
    public void leftcoldseat(View v) {

    }

    @OnClick(R.id.air_rightseat_blow)
    public void rightcoldseat(View v) {

    }

    @OnClick(R.id.air_fan_mode_head)
    public void mode_head(View v) {
    }

    @OnClick(R.id.air_fan_mode_body)
    public void mode_body(View v) {
    }

    @OnClick(R.id.air_fan_mode_feet)
    public void mode_foot(View v) {
    }

    @OnClick(R.id.air_fan_mode)
    public void fanmode(View v) {

    }

    @OnClick(R.id.air_mode1)
    public void AirModeHead(View v) {
        // Masks 0x04, 0x02, 0x01 and 0x03 follow the bit layout of getMode: head, body, feet, and
        // body plus feet.
        setFanMode(0x00, 0x04);
    }

    @OnClick(R.id.air_mode2)
    public void AirModeBody(View v) {
        setFanMode(0x00, 0x02);
    }

    @OnClick(R.id.air_mode3)
    public void AirModeFoot(View v) {
        setFanMode(0x00, 0x01);
    }

    @OnClick(R.id.air_mode4)
    public void AirModeBodyFoot(View v) {
        setFanMode(0x00, 0x03);
    }

    @OnClick(R.id.air_mode5)
    public void AirModeFrontFoot(View v) {
        setFanMode(0x00, 0x11);
    }

    @OnClick(R.id.air_vol_add)
    public void airVolUp(View v) {
        // 0x01 and 0x00 are the up and down directions passed to setAirVolume for area 0.
        setAirVolume(false, 0x00, 0x01);
    }

    @OnClick(R.id.air_vol_minus)
    public void airVolDown(View v) {
        setAirVolume(false, 0x00, 0x00);
    }

    @OnClick(R.id.air_left_temp_add)
    public void leftTempUp(View v) {
        // Temperature buttons pass area 2 (left) or 3 (right) with direction 1 (up) or 0 (down) to
        // setAreaTemperature, which maps each pair to one key code.
        setAreaTemperature(false, 0x02, 0x01);
    }

    @OnClick(R.id.air_left_temp_minus)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 0x02, 0x00);
    }

    @OnClick(R.id.air_right_temp_add)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 0x03, 0x01);
    }

    @OnClick(R.id.air_right_temp_minus)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 0x03, 0x00);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefrog(View v) {
        // Area 1 is front and area 4 is rear, the two values setDefogging turns into key codes.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.air_dual)
    public void setDual(View v) {
        sync(true);
    }

    // Sends the key as pressed, then as released 100 ms later
    protected void sendCmd(final int cmd) {
        // Nothing is sent when mTools is null. Otherwise the press goes out at once and the
        // release is queued on mHandler.
        if (mTools != null) {
            mTools.sendInt(7, 4, cmd, 1);
            // cmd is final, so each queued release sends the same code as its own press, even when
            // several presses overlap within 100 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 4, cmd, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // Uses mAirHeaderView rather than the header argument, so that field must already be set
        // and must hold a header_open view, because the lookup result is used without a null
        // check.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // The header's volume bar is wired before the call to super.setupAirHeaderView.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // In the content view, header_open shows the close drawable and closes the dashboard, the
        // mirror of its role in the header.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After wiring the volume bar, the content view calls mCar.refreshConsole(7) and
        // mCar.refresh(4, 2) before the call to super.setAirContentView.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... views) {
        // For each given view that holds a car_vol_seekbar, the bar's new value is sent as an
        // absolute volume on channel (4, 0). Views without the bar are skipped.
        if (views != null) {
            for (View content : views) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(content, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int i) {
                            mTools.sendInt(4, 0, i);
                        }
                    });
                }
            }
        }
    }
}
