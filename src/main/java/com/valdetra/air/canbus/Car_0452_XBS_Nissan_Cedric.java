/*
 * Runs the climate-control panel for one vehicle. Click handlers and Air overrides turn each
 * button press into one command code, sent by sendCmd on channel (7, 2). addAction registers
 * Car.Action callbacks that read the first parameter of each incoming report and repaint the
 * matching views in both the header and the content layout. Volume uses channel 4: seek bars send
 * their progress on (4, 0), and reports on (4, 2) and (4, 3) sync or animate the bars. Airflow
 * direction arrives as three separate on/off reports, kept in the win, body and foot flags and
 * combined into one bitmask for the mode icon.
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

public class Car_0452_XBS_Nissan_Cedric extends Air {

	/**
	 * Command codes passed as the third argument of sendCmd. No on/off value is sent with them,
	 * and the same code goes out whatever the current state.
	 */
	private int C_AIR_POWER = 1;
	private int C_TEMP_LEFT_DOWN = 10;
	private int C_TEMP_LEFT_UP = 9;
	private int C_TEMP_RIGHT_DOWN = 12;
	private int C_TEMP_RIGHT_UP = 11;
	private int C_AIRVOL_DOWN = 21;
	private int C_AIRVOL_UP = 20;
	
	private int C_FRONT_DEFOG = 38;
	private int C_REAR_DEFOG = 4;
	
	private int C_AUTO = 2;
	private int C_AC = 16;
	private int C_CYCLE = 35;
	private int C_MODE = 17;
	private int C_CLEAN = 50;
	private int C_DUAL =8;

	public Car_0452_XBS_Nissan_Cedric(Context context, Car car) {
		super(context, car);
	}

	@Override	// 电源状态改变
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		
		// The background reflects the state for any view type, but the label text is only changed
		// when the power view is a Button.
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on?R.string.power_front_on:R.string.power_front_off;
			((TextView)v).setText(i);
		}
	}
	
	@Override	//联动改变
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	@Override	//自动改变
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	
	/**
	 * Driven by report 76 in addAction; the view is selected only when that report's value is 1.
	 */
	public void updateCLean(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_clean);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	@Override	//max Ac改变
	public void updateAcMax(boolean on) {
	}
	
	@Override	//远程启动
	public void updateRemoteState(boolean on) {
	}
	@Override	//AC状态改变
	public void updateAc(int param) {
		// AC counts as on for any positive value, and is shown in both the air_ac button and the
		// ac_status indicator of both layouts.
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
		
	@Override	//循环状态改变（外内）
	public void updateCycle(int cycle) {
		// Only cycle 1 (inner) selects the views. Cycle 0 and any other value leave them
		// unselected, including the 2 that addAction passes for a report of 0.
		boolean bopen = false;
		switch (cycle) {
		case 0:
			//外
			break;
		case 1:
			//内
			bopen = true;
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

	public void updateModeBlowRear(int area, int mode) {
		// Sets the rear mode icon's drawable level straight from mode, with none of the mapping
		// that updateModeBlow applies.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,R.id.air_fan_mode_rear);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}
	
	@Override	// 改变风量
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; other areas are ignored.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
			
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			
			// A fan level of 0 also shows the power as off, so the power view follows the last
			// wind report; e.g. arg 3 shows it on.
			updatePower(arg == 0 ? false : true);
		}
	}
	
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	@Override	// 座椅加热状态改变
	public void updateSeatHeat(boolean auto, int area, int level) {
	}
	
	@Override	//车窗除雾状态改变
	public void updateDefrost(boolean auto, int area, boolean on) {
		
		// Area 1 is the front screen and 4 the rear, matching the area numbers used by
		// setDefogging and by reports 65 and 16.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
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
	
	@Override	//主界面按钮 -- HOME
	@OnClick(R.id.car_home)
	public void home(View v) {
		super.home(v);
	}
	
	@Override	//主界面按钮 -- -BACK
	@OnClick(R.id.car_back)
	public void back(View v) {
		super.back(v);
	}
	
	//电源
	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores mPowerOn, so each press sends C_AIR_POWER whatever the current
		// state.
		power(mPowerOn);
	}
	
	//空调
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}
	
	//自动
	@OnClick(R.id.air_auto)
	public void auto(View v) {
		// auto(boolean) ignores its argument, so each press sends C_AUTO.
		auto(false);
	}

	//循环
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}
	
	@OnClick(R.id.id_main_vol_l)
	public void volDown(View v) {
		if (mTools != null) {
			// Uses the same channel (4, 0) that setupVolBar uses for seek bar progress, here with
			// -2 for down and -1 for up.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_main_vol_r)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}
	
	@Override
	public void remoteStartAir(boolean on) {
	}
	
	@Override
	public void swithAc(int param) {
		sendCmd(param);
	}
	
	@Override
	public void setAirCycle(int cycle) {
		sendCmd(cycle);
	}
	
	@Override
	public void enableFanMode(int area, int type) {
	}
	
	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {   // MODE
		sendCmd(C_MODE);
	}
	
	@OnClick(R.id.air_clean)
	public void AirClean(View v) {
		sendCmd(C_CLEAN);
	}
	@OnClick(R.id.air_dual)
	public void AirDual(View v) {
		sendCmd(C_DUAL);
	}
	
	@Override
	public void setFanMode(int area, int mode) {
	}
	
	@OnClick(R.id.id_air_volume_up)
	public void airVolUp(View v) {
		// Arg 1 means up and 0 means down, as setAirVolume decodes them.
		setAirVolume(false, 0, 1);
	}
	
	@OnClick(R.id.id_air_volume_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 with arg 1 or 0 sends anything; any other combination is dropped without
		// effect.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}
	
	@OnClick(R.id.id_air_left_up)
	public void leftTempUp(View v) {
		// Area 2 is the left zone and 3 the right; arg 1 raises and 0 lowers, as
		// setAreaTemperature decodes them.
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(R.id.id_air_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.id_air_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick(R.id.id_air_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Any other area, or any arg other than 1 or 0, sends nothing.
		if (2 == area) {
			if(arg == 1){
				sendCmd(C_TEMP_LEFT_UP);
				}else if(arg == 0){
				sendCmd(C_TEMP_LEFT_DOWN);				
				}
		} else if (3 == area) {
			if(arg == 1){
				sendCmd(C_TEMP_RIGHT_UP);
				}else if(arg == 0){
				sendCmd(C_TEMP_RIGHT_DOWN);				
				}

		}
	}
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}
	
	@OnClick(R.id.id_front_defog)    //C_FRONT_DEFOG
	public void frontDefog(View v) {
		// setDefogging ignores the on flag, so the same code goes out whether defog is currently
		// on or off.
		setDefogging(false, 1, true);
	}
	
	@OnClick(R.id.id_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);	//C_REAR_DEFOG
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public int headerLayoutId() {
		
		// Both properties default to 0 when unset, which leads to the fallback layouts.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
	    int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		// New platforms choose by UI id 233 alone. Older ones check customer 86 before UI id 198,
		// so a device matching both gets the ksd header. E.g. an old platform with customer 0 and
		// UI 198 gets the kjd header.
		return AirConsole.IsNewPlatform() ? UIId == 233  ? R.layout.car_air_header_lz_gm_screen :R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
			    :UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0452_air_content_xbs_nissan_cedric;
	}
	
	@Override
	public void addAction() {
		int module = 7;
		// Module 7 reports drive the climate views; report 13 goes to the inherited auto_power
		// handler.
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override 
			public void action(int... params) {
				//a/c
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override 
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A report of 0 becomes cycle 2 and any other value becomes 1, so only a
					// nonzero report selects the cycle views.
					updateCycle(params[0] == 0 ? 2:1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 14, new Car.Action() {
			@Override 
			public void action(int... params) {
				//联动
				if (JTools.check(params, 0)) {
				
					updateSync(params[0] == 1 ? true: false);
				}
				
				super.action(params);
			}
		});
		
		mCar.addAction(module, 76, new Car.Action() {
			@Override 
			public void action(int... params) {
				//空气净化
				if (JTools.check(params, 0)) {
				
					updateCLean(params[0] == 1 ? true: false);
				}
				
				super.action(params);
			}
		});
		
		
		// 后除雾
		mCar.addAction(module, 16, new Car.Action() {
			@Override 
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only the value 1 counts as on; any other reported value clears the rear
					// defog views.
					updateDefrost(false, 4 , params[0] == 1 ? true:false);
				}
				super.action(params);
			}
		});
		
		//前除雾
		mCar.addAction(module, 65, new Car.Action() {
			@Override 
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 18, new Car.Action() {
			@Override 
			public void action(int... params) {
				// Reports 18, 19 and 20 each carry one airflow direction (window, body, foot).
				// Each updates its own flag and redraws the combined mode icon.
				super.action(params);
				if (JTools.check(params, 0)) {
					
					onSetSingleFanMode(4, params[0]==1?true:false);
				}
			}
		});
		
		//BODY
		mCar.addAction(module, 19, new Car.Action() {
			@Override 
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					
					onSetSingleFanMode(2, params[0]==1?true:false);
					// 吹身
				}
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			@Override 
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					
					onSetSingleFanMode(1, params[0]==1?true:false);
					
				}
			}
		});
		//temp left
		mCar.addAction(module, 27, new Car.Action() {
			@Override 
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Format 0 means the temperature is shown in Celsius. getTempValues returns
					// the raw value, which updateTemp then halves.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		//temp right
		mCar.addAction(module, 28, new Car.Action() {
			@Override 
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
			@Override 
			public void action(int... params) {
				super.action(params);
				// 设置静音时延时切换静音图标
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
		        // Each bar and label in both layouts takes the reported volume; bars are only
		        // touched when their progress differs from it.
		        if(mVolBar != null && params[0] != mVolBar.getProgress()){
		            mVolBar.setProgress(params[0]);
		        }
		        
		        mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
		        if(mVolBar != null && params[0] != mVolBar.getProgress()){
		            mVolBar.setProgress(params[0]);
		        }
		        
		        TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
		        if(mVol != null){
		            mVol.setText(""+params[0]);
		        }
		        mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
		        if(mVol != null){
		            mVol.setText(""+params[0]);
		        }
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			@Override 
			public void action(int... params) {
				super.action(params);
		        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
		        SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
		        TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
		        TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
		        // The mute flag is stored before the animation check so CarPx3 sees it for volume
		        // reports even when neither seek bar exists.
		        Utils.bMute = params[0] == 1;
		        if ((mVolBar != null || mVolBar2 != null) && JTools.check(params, 0)) {
		        	// Muting animates from the stored volume down to 0, and unmuting animates back
		        	// up. E.g. muting at mCurrVol 10 runs 10 to 0 over 500 ms, while at 2 it runs
		        	// 2 to 0 over 250 ms, since that change is not above 2.
		        	final int start = Utils.bMute ? mCar.mCurrVol : 0;
		        	final int end = Utils.bMute ? 0 : mCar.mCurrVol;
		        	// With mCurrVol at 0 both ends are 0, so no animation runs.
		        	if (start != end) {
		        		int du = 250;
		        		if (Math.abs(start - end) > 2) {
		        			du = 500;
		        		}
		        		ValueAnimator anim = ValueAnimator.ofInt(start, end);
		        		anim.setDuration(du);
		        		// Each frame writes the same animated value into whichever bars and labels
		        		// were found, in both layouts.
		        		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar != null) {
									mVolBar.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVol != null) {
						            mVol.setText("" + (Integer) animation.getAnimatedValue());
						        }
								if (mVol2 != null) {
						            mVol2.setText("" + (Integer) animation.getAnimatedValue());
						        }
							}
		        		});
		        		anim.start();
		        	}
		        }
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override 
			public void action(int... params) {
			
				if (JTools.check(params, 0)) {
					
					// Report 21 is the fan level for area 0, which also drives the power view
					// through updateWindLevel.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	/**
	 * Bit 4 is window, 2 is body and 1 is foot; e.g. window and foot on gives 5.
	 */
	private int getMode() {
		int i = 0;
		i |= win ? 4 : 0;
		i |= body ? 2 : 0;
		i |= foot ? 1 : 0;
		return i;
	}

	/**
	 * Last reported airflow flags; they start false and change only through onSetSingleFanMode.
	 */
	boolean win;
	boolean body;
	boolean foot;
	
	public void onSetSingleFanMode(int area, boolean on) {
		
		// Area numbers equal the bit values used in getMode. Any other area changes no flag but
		// still redraws the icon.
		switch(area){
		case 1:
			foot = on;
			break;
		case 2:
			body = on;
			break;
		case 4:
			
			win = on;
			break;
		}
		updateModeBlow(0, getMode());
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,R.id.air_fan_mode);
		// Maps the bitmask to a drawable level. E.g. body and foot (3) gives level 4 and all three
		// (7) give 9, while 0 or anything above 7 gives 0.
		int level = 0;
		switch (mode) {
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
		
		if (v != null) {
			v.setImageLevel(level);
		}
		
	}

	/**
	 * Every branch returns the input unchanged, so -1, -2, -3 and ordinary values all pass
	 * straight through.
	 */
	public int getTempValues(int params) {
		int val=params;
		if(params==-2) {
			val=-2;
		} else if(params==-3) {
			val=-3;
		} else if(params==-1) {
			val=-1;
		}
		return val;
		
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 is the right zone; every other area writes to the left label.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr = "" ;
		// Special codes: -2 shows LOW, -3 shows HIGH and -1 shows NO.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			// Other values count half-degree steps; e.g. 45 shows 22.5℃, or 22.5℉ when format is
			// 1.
			float temp = ((float) arg) / 2.0f;
			tempStr = new StringBuilder(String.valueOf(temp)).append(
					format == 1 ? "℉" : "℃").toString();
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean on) {
	}
	
	@Override	//联动
	public void sync(boolean on) {

	}
	
	@Override	//自动
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	
	protected void sendCmd(int cmd) {
		// Does nothing when mTools is null, so presses made before it is set send nothing.
		if (mTools != null) {
			mTools.sendInt(7,2,cmd);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header layout must contain header_open, since the lookup result is used directly.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				openDashBoard();
			}
		});

		// Volume listeners are attached before super.setupAirHeaderView runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	@Override
	public void setAirContentView(View content) {
		// In the content view the same header_open control shows the close icon and closes the
		// dashboard instead of opening it.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		
		// Refreshes module 7 and the volume item (4, 2), the same pairs whose reports addAction
		// handles, so the new views can fill in.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	void setupVolBar(View...roots) {
		if (roots != null) {
			for (View view : roots) {
				// Each bar that is found sends its progress on (4, 0); roots without the bar are
				// skipped.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
		        if(mVolBar != null){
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

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}
}
