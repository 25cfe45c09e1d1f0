/*
 * Air-conditioning and volume console for one vehicle setup, built on the Air base class. Clicks
 * on views bound with @OnClick go through the Air setter overrides, which turn each request into a
 * fixed command code and pass it to sendCmd. sendCmd sends a press and then a release on channel 7
 * through mTools. Incoming state arrives through the Car.Action callbacks that addAction registers
 * for module 7 (air) and module 4 (volume); each one calls an update method that looks up views in
 * both mAirContentView and mAirHeaderView, skips any that are null, and sets selection, drawable
 * level or text. Because views are looked up on every call, the same code serves every header and
 * content layout chosen below, even layouts that lack some controls.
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
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

/**
 * The int fields below are the command codes that sendCmd sends; the setters choose among them
 * from the area and mode arguments they receive.
 */
public class Car_0101_WC_QiJun extends Air {
	int C_AIR_POWER = 1; // 开启/关闭
	int C_AC = 2; // 开启/关闭 - ac
	int C_SYNC = 41; // 开启/关闭 - sync
	int C_AUTO = 4; // 开启/关闭 - auto
	int C_FRONT_DEFOG = 5; // 开启/关闭 -前玻璃除霜
	int C_REAR_DEFOG = 6; // 开启/关闭 -后玻璃除霜
	int C_CYCLE = 7; // 内循环

	/**
	 * C_MODE is sent by AirSetMode without a target mode, while the four C_MODE_* codes below are
	 * sent by setFanMode to pick a mode directly.
	 */
	int C_MODE = 21; // 切换吹风模式
	int C_MODE_BODY = 9; // 人
	int C_MODE_FOOT = 10; // 脚
	int C_MODE_FRONT_FOOT = 23; // 窗
	int C_MODE_BODY_FOOT = 24; // 人 加 脚
	int C_AIRVOL_UP = 11; // 风量+
	int C_AIRVOL_DOWN = 12; // 风量-
	int C_TEMP_LEFT_UP = 13; // 驾驶区+
	int C_TEMP_LEFT_DOWN = 14; // 驾驶区-
	int C_TEMP_RIGHT_UP = 15; // 副驾驶区+
	int C_TEMP_RIGHT_DOWN = 16; // 副驾驶区-

