/*
 * Drives the air-conditioning screens for one vehicle type on top of the shared Air console.
 * Button clicks are bound with xutils @OnClick and mostly become toggle key codes through sendCmd,
 * which sends each code on channel 7 as pressed and then, 200 ms later, as released. State
 * reported by the car comes back through the actions registered in addAction, mainly on module 7
 * with volume and mute on module 4. Those actions call the update* methods, which refresh matching
 * views in both the header and the content layouts. The cycleon field is written by the
 * cycle-state action and read by the cycle click handler.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_OD_Tule_Low extends Air {
	public static final int CMD_AIR_CTRL = 0x0000;
	/**
	 * Key codes passed to sendCmd; each button has its own code, and temperature and fan speed use
	 * separate up and down codes rather than absolute values.
	 */
	int C_AIR_POWER = 1;
	int C_TEMP_LEFT_UP = 3;
	int C_TEMP_LEFT_DOWN = 2;
	int C_TEMP_RIGHT_UP = 5;
	int C_TEMP_RIGHT_DOWN = 4;
	int C_AIRVOL_UP = 7;
	int C_AIRVOL_DOWN = 6;
	int C_FRONT_DEFOG = 8;
	int C_REAR_DEFOG = 9;
	int C_AUTO = 10;
	int C_AC = 11;
	int C_CYCLE_IN = 12;
	int C_CYCLE_OUT = 13;
	int C_DUAL = 15;
	int C_MODE = 14;
	/**
	 * Last circulation state reported by the car (action 12 on module 7); it starts at 0, so a
	 * cycle click before any report sends C_CYCLE_IN.
	 */
	int cycleon = 0x0000;
	
	public Car_0452_OD_Tule_Low(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Swaps the power drawable, then also the label when the view is a Button that already has
		// text, so icon-only layouts only change their background.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				(on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off));
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button && ((Button) v).getText() != null) {
			int i = (on ? R.string.air_power_on : R.string.air_power_off);
			((Button) v).setText(i);
		}
	}

	@Override
	public void power(boolean on) {
		// The on argument is ignored: the same toggle code is sent every time and the car decides
		// the new state, which comes back through updatePower.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void swithAc(int param) {
		// The param is not used; every call sends the same AC toggle code.
		sendCmd(C_AC);
	}

	@Override
	public void updateAc(int param) {
		// Any param above 0 counts as on, and the same two ids are marked in both the content and
		// header layouts.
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
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void setAirCycle(int cycle) {
	}

	@Override
	public void updateCycle(int arg) {
		// Only arg 1 sets bOutOpen; 0 and any other value leave it false, which selects
		// air_cycle_out and clears the header air_cycle view.
		boolean bOutOpen = false;
		switch (arg) {
		case 1:
			bOutOpen = true;
			break;
		case 0:
			bOutOpen = false;
			break;
		}

		Utils.setViewSelected(R.id.air_cycle_in, bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, !bOutOpen, mAirContentView);

		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bOutOpen);
		}
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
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
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// In setAirVolume, area 0 with arg 1 means up and arg 0 means down.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Any other area or arg sends nothing.
		if (area == 0) {
			if (1 == arg) {
				// 加
				sendCmd(C_AIRVOL_UP);

			} else if (0 == arg) {
				// 减
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			// Writes the level as text and also drives the volume bar and the header image level.
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null)
				airVolumeBar.setVolume(arg);

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A fan level of 0 is shown as power off and any other level as power on, so the power
			// button follows the fan report.
			updatePower(arg != 0);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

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
	public void setAreaTemperature(final boolean auto, final int area,
			final int arg) {
		// 2前左 3前右
		if (2 == area) {
			if (1 == arg) {
				// 加
				sendCmd(C_TEMP_LEFT_UP);
			} else if (0 == arg) {
				// 减
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (1 == arg) {
				// 加
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (0 == arg) {
				// 减
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	/**
	 * Returns params unchanged in every branch, so -2 and -3 reach updateTemp as the LOW and HIGH
	 * markers.
	 */
	public int getTempValues(int params) {
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right temperature view; any other area writes the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			// The value is in half-degree steps: arg 45 gives "22.5℃", and with format 1 the ℉
			// sign is used instead; the actions in addAction always pass format 0.
			tempStr = arg / 2f + (format == 1 ? "℉" : "℃");
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// The heating level from the car becomes the drawable level of the seat icon; area 3 is
		// the right seat and any other area the left.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	public void updateRear(int area, int mode) {
		View v = Utils.findViewById(mAirContentView, R.id.air_rear);
		if (v != null) {
			v.setSelected(mode > 0 ? true : false);
		}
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
		// The on flag is not used, because each defog button sends a toggle code; area 1 is front
		// and area 4 is rear, and other areas send nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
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

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycleout(View v) {
		sendCmd(C_CYCLE_OUT);
	}

	@OnClick(R.id.air_cycle_in)
	public void cyclein(View v) {
		sendCmd(C_CYCLE_IN);
	}
	
	@OnClick(R.id.cycle)
	public void cycle(View v) {
		// Chooses the command from the last reported state: after the car reports 1, a click sends
		// C_CYCLE_OUT; otherwise it sends C_CYCLE_IN.
		if(cycleon==1){
			sendCmd(C_CYCLE_OUT);
		}else{
			sendCmd(C_CYCLE_IN);
		}
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}
	
	
	@OnClick(R.id.home)
	@Override
	public void home(View v) {
		super.home(v);
	}
	 
	@OnClick(R.id.back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed on, but power ignores it and sends the toggle code.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@Override
	public void acMax(boolean on) {
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume buttons bypass sendCmd and send once on module 4, with -2 for down and -1 for
			// up; setupVolBar sends absolute values on the same channel.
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
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	
	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}

	// Simulates a key press: sends the command as pressed, then released
	protected void sendCmd(int cmd) {
		// Without mTools nothing is sent, not even the release.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			// The release is posted on mHandler 200 ms later, so a press is always followed by a
			// release for the same code.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}
 
	@Override
	public int headerLayoutId() {
		// Both system properties default to 0 when unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId =  SystemProperties.getInt("ro.fyt.uiid",0);

		// On the new platform only UIId decides the header; otherwise CustomerId is checked first,
		// then UIId, and car_air_header_dj_ats is the fallback.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86?R.layout.car_air_header_dj_ats_ksd : (UIId == 198? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0452_air_content_od_tule;
	}

	@Override
	public void addAction() {
		// Module 7 ids used here: 10 power, 13 auto, 14 sync, 11 AC, 12 cycle, 27 and 28 left and
		// right temperature, 16 and 15 rear and front defrost, 21 fan level.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, new Car.Action() {
			@Override
			public void action(int... params) {
				// The handlers update the view only when JTools.check(params, 0) passes, but call
				// super.action in either case.
				if (JTools.check(params, 0)) {
					updateSync(params[0] == 1);
				}
				super.action(params);
			}
		});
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
					// Stored before the view update so that the next cycle click uses the new
					// state.
					cycleon = params[0];
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 16, new Car.Action() {
			public void action(int... params) {//后除霜
				super.action(params);
				// A value of 1 marks the defrost as on; any other value clears it.
				updateDefrost(false, 4, params[0]==1);
			}
		});
		mCar.addAction(module, 15, new Car.Action() {
			public void action(int... params) {//前除霜
				super.action(params);
				updateDefrost(false, 1, params[0]==1);
			}
		});
		// The volume report on module 4 is mirrored into the seek bars and labels of both layouts;
		// a bar is only moved when its progress differs from the reported value.
		mCar.addAction(4, 2, new Car.Action() {//音量
			public void action(int... params) {
				super.action(params);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if(params[0] != mVolBar.getProgress()){
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if(params[0] != mVolBar1.getProgress()){
						mVolBar1.setProgress(params[0]);
					}
				}
				
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if (mVol1 != null)
					mVol1.setText(params[0] + "");
				
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if (mVol2 != null)
					mVol2.setText(params[0] + "");
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				// The mute flag is set from params[0] before the views are checked, so it changes
				// even when neither layout has a volume bar.
				Utils.bMute = (params[0] == 1);
				
				if ((mVolBar1 != null || mVolBar2 != null)
						&& JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting runs back up; for
					// example, a current volume of 10 muted animates 10 to 0 over 500 ms, because
					// the gap is above 2.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					// When the current volume is 0, start equals end and no animation runs.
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
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVol1 != null)
									mVol1.setText(((Integer) animation
											.getAnimatedValue() + ""));
								if (mVol2 != null)
									mVol2.setText(((Integer) animation
											.getAnimatedValue() + ""));
							}
						});
						animator.start();
					}

				}
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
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
	public void setAirContentView(View content) {
		// Shows the close icon on header_open and makes it close the dashboard. Then it wires the
		// volume bar and asks the car to refresh module 7 and the volume (4, 2), so the new views
		// are filled by the actions above.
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
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header layout the same id opens the dashboard instead.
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

	void setupVolBar(View... roots) {
		// Each root that contains a VelocitySeekBar gets a listener; a null root array does
		// nothing.
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// The seek bar position is sent as an absolute volume on module 4,
							// unlike the relative -1 and -2 sent by the volume buttons.
							mTools.sendInt(4, 0,
									progress);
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
	@Override
	public void updateRemoteState(boolean on) {
	}
}
