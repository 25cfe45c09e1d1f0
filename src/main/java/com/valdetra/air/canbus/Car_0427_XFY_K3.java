/*
 * Runs a climate and main-volume panel for canbus 427 and related variants. Clicks become one-byte
 * command codes that sendCmd writes on domain 0x07. Actions registered in addAction turn domain
 * 0x07 status reports into updates of the header and content views. Volume is handled on domain 4:
 * seekbar drags send an absolute level, report 2 moves the bars and labels, and report 3 animates
 * mute. isLow, fixed in the constructor, picks the layout, caps the fan scale at 4 and folds
 * right-zone temperature into the left zone.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0427_XFY_K3 extends Air{
	/**
	 * Command codes passed to sendCmd as the third int of a domain 0x07 send. They are distinct
	 * byte values, one per function, not bit flags: for example C_DUAL is 8 and C_TEMP_LEFT_UP is
	 * 9.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_REAR_DEFOG = 4;
	int C_DUAL = 8;
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_AC = 16;
	int C_MODE = 17;
	int C_WIND_UP = 20;
	int C_WIND_DOWN = 21;
	int C_CYCLE = 35;
	int C_FRONT_DEFOG = 38;
	int C_MODE_WINDOW = 3;
	int C_MODE_BODY = 29;
	int C_MODE_FOOT = 31;
	
	/**最大风量**/
	private int MAX_WIND_VOLUME = 8;
	/**
	 * 按键命令
	 */
	public static final int C_AIR_CONTROL_CMD = 0;
	/**
	 * True only when the current canbus is 427. It selects the low content layout and the 4-level
	 * fan scale, and it makes right-zone temperature presses and reports reuse the left zone.
	 */
	boolean isLow = false;
	public Car_0427_XFY_K3(Context context, Car car) {
		super(context, car);
		// Depends on mCar already being assigned by the superclass constructor.
		isLow = mCar.mCurrCanbus == 427 ? true : false;
		if(isLow) MAX_WIND_VOLUME = 4;
	}
	
	/**
	 * 初始化组件
	 */
	private void init() {
		// Runs from setAirContentView, so mAirContentView must be in place; if the layout has no
		// air_vol view, no maximum is set.
		final AirVolumeBar avb = (AirVolumeBar) Utils
				.findViewById(mAirContentView, R.id.air_vol);
		Log.i("air", "airVolumeBar  " + avb);
		if (avb != null) {
			// 设置风量等级
			avb.setMax(MAX_WIND_VOLUME);
		}
	}
	
	@Override
	public void updatePower(boolean bPower) {
		// updateWindLevel calls this with val > 0, so a fan level of 0 shows the power-off
		// drawable and label.
		Utils.setViewBackground(
				mAirContentView,
				R.id.air_power,
				bPower ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && view instanceof Button) {
			final int str = bPower ? R.string.air_power_on
					: R.string.air_power_off;
			((Button) view).setText(str);
		}
	}

	@Override
	public void updateSync(boolean open) {
		final View syncView = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (syncView != null) {
			syncView.setSelected(open);
		}
	}

	@Override
	public void updateAuto(boolean open) {
		final View autoView = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (autoView != null) {
			autoView.setSelected(open);
		}
	}

	@Override
	public void updateAcMax(boolean open) {
		final View acmaxView = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (acmaxView != null) {
			acmaxView.setSelected(open);
		}
	}

	@Override
	public void updateRemoteState(boolean bOpen) {

	}

	@Override
	public void updateAc(int acStatus) {
		// One AC state drives four views, air_ac and ac_status in both the content and the header;
		// any positive status selects all four.
		View v;
		v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(acStatus > 0);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null)
			v.setSelected(acStatus > 0);

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null)
			v.setSelected(acStatus > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected(acStatus > 0);
	}

	@Override
	public void updateCycle(int cycleStatus) {
		// Only status 1 selects the recirculation icon; 0 and every other value clear it in both
		// views.
		boolean bOpen = false;
		switch (cycleStatus) {
		case 1:
			bOpen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	/***
	 * 更新风向
	 */
	@Override
	public void updateModeBlow(int area, int val) {
		DebugInfoShow.Log("update blow mode" + ":" + val);
		// curr is the drawable level for air_fan_mode and is not the same as the reported code:
		// code 2 (body and feet) gives level 4 and selects the body and feet buttons. Unknown
		// codes leave level 0 and clear all three buttons.
		int curr = 0;
		boolean mbHead = false, mbBody = false, mbFoot = false;
		switch (val) {
		case 1:// 吹面
			curr = 5;
			mbBody = true;
			break;
		case 2:// 吹身体和脚
			curr = 4;
			mbBody = true;
			mbFoot = true;
			break;
		case 3:// 吹脚
			curr = 3;
			mbFoot = true;
			break;
		case 4:// 吹脚和除霜
			curr = 8;
			mbHead = true;
			mbFoot = true;
			break;
		case 5:// 吹面和除霜
			curr = 6;
			mbHead = true;
			mbBody = true;
			break;
		case 6:// 除霜
			curr = 7;
			mbHead = true;
			break;
		case 7:// 吹面、脚和除霜
			curr = 9;
			mbHead = true;
			mbBody = true;
			mbFoot = true;
			break;
		default:
			break;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);

		if (view != null) {
			view.getDrawable().setLevel(curr);
		}
		Utils.setViewSelected(R.id.air_fan_mode_head, mbHead, mAirContentView);
		Utils.setViewSelected(R.id.air_fan_mode_body, mbBody, mAirContentView);
		Utils.setViewSelected(R.id.air_fan_mode_feet, mbFoot, mAirContentView);
	}

	/**
	 * 更新风量
	 */
	@Override
	public void updateWindLevel(boolean bSync, int area, int val) {
		// Only area 0 is handled. For val 3 both text views show "3", the volume bar and header
		// icon go to level 3, and power is shown on.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, val + "", new View[] {
					mAirHeaderView, mAirContentView });
			final AirVolumeBar avb = (AirVolumeBar) Utils
					.findViewById(mAirContentView, R.id.air_vol);
			if (avb != null) {
				avb.setVolume(val);
			}

			// 7870 风量图标
			final ImageView iv7870 = (ImageView) Utils.findViewById(
					mAirHeaderView, R.id.air_vol_7870);
			if (iv7870 != null) {
				iv7870.setImageLevel(val);
			}

			updatePower(val > 0);
		}
	}

	@Override
	public void updateQualitySensor(int arg0, int arg1) {

	}

	@Override
	public void updateSeatHeat(boolean bSync, int area, int val) {
		// Area 3 targets the right seat icon and any other area the left; val is used directly as
		// the drawable level.
		int r_id = R.id.air_left_sheating;
		if (3 == area)
			r_id = R.id.air_right_sheating;
		ImageView iv = (ImageView) Utils.findViewById(mAirContentView, r_id);
		if (iv != null) {
			iv.getDrawable().setLevel(val);
		}
	}

	@Override
	public void updateDefrost(boolean arg0, int area, boolean open) {
		// Area 1 is front and area 4 is rear; the same id is updated in both the content and
		// header views.
		int r_id = -1;
		if (area == 1) {
			r_id = R.id.air_front_defog;
		} else if (area == 4) {
			r_id = R.id.air_rear_defog;
		}
		Utils.setViewSelected(r_id, open, mAirContentView);
		Utils.setViewSelected(r_id, open, mAirHeaderView);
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
		// power(boolean) does not use the flag and sends C_AIR_POWER on every press.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// swithAc sends C_AC whatever value it receives.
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

	@OnClick(R.id.car_vol_btn)
	public void volDown(View v) {
		if(mTools != null){
			// The step buttons send fixed codes on domain 4, -2 for down and -1 for up, unlike the
			// seekbar, which sends the absolute level.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_btn_add)
	public void volUp(View v) {
		if(mTools != null){
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
		// The mode values 4, 2 and 1 are matched in setFanMode to the window, body and foot
		// commands.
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

	@Override
	public void power(boolean bOpen) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean bOpen) {

	}

	@Override
	public void swithAc(int val) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int val) {
		sendCmd(C_CYCLE);
	}

	@OnClick(R.id.air_fan_mode)
	public void setBlowMode(View v) {
		sendCmd(C_MODE);
	}

	@OnClick(2131361844)
	public void setRightBlowMode(View v) {
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// val 1 means up and 0 means down, as matched in setAirVolume.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean bSync, int area, int val) {
		// Any area other than 0, or a val other than 0 or 1, sends nothing.
		if (area == 0) {
			if (val == 1) {
				sendCmd(C_WIND_UP);
			} else if (val == 0) {
				sendCmd(C_WIND_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int arg0, int arg1) {

	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean bSync, int area, int val) {
		// Area 2 is left and 3 is right; val 1 raises and 0 lowers. On the low variant a right
		// press recurses with area 2, so rightTempUp sends C_TEMP_LEFT_UP.
		if (2 == area) {
			if (val == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (val == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if(isLow){
				setAreaTemperature(false, 2, val);
			}else{
				if (val == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (val == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean arg0, int arg1, boolean arg2) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);// true is no need.
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);// true is no need.
	}

	@Override
	public void setDefogging(boolean bSync, int area, boolean val) {
		// Only the area decides the code; the boolean does not affect what is sent.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
        // Both properties are read on every call and default to 0. On the new platform only UIId
        // 233 selects the alternate header. Otherwise customer id 0x56 is tested first, then UIId
        // 198, before the default header.
        final int customerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
        final int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ?
				R.layout.car_air_header_lz_gm_screen :
					R.layout.car_air_header_dj_ats_7870) : (customerId == 0x56 ?
				R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? 
						R.layout.car_air_header_dj_ats_kjd : 
							R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		// The high layout is the default. Low takes precedence for canbus 427, and canbus 65963
		// gets the mid layout.
		int layid = R.layout.car_0427_air_content_xfy_k3_high;
		if(this.isLow){
			layid = R.layout.car_0427_air_content_xfy_k3_low;
		}else if(mCar.mCurrCanbus == 65963){
			layid = R.layout.car_0427_air_content_xfy_k3_mid;
		}
		return layid;
	}

	@Override
	public void addAction() {
		// All climate reports arrive on domain 0x07. Most handlers check that vals has an element
		// 0 before reading it, and each one calls super.action.
		final int domain = 0x07;
		// auto_power and sync_power are actions defined in the superclass.
		mCar.addAction(domain, 0x0D, auto_power);
		mCar.addAction(domain, 0x3E, sync_power);

		mCar.addAction(domain, 0x0B, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					updateAc(vals[0]);
				}
				super.action(vals);
			}
		});
		mCar.addAction(domain, 0x0C, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					updateCycle(vals[0]);
				}
				super.action(vals);
			}
		});
		mCar.addAction(domain, 0x1B, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					// Report 0x1B carries the left temperature. On the low variant it also fills
					// the right display, and 0x1C is then ignored, so both displays follow one
					// value.
					updateTemp(false, 2, getTempValues(vals[0]), 0);
					if(isLow)updateTemp(false, 3, getTempValues(vals[0]), 0);
				}
				super.action(vals);
			}
		});
		mCar.addAction(domain, 0x1C, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					if(!isLow)updateTemp(false, 3, getTempValues(vals[0]), 0);
				}
				super.action(vals);
			}
		});

		mCar.addAction(domain, 0x4D, new Car.Action() {
			@Override
			public void action(int... vals) {
				super.action(vals);
				// vals[0] is read after super.action, with no length check.
				updateModeBlow(0, vals[0]);

			}
		});
		mCar.addAction(domain, 0x10, new Car.Action() {

			@Override
			public void action(int... vals) {
				super.action(vals);
				if(JTools.check(vals, 0))
					updateDefrost(false, 4, vals[0] == 1 ? true : false);
			}
		});
		mCar.addAction(domain, 0x0F, new Car.Action() {

			@Override
			public void action(int... vals) {
				super.action(vals);
				if(JTools.check(vals, 0))
					updateDefrost(false, 1, vals[0] == 1);

			}
		});
		mCar.addAction(domain, 0x15, new Car.Action() {

			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					updateWindLevel(false, 0, vals[0]);
				}
				super.action(vals);
			}
		});

		// Domain 4, report 2 carries the main volume. A bar is moved only when its progress
		// differs, and both labels show the raw value.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... vals) {
				super.action(vals);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null){
					if(vals[0] != (mVolBar.getProgress()))
						mVolBar.setProgress(vals[0]);
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar != null){
					if(vals[0] != (mVolBar.getProgress()))
						mVolBar.setProgress(vals[0]);
				}
				TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol != null)mVol.setText(vals[0] + "");
				mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol != null)mVol.setText(vals[0] + "");
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... vals) {
				super.action(vals);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// This shared flag is read by CarPx3 for 0x02 volume reports. It is set before any
				// seekbar check, so it changes even when neither bar exists.
				Utils.bMute = (vals[0] == 1);
				if(mVolBar1 != null || mVolBar2 != null){
					if(JTools.check(vals, 0)){
						int start = 0, end = 0;
						// Muting animates from the stored volume down to 0, and unmuting animates
						// from 0 back up. With mCurrVol 10, a mute runs from 10 to 0 over 500 ms;
						// a gap of 2 or less takes 250 ms. When mCurrVol is 0, start equals end
						// and nothing animates.
						start = Utils.bMute ? mCar.mCurrVol : 0;
						end = Utils.bMute ? 0 : mCar.mCurrVol;
						if(start != end){
							ValueAnimator va = ValueAnimator.ofInt(start, end);
							long duration = 250;
							if(Math.abs(start - end) > 2) duration = 500; 
							va.setDuration(duration);
							// Final copies, so the listener can capture the two labels.
							final TextView mVol11 = mVol1, mVol22 = mVol2;
							va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if(mVolBar1 != null)mVolBar1.setProgress((Integer)animation.getAnimatedValue());
									if(mVolBar2 != null)mVolBar2.setProgress((Integer)animation.getAnimatedValue());
									if(mVol11 != null)mVol11.setText((Integer)animation.getAnimatedValue() + "");
									if(mVol22 != null)mVol22.setText((Integer)animation.getAnimatedValue() + "");
								}
							});
							va.start();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Maps a raw temperature to a display code: 16 or below gives -2 (LOW), 80 or above gives -3
	 * (HIGH), and other values pass through unchanged in half-degree units.
	 */
	public int getTempValues(int arg) {
		int value = arg;
		if (arg <= 16) {// low
			value = -2;
		} else if (arg >= 80) {
			value = -3;
		}
		return value;
	}

	@Override
	public void updateTemp(boolean sync, int area, int val, int temperatureFormat) {
		int r_id = R.id.left_temp;
		if (3 == area)
			r_id = R.id.right_temp;
		String retVal = ""; 
		if(val == -2){
			retVal = "LOW";
		}else if(val == -3){
			retVal = "HIGH";
		}else{
			// A value in half-degree units: 45 becomes "22.5℃", and format 1 swaps in the
			// Fahrenheit sign.
			retVal = (val / 2f) + "";
			retVal += temperatureFormat == 1 ? "℉" : "℃";
		}
		Utils.setTextViewSrc(r_id, retVal, new View[]{mAirHeaderView, mAirContentView});
		
	}

	@Override
	public void acMax(boolean bOpen) {

	}

	public void airMax(boolean bOpen) {
	}

	@Override
	public void sync(boolean bOpen) {
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean bOpen) {
		sendCmd(C_AUTO);
	}

	protected void sendCmd(int c_data) {
		// Each climate command is a four-int send on domain 0x07 with the code in third place.
		// Nothing is sent while mTools is null.
		if (mTools != null) {
			// 只发送状态，不做逻辑处理
			mTools.sendInt(0x07, 0, c_data, 0);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header's header_open opens the dashboard, while the content copy, set up in
		// setAirContentView, closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
	
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// The content copy of header_open gets the close drawable, so the same id shows close here
		// and open in the header.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						closeDashBoard();
					}
				});

		// 初始化组件
		init();
		setupVolBar(mAirContentView);
		// Requests the current climate state on domain 0x07 and the volume on 4/2. The replies are
		// handled by the actions registered in addAction.
		mCar.refreshConsole(0x07);
		mCar.refresh(0x04, 0x02);
		super.setAirContentView(view);
	}

	/**
	 * Each root that contains car_vol_seekbar sends its absolute progress on domain 0x04 when the
	 * bar changes; roots without the bar are skipped.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (View root : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(0x04, 0, progress);
						}
					});
				}
			}

		}
	}

	@Override
	public void setSeatHeating(boolean bSync, int area, int val) {

	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@Override
	public void setFanMode(int area, int mode) {
		// Only the low byte of mode is compared, so 0x102 counts as body. Modes other than 1, 2
		// and 4 send nothing.
		if ((mode & 0xff) == 2) {
			sendCmd(C_MODE_BODY);
		} else if ((mode & 0xff) == 1) {
			sendCmd(C_MODE_FOOT);
		} else if ((mode & 0xff) == 4) {
			sendCmd(C_MODE_WINDOW);
		}
	}

	@Override
	public void updateMaxFront(boolean bOpen) {

	}

	@Override
	public void updateRearLock(boolean bOpen) {

	}

}
