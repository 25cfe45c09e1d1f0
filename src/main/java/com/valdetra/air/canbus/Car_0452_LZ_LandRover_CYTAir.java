/*
 * Drives a vehicle's climate and volume console by turning status reports into view states and
 * taps into commands. addAction registers handlers on mCar keyed by pairs such as 7/11; each
 * handler calls an update method, which looks up views by id in both the header and content views
 * and sets selection, text or level. Taps on the AC, cycle, temperature and defog buttons end in
 * sendCmd, which sends a code through mTools on 7,3, while the volume controls send on 4,0.
 * Setting up the content view asks mCar to refresh group 7 and item 4,2, so the views fill in from
 * current values.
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
 * 路虎
 */
public class Car_0452_LZ_LandRover_CYTAir extends Air {
    // 协议项
    int C_TEMP_LEFT_UP = 9;		            // 主驾驶温度增
    /**
     * With C_TEMP_LEFT_UP above, these are the only codes setAreaTemperature sends. Driver is
     * direction 2 and passenger direction 3, the same numbers updateTemp uses.
     */
    int C_TEMP_LEFT_DOWN = 10;		        // 主驾驶温度减
    int C_TEMP_RIGHT_UP = 11;               // 副驾驶温度增
    int C_TEMP_RIGHT_DOWN = 12;             // 副驾驶温度减

    public Car_0452_LZ_LandRover_CYTAir(Context context, Car car) {
        super(context, car);
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset, which picks the last layout on each platform
        // branch. On the new platform UIId 233 picks the GM screen header and anything else the
        // 7870 header. On the old platform CustomerId 86 is checked before UIId 198, so a device
        // with both gets the ksd header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

        return AirConsole.IsNewPlatform() ?
                ( (UIId==233)?
                        R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 ):
                        (CustomerId==86)?
                                R.layout.car_air_header_dj_ats_ksd :
                                (UIId==198)?
                                        R.layout.car_air_header_dj_ats_kjd :
                                        R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        // Content layout the update methods search. Most lookups below are null-checked, so ids
        // this layout lacks are skipped.
        return R.layout.car_0429_air_content_dj_12crown;
    }


