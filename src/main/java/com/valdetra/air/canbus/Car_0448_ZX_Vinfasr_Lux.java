/*
 * Binds an air-conditioning and volume panel, held in a header view and a content view, to a
 * vehicle bus reached through mCar and mTools. Incoming state arrives through the Car.Action
 * handlers that addAction registers. These handlers call the update methods, which select views,
 * set text and move bars in both roots. Button clicks go the other way: most call sendCmd, which
 * sends a command code on (7, 38), while the volume controls send on (4, 0). The layouts chosen by
 * headerLayoutId and contentLayoutid decide which view ids exist, so most lookups are
 * null-checked, though the header_open wiring is not.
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

public class Car_0448_ZX_Vinfasr_Lux extends Air {

	public Car_0448_ZX_Vinfasr_Lux(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The background is swapped for any view with this id, but the text is changed only when
		// that view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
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
	public void updateAc(int param) {
		// Any positive param counts as on, so 0 and negative values both clear the selection. The
		// same flag goes to air_ac and ac_status in both the content and header roots.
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
			v.setSelected(param > 0);
		}
	}

	/*************************************** 空调指令 ***********************************/

	@Override
	public void updateCycle(int cycle) {
		// Only cycle 1 selects the cycle views; 0 and every other value leave bopen false.
		boolean bopen = false;
		switch (cycle) {
		case 0:
			bopen = false;
			break;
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
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is displayed; updates for any other area are dropped.
		if (area == 0) {
			// One level drives three views: the text, the AirVolumeBar position and the header
			// image level. For example, arg 3 gives the text "3", volume 3 and image level 3.
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A level of 0 is shown as power off and any other level as power on, so the power
			// button follows the fan.
			updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		// Area 1 is front and area 4 is rear, the same numbering used by setDefogging; the code 65
		// handler always reports area 1.
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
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

	@Override
	public void updateRemoteState(boolean on) {
	}

	@OnClick(R.id.air_home)
	@Override
	public void home(View v) {
		// homenight and backnight forward to the same super methods as home and back, so the night
		// ids behave exactly like the day ones.
		super.home(v);
	}

	@OnClick(R.id.air_homenight)
	public void homenight(View v) {
		super.home(v);
	}

	@OnClick(R.id.air_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_backnight)
	public void backnight(View v) {
		super.back(v);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		// The step buttons share the (4, 0) channel with the seek bar, which sends absolute
		// progress; down sends -2, up sends -1, and the night variants send identical values.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_downnight)
	public void volDownNight(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.vol_upnight)
	public void volUpNight(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void power(boolean on) {
	}

	@Override
	public void swithAc(int param) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void auto(boolean on) {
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
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Each click maps to a fixed command code sent through sendCmd: 10 for air_ac and 11 for
		// air_cycle.
		sendCmd(10);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(11);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Left buttons use area 2 and right buttons area 3, with arg 1 for up and 0 for down;
		// setAreaTemperature turns these into command codes.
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

	@OnClick(R.id.left_temp_upnight)
	public void leftTempUpNight(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_downnight)
	public void leftTempDownNight(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_upnight)
	public void rightTempUpNight(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_downnight)
	public void rightTempDownNight(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// A stored value of 1 selects whole-number display; any other value, including the default
		// 0, shows one decimal place.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature",0);
		String tempStr;
		// Special codes are checked before any division: 0 or -2 show LO, -3 shows HI and -1 shows
		// NO.
		if(arg == -2 || arg ==0){
			tempStr = "LO";
		}else if(arg == -3){
			tempStr = "HI";
		}else if(arg == -1){
			tempStr = "NO";
		}else{
			// Other values are tenths: arg 235 shows "23" when TempUnit is 1, because integer
			// division truncates, and "23.5" otherwise.
			if(TempUnit==1){
				tempStr =new StringBuilder(String.valueOf(arg/10)).toString();
			}else{
				tempStr = new StringBuilder(String.valueOf((float)arg/10.0f)).toString();
			}
		}
		// Area 3 updates right_temp; every other area, not only 2, updates left_temp.
		if (3 == area) {
			Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[] { mAirHeaderView, mAirContentView });
		} else {
			Utils.setTextViewSrc(R.id.left_temp, tempStr, new View[] { mAirHeaderView, mAirContentView });
		}
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 sends command 1 for arg 1 and 2 for arg 0; area 3 sends 8 for up and 9 for down.
		// Any other area or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
			sendCmd(1);
			} else if (arg == 0) {
			sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
			sendCmd(8);
			} else if (arg == 0) {
			sendCmd(9);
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
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is not read: each call sends the same command, 13 for area 1 or 14 for area
		// 4. The displayed state changes only when updateDefrost runs.
		if (area == 1) {
			sendCmd(13);
		} else if (area == 4) {
			sendCmd(14);
		}
	}
	

	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		// On the new platform, UIId 233 picks the lz_gm_screen header and any other value picks
		// dj_ats_7870. Otherwise CustomerId 86 picks ksd, then UIId 198 picks kjd, and anything
		// else gets the plain dj_ats header. Both properties read as 0 when unset.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
			: (CustomerId == 86 ?  R.layout.car_air_header_dj_ats_ksd : 
				(UIId == 198 ?  R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Module 7 carries the AC state (11), front defrost (65), left and right temperature (27,
		// 28) and fan level (21). The two volume handlers listen on module 4 instead.
		final int module = 7;
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// Each module 7 handler runs its update only when JTools.check(params, 0) passes,
				// and calls super.action afterwards.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only the value 1 counts as on; every other value clears the front defrost
					// views.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0],0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0],0);
				}
				super.action(params);
			}
		});

		/*************************************** 音量 ***********************************/
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				// Unlike the module 7 handlers, the volume handlers call super.action before
				// touching any views.
				super.action(params);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				// setProgress is skipped when a bar already shows the reported value, while the
				// three text views are always rewritten.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
				TextView mVol2night = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol_night);
				if (mVol2night != null) {
					mVol2night.setText(params[0] + "");
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				final TextView mVol2Night = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol_night);
				Log.i("air", "U_MUTE ");
				// This shared flag is also read by CarPx3 for volume-level reports, so it must be
				// set before any animation starts.
				Utils.bMute = params[0] == 1;
				// Nothing is updated unless at least one seek bar was found, so the text views are
				// never animated on their own.
				if ((mVolBar1 != null || mVolBar2 != null)
						&& JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back up.
					// With mCurrVol 10 the bar runs 10 to 0; a current volume of 0 makes start
					// equal end, so no animation runs.
					int start =Utils. bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						// A change of up to 2 steps takes 250 ms and a larger one 500 ms, so 10 to
						// 0 runs for 500 ms and 2 to 0 for 250 ms.
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame copies the animated value into every bar and text
								// view that was found, keeping header and content in step.
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVol1 != null) {
									mVol1.setText((Integer) animation
											.getAnimatedValue() + "");
								}
								if (mVol2 != null) {
									mVol2.setText((Integer) animation
											.getAnimatedValue() + "");
								}
								if (mVol2Night != null) {
									mVol2Night.setText((Integer) animation
											.getAnimatedValue() + "");
								}
							}
						});
						animator.start();
					}
				}
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				// Fan level always arrives as area 0, the only area updateWindLevel displays.
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	
	// Sends the command with state 1, then again with state 0 after 200 ms
	protected void sendCmd(final int cmd) {
		// With mTools null nothing is sent. The release runs later on mHandler, so a second call
		// within 200 ms sends its press before the first release goes out.
		if (mTools != null) {
			mTools.sendInt(7, 38, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 38, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// This call chain has no null check, so the header layout must contain header_open. The
		// lookup uses the mAirHeaderView field, not the header argument.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping header_open in the header sends (7, 42, 1), while the same id in the
				// content view closes the dashboard instead.
				mTools.sendInt(7, 42, 1);
			}
		});
		// The volume bar is wired before super.setupAirHeaderView runs.
		setupVolBar(mAirHeaderView);


		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// In the content view, header_open gets the close drawable, and the content root gets the
		// same volume bar wiring as the header.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// The refresh requests use module 7 and the (4, 2) pair, the same keys the addAction
		// handlers listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		if (roots != null) {
			// Each root gets its own listener, and roots without a VelocitySeekBar are skipped. A
			// drag sends the progress as an absolute level on (4, 0).
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void updateMaxFront(boolean on) {
	}
}
