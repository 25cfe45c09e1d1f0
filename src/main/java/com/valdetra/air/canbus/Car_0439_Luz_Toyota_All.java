/*
 * Drives a climate-control screen over a CAN bus link: button handlers turn presses into numeric
 * command codes, and sendCmd sends each code as a press followed by a release on module 7,
 * sub-channel C_AIR_CONTRAL. In the other direction, addAction registers callbacks on mCar keyed
 * by module and item, and these feed the update methods. The update methods set selection,
 * drawable levels and text in both the header view and the content view. Some command codes depend
 * on mCar.mCurrCanbus, and the header layout depends on system properties. Temperature, fan-mode
 * and rear-mode values are kept in fields so that later reports can be combined with earlier ones.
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

public class Car_0439_Luz_Toyota_All extends Air {

	/**
	 * Command codes passed to sendCmd; each one travels as the third value of the press/release
	 * pair, not as a channel number.
	 */
	private int C_AIR_POWER = 1;
	private int C_TEMP_LEFT_DOWN = 2;
	private int C_TEMP_LEFT_UP = 3;
	private int C_TEMP_RIGHT_DOWN = 4;
	private int C_TEMP_RIGHT_UP = 5;
	private int C_MODE_DOWN = 7;
	private int C_MODE_UP = 8;
	private int C_AIRVOL_DOWN = 9;
	private int C_AIRVOL_UP = 10;

	private int C_DUAL = 0x10;

	private int C_FRONT_DEFOG = 0x12;
	private int C_MAX_FRONT_DEFOG = 0x13;
	private int C_REAR_DEFOG = 0x14;
	private int C_AUTO = 0x15;
	private int C_AC = 0x17;
	private int C_CYCLE = 0x19;

	/**
	 * Sub-channel on module 7 that carries every climate command sent by sendCmd.
	 */
	static final int C_AIR_CONTRAL = 0x16;
	private int C_MODE = 0x08;
	private int C_MODE_12CROWN = 0x07;

	/**
	 * Rear-zone command codes, sent through sendCmd by the rear button handlers.
	 */
	private int C_REAR_TEMP_DOWN = 0x26;
	private int C_REAR_TEMP_UP = 0x27;
	private int C_REAR_WIND_DOWN = 0x28;
	private int C_REAR_WIND_UP = 0x29;
	private int C_REAR = 0x2A;
	private int C_REAR_MODE = 0x2B;
	private int C_REAR_OFF = 0x2C;
	private int C_REAR_AUTO = 0x2D;
	private int C_BLOWFACE = 0x20;

	public Car_0439_Luz_Toyota_All(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Shows front power on or off through the button background, and also swaps the label text
	 * when that view is a Button.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.power_front_on : R.string.power_front_off;
			((TextView) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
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

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	/**
	 * Any positive value counts as on. The same selection is applied to the AC button and the AC
	 * status icon in both the content and header views, and each view that is absent is skipped.
	 */
	@Override
	public void updateAc(int param) {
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

	/**
	 * Only the value 1 selects the recirculation button in both views; any other value clears it.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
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

	/**
	 * Uses the mode number directly as the fan-mode drawable level. Mode 1 also selects AUTO and
	 * mode 7 also selects front defog, while any other mode clears both. Nothing changes when the
	 * fan-mode image is missing.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);

		boolean bBlowFrontWindow = false;
		boolean bBlowAuto = false;

		switch (mode) {
		case 1:
			bBlowAuto = true;
			break;
		case 7:
			bBlowFrontWindow = true;
			break;
		}
		if (v != null) {
			updateDefrost(false, 1, bBlowFrontWindow);
			updateAuto(bBlowAuto);
			v.getDrawable().setLevel(mode);
		}

	}

	public void updateModeBlowLeft(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_left);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}

	public void updateModeBlowRight(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_right);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}

	/**
	 * Only area 0 is drawn. The number goes to the wind_vol text in both views, to the content
	 * volume bar, and to the header image as its level, so level 5 gives image level 5.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			// 更新主页面的风量条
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

	}

	/**
	 * Area 1 maps to the front defog button and area 4 to the rear one, and the same selection is
	 * applied in the content and header views.
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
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
	@OnClick(R.id.id_btn_home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.id_btn_back)
	public void back(View view) {
		super.back(view);
	}

	/**
	 * Passes mPowerOn, but power(boolean) sends C_AIR_POWER whatever it receives, so every press
	 * sends the same code.
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_power_back)
	public void powerBack(View v) {
		sendCmd(C_REAR_OFF);
	}

	@OnClick(R.id.rear_voldown)
	public void rear_voldown(View v) {
		sendCmd(C_REAR_WIND_DOWN);
	}

	@OnClick(R.id.rear_volup)
	public void rear_volup(View v) {
		sendCmd(C_REAR_WIND_UP);
	}

	@OnClick(R.id.rear_tempdown)
	public void rear_tempdown(View v) {
		sendCmd(C_REAR_TEMP_DOWN);
	}

	@OnClick(R.id.rear_tempup)
	public void rear_tempup(View v) {
		sendCmd(C_REAR_TEMP_UP);
	}

	@OnClick(R.id.air_rear_auto)
	public void rear_auto(View v) {
		sendCmd(C_REAR_AUTO);
	}

	@OnClick(R.id.rear_mode)
	public void rear_mode(View v) {
		sendCmd(C_REAR_MODE);
	}

	/**
	 * The left and right mode buttons send the raw codes 0x43 and 0x44. Code 0x43 is also the
	 * mode-up code for two bus types in setAirModeUp.
	 */
	@OnClick(R.id.mode_left)
	public void mode_left(View v) {
		sendCmd(0x43);
	}

	@OnClick(R.id.mode_right)
	public void mode_right(View v) {
		sendCmd(0x44);
	}

	@OnClick(R.id.air_b_rearon)
	public void AirRear(View v) {
		sendCmd(C_REAR);
	}

	@OnClick(R.id.air_blowface)
	public void AirBlowFace(View v) {
		sendCmd(C_BLOWFACE);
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

	@OnClick(R.id.AMode_Up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.AMode_Down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.left_seatheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 0x2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.right_seatheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 0x3, AirFinal.AIR_NULL);
	}

	/**
	 * Both buttons send a negative value on module 4, item 0, the same channel setupVolBar uses
	 * for absolute seek bar progress; down sends -2 and up sends -1.
	 */
	@OnClick(R.id.iv_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.iv_vol_up)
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
		sendCmd(param);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(cycle);
	}

	/**
	 * Picks the mode-up code from the current bus type: two types send 0x43, six send 0x24, and
	 * any other type sends C_MODE_UP.
	 */
	public void setAirModeUp() {
		switch (mCar.mCurrCanbus) {
		case 655757:
		case 1507725:
			sendCmd(0x43);
			break;
		case 7274935:
		case 7340471:
		case 8192439:
		case 8192453:
		case 8126903:
		case 8126917:
			sendCmd(0x24);
			break;
		default:
			sendCmd(C_MODE_UP);
			break;
		}
	}

	/**
	 * The same six bus types that send 0x24 for mode up also send 0x24 here, so on those types
	 * both buttons send one code. Every other type sends C_MODE_DOWN.
	 */
	public void setAirModeDown() {
		switch (mCar.mCurrCanbus) {
		case 7274935:
		case 7340471:
		case 8192439:
		case 8192453:
		case 8126903:
		case 8126917:
			sendCmd(0x24);
			break;
		default:
			sendCmd(C_MODE_DOWN);
			break;
		}
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	/**
	 * Picks the mode code by bus type: five types send C_MODE_12CROWN (0x07), three send 0x24, and
	 * the rest send C_MODE (0x08).
	 */
	@OnClick(R.id.air_b_mode)
	public void AirMode(View v) {
		switch (mCar.mCurrCanbus) {
		case 1048973:
		case 1114509:
		case 4391309:
		case 4456845:
		case 4522381:
			sendCmd(C_MODE_12CROWN);
			break;
		case 2294157:
		case 2228621:
		case 2163085:
			sendCmd(0x24);
			break;
		default:
			sendCmd(C_MODE);
			break;
		}
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.iv_volup)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.iv_voldown)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	/**
	 * Handles area 0 only. An arg of 1 sends the up code, 0 sends the down code, and any other arg
	 * sends nothing.
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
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

	/**
	 * Area 2 is the left zone and area 3 the right. An arg of 1 sends the up code and 0 sends the
	 * down code; any other area or arg sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (0x2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (0x3 == area) {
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

	/**
	 * Both defog buttons pass true, and setDefogging does not read the flag, so each press sends
	 * the same code. The button selection is updated from the 0xF and 0x10 reports.
	 */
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
		
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * On the new platform, the UI id chooses between two headers. Otherwise the manufacturer id is
	 * checked first, then the UI id, and the default header is the fallback.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()) {
			if (233 == UIId) {
				return R.layout.car_air_header_lz_gm_screen;
			} else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		} else {
			if (CustomerId == 86) {
				return R.layout.car_air_header_dj_ats_ksd;
			} else if(UIId == 198){
				return R.layout.car_air_header_dj_ats_kjd;
			}
			else {
				return R.layout.car_air_header_dj_ats;
			}
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0397_air_content_bnr_12landcruise;
	}

	/**
	 * Most handlers read params[0] only after JTools.check(params, 0) and then call
	 * super.action(params). Module 7 carries the climate items and module 4 the volume and mute
	 * items.
	 */
	@Override
	public void addAction() {
		// Air Start
		int module = 7;
		// 空调开关
		mCar.addAction(module, 0xA, air_power);
		// AUTO开关
		mCar.addAction(module, 13, auto_power);
		// SYNC开关
		mCar.addAction(module, 14, sync_power);
		// 制冷开关
		mCar.addAction(module, 0xB, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		// 循环模式
		mCar.addAction(module, 0xC, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A reported 0 becomes 2, so updateCycle leaves the button unselected; any
					// other value becomes 1 and selects it.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}

		});

		// 后除雾开关
		mCar.addAction(module, 0x10, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, (params[0] == 1));
				}
				super.action(params);
			}
		});

		// 除雾开关
		mCar.addAction(module, 0xF, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		// 温度单位
		mCar.addAction(module, 0x25, new Car.Action() {

			@Override
			public void action(int... params) {
				// Stores the unit and redraws both sides from the cached templeft and tempright,
				// because this report carries no temperature values.
				if (JTools.check(params, 0)) {
					mTempFormat = params[0];
					updateTemp(false, 2, templeft, mTempFormat);
					updateTemp(false, 3, tempright, mTempFormat);
				}
				super.action(params);
			}

		});

		// 左温度
		mCar.addAction(module, 0x1B, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Draws the value first and then caches it, so a later unit report can redraw
					// it. getTempValues returns its input unchanged, including -1, -2 and -3.
					updateTemp(false, 0x2, getTempValues(params[0]), mTempFormat);
					templeft = getTempValues(params[0]);
				}
				super.action(params);
			}

		});

		// 右温度
		mCar.addAction(module, 0x1C, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 0x3, getTempValues(params[0]), mTempFormat);
					tempright = getTempValues(params[0]);
				}
				super.action(params);
			}

		});

		// 音量
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Moves each seek bar only when its progress differs from the reported level. Both
				// numeric labels are set to that level in the content and header views.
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

		// 静音
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// Set before any view check, so the mute state is kept even when no volume bar is
				// on screen. CarPx3 reads it for volume reports.
				Utils.bMute = (params[0] == 1);
				// Animates only when at least one seek bar exists. Muting animates from
				// mCar.mCurrVol down to 0, and unmuting animates from 0 back up.
				if (null != mVolBar1 || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							// A change of more than 2 steps takes 500 ms, otherwise 250 ms. Muting
							// at volume 10 animates 10 to 0 over 500 ms, at volume 2 over 250 ms,
							// and at volume 0 start equals end so nothing runs.
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							final int finalDuration = duration;
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(finalDuration);
							// Each frame writes the same value to whichever seek bars and labels
							// were found, so the header and content stay in step.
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
										mVol1.setText((Integer) animation.getAnimatedValue() + "");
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
		// 风量
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	/**
	 * Temperature unit taken from the 0x25 report; updateRearTemp treats 1 as Fahrenheit.
	 */
	int mTempFormat = 0;

	protected void updateBlowFace(boolean b) {
		Utils.setViewSelected(R.id.air_blowface, b, mAirContentView);
	}

	protected void updateRear(boolean b) {
		Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
	}

	protected void updateRearWindLevel(int i) {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_rearvol);
		if (airVolumeBar != null) {
			airVolumeBar.setVolume(i);
		}
	}

	protected void updateRearAuto(boolean b) {
		Utils.setViewSelected(R.id.air_rear_auto, b, mAirContentView);
	}

	/**
	 * Last rear foot and body flags. Each report changes one flag, and updateRearMode recomputes
	 * the icon from both.
	 */
	boolean bRearFoot = false;
	boolean bRearBody = false;

	protected void updateRearBlowFoot(boolean b) {
		bRearFoot = b;
		updateRearMode();
	}

	protected void updateRearBlowBody(boolean b) {
		bRearBody = b;
		updateRearMode();
	}

	/**
	 * Combines the rear flags into a drawable level: body and foot give 4, body alone 5, foot
	 * alone 3, and neither 0.
	 */
	private void updateRearMode() {
		int mode = 0;
		if (bRearBody) {
			mode = 5;
			if (bRearFoot) {
				mode = 4;
			}
		} else if (bRearFoot) {
			mode = 3;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}

	protected void updateRearPower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power_back,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.power_back_on : R.string.power_back_off;
			((TextView) v).setText(i);
		}
	}

	/**
	 * Values -1, -2 and -3 show NO, LOW and HIGH. Any other value is tenths of a degree Celsius,
	 * so 225 becomes 22.5℃, and it is converted with Utils.convertDegree2Fahr when the unit is 1.
	 */
	protected void updateRearTemp(int tempValues, int mTempFormat2) {
		String tempStr = null;
		if (tempValues == -2) {
			tempStr = "LOW";
		} else if (tempValues == -3) {
			tempStr = "HIGH";
		} else if (tempValues == -1) {
			tempStr = "NO";
		} else {
			float temp = (float) tempValues / 10;
			if (mTempFormat2 == 1) {
				temp = Utils.convertDegree2Fahr(temp);
			}
			tempStr = temp + ((mTempFormat2 == 1) ? "℉" : "℃");
		}
		Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	/**
	 * Airflow flags kept across getFanMode calls, so each call changes one outlet while the result
	 * reflects all three.
	 */
	boolean	 head = false;
	boolean	 body = false;
	boolean	 foot = false;

	/**
	 * Area 1 sets foot, 2 sets body and 4 sets head; other areas leave the flags alone. The result
	 * is 9 for all three, 6 for head and body, 8 for head and foot, 7 for head alone, 4 for body
	 * and foot, 5 for body alone, 3 for foot alone and 0 for none.
	 */
	int getFanMode(int area, boolean on) {
		switch (area) {
		case 0x1:
			foot = on;
			break;
		case 0x2:
			body = on;
			break;
		case 0x4:
			head = on;
			break;
		}
		int mode = 0;
		if (head) {
			mode = 7;
			if (body) {
				mode = 6;
				if (foot) {
					mode = 9;
				}
			} else if (foot) {
				mode = 8;
			}
		} else if (body) {
			mode = 5;
			if (foot) {
				mode = 4;
			}
		} else if (foot) {
			mode = 3;
		}
		return mode;
	}

	/**
	 * Last left and right temperatures, reused when only the unit changes.
	 */
	int templeft = 0; /* 左温度 */
	int tempright = 0; /* 右温度 */

	public int getTempValues(int params){
		int val = 0;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		} else if (params == -1) {
			val = -1;
		} else {
			val = params;
		}  
		return val;
	}
	/**
	 * Area 3 targets the right label and every other area the left. Numeric values are tenths of a
	 * degree Celsius, and the shown unit follows the system temperature property read here.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (0x3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr = null;
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			if (TempUnit == 1) {
				// Integer arithmetic equal to tenths × 9 / 50 + 32, truncated: 225 gives 2025 / 50
				// = 40, plus 32 = 72℉.
				int temp = (arg * 9) / 50 + 32;
				tempStr = temp + "℉";
			}else{
				tempStr = (arg / 10.0f) + "℃";
			}
		}
		
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	/**
	 * Does nothing when mTools is null. The posted runnable captures cmd, so each release pairs
	 * with its own press even when presses overlap.
	 */
	protected void sendCmd(final int cmd) {
		DebugInfoShow.Log("sendcmd: " + Integer.toHexString(cmd));
		if (mTools != null) {
			// Press, then release after 200 ms
			mTools.sendInt(7, C_AIR_CONTRAL, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_AIR_CONTRAL, cmd, 0);
				}
			}, 200);
		}
	}

	/**
	 * Wires header_open to open the dashboard and hooks up the header seek bar before passing
	 * control to the superclass.
	 */
	@Override
	public void setupAirHeaderView(View header) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});

		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	/**
	 * Swaps the header_open icon to its close image and wires it to close the dashboard. Then it
	 * asks mCar to resend climate state (module 7) and volume (module 4, item 2), so the actions
	 * above repaint the new views.
	 */
	@Override
	public void setAirContentView(View content) {

		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });

		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();

			}
		});

		setupVolBar(mAirContentView);
		mCar.refreshConsole(7); // 刷新空调
		mCar.refresh(4, 2); // 刷新音量
		super.setAirContentView(content);
	}

	/**
	 * Every seek bar found under the given roots sends its progress as an absolute volume on
	 * module 4, item 0; roots without a seek bar are skipped.
	 */
	void setupVolBar(View... roots) {

		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							Log.e("demo", "onVelocitySeekBarChanged progress = " + progress);
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {

	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

}
