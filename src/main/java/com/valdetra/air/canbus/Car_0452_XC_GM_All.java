/*
 * Adapts the shared Air console to one car's climate and volume controls. In addAction it
 * registers handlers with mCar for incoming reports: group 7 carries climate state (A/C, cycle,
 * defrost, temperatures, fan level) and group 4 carries volume and mute. The handlers turn these
 * reports into view state on both mAirHeaderView and mAirContentView. Button clicks go back out
 * through mTools: climate keys via sendCmd's press-then-release pair, and volume via group 4. Many
 * setter and updater overrides are empty, so those features do nothing for this car.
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

/**
 * Most update methods write the same state into both the header and the content view, because
 * either may be on screen and either may lack a given id.
 */
public class Car_0452_XC_GM_All extends Air {

	public Car_0452_XC_GM_All(Context context, Car car) {
		super(context,car);
	}

	@Override
	public void updatePower(boolean arg) {
		// The background always follows the power state, but the text is changed only when the
		// power view is a Button.
		Utils.setViewBackground(
				mAirContentView, R.id.air_power, 
				arg ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null) {
			if (view instanceof Button) {
				int resId = arg ? R.string.air_power_on : R.string.air_power_off;
				((Button) view).setText(resId);
			}
		}
	}

	@Override
	public void updateSync(boolean arg) {
		Utils.setViewSelected(R.id.air_sync, arg, mAirContentView);
	}

