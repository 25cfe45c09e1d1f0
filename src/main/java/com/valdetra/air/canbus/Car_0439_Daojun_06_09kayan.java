/*
 * Drives one vehicle's air-conditioning console on top of Air, with data moving in two directions.
 * Car.Action callbacks registered in addAction on module 7 (climate) and module 4 (volume and
 * mute) read vs[0] and call the update and on methods. These set the selection, drawable level or
 * text of views looked up in the header view, the content view or both. Clicks go through @OnClick
 * handlers, some by way of the Air overrides, to sendCmd(int), which sends a key code to module 7
 * as a press and then a release. The volume controls instead send straight to module 4, and
 * setAirContentView ends by requesting a refresh of the keys the callbacks listen on.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_Daojun_06_09kayan extends Air {

	/**
	 * Key codes for module 7. sendCmd(int) sends each one as a press followed by a release, so
	 * every button click here is a key press and not a target value.
	 */
	int C_POWER = 10;
	int C_AUTO = 1;
	int C_FRONT_DEFOG = 4;
	int C_REAR_DEFOG = 5;
	int C_CYCLE = 3;
	int C_BLOW_HEAD = 33;
	int C_BLOW_BODY = 34;
	int C_BLOW_FOOT = 35;
	int C_AIRVOL_UP = 6;
	int C_AIRVOL_DOWN = 7;
	int C_TEMP_LEFT_UP = 12;
	int C_TEMP_LEFT_DOWN = 13;
	int C_TEMP_RIGHT_UP = 14;
	int C_TEMP_RIGHT_DOWN = 15;
	int C_REST = 41;
	int C_ECON = 40;
	int temp = 0;
	
	public Car_0439_Daojun_06_09kayan(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// mPowerOn keeps the last reported state, and power(View) passes it on to power(boolean),
		// which sends the same C_POWER key whatever its argument is.
		mPowerOn = on;
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The text is set only when the layout's air_power view is a Button, so layouts that use
		// an image for it get only the background change.
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off ;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_dual, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		DebugInfoShow.Log("auto : " + on);
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);

	}

	@Override
	public void updateAcMax(boolean on) {
		Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
	}
	
	public void onAc(boolean on) {
		Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
		Utils.setViewSelected(R.id.ac_status, on, mAirHeaderView, mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int modeAc) {
		// Only the header's air_ac view is updated here. onAc is the separate path that sets the
		// content view's air_ac and the ac_status views.
		View v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(modeAc > 0);
		}
	}

	@Override
	public void updateCycle(int data) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_cycle);
		int level = 0;
		// Raw values map as 0→1, 1→2, 2→3 and 3→0, and any other value stays at level 0. The
		// content drawable shows that level, and the header view is selected for raw values 0 to
		// 2.
		switch (data) {
		case 0:
			level = 1;
			break;
		case 1:
			level = 2;
			break;
		case 2:
			level = 3;
			break;
		case 3:
			level = 0;
			break;
		default:
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}

		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(level != 0);
		}

	}

	@Override
	public void updateModeBlow(int src, int dest) {

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is shown, and the same level goes to the text, the AirVolumeBar and the
		// header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView,
					mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
		}
	}

	@Override
	public void updateQualitySensor(int data, int data1) {

	}

	@Override
	public void updateTemp(boolean auto, int area, int data2, int data3) {
		int viewid = R.id.left_temp;
		// Area 3 is the right zone, and any other area falls back to the left label. addAction
		// passes 2 for the left zone.
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String temp = "";
		// The unit is read from the system property on every call. An unset property gives 0,
		// which selects Celsius, and 1 selects Fahrenheit.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// Raw values -2 and -3 are sentinels for the LOW and HIGH limits and skip the unit
		// conversion.
		if (data2 == -2) {
			temp = "LOW";
		} else if (data2 == -3) {
			temp = "HIGH";
		} else if (TempUnit == 1) {
			// Raw value in 0.5 degree steps from 15.5 C, shown in Fahrenheit
			int temps = ((9 * (data2 + 31)) / 10) + 32;
			// Example: data2 = 9 gives 9*40/10 + 32 = 68, which matches 20.0 in the Celsius
			// branch. data2 = 0 gives 279/10 = 27 and so 59, because the integer division drops
			// the fraction.
			temp = String.valueOf(temps);
			temp += "\u2109";
		} else {
			// Example: data2 = 0 gives 155/10f = 15.5, and data2 = 3 gives 170/10f = 17.0, so each
			// step adds half a degree.
			String s = String.valueOf((155 + (data2 * 5)) / 10f);
			temp = s + "\u2103";
		}
		Utils.setTextViewSrc(viewid, temp, mAirHeaderView, mAirContentView);
	}

	@Override
	public void updateDefrost(boolean open, int hotArea, boolean on) {
		int viewid = -1;
		// Area 1 is the front screen and area 4 is the rear screen. These are the same codes that
		// setDefogging and the module 7 actions 65 and 16 use.
		if (hotArea == 1) {
			viewid = R.id.air_front_defog;
		} else if (hotArea == 4) {
			viewid = R.id.air_rear_defog;
		}
		Utils.setViewSelected(viewid, on, mAirContentView);
		Utils.setViewSelected(viewid, on, mAirHeaderView);
	}
	public void onEConOn(boolean on){
		Utils.setViewSelected(R.id.air_econ, on, mAirContentView);
	}
	public void onRestOn(boolean on){
		Utils.setViewSelected(R.id.air_rest, on, mAirContentView);
	}
	public void onFanHead(boolean on){
		Utils.setViewSelected(R.id.air_fan_mode_head, on, mAirContentView);
	}
	public void onFanBody(boolean on){
		Utils.setViewSelected(R.id.air_fan_mode_body, on, mAirContentView);
	}
	public void onFanFeet(boolean on){
		Utils.setViewSelected(R.id.air_fan_mode_feet, on, mAirContentView);
	}
	@Override
	public void updateSeatHeat(boolean open, int hotArea, int level) {
		// Area 3 selects the right seat and any other area selects the left seat. The level
		// becomes the drawable level directly.
		int viewid = R.id.air_left_sheating;
		if (3 == hotArea) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void power(boolean open) {

		sendCmd(C_POWER);
	}

	@Override
	public void remoteStartAir(boolean open) {

	}

	@Override
	public void acMax(boolean autoAc) {

	}

	@Override
	public void auto(boolean open) {
		sendCmd(C_AUTO);

	}

	@Override
	public void sync(boolean open) {

	}

	@Override
	public void swithAc(int modeAc) {
	}

	@Override
	public void setAirCycle(int mode) {
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@Override
	public void setFanMode(int area, int mode) {
		// Only the low byte of mode is compared, and the area is ignored. The click handlers pass
		// 4 for head, 2 for body and 1 for feet.
		if ((mode & 0xFF) == 2) {
			sendCmd(C_BLOW_BODY);
		} else if ((mode & 0xFF) == 1) {
			sendCmd(C_BLOW_FOOT);
		} else if ((mode & 0xFF) == 4) {
			sendCmd(C_BLOW_HEAD);
		}
	}

	@Override
	public void setAirVolume(boolean open, int area, int level) {
		// The area argument serves as the direction here, with 1 for up and 0 for down, and the
		// level is not used.
		if (area == 1) {
			sendCmd(C_AIRVOL_UP);
		} else if (area == 0) {

			sendCmd(C_AIRVOL_DOWN);
		}
	}

	@Override
	public void setAirQualitySensor(int data, int data1) {

	}

	@Override
	public void setAreaTemperature(boolean autoTemp, int area, int data) {
		// Area 2 is left and area 3 is right, and data 1 raises the temperature while data 0
		// lowers it. Other values send nothing.
		if (2 == area) {
			if(data == 1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(data == 0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}		
		} else if (3 == area) {
			if(data == 1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(data == 0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}	
		}
	}

	@Override
	public void setSeatVentilation(boolean open, int hotArea, boolean on) {

	}

	@Override
	public void setDefogging(boolean open, int hotArea, boolean on) {
		if (hotArea == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (hotArea == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void addAction() {
		 // Every callback below reads only vs[0]. The boolean ones treat exactly 1 as on.
		 final int module = 7;
		 mCar.addAction(module, 10, air_power);
		 mCar.addAction(module, 13, auto_power);
		 mCar.addAction(module, 65, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                updateDefrost(false, 1, vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 16, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                updateDefrost(false, 4, vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 12, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                updateCycle(vs[0]);
	            }
	        });
		 mCar.addAction(module, 21, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                updateWindLevel(false, 0, vs[0]);
	            }
	        });
		 mCar.addAction(module, 19, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                onFanBody(vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 20, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                onFanFeet(vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 18, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                onFanHead(vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 52, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                onEConOn(vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 55, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                onRestOn(vs[0] == 1);
	            }
	        });
		 mCar.addAction(module, 27, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                updateTemp(false, 2, vs[0], 0);
	            }
	        });
		 mCar.addAction(module, 28, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
	                updateTemp(false, 3, vs[0], 0);
	            }
	        });
		
		 
	     // Module 4 item 2 carries the volume. It is mirrored to the seek bar and the number label
	     // in both the header and the content view, whichever of them exist.
	     mCar.addAction(4, 2, new Car.Action() {
	            @Override
	            public void action(int... vs) {
	                super.action(vs);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
	            	// The progress is set only when it differs from what the bar already shows.
	            	// The label text is always rewritten.
	            	if(vs[0] != mVolBar.getProgress()){
						mVolBar.setProgress(vs[0]);
					}
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if(vs[0] != mVolBar.getProgress()){
						mVolBar.setProgress(vs[0]);
					}
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
						mVol.setText(""+vs[0]);
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol != null) {
	            	
					mVol.setText(""+vs[0]);
				}
	        }
	    });
		// Module 4 item 3 carries mute, with 1 meaning muted. The views are looked up once here so
		// the animator's listener can reuse them.
		mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				// The shared Utils.bMute flag is set before the animation, because the start and
				// end values below are chosen from it.
				Utils.bMute = (vs[0] == 1);
				
				if((mVolBar1 !=null || mVolBar2 !=null) && JTools.check(vs, 0)){
					
					// Animate the volume display towards zero on mute, back to the current volume on unmute
					int start = (Utils.bMute)?mCar.mCurrVol:0;
					int end = (Utils.bMute)?0:mCar.mCurrVol;
					if(start != end){
						int duration = 250;
						// Example: muting at mCurrVol 10 animates from 10 to 0 over 500 ms, and
						// muting at mCurrVol 2 animates from 2 to 0 over 250 ms. When mCurrVol is
						// 0, start equals end and no animation runs.
						if(Math.abs(start - end) >2){
							duration = 500;
						}
					    ValueAnimator animator = ValueAnimator.ofInt(start, end);
					    animator.setDuration(duration);
					    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					        @Override
					        public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the same animated value to every view that was
								// found, so the bars and labels stay in step.
								if(mVolBar1 !=null)
					            mVolBar1.setProgress((int)animation.getAnimatedValue());
								if(mVolBar2 !=null)
					            mVolBar2.setProgress((int)animation.getAnimatedValue());
								if(mVol1 !=null)
					            	mVol1.setText((int)animation.getAnimatedValue()+"");
								if(mVol2 !=null)
					            	mVol2.setText((int)animation.getAnimatedValue()+"");
					        }
					    });
					    animator.start();
					}
				}
            }
        });
	}
	
	
	/**
	 * Unlike the key variant, this sends id as the item of module 7 with an integer value. Nothing
	 * is sent while mTools is null.
	 */
	protected void sendCmd(int id ,int value){
		if (mTools != null) {
			mTools.sendInt(7, id, value);
		}
	}
	/**
	 * This is the same as the integer overload, but it sends a float value through sendFlt.
	 */
	protected void sendCmd(int id ,float value){
		if (mTools != null) {
			mTools.sendFlt(7, id, value);
		}
	}
	// Sends a key press and releases it 200 ms later
	protected void sendCmd(final int cmd ){
        // The key code goes under item 0 of module 7, and the final argument is 1 for the press
        // and 0 for the release.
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
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(true);
	}

	@OnClick(R.id.air_dual)
	public void sync(View v) {
	        
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The A/C key is sent as the raw code 8, because no field holds it.
		sendCmd(8);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		acMax(true);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Clicks always pass on = true. setDefogging ignores that flag and sends the toggle key
		// for the area.
		setDefogging(false, 1, true);

	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);

	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(C_CYCLE);
	}
	
	@OnClick(R.id.air_econ)
	public void econ(View v) {
		sendCmd(C_ECON);
	}
	@OnClick(R.id.air_rest)
	public void rest(View v) {
		sendCmd(C_REST);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_fan_mode_body)
	public void fanModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_fan_mode_feet)
	public void fanModeFeet(View v) {
		setFanMode(0, 1);
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		sendCmd(C_AIRVOL_UP);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		sendCmd(C_AIRVOL_DOWN);
	}

	@OnClick(R.id.id_air_temp_left_up_btn)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.id_air_temp_left_down_btn)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.id_air_temp_right_up_btn)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.id_air_temp_right_down_btn)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick(R.id.id_air_left_sheating_btn)
	public void leftheat(View v) {

	}

	@OnClick(R.id.id_air_right_sheating_btn)
	public void rightheat(View v) {

	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which leads to the default layout of each
		// platform branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		// On the new platform, UI id 233 picks the gm-screen header and anything else picks the
		// 7870 header. Otherwise customer 86 picks ksd, then UI id 198 picks kjd, and anything
		// else picks the plain ats header.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));

	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_daojun_06_09kayan;
	}
	@OnClick(R.id.id_air_kdy_skin_vol_down_btn)
	public void volDown(View v) {
		if (mTools != null) {
			// The down and up buttons send -2 and -1 on the same module 4 item 0 that the seek bar
			// uses to send its value.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.id_air_kdy_skin_vol_up_btn)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	@Override
	@OnClick(R.id.id_air_skin_home_btn)
	public void home(View v) {
		super.home(v);
	}
	@Override
	@OnClick(R.id.id_air_skin_back_btn)
	public void back(View v) {
		super.back(v);
	}
	@Override
	public void setupAirHeaderView(View headerView) {
		// The header's header_open view opens the dashboard, while the content view's view with
		// the same id closes it, as wired in setAirContentView.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(headerView);
	}

	@Override
	public void setAirContentView(View contentView) {
		super.setAirContentView(contentView);
		// The content view reuses the header_open id but shows the close drawable.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
							closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
        // This requests a refresh of module 7 and of module 4 item 2, which are keys the addAction
        // callbacks listen on.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);  
	}

	/**
	 * The method accepts any number of root views and skips any root without a car_vol_seekbar.
	 * Each bar found sends its new value to module 4 item 0.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (View view : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int value) {
							mTools.sendInt(4, 0, value);
						}
					});
				}
			}

		}
	}
	/**
	 * The handler is created lazily on the first dashboard open. onDashBoardClosed checks for null
	 * because a close can arrive before any open.
	 */
	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		// Hiding is delayed by 50 ms, but showing on close is immediate. A close within 50 ms of
		// an open cancels the pending hide.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE , mAirHeaderView, R.id.header_back , R.id.header_home ,R.id.header_open );
			}
		}, 50);
	}
	@Override
	public void onDashBoardClosed() {
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		// The header buttons are shown immediately on close, after any hide still waiting from a
		// recent open has been dropped.
		Utils.setVisibility(View.VISIBLE , mAirHeaderView, R.id.header_back , R.id.header_home ,R.id.header_open );
	}

	@Override
	public void setSeatHeating(boolean autoHeat, int area, int level) {
		
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

}
