/*
 * Shows climate and volume state for a vehicle panel that has no climate console of its own, and
 * turns button presses into bus commands. addAction registers handlers for module 7 (climate) and
 * module 4 (volume). Those handlers feed car reports into the update* methods, which select or
 * relabel matching views in both mAirHeaderView and mAirContentView. Click handlers go through
 * setAreaTemperature, setDefogging and the other senders into sendCmd, which writes to mTools. The
 * TempUnit field is shared between the unit-report handler and the temperature handlers. Volume
 * uses module 4 both to read state and to send changes.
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

public class Car_0334_RZC_CYT_Ford_NoAir extends Air {
	public Car_0334_RZC_CYT_Ford_NoAir(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The background is always swapped. The text is set only when the found view is a Button,
		// because some layouts use a plain image view for this id. updateWindLevel calls this, so
		// a fan level of 0 also shows power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = null;
		if ((v = Utils.findViewById(mAirContentView, R.id.air_power)) != null) {
			if (v instanceof Button) {
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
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

	int TempUnit = 0;
	@Override
	public void updateAc(int param) {
		View v = null;
		// Any positive value selects the indicators. Both air_ac and ac_status are looked up in
		// both roots because each layout carries only some of them; a missing view is skipped.
		if ((v = Utils.findViewById(mAirContentView, R.id.air_ac)) != null) {
			v.setSelected(param > 0);
		}
		if ((v = Utils.findViewById(mAirContentView, R.id.ac_status)) != null) {
			v.setSelected(param > 0);
		}
		if ((v = Utils.findViewById(mAirHeaderView, R.id.ac_status)) != null) {
			v.setSelected(param > 0);
		}
		if ((v = Utils.findViewById(mAirHeaderView, R.id.air_ac)) != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only cycle value 1 selects the cycle views; every other value, including 0, deselects
		// them.
		switch (cycle) {
			case 1:
				bopen = true;
				break;

			default:
				break;
		}
		View v = null;
		if ((v = Utils.findViewById(mAirContentView, R.id.air_cycle)) != null) {
			v.setSelected(bopen);
		}
		if ((v = Utils.findViewById(mAirHeaderView, R.id.air_cycle)) != null) {
			v.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. For example, arg 3 writes "3" to wind_vol, sets the volume bar
		// to 3 and the header image level to 3, and marks power on.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,
					mAirContentView);
			View v = null;
			AirVolumeBar vb;
			if ((vb = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol)) != null) {
				vb.setVolume(arg);
			}
			if ((v = Utils.findViewById(mAirHeaderView, R.id.air_vol_7870)) != null) {
				((ImageView) v).setImageLevel(arg);
			}
			// Power display follows the fan: level 0 shows power off and any other level shows it
			// on.
			updatePower(arg != 0);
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
		// Area 1 maps to the front defog view and area 4 to the rear one.
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = null;
		if ((v = Utils.findViewById(mAirContentView, viewid)) != null) {
			v.setSelected(on);
		}
		if ((v = Utils.findViewById(mAirHeaderView, viewid)) != null) {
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

	@OnClick(R.id.car_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Uses the same module 4, sub-command 0 channel as the volume seek bar. The seek bar
			// sends an absolute progress value, while these buttons send -2 (down) and -1 (up).
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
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

	@OnClick(R.id.btn_ac)
	public void ac(View v) {
		// Like every sender in this class, this goes through sendCmd, which picks the sub-command
		// from the current canbus id.
		sendCmd(16);//0x10
	}

	@OnClick(R.id.btn_cycle)
	public void cycle(View v) {
		sendCmd(35);//0x23
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// The left_temp_up button sends arg 1 (command 9).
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and area 3 is right. arg 1 raises and arg 0 lowers, giving commands 9/10
		// on the left and 11/12 on the right. Any other area or arg sends nothing.
		if ((2) == area) {
			if (arg == 1) {
				sendCmd(9);//0x9
			} else if (arg == 0) {
				sendCmd(10);//0xA
			}
		}
		else if ((3) == area) {
			if (arg == 1) {
				sendCmd(11);//0xB
			} else if (arg == 0) {
				sendCmd(12);//0xC
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}

	@OnClick(R.id.btn_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick({ R.id.btn_rear_defog})
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Each call sends the same command for its area (3 front, 4 rear) whatever the value of
		// on, so every press sends an identical command.
		if (area == 1) {
			sendCmd(3);//0x03
		} else if (area == 4) {
			sendCmd(4);//0x04
		}
	}

	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, ui id 233 selects the lz_gm_screen header and anything else selects
		// the 7870 header. Otherwise, manufacturer 86 selects ksd, then ui id 198 selects kjd, and
		// everything else falls back to the plain dj_ats header.
		return AirConsole.IsNewPlatform() ?
				(UIId==233?R.layout.car_air_header_lz_gm_screen:
						R.layout.car_air_header_dj_ats_7870):
				(CustomerId==86?R.layout.car_air_header_dj_ats_ksd:
				(UIId==198?R.layout.car_air_header_dj_ats_kjd:
				R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every climate report below is registered under module 7. Only the volume and mute
		// handlers use module 4.
		int module = 7;
		mCar.addAction(module, 11, new Car.Action() {	// AC

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 12, new Car.Action() {	// Cycle

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 65, new Car.Action() {	// Defrost

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// This report carries no area, so it is always shown as front defrost, and
					// only the value 1 counts as on.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 27, new Car.Action() {	// left temperature
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The stored TempUnit is passed as the format argument; the right-side handler
					// does the same for area 3.
					updateTemp(false, 2, params[0], TempUnit);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 28, new Car.Action() {	// right temperature
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], TempUnit);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 37, new Car.Action() {	// temperature unit
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The unit is kept in the field, so later temperature reports on either side
					// receive it.
					TempUnit = params[0];
				}
				super.action(params);
			}

		});
		mCar.addAction(4, 2, new Car.Action() {	// Vol
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = null;
				if ((mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar)) != null) {
					// Progress is written only when it differs from the bar's current progress,
					// which avoids needless updates while the value is unchanged.
					if ( params[0] != mVolBar.getProgress() )
						mVolBar.setProgress(params[0]);
				}
				if ((mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar)) != null) {
					if ( params[0] != mVolBar.getProgress() )
						mVolBar.setProgress(params[0]);
				}
				TextView mVol;
				if ((mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol)) != null) {
					mVol.setText("" + params[0]);
				}
				if ((mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol)) != null) {
					mVol.setText("" + params[0]);
				}
			}

		});
		mCar.addAction(4, 3, new Car.Action() {	// mute

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air","U_MUTE ");
				// The mute flag is set before the views are checked, so CarPx3 sees it for Vol
				// reports even when no seek bar exists.
				Utils.bMute = params[0] == 1;
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// When muting, the display animates from mCar.mCurrVol down to 0; when
					// unmuting, it animates from 0 back up. If mCurrVol is 0, start equals end and
					// nothing animates.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if ( start != end )
					{
						int duration = 250;
						// A change of more than 2 steps gets 500 ms instead of 250. For example,
						// muting from 10 runs 10→0 over 500 ms, while muting from 2 takes 250 ms.
						if ( Math.abs(start-end) > 2 )
						{ duration = 500; }
						ValueAnimator va = ValueAnimator.ofInt(start, end);
						va.setDuration(duration);
						va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if ( mVolBar1 != null )
									mVolBar1.setProgress((Integer) animation.getAnimatedValue());
								if ( mVolBar2 != null )
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
								if ( mVol1 != null )
									mVol1.setText("" + (Integer) animation.getAnimatedValue());
								if ( mVol2 != null )
									mVol2.setText("" + (Integer) animation.getAnimatedValue());
							}
						});
						va.start();
					}
				}
			}

		});
		mCar.addAction(module, 21, new Car.Action() {	// wind level

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Fan reports always use area 0, the only area updateWindLevel acts on.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}

		});

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Left is the default, so any area other than 3 updates left_temp.
		int viewid = R.id.left_temp;
		if ((3) == area) {
			viewid = R.id.right_temp;
		}
		
		/*** BEGIN CUSTOM CODE ***/
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		/*** END CUSTOM CODE ***/
		
		String tempStr = null;
		// The sentinels -2, -3 and -1 are shown as LO, HI and NO before any unit conversion takes
		// place.
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (TempUnit == 1) {
			// In Fahrenheit the raw value is offset by 27, so arg 45 shows 72℉.
			int temp = arg + 27;
			tempStr = new StringBuilder(String.valueOf(temp)) .append("℉")
					.toString();
		} else {
			// In Celsius the raw value is counted in half degrees, so arg 44 shows 22.0℃ and arg
			// 45 shows 22.5℃.
			tempStr = new StringBuilder(String.valueOf((arg / 2.0f))) .append("℃")
					.toString();
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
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

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

	protected void sendCmd(int cmd) {
		// The four listed canbus ids send on module 7, sub-command 5. Every other id uses
		// sub-command 24 with the same command byte.
		switch (mCar.mCurrCanbus) {
			case 0x1301C7:
			case 0x1401C7:
			case 0x1501C7:
			case 0x1601C7:
	        	mTools.sendInt(7, 5, cmd);
	        	break;
			default:
				mTools.sendInt(7, 24, cmd);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's header_open button opens the dashboard, and the content view's button of
		// the same id closes it.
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
		// In the content view the same id gets the close icon, to match its closeDashBoard action.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
        // State is requested only after the views and listeners are wired, so the handlers from
        // addAction find the views when the replies arrive. It covers all of climate module 7 and
        // the volume value (4, 2).
        mCar.refreshConsole(7);
        mCar.refresh(4,2);
		super.setAirContentView(content);
	}

	void setupVolBar(View ...roots) {
		// Each root is searched on its own, and a root without car_vol_seekbar is skipped. This
		// lets the same method serve both the header and content layouts.
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// The seek bar sends its absolute progress, and incoming volume
							// reports move the bar back through the (4, 2) handler.
							mTools.sendInt(4, 0, progress);
						}

					});
				}
			}
		}
	}

}
