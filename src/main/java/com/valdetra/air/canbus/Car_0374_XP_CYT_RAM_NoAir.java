/*
 * Shows and controls climate and volume for one vehicle. addAction registers handlers on the Car
 * object for climate reports on module 7 and volume and mute reports on module 4, and those
 * handlers call the update methods. The update methods set selection, text and level on matching
 * views in both the header and the content layouts. Clicks go the other way: temperature and defog
 * clicks pass through setAreaTemperature and setDefogging to sendCmd, which sends a module 7 code
 * through mTools. Volume buttons and seek bar drags send module 4 values. Many inherited hooks are
 * left empty, so those controls do nothing here.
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

public class Car_0374_XP_CYT_RAM_NoAir extends Air {
	/**
	 * Written by the module 7 report 37 handler and passed as the format argument to updateTemp.
	 */
	int TempUnit = 0;
	public Car_0374_XP_CYT_RAM_NoAir(Context context, Car car) {
		super(context, car);
		
	}
	
	@Override	
	public void updatePower(boolean on) {
		// The background always follows the flag, but the label text is set only when the power
		// view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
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

	@Override
	public void updateAc(int value) {
		// Any value above zero counts as on, and the same selection goes to air_ac and ac_status
		// in both the content and header layouts; a view absent from a layout is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(value > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(value > 0);
		}
		v  = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(value > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(value > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only cycle 1 selects the cycle views; every other value clears them, including the 2
		// that the report 12 handler passes for a zero reading.
		switch (cycle) {
			default:
				break;
			case 1:
				bopen = true;
				break;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		
		if (v != null)
			v.setSelected(bopen);	
			
		View  vh  = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		
		if (vh != null)
			vh.setSelected(bopen);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		
	}

	@Override
	public void updateWindLevel(boolean auto,int area,int arg) {
		// Only area 0 is handled; the level is shown as text, as the content volume bar value and
		// as the header image level.
		if(area == 0)
		{
			Utils.setTextViewSrc(R.id.wind_vol, arg+ "", new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null)
				airVolumeBar.setVolume(arg);
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null)
				v.setImageLevel(arg);
			// The power display is derived from the fan level here: level 0 shows power off, any
			// other level shows it on.
			updatePower(arg==0?false:true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	@Override
	public void updateSeatHeat(boolean auto,int area,int level) {
		
	}

	@Override
	public void updateDefrost(boolean auto,int area,boolean on) {
		int viewid = -1;
		// Area 1 maps to the front defog view and area 4 to the rear; other areas keep -1 as the
		// id.
		if(area == 1)
			viewid = R.id.air_front_defog;
		else if(area == 4)
			viewid = R.id.air_rear_defog;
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
	@OnClick(R.id.bt_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.bt_back)
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.id_car_setting_voldown)
	public void volDown(View v) {
		if (null != mTools) {
			// Sends -2 on module 4 command 0, while volUp sends -1; seek bar drags use the same
			// command with the bar value.
			mTools.sendInt(4, 0,-2);
		}
	}

	@OnClick(R.id.id_car_setting_volup)
	public void volUp(View v) {
		if (null != mTools) {
			mTools.sendInt(4, 0,-1);
		}
	}

	/**
	 * Empty overrides here and below leave these controls inactive for this vehicle.
	 */
	@Override
	public void power(boolean on) {

	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void swithAc(int value) {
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
	public void airVolUp(View v)
	{
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v)
	{
	}
	
	@Override
	public void setAirVolume(boolean auto,int area,int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The view is not changed on click; its state changes when the module 7 report 11 arrives
		// and reaches updateAc.
		sendCmd(16);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(35);
	}
	
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Each temperature button goes through setAreaTemperature with area 2 or 3 and arg 1 for
		// up or 0 for down.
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
	public void setAreaTemperature(boolean auto,int area,int arg) {
		// area 2 = driver, 3 = passenger; arg 1 = up, 0 = down
		if (2 == area) {
			// Driver up and down send codes 9 and 10, passenger 11 and 12; any other area or arg
			// sends nothing.
			if(arg == 1)
				sendCmd(9);
			else if(arg == 0)
				sendCmd(10);
		} else if (3 == area) {
			if(arg == 1)
				sendCmd(11);
			else if(arg == 0)
				sendCmd(12);
		}
	}

	@Override
	public void setSeatHeating(boolean auto,int area,int value) {
		
	}

	@Override
	public void setSeatVentilation(boolean auto,int area,boolean on) {
		
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Both defog clicks pass true, but setDefogging does not read the flag, so each click
		// sends the same code, 3 front or 4 rear, whatever the current state.
		setDefogging(false, 1, true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	@Override
	public void setDefogging(boolean auto,int area,boolean on) {
		if(area == 1)
			sendCmd(3);
		else if(area == 4)
			sendCmd(4);
	}

	@Override
	public int headerLayoutId() {
		// Example: on the new platform UIId 233 picks the lz_gm_screen header and any other value
		// the 7870 header; on the old platform a manufacturer value of 0x56 is checked first, then
		// UIId 0xc6 picks kjd, else the plain header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()) {
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			} else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		} else {
			if(CustomerId == 0x56)
			{
				return R.layout.car_air_header_dj_ats_ksd;
			}
			else {
				if(UIId == 0xc6)
				{
					return R.layout.car_air_header_dj_ats_kjd;
				}
				else
				{
					return R.layout.car_air_header_dj_ats;
				}
			}
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}
	

	@Override
	public void addAction() {
		// Each module 7 handler reads params[0] only after JTools.check confirms it exists, then
		// calls super.action.
		int module = 7;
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
					// A zero becomes 2 and anything else becomes 1, so zero clears the cycle views
					// and any nonzero value selects them.
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a value of exactly 1 turns front defrost on.
					updateDefrost(false,1,params[0] == 1?true:false);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], TempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], TempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Stores the unit for later temperature reports; temperatures already shown
					// are not redrawn.
					TempUnit = params[0];
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				// Each seek bar is set only when its progress differs from the reported volume,
				// while both text views always get the number.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				Log.i("air","U_MUTE ");
				// A value of 1 sets the shared mute flag, which decides the animation direction
				// below.
				Utils.bMute = params[0] == 1 ? true : false;

				if ((mVolBar1 != null ||mVolBar2 != null )&& JTools.check(params, 0)) {
					// Animate the volume display between the current volume and zero
					int init = Utils.bMute ? mCar.mCurrVol : 0;
					int target = Utils.bMute ? 0 :  mCar.mCurrVol ;
					
					// Example: muting with mCurrVol 10 animates from 10 to 0 over 500 ms because
					// the gap exceeds 2; with mCurrVol 2 the gap is 2, so it takes 250 ms; with
					// mCurrVol 0 start equals target and nothing runs. Unmuting animates the other
					// way.
					if (init != target) {
						int duration = 250;
						if (Math.abs(init - target) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(init, target);
						animator.setDuration(duration);
						animator
								.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

									@Override
									public void onAnimationUpdate(
											ValueAnimator animation) {
										// The listener uses the views looked up when the report
										// arrived, checking each for null on every frame.
										if(mVolBar1 != null)
											mVolBar1.setProgress((Integer) animation
												.getAnimatedValue());
										if(mVolBar2 != null)
											mVolBar2.setProgress((Integer) animation
													.getAnimatedValue());
										if (mVol1 != null) {
											mVol1.setText((Integer) animation
													.getAnimatedValue() + "");
										}
										if (mVol2 != null) {
											mVol2.setText((Integer) animation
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
				if (JTools.check(params, 0)) {
					// Fan level reports go to area 0, the only area updateWindLevel acts on.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	
	@Override
	public void updateTemp(boolean auto,int area,int arg, int format) {
		
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// This local hides the field and the format argument is not read, so the unit comes only
		// from the persist.fyt.temperature property: 1 selects Fahrenheit, any other value
		// Celsius.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// The values -2, -3 and -1 are special readings shown as text before any unit conversion.
		if (arg == -2) {
            tempStr = "LO";
        } else if (arg == -3) {
            tempStr = "HI";
        } else if (arg == -1) {
            tempStr = "NO";
        } else if (TempUnit == 1) {
			// Example: arg 45 shows 72℉.
			int temp = arg +27;
            tempStr = String.valueOf(temp) + "\u2109";
        } else {
			// The raw value is in half degrees here: arg 45 shows 22.5℃.
			tempStr = String.valueOf(arg/2.0f) + "\u2103";
        }
		
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView,mAirContentView});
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

	protected void sendCmd(int cmd) {
		// Every climate click sends module 7, command 24, with the click's code as the value.
		mTools.sendInt(7, 24, cmd);
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// In the header the header_open button opens the dashboard, while in the content view the
		// same id closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		// The header's volume bar is wired before the superclass setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	@Override
	public void setAirContentView(View content) {
		// Swaps the content view's header_open image to the close image to match its close action.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Requests fresh data for module 7 and for module 4 report 2, the ids the addAction
		// handlers listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	
	/**
	 * For each root that holds car_vol_seekbar, a drag sends the bar value as module 4 command 0;
	 * roots without the bar and a null array are skipped.
	 */
	void setupVolBar(View...roots) {
		if (roots!=null) {
			
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int value) {
							mTools.sendInt(4, 0,value);
						}
					});
				}
				
			}
			
			
		}
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}
}
