/*
 * Connects one car model's climate and volume console to the car bus in both directions. addAction
 * registers callbacks on mCar, each keyed by a pair of ints. Each callback decodes data[0] and
 * calls an update method, which sets selection, text or level on matching views in whichever of
 * mAirHeaderView and mAirContentView contain them. Clicks go the other way: handlers turn key
 * presses into codes that sendCmd sends on channel 7, or volume values sent on channel 4, through
 * mTools. The two view-setup overrides wire the open/close buttons and the volume seek bars, and
 * the content setup also asks mCar for fresh state.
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

public class Car_0452_XC_Honda_Acura extends Air {

    public Car_0452_XC_Honda_Acura(Context context, Car car) {
        super(context, car);
    }

    @Override
    public int headerLayoutId() {
        // Both properties read 0 when unset. On the new platform only UIId matters: 233 selects
        // the lz_gm_screen header and anything else selects dj_ats_7870. Otherwise CustomerId 86
        // wins before UIId is checked, so a device with both CustomerId 86 and UIId 198 gets the
        // ksd header, not kjd.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ?
                (UIId==233? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId==86? R.layout.car_air_header_dj_ats_ksd
                        : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                        : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // The handlers below read data[0] only after JTools.check(data, 0) passes, and each one
        // still calls super.action whether or not the update ran.
        mCar.addAction(7, 11, new Car.Action() {
            public void action(int... data) {
                if(JTools.check(data, 0)) {
                    Car_0452_XC_Honda_Acura.this.updateAc(data[0]);
                }
                super.action(data);
            }
        });
        mCar.addAction(7, 12, new Car.Action() {
            public void action(int... data) {
                if(JTools.check(data, 0)) {
                    // Report 0 maps to cycle index 2 and any other value maps to 1; updateCycle
                    // selects only on 1. For example, data[0] = 3 becomes 1 and highlights the
                    // cycle buttons.
                    Car_0452_XC_Honda_Acura.this.updateCycle(data[0]==0 ? 2 : 1);
                }
                super.action(data);
            }
        });
        mCar.addAction(7, 15, new Car.Action() {
            public void action(int... data) {
                if(JTools.check(data, 0)) {
                    // Area 1 is the front defog view in updateDefrost; only a report of exactly 1
                    // selects it.
                    Car_0452_XC_Honda_Acura.this.updateDefrost(false, 1, data[0] == 1);
                }
                super.action(data);
            }
        });
        mCar.addAction(7, 27, new Car.Action() {
            public void action(int... data) {
                if(JTools.check(data, 0)) {
                    // Area 2 drives left_temp and area 3, from report 7/28, drives right_temp. The
                    // unit argument 0 is not read by updateTemp.
                    Car_0452_XC_Honda_Acura.this.updateTemp(false, 2, data[0],0);
                }
                super.action(data);
            }
        });
        mCar.addAction(7, 28, new Car.Action() {
            public void action(int... data) {
                if(JTools.check(data, 0)) {
                    Car_0452_XC_Honda_Acura.this.updateTemp(false, 3, data[0],0);
                }
                super.action(data);
            }
        });

        // Volume report: datas[0] is copied into the seek bar and id_main_vol label of both header
        // and content, wherever those views exist. A bar is only touched when its progress differs
        // from the report.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... datas) {
                super.action(datas);
                // The bars and labels are looked up again on every report, so views attached after
                // addAction still receive updates.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
                if (mVolBar != null && datas[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(datas[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
                if (mVolBar1 != null && datas[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(datas[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1!=null){
                    mVol1.setText(""+datas[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2!=null){
                    mVol2.setText(""+datas[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... datas) {
                super.action(datas);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the null check, so CarPx3 sees the new state for
                // 4/2 volume reports even when neither view has a volume bar.
                Utils.bMute = (datas[0] == 1);
                // With no seek bar in either view there is nothing to animate, and the labels are
                // skipped as well.
                if (mVolBar1 == null && mVolBar2 == null) {
                    return;
                }

                // Muting animates from mCar.mCurrVol down to 0 and unmuting animates from 0 back
                // up to it. mCurrVol is only read here, not changed. Example: mute with mCurrVol
                // 10 animates 10 to 0 over 500 ms; with mCurrVol 2 the distance is not above 2, so
                // it takes 250 ms. With mCurrVol 0, start equals end and nothing animates.
                if (JTools.check(datas, 0)) {
                    final int start;
                    final int end;
                    if (Utils.bMute) {
                        start = mCar.mCurrVol;
                    } else {
                        start = 0;
                    }
                    if (Utils.bMute) {
                        end = 0;
                    } else {
                        end = mCar.mCurrVol;
                    }
                    if (start != end) {
                        int millis = 250;
                        if (Math.abs(start - end) > 2) {
                            millis = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(millis);
                        // Each animation frame pushes the same interpolated value into both bars
                        // and both labels, so header and content stay in step.
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(
                                    ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVol1!=null){
                                    mVol1.setText(""+(Integer) animation
                                            .getAnimatedValue());
                                }
                                if (mVol2!=null){
                                    mVol2.setText(""+(Integer) animation
                                            .getAnimatedValue());
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
        mCar.addAction(7, 21, new Car.Action() {
            public void action(int... data) {
                if(JTools.check(data, 0)) {
                    // Fan level reports use area 0, the only area updateWindLevel handles.
                    Car_0452_XC_Honda_Acura.this.updateWindLevel(false, 0, data[0]);
                }
                super.action(data);
            }
        });
    }

    @Override
    public void updatePower(boolean bon) {
        // The power drawable is set on the content view, and the on/off label is also set when
        // that view is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, bon?R.drawable.d_content_power_on:R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView,R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = bon?R.string.air_power_on:R.string.air_power_off;
            ((Button)v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean bon) {
        Utils.setViewSelected(R.id.air_sync, bon, mAirContentView);
    }

    @Override
    public void updateAuto(boolean bon) {
        Utils.setViewSelected(R.id.air_auto, bon, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean bon) {

    }

    @Override
    public void updateRemoteState(boolean bon) {

    }

    @Override
    public void updateAc(int index) {
        // Any positive index counts as on, so 1 and 5 both select, while 0 and negative values
        // clear. Both the air_ac and ac_status views are updated in content and header.
        View v = Utils.findViewById(mAirContentView,R.id.air_ac);
        if (v != null) {
            v.setSelected(index > 0);
        }
        v = Utils.findViewById(mAirContentView,R.id.ac_status);
        if (v != null) {
            v.setSelected(index > 0);
        }
        v = Utils.findViewById(mAirHeaderView,R.id.ac_status);
        if (v != null) {
            v.setSelected(index > 0);
        }
        v = Utils.findViewById(mAirHeaderView,R.id.air_ac);
        if (v != null) {
            v.setSelected(index>0);
        }
    }

    @Override
    public void updateCycle(int index) {
        // Only index 1 selects the cycle views; 2 and every other index clear them.
        boolean bopen=false;
        switch (index) {
            case 1:bopen= true;break;
            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView,R.id.air_cycle);
        if (v != null) {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView,R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int area, int value) {

    }

    @Override
    public void updateWindLevel(boolean bReverse, int area, int value) {
        // Example: value 3 shows "3" in wind_vol, sets the right-slide bar to 3 and the 7870
        // header image level to 3, and shows power on. Level 0 is the only value that shows power
        // off.
        if (area==0){
            Utils.setTextViewSrc(R.id.wind_vol, value+"", new View[]{mAirHeaderView,mAirContentView});
            AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);//右滑样式风速条
            if (v != null) {
                v.setVolume(value);
            }
            ImageView mImg = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (mImg!=null){
                mImg.setImageLevel(value);
            }
            updatePower(value != 0);
        }
    }

    @Override
    public void updateQualitySensor(int area, int value) {

    }

    @Override
    public void updateSeatHeat(boolean bReverse, int area, int value) {

    }

    @Override
    public void updateDefrost(boolean bReverse, int area, boolean bon) {
        // Area 1 maps to front defog and 4 to rear defog. Any other area keeps viewid at -1.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if(area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView,viewid);
        if (v != null) {
            v.setSelected(bon);
        }
        v = Utils.findViewById(mAirHeaderView,viewid);
        if (v != null) {
            v.setSelected(bon);
        }
    }

    @OnClick({R.id.car_air_home})
    @Override
    public void home(View v) {
        super.home(v);
    }

    @OnClick({R.id.car_air_back})
    @Override
    public void back(View v) {
        super.back(v);
    }

    @OnClick({R.id.car_air_vol_down})
    public void volDown(View v) {
        // The same 4/0 pair carries the seek bar's absolute progress from setupVolBar, while these
        // keys send -2 (volDown) and -1 (volUp). No send happens before mTools is set.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({R.id.car_air_vol_up})
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean bon) {

    }


    @Override
    public void remoteStartAir(boolean bon) {

    }

    @Override
    public void swithAc(int index) {

    }

    @Override
    public void setAirCycle(int index) {

    }

    @Override
    public void enableFanMode(int value, int mode) {

    }

    @Override
    public void setFanMode(int value, int mode) {

    }

    @OnClick({R.id.air_vol_up})
    public void airVolUp(View v) {

    }

    @OnClick({R.id.air_vol_down})
    public void airVolDown(View v) {

    }

    @Override
    public void setAirVolume(boolean bReverse, int area, int value) {

    }

    @Override
    public void setAirQualitySensor(int area, int value) {

    }

    @OnClick({R.id.air_ac})
    public void ac(View v) {
        // The ac and cycle keys, like the temperature and defog keys below, all go out through
        // sendCmd as key codes; ac is 23 and cycle is 25.
        sendCmd(23);
    }

    @OnClick({R.id.air_cycle})
    public void cycle(View v) {
        sendCmd(25);
    }
    /**
     * C_CMD_AIR_KEY is the second argument of every sendCmd message. The four temperature codes
     * are left down 2, left up 3, right down 4 and right up 5. These codes are plain instance
     * fields, not constants.
     */
    public static final int C_CMD_AIR_KEY = 0x02;
    int C_TEMP_LEFT_UP = 0x03;
    int C_TEMP_LEFT_DOWN = 0x02;
    int C_TEMP_RIGHT_UP = 0x05;
    int C_TEMP_RIGHT_DOWN = 0x04;

    @OnClick({R.id.air_temp_up_left})
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.air_temp_down_left})
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.air_temp_up_right})
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.air_temp_down_right})
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean bReverse, int area, int flag) {
        if(2 == area) {  //  左区
            if(flag == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if(flag == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if(3 == area) {  //  右区
            if(flag == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if(flag == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean bReverse, int area, int value) {

    }

    @Override
    public void setSeatVentilation(boolean bReverse, int area, boolean bon) {

    }

    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean bReverse, int area, boolean bon) {
        // bon is not read, so each defog click sends the same toggle key: 19 for area 1 and 20 for
        // area 4.
        if(area == 1) {
            sendCmd(19);
        } else if(area == 4){
            sendCmd(20);
        }
    }

    @Override
    public void updateTemp(boolean bReverse, int area, int value,int unit) {
        // Traced values: -2 shows "LO" and -3 shows "HI". 0x01..0x1D map by (v*5+170)/10, so 1
        // gives "17.5℃" and 0x1D gives "31.5℃". 0x20..0x22 map by ((v-0x20)*5+160)/10, giving
        // 16.0, 16.5 and 17.0. 0x23 gives "32.0℃". Any other value, such as 0 or 0x1E, shows "No".
        // Any area other than 3 writes to left_temp.
        String s = "No";
        int viewid = R.id.left_temp;
        if(3 == area) { //  右区
            viewid = R.id.right_temp;
        }
        if (value == -2) {
            s = "LO";
        } else if (value == -3) {
            s = "HI";
        } else if (value >= 0x01 && value <=0x1D) {
            String d = String.valueOf((float)(value * 5 + 170)/10);
            s = new StringBuilder(d).append("℃").toString();
        } else if (value >= 0x20 && value <=0x22) {
            String d = String.valueOf((float)((value-0x20) * 5 + 160)/10);
            s = new StringBuilder(d).append("℃").toString();
        } else if (value == 0x23) {
            String d = String.valueOf((float)320/10);
            s = new StringBuilder(d).append("℃").toString();
        }
        Utils.setTextViewSrc(viewid, s, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean bon) {

    }

    @Override
    public void sync(boolean bon) {

    }

    @Override
    public void auto(boolean bon) {

    }

    @Override
    public void updateMaxFront(boolean bon) {

    }

    @Override
    public void updateRearLock(boolean bon) {

    }
    /**
     * Every key message has the shape (7, C_CMD_AIR_KEY, cmd, 1), and nothing is sent while mTools
     * is null.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, C_CMD_AIR_KEY, cmd, 1);
        }
    }

    @Override
    public void setupAirHeaderView(View root) {
        // The listener and volume bar are attached on mAirHeaderView rather than the root
        // parameter, and both are set up before the superclass setup runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Car_0452_XC_Honda_Acura.this.openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(root);
    }

    @Override
    public void setAirContentView(View content) {
        // In the content view, header_open shows the close drawable and collapses the dashboard,
        // mirroring the header's open button.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Car_0452_XC_Honda_Acura.this.closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Asks mCar to refresh group 7 and pair 4/2, the same keys that addAction registered.
        // Their handlers can then fill the new content view with current state.
        this.mCar.refreshConsole(7);
        this.mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Each given view's car_vol_seekbar, if it exists, sends its progress as an absolute volume on
     * 4/0. A null varargs array is skipped.
     */
    void setupVolBar(View...views) {
        if (views != null) {
            for (View v : views) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v,R.id.car_vol_seekbar);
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
