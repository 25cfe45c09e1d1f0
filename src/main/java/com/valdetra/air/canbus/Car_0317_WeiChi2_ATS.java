/*
 * Runs the air-conditioning console for one car. It turns channel-7 canbus reports into view
 * updates, and turns taps on the screen into press-and-release commands. addAction registers
 * Car.Action callbacks that clean up the raw parameters and then call the update methods. Those
 * methods set selection, drawable levels or text on mAirHeaderView and mAirContentView. Click
 * handlers go through the control methods to sendCmd, which sends a value of 1 and then 0 after
 * 200 ms using mTools and mHandler. The layout choice depends on system properties and on
 * mCar.mCurrCanbus.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.os.Handler;
import android.os.SystemProperties;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.utils.JTools;

import java.util.HashMap;

/**
 * Command ids passed to sendCmd are small integers counted up from U_AIR_BEGIN. Values 21 and 22
 * are skipped between the seat-heat ids and the seat-blow ids.
 */
public class Car_0317_WeiChi2_ATS extends Air {
	/**  CMD BEGIN */
	private static final int U_AIR_BEGIN = 0;
	/** POWER */
	public final int CMD_AIR_POEWR = U_AIR_BEGIN+1;
	/** AC */
	public final int CMD_AIR_AC = U_AIR_BEGIN+2;
	/** SYNC */
	public final int CMD_AIR_SYNC = U_AIR_BEGIN+3;
	/** AUTO */
	public final int CMD_AIR_AUTO = U_AIR_BEGIN+4;
	/** FRONTDEFROST */
	public final int CMD_AIR_FRONTDEFROST = U_AIR_BEGIN+5;
	/** REARDEFROST */
	public final int CMD_AIR_REARDEFROST = U_AIR_BEGIN+6;
	/** CYCLE */
	public final int CMD_AIR_CYCLE = U_AIR_BEGIN+7;
	/** BLOWUP */
	public final int CMD_AIR_BLOWUP = U_AIR_BEGIN+8;
	/** BODY */
	public final int CMD_AIR_BODY = U_AIR_BEGIN+9;
	/** FOOT */
	public final int CMD_AIR_FOOT = U_AIR_BEGIN+10;
	/** WHEEL_UP */
	public final int CMD_AIR_WHEEL_UP = U_AIR_BEGIN+11;
	/** WHEEL_DOWN */
	public final int CMD_AIR_WHEEL_DOWN = U_AIR_BEGIN+12;
	/** TEMP_LEFT_UP */
	public final int CMD_AIR_TEMP_LEFT_UP = U_AIR_BEGIN+13;
	/** TEMP_LEFT_DOWN */
	public final int CMD_AIR_TEMP_LEFT_DOWN = U_AIR_BEGIN+14;
	/** TEMP_RIGHT_UP */
	public final int CMD_AIR_TEMP_RIGHT_UP = U_AIR_BEGIN+15;
	/** TEMP_RIGHT_DOWN */
	public final int CMD_AIR_TEMP_RIGHT_DOWN = U_AIR_BEGIN+16;
	/** MODE_UP */
	public final int CMD_AIR_MODE_UP = U_AIR_BEGIN+17;
	/** MODE_DOWN */
	public final int CMD_AIR_MODE_DOWN = U_AIR_BEGIN+18;
	/** LEFT_HEAT */
	int C_SEAT_HEAT_LEFT = U_AIR_BEGIN+19;
	/** RIGHT_HEAT */
	int C_SEAT_HEAT_RIGHT = U_AIR_BEGIN+20;
	/** LEFT_BLOW */
	int C_SEAT_BLOW_LEFT = U_AIR_BEGIN+23;
	/** RIGHT_BLOW */
	int C_SEAT_BLOW_RIGHT = U_AIR_BEGIN+24;
	/** mode resid */
	private static HashMap<Integer, Integer> resId = new HashMap<Integer, Integer>();

