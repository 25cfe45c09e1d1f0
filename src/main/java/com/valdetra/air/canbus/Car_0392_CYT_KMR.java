/*
 * Drives a climate and volume screen. Clicks on header and content views become command codes sent
 * through mTools, and state reports registered with mCar in addAction update those same views.
 * Climate commands go through sendCmd, which wraps each code from the int fields in one sendInt(7,
 * 22, code, 1) call. Volume goes out directly on sendInt(4, 0, ...). Incoming reports arrive as
 * Car.Action callbacks keyed by module and item number, and the update methods turn them into view
 * selection, drawable levels or text in both mAirHeaderView and mAirContentView.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;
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

public class Car_0392_CYT_KMR extends Air {
	
	//本地命令
	int C_AIR_POWER=1,C_AUTO=2, C_FRONT_DEFOG=3, C_REAR_DEFOG=4, C_SYNC=8, C_TEMP_LEFT_UP=9, C_TEMP_LEFT_DOWN=10, C_TEMP_RIGHT_UP=11,
			C_TEMP_RIGHT_DOWN=12, C_SEAT_HEAT_LEFT=13, C_SEAT_HEAT_RIGHT=14,  C_AC=16, C_MODE=17,
		C_AIRVOL_UP=20, C_AIRVOL_DOWN=21,C_CYCLE=35, C_MAX_FRONT=38, C_MAX_AC=39,C_SEAT_COLD_LEFT=45,
		C_SEAT_COLD_RIGHT=46,C_EV=55,C_ECO=57;

	public Car_0392_CYT_KMR(Context context, Car car) {
		super(context, car);
		Log.i("demo", "Car_0392_CYT_KMR ");
	}

	@Override
	public void updatePower(boolean isOpen){
		// mPowerOn is read back when the power button is clicked, but the power command sent is
		// the same single code whatever this value is.
		mPowerOn = isOpen;
		Utils.setImageViewSrc(R.id.air_power, isOpen ? R.drawable.d_power_on_on_155
				: R.drawable.d_power_off_off_155, mAirContentView);
	}

	@Override
	public void updateSync(boolean isOpen) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(isOpen);
		}
	}

	
	@Override
	public void updateAuto(boolean isOpen) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(isOpen);
		}
	}

	@Override
	public void updateAcMax(boolean isOpen) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(isOpen);
		}
	}

	@Override
	public void updateRemoteState(boolean isStart) {
	}

	@Override
	public void updateAc(int isOpen) {
		// Any positive value counts as on. The same state is mirrored onto air_ac and ac_status in
		// both the content and the header view, and views that are absent are skipped.
		View v = Utils.findViewById(mAirContentView,R.id.air_ac);
		if (v != null) {
			v.setSelected(isOpen > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(isOpen > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(isOpen > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(isOpen > 0);
		}
	}

	@Override
	public void updateCycle(int iCycle) {
		boolean bOpen = false;
		switch (iCycle) {
		// Only value 1 (inner circulation) selects the cycle button; every other value, including
		// 0, clears it in both views.
		case 1:// 内循环
			bOpen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}
	
	
	// Selects only the mode button matching the reported value; unknown values leave the buttons as they are.
	public void setFanModeArea(int arg) {
		int area = -1;
		int arrIds[] = new int[]{R.id.air_auto, R.id.air_mode_foot, R.id.air_mode_body_foot, 
				R.id.air_mode_body, R.id.air_mode_front_foot};
		// Example: arg 0x05 first clears all five buttons in arrIds and then selects
		// air_mode_body_foot, so only that one stays selected. Arg 0x02 matches no case, area
		// stays -1, and nothing is touched.
		switch (arg) {
		case 0x01:
			area = R.id.air_auto;
			break;
			
		case 0x03:
			area = R.id.air_mode_foot;
			break;
		case 0x05:
			area = R.id.air_mode_body_foot;
			break;
		case 0x06:
			area = R.id.air_mode_body;
			break;
		case 0x0C:
			area = R.id.air_mode_front_foot;
			break;
		default:
			break;
		}

		if (area != -1) {
			View v;
			for (int i : arrIds) {
				v = Utils.findViewById(mAirContentView, i);
				if (v != null) {
					v.setSelected(false);
				}
			}
			v = Utils.findViewById(mAirContentView, area);
			if (v != null) {
				v.setSelected(true);
			}
		}
	}
	
	/**
	 * Unlike setFanModeArea, this sets or clears one button without touching the others, so
	 * several can be selected at once. The area codes also differ: here 0x01 is foot, there it is
	 * auto.
	 */
	public void onSetSingleFanMode(int area, boolean isOpen) {
		int viewid = -1;
		switch (area) {
		case 0x04:// 前挡
			viewid = R.id.air_mode_front;
			break;
		case 0x01: // 足部
			viewid = R.id.air_mode_foot;
			break;
		case 0x02: // 腰部
			viewid = R.id.air_mode_body;
			break;
		case 0x03: // 腰部 足部
			viewid = R.id.air_mode_body_foot;
			break;
		case 0x08: // 自动
			viewid = R.id.air_auto;
			break;
		case 0x11: // 前窗+足部
			viewid = R.id.air_mode_front_foot;
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(isOpen);
		}
	}
	
	
	@Override
	public void updateModeBlow(int uiType,int value) {
		int arg = 0;
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Maps the reported blow mode 1 to 7 onto a drawable level of air_fan_mode; for example, 4
		// gives level 8. Any other value leaves arg at 0, so the drawable level is set to 0.
		switch(value) {
		case 1:
			arg = 5;
			break;
		case 2:
			arg = 4;
			break;
		case 3:
			arg = 3;
			break;
		case 4:
			arg = 8;
			break;
		case 5:
			arg = 6;
			break;
		case 6:
			arg = 7;
			break;
		case 7:
			arg = 9;
			break;
		}
		if(v!=null){
			v.getDrawable().setLevel(arg);
		}
	}


	@Override
	public void updateWindLevel(boolean bSpecial,int mode, int level) {
		// Only mode 0 is handled; reports with any other mode change nothing.
		if (mode == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, ""+level, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
			// Power display follows the fan level: level 0 shows the power-off image and stores
			// mPowerOn false, and any other level shows it on. Example: level 3 sets the text to
			// "3", the bar volume to 3 and the header image level to 3, and marks power on.
			updatePower(level == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean bSpecial, int area, int level) {
		// Area 3 is the right seat; any other area, including 2, updates the left one. The
		// reported level is used directly as the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = ((ImageView) Utils.findViewById(mAirContentView, viewid));
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
		
	}
	
	@Override
	public void updateDefrost(boolean isOpen, int area, boolean iCycle) {
		int viewid = -1;
		// Area 1 is front and 4 is rear. The selected state comes from iCycle, and isOpen is not
		// read.
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(iCycle);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(iCycle);
		}
	}

	protected void updateSafeBelt(int areaAll, final boolean isSafe) {
		int resId = R.id.iv_status_leftbelt;
		// Area 3 marks the right belt and any other value the left. The icon is selected when
		// isSafe is false.
		if(areaAll==3){
			resId = R.id.iv_status_rightbelt;
		}
		Utils.setViewSelected(resId, !isSafe, mAirContentView,mAirHeaderView);
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////控制////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////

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
		// Passes the stored mPowerOn, but power(boolean) sends C_AIR_POWER either way.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// The false argument is not read; sync(boolean) always sends C_SYNC, just as auto(boolean)
		// always sends C_AUTO.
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

	@OnClick(R.id.left_seat_heat)
	public void leftSeatHeating(View v) {
		// The AirFinal.AIR_NULL argument is ignored, because setSeatHeating only looks at area (2 for
		// left, 3 for right).
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.right_seat_heat)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.vol_sub)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume steps bypass sendCmd and go out on sendInt(4, 0, ...): -2 for down and -1 for
			// up. setupVolBar uses the same call with the seek bar's velocity.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_add)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}
	
	@OnClick(R.id.header_ev)
	public void ev(View v) {
		// EV and ECO only send their codes; this class registers no report that updates their
		// buttons.
		sendCmd(C_EV);
	}
	
	@OnClick(R.id.header_eco)
	public void eco(View v) {
		sendCmd(C_ECO);
	}

	@Override
	public void power(boolean isOpen) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean isStart) {
	}

	@Override
	public void swithAc(int isOpen) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int iCycle) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int mode) {
		
	}

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		// Each press sends one C_MODE code; the button itself is not changed here.
		sendCmd(C_MODE);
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
	public void setAirVolume(boolean bSpecial,int mode, int flag) {
		// Only mode 0 with flag 1 (up) or flag 0 (down) sends a command; any other combination is
		// dropped.
		if (mode == 0) {
			if (flag == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (flag == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}
	
	@OnClick(R.id.left_tem_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(R.id.left_tem_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick(R.id.right_tem_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick(R.id.right_tem_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean bSpecial, int area, int flag) {
		// Area 2 is left and 3 is right; flag 1 raises and flag 0 lowers. Any other area or flag
		// sends nothing.
		if(2 == area){
			if(flag==1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if (flag==0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if(3 == area){
			if(flag==1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if (flag==0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean bSpecial, int area, boolean isOpen) {
		
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging does not read isOpen, so each press sends the same code for its area.
		setDefogging(false, 1, true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	@Override
	public void setDefogging(boolean bSpecial, int area, boolean isOpen) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	
	@Override
	public int headerLayoutId() {
		// Picks the header layout from two system properties that both default to 0. On the new
		// platform, UIId 233 gives the lz_gm layout and anything else the 7870 one. Otherwise
		// CustomerId 86 takes priority over UIId, then UIId 198 gives the kjd layout, and anything
		// else the plain dj_ats layout. Example: old platform, CustomerId 86 and UIId 198 gives
		// the ksd layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? ((UIId==233)?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870) :
			(CustomerId==86 ? R.layout.car_air_header_dj_ats_ksd : 
				((UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats)));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0392_air_content_cyt_kmr;
	}


	@Override
	public void addAction() {
		// Registers handlers for module 7 items and for items 2 and 3 of module 4; auto_power and
		// sync_power come from the base class. Each module 7 handler updates the view only when
		// JTools.check accepts index 0 of params, and then calls super.action.
		int module = 7;
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action(){
			@Override
			public void action(int...params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action(){
			@Override
			public void action(int...params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Items 27 and 28 carry the left and right temperature in tenths. Flag 0 is
					// passed, so updateTemp shows Celsius.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Items 29 and 30 carry the heating level for the left and right seat.
					updateSeatHeat(false, 2, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 3, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 53, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a value of exactly 1 marks AC MAX as on.
					updateAcMax(params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				// Calls super first, then writes params[0] into both seek bars when it differs
				// from their progress, and into both id_main_vol labels unconditionally.
				super.action(params);
				//消音时音量延时更新
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = ((TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol));
				if (mVol1 != null) {
					mVol1.setText(""+params[0]);
				}
				TextView mVol2 = ((TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol));
				if (mVol2 != null) {
					mVol2.setText(""+params[0]);
				}

			}

		});
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = ((TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol));
				final TextView mVol2 = ((TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol));

				Log.i("air", "U_MUTE ");
				// The flag is set before the null check below, so CarPx3 still sees the mute state
				// for volume reports when neither seek bar exists.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
					// back up. Example: mCurrVol 10 with mute runs 10 to 0 over 500 ms because the
					// gap exceeds 2; a gap of 1 or 2 uses 250 ms. If mCurrVol is 0, start equals
					// end and the handler returns without animating.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start == end) {
						return;
					}
					int timer = 250;
					if (Math.abs(start - end) > 2) {
						timer = 500;
					}
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(timer);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Each frame writes the animated value to whichever of the two bars
							// and two labels exist.
							if (mVolBar1 != null) {
								mVolBar1.setProgress((Integer) animation
										.getAnimatedValue());
							}
							if (mVolBar2 != null) {
								mVolBar2.setProgress((Integer) animation
										.getAnimatedValue());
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

		});
		mCar.addAction(module, 21, new Car.Action(){
			@Override
			public void action(int...params) {
				if (JTools.check(params, 0)) {
					// Item 21 carries the fan level. Passing mode 0 routes it to the fan text, the
					// bar and the power image.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

	}

	public int getTempValues(int params) {
		// Returns the input unchanged: the -2 and -3 branches keep those same values, which
		// updateTemp turns into LOW and HIGH.
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}
	

	@Override
	public void updateTemp(boolean isSpecial,int area, int arg, int flag) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// -2 and -3 are markers shown as LOW and HIGH. Any other value is tenths of a degree: for
		// example, 235 becomes "23.5℃", or "23.5℉" when flag is 1.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			tempStr = (arg / 10.0f) + (flag == 1 ? "℉" : "℃");
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean isOpen) {
		sendCmd(C_MAX_AC);
	}

	@Override
	public void sync(boolean isOpen) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean isOpen) {
		sendCmd(C_AUTO);
	}

	protected void sendCmd(int cmd) {
		if (mTools != null) {
			// Each local command code goes out as the third value of sendInt(7, 22, code, 1), and
			// nothing is sent while mTools is null. The setters shown here choose the code only by
			// area, mode or flag and never read their on/off arguments.
			mTools.sendInt(7, 22, cmd, 1);
		}
	}

	@Override
	public void updateMaxFront(boolean isOpen) {
		
	}
	
	@Override
	public void updateRearLock(boolean isOpen) {
		
	}
	@Override
	public void setupAirHeaderView(View v) {
		// The header layout is expected to contain header_open, since the listener is attached
		// directly to the looked-up view. Tapping it opens the dashboard.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}
	
	private Intent getIntent(ComponentName cn, String action) {
		// Builds a launcher intent for the given component, where the given action replaces
		// ACTION_MAIN. FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	@Override
	public void setAirContentView(View v) {
		// In the content view, the same header_open id shows the close image and closes the
		// dashboard, the counterpart of the header's open button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// The belt area is made visible with the left belt icon hidden; updateSafeBelt only
		// changes selection, not visibility.
		Utils.setVisibility(View.VISIBLE, mAirContentView, R.id.lay_saftbelt);
		Utils.setVisibility(View.INVISIBLE, mAirContentView, R.id.iv_status_leftbelt);
		// Calls refreshConsole(7) and refresh(4, 2), which match the module and item numbers the
		// handlers from addAction listen on, before handing the view to the base class.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(v);
	}



	void setupVolBar(View... roots) {
		// Attaches a listener to each given root's car_vol_seekbar and skips roots without one.
		// Drag velocity is sent as the third value of sendInt(4, 0, ...), the same call the volume
		// buttons use with -1 and -2.
		if (roots != null) {
			for (View root : roots) {
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(root, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int velocity) {
							mTools.sendInt(4, 0, velocity);
						}
					});
				}
			}
		}
	}

	public void setSeatColding(boolean bSpecial, int area, int arg) {
		// Areas 2 and 3 pick the left or right seat cooling code, and arg is not read; this method
		// has no click binding in this class.
		if (2 == area) {
			sendCmd(C_SEAT_COLD_LEFT);
		}else if (3 == area) {
			sendCmd(C_SEAT_COLD_RIGHT);
		}
	}

	@Override
	public void setSeatHeating(boolean bSpecial, int area, int arg) {
		// Areas 2 and 3 pick the left or right seat heating code, and arg is not read, so the
		// AIR_NULL passed by the click handlers has no effect.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		}else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	
}
