/*
 * Runs the climate and volume panel for one car on top of Air, turning taps into momentary
 * commands and bus status reports into view updates. addAction registers handlers on mCar, keyed
 * by module and code, and each handler reads params[0] and calls an update method that selects
 * views, sets text or sets drawable levels in the header and content views. Climate taps and the
 * overridden set methods end in sendCmd, which sends a press value of 1 and then a release value
 * of 0 on module 7. The volume slider and buttons write module 4 directly through mTools. The blow
 * mode is built from three flags that are kept in fields and received under separate codes.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemProperties;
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_RCW_BYDALL extends Air {

	/**
	 * Command values that sendCmd passes as the third argument of sendInt on module 7; they are
	 * instance fields, and the fan-mode buttons use the literal 14 instead of a field.
	 */
	int C_POWER = 1;

	int C_TEMP_LEFT_UP = 4;
	int C_TEMP_LEFT_DOWN = 5;
	int C_AIRVOL_UP = 2;
	int C_AIRVOL_DOWN = 3;

	int C_TEMP_RIGHT_UP = 6;
	int C_TEMP_RIGHT_DOWN = 7;

	int C_FRONT_DEFOG = 11; // 前窗除霜
	int C_REAR_DEFOG = 12; // 后窗除霜

	int C_AUTO = 8;
	int C_DUAL = 9;
	int C_AC = 13;
	int C_CYCLE = 10;
	int C_ACMAX = 15;
	/**
	 * Second argument of every sendInt that sendCmd makes.
	 */
	public static final int CMD_AIR_CTRL = 0;

	public Car_0439_RCW_BYDALL(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Stored so that the power click handler can pass it back into power(boolean), which
		// ignores it.
		mPowerOn = on;
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The instanceof test also rules out null, so only layouts whose power view is a Button
		// get the on/off label.
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_dual, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		DebugInfoShow.Log("auto : " + on);
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
		Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
	}

	/**
	 * Receives the AC status report and marks both views, whereas updateAc touches only the
	 * header.
	 */
	public void onAc(boolean on) {
		Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, on, mAirHeaderView);
	}

	public void onFast(boolean on) {
		Utils.setViewSelected(R.id.air_fast, on, mAirContentView);
	}

	public void onSoft(boolean on) {
		Utils.setViewSelected(R.id.air_soft, on, mAirContentView);
	}

	public void onAqs(boolean on) {
		Utils.setViewSelected(R.id.air_aqs, on, mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// Any positive param counts as on.
		View v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Starts false, so cycle 1 selects the view and 2 or any other value clears it.
		boolean bOpen = false;
		switch (cycle) {
		case 1:
			bOpen = true;
			break;

		case 2:
			bOpen = false;
			break;
		}

		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	/**
	 * Latest body, window and foot flags from codes 0x13, 0x12 and 0x14; they start at 0, so a
	 * flag not yet received counts as off.
	 */
	int foot = 0;
	int win = 0;
	int body = 0;

	/**
	 * Packs the flags as foot + 2*body + 4*win when each is 0 or 1. For example, foot=1, win=1,
	 * body=0 gives 5, and any flag outside 0..1 falls through to 0.
	 */
	public void updateModeBlowValue() {
		int value;
		if (foot == 0 && win == 0 && body == 0) {
			value = 0;
		} else if (foot == 1 && win == 0 && body == 0) {
			value = 1;
		} else if (foot == 0 && win == 0 && body == 1) {
			value = 2;
		} else if (foot == 1 && win == 0 && body == 1) {
			value = 3;
		} else if (foot == 0 && win == 1 && body == 0) {
			value = 4;
		} else if (foot == 1 && win == 1 && body == 0) {
			value = 5;
		} else if (foot == 0 && win == 1 && body == 1) {
			value = 6;
		} else if (foot == 1 && win == 1 && body == 1) {
			value = 7;
		} else
			value = 0;
		updateModeBlow(0, value);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);

		int level = 0;

		// Maps the packed mode to a drawable level. For example, mode 5 (foot plus window) gives
		// level 8, and mode 0 or an unknown mode leaves level 0.
		switch (mode) {
		case 0:
			break;

		case 1:// 吹脚
			level = 3;
			break;

		case 2:// 吹身
			level = 5;
			break;

		case 3:
			level = 4;
			break;

		case 4:
			level = 7;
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
			v.getDrawable().setLevel(level);
		}

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn; the raw fan level goes to the header text, the content volume bar
		// and the header image level alike.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		// arg is in tenths of a degree, so 225 becomes "22.5℃", or "22.5℉" when format is 1; the
		// sentinels -1, -2 and -3 then replace the computed string. The bus handlers always pass
		// format 0.
		String tempStr = "" + (arg / 10.0f) + (format == 1 ? "℉" : "℃");
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is the front window and area 4 the rear, matching the codes used by setDefogging
		// and the defrost handlers.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}

		Utils.setViewSelected(viewid, on, mAirContentView);
		Utils.setViewSelected(viewid, on, mAirHeaderView);
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat and any other area the left; the level is used directly as the
		// drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void power(boolean on) {
		// The on argument is ignored: power, auto, sync, AC, AC max and cycle each send one toggle
		// command, and the new state is learned only from the bus report that follows.
		sendCmd(C_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void acMax(boolean on) {
		sendCmd(C_ACMAX);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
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

	@Override
	public void setFanMode(int area, int mode) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Here area carries the direction, 1 for up and 0 for down, and arg is ignored.
		if (area == 1) {
			sendCmd(C_AIRVOL_UP);
		} else if (area == 0) {
			sendCmd(C_AIRVOL_DOWN);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and area 3 is right; arg 1 steps up, 0 steps down, and anything else
		// sends nothing.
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
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void addAction() {
		// Every climate report arrives on module 7 under the code given below; the two volume
		// handlers further down listen on module 4.
		int module = 7;
		mCar.addAction(module, 13, auto_power);

		mCar.addAction(module, 0x0E, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateSync(params[0] == 1 ? true : false);
				}
			}
		});

		mCar.addAction(module, 0x0B, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// A report of 1 means on and any other value means off; the same rule holds for
				// the handlers below that compare params[0] with 1.
				onAc(params[0] == 1 ? true : false);
			}
		});

		mCar.addAction(module, 0x35, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateAcMax(params[0] == 1 ? true : false);
			}
		});

		mCar.addAction(module, 0x41, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});

		mCar.addAction(module, 0x10, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});

		mCar.addAction(module, 0x0C, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				// Translates the bus value (1 on, 0 or other off) into the 1/2 convention that
				// updateCycle expects.
				int cycle = 2;
				switch (params[0]) {
				case 0:
					cycle = 2;
					break;
				case 1:
					cycle = 1;
					break;
				}

				updateCycle(cycle);
			}
		});

		mCar.addAction(module, 0x15, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				// The fan level also drives the power display: any nonzero level shows power on,
				// and 0 shows it off.
				updateWindLevel(false, 0, params[0]);

				updatePower(params[0] != 0);
			}
		});

		mCar.addAction(module, 0x13, new Car.Action() {
			@Override
			public void action(int... params) {
				// Each mode flag is stored before the packed mode is rebuilt, so the redraw
				// reflects the other two flags as last received.
				if (JTools.check(params, 0)) {
					body = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x14, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					foot = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					win = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x1B, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateTemp(false, 2, params[0], 0);
			}
		});

		mCar.addAction(module, 0x1C, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateTemp(false, 3, params[0], 0);
			}
		});

		// Module 4 code 2 reports the volume level; both seek bars and both labels follow it, and
		// setProgress is skipped when the bar already shows that value.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		// Mute report: Utils.bMute is set from params[0] even when no seek bar exists, and the
		// bars and labels are updated only by the animation below.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
						// up. For example, muting at volume 10 runs 10 to 0 over 500 ms, while a
						// span of 2 or less takes 250 ms.
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null)
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									if (mVolBar2 != null)
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									if (mVol1 != null)
										mVol1.setText("" + (Integer) animation.getAnimatedValue());
									if (mVol2 != null)
										mVol2.setText("" + (Integer) animation.getAnimatedValue());
								}
							});
							animator.start();
						}
					}
				}
			}
		});
	}

	/**
	 * Simulates a press and release: it sends 1 now and 0 after 200 ms on mHandler. Nothing is
	 * sent when mTools is null, and calls within 200 ms each queue their own release.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, CMD_AIR_CTRL, cmd, 1);

			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, CMD_AIR_CTRL, cmd, 0);
				}
			}, 200);
		}
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// Passes the last reported power state, which power(boolean) does not use.
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(true);
	}

	@OnClick(R.id.air_dual)
	public void sync(View v) {
		sync(true);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(C_AC);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		acMax(true);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(C_CYCLE);
	}

	/**
	 * The head, body and feet buttons all send the same command 14, so the resulting mode is known
	 * only from the 0x12 to 0x14 reports.
	 */
	@OnClick(R.id.air_fan_head)
	public void fanModeHead(View v) {
		sendCmd(14);
	}

	@OnClick(R.id.air_fan_body)
	public void fanModeBody(View v) {
		sendCmd(14);
	}

	@OnClick(R.id.air_fan_feet)
	public void fanModeFeet(View v) {
		sendCmd(14);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		sendCmd(C_AIRVOL_UP);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		sendCmd(C_AIRVOL_DOWN);
	}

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
	public int headerLayoutId() {
		// On the new platform the UI id alone picks the header layout (233 or default); otherwise
		// customer id 0x56 is checked first, then UI id 0xC6, then the default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		final int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_rcw_byd_all;
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume buttons bypass sendCmd and write module 4 command 0 directly. The slider
			// writes its absolute progress on the same channel, and these buttons send -2 (down)
			// and -1 (up) instead.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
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

	@Override
	public void setupAirHeaderView(View header) {
		super.setupAirHeaderView(header);
		// In the header, this button opens the dashboard; the same id in the content view is given
		// a close icon and closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
	}

	@Override
	public void setAirContentView(View content) {
		super.setAirContentView(content);
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Asks for the module 7 climate state and the volume report (4, 2), so the handlers fill
		// in the panel once the content view exists.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
	}

	void setupVolBar(View... roots) {
		// Takes any number of root views and wires the slider found in each.
		if (roots == null) {
			return;
		}

		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						// Forwards the slider position as an absolute volume on module 4 command
						// 0.
						if (mTools != null) {
							mTools.sendInt(4, 0, progress);
						}
					}
				});
			}
		}
	}

	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		// Hiding the header buttons is delayed 50 ms, while closing cancels a pending hide and
		// shows them at once. new Handler() binds to the looper of the calling thread.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home,
						R.id.header_open);
			}
		}, 50);
	}

	@Override
	public void onDashBoardClosed() {
		// Cancelling the pending 50 ms hide first keeps a quick open-then-close from hiding the
		// buttons after they were shown again.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void updateRearLock(boolean on) {

	}
}
