/*
 * Connects a car climate-control screen to a CAN bus. Handlers registered in addAction receive
 * reports on module 7 and on module 4, store values in fields, and refresh the header and content
 * views. Click handlers send commands back through mTools. The constructor fixes which of two
 * command schemes is used, by canbus id. With the key scheme, each control sends a key code as a
 * press and then a release. With the other scheme, a command number is sent with a value, often
 * the inverse of the state stored by the last report, so reports must arrive before clicks toggle
 * correctly.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0021_WC2_MengDiOuZS2013 extends Air {

	//温度单位
	public static final int U_CARINFO_UNIT_TEMP = 92;

	/**
	 * Last raw left and right temperatures from actions 27 and 28, kept so that a later unit
	 * report can redraw them without a new temperature report.
	 */
	private int TEMPERATURE_LEFT;
	private int TEMPERATURE_RIGHT;
	/**
	 * Passed to updateTemp, where 1 selects ℉ and any other value ℃; it stays 0 (℃) until a unit
	 * report arrives.
	 */
	private int TEMPERATURE_UNIT;

	/**
	 * Key codes sent by sendCmd(int) under the key scheme; they are distinct from the command
	 * numbers used with sendCmd(int, int).
	 */
	int C_POWER = 1;
	int C_AC = 2;
	int C_DUAL = 3;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	int C_BLOW_HEAD = 8;
	int C_BLOW_BODY = 9;
	int C_BLOW_FOOT = 10;
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	int C_LEFT_SEATHEAT = 17;
	int C_RIGHT_SEATHEAT = 18;
	int C_MAX_AC = 26;
	/**
	 * State flags written by the module 7 handlers; the click handlers pass them back so the value
	 * scheme sends the opposite state, e.g. blow_body true sends command 9 with 0.
	 */
	boolean after_power;
	boolean heat_power;
	boolean blow_body;
	boolean blow_feet;
	boolean blow_head;
	boolean dual_power;
	/**
	 * Raw values from the last reports (ac_value can be 0, 1 or 3; cycle_value can be 0, 1 or 16),
	 * read back by the click handlers to decide what to send.
	 */
	private int ac_value = 0;
	private int max_value = 0;
	private int cycle_value = 0;
	private int air_volume = 0;
	/**
	 * True selects the key scheme, where every control sends a press/release key code and the
	 * value arguments are ignored.
	 */
	boolean isKeepCarAir=false;

	public Car_0021_WC2_MengDiOuZS2013(Context context, Car car) {
		super(context, car);
		// These five canbus ids use the key scheme; contentLayoutid maps the same ids to the
		// carair layouts.
		switch (mCar.mCurrCanbus) {
		case 196629:
		case 262165:
		case 327701:
		case 458773:
		case 589845:
			isKeepCarAir=true;
			break;
		default:
			break;
		}
	}

	@Override
	public void updatePower(boolean on) {
		// Stored so that power(View) can send the current state back.
		mPowerOn = on;
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The text is set only when the power view is a Button; the background is set either way.
		if(v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);

		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_dual, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		DebugInfoShow.Log("auto : " + on);
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
		Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
	}

	@Override
	public void updateAc(int param) {
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	/**
	 * The AC button is selected in both the content and header views, and ac_status is selected in
	 * whichever of them contains it.
	 */
	public void onAc(boolean on) {
		Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, on, mAirHeaderView);
		Utils.setViewSelected(R.id.ac_status, on, mAirHeaderView,mAirContentView);
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bOpen = false;
		// Only cycle 1 selects the recirculation button; 2, 3 and any other value leave it
		// unselected.
		switch (cycle) {
		case 3:
			bOpen = false;
			break;
		case 2:
			bOpen = false;
			break;
		case 1:
			bOpen = true;
			break;
		}
		if(196629 == mCar.mCurrCanbus){
			bOpen = (bOpen || cycle != 3 && cycle != 2 && cycle == 1 );
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown: the level becomes text, the bar volume and the header image level,
		// e.g. level 3 gives "3" and setImageLevel(3).
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView ,mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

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
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 is the right side; any other area is drawn on the left.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// The raw value counts half degrees, e.g. arg 45 with format 0 gives "22.5℃"; -2 and -3
		// are replaced by LOW and HIGH.
		String tempStr = arg / 2.0f + (format == 1 ? "℉" : "℃");
		if(arg == -2) {
			tempStr = "LOW";
		}else if(arg == -3) {
			tempStr = "HIGH";
		}

		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView,mAirContentView);
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 is front and 4 is rear; any other area leaves viewid at -1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		Utils.setViewSelected(viewid, on, mAirContentView);

		// The header copy is looked up separately and null-checked, since findViewById gives null
		// when the header has no such view.
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh != null) {
			vh.setSelected(on);
		}
	}

	public void onFanHead(boolean on){
		Utils.setViewSelected(R.id.air_fan_mode_head, on, mAirContentView);
	}
	public void onFanBody(boolean on){
		Utils.setViewSelected(R.id.air_fan_mode_body, on, mAirContentView);
	}
	public void onFanFeet(boolean on){
		Utils.setViewSelected(R.id.air_fan_mode_feet, on, mAirContentView);
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// The level is applied to the image's drawable, so the drawable chooses its picture from
		// it; area 3 is right, and anything else is left.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void power(boolean on) {
		// The key scheme ignores on. The value scheme sends the inverse: power(View) passes
		// mPowerOn, so a screen showing on sends 0.
		if(isKeepCarAir){
			sendCmd(C_POWER);
		}else {
			sendCmd(1,  on ? 0 : 1);
		}
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void acMax(boolean on) {
		if(isKeepCarAir){
			sendCmd(C_MAX_AC);
		}else {
			// The argument is ignored; the value comes from the last AC max report: 1 sends 0, and
			// anything else sends 1.
			sendCmd(3,  max_value == 1 ? 0 : 1);
		}
	}

	@Override
	public void auto(boolean on) {
		if(isKeepCarAir){
			sendCmd(C_AUTO);
		}else {
			// auto(View) passes the button's selected state, so a selected button sends 0.
			sendCmd(4,  on ? 0 : 1);
		}
	}

	@Override
	public void sync(boolean on) {
		if(isKeepCarAir){
			sendCmd(C_DUAL);
		}else {
			sendCmd(14,  on ? 0 : 1);
		}
	}

	@Override
	public void swithAc(int param) {
		if(isKeepCarAir){
			sendCmd(C_AC);
		}else {
			// param is ac_value from the last report: 1 sends 0, while 0, 3 or anything else sends
			// 1.
			sendCmd(2,  param == 1 ? 0 : 1);
		}
	}

	@Override
	public void setAirCycle(int cycle) {
		if(isKeepCarAir){
			sendCmd(C_CYCLE);
		}else {
			// cycle is the raw cycle_value (0, 1 or 16), not the translated code: 1 sends 0, and
			// any other value sends 1.
			sendCmd(7,  cycle == 1 ? 0 : 1);
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void enableFanMode(int area, int mode) {
	}

	@Override
	public void setFanMode(int area, int mode) {
		// Only the low byte is compared, and it must equal one single flag: 0x02 body, 0x01 feet,
		// 0x04 head. Combined values such as 0x03 send nothing.
		if ((mode & 0xff) == 0x02) {// body
			if(isKeepCarAir){
				sendCmd(C_BLOW_BODY);
			}else {
				sendCmd(9, blow_body ? 0 : 1);
			}
		} else if ((mode & 0xff) == 0x01) {// feet
			if(isKeepCarAir){
				sendCmd(C_BLOW_FOOT);
			}else {
				sendCmd(10, blow_feet ? 0 : 1);
			}
		} else if ((mode & 0xff) == 0x04) {// head
			if(isKeepCarAir){
				sendCmd(C_BLOW_HEAD);
			}else {
				sendCmd(8, blow_head ? 0 : 1);
			}
		}
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// In the key scheme, area carries the direction (1 up, 0 down) and arg is ignored.
		if(isKeepCarAir){
			if (area == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (area == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}else {
			// In the value scheme, arg is capped at 7, e.g. air_volume 7 plus one gives command 11
			// with 7; any arg below 7 is sent unchanged.
			if (arg < 7)
				sendCmd(11, arg);
			else if (arg >= 7)
				sendCmd(11, 7);
			else if (air_volume == 1) {
				sendCmd(1, 0);
				sendCmd(11, 0);
			} else if (arg < air_volume) {
				sendCmd(11, arg);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if(isKeepCarAir){
			// Area 2 is left and 3 is right; arg 1 steps up and 0 steps down. Any other area or
			// arg sends nothing.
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
		}else {
			// Command 12 is the left zone and 13 the right; an area other than 2 or 3 falls back
			// to 12.
			int cmd = 12;
			if (2 == area) {
				temp = TEMPERATURE_LEFT;
				cmd = 12;
			} else if (3 == area) {
				temp = TEMPERATURE_RIGHT;
				cmd = 13;
			}
			// Only 0 (down) and 1 (up) are sent, unchanged as the value; any other arg sends
			// nothing.
			if (arg == 0) {
				sendCmd(cmd,  0);
			} else if (arg == 1) {
				sendCmd(cmd,  1);
			}
		}
	}

	int temp = 0;

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The key scheme ignores on. The value scheme sends the inverse of the stored heat_power
		// or after_power passed in by the click handlers.
		if(isKeepCarAir){
			if (area == 1) {
				sendCmd(C_FRONT_DEFOG);
			} else if (area == 4) {
				sendCmd(C_REAR_DEFOG);
			}
		}else {
			if (area == 1) {
				sendCmd(5,  on ? 0 : 1);
			} else if (area == 4) {
				sendCmd(6,  on ? 0 : 1);
			}
		}
	}

	@Override
	public void addAction() {
		// Module 7 is the climate module. Each handler stores the first parameter and refreshes
		// the views; only actions 14, 29 and 30 call JTools.check before reading params[0].
		final int module = 7;
		// air_power and auto_power are the actions inherited from Air for power and auto reports.
		mCar.addAction( module, 10, air_power);
		mCar.addAction( module, 13, auto_power);
		mCar.addAction( module, 14, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					dual_power = params[0] == 1;
					updateSync(dual_power);
				}
			}
		});
		mCar.addAction( module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				ac_value = params[0];

				// 0 and 3 show AC off and 1 shows it on; other values leave the views unchanged
				// but are still stored for the AC click.
				if (ac_value == 0) {
					onAc(false);
				} else if (ac_value == 1) {
					onAc(true);
				}else if (ac_value == 3){
					onAc(false);
				}
			}
		});
		mCar.addAction( module, 53, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				max_value = params[0];
				updateAcMax(max_value == 1);
			}
		});
		mCar.addAction( module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Action 65 reports the front defroster (area 1) and action 16 the rear (area 4);
				// the flags are sent back, inverted, on click.
				heat_power = params[0] == 1;
				updateDefrost(false, 1, heat_power);
			}
		});
		mCar.addAction( module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				after_power = params[0] == 1;
				updateDefrost(false, 4, after_power);
			}
		});
		mCar.addAction( module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				cycle_value = params[0];
				// Translates raw values into updateCycle codes: 0 becomes 2, 1 becomes 1, and 16
				// or any other value becomes 3.
				int cycle = 3;
				switch (cycle_value) {
				case 0:
					cycle = 2;
					break;
				case 1:
					cycle = 1;
					break;
				case 16:
					cycle = 3;
					break;
				}
				updateCycle(cycle);
			}
		});
		mCar.addAction( module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// The stored level is the base for the volume buttons' plus and minus one.
				air_volume = params[0];
				updateWindLevel(false, 0, air_volume);
			}
		});
		mCar.addAction( module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				blow_body=params[0]==1;
				onFanBody(blow_body);
			}
		});
		mCar.addAction( module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				blow_feet=params[0]==1;
				onFanFeet(blow_feet);
			}
		});
		mCar.addAction( module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				blow_head=params[0]==1;
				onFanHead(blow_head);
			}
		});

		mCar.addAction( module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Rendered with the current unit, which is ℃ until action 92 arrives.
				TEMPERATURE_LEFT = params[0];
				updateTemp(false, 2, TEMPERATURE_LEFT, TEMPERATURE_UNIT);
			}
		});
		mCar.addAction( module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				TEMPERATURE_RIGHT = params[0];
				updateTemp(false, 3, TEMPERATURE_RIGHT, TEMPERATURE_UNIT);
			}
		});
		mCar.addAction(module, U_CARINFO_UNIT_TEMP, new Car.Action() {
			@Override
			public void action(int... params)
			{
				super.action(params);

				// Redraws both sides, e.g. a stored raw value of 44 shows "22.0℉" after unit 1.
				TEMPERATURE_UNIT = params[0];
				updateTemp(false, 2, TEMPERATURE_LEFT, TEMPERATURE_UNIT);
				updateTemp(false, 3, TEMPERATURE_RIGHT, TEMPERATURE_UNIT);

			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				// Action 29 is the left seat (area 2) and 30 the right (area 3); here super.action
				// runs after the view update instead of before it.
				if (JTools.check(params, 0)) {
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


		// Module 4 action 2 is the system volume; both seekbars and both text views follow it. A
		// seekbar's progress is set only when it differs.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}

			}
		});
		// Mute animates the bars from mCar.mCurrVol down to 0, and unmute from 0 up to it. The
		// duration is 250 ms, or 500 ms when the distance is over 2, e.g. mCurrVol 10 muted runs
		// 10 to 0 in 500 ms. With mCurrVol 0 there is nothing to animate.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored before the animation starts. CarPx3 reads it to
				// decide whether to delay volume reports.
				Utils.bMute = params[0] == 1;// 是否静音
				// The text views are updated only by the animator, so when neither layout has a
				// seekbar the texts keep their old value.
				if (mVolBar1 != null || mVolBar2 != null) {
					// 判断 值
					if (JTools.check(params, 0)) {
						final int start = (Utils.bMute ? (mCar.mCurrVol)
								: (0));
						final int end = (Utils.bMute ? (0) : (mCar.mCurrVol));
						if (start != end) {
							int duration = 250;// 持续时间
							int diff = Math.abs(start - end);
							if (diff > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(
									start, end);
							animator.setDuration(duration);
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
				}

			}
		});
	}

	/**
	 * Value commands all go to module 7 as (cmd, val).
	 */
	protected void sendCmd(int cmd, int val) {
		if(mTools != null) {
			mTools.sendInt(7, cmd, val);
		}
	}

	/**
	 * Same as the int form, but the value is sent through sendFlt.
	 */
	protected void sendCmd(int cmd, float val) {
		if(mTools != null) {
			mTools.sendFlt(7, cmd, val);
		}
	}

	// Sends a press (1) followed by a release (0) 200 ms later
	protected void sendCmd(final int cmd) {
		// The release is posted on the inherited mHandler, so a second click within 200 ms sends
		// its press before the first release.
		if(mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn comes from updatePower, so the click sends the displayed state and power()
		// inverts it.
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(v.isSelected());
	}

	@OnClick(R.id.air_dual)
	public void sync(View v) {
		sync(dual_power);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(ac_value);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		// The true is ignored by acMax, which decides from max_value.
		acMax(true);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, heat_power);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, after_power);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(cycle_value);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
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

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// In the key scheme, area 1 or 0 chooses up or down; in the value scheme, the new level is
		// the last reported level plus or minus one.
		setAirVolume(false, 1, air_volume + 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, air_volume - 1);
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

	@OnClick(R.id.air_left_sheating)
	public void leftheat(View v) {
		// The seat heat buttons always send key codes, whichever scheme isKeepCarAir selects.
		sendCmd(C_LEFT_SEATHEAT);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightheat(View v) {
		sendCmd(C_RIGHT_SEATHEAT);
	}

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset. On the new platform, UI id 233 picks one header
		// and any other id the 7870 header. Otherwise customer 86 wins over UI id 198, and the
		// plain header is the fallback.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0021_air_content_wc2_mdo_zidongkongtiao;
		
		// 65557 and 131093 keep the automatic layout; 196629, 262165 and the other key-scheme ids
		// get low, mid and high; any unlisted id gets the manual layout.
		switch (mCar.mCurrCanbus) {
		case 65557:
		case 131093:
			break;
		case 196629:
			layid = R.layout.car_0021_air_content_wc_mdo_carair_low;
			break;
		case 262165:
			layid = R.layout.car_0021_air_content_wc_mdo_carair_mid;
			break;
		case 327701:
		case 458773:
		case 589845:
			layid = R.layout.car_0021_air_content_wc_mdo_carair_high;
			break;
		default:
			layid = R.layout.car_0021_air_content_wc2_mdo_shoudongkongtiao;
			break;
		}

		return layid;
	}

	@OnClick(R.id.header_voldown)
	public void volDown(View v) {
		if (mTools != null) {
			// Uses the module 4 channel that setupVolBar uses for absolute progress, but sends -2
			// here and -1 for volume up instead of a level.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_volup)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.header_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard; setAirContentView gives the same id in the
		// content view a close image and a close action.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});

		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		super.setAirContentView(content);

		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Asks for module 7 and the volume action (4, 2) to be reported again, so the new views
		// fill with the current state.
		mCar.refreshConsole(7);
		mCar.refresh( 4, 2);
	}

	void setupVolBar(View... roots) {
		if(roots != null) {
			for(View view : roots) {
				// Each root's seekbar forwards user changes as an absolute volume on module 4,
				// command 0.
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById( view, R.id.car_vol_seekbar);
				if(mVolBar != null) {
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
	public void onDashBoardOpen() {
		// The header buttons are hidden 50 ms after opening but shown again at once on close; the
		// Handler uses the calling thread's looper.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
			}
		}, 50);
	}

	@Override
	public void onDashBoardClosed() {
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}
}
