/*
 * Drives the climate and volume panel for one vehicle configuration, with views in two layouts: a
 * header and a content dashboard. Reports come from mCar through the actions that addAction
 * registers on module 7 (climate) and module 4 (volume, mute). Those actions call the update
 * methods, which change selection, text or level on matching views in both layouts and skip any
 * view a layout lacks. Button handlers send codes through sendCmd, and the volume seek bars and
 * volume buttons write to mTools on channel 4. setAirContentView wires the content controls and
 * then asks mCar to refresh the keys that addAction listens on.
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

public class Car_0453_XP_Ford_All extends Air {

	public Car_0453_XP_Ford_All(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The background follows the power state on any view with this id, but the label changes
		// only when that view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int textId = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(textId);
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
		// Any positive value selects the views and zero or less deselects them, so 2 and 1 look
		// the same. The same two ids are looked up in both layouts, so a view that exists in only
		// one layout still updates.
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
		// Only cycle value 1 selects the cycle views. The module 7 index 12 action turns a raw 0
		// into 2, so a raw 0 deselects them.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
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

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. One level drives the text, the content bar and the header image
		// level, and it also sets the power indicator: for example, arg 3 shows "3" with power on,
		// and arg 0 shows "0" with power off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol,
					"" + (arg), new View[] { mAirHeaderView, mAirContentView });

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
		// Area 1 is the front view and area 4 the rear; for any other area, viewid stays -1 for
		// both lookups.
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
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Sends -2 on the same channel 4 that setupVolBar uses for absolute slider progress; volUp
	 * sends -1 there.
	 */
	@OnClick({ 2131361897 })
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick({ 2131361895 })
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

	@OnClick(2131361797)
	public void airVolUp(View v) {
	}

	@OnClick(2131361795)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	/**
	 * Left buttons use area 2 and right buttons area 3, with arg 1 for up and 0 for down, all
	 * through setAreaTemperature.
	 */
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
		// Left up sends 0x24, left down 0x23, right up 0x26 and right down 0x25; any other area or
		// arg sends nothing. The auto flag is not read.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(0x24);
			} else if (arg == 0) {
				sendCmd(0x23);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(0x26);
			} else if (arg == 0) {
				sendCmd(0x25);
			}
		}
	}

	/**
	 * AC and cycle send a fixed code whatever the current selection is, and the views change only
	 * when module 7 reports back through addAction.
	 */
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(0x02);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(0x03);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	/**
	 * Both defog buttons pass on=true, but setDefogging reads neither on nor auto; it sends 0x05
	 * for area 1 and 0x06 for area 4.
	 */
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
			sendCmd(0x05);
		} else if (area == 4) {
			sendCmd(0x06);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public int headerLayoutId() {
		// Both properties fall back to 0 when unset, which gives the default layouts. On the new
		// platform only UI id 0xE9 changes the layout. Otherwise the manufacturer value 0x56 is
		// checked before UI id 0xC6.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		if (AirConsole.IsNewPlatform()) {
			return UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen
					: R.layout.car_air_header_dj_ats_7870;
		}

		return CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
				: (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd
						: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Module 7 index 11 carries AC, 12 cycle, 15 front defrost, 27 and 28 the left and right
		// temperatures, and 21 fan level. Each of these handlers updates the views before it calls
		// super.action.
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
		// 外循环0内循环1
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Raw 0 becomes 2, which deselects, and any other value becomes 1, which
					// selects.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 15, new Car.Action() { // 前除霜
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateDefrost(false, 1, params[0] == 1);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 27,
				new Car.Action() { // 主驾

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							// The raw temperature goes straight to updateTemp; area 2 is the left
							// label and area 3 (index 28) is the right one.
							updateTemp(false, 2, params[0], 0);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 28,
				new Car.Action() { // 副驾
					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 3, params[0], 0);
						}
						super.action(params);
					}
				});

		mCar.addAction(4, 2,
				new Car.Action() {

					// While muted, CarPx3 hands the report to this action 200 ms later. Bars and
					// labels are only updated when the value differs from the current progress.
					@Override
					public void action(int... params) {
						// super.action runs first here. Seek bars are set only when progress
						// differs, but both labels are rewritten on every report.
						super.action(params);
						SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						if (mVolBar != null) {
							if (params[0] != mVolBar.getProgress()) {
								mVolBar.setProgress(params[0]);
							}
						}
						SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						if (mVolBar1 != null) {
							if (params[0] != mVolBar1.getProgress()) {
								mVolBar1.setProgress(params[0]);
							}
						}
						TextView mVol = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
						if (mVol != null) {
							mVol.setText(params[0] + "");
						}
						TextView mVol1 = (TextView) Utils.findViewById(
								mAirHeaderView, R.id.id_main_vol);
						if (mVol1 != null) {
							mVol1.setText(params[0] + "");
						}

					}
				});

		mCar.addAction(4, 3,
				new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						final SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						final TextView mVol = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
						final TextView mVol1 = (TextView) Utils.findViewById(
								mAirHeaderView, R.id.id_main_vol);
						// params[0]: 静音状态【1为静音】
						Log.i("air", "U_MUTE ");
						// The mute flag is stored before the null-view return, so Utils.bMute
						// reflects the report even when neither layout has a seek bar.
						Utils.bMute = params[0] == 1 ? true : false;
						if (mVolBar == null && mVolBar1 == null) {
							return;
						}
						if (JTools.check(params, 0)) {
							// Muting animates from mCar.mCurrVol down to 0, and unmuting from 0
							// back up. If mCurrVol is 0, start equals end and nothing runs. A gap
							// over 2 doubles the time: 15 to 0 takes 500 ms, while 2 to 0 takes
							// 250 ms.
							int start = Utils.bMute ? mCar.mCurrVol : 0;
							int end = Utils.bMute ? 0 : mCar.mCurrVol;
							int duration = 250;
							if (start == end)
								return;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator anim = ValueAnimator.ofInt(start, end);
							anim.setDuration(duration);
							// Each frame writes the animated integer to both seek bars and both
							// labels, skipping any that were not found before the animation
							// started.
							anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									if (mVolBar != null) {
										mVolBar.setProgress(((Integer) animation
												.getAnimatedValue()));
									}
									if (mVolBar1 != null) {
										mVolBar1.setProgress(((Integer) animation
												.getAnimatedValue()));
									}
									if (mVol != null) {
										mVol.setText(((Integer) animation
												.getAnimatedValue()) + "");
									}
									if (mVol1 != null) {
										mVol1.setText(((Integer) animation
												.getAnimatedValue()) + "");
									}

								}
							});
							anim.start();
						}
					}
				});

		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The fan level always goes to area 0, the only area updateWindLevel shows.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 selects the right label and every other area the left; format is not read. -2
		// shows "LO", -3 "HI" and -1 "NO". For 31 to 59 and any other value outside 120 to 170,
		// Celsius is arg*5/10f, so 44 gives "22.0℃", and Fahrenheit (persist.fyt.temperature 1) is
		// arg+27, so 44 gives "71℉". Values 120 to 170 always show Fahrenheit by integer division,
		// so 141 gives "70℉".
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (arg >= 0x1f && arg <= 0x3b) {
			if (TempUnit == 1) {
				tempStr = String.valueOf(arg + 27) + "℉";
			} else {
				tempStr = String.valueOf(arg * 5 / 10f) + "℃";
			}
		} else if (arg >= 120 && arg <= 170) {
			tempStr = String.valueOf(arg * 5 / 10) + "℉";
		} else {
			if (TempUnit == 1) {
				tempStr = String.valueOf(arg + 27) + "℉";
			} else {
				tempStr = String.valueOf(arg * 5 / 10f) + "℃";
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
	 * Sends the command followed by 0x00 on the same channel, 200 ms apart, so every button acts
	 * as a press and release. The second send is posted to mHandler, so the calling thread is not
	 * blocked.
	 */
	protected void sendCmd(int cmd) {
		mTools.sendInt(7, 1, 0xAC, cmd);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 1, 0xAC, 0x00);
			}
		}, 200);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard. The content view gives the same id the
		// close drawable and closes it instead.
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

		// The refresh requests use the same keys addAction registers, module 7 and index 2 of
		// module 4, and run after the content listeners are wired.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	/**
	 * A null roots array is skipped. Each seek bar found sends its progress as a plain value on
	 * channel 4, sub-channel 0, where volUp and volDown send -1 and -2.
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
							mTools.sendInt(4, 0,
									progress);
						}
					});
				}
			}
		}
	}
}
