/*
 * Drives a climate-control panel on top of the Air base class. Clicks on layout buttons become
 * short press-and-release command codes sent through mTools, and state reports arriving through
 * mCar become view updates. addAction registers handlers keyed by module and number: most use
 * module 7, and two use module 4 for main volume and mute. Each handler unpacks params[0] and
 * calls one of the update methods. Those methods look views up by id in mAirContentView and often
 * mAirHeaderView, skipping any view the current layout lacks. The CAN bus id in mCar.mCurrCanbus
 * picks the content layout and turns on the separate left/right blow-mode display.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0121_WC_Prado extends Air {


	/**
	 * Command codes passed to sendCmd, which sends each one as the third value of a module 7, key
	 * 17 message; the click handlers map each button to one of these codes.
	 */
	int C_AIR_POWER_FRONT = 1;
	int C_AC = 2;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	int C_MODE = 21;
	int C_MODE_BLOW_FACE = 22;
	int C_REAR_ON = 23;
	int C_SYNC = 24;
	int C_MODE_2 = 25;
	int C_RIGHT_BLOWMODE = 36;
	/**
	 * Set in the constructor for the two CAN bus ids that contentLayoutid also maps to its
	 * alternate layouts.
	 */
	boolean isLuXun = false;
	/**
	 * Rear fan power as last derived by updatePowerBack, either from a rear wind level or from
	 * action 42.
	 */
	private boolean mPowerBackOn = false;

	public Car_0121_WC_Prado(Context context, Car car) {
		super(context, car);

		// Only 589945 and 655481 set isLuXun; every other bus id leaves it false.
		switch (mCar.mCurrCanbus) {
		case 589945:
		case 655481:
			isLuXun = true;
			break;

		default:
			break;
		}

	}

	@Override
	public void updatePower(boolean on) {
		// mPowerOn is cached here, and the power click handler passes it on, but power(boolean)
		// sends the same toggle code whatever it holds.
		mPowerOn = on;

		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			v.setSelected(on);
			// A Button shows the on/off label itself; layouts that use a separate label get it
			// through tv_air_power below.
			if (v instanceof Button) {
				((Button) v)
						.setText(on ? R.string.power_front_on
								: R.string.power_front_off);
			}
		}
		View text = Utils.findViewById(mAirContentView, R.id.tv_air_power);
		if (text != null && text instanceof TextView) {
			((TextView) text)
					.setText(!on ? R.string.power_front_off
							: R.string.power_front_on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {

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
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive value counts as on, and the same selected state is mirrored to both the
			// air_ac and ac_status ids in the content and header views, whichever exist.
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
	public void updateCycle(int param) {
		// Any positive value selects the cycle view in both the content and the header.
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateModeBlow(int area, int param) {

		DebugInfoShow.Log("mode " + area + " ->" + param);

		ImageView v = null;
		int level = 0;
		if (area == 1) {
			v = (ImageView) Utils.findViewById(mAirContentView,
					R.id.air_fan_mode);

			// The low nibble carries the front mode code: 3, 6, 5 and 12 become drawable levels 1,
			// 2, 3 and 4, and any other code leaves level 0.
			switch (param & 0x0F) {
			case 3:
				level = 1;
				break;
			case 5:
				level = 3;
				break;
			case 6:
				level = 2;
				break;
			case 12:
				level = 4;
				break;
			}

			switch (mCar.mCurrCanbus) {
			// With the same mapping on both sides, param 0x35 gives the left view level 3 (low
			// nibble 5) and the right view level 1 (high nibble 3).
			case 655481:
				// low nibble: left blow mode, high nibble: right blow mode
				ImageView vRight = (ImageView) Utils.findViewById(
						mAirContentView, R.id.air_fan_mode_right);
				int levelRight = 0;
				switch (param & 0x0F) {
				case 3:
					level = 1;
					break;
				case 5:
					level = 3;
					break;
				case 6:
					level = 2;
					break;
				case 12:
					level = 4;
					break;
				}
				switch ((param & 0xF0) >> 4) {
				case 3:
					levelRight = 1;
					break;
				case 5:
					levelRight = 3;
					break;
				case 6:
					levelRight = 2;
					break;
				case 12:
					levelRight = 4;
					break;
				}
				if (vRight != null) {
					vRight.getDrawable().setLevel(levelRight);
				}
				break;

			default:
				break;
			}
		}

		else if (area == 4) {
			// For the rear area the raw values 1 to 3 are used directly as the level; any other
			// value shows level 0.
			v = (ImageView) Utils.findViewById(mAirContentView,
					R.id.air_fan_mode_back);

			switch (param) {
			case 1:
				level = 1;
				break;
			case 2:
				level = 2;
				break;
			case 3:
				level = 3;
				break;
			}
		}
		// Whichever view was found gets the level computed above; an area other than 1 or 4 leaves
		// v null and changes nothing.
		if (v != null) {
			v.getDrawable().setLevel(level);
		}

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int param) {
		// Area 1 is the front fan and area 4 the rear; other areas are ignored.
		if (1 == area) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + param, new View[] {
					mAirHeaderView, mAirContentView });
			Utils.setTextViewSrc(R.id.air_wind_vol, "" + param,
					new View[] { mAirContentView });
			// A front wind level of 0 is shown as power off and any other level as power on, so
			// the power button follows the fan speed.
			updatePower(param == 0 ? false : true);
			// 更新空调音量条
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(param);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(param);
			}
		} else if (4 == area) {

			Utils.setTextViewSrc(R.id.id_tv_back_windlevel, "" + param,
					new View[] { mAirContentView });
			// Same rule for the rear fan: a zero rear level shows rear power as off.
			updatePowerBack(param == 0 ? false : true);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol_back);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(param);
			}
		}
	}

	@Override
	public void updateQualitySensor(int area, int param) {

	}

	public void onFaceBlow(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_blowface);
		if (v != null) {
			v.setSelected(on);
		}
	}

	public void onRearOnoff(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_rearon);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		// Area 1 maps to the front defog view and area 4 to the rear; the chosen id is applied to
		// both the content and the header views.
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
	@OnClick(R.id.id_bt_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.id_bt_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument and always sends the power toggle, so the shown
		// state changes only when a report comes back through updatePower or updateWindLevel.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// The false argument is ignored; sync(boolean) and auto(boolean) each send only their
		// toggle code.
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

	@OnClick(R.id.air_power_back)
	public void backPower(View v) {

	}

	@OnClick(R.id.id_mainvolbt_down)
	public void volDown(View v) {
		if (mTools != null) {
			// The -2 here and the -1 in volUp travel on the same module 4, key 0 channel that
			// setupVolBar uses to send an absolute volume from the seek bar.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_mainvolbt_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_rearon)
	public void rearOn(View v) {
		sendCmd(C_REAR_ON);
	}

	@OnClick(R.id.air_blowface)
	public void blowFace(View v) {
		sendCmd(C_MODE_BLOW_FACE);
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER_FRONT);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int param) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int param) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int param) {

	}

	@Override
	public void setFanMode(int area, int param) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		// Both front mode buttons send the same C_MODE code, and both right-side buttons below
		// send C_RIGHT_BLOWMODE.
		sendCmd(C_MODE);
	}
	
	@OnClick(R.id.air_fan_mode_2)
	public void fanMode2(View v) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_fan_mode_right)
	public void fanRightMode(View v) {
		sendCmd(C_RIGHT_BLOWMODE);
	}

	@OnClick(R.id.air_fan_mode_right_down)
	public void fanRightModeDown(View v) {
		sendCmd(C_RIGHT_BLOWMODE);
	}

	@OnClick(R.id.air_wind_up)
	public void airVolUp(View v) {
		// In setAirVolume, area 0 with param 1 means up and with param 0 means down.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_wind_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int param) {
		// Only area 0 is handled, and only params 0 and 1; any other combination sends nothing.
		if (area == 0) {
			if (param == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (param == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int param) {
	}

	@OnClick(R.id.air_left_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int param) {
		// Area 2 is the left zone and area 3 the right; param 1 raises and 0 lowers, and other
		// values send nothing.
		if (2 == area) {
			if (param == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (param == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (param == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (param == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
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
		// on is ignored: each call sends the toggle code for its area, and the displayed state is
		// set only by the handlers for actions 65 and 16.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		int CustomerId = 0;
		int UIId = 0;
		// Both properties default to 0 when unset, which falls through to the base header layouts.
		CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, UI id 233 picks the lz_gm_screen header and anything else the 7870
		// one; on the old platform, manufacturer 86 takes precedence over UI id 198, and every
		// other value uses the plain ats header.
		int layid = AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
		return layid;
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0121_air_wc_prado_new;
		// 589945 and 655481 select the alternate layouts; the 655481 one has the right-side
		// blow-mode view that updateModeBlow fills on that bus.
		switch (mCar.mCurrCanbus) {
		case 589945:
			layid = R.layout.car_0121_air_wc_prado_luxun;
			break;
		case 655481:
			layid = R.layout.car_0121_air_wc_prado_luxun_rightmode;
			break;
		default:
			break;
		}
		return layid;
	}

	/**
	 * Mirrors updatePower for the rear fan, using the air_power_back button and the
	 * tv_air_power_back label.
	 */
	private void updatePowerBack(boolean on) {
		mPowerBackOn = on;

		View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
		if (v != null) {
			v.setSelected(on);
			if (v instanceof Button) {
				((Button) v)
						.setText(on ? R.string.power_back_on
								: R.string.power_back_off);
			}
		}
		View text = Utils.findViewById(mAirContentView, R.id.tv_air_power_back);
		if (text != null && text instanceof TextView) {
			((TextView) text)
					.setText(!on ? R.string.power_back_off
							: R.string.power_back_on);
		}
	}

	@Override
	public void addAction() {
		// Every vehicle-state handler below is keyed by module 7, except the two module 4 volume
		// handlers.
		int module = 7;
		// Keys 10, 13 and 14 reuse handlers inherited from Air.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);

		// power back
		mCar.addAction(module, 42, new Car.Action() {

			@Override
			public void action(int... params) {
				// The value is passed on only when JTools.check accepts index 0; super.action runs
				// either way.
				if (JTools.check(params, 0)) {
					// Only 1 counts as on; 0 and any other value turn the rear power display off.
					updatePowerBack(params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 11, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateAc(params[0]);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 12, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateCycle(params[0]);
						}
						super.action(params);
					}
				});


		mCar.addAction(module, 27, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							// Action 27 feeds the left temperature, 28 the right, and 40 area 5.
							// updateTemp shows area 5 in id_tv_back_temp.
							updateTemp(false, 2, getTempValues(params[0]), 0);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 28, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 3, getTempValues(params[0]), 0);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 40, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 5, getTempValues(params[0]), 0);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 77, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateModeBlow(1, params[0]);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 65, new Car.Action() {

					@Override
					public void action(int... params) {
						// Here super.action runs first; then a params[0] of 1 selects the front
						// defog view and any other value clears it.
						super.action(params);
						updateDefrost(false, 1, params[0] == 1 ? true : false);
					}
				});

		mCar.addAction(module, 16, new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						updateDefrost(false, 4, params[0] == 1 ? true : false);
					}
				});

		mCar.addAction(module, 38, new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						onRearOnoff(params[0] == 1 ? true : false);
					}
				});

		// set/reset volbar in header & content when the volchanged.
		mCar.addAction(4, 2, new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						if (mVolBar != null) {
							// Progress is written only when it differs from the report, so a bar
							// that already matches is left untouched.
							if (params[0] != mVolBar.getProgress()) {
								mVolBar.setProgress(params[0]);
							}
						}
						SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						if (mVolBar1 != null) {
							if (params[0] != mVolBar1.getProgress()) {
								mVolBar1.setProgress(params[0]);
							}
						}
						
						TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
						if (mVol1 != null) {
							mVol1.setText(""+params[0]);
						}
						
						TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
						if (mVol2 != null) {
							mVol2.setText(""+params[0]);
						}
					}
				});
		
		// animate the volume bars and labels to 0 on mute and back on unmute
		mCar.addAction(4, 3, new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						
						TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
						TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
						
						
						// The mute flag is stored in Utils.bMute for every report, even when
						// neither seek bar exists.
						Utils.bMute = params[0] == 1;
						if(mVolBar != null || mVolBar1 != null) {
							if(JTools.check(params, 0)) {
								// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0
								// back up. For example, with mCurrVol 10 a mute runs 10 to 0 over
								// 500 ms because the gap exceeds 2, while with mCurrVol 2 it takes
								// 250 ms.
								final int start = (Utils.bMute ? mCar.mCurrVol : 0);
								final int target = (Utils.bMute ? 0 : mCar.mCurrVol);
								// With mCurrVol 0 both ends are 0, so no animation runs.
								if(start != target) {
									int duration = 250;
									if(Math.abs(start - target) > 2) {
										duration = 500;
									}
									ValueAnimator animator = ValueAnimator.ofInt(start, target);
									animator.setDuration(duration);
									animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

										@Override
										public void onAnimationUpdate(
												ValueAnimator animation) {
											// Each frame writes the same animated value to both
											// bars and both labels, whichever exist.
											if(mVolBar != null)
												mVolBar.setProgress((Integer) animation.getAnimatedValue());
											if(mVolBar1 != null)
												mVolBar1.setProgress((Integer) animation.getAnimatedValue());
											if(mVol1 != null) {
												mVol1.setText(""+(Integer) animation.getAnimatedValue());
											}
											if(mVol2 != null) {
												mVol2.setText(""+(Integer) animation.getAnimatedValue());
											}
										}
									});
									animator.start();
								}
							}
						}
						
					}
				});

		mCar.addAction(module, 21, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							// Front wind reports also drive the power display, through
							// updateWindLevel.
							updateWindLevel(false, 1, params[0]);
						}
						super.action(params);
					}
				});

		mCar.addAction(module, 44, new Car.Action() {

					@Override
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateWindLevel(false, 4, params[0]);
						}
						super.action(params);
					}
				});
	}

	public int getTempValues(int params) {
		// -2 and -3 are passed through like every other value, so the reading reaches updateTemp
		// unchanged.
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
		// Area 3 writes to right_temp, area 5 to id_tv_back_temp, every other area to left_temp.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		} else if (5 == area) {
			viewid = R.id.id_tv_back_temp;
		}
		int TempUnit = 0;
		// A value of 1 selects Fahrenheit, and 0 or any other value shows Celsius. Fahrenheit uses
		// integer math: arg 44 gives 44*9/10 = 39, plus 32 = 71℉, while Celsius shows 44/2F =
		// 22.0℃.
		TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// arg is in half degrees Celsius; -2 and -3 mark LOW and HIGH
		String tempStr = arg == -2 ? "LOW" : arg == -3 ? "HIGH"
				: TempUnit == 1 ? (arg * 9 / 10) + 32 + "℉" : arg / 2F + "℃";
		// The string goes to the chosen id in both the header and the content views.
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int arg) {

	}
	
	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {
		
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

	// sends the command as a press (1) followed by a release (0) after 200 ms
	@SuppressLint("DefaultLocale")
	protected void sendCmd(final int cmd) {
		// Nothing is sent when mTools is null, and each call schedules its own release, so two
		// quick clicks produce two press/release pairs.
		if (mTools != null) {
			mTools.sendInt(7, 17, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 17, cmd, 0);
				}
			}, 200);
		}

	}

	@Override
	public void setupAirHeaderView(View header) {
		// header_open is looked up on mAirHeaderView rather than the header argument, and here its
		// click opens the dashboard; in the content view the same id closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		// 加载空调顶栏主音量条
		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// The content view shows the close icon on header_open.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		// 加载主音量条
		setupVolBar(mAirContentView);

		// Requests module 7 and the module 4, key 2 values, the same keys that addAction's
		// handlers listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Wires each root's car_vol_seekbar so that every velocity change sends the progress as an
	 * absolute volume on module 4, key 0; roots without the bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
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
