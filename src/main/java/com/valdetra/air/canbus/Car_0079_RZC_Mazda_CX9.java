/*
 * Drives a car climate console by turning reports from mCar into view updates and button clicks
 * into mTools sends. addAction registers handlers for module 7 (climate) and module 4 (volume and
 * mute), and each handler writes to both the header view and the content view. Temperature buttons
 * go through setAreaTemperature into sendCmd, which sends a press and then a delayed release. The
 * field TempUnit and the shared Utils.bMute flag are the only state kept between reports. Once the
 * content view is set up, it asks mCar for fresh climate and volume reports, so these handlers
 * fill in the views.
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

public class Car_0079_RZC_Mazda_CX9 extends Air {
	/**
	 * Holds the last value of climate report 37 and starts at 0; it is passed to updateTemp as its
	 * format argument.
	 */
	int TempUnit = 0;

	public Car_0079_RZC_Mazda_CX9(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Besides the power button, this is called from updateWindLevel, so the power display
		// follows the fan level.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		// 设置文字
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The air_power view need not be a Button; its text is only set when it is one.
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
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// Any positive param selects the view and 0 or a negative value clears it; both air_ac and
		// ac_status are set in both views, and each lookup is null-checked because a layout may
		// lack the id.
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

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only 1 selects the button; the report 12 handler maps a raw 0 to 2 and any other raw
		// value to 1, so raw 3 becomes 1 and is shown selected.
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
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled, and report 21 always passes area 0; other areas change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg,
					new View[] { mAirHeaderView, mAirContentView });

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			// The level picks a drawable from this image, so a fan level of 4 shows level 4.
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			
			if (v != null) {
            	v.setImageLevel(arg);
			}
			
			// A fan level of 0 shows the power as off, and any other level shows it as on.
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
		// Area 1 is the front screen and 4 the rear; other areas leave viewid at -1.
		int viewid = -1;
		switch (area) {
		case 1:
			viewid = R.id.air_front_defog;
			break;
		case 4:
			viewid = R.id.air_rear_defog;
			break;
		default:
			break;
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
	@OnClick(R.id.header_air_power)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.volDown)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 for down and -1 for up on channel 4/0, values that differ from the
			// non-negative progress setupVolBar sends on the same channel.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.volUp)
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

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 is the left zone and 3 the right; arg 1 raises and 0 lowers.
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
		// Left up sends 0x03, left down 0x02, right up 0x05 and right down 0x04; any other area or
		// arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(0x03);
			} else if (arg == 0) {
				sendCmd(0x02);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(0x05);
			} else if (arg == 0) {
				sendCmd(0x04);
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
		// These area codes, 0x01 front and 0x04 rear, match the ones updateDefrost checks.
		setDefogging(false, 0x01, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 0x04, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {

	}
	
	@Override
	public int headerLayoutId() {
		// The new-platform check comes first, so there the manufacturer id is ignored and only UI
		// id 233 changes the layout. Otherwise manufacturer 0x56 takes precedence over UI id 0xC6,
		// and anything else gets the default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
    	int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
    	if(AirConsole.IsNewPlatform()){
    		if(UIId == 233){
        		return R.layout.car_air_header_lz_gm_screen;
        	}
    		return R.layout.car_air_header_dj_ats_7870;
    	}
    	
    	if(CustomerId == 0x56){
    		return R.layout.car_air_header_dj_ats_ksd;
    	}else if(UIId==0xC6){
    		return R.layout.car_air_header_dj_ats_kjd;
    	}else{
    		return R.layout.car_air_header_dj_ats;
    	}
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}
	
	@Override
	public void addAction() {
		// Module 7 is the same number used by refreshConsole(7) and by sendCmd's sends.
		int module = 7;
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// JTools.check guards the read of params[0]; when it fails, only the base action
				// runs.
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
	               // A raw 0 becomes cycle 2, which is unselected, and any other raw value becomes
	               // cycle 1, which is selected.
	               updateCycle((params)[0] == 0 ? 2 : 1);
				}
				
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// A raw 1 means the front defrost is on, and any other value means it is off.
				updateDefrost(false, 1, params[0] == 1);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0],TempUnit);
					
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0],TempUnit);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Stored for the next temperature report; it does not redraw the temperatures
					// already shown.
					TempUnit = params[0];
				}
				super.action(params);
			}
		});
		// 音量显示
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// The bar is only set when its progress differs, so a repeated report of the same
				// volume leaves the bars unchanged.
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
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		// 静音
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				Log.i("air", "U_MUTE " );
				
				// The mute flag is shared through Utils, and CarPx3 reads it for volume reports.
				Utils.bMute = params[0] == 1;

				// Muting animates from mCar.mCurrVol down to 0 and unmuting animates from 0 back
				// up; with mCurrVol 10 a mute runs 10 to 0, and with mCurrVol 0 start equals end
				// and no animation runs.
				int start;
				int end;

				// Utils.bMute has been set by this point, even when neither bar exists and nothing
				// is animated.
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
				    	start = Utils.bMute ? mCar.mCurrVol : 0;
				    	end = Utils.bMute ? 0 : mCar.mCurrVol;
				    	if (start != end) {
				    		// 设置动画效果
				    		int duration = 250;
				    		// A gap of 1 or 2 animates in 250 ms and any wider gap in 500 ms.
				    		if (Math.abs(start - end) > 2) {
				    			duration = 500;
				    		}
				    		ValueAnimator animator = ValueAnimator.ofInt(start, end);
				    		animator.setDuration(duration);
				    		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				    			@Override
				    			public void onAnimationUpdate(ValueAnimator animation) {
				    				// Each frame writes the same animated value to both bars and
				    				// both labels.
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

				    		// 开始动画
				    		animator.start();
				    	}
				}

			}
		});
		
		mCar.addAction(module, 21, new Car.Action() {   //风量
			@Override
			public void action(int... params) {
				
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Any area other than 3, including 2, writes to the left temperature.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		
		String tempStr ;
		// This local hides the TempUnit field inside the method, so the unit comes from the system
		// property, where 1 means Fahrenheit and anything else Celsius.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature",0);
		
		// Before any conversion, -2 shows LO, -3 shows HI and -1 shows NO.
		if (arg == -0x02) {
			tempStr = "LO";
		} else if (arg == -0x03){
			tempStr = "HI";
		} else if (arg == -0x01){
			tempStr = "NO";
		} else {
			if(TempUnit==1){
				// Fahrenheit is 59 plus arg, so arg 5 shows 64℉.
				int temp = 59+arg;
				tempStr = String.valueOf(temp)+"\u2109";
			}else{
				// Celsius is computed in tenths as 170 + 5·arg and divided as a float, so arg 3
				// gives 185 and shows 18.5℃, and arg 0 shows 17.0℃.
				int temp = 17*10+5*arg;
				tempStr = String.valueOf((float)temp/10)+"\u2103";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] {mAirHeaderView, mAirContentView});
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
	 * Each command is a press (1) followed by a release (0) 200 ms later. The release is posted
	 * to mHandler, so the calling thread is not held.
	 */
	protected void sendCmd(int cmd) {
		// mTools is used without a null check here, unlike volUp and volDown, so it must be set
		// before any temperature button is pressed.
		mTools.sendInt(7, 3, cmd, 1);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 3, cmd, 0);
			}
		}, 200);
	}
	
	@Override
	public void setupAirHeaderView(View header) {

		// The button is looked up in mAirHeaderView rather than in the header argument, and the
		// result is dereferenced, so header_open must exist in every header layout; super runs
		// only after the wiring.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		// 音浪处理
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// 关闭
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		// 音浪处理
		setupVolBar(mAirContentView);
		// 获取canbus
		mCar.refreshConsole(7);
		// 获取音量
		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	/**
	 * A null array returns at once; for each root that has a seek bar, dragging sends the absolute
	 * progress on channel 4/0.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
					R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(
						new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged(int progress) {
						mTools.sendInt(4, 0, progress);
					}
				});
			}
		}
	}
}
