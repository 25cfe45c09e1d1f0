/*
 * Drives one climate panel layout. Taps are turned into single command codes sent on module 7
 * through sendCmd, or into volume values on module 4. Car reports registered in addAction come
 * back into the update methods, which mark views selected or set their text in both mAirHeaderView
 * and mAirContentView. Most buttons send a fixed code and never change a view themselves, so what
 * the screen shows follows only the reported state. setAirContentView asks the car to refresh
 * modules 7 and 4, so the new views are filled from fresh reports.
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

public class Car_0369_CYT_VW extends Air {

	/**
	 * Command codes passed to sendCmd. A press sends the same code whatever the current state, and
	 * the view changes only when the matching report arrives in addAction.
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
	int C_AC = 16;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_MODE_FRONT = 3;
	int C_MODE_HEAD = 29;
	int C_MODE_FOOT = 31;

	int C_CYCLE = 35;
	int C_MAX = 38;
	int C_MAX_AC = 39;
	int C_REAR_LOCK = 37;

	public Car_0369_CYT_VW(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Both the background and, when the view is a Button, the label follow the flag.
		// updateWindLevel also calls this, so a fan level of zero shows as power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			if (v instanceof Button) {
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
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

	/**
	 * Any positive value counts as on. The state is mirrored on both the air_ac and ac_status ids
	 * in the content and header views, and each lookup is null-checked, so a layout lacking an id
	 * is simply skipped.
	 */
	@Override
	public void updateAc(int param) {
		{
			View v = Utils.findViewById(mAirContentView, R.id.air_ac);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
		{
			View v = Utils.findViewById(mAirContentView, R.id.ac_status);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
		{
			View v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}

		{
			View v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
	}

	/**
	 * Only 1 selects the cycle button; every other value clears it. The report handler for item 12
	 * maps raw 0 to 2 and any non-zero value to 1, so raw 1 gives 1 and shows selected.
	 */
	@Override
	public void updateCycle(int cycle) {
		DebugInfoShow.Log("cycle " + cycle);
		boolean bOpen = false;
		switch (cycle) {
		// 1是内循环
		case 1:
			bOpen = true;
			break;
		// 2是外循环
		default:
			bOpen = false;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	/**
	 * Maps a mode area code to one view and sets only that view's selection. The report handlers
	 * pass 4 for item 18, 2 for item 19 and 1 for item 20.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		int viewid = -1;
		switch (area) {
		case 1:
			viewid = R.id.air_mode_foot;
			break;
		case 2:
			viewid = R.id.air_mode_body;
			break;
		case 3:
			viewid = R.id.air_mode_body_foot;
			break;
		case 4:
			viewid = R.id.air_mode_front;
			break;
		case 17:
			viewid = R.id.air_mode_front_foot;
			break;
		case 8:
			viewid = R.id.air_auto;
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {

	}

	/**
	 * Only area 0 is handled. Example: arg 3 sets the text to "3", the volume bar to 3 and the
	 * header image level to 3, then shows power on. Arg 0 shows power off.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView,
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
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	/**
	 * Area 3 picks the right seat view and any other area picks the left one. The level goes onto
	 * the drawable's level, so the drawable chooses which image to show.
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

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is the front window and area 4 the rear. Each lookup is null-checked before its
		// selection is set.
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

	/**
	 * 后排中控锁开状态
	 */
	public void onRearLock(boolean on) {
		// Driven by report 67, where a value of 1 marks the lock view selected.
		DebugInfoShow.Log("onRearLock " + on);
		View v = Utils.findViewById(mAirContentView, R.id.air_real_lock);
		if (v != null) {
			v.setSelected(on);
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

	// 以下时公共按钮的点击事件
	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed along, but power(boolean) sends the same toggle code whatever the
		// flag is.
		power(mPowerOn);
	}

	// 空调
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	// 同步
	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	// 自动
	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	// 循环模式
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	// 左座椅加热
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	// 右座椅加热
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	// 音量减
	@OnClick(R.id.wind_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Module 4 is the channel setupVolBar uses for absolute seek-bar progress. Here -2 is
			// sent for the down button instead of a level.
			mTools.sendInt(4, 0, -2);
		}
	}

	// 音量加
	@OnClick(R.id.wind_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			// The same channel as volDown, with -1 for the up button.
			mTools.sendInt(4, 0, -1);
		}
	}

	// MAX AC
	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		// The flag is ignored; the displayed power state changes only through the status updates.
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
		// The cycle argument is ignored and C_CYCLE is always sent.
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		// Mode 4 is turned by setFanMode into C_MODE_FRONT (3).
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

	@Override
	public void setFanMode(int area, int mode) {
		// The area is ignored. Mode 1 sends 31, mode 2 sends 29 and mode 4 sends 3. Any other mode
		// sends nothing.
		switch (mode) {
		// 脚
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		// 身体
		case 2:
			sendCmd(C_MODE_HEAD);
			break;
		// 头
		case 4:
			sendCmd(C_MODE_FRONT);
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

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled. arg 1 steps the fan up and arg 0 steps it down; other args send
		// nothing.
		if (area == 0) {
			if (arg == 1)
				sendCmd(C_AIRVOL_UP);
			else if (arg == 0)
				sendCmd(C_AIRVOL_DOWN);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.air_temp_up_left)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_temp_down_left)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_temp_up_right)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_temp_down_right)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and area 3 the right. arg 1 raises and arg 0 lowers; other areas
		// or args send nothing.
		if (2 == area) {
			if (arg == 1)
				sendCmd(C_TEMP_LEFT_UP);
			else if (arg == 0)
				sendCmd(C_TEMP_LEFT_DOWN);
		} else if (3 == area) {
			if (arg == 1)
				sendCmd(C_TEMP_RIGHT_UP);
			else if (arg == 0)
				sendCmd(C_TEMP_RIGHT_DOWN);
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
		// The on flag is ignored. Area 1 sends C_MAX (38), the same code as airMax, and area 4
		// sends C_REAR_DEFOG.
		if (area == 1) {
			sendCmd(C_MAX);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * 后排中控锁
	 */
	@OnClick(R.id.air_real_lock)
	public void rearLock(View v) {
		sendCmd(C_REAR_LOCK);
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when they are unset, which matches none of the special
		// cases below.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only UI id 233 changes the header. Otherwise the manufacturer id 86
		// is checked before UI id 198, so a device matching both gets the ksd header.
		if (AirConsole.IsNewPlatform()) {
			if (UIId == 233)
				return R.layout.car_air_header_lz_gm_screen;
			return R.layout.car_air_header_dj_ats_7870;
		} else {
			if (CustomerId == 86)
				return R.layout.car_air_header_dj_ats_ksd;
			else if (UIId == 198)
				return R.layout.car_air_header_dj_ats_kjd;
			return R.layout.car_air_header_dj_ats;
		}
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0369_air_content_cyt_vw;
		// Needs an exact match on one of four canbus values. Any other value keeps the default
		// content layout set above.
		switch (mCar.mCurrCanbus) {
		case 0x010171:
			layid = R.layout.car_0369_air_content_cyt_vw_pst;
			break;
		case 0x020171:
			layid = R.layout.car_0369_air_content_cyt_langyi_noseatheat;
			break;
		case 0x030171:
			layid = R.layout.car_0369_air_content_cyt_langyi;
			break;
		case 0x040171:
			layid = R.layout.car_0369_air_content_cyt_vw_shoudong;
			break;
		}
		return layid;
	}

	@Override
	public void addAction() {
		// Most reports arrive on module 7. Each handler guards params with JTools.check before
		// reading index 0, passes the value to the matching update method, and also calls the base
		// action.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		// AC 状态显示
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		// cycle 状态显示
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Raw 0 is translated into cycle code 2 and anything else into 1, the only
					// value updateCycle treats as selected.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		// 左区温度状态显示
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Raw temperature values are passed on as half-degree units; updateTemp halves
					// them and turns -2 and -3 into LOW and HIGH.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		// 右区温度状态显示
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});

		// 左区座椅加热
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 2, params[0]);
				}
				super.action(params);
			}
		});
		// 右区座椅加热
		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 3, params[0]);
				}
				super.action(params);
			}
		});
		// MAX AC
		mCar.addAction(module, 53, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only an exact 1 counts as on; any other value clears the button.
					updateAcMax(params[0] == 1);
				}
				super.action(params);
			}
		});
		// 面吹
		mCar.addAction(module, 18, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Report 18 drives onSetSingleFanMode area 4 (air_mode_front); items 19 and 20
					// below use areas 2 and 1.
					onSetSingleFanMode(4, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		// 身体吹
		mCar.addAction(module, 19, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(2, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		// 脚吹
		mCar.addAction(module, 20, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(1, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		// 前除雾
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// 模式1是前雾 模式4是后雾
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		// 后除雾
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});

		// 后排中控锁开关状态
		mCar.addAction(module, 67, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					onRearLock(params[0] == 1 ? true : false);
				}
			}
		});

		// 音量
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (null != mVolBar) {
					// The progress is set only when it differs from the value already shown.
					// Header and content each hold their own seek bar and label, so both are
					// updated.
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (null != mVolBar) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
			}
		});
		// 音量静音
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				// The flag is set before the animation starts, because CarPx3 reads it and, while
				// muted, hands volume reports on 200 ms later.
				Utils.bMute = params[0] == 1;
				// The animation runs only if at least one seek bar exists, even though it also
				// drives the text labels.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Mute animates from mCar.mCurrVol down to 0, and unmute animates back up.
						// Example: a volume of 10 being muted gives start 10, end 0 and a
						// difference of 10, so the animation lasts 500 ms. With a volume of 0
						// start equals end and nothing is animated.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int duration = 250;
							// A change of one or two steps uses 250 ms, and anything larger uses
							// 500 ms.
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator vol = ValueAnimator.ofInt(start, end);
							vol.setDuration(duration);
							// On each frame the animated value is pushed to every seek bar and
							// label that was found, so they move together.
							vol.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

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
										mVol1.setText((Integer) animation
												.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((Integer) animation
												.getAnimatedValue() + "");
									}
								}
							});
							vol.start();
						}
					}
				}
			}
		});
		// 风量大小
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The fan level is always reported as area 0, the only area updateWindLevel
					// handles.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	// 判断是否是LOW 和HIGH 其余按照温度
	public int getTempValues(int params) {
		// Every input, -2 and -3 included, is returned as it is; LOW and HIGH are resolved later
		// in updateTemp.
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		// -2 and -3 are sentinels. Any other value is in half-degree steps, so 45 becomes "22.5℃",
		// or "22.5℉" when format is 1. Area 3 writes the right label and any other area the left
		// one.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			tempStr = (arg / 2.0f) + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);

	}

	@Override
	public void acMax(boolean on) {
		// The flag is ignored and C_MAX_AC is always sent.
		sendCmd(C_MAX_AC);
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

	protected void sendCmd(int cmd) {
		// Every climate command goes out on module 7 as (0, cmd, 1). When mTools is null the press
		// is dropped without notice.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard, and its seek bar is wired before the
		// base setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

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
		// This works on mAirContentView rather than the content argument. It swaps header_open to
		// the close image and makes it close the dashboard.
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
		// These refresh requests make the car report the module 7 climate state and the module 4
		// volume again, so the handlers from addAction fill in the newly shown content.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				// Each root is searched on its own, so the header and the content can each carry a
				// bar. Moving a bar sends its progress as an absolute level on module 4.
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(view, R.id.car_vol_seekbar);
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
		// Area 2 is the left seat and area 3 the right. The param is ignored, and the click
		// handlers pass AirFinal.AIR_NULL for it.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}


}
