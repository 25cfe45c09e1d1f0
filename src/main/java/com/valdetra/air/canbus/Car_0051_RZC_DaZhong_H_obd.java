/*
 * Runs a climate and volume panel for a car head unit. Handlers registered in addAction turn
 * car-bus reports into view updates on the header and content layouts. Button clicks turn into
 * one-shot key presses: a handler raises one private flag, calls sendCmd, then lowers it. sendCmd
 * packs every raised flag into six bytes, sends them on module 7, queues an all-zero release frame
 * 200 ms later and a request frame 100 ms later, then zeroes the bytes. Volume and mute reports on
 * module 4 move the sliders and labels, and a mute change animates between 0 and the current
 * volume.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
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

public class Car_0051_RZC_DaZhong_H_obd extends Air {
	public static final int C_PARK_ROAD = 0;
	public static final int C_PARK_CARPORT = 1;
	public static final int C_RADAR_MUTE = 2;
	public static final int C_REQUEST_DATA = 3;
	/**
	 * sendCmd uses only these two ids: C_AIR_SET carries the six key bytes and C_AIR_REQ the
	 * one-element request frame.
	 */
	public static final int C_AIR_SET = 4;
	public static final int C_AIR_REQ = 5;

	/**
	 * Key-press flags. Each one is true only while a single sendCmd call runs. The matching
	 * handler sets it just before the call and resets it just after, so a frame carries only the
	 * key that was clicked.
	 */
	private boolean C_AIR_POWER = false;
	private boolean C_MODE = false;
	private boolean C_AUTO = false;
	private boolean C_FRONT_DEFOG = false;
	private boolean C_AC = false;
	private boolean C_AC_MAX = false;
	private boolean C_SYNC = false;

	private boolean C_REAR_DEFOG = false;
	private boolean C_AIRVOL_UP = false;
	private boolean C_AIRVOL_DOWN = false;
	private boolean C_CYCLE = false;

	private boolean C_TEMP_LEFT_UP = false;
	private boolean C_TEMP_LEFT_DOWN = false;
	private boolean C_TEMP_RIGHT_UP = false;
	private boolean C_TEMP_RIGHT_DOWN = false;

	private boolean C_AQS = false;
	private boolean C_ION = false;
	private boolean C_SEATBLOW_RIGHT = false;
	private boolean C_SEATBLOW_LEFT = false;
	private boolean C_STEER_HEAT = false;
	private boolean C_SEATHEAT_RIGHT = false;
	private boolean C_SEATHEAT_LEFT = false;

	/**
	 * Payload bytes that sendCmd builds with OR, one per position. They are zeroed after a send
	 * only when mTools is non-null; otherwise their bits carry into the next call.
	 */
	int bits0;
	int bits1;
	int bits2;
	int bits3;
	int bits4;
	int bits5;

	public Car_0051_RZC_DaZhong_H_obd(Context ctx, Car key) {
		super(ctx, key);
	}

	@Override
	public void updatePower(boolean poweron) {
		// The state is stored for the power click handler, and the button image switches between
		// the on and off drawables.
		mPowerOn = poweron;
		Utils.setImageViewSrc(R.id.air_power, poweron ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155, //
				mAirContentView);
	}

	@Override
	public void updateSync(boolean sync) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(sync);
		}
	}

	@Override
	public void updateAuto(boolean isAutoOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(isAutoOn);
		}
	}

	@Override
	public void updateAcMax(boolean isMaxOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(isMaxOn);
		}
	}

	@Override
	public void updateRemoteState(boolean isRemoteOn) {

	}

	@Override
	public void updateAc(int isOn) {
		// Any positive value counts as on. The same selection goes to the AC button and the status
		// indicator in both the content and header views, and any view not found is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(isOn > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(isOn > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(isOn > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(isOn > 0);
		}
	}

	@Override
	public void updateCycle(int isOn) {
		// Only 1 selects the button; 0 and every other value leave it deselected.
		boolean on = false;
		switch (isOn) {
		case 0:
			// off
			break;

		case 1:
			// on
			on = true;
			break;
		}

		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(on);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int gType, int value) {
		// Reported modes 1 to 5 map to drawable levels 5, 4, 3, 8 and 7; for example, value 4
		// gives level 8. Any other value, 0 included, gives level 0, and gType is not read.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		switch (value) {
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
			level = 7;
			break;

		}

		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean isAuto, int gType, int value) {
		// Only gType 0 is handled. The fan speed is written as text, as the bar volume and as the
		// header image level. A speed of 0 then shows the power button off and any other speed
		// shows it on, so the power display follows the fan.
		if (gType == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, value + "", mAirHeaderView, mAirContentView);

			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (v != null) {
				v.setVolume(value);
			}

			ImageView im = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (im != null) {
				im.setImageLevel(value);

			}
			updatePower(value == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int sensitivity, int value) {

	}

	@Override
	public void updateSeatHeat(boolean isAuto, int area, int value) {
		// Area 3 selects the right seat and every other area selects the left one. The reported
		// value is used directly as the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(value);
		}
	}

	@Override
	public void updateDefrost(boolean isAuto, int area, boolean isOn) {
		// Area 1 is front and area 4 is rear. Any other area leaves the id at -1 for both lookups.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(isOn);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(isOn);
		}
	}

	@Override
	@OnClick(R.id.id_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.id_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// The stored state is passed on, but power(boolean) sends the same power key press
		// whatever it receives.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The flag is raised only around this one send. Leaving it set would OR the AC bit into
		// every later frame.
		C_AC = true;
		sendCmd(true);
		C_AC = false;
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// The argument does not matter: sync(boolean) always sends the sync key press.
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Area 2 routes to the left-seat flag in setSeatHeating, which does not read the value
		// argument.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	// mid vol+
	@OnClick(R.id.air_voluming_status_up)
	public void volDown(View v) {
		// The up button sends -2 and the down button -1 on volume module 4; the slider sends its
		// progress on the same module.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	// mid vol-
	@OnClick(R.id.air_voluming_status_down)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);

	}

	@Override
	public void power(boolean isPowerOn) {
		// The argument is ignored; every call sends a single power key press.
		C_AIR_POWER = true;
		sendCmd(true);
		C_AIR_POWER = false;
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int isOn) {
		C_AC = true;
		sendCmd(true);
		C_AC = false;
	}

	@Override
	public void setAirCycle(int cycle) {
		
		// The cycle argument is not read; the call always sends one recirculation key press.
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
		
	}

	@Override
	public void enableFanMode(int fanMode, int isEnabled) {

	}

	@Override
	public void setFanMode(int gType, int fanMode) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		// Each click sends one mode key press; the displayed mode changes only when report 0x4d
		// arrives.
		C_MODE = true;
		sendCmd(true);
		C_MODE = false;
	}

	@Override
	public void setSeatHeating(boolean isAuto, int area, int value) {
		if (2 == area) {
			C_SEATHEAT_LEFT = true;
			sendCmd(true);
			C_SEATHEAT_LEFT = false;
		} else if (3 == area) {
			C_SEATHEAT_RIGHT = true;
			sendCmd(true);
			C_SEATHEAT_RIGHT = false;
		}
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		int gType = 0;
		setAirVolume(false, gType, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		int gType = 0;
		setAirVolume(false, gType, 0);
	}

	@Override
	public void setAirVolume(boolean isAuto, int gType, int value) {
		// Value 1 presses fan-up and value 0 presses fan-down. Other values, or any gType other
		// than 0, send nothing.
		if (gType == 0) {
			if (value == 1) {
				C_AIRVOL_UP = true;
				sendCmd(true);
				C_AIRVOL_UP = false;
			} else if (value == 0) {
				C_AIRVOL_DOWN = true;
				sendCmd(true);
				C_AIRVOL_DOWN = false;
			}
		}
	}

	@Override
	public void setAirQualitySensor(int a, int b) {

	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		int gType = 2;
		setAreaTemperature(false, gType, 1);

	}

	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View v) {
		int gType = 2;
		setAreaTemperature(false, gType, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		int gType = 3;
		setAreaTemperature(false, gType, 1);
	}

	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View v) {
		int gType = 3;
		setAreaTemperature(false, gType, 0);
	}

	@Override
	public void setAreaTemperature(boolean isAuto, int area, int value) {
		// Area 2 is left and area 3 is right; value 1 steps up and value 0 steps down. Each call
		// sends a single step press, not a target temperature.
		if (2 == area) {
			if (value == 1) {
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
				C_TEMP_LEFT_UP = false;
			} else if (value == 0) {
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
				C_TEMP_LEFT_DOWN = false;
			}

		} else if (3 == area) {
			if (value == 1) {
				C_TEMP_RIGHT_UP = true;
				sendCmd(true);
				C_TEMP_RIGHT_UP = false;

			} else if (value == 0) {
				C_TEMP_RIGHT_DOWN = true;
				sendCmd(true);
				C_TEMP_RIGHT_DOWN = false;
			}

		}
	}

	@Override
	public void setSeatVentilation(boolean isAuto, int area, boolean isOn) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Areas 1 and 4 match the area codes that updateDefrost uses for the front and rear views.
		int gType = 1;
		boolean isOn = true;
		setDefogging(false, gType, isOn);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		int gType = 4;
		boolean isOn = true;
		setDefogging(false, gType, isOn);
	}

	@Override
	public void setDefogging(boolean isAuto, int area, boolean isOn) {
		if (area == 1) {
			C_FRONT_DEFOG = true;
			sendCmd(true);
			C_FRONT_DEFOG = false;
		} else if (area == 4) {
			C_REAR_DEFOG = true;
			sendCmd(true);
			C_REAR_DEFOG = false;
		}

	}

	@Override
	public int headerLayoutId() {
		// The header layout depends on two system properties, read with a default of 0, and on the
		// platform check. For example, on an older platform a customer id of 0x56 picks the ksd
		// layout whatever the UI id is.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return !AirConsole.IsNewPlatform() ? (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
				: (UIId != 0xC6 ? R.layout.car_air_header_dj_ats : R.layout.car_air_header_dj_ats_kjd))
				: (UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong_h;
	}

	@Override
	public void addAction() {
		// Module 7 carries the climate reports, and each handler is keyed by module and report id.
		// Most handlers run JTools.check before reading values[0].
		int gModule = 7;
		// power
		mCar.addAction(gModule, 0x0a, air_power);
		// auto
		mCar.addAction(gModule, 0x0d, auto_power);
		// sync
		mCar.addAction(gModule, 0x0e, sync_power);

		// ac
		mCar.addAction(gModule, 0x0b, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}

				super.action(values);
			}
		});

		// ac max
		mCar.addAction(gModule, 0x35, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Only a reported 1 counts as on.
					updateAcMax(values[0] == 1 ? true : false);
				}

				super.action(values);
			}
		});

		// cycle
		mCar.addAction(gModule, 0x0c, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateCycle(values[0]);
				}

				super.action(values);
			}
		});

		// left temperature
		mCar.addAction(gModule, 0x1b, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Areas 2 and 3 match the left and right choice in updateTemp, and the current
					// tempUnit picks the unit sign.
					updateTemp(false, 2, values[0], tempUnit);
				}

				super.action(values);
			}
		});

		// right temperature
		mCar.addAction(gModule, 0x1c, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, values[0], tempUnit);
				}

				super.action(values);
			}
		});

		// blow mode
		mCar.addAction(gModule, 0x4d, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateModeBlow(0, values[0]);
				}

				super.action(values);
			}
		});

		// front defog
		mCar.addAction(gModule, 15, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				// Only a value of 1 shows front defog as on.
				updateDefrost(false, 1, values[0] == 1);
			}
		});

		// rear defog
		mCar.addAction(gModule, 0x26, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateDefrost(false, 4, values[0] == 1);
			}
		});

		// left heating
		mCar.addAction(gModule, 0x1d, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				// The raw heat level is passed straight through to become the left seat's drawable
				// level.
				updateSeatHeat(false, 2, values[0]);
			}
		});

		// right heating
		mCar.addAction(gModule, 0x1e, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateSeatHeat(false, 3, values[0]);
			}
		});

		// vol
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				SeekBar v = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (v != null) {
					if (values[0] != v.getProgress())
						v.setProgress(values[0]);
				}
				SeekBar v2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (v2 != null) {
					if (values[0] != v2.getProgress())
						v2.setProgress(values[0]);
				}

				TextView vol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (vol != null) {
					vol.setText(values[0] + "");
				}
				TextView mainVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mainVol != null) {
					mainVol.setText(values[0] + "");
				}
			}
		});

		// mute
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);

				View volbarheader = Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				View volbar = Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				View carvolView = Utils.findViewById(mAirContentView, R.id.id_main_vol);
				View carvolheadView = Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute state is stored before animating, so CarPx3 sees it on the next volume
				// report.
				Utils.bMute = values[0] == 1 ? true : false;

				// The animation runs only if at least one slider exists. Muting runs from
				// mCar.mCurrVol down to 0 and unmuting runs from 0 back up. With mCurrVol 10 and
				// mute on, start is 10 and end is 0, a gap over 2, so it lasts 500 ms; a gap of 1
				// or 2 uses 250 ms. A volume of 0 makes start equal end, so nothing animates.
				if (!(volbarheader == null && volbar == null)) {
					if (JTools.check(values, 0)) {
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;

						if (start != end) {
							int duration = Math.abs(start - end) > 2 ? 500 : 250;

							ValueAnimator anim = ValueAnimator.ofInt(start, end);
							anim.setDuration(duration);
							anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (volbarheader != null) {
										((SeekBar) volbarheader).setProgress((Integer) animation.getAnimatedValue());
									}
									if (volbar != null) {
										((SeekBar) volbar).setProgress((Integer) animation.getAnimatedValue());
									}
									if (carvolView != null) {
										((TextView) carvolView)
												.setText((Integer) animation.getAnimatedValue() + "");
									}
									if (carvolheadView != null) {
										((TextView) carvolheadView)
												.setText((Integer) animation.getAnimatedValue() + "");
									}

								}
							});
							anim.start();
						}
					}
				}
			}
		});

		// wind level
		mCar.addAction(gModule, 0x15, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Report 0x15 goes through updateWindLevel with gType 0, so it also drives the
					// power button display.
					updateWindLevel(false, 0, values[0]);
				}

				super.action(values);
			}
		});

	}

	protected void updateTempUnit(int type) {
		// 0 keeps Celsius and any nonzero type maps to 1, which updateTemp shows as Fahrenheit.
		tempUnit = type == 0 ? 0 : 1;
	}

	private int tempUnit;

	public int getTempValues(int value) {
		int finales = value;
		if (value == -2) {
			finales = -2;
		} else if (value == -3) {
			finales = -3;
		}
		return finales;
	}

	@Override
	public void updateTemp(boolean isAuto, int area, int value, int type) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String s = null;

		// A raw 0 shows dashes, and anything up to 15, negatives included, shows LOW. 0x31 (49) or
		// more shows HIGH. In between, each step is half a degree above 16: value 20 gives 16 + 4
		// × 0.5 = 18.0 plus the unit sign.
		if (value == 0) {
			s = "----";
		} else if (value <= 15) {
			s = "LOW";
		} else if (value >= 0x31) {
			s = "HIGH";
		} else {
			s = (16f + ((value - 16) * 0.5f)) + (type == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, s, mAirHeaderView, mAirContentView);

	}

	@Override
	public void acMax(boolean isOn) {
		// isOn is ignored; each call sends one AC-max key press.
		C_AC_MAX = true;
		sendCmd(true);
		C_AC_MAX = false;
	}

	@Override
	public void sync(boolean isOn) {
		C_SYNC = true;
		sendCmd(true);
		C_SYNC = false;
	}

	@Override
	public void auto(boolean isOn) {
		C_AUTO = true;
		sendCmd(true);
		C_AUTO = false;
	}

	protected void sendCmd(boolean refresh) {

		// Each raised flag sets its own bit; for example, C_AUTO alone gives bits0 = 1 << 5 = 0x20
		// and leaves the other five bytes at 0.
		bits0 |= (C_AIR_POWER ? 1 << 7 : 0);
		bits0 |= (C_MODE ? 1 << 6 : 0);
		bits0 |= (C_AUTO ? 1 << 5 : 0);
		bits0 |= (C_FRONT_DEFOG ? 1 << 4 : 0);

		bits0 |= (C_AC ? 1 << 1 : 0);
		bits0 |= (C_AC_MAX ? 1 << 0 : 0);

		bits1 |= (C_SYNC ? 1 << 3 : 0);
		bits1 |= (C_REAR_DEFOG ? 1 << 2 : 0);
		bits1 |= (C_AIRVOL_UP ? 1 << 1 : 0);
		bits1 |= (C_AIRVOL_DOWN ? 1 << 0 : 0);

		bits2 |= (C_CYCLE ? 1 << 0 : 0);

		bits3 |= (C_TEMP_LEFT_UP ? 1 << 1 : 0);
		bits3 |= (C_TEMP_LEFT_DOWN ? 1 << 0 : 0);

		bits4 |= (C_TEMP_RIGHT_UP ? 1 << 1 : 0);
		bits4 |= (C_TEMP_RIGHT_DOWN ? 1 << 0 : 0);

		bits5 |= (C_AQS ? 1 << 6 : 0);
		bits5 |= (C_ION ? 1 << 5 : 0);
		bits5 |= (C_SEATBLOW_RIGHT ? 1 << 4 : 0);
		bits5 |= (C_SEATBLOW_LEFT ? 1 << 3 : 0);
		bits5 |= (C_STEER_HEAT ? 1 << 2 : 0);
		bits5 |= (C_SEATHEAT_RIGHT ? 1 << 1 : 0);
		bits5 |= (C_SEATHEAT_LEFT ? 1 << 0 : 0);

		if (mTools != null) {
			// The six bytes go out under sub-command C_AIR_SET on module 7, in order bits0 to
			// bits5.
			mTools.sendInt(7, C_AIR_SET, bits0, bits1, bits2, bits3, bits4, bits5);

			// release the pressed keys
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_AIR_SET, new int[6]);
				}
			}, 200);
			bits5 = 0;
			bits4 = 0;
			bits3 = 0;
			bits2 = 0;
			bits1 = 0;
			bits0 = 0;
			// Both delays count from now, so the one-element zero frame under C_AIR_REQ goes out
			// 100 ms before the release frame.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_AIR_REQ, new int[1]);
				}
			}, 100);

		}

	}

	@Override
	public void setupAirHeaderView(View view) {
		// The open button on the header shows the dashboard. The slider listener is attached
		// before the superclass setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// In the content view the same button gets the close drawable and closes the dashboard.
		// The console and the volume report (4, 2) are then refreshed so the new view can fill in
		// current values.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	/**
	 * A null array is tolerated, and roots without a car_vol_seekbar are skipped. Each slider
	 * sends its progress on volume module 4.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar sb = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (sb != null) {
					sb.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(final int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}

	}

    /**
     * No-op: these reports change nothing on this panel.
     */
    @Override
    public void updateMaxFront(boolean isOn) {

    }

    @Override
    public void updateRearLock(boolean isOn) {

    }

}
