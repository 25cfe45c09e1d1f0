/*
 * Drives the air-conditioning screen for one vehicle: it shows status values in a header view and
 * a content view, and turns taps into key commands. addAction registers callbacks on mCar by
 * module and item number (module 7 for climate, module 4 for volume). Each callback converts the
 * raw value and calls an update method, which sets selection, text or levels on views found by id.
 * Climate taps go through sendCmd, which sends a key press and then a release 200 ms later through
 * mHandler. Volume goes out on module 4 from the header buttons and from the seek bars wired by
 * setupVolBar.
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

public class Car_0452_DJ_Dodge_JCUV extends Air {
	
	/**
	 * Second argument of every key message that sendCmd sends on module 7.
	 */
	public static final int C_CMD_AIR_KEY = 0 ;
	
	/**
	 * Key codes that setAreaTemperature sends for the left zone (up, down) and right zone (up,
	 * down).
	 */
	int C_TEMP_LEFT_UP =12;
	int C_TEMP_LEFT_DOWN =13;
	int C_TEMP_RIGHT_UP =14;
	int C_TEMP_RIGHT_DOWN =15;
	
	public Car_0452_DJ_Dodge_JCUV(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean on) {
		// Switches the power button's background and, if the view is a Button, its label. Only the
		// content view is touched; updateWindLevel calls this so the power state follows the fan
		// level.
		Utils.setViewBackground(mAirContentView, R.id.air_power, 
				on ? R.drawable.d_content_power_on: R.drawable.d_content_power_off);
	
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on:R.string.air_power_off;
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
	public void updateAc(int arg) {
		// Any positive arg counts as on, and air_ac and ac_status are marked in both views; a
		// layout without one of these ids is simply skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg > 0);
		}
	}
	@Override
	public void updateCycle(int arg) {
		boolean bopen =false;
		// Only 1 selects the cycle views. 0 and every other value leave them unselected, including
		// the 2 that addAction passes for a raw 0.
		switch (arg){
		case 0:
			break;
		case 1:
			bopen =true;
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
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is handled. The level is shown as text, on the content AirVolumeBar and as
		// the header icon's image level. Level 0 also turns the power display off.
		if (area == 0/* 主风 */) {
			Utils.setTextViewSrc(R.id.wind_vol, level + "",
					new View[] { mAirHeaderView, mAirContentView });
				AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
						mAirContentView, R.id.air_vol);
				if (airVolumeBar != null) {
					airVolumeBar.setVolume(level);
				}
				ImageView v = (ImageView) (Utils.findViewById(
						mAirHeaderView, R.id.air_vol_7870));
				if (v != null) {
					v.setImageLevel(level);
				}
			updatePower(level ==0 ? false : true);
			
		}
	}
	@Override
	public void updateQualitySensor(int pos, int level) {
	}
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
	    int viewid = -1;
	    
		// Only area 1 (front) and area 4 (rear) pick a view; any other area leaves viewid at -1
		// for both lookups.
		if (area == 1/* 前挡 */) {
			viewid = R.id.air_front_defog;
		} else if (area == 4 /* 后挡 */){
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
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}
	
	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.header_volDown)
	public void volDown(View v) {
		if (mTools != null) {
			// The seek bars send their absolute progress on this same module and item, so the
			// negative values -2 (down) and -1 (up) are what set these button steps apart from a
			// level.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_volUp)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	public void power(boolean auto) {
	}
	@Override
	public void remoteStartAir(boolean auto) {
	}
	@Override
	public void swithAc(int arg) {
	}
	@Override
	public void setAirCycle(int auto) {
	}
	
	@Override
	public void enableFanMode(int area, int auto) {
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
	public void setAirVolume(boolean auto, int area, int way) {
	}
	@Override
	public void setAirQualitySensor(int auto, int level) {
	}
	
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		 // Each climate button sends one fixed key code through sendCmd: 8 for AC and 3 for cycle.
		 sendCmd(8);
	}
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(3);
	}
	@OnClick(R.id.temp_left_up)
	public void leftTempUp(View v) {
		// Area 2 is the left zone and area 3 the right zone; isHigh 1 raises the temperature and 0
		// lowers it.
		setAreaTemperature(false, 2, 1);
	}
	@OnClick(R.id.temp_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	@OnClick(R.id.temp_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	@OnClick(R.id.temp_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int isHigh) {
		// Any other area or isHigh value sends nothing.
		if(2 == area){
			if(isHigh==1){
				sendCmd(C_TEMP_LEFT_UP);
			}
			else if(isHigh==0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}
		else  if(3 == area){
			if(isHigh==1){
				sendCmd(C_TEMP_RIGHT_UP);
			}
			else if(isHigh==0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int way) {
	}
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean way) {
	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// setDefogging ignores its way argument, so every tap sends the same key: 33 for the front
		// and 5 for the rear.
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	@Override
	public void setDefogging(boolean auto, int area, boolean way) {
		if(area ==1){
			sendCmd(33);
		}
		else if(area ==4){
			sendCmd(5);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Picks the header layout from system properties. On the new platform the choice depends
		// only on UI id 0xe9. Otherwise customer id 0x56 wins first, then UI id 0xc6, then the
		// default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		@SuppressWarnings("deprecation")
		int	UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);
		return AirConsole.IsNewPlatform() ? 
				(UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen
						: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}
	@Override
	public void addAction()
	{
		int module = 7;
		// Each module 7 callback updates the views only when JTools.check passes for index 0, and
		// it always calls super.action afterwards.
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateAc(value[0]);
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// A raw 0 becomes 2 and any other value becomes 1, so updateCycle selects the
					// cycle views for every nonzero raw value.
					updateCycle(0 == value[0] ? 2 : 1);
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// The front defrost views are selected only when the raw value is exactly 1.
					updateDefrost(false, 1, value[0] == 1);
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// Items 27 and 28 carry the left and right temperatures. They pass path 0, so
					// updateTemp uses its range-checked Celsius/Fahrenheit branch.
					updateTemp(false, 2, value[0],0);
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateTemp(false, 3, value[0],0);
				}

				super.action(value);
			}
		});

		// Volume level: each seek bar's progress is set only when it differs from the new value,
		// while both text labels are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... value) {
		    	super.action(value);
					SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
							R.id.car_vol_seekbar);
					if (null != mVolBar && value[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(value[0]);
					}
					SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
							R.id.car_vol_seekbar);
					if (null != mVolBar1 && value[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(value[0]);
					}
					TextView mVol = (TextView) Utils.findViewById(mAirContentView,
							R.id.id_main_vol);
					if (null != mVol )
					{
						mVol.setText(value[0] + "");
					}
					TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView,
							R.id.id_main_vol);
					if (null != mVol1 )
					{
						mVol1.setText(value[0] + "");
					}
				
			}
	});
		
		

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... value) {
			super.action(value);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				
				Log.i("air", "U_MUTE ");
				
				// The mute flag is stored before the guard below, so it is recorded even when
				// neither seek bar exists or the check fails.
				Utils.bMute = (value[0] == 1);
				
				if ((null == mVolBar1 && null == mVolBar2)
						|| !JTools.check(value, 0)) {
					return;
				}

				// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back up. For
				// example, with a volume of 10 a mute runs from 10 to 0; the difference of 10 is
				// above 2, so it takes 500 ms. With a volume of 0 the start equals the end and
				// nothing animates.
				final int start = Utils.bMute ? mCar.mCurrVol : 0;
				final int to = Utils.bMute ? 0 : mCar.mCurrVol;

				if (start == to) {
					return;
				}

				int dur = 250;
				int effert = Math.abs(start - to);
				if (effert > 2) {
					dur = 500;
				}
				ValueAnimator va = ValueAnimator.ofInt(start, to);
				va.setDuration(dur);
				va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						if (null != mVolBar1) {
							mVolBar1.setProgress((Integer) animation
									.getAnimatedValue());
						}
						if (null != mVolBar2) {
							mVolBar2.setProgress((Integer) animation
									.getAnimatedValue());
						}
						if (null != mVol1) {
							mVol1.setText((Integer) animation
									.getAnimatedValue() + "");
						}
						if (null != mVol2) {
							mVol2.setText((Integer) animation
									.getAnimatedValue() + "");
						}
					}
				});
				va.start();
		 
			}
		});
		
		
		
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					updateWindLevel(false, 0, value[0]);
				}
				super.action(value);
			}
		});
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg,int path) {
		// -2, -3 and -1 map to LOW, HIGH and NONE. With path 1 the text is 27 + 2·arg in ℉, so arg
		// 20 gives 67℉. Otherwise only arg 1..18 is shown. In Celsius it is arg + 13 as a float,
		// so arg 1 gives "14.0℃". When persist.fyt.temperature is 1 it uses integer Fahrenheit, so
		// arg 9 gives (22·18 + 320) / 10 = 71℉. Any other value shows NONE.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (arg == -2) {
			tempStr = "LOW";
		}
		else if (arg == -3) {
			tempStr = "HIGH";
		}
		else if (arg == -1) {
			tempStr = "NONE";
		}
		else if( path == 1) {
			tempStr = String.valueOf(27 + arg * 2) + "℉";
		} 
		else if (arg >= 1 && arg <= 18) {
			if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
				tempStr = String.valueOf(((arg + 13) * 18 + 320) / 10) + "℉";
			} else {
				tempStr = String.valueOf((arg + 13) / 1.0F) + "℃";
			}
		} else {
			tempStr = "NONE";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,
				mAirContentView });
	}
	@Override
	public void acMax(boolean auto) {
	}
	@Override
	public void sync(boolean auto) {
	}
	@Override
	public void auto(boolean auto) {
	}
	
	protected void sendCmd(int order) {
		if (mTools != null) {
			// Sends the press with state 1. The final copy cmd lets the delayed Runnable send the
			// matching release with state 0 after 200 ms.
			mTools.sendInt(7 , C_CMD_AIR_KEY,order,1);
			final int cmd = order;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// key release after the press
					mTools.sendInt(7, C_CMD_AIR_KEY, cmd, 0);
				}
			}, 200);
		}
	}
	
	@Override
	public void setupAirHeaderView(View headerView) {

		// In the header, header_open opens the dashboard; the content view gives the same id a
		// close icon and closeDashBoard. Both views get their seek bars wired before the super
		// call.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});

		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(headerView);
	}

	@Override
	public void setAirContentView(View airContentView) {
		Utils.setImageViewSrc(R.id.header_open,
				R.drawable.d_header_close , new View[] { mAirContentView });

		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);

		// Asks mCar to refresh module 7 and module 4 item 2, the same channels addAction listens
		// to, so the new content view gets filled with current values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(airContentView);
	}

	/**
	 * Wires the car_vol_seekbar in each parent so that a change sends its progress as an absolute
	 * volume on module 4, item 0. A null array or a parent without the bar is skipped.
	 */
	void setupVolBar(View... parents) {
		if (parents != null) {
			for (View p : parents) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(p,
						R.id.car_vol_seekbar);
				if ( null != mVolBar) {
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
	public void updateMaxFront(boolean on){};

}
