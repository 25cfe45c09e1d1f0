package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0326_XFY_ZhongHuaV3 extends Air {
	/**
	 * Command code sent by power(boolean); the same code goes out on every tap, so the car side
	 * decides whether power turns on or off.
	 */
	int						C_AIR_POWER	= 1;
	/**
	 * Base for a command code: mode_front sends this value plus 2.
	 */
	public static final int	C_AIR_SETTINGS	= 1;
	/**
	 * Sentinel temperature values that updateTemp shows as text instead of as a number.
	 */
	public static final int	TEMPERATURE_LOW		= -2;
	public static final int	TEMPERATURE_HIGH	= -3;
	public static final int	TEMPERATURE_NONE	= -1;

	/**
	 * Command codes handed to sendCmd; each button maps to one fixed code, and up/down pairs use
	 * separate codes, not a signed step.
	 */
	int	C_FRONT_DEFOG	= 38,
	C_REAR_DEFOG	= 4,
	
	C_TEMP_LEFT_UP 	= 9, 
	C_TEMP_LEFT_DOWN = 10, 
	C_AC 			= 16, 
	
	C_AIRVOL_UP	 	= 20,
	C_AIRVOL_DOWN	= 21,

	
	C_MODE_BODY = 29, C_MODE_BODY_FOOT =30, C_MODE_FOOT =31, C_MODE_FRONT_FOOT =32,
	C_CYCLE =35;
	
	int C_SYNC = 3, C_AUTO = 4;
	int C_TEMP_RIGHT_UP = 15, C_TEMP_RIGHT_DOWN = 16;
	/**
	 * Starts true and is never changed in this class, so right-side temperature taps are sent as
	 * left-side ones and the left report is also drawn on the right display.
	 */
	boolean isSingleTemp = true;
	public Car_0326_XFY_ZhongHuaV3(Context context, Car car) {
		super(context, car);
	
	}	
	@Override
	public void updatePower(boolean arg0) {
		// The power state is shown two ways: by the background drawable, and by the label when the
		// view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, arg0 ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (null != view) {
			if (view instanceof Button) {
				int resid = arg0 ? R.string.air_power_on : R.string.air_power_off;
				((Button) view).setText(resid);
			}
		}
	}
	@Override
	public void updateSync(boolean arg0) {		
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(arg0);
		}
	}
	@Override
	public void updateAuto(boolean arg0) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(arg0);
		}
	}
	@Override
	public void updateAcMax(boolean arg0) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(arg0);
		}
	}
	
	
	@Override
	public void updateRemoteState(boolean arg0) {
	}
	
	@Override
	public void updateAc(int arg0) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive value counts as on; the same state is mirrored to the AC and status
			// views in both the content and header layouts.
			v.setSelected(arg0 > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg0 > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg0 > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg0 > 0);
		}
	}
	
	public void updateAcMax(int arg0) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(arg0 > 0);
		}
	}
	@Override
	public void updateCycle(int arg0) {
		// Only 1 selects the view; 0 and every other value leave it unselected.
		boolean select = false;
		switch(arg0){
			case 0:
				select = false;
				break;
			case 1:
				select = true;
				break;
		}
		Utils.setViewSelected(R.id.air_cycle, select, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, select, mAirHeaderView);
	}
	/**
	 * Used only for the canbus that reports each blow direction on its own; 1 selects the foot
	 * view and any other value clears it.
	 */
	public void updatefoot(int arg0){
		boolean select = false;
		switch(arg0){
			case 0:
				select = false;
				break;
			case 1:
				select = true;
				break;
		}
		Utils.setViewSelected(R.id.air_mode_foot, select, mAirContentView);

	}
	public void updatebody(int arg0){
		boolean select = false;
		switch(arg0){
			case 0:
				select = false;
				break;
			case 1:
				select = true;
				break;
		}
		Utils.setViewSelected(R.id.air_mode_body, select, mAirContentView);
	}
	public void updatefront(int arg0){
		boolean select = false;
		switch(arg0){
			case 0:
				select = false;
				break;
			case 1:
				select = true;
				break;
		}
		Utils.setViewSelected(R.id.air_mode_front, select, mAirContentView);

	}
	int mode;
	boolean win, body, foot;
	// bit 2: window, bit 1: body, bit 0: foot
	private int getMode() {
		mode = (win ? 0x4 : 0) | (body ? 0x2 : 0) | (foot ? 0x1 : 0);
		return mode;
	}
	@Override
	public void updateModeBlow(int arg0, int area) {
		int mode = -1;
		int[] modes = new int[] {
				R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body,
				R.id.air_mode_front_foot, R.id.air_mode_front };
		// Only codes 1, 2, 3, 4 and 5 have a view. Any other code, such as 0 or 7, leaves mode at -1.
		switch (area) {
			case 1:
				mode = R.id.air_mode_foot;
				break;
			case 2:
				mode = R.id.air_mode_body;
				break;
			case 3:
				mode = R.id.air_mode_body_foot;
				break;
			case 4:
				mode = R.id.air_mode_front;
				break;
			case 5:
				mode = R.id.air_mode_front_foot;
				break;
		}
		
		View view = null;
		// Every mode view is cleared first, so at most one stays selected and a code with no view
		// leaves all of them cleared.
		for (int i = 0; i < modes.length; i++) {
			view = Utils.findViewById(mAirContentView, modes[i]);
			if (null != view) {
				view.setSelected(false);
			}
		}
		
		if (mode > 0) {
			view = Utils.findViewById(mAirContentView, mode);
			if (null != view) {
				view.setSelected(true);
			}
		}
	}
	@Override
	public void updateWindLevel(boolean isSync, int area, int arg0) {
		// Only area 0 is handled. The level goes to the text in both views, the content volume bar
		// and the header image level, and a level of 0 also shows power as off.
		if (area == 0x0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg0 + "", new View[] { mAirHeaderView, mAirContentView });
			
			AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (null != bar) {
				bar.setVolume(arg0);
			}
			android.widget.ImageView level = (android.widget.ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (level != null) {
				level.setImageLevel(arg0);
			}
			updatePower(arg0 != 0);
		}
	}
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}
	@Override
	public void updateSeatHeat(boolean arg0, int area, int arg2) {
		// Area 3 means the right seat and any other area means the left; arg2 becomes the drawable
		// level, which picks the heating image.
		int viewid = R.id.air_left_sheating;
		if (0x3 == area) {
			viewid = R.id.air_right_sheating;
		}
		
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (null != view) {
			view.getDrawable().setLevel(arg2);
		}
	}
	@Override
	public void updateDefrost(boolean arg0, int area, boolean data) {
		// Area 1 is front and area 4 is rear; the same view id is updated in both the content and
		// header views.
		int viewid = -1;
		if (area == 0x1) {
			viewid = R.id.air_front_defog;
		} else if (area == 0x4) {
			viewid = R.id.air_rear_defog;
		}
		
		View view = Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.setSelected(data);
		}
		
		view = Utils.findViewById(mAirHeaderView, viewid);
		if (view != null) {
			view.setSelected(data);
		}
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
	
	/** 电源 */
	@OnClick(R.id.air_power)
	public void power(View view) {
		// mPowerOn is passed on, but power(boolean) ignores it.
		power(mPowerOn);
	}
	@OnClick(R.id.air_ac)
	public void ac(View view) {
		swithAc(C_AC);
	}
	@OnClick(R.id.air_sync)
	public void sync(View view) {
		sync(false);
	}
	
	@OnClick(R.id.air_auto)
	public void auto(View view) {
		auto(false);
	}
	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		setAirCycle(C_CYCLE);
	}
	
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View view) {
		setSeatHeating(false, 0x2, AirFinal.AIR_NULL);
	}
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View view) {
		setSeatHeating(false, 0x3, AirFinal.AIR_NULL);
	}
	
	@OnClick(2131361897)
	public void volDown(View v)
	{
		// Sends -2 through the same group 4 channel that the volume seekbar uses for absolute
		// levels; volUp below sends -1 the same way.
		if (mTools != null) mTools.sendInt(4, 0, -2);
	}
	
	@OnClick(2131361895)
	public void volUp(View v)
	{
		if (mTools != null) mTools.sendInt(4, 0, -1);
	}
	@OnClick(R.id.air_acmax)
	public void maxac(View v)
	{
		acMax(false);
	}
	@Override
	public void power(boolean arg0) {
			sendCmd(C_AIR_POWER);
	}
	@Override
	public void remoteStartAir(boolean arg0) {
		
	}
	@Override
	public void swithAc(int arg0) {
		sendCmd(C_AC);
	}
	@Override
	public void setAirCycle(int data) {
		sendCmd(C_CYCLE);
	}
	@Override
	public void enableFanMode(int area, int mode) {
		
	}
	@OnClick(R.id.air_mode_front)
	public void mode_front(View v)
	{
		// Sends C_AIR_SETTINGS + 2, which is 3.
		sendCmd(C_AIR_SETTINGS+2);
	}
	@OnClick(R.id.air_set_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0x0, 0x2);
	}
	@OnClick(R.id.air_set_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0x0, 0x1);
	}
	@OnClick(R.id.air_set_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0x0, 0x3);
	}
	@OnClick(R.id.air_set_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		// 0x11 is the code that setFanMode maps to front-and-foot.
		setFanMode(0x0, 0x11);
	}
	@OnClick(R.id.air_set_mode)
	public void AirSetMode(View v) {
		setFanMode(0x0, 0x2);
	}
	@Override
	public void setFanMode(int area, int mode) {
		switch(mode)
		{
			case 0x1:
				sendCmd(C_MODE_FOOT);
				break;
			case 0x2:
				sendCmd(C_MODE_BODY);
				break;
			case 0x3:
				sendCmd(C_MODE_BODY_FOOT);
				break;
			case 0x11:
				sendCmd(C_MODE_FRONT_FOOT);
				break;
		}
	}
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		setAirVolume(false, 0x0, 0x1);
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0x0, 0x0);
	}
	@Override
	public void setAirVolume(boolean arg0, int area, int arg2) {
		// Only area 0 is handled, with arg2 1 for up and 0 for down; any other value sends
		// nothing.
		if (area == 0x0) {
			if(arg2 == 0x1){
				sendCmd(C_AIRVOL_UP);
			}else if(arg2 == 0x0){
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}
	
	@OnClick(R.id.air_temp_left_up)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 0x2, 0x1);
	}

	@OnClick(R.id.air_temp_left_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 0x2, 0x0);
	}

	@OnClick(R.id.air_temp_right_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 0x3, 0x1);
	}

	@OnClick(R.id.air_temp_right_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 0x3, 0x0);
	}
	@Override
	public void setAreaTemperature(boolean arg0, int area, int arg2) {
		if (0x2 == area) {
			if(arg2 == 0x1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(arg2 == 0x0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (0x3 == area) {
			if (isSingleTemp) {
				setAreaTemperature(arg0, 0x2, arg2);
			} else {
				if(arg2 == 0x1){
					sendCmd(C_TEMP_RIGHT_UP);
				}else if(arg2 == 0x0){
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}
	@Override
	public void setSeatVentilation(boolean arg0, int area, boolean data) {
		
	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 0x1, true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 0x4, true);
	}
	@Override
	public void setDefogging(boolean arg0, int area, boolean data) {
		if (area == 0x1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 0x4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	@Override
	public int headerLayoutId() {
		// Chooses among five header layouts: the new platform picks by the ui id property alone,
		// while the older one checks the manufacturer property first and then the ui id.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
					: ((CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}
	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0326_air_content_xyf_zhonghuav3;
		// Canbus 0x040146 uses a different content layout; the mode handlers in addAction check
		// the same value, because this canbus reports each blow direction as its own flag.
		switch (mCar.mCurrCanbus) {
			case 0x040146:
				layid = R.layout.car_0044_air_content_cyt_golf7_low;
			break;
			default:
			break;
		}
		return layid;
	}
	@Override
	public void addAction() {
		// All climate reports are registered under group 7, the same number sendCmd sends with and
		// setAirContentView refreshes. Each handler updates the views before calling super.action.
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 62, sync_power);
		mCar.addAction(7, 11, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(7, 0x35, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateAcMax(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateCycle(data[0]);
				}
				super.action(data);
			}
		});
		
		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// The left temperature is also copied to the right display when only one
					// temperature is used.
					updateTemp(false, 0x2, data[0], 0x0);
					
					if (isSingleTemp) {
						updateTemp(false, 0x3, data[0], 0x0);
					}
				}
				super.action(data);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 0x3, data[0], 0x0);
				}
				super.action(data);
			}
		});

		mCar.addAction(7, 18, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					if(mCar.mCurrCanbus == 0x40146){
						updatefront(data[0]);
					}else{
						// Only this flag is updated, and the blow mode is rebuilt from all three
						// flags; for example, win set with body clear and foot set gives 4 | 1 =
						// 5, front-and-foot.
						win = (data[0] == 0x1);
						getMode();
						updateModeBlow(0, getMode());
					}
				}
				super.action(data);
			}
		});
		mCar.addAction(7, 20, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					if(mCar.mCurrCanbus == 0x40146){  // this canbus reports each blow direction on its own
						updatefoot(data[0]);
					}else{
						foot = data[0] == 0x1;
						getMode();
						updateModeBlow(0, getMode());
					}
				}
				super.action(data);
			}
		});
		mCar.addAction(7, 19, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					if(mCar.mCurrCanbus == 0x40146){
						updatebody(data[0]);
					}else{
						body = (data[0] == 0x1);
						getMode();
						updateModeBlow(0, getMode());
					}
				}
				super.action(data);
			}
		});
		
		mCar.addAction(7, 16, new Car.Action() {						
			@Override
			public void action(int... data) {
				super.action(data);
				// Item 16 is the rear defrost flag and item 65 below is the front one; 1 means on.
				// data[0] is read here without the JTools.check guard used elsewhere.
				updateDefrost(false, 0x4, data[0] == 0x1);
			}
		});		
		mCar.addAction(7, 65, new Car.Action() {						
			@Override
			public void action(int... data) {
				super.action(data);
				updateDefrost(false, 0x1, data[0] == 0x1);
			}
		});			
		mCar.addAction(7, 21, new Car.Action() {
			
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0x0, data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(0x4, 0x2, new Car.Action() {
			
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// A bar is only moved when its value differs, so a report that matches the current
				// position causes no redraw. The same value also goes into both labels.
				if ((mVolBar != null) && (data[0] != mVolBar.getProgress())) {
					mVolBar.setProgress(data[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if ((mVolBar1 != null) && (data[0] != mVolBar1.getProgress())) {
					mVolBar1.setProgress(data[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(""+data[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(""+data[0]);
				}
			}
		});
		mCar.addAction(0x4, 0x3, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag goes into Utils.bMute before any view checks, so it is recorded
				// even when neither seekbar is present.
				Utils.bMute = data[0] == 1;
				if ((mVolBar1 != null) || (mVolBar2 != null)) {
					if (JTools.check(data, 0)) {
						// Muting animates from the current volume down to 0 and unmuting animates
						// from 0 up; for example, mCurrVol 10 on mute runs from 10 to 0. When
						// mCurrVol is 0 the start equals the end and nothing is animated.
						int start = Utils.bMute ? mCar.mCurrVol : 0x0;
						int end = Utils.bMute ? 0x0 : mCar.mCurrVol;
						if (start == end) {
							return;
						}
						int ms = 250;
						// A change of more than 2 steps takes 500 ms and a smaller one 250 ms; for
						// example, 10 to 0 takes 500 ms and 2 to 0 takes 250 ms.
						if (Math.abs(start - end) > 2) {
							ms = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(ms);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
								}
								if(mVol1 != null){
									mVol1.setText(""+(Integer) animation.getAnimatedValue());
								}
								if(mVol2 != null){
									mVol2.setText(""+(Integer) animation.getAnimatedValue());
								}
								
							}
						});
						animator.start();
					}
				}
			}
		});
	}
		
	public int getTempValues(int val) {
		// Returns val as given: the sentinel branches assign the same value it already has.
		int result = val;

		if (val == TEMPERATURE_LOW) {
			result = TEMPERATURE_LOW;
		} else if (val == TEMPERATURE_HIGH) {
			result = TEMPERATURE_HIGH;
		}

		return result;
	}
	@Override
	public void updateMaxFront(boolean arg0) {

	}
	@Override
	public void updateRearLock(boolean arg0) {
		
	}
	
	@Override
	public void updateTemp(boolean arg0, int area, int arg2, int arg3) {
		// Area 3 writes the right label and any other area writes the left one. Values that are
		// not sentinels are tenths of a degree, so 235 with arg3 0 shows "23.5℃", and arg3 1 shows
		// "℉".
		int viewid = R.id.left_temp;
		if (0x3 == area) {
			viewid = R.id.right_temp;
		}
		
		String value = null;
		
		if (arg2 == TEMPERATURE_LOW) {
			value = "LOW";
		} else if (arg2 == TEMPERATURE_HIGH) {
			value = "HIGH";
		} else if (arg2 == TEMPERATURE_NONE) {
			value = "NONE";
		} else {
			float val = arg2 / 10.0f;
			value = "" + val + (arg3 == 0x1 ? "℉" : "℃");
		}
		
		Utils.setTextViewSrc(viewid, value, new View[] { mAirHeaderView, mAirContentView });
	}
	@Override
	public void setSeatHeating(boolean arg0, int area, int arg2) {
		
	}
	@Override
	public void acMax(boolean arg0) {
		// Sends code 39 directly; the argument is not read.
		sendCmd(39);
	}
	@Override
	public void sync(boolean arg0) {
		sendCmd(C_SYNC);
	}
	@Override
	public void auto(boolean arg0) {
		sendCmd(C_AUTO);
	}
	protected void sendCmd(int data){
		// Each command is sent with a leading 7 and 1 and a trailing 1, with the code in between;
		// nothing is sent while mTools is null.
		if (mTools != null)
			mTools.sendInt(7, 1, data, 1);
	}
	@Override
	public void setupAirHeaderView(View header) {
		// Looks up the open button in mAirHeaderView, not in the header parameter, so the header
		// field must already hold this view.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	private Intent getIntent(ComponentName cn, String action) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	@Override
	public void setAirContentView(View content) {		
		// The same header_open id inside the content view gets a close icon and closes the
		// dashboard, while in the header it opens it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		
		// Refreshes group 7 and group 4 item 2, the same keys addAction listens on, after the
		// volume bar listener is set.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	void setupVolBar(View...roots)
	{if (roots != null) {
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
