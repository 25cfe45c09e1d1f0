/*
 * Drives a vehicle climate and volume panel over a CAN bus link, with one header view and one
 * content view. Taps on the panel become single command codes that sendCmd wraps as
 * mTools.sendInt(0x07, CMD_TYPE, code, 0), so the vehicle side applies each change rather than
 * receiving a target value. Status reports come back through the actions that addAction registers
 * on mCar for module 0x07 and module 0x04, and those actions call the update methods that select
 * views or set their levels and text. bSingleTemp is fixed in the constructor from
 * mCar.mCurrCanbus and steers both temperature routing and, together with contentLayoutid, the
 * layout choice. setAirContentView asks mCar to refresh both modules, so the views fill from the
 * current vehicle state.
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

public class Car_0020_XFY_KELUZE extends Air {
	/**
	 * Command codes passed as the third value of sendCmd. C_MAX is sent both by airMax and by the
	 * front defog path in setDefogging.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_REAR_DEFOG = 4;
	int C_SYNC = 8;
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_SEAT_HEAT_LEFT = 13;
	int C_SEAT_HEAT_RIGHT = 14;
	int C_BLOWFACE = 15;
	int C_AC = 16;
	int C_MODE = 17;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_CYCLE = 35;
	int C_REAR_LOCK = 37;
	int C_MAX = 38;
	/**
	 * Second value of every packet that sendCmd builds, shared by all command codes above.
	 */
	int CMD_TYPE = 22;
	/**
	 * True for two CAN bus ids. Right-side temperature buttons then send the left codes, and each
	 * left temperature report is also shown on the right display.
	 */
	boolean bSingleTemp = false;

	public Car_0020_XFY_KELUZE(Context context, Car car) {
		super(context, car);
		// These two ids must match the list in contentLayoutid, which picks the alternate content
		// layout for the same cars.
		switch (mCar.mCurrCanbus) {
		case 0x040014:
		case 0x270014:
			bSingleTemp = true;
			break;
		}
	}

	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The instanceof test is already false for null; only a Button gets the on or off text,
		// while any view with this id gets the background.
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		// Any positive param counts as on. The same state goes to air_ac and ac_status in both the
		// content and the header view, so both screens agree.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null)
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null)
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected(param > 0);
	}

	@Override
	public void updateCycle(int cycle) {
		// Only the value 1 selects the cycle button; 0 or any other value deselects it in both
		// views.
		boolean bopen = false;
		if (cycle == 1) {
			bopen = true;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	/**
	 * Maps report codes 0x03, 0x05, 0x06 and 0x0C to one of four mode buttons. For an unlisted
	 * code, area stays -1 and the current selection is left as it is.
	 */
	public void setFanModeArea(int arg) {
		int area = -1;
		final int[] areas = { R.id.air_mode_foot, R.id.air_mode_body_foot,
				R.id.air_mode_body, R.id.air_mode_front_foot };
		switch (arg) {
		case 0x03:
			area = R.id.air_mode_foot;
			break;
		case 0x05:
			area = R.id.air_mode_body_foot;
			break;
		case 0x06:
			area = R.id.air_mode_body;
			break;
		case 0x0C:
			area = R.id.air_mode_front_foot;
			break;
		}
		if (area != -1) {
			// All four buttons are cleared before the matching one is selected, so at most one of
			// them stays selected.
			for (int i : areas) {
				View v = Utils.findViewById(mAirContentView, i);
				if (v != null)
					v.setSelected(false);
			}
			View v = Utils.findViewById(mAirContentView, area);
			if (v != null)
				v.setSelected(true);
		}
	}

	public void onSetSingleFanMode(int area, boolean on) {
		int viewid = -1;
		// Only the mapped view is changed and the other mode buttons keep their state; code 0x08
		// maps to the auto button rather than to a mode view.
		switch (area) {
		case 0x01:
			viewid = R.id.air_mode_foot;
			break;
		case 0x04:
			viewid = R.id.air_mode_front;
			break;
		case 0x02:
			viewid = R.id.air_mode_body;
			break;
		case 0x03:
			viewid = R.id.air_mode_body_foot;
			break;
		case 0x11:
			viewid = R.id.air_mode_front_foot;
			break;
		case 0x08:
			viewid = R.id.air_auto;
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		// The area argument is ignored. The mode code becomes a drawable level on air_fan_mode,
		// e.g. mode 0x4 gives level 8 and mode 0x1 gives level 5; an unlisted mode gives level 0.
		int level = 0;
		switch (mode) {
		case 0x4:
			level = 8;
			break;
		case 0x2:
			level = 4;
			break;
		case 0x3:
			level = 3;
			break;
		case 0x5:
			level = 6;
			break;
		case 0x6:
			level = 7;
			break;
		case 0x7:
			level = 9;
			break;
		case 0x1:
			level = 5;
			break;
		}
		if (v != null)
			v.setImageLevel(level);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. A fan level of 0 also turns the power display off, so the power
		// button follows whether the fan runs; the same level drives the text, the volume bar and
		// the header image level.
		if (area == 0) {
			updatePower(arg != 0);
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null)
				airVolumeBar.setVolume(arg);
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
		// Area 0x3 selects the right seat view; any other area, including 0x2, falls back to the
		// left one.
		int viewid = R.id.air_left_sheating;
		if (0x3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		// Area 0x1 is front and 0x4 is rear; any other area keeps viewid at -1.
		if (area == 0x1) {
			viewid = R.id.air_front_defog;
		} else if (area == 0x4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(on);
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null)
			vh.setSelected(on);
	}

	public void onSeatBlow(int area, int arg) {
		// Same seat rule as updateSeatHeat: 0x3 is right, anything else is left.
		int viewid = R.id.air_leftseat_blow;
		if (0x3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setImageLevel(arg);
	}

	@OnClick(R.id.home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed on, but power(boolean) ignores it and always sends C_AIR_POWER.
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

	@OnClick(R.id.modedown)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.modeup)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 0x2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 0x3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_vol_down)
	public void volDown(View v) {
		// The buttons send -2 for down and -1 for up on module 4, the same channel on which
		// setupVolBar sends the seek bar's progress.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(R.id.air_real_lock)
	public void rearlock(View v) {
		sendCmd(C_REAR_LOCK);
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

	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_blowface)
	public void AirBlowFace(View v) {
		sendCmd(C_BLOWFACE);
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		// setFanMode ignores both arguments, so each mode button sends the same C_MODE code.
		setFanMode(0x0, 0x4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0x0, 0x2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0x0, 0x01);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0x0, 0x3);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0x0, 0x11);
	}

	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		setFanMode(0x0, 0x01);
	}

	@Override
	public void setFanMode(int area, int mode) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.wind_add)
	public void airVolUp(View v) {
		// Up passes 1 and down passes 0, which setAirVolume turns into C_AIRVOL_UP or
		// C_AIRVOL_DOWN.
		setAirVolume(false, 0x0, 1);
	}

	@OnClick(R.id.wind_minus)
	public void airVolDown(View v) {
		setAirVolume(false, 0x0, 0x0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is acted on; an arg other than 0 or 1 sends nothing.
		if (area == 0x0) {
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

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(R.id.left_temp_add)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 0x2, 1);
	}

	@OnClick(R.id.left_temp_minus)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 0x2, 0x0);
	}

	@OnClick(R.id.right_temp_add)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 0x3, 1);
	}

	@OnClick(R.id.right_temp_minus)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 0x3, 0x0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (0x2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (0x3 == area) {
			if (bSingleTemp) {
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 0x1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 0x4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 0x1) {
			sendCmd(C_MAX);
		} else if (area == 0x4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform only UIId 233 changes the
		// header; otherwise CustomerId 86 is checked before UIId 198, and anything else gets the
		// default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()){
			if (UIId == 233){
				return R.layout.car_air_header_lz_gm_screen;
			}else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		}
		return CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
				: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0020_air_content_xyf_landekuluze;
		// Uses the same two ids that set bSingleTemp in the constructor.
		if (mCar.mCurrCanbus == 0x040014 || mCar.mCurrCanbus == 0x270014) {
			layid = R.layout.car_0020_air_content_xfy_16kaluola;
		}
		return layid;
	}

	@Override
	public void addAction() {
		final int module = 0x07;
		mCar.addAction(module, 0x0a, air_power);
		mCar.addAction(module, 0x0d, auto_power);
		mCar.addAction(module, 0x0e, sync_power);
		mCar.addAction(module, 0x0b, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0c, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		// The left temperature report is passed with format 0, so it shows in ℃. In single-temp
		// mode the same value is also written to the right display.
		mCar.addAction(module, 0x1b, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, getTempValues(params[0]), 0);
					if (bSingleTemp) {
						updateTemp(false, 3, getTempValues(params[0]), 0);
					}
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1c, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1d, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 2, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1e, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 3, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x35, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAcMax(params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		// The raw mode code is passed on, and updateModeBlow turns it into an image level.
		mCar.addAction(module, 0x4d, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		// Only the value 1 counts as locked.
		mCar.addAction(module, 0x43, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateRearLock(0, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x35, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateBlowFace(0, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x0f, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 0x1, params[0] == 1);
			}
		});
		mCar.addAction(module, 0x10, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 0x4, params[0] == 1);
			}
		});
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		// A volume report from module 0x04 updates the seek bar and the number label in both
		// views. A bar's progress is set only when it differs from the reported value.
		mCar.addAction(0x04, 0x02, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (null != mVolBar) {
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (null != mVolBar) {
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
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
		// A mute report stores the flag and then animates the volume display from mCurrVol to 0 on
		// mute, or from 0 to mCurrVol on unmute. For example, muting at volume 10 runs 10 to 0
		// over 500 ms, at volume 2 it runs over 250 ms, and at volume 0 start equals end, so
		// nothing animates.
		mCar.addAction(0x04, 0x03, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				// Global mute flag, also read by CarPx3 to delay 0x02 volume reports.
				Utils.bMute = params[0] == 1 ? true : false;

				// The labels change only inside the animator, so if neither seek bar exists the
				// labels are not updated either.
				if (null != mVolBar1 || null != mVolBar2) {
					if (JTools.check(params, 0)) {
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int dur = 250;
							if (Math.abs(start - end) > 2) {
								dur = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start,
									end);
							animator.setDuration(dur);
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
										mVol1.setText(""
												+ (Integer) animation
														.getAnimatedValue());
									}
									if (null != mVol2) {
										mVol2.setText(""
												+ (Integer) animation
														.getAnimatedValue());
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
	 * Selects the blow-face button from the second 0x35 handler; the area is ignored.
	 */
	protected void updateBlowFace(int areaAll, boolean b) {
        View v = Utils.findViewById(mAirContentView, R.id.air_blowface);
        if (v != null)
            v.setSelected(b);
    }

    /**
     * Area 0x3 is the right belt icon and anything else is the left one; the state is written to
     * both the content and the header view.
     */
    protected void updateSafeBelt( int areaAll, boolean b) {
        int resId = R.id.iv_status_leftbelt;
        if (areaAll == 0x3) {
            resId = R.id.iv_status_rightbelt;
        }
        Utils.setViewSelected(resId, b, mAirContentView, mAirHeaderView);
    }

	protected void updateRearLock( int areaAll, boolean b) {
        Utils.setViewSelected(R.id.air_real_lock, b, mAirContentView);
    }

	/**
	 * Returns its argument as it is; -2 and -3 pass through as the values that updateTemp shows as
	 * LOW and HIGH.
	 */
	public int getTempValues(int params){
		int val = params;
		if (params == -2){
			val = -2;
		}else if (params == -3){
			val = -3;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (0x3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (arg == -2){
			tempStr = "LOW";
		}else if (arg == -3){
			tempStr = "HIGH";
		}else {
			tempStr = ((arg / 10f) + (format == 1 ? "℉" : "℃"));
		}
		Utils.setTextViewSrc(viewid, tempStr,
				new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {
	}

	public void airMax(boolean on) {
		sendCmd(C_MAX);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	/**
	 * Does nothing when mTools is null. For example, sync sends the values 0x07, 22, 8, 0.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(0x07, CMD_TYPE, cmd, 0);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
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
		Utils.setVisibility(View.INVISIBLE,mAirContentView,R.id.lay_saftbelt);
		Utils.setVisibility(View.INVISIBLE,mAirContentView,R.id.iv_status_leftbelt);
		mCar.refreshConsole(0x07);
		mCar.refresh(0x04, 0x02);
		super.setAirContentView(content);
	}

	/**
	 * Attaches one listener to each root's car_vol_seekbar that sends the raw progress on module
	 * 4. Roots without that bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
				if (null != mVolBar) {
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
	public void setSeatHeating(boolean auto, int area, int param) {
		if (0x2 == area){
			sendCmd(C_SEAT_HEAT_LEFT);
		}else if (0x3 == area){
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

}
