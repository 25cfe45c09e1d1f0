/*
 * Builds the climate console for one car on top of Air, in two directions. User taps on the bound
 * views become single command codes that go out through mTools as a press (value 1) and then a
 * release (value 0). Status reports registered with mCar in addAction come back as integer
 * parameters and drive the update* methods, which set selection states, drawable levels and text
 * in the header and content views. Blow direction for each side is rebuilt from one-bit reports
 * held in three booleans per side. The temperature unit, reported separately, is kept in
 * mTempFormat and applied to later temperature reports.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

/**
 * Sending and displaying are kept apart: the click handlers and setters only call sendCmd, and the
 * update* methods only change views, so a tap changes the screen only after the car reports the
 * new state back.
 */
public class Car_0298_BNR_15Siyu extends Air {
	public Car_0298_BNR_15Siyu(Context ctx, Car car) {
		super(ctx, car);
	}

	/**
	 * Second argument of both sendInt calls in sendCmd, so every command shares it and only the
	 * third argument tells commands apart.
	 */
	public static final int C_CMD_BNR_ShuPing_AIR = 0x6B;
	/**
	 * Each code is passed unchanged to sendCmd and always goes out as a press followed by a
	 * release, never as a target value; C_MODE_BODY and C_MODE_FOOT are out of numeric order with
	 * their neighbours.
	 */
	private int C_AIR_POWER = 1;// 电源开关
	private int C_TEMP_LEFT_DOWN = 2;// 左温度减
	private int C_TEMP_LEFT_UP = 3;
	private int C_TEMP_RIGHT_DOWN = 4;
	private int C_TEMP_RIGHT_UP = 5;
	private int C_AIRVOL_DOWN = 9;
	private int C_AIRVOL_UP = 10;
	private int C_SEAT_HEAT_LEFT = 11;
	private int C_SEAT_COLD_LEFT = 12;
	private int C_SEAT_HEAT_RIGHT = 13;
	private int C_SEAT_COLD_RIGHT = 14;
	private int C_DUAL = 16;
	private int C_FRONT_DEFOG = 19;
	private int C_REAR_DEFOG = 20;
	private int C_AUTO = 21;
	private int C_AC = 23;
	private int C_CYCLE = 25;
	private int C_MODE_BODY = 7;
	private int C_MODE_FOOT = 8;
	private int C_MODE_WIN_FOOT = 32;
	private int C_MODE_BODY_FOOT = 33;

	private int C_CYCLE_IN = 34;
	private int C_CYCLE_OUT = 35;
	private int C_MODE_LEFT = 0X24;
	private int C_MODE_RIGHT = 0X25;

	/**
	 * Only CYCLE_INNER_MANUAL lights the cycle views in updateCycle; report 12 maps 0 to
	 * CYCLE_AUTO and any other value to CYCLE_INNER_MANUAL, and CYCLE_OUTER appears only as the
	 * argument the cycle button hands to setAirCycle, which does not read it.
	 */
	public static final int CYCLE_OUTER = 0;
	public static final int CYCLE_INNER_MANUAL = 1;
	public static final int CYCLE_AUTO = 2;

