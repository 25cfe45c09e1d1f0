/*
 * Drives a climate and volume panel for one car. addAction registers handlers on mCar that turn
 * incoming module 7 values (AC, recirculation, front defrost, temperature unit, left and right
 * temperature, fan level) and module 4 values (volume, mute) into selected states and text on both
 * the header and content views. Clicks go the other way: they become numeric key codes that
 * sendCmd sends through mTools as a press followed by a delayed release. The unit field is the one
 * piece of shared state; the unit handler writes it and the temperature handlers read it. Many
 * inherited setters and update hooks are left empty here.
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

public class Car_0453_LZ_Nissan_Teana_All extends Air {
	/**
	 * Temperature unit last received through action 37 and passed as the format to updateTemp. It
	 * starts at 0, so temperatures are shown in Celsius until a unit of 1 arrives. A new unit does
	 * not redraw temperatures already shown; they change format on the next temperature message.
	 */
	int unit = 0;
	public Car_0453_LZ_Nissan_Teana_All(Context context, Car car) {
		super(context, car);
	}
	
	/**
	 * Sets both the background drawable and, when the view is a Button, its label. updateWindLevel
	 * also calls this, so the power display follows the fan level rather than a separate power
	 * signal.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, on?R.drawable.d_content_power_on:R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on?R.string.air_power_on:R.string.air_power_off;
			((Button)v).setText(i);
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

	/**
	 * Any positive param counts as on. The same selected state is applied to air_ac and ac_status
	 * in both the content and header views, skipping whichever views are absent.
	 */
	@Override
	public void updateAc(int param) {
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

	/**
	 * Only 1 selects the cycle views. Both 2 and any unlisted value leave bopen false. The module
	 * 7 key 12 handler maps a raw 0 to 2 and anything else to 1.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch(cycle) {
		case 1:
			bopen = true;
			break;
		case 2:
			bopen = false;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		
	}

	/**
	 * Only area 0 is handled; other areas are ignored. The same arg drives the text, the
	 * AirVolumeBar volume and the header image level.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, ""+arg, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A fan level of 0 shows power as off, and any other level shows it as on.
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		
	}

	/**
	 * Area 1 targets the front defog view and area 4 the rear one. Each is updated in both the
	 * content and header views.
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		}else if (area == 4) {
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
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	
	/**
	 * Volume down sends -2 and volume up sends -1 on the same (4, 0) channel that the seek bar
	 * uses for absolute progress values. Both are skipped when mTools is null.
	 */
	@OnClick(R.id.vol_down)
	public void volDown(View v) {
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

	/**
	 * The AC and cycle buttons send codes 11 and 12. These match the module 7 keys whose handlers
	 * later report the resulting state.
	 */
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(11);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(12);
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
	 * Maps area and direction to a key code. Area 2 up gives 1 and down gives 2; area 3 up gives 3
	 * and down gives 4. Any other area, or an arg other than 0 or 1, sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(1);
			} else if (arg == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(3);
			} else if (arg == 0) {
				sendCmd(4);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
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
	
	/**
	 * Area 3 writes right_temp; any other area, including 2, writes left_temp.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// The negative values -2, -3 and -1 are sentinels shown as LO, HI and NO. They are checked
		// before any scaling.
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else {
			// The raw value is in tenths. Fahrenheit uses integer division, so 725 shows as "72℉".
			// Celsius keeps one decimal, so 225 shows as "22.5℃".
			if (format == 1) {
				tempStr = (arg/10)+"℉";
			} else {
				tempStr = (arg/10.0f)+"℃";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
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
	public void updateMaxFront(boolean on) {
		
	}

    @Override
    public void updateRearLock(boolean on) {

    }

    /**
     * Area 1 sends code 7 and area 4 sends code 8. The on flag does not change the code sent, and
     * other areas send nothing.
     */
    @Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(7);
		} else if (area == 4) {
			sendCmd(8);
		}
	}

	/**
	 * On the new platform, a UI id of 233 picks the screen header and anything else picks the 7870
	 * header. Otherwise, a manufacturer id of 0x56 wins first, then a UI id of 0xc6, then the
	 * default header.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId ==233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870) : (CustomerId == 0x56?R.layout.car_air_header_dj_ats_ksd:(UIId == 0xc6?R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	/**
	 * Module 7 handlers check that params[0] exists before using it. Each one updates the views
	 * first and then calls super.action.
	 */
	@Override
	public void addAction() {
		final int module = 7;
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
					updateCycle(params[0] == 0? 2 : 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		// Stores the unit only. The temperature handlers below read it on their next message.
		mCar.addAction(module, 37, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					unit = params[0];
				}
				super.action(params);
			}
		});
		// Keys 27 and 28 carry the left (area 2) and right (area 3) temperatures, each formatted
		// with the current unit.
		mCar.addAction(module, 27, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], unit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], unit);
				}
				super.action(params);
			}
		});
		// Syncs both seek bars and both volume labels to params[0]. A bar is only set when its
		// progress differs from the incoming value.
		mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(""+params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(""+params[0]);
				}
			}
		});
		// The mute flag is stored in the shared Utils.bMute. The bars and labels then animate
		// between 0 and mCar.mCurrVol.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				Utils.bMute = (params[0] == 1);
				if ((mVolBar1 != null || mVolBar2 != null)
						&& (JTools.check(params, 0))) {
					// Muting animates from the current volume down to 0, and unmuting animates
					// from 0 back up. When both ends are equal, no animation runs.
					final int start = (Utils.bMute ? mCar.mCurrVol : 0);
					final int up = (Utils.bMute ? 0 : mCar.mCurrVol);
					if (start != up) {
						// A span of 2 or less takes 250 ms, and a larger span takes 500 ms. For
						// example, muting at volume 10 runs from 10 to 0 over 500 ms.
						int duration = 250;
						int abs = Math.abs(start - up);
						if (abs <= 2) {
							duration = 250;
						} else if (abs > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, up);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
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
		});
		// Fan level is reported for area 0 only, which is the one area updateWindLevel draws.
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	// Sends the key as pressed, then released 200 ms later.
	protected void sendCmd(int cmd) {
		// The command type is 2 only for the six mCurrCanbus values listed below and 0 for every
		// other value.
		int cmdtype = 0;
		switch (mCar.mCurrCanbus) {
		case 0xe001c6:
			cmdtype = 2;
			break;
		case 0xe201c6:
			cmdtype = 2;
			break;
		case 0xf001c6:
			cmdtype = 2;
			break;
		case 0xf101c6:
			cmdtype = 2;
			break;
		case 0xf201c6:
			cmdtype = 2;
			break;
		case 0xf301c6:
			cmdtype = 2;
			break;
		}
		// The last argument is 1 for the press here and 0 for the release below. Both use the same
		// type and code, so the pair stays matched.
		mTools.sendInt(7, cmdtype, cmd, 1);
		// The release is posted to mHandler 200 ms after the press, so the calling thread, including
		// a click handler, is not blocked.
		final int releaseType = cmdtype;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, releaseType, cmd, 0);
			}
		}, 200);
	}
	
	/**
	 * The header's open button opens the dashboard. The header's volume bar is wired before the
	 * base class setup runs.
	 */
	@Override
	public void setupAirHeaderView(View header) {
		Utils
		.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	/**
	 * The content view swaps the open icon for a close icon and uses that button to close the
	 * dashboard.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils
		.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils
		.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard(); 
			}

			
		});
		setupVolBar(mAirContentView);
		// Calls refreshConsole for module 7 and refresh for (4, 2). These are the same module and
		// key pairs the handlers in addAction listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	/**
	 * Each root that contains a car_vol_seekbar gets a listener that sends the raw progress as an
	 * absolute volume through mTools on channel (4, 0). Roots without the bar are skipped.
	 */
	void setupVolBar(View...roots) {
		if (roots != null) {
			for(View view : roots) {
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

}
