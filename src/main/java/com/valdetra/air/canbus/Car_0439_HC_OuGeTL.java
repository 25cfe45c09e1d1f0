/*
 * Keeps a dual-zone climate panel and its header strip in step with a car bus, and turns taps on
 * that panel into bus commands. addAction registers handlers for module 7 (climate) and module 4
 * (volume); each handler checks the value it reads exists, then calls an update* method that sets
 * view selection, text or drawable levels in mAirContentView and mAirHeaderView. Airflow arrives
 * as three separate on/off flags per side, held in fields and combined into one mode each time any
 * flag changes. Click handlers funnel into sendCmd, which sends a press and a delayed release of
 * one command code on channel 7. Seek bars in both views send volume straight to channel 4.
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

public class Car_0439_HC_OuGeTL extends Air {

	private Button mBtnPoweron;

	/**
	 * Last left-side window, body and foot airflow flags from codes 18, 19 and 20; all start at 0
	 * until the first report arrives.
	 */
	int win =0;
	int body = 0;
	int foot = 0;
		
	/**
	 * Right-side counterparts of the flags above, fed by codes 22, 23 and 24 and read only by
	 * GeteModeBlowRight.
	 */
	int win_right =0;
	int body_right = 0;
	int foot_right = 0;
	
	public Car_0439_HC_OuGeTL(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean on) {
		// The button text comes from the same flag, so background and label always agree after a
		// call.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView); // 是否同步
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView); //是否开启自动
	}
	
	/**
	 * Second auto button for the other zone; driven by code 26 in addAction and sent by auto2.
	 */
	public void updateAutoRight(boolean on) {
		Utils.setViewSelected(R.id.air_auto2, on, mAirContentView); //是否开启自动
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}
	
	@Override
	public void updateAc(int param) {
		// Any positive value counts as on; the same state is applied to both ac ids in both the
		// content and header views, and each lookup may come back null.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v != null) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null) {
			v.setSelected(param > 0);
		}
	}


	@Override
	public void updateCycle(int cycle) {
		// Only 1 selects the cycle views; 0 and any other value leave bopen false, so an unknown
		// value shows as off.
		boolean bopen=false;
		switch(cycle)
		{
			case 1:
				bopen=true;
				break;
			case 0:
				bopen=false;
				break;
			default:
				break;
		}

		View v =  Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v != null) {
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
	}

	/**
	 * Packs the three left flags into a mode from 1 to 7. For example, win=1, body=0, foot=1 gives
	 * mode 5. All flags 0, or any flag other than 0 or 1, matches no branch and leaves mode 0.
	 */
	public void GeteModeBlow()
	{
		int mode = 0;
		if(win == 0 && body == 0 && foot == 1)
		{
			mode = 1;  //脚底吹风
		}
		else if(win == 0 && body == 1 && foot == 0)
		{
			mode = 2; //身体吹风
		}
		else if(win == 0 && body == 1 && foot == 1)
		{
			mode = 3; //身体和脚底吹风
		}
		else if(win == 1 && body == 0 && foot == 0)
		{
			mode = 4; //玻璃除霜
		}
		else if(win == 1 && body == 0 && foot == 1)
		{
			mode = 5; //玻璃和脚底吹风
		}
		else if(win == 1 && body == 1 && foot == 0)
		{
			mode = 6; //玻璃和身体吹风
		}
		else if(win == 1 && body == 1 && foot == 1)
		{
			mode = 7; //全开
		}
		// Area 0 is passed, but updateModeBlow ignores the area and always draws the left fan-mode
		// image.
		updateModeBlow(0,mode);
	}

	/**
	 * Same packing as GeteModeBlow but over the right-side flags, drawn through updateModeBlow2.
	 */
	public void GeteModeBlowRight()
	{
		int mode = 0;
		if(win_right == 0 && body_right == 0 && foot_right == 1)
		{
			mode = 1;  //脚底吹风
		}
		else if(win_right == 0 && body_right == 1 && foot_right == 0)
		{
			mode = 2; //身体吹风
		}
		else if(win_right == 0 && body_right == 1 && foot_right == 1)
		{
			mode = 3; //身体和脚底吹风
		}
		else if(win_right == 1 && body_right == 0 && foot_right == 0)
		{
			mode = 4; //玻璃除霜
		}
		else if(win_right == 1 && body_right == 0 && foot_right == 1)
		{
			mode = 5; //玻璃和脚底吹风
		}
		else if(win_right == 1 && body_right == 1 && foot_right == 0)
		{
			mode = 6; //玻璃和身体吹风
		}
		else if(win_right == 1 && body_right == 1 && foot_right == 1)
		{
			mode = 7; //全开
		}
		updateModeBlow2(0,mode);
	}
	
	/**
	 * Right-side copy of updateModeBlow that draws into air_fan_mode2; the area argument is not
	 * read. Both switches must stay identical so the two sides show the same image for the same
	 * mode.
	 */
	public void updateModeBlow2(int area, int mode)	{
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode2);
		int type = mode;
		int level = 0;
		switch (type) {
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
		default:
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	
	}

	/**
	 * Maps mode to a drawable level rather than using the mode itself: 1→3, 2→5, 3→4, 4→7, 5→8,
	 * 6→6, 7→9. For example, mode 5 from GeteModeBlow sets level 8. Mode 0 or any unlisted value
	 * falls to level 0.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		int type = mode;
		int level = 0;


		switch (type) {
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
				default:
					break;
				}
		
		// setLevel changes the level of the drawable the ImageView already holds, so the layout is
		// expected to give this view a level-list style drawable.
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}
	
	/**
	 * Only area 0 is handled; other areas change nothing. The text, the content volume bar (max 7,
	 * see init) and the header image level all receive the same raw value.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null) {
				v.setImageLevel(arg);
			}
			// Fan level doubles as the power indicator: a level of 0 shows power off, any other
			// value shows it on.
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}
	
	/**
	 * Area -1 is ignored; area 3 picks the right seat and any other area the left one.
	 */
	@Override
	public void updateSeatHeat(boolean auto,int area, int level) {
		if(area != -1)
		{
			int viewid = R.id.air_left_sheating;
			if(3 == area)
			{
				viewid = R.id.air_right_sheating;
			}
			ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
			if(v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	/**
	 * Area 1 is the front window and 4 the rear, matching codes 65 and 16 in addAction and the
	 * areas passed by frontDefog and rearDefog.
	 */
	@Override
	public void updateDefrost(boolean auto,int area, boolean on) {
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

	@Override
	@OnClick(R.id.air_btn_back)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_btn_close)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Always sends command 1, whatever mPowerOn holds, because power(boolean) ignores its
	 * argument.
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}
	
	/**
	 * swithAc ignores its argument and sends 23 itself, so the 23 passed here is not what reaches
	 * the bus.
	 */
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(23);
	}


	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_auto2)
	public void auto2(View v) {
		auto2(false);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(25);
	}


	/**
	 * Sends the fixed values -2 and -1 on channel 4, the same channel the seek bars in setupVolBar
	 * use for absolute progress.
	 */
	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	/**
	 * Passed as the format argument of updateTemp; any value other than 1 there gives the Celsius
	 * sign.
	 */
	public static final int C_AIR_CONTROL = 0;
	@Override
	public void power(boolean on){
		sendCmd(1);
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	/**
	 * The param is not read; command 23 goes out through sendCmd as a press and release.
	 */
	@Override
	public void swithAc(int param) {
		sendCmd(23);
	}


	@Override
	public void setAirCycle(int cycle) {
		sendCmd(25);
	}

	@Override
	public void enableFanMode(int area,int type) {
	}

	@Override
	public void updateMaxFront(boolean on) {

	}
	@Override
	public void updateRearLock(boolean on) {

	}
	
	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v){
		sendCmd(7);
	}
	
	@OnClick(R.id.air_fan_mode2)
	public void fanMode2(View v){
		sendCmd(32);
	}
	
	@Override
	public void setFanMode(int area, int mode) {
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	/**
	 * Only area 0 is handled: arg 1 sends 10 and arg 0 sends 9; other values send nothing.
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0) {
			if (arg == 1) {
				sendCmd(10);
			}else if (arg == 0) {
				sendCmd(9);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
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

	/**
	 * Area 2 is the left zone (up 3, down 2) and area 3 the right zone (up 5, down 4); any other
	 * area or arg sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(3);
			} else if (arg == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(5);
			} else if (arg == 0) {
				sendCmd(4);
			}
		}
	}
	
	@Override
	public void setSeatHeating(boolean auto,int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	/**
	 * The on flag is not read, so each tap sends the same command (19 front, 20 rear) and the
	 * displayed state waits for codes 65 and 16 to come back.
	 */
	@Override
	public void setDefogging(boolean auto,int area, boolean on) {
		if (area == 1) {
			sendCmd(19);
		} else if (area == 4) {
			sendCmd(20);
		}
	}

	/**
	 * On the new platform the header depends only on the UI-id property (233 picks one layout).
	 * Otherwise the manufacturer property (86) is checked first, then the UI-id property (198);
	 * both properties default to 0, which gives the plain header.
	 */
	@Override
	public int headerLayoutId() {

		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));

	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_hc_ougetl;
	}

	/**
	 * Handlers are registered per module and code. Module 7 codes map to climate values, while
	 * codes 2 and 3 of module 4 carry volume and mute. Every module 7 handler updates the views
	 * first and then calls super.action.
	 */
	@Override
	public void addAction() {
		int module = 7;
		mCar.addAction(module, 10, air_power); // 空调电源
		mCar.addAction(module, 13, new Car.Action() { // 空调自动模式
			@Override
			public void action(int... params) {
				// JTools.check guards the read of params[0]; if the value is missing, only
				// super.action runs.
				if (JTools.check(params, 0)) {
					updateAuto(params[0] == 1 ? true :false);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 26, new Car.Action() { // 空调自动模式
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAutoRight(params[0] == 1 ? true :false);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 14, sync_power);  //空调同步模式
		mCar.addAction(module, 11, new Car.Action() {// ac
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action() { // 空调循环
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action() { //前除霜
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false,1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 16, new Car.Action() { //后除霜
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false,4, params[0] == 1 ? true :false);
				}
				super.action(params);
			}
		});

		// Codes 18, 19 and 20 each store one left flag and then recompute the whole mode. The
		// other two flags keep their last values, so the mode shown is only complete once all
		// three have been reported.
		mCar.addAction(module, 18, new Car.Action() { //玻璃吹风
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					win = params[0];
					GeteModeBlow();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 19, new Car.Action() { //身体吹风
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					body = params[0];
					GeteModeBlow();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 20, new Car.Action() { //脚底吹风
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					foot = params[0];
					GeteModeBlow();
				}
				super.action(params);
			}
		});

		// Right-side flags use codes 22, 23 and 24 and the separate *_right fields, so the two
		// sides never overwrite each other.
		mCar.addAction(module, 22, new Car.Action() { //玻璃吹风
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					win_right = params[0];
					GeteModeBlowRight();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 23, new Car.Action() { //身体吹风
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					body_right = params[0];
					GeteModeBlowRight();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 24, new Car.Action() { //脚底吹风
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					foot_right = params[0];
					GeteModeBlowRight();
				}
				super.action(params);
			}
		});

		// The raw value goes to updateTemp, which does the unit conversion; area 2 is the left
		// zone and code 28 below drives area 3.
		mCar.addAction(module, 27, new Car.Action() {	//空调左边温度
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], C_AIR_CONTROL);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {//空调右边温度
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], C_AIR_CONTROL);
				}
				super.action(params);
			}
		});

		// Volume level: sets both seek bars and both text views to the reported value.
		mCar.addAction(4, 2, new Car.Action() { //音量档位
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null)
				{
					// Skips setProgress when the bar already shows this value, so the report does
					// not echo through the bar's listener and back onto the bus.
					if(params[0] != mVolBar.getProgress())
					{
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null && params[0] != mVolBar1.getProgress())
				{
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null)
				{
					mVol1.setText(params[0]+"");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if(mVol2 != null)
				{
					mVol2.setText(params[0]+"");
				}
			}
		});
		// Mute state: animates both bars and both texts between mCar.mCurrVol and 0 instead of
		// jumping.
		mCar.addAction(4, 3, new Car.Action() {//静音状态
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The flag is set before the animation starts, so CarPx3 already sees the new mute
				// state for volume reports.
				Utils.bMute = params[0] == 1 ? true :false;
				if(mVolBar1 != null || mVolBar2 != null)
				{
					if (JTools.check(params, 0)) {

						// Animate from the current volume down to 0 on mute, and back up on unmute
						int start = 0;
						// On mute the animation runs from the current volume to 0; on unmute from
						// 0 to the current volume. For example, with mCurrVol 5, mute gives 5→0
						// and unmute gives 0→5.
						if(Utils.bMute)
						{
							start = mCar.mCurrVol;
						}
						int end = 0;

						if(!Utils.bMute)
						{
							end = mCar.mCurrVol;
						}
						// When mCurrVol is 0, start and end are both 0 and no animation is
						// started.
						if(start != end)
						{
							int duration = 250;
							// A change of more than 2 steps takes 500 ms, smaller ones 250 ms;
							// with mCurrVol 5 the animation runs for 500 ms.
							if(Math.abs(start-end) > 2)
							{
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(
								new ValueAnimator.AnimatorUpdateListener() {
						
									@Override
									public void onAnimationUpdate(ValueAnimator animation) {
										if(mVolBar1 != null)
										{
											mVolBar1.setProgress((Integer) animation.getAnimatedValue());
										}
										if(mVolBar2 != null)
										{
											mVolBar2.setProgress((Integer) animation.getAnimatedValue());
										}
										if(mVol1 != null)
										{
											mVol1.setText((Integer) animation.getAnimatedValue()+"");
										}
										if(mVol2 != null)
										{
											mVol2.setText((Integer) animation.getAnimatedValue()+"");
										}
									}
								}
							);
							animator.start();
						}

					}
				}
			}
		});

		// Fan level, area 0 only; through updateWindLevel this also drives the power indicator.
		mCar.addAction(module, 21, new Car.Action() { //风量
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false,0, params[0]);
				}
				super.action(params);
			}
		});
		
		
	};
	/**
	 * Area 3 writes the right temperature and any other area the left. The text goes to both the
	 * header and content views.
	 */
	@Override
	public void updateTemp(boolean auto,int area,int arg,int format){
		int viewid = R.id.left_temp;
		if(3 == area){
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// The codes -2, -1 and -3 are shown as the fixed words LOW, NONE and HIGH instead of a
		// number.
		if(arg == -2)
		{
			tempStr = "LOW";
		}
		else if(arg == -3)
		{
			tempStr = "HIGH";
		}
		else if(arg == -1)
		{
			tempStr = "NONE";
		}
		else
		{
			if(TempUnit == 1)
			{
				// When the unit property is 1 the result is whole Fahrenheit by integer division.
				// For example, arg 10 gives (90+320+306)/10 = 71.
				tempStr = String.valueOf(((arg*9+320+306)/10))+ "℉";
			}
			else
			{
				// Celsius steps by 0.5 from 17.0: arg 10 gives (50+170)/10f = 22.0. The sign
				// depends on format, so C_AIR_CONTROL gives ℃.
				tempStr = String.valueOf((arg*5+170)/10f)+(format == 1 ? "℉" : "℃");
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,mAirContentView});
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		sendCmd(16);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(21);
	}

	public void auto2(boolean on){
		sendCmd(33);
	}
	
	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// With no mTools nothing is sent, neither the press nor the release.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			// The release goes through mHandler after 100 ms, so the cmd value is captured as
			// final for the Runnable.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}

			}, 100);

		}
	}

	/**
	 * The header's open control calls openDashBoard; the volume bar listener is attached before
	 * super.setupAirHeaderView runs.
	 */
	@Override
	public void setupAirHeaderView(View header) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	/**
	 * Mirrors the header setup: the content view's header_open control gets the close icon and
	 * calls closeDashBoard.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		// init must run before refresh so the volume bar has its max of 7 before level reports
		// arrive.
		init();
		setupVolBar(mAirContentView);
		// Requests module 7 and code 2 of module 4, the same ids the handlers in addAction listen
		// on, so the new view can be filled without waiting for a change.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);

	}

	/**
	 * Caps the content volume bar at 7; updateWindLevel passes the raw fan level into it.
	 */
	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setMax(7);
		}
	}

	/**
	 * Attaches one listener per root that has a car_vol_seekbar; roots without it are skipped, and
	 * a null array does nothing.
	 */
	void setupVolBar(View... roots) {
		if(roots != null)
		{
			for(View view : roots)
			{
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar != null)
				{
					 mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the bar's progress as an absolute volume on channel 4.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