	@Override
	public void updatePower(boolean bpoweron) {
		// Swaps both the background and the label; the label is replaced only when the view is a
		// Button whose current text is non-null.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bpoweron ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && view instanceof Button) {
			CharSequence cs = ((Button) view).getText();
			if (cs != null) {
				int id = bpoweron ? R.string.air_power_on : R.string.air_power_off;
				((Button) view).setText(id);
			}

		}
	}

	public void updateEcoOn(boolean bon) {
		// A missing eco view is skipped, so layouts without it are unaffected.
		View v = Utils.findViewById(mAirContentView, R.id.air_eco);
		if (v != null) {
			v.setSelected(bon);
		}
	}

	@Override
	public void updateSync(boolean bSync) {
		Utils.findViewById(mAirContentView, R.id.air_sync).setSelected(bSync);
	}

	@Override
	public void updateAuto(boolean bon) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(bon);
		}
	}

	@Override
	public void updateAcMax(boolean bon) {
	}

	@Override
	public void updateRemoteState(boolean bon) {
	}

	@Override
	public void updateAc(int onState) {
		// Any positive onState counts as on; the same flag goes to both the air_ac and ac_status
		// ids in both the content and header views, and each view a layout lacks is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(onState > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(onState > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(onState > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(onState > 0);
		}
	}

	@Override
	public void updateCycle(int cycleMode) {
		// Example: cycleMode 1 selects air_cycle and air_cycle_in and clears air_cycle_out; 0 or 2
		// gives the reverse.
		boolean bopen = false;
		switch (cycleMode) {
		case CYCLE_INNER_MANUAL:
			bopen = true;
			break;
		default:
			break;

		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}

		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
		Utils.setViewSelected(R.id.air_cycle_in, bopen,
				mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, !bopen,
				mAirContentView);
	}

	public void onSetSingleFanMode(int area, boolean bon) {
		// Area is a single direction bit: 1 foot, 2 body, 4 front; any other area leaves viewid at
		// -1.
		int viewid = -1;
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
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(bon);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		// Mode is the bitmask built by getFanMode (head 4, body 2, foot 1) and is turned into a
		// drawable level. Example: body and foot gives 3, which shows level 4; head and foot gives
		// 5, level 8; an empty mask or any value outside 1 to 7 shows level 0. The area argument
		// is not read.
		int Level = 0;
		switch (mode) {
		case 1:
			Level = 3;
			break;
		case 2:
			Level = 5;
			break;
		case 3:
			Level = 4;
			break;
		case 4:
			Level = 7;
			break;
		case 5:
			Level = 8;
			break;
		case 6:
			Level = 6;
			break;
		case 7:
			Level = 9;
			break;
		default:
			break;
		}
		if (v != null) {
			v.setImageLevel(Level);
		}

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int wind) {
		// Only area 0 is drawn; the same number becomes the wind text, the volume bar value and
		// the level of the header image.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, wind + "",
					mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = ((AirVolumeBar) Utils
					.findViewById(mAirContentView, R.id.air_vol));
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(wind);
			}
			ImageView v= ((ImageView) Utils
					.findViewById(mAirHeaderView, R.id.air_vol_7870));
			if (v != null) {
				v.setImageLevel(wind);
			}
		}

	}

	@Override
	public void updateQualitySensor(int sensitivity, int precent) {
	}

	/**
	 * 0 means the reported temperature is in half degrees Celsius and 1 means Fahrenheit as
	 * reported; updateTempUnit sets both values, while onSetTempFormat can only move it to 1.
	 */
	int mTempFormat = 0;

	public void onSetTempFormat(boolean bDegree) {
		if (bDegree == false) {
			mTempFormat = 1;
		}
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat and any other area the left one; the level is applied to
		// the view's drawable, so the image must be one that changes with its level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils
				.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean bon) {
		// Area 1 keeps the front drawable and area 4 switches to the rear one; the pressed variant
		// is used when bon is true, and the same view id is then selected in both the content and
		// header views.
		int drawble = bon ? R.drawable.ic_front_defrost_92_p
				: R.drawable.ic_front_defrost_92;
		int viewid = -1;
		switch (area) {
		case 1:
			viewid = R.id.air_front_defog;
			break;
		case 4:
			viewid = R.id.air_rear_defog;
			drawble = bon ? R.drawable.ic_rear_defog_92_p
					: R.drawable.ic_rear_defog_92;
			break;
		default:
			break;
		}

		Utils.setImageViewSrc(viewid, drawble, mAirContentView);
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(bon);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(bon);
		}
	}

	/**
	 * Re-declared with OnClick so the header home and back buttons are bound in this class; both
	 * simply defer to Air.
	 */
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
		// mPowerOn is handed on, but power(boolean) ignores it and always sends C_AIR_POWER.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// The false argument is not read; sync and auto always send their codes.
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// Goes through setAirCycle, which sends C_CYCLE whatever mode it receives.
		setAirCycle(CYCLE_OUTER);
	}

	@OnClick(R.id.air_cycle_in)
	public void cyclein(View v) {
		// The in and out buttons send their own codes instead of C_CYCLE.
		sendCmd(C_CYCLE_IN);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycleout(View v) {
		sendCmd(C_CYCLE_OUT);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Area 2 is the left seat and 3 the right; AirFinal.AIR_NULL is passed because
		// setSeatHeating and setSeatColding ignore the value.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_leftseat_ventilation)
	public void leftcold(View v) {
		setSeatColding(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_rightseat_ventilation)
	public void rightcold(View v) {
		setSeatColding(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		// Uses the module 4, slot 0 channel with -2 here and -1 in volUp, the same channel through
		// which the seekbar in setupVolBar sends real progress values.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}

	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean bopen) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean bOn) {
	}

	@Override
	public void swithAc(int onState) {
		sendCmd(C_AC);

	}

	@Override
	public void setAirCycle(int cycleMode) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int areaAll, int mode) {
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeHeadFoot(View v) {
		// The mode numbers match the bitmask used in updateModeBlow: 5 is head and foot, 2 body, 1
		// foot, 3 body and foot.
		setFanMode(0, 5);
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

	@OnClick(R.id.air_fan_mode_left)
	public void airModeLeft(View v) {
		// The left and right mode buttons bypass setFanMode and send their codes directly.
		sendCmd(C_MODE_LEFT);
	}

	@OnClick(R.id.air_fan_mode_right)
	public void airModeRight(View v) {
		sendCmd(C_MODE_RIGHT);
	}

	@Override
	public void setFanMode(int areaAll, int mode) {
		// areaAll is ignored; modes 4, 6, 7 and any other unlisted value send nothing.
		switch (mode) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_BODY);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 5:
			sendCmd(C_MODE_WIN_FOOT);
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int areaAll, int value) {
		// Value is a direction rather than a level: 1 steps up, 0 steps down, and any other value
		// or a nonzero areaAll sends nothing.
		if (areaAll == 0) {
			if (value == 1) {
				sendCmd(C_AIRVOL_UP);
			} else {
				if (value == 0) {
					sendCmd(C_AIRVOL_DOWN);
				}
			}
		}
	}

	@Override
	public void setAirQualitySensor(int sensitivity, int precent) {
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Temp here is a direction (1 up, 0 down) and area 2 or 3 picks the side;
		// setAreaTemperature turns each pair into one code.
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
	public void setAreaTemperature(boolean bauto, int area, int temp) {
		// Areas other than 2 and 3, and temp values other than 0 and 1, send nothing.
		if (2 == area) {
			if (temp == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (temp == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}

		} else if (3 == area) {
			if (temp == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (temp == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean bon) {
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// bon is fixed to true but setDefogging never reads it; each tap sends the same code for
		// its area.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean bon) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}

	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which selects the fallback layouts. New
		// platforms choose by UI id only; older ones check the customer id first, then the UI id.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform()?
				((UIId == 0xe9) ?R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 ):
				(CustomerId==0x56?R.layout.car_air_header_dj_ats_ksd:(UIId == 0xc6 ?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		// The two listed canbus values get the alternate layout; every other value keeps the
		// default.
		int layid = R.layout.car_0298_air_content_bnr_16siyu;
		switch(mCar.mCurrCanbus) {
		case 0xA012A:
		case 0xB012A:
			layid = R.layout.car_0298_air_content_bnr_guandao;
			break;
		default:
			break;
		}
		return layid;
	}

	@Override
	public void addAction() {
		// Module 7 carries all climate reports; each handler below updates views only when
		// JTools.check(params, 0) passes and then calls super.action.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		// Sync state arrives on report 62 for the three listed canbus values and on report 14 for
		// all others.
		switch (mCar.mCurrCanbus) {
		case 0xA012A:
		case 0xB012A:
		case 0xF012A:
			mCar.addAction(module, 62, sync_power);
			break;
		default:
			mCar.addAction(module, 14, sync_power);
			break;
		}
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							// 0 maps to CYCLE_AUTO, so outer cycle is shown; any nonzero value
							// shows inner cycle.
							updateCycle(params[0] == 0 ? CYCLE_AUTO
									: CYCLE_INNER_MANUAL);
						}
						super.action(params);
					};
				});

		// Report 16 drives rear defrost and report 65 front; only the value 1 counts as on.
		mCar.addAction(module, 16,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateDefrost(false, 4,
									params[0] == 1);
						}
						super.action(params);
					};
				});
		mCar.addAction(module, 65,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateDefrost(false, 1,
									params[0] == 1);
						}
						super.action(params);
					};
				});

		// Reports 18, 19 and 20 each carry one left-side bit (head, body, foot). getFanMode stores
		// that bit and returns the combined mask. Example: head on, then foot on, gives 4 | 1 = 5,
		// drawn at level 8.
		mCar.addAction(module, 18,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							int mode = getFanMode(1 << 2, (params[0] == 1));
							updateModeBlow(0, mode);
						}
						super.action(params);
					};
				});

		mCar.addAction(module, 19,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							int mode = getFanMode(1 << 1, (params[0] == 1));
							updateModeBlow(0, mode);
						}
						super.action(params);
					};
				});

		mCar.addAction(module, 20,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							int mode = getFanMode(1 << 0, (params[0] == 1));
							updateModeBlow(0, mode);
						}
						super.action(params);
					};
				});
		// Reports 22 to 24 do the same for the right side with separate booleans, drawn by
		// uRightMode.
		mCar.addAction(module, 22,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							int mode = getFanModeRight(1 << 2, (params[0] == 1));
							uRightMode(0, mode);
						}
						super.action(params);
					};
				});

		mCar.addAction(module, 23,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							int mode = getFanModeRight(1 << 1, (params[0] == 1));
							uRightMode(0, mode);
						}
						super.action(params);
					};
				});

		mCar.addAction(module, 24,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							int mode = getFanModeRight(1 << 0, (params[0] == 1));
							uRightMode(0, mode);
						}
						super.action(params);
					};
				});

		// Seat ventilation levels: 31 left, 32 right; 29 and 30 below carry heating levels the
		// same way.
		mCar.addAction(module, 31,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateSeatCold(2, params[0]);
						}
						super.action(params);
					};
				});

		mCar.addAction(module, 32,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateSeatCold(3,
									params[0]);
						}
						super.action(params);
					};
				});

		mCar.addAction(module, 29,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateSeatHeat(false, 2,
									params[0]);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 30,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateSeatHeat(false, 3,
									params[0]);
						}
						super.action(params);
					}
				});

		// The unit in force when the report arrives is used; a later unit report (37) does not
		// redraw temperatures already shown.
		mCar.addAction(module, 27,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 2,
									getTempValues(params[0]), mTempFormat);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 28,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 3,
									getTempValues(params[0]), mTempFormat);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 37,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTempUnit(params[0]);
						}
						super.action(params);
					}
				});

		// 音量显示
		mCar.addAction(4, 2,
				new Car.Action() {
					@Override
					public void action(int... params) {
						super.action(params);
						// Bars in both views are set only when the reported volume differs from
						// their current progress; the number text is always rewritten.
						SeekBar mVolBar = (SeekBar) (Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar));
						if (mVolBar != null
								&& params[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(params[0]);
						}

						SeekBar mVolBar1 = (SeekBar) (Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar));
						if (mVolBar1 != null
								&& params[0] != mVolBar1.getProgress()) {
							mVolBar1.setProgress(params[0]);
						}
						TextView mVol1 = ((TextView) (Utils.findViewById(
								mAirContentView, R.id.id_main_vol)));
						if (mVol1 != null)
							mVol1.setText(params[0] + "");

						TextView mVol2 = ((TextView) (Utils.findViewById(
								mAirHeaderView, R.id.id_main_vol)));
						if (mVol2 != null)
							mVol2.setText(params[0] + "");

					}
				});

		// 静音切换时的音量动画
		mCar.addAction(4, 3,
				new Car.Action() {
					@Override
					public void action(int... params) {
						super.action(params);
						SeekBar mVolBar1 = (SeekBar) (Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar));
						SeekBar mVolBar2 = (SeekBar) (Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar));
						TextView mVol1 = ((TextView) (Utils.findViewById(
								mAirContentView, R.id.id_main_vol)));
						TextView mVol2 = ((TextView) (Utils.findViewById(
								mAirHeaderView, R.id.id_main_vol)));
						// The mute flag is set from params[0] == 1 before the bar check, so it
						// changes even when neither bar exists. CarPx3 reads this flag for volume
						// reports.
						Utils.bMute = (params[0] == 1);
						if (mVolBar1 != null || mVolBar2 != null) {
							if (JTools.check(params, 0)) {
								// Muting animates from mCurrVol down to 0 and unmuting animates
								// back up. Example: mCurrVol 10 on mute gives 10 to 0 over 500 ms;
								// mCurrVol 2 gives 250 ms; mCurrVol 0 gives start equal to end, so
								// no animation runs.
								final int start = Utils.bMute ? mCar.mCurrVol
										: 0;
								final int end = Utils.bMute ? 0 : mCar.mCurrVol;
								if (start != end) {
									int time = 250;
									if (Math.abs(start - end) > 2) {
										time = 500;
									}
									ValueAnimator animator = ValueAnimator
											.ofInt(start, end);
									animator.setDuration(time);
									animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

										@Override
										public void onAnimationUpdate(
												ValueAnimator animation) {
											// Each animation frame writes the same value to
											// whichever bars and texts exist.
											if (mVolBar1 != null) {
												mVolBar1.setProgress((Integer) animation
														.getAnimatedValue());
											}
											if (mVolBar2 != null) {
												mVolBar2.setProgress((Integer) animation
														.getAnimatedValue());
											}

											if (mVol1 != null)
												mVol1.setText((Integer) animation
														.getAnimatedValue()
														+ "");
											if (mVol2 != null)
												mVol2.setText((Integer) animation
														.getAnimatedValue()
														+ "");
										}
									});

									animator.start();
								}
							}

						}
					}
				});

		// Wind level is always drawn as area 0, the only area updateWindLevel handles.
		mCar.addAction(module, 21,
				new Car.Action() {
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateWindLevel(false, 0,
									params[0]);
						}
						super.action(params);
					};
				});
	}

	protected void updateSeatCold(int areaFront, int params) {
		// Mirrors updateSeatHeat with the seat blow views: area 3 is right, anything else left.
		int viewid = R.id.air_leftseat_blow;
		if (3 == areaFront) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils
				.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(params);
		}

	}

	/**
	 * Right-side direction bits persist between reports because each report changes only one of
	 * them.
	 */
	boolean headR = false;
	boolean bodyR = false;
	boolean footR = false;

	/**
	 * Example: bodyR and footR set gives 2 | 1 = 3. An unknown bit leaves all three unchanged and
	 * just returns the current mask; unlike getFanMode, no views are touched.
	 */
	protected int getFanModeRight(int fanModeBlowHead, boolean b) {
		switch (fanModeBlowHead) {
		case (1 << 2):
			headR = b;
			break;
		case (1 << 1):
			bodyR = b;
			break;
		case (1 << 0):
			footR = b;
			break;
		default:
			break;
		}
		return (headR ? (1 << 2) : 0) | (bodyR ? (1 << 1) : 0)
				| (footR ? (1 << 0) : 0);

	}

	protected void uRightMode(int areaAll, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode_right);
		// Uses the same mask-to-level table as updateModeBlow, applied to the right-side mode
		// image.
		int Level = 0;
		switch (mode) {
		case 0x01:
			Level = 3;
			break;
		case 0x02:
			Level = 5;
			break;
		case 0x03:
			Level = 4;
			break;
		case 0x04:
			Level = 7;
			break;
		case 0x05:
			Level = 8;
			break;
		case 0x06:
			Level = 6;
			break;
		case 0x07:
			Level = 9;
			break;
		default:
			break;
		}
		if (v != null) {
			v.setImageLevel(Level);
		}

	}

	protected void updateTempUnit(int i) {
		// 0 keeps half-degree Celsius and any other value selects Fahrenheit.
		mTempFormat = (i == 0) ? 0 : 1;
	}

	boolean head = false;
	boolean body = false;
	boolean foot = false;

	int getFanMode(int bit, boolean b) {
		// Updates one stored left bit, then reselects the four mode buttons from all three bits:
		// body_foot lights only when body and foot are both on, and front_foot only when head and
		// foot are both on.
		switch (bit) {
		case (1 << 2):
			head = b;
			break;
		case (1 << 1):
			body = b;
			break;
		case (1 << 0):
			foot = b;
			break;
		default:
			break;
		}
		int modeLeft = (head ? (1 << 2) : 0) | (body ? (1 << 1) : 0)
				| (foot ? (1 << 0) : 0);
		Utils.setViewSelected(R.id.air_mode_body, body, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, foot, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body_foot, body && foot, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_front_foot, head && foot, mAirContentView);

		return modeLeft;
	}

	public int getTempValues(int params) {
		// Returns params unchanged in every branch; -2 and -3 pass through as the markers
		// updateTemp shows as LOW and HIGH.
		int val = params;
		// -2 表示 LOW，-3 表示 HIGH
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int temp, int mTempFormat) {
		// The parameter mTempFormat shadows the field. Example: raw 45 with format 0 shows 22.5℃;
		// raw 72 with format 1 shows 72.0℉, since the float is concatenated as is.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (temp == -2) {
			tempStr = "LOW";
		} else if (temp == -3) {
			tempStr = "HIGH";
		} else {
			float Temp = temp;
			Temp = (mTempFormat != 1) ? Temp / 2 : Temp;
			tempStr = Temp
					+ ((mTempFormat == 1) ? "\u2109"
							: "\u2103");
		}
		Utils.setTextViewSrc(viewid, tempStr,
				mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean bon) {
	}

	@Override
	public void sync(boolean bon) {
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean bon) {
		sendCmd(C_AUTO);
	}

	// 按下后 200ms 发送释放
	protected void sendCmd(final int cmd) {
		// With mTools null nothing is sent and no release is scheduled, though the code is still
		// logged.
		DebugInfoShow.Log("cmd: " + Integer.toHexString(cmd));
		if (mTools != null) {
			mTools.sendInt(7, C_CMD_BNR_ShuPing_AIR,
					cmd, 1);
			// The release captures cmd, so quick taps on different buttons each get their own
			// matching release 200 ms later.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7,
							C_CMD_BNR_ShuPing_AIR, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header's open button shows the dashboard, while the content view's same id closes
		// it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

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
		// Works on mAirContentView rather than the view argument and calls super last.
		Utils.setImageViewSrc(R.id.header_open,
				R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks the car to resend module 7 and volume report 2 so the new views show current
		// values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	void setupVolBar(View... list) {
		if (list != null)
			for (View view : list) {
				// Views without a seekbar are skipped; each bar found sends its progress on module
				// 4, slot 0.
				VelocitySeekBar mVolBar = (VelocitySeekBar) (Utils
						.findViewById(view, R.id.car_vol_seekbar));
				if (mVolBar != null)
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
			}

	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// param is ignored, and areas other than 2 and 3 send nothing.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	/**
	 * Called by the ventilation buttons; it follows the same area rule with the cooling codes.
	 */
	public void setSeatColding(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(C_SEAT_COLD_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_COLD_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean bon) {
	}

	@Override
	public void updateRearLock(boolean b) {
	}
}
