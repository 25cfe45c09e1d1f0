/*
 * Connects an air-conditioning screen to the car in two directions. Taps on buttons go through
 * setter methods into sendCmd, which sends each command as a press frame and then a release frame
 * through mTools. Car reports registered in addAction under keys (7, n) and (4, n) call the update
 * methods. Those methods look up views by id in both mAirHeaderView and mAirContentView and skip
 * any view that a layout does not contain. Views must be wired before refreshConsole and refresh
 * run at the end of setAirContentView, because the refreshed reports repaint those same views.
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

public class Car_0244_RZC_Haval_H4 extends Air {
	/**
	 * Second value of every frame that sendCmd builds; the C_ fields below travel as the third
	 * value.
	 */
	public static final int C_CMD_AIR = 0x06;

	/**
	 * Key codes sent by sendCmd. Each code is sent as one press and release, so most buttons
	 * toggle a state rather than set it. They are instance fields, not constants.
	 */
	int C_AIR_POWER = 1;
	int C_TEMP_LEFT_DOWN = 2;
	int C_TEMP_LEFT_UP = 3;
	int C_TEMP_RIGHT_DOWN = 4;
	int C_TEMP_RIGHT_UP = 5;
	int C_MODE_HEAD = 7;
	int C_MODE_FOOT = 8;
	int C_MODE_HEAD_FOOT = 0x21;
	int C_MODE_FOOT_WIN = 0x20;
	int C_AIRVOL_UP = 10;
	int C_AIRVOL_DOWN = 9;
	int C_SEAT_HEAT_LEFT = 11;
	int C_SEAT_HEAT_RIGHT = 13;
	int C_SEAT_COLD_LEFT = 12;
	int C_SEAT_COLD_RIGHT = 14;
	int C_DUAL = 16;
	int C_FRONT_DEFOG = 19;
	int C_REAR_DEFOG = 20;
	int C_AUTO = 21;
	int C_AC = 23;
	int C_CYCLE = 25;


	public Car_0244_RZC_Haval_H4(Context context, Car car) {
		super(context, car);

	}
	
	@Override
	public void updatePower(boolean on) {
		// Also called from updateWindLevel, so a fan level of 0 shows the power button as off.
		Utils.setViewBackground(this.mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The text is set only when the found view is a Button; other view types keep only the new
		// background.
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null)
			v.setSelected(on);
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// Any positive param marks the view selected. The four lookups cover both air_ac and
		// ac_status in the content and header views, so a layout may use either id.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null)
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null)
			v.setSelected(param > 0);
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected(param > 0);
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the cycle buttons; 0 or any other value clears them in both
		// views.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;

		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null)
			v.setSelected(bopen);
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null)
			vh.setSelected(bopen);
	}

	@Override
	public void updateModeBlow(int area, int mode) {

		// Mode values 1 to 4 select one of four views and clear the other three. For example, mode
		// 2 selects air_mode_body_foot only. Mode 5 selects front defrost through updateDefrost
		// area 1, and every other mode clears it.
		Utils.setViewSelected(R.id.air_mode_front_foot, mode == 4,
				mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body_foot, mode == 2,
				mAirContentView);
		Utils.setViewSelected(R.id.air_mode_foot, mode == 3, mAirContentView);
		Utils.setViewSelected(R.id.air_mode_body, mode == 1, mAirContentView);

		updateDefrost(false, 1, mode == 5);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown; reports for other areas change nothing.
		if (area != 0)
			return;
		updatePower(arg != 0 ? true : false);
		// One level drives four places. For arg 3, the wind_vol text becomes "3", the bar gets
		// setVolume(3) and the header image gets level 3.
		Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] { mAirHeaderView, mAirContentView });
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setVolume(arg);
		}

		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.air_vol_7870);
		if (v != null) {
			v.setImageLevel(arg);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Levels above 3 are ignored. Area 3 picks the right seat and any other area the left, and
		// the drawable level picks the image.
		if (level <= 3) {
			int viewid = R.id.air_left_sheating;
			if (3 == area)
				viewid = R.id.air_right_sheating;
			ImageView v = (ImageView) Utils.findViewById(mAirContentView,
					viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	/**
	 * Uses the same scheme as updateSeatHeat, applied to the seat blow views. It is fed by reports
	 * 7/31 and 7/32.
	 */
	public void updateSeatCold(int area, int level) {
		if (level <= 3) {
			int viewid = R.id.air_leftseat_blow;
			if (3 == area)
				viewid = R.id.air_rightseat_blow;
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to air_max_defog in the content view and air_front_defog in the header. Area
		// 4 maps only to air_rear_defog in the content view.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_max_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(on);
		View vh = area == 1 ? Utils.findViewById(mAirHeaderView, R.id.air_front_defog) : null;
		if (vh != null)
			vh.setSelected(on);

	}

	/**
	 * Sets the same views as updateSeatCold, but with no upper bound on the level.
	 */
	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area)
			viewid = R.id.air_rightseat_blow;
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	@OnClick(value = { R.id.header_home })
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(value = { R.id.header_back })
	public void back(View v) {
		super.back(v);
	}

	/**
	 * power(boolean) ignores its flag and sends C_AIR_POWER, so every tap sends the same toggle
	 * press whatever mPowerOn holds.
	 */
	@OnClick(value = { R.id.air_power })
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(value = { R.id.air_ac })
	public void ac(View v) {
		// swithAc ignores its argument and always sends C_AC.
		swithAc(C_AC);
	}

	@OnClick(value = { R.id.air_dual })
	public void sync(View v) {
		sync(false);
	}

	@OnClick(value = { R.id.air_auto })
	public void auto(View v) {
		auto(false);
	}

	@OnClick(value = { R.id.air_cycle })
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick(value = { R.id.btn_AirModeUp })
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(value = { R.id.btn_AirModeDown })
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(value = { R.id.air_left_sheating })
	public void leftSeatHeating(View v) {
		// Area 2 means left and area 3 right, both here and in every area-based setter below.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(value = { R.id.air_right_sheating })
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(value = { R.id.btn_vol_down })
	public void volDown(View v) {
		// The volume buttons do not use sendCmd: each sends a single group-4 frame with no release
		// frame.
		if (mTools == null)
			return;
		mTools.sendInt(4, 0, -2);
	}

	@OnClick(value = { R.id.btn_vol_up })
	public void volUp(View v) {
		if (mTools == null)
			return;
		mTools.sendInt(4, 0, -1);
	}

	@OnClick(value = { R.id.air_acmax })
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(value = { R.id.air_left_cold_win })
	public void leftSeatColding(View v) {
		setSeatColding(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(value = { R.id.air_right_cold_win })
	public void rightSeatColding(View v) {
		setSeatColding(false, 3, AirFinal.AIR_NULL);
	}

	/**
	 * auto and param are ignored, and areas other than 2 and 3 send nothing.
	 */
	private void setSeatColding(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(C_SEAT_COLD_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_COLD_RIGHT);
		}
	}

	@Override
	public void power(boolean on) {
		// The on flag is unused; the car toggles power on each press.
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

	/**
	 * A mode tap only sends a code. The selection on screen changes when updateModeBlow runs, not
	 * on the click.
	 */
	@OnClick(value = { R.id.air_mode_front_foot })
	public void AirModeFootWin(View v) {
		sendCmd(C_MODE_FOOT_WIN);
	}

	@OnClick(value = { R.id.air_mode_body })
	public void AirModeBody(View v) {
		sendCmd(C_MODE_HEAD);
	}

	@OnClick(value = { R.id.air_mode_foot })
	public void AirModeFoot(View v) {
		sendCmd(C_MODE_FOOT);
	}

	@OnClick(value = { R.id.air_mode_body_foot })
	public void AirModeFootBody(View v) {
		sendCmd(C_MODE_HEAD_FOOT);
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(value = { R.id.air_inc })
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(value = { R.id.air_dec })
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// arg 1 raises and arg 0 lowers the fan. Other values, or any area other than 0, send
		// nothing.
		if (area != 0)
			return;
		if (arg == 1) {
			sendCmd(C_AIRVOL_UP);
		} else if (arg == 0) {
			sendCmd(C_AIRVOL_DOWN);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(value = { R.id.air_left_temp_up })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(value = { R.id.air_left_temp_down })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(value = { R.id.air_right_temp_up })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(value = { R.id.air_right_temp_down })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// arg 1 steps the temperature up and arg 0 steps it down. For example, area 3 with arg 0
		// sends C_TEMP_RIGHT_DOWN.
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

	@OnClick(value = { R.id.air_front_defog })
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(value = { R.id.air_rear_defog })
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is ignored and both buttons pass true. Each call sends a toggle press for
		// area 1 (front) or area 4 (rear).
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform only the UI id chooses
		// between two layouts. Otherwise the customer id is checked first, then the UI id, then a
		// default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);
		return AirConsole.IsNewPlatform() ? (UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen :
			R.layout.car_air_header_dj_ats_7870) :
				(CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
					(UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd :
						R.layout.car_air_header_dj_ats));
	}
	@Override
	public int contentLayoutid() {
		return R.layout.car_0244_air_content_rzc_haval_h4;
	}
	@Override
	public void addAction() {
		// Reports 10, 13 and 14 use actions inherited from Air. The handlers below read params[0]
		// only after JTools.check(params, 0). Most call super.action after updating, so the
		// inherited behaviour still runs.
		mCar.addAction(7, 10, this.air_power);
		mCar.addAction(7, 13, this.auto_power);
		mCar.addAction(7, 14, this.sync_power);
		mCar.addAction(7, 11, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			};
		});
		mCar.addAction(7, 12, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 27, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		// A value of 1 marks rear defrost on; any other value clears it.
		mCar.addAction(7, 16, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		// Report 65 only runs the inherited action.
		mCar.addAction(7, 65, new Car.Action() {
			public void action(int... params) {
				super.action(params);
			}
		});

		mCar.addAction(7, 21, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 29, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 2, params[0]);
				}
				super.action(params);
			}
		});
		
		
		mCar.addAction(7, 30, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatHeat(false, 3, params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 31, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatCold(2, params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 32, new Car.Action() {
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSeatCold(3, params[0]);
				}
				super.action(params);
			}
		});
		// params[0] is the main volume. Each seek bar's progress is set only when it differs from
		// the current value, while both number labels are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar != null){
					if(params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null){
					if(params[0] != mVolBar1.getProgress())
						mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText(params[0] + "");
				}
				TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol != null){
					mVol.setText(params[0] + "");
				}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is updated even when neither seek bar exists, because CarPx3 reads
				// it for volume reports.
				Utils.bMute = (params[0] == 1);
				if (mVolBar1 != null || mVolBar2 != null) {
				if (JTools.check(params, 0)) {
					// animate the volume between the current level and zero
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						int duration = 250;
						if (Math.abs(start - end) > 2)
							duration = 500;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the same animated integer to every bar and
								// label that exists. The final frame therefore leaves them at end.
								if(mVolBar1 != null)
								mVolBar1.setProgress((int) animation.getAnimatedValue());
								if(mVolBar2 != null)
									mVolBar2.setProgress((int) animation.getAnimatedValue());
								if(mVol1 != null)
									mVol1.setText("" + (int) animation.getAnimatedValue());
								if(mVol2 != null)
									mVol2.setText("" + (int) animation.getAnimatedValue());
							}
						});
						animator.start();
					}
				}
				}
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Raw 0 shows "LOW" and 0xff shows "HIGH". Values from 0x70 to 0x90 map in half-degree
		// steps: 0x70 gives "16.0", 0x7B gives 5.5 + 16 = "21.5" and 0x90 gives "32.0". Format 1
		// appends ℉ without converting the number. Any other raw value shows "NO".
		int viewid = R.id.left_temp;
		if (3 == area)
			viewid = R.id.right_temp;
		String tempStr = "NO";
		if (arg == 0) {
			tempStr = "LOW";
		} else if (arg == 0xff) {
			tempStr = "HIGH";
		} else if (arg >= 0x70 && arg <= 0x90) {
			float temp = (arg - 0x70) / 2f + 16;
			tempStr = temp + "";
			tempStr += (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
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

	// press the key, then release it 200 ms later
	protected void sendCmd(final int cmd) {
		// Sends (7, C_CMD_AIR, cmd, 1) now and (7, C_CMD_AIR, cmd, 0) later through mHandler. When
		// mTools is null, neither frame is sent.
		if (mTools != null) {
			mTools.sendInt(7, C_CMD_AIR, cmd, 0x01);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, C_CMD_AIR, cmd, 0x00);
				}
			}, 200);
		}
	}
	@Override
	public void setupAirHeaderView(View header) {
		// findViewById's result is dereferenced directly, so the header layout must contain
		// header_open.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Car_0244_RZC_Haval_H4.this.openDashBoard();

					}
				});
		// The volume listener is attached before super.setupAirHeaderView runs.
		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// In the content view, header_open shows the close image and closes the dashboard, which
		// mirrors the header's open button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Car_0244_RZC_Haval_H4.this.closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks for fresh group-7 state and the 4/2 volume report, so the handlers from addAction
		// fill in the views that were just set up.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		// Every root passed in is searched for car_vol_seekbar. Each drag velocity is forwarded as
		// a group-4 frame, the same shape the volume buttons send.
		if (roots == null)
			return;
		for (View v : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
			if (mVolBar != null)
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

					@Override
					public void onVelocitySeekBarChanged(int velocity) {
						mTools.sendInt(4, 0, velocity);
					}
				});
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// auto and param are ignored; only areas 2 and 3 send a heating press.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}
}
