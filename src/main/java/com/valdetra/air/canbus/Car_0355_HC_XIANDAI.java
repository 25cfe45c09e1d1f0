/*
 * Drives a climate-control screen for one car model: button clicks become single command codes
 * sent through mTools, and status reports registered in addAction repaint views in both the header
 * and content layouts. A click changes nothing on screen by itself; the display only changes when
 * the car reports back through a registered Car.Action, which calls the matching update method.
 * Status for the front and rear fan outlets is kept in boolean fields across calls, so that each
 * report of one outlet can be merged with the last known state of the others into a single
 * drawable level. Volume uses a second channel: the seek bar and the mute/max buttons send on
 * module 4, and module 4 reports drive the seek bars, the number text and a mute animation.
 */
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

public class Car_0355_HC_XIANDAI extends Air{
	
	/**
	 * Command codes passed to sendCmd; each click sends exactly one of these, and the car answers
	 * with a status report rather than the screen toggling locally.
	 */
	private int C_AIR_POWER = 1;	//电源开关
	private int C_TEMP_LEFT_DOWN = 2;	//左温度降
	private int C_TEMP_LEFT_UP = 3;//左温度升
	private int C_TEMP_RIGHT_DOWN = 4;	//右温度降
	private int C_TEMP_RIGHT_UP = 5;//右温度升
	private int C_MODE_DOWN = 7;	//模式下
	private int C_MODE_UP = 8;//模式上
	private int C_AIRVOL_DOWN = 9;//风量-
	private int C_AIRVOL_UP = 10;//风量+
	private int C_DUAL = 16;//双区
	private int C_FRONT_DEFOG = 19;//前除霜
	private int C_REAR_DEFOG = 20;//后除霜
	private int C_AUTO = 21;//自动
	private int C_AC = 23;//AC空调
	private int C_CYCLE = 25;//内外循环
	private int C_AQS = 26;
	
	private int C_REAR = 27;//后排

	/**
	 * Temperature unit passed to updateTemp: 1 shows Fahrenheit, any other value Celsius; it
	 * starts at 0 and nothing in this class changes it.
	 */
	int mTempFormat = 0; 
	/**
	 * Second argument of every sendCmd packet; it stays 0 in this class.
	 */
	private int typeCmd = 0;

	/**
	 * When true, right-side temperature presses are sent as left-side commands and left
	 * temperature reports are also painted on the right display.
	 */
	boolean isLow = false;
	
	/**
	 * Last rear foot and body outlet states, kept so updateRearMode can combine both into one
	 * drawable level whichever of them changed.
	 */
	boolean bRearFoot = false;
	boolean bRearBody = false;
	
	
	public Car_0355_HC_XIANDAI(Context context, Car car) {
		super(context, car);

	}
	

