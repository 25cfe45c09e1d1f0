/*
 * Adapts the shared Air console to one vehicle's climate and volume controls. Incoming state
 * arrives through handlers that addAction registers on mCar for module 7 (climate) and module 4
 * (volume). Each handler calls an update method that sets selection, text or level on views looked
 * up in both mAirHeaderView and mAirContentView, and skips any view a layout lacks. Outgoing
 * commands go through mTools: temperature buttons reach sendCmd through setAreaTemperature, and
 * volume buttons and seek bars send on channel 4. The temperature unit and the last left and right
 * readings are kept in fields, so a unit change can redraw both sides.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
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

public class Car_0395_WC__Dongfeng_Qichen extends Air {

	/**
	 * Set by handler 37; any nonzero value makes updateTemp show Fahrenheit. TempLeft and
	 * TempRight keep the last raw readings so a unit change can redraw both sides without waiting
	 * for new temperature data.
	 */
	int TempUnit=0;
	int TempLeft=0;
	int TempRight=0;
		
	public Car_0395_WC__Dongfeng_Qichen(Context context, Car car) {
		super(context, car);
	}
	
    /**
     * Called by updateWindLevel, where a fan value of 0 means off. The background always changes,
     * but the label is set only when the view is a Button.
     */
    @Override
    public void updatePower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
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

	/**
	 * Any positive ac counts as on. The same state is copied to air_ac and ac_status in both the
	 * header and the content view.
	 */
	@Override
	public void updateAc(int ac) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(ac > 0);
		}
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
	}

	/**
	 * Only cycle value 1 selects recirculation, so both 0 and 2, for example, clear it.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen=false;
		switch (cycle) {
		case 1:
			bopen=true;
			break;
		default :
			bopen=false;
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
	public void updateModeBlow(int mode, int what) {
	}

	/**
	 * Only windLevel 0 is handled. For value 3 the text becomes "3", the bar volume and the header
	 * image level become 3, and power shows on. A value of 0 shows power off.
	 */
	@Override
	public void updateWindLevel(boolean time, int windLevel, int value) {
		if (windLevel==0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + (value), mAirHeaderView,
					mAirContentView);
			AirVolumeBar v=(AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (v!=null) {
				v.setVolume(value);
			}
			ImageView v1=(ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v1!=null) {
				v1.setImageLevel(value);
			}
            updatePower(value == 0 ? false : true);
		}
	}
	
	@Override
	public void updateQualitySensor(int on, int level) {
	}

	@Override
	public void updateSeatHeat(boolean driver, int lvl, int what) {
	}
	
	/**
	 * Only position 1 (front) and position 4 (rear) map to a view id; any other position keeps
	 * viewid at -1.
	 */
	@Override
	public void updateDefrost(boolean up, int postion, boolean on) {
		int viewid=-1;
		if (postion==1) {
			viewid=R.id.air_front_defog;
		}else if(postion==4){
			viewid=R.id.air_rear_defog;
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
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View view) {
		super.back(view);
	}

	/**
	 * Sends -2 here and -1 in volUp. These negative values differ from the non-negative absolute
	 * progress that setupVolBar sends through the same sendInt(4, 0, ...) call.
	 */
	@OnClick({R.id.vol_down})
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick({R.id.vol_up})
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
	public void swithAc(int i) {
	}
	
	@Override
	public void setAirCycle(int i) {
	}
	
	@Override
	public void enableFanMode(int area, int what) {
	}
	
	@Override
	public void setFanMode(int area, int what) {
	}

	@OnClick(R.id.wind_up)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.wind_down)
	public void airVolDown(View v) {
	}
	
	@Override
	public void setAirVolume(boolean auto, int popsiotn, int param) {
	}

	@Override
	public void setAirQualitySensor(int on, int level) {
	}
	
	/**
	 * The left buttons use position 2 and the right buttons use position 3; param 1 means up and 0
	 * means down, as setAreaTemperature expects.
	 */
	@OnClick({ R.id.left_temp_up })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ R.id.right_temp_up })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick({ R.id.right_temp_down })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * Maps each side and direction to one key code. For example, position 3 with param 0 gives
	 * 0x10, which goes to sendCmd. Any other position or param value sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int postion, int param) {
		if (2==postion) {
			if (param==1) {
				sendCmd(0x0d);
			}else if(param==0){
				sendCmd(0x0e);
			}
		}else if(3==postion){
			if (param==1) {
				sendCmd(0x0f);
			}else if(param==0){
				sendCmd(0x10);
			}
		}
	}
	
	@Override
	public void setSeatHeating(boolean bdriving, int postion, int param) {
	}

	@Override
	public void setSeatVentilation(boolean bdriving, int postion, boolean on) {
	}

	/**
	 * Position 1 here and position 4 in rearDefog use the same numbering that updateDefrost uses
	 * for the front and rear views.
	 */
	@OnClick({ R.id.front_defog })
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick({ R.id.rear_defog })
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	@Override
	public void setDefogging(boolean up, int postion, boolean on) {
	}
	
	/**
	 * Both properties default to 0 when unset, which selects the fallback layouts. On the new
	 * platform only UI id 233 changes the layout. Otherwise customer id 86 wins over UI id 198.
	 */
	@Override
	public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
	    int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform() ?
				(UIId==233 ? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870)
				:(CustomerId ==86 ?R.layout.car_air_header_dj_ats_ksd:( UIId==198 ?R.layout.car_air_header_dj_ats_kjd: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	/**
	 * Module 7 handlers update the view first and then call super.action. The module 4 volume
	 * handlers call super first. Each module 7 handler reads param[0] only after
	 * JTools.check(param, 0).
	 */
	@Override
	public void addAction() {
		final int module=7;
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					updateAc(param[0]);
				}
				super.action(param);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					updateCycle(param[0]);
				}
				super.action(param);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					updateDefrost(false, 1, param[0]==1?true:false);
				}
				super.action(param);
			}
		});
		// Handlers 27 (left) and 28 (right) store the raw value before drawing, so a later unit
		// change has current values to redraw.
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					TempLeft=param[0];
					updateTemp(false, 2, param[0], TempUnit);
				}
				super.action(param);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					TempRight=param[0];
					updateTemp(false, 3, param[0], TempUnit);
				}
				super.action(param);
			}
		});
		// A unit change has no temperature of its own, so both sides are redrawn from the cached
		// TempLeft and TempRight.
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					TempUnit=param[0];
					updateTemp(false, 2, TempLeft, TempUnit);
					updateTemp(false, 3, TempRight, TempUnit);
				}
				super.action(param);
			}
		});
		// Volume report. A seek bar's progress is set only when it differs from the reported
		// value, while both numeric labels are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... param) {
				super.action(param);
				SeekBar mVolBar= (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				if(mVolBar!=null && param[0]!= mVolBar.getProgress())
					mVolBar.setProgress(param[0]);
				SeekBar mVolBar1= (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if(mVolBar1!=null && param[0]!= mVolBar1.getProgress())
					mVolBar1.setProgress(param[0]);
				TextView mVol1= (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if(mVol1!=null)
					mVol1.setText(param[0]+"");
				TextView mVol2= (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if(mVol2!=null)
					mVol2.setText(param[0]+"");
			}
		});
		// Mute report. Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
		// back up. The animation takes 250 ms unless the gap is more than 2, in which case it
		// takes 500 ms. For example, a volume of 10 muting runs 10→0 over 500 ms, and a volume of
		// 2 runs over 250 ms. A volume of 0 gives start equal to end, so nothing animates.
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... param) {
				super.action(param);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is stored here and read by CarPx3 to delay volume reports (4, 2).
				Utils.bMute = param[0] == 1;
				// The animation, including the label updates, runs only when at least one seek bar
				// exists in either view.
				if (mVolBar1!= null || mVolBar2!=null) {
					if (JTools.check(param, 0)) {
						int start=0, end=0;
						if (Utils.bMute) {
							start = mCar.mCurrVol;
						}else {
							start=0;
						}
						if (Utils.bMute) {
							end = 0;
						}else {
							end = mCar.mCurrVol;
						}
						if (start!=end) {
							int duration=250;
							if (Math.abs(start - end)>2) {
								duration=500;
							}
							// The listener writes each animated value to whichever bars and labels
							// were found, so the numbers follow the bar frame by frame.
							ValueAnimator animator= ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1!=null) {
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2!=null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol1!=null) {
										mVol1.setText("" + (Integer) animation.getAnimatedValue());
									}
									if (mVol2!=null) {
										mVol2.setText("" + (Integer) animation.getAnimatedValue());
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});
		// Fan level from module 7, item 21. It is passed as windLevel 0, the only level
		// updateWindLevel handles.
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... param) {
				if (JTools.check(param, 0)) {
					updateWindLevel(false, 0, param[0]);
				}
				super.action(param);
			}
		});
	}
	
	@Override
	public void updateMaxFront(boolean on) {}

	@Override
	public void updateRearLock(boolean on) {}
	
	/**
	 * Any position other than 3 goes to the left view. The codes -2, -3 and -1 show LO, HI and NO.
	 * Any other value is in tenths of a degree: 235 with units 0 shows "23.5℃", and 725 with units
	 * 1 shows "72.5℉".
	 */
	@Override
	public void updateTemp(boolean up, int postion, int value, int units) {
		int viewid=R.id.left_temp;
		if (postion==3) {
			viewid=R.id.right_temp;
		}
		String vlu = "";
		SystemProperties.getInt("persist.fyt.temperature", 0);
		if (value==-2) {
			vlu="LO";
		}else if(value==-3){
			vlu="HI";
		}else if(value==-1){
			vlu="NO";
		}else {
			vlu = ((value) / 10.0F)+(units != 0 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, vlu, mAirHeaderView, mAirContentView);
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
	
	// Sends a press followed by a release for the given key code
	protected void sendCmd(final int code){
		// The release goes out 200 ms after the press, posted so the calling thread is not held.
		mTools.sendInt(7, 0, code,1);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 0, code,0);
			}
		}, 200);
	}

    /**
     * Views are looked up in mAirHeaderView. The open button expands the dashboard, the volume bar
     * is wired, and super runs last.
     */
    @Override
    public void setupAirHeaderView(View header) {
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }
    
    /**
     * Swaps the open icon for a close icon on the content view and makes it collapse the
     * dashboard. It then asks mCar for the current module 7 climate state and the (4, 2) volume
     * report, which the handlers above draw.
     */
    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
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
     * In each given view that has car_vol_seekbar, dragging sends the absolute progress on channel
     * 4. Views without the bar are skipped.
     */
    void setupVolBar(View... views) {
        if (views != null) {
            for (View view : views) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar!=null) {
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
