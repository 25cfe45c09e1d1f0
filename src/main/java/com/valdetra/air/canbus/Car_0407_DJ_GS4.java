/*
 * Runs a climate-control and volume panel for one car model over the car bus. Taps go to click
 * handlers and set* methods, which turn them into key codes; sendCmd sends each code as a press
 * and a later release on module 7. Handlers that addAction registers take module 7 and module 4
 * reports and call update* methods, which set views in both the header view (mAirHeaderView) and
 * the content view (mAirContentView). Volume runs apart from climate: seek bars and the two volume
 * buttons send on module 4, and the volume and mute reports move the bars. The layouts come from
 * system properties and the current bus id, and many interface methods are left empty.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0407_DJ_GS4 extends Air {
	/**
	 * Key codes that sendCmd passes as the third argument of each module 7 packet; each set*
	 * method picks one from its area and direction.
	 */
	int C_AUTO = 1;
	int C_SYNC = 2;
	int C_CYCLE = 3;
	int C_FRONT_DEFOG = 4;
	int C_REAR_DEFOG = 5;
	int C_AIRVOL_UP = 6;
	int C_AIRVOL_DOWN = 7;
	int C_AC = 8;
	int C_MODE_KEY = 9;
	int C_AIR_POWER = 10;
	int C_TEMP_LEFT_UP = 12;
	int C_TEMP_LEFT_DOWN = 13;
	int C_TEMP_RIGHT_UP = 14;
	int C_TEMP_RIGHT_DOWN = 15;
	int C_MODE_UP = 16;
	int C_MODE_DOWN = 17;
	int C_MODE_FRONT_FOOT = 18;
	int C_MODE_FRONT = 33;
	int C_MODE_HEAD = 34;
	int C_MODE_FOOT = 35;
	int C_SEAT_HEAT_LEFT = 36;
	int C_SEAT_HEAT_RIGHT = 37;

	/**
	 * Passes temperature readings through: -2 and -3 come back as -2 and -3, which updateTemp
	 * shows as LOW and HIGH, and any other value is returned unchanged.
	 */
	public int getTempValues(int params) {
		final int LOW = -2;
		final int HIGH = -3;
		int val = params;
		if (params == LOW) {
			val = -2;
		} else if (params == HIGH) {
			val = -3;
		}
		return val;
	}

	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// The release is posted on mHandler so it runs after the press; both packets carry the
		// same cmd, with 1 for press and 0 for release.
		if (mTools != null) {
			mTools.sendInt(7, AIR_CMD_TYPE, cmd, 1);

			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, AIR_CMD_TYPE, cmd, 0);
				}
			}, 100);
		}
	}

	@OnClick({ R.id.air_power })
	public void power(View v) {
		// power(boolean) does not read the flag and always sends C_AIR_POWER, so this acts as a
		// toggle key whatever mPowerOn holds.
		power(mPowerOn);
	}

	/**
	 * Second argument of every command packet built in sendCmd; it is declared after its first
	 * use, but field initializers still run before any method can be called.
	 */
	int AIR_CMD_TYPE = 1;

	@OnClick({ R.id.air_ac })
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick({ R.id.car_sync })
	public void sync(View v) {
		sync(false);
	}

	@OnClick({ R.id.air_auto })
	public void auto(View v) {
		auto(false);
	}

	@OnClick({ R.id.air_cycle })
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick({ R.id.air_left_sheating })
	public void leftSeatHeating(View v) {
		// Areas 2 and 3 are the left and right sides in every area switch below; the third
		// argument is not read by setSeatHeating.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick({ R.id.air_right_sheating })
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick({ R.id.car_vol_dw })
	public void volDown(View v) {
		if (mTools != null) {
			// Buttons send step codes on the same (4, 0) channel: -2 for down and -1 for up.
			// setupVolBar sends the seek bar's progress on that channel as an absolute level.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick({ R.id.car_vol_up })
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	public Car_0407_DJ_GS4(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Updates only the content view; the Button text is set only when the view really is a
		// Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	public void updateEcoOn(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_eco);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateSync(boolean on) {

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

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// AC is shown as on for any positive value; the same flag is set on both view ids in both
		// the content and the header roots.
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
	public void updateCycle(int cycle) {
		DebugInfoShow.Log("updateCycle: " + cycle);
		boolean bopen = false;
		// Only 1 selects the button; 2 and any other value leave it unselected. The module 7 code
		// 12 handler passes 2 for a raw 0 and 1 for anything else.
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		case 2:
			bopen = false;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
	}

	public void onSetSingleFanMode(int area, boolean on) {
		int viewid = -1;
		// Area codes 1, 2 and 4 match the handlers for codes 20, 19 and 18 in addAction.
		switch (area) {
		case 1:
			viewid = R.id.air_mode_foot;
			break;
		case 2:
			viewid = R.id.air_mode_body;
			break;
		case 4:
			viewid = R.id.air_mode_front;
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);

		int BIT = 3;
		// Shift binds tighter than &, so this is (mode >> 3) & 0xB, keeping bits 0, 1 and 3 of the
		// shifted value. Example: mode 0x48 gives 9 and level 6; mode 0x40 gives 8, level 7 and
		// the front-window flag.
		int TYPE = mode >> BIT & 0xB;
		Log.i("air", "mode: " + mode + ", TYPE:" + TYPE);

		int level = 0;
		boolean bBlowFrontWindow = false;
		switch (TYPE) {
		case 0x1:
			level = 5;
			break;
		case 0x2:
			level = 3;
			break;
		case 0x3:
			level = 4;
			break;
		case 0x8: // front window
			level = 7;
			bBlowFrontWindow = true;
			break;
		case 0x9:
			level = 6;
			break;
		case 0xA:
			level = 8;
			break;
		case 0xB:
			level = 9;
			break;
		}
		// Level 0 (a TYPE with no case) stays 0; the front defrost button is cleared or set here
		// along with the fan-mode image, but only when the image view exists.
		if (v != null) {
			updateDefrost(false, 1, bBlowFrontWindow);
			v.getDrawable().setLevel(level);
		}

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. The fan level also drives the power display, so a level of 0 shows
		// power off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}

			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area -1 is ignored; area 3 picks the right seat and every other area falls to the left
		// seat.
		if (area == -1) {
			return;
		}

		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		Log.i("air", "area:" + area + ", level:" + level);

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			// The seat level becomes the drawable level, so the drawable's level ranges decide the
			// image.
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		// Area 1 is the front and area 4 the rear, the same codes setDefogging and the module 7
		// handlers for codes 65 and 16 use.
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
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void power(boolean on) {
		// Each command method below sends one toggle key and ignores its flag or value argument.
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

	@OnClick(R.id.air_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE_KEY);
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_dw)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled; arg 1 steps up, arg 0 steps down, and any other arg sends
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

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_dw)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_dw)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right; arg 1 raises and arg 0 lowers, so other values send
		// nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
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
		// The on flag is not read. Area 1 sends the C_MODE_FRONT code and area 4 sends
		// C_REAR_DEFOG; other areas send nothing.
		if (area == 1) {
			sendCmd(C_MODE_FRONT);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset, which picks the last layout in each branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// New platform: UIId 233 picks the lz_gm_screen header, any other the 7870 header.
		// Otherwise CustomerId 86 picks ksd, then UIId 198 picks kjd, else the plain dj_ats
		// header. Example: old platform, CustomerId 0, UIId 198 gives car_air_header_dj_ats_kjd.
		return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
				: UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0407_air_content_dj_gs4;
		// A bus id of 0x10197 switches to the high content layout; every other id keeps the
		// default.
		if (mCar.mCurrCanbus == 0x10197) {
			layid = R.layout.car_0407_air_content_dj_gs4_high;
		}
		return layid;
	}

	@Override
	public void addAction() {
		final int module = 7;
		// Codes 10 and 13 use the base class actions air_power and auto_power. Each handler below
		// checks that params has an index 0 before reading it, then calls super.action.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 11, new Car.Action() {
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}

				super.action(params);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					// A raw 0 maps to 2 (not selected) and any other value to 1, for updateCycle.
					updateCycle(params[0] == 0 ? 2 : 1);
				}

				super.action(params);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}

				super.action(params);
			}
		});

		mCar.addAction(module, 16, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1);
				}

				super.action(params);
			}
		});

		mCar.addAction(module, 18, new Car.Action() {
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					// Code 18 maps to area 4 (front), 19 to area 2 (body) and 20 to area 1 (foot),
					// each lit while params[0] is 1.
					Car_0407_DJ_GS4.this.onSetSingleFanMode(4, params[0] == 1);
				}

				super.action(params);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0407_DJ_GS4.this.onSetSingleFanMode(2, params[0] == 1);
				}

				super.action(params);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0407_DJ_GS4.this.onSetSingleFanMode(1, params[0] == 1);
				}

				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					// Codes 27 and 28 are the left (2) and right (3) temperatures, passed with
					// format 0 so updateTemp shows Celsius.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}

				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}

				super.action(params);
			}
		});

		// Volume level
		mCar.addAction(4, 2, new Car.Action() {
			public void action(int... params) {
				super.action(params);


				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// The progress is set only when it differs from the report, so a bar already at
				// that value is left alone.
				if (null != mVolBar && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar1 && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}

				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});

		// Mute state: animates the volume bars between the current volume and 0
		mCar.addAction(4, 3, new Car.Action() {
			public void action(final int... params) {
				super.action(params);

				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute flag is set from params[0] before the length check, and CarPx3 reads
				// this flag for volume reports.
				Utils.bMute = params[0] == 1;

				if (null != mVolBar1 || null != mVolBar2) {
					if (JTools.check(params, 0)) {
						// Muting runs from mCar.mCurrVol down to 0 and unmuting from 0 back up.
						// With a current volume of 0, start equals end and no animation runs.
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {

							int duration = 250;
							// Example: a volume of 10 differs by 10, so it runs for 500 ms; a
							// volume of 2 keeps 250 ms.
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}

							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								public void onAnimationUpdate(ValueAnimator animation) {
									// Each root may lack a bar or label, so every view is
									// null-checked on each frame.
									if (null != mVolBar1)
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									if (null != mVolBar2)
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									if (null != mVol1) {
										mVol1.setText((Integer) animation.getAnimatedValue() + "");
									}

									if (null != mVol2)
										mVol2.setText((Integer) animation.getAnimatedValue() + "");
								}
							});
							animator.start();
						}
					}
				}
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					// Code 21 is the fan level, always shown as area 0.
					updateWindLevel(false, 0, params[0]);
				}

				super.action(params);
			}
		});

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr = "";
		// -2 and -3 show as LOW and HIGH; any other value is hundredths of a degree. Example: 2250
		// with format 0 shows "22.5℃", and format 1 gives the Fahrenheit sign.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			tempStr = arg / 100f + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void auto(boolean on) {
		// sendCmd here sends C_AUTO as a toggle, the same as the other keys.
		sendCmd(C_AUTO);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button expands the dashboard; the listener is wired on mAirHeaderView
		// before the base class setup runs.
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
		// The content view's header_open button gets the close icon and collapses the dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Module 7 and the (4, 2) pair are the same keys addAction registers handlers on, so those
		// handlers can fill the new content view.
		mCar.refreshConsole(7);

		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		if (null != roots) {
			// Each root is searched on its own; a root without a car_vol_seekbar is skipped.
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the bar's progress as an absolute level on (4, 0), unlike the
							// -1 and -2 step codes of the volume buttons.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
