/*
 * Drives the climate and volume panel for one car model on top of the Air base class. Taps on its
 * buttons become module-7 commands through sendCmd, each an id plus a value. The car's reports
 * come back through callbacks registered in addAction. Those callbacks store the last AC,
 * recirculation and front-defrost values in acon, cycleon and fronton, then refresh the matching
 * views in the header and content layouts. Click handlers read those fields to choose between
 * sending 1 (or 4) and 0, so a toggle only flips after the car has reported its new state.
 * Module-4 reports drive the volume seek bars and labels, and a mute report animates them toward
 * or away from zero.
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

public class Car_0454_OD_Qichen_D60 extends Air {
	
	public Car_0454_OD_Qichen_D60(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean bon) {
		// The background drawable is always set, and the label is only changed when the power view
		// is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bon ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int resId = bon ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(resId);
		}
	}

	@Override
	public void updateSync(boolean bon) {
		Utils.setViewSelected(R.id.air_sync, bon, mAirContentView);
	}

	@Override
	public void updateAuto(boolean bon) {
		Utils.setViewSelected(R.id.air_auto, bon, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean bon) {

	}

	@Override
	public void updateRemoteState(boolean bstart) {

	}

	@OnClick(R.id.ac)
	public void ac(View v) {
		// The value sent is the opposite of the last reported acon, not of the view's selection.
		// Repeated taps before the 0x0B report arrives send the same value again.
		if (acon == 0) {
			sendCmd(0xA4, 1);
		} else {
			sendCmd(0xA4, 0);
		}
	}

	@Override
	public void updateAc(int state) {
		// The same two ids may exist in either layout, so all four lookups run and any view that
		// is missing is skipped. Any positive state counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(state > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(state > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(state > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(state > 0);
		}
	}

	@Override
	public void updateCycle(int state) {
		boolean bopen = false;
		// Only state 1 selects the view. The module-7 id 12 callback maps a reported 0 to 2 and
		// anything else to 1, so a report of 0 deselects and a report of 1 selects.
		switch (state) {
		case 1:
			bopen = true;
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

	@Override
	public void updateModeBlow(int which, int level) {

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is handled, and the fan-level callback always passes 0. The level goes to
		// the text, the content volume bar and the header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, level + "", mAirHeaderView,
					mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
			// A fan level of 0 is shown as power off. For example, a report of 0 switches the
			// power view to the off drawable and the off text.
			updatePower(!(level == 0));
		}
	}

	@Override
	public void updateQualitySensor(int id, int level) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		// The area codes match those used by the defrost clicks and by the 0x41 callback, which
		// always passes area 1.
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
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// volDown sends the fixed value -2 and volUp sends -1 on the same module-4 channel
			// where setupVolBar sends absolute progress values.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	/**
	 * These hold the last value the car reported for each function. The addAction callbacks write
	 * them and the click handlers read them. Because they start at 0, a first tap before any
	 * report sends the on value.
	 */
	int acon = 0;
	int cycleon = 0;
	int fronton = 0;

	@Override
	public void power(boolean bon) {

	}

	@Override
	public void remoteStartAir(boolean bstart) {

	}

	@Override
	public void swithAc(int state) {

	}

	@Override
	public void setAirCycle(int state) {

	}

	@Override
	public void enableFanMode(int mode, int on) {

	}

	@Override
	public void setFanMode(int mode, int on) {

	}

	@OnClick(R.id.air_vol_add)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_vol_reduce)
	public void airVolDown(View v) {

	}

	@Override
	public void setAirVolume(boolean up, int which, int value) {

	}

	@Override
	public void setAirQualitySensor(int mode, int on) {

	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// Recirculation follows the same pattern as ac, using command 0xA5 and the stored cycleon.
		if (cycleon == 0) {
			sendCmd(0xA5,1);
		} else {
			sendCmd(0xA5,0);
		}
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 is the left or driver zone and area 3 the right zone. In the up handlers type is
		// 1, and in the down handlers it is 0.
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
	public void setAreaTemperature(boolean auto, int area, int type) {
		// Area 2 maps to command 0xA1 and area 3 to 0xA2, with type passed on as the value. Any
		// other area or type sends nothing.
		if (2 == area) {
			if (type == 1) {
				sendCmd(0xA1, 1);
			} else if (type == 0) {
				sendCmd(0xA1, 0);
			}
		} else if (3 == area) {
			if (type == 1) {
				sendCmd(0xA2, 1);
			} else if (type == 0) {
				sendCmd(0xA2, 0);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean back, int seatId, int mode) {

	}

	@Override
	public void setSeatVentilation(boolean back, int seatId, boolean on) {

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
	public void setDefogging(boolean back, int area, boolean on) {
		// Only area 1 produces a command. It sends 0xA3 with 4 while the last front-defrost report
		// is 0, and 0 otherwise, whatever the on argument says.
		if (area == 1) {
			if (fronton == 0) {
				sendCmd(0xA3, 4);
			} else {
				sendCmd(0xA3, 0);
			}
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. For example, off the new platform with
		// manufacturer 86, the ksd header is chosen whatever uiid holds.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870
				: CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {

		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every climate report below arrives on module 7, and each callback reads values[0] only
		// after JTools.check(values, 0) passes.
		int module = 7;
		// 空调开关
		mCar.addAction(module, 0x0B, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// The stored value must be updated so that the next ac tap sends the opposite
					// command.
					acon = values[0];
					updateAc(values[0]);
				}
				super.action(values);
			};

		});

		// 空调内外控
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					cycleon = values[0];
					updateCycle(values[0] == 0 ? 2 : 1);
				}
				super.action(values);
			}
		});

		// 前除霜
		mCar.addAction(module, 0x41, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					fronton = values[0];
					// Defrost is shown as on only when the report is exactly 1.
					updateDefrost(false, 1, values[0] == 1);
				}
				super.action(values);
			}
		});

		// 驾驶员温度
		mCar.addAction(module, 0x1B, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// This uses area 2 for the driver, matching leftTempUp, with a mode of 0.
					updateTemp(false, 2, values[0], 0);
				}
				super.action(values);
			}
		});

		// 副驾驶
		mCar.addAction(module, 0x1C, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, values[0], 0);
				}
				super.action(values);
			}
		});

		// The module-4 id 2 report carries the volume level. Each seek bar is only moved when its
		// progress differs, and both labels are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && values[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(values[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if(mVolBar1!=null&&values[0]!=mVolBar1.getProgress()){
					mVolBar1.setProgress(values[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if(mVol1!=null){
					mVol1.setText(values[0]+"");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if(mVol2!=null){
					mVol2.setText(values[0]+"");
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is shared through Utils and is read by CarPx3 for volume reports.
				Utils.bMute = values[0] == 1;

				// Utils.bMute has already been updated above. The animation is skipped when
				// neither layout has a seek bar.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(values, 0)) {

						// animate from the current volume down to 0 on mute, and back up on unmute
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						// When both ends are equal, for example unmuting while mCurrVol is 0, no
						// animator is created.
						if (start == end) {
							return;
						}
						int duration = 250;

						// A span of more than 2 steps animates over 500 ms, so muting from 10 runs
						// 10 to 0 in 500 ms while muting from 2 takes 250 ms.
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start,
								end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								// Every frame writes the same animated value to both bars and both
								// labels, keeping the header and content in step.
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVol1 != null) {
									mVol1.setText(animation.getAnimatedValue()+"");
								}
								if(mVol2!=null){
									mVol2.setText(animation.getAnimatedValue()+"");
								}
							}
						});
						animator.start();
					}
				}
			}
		});

		// The fan-level report 0x15 is routed to area 0, which is the only area updateWindLevel
		// handles.
		mCar.addAction(module, 0x15, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int value, int mode) {
		// Any area other than 3 is shown in the left field.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		// Three negative codes map to fixed text. Any other value is shown as a float, so 22
		// becomes "22.0℃".
		if (value == -2) {
			tempStr = "LO";
		} else if (value == -3) {
			tempStr = "HI";
		} else if (value == -1) {
			tempStr = "NO";
		} else {
			tempStr = (value / 1f) + "℃";
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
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

	protected void sendCmd(int id, int value) {
		// Every climate command goes to module 7 with 0 as the second argument, followed by the id
		// and its value.
		mTools.sendInt(7, 0, id, value);
	}

	@Override
	public void setupAirHeaderView(View view) {
		// In the header, header_open opens the dashboard, while the content layout's copy of the
		// same id closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// The content copy of header_open gets the close icon. Refresh requests for the module-7
		// console and the module-4 volume report are then issued before the base class setup runs.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(0x07);
		mCar.refresh(0x04, 0x02);
		super.setAirContentView(view);
	}

	void setupVolBar(View... view) {
		if (view != null) {
			for (View v : view) {
				// Each call here passes one layout. The listener sends the bar's progress as an
				// absolute level on module 4.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(v, R.id.car_vol_seekbar);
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
