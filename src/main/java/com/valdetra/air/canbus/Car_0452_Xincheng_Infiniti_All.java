/*
 * Drives an in-car climate console, keeping its screens in step with the car and sending presses
 * back to it. Reports arrive through handlers that addAction registers with mCar under module 0x07
 * for climate state and module 0x04 for the main volume; they redraw the header and content views.
 * Some handlers keep state in fields (front outlet flags, circulation type and auto flag), and the
 * redraw methods read those fields rather than their arguments. Taps go through sendCmd as a press
 * then a release, or send a volume value directly. Layouts come from system properties and the
 * current canbus id.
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
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_Xincheng_Infiniti_All extends Air {
	/**
	 * Front outlet flags, packed by getMode into a mask: foot is bit 0, body is bit 1 and window
	 * is bit 2.
	 */
	boolean mode, foot, body, win;
	/**
	 * Rear outlet flags, with the same bit layout, packed by getMode_rear and changed only through
	 * onSetSingleFanMode_Rear.
	 */
	boolean mode_rear, foot_rear, body_rear, win_rear;
	/**
	 * Command codes for the front panel, passed to sendCmd; each tap sends the code with value 1
	 * and then with value 0.
	 */
	int C_POWER = 1, 
			C_TEMP_LEFT_UP = 3, C_TEMP_LEFT_DOWN = 2,
			C_TEMP_RIGHT_UP = 5, C_TEMP_RIGHT_DOWN = 4,
			C_BLOW_HEAD = 6, C_BLOW_BODY = 7, C_BLOW_FOOT = 8, C_AUTO = 21,
			C_AIRVOL_UP = 10, C_AIRVOL_DOWN = 9,
			C_FRONT_DEFOG = 19, C_REAR_DEFOG=20, C_DUAL = 16, C_AC = 23, C_MAX_AC = 24,
			C_CYCLE = 25, C_CYCLE_IN = 34, C_CYCLE_OUT = 35, 
			C_BLOW_FOOT_HEAD = 32, C_BLOW_FOOT_BODY = 33,
			C_BLOW_MODE = 36, C_BLOW_MODE_UP = 37,
			C_BLOW_MODE_DOWN = 38, C_FRONT_HOT = 39;
	
	/**
	 * Command codes for the rear panel, sent through sendCmd by the rear click handlers.
	 */
	int C_AIRVOL_UP_REAR = 49, C_AIRVOL_DOWN_REAR = 48,
	C_TEMP_REAR_UP = 51, C_TEMP_REAR_DOWN = 50,
	C_AUTO_REAR = 52,
	C_BLOW_FOOT_BODY_REAR = 54, C_BLOW_BODY_REAR = 53,
	C_BLOW_FOOT_REAR = 55, C_POWER_REAR = 56, C_BLOW_MODE_REAR = 57;
	
	/**
	 * Last circulation type from item 12 of module 0x07; updateCycle treats 1 as inner circulation
	 * and any other value as outer.
	 */
	int cycletype = 0;
	/**
	 * Last circulation auto flag from item 36; updateCycle combines it with cycletype into one
	 * drawable level.
	 */
	int cycle_auto = 0;
	public Car_0452_Xincheng_Infiniti_All(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		mPowerOn = on;
		// The background shows the state on any view type, but the label text changes only when
		// air_power is a Button; the instanceof test also rules out null.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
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
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
		Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
	}

	/**
	 * Mirrors the AC state onto air_ac in both the content and header views, and onto the
	 * ac_status indicator in both.
	 */
	public void onAc(boolean on) {
		Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, on, mAirHeaderView);
		Utils.setViewSelected(R.id.ac_status, on, mAirHeaderView, mAirContentView);
	}
	@Override
	public void updateRemoteState(boolean on) {
		
	}
	@Override
	public void updateAc(int param) {
		
	}
	/**
	 * Ignores its argument and derives everything from cycletype and cycle_auto, so callers must
	 * store the new value in those fields first.
	 */
	@Override
	public void updateCycle(int cycle) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_cycle_list);
		int level = 0;
		// Level table: auto 1 with type 1 gives 3, auto 0 with type 1 gives 2, auto 0 with type 0
		// gives 1. Any other pair, such as auto 1 with type 0, keeps level 0.
		if (cycle_auto == 1 && cycletype == 1) {
			level = 3;
		} else if (cycle_auto == 0 && cycletype == 1) {
			level = 2;
		} else if (cycle_auto == 0 && cycletype == 0) {
			level = 1;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
		// The in and out buttons and the header cycle icon depend only on cycletype, so the auto
		// flag never changes which of them is selected.
		if (cycletype == 1) {
			Utils.setViewSelected(R.id.air_cycle_in, true, mAirContentView);
			Utils.setViewSelected(R.id.air_cycle, true, mAirContentView);
			Utils.setViewSelected(R.id.air_cycle, true, mAirHeaderView);
			Utils.setViewSelected(R.id.air_cycle_out, false, mAirContentView);
		} else {
			Utils.setViewSelected(R.id.air_cycle_out, true, mAirContentView);
			Utils.setViewSelected(R.id.air_cycle, false, mAirContentView);
			Utils.setViewSelected(R.id.air_cycle, false, mAirHeaderView);
			Utils.setViewSelected(R.id.air_cycle_in, false, mAirContentView);
		}
	}

	/**
	 * Packs the front flags into a value from 0 to 7. For example, body and foot on gives 2 | 1 =
	 * 3, and window with foot gives 4 | 1 = 5.
	 */
	private int getMode() {
		int i = 0;
		i |= win ? 1 << 2 : 0;
		i |= body ? 1 << 1 : 0;
		i |= foot ? 1 << 0 : 0;
		return i;
	}
	
	/**
	 * The area codes 1, 2 and 4 equal the bits they set in getMode. Any other area changes no flag
	 * but still redraws with the current mask.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		switch (area) {
		case 1:
			foot = on;
			break;

		case 2:
			body = on;
			break;

		case 4:
			win = on;
			break;

		default:
			break;
		}

		updateModeBlow(0, getMode());
	}
	/**
	 * The area argument is not read; mode is the 0 to 7 outlet mask from getMode. All four
	 * combination buttons are cleared first so that at most one stays selected afterwards.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		Utils.setViewSelected(R.id.air_mode_body_foot, false, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_front_foot, false, mAirContentView);
        Utils.setViewSelected(R.id.air_fan_mode_body, false, mAirContentView);
        Utils.setViewSelected(R.id.air_fan_mode_feet, false, mAirContentView);
		int level = 0;
		// Mask to image level: 1→3, 2→5, 3→4, 4→7, 5→8, 6→6, 7→9, and 0 or out-of-range values
		// give 0. Only masks 1, 2, 3 and 5 also select a button; mask 5 (window and foot) selects
		// air_mode_front_foot.
		switch (mode) {
		case 1:
			level = 3;
            Utils.setViewSelected(R.id.air_fan_mode_feet, true, mAirContentView);
			break;
		case 2:
			level = 5;
            Utils.setViewSelected(R.id.air_fan_mode_body, true, mAirContentView);
			break;
		case 3:
			level = 4;
			Utils.setViewSelected(R.id.air_mode_body_foot, true, mAirContentView);
			break;
		case 4:
			level = 7;
			break;
		case 5:
			level = 8;
			Utils.setViewSelected(R.id.air_mode_front_foot, true, mAirContentView);
			break;
		case 6:
			level = 6;
			break;
		case 7:
			level = 9;
			break;
		default:
			break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}
	}
	
	private int getMode_rear() {
		int i = 0;
		i |= win_rear ? 1 << 2 : 0;
		i |= body_rear ? 1 << 1 : 0;
		i |= foot_rear ? 1 << 0 : 0;
		return i;
	}
	
	/**
	 * Same flag update as onSetSingleFanMode, but for the rear flags and redrawing through
	 * updateModeBlow_rear.
	 */
	public void onSetSingleFanMode_Rear(int area, boolean on) {
		switch (area) {
		case 1:
			foot_rear = on;
			break;

		case 2:
			body_rear = on;
			break;

		case 4:
			win_rear = on;
			break;

		default:
			break;
		}

		updateModeBlow_rear(0, getMode_rear());
	}
	
	/**
	 * Uses the same mask-to-level table as the front, but only sets the air_fan_mode_rear image
	 * and selects no buttons; area is not read.
	 */
	public void updateModeBlow_rear(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);

		int level = 0;
		switch (mode) {
		case 1:
			level = 3;
			break;
		case 2:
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
		default:
			break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. The same fan speed is written as text to both views, as the
		// AirVolumeBar volume and as the header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (v != null) {
				v.setVolume(arg);
			}

			ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (iv != null) {
				iv.setImageLevel(arg);
			}
		}
	}
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 draws on the right temperature and every other area on the left; the handlers
		// pass 2 for left and 3 for right.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// LOW/HIGH markers are checked on the raw value, before any unit conversion
		int rawArg = arg;
		String tempStr = "";
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// The raw value counts half degrees, so 44 becomes "22.0℃". The unit sign comes from
		// format, which the handlers in addAction always pass as 0.
		tempStr = arg / 2.0f + ((format == 1) ? "℉" : "℃");
		// When the persisted unit is 1, the value becomes tenths of a Fahrenheit degree: F×10 =
		// 320 + (arg/2)×18 = 320 + arg×9. For arg 44 that gives 716, shown as "71℉" because
		// integer division drops the tenths.
		if (TempUnit == 1) {
			arg = 320 + arg * 9;
			tempStr = arg / 10 + "℉";
		}
		
		if (rawArg == -2) {
			tempStr = "LOW";
		} else if (rawArg == -3) {
			tempStr = "HIGH";
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is the front defroster and area 4 the rear, matching setDefogging. Other areas
		// pass -1 as the view id.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
        Utils.setViewSelected(viewid, on, mAirContentView);
        Utils.setViewSelected(viewid, on, mAirHeaderView);
	}
	public void onFanHead(boolean on) {
        Utils.setViewSelected(R.id.air_fan_mode_head, on, mAirContentView);
    }
    public void onFanBody(boolean on) {
        Utils.setViewSelected(R.id.air_fan_mode_body, on, mAirContentView);
    }
    public void onFanFeet(boolean on) {
        Utils.setViewSelected(R.id.air_fan_mode_feet, on, mAirContentView);
    }


	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat and any other area the left; level becomes the seat icon's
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
		
	}
	@Override
	public void remoteStartAir(boolean on) {
		
	}
	@Override
	public void acMax(boolean on) {
		
	}

	

	@Override
	public void auto(boolean on) {
		
	}

	@Override
	public void sync(boolean on) {
		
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

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		
	}

	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Uses the same area codes as updateDefrost; any other area sends nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public void addAction() {
		// Items registered under this module carry AC state, with the value in params[0]. Handlers
		// 19, 20 and 18 map to the body, foot and window bits through onSetSingleFanMode.
		int module = 0x07;
		// Items 10 and 13 use inherited actions; the anonymous handlers below mostly turn
		// params[0] == 1 into an on/off state for one update method.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateSync(params[0] == 1 ? true : false);
				}
			}

		});
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				onAc(params[0] == 1);
			}

		});
		mCar.addAction(module, 53, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateAcMax(params[0] == 1);
			}

		});
		
		mCar.addAction(module, 15, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}

		});

		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}

		});

		// Stores the value in cycletype before calling updateCycle, because updateCycle reads the
		// field rather than its argument.
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				cycletype = params[0];
				updateCycle(params[0]);
			}

		});
		// Same pattern as item 12, but for cycle_auto.
		mCar.addAction(module, 36, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				cycle_auto = params[0];
				updateCycle(params[0]);
			}

		});

		
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateWindLevel(false, 0, params[0]);
			}

		});

		mCar.addAction(module, 19, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(2, params[0] == 1? true: false);
				}
			}

		});
		
		mCar.addAction(module, 20, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(1, params[0] == 1);
				}
			}

		});

		mCar.addAction(module, 18, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(4, params[0] == 1? true: false);
				}
			}

		});

		
		// Items 27 and 28 are left and right temperatures, passed raw with format 0 so updateTemp
		// handles unit choice and LOW/HIGH.
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateTemp(false, 2, params[0], 0);
			}

		});

		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateTemp(false, 3, params[0], 0);
			}

		});
		
		
		int module1 = 0x04;
		// Main volume report: the value goes to the seek bar and the number label in both views,
		// and a bar's progress is set only when it differs from the reported value.
		mCar.addAction(module1, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);


				SeekBar v = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (v != null && params[0] != v.getProgress()) {
					v.setProgress(params[0]);
				}
				v = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (v != null && params[0] != v.getProgress()) {
					v.setProgress(params[0]);
				}

				TextView tv = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (tv != null) {
					tv.setText("" + params[0]);
				}
				tv = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (tv != null) {
					tv.setText("" + params[0]);
				}
			}

		});

		// Mute report: the volume bars and labels animate between the current volume and zero
		// instead of jumping.
		mCar.addAction(module1, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute flag is recorded before the view and params checks, so CarPx3 sees it
				// for module1/item 2 reports even when no bar exists.
				Utils.bMute = params[0] == 1;

				if (mVolBar1 == null && mVolBar2 == null)
					return;
				if (!JTools.check(params, 0))
					return;

				// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back up. For
				// example, with a volume of 10 the animation runs 10→0; with a volume of 0 start
				// equals end and nothing animates.
				int start = Utils.bMute ? mCar.mCurrVol : 0;
				int end = Utils.bMute ? 0 : mCar.mCurrVol;

				if (start != end) {
					int duration = 250;
					// A change of more than 2 steps takes 500 ms and smaller ones 250 ms, so a
					// volume of 10 animates over 500 ms and a volume of 2 over 250 ms.
					if (Math.abs(start - end) > 2) {
						duration = 500;
					}
					ValueAnimator animator = ValueAnimator.ofInt(start, end);

					animator.setDuration(duration);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							if (mVolBar1 != null) {
								mVolBar1.setProgress((Integer) animation.getAnimatedValue());
							}
							if (mVolBar2 != null) {
								mVolBar2.setProgress((Integer) animation.getAnimatedValue());
							}
							if (mVol1 != null) {
								mVol1.setText(""+ (Integer) animation.getAnimatedValue());
							}
							if (mVol2 != null) {
								mVol2.setText(""+ (Integer) animation.getAnimatedValue());
							}
						}
					});
					animator.start();

				}

			}

		});

	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}

	/**
	 * Simulates a key press: value 1 is sent at once and value 0 is posted on mHandler 200 ms
	 * later. Rapid taps therefore interleave their press and release messages. Nothing is sent
	 * when mTools is null.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 3, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 3, cmd, 0);
				}
			}, 200);
		}
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		sendCmd(C_POWER);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		sendCmd(C_AUTO);
	}

	@OnClick(R.id.air_dual)
	public void sync(View v) {
		sendCmd(C_DUAL);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(C_AC);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		sendCmd(C_MAX_AC);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		sendCmd(C_FRONT_DEFOG);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		sendCmd(C_REAR_DEFOG);
	}

	/**
	 * The header cycle button and the cycle list icon both send C_CYCLE; the car's reply through
	 * item 12 or 36 updates the display.
	 */
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(C_CYCLE);
	}
	@OnClick(R.id.air_cycle_list)
	public void cyclelist(View v) {
		sendCmd(C_CYCLE);
	}

	@OnClick(R.id.air_cycle_in)
	public void cycle_in(View v) {
		sendCmd(C_CYCLE_IN);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycle_out(View v) {
		sendCmd(C_CYCLE_OUT);
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_BLOW_MODE);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
		sendCmd(C_BLOW_HEAD);
	}

	@OnClick(R.id.air_fan_mode_body)
	public void fanModeBody(View v) {
		sendCmd(C_BLOW_BODY);
	}

	@OnClick(R.id.air_fan_mode_feet)
	public void fanModeFeet(View v) {
		sendCmd(C_BLOW_FOOT);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void fanModeBodyFoot(View v) {
		sendCmd(C_BLOW_FOOT_BODY);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void fanModeHeadFoot(View v) {
		sendCmd(C_BLOW_FOOT_HEAD);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		sendCmd(C_AIRVOL_UP);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		sendCmd(C_AIRVOL_DOWN);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		sendCmd(C_TEMP_LEFT_UP);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v) {
		sendCmd(C_TEMP_LEFT_DOWN);
	}
	
	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		sendCmd(C_TEMP_RIGHT_UP);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v) {
		sendCmd(C_TEMP_RIGHT_DOWN);
	}
	
	
	/**
	 * Rear panel handlers map one to one onto the rear command codes.
	 */
	@OnClick(R.id.rearpower)
	public void rearon(View v) {
		sendCmd(C_POWER_REAR);
	}
	@OnClick(R.id.rearauto)
	public void rearauto(View v) {
		sendCmd(C_AUTO_REAR);
	}
	@OnClick(R.id.rearvoldown)
	public void rearvoldown(View v) {
		sendCmd(C_AIRVOL_DOWN_REAR);
	}
	@OnClick(R.id.rearvolup)
	public void rearvolup(View v) {
		sendCmd(C_AIRVOL_UP_REAR);
	}
	@OnClick(R.id.reartempup)
	public void reartempup(View v) {
		sendCmd(C_TEMP_REAR_UP);
	}
	@OnClick(R.id.reartempdown)
	public void reartempdown(View v) {
		sendCmd(C_TEMP_REAR_DOWN);
	}
	@OnClick(R.id.rearmode)
	public void rearmode(View v) {
		sendCmd(C_BLOW_MODE_REAR);
	}

	@Override
	public int headerLayoutId() {
		// Checks run in order: a new platform uses UIId 233 to choose between two layouts, then
		// manufacturer 86, then UIId 198, then the default header. A new platform therefore
		// ignores the manufacturer value.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()) {
			return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		} else if (CustomerId == 86) {
			return R.layout.car_air_header_dj_ats_ksd;
		} else if (UIId == 198) {
			return R.layout.car_air_header_dj_ats_kjd;
		} else {
			return R.layout.car_air_header_dj_ats;

		}
	}
	
	@Override
	public int contentLayoutid() {
		// Canbus ids not listed below keep the esq layout, the same layout 0x1801C4 selects
		// explicitly.
		int layid = R.layout.car_0452_air_content_xincheng_infiniti_esq;
		switch (mCar.mCurrCanbus) {
		case 0x1901C4:
		case 0x1A01C4:
		case 0x1B01C4:
		case 0x1C01C4:
		case 0x1E01C4:
		case 0x3E01C4:
			layid = R.layout.car_0452_air_content_xincheng_infiniti_fx;
			break;
		case 0x1D01C4:
			layid = R.layout.car_0452_air_content_xincheng_infiniti_qx60;
			break;	
		case 0x1F01C4:
			layid = R.layout.car_0452_air_content_xincheng_infiniti_q70l;
			break;	
		case 0x1801C4:
			layid = R.layout.car_0452_air_content_xincheng_infiniti_esq;
			break;	

		default:
			break;
		}
		return layid;
	}
	/**
	 * Volume buttons use channel (4, 0), the same channel setupVolBar uses for dragged levels,
	 * sending -2 for down and -1 for up.
	 */
	@OnClick(R.id.vol_down)
	public void volDown(View v) {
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
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void setupAirHeaderView(View header) {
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
		// The base setup runs first, and the lookups below use mAirContentView. In the content
		// view, the open button shows the close icon and closes the dashboard.
		super.setAirContentView(content);
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);

		// Asks mCar to refresh module 0x07 and item 2 of module 0x04, the ids whose handlers
		// addAction registers, so the new views get filled.
		mCar.refreshConsole(0x07);
		mCar.refresh(0x04, 2);
	}

	/**
	 * Accepts any number of root views and skips those without a car_vol_seekbar. Each bar found
	 * sends its progress on channel (4, 0) as it changes.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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

	/**
	 * Created on the first dashboard open; the closed callback only cancels posts when it exists.
	 */
	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		// Hiding the header buttons is delayed by 50 ms, while onDashBoardClosed cancels a pending
		// hide and shows them again at once.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
			}
		}, 50);
	}

	@Override
	public void onDashBoardClosed() {
		// Removing all callbacks drops any hide that has not run yet, so a quick open then close
		// cannot leave the header buttons hidden.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}

}
