/*
 * Links one vehicle's climate and volume screen to the car's module messages. addAction registers
 * callbacks for module 7 reports (AC, air cycle, front defrost, left and right temperature,
 * temperature unit, fan level) and module 4 reports (volume, mute). Each callback updates the
 * matching views in both the header and content layouts. Click handlers send commands through
 * sendCmd, which sends a command code with 1 and then the same code with 0 after 200 ms. The
 * header and content views are wired in setupAirHeaderView and setAirContentView, and the volume
 * bars send their progress on module 4.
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

public class Car_0439_XC_Ford_Explorer extends Air{
    /**
     * Command codes that setAreaTemperature passes to sendCmd for the four temperature buttons.
     */
    int C_TEMP_LEFT_UP = 19;
	int C_TEMP_LEFT_DOWN = 18;
	int C_TEMP_RIGHT_UP = 21;
	int C_TEMP_RIGHT_DOWN = 20;
	/**
	 * Last raw temperature from reports 27 and 28, and last unit flag from report 37. Report 37
	 * redraws both sides from these cached values.
	 */
	int templeft = 0;
	int tempright = 0;
	int tempunit = 0;

    public Car_0439_XC_Ford_Explorer(Context context, Car car) {
        super(context, car);
    }

		@Override
		public void updatePower(boolean on)
		{
			// The background changes for any view with this id, but the label text is set only
			// when the view is a Button.
			Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
			View v = Utils.findViewById(mAirContentView, R.id.air_power);
			if(v != null && v instanceof Button){
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
		}
		
		/**
		 * This override and several below have empty bodies, so those reports change nothing on
		 * this screen.
		 */
		@Override
		public void updateSync(boolean on) {
			
		}
		
		@Override
		public void updateAuto(boolean on) {
			
		}
		
		@Override
		public void updateAcMax(boolean on) {
			
		}
		
		@Override
		public void updateRemoteState(boolean on) {
			
		}
		
		@Override
		public void updateAc(int param) 
		{
			// Any positive param counts as on, and the same selected state goes to air_ac and
			// ac_status in both layouts. Views missing from a layout are skipped.
			View v = Utils.findViewById(mAirContentView, R.id.air_ac);
			if(v != null){
				v.setSelected(param > 0);
			}
			v = Utils.findViewById(mAirContentView,R.id.ac_status);
			if(v != null){
				v.setSelected(param > 0);
			}
			v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
			if(v != null){
				v.setSelected(param > 0);
			}
			v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
			if(v != null){
				v.setSelected(param > 0);
			}
		}
		
		@Override
		public void updateCycle(int cycle) 
		{
			// Only value 1 selects the button. The report callback maps raw 0 to 2 and any other
			// value to 1, so raw 0 shows as not selected.
			boolean bopen = false;
			switch (cycle) {
			case 1:
				bopen = true;
				break;
			}
			View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
			if(v != null){
				v.setSelected(bopen);
			}
			View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);			
			if(vh != null){
				vh.setSelected(bopen);
			}
		}
		
		@Override
		public void updateModeBlow(int area, int mode) {
			
		}
		
		@Override
		public void updateWindLevel(boolean auto, int area, int arg) 
		{
			// Only area 0 is handled. For arg 3, the text becomes "3", the volume bar is set to 3
			// and the header image level is set to 3.
			if(area == 0){
				Utils.setTextViewSrc(R.id.wind_vol, ""+arg, new View[]{mAirHeaderView,mAirContentView});
				AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
				if(airVolumeBar != null){
					airVolumeBar.setVolume(arg);
				}
				ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
				if(v != null){
					v.setImageLevel(arg);
				}
			}
		}
		
		@Override
		public void updateQualitySensor(int position, int sensitivity) {
			
		}
		
		@Override
		public void updateSeatHeat(boolean auto, int area, int level) {
			
			
		}
		
		@Override
		public void updateDefrost(boolean auto, int area, boolean on) 
		{
			// Area 1 picks the front defog view and area 4 the rear one. Any other area leaves
			// viewid at -1 instead of either defog id.
			int viewid = -1;
			if(area == 1){
				viewid = R.id.air_front_defog;
			} else if(area == 4){
				viewid = R.id.air_rear_defog;
			}
			View v = Utils.findViewById(mAirContentView, viewid);
			if(v != null){
				v.setSelected(on);
			}
			View vh = Utils.findViewById(mAirHeaderView, viewid);
			if(vh != null){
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
		
		@OnClick(R.id.air_vol_dec)
		public void volDown(View v) 
		{
			// Sends -2 on module 4, channel 0, while volUp sends -1 on the same channel. Both do
			// nothing while mTools is null.
			if (mTools != null) {
				mTools.sendInt(4, 0, -2);
			}
		}

		@OnClick(R.id.air_vol_add)
		public void volUp(View v) 
		{
			if (mTools != null) {
				mTools.sendInt(4, 0, -1);
			}
		}

		/**
		 * Empty body, so no command is sent from here. The other empty setters below behave the
		 * same way.
		 */
		@Override
		public void power(boolean on) {
			
		}
		
		@Override
		public void remoteStartAir(boolean on) {
			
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
		
		@OnClick(R.id.air_fan_mode)
		public void fanMode(View v) {
			
		}
		
		@Override
		public void setFanMode(int area, int mode) {
			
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
			// Only sends the command. The button's selected state changes later, when report 11
			// (AC) or report 12 (cycle) arrives in addAction.
			sendCmd(1);
		}
		
		@OnClick(R.id.air_cycle)
		public void cycle(View v) {
			sendCmd(3);
		}
		
		@OnClick(R.id.air_temperature_left_up)
		public void leftTempUp(View v) {
			// Area 2 is the left side and area 3 the right side. Arg 1 means up and arg 0 means
			// down.
			setAreaTemperature(false, 2, 1);
		}
		
		@OnClick(R.id.air_temperature_left_down)
		public void leftTempDown(View v) {
			setAreaTemperature(false, 2, 0);
		}
		
		@OnClick(R.id.air_temperature_right_up)
		public void rightTempUp(View v) {
			setAreaTemperature(false, 3, 1);
		}
		
		@OnClick(R.id.air_temperature_right_down)
		public void rightTempDown(View v) {
			setAreaTemperature(false, 3, 0);
		}
		
		@Override
		public void setAreaTemperature(boolean auto, int area, int arg) {
			// Any other area or arg sends nothing.
			if(2 == area){
				if(arg == 1){
					sendCmd(C_TEMP_LEFT_UP);
				}else if(arg == 0){
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			}else if(3 == area){
				if(arg == 1){
					sendCmd(C_TEMP_RIGHT_UP);
				}else if(arg == 0){
					sendCmd(C_TEMP_RIGHT_DOWN);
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
			// Both defog buttons pass on=true, and setDefogging ignores on. Each press sends the
			// same code, and the shown state comes only from report 15.
			setDefogging(false, 1, true);
		}
		
		@OnClick(R.id.air_rear_defog)
		public void rearDefog(View v) {
			setDefogging(false, 4, true);
		}
		
		@Override
		public void setDefogging(boolean auto, int area, boolean on) 
		{
			if(area == 1){
				sendCmd(5);
			}else if(area == 4){
				sendCmd(6);
			}
			
		}
		
		@Override
		public int headerLayoutId() 
		{
			// Both properties default to 0 when unset. On the new platform, UIId 233 picks one
			// layout and anything else picks the 7870 header. Otherwise CustomerId 86 is checked
			// first, then UIId 198, and then the default header is used.
			int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
			int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
			return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : 
					((CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
		}
		
		@Override
		public int contentLayoutid() {
			return R.layout.car_0429_air_content_dj_12crown;
		}
		
		@Override
		public void addAction() 
		{
			// Each module 7 callback reads params[0] only after JTools.check(params, 0) passes,
			// and then calls super.action.
			int module = 7;
			mCar.addAction(module, 11, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						updateAc(params[0]);
					}
					super.action(params);
				}
			});
			mCar.addAction(module, 12, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						// A raw 0 becomes cycle 2 (not selected); any other value becomes 1
						// (selected).
						updateCycle(params[0] == 0 ? 2 : 1);
					}
					super.action(params);
				}
			});
			mCar.addAction(module, 15, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						// This is the only defrost report handled, so the rear defog view is never
						// updated from here.
						updateDefrost(false, 1, params[0] == 1);
					}
					super.action(params);
				}
			});
			mCar.addAction(module, 27, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						// The raw value is stored before drawing so that a later unit report can
						// redraw this side in the new unit.
						templeft = params[0];
						updateTemp(false, 2, params[0], tempunit);
					}
					super.action(params);
				}
			});
			mCar.addAction(module, 28, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						tempright = params[0];
						updateTemp(false, 3, params[0], tempunit);
					}
					super.action(params);
				}
			});
			
			mCar.addAction(module, 37, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						// Both sides are redrawn from the cached values. Before any 27 or 28
						// report, both are 0, so with unit 0 each side shows "0.0℃".
						tempunit = params[0];
						updateTemp(false, 2, templeft, tempunit);
						updateTemp(false, 3, tempright, tempunit);
					}
					super.action(params);
				}
			});
			
			mCar.addAction(module, 21, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					if(JTools.check(params, 0)){
						updateWindLevel(false, 0, params[0]);
					}
					super.action(params);
				}
			});

			// Volume report: both seek bars are moved only when their progress differs from
			// params[0], and both volume texts show the value.
			mCar.addAction(4, 2, new Car.Action() {
				
				@Override
				public void action(int... params) 
				{
					super.action(params);
					SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
					if (mVolBar != null && params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
					
					SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
					if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
					
					TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
					if(mVol1 != null){
						mVol1.setText(""+params[0]);
					}
					TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
					if(mVol2 != null){
						mVol2.setText(""+params[0]);
					}
					
				}
			});
			mCar.addAction(4, 3, new Car.Action() {
		    	
		        public void action(int... params) {
		            super.action(params);
		            
					// Views are looked up once and captured as finals so the animation listener
					// can update them on every frame.
					final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
					final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
					final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
					final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
		            Log.i("air", "U_MUTE ");
		            // The mute flag is stored before the early return. This keeps it current even
		            // when neither layout has a volume bar, and CarPx3 reads it for (4, 2)
		            // reports.
		            Utils.bMute = params[0] == 1;
		            if ((mVolBar1 == null)&&(mVolBar2 == null)){
		            	return;
		            }
		            if (JTools.check(params, 0)) {
			
			            // With mCurrVol 10, muting animates from 10 to 0 over 500 ms because the
			            // gap is more than 2. With mCurrVol 1, unmuting animates from 0 to 1 over
			            // 250 ms. With mCurrVol 0, start equals end and no animation runs.
			            int start = Utils.bMute ? mCar.mCurrVol : 0;
			            int end = Utils.bMute ? 0 : mCar.mCurrVol;
			            if (start != end) {
			                int duration = 250;
			                if (Math.abs(start - end) > 2) {
			                    duration = 500;
			                }
			                ValueAnimator animator = ValueAnimator.ofInt(new int[]{start, end});
			                animator.setDuration(duration);
			                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			                // Each frame writes the same animated value to both seek bars and both
			                // volume texts, skipping any that are null.
			                public void onAnimationUpdate(ValueAnimator animation) {
			                        if (mVolBar1 != null) {
					                mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
					                }
					                if (mVolBar2 != null) {
					                        mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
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
		        
		    });
		
		}
		
	    @Override
	    public void updateTemp(boolean auto, int area, int arg, int format) {
	        // Area 3 selects the right text, and every other area selects the left.
	        int viewid = R.id.left_temp;
	        if (3 == area)
	            viewid = R.id.right_temp;
	        String tempStr = "";
	        // The special values -2, -3 and -1 are checked before the unit. With format 0, the raw
	        // value is halved and shown in Celsius, so 45 shows "22.5℃". Any other format shows
	        // the raw value in Fahrenheit, so 72 shows "72℉".
	        if (arg == -2)
				tempStr = "LOW";
			else if (arg == -3)
				tempStr = "HIGH";
			else if (arg == -1)
				tempStr = "NONE";
			else if (format == 0){
				tempStr = arg / 2f  +"\u2103";
			} else {
				tempStr = arg + "\u2109";
			}
	

	            Utils.setTextViewSrc(viewid,tempStr,new View[]{mAirHeaderView,mAirContentView});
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
     * Sends module 7, channel 0, with cmd and 1, then posts the same cmd with 0 on mHandler 200 ms
     * later. When mTools is null, neither message is sent.
     */
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
        }
    }
	 @Override
   public void setupAirHeaderView(View header) {
		   // Assumes the header layout contains header_open, because the lookup result is used
		   // without a null check. That button calls openDashBoard, while the content view's
		   // button calls closeDashBoard.
		   Utils.findViewById(mAirHeaderView,R.id.header_open).setOnClickListener(new View.OnClickListener() {
               
               @Override
               public void onClick(View v) {
                   openDashBoard();
               }
           });
		   
        // The volume bar listener is attached before the base class sets up the header.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
    	// The content layout's header_open shows the close icon, and its click closes the
    	// dashboard.
    	Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView,R.id.header_open).setOnClickListener(new View.OnClickListener() {
				    
				    @Override
				    public void onClick(View v) {
				        closeDashBoard();
				    }
				});
        setupVolBar(mAirContentView);
        // Runs after the content volume bar is wired. The module 7 and module 4 item 2 refreshes
        // match the callbacks registered in addAction.
        mCar.refreshConsole(7);
        
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * 设置音量条
     */
    void setupVolBar(View... roots) {
    	// Roots without a car_vol_seekbar are skipped. Each bar found sends its raw progress on
    	// module 4, channel 0, the same channel that volDown and volUp use with -2 and -1.
    	if(roots!=null){
    		for(View mView : roots){
	            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(mView, R.id.car_vol_seekbar);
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
	 * Empty body, like updateRearLock below, so these reports leave the screen unchanged.
	 */
	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}
}
