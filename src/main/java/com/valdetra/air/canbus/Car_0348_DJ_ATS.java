/*
 * Drives a car climate panel over the CAN link: clicks on the panel become short press-and-release
 * messages sent through mTools, and the reports registered in addAction update the header and
 * content views. The constructor sets isXts from the current canbus id, and that flag picks
 * between key messages and direct calls for home and volume, while contentLayoutid and the seat
 * reports check their own id lists. setupAirHeaderView and setAirContentView wire the dashboard
 * open and close buttons and the volume seekbars, and the content setup also asks mCar to refresh
 * its state. Each delayed release runs on mHandler 200 ms after its press.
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

public class Car_0348_DJ_ATS extends Air {
	
	/**
	 * Command codes handed to sendCmd, which sends each one as the third value of a 0x7/0x11
	 * message.
	 */
	int C_AUTO = 1;
	int C_SYNC = 2;
	int C_CYCLE = 3;
	int C_FRONT_DEFOG = 4;
	int C_REAR_DEFOG = 5;
	int C_AIRVOL_UP = 6;
	int C_AIRVOL_DOWN = 7;
	int C_AC = 8;
	int C_MODE = 9;
	int C_AIR_POWER = 10;
	int C_TEMP_LEFT_UP=12;
	int C_TEMP_LEFT_DOWN=13;
	int C_TEMP_RIGHT_UP=14;
	int C_TEMP_RIGHT_DOWN=15;
	int C_MODE_UP=16;
	int C_MODE_DOWN=17;
	int C_MODE_HEAD_FOOT=18;
	int C_MODE_FRONT_FOOT=18;
	int C_MODE_FRONT=33;
	int C_MODE_HEAD=34;
	int C_MODE_FOOT=35;
	int C_SEAT_HEAT_LEFT = 36;
	int C_SEAT_HEAT_RIGHT = 37;
 
    /**
     * C_BTN_CMD with a KEY_* code makes up the key messages used on XTS ids, with value 1 on press
     * and 0 on release.
     */
    public final int C_BTN_CMD = 0x50;
    public final int KEY_VOL_UP = 23;
    public final int KEY_VOL_DN = 24;
    public final int KEY_HOME = 80;
    private int C_SeatCold_Left = 38;
    private int C_SeatCold_Right = 39;
    /**
     * Set once in the constructor and read by home, volUp and volDown.
     */
    boolean isXts=false;
    /**
     * Set by updateTempUnit from report 7/37 and passed to updateTemp as its format.
     */
    int tempunit=1;

	/**
	 * Only the canbus ids listed below set isXts; every other id leaves it false, so home and the
	 * volume buttons use the base or direct paths.
	 */
	public Car_0348_DJ_ATS(Context context, Car car) {
		super(context, car);
        switch (mCar.mCurrCanbus) {
            case 131420:
            case 196956:
            case 262492:
            case 328028:
            case 459100:
            case 524636:
            case 590172:
            case 655708:
            case 721244:
            case 786780:
            case 917852:
            case 1048924:
            case 1114460:
                isXts=true;
	        break;
		}
	}

	@Override
	public void updatePower(boolean on) {
		// The background always follows the reported power state, and the label changes as well
		// when the view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on?R.drawable.d_content_power_on:R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v!=null && v instanceof Button) {
			int i = on?R.string.air_power_on:R.string.air_power_off;
			((Button)v).setText(i);
		}
	}

	public void updateEcoOn(boolean on){
		View v = Utils.findViewById(mAirContentView, R.id.air_eco);
		if(v!=null)
			v.setSelected(on);
	}
	@Override
	public void updateRemoteState(boolean on) {
	}
	@Override
	public void updateAcMax(boolean on) {
	}
	@Override
	public void updateAc(int param) {
		// The AC state is mirrored to four views, air_ac and ac_status in both the content and
		// header layouts; any param above 0 counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v!=null)
			v.setSelected(param>0);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v!=null)
			v.setSelected(param>0);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v!=null)
			v.setSelected(param>0);		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v!=null)
			v.setSelected(param>0);
	}
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v!=null)
			v.setSelected(on);
	}
	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if(v!=null)
			v.setSelected(on);
	}
	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the cycle buttons; report 7/12 maps a nonzero raw value to 1
		// and raw 0 to 2.
		boolean bopen = false;
		switch (cycle) {
			case 1:
				bopen = true;
				break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v!=null)
			v.setSelected(bopen);
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh!=null)
			vh.setSelected(bopen);
	}
	
	public void onSetSingleFanMode(int area, boolean on) {
		// Area 1 is foot, 2 is body and 4 is front, matching reports 7/20, 7/19 and 7/18 in
		// addAction.
		int viewid = -1;
    	switch(area){
    		case 1: viewid = R.id.air_mode_foot; break;
    		case 2: viewid = R.id.air_mode_body; break;
    		case 4: viewid = R.id.air_mode_front; break;
    	}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v!=null)
			v.setSelected(on);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) (Utils.findViewById(mAirContentView, R.id.air_fan_mode));

		// Mode 2 selects the front defog views and every other mode clears them, so the front
		// defog display follows the blow mode report; addAction has no separate front defog
		// report.
		boolean bBlowFrontWindow = false;
		switch(mode){
			case 2:
				bBlowFrontWindow =true;
				break;
		}
		updateDefrost(false, 1, bBlowFrontWindow);

		// The fan mode image shows the raw mode as its drawable level.
		if(v!=null)
			v.getDrawable().setLevel(mode);
	}
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn: the number text, the content volume bar and the header level image
		// all take the same value.
		if(area==0){
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) (Utils.findViewById(mAirHeaderView, R.id.air_vol_7870));
			if(v!=null)
				v.setImageLevel(arg);
		}
	}
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

		// Area 3 uses the right seat view and every other area the left, with the level drawn as
		// the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) (Utils.findViewById(mAirContentView, viewid));
		if(v!=null)
			v.getDrawable().setLevel(level);
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {

		int viewid = -1;
		// Area 1 is front and 4 is rear, the same codes setDefogging and the rear defog report
		// 7/16 use.
		if (area == 1) {
			DebugInfoShow.Log("updateDefrost AREA_FRONT " + on);				
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(on);

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null)
			vh.setSelected(on);
	}
	
	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {

		// On XTS ids, Home is sent to the CAN side as a key press and release only while
		// com.valdetra.carui is the top app. In every other case the base home is used.
		if(!isXts) {
			super.home(v);
		}else{
			if (AirConsole.topApp().equals("com.valdetra.carui")) {
				if (mTools != null) {
					// The press goes out now and the matching release, value 0, 200 ms later on
					// mHandler.
					mTools.sendInt(0x7, C_BTN_CMD, 1, KEY_HOME);
					mHandler.postDelayed(new Runnable() {@Override public void run() {
						mTools.sendInt(0x7, C_BTN_CMD, 0, KEY_HOME);
					}}, 200);
				}
			}else{
				super.home(v);
			}
		}
	}
	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.air_power)
	public void power(View v) {
       // power(boolean) sends the same C_AIR_POWER command for either flag value.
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
	@OnClick(2131361819)
	public void AirModeUp(View v) {
		setAirModeUp();
	}
	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {
		setAirModeUp();
    }
	@OnClick(2131361820)
	public void AirModeDown(View v) {
	    setAirModeDown();
	}
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v){
    	// setSeatHeating treats area 2 as the left seat and 3 as the right; the param argument is
    	// not read there.
    	setSeatHeating(false,2,AirFinal.AIR_NULL);
    }
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v){
		setSeatHeating(false,3,AirFinal.AIR_NULL);
    }
		 
	@OnClick(R.id.air_left_colding)
	public void leftSeatColding(View v){
    	// Seat cooling has no setter override and goes straight through sendCmd.
    	sendCmd(C_SeatCold_Left);

    }
	@OnClick(R.id.air_right_colding)
	public void rightSeatColding(View v){
 		sendCmd(C_SeatCold_Right);
    }
	@OnClick(R.id.car_vol_down)
	public void volDown(View v){
		// Non-XTS ids and id 917852 send a direct 4/0 message with -2 for down; other XTS ids send
		// a KEY_VOL_DN press and release.
		if(!isXts || mCar.getCurrCanbus()==917852) {
			if (mTools != null)
				mTools.sendInt(4, 0, -2);
		}else{
			if (mTools != null) {
				mTools.sendInt(0x7, C_BTN_CMD , 1, KEY_VOL_DN);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(0x7, C_BTN_CMD , 0, KEY_VOL_DN);
					}}, 200);
			}
		}
			
    }
	@OnClick(R.id.car_vol_up)
	public void volUp(View v){
		// Same split as volDown, with -1 on the direct path and KEY_VOL_UP for the key message.
		if(!isXts || mCar.getCurrCanbus()==917852) {
			if (mTools != null)
				mTools.sendInt(4, 0, -1);
		}else{
			if (mTools != null) {
				mTools.sendInt(0x7, C_BTN_CMD , 1, KEY_VOL_UP);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(0x7, C_BTN_CMD , 0, KEY_VOL_UP);
					}}, 200);
			}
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

	public void setAirModeUp() {
		sendCmd(C_MODE_UP);
	}
	public void setAirModeDown() {
		sendCmd(C_MODE_DOWN);
	}
	@Override
	public void enableFanMode(int area, int type) {
	}
	 @OnClick(R.id.air_mode_head)
    public void AirModeHead(View v) {
    	// setFanMode maps 4 to C_MODE_FRONT, 2 to C_MODE_HEAD and 1 to C_MODE_FOOT.
    	setFanMode(0, 4);
    }
	 
	 @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
    	setFanMode(0, 2);
    }
    
    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
    	setFanMode(0, 1);
    }
	@Override
	public void setFanMode(int area, int mode) {
		// Any mode other than 1, 2 or 4 sends nothing, and the area argument is not read.
		switch (mode) {
			case 1:
				sendCmd(C_MODE_FOOT);
				break;
			case 2:
				sendCmd(C_MODE_HEAD);
				break;
			case 4:
				sendCmd(C_MODE_FRONT);
				break;
		}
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
		// Only area 0 with arg 1 (up) or 0 (down) sends a command; any other pair does nothing.
		if(area==0){
			if(arg == 1){
				sendCmd(C_AIRVOL_UP);
			}else if(arg == 0){
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	@OnClick(R.id.left_temp_down)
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
		// Area 2 is left and 3 is right; arg 1 raises and 0 lowers, and any other value sends
		// nothing.
		if (2 == area) {
			if(arg == 1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(arg == 0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if(arg == 1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(arg == 0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Each click sends the same command for its area whatever the on flag holds, so the car
		// reports the new state back through report 16 or 77.
		if(area==1){
			sendCmd(C_FRONT_DEFOG);
		}else if(area==4){
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public int headerLayoutId() {
        // New platforms use the GM screen header when uiid is 233 and the 7870 header otherwise;
        // older ones use the ksd header for manufacturer 86, the kjd header for uiid 198, and the
        // default header for everything else.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform()?(UIId==233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870):(CustomerId==86?R.layout.car_air_header_dj_ats_ksd:( UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {		
		// The listed ids get the XTS content layout and 363 or 65899 the xinjunwei layout; every
		// other id keeps the ATS layout.
		int layid = R.layout.car_0348_air_content_dj_ats;
		switch (mCar.getCurrCanbus()) {
			case 131420:
			case 196956:
			case 328028:
			case 459100:
			case 524636:
			case 590172:
			case 655708:
			case 721244:
			case 786780:
			case 917852:
			case 1048924:
			case 1114460:
				layid = R.layout.car_0348_air_content_dj_xts;
				break;
			case 363:
			case 65899:
				layid = R.layout.car_0363_air_content_dj_xinjunwei;
				break;
			
		}
		return layid;
	}

	@Override
	public void addAction() {
		// Reports in group 7 carry climate state and group 4 carries volume; the first three reuse
		// the shared actions from the base class.
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 54, auto_power);
		mCar.addAction(7, 14, sync_power);
		mCar.addAction(7, 52, new Car.Action() {
			@Override
			public void action(int... params) {
                super.action(params);
				if(JTools.check(params,0)) {
					updateEcoOn(params[0] == 1);
				}
			}
		});
		mCar.addAction(7, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					updateAc(params[0]);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 13, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					updateAuto(params[0] == 1);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					// Raw 0 becomes 2 and anything else 1, so updateCycle selects the cycle
					// buttons for every nonzero report.
					updateCycle(params[0] == 0?2: 1);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					updateDefrost(false, 4, params[0] == 1);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 77, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					updateModeBlow(0, params[0]);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 18, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					onSetSingleFanMode(4, params[0]==1);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 19, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					onSetSingleFanMode(2, params[0]==1);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 20, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					onSetSingleFanMode(1, params[0]==1);
				}
                super.action(params);
			}
		});
		
		mCar.addAction(7, 37, new Car.Action() {

			@Override
			public void action(int... params) {

				// The unit value is stored for the next temperature reports, 7/27 and 7/28.
				updateTempUnit(params[0]);
			}
		});
		
		mCar.addAction(7, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					// The raw value goes through getTempValues, so -2 and -3 reach updateTemp as
					// the LOW and HIGH markers.
					updateTemp(false, 2, getTempValues(params[0]),tempunit);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					updateTemp(false, 3, getTempValues(params[0]),tempunit);
				}
                super.action(params);
			}
		});
		mCar.addAction(7, 29, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					// These ids pack heat and ventilation into one value for
					// updateSeatHeatAndBlow; other ids treat the value as a plain heat level.
					switch (mCar.getCurrCanbus()) {
						case 131420:
						case 196956:
						case 328028:
						case 459100:
						case 524636:
						case 590172:
						case 655708:
						case 721244:
						case 786780:
						case 917852:
						case 1048924:
						case 1114460:
							updateSeatHeatAndBlow(2, params[0]);
							break;

						default:
							updateSeatHeat(false, 2, params[0]);
							break;
					}

				}
                super.action(params);
			}
		});
		mCar.addAction(7, 30, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0))
				{
					// Same split as report 7/29, for the right seat, area 3.
					switch (mCar.getCurrCanbus()) {
						case 131420:
						case 196956:
						case 328028:
						case 459100:
						case 524636:
						case 590172:
						case 655708:
						case 721244:
						case 786780:
						case 917852:
						case 1048924:
						case 1114460:
							updateSeatHeatAndBlow(3, params[0]);
							break;

						default:
							updateSeatHeat(false, 3, params[0]);
							break;
					}
				}
                super.action(params);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is set only when it differs from the reported volume, so a bar that
				// already matches is left untouched.
				if(mVolBar != null && params[0] != mVolBar.getProgress()){
                    mVolBar.setProgress(params[0]);
				}
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null && params[0] != mVolBar1.getProgress()){
                    mVolBar1.setProgress(params[0]);
				}
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if(mVol1 != null){
                    mVol1.setText(params[0]+"");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if(mVol2 != null){
                    mVol2.setText(params[0]+"");
                }
				// The numeric volume text is visible only for ids 363 and 65899 and hidden for the
				// rest.
				switch (mCar.getCurrCanbus()){
					case 363:
					case 65899:
                        if(mVol1 != null){
                            mVol1.setVisibility(View.VISIBLE );
                        }
                        if(mVol2 != null){
                            mVol2.setVisibility(View.VISIBLE );
                        }
                        break;
					default:
                        if(mVol1 != null){
                            mVol1.setVisibility(View.INVISIBLE );
                        }
                        if(mVol2 != null){
                            mVol2.setVisibility(View.INVISIBLE );
                        }
                        break;
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is stored before the views are checked, so it changes even when
                // neither volume bar exists. CarPx3 reads this flag for 4/2 reports.
                Utils.bMute = params[0] == 1;
                if(mVolBar1 != null|| mVolBar2 != null){
                    if(JTools.check(params,0)) {
                        // Animate the bar between the current volume and zero
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        // With start equal to end, for example a stored volume of 0, no animation
                        // runs.
                        if(start != end) {
                            int duration = 250;
                            // A gap above 2 doubles the time: muting at volume 15 animates 15 to 0
                            // over 500 ms, while volume 2 takes 250 ms.
                            if(Math.abs(start-end)>2){
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start,end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Each frame writes the animated value to both bars and both
                                    // number texts, skipping any that are missing.
                                    if(mVolBar1!=null)
                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    if(mVolBar2!=null)
                                    mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    if(mVol1!=null)
                                        mVol1.setText((Integer) animation.getAnimatedValue()+"");
                                    if(mVol2!=null)
                                        mVol2.setText((Integer) animation.getAnimatedValue()+"");
                                }
                            });
                            animator.start();
                        }
                        switch (mCar.getCurrCanbus()){
                            case 363:
                            case 65899:
                                if(mVol1 != null){
                                    mVol1.setVisibility(View.VISIBLE);
                                }
                                if(mVol2 != null){
                                    mVol2.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                if(mVol1 != null){
                                    mVol1.setVisibility(View.INVISIBLE );
                                }
                                if(mVol2 != null){
                                    mVol2.setVisibility(View.INVISIBLE );
                                }
                                break;
                        }
                    }
                }
			}
		});
		// Fan speed reports always go to area 0, the only area updateWindLevel draws.
		mCar.addAction(7, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params,0)) {
					updateWindLevel(false, 0, params[0]);
				}
                super.action(params);
			}
		});

	}
	protected void updateSeatHeatAndBlow(int area, int level) {
		

		// Area 3 selects the right seat views and any other area the left.
		int heatviewid = R.id.air_left_sheating;
		int blowViewid = R.id.air_leftseat_blow;
		if (3 == area) {
			heatviewid = R.id.air_right_sheating;
			blowViewid = R.id.air_rightseat_blow;
		}
		int blowlevel;
		int heatlevel;
		// Bit 3 set: ventilation level stored as a negative 4-bit value
		if((level>>3&1)==1){
			// For example, level 14 (binary 1110) gives (~14 & 0xf) + 1 = 1 + 1 = 2, and level 8
			// gives 7 + 1 = 8; when bit 3 is set, the heat level is forced to 0.
			blowlevel=((~level&0xf)+1);
			heatlevel=0;
		}else{
			blowlevel=0;
			// Without bit 3 the whole value is used as the heat level, for example 3, and the
			// ventilation level is 0.
			heatlevel=level;
		}
		ImageView v = (ImageView) (Utils.findViewById(mAirContentView, heatviewid));
		if (v != null){
			v.getDrawable().setLevel(heatlevel);
		}
		ImageView v1 = (ImageView) (Utils.findViewById(mAirContentView, blowViewid));
		if (v1 != null){
			v1.getDrawable().setLevel(blowlevel);
		}
		
	}

	public int getTempValues(int params){
		int val = params;
		// Every branch returns the value unchanged, so -2 and -3 pass through as the LOW and HIGH
		// markers.
		if(params == -2){
			val = -2;
		}else if(params == -3){
			val = -3;
		}
		return val;
	}

	public void updateTempUnit(int arg){
		// Only 1 sets tempunit to 1; every other value sets it to 0.
		if(arg==1){
			tempunit=1;
		} else{
			tempunit=0;
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg,int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// The display unit comes from this system property, where 1 means Fahrenheit and any other
		// value Celsius.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		if(arg == -2){
			tempStr = "LOW";
		}else if(arg == -3){
			tempStr = "HIGH";
		}else{
			// arg is in half degrees Celsius
			if(TempUnit == 1){
				// Integer math truncates: arg 44 (22.0 °C) gives 44 * 9 = 396, 396 / 10 = 39, and
				// 39 + 32 = 71 ℉.
				int temp = arg * 9 / 10 + 32;
				tempStr = temp + "\u2109";
			}else{
				// Celsius keeps the half degree, so arg 45 shows as 22.5 ℃.
				tempStr = (arg/2.0f) + "\u2103";
			}
		}
		Utils.setTextViewSrc(viewid ,tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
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
	// Press the key, then release it 200 ms later
	protected void sendCmd(final int cmd){
		// Nothing is sent when mTools is null; both the press and the release use group 0x7 and
		// 0x11 with the same command code.
		if (mTools != null) {
			mTools.sendInt(0x7, 0x11, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x7, 0x11, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; the content view uses the same id to
		// close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new android.view.View.OnClickListener() {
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
		// The content copy of header_open gets the close image so it reads as the close button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
            public void onClick(View v) {
				closeDashBoard();
            }
        });
		setupVolBar(mAirContentView);
		// This asks mCar to refresh group 7 and volume entry 4/2, the same ids the handlers
		// registered in addAction listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	void setupVolBar(View ...roots){
		// Roots without a car_vol_seekbar are skipped; each bar found sends its progress directly
		// as a 4/0 message.
		if(roots != null){
			for(View view : roots){
				final VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar != null){
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4,0,progress);
						}
					});
				}
			}
		}
	}
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// Areas other than 2 and 3 send nothing, and the auto and param arguments are not read.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

}
