/*
 * Drives one vehicle's climate panel in two directions. Button taps become press-and-release
 * command codes sent through mTools. Status reports from mCar go to handlers that repaint the
 * matching views in both the header view and the full content view. addAction registers those
 * handlers: climate items on channel 7 and volume on channel 4, each forwarding to an update
 * method such as updateWindLevel or updateTemp. The front fan level sets the shared mPowerOn flag,
 * which later temperature reports read to decide whether to show "--". Bus ids 25, 458777 and
 * 524313 use a different frame layout and several different codes, so sendCmd and several click
 * handlers branch on mCar.mCurrCanbus.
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

public class Car_0025_DJ_XP1_ParkAvenue extends Air {
	/**
	 * These constants are the codes handed to sendCmd; on the three special bus ids some clicks
	 * skip them and send literal codes instead.
	 */
	private static final int C_TEMP_LEFT_DOWN = 13;
	private static final int C_TEMP_LEFT_UP = 12;
	private int C_MODE_UP = 16;
	private int C_MODE_DOWN = 17;
	private static final int C_MODE_BLOW_FACE = 34;
	private static final int C_CYCLE = 3;
	private static final int C_TEMP_RIGHT_UP = 14;
	private static final int C_TEMP_RIGHT_DOWN = 15;
	private static final int C_AUTO = 1;
	private static final int C_RIGHT_SEATHEAT = 37;
	private static final int C_LEFT_SEATHEAT = 36;
	private static final int C_REAR_DEFOG = 0x5;
	private static final int C_FRONT_DEFOG = 33;
	private static final int C_AIRVOL_UP = 6;
	private static final int C_AIRVOL_DOWN = 7;
	private static final int C_AC = 8;
	private static final int C_AIR_POWER_FRONT = 10;
	int C_DUAL = 2;
	int C_MODE = 9;
	/**
	 * Holds the rear power state as last set by updatePowerBack.
	 */
	private boolean mPowerBackOn = false;

	public Car_0025_DJ_XP1_ParkAvenue(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean isOn) {
		// The drawable, selected state and both labels all follow isOn, which is also stored in
		// mPowerOn for power(View) and updateTemp to read.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				isOn ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		mPowerOn = isOn;

		// 开关
		View airPower = Utils.findViewById(mAirContentView, R.id.air_power);
		if (airPower != null) {
			airPower.setSelected(isOn);
			if (airPower instanceof Button) {
				((Button) airPower).setText(isOn ? R.string.power_front_on
						: R.string.power_front_off);
			}
		}

		// 开关标题
		View tv_airPower = Utils.findViewById(mAirContentView,
				R.id.tv_air_power);
		if (tv_airPower != null && tv_airPower instanceof TextView) {
			((TextView) tv_airPower)
					.setText(!isOn ? R.string.power_front_off
							: R.string.power_front_on);
		}
	}

	@Override
	public void updateSync(boolean isOn) {
		// 同步
		View airSync = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (airSync != null) {
			airSync.setSelected(isOn);
		}
	}

	@Override
	public void updateAuto(boolean isOn) {
		// 自动
		View airAuto = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (airAuto != null) {
			airAuto.setSelected(isOn);
		}
	}

	@Override
	public void updateAcMax(boolean isOn) {
		// 最大AC
		View airAcMax = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (airAcMax != null) {
			airAcMax.setSelected(isOn);
		}
	}

	@Override
	public void updateRemoteState(boolean isOn) {

	}

	@Override
	public void updateAc(int value) {
		// 空调
		View airAc = Utils.findViewById(mAirContentView, R.id.air_ac);
		// Any positive value counts as on; the indicator and the button are updated in both the
		// content and header views, and views that are absent are skipped.
		if (airAc != null) {
			airAc.setSelected(value > 0);
		}
		View acStatus = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (acStatus != null) {
			acStatus.setSelected(value > 0);
		}

		acStatus = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (acStatus != null) {
			acStatus.setSelected(value > 0);
		}
		View acButton = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (acButton != null) {
			acButton.setSelected(value > 0);
		}
	}

	public void updateAutoBack(int value) {
		// 后风的自动
		View hotairBack = Utils.findViewById(mAirContentView,
				R.id.air_rear_auto);
		// Any positive value selects the rear auto view.
		if (hotairBack != null) {
			hotairBack.setSelected(value > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		

		// 循环内外
		View airCycle = Utils.findViewById(mAirContentView, R.id.air_cycle);
		// The view is selected only for a report of 0; every other value clears it, in both views.
		if (airCycle != null) {
			airCycle.setSelected(cycle == 0);
		}
		View air_cycle = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (air_cycle != null) {
			air_cycle.setSelected(cycle == 0);
		}

	}

	@Override
	public void updateModeBlow(int area, int value) {
		

		// Area 1 drives the front vent icon and area 4 the rear one, with only the low four bits
		// of value choosing the drawable level; other areas change nothing.
		switch (area) {
		case 1:
			ImageView modeL = (ImageView) Utils.findViewById(mAirContentView,
					R.id.air_fan_mode);
			int levelL = 0;
			// Nibbles 3 to 9 pass through as the same level and anything else gives 0, so 0x25
			// gives level 5 and 0x12 gives 0.
			switch (value & 0xF) {
			case 3:
				levelL = 3;
				break;
			case 4:
				levelL = 4;
				break;
			case 5:
				levelL = 5;
				break;
			case 6:
				levelL = 6;
				break;
			case 7:
				levelL = 7;
				break;
			case 8:
				levelL = 8;
				break;
			case 9:
				levelL = 9;
				break;
			}
			if (modeL != null) {
				modeL.getDrawable().setLevel(levelL);
			}
			break;
		case 4:

			ImageView modeR = (ImageView) Utils.findViewById(mAirContentView,
					R.id.air_fan_mode_back);
			int levelR = 0;
			// The rear icon uses its own table: 1 gives level 5, 2 gives 3, 3 gives 4 and anything
			// else 0, so 0x31 gives level 5.
			switch (value&0xF) {
			case 1:
				levelR = 5;
				break;
			case 2:
				levelR = 3;
				break;
			case 3:
				levelR = 4;
				break;
			}
			if (modeR != null) {
				modeR.getDrawable().setLevel(levelR);
			}
			break;
		}
	}

	@Override
	public void updateWindLevel(boolean isLoop, int area, int level) {
		

		/* 风量大小 */
		if (1 == area) {
			// The front level is written as text into both views before power and the bars are
			// refreshed.
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[] { mAirHeaderView, mAirContentView });
			Utils.setTextViewSrc(R.id.air_wind_vol, "" + level, new View[] { mAirContentView });
			// A level of 0 is taken as front off, so this also changes mPowerOn, which the next
			// updateTemp call reads when it decides to show "--".
			updatePower(level != 0);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
		} else if (4 == area) {
			// The rear area follows the same path but drives updatePowerBack and the rear views
			// only, leaving mPowerOn untouched.
			Utils.setTextViewSrc(R.id.id_tv_back_windlevel, "" + level, new View[] { mAirContentView });
			updatePowerBack(level != 0);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol_back);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
		}
	}

	@Override
	public void updateQualitySensor(int type, int value) {
		

	}

	public void onFaceBlow(boolean isOn) {
		// 吹面
		View mode_up = Utils.findViewById(mAirContentView, R.id.air_blowface);
		if (mode_up != null) {
			mode_up.setSelected(isOn);
		}

	}

	public void onRearOnoff(boolean isOn) {
		View power = Utils.findViewById(mAirContentView, R.id.air_rearon);
		if (power != null) {
			power.setSelected(isOn);
		}

	}

	@Override
	public void updateDefrost(boolean isLoop, int area, boolean isOn) {
		

		// Area 1 picks the front defog view and area 4 the rear one; the chosen id is then looked
		// up in both the content and header views.
		int id = -1;
		if (area == 1) {
			// 前除
			id = R.id.air_front_defog;
		} else if (area == 4) {
			// 后除
			id = R.id.air_rear_defog;
		}

		View defog = Utils.findViewById(mAirContentView, id);
		if (defog != null) {
			defog.setSelected(isOn);
		}
		View defog1 = Utils.findViewById(mAirHeaderView, id);
		if (defog1 != null) {
			defog1.setSelected(isOn);
		}

	}

	@Override
	@OnClick(R.id.header_home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		// Passes the last reported state, but power(boolean) sends the same code whatever it
		// receives.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View view) {
		// The three listed bus ids take the literal code 0x1; all others go through swithAc, which
		// sends C_AC.
		switch (mCar.mCurrCanbus) {
		case 25:
		case 458777:
		case 524313: {
			sendCmd(0x1);
		}
		break;
		default:
			swithAc(C_AC);
			break;
		}
	}

	@OnClick(R.id.air_sync)
	public void sync(View view) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View view) {
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		// The three listed bus ids take the literal code 0x3; all others go through setAirCycle,
		// which sends C_CYCLE.
		switch (mCar.mCurrCanbus) {
		case 25:
		case 458777:
		case 524313: {
			sendCmd(0x3);
		}
		break;
		default:
			setAirCycle(C_CYCLE);
			break;
		}
	}

    @OnClick(R.id.air_power_back)
    public void backPower(View view) {
    }

	@OnClick(R.id.vol_down)
	public void volDown(View view) {
		// Channel 4 item 0 is also where setupVolBar sends a dragged level; the step buttons send
		// -2 here and -1 in volUp instead of a level.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

    @OnClick(R.id.vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_rearon)
    public void rearOn(View view) {
    }

	@OnClick(R.id.air_blowface)
	public void blowFace(View view) {
		// The face-blow code is sent the same way on every bus id.
		sendCmd(C_MODE_BLOW_FACE);
	}

	@OnClick(R.id.air_maxac)
	public void maxac(View view) {
		// acMax is empty in this class, so this click sends nothing.
		acMax(false);
	}

	@Override
	public void power(boolean preCond) {
		// preCond is not read, so every call sends the same front power code.
		sendCmd(C_AIR_POWER_FRONT);
	}

	@Override
	public void remoteStartAir(boolean preCond) {
		
	}

	@Override
	public void swithAc(int type) {
		// type is not read; every call sends C_AC.
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		// cycle is not read; every call sends C_CYCLE.
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int mode) {
		

	}

	@Override
	public void setFanMode(int area, int mode) {
		

	}

	@OnClick(R.id.air_mode)
	public void fanMode(View view) {
		// The mode codes C_MODE, C_MODE_DOWN and C_MODE_UP go out the same way on every bus id.
		sendCmd(C_MODE);
	}

	@OnClick(R.id.fan_mode_down)
	public void modeDown(View view) {
		sendCmd(C_MODE_DOWN);
		
	}

	@OnClick(R.id.fan_mode_up)
	public void modeUp(View view) {
		sendCmd(C_MODE_UP);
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
	public void setAirVolume(boolean isLoop, int area, int arg) {
		// Only area 0 is handled; arg 1 steps up and arg 0 steps down, and any other arg or area
		// sends nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}

	}

	@OnClick(R.id.front_heat_left)
	public void leftheat(View view) {
		sendCmd(C_LEFT_SEATHEAT);
	}

	@OnClick(R.id.front_heat_right)
	public void rightheat(View view) {
		sendCmd(C_RIGHT_SEATHEAT);
	}

	@Override
	public void setAirQualitySensor(int type, int value) {
		

	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean isLoop, int area, int arg) {
		// Area 2 is the left side and 3 the right; arg 1 raises and 0 lowers. The three special
		// bus ids use codes 4/5 for the left and 20/21 for the right, all others the constants 12
		// to 15. Other args or areas send nothing.
		switch (mCar.mCurrCanbus) {
		case 25:
		case 458777:
		case 524313: {
			if (2 == area) {
				if (arg == 1) {
					sendCmd(4);
				} else if (arg == 0) {
					sendCmd(5);
				}
			} else if (3 == area) {
				if (arg == 1) {
					sendCmd(20);
				} else if (arg == 0) {
					sendCmd(21);
				}
			}
		}
			break;
		default:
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
			break;
		}
	}

	@Override
	public void setSeatVentilation(boolean isLoop, int area, boolean isOn) {
		

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean isLoop, int area, boolean isOn) {
		// isOn is not read. The front branch sends 0x16 on the three special bus ids and
		// C_FRONT_DEFOG elsewhere, while the rear always sends C_REAR_DEFOG.
		if (area == 1) {
			switch (mCar.mCurrCanbus) {
			case 25:
			case 458777:
			case 524313: {
				sendCmd(0x16);
			}
			break;
			default:
				sendCmd(C_FRONT_DEFOG);
				break;
			}
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}

	}

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset, which leads to the last layout of whichever branch
		// applies.
		int CustomerId = SystemProperties
				.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only the UI id matters; otherwise the customer id is tested first,
		// so customer 86 wins even when the UI id is 0xC6.
		return AirConsole.IsNewPlatform() ? 
				(UIId == 233 ? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870)
				  :(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :
					(UIId == 0xC6?  R.layout.car_air_header_dj_ats_kjd :
					 R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0025_air_content_dj_xp1_parkavenue;
	}

	private void updatePowerBack(boolean isOn) {
		// Rear counterpart of updatePower, writing the rear views and mPowerBackOn only.
		mPowerBackOn = isOn;

		// 开关
		View airPowerBack = Utils.findViewById(mAirContentView,
				R.id.air_power_back);
		if (airPowerBack != null) {
			airPowerBack.setSelected(isOn);
			if (airPowerBack instanceof Button) {
				((Button) airPowerBack)
						.setText(isOn ? R.string.power_back_on
								: R.string.power_back_off);
			}
		}

		// 开关标题
		View tv_airPowerBack = Utils.findViewById(mAirContentView,
				R.id.tv_air_power_back);
		if (tv_airPowerBack != null && tv_airPowerBack instanceof TextView) {
			((TextView) tv_airPowerBack).setText(!isOn ? R.string.power_back_off
					: R.string.power_back_on);
		}
	}

	@Override
	public void addAction() {
		// Every climate item below is keyed on channel 7; the volume handlers at the end use
		// channel 4.
		int canbus = 7;
		// Items 0xA, 0xE and 0xD reuse the prebuilt handlers air_power, sync_power and auto_power.
		mCar.addAction(canbus, 0xA, air_power);
		mCar.addAction(canbus, 0xE, sync_power);
		mCar.addAction(canbus, 0xD, auto_power);

        /* 风量大小 */
		mCar.addAction(canbus, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				// Updates run only when JTools.check(params, 0) passes, before params[0] is read;
				// super.action follows the update.
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 1, params[0]);
				}
				super.action(params);
			}
		});

        /* 风口模式 */
		mCar.addAction(canbus, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(1, params[0]);
				}
				super.action(params);
			}
		});

		/* AC */
		mCar.addAction(canbus, 0xB, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		/* 后除雾 */
		mCar.addAction(canbus, 0x10, new Car.Action() {
			@Override
			public void action(int... params) {
				// Here super.action runs first and params[0] is read directly; 1 means on and any
				// other value off.
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});

		/* 前除雾 */
		mCar.addAction(canbus, 0x12, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});

		/* 主动内外循环 */
		mCar.addAction(canbus, 0xC, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});

		/* 后温度 */
		mCar.addAction(canbus, 0x28, new Car.Action() {

			@Override
			public void action(int... params) {
				// getTempValuesRear turns raw 0 into LO and 0x1F into HI; the unit argument is 0,
				// and the rear branch of updateTemp does not use it.
				if (JTools.check(params, 0)) {
					updateTemp(false, 4,
							getTempValuesRear(params[0]), 0);
				}
				super.action(params);
			}
		});
		
		/* 后AUTO */
		mCar.addAction(canbus, 0x2B, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAutoBack(params[0]);
				}
				super.action(params);
			}	
		});
		
		/* 后POWER */
		mCar.addAction(canbus, 0x2A, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only the value 1 counts as rear power on.
					updatePowerBack(params[0] == 1);
				}
				super.action(params);
			}	
		});

		mCar.addAction(canbus, 0x1B, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw value is cached so a later unit report (0x25) can redraw this side
					// without a new temperature frame.
					temp_left = params[0];
					updateTemp(false, 2,
							getTempValues(temp_left), temp_unit);
				}
				super.action(params);
			}

		});

		mCar.addAction(canbus, 0x1C, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					temp_right = params[0];
					updateTemp(false, 3,
							getTempValues(temp_right), temp_unit);
				}
				super.action(params);
			}

		});

		mCar.addAction(canbus, 0x25, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A unit change redraws both sides from the cached temp_left and temp_right,
					// which stay 0 until their own reports arrive.
					temp_unit = params[0];
					updateTemp(false, 2,
							getTempValues(temp_left), temp_unit);
					updateTemp(false, 3,
							getTempValues(temp_right), temp_unit);
				}
				super.action(params);
			}

		});
		
		mCar.addAction(canbus, 0x1D, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Area 2 is the left seat; updateSeatHeat treats every area other than 3 as
					// left.
					updateSeatHeat(false, 2, params[0]);
				}
				super.action(params);
			}

		});

		mCar.addAction(canbus, 0x1E, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 3, params[0]);
				}
				super.action(params);
			}

		});

		

		/* 音量 */
		mCar.addAction(4, 2, new Car.Action() {

			

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				// Each bar is written only when the reported level differs from its progress,
				// while both text labels are always rewritten.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
				    mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText("" + params[0]);
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if(mVol2 != null){
					mVol2.setText("" + params[0]);
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {

			
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				// The mute flag is set before the params check, so CarPx3 sees it for volume
				// reports even when the bars are absent.
				Utils.bMute = params[0] == 1;
				// Labels animate only alongside a bar, so with both bars missing nothing moves.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting runs from mCar.mCurrVol down to 0 and unmuting back up. For
						// example, mCurrVol 10 muted gives 10 to 0 over 500 ms, since a span above
						// 2 doubles the 250 ms base, while mCurrVol 2 takes 250 ms. A stored
						// volume of 0 makes start equal end, so no animation starts.
						final int start = (Utils.bMute)?mCar.mCurrVol:0;
						final int end = (Utils.bMute)?0:mCar.mCurrVol;
						if (start != end) {
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration *= 2;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start,end);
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
									if(mVol1 != null){
										mVol1.setText("" + (Integer) animation.getAnimatedValue());
									}
									if(mVol2 != null){
										mVol2.setText("" + (Integer) animation.getAnimatedValue());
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
	 * Last raw left and right temperatures and the unit, shared by the 0x1B, 0x1C and 0x25
	 * handlers.
	 */
	int temp_unit = 0;
	int temp_left = 0;
	int temp_right = 0;
	
	/**
	 * Raw 0 becomes -2 and 0x1F becomes -3, the LO and HI markers updateTemp recognizes; every
	 * other value passes through, so 18 stays 18.
	 */
	public int getTempValuesRear(int temp ){
		int temp_value = temp;
		
		if (temp == 0x0) {
			temp_value = -2;
		} else if (temp == 0x1F) {
			temp_value = -3;
		}
		
		return temp_value;
	}
	
	/**
	 * Returns temp unchanged for every input, since each branch assigns the value it just tested.
	 */
	public int getTempValues(int temp ){
		int temp_value = temp;
		
		if (temp == -2) {
			temp_value = -2;
		} else if(temp == -3) {
			temp_value = -3;
		} else if (temp == -1) {
			temp_value = -1;
		}
		
		return temp_value;
	}
	
	@Override
	public void updateTemp(boolean isLoop, int area, int temp, int unitType) {
		

		// Area 2 writes left_temp, area 3 right_temp and any other area air_reartemp_txt; -2 shows
		// LO and -3 shows HI in every area.
		int temp_id = R.id.left_temp;
		String temp_show = null;
		if (area == 2) {
			if (temp == -2) {
				temp_show = "LO";
			} else if (temp == -3) {
				temp_show = "HI";
			} else {
				// With this property at 1, temp is read as tenths of a degree Celsius and
				// converted in integer math: 220 gives 220*9/5 = 396, plus 320 is 716, divided by
				// 10 is 71, shown as 71℉. Otherwise 225 shows 22.5 followed by F when unitType is
				// 1, else °C.
				if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
					int value = (temp * 9 / 5 + 320)/ 10;
					temp_show = value + "℉";
				} else {
					temp_show = (temp / 10F) + (unitType == 1 ? "F" : "\u00b0C");
				}
			}
			// On bus id 2162713 the front sides show "--" whenever mPowerOn is false, replacing
			// any value set above.
			if (mCar.mCurrCanbus == 2162713 && !mPowerOn){
				temp_show = "--";
		    }
			temp_id = R.id.left_temp;
		} else if (area == 3) {
			if (temp == -2) {
				temp_show = "LO";
			} else if (temp == -3) {
				temp_show = "HI";
			} else {

				if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
					int value = (temp * 9 / 5 + 320)/ 10;
					temp_show = value + "℉";
				} else {
					temp_show = (temp / 10F) + (unitType == 1 ? "F" : "\u00b0C");
				}
			}
			if (mCar.mCurrCanbus == 2162713 && !mPowerOn){
				temp_show = "--";
			}
			temp_id = R.id.right_temp;
		}else{
			// The rear value is shown raw, with no scaling or unit, and as "--" whenever mPowerOn
			// is false on any bus.
			temp_show = temp == -2 ? "LO" : (temp == -3 ? "HI" : "" + temp);
			if(!mPowerOn){
				temp_show = "--";
			}
			temp_id = R.id.air_reartemp_txt;
		}
		Utils.setTextViewSrc(temp_id, temp_show, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean isOn) {
	}

	@Override
	public void sync(boolean isOn) {
		
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean isOn) {
		
		sendCmd(C_AUTO);
	}

	protected void sendCmd(final int cmd) {
		// Each command is a press followed 200 ms later by a release posted on mHandler. The three
		// special bus ids send 7,1,7,cmd then 7,1,7,0; all others send 7,17,cmd,1 then 7,17,cmd,0.
		// Nothing is sent when mTools is null.
		if (mTools != null) {
			switch (mCar.mCurrCanbus) {
			case 25:
			case 458777:
			case 524313:
			{
				mTools.sendInt(7, 1, 7,cmd);
				mHandler.postDelayed(new Runnable() {
					public void run() {
						mTools.sendInt(7, 1, 7, 0);
					}
				}, 200);
			}
			break;
			default:
			{
				mTools.sendInt(7, 17, cmd, 1);
				mHandler.postDelayed(new Runnable() {
					public void run() {
						mTools.sendInt(7, 17, cmd, 0);
					}
				}, 200);
			}
			break;
			}

		}
    }

	@Override
	public void setupAirHeaderView(View rootView) {
		// The header layout must contain header_open, since its lookup is used without a null
		// check; tapping it opens the dashboard.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});

		setupVolBar(new View[] { mAirHeaderView });

		super.setupAirHeaderView(rootView);
	}

	@Override
	public void setAirContentView(View view) {
		// In the content view the same header_open id gets the close drawable and closes the
		// dashboard, pairing with the open handler in setupAirHeaderView.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		setupVolBar(new View[] { mAirContentView });

        // Asks mCar to refresh channel 7 and volume item 4/2, the ids the addAction handlers are
        // keyed on, before the base class receives the view.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	/**
	 * Every VelocitySeekBar found under the given roots sends its dragged progress on channel 4
	 * item 0; roots without the bar are skipped.
	 */
	void setupVolBar(View... rootViews) {
		if (rootViews != null) {
			for (View rootView : rootViews) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(rootView, R.id.car_vol_seekbar);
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

    @Override
    public void setSeatHeating(boolean preCond,int area, int val) {
		
    }

	@Override
	public void updateSeatHeat(boolean preCond, int area, int val) {
		
		// Every area other than 3 falls to the left seat view, and val is used directly as the
		// drawable level.
		int id = R.id.air_left_sheating;
		if (3 == area) {
			id = R.id.air_right_sheating;
		}
		
		ImageView mode = (ImageView) Utils.findViewById(mAirContentView, id);
		if (mode != null) {
			mode.getDrawable().setLevel(val);
		}
	}

    @Override
    public void updateMaxFront(boolean cond) {
    }

	@Override
	public void updateRearLock(boolean lock) {

	}
}
