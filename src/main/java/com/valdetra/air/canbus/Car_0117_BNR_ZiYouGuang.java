/*
 * Drives the air-conditioning console screen for one car. Status messages reach this class through
 * the Car.Action handlers that addAction registers, mostly under module 7, with volume under
 * module 4. Each handler redraws the matching views in both mAirContentView and mAirHeaderView.
 * Taps are bound by xutils @OnClick and go the other way as command codes through send, which
 * wraps each code in a module 7 sendInt call on mTools. Fan direction is kept as three flags
 * packed into a bit mask before each redraw, and the temperature unit set by one action decides
 * how later readings are formatted.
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

public class Car_0117_BNR_ZiYouGuang extends Air {
	/**
	 * Sentinel values a temperature report can carry instead of a reading; updateTemp shows them
	 * as HIGH, LOW and NONE before any unit formatting is tried.
	 */
	public static final int TEMPERATURE_HIGH = -3;
	public static final int TEMPERATURE_LOW = -2;
	public static final int TEMPERATURE_NONE = -1;
	/**
	 * Fixed area code for this console: setAirVolume and updateWindLevel act only when given it,
	 * and send passes it as the second sendInt argument.
	 */
	private static final int C_AIR_BNRSET = 0;
	/**
	 * Command codes passed as cmd to send, one per button or step; they are matched on the
	 * receiving side, so renumbering them changes which command goes out.
	 */
	private int C_AC = 1, C_AUTO = 2, C_CYCLE = 3, C_AIRVOL_UP = 6,
			C_AIRVOL_DOWN = 7;
	private int C_TEMP_LEFT_UP = 4, C_TEMP_LEFT_DOWN = 5;
	private int C_TEMP_RIGHT_UP = 20, C_TEMP_RIGHT_DOWN = 21;
	private int C_MODE_BLOW_BODY = 8, C_MODE_BLOW_BODY_FOOT = 9,
			C_MODE_BLOW_FOOT = 10, C_MODE_BLOW_WIN_FOOT = 11;
	private int C_MAX_FRONT = 12, C_SYNC = 13, C_REAR_DEFROG = 14,
			C_MAX_AC = 15, C_POWER = 16, C_SEATHEAT_LEFT = 17, C_SEATHEAT_RIGHT = 18;
	/**
	 * Type argument used by every send call in this class.
	 */
	private int C_TYPE01 = 1;
	/**
	 * Fan direction flags, each set by its own status action (18 window, 19 body, 20 foot) and
	 * combined by getMode.
	 */
	boolean body, foot, win;
	int mode;
	/**
	 * When true, right-zone temperature taps are redirected to the left-zone commands in
	 * setAreaTemperature; defaults to false.
	 */
	boolean bSingleTemp = false;
	/**
	 * Temperature unit from action 37, where 1 means Fahrenheit in updateTemp; it starts at 0, so
	 * readings show in ℃ until that action arrives.
	 */
	protected int iFormatTemp;

	public Car_0117_BNR_ZiYouGuang(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {// 电源开关
		// The power state is drawn as a background, and as button text only when the view really
		// is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	/**
	 * Empty: power commands go out only through the air_power click handler power(View).
	 */
	@Override
	public void power(boolean on) {// 电源开关

	}

	@Override
	public void updateSync(boolean on) {// 空调气温同步
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void sync(boolean on) {// 空调气温同步
	}

	@Override
	public void updateAuto(boolean on) {// 自动自动控制模式
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void auto(boolean on) {// 自动自动控制模式
	}

	@Override
	public void updateAcMax(boolean on) {// AC Max
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void acMax(boolean on) {// 设置AC Max
	}

	public void airMax(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {// 远程启动空调
	}

	@Override
	public void remoteStartAir(boolean on) {// 远程启动空调
	}

	@Override
	public void updateAc(int param) {
		// Any positive param selects and 0 or a negative value clears; both the content and header
		// views may hold air_ac and ac_status, so all four lookups are done.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(param > 0 ? true : false);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null)
			v.setSelected(param > 0 ? true : false);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null)
			v.setSelected(param > 0 ? true : false);

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected(param > 0 ? true : false);
	}

	@Override
	public void swithAc(int param) {// ac开关
	}

	@Override
	public void updateCycle(int cycle) {// 循环模式
		// Only cycle value 1 selects the button; every other value, including 0, clears it in both
		// views.
		boolean bopen = false;
		switch (cycle) {
			case 1:
				bopen = true;
				break;
			default:
				break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	@Override
	public void setAirCycle(int cycle) {// 循环模式
	}

	/**
	 * Packs the flags as window = 4, body = 2, foot = 1. Example: foot and window on gives 1 | 4 =
	 * 5.
	 */
	private int getMode() {
		int i = 0;
		i |= win ? 1 << 2 : 0;
		i |= body ? 1 << 1 : 0;
		i |= foot ? 1 << 0 : 0;
		return i;
	}

	/**
	 * Areas 1, 2 and 4 match the getMode bits; any other area changes no flag but still triggers a
	 * redraw with the current mask.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		switch (area) {
			case 1:
				foot = on;
				break;
			case 2:
				body = on;
				break;
			case 4:
				win = on;
				break;
		}
		// Passes area 0; updateModeBlow does not read area, so only the mask matters.
		updateModeBlow(C_AIR_BNRSET, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {// 风模式
		// Maps the 0–7 mask to an image level for air_fan_mode; mask 0 or an unknown value keeps
		// level 0. Example: mask 5 (window and foot) gives level 8, which also selects
		// air_mode_front_foot.
		int level = 0;
		switch (mode) {
			case 1:
				level = 3;// 脚
				break;
			case 2:
				level = 5;
				break;
			case 3:
				level = 4; // 体foot
				break;
			case 4:
				level = 7;// 窗
				break;
			case 5:
				level = 8;// 窗foot
				break;
			case 6:
				level = 6; // body window
				break;
			case 7:
				level = 9; // 窗foot 体
				break;
		}
		// Only four levels have a button, so levels 0, 6, 7 and 9 leave all four buttons
		// unselected while the fan image still shows the level.
		Utils.setViewSelected(R.id.air_mode_body, level == 5, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body_foot, level == 4, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_front_foot, level == 8, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, level == 3, mAirContentView);
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (v != null)
			v.setImageLevel(level);
	}

	@Override
	public void enableFanMode(int area, int type) {// 风模式
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {// 风量设置
		// Only area 0 is handled. The fan level also drives the power display: 0 shows power off
		// and any other value shows power on.
		if (area == C_AIR_BNRSET) {
			updatePower(arg != 0 ? true : false);
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);

			AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (volBar != null) {
				volBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null)
				v.setImageLevel(arg);
		}
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {// 风量设置
		if (area == C_AIR_BNRSET) {
			// arg 1 steps up and 0 steps down; any other value sends nothing.
			if (arg == 1) {
				send(C_TYPE01, C_AIRVOL_UP);
			} else if (arg == 0) {
				send(C_TYPE01, C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {// 空气质量设置
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {// 空气质量设置
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {// 座椅加热

		// Area 0x03 picks the right seat and any other area the left; action 29 passes 0x02 and
		// action 30 passes 0x03.
		int viewid = R.id.air_left_sheating;
		if (0x03 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {// 座椅加热

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {// 空调除霜
		// Area 1 maps to front and 4 to rear, matching actions 65 and 16 and the click handlers
		// frontDefog and rearDefog.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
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

	public void onSeatBlow(int area, int arg) {// 座椅通风
		// Same area rule as updateSeatHeat: 0x03 is the right seat and anything else the left,
		// with arg used directly as the image level.
		int viewid = R.id.air_leftseat_blow;
		if (0x03 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setImageLevel(arg);
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {// 座椅通风

	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	@OnClick(R.id.btn_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.btn_back)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Each click handler sends one fixed command code and leaves the views alone; they are redrawn
	 * only when the matching status action in addAction arrives.
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		send(C_TYPE01, C_POWER);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		send(C_TYPE01, C_AC);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		send(C_TYPE01, C_MAX_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		send(C_TYPE01, C_SYNC);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		send(C_TYPE01, C_AUTO);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		send(C_TYPE01, C_CYCLE);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		send(C_TYPE01, C_SEATHEAT_LEFT);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		send(C_TYPE01, C_SEATHEAT_RIGHT);
	}

	/**
	 * Both volume buttons send fixed values (-2 here, -1 for up) on module 4, sub 0, the same
	 * channel setupVolBar uses for seek bar progress.
	 */
	@OnClick(R.id.btn_vol_down)
	public void volDown(View v) {
		if (null != mTools) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.btn_vol_up)
	public void volUp(View v) {
		if (null != mTools) {
			mTools.sendInt(4, 0, -1);
		}
	}

	public void setAirModeUp() {// 风模式
	}

	public void setAirModeDown() {// 风模式
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		setFanMode(C_AIR_BNRSET, 0x04);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(C_AIR_BNRSET, 0x02);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(C_AIR_BNRSET, 0x01);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(C_AIR_BNRSET, 0x03);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		// 0x11 is the code setFanMode maps to the window-and-foot command.
		setFanMode(C_AIR_BNRSET, 0x11);
	}

	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
	}

	@Override
	public void setFanMode(int area, int mode) {
		// Only 0x01, 0x02, 0x03 and 0x11 have commands; any other mode sends nothing.
		switch (mode) {
			case 0x01:// foot
				send(C_TYPE01, C_MODE_BLOW_FOOT);
				break;
			case 0x02:
				send(C_TYPE01, C_MODE_BLOW_BODY);
				break;
			case 0x03:
				send(C_TYPE01, C_MODE_BLOW_BODY_FOOT);
				break;
			case 0x11:
				send(C_TYPE01, C_MODE_BLOW_WIN_FOOT);
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.btn_air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, C_AIR_BNRSET, 1);
	}

	@OnClick(R.id.btn_air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, C_AIR_BNRSET, 0);
	}

	@OnClick(R.id.btn_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 0x02, 1);
	}

	@OnClick(R.id.btn_left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 0x02, 0);
	}

	@OnClick(R.id.btn_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 0x03, 1);
	}

	@OnClick(R.id.btn_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 0x03, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {// 温度

		// arg 1 steps up and 0 steps down; other values send nothing. The right-zone redirect
		// recurses once with area 0x02, so it ends in the left branch.
		if (0x02 == area) {
			if (arg == 1) {
				send(C_TYPE01, C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				send(C_TYPE01, C_TEMP_LEFT_DOWN);
			}
		} else if (0x03 == area) {
			if (bSingleTemp) {
				setAreaTemperature(auto, 0x02, arg);
			} else {
				if (arg == 1) {
					send(C_TYPE01, C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					send(C_TYPE01, C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	public int getTempValues(int params) {
		// Every branch leaves val equal to params, so the result always matches the input,
		// sentinels included.
		int val = params;
		if (params == TEMPERATURE_LOW) {
			val = TEMPERATURE_LOW;
		} else if (params == TEMPERATURE_HIGH) {
			val = TEMPERATURE_HIGH;
		} else if (params == TEMPERATURE_NONE) {
			val = TEMPERATURE_NONE;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {// 温度

		// Area 0x03 writes right_temp and any other area left_temp, in both views.
		int viewid = R.id.left_temp;
		if (0x03 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;

		if (arg == TEMPERATURE_LOW) {
			tempStr = "LOW";
		} else if (arg == TEMPERATURE_HIGH) {
			tempStr = "HIGH";
		} else if (arg == TEMPERATURE_NONE) {
			tempStr = "NONE";
		} else if (format == 1) {
			// Readings arrive in tenths. With format 1 the integer division drops the fraction, so
			// 725 shows "72℉"; otherwise float division keeps it, so 225 shows "22.5℃".
			tempStr = (arg / 10) + "℉";
		} else {
			tempStr = (arg / 10f) + "℃";
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging does not read the on flag; the area alone picks the command.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {// 空调除霜
		if (area == 1) {
			send(C_TYPE01, C_MAX_FRONT);
		} else if (area == 4) {
			send(C_TYPE01, C_REAR_DEFROG);
		}
	}

	protected void send(int type, int cmd) {
		if (null != mTools) {
			// Does nothing while mTools is null; otherwise the call is always module 7, area 0,
			// then type and cmd.
			mTools.sendInt(7, C_AIR_BNRSET, type, cmd);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform the UI id alone chooses
		// between two layouts; otherwise the customer id is checked first, then the UI id, then
		// the default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId=SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
				: UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd
				: R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0117_air_content_bnr_ziyouguang;
	}

	@Override
	public void addAction() {
		// Module 7 carries all air status handled here, and setAirContentView refreshes that same
		// module.
		int module = 7;
		// These three handlers are inherited rather than built here.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 62, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				updateAc(params[0]);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				updateCycle(params[0]);
			}
		});

		// For actions 18, 19 and 20, params[0] == 1 turns the flag on and any other value turns it
		// off; each message redraws the whole mode from all three flags.
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				onSetSingleFanMode(4, (params[0] == 1) ? true : false);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				onSetSingleFanMode(2, (params[0] == 1) ? true : false);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				onSetSingleFanMode(1, (params[0] == 1) ? true : false);
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				updateWindLevel(false, C_AIR_BNRSET, params[0]);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				// The unit is read when the reading arrives, so a later unit change (action 37)
				// does not reformat a temperature already shown.
				updateTemp(false, 0x02, params[0], iFormatTemp);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				updateTemp(false, 0x03, params[0], iFormatTemp);
			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				updateSeatHeat(false, 0x02, params[0]);
			}
		});

		mCar.addAction(module, 52, new Car.Action() {
			@Override
			public void action(int... params) {
			}
		});

		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				updateSeatHeat(false, 0x03, params[0]);
			}
		});


		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				updateDefrost(false, 1, params[0] == 1 ? true : false);
			}
		});

		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				updateDefrost(false, 4, params[0] == 1 ? true : false);
			}
		});

		mCar.addAction(module, 36, new Car.Action() {
			@Override
			public void action(int... params) {
				updateCycleAuto(params[0]);
			}
		});

		mCar.addAction(module, 67, new Car.Action() {
			@Override
			public void action(int... params) {
			}
		});


		mCar.addAction(module, 53, new Car.Action() {
			@Override
			public void action(int... params) {
				updateAcMax(params[0] == 1 ? true : false);
			}
		});

		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				updateTempUnit(params[0]);
			}
		});
		// Module 4 action 2 carries the main volume level, shown on seek bars and labels in both
		// views.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Skips setProgress when the bar already shows the value.
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before the early return. CarPx3 reads it for volume
				// reports even when no seek bar is on screen.
				Utils.bMute = params[0] == 1;
				// Without any seek bar on screen there is nothing to animate.
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(params, 0x00)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back up.
					// Example: mCurrVol 10 and mute gives 10 to 0 over 500 ms because the gap
					// exceeds 2; mCurrVol 2 gives 250 ms; mCurrVol 0 makes start equal end, so
					// nothing runs.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;

					if (start != end) {
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {

								if (mVolBar1 != null) {
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()));
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()));
								}
								if (mVol1 != null) {
									mVol1.setText("" + ((Integer) animation.getAnimatedValue()));
								}
								if (mVol2 != null) {
									mVol2.setText("" + ((Integer) animation.getAnimatedValue()));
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
	 * Only stores the unit; shown temperatures change on the next temperature action.
	 */
	protected void updateTempUnit(int i) {// 0=摄氏度，1=华氏度
		iFormatTemp = i;
	}

	protected void updateCycleAuto(int i) {// 智能内外循环
		// Only value 1 selects the button; it is looked up in the content view only.
		Utils.setViewSelected(R.id.air_cycle_auto, i == 1, mAirContentView);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// Looks views up in mAirHeaderView, not in the header argument, and calls super only after
		// wiring the open button and volume bar.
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
		// In the content view the header_open button shows the close icon and closes the
		// dashboard, the reverse of its role in the header.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Refreshes module 7, whose actions addAction registers, and module 4 action 2, which
		// matches the volume handler.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		// Each root is searched independently, and a root without car_vol_seekbar is skipped.
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the progress value as is on module 4, sub 0; unlike send, this
							// call does not check mTools for null first.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
