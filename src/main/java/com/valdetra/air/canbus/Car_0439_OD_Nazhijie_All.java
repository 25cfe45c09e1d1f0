/*
 * Adapts the shared air console to one vehicle: incoming vehicle messages registered in addAction
 * update the views, and button clicks become outgoing key commands. Most state is mirrored on both
 * mAirHeaderView and mAirContentView, and views missing from a layout are skipped. A/C,
 * recirculation, temperature and front defrost clicks all go through sendCmd, which sends a press
 * and then a release 100 ms later. Volume travels as messages keyed (4, 0) out and (4, 0x02)/(4,
 * 0x03) in. Many base hooks are overridden empty, so those features do nothing here.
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

public class Car_0439_OD_Nazhijie_All extends Air {

	/**
	 * Second argument of every key message sent by sendCmd.
	 */
	public static final int C_CMD_AIR_KEY = 1;

	/**
	 * Key codes that setAreaTemperature sends for the left (area 2) and right (area 3) up/down
	 * buttons.
	 */
	int C_TEMP_LEFT_UP = 0x0d;
	int C_TEMP_LEFT_DOWN = 0x0e;
	int C_TEMP_RIGHT_UP = 0x0f;
	int C_TEMP_RIGHT_DOWN = 0x10;

	public Car_0439_OD_Nazhijie_All(Context activity, Car car) {
		super(activity, car);
	}

	@Override
	public void updateAcMax(boolean param) {

	}

	@Override
	public void updatePower(boolean param) {
		// Besides power reports, updateWindLevel calls this with fan level != 0, so a fan level of
		// 0 shows the power as off.
		Utils.setViewBackground(
				mAirContentView,
				R.id.air_power,
				param ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The instanceof test also excludes null; only a Button gets its text changed.
		if (v != null && v instanceof Button) {
			int i = param ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean param) {
		Utils.setViewSelected(R.id.air_sync, param, mAirContentView);
	}

	@Override
	public void updateAuto(boolean param) {
		Utils.setViewSelected(R.id.air_auto, param, mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean param) {

	}

	@Override
	public void updateAc(int param) {
		// Any positive value selects the A/C views; zero or negative deselects them, in both the
		// content and the header views.
		View v;
		v = Utils.findViewById(mAirContentView, R.id.air_ac);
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

	@Override
	public void updateMaxFront(boolean s) {

	}

	@Override
	public void updateCycle(int param) {
		boolean bopen = false;
		// Only 1 selects the recirculation views. The 0x0c action maps a raw 0 to 2 and anything
		// else to 1, so a raw 0 deselects.
		switch (param) {
		case 1:
			bopen = true;
			break;
		case 2:
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh!=null){
			vh.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int arg0, int arg1) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. For example, arg 3 writes "3" to wind_vol, sets the bar to 3 and
		// the header image to level 3, and shows power on.
		if (area == 0) {

			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[]{mAirHeaderView,mAirContentView});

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

			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int arg0, int arg1) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int arg) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean bopen) {

		// Area 1 is front and area 4 is rear; any other area passes -1 as the view id.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(bopen);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh!=null){
			vh.setSelected(bopen);
		}

	}

	@Override
	@OnClick(R.id.id_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.id_back)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Uses the same (4, 0) message as the seek bar, which sends an absolute level; here the value
	 * is -2, and volUp sends -1.
	 */
	@OnClick(R.id.id_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void acMax(boolean send) {
		
	}

	@Override
	public void power(boolean send) {

	}

	@Override
	public void remoteStartAir(boolean param) {

	}

	@Override
	public void sync(boolean send) {

	}

	@Override
	public void auto(boolean send) {

	}

	@Override
	public void swithAc(int param) {

	}

	@Override
	public void setAirCycle(int param) {

	}

	@Override
	public void enableFanMode(int arg0, int arg1) {

	}

	@Override
	public void setFanMode(int param1, int param2) {

	}

	/**
	 * The fan up/down buttons are bound but have no effect.
	 */
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {

	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {

	}

	@Override
	public void setAirQualitySensor(int arg0, int arg1) {

	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Only the key is sent; the A/C view changes when the vehicle reports back through the
		// 0x0b action.
		sendCmd(0x17);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(0x19);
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

	/**
	 * Area 2 is left and area 3 is right; flag 1 raises and flag 0 lowers. Other areas or flags
	 * send nothing. For example, leftTempUp gives area 2 and flag 1, which sends 0x0d.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int flag) {
		if (2 == area) {
			if (flag == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (flag == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (flag == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (flag == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int arg1, int arg2) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int arg1, boolean arg2) {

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
	public void setDefogging(boolean auto, int area, boolean bset) {
		// Only area 1 sends a key (0x13); the bset flag is ignored.
		if (area == 1) {
			sendCmd(0x13);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform, UI id 233 picks the lz_gm
		// layout and anything else picks 7870. Otherwise manufacturer 0x56 picks ksd, then UI id
		// 198 picks kjd, and anything else picks the plain ats layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Each handler first checks that params has an element at index 0 before reading it, then
		// calls the base action.
		mCar.addAction(7, 0x0b, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 0x0c, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw value is translated into updateCycle's codes: 0 becomes 2 (off) and
					// anything else becomes 1 (on).
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 0x1b, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// 0x1b reports the left temperature and 0x1c the right. The unit is passed as
					// 0, so values are shown in ℃.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 0x12, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Front defrost shows as on only when the value is exactly 1.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 0x1c, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		
		// A volume report is copied to both seek bars and both text labels. A bar is set only when
		// its progress differs from the report.
		mCar.addAction(4, 0x02, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});

		mCar.addAction(4, 0x03, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute state is kept in the shared Utils.bMute; 1 means muted and any other
				// value means unmuted.
				Utils.bMute = (params[0] == 1) ? true : false;

				if ((mVolBar != null) || (mVolBar1 != null)) {
					if (JTools.check(params, 0)) {

						// Animate the volume display towards 0 on mute, back to the current volume on unmute
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						// For example, muting with mCurrVol 10 animates 10 to 0 over 500 ms
						// because the gap exceeds 2. With mCurrVol 2 it takes 250 ms, and with
						// mCurrVol 0 nothing animates because start equals the end.
						int i1 = Utils.bMute ? 0 : mCar.mCurrVol;

						if (start != i1) {
							ValueAnimator animator;
							int duration = 250;
							if (Math.abs(start - i1) > 2) {
								duration = 500;
							}
							animator = ValueAnimator.ofInt(start, i1);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									// Each frame writes the animated value to every bar and label
									// that was found when the message arrived.
									if (mVolBar != null) {
										mVolBar.setProgress((Integer) animation
												.getAnimatedValue());
									}
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer) animation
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

		mCar.addAction(7, 0x15, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// 0x15 reports the fan level, which drives the wind views and the power
					// display through updateWindLevel.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	@Override
	public void updateTemp(boolean s, int area, int temp, int unit) {
		// The left view is the default, so every area except 3 writes to left_temp.
		int viewid = R.id.left_temp;

		if (3 == area) {
			viewid = R.id.right_temp;
		}

		// -2 low, -3 high, -1 no value; otherwise 17 degrees plus half-degree steps
		String tempStr = "";
		if (temp == -2) {
			tempStr += "LOW";
		} else if (temp == -3) {
			tempStr += "HIGH";
		} else if (temp == -1) {
			tempStr += "NONE";
		} else {
			// Each step is half a degree from 17, and the same formula is used when the unit is ℉.
			// For example, temp 5 gives 17 + 2.5, shown as "19.5℃", and temp 0 gives "17.0℃".
			double value = 17.0 + temp / 2.0f;
			String s1 = String.valueOf(value);
			String strUnit = (unit == 1) ? "℉" : "℃";
			tempStr = s1 + strUnit;
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,mAirContentView});
	}

	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, C_CMD_AIR_KEY, cmd,  1);
			// The release reuses the captured cmd and is posted on mHandler, so it runs 100 ms
			// after the press.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7, C_CMD_AIR_KEY,  cmd,  0);
				};
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header's open button expands the dashboard, and the content's matching button
		// collapses it. The header's listeners are wired before the base setup runs.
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
	public void setAirContentView(View view) {
		// The content view reuses the header_open id but shows the close icon.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close,new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		
		// Asks the vehicle for the current climate state and volume, so the views are filled as
		// the replies arrive through the addAction handlers.
		mCar.refreshConsole(7);
		mCar.refresh(4, 0x02);
		super.setAirContentView(view);
	}	
	
	void setupVolBar(View... view) {
		// A null varargs array is ignored. Each view that has a car_vol_seekbar gets a listener
		// that sends the absolute progress as a (4, 0) message.
		if (view == null) {
			return;
		}
		for (View view2 : view) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view2,
					R.id.car_vol_seekbar);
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

	@Override
	public void updateRearLock(boolean s) {

	}
}
