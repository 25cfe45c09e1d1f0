/*
 * Drives the air-conditioning screen for one vehicle model, in two directions. Clicks bound with
 * @OnClick go through the set* and switch methods to sendCmd, which sends a press value then a
 * release value for a fixed command code. Status reports registered in addAction on module 7, plus
 * volume reports on module 4, call the update* methods that set selection, text and levels on both
 * the header and the content view. The win, body and foot fields are shared between three report
 * handlers and GeteModeBlow, which merges them into one blow-mode number. setAirContentView asks
 * the car for fresh module 7 and 4/2 reports once the views are wired.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

/**
 * SIYU 电动车
 */
public class Car_0439_DJ_Siyu_Diandong extends Air {

	//修改控制命令对应的值即可；
	int C_AIR_POWER = 10;					//空调电源
	/**
	 * Front defog (33) and front blow mode (33) carry the same value, so the front defog and front
	 * mode buttons send identical commands.
	 */
	int C_FRONT_DEFOG = 33;					//前除霜
	int C_REAR_DEFOG = 5;					//后除霜
	int C_TEMP_LEFT_UP = 12;				//左温度加
	int C_TEMP_LEFT_DOWN = 13;				//左温度减
	/**
	 * The right-side values equal the left ones (12 and 13), so setAreaTemperature sends the same
	 * code whichever side's button is pressed.
	 */
	int C_TEMP_RIGHT_UP = 12;				//右温度加
	int C_TEMP_RIGHT_DOWN = 13;				//右温度减
	int C_AC = 8;							//A/C
	int C_AIRVOL_UP = 6;					//风量加
	int C_AIRVOL_DOWN = 7;					//风量减
	int C_MODE_FRONT = 33;					//出风模式-前挡
	int C_MODE_BODY = 34;					//出风模式-吹身
	int C_MODE_BODY_FOOT = 18;				//出风模式-身体和脚
	int C_MODE_FOOT = 35;					//出风模式-吹脚
	int C_MODE_FRONT_FOOT = 19;				//出风模式-前挡和脚
	int C_CYCLE = 3;						//内循环
	
	/**
	 * Each holds the last value from report 0x12, 0x13 or 0x14 and starts at 0; GeteModeBlow reads
	 * all three together, so until every report has arrived the mode is computed partly from these
	 * zeros.
	 */
	int win = 0;
	int body = 0;
	int foot = 0;

