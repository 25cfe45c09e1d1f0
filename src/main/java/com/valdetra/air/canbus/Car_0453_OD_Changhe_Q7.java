/*
 * Runs the air-conditioning console for one vehicle model. It turns incoming bus values into
 * on-screen state and turns button presses into outgoing command frames. addAction registers
 * handlers on mCar, keyed by a type (7 for climate, 4 for volume) and a sub-code. Those handlers
 * call update methods that set selection, text or level on views looked up in both the header and
 * content layouts. Presses go through sendCmd, which sends a six-slot frame through mTools and
 * then posts an all-zero frame 200 ms later on mHandler.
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

public class Car_0453_OD_Changhe_Q7 extends Air {

	public Car_0453_OD_Changhe_Q7(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(boolean on) {

	}

	@Override
	public void updatePower(boolean on) {
		// Changes only the content layout's power button: its drawable, and its label when the
		// view is a Button. updateWindLevel calls this, so a fan level of zero shows power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power, (on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off));
		
		final View button = Utils.findViewById(mAirContentView, R.id.air_power);
		if (null != button && button instanceof Button) {
			Button btn = (Button) button;
			int text = (on ? R.string.air_power_on : R.string.air_power_off);
			btn.setText(text);
		}
	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void auto(boolean on) {

	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}
	
	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int on) {
		
	}
	
	@Override
	public void updateAc(int on) {
		// Any positive value counts as on. Zero or a negative value counts as off.
		boolean bOn = (on > 0) ? true : false;
		
		// The same state is mirrored to the air_ac and ac_status ids in both the content and
		// header layouts, so whichever layout is visible matches.
		View acBtnCenter = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (null != acBtnCenter)
			acBtnCenter.setSelected(bOn);

		final View btn = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (btn != null)
			btn.setSelected(bOn);

		final View btnSmall = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (btnSmall != null)
			btnSmall.setSelected(bOn);
		
		View acBtnTop = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (null != acBtnTop)
			acBtnTop.setSelected(bOn);

	}

	@Override
	public void setAirCycle(int status) {
		
	}
	
	@Override
	public void updateCycle(int status) {
		// Only status 1 selects the cycle button. Status 0 and any other value, such as the 2 that
		// the 0x0C handler passes for a raw 0, leave it unselected.
		boolean bOn = false;
		switch (status) {
		case 0:
			bOn = false;
			break;

		case 1:
			bOn = true;
			break;
		}

		final View btn = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (btn != null)
			btn.setSelected(bOn);

		final View btnSmall = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (btnSmall != null)
			btnSmall.setSelected(bOn);
	}
	
	@Override
	public void enableFanMode(int area, int un1) {
		
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		
	}
	
	@Override
	public void setFanMode(int area, int mode) {
		
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is displayed, and calls for other areas change nothing. The level text goes
		// to both layouts, the content layout's AirVolumeBar gets the volume, and the header's
		// ImageView gets it as an image level.
		if (0 == area) {
			Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[] { mAirHeaderView, mAirContentView });

			AirVolumeBar air = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (air != null) air.setVolume(level);

			ImageView airSmall = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (airSmall != null) airSmall.setImageLevel(level);

			// For example, level 0 calls updatePower(false) and level 3 calls updatePower(true).
			updatePower((0 != level) ? true : false);
		}
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int level) {
		
	}
	
	@Override
	public void setAirQualitySensor(int area, int level) {
		
	}
	
	@Override
	public void updateQualitySensor(int area, int level) {
		
	}
	
	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 on type 4, sub 0, the same channel the volume seek bar writes to; volUp
			// below sends -1 there.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@OnClick(R.id.air_fuc)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_in)
	public void airVolDown(View v) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The AC toggle puts 2 into slot 0 of the command frame.
		sendCmd(2, 0);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// The cycle button puts 1 into slot 2.
		sendCmd(1, 2);
	}
	
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Temperature buttons pass area 2 for the left side and 3 for the right, with 1 meaning up
		// and 0 meaning down.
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
	public void setAreaTemperature(boolean auto, int area, int tmep) {
		// Area 2 uses slot 3 and area 3 uses slot 4; up sends 2 and down sends 1. For example,
		// rightTempDown leads to sendCmd(1, 4), which sends (7, 0, 0, 0, 0, 0, 1, 0). Other areas
		// or tmep values send nothing.
		if (2 == area) {
			if (tmep == 1) {
				sendCmd(2, 3);
			} else if (tmep == 0) {
				sendCmd(1, 3);
			}
		} else if (3 == area) {
			if (tmep == 1) {
				sendCmd(2, 4);
			} else if (tmep == 0) {
				sendCmd(1, 4);
			}
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int temp, int format) {
		// Every area except 3 writes to the left temperature field.
		int res = R.id.left_temp;
		if (3 == area) {
			res = R.id.right_temp;
		}

		final String value;
		// -2, -3 and -1 show as fixed text. Any other value is in tenths of a degree: 235 with
		// format 0 gives "23.5℃", and format 1 picks ℉ instead.
		if (temp == -2) {
			value = "LO";
		} else if (temp == -3) {
			value = "HI";
		} else if (temp == -1) {
			value = "NO";  
		}else {
			value = temp / 10.0f + (format == 1 ? "℉" : "℃");
		}

		Utils.setTextViewSrc(res, value, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int temp) {
		
	}
	
	@Override
	public void updateSeatHeat(boolean auto, int area, int temp) {
		
	}
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging ignores its on flag. Both buttons send a fixed value in slot 0: 0x10 for
		// the front (area 1) and 0x08 for the rear (area 4).
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if(area == 1) sendCmd(0x10, 0);
		else if(area == 4) sendCmd(0x08, 0);
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int id = -1;
		if (area == 1) {
			id = R.id.air_front_defog;
		} else if (area == 4) {
			id = R.id.air_rear_defog;
		}
		
		View btnFront = Utils.findViewById(mAirContentView, id);
		if (btnFront != null)
			btnFront.setSelected(on);
		
		View btnFrontSmall = Utils.findViewById(mAirHeaderView, id);
		if (btnFrontSmall != null)
			btnFrontSmall.setSelected(on);
	}
	
	@Override
	public void updateRearLock(boolean on) {
		
	}
	
	@Override
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@Override
	public int headerLayoutId() {
		// The header layout depends on the platform and on system properties, which read as 0 when
		// unset and so fall to the last branch. On the old platform, manufacturer 86 is checked
		// before UI id 198. On the new platform, only UI id 233 is special.
		if (!(AirConsole.IsNewPlatform())) {
			int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
			int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
			if (CustomerId == 86) {
				return R.layout.car_air_header_dj_ats_ksd;
			} else if (UIId == 198) {
				return R.layout.car_air_header_dj_ats_kjd;
			} else {
				return R.layout.car_air_header_dj_ats;
			}
		} else {
			int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			} else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		}
	}
	
	@Override
	public int contentLayoutid() {
		// Returns a fixed content layout whatever the platform.
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every handler below except the two volume ones listens on this climate type.
		int type = 7;
		mCar.addAction(type, 0x0B, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				// Each climate handler updates the views first and then lets Car.Action's own
				// action run.
				super.action(values);
			}

		});

		mCar.addAction(type, 0x0C, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// A raw 0 is mapped to 2, which updateCycle shows as unselected; any other raw
					// value maps to 1, selected.
					updateCycle(values[0] == 0 ? 2 : 1);
				}
				super.action(values);
			}

		});

		mCar.addAction(type, 0x41, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// This code reports only the front defrost, which shows as on when the value
					// is exactly 1.
					updateDefrost(false, 1, values[0] == 1);
				}
				super.action(values);
			}
		});

		mCar.addAction(type, 0x1B, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Raw left-temperature values go to updateTemp with format 0, so they always
					// show in ℃; 0x1C does the same for the right side.
					updateTemp(false, 2, values[0], 0);
				}
				super.action(values);
			}

		});
		mCar.addAction(type, 0x1C, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, values[0], 0);
				}
				super.action(values);
			}

		});

		mCar.addAction(4, 0x02, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress and text are set only to differ from what is shown, in both layouts.
				// values[0] is used as the volume directly.
				if (null != mVolBar && values[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(values[0]);
				}
				final SeekBar mVolBar_pad = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar_pad && values[0] != mVolBar_pad.getProgress()) {
					mVolBar_pad.setProgress(values[0]);
				}

				final TextView mVol_t = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol_t != null)
					mVol_t.setText(values[0] + "");

				final TextView mVol_pad_t = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol_pad_t != null)
					mVol_pad_t.setText(values[0] + "");
			}

		});
		mCar.addAction(4, 0x03, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar_pad = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol_t = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol_pad_t = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The views are looked up before the mute flag is read, so the animator listener
				// below captures whichever views exist at this moment.
				Log.i("air", "U_MUTE ");
				Utils.bMute = (values[0] == 1);
				// The mute flag is stored before this check, so it stays current even when neither
				// seek bar exists.
				if ((null == mVolBar && null == mVolBar_pad) || !JTools.check(values, 0)) {
					return;
				}
				// Animate towards 0 when muting, back to the current volume when unmuting
				int start = Utils.bMute ? mCar.mCurrVol : 0;
				int end = Utils.bMute ? 0 : mCar.mCurrVol;
				// If mCar.mCurrVol is 0, muting and unmuting both give start equal to end, and
				// nothing animates.
				if (start == end) {
					return;
				}
				// A change of 2 or less takes 250 ms and a larger one takes 500 ms. For example,
				// muting at volume 10 animates from 10 to 0 over 500 ms.
				int time = 250;
				if (Math.abs(start - end) > 2) {
					time = 500;
				}
				ValueAnimator animator = ValueAnimator.ofInt(start, end);
				animator.setDuration(time);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Each frame pushes the same animated integer to every seek bar and text
						// view that was found.
						if (null != mVolBar) {
							mVolBar.setProgress((Integer) animation.getAnimatedValue());
						}
						if (null != mVolBar_pad) {
							mVolBar_pad.setProgress((Integer) animation.getAnimatedValue());
						}
						if (null != mVol_t) {
							mVol_t.setText((Integer) animation.getAnimatedValue() + "");
						}
						if (null != mVol_pad_t) {
							mVol_pad_t.setText((Integer) animation.getAnimatedValue() + "");
						}

					}
				});
				animator.start();
			}
		});
		mCar.addAction(type, 0x15, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Fan level arrives for area 0 only, which also drives the power display
					// through updateWindLevel.
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}

		});
	}
	
	// Puts the value into slot index of a six-slot frame, then clears all slots after 200 ms
	protected void sendCmd(int on, int index) {
		// Without mTools, neither the frame nor the later reset is sent. An index outside 0 to 5
		// sends no value frame but still posts the reset.
		if (null != mTools) {
			switch (index) {
			case 0:
				mTools.sendInt(7, 0, on, 0, 0, 0, 0, 0);
				break;

			case 1:
				mTools.sendInt(7, 0, 0, on, 0, 0, 0, 0);
				break;

			case 2:
				mTools.sendInt(7, 0, 0, 0, on, 0, 0, 0);
				break;

			case 3:
				mTools.sendInt(7, 0, 0, 0, 0, on, 0, 0);
				break;

			case 4:
				mTools.sendInt(7, 0, 0, 0, 0, 0, on, 0);
				break;

			case 5:
				mTools.sendInt(7, 0, 0, 0, 0, 0, 0, on);
				break;
			}

			// Each press therefore produces the value frame followed by an all-zero frame 200 ms
			// later; mHandler must be non-null here.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
				}

			}, 200);
		}

	}

	@Override
	public void setupAirHeaderView(View root) {
		// The result is used without a null check, so the header layout must contain header_open.
		final View openBtn = Utils.findViewById(mAirHeaderView, R.id.header_open);
		openBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		
		// Volume listeners are attached before super.setupAirHeaderView runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(root);
	}
	
	@Override
	public void setAirContentView(View root) {
		// The content layout reuses the header_open id, but it shows the close drawable and closes
		// the dashboard instead of opening it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {mAirContentView });
		final View closeIv = Utils.findViewById(mAirContentView, R.id.header_open);
		closeIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		
		// Asks mCar to refresh climate type 7 and volume sub-code 0x02, both of which have
		// handlers registered in addAction, after the listeners are wired.
		mCar.refreshConsole(7);
		mCar.refresh(4, 0x02);

		super.setAirContentView(root);
	}
	
	void setupVolBar(View... roots) {
		// A null array skips setup, and a root without car_vol_seekbar is skipped.
		if (null != roots) {
			for (View c : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(c, R.id.car_vol_seekbar);
				if (null != mVolBar) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						
						@Override
						public void onVelocitySeekBarChanged(int what) {
							// Each value reported by the seek bar is sent on type 4, sub 0,
							// without checking mTools for null.
							mTools.sendInt(4, 0, what);
						}
					});
				}
			}
		}
		
	} 

}
