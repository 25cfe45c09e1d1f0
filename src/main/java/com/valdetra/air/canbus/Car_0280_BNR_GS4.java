/*
 * Runs the climate-control screen for one CAN bus car profile. Clicks on the header and content
 * views become integer commands sent through mTools: channel 7 for climate and channel 4 for media
 * volume. Status reports registered in addAction arrive as mCar callbacks and update the same
 * views. Most climate commands go through sendCmd with CMD_TYPE as the second value, while seat
 * heating uses sendCmd2, which sends each code twice, 100 ms apart. The fields win, body and foot
 * are shared state: each airflow report changes one flag, then the fan-mode image is recomputed
 * from all three.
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

public class Car_0280_BNR_GS4 extends Air {
	/**
	 * Used as CMD_TYPE, the second value of every packet sendCmd sends.
	 */
	public static final int C_AIRSET = 2;
	/**
	 * Last airflow flags reported on module 7 codes 65 (win), 18 (body) and 20 (foot); getMode
	 * packs them into one mode number.
	 */
	boolean body;
	boolean foot;
	boolean win;
	/**
	 * Command codes sent as the third value of a packet. C_AC and C_SEAT_RIGHT are both 23 but go
	 * out in different packets: sendCmd puts CMD_TYPE second, while sendCmd2 puts 0 there.
	 */
	int C_AIR_POWER = 1;
	int C_TEMP_LEFT_DOWN = 2;
	int C_TEMP_LEFT_UP = 3;
	int C_TEMP_RIGHT_DOWN = 4;
	int C_TEMP_RIGHT_UP = 5;
	int C_AIRVOL_UP = 10;
	int C_AIRVOL_DOWN = 9;
	int C_SYNC = 16;
	int C_FRONT_DEFOG = 19;
	int C_REAR_DEFOG = 20;
	int C_AUTO = 21;
	int C_AC = 23;
	int C_CYCLE = 25;
	int C_CYCLE_IN = 34;
	int C_CYCLE_OUT = 35;
	int C_MODE = 36;
	int C_SEAT_LEFT = 22;
	int C_SEAT_RIGHT = 23;

	int CMD_TYPE = C_AIRSET;

	public Car_0280_BNR_GS4(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Sets the background drawable, and also the label when the air_power view is a Button, so
	 * layouts may use any view type for it.
	 */
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	public void updateRemoteState(boolean on) {
	}

	/**
	 * Any positive param counts as on. The same selected state goes to air_ac and ac_status in
	 * both the content and header views, and ids missing from a layout are skipped.
	 */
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
			v.setSelected(param > 0 ? true : false);
		}
	}

	/**
	 * Only 1 means outside air; 0 and any other value leave bopen false.
	 */
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		case 0:
		default:
			break;
		}
		// 0=inner
		// 1=out
		Utils.setViewSelected(R.id.air_cycle, !bopen, mAirContentView);
		// air_cycle is selected for inner circulation, so it takes !bopen, while the split in/out
		// buttons each show their own side.
		Utils.setViewSelected(R.id.air_cycle, !bopen, mAirHeaderView);
		Utils.setViewSelected(R.id.air_cycle_in, !bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, bopen, mAirContentView);
	}

	/**
	 * mode is the mask from getMode (window 4, body 2, foot 1), and each combination picks an
	 * image level. For example, body plus foot is 3, which gives level 4. A mask of 0 leaves level
	 * 0, and area is not used.
	 */
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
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
			level = 7;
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
		// The front-defog indicator is lit only for mode 4, window alone; window combined with
		// body or foot (5 or 7) clears it.
		updateDefrost(false, 1, bWindow);
	}

	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. A fan level of 0 also shows power off: arg 0 calls
		// updatePower(false) and both labels read "0".
		if (area == 0) {
			updatePower(arg != 0);
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView,
					mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	public void updateQualitySensor(int position, int sensitivity) {
	}

	/**
	 * Area 3 selects the right seat and any other area the left. level is applied to the drawable,
	 * so the drawable's level steps decide what is shown.
	 */
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Area 1 is front and area 4 is rear, the same as in setDefogging. The header and content
	 * copies are both updated.
	 */
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		if(area==1){
			viewid =  R.id.air_front_defog;
		}else if(area==4){
			viewid =  R.id.air_rear_defog;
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

	/**
	 * Same area rule as updateSeatHeat, but arg is set as the ImageView's level.
	 */
	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				viewid);
		if (v != null) {
			v.setImageLevel(arg);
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
		// power(boolean) ignores its argument and sends C_AIR_POWER, so this click sends the same
		// code whatever mPowerOn holds.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// sync(boolean) ignores the flag and sends C_SYNC.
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
	
	
	@OnClick(R.id.air_cycle_in)
	public void cycleIn(View v){
		setAirCycle(C_CYCLE_IN);
	}
	
	@OnClick(R.id.air_cycle_out)
	public void cycleOut(View v){
		setAirCycle(C_CYCLE_OUT);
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
		// The third argument is ignored by setSeatHeating; only the area matters.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_vol_sub)
	public void volDown(View v) {
		if (mTools != null) {
			// Channel 4 steps the media volume: -2 for down and -1 for up. setupVolBar sends an
			// absolute index on the same channel.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_vol_add)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_fan_max_ac)
	public void maxac(View v) {
		 // acMax is empty here, so this click sends nothing.
		 acMax(false);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}
	@Override
	public void remoteStartAir(boolean on) {
		//RemoteStartAir not supports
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
	 * Both mode arrows send nothing; the mode changes only through AirMode, which sends C_MODE.
	 */
	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE);
	}

	@SuppressWarnings("unused")
	@Override
	public void setFanMode(int area, int mode) {
		// Ignores area and mode and sends the same C_MODE code as the fan-mode button.
		sendCmd(C_MODE);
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
		// Only area 0 is handled. arg 1 raises the fan, arg 0 lowers it, and any other value sends
		// nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@SuppressWarnings("unused")
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@SuppressWarnings("unused")
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and area 3 the right. With bSingleTemp set, right-zone buttons
		// call back in as area 2, so they step the left zone.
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
		// on is ignored; each click sends the same code for its area.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area  == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		int layid = 0;
		// Both properties default to 0 when unset, and 0 selects the last layout in whichever
		// branch runs.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()) {
			layid = (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
					: R.layout.car_air_header_dj_ats_7870);
		} else {
			layid = CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
					: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
							: R.layout.car_air_header_dj_ats);
		}
		return layid;
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0280_air_content_bnr_gs4;
		// The alternate content layout is used only when the current canbus id equals 0x60118.
		if (mCar.mCurrCanbus == 0x60118 ) {
			layid = R.layout.car_0280_air_content_bnr_gs4_high;
		}
		return layid;
	}

	public void addAction() {
		// Handlers are keyed by module and code: module 7 carries climate reports and module 4
		// volume reports. Handlers that test JTools.check(data, 0) skip an empty array; codes 53,
		// 65, 16, 29, 30 and (4, 2) read data[0] directly and need at least one element.
		int module = 7;
		// air_power, auto_power and sync_power are handlers defined outside this file.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					updateCycle(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					// tempUnit is read when the report arrives, so a unit change affects only
					// later reports. With bSingleTemp set, the left value is also written to the
					// right display.
					updateTemp(false, 2, data[0], tempUnit);
					if (bSingleTemp) {
						updateTemp(false, 3, data[0], tempUnit);
					}
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 3, data[0], tempUnit);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					// Codes 20, 18 and 65 each set one airflow flag and redraw the mode image from
					// the combined mask.
					updateFoot(data[0] == 1);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 18, new Car.Action() {
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					updateBody(data[0] == 1);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 53, new Car.Action() {
			public void action(int[] data) {
				super.action(data);
				updateAcMax((data[0] == 1));
			};
		});
		mCar.addAction(module, 65, new Car.Action() {
			public void action(int[] data) {
				super.action(data);
				updateWindow(data[0] == 1);
			};
		});
		mCar.addAction(module, 16, new Car.Action() {
			public void action(int[] data) {
				super.action(data);
				// Code 16 drives only the rear-defog indicator; the front one follows the window
				// flag in updateModeBlow.
				updateDefrost(false, 4,data[0] == 1);
			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			public void action(int[] data) {
				super.action(data);
				updateSeatHeat(false, 2,data[0]);
			}
		});
		mCar.addAction(module, 30, new Car.Action() {
			public void action(int[] data) {
				super.action(data);
				updateSeatHeat(false, 3,data[0]);
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int[] data) {
				super.action(data);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				// Progress is changed only when it differs from the reported value.
				if (mVolBar != null && data[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(data[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && data[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(data[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + data[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + data[0]);
				}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int[] data) {
				super.action(data);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before the null checks, so CarPx3's 200 ms delay of
				// (4, 2) reports applies even when no bar exists.
				Utils.bMute  = data[0] == 1;
				// The animation runs only when at least one seek bar exists; labels alone do not
				// start it.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(data, 0)) {
						// Muting animates from mCurrVol down to 0, and unmuting animates from 0
						// back up. For example, mCurrVol 2 differs by 2, so it takes 250 ms; 10
						// takes 500 ms. When mCurrVol is 0, start equals end and nothing runs.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int duration = 500;
							if (Math.abs(start - end) <= 2) {
								duration = 250;
							}
							ValueAnimator animator = ValueAnimator.ofInt( start, end );
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer) animation
												.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation
												.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText(""
												+ (Integer) animation
														.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText(""
												+ (Integer) animation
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
	}
	
	/**
	 * Window, body and foot are bits 4, 2 and 1. For example, win and foot give 5.
	 */
	private int getMode(){
		int i = 0;
		i |= (win ? 4 : 0);
		i |= (body ? 2 : 0);
		i |= (foot ? 1 : 0);
		return i;
	}
	private void updateWindow(boolean b){
		win = b;
		updateModeBlow(1, getMode());
	}
	private void updateBody(boolean b){
		body = b;
		updateModeBlow(1, getMode());
	}
	private void updateFoot(boolean b){
		foot = b;
		updateModeBlow(1, getMode());
	}

	public void updateMaxFront(boolean on) {
	}

	public void updateRearLock(boolean on) {
	}
	
	/**
	 * Sends (7, CMD_TYPE, cmd, 0); nothing is sent while mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, CMD_TYPE, cmd, 0);
		}
	}
	
	/**
	 * Sends (7, 0, cmd, 2) at once, then (7, 0, cmd, 1) after 100 ms on mHandler; the second send
	 * reads mTools when the runnable runs.
	 */
	protected void sendCmd2(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 2);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 1);
				}
			}, 100);
		}
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	/**
	 * When true, right-zone temperature buttons step the left zone and left-zone reports also fill
	 * the right display.
	 */
	boolean bSingleTemp = false;
	@Override
	public void setupAirHeaderView(View header) {
		// header_open in the header opens the dashboard, while the same id in the content view
		// gets the close icon and closes it.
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
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Requests module 7 and (4, 2) reports so that the content view's controls and volume bar
		// show current values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	/**
	 * Each root that has a car_vol_seekbar gets a listener that sends the chosen index as the
	 * volume on channel 4; roots without the bar are skipped.
	 */
	void setupVolBar(View ...roots){
		if (roots != null) {
			for (View root : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int index) {
							mTools.sendInt(4, 0, index);
						}
					});
				}
			}
		}
	}

	int tempUnit = 0;
	/**
	 * 1 selects Fahrenheit and any other value Celsius; the addAction handlers pass tempUnit to
	 * updateTemp as format.
	 */
	public void updateTempUnit(int p) {
		if (p == 1) {
			tempUnit = 1; // '℉'
		} else {
			tempUnit = 0; // '℃'
		}
	}
	private static final int TEMPERATURE_NONE = -1;
	private static final int TEMPERATURE_LOW = -2;
	private static final int TEMPERATURE_HIGH = -3;
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// -2, -3 and -1 show LOW, HIGH and NONE. Any other arg is read as hundredths of a degree:
		// 2250 with format 0 shows about 22.5 followed by ℃, subject to float rounding.
		if (arg == TEMPERATURE_LOW) {
			tempStr = "LOW";
		} else if (arg == TEMPERATURE_HIGH) {
			tempStr = "HIGH";
		} else if (arg == TEMPERATURE_NONE) {
			tempStr = "NONE";
		} else {
			tempStr = ((float) arg * 0.01F) + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// param is ignored. Areas 2 and 3 go through sendCmd2, and any other area sends nothing.
		if (2 == area) {
			sendCmd2(C_SEAT_LEFT);
		} else if (3 == area) {
			sendCmd2(C_SEAT_RIGHT);
		}
	}
}
