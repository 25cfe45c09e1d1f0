/*
 * Connects an air-conditioning console screen to a car bus link. Click handlers on the header and
 * content views become short command pulses on channel 7. Actions registered in addAction take
 * channel 7 and channel 4 reports and redraw those views. Four int fields keep the last reported
 * AC, recirculation and defrost states, and the toggle methods read them to choose which value to
 * send. Volume runs on channel 4: the seek bars and plus/minus buttons send values, and reports
 * 4/2 and 4/3 update the bars, the volume text and a mute animation.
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

public class Car_0422_RZC_17HaiMaS7 extends Air{
	
	/**
	 * Report ids passed to mCar.addAction with type 7; U_AIR_BEGIN and U_AIR_END only bound the
	 * range, and only some ids in between are registered here.
	 */
	public static final int U_AIR_BEGIN = 10;
	public static final int U_AIR_POWER = 11;
	public static final int U_AIR_AC = 12;
	public static final int U_AIR_CYCLE = 13;
	public static final int U_AIR_REAR_DEFROST = 14;
	public static final int U_AIR_FRONT_DEFROST = 15;
	public static final int U_AIR_WIND_LEFT = 16;
	public static final int U_AIR_BLOW_UP_LEFT = 17;
	public static final int U_AIR_BLOW_BODY_LEFT = 18;
	public static final int U_AIR_BLOW_FOOT_LEFT = 19;
	public static final int U_AIR_BLOW_MODE = 20;
	public static final int U_AIR_TEMP_LEFT = 21;
	public static final int U_AIR_AUTO = 22;
	public static final int U_AIR_TEMP_LEFT_2 = 23;
	public static final int U_AIR_END = 24;
	/**
	 * Command ids sent as the third int by sendCmd; each command is released 200 ms later by
	 * resending the same id with value 0.
	 */
	int C_AIR_POWER = 0;
	int C_AIRVOL = 1;
	int C_TEMP_LEFT = 2;
	int C_MODE_BLOW = 3;
	int C_AC = 4;
	int C_CYCLE = 5;
	int C_REAR_DEFOG = 6;
	int C_FRONT_DEFOG = 7;

	/**
	 * Last reported states, written by the report actions in addAction and read by swithAc,
	 * setAirCycle and setDefogging; they start at 0, so a press before any report is handled as if
	 * the function were off.
	 */
	int AirAc = 0;
	int AirCycle = 0;
	int AirFront = 0;
	int AirRear = 0;

	public Car_0422_RZC_17HaiMaS7(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Background and label both follow the flag; the label changes only when the view is a
		// Button, so other view types get just the drawable.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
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
	public void updateAc(int arg) {
		// Any positive value counts as on, and the same flag goes to both ids in both the content
		// and header views, whichever of them a layout contains.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg > 0);
		}
	}

	@Override
	public void updateCycle(int arg) {
		// Only value 1 selects the cycle button; 0, 2 or any other value deselects it.
		boolean bopen = false;
		switch (arg) {
		case 1:
			bopen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// Bus modes 1 to 5 map to drawable levels 5, 4, 3, 8 and 7; any other mode leaves level 0.
		// Example: mode 4 shows level 8.
		int indexLevel = 0;
		switch (mode) {
		case 1:
			indexLevel = 5;
			break;
		case 2:
			indexLevel = 4;
			break;
		case 3:
			indexLevel = 3;
			break;
		case 4:
			indexLevel = 8;
			break;
		case 5:
			indexLevel = 7;
			break;
		}
		ImageView vArea = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		if (vArea != null) {
			vArea.getDrawable().setLevel(indexLevel);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; other areas change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] {
					mAirHeaderView, mAirContentView });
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
			// The power button display follows the fan level: level 0 shows power off, and any
			// other level shows power on.
			updatePower(arg==0?false:true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 picks the right seat view; every other area uses the left one.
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
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is the front window and area 4 the rear; for any other area the id stays -1 for
		// both lookups.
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

	@OnClick(R.id.header_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its flag, so each press sends the same C_AIR_POWER pulse.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// swithAc ignores its argument and chooses the value from the cached AirAc.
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

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.car_vol_sub)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 on channel 4, where the seek bar listener sends an absolute progress value;
			// volUp sends -1 the same way.
			int mVolMine = -2;
			mTools.sendInt(4, 0, mVolMine);
		}
	}

	@OnClick(R.id.car_vol_plus)
	public void volUp(View v) {
		if (mTools != null) {
			int mVolAdd = -1;
			mTools.sendInt(4, 0, mVolAdd);
		}
	}

	@OnClick(R.id.air_manual)
	public void maxac(View v) {
		acMax(false);
	}


	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER, 1);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int arg) {
		// Reported on (1) sends 2 and anything else sends 1. Example: AirAc 0 sends command 4 with
		// value 1, then 4 with 0 after 200 ms.
		if (AirAc == 1) {
			sendCmd(C_AC, 2);
		} else {
			sendCmd(C_AC, 1);
		}
	}

	@Override
	public void setAirCycle(int level) {
		// The mapping is the opposite of AC: a cached 1 sends 1, anything else sends 2.
		if (AirCycle == 1) {
			sendCmd(C_CYCLE, 1);
		} else {
			sendCmd(C_CYCLE, 2);
		}
	}

	@Override
	public void enableFanMode(int area, int mode) {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		// setFanMode ignores both arguments, so each mode button sends the same C_MODE_BLOW pulse
		// with value 1.
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}


	@OnClick(R.id.air_fan_mode)
	public void AirSetMode(View v) {
		setFanMode(0, 2);
	}
	
	@Override
	public void setFanMode(int area, int mode) {
		sendCmd(C_MODE_BLOW, 1);
	}

	/**
	 * Bound by raw numeric resource ids; both handlers go through setAirVolume with area 0.
	 */
	@OnClick(2131361797)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled: arg 1 sends 1 (up), arg 0 sends 2 (down), and other values send
		// nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL, 1);
			}else if(arg == 0){
				sendCmd(C_AIRVOL, 2);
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
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// The area is ignored, so left and right buttons both send C_TEMP_LEFT: arg 1 sends 1, arg
		// 0 sends 2.
		if (arg == 1) {
			sendCmd(C_TEMP_LEFT, 1);
		} else if(arg == 0){
			sendCmd(C_TEMP_LEFT, 2);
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
		// Each area toggles from its cached state: a cached 1 sends 2, anything else sends 1;
		// areas other than 1 and 4 send nothing.
		if (area == 1) {
			if(AirFront == 1){
				sendCmd(C_FRONT_DEFOG, 2);
			}else{
				sendCmd(C_FRONT_DEFOG, 1);
			}
		} else if (area == 4) {
			if(AirRear==1){
				sendCmd(C_REAR_DEFOG, 2);
			}else{
				sendCmd(C_REAR_DEFOG, 1);
			}
		} 
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0. On the new platform, uiid 233 picks one header and
		// anything else the 7870 header; otherwise manufacturer 86 wins first, then uiid 198, then
		// the default header.
		int CustomerId=SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ?(UIId==233? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
				(CustomerId==86?R.layout.car_air_header_dj_ats_ksd : (UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0422_air_content_rzc_17haimas7;
	}

	@Override
	public void addAction() {
		// Reports of type 7 arrive on the same channel that sendCmd writes to.
		final int TYPE = 7;
		mCar.addAction(TYPE, U_AIR_POWER, air_power);
		mCar.addAction(TYPE, U_AIR_AC, new Car.Action() {
			@Override
			public void action(int... data) {
				// The view is updated and the state cached only when JTools.check accepts the data
				// at index 0; super.action runs in either case.
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
					AirAc = data[0];
				}
				super.action(data);
			}
		});
		mCar.addAction(TYPE, U_AIR_CYCLE, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateCycle(data[0]);
					AirCycle = data[0];
				}
				super.action(data);
			}
		});
		// Only one of the two temperature reports is registered, chosen by mCurrCanbus; both feed
		// updateTemp with area 2, which writes both temperature labels.
		if(mCar.mCurrCanbus !=328102){
			mCar.addAction(TYPE, U_AIR_TEMP_LEFT, new Car.Action() {
				@Override
				public void action(int... data) {
					if (JTools.check(data, 0)) {
						updateTemp(false, 2, getTempValues(data[0]), 0);
	
					}
					super.action(data);
				}
			});
		}
		
		if(mCar.mCurrCanbus == 328102){
			mCar.addAction(TYPE, U_AIR_TEMP_LEFT_2, new Car.Action() {
				@Override
				public void action(int... data) {
					if (JTools.check(data, 0)) {
						updateTemp(false, 2, getTempValues(data[0]), 0);
	
					}
					super.action(data);
				}
			});
		}
		
		mCar.addAction(TYPE, U_AIR_BLOW_MODE, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateModeBlow(0, data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(TYPE, U_AIR_REAR_DEFROST, new Car.Action() {
			@Override
			public void action(int... data) {
				// Value 1 means on and anything else off; the raw value is cached for the next
				// setDefogging toggle.
				super.action(data);
				updateDefrost(false, 4, data[0] == 1 ? true : false);
				AirRear = data[0];
			}
		});
		mCar.addAction(TYPE, U_AIR_FRONT_DEFROST, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				updateDefrost(false, 1, data[0] == 1 ? true : false);
				AirFront = data[0];
			}
		});
		mCar.addAction(TYPE, U_AIR_WIND_LEFT, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
		// Report 4/2 carries the volume level; each seek bar is set only when its progress
		// differs, and both text views always show the number.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && data[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(data[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && data[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(data[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + data[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + data[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				// The mute flag is set before the animation starts, so CarPx3 already sees the new
				// state for volume reports on channel 4/2.
				Utils.bMute = data[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(data, 0)) {
						// Animate the volume views between the current volume and 0
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int duration = Math.abs(start - end) > 2 ? 500
									: 250;
							ValueAnimator animator = ValueAnimator.ofInt(start,
									end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
										@Override
										public void onAnimationUpdate(ValueAnimator animation) {
											if (mVolBar1 != null) {
												mVolBar1.setProgress((Integer) animation.getAnimatedValue());
											}
											if (mVolBar2 != null) {
												mVolBar2.setProgress((Integer) animation.getAnimatedValue());
											}
											if (mVol1 != null) {
												mVol1.setText((Integer) animation.getAnimatedValue() + "");
											}
											if (mVol2 != null) {
												mVol2.setText((Integer) animation.getAnimatedValue() + "");
											}
										}
									});
									animator.start();
								}
							}
						}
					}
		});
	}
	/**
	 * Every branch returns the input unchanged, so -2 and -3 reach updateTemp as markers and all
	 * other values pass through.
	 */
	public int getTempValues(int params){
		int val = params;
		if(params == -2){
			val = -2;
		}else if(params == -3){
			val = -3;
		}
		return val;
	}
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		String tempStr;
		// -2 shows LOW and -3 shows HIGH; other values are converted by bus type.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			// For this bus the value is in half degrees: 44 shows "22.0℃". Otherwise 17 is added:
			// 5 shows "22.0℃". Format 1 appends ℉, but the callers here pass 0.
			if(mCar.mCurrCanbus==328102){
				float valcurr = arg * 0.5f;
				tempStr = new StringBuilder(String.valueOf(valcurr)).append(
						format == 1 ? "℉" : "℃").toString();
			}
			else{
				float valcurr = arg + 17;
				tempStr = new StringBuilder(String.valueOf(valcurr * 1.0f/1.0f)).append(
						format == 1 ? "℉" : "℃").toString();
			}
		}
		// Left and right labels get the same string, since only one temperature is reported.
		Utils.setTextViewSrc(R.id.left_temp, tempStr, new View[] {
				mAirHeaderView, mAirContentView });
		Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[] {
				mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void auto(boolean on) {
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
	}
	public void airMax(boolean on){
		
	}
	@Override
	public void updateRearLock(boolean auto) {
	}

	/**
	 * Sends a press (7, 0, cmd, value) and, 200 ms later through mHandler, a release (7, 0, cmd,
	 * 0). With mTools null nothing is sent; the release reads mTools again when it runs.
	 */
	protected void sendCmd(final int cmd, final int value) {
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, value);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}
	@Override
	public void setupAirHeaderView(View header) {
		// The header must contain header_open, since the lookup result is used without a check; it
		// opens the dashboard.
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

		// In the content view the same id shows the close icon and closes the dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.ic_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks for fresh channel 7 and 4/2 reports once the content view is wired, so the actions
		// above redraw it.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Each root with a car_vol_seekbar gets a listener that sends the new progress on channel 4; a
	 * null array returns at once and roots without the bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
