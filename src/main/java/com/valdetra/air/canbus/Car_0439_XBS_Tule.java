/*
 * Connects a climate and volume panel to the car link, in both directions. addAction registers
 * handlers under codes 7 and 4 that redraw views in both mAirHeaderView and mAirContentView when
 * the car reports a state. The click handlers only send: each tap becomes one command byte through
 * sendCmd on code 7, or a volume value on code 4, so a view changes only when the matching report
 * comes back. Most view lookups check for null, because a given view may exist in only one of the
 * two layouts. setAirContentView wires the new content views and then asks for a refresh so they
 * fill in right away.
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

public class Car_0439_XBS_Tule extends Air {
	public Car_0439_XBS_Tule(Context context, Car c) {
		super(context, c);
	}

	// Default Command
	public static final int CMD_AIR_CTRL = 0;
	// Commands
	int C_AIR_POWER = 0x01, C_AUTO = 0x02, C_FRONT_DEFOG = 0x26, C_REAR_DEFOG = 0x04;
	int C_CYCLE_IN = 0x23, C_CYCLE_OUT = 0x23, C_SYNC = 0x08;
	int C_TEMP_LEFT_UP = 0x09, C_TEMP_LEFT_DOWN = 0x0A;

	int C_TEMP_RIGHT_UP = 0x0B, C_TEMP_RIGHT_DOWN = 0x0C;

	int C_SEAT_HEAT_LEFT = 0x0D, C_SEAT_HEAT_RIGHT = 0x0E;
	int C_AC = 0x10, C_MODE = 0x11, C_AIRVOL_UP = 0x14, C_AIRVOL_DOWN = 0x15;
	/**
	 * setFanMode sends these: mode 1 sends foot, 2 body, 3 body-foot, 4 front and 5 front-foot.
	 */
	int C_MODE_FRONT = 0x03, C_MODE_BODY = 0x1D, C_MODE_BODY_FOOT = 0x1E,
			C_MODE_FOOT = 0x1F;
	int C_MODE_FRONT_FOOT = 0x20;
	int C_CYCLE = 0x23, C_MAX = 0x26, C_MAX_AC = 0x27;
	int C_REAR_LOCK = 0x30;

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset. On the new platform only the UI id matters, so a
		// value of 0 gives car_air_header_dj_ats_7870. On the older platform the manufacturer is
		// checked before the UI id, so a manufacturer match wins even when the UI id also matches.
		// With both values at 0 the result is car_air_header_dj_ats.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? ((UIId == 0xE9) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId==0x56) ?R.layout.car_air_header_dj_ats_ksd : (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd
						: R.layout.car_air_header_dj_ats);

	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_xbs_tule;
	}

	@Override
	public void addAction() {
		mCar.addAction(7, 0x0D, auto_power);
		// Most handlers below check with JTools.check(params, 0) before reading params[0], and
		// they call super.action(params) after the view update.
		mCar.addAction(7, 0xE, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateSync(params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0xB, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0xC, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0x1B, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Area 2 selects the left temperature view and area 3 the right, the same
					// split that updateTemp uses.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0x1C, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0x35, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAcMax(params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0x4D, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw blow-mode byte is passed through, and updateModeBlow turns it into a
					// drawable level.
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0x26, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateRear(0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 0x10, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// Code 0x10 drives the rear defog view (area 4) and 0xF the front one (area 1).
				// Both handlers call super first.
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		mCar.addAction(7, 0xF, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});
		// Main volume
		mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // Each bar is set only when its progress differs from the report, so a bar that
                // already shows the value is left alone. The text labels below are written every
                // time.
                SeekBar mVolBar= (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if(mVolBar != null && params[0] != mVolBar.getProgress()){
                    mVolBar.setProgress(params[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if(mVolBar != null && params[0] != mVolBar.getProgress()){
                    mVolBar.setProgress(params[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if(mVol != null){
                    mVol.setText(""+params[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if(mVol != null){
                    mVol.setText(""+params[0]);
                }
            }
        });
		// Mute: animate the volume bars between the current volume and zero
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar= (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar1= (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
                // The mute flag is stored before any view check, so CarPx3 still sees it for
                // main-volume reports when no bars exist.
                Utils.bMute = params[0] == 1;
                if (mVolBar == null && mVolBar1 == null) return;
                if (!JTools.check(params, 0)) return;
                // Muting animates from the stored mCar.mCurrVol down to 0, and unmuting animates
                // from 0 back up to it. If mCurrVol is 0, both ends match and the method returns
                // without animating.
                int start = Utils.bMute?mCar.mCurrVol:0;
                int end =  Utils.bMute?0:mCar.mCurrVol;
				if (start == end) return;
				int dutaion = 250;
				// A jump of more than 2 steps lasts 500 ms, otherwise 250 ms. For example, muting
				// from volume 10 runs 10 to 0 over 500 ms, while muting from volume 2 runs 2 to 0
				// over 250 ms.
				if (Math.abs(start-end)>2) {
				    dutaion = 500;
                }
				// The listener captures the four final locals and writes each frame's value to
				// whichever of them were found.
				ValueAnimator valueAnimator = ValueAnimator.ofInt(start,end);
				valueAnimator.setDuration(dutaion);
				valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
                        if (mVolBar != null) {
                            mVolBar.setProgress( (Integer)animation.getAnimatedValue());
                        }
                        if (mVolBar1!= null) {
                            mVolBar1.setProgress((Integer)animation.getAnimatedValue());
                        }
                        if (mVol1 != null){
                            mVol1.setText(""+ (Integer)animation.getAnimatedValue());
                        }
                        if (mVol2 != null){
                            mVol2.setText(""+ (Integer)animation.getAnimatedValue());
                        }
                    }
				});
				valueAnimator.start();
            }
        });
		mCar.addAction(7, 0x15, new Car.Action(){
		    @Override
		    public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Fan speed is reported only for area 0. updateWindLevel also uses it to set
                    // the power indicator.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
	}

	/**
	 * Returns its argument unchanged. The cases keep -2 and -3 as they are, so updateTemp can show
	 * them as LOW and HIGH.
	 */
	public int getTempValues(int params) {
		int val = params;
		switch (params) {
		case -2:
			val = -2;
			break;
		case -3:
			val = -3;
			break;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean issync, int area, int arg, int unit) {
		// Area 3 writes the right display and any other area writes the left.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			// Other values count in half degrees: a report of 45 shows 22.5℃. Unit 1 switches the
			// suffix to ℉, but both callers here pass 0.
			tempStr = (arg / 2.0f) + (unit == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
		// Only the content layout has this indicator updated; the header is not touched.
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateSync(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int on) {
		// Any positive value selects, and 0 or a negative value deselects. The same state goes to
		// air_ac and ac_status in both layouts.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(on > 0);
		}
		View t = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (t != null)
			t.setSelected(on > 0);
		t = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (t != null)
			t.setSelected(on > 0);
		t = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (t != null) {
			t.setSelected(on > 0);
		}
	}

	@Override
	public void updateCycle(int mode) {
		// Only mode 1 means inside recirculation; every other value, including 0, counts as
		// outside air.
		boolean bOutOpen = true;
		switch (mode) {
		case 1:
			bOutOpen = false;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirHeaderView);
		// The in and out views are set as a pair, so exactly one of them is selected after each
		// report.
		Utils.setViewSelected(R.id.air_cycle_in, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, bOutOpen, mAirContentView);
	}

	@Override
	public void updateSeatHeat(boolean issync, int area, int arg) {
		// Area 3 selects the right seat icon and any other area the left. The raw level goes
		// straight to the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	public void updateModeBlow(int area, int arg) {
		// Maps the reported blow mode 1 to 7 onto a drawable level. For example, 4 gives level 8
		// and 7 gives level 9. Any other value, including 0, leaves level 0. The area argument is
		// not used.
		int level = 0;
		switch (arg) {
		case 0x01:
			level = 5;
			break;
		case 0x02:
			level = 4;
			break;
		case 0x03:
			level = 3;
			break;
		case 0x04:
			level = 8;
			break;

		case 0x05:
			level = 6;
			break;
		case 0x06:
			level = 7;
			break;
		case 0x07:
			level = 9;
			break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}

	}

	public void updateRear(int area, int arg) {
		// Any positive arg selects the rear button; the area argument is not used.
		View v = Utils.findViewById(mAirContentView, R.id.air_rear);
		if (v != null) {
			v.setSelected(arg > 0);
		}
	}

	@Override
	public void updateDefrost(boolean issync, int area, boolean on) {
		// Area 1 selects the front defog view and 4 the rear. The same state is written to both
		// layouts.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		v = Utils.findViewById(mAirHeaderView, viewid);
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
		// power(boolean) ignores its argument, so the same C_AIR_POWER command goes out whatever
		// mPowerOn holds.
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
		// setAirCycle ignores its argument and always sends C_CYCLE.
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycleout(View v) {
		sendCmd(C_CYCLE_OUT);
	}

	@OnClick(R.id.air_cycle_in)
	public void cyclein(View v) {
		sendCmd(C_CYCLE_IN);
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 here and -1 in volUp on code 4/0. These differ from the level values that
			// setupVolBar sends on the same code.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(R.id.air_rear)
	public void rear(View v) {
		sendCmd(C_REAR_LOCK);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void swithAc(int arg) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int mode) {
		sendCmd(C_CYCLE);
	}

	@Override
    public void enableFanMode(int area, int enable) {
    }

	@Override
	public void remoteStartAir(boolean on) {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		// These mode numbers must match the cases in setFanMode; a number outside 1 to 5 sends
		// nothing.
		int mode = 4;
		setFanMode(0, mode);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		int mode = 2;
		setFanMode(0, mode);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		int mode = 1;
		setFanMode(0, mode);
	}

	@OnClick(R.id.air_mode_bodyfoot)
	public void AirModeBodyFoot(View v) {
		int mode = 3;
		setFanMode(0, mode);
	}

	@OnClick(R.id.air_mode_frontfoot)
	public void AirModeFrontFoot(View v) {
		int mode = 5;
		setFanMode(0, mode);
	}

	@Override
	public void setFanMode(int area, int mode) {
		// The area is ignored. Modes 1 to 5 each send one command, and any other mode sends
		// nothing.
		switch (mode) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_BODY);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 4:
			sendCmd(C_MODE_FRONT);
			break;
		case 5:
			sendCmd(C_MODE_FRONT_FOOT);
			break;
		}
	}

	@Override
    public void setAirVolume(boolean auto, int area, int vol) {
        // Only area 0 is handled. A vol of 1 steps the fan up, 0 steps it down, and any other
        // value sends nothing.
        if (area == 0) {
            if (vol == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (vol == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

	@Override
	public void updateWindLevel(boolean auto, int area, int state){
        if (area == 0) {
            // The same number goes to the wind_vol text in both layouts, the content volume bar
            // and the header level image.
            String text = state + "";
            Utils.setTextViewSrc(R.id.wind_vol, text, mAirHeaderView, mAirContentView);
            AirVolumeBar mAirVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if(mAirVolumeBar != null)
                mAirVolumeBar.setVolume(state);
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(state);
            }
            // A fan speed of 0 shows the power as off and any other speed shows it on, so the
            // power indicator follows the fan reports.
            updatePower(state == 0 ? false : true);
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
    public void updatePower(boolean on) {
        // The background always changes. The label is replaced only when the button already has
        // text, so a button without text stays without text.
        Utils.setViewBackground(mAirContentView,
                R.id.air_power,
                on ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            if (v instanceof Button) {
                if (((Button)v).getText().length() > 0) {
                    int t = on ? R.string.air_power_on:R.string.air_power_off;
                    ((Button)v).setText(t);
                }
            }
        }
    }

	@Override
	public void updateQualitySensor(int area, int state) {
	}

	@Override
	public void setAirQualitySensor(int area, int arg) {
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

	@Override
	public void setAreaTemperature(boolean auto, int area, int ctrl) {
		// Area 2 is the left side and 3 the right; ctrl 1 steps up and 0 steps down. Any other
		// area or ctrl sends nothing.
		if (2 == area) {
			if (ctrl == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (ctrl == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (ctrl == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (ctrl == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
		// The level argument is ignored, so each press sends the same per-side command.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean yes) {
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
		// The on flag is ignored. Area 1 sends the front command and area 4 the rear; other areas
		// send nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void acMax(boolean yes) {
		sendCmd(C_MAX_AC);
	}

	@Override
	public void sync(boolean yes) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean yes) {
		sendCmd(C_AUTO);
	}

	protected void sendCmd(int cmd) {
		// Every climate command goes out as (7, 0, cmd). Nothing is sent while mTools is null.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// In the header, header_open opens the dashboard. The content layout reuses the same id
		// with a close icon to close it again.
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
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Calls refreshConsole(7) and refresh(4, 2), the same codes whose handlers above fill
		// these views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	/**
	 * For each root that contains car_vol_seekbar, the listener sends the bar's progress on code
	 * 4/0 as an absolute volume. Roots without the bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			VelocitySeekBar mVolBar = null;
			for (View view : roots) {
				mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
