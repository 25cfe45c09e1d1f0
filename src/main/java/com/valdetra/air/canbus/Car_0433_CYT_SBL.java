/*
 * Drives an air-conditioning console screen for one car model. Click handlers on the header and
 * content views turn each button press into one command code, sent on module 7 through sendCmd.
 * Handlers registered in addAction receive state reports from mCar and repaint the same views
 * through the update methods. Views are looked up by id in both mAirHeaderView and
 * mAirContentView, so most updates reach whichever of the two holds the id. Volume works
 * separately on module 4: seek bars send levels, and a mute report animates the shown level.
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

public class Car_0433_CYT_SBL extends Air {
	public Car_0433_CYT_SBL(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Command codes passed to sendCmd. A press sends only the code and never a target value, so
	 * the same code goes out whether the feature is on or off.
	 */
	private int C_AIR_POWER = 1;
	private int C_AUTO = 2;
	private int C_FRONT_DEFOG = 3;
	private int C_REAR_DEFOG = 4;

	private int C_SYNC = 8;
	private int C_TEMP_LEFT_UP = 9;
	private int C_TEMP_LEFT_DOWN = 10;
	private int C_TEMP_RIGHT_UP = 11;
	private int C_TEMP_RIGHT_DOWN = 12;

	private int C_AC = 16;
	private int C_MODE = 17;
	private int C_AIRVOL_UP = 20;
	private int C_AIRVOL_DOWN = 21;
	private int C_CYCLE = 35;

	@Override
	public void updatePower(boolean bPowerOn) {
		// The power button's background and its label both follow bPowerOn. The label is set only
		// when the view is a Button, since other view types have no setText here.
		Utils.setViewBackground(mAirContentView, R.id.air_power, bPowerOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = bPowerOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean bSyncOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(bSyncOn);
		}
	}

	@Override
	public void updateAuto(boolean bAutoOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(bAutoOn);
		}
	}

	@Override
	public void updateAcMax(boolean bACMaxOn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(bACMaxOn);
		}
	}

	@Override
	public void updateRemoteState(boolean remoteStart) {

	}

	@Override
	public void updateAc(int coldLevel) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// All four views (AC button and status icon, in content and header) use one rule: any
			// coldLevel above zero counts as on, so 1 and 3 look the same.
			v.setSelected(coldLevel > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(coldLevel > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(coldLevel > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(coldLevel > 0);
		}
	}

	@Override
	public void updateCycle(int cycleMode) {
		// Only cycleMode 1 selects the cycle views. A value of 0 and any unlisted value leave
		// bOpen false.
		boolean bOpen = false;
		switch (cycleMode) {
		case 0:
			bOpen = false;
			break;
		case 1:
			bOpen = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bOpen);
		}

		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bOpen);
		}
	}

	public void onSetSingleFanMode(int com, boolean state) {
		// Unmatched codes keep viewid at -1, and that id is still passed to findViewById.
		int viewid = -1;
		switch (com) {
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
		case 8:
			viewid = R.id.air_auto;
			break;
		case 17:
			viewid = R.id.air_mode_front_foot;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(state);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean bAuto, int source, int Level) {
		// Only source 0 is handled; reports for any other source change nothing.
		if (source == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, Level + "", mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(Level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(Level);
			}
			// The power button state is derived from the fan level, not from a separate signal.
			// For example, level 3 shows "3", sets the bar and header image to 3 and marks power
			// on, while level 0 marks it off.
			updatePower(Level != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean bAuto, int position, int Level) {
		int viewid = R.id.air_left_sheating;
		// Position 3 picks the right seat view; every other position, not just 2, falls back to
		// the left one.
		if (3 == position) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(Level);
		}
	}

	@Override
	public void updateDefrost(boolean bAuto, int position, boolean bOn) {
		int viewid = -1;
		// Position 1 maps to the front defog view and 4 to the rear, matching the codes
		// setDefogging accepts. Any other position looks up id -1 in both roots.
		if (position == 1) {
			viewid = R.id.air_front_defog;
		} else if (position == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(bOn);
		}

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(bOn);
		}
	}

	public void onRearLock(boolean on) {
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

	@OnClick(R.id.air_power)
	public void power(View v) {
		// The current mPowerOn is passed, but power(boolean) ignores it, so each press sends the
		// same power code.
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

	@OnClick(R.id.car_mute)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends fixed negative values on module 4, unlike setupVolBar, which sends an absolute
			// level on the same module.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol)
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
	public void power(boolean bOn) {
		// The argument is not used; the command is identical whatever bOn is.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean bOn) {

	}

	@Override
	public void swithAc(int acType) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int type) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_mode_front)
	public void AirModeHead(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int flag) {
		// Maps report flags 1 to 7 onto drawable levels of the fan-mode image. For example, flag 4
		// gives level 8 and flag 1 gives level 5. Any other flag leaves level 0.
		int level = 0;
		switch (flag) {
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
			break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (v != null) {
			v.getDrawable().setLevel(level);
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
	public void setAirVolume(boolean bAuto, int source, int flag) {
		// Only source 0 is handled. A flag of 1 means up and 0 means down; other flags send
		// nothing.
		if (source == 0) {
			if (flag == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (flag == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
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
	public void setAreaTemperature(boolean bAuto, int position, int flag) {
		// Position 2 is the left zone and 3 the right, the same numbering the module 7 temperature
		// handlers pass to updateTemp.
		if (2 == position) {
			if (flag == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (flag == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == position) {
			if (flag == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (flag == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean bAuto, int position, boolean bOpen) {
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
	public void setDefogging(boolean bAuto, int position, boolean bCmdValue) {
		// bCmdValue is ignored; front and rear each send a single code, so repeated presses send
		// the same code.
		if (position == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (position == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	public static final int C_AIR_CMD = 0;
	/**
	 * Sentinel levels recognised by updateTemp in place of a temperature.
	 */
	public static final int TEMPERATURE_LOW = -2;
	public static final int TEMPERATURE_HIGH = -3;
	public static final int TEMPERATURE_NONE = -1;

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which falls through to the last layout in each
		// branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only the UI id matters. Otherwise the customer id is checked first,
		// then the UI id, and the plain layout is used when neither matches.
		return AirConsole.IsNewPlatform() ? (UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0433_air_content_cyt_sbl;
	}

	@Override
	public void addAction() {
		int module = 7;
		// Codes 10, 13 and 14 reuse handlers held by the base class; the anonymous handlers below
		// route one parameter into this class's update methods.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);

		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// The first parameter is read only after JTools.check on index 0 passes;
				// super.action then runs whether or not the update happened.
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
				if (JTools.check(params, 0)) {
					// Reports 27 and 28 carry a raw level. It is passed with which = 0, so
					// updateTemp always shows Celsius for them.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Here super.action runs before the view update, the reverse of the order used by
				// the handlers above.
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
		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					setFanMode(0, params[0]);
				}
				super.action(params);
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

		// Radio volume updates from the audio module
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int[] arg0) {
				super.action(arg0);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is written only when it differs from the bar's current value, so an
				// unchanged report leaves the bar alone.
				if (mVolBar != null && arg0[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(arg0[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && arg0[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(arg0[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(arg0[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(arg0[0] + "");
				}

			}

		});

		// Mute reports arrive on the same module 4 as the volume report above.
		int U_MUTE = 3;
		mCar.addAction(4, U_MUTE, new Car.Action() {

			@Override
			public void action(int[] values) {
				super.action(values);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// bMute must be set before start and end are computed, because both are derived
				// from it. CarPx3 also reads it for volume reports.
				Utils.bMute = values[0] == 1;
				// If neither seek bar is found, no animation runs, so the text views keep their
				// old number even though bMute has changed.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(values, 0)) {
						// Animate the volume display between the current level and zero
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						// With mCurrVol at 0, start and end are both 0 and nothing animates.
						if (start != end) {
							int duration = 250;
							// A gap larger than 2 gets 500 ms. For example, muting at volume 10
							// animates from 10 to 0 over 500 ms, while volume 2 takes 250 ms.
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										// Each frame writes the same animated value to both bars
										// and both labels, so header and content stay in step.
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
							animator.start();
						}
					}
				}

			}
		});
	}

	public int getTempValues(int Level) {
		// The two special branches assign the values the constants already hold, so every input is
		// returned as it came in.
		int values = Level;
		if (Level == TEMPERATURE_LOW) {
			values = -2;
		} else if (Level == TEMPERATURE_HIGH) {
			values = -3;
		}
		return values;
	}

	@Override
	public void updateTemp(boolean bAuto, int sourth, int level, int which) {
		int viewid = R.id.left_temp;
		// sourth 3 selects the right label; any other value selects the left.
		if (3 == sourth) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (level == TEMPERATURE_LOW) {
			tempStr = "LOW";
		} else if (level == TEMPERATURE_HIGH) {
			tempStr = "HIGH";
		} else if (level == TEMPERATURE_NONE) {
			tempStr = "";
		} else {
			// The level counts half degrees. For example, 45 gives "22.5℃", or "22.5℉" when which
			// is 1.
			tempStr = level / 2.0f + (which == 1 ? "℉":"℃");
		}
		// The text is written to both roots, so the header and the content always show the same
		// temperature string.
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean bOn) {
	}

	@Override
	public void sync(boolean bSyncOn) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean bAuto) {
		sendCmd(C_AUTO);
	}

	protected void sendCmd(int cmd) {
		if (mTools != null) {
			// Every console command goes out on module 7 with the code in third place and a
			// trailing 1. Nothing is sent while mTools is null.
			mTools.sendInt(7, 0, cmd, 1);
		}
	}

	@Override
	public void setupAirHeaderView(View root) {
		// The header's open button opens the dashboard; the content view wires the same id to
		// close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		// Listeners and volume-bar wiring are set before the base class setup runs.
		super.setupAirHeaderView(root);
	}

	@Override
	public void setAirContentView(View content) {
		// The content copy of the open button gets the close icon, so one id serves both
		// directions.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);
		// Requests fresh module 7 state and the volume report (4, 2), so the handlers from
		// addAction repaint the newly shown content.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... root) {
		if (root != null) {
			// Each root is handled on its own, so a root without a volume bar is skipped without
			// affecting the others.
			for (View view : root) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int value) {
							// Sends the bar's value as an absolute level on module 4, the same
							// module the volume report handler reads back.
							mTools.sendInt(4, 0, value);
						}
					});
				}
			}
		}
	}

	@Override
	public void setSeatHeating(boolean bAuto, int source, int mode) {

	}

	@Override
	public void updateMaxFront(boolean open) {

	}

	@Override
	public void updateRearLock(boolean open) {

	}
}
