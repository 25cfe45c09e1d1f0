/*
 * Keeps a climate-control screen in step with module 7 of mCar and a volume control with module 4,
 * and sends user clicks back as commands through mTools. addAction registers handlers that pass
 * each incoming code's first value to an update method. The update methods set selection, drawable
 * levels and text in the header and content views, and cache state in the s* fields. Click
 * handlers, bound through OnClick annotations, call setters that send a command code and value
 * through sendCmd. Most toggles send the opposite of the cached state, so they depend on the
 * update callbacks having stored the latest reported value. setAirContentView asks the car for a
 * refresh so the views fill in after they are set up.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0214_OUDI_06Prado extends Air { 
	
	public Car_0214_OUDI_06Prado(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean on) {
		// Background and label both follow the flag; the label is only changed when the view found
		// is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, (on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off));
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		} 
	}
	
	@Override
	public void updateSync(boolean on) {
		// Cached so that sync() can send the opposite value on the next click.
		sSync = on ? 1 : 0;
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);  
		if(v != null)  
			v.setSelected(on);
	}
	
	@Override
	public void remoteStartAir(boolean on) {
	}
	

	@Override
	public void updateAuto(boolean on) {
		// Cached for auto(), which sends the opposite of this value.
		sAuto = on ? 1 : 0;
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v != null)   
			v.setSelected(on);
	}
	
	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if(v != null)
			v.setSelected(on);
	}
	
	@Override
	public void updateRemoteState(boolean on) {
	}
	
	@Override
	public void updateAc(int param) { 
		// Any positive value counts as on, so 1 and 2 both select the views; the raw value is kept
		// because swithAc only tests it against zero.
		sAc = param;
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v != null)  
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null)   
			v.setSelected(param > 0);
		Utils.setViewSelected(R.id.ac_status, param > 0, mAirContentView, mAirHeaderView);
	}
	
	@Override
	public void updateCycle(int cycle) {
		// Stored so setAirCycle steps on from the reported value; 1 selects air_cycle in both
		// views, 2 selects air_cycle_auto in the content view, and 0, 3 or any other value clears
		// both.
		sCycle = cycle; 
		
		boolean bOpen = false;
		boolean bAutoOpen = false;
		
		switch (cycle) {
		case 0:
			break;
		case 1:
			bOpen = true;
			break;
		case 2:
			bAutoOpen = true;
			break;
		case 3:   
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
		Utils.setViewSelected(R.id.air_cycle_auto, bAutoOpen, mAirContentView);
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		// Reported mode codes become drawable levels, e.g. mode 4 gives level 8 and mode 7 gives
		// level 9; 0 or any unlisted code leaves level 0.
		int level = 0;
		switch (mode) {
		case 0:
			break;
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
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if(v != null)
			v.getDrawable().setLevel(level);
	}
	
	
	@Override 
	public void updateWindLevel(boolean auto, int area, int arg) { 
		// Only area 0 is handled; the fan step is shown as text, on the volume bar and as the
		// header image level, and the power display follows it, so 0 shows power off and e.g. 3
		// shows it on.
		if(area == 0){
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null)
				v.setImageLevel(arg);
			boolean open = arg != 0;
			updatePower(open);
		}
	}
	
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}
	
	@OnClick(R.id.back)
	@Override 
	public void home(View v) {
		super.home(v);
	}

	@OnClick(2131361887)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v){
		// power(boolean) sends C_AIR_POWER with value 1 whatever mPowerOn holds.
		power(mPowerOn); 
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The argument is not used by swithAc; the value sent is the opposite of the cached sAc.
		swithAc(C_AC);   
	}
	
	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}
	
	@OnClick(R.id.air_auto)
	public void auto(View v) { 
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// setAirCycle ignores its argument and advances from sCycle.
		setAirCycle(0);
	}
	
	@OnClick(R.id.header_down)
	public void volDown(View v){
		if(mTools != null){
			// Down and up send -2 and -1 on module 4 channel 0, the same channel on which
			// setupVolBar sends absolute seek bar progress.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.header_up)
	public void volUp(View v){
		if(mTools != null){
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@OnClick(R.id.air_acmax)
	public void maxac(View v) { 
		acMax(false);
	} 

	/**
	 * Command codes, sent by sendCmd as the first int of the pair.
	 */
	private int C_AIRWIND = 0xa0;
	private int C_TEMP_LEFT = 0xa1;
	private int C_TEMP_RIGHT = 0xa2; 
	private int C_MODE = 0xa3;
	private int C_AC = 0xa4;
	private int C_CYCLE = 0xa5;
	private int C_FRONT_DEFOG = 0xa6;
	private int C_REAR_DEFOG = 0xa7;
	private int C_AIR_POWER = 0xa8;
	private int C_SYNC = 0xa9;
	private int C_BLOW_FACE = 0xaa;
	private int C_AUTO = 0xab;
	
	/**
	 * Step directions used by setAirVolume and setAreaTemperature.
	 */
	int _UP = 1;
	int _DOWN = 0;
	
	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER, 1);
	}

	@Override
	public void swithAc(int param) {
		sendCmd(C_AC, sAc == 0 ? 1 : 0);
	}

	@Override
	public void setAirCycle(int cycle) {
		// Cycles through 0, 1 and 2 before any feedback arrives, e.g. 2 becomes 3 and then 0, so 0
		// is sent; if updateCycle last stored 3, the next click sends 1, because 4 % 3 is 1.
		sCycle++;
		sCycle %= 3;
		sendCmd(C_CYCLE, sCycle);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_mode_front)
	public void AirModeHead(View v) {
		setMode(4);
	}
	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setMode(2);
	}
	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setMode(1); 
	}  
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		// Sends C_MODE with value 1 for every press of the air_mode button.
		sendCmd(C_MODE, 1);
	}
	@OnClick(R.id.air_fan_mode)
	public void BlowFace(View v) {
		// Toggled locally before sending; nothing else in this class writes sBlowFace, so it
		// follows the clicks and not the reported state.
		sBlowFace = sBlowFace == 0 ? 1 : 0;
		sendCmd(C_BLOW_FACE, sBlowFace);
	}
	
	void setMode(int mode) {
	}
	
	@Override
	public void setFanMode(int area, int mode) {
		// Each mode code selects a set of the three airflow buttons, e.g. 4 selects front and foot
		// and 7 selects all three; any other code, 0 included, clears them all.
		boolean front = false;
		boolean body = false;
		boolean foot = false;
		switch (mode) {
		case 1:
			body = true;
			break;
		case 2:
			body = true;
			foot = true;
			break;
		case 3:
			foot = true;
			break;
		case 4:
			front = true;
			foot = true;
			break;
		case 5:
			front = true;
			body = true;
			break;
		case 6:
			front = true;
			break;
		case 7: 
			front = true;
			body = true;
			foot = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_mode_front);
		if(v != null)
			v.setSelected(front);
		v = Utils.findViewById(mAirContentView, R.id.air_mode_body);
		if(v != null)
			v.setSelected(body);
		v = Utils.findViewById(mAirContentView, R.id.air_mode_foot);
		if(v != null)
			v.setSelected(foot);
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled; arg 1 steps up, arg 0 steps down, and any other arg sends
		// nothing.
		if(area == 0) {
			if(arg == 1) {
				sendCmd(C_AIRWIND, _UP);
			} else if (arg == 0) {
				sendCmd(C_AIRWIND, _DOWN);
			}
		}
	}
	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}
	
	
	@OnClick(R.id.air_temp_left_up)
	public void leftTempUp(View v) {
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 drives the left temperature command and area 3 the right, e.g. rightTempDown
		// passes area 3 and arg 0 and sends C_TEMP_RIGHT with _DOWN; other areas or args send
		// nothing.
		if(2 == area) {
			if(arg == 1) {
				sendCmd(C_TEMP_LEFT, _UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT, _DOWN);
			}
		} else if (3 == area) {
			if(arg == 1) {
				sendCmd(C_TEMP_RIGHT, _UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_RIGHT, _DOWN);
			}
		}
	} 
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}
	
	@Override 
	public void updateSeatHeat(boolean auto, int area, int level) { 
		// Area 3 uses the right seat view and any other area the left; the level is applied to the
		// image's drawable.
		int viewid = R.id.air_left_sheating; 
		if(3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid); 
		if(v != null)     
			v.getDrawable().setLevel(level);
	}
	
	@Override
	public void setSeatHeating(boolean auto, int area, int param) { 
	}
	

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// The on flag is not used by setDefogging; the value sent comes from the cached defrost
		// state.
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) { 
		// Sends the opposite of the cached state: 0 when it is currently nonzero, otherwise 1.
		if(area == 1) { 
			sendCmd(C_FRONT_DEFOG, sFrontDefrog != 0 ? 0 : 1);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG, sRearDefrog != 0 ? 0 : 1);
		} 
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is the front and area 4 the rear; the state is cached for setDefogging, and the
		// matching view is selected in both the content and the header view.
		int viewid = -1;
		if(area == 1) {
			sFrontDefrog = on ? 1: 0;
			viewid = R.id.air_front_defog;
		} else if(area == 4) {   
			sRearDefrog = on ? 1 : 0;
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);  
		if(v != null)  
			v.setSelected(on);   
		View vh = Utils.findViewById(mAirHeaderView, viewid);  
		if(vh != null)    
			vh.setSelected(on); 
	}   
	
	@Override 
	public void updateMaxFront(boolean on) {
	}
	
	@Override
	public void acMax(boolean on) {
	}
	@Override
	public void sync(boolean on) {
		// Toggles against the last reported sync state, not the argument.
		sendCmd(C_SYNC, sSync == 0 ? 1 : 0); 
	}
	 
	@Override 
	public void auto(boolean on) { 
		sendCmd(C_AUTO, sAuto == 0 ? 1 : 0);
	}    

	private int sAc;
	private int sCycle;
	private int sFrontDefrog;
	private int sRearDefrog; 
	private int sSync;
	private int sAuto;
	private int sBlowFace; 
	private int tempUnit;

	/**
	 * Packs the command and value into one int array on module 7, channel C_AIR_CMD; when mTools
	 * is null the command is dropped.
	 */
	protected void sendCmd(int cmd, int val) {
		if (mTools != null) {
			mTools.sendInt(7, C_AIR_CMD, new int[] { cmd, val });
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when unset, which leads to the default layouts; on the new
		// platform only the UI id is checked, and otherwise the manufacturer id takes precedence
		// over the UI id.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()) {
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			} else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		} else {
			if (CustomerId == 0x56) {
				return R.layout.car_air_header_dj_ats_ksd;
			} else if (UIId == 198) {
				return R.layout.car_air_header_dj_ats_kjd;
			} else {
				return R.layout.car_air_header_dj_ats;
			}
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0214_air_content_oudi_06prado;
	}


	/**
	 * Channel that sendCmd passes to mTools for every climate command.
	 */
	public static final int C_AIR_CMD = 30;
	
	@Override
	public void addAction() { 
		// Each module 7 code is routed to its update method; each handler below checks that the
		// first parameter exists before reading it and then calls super.action with the same
		// parameters.
		int modulePM = 7;
		mCar.addAction(modulePM, 10, air_power);
		mCar.addAction(modulePM, 13, auto_power);
		mCar.addAction(modulePM, 14, sync_power);
		mCar.addAction(modulePM, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateAc(params[0]);
				}
				super.action(params);
			} 
		});
		mCar.addAction(modulePM, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateCycle(params[0]);
				}
				super.action(params);
			}  
		});
		mCar.addAction(modulePM, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateTempUnit(params[0]);        
				}
				super.action(params); 
			}
		});  
		mCar.addAction(modulePM, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Uses the tempUnit stored by code 37; if the unit arrives after a
					// temperature, the text keeps the old unit until the next temperature update.
					updateTemp(false, 2, params[0], tempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(modulePM, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateTemp(false, 3, params[0], tempUnit);
				}
				super.action(params);
			}
		}); 
		mCar.addAction(modulePM, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			} 
		});
		mCar.addAction(modulePM, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}  
		});
		
		// Code 2 of module 4 carries the volume; seek bars are only set when their progress
		// differs, and both labels show the value.
		mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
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
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null){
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
					// The mute flag is set from the first parameter; muting animates from
					// mCar.mCurrVol down to 0, and unmuting animates back up.
					Utils.bMute = params[0] == 1 ? true : false;
					if(mVolBar1 != null || mVolBar2 != null){ 
						if(JTools.check(params, 0)){
							final int start = Utils.bMute ? mCar.mCurrVol : 0;
							final int end = Utils.bMute ? 0 : mCar.mCurrVol ;
							if(start != end){
								// 250 ms for small changes, 500 ms when the gap is over 2, e.g.
								// muting from volume 10 takes 500 ms and from 2 takes 250 ms; when
								// the volume is 0, start equals end and nothing runs.
								int duration = 250;
								if(Math.abs(start - end) > 2){
									duration = 500;
								}
								ValueAnimator animator = ValueAnimator.ofInt(start,end);
								animator.setDuration(duration);
								// Each animation frame writes the same value to whichever of the
								// four views were found.
								animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
									
									@Override
									public void onAnimationUpdate(ValueAnimator animation) {
										if (mVolBar1 != null)  {
											mVolBar1.setProgress((Integer) animation.getAnimatedValue());
										}
										
										if (mVolBar2 != null)  {
											mVolBar2.setProgress((Integer) animation.getAnimatedValue());
										}
										
										if(mVol1 != null){
											mVol1.setText("" + (Integer) animation.getAnimatedValue());
										}
										
										if(mVol2 != null){
											mVol2.setText("" + (Integer) animation.getAnimatedValue());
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
	
	
	public void updateTempUnit(int i){
		// Value 1 selects Fahrenheit; any other value selects Celsius.
		tempUnit = 0;  
		if (i == 1) { // F
			tempUnit = 1;
		}
	}
	
	public int getTempValues(int params){
		int val = params;
		if(params == -2){
			val = -2;
		} else if(params == -3){
			val = -3;
		}
		return val;
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if(3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		// Values -2, -3 and -1 are special cases; in Celsius, 1 to 28 map to 16 + arg/2 (9 gives
		// "20.5℃") and 32 to 36 map to 30 + (arg-32)/2 (34 gives "31.0℃"); in Fahrenheit, 1 to 28
		// map to 60 + arg/2 (10 gives "65.0℉"); other values show "----".
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (format == 0) { // C
			if (arg >= 1 && arg <= 28) {
					tempStr = (16f + arg / 2f ) + "℃";
			} else if (arg >= 32 && arg <= 36) {
					tempStr = (30f + (arg - 32) / 2f) + "℃";
			} else {
				tempStr = "----";
			}
		} else if (format == 1) { // F   
			if (arg >= 1 && arg <= 28) {
					tempStr = (60f + arg / 2f) + "℉";
			} else { 
					tempStr = "----";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);  
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; the volume bar is wired before the base
		// setup runs.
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
		// In the content view the same id gets the close image and closes the dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
	
		// Asks for a fresh console state and the current volume so the handlers in addAction can
		// fill the views just wired.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	void setupVolBar(View ...roots) {
		if(roots != null) {
			for (View view : roots) {
				// Each root that holds a car_vol_seekbar gets a listener that sends the absolute
				// progress on module 4 channel 0.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar != null) {
					VelocitySeekBar.OnVelocitySeekBarChangeListener listener = new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					};
					mVolBar.setOnVelocitySeekBarChangeListener(listener);
				}
			}
		}
	} 

	@Override
	public void updateRearLock(boolean on) {
	}

	public void onRearLock(boolean on) {
		// Shows the lock state on air_real_lock in the content view only.
		View v = Utils.findViewById(mAirContentView, R.id.air_real_lock);
		if(v != null) 
			v.setSelected(on);
	}

}
