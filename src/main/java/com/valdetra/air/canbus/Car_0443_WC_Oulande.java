/*
 * Drives one vehicle's climate console. Handlers registered on the Car turn incoming module 7 and
 * module 4 reports into selected states, texts and levels on a header view and a content view.
 * Climate button taps become a press and release pair of key codes through sendCmd, while volume
 * controls send values on channel 4 directly. Temperatures are formatted from raw values using a
 * system property for the unit. addAction must run for the reports to reach the views, and
 * setAirContentView asks the car to refresh so they fill in.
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

public class Car_0443_WC_Oulande extends Air {

	/**
	 * These four key codes are the only ones setAreaTemperature sends: left up, left down, right
	 * up and right down.
	 */
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	/**
	 * tempunit is passed as the format argument by the left and right temperature handlers in
	 * addAction.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;

	public Car_0443_WC_Oulande(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The power button's background and, for a Button, its label follow the on flag.
		// updateWindLevel calls this, so a fan level of 0 shows power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// Only a Button gets a text label; any other view type keeps just the swapped background.
		if (v != null && v instanceof Button) {
			int textRes = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(textRes);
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

	@Override
	public void updateAc(int param) {
		// The same selected state is written to both the air_ac and ac_status ids in both the
		// content and header views, so whichever of them a layout contains stays in step. Any
		// positive param counts as on.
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
			v.setSelected(param > 0 ? true : false);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the views. The module 7 code 12 handler maps a raw 0 to 2 and
		// any other raw value to 1, so a raw 0 shows unselected.
		final boolean bopen = cycle == 1;

		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. For example, arg 3 writes the text "3" to both views, sets the
		// volume bar to 3 and the header image level to 3, and shows power on.
		if (area == 0) {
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

			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		// Area 1 is front and area 4 is rear, matching the areas that setDefogging and the defog
		// buttons use.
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
	};

	/**
	 * The volume keys send a value on channel 4 directly instead of through sendCmd, so no release
	 * follows: -2 for down, -1 for up.
	 */
	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int param) {
	}

	@Override
	public void setAirCycle(int cycle) {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@OnClick(R.id.air_volume_increase)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_volume_decrease)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Each tap sends key 2 as a press and release pair. The selected state changes only when
		// the car reports back through the module 7 code 11 handler.
		sendCmd(2);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// Key 7 toggles recirculation; the shown state follows the module 7 code 12 report.
		sendCmd(7);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 is left and area 3 is right; arg 1 raises and arg 0 lowers the temperature.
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
		// Any other area, or an arg other than 0 or 1, sends nothing.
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

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging ignores the on flag, so every tap sends the same press and release of key 5
		// for area 1 or key 6 for area 4.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(5);
		} else if (area == 4) {
			sendCmd(6);
		}
	}

	@Override
	public int headerLayoutId() {
		// The header layout is picked from two system properties. On the new platform, uiid 233
		// gives the lz_gm layout and any other value gives the 7870 layout. On the older platform,
		// manufacturer 0x56 gives ksd, uiid 0xc6 gives kjd, and anything else gives the plain ats
		// layout.
		final int CustomerId = SystemProperties.getInt(
				"ro.build.fytmanufacturer", 0);
		final int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Each module 7 handler below reads params[0] only after JTools.check confirms it exists,
		// then calls super.action. Codes 11, 12, 65, 27, 28 and 21 feed the AC, cycle, front
		// defrost, left and right temperature, and fan level views.
		final int module = 7;
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0443_WC_Oulande.this.updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// This maps a raw 0 to cycle 2 (unselected) and any other value to cycle 1
					// (selected).
					Car_0443_WC_Oulande.this.updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0443_WC_Oulande.this.updateDefrost(false, 1,
							params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0443_WC_Oulande.this.updateTemp(false, 2, params[0],
							Car_0443_WC_Oulande.this.tempunit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0443_WC_Oulande.this.updateTemp(false, 3, params[0],
							Car_0443_WC_Oulande.this.tempunit);
				}
				super.action(params);
			}
		});
		// Module 4 code 2 carries the volume level. Each slider's progress is set only when it
		// differs from the reported value, and both views' volume labels show the raw number.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is stored in the shared Utils.bMute, then used to choose the
				// direction of the animation.
				Utils.bMute = params[0] == 1 ? true : false;
				if ((mVolBar1 != null || mVolBar2 != null)
						&& JTools.check(params, 0)) {
					// Animate the volume between the current level and zero on mute toggle
					final int start = Utils.bMute ? mCar.mCurrVol : 0;
					final int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						// For example, muting with mCurrVol 10 animates from 10 to 0 over 500 ms,
						// a change of 2 or less takes 250 ms, and mCurrVol 0 gives start equal to
						// end, so nothing is animated. Only the views change; no command is sent.
						int duration = Math.abs(start - end) > 2 ? 500 : 250;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								// Each frame writes the same animated value to whichever of the
								// two sliders and two labels were found.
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
											+ (Integer) animation
													.getAnimatedValue());
								}
								if (mVol2 != null) {
									mVol2.setText(""
											+ (Integer) animation
													.getAnimatedValue());
								}
							}
						});
						animator.start();
					}
				}
			}
		});

		// air
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0443_WC_Oulande.this.updateWindLevel(false, 0,
							params[0]);
				}
				super.action(params);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 uses the right temperature view; any other area uses the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		final String tempStr;
		// The unit is read from persist.fyt.temperature on every call, with 1 selecting
		// Fahrenheit.
		int TempUnit = SystemProperties.getInt(
				"persist.fyt.temperature", 0);
		// The sentinel values -2, -3 and -1 are shown as the words LOW, HIGH and NONE instead of a
		// number.
		if (arg == -2)
			tempStr = "LOW";
		else if (arg == -3)
			tempStr = "HIGH";
		else if (arg == -1)
			tempStr = "NONE";
		else {
			if (TempUnit == 1) {
				// arg is treated as half degrees Celsius. For example, arg 45 gives 45*9/10 = 40
				// in integer division, plus 32, shown as 72℉, or 45/2f = 22.5, shown as 22.5℃.
				int temp = (arg * 9 / 10 + 32);
				tempStr = new StringBuilder(String.valueOf(temp)).append("℉")
						.toString();
			} else {
				tempStr = new StringBuilder(String.valueOf(arg / 2f)).append(
						"℃").toString();
			}
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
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
	 * This sends key value 1 (press) on channel 7, then value 0 (release) for the same key 100 ms
	 * later through mHandler. If mTools is null, neither is sent.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);

			// Release the key after a short press
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard. It is wired before calling
		// super.setupAirHeaderView.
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
	public void setAirContentView(View content) {
		// In the content view, the same header_open id shows the close icon and closes the
		// dashboard instead.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// These refresh requests ask the car for the climate module and the volume report, so the
		// handlers from addAction fill the freshly attached content view.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * For each given root that contains a car_vol_seekbar, slider changes send the new progress as
	 * a volume value on channel 4. A null roots array is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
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
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

}
