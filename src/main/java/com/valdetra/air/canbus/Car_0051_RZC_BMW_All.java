/*
 * Runs a left/right-zone climate and volume panel on top of Air, keeping a header view and a
 * content view in step. Button taps become press-and-release frames through sendCmd; temperature
 * and defog taps first go through setAreaTemperature or setDefogging, which pick the code for the
 * zone. Reports registered in addAction arrive through mCar, are decoded per key and passed to the
 * update methods, which select or relabel the matching views in both layouts. Volume uses module
 * 0x04 instead: seek bar moves send a level, level reports move the bars and labels, and mute
 * reports animate them between zero and mCar.mCurrVol. Setting the content view wires its controls
 * and then calls mCar's refresh methods.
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

public class Car_0051_RZC_BMW_All extends Air {

	/**
	 * Codes passed to sendCmd by the click handlers; the four temperature codes are per-zone up
	 * and down steps chosen in setAreaTemperature.
	 */
	protected static final int C_AC = 0x1;
	protected static final int C_CYCLE = 0x15;
	int C_TEMP_LEFT_UP = 0x0d;
	int C_TEMP_LEFT_DOWN = 0x0e;
	int C_TEMP_RIGHT_UP = 0x0f;
	int C_TEMP_RIGHT_DOWN = 0x10;

	public Car_0051_RZC_BMW_All(Context context, Car action) {
		super(context, action);
	}

	/**
	 * Power, sync and auto requests send nothing from this panel; only their update methods change
	 * views, driven by reports.
	 */
	@Override
	public void power(boolean on) {
	}

	@Override
	public void updatePower(boolean on) {
		// Sets the power button background and, if that view is a Button, its on or off text as
		// well.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on?R.drawable.d_content_power_on:R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void auto(boolean on) {
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void swithAc(int param) {
	}

	@Override
	public void setAirCycle(int cycle) {
	}

	@Override
	public void updateAc(int param) {
		// Any positive report counts as on, and it selects both the AC button and the AC status
		// view in both layouts.
		boolean bOpen = param > 0;
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v!=null){
			v.setSelected(bOpen);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v!=null){
			v.setSelected(bOpen);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v!=null){
			v.setSelected(bOpen);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v!=null){
			v.setSelected(bOpen);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the button; addAction turns a zero report into 2 and any
		// other report into 1.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;

		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v!=null){
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh!=null){
			vh.setSelected(bopen);
		}
	}

	@Override
	public void enableFanMode(int area, int blow) {
	}

	@Override
	public void updateModeBlow(int area, int value) {
	}

	@Override
	public void setFanMode(int area, int level) {
	}

	@Override
	public void setAirVolume(boolean isSync,int area, int level) {
	}

	@Override
	public void updateWindLevel(boolean isSync,int area, int arg) {
		// Only area 0 is drawn; other areas leave the views as they are.
		if(area == 0){
			Utils.setTextViewSrc(R.id.wind_vol, ""+arg, new View[]{mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
			// A level of 0 shows power off, so a report of 0 sets the off drawable and text, and a
			// report of 3 sets them to on.
			updatePower(arg != 0);
		}
	}
	
	@Override
	public void setAirQualitySensor(int area, int level) {
	}

	@Override
	public void updateQualitySensor(int area, int level) {
	}

	@Override
	public void setSeatHeating(boolean isSync,int area, int level) {
	}

	@Override
	public void updateSeatHeat(boolean isSync, int area, int level) {
		
	}

	@Override
	public void setSeatVentilation(boolean isSync,int area, boolean on) {
		
	}

	

	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(C_AC);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(C_CYCLE);
	}

	// Area 2 is the left zone, area 3 the right zone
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
	public void updateTemp(boolean isSync,int area, int arg1, int arg2) {
		// Any area other than 3 is drawn in the left temperature view.
		int viewid = R.id.left_temp;
		if(3 == area){
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		// Raw values from 30 to 64 are half-degree steps, so 45 shows 22.5℃; 0 and 254 are the end
		// stops, and any other value shows NONE.
		if(arg1 == 0){
			tempStr = "LOW";
		}else if(arg1 == 254){
			tempStr = "HIGH";
		}else if(arg1 >= 30 && arg1 <= 64){
			tempStr = arg1/2.0f+"℃";
		}else{
			tempStr = "NONE";
		}
		Utils.setTextViewSrc(viewid,tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void setAreaTemperature(boolean isSync,int area, int arg) {
		// arg 1 steps the zone up and 0 steps it down; other areas or arg values send nothing.
		if(2 == area){
			if(arg==1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(arg == 0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if(3 == area){
			if(arg==1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(arg == 0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	// Area 1 is the front screen, area 4 the rear screen
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean isSync,int area, boolean isOpen) {
		// The same code is sent whatever isOpen is; the button state changes only when a report
		// reaches updateDefrost.
		if(area == 1){
			sendCmd(0x06);
		}else if(area == 4){
			sendCmd(0x17);
		}
	}

	@Override
	public void updateDefrost(boolean isSync,int area, boolean isOpen) {
		// Only areas 1 and 4 map to a defog view, which is selected in both layouts.
		int viewid = -1;
		if(area == 1){
			viewid = R.id.air_front_defog;
		}else if(area == 4){
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(isOpen);
		}
		v = Utils.findViewById(mAirHeaderView, viewid);
		if(v != null){
			v.setSelected(isOpen);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v){
		if(mTools != null){
			// Uses the same module and key as a seek bar level, but with the fixed values -1 here
			// and -2 in volDown in place of a level.
			mTools.sendInt(0x04, 0, -1);
		}
	}
	
	@OnClick(R.id.vol_down)
	public void volDown(View v){
		if(mTools != null){
			mTools.sendInt(0x04, 0, -2);
		}
	}
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v){
		
	}
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v){
		
	}

	@Override
	public void updateMaxFront(boolean isOpen) {
		
	}

	@Override
	public void updateRearLock(boolean isOpen) {
		
	}

	@Override
	public int headerLayoutId() {
		// The header layout is chosen from the platform check and two system property values, each
		// read with a default of 0.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0x00);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);
		return AirConsole.IsNewPlatform() ? (UIId==233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870)
				: (CustomerId==86?R.layout.car_air_header_dj_ats_ksd:(UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Each key under this module reads params[0], guarded by JTools.check, calls the matching
		// update method and then passes params to super.action.
		int module = 0x07;
		mCar.addAction(module, 0x0b, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0c, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// A zero report becomes cycle 2 and leaves the button unselected; any other
					// value becomes 1 and selects it.
					updateCycle(params[0]==0?2:1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0f, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Only the front screen (area 1) has a report key here; a value of 1 marks it
					// on.
					updateDefrost(false,1, params[0]==1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1b, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Keys 0x1b and 0x1c carry the raw left and right temperatures, decoded in
					// updateTemp.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1c, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		// A volume level report moves both seek bars and rewrites both volume labels to the same
		// number.
		mCar.addAction(0x04, 0x02, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// setProgress is called only when the value differs, so a bar already at the
					// reported level is left alone.
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(0x04, 0x03, new Car.Action() {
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
				// A mute report animates both bars and labels instead of jumping to the new value.
				int start, end;
				int duration = 250;
				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the animation starts, so CarPx3 sees it right
				// away for volume reports.
				Utils.bMute = (params[0] == 1);
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting runs from mCar.mCurrVol down to 0 and unmuting from 0 back up, so
						// with a current volume of 10, muting animates 10 to 0.
						start = Utils.bMute ? mCar.mCurrVol : 0;
						end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							// A change of more than 2 steps takes 500 ms and a smaller one 250 ms,
							// so 10 to 0 takes 500 ms and 2 to 0 takes 250 ms.
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start,
									end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null)
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									if (mVolBar2 != null)
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									if (mVol1 != null)
										mVol1.setText("" + (Integer) animation.getAnimatedValue());
									if (mVol2 != null)
										mVol2.setText("" + (Integer) animation.getAnimatedValue());
								}
							});
							animator.start();
						}

					}
				}
			}
		});
		// Fan level reports go to area 0 of updateWindLevel, which also drives the power button.
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	// Sends a press, then the release 200 ms later
	protected void sendCmd(int data) {
		// Both frames carry the same code on module 0x07, key 0x0a, with 1 for the press and 0 for
		// the release, and the release is posted on mHandler.
		if (mTools != null) {
			mTools.sendInt(0x07, 0x0a, data, 1);
			final int cmd = data;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, 0x0a, cmd, 0);
				}
			}, 200);
		}
	}

	/**
	 * Every view passed in that holds a volume seek bar gets a listener that sends each new
	 * progress value as the level.
	 */
	void setupVolBar(View... pViews) {
		if (pViews != null)
			for (View view : pViews) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(0x04, 0x00, progress);
						}
					});
				}
			}
	}

	@Override
	public void setupAirHeaderView(View pAirHeaderView) {
		// The header's open control opens the dashboard, while the same id in the content view,
		// given the close image, closes it again.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(pAirHeaderView);
	}
	@Override
	public void setAirContentView(View pAirContentView) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		int module = 0x07;
        // After the listeners are wired, mCar refreshes the climate module and the volume level
        // key, then the base class takes the view.
        mCar.refreshConsole(module);
        mCar.refresh(0x04, 0x02);

		super.setAirContentView(pAirContentView);
	}
}
