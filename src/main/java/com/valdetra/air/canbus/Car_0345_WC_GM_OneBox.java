/*
 * Drives a car climate screen for a family of CAN bus variants: taps become press-and-release
 * command codes, and status frames from the car become selected states, drawable levels and text
 * in both the content and header views. The constructor reads mCar.mCurrCanbus once into variant
 * flags. These flags pick the layout, the fan-mode buttons that get cleared, and whether
 * right-side temperature keys send left-side codes. addAction registers handlers keyed by module
 * and id that feed the update methods, which share state through fields such as winvol, bBlowAuto,
 * the seat modes and the stored temperatures. setAirContentView asks the car to resend module 7
 * and the volume so the screen starts filled.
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

public class Car_0345_WC_GM_OneBox extends Air {
	/**
	 * Last value from the 0x1d mode handler. The second 0x1d handler shows its level as heat when
	 * this is 0 and as seat ventilation otherwise; it starts at 0, so heat display is the default.
	 */
	int leftSeatMode;
	int rightSeatMode;

	/**
	 * Command codes passed to sendCmd, each sent once as a press and again as a release.
	 */
	int C_AIR_POWER = 1;
	int C_AC = 2;
	int C_SYNC = 3;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	int C_MODE_FRONT = 8;
	int C_MODE_HEAD = 9;
	int C_MODE_FOOT = 10;
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;

	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	int C_SEAT_HEAT_LEFT = 17;
	int C_SEAT_HEAT_RIGHT = 18;

	/**
	 * Seat ventilation codes sit outside the 1 to 18 run above.
	 */
	int C_SEAT_BLOW_LEFT = 23;
	int C_SEAT_BLOW_RIGHT = 24;
	/**
	 * C_MODE and C_MODE_DOWN share the value 22, so the mode button and the mode-down button send
	 * the same code.
	 */
	int C_MODE = 22;
	int C_MODE_UP = 21;
	int C_MODE_DOWN = 22;
	int C_MODE_BODY_FOOT = 27;
	int C_MODE_FRONT_FOOT = 28;

	/**
	 * Variant flags, set once in the constructor from mCar.mCurrCanbus and read by the status
	 * handlers, the temperature commands and updateTemp.
	 */
	boolean isKLZ = false;
	boolean isjW = false;
	boolean isMRB = false;
	boolean isMRB_S = false;

	/**
	 * Second argument of every mTools.sendInt call made by sendCmd.
	 */
	int typecmd = 14;

	/**
	 * Whether the last updateModeBlow call saw mode 1; updateWindLevel reuses it so the auto
	 * highlight is recomputed when the wind level changes.
	 */
	boolean bBlowAuto = false;

	public Car_0345_WC_GM_OneBox(Context context, Car car) {
		super(context, car);
		// Canbus 345 counts as a jW variant, and so does 459097 even though it also gets its own
		// layout and fan-mode drawable.
		isKLZ = mCar.mCurrCanbus == 131417 || mCar.mCurrCanbus == 328025;
		isjW = mCar.mCurrCanbus == 65881 || mCar.mCurrCanbus == 345
				|| mCar.mCurrCanbus == 459097;
		isMRB = mCar.mCurrCanbus == 196953;
		isMRB_S = mCar.mCurrCanbus == 262489;
	}

	/**
	 * Shows power by swapping the button background and, when the view is a Button, its label.
	 * updateWindLevel calls this with a zero test, so power reads as off whenever the reported fan
	 * speed is 0.
	 */
	@Override
	public void updatePower(boolean on) {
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

	/**
	 * The auto key is lit only when on is true and the raw wind level stored in winvol is 0x13;
	 * with any other wind level auto shows off even in auto mode. Example: mode 1 with wind 19
	 * lights it, mode 1 with wind 5 does not.
	 */
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			if (winvol == 0x13 && on)
				v.setSelected(true);
			else
				v.setSelected(false);
		}
	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	/**
	 * Any positive param marks AC on. The same state goes to both the button and the status icon
	 * in the content and header views, skipping whichever the current layout lacks.
	 */
	@Override
	public void updateAc(int param) {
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
		DebugInfoShow.Log("cycle : " + cycle);
		boolean bopen = false;
		// Only 1 means recirculation on; the 0xc handler maps raw 0 to 2, which reads as off, and
		// any nonzero raw value to 1.
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	public void onAirCycleAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	/**
	 * Highlights the one fan-mode button matching arg after clearing the variant's button list.
	 * Code 2 and unknown codes leave area at -1, so the highlight stays as it was. Code 0 sets
	 * area to 0, which clears every listed button without selecting one.
	 */
	public void setFanModeArea(int arg) {
		DebugInfoShow.Log("setFanModeArea " + arg);
		int area = -1;
		int[] areas;
		// Only buttons in this list are cleared, so a mode button missing from a variant's list
		// keeps its old highlight when another mode is chosen.
		if (isjW) {
			areas = new int[] { R.id.air_auto, // 1
					R.id.air_mode_foot, // 3
					R.id.air_mode_body, // 6
					R.id.air_mode_front// 11

			};
		} else if (isKLZ) {
			areas = new int[] { R.id.air_mode_foot, // 3
					R.id.air_mode_body_foot, // 5
					R.id.air_mode_body, // 6
					R.id.air_mode_front_foot// 12
			};
		} else {
			areas = new int[] { R.id.air_auto, // 1
					R.id.air_mode_foot, // 3
					R.id.air_mode_body_foot, // 5
					R.id.air_mode_body, // 6
					R.id.air_mode_front_foot, // 12
					R.id.air_mode_front// 11
			};
		}
		boolean bfrontdefrog = false;
		switch (arg) {
		case 0:
			// 吹头
			area = 0;
			break;
		case 1:
			// auto
			area = R.id.air_auto;
			break;
		case 5:
			// Body + foot
			area = R.id.air_mode_body_foot;
			break;
		case 3:
			// Foot
			area = R.id.air_mode_foot;
			break;
		case 6:
			// 吹身
			area = R.id.air_mode_body;
			break;
		case 11:
			// 吹风
			area = R.id.air_mode_front;
			break;
		case 12:
			// 吹风 + 脚
			area = R.id.air_mode_front_foot;
			break;
		case 2:
			// defrog + 脚
			bfrontdefrog = true;
			break;
		default:
			break;
		}
		if (area != -1) {
			for (int i : areas) {
				View v = Utils.findViewById(mAirContentView, i);
				if (v != null) {
					v.setSelected(false);
				}
			}
			View v = Utils.findViewById(mAirContentView, area);
			if (v != null) {
				v.setSelected(true);
			}
		}
		// Runs for every arg, so the front defog key is lit only for code 2 and cleared for all
		// other codes, unknown ones included.
		updateDefrost(false, 1, bfrontdefrog);
	}

	/**
	 * Sets one mode button from a per-outlet flag without touching the others, as the jW handlers
	 * report each outlet separately. An unmatched area leaves viewid at -1, and the lookup is made
	 * with -1.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		DebugInfoShow.Log("area  " + area + " : " + on);
		int viewid = -1;
		switch (area) {
		case 1:
			// Foot
			viewid = R.id.air_mode_foot;
			break;
		case 2:
			// 吹身
			viewid = R.id.air_mode_body;
			break;
		case 3:
			// Body + foot
			viewid = R.id.air_mode_body_foot;
			break;
		case 4:
			// 吹风
			viewid = R.id.air_mode_front;
			break;
		case 8:
			// auto
			viewid = R.id.air_auto;
			break;
		case 0x11:
			// foot + front
			viewid = R.id.air_mode_front_foot;
			break;

		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}

	}

	/**
	 * Turns a mode code into a level on the air_fan_mode drawable, e.g. 5 gives level 4 and 0x0C
	 * gives level 8, while unknown codes fall to level 0. Code 2 lights front defog instead of
	 * setting a level, and code 1 records bBlowAuto. Defrost and auto are refreshed only when the
	 * fan-mode view exists.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		boolean bBlowFrontWindow = false;
		bBlowAuto = false;
		int level = 0;
		switch (mode) {
		case 1:
			// AUTO
			level = 0;
			bBlowAuto = true;
			break;
		// The leading zero makes 05, 03 and 06 octal literals, equal to 5, 3 and 6.
		case 05:
			// body+foot
			level = 4;
			break;
		case 03:
			// foot
			level = 3;
			break;
		case 06:
			// body
			level = 5;
			break;
		case 11:
			// front
			level = 7;
			break;
		case 0x02:
			bBlowFrontWindow = true;
			break;

		case 0x0D:
			// front + body
			level = 6;
			break;

		case 0x0C:
			// front + foot
			level = 8; // 顶 + 脚
			break;

		case 0x0E:
			// body + foot
			level = 9;
			break;
		}
		if (v != null) {
			updateDefrost(false, 1, bBlowFrontWindow);
			updateAuto(bBlowAuto);
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Only area 0 is handled. winvol keeps the uncapped value for updateAuto while the display is
	 * capped at 8: a raw 0x13 stores 19 in winvol but shows 8 on the text, bar and header image.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			winvol = arg;
			updateAuto(bBlowAuto);

			if (arg > 8) {
				arg = 8;
			}
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
					mAirContentView);
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (v != null) {
				v.setVolume(arg);
			}
			ImageView v7 = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v7 != null) {
				v7.setImageLevel(arg);
			}
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int param1, int param2) {

	}

	/**
	 * Area 3 selects the right seat; any other area, 2 included, updates the left seat. The level
	 * goes straight onto the drawable.
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Same seat mapping as updateSeatHeat but for the ventilation icon; the 0x1d and 0x1e handlers
	 * pass 0 here while the seat is in heat mode.
	 */
	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	/**
	 * Area 1 is front and 4 is rear; other areas leave viewid at -1 for both lookups. Content and
	 * header views are updated alike.
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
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

	@Override
	@OnClick(R.id.home_air)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.back_air)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * power(boolean) ignores its flag and always sends C_AIR_POWER, so the same code goes out
	 * whatever mPowerOn holds.
	 */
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

	/**
	 * Mode up and down send their codes directly rather than through setFanMode.
	 */
	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		sendCmd(C_MODE_UP);
	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		sendCmd(C_MODE_DOWN);
	}

	/**
	 * Area 2 is left and 3 is right throughout the seat and temperature code; setSeatHeating does
	 * not read the AIR_NULL parameter.
	 */
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void setLeftSeatBlow(View v) {
		setSeatBlow(2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_rightseat_blow)
	public void setRightSeatBlow(View v) {
		setSeatBlow(3, AirFinal.AIR_NULL);
	}

	// Local
	@OnClick(R.id.car_volsub)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_voladd)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	/**
	 * Like setAirCycle below, the argument is ignored and a fixed code is sent.
	 */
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

	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE);
	}

	/**
	 * The head button passes 4 to setFanMode, which sends C_MODE_FRONT; C_MODE_HEAD is sent for
	 * the body button through mode 2.
	 */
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

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 0x11);
	}

	/**
	 * Maps UI mode numbers to command codes: 1 foot, 2 body (C_MODE_HEAD), 3 body plus foot, 4
	 * front, 17 (0x11) front plus foot. Other modes send nothing, and area is not read.
	 */
	@Override
	public void setFanMode(int area, int mode) {
		switch (mode) {
		case 1:
			// Footwell
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			// Body
			sendCmd(C_MODE_HEAD);
			break;
		case 3:
			// Body_Footwell
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 4:
			sendCmd(C_MODE_FRONT);
			break;
		case 17:
			// Front_Footwell
			sendCmd(C_MODE_FRONT_FOOT);
			break;
		}
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	/**
	 * Only area 0 is handled; arg 1 raises and arg 0 lowers the fan speed, and any other arg sends
	 * nothing.
	 */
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
	public void setAirQualitySensor(int param1, int param2) {

	}

	@OnClick(R.id.id_btn_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.id_btn_left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.id_btn_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.id_btn_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * Left (2) sends the left codes. For the right side (3), KLZ and MRB variants send the left
	 * codes too, and updateTemp mirrors every reading onto the right display for them, so both key
	 * pairs move one shared setting.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}

		else if (3 == area) {
			if (arg == 1) {
				if (!isKLZ && !isMRB) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else {
					sendCmd(C_TEMP_LEFT_UP);
				}
			} else if (arg == 0) {
				if (!isKLZ && !isMRB) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				} else {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			}
		}

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	/**
	 * setDefogging does not read on; each tap sends the same area code whatever it holds.
	 */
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
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * Picks the header layout from build properties: on the new platform, UI id 233 selects one
	 * layout and any other id the platform default; otherwise manufacturer 86 and then UI id 198
	 * are checked before falling back.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: ((UIId == 198) ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	/**
	 * Canbus ids not listed, such as 345, keep the base layout; 131417 and 328025 share one
	 * layout, matching the isKLZ test in the constructor.
	 */
	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0345_air_content_wc_gm;
		switch (mCar.mCurrCanbus) {
		case 131417:
		case 328025:
			layid = R.layout.car_0345_air_content_wc_gm_klz;
			break;
		case 196953:
			layid = R.layout.car_0345_air_content_wc_gm_mrb;
			break;
		case 262489:
			layid = R.layout.car_0345_air_content_wc_gm_mrb_s;
			break;
		case 65881:
			layid = R.layout.car_0345_air_content_wc_gm_jw;
			break;
		case 459097:
			layid = R.layout.car_0345_air_content_wc_gm_junyue;
			break;

		default:
			break;
		}
		return layid;
	}

	/**
	 * Raw wind level as last reported, before updateWindLevel caps it; updateAuto compares it with
	 * 0x13.
	 */
	int winvol = 0;
	@Override
	public void addAction() {
		// Climate handlers register on module 7; the volume and mute handlers below use module 4,
		// the same channel that volUp, volDown and the seek bar send on.
		int module = 0x7;
		// 电源
		mCar.addAction(module, 0xa, air_power);
		// SYNC
		mCar.addAction(module, 0x3e, sync_power);
		// 空调
		mCar.addAction(module, 0xb, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		// 循环
		mCar.addAction(module, 0xc, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Raw 0 becomes 2 (off) and any other value becomes 1 (on) for updateCycle.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		// Auto cycle
		mCar.addAction(module, 0x24, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onAirCycleAuto(params[0] == 1);
				}
				super.action(params);
			}
		});

		// 出风区域
		mCar.addAction(module, 0x4d, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Canbus 459097 also drives the fan-mode drawable. Because 459097 is a jW id,
					// the setFanModeArea call below is skipped for it and the other jW variants,
					// which take mode state from the per-outlet handlers instead.
					if (mCar.mCurrCanbus == 459097) {
						updateModeBlow(1, params[0]);
					}
					if (!isjW)
						setFanModeArea(params[0]);
				}
				super.action(params);
			}
		});

		// AC AUTO
		mCar.addAction(module, 0x31, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only jW variants take the auto state from this id.
					if (isjW)
						updateAuto(params[0] == 1);
				}
				super.action(params);
			}
		});
		// Front defrost
		mCar.addAction(module, 0xf, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					if (isjW) {
						updateDefrost(false, 1, params[0] == 1);
					}
				}
				super.action(params);
			}
		});
		// Front blow
		mCar.addAction(module, 0x12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					if (isjW) {
						// Ids 0x12, 0x13 and 0x14 report front, body and foot separately on jW
						// variants and map to onSetSingleFanMode areas 4, 2 and 1.
						onSetSingleFanMode(4, params[0] == 1);
					}
				}
				super.action(params);
			}
		});
		// Body blow
		mCar.addAction(module, 0x13, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					if (isjW) {
						onSetSingleFanMode(2, params[0] == 1);
					}
				}
				super.action(params);
			}
		});

		// Foot blow
		mCar.addAction(module, 0x14, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					if (isjW) {
						onSetSingleFanMode(1, params[0] == 1);
					}
				}
				super.action(params);
			}
		});

		// tempunit
		mCar.addAction(module, 0x25, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A unit change re-renders both sides from the stored raw readings, which is
					// why the 0x1b and 0x1c handlers keep templeft and tempright.
					tempunit = params[0];
					updateTemp(false, 2, getTempValues(templeft), tempunit);
					updateTemp(false, 3, getTempValues(tempright), tempunit);
				}
				super.action(params);
			}
		});
		// Left temp
		mCar.addAction(module, 0x1b, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					templeft = params[0];
					updateTemp(false, 2, getTempValues(params[0]), tempunit);
				}
				super.action(params);
			}
		});
		// right temp
		mCar.addAction(module, 0x1c, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempright = params[0];
					updateTemp(false, 3, getTempValues(params[0]), tempunit);
				}
				super.action(params);
			}
		});
		// left seat mode
		mCar.addAction(module, 0x1d, new Car.Action() {
			@Override
			public void action(int... params) {
				// Stores the seat mode that the second 0x1d handler, registered below, reads when
				// choosing between heat and ventilation.
				if (JTools.check(params, 0)) {
					updateHeatLeft(params[0]);
				}
				super.action(params);
			}
		});
		// right seat mode
		mCar.addAction(module, 0x1e, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateHeatRight(params[0]);
				}
				super.action(params);
			}
		});
		// left seat heat
		mCar.addAction(module, 0x1d, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Mode 0 shows params[0] as heat level and clears ventilation; any other mode
					// shows it as ventilation and clears heat. Example: mode 1 with value 2 sets
					// the blow icon to level 2 and heat to 0.
					if (leftSeatMode == 0) {
						updateSeatHeat(false, 2, params[0]);
						onSeatBlow(2, 0);
					} else {
						updateSeatHeat(false, 2, 0);
						onSeatBlow(2, params[0]);
					}

				}
				super.action(params);
			}
		});
		// right seat heat
		mCar.addAction(module, 0x1e, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {

					if (rightSeatMode == 0) {
						updateSeatHeat(false, 3, params[0]);
						onSeatBlow(3, 0);
					} else {
						updateSeatHeat(false, 3, 0);
						onSeatBlow(3, params[0]);
					}

				}
				super.action(params);
			}
		});
		// defrogging front
		mCar.addAction(module, 0x41, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Front defrost from this id is applied on every variant, beside the jW-only 0xf
				// handler.
				updateDefrost(false, 1, params[0] == 1);
			}
		});

		// rear defrog
		mCar.addAction(module, 0x10, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		// 音量
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Both seek bars and both number labels show the reported volume; a bar's progress
				// is written only when it differs from the incoming value.
				final SeekBar v = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (v != null) {
					if (params[0] != v.getProgress()) {
						v.setProgress(params[0]);
					}
				}

				final SeekBar v2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (v2 != null) {
					if (params[0] != v2.getProgress()) {
						v2.setProgress(params[0]);
					}
				}

				TextView id_main_vol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (null != id_main_vol) {
					id_main_vol.setText(params[0] + "");
				}

				TextView id_main_vol_2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (null != id_main_vol_2) {
					id_main_vol_2.setText(params[0] + "");
				}
			}
		});
		// 静音
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored before any animation, whether or not a seek bar exists.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
						// up. A gap over 2 doubles the duration: 10 to 0 takes 500 ms, 2 to 0
						// takes 250 ms, and equal ends skip the animation.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int dur = 250;
							if (Math.abs(start - end) > 2)
								dur = 500;
							ValueAnimator ani = ValueAnimator.ofInt(start, end);
							ani.setDuration(dur);
							ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((int) animation
												.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((int) animation
												.getAnimatedValue());
									}
									if (null != mVol1) {
										mVol1.setText((int) animation
												.getAnimatedValue() + "");
									}
									if (null != mVol2) {
										mVol2.setText((int) animation
												.getAnimatedValue() + "");
									}
								}
							});
							ani.start();
						}
					}
				}
			}
		});

		// 风力
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Fan speed feeds updateWindLevel, which also sets winvol and the power
					// display.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

	}

	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;
	protected void updateHeatRight(int val) {
		rightSeatMode = val;
	}

	protected void updateHeatLeft(int val) {
		leftSeatMode = val;
	}

	/**
	 * Returns its argument unchanged in every branch; -2 and -3 pass through as the LOW and HIGH
	 * markers that updateTemp checks.
	 */
	public int getTempValues(int params) {
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}

	/**
	 * Raw values are in half-degree steps. -2 shows LOW, -3 HIGH and 0 shows "--". Format 1 shows
	 * arg/2 in Fahrenheit, e.g. 150 gives 75℉. Otherwise the persist.fyt.temperature property
	 * chooses: 1 converts with integer arithmetic, so 44 gives 44*9/10+32 = 71℉, while any other
	 * value shows 44 as 22.0℃.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr = "";
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == 0) {
			tempStr = "--";
		} else if (format == 1) {
			tempStr = "" + (arg / 2) + "℉";
		} else {
			if (TempUnit == 1) {
				int temp = arg * 9 / 10 + 32;
				tempStr = temp + "℉";
			} else {
				tempStr = "" + (float) (arg / 2.0f) + "℃";
			}
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
		// isKLZ || isMRB
		if (isKLZ || isMRB) {
			Utils.setTextViewSrc(R.id.right_temp, tempStr, mAirHeaderView,
					mAirContentView);
		}

	}

	@Override
	public void acMax(boolean on) {
		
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
	 * Sends each code as a press (1) and, 200 ms later on mHandler, a release (0). Nothing is sent
	 * when mTools is null at call time; the release reads mTools again when it runs.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, typecmd, 1, cmd);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, typecmd, 0, cmd);
				}
			}, 200);
		}
	}

	/**
	 * The header's open button opens the dashboard, while the content view's button of the same id
	 * closes it; both views get their volume seek bars wired before the superclass setup runs.
	 */
	@Override
	public void setupAirHeaderView(View air) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(air);
	}

	@Override
	public void setAirContentView(View air) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);

		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks the car to resend climate module 7 and the volume (4, 2) so the addAction handlers
		// fill the freshly attached content view.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(air);
	}

	/**
	 * Each root holding a car_vol_seekbar gets a listener that sends the new progress as an
	 * absolute volume on channel 4.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View root : roots) {
				VelocitySeekBar v = (VelocitySeekBar) Utils.findViewById(root,
						R.id.car_vol_seekbar);
				if (v != null) {
					v.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}

	/**
	 * param is not read; areas 2 and 3 send the left and right heat codes, and other areas send
	 * nothing.
	 */
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	/**
	 * Same area rule as setSeatHeating, sending the seat ventilation codes 23 and 24.
	 */
	private void setSeatBlow(int area, int AirNULL) {
		if (2 == area) {
			sendCmd(C_SEAT_BLOW_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_BLOW_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

}
