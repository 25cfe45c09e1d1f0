/*
 * Drives a portrait climate-control screen for one car model. Each button handler maps a tap to a
 * single command code and sends it through sendCmd, without changing the screen itself. Changes
 * reach the screen only when the car reports back: addAction registers handlers keyed by (group,
 * item), and each handler calls an update method that selects views or sets drawable levels in
 * both the content view and the header view. The cycle field is the only state shared between a
 * report handler and the click handlers, and it decides which cycle buttons are allowed to send
 * the toggle. Volume uses group 4, with a seek bar for absolute values and an animation on mute or
 * unmute.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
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

public class Car_0417_CYT_ACCORD7_PORTRAIT extends Air {
	/**
	 * Command codes sent as the last-but-one argument of sendCmd; each one names a toggle or step
	 * request, not an absolute value.
	 */
	int C_AIR_POWER = 0x01; 
	int C_AUTO  = 0x02;
	int C_FRONT_DEFOG  = 0x03;
	int C_REAR_DEFOG = 0x04;
	int C_SYNC = 0x08;

	int C_TEMP_LEFT_UP = 0x09;
	int C_TEMP_LEFT_DOWN = 0x0A;
	int C_TEMP_RIGHT_UP = 0x0B;
	int C_TEMP_RIGHT_DOWN = 0x0C;

	int C_SEAT_HEAT_LEFT = 0x0D;
	int C_SEAT_HEAT_RIGHT = 0x0E;

	int C_AC = 0x10;
	int C_MODE = 0x11;
	
	int C_AIRVOL_UP = 0x14;
	int C_AIRVOL_DOWN = 0x15;
	
	int C_CYCLE = 0x23;
	
	int C_REAR = 0x25;
	int C_MAX_FRONT = 0x26;
	int C_MAX_AC = 0x27;

	int C_SEAT_COLD_LEFT = 0x2D;
	int C_SEAT_COLD_RIGHT = 0x2E;

	int C_EV = 0x37;
	int C_ECO = 0x39;
	
	/**
	 * Item number that every sendCmd message carries in group 7, so every command travels in the
	 * same message and only the code changes.
	 */
	public static final int C_AIR_CONTIRE_CMD = 0x16;

	/**
	 * Last recirculation state reported by the car (0 outer, 1 inner), written by the (7, 12)
	 * handler and read by cycle_in and cycle_out.
	 */
	int cycle = 0;
	
	
	public Car_0417_CYT_ACCORD7_PORTRAIT(Context context, Car car) {
		super(context, car);
	}
	
	
	@Override
	public void updatePower(boolean pon) {
		// mPowerOn feeds only the icon and power(View); power(boolean) sends the same toggle code
		// whatever value it is given.
		mPowerOn = pon;
		Utils.setImageViewSrc(R.id.air_power,
				pon ? R.drawable.d_power_on_on_155
						: R.drawable.d_power_off_off_155, new View[] { mAirContentView });
	}
	
	
	
	@Override
	public void updateSync(boolean synone) {

		View views2 = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (views2 != null) {

			views2.setSelected((boolean) (synone));
		}
	}

	@Override
	public void updateAuto(boolean auto) {

		View views2 = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (views2 != null) {

			views2.setSelected((boolean) (auto));
		}
	}

	
	@Override
	public void updateRemoteState(boolean pon) {
	}



	@Override
	public void updateAc(int areaBitMap) {

		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {

			// Any positive bitmap, whichever areas it flags, counts as A/C on; the same state is
			// copied to the content and header views, both of which may hold air_ac and ac_status.
			view.setSelected((boolean) (areaBitMap>0));
		}
		
		View viewIndicator = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (viewIndicator != null) {

			viewIndicator.setSelected((boolean) (areaBitMap>0));
		}

		View header=Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (header != null) {

			header.setSelected((boolean) (areaBitMap>0));
		}
		View hAC=Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(hAC != null){
			hAC.setSelected(areaBitMap > 0 ? true: false);
		}
		
		
	}

	
	@Override
	public void updateCycle(int type) {
		boolean bOpen = false;
		// Only type 1 means inner recirculation; 0 and any unknown value show outer, so an odd
		// report still leaves one of the in/out views selected.
		switch (type) {
		case 0://外循环
			break;
		case 1://内循环
			bOpen = true;
			break;
		default:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
		
		Utils.setViewSelected(R.id.air_cycle_out, !bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_in, bOpen, mAirContentView);
	}

	
	
	public void setFanModeArea(int position) {
		int areaId = -1;
		int[] views = new int[] { R.id.air_auto, R.id.air_mode_foot, R.id.air_mode_body_foot,
				R.id.air_mode_body, R.id.air_mode_front_foot };
		// Position codes are sparse; for example 0x05 selects body-and-foot, and an unlisted value
		// such as 0x04 leaves areaId at -1.
		switch (position) {
		case 0x01:
			areaId = R.id.air_auto;
			break;
		case 0x03:
			areaId = R.id.air_mode_foot;
			break;
		case 0x05:
			areaId = R.id.air_mode_body_foot;
			break;
		case 0x06:
			areaId = R.id.air_mode_body;
			break;
		case 0x0C:
			areaId = R.id.air_mode_front_foot;
			break;
		default:
			break;

		}
		// Clearing all five views first keeps exactly one mode selected; an unknown position skips
		// this so the previous selection stays visible.
		if (areaId != -1) {
			for (int item : views) {
				View view = Utils.findViewById(mAirContentView, item);
				if (view != null) {
					view.setSelected(false);
				}
			}
			View view = Utils.findViewById(mAirContentView, areaId);
			if (view != null) {
				view.setSelected(true);
			}
		}
	}

	
	public void onSetSingleFanMode(int mSingleMode, boolean pon) {
		int areaId = -1;
		switch (mSingleMode) {

		case 0x01:
			areaId = R.id.air_mode_foot;
			break;
		case 0x02:
			areaId = R.id.air_mode_body;
			break;
		case 0x03:
			areaId = R.id.air_mode_body_foot;
			break;
		case 0x04:
			areaId = R.id.air_mode_front;
			break;
		case 0x08:
			areaId = R.id.air_auto;
			break;
		case 0x11:
			areaId = R.id.air_mode_front_foot;
			break;

		default:
			break;
		}
		// Unlike setFanModeArea, only the matched view changes here, and it is set to pon instead
		// of being made the sole selection.
		View view = Utils.findViewById(mAirContentView, areaId);
		if (view != null) {
			view.setSelected(pon);
		}
	}

	
	@Override
	public void updateModeBlow(int isset, int arg) {
		ImageView view = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_mode_front);
		int level = 0;
		// Maps the reported blow mode to a drawable level on the single air_mode_front image; for
		// example arg 4 gives level 8 and any unlisted arg gives level 0.
		switch (arg) {
		case 1:
			level = 5;
			break;
		case 2:
			level = 4;
			break;
		case 3:
			level = 3;
			break;
		case 4:
			level = 8;
			break;
		case 5:
			level = 6;
			break;
		case 6:
			level = 7;
			break;
		default:
			break;
		}
		if (view != null) {
			view.getDrawable().setLevel(level);
		}
	}

	
	@Override
	public void updateWindLevel(boolean bSync, int areaId, int arg) {
		// Only area 0 is handled, so fan levels reported for any other area are dropped.
		if(areaId == 0){
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar wind_vol = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (wind_vol != null) {
				wind_vol.setVolume(arg);
			}
			ImageView wind_vol_7870 = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(wind_vol_7870 != null)
				wind_vol_7870.setImageLevel(arg);
			// Power display follows the fan level: a reported level of 0 shows the power-off icon,
			// any other level shows power on.
			updatePower(arg != 0);
		}
	}

	
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	
	@Override
	public void updateSeatHeat(boolean bSync, int areaId, int position) {
		int seatheating_id = R.id.air_left_sheating;
		// Area 3 is the right seat; every other area, including 2, updates the left seat image.
		// The position value is used directly as the drawable level.
		if (0x03 == areaId) {
			seatheating_id = R.id.air_right_sheating;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView,
				seatheating_id);
		if (view != null) {
			view.getDrawable().setLevel(position);
		}
	}
	
	public void onSeatColding(boolean bSync, int areaId, int position) {
		// Same area rule as updateSeatHeat, applied to the seat ventilation images.
		int seatcolding_id = R.id.air_leftseat_blow;
		if (0x03 == areaId) {
			seatcolding_id = R.id.air_rightseat_blow;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView,
				seatcolding_id);
		if (view != null) {
			view.getDrawable().setLevel(position);
		}
	}

	
	@Override
	public void updateDefrost(boolean bSync, int areaId, boolean pon) {
		int defrost_id = -1;
		// Area 1 is the front screen and area 4 the rear; the view is looked up in both content
		// and header so either layout can show it.
		if (areaId == 0x01) {
			defrost_id = R.id.air_front_defog;
		} else if (areaId == 0x04) {
			defrost_id = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, defrost_id);
		if (view != null) {
			view.setSelected(pon);
		}

		View headerview = Utils.findViewById(mAirHeaderView, defrost_id);
		if (headerview != null) {
			headerview.setSelected(pon);
		}

	}

	public void updateRear(boolean bSync, int areaId, boolean pon) {

		// Only pon is used; bSync and areaId do not change which view is updated.
		View viewRear = Utils.findViewById(mAirContentView, R.id.air_rear);
		if(viewRear != null){
			viewRear.setSelected(pon);
		}
	}

	@Override
	@OnClick(R.id.car_btn_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.car_btn_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.power)
	public void power(View v) {
		// Passes the cached state, but the car receives only the power toggle code.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.sync)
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

	@OnClick(R.id.air_cycle_in)
	public void cycle_in(View v) {
		// The car has one toggle code for recirculation, so the "in" button sends it only while
		// the last report was outer, and tapping it again while inner does nothing.
		if (cycle == 0) {
			setAirCycle(C_CYCLE);
		}
	}

	@OnClick(R.id.air_cycle_out)
	public void cycle_out(View v) {
		// Mirror of cycle_in: sends the toggle only while the last report was inner.
		if (cycle == 1) {
			setAirCycle(C_CYCLE);
		}
	}

	@OnClick(R.id.left_seat_heat)
	public void leftSeatHeating(View v) {
		// Area 2 is left and 3 is right, matching the area codes setSeatHeating expects.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.right_seat_heat)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatColding(View v) {
		setSeatColding(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatColding(View v) {
		setSeatColding(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Uses the same (4, 0) message that the seek bar sends with its absolute progress,
			// here with -2 for a step down and -1 for a step up below.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_max_ac)
	public void maxac(View v) {
		acMax(false);
	}




	@OnClick(R.id.air_ev)
	public void ev(View v) {
		sendCmd(C_EV);
	}

	@OnClick(R.id.air_eco)
	public void eco(View v) {
		sendCmd(C_ECO);
	}

	@OnClick(2131361835)
	public void airblowmode(View v) {
		// Sends the same mode command as fanMode, bound to a view given by its raw resource id.
		sendCmd(C_MODE);
	}


	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int position) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycleStatus) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int modeId, int enable) {
	}

	@Override
	public void setFanMode(int modeId, int preMode) {
	}
	
	
	@OnClick(R.id.air_mode)
	public void fanMode(View v){
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_rear)
	public void airrear(View v) {
		sendCmd(C_REAR);
	}

	@OnClick(R.id.air_vol_up)//风量
	public void airVolUp(View v) {
		// Step direction is encoded as 1 for up and 0 for down, which setAirVolume turns into
		// separate codes.
		setAirVolume(false ,0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false ,0, 0);
	}

	@Override
	public void setAirVolume(boolean bSync, int areaId, int arg) {
		// Only area 0 is accepted; an arg other than 0 or 1 sends nothing.
		if (areaId == 0) {
			if(arg == 1){
				sendCmd(C_AIRVOL_UP);
			}else if(arg == 0){
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {//温度+
		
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
	public void setAreaTemperature(boolean bSync, int areaId, int step) {
		// Area 2 is left and 3 is right; step 1 sends the up code, step 0 the down code, and
		// anything else sends nothing.
		if (0x02 == areaId) {
			if(step == 1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(step == 0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (0x03 == areaId) {
			if(step == 1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(step == 0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
			
		}
	}

	@Override
	public void setSeatVentilation(boolean bSync, int areaId, boolean pon) {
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
	public void setDefogging(boolean bSync, int areaId, boolean pon) {
		// pon is not used: the car receives a toggle code and reports the real state back through
		// the defrost handlers.
		if (areaId == 0x01) {
			sendCmd(C_FRONT_DEFOG);
		} else if (areaId == 0x04) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Picks the header layout from two system properties and the platform check; when a
		// property is absent it reads as 0 and the default branch of each choice applies.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		int layout = R.layout.car_0417_air_content_cyt_accord7_portrait;
		// Two canbus ids share a different content layout; every other id keeps the default
		// portrait layout.
		switch (mCar.mCurrCanbus) {
		case 328097:
		case 393633:
			layout = R.layout.car_0417_air_content_rcw_byd_g6;
			break;

		default:
			break;
		}

		return layout;
	}

	@Override
	public void addAction() {

		// Handlers run when the car reports the matching (group, item); most check that param has
		// an element before reading it, then pass the call on to super.action.
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 14, sync_power);

		mCar.addAction(7, 11, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateAc(param[0]);
				// super.action runs after the update here, while the defrost, rear and volume
				// handlers call it first.
				super.action(param);
			}
		});

		mCar.addAction(7, 12, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					// Stores the state before redrawing so cycle_in and cycle_out act on the
					// latest report.
					Car_0417_CYT_ACCORD7_PORTRAIT.this.cycle = param[0];
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateCycle(param[0]);
				}
				super.action(param);
			}
		});

		mCar.addAction(7, 27, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateTemp(false, 2,
							getTempValues(param[0]), 0);
				super.action(param);
			}

		});
		mCar.addAction(7, 28, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateTemp(false, 3,
							getTempValues(param[0]), 0);
				super.action(param);
			}
		});

		mCar.addAction(7, 29, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateSeatHeat(false, 2,
							param[0]);
				super.action(param);
			}
		});

		mCar.addAction(7, 30, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateSeatHeat(false, 3,
							param[0]);
				super.action(param);
			}
		});

		mCar.addAction(7, 31, new Car.Action(){

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.onSeatColding(false, 2,
							param[0]);
				super.action(param);
			}
			
		});
		mCar.addAction(7, 32, new Car.Action(){

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.onSeatColding(false, 3,
							param[0]);
				super.action(param);
			}
			
		});
		mCar.addAction(7, 0x4D, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateModeBlow(0,
							param[0]);
				super.action(param);
			}
		});

		mCar.addAction(7, 0x41, new Car.Action() {

			@Override
			public void action(int... param) {
				super.action(param);
				// Items 0x41 and 0x12 both drive the front defrost view; a value of 1 means on and
				// any other value off.
				Car_0417_CYT_ACCORD7_PORTRAIT.this.updateDefrost(false, 1,
						param[0] == 1);
			}
		});

		mCar.addAction(7, 0x12, new Car.Action() {

			@Override
			public void action(int... param) {
				super.action(param);
				Car_0417_CYT_ACCORD7_PORTRAIT.this.updateDefrost(false, 1,
						param[0] == 1);
			}
		});

		mCar.addAction(7, 0x10, new Car.Action() {

			@Override
			public void action(int... param) {
				super.action(param);
				Car_0417_CYT_ACCORD7_PORTRAIT.this.updateDefrost(false, 4,
						param[0] == 1);
			}
		});

		mCar.addAction(7, 0x26, new Car.Action() {

			@Override
			public void action(int... param) {
				super.action(param);
				Car_0417_CYT_ACCORD7_PORTRAIT.this.updateRear(false, 4,
						param[0] == 1);
			}
		});

		mCar.addAction(7, 0x15, new Car.Action() {

			@Override
			public void action(int... param) {
				if (JTools.check(param, 0))
					Car_0417_CYT_ACCORD7_PORTRAIT.this.updateWindLevel(false,
							0, param[0]);
				super.action(param);
			}
		});

		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... param) {
				super.action(param);
				
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null){
					// Progress is set only when it differs, which keeps an unchanged report from
					// touching the seek bar again.
					if(param[0] != mVolBar.getProgress())
						mVolBar.setProgress(param[0]);
				}
				mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar != null){
					if(param[0] != mVolBar.getProgress())
						mVolBar.setProgress(param[0]);
				}
				TextView mCarVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mCarVol != null)
					mCarVol.setText("" + param[0]);
				mCarVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mCarVol != null)
					mCarVol.setText("" + param[0]);
				
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			
			@Override
			public void action(int... param) {
				super.action(param);
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mCarVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mCarVolHeader = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the early return, so CarPx3 sees it for 4/2
				// reports even when neither seek bar exists.
				Utils.bMute = param[0] == 1 ? true: false;
				if(null == mVolBar && null == mVolBar2)
					return ;
				if(JTools.check(param, 0)){
					// animate the volume between the current value and zero on mute / unmute
					final int from = Utils.bMute ? mCar.mCurrVol : 0;
					final int to =Utils.bMute ? 0 : mCar.mCurrVol;
					// A volume of 0 gives equal ends, so nothing is animated and the views keep
					// their values.
					if(from == to)
						return ;
					int duration = 250;
					// Short changes of 1 or 2 steps take 250 ms, larger ones 500 ms; the 10 to 0
					// example takes 500 ms.
					if(Math.abs(from - to) > 2)
						duration = 500;
					ValueAnimator volAnimation = ValueAnimator.ofInt(from, to);
					volAnimation.setDuration(duration);
					volAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Each frame writes the same animated value to both seek bars and both
							// number labels, skipping any that the layouts do not contain.
							if(mVolBar != null)
								mVolBar.setProgress((Integer) animation.getAnimatedValue());
							if(mVolBar2 != null)
								mVolBar2.setProgress((Integer) animation.getAnimatedValue());
							if(mCarVol != null)
								mCarVol.setText("" + (Integer) animation.getAnimatedValue());
							if(mCarVolHeader != null)
								mCarVolHeader.setText("" + (Integer) animation.getAnimatedValue());
						}
					});
					volAnimation.start();
				}
			}
		});
		
	}

	/**
	 * Returns param unchanged for every input, so -2 and -3 reach updateTemp as the markers it
	 * turns into LOW and HIGH.
	 */
	public int getTempValues(int param) {
		int retValue = param;
		if (param == -2) {
			retValue = -2;
		} else if (param == -3) {
			retValue = -3;
		}
		return retValue;

	}

	@Override
	public void updateTemp(boolean bSync, int areaId, int arg, int step) {
		int tempTxtId = R.id.left_temp;
		// Area 3 writes the right label; any other area writes the left one.
		if (3 == areaId) {
			tempTxtId = R.id.right_temp;
		}
		
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature",0);
		String tempStr = "";
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (TempUnit == 1) {
			// arg is in half degrees Celsius
			int count = arg * 9 / 10 + 32;
			tempStr = count + "℉";
		} else {
			// Float division keeps the half degree, so arg 45 shows "22.5℃" and arg 44 shows
			// "22.0℃".
			tempStr = (arg / 2f) + "℃";
		}
		Utils.setTextViewSrc(tempTxtId, tempStr, new View[] { mAirHeaderView,
				mAirContentView });

	}

	@Override
	public void acMax(boolean arg) {
		sendCmd(C_MAX_AC);
	}

	@Override
	public void sync(boolean arg) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean arg) {
		sendCmd(C_AUTO);
	}
	@Override
	public void updateAcMax(boolean open){
		
	}
	@Override
	public void updateMaxFront(boolean open){
		
	}
	@Override
	public void updateRearLock(boolean open){
		
	}
	
	/**
	 * Every command becomes one group-7 message with the fixed item, the code and a trailing 1;
	 * nothing is sent while mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, C_AIR_CONTIRE_CMD, cmd, 1);
		}
	}
	@Override
	public void setupAirHeaderView(View header) {
		// Binds the header's open button before super.setupAirHeaderView runs, so the header must
		// already hold a header_open view.
		Utils.findViewById(mAirHeaderView,R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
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
		// In the content view the same header_open id shows the close image and closes the
		// dashboard, so one id toggles between the two states.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView,R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Visibility 4 is View.INVISIBLE, which hides the seat-belt views but keeps their space in
		// the layout.
		Utils.setVisibility(4, mAirContentView, R.id.lay_saftbelt);
		Utils.setVisibility(4, mAirContentView, R.id.iv_status_leftbelt);
		// Asks the car to resend climate group 7 and the (4, 2) volume item, whose handlers
		// registered in addAction fill the freshly built views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	/**
	 * Attaches the same listener to the volume seek bar in each given root; roots without that bar
	 * are skipped.
	 */
	void setupVolBar(View... roots){
		if(null != roots){
			for (View view : roots) {
				VelocitySeekBar mVolBar0 = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar0 != null){
					mVolBar0.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the absolute progress on (4, 0); the step buttons use negative
							// values on the same message.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}

	public void setSeatColding(boolean auto, int areaId, int position) {
		// Area 2 sends the left code and 3 the right one; position is not used because the car
		// cycles the level itself and reports it back through the (7, 31) and (7, 32) handlers.
		if (0x02 == areaId) {
			sendCmd(C_SEAT_COLD_LEFT);
		} else if (0x03 == areaId) {
			sendCmd(C_SEAT_COLD_RIGHT);
		}
	}
	@Override
	public void setSeatHeating(boolean auto, int areaId, int position) {
		// Same area rule as setSeatColding, using the seat heating codes; the new level comes back
		// through the (7, 29) and (7, 30) handlers.
		if (0x02 == areaId) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (0x03 == areaId) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}
}