	static {
		// Keys are blow-mode codes as reported on id 77. Codes 4 and 7 to 10 have no entry.
		resId.put(0, R.drawable.ic_mode_win_head_foot_92);
		resId.put(1, R.drawable.ic_mode_win_head_foot_92);
		resId.put(2, R.drawable.ic_front_defrost_92_p);
		resId.put(3, R.drawable.ic_mode_foot_92_p);
		resId.put(5, R.drawable.ic_mode_foot_body_92_p);
		resId.put(6, R.drawable.ic_mode_body_92_p);
		resId.put(11, R.drawable.ic_mode_head_92_p);
		resId.put(12, R.drawable.ic_mode_foot_head_92_p);
		resId.put(13, R.drawable.ic_mode_body_head_92_p);
		resId.put(14, R.drawable.ic_mode_win_head_foot_92_p);
	}

	/** cmd vol up/down */
	public final int KEY_VOLUP = 53;
	public final int KEY_VOLDOWN = 54;
	/**
	 * Refreshed from a system property on every updateTemp call. 0 selects the half-degree
	 * display, and any positive value converts to Fahrenheit.
	 */
	int TempUnit =0;

	public Car_0317_WeiChi2_ATS(Context context, Car con) {
		super(context, con);
	}

	@Override
	public void updatePower(boolean on) {
		// mPowerOn is what the power click handler passes back into power(boolean). The button's
		// text changes only when the view is a Button.
		mPowerOn = on;
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null)
			if (v instanceof Button) {
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	public	void onAc(int value) {
		// Any nonzero value counts as on. ac_status is set in both views by one varargs call.
		Utils.setViewSelected(R.id.air_ac, value!=0, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, value!=0, mAirHeaderView);
		Utils.setViewSelected(R.id.ac_status, value!=0, mAirContentView,mAirHeaderView);
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
	}

	@Override
	public void updateCycle(int cycle) {
		// Only a cycle value of 1 selects the button. Every other value clears it.
		boolean bCycle=false;
		if(cycle ==1){
			bCycle=true;//循环
		}
		Utils.setViewSelected(R.id.air_cycle, bCycle, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bCycle, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// Mode 1 lights auto and mode 2 lights front defog, on the content view only. The switch
		// gives codes 3 to 14 drawable levels 3 to 9. For example, mode 13 gives level 6. Codes 0,
		// 1, 2 and unlisted codes leave level 0. The area argument is not read.
		Utils.setViewSelected(R.id.air_auto, mode == 1, mAirContentView);
		Utils.setViewSelected(R.id.air_front_defog, mode == 2, mAirContentView);
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		int level = 0;
		switch (mode) {
		case 3: level = 3;	break;	//foot
		case 5: level = 4;	break;	//foot body
		case 6: level = 5;	break;	//body
		case 13:level = 6;	break;	//body head
		case 11:level = 7;	break;	//head
		case 12:level = 8;	break;	//head foot
		case 14:level = 9;	break;	//window head foot
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. The same arg is used as the text, the bar volume and the header
		// image level, so 4 gives "4", volume 4 and level 4.
		if(area == 0){
			Utils.setTextViewSrc(R.id.wind_vol,arg+"",new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,R.id.air_vol);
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

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 selects the right text, and any other area selects the left.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// Because the property is read on each report, a unit change shows on the next temperature
		// update.
		TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr = "";
		if (TempUnit == 0) {
			// arg counts half degrees, so 45 gives "22.5". The ℉ suffix is used only when format
			// is 1. Callers in addAction pass -1, so they get ℃.
			String s = String.valueOf(arg / 2.0f);
			tempStr = new StringBuilder(s).append(
					(format == 1) ? "℉" : "℃").toString();
		}else if (TempUnit > 0) {
			// This is arg/2 × 9/5 + 32, done in tenths. For example, 45 gives 405 + 320 = 725,
			// which shows as "72.5℉".
			int value = arg * 9 + 320;
			String s = String.valueOf(value / 10.0f);
			tempStr = new StringBuilder(s).append("℉").toString();
		}
		// The special values override the formatted text: -2 shows LOW, -3 shows HIGH and 0 shows
		// dashes. When TempUnit is negative, tempStr stays empty unless one of these applies.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == 0) {
			tempStr = " -- -- --";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,mAirContentView});
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat and any other area the left. level is used directly as the
		// drawable level.
		int viewid = R.id.air_left_sheating;//left
		if (3 == area) {
			viewid = R.id.air_right_sheating;//right
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	public void onSeatBlow(boolean auto, int area, int level) {
		// Same area rule as updateSeatHeat, but for the seat-blow icons.
		int viewid = R.id.air_leftseat_blow;//left
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;//right
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		DebugInfoShow.Log("are:" + area + ", " + on);
		// Area 1 is front and 4 is rear. Any other area leaves viewid at -1 when it is passed to
		// setViewSelected.
		int viewid = -1;
		if (area == 1) {			//front
			viewid = R.id.air_front_defog;
		} else if (area == 4) {		//rear
			viewid = R.id.air_rear_defog;
		}
		Utils.setViewSelected(viewid, on, mAirContentView);
		Utils.setViewSelected(viewid, on, mAirHeaderView);
	}
	@Override
	public void updateMaxFront(boolean on) {
	}
	@Override
	public void updateRearLock(boolean on) {
	}
	/** Control BEGIN */
	@Override
	public void power(boolean on) {
		// The on argument is ignored. power, sync, auto, swithAc and setAirCycle each send one
		// fixed command, whatever the argument.
		sendCmd(CMD_AIR_POEWR);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		sendCmd(CMD_AIR_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(CMD_AIR_AUTO);
	}

	@Override
	public void swithAc(int param) {
		sendCmd(CMD_AIR_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(CMD_AIR_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
		//0 steps the blow mode down, 1 steps it up
		if ((mode & 0xFF) == 0) {
			sendCmd(CMD_AIR_MODE_DOWN);
		} else if ((mode & 0xFF) == 1) {
			sendCmd(CMD_AIR_MODE_UP);
		}
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// arg is a direction (1 up, 0 down), not a fan level. Any other value sends nothing.
		if (arg == 0) {
			sendCmd(CMD_AIR_WHEEL_DOWN);
		} else if (arg == 1) {
			sendCmd(CMD_AIR_WHEEL_UP);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right. arg 1 steps up and arg 0 steps down. Other areas or args
		// are ignored.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(CMD_AIR_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(CMD_AIR_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(CMD_AIR_TEMP_RIGHT_UP);
			} else if (arg == 0) {
				sendCmd(CMD_AIR_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// param is not read. Each call sends the single seat-heat command for area 2 or 3.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	public void setSeatBlow(boolean auto, int area, int param) {

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// on is not read. Each call sends the fixed defrost command for area 1 or 4.
		if (area == 1) {			//front
			sendCmd(CMD_AIR_FRONTDEFROST);
		} else if (area == 4) {		//rear
			sendCmd(CMD_AIR_REARDEFROST);
		}
	}
	/** Control END */


	@Override
	public int headerLayoutId() {
		// The value Layout_id starts with is overwritten in both branches. On the new platform
		// only UI id 233 changes the header. Otherwise customer id 86 is checked before UI id 198.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		int  Layout_id = R.layout.car_air_header_dj_ats_7870;
		if (AirConsole.IsNewPlatform()) {
			Layout_id = UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		}else{
			Layout_id = (CustomerId == 86)? R.layout.car_air_header_dj_ats_ksd :( UIId == 198)? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
		}
		return Layout_id;
	}

	@Override
	public int contentLayoutid() {
		int id = R.layout.car_0317_air_content_wc2_ats;
		// These four canbus values get the content layout that includes seat heat. Every other
		// value keeps the default.
		if(0x2013D == mCar.mCurrCanbus || 0x4013D == mCar.mCurrCanbus || 0x5013D == mCar.mCurrCanbus || 0x8013D == mCar.mCurrCanbus){
			id = R.layout.car_0317_air_content_wc2_ats_seatheat;

		}
		return id;
	}

	@Override
	public void addAction() {
		// Every registration uses channel 7. The second argument selects the report id.
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 13, auto_power);   //auto
		mCar.addAction(7, 62, sync_power); //sync
		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				onAc(params[0]);
			}
		});
		//cycle mode
		mCar.addAction(7, 12, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateCycle(params[0]);
			}
		});

		// The id 3 callback only forwards to super. Its body does nothing with params[0].
		mCar.addAction(7, 3, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				if (params[0] == 1) {
				}

			}
		});

		// Id 16 reports rear defrost, and 1 means on.
		mCar.addAction(7, 16, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateDefrost(false,4,params[0] == 1);
			}
		});

