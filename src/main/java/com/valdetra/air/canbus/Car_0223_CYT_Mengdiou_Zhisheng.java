/*
 * Runs the climate panel for one car profile over a CAN-bus link, with separate paths for sending
 * and for showing state. Button handlers turn into command codes that sendCmd sends on channel 7
 * as a press, then a release 200 ms later. Views change when the car reports state: addAction
 * registers callbacks for channel 7 codes 100 to 105 and channel 4 codes 2 and 3, and these
 * callbacks unpack bit fields and call the update methods. The update methods set selection, text
 * or drawable levels in both the header and the content layouts. setAirContentView asks the car
 * for a refresh, so the callbacks fill the views as soon as the panel opens.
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

public class Car_0223_CYT_Mengdiou_Zhisheng extends Air {
	/**
	 * Report codes that addAction subscribes to on channel 7. Each report carries its data byte in
	 * ivs[0].
	 */
	public static final int U_CYT_AIR_DATA0 = 100;
	public static final int U_CYT_AIR_DATA1 = 101;
	public static final int U_CYT_AIR_DATA2 = 102;
	public static final int U_CYT_AIR_DATA3 = 103;
	public static final int U_CYT_AIR_DATA4 = 104;
	public static final int U_CYT_AIR_DATA5 = 105;

	/**
	 * Command codes that sendCmd passes as the third argument of sendInt on channel 7.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_FRONT_DEFOG = 3;
	int C_REAR_DEFOG = 4;
	int C_REQUEST_AIR_VERSION = 7;
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_AC = 16;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_MODE_HEAD = 29;
	int C_MODE_FOOT = 31;
	int C_CYCLE = 35;
	int C_MAX = 38;
	int C_MAX_AC = 39;
	/**
	 * Second argument of every press and release that sendCmd sends.
	 */
	int CMD_TYPE = 50;

	/**
	 * While false, its initial value, the passenger temperature buttons send the right-zone codes.
	 * When true, they send the left-zone codes instead.
	 */
	boolean bSingleTemp = false;

	public Car_0223_CYT_Mengdiou_Zhisheng(Context con, Car car) {
		super(con, car);
	}

	@Override
	public void updatePower(boolean power) {
		// This is also called from updateWindLevel with arg != 0, so a reported fan level of 0
		// shows the power button as off.
		Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);

		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int textRes = power ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(textRes);
		}
	}

	@Override
	public void updateSync(boolean sycn) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(sycn);
		}
	}

	@Override
	public void updateAuto(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(auto);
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
	public void updateRemoteState(boolean bOn) {
	}

	@Override
	public void updateAc(int state) {
		// Any positive state selects the AC and status views in both layouts. Zero or a negative
		// value clears them.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(state > 0);

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null)
			v.setSelected(state > 0);

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null)
			v.setSelected(state > 0);

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected(state > 0);
	}

	@Override
	public void updateCycle(int cycle) {
		// Only 1 selects the recirculation views. The cycle value comes from the low two bits of
		// the DATA5 byte, so 0, 2 and 3 all clear them.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		}

		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		boolean bFrontBlow = false;
		boolean bFront = false;
		boolean bBody = false;
		boolean bFoot = false;

		// The mode is the high nibble of the DATA2 byte. For example, mode 2 selects body and foot
		// and clears front, while 0 or any value from 8 to 15 clears all three.
		switch (mode) {
		case 1:
			bBody = true;
			break;
		case 2:
			bBody = true;
			bFoot = true;
			break;
		case 3:
			bFoot = true;
			break;
		case 4:
			bFoot = true;
			break;
		case 5:
			bBody = true;
			bFront = true;
			break;
		case 6:
			bFrontBlow = true;
			bFront = true;
			break;
		case 7:
			bBody = true;
			bFront = true;
			bFoot = true;
			break;
		default:
			break;
		}
		Utils.setViewSelected(R.id.air_mode_front, bFront, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body, bBody, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, bFoot, mAirContentView);
		// The front defog state comes only from the blow mode, so every DATA2 report rewrites it.
		// Mode 6 selects the front defog views, and every other mode clears them.
		updateDefrost(false, 1, bFrontBlow);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. For that area, the same level sets the text, the content volume
		// bar and the header image level.
		switch (area) {
		case 0:
			updatePower(arg != 0);

			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			break;
		}
	}

	@Override
	public void updateQualitySensor(int sensorId, int arg) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int position, int arg) {
		// Position 3 is the passenger seat. Every other position maps to the driver seat, and arg
		// becomes the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == position) {
			// 副驾
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int pos, boolean arg) {
		// Positions use the same numbers as setDefogging: 0 for max, 4 for rear, and any other
		// value for front.
		int viewid = R.id.air_front_defog;
		switch (pos) {
		case 0:
			viewid = R.id.air_max_defog;
			break;
		case 4:
			viewid = R.id.air_rear_defog;
			break;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(arg);
		}

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(arg);
		}
	}

	public void onSeatBlow(int position, int arg) {
		// Uses the same seat mapping as updateSeatHeat: position 3 is the passenger and every
		// other position is the driver.
		int viewid = R.id.air_leftseat_blow;
		if (3 == position) {
			// 副驾
			viewid = R.id.air_rightseat_blow;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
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
		// power(boolean) ignores its argument, so the same code is sent whatever mPowerOn holds.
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

	@OnClick(R.id.car_vol_less)
	public void volDown(View v) {
		if (mTools != null) {
			// Negative values on channel 4 code 0 are step requests: -2 here and -1 for up.
			// setupVolBar sends an absolute progress level on the same code.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_add)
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
	public void power(boolean bOn) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean bOn) {
	}

	@Override
	public void swithAc(int onoff) {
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
	public void enableFanMode(int value, int position) {
	}

	@OnClick(R.id.air_mode_1)
	public void AirModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_mode_2)
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_3)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_4)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_5)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}

	/**
	 * modetype is ignored. Position 1 sends foot, 2 sends head and 4 sends the front defog code
	 * that setDefogging area 1 also uses. Other positions send nothing.
	 */
	@Override
	public void setFanMode(int modetype, int postion) {
		switch (postion) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_HEAD);
			break;
		case 4:
			sendCmd(C_FRONT_DEFOG);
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
	public void setAirVolume(boolean auto, int area, int type) {
		switch (area) {
		case 0:
			if (type == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (type == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
			break;
		}
	}

	@Override
	public void setAirQualitySensor(int sensorId, int arg) {
	}

	@OnClick(R.id.air_temp_left_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_temp_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_temp_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_temp_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean bScreen, int area, int type) {
		if (2 == area) {
			// 主驾
			if (type == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (type == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			// 副驾
			if (bSingleTemp) {
				if (type == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (type == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			} else {
				if (type == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (type == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean bScreen, int area, boolean value) {
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.air_max_defog)
	public void maxDefog(View v) {
		setDefogging(false, 0, true);
	}

	@Override
	public void setDefogging(boolean bScreen, int area, boolean value) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		} else if (area == 0) {
			sendCmd(C_MAX);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform only the UI id picks the
		// layout; otherwise the manufacturer id is checked before the UI id.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870) : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
				: (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0223_air_content_cyt_zhisheng_noseatheat;
	}

	@Override
	public void addAction() {
		// Driver temperature: the raw byte goes through getTempValues, then to updateTemp in
		// Celsius.
		mCar.addAction(7, U_CYT_AIR_DATA0, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				if (JTools.check(ivs, 0)) {
					updateTemp(false, 2, getTempValues(ivs[0]), 0);
				}
			}
		});
		// Passenger temperature: the raw byte is converted the same way as the driver's.
		mCar.addAction(7, U_CYT_AIR_DATA1, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				if (JTools.check(ivs, 0)) {
					updateTemp(false, 3, getTempValues(ivs[0]), 0);
				}

			}
		});
		mCar.addAction(7, U_CYT_AIR_DATA2, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				if (JTools.check(ivs, 0)) {
					// One byte holds two nibbles. For example, 0x35 gives fan level 5 and blow
					// mode 3, which shows foot only.
					int windSpeed = ivs[0] & 0x0F;
					int windoBlow = (ivs[0] >> 4) & 0x0F;
					updateWindLevel(false, 0, windSpeed);
					updateModeBlow(0, windoBlow);

				}
			}
		});
		mCar.addAction(7, U_CYT_AIR_DATA3, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				if (JTools.check(ivs, 0)) {
					int bits0 = ivs[0] & 0x3;
					int bits1 = (ivs[0] >> 2) & 0x3;
					int bits2 = (ivs[0] >> 4) & 0x3;
					int bits3 = (ivs[0] >> 6) & 0x3;
				}
			}
		});

		mCar.addAction(7, U_CYT_AIR_DATA4, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				if (JTools.check(ivs, 0)) {
					// Bit 0 is auto, bit 1 AC, bit 4 max AC, bit 6 rear defog and bit 7 max defog.
					// For example, 0x43 turns auto, AC and rear defog on and turns max AC and max
					// defog off.
					int data = ivs[0];
					int auto = data & 0x01;
					int ac = (data >> 1) & 0x01;
					int maxac = (data >> 4) & 0x01;
					int rearfrog = (data >> 6) & 0x01;
					int maxfrog = (data >> 7) & 0x01;
					updateAc(ac);
					updateAcMax(maxac == 0 ? false : true);
					updateAuto(auto == 0 ? false : true);
					updateDefrost(false, 4,
							rearfrog == 0 ? false : true);
					updateDefrost(false, 0,
							maxfrog == 0 ? false : true);
				}

			}
		});

		mCar.addAction(7, U_CYT_AIR_DATA5, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				if (JTools.check(ivs, 0)) {
					int data = ivs[0];
					// Only the low two bits are used; the rest of the byte is ignored.
					int cycle = (data) & 0x03;
					updateCycle(cycle);
				}
			}
		});

		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);


				// The progress is set only when it differs from the reported volume. The text is
				// rewritten on every report.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (ivs[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(ivs[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (ivs[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(ivs[0]);
					}
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + ivs[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + ivs[0]);
				}

			}
		});
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... ivs) {
				super.action(ivs);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				// The mute flag is stored before the view check, so CarPx3 sees the current mute
				// state for volume reports even when no volume bar is shown.
				Utils.bMute = ivs[0] == 1;
				// With neither seek bar present, the text views are not animated either.
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}

				if (JTools.check(ivs, 0)) {
					// Muting runs from the current volume down to 0, and unmuting runs from 0 back
					// up to it. If mCurrVol is 0, start equals end and nothing animates.
					int start = (Utils.bMute ? mCar.mCurrVol : 0);
					int end = (Utils.bMute ? 0 : mCar.mCurrVol);

					if (start != end) {
						int duration = 250;
						// For example, muting at volume 10 animates 10 to 0 over 500 ms, while
						// muting at volume 2 takes 250 ms.
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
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
		});

	}

	public int getTempValues(int value) {
		// Raw values of 0x10 or less map to -2, shown as LOW, and 0x50 or more map to -3, shown as
		// HIGH. Anything in between passes through unchanged as a count of half degrees.
		if (value <= 0x10) {
			value = -2;
		} else if (value >= 0x50) {
			value = -3;
		}
		return value;
	}

	@Override
	public void updateTemp(boolean auto, int position, int arg, int type) {
		int viewid = R.id.left_temp;
		if (2 == position) {
			// 主驾
			viewid = R.id.left_temp;
		} else if (3 == position) {
			// 副驾
			viewid = R.id.right_temp;
		}

		String tempStr = null;
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			// For example, raw 0x30 (48) shows as 24.0℃. Type 1 would use the Fahrenheit sign, but
			// addAction always passes 0.
			tempStr = arg * 0.5f + ((type == 1) ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean arg) {
		sendCmd(C_MAX_AC);
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	public void airMax(boolean arg) {
		sendCmd(C_MAX);
	}

	@Override
	public void sync(boolean arg) {
	}

	@Override
	public void auto(boolean arg) {
		sendCmd(C_AUTO);
	}

	@Override
	public void updateRearLock(boolean auto) {
	}

	// Sends the key press, then the release 200 ms later
	protected void sendCmd(final int cmd) {
		// When mTools is null, nothing is sent and no release is posted. The release runs on
		// mHandler, and two clicks within 200 ms interleave their presses and releases.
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

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; in the content view, the same id closes
		// it. The seek bar is wired before super runs.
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
		// Swaps the icon to the close drawable so the button matches its close action.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Asks the car to resend channel 7 and volume code 2, so the registered callbacks fill the
		// new views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		// A null array is ignored, and roots without a seek bar are skipped.
		if (roots == null) {
			return;
		}

		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						// Sends the user's absolute progress on channel 4 code 0, the same code
						// the step buttons use with negative values.
						mTools.sendInt(4, 0, progress);
					}
				});
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int position, int arg) {
	}
}
