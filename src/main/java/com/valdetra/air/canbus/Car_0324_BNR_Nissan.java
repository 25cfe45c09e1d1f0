/*
 * Drives the climate-control screen for one vehicle: it shows the states the car reports in a
 * header view and a content view, and turns taps on their buttons into key codes for the car. Each
 * outgoing code goes through sendCmd as a timed pair of sendInt calls on module 7. Incoming states
 * arrive through the actions that addAction registers on module 7, and on module 4 for volume and
 * mute. Those actions store a few fields such as cycleon and tempUnit, then call the matching
 * update method. The cycle toggle's choice depends on the last cycle report, and temperatures use
 * whichever unit was last reported.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0324_BNR_Nissan extends Air {
	public static final int C_AIRSET = 2;
	/**
	 * Key codes that sendCmd passes as the third sendInt argument; the left and right temperature
	 * pairs are chosen by area 2 and 3 in setAreaTemperature.
	 */
	int C_AIR_POWER = 1;
	int C_TEMP_LEFT_DOWN = 2;
	int C_TEMP_LEFT_UP = 3;
	int C_TEMP_RIGHT_DOWN = 4;
	int C_TEMP_RIGHT_UP = 5;
	int C_AIRVOL_UP = 10;
	int C_AIRVOL_DOWN = 9;
	int C_SYNC = 16;
	int C_MAX_FRONT = 19;
	int C_REAR_DEFOG = 20;
	int C_AUTO = 21;
	int C_AC = 23;
	int C_CYCLE_IN = 34;
	int C_CYCLE_OUT = 35;
	int C_MODE = 36;
	int C_FRONT_DEFOG = 39;
	
	/**
	 * Passed as the second sendInt argument in both the press and the release sent by sendCmd.
	 */
	int CMD_TYPE = 2;
	/**
	 * When true, right-zone temperature requests are redirected to the left zone, and a left
	 * temperature report also repaints the right display; it starts false.
	 */
	boolean bSingleTemp = false;
	/**
	 * Last cycle value from action 12; 1 selects the inner-cycle view in updateCycle, and cycle()
	 * sends the opposite code, so before any report the first tap sends C_CYCLE_IN.
	 */
	int cycleon = 0;
	/**
	 * 1 for Fahrenheit, 0 for Celsius; action 37 sets it and it is passed as the format argument
	 * of every updateTemp call made by the actions.
	 */
	int tempUnit = 0;

	public Car_0324_BNR_Nissan(Context context, Car car) {
		super(context, car);
	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when unset, which matches none of the special values. Example: on
		// an old platform with manufacturer 86, the ksd layout wins even when UIId is 198.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0324_air_content_bnr_nissan;
	}

	// 更新电源
	@Override
	public void updatePower(boolean on) {
		// The background always follows the state, but the label is set only when the view is a
		// Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && (v instanceof Button)) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	// 更新联动
	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	// 更新自动
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}

	}

	// 更新冷气最大
	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}

	}

	// 遥控
	@Override
	public void updateRemoteState(boolean on) {

	}

	// 更新冷气
	@Override
	public void updateAc(int param) {
		// One AC state is mirrored to up to four views across both roots; any positive param
		// counts as on.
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

	// 更新风循环模式
	@Override
	public void updateCycle(int cycle) {
		boolean bopen;
		// Only cycle 1 counts as inner; 0 or any other value selects the outer view and clears the
		// inner one and the header toggle.
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		default:
			bopen = false;
			break;
		}

		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, !bopen, mAirContentView);

		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
	}

	// 更新出风模式
	@Override
	public void updateModeBlow(int area, int mode) {
		// Maps reported mode codes 1 to 7 to drawable levels; an unknown mode leaves level 0.
		// Example: mode 4 gives level 7 and marks the window as on.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		boolean bWindow = false;
		switch (mode) {
		case 1:
			level = 3;
			break;
		case 2:
			level = 5;
			break;
		case 3:
			level = 4;
			break;
		case 4:
			bWindow = true;
			level  = 7;
			break;
		case 5:
			level = 8;
			break;
		case 6:
			level = 6;
			break;
		case 7:
			level = 9;
			break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}
		// The front-defog indicator (area 1) follows the blow mode: it is selected only for mode 4
		// and cleared for any other mode. Action 15 can also set it.
		updateDefrost(false, 1, bWindow);//除霜
	}

	// 更新风量
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; the action on id 21 always passes 0.
		switch (area) {
		case 0:
			// A fan level of 0 is shown as power off and any other level as on. Example: arg 3
			// turns the power view on, writes "3", and sets the volume bar and the header image
			// level to 3.
			updatePower(0 != arg);
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
			break;
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 paints the right display; any other area paints the left.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		// arg counts half-degrees Celsius: 0 shows LOW, 127 shows HIGH, and 31 to 64 give 15.5 to
		// 32.0; anything else shows NONE. Example: arg 44 with format 0 gives "22.0℃", and with
		// format 1 gives convertDegree2Fahr(22.0) followed by "℉".
		if (arg == 0) {
			tempStr = "LOW";
		} else if (arg == 127) {
			tempStr = "HIGH";
		} else if (arg < 31 || arg > 64) {
			tempStr = "NONE";
		} else {
			if (1 == format) {
				tempStr = Utils.convertDegree2Fahr(arg * 0.5f) + (1 == format ? "℉" : "℃");
			} else {
				tempStr = arg * 0.5f + (1 == format ? "℉" : "℃");
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	// 更新座椅加热
	/*
	 * area 3为右座 level 加热级别
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat and any other area the left; the level selects the heat-step
		// image through the drawable's level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	/*
	 * 更新除霜状态
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Areas 1, 4 and 0 map to the front, rear and max defog views; the same id is looked up in
		// both the content and header roots.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		} else if (area == 0) {
			viewid = R.id.air_max_defog;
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

	/*
	 * 座椅出风模式
	 */
	public void onSeatBlow(int area, int arg) {
		// Not an override; area 3 targets the right seat, any other area the left, and arg becomes
		// the image level directly.
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setImageLevel(arg);
		}
	}

	// 首页返回
	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	// 返回
	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	// 电源
	@OnClick(R.id.air_power)
	public void power(View v) {
		// The mPowerOn flag is passed on but power(boolean) ignores it, so every tap sends the
		// same power code.
		power(mPowerOn);
	}

	// AC
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	// 同步
	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	// 自动
	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	// 风循环切换
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// Sends the opposite of the last reported cycle state, taken from cycleon rather than from
		// the views.
		if (cycleon == 1) {
			sendCmd(C_CYCLE_OUT);
		} else {
			sendCmd(C_CYCLE_IN);
		}
	}

	// 内循环
	@OnClick(R.id.air_cycle_in)
	public void cycleIn(View v) {
		setAirCycle(C_CYCLE_IN);
		
	}

	// 外循环
	@OnClick(R.id.air_cycle_out)
	public void cycleOut(View v) {
		setAirCycle(C_CYCLE_OUT);
	}

	// 出风口切换
	@OnClick(R.id.air_fan_mode)
	public void AirModeUp(View v) {
		// 模式

		setAirModeUp();
	}

	// 模式
	public void setAirModeUp() {

	}

	@OnClick(R.id.air_fan_mode_down)
	public void AirModeDown(View v) {

		setAirModeDown();
	}

	public void setAirModeDown() {

	}

	// 左座椅暖气
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	// 右座椅暖气
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	// 音量-
	@OnClick(R.id.volbar_down2)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 on module 4, channel 0, the same path setupVolBar uses for absolute slider
			// values.
			mTools.sendInt(4, 0, -2);
		}
	}

	// 音量+
	@OnClick(R.id.volbar_up2)
	public void volUp(View v) {
		if (mTools != null) {

			mTools.sendInt(4, 0, -1);
		}
	}

	// 冷气最大
	@OnClick(R.id.air_maxac)
	public void maxac(View v) {
		acMax(false);
	}

	// 以上是客户贴的空调控制按钮
	// 以下是中控分离的空调控制方法，在上面控件onClick处调用

	// 电源开关
	@Override
	public void power(boolean on) {
		// The on flag is ignored; a single power code is sent whatever the current state.
		sendCmd(C_AIR_POWER);
	}

	// 冷气开关
	@Override
	public void swithAc(int param) {
		sendCmd(param);
	}

	// 设置风内外循环模式
	@Override
	public void setAirCycle(int cycle) {
		sendCmd(cycle);
	}

	// 设置座椅加热
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	// 出风模式
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		// Both this tap and setFanMode send the same mode code; their area and mode values are not
		// sent.
		sendCmd(C_MODE);

	}

	// 设置风口
	@Override
	public void setFanMode(int area, int mode) {
		sendCmd(C_MODE);
	}

	// 风量加
	@OnClick(R.id.air_vol_add)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	// 风量减
	@OnClick(R.id.air_vol_reduce)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	// 风量
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// arg 1 sends up and 0 sends down; any other arg or any area other than 0 sends nothing.
		if(area == 0){
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	// 座椅通风
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	// 左升
	@OnClick(R.id.air_left_temp_add)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	// 左降
	@OnClick(R.id.air_left_temp_reduce)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	// 右升
	@OnClick(R.id.air_right_temp_add)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	// 右降
	@OnClick(R.id.air_right_temp_reduce)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/*
	 * 温度 area 2为左 3为右(单温区时同左) arg 1升 0降
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 3 with bSingleTemp recurses once with area 2, which never recurses again; an arg
		// other than 0 or 1 sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (bSingleTemp) {
				setAreaTemperature(auto, 2, arg);
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	// 最大除霜
	@OnClick(R.id.air_max_defog)
	public void maxfrontDefog(View v) {
		setDefogging(false, 0, true);
	}

	// 前除雾
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	// 设置后除霜
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	/*
	 * 除雾，area 0最大除霜 1前除雾 4后除霜
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Areas 1 and 0 send the same C_MAX_FRONT code and the on flag is not used, so each call
		// emits one code whatever the requested state.
		if (area == 1) {
			sendCmd(C_MAX_FRONT);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		} else if(area == 0){
			sendCmd(C_MAX_FRONT);
		}
	}

	// 空气质量传感器
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	// 空气质量指数
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	// 发送接口：先发按下(1)，200ms后发松开(0)
	protected void sendCmd(int cmd) {
		// With no mTools nothing is sent. Otherwise the press goes out at once and the release is
		// posted on mHandler 200 ms later, with cmd captured by the runnable.
		if (mTools != null) {
			mTools.sendInt(7, CMD_TYPE, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, CMD_TYPE, cmd, 0);
				}
			}, 200);
		}
	}

	// 添加同步
	@Override
	public void addAction() {
		// Registers handlers by module and id; air_power, auto_power and sync_power are action
		// objects from the base class.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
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
					// cycleon is stored before the views are updated, so the next cycle tap uses
					// the newly reported state.
					cycleon = params[0];
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only the field changes here; displayed temperatures switch units when the
					// next temperature report arrives on id 27 or 28.
					updateTempUnit(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// In single-zone mode the left report is painted on both displays.
					updateTemp(false, 2, params[0], tempUnit);
					if (bSingleTemp) {
						updateTemp(false, 3, params[0], tempUnit);
					}
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], tempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The area argument is ignored by updateModeBlow; only the mode code matters.
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Front defog (area 1) is on when the value is exactly 1; any other value clears
				// it.
				updateDefrost(false, 1, params[0] == 1);

			}
		});

		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// The rear defog indicator (area 4) follows the same rule: the value 1 means on.
				updateDefrost(false, 4, params[0] == 1);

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

		// 同步音量条
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				if(mVolBar != null){
					if(params[0] != mVolBar.getProgress()){
						 mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if(mVolBar1 != null){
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

		// 同步静音
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// Mute animates the sliders and labels from mCar.mCurrVol down to 0, and unmute
				// animates back up. A change larger than 2 takes 500 ms, otherwise 250 ms.
				// Example: volume 10 muted runs 10 to 0 over 500 ms, while volume 2 takes 250 ms;
				// volume 0 starts no animation.
				Utils.bMute=(params[0] == 1);
				if(mVolBar1 != null || mVolBar2 != null){
					if(JTools.check(params, 0)){
						int iVol_Start = Utils.bMute ? mCar.mCurrVol : 0;
						int iVol_End = Utils.bMute ? 0 : mCar.mCurrVol;
						if(iVol_Start != iVol_End){
							int iTime = Math.abs(iVol_Start - iVol_End) > 2 ? 500 : 250;
							ValueAnimator animator = ValueAnimator.ofInt(iVol_Start, iVol_End);
							animator.setDuration(iTime);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if(mVolBar1 != null){
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if(mVolBar2 != null){
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if(mVol1 != null){
										mVol1.setText((Integer)animation.getAnimatedValue() + "");
									}
									if(mVol2 != null){
										mVol2.setText((Integer)animation.getAnimatedValue() + "");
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

	public void updateTempUnit(int i) {
		// Any value other than 1 is treated as Celsius.
		if(i == 1){//华氏
			tempUnit = 1;
		}else{//摄氏
			tempUnit = 0;
		}
	}
	
	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard, while the same id in the content view is
		// given a close icon and closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	private Intent getIntent(ComponentName cn, String action) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks for fresh module 7 state and the module 4 volume, so the actions registered in
		// addAction repaint the new content view with current values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Each root that holds the velocity slider gets a listener that sends the absolute progress on
	 * module 4, channel 0. A null array or a root without the slider is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View r : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(r, R.id.car_vol_seekbar);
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
	public void acMax(boolean on) {
	}
	
	@Override
	public void sync(boolean on) {
		// The on flag is ignored; the sync code is sent as a key press, and the car's reply on id
		// 14 updates the view.
		sendCmd(C_SYNC);
		
	}
	
	@Override
	public void auto(boolean on) {
		// Like sync, this sends the auto code as a key press whatever the flag, and relies on the
		// id 13 report for the view.
		sendCmd(C_AUTO);
	}
	@Override
	public void updateMaxFront(boolean on) {
	}
	@Override
	public void updateRearLock(boolean on) {
	}
	
}
