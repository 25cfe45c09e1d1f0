/*
 * Runs the climate and volume panel for one car model in two views, a header and a content panel.
 * Button clicks become numbered commands that sendCmd sends on group 7 as a press (1) and, 100 ms
 * later, a release (0). Reports that addAction registers with mCar on groups 7 and 4 come back
 * through the update methods, which set view states. Some state is shared between reports: win,
 * body and foot are combined into one mode selection, and winvol with bBlowAuto decides the auto
 * button. setAirContentView asks mCar to refresh group 7 and volume report 4/2 so the panel is
 * filled in when it is shown.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0372_WC_Jeep_Zhinanzhe extends Air {
	
	/**
	 * Command codes passed as is to sendCmd; the numbers are not contiguous, so each mode code has
	 * to be looked up here rather than derived.
	 */
	int C_AIR_POWER = 1;
	int C_AC = 2;
	int C_SYNC = 3;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	int C_MODE_HEAD = 8;
	int C_MODE_BODY = 26;
	int C_MODE_FOOT = 29;
	int C_MODE_FRONT_FOOT = 28;
	int C_MODE_BODY_FOOT = 27;
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	int C_SEAT_HEAT_LEFT = 17;
	int C_SEAT_HEAT_RIGHT = 18;
	int C_MAX_AC = 30;	
	int C_REARMIRROR_LIGHTER = 22;
	/**
	 * Last flags reported by actions 18, 19 and 20; onSetSingleFanMode packs them into one value,
	 * so each should be 0 or 1.
	 */
	int win = 0;
	int body = 0;
	int foot = 0;
	/**
	 * Last fan level reported for area 0; updateAuto treats 19 as the automatic fan level.
	 */
	int winvol = 0;
	/**
	 * Set by action 49 only when its value equals 1; it is read on the next fan level report, not
	 * when it changes.
	 */
	boolean bBlowAuto = false;
	
	public Car_0372_WC_Jeep_Zhinanzhe(Context context, Car car) {
		super(context, car);
	}

	/**
	 * The button background always follows the state, but its text changes only when the view is a
	 * Button.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);

				View v = Utils.findViewById(mAirContentView, R.id.air_power);
				if (v != null && v instanceof Button) {
					final int i = on ? R.string.air_power_on : R.string.air_power_off;
					((Button) v).setText(i);
				}		
		
			}

	@Override
	public void updateSync(boolean on) {
				View v = Utils.findViewById(mAirContentView, R.id.air_sync);
				if (v != null){
					v.setSelected(on);
				}				
	}

	/**
	 * The auto button is lit only when both the latest fan level is 19 and on is true, so a call
	 * before any fan report shows it off.
	 */
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(this.mAirContentView, R.id.air_auto);
		if (v != null) {
		if (this.winvol ==19 && on ) {
			v.setSelected(true);
		} else {
			v.setSelected(false);
		}
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}

	@Override
	public void updateAcMax(boolean on) {
		Utils.setViewSelected(R.id.air_acmax, on, new View[]{mAirContentView});
	}

	/**
	 * Any positive value counts as on, and the same state is copied to both air_ac and ac_status
	 * in both the content and header views.
	 */
	@Override
	public void updateAc(int param) {	
		    
		View v = Utils.findViewById(this.mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}

		v = Utils.findViewById(this.mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}

		v = Utils.findViewById(this.mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}

		v = Utils.findViewById(this.mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}

	}

	/**
	 * Only the value 1 lights the cycle button; action 12 turns a raw 0 into 2, so a raw 0 clears
	 * it.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
				switch (cycle) {
				case 1:
					bopen = true;
				break;			
		}
		Utils.setViewSelected(R.id.air_cycle, bopen,
				new View[] { this.mAirContentView });
		Utils.setViewSelected(R.id.air_cycle, bopen,
				new View[] { this.mAirHeaderView });
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		
		
	}
	
	public void onAirCycleAuto(boolean on) {
				View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
						if (v != null) {
							v.setSelected(on);
						}
	}	
	
	/**
	 * Maps a mode code to one button: for example 5 selects body+foot after clearing the five
	 * listed buttons. Code 2, and any unlisted code, leaves R_id at -1, so the buttons keep their
	 * state. Code 0 clears all five and then looks up id 0.
	 */
	public void setFanModeArea(int arg)
	{
		DebugInfoShow.Log("setFanModeArea " + arg);
			int R_id = -1;
			int btnIds[] = new int[]{R.id.air_auto, R.id.air_mode_foot, R.id.air_mode_body_foot,
			R.id.air_mode_body, R.id.air_mode_front_foot};
			boolean	     bfrontdefrog = false;
			switch(arg)
			{
				case 11:
				R_id = R.id.air_mode_front;
				break;
				case 0:
				R_id = 0;
				break;
				case 6:
				R_id = R.id.air_mode_body;
				break;
				case 3:
				R_id = R.id.air_mode_foot;
				break;
				case 5:
				R_id = R.id.air_mode_body_foot;
				break;
				case 2:
				bfrontdefrog = true;
				break;
				case 12:
				R_id = R.id.air_mode_front_foot;
				break;
				case 1:
				R_id = R.id.air_auto;
				break;
				default:
				break;
			}
			if(R_id != -1)
			{
			
			int[] arrayOfInt;
			  int i = (arrayOfInt = btnIds).length;
			  for (int j = 0; j < i; j++)
			  {
				int btnId = arrayOfInt[j];
			
			  View  v = Utils.findViewById(this.mAirContentView, btnId);
				if (v != null) {
					v.setSelected(false);
				}
			  }
			  
			  View  v = Utils.findViewById(this.mAirContentView, R_id);
				if (v != null) {
					v.setSelected(true);
				}
			}
			
		    // Runs for every code, so the front defog indicator is lit only for code 2 and is
		    // cleared by every other code.
		    updateDefrost(false, 1, bfrontdefrog);
	}

	 /**
	  * Rebuilds the mode selection from the three flags. For example, win=1, body=0, foot=1 gives
	  * (1<<2)|(0<<1)|1 = 5, which selects front+foot. Win alone gives 4, which matches no case, so
	  * all four buttons stay cleared.
	  */
	 public void onSetSingleFanMode() {
			 View v = null;
			
			 int win1 = this.win;
			 int body1 = this.body;
			 int foot1 = this.foot;			
				
			 // window, body and foot flags packed into one mode value
			 int ch = (win1 << 2)|(body1 << 1)|foot1;			 			
			 
			 // These lookups have no null check, so the content layout must contain all four
			 // buttons or this method throws.
			 v = Utils.findViewById(this.mAirContentView, R.id.air_mode_body);
			 v.setSelected(false);

			 v = Utils.findViewById(this.mAirContentView, R.id.air_mode_foot);
			 v.setSelected(false);

			 v = Utils.findViewById(this.mAirContentView, R.id.air_mode_body_foot);
			 v.setSelected(false);
			 

			 v = Utils.findViewById(this.mAirContentView, R.id.air_mode_front_foot);				
			 v.setSelected(false);
			 
			 switch (ch) {
			   case 1: //仅底部吹风
					 Utils.findViewById(this.mAirContentView, R.id.air_mode_foot).setSelected(true);
					 break;
				   case 2: 
					 Utils.findViewById(this.mAirContentView, R.id.air_mode_body).setSelected(true);
					 break;
				   case 3: 
					 Utils.findViewById(this.mAirContentView, R.id.air_mode_body_foot).setSelected(true);
					 break;
				   case 5: 
					 Utils.findViewById(this.mAirContentView, R.id.air_mode_front_foot).setSelected(true);
					 break;
			 }
	 }
	   

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {			
			
			// Stored before updateAuto runs, so the auto check sees the new level rather than the
			// previous one.
			this.winvol = arg;
			
				updateAuto(this.bBlowAuto);
			
			boolean bWindAuto = false;
			// Level 19 is shown as 0 on the text, bar and image, and leaves the power display
			// alone. For example, 5 shows 5 and lights power; 0 shows 0 and turns power off.
			if (arg == 19) {
				bWindAuto = true;
			}
			if (bWindAuto) {
				arg = 0;
			}
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[]{this.mAirHeaderView, this.mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(this.mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(this.mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			if (bWindAuto) {	
			} else {
				updatePower(arg == 0 ? false : true);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	/**
	 * Area 3 selects the right seat and any other area the left; the level becomes the drawable
	 * level, so the drawable's levels must match the reported range.
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid=R.id.air_left_sheating;
		if(3==area){
			viewid=R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(this.mAirContentView, viewid);
				if (v != null) {
					v.getDrawable().setLevel(level);
				}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is front and area 4 is rear; any other area looks up id -1.
		int viewid=-1;
		if(area==1){
			viewid=R.id.air_front_defog;
		}else if(area==4){
			viewid=R.id.air_rear_defog;
		}
				View v = Utils.findViewById(mAirContentView, viewid);
				if(v!=null){
					v.setSelected(on);
				}
	    View vh =Utils.findViewById(mAirHeaderView, viewid);
				if(vh!=null){
					vh.setSelected(on);
				}
	}
	
	/**
	 * Area 3 selects the right seat and any other area the left; the value is applied as the
	 * drawable level, as in updateSeatHeat.
	 */
	public void onSeatBlow(int area, int arg){
		DebugInfoShow.Log("onSeatBlow "+area+", "+arg);
		int viewid=R.id.air_leftseat_blow;
		if(3==area){
			viewid=R.id.air_rightseat_blow;
		}
				ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
						if (v != null) {
							v.getDrawable().setLevel(arg);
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

 	/**
 	 * Ignores mPowerOn: power(boolean) sends the same C_AIR_POWER command whatever the state, so
 	 * the car decides how to toggle.
 	 */
 	@OnClick(R.id.air_power)
	public void power(View v) {
		power(this.mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		this.swithAc(this.C_AC);
	}
	
	/**
	 * Sends C_MAX_AC directly; acMax(boolean) is empty, so this click is the only path that sends
	 * it.
	 */
	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		sendCmd(this.C_MAX_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		this.sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		this.auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		this.setAirCycle(this.C_CYCLE);
	}
	
	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		this.setAirModeUp();
	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		this.setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Area 2 is left and 3 is right; setSeatHeating ignores the third argument and sends one
		// toggle command per click.
		this.setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		this.setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	
	/**
	 * Sends -2 on group 4, sub 0, while volUp sends -1 on the same channel, where setupVolBar
	 * sends absolute levels.
	 */
	@OnClick(R.id.id_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0x0, -2);
		}
		}
	
	@OnClick(R.id.id_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0x0, -1);
		}
	}

	@Override
	public void power(boolean on) {
		this.sendCmd(this.C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	/**
	 * The param is ignored; every call sends the same C_AC command.
	 */
	@Override
	public void swithAc(int param) {
		this.sendCmd(this.C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		this.sendCmd(this.C_CYCLE);	
		}
	
	public void setAirModeUp() {
		
	}

	public void setAirModeDown() {
		
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}
	
	/**
	 * These mode numbers go through setFanMode, which turns them into the command codes above; the
	 * display updates only when the car reports back through actions 18 to 20.
	 */
	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		this.setFanMode(0, 4);
	}	

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		this.setFanMode(0, 2);
	}
	
	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		this.setFanMode(0, 1);
	}
	
	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		this.setFanMode(0, 3);
	}
	
	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		this.setFanMode(0, 17);
	}

	@Override
	public void setFanMode(int area, int mode) {
			// The UI mode numbers 1, 2, 3, 4 and 17 map to the foot, body, body+foot, head and
			// front+foot commands. Other modes send nothing.
			switch(mode)
			{
				case 1:
					sendCmd(C_MODE_FOOT);
				break;
				case 2:
					sendCmd(C_MODE_BODY);
				break;
				case 3:
					sendCmd(C_MODE_BODY_FOOT);
				break;
				case 4:
					sendCmd(C_MODE_HEAD);
				break;
				case 17:
					sendCmd(C_MODE_FRONT_FOOT);
				break;
			}
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0x0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0x0, 0);
	}

	/**
	 * Only area 0 is handled: 1 steps up, 0 steps down, and any other value sends nothing.
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0) {
			if (arg == 1) {
				this.sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				this.sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}
	
	@OnClick(R.id.left_temp_up)

	public void leftTempUp(View v) {
	
	this.setAreaTemperature(false, 2, 1);

		}
	
	@OnClick(R.id.left_temp_down)

	public void leftTempDown(View v) {
	
	this.setAreaTemperature(false, 2, 0);

		}
	
	@OnClick(R.id.right_temp_up)

	public void rightTempUp(View v) {
	
	this.setAreaTemperature(false, 3, 1);

		}
	
	@OnClick(R.id.right_temp_down)

	public void rightTempDown(View v) {
	
	this.setAreaTemperature(false, 3, 0);

		}

	/**
	 * Area 2 is left and 3 is right, with 1 meaning up and 0 meaning down; any other area or value
	 * sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				this.sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				this.sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				this.sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg == 0) {
				this.sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		this.setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
				setDefogging(false, 0x4, true);
	}

	/**
	 * The on flag is ignored; each call sends a toggle for area 1 (front) or area 4 (rear), and
	 * the state shown comes back through actions 65 and 16.
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			this.sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			this.sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * Both properties default to 0 when missing. On the new platform, uiid 233 picks the lz_gm
	 * header and anything else the 7870 header. Otherwise customer id 86 wins over uiid 198, and
	 * the rest fall back to the plain header.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if(AirConsole.IsNewPlatform()) {			
			return UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		}
		return CustomerId ==86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0372_air_content_wc_jeep_zhinanzhe;
}

	@Override
public void addAction() {
				// Handlers are keyed by group 7 and a report number; the four fields come from
				// Air, and the rest are built here.
				mCar.addAction(7, 10, this.air_power);
				mCar.addAction(7, 13, this.auto_power);
				mCar.addAction(7, 62, this.sync_power);
				mCar.addAction(7, 53, this.acmax_power);		
				mCar.addAction(7, 11, new Car.Action() {
		@Override
		public void action(int... params) {
				// Guarded by JTools.check on index 0 before params[0] is read; most handlers below
				// use the same guard, then call super.action.
				if (JTools.check(params, 0)) {
					Car_0372_WC_Jeep_Zhinanzhe.this.updateAc(params[0]);
				}
				super.action(params);
			}
				});
		// A raw 0 is passed on as 2, which updateCycle shows as off; any other raw value becomes
		// 1, which shows as on.
		mCar.addAction(7, 12, new Car.Action() {

						@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							Car_0372_WC_Jeep_Zhinanzhe.this.updateCycle(params[0] == 0 ? 2 : 1);
					}
					super.action(params);
				}
			});
		// Only stores the flag; nothing is redrawn until the next fan level report calls
		// updateAuto.
		mCar.addAction(7, 49, new Car.Action() {

						@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							Car_0372_WC_Jeep_Zhinanzhe.this.bBlowAuto = params[0] == 1 ? true : false;
					}
					super.action(params);
				}
			});
		// Each of reports 18, 19 and 20 updates one flag, then recomputes the whole selection, so
		// the flags can arrive in any order.
		mCar.addAction(7, 18, new Car.Action() {

					@Override
				 public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.win = params[0];
								Car_0372_WC_Jeep_Zhinanzhe.this.onSetSingleFanMode();
						}
						super.action(params);
					}
				});
		mCar.addAction(7, 19, new Car.Action() {

					@Override
					public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.body = params[0];
								Car_0372_WC_Jeep_Zhinanzhe.this.onSetSingleFanMode();
						}
						super.action(params);
					}
				});
		mCar.addAction(7, 20, new Car.Action() {

					@Override
					public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.foot = params[0];
								Car_0372_WC_Jeep_Zhinanzhe.this.onSetSingleFanMode();
						}
						super.action(params);
					}
				});		
		// Report 27 is the left zone (area 2) and 28 the right (area 3); getTempValues returns its
		// argument unchanged for every input, so the raw tenths value reaches updateTemp.
		mCar.addAction(7, 27, new Car.Action() {

					@Override
					public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.updateTemp(false, 2, Car_0372_WC_Jeep_Zhinanzhe.this.getTempValues(params[0]), 0);
						}
						super.action(params);
					}
				});
		mCar.addAction(7, 28, new Car.Action() {

					@Override
					public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.updateTemp(false, 3, Car_0372_WC_Jeep_Zhinanzhe.this.getTempValues(params[0]), 0);
						}
						super.action(params);
					}
				});
		mCar.addAction(7, 29, new Car.Action() {

					@Override
					public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.updateSeatHeat(false, 2, params[0]);
						}
						super.action(params);
					}
				});
		mCar.addAction(7, 30, new Car.Action() {

					@Override
					public void action(int... params) {
							if (JTools.check(params, 0)) {
								Car_0372_WC_Jeep_Zhinanzhe.this.updateSeatHeat(false, 3, params[0]);
						}
						super.action(params);
					}
				});		
		// These two handlers read params[0] without the JTools.check guard, so reports 65 and 16
		// must carry at least one value; value 1 means on.
		mCar.addAction(7, 65, new Car.Action() {

					@Override
					public void action(int... params) {
					super.action(params);
					Car_0372_WC_Jeep_Zhinanzhe.this.updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(7, 16, new Car.Action() {

					@Override
					public void action(int... params) {
					super.action(params);
					Car_0372_WC_Jeep_Zhinanzhe.this.updateDefrost(false, 4, params[0] == 1);
			}
		});
		// volume level
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);


			// params[0] is the absolute volume: the seek bars are set only when they differ from
			// it, and both text fields show the raw number.
			SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
					R.id.car_vol_seekbar);
			if (mVolBar != null) {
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
				mVol1.setText(params[0] + "");
			}

			TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
					R.id.id_main_vol);
			if (mVol2 != null) {
				mVol2.setText(params[0] + "");
			}
				
		}});
		// Mute report: value 1 mutes. Muting animates from mCar.mCurrVol down to 0 and unmuting
		// from 0 up to it. For example, a volume of 10 runs 10→0 over 500 ms, and a volume of 2
		// runs 0→2 over 250 ms. At a volume of 0, start equals end and nothing animates.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				// The mute flag is set before animating, and CarPx3 reads it for volume level
				// reports.
				Utils.bMute = params[0] == 1;
				
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0x0)) {
						int start = 0;
						if (Utils.bMute) {
							start = mCar.mCurrVol;
						}
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int time = 250;
							if (Math.abs(start - end) > 2) {
								time = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end) ;
							animator.setDuration(time);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									
									// Each frame writes the same animated value to every view that
									// was found; missing views are skipped.
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer)animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer)animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText((Integer)animation.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((Integer)animation.getAnimatedValue() + "");
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});
		
		// fan speed
		mCar.addAction(7, 21, new Car.Action() {

			// Fan speed is always reported as area 0, the only area updateWindLevel handles.
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					Car_0372_WC_Jeep_Zhinanzhe.this.updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	/**
	 * Every branch assigns the value it already had, so the result always equals params.
	 */
	public  int getTempValues(int params) {
		 
			int val = params;
			 if(params == -2)
			 {
			 val = -2;
			 }else if(params == -3)
			 {
			  val = -3;
			 }
			 return val;
		 }
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right temperature and any other area the left.
		int viewid=R.id.left_temp;
		if(3==area){
			viewid=R.id.right_temp;
		}
		// Values are tenths: 215 with format 0 gives "21.5℃", and format 1 gives ℉. -2 and -3
		// replace the number with LO and HI.
		String tempStr = arg / 10.0f + (format == 1 ? "\u2109" : "\u2103");
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{this.mAirHeaderView, this.mAirContentView});
	}
	
	@Override
	public void acMax(boolean on) {
		
	}

	@Override
	public void sync(boolean on) {
		this.sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		this.sendCmd(this.C_AUTO);
	}

	/**
	 * Each command is a press (1) followed 100 ms later by a release (0) on mHandler. Nothing is
	 * sent when mTools is null. Clicks less than 100 ms apart interleave their presses and
	 * releases.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0x0, cmd, 0x1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0x0, cmd, 0x0);
				}
			}, 100);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The lookup uses mAirHeaderView, not the header argument, and has no null check, so that
		// view must already hold header_open.
		Utils.findViewById(this.mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Car_0372_WC_Jeep_Zhinanzhe.this.openDashBoard();
			}
		});
		setupVolBar(this.mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	/**
	 * The same header_open id is reused here with the close icon, so it closes the dashboard,
	 * while the header copy opens it.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {this.mAirContentView});
		
		Utils.findViewById(this.mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Car_0372_WC_Jeep_Zhinanzhe.this.closeDashBoard();
			}
		});
		setupVolBar(this.mAirContentView);
		// Asks mCar to refresh group 7 and volume report 4/2, so the handlers above fill in the
		// panel before super runs.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	/**
	 * Each view's volume bar sends its progress as an absolute level on group 4, sub 0. The
	 * callback uses mTools without a null check, unlike sendCmd.
	 */
	void setupVolBar(final View ... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
					R.id.car_vol_seekbar);
			if (mVolBar != null) {
			mVolBar
					.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
			}
		}
	}

	/**
	 * The param is ignored; area 2 is left and 3 is right, and any other area sends nothing.
	 */
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		if (2 == area) {
			this.sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			this.sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}
}
