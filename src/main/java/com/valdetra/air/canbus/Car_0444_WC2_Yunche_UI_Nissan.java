/*
 * Drives an air-conditioning panel on a car head unit. addAction registers handlers on the Car,
 * keyed by two integers, and each handler turns a report into view changes in the header: selected
 * states, drawable levels, temperature text and volume text. Header button taps go back out
 * through mTools, either as a press/release pair via sendCmd or as a single sendInt for menu,
 * volume display and settings. Blow mode arrives as three separate per-outlet reports, is kept in
 * three flags and is recombined into one bit mask for the mode icon. setAirContentView asks the
 * car to refresh its state before the content view is attached.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

public class Car_0444_WC2_Yunche_UI_Nissan extends Air {
	/**
	 * Command code sent by the power button through sendCmd; the other buttons pass their codes as
	 * literals.
	 */
	public static final int CMD_AIR_CTRL = 1;

	/**
	 * Last reported state of each blow outlet. They start false and are changed only through
	 * singleBlowMode, so the icon reflects only outlets reported since this object was created.
	 */
	boolean win, body, foot;
	/**
	 * Nothing in this class assigns tempunit, so the temperature report path passes 0 and
	 * updateTemp shows the Celsius sign.
	 */
	int tempunit = 0;
	/**
	 * Holds the last raw left temperature from report (7, 27), before the half-degree scaling in
	 * updateTemp.
	 */
	int templeft = 0;

	public Car_0444_WC2_Yunche_UI_Nissan(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Each update method looks the view up in the header on every call and does nothing when
		// it is not found, so a report that arrives before the header exists has no effect.
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_power);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_dual);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_ac);
		if (v != null) {
			// Any positive value shows the AC as on; zero and negative values show it as off.
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_cycle);
		if (v != null) {
			v.setSelected(cycle > 0);
		}
	}

	// Blow mode bits: 4 = window, 2 = body, 1 = foot
	private int getMode() {
		// Example: window and foot open, body closed gives 4 | 1 = 5, which becomes the icon's
		// drawable level.
		int mode = 0;
		mode |= (win) ? 4 : 0;
		mode |= (body) ? 2 : 0;
		mode |= (foot) ? 1 : 0;
		return mode;
	}

	/**
	 * mode must be 1, 2 or 4. Any other value changes no flag but still redraws the icon with the
	 * current mask.
	 */
	private void singleBlowMode(int mode, boolean open) {
		switch (mode) {
		case 1:
			this.foot = open;
			break;
		case 2:
			this.body = open;
			break;
		case 4:
			this.win = open;
			break;
		}
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(
				mAirHeaderView, R.id.pa_jeep_air_mode);
		// The mask from getMode is at most 7, so this clamp matters only for callers passing
		// larger values; negative values pass through unchanged.
		if (mode > 8) {
			mode = 8;
		}
		if (v != null) {
			// The mask number itself is used as the drawable level, so each outlet combination
			// picks its own image.
			v.getDrawable().setLevel(mode);
		}
	}

	@Override
	public void updateWindLevel(boolean start, int area, int level) {
		int viewid = R.id.pa_jeep_airvol;
		// Fan levels above 7 are clamped to 7. start and area are ignored because there is one
		// volume indicator.
		if (level > 7) {
			level = 7;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateQualitySensor(int param, int statetype) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	public void updateSeatCold(int param, int statetype) {

	}

	@Override
	public void updateDefrost(boolean start, int area, boolean on) {
		// Area 1 selects the front indicator and area 4 the rear; the report handlers in addAction
		// only pass area 1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.pa_jeep_air_front;
		} else if (area == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		View v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	@Override
	@OnClick(R.id.pa_jeep_home)
	public void home(View v) {
		// home and back defer to Air; the annotations bind them to the header's home and back
		// buttons.
		super.home(v);
	}

	@Override
	@OnClick(R.id.pa_jeep_backcar)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.pa_jeep_volM)
	public void volDown(View v) {

	}

	@OnClick(R.id.pa_jeep_volP)
	public void volUp(View v) {

	}

	@Override
	public void power(boolean on) {

	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int param) {

	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@Override
	public void setFanMode(int area, int fanMode) {

	}

	@Override
	public void setAirVolume(boolean start, int area, int level) {

	}

	@Override
	public void setAirQualitySensor(int param, int statetype) {

	}

	@Override
	public void setAreaTemperature(boolean start, int area, int param) {

	}

	@Override
	public void setSeatHeating(boolean start, int area, int level) {

	}

	@Override
	public void setSeatVentilation(boolean start, int area, boolean on) {

	}

	@Override
	public void setDefogging(boolean isFront, int type, boolean isvisiable) {

	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void auto(boolean on) {

	}

	@OnClick(R.id.pa_jeep_menu)
	public void menu(View v) {
		// menu, volshow and settings each send one message with no release, unlike sendCmd. They
		// differ only in the last value: 1, 2 or 3.
		mTools.sendInt(7, 9, 1);
	}

	@OnClick(R.id.pa_jeep_volshow)
	public void volshow(View v) {
		mTools.sendInt(7, 9, 2);
	}

	@OnClick(R.id.pa_jeep_settings)
	public void settings(View v) {
		mTools.sendInt(7, 9, 3);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// This reads mAirHeaderView rather than the header argument, so that field must already be
		// set. The broadcast is the same one airMode sends, but without the delay.
		Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_mode).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View arg0) {
						mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	void setupVolBar(View... views) {

	}

	@Override
	public void setAirContentView(View content) {
		// Requests a refresh of group 7 and of (4, 2), the same keys handled in addAction, so
		// fresh reports can fill the new content.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	@OnClick(R.id.pa_jeep_pwr)
	public void power(View v) {
		sendCmd(CMD_AIR_CTRL);
	}

	@OnClick(R.id.pa_jeep_cycle)
	public void airCycle(View v) {
		sendCmd(7);
	}

	@OnClick(R.id.pa_jeep_front)
	public void airFront(View v) {
		sendCmd(5);
	}

	@OnClick(R.id.pa_jeep_temp_left_sub)
	public void airTempLeftM(View v) {
		sendCmd(14);
	}

	@OnClick(R.id.pa_jeep_temp_left_add)
	public void airTempLeftP(View v) {
		sendCmd(13);
	}

	@OnClick(R.id.pa_jeep_vol_left_sub)
	public void airVolLeftM(View v) {
		sendCmd(12);
	}

	@OnClick(R.id.pa_jeep_vol_left_add)
	public void airVolLeftP(View v) {
		sendCmd(11);
	}

	@OnClick(R.id.pa_jeep_mode)
	public void airMode(View v) {
		// The mode button sends no car command. It only broadcasts the enter-air intent 100 ms
		// later on mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
		}, 100);
	}

	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// When mTools is null nothing is sent and no release is scheduled. Each press schedules
		// its own release, so two quick taps give two press/release pairs.
		if (mTools != null) {
			mTools.sendInt(7, 1, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 1, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_wc_yunche_ui_nissan;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_bnr_lexuses;
	}

	@Override
	public void addAction() {
		// Each (7, x) handler reads params[0] only when JTools.check(params, 0) passes. It always
		// calls super.action afterwards, so the base Action still sees empty reports.
		mCar.addAction(7, 10, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only an exact 1 shows power as on, while the AC and cycle reports treat any
					// positive value as on.
					updatePower(params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 13, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAuto(params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Reports 18, 19 and 20 update the window, body and foot outlets; any nonzero
					// value means open.
					singleBlowMode(4, params[0] != 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					singleBlowMode(2, params[0] != 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					singleBlowMode(1, params[0] != 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(7, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// This report covers only the front defrost, so area is 1 and start is false.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw value is stored before display; area 2 and the stored unit are
					// passed through.
					templeft = params[0];
					updateTemp(false, 2, params[0], tempunit);
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				// Unlike the (7, x) handlers, super.action runs before the view update here, and
				// the raw number is shown as-is.
				super.action(params);
				TextView mVol = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.pa_jeep_vol_value);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Mute state lives in the static Utils.bMute. CarPx3 reads it for volume reports
				// (4, 2), so it must be set before the text is refreshed.
				Utils.bMute = (params[0] == 1) ? true : false;
				TextView mVol = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.pa_jeep_vol_value);
				if (mVol != null) {
					// When muted the text shows 0. When not muted it shows mCar.mCurrVol rather
					// than a value from this message, so it depends on the car having tracked the
					// volume.
					if (Utils.bMute) {
						String mummyMute;
						mummyMute = "0";
						mVol.setText(mummyMute);
					} else {
						mVol.setText("" + mCar.mCurrVol);
					}
				}
				View v = Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_vol_mute);
				if (v != null) {
					// The mute icon is selected exactly while Utils.bMute is true.
					v.setSelected(Utils.bMute);
				}
			}
		});
	}

	@Override
	public void updateTemp(boolean start, int area, int temp, int unit) {
		// start and area are ignored. This first hides the number and unit and shows the label
		// view; only the numeric branch reverses that. Visibility is toggled in the header only,
		// while text is written to both header and content.
		if (Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_lefttemp) != null) {
			Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_lefttemp).setVisibility(View.GONE);
		}
		if (Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_lefttemp_unit) != null) {
			Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_lefttemp_unit).setVisibility(
							View.GONE);
		}
		if (Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_lefttemp_lo) != null) {
			Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_lefttemp_lo).setVisibility(
							View.VISIBLE);
		}
		// Special codes: 0 and -2 show LO, -3 shows HI, -1 shows NO. Every other value, including
		// other negatives, is shown as a number.
		if (temp == -2 || temp == 0) {
			Utils.setTextViewSrc(R.id.pa_jeep_air_lefttemp_lo, "LO",
					new View[] { mAirHeaderView, mAirContentView });
		} else if (temp == -3) {
			Utils.setTextViewSrc(R.id.pa_jeep_air_lefttemp_lo, "HI",
					new View[] { mAirHeaderView, mAirContentView });
		} else if (temp == -1) {
			Utils.setTextViewSrc(R.id.pa_jeep_air_lefttemp_lo, "NO",
					new View[] { mAirHeaderView, mAirContentView });
		} else {
			if (Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_lefttemp) != null) {
				Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_air_lefttemp).setVisibility(
								View.VISIBLE);
			}
			if (Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_lefttemp_unit) != null) {
				Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_air_lefttemp_unit).setVisibility(
								View.VISIBLE);
			}
			if (Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_lefttemp_lo) != null) {
				Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_air_lefttemp_lo).setVisibility(
								View.GONE);
			}
			// Raw value is in half degrees
			float value = temp * 5 / 10.0f;
			String tempStr = new StringBuilder(String.valueOf(value))
					.toString();
			Utils.setTextViewSrc(R.id.pa_jeep_air_lefttemp, tempStr,
					new View[] { mAirHeaderView, mAirContentView });
			// A unit of 0 shows the Celsius sign; any other value shows Fahrenheit.
			if (unit == 0) {
				Utils.setTextViewSrc(R.id.pa_jeep_air_lefttemp_unit,
						"℃", new View[] { mAirHeaderView, mAirContentView });
			} else {
				Utils.setTextViewSrc(R.id.pa_jeep_air_lefttemp_unit,
						"℉", new View[] { mAirHeaderView, mAirContentView });
			}
		}
	}

	private void init() {
	}
}
