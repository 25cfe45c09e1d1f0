/*
 * Drives a climate-control screen for one vehicle profile, built on Air. Taps on the content view
 * send single command codes through sendCmd, and the screen is repainted only when the car reports
 * state back. addAction registers callbacks on mCar, mostly on module 7, that feed each reported
 * value into an update method, which sets selection, drawable levels or text on the header and
 * content views. Module 4 callbacks and setupVolBar mirror and set the car's audio volume on the
 * same screens, with an animated slide when mute changes. setAirContentView refreshes module 7 and
 * the volume entry so those callbacks can fill in a newly attached content view.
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

public class Car_0131_XFY_H6 extends Air {

	/**
	 * Matches the second argument that sendCmd passes to mTools, although sendCmd writes the
	 * literal 3 rather than this constant.
	 */
	public static final int C_AIR_CONTROL_CMD = 3;//空调控制命令

	/**
	 * Command codes passed to sendCmd, one per button press. Toggles such as power, AC, cycle,
	 * sync and auto send the same code whether they are turning on or off.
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
	int C_CYCLE = 35;

	int C_FRONT_DEFOG = 38;

	int C_WIND_UP = 20;
	int C_WIND_DOWN = 21;

	public Car_0131_XFY_H6(Context context, Car car) {
		super(context, car);
	}


	@Override
	public void updatePower(boolean on) {
		// Power is shown in two ways: by the content button's background and, if present, by a
		// Button whose label is switched. updateWindLevel also calls this method, treating any
		// nonzero fan level as on.
		Utils.setViewBackground(mAirContentView, R.id.btn_air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && view instanceof Button) {
			int res = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) view).setText(res);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.btn_air_dual);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.btn_air_auto);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {

		View view = Utils.findViewById(mAirContentView, R.id.btn_air_ac);
		if (view != null) {
			// Any positive value counts as on, and the same flag selects the AC indicators in both
			// the content view and the header.
			view.setSelected(param > 0);
		}

		view = Utils.findViewById(mAirContentView, R.id.ac_status); //隐藏
		if (view != null) {
			view.setSelected(param > 0);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status); //隐藏
		if (view != null) {
			view.setSelected(param > 0);
		}

		View view1 = Utils.findViewById(mAirHeaderView, R.id.air_ac); //隐藏
		if (view1 != null) {
			view1.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int arg) {
		// The switch has only a default branch, so every value reaches it; a value of 1 selects
		// the cycle indicators and any other value clears them.
		switch (arg) {
			default: {
				View view = Utils.findViewById(mAirContentView, R.id.btn_air_cycle);
				if (view != null) {
					view.setSelected(arg == 1);
				}

				View view2 = Utils.findViewById(mAirHeaderView, R.id.air_cycle); //隐藏
				if (view2 != null) {
					view2.setSelected(arg == 1);
				}
			}
			break;
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {

		// Maps the reported blow mode onto a level of the mode button's drawable. For example,
		// mode 4 shows level 8 and mode 6 shows level 7, while mode 5 or any other unlisted mode
		// falls to level 0.
		int lv = 0;
		switch (mode) {
			case 1:
				lv = 5;
				break;
			case 2:
				lv = 4;
				break;
			case 3:
				lv = 3;
				break;
			case 4:
				lv = 8;
				break;
			case 6:
				lv = 7;
				break;
			default:
				break;
		}

		ImageView img_air_mode = (ImageView) Utils.findViewById(mAirContentView, R.id.btn_air_blow_mode);
		if (img_air_mode != null) {
			img_air_mode.getDrawable().setLevel(lv);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		
		// Only area 0 is handled. The fan level is written as text, as the bar's volume and as an
		// image level in the header.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView,
					mAirContentView);

			AirVolumeBar volumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.volumebar_air_wind);
			if (null != volumeBar)
				volumeBar.setVolume(arg);

			ImageView airwind = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (null != airwind)
				airwind.setImageLevel(arg);

			// The power state follows the fan level here: level 0 paints power off, while level 3,
			// for example, paints it on.
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat. Every other area, including the 2 sent by the left click
		// handler, paints the left seat icon.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView view = (ImageView) com.valdetra.air.utils.Utils.findViewById(
				mAirContentView, viewid);
		if (null != view) {
			view.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is front and area 4 is rear, matching setDefogging. The same view id is looked up
		// in both the content and header views.
		int viewid = -1;

		if (area == 1) {
			viewid = R.id.btn_air_front;
		} else if (area == 4) {
			viewid = R.id.btn_air_rear;
		}

		View view = Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.setSelected(on);
		}

		View view1 = Utils.findViewById(mAirHeaderView, viewid);
		if (view1 != null) {
			view1.setSelected(on);
		}

	}

	@Override
	@OnClick(R.id.home_btn)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.back_btn)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.btn_air_power)
	public void power(View view) {
		// The view argument is ignored, and power(boolean) sends the same toggle code whatever
		// mPowerOn holds.
		power(mPowerOn);
	}

	@OnClick(R.id.btn_air_ac)
	public void ac(View view) {
		swithAc(C_AC);
	}

	@OnClick(R.id.btn_air_dual)
	public void sync(View view) {

		sync(false);
	}

	@OnClick(R.id.btn_air_auto)
	public void auto(View view) {

		auto(false);
	}

	@OnClick(R.id.btn_air_cycle)
	public void cycle(View view) {

		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View view) {
		setSeatHeating(false, 0x02, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View view) {
		setSeatHeating(false, 0x03, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.m_main_vol_down)
	public void volDown(View view) {
		if (this.mTools != null) {
			// Uses the same 4/0 channel as the seek bar in setupVolBar, which sends an absolute
			// progress there. The step buttons send negative values instead: -2 for down here and
			// -1 for up below.
			this.mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.m_main_vol_up)
	public void volUp(View view) {
		if (this.mTools != null) {
			this.mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.btn_air_acmax)
	public void maxac(View view) {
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
		// The parameter is ignored and C_AC is sent as a toggle. The AC indicators change only
		// when the car answers on action 11.
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		// The requested cycle value is ignored. Each call toggles, and the indicator follows the
		// car's report on action 12.
		sendCmd(C_CYCLE);
	}

	@OnClick(R.id.btn_air_blow_mode)
	public void setBlowMode(View view) {
		sendCmd(C_MODE);

	}

	@OnClick(R.id.wind_up)
	public void airVolUp(View view) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.wind_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is acted on: arg 1 steps the fan up, 0 steps it down, and any other value
		// sends nothing. The new level appears once the car reports it on action 21.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_WIND_UP);
			} else if (arg == 0) {
				sendCmd(C_WIND_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left side and area 3 the right, the same areas the temperature feedback
		// uses. arg 1 raises the temperature, 0 lowers it, and anything else is dropped.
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

	@OnClick(R.id.btn_air_front)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.btn_air_rear)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is not used: each press sends a toggle code, and the indicator follows the
		// car's report on action 65 for the front or 16 for the rear.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Picks the header layout from two system properties. On the new platform only UIId 0xE9
		// changes the layout. Otherwise CustomerId 0x56 is checked before UIId 0xc6, so a unit
		// with both values gets the ksd layout. Both properties default to 0, which selects the
		// plain layout of each branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? ((UIId == 0xE9) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)  :
				((CustomerId == 0x56) ? R.layout.car_air_header_dj_ats_ksd :
						((UIId == 0xc6) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0131_air_content_xfy_h6;
	}

	@Override
	public void addAction() {
		// Each registration below ties a module/id pair reported by the car to one update method,
		// with params[0] carrying the value.
		int module = 7;
		mCar.addAction(module, 13, auto_power);

		mCar.addAction(module, 62, sync_power);//左右温度同步

		mCar.addAction(module, 11, new Car.Action() {

			//空调开关状态反馈
			@Override
			public void action(int... params) {
				// Feedback 11 drives the AC indicators. Here super.action runs after the update,
				// while some later handlers call it first.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}


		});

		mCar.addAction(module, 12, new Car.Action() {

			//空调内循环状态反馈
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}

				super.action(params);
			}
		});

		//左边主驾温度
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Both temperature feedbacks go through getTempValues so that out-of-range raw
					// values turn into the LOW/HIGH markers. Passing format 0 makes updateTemp
					// show Celsius.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});

		//右边副驾温度
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});

		//吹风模式
		mCar.addAction(module, 77, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// Passes the raw mode straight into updateModeBlow's mapping; the area argument is
				// not used there.
				updateModeBlow(0, params[0]);
			}
		});

		//后除霜
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1);
				}
			}
		});

		//前除霜
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
			}
		});

		//风量反馈
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

		//更新车辆当前音量
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				

				// The same volume is pushed to a seek bar and a text view in both the header and
				// the content view. setProgress is skipped when a bar already shows the value.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);

				if (mVolBar != null && params[0] != mVolBar.getProgress()){
					mVolBar.setProgress(params[0]);
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				if (mVolBar != null && params[0] != mVolBar.getProgress()){
					mVolBar.setProgress(params[0]);
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
			}
		});

		//更新车辆当前静音状态
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored in the shared Utils.bMute before any view check, so it
				// is updated even when no seek bar is on screen.
				Utils.bMute = 1 == params[0];
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back
						// up. For example, muting at volume 10 slides from 10 to 0 over 500 ms,
						// and at volume 2 it takes 250 ms. At volume 0 start equals end, so
						// nothing animates.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;

						if (start != end) {
							int time = 250;
							if (Math.abs(start - end) > 2) {
								time = 500;
							}
							ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
							valueAnimator.setDuration(time);
							valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null){
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null){
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if(mVol1 != null){
										mVol1.setText(((Integer) animation.getAnimatedValue()) +"");
									}
									if(mVol2 != null){
										mVol2.setText(((Integer) animation.getAnimatedValue()) +"");
									}
								}
							});
							valueAnimator.start();
						}
					}
				}
			}
		});
	}

	public int getTempValues(int params){
		int values = params;
		// Raw values at or below 16 become -2 and those at or above 80 become -3; updateTemp shows
		// these markers as LOW and HIGH. Values in between pass through unchanged, still in
		// half-degree units.
		if (params <= 16) {
			values = -2;
		} else if (params >= 80) {
			values = -3;
		}
		return values;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// Raw values are in half degrees, so 45 becomes 22.5, shown with a Celsius sign whenever
		// format is not 1.
		String value = arg == -2 ? "LOW" : (arg == -3 ? "HIGH"
				: new StringBuilder(String.valueOf(arg / 2.0f))
				.append(format == 1 ? "\u2109" : "\u2103").toString());
		Utils.setTextViewSrc(viewid, value, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {

	}

	public void airMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void setFanMode(int area,int mode) {
	}
	
	@Override
	public void enableFanMode(int area, int mode) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	protected void sendCmd(int cmd) {
		// Every control command goes out as module 7, type 3, the code and 0. Nothing is sent when
		// mTools is null.
		if (mTools != null)
			mTools.sendInt(7, 3, cmd, 0);
	}

	@Override
	public void setupAirHeaderView(View view) {
		// Wires the header's open button to openDashBoard and sets up the header volume bar before
		// handing the view to the base class. It uses the mAirHeaderView field rather than the
		// argument, so that field must already hold the inflated header.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View contentView) {
		// In the content view the same header_open id gets the close icon and closes the dashboard
		// instead.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);

		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		setupVolBar(mAirContentView);

		// Refreshes module 7 and the 4/2 volume entry so the callbacks from addAction can repaint
		// this content view. As in the header, the mAirContentView field is used rather than the
		// contentView argument.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(contentView);
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	void setupVolBar(View... views) {
		// Accepts any number of root views. A null array returns at once, and a root without
		// car_vol_seekbar is skipped. Each bar found sends its progress on the 4/0 pair whenever
		// it changes.
		if (views == null) {
			return;
		}
		for (View view : views) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
					view, R.id.car_vol_seekbar);
			if (mVolBar == null) {
				continue;
			}
			mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
				
				@Override
				public void onVelocitySeekBarChanged(int progress) {
					mTools.sendInt(4, 0, progress);
				}
			});
		}
	}
}