	public Car_0101_WC_QiJun(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Changes the power button's background drawable, selected state and, when the view is a
	 * Button, its text. updateWindLevel also calls it with the fan level, so a fan level of zero
	 * shows the power as off.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			v.setSelected(on);
			if (v instanceof Button) {
				((Button) v).setText(on ? R.string.air_power_on
						: R.string.air_power_off);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int arg) {
	}

	@Override
	public void updateRemoteState(boolean on) {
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

	/**
	 * Any positive param counts as on, and zero or a negative value counts as off. The state is
	 * copied to both ids in both roots, so a layout that holds only one of them still shows it.
	 */
	@Override
	public void updateAc(int param) {
		{
			View v = Utils.findViewById(mAirContentView, R.id.air_ac);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
		{
			View v = Utils.findViewById(mAirContentView, R.id.ac_status);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
		{
			View v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
		{
			View v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
			if (v != null) {
				v.setSelected(param > 0);
			}
		}
	}

	/**
	 * Only a value of exactly 1 selects the cycle button; 0, 2 or any other value clears it in
	 * both roots.
	 */
	@Override
	public void updateCycle(int arg) {
		boolean bOpen = false;
		switch (arg) {
		case 1:
			bOpen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	/**
	 * Maps a reported mode to a button id to select and a drawable level for the fan-mode image.
	 * For example, mode 5 selects air_mode_body_foot and sets level 4. Modes 0, 11, 13 and 14
	 * leave id at 0, so none of the listed button ids is selected after the group is cleared.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		int id = 0;
		int i = 0;
		final int[] areas = { R.id.air_auto, R.id.air_mode_foot,
				R.id.air_mode_body_foot, R.id.air_mode_body,
				R.id.air_mode_front_foot };

		// Any mode without a case keeps i at 0, so the fan-mode image falls back to level 0.
		switch (mode) {
		case 0:
			i = 0;
			break;
		case 1:
			id = R.id.air_auto;
			break;
		case 3:
			id = R.id.air_mode_foot;
			i = 3;
			break;
		case 5:
			id = R.id.air_mode_body_foot;
			i = 4;
			break;
		case 6:
			id = R.id.air_mode_body;
			i = 5;
			break;
		case 11:
			i = 7;
			break;
		case 12:
			id = R.id.air_mode_front_foot;
			i = 8;
			break;
		case 13:
			i = 6;
			break;
		case 14:
			i = 9;
			break;
		}

		if (id != -1) {
			// Clears every button in the group first, so at most the one matching button stays
			// selected.
			for (int a : areas) {
				View vAreas = Utils.findViewById(mAirContentView, a);
				if (vAreas != null) {
					vAreas.setSelected(false);
				}
			}
			View vArea = Utils.findViewById(mAirContentView, id);
			if (vArea != null) {
				vArea.setSelected(true);
			}
		}

		ImageView vArea = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);

		if (vArea != null) {
			vArea.getDrawable().setLevel(i);
		}
	}

	/**
	 * Only area 0 is handled. The same level is shown as text in both roots, as the content volume
	 * bar and as the header image level.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "",
					new View[] { mAirHeaderView, mAirContentView });

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// Power is shown as on exactly when the fan level is non-zero.
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	/**
	 * Area 3 updates the right seat view. Every other area, including the 2 that the left click
	 * handler passes, updates the left seat view.
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Area 1 is the front screen and area 4 the rear screen. These are the same area numbers that
	 * setDefogging maps to C_FRONT_DEFOG and C_REAR_DEFOG.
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
	@OnClick({ R.id.header_home })
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick({ R.id.header_back })
	public void back(View v) {
		super.back(v);
	}

	/**
	 * power(boolean) sends the same C_AIR_POWER code whatever flag it receives, so each click acts
	 * as a toggle key on the unit.
	 */
	@OnClick({ R.id.air_power })
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick({ R.id.air_ac })
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick({ R.id.air_sync })
	public void sync(View v) {
		sync(false);
	}

	@OnClick({ R.id.air_auto })
	public void auto(View v) {
		auto(false);
	}

	@OnClick({ R.id.air_cycle })
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick({ R.id.air_left_sheating })
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick({ R.id.air_right_sheating })
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	/**
	 * Uses the same channel 4 that the volume seek bar uses for absolute progress. A seek bar's
	 * progress is never negative, so -2 here for down and -1 for up cannot be mistaken for a
	 * level.
	 */
	@OnClick({ R.id.car_vol_down })
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick({ R.id.car_vol_up })
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick({ R.id.air_acmax })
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

	@OnClick({ R.id.air_mode_head })
	public void AirModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick({ R.id.air_mode_body })
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick({ R.id.air_mode_foot })
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick({ R.id.air_mode_body_foot })
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick({ R.id.air_mode_front_foot })
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}

	@OnClick({ R.id.air_set_mode })
	public void AirSetMode(View v) {
		sendCmd(C_MODE);
	}

	/**
	 * Maps the mode numbers that the click handlers pass (1 foot, 2 body, 3 body and foot, 17
	 * front and foot) to key codes. Any other mode sends nothing, and area is not used.
	 */
	@Override
	public void setFanMode(int area, int mode) {
		switch (mode) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_BODY);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 17:
			sendCmd(C_MODE_FRONT_FOOT);
			break;
		}
	}

	@OnClick({ R.id.air_vol_up })
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick({ R.id.air_vol_down })
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	/**
	 * One call sends one step: arg 1 sends the volume-up key and arg 0 the volume-down key. Other
	 * args, and any area other than 0, send nothing.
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

	@OnClick({ R.id.air_left_temp_up })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick({ R.id.air_left_temp_down })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ R.id.air_right_temp_up })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick({ R.id.air_right_temp_down })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * Area 2 is the left zone and area 3 the right zone, as used by the four temperature click
	 * handlers. arg 1 steps up and arg 0 steps down, and any other combination sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {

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

	/**
	 * setDefogging does not use the on flag, so the front and rear clicks each send a toggle key.
	 */
	@OnClick({ R.id.air_front_defog })
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick({ R.id.air_rear_defog })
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
	 * Both properties read as 0 when unset, which leads to the last fallback in each branch. For
	 * example, off the new platform with customer id 0 and UI id 198, the kjd header is chosen. On
	 * the new platform only the UI id is checked.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return (AirConsole.IsNewPlatform() ? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: ((CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	/**
	 * The current canbus value is compared against fixed values to pick one of three alternative
	 * content layouts. Any other value keeps the default layout.
	 */
	@Override
	public int contentLayoutid() {

		int layid = R.layout.car_0101_air_content_wc_qijun;
		if (mCar.mCurrCanbus == 131173 || mCar.mCurrCanbus == 524389
				|| mCar.mCurrCanbus == 852069 || mCar.mCurrCanbus == 720997) {
			layid = R.layout.car_0101_air_content_wc_qijun_zidong;
		} else if (mCar.mCurrCanbus == 655461 || mCar.mCurrCanbus == 786533) {
			layid = R.layout.car_0101_air_content_wc_tuda_hand;
		} else if (mCar.mCurrCanbus == 131110) {
			layid = R.layout.car_0038_air_content_wc_nawala_carair_feilvbing;
		}
		return layid;
	}

	/**
	 * Registers state callbacks keyed by module and event number. air_power, auto_power and
	 * sync_power are actions from the base class. The anonymous actions forward the first
	 * parameter to the matching update method and also call super.action so the base handling
	 * still runs.
	 */
	@Override
	public void addAction() {
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 62, sync_power);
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

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw value goes through getTempValues and then updateTemp, which halves
					// it. For example, 44 is shown as 22.0℃ in the left temperature view.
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
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				// Event 16 reports the rear screen (area 4) and event 65 below reports the front
				// screen (area 1); a value of 1 means on.
				updateDefrost(false, 4, params[0] == 1);
			}

		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				updateDefrost(false, 1, params[0] == 1);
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

		// Volume level report. A seek bar is written only when its progress differs from the
		// reported value, while the text labels are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				SeekBar mVolBar1 = (SeekBar) Utils
						.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils
						.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}

			}

		});
		
		// Mute report. Utils.bMute is a shared static flag and is set before the early return, so
		// it stays current even when neither root has a volume bar.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Utils.bMute = params[0] == 1 ? true : false;
				
				if(mVolBar1 == null && mVolBar2 == null){
					return;
				}
				if (JTools.check(params, 0)) {
					// When muted, the display runs from mCar.mCurrVol down to 0. When unmuted, it
					// runs from 0 back up to mCar.mCurrVol. For example, muting at volume 10
					// animates 10 to 0 over 500 ms, while muting at 2 takes 250 ms.
					int start = 0;
					if(Utils.bMute){
						start = mCar.mCurrVol;
					}
					int end = 0;
					if(Utils.bMute){
						
					}else{
						end = mCar.mCurrVol;
					}
					int  ms = 250;
					// animate the volume display between the unmuted and muted level
					if (start == end) {
						return;
					} else if (Math.abs(start - end) > 2) {
						ms = 500;
					}
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(ms);
					animator
							.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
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
		});

	}

