/*
 * Runs the climate panel for one car model. Panel clicks become command codes, and sendCmd sends
 * each one as a press and release pair through mTools. Status reports from the car are registered
 * in addAction: module 7 carries climate state and module 4 carries volume and mute. Each report
 * is sent to an update method that sets selection, drawable levels or text in the header view and
 * the content view. Blow direction arrives as three separate flags, held in fields and recombined
 * into one mode code on every report. setAirContentView prepares the views and volume bars before
 * it asks the car to refresh both modules.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_Luz_Lexus_Es extends Air {
	public static final int CMD_AIR_CTRL = 0;

	/**
	 * Command codes that sendCmd sends as the third value of module 7 messages; each panel control
	 * maps to exactly one code.
	 */
	int C_AIRVOL_UP = 10;
	int C_AIRVOL_DOWN = 9;
	
	int C_TEMP_LEFT_UP = 3;
	int C_TEMP_LEFT_DOWN = 2;
	int C_TEMP_RIGHT_UP = 5;
	int C_TEMP_RIGHT_DOWN = 4;
	
	int C_AIR_POWER = 1;
	int C_SYNC = 16;
	int C_FRONT_DEFROG = 18;
	int C_REAR_DEFOG = 20;

	int C_AC=23;
	int C_CYCLE=25;
	int C_MODE=36;
	
	int C_AUTO = 21;

	private Button mBtnPoweron;

	public Car_0439_Luz_Lexus_Es(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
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

	@Override
	public void updateRemoteState(boolean on) {

	}
	@Override
	public void updateAc(int param) {
		// Any positive value counts as on. The same state is written to both ids in both views, so
		// whichever layout holds the control shows it.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param>0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the button; 0 and every other value deselect it.
		boolean b = false;
		switch (cycle) {
		case 1:
			b = true;
			break;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(b);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(b);
		}
	}
	/**
	 * Last reported blow-direction flags, written by module 7 reports 20 (foot), 18 (win) and 19
	 * (body). They are kept between reports because each report carries only one flag.
	 */
	int foot = 0;
    int win = 0;
    int body = 0;
	/**
	 * When each flag is 0 or 1 the result equals foot + 2*body + 4*win; e.g. win=1, body=1, foot=0
	 * gives mode 6. Any flag outside 0 or 1 falls through every branch and leaves mode 0.
	 */
	public void updateModeBlowValue(){
		int mode = 0;
		if (foot == 0 && win == 0 && body == 0){
			mode = 0;
		}else if (foot == 1 && win == 0 && body == 0){
			mode = 1;
		}else if(foot == 0 && win == 0 && body == 1){
			mode = 2;
		}else if(foot == 1 && win == 0 && body == 1){
			mode = 3;
		}else if(foot == 0 && win == 1 && body == 0){
			mode = 4;
		}else if(foot == 1 && win == 1 && body == 0){
			mode = 5;
		}else if(foot == 0 && win == 1 && body == 1){
			mode = 6;
		}else if(foot == 1 && win == 1 && body == 1){
			mode = 7;
		}
		
		updateModeBlow(0, mode);
	}
	@Override
	public void updateModeBlow(int area, int mode) {
		// Mode codes become drawable levels of the fan-mode image: 1→3, 2→5, 3→4, 4→7, 5→8, 6→6,
		// 7→9. Mode 0 or an unknown code gives level 0, and the area argument is not used.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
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
			v.getDrawable().setLevel(level);
		}
	}
	@Override
	public void updateWindLevel(boolean on, int area, int param) {
		// Only area 0 is handled. The level is shown as text, on the volume bar (its max is set to
		// 7 in init) and as the header image level. A level of 0 also switches the power display
		// to off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol,
					"" + param,
					new View[]{
							mAirHeaderView,
							mAirContentView
					});
			
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(param);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(param);
			}
			updatePower(param != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean on, int area, int level) {
		// Area -1 is ignored; area 3 targets the right seat view and any other area the left one.
		// The level goes straight to the drawable level.
		if (area == -1) {
			return;
		}
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean on, int area, boolean b) {
		// Area 1 means front and area 4 means rear. For any other area the id stays -1 and both
		// lookups are made with it.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
			}
		else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(b);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(b);
		}
	}

	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument, so this sends the same power command whatever
		// mPowerOn holds.
		power(mPowerOn);
	}
	
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}
	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// sync(boolean) and auto(boolean) ignore the flag, so each click sends its fixed code.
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
	
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3,AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		// Step changes go to module 4 with the fixed values -2 for down and -1 for up. The seek
		// bars use the same channel to send absolute levels.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(R.id.vol_up)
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
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}
	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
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
	@Override
	public void setAirVolume(boolean on, int area, int param) {
		// Only area 0 with param 1 (up) or 0 (down) sends a command; any other combination does
		// nothing.
		if (area == 0) {
			if (param == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (param == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}
	
	@OnClick (R.id.left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	@OnClick (R.id.left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	@OnClick (R.id.right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	@OnClick (R.id.right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	@Override
	public void setAreaTemperature(boolean on, int area, int duration) {
		// Area 2 is left and 3 is right; duration 1 raises and 0 lowers. Other values send
		// nothing.
		if (2 == area) {
			if (duration == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (duration == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if (3 == area) {
			if (duration == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (duration == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean on, int area, int period) {
		
	}

	@Override
	public void setSeatVentilation(boolean on, int area, boolean b) {
		
	}

	@OnClick (R.id.air_front_defog)
	public void frontDefog(View v) {
		// The boolean does not reach the car: setDefogging sends the same per-area code each time.
		setDefogging(false, 1, true);
	}
	@OnClick (R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	@Override
	public void setDefogging(boolean on, int area, boolean b) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFROG);
		}
		else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when unset. New platforms choose by UI id 233 only; other
		// platforms check customer id 86 first, then UI id 198, then fall back to the default
		// header.
		int CustomerId=SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId=SystemProperties.getInt("ro.fyt.uiid", 0);

		return AirConsole.IsNewPlatform()
				?(UIId == 233
				?R.layout.car_air_header_lz_gm_screen
				:R.layout.car_air_header_dj_ats_7870)
				:(CustomerId == 86
				? R.layout.car_air_header_dj_ats_ksd
				: (UIId == 198
				?R.layout.car_air_header_dj_ats_kjd
				:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_bnr_lexuses;
	}
	

	@Override
	public void addAction() {
		// The numbers after the module select which report each handler receives. Reports 10, 13
		// and 14 use handlers inherited from Air.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				// Each module 7 handler checks that index 0 exists before reading it, and then
				// always passes the params to super.action.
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
					updateCycle(params[0]);
				}
				super.action(params);
			}
			
		});
		mCar.addAction(module, 15 , new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a value of 1 marks defrost as on; any other value clears it.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
			
		});
		mCar.addAction(module, 16 , new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1);
				}
				super.action(params);
			}
			
		});
		
		mCar.addAction(module,18, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					win = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
			
		});
		
		mCar.addAction(module,19, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					body = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}	
		});
		
		mCar.addAction(module,20, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					foot = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}	
		});
		
		mCar.addAction(module,27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw temperature step is passed on; updateTemp handles the special codes
					// and the unit conversion.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
			
		});
		
		mCar.addAction(module,28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
			
		});
		
	
		// Volume report: each seek bar is written only when the reported value differs from its
		// current progress. Both text labels are set on every report.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
				
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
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
												
				Log.i("air", "U_MUTE ");
				// The mute flag is stored in the shared Utils.bMute before any view check, so it
				// updates even when no seek bar exists.
				Utils.bMute = params[0] == 1;
				
                if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Animate the volume between the current level and zero when muting or unmuting
						final int startValue = Utils.bMute ? mCar.mCurrVol : 0;
						final int endValue2 = Utils.bMute ? 0 : mCar.mCurrVol;

						// When mCurrVol is 0, start and end are equal and nothing animates.
						if (startValue == endValue2) {
							return;
						}

						// Steps larger than 2 take 500 ms and smaller ones take 250 ms; e.g.
						// muting from 15 takes 500 ms and muting from 2 takes 250 ms.
						int duration = Math.abs(startValue - endValue2) > 2 ? 500 : 250;
						
						ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue2);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer)animation.getAnimatedValue());	
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer)animation.getAnimatedValue());	
								}
								if (mVol1 != null) {
									mVol1.setText("" + (Integer)animation.getAnimatedValue());
								}
								if (mVol2 != null) {
									mVol2.setText("" + (Integer)animation.getAnimatedValue());
								}
							}
						});
						
						animator.start();
					}
                }
			}
			
		});
		
		// Fan level reports go through updateWindLevel with area 0, which also drives the power
		// display.
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
			
		});
	}

	@Override
	public void updateTemp(boolean on, int area, int temp, int flag) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		// A unit setting of 1 selects Fahrenheit and anything else Celsius. Codes -2, -3 and -1
		// are shown as the words LOW, HIGH and NONE instead of a number.
		int TempUnit=SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		if(temp == -2)
		{
			tempStr = "LOW";
		}
		else if(temp == -3)
		{
			tempStr = "HIGH";
		}
		else if(temp == -1)
		{
			tempStr = "NONE";
		}
		else{
			if(TempUnit == 1){
				// Integer division truncates. Raw 9 gives (81+635)/10 = 71℉, while the Celsius
				// branch gives 22.0℃ (71.6℉).
				int  udTemp = (temp*9 + 635)/10;
				tempStr= new StringBuilder(String.valueOf(udTemp)).append("℉").toString();
			}else{
				// Each raw step is 0.5 degrees above 17.5; raw 9 gives (45+175)/10 = 22.0℃.
				float  udTemp = (temp*5 + 175)/10.0f;
				tempStr= new StringBuilder(String.valueOf(udTemp)).append("℃").toString();
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] {
				mAirHeaderView, mAirContentView
		});
	}
	
	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}


	@Override
	public void acMax(boolean flag) {
	}

	@Override
	public void sync(boolean flag) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean flag) {
		sendCmd(C_AUTO);
	}

	
	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// Both halves go to module 7 with the code as the third value. The release is posted on
		// mHandler, so it runs after this method returns and reads mTools again at that time. Two
		// clicks within 100 ms send press, press, release, release.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header's open control calls openDashBoard. Its volume bar is wired before the
		// superclass setup runs.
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

		// In the content view the same id shows the close image and calls closeDashBoard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		// init and the volume bar wiring come before the refresh requests. This way the fan bar
		// already has its max of 7 when the refreshed reports arrive.
		init();
		setupVolBar(mAirContentView);

		// Asks again for module 7 and for module 4 report 2, the two sources the handlers in
		// addAction listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2); 
		
		super.setAirContentView(content);
	}

	private void init() {
		// The front defog control uses a different image in this layout.
		Utils.setImageViewSrc(R.id.air_front_defog,
				R.drawable.d_max_front_defrost_bottom,
				new View[] { mAirContentView });
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setMax(7);
		}
	}

	/**
	 * Each root's seek bar sends its progress to module 4 as an absolute volume. A null array
	 * returns at once, and a root without the bar is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return ;
		}
		
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) 
					Utils.findViewById(view, R.id.car_vol_seekbar);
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
