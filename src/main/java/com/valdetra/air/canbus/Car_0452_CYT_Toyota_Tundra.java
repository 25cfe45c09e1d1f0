/*
 * Adapts the shared Air console to one vehicle's climate panel by turning incoming bus reports
 * into view state and button taps into outgoing commands. addAction registers callbacks for module
 * 7 reports (A/C, recirculation, front defrost, both temperatures, fan level) and module 4 reports
 * (volume and mute), and routes each raw value to an update method that selects views or sets text
 * in both the header and content layouts. Taps on A/C, recirculation, temperature and defog
 * buttons go through sendCmd, while volume taps and seekbar drags send directly on module 4. Many
 * inherited hooks are overridden empty, so this class ignores those features. setAirContentView
 * wires the content views and then asks the car to resend its state so the new views start filled.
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

/**
 * Most update methods look views up by id in both mAirContentView and mAirHeaderView and skip a
 * lookup that returns null, so a layout may leave out a control.
 */
public class Car_0452_CYT_Toyota_Tundra extends Air
{
    public Car_0452_CYT_Toyota_Tundra(Context context, Car car)
    {
        super(context, car);
    }

    public static final int C_CMD_AIR_KEY = 0;
    /**
     * Step codes passed to sendCmd by setAreaTemperature, one per side and direction, for the left
     * (area 2) and right (area 3) temperatures.
     */
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;

    @Override
    public void updatePower(boolean on)
    {
        // Power is drawn in two ways: a background drawable for on or off and, when the view is a
        // Button, a matching label string.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button)
        {
            int textId = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(textId);
        }
    }

    @Override
    public void updateSync(boolean on)
    {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean on)
    {
    }

    @Override
    public void updateAuto(boolean on)
    {
        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
    }

    @Override
    public void updateRemoteState(boolean on)
    {
    }

    @Override
    public void updateMaxFront(boolean on)
    {
    }

