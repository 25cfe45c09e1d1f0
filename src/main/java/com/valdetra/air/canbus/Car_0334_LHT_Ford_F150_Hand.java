/*
 * A climate-control panel for one vehicle model that mirrors air-conditioning state from car
 * reports onto two view trees, mAirHeaderView and mAirContentView, and turns button taps into
 * commands. addAction registers callbacks on mCar, mostly under module 7 with volume and mute
 * under module 4. Each callback reads value[0] and calls an update method, which finds views by id
 * in one or both trees and sets their selected state, drawable level or text, skipping views a
 * layout lacks. Taps mostly go through sendCmd, which sends a single code through mTools.
 * setAirContentView wires the content view and asks mCar to refresh so the views start populated.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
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

public class Car_0334_LHT_Ford_F150_Hand extends Air {
	/**
	 * Command codes that setAreaTemperature sends through sendCmd: the left zone uses 9 for up and
	 * 10 for down, the right zone uses 11 and 12.
	 */
	int C_TEMP_LEFT_UP = 9, C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11, C_TEMP_RIGHT_DOWN = 12;
	
	public Car_0334_LHT_Ford_F150_Hand(Context context, Car mCar) {
		super(context, mCar);
	}

	@Override
	public void updatePower(boolean power) {
		// Keeps the last reported power state so that the power button handler can pass it on to
		// power(boolean).
		mPowerOn = power;
		Utils.setImageViewSrc(R.id.air_power, power ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155, mAirContentView);
	}

	@Override
	public void remoteStartAir(boolean remoteValue) {
		
	}

	@Override
	public void updateSync(boolean sync) {
		View mView = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (mView != null) {
			mView.setSelected(sync);
		}
	}

	@Override
	public void updateAuto(boolean auto) {
		View mView = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (mView != null) {
			mView.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean max) {
		View mView = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (mView != null) {
			mView.setSelected(max);
		}
	}

	@Override
	public void updateRemoteState(boolean start) {
		
	}

	@Override
	public void updateAc(int openState) {
		// Any positive state counts as on, so a report of 2 also selects the views. The same flag
		// is applied to air_ac and ac_status in both trees.
		View mView = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (mView != null) {
			mView.setSelected(openState > 0);
		}
		mView = Utils.findViewById(mAirContentView, R.id.ac_status);
        if(mView != null){
        	mView.setSelected(openState > 0);
        }
        mView = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if(mView != null){
        	mView.setSelected(openState > 0);
        }
        mView = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if(mView != null){
        	mView.setSelected(openState > 0);
        }
	}

	@Override
	public void updateCycle(int state) {
		// Only state 1 selects the cycle button; 0, 2 or any other value shows it off.
		boolean cycle = false;
		switch (state) {
			case 1: cycle = true; break;
			default: break;
		};
		View mView = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (mView != null) {
			mView.setSelected(cycle);
		}
		mView = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (mView != null) {
			mView.setSelected(cycle);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// Maps the reported mode 1 to 7 onto a drawable level for air_fan_mode. For example, mode
		// 4 gives level 8 and mode 1 gives level 5. Any other mode, including 0, leaves the level
		// at 0. Only the content view is changed, and area is not used.
		ImageView iv = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int lvl = 0;		
		switch (mode) {
		case 1:
			lvl = 0x05;
			break;
		case 2:
			lvl = 0x04;
			break;
		case 3:
			lvl = 0x03;
			break;
		case 4:
			lvl = 0x08;
			break;
		case 5:
			lvl = 0x06;
			break;
		case 6:
			lvl = 0x07;
			break;
		case 7:
			lvl = 0x09;
			break;
		}
		if (iv != null) {
			iv.getDrawable().setLevel(lvl);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// The fan level also drives the power icon. A level of 0 shows power off, and any other
		// value, such as 3, sets mPowerOn true and shows power on.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
			AirVolumeBar mAirVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (mAirVolumeBar != null) {
				mAirVolumeBar.setVolume(arg);
			}					
			ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (iv != null) {
				iv.setImageLevel(arg);
			}					
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int area, int value) {
		
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 picks the right seat icon. Any other area, including 2, uses the left one. The
		// level goes straight to the drawable level.
		int id = R.id.air_left_sheating;
		if (3 == area) {
			id = R.id.air_right_sheating;
		}
		ImageView iv = (ImageView) Utils.findViewById(mAirContentView, id);
		if (iv != null) {
			iv.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean open) {
		int id = -1;
		// Area 1 maps to the front window view and area 4 to the rear. Both trees are updated with
		// the same flag.
		if (area == 1){
			id = R.id.air_front_defog;
		} else if (area == 4){
			id = R.id.air_rear_defog;
		}
		View mView = Utils.findViewById(mAirContentView, id);
		if (mView != null) {
			mView.setSelected(open);
		}
		mView = Utils.findViewById(mAirHeaderView, id);
		if (mView != null) {
			mView.setSelected(open);
		}
	}

	@OnClick(R.id.header_home) 
	@Override
	public void home(View v) {		
		super.home(v);
	}

	@OnClick(R.id.header_back) 
	@Override
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.air_power)
	public void power(View v) {
		// Passes the state last stored by updatePower, not a toggled one.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(0x10);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(0x23);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.header_mv_dec)
	public void volDown(View v) {
		// The volume keys share module 4, index 0 with the seek bar in setupVolBar. Instead of a
		// level, they send -2 here and -1 in volUp.
		if(mTools != null) mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.header_mv_inc)
	public void volUp(View v) {
		if(mTools != null) mTools.sendInt(4, 0, -1);
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(R.id.mode_down)
	public void mode_down(View v){
	}
	
	@OnClick(R.id.mode_up)
	public void mode_up(View v){
	}

	@Override
	public void power(boolean power) {
	}

	@Override
	public void swithAc(int openState) {
		
	}

	@Override
	public void setAirCycle(int area) {
	}

	@Override
	public void enableFanMode(int area, int enable) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// Arg 1 means up and 0 means down, the same convention that setAreaTemperature uses.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int area, int value) {
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 is the left zone and 3 the right, matching updateSeatHeat and the temperature
		// listeners in addAction.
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
		
	    // Areas other than 2 and 3, and args other than 0 and 1, send nothing.
	    if(2 == area){
		    if(arg == 1) {
		    	sendCmd(C_TEMP_LEFT_UP);
		    } else if(arg == 0) {
		    	sendCmd(C_TEMP_LEFT_DOWN);
	    	}
	    } else if(3 == area){
	    	if(arg == 1) {
		    	sendCmd(C_TEMP_RIGHT_UP);
		    } else if(arg == 0) {
		    	sendCmd(C_TEMP_RIGHT_DOWN);
	    	}
	    }
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean vent) {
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
	public void setDefogging(boolean auto, int area, boolean open) {
		// Only area 1 sends a command here, code 0x26.
		if (area == 1) {
			sendCmd(0x26);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when they are unset. On the new platform, UI id 0xE9 selects the
		// screen header and any other id selects the 7870 header. Otherwise, customer id 0x56
		// takes precedence over UI id 0xC6, and the plain header is used when neither matches.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);
		return (AirConsole.IsNewPlatform()) ? (UIId == 0xE9) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : (CustomerId == 0x56) ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xC6) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0244_air_content_cyt_haval_h2;
	}

	@Override
	public void addAction() {
		// Each climate listener below is registered under this module number. The three handlers
		// in the first registrations are not declared in this class.
		int module = 7;		
		// register listener
		mCar.addAction(module, 10, air_power);		
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() { // ac
			public void action(int[] value) {
				// value[0] is read only when JTools.check(value, 0) passes, and super.action runs
				// either way. The same pattern repeats in the other climate listeners.
				if (JTools.check(value, 0)) {
					updateAc(value[0]);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 12, new Car.Action() { // cycle
			public void action(int[] value) {
				if (JTools.check(value, 0)) {
					updateCycle(value[0]);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 15, new Car.Action() { // front defrost
			public void action(int[] value) {
				if (JTools.check(value, 0)) {
					updateDefrost(false, 1, value[0] == 1);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 27, new Car.Action() { // left temp
			public void action(int[] value) {
				if (JTools.check(value, 0)) {
					// The raw value is passed with unit 0, so updateTemp shows it in Celsius at
					// half-degree steps.
					updateTemp(false, 2, value[0], 0);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 28, new Car.Action() { // right temp
			public void action(int[] value) {
				if (JTools.check(value, 0)) {
					updateTemp(false, 3, value[0], 0);
				}
				super.action(value);
			}
		});
		mCar.addAction(4, 2, new Car.Action() { // mVolume
			public void action(final int[] value) {
				// A seek bar's progress is changed only when it differs from the reported level,
				// and the level is also written as text in both trees.
				super.action(value);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && (value[0] != mVolBar.getProgress())) {
					mVolBar.setProgress(value[0]);
				}
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if (mVolBar1 != null && value[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(value[0]);
				}
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null) mVol1.setText(value[0] + "");
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null) mVol2.setText(value[0] + "");
			}
		});
		mCar.addAction(4, 3, new Car.Action() { // mute
			public void action(final int[] value) {
				super.action(value);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before any view is looked up, so CarPx3 sees it for
				// volume reports even when neither seek bar exists.
				Utils.bMute = value[0] == 1 ? true : false;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(value, 0)) {
							// Muting animates from mCar.mCurrVol down to 0, and unmuting animates
							// from 0 back up. For example, a volume of 10 takes 500 ms, while a
							// volume of 2 takes 250 ms because the gap is not above 2. When the
							// volume is 0, both ends are equal and no animation runs.
							int start = Utils.bMute ? mCar.mCurrVol : 0;
							int end = Utils.bMute ? 0 : mCar.mCurrVol;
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
					}
				}
			}
		});
		mCar.addAction(module, 21, new Car.Action() { // wind level
			public void action(int[] value) {
				if (JTools.check(value, 0)) {
					// Area 0 is the only area that updateWindLevel draws.
					updateWindLevel(false, 0, value[0]);
				}
				super.action(value);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int unit) {
		int id = R.id.left_temp;
		if (3 == area) {
			id = R.id.right_temp;
		}
		String txt;
		// -2 and -3 show as LOW and HIGH. Other values are half-degrees, so 45 becomes 22.5
		// followed by the Celsius sign, or the Fahrenheit sign when unit is 1.
		if (arg == -2) {
			txt = "LOW";
		} else if (arg == -3) {
			txt = "HIGH";
		} else {
			txt = arg / 2.0f + (unit == 1 ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(id, txt, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean acMax) {
	}

	@Override
	public void sync(boolean sync) {
	}

	@Override
	public void auto(boolean auto) {
	}

	protected void sendCmd(int cmd){
		if(mTools != null) {
			// Every code goes to module 7, index 12, with a trailing 1. Nothing is sent while
			// mTools is null.
			mTools.sendInt(7, 12, cmd, 1);
		}
	}

	@Override
	public void setupAirHeaderView(View v) {
		// In the header, header_open opens the dashboard. In the content view, the same id shows a
		// close icon and closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}

	@Override
	public void setAirContentView(View v) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Requests the current climate and volume values, so the newly bound views fill in without
		// waiting for the next change.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		
		super.setAirContentView(v);
	}
	
	/**
	 * Takes one or more root views. Each car_vol_seekbar found sends its progress as the volume
	 * level on module 4, index 0.
	 */
	void setupVolBar(View... v) {
		if (v != null) {
			for (View root : v) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
	public void setSeatHeating(boolean auto, int area, int level) {
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}
}