	public Car_0439_DJ_Siyu_Diandong(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			// The label is only swapped when the button already shows text, so a power button
			// without text keeps just its background change.
			if (((Button) v).getText() != null) {
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			// The selection is the inverse of the flag: sync on leaves the button unselected.
			v.setSelected(!on);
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
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive value counts as AC on, and the same state is mirrored to air_ac and
			// ac_status in both the content and the header view.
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
	public void updateCycle(int arg) {
		// bOutOpen is fixed at true, so 0 clears and 1 sets the cycle selection in both views; any
		// other value leaves the views as they are.
		boolean bOutOpen=true;
		switch (arg) {
		case 0:
			Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirContentView);
			Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirHeaderView);
			break;
		case 1:
			Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirContentView);
			Utils.setViewSelected(R.id.air_cycle, bOutOpen, mAirHeaderView);
			break;
		default:
			break;
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// -1 means nothing is highlighted. All four mode buttons are cleared first, so at most one
		// stays selected; modes 0, 4, 6 and 7 have no button here and leave all four cleared.
		int viewId = -1;
		int[] areas = new int[] { 			R.id.air_mode_foot,
											 R.id.air_mode_body_foot,
											 R.id.air_mode_body,
											 R.id.air_mode_front_foot,};
		switch (mode) {
			case 2:viewId = R.id.air_mode_body;break;
			case 1:viewId = R.id.air_mode_foot;break;
			case 3:viewId = R.id.air_mode_body_foot;break;
			case 5:viewId = R.id.air_mode_front_foot;break;
		}
		for (int id : areas) {
			View vAreas = Utils.findViewById(mAirContentView, id);
			if (vAreas != null) {
				vAreas.setSelected(false);
			}
		}
		if (viewId != -1) {
			View vArea = Utils.findViewById(mAirContentView, viewId);
			if (vArea != null) {
				vArea.setSelected(true);
			}
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. For example, level 3 sets the text to "3", the volume bar to 3 and
		// the header image level to 3, and calls updatePower(true); level 0 shows power as off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" +arg, mAirHeaderView, mAirContentView);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}

			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat; area 2 and every other area fall to the left seat view.
		int viewid = R.id.air_left_sheating;
		switch (area) {
			case 2:
				viewid = R.id.air_left_sheating;
				break;
			case 3:
				viewid = R.id.air_right_sheating;
				break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 4 is the rear and area 1 the front; any other area leaves -1, which is passed to
		// both lookups.
		int viewid = -1;
		switch (area) {
		case 4:
			viewid = R.id.air_rear_defog;
			break;
		case 1:
			viewid = R.id.air_front_defog;
			break;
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
	@OnClick(R.id.id_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.id_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// The power state passed here is ignored by power(boolean), which sends the same toggle
		// code each time.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// sync, auto and acMax are overridden below with empty bodies, so these three clicks send
		// nothing.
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

	/**
	 * The header buttons send fixed step values on channel 4, while setupVolBar sends absolute
	 * progress on the same channel with the same second argument.
	 */
	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_vol_up)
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

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v){
		// The head button uses mode 4, which setFanMode sends as C_MODE_FRONT.
		setFanMode(0, 4);
	}
	
	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v){
		setFanMode(0, 2);
	}
	
	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v){
		setFanMode(0, 1);
	}
	
	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v){
		setFanMode(0, 3);
	}
	
	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v){
		setFanMode(0, 5);
	}

	@Override
	public void setFanMode(int area, int mode) {
		// The mode numbers match those built by GeteModeBlow and read by updateModeBlow: 1 foot, 2
		// body, 3 body and foot, 4 front, 5 front and foot. Any other mode sends nothing.
		switch (mode) {
		case 4:
			sendCmd(C_MODE_FRONT);
			break;
		case 2:
			sendCmd(C_MODE_BODY);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 5:
			sendCmd(C_MODE_FRONT_FOOT);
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
		// Only area 0 is handled, with arg 1 for up and 0 for down; other areas or args send
		// nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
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
		// Area 2 is left and area 3 is right, matching the click handlers above; other areas or
		// args other than 0 and 1 send nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// The defog clicks always pass true, but setDefogging ignores the flag, so each press
		// sends the same code; the shown state comes only from reports 0x41 (front) and 0x10
		// (rear).
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// On the new platform, UI id 233 picks the GM screen header and any other id picks the
		// 7870 header; otherwise manufacturer 86 picks ksd, then UI id 198 picks kjd, and anything
		// else gets the default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? UIId == 233? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870
				: CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
				: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_dj_siyu_diandong;
	}

	@Override
	public void addAction() {
		int module=7;
		// Key 0x0a reuses the existing air_power action instead of a handler defined in this
		// class.
		mCar.addAction(module, 0x0a, air_power);
		mCar.addAction(module, 0x0b, new Car.Action() {
			@Override
			public void action(int... params) {
				// JTools.check guards index 0 before it is read; these handlers update the views
				// before passing params on to super.action.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x0c, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1b, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A single reported value drives both the left and the right temperature
					// display.
					updateTemp(false, 2, getTempValues(params[0]), 0);
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x10, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Here super.action runs first, then value 1 marks rear defog on; handler 0x41
				// below does the same for the front.
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		mCar.addAction(module, 0x41, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(module, 0x12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Each of the three handlers stores its own flag and then recomputes the mode
					// from all three.
					win=params[0];
					GeteModeBlow();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x13, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					body=params[0];
					GeteModeBlow();
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x14, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					foot=params[0];
					GeteModeBlow();
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Report 4/2 carries the volume level. Each seek bar is only set when its progress
				// differs, while both text views are always rewritten.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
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
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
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
				// The mute flag is stored before the view checks, so it is updated even when
				// neither seek bar exists. CarPx3 reads it for 4/2 reports.
				Utils.bMute=params[0] ==1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 up to it. For example, with volume 10 a mute runs 10 to 0 over 500 ms,
						// with volume 2 it runs 250 ms, and with volume 0 start equals end and
						// nothing is animated.
						int start, end;
						if (Utils.bMute == true)
							start = mCar.mCurrVol;
						else
							start = 0;
						if (Utils.bMute == true)
							end = 0;
						else
							end = mCar.mCurrVol;

						if (start != end) {
							int time = 250;
							if (Math.abs(start - end) > 2)
								time = 500;

							ValueAnimator animator = ValueAnimator
									.ofInt(start, end);
							animator.setDuration(time);
							animator.addUpdateListener(new  ValueAnimator.AnimatorUpdateListener () {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
											// Each frame writes the same animated value to
											// whichever of the two seek bars and two text views
											// exist.
											if (mVolBar1 != null) {
												mVolBar1.setProgress((Integer) animation
												.getAnimatedValue());
											}
										if (mVolBar2 != null) {
											mVolBar2.setProgress((Integer) animation
													.getAnimatedValue());
								}
											if (mVol1 != null) {
												mVol1.setText(""+(Integer) animation
												.getAnimatedValue());
											}
											if (mVol2 != null) {
												mVol2.setText(""+(Integer) animation
												.getAnimatedValue());
											}
									}

							});
							animator.start();
						}
					}
				}
			}

		});
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Report 0x15 is the fan level for area 0, which also drives the power display
					// through updateWindLevel.
					updateWindLevel(false,0, params[0]);
				}
				super.action(params);
			}
		});
		
	}
	// 根据前挡、吹身、吹脚三个状态组合出风模式
	public void GeteModeBlow(){
		// Only the seven combinations of 0 and 1 map to modes 1 to 7, for example win=1, body=0,
		// foot=1 gives 5 and highlights front and foot. All zeros, or any flag outside 0 and 1,
		// gives 0, which clears every mode button.
		int mode=0;
		if(win==0&&body==0&&foot==1){
			mode=1;
		}else if(win==0&&body==1&&foot==0){
			mode=2;
		}else if(win==0&&body==1&&foot==1){
			mode=3;
		}else if(win==1&&body==0&&foot==0){
			mode=4;
		}else if(win==1&&body==0&&foot==1){
			mode=5;
		}else if(win==1&&body==1&&foot==0){
			mode=6;
		}else if(win==1&&body==1&&foot==1){
			mode=7;
		}
		updateModeBlow(0, mode);
	}
	public int getTempValues(int params) {
		// Both branches assign the value already held, so the input is returned unchanged in every
		// case.
		int val=params;
		if (params == -2) {
			val = -2;
		}else if (params == -3) {
			val = -3;
		}
		return val;
	}
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right display; every other area writes the left one.
		int viewid = R.id.left_temp;
		switch (area) {
		case 3:
			viewid = R.id.right_temp;
			break;
		}
		String tempStr;
		// -2 shows LOW and -3 shows HIGH. Any other value is offset by 16, so 6 becomes "22℃", or
		// "22℉" when format is 1.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			String s = String.valueOf(arg+16);
			tempStr = s + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);

	}
	@Override
	public void acMax(boolean on) {
	
	}
	@Override
	public void sync(boolean on) {
	
	}
	@Override
	public void auto(boolean on) {
		
	}
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}
	@Override
	public void updateMaxFront(boolean on) {
		
	}
	@Override
	public void updateRearLock(boolean on) {
		
	}
	// 先发送按下，100ms后发送松开
	protected void sendCmd(final int cmd) {
		// Nothing is sent when mTools is null. Otherwise the press (1) goes out at once and the
		// release (0) for the same code is posted on mHandler 100 ms later, so each click produces
		// one press and one release.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}
	@Override
	public void setupAirHeaderView(View header) {
		// In the header the header_open view opens the dashboard, and in the content view the same
		// id closes it, as set in setAirContentView.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}

		});

		// Volume bar listeners are attached before super.setupAirHeaderView runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// The content view's header_open gets the close image, since there it closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}

		});
		setupVolBar(mAirContentView);
		// The refresh requests come after the listeners are wired and before
		// super.setAirContentView, so the reports for module 7 and 4/2 fill in the current state.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	void setupVolBar(View... roots) {
		// Every root that holds a car_vol_seekbar gets a listener that sends the bar's progress on
		// channel 4; roots without one are skipped.
		if (roots != null) {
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
}
