/*
 * Drives one vehicle's climate panel over a five-slot command frame and mirrors the car's reported
 * climate state onto two views, a header panel and a content panel. Button handlers lead into the
 * Air setter overrides, which end in sendCmd. sendCmd writes one bit value into one slot, sends
 * the frame on channel 7, then sends an all-zero frame 200 ms later. Incoming state arrives
 * through the handlers registered in addAction, keyed by module and id, and these call the update
 * methods. Those methods look views up in mAirHeaderView and mAirContentView and skip any view
 * that is missing. setAirContentView asks for a refresh of module 7 and of the volume entry.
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

/**
 * Uses mTools, mHandler, mCar, mPowerOn and the two panel views inherited from Air; this class
 * supplies the vehicle-specific command bits, layouts and view updates.
 */
public class Car_0439_RZC_YFND_GX50 extends Air
{
    // 前档风玻璃除雾按钮
    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v)
    {
        // Area 1 means the front screen and area 4 the rear, both in setDefogging and in
        // updateDefrost.
        setDefogging(false, 1, true);
    }

    // 后档风玻璃除雾按钮
    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v)
    {
        setDefogging(false, 4, true);
    }

    /**
     * The on and auto flags are not read, so each call sends a single press: front in slot 0, rear
     * in slot 1. The displayed state comes back later through the module 7 handlers for ids 65 and
     * 16. Any area other than 1 or 4 sends nothing.
     */
    @Override
    public void setDefogging(boolean auto, int area, boolean on)
    {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG, 0);
        }
        else if (area == 4) {
            sendCmd(C_REAR_DEFOG, 1);

        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on)
    {

    }

    // 左温度加按钮
    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v)
    {
        // Area 2 is the left zone and area 3 the right in both setAreaTemperature and updateTemp;
        // arg 1 raises the temperature and 0 lowers it.
        setAreaTemperature(false, 2, 1);
    }

    // 左温度减按钮
    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View v)
    {
        setAreaTemperature(false, 2, 0);
    }

    // 右温度加按钮
    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v)
    {
        setAreaTemperature(false, 3, 1);
    }

    // 右温度减按钮
    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View v)
    {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * Each zone has its own slot, left 3 and right 4, and up and down are two bits of that slot. A
     * left-up press calls sendCmd(0x002, 3), which sends {0, 0, 0, 2, 0}. An arg other than 0 or
     * 1, or an area other than 2 or 3, sends nothing.
     */
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg)
    {
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP, 3);
            }
            else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN, 3);
            }
        }
        else if (3 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP, 4);
            }
            else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN, 4);
            }
        }
    }

    // 风量加按钮
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v)
    {
        setAirVolume(false, 0, 1);
    }

    // 风量减按钮
    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v)
    {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg)
    {
        // Only area 0 is handled. Both directions share slot 1 with the dual-zone and rear-defog
        // bits, so a fan-up press sends {0, 2, 0, 0, 0}.
        if (area == 0) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP, 1);
            }
            else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN, 1);
            }

        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity)
    {

    }

    @Override
    public void setAirCycle(int cycle)
    {
        // The cycle argument is not read; each call sends the inner/outer switch bit in slot 2,
        // and the resulting state is reported back through id 12.
        sendCmd(C_CYCLE, 2);
    }

    @Override
    public void setFanMode(int area, int mode)
    {

    }

    @Override
    public void swithAc(int areaCode)
    {
        // areaCode is not read. The AC bit 0x002 goes in slot 0, where it is told apart from
        // C_AIRVOL_UP, which has the same value, only by its slot.
        sendCmd(C_AC, 0);
    }

    @Override
    public void enableFanMode(int areaCode, int param)
    {

    }

    @Override
    public void power(boolean on)
    {
        // Sends the power bit whatever the value of on, so a press sends the same frame whether
        // power is on or off.
        sendCmd(C_AIR_POWER, 0);
    }

    @Override
    public void remoteStartAir(boolean on)
    {

    }

    @Override
    public void acMax(boolean maxac)
    {

    }

    @Override
    public void sync(boolean sync)
    {
        // Sends the dual-zone bit 0x008 in slot 1; the sync state shown on screen comes back
        // through id 14.
        sendCmd(C_DUAL, 1);
    }

    @Override
    public void auto(boolean selected)
    {
        sendCmd(C_AUTO, 0);
    }

    // 将命令写入对应字节发送, 200ms 后发送全零数据释放按键
    protected void sendCmd(int cmd, int num)
    {
        // When mTools is null nothing is sent and no release is scheduled.
        if (mTools != null) {
            // Slots 0 to 4 are the five entries of the frame. A num outside that range sends no
            // command, but the release below is still posted.
            switch (num) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    // A fresh zeroed array on each call means every frame carries exactly one bit,
                    // so two presses never combine.
                    int[] data = new int[5];
                    data[num] = cmd;
                    mTools.sendInt(7, 0, data);
                    break;
                default:
                    break;
            }
            // The all-zero frame sent 200 ms later releases the press; without it the last bit
            // would stay set on the channel.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    mTools.sendInt(7, 0, new int[5]);
                }
            }, 200);
        }
    }

    @Override
    public int headerLayoutId()
    {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",
                0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // On the new platform, UI id 233 selects the GM screen header and any other id selects the
        // 7870 header. Otherwise manufacturer 86 selects the ksd header, then UI id 198 the kjd
        // header, and anything else the plain ats header. Both properties read as 0 when unset.
        return AirConsole.IsNewPlatform() ? UIId==233?
                R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd:
                (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid()
    {
        return R.layout.car_0439_air_content_rzc_yfnd_gx50;
    }

    public static final int CMD_AIR_CTRL = 0;

    /**
     * Bits by slot, as used in the sendCmd calls: slot 0 holds power 0x80, mode 0x40, auto 0x20,
     * front defog 0x10 and AC 0x02. Slot 1 holds dual 0x08, rear defog 0x04 and fan up 0x02 / down
     * 0x01. Slot 2 holds cycle 0x01, and slots 3 and 4 hold left and right temperature up 0x02 /
     * down 0x01. Values repeat across slots, so a bit has meaning only together with its slot.
     */
    private int C_AIR_POWER = 0x080; // 空调开关
    private int C_MODE = 0x040; // 模式
    private int C_AUTO = 0x020; // auto
    private int C_FRONT_DEFOG = 0x010; // 前除雾
    private int C_AC = 0x002; // ac
    private int C_DUAL = 0x008; // 双区
    private int C_REAR_DEFOG = 0x004; // 后除雾
    private int C_AIRVOL_UP = 0x002; // 增大风量
    private int C_AIRVOL_DOWN = 0x001; // 减小风量
    private int C_CYCLE = 0x001; // 内外转换
    private int C_TEMP_LEFT_UP = 0x002; // #2 左 高
    private int C_TEMP_LEFT_DOWN = 0x001; // #2 左 低
    private int C_TEMP_RIGHT_UP = 0x002; // #3 右 高
    private int C_TEMP_RIGHT_DOWN = 0x001; // #3 右 低

    public Car_0439_RZC_YFND_GX50(Context context, Car car)
    {
        super(context, car);
    }

    /***************************************** ACTION ****************************************/

    @Override
    public void addAction()
    {
        // Climate reports arrive on module 7; volume and mute arrive on module 4.
        int module = 7;
        // Id 13 is handled by the auto_power action inherited from Air rather than by a local
        // handler.
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, new Car.Action() {

            @Override
            public void action(int... values)
            {
                // The handlers check that values has an index 0 before reading it, then pass
                // values on to the base Action.
                if (JTools.check(values, 0))
                {
                    updateSync(values[0] == 1);
                }

                super.action(values);
            }

        });

        // ac
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... values)
            {
                if (JTools.check(values, 0))
                {
                    updateAc(values[0]);
                }

                super.action(values);
            }
        });

        // 循环
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... values)
            {
                if (JTools.check(values, 0))
                {
                    updateCycle(values[0]);
                }

                super.action(values);
            }
        });

        // 左温度
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... values)
            {
                if (JTools.check(values, 0))
                {
                    // The raw temperature goes through getTempValues first, so the two sentinel
                    // codes become LOW and HIGH; format 0 makes updateTemp use Celsius.
                    updateTemp(false, 2, getTempValues(values[0]), 0);
                }

                super.action(values);
            }
        });

        // 右温度
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... values)
            {
                if (JTools.check(values, 0))
                {
                    updateTemp(false, 3, getTempValues(values[0]), 0);
                }

                super.action(values);
            }
        });

        // 模式
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... values)
            {
                if (JTools.check(values, 0))
                {
                    // The mode byte is turned into a drawable level in updateModeBlow.
                    updateModeBlow(0, values[0]);
                }

                super.action(values);
            }
        });

        // 后除霜
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... values)
            {
                // Both defrost handlers read values[0] after the base call; 1 means on and any
                // other value means off.
                super.action(values);
                updateDefrost(false, 4, values[0] == 1);
            }
        });
        //前除霜
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... values)
            {
                super.action(values);
                updateDefrost(false, 1, values[0] == 1);
            }
        });



        // 音量
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... values)
            {
                super.action(values);
                // Views are looked up again on every report, so header and content views created
                // after addAction ran are still reached.
                SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs from the bar's current value.
                if (mVolBar != null && values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
                }
                SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && values[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(values[0]);
                }
                TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + values[0]);
                }
                TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + values[0]);
                }
            }

        });

        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... values) {
                super.action(values);
                final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the view check, so it is updated even when
                // neither seek bar exists. CarPx3 reads it for (4, 2) volume reports.
                Utils.bMute = values[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(values, 0)) {
                        // The animation runs between the stored volume mCar.mCurrVol and zero:
                        // muting animates down to 0, and unmuting animates back up to the stored
                        // volume.
                        final int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ?  0 : mCar.mCurrVol;

                        // Equal ends, for example a stored volume of 0, skip the animation and
                        // leave the bars unchanged.
                        if (start != end) {
                            int time = 250;
                            // Spans of more than 2 steps take 500 ms and smaller ones 250 ms.
                            // Muting at volume 10 animates 10→0 in 500 ms; muting at volume 2
                            // takes 250 ms.
                            if (Math.abs(start - end) > 2) {
                                time = 500;
                            }

                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(time);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(
                                        ValueAnimator animation) {
                                    // Each frame writes the same animated value to whichever of
                                    // the two seek bars and two labels exist.
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer)animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer)animation.getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText("" + (Integer)animation.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + (Integer)animation.getAnimatedValue());
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }

        });
        // 风量
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Fan level reports also drive the power display through updateWindLevel.
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            }
        });
    }

    /**
     * Turns two raw codes into the sentinels updateTemp understands: 0x24 becomes -2 (LOW) and
     * 0x40 becomes -3 (HIGH). Every other value passes through unchanged as a count of half
     * degrees.
     */
    public int getTempValues(int value) {
        int temp = value;
        if (value == 0x24) {
            temp = -2;
        }
        else if (value == 0x40) {
            temp = -3;
        }

        return temp;
    }

    /*****************************************************************************************/

    /********************************* callback ***************************************/

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format)
    {
        int viewid = R.id.left_temp;
        // Any area other than 3 writes to the left label.
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr;
        if (arg == -2) {
            tempStr = "LOW";
        }
        else if (arg == -3) {
            tempStr = "HIGH";
        }
        else if (arg == -1) {
            tempStr = "----";
        }
        else {
            // Other values count half degrees: arg 45 gives "22.5℃", and format 1 switches the
            // suffix to ℉. A negative value other than the three sentinels prints as a negative
            // number.
            tempStr = arg / 2.0f + (format == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]
                { mAirHeaderView, mAirContentView });
    }

    @Override
    public void updateSync(boolean on)
    {
        // Sync state is shown only in the content view; the header is not touched.
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAuto(boolean auto)
    {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(auto);
        }
    }

    @Override
    public void updateAc(int isON)
    {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            // Any positive value counts as on. The same state is applied to the AC button and the
            // AC indicator in both panels.
            v.setSelected(isON > 0);
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(isON > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(isON > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(isON > 0);
        }
    }

    @Override
    public void updateCycle(int state)
    {
        // Only state 1 selects inner circulation; every other value, including 0, shows outside
        // air.
        boolean bOutOpen = true;
        switch (state) {
            case 1:
                bOutOpen = false;
                break;
            default:
                break;
        }

        // air_cycle is selected for inner circulation in both panels, while the content panel's
        // separate in and out indicators always show opposite states.
        Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirHeaderView);
        Utils.setViewSelected(R.id.air_cycle_in, !bOutOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle_out, bOutOpen, mAirContentView);
    }

    @Override
    public void updatePower(boolean on)
    {
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The text changes only when the power view is a Button with non-null text; for any other
        // view only the background changes.
        if (v != null && v instanceof Button && ((Button)v).getText() != null) {
            int textId = on ? R.string.air_power_on : R.string.air_power_off;

            ((Button)v).setText(textId);
        }
    }

    public void updateRear(int area, int mode)
    {
        View v = Utils.findViewById(mAirContentView, R.id.air_rear);
        if (v != null) {
            v.setSelected(mode > 0);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg)
    {
        // Only area 0 is handled. The same level drives the text, the content volume bar and the
        // header image level.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
            AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            // Fan level also stands for power state: level 0 shows power off, and any other level
            // shows power on.
            updatePower(arg != 0);
        }

    }

    @Override
    public void updateRemoteState(boolean remoteStarting)
    {

    }

    @Override
    public void updateQualitySensor(int position, int sensitivity)
    {

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on)
    {
        // Areas other than 1 or 4 leave viewid at -1.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        }
        else if (area == 4) {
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
    public void updateModeBlow(int area, int mode)
    {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;

        // Maps reported modes to drawable levels: 1→5, 2→4, 3→3, 4→8, 5→6, 6→7, 7→9; any other
        // mode gives level 0. Mode 4, for example, sets level 8.
        switch (mode) {
            case 1:
                level = 5;
                break;
            case 2:
                level = 4;
                break;
            case 3:
                level = 3;
                break;
            case 4:
                level = 8;
                break;
            case 5:
                level = 6;
                break;
            case 6:
                level = 7;
                break;
            case 7:
                level = 9;
                break;
            default:
                break;
        }

        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateMaxFront(boolean on)
    {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level)
    {
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }

        // The seat-heat level goes to the drawable unchanged; any area other than 3 uses the left
        // seat view.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }

    }

    @Override
    public void updateAcMax(boolean on)
    {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(on);
        }

    }

    @Override
    public void updateRearLock(boolean on)
    {

    }

    /*****************************************************************************************/

    @Override
    @OnClick(R.id.home)
    public void home(View v)
    {
        super.home(v);
    }

    @Override
    @OnClick(R.id.back)
    public void back(View v)
    {
        super.back(v);
    }

    // 点击电源
    @OnClick(R.id.air_power)
    public void power(View v)
    {
        // mPowerOn is passed along, but power does not read it, so every click sends the same
        // power press.
        power(mPowerOn);
    }

    // ac按钮
    @OnClick(R.id.air_ac)
    public void ac(View v)
    {
        // swithAc does not read its argument; C_AC is passed only because the signature needs an
        // argument.
        swithAc(C_AC);
    }

    // sync按钮
    @OnClick(R.id.air_sync)
    public void sync(View v)
    {
        sync(false);
    }

    // auto按钮
    @OnClick(R.id.air_auto)
    public void auto(View v)
    {
        auto(false);
    }

    // 循环按钮
    @OnClick(R.id.air_cycle)
    public void cycle(View v)
    {
        setAirCycle(C_CYCLE);
    }

    // 模式按钮
    @OnClick(R.id.air_fan_mode)
    public void fanMode(View v)
    {
        // The mode press calls sendCmd directly, with bit 0x40 in slot 0, because no setter
        // override sends it.
        sendCmd(C_MODE, 0);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v)
    {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v)
    {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.id_main_vol_down)
    public void volDown(View v)
    {
        if (mTools != null) {
            // Down sends -2 and up sends -1 on (4, 0), the same channel on which setupVolBar sends
            // the seek bar's progress as an absolute volume.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_main_vol_up)
    public void volUp(View v)
    {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(2131361815)
    public void maxac(View v)
    {
        acMax(false);
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int level)
    {

    }

    @Override
    public void setupAirHeaderView(View roots) {
        // In the header this control opens the dashboard; the content panel's control with the
        // same id closes it, after its close icon is set.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(roots);
    }

    @Override
    public void setAirContentView(View roots) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{ this.mAirContentView });
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Asks for a refresh of module 7 and of the volume entry (4, 2), the same ids that
        // addAction registers handlers for.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(roots);
    }

    /**
     * Every root that contains car_vol_seekbar gets a listener that sends its progress on (4, 0);
     * roots without that bar are skipped, and a null argument does nothing.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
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

}
