/*
 * Drives a climate-control panel. Button clicks become command codes that sendCmd sends through
 * mTools on channel 7. Status reports registered in addAction on the Car object come back through
 * the update methods, which set selection, drawable levels and text in the header and content
 * views. Airflow direction arrives as three separate flags that are kept in fields and merged
 * before display. Channel 4 carries the main volume: seek-bar changes are sent out on it, and
 * level and mute reports from it are shown on the bars, with mute animated. setAirContentView asks
 * for refreshes of channels 7 and 4 after wiring its views.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_Bnr_Lexus_Es extends Air {

	public static final int CMD_AIR_CTRL = 0;
	private Button mBtnPoweron;
	/**
	 * Command codes passed to sendCmd; the fan and temperature codes come in up/down pairs, chosen
	 * by setAirVolume and setAreaTemperature from arg 1 or 0.
	 */
	int C_AIRVOL_UP = 0x0A;
	int C_AIRVOL_DOWN = 0x09;
	int C_TEMP_LEFT_UP = 0x03;
	int C_TEMP_LEFT_DOWN = 0x02;
	int C_TEMP_RIGHT_UP = 0x05;
	int C_TEMP_RIGHT_DOWN = 0x04;

	int C_AIR_POWER = 0x01;
	int C_SYNC = 0x10;
	int C_FRONT_DEFROG = 0x12;
	int C_REAR_DEFOG = 0x14;
	int C_AC = 0x17;
	int C_CYCLE = 0x19;
	int C_MODE = 0x24;
	int C_AUTO = 0x15;

	/**
	 * Latest airflow flags from reports 0x14 (foot), 0x12 (win) and 0x13 (body); each report
	 * updates one, and updateModeBlowValue recombines all three, so they must persist between
	 * reports.
	 */
	int foot = 0;
	int win = 0;
	int body = 0;


	public Car_0439_Bnr_Lexus_Es(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {

		// Sets the power button's background and, if the view is a Button, its label;
		// updateWindLevel calls this so that a fan level of 0 shows power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = null;
		v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// Any param above 0 marks AC on; the same state is mirrored onto air_ac and ac_status in
		// both the content and header views, skipping any the layout lacks.
		View v = null;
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
	public void updateCycle(int cycle) {
		// Only cycle value 1 counts as selected; 0 and any other report deselect the button in
		// both views.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;

		default:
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

	/**
	 * Packs the flags as foot + 2*body + 4*win, e.g. foot=1, body=1, win=0 gives 3. A flag outside
	 * 0 and 1 matches no branch and leaves value 0. The result is passed as the mode with area 0.
	 */
	public void updateModeBlowValue() {
		int value = 0;
		if(foot==0 && win==0 && body==0){
			value = 0;
		} else if (foot==1 && win==0 && body==0){
			value = 1;
		} else if (foot==0 && win==0 && body==1){
			value = 2;
		} else if (foot==1 && win==0 && body==1){
			value = 3;
		} else if (foot==0 && win==1 && body==0){
			value = 4;
		} else if (foot==1 && win==1 && body==0){
			value = 5;
		} else if (foot==0 && win==1 && body==1){
			value = 6;
		} else if (foot==1 && win==1 && body==1){
			value = 7;
		}
		updateModeBlow(0,value);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils
				.findViewById(mAirContentView, R.id.air_fan_mode);
		// Maps the packed mode to a drawable level, e.g. mode 3 (foot and body) sets level 4; mode
		// 0 or any unknown value sets level 0. The area argument is not read.
		int TYPE=mode;
		int level=0;
		switch (TYPE) {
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
		default:
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; the level is shown as text in both views, on the volume bar
		// (whose max init sets to 7) and as the header image level, then the power display follows
		// whether the level is non-zero.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null){
				v.setImageLevel(arg);
			}
			updatePower(arg!=0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int param) {
		// Area 3 selects the right seat view and any other area except -1 the left; param is used
		// directly as the drawable level.
		if (area != -1) {
			int viewid = R.id.air_left_sheating;
			if(3 == area){
				viewid = R.id.air_right_sheating;
			}
			ImageView v = (ImageView) Utils.findViewById(mAirContentView,
					viewid);
			if (v != null) {
				v.getDrawable().setLevel(param);
			}
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to front and 4 to rear defog, matching reports 0x0F and 0x10; any other area
		// leaves viewid at -1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = null;
		v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		View vh = null;
		vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	@Override
	@OnClick(R.id.btn_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.btn_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument and sends the single power code, so each click sends
		// the same command whatever mPowerOn holds.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// swithAc and setAirCycle send C_AC and C_CYCLE whatever argument they get.
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// sync and auto ignore their argument too and send C_SYNC or C_AUTO on every click.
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

	@OnClick(R.id.car_vol_reduce)
	public void volDown(View v) {
		if (mTools != null) {
			// The volume buttons send the fixed values -2 and -1 on channel 4, the channel whose
			// reports 4/2 and 4/3 update the volume bars.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_add)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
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

	@Override
	public void enableFanMode(int area, int type) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// arg 1 sends C_AIRVOL_UP and 0 sends C_AIRVOL_DOWN; setAirVolume ignores other areas and
		// values.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 is left and 3 is right in setAreaTemperature, the same numbers updateTemp
		// receives from reports 0x1B and 0x1C.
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
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging does not read the boolean; it sends the same code for the area regardless
		// of it.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFROG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Picks the header layout from two system properties. On the new platform only UIId
		// decides; otherwise the manufacturer value is checked first and UIId second, falling back
		// to car_air_header_dj_ats.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform() ?
				( UIId == 0x00E9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 ) :
				(CustomerId == 0x0056 ? R.layout.car_air_header_dj_ats_ksd :
						(UIId == 0x00C6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_bnr_lexuses;
	}

	@Override
	public void addAction() {
		// Reports on module 7 are matched by command byte; each handler below checks index 0 with
		// JTools.check before reading it, then calls super.action with the same values.
		final int module = 7;
		mCar.addAction(module, 0x0A, air_power);
		mCar.addAction(module, 0x0D, auto_power);
		mCar.addAction(module, 0x0E, sync_power);
		mCar.addAction(module, 0x0B, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0C, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0F, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateDefrost(false, 1, ints[0] == 1);
				}
				super.action(ints);
			}
		});
		mCar.addAction(module, 0x10, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateDefrost(false, 4, ints[0] == 1);
				}
				super.action(ints);
			}
		});

		// Each airflow report replaces one flag and redraws from all three, so the icon shows
		// intermediate combinations while the flags arrive one at a time.
		mCar.addAction(module, 0x12, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					win = ints[0];
					updateModeBlowValue();
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 0x13, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					body = ints[0];
					updateModeBlowValue();
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 0x14, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					foot = ints[0];
					updateModeBlowValue();
				}
				super.action(ints);
			}
		});


		mCar.addAction(module, 0x1B, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateTemp(false, 2, ints[0], 0);
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 0x1C, new Car.Action() {
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateTemp(false, 3, ints[0], 0);
				}
				super.action(ints);
			}
		});



		// Volume level report: arg0[0] is the new level; both seek bars are updated only when
		// their progress differs, and the number is written into id_main_vol in both views.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(final int... arg0) {
				super.action(arg0);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (arg0[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(arg0[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (arg0[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(arg0[0]);
					}
				}

				TextView mVol1 = (TextView) Utils
						.findViewById(mAirContentView,
								R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + arg0[0]);
				}
				TextView mVol2 = (TextView) Utils
						.findViewById(mAirHeaderView,
								R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + arg0[0]);
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(final int... data) {
				super.action(data);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				TextView mVol1 = (TextView) Utils
						.findViewById(mAirContentView,
								R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils
						.findViewById(mAirHeaderView,
								R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the null check, so it stays current even when
				// neither view has a volume bar. CarPx3 reads this flag for level reports.
				Utils.bMute = data[0] == 1 ? true : false;
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(data, 0)) {
					// Muting animates from mCurrVol down to 0, and unmuting from 0 up to mCurrVol.
					// For example, mCurrVol 10 on mute runs 10 to 0 over 500 ms, while a span of 2
					// or less uses 250 ms. Equal ends, such as a volume of 0, skip the animation.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start == end) {
						return;
					}
					int duration = 250;
					if (Math.abs(start - end) > 2) {
						duration = 500;
					}
					final ValueAnimator animator = ValueAnimator.ofInt(start,
							end);
					animator.setDuration(duration);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						// Each frame writes the same animated value to both bars and both labels,
						// skipping any view that was not found.
						public void onAnimationUpdate(ValueAnimator animation) {
							if (mVolBar1 != null) {
								mVolBar1.setProgress((Integer) animation
										.getAnimatedValue());
							}
							if (mVolBar2 != null) {
								mVolBar2.setProgress((Integer) animation
										.getAnimatedValue());
							}
							if (mVol1 != null) {
								mVol1.setText(""+(Integer) animation
										.getAnimatedValue()
								);
							}
							if (mVol2 != null) {
								mVol2.setText(""+(Integer) animation
										.getAnimatedValue()
								);
							}
						}
					});
					animator.start();
				}
			}
		});
		// Fan level report, shown for area 0 through updateWindLevel.
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
						updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right label and every other area the left.
		int viewid = R.id.left_temp;

		if(3==area)
			viewid =R.id.right_temp;
		String tempStr = null;
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature",0);
		// -2, -3 and -1 are shown as LOW, HIGH and NONE; other values go through a linear formula
		// chosen by persist.fyt.temperature.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		} else {
			// Fahrenheit uses integer division: arg 10 gives (90+635)/10 = 72. Celsius uses float
			// division: arg 10 gives (50+175)/10.0 = 22.5.
			if( TempUnit == 1 )
				tempStr = String.valueOf((arg*9+635)/10) + "℉";
			else
				tempStr = String.valueOf((arg*5+175)/10.0f) + "℃";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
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

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	/**
	 * Each command is sent with value 1 and then, 100 ms later through mHandler, again with value
	 * 0; nothing is sent when mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);

		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// Expects the header layout to contain header_open, which opens the dashboard; the volume
		// bar is wired before the base setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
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
		// The content view's header_open gets the close icon and closes the dashboard, mirroring
		// the header's open button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });

		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						closeDashBoard();
					}
				});
		init();
		setupVolBar(mAirContentView);
		// The refresh calls come after init and setupVolBar, so any reports they bring find the
		// volume bar range and listeners already in place.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	private void init() {
		// Sets the front defog image and caps the fan bar at 7, the range that updateWindLevel
		// feeds it.
		Utils.setImageViewSrc(R.id.air_front_defog,
				R.drawable.d_max_front_defrost_bottom,
				new View[] { mAirContentView });


		AirVolumeBar airVolumeBar= (AirVolumeBar) Utils.findViewById(
				mAirContentView, R.id.air_vol);

		if (airVolumeBar != null) {
			airVolumeBar.setMax(7);
		}
	}

	/**
	 * Each root's car_vol_seekbar sends its new progress on channel 4; a null array is ignored,
	 * and roots without the bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
					.findViewById(view, R.id.car_vol_seekbar);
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
