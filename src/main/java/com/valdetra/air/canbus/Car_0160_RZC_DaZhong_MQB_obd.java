/*
 * Drives a climate-control screen for one car model, in both a header view and a content view.
 * Frames that arrive from the car are routed by the handlers registered in addAction to the update
 * methods, which set selection states, drawable levels and text on matching views in both roots.
 * Button clicks follow a fixed pattern: set one C_ flag, call sendCmd, then clear the flag.
 * sendCmd packs every set flag into six command bytes and sends them through mTools. Volume uses
 * group 4: seekbars send absolute progress, and a mute frame animates the displayed volume.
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

public class Car_0160_RZC_DaZhong_MQB_obd extends Air {
	
	/**
	 * Holds 0 or 1, set by updateTempUnit; the handlers for ids 27 and 28 pass it to updateTemp as
	 * format, where 1 shows ℉ and 0 shows ℃.
	 */
	private int tempUnit;
	public Car_0160_RZC_DaZhong_MQB_obd(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean on) {
		// Kept so that the power button click can hand the current state to power(boolean).
		mPowerOn = on;
		Utils.setImageViewSrc(R.id.air_power,on?R.drawable.d_power_on_on_155
				:R.drawable.d_power_off_off_155,mAirContentView);
	}
	
	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v!=null) {
			v.setSelected(on);
		}
	}
	
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v!=null) {
			v.setSelected(on);
		}
		
	}
	
	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v!=null) {
			v.setSelected(on);
		}
		
	}

	public void updateRemoteState(boolean on) {
	}
	
	@Override
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v!=null) {
			// Any positive param selects the AC indicators; zero or negative clears them. Both ids
			// are set in both the content and header roots.
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v!=null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v!=null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
	}

	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Reset before the switch so any value other than 0 or 1 leaves recirculation shown as
		// off, with cycle_flag 0.
		cycle_flag = 0;
		switch(cycle)
		{
			case 0:
				bopen = false;
				cycle_flag = 0;
				break;
			case 1:
				bopen = true;
				cycle_flag = 1;
				break;
		}
		Utils.setViewSelected(R.id.air_cycle_in,bopen,mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_in,bopen,mAirHeaderView);

	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		// Maps the reported blow mode to a drawable level, for example mode 4 gives level 8 and
		// mode 1 gives level 5; an unknown mode falls through to level 0.
		ImageView v = (ImageView)Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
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
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. The same value goes to the text, the content volume bar and the
		// header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol,""+arg,mAirHeaderView,mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		
			// A fan level of 0 shows the power-off icon, so the power button state follows the fan
			// level.
			updatePower(arg!=0?true:false);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat; every other area falls back to the left seat view.
		int viewid = R.id.air_left_sheating;
		if(3==area)
			viewid=R.id.air_right_sheating;
		ImageView v = (ImageView)Utils.findViewById(mAirContentView,viewid);
		if(v != null)
			v.getDrawable().setLevel(level); 
	}


	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 selects the front view and area 4 the rear view; any other area keeps viewid at
		// -1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);//前除霜和后除霜
		if (v != null) {
			v.setSelected(on);
		}
		
		v = Utils.findViewById(mAirHeaderView, viewid);//前除霜和后除霜
		if (v != null) {
			v.setSelected(on);
		}

	}

	@Override
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v){
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The flag must be cleared after sendCmd, or its bit would be ORed into every later
		// command.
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

	@OnClick(R.id.air_cycle_in)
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

	@OnClick(R.id.car_setting_seekbar_up)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 on group 4, item 0, the same channel that setupVolBar uses for absolute
			// seekbar progress.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_setting_seekbar_down)
	public void volUp(View v) {
		if (mTools != null) {
			// Sends -1 on the same group 4, item 0 channel as the button above.
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}
	
	public void power(boolean on) {
		// The argument is not used: every call sends bit 0x80 of the first command byte.
		C_AIR_POWER = true;
		sendCmd(true);
		C_AIR_POWER = false;
	}

	public void remoteStartAir(boolean on) {//远程空调
	}

	public void swithAc(int param) {
		// param is not used; the call sets bit 0x02 of the first command byte, like the AC button
		// click.
		C_AC = true;
		sendCmd(true);
		C_AC = false;

	}

	
	public void setAirCycle(int cycle) {
		// cycle is not used; the call sets bit 0x01 of the third command byte.
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}
	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v){
		C_MODE = true;
		sendCmd(true);
		C_MODE = false;
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// Area 2 sets bit 0x01 and area 3 sets bit 0x02 of the sixth command byte; param is
		// ignored and other areas send nothing.
		if (2 == area) {
			C_SEATHEAT_LEFT = true;
			sendCmd(true);
			C_SEATHEAT_LEFT = false;
		}else if (3 == area) {
			C_SEATHEAT_RIGHT = true;
			sendCmd(true);
			C_SEATHEAT_RIGHT = false;
		}
	}
	
	@OnClick(R.id.air_vol_plus)
	public void airVolUp(View v) {
		setAirVolume(false,0,1);
	}
	
	@OnClick(R.id.air_vol_minus)
	public void airVolDown(View v) {
		setAirVolume(false,0,0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Area 0 only: arg 1 sets bit 0x02 and arg 0 sets bit 0x01 of the second command byte; any
		// other arg sends nothing.
		if (area==0) {
			if (arg==1) {
				C_AIRVOL_UP = true;
				sendCmd(true);
				C_AIRVOL_UP = false;
			}else if(arg==0){
				C_AIRVOL_DOWN = true;
				sendCmd(true);
				C_AIRVOL_DOWN = false;
			}
		
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}
	
	@OnClick(R.id.air_ldriver_plus)
	public void leftTempUp(View v) {
		setAreaTemperature(false,2,1);
	}
	
	@OnClick(R.id.air_ldriver_minus)
	public void leftTempDown(View v) {
		setAreaTemperature(false,2,0);
	}
	
	@OnClick(R.id.air_rassenger_plus)
	public void rightTempUp(View v) {
		setAreaTemperature(false,3,1);
	}
	
	@OnClick(R.id.air_rassenger_minus)
	public void rightTempDown(View v) {
		setAreaTemperature(false,3,0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 uses the fourth command byte and area 3 the fifth; in both, arg 1 sets bit 0x02
		// and arg 0 sets bit 0x01.
		if (2==area) {
			if (arg==1) {
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
				C_TEMP_LEFT_UP = false;
			}else if(arg==0){
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
				C_TEMP_LEFT_DOWN = false;
			}
			
		}else if (3==area) {
			if (arg==1) {
				C_TEMP_RIGHT_UP = true;
				sendCmd(true);
				C_TEMP_RIGHT_UP = false;
			}else if(arg==0){
				C_TEMP_RIGHT_DOWN = true;
				sendCmd(true);
				C_TEMP_RIGHT_DOWN = false;
			}

		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false,1,true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false,4,true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// on is ignored: area 1 sets bit 0x10 of the first byte, and area 4 sets bit 0x04 of the
		// second.
		if (area==1){
			C_FRONT_DEFOG = true;
			sendCmd(true);
			C_FRONT_DEFOG = false;
		}else if(area==4){
			C_REAR_DEFOG = true;
			sendCmd(true);
			C_REAR_DEFOG = false;
		}
	}

	public void updateMaxFront(boolean on) {
	}

	public void updateRearLock(boolean on) {
	}

	public int headerLayoutId() {
		// Reads both system properties on each call, defaulting to 0. The new-platform check takes
		// precedence over the manufacturer id.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x0);
		if(AirConsole.IsNewPlatform())
			return UIId==233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870;

		return CustomerId==0x56?R.layout.car_air_header_dj_ats_ksd:(UIId==198)?R.layout.car_air_header_dj_ats_kjd
				:R.layout.car_air_header_dj_ats;

	}

	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong;
	}

	@Override
	public void addAction() {
		
		// Group 7 ids report the climate state and group 4 ids report volume and mute. Most
		// handlers check that params[0] exists before using it.
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 14, sync_power);
		mCar.addAction(7, 11, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 53, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAcMax(params[0]==1?true:false);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 12, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 27, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0],tempUnit);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 28, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0],tempUnit);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 29, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				// Reads params[0] without JTools.check, so this frame must carry at least one
				// value.
				updateSeatHeat(false, 2, params[0]);
			}
		});
		
		mCar.addAction(7, 30, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 3, params[0]);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is written only when it differs from the shown value, in both the
				// header and content bars.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(""+params[0]);
				}
				
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(""+params[0]);
				}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				// Utils.bMute reads params[0] before the JTools.check below, so that check only
				// guards the animation.
				Utils.bMute = (params[0] == 1);
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back up.
					// For example, with mCurrVol 10 a mute runs from 10 to 0 over 500 ms. With
					// mCurrVol 2 it takes 250 ms, and with mCurrVol 0 start equals finish, so
					// nothing runs.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int finish = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != finish) {
						int duration = 250;
						if (Math.abs(start - finish) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, finish);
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
				}
				
			}
		});
		
		mCar.addAction(7, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		
	}
	
	protected void updateTempUnit(int unit) {
		// Any nonzero unit is stored as 1.
		tempUnit = unit == 0 ? 0 : 1;
	}
	
	public int getTempValues(int params)
	{
		// Every branch yields params itself, so the result always equals the argument.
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
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// Raw 0 shows dashes, 15 or below shows LOW and 49 or above shows HIGH. Values in between
		// are half-degree steps from 16, for example 20 gives 16 + 4 × 0.5 = 18.0 and 48 gives
		// 32.0, printed with the float's ".0".
		if (arg == 0) {
			tempStr = "----";
		} else if (arg <= 15) {
			tempStr = "LOW";
		} else if (arg >= 49) {
			tempStr = "HIGH";
		} else {
			tempStr = 16 + (arg - 16) * 0.5f + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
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
		// Bits are ORed into the fields rather than assigned, so they accumulate until the reset
		// after a send. C_AQS through C_SEATHEAT_LEFT all land in the sixth byte.
		cmd0 |= (C_AIR_POWER ? 0x80 : 0);
		cmd0 |= (C_MODE ? 0x40 : 0);
		cmd0 |= (C_AUTO ? 0x20 : 0);
		cmd0 |= (C_FRONT_DEFOG ? 0x10 : 0);
		cmd0 |= (C_AC ? 0x02 : 0);
		cmd0 |= (C_AC_MAX ? 0x01 : 0);
		cmd1 |= (C_SYNC ? 0x08 : 0);
		cmd1 |= (C_REAR_DEFOG ? 0x04 : 0);
		cmd1 |= (C_AIRVOL_UP ? 0x02 : 0);
		cmd1 |= (C_AIRVOL_DOWN ? 0x01 : 0);
		cmd2 |= (C_CYCLE ? 0x01 : 0);
		cmd3 |= (C_TEMP_LEFT_UP ? 0x02 : 0);
		cmd3 |= (C_TEMP_LEFT_DOWN ? 0x01 : 0);
		cmd4 |= (C_TEMP_RIGHT_UP ? 0x02 : 0);
		cmd4 |= (C_TEMP_RIGHT_DOWN ? 0x01 : 0);
		cmd5 |= (C_AQS ? 0x40 : 0);
		cmd5 |= (C_ION ? 0x20 : 0);
		cmd5 |= (C_SEATBLOW_RIGHT ? 0x10 : 0);
		cmd5 |= (C_SEATBLOW_LEFT ? 0x08 : 0);
		cmd5 |= (C_STEER_HEAT ? 0x04 : 0);
		cmd5 |= (C_SEATHEAT_RIGHT ? 0x02 : 0);
		cmd5 |= (C_SEATHEAT_LEFT ? 0x01 : 0);
		// The reset sits inside this check, so when mTools is null nothing is sent and the set
		// bits stay in the cmd fields for the next call.
		if(mTools != null){
			// After the six bytes are sent as 0x8c, a one-zero 0x8d frame follows at 100 ms and an
			// all-zero 0x8c frame at 200 ms. The delayed frames use new zeroed arrays, not the cmd
			// fields.
			mTools.sendInt(7, 0x8c, cmd0,cmd1,cmd2,cmd3,cmd4,cmd5);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0x8c, new int[6]);
				}
			}, 200);
			// Clearing the bytes right after sending makes the next command start from zero.
			cmd0 = cmd1 = cmd2 = cmd3 = cmd4 = cmd5 = 0;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0x8d, new int[1]);
				}
			}, 100);
		}
	}
	
	/**
	 * Command bytes built by sendCmd, in the order they are sent; each is zero between calls when
	 * mTools is present.
	 */
	int cmd0;
	int cmd1;
	int cmd2;
	int cmd3;
	int cmd4;
	int cmd5;
	
	/**
	 * Each flag is true only while its setter is inside sendCmd, which reads it into a command
	 * bit.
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
	 * Set by updateCycle: 1 when recirculation is reported on, otherwise 0.
	 */
	int cycle_flag = 0;
    public void setupAirHeaderView(View header) {
    	// The lookup uses mAirHeaderView, not the header argument, before super runs, and calls
    	// setOnClickListener on the result directly, so header_open must exist in that view.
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
    	// In the content view the same header_open id shows a close image and closes the dashboard
    	// instead of opening it.
    	Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
    	Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
    	setupVolBar(mAirContentView);
    	
    	
    	// Asks mCar to refresh group 7 and group 4, item 2, the ids the handlers in addAction
    	// listen on, so the new views get current values.
    	mCar.refreshConsole(7);
    	mCar.refresh(4, 2);
    	super.setAirContentView(content);
    }
    
    void setupVolBar(View... roots) {
    	// A null roots array is skipped; each root without a car_vol_seekbar is left alone.
    	if (roots != null) {
			for (View root : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the raw progress as an absolute volume; unlike volDown and
							// volUp, mTools is not null-checked here.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
    }
}
