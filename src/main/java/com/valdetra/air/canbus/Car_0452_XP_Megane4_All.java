/*
 * Drives one vehicle's climate console screen in both directions. Clicks on layout views go
 * through sendCmd, which sends a key code as a press and then a release through mTools. Reports
 * arriving through mCar reach the handlers registered in addAction: group 7 reports restyle the
 * climate views and group 4 reports update the volume bars and text. The outlet flags body, foot
 * and win are shared state; getMode packs them into the bitmask that updateModeBlow draws.
 * setAirContentView wires the views and then asks mCar to refresh the same report ids, so the
 * listeners from addAction fill the screen.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_XP_Megane4_All extends Air {
	
	/**
	 * body, foot and win keep the last reported outlet states; each report changes one flag, and
	 * the others keep their values when getMode combines them.
	 */
	boolean body, foot, win, mode;
	
	public Car_0452_XP_Megane4_All(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Key codes for sendCmd; each one goes out as a press (1) followed by a release (0).
	 */
	int C_POWER       = 0x0000009;
	int C_AC          = 0x0000011;
	int C_CYCLE       = 0x0000013;
	int C_AUTO        = 0x0000014;
	int C_FRONT_DEFOG = 0x0000015;
	int C_REAR_DEFOG  = 0x0000016;
	int C_DUAL        = 0x0000017;
	
	int C_BLOW_HEAD = 0x000001B;
	int C_BLOW_BODY = 0x0000018;
	int C_BLOW_FOOT = 0x000001A;
	
	int C_BLOW_MODE = 0x0000001;
	
	int C_AIRVOL_UP    = 0x0000001D;
	int C_AIRVOL_DOWN  = 0x0000001C;
	
	int C_TEMP_LEFT_UP    = 0x0000001F;
	int C_TEMP_LEFT_DOWN  = 0x0000001E;
	
	int C_TEMP_RIGHT_UP    = 0x0000001F;
	int C_TEMP_RIGHT_DOWN  = 0x0000001E;
	
	int C_BLOW_MODE_UP    = 0x00000021;
	int C_BLOW_MODE_DOWN  = 0x00000020;
	
	int C_AQS    = 0x0000022;
	
	/**
	 * Fan profile keys; report 55 reflects the chosen profile as 0 (soft), 1 (normal) or 2 (fast).
	 */
	int C_SOFT    = 0x0000000040;
	int C_NORMAL  = 0x0000000041;
	int C_FAST    = 0x0000000042;
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		
	}
	
	@Override
	public void updateAc(int arg) {
	}

	@Override
	public void setAirQualitySensor(int type, int state) {
	}
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean arg) {
	}
	@Override
	public void setFanMode(int area, int arg) {
		
	}
	@Override
	public void setAirCycle(int arg) {
	}
	@Override
	public void updateRemoteState(boolean arg) {
	}
	@Override
	public void updateMaxFront(boolean arg) {
	}
	@Override
	public void updateRearLock(boolean arg) {
	}
	@Override
	public void updateQualitySensor(int type, int state) {
	}
	@Override
	public void updateAcMax(boolean arg) {
		Utils.setViewSelected(R.id.air_acmax, arg, mAirContentView);
	}
	@Override
	public void updateAuto(boolean arg) {
		Utils.setViewSelected(R.id.air_auto, arg, mAirContentView);
	}
	@Override
	public void updateSync(boolean arg) {
		Utils.setViewSelected(R.id.air_sync, arg, mAirContentView);
	}
	@Override
	public void updatePower(boolean arg) {
		// The flag is stored before any view lookup, so it is recorded even when the power view is
		// missing.
		mPowerOn = arg;

		Utils.setViewBackground(mAirContentView, R.id.air_power, arg ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		// Only a Button gets its text changed; any other view with this id changes only its
		// background.
		View content = Utils.findViewById(mAirContentView, R.id.air_power);
		if(content == null || !(content instanceof Button))
			return;
		
		((Button)content).setText(arg ? R.string.air_power_on : R.string.air_power_off);
	}
	@Override
	public void power(boolean arg) {
		
	}
	@Override
	public void acMax(boolean arg) {
		
	}
	@Override
	public void auto(boolean arg) {
		
	}
	@Override
	public void sync(boolean arg) {
	}
	public void onAc(boolean arg) {
		Utils.setViewSelected(R.id.air_ac, arg, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, arg, mAirHeaderView);
        // ac_status is looked up in both the header and content roots, while air_ac is set in each
        // root by a separate call.
        Utils.setViewSelected(R.id.ac_status, arg, mAirHeaderView, mAirContentView);
	}
	@Override
	public void swithAc(int arg) {
		
	}
	@Override
	public void updateCycle(int arg) {
	    // Only the value 1 selects recirculation; 0 or any other value deselects it in both views.
	    Utils.setViewSelected(R.id.air_cycle, arg == 1, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, arg == 1, mAirHeaderView);
	}
	/**
	 * Bit layout: win is 4, body is 2, foot is 1. For example, body and foot set with win clear
	 * gives 2 | 1 = 3.
	 */
	private int getMode(){
		int mRevMode = 0x00;
		mRevMode |= (win ? 0x04 : 0);
		mRevMode |= (body ? 0x02 : 0);
		mRevMode |= (foot ? 0x01 : 0);
		return mRevMode;
	}
	/**
	 * svalue uses the same bit values as getMode (1 foot, 2 body, 4 win); any other value changes
	 * no flag but still redraws the mode image.
	 */
	public void onSetSingleFanMode(int svalue, boolean Status) {
		switch (svalue) {
		case 1:
			foot = Status;
			break;
		case 2:
			body = Status;
			break;
		case 4:
			win = Status;
			break;
		}
		updateModeBlow(0, getMode());
	}
	@Override
	public void enableFanMode(int area, int arg) {
		
	}
	@Override
	public void updateModeBlow(int area, int arg) {
		
	        // Maps the bitmask to a drawable level. For example, 3 (body and foot) gives level 4,
	        // and 4 (win alone) gives level 7; 0 or any value above 7 leaves the level at 0.
	        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
	        int level = 0;
	        switch (arg) {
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
	        if (v != null) {
	            v.setImageLevel(level);
	        }

	}
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		 // Only area 0 is drawn, and the wind report in addAction always passes 0.
		 if (area == 0) {
	            // The raw value goes to the text, the content volume bar and the header image
	            // level unchanged.
	            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);

	            AirVolumeBar mVolBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
	            if (mVolBar != null) {
	                mVolBar.setVolume(arg);
	            }

	            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
	            if (v != null) {
	                v.setImageLevel(arg);
	            }
	        }

	}
	@Override
	public void updateTemp(boolean auto, int area, int arg, int unit) {
        // Area 3 selects the right display, and every other area selects the left. The left report
        // passes 2 and the right report passes 3.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        // arg counts half degrees, and float division keeps the half. For example, 45 gives
        // "22.5℃", or "22.5℉" when unit is 1. The reports in addAction always pass unit 0. -2 and
        // -3 replace the number with LOW and HIGH.
        String mTemp = "" + arg / 2f + ((unit == 1) ? "℉" : "℃");
        if(arg == -2){
        	mTemp = "LOW";
        }else if(arg == -3){
        	mTemp = "HIGH";
        }

        Utils.setTextViewSrc(viewid, mTemp, mAirHeaderView, mAirContentView);
		
	}
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean arg) {
		 // Area 1 is front and area 4 is rear; any other area leaves viewid at -1 and nothing is
		 // updated.
		 int viewid = -1;
	        if (area == 1) {
	            viewid = R.id.air_front_defog;
	        } else if(area == 4) {
	            viewid = R.id.air_rear_defog;
	        }

	        if (viewid != -1) {
	            Utils.setViewSelected(viewid, arg, mAirContentView);
	            // The header copy is selected directly after a null check, while the content copy
	            // goes through Utils.
	            View vh = Utils.findViewById(mAirHeaderView, viewid);
	            if (vh != null) {
	                vh.setSelected(arg);
	            }
	        }

	}
	@Override
	public void setDefogging(boolean auto, int area, boolean arg) {
		// Uses the same key codes as the defog buttons; areas other than 1 and 4 send nothing.
		if(1 == area){
    		sendCmd(C_FRONT_DEFOG);
    	}else if(4 == area){
    		sendCmd(C_REAR_DEFOG);
    	}
	}
	
	public void onFanHead(boolean arg) {
		Utils.setViewSelected(R.id.air_fan_mode_head, arg, mAirContentView);
	}
	public void onFanBody(boolean arg) {
		Utils.setViewSelected(R.id.air_fan_mode_body, arg, mAirContentView);
	}
	public void onFanFeet(boolean arg) {
		Utils.setViewSelected(R.id.air_fan_mode_feet, arg, mAirContentView);
	}
	public void onFast(boolean arg) {
		Utils.setViewSelected(R.id.air_fast, arg, mAirContentView);
	}
	public void onSoft(boolean arg) {
		Utils.setViewSelected(R.id.air_soft, arg, mAirContentView);
	}
	public void onNormal(boolean arg) {
		Utils.setViewSelected(R.id.air_normal, arg, mAirContentView);
	}
	public void onAqs(boolean arg) {
		Utils.setViewSelected(R.id.air_aqs, arg, mAirContentView);
	}
	@Override
	public void updateSeatHeat(boolean auto, int area, int arg) {
		// Area 3 selects the right seat and every other area selects the left; arg becomes the
		// level of the image's drawable.
		int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }

        ImageView image = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (image == null) {
            return;
        }

        image.getDrawable().setLevel(arg);

	}
	@Override
	public void setSeatHeating(boolean auto, int area, int arg) {
	}
	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		 // Hides the header buttons 50 ms later, on the Looper of the calling thread. If close
		 // runs within that window, the pending hide is cancelled.
		 if (mHideHandler == null) mHideHandler = new Handler();
		 mHideHandler.postDelayed(new Runnable() {

	            @Override
	            public void run() {
	                Utils.setVisibility(View.INVISIBLE, mAirHeaderView, 
	                        R.id.header_back,
	                        R.id.header_home,
	                        R.id.header_open);
	            }
	        }, 50);
	}
	@Override
	public void onDashBoardClosed() {
		// Clears every pending message on this handler; the delayed hide is the only thing posted
		// here, so a close within 50 ms stops a late hide.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView,
                R.id.header_back,
                R.id.header_home,
                R.id.header_open);
	}
	
	// Sends the key press, then the release 200 ms later.
	protected void sendCmd(final int cmd){
		// With no mTools, neither the press nor the release is sent.
		if(mTools == null){
			return;
		}
		// Group 7 is the same group the climate reports arrive on in addAction. Each call
		// schedules its own release, so two quick taps of one key overlap their press and release
		// pairs.
		mTools.sendInt(7, 0, cmd, 1);
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mTools.sendInt(7, 0, cmd, 0);
			}
		}, 200);
	}

	/**
	 * Click handlers only send a key and never restyle their view; the selected state changes only
	 * when the car reports back through addAction.
	 */
	@OnClick(R.id.air_power)
	public void power(View v){
		sendCmd(C_POWER);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v){
		sendCmd(C_AUTO);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v){
		sendCmd(C_DUAL);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v){
		sendCmd(C_AC);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
		sendCmd(C_FRONT_DEFOG);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		sendCmd(C_REAR_DEFOG);
	}
	
	/**
	 * Recirculation is bound to id_external, not to air_cycle, which updateCycle highlights.
	 */
	@OnClick(R.id.id_external)
	public void cycle(View v) {
		sendCmd(C_CYCLE);
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v){
		sendCmd(C_BLOW_MODE);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
		sendCmd(C_BLOW_HEAD);
	}
	
	@OnClick(R.id.air_fan_mode_body)
	public void fanModeBody(View v) {
		sendCmd(C_BLOW_BODY);
	}
	
	@OnClick(R.id.air_fan_mode_feet)
	public void fanModeFeet(View v) {
		sendCmd(C_BLOW_FOOT);
	}
	@OnClick(R.id.air_aqs)
	public void aqs(View v) {
		sendCmd(C_AQS);
	}
	@OnClick(R.id.air_soft)
	public void soft(View v) {
		sendCmd(C_SOFT);
	}
	@OnClick(R.id.air_normal)
	public void normal(View v) {
		sendCmd(C_NORMAL);
	}
	@OnClick(R.id.air_fast)
	public void fast(View v) {
		sendCmd(C_FAST);
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		sendCmd(C_AIRVOL_UP);
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		sendCmd(C_AIRVOL_DOWN);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		sendCmd(C_TEMP_LEFT_UP);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v) {
		sendCmd(C_TEMP_LEFT_DOWN);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		sendCmd(C_TEMP_RIGHT_UP);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v) {
		sendCmd(C_TEMP_RIGHT_DOWN);
	}
	
	@Override
	public int headerLayoutId() {
		
		// Both properties read as 0 when absent, which falls through to the default layouts.
		int CustomerId =  SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId =  SystemProperties.getInt("ro.fyt.uiid", 0);
		
		// On the new platform, UIId 233 picks the gm screen layout and any other value picks 7870.
		// Otherwise CustomerId 86 is checked before UIId 198, so a device with both gets the ksd
		// layout.
		return AirConsole.IsNewPlatform()?
				(UIId == 233?R.layout.car_air_header_lz_gm_screen:
					R.layout.car_air_header_dj_ats_7870):
					(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (	UIId == 198 ? R.layout
							.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
	    // The left-hand layout is the default; only the two listed canbus ids switch to the auto
	    // layout.
	    int layid = R.layout.car_0452_air_content_xp_megane4_l_hand;
	    switch (mCar.mCurrCanbus) {
		case 2294212:
		case 2359748:
			layid = R.layout.car_0452_air_content_xp_megane4_auto;
			break;
		default:
			break;
		}
		return layid;
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		// Channel 4 is the volume channel that the seek bar also uses; these buttons send fixed
		// negative values, while the bar sends its absolute progress.
		if (mTools != null)
			mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (mTools != null)
			mTools.sendInt(4, 0, -1);
	}

	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	
	@Override
	public void setupAirHeaderView(View view) {
		// The listener is attached without a null check, so the header layout must contain
		// header_open.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	@Override
	public void setAirContentView(View view) {
		// The calls below read mAirContentView rather than view, so they depend on the superclass
		// call running first.
		super.setAirContentView(view);

		// In the content view, header_open shows the close drawable and closes the dashboard,
		// mirroring the header's open button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		setupVolBar(mAirContentView);
		
		// These requests come after the listeners and volume bars are wired, and they target the
		// groups that addAction listens on (7, and 4/2 for volume).
		mCar.refreshConsole(7);
		
		mCar.refresh(4, 2);
	}
	
	/**
	 * Takes several roots so one call can cover the header and content; a root without
	 * car_vol_seekbar is skipped.
	 */
	void setupVolBar(View... roots){
		if(roots == null){
			return;
		}

		for(View root : roots){
        	VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(root, R.id.car_vol_seekbar);
        	if(mVolBar != null){
        		mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						// Each change reported by the bar sends its progress on channel 4.
						mTools.sendInt(4, 0, progress);
					}
				});
        	}
		}
	}
	
	@Override
	public void addAction() {
		// Each registration ties a (group, id) report to a handler; group 7 carries climate state
		// and group 4 carries volume.
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 14, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				if(JTools.check(params, 0)){
					updateSync(params[0] == 1);
				}
			}
		});
		mCar.addAction(7, 11, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				// Climate handlers treat 1 as on and any other value as off.
				onAc(params[0] == 1);
			}
		});
		mCar.addAction(7, 65, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(7, 16, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				 updateCycle(params[0]);
			}
		});
		mCar.addAction(7, 55, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				// For values 0 to 2, exactly one profile button is selected; any other value
				// deselects all three.
				onFast(params[0] == 2);
				onSoft(params[0] == 0);
				onNormal(params[0] == 1);
			}
		});
		mCar.addAction(7, 21, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				// Report 21 drives both the fan level and the power display, and power shows as
				// off only when the value is 1.
				updateWindLevel(false, 0, params[0]);
				updatePower(params[0] != 1);
			}
		});
		mCar.addAction(7, 19, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				if(JTools.check(params, 0)){
					// Each outlet report updates the mode bitmask image and the matching single
					// outlet button together.
					onSetSingleFanMode(2, params[0] == 1);
					onFanBody(params[0] == 1);
				}
			}
		});
		mCar.addAction(7, 20, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				if(JTools.check(params, 0)){
					onSetSingleFanMode(1, params[0] == 1);
					onFanFeet(params[0] == 1);
				}
			}
		});

		mCar.addAction(7, 18, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				if(JTools.check(params, 0)){
					// The head report sets the win bit (4), so a head outlet alone draws level 7.
					onSetSingleFanMode(4, params[0] == 1);
				}
				onFanHead(params[0] == 1);
			}
		});

		mCar.addAction(7, 27, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				// Reports 27 and 28 feed left (area 2) and right (area 3) temperatures in
				// half-degree units with unit 0.
				updateTemp(false, 2, params[0], 0);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateTemp(false, 3, params[0], 0);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				
				
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// The progress is compared first, so a bar already at the reported volume is not
				// set again. The bar and the text both show params[0].
				if(mVolBar != null && params[0] != mVolBar.getProgress()){
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null && params[0] != mVolBar1.getProgress()){
					mVolBar1.setProgress(params[0]);
				}
				
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null) mVol1.setText(params[0] + "");
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null) mVol2.setText(params[0] + "");
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before the early exits, so CarPx3 sees it for action 2
				// reports even when no bar exists.
				Utils.bMute = (params[0] == 1);
				
				if((mVolBar1 != null || mVolBar2 != null) && 
						JTools.check(params, 0)){
					// Muting animates from mCurrVol down to 0, and unmuting animates from 0 up to
					// mCurrVol. With mCurrVol 0 the two ends match and no animation runs.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if(start != end){
						// A change larger than 2 takes 500 ms, for example 10 to 0; a change of 1
						// or 2 takes 250 ms.
						int duration = Math.abs(start - end) > 2 ? 500 : 250;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the same animated value to whichever bars and
								// texts were found.
								if(mVolBar1 != null) mVolBar1.setProgress((Integer)animation.getAnimatedValue());
								if(mVolBar2 != null) mVolBar2.setProgress((Integer)animation.getAnimatedValue());
								
								if(mVol1 != null) mVol1.setText((Integer)animation.getAnimatedValue() + "");
								if(mVol2 != null) mVol2.setText((Integer)animation.getAnimatedValue() + "");
							}
						});
						animator.start();
					}
				}
			}
		});
	}
	
	public void remoteStartAir(boolean arg0) {
	}
	
}
