/*
 * Drives a car climate panel and its volume controls on Android. Taps on buttons in the content
 * and header layouts go through the setter overrides to sendCmd, which sends one fixed code per
 * button through mTools. Status reports come back the other way: addAction registers handlers on
 * mCar that call the update methods, and those mark views selected or set drawable levels in
 * mAirHeaderView and mAirContentView. The fan-mode reports share the head, body and foot flags, so
 * each report changes only its own flag. Seek-bar drags and the mute animation share the volume
 * held in mCar.mCurrVol.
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

public class Car_0223_WC_Zhisheng extends Air{

	/**
	 * Command codes that sendCmd puts in the third argument of sendInt; each button has its own
	 * code, and a press sends that code without any on or off value.
	 */
	private int C_FRONT_DEFOG = 1;
	private int C_TEMP_LEFT_UP = 2;
	private int C_TEMP_LEFT_DOWN = 3;
	private int C_AIRVOL_UP = 4;
	private int C_AIRVOL_DOWN = 5;
	private int C_CYCLE = 6;
	private int C_AIR_POWER = 7;
	private int C_MODE_FOOT = 8;
	private int C_MODE_HEAD = 9;
	private int C_MODE_FRONT = 10;
	private int C_TEMP_RIGHT_UP = 11;
	private int C_TEMP_RIGHT_DOWN = 12;
	private int C_AUTO = 13;
	private int C_AC = 14;
	private int C_DUAL = 15;

	/**
	 * Command type sent by sendCmd as the second argument of every climate command.
	 */
	int CMD_TYPE = 0x32;

	public Car_0223_WC_Zhisheng(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Swaps the power button background and, only when the view is a Button, its label, so
		// both follow the reported state.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on
				? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (null != v && v instanceof Button) {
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
	public void updateAc(int param) {
		View v;
		v = Utils.findViewById(mAirContentView, R.id.air_ac);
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
		v = Utils.findViewById(mAirHeaderView,R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen;
		// Only cycle value 1 shows the cycle button as on; 0, negative or unknown values show it
		// as off.
		switch (cycle) {
		default:
			bopen = false;
			break;
		case 1:
			bopen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {

		boolean bFrontBlow = false;
		boolean bFront = false, bBody = false, bFoot = false;
		switch (mode) {
		case 1:
			bBody = true;
			break;
		case 2:
			bBody = true;
			bFoot = true;
			break;
		case 3:
			bFoot = true;
			break;
		case 4:
			bFoot = true;
			break;
		case 5:
			bBody = true;
			bFront = true;
			break;
		case 6:
			bFrontBlow = true;
			bFront = true;
			break;
		case 7:
			bBody = true;
			bFront = true;
			bFoot = true;
			break;
		}

		Utils.setViewSelected(R.id.air_mode_front, bFront, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body, bBody, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, bFoot, mAirContentView);
		// Area 1 makes updateDefrost select air_front_defog, so the front defrost indicator is lit
		// only for mode 6.
		updateDefrost(false, 1, bFrontBlow);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown; reports for other areas are ignored. The same level sets the text,
		// the content volume bar and the header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
					mAirContentView);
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
		// Area 3 selects the right seat view; every other area, not just 2, falls back to the left
		// seat.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (null != v) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 0 maps to max defrost and area 4 to rear; every other area, including 1, maps to
		// front defrost.
		int viewid = R.id.air_front_defog;
		if (area == 0) {
			viewid = R.id.air_max_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(on);

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null)
			vh.setSelected(on);
	}

	/**
	 * Same left/right choice as updateSeatHeat, with arg used as the drawable level of the seat
	 * blow icon.
	 */
	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v1 = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (null != v1) {
			v1.getDrawable().setLevel(arg);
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

	@OnClick(R.id.air_power)
	public void power(View v) {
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

	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	/**
	 * Sends -2 on channel 4 for volume down and -1 for volume up, unlike the seek bars, which send
	 * the progress value on that channel.
	 */
	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		if (null != mTools) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (null != mTools) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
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

	/**
	 * Mode up and down are click-bound but do nothing and send no command.
	 */
	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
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

	@OnClick(R.id.air_mode_bodyfoot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_frontfoot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}

	@Override
	public void setFanMode(int area, int mode) {
		switch (mode) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_HEAD);
			break;
		case 4:
			sendCmd(C_MODE_FRONT);
			break;
		}
	}

	@OnClick(R.id.air_vol_plus)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_minus)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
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
	 * When true, right-zone presses send the left-zone codes, so both sets of arrows step a single
	 * temperature; it starts false and this class only assigns it here.
	 */
	boolean bSingleTemp = false;

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if(3==area){
			if (bSingleTemp) {
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			}else {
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

	@OnClick(R.id.air_max_defog)
	public void maxDefog(View v) {
		setDefogging(false, 0, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if(area == 1){
			sendCmd(C_FRONT_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which selects the fallback layout in each
		// branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",
				0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		boolean isNewPlatform = AirConsole.IsNewPlatform();

		// On the new platform, UI id 233 picks the GM screen header and anything else picks the
		// 7870 header. Otherwise customer id 86 wins over UI id 198, and if neither matches the
		// default header is used.
		return isNewPlatform ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen :R.layout.car_air_header_dj_ats_7870
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
				: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0223_air_content_wc_zhisheng;
	}

	@Override
	public void addAction() {
		// Handlers for climate reports in module 0x07; codes 10, 13 and 14 reuse the power, auto
		// and sync actions inherited from Air.
		int module = 0x07;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				// Each handler updates the view first and then passes the params on to the base
				// action.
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
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2,
							getTempValues(params[0]),
							0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3,
							getTempValues(params[0]),
							0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 18, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Codes 18, 19 and 20 report head, body and foot vents one at a time, keyed 4,
					// 2 and 1 as in onSetSingleFanMode.
					onSetSingleFanMode(4,
							params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(2,
							params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(1,
							params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// Code 65 is the front defrost report: 1 means on and anything else off. Unlike
				// the other handlers, it reads params[0] without the JTools.check guard.
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		// Module 0x04 code 2 reports the main volume and updates both seek bars and both labels.
		mCar.addAction(0x04, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is set only when it differs, so a report that matches the bar does not
				// set it again.
				if (null != mVolBar && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar1 && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				if (null != mVol1) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				if (null != mVol2) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(0x04, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored before the early return, so it stays current even when
				// no seek bar exists. CarPx3 reads it for volume reports under code 2.
				Utils.bMute = (params[0] == 1);

				if (null == mVolBar1 && null == mVolBar2) {
					return;
				}
				if (JTools.check(params, 0)) {
					int start, current_vol;
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
					// up to it. For example, unmuting at volume 10 runs 0 to 10.
					start = Utils.bMute ? mCar.mCurrVol : 0;
					current_vol = Utils.bMute ? 0 : mCar.mCurrVol;

					// animate the volume bars and labels between muted and current volume
					if (start != current_vol) {
						int duration = 250;
						// Jumps of more than 2 steps get 500 ms instead of 250 ms, so volume 10
						// takes 500 ms and volume 2 takes 250 ms. A current volume of 0 gives
						// equal ends, and nothing is animated.
						if (Math.abs(start - current_vol) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start,
								current_vol);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								if (null != mVolBar1) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (null != mVolBar2) {
									mVolBar2.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (null != mVol1) {
									mVol1.setText("" + (Integer) animation
											.getAnimatedValue());
								}
								if (null != mVol2) {
									mVol2.setText("" + (Integer) animation
											.getAnimatedValue());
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
	 * The flags are fields, so each single-vent report changes one flag while the other two keep
	 * their last reported values before all three views are refreshed. The head flag drives the
	 * air_mode_front view.
	 */
	protected void onSetSingleFanMode(int fanModeBlowHead, boolean b) {
		switch (fanModeBlowHead) {
		case 1:
			foot = b;
			break;
		case 4:
			head = b;
			break;
		case 2:
			body = b;
			break;
		}

		Utils.setViewSelected(R.id.air_mode_front, head, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body, body, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, foot, mAirContentView);
	}

	/**
	 * Every branch assigns the value it tested for, so the input comes back unchanged; the
	 * sentinels -1, -2 and -3 are handled in updateTemp.
	 */
	public int getTempValues(int params) {
		int val = params;
		if (params == -2) {
			val = -2;
		}else if(params == -3){
			val = -3;
		}else if(params == -1){
			val = -1;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr ;
		// -2, -3 and -1 are shown as LOW, HIGH and NONE instead of a number.
		if (arg == -2) {
			tempStr = "LOW";
		}else if(arg == -3){
			tempStr = "HIGH";
		}else if(arg == -1){
			tempStr = "NONE";
		}else{
			// Any other value is half-degree steps above -40, so 124 gives 124 * 0.5 - 40 = 22.0.
			// The format only changes the unit sign (1 for Fahrenheit, anything else for Celsius),
			// not the arithmetic.
			tempStr = (arg* 0.5 - 40)
					+ (format == 1 ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView,
				mAirContentView);
	}

	@Override
	public void acMax(boolean on) {

	}

	/**
	 * Last reported head, body and foot vent states, shared by the handlers for codes 18 to 20.
	 */
	boolean head = false, body = false, foot = false;

	public void airMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		// Sync and auto ignore the requested state and send their toggle codes.
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	/**
	 * Every climate command goes out as channel 7 with CMD_TYPE, the code and a trailing 1. If
	 * mTools is null, the command is dropped without notice.
	 */
	protected void sendCmd(int cmd) {
		if (null != mTools) {
			mTools.sendInt(7, CMD_TYPE, cmd, 1);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header the open control shows the dashboard, while setAirContentView makes the
		// same id close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
		.setOnClickListener(new View.OnClickListener() {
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
		// The content copy of header_open gets the close icon and closes the dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Calls refreshConsole(7) and refresh(4, 2) on mCar, the same module numbers whose reports
		// addAction handles.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Any root without a car_vol_seekbar is skipped, so one call covers both the header and the
	 * content layouts.
	 */
	void setupVolBar(View... roots) {
		if (null != roots) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(view, R.id.car_vol_seekbar);
				if (null != mVolBar) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// A drag sends the new progress on channel 4; the displayed value is
							// then driven by the code 2 report handled in addAction.
							mTools.sendInt(4, 0,
									progress);
						}
					});
				}
			}
		}
	}
}
