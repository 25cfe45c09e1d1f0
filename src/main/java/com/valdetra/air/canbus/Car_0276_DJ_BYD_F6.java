/*
 * Runs an air-conditioning control panel for one vehicle profile, split into two directions of
 * flow. Button clicks become key codes that sendCmd sends on channel 7 as a press and then a
 * delayed release. Status values arrive through the callbacks that addAction registers on mCar,
 * and the update methods write them into the header and content views. A second path handles audio
 * volume on channel 4: seek bars send absolute values, and items 2 and 3 redraw the volume display
 * or animate it for mute. All of this works through the inherited fields mCar, mTools, mHandler,
 * mAirHeaderView and mAirContentView.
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

public class Car_0276_DJ_BYD_F6 extends Air {
	
	/**
	 * Key codes passed as the third value of every sendCmd message; each click sends one of them,
	 * and the car's reply returns through the addAction callbacks rather than from these fields.
	 */
	int C_AUTO = 0x01;
	int C_SYNC = 0x02;
	int C_CYCLE = 0x03;
	int C_REAR_DEFOG = 0x05;
	int C_AIRVOL_UP = 0x06;
	int C_AIRVOL_DOWN = 0x07;
	int C_AC = 0x08;
	int C_POWER = 0x09;
	int C_MODE_KEY = 0x0B;
	int C_TEMP_LEFT_UP = 0x0C;
	int C_TEMP_LEFT_DOWN = 0x0D;
	int C_TEMP_RIGHT_UP = 0x0E;
	int C_TEMP_RIGHT_DOWN = 0x0F;
	int C_MODE_FRONT = 0x23;
	int C_LEFT_TEMPCMD = 0x71;
	int C_RIGHT_TEMPCMD = 0x72;
	/**
	 * Sent as the second value of both the press and the release message in sendCmd.
	 */
	int AIR_CMD_TYPE = 0;
	private int lefttemp_H;
	private int lefttemp_L;
	private int righttemp_H;
	private int righttemp_L;
	
	public Car_0276_DJ_BYD_F6(Context context, Car car) {
		super(context, car);
	}
	
	/**
	 * Sets the background drawable first; the label changes only when the view is a Button, so a
	 * plain image view gets the drawable alone. updateWindLevel calls this, so fan level 0 shows
	 * the power-off state.
	 */
	@Override
	public void updatePower(boolean power) {		
		Utils.setViewBackground(mAirContentView, R.id.air_power, 
                power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(null == v || !(v instanceof Button)) {
			return;
		}
		int i = power ? R.string.air_power_on: R.string.air_power_off;
		((Button)v).setText(i);
	}	
	
	public void updateEcoOn(boolean ecoOn) {
		View v = Utils.findViewById(mAirContentView,  R.id.air_eco);
		if(null != v) {
			v.setSelected(ecoOn);
		}
	}
	
	@Override
	public void updateSync(boolean sync) {
		Utils.findViewById(mAirContentView, R.id.air_sync).setSelected(sync);
	}

	@Override
	public void updateAuto(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(null != v) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	/**
	 * The content views are selected only when on equals 1, while the header air_ac view is
	 * selected for any positive value; for on = 2 only the header button lights.
	 */
	@Override
	public void updateAc(int on) {
		View v = Utils.findViewById(mAirContentView,  R.id.air_ac);
		if(null != v) {
			v.setSelected(1 == on);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(null != v) {
			v.setSelected(1 == on);			
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(null != v) {
			v.setSelected(1 == on);			
		}
		
		v = Utils.findViewById(mAirHeaderView,  R.id.air_ac);
		
		if(null != v) {
			v.setSelected(on > 0);
		}
	}

	/**
	 * Value 1 selects air_cycle in both views and 3 selects air_cycle_auto. Any other value, such
	 * as 0 or 2, clears all of them.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bAutoCycle = false;
		boolean bOpen = false;
		switch(cycle) {
		case 1:
			bOpen = true;
			break;
		case 3:
			bAutoCycle = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if(null != v) {
            v.setSelected(bAutoCycle);
		}	
		
		v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(null != v) {
            v.setSelected(bOpen);
		}
			
		View vh= Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(null != vh) {
			vh.setSelected(bOpen);
		}
	}
	
	/**
	 * Maps modes 1..5 to drawable levels 5, 4, 3, 8 and 7, and any other mode to level 0. Only
	 * mode 5 also marks front defrost on; every other mode clears it, for example mode 4 gives
	 * level 8 and front defrost off. Nothing changes when air_fan_mode is absent.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		boolean bBlowFrontWindow = false;
		switch(mode) {
		case 1:
			level = 5;
			break;
		case 2:
			level = 4;
			break;
		case 3:
			level = 3;
			break;
		case 4:
			level = 8;
			break;
		case 5:
			level = 7;
			bBlowFrontWindow = true;
			break;
		}
		if(null != v) {
			updateDefrost(false, 1, bBlowFrontWindow);
			v.getDrawable().setLevel(level);
		}
	}
	
	/**
	 * Only area 0 is handled. The same fan level goes to the wind_vol text in both views, the
	 * content bar, the header image level and the power display.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if(0 == area){
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[]{mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(null != airVolumeBar) {
				airVolumeBar.setVolume(arg);
			}
			
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(null != v) {
				v.setImageLevel(arg);
			}
			updatePower(arg != 0);
		}
	}
	
	@Override
	public void updateQualitySensor(int area, int arg) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area -1 is ignored, and area 3 targets the right seat. Any other area, including 2,
		// updates the left seat view by setting its drawable level.
		if(-1 == area) {
			return;
		}
		int viewid = R.id.air_left_sheating;
		if(3 == area) {
             viewid = R.id.air_right_sheating;
		}
		Log.i("air", "area:" + area+", level:" + level);
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
			if(null != v) {
				v.getDrawable().setLevel(level);
			}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Areas 1 (front) and 4 (rear) pick a view; for other areas the lookups run with id -1.
		int viewid = -1;
		if(1 == area) {
			viewid = R.id.air_front_defog;
		} else if(4 == area) {
			viewid = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView, viewid);
		if(null != v) {
			v.setSelected(on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(null != vh) {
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
	
	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its argument, so each click sends one C_POWER key press whatever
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
		setAirCycle(C_CYCLE);
	}
	
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.header_vol_down_7870)
	public void volDown(View v) {
		// Sends -2 as the value on channel 4, index 0, the same slot where setupVolBar sends
		// absolute seek-bar values; volUp below sends -1.
		if(mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(R.id.header_vol_up_7870)
	public void volUp(View v) {
		if(mTools != null) {
			mTools.sendInt(4, 0,  -1);
		}
	}

	/**
	 * The argument is unused; each call sends a single toggle key, and the new state comes back
	 * through the status callbacks.
	 */
	@Override
	public void power( boolean on) {
		sendCmd(C_POWER);
	}
	
	@Override
	public void remoteStartAir(boolean on) {
	}
	
	/**
	 * The argument is unused; each call sends one C_AC key press.
	 */
	@Override
	public void swithAc(int on) {
		sendCmd(C_AC);
	}
	
	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}

	

	@Override
	public void enableFanMode(int area, int mode) {
	
	}

	/**
	 * Each click sends the mode key once; the new blow mode reaches the view through item 77 and
	 * updateModeBlow.
	 */
	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE_KEY);
	}

	@Override
	public void setFanMode(int area, int mode) {	
		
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
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled: arg 1 steps up, 0 steps down, and other values send nothing.
		if(0 == area) {
			if(arg == 1) {
			    sendCmd(C_AIRVOL_UP);
			} else if(arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left side and 3 the right; arg 1 sends the up key and 0 the down key, and
		// any other combination sends nothing.
		if(2 == area) {// 主驾驶
			if(arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);				
			} else if(arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if(3 == area) {
			if(arg == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if(arg == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}	
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {		
	}
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {		
		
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
	public void setDefogging(boolean auto , int area, boolean on) {
		// The on flag is unused; area 1 sends C_MODE_FRONT and area 4 the rear-defog key, each
		// acting as a toggle.
		if(1 == area ) {
			sendCmd(C_MODE_FRONT);
		} else if(4 == area) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Both properties default to 0. On the new platform, UIId 233 selects the lz_gm layout; on
		// the old platform, CustomerId 86 wins before UIId 198 is checked. For example, CustomerId
		// 86 with UIId 198 gives the ksd layout.
		int CustomerId =  SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId =  SystemProperties.getInt("ro.fyt.uiid",0);
		return (AirConsole.IsNewPlatform() ? ( UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: 
				(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd:( UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
				: R.layout.car_air_header_dj_ats)));
	}

	@Override
	public int contentLayoutid() {
		return  R.layout.car_0151_air_content_dj_byd_g6_zidong;
	}

	@Override
	public void addAction() {
		
		// All callbacks here except the two volume ones are keyed by module 7 and an item id. Most
		// read vs[0] only after JTools.check confirms that index exists, and then call
		// super.action.
		final int module = 7;
		mCar.addAction(module, 13, auto_power);
		
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)) {
				   updateAc(vs[0]);
				}
				super.action(vs);
			}
		});
		
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)) {
				   updateCycle(vs[0]);
				}
				super.action(vs);
			}
		});
		mCar.addAction(module, 62, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)) {
				   updateSync(vs[0] == 1);
				}
				super.action(vs);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)) {
				   // Items 27 and 28 carry the left (area 2) and right (area 3) temperature codes,
				   // shown with format 0, so the unit is always Celsius.
				   updateTemp(false, 2, vs[0], 0);
				}
				super.action(vs);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)) {
				   updateTemp(false, 3, vs[0], 0);
				}
				super.action(vs);
			}
		});
		
		
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)) {
				    updateWindLevel(false, 0, vs[0]);
				}
				super.action(vs);
			}
		});
		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... vs) {
				if(JTools.check(vs, 0)){
				   updateModeBlow(1, vs[0]);
				}
				super.action(vs);
			}
		});

		// Items 15 and 16 drive the front (area 1) and rear (area 4) defrost views; they read
		// vs[0] with no check.
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... vs) {
				super.action(vs);
				updateDefrost(false, 1, vs[0] == 1);
			}
		});
		
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... vs) {
				super.action(vs);
				updateDefrost(false, 4, vs[0] == 1);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is set only when it differs from the new value, while the text labels
                // are always rewritten.
                if (mVolBar != null && vs[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(vs[0]);
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && vs[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(vs[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(vs[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(vs[0] + "");
                }
            }
        });

        //MUTE
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                // The bars and labels are looked up once and captured as finals, so each animation
                // frame reuses them instead of searching again.
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                Utils.bMute = (vs[0] == 1);
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(vs, 0)) {
                        // animate the volume display down to 0 on mute and back up on unmute
                        final int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        final int end = (Utils.bMute ? 0 : mCar.mCurrVol);
                        if (start == end)
                            return;
                        // A change of more than 2 steps takes 500 ms and a smaller one 250 ms; for
                        // example, muting from volume 10 animates 10 to 0 over 500 ms, and muting
                        // from 2 takes 250 ms.
                        int duration = Math.abs(start - end) > 2 ? 500 : 250;
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (mVolBar1 != null) {
                                    mVolBar1.setProgress((int) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((int) animation.getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText((int) animation.getAnimatedValue() + "");
                                }
                                if (mVol2 != null) {
                                    mVol2.setText((int) animation.getAnimatedValue() + "");
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });
    }
    
    /**
     * Returns its argument unchanged for every input, including -2 and -3.
     */
    public int getTempValues(int val) {
    	if(val == -2) {
    		return -2;
    	} else if(val == -3) {
    		return -3;
    		
    	}
    	return val;
    }
    
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right label and any other area the left. Code 1 shows LOW and 15 shows
		// HIGH; otherwise the value is 17 + arg, so arg 8 gives 25. Format 1 only changes the unit
		// suffix, not the number.
		int viewid = R.id.left_temp;
		if(3 == area) viewid = R.id.right_temp;
		
		String temp = "";
		
			if(arg == 1) {
				temp = "LOW";
			} else if(arg == 15) {
			    temp = "HIGH";
			} else {
 			   temp = (17 + arg) + (1 == format ? "℉" : "℃");			
			}
		Utils.setTextViewSrc(viewid, temp, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		// The flag is unused; each call sends one C_SYNC press, as auto below sends C_AUTO.
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	// sends a key press, then its release 100 ms later
	protected void sendCmd(final int cmd) {
		// Nothing is sent when mTools is null. The release (value 0) is posted to mHandler and so
		// runs later on that handler's thread; it reads mTools again when it runs.
		if(mTools != null) {
			mTools.sendInt(7, AIR_CMD_TYPE, cmd, 1);			
 			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, AIR_CMD_TYPE, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}
	
	@Override
	public void updateRearLock(boolean on) {		
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// Wires the header's open button to openDashBoard and the header's volume bar before the
		// superclass setup runs with the given header.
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
		// In the content view the same header_open id gets the close icon and calls
		// closeDashBoard. Afterwards refreshConsole(7) and refresh(4, 2) are called on mCar, so
		// the registered callbacks can fill the new views.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,  new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	/**
	 * For each root that contains car_vol_seekbar, every change sends the bar's absolute value on
	 * channel 4, index 0; roots without the bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if(null != roots) {
			for(View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(null != mVolBar) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int val) {
							mTools.sendInt(4, 0,  val);
						}
					});
				}
			}
		}
	}
	
}
