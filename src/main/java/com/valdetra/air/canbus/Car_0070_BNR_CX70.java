/*
 * Adapts the shared Air console to one car's CAN bus climate panel in two directions. Clicks on
 * the header and content views become command codes, which sendCmd sends on module 7 as a press
 * followed by a release. Reports from the car come in through the actions registered in addAction
 * and are passed to the update methods, which set view selection, drawable levels and text. The
 * fan outlet state is kept as three flags, one per outlet, that change one report at a time;
 * getMode packs them into a bitmask that picks the mode icon level. bSingleTemp is shared by the
 * temperature sending and display paths and is only cleared in headerLayoutId.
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

public class Car_0070_BNR_CX70 extends Air {
	/**
	 * init uses this as the AirVolumeBar maximum, so wind level reports from 0 to 8 fill the bar.
	 */
	private static final int MAX_WIND_VOLUME = 8;
	public static final int C_BNR_AIR_SET = 4;
	boolean mode;
	/**
	 * Outlet flags set by reports 19 (body), 20 (foot) and 18 (window); getMode combines them into
	 * bits 2, 1 and 4.
	 */
	boolean body;
	boolean foot;
	boolean win;
	// 空调的命令值
	private int C_AIR_POWER = 0x01;

	/**
	 * Each code is sent by sendCmd as the value after CMD_TYPE; every up code is one above its
	 * matching down code.
	 */
	private int C_TEMP_LEFT_UP = 0x03;
	private int C_TEMP_LEFT_DOWN = 0x02;
	private int C_AIRVOL_UP = 0x0a;
	private int C_AIRVOL_DOWN = 0x09;
	private int C_FRONT_DEFOG = 0x13;
	private int C_REAR_DEFOG = 0x14;

	private int C_AUTO = 0x15;
	private int C_AC = 0x17;
	private int C_CYCLE = 0x19;
	private int C_MODE = 0x24; // 切换模式
	private int C_SYNC = 0x08;

	private int C_TEMP_RIGHT_UP = 0x05;
	private int C_TEMP_RIGHT_DOWN = 0x04;

	private int C_MODE_HEAD = 0x1d;
	private int C_MODE_FOOT = 0x1f;

	private int C_SEAT_HEAT_LEFT = 0x000D;
	private int C_SEAT_HEAT_RIGHT = 0x000E;
	private int C_MAX_AC = 0x0027;

	private int C_MODE_FRONT_FOOT = 0x23;
	private int C_MODE_BODY_FOOT = 0x18;

	/**
	 * Second value of every sendCmd message, fixed at C_BNR_AIR_SET (4).
	 */
	int CMD_TYPE = C_BNR_AIR_SET;
	/**
	 * While true, right-zone temperature buttons send the left-zone codes and left temperature
	 * reports also fill the right display.
	 */
	boolean bSingleTemp = true;

	public Car_0070_BNR_CX70(Context context,Car car) {
		super(context, car);
	}

	/**
	 * updateWindLevel calls this with arg != 0, so a fan level of 0 shows the power-off background
	 * and text; the text is only set when the view is a Button.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(null != v && v instanceof Button){
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if(null != v){
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(null != v){
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if(null != v){
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(null != v){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(null != v){
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(null != v){
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(null != v){
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		case 2:
			bopen = false;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(null != v){
			v.setSelected(bopen);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(null != v){
			v.setSelected(bopen);
		}
	}

	/**
	 * Maps report values 3, 5, 6 and 12 to a mode button, e.g. 5 selects air_mode_body_foot.
	 * Unknown values return before anything is cleared, so the current selection stays; otherwise
	 * all four buttons are cleared and then one is selected.
	 */
	public void setFanModeArea(int arg){
		int area = -1;
		int areas[] = {
			R.id.air_mode_foot,
			R.id.air_mode_body_foot,
			R.id.air_mode_body,
			R.id.air_mode_front_foot,
		};
		switch (arg) {
		case 3:
			area = R.id.air_mode_foot;
			break;
		case 5:
			area = R.id.air_mode_body_foot;
			break;
		case 6:
			area = R.id.air_mode_body;
			break;
		case 12:
			area = R.id.air_mode_front_foot;
			break;
		}
		if(area == -1) return;
		View v;
		for (int i : areas) {
			v = Utils.findViewById(mAirContentView, i);
			if(null != v){
				v.setSelected(false);
			}
		}
		v = Utils.findViewById(mAirContentView, area);
		if(null != v){
			v.setSelected(true);
		}
	}

	/**
	 * Example: body and foot set, window clear, gives 0x02 | 0x01 = 3.
	 */
	private int getMode() {
		int value = 0;
		value |= win ? 0x04 : 0;
		value |= body ? 0x02 : 0;
		value |= foot ? 0x01 : 0;
		return value;
	}

	/**
	 * area uses the same bit values as getMode; other areas change no flag, but the icon is still
	 * redrawn from the current flags.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		switch (area) {
		case 1:
			foot = on;
			break;
		case 2:
			body = on;
			break;
		case 4:
			win = on;
			break;
		}
		this.updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int arg) {
		int level = 0;
		switch (arg) {
		case 1:
			level = 3;break;
		case 2:
			level = 5;break;
		case 3:
			level = 4;break;
		case 4:
			level = 7;break;
		case 5:
			level = 8;break;
		case 6:
			level = 6;break;
		case 7:
			level = 9;break;
		}
		ImageView v = (ImageView)Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if(null != v){
			v.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; the fan level drives the power display, the text, the bar and
		// the header image level.
		if (area == 0) {
			updatePower(arg != 0);
			// 更新风量显示文本
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			// 更新风量块
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(null != airVolumeBar){
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(on);
		}

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh != null){
			vh.setSelected(on);
		}
	}

	/**
	 * Same side rule as updateSeatHeat: area 3 is right and anything else is left.
	 */
	public void onSeatBlow(int area, int arg){
		int viewid = R.id.air_leftseat_blow;
		if(3 == area){
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.getDrawable().setLevel(arg);
		}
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

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if(mTools != null){
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if(mTools != null){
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

	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	/**
	 * (1 << 4) | 1 is 17, which cannot clash with the values 1 to 4 that setFanMode handles.
	 */
	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, (1 << 4) | 1);
	}

	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int arg) {
		switch (arg) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_HEAD);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 4:
			sendCmd(C_FRONT_DEFOG);
			break;
		case (1 << 4) | 1:
			sendCmd(C_MODE_FRONT_FOOT);
			break;
		}
	}

	@OnClick(R.id.textView2)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.textView1)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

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

	@OnClick({R.id.air_tmp_left_up })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick({ R.id.air_tmp_left_down })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ R.id.air_tmp_right_up})
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick({ R.id.air_tmp_right_down })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {

		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (bSingleTemp) {
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}

		return;
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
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
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// these canbus types have separate left and right temperatures
		switch (mCar.mCurrCanbus) {
		case 1310790:
		case 1835078:
			bSingleTemp = false;
			break;
		}

		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0x0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0x0);
		if(AirConsole.IsNewPlatform()){
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			} else {
				return R.layout.car_air_header_dj_ats_7870;
			}

		} else {
			return CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : ((UIId == 0xc6)? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats);
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0020_air_content_xfy_16kaluola;
	}

	@Override
	public void addAction() {
		final int Module = 7;
		mCar.addAction(Module, 13, auto_power);
		mCar.addAction(Module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(Module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});

		// A temperature report fills the left display, and also the right one while bSingleTemp
		// holds.
		mCar.addAction(Module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
					if (bSingleTemp) {
						updateTemp(false, 3, params[0], 0);
					}
				}
				super.action(params);
			}
		});

		mCar.addAction(Module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		// Reports 18, 19 and 20 each change one outlet flag; onSetSingleFanMode then redraws the
		// icon from all three flags.
		mCar.addAction(Module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(4, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(Module, 19, new Car.Action() {@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(2, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(Module, 20, new Car.Action() {@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					onSetSingleFanMode(1, params[0] == 1);
				}
				super.action(params);
			}
		});

		// Front (65) and rear (16) defrost reports, where a value of 1 means on.
		mCar.addAction(Module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		mCar.addAction(Module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		// Volume report: each seek bar is only moved when its progress differs, and both text
		// views show the raw value.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(null != mVolBar){
					if(params[0] != mVolBar.getProgress()){
						mVolBar.setProgress(params[0]);
					}
				}

				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(null != mVolBar1){
					if(params[0] != mVolBar1.getProgress()){
						mVolBar1.setProgress(params[0]);
					}
				}
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null){
					mVol2.setText("" + params[0]);
				}

			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// Mute is stored before the view checks, so it is updated even when no volume bar
				// exists and CarPx3 sees it for (4, 2) reports.
				Utils.bMute = (params[0] == 1);
				if(null != mVolBar1 || null != mVolBar2){
					if (JTools.check(params, 0)) {
						// animate the volume between the current value and zero on mute changes
						final int start, end;
						// Example: muting with mCurrVol at 10 animates from 10 to 0 over 500 ms,
						// and unmuting animates from 0 to 10. With mCurrVol at 0, start equals end
						// and nothing animates; a change of 2 or less takes 250 ms.
						start = Utils.bMute ? mCar.mCurrVol : 0;
						end = !Utils.bMute ? mCar.mCurrVol : 0;
						if (start != end) {
							final SeekBar finalMVolBar1 = mVolBar1;
							final SeekBar finalMVolBar2 = mVolBar2;
							ValueAnimator valueAnimator = ValueAnimator
									.ofInt(start, end).setDuration(
											Math.abs(start - end) > 2 ? 500 : 250);
							valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (finalMVolBar1 != null) {
										finalMVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (finalMVolBar2 != null) {
										finalMVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText("" + (Integer) animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" + (Integer) animation.getAnimatedValue());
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

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr = null;
		if (arg == 0) {
			tempStr = "LO";
		} else if (arg == 255) {
			tempStr = "HI";
		} else {
			tempStr = 18 + (arg - 1) * 0.5f + (format == 1 ? "\u2109" : "\u2103");
		}

		Utils.setTextViewSrc(viewid, tempStr,
				new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {
		sendCmd(C_MAX_AC);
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

	// sends a key press, then the release 200 ms later
	protected void sendCmd(final int cmd) {

		DebugInfoShow.Log("cmd " + cmd);

		if(mTools != null){
			mTools.sendInt(7, CMD_TYPE, cmd, 1);
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, CMD_TYPE, cmd, 0);

				}
			}, 200);
		}

	}

	@Override
	public void setupAirHeaderView(View header) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		this.setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	/**
	 * Called from setAirContentView so that the wind bar has its maximum before any level arrives.
	 */
	private void init(){
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if(null != airVolumeBar){
			airVolumeBar.setMax(MAX_WIND_VOLUME);
		}
	}

	@Override
	public void setAirContentView(View content) {
		init();
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		this.setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * A null array returns at once; each root that holds a VelocitySeekBar sends the absolute
	 * progress on module 4.
	 */
	void setupVolBar(View... roots){
		if(null == roots) return;
		for (View vw:roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(vw, R.id.car_vol_seekbar);
			if(null != mVolBar){
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						mTools.sendInt(4, 0, progress);
					}
				});
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		if(2 == area){
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area){
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

}
