/*
 * Drives the climate console for one car model. Status reports from the car, registered in
 * addAction by module and code, go to update methods that set selection, image levels and text in
 * the header and content views. Click handlers turn button presses into press-and-release commands
 * through sendCmd. Fan direction arrives as three separate flags held in fields and combined into
 * one mask, so each report redraws the whole mode icon. Module 4 reports drive the volume seek
 * bars and labels, and mute reports animate them between the stored volume and 0.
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
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_OD_Huachen_SWM extends Air {
	/**
	 * Command codes that sendCmd sends as the third value of a module 7, code 2 message; the click
	 * handlers and set methods below each map to one of them.
	 */
	private int C_AIR_POWER = 0x01;
	private int C_TEMP_LEFT_UP = 0x03;
	private int C_TEMP_LEFT_DOWN = 0x02;
	private int C_AIRVOL_UP = 0x07;
	private int C_AIRVOL_DOWN = 0x06;
	private int C_FRONT_DEFOG = 0x08;
	private int C_REAR_DEFOG = 0x09;
	private int C_MODE = 0x10;
	private int C_CYCLE = 0x0c;
	private int C_AC = 0x0b;
	public Car_0452_OD_Huachen_SWM(Context c, Car car) {
		super(c, car);
	}

	@Override
	public void updatePower(boolean bPowerOn) {
		// The background follows bPowerOn in every layout, but the text is set only when the view
		// is a Button, so image-only power views keep whatever text they have.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bPowerOn ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		final View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			final int i = bPowerOn ? R.string.air_power_on
					: R.string.air_power_off;
			((Button) v).setText(i);
		}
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
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean acmax) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(acmax);
		}
	}

	@Override
	public void updateRemoteState(boolean mRemoteState) {

	}

	@Override
	public void updateAc(int ac) {
		// Any positive value counts as on. The state is copied to both air_ac and ac_status in
		// both the content and header views, and any view the current layout lacks is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(ac > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only a reported value of 1 selects the cycle views; 0 and every other value clear them.
		boolean bopen = false;
		switch (cycle) {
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
	 * Maps a mode code to one of four mode buttons, for example 0x05 to air_mode_body_foot. All
	 * four are cleared first so that exactly one is selected afterwards. An unknown code skips
	 * both steps and leaves the current selection as it was.
	 */
	public void setFanModeArea(int fanMode) {
		int area = -1;
		int[] areas = { R.id.air_mode_foot, R.id.air_mode_body_foot,
				R.id.air_mode_body, R.id.air_mode_front_foot };
		switch (fanMode) {
		case 0x03:
			area = R.id.air_mode_foot;
			break;
		case 0x05:
			area = R.id.air_mode_body_foot;
			break;
		case 0x06:
			area = R.id.air_mode_body;
			break;
		case 0x0c:
			area = R.id.air_mode_front_foot;
			break;
		default:
			break;
		}

		if (area != -1) {
			for (int view : areas) {
				View v = Utils.findViewById(mAirContentView, view);
				if (v != null) {
					v.setSelected(false);
				}
			}

			View v = Utils.findViewById(mAirContentView, area);
			if (v != null) {
				v.setSelected(true);
			}
		}
	}

	// Bit mask: 4 = window, 2 = body, 1 = foot
	private int getMode() {
		// For example, win and foot set with body clear gives 4 | 1 = 5, which updateModeBlow
		// draws as level 8.
		int mode = 0;
		mode |= win ? 4 : 0;
		mode |= body ? 2 : 0;
		mode |= foot ? 1 : 0;

		return mode;
	}

	/**
	 * Last reported direction flags. They persist between reports because each car message carries
	 * only one of them, and getMode reads all three.
	 */
	boolean foot;
	boolean body;
	boolean win;
	boolean mode;
	
	/**
	 * Item uses the same bit values as getMode: 1 foot, 2 body, 4 window. Any other item changes
	 * no flag but still redraws the icon from the stored flags.
	 */
	public void onSetSingleFanMode(int item, boolean data) {
		switch (item) {
		case 1:
			foot = data;
			break;
		case 2:
			body = data;
			break;
		case 4:
			win = data;
			break;
		default:
			break;
		}

		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// Turns the direction mask into a drawable level for air_fan_mode, for example mask 3
		// (body and foot) gives level 4. A mask of 0 or any value outside 1 to 7 gives level 0.
		int level = 0;
		switch (mode) {
		case 0x01:
			level = 3;
			break;
		case 0x02:
			level = 5;
			break;
		case 0x03:
			level = 4;
			break;
		case 0x04:
			level = 7;
			break;
		case 0x05:
			level = 8;
			break;
		case 0x06:
			level = 6;
			break;
		case 0x07:
			level = 9;
			break;
		default:
			break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		if (v != null) {
			v.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is handled. A level of 0 also drives the power button to its off look, so
		// power display follows fan speed. The level is shown as text, on the content volume bar
		// (scaled to 7 in init) and as the header image level.
		if (area == 0) {
			updatePower(level != 0);

			Utils.setTextViewSrc(R.id.wind_vol, level + "", mAirHeaderView,
					mAirContentView);

			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol);
			if (v != null) {
				v.setVolume(level);
			}
			ImageView mWindVol = (ImageView) Utils.findViewById(
					mAirHeaderView, R.id.air_vol_7870);
			if (mWindVol != null) {
				mWindVol.setImageLevel(level);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 picks the right seat and every other area the left; the level is set on the
		// drawable of the image view.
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
	public void updateDefrost(boolean open, int area, boolean front) {
		// Area 1 picks the front defog view and area 4 the rear. The selected state comes from the
		// front argument, which the module 7 handlers in addAction fill with the reported on
		// state.
		int viewid = -1;
		if (area == 01) {
			viewid = R.id.air_front_defog;
		} else if (area == 04) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(front);
		}

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(front);
		}
	}

	public void onSeatBlow(int area, int mode) {
		// Same area rule as updateSeatHeat: 3 is the right seat, anything else the left.
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}

	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) does not read its argument; it sends C_AIR_POWER whatever mPowerOn holds.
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

	@OnClick(R.id.air_fan_mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_fan_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Areas 2 and 3 stand for the left and right sides here, as in the temperature handlers.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.id_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume steps go to module 4 code 0 as negative values, -2 for down and -1 for up.
			// setupVolBar sends absolute slider progress on the same code.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_vol_up)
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
	public void power(boolean isOff) {
		// isOff is not read; every call sends the same power command.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void acMax(boolean on) {

	}

	public void airMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void auto(boolean on) {

	}

	@Override
	public void swithAc(int status) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int mode) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {

	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {

	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {

	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {

	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {

	}

	public void setAirModeDown() {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@Override
	public void enableFanMode(int areaId, int flag) {

	}

	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_add)
	public void airVolUp(View v) {
		// The level argument is a direction, 1 for one step up and 0 for one step down, not an
		// absolute fan speed.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_sub)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int level) {
		// Other areas, and levels other than 0 and 1, send nothing.
		if (area == 0) {
			if (level == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (level == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}

		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.id_left_temp_add)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.id_left_temp_sub)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.id_right_temp_add)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.id_right_temp_sub)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int temperature) {
		// The temperature argument is a direction, 1 up and 0 down, as the click handlers pass it;
		// other values send nothing.
		if (2 == area) {
			if (temperature == 1) {
				// set Temperature Up
				sendCmd(C_TEMP_LEFT_UP);
			} else if (temperature == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}

		else if (3 == area) {
			if (temperature == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (temperature == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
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
		// The on argument is not read: a call for area 1 or 4 always sends the matching defog
		// command, and other areas send nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform, UI id 233 picks the
		// lz_gm_screen header and any other id the dj_ats_7870 header. Otherwise a customer id of
		// 0x56 picks the ksd header, then UI id 198 picks kjd, and any other value the plain
		// dj_ats header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return (AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats)));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0020_air_content_xfy_16kaluola;
	}

	@Override
	public void addAction() {
		// Every handler below first calls JTools.check to confirm values has a first element, then
		// reads values[0] and passes the array on to super.action.
		int module = 7;
		mCar.addAction(module, 0x0d, auto_power);
		mCar.addAction(module, 0x0b, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x0C, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateCycle(values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(module, 0x1b, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 2, values[0], 0);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x1c, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, values[0], 0);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x15, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x12, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Codes 0x12, 0x13 and 0x14 report the window, body and foot flags; only a
					// value of 1 counts as on.
					onSetSingleFanMode(4, values[0] == 1);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x13, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					onSetSingleFanMode(2, values[0] == 1);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x14, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					onSetSingleFanMode(1, values[0] == 1);
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 0x41, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);
				// A value of 1 marks front defog on; area 1 selects the front view in
				// updateDefrost.
				updateDefrost(false, 1, values[0] == 1);
			}
		});

		mCar.addAction(module, 0x10, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);
				updateDefrost(false, 4, values[0] == 1);
			}
		});

		// Module 4 code 2 reports the main volume. Progress is set only when it differs from what
		// a bar already shows, and both labels always receive the number.
		mCar.addAction(4, 0x02, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && values[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(values[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && values[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(values[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + values[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + values[0]);
				}
			}
		});
		mCar.addAction(4, 0x03, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);

				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);

				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);

				// The flag is set before the animation check, so CarPx3 sees the new mute state
				// for volume reports (4, 0x02) even when no bar exists.
				Utils.bMute = values[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(values, 0)) {
						// Animate the volume display between the current volume and 0
						final int cur = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (cur != end) {
							// Muting from volume 10 animates 10 to 0 over 500 ms, while a change
							// of 2 or less takes 250 ms. When the stored volume is 0, start and
							// end are equal and no animation runs.
							int dura = 250;
							if (Math.abs(cur - end) > 2) {
								dura = 500;
							}
							final ValueAnimator animator = ValueAnimator
									.ofInt(cur, end);
							animator.setDuration(dura);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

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
										mVol1.setText("" + (Integer) animation
												.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" + (Integer) animation
												.getAnimatedValue());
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

	@Override
	public void updateTemp(boolean auto, int area, int temperature, int uinit) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (temperature == -2) {
			tempStr = "LOW";
		} else if (temperature == -3) {
			tempStr = "HIGH";
		} else if (temperature >= 1 && temperature <= 32) {
			// Maps a step count of 1..32 to 16.0..32.0 in 0.5 degree steps, e.g. 1 gives (60 + 5 +
			// 100) / 10 = 16.5 and 32 gives (60 + 160 + 100) / 10 = 32.0. Values -2 and -3 show
			// LOW and HIGH, and anything else shows None.
			float t = (60 + temperature * 5 + 100) / 10.0f;
			// A uinit of 1 appends the Fahrenheit sign and any other value the Celsius sign; the
			// number itself is the same either way, and addAction always passes 0.
			tempStr = String.valueOf(t)
					+ (uinit == 1 ? "℉" : "℃");
		} else {
			tempStr = "None";
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	// Sends the command as pressed, then as released after 200 ms
	protected void sendCmd(final int cmd) {
		if(mTools != null) {
			mTools.sendInt(7,2, cmd, 1);
			// The release is posted on mHandler, so it runs 200 ms later on that handler's thread,
			// after the press has been sent.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(7, 2, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard, while setAirContentView wires the same
		// id in the content view to close it. The volume bar is hooked up before the base class
		// setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
	}

	private void init() {
		AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView,
				R.id.air_vol);
		if (v != null) {
			// Scales the fan bar to 7 steps so that the levels passed from updateWindLevel fill
			// it.
			v.setMax(7);
		}
	}

	public void setAirContentView(View p) {
		init();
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
		// Asks the car to resend all module 7 climate state and the module 4 code 2 volume, so the
		// new views fill through the handlers registered in addAction.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(p);
	}

	void setupVolBar(View... views) {
		// Views without a car_vol_seekbar are skipped. For each bar found, every change sends the
		// absolute progress on module 4 code 0.
		if (views != null) {
			for (View v : views) {
				VelocitySeekBar velocitySeekBar = (VelocitySeekBar) Utils
						.findViewById(v, R.id.car_vol_seekbar);
				if (velocitySeekBar != null) {
					velocitySeekBar
							.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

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
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}
}
