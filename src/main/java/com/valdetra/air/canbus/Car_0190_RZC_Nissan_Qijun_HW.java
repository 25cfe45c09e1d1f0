/*
 * Runs a climate-control panel: button taps become key-press messages on module 7 through mTools,
 * and state reports delivered by mCar are drawn into the header and content views. Each key is
 * sent as one nonzero value in a fixed position, followed 100 ms later on mHandler by a frame that
 * releases it. addAction registers the report handlers, which cache the cycle and temperature
 * values in fields so that later clicks and redraws use the latest reported state. Volume and mute
 * reports on module 4 update seek bars and labels in both views, and the seek bars send their
 * progress back on module 4.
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

public class Car_0190_RZC_Nissan_Qijun_HW extends Air {
	public final static int C_CMD_AIR_KEY = 0;
	/**
	 * Raw value of the last cycle report (module 7, code 12); cycle() reads it to choose between
	 * key 8 and key 4.
	 */
	int cycleon = 0;
	/**
	 * Last temperature unit from report 37; 1 renders Fahrenheit and any other value Celsius. It
	 * starts at 0, so temperatures that arrive before a unit report show in Celsius.
	 */
	int tempunit = 0;
	/**
	 * Last left-zone value from report 27, with tempright below for report 28, kept so a unit
	 * change can redraw both zones without new readings.
	 */
	int templeft = 0;
	int tempright = 0;
	public Car_0190_RZC_Nissan_Qijun_HW(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(boolean on) {
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void auto(boolean on) {
	}

	@Override
	public void swithAc(int param) {
	}

	/**
	 * Shows the power state on the air_power background and, only when that view is a Button, on
	 * its label; updateWindLevel drives this from the fan level.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on: R.drawable.d_content_power_off);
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
	public void setAirCycle(int cycle) {
	}

	@Override
	public void updateAc(int param) {
		// Any positive param counts as AC on, and zero or negative clears it; the same flag goes
		// to air_ac and ac_status in both the content and header views, and each missing view is
		// skipped.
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
			v.setSelected(param > 0 ? true : false);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the cycle views; any other value clears them, including the 2
		// that report 12 passes for a zero reading.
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
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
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
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn. For example, level 3 shows "3" as text, sets the volume bar and
		// image level to 3 and shows power on; level 0 shows power off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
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

	@OnClick(R.id.air_vol_up_7870)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_vol_down_7870)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Presses AC as 2 in the third position of an eight-value module-7 frame, then releases it
		// with an all-zero frame after 100 ms; with mTools null nothing is sent.
		if (mTools != null) {
			mTools.sendInt(7, 0, 2, 0, 0, 0, 0, 0);
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
				}
			}, 100);
		}
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		if (mTools != null) {
			// When cycleon is 1 the key is 8, otherwise 4, which includes the state before any
			// report because cycleon starts at 0.
			if (cycleon == 1) {
				mTools.sendInt(7, 0, 8, 0, 0, 0, 0, 0);
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
					}
				}, 100);
			}else {
				mTools.sendInt(7, 0, 4, 0, 0, 0, 0, 0);
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
					}
				}, 100);
			}

		}
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Left buttons use area 2 and right buttons area 3; arg 1 steps up and 0 steps down, as
		// setAreaTemperature expects.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_dn)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_dn)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Each zone has its own position: area 2 uses the sixth value and area 3 the seventh, with
		// 2 for up and 1 for down, so right-down sends 7,0,0,0,0,0,1,0. Other area or arg values
		// send nothing.
		if (2 == area) {
			if (arg == 1){
				if (mTools != null) {
					mTools.sendInt(7, 0, 0, 0, 0, 2, 0, 0);
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
						}
					}, 100);
				}
			}else if (arg == 0){
				if (mTools != null) {
					mTools.sendInt(7, 0, 0, 0, 0, 1, 0, 0);
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
						}
					}, 100);
				}
				
			}
		}else if (3 == area) {
			if (arg == 1){
				if (mTools != null) {
					mTools.sendInt(7, 0, 0, 0, 0, 0, 2, 0);
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
						}
					}, 100);
				}
				
			}else if (arg == 0){
				if (mTools != null) {
					mTools.sendInt(7, 0, 0, 0, 0, 0, 1, 0);
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);
						}
					}, 100);
				}
			}
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 targets the right label and any other area the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		// Sentinels -2, -3 and -1 render LOW, HIGH and NONE. Otherwise Fahrenheit is 44 + arg, so
		// 28 shows 72℉, and Celsius is half of 16 + arg as a float, so 20 shows 18.0℃.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if(arg == -1){
			tempStr = "NONE";
		}else {
			if (format == 1) {
				tempStr = (44 + arg) + "\u2109";
			} else {
				tempStr = (16 + arg)*0.5f + "\u2103";
			}
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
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
		// Only area 1 sends anything, key 3 through sendCmd; any other area sends nothing.
		if(area==1){
			sendCmd(3);}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front defog view and area 4 to the rear; any other area leaves viewid
		// at -1 for both lookups.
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
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.vol_dn)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume keys go to module 4 as -2 for down and -1 for up; setupVolBar sends the bar's
			// absolute progress in the same position.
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
	public int headerLayoutId() {
		// Both properties read as 0 when unset, which falls through to the default layouts.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, UI id 233 picks one header and anything else the 7870 header;
		// otherwise manufacturer 86 is checked first, then UI id 198, then the default header.
		return AirConsole.IsNewPlatform() ? (UIId==233? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870) : 
    		(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Handlers are keyed by module and code: module 7 uses 11 for AC, 12 for cycle, 65 for
		// front defrost, 37 for unit, 27 and 28 for the left and right temperatures and 21 for fan
		// level; module 4 uses 2 for volume and 3 for mute. Module-7 handlers act only when
		// JTools.check(params, 0) passes, and call super.action afterwards.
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
		
		mCar.addAction(module, 12, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// cycleon keeps the raw value before it is mapped: 0 becomes cycle 2, drawn as
					// off, and any other value becomes cycle 1, drawn as on.
					cycleon = params[0];
					updateCycle(params[0]==0 ? 2:1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		
		
		
		mCar.addAction(module, 37, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempunit = params[0];
					// A unit report carries no readings, so both zones are redrawn from the cached
					// temperatures.
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					templeft = params[0];
					updateTemp(false, 2, templeft, tempunit);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempright = params[0];
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}
		});

		
		mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				// The reported volume goes to the car_vol_seekbar in both views, with progress set
				// only when it differs, and as text to both id_main_vol labels.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar!= null){
					if (params[0]!= mVolBar.getProgress()){
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1!= null){
					if (params[0]!= mVolBar1.getProgress()){
						mVolBar1.setProgress(params[0]);
					}
				}
				
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null){
					mVol1.setText(""+params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null){
					mVol2.setText(""+params[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				int i1=0,current=0;
				Log.i("air","U_MUTE ");
				// The mute flag is updated even when neither seek bar exists, because CarPx3 reads
				// it for volume reports.
				Utils.bMute = params[0]==1 ? true:false;
				
				if (mVolBar1 != null || mVolBar2 != null){
					if (JTools.check(params, 0)) {
				
						// Animate the volume display between the current volume and zero on (un)mute
						current = Utils.bMute? mCar.mCurrVol:0;
						i1 = Utils.bMute ? 0: mCar.mCurrVol;
						// Duration grows with the gap: muting at mCurrVol 10 animates 10 to 0 over
						// 500 ms, at 2 it takes 250 ms, and at 0 both ends are equal, so nothing
						// animates and the views are left as they are.
						if (current != i1){
							int tmp =250;
							if (Math.abs(current - i1)>2){
								tmp = 500;
							}
							// Every animation frame writes the same value to each seek bar and
							// label that was found.
							ValueAnimator animator = ValueAnimator.ofInt(current, i1);
						    animator.setDuration(tmp);
						    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						        @Override
						        public void onAnimationUpdate(ValueAnimator animation) {
						            if (mVolBar1 != null){
						            	mVolBar1.setProgress((Integer) animation.getAnimatedValue());
						            }
						            if (mVolBar2 != null){
						            	mVolBar2.setProgress((Integer) animation.getAnimatedValue());
						            }
						        	if (mVol1 != null){
										mVol1.setText(""+(Integer) animation.getAnimatedValue());
									}
									if (mVol2 != null){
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
		
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Fan-level reports always pass area 0, the only area updateWindLevel draws.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	// Sends the key as pressed, then released after 100 ms
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			// Unlike the eight-value frames of the click handlers, this four-value frame puts the
			// key in the third position and 1 in the fourth; the release zeroes both.
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				final int cmd1 = cmd;
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, 0);
				}
			}, 100);
		}
	}
	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; in the content view the same id shows
		// the d_header_close image and closes it.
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
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// After wiring, refreshes are requested for module 7 and for volume code 2 on module 4,
		// the same keys that addAction listens on.
		mCar.refreshConsole(7);
        mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	/**
	 * Takes any number of roots and skips those without a car_vol_seekbar; each bar found sends
	 * its progress to module 4 as an absolute value.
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
}
