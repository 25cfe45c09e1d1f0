/*
 * Drives a car climate console screen in two directions. Car reports registered in addAction
 * arrive as Car.Action callbacks and are passed to the update methods. Those methods turn them
 * into selected states, drawable levels and text on the header and content views. Clicks bound
 * with @OnClick go the other way: through the set methods to sendCmd, which sends one command code
 * on module 7, the module the climate reports are registered on. The canbus id in
 * mCar.mCurrCanbus, and the isLow flag the constructor derives from it, choose the layouts and the
 * power command, and decide whether the right temperature follows the left.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0374_XP_KeLeiAo extends Air {
	/**
	 * Sentinel temperature values; getTempValues produces LOW and HIGH, and updateTemp shows them
	 * as LO and HI.
	 */
	private static final int TEMPERATURE_NONE = -1;
	private static final int TEMPERATURE_LOW = -2;
	private static final int TEMPERATURE_HIGH = -3;
	
	/**
	 * Airflow flags for windscreen, body and feet. singleBlowMode sets each one from its own car
	 * report, and getMode combines them.
	 */
	boolean win, body, foot;
	
	public Car_0374_XP_KeLeiAo(Context context, Car car) {
		super(context, car);
		
		// Only these two canbus ids set isLow. It changes how temperatures are formatted and sent,
		// and makes the right display repeat the left.
		if(mCar.mCurrCanbus == 0x50176 || mCar.mCurrCanbus == 0x130176 ){
			isLow = true;
		}
	}

	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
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
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	/**
	 * Driven by report 0x3E; any positive value selects the dual button.
	 */
	public void onDual(int param){
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}
	
	@Override
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		// The same AC state is mirrored on up to four views: an indicator and the button, in both
		// header and content. Each lookup may find nothing, so each is null checked.
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null){
            v.setSelected(param > 0);
        }
	}

	@Override
	public void updateCycle(int arg) {
		boolean bOutOpen = false;
		// Only 1 selects the cycle views; 0 and any other value leave them unselected.
		switch (arg) {
		case 0:
            bOutOpen = false;
            break;
        case 1:
            bOutOpen = true;
            break;
		}
		  Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirContentView);
		  Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirHeaderView);
	}
	
	/**
	 * Packs the three flags into a 3-bit mode: windscreen 4, body 2, feet 1. With body and feet
	 * on, the mode is 3.
	 */
	private int getMode(){
		int i = 0;
		i |= (win ? 0x4 : 0x0);
		i |= (body ? 0x2 : 0x0);
		i |= (foot ? 0x1 : 0x0);
		return i;
	}
	
	/**
	 * Areas 1, 2 and 16 select feet, body and windscreen. The flag is stored before getMode runs,
	 * so the redrawn icon includes this report; an unknown area changes no flag.
	 */
	private void singleBlowMode(int area, boolean on){
		int viewid = -1;
		switch(area){
		case 1:
			foot = on;
			viewid = R.id.air_fan_mode_feet;
			break;
		case 2:
			body = on;
			viewid = R.id.air_fan_mode_body;
			break;
		case 16:
			win = on;
			viewid = R.id.air_fan_mode_head;
			break;
		}
		
		View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(on);
        }
		
		// updateModeBlow does not read its area argument, so 0 is passed.
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// Maps the 3-bit mode to a level of the fan mode drawable, and the levels are not in mode
		// order. Mode 3 (body and feet) gives level 4 and mode 4 (windscreen) gives level 7; a
		// mode above 7 keeps level 0.
		int level = 0;
        switch (mode) {
        case 0:
            level = 0;
            break;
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
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		  // Only area 0 is handled. The count goes to the text views in both roots, the content
		  // volume bar and the header image level.
		  if (area == 0) {
              Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
              AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
              if (airVolumeBar != null) {
                  airVolumeBar.setVolume(arg);
              }
              ImageView v = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
              if (v != null) {
                  v.setImageLevel(arg);
              }
              // The power button follows the fan: level 0 shows power off, any other level shows
              // on.
              updatePower(arg != 0);
          }
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		  // Area 3 picks the right seat and every other area the left; the level is applied as the
		  // drawable level.
		  int viewid = R.id.air_left_sheating;
	      if (3 == area) {
	    	  viewid = R.id.air_right_sheating;
	      }
	      ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
	      if (v != null) {
	        v.getDrawable().setLevel(level);
	      }
	      
	}
	
	/**
	 * Same area rule as updateSeatHeat, applied to the seat blow icons.
	 */
	public void updateSeatCold(int area, int level) {
		int viewid = R.id.air_leftseat_blow;
	      if (3 == area) {
	    	  viewid = R.id.air_rightseat_blow;
	      }
	      ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
	      if (v != null) {
	        v.getDrawable().setLevel(level);
	      }
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		  // Area 1 is front, 4 rear and 0 the max defrost view; the state is shown in both the
		  // content and header views.
		  int viewid = -1;
			if (area == 1) {
			 viewid = R.id.air_front_defog;
			} else if (area == 4) {
				viewid = R.id.air_rear_defog;
			} else if (area == 0) {
				viewid = R.id.air_max_defog;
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
	 @OnClick({R.id.header_home})
	  public void home(View v)
	  {
	    super.home(v);
	  }
	  
	  @Override
	  @OnClick({R.id.header_back})
	  public void back(View v)
	  {
	    super.back(v);
	  }
	  
	  /**
	   * Passes the stored mPowerOn, but power(boolean) sends the same command whatever value it
	   * gets.
	   */
	  @OnClick({R.id.air_power})
	  public void power(View v)
	  {
	    power(mPowerOn);
	  }
	  
	  /**
	   * Command codes passed to sendCmd. The seat codes have package access; the rest are private.
	   */
	  int C_SEAT_HEAT_LEFT = 0x24;
	  int C_SEAT_HEAT_RIGHT = 0x25;
	  
	  int C_SEAT_COLD_LEFT = 0x26;
	  int C_SEAT_COLD_RIGHT = 0x27;
	  
	  private int C_AIR_POWER = 0x00;
	  private int  C_AC = 0x11;
	  private int  C_CYCLE = 0x13;
	  private int  C_AUTO = 0x14;
	  private int  C_MAXFRONT = 0x15;
	  private int  C_REAR_DEFOG = 0x16;
	  private int C_DUAL = 0x17;
	  
	  private int C_BLOW_MODE = 0x19;
	  private int C_BLOW_BODY = 0x18;
	  private int C_BLOW_FOOT = 0x1a;
	  private int C_BLOW_HEAD = 0x1b;
	  
	  private int C_AIRVOL_DOWN = 0x1c;
	  private int C_AIRVOL_UP = 0x1d;
	  
	  private int C_TEMP_LEFT_DOWN = 0x1e;
	  private int C_TEMP_LEFT_UP = 0x1f;
	  
	  private int C_TEMP_RIGHT_DOWN = 0x20;
	  private int C_TEMP_RIGHT_UP = 0x21;

	  @OnClick({R.id.air_ac})
	  public void ac(View v)
	  {
	    swithAc(C_AC); 
	  }
	  
	  @OnClick({R.id.air_sync})
	  public void sync(View v)
	  {
		  sync(false);
	  }
	  
	  @OnClick({R.id.air_auto})
	  public void auto(View v)
	  {
		auto(false); 
	  }
	  
	  @OnClick({R.id.air_cycle})
	  public void cycle(View v)
	  {
	    setAirCycle(1);
	  }
	  
	  @OnClick({R.id.air_left_sheating})
	  public void leftSeatHeating(View v){
		  setSeatHeating(false, 2, AirFinal.AIR_NULL);
	  }
	  
	  @OnClick({R.id.air_right_sheating})
	  public void rightSeatHeating(View v){
		  setSeatHeating(false, 3, AirFinal.AIR_NULL);
	  }
	  
	  @OnClick({R.id.wind_vol_dec})
	  public void volDown(View v)
	  {
	    if (mTools != null) {
	      // volDown and volUp differ only in the last value sent on module 4, where setupVolBar
	      // sends the absolute progress.
	      mTools.sendInt(4, 0, -2);
	    }
	  }
	  
	  @OnClick({R.id.wind_vol_add})
	  public void volUp(View v)
	  {
	    if (mTools != null) {
	      mTools.sendInt(4, 0, -1);
	    } 
	  }
	  
	  @OnClick({R.id.air_max_defog})
	  public void maxac(View v)
	  {
		acMax(false);
	  }
	  @OnClick({R.id.air_leftseat_blow})
	  public void leftcoldseat(View v)
	  {
		  sendCmd(C_SEAT_COLD_LEFT);
	  }
	  @OnClick({R.id.air_rightseat_blow})
	  public void rightcoldseat(View v)
	  {
		  sendCmd(C_SEAT_COLD_RIGHT);
	  }
	  
	  /**
	   * These three handlers bind by numeric id and send the same blow commands that setFanMode
	   * sends for head, body and feet.
	   */
	  @OnClick({2131361816})
	  public void mode_head(View v)
	  {
		  sendCmd(C_BLOW_HEAD);
	  }
	  
	  @OnClick({2131361817})
	  public void mode_body(View v)
	  {
		   sendCmd(C_BLOW_BODY);
	  }
	  
	  @OnClick({2131361818})
	  public void mode_foot(View v)
	  {
		  sendCmd(C_BLOW_FOOT);
	  }
	  
	  @OnClick({R.id.air_fan_mode})
	  public void fanmode(View v)
	  {
		  sendCmd(C_BLOW_MODE);
	  }


	@Override
	public void power(boolean on) {
		// Three canbus ids use code 0x10 for power and all others use C_AIR_POWER; the on argument
		// is not read.
		if(mCar.mCurrCanbus == 0x130176 || mCar.mCurrCanbus == 0x140176 || mCar.mCurrCanbus == 0x1b0176){
			sendCmd(0x10);
		}else{
			sendCmd(C_AIR_POWER);
		}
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
	 @OnClick({R.id.air_fan_mode_head})
	  public void AirModeHead(View v)
	  {
		 setFanMode(0, 4);
	  }
    @OnClick({R.id.air_fan_mode_body})
	  public void AirModeBody(View v)
	  {
		   setFanMode(0, 2);
	  }
    @OnClick({R.id.air_fan_mode_feet})
	  public void AirModeFoot(View v)
	  {
		   setFanMode(0, 1);
	   }
    @OnClick({R.id.air_fan_mode_body_feet})
	  public void AirModeBodyFoot(View v)
	  {
		   setFanMode(0, 3);
    }
    @OnClick({R.id.air_fan_mode_feet_head})
	  public void AirModeFrontFoot(View v)
	  {
		   setFanMode(0, 17);
   }
    @Override
    public void setFanMode(int area, int mode) {
		// Only modes 1, 2 and 4 map to a command; any other mode sends nothing.
		switch(mode){
		case 1:
			sendCmd(C_BLOW_FOOT);
			break;
		case 2:
			sendCmd(C_BLOW_BODY);
			break;
		case 4:
			sendCmd(C_BLOW_HEAD);
			break;
		}
	}
	
	@OnClick({R.id.air_vol_add})
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}
	
	@OnClick({R.id.air_vol_dec})
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// In area 0, arg 1 raises the fan and 0 lowers it; any other area or arg sends nothing.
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
	
	@OnClick({R.id.left_temp_add})
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick({R.id.left_temp_dec})
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick({R.id.right_temp_add})
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick({R.id.right_temp_dec})
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
			// Area 2 is the left zone. For area 3 isLow decides: on canbus 0x130176 the right
			// buttons send the left commands, other isLow ids send nothing, and otherwise the
			// right commands go out.
			if (2 == area) {
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_UP);
			    } else if (arg == 0) {
			    	sendCmd(C_TEMP_LEFT_DOWN);
			    } 
			}else if(3 == area){
				if(isLow){
					if(mCar.mCurrCanbus == 0x130176){
						if (arg == 1) {
							sendCmd(C_TEMP_LEFT_UP);
					    } else if (arg == 0) {
					    	sendCmd(C_TEMP_LEFT_DOWN);
					    }else{
					    	setAreaTemperature(auto, 2, arg);
					    } 
					}
				}else{
					if (arg == 1) {
						sendCmd(C_TEMP_RIGHT_UP);
				    } else if (arg == 0) {
				    	sendCmd(C_TEMP_RIGHT_DOWN);
				    }
				}
			}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@OnClick({R.id.air_front_defog})
	public void frontDefrog(View v) {
		setDefogging(false, 1, true);
	}
	
	@OnClick({R.id.air_rear_defog})
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	/**
	 * The dual button sends C_DUAL through sync, which ignores its argument.
	 */
	@OnClick({R.id.air_dual})
	public void setDual(View v) {
		sync(true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_MAXFRONT);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * Set only in the constructor, for canbus 0x50176 and 0x130176, and read by setAreaTemperature
	 * and updateTemp.
	 */
	boolean isLow = false;
	@Override
	public int headerLayoutId() {
		// Both integer system properties default to 0. On the new platform, UI id 0xe9 picks one
		// header. Otherwise customer id 0x56 is checked first, then UI id 0xc6, and any other
		// values get the default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ?   UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : 
				CustomerId == 0x56	?  R.layout.car_air_header_dj_ats_ksd:
					   UIId == 0xc6	? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}
	
	@Override
    public int contentLayoutid()
    {	if(mCar.mCurrCanbus != 0x60176 && mCar.mCurrCanbus != 0x140176 && mCar.mCurrCanbus != 0x1b0176){
	      return R.layout.car_0374_air_content_xp_keleiao_low;
		}
      return R.layout.car_0374_air_content_xp_keleiao_high;
    }
	
	 @Override
	 public void addAction(){
		 // Climate reports are registered on module 7, the module sendCmd sends on; the two volume
		 // reports at the end use module 4.
		 int module = 7;
		  
		  this.mCar.addAction(module, 0xa, air_power);
		  this.mCar.addAction(module, 0xd, auto_power);
		  mCar.addAction(module, 0x3E, new Car.Action() {
			 
				@Override
				public void action(int... params) {
					super.action(params);
					onDual(params[0]);
				}
			});
		  
		  this.mCar.addAction(module, 0xb, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		        	updateAc(params[0]);
		        }
		        super.action(params);
		      }
		    });
		  
		  this.mCar.addAction(module, 0xc, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		        	updateCycle(params[0]);
		        }
		        super.action(params);
		      }
		    });
		  
		  this.mCar.addAction(module, 0x25, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		        	updateTempUNIT(params[0] != 0);
		        }
		        super.action(params);
		      }
		    });
		  
		  this.mCar.addAction(module, 0x1b, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		        	// With canbus 0x130176 the left report also fills the right display. The 0x1c
		        	// handler skips its report for that id, so the right side keeps this value.
		        	updateTemp(false, 2, params[0], mTempUnit);
		        	if(mCar.mCurrCanbus == 0x130176){
		        		updateTemp(false, 3, params[0], mTempUnit);
		        	}
			        
		        }
		        super.action(params);
		      }
		    });
		  
		  this.mCar.addAction(module, 0x1c, new Car.Action()
		    {
		      public void action(int... params)
		      {
		    	  if (JTools.check(params, 0)) {
		    		  if(mCar.mCurrCanbus != 0x130176){
		    			  updateTemp(false, 3, params[0], mTempUnit);
		    		  }
		    	  }
		        super.action(params);
		      }
		    });

		  
		  this.mCar.addAction(module, 0x1d, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        // Reports 0x1d and 0x1e carry the left and right seat heat levels as areas 2 and
		        // 3.
		        if (JTools.check(params, 0)) {
		            updateSeatHeat(false, 2, params[0]);
		        }
		        super.action(params);
		      }
		    });
		  this.mCar.addAction(module, 0x1e, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		        	  updateSeatHeat(false, 3, params[0]);
		        }
		        super.action(params);
		      }
		    });
		  this.mCar.addAction(module, 0x12, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		            // Reports 0x12, 0x13 and 0x14 each carry one airflow flag; singleBlowMode
		            // stores it and redraws the combined mode icon.
		            singleBlowMode(16, params[0] != 0 );
		        }
		        super.action(params);
		      }
		    });
		  
		  
		  this.mCar.addAction(module, 0x13, new Car.Action()
		    {
		      public void action(int... params)
		      {
		    	  DebugInfoShow.Log("body " + params[0]);
			        if (JTools.check(params, 0)) {
			        	singleBlowMode(2, params[0] != 0 );
			        }
			        super.action(params);
		    	  
		      }
		    });
		  this.mCar.addAction(module, 0x14, new Car.Action()
		    {
		      public void action(int... params)
		      {
		    	  DebugInfoShow.Log("foot " + params[0]);
			        if (JTools.check(params, 0)) {
			        	singleBlowMode(1, params[0] != 0 );
			        }
			        super.action(params);
		      }
		    });
		  
		  this.mCar.addAction(module, 0x24, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        super.action(params);
		        // Only the value 1 selects the automatic cycle view, which exists only in the
		        // content view.
		        updateCycleAuto(params[0] == 1);
		      }
		    });
		  
		  this.mCar.addAction(module, 0xf, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        super.action(params);
		        // Reports 0xf and 0x10 show front and rear defrost; only the value 1 counts as on.
		        updateDefrost(false, 1, params[0] == 1);
		      }
		    });
		  
		  this.mCar.addAction(module, 0x10, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        super.action(params);
		        updateDefrost(false, 4, params[0] == 1);
		      }
		    });
		  
		  this.mCar.addAction(module, 0x15, new Car.Action()
		    {
		      public void action(int... params)
		      {
		        if (JTools.check(params, 0)) {
		        	updateWindLevel(false, 0, params[0]);
		        }
		        super.action(params);
		      }
		    });
		  
		  
		  mCar.addAction(4, 0x2, new Car.Action()
		    {
		      public void action(int... params)
		      {
		    	  super.action(params);
					// Progress is set only when it differs, so a report matching the bar leaves it
					// untouched.
					SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
					if (mVolBar != null) {
						if (params[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(params[0]);
						}
					}
					SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
					if (mVolBar1 != null) {
						if (params[0] != mVolBar1.getProgress()) {
							mVolBar1.setProgress(params[0]);
						}
					}
					TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
					if (mVol != null){
						  mVol.setText(""+params[0]);
					}
					mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
					if (mVol != null){
						  mVol.setText(""+params[0]);
					}
		      }
		    });
		  
		  mCar.addAction(4, 0x3, new Car.Action()
		    {
		      public void action(int... params)
		      {
		    	  super.action(params);
						SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
						SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
					    TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
					    TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

			Log.i("air", "U_MUTE ");
			// The mute flag is stored before the view check, so it stays current even when neither
			// seek bar exists. CarPx3 relies on it for 0x2 volume reports.
			Utils.bMute = params[0] == 1;
			if (mVolBar != null || mVolBar2 != null) {
				if (JTools.check(params, 0)) {
					int StartValue = 0;
					int EndValue = 0;
					// Muting animates from the current volume down to 0, and unmuting from 0 up to
					// it; muting at mCurrVol 10 runs 10 to 0.
					EndValue = Utils.bMute ? 0 : mCar.mCurrVol;
					StartValue = Utils.bMute ? mCar.mCurrVol : 0;
					int mTimeLength = 250;
					
					// Changes larger than 2 steps take 500 ms instead of 250: 10 to 0 takes 500
					// ms, 2 to 0 takes 250 ms.
					if(Math.abs(StartValue-EndValue)> 2){
						mTimeLength = 500;
					}
					
					// When mCurrVol is 0 both ends are equal, so no animation runs.
					if (StartValue != EndValue) {
						ValueAnimator mValueAnimation = ValueAnimator
								.ofInt(StartValue, EndValue);
						mValueAnimation.setDuration(mTimeLength);
						mValueAnimation
								.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
									@Override
									public void onAnimationUpdate(
											ValueAnimator animation) {
											// Each frame writes the animated value to whichever of
											// the two bars and two labels exist.
											if (mVolBar != null) {
												mVolBar.setProgress((Integer) animation.getAnimatedValue());
												
											} 
											if (mVolBar2 != null) {
												mVolBar2.setProgress((Integer) animation.getAnimatedValue());
												
											} 
											if (mVol != null) {
												mVol.setText(""+(Integer) animation.getAnimatedValue());
												
											}
											if (mVol2 != null){
												mVol2.setText(""+(Integer) animation.getAnimatedValue());
											}
									}
								});
						mValueAnimation.start();
					}

				}
			}
			
		      }
		    });
	}
	 
	 protected void updateCycleAuto(boolean on){
		 Utils.setViewSelected(R.id.air_cycle_auto, on, mAirContentView);
	 }
	 
	 /**
	  * Maps raw 0 to TEMPERATURE_LOW and 0x7f to TEMPERATURE_HIGH, and passes every other value
	  * through unchanged.
	  */
	 public int getTempValues(int params){
	        int val = params;
	        if (params == 0) {
	          val = TEMPERATURE_LOW;
	        }else 
	        	if(params == 0x7f){
	        		val = TEMPERATURE_HIGH;
	        	}
	        return val;
	    }
	 
	 	int mTempUnit = 0;
	    private void updateTempUNIT(boolean on){
	    	// Any nonzero unit report becomes 1; the value is passed as the format argument of
	    	// updateTemp.
	    	mTempUnit = on ? 1 : 0;
	    }
	    
		@Override
		public void updateTemp(boolean auto, int area, int arg, int format) {
			int viewid = R.id.left_temp;
	        if (3 == area) {
	        	viewid = R.id.right_temp;
	        }
	        // Stays on screen when an isLow canbus other than 0x130176 reports a value outside the
	        // level table.
	        String tempStr = "--.--";
	        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		        // A raw 0 and TEMPERATURE_LOW both show LO, and a raw 0x7f and TEMPERATURE_HIGH both
		        // show HI. The unit comes from the persist.fyt.temperature property, not from
		        // mTempUnit or the format argument.
		        if((arg == TEMPERATURE_LOW) || (arg == 0x00)){
		        	tempStr = "LO";
		        }else if((arg == TEMPERATURE_HIGH) || (arg == 0x7f)){
		        	tempStr = "HI";
		        }else { 
		        	// For canbus 0x130176 the raw value is in half degrees Celsius, so 44 shows
		        	// 22.0℃. Other isLow ids report even codes 0x26 to 0x30, which map to six
		        	// levels from LV -3 to LV 3, with no level 0.
		        	if(isLow){
		        		if(mCar.mCurrCanbus == 0x130176){
		        			tempStr = String.valueOf(arg * 0.5f) + "℃";
		        		}else{
		        			switch(arg){
			        		case 0x26 :
			        			tempStr = "LV -3";
			        			break;
			        		case 0x28:
			        			tempStr = "LV -2";
			        			break;
			        		case 0x2A:
			        			tempStr = "LV -1";
			        			break;
			        		case 0x2c:
			        			tempStr = "LV 1";
			        			break;
			        		case 0x2e:
			        			tempStr = "LV 2";
			        			break;
			        		case 0x30:
			        			tempStr = "LV 3";
			        			break;
			        		}
		        		}
		        		
		        	}else{
		        	if (TempUnit == 1) {
						// Raw values are half degrees Celsius, so Fahrenheit is arg*0.5*9/5+32,
						// written as arg*9/10+32 with integer division. For 44 that is 396/10 =
						// 39, plus 32 = 71℉, against 22.0℃ in Celsius.
						int temp = arg * 9 / 10 + 32;
						tempStr = String.valueOf(temp) + "℉";
					} else {
			        	tempStr = String.valueOf(arg * 0.5f) + "℃";
					}
		        	}
		        }
		        
		        Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
		        // With isLow the right display repeats whatever was just written, so a left report
		        // shows on both sides.
		        if(isLow){
		        	Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[] { mAirHeaderView, mAirContentView });
		        }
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

		int cmdtype = 1;
		/**
		 * Each command goes out on module 7 with cmdtype 1 and a trailing 1; nothing is sent while
		 * mTools is null.
		 */
		protected void sendCmd(int cmd){
			if (mTools != null) {
			mTools.sendInt(7, cmdtype, cmd, 1);
			}
		}
		
		@Override
		public void setupAirHeaderView(View header) {
		    // In the header, header_open opens the dashboard. In the content view the same id gets
		    // the close icon and closes it.
		    Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      {
		      	Car_0374_XP_KeLeiAo.this.openDashBoard();
		      }
		    });
		    	
			setupVolBar(mAirHeaderView);
			
			super.setupAirHeaderView(header);
		}

		@Override
		public void setAirContentView(View content) {
			Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
			Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener()
		    {
		      public void onClick(View v)
		      {
		      	Car_0374_XP_KeLeiAo.this.closeDashBoard();
		      }
		    });
			setupVolBar(mAirContentView);
			  // Asks the car to refresh module 7 and module 4 item 2, the keys the addAction
			  // handlers listen on, so the new content view gets filled.
			  mCar.refreshConsole(7);
		      mCar.refresh(4, 2);
			
			super.setAirContentView(content);
		}

		/**
		 * Installs the same listener on the volume bar of each root that has one; every change
		 * sends the absolute progress on module 4.
		 */
		void setupVolBar(View... roots){
			if(roots != null){
				for(View view : roots){
					VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
					if (mVolBar != null){
						mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener()
				        {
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
		public void setSeatHeating(boolean auto, int area, int param) {
			 // Area 2 sends the left and area 3 the right seat heat command; the param value is
			 // not read.
			 if (2 == area) {
		        	sendCmd(C_SEAT_HEAT_LEFT);
		      }else if(3 == area){
		        	sendCmd(C_SEAT_HEAT_RIGHT);
		      }
		}

		@Override
		public void updateMaxFront(boolean on) {
			
		}

		@Override
		public void updateRearLock(boolean on) {
			
		}
}
