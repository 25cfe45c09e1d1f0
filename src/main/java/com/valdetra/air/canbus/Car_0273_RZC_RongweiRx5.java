/*
 * Drives one vehicle's climate panel on top of the Air base class, in two directions. Outgoing:
 * xUtils @OnClick handlers call setter methods, and the air setters end in sendCmd, which sends
 * (7, C_AIR_SET, command code, argument) through mTools; the volume controls send on module 4
 * directly. Incoming: addAction registers Car.Action callbacks keyed by module and id, and each
 * one hands params[0] to an update method that selects, relabels or re-levels views in the header
 * and content layouts. The foot, body and win flags are shared by three callbacks and getMode, so
 * each single-direction report redraws the full airflow image.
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

public class Car_0273_RZC_RongweiRx5 extends Air {
	/**
	 * Second value of every message built by sendCmd; the instance fields below supply the third
	 * value, the command code.
	 */
	public static final int C_AIR_SET = 2;
	/**
	 * Command codes for sendCmd. Most buttons send their code with argument 1; temperature and fan
	 * volume send 1 for up and 2 for down.
	 */
	private int C_TEMP_LEFT_SET = 0;
	private int C_MODE = 1;
	private int C_CYCLE = 2;
	private int C_AIRVOL_SET = 3;
	private int C_AIR_POWER = 4;
	private int C_FRONT_DEFOG = 5;
	private int C_REAR_DEFOG = 6;
	private int C_AC = 7;
	private int C_AUTO = 8;
	/**
	 * Sent only when mCar.mCurrCanbus is 0x240111 or 0x100111; on any other canbus the right
	 * temperature buttons reuse C_TEMP_LEFT_SET.
	 */
	private int C_TEMP_RIGHT_SET = 21;
	
	int CMD_TYPE = 2;
	
	public Car_0273_RZC_RongweiRx5(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		
		// The background above is set whatever kind of view air_power is, but its text changes
		// only when it is a Button.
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

	@Override
	public void updateAc(int param) {
		// Any positive param counts as on. The same state goes to air_ac and ac_status in both
		// layouts so header and content agree, and a view missing from a layout is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only code 1 selects the cycle button; 0 and any unknown code deselect it.
		boolean bopen = false;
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

	public void setFanModeArea(int arg) {
		int[] areas = new int[] { R.id.air_mode_foot, R.id.air_mode_body_foot,
				R.id.air_mode_body, R.id.air_mode_front_foot};
		
		// Codes 3, 12, 5 and 6 each map to one mode view; any other code leaves area at -1.
		int area = -1;
		switch (arg) {
		case 3: //DEF_AIR_BLOW_MODE_FOOT
			area = R.id.air_mode_foot;
			break;
		case 12: //DEF_AIR_BLOW_MODE_FRONT_AND_FOOT
			area = R.id.air_mode_front_foot;
			break;
		case 5: //DEF_AIR_BLOW_MODE_FOOT_AND_BODY
			area = R.id.air_mode_body_foot;
			break;
		case 6: //DEF_AIR_BLOW_MODE_BODY
			area = R.id.air_mode_body;
			break;
		default:
			break;
		}
		
		// An unknown code changes nothing. A known code first clears all four mode views and then
		// selects the matched one, so at most one of them stays selected.
		if (area != -1) {
			for (int i : areas) {
				View v = Utils.findViewById(mAirContentView, i);
				if (v != null) {
					v.setSelected(false);
				}
			}

			View v = Utils.findViewById(mAirContentView, area);
			if (v != null) {
				v.setSelected(true);
			}
		}
	}
	
	/**
	 * Packs the flags into a 3-bit mask: window 4, body 2, foot 1. For example, body and foot on
	 * with window off gives 2 | 1 = 3.
	 */
	private int getMode() {
		int i = 0;
		i = win ? 4 : 0;
		i |= body ? 2 : 0;
		i |= foot ? 1 : 0;

		return i;
	}

	/**
	 * Last reported state of each airflow direction, written by onSetSingleFanMode from callbacks
	 * 18, 19 and 20 and read by getMode.
	 */
	boolean foot;
	boolean win;
	boolean body;
	boolean mode;

	/**
	 * Area codes 1, 2 and 4 match the bits in getMode. Any other code changes no flag but still
	 * redraws the image from the current mask.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		switch (area) {
		case 1:// 脚
			foot = on;
			break;
		case 2:// 身体
			body = on;
			break;
		case 4:// 玻璃
			win = on;
			break;
		}
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// The area argument is ignored. The mask from getMode chooses the image level, e.g. mask 3
		// (foot and body) gives level 4 and mask 7 gives 9; mask 0 or any value outside 1..7
		// leaves level 0.
		int level = 0;
		switch (mode) {
			case 6:
				level = 6;
				break;
			case 3:
				level = 4;
				break;
			case 5:
				level = 8;
				break;
			case 1:
				level = 3;
				break;
			case 2:
				level = 5;
				break;
			case 4:
				level = 7;
				break;
			case 7:
				level = 9;
				break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (v != null) {
			v.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. A level of 0 shows power off and any other value shows it on.
		if (area == 0) {
			updatePower(arg == 0 ? false : true);

			// Value 15 is shown as "A" and does not move the volume bar, whose maximum init sets
			// to 8. The header image still takes level 15. For arg 5: text "5", bar 5, image level
			// 5.
			if (arg == 15) {
				Utils.setTextViewSrc(R.id.wind_vol, "A", new View[] { mAirHeaderView, mAirContentView });
			} else {
				Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			}

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null && arg != 15) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat; every other area, including 2, falls to the left seat. The
		// report is written straight into the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is front and area 4 is rear. Any other area keeps viewid at -1, and that value is
		// still passed to both lookups.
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
	public void updateRearLock(boolean on) {
		
	}

	public void onSeatBlow(int area, int arg) {
		// Uses the same area rule as updateSeatHeat: 3 is the right seat, anything else the left.
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@OnClick(R.id.header_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.airconf)
	public void power(View v) {
		// power(boolean) does not read its flag; it always sends C_AIR_POWER with 1.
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

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Negative values go on the same (4, 0) channel on which setupVolBar sends absolute
			// seekbar positions: -2 from this button, -1 from volume up.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_maxac)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER, 1);
	}

	public void airMax(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void swithAc(int param) {
		sendCmd(C_AC, 1);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE, 1);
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
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
	}
	
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE, 1);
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
		// Only area 0 is handled. arg 1 sends argument 1 and arg 0 sends argument 2; any other arg
		// sends nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_SET, 1);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_SET, 2);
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
		Log.v("zedair", "area === "+ area + "arg === "+ arg +"---- mCar.mCurrCanbus == "+mCar.mCurrCanbus);
		// Area 2 is the left zone and area 3 the right. In each zone arg 1 sends argument 1 and
		// arg 0 sends argument 2; any other arg or area sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_SET, 1);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_SET, 2);
			}
		} else if (3 == area) {
			// only these canbus types have a separate right zone; others share the left command
			if ((mCar.mCurrCanbus == 0x240111) || (mCar.mCurrCanbus == 0x100111)) {
				if (arg == 1) {
					Log.v("zedair", "C_TEMP_RIGHT_SET === 11111111111");
					sendCmd(C_TEMP_RIGHT_SET, 1);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_SET, 2);
				}
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_SET, 1);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_SET, 2);
				}
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean bOpen) {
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
	public void setDefogging(boolean auto, int area, boolean bOpen) {
		// bOpen is not read. Each press sends the area's defog code with argument 1, and area
		// codes other than 1 and 4 send nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG, 1);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG, 1);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when absent, which leads to the default header layout on
		// either platform branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only UI id 233 changes the layout. On the old platform customer id
		// 86 is checked before UI id 198, so 86 wins when both match.
		if(AirConsole.IsNewPlatform()){
			if(UIId == 233){
				return R.layout.car_air_header_lz_gm_screen;
			}else{
				return R.layout.car_air_header_dj_ats_7870;
			}
		}else{
			if(CustomerId == 86){
				return R.layout.car_air_header_dj_ats_ksd;
			}else if(UIId == 198){
				return R.layout.car_air_header_dj_ats_kjd;
			}else{
				return R.layout.car_air_header_dj_ats;
			}
		}
		
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0020_air_content_xfy_16kaluola;
	}

	@Override
	public void addAction() {
		// Module 7 carries the climate reports; the volume and mute callbacks at the end use
		// module 4. Most module-7 callbacks guard their read of params[0] with JTools.check.
		int module = 7;
		
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		
		// Id 27 sets the left temperature. On canbus values other than the two dual-zone ones it
		// also copies to the right display, because no separate right report is used there.
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
					if ((mCar.mCurrCanbus != 0x240111) && (mCar.mCurrCanbus != 0x100111)) {
						updateTemp(false, 3, params[0], 0);
					}
				}
				super.action(params);
			}
		});
		// Id 28 is applied only for canbus 0x240111 or 0x100111; on any other canbus the right
		// display follows id 27.
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					if ((mCar.mCurrCanbus == 0x240111) || (mCar.mCurrCanbus == 0x100111)) {
						updateTemp(false, 3, params[0], 0);
					}
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		
		// Ids 18, 19 and 20 report window, body and foot airflow. A value of 1 means on and
		// anything else off.
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(4, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(2, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(1, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Unlike the callbacks above, ids 65 and 16 read params[0] after super.action
				// without a JTools.check guard.
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});

		// vol
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Each seekbar's progress is written only when it differs from the reported
					// volume; both number labels are always rewritten.
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}
				
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(""+params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(""+params[0]);
				}
			}

		});

		// mute
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// Utils.bMute is set from params[0] before either early return below.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				} else if (!JTools.check(params, 0)) {
					return;
				}

				// Muting animates from mCar.mCurrVol down to 0 and unmuting animates from 0 back
				// up to it. When the stored volume is 0 both ends match and nothing runs.
				final int start = Utils.bMute ? mCar.mCurrVol : 0;
				final int i = Utils.bMute ? 0 : mCar.mCurrVol;
				if(start == i)
					return;
				// A change of more than 2 steps takes 500 ms, otherwise 250 ms. For example,
				// muting at volume 10 runs 10 to 0 over 500 ms, and at volume 2 it takes 250 ms.
				int duration = Math.abs(start - i) > 2 ? 500 : 250;
				
				// Final copies so the anonymous listener can capture the two labels.
				final TextView tvVol1 = mVol1;
				final TextView tvVol2 = mVol2;
				
				ValueAnimator animator = ValueAnimator.ofInt(start, i);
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
						if (tvVol1 != null) {
							tvVol1.setText("" + (Integer) animation.getAnimatedValue());
						}
						if (tvVol2 != null) {
							tvVol2.setText("" + (Integer) animation.getAnimatedValue());
						}
					}
				});
				animator.start();
			}
		});
		
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		
		String tempStr;
		// -2 and -3 are sentinel readings shown as LO and HI. Other values get ℉ when format is 1
		// and ℃ otherwise; every caller here passes format 0, so arg 22 shows "22℃".
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else {
			tempStr = arg + (format == 1 ? "\u2109" : "\u2103");
		}
		
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO, 1);
	}

	protected void sendCmd(int cmd, int cmd1) {
		// Does nothing when mTools is null, so every air setter is a no-op until the base class
		// provides it.
		if (mTools != null) {
			mTools.sendInt(7, C_AIR_SET, cmd, cmd1);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		
		// header_open in the header layout expands the dashboard. The volume seekbar is wired
		// before super.setupAirHeaderView(header) runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setMax(8);
		}
	}
	
	@Override
	public void setAirContentView(View content) {
		
		// init runs first so the fan volume bar has its maximum of 8 before any report sets its
		// value. The content copy of header_open shows the close image and collapses the
		// dashboard.
		init();
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		// Asks for fresh module-7 state and the current volume (4, 2) once the content views
		// exist, so the callbacks from addAction can fill them.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	void setupVolBar(View... roots) {
		// A null array returns early, and a root without a car_vol_seekbar is skipped. Each
		// seekbar found sends its progress as an absolute volume on (4, 0).
		if (roots == null) {
			return;
		}
		
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
