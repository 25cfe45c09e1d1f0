/*
 * Drives a climate-control console for one car model: it turns bus messages into view state and
 * turns button presses into bus commands. addAction registers handlers for module 7 (climate) and
 * module 4 (volume), and each handler calls an update method that mirrors the value into both the
 * header view and the content view. Button handlers go through sendCmd, which sends a command code
 * as a press and then a release 100 ms later. Volume runs both ways: seek-bar drags send levels
 * out, and incoming level and mute messages move the seek bars back. Layout ids come from system
 * properties.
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

public class Car_0444_WC_Suburu_All extends Air {

	public Car_0444_WC_Suburu_All(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean on){
		// Power is never received directly; updateWindLevel calls this with false when the fan
		// level is 0 and true otherwise.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v != null && v instanceof Button){
			// Only a Button gets on/off text; any other view type under this id just gets the
			// background.
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
		}
	}
	
	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void power(boolean on) {
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void sync(boolean on) {
	}
	
	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void auto(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		// One AC flag drives four possible views, air_ac and ac_status in both header and content,
		// because either layout may contain either id; any id a layout lacks is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v != null){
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
		if(v != null){
			v.setSelected(param > 0);
		}
	}

	@Override
	public void swithAc(int param) {
		
	}

	@Override
	public void updateRemoteState(boolean on) {
	}
	
	@Override
	public void updateCycle(int cycle) {
		// Only 1 counts as selected. Action 12 maps a raw 0 to 2 and any other raw value to 1, so
		// raw 3 becomes 1 and shows selected.
		boolean bopen = (1 == cycle);
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v != null){
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh != null){
			vh.setSelected(bopen);
		}
	}
	
	@Override
	public void setAirCycle(int cycle) {
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled, which is the only area action 21 passes.
		if(area == 0){
			Utils.setTextViewSrc(R.id.wind_vol, ""+arg, new View[]{mAirHeaderView, mAirContentView});
			
			AirVolumeBar airVolumeBar=(AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(arg);
			}
			// The header image shows the fan level as its drawable level; for example, level 3
			// selects drawable level 3.
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
			
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front view and area 4 to the rear view; for any other area the
		// lookups below run with id -1.
		int viewid = -1;
		if(1 == area){
			viewid = R.id.air_front_defog;
		}else if(4 == area){
			viewid = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh != null){
			vh.setSelected(on);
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
	
	@OnClick(R.id.header_vol_d)
	public void volDown(View v){
		if(mTools != null){
			// As ints, 0xfffffffe is -2 and 0xffffffff is -1, which sets them apart from the
			// non-negative levels the seek bar sends on the same channel 4.
			mTools.sendInt(4, 0, 0xfffffffe);
		}
	}
	
	@OnClick(R.id.header_vol_p)
	public void volUp(View v){
		if(mTools != null){
			mTools.sendInt(4, 0, 0xffffffff);
		}
	}
	
	@OnClick(R.id.air_vol_u)
	public void airVolUp(View v){
	}
	
	@OnClick(R.id.air_vol_d)
	public void airVolDown(View v){
	}
	
	/**
	 * The first four fields are command codes for sendCmd. tempunit is passed as the format
	 * argument to updateTemp, which takes its unit from a system property instead.
	 */
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;
	
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The AC button's selected state is not changed here; it changes only when action 11
		// reports the new state.
		sendCmd(2);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v){
		sendCmd(7);
	}
	
	@OnClick(R.id.left_temp_u)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(R.id.left_temp_d)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick(R.id.right_temp_u)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick(R.id.right_temp_d)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right; arg 1 steps up and 0 steps down, and any other value
		// sends nothing. For example, area 3 with arg 0 sends code 16.
		if(2 == area){
			if(arg == 1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(arg == 0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if(3 == area){
			if(arg == 1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(arg == 0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
		// Both defog buttons pass on=true, but setDefogging ignores the flag and sends 5 or 6, so
		// each click is a request that the bus answers. addAction registers state feedback for
		// area 1 only, through action 65.
		setDefogging(false, 1, true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		setDefogging(false, 4, true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if(1 == area){
			sendCmd(5);
		}else if(4 == area){
			sendCmd(6);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset. On the new platform, UI id 233 picks one header
		// and anything else picks the 7870 header. Otherwise customer 0x56 wins first, then UI id
		// 198, then the default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return (AirConsole.IsNewPlatform() ? (UIId==233?R.layout.car_air_header_lz_gm_screen :R.layout.car_air_header_dj_ats_7870): 
			( CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats))); 
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		
		// Every module-7 handler reads params[0] only after JTools.check(params, 0), and calls
		// super.action after updating the views.
		final int module = 7;
		
		mCar.addAction(module, 11, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0))
					updateAc(params[0]);
				super.action(params);
			}
		});
		
		mCar.addAction(module, 12, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0))
					updateCycle(params[0]==0?2:1);
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0))
					updateDefrost(false, 1, params[0] == 1);
				super.action(params);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0))
				updateTemp(false, 2, params[0], tempunit);
				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0))
				updateTemp(false, 3, params[0], tempunit);
				super.action(params);
			}
		});
		
		// current volume
		mCar.addAction(4, 2, new Car.Action(){
			@Override
			public void action(int... params) {
				super.action(params);
				
				
				// The same level goes to each seek bar and text label found in either view, and a
				// bar is set only when its progress differs.
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0]!=mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0]!=mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(""+params[0]);
				}
				
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(""+params[0]);
				}
			}
		});
		
		// mute state: animate the volume bars to 0 or back to the current volume
		mCar.addAction(4, 3, new Car.Action(){
			@Override
			public void action(int... params) {
				super.action(params);
				
				final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// Utils.bMute is a static flag, so the mute state is shared beyond this console;
				// it is set even when no seek bar exists.
				Utils.bMute = params[0]==1?true:false;
				
				// No animation runs when neither view has a seek bar, and in that case the text
				// labels are not updated either.
				if (mVolBar1!=null || mVolBar2!=null) {
					if(JTools.check(params, 0)){
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back
						// up. For example, with mCurrVol 10, muting runs from 10 to 0 over 500 ms
						// because the gap is more than 2. With mCurrVol 0, start equals end and
						// nothing animates.
						final int start = Utils.bMute?mCar.mCurrVol:0;
						final int end = Utils.bMute?0:mCar.mCurrVol;
						
						if(start != end){
							
							int duration = 250;
							if(Math.abs(start - end) > 2){
								duration = 500;
							}
							
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									if(mVolBar1 != null){
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}if(mVolBar2 != null){
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText(""+(Integer) animation.getAnimatedValue());
									}
									if (mVol2 != null) {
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
		
		mCar.addAction(module, 21, new Car.Action(){
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0))
					updateWindLevel(false, 0, params[0]);
				super.action(params);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Any area other than 3 goes to the left view.
		int viewid = R.id.left_temp;
		if(3 == area){
			viewid = R.id.right_temp;
		}
		String tempStr;
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature",0);
		// -2, -3 and -1 are sentinel values shown as words instead of numbers.
		if(arg==-2){
			tempStr = "LOW";
		}else if(arg==-3){
			tempStr = "HIGH";
		}else if(arg==-1){
			tempStr = "NONE";
		}else{
			// arg is in tenths of a degree Celsius. Fahrenheit uses integer math, so 225 becomes
			// 225*9/50+32 = 40+32 = 72℉, while Celsius shows "22.5℃".
			if(TempUnit == 1){
				int temp = arg *9/50+32;
				tempStr = temp + "℉";
			}else{
				tempStr = (arg / 10.0f) + "℃";
			}
		}
		
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}
	
	// simulates a key press: sends the command as pressed, then released after 100 ms
	protected void sendCmd(final int cmd) {
		if(mTools != null){
			mTools.sendInt(7, 0, cmd, 1);
			// Each call schedules its own release, so rapid clicks produce interleaved
			// press/release pairs. mTools is checked only at press time.
			mHandler.postDelayed(new  Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd,0);
				}
			}, 100);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The open button and the seek bar are wired on the mAirHeaderView field before the
		// superclass setup runs. In the header the button opens the dashboard, while in the
		// content view the same id closes it.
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
		// In the content view the open icon is replaced with the close icon to match its
		// closeDashBoard action.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks mCar to refresh module 7 and message 2 of module 4, the same ids handled in
		// addAction, so the new views fill with current state.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	/**
	 * Any root without a VelocitySeekBar is skipped. Each bar found sends its progress as an
	 * absolute level on channel 4, subcode 0.
	 */
	void setupVolBar(View...roots){
		if(roots != null){
			for(View view : roots){
				final VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar
					.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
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
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

}