    @Override
    public void updatePower(boolean power) {
        // Called from updateWindLevel rather than from a handler of its own, so the power look
        // follows the fan level. The text is set only when the view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (null != v && v instanceof Button) {
            int id = power ?  R.string.air_power_on : R.string.air_power_off;
            ((Button)v).setText(id);
        }
    }

    @Override
    public void updateAc(int mode) {
        // Any positive mode selects all four views: air_ac and ac_status in both the content and
        // header views. Zero or negative deselects them.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (null != v) {
            v.setSelected(mode > 0);
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (null != v) {
            v.setSelected(mode > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (null != v) {
            v.setSelected(mode > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (null != v) {
            v.setSelected(mode > 0 ? true : false);
        }
    }


    @Override
    public void updateCycle(int mode) {
        // Only mode 1 counts as selected. The 7/12 handler maps a raw 0 to 2 and any other raw
        // value to 1, so a nonzero report selects the cycle buttons.
        boolean selected = false;

        selected = 1 == mode;
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (null != v) {
            v.setSelected(selected);
        }

        View n = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (null != n) {
            n.setSelected(selected);
        }
    }


    @Override
    public void updateSync(boolean sync) {
        // Sync and auto are marked only in the content view, unlike AC and cycle, which update
        // both views.
        Utils.setViewSelected(R.id.air_sync, sync, mAirContentView);
    }

    @Override
    public void updateAuto(boolean auto) {
        Utils.setViewSelected(R.id.air_auto, auto, mAirContentView);
    }


    @Override
    public void updateWindLevel(boolean isSettings, int direction, int level) {
        // Only direction 0 is handled. For example, a 7/21 report of 3 shows "3" in both wind_vol
        // labels, sets the bar to 3 and the 7870 image level to 3, and shows power on; a level of
        // 0 shows power off.
        if(direction == 0){
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView, mAirContentView);
            AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
            if(airVolumeBar != null) airVolumeBar.setVolume(level);
            ImageView v= (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if(v != null ) v.setImageLevel(level);

            updatePower(level == 0 ? false : true);
        }
    }

    @Override
    public void updateDefrost(boolean isSettings, int direction, boolean state) {
        // Direction 1 is front and 4 is rear, the same numbers setDefogging sends for. Any other
        // direction leaves viewid at -1, and that value still goes to both lookups.
        int  viewid = -1;

        if(direction == 0x01) {
            viewid =  R.id.air_front_defog;
        }
        else if(direction == 0x04) {
            viewid = R.id.air_rear_defog;
        }

        View v = Utils.findViewById(mAirContentView, viewid);
        if ( null != v ) {
            v.setSelected(state);
        }

        View n = Utils.findViewById(mAirHeaderView, viewid);
        if ( null != n ) {
            n.setSelected(state);
        }
    }

    @Override
    public void updateTemp(boolean isSettings, int direction, int temp, int index) {
        // Direction 3 writes the passenger label; every other direction writes the driver label.
        int viewid = R.id.left_temp; // DRIVER
        if (3 == direction) {
            viewid = R.id.right_temp; // ASSISTANT
        }


        String strtemp;
        // Read on each call, so changing the unit property takes effect with the next temperature
        // report.
        int property = SystemProperties.getInt("persist.fyt.temperature", 0);

        // Values -2, -3 and -1 are markers for LOW, HIGH and NONE and skip conversion. Other
        // values are half degrees Celsius.
        if(temp == -2){
            strtemp = "LOW";
        }
        else if(temp == -3){
            strtemp = "HIGH";
        }
        else if(temp == -1){
            strtemp = "NONE";
        }else if(property == 1){
            // Fahrenheit is (temp*9+320)/10, which is temp/2*1.8+32. For example, temp 44 gives
            // (396+320)/10 = 71.6, shown as "71.6℉".
            strtemp = String.valueOf((float)((temp * 9 + 320)/10f));
            strtemp = strtemp + "\u2109";
        }
        else{
            // Celsius is temp/2, so 44 gives "22.0". Index 1 adds the Fahrenheit sign without
            // converting; the handlers here always pass 0.
            strtemp = String.valueOf((float)(temp/2f));
            strtemp += index == 1? "\u2109" : "\u2103";
        }

        Utils.setTextViewSrc(viewid, strtemp, mAirHeaderView, mAirContentView);
    }

    @Override
    public void updateModeBlow(int direction, int modeblow) {

    }

    @Override
    public void updateAcMax(boolean state) {

    }

    @Override
    public void updateSeatHeat(boolean isSettings, int direction, int level) {

    }

    @Override
    public void updateRearLock(boolean state) {}

    @Override
    public void updateQualitySensor(int mode, int data) {

    }

    @Override
    public void updateRemoteState(boolean state) {

    }

    /**
     * Every climate tap in this class goes through here. Nothing is sent while mTools is null.
     */
    protected void sendCmd(int value) {
        if (null != mTools) {
            mTools.sendInt(7, 3, value, 1);
        }
    }

    @Override
    public void power(boolean power) {

    }

    @Override
    public void sync(boolean sync) {
    }

    @Override
    public void remoteStartAir(boolean isRemoteStart) {

    }

    @Override
    @OnClick(R.id.air_sound_trip)
    public void home(View v) {
        // Bound to the sound trip and sound short buttons, but only forwards to the base home
        // handling.
        super.home(v);
    }

    @Override
    @OnClick(R.id.air_sound_short)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_vol_down)
    public void volDown(View v) {
        // 音量减
        if (null != mTools) {
            // Volume steps use the same 4,0 channel on which the seek bar sends its absolute
            // value; -2 is sent for down and -1 for up.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_up)
    public void volUp(View v) {
        // 音量加
        if (null != mTools) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void swithAc(int acStatus) {
    }

    @Override
    public void auto(boolean auto) {
    }

    @Override
    public void setAirCycle(int cycle) {
    }

    @Override
    public void enableFanMode(int mode, int isSettings) {

    }

    @Override
    public void setFanMode(int mode, int value) {

    }

    @OnClick(R.id.air_vol_up_7870)
    public void airVolUp(View v) {

    }

    @OnClick(R.id.air_vol_down_7870)
    public void airVolDown(View v) {

    }

    @Override
    public void setAirVolume(boolean isSettings, int mode, int value) {

    }


    @Override
    public void setAirQualitySensor(int mode, int value) {

    }


    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // The same code is sent whatever the current state. The AC views change only when a 7/11
        // report comes back.
        sendCmd(0x10);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(0x23);
    }

    @Override
    public void acMax(boolean maxac) {

    }

    @OnClick(R.id.air_temp_left_up)
    public void leftTempUp(View v) {
        // The four temperature buttons differ only in direction (2 driver, 3 passenger) and
        // modeTemp (1 up, 0 down).
        setAreaTemperature(false, 2, 1);
    }
    @OnClick(R.id.air_temp_left_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }
    @OnClick(R.id.air_temp_right_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }
    @OnClick(R.id.air_temp_right_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }
    @Override
    public void setAreaTemperature(boolean isSettings, int direction, int modeTemp) {
        // A direction other than 2 or 3, or a modeTemp other than 0 or 1, sends nothing.
        if (2 == direction) { // DRIVER
            // 主驾驶温度
            if (modeTemp == 1) {
                // 主驾驶温度加
                sendCmd(C_TEMP_LEFT_UP);
            } else if (modeTemp == 0) {
                // 主驾驶温度减
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == direction){

            // 副驾驶温度
            if (modeTemp == 1) {
                // 副驾驶温度加
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (modeTemp == 0) {
                // 副驾驶温度减
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean isSettings, int direction, int level) {

    }

    @Override
    public void setSeatVentilation(boolean isSettings, int direction, boolean state) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The state argument is not read by setDefogging, so each tap sends the same code and the
        // shown state comes from 7/65 reports.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog) // 后除雾
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean isSettings, int direction, boolean state) {
        if (1 == direction) {
            sendCmd(0x03);
        } else if (4 == direction) {
            sendCmd(0x04);
        }
    }

    @Override
    public void addAction() {
        //空调编码信息
        mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... values) {
                // JTools.check guards the read of values[0]. The base action runs after the view
                // update in this and the following climate handlers.
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }
                super.action(values);
            }
        });

        mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle(values[0] == 0 ? 2:1);
                }
                super.action(values);
            }
        });


        mCar.addAction(7, 65, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Only front defrost is reported here, so the rear defog button's selection is
                    // not updated from any report in this class.
                    updateDefrost(false, 0x01, values[0] == 1);
                }
                super.action(values);
            }
        });

        mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Index 0 is passed, so the label shows the Celsius sign unless the Fahrenheit
                    // property converts the value.
                    updateTemp(false, 2, values[0], 0);
                }
                super.action(values);
            }
        });

        mCar.addAction(7, 28, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateTemp(false, 3, values[0], 0);
                }
                super.action(values);
            }
        });

        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... values) {
                // The base action runs first here. Each seek bar is set only when its progress
                // differs from the reported volume, while both number labels are always rewritten.
                super.action(values);


                SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if(mVolBar != null && values[0] != mVolBar.getProgress())
                    mVolBar.setProgress(values[0]);
                mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if(mVolBar != null && values[0] != mVolBar.getProgress())
                    mVolBar.setProgress(values[0]);

                TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if(mVol != null) mVol.setText(""+values[0] );
                mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if(mVol != null) mVol.setText(""+values[0] );
            }
        });

        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);

                // The views are looked up once and kept final so the animator listener can write
                // to them on every frame.
                final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");

                // Sets the shared mute flag before anything else. CarPx3 reads it and hands 4/2
                // volume reports on 200 ms later while it is set.
                Utils.bMute = (values[0] == 1);
                // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0 back
                // up. For example, with mCurrVol 10 the gap of 10 is over 2, giving 500 ms; with
                // mCurrVol 2 it takes 250 ms. When both ends are equal, such as a volume of 0,
                // nothing animates.
                if(mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(values, 0)) {
                        int start;
                        if(Utils.bMute) start = mCar.mCurrVol;
                        else start = 0;

                        int targetVol;
                        if(Utils.bMute) targetVol = 0;
                        else targetVol = mCar.mCurrVol;

                        if (start == targetVol) {
                            return;
                        }
                        int duration = 250;
                        if (Math.abs(start - targetVol) > 2) {
                            duration = 500;
                        }

                        ValueAnimator animator = ValueAnimator.ofInt(start, targetVol);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The same animated value goes to each seek bar and label that was
                                // found, so the header and content views stay in step.
                                if (mVolBar1 != null){
                                    mVolBar1.setProgress(((Integer)animation.getAnimatedValue()).intValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }

                                if (mVol1 != null) {
                                    mVol1.setText("" + ((Integer)animation.getAnimatedValue()).intValue());
                                }
                                if (mVol2 != null) {
                                    mVol2.setText("" + ((Integer)animation.getAnimatedValue()).intValue());
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });


        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Fan level reports always use direction 0, the only direction updateWindLevel
                    // handles.
                    updateWindLevel(false, 0x00, values[0]);
                }
                super.action(values);
            }
        });

    }

    @Override
    public void setAirContentView(View view) {
        // Works on mAirContentView rather than the view argument, and its header_open lookup is
        // used without a null check, so that field must already hold a view containing that id. In
        // the content view header_open closes the dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // The refreshes are requested after the click and seek bar listeners are in place, so the
        // reports that come back fill in the views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);

    }

    @Override
    public void setupAirHeaderView(View view) {
        // In the header view the same id opens the dashboard, the reverse of its role in the
        // content view.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);

        super.setupAirHeaderView(view);
    }


    /**
     * Any view without car_vol_seekbar is skipped. A bar that is found sends each new value on 4,0
     * through mTools.
     */
    void setupVolBar(View... views) {
        if (views != null) {
            for (View view : views) {
                VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
                if(mVolBar != null)
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int value) {
                            mTools.sendInt(4, 0, value);
                        }
                    });
            }
        }
    }

    @Override
    public void updateMaxFront(boolean state) {

    }

}
