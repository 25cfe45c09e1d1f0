/*
 * Drives a climate-control screen for one vehicle, with a small header strip and a full content
 * view that are kept in step. Status arrives through handlers registered in addAction, keyed by
 * module and id. Each handler hands params[0] to an update method, which sets the selection, text
 * or image level on matching views in both mAirHeaderView and mAirContentView. Clicks go the other
 * way: most go through sendCmd, which sends a command with value 1 on module 7 id 38 and then the
 * same command with value 0 200 ms later. The last temperature readings and unit are kept in
 * fields so that a unit message can redraw both sides. Volume uses module 4: the seek bars send
 * absolute levels, the header buttons send -1 or -2, and a mute message animates the bars between
 * the current volume and zero.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0448_ZX_YL_Ford_Ranger extends Air {
	
	/**
	 * Last value received on id 37, kept so that both sides can be redrawn when only the unit
	 * changes.
	 */
	int tempunit=0;
	/**
	 * Last raw left temperature from id 27, reused when a unit message arrives without a fresh
	 * reading.
	 */
	int templeft=0;
	/**
	 * Last raw right temperature from id 28, reused the same way as templeft.
	 */
	int tempright=0;
	
	public Car_0448_ZX_YL_Ford_Ranger(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean param) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				param ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		// Only a Button gets the on/off label; any other view type keeps just the background.
		if (view != null && view instanceof Button) {
			int resId = param ? R.string.air_power_on : R.string.air_power_off;
		   ((Button) view).setText(resId);
		}
	}

	@Override
	public void updateSync(boolean param) {
		Utils.setViewSelected(R.id.air_sync, param, mAirContentView);

	}

	@Override
	public void updateAuto(boolean param) {
		Utils.setViewSelected(R.id.air_auto, param, mAirContentView);

	}
 
	@Override
	public void updateAcMax(boolean param) {

	}

	@Override
	public void updateRemoteState(boolean param) {

	}
	@Override
	public void updateAc(int param) {
		// Any positive value counts as on, and the state is mirrored to both ids in both views;
		// views that are not found are skipped.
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

	@Override
	public void updateCycle(int param) {
		// Only 1 counts as on. The id 12 handler maps raw 0 to 2 and any other value to 1, so raw
		// 0 deselects the icons and, for example, raw 3 selects them.
		boolean bopen = param == 1;
		View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(bopen);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int type) {
		// Touches only header icons, and each call changes only the icon named by area (2 body, 1
		// foot, 4 window), leaving the other two as they were; any other area changes nothing.
		ImageView viewModeBody = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_body);
		ImageView viewModeFoot = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_foot);
		ImageView viewModeWin = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_win);
		if (viewModeBody != null) {
			if (area == 2) {
				viewModeBody.setSelected(type == 1);
			}
		}
		if (viewModeFoot != null) {
			if (area == 1) {
				viewModeFoot.setSelected(type == 1);
			}
		}
		if (viewModeWin != null) {
			if (area == 4) {
				viewModeWin.setSelected(type == 1);
			}
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is handled, which is what the id 21 handler passes.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (volBar != null) {
				volBar.setVolume(level);
			}
			
			// round icon in the header shows at most 7 levels
			level = level>7?7:level;
			ImageView view = (ImageView) Utils.findViewById(
					this.mAirHeaderView, R.id.air_vol_7870);
			if (view != null) {
				view.setImageLevel(level);
			}
			// A fan level of zero shows power as off. For example, level 0 calls
			// updatePower(false), while level 9 shows "9", sets the header icon to level 7 and
			// shows power on.
			updatePower(level != 0);
		}
	}

	@Override
	public void updateQualitySensor(int param, int type) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean open) {
		int resId = -1;
		// Uses the same area codes as setDefogging, so a click and its status both refer to the
		// same button; other areas leave resId at -1.
		if (area == 1) {// 前除霜
			resId = R.id.air_front_defog;
		} else if (area ==  4) {// 后除霜
			resId = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, resId);
		if (v != null) {
			v.setSelected(open);
		}
		v = Utils.findViewById(mAirHeaderView, resId);
		if (v != null) {
			v.setSelected(open);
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
	
	
	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 on module 4 id 0, the channel on which the seek bars send absolute levels;
			// volUp sends -1 there.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	public void power(boolean auto) {

	}

	@Override
	public void remoteStartAir(boolean param) {

	}

	@Override
	public void swithAc(int param) {

	}

	@Override
	public void setAirCycle(int param) {

	}

	@Override
	public void enableFanMode(int param, int type) {

	}

	@Override
	public void setFanMode(int param, int type) {
		
	}
	
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// Fan buttons send command codes and not a level; the shown level changes only when id 21
		// arrives.
		sendCmd(4);   
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		sendCmd(3);  
	}

	@Override
	public void setAirVolume(boolean auto, int area, int level) {

	}

	@Override
	public void setAirQualitySensor(int param, int type) {

	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(10); 

	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(15); 
	}

	@OnClick(R.id.air_mode_body)
	public void modebody(View v) {
		sendCmd(6); 
	}
	
	@OnClick(R.id.air_mode_foot)
	public void modefoot(View v) {
		sendCmd(7); 
	}

	@OnClick(R.id.air_mode_win)
	public void modewin(View v) {
		sendCmd(5); 
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Temperature buttons use area 2 for left and 3 for right, with param 1 for up and 0 for
		// down.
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
	public void setAreaTemperature(boolean auto, int area, int param) {
		// Left maps up/down to codes 1/2 and right to 8/9; any other area or param sends nothing.
		if (2 == area) {
			if (param == 1) {
				sendCmd(1);   
			} else if (param == 0) {
				sendCmd(2);   
			}
		}else if (3 == area) {
			if (param == 1) {
				sendCmd(8);  
			} else if (param == 0) {
				sendCmd(9);  
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean open) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging does not read open, so each click sends the same code whatever the state;
		// the selected look changes only through updateDefrost.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean open) {
		if (area == 1) {
			sendCmd(13);  
		} else if (area ==  4) {
			sendCmd(14);  
		}
	}

	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_zx_ford_7lev;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() { 
		// Each module 7 handler reads params[0] only after JTools.check(params, 0) passes, and
		// then calls super.action.
		int module = 7;
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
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
					// Raw 0 becomes 2 (not circulating) and any other raw value becomes 1, the
					// only value updateCycle treats as on.
					updateCycle(params[0] == 0 ? 2 : 1); 
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Ids 18, 19 and 20 carry window, body and foot airflow, passed as areas 4, 2
					// and 1.
					updateModeBlow(4, params[0]); 
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(2, params[0]); 
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(1, params[0]); 
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Id 65 updates only the front defrost, which shows as on only when the value
					// is 1.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The unit is stored first so that both redraws use the new unit with the
					// cached left and right readings.
					tempunit=params[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
					}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The reading is cached before drawing so that a later unit message can redraw
					// it.
					templeft=params[0];
					updateTemp(false, 2, templeft, tempunit);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempright=params[0];
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				// Mirrors the volume level from module 4 id 2 to both seek bars and both labels;
				// progress is set only when it differs from the bar's current value.
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null && params[0] != mVolBar.getProgress()){
					mVolBar.setProgress(params[0]);
				}
				
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null && params[0] !=mVolBar1.getProgress()){
					
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol != null ){
					mVol.setText(""+params[0]);
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null ){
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
				// The shared mute flag is set before the early return, so it updates even when
				// neither view has a seek bar.
				Utils.bMute =  params[0] == 1;
				if( (mVolBar1 == null && mVolBar2 == null) || !JTools.check(params, 0)){
					return ;	
				}

				// For example, muting with mCurrVol 12 animates 12 to 0 over 500 ms, and unmuting
				// with mCurrVol 2 animates 0 to 2 over 250 ms; when the volume is 0, start equals
				// end and nothing animates.
				int start = Utils.bMute?mCar.mCurrVol:0;
				int end =  Utils.bMute?0:mCar.mCurrVol;
				if(start != end){
					int delayMillis = 250;
					// Jumps larger than 2 steps get the longer 500 ms duration.
					if(Math.abs(start-end) > 2 ){
						delayMillis = 500;
					}
					ValueAnimator va = ValueAnimator.ofInt(start, end);
					va.setDuration(delayMillis);
					va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Each frame writes the same animated value to whichever bars and
							// labels exist, so they all end on end.
							if(mVolBar1 != null){
								mVolBar1.setProgress((Integer) animation.getAnimatedValue());
							}
							if(mVolBar2 != null){
								mVolBar2.setProgress((Integer) animation.getAnimatedValue());
							}
							if(null != mVol1){
								mVol1.setText(""+(Integer) animation.getAnimatedValue());
							}
							if(null != mVol2){
								mVol2.setText(""+(Integer) animation.getAnimatedValue());
							}
						}
					});
					va.start();
				}

			}
		});
		
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Passes area 0 so that the level gets past updateWindLevel's area filter.
					updateWindLevel(false, 0,params[0]);
				}
				super.action(params);
			}
		});
		
	}
	
	
	@Override
	public void updateTemp(boolean auto, int area, int level, int type) {
		// The displayed unit comes from this system property, defaulting to 0 (the Celsius
		// branch), and not from the type argument.
		int TempUnit=SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// Sentinels: -2 and 0 show LO, -3 shows HI and -1 shows NO. Other values are tenths of a
		// degree, so 215 shows "21.5℃" with property 0, and with property 1 integer division gives
		// "21℉".
		if(level == -2 || level == 0){                                                     // lo value == 0   or  -2
			tempStr = "LO";
		}else if(level == -3){                                                                //hi value  == -3
			tempStr = "HI";
		}else if(level == -1){
			tempStr = "NO";
		}else {
            if(TempUnit==1){
			tempStr = level / 10 + "\u2109";
		   }else{
			   tempStr = ((float)level / 10) + "\u2103";
              }
		}
		// Area 3 writes the right label; any other area writes the left one.
		if(3 == area){
			Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[] {
					mAirHeaderView, mAirContentView });
		}else{
			Utils.setTextViewSrc(R.id.left_temp, tempStr, new View[] {
					mAirHeaderView, mAirContentView });
		}
	}

	@Override
	public void acMax(boolean param) {

	}

	@Override
	public void sync(boolean auto) {

	}

	@Override
	public void auto(boolean param) {

	}
	
	/**
	 * Sends the command with value 1 and posts the same command with value 0 after 200 ms on
	 * mHandler; when mTools is null, nothing is sent.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 38, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 38, cmd, 0);
					
				}
			}, 200);
		}
	}
	
	@Override
	public void setupAirHeaderView(View root) {
		// In the header this button broadcasts the enter-air intent. The content view reuses the
		// same id as a close button.
		View view = Utils.findViewById(mAirHeaderView, R.id.header_open);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent(
						"com.valdetra.canbus.enter.air"));
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(root);
	}
	@Override
	public void setAirContentView(View root) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });

		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks mCar to refresh module 7 and module 4 id 2, the ids whose handlers fill these
		// views, so the panel shows the current state when it opens.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(root);

	}
	
	/**
	 * Each given root that contains a seek bar gets a listener that sends the absolute progress on
	 * module 4 id 0; roots without the bar are skipped.
	 */
	void setupVolBar(View... root) {
		if (root != null) {
			for (View v : root) {
				VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(v, R.id.car_vol_seekbar);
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
	public void updateMaxFront(boolean auto) {
		
	}

	@Override
	public void updateRearLock(boolean auto) {
		
	}
}
