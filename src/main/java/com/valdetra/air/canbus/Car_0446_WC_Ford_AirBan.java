/*
 * Shows a car's climate and volume state on a header view and a content view, and sends the
 * temperature button presses back to the car. addAction registers callbacks for module 7 reports
 * (AC, recirculation, front defrost, left and right temperature, temperature unit, fan level) and
 * for the module 4 volume and mute reports. Each callback passes the first value to an update
 * method, which selects views or sets their text in both roots. Temperature clicks go through
 * setAreaTemperature to sendCmd, which sends a press and then a release. The volume seek bars and
 * header buttons send on channel 4/0. The cached temperature fields are shared between the
 * temperature and unit callbacks.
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

public class Car_0446_WC_Ford_AirBan extends Air{
	/**
	 * Last unit and left/right temperatures received. They are cached so that a unit report (0x25)
	 * can redraw both sides without waiting for new 0x1B/0x1C reports.
	 */
	int TempUnit = 0;
	int TempLeft = 0;
	int TempRight = 0;
	public Car_0446_WC_Ford_AirBan(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Power state is shown both by the background drawable and, when the view is a Button, by
		// its text.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (null != v && v instanceof Button) {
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
		// Any positive param counts as on, so 2 selects the same as 1. The state goes to air_ac
		// and ac_status in both roots, and each lookup is null-checked on its own because a layout
		// may lack any of them.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (null != v) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (null != v) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (null != v) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (null != v) {
			v.setSelected(param > 0 ? true : false);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the recirculation views. 0, 2 or any other value clears them.
		boolean isOpen = false;
		switch (cycle) {
		case 1:
			isOpen = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (null != v) {
			v.setSelected(isOpen);
		}

		View headerV = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (null != headerV) {
			headerV.setSelected(isOpen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; reports for other areas are ignored.
		if (0 == area) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "",
					new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol);
			if (null != airVolumeBar) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (null != v) {
				v.setImageLevel(arg);
			}
			// The power display follows the fan level. For example, arg 3 shows "3", sets bar
			// volume and image level 3, and turns power on, while arg 0 shows power off.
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
		// Area 1 is front and area 4 is rear, matching frontDefog/rearDefog. The 0x41 report
		// always passes area 1.
		int viewid = -1;
		switch (area) {
		case 1:
			viewid = R.id.air_front_defog;
			break;
		case 4:
			viewid = R.id.air_rear_defog;
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (null != v) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (null != vh) {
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

	@OnClick(R.id.header_voldown)
	public void volDown(View v) {
		// Sends -2 on channel 4/0 (volUp sends -1), the same channel on which setupVolBar sends
		// absolute seek bar levels.
		if (null != mTools) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_volup)
	public void volUp(View v) {
		if (null != mTools) {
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

	@OnClick(R.id.air_vol_add)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_vol_min)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// The temperature buttons use area 2 for left and 3 for right, with arg 1 for up and 0 for
		// down. setAreaTemperature maps these to command codes.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_low)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_low)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
	
		// Each area/direction pair maps to its own command code, so left up gives 0xD and right
		// down gives 0x10. Any other area or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(0xD);
			} else if (arg == 0) {            
				sendCmd(0xE);
			}		
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(0xF);
			} else if (arg == 0) {            
				sendCmd(0x10);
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
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
	}

	@Override
	public int headerLayoutId() {
		// Both properties fall back to 0 when unset. The platform check comes first, and only on
		// the other branch do the manufacturer id and then the UI id choose the layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every climate report below comes on module 7. Each callback acts only if JTools.check
		// confirms index 0 is usable, and it always calls super.action afterwards.
		final int module = 7;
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

		mCar.addAction(module, 0x41, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x1B, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The value is stored before drawing so that a later unit change reuses it.
					TempLeft = params[0];
					updateTemp(false, 2, params[0], TempUnit);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x1C, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					TempRight = params[0];
					updateTemp(false, 3, params[0], TempUnit);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x25, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A unit change redraws both sides from the cached temperatures, since the
					// unit report carries no temperature itself.
					TempUnit = params[0];
					updateTemp(false, 2, TempLeft, TempUnit);
					updateTemp(false, 3, TempRight, TempUnit);
				}
				super.action(params);
			}

		});

		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				// When muted, CarPx3 hands the report to this action 200 ms later.
				super.action(params);
				// The reported level is copied to both seek bars and both labels. setProgress is
				// skipped when the bar already shows that level.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (null != mVolBar) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar1) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}

				TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				if (null != mVol1) {

					mVol1.setText("" + params[0]);
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (null != mVol2) {
					mVol2.setText("" + params[0]);
				}
			}

		});

		// Mute toggle. Utils.bMute is updated even when no volume bar exists, because CarPx3 reads
		// it for 4/2 reports.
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
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute flag is set before the view null checks, so it is updated even when
				// neither bar exists.
				Utils.bMute = (params[0] == 1);
				int start = 0, end = 0;
				int duration = 0;
				if ((null != mVolBar1 || null != mVolBar2)
						&& JTools.check(params, 0)) {
					// animate the volume display between the current volume and zero
					start = (Utils.bMute ? mCar.mCurrVol : 0);
					end = (Utils.bMute ? 0 : mCar.mCurrVol);
					if (start == end) {
						return;
					}
					duration = 250;
					if (Math.abs(start - end) > 2) {
						duration = 500;
					}
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(duration);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(
								ValueAnimator animation) {
							if (null != mVolBar1) {
								mVolBar1.setProgress((Integer) animation
										.getAnimatedValue());
							}
							if (null != mVolBar2) {
								mVolBar2.setProgress((Integer) animation
										.getAnimatedValue());
							}

							if (null != mVol1) {

								mVol1.setText(""
										+ (Integer) animation
												.getAnimatedValue());
							}
							if (null != mVol2) {

								mVol2.setText(""
										+ (Integer) animation
												.getAnimatedValue());
							}
						}
					});
					animator.start();
				}
			}

		});

		mCar.addAction(module, 0x15, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Fan level reports are always treated as area 0, which is the only area
					// updateWindLevel draws.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}

		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 selects the right label; area 2 and any other area fall back to the left label.
		int viewid = R.id.left_temp;
		switch (area) {

		case 3:
			viewid = R.id.right_temp;
			break;
		}
		SystemProperties.getInt("persist.fyt.temperature", 0x0);
		String tempStr;
		// -2, -3 and -1 are shown as LO, HI and NO. Other values are tenths of a degree, so 225
		// becomes "22.5℃". The format argument does not change the text.
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {

			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else {
			tempStr = arg / 10.0f + "℃";
		}
		// The same text goes to whichever of the two roots contains the view.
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
	 * Sends the command as a press (1), then a release (0) 200 ms later on channel 7/33. The
	 * release is posted to mHandler, so the caller is not held.
	 */
	protected void sendCmd(int cmd) {
		// For example, sendCmd(0xD) sends (7, 33, 0xD, 1) at once and (7, 33, 0xD, 0) 200 ms
		// later. Two quick calls can therefore interleave their presses and releases.
		mTools.sendInt(7, 33, cmd, 1);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 33, cmd, 0);
			}
		}, 200);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// Looks up header_open in mAirHeaderView rather than in the header argument, so that field
		// must already hold the header when this runs.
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
		// In the content view, header_open shows the close drawable and closes the dashboard, the
		// reverse of the header's button.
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
		// Requests fresh module 7 and 4/2 reports so that the callbacks registered in addAction
		// fill the newly shown views. Like the header setup, this uses mAirContentView rather than
		// the content argument.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Roots without a car_vol_seekbar are skipped. Each seek bar change is sent on channel 4/0 as
	 * the absolute progress value.
	 */
	void setupVolBar(View... roots) {
		if (null != roots) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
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
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

}
