/*
 * Runs an air-conditioning console for one car model. Clicks on the header and content views
 * become single-code commands that sendCmd sends on module 7. Data the car reports comes back
 * through the Car.Action handlers registered in addAction and reaches the update methods. Those
 * update methods send nothing; they only set selected states, drawable levels and text in
 * mAirHeaderView and mAirContentView. Volume runs apart from the climate codes, on module 4, using
 * seek bars wired by setupVolBar and a mute animation in the (4, 3) handler.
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

public class Car_0244_CYT_HAVAL_H2 extends Air {

	public Car_0244_CYT_HAVAL_H2(Context context, Car mCar) {
		super(context, mCar);
	}

	@Override
	public void updatePower(boolean power) {
		// mPowerOn is also what the power click handler passes on, so it always reflects the last
		// reported state, including the one derived from fan level in updateWindLevel.
		mPowerOn = power;
		int powerId = power ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155;
		Utils.setImageViewSrc(R.id.air_power, powerId, mAirContentView);
	}

	@Override
	public void updateSync(boolean sync) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(sync);
		}
	}

	@Override
	public void updateAuto(boolean auto) {
		View v = Utils.findViewById(this.mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean acMax) {
		View v = Utils.findViewById(this.mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(acMax);
		}
	}

	@Override
	public void updateRemoteState(boolean isStarted) {
	}

	@Override
	public void updateAc(int onoffOrAuto) {
		View v = Utils.findViewById(this.mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive value, whether on or auto, lights the indicator; only zero or negative
			// clears it. The same state is mirrored to both ids in both views.
			v.setSelected(onoffOrAuto > 0);
		}
		v = Utils.findViewById(this.mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(onoffOrAuto > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(onoffOrAuto > 0);
		}
		v = Utils.findViewById(this.mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(onoffOrAuto > 0);
		}
	}

	@Override
	public void updateCycle(int inOrOut) {
		boolean selected = false;
		// Only 1 selects the cycle button; 0 and every other value clear it.
		switch (inOrOut) {
		case 1:
			selected = true;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(this.mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(selected);
		}
		View vh = Utils.findViewById(this.mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(selected);
		}
	}

	@Override
	public void updateModeBlow(int type, int mode) {
		ImageView v = (ImageView) Utils.findViewById(this.mAirContentView, R.id.air_fan_mode);
		int level = 0;
		switch (mode) {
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
			level = 6;
			break;
		case 6:
			level = 7;
			break;
		case 7:
			level = 9;
			break;
		default:
			level = 0;
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is handled; reports for other areas change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView, mAirContentView);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}

			// A fan level of 0 is treated as power off and any other level as power on, so the
			// power icon follows the fan even without a separate power report.
			updatePower(level == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int level, int mode) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat; every other area, including 2, falls back to the left
		// seat. level becomes the drawable level directly.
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
		// Area 1 is the front defogger and area 4 the rear, matching the areas setDefogging uses.
		int viewid = -1;
		if (area == 1)
			viewid = R.id.air_front_defog;
		else if (area == 4)
			viewid = R.id.air_rear_defog;
		View v = Utils.findViewById(this.mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(this.mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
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

	/**
	 * Command codes passed to sendCmd. Each press sends one code that toggles or steps a function;
	 * the car, not this class, decides the resulting state.
	 */
	int C_AIR_POWER = 0x01;
	int C_AUTO = 0x02;
	int C_FRONT_DEFOG = 0x03;
	int C_REAR_DEFOG = 0x04;
	int C_SYNC = 0x08;
	int C_TEMP_LEFT_UP = 0x09;
	int C_TEMP_LEFT_DOWN = 0x0a;
	int C_TEMP_RIGHT_UP = 0x0b;
	int C_TEMP_RIGHT_DOWN = 0x0c;
	int C_AC = 0x10;
	int C_MODE_UP = 0x11;
	int C_AIRVOL_UP = 0x14;
	int C_AIRVOL_DOWN = 0x15;
	int C_CYCLE = 0x23;
	int C_MODE_DOWN = 0x24;
	int C_DSR = 0x39;
	int C_ESP = 0x3a;

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument and always sends C_AIR_POWER, so a press acts as a
		// toggle whatever mPowerOn holds.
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

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.car_vol_sub)
	public void volDown(View v) {
		if (mTools != null) {
			// Uses the same (4, 0, value) call that the seek bar uses for a progress value, here
			// with the fixed values -2 for down and -1 for up.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_add)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	/**
	 * air_body steps the mode down; air_feet and air_fan_mode both step it up with C_MODE_UP.
	 */
	@OnClick(R.id.air_body)
	public void mode_down(View v) {
		sendCmd(C_MODE_DOWN);
	}

	@OnClick(R.id.air_feet)
	public void mode_up(View v) {
		sendCmd(C_MODE_UP);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int onoff) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int mode) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int onoffOrAuto, int mode) {
	}

	@Override
	public void setFanMode(int mode, int level) {
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE_UP);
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
	public void setAirVolume(boolean auto, int area, int up) {
		// Only area 0 sends; up 1 raises the fan, up 0 lowers it, and any other value sends
		// nothing.
		if (area == 0) {
			if (up == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (up == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int level) {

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

	@Override
	public void setAreaTemperature(boolean auto, int area, int up) {
		// Area 2 is the left zone and 3 the right; each press sends one step code, and the
		// displayed value updates only when the car reports back through actions 27 and 28.
		if (2 == area) {
			if (up == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (up == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (up == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (up == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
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

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Areas other than 1 and 4 send nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {

	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which selects neither special case.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only the UI id decides, between two layouts. Otherwise the
		// manufacturer id 0x56 is checked before the UI id 0xc6, so a match on both gives the ksd
		// layout.
		if (AirConsole.IsNewPlatform()) {
			return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		}
		return (CustomerId == 0x56) ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0244_air_content_cyt_haval_h2;
	}

	@Override
	public void addAction() {
		// Handlers are keyed by (module, index). Indices 10, 13 and 14 reuse handlers from Air,
		// while the others read ints[0] and call the local update methods.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... ints) {
				// The update runs only when JTools.check(ints, 0) passes; super.action still runs
				// either way.
				if (JTools.check(ints, 0)) {
					updateAc(ints[0]);
				}
				super.action(ints);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateCycle(ints[0]);
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					// Action 27 feeds the left zone (area 2) and 28 the right (area 3), always in
					// Celsius since flag is 0.
					updateTemp(false, 2, getTempValues(ints[0]), 0);
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateTemp(false, 3, getTempValues(ints[0]), 0);
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... ints) {
				super.action(ints);
				// Action 65 is front defrost and 16 rear; the value 1 means on and anything else
				// off. Unlike the other handlers, these read ints[0] without a JTools.check.
				updateDefrost(false, 1, ints[0] == 1);
			}
		});

		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... ints) {
				super.action(ints);

				updateDefrost(false, 4, ints[0] == 1);

			}
		});

		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... ints) {
				super.action(ints);
				// 静音状态下稍等再刷新音量
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// setProgress is skipped when the value already matches, so the bar is not
					// moved again by a report that repeats its own value.
					if (ints[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(ints[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (ints[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(ints[0]);
					}
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + ints[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (null != mVol2) {
					mVol2.setText("" + ints[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... ints) {
				super.action(ints);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored before the view check, so it is kept up to date even
				// when neither volume bar exists. CarPx3 reads this flag for volume reports
				// (4, 2).
				Utils.bMute = ints[0] == 1 ? true : false;
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(ints, 0)) {
					// 获取当前的数据
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					// 设定需要要动画最终需要变换的数值
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					// 当开始值等于最终值时，不动作
					if (start != end) {
						// 动画持续时间，如果数值相差过大，不宜太快
						int duration = Math.abs(start - end) <= 2 ? 250 : 500;
						ValueAnimator verticalAnimator = ValueAnimator.ofInt(start, end);
						verticalAnimator.setDuration(duration);
						verticalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// The listener captured the views found before the animation
								// began; a null view is skipped on each frame.
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVol1 != null) {
									mVol1.setText("" + (Integer) animation.getAnimatedValue());
								}
								if (mVol2 != null) {
									mVol2.setText("" + (Integer) animation.getAnimatedValue());
								}
							}
						});

						verticalAnimator.start();
					}
				}
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					// Action 21 is the fan level for area 0, which also drives the power icon
					// through updateWindLevel.
					updateWindLevel(false, 0, ints[0]);
				}
				super.action(ints);
			}
		});
	}

	public int getTempValues(int temp) {
		// Returns temp unchanged in every case. The values -2 and -3 pass through and serve as the
		// LOW and HIGH markers that updateTemp checks.
		int onValue = temp;
		if (temp == -2) {
			onValue = -2;
		} else if (temp == -3) {
			onValue = -3;
		}
		return onValue;
	}

	@Override
	public void updateTemp(boolean auto, int area, int temp, int flag) {
		// Area 3 writes the right label; every other area writes the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String temStr;
		if (temp == -2) {
			temStr = "LOW";
		} else if (temp == -3) {
			temStr = "HIGH";
		} else {
			// The raw value is in half degrees, e.g. 45 shows "22.5℃". flag 1 switches the unit
			// sign to ℉ without converting the number.
			temStr = temp / 2F + (flag == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, temStr, mAirHeaderView, mAirContentView);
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

	protected void sendCmd(int code) {
		if (mTools != null) {
			// Every climate command goes out on module 7, the same module whose reports addAction
			// listens to, with a trailing argument of 1.
			mTools.sendInt(7, 0, code, 1);
		}
	}

	@Override
	public void setupAirHeaderView(View mAirHeaderView) {
		// In the header, header_open opens the dashboard, while setAirContentView makes the same
		// id close it.
		Utils.findViewById(this.mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(this.mAirHeaderView);
		super.setupAirHeaderView(mAirHeaderView);
	}

	@Override
	public void setAirContentView(View mAirContentView) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, this.mAirContentView);
		Utils.findViewById(this.mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(this.mAirContentView);
		// Requests fresh module 7 data and the (4, 2) volume report, so the registered handlers
		// fill the new content view with the current state.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(mAirContentView);
	}

	void setupVolBar(View... views) {
		// Views that lack car_vol_seekbar are skipped. Each remaining bar sends its progress with
		// mTools.sendInt(4, 0, progress), the same call volDown and volUp use with fixed values.
		if (views == null) {
			return;
		}
		for (View p : views) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(p, R.id.car_vol_seekbar);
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
