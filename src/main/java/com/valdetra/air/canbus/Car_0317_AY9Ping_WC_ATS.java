/*
 * Runs the climate-control screen for one vehicle variant. Incoming bus frames registered in
 * addAction are sent to update methods, which set the selection, drawable level or text of the
 * same view ids in the header and content views. Taps on those views call setter methods that turn
 * each request into a numbered command code. sendCmd sends that code as a press and then a
 * release, while the two volume keys send their own press and release. Several overridden setters
 * and updaters are empty, so those features have no effect here.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.utils.JTools;

public class Car_0317_AY9Ping_WC_ATS extends Air {
	public Car_0317_AY9Ping_WC_ATS(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Stores mPowerOn for the power click handlers. The header shows power as a selection state,
	 * while the content view swaps between on and off images.
	 */
	@Override
	public void updatePower(boolean isOn) {
		mPowerOn = isOn;
		Utils.setViewSelected(R.id.air_head_power, isOn, mAirHeaderView);
		Utils.setImageViewSrc(R.id.air_power, isOn ? R.drawable.d_ay9p_on : R.drawable.d_ay9p_off,
				new View[]{mAirContentView});
	}

	@Override
	public void updateRemoteState(boolean isOn) {

	}

	@Override
	public void updateSync(boolean isOn) {
		Utils.setViewSelected(R.id.air_sync, isOn, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void updateMaxFront(boolean isOn) {

	}

	@Override
	public void updateAuto(boolean isOn) {
		Utils.setViewSelected(R.id.air_auto, isOn, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void updateAcMax(boolean enableAcMax) {

	}

	/**
	 * Any nonzero value counts as on. The AC frame (7,5) reaches the screen through this method,
	 * because updateAc below is empty.
	 */
	public void onAc(int value){
		Utils.setViewSelected(R.id.air_ac, value != 0, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void updateRearLock(boolean isOn) {

	}

	@Override
	public void updateAc(int isOn) {
	}

	/**
	 * Only the value 2 shows the inner-circulation images. Any other value, including 0 and 1,
	 * falls back to the outer images. air_cycle is updated in each view by its own call, and the
	 * header also gets its separate head icon.
	 */
	@Override
	public void updateCycle(int isIn) {
		DebugInfoShow.Log("cycle: " + isIn);
		int drawable = R.drawable.d_ay9p_cycle_out;
		int drawable_head = R.drawable.d_ay9p_head_cycle_out;
		if (isIn == 2) {
			drawable = R.drawable.d_ay9p_cycle_in;
			drawable_head = R.drawable.d_ay9p_head_cycle_in;
		}
		Utils.setImageViewSrc(R.id.air_cycle, drawable, new View[]{mAirContentView});
		Utils.setImageViewSrc(R.id.air_cycle, drawable, new View[]{mAirHeaderView});
		Utils.setImageViewSrc(R.id.air_head_cycle, drawable_head,
				new View[]{mAirHeaderView});
	}

	/**
	 * The mode argument is not read, and param alone picks the drawable level. For example, 5
	 * gives level 4 with auto and front defog both cleared. 2 gives level 0 with front defog
	 * selected, and 1 gives level 0 with auto selected. Unlisted values such as 4 or 7 give level
	 * 0 and clear both. Because every call rewrites the front-defog and auto highlights, these
	 * follow the latest blow-mode frame as well as their own frames.
	 */
	@Override
	public void updateModeBlow(int mode, int param) {
		boolean isAuto;
		boolean isFrontDefrog = false;
		int fanMode = 0;
		switch (param) {
			case 1:
				isAuto = true;
				break;
			case 2:
				isFrontDefrog = true;
				isAuto = false;
				break;
			case 3:
				fanMode = 3;
				isAuto = false;
				break;
			case 5:
				fanMode = 4;
				isAuto = false;
				break;
			case 6:
				fanMode = 5;
				isAuto = false;
				break;
			case 11:
				fanMode = 7;
				isAuto = false;
				break;
			case 12:
				fanMode = 8;
				isAuto = false;
				break;
			case 13:
				fanMode = 6;
				isAuto = false;
				break;
			case 14:
				fanMode = 9;
				isAuto = false;
				break;
			default:
				isAuto = false;
				isFrontDefrog = false;
		}
		updateDefrost(false, 1, isFrontDefrog);
		updateAuto(isAuto);

		View img = Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (img != null && img instanceof ImageView) {
			Drawable drawable = ((ImageView) img).getDrawable();
			drawable.setLevel(fanMode);
		}
		img = Utils.findViewById(mAirHeaderView, R.id.air_head_mode);
		if (img != null && img instanceof ImageView) {
			Drawable drawable = ((ImageView) img).getDrawable();
			drawable.setLevel(fanMode);
		}
	}

	/**
	 * Only type 0 (fan speed) is handled. param goes unchanged into both volume bars and is also
	 * used as the image level of the header's air_vol_7870 icon.
	 */
	@Override
	public void updateWindLevel(boolean isOff, int type, int param) {
		// 风量
		if (type == 0) {
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(param);
			}
			airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirHeaderView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(param);
			}
			ImageView imgVol = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (imgVol != null) {
				imgVol.setImageLevel(param);
			}
		}
	}

	@Override
	public void updateQualitySensor(int sensor, int type) {

	}

	/**
	 * Type 3 targets the right readout and any other type targets the left. param counts half
	 * degrees: 44 gives 44/2f = 22.0, shown as "22.0℃". Only unit 1 selects ℉. The special values
	 * -2, -3 and 0 replace the number with LOW, HIGH and a blank dash pair.
	 */
	@Override
	public void updateTemp(boolean isAuto, int type, int param, int unit) {
		int viewid = R.id.left_temp;
		if (3 == type) {
			viewid = R.id.right_temp;
		}
		String tip = (param / 2f) + (unit == 1 ? "℉" : "℃");
		if (param == -2) {
			tip = "LOW";
		} else if (param == -3) {
			tip = "HIGH";
		} else if (param == 0) {
			tip = "-- --";
		}
		Utils.setTextViewSrc(viewid, tip, new View[]{mAirHeaderView, mAirContentView});
	}

	/**
	 * type becomes the drawable level of the seat icon, so its range must match the levels the
	 * icon's drawable defines. Area 3 is the right seat and any other area is the left.
	 */
	@Override
	public void updateSeatHeat(boolean isOn, int area, int type) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.getDrawable().setLevel(type);
		}
		view = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
		if (view != null) {
			view.getDrawable().setLevel(type);
		}
	}

	public void onSeatBlow(boolean isOn, int area, int value) {
	}

	/**
	 * Only value sets the selection and isOn is not read. The type codes 1 (front) and 4 (rear)
	 * match the area codes used by setDefogging.
	 */
	@Override
	public void updateDefrost(boolean isOn, int type, boolean value) {
		int viewid = -1;

		if (type == 1) {
			viewid = R.id.air_front_defog;
		} else if (type == 4) {
			viewid = R.id.air_rear_defog;
		}
		Utils.setViewSelected(viewid, value, new View[]{mAirContentView, mAirHeaderView});
	}

	@Override
	public void power(boolean isOn) {
		sendCmd(CMD_AIR_POEWR);
	}

	@Override
	public void remoteStartAir(boolean isOn) {

	}

	@Override
	public void acMax(boolean isOn) {

	}

	@Override
	public void sync(boolean isOn) {
		sendCmd(CMD_AIR_SYNC);
	}

	@Override
	public void auto(boolean isOn) {
		sendCmd(CMD_AIR_AUTO);
	}

	@Override
	public void swithAc(int isOn) {
		sendCmd(CMD_AIR_AC);
	}

	@Override
	public void setAirCycle(int param) {
		sendCmd(CMD_AIR_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	/**
	 * Only the low byte of mode counts, where 0 steps the vent mode down and 1 steps it up. Any
	 * other value sends nothing, and type is ignored.
	 */
	@Override
	public void setFanMode(int type, int mode) {
		int fanMode = mode & 0xFF;
		if (fanMode == 0) {
			sendCmd(CMD_AIR_MODE_DOWN);
		} else if (fanMode == 1) {
			sendCmd(CMD_AIR_MODE_UP);
		}
	}

	/**
	 * param picks the direction, 0 down and 1 up, and value is not read. The car reports the
	 * resulting fan speed through frame (7,10).
	 */
	@Override
	public void setAirVolume(boolean isOn, int value, int param) {
		if (param == 0) {
			sendCmd(CMD_AIR_WHEEL_DOWN);
		} else if (param == 1) {
			sendCmd(CMD_AIR_WHEEL_UP);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	/**
	 * Area 2 is left and 3 is right, and value 1 means up and 0 means down. Other combinations
	 * send nothing, so the displayed temperature changes only when the car reports back.
	 */
	@Override
	public void setAreaTemperature(boolean isOn, int area, int value) {
		if (2 == area) {
			if (value == 1) {
				sendCmd(CMD_AIR_TEMP_LEFT_UP);
			} else if (value == 0) {
				sendCmd(CMD_AIR_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (value == 1) {
				sendCmd(CMD_AIR_TEMP_RIGHT_UP);
			} else if (value == 0) {
				sendCmd(CMD_AIR_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean isOn, int area, boolean value) {

	}

	@Override
	public void setSeatHeating(boolean isOn, int area, int value) {
		// The value is not read. Each press sends the left or right seat-heat code, so the
		// AirFinal.AIR_NULL passed by the click handlers has no effect here.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	public void setSeatBlow(boolean isOn, int area, int value) {
	}

	/**
	 * defrosting is not read, so every press sends the same code and the car decides the new
	 * state.
	 */
	@Override
	public void setDefogging(boolean isOn, int area, boolean defrosting) {
		if (area == 1) {
			sendCmd(CMD_AIR_FRONTDEFROST);
		} else if (area == 4) {
			sendCmd(CMD_AIR_REARDEFROST);
		}
	}

	/*发送的空调数据命令*/
	private static final int U_AIR_BEGIN = 0x0;
	public static final int U_AIR_SEAT_HEAT_LEFT = U_AIR_BEGIN + 11;
	public static final int U_AIR_SEAT_HEAT_RIGHT = U_AIR_BEGIN + 12;

	/**
	 * These codes are the third argument of the press and release frames built in sendCmd.
	 */
	public final int CMD_AIR_POEWR = 1;
	public final int CMD_AIR_AC = 2;
	public final int CMD_AIR_SYNC = 3;
	public final int CMD_AIR_AUTO = 4;
	public final int CMD_AIR_FRONTDEFROST = 5;
	public final int CMD_AIR_REARDEFROST = 6;
	public final int CMD_AIR_CYCLE = 7;
	public final int CMD_AIR_BLOWUP = 8;
	public final int CMD_AIR_BODY = 9;
	public final int CMD_AIR_FOOT = 10;
	public final int CMD_AIR_WHEEL_UP = 11;
	public final int CMD_AIR_WHEEL_DOWN = 12;
	public final int CMD_AIR_TEMP_LEFT_UP = 13;
	public final int CMD_AIR_TEMP_LEFT_DOWN = 14;
	public final int CMD_AIR_TEMP_RIGHT_UP = 15;
	public final int CMD_AIR_TEMP_RIGHT_DOWN = 16;
	public final int CMD_AIR_MODE_UP = 17;
	public final int CMD_AIR_MODE_DOWN = 18;
	/**
	 * Sent by setSeatHeating for areas 2 and 3.
	 */
	int C_SEAT_HEAT_LEFT = 19;
	int C_SEAT_HEAT_RIGHT = 20;

	/**
	 * Checks the same canbus id as contentLayoutid, so the header and content always use the
	 * matching pair of seat-heat or plain layouts.
	 */
	@Override
	public int headerLayoutId() {
		return mCar.mCurrCanbus == 0x2013D ?
				R.layout.car_0317_ay9p_header_wc_ats_seatheat : R.layout.car_0317_ay9p_header_wc_ats;
	}

	@Override
	public int contentLayoutid() {
		return mCar.mCurrCanbus == 0x2013D ?
				R.layout.car_0317_ay9p_content_wc_ats_seatheat : R.layout.car_0317_ay9p_content_wc_ats;
	}

	/**
	 * Each registration binds group 7 and a sub-id to an action, and params[0] carries the
	 * reported value. Sub-ids 14, 1 and 16 reuse actions inherited from Air.
	 */
	@Override
	public void addAction() {
		// 电源
		mCar.addAction(7, 14, air_power);

		// AUTO 开启/关闭
		mCar.addAction(7, 1, auto_power);
		// SYNC 开启/关闭
		mCar.addAction(7, 16, sync_power);
		// AC 开启/关闭
		mCar.addAction(7, 5, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				onAc(params[0]);
			}
		});
		// 循环模式
		mCar.addAction(7, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateCycle(params[0]);
			}
		});

		mCar.addAction(7, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				if (params[0] == 1) {

				} else {

				}
			}
		});
		// 后除霜 开启/关闭
		mCar.addAction(7, 4, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// A value of 1 selects the rear-defog highlight and any other value clears it.
				updateDefrost(false, 4, params[0] == 1 ? true : false);
			}
		});
		//风量模式 1:auto
		mCar.addAction(7, 0x13, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// The whole blow-mode byte is passed as param, so this frame also drives the auto
				// and front-defog highlights.
				updateModeBlow(0, params[0]);
			}

		});

		// AUTO 状态
		mCar.addAction(7, 15, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				boolean on = params[0] == 1;
				updateAuto(on);
			}
		});

		//风量 读取参数
		mCar.addAction(7, 10, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateWindLevel(false, 0, params[0]);
			}
		});

		//左温度 读取参数
		mCar.addAction(7, 6, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				int prm = params[0];
				int temp = -1;
				// 0xFE and 0xFF become -2 and -3, which updateTemp shows as LOW and HIGH. The unit
				// of -1 is not 1, so the reading is shown in ℃.
				if (prm==0xFE) {
					prm = -2;
				}else if (prm == 0xFF) {
					prm = -3;
				}

				updateTemp(false, 2, prm, temp);
			}
		});
		//右温度 读取参数
		mCar.addAction(7, 13, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				int prm = params[0];
				int temp = -1;
				if (prm==0xFE) {
					prm = -2;
				}else if (prm == 0xFF) {
					prm = -3;
				}
				updateTemp(false, 3, prm, temp);
			}
		});

		// 读取左加热参数
		mCar.addAction(7, 0xB, new Car.Action() {
			@Override
			public void action(int... params) {

				// The seat update runs only when JTools.check(params, 0) passes. super.action runs
				// after it, not before as in the other handlers.
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 2, params[0]);
				}

				super.action(params);
			}
		});

		// 读取右加热参数
		mCar.addAction(7, 0xC, new Car.Action() {
			@Override
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 3, params[0]);
				}

				super.action(params);
			}
		});
	}

	void setupVolBar(View... roots) {
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		// power() ignores its argument and always sends the toggle code, so passing mPowerOn does
		// not pick on or off.
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View view) {
		// auto() ignores its argument, so each tap sends the same toggle code.
		auto(true);
	}

	@OnClick(R.id.air_ac)
	public void ac(View view){
		swithAc(0);
	}

	@OnClick(R.id.air_head_ac)
	public void acstatus(View view) {
		swithAc(0);
	}

	@OnClick(R.id.air_sync)
	public void sync(View view) {
		sync(true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		setAirCycle(0);
	}

	@OnClick(R.id.air_head_cycle)
	public void headcycle(View view) {
		setAirCycle(0);
	}

	@OnClick(R.id.air_head_mode_up)
	public void headfanModeUp(View view) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_head_power)
	public void headpower(View view) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_fan_mode_up)
	public void fanModeUp(View view) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_fan_mode_down)
	public void fanModeDown(View view) {
		setFanMode(0, 0);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0, 0);
	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	@OnClick(R.id.air_head_home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.air_head_back)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View view) {
		// The area code picks the left or right seat-heat command. The AIR_NULL value is not read
		// by setSeatHeating.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View view) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_head_vol_down)
	public void volDown(View view) {
		if (mTools != null) {
			// Unlike sendCmd, this uses sub-id 0 with the press flag (1, then 0) in the third
			// argument and the key code in the fourth. Nothing is sent when mTools is null.
			mTools.sendInt(7, 0, 1, KEY_VOLDOWN);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, KEY_VOLDOWN);
				}
			}, 200);
		}
	}

	@OnClick(R.id.air_head_vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(7, 0, 1, KEY_VOLUP);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, KEY_VOLUP);
				}
			}, 200);
		}
	}

	@Override
	public void onDashBoardOpen() {

	}

	@Override
	public void onDashBoardClosed() {

	}

	/**
	 * header_open in the header opens the dashboard, while the control with the same id in the
	 * content view closes it.
	 */
	@Override
	public void setupAirHeaderView(View view) {
		super.setupAirHeaderView(view);
		View v = Utils.findViewById(mAirHeaderView, R.id.header_open);
		if (v != null) {
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Car_0317_AY9Ping_WC_ATS.this.openDashBoard();
				}
			});
		}
		setupVolBar(mAirHeaderView);
	}

	@Override
	public void setAirContentView(View view) {
		super.setAirContentView(view);
		View v = Utils.findViewById(mAirContentView, R.id.header_open);
		if (v != null) {
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Car_0317_AY9Ping_WC_ATS.this.closeDashBoard();
				}
			});
		}
		setupVolBar(mAirContentView);
		// These calls run after super has stored the content view and the close listener is set.
		// Group 7 matches every addAction registration above.
		mCar.refreshConsole(7);
		mCar.refresh(4,2);
	}


	/**
	 * These key codes are sent by volUp and volDown, not through sendCmd.
	 */
	public final int KEY_VOLUP = 0x35;
	public final int KEY_VOLDOWN = 0x36;

	// 按下后 200ms 再发送松开
	protected void sendCmd(final int cmd) {
		// The code is logged in hex before the null check, so it is still logged when mTools is
		// null and nothing is sent. The delayed release reads mTools again when it runs on
		// mHandler.
		DebugInfoShow.Log("sendcmd: " + Integer.toHexString(cmd));
		if (mTools != null) {
			mTools.sendInt(7, 2, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 2, cmd, 0);
				}
			}, 200);
		}
	}
}
