/*
 * Maps a climate console's on-screen controls to key-style commands and turns incoming bus reports
 * into view states for one vehicle profile. Click handlers, bound by annotation, go through the
 * set* and swith* methods to sendCmd, which sends a press and then a release on module 7. Reports
 * registered in addAction flow into the update* methods, which refresh the header and content
 * roots, mAirHeaderView and mAirContentView. Head, body and foot airflow reports share three
 * fields that are merged into one mode mask. Volume is handled on module 4, with a seek bar per
 * root, text readouts and an animated mute transition.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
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

public class Car_0352_WC_Megane4 extends Air {
    /**
     * Command codes for module 7 channel 0x01, passed to sendCmd as its argument; fan-mode and
     * seat commands don't use these fields.
     */
    int C_AIR_POWER = 0x01;
    int C_AC = 0x02;
    int C_FRONT_DEFOG = 0x05;
    int C_REAR_DEFOG = 0x06;
    int C_CYCLE = 0x07;
    int C_MODE_ADD = 0x15;
    int C_MODE_SUB = 0x16;
    int C_AIRVOL_UP = 0x0B;
    int C_AIRVOL_DOWN = 0x0C;
    int C_TEMP_LEFT_UP = 0x0D;
    int C_TEMP_LEFT_DOWN = 0x0E;
    int C_TEMP_RIGHT_UP = 0x0F;
    int C_TEMP_RIGHT_DOWN = 0x10;

    int C_AQS = 0x3B;
    int C_FAST = 0x3C;
    int C_SOFT = 0x3D;
    int C_SYNC = 0x03;
    int C_AUTO = 0x04;
    /**
     * Last reported on/off state (0 or 1) of each airflow outlet; they persist between reports
     * because each report carries only one outlet, and getFanMode merges all three.
     */
    int head = 0;
    int body = 0;
    int foot = 0;

    public Car_0352_WC_Megane4(Context context, Car car) {
        super(context, car);
    }

    @Override
    public int headerLayoutId() {
        // Which header layout is used depends on the platform check first, then on these two build
        // properties; both default to 0 when unset, which selects the final fallback layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

        return AirConsole.IsNewPlatform() ?
                (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
                (CustomerId == 0x56 ?
                        R.layout.car_air_header_dj_ats_ksd :
                        (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        // Four bus ids get the "_m" variant of the content layout; every other id keeps the
        // default layout.
        int layid = R.layout.car_0352_air_content_wc_megane4;
        if (mCar.mCurrCanbus == 983392 || mCar.mCurrCanbus == 1442144
        || mCar.mCurrCanbus == 1966432 || mCar.mCurrCanbus == 2031968) {
            layid = R.layout.car_0352_air_content_wc_megane4_m;
        }
        return layid;
    }


    @Override
    public void addAction() {
        // Module 7 keys below are the report ids of climate data; in every handler params[0]
        // carries the value, and module 4 is used for the volume reports further down.
        int module = 7;
        mCar.addAction(module, 0x0A, air_power);
        mCar.addAction(module, 0x0D, auto_power);
        //同步
        mCar.addAction(module, 0x3E, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // A value of 1 means sync is on; any other value turns the indicator off.
                if (JTools.check(params, 0))
                    updateSync(params[0] == 1);
            }
        });
        //AC
        mCar.addAction(module, 0x0B, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateAc(params[0]);

                super.action(params);
            }
        });
        //后除霜
        mCar.addAction(module, 0x10, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        //前除霜
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        //行车回圈
        mCar.addAction(module, 0x0C, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateCycle(params[0]);

                super.action(params);
            }
        });
        //左車溫度
        mCar.addAction(module, 0x1B, new Car.Action() {

            @Override
            public void action(int... params) {
                // For the listed bus ids one left-temperature report drives both the left and
                // right displays, so the right-temperature handler below ignores its report for
                // the same ids to keep the two from diverging.
                if (JTools.check(params, 0)) {
                    switch (mCar.mCurrCanbus) {
                    case 5898592:
                    case 5964128:
                    case 6029664:
                    case 6291808:
                    case 6357344:
                    case 6422880:
                        // -2 and -3 are passed through unchanged and shown as LOW and HIGH by
                        // updateTemp; any other value is tenths of a degree.
                        updateTemp(false, 2, getTempValues(params[0]), 0);
                        updateTemp(false, 3, getTempValues(params[0]), 0);
                        break;
                    default:
                        updateTemp(false, 2, getTempValues(params[0]), 0);
                        break;
                    }
                }
                super.action(params);
            }
        });

        //右車溫度
        mCar.addAction(module, 0x1C, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    switch (mCar.mCurrCanbus) {
                    case 5898592:
                    case 5964128:
                    case 6029664:
                    case 6291808:
                    case 6357344:
                    case 6422880:
                        break;
                    default:
                        updateTemp(false, 3, getTempValues(params[0]), 0);
                        break;
                    }
                }
                super.action(params);
            }
        });
        //吹頭出風 
        mCar.addAction(module, 0x12, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Each outlet report updates only its own bit and re-reads the other two from
                    // the fields, e.g. head=1 with foot already 1 and body 0 gives mask 5, which
                    // updateModeBlow shows as level 8.
                    int mode = getFanMode(4, params[0] == 1? true : false);
                    updateModeBlow(0, mode);
                    onFanHead(params[0] == 1);
                }
                super.action(params);
            }
        });
        //吹身出風
        mCar.addAction(module, 0x13, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    int mode = getFanMode(2, params[0] == 1? true : false); 
                    updateModeBlow(0, mode);
                    onFanBody(params[0] == 1);
                }
                super.action(params);
            }
        });
        //快速	
        mCar.addAction(module, 0x46, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onFast(params[0] == 1);
            }
        });
