/*
 * Climate and volume panel that shows the air-conditioning state reported by the car in a header
 * view and a content view, and turns taps into button-press frames. Incoming reports reach
 * handlers that addAction registers per module and command number, and each handler forwards to an
 * update method that selects, levels or labels the matching views in both layouts. Outgoing
 * presses all share one pattern: set a single boolean flag, call sendCmd, then clear the flag.
 * sendCmd folds the flags into six bit bytes and sends them on module 7, then posts a request
 * frame and an all-zero frame. setAirContentView asks for fresh module 7 and volume data so the
 * views are filled.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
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

public class Car_0051_RZC_DaZhong_obd extends Air{
	/**
	 * sendCmd sends each press frame under C_AIR_SET and its follow-up request under C_AIR_REQ,
	 * both on module 7.
	 */
	public static final int C_AIR_REQ = 5;
	public static final int C_AIR_SET = 4;
	public static final int C_PARK_CARPORT = 1;
	public static final int C_PARK_ROAD = 0;
	public static final int C_RADAR_MUTE = 2;
	public static final int C_REQUEST_DATA = 3;

	/**
	 * The six bytes of one press frame. sendCmd ORs the flags into them and zeroes them after the
	 * send, but only when mTools is non-null.
	 */
	int cmdBits0;//bit0-bit7
	int cmdBits1;//bit8-bit15
	int cmdBits2;
	int cmdBits3;
	int cmdBits4;
	int cmdBits5;

	/**
	 * Momentary press flags, each tied to a fixed bit in sendCmd. A setter raises one flag only
	 * for the duration of its sendCmd call, so outside that call every flag is false.
	 */
	private boolean C_AIR_POWER = false; 
	private boolean C_MODE = false; 
	private boolean C_AUTO = false; 
	private boolean C_FRONT_DEFOG = false; 
	private boolean C_AC = false; 
	private boolean C_AC_MAX = false;
	private boolean C_SYNC = false; 
	private boolean C_REAR_DEFOG = false; 
	private boolean C_AIRVOL_UP = false; 
	private boolean C_AIRVOL_DOWN = false; 
	private boolean C_CYCLE = false; 
	private boolean C_TEMP_LEFT_UP = false; 
	private boolean C_TEMP_LEFT_DOWN = false; 
	private boolean C_TEMP_RIGHT_UP = false; 
	private boolean C_TEMP_RIGHT_DOWN = false; 
	private boolean C_AQS = false; 
	private boolean C_ION = false; 
	private boolean C_SEATBLOW_RIGHT = false; 
	private boolean C_SEATBLOW_LEFT = false; 
	private boolean C_STEER_HEAT = false; 
	private boolean C_SEATHEAT_RIGHT = false; 
	private boolean C_SEATHEAT_LEFT = false; 

	/**
	 * Set to 1 by updateCycle when it receives 1, and reset to 0 for any other value.
	 */
	int cycle_flag=0;
	int n = 0;

	public Car_0051_RZC_DaZhong_obd(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean powerOn) {
		// The tap handler power(View) passes this state to power(boolean), which ignores its
		// argument and always sends the same power press.
		mPowerOn = powerOn;
		Utils.setImageViewSrc(R.id.air_power, powerOn?R.drawable.d_power_on_on_155:R.drawable.d_power_off_off_155, mAirContentView);
	}

	@Override
	public void updateSync(boolean on) {
		View vContentView = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (vContentView != null) {
			vContentView.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View vContentView = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (vContentView != null) {
			vContentView.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {
		View vContentView = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (vContentView != null) {
			vContentView.setSelected(on);
		}
	}

	@Override
	public void updateAc(int ac) {
		View vContentView = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (vContentView != null) {
			// Any positive ac value counts as on. The same state is mirrored to air_ac and
			// ac_status in both the content and header views.
			vContentView.setSelected(ac > 0);
		}
		vContentView = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (vContentView != null) {
			vContentView.setSelected(ac > 0);
		}
		vContentView = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (vContentView != null) {
			vContentView.setSelected(ac > 0);
		}
		View vHeaderView = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (vHeaderView != null) {
			vHeaderView.setSelected(ac > 0 ? true : false);
		}
	}

	@Override
	public void updateRearLock(boolean on) {

	}
	@Override
	public void updateCycle(int cycle) {
		// Only value 1 marks recirculation as on. Value 0 and any unknown value leave both cycle
		// views deselected and cycle_flag at 0.
		boolean out = false;
		cycle_flag=0x00;
		
		switch (cycle) {
		case 0:
			out = false;
			break;
		case 1:
			out = true;
			cycle_flag=0x01;
			break;

		default:
			break;
		}

		Utils.setViewSelected(R.id.air_cycle_in, out, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, out, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {

		ImageView vContentView = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;

		// Maps the reported blow mode to a drawable level on the fan-mode image; for example, mode
		// 4 sets level 8. Any mode outside 1 to 5 sets level 0.
		switch (mode) {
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
			level = 7;
			break;
		default:
			break;
		}

		if (vContentView != null) {
			vContentView.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; other areas change nothing. The same arg sets the text, the
		// volume bar and the header image level. It also drives the power icon: a fan level of 0
		// shows power off, and a level of 3 shows on.
		switch (area) {
		case 0:
			Utils.setTextViewSrc(R.id.wind_vol, arg+"", mAirHeaderView, mAirContentView);
			AirVolumeBar vContentView = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (vContentView != null) {
				vContentView.setVolume(arg);
			}
			ImageView vHeaderView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (vHeaderView != null) {
				vHeaderView.setImageLevel(arg);
			}
			updatePower(arg != 0);
			break;
		}
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateQualitySensor(int area, int mode) {

	}

	@Override
	public void updateSeatHeat(boolean isHeat, int area, int level) {

		// Area 3 selects the right seat; area 2 or any other area falls back to the left. The
		// reported level is used directly as the drawable level.
		int id = R.id.air_left_sheating;
		switch (area) {
		case 2:
			id = R.id.air_left_sheating;
			break;
		case 3:
			id = R.id.air_right_sheating;
			break;
		}
		ImageView vContentView = (ImageView) Utils.findViewById(mAirContentView, id);
		if (vContentView != null) {
			vContentView.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean isChecked, int area, boolean on) {
		// Area 1 is the front defogger and area 4 the rear. Other areas keep id -1, and the id is
		// then looked up in both the content and header views.
		int id = -1;
		switch (area) {
		case 1:
			id = R.id.air_front_defog;
			break;
		case 4:
			id = R.id.air_rear_defog;
			break;
		}

		View vContentView = Utils.findViewById(mAirContentView, id);
		if (vContentView != null) {
			vContentView.setSelected(on);
		}
		View vHeaderView = Utils.findViewById(mAirHeaderView, id);
		if (vHeaderView != null) {
			vHeaderView.setSelected(on);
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

	@OnClick(R.id.air_power)
	public void power(View v) {
		// The state passed here does not change what is sent, because power(boolean) always sends
		// the same toggle press.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		C_AC = true;
		sendCmd(true);
		C_AC = false;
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
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	/**
	 * Sends -2 on module 4 command 0, the same command the seek bar in setupVolBar uses for
	 * absolute values; volUp sends -1 instead.
	 */
	@OnClick(R.id.air_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		C_AIR_POWER = true;
		sendCmd(true);
		C_AIR_POWER = false;
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int ac) {
		C_AC = true;
		sendCmd(true);
		C_AC = false;
	}

	@Override
	public void setAirCycle(int mode) {
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		C_MODE = true;
		sendCmd(true);
		C_MODE = false;
	}

	@Override
	public void setSeatHeating(boolean average_flag, int area, int level) {

		// Area 2 is the left seat and area 3 the right. average_flag and level are not read, so
		// each call is one press, and the resulting level comes back through action 29 or 30.
		if (2 == area) {
			C_SEATHEAT_LEFT = true;
			sendCmd(true);
			C_SEATHEAT_LEFT = false;
		} else if (3 == area) {
			C_SEATHEAT_RIGHT = true;
			sendCmd(true);
			C_SEATHEAT_RIGHT = false;
		}
	}

	@OnClick(R.id.left_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.left_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean volume_flag, int area, int value) {
		// Only area 0 is handled. Value 1 sends a fan-up press, value 0 a fan-down press, and any
		// other value sends nothing.
		if (area == 0) {
			if (value == 1) {
				C_AIRVOL_UP = true;
				sendCmd(true);
				C_AIRVOL_UP = false;
			} else if (value == 0) {
				C_AIRVOL_DOWN = true;
				sendCmd(true);
				C_AIRVOL_DOWN = false;
			}
		}
	}

	@Override
	public void setAirQualitySensor(int sensitivity, int iOn) {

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
	public void setAreaTemperature(boolean temp_flag, int area, int value) {
		// Area 2 is left and area 3 is right. Value 1 presses temperature up and value 0 presses
		// it down; any other area or value sends nothing.
		if (2 == area) {
			if (value == 1) {
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
				C_TEMP_LEFT_UP = false;
			} else if (value == 0) {
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
				C_TEMP_LEFT_DOWN = false;
			}
		} else if (3 == area) {
			if (value == 1) {
				C_TEMP_RIGHT_UP = true;
				sendCmd(true);
				C_TEMP_RIGHT_UP = false;
			} else if (value == 0) {
				C_TEMP_RIGHT_DOWN = true;
				sendCmd(true);
				C_TEMP_RIGHT_DOWN = false;
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean angleflag, int zone, boolean enabled) {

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
	public void setDefogging(boolean defogflag, int location, boolean on) {
		// Location 1 presses the front defogger and location 4 the rear. The on argument is not
		// read, so the same press is sent whether turning on or off.
		if (location == 1) {
			C_FRONT_DEFOG = true;
			sendCmd(true);
			C_FRONT_DEFOG = false;
		} else if (location == 4) {
			C_REAR_DEFOG = true;
			sendCmd(true);
			C_REAR_DEFOG = false;
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties are read on every call and default to 0 when unset. On the new platform
		// only UI id 233 changes the layout; otherwise customer id 86 is checked before UI id 198,
		// and anything else gets the plain header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform()
				? UIId == 233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870
				:CustomerId == 86?R.layout.car_air_header_dj_ats_ksd
				:UIId == 198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong;
	}

	@Override
	public void addAction() {
		// Module 7 command numbers map to views: 10 power, 13 auto, 14 sync, 11 AC, 53 AC max, 12
		// cycle, 27 and 28 left and right temperature, 77 blow mode, 15 and 38 front and rear
		// defrost, 29 and 30 left and right seat heat, 21 fan level. Module 4 commands 2 and 3
		// carry volume and mute.
		int module = 7;
		mCar.addAction(module, 10, air_power);

		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateAc(value[0]);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 53, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateAcMax(value[0] == 1);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateCycle(value[0]);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateTemp(false, 2, value[0], tempUnit);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateTemp(false, 3, value[0],tempUnit);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateModeBlow(0, value[0]);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... value) {
				super.action(value);
				// Only value 1 selects the front defogger; any other value deselects it in both
				// views.
				updateDefrost(false, 1, value[0] == 1);
			}
		});
		mCar.addAction(module, 38, new Car.Action() {
			@Override
			public void action(int... value) {
				super.action(value);
				updateDefrost(false, 4, value[0] == 1);
			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... value) {
				super.action(value);
				updateSeatHeat(false, 2, value[0]);
			}
		});
		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... value) {
				super.action(value);
				updateSeatHeat(false, 3, value[0]);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... value) {
			super.action(value);
			
				
				// setProgress is skipped when a bar already shows the reported value. The labels
				// always receive the raw number as text.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null && value[0] != mVolBar.getProgress()) mVolBar.setProgress(value[0]);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar2 != null && value[0] != mVolBar2.getProgress()) mVolBar2.setProgress(value[0]);
				
				TextView mVol2 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol2 != null){
					mVol2.setText(value[0]+"");
				}
				TextView mVol3 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol3 != null){
					mVol3.setText(value[0]+"");
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... value) {
			super.action(value);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored before the length check, so CarPx3 sees the new state
				// for 4/2 volume reports even when this handler returns early.
				Utils.bMute = (value[0] == 1);
				
				// The animation runs only if at least one seek bar exists and value has an element
				// at index 0.
				if (mVolBar1 != null || mVolBar2 != null){
					if(JTools.check(value, 0)){
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 back up. For example, with volume 10, muting runs 10 to 0 over 500 ms;
						// a change of 2 or less takes 250 ms, and equal ends skip the animation
						// entirely.
						int start = Utils.bMute?mCar.mCurrVol:0; 
						int end = Utils.bMute?0:mCar.mCurrVol;

						if(start == end) return;
						int duration = Math.abs(start-end)>2?500:250;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
					        @Override  
					        public void onAnimationUpdate(ValueAnimator animation) {  
					                // Each frame writes the same animated value to both bars and
					                // both labels, skipping any view that was not found.
					                if (mVolBar1 != null) {
										mVolBar1.setProgress((int) animation.getAnimatedValue());
									}

									if (mVolBar2 != null) {
										mVolBar2.setProgress((int) animation.getAnimatedValue());
									}

									if (mVol1 != null) {
										mVol1.setText("" + (int) animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" + (int) animation.getAnimatedValue());
									}	  	
					        }  
					    });
					    animator.start();
					}
				}
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateWindLevel(false, 0, value[0]);
				}
				super.action(value);
			}
		});
	}
	
	protected void updateTempUnit(int value) {
		// Any nonzero value becomes 1, which updateTemp shows with ℉; 0 keeps ℃.
		tempUnit = (value == 0 ? 0 : 1);
	}

	private int tempUnit;
	/**
	 * Returns its argument unchanged for every input, including -2 and -3.
	 */
	public int getTempValues(int value){
		int reseult = value;
		if(value == -2){
			reseult = -2;
		}else if(value == -3){
			reseult = -3;
		}
		return reseult;
	}
	@Override
	public void updateTemp(boolean tempForAll, int area, int temp,int unit_temp) {
		int id = R.id.left_temp;
		switch (area) {
		case 2:
			id = R.id.left_temp;
			break;
		case 3:
			id = R.id.right_temp;
			break;
		}

		String tempStr = null;
		// Raw code 0 shows dashes, 15 or less shows LOW, and 49 or more shows HIGH. Codes in
		// between step by half a degree from 16; for example, 20 gives 16 + 0.5 × 4, shown as
		// "18.0℃". Unit 1 changes only the suffix, not the number.
		switch (temp) {
		case 0:
			tempStr="----";
			break;
		default:
			if (temp <= 15) {
				tempStr = "LOW";

			} else if (temp >= 49) {
				tempStr = "HIGH";
			}else{
				tempStr = 16+0.5f*(temp-16) + (unit_temp == 1 ? "℉" : "℃");
			}
			break;
		}

		Utils.setTextViewSrc(id, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
		C_AC_MAX = true;
		sendCmd(true);
		C_AC_MAX = false;
	}

	@Override
	public void sync(boolean on) {
		C_SYNC = true;
		sendCmd(true);
		C_SYNC = false;
	}

	@Override
	public void auto(boolean on) {
		C_AUTO = true;
		sendCmd(true);
		C_AUTO = false;
	}

	protected void sendCmd(boolean on) {
		// Byte 0 holds power 0x80, mode 0x40, auto 0x20, front defog 0x10, AC 0x02 and AC max
		// 0x01. Byte 1 holds sync, rear defog and fan up and down, and byte 2 holds recirculation.
		// Bytes 3 and 4 hold left and right temperature, up 0x02 and down 0x01, and byte 5 holds
		// seat and other features. For example, a left temperature-up press sends 0,0,0,2,0,0.
		cmdBits0 |= C_AIR_POWER ? 0x80 : 0; 
		cmdBits0 |= C_MODE ? 0x40 : 0; 
		cmdBits0 |= C_AUTO ? 0x20 : 0; 
		cmdBits0 |= C_FRONT_DEFOG ? 0x10 : 0; 
		cmdBits0 |= C_AC ? 0x02 : 0; 
		cmdBits0 |= C_AC_MAX ? 0x01 : 0;

		cmdBits1 |= C_SYNC ? 0x08 : 0; 
		cmdBits1 |= C_REAR_DEFOG ? 0x04 : 0; 
		cmdBits1 |= C_AIRVOL_UP ? 0x02 : 0; 
		cmdBits1 |= C_AIRVOL_DOWN ? 0x01 : 0;

		cmdBits2 |= C_CYCLE ? 0x01 : 0;

		cmdBits3 |= C_TEMP_LEFT_UP ? 0x02 : 0; 
		cmdBits3 |= C_TEMP_LEFT_DOWN ? 0x01 : 0;

		cmdBits4 |= C_TEMP_RIGHT_UP ? 0x02 : 0; 
		cmdBits4 |= C_TEMP_RIGHT_DOWN ? 0x01 : 0;

		cmdBits5 |= C_AQS ? 0x40 : 0; 
		cmdBits5 |= C_ION ? 0x20 : 0; 
		cmdBits5 |= C_SEATBLOW_RIGHT ? 0x10 : 0; 
		cmdBits5 |= C_SEATBLOW_LEFT ? 0x08 : 0; 
		cmdBits5 |= C_STEER_HEAT ? 0x04 : 0; 
		cmdBits5 |= C_SEATHEAT_RIGHT ? 0x02 : 0; 
		cmdBits5 |= C_SEATHEAT_LEFT ? 0x01 : 0; 
		if (mTools != null) {
			// Posting order differs from firing order: the request frame runs at 100 ms, before
			// the all-zero frame at 200 ms. Both runnables use mTools when they fire.
			mTools.sendInt(7, C_AIR_SET, cmdBits0, cmdBits1, cmdBits2, cmdBits3, cmdBits4, cmdBits5);
			//清除
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_AIR_SET, 0,0,0,0,0,0);				

				}
			}, 200);
			
			// Clearing here lets the next press start from an empty frame. Because the reset sits
			// inside the mTools check, with no mTools the bits of earlier presses remain and are
			// merged into the next frame.
			cmdBits0 = 0;
			cmdBits1 = 0;
			cmdBits2 = 0;
			cmdBits3 = 0;
			cmdBits4 = 0;
			cmdBits5 = 0;
			
			//send 0 100 ms after the command is sent
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_AIR_REQ, 0);
				}
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header's header_open opens the dashboard, while the same id in the content view
		// closes it. That gives one toggle control, with setAirContentView swapping the content
		// icon to the close image.
		View vOpen = Utils.findViewById(mAirHeaderView, R.id.header_open);
		vOpen.setOnClickListener(new View.OnClickListener() {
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
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		View vOpen = Utils.findViewById(mAirContentView, R.id.header_open);
		vOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		
		// Calls refreshConsole for module 7 and refresh for module 4 command 2, whose reports feed
		// the climate and volume handlers registered in addAction.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		
		super.setAirContentView(view);
	}

	/**
	 * Every car_vol_seekbar found among the given views sends its absolute value on module 4
	 * command 0. Views without the bar are skipped, and it is called for both the header and
	 * content views.
	 */
	void setupVolBar(View... view) {
		if (view != null) {
			for (View layer : view) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(layer, R.id.car_vol_seekbar);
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
}
