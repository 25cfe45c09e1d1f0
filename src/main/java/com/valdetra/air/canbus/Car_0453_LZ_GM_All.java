/*
 * A climate and volume panel for one car model. Each report from the car bus reaches a Car.Action
 * registered in addAction, and each action updates matching views in both mAirHeaderView and
 * mAirContentView. Button clicks go the other way: they are turned into key codes and sent through
 * sendCmd as a press followed by a release 200 ms later. Volume runs on a separate module: seek
 * bars send absolute levels, and volume and mute reports move the bars and labels. Temperature
 * reports are turned into Celsius or Fahrenheit text, depending on a system property.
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

public class Car_0453_LZ_GM_All extends Air {
	public Car_0453_LZ_GM_All(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(boolean on) {}

	@Override
	public void updatePower(boolean on) {
		// The background is swapped first; the label changes only when the view is a Button.
		// updateWindLevel calls this, so the power look follows the fan level.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			
			((Button)v).setText(i);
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
		// Any positive param selects both the air_ac and ac_status views in both the content and
		// header roots, and zero or a negative value deselects them.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null) v.setSelected(param > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null) v.setSelected(param>0);
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null) v.setSelected(param>0);
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle 1 selects the cycle views. The 0x0C action maps a report of 0 to 2 and any
		// other value to 1, so a report of 0 deselects and 1 selects.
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
		// Only area 0 is handled. The same level drives the text, the volume bar and the header
		// icon's image level, and a level of 0 shows the power as off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView,
					mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v=(ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v!= null) {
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

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is front and area 4 is rear, matching setDefogging. For any other area, viewid
		// stays -1 and the lookups use that id.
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
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 on module 4 with sub 0, the same first two arguments that setupVolBar uses
			// for absolute seek bar levels; volUp sends -1 there instead.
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
	public void remoteStartAir(boolean open) {

	}

	@Override
	public void swithAc(int param) {

	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void enableFanMode(int type, int id) {

	}

	@Override
	public void setFanMode(int type, int id) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {

	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {

	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// AC and cycle send only a key code (0x0A, 0x0B). The resulting state arrives later
		// through the 0x0B and 0x0C report actions.
		sendCmd(0x0A);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(0x0B);
	}

	@OnClick(2131361863)
	public void leftTempUp(View v) {
		// Area 2 is the left zone and 3 the right, as in updateTemp, which picks right_temp only
		// for area 3; arg 1 means up and 0 means down.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(2131361861)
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
		// Area 2 up and down send 0x01 and 0x02, and area 3 sends 0x03 and 0x04. Any other area,
		// or an arg other than 0 or 1, sends nothing.
		if (2 == area) {
			if (arg == 1) {
				 sendCmd(0x01);
			} else if (arg == 0) {
				 sendCmd(0x02);
			}
		} else if (3 == area) {
			if (arg == 1) {
				// up
				sendCmd(0x03);
			} else if (arg == 0) {
				// down
				sendCmd(0x04);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Both defog buttons pass on=true, and setDefogging does not read on, so each click sends
		// the same key code. The displayed front state comes back through the 0x0F report.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(0x0D);
		} else if (area == 4) {
			sendCmd(0x0E);
		}
	}

	@Override
	public int headerLayoutId() {
		// Example: on the new platform, UIId 233 gives the lz_gm_screen header and any other UIId
		// gives the 7870 header. Otherwise, CustomerId 86 gives the ksd header whatever UIId is,
		// UIId 198 gives kjd, and anything else gives the default.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform()?
				(UIId != 233?R.layout.car_air_header_dj_ats_7870:R.layout.car_air_header_lz_gm_screen)
				:(CustomerId == 86? 
						R.layout.car_air_header_dj_ats_ksd 
						:(UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)
					);
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Module 7 carries climate reports. Each handler checks that params has index 0 before
		// reading it, updates the views, then passes the call to super.action.
		int module = 7;
		mCar.addAction(module, 0x0B, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateAc(params[0]);
					
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 0x0C, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		
	
		mCar.addAction(module, 0x0f, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// 0x0F reports only the front defrost, and exactly 1 means on.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x1b, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// 0x1B feeds the left zone (area 2) and 0x1C the right zone (area 3). The raw
					// value is decoded in updateTemp.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x1c, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });

        // Module 4 carries volume: 0x02 is the level report and 0x03 the mute report.
        final int module2 = 4;
		mCar.addAction(module2, 0x02, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Progress is set only when it differs, so repeated reports of the same level
					// leave the bars untouched.
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(module2, 0x03, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is updated even when no seek bar exists. CarPx3 reads this flag
				// for volume reports (0x02).
				Utils.bMute = (params[0] == 0x1);
				if (((mVolBar1 != null) || (mVolBar2 != null))
						&& JTools.check(params, 0)) {
					// Muting animates from mCurrVol down to 0, and unmuting animates from 0 up to
					// mCurrVol. When mCurrVol is 0, start equals end and nothing runs. A jump of
					// more than 2 takes 500 ms, otherwise 250 ms; muting at level 10, for example,
					// animates 10 to 0 over 500 ms.
					int start = (Utils.bMute ? mCar.mCurrVol : 0);
					int end = (Utils.bMute ? 0 : mCar.mCurrVol);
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
								if(mVolBar1 != null) {
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if(mVolBar2 != null) {
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if(mVol1 != null) {
									mVol1.setText(""+((Integer) animation.getAnimatedValue()).intValue());
								}
								if(mVol2 != null) {
									mVol2.setText(""+((Integer) animation.getAnimatedValue()).intValue());
								}
							}
						});
						animator.start();
					}
				}
			}
		});
		
		// 0x15 is the fan level, always shown as area 0, which also drives the power look.
		mCar.addAction(7, 0x15, new Car.Action() {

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
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        // TempUnit 1 selects Fahrenheit; any other value gives Celsius.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr;
        // The codes -2, -3 and -1 map to LO, HI and NO before any range check.
        if(arg == -2){
        	tempStr = "LO";
        }else if(arg == -3){
        	tempStr = "HI";
        }else if(arg == -1){
        	tempStr = "NO";
        }else {
	        // Raw values 30 to 64 are half degrees Celsius: 44 gives 22.0℃. In Fahrenheit, integer
	        // math gives 44*9/10+32 = 71℉.
	        if (arg >= 30 && arg <= 64) {
	            if (TempUnit == 1) {
	                int temp = arg * 9 / 10 + 32;
	                tempStr = String.valueOf(temp) +"\u2109";
	            } else {
	                tempStr = String.valueOf((float) arg / 2) +"\u2103";
	            }
	        } else if (arg >= 0X01 && arg <= 0x10) {
	            if (TempUnit == 1) {
	                int temp = (arg + 15) * 9 / 5 + 32;
	                tempStr = String.valueOf(temp) +"\u2109";
	            } else {
	                tempStr = String.valueOf((float) (arg + 15) / 1) +"\u2103";
	            }
	        } else {
	        	tempStr = "NO";
	        }
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
		
	}
	
	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void sync(boolean on) {
		
	}	
	
	@Override
	public void auto(boolean on) {
		
	}
	
	@Override
	public void updateRearLock(boolean on) {
		
	}
	
	// Sends the key command, then a release (0) after 200 ms.
	protected void sendCmd(int cmd) {
		// Nothing is sent when mTools is null. The press goes to module 7 with sub 0x27, and the
		// release is posted on mHandler, which reads mTools again when it runs.
		if (mTools != null) {
			mTools.sendInt(7, 0, 0x27, cmd);
			mHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0x27, 0);
				}
			}, 200);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The result of the lookup is used without a null check, so the header layout must contain
		// header_open. Here it opens the dashboard; in the content view the same id closes it.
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
		// The content root reuses header_open with a close icon and a close action.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close, mAirContentView);

		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);

		// Asks the car for module 7 state and for the module 4 item 2 that the volume action
		// handles, so both the climate views and the volume views get current values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(content);

	}

	/**
	 * A null array returns at once. Each root that contains a car_vol_seekbar gets a listener that
	 * sends the bar's absolute progress on module 4, and roots without one are skipped.
	 */
	void setupVolBar(View ... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
					R.id.car_vol_seekbar);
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
