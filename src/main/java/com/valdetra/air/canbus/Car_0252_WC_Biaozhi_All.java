/*
 * Runs one car's climate console: handlers registered on the Car for module 7 status messages
 * (A/C, recirculation, front defrost, left and right temperature, fan level) and for module 4
 * volume and mute copy each value into the header and content views. Button clicks go the other
 * way, through sendCmd, which wraps a command and a value into a module 7, code 106 message on
 * mTools. The fields airac and fronton hold the last reported A/C and front defrost states, so
 * their buttons can send the opposite state. Once the content view is set, setAirContentView calls
 * mCar.refreshConsole(7) and mCar.refresh(4, 2).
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0252_WC_Biaozhi_All extends Air {
	/**
	 * Passed as the format to updateTemp, where 0 picks the Celsius sign; it is never assigned in
	 * this class, so temperatures show in Celsius.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;
	/**
	 * Last A/C value from action (7, 11); ac() sends the opposite, and before the first report it
	 * is 0, so the first click sends 1.
	 */
	int airac = 0;
	/**
	 * Last front defrost value from action (7, 65); setDefogging sends 0 when it is 1 and 1
	 * otherwise.
	 */
	int fronton = 0;

	public Car_0252_WC_Biaozhi_All(Context context, Car car) {
		super(context, car);
	}

	/**
	 * 电源状态
	 * 
	 * @param on
	 *            true:打开 false:关闭
	 */
	@Override
	public void updatePower(boolean on) {
		// Background and button text both follow on; updateWindLevel calls this with on false when
		// the fan level is 0.
		Utils.setViewBackground(
				mAirContentView,
				R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	/**
	 * 同步状态
	 * 
	 * @param on
	 *            true:打开 false:关闭
	 */
	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	/**
	 * 自动状态
	 * 
	 * @param on
	 *            true 打开 false:关闭
	 */
	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	/**
	 * 最大化制冷
	 * 
	 * @param on
	 *            true:打开 false:关闭
	 */
	@Override
	public void updateAcMax(boolean on) {
	}

	/**
	 * A/C 开关
	 * 
	 * @param param
	 *            0:关闭 大于0:打开
	 */

	@Override
	public void updateAc(int param) {
		// Any positive param selects the view; the same ids are looked up in both the content and
		// header layouts, and any that a layout lacks are skipped.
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

	/**
	 * 内外循环
	 * 
	 * @param on
	 *            1:内循环 其他:外循环
	 */
	@Override
	public void updateCycle(int on) {
		// Only 1 selects the recirculation views; action (7, 12) maps its raw value so that 0
		// arrives here as 2.
		boolean bopen = false;
		switch (on) {
		case 1:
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

	}

	/**
	 * 出风模式
	 */
	@Override
	public void updateModeBlow(int area, int on) {
	}

	/**
	 * 风量
	 * 
	 * @param auto
	 *            true:自动 false:手动
	 * @param area
	 *            0:风量
	 * @param arg
	 * 
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; the level goes to a text label, the content volume bar and the
		// header image level, so fan level 3 selects drawable level 3.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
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

			// Fan level 0 shows power off and any other level shows power on.
			updatePower(arg == 0 ? false : true);
		}
	}

	/**
	 * 空气质量感应灵敏度
	 * 
	 * @param position
	 * @param sensitivity
	 */
	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	/**
	 * 座椅加热
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	/**
	 * 除霜
	 * 
	 * @param area
	 *            1:前除霜 4:后除雾
	 * @param on
	 *            true:开 false:关
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {

		// Area 1 selects the front view and area 4 the rear one; for any other area viewid stays
		// -1 and both lookups use that id.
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
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.car_main_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 in the value slot of the module 4, code 0 message, where setupVolBar sends
			// the bar's progress as an absolute level.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_main_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	/**
	 * 电源
	 */
	@Override
	public void power(boolean on) {
	}

	/**
	 * 遥控点火
	 */
	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int param) {
	}

	@Override
	public void setAirCycle(int on) {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int on) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {

	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {

	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.ac)
	public void ac(View v) {
		// Toggles from the cached airac rather than from the view's selected state.
		if (airac == 0) {
			sendCmd(2, 1);
		} else {
			sendCmd(2, 0);
		}

	}

	@OnClick(R.id.leftTempUp)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.leftTempDown)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.rightTempUp)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.rightTempDown)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 maps to command 12 and area 3 to command 13; arg 1 (up) sends 1, arg 0 (down)
		// sends 2, and any other arg or area sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(12, 1);
			} else if (arg == 0) {
				sendCmd(12, 2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(13, 1);
			} else if (arg == 0) {
				sendCmd(13, 2);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// The on argument is not read by setDefogging, which toggles from fronton instead.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			if (fronton == 1) {
				sendCmd(5, 0);
			} else {
				sendCmd(5, 1);
			}
		}
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public int headerLayoutId() {

		// Both properties default to 0 when unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		// On the new platform only UIId picks the layout (233 or anything else); otherwise
		// CustomerId 86 is tested before UIId 198, so a device with both gets the ksd header.
		if (AirConsole.IsNewPlatform()) {
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			}
			return R.layout.car_air_header_dj_ats_7870;

		} else {
			if (CustomerId == 86) {
				return R.layout.car_air_header_dj_ats_ksd;
			} else if (UIId == 198) {
				return R.layout.car_air_header_dj_ats_kjd;
			} else {
				return R.layout.car_air_header_dj_ats;
			}

		}

	}

	@Override
	public int contentLayoutid() {

		return R.layout.car_0429_air_content_dj_12crown;

	}

	@Override
	public void addAction() {

		// Module 7 carries the climate states; each handler reads params[0] only after
		// JTools.check(params, 0) passes, and calls super.action once its views are updated.
		int module = 7;

		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					airac = params[0];
					updateAc(params[0]);
				}

				super.action(params);
			}

		});

		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// 0: 外循环(2), 其他: 内循环(1)
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Cached before the views are updated, so the next front defrost click sends
					// the opposite of this value.
					fronton = params[0];
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Left temperature uses area 2 and tempunit for the unit; action (7, 28) does
					// the same for area 3, the right side.
					updateTemp(false, 2, params[0], tempunit);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], tempunit);
				}
				super.action(params);
			}
		});

		// Volume level report: both seek bars and both labels show params[0], and a bar is only
		// set when its progress differs.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);

				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});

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

				Log.i("air", "U_MUTE ");

				// The mute flag is stored before the view checks, so it is updated even when no
				// volume bar exists. CarPx3 reads it for volume reports (4, 2).
				Utils.bMute = params[0] == 1;

				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}

				if (!JTools.check(params, 0)) {
					return;
				}

				// 静音时从当前音量滑到0, 取消静音时从0滑回当前音量
				final int start = Utils.bMute ? mCar.mCurrVol : 0;
				final int end = Utils.bMute ? 0 : mCar.mCurrVol;

				// Zero current volume gives start equal to end, so no animation runs.
				if (start == end) {
					return;
				}

				// A gap of more than 2 steps takes 500 ms, otherwise 250 ms; muting from level 10
				// animates 10 to 0 over 500 ms, from level 2 over 250 ms.
				int duration = 250;

				if (Math.abs(start - end) > 2) {
					duration = 500;
				}

				ValueAnimator anim = ValueAnimator.ofInt(start, end);
				anim.setDuration(duration);

				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Each frame puts the same animated value into both bars and both labels.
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
									+ (Integer) animation.getAnimatedValue());
						}
						if (mVol2 != null) {
							mVol2.setText(""
									+ (Integer) animation.getAnimatedValue());
						}
					}
				});
				anim.start();
			}
		});

		// Fan level goes to updateWindLevel with area 0, which also drives the power button
		// display.
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Any area other than 3 writes to the left temperature view.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr;

		// -2, -3 and -1 are shown as LOW, HIGH and NONE; other values are tenths of a degree, so
		// 225 becomes 22.5 followed by the Celsius sign, and 220 becomes 22.0 because the division
		// is done in float.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		} else {
			// A non-zero format picks the Fahrenheit sign instead of Celsius.
			tempStr = arg / 10.0f
					+ (format != 0 ? "\u2109" : "\u2103");
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void auto(boolean on) {

	}

	/**
	 * Every console command shares this frame; a left temperature up click sends (7, 106, 12, 1).
	 */
	protected void sendCmd(int cmd, int value) {
		if (mTools != null) {
			mTools.sendInt(7, 106, cmd, value);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {

		// In the header, header_open opens the dashboard; setAirContentView gives the same id in
		// the content view a close icon and closeDashBoard.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});

		setupVolBar(mAirHeaderView);

		// The superclass setup runs after this class wires its own listeners.
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {

		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		setupVolBar(mAirContentView);

		// Called after the content views are wired, so the module 7 and volume updates that follow
		// find their views and listeners in place.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	/**
	 * Takes any number of roots; each one without a car_vol_seekbar is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}

		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
					view, R.id.car_vol_seekbar);
			if (mVolBar != null) {

				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						// Sends the bar's progress as an absolute volume level in the module 4,
						// code 0 message.
						mTools.sendInt(4, 0, progress);
					}

				});

			}
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

}