//软		
        mCar.addAction(module, 0x47, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onSoft(params[0] == 1);
            }
        });
//AQS		
        mCar.addAction(module, 0x24, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                onAqs(params[0] == 1);
            }
        });
        //吹腳出風
        mCar.addAction(module, 0x14, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                {
                    int mode = getFanMode(1, params[0] == 1? true : false); 
                    updateModeBlow(0, mode);
                    onFanFeet(params[0] == 1);
                }
                super.action(params);
            }
        });
        //風量
        mCar.addAction(module, 0x15, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0))
                    updateWindLevel(false, 0, params[0]);

                super.action(params);
            }
        });
        //音量
        mCar.addAction(4, 0x02, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);


                // The report is copied into the seek bars and readouts of both roots; progress is
                // only set when it differs, so a report that echoes the bar's own change does not
                // set it again.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(params[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(params[0] + "");
                }
            }
        });
        
        mCar.addAction(4, 0x03, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                // Utils.bMute is shared state that CarPx3 reads to decide whether to delay 4/0x02
                // volume reports. It is set here before the parameter check.
                Utils.bMute = (params[0] == 1);

                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // On mute the bars run from the stored volume down to 0; on unmute they
                        // run from 0 back up to mCar.mCurrVol. For example, muting at volume 10
                        // animates 10 to 0 over 500 ms, and unmuting at volume 1 animates 0 to 1
                        // over 250 ms.
                        int start = Utils.bMute? mCar.mCurrVol:0; // 当前值是0,可能是静音，也可能是真实0
                        int end =  Utils.bMute?0:mCar.mCurrVol; // 当前值是0,可能是静音，也可能是真实0

                        // If the stored volume is 0, start and end are equal and nothing is
                        // animated, so the views keep their current values.
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            // The listener writes each animated value into whichever of the four
                            // views exist; views missing from both layouts are simply skipped.
                            ValueAnimator mAnimator = ValueAnimator.ofInt(start, end);
                            mAnimator.setDuration(duration);
                            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null)
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    if (mVolBar2 != null)
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());

                                    if (mVol1 != null)
                                    {
                                        mVol1.setText((Integer) animation.getAnimatedValue()+"");
                                    }
                                    if (mVol2 != null)
                                    {
                                        mVol2.setText((Integer) animation.getAnimatedValue()+"");
                                    }
                                }
                            });
                            mAnimator.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the new state of one outlet (area 4 = head, 2 = body, 1 = feet) and returns the three
     * stored states as a bitmask: head in bit 2, body in bit 1, feet in bit 0. Other area values
     * change nothing and only return the current mask.
     */
    int getFanMode(int area, boolean mode){
    	switch (area){
    	case 4:
    		head = mode? 1 : 0;
    		break;
    	case 2:
    		body = mode? 1 : 0;
			break;
    	case 1:
    		foot = mode? 1 : 0;
			break;    
		default:
    		break;
    	}
    	int m = head << 2 | body << 1 | foot;
    	return m;
    }
    /**
     * Returns p for every input; the -2 and -3 branches keep the LOW and HIGH markers explicit for
     * updateTemp.
     */
    public int getTempValues(int p){
    	int temp = p;
    	if (p == -2) {
    		temp = -2;
        } else if (p == -3) {
        	temp = -3;
        } 
    	return temp;
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = null;
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else {
            tempStr = arg / 10f + (format== 1? "℉" : "℃") ;
        }

        Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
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

    @OnClick(R.id.air_power)
    public void power(View v) {
        // The power command toggles, so the current mPowerOn value is passed through but
        // power(boolean) does not use it.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick(R.id.air_mode_up)
    public void mode_up(View v) {
        sendCmd(C_MODE_ADD);
    }

    @OnClick(R.id.air_mode_down)
    public void mode_down(View v) {
        sendCmd(C_MODE_SUB);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        sendCmd(C_SYNC);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        sendCmd(C_AUTO);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }

   
    
    @OnClick(R.id.air_fast)
    public void fast(View v) {
        sendCmd(C_FAST);
    }
    @OnClick(R.id.air_soft)
    public void sofy(View v) {
        sendCmd(C_SOFT);
    }
    @OnClick(R.id.air_aqs)
    public void aqs(View v) {
        sendCmd(C_AQS);
    }
    
    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        // AirFinal.AIR_NULL is handed to setSeatHeating, whose override here sends nothing.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.redcedeVol)
    public void volDown(View v) {
    	if (mTools != null) {
            // The same module 4 channel 0x00 carries absolute levels from the seek bars in
            // setupVolBar; -1 and -2 are sent here for the up and down buttons.
            mTools.sendInt(4, 0x00, -2);
        }
    }

    @OnClick(R.id.addVol)
    public void volUp(View v) {
    	if (mTools != null) {
            mTools.sendInt(4, 0x00, -1);
        }
    }

    @Override
    public void updateAcMax(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        // acMax is overridden to do nothing, so this click sends no command.
        acMax(false);
    }

    @Override
    public void updatePower(boolean on) {
        // The power view gets a drawable, a selected state and, if it is a Button, an on/off
        // label; only the content root is updated.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            v.setSelected(on);
            if (v instanceof Button) {
                ((Button) v).setText(on ? R.string.air_power_on : R.string.air_power_off);
            }
        }
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }


    @Override
    public void updateSync(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAc(int param) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null)
            {
                v.setImageLevel(arg);
            }
            updatePower(arg != 0);
        }
    }

    @Override
    public void updateModeBlow(int area, int mode) { //吹风模式
        int level = 0;

        switch (mode) {
            case 1: //脚
                level = 3;
                break;
            case 2: //身
                level = 5;
                break;
            case 3://脚＋身
                level = 4;
                break;
            case 4://头
                level = 7;
                break;
            case 5://头＋脚
                level = 8;
                break;
            case 6://头＋身
                level = 6;
                break;
            case 7://头＋身＋脚
                level = 9;
                break;
		  default:
	          level = 0;
		    break;
		}
     ImageView vArea = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
     if (vArea != null ) vArea.getDrawable().setLevel(level);		
    }
	

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.getDrawable().setLevel(level);
    }

    @Override
    public void updateCycle(int arg) {
        // Only a report value of 1 selects the cycle button; every other value, including 2, shows
        // it as off.
        boolean bOpen = false;

        switch (arg) {
        case 1:
            bOpen = true;
            break;
        default:
            break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Only areas 1 (front) and 4 (rear) map to a view; the selected state is set in both roots
        // when each view exists.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }

        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.setSelected(on);
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null)
            vh.setSelected(on);
    }

    @Override
    public void updateMaxFront(boolean on) {

    }

	@OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The defog commands toggle, so true is passed but setDefogging only looks at the area.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void power(boolean on) {
    	// C_AIR_POWER is a toggle key, so the on argument is not sent; the displayed state comes
    	// back from the air_power report.
    	sendCmd(C_AIR_POWER); //切换开关状态
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @Override
    public void swithAc(int param) {
        // The param argument is not used; every call sends the same AC toggle key.
        sendCmd(C_AC);
    }

    @Override
    public void acMax(boolean on) {
    }

    public void airMax(boolean on) {
    }

    @Override
    public void sync(boolean on) {
    }

    @Override
    public void auto(boolean on) {

    }

    @Override
    public void setAirCycle(int cycle) {
        // The cycle argument is not used; each call sends the cycle key once, and the state shown
        // comes from the 0x0C report.
        sendCmd(C_CYCLE);
    }


    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
    	// Area 1 sends the front key and area 4 the rear key; other areas send nothing.
    	if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }


	/**
	 * These three indicators are set only in the content root, from reports 0x46, 0x47 and 0x24.
	 */
	public void onFast(boolean on) {
		Utils.setViewSelected(R.id.air_fast, on, mAirContentView);
	}
	
	public void onSoft(boolean on) {
		Utils.setViewSelected(R.id.air_soft, on, mAirContentView);
	}
	
	public void onAqs(boolean on) {
		Utils.setViewSelected(R.id.air_aqs, on, mAirContentView);
	}

    /**
     * Outlet buttons mirror each report in the content root, next to the combined mode image set
     * by updateModeBlow.
     */
    public void onFanHead(boolean on){
    	Utils.setViewSelected(R.id.air_fan_mode_head, on, mAirContentView);
    }
    public void onFanBody(boolean on){
    	Utils.setViewSelected(R.id.air_fan_mode_body, on, mAirContentView);
    }
    public void onFanFeet(boolean on){
    	Utils.setViewSelected(R.id.air_fan_mode_feet, on, mAirContentView);
    }
	@Override
	public void setFanMode(int area, int mode) {
		int cmd;
		switch (mode){
		case 4: //吹头
			cmd = 0x08;
			sendCmd(cmd);
			break;
		case 2: //吹身
			cmd = 0x09;
		    sendCmd(cmd);
		    break;
		case 1: //吹脚
			cmd = 0x0A;
		    sendCmd(cmd);
		    break;
		default:
			break;
		}
	}

	@OnClick(R.id.air_fan_mode_head)
	public void AirModeHead(View v) {
	    setFanMode(0,4);
	}
	@OnClick(R.id.air_fan_mode_body)
	public void AirModeBody(View v) {
	    setFanMode(0,2);
	}
	@OnClick(R.id.air_fan_mode_feet)
	public void AirModeFoot(View v) {
	    setFanMode(0,1);
	}
	

	@OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        // arg 1 means one step up and 0 one step down, as setAirVolume checks.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }
	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0)
		{
		    if (arg == 1) {
		        sendCmd(C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }			
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}
	
	@OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is left and 3 is right; arg 1 raises the temperature by one step and 0 lowers it.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}
	
	// Sends the command as pressed, then released 200 ms later
	protected void sendCmd(final int cmd) {
		
        // Without mTools nothing is sent and no release is scheduled. The release is posted on
        // mHandler 200 ms after the press, so two quick clicks can send two presses before the
        // first release goes out.
        if (mTools != null) {
            mTools.sendInt(7, 0x01, cmd, 0x01);
            mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0x01, cmd, 0x00);
					
				}
			}, 200);
        }
    }

@Override
public void setupAirHeaderView(View header) {
    // The header root must contain header_open, as the listener is attached without a null check;
    // it opens the dashboard, while the same id in the content root closes it.
    Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openDashBoard();
        }
    });
    setupVolBar(mAirHeaderView);
    super.setupAirHeaderView(header);
}

@Override
public void setAirContentView(View content) {
    // The content view's header_open shows the close icon and closes the dashboard, so the one id
    // works as a toggle between the two roots.
    Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
    Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closeDashBoard();
        }
    });
    setupVolBar(mAirContentView);
    // After the listeners are attached, the module 7 climate state and the 4/0x02 volume are
    // requested, so the views are filled from the reports that come back.
    mCar.refreshConsole(7);
    mCar.refresh(4, 0x02);
    super.setAirContentView(content);
}

    /**
     * A null varargs array is ignored. Each root without a car_vol_seekbar is skipped, and each
     * bar found sends its progress as an absolute level on module 4 channel 0x00.
     */
    void setupVolBar(View... roots) {
        if (roots == null) {
            return;
        }
        for (View view : roots) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                    @Override
                    public void onVelocitySeekBarChanged(int progress) {
                        mTools.sendInt(4, 0x00, progress);
                    }
                });
            }
        }
    }

	
}
