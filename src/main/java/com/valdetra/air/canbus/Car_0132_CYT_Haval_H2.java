/*
 * Drives an air-conditioning console, with a header view and a content view, for one car model on
 * top of the Air base class. Clicks bound through @OnClick become integer command codes that
 * sendCmd passes to mTools as sendInt(7, 1, cmd), while the volume controls send on (4, 0). In the
 * other direction, addAction registers callbacks with mCar for module 7 codes and module 4 codes,
 * and each callback hands its first parameter to an update method that changes view selection,
 * drawable levels or text. Two fields, cyclestate and tempUnit, carry values from incoming reports
 * into later click handling and temperature formatting.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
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

public class Car_0132_CYT_Haval_H2 extends Air{
	/**
	 * Last value received on module 7 code 12; cycleout and cyclein read it to decide whether to
	 * send the toggle command 35. It starts at 0, so neither of those handlers sends anything
	 * until a report arrives.
	 */
	int cyclestate = 0;
	/**
	 * Format that the code 27 and 28 handlers pass to updateTemp; updateTempUnit keeps it at 0 or
	 * 1, and 1 selects Fahrenheit output.
	 */
	private int tempUnit;
	public Car_0132_CYT_Haval_H2(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// mPowerOn is what the power click handler reads; here it is set from updateWindLevel
		// rather than from a separate report.
		mPowerOn = on;
		Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155, mAirContentView);
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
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
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		// A positive param selects the AC button and the ac_status indicator in both content and
		// header views; zero or a negative value clears all four.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only a report of 1 selects the inside state: air_cycle and air_cycle_in become selected
		// and air_cycle_out is cleared. Every other value, including 0 and unknown codes, shows
		// the outside state.
		boolean bOutOpen = true;

		switch (cycle) {

		case 1:
			bOutOpen = false;
			break;
		default:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirHeaderView);
		Utils.setViewSelected(R.id.air_cycle_in, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, bOutOpen, mAirContentView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		// Maps the reported mode to a level on the fan mode drawable; the area argument is not
		// used. Modes without a case, such as 0 or 5, fall back to level 0.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		switch (mode) {
		case 1:
			level = 5;
			break;
		case 2:
			level = 4;
			break;
		case 3:
			level = 3;
			break;
		case 4:
			level = 8;
			break;
		case 6:
			level = 7;
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. One value drives the text, the volume bar, the header image
		// level and the power icon, so a report of 0 shows the air as off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// wind level 0 means the air is off
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 updates the right seat icon; any other area, including the 2 used for the left
		// click, updates the left one. The level goes straight onto the drawable.
		int viewid = R.id.air_left_sheating;
		if(3 == area){
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to front defog and area 4 to rear defog, and the selection is mirrored into
		// both the content and header views.
		int viewid = -1;
		if (area == 1)
			viewid = R.id.air_front_defog;
		else if (area == 4)
			viewid = R.id.air_rear_defog;
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	@Override
	@OnClick(R.id.airconsole_btn_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.airconsole_btn_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument and always sends command 1, so this click works as a
		// toggle; the icon changes only through updatePower.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(16);//ac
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
		sendCmd(35);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycleout(View v) {
		// Sends the toggle only when the last report was 1, which updateCycle shows as inside air;
		// in any other state the click sends nothing.
		if(cyclestate == 1){
			sendCmd(35);
		}
		
	}

	@OnClick(R.id.air_cycle_in)
	public void cyclein(View v) {
		// Mirror of cycleout: toggles only from reported state 2, which updateCycle shows as
		// outside air.
		if(cyclestate == 2){
			sendCmd(35);
		}
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}


	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.id_header_vol_down)
	public void volDown(View v) {
		// The header buttons send the fixed values -2 and -1 on the same (4, 0) target that
		// setupVolBar uses for seek bar positions; nothing is sent while mTools is null.
		if (mTools != null)
			mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.id_header_vol_up)
	public void volUp(View v) {
		if (mTools != null)
			mTools.sendInt(4, 0, -1);
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		sendCmd(1);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int param) {
		sendCmd(16);
	}

	@Override
	public void setAirCycle(int cycle) {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(17);
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(13);
		} else if (3 == area) {
			sendCmd(14);
		}
	}

	@OnClick(R.id.air_vol_add)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_minus)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// arg 1 sends 20 and arg 0 sends 21; any other arg or area sends nothing.
		if (area == 0) {//wind vol
			if (arg == 1) {
				sendCmd(20);
			} else if (arg == 0) {
				sendCmd(21);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.left_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 comes from the left buttons and 3 from the right; arg 1 comes from the up buttons
		// and 0 from the down buttons, giving commands 9/10 for area 2 and 11/12 for area 3.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(9);
			} else if (arg == 0) {
				sendCmd(10);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(11);
			} else if (arg == 0) {
				sendCmd(12);
			}
		}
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
		// The defog clicks always pass true, but only the area picks the command, so each click
		// sends the same code: 3 for area 1, 4 for area 4.
		if (area == 1) {
			sendCmd(3);
		} else if (area == 4) {
			sendCmd(4);
		}
	}

	@Override
	public int headerLayoutId() {
		// Picks the header layout from two system properties, each read as 0 when unset. On the
		// new platform only the UI id matters, and 233 gives the lz_gm layout. Otherwise customer
		// id 86 wins first, then UI id 198, then the default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		if (AirConsole.IsNewPlatform()) {
			return UIId == 233 ? (R.layout.car_air_header_lz_gm_screen)
					: R.layout.car_air_header_dj_ats_7870;
		} else {
			return CustomerId == 86 ? (R.layout.car_air_header_dj_ats_ksd)
					: ((UIId == 198) ? (R.layout.car_air_header_dj_ats_kjd)
							: R.layout.car_air_header_dj_ats);
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0101_air_content_wc_qijun_zidong;
	}

	@Override
	public void addAction() {
		// Every handler below except the two on module 4 listens on module 7; codes 10, 13 and 14
		// reuse handlers inherited from the base class.
		int module = 7;
		this.mCar.addAction(module, 10, air_power);
		this.mCar.addAction(module, 13, auto_power);
		this.mCar.addAction(module, 14, sync_power);
		this.mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// params[0] is read only when JTools.check passes; the base action runs afterwards
				// either way.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		// cycle 12
		this.mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Stored before the view update so that the cycle click handlers compare
					// against the latest report.
					cyclestate = params[0];
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		// temperature 27 28
		this.mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// tempUnit is whatever updateTempUnit last set, or 0 until it is first called.
					updateTemp(false, 2, params[0], tempUnit);
				}
				super.action(params);
			}
		});
		this.mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], tempUnit);
				}
				super.action(params);
			}
		});
		// blow 77
		this.mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		this.mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				// This handler and the next three call the base action first; a value of exactly 1
				// counts as on, anything else as off.
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		this.mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		this.mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 2, params[0]);
			}
		});
		this.mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 3, params[0]);
			}
		});
		this.mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is set only when it differs from what the bar already shows, and the
				// same number is written to both id_main_vol text views.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		this.mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is updated before the view check, so it changes even when neither
				// seek bar exists.
				Utils.bMute = params[0] == 1 ? true : false;
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back up
					// to it. With mCurrVol 10 the span is 10 and takes 500 ms; with 2 it takes 250
					// ms; with 0, start equals end and nothing animates.
					final int start = Utils.bMute ? mCar.mCurrVol : 0;
					final int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						int duration = Math.abs(start - end) > 2 ? 500 : 250;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the same animated value to whichever seek bars
								// and text views were found.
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
		this.mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Through updateWindLevel this report also decides the power icon.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	protected void updateTempUnit(int unit) {
		// Any non-zero unit becomes 1, so updateTemp only ever receives 0 or 1 from this field.
		tempUnit = unit == 0 ? 0 : 1;
	}

	public int getTempValues(int params) {
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// The values -2, -3 and -1 are shown as LOW, HIGH and NONE instead of a number.
		if (-2 == arg) {
			tempStr = "LOW";
		}else if (-3 == arg) {
			tempStr = "HIGH";
		} else if (-1 == arg) {
			tempStr = "NONE";
		} else {
			// Other values count half degrees: arg 44 gives 220 and shows 22.0℃. Fahrenheit uses
			// integer division, so arg 151 gives 755 and shows 75℉, dropping the fraction.
			int temp = 5 * arg;
			if (format == 1) {
				tempStr = (temp / 10) + "℉";

			} else {
				tempStr = (temp / 10f) + "℃";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		sendCmd(8);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(2);
	}

	protected void sendCmd(int cmd) {
		// Every console command goes out as sendInt(7, 1, cmd); without mTools the command is
		// dropped.
		if (mTools != null) {
			mTools.sendInt(7, 1, cmd);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The lookup result is used directly, so mAirHeaderView must already hold a header_open
		// view before this runs; clicking it opens the dashboard, and the base setup runs last.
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
		// In the content view the same header_open id shows the close drawable and closes the
		// dashboard instead.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		
		// Once the listeners are attached, refreshes are requested for module 7 and for (4, 2),
		// the same keys the actions in addAction listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	void setupVolBar(View... roots) {
		// Roots without a seek bar are skipped; each bar that is found sends its progress as
		// sendInt(4, 0, progress) whenever it reports a change.
		if (roots != null) {
			for (View view : roots) {
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() { 
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							if (mTools != null)
								mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
