/*
 * Drives the climate and volume panel for one car model, shown as a header strip and a full
 * content view that often carry the same view ids, so most updates are written to both. Reports
 * from the car arrive through handlers that addAction registers on mCar; each handler turns the
 * report into an update call that refreshes selection, text or images. Clicks go the other way
 * through sendCmd, which sends a key press on module 7 and its release 200 ms later. The three
 * temperature fields cache the last reported unit and side values, so a report for one of them can
 * redraw both sides.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

public class Car_0453_LZ_Chrysler_300C extends Air {
	/**
	 * Last unit code from report 37; updateTemp reads 1 as Fahrenheit and any other value as
	 * Celsius, so until a report arrives the default 0 means Celsius.
	 */
	int tempunit = 0;
	/**
	 * Last raw left-side value from report 27, kept so a later unit report (37) can redraw this
	 * side without a fresh temperature report.
	 */
	int templeft = 0;
	/**
	 * Last raw right-side value from report 28, cached for the same reason as templeft.
	 */
	int tempright = 0;

	public Car_0453_LZ_Chrysler_300C(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && (view instanceof Button)) {
			int i = on ? R.string.air_power_on
					: R.string.air_power_off;
			((Button) view).setText(i);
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
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected((param > 0));
		}
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected((param > 0));

		}

		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null) {
			view.setSelected((param > 0));
		}

		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected(!(param <= 0));
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;

		}
		View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(bopen);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area,
			int level) {
		// Only area 0 is drawn; reports for other areas are ignored here.
		if (area != 0)
			return;
		Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[] {
				mAirHeaderView, mAirContentView });
		AirVolumeBar volumeBar = (AirVolumeBar) Utils.findViewById(
				mAirContentView, R.id.air_vol);
		if (volumeBar != null) {
			volumeBar.setVolume(level);
		}
		ImageView imageView = (ImageView) Utils.findViewById(
				mAirHeaderView, R.id.air_vol_7870);
		if (imageView != null) {
			imageView.setImageLevel(level);
		}
		// Power follows fan level: level 3 shows power on, level 0 shows it off.
		updatePower(level == 0 ? false : true);
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area,
			int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area,
			boolean on) {
		// Area 1 maps to the front defog view and area 4 to the rear one; any other area leaves
		// viewid at -1 for both lookups.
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
		view = Utils.findViewById(mAirHeaderView, viewid);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@OnClick({ R.id.air_home })
	public void home(View v) {
		super.home(v);
	}

	@OnClick({ R.id.air_back })
	public void back(View v) {
		super.back(v);
	}

	@OnClick({ R.id.air_vol_down })
	public void volDown(View v) {

		if (this.mTools != null) {
			// Volume down sends -2 on module 4 channel 0; volUp sends -1 on the same channel.
			this.mTools.sendInt(4, 0, new int[] { -2 });
		}
	}

	@OnClick({ R.id.air_vol_up })
	public void volUp(View v) {

		if (this.mTools != null) {
			this.mTools.sendInt(4, 0, new int[] { -1 });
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

	@OnClick({ R.id.air_vol_up_btn })
	public void airVolUp(View v) {
	}

	@OnClick({ R.id.air_vol_down_btn })
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick({ R.id.air_ac })
	public void ac(View v) {
		// Both ac (10) and cycle (11) only send a key code; the selected state changes when the
		// car reports back through handlers 11 and 12.
		sendCmd(10);
	}

	@OnClick({ R.id.air_cycle })
	public void cycle(View v) {
		sendCmd(11);

	}

	@OnClick({ R.id.left_tem_up })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick({ R.id.left_tem_down })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ R.id.right_tem_up })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);

	}

	@OnClick({ R.id.right_tem_down })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1)
				sendCmd(1);
			else if (arg == 0)
				sendCmd(2);

		} else if (3 == area) {
			if (arg == 1)
				sendCmd(3);
			else if (arg == 0)
				sendCmd(4);
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick({ R.id.air_front_defog })
	public void frontDefog(View v) {
		setDefogging(false, 1, true);

	}

	@OnClick({ R.id.air_rear_defog })
	public void rearDefog(View v) {
		setDefogging(false, 4, true);

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {

		if (area == 1)
			sendCmd(13);

	}

	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);

		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	/**
	 * Module 7 handlers check index 0 with JTools.check before reading params, then pass the
	 * report on to super.action.
	 */
	public void addAction() {

		int module = 7;

		this.mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int[] params) {
				if (JTools.check(params, 0))
					Car_0453_LZ_Chrysler_300C.this.updateAc(params[0]);
				super.action(params);
			}
		});
		this.mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int[] params) {
				if (JTools.check(params, 0))
					Car_0453_LZ_Chrysler_300C.this.updateCycle(1 == params[0] ? 2
							: 1);
				super.action(params);
			}
		});
		this.mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int[] params) {
				if (JTools.check(params, 0))
					Car_0453_LZ_Chrysler_300C.this.updateDefrost(false, 1,
							1 == params[0]);
				super.action(params);
			}
		});
		this.mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int[] params) {
				if (JTools.check(params, 0)) {

					// Stores the new unit, then redraws both sides from the cached values so the
					// display switches units at once.
					Car_0453_LZ_Chrysler_300C.this.tempunit = params[0];
					Car_0453_LZ_Chrysler_300C.this.updateTemp(false, 2,
							Car_0453_LZ_Chrysler_300C.this.templeft,
							Car_0453_LZ_Chrysler_300C.this.tempunit);
					Car_0453_LZ_Chrysler_300C.this.updateTemp(false, 3,
							Car_0453_LZ_Chrysler_300C.this.tempright,
							Car_0453_LZ_Chrysler_300C.this.tempunit);
				}
				super.action(params);
			}
		});
		this.mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int[] params) {
				if (JTools.check(params, 0)) {

					Car_0453_LZ_Chrysler_300C.this.templeft = params[0];
					Car_0453_LZ_Chrysler_300C.this.updateTemp(false, 2,
							Car_0453_LZ_Chrysler_300C.this.templeft,
							Car_0453_LZ_Chrysler_300C.this.tempunit);

				}

				super.action(params);
			}
		});
		this.mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int[] params) {
				if (JTools.check(params, 0)) {

					Car_0453_LZ_Chrysler_300C.this.tempright = params[0];
					Car_0453_LZ_Chrysler_300C.this.updateTemp(false, 3,
							Car_0453_LZ_Chrysler_300C.this.tempright,
							Car_0453_LZ_Chrysler_300C.this.tempunit);

				}

				super.action(params);
			}
		});

		// While muted, CarPx3 hands the report to this action 200 ms later.
		this.mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int[] params) {
				// Each seek bar is set only when its progress differs from the reported volume,
				// and the number is written as text in both views.
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}

				TextView mVol1 = (TextView) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirContentView,
						R.id.id_main_vol);

				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}

				TextView mVol2 = (TextView) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}

			}
		});
		this.mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int[] params) {
				// All four views are looked up first and held in final locals so the animation
				// listener can update them.
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirHeaderView,
						R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirContentView,
						R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirContentView,
						R.id.id_main_vol);

				final TextView mVol2 = (TextView) Utils.findViewById(
						Car_0453_LZ_Chrysler_300C.this.mAirHeaderView,
						R.id.id_main_vol);
				Log.i("air", "U_MUTE ");

				// The shared mute flag is set before the seek bar check below, so it changes even
				// when no bar is on screen.
				Utils.bMute = (params[0] == 1);

				if (mVolBar1 == null && mVolBar2 == null)
					return;

				if (JTools.check(params, 0)) {

					// Animate the volume bars between the current volume and zero
					int start = (Utils.bMute) ? Car_0453_LZ_Chrysler_300C.this.mCar.mCurrVol
							: 0;
					int end = Utils.bMute ? 0
							: Car_0453_LZ_Chrysler_300C.this.mCar.mCurrVol;
					if (start != end) {
						int duration = (250);
						if (Math.abs(start - end) > 2)
							duration = (500);
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							public void onAnimationUpdate(
									ValueAnimator animation) {
								if (mVolBar1 != null)
									mVolBar1.setProgress(((Integer) animation
											.getAnimatedValue()).intValue());
								if (mVolBar2 != null)
									mVolBar2.setProgress(((Integer) animation
											.getAnimatedValue()).intValue());
								if (mVol1 != null)
									mVol1.setText(animation.getAnimatedValue()
											+ "");
								if (mVol2 != null)
									mVol2.setText(animation.getAnimatedValue()
											+ "");
							}
						});
						animator.start();
					}

				}

			}
		});

		this.mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int[] params) {
				// Report 21 is the fan level, always drawn as area 0.
				if (JTools.check(params, 0))
					Car_0453_LZ_Chrysler_300C.this.updateWindLevel(false, 0,
							params[0]);
				super.action(params);
			}
		});
	}

	/**
	 * arg is in half-degree steps, with -2 shown as LO, -3 as HI and -1 as NO. For example, 45
	 * shows as 22.5℃, while in Fahrenheit (format 1, the unit the car reports) integer division
	 * turns 145 into 72℉.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg,
			int format) {
		int viewid = R.id.left_temp;
		// Area 3 draws on the right view; every other area, 2 included, draws on the left.
		if (3 == area)
			viewid = R.id.right_temp;
		String tempStr;

		if (arg == -2)
			tempStr = "LO";
		else if (arg == -3) {
			tempStr = "HI";
		} else if (arg == -1)
			tempStr = "NO";
		else {
			if (format == 1) { // 1为华氏温度
				tempStr = (arg / 2) + "℉";
			} else {
				// Float division keeps the half step, so an even value still shows a decimal: 44
				// becomes "22.0℃".
				tempStr = (arg / 2.0f) + "℃";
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
	 * Sends a press as {24, value} on module 7 and, 200 ms later through mHandler, a release as
	 * {24, 0}. Each call posts its own release, so two quick clicks give two press and release
	 * pairs.
	 */
	protected void sendCmd(int value) {
		if (this.mTools != null) {
			this.mTools.sendInt(7, 0, new int[] { 24, value });
			// Release the key after a short delay
			Car_0453_LZ_Chrysler_300C.this.mHandler
					.postDelayed(new Runnable() {
						@Override
						public void run() {
							Car_0453_LZ_Chrysler_300C.this.mTools.sendInt(7, 0,
									new int[] { 24, 0 });
						}
					}, 200L);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		Utils.findViewById(this.mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Car_0453_LZ_Chrysler_300C.this.mContext
								.sendBroadcast(new Intent(
										"com.valdetra.canbus.enter.air"));
					}
				});

		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { this.mAirContentView });
		Utils.findViewById(this.mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Car_0453_LZ_Chrysler_300C.this.closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);

		this.mCar.refreshConsole(7);
		this.mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Roots without a car_vol_seekbar are skipped. Each bar found sends its progress straight to
	 * module 4 channel 0 as a single int, unlike volUp and volDown, which send arrays.
	 */
	void setupVolBar(View... roots) {
		if (roots == null)
			return;

		for (View root : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root,
					R.id.car_vol_seekbar);

			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						Car_0453_LZ_Chrysler_300C.this.mTools.sendInt(4, 0,
								progress);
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
