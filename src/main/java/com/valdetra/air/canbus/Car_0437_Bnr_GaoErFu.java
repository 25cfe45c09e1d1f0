/*
 * Drives a car climate panel in both directions. State reports registered in addAction on group 7
 * go to update methods, which set selection, text and image levels in the header and content
 * views. Click handlers and the setter overrides turn taps into control codes that go through
 * sendCmd as a press followed by a release 300 ms later. Group 4 reports drive the volume seek
 * bars and labels, and a mute change sweeps them with a ValueAnimator. The temperature unit from
 * one report is kept in tempUnit and applied when later temperature reports arrive.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0437_Bnr_GaoErFu extends Air{

	/**
	 * Item code that sendCmd passes as the second sendInt value on group 7; the control code below
	 * goes third.
	 */
	public static final int C_AIR_CONTROL = 107;

	/**
	 * updateTemp checks these sentinels before formatting, so a report of -1, -2 or -3 shows "--",
	 * "LOW" or "HIGH" instead of a number.
	 */
	public static final int TEMPERATURE_NONE = -1;
	public static final int TEMPERATURE_LOW = -2;
	public static final int TEMPERATURE_HIGH = -3;

	/**
	 * Control codes that sendCmd sends as the third sendInt value, each with 1 for press and then
	 * 0 for release.
	 */
	public final int C_AIR_POWER = 1;
	public final int C_AIR_TEMP_LEFT_SUB = 2;
	public final int C_AIR_TEMP_LEFT_ADD = 3;
	public final int C_AIR_TEMP_RIGHT_SUB = 4;
	public final int C_AIR_TEMP_RIGHT_ADD = 5;
	public final int C_AIR_MODE_PLUS = 7;
	public final int C_AIR_MODE_MINUS = 8;
	public final int C_AIR_WIND_ADD = 10;
	public final int C_AIR_WIND_SUB = 9;
	public final int C_AIR_LEFT_HEAT = 11;
	public final int C_AIR_LEFT_COLD = 12;
	public final int C_AIR_RIGHT_HEAT = 13;
	public final int C_AIR_RIGHT_COLD = 14;
	public final int C_AIR_DUAL = 16;
	public final int C_AIR_FRONT_DEFROST = 19;
	public final int C_AIR_REAR_DEFROST = 20;
	public final int C_AIR_AUTO = 21;
	public final int C_AIR_AC = 23;
	public final int C_AIR_AC_MAX = 24;
	public final int C_AIR_CYCLE = 25;
	public final int C_AIR_REAR_CONTROL = 42;
	public final int C_AIR_REAR_TEMP_DOWN = 38;
	public final int C_AIR_REAR_TEMP_UP = 39;
	public final int C_AIR_REAR_WIND_DOWN = 40;
	public final int C_AIR_REAR_WIND_UP = 41;
	public final int C_AIR_CYCLE_AUTO = 49;
	public final int C_AIR_AUTO_WIND_LIGHT = 50;
	public final int C_AIR_AUTO_WIND_MID = 51;
	public final int C_AIR_AUTO_WIND_HIGH = 52;
	public final int C_AIR_MODE_UP = 55;
	public final int C_AIR_MODE_BODY = 56;
	public final int C_AIR_MODE_FOOT = 57;
	public final int C_AIR_CLEAR_AIR = 80;

	public final int TOUCH_STATE_UP = 0;
	public final int TOUCH_STATE_DOWN = 1;
	public final int TOUCH_STATE_MOVE = 2;
	/**
	 * Follows the last cycle report and is true only when that value was exactly 1.
	 */
	boolean bCycleOut = false;
	/**
	 * Holds only 0 or 1, set by updateTempUnit; updateTemp formats 1 as whole Fahrenheit and 0 as
	 * Celsius tenths.
	 */
	int tempUnit = 0;
	
	public Car_0437_Bnr_GaoErFu(Context context, Car mCar) {
		super(context, mCar);
	}

	@Override
	public void updatePower(boolean bON) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bON ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		final View pow = Utils.findViewById(mAirContentView, R.id.air_power);

		if (pow != null) {
			// The background changes for any view type, but the on/off text is set only when the
			// layout uses a Button for air_power.
			if (pow instanceof Button) {
				((Button) pow).setText(bON ? R.string.air_power_on
						: R.string.air_power_off);
			}

		}
	}

	@Override
	public void updateRemoteState(boolean arg0) {
		
	}
	
	@Override
	public void updateRearLock(boolean arg0) {
		
	}

	@Override
	public void updateSync(boolean bSame) {
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null) {
			v.setSelected(bSame);
		}
	}

	@Override
	public void updateAuto(boolean bOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(bOn);
		}
	}
	
	@Override
	public void updateMaxFront(boolean bSame) {
		
	}

	@Override
	public void updateAcMax(boolean bOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(bOn);
		}
	}

	@Override
	public void updateAc(int value) {
		// ac_status is looked up in both views in one call, while air_ac is set in each view
		// separately; any nonzero value counts as on.
		Utils.setViewSelected(R.id.ac_status, value != 0, mAirHeaderView,
				mAirContentView);
		Utils.setViewSelected(R.id.air_ac, value != 0, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, value != 0, mAirHeaderView);
	}

	@Override
	public void updateCycle(int value) {
		Utils.setViewSelected(R.id.air_cycle, value == 1, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, value == 1, mAirHeaderView);
		bCycleOut = value == 1;
	}

	@Override
	public void updateModeBlow(int type, int value) {
		int indexs = -1;
		// The codes are 4 head, 1 feet, 2 body, matching the mode values used by setFanMode.
		if (type == 4)
			indexs = R.id.air_fan_mode_head;
		else if (type == 1)
			indexs = R.id.air_fan_mode_feet;
		else if (type == 2)
			indexs = R.id.air_fan_mode_body;

		// Any type other than 4, 1 or 2 leaves indexs at -1, and that id is still passed on.
		Utils.setViewSelected(indexs, value == 1, mAirContentView);
	}

	

	@Override
	public void updateWindLevel(boolean cmd, int leftRight, int wind) {
		// Only leftRight 0 is handled, and the group 7 item 21 report always passes 0.
		if (leftRight == 0) {
			
			// A wind of -1 blanks the text, but -1 is still passed to setVolume and setImageLevel
			// below.
			if(wind== -1)
				Utils.setTextViewSrc(R.id.wind_vol, "",
						mAirHeaderView, mAirContentView);
			else
				Utils.setTextViewSrc(R.id.wind_vol, "" + wind,
						mAirHeaderView, mAirContentView);

			final AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (volBar != null) {
				volBar.setVolume(wind);
			}

			final ImageView project = (ImageView) Utils.findViewById(
					mAirHeaderView, R.id.air_vol_7870);
			if (project != null) {
				project.setImageLevel(wind);
			}
		}
	}

	@Override
	public void updateTemp(boolean cmd, int leftRight, int temp, int unit) {
		int id = R.id.right_temp;
		// Only 5 selects the left label; any other value, including the 6 used for item 28,
		// selects the right.
		if (5 == leftRight)
			id = R.id.left_temp;
		String text;
		if (TEMPERATURE_LOW == temp) {
			text = "LOW";
		} else if (TEMPERATURE_HIGH == temp) {
			text = "HIGH";
		} else if (TEMPERATURE_NONE == temp) {
			text = "--";
		} else if (unit == 1) {
			text = temp + "\u2109";
		} else {
			text = String.format(Locale.US, "%.1f", temp / 10.0) + "\u2103";
		}
		Utils.setTextViewSrc(id, text, mAirHeaderView, mAirContentView);
	}

	@Override
	public void updateSeatHeat(boolean cmd, int leftRight, int data) {
		int id = -1;
		// Reports use 2 for left and 3 for right, unlike setSeatHeating, which sends with areas 5
		// and 6; any other value changes nothing.
		if (2 == leftRight) {
			id = R.id.air_left_sheating;
			final ImageView leftHeatingImage = (ImageView) Utils.findViewById(
					mAirContentView, id);
			if (leftHeatingImage != null) {
				leftHeatingImage.setImageLevel(data);
			}
		} else if (3 == leftRight) {
			id = R.id.air_right_sheating;
			final ImageView rightHeatingImage = (ImageView) Utils
					.findViewById(mAirContentView, id);
			if (rightHeatingImage != null) {
				rightHeatingImage.setImageLevel(data);
			}
		}
	}

	public void onSeatColding(boolean cmd, int leftRight, int data) {
		// 3 selects the right seat and any other value the left; the level is set on the image's
		// drawable, not on the ImageView.
		int id = R.id.air_leftseat_blow;
		if (3 == leftRight)
			id = R.id.air_rightseat_blow;
		ImageView seatDs = (ImageView) Utils
				.findViewById(mAirContentView, id);
		if (seatDs != null) {
			seatDs.getDrawable().setLevel(data);
		}
	}

	@Override
	public void updateDefrost(boolean cmd, int type, boolean data) {
		int id = -1;
		// Reports 15 and 16 pass types 1 and 4; type 0 maps to max defog, and any other type
		// leaves id at -1.
		if (type == 1)
			id = R.id.air_front_defog;
		else if (type == 4)
			id = R.id.air_rear_defog;
		else if (type == 0)
			id = R.id.air_max_defog;

		Utils.setViewSelected(id, data, mAirContentView);
		Utils.setViewSelected(id, data, mAirHeaderView);
	}
	

	@Override
	public void power(boolean cmd) {
		// The cmd argument is ignored, so the same power code is sent whatever is passed.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean cmd) {
		
	}
	
	@Override
	public void acMax(boolean cmd) {
		sendCmd(C_AIR_AC_MAX);
	}

	@Override
	public void sync(boolean cmd) {
		sendCmd(C_AIR_DUAL);
	}

	@Override
	public void auto(boolean cmd) {
		sendCmd(C_AIR_AUTO);

	}

	@Override
	public void swithAc(int data) {
		// data is ignored; every call sends the same AC code.
		sendCmd(C_AIR_AC);
	}

	@Override
	public void setAirCycle(int data) {
		sendCmd(C_AIR_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int param) {

	}

	@Override
	public void setFanMode(int area, int mode) {
		// mode uses the same codes as updateModeBlow: 4 head, 2 body, 1 feet. Other values send
		// nothing.
		if(mode == 4)
			sendCmd(C_AIR_MODE_UP);
		else if(mode == 2)
			sendCmd(C_AIR_MODE_BODY);
		else if(mode == 1)
			sendCmd(C_AIR_MODE_FOOT);
	}

	@Override
	public void setAirVolume(boolean cmd, int area, int arg) {
		// area is ignored; 1 sends wind up, 0 sends wind down, and any other value sends nothing.
		if (arg == 1) {
			sendCmd(C_AIR_WIND_ADD);
		} else if (arg == 0) {
			sendCmd(C_AIR_WIND_SUB);
		}
	}

	@Override
	public void setAreaTemperature(boolean cmd, int area, int arg) {
		// Area 2 is the left zone and 3 the right; arg 1 raises and 0 lowers, and other
		// combinations send nothing.
		if (area == 2) {
			if (arg == 1) {
				sendCmd(C_AIR_TEMP_LEFT_ADD);
			} else if (arg == 0) {
				sendCmd(C_AIR_TEMP_LEFT_SUB);
			}

		} else if (area == 3) {
			if (arg == 1) {
				sendCmd(C_AIR_TEMP_RIGHT_ADD);
			} else if (arg == 0) {
				sendCmd(C_AIR_TEMP_RIGHT_SUB);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean cmd, int area, boolean arg) {
		
	}

	@Override
	public void setSeatHeating(boolean cmd, int area, int arg) {
		// Only area 5 or 6 sends anything, and arg is ignored.
		if (area == 5) {
			sendCmd(C_AIR_LEFT_HEAT);
		} else if (area == 6) {
			sendCmd(C_AIR_RIGHT_HEAT);
		}
	}
	
	public void setSeatCold(boolean cmd, int area) {
		if(area == 5) {
			sendCmd(C_AIR_LEFT_COLD);
		} else if(area == 6) {
			sendCmd(C_AIR_RIGHT_COLD);
		}
	}

	@Override
	public void setDefogging(boolean cmd, int area, boolean arg) {
		// Area 0, which the max defog button uses, sends nothing; only areas 1 and 4 produce a
		// command.
		if (area == 0) {

		} else if (area == 1) {
			sendCmd(C_AIR_FRONT_DEFROST);
		} else if (area == 4) {
			sendCmd(C_AIR_REAR_DEFROST);
		}
	}

	@Override
	public void updateQualitySensor(int area, int value) {

	}

	@Override
	public void setAirQualitySensor(int area, int value) {

	}
	
	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform only uiid picks the layout;
		// otherwise the manufacturer id is checked before uiid.
		int cid = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int uiid = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()) {
			return uiid == 233 ? R.layout.car_air_header_lz_gm_screen
					: R.layout.car_air_header_dj_ats_7870;
		} else {
			return cid == 86 ? R.layout.car_air_header_dj_ats_ksd
					: uiid == 198 ? R.layout.car_air_header_dj_ats_kjd
							: R.layout.car_air_header_dj_ats;
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0437_air_content_bnr_golf;
	}

	@Override
	public void addAction() {
		// Every handler below reads only params[0]; the group 7 item numbers are the report codes
		// each update method is wired to.
		int code = 7;
		
		// air_power and auto_power are actions taken from the superclass rather than created here.
		mCar.addAction(code, 10, air_power);
		mCar.addAction(code, 13, auto_power);
		mCar.addAction(code, 11, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateAc(params[0]);
			}
		});
		mCar.addAction(code, 53, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				Log.d("demo", " acMac = " + params[0]);
				updateAcMax(params[0] == 1);
			}
		});
		mCar.addAction(code, 14, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateSync(params[0] == 1);
			}
		});
		mCar.addAction(code, 15, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(code, 12, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateCycle(params[0]);
			}
		});
		mCar.addAction(code, 16, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				Log.e("demo", "read Defrogging params = " + params[0]);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		// Items 18, 19 and 20 feed the blow codes 4, 2 and 1 that updateModeBlow maps to head,
		// body and feet.
		mCar.addAction(code, 18, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateModeBlow(4, params[0]);
			}
		});
		mCar.addAction(code, 19, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateModeBlow(2, params[0]);
			}
		});
		mCar.addAction(code, 20, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateModeBlow(1, params[0]);
			}
		});
		mCar.addAction(code, 29, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 2, params[0]);
			}
		});
		mCar.addAction(code, 30, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 3, params[0]);
			}
		});
		// Only tempUnit changes here, so temperatures already on screen keep their old format
		// until the next item 27 or 28 report.
		mCar.addAction(code, 37, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateTempUnit(params[0]);
			}

		});
		mCar.addAction(code, 27, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				int temperatureLeft = params[0];
				updateTemp(false, 5, temperatureLeft, tempUnit);
			}
		});
		mCar.addAction(code, 28, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				int temperatureRight = params[0];
				updateTemp(false, 6, temperatureRight, tempUnit);
			}
		});
		mCar.addAction(code, 21, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateWindLevel(false, 0, params[0]);
			}
		});
		// Group 4 item 2 carries the volume; setProgress is skipped when a bar already shows that
		// value.
		final int marc = 4;
		mCar.addAction(marc, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				mVolBar = (SeekBar) Utils.findViewById(
						mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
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

		mCar.addAction(marc, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = ((SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar));

				SeekBar mVolBar2 = ((SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar));

				TextView mVol1 = ((TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol));

				TextView mVol2 = ((TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol));

				Log.i("air", "U_MUTE ");
				// The mute flag is stored before any animation, so CarPx3 sees the new state at
				// once and delays item 2 volume reports by 200 ms.
				Utils.bMute = params[0] == 1;

				// Animation runs only if at least one seek bar exists and JTools.check accepts
				// params at index 0; the labels are updated only from the animator.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {

						int cur, last;
						int duration = 250;
						// Animate from the current volume down to 0 on mute, back up on unmute
						if (Utils.bMute) {
							cur = mCar.mCurrVol;
							last = 0;
						} else {
							cur = 0;
							last = mCar.mCurrVol;
						}
						// Worked example: mute with mCurrVol 20 animates 20 to 0 over 500 ms
						// because the gap exceeds 2; with mCurrVol 2 it takes 250 ms; with
						// mCurrVol 0 nothing animates.
						if (cur != last) {

							if (Math.abs(cur - last) > 2) {
								duration = 500;

							}
							ValueAnimator anim = ValueAnimator.ofInt(cur, last);
							anim.setDuration(duration);
							anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer) animation
												.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation
												.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText(""
												+ (Integer) animation
														.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText(""
												+ (Integer) animation
														.getAnimatedValue());
									}
								}
							});
							anim.start();

						}
					}

				}
			}
		});
	}

	protected void updateTempUnit(int unit) {
		// Any value other than 1 falls back to 0.
		tempUnit = 0;
		if (unit == 1) {
			tempUnit = 1;
		}
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument, so passing the inherited mPowerOn does not change
		// which code is sent.
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(true);
	}

	@OnClick(R.id.air_dual)
	public void sync(View v) {
		sync(true);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(0);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		acMax(true);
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
		// Routes to area 0, for which setDefogging sends nothing.
		setDefogging(false, 0, true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(0);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
		// The head, body and feet buttons pass modes 4, 2 and 1; area 0 is not read by setFanMode.
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_fan_mode_body)
	public void fanModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_fan_mode_feet)
	public void fanModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.is_xk_mic)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.is_xk_end)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@OnClick(R.id.test01)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.test02)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.test05)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.test04)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick(R.id.my_cm15_01)
	public void leftSeatCold(View v) {
		setSeatCold(false, 5);
	}

	@OnClick(R.id.my_cm15_02)
	public void rightSeatCold(View v) {
		setSeatCold(false, 6);
	}

	@OnClick(R.id.my_cm13_01)
	public void leftSeatHeat(View v) {
		// The second 5 or 6 is the arg, which setSeatHeating does not read.
		setSeatHeating(false, 5, 5);
	}

	@OnClick(R.id.my_cm13_02)
	public void rightSeatHeat(View v) {
		setSeatHeating(false, 6, 6);
	}

	@OnClick(R.id.is_xk_dollby)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends the fixed value -2, and volUp sends -1, on group 4 item 0, the same item
			// setupVolBar uses for seek bar progress.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.btn_on)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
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

	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		// Hiding is posted 50 ms later on a Handler for the calling thread's Looper, while
		// onDashBoardClosed cancels a pending hide and shows the buttons straight away.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView,
						R.id.header_back, R.id.header_home, R.id.header_open);
			}
		}, 50);
	}

	@Override
	public void onDashBoardClosed() {
		// Passing null removes every pending runnable on this handler, so a hide posted less than
		// 50 ms before a close cannot run afterwards.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back,
				R.id.header_home, R.id.header_open);
	}

	@Override
	public void setupAirHeaderView(View v) {
		// Works on the mAirHeaderView field, not the passed view v, and sets the listener and
		// volume bar before super.setupAirHeaderView runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}

	@Override
	public void setAirContentView(View v) {
		// In the content view the same header_open id shows a close image and closes the
		// dashboard, mirroring the header's open button.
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
		// Asks mCar to refresh group 7 and group 4 item 2, whose reports go to the actions
		// registered in addAction and fill the new views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(v);
	}

	/**
	 * Each view is searched for its own seek bar, and any bar found sends its new progress on
	 * group 4 item 0 through mTools.
	 */
	void setupVolBar(View... vs) {
		if (vs != null) {
			for (View v : vs) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(v, R.id.car_vol_seekbar);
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

	// Sends a press (1) followed by a delayed release (0) of the given control
	protected void sendCmd(final int cmd) {
		// Each call schedules its own release on mHandler, so rapid repeated calls interleave
		// presses and releases rather than merging them.
		mTools.sendInt(7, C_AIR_CONTROL, cmd, 1);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, C_AIR_CONTROL, cmd, 0);
			}
		}, 300);
	}
}
