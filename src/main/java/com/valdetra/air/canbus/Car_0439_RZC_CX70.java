/*
 * Drives the climate panel for one car model. Clicks on the header and content views become key
 * codes, which go out through mTools in six-slot frames. State reports registered in addAction
 * come back into the update methods, which refresh matching views in both layouts. sendCmd writes
 * a key code into one slot and schedules an all-zero frame 200 ms later on mHandler. The blow mode
 * is held in the win, body and foot flags: reports set these one at a time, and getMode folds them
 * into a mask that picks the mode image.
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

public class Car_0439_RZC_CX70 extends Air {

	/**
	 * Blow-direction flags, set one at a time by onSetSingleFanMode from module 7 reports 18, 19
	 * and 20, and combined by getMode.
	 */
	boolean body;
	boolean foot;
	boolean mode;
	boolean win;

	/**
	 * Key codes are bit masks placed into the slot chosen by sendCmd's num argument, so an equal
	 * value in a different slot is a different key. For example, C_CYCLE and C_REAR_DEFOG are both
	 * 0x04 but are sent in slots 0 and 1.
	 */
	private int C_AIR_POWER = 0X80;
	private int C_MODE = 0X40;
	private int C_AUTO = 0X20;
	private int C_FRONT_DEFOG = 0X10;
	private int C_CYCLE = 0X04;
	
	private int C_AC = 0X02;
	private int C_REAR_DEFOG = 0X04;
	
	private int C_AIRVOL_UP = 0X02;
	private int C_AIRVOL_DOWN = 0X01;
	
	private int C_TEMP_LEFT_UP = 0X02;
	private int C_TEMP_LEFT_DOWN = 0X01;

	/**
	 * Second argument of every mTools.sendInt call made by sendCmd.
	 */
	int CMD_TYPE=2;

	public static final int C_AIR_SET=2;//空调
	
	public Car_0439_RZC_CX70(Context context, Car car) {
		super(context, car);
	}

	/**
	 * When true, report 27 writes one temperature to both the left and right labels.
	 */
	boolean bSingleTemp=true;
	@Override
	public void updatePower(boolean on) {
		// The background always follows the state; the label text changes only when the view is a
		// Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v!=null && v instanceof Button){
			int i = on ? R.string.air_power_on : R.string.air_power_off ;
			((Button)v).setText(i);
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
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}
	
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right icon and any other area the left one; level is passed unchanged
		// as the drawable level.
		int viewid = R.id.air_left_sheating;
		if(3 == area){
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateAc(int param) {
		// Any positive param counts as on. Both ids are looked up in both the content and header
		// views, and each lookup is null-checked, so a layout may lack any of them.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the button; 0 or any other value clears it.
		boolean bopen = false;
		switch (cycle) {
		case 1:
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

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Only area 1 (front) and area 4 (rear) map to a view id; any other area keeps -1.
		int viewid = -1;
		if(area == 1){
			viewid = R.id.air_front_defog;
		}else if(area == 4){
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

	public void onSeatBlow(int area, int arg) {
		// Same area rule as updateSeatHeat, applied to the seat blow icons.
		int viewid = R.id.air_leftseat_blow;
		if(3 == area){
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {}

	@Override
	public void updateRearLock(boolean on) {
	}

	// 车内循环
	@Override
	public void setAirCycle(int cycle) {
		// Sends the same C_CYCLE key in slot 0 whatever the argument. The button's selected state
		// changes only when report 12 arrives through updateCycle.
		sendCmd(C_CYCLE, 0);
	}

	@OnClick(2131361819)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(2131361820)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	// Combines the window / body / foot flags into a mode bit mask
	private int getMode() {
		// Builds a 3-bit mask with window as 4, body as 2 and foot as 1. For example, window plus
		// foot gives 4|1 = 5, which updateModeBlow shows as image level 8.
		int i = 0;
		i |= win ? 4 : 0;
		i |= body ? 2 : 0;
		return i | (foot ? 1 : 0);
	}

	public void onSetSingleFanMode(int area, boolean on) {
		// Areas 1, 2 and 4 match the foot, body and window bits of getMode. Other areas change no
		// flag but still redraw the mode image.
		switch (area) {
		case 1:
			foot = on;
			break;
		case 2:
			body = on;
			break;
		case 4:
			win = on;
			break;
		default:
			break;
		}
		updateModeBlow(0, getMode());
	}
	
	@Override
	public void updateModeBlow(int area, int mode){
		// Maps the 3-bit mask to an image level and ignores area. A mask of 0 or outside 1..7
		// leaves level 0; for example, mask 6 (window and body) gives level 6.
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
		default:
			break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (v != null) {
			v.setImageLevel(level);
		}
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	public void setFanModeArea(int arg){
		int area = -1;
		// Only args 3, 5, 6 and 12 are recognised. All four buttons are cleared before one is
		// selected, so exactly one ends up selected; an unknown arg leaves every button as it was.
		int[] areas = new int[]{R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot};
		switch (arg) {
		case 3:
			area = R.id.air_mode_foot;
			break;
		case 5:
			area = R.id.air_mode_body_foot;
			break;
		case 6:
			area = R.id.air_mode_body;
			break;
		case 12:
			area = R.id.air_mode_front_foot;
			break;
		default:
			break;
		}
		if(area != -1){
			for(int i : areas){
				View v = Utils.findViewById(mAirContentView, i);
				if(v != null){
					v.setSelected(false);
				}
			}
			View v = Utils.findViewById(mAirContentView, area);
			if(v != null){
				v.setSelected(true);
			}
		}
	}
	
	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
	}
	
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		// Sends C_MODE in slot 0; the resulting direction comes back through reports 18 to 20.
		sendCmd(C_MODE, 0);
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@OnClick(2131361797)
	public void airVolUp(View v) {
		// In setAirVolume, arg 1 means up and arg 0 means down.
		setAirVolume(false, 0, 1);
	}

	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. A level of 0 also shows the power button as off, so power
		// display follows the fan level.
		if (area == 0) {
			updatePower(arg != 0);
			// The level text is written into both the header and content views.
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[]{mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Both keys go in slot 1. A nonzero area, or an arg other than 0 or 1, sends nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP, 1);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN, 1);
			}
		}
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 is the left side and 3 the right; arg 1 raises and 0 lowers.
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
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if(3 == area){
			viewid = R.id.right_temp;
		}
		// -2 shows LOW and -3 shows HIGH. Any other value becomes 18 + (arg - 1) * 0.5, so arg 5
		// gives "20.0℃". Format 1 changes only the unit sign; report 27 always passes format 0.
		String tempStr = arg == -2 ? "LOW" : (arg == -3 ? "HIGH" : (18f+(arg-1)*0.5F)+(format==1?"℉":"℃"));
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Areas 2 and 3 both send the same codes in slot 3.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP, 3);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN, 3);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP, 3);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN, 3);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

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

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Front defog goes in slot 0 and rear in slot 1; the on argument does not change the
		// frame.
		if(area == 1){
			sendCmd(C_FRONT_DEFOG, 0);
		}else if(area == 4){
			sendCmd(C_REAR_DEFOG, 1);
		}
	}
	
	@OnClick(R.id.leftseat_blow)
	public void leftSeatHeating(View v) {
		setSeatHeating(false,2,AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.rightseat_blow)
	public void rightSeatHeating(View v) {
		setSeatHeating(false,3,AirFinal.AIR_NULL);
	}

	@Override
	@OnClick(2131361886)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(2131361887)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume keys go to module 4 directly rather than through sendCmd, so no clearing
			// frame follows them.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) does not read its argument and sends the same C_AIR_POWER key on every
		// click.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// swithAc does not read its argument; it always sends C_AC in slot 0.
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
		setAirCycle(C_CYCLE);
	}
	//空调开关
	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER,0);
	}

	//最大Ac
	@Override
	public void acMax(boolean on) {
	}

	public void airMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	//自动空调
	@Override
	public void auto(boolean on) {
		// Sends C_AUTO in slot 0 whatever on is.
		sendCmd(C_AUTO,0);
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void swithAc(int param) {
		sendCmd(C_AC,0);
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}

	// Puts the key code into byte "num" of the frame, then sends an all-zero frame 200 ms later
	protected void sendCmd(int cmd,int num){
		// Does nothing when mTools is null. num 0 to 5 picks the slot. For example,
		// sendCmd(C_AIRVOL_UP, 1) sends {0,2,0,0,0,0} and then {0,0,0,0,0,0} after 200 ms. Any
		// other num sends no key frame but still schedules the zero frame.
		if (mTools != null) {
			switch(num){
			case 0:
				mTools.sendInt(7, CMD_TYPE,new int[]{cmd,0,0,0,0,0});
				break;
			case 1:
				mTools.sendInt(7, CMD_TYPE,new int[]{0,cmd,0,0,0,0});
				break;
			case 2:
				mTools.sendInt(7, CMD_TYPE,new int[]{0,0,cmd,0,0,0});
				break;
			case 3:
				mTools.sendInt(7, CMD_TYPE,new int[]{0,0,0,cmd,0,0});
				break;
			case 4:
				mTools.sendInt(7, CMD_TYPE,new int[]{0,0,0,0,cmd,0});
				break;
			case 5:
				mTools.sendInt(7, CMD_TYPE,new int[]{0,0,0,0,0,cmd});
				break;
			}
			// Each call posts its own zero frame, so two commands inside 200 ms each get one.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, CMD_TYPE,new int[]{0,0,0,0,0,0});
				}
			}, 200);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header_open lookup result is used without a null check, so mAirHeaderView must
		// already hold a layout containing that view.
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
	public int headerLayoutId() {
		// Both properties default to 0 when unset. The layout is chosen first by the platform
		// check, then by the two property values.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0020_air_content_xfy_16kaluola;
	}

	@Override
	public void addAction() {
		// Module 7 handlers take the state value from params[0] and forward it to the matching
		// update method.
		int module = 7;
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 11, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action(){
			@Override
			public void action(int... params) {
				// Report 27 sets the left label and, while bSingleTemp is true, also the right
				// one.
				if(JTools.check(params, 0)){
					updateTemp(false, 2, params[0], 0);
					if(bSingleTemp){
						updateTemp(false, 3, params[0], 0);
					}
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 21, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 18, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Report 18 sets the window flag, 19 the body flag and 20 the foot flag; a
					// value of 1 means on.
					onSetSingleFanMode(4, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 19, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					onSetSingleFanMode(2, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 20, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					onSetSingleFanMode(1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action(){
			@Override
			public void action(int... params) {
				super.action(params);
				// Report 65 drives the front defrost view and report 16 the rear one; a value of 1
				// means on.
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(module, 16, new Car.Action(){
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Module 4 report 2 carries the volume. Each bar is set only when the value
				// differs from its current progress, so an unchanged value leaves the bar alone.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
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
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// Module 4 report 3 carries mute, with 1 meaning muted; Utils.bMute is updated
				// before any view is checked.
				Utils.bMute = params[0] == 1;
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// Muting animates from mCurrVol down to 0 and unmuting from 0 up to mCurrVol;
					// when mCurrVol is 0, start equals end and nothing runs.
					final int start = Utils.bMute && mCar.mCurrVol != 0 ? mCar.mCurrVol : 0;
					final int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						int duration = 250;
						// A move larger than 2 steps takes 500 ms instead of 250 ms. For example,
						// muting from volume 10 animates 10 to 0 over 500 ms.
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if(mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation.getAnimatedValue());
								}
								if(mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
								}
								if(mVol1 != null){
									mVol1.setText((Integer)animation.getAnimatedValue()+"");
								}
								if(mVol2 != null){
									mVol2.setText((Integer)animation.getAnimatedValue()+"");
								}
							}
						});
						animator.start();
					}
				}
			}
		});
	}
	
	/**
	 * Upper limit of the content view's fan level bar, applied in init.
	 */
	private static final int MAX_WIND_VOLUME = 8;
	
	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if(airVolumeBar != null){
			airVolumeBar.setMax(MAX_WIND_VOLUME);
		}
	}
	
	@Override
	public void setAirContentView(View content){
		// init runs first, so the fan bar limit is in place before any fan report reaches
		// updateWindLevel.
		init();
		
		// In the content view, header_open shows the close image and closes the dashboard; the
		// lookup is used without a null check.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		
		// Requests module 7 and module 4 item 2 again; these are the module numbers addAction
		// registers for.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		
		super.setAirContentView(content);
	}
	
	void setupVolBar(View...roots){
		// A null roots array is skipped; each root without a car_vol_seekbar is passed over.
		if(roots != null){
			for(View view:roots){
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Each seek bar change sends the new progress to module 4 with 0 as
							// the second argument.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
