/*
 * Runs a climate-control screen for one vehicle profile. Button clicks become integer commands on
 * channel 7, each sent through mTools as a press followed by a release. Status reports registered
 * in addAction update views in both the header and the content layouts. Vent direction arrives as
 * three separate flags, which are kept in fields and merged into one mode index before the
 * fan-mode drawable is set. Volume uses channel 4 in both directions: seek bars send absolute
 * levels, and a mute report animates the bars between zero and the car's current volume.
 * setAirContentView wires listeners and then asks the car to resend climate and volume state, so
 * the views start filled.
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

public class Car_0443_WC_Xiandai_07Shengdafei extends Air {
	
	public final static int CMD_AIR_CTRL = 0 ;
	
	/**
	 * Command codes for the four temperature step buttons, sent through sendCmd by
	 * setAreaTemperature: 13 and 14 step the left side, 15 and 16 the right.
	 */
	int C_TEMP_LEFT_UP=13;
	int C_TEMP_LEFT_DOWN=14;
	int C_TEMP_RIGHT_UP=15;
	int C_TEMP_RIGHT_DOWN=16;
	/**
	 * Last reported vent flags, each set by its own report in addAction and read by
	 * updateModeBlowValue and airMode; all three start at 0.
	 */
	int foot = 0, win = 0, body = 0;

	public Car_0443_WC_Xiandai_07Shengdafei(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(boolean on) {
		
	}


	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void updatePower(boolean on) {
		
		// Both the background drawable and, when the view is a Button, its text follow the power
		// state.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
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
		
		// Any positive param counts as on; the same ids are looked up in both layouts, and any
		// that are absent are skipped.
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
		// Only a report of 1 selects the cycle button; every other value, including unexpected
		// ones, leaves it unselected.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
	}
	
	/**
	 * Packs the flags as foot=1, body=2, win=4 and adds them, e.g. win=1, foot=1, body=0 gives 5.
	 * Any flag outside 0/1 matches no branch and yields 0.
	 */
	public void updateModeBlowValue() {
		int type = 0;
		if(foot == 0 && win == 0 && body == 0) {
			type = 0;
		}else if(foot == 1 && win == 0 && body == 0) {
			type = 1;
		}else if(foot == 0 && win == 0 && body == 1) {
			type = 2;
		}else if(foot == 1 && win == 0 && body == 1) {
			type = 3;
		}else if(foot == 0 && win == 1 && body == 0) {
			type = 4;
		}else if(foot == 1 && win == 1 && body == 0) {
			type = 5;
		}else if(foot == 0 && win == 1 && body == 1) {
			type = 6;
		}else if(foot == 1 && win == 1 && body == 1) {
			type = 7;
		}
		updateModeBlow(0, type);
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int i = 0;
		// Translates the packed mode into a drawable level: 0→0, 1→3, 2→5, 3→4, 4→7, 5→8, 6→6,
		// 7→9. For example, win plus foot (mode 5) shows level 8, and an unlisted mode shows level
		// 0.
		switch (mode) {
		case 0:
			break;
		case 1:
			i = 3;
			break;
		case 2:
			i = 5;
			break;
		case 3:
			i = 4;
			break;
		case 4:
			i = 7;
			break;
		case 5:
			i = 8;
			break;
		case 6:
			i = 6;
			break;
		case 7:
			i = 9;
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(i);
		}
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. The same level drives the text, the content volume bar and the
		// header image level, and the power display follows it, so a level of 0 draws power as
		// off.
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
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area -1 is ignored, area 3 maps to the right seat and every other area to the left; the
		// level goes straight to the drawable level.
		if (area == -1) {
			return;
		}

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
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Only area 1 (front) and area 4 (rear) map to a view; both layouts are updated.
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
	@OnClick(R.id.home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View view) {
		super.back(view);
	}
	
	@OnClick(R.id.vol_down)
	public void volDown(View view) {
		// The volume keys send the fixed values -2 and -1 on channel 4, while the seek bar in
		// setupVolBar sends absolute levels on the same channel.
		if (mTools != null) 
			mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.vol_up)
	public void volUp(View view) {
		if (mTools == null) 
			return;
		mTools.sendInt(4, 0, -1);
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

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// In setAirVolume, arg 1 means one step up and 0 one step down.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 with arg 0 or 1 sends anything; all other combinations are dropped without a
		// command.
		if (area == 0) {
			if(arg == 1)
				sendCmd(11);
			else if(arg == 0)
				sendCmd(12);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and area 3 the right, matching the areas updateTemp receives
		// from the reports.
		if (2 == area) {//left  
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			}
			else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			}
		
			else if (arg == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);//right 
			}
		}
		
	}
	
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
		
	}

	@OnClick(R.id.front_defrost)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.rear_defrost)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Only areas 1 and 4 send a command, and the on flag is not used, so each click sends the
		// same code.
		if (area == 1) { // front
			sendCmd(5);
		} else if (area == 4) { // rear
			sendCmd(6);
		}
	}
	
	@OnClick(R.id.air_ac)
	public void AirAC(View v) {
		// These clicks send one command each; the buttons' selected state changes only when the
		// car reports back through addAction.
		sendCmd(2);
	}
	
	@OnClick(R.id.air_conditioning)
	public void AirAuto(View v) {
		sendCmd(4);
	}
	
	@OnClick(R.id.air_syncair_conditioning)
	public void AirSync(View v) {
		sendCmd(3);
	}
	
	@OnClick(R.id.air_internal)
	public void AirCyle(View v) {
		sendCmd(7);//Note: send output=1,pressed  output=0,release then update view
	}
	
	@OnClick(R.id.air_fan_mode)
	public void airMode(View v) {
		// Picks the command from the current vent flags: foot alone sends 26, window plus foot 29,
		// body alone 27, body plus foot 28, and any other mix, including all zero, falls back to
		// 26.
		if(win == 0 && body == 0 && foot == 1) {
			sendCmd(26);
		}else if(win == 1 && body == 0 && foot == 1) {
			sendCmd(29);
		}else if(win == 0 && body == 1 && foot == 0) {
			sendCmd(27);
		}else if(win == 0 && body == 1 && foot == 1) {
			sendCmd(28);
		}else {
			sendCmd(26);
		}
	}

	@Override
	public int headerLayoutId() {
		// Older platforms choose among three header layouts by the manufacturer and UI properties,
		// while newer platforms choose between two by the UI property alone; a missing property
		// reads as 0 and gets the default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (!AirConsole.IsNewPlatform()) {
			return CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
					: UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
		} else {
			return UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0443_air_content_wc_shengdafei;
	}

	@Override
	public void addAction() {
		// Climate reports arrive on module 7; each anonymous handler reads params[0] only after
		// JTools.check confirms it exists and then always passes the params on to super.action.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 62, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
						updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
						updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 16, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 18, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					// Each of the three vent reports overwrites a single flag and redraws the
					// whole mode, so the other flags keep their last values until their own report
					// arrives.
					win = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					body = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					foot = params[0];
					updateModeBlowValue();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					// Left and right temperature reports use areas 2 and 3 with format 0, and
					// their raw value goes to updateTemp.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		
		
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

		// Volume report. While muted, CarPx3 hands it on 200 ms later. The progress is only set
		// when it differs from the current value.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (null != mVolBar && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);;
				}
					
				// Header and content each hold their own seek bar and label, so both copies are
				// updated.
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);;
				}
					
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(""+params[0]);
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(""+params[0]);
				}
			}
		});

		// Utils.bMute is set before the animation is built, so CarPx3 already sees the new mute
		// state for volume reports.
		mCar.addAction(4, 3, new Car.Action() {//mute
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Log.i("air", "U_MUTE " );
					Utils.bMute = (params[0] == 1);
				
				if (mVolBar1 != null || mVolBar2 != null) {
						if (JTools.check(params, 0)) {
							// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0
							// back up; e.g. with a current volume of 10, muting runs 10→0.
							int start = Utils.bMute ? mCar.mCurrVol : 0;
							int end = Utils.bMute ? 0 : mCar.mCurrVol;
							if (start != end) {
								// A change of more than 2 steps takes 500 ms instead of 250 ms, so
								// the 10→0 case animates over 500 ms.
								int duration = (250);
								if (Math.abs(start - end) > 2) {
									duration = (500);
								}
								ValueAnimator animator = ValueAnimator.ofInt(start, end);
								animator.setDuration(duration);
								animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
									public void onAnimationUpdate(ValueAnimator animation) {
										if (mVolBar1 != null) {
											mVolBar1.setProgress((Integer) animation.getAnimatedValue());
										}
										if (mVolBar2 != null) {
											mVolBar2.setProgress((Integer) animation.getAnimatedValue());
										}
										if (mVol1 != null) {
											mVol1.setText(""+(Integer) animation.getAnimatedValue());
										}
										if (mVol2 != null) {
											mVol2.setText(""+(Integer) animation.getAnimatedValue());
										}
									}
								});
								animator.start();
							}
						}
					}
			}
		});
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}
	
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// Values -1, -2 and -3 are sentinels; any other value is tenths of a degree, e.g. 225 is
		// shown as "22.5℃".
		if (arg == -2)
			tempStr = "LOW";
		else if (arg == -3)
			tempStr = "HIGH";
		else if (arg == -1)
			tempStr = "NONE";
		else
			tempStr = "" + (arg / 10f) + "℃";
		Utils.setTextViewSrc(viewid, tempStr,  new View[] { mAirHeaderView, mAirContentView });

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
	 * Every command is a press (last argument 1) followed 100 ms later by a release (0) for the
	 * same code, posted on mHandler; when mTools is null, neither is sent.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools == null)
			return;
		mTools.sendInt(7, 0, cmd, 1);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 0, cmd, 0);
			}

		}, 100);
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button expands the dashboard, and the close button set up in
		// setAirContentView collapses it.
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
		// The content view reuses the header_open id but shows a close icon and collapses the
		// dashboard instead.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		init();
		setupVolBar(mAirContentView);
		// After the views are set up, the car is asked to resend module 7 climate state and the
		// channel 4 volume report, so the registered actions fill the views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	private void init() {
		Utils.setImageViewSrc(R.id.air_front_defog, R.drawable.d_max_front_defrost_bottom, new View[]{mAirContentView});
		
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if(airVolumeBar != null) {
			// The air volume bar is capped at 8, the range that updateWindLevel is expected to
			// feed into it.
			airVolumeBar.setMax(8);
		}
	}
	
	/**
	 * Wires every car_vol_seekbar found under the given roots; roots without that bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (null != mVolBar) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the seek bar's progress as an absolute volume on channel 4,
							// unlike the relative values sent by volUp and volDown.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}

	
}
