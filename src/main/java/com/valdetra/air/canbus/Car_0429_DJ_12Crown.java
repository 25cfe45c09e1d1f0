/*
 * Runs a climate-control panel split into a header view and a content view, and keeps the car's
 * state and the user's taps in step. Each tap goes through sendCmd as one key code, sent as a
 * press and then a release on the same channel. State coming back from the car reaches the update
 * methods through the handlers that addAction registers on mCar. Those methods set selection,
 * drawable levels and text in whichever of the two views holds the matching id. When
 * mCar.mCurrCanbus is 393645, front defrost uses a different key, status code, icon and fan bar
 * maximum.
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

public class Car_0429_DJ_12Crown extends Air {

	/**
	 * Second argument of both sendInt calls in sendCmd, for the press and for the release alike.
	 */
	public static final int C_CMD_AIR_KEY = 0x03;

	/**
	 * Key codes sent as the third argument by sendCmd; each click handler or setter below picks
	 * one of them.
	 */
	int C_AUTO  = 1 ;
	int C_SYNC  = 2 ;
	int C_CYCLE = 3 ;
	int C_REAR_DEFOG = 5 ;
	int C_AIRVOL_UP = 6 ;
	int C_AIRVOL_DOWN = 7 ;
	int C_AC = 8 ;
	int C_MODE = 9 ;
	int C_AIR_POWER = 10 ;
	int C_TEMP_LEFT_UP = 12 ;
	int C_TEMP_LEFT_DOWN = 13 ;
	int C_TEMP_RIGHT_UP = 14 ;
	int C_TEMP_RIGHT_DOWN = 15 ;
	int C_MODE_UP = 16 ;
	int C_MODE_DOWN = 17 ;
	int C_MODE_HEAD_FOOT = 18 ;
	int C_MODE_FRONT_FOOT = 19 ;
	int C_MODE_FRONT = 33 ;
	int C_MODE_HEAD = 34 ;
	int C_MODE_FOOT = 35 ;
	int C_SEAT_HEAT_LEFT = 36 ;
	int C_SEAT_HEAT_RIGHT = 37 ;
	int C_CLEARAIR = 38 ;
	int C_NE_IONS = 39 ;
	int C_MAX_DEFOG = 4 ;//最大除霜
	int C_SWING_BLOW = 40 ;//摇头吹风
	int C_FRONT_DEFROG = 41 ;//前除霜
	int C_REAR_MANUAL = 64 ;
	int C_REAR_AUTO = 65 ;
	int C_REAR_POWER = 66 ;//后电源开关
	int C_REAR_TEMP_LEFT = 67 ;
	int C_REAR_TEMP_RIGHT = 68 ;
	public Car_0429_DJ_12Crown(Context context, Car car) {
        super(context, car);
    }

    /**
     * Swaps the power background and, if the view is a Button, its label. updateWindLevel calls
     * this, so a fan level of 0 shows power off.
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
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
    public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
    public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	/**
	 * Any positive param counts as on. The same two ids are looked up in both the content and
	 * header views, so whichever layout has them gets updated, and missing views are skipped.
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
			v.setSelected(param > 0? true : false);
		}
	}

	/**
	 * Only cycle value 1 selects the recirculation buttons; 0 and every other value clear them.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false ;
		switch (cycle) {
		case 1:
			bopen = true ;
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
	 * Maps blow modes 1 to 7 to drawable levels, for example mode 2 to level 5 and mode 4 to level
	 * 7. Unknown modes leave level 0, and nothing changes if the fan-mode view is absent.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		int TYPE = mode;
		int level = 0;
		boolean bBlowFrontWindow = false;
		switch (TYPE) {
		case 1:
			level = 3;
			break;
		case 2:
			level = 5;
			break;
		case 3:
			level = 4;
			break;
		case 4:
			level = 7;
			bBlowFrontWindow = true;
			break;
		case 5:
			level = 8;
			break;
		case 6:
			level = 6;
			break;
		case 7:
			level = 9;
			break;
		}
		if (v != null) {
			// For every canbus other than 393645, each mode update also rewrites the front-defrost
			// selection, on only for mode 4.
			if (mCar.mCurrCanbus != 393645) {
				updateDefrost(false, 1, bBlowFrontWindow);
			}
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Only area 0 is handled. The same arg is shown as text, as the bar volume and as the header
	 * image level.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol,
					"" + arg, new View[] { mAirHeaderView,
							mAirContentView });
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
	 * Area 3 picks the right seat and any other area except -1 picks the left. The level is used
	 * directly as the drawable level.
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		if (area != -1) {
			int viewid = R.id.air_left_sheating;
			if (3 == area) {
				viewid = R.id.air_right_sheating;
			}
			ImageView v = (ImageView) Utils.findViewById(mAirContentView,
					viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	/**
	 * Area 1 is front and area 4 is rear; any other area leaves viewid at -1, so no known view id
	 * is used.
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
	 * Passes the current mPowerOn, but power(boolean) ignores it and sends the same toggle key
	 * either way.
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
	 * Area 2 is the left seat here and 3 the right below. setSeatHeating ignores the third
	 * argument.
	 */
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, 0x01230DE7);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, 0x01230DE7);
	}

	/**
	 * Uses the same module 4, channel 0 that setupVolBar uses for absolute seek-bar progress, with
	 * -2 here and -1 in volUp.
	 */
	@OnClick(R.id.volume_down)
	public void volDown(View v) {
		if (mTools != null) {
			int key = -2;
			mTools.sendInt(4, 0, key);
		}
	}

	@OnClick(R.id.volume_up)
	public void volUp(View v) {
		if (mTools != null) {
			int key = -1;
			mTools.sendInt(4, 0, key);
		}
	}

	/**
	 * The argument is ignored; each call sends one C_AIR_POWER key.
	 */
	@Override
	public void power(boolean on) {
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
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@OnClick(R.id.wind_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.wind_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	/**
	 * Arg 1 sends up and 0 sends down. Other args, or any area but 0, send nothing.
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
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.left_temp_inc)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_dec)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_inc)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_dec)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * Area 2 is left and 3 is right, with arg 1 up and 0 down. Other combinations send nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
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
	}

	/**
	 * One key per call; param and auto do not change which key is sent.
	 */
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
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

	/**
	 * The on flag is ignored, so every press sends a key. Front is C_MAX_DEFOG for canbus 393645
	 * and C_MODE_FRONT for all others.
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			if (mCar.mCurrCanbus == 393645) {
				sendCmd(C_MAX_DEFOG);
			} else {	
				sendCmd(C_MODE_FRONT);
			}
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * Both properties read as 0 when unset. On the new platform, UI id 233 picks one header and
	 * anything else picks the 7870 header. Otherwise customer id 0x56 is checked first, then UI id
	 * 0xC6, then the default header.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));

	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	/**
	 * Registers module 7 status handlers. Each one checks that params[0] exists with JTools.check
	 * before using it, then passes on to super.action. Codes 10, 13 and 14 reuse actions already
	 * built in Air.
	 */
	@Override
	public void addAction() {
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);

		mCar.addAction(module, 11,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateAc(params[0]);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 12,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateCycle(params[0]);
						}
						super.action(params);
					}
				});

		// Front-defrost state arrives on code 15 for canbus 393645 and on code 65 otherwise. In
		// both cases a value of 1 means on.
		if (mCar.mCurrCanbus == 393645) {
			mCar.addAction(module, 15,
					new Car.Action() {
						public void action(int... params) {
							if (JTools.check(params, 0)) {
								updateDefrost(false, 1,
										params[0] == 1);
							}
							super.action(params);
						}
					});
		} else {
			mCar.addAction(module, 65,
					new Car.Action() {
						public void action(int... params) {
							if (JTools.check(params, 0)) {
								updateDefrost(false, 1, params[0] == 1);
							}
							super.action(params);
						}
					});
		}

		mCar.addAction(module, 16,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateDefrost(false, 4,
									params[0] == 1);
						}
						super.action(params);
					}
				});

		// Code 77 carries the blow mode; area 0 is passed, but updateModeBlow does not use area.
		mCar.addAction(module, 77, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});

		// Codes 27 and 28 are the left and right temperatures, passed with format 0, so updateTemp
		// always labels them ℃.
		mCar.addAction(module, 27,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 2, params[0], 0);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 28,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 3, params[0],
									0);
						}
						super.action(params);
					}
				});

		// main volume
		mCar.addAction(4, 2,
				new Car.Action() {
					public void action(int... params) {
						super.action(params);
						// The progress is written only when it differs from the bar's current
						// value; the header bar is updated first, then the content bar, then both
						// text labels.
						SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						if (mVolBar != null) {
							if (params[0] != mVolBar.getProgress()) {
								mVolBar.setProgress(params[0]);
							}
						}

						mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
								R.id.car_vol_seekbar);
						if (mVolBar != null) {
							if (params[0] != mVolBar.getProgress()) {
								mVolBar.setProgress(params[0]);
							}
						}

						TextView mVol = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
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
		// mute state, animates the volume display between 0 and the current volume
		mCar.addAction(4, 3,
				new Car.Action() {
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
						// The mute flag is stored in the shared Utils.bMute before the bar check,
						// so it updates even when neither layout has a volume bar.
						Utils.bMute = params[0] == 1 ? true : false;
						if (mVolBar1 == null && mVolBar2 == null) {
							return;
						}
						if (JTools.check(params, 0)) {
							// Example: with mCurrVol 15, muting animates 15 to 0 and unmuting
							// animates 0 to 15. With a volume of 0, start equals end and nothing
							// animates.
							int start = Utils.bMute ? mCar.mCurrVol : 0 ;
							int end = Utils.bMute ? 0 : mCar.mCurrVol ;

							if (start == end) {
								return;
							}

							int duration = 250;
							// A change of more than 2 steps takes 500 ms; smaller changes take 250
							// ms.
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start,
									end);
							animator.setDuration(duration);
							// Each frame writes the same animated value to every bar and label
							// found, skipping any that are null.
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
										mVol1.setText((Integer) animation
												.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((Integer) animation
												.getAnimatedValue() + "");
									}
								}
							});
							animator.start();
						}
					}
				});
		// Code 21 is the fan level, shown as area 0.
		mCar.addAction(module, 21,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateWindLevel(false, 0, params[0]);
						}
						super.action(params);
					}
				});
	}

	/**
	 * Area 3 is the right display and any other area is the left. Special values: -2 shows LOW, -3
	 * HIGH and -1 NONE. Otherwise arg is halved, for example 45 becomes "22.5℃", and format 1
	 * switches the unit to ℉.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		} else {
			tempStr = (arg / 2.0f)
					+ ((format == 1) ? "℉" : "℃");
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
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

	// Sends a key press and releases it 100 ms later
	protected void sendCmd(final int cmd) {
		// Does nothing when mTools is null. The release is posted on mHandler, and cmd is final so
		// the release always carries the same code as its press.
		if (mTools != null) {
			mTools.sendInt(7, C_CMD_AIR_KEY, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_CMD_AIR_KEY, cmd, 0);
				}
			}, 100);
		}
	}

	/**
	 * Views are looked up in the mAirHeaderView field rather than the header argument. The open
	 * button shows the dashboard, and super runs last.
	 */
	@Override
	public void setupAirHeaderView(View header) {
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

	/**
	 * The content view's header_open becomes a close icon that closes the dashboard. init runs
	 * before setupVolBar. Then a module 7 refresh and a main volume query (4, 2) are requested, so
	 * the addAction handlers fill the views; super runs last.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		init();
		setupVolBar(mAirContentView);
		// request
		mCar.refreshConsole(7);
		// 主音量查询
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Only canbus 393645 changes anything here: the front-defog icon switches to the max-defrost
	 * image and the fan bar maximum becomes 5.
	 */
	private void init() {
		if (mCar.mCurrCanbus == 393645) {
			Utils.setImageViewSrc(R.id.air_front_defog,
					R.drawable.d_max_front_defrost_bottom,
					new View[] { mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setMax(5);
			}
		}
	}

	/**
	 * A null varargs array returns at once, and a root without car_vol_seekbar is skipped. Each
	 * bar found sends its absolute progress on module 4, channel 0.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}
		
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
					R.id.car_vol_seekbar);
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

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {
	}

}