	@Override
	public void updateAuto(boolean arg) {
		Utils.setViewSelected(R.id.air_auto, arg, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean arg) {
	}

	@Override
	public void updateRemoteState(boolean arg) {
		
	}

	@Override
	public void updateAc(int arg) {
		// Any positive level counts as on, and zero or a negative value clears it; both the air_ac
		// and ac_status ids are set in each view.
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected(arg > 0);
		}

		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null){
			view.setSelected(arg > 0);
		}

		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null){
			view.setSelected(arg > 0);
		}
		
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null){
			view.setSelected(arg > 0);
		}
	}

	@Override
	public void updateCycle(int arg) {
		// Only 1 selects the cycle button. The group 7/12 handler sends 1 for any nonzero raw
		// value and 2 for raw 0, so raw 0 leaves it unselected.
		boolean selected = false;
		switch (arg) {
		case 1:
			selected = true;
			break;
		}
		
		View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(selected);
		}

		view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (view != null) {
			view.setSelected(selected);
		}
	}

	@Override
	public void updateModeBlow(int area, int arg) {
	}

	@Override
	public void updateWindLevel(boolean mainArea, int area, int arg) {
		// Only area 0 is handled, which is the area the group 7/21 handler passes.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "",
					mAirHeaderView, mAirContentView);
			//风量
			AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(
	        		mAirContentView, R.id.air_vol);
	        if (volBar != null) {
	        	volBar.setVolume(arg);
	        }
	        //小车风量
	        ImageView carVolBar = (ImageView) Utils.findViewById(
					mAirHeaderView, R.id.air_vol_7870);
	        if (carVolBar != null) {
	        	carVolBar.setImageLevel(arg);
			}

	        // The power look follows the fan level: for example, a level of 0 shows the power-off
	        // drawable and text, and 3 shows power on.
	        updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int arg0, int arg1) {
		
	}

	@Override
	public void updateSeatHeat(boolean mainArea, int area, int level) {
		
	}
	
	@Override
	public void updateDefrost(boolean mainArea, int area, boolean arg) {
		int viewId = -1;
		// Area 1 maps to the front defog view and area 4 to the rear; the group 7/65 handler only
		// reports area 1.
		if (area == 1) {
			viewId = R.id.air_front_defog;
		} else if (area == 4) {
			viewId = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, viewId);
		if (view != null){
			view.setSelected(arg);
		}

		view = Utils.findViewById(mAirHeaderView, viewId);
		if (view != null){
			view.setSelected(arg);
		}
	}
	
	@Override
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}
	
	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// The down and up keys send the fixed values -2 and -1 on group 4, sub 0, the same
			// channel where the seek bar sends its absolute progress.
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
	public void power(boolean arg) {
		
	}

	@Override
	public void remoteStartAir(boolean arg) {
		
	}

	@Override
	public void swithAc(int arg) {
		
	}

	@Override
	public void setAirCycle(int arg) {
		
	}

	@Override
	public void enableFanMode(int area, int arg) {
		
	}

	@Override
	public void setFanMode(int area, int arg) {
		
	}

	@OnClick(R.id.air_vol_up)
    public void airVolUp(View v){
		
	}
	
	@OnClick(R.id.air_vol_down)
    public void airVolDown(View v){
    	
    }
	
	@Override
	public void setAirVolume(boolean mainArea, int area, int arg) {
		
	}

	@Override
	public void setAirQualitySensor(int arg0, int arg1) {
		
	}

	@OnClick(R.id.air_ac)
    public void ac(View v) {
		// Each click is sent as a press and release of one command number (8 here, 3 for cycle)
		// through sendCmd.
		sendCmd(8);
	}

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
    	sendCmd(3);
	}
    
    @OnClick(R.id.left_tem_down)
    public void leftTempUp(View v){
    	// Here left_tem_down passes arg 1, which setAreaTemperature turns into command 12, and
    	// left_tem_up passes arg 0, which becomes command 13; the right side uses 14 and 15.
    	setAreaTemperature(false, 2, 1);
    }
    

    @OnClick(R.id.left_tem_up)
    public void leftTempDown(View v){
    	setAreaTemperature(false, 2, 0);
    }
    
    @OnClick(R.id.right_tem_down)
    public void rightTempUp(View v){
    	setAreaTemperature(false, 3, 1);
    }
    
    
    @OnClick(R.id.right_tem_up)
    public void rightTempDown(View v){
    	setAreaTemperature(false, 3, 0);
    }

	@Override
	public void setAreaTemperature(boolean mainArea, int area, int arg) {
		// Only areas 2 and 3 with arg 0 or 1 produce a command; any other combination sends
		// nothing.
		if (2 == area){
			if(arg == 1){
				sendCmd(12);
			}else if(arg == 0){
				sendCmd(13);
			}
		}else if(3 == area){
			if(arg == 1){
				sendCmd(14);
			}else if(arg == 0){
				sendCmd(15);
			}
		}
    }

	@Override
	public void setSeatHeating(boolean mainArea, int area, int arg) {
		
	}
	
	@Override
	public void setSeatVentilation(boolean mainArea, int area, boolean arg) {
		
	}
	
	@OnClick(R.id.front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean mainArea, int area, boolean arg) {
		
	}

	@Override
	public int headerLayoutId() {
        // Both properties default to 0 when unset. On the new platform, uiid 233 picks one header
        // layout; on the old platform, fytid 86 wins over uiid 198 before the default header is
        // used.
        int fytid = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int uiid = SystemProperties.getInt("ro.fyt.uiid",0);
        boolean isNewPlatform = AirConsole.IsNewPlatform();
        //新平台
        return isNewPlatform?( uiid == 233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870):(
				//老平台
						fytid == 86 ? R.layout.car_air_header_dj_ats_ksd : (
								//老平台
								uiid == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats
						)

		);
		}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// Each climate handler updates the views only when params has an element at index
				// 0, then passes the params on to the base action.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Raw 0 is mapped to 2, so updateCycle clears the selection, and any other raw
					// value maps to 1, which selects it.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				// The progress is set only when it differs, so an unchanged report does not reset
				// the bar.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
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
		mCar.addAction(4, 3, new Car.Action() {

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
				// The mute flag is set before the view check, so it is updated even when neither
				// seek bar exists. CarPx3 reads it for (4, 2) reports.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						int startVol = Utils.bMute ? mCar.mCurrVol : 0;
						int endVol = Utils.bMute ? 0 : mCar.mCurrVol;

						if (startVol != endVol) {
							int duration = 250;
							// A gap over 2 gets 500 ms instead of 250 ms. The 10-to-0 example gets
							// 500 ms, while 2 to 0 gets 250 ms.
							if (Math.abs(startVol - endVol) > 2) {
								duration = 500;
							}
							ValueAnimator valueAnimator = ValueAnimator.ofInt(
									startVol, endVol);
							valueAnimator.setDuration(duration);
							valueAnimator
									.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

										@Override
										public void onAnimationUpdate(
												ValueAnimator animation) {
											if (mVolBar1 != null) {
												mVolBar1.setProgress((Integer) animation
														.getAnimatedValue());
											}
											if (mVolBar2 != null) {
												mVolBar2.setProgress((Integer) animation
														.getAnimatedValue());
											}
											if (mVol1 != null) {
												mVol1.setText(""
														+ (Integer) animation
																.getAnimatedValue());
											}
											if (mVol2 != null) {
												mVol2.setText(""
														+ (Integer) animation
																.getAnimatedValue());
											}
										}
									});
							valueAnimator.start();

						}
					}
				}
			}
		});
		mCar.addAction(7, 21, new Car.Action() {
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
	public void updateTemp(boolean mainArea, int area, int arg, int format) {
		int viewId = R.id.left_temp;
		if (3 == area) {
			viewId = R.id.right_temp;
		}
		// The unit is read from the property on every call, so a change applies at the next
		// report.
		int isFahrenheit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String temp;
		// The values -2, -3 and -1 are sentinels shown as LO, HI and NO. Anything outside
		// 0x0b..0x2c (11..44) also shows NO.
		if (arg == -2) {
			temp = "LO";
		} else if (arg == -3) {
			temp = "HI";
		} else if (arg == -1) {
			temp = "NO";
		} else if (arg >= 0x0b && arg <= 0x2c) {
			if (isFahrenheit == 1) {
				// Integer math truncates. Raw 11 gives (150*9/5+320)/10 = 59℉, and raw 44 gives
				// (315*9/5+320)/10 = 887/10 = 88℉.
				int fahrenheit = (((arg * 5 + 95) * 9 / 5 + 320) / 10);
				temp = String.valueOf(fahrenheit) + "℉";
			} else {
				// Each raw step is half a degree: raw 11 gives 15.0℃, and raw 44 gives 31.5℃.
				float celsius = (arg * 5 + 95) / 10.0F;
				temp = String.valueOf(celsius) + "℃";
			}
		} else {
			temp = "NO";
		}
		Utils.setTextViewSrc(viewId, temp, mAirHeaderView, mAirContentView);
	}


    
    @Override
    public void acMax(boolean isOn) {

        
    
    }

    @Override
    public void sync(boolean isOn) {
    
    }
    
    @Override
    public void auto(boolean isOn) {
        

        

        
    }

    protected void sendCmd(int cmd) {
		// This sends a press (1), then posts a release (0) for the same command 200 ms later, so
		// the calling thread is not held.
		mTools.sendInt(7,4,cmd,1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7,4,cmd,0);
            }
        }, 200);
    }

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard, and the same id in the content view closes
		// it. The lookup uses the mAirHeaderView field rather than the header argument, and runs
		// before super is called.
		View btn = Utils.findViewById(mAirHeaderView, R.id.header_open);
		btn.setOnClickListener(new View.OnClickListener() {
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
		// The content view reuses header_open with a close icon, so the same id acts as the close
		// toggle there.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close
				,mAirContentView);
		View btn = Utils.findViewById(mAirContentView, R.id.header_open);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);

		// Asking for a refresh of group 7 and of group 4/2 right after binding lets the registered
		// handlers fill in the current state without waiting for the next change.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View ...roots) {
		// Varargs may be passed as an explicit null array, which returns here; roots without a
		// seek bar are skipped.
		if (roots == null){
			return ;
		}
		for(View view:roots){
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
					view, R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

					@Override
					public void onVelocitySeekBarChanged(final int progress) {
						// The seek bar sends its absolute progress, unlike the vol_up/vol_down
						// keys, which send fixed values.
						mTools.sendInt(4, 0, progress);
					}
				});
			}
		}
	}

	@Override
	public void updateMaxFront(boolean arg) {
		
	}

	@Override
	public void updateRearLock(boolean arg) {
		
	}

}