    @Override
    public void updateCycle(int cycle)
    {
        // Only cycle value 1 selects the recirculation views; every other value, including 2,
        // clears them.
        boolean bopen = false;
        switch (cycle)
        {
        case 1:
            bopen = true;
            break;
        default:
            break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null)
        {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null)
        {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateAc(int param)
    {
        // Any positive param counts as on, so 2 selects the views while 0 or a negative value
        // clears them; each layout has both a button and a separate status indicator to update.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null)
        {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null)
        {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null)
        {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null)
        {
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode)
    {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg)
    {
        // Only area 0 is handled and other areas are ignored; the level appears as text, as the
        // volume bar position, and as the image level of the header icon.
        if (area == 0)
        {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg,
                    new View[]
                    { mAirHeaderView, mAirContentView });
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null)
            {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null)
            {
                v.setImageLevel(arg);
            }
            // Fan level doubles as the power indicator: level 0 shows power off and any other
            // level shows on.
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg0, int unit)
    {
        // Area 3 writes to the right display; every other area, including 2 from the left report,
        // writes to the left display.
        int viewid = R.id.left_temp;
        if (3 == area)
        {
            viewid = R.id.right_temp;
        }
        String tempStr;
        // Negative values are markers shown as labels: -2 as LOW, -3 as HIGH and -1 as NONE.
        if (arg0 == -2)
        {
            tempStr = "LOW";
        }
        else if (arg0 == -3)
        {
            tempStr = "HIGH";
        }
        else if (arg0 == -1)
        {
            tempStr = "NONE";
        }
        else
        {
            // Other values count half degrees: a raw 45 becomes 45 / 2f = 22.5 and is followed by
            // the Fahrenheit sign when unit is 1, or the Celsius sign for any other unit.
            tempStr = arg0 / 2f + (unit == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]
        { mAirHeaderView, mAirContentView });
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on)
    {
        // Area 1 picks the front button and area 4 the rear; for any other area viewid stays -1
        // and both lookups are made with that id.
        int viewid = -1;
        if (area == 1)
        {
            viewid = R.id.air_front_defog;

        }
        else if (area == 4)
        {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null)
        {
            v.setSelected(on);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null)
        {
            vh.setSelected(on);
        }
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level)
    {
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity)
    {
    }

    @Override
    public void updateRearLock(boolean on)
    {
    }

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

    @OnClick(R.id.volume_down)
    public void volDown(View v)
    {
        // Volume buttons send a step code on module 4 rather than a level, -2 for down and -1 for
        // up; seekbar drags in setupVolBar use the same call with the actual progress.
        if (mTools != null)
        {
            mTools.sendInt(4, 0, -2);
        }

    }

    @OnClick(R.id.volume_up)
    public void volUp(View v)
    {
        if (mTools != null)
        {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean on)
    {
    }

    @Override
    public void remoteStartAir(boolean on)
    {
    }

    @Override
    public void swithAc(int param)
    {
    }

    @Override
    public void setAirCycle(int cycle)
    {
    }

    @Override
    public void enableFanMode(int area, int type)
    {
    }

    @Override
    public void setFanMode(int area, int mode)
    {
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v)
    {
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v)
    {
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg)
    {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity)
    {
    }

    @OnClick(R.id.air_ac)
    public void ac(View v)
    {
        // A/C and recirculation taps only send a code; the views change later, when the car
        // reports back through the action 11 and 12 handlers.
        sendCmd(0x10);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v)
    {
        sendCmd(0x23);
    }

    @OnClick(R.id.air_area_left_up)
    public void leftTempUp(View v)
    {
        // Area 2 is left and 3 is right; arg 1 steps up and arg 0 steps down, as
        // setAreaTemperature expects.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_area_left_down)
    public void leftTempDown(View v)
    {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_area_right_up)
    public void rightTempUp(View v)
    {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_area_right_down)
    public void rightTempDown(View v)
    {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg)
    {
        // An area other than 2 or 3, or an arg other than 0 or 1, sends nothing.
        if (2 == area)
        {
            if (arg ==1 )
            {
                sendCmd(C_TEMP_LEFT_UP);
            }
            else if (arg == 0)
            {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        }
        else if (3 == area)
        {
            if (arg ==1 )
            {
                sendCmd(C_TEMP_RIGHT_UP);
            }
            else if (arg == 0)
            {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param)
    {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on)
    {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v)
    {
        // Defog taps always pass on as true and setDefogging ignores the flag, so each tap sends
        // the same code for its area and the shown state comes only from later reports.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v)
    {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on)
    {
        if (area == 1)
        {
            sendCmd(3);
        }
        else if (area == 4)
        {
            sendCmd(4);
        }
    }

    @Override
    public int headerLayoutId()
    {
        // The header layout depends on the platform and on two system properties read as ints that
        // default to 0: on the new platform only the UI id matters, otherwise the manufacturer id
        // is checked first and the UI id second.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                        : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid()
    {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction()
    {
        // Each module 7 handler guards its read of params[0] with JTools.check(params, 0), passes
        // the raw value to an update method and then still calls super.action.
        int module = 7;
        mCar.addAction(module, 11, new Car.Action()
        {
            @Override
            public void action(int... params)
            {
                if (JTools.check(params, 0))
                {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 12, new Car.Action()
        {
            @Override
            public void action(int... params)
            {
                if (JTools.check(params, 0))
                {
                    // A raw 0 becomes cycle 2 and any other value becomes 1, so updateCycle
                    // selects the button for every nonzero report.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 65, new Car.Action()
        {
            @Override
            public void action(int... params)
            {
                if (JTools.check(params, 0))
                {
                    // Action 65 always targets the front defrost views, and only a raw 1 counts as
                    // on.
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action()
        {
            @Override
            public void action(int... params)
            {
                if (JTools.check(params, 0))
                {
                    // Both temperature reports pass unit 0, so values from the car are always
                    // shown with the Celsius sign.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action()
        {
            @Override
            public void action(int... params)
            {
                if (JTools.check(params, 0))
                {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(4, 2, new Car.Action()
        {

            @Override
            public void action(int... params)
            {
                // Each seekbar is set only when its progress differs from the reported volume,
                // while both text fields are rewritten on every report.
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null)
                {
                    if (params[0] != mVolBar.getProgress())
                    {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null)
                {
                    if (params[0] != mVolBar1.getProgress())
                    {
                        mVolBar1.setProgress(params[0]);
                    }
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null)
                {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null)
                {
                    mVol2.setText("" + params[0]);
                }
            }

        });
        mCar.addAction(4, 3, new Car.Action()
        {

            @Override
            public void action(int... params)
            {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the params check, so CarPx3 sees it for volume
                // reports.
                Utils.bMute = params[0] == 1;
                // The animation runs only when at least one seekbar exists; the text fields alone
                // never start it.
                if (mVolBar1 != null || mVolBar2 != null)
                {
                    if (JTools.check(params, 0))
                    {
                        // Muting animates from mCurrVol down to 0 and unmuting from 0 back up to
                        // mCurrVol. For example, with mCurrVol 10 a mute runs 10 to 0 over 500 ms
                        // because the gap exceeds 2, while with mCurrVol 2 it runs 2 to 0 over 250
                        // ms.
                        int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        int end = (Utils.bMute ? 0 : mCar.mCurrVol);
                        // With mCurrVol at 0 the start and end match, so no animation is created
                        // and the views keep their values.
                        if (start != end)
                        {
                            int duration = 250;
                            if (Math.abs(start - end) > 2)
                            {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                            {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation)
                                {
                                    if (mVolBar1 != null)
                                    {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null)
                                    {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol1 != null)
                                    {
                                        mVol1.setText("" + ((Integer) animation.getAnimatedValue()));
                                    }
                                    if (mVol2 != null)
                                    {
                                        mVol2.setText("" + ((Integer) animation.getAnimatedValue()));
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }

        });
        mCar.addAction(module, 21, new Car.Action()
        {

            @Override
            public void action(int... params)
            {
                if (JTools.check(params, 0))
                {
                    // Fan reports use area 0, the only area updateWindLevel acts on.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    /**
     * Each climate tap in this class ends here: the code goes out on module 7 between a fixed 0
     * and a trailing 1, and nothing is sent while mTools is null.
     */
    protected void sendCmd(int cmd)
    {
        if (null != mTools)
        {
            mTools.sendInt(7, 0, cmd, 1);
        }
    }

    @Override
    public void acMax(boolean on)
    {
    }

    @Override
    public void sync(boolean on)
    {

    }

    @Override
    public void auto(boolean on)
    {

    }

    @Override
    public void setupAirHeaderView(View header)
    {
        // Reads mAirHeaderView rather than the header argument, so that field must already hold
        // the header, and the result of the lookup is used without a null check, so the header
        // layout must contain header_open.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content)
    {
        // The content layout reuses the header_open id but shows the close icon, and its click
        // calls closeDashBoard, the counterpart of the header's openDashBoard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]
        { mAirContentView });
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Runs after the volume bar is wired and asks for all module 7 state plus the module 4
        // action 2 volume, whose replies come back through the handlers registered in addAction
        // and fill the new views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each root given is searched for a volume seekbar, so the header and the content can each be
     * set up on their own; a drag sends its progress as the new volume level on module 4.
     */
    void setupVolBar(View... roots)
    {
        if (roots != null)
        {
            for (View view : roots)
            {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null)
                {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener()
                    {

                        @Override
                        public void onVelocitySeekBarChanged(int progress)
                        {
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }
}