	/**
	 * Returns the input unchanged in every branch. -2 and -3 are the markers that updateTemp shows
	 * as LOW and HIGH.
	 */
	public int getTempValues(int params) {

		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}

	/**
	 * arg is in half-degree steps: 45 gives "22.5" followed by the unit, which is ℉ when format is
	 * 1 and ℃ otherwise. Area 3 writes the right temperature view, and any other area writes the
	 * left one.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr;
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			tempStr = arg / 2.f + (format == 1 ? "℉" : "℃");

		}
		Utils.setTextViewSrc(viewid, tempStr,
				new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {
	}

	public void airMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	// sends the key press (1) and its release (0) 200 ms later
	protected void sendCmd(final int cmd) {
		// With no mTools, nothing is sent and no release is scheduled. Each call posts its own
		// release on mHandler, so the press and release of one code are always paired.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}

	/**
	 * In the header, the open control opens the dashboard. The volume bar is wired before the base
	 * class setup runs.
	 */
	@Override
	public void setupAirHeaderView(View header) {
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

	/**
	 * In the content, the same control shows a close icon and closes the dashboard. The refresh
	 * calls then request module 7 and event 2 of module 4, the same keys the actions in addAction
	 * listen on, so the views fill from the next reports.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);

	}

	/**
	 * Every root that holds a VelocitySeekBar gets a listener that sends the bar's progress as an
	 * absolute level on channel 4. A null roots array, or a root without the bar, is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(view, R.id.car_vol_seekbar);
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
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

}
