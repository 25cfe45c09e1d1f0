/*
 * Drives a climate and volume panel for one vehicle, split into a header view and a content view.
 * addAction registers callbacks on the car object: module 7 reports AC, recirculation, front
 * defrost, left and right temperature and fan level, and module 4 reports volume and mute. Each
 * callback repaints the matching views in both panels. Button clicks go the other way: climate
 * buttons become numbered commands that sendCmd emits as a press and, 100 ms later, a release on
 * module 7, while volume controls write to module 4 directly. Most setter overrides do nothing, so
 * the vehicle's own reports drive what is shown.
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

public class Car_0443_WC_Ford_Lincon extends Air {
	/**
	 * Command codes for sendCmd, chosen by setAreaTemperature from area 2 (left) or 3 (right) and
	 * arg 1 (up) or 0 (down).
	 */
	int C_TEMP_LEFT_UP = 13, C_TEMP_LEFT_DOWN = 14, C_TEMP_RIGHT_UP = 15, C_TEMP_RIGHT_DOWN = 16;
	/**
	 * tempunit is passed as the format to updateTemp by the temperature callbacks; nothing shown
	 * changes it from 0.
	 */
	int tempunit = 0, templeft = 0, tempright = 0;

	public Car_0443_WC_Ford_Lincon(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(boolean on) {
		// none
	}

	@Override
	public void updatePower(boolean on) {
		// Power has no command here; this only repaints the power button, and updateWindLevel
		// calls it with off when the fan level is zero.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		// Only a Button gets the on/off label; other view types keep just the background.
		if (view != null && view instanceof Button) {
			int textRes = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) view).setText(textRes);
		}
	}

	@Override
	public void sync(boolean on) {
		// none
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void auto(boolean on) {
		// none
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
		// none
	}

	@Override
	public void updateAcMax(boolean on) {
		// none
	}

	@Override
	public void remoteStartAir(boolean on) {
		// none
	}

	@Override
	public void updateRemoteState(boolean on) {
		// none
	}

	@Override
	public void updateAc(int param) {

		// Any positive param counts as AC on, and the same state is mirrored on the air_ac and
		// ac_status views in both the content and header panels, each skipped if that layout lacks
		// it.
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected(param > 0);
		}

		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected(param > 0);
		}

		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null) {
			view.setSelected(param > 0);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// only cycle 1 marks the cycle button as selected
		boolean open = false;
		switch (cycle) {
		case 0:
			break;
		case 1:
			open = true;
			break;

		default:
			break;
		}
		// Module 7 callback 12 passes 1 for a nonzero report and 2 for zero, so a report of 0
		// lands in default and clears the selection.
		View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(open);
		}

		View headerView = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (headerView != null) {
			headerView.setSelected(open);
		}
	}

	@Override
	public void swithAc(int param) {
		// none
	}

	@Override
	public void setAirCycle(int cycle) {
		// none
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// none
	}

	@Override
	public void enableFanMode(int area, int type) {
		// none
	}

	@Override
	public void setFanMode(int area, int mode) {
		// none
	}

	@Override
	@OnClick(R.id.home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		// none
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		// none
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// none
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. The same level feeds the text, the content bar and the header
		// image level, and a level of 0 also turns the power button off; for example, arg 3 shows
		// "3" with power on.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView view = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (view != null) {
				view.setImageLevel(arg);
			}
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		// none
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		// none
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		// none
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// none
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// none
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Area 1 sends command 5 and area 4 sends 6. The on flag does not change the command, so
		// each click is a single press and release, and the shown state follows the unit's later
		// report.
		if (area == 1) {
			sendCmd(5);
		} else if (area == 4) {
			sendCmd(6);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front button and 4 to the rear; module 7 callback 65 only reports the
		// front one.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.setSelected(on);
		}

		View headerView = Utils.findViewById(mAirHeaderView, viewid);
		if (headerView != null) {
			headerView.setSelected(on);
		}
	}

	@OnClick(R.id.air_ac)
	public void ac(View view) {
		// Each click is one press and release pulse; the selected state changes only when the
		// matching callback (11 for AC, 12 for cycle) reports back.
		sendCmd(2);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		sendCmd(7);
	}

	@OnClick(R.id.left_temp_plus)
	public void leftTempUp(View view) {
		// Area 2 is left and 3 is right; arg 1 steps up and 0 steps down, which setAreaTemperature
		// maps to the C_TEMP codes.
		setAreaTemperature(false, 2, 1);
	}
	@OnClick(R.id.left_temp_minus)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}
	@OnClick(R.id.right_temp_plus)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}
	@OnClick(R.id.right_temp_minus)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}
	

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Any other area or arg sends nothing.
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

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@Override
	public int headerLayoutId() {
		// The header layout is picked from the platform check plus two system properties, each
		// read as 0 when unset. On the new platform only the UI id matters; otherwise the customer
		// id is tested before the UI id, and anything unmatched falls back to the default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
				: UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
						: R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Module 7 carries the climate reports, while the volume callbacks below use module 4.
		// Each climate callback acts only when JTools.check(params, 0) passes, then hands params
		// on to the base action.
		int module = 7;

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
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Callbacks 27 and 28 feed the raw value to the left (area 2) and right (area
					// 3) temperature text.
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

		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);


				// Each seek bar is set only when its progress differs, and both main-volume labels
				// show the raw value as text.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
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

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is set before the animation, so CarPx3 sees it for the next
				// callback 2 report on module 4.
				Utils.bMute = params[0] == 1;
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// Muting animates from the stored current volume down to 0, and unmuting from
					// 0 back up. For example, mCurrVol 10 with params[0] 1 runs 10 to 0; nothing
					// animates when both ends match, such as a current volume of 0.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int targetVol = Utils.bMute ? 0 : mCar.mCurrVol;

					if (start != targetVol) {
						final SeekBar mVolBar1_final, mVolBar2_final;
						final TextView mVol1_final, mVol2_final;
						// The views are copied into final locals so the anonymous listener can
						// read them; each frame writes the animated value to whichever of the four
						// views exist.
						mVolBar1_final = mVolBar1;
						mVolBar2_final = mVolBar2;
						mVol1_final = mVol1;
						mVol2_final = mVol2;

						int duration = 250;

						// A change of more than 2 steps takes 500 ms, otherwise 250 ms; for
						// example, 10 to 0 takes 500 ms and 2 to 0 takes 250 ms.
						if (Math.abs(start - targetVol) > 2) {
							duration = 500;
						}

						ValueAnimator animator = ValueAnimator.ofInt(start, targetVol);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1_final != null) {
									mVolBar1_final.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVolBar2_final != null) {
									mVolBar2_final.setProgress((Integer) animation.getAnimatedValue());
								}

								if (mVol1_final != null) {
									mVol1_final.setText("" + (Integer) animation.getAnimatedValue());
								}

								if (mVol2_final != null) {
									mVol2_final.setText("" + (Integer) animation.getAnimatedValue());
								}
							}
						});

						animator.start();
					}
				}
			}
		});

		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Callback 21 is the fan level, shown as area 0, which also drives the power
					// button.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// The unit comes from the persist.fyt.temperature property, not from format: 1 means
		// Fahrenheit, anything else Celsius.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// 0xFE and 0xFF are shown as LOW and HIGH, and -1 as NONE, before any unit conversion.
		if (arg == 0xFE) {
			tempStr = "LOW";
		} else if (arg == 0xFF) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		} else {
			// arg is in half degrees Celsius
			if (TempUnit == 1) {
				// Half degrees to Fahrenheit is arg/2*9/5+32, folded into arg*9/10+32 with integer
				// division. For example, arg 44 gives 396/10 = 39, plus 32 = 71℉, while Celsius
				// shows 44/2 = 22.0℃.
				int temp = (arg * 9) / 10 + 32;
				tempStr = 	new StringBuilder().append(temp).append("℉").toString();
			} else {
				tempStr = 	new StringBuilder().append((float) arg / 2).append("℃").toString();
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	// sends a press (1) followed by a release (0) 100 ms later
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			// Press and release both go to module 7 with the same cmd. The release is posted to
			// mHandler so it runs 100 ms later without blocking the caller, and nothing is sent
			// when mTools is null.
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {

		// The header's header_open button opens the dashboard; the content view reuses the same id
		// with a close icon to close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// After wiring the content view, climate module 7 and volume callback 2 on module 4 are
		// refreshed so the panel shows current values instead of waiting for the next report.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	/**
	 * Each VelocitySeekBar found in the given views sends its progress to module 4 on change;
	 * views without the bar are skipped.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (View v : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
	@OnClick(R.id.vol_down)
	public void volDown(View view) {
		if (mTools != null) {
			// Volume steps are sent as negative codes on module 4, -2 for down and -1 for up,
			// unlike the seek bar, which sends the level itself.
			mTools.sendInt(4, 0,  -2);
		}
	}
	@OnClick(R.id.vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0,  -1);
		}
	}
	@Override
	public void updateMaxFront(boolean on) {
		//none
	}
	@Override
	public void updateRearLock(boolean on) {
		//none
	}
	
}
