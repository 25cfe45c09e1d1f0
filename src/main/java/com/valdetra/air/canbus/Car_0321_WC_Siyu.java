/*
 * Climate-control panel for one car model: clicks on the header and content views become numeric
 * command codes, and car feedback redraws those views. Button handlers route through the
 * set/switch methods into sendCmd, which sends a press message and, 200 ms later, a release
 * message. Feedback enters through the actions that addAction registers on mCar under groups 7 and
 * 4. Those actions call the update methods, which set selection, text, levels and volume bars on
 * both mAirHeaderView and mAirContentView. The fields templeft, tempright and tempunit cache the
 * last reported values so a unit change can redraw both temperatures.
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

@SuppressWarnings("deprecation")
public class Car_0321_WC_Siyu extends Air {
	/**
	 * Command codes passed to sendCmd as the value being pressed and released. The numbering is
	 * not contiguous: mode codes are 9, 10, 23 and 24, and the volume and temperature codes are 11
	 * to 16.
	 */
	int C_AIR_POWER = 1;
	int C_AC = 2;

	int C_SYNC = 3;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	// Air Volume
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	// Temp
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	// Mode Blow
	int C_MODE_BODY = 9;
	int C_MODE_FOOT = 10;

	int C_MODE_FRONT_FOOT = 23;
	int C_MODE_BODY_FOOT = 24;

	// temperature unit 0:℃ 1:℉
	int tempunit = 0;
	/**
	 * Last raw temperatures from feedback keys 27 and 28, in tenths of a degree or the sentinels
	 * -2 and -3. Key 37 needs them to redraw both sides when the unit changes.
	 */
	int templeft = 0;
	int tempright = 0;

	public Car_0321_WC_Siyu(Context context, Car canbus) {
		super(context, canbus);
	}

	@Override
	public void updatePower(boolean state) {
		// Swaps the power background in the content view; the on/off caption is set only when that
		// view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				state ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View air_power = Utils.findViewById(mAirContentView, R.id.air_power);
		if (air_power != null && air_power instanceof Button) {
			int resId = state ? R.string.air_power_on : R.string.air_power_off;
			((Button) air_power).setText(resId);
		}

	}

	@Override
	public void updateAc(int arg) {
		// Any positive arg counts as on. The same state is written to both the air_ac and
		// ac_status ids in the header and the content views, so all indicators agree.
		View air_ac = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (air_ac != null) {
			air_ac.setSelected(arg > 0);
		}
		air_ac = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (air_ac != null) {
			air_ac.setSelected(arg > 0);
		}
		air_ac = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (air_ac != null) {
			air_ac.setSelected(arg > 0);
		}
		air_ac = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (air_ac != null) {
			air_ac.setSelected(arg > 0);
		}
	}

	@Override
	public void updateSync(boolean state) {
		View air_sync = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (air_sync != null) {
			air_sync.setSelected(state);
		}
	}

	@Override
	public void updateAuto(boolean state) {
		View air_auto = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (air_auto != null) {
			air_auto.setSelected(state);
		}
	}

	@Override
	public void updateAcMax(boolean state) {
		View air_acmax = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (air_acmax != null) {
			air_acmax.setSelected(state);
		}
	}

	@Override
	public void updateCycle(int arg) {
		// Only 1 selects the recirculation view; 0, 2 or any other value deselects it in both
		// views.
		boolean b = false;
		switch (arg) {
		case 1:
			b = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, b, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, b, mAirHeaderView);
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat; every other area falls back to the left one.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView sheat = (ImageView) Utils.findViewById(mAirContentView,
				viewid);
		if (sheat != null) {
			// The level goes straight to the drawable, so the drawable's level ranges decide how
			// each heating step looks.
			sheat.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean state) {
		// Only area 1 (front) and area 4 (rear) choose a view; any other area leaves viewRes at
		// -1.
		int viewRes = -1;
		if (area == 1) {
			viewRes = R.id.air_front_defog;
		} else if (area == 4) {
			viewRes = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewRes);
		if (v != null) {
			v.setSelected(state);
		}
		v = Utils.findViewById(mAirHeaderView, viewRes);
		if (v != null) {
			v.setSelected(state);
		}
	}

	@Override
	public void updateModeBlow(int area, int arg) {
		// Feedback values 3 to 6 map to the four mode views; for example arg 5 selects
		// air_mode_body_foot. Any other arg leaves cur at -1, so all four views end up cleared.
		int cur = -1;
		int[] modes = new int[] { R.id.air_mode_foot, R.id.air_mode_body_foot,
				R.id.air_mode_body, R.id.air_mode_front_foot };
		switch (arg) {
		case 3:
			cur = R.id.air_mode_foot;
			break;
		case 4:
			cur = R.id.air_mode_front_foot;
			break;
		case 5:
			cur = R.id.air_mode_body_foot;
			break;
		case 6:
			cur = R.id.air_mode_body;
			break;
		}
		// Clearing every mode first keeps at most one mode view selected after each update.
		for (int i = 0; i < modes.length; i++) {
			View v = Utils.findViewById(mAirContentView, modes[i]);
			if (v != null) {
				v.setSelected(false);
			}
		}
		if (cur > 0) {
			View v = Utils.findViewById(mAirContentView, cur);
			if (v != null) {
				v.setSelected(true);
			}
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn. The fan speed is written as text, as the AirVolumeBar value and as
		// the header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] {
					mAirHeaderView, mAirContentView });

			AirVolumeBar vol = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (vol != null) {
				vol.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}

			// Power is inferred from fan speed: a speed of 0 shows the panel as off, and any other
			// speed shows it as on.
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int unit) {
		int viewID = R.id.left_temp;
		if (3 == area) {
			viewID = R.id.right_temp;
		}

		// arg is in tenths, so 235 with unit 0 becomes "23.5℃" and 220 with unit 1 becomes
		// "22.0℉". The sentinels -2 and -3 show as LOW and HIGH whatever the unit.
		String value = arg == -2 ? "LOW" : (arg == -3 ? "HIGH" : (arg / 10.0f)
				+ (unit == 1 ? "℉" : "℃"));

		Utils.setTextViewSrc(viewID, value, new View[] { mAirHeaderView,
				mAirContentView });

	}

	@Override
	public void updateRemoteState(boolean state) {

	}

	@Override
	public void acMax(boolean enable) {

	}

	@OnClick(R.id.home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// The power command ignores mPowerOn; power(boolean) sends the same C_AIR_POWER code on
		// every click.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Like sync, auto and cycle below, this sends one fixed code on each click whatever the
		// current state.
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

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_voldown)
	public void volDown(View v) {
		if (mTools != null) {
			// Goes straight to group 4 as a single message with no release step, unlike sendCmd.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_volup)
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
	public void power(boolean state) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean state) {

	}

	@Override
	public void swithAc(int arg) {
		sendCmd(C_AC);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void setAirCycle(int arg) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int arg) {

	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		// Click handlers pass 1, 2, 3 or 17, which setFanMode translates into command codes. These
		// differ from the feedback values 3 to 6 that updateModeBlow decodes.
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}

	@OnClick(R.id.air_set_mode)
	public void AirSetMode(View v) {
		// Sends the same body mode as AirModeBody.
		setFanMode(0, 2);
	}

	@Override
	public void setFanMode(int area, int arg) {
		// Args other than 1, 2, 3 and 17 send nothing.
		switch (arg) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_BODY);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 17:
			sendCmd(C_MODE_FRONT_FOOT);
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
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled: arg 1 raises the fan, arg 0 lowers it, and other values are
		// ignored.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and area 3 is right; arg 1 steps up and arg 0 steps down. Any other area
		// or arg sends nothing.
		int up = 1;
		int down = 0;

		if (2 == area) {
			if (arg == up) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == down) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == up) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg == down) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int arg) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean state) {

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
	public void setDefogging(boolean auto, int area, boolean state) {
		// state is not used, so each call sends the same defog code for the area.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public int headerLayoutId() {
		// Both system properties default to 0 when they are absent. On the new platform only UIId
		// picks between two layouts; otherwise CustomerId is checked before UIId.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x0000);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x0000);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0321_air_content_wc_siyu;
	}

	@Override
	public void addAction() {
		// Group 7 carries climate feedback. Keys 10, 13 and 62 reuse inherited actions, while the
		// rest decode values[0] only when JTools.check(values, 0) passes, then call super.action.
		int id = 7;
		mCar.addAction(id, 10, air_power);
		mCar.addAction(id, 13, auto_power);
		mCar.addAction(id, 62, sync_power);
		mCar.addAction(id, 11, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0))
					updateAc(values[0]);
				super.action(values);
			}
		});
		mCar.addAction(id, 12, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0))
					updateCycle(values[0]);
				super.action(values);
			}
		});		
		mCar.addAction(id, 37, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					tempunit = values[0];
					// A unit change redraws both sides from the cached raw values, because
					// temperature feedback may not arrive again.
					updateTemp(false, 2, getTempValues(templeft), tempunit);
					updateTemp(false, 3, getTempValues(tempright), tempunit);
				}
				super.action(values);
			}
		});
		mCar.addAction(id, 27, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Cached before drawing so a later unit change on key 37 can redraw this side.
					templeft = values[0];
					updateTemp(false, 2, getTempValues(templeft), tempunit);
				}
				super.action(values);
			}
		});
		mCar.addAction(id, 28, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					tempright = values[0];
					updateTemp(false, 3, getTempValues(tempright), tempunit);
				}
				super.action(values);
			}
		});
		mCar.addAction(id, 77, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0))
					updateModeBlow(0, values[0]);
				super.action(values);
			}
		});
		mCar.addAction(id, 16, new Car.Action() {
			// Key 16 drives the rear defrost (area 4) and key 65 drives the front one (area 1); a
			// value of 1 means on.
			public void action(int... values) {
				super.action(values);
				updateDefrost(false, 4, values[0] == 1);
			}
		});
		mCar.addAction(id, 65, new Car.Action() {
			public void action(int... values) {
				super.action(values);
				updateDefrost(false, 1, values[0] == 1);
			}
		});
		mCar.addAction(id, 21, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0))
					updateWindLevel(false, 0, values[0]);
				super.action(values);
			}
		});

		// Group 4 key 2 reports the main volume. The seek bars move only when their progress
		// differs, but both volume labels are rewritten each time.
		mCar.addAction(4, 2, new Car.Action() {
			public void action(int... values) {
				super.action(values);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (values[0] != mVolBar.getProgress())
						mVolBar.setProgress(values[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (values[0] != mVolBar1.getProgress())
						mVolBar1.setProgress(values[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + values[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + values[0]);
				}
			}

		});
		mCar.addAction(4, 3, new Car.Action() {
			public void action(int... values) {
				super.action(values);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored in the shared Utils.bMute, so other code reading it sees
				// this state.
				Utils.bMute = values[0] == 1 ? true : false;

				// animate the volume display between 0 and the current volume on mute changes
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(values, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
					// back up. With mCurrVol 10 that gap is 10, above 2, so it takes 500 ms. With
					// mCurrVol 2 it takes 250 ms, and with mCurrVol 0 start equals end and nothing
					// runs.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						int du = Math.abs(start - end) > 2 ? 500 : 250;
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(du);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1 != null)
									mVolBar1.setProgress((Integer) animation.getAnimatedValue());
								if (mVolBar2 != null)
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
								if (mVol1 != null)
									mVol1.setText("" + (Integer) animation.getAnimatedValue());
								if (mVol2 != null)
									mVol2.setText("" + (Integer) animation.getAnimatedValue());
							}
						});
						animator.start();
					}
				}
			}
		});
	}

	public int getTempValues(int values) {
		// Returns its input unchanged in every case: -2 gives -2, -3 gives -3, and any other value
		// comes back as is.
		return values == -2 ? -2 : (values == -3 ? -3 : values);
	}

	@Override
	public void updateMaxFront(boolean enable) {

	}

	@Override
	public void updateRearLock(boolean enable) {

	}

	// sends a key press, then the release 200 ms later
	protected void sendCmd(final int cmd) {
		// With no mTools nothing is sent. Otherwise value 1 goes out now and value 0 follows 200
		// ms later through mHandler, with the final cmd captured by the Runnable.
		if (mTools != null) {
			mTools.sendInt(7, 0xff, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0xff, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's header_open button expands the dashboard, and the content view's matching
		// button collapses it. The volume bar is wired before the superclass setup runs.
		View onoff = Utils.findViewById(mAirHeaderView, R.id.header_open);
		onoff.setOnClickListener(new View.OnClickListener() {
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
		// The content copy of header_open is given the close image, since there it collapses the
		// panel.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		View onoff = Utils.findViewById(mAirContentView, R.id.header_open);
		onoff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);

		// Once the content listeners are wired, a refresh is requested for all of group 7 and for
		// group 4 key 2, so the current climate and volume state is redrawn.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	/**
	 * Searches each given root for a car_vol_seekbar. Bar changes are sent as an absolute progress
	 * in the same group 4 slot that volUp and volDown use with -1 and -2.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View root : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
}
