/*
 * Runs the climate and volume screen for one car model. Clicks on the header and content views
 * become single command codes that sendCmd passes to mTools on channel 7. Reports registered on
 * mCar in addAction come back through the update methods, which select views or set their text.
 * Volume has its own path: seek-bar drags send a level on channel 4, report (4, 2) syncs the bars
 * and labels, and report (4, 3) animates the display between the current volume and zero.
 * setAirContentView wires the views and then asks mCar to refresh module 7 and report (4, 2), so
 * the screen shows the current state.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0168_CYT_Sonata extends Air {
	/**
	 * These are report identifiers; several equal the codes registered in addAction, some written
	 * there in hex, for example 0x16 = 22 power, 0x0b = 11 auto, 0x14 = 20 dual, 0x0c = 12 cycle,
	 * 0x0e = 14 left temperature, 0x15 = 21 right temperature; this class never reads the
	 * constants by name.
	 */
	public static final int	U_AIR_AC			= 25;
	public static final int	U_AIR_AUTO			= 11;
	public static final int	U_AIR_BEGIN			= 10;
	public static final int	U_AIR_BLOW_BODY		= 15;
	public static final int	U_AIR_BLOW_FOOT		= 16;
	public static final int	U_AIR_BLOW_UP		= 17;
	public static final int	U_AIR_CYCLE			= 12;
	public static final int	U_AIR_DUAL			= 20;
	public static final int	U_AIR_END			= 23;
	public static final int	U_AIR_FRONT_DEFROST	= 13;
	public static final int	U_AIR_MAX			= 18;
	public static final int	U_AIR_MAX_FRONT		= 27;
	public static final int	U_AIR_POWER			= 22;
	public static final int	U_AIR_REAR_DEFROST	= 26;
	public static final int	U_AIR_TEMP_LEFT		= 14;
	public static final int	U_AIR_TEMP_RIGHT	= 21;
	public static final int	U_AIR_WIND_LEVEL	= 19;
	public static final int	U_AIR_WIND_MODE		= 24;

	/**
	 * Command codes handed to sendCmd; the click handlers here only send a code and never change
	 * views themselves, so the views follow the reports handled in addAction.
	 */
	int	C_AIR_POWER			= 0x01;
	int	C_AUTO				= 0x02;
	int	C_REAR_DEFOG		= 0x04;
	int	C_SYNC				= 0x08;
	int C_TEMP_LEFT_UP		= 0x09;
	int C_TEMP_LEFT_DOWN	= 0x0a;
	int C_TEMP_RIGHT_UP		= 0x0b;
	int C_TEMP_RIGHT_DOWN	= 0x0c;
	int	C_AC				= 0x10;
	int C_AIRVOL_UP			= 0x14;
	int C_AIRVOL_DOWN		= 0x15;
	int C_MODE_FRONT		= 0x03;
	int C_MODE_HEAD			= 0x1d;
	int C_MODE_FOOT			= 0x1f;
	int C_CYCLE				= 0x23;
	/**
	 * C_MAX is sent both by airMax and by setDefogging for the front defog type.
	 */
	int C_MAX               = 0x26;    
	
	public Car_0168_CYT_Sonata(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Not an override; updateWindLevel calls it, so the power button follows the fan level, and
	 * level 0 shows the off background and the off label when the view is a Button.
	 */
	public void updatePower(boolean power) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		final View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			final int i = power ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean sync) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(sync);
		}
	}

	@Override
	public void updateAuto(boolean auto) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean value) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(value);
		}
	}

	@Override
	public void updateRemoteState(boolean enable) {
	}

	/**
	 * Any positive state counts as on; the AC and status ids are looked up in both the content and
	 * the header view, and any that a layout lacks are skipped by the null checks.
	 */
	@Override
	public void updateAc(int state) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(state > 0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(state > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(state > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(state > 0);
		}
	}

	@Override
	public void updateCycle(int type) {
		// Only 1 selects the cycle button; 0 and any other value leave it unselected.
		boolean bOpen = false;
		switch (type) {
		case 0:
			break;

		case 1:
			bOpen = true;
			break;
		}
		final View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bOpen);
		}
	}

	/**
	 * Maps one mode code to one view id; an unknown code leaves viewid at -1, and the null check
	 * guards whatever the lookup returns; nothing in this class calls it.
	 */
	public void onSetSingleFanMode(int type, boolean on) {
		int viewid = -1;
		switch (type) {
		case 1: // foot
			viewid = R.id.air_mode_foot;
			break;
		case 2: // body
			viewid = R.id.air_mode_body;
			break;
		case 3:
			viewid = R.id.air_mode_body_foot;
			break;
		case 4: // front
			viewid = R.id.air_mode_front;
			break;
		case 8: // auto
			viewid = R.id.air_auto;
			break;
		case 17: // front foot
			viewid = R.id.air_mode_front_foot;
			break;
		}
		final View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int mode, int type) {
	}

	@Override
	public void updateWindLevel(boolean auto, int type, int param) {
		// Only type 0 is handled; param drives the wind_vol text in both views, the content volume
		// bar and the header image level, so param 3 shows "3", volume 3 and image level 3.
		if (type == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + param, new View[] {
					mAirHeaderView, mAirContentView });
			final AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(param);
			}
			
			final ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(param);
			}
			updatePower((param != 0) ? true : false);
		}
	}

	@Override
	public void updateQualitySensor(int type, int value) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int type, int level) {
		// Type 3 selects the right seat view and any other type the left; level becomes the
		// drawable's level.
		int viewid = R.id.air_left_sheating;
		if (3 == type) {
			viewid = R.id.air_right_sheating;
		}
		final ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int type, boolean value) {
		// Type 1 selects front, type 4 rear, and other types leave -1; both the content and the
		// header view are updated so either layout reflects the report.
		int viewid = -1;
		if (type == 1) {
			viewid = R.id.air_front_defog;
		} else if (type == 4) {
			viewid = R.id.air_rear_defog;
		}
		final View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(value);
		}
		
		final View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(value);
		}
	}

	@Override
	public void updateRearLock(boolean on) {
	}
	
	/**
	 * Separate from the empty updateRearLock override; nothing in this class calls it.
	 */
	public void onRearLock(boolean on) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_real_lock);
		if (v != null) {
			v.setSelected(on);
		}
	}
	
	@Override
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}
	
	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument, so a press sends the same code whatever mPowerOn
		// holds.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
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

	/**
	 * Volume steps go out on channel 4 as -2 for down and -1 for up, while setupVolBar sends an
	 * absolute progress on the same channel.
	 */
	@OnClick(R.id.wind_vol_dec)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.wind_vol_add)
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
	public void power(boolean power) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean start) {
	}

	/**
	 * The argument is ignored; each call sends C_AC, just as setAirCycle ignores its type and
	 * always sends C_CYCLE.
	 */
	@Override
	public void swithAc(int power) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int type) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int type, int value) {
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	/**
	 * The front button sends mode 4, which setMode turns into C_MODE_FRONT.
	 */
	@OnClick(R.id.air_mode_front)
	public void AirModeHead(View v) {
		setMode(4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setMode(2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setMode(1);
	}

	/**
	 * Codes 1, 2 and 4 map to the foot, head and front commands; any other code sends nothing.
	 * These codes differ from the report codes read by setFanMode.
	 */
	void setMode(int mode) {
		switch (mode) {
		case 1: // foot
			sendCmd(C_MODE_FOOT);
			break;
		case 2: // body
			sendCmd(C_MODE_HEAD);
			break;
		case 4: // front
			sendCmd(C_MODE_FRONT);
			break;
		}
	}

	/**
	 * Despite its name, this only updates views, driven by report 24; the mode splits into front,
	 * body and foot flags, so 4 selects front and foot, and 0 or an unknown value clears all three
	 * buttons.
	 */
	@Override
	public void setFanMode(int type, int mode) {
		boolean bHead = false;
		boolean bBody = false;
		boolean bFoot = false;
		switch (mode) {
		case 1: // body
			bBody = true;
		    break;
		case 2: // body & foot
			bFoot = true;
			bBody = true;
			break;
		case 3: // foot
			bFoot = true;
				break;
		case 4: // front & foot
			bFoot = true;
			bHead = true;
			break;
		case 5: // front & body
		    bHead = true;
		    bBody = true;
		    break;
		case 6: // front
			bHead = true;
			break;
		case 7: // all
			bHead = true;
			bBody = true;
			bFoot = true;
		    break;
		default:
		    break;
		}
      
		View v = Utils.findViewById(mAirContentView, R.id.air_mode_front);
		if (v != null) {
			v.setSelected(bHead);
		}
      
		v = Utils.findViewById(mAirContentView, R.id.air_mode_body);
		if (v != null) {
			v.setSelected(bBody);
		}

		v = Utils.findViewById(mAirContentView, R.id.air_mode_foot);
		if (v != null) {
			v.setSelected(bFoot);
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

	/**
	 * master is ignored and only type 0 is handled: level 1 sends volume up, level 0 sends volume
	 * down, and any other level sends nothing.
	 */
	@Override
	public void setAirVolume(boolean master, int type, int level) {
		if (type == 0) {
			if (level == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (level == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int type, int value) {
	}

	/**
	 * The temperature buttons use area 2 for left and 3 for right, with 1 meaning up and 0 meaning
	 * down.
	 */
	@OnClick(R.id.left_temp_add)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_dec)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_add)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_dec)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * Chooses one of four step commands from area and direction; any other area or direction value
	 * sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean master, int type, int up_downV) {
		if (2 == type) {
			if (up_downV == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (up_downV == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == type) {
			if (up_downV == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (up_downV == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean master, int type, boolean enable) {
	}

	/**
	 * Both defog clicks pass enable true, but setDefogging never reads enable, so each click sends
	 * the same code.
	 */
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	/**
	 * Front (type 1) sends C_MAX rather than a separate defog code, and rear (type 4) sends
	 * C_REAR_DEFOG.
	 */
	@Override
	public void setDefogging(boolean front, int type, boolean enable) {
		// 1:front, 4:rear
		if (type == 1) {
			sendCmd(C_MAX);
		} else if (type == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * Picks the header layout from two integer system properties that read as 0 when absent. On
	 * the new platform, UI id 233 picks one layout and anything else picks the 7870 one. Otherwise
	 * customer 86 picks ksd, UI id 198 picks kjd, and everything else falls to the default.
	 */
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		final int UIId =SystemProperties.getInt("ro.fyt.uiid", 0);
		
		return (AirConsole.IsNewPlatform()) ? (UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
			: (CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd
					: (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	public int contentLayoutid() {
		return R.layout.car_0168_air_content_cyt_sonata;
	}

	/**
	 * Registers handlers keyed by module and code: module 7 carries climate reports and module 4
	 * carries volume. air_power, auto_power and sync_power are inherited actions; the inline
	 * handlers update views and also call super.action.
	 */
	public void addAction() {
		int module = 7;
		mCar.addAction(module, 0x16, air_power);
		mCar.addAction(module, 0x0b, auto_power);
		mCar.addAction(module, 0x14, sync_power);
		mCar.addAction(module, 25, new Car.Action() {
			@Override
			public void action(int... values) {
				// values[0] is read only when JTools.check(values, 0) passes, the same guard the
				// other inline handlers use.
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(module, 0x0c, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateCycle(values[0]);
				}
				super.action(values);
			} 
		});
	
		mCar.addAction(module, 0x0e, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Left temperature is area 2 with format 0, so updateTemp shows it in ℃.
					updateTemp(false, 2, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				// A value of 1 selects the front defrost views and any other value clears them;
				// code 26 below does the same for the rear.
				updateDefrost(false, 1, values[0] == 1);
			}
		});
		
		mCar.addAction(module, 26, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateDefrost(false, 4, values[0] == 1);
			}
		});
		
		mCar.addAction(module, 24, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Fan-mode report 24 is passed to setFanMode with type 0, which only the mode
					// value affects.
					setFanMode(0, values[0]);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});
		
		// Volume report (4, 2) sets each seek bar only when its progress differs, which skips
		// needless setProgress calls, and it always rewrites both labels.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				
				
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && values[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(values[0]);
				}
				
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && values[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(values[0]);
				}
				
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + values[0]);
				}
				
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + values[0]);
				}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				// The flag must be set before start and end are chosen, because it decides the
				// direction. CarPx3 also reads it and, while muted, hands volume reports (4, 2) on
				// 200 ms later.
				Utils.bMute = (values[0] == 1);
				
				// The labels change only through the animation, so when neither view has a seek
				// bar, nothing on screen moves.
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(values, 0)) {
					// animate the volume display between the current volume and zero
					final int start = (Utils.bMute) ? mCar.mCurrVol : 0;
					final int end = (Utils.bMute) ? 0 : mCar.mCurrVol;

					// start equals end when mCurrVol is 0, and then nothing animates.
					if (start != end) {
						// With mCurrVol 2 the difference is 2 and the animation takes 250 ms; with
						// mCurrVol 10 the difference is 10 and it takes 500 ms.
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						
						// Each frame writes the same animated value to both bars and both labels;
						// muting at volume 10 counts from 10 down to 0 over 500 ms.
						final ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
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
	}
	
	/**
	 * Every input comes back unchanged; -2 and -3 map to themselves, which updateTemp shows as LOW
	 * and HIGH.
	 */
	public int getTempValues(int value) {
		int val = value;
		if(value == -2) {
            val = -2;
		}else if(value == -3) {
            val = -3;
		}
		
		return val;
	}
		
	@Override
	public void updateTemp(boolean auto, int area, int up_downV, int tempFormat) {
		// Area 3 writes the right temperature and any other area the left.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr ="";
		if(up_downV == -2) {
			tempStr ="LOW";
		}else if(up_downV == -3) {
			tempStr = "HIGH";
		}else {
			// The value is in half-degree steps: 45 becomes 22.5 and shows "22.5℃", and tempFormat
			// 1 adds ℉ instead.
			float realValue = up_downV / 2.0f;
			tempStr = new StringBuilder(String.valueOf(realValue)).append(tempFormat == 1 ? "℉" : "℃").toString();
		}
		
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}
	
	@Override
	public void acMax(boolean on) {
	}
	
	@Override
	public void setSeatHeating(boolean master, int type, int level) {
	}
	
	/**
	 * Sends C_MAX; no click in this class calls it.
	 */
	public void airMax(boolean on) {
		sendCmd(C_MAX);
	}
	
	/**
	 * sync and auto ignore their argument, so every call sends the same code.
	 */
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}
	
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	/**
	 * Every climate command goes through here: it sends the code and then 1 on channel 7, and it
	 * quietly does nothing while mTools is null.
	 */
	protected void sendCmd(int flag) {
		if (mTools != null) {
			mTools.sendInt(7, 0, flag, 1);
		}
	}

    /**
     * Reads the mAirHeaderView field rather than the parameter, so the field must be set before
     * this runs; v is used without a null check, so the header layout must contain header_open.
     */
    @Override
    public void setupAirHeaderView(View airHeaderView) {
    	final View v = Utils.findViewById(mAirHeaderView, R.id.header_open);
    	v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
    	setupVolBar(mAirHeaderView);
    	super.setupAirHeaderView(airHeaderView);
    }
    
    /**
     * Also reads the mAirContentView field before super runs; the header_open icon becomes the
     * close image and closes the dashboard, and the two refresh calls name module 7 and report (4,
     * 2), which addAction handles.
     */
    @Override
    public void setAirContentView(View airContentView) {		
    	Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {mAirContentView});
    	final View v = Utils.findViewById(mAirContentView, R.id.header_open);
    	v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
    	setupVolBar(mAirContentView);
    	mCar.refreshConsole(7);
    	mCar.refresh(4, 2);
    	super.setAirContentView(airContentView);
	}  
    
    /**
     * A null array returns at once and views without the bar are skipped; each bar found sends its
     * progress on channel 4 as an absolute volume, unlike the -1 and -2 steps in volUp and
     * volDown.
     */
    void setupVolBar(View... views) {
    	if (views == null) {
    		return;
    	}
    	for (View v : views) {
	    	final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
