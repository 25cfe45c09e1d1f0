/*
 * Adapts the shared climate console to one vehicle. addAction registers listeners keyed by module
 * and command number, and each listener passes incoming values to the update methods, which set
 * selection, text and images on both the header view and the content view. User taps bound through
 * OnClick leave through sendCmd as a press followed by a release, or through mTools.sendInt on
 * module 4 for volume. The fields tempunit, templeft and tempright are shared between temperature
 * listeners so that a unit change can redraw both sides. setAirContentView asks the car to refresh
 * module 0x07 and volume state once the content view is wired.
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
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

/**
 * Supplies the vehicle-specific layouts, listeners and command codes to the Air base class and
 * leaves most setter hooks empty.
 */
public class Car_0455_LZ_YL_RAM1500_All extends Air {

	public Car_0455_LZ_YL_RAM1500_All(Context context, Car car) {
		super(context, car);
	}

	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_lz_ram1500_8lev;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every climate listener below uses module 0x07, while the two volume listeners use module
		// 4. Each listener updates the views first and then calls super.action.
		final int module = 0x07;
		mCar.addAction(module, 0x0b, new Car.Action() {

			@Override
			public void action(int... params) {
				// The check guards the read of params[0], so a report with no values only reaches
				// super.action.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x0c, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A raw 0 becomes cycle value 2 and any other raw value becomes 1. updateCycle
					// selects only on 1, so a raw 0 clears both cycle views.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x4d, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw mode passes through unchanged. updateModeBlow lights foot for 1,
					// body for 2, foot and body for 3, and foot and window for 5; any other value,
					// such as 4, leaves all four cleared.
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x41, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a raw 1 counts as on, and type 1 selects the front defog views.
					updateDefrost(false, 1, params[0] == 0x01);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x25, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A unit change redraws both sides from the cached temperatures, so those
					// fields must hold the last values reported by 0x1b and 0x1c.
					tempunit = params[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x1b, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The value is cached before redrawing so that a later unit report can show it
					// again.
					templeft = params[0];
					updateTemp(false, 2, templeft, tempunit);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 0x1c, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempright = params[0];
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}
		});

		// Mirrors the reported volume onto the seek bar and number in both views. Progress is set
		// only when it differs from the bar's current position.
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

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}

		});
		// Mute report: params[0] equal to 1 sets the global Utils.bMute flag, and the display
		// animates between mCar.mCurrVol and zero instead of jumping.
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
				Utils.bMute = (params[0] == 1);

				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {

						// animate the volume display between the current volume and zero
						final int startVol = Utils.bMute ? mCar.mCurrVol : 0;
						final int endVol = Utils.bMute ? 0 : mCar.mCurrVol;
						// When the current volume is 0, start equals end and no animator is
						// created.
						if (startVol != endVol) {
							int duration = (Math.abs(startVol - endVol) > 2) ? 500
									: 250;
							ValueAnimator animator = ValueAnimator.ofInt(
									startVol, endVol);
							animator.setDuration(duration);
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
			}
		});
		// Fan level report; type 0 is the only type updateWindLevel acts on.
		mCar.addAction(module, 0x15, new Car.Action() {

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
	public void power(boolean zero) {
	}

	@Override
	public void updatePower(boolean open) {
		// The power button's background and, when it is a Button, its text both follow the open
		// flag. updateWindLevel calls this with false whenever the fan level is 0.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				open ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && view instanceof Button) {
			int resid = open ? R.string.air_power_on : R.string.air_power_off;
			((Button) view).setText(resid);
		}
	}

	@Override
	public void remoteStartAir(boolean open) {

	}

	@Override
	public void swithAc(int value) {

	}

	@Override
	public void updateAc(int value) {
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			// Any positive value counts as AC on, and the same state goes to both the button and
			// the status indicator in each view.
			view.setSelected((value > 0));
		}
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected((value > 0));
		}
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null) {
			view.setSelected((value > 0));
		}
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected((value > 0));
		}
	}

	@Override
	public void setAirCycle(int value) {
	}

	@Override
	public void updateCycle(int value) {
		// Only value 1 selects the cycle views; every other value deselects them.
		boolean bopen = false;
		switch (value) {
		case 1:
			bopen = true;
			break;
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
	public void updateModeBlow(int type, int value) {
		ImageView vbody = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_body);
		ImageView vfoot = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_foot);
		ImageView vfootbody = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_footbody);
		ImageView vfootwin = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_mode_footwin);
		// All four mode icons are cleared first, so at most one stays selected after the switch.
		if (vbody != null) {
			vbody.setSelected(false);
		}
		if (vfoot != null) {
			vfoot.setSelected(false);
		}
		if (vfootbody != null) {
			vfootbody.setSelected(false);
		}
		if (vfootwin != null) {
			vfootwin.setSelected(false);
		}

		switch (value) {
		case 1:
			if (vfoot != null) {
				vfoot.setSelected(true);
			}
			break;
		case 2:
			if (vbody != null) {
				vbody.setSelected(true);
			}
			break;
		case 3:
			if (vfootbody != null) {
				vfootbody.setSelected(true);
			}
			break;
		case 5:
			if (vfootwin != null) {
				vfootwin.setSelected(true);
			}
			break;
		}
	}

	@Override
	public void enableFanMode(int type, int mode) {
	}

	@Override
	public void setFanMode(int value, int type) {
	}

	@Override
	public void setAirVolume(boolean bAdd, int type, int value) {
	}

	@Override
	public void setAirQualitySensor(int pos, int value) {
	}

	@Override
	public void updateWindLevel(boolean isStretta, int type, int value) {
		if (type == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, value + "", mAirHeaderView,
					mAirContentView);
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (v != null) {
				v.setVolume(value);
			}
			// The header image level is capped at 7, while the text and volume bar get the raw
			// value. For example, 9 shows as "9" but image level 7.
			int level = value > 7 ? 7 : value;
			ImageView viv = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);

			if (viv != null) {
				viv.setImageLevel(level);
			}
			updatePower(value == 0 ? false : true);
		}

	}

	@Override
	public void updateQualitySensor(int pos, int value) {

	}

	@Override
	public void updateTemp(boolean isStretta, int type, int value, int cel) {

		// When cel is 0, this system property chooses between Celsius output and a converted
		// Fahrenheit display.
		int TempUnit =SystemProperties.getInt("persist.fyt.temperature", 0);

		String temp;
		// The sentinels -2, -3 and -1 map to LO, HI and NO before any scaling.
		if (value == -2) {
			temp = "LO";
		} else if (value == -3) {
			temp = "HI";
		} else if (value == -1) {
			temp = "NO";
		} else if (cel == 0) {
			if (TempUnit == 1) {
				// The raw value is in half degrees Celsius. For example, raw 44 shows 22.0℃, or
				// 44*9/10+32 = 71℉ with integer division truncating 71.6.
				int temp_t = value * 9 / 10 + 32;
				temp = temp_t + "\u2109";
			} else {
				temp = value / 2.0f + "\u2103";
			}

		} else {
			// With a non-zero unit, the raw value is halved with integer division, so 145 shows
			// 72℉.
			temp = value / 2 + "\u2109";
		}

		// Type 3 writes the right display; every other type writes the left one.
		if (3 == type) {
			Utils.setTextViewSrc(R.id.right_temp, temp, mAirHeaderView,
					mAirContentView);
		} else {
			Utils.setTextViewSrc(R.id.left_temp, temp, mAirHeaderView,
					mAirContentView);
		}
	}

	@Override
	public void setAreaTemperature(boolean isStretta, int type, int value) {
		// Value 1 raises and value 0 lowers the temperature; any other value sends nothing.
		// Commands 1 to 4 cover the left and right directions.
		if (2 == type) {
			if (value == 1) {
				sendCmd(1); // left +
			} else if (value == 0) {
				sendCmd(2); // left -
			}
		} else if (3 == type) {
			if (value == 1) {
				sendCmd(3); // right +
			} else if (value == 0) {
				sendCmd(4); // right -
			}
		}
	}

	@Override
	public void updateRemoteState(boolean clsoed) {
	}

	@Override
	public void setSeatHeating(boolean type, int row, int value) {
	}

	@Override
	public void updateSeatHeat(boolean type, int row, int value) {
	}

	@Override
	public void setSeatVentilation(boolean type, int row, boolean open) {
	}

	@Override
	public void acMax(boolean open) {
	}

	@Override
	public void updateAcMax(boolean open) {
	}

	@Override
	public void setDefogging(boolean isRear, int type, boolean open) {
		// Only types 1 and 4 produce a command, 13 or 14. The open argument does not change which
		// command is sent.
		if (type == 1) {
			sendCmd(13);
		} else if (type == 4) {
			sendCmd(14);
		}
	}

	@Override
	public void updateDefrost(boolean isRear, int type, boolean open) {
		int viewid = -1;
		// Types 1 and 4 choose the front or rear defog views.
		if (type == 1) {
			viewid = R.id.air_front_defog;
		} else if (type == 4) {
			viewid = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.setSelected(open);
		}
		view = Utils.findViewById(mAirHeaderView, viewid);
		if (view != null) {
			view.setSelected(open);
		}
	}

	@Override
	public void sync(boolean open) {

	}

	@Override
	public void updateSync(boolean open) {
		// Sync and auto state are reflected only in the content view.
		Utils.setViewSelected(R.id.air_sync, open, mAirContentView);
	}

	@Override
	public void auto(boolean open) {

	}

	@Override
	public void updateAuto(boolean open) {
		Utils.setViewSelected(R.id.air_auto, open, mAirContentView);
	}

	@Override
	public void updateMaxFront(boolean open) {

	}

	@Override
	public void updateRearLock(boolean open) {

	}

	@OnClick(R.id.air_vol_add)
	public void airVolUp(View v) {
		// Fan speed buttons step the level with commands 5 and 6; the displayed level changes only
		// when a 0x15 report returns.
		sendCmd(5);
	}

	@OnClick(R.id.air_vol_sub)
	public void airVolDown(View v) {
		sendCmd(6);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(10);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(11);
	}

	@OnClick(R.id.air_mode_body)
	public void modebody(View v) {
		sendCmd(15);
	}

	@OnClick(R.id.air_mode_footbody)
	public void modefootbody(View v) {
		sendCmd(16);
	}

	@OnClick(R.id.air_mode_foot)
	public void modefoot(View v) {
		sendCmd(17);
	}

	@OnClick(R.id.air_mode_footwin)
	public void modefootwin(View v) {
		sendCmd(18);
	}

	@OnClick(R.id.left_temp_add)
	public void leftTempUp(View v) {
		// The temperature buttons go through setAreaTemperature, so the mapping of type and
		// direction to command lives in one place.
		setAreaTemperature(false, 0x02, 1);
	}

	@OnClick(R.id.left_temp_sub)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 0x02, 0);
	}

	@OnClick(R.id.right_temp_add)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 0x03, 1);
	}

	@OnClick(R.id.right_temp_sub)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 0x03, 0);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 0x01, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 0x04, true);
	}

	@OnClick(2131361895)
	public void volUp(View view) {
		if (mTools != null) {
			// The header volume buttons send -1 or -2 on module 4, while the seek bars send the
			// absolute level on the same module.
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.header_down)
	public void volDown(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@Override
	@OnClick(2131361886)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(2131361887)
	public void back(View view) {
		super.back(view);
	}

	/**
	 * Until the car reports, all three are 0, so each side would render as 0.0℃ in the Celsius
	 * path.
	 */
	int tempunit = 0, templeft = 0, tempright = 0;

	// sends the key command, then releases it after 200 ms
	protected void sendCmd(int value) {
		if (mTools != null) {
			mTools.sendInt(7, 0, 0x18, value);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0x18, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// In the header, the open button sends a broadcast instead of changing views directly.
		View vOpen = Utils.findViewById(mAirHeaderView, R.id.header_open);
		vOpen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
		});

		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(view);
	}

	/**
	 * Each given view may hold its own seek bar, and each one found sends its progress as the
	 * absolute volume. Views without the bar are skipped.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (final View v : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						v, R.id.car_vol_seekbar);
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
	public void setAirContentView(View view) {
		// In the content view, the same button id shows the close drawable and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		View vOpen = Utils.findViewById(mAirContentView, R.id.header_open);
		vOpen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Requests current climate and volume state so the freshly wired views do not stay blank
		// until the next change.
		mCar.refreshConsole(0x07);
		mCar.refresh(0x04, 2);

		super.setAirContentView(view);
	}
}
