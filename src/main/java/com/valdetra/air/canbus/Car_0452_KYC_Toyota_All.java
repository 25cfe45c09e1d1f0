/*
 * Climate and volume panel for one car model, mapping between on-screen buttons and the module 7
 * and module 4 messages that mCar and mTools carry. Clicks on AC, cycle, defog and temperature
 * controls become key codes that sendCmd sends under command 3. addAction registers callbacks that
 * take incoming reports, keep the temperature unit in tempunit and update the matching views in
 * both mAirHeaderView and mAirContentView. Volume reports set the seek bars and labels, and mute
 * reports animate them. Many Air overrides are left empty.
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

public class Car_0452_KYC_Toyota_All extends Air {
	// 空调控制命令
		public static final int C_CMD_AIR_KEY = 3;
		// 空调控制状态
		public static final int C_AIR_KEY_AC = 16;// Ac键
		public static final int C_AIR_KEY_CYCLE = 35;// 循环键

	/**
	 * Key codes for the temperature buttons, sent through sendCmd like the AC and cycle keys.
	 */
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	/**
	 * Last unit flag from action 37. It starts at 0, so temperatures that arrive before any unit
	 * report use the Celsius branch of updateTemp.
	 */
	int tempunit = 0;
	
	public Car_0452_KYC_Toyota_All(Context context,Car car) {
		super(context,car);
	}

	@Override
	public void updatePower(boolean openFlag) {
		// The power state is only shown here. Besides the header and content callers,
		// updateWindLevel calls this with level != 0, so power follows the fan level.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				openFlag ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		
		View ac = Utils.findViewById(mAirContentView, R.id.air_power);
		if(ac != null && ac instanceof Button){
			int str = openFlag?R.string.air_power_on:R.string.air_power_off;
			
			((Button)ac).setText(str);
		}
	}

	@Override
	public void updateSync(boolean openFlag) {
		Utils.setViewSelected(R.id.air_sync, openFlag, mAirContentView);
	}

	@Override
	public void updateAuto(boolean openFlag) {
		Utils.setViewSelected(R.id.air_auto, openFlag, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean openFlag) {
	}

	@Override
	public void updateRemoteState(boolean openFlag) {
	}

	/**
	 * Any value above 0 selects the AC views. The same flag is mirrored to both the air_ac and
	 * ac_status views in both the content and header layouts.
	 */
	@Override
	public void updateAc(int openFlag) {
		View ac = null;
		ac = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (ac != null) {
			ac.setSelected(openFlag>0);
		}

		// 同步
		ac = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (ac != null) {
			ac.setSelected(openFlag>0);
		}
		
		// 同步
		ac = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (ac != null) {
			ac.setSelected(openFlag>0);
		}
		
		ac = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (ac != null) {
			ac.setSelected(openFlag>0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only cycle 1 selects the cycle views. Action 12 maps a raw 0 to 2, so a raw 0 shows as
		// deselected and any other raw value as selected.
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

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is handled. Other areas leave every view unchanged.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol,
					level + "", new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
			// Fan level 0 turns the power display off. For example, level 3 shows "3", sets the
			// bar to 3 and shows power on.
			updatePower(level == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int sensorIndex, int quality) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int seatHeatStatus) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean defrostStatus) {
		// Area 1 maps to the front defog view and area 4 to the rear one. This matches the area
		// numbers used by frontDefog, rearDefog and setDefogging.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(defrostStatus);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(defrostStatus);
		}
	}

	@Override

	public void power(boolean openFlag) {

	}

	@Override
	public void remoteStartAir(boolean openFlag) {

	}

	@Override
	public void swithAc(int openFlag) {

	}

	@Override
	public void setAirCycle(int open) {

	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int vol) {
	}

	@Override
	public void setAirQualitySensor(int sensorIndex, int quality) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(C_AIR_KEY_AC);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(C_AIR_KEY_CYCLE);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// The second argument selects the side (2 for left, 3 for right) and the third the
		// direction (1 for up, 0 for down), as decoded in setAreaTemperature.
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
	public void setAreaTemperature(boolean auto, int area, int dataUpOrDown) {
		// area 2 = left, 3 = right; 1 = up, 0 = down
		if (2 == area) {
			if (dataUpOrDown == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (dataUpOrDown == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (dataUpOrDown == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (dataUpOrDown == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean openFlag) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Each press passes true, and setDefogging ignores openFlag, so each press sends the same
		// key code for the area.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean openFlag) {
		if (area == 1) {
			sendCmd(38);
		} else if (area == 4) {
			sendCmd(4);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the old platform that gives
		// car_air_header_dj_ats, unless CustomerId matches 86 or UIId matches 0xc6.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		// On the new platform only UIId is consulted. On the old one CustomerId is checked before
		// UIId.
		return AirConsole.IsNewPlatform()? (UIId==0xe9? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd :(UIId==0xc6?R.layout.car_air_header_dj_ats_kjd:  R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Module 7 is the same module that sendCmd targets and that setAirContentView asks mCar to
		// refresh.
		final int module = 7;
		mCar.addAction(module, 11, new Car.Action() {
			public void action(int... data) {
				// Each handler reads data[0] only after JTools.check(data, 0) passes, then still
				// calls super.action.
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateCycle(data[0] == 0 ? 2 : 1);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateDefrost(false, 1, data[0] == 1 ? true : false);
				}
				super.action(data);
			}
		});
		
		mCar.addAction(module, 37, new Car.Action() {
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Only stored here. It takes effect on the next temperature report from
					// actions 27 or 28.
					tempunit = data[0];
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 2, data[0], tempunit);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 3, data[0], tempunit);
				}
				super.action(data);
			}
		});

		// Volume report on module 4. It updates the seek bars and number labels in both views.
		mCar.addAction(4, 2, new Car.Action() {
			public void action(int... params) {
				super.action(params);


				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Skips setProgress when the bar already shows the reported value.
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}

				TextView mVol = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}

				mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0] + "");
				}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);

				Log.i("air", "U_MUTE ");

				// Set before the animation so CarPx3 sees the new mute state for volume reports.
				Utils.bMute = (params[0] == 1 ? true : false);

				if (mVolBar != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						int start = 0, end = 0;
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 up to mCurrVol. For example, muting with mCurrVol 10 runs 10 to 0 over
						// 500 ms, while mCurrVol 2 runs 2 to 0 over 250 ms.
						end = Utils.bMute ? 0 : mCar.mCurrVol;
						start = Utils.bMute ? mCar.mCurrVol : 0;

						// With mCurrVol 0 both ends are 0, so nothing is animated.
						if (start != end) {
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}

							// animate the volume bars between muted and current volume
							ValueAnimator va = ValueAnimator.ofInt(
									start, end);
							va.setDuration(duration);
							// A final copy is needed because the listener is an anonymous class
							// and mVolBar is not final.
							final SeekBar mVolBar1 = mVolBar;
							va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									// Each frame writes the same animated value to both seek bars
									// and both labels, skipping any that were not found.
									if (mVolBar1 != null)
										mVolBar1.setProgress((Integer) animation
												.getAnimatedValue());
									
									if (mVolBar2 != null)
										mVolBar2.setProgress((Integer) animation
												.getAnimatedValue());
									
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
							va.start();
						}
					}
				}
			}
		});

		
		// Fan level report for area 0. Through updateWindLevel it also drives the power display.
		mCar.addAction(7, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int tempAdd16, int format) {
		int leftOrRight = R.id.left_temp;
		
		if(3 == area ){
			leftOrRight = R.id.right_temp;
		}
		String temp;
		
			// -2, -3 and -1 are shown as LOW, HIGH and NONE. Any other value is formatted as a
			// number.
			if(tempAdd16 == -2){
				temp = "LOW";
			}else if(tempAdd16 == -3){
				temp = "HIGH";
			}else if(tempAdd16 == -1){
				temp = "NONE";
			}else{
				if(format == 1){
					// Fahrenheit adds 31 to the raw value, so 44 shows as "75℉".
					temp = ((tempAdd16+31)+ "\u2109");
				}else{
					// Celsius halves the raw value, giving half-degree steps, so 44 shows as
					// "22.0℃" and 45 as "22.5℃".
					temp = (tempAdd16 / 2.0f + "\u2103");
				}
			}
		
		Utils.setTextViewSrc(leftOrRight, temp,
				new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean openFlag) {
	}

	@Override
	public void sync(boolean openFlag) {
	}

	@Override
	public void auto(boolean openFlag) {
	}
	
	/**
	 * All key presses go out here as module 7, command C_CMD_AIR_KEY, the key code and 1. They are
	 * dropped while mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, C_CMD_AIR_KEY, cmd, 1);
		}
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// Reads header_open from mAirHeaderView rather than the header argument, and assumes it is
		// present, before handing off to super.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View v) {
		// In the content view, header_open shows the close icon and closes the dashboard, while in
		// the header it opens it.
		Utils.setImageViewSrc(R.id.header_open,
				R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		
		// Asks mCar to refresh module 7 and the 4/2 volume report, the ones handled in addAction.
		// The new content view can then be filled from fresh reports.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(v);
	}

	/**
	 * Each VelocitySeekBar found in the given views sends its progress as the absolute volume on
	 * module 4, command 0.
	 */
	void setupVolBar(View... views)
	{
		if (views != null)
			for (View v : views)
			{
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						v, R.id.car_vol_seekbar);
				if (mVolBar != null)
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Unlike the other senders, this call does not check mTools for null.
							mTools.sendInt(4, 0, progress);
						}
					});
			}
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

	@OnClick(R.id.id_vol_down)
	public void volDown(View v) {
		// The buttons use the same module 4, command 0 channel as the seek bar, but send -2 for
		// down and -1 for up instead of a progress value.
		if (mTools != null)
			mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.id_vol_up)
	public void volUp(View v) {
		if (mTools != null)
			mTools.sendInt(4, 0, -1);
	}

	@Override
	public void updateMaxFront(boolean openFlag) {
	}

	@Override
	public void updateRearLock(boolean openFlag) {
	}


	
}