		//mode
		mCar.addAction(7, 77, new Car.Action() {
			public void action(int... params){
				super.action(params);
				// Only the listed codes reach updateModeBlow. Other codes, such as 4 or 7 to 10,
				// change nothing.
				switch(params[0]){
					case 0: updateModeBlow(0, params[0]); break; //window+head+feet
					case 1: updateModeBlow(0, params[0]); break; //auto
					case 2: updateModeBlow(0, params[0]); break; //front defrost mode
					case 3: updateModeBlow(0, params[0]); break; //feet
					case 5: updateModeBlow(0, params[0]); break; //feet body
					case 6: updateModeBlow(0, params[0]); break; //body
					case 11:updateModeBlow(0, params[0]); break; //head
					case 12:updateModeBlow(0, params[0]); break; //head+feet
					case 13:updateModeBlow(0, params[0]); break; //body+head
					case 14:updateModeBlow(0, params[0]); break; //window+head+feet
				}
			}
		});

		// Id 13 is also registered with auto_power above. This callback sets the auto button from
		// params[0] == 1.
		mCar.addAction(7, 13, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				boolean z = params[0] == 1;
				updateAuto(z);
			}
		});
		// The seat-blow and seat-heat callbacks call their update only when JTools.check(params,
		// 0) passes. They run super.action after the update, not before it.
		mCar.addAction(7, 31, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSeatBlow(false,2,params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 32, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSeatBlow(false,3,params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false,2,params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false,3,params[0]);
				}
				super.action(params);
			}
		});
		// Id 21 carries the fan level, which is shown for area 0.
		mCar.addAction(7, 21, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateWindLevel(false,0,params[0]);
			}
		});

		mCar.addAction(7, 27, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				int temp_left = params[0];
				int format = -1;
				// Raw 254 and 255 become -2 and -3, which updateTemp shows as LOW and HIGH. For
				// example, raw 44 with TempUnit 0 shows "22.0℃".
				if (temp_left == 254) {
					temp_left = -2;
				} else if (temp_left == 255) {
					temp_left = -3;
				}
				updateTemp(false,2,temp_left,format);

			}
		});

		// Same mapping as the left zone, sent for area 3.
		mCar.addAction(7, 28, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				int temp_right = params[0];
				int format = -1;
				if (temp_right == 254) {
					temp_right = -2;
				} else if (temp_right == 255) {
					temp_right = -3;
				}
				updateTemp(false,3,temp_right,format);

			}
		});


	}

	void setupVolBar(View ...roots){
		// Hides the volume-progress layout only in the first root passed.
		Utils.setVisibility(View.GONE, roots[0],R.id.lay_volprog);
	}

	@OnClick(R.id.air_power)
	public void power(View v){
		// Passes the last reported power state, but power(boolean) ignores it and sends the
		// toggle.
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v){
		auto(true);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v){
		swithAc(0);
	}
	@OnClick(R.id.ac_status)
	public void acstatus(View v){
		swithAc(0);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v){
		sync(true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		setDefogging(false,4, true);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
		setDefogging(false,1,true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v){
		// The 0 argument is not read by setAirCycle.
		setAirCycle(0);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void leftcold(View v){
		sendCmd(C_SEAT_BLOW_LEFT);
	}

	@OnClick(R.id.air_rightseat_blow)
	public void rightcold(View v){
		sendCmd(C_SEAT_BLOW_RIGHT);
	}
	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v){
		setFanMode(0,1);
	}

	@OnClick(R.id.up_modebtn)
	public void fanModeUp(View v){
		setFanMode(0,1);
	}

	@OnClick(R.id.down_modebtn)
	public void fanModeDown(View v){
		setFanMode(0,0);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v){
		setAirVolume(false,0,1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v){
		setAirVolume(false,0,0);
	}

	/**
	 * up_right and down_right adjust area 2, while up_left and down_left adjust area 3.
	 */
	@OnClick(R.id.up_right)
	public void leftTempUp(View v){
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.down_right)
	public void leftTempDown(View v){
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.up_left)
	public void rightTempUp(View v){
		setAreaTemperature(false, 3,1);
	}

	@OnClick(R.id.down_left)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3,0);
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
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v){
		// AIR_NULL is passed as param, which setSeatHeating does not read.
		setSeatHeating(false,2,AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v){
		setSeatHeating(false,3,AirFinal.AIR_NULL);
	}
	@OnClick(R.id.header_vol_down)
	public void volDown(View v){
		if(mTools!=null) {
			// Sends a press and then, 200 ms later, a release of KEY_VOLDOWN. When mTools is null,
			// nothing is sent and no tip is shown.
			mTools.sendInt(7, 0, 1, KEY_VOLDOWN);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, KEY_VOLDOWN);
				}
			}, 200);
			showMsg(mContext.getResources().getString(R.string.str_vol_down));
		}
	}

	@OnClick(R.id.header_vol_up)
	public void volUp(View v){
		if(mTools!=null){
			mTools.sendInt(7,0,1,KEY_VOLUP);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7,0,0,KEY_VOLUP);
				}
			},200);
			showMsg(mContext.getResources().getString(R.string.str_vol_up));
		}
	}

	public void showMsg(String str){
		// Cancelling the pending hide first means repeated taps restart the 5-second timer.
		// Without that, an earlier hide could clear the new text.
		Utils.setTextViewSrc(R.id.id_main_vol,str,new View[]{mAirContentView,mAirHeaderView});
		mHandler.removeCallbacks(mHideVolTip);
		mHandler.postDelayed(mHideVolTip,5000);
	}

	Runnable mHideVolTip = new Runnable() {
		@Override
		public void run() {
			Utils.setTextViewSrc(R.id.id_main_vol,"",new View[]{mAirContentView,mAirHeaderView});
		}
	};


	private Handler mHideHandler;
	public void onDashBoardOpen() {
		// The handler is created on first use. The header buttons are hidden 50 ms after the
		// dashboard opens.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open );
			}
		},50);
	}

	public void onDashBoardClosed() {
		// Cancelling pending hides stops a quick close after an open from leaving the header
		// buttons invisible.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open );
	}

	@Override
	public void setupAirHeaderView(View header) {
		// Works on mAirHeaderView, not on the header argument, and does so before calling super.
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
		// super runs first, and the lookups below then read mAirContentView. The close button and
		// its listener are set up on this view.
		super.setAirContentView(content);
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// The refresh requests follow the view wiring, so any reports they bring reach views that
		// are already set up.
		mCar.refreshConsole(7);
		mCar.refresh(4,2);
	}

	/**
	 * send can cmd: press, then release after 200 ms
	 */
	protected void sendCmd(final int cmd) {

		// Each command is a pair on channel 7, id 2: cmd with 1, then the same cmd with 0 after
		// 200 ms. When mTools is null, nothing is sent.
		if(mTools!=null){
			mTools.sendInt(7,2,cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7,2,cmd, 0);
				}
			},200);
		}


	}

}
