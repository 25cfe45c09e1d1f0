/*
 * Binds a climate and volume panel to car bus messages. addAction registers handlers for module 7
 * (A/C, recirculation, front defrost, left and right temperature, fan level) and module 4 (volume
 * and mute), and each handler pushes the incoming value into both the header view and the content
 * view. Touches go the other way: climate buttons call sendCmd, which writes a command code to
 * module 7 and then a zero 200 ms later, while volume buttons and seek bars write straight to
 * module 4. Each update looks up its target in mAirHeaderView and mAirContentView and skips a view
 * that is absent, so one handler serves both layouts.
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

public class Car_0453_LZ_AstonMartin extends Air {

	public Car_0453_LZ_AstonMartin(Context context, Car car) {
		super(context, car);
	}
	
	/**
	 * Sets the power button's background and, when the view is a Button, its label.
	 * updateWindLevel calls this, so a fan level of zero shows the panel as off.
	 */
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && (v instanceof Button)) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
		}
	}

	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	public void updateAcMax(boolean on) {
	}
	
	/**
	 * Any positive param selects the A/C button and status indicator, and zero or a negative value
	 * clears them. Each of the four lookups is null-checked, so a layout lacking a view is
	 * skipped.
	 */
	public void updateAc(int param) {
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
			v.setSelected(param > 0 ? true : false);
		}

	}
	
	/**
	 * Only a cycle value of 1 selects the recirculation buttons. The module 7 handler maps a bus
	 * value of 0 to 2 and anything else to 1, so a bus 0 clears them.
	 */
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		default:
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
	
	public void updateMaxFront(boolean on) {
	}
	
	public void updateRemoteState(boolean on) {
	}
	
	public void updateModeBlow(int area, int mode) {
	}
	/**
	 * Only area 0 is handled. For level 3, both wind_vol texts read "3", the volume bar and the
	 * header image are set to 3, and updatePower(true) runs; level 0 turns the power display off.
	 */
	public void updateWindLevel(boolean auto, int area, int level) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
			updatePower(level == 0 ? false : true);
		}
	}
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	public void updateSeatHeat(boolean auto, int area, int level) {
	}
	
	public void updateRearLock(boolean on) {
	}


	/**
	 * Area 1 targets the front defog view and area 4 the rear one; other areas leave viewid at -1.
	 */
	public void updateDefrost(boolean auto, int area, boolean on) {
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
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}
	
	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}
	
	/**
	 * The preset volume buttons write a fixed negative value to module 4 rather than a level:
	 * volDown sends -2 and volUp sends -1.
	 */
	@OnClick(R.id.air_preset_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(R.id.air_preset_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	public void power(boolean on) {
		
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void swithAc(int param) {
		
	}
	
	@Override
	public void setAirCycle(int cycle) {
		
	}
	
	@Override
	public void enableFanMode(int area, int type) {
		
	}
	
	@Override
	public void setFanMode(int area, int mode) {
		
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {			
	
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {			
		
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}
	
	/**
	 * Codes 8 and 9 go through sendCmd, so each tap is a press followed by a release. The
	 * resulting state comes back through the module 7 handlers rather than being set here.
	 */
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(8);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(9);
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
	 * Area 2 is left and area 3 is right; arg 1 raises and arg 0 lowers. Left up sends code 1,
	 * left down 2, right up 3 and right down 4, and any other area or arg sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(1);
			} else if (arg == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(3);
			} else if (arg == 0) {
				sendCmd(4);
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
	
	/**
	 * Only the area is used: area 1 sends code 12 and area 4 sends code 13. The on flag is
	 * ignored, so each tap sends the same code.
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(12);
		} else if (area == 4) {
			sendCmd(13);
		}
	}
	
	/**
	 * On the new platform the UI id alone picks between two headers. Otherwise the manufacturer id
	 * is checked first and the UI id second, with the plain header as the fallback. A missing
	 * property reads as 0 and leads to the fallback layouts.
	 */
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);	
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
			(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :
			(UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}
	
	/**
	 * Module 7 handlers check that params has an element 0 before using it, then call
	 * super.action. The module 4 handlers call super first.
	 */
	public void addAction() {
		final int module = 7;
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		// The bus sends 0 for off, and it is mapped to 2 because updateCycle selects the buttons
		// only on 1.
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0] == 0 ? 2 : 1);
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
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Temperatures arrive raw and are formatted by updateTemp. Item 27 is the left
					// zone (area 2) and item 28 the right zone (area 3).
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				
				// Volume item 2 carries the level in params[0]. Progress is set only when it
				// differs from the bar's current value, while both number labels are rewritten
				// every time.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null){
					if(params[0] != mVolBar.getProgress()){
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null){
					if(params[0] != mVolBar1.getProgress()){
						mVolBar1.setProgress(params[0]);
					}
				}
				
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null){
						mVol1.setText(""+params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null){
					mVol2.setText(""+params[0]);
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
				// The mute flag is stored before the null check below, so it is kept even when
				// neither layout has a volume bar.
				Utils.bMute = (params[0] == 1);
				
				if(mVolBar1 == null && mVolBar2 == null){
					return;
				}
				
				if(JTools.check(params, 0)){
					// animate the volume between the current level and zero on mute/unmute
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					// Nothing animates when the stored volume is already 0.
					if(start == end){
						return;
					}
					
					// Example: with mCar.mCurrVol at 10 and mute on, the animation runs from 10 to
					// 0 over 500 ms. A change of 2 or less lasts 250 ms.
					int time = 250;
					if(Math.abs(start - end) > 2){
						time = 500;
					}
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(time);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator currentAnim) {
							
							// Each frame writes the same animated value to the captured bars and
							// labels, so they stay in step.
							if(mVolBar1 != null){
								mVolBar1.setProgress((Integer)currentAnim.getAnimatedValue());
							}
							if(mVolBar2 != null){
								mVolBar2.setProgress((Integer)currentAnim.getAnimatedValue());
							}
							if(mVol1 != null){
								mVol1.setText(""+(Integer)currentAnim.getAnimatedValue());
							}
							if(mVol2 != null){
								mVol2.setText(""+(Integer)currentAnim.getAnimatedValue());
							}
							
						}
					});
					animator.start();
				}
			}
		});
		// Fan level item 21 drives updateWindLevel for area 0, which also sets the power display.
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
	/**
	 * Codes -2, -3 and -1 show LOW, HIGH and NONE. Other values are half degrees: arg 44 gives
	 * 22.0℃, or, with the unit property at 1, 32 + 396/10 = 71℉ after integer division.
	 */
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		if(arg == -2){
			tempStr = "LOW";
		}else if(arg == -3){
			tempStr = "HIGH";
		}else if(arg == -1){
			tempStr = "NONE";
		}else {
			// arg is in half degrees Celsius
			if(TempUnit == 1){
				int temp = 32 + (arg * 9) / 10;
				tempStr = temp + "℉";
			}else{
				tempStr =  (arg / 2.0f) + "℃";
			}
		}
		
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	public void acMax(boolean on) {
		
	}

	public void sync(boolean on) {
		
	}

	public void auto(boolean on) {
		
	}
	
	// sends the key press, then the release after 200 ms
	protected void sendCmd(int cmd) {
		// Without mTools nothing is sent and no release is scheduled. The release (command 0) is
		// posted to mHandler, so it runs 200 ms after the press.
		if (mTools != null) {
			mTools.sendInt(7, 0, 11, cmd);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					 mTools.sendInt(7, 0, 11, 0);
				}
			}, 200);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button expands the dashboard. The volume bar wiring and the superclass
		// setup follow.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	public void setAirContentView(View content) {
		// In the content view the same header_open id shows the close icon and collapses the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Requests current module 7 and volume values, so the registered handlers fill in the
		// views that were just wired.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	
	/**
	 * In each root, a car_vol_seekbar that is present sends its progress directly as the volume on
	 * module 4. A null array does nothing.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					public void onVelocitySeekBarChanged(int progress) {
						mTools.sendInt(4, 0, progress);
					}
				});
			}
		}
	}
}
