/*
 * Volume-only air console with a fixed header layout, a button that leads to the air screen, and a
 * header control that opens the dashboard. Volume goes out through mTools.sendInt(4, 0, x) and
 * comes back through Car actions (4, 2) for the level and (4, 3) for the mute flag. The mute flag
 * is kept in the static Utils.bMute. Unlike a level update, a mute change does not jump: it
 * animates the bars and labels of the header and content views between mCar.mCurrVol and 0. All
 * climate updates and commands are empty overrides.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_Null_443_Everest extends Air{
	public Car_Null_443_Everest(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	@OnClick(2131362084)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(2131362085)
	public void back(View v) {
		super.back(v);
	}
	
	/**
	 * Inside com.valdetra.canbus this acts as back. From any other app it broadcasts the intent that
	 * opens the air screen there.
	 */
	@OnClick(R.id.btn_go_to_air)
	public void Air(View v) {
		if (AirConsole.topApp().equals("com.valdetra.canbus")) {
			super.back(v);
		} else {
			mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
		}
	}

	/**
	 * Sends -2 through the call the bar uses for levels; nothing is sent while mTools is null.
	 */
	@OnClick(R.id.btn_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	/**
	 * Sends -1 on that call and leaves drawing to the (4, 2) handler.
	 */
	@OnClick(R.id.btn_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}


	@Override
	public int headerLayoutId() {
		return R.layout.car_air_null_443_everest;
	}

	@Override
	public int contentLayoutid() {
		
		return R.layout.car_air_content_null;
	}

	@Override
	public void addAction() {
		// Each bar's progress is set only when datas[0] differs from it, while the labels are
		// always rewritten. The header label again depends on the header bar existing. This
		// handler does not read Utils.bMute, so a level that arrives while muted is shown as is.
		mCar.addAction(4, 2,
				new Car.Action() {

					@Override
					public void action(int... datas) {
						super.action(datas);
						SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						if (mVolBar != null && datas[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(datas[0]);
						}

						TextView mVol = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
						if (mVol != null) {
							mVol.setText("" + datas[0]);
						}
						SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						if (mVolBar2 != null && datas[0] != mVolBar2.getProgress()) {
							mVolBar2.setProgress(datas[0]);
						}

						TextView mVol2 = (TextView) Utils.findViewById(
								mAirHeaderView, R.id.id_main_vol);
						if (mVol2 != null && mVolBar2 != null) {
							mVol2.setText("" + datas[0]);
						}
					}
				});
		mCar.addAction(4, 3,
				new Car.Action() {

					@Override
					public void action(int... datas) {
						super.action(datas);
						SeekBar mVolBar = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						
						TextView mVol = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
						TextView mVol2 = (TextView) Utils.findViewById(
								mAirHeaderView, R.id.id_main_vol);

						// datas[0] == 1 mutes. The flag is stored before the check, so it holds
						// even when no bar is found.
						Utils.bMute = datas[0] == 1;
						if ((mVolBar != null ||  mVolBar2 != null ) && JTools.check(datas, 0)) {
	
							final int value1;
							final  int value2;
							// Muting runs from mCar.mCurrVol down to 0, and unmuting runs from 0
							// up to mCurrVol.
							if (Utils.bMute== true){ 
								value1 = (mCar.mCurrVol);
								value2=0;
							}
							else {
								value1 = 0;
								value2 = (mCar.mCurrVol);
							}
							
							 // No animation when mCurrVol is 0, since both ends match.
							 if(value1 != value2){
								 
								 // Changes of more than 2 take 500 ms and others take 250 ms.
								 // Example: muting from 10 runs 10 to 0 over 500 ms, and muting
								 // from 2 runs 2 to 0 over 250 ms.
								 final int duration = Math.abs(value1 - value2) > 2 ? 500 : 250;
								 ValueAnimator valueAnimator = ValueAnimator.ofInt( value1,value2);
								 valueAnimator.setDuration(duration);
								 final TextView mVol1 = mVol;
								 final TextView mVol3 = mVol2;
								 // Each frame writes the animated value to both bars and both
								 // labels. Here mVolBar is the header bar and mVolBar2 the content
								 // bar, the reverse of the level handler's names.
								 valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
									 @Override
									 public void onAnimationUpdate(ValueAnimator animation) {
										 if(mVolBar!=null)mVolBar.setProgress((Integer) animation.getAnimatedValue());
										 if(mVolBar2!=null)mVolBar2.setProgress((Integer) animation.getAnimatedValue());
										 if(mVol1!=null)mVol1.setText("" + (Integer) animation.getAnimatedValue());
										 if(mVol3!=null)mVol3.setText("" + (Integer) animation.getAnimatedValue());
									 }
								 });
								 valueAnimator.start();
							 }
						}

							
					}
				});	
	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header layout needs header_open, since the lookup result is used directly. A click
		// on it opens the dashboard.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);

	}

	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		// The content bar is wired before refreshConsole(7) and refresh(4, 2). The (4, 2) request
		// makes the level handler fill the new views.
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);

		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Gives every car_vol_seekbar found in the given views a listener that sends the dragged value
	 * through mTools.sendInt(4, 0, value). Views without that bar are skipped.
	 */
	void setupVolBar(View... view) {
		if (view != null) {
			for (View v : view) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(v, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int value) {
							mTools.sendInt(4, 0, value);
						}
					});
				}
			}
		}
	}

	/**
	 * From here on, every climate update and command is an empty override, so climate frames and
	 * requests change nothing in this console.
	 */
	@Override
	public void updatePower(boolean on) {
	}

	@Override
	public void updateSync(boolean on) {
		
	}

	@Override
	public void updateAuto(boolean on) {
		
	}

	@Override
	public void updateAcMax(boolean on) {
		
	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}

	@Override
	public void updateAc(int item) {
		
	}

	@Override
	public void updateCycle(int item) {
		
	}

	
	@Override
	public void updateModeBlow(int role, int value) {
		
	}

		@Override
	public void updateWindLevel(boolean auto, int role, int value) {
		
	}

	@Override
	public void updateQualitySensor(int type, int value) {
		
	}

	@Override
	public void updateTemp(boolean auto, int role, int type, int value) {
	
	}

	@Override
	public void updateDefrost(boolean auto, int role, boolean on) {
		
		
	}

	@Override
	public void updateSeatHeat(boolean auto, int role, int value) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void power(boolean onoff) {
		
	}

	@Override
	public void remoteStartAir(boolean on) {
		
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
	public void swithAc(int item) {
		
	}

	@Override
	public void setAirCycle(int item) {
		
	}

	@Override
	public void enableFanMode(int role, int type) {

	}

	@Override
	public void setFanMode(int role, int value) {
		
	}

	@Override
	public void setAirVolume(boolean up, int role, int value) {
		
	}

	@Override
	public void setAirQualitySensor(int type, int value) {
		
	}

	@Override
	public void setAreaTemperature(boolean up, int role, int value) {

	
	}

	@Override
	public void setSeatVentilation(boolean up, int role, boolean on) {

	}

	@Override
	public void setSeatHeating(boolean up, int role, int value) {

	
	}

	@Override
	public void setDefogging(boolean up, int role, boolean on) {
		
	}

}
