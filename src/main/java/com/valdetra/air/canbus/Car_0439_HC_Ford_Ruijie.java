/*
 * Adapts the generic air-console screen to one vehicle: the click handlers turn button presses
 * into numeric command codes, and the handlers registered in addAction turn incoming module-7 and
 * module-4 reports back into view states. Outgoing commands go through sendCmd, which sends a
 * press value and then a release value of each code. Incoming reports land in the update methods,
 * which write to both the header view and the content view wherever an id exists in each. The
 * tempunit field is the one piece of state shared between the two paths: a unit report sets it,
 * and updateTemp reads it to choose how a raw temperature is formatted.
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

public class Car_0439_HC_Ford_Ruijie
		extends Air {

	/**
	 * Temperature display mode: 0 selects the Celsius half-degree formula in updateTemp, any
	 * positive value selects the whole-degree Fahrenheit formula. Only the U_CARSET_TEMP_UNIT
	 * handler writes it.
	 */
	int tempunit = 0;
	// 空调
	public static final int C_AIR_CONTROL = 0;// 空调ID

	public static final int U_CARSET_TEMP_UNIT = 0x5f;

	public Car_0439_HC_Ford_Ruijie(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(final boolean on) {
	}

	@Override
	public void remoteStartAir(final boolean on) {
	}

	@Override
	public void updatePower(final boolean on) {
		// The background is swapped first; the label is only set when the found view is actually a
		// Button, so layouts that use another view type for this id still get the drawable change.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(final boolean on) {
		// 同步
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(final boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(final boolean on) {
	}

	@Override
	public void updateRemoteState(final boolean on) {
	}

	@Override
	public void updateAc(final int param) {
		// 制冷
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		// Any positive report counts as on, and the same state is mirrored onto both the air_ac
		// and ac_status ids in the content and the header, skipping any that a layout lacks.
		if (v != null) {
			v.setSelected((param > 0) ? true : false);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected((param > 0) ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected((param > 0) ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected((param > 0) ? true : false);
		}
	}

	@Override
	public void swithAc(final int param) {
	}

	public void updateAcMax(final int param) {
		// AC MAX
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected((param > 0) ? true : false);
		}
	}

	@Override
	public void updateCycle(final int cycle) {
		// Only cycle value 1 selects the cycle buttons; 0 and every other value leave them
		// deselected.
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
	public void setAirCycle(final int cycle) {
	}

	@Override
	public void updateModeBlow(final int area, final int mode) {
		// 吹风模式
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Unknown modes leave level at 0. Otherwise the report value is translated to a drawable
		// level, for example mode 4 gives level 7 and mode 7 gives level 9.
		int level = 0;
		int TYPE = mode;
		switch (TYPE) {
		case 1:
			// 吹面
			level = 5;
			break;
		case 2:
			// 吹脚
			level = 3;
			break;
		case 3:
			// 吹脚吹面
			level = 4;
			break;
		case 4:
			// 吹脚吹面够挡风玻璃
			level = 7;
			break;
		case 5:
			// 吹面挡风玻璃
			level = 6;
			break;
		case 6:
			// 吹脚玻璃
			level = 8;
			break;
		case 7:
			// 只挡风吹
			level = 9;
			break;
		default:
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(final boolean auto, final int area, final int arg) {
		// 风速
		if (area == 0) {
			// Only area 0 is handled. The raw level is shown as text, drives the content volume
			// bar (whose maximum is set to 7 in init), and sets the header image level.
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A fan level of 0 is also how the power button learns that the system is off, since
			// power reports from this path have no separate flag here.
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(final int position, final int sensitivity) {
	}

	@Override
	public void updateSeatHeat(final boolean auto, final int area, final int level) {
		// 座椅加热
		if (area != -1) {
			// Area 3 selects the right seat; every other area except -1 falls back to the left
			// seat, so the 0x1D handler's area 2 lands on the left view.
			int viewid = R.id.air_left_sheating;
			if (3 == area) {
				viewid = R.id.air_right_sheating;
			}
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	@Override
	public void updateDefrost(final boolean auto, final int area, final boolean on) {
		// 前后除霜
		int viewid = -1;
		// Only area 1 (front) and area 4 (rear) map to a view; any other area keeps viewid at -1.
		if (area == 1) {
			viewid = R.id.air_front_defog;// 前除霜
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;// 后除霜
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
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	public void updateFrontMax(final boolean on) {
		// 前挡风最大除霜
		int viewid = R.id.air_max_front_defog;

		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@OnClick(value = { R.id.car_air_home })
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(value = { R.id.car_air_back })
	@Override
	public void back(View v) {
		super.back(v);
	}

	// 电源
	@OnClick(R.id.air_power)
	public void power(View v) {
		sendCmd(1);
	}

	// 空调开关
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(23);
	}

	// ac max
	@OnClick(R.id.air_acmax)
	public void acmax(View v) {
		sendCmd(24);
	}

	// sync
	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sendCmd(16);
	}

	// auto
	@OnClick(R.id.air_auto)
	public void auto(View v) {
		sendCmd(21);
	}

	// 内外循环
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(25);
	}

	// 左座椅加热
	@OnClick(R.id.air_left_sheating)
	public void leftseathot(View v) {
		sendCmd(11);
	}

	// 右座椅加热
	@OnClick(R.id.air_right_sheating)
	public void rightseathot(View v) {
		sendCmd(13);
	}

	// volDown -2 volUp -1
	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		// Unlike the absolute level sent from the volume seekbar, these send the step values from
		// the comment above on the same module-4 channel.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}

	}

	@Override
	public void enableFanMode(final int area, final int type) {
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(36);
	}

	@Override
	public void setFanMode(final int area, final int mode) {
	}

	// 风速
	// 0 下发--风速减
	// 1 下发--风速加
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(final boolean auto, final int area, final int arg) {
		// arg 1 means increase and arg 0 means decrease; any other arg, or an area other than 0,
		// sends nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(10);// 风量增
			} else if (arg == 0) {
				sendCmd(9);// 风量减
			}
		}
	}

	@Override
	public void setAirQualitySensor(final int position, final int sensitivity) {
	}

	// 温度调节
	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(final boolean auto, final int area, final int arg) {
		// setAreaTemp
		if (2 == area) {
			if (arg == 1) {
				sendCmd(3);// 左温度加 0X03
			} else if (arg == 0) {
				sendCmd(2);// 左温度减 0X02
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(5);// 右温度加 0X05
			} else if (arg == 0) {
				sendCmd(4);// 右温度减 0X04
			}
		}

	}

	@Override
	public void setSeatHeating(final boolean auto, final int area, final int param) {
		// 座椅加热
	}

	@Override
	public void setSeatVentilation(final boolean auto, final int area, final boolean on) {
		// 座椅通风
	}

	@OnClick(R.id.air_max_front_defog)
	public void FrontMax(View v) {
		sendCmd(19);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Both defog buttons pass on=true, but setDefogging ignores the flag and sends the same
		// code each time, so the displayed state comes only from the 0x41 and 0x10 reports.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(final boolean auto, final int area, final boolean on) {
		// 除霜
		if (area == 1) {
			sendCmd(39);// 前除霜 0X27
		} else if (area == 4) {
			sendCmd(20);// 后除霜 0X14
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which falls through to the last layout in each
		// branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);

		// On the new platform the UI id alone decides (0xe9 versus everything else); on the old
		// platform the manufacturer id is checked before the UI id, so a manufacturer of 0x56 wins
		// even when the UI id is 0xc6.
		return AirConsole.IsNewPlatform()
				? UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen
						: R.layout.car_air_header_dj_ats_7870
				: CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong_h;
	}

	@Override
	public void addAction() {

		// Every climate report below is registered under module 7; the volume and mute reports use
		// module 4.
		int module = 7;
		mCar.addAction(module, 0xA, air_power);

		mCar.addAction(module, 0xD, new Car.Action() {
			@Override
			public void action(int... params) {
				// The first parameter is read only after JTools.check passes for index 0, and
				// super.action runs afterwards in either case.
				if (JTools.check(params, 0)) {
					updateAuto(params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0xE, sync_power);

		mCar.addAction(module, 0xB, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x35, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAcMax(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0xC, new Car.Action() {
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
					updateDefrost(false, 1, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		// ---- 后除霜
		mCar.addAction(module, 0x10, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x4D, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});

		// 摄氏度和华氏度
		mCar.addAction(module, U_CARSET_TEMP_UNIT, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The unit takes effect on the next temperature report; temperatures already
					// on screen are not redrawn when it changes.
					tempunit = params[0];
				}
				super.action(params);
			}
		});
		/**
		 * 温度
		 */

		mCar.addAction(module, 0x1B, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The last argument is 0, so updateTemp appends the Celsius sign in the
					// Celsius branch.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x1C, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x1D, new Car.Action() {
			@Override
			public void action(int... params) {
				// These two handlers call super.action first and read params[0] without the
				// JTools.check guard used by the others.
				super.action(params);
				updateSeatHeat(false, 2, params[0]);

			}
		});

		mCar.addAction(module, 0x1E, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 3, params[0]);
			}
		});

		/**
		 * 音量
		 */
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// setProgress is only called when the reported level differs from the bar's
				// current progress; the number labels are rewritten regardless.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});

		// 静音
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");

				// The mute flag is stored before the view checks, so CarPx3 still sees it for
				// volume reports even when neither seekbar is present.
				Utils.bMute = (params[0] == 1);
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (!JTools.check(params, 0)) {
					return;
				}
				// Muting animates from the current volume down to 0, and unmuting animates from 0
				// back up to mCar.mCurrVol. For example, a volume of 10 gives 10 to 0 over 500 ms,
				// while a volume of 2 gives 2 to 0 over 250 ms.
				final int start = Utils.bMute ? mCar.mCurrVol : 0;
				final int end = Utils.bMute ? 0 : mCar.mCurrVol;
				// With a current volume of 0 the start and end match, so no animator is created.
				if (start == end) {
					return;
				}
				int duration = 250;
				if (Math.abs(start - end) > 2) {
					duration = 500;
				}
				final ValueAnimator animator = ValueAnimator.ofInt(start, end);
				animator.setDuration(duration);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// The same animated integer drives both seekbars and both labels, each
						// skipped if its layout lacks the view.
						if (mVolBar1 != null) {
							mVolBar1.setProgress((Integer) animation.getAnimatedValue());
						}
						if (mVolBar2 != null) {
							mVolBar2.setProgress((Integer) animation.getAnimatedValue());
						}
						if (mVol1 != null) {
							mVol1.setText((Integer) animation.getAnimatedValue() + "");
						}
						if (mVol2 != null) {
							mVol2.setText((Integer) animation.getAnimatedValue() + "");
						}
					}
				});
				animator.start();
			}
		});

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
	public void updateTemp(final boolean auto, final int area, final int arg, final int format) {
		// 温度
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr = null;
		// Negative raw values are fixed markers (-2 LOW, -3 HIGH, -1 NONE) and are checked before
		// the unit, so they show the same in either unit.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		} else if (tempunit == 0) {
			if (arg >= 0x0C && arg <= 0x28) {
				// In Celsius, each raw step is half a degree from 15.5 at 0x0C: 0x0C gives
				// (0*5+155)/10 = 15.5, 0x10 gives (4*5+155)/10 = 17.5, and 0x28 gives
				// (28*5+155)/10 = 29.5. Values outside 0x0C..0x28 show NONE.
				String s = String.valueOf((float) (((arg - 0x0C) * 5) + 155) / 10f);
				tempStr = s + (format == 1 ? "℉" : "℃");
			} else {
				tempStr = "NONE";
			}
		} else if (tempunit > 0) {
			if (arg >= 0x0C && arg <= 0x25) {
				// In Fahrenheit, each raw step is one degree from 60 at 0x0C, so 0x0C shows 60℉
				// and 0x25 shows 85℉; values outside that range show NONE.
				String s = String.valueOf(arg - 0x0C + 60);
				tempStr = (s + "℉");
			} else {
				tempStr = "NONE";
			}
		}
		// The same string goes to the matching id in both header and content views.
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(final boolean on) {
	}

	@Override
	public void sync(final boolean on) {
		sendCmd(16);
	}

	@Override
	public void auto(final boolean on) {
		sendCmd(21);
	}

	/**
	 * Every command is a press followed by a release: value 1 is sent at once and value 0 for the
	 * same code 100 ms later through mHandler. Rapid clicks therefore interleave pairs rather than
	 * cancelling one another.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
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
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard, while setAirContentView wires the same id
		// in the content view to close it, so the header and content act as the two ends of one
		// toggle.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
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
		// Order matters here: the volume bar maximum is set and the seekbar listeners are attached
		// before refreshConsole(7) and refresh(4, 2) ask for fresh reports. Those reports then
		// reach the addAction handlers with the views already prepared, and the superclass setup
		// runs last.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		init();
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			// A maximum of 7 matches the range of fan levels that updateWindLevel passes to
			// setVolume.
			airVolumeBar.setMax(0x7);
		}
	}

	void setupVolBar(View... roots) {
		// Each root is searched separately, so the header and content seekbars each get their own
		// listener. A root without a car_vol_seekbar is simply skipped.
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						// The progress is sent as an absolute level on module 4 code 0, the same
						// channel volUp and volDown use with their step values.
						mTools.sendInt(4, 0, progress);
					}
				});
			}
		}
	}
}
