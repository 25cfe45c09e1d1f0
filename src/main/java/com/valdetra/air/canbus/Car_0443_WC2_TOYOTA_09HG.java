/*
 * Adapts the shared air-conditioning console to one vehicle: button taps become key commands, and
 * reported climate and volume values become view states. Taps arrive through the @OnClick methods,
 * pass through the Air setter overrides and end in sendCmd, which sends a press and, 100 ms later,
 * a release on channel 7. Reports flow the other way: addAction registers handlers on mCar keyed
 * by module and code, and each handler calls an update method that looks views up in both
 * mAirHeaderView and mAirContentView. Most lookups are null-checked, so a view a layout lacks is
 * skipped. setAirContentView asks mCar to refresh module 7 and the 4/2 volume code.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0443_WC2_TOYOTA_09HG extends Air {
	/**
	 * Key codes handed to sendCmd. The setters choose among them by area and direction; for
	 * example, area 2 with arg 1 sends 13 (C_TEMP_LEFT_UP) and with arg 0 sends 14.
	 */
	public static final int C_CMD_AIR_KEY = 0;
	int C_AIR_POWER = 1;
	int C_AC = 2;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	int C_MODE = 21;
	int C_DUAL = 41;

	public Car_0443_WC2_TOYOTA_09HG(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Background and, for a Button, the label both follow the flag. updateWindLevel also calls
		// this, so a fan level of 0 shows power as off.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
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
		// The same selected state, param > 0, is applied to the AC button and the AC status view
		// in both the content and header layouts. Any that a layout lacks are skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView,	R.id.ac_status);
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
		// Maps the reported cycle 0, 1, 2 to drawable levels 1, 2, 3. Any other value falls
		// through to level 0.
		int level = 0;
		switch (cycle) {
		case 0:
			level = 1;
			break;
		case 1:
			level = 2;
			break;
		case 2:
			level = 3;
			break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
		// The header view only shows a selected or unselected state: cycle 0 deselects it and any
		// other value, including unmapped ones, selects it.
		View b = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (b != null) {
			b.setSelected(cycle != 0);
		}
	}

	@Override
	public void updateModeBlow(int area, final int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Only modes 0x3, 0x5, 0x6 and 0xC have a level (3, 4, 5 and 8). Any other mode leaves
		// level 0.
		int level = 0;
		switch (mode) {
		case 0x3:
			level = 0x3;
			break;
		case 0x5:
			level = 0x4;
			break;
		case 0x6:
			level = 0x5;
			break;
		case 0xC:
			level = 0x8;
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. The number is written to wind_vol in both views, drives the
		// volume bar and the header image level, and sets the power display.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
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
		// Area 3 selects the right seat view and any other area except -1 the left. Levels above 3
		// are clamped to 3, so a report of 5 shows level 3.
		if (area != -1) {
			int viewid = R.id.air_left_sheating;
			if (3 == area) {
				viewid = R.id.air_right_sheating;
			}
			if (3 < level) {
				level = 3;
			}
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front defog view and area 4 to the rear.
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
		v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	@OnClick(R.id.action_home)
	public void home(View v) {
		super.home(v);
	}
	
	@Override
	@OnClick(R.id.action_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its flag, so the same C_AIR_POWER key is sent whatever mPowerOn
		// holds.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Seat heating uses area 2 for the left seat and 3 for the right, the same numbers
		// setSeatHeating and updateSeatHeat use.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		// Sends the fixed values -2 and -1 on channel 4, the channel setupVolBar also uses to send
		// absolute seek bar progress.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
		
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
	
	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}
	
	@Override
	public void setFanMode(int area, int mode) {
		
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 sends anything. arg 1 sends the up key, arg 0 the down key, and other values
		// are ignored.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right; arg 1 raises and arg 0 lowers. Other areas or args send
		// nothing.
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
		// Each press sends one key for the seat (17 for area 2, 18 for area 3); param is not used.
		if (2 == area) {
			sendCmd(17);
		} else if (3 == area) {
			sendCmd(18);
		}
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
		// The on flag is not sent. Each call sends the same front or rear key, so taps always pass
		// true.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Both properties default to 0. On the new platform only UI id 233 picks a different
		// header. Otherwise customer id 86 is checked first, then UI id 198, before the default
		// header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? 
				(UIId == 233 ? R.layout.car_air_header_lz_gm_screen : 
				R.layout.car_air_header_dj_ats_7870) : 
				(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : 
				(UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)); 
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0443_air_content_wc_crown;
	}

	@Override
	public void addAction() {
		// All climate handlers register under module 7. The volume and mute handlers use module 4
		// (codes 2 and 3).
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// JTools.check guards params[0] before use. These handlers update views first and
				// then call super.action.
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
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Temperature codes 27 and 28 pass the raw value as area 2 (left) or 3
					// (right); updateTemp does the unit conversion.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// These two handlers call super.action first and read params[0] without a
				// JTools.check guard.
				updateSeatHeat(false, 2, params[0]);
			}
		});
		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 3, params[0]);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// A seek bar is only set when its progress differs from the reported volume.
					// Both text views are always rewritten.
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
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before the view check, so it stays current even when
				// neither volume bar exists. CarPx3 reads it for volume reports on code 4/2.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Animate the volume display between the current volume and zero on mute change
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int endValue = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != endValue) {
							int duration = Math.abs(start - endValue) > 2 ? 500 : 250;
							ValueAnimator animator = ValueAnimator.ofInt(start, endValue);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((int) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((int) animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText("" + (int) animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" + (int) animation.getAnimatedValue());
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Code 21 drives the area 0 fan level, which also updates the power display.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes right_temp and every other area left_temp. Both header and content views
		// get the text.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0); // 0:Metric System, 1:US System
		String tempStr;
		// -1, -3 and -2 are sentinel values shown as text. Other values are read in half degrees
		// Celsius.
		if (arg == -1) {
			tempStr = "NONE";
		} else if (arg == -3) {
			tempStr = "HIGH";
        } else if (arg == -2) {
        	tempStr = "LOW";
        } else if (TempUnit == 1) {
			// Integer math truncates the Fahrenheit value. For example, arg 44 gives 44*9/10 = 39,
			// plus 32 = 71℉, while Celsius shows 44/2.0 = 22.0℃.
			int temp = (arg * 9 / 10) + 32;
			tempStr = temp + "\u2109";
		} else {
			tempStr = arg / 2.0f + "\u2103";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] {mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean on) {
	}
	
	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}
	
	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	
	// Sends a key press, then the release 100 ms later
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
	public void setupAirHeaderView(final View header) {
		// The header's open control opens the dashboard. The volume bar is wired before
		// super.setupAirHeaderView runs.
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
	public void setAirContentView(final View content) {
		// In the content view the same header_open id gets the close icon and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Requests fresh state for module 7 and code 4/2, the same numbers the addAction handlers
		// are registered under, so the views can be filled when the content is set.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	void setupVolBar(final View... roots) {
		// Each root is searched for its own car_vol_seekbar, and every bar found sends its
		// progress directly on channel 4 as it changes.
		if (roots == null) {
			return;
		}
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
	
	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

}
