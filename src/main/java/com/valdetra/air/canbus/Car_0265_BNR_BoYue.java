/*
 * Drives one vehicle's climate screen over the canbus. Button presses on the content and header
 * views become single command codes, which sendCmd sends on channel 0x07. State reports registered
 * in addAction come back through the update methods, which select buttons, set drawable levels and
 * write temperature and fan text. The constructor picks the command code table, and when
 * mCar.mCurrCanbus is 0x080109 it also switches on single-zone temperature; contentLayoutid uses
 * the same test to choose a different layout. Window, body and foot reports are kept in three
 * shared flags and merged into one mode value before drawing, while system volume and mute reports
 * are mirrored into seek bars and labels, with mute animated.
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

public class Car_0265_BNR_BoYue extends Air {
	/**
	 * Sentinel temperature readings that updateTemp prints as words instead of adding its 17
	 * degree offset.
	 */
	private static final int TEMPERATURE_NONE = -1;
	private static final int TEMPERATURE_LOW = -2;
	private static final int TEMPERATURE_HIGH = -3;
	/**
	 * Command codes passed to sendCmd; these defaults hold unless the constructor replaces them
	 * for the 0x080109 canbus.
	 */
	private int C_AIR_POWER = 0;
	private int C_AC = 1;
	private int C_AUTO = 2;
	private int C_SYNC = 3;
	private int C_CYCLE = 4;
	private int C_CYCLE_OUT = 5;
	private int C_FRONT_DEFOG = 6;
	private int C_AIRVOL_UP = 11;
	private int C_AIRVOL_DOWN = 12;
	private int C_TEMP_LEFT_UP = 13;
	private int C_TEMP_LEFT_DOWN = 14;
	private int C_TEMP_RIGHT_UP = 15;
	private int C_TEMP_RIGHT_DOWN = 16;
	private int C_MODE = 17;
	private int C_REAR_DEFOG = 18;
	private int C_AC_MAX = 19;

	/**
	 * Codes with no default command of their own; they stay 0 unless the constructor assigns them.
	 */
	private int C_MODE_BODY = 0;
	private int C_MODE_FOOT = 0;
	private int C_SEAT_HEAT_LEFT = 0;
	private int C_SEAT_HEAT_RIGHT = 0;
	private int C_MODE_WIN_FOOT = 0;
	private int C_MODE_BODY_FOOT = 0;
	private int C_ION = 0;

	/**
	 * Second value of every air command frame built by sendCmd.
	 */
	static public final int CMD_AIR_CTRL = 0;
	int CMD_TYPE = CMD_AIR_CTRL;

	public Car_0265_BNR_BoYue(Context context, Car car) {
		super(context, car);
		// this canbus variant uses its own command codes and a single temperature zone
		if (mCar.mCurrCanbus == 0x080109) {
			C_AIR_POWER = 0x01;
			C_TEMP_LEFT_DOWN = 2;
			C_TEMP_LEFT_UP = 3;
			C_TEMP_RIGHT_DOWN = 4;
			C_TEMP_RIGHT_UP = 5;

			C_MODE_BODY = 7;
			C_MODE_FOOT = 8;
			C_AIRVOL_DOWN = 9;
			C_AIRVOL_UP = 10;

			C_SEAT_HEAT_LEFT = 11;
			C_SEAT_HEAT_RIGHT = 13;

			C_SYNC = 16;
			C_FRONT_DEFOG = 19;
			C_REAR_DEFOG = 20;
			C_AUTO = 21;
			C_AC = 23;
			C_AC_MAX = 24;
			C_CYCLE = 25;

			C_MODE_WIN_FOOT = 32;
			C_MODE_BODY_FOOT = 33;
			C_MODE = 36;
			C_ION = 37;
			bSingleTemp = true;
		}
	}

	/**
	 * When true, right-zone presses are redirected to left commands and left readings are copied
	 * onto the right display. Java runs this initializer right after super() and before the
	 * constructor body, so the true set there is not overwritten.
	 */
	boolean bSingleTemp = false;

	@Override
	public void updatePower(boolean on) {
		// Power state is shown twice: the background drawable always, and the label text only when
		// the power view is a Button.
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

	@Override
	public void updateAc(int param) {
		// Any positive AC value counts as on; the same state goes to the button and the status
		// icon in both content and header views, skipping any absent from the layout.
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
		// Only cycle value 1 selects the inner-cycle views; any other value, including 0, selects
		// the outer-cycle button instead.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, !bopen, mAirContentView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// mode is the bit mask built by getMode (window 4, body 2, foot 1). Each known combination
		// picks an image level for the fan mode icon and at most one mode button; for example body
		// plus foot gives 3, level 4 and the body-foot button. Mode 0 and unknown values leave
		// level 0 and no button selected.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		int level = 0, bWindow = 0, bFoot = 0, bBody = 0, bBodyFoot = 0, bWinFoot = 0;
		switch (mode) {
		case 0x01: // 吹脚
			level = 3;
			bFoot = 1;
			break;
		case 0x02: // 吹身
			level = 5;
			bBody = 1;
			break;
		case 0x03: // 身-脚
			level = 4;
			bBodyFoot = 1;
			break;
		case 0x04: // 吹窗
			level = 7;
			bWindow = 1;
			break;
		case 0x05: // 吹窗-脚
			level = 8;
			bWinFoot = 1;
			break;
		// Window-plus-body and all-three combinations only change the icon level; no mode button
		// matches them.
		case 0x06:
			level = 6;
			break;
		case 0x07:
			level = 9;
			break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}
		// The front defog views are also written by the module 7 code 65 handler, so whichever
		// runs last decides their selection; here they are selected only for window-only mode 4.
		updateDefrost(false, 1, 1 == bWindow);
		Utils.setViewSelected(R.id.air_mode_foot, 1 == bFoot, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body_foot, 1 == bBodyFoot,
				mAirContentView);
		Utils.setViewSelected(R.id.air_mode_front_foot, 1 == bWinFoot,
				mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body, 1 == bBody, mAirContentView);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {

		// Only area 0 is handled. A fan level of 0 is drawn as power off, so the power button
		// follows the fan report; e.g. arg 3 shows power on, text 3, bar volume 3 and header image
		// level 3.
		if (area == 0) {
			updatePower(arg != 0);
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] {
					mAirHeaderView, mAirContentView });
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
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 means the right seat; every other area updates the left seat icon, whose drawable
		// level carries the heat level.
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
		// Area 1 is front and 4 is rear; the selection is written to the matching view in both the
		// content and header layouts.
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
	 * The seat blow level goes straight into the image level; area 3 is the right seat, anything
	 * else the left.
	 */
	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setImageLevel(arg);
		}
	}

	@Override
	@OnClick(R.id.cerrari_back)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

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

	@OnClick(R.id.air_cycle_out)
	public void cycleOut(View v) {
		setAirCycle(C_CYCLE_OUT);
	}

	@OnClick(R.id.air_mode_body)
	public void modebody(View v) {
		sendCmd(C_MODE_BODY);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void modebodyfoot(View v) {
		sendCmd(C_MODE_BODY_FOOT);
	}

	@OnClick(R.id.air_mode_foot)
	public void modefoot(View v) {
		sendCmd(C_MODE_FOOT);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void modefrontfoot(View v) {
		sendCmd(C_MODE_WIN_FOOT);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(0x04, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(0x04, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int param) {
		sendCmd(param);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(cycle);
	}

	public void setAirModeUp() {

	}

	public void setAirModeDown() {

	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int mode) {
		sendCmd(C_MODE);
	}

	@OnClick(2131361797)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled, and any arg other than 0 or 1 sends nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (bSingleTemp) {
				setAreaTemperature(auto, 2, arg);
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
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
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}

	}

	@Override
	public int headerLayoutId() {
		// Both properties fall back to 0 when unset. New platforms choose between two headers by
		// UI id; older ones check the manufacturer id first, then the UI id, then use the default
		// header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ?
				(UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen :
				R.layout.car_air_header_dj_ats_7870) :
				(CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
				(UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd :
				R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0265_air_content_bnr_boyue;
		if (mCar.mCurrCanbus == 0x080109) {
			layid = R.layout.car_0265_air_content_bnr_sr7;
		}
		return layid;
	}

	@Override
	public void addAction() {
		// Module 7 carries climate reports. Codes 10, 13 and 14 reuse the existing air_power,
		// auto_power and sync_power handlers; most others update views only when
		// JTools.check(params, 0) passes and then call the base action.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				// This is the left temperature reading; in single-zone mode it is also written to
				// the right display.
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], tempUnit);
					if (bSingleTemp) {
						updateTemp(false, 3, params[0], tempUnit);
					}
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], tempUnit);
				}
				super.action(params);
			}
		});

		// Window, foot and body reports each change one flag; updateModeBlow then redraws from all
		// three, so the icon reflects the last value seen for each.
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindow(params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateFoot(params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateBody(params[0] == 1);
				}
				super.action(params);
			}
		});

		// These handlers call the base action first and then read params[0] directly, treating 1
		// as on.
		mCar.addAction(module, 53, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateAcMax(params[0] == 1);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});

		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

		// Volume report from module 4: header and content bars are written only when they differ
		// from the reported value, and both volume labels show it as text.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (null != mVolBar) {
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
				if (null != mVol) {
					mVol.setText("" + params[0]);
				}

				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (null != mVol) {
					mVol.setText("" + params[0]);
				}

			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				// The mute flag is stored before the early return, so it is kept even when no
				// volume bar is shown. CarPx3 reads it for volume reports (4, 2).
				Utils.bMute = (params[0] == 1);
				// With no volume bar in either layout there is nothing to animate, and the labels
				// are left as they are.
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(params, 0)) {
					// Muting animates from mCurrVol down to 0 and unmuting from 0 back up; with
					// mCurrVol 0 both ends match and nothing runs.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start == end) {
						return;
					}
					// Moves of up to 2 steps take 250 ms and larger ones 500 ms; e.g. muting at
					// volume 10 runs 10 to 0 over 500 ms, while at volume 2 it takes 250 ms.
					int duration = 250;
					if (Math.abs(start - end) > 2) {
						duration = 500;
					}
					ValueAnimator animator = ValueAnimator
							.ofInt(start, end);
					animator.setDuration(duration);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						// Each frame writes the same animated value to every bar and label found
						// above, skipping the null ones.
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							if (null != mVolBar1) {
								mVolBar1.setProgress((Integer) animation
										.getAnimatedValue());
							}
							if (null != mVolBar2) {
								mVolBar2.setProgress((Integer) animation
										.getAnimatedValue());
							}
							if (null != mVol1) {
								mVol1.setText("" + (Integer)animation.getAnimatedValue());
							}

							if (null != mVol2) {
								mVol2.setText("" + (Integer)animation.getAnimatedValue());
							}
						}
					});
					animator.start();
				}
			}
		});
	}

	/**
	 * Last reported window, body and foot states, combined by getMode; they start false, so early
	 * reports draw as if the other two were off.
	 */
	boolean win;
	boolean body;
	boolean foot;

	/**
	 * Packs the flags as window 4, body 2, foot 1; e.g. window and foot give 5, which
	 * updateModeBlow draws as window-foot.
	 */
	private int getMode() {
		int i = 0;
		i |= win ? 1 << 2 : 0;
		i |= body ? 1 << 1 : 0;
		i |= foot ? 1 << 0 : 0;
		return i;
	}

	private void updateWindow(boolean b) {
		win = b;
		updateModeBlow(1, getMode());
	}

	private void updateBody(boolean b) {
		body = b;
		updateModeBlow(1, getMode());
	}

	private void updateFoot(boolean b) {
		foot = b;
		updateModeBlow(1, getMode());
	}

	/**
	 * Passed as format to updateTemp by the temperature handlers; updateTempUnit sets it to 1 only
	 * for input 1, and to 0 otherwise.
	 */
	int tempUnit = 0;

	public void updateTempUnit(int i) {
		if (i == 1) {
			tempUnit = 1;
		} else {
			tempUnit = 0;
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right display and every other area the left. Other readings are offset
		// by 17 and shown in Celsius, e.g. arg 5 prints 22℃.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if(arg == TEMPERATURE_LOW){
			tempStr = "LOW";
		}else if(arg == TEMPERATURE_HIGH){
			tempStr = "HIGH";
		}else if(arg == TEMPERATURE_NONE){
			tempStr = "NONE";
		}else
		{
			tempStr = (17 + arg) + "\u2103";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
	}

	@Override
	public void acMax(boolean on) {

		sendCmd(C_AC_MAX);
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
		// Every air command is a frame on channel 0x07 of CMD_TYPE, the code, then 0. Nothing is
		// sent while mTools is null, so presses made before then are dropped.
		if (mTools != null) {
			mTools.sendInt(0x07, CMD_TYPE, cmd, 0);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// Wires the open button on mAirHeaderView rather than on the header argument, then passes
		// header to the base class last.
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
		// Switches the content's header_open icon to the close image and makes it close the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks mCar to refresh module 7 and the (4, 2) volume report, the same keys the addAction
		// handlers listen on, before the base class takes the content view.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		// A null varargs array is skipped, as is any root without a car_vol_seekbar; each bar
		// found sends its absolute progress on channel 0x04, item 0.
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(0x04, 0, progress);
						}
					});
				}
			}
		}
	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void updateMaxFront(boolean on) {

	}
}
