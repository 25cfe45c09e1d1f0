/*
 * Drives a climate-control panel for one CAN bus in two directions. Incoming state arrives through
 * handlers that addAction registers on mCar, keyed by module and id. Each handler passes the first
 * parameter to an update method, which sets selection, drawable level or text on matching views in
 * both the header and content layouts. Outgoing, click handlers call set methods that turn an area
 * and direction into a key code, and sendCmd sends it as a press followed by a release. The head,
 * body and foot flags and mTempFormat are kept between messages, so later reports are shown using
 * earlier ones.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class Car_0020_XP_KMR extends Air {
	/**
	 * Sent as the second argument of both messages in sendCmd, so every key code below goes out
	 * under this value.
	 */
	public static final int C_AIR_CONTIRE_XP = 0x19;
    /**
     * Key codes sent as the third argument of sendCmd; C_MODE_UP is sent by both the mode-up
     * button and the fan-mode icon.
     */
    int C_AIR_POWER = 1;
    int C_TEMP_LEFT_DOWN = 2;
    int C_TEMP_LEFT_UP = 3;
    int C_TEMP_RIGHT_DOWN = 4;
    int C_TEMP_RIGHT_UP = 5;
    int C_MODE_DOWN = 7;
    int C_MODE_UP = 8;
    int C_AIRVOL_DOWN = 9;
    int C_AIRVOL_UP = 10;
	int C_SEAT_HEAT_LEFT = 0x0b;
	int C_SEAT_HEAT_RIGHT = 0x0d;
    int C_DUAL = 0x10;
    int C_FRONT_DEFOG = 0x13;
    int C_REAR_DEFOG = 0x14;
    int C_AUTO = 0x15;
    int C_AC = 0x17;
    int C_CYCLE = 0x19;
    
    /**
     * Passed to updateTemp by the handlers for ids 27 and 28; 1 selects Fahrenheit display and any
     * other value selects Celsius.
     */
    int mTempFormat = 0;
    
    /**
     * Last reported state of each outlet, updated one at a time by getFanMode; they persist so
     * each report can be combined with the other two.
     */
    boolean head = false, body = false, foot = false;

    public Car_0020_XP_KMR(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // The background always follows the power state, but the label changes only when the view
        // is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
		}
    }
    
    public void updateEcoOn(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_eco);
        if (v != null) {
            v.setSelected(on);
        }
	}
    
    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(on);
        }
    }

    @Override
    public void updateAcMax(boolean on) {
    }

	@Override
	public void updateRemoteState(boolean on) {
	}
	
    @Override
    public void updateAc(int value) {
        // Any positive value counts as on, and the same state is mirrored on air_ac and ac_status
        // in both layouts; each missing view is skipped.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null) v.setSelected(value > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null) v.setSelected(value > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only 1 selects recirculation; any other value clears it. Action 12 maps a report of 0 to
        // 2 (off) and any non-zero report to 1 (on).
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            case 2:
                bopen = false;
            default:    
                bopen = false;
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bopen);
        }
    }

    public void onSetSingleFanMode(int area, boolean on) {
    	int viewid = -1;
    	// Area 1 is foot, 2 body and 4 front; any other area leaves viewid at -1.
    	switch(area){
    	case 1: viewid = R.id.air_mode_foot;
    		break;
    	case 2: viewid = R.id.air_mode_body;
    		break;
    	case 4: viewid = R.id.air_mode_front;
    		break;
    	}
    	
    	View v = Utils.findViewById(mAirContentView, viewid);
    	if(v != null){
    		v.setSelected(on);
    	}
    }

    @Override
    public void updateModeBlow(int area, int mode) {
    	// mode becomes the image level of the air_fan_mode drawable, and area is not used.
    	ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
    	
    	boolean bBlowFrontWindow = false;
    	
		// Only mode 7, which getFanMode returns for head alone, marks the front window as blown;
		// head plus body gives 6 and clears it.
		switch(mode){
		case 7: bBlowFrontWindow = true;
			break;
		}
		
		if(v != null){
			// this canbus keeps the front defog state independent of the blow mode
			if(mCar.mCurrCanbus != 2097549)
				updateDefrost(false, 1, bBlowFrontWindow);
			
			Drawable drawable = v.getDrawable();
            drawable.setLevel(mode);
		}
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
    	// Only area 0 is shown: the number goes as text to wind_vol in both layouts, to the volume
    	// bar, and as the image level of the header's air_vol_7870 icon.
    	if (area == 0) {
    		Utils.setTextViewSrc(R.id.wind_vol, (arg+""), mAirHeaderView, mAirContentView);
    		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
	        if (airVolumeBar != null) {
	            airVolumeBar.setVolume(arg);
	        }
	        
	        ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
	        if (v != null) {
	        	v.setImageLevel(arg);
	        }
    	}
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }
    
    /**
     * false switches display to Fahrenheit; true leaves mTempFormat as it was.
     */
    public void onSetTempFormat(boolean bDegree){
    	if(!bDegree)
    		mTempFormat = 1;
    }
    
    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
    	// Area 3 selects the right seat and any other area the left; level becomes the icon's
    	// drawable level.
    	int viewid = R.id.air_left_sheating;
    	if(3 == area)
    		viewid = R.id.air_right_sheating;
    	
    	ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
    	if(v != null){
    		Drawable drawable = v.getDrawable();
            drawable.setLevel(level);
    	}
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 is the front defogger and 4 the rear; both layouts get the same state.
        int viewid = -1;
        if(1 == area)
			viewid = R.id.air_front_defog;
		else if(4 == area)
			viewid = R.id.air_rear_defog;
        
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
        v = Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
    }

    // ==========================================================================
    // events of view
    // ==========================================================================
    
    @OnClick(R.id.air_home)
	@Override
	public void home(View v) {
		super.home(v);
	}
	
	@OnClick(R.id.air_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

    @OnClick(R.id.air_power)
    public void power(View v) {
        // mPowerOn is passed through, but power(boolean) sends the same command whatever the
        // argument.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores its argument and always sends C_AC.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        // The argument is not used; sync always sends C_DUAL, as auto always sends C_AUTO.
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }
    
    @OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
    	setAirModeUp();
	}
	
	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}
	
	@OnClick(R.id.air_fan_mode)
	public void AirFanMode(View v) {
		// Same key code as the mode-up button.
		sendCmd(C_MODE_UP);
	}
	
	@OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
    	// Areas 2 and 3 are the ones setSeatHeating maps to left and right; the level is ignored
    	// there.
    	setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }
	
    @OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
    
    @OnClick(R.id.vol_down)
    public void volDown(View v){
    	// Volume goes to module 4 directly, not through sendCmd, so there is no release message;
    	// down and up differ only in the fixed last value.
    	if(mTools != null){
    		mTools.sendInt(4, 0, -2);
		}
    }
    
    @OnClick(R.id.vol_up)
    public void volUp(View v){
		if(mTools != null){
			mTools.sendInt(4, 0, -1);
		}
    }

    // ==========================================================================
    // send commands
    // ==========================================================================
    @Override
    public void power(boolean on) {
    	sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {
        // nothing to do
    }

    @Override
    public void swithAc(int value) {
    	sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }
    
    public void setAirModeUp(){
    	sendCmd(C_MODE_UP);
    }
    
    public void setAirModeDown(){
    	sendCmd(C_MODE_DOWN);
    }

    @Override
    public void enableFanMode(int area, int type) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }
    
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
    	// setAirVolume reads arg 1 as one step up and 0 as one step down.
    	setAirVolume(false, 0, 1);
    }
    
    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
    	setAirVolume(false, 0, 0);
    }
    
    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    	// Any area other than 0, or any arg other than 0 or 1, sends nothing; auto is ignored.
    	if(area == 0){
	    	if(arg == 1)
	    		sendCmd(C_AIRVOL_UP);
	    	else if(arg == 0)
	    		sendCmd(C_AIRVOL_DOWN);
    	}
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }
    
    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v){
		// Area 2 is left and 3 right; arg 1 raises and 0 lowers by one step.
		setAreaTemperature(false, 2, 1);
    }
	
    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v){
		setAreaTemperature(false, 2, 0);
    }
    
    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v){
		setAreaTemperature(false, 3, 1);
    }
	
    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v){
		setAreaTemperature(false, 3, 0);
    }
    
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
    	// Each call sends one step command; the resulting temperature comes back through actions
    	// 27 and 28, not from here.
    	if(2 == area)
    	{
	    	if(arg == 1)
	    		sendCmd(C_TEMP_LEFT_UP);
	    	else if(arg == 0)
	    		sendCmd(C_TEMP_LEFT_DOWN);
    	}
    	else if(3 == area)
    	{
	    	if(arg == 1)
	    		sendCmd(C_TEMP_RIGHT_UP);
	    	else if(arg == 0)
	    		sendCmd(C_TEMP_RIGHT_DOWN);
    	}
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // setDefogging ignores on, so each tap sends the same command and the shown state waits
        // for actions 15 and 16.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if(area == 1)
        	sendCmd(C_FRONT_DEFOG);
        else if(area == 4)
        	sendCmd(C_REAR_DEFOG);
    }

    // ==========================================================================
    // overridable methods
    // ==========================================================================

    @Override
    public int headerLayoutId() {
		
		// Both properties default to 0 when unset, which falls through to the last choice in each
		// branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		
		// On the new platform only the UI id matters; otherwise the customer id is tested first,
		// then the UI id, then the default layout.
		if(AirConsole.IsNewPlatform()){
			if(UIId == 0xE9)
				return R.layout.car_air_header_lz_gm_screen;
			else
				return R.layout.car_air_header_dj_ats_7870;
		}else{
			return CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
		}
    }

    @Override
    public int contentLayoutid() { 
        return R.layout.car_0397_air_content_bnr_kmr;
    }

    @Override
    public void addAction() {
        // Module 7 carries climate reports and module 4 carries volume (ids 2 and 3). air_power,
        // auto_power and sync_power are inherited actions; the rest are defined here. Every
        // handler also calls super.action with the same parameters.
        int module = 7;
        // power
        mCar.addAction(module, 10, air_power);
        // 自动
        mCar.addAction(module, 13, auto_power);
        // 同步
        mCar.addAction(module, 14, sync_power);
        // 空调
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                // The update runs only when JTools.check accepts index 0 of params.
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        // 内循环
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // A report of 0 becomes cycle 2 and anything else cycle 1, matching what
                    // updateCycle treats as off and on.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });
        // 后除霜
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 4, params[0] == 1);
                }
                super.action(params);
            }
        });
        // 前除霜
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
        // Ids 18, 19 and 20 each report one outlet (areas 4, 2 and 1 of getFanMode); one flag is
        // updated and the mode from all three flags is shown.
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	int mode = getFanMode(4, params[0] == 1);
                    updateModeBlow(0, mode);
                }
                super.action(params);
            }
        });
        
        // 吹头
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	int mode = getFanMode(2, params[0] == 1);
                    updateModeBlow(0, mode);
                }
                super.action(params);
            }
        });
        
        // 吹脚
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	int mode = getFanMode(1, params[0] == 1);
                    updateModeBlow(0, mode);
                }
                super.action(params);
            }
        });
        
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The raw value is in tenths of a degree, as updateTemp divides it by 10; id
                    // 28 below does the same for the right side.
                    updateTemp(false, 2, params[0], mTempFormat);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], mTempFormat);
                }
                super.action(params);
            }
        });
        // 左  座椅加热
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	updateSeatHeat(false, 2, params[0]);
                }
                super.action(params);
            }
        });
        // 右  座椅加热 
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	updateSeatHeat(false, 3, params[0]);
                }
                super.action(params);
            }
        });
        
        // Module 4 id 2 reports the volume level; each bar is set only when its progress differs,
        // and both number labels are rewritten.
        mCar.addAction(4, 2, new Car.Action() {
			public void action(int... params) 
			{
				super.action(params);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText(params[0]+"");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null){
					mVol2.setText(params[0]+"");
				}				
			}
		});
        
        // Module 4 id 3 reports mute; Utils.bMute is updated before the views are looked up, so it
        // changes even when no volume bar exists.
        mCar.addAction(4, 3, new Car.Action() {
			public void action(int... params) 
			{
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				Utils.bMute = params[0] == 1;
				
				if((mVolBar1 == null) && (mVolBar2 == null))
					return;
				
				if(JTools.check(params, 0)){
					// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 up to it.
					// With mCurrVol 10, muting runs 10 to 0 over 500 ms; with 2 it takes 250 ms;
					// with 0 start equals end and nothing animates.
					int start = 0;
					if(Utils.bMute)
						start = mCar.mCurrVol;
					
					int end = 0;
					if(Utils.bMute)
						end = 0;
					else
						end = mCar.mCurrVol;
					
					if(start != end){
						int duration = 250;
						if(Math.abs(start - end) > 2)
							duration = 500;
		
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
	
						// Each frame writes the same animated value to both bars and both labels,
						// skipping any that were not found.
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	
				            @Override
				            public void onAnimationUpdate(ValueAnimator animation) {
								if(mVolBar1 != null){
						            mVolBar1.setProgress(((Integer)animation.getAnimatedValue()).intValue());
								}
								if(mVolBar2 != null){
				            		mVolBar2.setProgress(((Integer)animation.getAnimatedValue()).intValue());
								}
								if(mVol1 != null){
									mVol1.setText(""+(Integer)animation.getAnimatedValue());	
								}
								if(mVol2 != null){
									mVol2.setText(""+(Integer)animation.getAnimatedValue());
								}
				            }
				        });
				        
				        animator.start();
					}
				}
			}
		});
        
        // 0x15 is id 21, the fan speed report, always shown as area 0.
        mCar.addAction(module, 0x15, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
    }

    protected void updateEv(int value) {
        // Any non-zero value selects the view, here and in updateEco.
        Utils.setViewSelected(R.id.air_ev, value != 0, mAirContentView);
    }

    protected void updateEco(int value) {
        Utils.setViewSelected(R.id.air_eco, value != 0, mAirContentView);
    }
    
    /**
     * Stores the flag for areas 1, 2 or 4, then maps all three flags to one mode: head alone 7,
     * head and body 6, all three 9, head and foot 8, body alone 5, body and foot 4, foot alone 3,
     * none 0. Any other area only recomputes from the stored flags.
     */
    int getFanMode(int area, boolean on){
		switch(area){
    	case 1: foot = on; 
    		break;
    	case 2:	body = on;
    		break;
    	case 4:	head = on;
    		break;
    	}
		
		int mode = 0;
		if(head){
			mode = 7;
			if(body){
				mode = 6;
				if(foot){
					mode = 9;
				}
			}else{
				if(foot){
					mode = 8;
				}
			}
			
		}else{
			if(body){
				mode = 5;
				if(foot){
					mode = 4;
				}
			}else{
				if(foot){
					mode = 3;
				}
			}
		}
		
		return mode;
	}
    
    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
    	// Area 3 writes the right label and any other area the left.
    	int viewid = R.id.left_temp;
    	if(3 == area)
    		viewid = R.id.right_temp;
    	
    	String tempStr;
    	
    	// -2, -3 and -1 are fixed labels; any other value is tenths of a degree, so 225 shows as
    	// 22.5℃, or is converted by Utils.convertDegree2Fahr and suffixed ℉ when format is 1.
    	if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else {
        	float temp = arg / 10.0f;
        	if (format == 1){
    			temp = Utils.convertDegree2Fahr(temp);
    		}
        	tempStr = temp + (format==1?"℉":"℃");
        }
	    
    	Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean on) {
        //nothing to do
    }

    @Override
    public void sync(boolean on) {
        sendCmd(C_DUAL);
    }

    @Override
    public void auto(boolean on) {
        sendCmd(C_AUTO);
    }

    // simulates a key press: sends the command pressed, then released after 200 ms
    protected void sendCmd(final int cmd) {
        // With no mTools neither message is sent. The release runs on mHandler 200 ms later, so a
        // second click inside that time sends its press before the first release.
        if (mTools != null) {
            mTools.sendInt(7, C_AIR_CONTIRE_XP, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, C_AIR_CONTIRE_XP, cmd, 0);
                }
            }, 200l);
        }
    }
    
	@Override
	public void updateMaxFront(boolean on) {
	}
	
	@Override
	public void updateRearLock(boolean on) {
	}

    @Override
    public void setupAirHeaderView(View header) {
		// Lookups use the mAirHeaderView field, not the header argument, so that field must
		// already be set; the open icon shows the dashboard.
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
		// Uses mAirContentView before super runs, so that field must already be set. The icon here
		// closes the dashboard, then module 7 and volume id 2 are refreshed so the addAction
		// handlers repopulate the views.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Each root that has car_vol_seekbar gets a listener sending its progress on the same module-4
	 * message the volume buttons use, in place of their fixed values.
	 */
	void setupVolBar(View... roots){
		if(roots != null){
			for(View view : roots){
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar != null){
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							Log.e("demo","onVelocitySeekBarChanged progress = " + progress);
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
		// level and auto are ignored; each call sends one command for the left (2) or right (3)
		// seat, and any other area sends nothing.
		if (2 == area) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == area) {
        	sendCmd(C_SEAT_HEAT_RIGHT);
        }
	}
}
