/*
 * Drives a climate and volume panel shown in two views, a header and a full content view.
 * addAction registers handlers on the car for group 7 climate reports and group 4 volume and mute
 * reports, and each handler sends its value to the update methods that set the same view ids in
 * both views. Temperature taps go the other way: setAreaTemperature reads the setpoint last cached
 * from a report in lefttemp or righttemp, steps it, and sends it through sendCmd. The header
 * layout is chosen from system properties, and opening the content view asks the car to resend
 * climate and volume state.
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

/**
 * 大众  途锐
 */

public class Car_0270_WC_Dazhong_Turui extends Air {
	public static final int CMD_AIR			=	0x16;
	int C_TEMP_LEFT_UP 		= 13;
	int C_TEMP_LEFT_DOWN 	= 14;
	int C_TEMP_RIGHT_UP 	= 15;
	int C_TEMP_RIGHT_DOWN 	= 16;
	/**
	 * Raw left and right setpoints as last reported by the car; they stay 0 until the first 0x1B
	 * or 0x1C report arrives, and the up/down buttons do not change them.
	 */
	int lefttemp = 0;
	int righttemp = 0;

	public Car_0270_WC_Dazhong_Turui(Context context, Car car) {
		super(context, car);
	}

	@Override
	public int headerLayoutId() {
        // The new-platform check below runs first, so CustomerId only matters on other platforms;
        // there UIId is consulted only when CustomerId is not 0x56.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

        if(AirConsole.IsNewPlatform()){
			if(UIId == 233)
			{
				return R.layout.car_air_header_lz_gm_screen;
			}else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		}

        if (CustomerId == 0x56) {
            return R.layout.car_air_header_dj_ats_ksd;
        }else{
			if (UIId == 0xC6) {
				 return R.layout.car_air_header_dj_ats_kjd;
        	} else {
				 return R.layout.car_air_header_dj_ats;
        	}
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void updateAc(int ac) {
		// The AC state is mirrored onto both the air_ac and ac_status ids in the content and
		// header views; any positive value counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		// header
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(ac > 0);
		}
	}

	@Override
	public void updateMaxFront(boolean front) {

	}

	@Override
	public void updateRearLock(boolean lock) {

	}

	@Override
	public void updateWindLevel(boolean isAuto, int windArea, int windLevel) {

		// Only area 0 is handled; the text, the volume bar and the header image all show the raw
		// level. A level of 0 also switches the power display to off, for example a report of 0
		// gives the d_content_power_off background.
		if (windArea==0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + windLevel, new View[]{mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar =  (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar!=null){

				airVolumeBar.setVolume(windLevel);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {

				v.setImageLevel(windLevel);
			}
			updatePower(windLevel != 0);
		}
	}
	@Override
	public void updateDefrost(boolean isAuto, int area, boolean isOn) {
		// Only areas 1 (front) and 4 (rear) map to a view id; any other area keeps -1 for both
		// lookups.
		int viewid = -1;
		if(area == 1){
			viewid = R.id.air_front_defog;
		}else if(area == 4){
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(isOn);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(isOn);
		}
	}
	@Override
	public void updateCycle(int cycle) {
		// Only cycle code 1 lights the button; the 0x24 handler maps a raw 0 to 2 and any other
		// value to 1, so a nonzero report turns it on.
		boolean bopen = false;
		switch (cycle) {
			case 1:
				bopen = true;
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
	public void updateTemp(boolean isAuto, int area, int value, int unit) {
		// Area 3 selects the right display; every other area, including 2 from the left handler,
		// writes the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		// 254 = LO, 255 = HI, 0 = no value; otherwise value is in 0.5 degree steps
		String tempStr;
		if ((value&0xff) == 254) {
			tempStr = "LO";
		} else if ((value&0xff) == 255) {
			tempStr = "HI";
		}else if ((value&0xff) == 0) {
			tempStr = "NO";
		}else {
			// Worked example: a raw 44 gives 44*5/10 = 22.0, shown as "22.0℃" because the report
			// handlers pass unit 0.
			tempStr = String.valueOf((float) (value*5)/10.0f) + ((unit) == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}


	@Override
	public void addAction() {
	    mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action (int... params) {
                // JTools.check guards params[0] before use; the base action is still called when
                // the check fails.
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
			mCar.addAction(7, 0x24, new Car.Action() {
        		@Override
				public void action(int... params) {
            		if (JTools.check(params, 0)) {
               			 // The panel's cycle code is the inverse of the raw flag: 0 from the car
               			 // becomes 2 (off), anything else 1 (on).
               			 updateCycle(params[0]==0?2:1);
        		    }
            	super.action(params);
       			}
			});            
			 mCar.addAction(7, 0xEB, new Car.Action() {
            @Override
            public void action (int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 1, params[0] == 1);
                }
                super.action(params);
            }
        });
	    mCar.addAction(7, 0x1B, new Car.Action() {
            @Override
            public void action (int... params) {
                if (JTools.check(params, 0)) {
                	// The raw value is cached before display so the next tap on left up/down steps
                	// from this value.
                	lefttemp = params[0];
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });
	    mCar.addAction(7, 0x1C, new Car.Action() {
            @Override
            public void action (int... params) {
                if (JTools.check(params, 0)) {
                	// Same caching as the left handler, feeding right up/down taps.
                	righttemp = params[0];
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... vs) {
				super.action(vs);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				// Progress is only set when it differs from the report, which avoids re-setting a
				// bar that already shows this volume.
				if (mVolBar != null && vs[0] != mVolBar.getProgress())
					mVolBar.setProgress(vs[0]);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && vs[0] != mVolBar1.getProgress())
					mVolBar1.setProgress(vs[0]);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (null != mVol1) {
					mVol1.setText("" + vs[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (null != mVol2) {
					mVol2.setText("" + vs[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... vs) {
				super.action(vs);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				Log.i("air", "U_MUTE ");

				// This is set before the bar check, so the 200 ms delay CarPx3 gives volume reports
				// follows the new mute state even when no bar is shown.
				Utils.bMute = vs[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {

					if (JTools.check(vs, 0)) {
						// animate the volume display between current volume and 0
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							long time = 250;
							// Example: muting at volume 10 gives a span of 10, which is above 2,
							// so the animation runs 500 ms; a span of 1 or 2 runs 250 ms.
							if (Math.abs(start - end) > 2) {
								time = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start,
									end);
							animator.setDuration(time);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the same animated value to whichever bars and
								// labels were found, skipping the null ones.
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (null != mVol1) {
									mVol1.setText(""+ (Integer) animation
											.getAnimatedValue());
								}
								if (null != mVol2) {
									mVol2.setText(""+(Integer) animation
											.getAnimatedValue());
								}
							}
							});
							animator.start();
						}
					}
				}
			}
		});

		mCar.addAction(7, 0x15, new Car.Action() {
            @Override
            public void action (int... params) {

                if (JTools.check(params, 0)) {
                    // Fan level reports use area 0, the only area updateWindLevel acts on.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params); 
            }
        });
	}

	@Override
	public void setupAirHeaderView(View view) {
		// The header's open button expands to the content view; the content view's copy of the
		// same id is reused as a close button in setAirContentView.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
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
		// The shared header_open id is switched to the close drawable here so the content view
		// shows a close icon instead.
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
		// 刷新空调
		mCar.refreshConsole(7);

		// 刷新音量
		mCar.refresh(4, 2);
		super.setAirContentView(view);
		
	}

	@Override
	@OnClick(R.id.header_home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View view) {
		super.back(view);
	}

	@Override
	public void power(boolean isOn) {
	}
	@Override
	public void updatePower(boolean isOn) {
		// The background is always switched, and the text is changed only when the view is a
		// Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, isOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int str = isOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(str);
		}
	}
	@Override
	public void updateSync(boolean isOn) {
		// Sync and auto states are shown only in the content view, not in the header.
		Utils.setViewSelected(R.id.air_sync, isOn, mAirContentView);
	}

	@Override
	public void updateAuto(boolean isOn) {
		Utils.setViewSelected(R.id.air_auto, isOn, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean isOn) {
		
	}

	@Override
	public void updateSeatHeat(boolean isAuto, int area, int seatHeat) {
	}
	@Override
	public void updateQualitySensor(int sensitivity, int inc) {
	}

	@Override
	public void swithAc(int type) {
	}

	@Override
	public void auto(boolean isOn) {
	}

	@Override
	public void remoteStartAir(boolean isOn) {
	}

	@Override
	public void updateRemoteState(boolean isOn) {
	}

	

	@Override
	public void acMax(boolean isOn) {
	}

	@Override
	public void sync(boolean isOn) {
	}

	@Override
	public void updateModeBlow(int area, int mode) {

	}
	@Override
	public void enableFanMode(int mode, int enable) {
	}

	@Override
	public void setFanMode(int data1, int data2) {
	}

	@Override
	public void setAirVolume(boolean isAuto, int area, int volume) {
	}

	@Override
	public void setAirQualitySensor(int data1, int data2) {
	}

	@Override
	public void setAirCycle(int data1) {
	}

	@Override
	public void setAreaTemperature(boolean isAuto, int area, int type) {
		// temperature runs from 34 to 62 in steps of 2; 254 = LO, 255 = HI
		if(2 == area){
			if(type==1)			// up,+2
			{
				int low = lefttemp & 0xFF;
				// Stepping up from LO starts at the bottom value 34, while stepping up at HI does
				// nothing.
				if(low==254)
				{
					low = 34;
				}
				else if(low==255)
				{
					return;
				}
				else
				{
					low+=2;
				}
				// Example: a setpoint of 62 steps up to 64, which is past the top, so HI (255) is
				// sent instead.
				if(low>62)
				{
					low = 255;
				}
				sendCmd(8, low);
			}
			else if(type==0)	// down,-2
			{
				
				int low = lefttemp & 0xFF;
				// Stepping down from HI starts at the top value 62, while stepping down at LO does
				// nothing.
				if(low==255)
				{
					low = 62;
				}
				else if(low==254)
				{
					return;
				}
				else
				{
					low-=2;
				}
				// Example: a setpoint of 34 steps down to 32, which is below the bottom, so LO
				// (254) is sent.
				if(low<34)
				{
					low = 254;
				}
				sendCmd(8, low);
			}
		}else if(3 == area){
			if(type==1)
			{
				// This right-side branch uses the same rules as the left side, but reads the
				// cached righttemp.
				int low = righttemp & 0xFF;
				if(low==254)
				{
					low = 34;
				}
				else if(low==255)
				{
					return;
				}
				else
				{
					low+=2;
				}
				if(low>62)
				{
					low = 255;
				}
				sendCmd(9, low);
			}
			else if(type==0)
			{
				
				int low = righttemp & 0xFF;
				if(low==255)
				{
					low = 62;
				}
				else if(low==254)
				{
					return;
				}
				else
				{
					low-=2;
				}
				if(low<34)
				{
					low = 254;
				}
				sendCmd(9, low);
			}
		}
	}

	/**
	 * Every climate command goes out as group 7, command CMD_AIR, with a sub-command and a value;
	 * nothing is sent while mTools is null.
	 */
	protected void sendCmd(int data1, int data2) {
		if (mTools != null) {
			mTools.sendInt(7, CMD_AIR, data1, data2);
		}
	}
	@Override
	public void setSeatHeating(boolean isAuto, int data1, int data2) {
	}

	@Override
	public void setSeatVentilation(boolean isAuto, int data1, boolean data2) {
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View caller) {
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View caller) {
	}

	@Override
	public void setDefogging(boolean isAuto, int data1, boolean data2) {
	}

	@OnClick(R.id.header_volup)
	public void volUp(View caller) {
		if (mTools != null) {
			// The up and down buttons send -1 and -2 on the same group 4 channel that the seek bar
			// uses for absolute progress values.
			mTools.sendInt(4, 0, -1);
		}
	}
	@OnClick(R.id.header_voldown)
	public void volDown(View caller) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}
	/**
	 * Each view that has a car_vol_seekbar gets a listener that sends the new progress through
	 * mTools; views without the bar are skipped.
	 */
	void setupVolBar(View... views) {
		if (null == views) {
			return;
		}
		for (View v : views) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v,
					R.id.car_vol_seekbar);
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

	@OnClick(R.id.air_ac)
	public void ac(View view) {
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View view) {
		// Area 2 and type 1 take the left up path in setAreaTemperature.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		// The area codes 1 and 4 are the ones updateDefrost maps to the front and rear defog
		// views.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}


}
