/*
 * Adapts the shared air-conditioning console to one vehicle. Button taps become single-byte
 * commands that sendCmd sends through mTools on channel 7, function 0x06. Status reports
 * registered in addAction flow back into the update methods, which set selection, text and levels
 * in both the header view and the content view. Volume runs on channel 4: the seek bars send their
 * progress, report 0x02 redraws the bars and labels, and report 0x03 animates them on mute and
 * unmute. Many set and enable overrides are empty, so those controls send nothing from this class.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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
 * Each click handler and report callback writes to both mAirHeaderView and mAirContentView, so a
 * state change shows in whichever panel is visible.
 */
public class Car_0452_XC_Nissan_Tule extends Air {

	public Car_0452_XC_Nissan_Tule(Context context, com.valdetra.air.car.Car car) {
		super(context, car);
	}

	/**
	 * This command override and the similar empty ones below send nothing. Their matching update
	 * methods, where implemented, are driven only by car reports.
	 */
	@Override
	public void power(boolean on) {
	}

	@Override
	public void updatePower(boolean on) {
		// Power has no report of its own here; updateWindLevel calls this, so a fan level of 0
		// shows as power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View powerView = Utils.findViewById(mAirContentView, R.id.air_power);
        // Only a Button gets the on/off label, so layouts whose power view is an image just switch
        // background.
        if(powerView!=null&&powerView instanceof Button){
        	int strId = on?R.string.air_power_on:R.string.air_power_off;
        	((Button)powerView).setText(strId);
        }
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void updateSync(boolean on) {
		// Sync and auto selection are mirrored in the content view only; the header is not
		// touched.
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void auto(boolean on) {
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void swithAc(int action) {
	}

	@Override
	public void updateAc(int cmd) {
		// Any positive cmd selects the indicator. Both ids are looked up in both views because
		// either layout may carry the indicator under either id.
		View action_ac = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(action_ac!=null){
			action_ac.setSelected(cmd>0 ? true : false);
		}
		action_ac = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(action_ac!=null){
			action_ac.setSelected(cmd>0 ? true : false);
		}

		
		action_ac = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(action_ac!=null){
			action_ac.setSelected(cmd > 0 ? true : false);
		}
		action_ac = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(action_ac!=null){
			action_ac.setSelected(cmd > 0 ? true : false);
		}
	}

	@Override
	public void setAirCycle(int mode) {
	}

	@Override
	public void updateCycle(int arg) {
		 // Only 1 selects. The 0x0C report maps raw 0 to 2 and anything else to 1, so a raw 0
		 // clears recirculation and a raw 1 or 5 sets it.
		 boolean bopen = false;
	        switch (arg) {
	        case 1:
	        	bopen = true;
	            break;
	        }
	        View action_cycle = Utils.findViewById(mAirContentView, R.id.air_cycle);
			if(action_cycle!=null){
				action_cycle.setSelected(bopen);
			}
			action_cycle = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
			if(action_cycle!=null){
				action_cycle.setSelected(bopen);
			}
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void enableFanMode(int area, int mode) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@Override
	public void updateModeBlow(int area, int arg) {
	}

	/**
	 * The on-screen fan up and down buttons are bound but send nothing.
	 */
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int action) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		boolean bopen = true;
		// Only area 0 is drawn; reports for other areas are ignored.
		if (area == 0) {

			Utils.setTextViewSrc(R.id.wind_vol, "" + arg,new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (v != null)
				v.setVolume(arg);
			
			ImageView img = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(img!=null){
				img.setImageLevel(arg);
			}

			// Example: level 3 sets text "3", volume bar 3, image level 3 and power on; level 0
			// shows power off.
			if(arg == 0){
				bopen = false;
			}else{
				bopen = true;
			}
			updatePower(bopen);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateQualitySensor(int area, int arg) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Sent through sendCmd, so it goes out as channel 7, function 0x06, value 0x10.
		sendCmd(0x10);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(0x23);
	}

	@OnClick(R.id.id_dialog_temperature_left_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.id_dialog_temperature_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.id_dialog_temperature_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.id_dialog_temperature_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int type) {
		//type 1: temp up 0: temp down
		if (2 == area) {// main driver
			// Area 2 sends 0x09 for up and 0x0A for down; area 3 sends 0x0B and 0x0C. Any other
			// area or type sends nothing.
			if(type == 1){
				sendCmd(0x09);
			}else if(type == 0){
				sendCmd(0x0A);
			}
		}
		if (3 == area) {// sub driver
			if(type == 1){
				sendCmd(0x0B);
			}else if(type == 0){
				sendCmd(0x0C);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int type) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int state) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean open) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean state) {
		int action = -1;
        if (area == 1) {
        	// Only area 1 (front) and area 4 (rear) map to a view id.
        	action = R.id.air_front_defog;
        } else if (area == 4) {
        	action = R.id.air_rear_defog;
        }
        View defrostView = Utils.findViewById(mAirContentView, action);
        if(defrostView!=null){
        	defrostView.setSelected(state);
        }
        defrostView = Utils.findViewById(mAirHeaderView, action);
        if(defrostView!=null){
        	defrostView.setSelected(state);
        }
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Both defog buttons go through setDefogging, which sends 0x26 whatever the area or open
		// flag, so front and rear send the same byte.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.header_home)
	@Override
	public void home(View v) {
		// Header home and back buttons delegate unchanged to the base console.
		super.home(v);
	}

	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		// The header volume buttons send a fixed negative value on channel 4, function 0, the same
		// pair the seek bars use for absolute progress; nothing is sent while mTools is null.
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
	public void setDefogging(boolean auto, int area, boolean open) {
        sendCmd(0x26);
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0, so on a device without them each branch falls to its last
		// layout.
		int customerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// New platform: UI id 0xE9 picks one header and everything else the other. Otherwise
		// customer 0x56 wins first, then UI id 0xC6, then the default header.
		if (AirConsole.IsNewPlatform()) {
			return UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen
					: R.layout.car_air_header_dj_ats_7870;
		}else{
			return customerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
					: (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd
							: R.layout.car_air_header_dj_ats);
		}
	}

	@Override
	public int contentLayoutid() {
		// The content layout is fixed and does not depend on the platform checks used for the
		// header.
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every channel 7 callback reads param[0] only after JTools.check(param, 0), then hands
		// the array to super.action.
		mCar.addAction(7, 0x0B, new Car.Action() {

            @Override
            public void action(final int... param) {
                if (JTools.check(param, 0)) {
                    updateAc(param[0]);
                }

                super.action(param);
            }
        });
        mCar.addAction(7, 0x0C, new Car.Action() {

            @Override
            public void action(final int... param) {
                if (JTools.check(param, 0)) {
                	// Translates the raw flag into updateCycle's scheme, where only 1 means
                	// selected.
                	updateCycle( param[0] == 0 ? 2 : 1 ); 
                }

                super.action(param);
            }
        });
        mCar.addAction(7, 0x41, new Car.Action() {
			@Override
			public void action(final int... param) {
				if (JTools.check(param, 0)) {
					// This report only drives the front defrost (area 1); a value of exactly 1
					// selects it.
					updateDefrost(false, 1 ,param[0] == 1);
				}
				super.action(param);
			}
		});
        mCar.addAction(7, 0x1B, new Car.Action() {

            @Override
            public void action(final int... param) {
                if (JTools.check(param, 0)) {
                    // Report 0x1B feeds the left zone (area 2) and 0x1C the right zone (area 3),
                    // both with arg1 0.
                    updateTemp(false, 2, param[0], 0);
                }

                super.action(param);
            }
        });
        mCar.addAction(7, 0x1C, new Car.Action() {

            @Override
            public void action(final int... param) {
                if (JTools.check(param, 0)) {
                    updateTemp(false, 3, param[0], 0);
                }

                super.action(param);
            }
        });
        mCar.addAction(4, 0x02, new Car.Action() {

            @Override
            public void action(final int... param) {
            	// The reported volume goes to both bars and both labels. A bar is only written
            	// when its progress differs from the report.
            	super.action(param);
            	
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (param[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(param[0]);
                    }
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (param[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(param[0]);
                    }
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                	mVol1.setText(param[0]+"");
                }

                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                	mVol2.setText(param[0]+"");
                }
            }
        });
        mCar.addAction(4, 0x03, new Car.Action() {

            @Override
            public void action(final int... param) {
                super.action(param);
                // Declared final because the animator listener below captures them after this
                // method returns.
                final SeekBar mVolBar1, mVolBar2;
                final TextView mVol1, mVol2;
                mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

                mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                

                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the animation so CarPx3 sees the new state for
                // 0x02 reports.
                com.valdetra.air.utils.Utils.bMute = (1 == param[0]);

                // The animation runs only if at least one seek bar exists and param has an index
                // 0; the labels alone do not start it.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(param, 0)) {
                    	// animate the volume display towards 0 on mute, back to the current volume on unmute
                    	int minValue=0, maxValue=0;
                    	// Example: mCurrVol 12 on mute animates 12 to 0 over 500 ms, and unmute
                    	// animates 0 to 12. A span of 2 or less, such as mCurrVol 2, takes 250 ms.
                    	// With mCurrVol 0, min equals max and nothing animates.
                    	if (com.valdetra.air.utils.Utils.bMute) {
                    		minValue = mCar.mCurrVol;
                    		maxValue = 0;
                    	}else {
                    		maxValue = mCar.mCurrVol;
                    		minValue = 0;
                    	}
                    	
                        if (minValue != maxValue) {
                        	int during = Math.abs(minValue - maxValue) > 2 ? 500 : 250;
                        	ValueAnimator animator = ValueAnimator.ofInt(minValue, maxValue);
							animator.setDuration(during);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1!=null) {
										mVolBar1.setProgress((Integer)animation.getAnimatedValue());
									}
									if (mVolBar2!=null) {
										mVolBar2.setProgress((Integer)animation.getAnimatedValue());
									}
                                    if (mVol1 != null) {
                                        mVol1.setText((Integer)animation.getAnimatedValue()+"");
                                    }

                                    if (mVol2 != null) {
                                        mVol2.setText((Integer)animation.getAnimatedValue()+"");
                                    }
								}
							});
							animator.start();
                        }
                    }
                }
            }
        });
        mCar.addAction(7, 0x15, new Car.Action() {

            @Override
            public void action(final int... param) {
                if (JTools.check(param, 0)) {
                    // Fan-level report 0x15 always targets area 0, the only area updateWindLevel
                    // draws.
                    updateWindLevel( false, 0,param[0] );
                }

                super.action(param);
            }
        });
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int arg1) {
		// Area 3 writes the right label; every other area falls back to the left.
		int id = R.id.left_temp;
		if (3 == area) {
			id = R.id.right_temp;
		}
		SystemProperties.getInt("persist.fyt.temperature", 0);
		
			// Negative codes are markers: -2 shows LO, -3 HI and -1 NO. Any other value is in half
			// degrees, so 45 gives "22.5℃" and 44 gives "22.0℃".
			if(arg == -2){
				Utils.setTextViewSrc(id, "LO",new View[]{mAirHeaderView,mAirContentView});
			}else if(arg == -3){
				Utils.setTextViewSrc(id, "HI",new View[]{mAirHeaderView,mAirContentView});
			}else if(arg == -1){
				Utils.setTextViewSrc(id, "NO",new View[]{mAirHeaderView,mAirContentView});
			}else {
				Utils.setTextViewSrc(id, String.valueOf(arg *5f/ 10)+"℃",new View[]{mAirHeaderView,mAirContentView});
					
			}
	}

	protected void sendCmd(int action) {
		// Every climate button uses this one pair, channel 7 and function 0x06, with the command
		// byte as the value.
		mTools.sendInt(7, 0x06, action);
	}

	@Override
	public void setupAirHeaderView(View root) {
		// The header's open button broadcasts an intent asking for the full air console. It is
		// wired before super.setupAirHeaderView runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
			
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(root);
		
	}

	@Override
	public void setAirContentView(View root) {
		// In the content view the same button shows the close icon and closes the dashboard
		// instead of opening it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
			
		});
		setupVolBar(mAirContentView);
		// The refresh requests come after the listeners are wired, so the resulting climate and
		// volume reports land on views that exist.
		mCar.refreshConsole(7);
		mCar.refresh(4, 0x02);
		super.setAirContentView(root);
		
	}

	/**
	 * Takes any number of roots. For each root with a VelocitySeekBar, dragging sends the raw
	 * progress on channel 4, function 0.
	 */
	void setupVolBar(View... roots) {
        if (roots != null) {
            VelocitySeekBar mVolBar;
            for (View root : roots) {
                mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

                        @Override
                        public void onVelocitySeekBarChanged(final int progress) {
                            mTools.sendInt(4, 0, progress);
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
	

}
