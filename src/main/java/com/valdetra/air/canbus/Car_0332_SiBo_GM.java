/*
 * Drives an air-conditioning console for one vehicle profile across a header view and a content
 * view. Clicks become short press/release commands sent through mTools on channel 7 with command
 * 9. Status values come back through the mCar actions registered in addAction and update selection
 * states, image levels and text in both views. Blow direction arrives as three separate flags that
 * getMode folds into one bit mask before it is shown. Volume and mute values on channel 4 drive
 * seek bars and labels, and mute changes are animated.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0332_SiBo_GM extends Air {

	/**
	 * Last window, body and foot flags reported by actions 18, 19 and 20; each one survives until
	 * its own action reports again, so getMode always combines the newest value of each.
	 */
	boolean body, win, foot;
	/**
	 * Holds the last mask built by getMode; updateModeBlow declares a local of the same name, so
	 * this field is not read there.
	 */
	int mode;

	public Car_0332_SiBo_GM(Context c, Car car) {
		super(c, car);
	}

	@Override
	public void updatePower(boolean open) {
		// The background, selection and (for a Button) the label all follow the same flag, so the
		// power key looks the same whichever of these the layout uses.
		Utils.setViewBackground(mAirContentView, R.id.air_power, open ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null) {
			view.setSelected(open);
			if (view instanceof Button) {
				((Button) view).setText(open ? R.string.air_power_on : R.string.air_power_off);
			}
		}
	}

	@Override
	public void updateSync(boolean open) {
		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (view != null) {
			view.setSelected(open);
		}
	}

	@Override
	public void updateAuto(boolean open) {
		View view = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (view != null) {
			view.setSelected(open);
		}
	}

	@Override
	public void updateAcMax(boolean open) {
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null) {
			view.setSelected(open);
		}
	}

	@Override
	public void updateRemoteState(boolean open) {
	}

	@Override
	public void updateAc(int arg) {
		// Any positive value counts as on, and the same selection is pushed to both ids in both
		// views, so header and content never disagree.
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected(arg > 0);
		}
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected(arg > 0);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null) {
			view.setSelected(arg > 0);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected(arg > 0);
		}
	}

	@Override
	public void updateCycle(int arg) {
		boolean bOpen = false;
		// Only 1 (recirculation) selects the cycle key; 0 and any other value leave it unselected.
		switch (arg) {
		case 1:// 内循环
			bOpen = true;
			break;
		case 0:// 外循环
			break;
		default:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	/**
	 * Cursor into modes for setFanMode; it starts at 0 and is advanced before sending, so the
	 * first press sends 2, and after index 4 it wraps so the sixth press sends 1.
	 */
	int modeIndex = 0;
	int[] modes = new int[] { 1, 2, 3, 4, 5 };

	/**
	 * Command codes sent as the third argument of sendInt in sendCmd, each paired with a press
	 * value and then a release of 0.
	 */
	int C_CYCLE = 1;
	int C_TEMP_LEFT = 2;
	int C_AC = 3;
	int C_AUTO = 4;
	int C_AIR_WIND = 5;
	int C_MODE = 6;
	int C_TEMP_RIGHT = 7;
	int C_AIR_POWER = 8;
	int C_AIR_REAR_DEFROG = 9;
	int C_AIR_FRONT_WINDOW = 10;
	int C_SYNC = 11;
	int C_SEAT_HEAT_LEFT = 12;
	int C_SEAT_HEAT_RIGHT = 13;
	int C_SEAT_BLOW_LEFT = 14;
	int C_SEAT_BLOW_RIGHT = 15;
	int C_STEER_HEAT = 15;

	/**
	 * Second argument of every channel 7 sendInt made by sendCmd.
	 */
	final int CAR_NAVI_AIR_CONTROL_CMD = 9;

	// bit 4: window, bit 2: body, bit 1: foot
	private int getMode() {
		// Example: win and foot set, body clear gives 4 | 1 = 5.
		int value = 0;
		value |= win ? 4 : 0;
		value |= body ? 2 : 0;
		value |= foot ? 1 : 0;
		mode = value;
		return value;
	}

	@Override
	public void updateModeBlow(int channelId, int arg) {
		ImageView modeImage = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Maps the window/body/foot mask to an image level, e.g. mask 5 (window and foot) shows
		// level 8 and mask 2 (body only) shows level 5; mask 0 or anything above 7 shows level 0.
		int mode = 0;
		switch (arg) {
		case 1:
			mode = 3;
			break;
		case 2:
			mode = 5;
			break;
		case 3:
			mode = 4;
			break;
		case 4:
			mode = 7;
			break;
		case 5:
			mode = 8;
			break;
		case 6:
			mode = 6;
			break;
		case 7:
			mode = 9;
			break;
		default:
			mode = 0;
			break;
		}
		if (modeImage != null) {
			modeImage.setImageLevel(mode);
		}
	}

	@Override
	public void updateWindLevel(boolean bAuto, int areaId, int arg) {
		// Only area 0 is handled; other areas change nothing.
		if (areaId == 0) {
			boolean bWindAuto = false;
			// -1 marks automatic fan speed: the auto key is selected and level 0 is shown instead
			// of a negative value.
			if (arg == -1) {
				bWindAuto = true;
				arg = 0;
			}

			Utils.setViewSelected(R.id.air_wind_auto, bWindAuto, mAirContentView);

			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolBar != null) {
				airVolBar.setVolume(arg);
			}
			ImageView windImageView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (windImageView != null) {
				windImageView.setImageLevel(arg);
			}
			// Outside auto, the power key follows the fan, so a reported level of 0 shows power
			// off and any other level shows power on.
			if (!bWindAuto) {
				updatePower(arg == 0 ? false : true);
			}
		}
	}

	@Override
	public void updateQualitySensor(int posId, int value) {
	}

	@Override
	public void updateSeatHeat(boolean bAuto, int posId, int arg) {
		// Position 3 is the right seat and every other position the left; the reported level is
		// set directly on the view's drawable.
		int viewId = R.id.air_left_sheating;
		if (3 == posId) {
			viewId = R.id.air_right_sheating;
		}
		ImageView seatHeatView = (ImageView) Utils.findViewById(mAirContentView, viewId);
		if (seatHeatView != null) {
			seatHeatView.getDrawable().setLevel(arg);
		}
	}

	@Override
	public void updateDefrost(boolean bAuto, int posId, boolean bOpen) {
		int viewId = -1;
		// Position 1 is the front screen and 4 the rear; both views get the same selection.
		if (posId == 1) { //front
			viewId = R.id.air_front_defog;
		} else if (posId == 4) { //rear
			viewId = R.id.air_rear_defog;
		}
		View defrostView = Utils.findViewById(mAirContentView, viewId);
		if (defrostView != null) {
			defrostView.setSelected(bOpen);
		}
		View headerDefrostView = Utils.findViewById(mAirHeaderView, viewId);
		if (headerDefrostView != null) {
			headerDefrostView.setSelected(bOpen);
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

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument and always sends one toggle press, so the current
		// mPowerOn value does not change what is sent.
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
		sendCmd(C_SEAT_HEAT_LEFT, 1);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		sendCmd(C_SEAT_HEAT_RIGHT, 1);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatBlow(View v) {
		sendCmd(C_SEAT_BLOW_LEFT, 1);
	}

	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatBlow(View v) {
		sendCmd(C_SEAT_BLOW_RIGHT, 1);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (this.mTools != null) {
			// Volume keys go to channel 4 command 0 with -2 for down and -1 for up, while the seek
			// bar sends an absolute level on the same command.
			this.mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (this.mTools != null) {
			this.mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean open) {
		sendCmd(C_AIR_POWER, 1);
	}

	@Override
	public void remoteStartAir(boolean open) {
	}

	@Override
	public void swithAc(int arg) {
		sendCmd(C_AC, 1);
	}

	@Override
	public void setAirCycle(int arg) {
		sendCmd(C_CYCLE, 1);
	}

	@Override
	public void enableFanMode(int areaId, int toAuto) {
	}

	@OnClick(R.id.air_fan_mode)
	public void AirSetMode(View v) {
		// setFanMode ignores both arguments; each click steps modeIndex and sends the next entry
		// of modes.
		setFanMode(0, 0);
	}

	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		// Mode up and down send fixed values under C_MODE without touching modeIndex, so the click
		// cycle does not track them.
		sendCmd(C_MODE, 0xf1);
	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		sendCmd(C_MODE, 0xf2);
	}

	@Override
	public void setFanMode(int areaId, int arg) {
		modeIndex++;
		modeIndex %= modes.length;
		sendCmd(C_MODE, modes[modeIndex]);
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
	public void setAirVolume(boolean bAuto, int posId, int arg) {
		// Only position 0 is handled; arg 1 sends value 1 (faster), arg 0 sends value 2 (slower),
		// and any other arg sends nothing.
		if (posId == 0) {
			if (arg == 1) { //+
				sendCmd(C_AIR_WIND, 1);
			} else if (arg == 0) { //-
				sendCmd(C_AIR_WIND, 2);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int posId, int arg) {
	}

	@OnClick(R.id.left_temp_N)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_M)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_N)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_M)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean bAuto, int posId, int arg) {
		// Position 2 is left and 3 is right, with the same encoding as the fan: arg 1 sends value
		// 1 and arg 0 sends value 2.
		if (2 == posId) { //left
			if (arg == 1) { //+
				sendCmd(C_TEMP_LEFT, 1);
			} else if (arg == 0) { //-
				sendCmd(C_TEMP_LEFT, 2);
			}
		} else if (3 == posId) { //right
			if (arg == 1) { //+
				sendCmd(C_TEMP_RIGHT, 1);
			} else if (arg == 0) { //-
				sendCmd(C_TEMP_RIGHT, 2);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean bAuto, int posId, boolean bOpen) {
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
	public void setDefogging(boolean bAuto, int posId, boolean bOpen) {
		// bOpen is not used: each call sends one toggle press, so the shown state only changes
		// when actions 65 or 16 report back.
		if (posId == 1) { //front
			sendCmd(C_AIR_FRONT_WINDOW, 1);
		} else if (posId == 4) { //rear
			sendCmd(C_AIR_REAR_DEFROG, 1);
		}
	}

	@Override
	public void setSeatHeating(boolean bAuto, int posId, int leval) {

	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when unset. On the new platform, UI id 0xE9 picks the
		// lz_gm_screen header and anything else the 7870 one; otherwise customer 86 picks ksd,
		// then UI id 198 picks kjd, and all remaining cases fall back to the plain ats header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0332_air_content_sb_gm_junyue;
	}

	@Override
	public void addAction() {
		// Every listener is keyed by channel 7 and an item id; the value-reading ones check with
		// JTools.check(values, 0) before reading values[0], then call super.action.
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 62, sync_power);

		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				super.action(values);
			}
		});

		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateCycle(values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// The raw value goes through getTempValues and is shown in Celsius, because
					// degree is always passed as 0 here.
					updateTemp(false, 2, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 29, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateSeatHeat(false, 2, values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 30, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateSeatHeat(false, 3, values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 31, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateSeatBlow(false, 2, values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 32, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateSeatBlow(false, 3, values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 18, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// The flag is updated first so getMode sees it: if foot is already set and win
					// arrives as 1, the mask becomes 5 and image level 8 is shown.
					win = values[0] == 1;
					getMode();
					updateModeBlow(0, getMode());
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 20, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					foot = values[0] == 1;
					getMode();
					updateModeBlow(0, getMode());
				}
				super.action(values);
			}

		});
		mCar.addAction(7, 19, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					body = values[0] == 1;
					getMode();
					updateModeBlow(0, getMode());
				}
				super.action(values);
			}

		});
		mCar.addAction(7, 16, new Car.Action() {
			@Override
			public void action(int... values) {
				// Id 16 reports the rear defroster and id 65 the front; a value of 1 selects the
				// key.
				super.action(values);
				updateDefrost(false, 4, values[0] == 1);
			}
		});
		mCar.addAction(7, 65, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateDefrost(false, 1, values[0] == 1);
			}
		});
		mCar.addAction(7, 21, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// A fan value of -1 is passed through unchanged so updateWindLevel can show
					// automatic mode.
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});
		// Channel 4 id 2 carries the main volume; each bar's progress is written only when it
		// differs from the current value, and both labels show the number.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				SeekBar car_vol_1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (car_vol_1 != null) {
					if (values[0] != car_vol_1.getProgress()) {
						car_vol_1.setProgress(values[0]);
					}
				}
				SeekBar car_vol_1_full = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (car_vol_1_full != null) {
					if (values[0] != car_vol_1_full.getProgress()) {
						car_vol_1_full.setProgress(values[0]);
					}
				}
				TextView mainVol_Content = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mainVol_Content != null) {
					mainVol_Content.setText(values[0] + "");
				}
				TextView mainVol_header = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mainVol_header != null) {
					mainVol_header.setText(values[0] + "");
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				SeekBar car_vol_1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar car_vol_1_full = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mainVol_Content = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mainVol_header = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored in Utils before any view is touched, so it is updated
				// even when neither volume bar exists.
				Utils.bMute = values[0] == 1;
				if (car_vol_1 != null || car_vol_1_full != null) {
					if (JTools.check(values, 0)) {
						// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
						// up; e.g. a volume of 10 runs 500 ms, a volume of 2 runs 250 ms (a
						// difference not above 2), and a volume of 0 gives equal ends and no
						// animation.
						final int mStart = Utils.bMute ? mCar.mCurrVol : 0;
						final int mEnd = Utils.bMute ? 0 : mCar.mCurrVol;
						final SeekBar mVolBar1 = car_vol_1;
						final SeekBar mVolBar2 = car_vol_1_full;
						final TextView mVol1 = mainVol_Content;
						final TextView mVol2 = mainVol_header;
						if (mStart != mEnd) {
							int mDelay = Math.abs(mStart - mEnd) > 2 ? 500 : 250;
							ValueAnimator mVolAnim = ValueAnimator.ofInt(mStart, mEnd);
							mVolAnim.setDuration(mDelay);
							mVolAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText((Integer) animation.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((Integer) animation.getAnimatedValue() + "");
									}
								}
							});
							mVolAnim.start();
						}
					}
				}
			}
		});
	}

	/**
	 * Same position rule as updateSeatHeat: 3 is right and every other position left, with the
	 * level set on the drawable.
	 */
	protected void updateSeatBlow(boolean bAuto, int posId, int leval) {
		int viewId = R.id.air_leftseat_blow;
		if (3 == posId) {
			viewId = R.id.air_rightseat_blow;
		}
		ImageView seatBlowView = (ImageView) Utils.findViewById(mAirContentView, viewId);
		if (seatBlowView != null) {
			seatBlowView.getDrawable().setLevel(leval);
		}
	}

	/**
	 * Every input, including -2 and -3, is returned unchanged.
	 */
	public int getTempValues(int values) {
		int returnValue = values;
		if (values == -2) {
			returnValue = -2;
		} else if (values == -3) {
			returnValue = -3;
		}
		return returnValue;
	}

	@Override
	public void updateTemp(boolean bAuto, int posId, int temp, int degree) {
		int viewId = R.id.left_temp;
		if (3 == posId) {
			viewId = R.id.right_temp;
		}
		String tempStr;

		// 0 shows LOW and 0x3F shows HIGH; any other value is read as tenths of a degree, e.g. 225
		// becomes 22.5℃, or ℉ when degree is 1.
		if (temp == 0) {
			tempStr = "LOW";
		} else if (temp == 0x3F) {
			tempStr = "HIGH";
		} else {
			tempStr = (temp / 10.0) + (degree == 1 ? "℉" : "℃");
		}

		Utils.setTextViewSrc(viewId, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean open) {

	}

	public void airMax(boolean open) {
	}

	@Override
	public void sync(boolean open) {
		sendCmd(C_SYNC, 1);
	}

	@Override
	public void auto(boolean open) {
		sendCmd(C_AUTO, 1);
	}

	// Sends the key press, then the release 200 ms later
	protected void sendCmd(final int cmd, final int value) {
		// Nothing is sent when mTools is null; the release sends value 0 with the same command on
		// mHandler, reading mTools again when it runs.
		if (this.mTools != null) {
			this.mTools.sendInt(7, CAR_NAVI_AIR_CONTROL_CMD, cmd, value);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, CAR_NAVI_AIR_CONTROL_CMD, cmd, 0);
				}
			}, 200L);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open key expands the dashboard, and the header volume bar is wired before
		// the superclass setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	private Intent getIntent(ComponentName cn, String action) {
		// setAction replaces the ACTION_MAIN given to the constructor, so the returned intent
		// carries the caller's action with the launcher category and new-task flags.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		return intent;
	}

	@Override
	public void setAirContentView(View content) {
		// In the content view the same key shows a close icon and collapses the dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks for a refresh of channel 7 and of channel 4 id 2, the same keys that the actions in
		// addAction listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {

		// A null roots array is skipped; every root that contains car_vol_seekbar has it cast to
		// VelocitySeekBar, and its changes are sent as an absolute level on channel 4 command 0.
		View subView = null;
		if (roots != null) {
			for (View root : roots) {
				subView = Utils.findViewById(root, R.id.car_vol_seekbar);
				if (subView != null) {
					((VelocitySeekBar) subView).setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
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
	public void updateMaxFront(boolean open) {
	}

	@Override
	public void updateRearLock(boolean open) {
	}

}
