/*
 * Air console with no climate controls: it offers only a volume bar and volume buttons, and every
 * climate update and setter is an empty override. Volume goes out through mTools.sendInt(4, 0, x).
 * The up and down buttons send -1 and -2, and a drag on the bar sends its level. Volume comes back
 * through two Car actions registered in addAction: (4, 2) carries the level, and (4, 3) carries
 * the mute flag, which is kept in the static Utils.bMute that the level handler reads. Each
 * handler writes the same value to the bar and label of both the header and content views.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.os.SystemProperties;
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

public class Car_Null extends Air{


	public Car_Null(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	@OnClick(R.id.btn_app_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.btn_app_back)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Sends -2 through the same sendInt(4, 0, ...) call the bar uses for its level, and sends
	 * nothing while mTools is null; the views change only when a (4, 2) action comes back.
	 */
	@OnClick(R.id.btn_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	/**
	 * Sends -1 on that call; as with volDown, nothing is drawn here.
	 */
	@OnClick(R.id.btn_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	int n=0;
	
	/**
	 * Checks in a fixed order and the first match wins: new platform, then manufacturer 0x0056,
	 * then UI id 0x00c6, then 0x00ff, else the default layout. A missing property reads as 0 and
	 * matches none of them. Example: on an old platform with manufacturer 0x0056 and UI id 0x00c6,
	 * the ksd layout is chosen, not kjd.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x0000);
		int UIId=SystemProperties.getInt("ro.fyt.uiid", 0x0000);
		return AirConsole.IsNewPlatform()?R.layout.car_air_null_7870:
			CustomerId==0x0056?R.layout.car_air_null_ksd:
				UIId==0x00c6? R.layout.car_air_null_kjd:
					UIId==0x00ff?R.layout.car_air_null_change:R.layout.car_air_null;
	}

	@Override
	public int contentLayoutid() {
		
		return R.layout.car_air_content_null;
	}

	@Override
	public void addAction() {
		// (4, 2) delivers the volume level in datas[0]. The content view is drawn first, then the
		// header view, and each bar and label is looked up anew on every call and skipped when
		// absent.
		mCar.addAction(4, 2,
				new Car.Action() {

					@Override
					public void action(int... datas) {
						super.action(datas);
						// While muted, the incoming level is ignored: both views show 0.
						if(Utils.bMute == true ){
							SeekBar mVolBar = (SeekBar) Utils.findViewById(
									mAirContentView, R.id.car_vol_seekbar);
							if (mVolBar != null) {
								mVolBar.setProgress(0);
							}

							TextView mVol = (TextView) Utils.findViewById(
									mAirContentView, R.id.id_main_vol);
							if (mVol != null) {
								mVol.setText("0");
							}
							SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
									mAirHeaderView, R.id.car_vol_seekbar);
							if (mVolBar2 != null) {
								mVolBar2.setProgress(0);
							}

							TextView mVol2 = (TextView) Utils.findViewById(
									mAirHeaderView, R.id.id_main_vol);
							// The header label is set only when the header bar also exists, unlike
							// the content label.
							if (mVol2 != null &&  mVolBar2 != null ) {
								mVol2.setText("0");
							}
						}else{
							SeekBar mVolBar = (SeekBar) Utils.findViewById(
									mAirContentView, R.id.car_vol_seekbar);
							if (mVolBar != null) {
								mVolBar.setProgress(datas[0]);
							}

							TextView mVol = (TextView) Utils.findViewById(
									mAirContentView, R.id.id_main_vol);
							if (mVol != null) {
								mVol.setText("" + datas[0]);
							}
							SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
									mAirHeaderView, R.id.car_vol_seekbar);
							if (mVolBar2 != null) {
								mVolBar2.setProgress(datas[0]);
							}
	
							TextView mVol2 = (TextView) Utils.findViewById(
									mAirHeaderView, R.id.id_main_vol);
							if (mVol2 != null && mVolBar2 != null) {
								mVol2.setText("" + datas[0]);
							}	
						}
	
					}
				});
		// (4, 3) delivers the mute flag. datas[0] == 1 means muted and any other value unmuted.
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

						// Stored before JTools.check and the bar test, so later (4, 2) levels see
						// the new state even when no bar is found.
						Utils.bMute = datas[0] == 1;
						// Views are redrawn only when at least one bar is present; the four
						// lookups above serve only this test.
						if ((mVolBar != null ||  mVolBar2 != null ) && JTools.check(datas, 0)) {
	
							if (Utils.bMute == true) {
								try {
									// Blocks the calling thread for 200 ms before the views are
									// zeroed.
									Thread.sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								};
								SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
										mAirContentView, R.id.car_vol_seekbar);
								if (mVolBar1 != null) {
									mVolBar1.setProgress(0);
								}

								TextView mVol1 = (TextView) Utils.findViewById(
										mAirContentView, R.id.id_main_vol);
								if (mVol1 != null) {
									mVol1.setText("0");
								}
								SeekBar mVolBar3 = (SeekBar) Utils.findViewById(
										mAirHeaderView, R.id.car_vol_seekbar);
								if (mVolBar3 != null) {
									mVolBar3.setProgress(0);
								}

								TextView mVol3 = (TextView) Utils.findViewById(
										mAirHeaderView, R.id.id_main_vol);
								if (mVol3 != null &&  mVolBar3 != null ) {
									mVol3.setText("0");
								}
							} else {
								SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
										mAirContentView, R.id.car_vol_seekbar);
								if (mVolBar1 != null) {
									// On unmute the level comes from mCar.mCurrVol, not from
									// datas, so the views show whatever level Car holds at that
									// moment.
									mVolBar1.setProgress(mCar.mCurrVol);
								}
								
								TextView mVol1 = (TextView) Utils.findViewById(
										mAirContentView, R.id.id_main_vol);
								if (mVol1 != null) {
									mVol1.setText("" + mCar.mCurrVol);
								}
								SeekBar mVolBar3 = (SeekBar) Utils.findViewById(
										mAirHeaderView, R.id.car_vol_seekbar);
								if (mVolBar3 != null) {
									mVolBar3.setProgress(mCar.mCurrVol);
								}
		
								TextView mVol3 = (TextView) Utils.findViewById(
										mAirHeaderView, R.id.id_main_vol);
								if (mVol3 != null && mVolBar3 != null) {
									mVol3.setText("" + mCar.mCurrVol);
								}		
							}
							
							if(Utils.bMute==true){
								int tmpData = mCar.mCurrVol;
							}
							if(Utils.bMute==false){
								int tmpData = mCar.mCurrVol;
							}
						}

					}
				});

	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header bar is wired before the base class setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View content) {
		// The content bar is wired before refreshConsole(7) and refresh(4, 2). The (4, 2) request
		// makes the level handler fill the new views.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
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
