/*
 * Runs the climate and volume screen for one vehicle's CAN bus. Button clicks become numbered key
 * codes sent on channel 7 as a press, with a release 200 ms later. Status reports registered in
 * addAction (module 7 for climate, module 4 for volume) update button selection, temperature text,
 * fan level and airflow images in both the header and the content view. Airflow arrives as three
 * separate outlet on/off reports, which are kept in the win, body and foot flags and combined into
 * one mode mask before redrawing. The seek bar sends absolute volume levels, and mute reports
 * animate the bars.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0452_TD_Nissan_Tuda extends Air {
	/**
	 * Key codes passed to sendCmd, sent as the third value on channel 7. The codes are not
	 * contiguous: the airflow keys use 7, 8, 32, 33 and 36, and C_DUAL is 16.
	 */
	private int C_AIR_POWER = 1;
	private int C_TEMP_LEFT_DOWN = 2;
	private int C_TEMP_LEFT_UP = 3;
	private int C_TEMP_RIGHT_DOWN = 4;
	private int C_TEMP_RIGHT_UP = 5;
	private int C_AIRVOL_DOWN = 9;
	private int C_AIRVOL_UP = 10;
	private int C_FRONT_DEFOG = 19;
	private int C_REAR_DEFOG = 20;
	private int C_AUTO = 21;
	private int C_AC = 23;
	private int C_CYCLE = 25;
	private int C_CYCLE_IN = 34;
	private int C_CYCLE_OUT = 35;
	private int C_MODE = 36;
	private int C_DUAL = 16;
	private int C_MODE_FOOT = 8;
	private int C_MODE_BODY = 7;
	private int C_MODE_BODY_FOOT = 33;
	private int C_MODE_FRONT_FOOT = 32;

	public Car_0452_TD_Nissan_Tuda(Context context, Car car) {
		super(context, car);
	}

	@Override
	public int headerLayoutId() {
		// Both properties fall back to 0 when unset, which leads to the generic header layouts
		// below.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On a new platform, UI id 233 picks the lz_gm_screen header and anything else the 7870
		// header. Otherwise customer 86 picks ksd, UI id 198 picks kjd, and anything else the
		// plain ats header.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
						: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		// The automatic-climate layout is the default, and only canbus id 0x7501C4 gets the manual
		// layout. Views missing from the chosen layout are skipped by the null checks in the
		// update methods.
		int layid = R.layout.car_0452_air_content_tangdu_nissan_tuda_auto;
		switch (mCar.mCurrCanbus) {
		case 0x7501C4:
			layid = R.layout.car_0452_air_content_tangdu_nissan_tuda_hand;
			break;
		default:
			break;
		}
		return layid;
	}

	@Override
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument, so passing mPowerOn has no effect on the command
		// sent.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		// auto(boolean) ignores its argument and always sends the C_AUTO toggle key.
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_cycle_in)
	public void cyclein(View v) {
		setAirCycle(C_CYCLE_IN);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycleout(View v) {
		setAirCycle(C_CYCLE_OUT);
	}

	@OnClick(R.id.car_key_vol_sub)
	public void volDown(View v) {
		if (mTools != null) {
			// The volume keys send negative values on channel 4 (-2 down, -1 up), which keeps them
			// apart from the absolute 0-and-up levels the seek bar sends through setupVolBar.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_key_vol_add)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void addAction() {
		// Every climate report is registered under module 7, while the volume and mute reports
		// below use module 4.
		int module = 7;

		// 空调开关
		mCar.addAction(module, 13, auto_power);

		// 空调状态 0x00：空调开关状态, 0 关，1 开
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// Each climate handler reads params[0] only after JTools.check(params, 0) passes.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		// 空调内外循环状态 0:内循环 1:外循环
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The report uses 0 for inner and 1 for outer, but updateCycle expects 1 for
					// outer and 2 for inner, so 0 becomes 2 and any other value becomes 1.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		// 空调联动状态 0 关，1开
		mCar.addAction(module, 14, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSync(params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		// 空调前挡/后挡风状态
		/*
		 * 0x00：空调后挡风前机状态, 0 关，1 开
		 */
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Rear defrost (id 16) maps to area index 4 and front (id 65) to index 1, the
					// same indices that setDefogging and updateDefrost use.
					updateDefrost(false, 4, params[0] == 1);
				}
				super.action(params);
			}
		});

		/*
		 * 0x00：空调前挡风前机状态, 0 关，1 开
		 */
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		// 风窗出风状态 0:关, 1:开
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					// The bit passed here (4 window, 2 body, 1 foot) is the one getMode ORs back
					// into the mode mask.
					onSetSingleFanMode(4,params[0] == 1? true:false);
				}
			}
		});

		// 身体出风状态 0:关, 1:开
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(2,params[0] == 1? true:false);
				}
			}
		});

		// 足部出风状态 0:关, 1:开
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(1,params[0] == 1? true:false);
				}
			}
		});

		
		// 左温度
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The left area is index 2 and the right is 3, matching setAreaTemperature.
					// getTempValues passes the raw value through unchanged.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});

		// 右溫度
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});

		// 主驾駛音量
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// The bar is set only when the report differs from its current progress, so an
					// echo of the bar's own value leaves it untouched. The same level is shown in
					// both the header and the content view.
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
					mVol1.setText(params[0] + "");
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});

		// 静音， 0：关 1：开
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the view check, so it is kept even when no volume
				// bar is on screen. CarPx3 reads this flag for volume reports.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back up to
					// it. If mCurrVol is 0, start equals end and nothing is animated.
					final int start = Utils.bMute ? mCar.mCurrVol : 0;
					final int end = Utils.bMute ?  0 :  mCar.mCurrVol;
					if (start == end) {
						return;
					}
					// A change of 1 or 2 steps runs for 250 ms and anything larger for 500 ms. For
					// example, muting at volume 12 animates 12 to 0 over 500 ms.
					int duration = 250;
					if (Math.abs(start - end) > 2) {
						duration = 500;
					}
					final ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(duration);
					// Each frame writes the same value to both bars and both labels, skipping any
					// that are missing from the layouts.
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
								mVol1.setText((Integer) animation.getAnimatedValue()+"");
							}
							if (mVol2 != null) {
								mVol2.setText((Integer) animation.getAnimatedValue()+"");
							}

						}
					});
					animator.start();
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
	 * Packs the outlet flags as window 4, body 2 and foot 1. For example, body plus foot gives 3,
	 * and window plus foot gives 5.
	 */
	private int getMode(){
		int i = 0;
		i|=win? 0x04:0;
		i|=body? 0x02:0;
		i|=foot? 0x01:0;
		return i;
	}
	
	/**
	 * These flags keep the last reported outlet states between reports, so each single-outlet
	 * report changes one bit while the others stay as they were.
	 */
	boolean  win;
	boolean  body;
	boolean  foot;
	boolean  mode;
	
	/**
	 * An area other than 4, 2 or 1 changes no flag but still redraws from the current flags.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		switch (area) {
		case 4:
			win = on;
			break;
		case 2:
			body = on;
			break;
		case 1:
			foot = on;
			break;
		}
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int mode_index, int mode_value) {
		// All four mode buttons are cleared first, then at most one is selected. Values 0, 4, 6
		// and 7 have no button, so none stays selected for them.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		
		int level = 0;
		
		if (Utils.findViewById(mAirContentView, R.id.air_mode_body) != null) {
			Utils.findViewById(mAirContentView, R.id.air_mode_body).setSelected(false);
		}
		if (Utils.findViewById(mAirContentView, R.id.air_mode_foot) != null) {
			Utils.findViewById(mAirContentView, R.id.air_mode_foot).setSelected(false);
		}
		if (Utils.findViewById(mAirContentView, R.id.air_mode_body_foot) != null) {
			Utils.findViewById(mAirContentView, R.id.air_mode_body_foot).setSelected(false);
		}
		if (Utils.findViewById(mAirContentView, R.id.air_mode_front_foot) != null) {
			Utils.findViewById(mAirContentView, R.id.air_mode_front_foot).setSelected(false);
		}

		// Mode value to image level: 1 gives 3, 2 gives 5, 3 gives 4, 4 gives 7, 5 gives 8, 6
		// gives 6 and 7 gives 9. Any other value keeps level 0.
		switch (mode_value) {
		case 1: // 足部
			level = 3;
			if (Utils.findViewById(mAirContentView, R.id.air_mode_foot) != null) {
				Utils.findViewById(mAirContentView, R.id.air_mode_foot).setSelected(true);
			}
			break;
		case 2: // 身体
			level = 5;
			if (Utils.findViewById(mAirContentView, R.id.air_mode_body) != null) {
				Utils.findViewById(mAirContentView, R.id.air_mode_body).setSelected(true);
			}
			break;
		case 3: // 身体+足部
			level = 4;
			if (Utils.findViewById(mAirContentView, R.id.air_mode_body_foot) != null) {
				Utils.findViewById(mAirContentView, R.id.air_mode_body_foot).setSelected(true);
			}
			break;
		case 4: // 风窗
			level = 7;
			break;
		case 5: // 前窗 + 足部
			level = 8;
			if (Utils.findViewById(mAirContentView, R.id.air_mode_front_foot) != null) {
				Utils.findViewById(mAirContentView, R.id.air_mode_front_foot).setSelected(true);
			}
			break;
		case 6: // 前窗 + 身体
			level = 6;
			break;
		case 7: // 前窗 + 身体 + 足部
			level = 9;
			break;
		}

		if (v != null) {
			v.setImageLevel(level);
		}
	}

	@Override
	public void power(boolean on) {
		// The argument is ignored, so each call toggles by sending one press and release of
		// C_AIR_POWER.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void swithAc(int param) {
		// The parameter is sent as the key code itself, so the caller chooses which code goes out.
		sendCmd(param);
	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void remoteStartAir(boolean null_parm) {

	}

	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		// The mode buttons only send keys. The display changes when the car reports the outlet
		// states back through report ids 18 to 20.
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		sendCmd(C_MODE_FOOT);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		sendCmd(C_MODE_BODY);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		sendCmd(C_MODE_BODY_FOOT);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		sendCmd(C_MODE_FRONT_FOOT);
	}

	@OnClick(R.id.air_dual)
	public void AirDual(View v) {
		sendCmd(C_DUAL);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// mode_value 1 steps the fan up and 0 steps it down, as handled in setAirVolume.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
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
	public void enableFanMode(int mode_index, int mode_value) {

	}

	@Override
	public void setFanMode(int mode_index, int mode_value) {

	}

	@Override
	public void setAirCycle(int tp) {
		sendCmd(tp);
	}

	@Override
	public void setAreaTemperature(boolean auto, int mode_index, int mode_value) {
		// Index 2 is left and 3 is right, and mode_value 1 is up while 0 is down. Any other index
		// or value sends nothing.
		if (2 == mode_index) {
			if (mode_value == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (mode_value == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == mode_index) {
			if (mode_value == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (mode_value == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int i, int type) {

	}

	@Override
	public void setAirVolume(boolean bLeftDriver, int mode_index, int mode_value) {
		if (mode_index == 0) {
			if (mode_value == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (mode_value == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setDefogging(boolean bLeftDriver, int mode_index, boolean enable) {
		// The enable argument is not used, so each call toggles by sending the defog key: index 1
		// is front and 4 is rear, and other indices send nothing.
		if (mode_index == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (mode_index == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void setSeatHeating(boolean bLeftDriver, int index, int type) {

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
	public void setSeatVentilation(boolean bLeftDriver, int index, boolean enable) {

	}

	@Override
	public void setupAirHeaderView(View header) {
		super.setupAirHeaderView(header);
		// The header layout is expected to contain header_open, because the lookup result is used
		// without a null check.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});

		setupVolBar(mAirHeaderView);
	}

	@Override
	public void setAirContentView(View view) {
		// In the content view the same header_open id shows a close icon and collapses the
		// dashboard, the reverse of the header, where it opens it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);
		// Asks for the current climate state (module 7) and main volume (module 4, item 2), so the
		// newly shown views are filled from fresh reports.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	void setupVolBar(View... view) {
		if (view != null) {
			for (View vv : view) {
				// The cast expects car_vol_seekbar to be a VelocitySeekBar in every view passed
				// in. Each change sends the absolute level on channel 4, item 0.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(vv, R.id.car_vol_seekbar);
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
	
	
	/**
	 * Returns its argument unchanged for every input, since the -1, -2 and -3 branches assign the
	 * value it already holds.
	 */
	public int getTempValues(int params){
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		} else if (params == -1) {
			val = -1;
		}
		return val;
	}

	@Override
	public void acMax(boolean run) {

	}

	@Override
	public void updateRemoteState(boolean bRemote) {

	}

	@Override
	public void updateAcMax(boolean runStatus) {

	}

	@Override
	public void updateSync(boolean runStatus) {
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null) {
			v.setSelected(runStatus);
		}
	}

	@Override
	public void updateAuto(boolean runStatus) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(runStatus);
		}
	}

	@Override
	public void updatePower(boolean runStatus) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				runStatus ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// Button extends TextView, so the cast holds. The label text changes only when the power
		// view is a button.
		if (v != null && v instanceof Button) {
			int i = runStatus ? R.string.power_front_on : R.string.power_front_off;
			((TextView) v).setText(i);
		}

	}
	
	public void updateCLean(boolean runStatus){
		View v = Utils.findViewById(mAirContentView, R.id.air_clean);
		if (v != null) {
			v.setSelected(runStatus);
		}
	}
	

	@Override
	public void updateAc(int shouldOpening) {
		// Any positive value counts as on, and the state is mirrored on both air_ac and ac_status
		// in the content and header views.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(shouldOpening > 0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(shouldOpening > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(shouldOpening > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(shouldOpening > 0);
		}
	}

	@Override
	public void updateCycle(int runStatus) {
		// Only 1 shows outer circulation. The value 2 and any other value show inner.
		boolean bopen = false;
		switch (runStatus) {
		case 1: // 外部循环
			bopen = true;
			break;
		case 2: // 内循环
			bopen = false;
			break;
		}

		if (Utils.findViewById(mAirContentView, R.id.air_cycle_in) != null) {
			Utils.findViewById(mAirContentView, R.id.air_cycle_in).setSelected(!bopen);
		}

		if (Utils.findViewById(mAirContentView, R.id.air_cycle_out) != null) {
			Utils.findViewById(mAirContentView, R.id.air_cycle_out).setSelected(bopen);
		}

		if (Utils.findViewById(mAirContentView, R.id.air_cycle) != null) {
			Utils.findViewById(mAirContentView, R.id.air_cycle).setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
	}

	public void updateModeBlowRear(int mode_index, int mode_value) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
		if (v != null) {
			// The raw mode value is used directly as the drawable level, with no mapping table
			// unlike updateModeBlow.
			v.getDrawable().setLevel(mode_value);
		}
	}

	@Override
	public void updateWindLevel(boolean mode_aoto, int mode_index, int windLevel) {
		if (mode_index == 0) {
			// The fan level is shown as text in both views, on the content volume bar, and as an
			// image level in the header.
			Utils.setTextViewSrc(R.id.wind_vol, windLevel + "", new View[] { mAirHeaderView, mAirContentView });
			final AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar!=null) airVolumeBar.setVolume(windLevel);
			
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v!=null) v.setImageLevel(windLevel);
			
			// The power display follows the fan level: level 0 shows power off and any other level
			// shows on.
			updatePower(windLevel == 0 ? false : true);
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int temp, int tempUnit) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// Encoding: -2 is LOW, -3 is HIGH, and 31 to 64 are half-degree steps (for example 44
		// becomes 22.0℃). tempUnit 1 picks ℉, while the handlers here pass 0. Anything else,
		// including -1, shows "NO".
		String s = "NO";
		if (temp == -2) {
			s = "LOW";
		} else if (temp == -3) {
			s = "HIGH";
		} else if (temp >= 31 && temp <= 64) {
			float temp_f = temp / 2.0f;
			s = temp_f + (tempUnit == 1 ? "℉" : "℃");
		}
		
		Utils.setTextViewSrc(viewid, s, new View[]  { mAirHeaderView, mAirContentView });

	}

	@Override
	public void updateQualitySensor(int i, int type) {

	}

	@Override
	public void updateSeatHeat(boolean bLeftDriver, int index, int type) {

	}

	@Override
	public void updateDefrost(boolean bLeftDriver, int mode_index, boolean enable) {
		// Only index 1 (front) and 4 (rear) map to a view. Any other index leaves viewid at -1.
		int viewid = -1; 
		if(mode_index == 1){
			viewid = R.id.air_front_defog;
		}else if(mode_index == 4){
			viewid = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(enable);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(enable);
		}
	
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	// Sends the key press (1) and its release (0) 200 ms later
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			// The release is posted on mHandler, so calls made within 200 ms of each other send
			// their presses before the earlier releases.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}
	
	
	
}
