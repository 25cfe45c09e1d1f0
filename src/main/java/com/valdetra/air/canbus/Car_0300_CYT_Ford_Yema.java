/*
 * Drives a climate-control screen: clicks become one-byte command codes sent by sendCmd, and
 * status bytes reported for module 7 are unpacked in addAction and passed to the update methods,
 * which set the header and content views. Clicks never change a view's state directly; a button
 * shows its new state only after the matching status byte comes back. Each update looks views up
 * by id in mAirHeaderView and mAirContentView every time and skips any view that layout lacks. A
 * second path on module 4 keeps the volume seek bars and labels in step and animates them on mute.
 * setAirContentView asks for a refresh of both modules, so the screen fills with current state as
 * soon as it is created.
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

public class Car_0300_CYT_Ford_Yema extends Air {

	/**
	 * Command codes passed to sendCmd; each one is a toggle or a single step, not an absolute
	 * value.
	 */
	int C_AIR_POWER = 0X01;//空调电源开关 
	int C_AUTO = 0X02; //自动A键

	int C_FRONT_DEFOG = 0X03;//前除霜
	int C_REAR_DEFOG = 0X04;//后除霜
	int C_TEMP_LEFT_UP = 0X09;//主驾温度加
	int C_TEMP_LEFT_DOWN = 0X0a;//主驾温度减
	int C_TEMP_RIGHT_UP = 0X0b;//副驾温度加
	int C_TEMP_RIGHT_DOWN = 0X0c;//副驾温度减 
	int C_AC = 0X10;//AC 键A/C
	int C_AIRVOL_UP = 0X14;//风量加
	int C_AIRVOL_DOWN = 0X15;//风量减
	
	/**
	 * Same value as C_FRONT_DEFOG, so the head-mode click (fan mode 4) and the front defog click
	 * send the same code.
	 */
	int C_MODE_FRONT = 0X03;//风向键 前除霜
	int C_MODE_HEAD = 0X1d; //风向键 头
	int C_MODE_FOOT = 0X1f; //风向键脚键（脚键）
	
	int C_CYCLE = 0X23;//AIRWAY/OFF 键(内循环)
	int C_MAX = 0X26;//MAX键
	int C_MAX_AC = 0X27; //MAX AC键
	
	int C_ESP = 0X2a;//ESP安全按键 
	int C_STEER_MODE = 0X2b;//转向模式选择。 
	int C_DRIVER_MODE = 0X2c;//驾驶模式选择
	
	int C_SEAT_HEAT_LEFT = 0X0d;//主驾座椅加热 
	int C_SEAT_HEAT_RIGHT = 0X0e;//副驾座椅加热
	
	int C_SEAT_COLD_LEFT = 0X2d;//主驾座椅通风
	int C_SEAT_COLD_RIGHT = 0X2e;//副驾座椅通风
	
	 
	int CMD_TYPE = 16;

	public static final int U_BELT_LEFT = 54;
	public static final int U_BELT_RIGHT = 55;
	// 仪表传过来的空调显示数据
	public final static int U_CYTK3_AIR_BEGIN       = 122;
	/**
	 * Status keys registered in addAction under module 7; each carries one packed byte in
	 * params[0].
	 */
	public static final int U_AIR_DATA0 = U_CYTK3_AIR_BEGIN + 0;
	public static final int U_AIR_DATA1 = U_CYTK3_AIR_BEGIN + 1;
	public static final int U_AIR_DATA2 = U_CYTK3_AIR_BEGIN + 2;
	public static final int U_AIR_DATA3 = U_CYTK3_AIR_BEGIN + 3;
	public static final int U_AIR_DATA4 = U_CYTK3_AIR_BEGIN + 4;
	public static final int U_AIR_DATA5 = U_CYTK3_AIR_BEGIN + 5;
	public static final int C_CMD_AIR = 5;

	
	public Car_0300_CYT_Ford_Yema(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean bPowerOn) {
		// A fan level of 0 counts as power off, so updateWindLevel calls this to keep the power
		// button in step with the fan.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bPowerOn ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int n = bPowerOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(n);
		}
	}

	@Override
	public void updateSync(boolean bSync) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null)
			v.setSelected(bSync);
	}

	@Override
	public void updateAuto(boolean bAuto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(bAuto);
	}

	@Override
	public void updateAcMax(boolean bMax) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null)
			v.setSelected(bMax);
	}

	@Override
	public void updateRemoteState(boolean value) {
	}

	@Override
	public void updateAc(int ac) {
		// The AC state is mirrored on up to four views, two ids in each of the two layouts; any
		// nonzero ac selects them all.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(ac > 0);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(ac > 0);
		}
	}

	@Override
	public void updateCycle(int mode) {
		boolean bOpen = false;
		// Only mode 1 selects the cycle button; 0, 2 and 3, the other values the two-bit field in
		// U_AIR_DATA5 can hold, all deselect it.
		switch (mode) {
		case 1:
			bOpen = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bOpen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bOpen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		DebugInfoShow.Log("updateModeBlow " + mode);
		boolean front = false;
		boolean body = false;
		boolean foot = false;
		// Maps the four-bit blow mode to three flags, for example 5 gives body and front; mode 0
		// and values above 7 fall through and clear all three.
		switch (mode) {
		case 1:
			body = true;
			break;
		case 2:
			foot = body = true;
			break;
		case 3:
			foot = true;
			break;
		case 4:
			foot = front = true;
			break;
		case 5:
			body = front = true;
			break;
		case 6:
			front = true;
			break;
		case 7:
			foot = body = front = true;
			break;
		}
		Utils.setViewSelected(R.id.air_mode_front, front, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body, body, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, foot, mAirContentView);
	}

	@Override
	public void updateWindLevel(boolean isDriver, int area, int level) {
		// Only area 0 is handled; other areas leave every view untouched.
		if (area == 0) {
			updatePower(level != 0);
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar air_vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (air_vol != null) {
				air_vol.setVolume(level);
			}
			ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (iv != null) {
				iv.setImageLevel(level);
			}

		}
	}

	@Override
	public void updateQualitySensor(int nScenario, int nSensitivety) {
	}

	@Override
	public void updateSeatHeat(boolean isDriver, int area, int level) {
		int viewid = R.id.air_left_sheating;
		// Area 3 is the right seat; any other area falls back to the left. The level comes from a
		// two-bit field, so it ranges from 0 to 3 and picks the drawable's level.
		if (3 == area)
			viewid = R.id.air_right_sheating;

		ImageView iv = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (iv != null)
			iv.getDrawable().setLevel(level);
		
	}
	
	
	public void updateSeatCold(int area, int level) {
		// Same area rule as updateSeatHeat: 3 picks the right vent view, anything else the left.
		int viewid = R.id.air_leftseat_blow;
		if (3 == area)
			viewid=R.id.air_rightseat_blow;

		ImageView iv = (ImageView)Utils.findViewById(mAirContentView, viewid);
		if (iv != null)
			iv.getDrawable().setLevel(level);
		
	}
	
	

	@Override
	public void updateDefrost(boolean isFront, int area, boolean on) {
		// Area 1 is front (max) defog and area 4 is rear, matching the areas setDefogging sends
		// and U_AIR_DATA4 reports.
		int viewid =-1;
		if (area == 1) {
			viewid = R.id.air_max_defog;
		} else  if (area == 4){
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null){
			v.setSelected(on);
		}
	}

	public void onSeatBlow(int area, int level) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area)
			viewid = R.id.air_rightseat_blow;

		ImageView iv = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (iv != null)
			iv.getDrawable().setLevel(level);
	}

	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed on, but power(boolean) ignores it and always sends the same toggle
		// code.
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

	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	
	
	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 for down and -1 for up on the channel that setupVolBar uses for absolute
			// seek-bar progress.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	
	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}
	
	
	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatColding(View v) {
		setSeatColding(false, 2, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatColding(View v) {
		setSeatColding(false, 3, AirFinal.AIR_NULL);
	}
	
	
	private void setSeatColding(boolean isDriver, int area,  int time) {

		// Area 2 is the driver side and 3 the passenger; other areas send nothing.
		if (2 == area) {
			sendCmd(C_SEAT_COLD_LEFT);
		} else if (3 == area)
			sendCmd(C_SEAT_COLD_RIGHT);
	}
	
	@Override
	public void power(boolean power) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int type) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int type) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		setFanMode(0,4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0,2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0,1);
	}

	@Override
	public void setFanMode(int isDriver, int mode) {
		// Modes 1, 2 and 4 map to foot, head and front codes; any other mode sends nothing.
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
	public void airVolUp(View view){
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view){
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean isDriver, int area, int level) {
		// level is a direction here, not a fan level: 1 steps up, 0 steps down, and other values
		// or areas send nothing.
		if (area == 0) {
			if (level == 1) {
				sendCmd(C_AIRVOL_UP);
				
			} else if (level == 0) {
				
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int nScenario, int nSensitivety) {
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
	public void setAreaTemperature(boolean isDriver, int area, int action) {
		// action 1 raises and 0 lowers the temperature of area 2 (left) or 3 (right); any other
		// combination is ignored.
		if (2 == area) {
			if (action == 1) {
				sendCmd(C_TEMP_LEFT_UP);
				
			} else if (action == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
				
			}
		} else if (3 == area) {

			if (action == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
				
			} else if (action == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
				
			}
		}

	}

	@Override
	public void setSeatVentilation(boolean isDriver, int area, boolean on) {
	}

	@OnClick(R.id.air_max_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean isDriver, int area, boolean autoMode) {
	
		// Clicks always pass area 1 or 4; the autoMode argument does not affect which code is
		// sent.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// The header layout is chosen from two system properties: on the new platform one UI id
		// gets its own header and all others share one; otherwise a matching manufacturer id wins
		// first, then a UI id, then the default.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats);

	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0300_air_content_cyt_ford_yema;
	}
	
	@Override
	public void addAction() {
		// Every handler below also calls super.action, so whatever the base Car.Action does still
		// runs after the view updates.
		int module = 7;
		mCar.addAction(module, U_AIR_DATA0, new Car.Action() {
			@Override
			public void action(int... params) {
				// Driver temperature byte; updateTemp turns the raw value into display text.
				if (JTools.check(params, 0)) {
					updateTemp(true, 2, params[0], 0);
				}

				super.action(params);
			}

		});
		mCar.addAction(module, U_AIR_DATA1, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(true, 3, params[0], 0);
				}

				super.action(params);
			}

		});
		mCar.addAction(module, U_AIR_DATA2, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// low nibble: fan level, high nibble: blow mode
					int windlevel = params[0] & 0xF;
					// Example: 0x23 gives fan level 3 and mode 2, which shows body and foot
					// selected.
					int windmode = (params[0] >> 4) & 0xF;
				
					
					updateWindLevel(true, 0, windlevel);
					updateModeBlow(0, windmode);

				}

				super.action(params);
			}

		});
		mCar.addAction(module, U_AIR_DATA3, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					
					// Four two-bit fields, low to high: left heat, left vent, right heat, right
					// vent. Example: 0x09 gives left heat 1 and left vent 2, with both right
					// fields 0.
					int seatheat_left = params[0] & 3;
					int seatcold_left = (params[0]>>2)&3;
					int seatheat_right = (params[0] >> 4) & 3;
					int seatcold_right = (params[0] >> 6) & 3;
					
					updateSeatHeat(true, 2, seatheat_left);
					updateSeatHeat(true, 3, seatheat_right);
					updateSeatCold(2, seatcold_left);
					updateSeatCold(3, seatcold_right);
					
				 
				}

				super.action(params);
			}

		});
		mCar.addAction(module, U_AIR_DATA4, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
				 
					// Bit 0 is auto, bit 1 AC, bit 4 max AC, bit 6 rear defog and bit 7 front
					// (max) defog; bits 2, 3 and 5 are not read.
					int auto = params[0] & 1;
					int ac =  (params[0] >> 1) & 1;
					
					int maxac =  (params[0] >> 4) & 1;
					int reardefrog =  (params[0] >> 6) & 1;
					int maxdefrog =  (params[0] >> 7) & 1;

					updateAuto(auto==1);
					updateAc(ac);
					updateAcMax(maxac==1);
					
					// Areas 1 and 4 are the ones updateDefrost maps to the front and rear defog
					// views.
					updateDefrost(true, 1, maxdefrog==1);
					updateDefrost(true, 4, reardefrog==1);
				}

				super.action(params);
			}

		});
		
		mCar.addAction(module, U_AIR_DATA5, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only the low two bits are passed on; updateCycle treats just the value 1 as
					// on.
					int cycle =  (params[0] & 3) ;
					updateCycle(cycle);
				}

				super.action(params);
			}

		});	
		// Module 4, key 2 carries the current volume in params[0]; a bar is updated only when its
		// progress differs, and both text labels are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar2 != null) {
					if (params[0] != mVolBar2.getProgress())
						mVolBar2.setProgress(params[0]);
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null)
					mVol.setText(params[0] + "");
				
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null)
					mVol2.setText(params[0] + "");
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				// The mute flag is stored before the view check, so it stays current even when
				// neither layout has a volume bar.
				Utils.bMute = (params[0] == 1);
				if (mVolBar != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// animate the volume bar between 0 and the current volume on mute toggle
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int time = 250;
							if (Math.abs(start - end) > 2) {
								time = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(time);
							// Each animation frame writes the same value to whichever bars and
							// labels exist in the two layouts.
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar != null) {
										mVolBar.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol != null) {
										mVol.setText((Integer) animation.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((Integer) animation.getAnimatedValue() + "");
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});
	}

	private void updateSafeBelt(int area, boolean on) {
		// Area 3 selects the right belt icon and any other area the left; the state is set in both
		// layouts.
		int id = R.id.iv_status_leftbelt;
		if (3 == area) {
			id = R.id.iv_status_rightbelt;
		}
		Utils.setViewSelected(id, on, mAirContentView, mAirHeaderView);
	}
	
	public int getTempValues(int params) {
		int value = params;
		if (params == -2)
			value = -2;
		else if (params == -3)
			value = -3;
		return value;
	}
	
	@Override
	public void updateTemp(boolean isDriver, int area, int temp, int format) {
		int id = R.id.left_temp;
		if (3 == area) {
			id = R.id.right_temp;
		}
		// 0x10 shows LOW and 0x50 HIGH; raw values 0x1e to 0x3c are halved into degrees, for
		// example 0x2c (44) shows 22.0℃, and format 1 switches the unit sign to ℉. Anything else
		// shows dashes.
		String tmp = temp==0x10? "LOW" : (temp==0x50? "HIGH" :((temp>=0x1e && temp<=0x3c)?(temp/2f + (format == 1 ? "℉":"℃")):"----"));
 
		Utils.setTextViewSrc(id, tmp, new View[] { mAirHeaderView, mAirContentView });
	}
 
	@Override
	public void acMax(boolean on) {
		
	}

	public void airMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard, while setAirContentView binds the same id
		// in the content view to close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View view) {
		
		// In the content layout the same header_open id gets the close image and close action.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks for fresh module 7 climate data and the module 4 volume value, so the handlers
		// registered in addAction fill the new views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}



	/**
	 * Binds each layout's VelocitySeekBar so dragging sends the absolute progress on module 4; a
	 * layout without the bar is skipped.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (View view : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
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

	@Override
	public void setSeatHeating(boolean auto, int area, int time) {

		// Area 2 toggles driver seat heat and 3 the passenger's; the auto and time arguments are
		// not used.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area)
			sendCmd(C_SEAT_HEAT_RIGHT);
	}

	protected void sendCmd(int cmd) {
		DebugInfoShow.Log("send cmd: " + Integer.toHexString(cmd));
		if (mTools != null) {
			// Every command goes out on channel 7 with C_CMD_AIR as its type and a trailing 1;
			// nothing is sent while mTools is null.
			mTools.sendInt(7, C_CMD_AIR, cmd, 1);
		}
	}

	@Override
	public void updateMaxFront(boolean bFront) {
	}

	@Override
	public void updateRearLock(boolean bLock) {
	}
}
