/*
 * Maps one vehicle's climate and volume controls onto the Air console screens. Button taps bound
 * with OnClick go through the setter overrides to sendCmd, which turns every climate request into
 * one fixed-format message carrying a command code. The screen therefore only asks the car to
 * toggle or step a setting and never sets the state itself. The car's replies arrive through the
 * Car.Action handlers registered in addAction, which call the update methods to repaint both the
 * header view and the content view. Volume uses its own group 4: seekbars and volume buttons send
 * on it, and group-4 status keys drive the seekbars, labels and a mute animation.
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

public class Car_0280_CYT_GS4 extends Air {
	/**
	 * Command codes passed to sendCmd, one per toggle or step button; each is sent unchanged as
	 * the third int of the message.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_REAR_DEFOG = 4;
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_AC = 16;
	int C_MODE = 17;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_CYCLE = 35;

    /**
     * C_MAX_FRONT serves both the front defog button and airMax, so both send the same code.
     */
    int C_MAX_FRONT = 3;
    int C_SEAT_HEAT_LEFT = 13;
	int C_SEAT_HEAT_RIGHT = 14;
	
	public Car_0280_CYT_GS4(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean auto) {
		// Swaps the power drawable and, when the view is a Button, its label; within this class it
		// is driven from updateWindLevel, not from a power key of its own.
		Utils.setViewBackground(mAirContentView, R.id.air_power, auto ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = auto ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}
	
	@Override
	public void updateSync(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null)
			v.setSelected(auto);
	}
	
	@Override
	public void updateAuto(boolean auto) {
		View 	 v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(auto);
	}

	@Override
	public void updateAcMax(boolean auto) {
		View 	 v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null)
			v.setSelected(auto);
	}

	@Override
	public void updateRemoteState(boolean auto) {
	
	}

	@Override
	public void updateAc(int type) {
		// Any positive type counts as on, so 0 and negatives clear the selection. The state is
		// mirrored to the ac button and the status icon in both header and content, skipping any
		// view the layout lacks.
		boolean bopen = type > 0;
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) 
			v.setSelected(bopen);

		 v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) 
			v.setSelected(bopen);
		
		 v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) 
			v.setSelected(bopen);
		
		 v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) 
			v.setSelected(bopen);
	}

	@Override
	public void updateCycle(int type) {
		// Only type 1 shows recirculation as on; every other value, including unknown ones, shows
		// it off.
		boolean bopen = false;
		switch(type){
		case 1:
			bopen = true;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) 
			v.setSelected(bopen);
		
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) 
			vh.setSelected(bopen);
	}

	@Override
	public void updateModeBlow(int area, int type) {
		
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; other areas change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
			
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView,R.id.air_vol);
			if (v != null)
				v.setVolume(arg);
			
			// The header icon takes the fan level as its drawable level, so its level list picks
			// the picture for each arg.
			ImageView v2 = (ImageView) Utils.findViewById(mAirHeaderView,R.id.air_vol_7870);
			if (v2 != null)
				v2.setImageLevel(arg);
			
			// A fan level of 0 is shown as power off and any other level as power on, e.g. arg 3
			// gives the power-on drawable and label.
			boolean power = arg == 0 ? false : true;
			updatePower(power);
		}

	}

	@Override
	public void updateQualitySensor(int can, int value) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int arg) {
		// Area 3 selects the right seat icon; any other area, including the 2 used for the left
		// seat, selects the left one. The raw heat level becomes the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area){
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(arg);

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean defrost) {
		// Area 1 maps to the front defog view and area 4 to the rear one; the same state goes into
		// both header and content.
		int v1 = -1;
		if (area == 1) {   //Max Front
			v1 = R.id.air_front_defog;
		} else if (area == 4) { //Rear
			v1 = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView, v1);
		if (v != null)
			v.setSelected(defrost);
		
		View v2 = Utils.findViewById(mAirHeaderView, v1);
		if (v2 != null)
			v2.setSelected(defrost);
	}

	public void onRearLock(boolean lock) {
		View v = Utils.findViewById(mAirContentView, R.id.air_real_lock);
		if (v != null)
			v.setSelected(lock);
	}

	/***************************************************************************************************************************/

	//OnClickAdpater
	@OnClick(R.id.header_home) public void home(View v){
		super.home(v);
	};
	
	@OnClick(R.id.header_back) public void back(View v){
		super.back(v);
	};
	
	/**
	 * Passes mPowerOn, but power(boolean) does not use its argument and always sends C_AIR_POWER,
	 * leaving the toggle to the car.
	 */
	@OnClick(R.id.air_power) public void power(View v){
		power(mPowerOn);
	};
	
	@OnClick(R.id.air_ac) public void ac(View v){
		 swithAc(C_AC);
	};
	
	@OnClick(R.id.air_sync) public void sync(View v){
		 sync(false);
	};
	
	@OnClick(R.id.air_auto) public void auto(View v){
		 auto(false);
	};
	
	@OnClick(R.id.air_cycle) public void cycle(View v){
		setAirCycle(C_CYCLE);
	};

	/**
	 * Both volume buttons send a fixed negative value on group 4, key 0, the same key the seekbar
	 * uses for an absolute level.
	 */
	@OnClick(R.id.car_vol_down) public void volDown(View v){
		 if(mTools != null){
			 mTools.sendInt(4, 0, -2);
		 }
	};
	
	@OnClick(R.id.car_vol_up) public void volUp(View v){
		 if(mTools != null){
			 mTools.sendInt(4, 0, -1);
		 }
	};
	
	@OnClick(R.id.air_acmax) public void maxac(View v){
		acMax(false);
	};
	
	@OnClick(R.id.air_mode) public void setMode(View v){
		sendCmd(C_MODE);
	};

	@Override
	public void power(boolean broadCast){
		sendCmd(C_AIR_POWER);
	};

	@Override
	public void remoteStartAir(boolean open) {
	
	}

	/**
	 * As with power, the argument does not choose the command: this always sends C_AC whatever pos
	 * is, and setAirCycle likewise always sends C_CYCLE.
	 */
	@Override
	public void swithAc(int pos) {
		 sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int pos) {
		sendCmd(C_CYCLE);
	}

	@OnClick(R.id.air_left_sheating) public void leftSeatHeating(View v){
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	};
	
	@OnClick(R.id.air_right_sheating) public void rightSeatHeating(View v){
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	};
	@Override
	public void enableFanMode(int area, int type) {
		
	}

	@Override
	public void setFanMode(int area, int pos) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		switch (pos) {
		case 1:
			level = 5;
			break;
		case 2:
			level = 4;
			break;
		case 3:
			level = 3;
			break;
		case 4:
			level = 8;
			break;
		case 5:
			level = 6;
			break;	
		case 6:
			level = 7;
			break;
		case 7:
			level = 9;
			break;
		}
		if(v != null)
			v.getDrawable().setLevel(level);
	}

	@OnClick(R.id.air_vol_up) public void airVolUp(View v){
		setAirVolume(false, 0, 1);
	};
	
	@OnClick(R.id.air_vol_down) public void airVolDown(View v){
		setAirVolume(false, 0, 0);
	};
	
	@Override
	public void setAirVolume(boolean auto, int area, int vol) {
		// Only area 0 is acted on: vol 1 steps the fan up and 0 steps it down. Any other vol sends
		// nothing, so no fan level is ever set directly.
		if(area == 0){
			if (vol == 1) {
				sendCmd(C_AIRVOL_UP);
	
			} else if (vol == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int can, int pos) {
		
	}
	
	@OnClick(R.id.left_temp_up) public void leftTempUp(View v){
		setAreaTemperature(false, 2, 1);
	};
	
	@OnClick(R.id.left_temp_down) public void leftTempDown(View v){
		setAreaTemperature(false, 2, 0);
	};
	
	@OnClick(R.id.right_temp_up) public void rightTempUp(View v){
		setAreaTemperature(false, 3, 1);
	};
	
	@OnClick(R.id.right_temp_down) public void rightTempDown(View v){
		setAreaTemperature(false, 3, 0);
	};
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right; arg 1 steps up and 0 steps down, matching the click
		// handlers above. Other areas or args send nothing.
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
	public void setSeatVentilation(boolean auto, int area, boolean ventilation) {
		
	}

	@OnClick(R.id.air_front_defog) public void frontDefog(View v){
		setDefogging(false,1,true);
	};
	
	@OnClick(R.id.air_rear_defog) public void rearDefog(View v){
		setDefogging(false,4,true);
	};

	@Override
	public void setDefogging(boolean auto, int area, boolean defog) {
		// The defog flag is not used: each tap is a toggle, sending C_MAX_FRONT for area 1 and
		// C_REAR_DEFOG for area 4.
		if(area == 1){
			sendCmd(C_MAX_FRONT);
		}else if(area == 4){
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
        // Two system properties pick the header layout. On the new platform only UIId 233 changes
        // the choice; otherwise manufacturer 0x56 is tested first, then UIId 198, else the default
        // header. Both properties default to 0, which falls through to the default layouts.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? 
				(UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				:(CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd 
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0280_air_content_cyt_gs4;
	}

	@Override
	public void addAction() {

		// Group 7 status keys: power, auto and sync reuse actions inherited from Air, and the
		// handlers below pass each key's first value to its update method.
		mCar.addAction(7, 0x0A, air_power);
		mCar.addAction(7, 0x0D, auto_power);
		mCar.addAction(7, 0x0E, sync_power);
		
		mCar.addAction(7, 0x0B, new Car.Action() {
			public void action(int... values) {
				// Each of these handlers reads values[0] only after JTools.check(values, 0)
				// returns true, then calls super.action.
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 0x0C, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateCycle(values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 0x1B, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Keys 0x1B and 0x1C carry the left and right temperatures; getTempValues
					// hands the raw value to updateTemp, which halves it or shows LOW or HIGH.
					updateTemp(false, 2, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		mCar.addAction(7, 0x1C, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3,getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(7, 0x4D, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					setFanMode(0, values[0]);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(7, 0x1D, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateSeatHeat(false, 2, values[0]);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(7, 0x1E, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateSeatHeat(false, 3, values[0]);
				}
				super.action(values);
			}
		});
		// The two defrost handlers call super.action first and then compare values[0] with 1, so
		// any other value shows defrost off.
		mCar.addAction(7, 0x10, new Car.Action() {
			@Override
			public void action(int... values) {

				super.action(values);
				updateDefrost(false, 4, values[0] ==1);
			}
		});
		mCar.addAction(7, 0x41, new Car.Action() {
			@Override
			public void action(int... values) {

				super.action(values);
				updateDefrost(false, 1, values[0] ==1);
			}
		});
		
		mCar.addAction(7, 0x15, new Car.Action() {

			@Override
			public void action(int... values) {

				if (JTools.check(values, 0)) {
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});
		// Key 2 of group 4 reports the main volume; each seekbar is moved only when its progress
		// differs, while both labels are always rewritten.
		mCar.addAction(4, 0x02, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if(mVolBar != null)
                if (values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
                }
                
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if(mVolBar1 != null)
                if (values[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(values[0]);
                }

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if(mVol1 != null)
                mVol1.setText(values[0]+"");
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if(mVol2!= null)
                mVol2.setText(values[0]+"");
			}
		});
		mCar.addAction(4, 0x03, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is stored in Utils.bMute before any view work, so it updates even
                // when neither seekbar exists.
                Utils.bMute = (values[0]== 1);
                
                if (mVolBar1 != null || mVolBar2 != null) 
                if (JTools.check(values, 0)) {
                	// The animation runs from the current volume down to 0 when muting and from 0
                	// back to mCar.mCurrVol when unmuting. Example: mCurrVol 10 muted gives 10 to
                	// 0, a gap over 2, so 500 ms; mCurrVol 2 gives 250 ms; mCurrVol 0 gives equal
                	// ends and no animation.
                	int mute_start = Utils.bMute ? mCar.mCurrVol : 0;
                	int mute_end = Utils.bMute ? 0 : mCar.mCurrVol;
				    if (mute_start != mute_end) {
				    	int lenTime = 250;
				        if (Math.abs(mute_start-mute_end) > 2) {
				        	lenTime = 500;
				        }
				        
				        ValueAnimator valueAnimator = ValueAnimator.ofInt(mute_start, mute_end);
				        valueAnimator.setDuration(lenTime);
				        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				            @Override
				            public void onAnimationUpdate(ValueAnimator animation) {
				            	// Each frame writes the same animated value to every seekbar and
				            	// label that exists, keeping header and content in step.
				            	if (mVolBar1 != null) {
				            		mVolBar1.setProgress((Integer)animation.getAnimatedValue());
				            	}
				            	if (mVolBar2 != null) {
				            		mVolBar2.setProgress((Integer)animation.getAnimatedValue());
				            	}
				            	if (mVol1 != null) {
				                    mVol1.setText(((Integer)animation.getAnimatedValue())+"");
				                }   
				                if (mVol2 != null) {
				                    mVol2.setText(((Integer)animation.getAnimatedValue())+"");
				                }   
				            }                    
				        });
				        
				        valueAnimator.start();
				    }
                }
			}
		});
	}

	/**
	 * Returns its input for every value: -2 and -3 pass through as the markers updateTemp shows as
	 * LOW and HIGH, and all others come back as given.
	 */
	public int getTempValues(int values){
		
		int val =  values;
		if(values == -2){
			val = -2;
		}
		else if (values == -3){
			val = -3;
		}
		return val;
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int status) {
		int viewid = R.id.left_temp;
        if (3 == area) 
		viewid = R.id.right_temp;
		
		String tempStr;
		// -2 and -3 are text markers; any other arg is in half degrees, e.g. 45 becomes 22.5℃, or
		// 22.5℉ when status is 1. The text goes to both header and content.
		if (arg == -2) {
			tempStr = "LOW";
		}else if (arg == -3) {
			tempStr = "HIGH";
		}else
			tempStr = (arg/2.0f)+ (status == 1 ? "℉" : "℃");
		
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}
	
	@Override
	public void acMax(boolean bAcMax) {
	}
	public void airMax(boolean bAcMax) {
		sendCmd(C_MAX_FRONT);
	}
	public void sync(boolean bSync) {
	}
	public void auto(boolean auto) {
		sendCmd(C_AUTO);
	}

	/**
	 * Every climate command uses the same frame: group 7, key 0x20, the command code, then 1.
	 * Without mTools nothing is sent and no error is raised.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0x20, cmd, 1);
		}
	}
	
	public void setupAirHeaderView(View v) {
		// In the header, header_open shows the full dashboard; the header seekbar is wired before
		// the base setup runs.
		View vclose = Utils.findViewById(mAirHeaderView, R.id.header_open);
		vclose.setOnClickListener(new View.OnClickListener() {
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
		// In the content view the same header_open id gets the close drawable and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open,	R.drawable.d_header_close, mAirContentView);
		View vclose = Utils.findViewById(mAirContentView, R.id.header_open);
		vclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		// Requests current values for group 7 and for key 2 of group 4, the keys handled in
		// addAction, so the new content view is filled from fresh status.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
	
		super.setAirContentView(v);
	}
	
	/**
	 * Accepts any number of root views, skipping those without a car_vol_seekbar; each seekbar
	 * found sends its absolute progress on group 4, key 0, as it moves.
	 */
	void setupVolBar(View... views) {
		if (views == null) {
			return;
		}
		for (View v : views) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
	public void setSeatHeating(boolean auto, int area, int level) {
		// Seat heat taps toggle per seat: area 2 sends C_SEAT_HEAT_LEFT and area 3 sends
		// C_SEAT_HEAT_RIGHT. The level argument is not used, so the car chooses the next step.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		}else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean auto) {
	}

	@Override
	public void updateRearLock(boolean lock) {
	}
}
