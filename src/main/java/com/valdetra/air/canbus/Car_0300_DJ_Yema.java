/*
 * Runs an air-conditioning console screen for one car model. Status frames that addAction
 * registers for module 0x07 update matching views in both the header and the content layout.
 * Button clicks become key codes that sendCmd sends as a press, then a release 200 ms later.
 * Frames on module 0x04 with codes 0x02 and 0x03 keep the volume seek bars and labels in step,
 * animating mute and unmute. With isLow set, the right temperature mirrors the left zone for both
 * display and commands. setAirContentView asks for a refresh of module 7 and of the volume state,
 * so the views fill without waiting for the car.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0300_DJ_Yema extends Air{
	/**
	 * Key codes that sendCmd places in the third int of every module 0x07 frame. The low codes run
	 * from 1 to 15 with 9 unused, and the mode, seat and heat-wire codes run from 0x21 to 0x28.
	 */
	int C_AUTO = 1;
	int C_DUAL = 2;
	int C_CYCLE = 3;
	int C_MAX = 4;
	int C_REAR_DEFOG = 5;
	int C_AIRVOL_UP = 6;
	int C_AIRVOL_DOWN = 7;
	int C_AC = 8;
	int C_AIR_POWER = 10;
	int C_MAX_AC = 11;
	int C_TEMP_LEFT_UP = 12;
	int C_TEMP_LEFT_DOWN = 13;
	int C_TEMP_RIGHT_UP = 14;
	int C_TEMP_RIGHT_DOWN = 15;
	int C_MODE_FRONT = 0x21;
	int C_MODE_HEAD = 0x22;
	int C_MODE_FOOT = 0x23;
	int C_SEAT_HEAT_LEFT = 0x24;
	int C_SEAT_HEAT_RIGHT = 0x25;
	int C_SEAT_COLD_LEFT = 0x26;
	int C_SEAT_COLD_RIGHT = 0x27;
	int C_HEAT_WIRE = 0x28;
	/**
	 * Never changed in this class. While true, right-zone temperature keys send the left-zone
	 * codes, and updateTemp copies every reading into the right label as well.
	 */
	boolean isLow = true;
	/**
	 * 0 formats temperatures in Celsius and 1 in Fahrenheit. Frame 0x25 sets it, and each
	 * temperature frame reads it when it arrives.
	 */
	int mTempUnit = 0;
	/**
	 * Second int of every frame sendCmd sends, for both press and release.
	 */
	int cmdtype=4;
	
	public Car_0300_DJ_Yema(Context context, Car car) {
		super(context, car);
		
	}

	@Override
	public void updatePower(boolean on) {
		// The power drawable and, when the view is a Button, its text both follow the flag.
		// updateWindLevel calls this, so the fan level decides what the power button shows.
		Utils.setViewBackground(mAirContentView, R.id.air_power,on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v!=null&&(v instanceof Button)){
			int i = on ?R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if(v!=null){
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v!=null){
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if(v!=null){
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}
	
	/**
	 * Fed by frame 0x0E. Any positive value selects the dual button, and zero or a negative value
	 * clears it.
	 */
	public void onDual(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if(v!=null){
			v.setSelected(param>0);
		}
	}

	@Override
	public void updateAc(int param) {
		// The same value selects air_ac and ac_status in both the content and header views, so the
		// two layouts never disagree.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v!=null){
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v!=null){
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v!=null){
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v!=null){
			v.setSelected(param>0);
		}
		
		
	}

	@Override
	public void updateCycle(int arg) {
		// Only value 0 selects the cycle button. For example, 1 or 2 leaves it unselected in both
		// layouts.
		boolean bOutOpen = false;
		switch(arg) {
	          case 0:
	        	  bOutOpen = true;
	        	  break;
	          default:
	        	  break;
	      }
		Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirContentView);      
		Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirHeaderView);	
	}
	
	private void singleBlowMode(int area, boolean on){
		// Area codes come from the blow-mode frames: 0x10 for head (frame 0x12), 0x02 for body
		// (0x13) and 0x01 for feet (0x14). Each view is toggled on its own, so several can be lit
		// at once.
		int viewid = -1;
		switch (area) {
		case 0x10:
			viewid = R.id.air_fan_mode_head;
			break;
		case 0x01:
			viewid = R.id.air_fan_mode_feet;
			break;
		case 0x02:
			viewid = R.id.air_fan_mode_body;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v!=null){
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Maps a blow-mode code to a drawable level. For example, mode 0x03 gives level 4 and mode
		// 0x07 gives level 9. Any unknown code falls to level 0.
		int level = 0;
		switch (mode) {
		case 0x00:
			level = 0;
			break;
		case 0x01:
			level = 3;
			break;
		case 0x02:
			level = 5;
			break;
		case 0x03:
			level = 4;
			break;
		case 0x04:
			level = 7;
			break;
		case 0x05:
			level = 8;
			break;
		case 0x06:
			level = 6;
			break;
		case 0x07:
			level = 9;
			break;
		default:
			break;
		}
		if(v!=null){
			v.getDrawable().setLevel(level);
		}
		
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn: the number text, the content volume bar and the header image level
		// all take the raw fan level.
		if(area == 0){
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(arg);
			}
			ImageView v  = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v!=null){
				v.setImageLevel(arg);
			}
			// Fan level 0 shows power off, and any other level shows power on.
			updatePower(arg!=0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat and every other area the left. The level goes straight to
		// the drawable, so the drawable's levels must cover the values the car sends.
		int viewid = R.id.air_left_sheating;
		if(3 == area){
			 viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,viewid);
		if(v != null){
			v.getDrawable().setLevel(level);
		}
		
	}
	public void updateSeatCold(int area, int level) {
		// Same area rule as updateSeatHeat, but for the seat-blow views fed by frames 0x1F and
		// 0x20.
		int viewid = R.id.air_leftseat_blow;
		if(3 == area){
			 viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,viewid);
		if(v != null){
			v.getDrawable().setLevel(level);
		}
		
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the heat wire, 4 to rear defog and 0 to max defog, and the same view id
		// is updated in both layouts.
		int viewid = -1;
		if(area == 1){
			viewid = R.id.air_heat_wire;
		}else if(area == 4){
			viewid = R.id.air_rear_defog;
		}else if(area == 0){
			viewid = R.id.air_max_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v!=null){
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh!=null){
			vh.setSelected(on);
		}
	}

	/********************************	Event Handling	********************************************/

	@OnClick(R.id.btn_home) @Override
	public void home(View v) {
		super.home(v);
	};

	@OnClick(R.id.btn_back) @Override
	public void back(View v) {
		super.back(v);
	};

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument and sends the toggle key, so the car decides the new
		// state and reports it back through its frames.
		power(mPowerOn);
	};

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The argument is ignored as well, because swithAc always sends C_AC as a toggle.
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

	@OnClick(R.id.btn_cycle)
	public void cycle(View v) {
		// setAirCycle ignores the value and sends the cycle toggle key.
		setAirCycle(1);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// The last argument is ignored by setSeatHeating. Only area 2 or 3 picks the key.
		setSeatHeating(false,2,AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false,3,AirFinal.AIR_NULL);
	}
	
	@OnClick(2131361897)
	public void volDown(View v){
		// Sends -2 on module 4, code 0, the same channel setupVolBar uses for absolute slider
		// progress. volUp below sends -1 there instead.
		if(mTools != null){
			mTools.sendInt(4, 0,-2);
		}	}
	
	@OnClick(2131361895)
	public void volUp(View v){
		if(mTools != null){
			mTools.sendInt(4, 0,-1);
		}
	}
	@OnClick(R.id.air_acmax)
	public void maxac(View v){
		acMax(false);
	}
	@OnClick(R.id.air_leftseat_blow)
	public void leftcoldseat(View v){
		sendCmd(C_SEAT_COLD_LEFT);
	}
	@OnClick(R.id.air_rightseat_blow)
	public void rightcoldseat(View v){
		sendCmd(C_SEAT_COLD_RIGHT);
	}
	@OnClick(R.id.air_fan_mode_head)
	public void mode_head(View v){
		sendCmd(C_MODE_FRONT);
	}
	@OnClick(R.id.air_fan_mode_body)
	public void mode_body(View v){
		sendCmd(C_MODE_HEAD);
	}
	
	@OnClick(R.id.air_fan_mode_feet)
	public void mode_foot(View v){
		sendCmd(C_MODE_FOOT);
	}
	
	@Override
	public void power(boolean on) {
		// Toggle key only: the on flag is not sent, and every press inverts the current state on
		// the car side.
		sendCmd(C_AIR_POWER);
		
	}
	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void swithAc(int param) {
		sendCmd(C_AC);
		
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.ad_mode_head)
	public void AirModeHead(View v) {
		setFanMode(0,4);
	}
	
	@OnClick(R.id.ad_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0,2);
	}
	@OnClick(R.id.ad_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0,1);
	}
	
	@OnClick(R.id.ad_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0,3);
	}
	
	@OnClick(R.id.ad_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0,17);
	}

	@Override
	public void setFanMode(int area, int mode) {
		// Mode 4 maps to C_MODE_FRONT, 2 to C_MODE_HEAD and 1 to C_MODE_FOOT. Modes 3 and 17, sent
		// by the body-foot and front-foot buttons, fall to default and send nothing.
		switch (mode) {
		case 2:
			sendCmd(C_MODE_HEAD);
			break;
		case 4:
			sendCmd(C_MODE_FRONT);
			break;
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		default:
			break;
		}
	}
	
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v){
		setAirVolume(false,0,1);
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v){
		setAirVolume(false,0,0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// arg 1 sends the up key and 0 the down key. Other values, or any area but 0, send
		// nothing.
		if(area == 0){
			if(arg == 1){
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0){
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}
	
	
	
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v){
		setAreaTemperature(false,2,1);
	}
	
	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v){
		setAreaTemperature(false,2,0);
	}
	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v){
		setAreaTemperature(false,3,1);
	}
	
	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v){
		setAreaTemperature(false,3,0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right. For example, rightTempUp with isLow true re-enters with
		// area 2 and sends C_TEMP_LEFT_UP.
		if (2 == area) {
			if(arg == 1){
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if(3 == area){
			// Single-zone models route right-side changes to the left zone
			if (isLow) {
				setAreaTemperature(auto, 2, arg);
			} else {
				if(arg == 1){
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0){
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}
	
	@OnClick(R.id.air_max_defog)
	public void maxDefog(View v){
		setDefogging(false,0,true);
	}

	@OnClick(R.id.air_heat_wire)
	public void heatWire(View v){
		setDefogging(false,1,true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		setDefogging(false,4,true);
	}
	
	@OnClick(R.id.air_dual)
	public void setDual(View v){
		sync(true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is ignored, and each click sends a toggle key chosen by area.
		if(area == 1){
			sendCmd(C_HEAT_WIRE);
		}else if(area == 4){
			sendCmd(C_REAR_DEFOG);
		}else if(area == 0){
			sendCmd(C_MAX);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when unset. A new platform uses the lz_gm_screen header when the
		// UI id is 0xE9 and the 7870 header otherwise. An older platform picks ksd for
		// manufacturer 0x56, kjd for UI id 0xC6, and the plain dj_ats header in all other cases.
		int CustomerId=SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId=SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() 
				? (UIId == 0X00E9 ? R.layout.car_air_header_lz_gm_screen :R.layout.car_air_header_dj_ats_7870)
				:(CustomerId==0x56?R.layout.car_air_header_dj_ats_ksd:
					(UIId==0xC6?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return  R.layout.car_0300_air_content_dj_yema_low;
	}

	@Override
	public void addAction() {
		// All handlers below except the last two listen on module 0x07, one frame code per status.
		// Each reads only v[0].
		int module = 0x07;
		mCar.addAction(module, 0x0A, air_power);
		mCar.addAction(module, 0x0D, auto_power);
		mCar.addAction(module, 0x0E, new Car.Action() {

			@Override
			public void action(int... v) {
				super.action(v);
				onDual(v[0]);
			}
		});
		mCar.addAction(module, 0x0B, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateAc(v[0]);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x35, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateAcMax(v[0] != 0 ? true : false);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x0C, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateCycle(v[0]);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x25, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					// A nonzero value selects Fahrenheit. Labels already drawn keep their old unit
					// until the next temperature frame redraws them.
					updateTempUNIT(v[0] != 0 ? true : false);
				}
				super.action(v);
			}
		});
		
		mCar.addAction(module, 0x1B, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					// The raw byte passes through getTempValues first, and mTempUnit is read at
					// this moment, so the unit frame must come before the temperature frame to
					// format it right.
					updateTemp(false, 2, getTempValues(v[0]), mTempUnit);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x1C, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateTemp(false, 3, getTempValues(v[0]), mTempUnit);
				}
				super.action(v);
			}
		});
		
		mCar.addAction(module, 0x1D, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateSeatHeat(false, 2, v[0]);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x1E, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateSeatHeat(false, 3, v[0]);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x1F, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateSeatCold(2, v[0]);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x20, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateSeatCold(3, v[0]);
				}
				super.action(v);
			}
		});
		
		mCar.addAction(module, 0x12, new Car.Action() {

			@Override
			public void action(int... v) {
				// Logs the raw value before the guarded update, so the debug output shows every
				// frame, including ones that do nothing.
				DebugInfoShow.Log("up: "+ v[0]);
				if(JTools.check(v, 0)){
					singleBlowMode(0x10, v[0] != 0 ? true : false);
				}
				super.action(v);
			}
		});
		mCar.addAction(module, 0x13, new Car.Action() {

			@Override
			public void action(int... v) {
				DebugInfoShow.Log("body: "+ v[0]);
				if(JTools.check(v, 0)){
					singleBlowMode(0x02, v[0] != 0 ? true : false);
				}
				super.action(v);
			}
		});
		
		mCar.addAction(module, 0x14, new Car.Action() {

			@Override
			public void action(int... v) {
				DebugInfoShow.Log("foot: "+ v[0]);
				if(JTools.check(v, 0)){
					singleBlowMode(0x01, v[0] != 0 ? true : false);
				}
				super.action(v);
			}
		});
		
		mCar.addAction(module, 0x41, new Car.Action() {

			@Override
			public void action(int... v) {
				super.action(v);
				// Only the exact value 1 counts as on here, unlike the != 0 test used by other
				// handlers. For example, 2 shows the heat wire off.
				updateDefrost(false,1,v[0] == 1 ? true : false);
			}
		});
		
		mCar.addAction(module, 0x10, new Car.Action() {

			@Override
			public void action(int... v) {
				super.action(v);
				updateDefrost(false,4,v[0] == 1 ? true : false);
			}
		});
		
		mCar.addAction(module, 0x0F, new Car.Action() {

			@Override
			public void action(int... v) {
				super.action(v);
				updateDefrost(false,0,v[0] == 1 ? true : false);
			}
		});
		
		mCar.addAction(module, 0x15, new Car.Action() {

			@Override
			public void action(int... v) {
				if(JTools.check(v, 0)){
					updateWindLevel(false,0,v[0]);
				}
				super.action(v);
			}
		});
		
		// Volume report: both seek bars and both labels take v[0]. A bar is only moved when its
		// progress differs, which avoids redundant updates.
		mCar.addAction(0x4, 0x2, new Car.Action() {
			public void action(int... v) {
				super.action(v);
				SeekBar mVolBar = null;
				
					mVolBar = ((SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar));
					if (mVolBar!=null)
					{
						if (v[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(v[0]);
						}
					}
					mVolBar = ((SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar));
					if (mVolBar!=null)
					{
						if (v[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(v[0]);
						}
					}
					
					TextView mVol = ((TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol));
					if (mVol!=null)
						mVol.setText(""+v[0]);
					TextView mVol2 = ((TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol));
					if (mVol2!=null)
						mVol2.setText(""+v[0]);
				
				
			};
		});
		// Mute report: v[0] equal to 1 means muted. The views are looked up before the flag is set
		// so the animator can capture them.
		mCar.addAction(0x4, 0x3, new Car.Action() {
			public void action(int... v) {
				super.action(v);
				SeekBar mVolBar1 = null;
				SeekBar mVolBar2 = null;
				
					mVolBar1 = ((SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar));
					mVolBar2 = ((SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar));
					TextView mVol1 = ((TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol));
					TextView mVol2 = ((TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol));
				
				// The mute flag is stored before any view check, so CarPx3 sees it for 0x4/0x2
				// volume reports even when no seek bar is present.
				Utils.bMute = (v[0] == 0x01 ? true : false);
				
				// The animation runs only when at least one seek bar exists. The text labels move
				// only as part of it.
				if (mVolBar1!=null || mVolBar2!=null) {
					if (JTools.check(v, 0)) {
						final SeekBar mBar1 = mVolBar1;
						final SeekBar mBar2 = mVolBar2;
						
						// Animate between the current volume and zero on mute/unmute
						int startV = Utils.bMute ? mCar.mCurrVol : 0;
						// For example, muting with mCurrVol 10 animates from 10 to 0, and unmuting
						// animates from 0 to 10.
						int endV = Utils.bMute ? 0 : mCar.mCurrVol;
						
						// If mCurrVol is 0, start and end are equal and nothing animates.
						if (startV != endV) {
							int duration = 250;
							// A change of 1 or 2 steps takes 250 ms, and anything larger takes 500
							// ms. For example, 10 to 0 runs for 500 ms.
							if (Math.abs(startV - endV) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(startV, endV);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mBar1!=null) {
										mBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mBar2!=null) {
										mBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol1!=null) {
										mVol1.setText(""+(Integer) animation.getAnimatedValue());
									}
									if (mVol2!=null) {
										mVol2.setText(""+(Integer) animation.getAnimatedValue());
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


	public int getTempValues(int params) {
		// 0 becomes -2 and 127 becomes -3, the two sentinels updateTemp shows as LOW and HIGH.
		// Every other value passes through in half-degree units.
		int val = params;
		if(params == 0){
			val = -2;
		}else if(params == 127){
			val = -3;
		}
		return val;
	}

	private void updateTempUNIT(boolean on){
		mTempUnit = on ? 1 : 0;
	}
	
	@Override
	public void updateTemp(boolean auto, int area,int arg, int format) {
		int viewid = R.id.left_temp;
		if(3 == area ) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		// Normal values are halved. For example, raw 44 becomes 22.0℃, or goes through
		// convertDegree2Fahr when the format is 1.
		if (arg == -2) {
			tempStr = "LOW";
		}else if(arg == -3){
			tempStr = "HIGH";
		}else {
			if(format == 1){
				tempStr = String.valueOf(Utils.convertDegree2Fahr(arg/2.0f)) + "℉";
			}else{
				tempStr = Float.valueOf(arg/2.0f) + "℃";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,mAirContentView});
		
		// With isLow, the right label is overwritten by whichever zone reported last, so a left
		// frame after a right frame leaves both labels showing the left value.
		if(isLow){
			Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[]{mAirHeaderView,mAirContentView});
		}
	
	
	}
	@Override
	public void acMax(boolean on) {
		sendCmd(C_MAX_AC);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}
	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	
	/**
	 * Every command button ends here. The release is posted on mHandler, and each call schedules
	 * its own release, so quick repeated clicks produce interleaved press and release pairs.
	 */
	protected void sendCmd(int cmd){
		DebugInfoShow.Log("sendCmd: "+cmd);
		// Press, then release the key 200 ms later
		if(mTools != null){
			mTools.sendInt(0x07, cmdtype, cmd,1);
			// The fourth int is 1 on press and 0 on release, and both frames carry the same key
			// code.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(0x07, cmdtype, cmd,0);
				}
			}, 200);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button shows the dashboard, while the content layout's matching button
		// closes it, as set up in setAirContentView.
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
	public void setAirContentView(View contentView) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);

		// Asks for fresh module 7 status and a 0x04/0x02 volume report, so the handlers in
		// addAction fill the new views.
		mCar.refreshConsole(7);
		mCar.refresh(0x04, 0x02);
		super.setAirContentView(contentView);
	}
	
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				// Roots without a car_vol_seekbar are skipped, so one call can cover both header
				// and content.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar!=null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the absolute slider position on module 4, code 0.
							mTools.sendInt(0x04, 0x00, progress);
						}
					});
				}
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// The param is ignored. Area 2 sends the left seat key, area 3 the right, and any other
		// area sends nothing.
		if(2 == area){
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area){
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}
}