	@Override
	public void updatePower(boolean on) {
		// The background is swapped whatever the view type, but the on/off text is only set when
		// the view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, (on) ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = (on) ? R.string.power_front_on
					: R.string.power_front_off;
			((TextView) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v!=null)
		{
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
	public void updateAc(int param) {
		// Any positive report counts as on, so 0 and negative values both show AC off.
		boolean bopen=false;
		
		if(param>0){
			bopen=true;
		}
		
			View v = Utils.findViewById(mAirContentView, R.id.air_ac);
			if(v!=null){
			v.setSelected(bopen);
			}
			v = Utils.findViewById(mAirContentView, R.id.ac_status);
			if(v!=null){
			v.setSelected(bopen);
			}
			v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
			if(v!=null){
			v.setSelected(bopen);
			}
			v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
			if(v!=null){
			v.setSelected(bopen);
			}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen=false;
		// Only a value of 1 selects the cycle button; the action for report 12 maps a raw 0 to 2
		// and anything else to 1 before calling here.
		switch (cycle){
		case 1:
			bopen=true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v!=null){
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh!=null){
			vh.setSelected(bopen);
		}
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {

		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);

		boolean bBlowFrontWindow = false;
		boolean bBlowAuto=false;

		// Mode 1 selects auto and mode 2 selects front defrost. Every other mode leaves both as they
		// are, and the mode value is also used as the drawable level.
		switch (mode) {
		case 1:
			bBlowAuto=true;
			break;
		case 2:
			bBlowFrontWindow=true;
			break;
		}
		
		// If the content layout has no fan-mode image, the auto and front-defrost side effects are
		// skipped as well.
		if (v != null) {
			if (bBlowFrontWindow) {
				updateDefrost(false, 1, true);
			}
			if (bBlowAuto) {
				updateAuto(true);
			}
			// The drawable level equals the mode, so a mode from getFanMode such as 8 selects
			// level 8 of the fan-mode image.
			v.getDrawable().setLevel(mode);
		}

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown; the same value goes to the text in both layouts, the volume bar
		// and the header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg+"",
					new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front defog button and area 4 to the rear; the same view id is then
		// selected in both layouts.
		int viewid = -1;
		if(area==1){		
		viewid = R.id.air_front_defog;		
		}else if(area==4){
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
	
	public void updateRear(boolean auto, int area, boolean on) {

		View v = Utils.findViewById(mAirContentView,
				R.id.air_rear);
		if (v != null) {
			v.setSelected(on);
		}

	}
	
	public void updateAQS(boolean auto, int area, boolean on) {

		View v = Utils.findViewById(mAirContentView,
				R.id.air_aqs);
		if (v != null) {
			v.setSelected(on);
		}

	}

	@Override
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.air_power)
	public void power(View v) {
		// Sends the power toggle; the mPowerOn argument is not used by power(boolean), which
		// always sends C_AIR_POWER.
		power(mPowerOn);
	}

	

	@OnClick(R.id.air_ac)
	public void ac(View v) {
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
	
	@OnClick(R.id.air_waterhot_inc)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_waterhot_dec)
	public void AirModeDown(View v) {
		setAirModeDown();
	}
	
	@OnClick(R.id.air_leftheateron)
	public void leftSeatHeating(View v) {		
		
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_rightheateron)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
		
	}
	
	@OnClick(R.id.mute)
	public void volDown(View v){
		if(mTools!=null){
			// Both buttons send fixed negative values on module 4, the same channel the seek bar
			// uses for a plain volume value.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.max)
	public void volUp(View v){
		if(mTools!=null){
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

	public void setAirModeUp() {
		sendCmd(C_MODE_UP);
	}

	public void setAirModeDown() {
		sendCmd(C_MODE_DOWN);
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}
	
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		// Behaves like the mode-up button: one press steps the mode up.
		sendCmd(C_MODE_UP);
	}
	
	@OnClick(R.id.air_rearon)
	public void AirRear(View v) {
		sendCmd(C_REAR);
	}
	
	@OnClick(R.id.air_aqs)
	public void AirAQS(View v) {
		sendCmd(C_AQS);
	}

	@Override
	public void setFanMode(int area, int mode) {		
		
	}

	@OnClick(R.id.air_vol_inc)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_dec)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}	

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled; arg 1 sends fan up, arg 0 fan down, and any other arg sends
		// nothing.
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
	@OnClick(R.id.left_temp_inc)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_dec)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	@OnClick(R.id.right_temp_inc)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_dec)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {

		// Area 2 is left and 3 is right; arg 1 raises and arg 0 lowers, other args send nothing.
		if (2 == area) {
				if (arg == 1) {
					
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			
		} else if (3 == area) {
			// linked temperature: the right side follows the left
			if (isLow) {
				// Recursing with area 2 sends the left-side command instead, so one press moves
				// the linked temperature once.
				setAreaTemperature(false, 2, arg);
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}

		}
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
		// Only areas 1 and 4 send a command; on is ignored because each press sends a toggle code.
		if(area==1){
			sendCmd(C_FRONT_DEFOG);
		}else if(area==4){
			sendCmd(C_REAR_DEFOG);
		}

	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which selects the last fallback layout on the
		// older platform.
		int CustomerId = android.os.SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = android.os.SystemProperties.getInt("ro.fyt.uiid", 0);
		
		// On the new platform, UI id 233 picks one header and all others the 7870 header;
		// otherwise manufacturer id 86 wins, then UI id 198, then the plain header.
		return AirConsole.IsNewPlatform()?((UIId == 233)?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870):(CustomerId == 86?R.layout.car_air_header_dj_ats_ksd:(UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
		
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0355_air_content_hc_xiandai;
	}

	
	@Override
	public void addAction() {

		// All climate reports below are registered on module 7, the same module sendCmd writes to;
		// volume reports use module 4.
		int module = 7;


		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				// Each handler reads params[0] only after JTools.check confirms it, then still
				// calls super.action so the base behaviour runs.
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
					// A raw 0 becomes 2, which updateCycle shows as deselected; any other raw
					// value becomes 1 and selects the button.
					updateCycle(params[0] == 0?2:1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 54, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAQS(false, 0, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 38, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateRear(false, 0, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		

		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1);
				}
				super.action(params);
			}
		});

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
				if (JTools.check(params, 0)) {
					// Reports 18, 19 and 20 each carry one outlet (positions 4, 2 and 1);
					// getFanMode merges it with the stored state of the other two.
					int mode = getFanMode(4, params[0] == 1);
					updateModeBlow(0, mode);
				}
				super.action(params);
			}
		});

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
					// Left temperature report; the raw value passes through getTempValues so 0 and
					// 30 become the LOW and HIGH markers.
					updateTemp(false, 2, getTempValues(params[0]), mTempFormat);
					if (isLow) {
						updateTemp(false, 3, getTempValues(params[0]),
								mTempFormat);
					}

				}
				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]),
							mTempFormat);
				}

				super.action(params);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {

				super.action(params);
				

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Progress is only written when it differs, so a report does not re-set a bar
					// already at that value.
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]); 
					}
				}
				
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]); 
					}
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}

				mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}

			}
		});

		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				SeekBar mVolBar = null;
				SeekBar mVolBar2 = null;
				TextView mVol = null;
				TextView mVol2 = null;
				super.action(params);

				mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);

				mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);

				mVol = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);

				mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				// The mute flag is stored on Utils before the bars are looked up, so it is updated
				// even when neither seek bar exists.
				Utils.bMute = params[0] == 1;

				if (mVolBar != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// animate the volume display between the current volume and 0
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;

						// With a current volume of 0, start equals end, so no animation is
						// created.
						if (start == end) {
							return;
						}

						int time = 250;
						// Steps of more than 2 get 500 ms instead of 250 ms; the example of 10 to
						// 0 takes 500 ms.
						if (Math.abs(start - end) > 2) {
							time = 500;
						}
						// Final copies let the update listener reach the views; each null view is
						// skipped on every frame.
						final SeekBar mVolBar1 = mVolBar;
						final SeekBar mVolBar21 = mVolBar2;
						final TextView mVol1 = mVol;
						final TextView mVol21 = mVol2;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(time);
						animator
								.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

									@Override
									public void onAnimationUpdate(
											ValueAnimator animation) {
										if (mVolBar1 != null) {
											mVolBar1
													.setProgress((Integer) animation
															.getAnimatedValue());
										}
										if (mVolBar21 != null) {
											mVolBar21
													.setProgress((Integer) animation
															.getAnimatedValue());
										}
										if (mVol1 != null) {
											mVol1.setText(""
													+ (Integer) animation
															.getAnimatedValue());
										}

										if (mVol21 != null) {
											mVol21.setText(""
													+ (Integer) animation
															.getAnimatedValue());
										}
									}
								});
						animator.start();

					}
				}
			}
		});
		
		/**
		 * 风量变化
		 */
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// 风量大小变化消息 
					updateWindLevel(false, 0,
							params[0]);
				}
				super.action(params);
			}
		});
	}



	/**
	 * Selects the rear-on button in the content layout; unlike updateRear with three arguments,
	 * this uses the air_rearon id.
	 */
	protected void updateRear(boolean on) {
		Utils.setViewSelected(R.id.air_rearon, on, mAirContentView);
	}



	protected void updateRearWindLevel(int up) {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
				mAirContentView, R.id.air_rearvol);
		if (airVolumeBar != null) {
			airVolumeBar.setVolume(up);
		}
	}



	protected void updateRearAuto(boolean on) {
		Utils.setViewSelected(R.id.air_rear_auto, on, mAirContentView);
	}



	protected void updateRearBlowFoot(boolean on) {
		bRearFoot = on;
		updateRearMode();
	}



	/**
	 * Same level codes as the body/foot part of getFanMode: body only gives 5, body and foot 4,
	 * foot only 3, neither 0.
	 */
	private void updateRearMode() {
		int level = 0;
		
		if (bRearBody) {
			level = 5;
			if (bRearFoot) {
				level = 4;
			}
		} else if (bRearFoot) {
			level = 3;
		} 
		
		
		
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode_rear);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}



	protected void updateRearBlowBody(boolean on) {
		bRearBody = on;
		updateRearMode();
	}



	protected void updateRearPower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power_back, (on) ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
		if (v != null && v instanceof Button) {
			int i = (on) ? R.string.power_back_on
					: R.string.power_back_off;
			((TextView) v).setText(i);
		}
	}



	/**
	 * Rear values are in tenths of a degree, e.g. 225 shows 22.5℃; -2 and -3 show LOW and HIGH,
	 * and format 1 converts to Fahrenheit through Utils.convertDegree2Fahr.
	 */
	protected void updateRearTemp(int temp, int mTempFormat) {
		String str ="";
		if(temp==-2)
			str = "LOW";
		else if(temp==-3){
			str = "HIGH";
		}else{
			float val = temp / 10.0f;		
			if (mTempFormat == 1) {
				val = Utils.convertDegree2Fahr(val);
			}		
			str = val + (mTempFormat == 1 ? "℉" : "℃");
		}
		
		Utils.setTextViewSrc(R.id.air_reartemp_txt, str,
				new View[] { mAirHeaderView, mAirContentView });
	}
	
	
	/**
	 * Last reported head, body and foot outlet states, shared by every getFanMode call so that
	 * each single-outlet report keeps the others.
	 */
	boolean head = false;
	boolean body = false;
	boolean foot = false;
	/**
	 * Stores the new state for pos 4 (head), 2 (body) or 1 (foot), then maps the combined state to
	 * a level; other pos values only recompute. Head+body+foot gives 9, head+foot 8, head only 7,
	 * head+body 6, body only 5, body+foot 4, foot only 3, none 0.
	 */
	int getFanMode(int pos, boolean on) {
		switch (pos) {
		case 4:
			head = on;
			break;
		case 2:
			body = on;
			break;
		case 1:
			foot = on;
			break;
		}

		int level = 0;
		if (head) {
			level = 7;
			if (body) {
				level = 6;
				if (foot) {
					level = 9;
				}
			} else if (foot) {
				level = 8;
			}
		} else if (body) {
			level = 5;
			if (foot) {
				level = 4;
			}
		} else if (foot) {
			level = 3;
		} 

		return level;
	}

	/**
	 * Raw 0 becomes -2 and raw 30 becomes -3, the LOW and HIGH markers read by updateTemp; every
	 * other value passes through unchanged.
	 */
	public int getTempValues(int val) {
		int temp = val;
		if (val == 0) {
			temp = -2;
		} else if (val == 30) {
			temp = -3;
		}
		return temp;
	}
	
	/**
	 * Area 3 paints the right display; any other area paints the left one.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String str ="";
		if(arg==-2)
			str = "LOW";
		else if(arg==-3){
			str = "HIGH";
		}else{
			// Each raw step is half a degree above 17: raw 10 gives (50 + 170) / 10 = 22.0℃, raw 1
			// gives 17.5℃.
			float val = (5 * arg + 170) / 10.0f;		
			if (format == 1) {
				val = Utils.convertDegree2Fahr(val);
			}		
			str = val + (format == 1 ? "℉" : "℃");
		}
		
		Utils.setTextViewSrc(viewid, str,
				new View[] { mAirHeaderView, mAirContentView });
	}
	

	@Override
	public void acMax(boolean on) {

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
	 * Every command goes to module 7 with typeCmd, the command code and a trailing 1; with no
	 * mTools the click is dropped silently.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, typeCmd, cmd, 1);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The open button in the header calls openDashBoard, and the header volume bar is wired
		// before the base setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	/**
	 * Builds a launcher-style main intent for the given component and action, starting it in a new
	 * task and resetting that task if needed.
	 */
	private Intent getIntent(ComponentName cn, String action) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}
	
	@Override
	public void setAirContentView(View content) {
		// In the content view the header_open button gets the close icon and closes the dashboard
		// instead of opening it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });

		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks the car to resend module 7 state and volume report 2 of module 4, so the registered
		// actions repaint the new content view.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		
		super.setAirContentView(content);
	}
	
	/**
	 * Wires every seek bar found under the given roots; roots without one are skipped, and each
	 * change sends the raw progress on module 4.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {

				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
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

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
		
	}


	@Override
	public void updateMaxFront(boolean on) {

		
	}
	
	@Override
	public void updateRearLock(boolean on) {
		
	}

}
