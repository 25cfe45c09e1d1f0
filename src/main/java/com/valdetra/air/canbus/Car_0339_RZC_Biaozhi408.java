/*
 * Shows and controls one car model's climate panel by keeping two layouts, a header strip and a
 * full content page, in step with state events from the car. addAction maps module 7 event codes
 * to the update methods, which cache each reported state in a field and mark the matching views in
 * both layouts. Click handlers read those cached fields to choose the value passed to sendCmd, so
 * a toggle always works from the state the car last reported. Module 4 carries the system volume
 * and mute, which drive the seek bars and volume labels. setAirContentView asks the car to resend
 * its state so the fields and views fill in once the page exists.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0339_RZC_Biaozhi408 extends Air {

	public Car_0339_RZC_Biaozhi408(Context context, Car car)
	{
		super(context, car);
	}
	
	/**
	 * Second argument of every sendInt call made by sendCmd; the function code and value follow
	 * it.
	 */
	public static final int C_CMD_AIR = 87;
	/**
	 * Cached on/off states from the car's last report, written only by the update methods; the
	 * matching click handler sends 1 while a flag is false and 0 while it is true.
	 */
	boolean dual_state = false,
			auto_state = false,
			acmax_state = false,
			rearpower = false,
			aqs_state = false;
	/**
	 * winlev holds the last reported window level, which winlev(View) steps through; ac_state
	 * counts as on for any positive value.
	 */
	int winlev = 0,
				ac_state = 0;
	boolean cycle_state = false;
	
	boolean head = false,
			body = false,
			foot = false;
	/**
	 * Raw value from event 15; frontDefog sends 1 only while it is exactly 0.
	 */
	int frontDefrost = 0;
	
	@Override
	public void updatePower(boolean on) {
		// Both layouts can hold the power control; only a Button also gets its label text swapped.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		dual_state = on;
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	@Override
	public void updateAuto(boolean on) {
		auto_state = on;
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	@Override
	public void updateAcMax(boolean on) {
		acmax_state = on;
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	public void updateRearPower(boolean on) {
		rearpower = on;
		View v = Utils.findViewById(mAirContentView, R.id.air_rear_power);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	public void updateAQS(boolean on) {
		aqs_state = on;
		View v = Utils.findViewById(mAirContentView, R.id.air_aqs);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	public void updateWinlev(int level) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_win_lev);
		// Stored before the null check, so the click handler still sees the new level when the
		// view is absent.
		winlev = level;
        // The drawable level is one above the reported level, for example reported 0 shows level 1
        // and reported 2 shows level 3.
        int i = level+1;
		if (v != null) {
			v.getDrawable().setLevel(i);
		}
	}
	
	@Override
	public void updateAc(int state) {
		ac_state = state;
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive state selects; the same test is applied to both view ids in both
			// layouts.
			v.setSelected(state > 0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v!=null){
			v.setSelected(state>0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v!=null){
			v.setSelected(state>0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v!=null){
			v.setSelected(state>0);
		}
	}
	
	@Override
	public void updateCycle(int on) {
		boolean bopen = false;
		// Only 1 means open; 0, 2 or any other value clears the selection.
		switch (on) {
		case 1:
			bopen = true;
			break;

		default:
			break;
		}
		cycle_state = bopen;
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh!=null){
			vh.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int type) {
		
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is drawn; other areas are ignored.
		if(area==0){
			
			int value = level;
			
			// Reported levels of 1 or more are shifted down by one, so 1 and 0 both show 0 and 5
			// shows 4; negative levels pass through unchanged.
			if(level >= 1)value--;
			
			// The same value feeds the text in both layouts, the content volume bar and the header
			// image level.
			Utils.setTextViewSrc(R.id.wind_vol, ""+value, mAirHeaderView,mAirContentView);
	
			AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(value);
			}
			
			ImageView v = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v!=null){
				v.setImageLevel(value);
			}
			
		}
	}
	
	public void onFanHead(boolean on) {
		// Each fan-mode flag is cached for its click handler, which sends the opposite state.
		head = on;
		Utils.setViewSelected(R.id.air_mode_head, on, mAirContentView);
	}

	public void onFanBody(boolean on) {
		body = on;
		Utils.setViewSelected(R.id.air_mode_body, on, mAirContentView);
	}

	public void onFanFeet(boolean on) {
		foot = on;
		Utils.setViewSelected(R.id.air_mode_foot, on, mAirContentView);
	}
	
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Levels above 3 are dropped; area 3 picks the right seat and any other area the left.
		if(level>3)return;
		int viewid = R.id.air_left_sheating;
		if(3==area){
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if(v!=null){
			v.getDrawable().setLevel(level);
		}
	}

	public void updateSeatCold(int area, int level) {
		// Same capping and area rule as updateSeatHeat, applied to the seat-blow views.
		if(level>3)return;
		int viewid = R.id.air_leftseat_blow;
		if(3==area){
			viewid = R.id.air_rightseat_blow;
		}
	
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if(v!=null){
			v.getDrawable().setLevel(level);
		}
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Only area 1 (front) and 4 (rear) map to a view id; other areas look up id -1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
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

	/**
	 * Same view selection as updateSeatCold but without the level cap.
	 */
	public void onSeatBlow(int area, int level) {
		int viewid = R.id.air_leftseat_blow;
		if(3==area){
			viewid = R.id.air_rightseat_blow;
		}
	
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if(v!=null){
			v.getDrawable().setLevel(level);
		}
		
	}
	
		
	@OnClick(R.id.header_home)
	@Override
	public void home(View view) {
		super.home(view);
	}
	
	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		// The argument is ignored by power(boolean), which only pulses command 12.
		power(mPowerOn);
	}

	/**
	 * Command 2 is sent as 1 when the last report was 0, otherwise 0, so a state of 2 also turns
	 * it off.
	 */
	@OnClick(R.id.air_ac)
	public void ac(View view) {
		if (ac_state == 0) {
			sendCmd(2, 1);
		} else {
			sendCmd(2, 0);
		}
	}
	
	@OnClick(R.id.air_auto)
	public void auto(View view) {
		if (!auto_state) {
			sendCmd(1, 1);
		} else {
			sendCmd(1, 0);
		}
	}
	
	@OnClick(R.id.air_acmax)
	public void acmax(View view) {
		if (!acmax_state) {
			sendCmd(3, 1);
		} else {
			sendCmd(3, 0);
		}
	}
	
	@OnClick(R.id.air_dual)
	public void sync(View view) {
		if (!dual_state) {
			sendCmd(11, 1);
		} else {
			sendCmd(11, 0);
		}
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		// Sends 1 then 0 as a press-release pair, with no cached state, so the car decides the new
		// mode.
		sendCmd(14, 1);
		sendCmd(14, 0);
	}
	
	@OnClick(R.id.air_mode_head)
	public  void AirModeWin(View view){
		if (!head) {
			sendCmd(7, 1);
		}
		else{
			sendCmd(7, 0);
		}
  }
	
	@OnClick(R.id.air_mode_body)
	public  void AirModeBody(View view){
		if (!body) {
			sendCmd(6, 1);
		}
		else{
			sendCmd(6, 0);
		}
  }
  
	@OnClick(R.id.air_mode_foot)
  public void AirModeFoot(View view){
		if (!foot) {
			sendCmd(8, 1);
		}
		else{
			sendCmd(8, 0);
		}
 }
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		// Fan speed and both temperatures use value 1 for up and 2 for down on their own command
		// codes.
		sendCmd(10, 1);
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		sendCmd(10, 2);
	}	 
	
	@OnClick(R.id.left_temp_up)
	 public void leftTempUp(View view) {
		sendCmd(4, 1);
	}
	
	@OnClick(R.id.left_temp_down)
	 public void leftTempDown(View view) {
		sendCmd(4, 2);
	}
	
	@OnClick(R.id.right_temp_up)
	 public void rightTempUp(View view) {
		sendCmd(5, 1);
	}
	
	@OnClick(R.id.right_temp_down)
	 public void rightTempDown(View view) {
		sendCmd(5, 2);
	}
	 
	@OnClick(R.id.air_front_defog)
	 public void frontDefog(View view) {
		 // Any nonzero raw value sends 0.
		 if(frontDefrost==0){
			 sendCmd(17, 1);
		 }
		 else{
			 sendCmd(17, 0);
		 }
	}
	
	@OnClick(R.id.air_rear_defog)
	 public void rearDefog(View view) {
		// Pulsed like cycle; the rear-defog event only updates the view and is not read here.
		sendCmd(18,1);
		sendCmd(18,0);
	}
	
	@OnClick(R.id.air_aqs)
	 public void aqs(View view) {
		if(!aqs_state){
			sendCmd(13,1);
		}
		else{
			sendCmd(13,0);
		}
	}
	
	@OnClick(R.id.air_rear_power) 
	 public void rearpower(View view) {
		if (!rearpower) {
			sendCmd(15, 1);
		} else {
			sendCmd(15, 0);
		}
	}
	
	@OnClick(R.id.air_win_lev)
	 public void winlev(View view) {
		 // Steps 0 to 1, 1 to 2, and any other level back to 0.
		 if(winlev == 0){
			 sendCmd(9,1);
		 } else if (winlev == 1){
			 sendCmd(9,2);
		 }
		 else{
			 sendCmd(9,0);
		 }
	}
	
	@Override
	public void updateRemoteState(boolean on) {
		
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		
	}
	
	@OnClick(R.id.fun_volume_down)
	public void volDown(View v){
		// Goes out on channel 4 rather than through sendCmd, so no C_CMD_AIR code is attached.
		if(mTools!=null){
			mTools.sendInt(4,0,-2);
		}
	}
	
	@OnClick(R.id.fun_volume_up)
	public void volUp(View v){
		if(mTools!=null){
			mTools.sendInt(4,0,-1);
		}
	}

	@Override
	public void power(boolean on) {
		// Pulse of 1 then 0; the requested state is not used.
		sendCmd(12,1);
		sendCmd(12,0);
	}
	
	@Override
	public void remoteStartAir(boolean openAc) {
		
	}

	@Override
	public void swithAc(int state) {
		
	}

	@Override
	public void setAirCycle(int type) {
		
	}

	@Override
	public void enableFanMode(int area, int enableFlag) {
		
	}

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@Override
	public void setAirVolume(boolean auto, int area, int level) {
		
	}

	@Override
	public void setAirQualitySensor(int sensor, int state) {
		
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int temp) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}
	
	@Override
	public void setSeatHeating(boolean auto, int area, int type) {
		
	}
	
	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}
	
	@Override
	public void updateQualitySensor(int sensor, int value) {
		
	}
	
	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which falls through to the default layouts.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		
		// New platform picks the lz_gm header for UI id 233, else the 7870 header; otherwise
		// customer 86 picks ksd, then UI id 198 picks kjd, else the base header.
		return AirConsole.IsNewPlatform() ? (UIId == 233) ? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870:(CustomerId==86) ? R.layout.car_air_header_dj_ats_ksd:((UIId==198) ? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0339_air_content_rzc_biaozhi408;
	}
	
	@Override
	public void addAction() {
		// Codes 18, 19, 20, 15 and 16 read args[0] without the JTools.check guard that the other
		// handlers use, so they need at least one argument.
		int module = 7;
		
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module,	13,auto_power);
		mCar.addAction(module,	14, sync_power);
		
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... args) {
				if (JTools.check(args, 0)) {
					updateAc(args[0]);
				}
				super.action(args);
			}
		});
		
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... args) {
				if (JTools.check(args, 0)) {
					updateCycle(args[0]);
				}
				super.action(args);
			}
		});	
		
		mCar.addAction(module,53,new Car.Action(){
			@Override
			public void action(int...args){
				if(JTools.check(args,0)){
					updateAcMax(args[0] == 1);
				}
				super.action(args);
			}
		});
		
		mCar.addAction(module,38,new Car.Action(){
			@Override
			public void action(int...args){
				if(JTools.check(args,0)){
					updateRearPower(args[0] == 1);
				}
				super.action(args);
			}
		});
		
		mCar.addAction(module,54,new Car.Action(){
			@Override
			public void action(int...args){
				if(JTools.check(args,0)){
					updateAQS(args[0] == 1);
				}
				super.action(args);
			}
		});
		
		mCar.addAction(module,51,new Car.Action(){
			@Override
			public void action(int...args){
				if(JTools.check(args,0)){
					updateWinlev(args[0]);
				}
				super.action(args);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... args) {
				if (JTools.check(args, 0)) {
					// Codes 27 and 28 feed the left (area 2) and right (area 3) temperature with
					// cPat 0, so the Celsius unit is shown.
					updateTemp(false, 2, args[0], 0);
				}
				super.action(args);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... args) {
				if (JTools.check(args, 0)) {
					updateTemp(false, 3, args[0], 0);
				}
				super.action(args);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... args) {
				super.action(args);
				onFanBody(args[0] == 1);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			
			@Override
			public void action(int... args) {
				super.action(args);
				onFanFeet(args[0] == 1);
			}
		});
		mCar.addAction(module, 18, new Car.Action() {
			
			@Override
			public void action(int... args) {
				super.action(args);
				onFanHead(args[0] == 1);
			}
		});
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... args) {
				super.action(args);
				updateDefrost(false, 4,args[0] == 1);
			}
		});
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... args) {
				super.action(args);
				// Stored before updating the view, so the next front-defog click sees the new
				// value.
				frontDefrost = args[0];
				updateDefrost(false, 1,args[0] == 1);
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... args) {
				if (JTools.check(args, 0)) {
					updateWindLevel(false, 0, args[0]);
				}
				super.action(args);
			}
		});
		
		// Module 4 carries system audio: code 2 is the volume value and code 3 the mute flag.
		module = 4;
		mCar.addAction(module, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is set only when it differs, which avoids rewriting a bar already at
				// that value.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
				mVol= (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
			}
		});
		mCar.addAction(module, 3, new Car.Action() {
			
			@Override
			public void action(final int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				// The mute flag is read from params[0] before the JTools.check below, so an empty
				// array fails here.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// animate the volume display towards 0 on mute, back to the current volume on unmute
						int start = Utils.bMute ? mCar.mCurrVol : 0
								  , end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							// Longer changes get more time: muting from volume 10 spans 10 steps
							// and takes 500 ms, from volume 2 it takes 250 ms, and from 0 there is
							// no animation.
							int duration = Math.abs(start - end) > 2 ? 500 : 250;
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									// Every frame writes the animated value into both bars and
									// both labels, so they end at exactly 0 or the current volume.
									if(mVolBar1 != null)mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									if(mVolBar2 != null)mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									
									if(mVol1 != null)mVol1.setText((Integer) animation.getAnimatedValue() + "");
									if(mVol2 != null)mVol2.setText((Integer) animation.getAnimatedValue() + "");
								}
							});
							animator.start();
						}
					}
				}
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int cPat) {
		// Area 3 is the right zone; any other area updates the left.
		int viewid = R.id.left_temp;
		if(3 == area){
			viewid = R.id.right_temp;
		}
		String s = "";
		// -2 and -3 are shown as LOW and HIGH; other values are half-degree steps.
		if(arg == -2){
			s = "LOW";
		}else if(arg == -3){
			s = "HIGH";
		}else{
			// For example 45 becomes "22.5℃"; cPat 1 changes only the unit sign, not the halving.
			s =  (arg / 2.0f) + (cPat == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, s, mAirHeaderView,mAirContentView);
	}
	
	@Override
	public void acMax(boolean open) {
		
	}
	
	public void airMax(boolean open) {
		
	}
	
	@Override
	public void sync(boolean open) {
		
	}
	
	@Override
	public void auto(boolean open) {

	}

	protected void sendCmd(int cmd, int value) {
		// Without mTools the command is dropped silently.
		if (mTools != null) {
			mTools.sendInt(7,C_CMD_AIR, cmd, value);
		}
	}

	@Override
	public void setupAirHeaderView(View root) {
		// The header's open button opens the dashboard, while the content page's same id closes
		// it; both layouts get the volume-bar listener.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(root);
	}
	
	@Override
	public void setAirContentView(View root) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Requests module 7 and module 4 code 2 so the cached flags and volume are filled after
		// the content view is built, before the superclass setup runs.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(root);
	}
	
	void setupVolBar(View... views) {
		if (views != null) {
			for (View root : views) {
				// Each given root's bar sends its progress on channel 4 code 0 directly, through
				// mTools without the null check that sendCmd has.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
				if (mVolBar != null) mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						mTools.sendInt(4,0, progress);
					}
				});
			}
		}
	}
}
