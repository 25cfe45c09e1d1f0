/*
 * Drives the climate panel for one vehicle by turning module 7 reports from mCar into view state
 * on the header and content views, and by turning clicks into key commands. A click handler calls
 * a setter, and the setter calls sendCmd, which presses a key code on module 7 and releases it 100
 * ms later. The views change only when a report reaches a handler registered in addAction. Module
 * 4 reports at codes 2 and 3 drive the volume seek bars and labels. setAirContentView wires the
 * content view and then asks mCar to refresh module 7 and module 4 code 2, so the views fill in
 * with current values.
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
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_WC_Tianlai_GongJue extends Air {
	public static final int CMD_AIR_CTRL = 0;

	/**
	 * Report codes on module 7 that addAction binds to handlers. Only some of them get a handler
	 * here, so for example there is no handler for U_AIR_POWER.
	 */
	public static final int U_AIR_BEGIN = 0;
	public static final int U_AIR_POWER = 1;
	public static final int U_AIR_AUTO = 2;
	public static final int U_AIR_AC = 3;
	public static final int U_AIR_CYCLE = 4;
	public static final int U_AIR_DUAL = 5;
	public static final int U_AIR_FRONT_DEFROST = 6;
	public static final int U_AIR_REAR_DEFROST = 7;
	public static final int U_AIR_BLOW_UP_LEFT = 8;
	public static final int U_AIR_BLOW_BODY_LEFT =9;
	public static final int U_AIR_BLOW_FOOT_LEFT =10;
	public static final int U_AIR_BLOW_MODE = 11;
	public static final int U_AIR_WIND_LEVEL =12;
	public static final int U_AIR_TEMP_LEFT = 13;
	public static final int U_AIR_TEMP_RIGHT = 14;
	public static final int U_AIR_END = 15;

	/**
	 * Key codes that sendCmd sends on module 7, each as a press followed by a release.
	 */
	int C_AIR_POWER=1;
	int C_AC = 2;

	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	int C_AIRVOL_DOWN=12;
	int C_AIRVOL_UP=11;
	int C_TEMP_LEFT_UP=13;
	int C_TEMP_LEFT_DOWN=14;
	int C_TEMP_RIGHT_UP=15;
	int C_TEMP_RIGHT_DOWN=16;
	int C_DUAL = 41;
	int C_MODE = 21;
	/**
	 * Holds the last value reported under U_AIR_CYCLE. It is stored after the cycle views are
	 * updated.
	 */
	int cyclestate=0;
	
	public Car_0439_WC_Tianlai_GongJue(Context context, Car app) {
		super(context, app);
	}


	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The power view may be a non-Button in some layouts, so the text is set only when it is a
		// Button.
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
	public void updateAc(int param) {
		// Any positive param counts as on, and 0 or a negative value clears it. Both ids are
		// looked up in both the content and header views, and any view the layout lacks is
		// skipped.
		View v;
		v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param>0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param>0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param>0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only value 1 selects the cycle views. For example, 0 and 2 both leave them deselected.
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

		// The area argument is ignored. The mode maps to a drawable level: 3 gives 3, 5 gives 4, 6
		// gives 5 (type-1), 12 gives 8, and anything else gives 0.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int type = mode;
		int level = 0;

		switch (type) {
		case 3:
			level = 3;
			break;
		case 5:
		case 6:

			level = type-1;
			break;
		case 12:
			level = 8;
			break;
		default:
			break;
		}

		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. The same fan level goes to the text, the volume bar and the header
		// image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg,new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol_havalh3);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// The power display follows the fan level. A level of 0 shows power off, and any other
			// level, for example 3, shows it on.
			updatePower(arg==0?false:true);
		}
	
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat. Every other area except -1 falls back to the left seat
		// view.
		if (area != -1) {
			int viewid = R.id.air_left_sheating;
			if (3 == area) {
				viewid = R.id.air_right_sheating;
			} 
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is the front defog view and area 4 is the rear one.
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
	@OnClick(R.id.air_open)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed on, but power(boolean) sends the same power key whatever its value.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC); 
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			 // Sends -2 on module 4 code 0. setupVolBar sends seek bar progress on the same module
			 // and code, and that progress is never negative.
			 mTools.sendInt(4, 0, -2);
		}
	}
		
	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
		    mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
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

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		// Each press sends the mode key. The resulting mode comes back through the U_AIR_BLOW_MODE
		// handler.
		sendCmd(C_MODE); 
	}

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 sends anything. arg 1 sends volume up, arg 0 sends volume down, and other
		// values send nothing.
		if (area == 0) {
			if (arg ==1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		// no air sensor control
	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_dwon)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_dwon)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and area 3 is right. Within each, arg 1 raises the temperature, arg 0
		// lowers it, and other values send nothing.
		if (2 == area) {
			if (arg ==1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg==0) {
				 sendCmd(C_TEMP_LEFT_DOWN);
			} 
		} else if (3 == area) {
			if (arg ==1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg==0) {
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
		// setDefogging sends the same key whatever on is, so each click acts as a toggle request.
		setDefogging(false,1,true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false,4,true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area==1) {
			sendCmd(C_FRONT_DEFOG); 
		} else if (area==4) {	
			sendCmd(C_REAR_DEFOG); 
		}
	}

	@Override
	public int headerLayoutId() {
		 // Both properties read as 0 when unset. On the new platform, UIId 233 picks the
		 // lz_gm_screen layout and anything else picks dj_ats_7870. Otherwise customer 86 picks
		 // ksd whatever the UIId is, UIId 198 picks kjd, and the rest get dj_ats.
		 int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0); 
         int UIId = SystemProperties.getInt("ro.fyt.uiid",0); 
		 return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870):(CustomerId ==86? R.layout.car_air_header_dj_ats_ksd:(UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_xbs_09tianlai;
	}


	@Override
	public void addAction() {
		// Module 7 is the same channel that sendCmd writes to.
		int module = 7;
		 
		// Uses the inherited auto_power action instead of a local handler.
		mCar.addAction(module, U_AIR_AUTO, auto_power);
		mCar.addAction(module, U_AIR_AC, new Car.Action() {
			@Override
			public void action(int... params) {
				// Each module 7 handler checks params before reading params[0] and then passes
				// params on to super.action.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			};
		});
		mCar.addAction(module, U_AIR_DUAL, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only 1 shows sync as on.
					updateSync((params[0]==1));
				} 
				super.action(params);
			};
		});
		mCar.addAction(module, U_AIR_CYCLE, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					 updateCycle(params[0]);
					 // The stored value is written after the views are updated.
					 cyclestate = params[0];
				 } 
				super.action(params);
			};
		});

		
		mCar.addAction(module, U_AIR_FRONT_DEFROST, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only 1 shows front defrost as on.
					updateDefrost(false, 1, (params[0]==1)?true:false);
				}
				super.action(params);
			};
		});

		mCar.addAction(module, U_AIR_REAR_DEFROST, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, (params[0]==1));
				}
				super.action(params);
			};
		});

		mCar.addAction(module, U_AIR_BLOW_MODE, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			};
		});


		mCar.addAction(module, U_AIR_TEMP_LEFT, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Area 2 is the left display. Format 0 gives a Celsius suffix.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			};
		});


		mCar.addAction(module, U_AIR_TEMP_RIGHT, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Area 3 is the right display.
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			};
		});

		// Volume level action on module 4. While muted, CarPx3 hands the report on 200 ms later.
		// The progress is set only when it differs, which avoids resetting a bar that already
		// shows the value.
		mCar.addAction(4, 2, new Car.Action() {

		@Override
		public void action(int[] params)
		{
		super.action(params);


		// The same value goes to the header and content seek bars and labels. The labels are
		// always rewritten, while a bar is set only when it differs.
		SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
		if(mVolBar != null)
		{
		if( params[0] != mVolBar.getProgress())
		{
		mVolBar.setProgress(params[0]);
		}
		}

		mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
		if(mVolBar != null)
		{
		if( params[0] != mVolBar.getProgress())
		{
		mVolBar.setProgress(params[0]);
		}
		}


		TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
		if( mVol != null)
		{
		mVol.setText("" +  params[0]);
		}

		mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
		if( mVol != null)
		{
		mVol.setText("" +  params[0]);
		}

		}
		});

		mCar.addAction(4, 3, new Car.Action() {

		@Override
		public void action(int[] params)
		{
		super.action(params);

		// The views are looked up before the early returns so the animator listener can capture
		// them as finals.
		final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
		final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
		final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
		final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
		Log.i("air", "U_MUTE " );
		// The flag is recorded even when neither seek bar exists, so CarPx3 still sees the latest
		// mute state for volume reports at code 2.
		Utils.bMute = (params[0]==1);
		if (mVolBar1 == null && mVolBar2 == null) {
		return;
		}

		if(!JTools.check(params, 0))
		{
		return;
		}

		// Muting animates from mCurrVol down to 0, and unmuting animates from 0 up to mCurrVol. If
		// mCurrVol is 0, start equals end and nothing runs.
		int start = 0;
		if(Utils.bMute)
		{
		start = mCar.mCurrVol;
		}
		int end = 0;

		if(!Utils.bMute)
		{
		end = mCar.mCurrVol;
		}

		if( start == end)
		{
		return;
		}

		// A jump larger than 2 takes 500 ms and a smaller one takes 250 ms. For example, muting at
		// volume 10 runs 10 to 0 over 500 ms, while volume 2 runs over 250 ms.
		int duration = 250;
		if( Math.abs(start - end)> 2)
		{
		duration  = 500;
		}
		// Each frame writes the same animated value to whichever of the four views exist.
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
		 if (mVolBar1 != null) {
		 mVolBar1.setProgress((Integer) animation.getAnimatedValue());
		 }
		 if (mVolBar2 != null) {
		 mVolBar2.setProgress((Integer) animation.getAnimatedValue());
		 }
		 if (mVol1 != null) {
		 mVol1.setText("" + (Integer) animation.getAnimatedValue());
		 }
		 if (mVol2 != null) {
		 mVol2.setText("" + (Integer) animation.getAnimatedValue());
		 }
		}
		});
		animator.start();
		}

		});
		
		
		mCar.addAction(module, U_AIR_WIND_LEVEL, new Car.Action() {
			@Override
			public void action(int... params) {
				
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			};
		});


	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {

		// Area 3 selects the right display and any other area selects the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// Values -2, -3, -1 and 0 are sentinels, so real temperatures start at 1.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1 || arg == 0) {
			tempStr = "NONE";
		} else {
			// arg counts half degrees. For example, 45 gives 225, which divides to 22.5, and 44
			// gives 22.0. Format 1 only swaps the suffix to ℉ and does not convert the value.
			int value = (arg * 5);
			String s = value / 10f + "";
			tempStr = new StringBuilder(s).append((format == 1) ? "℉" : "℃").toString();
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {
		
	}

	@Override
	public void sync(boolean on) {
		// The on argument is ignored, and each call sends the dual key.
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	
	@Override
	public void updateMaxFront(boolean on) {
		
	}
	
	@Override
	public void updateRearLock(boolean on) {
		
	}

	// Press the key (1), then release it (0) 100 ms later
    protected void sendCmd(final int cmd) {
    	// Nothing is sent while mTools is null. Each call posts its own release, so rapid presses
    	// each get a release 100 ms after their own press.
    	if (mTools!=null) {
    		 mTools.sendInt(7, 0,  cmd, 1);
    		 mHandler.postDelayed(new Runnable() {
 				@Override
 				public void run() {
 					 mTools.sendInt(7, 0,  cmd, 0);
 				}
 			}, 100);
    	}
    }
    
    @Override
    public void setupAirHeaderView(View header) {
    	 // Wires the header's open button and its volume bar on mAirHeaderView before the
    	 // inherited setup runs.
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
		// In the content view the same button shows the close icon and closes the dashboard.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close,new View[]{mAirContentView});
		 Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeDashBoard();
				}
			});
		setupVolBar(mAirContentView);
	
	    // The refresh requests come after the listeners are set, so the reported module 7 state
	    // and volume fill the views that were just wired.
	    mCar.refreshConsole(7);
	    mCar.refresh(4, 2);
        super.setAirContentView(content);

	}
	void setupVolBar(View...roots){
	  
	    if(roots!=null){
		     for (View view:roots) {
		    	
		    	 // Only a VelocitySeekBar gets a listener. Each root gets its own listener, and
		    	 // every change sends the progress on module 4 code 0.
		    	 VelocitySeekBar  mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);if (mVolBar != null) {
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
