/*
 * Runs a climate and volume panel for one vehicle setup by turning clicks into integer codes and
 * feeding incoming status values back into the same widgets. Click handlers on the header and
 * content views call the setters, and these mostly ignore their arguments beyond area and
 * direction and pass a fixed code field to sendCmd, which writes it to mTools on channel 7. Volume
 * goes out on channel 4 instead. In the other direction, addAction registers Car.Action callbacks
 * on mCar, and each one calls an update method that looks up its view ids in both mAirHeaderView
 * and mAirContentView, skipping any that are absent. setAirContentView asks mCar to refresh
 * modules 7 and 4 so the new views receive current state.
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

public class Car_0439_XFY_SanLing_all extends Air{
	public static final int CMD_AIR_CTRL=0;
	/**
	 * Command codes passed to sendCmd, each going out as the third argument of mTools.sendInt(7,
	 * 0, code); the setters pick one by area and direction, not by their value arguments.
	 */
	int C_AIR_POWER=1;
    int C_AUTO=2;
    int C_REAR_DEFOG=4;
    int C_DUAL=8;
    int C_CYCLE=35;
    int C_AC=16;
    int C_FRONT_DEFOG=38;
    int C_MODE=17;
    int C_AIRVOL_UP=20;
    int C_AIRVOL_DOWN=21;
    int C_TEMP_LEFT_UP=9;
    int C_TEMP_LEFT_DOWN=10;
    int C_TEMP_RIGHT_UP=11;
    int C_TEMP_RIGHT_DOWN=12;
	
	public Car_0439_XFY_SanLing_all(Context ctx, Car car) {
		super(ctx, car);
	}

	@Override
    public void updatePower(boolean bPowerOn) {
        // Both the background and the label follow bPowerOn. The label is set only when the view
        // is a Button. updateWindLevel also calls this method, so the power display tracks the fan
        // level.
        Utils.setViewBackground(mAirContentView, R.id.air_power, bPowerOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int strId = (bPowerOn ? R.string.air_power_on : R.string.air_power_off);
            ((Button) view).setText(strId);
        }
    }

    @Override
    public void updateSync(boolean bOn) {
        Utils.setViewSelected(R.id.air_sync, bOn, mAirContentView);
    }
    @Override
    public void updateAuto(boolean bOn) {
        Utils.setViewSelected(R.id.air_auto, bOn, mAirContentView);
    }
    @Override
    public void updateAcMax(boolean bOn) {
    }

	@Override
	public void updateRemoteState(boolean bOn) {
	}
	
	@Override
	public void updateAc(int value) {
        // Any positive value selects the AC indicators and zero or negative clears them; the
        // ac_status and air_ac ids are both checked in the content view and the header view.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(value > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(value > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(value > 0);
        }
    }

	@Override
	public void updateCycle(int value) {
		// Only value 1 selects the cycle views; 0, 2 and any unlisted value leave bopen false.
		boolean bopen = false;
        switch (value) {
            case 0:
            case 2:
                bopen = false;
                break;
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
    public void updateModeBlow(int area, int type) {
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        // Maps the reported mode type to a drawable level: 0→0, 1→5, 2→4, 3→3, 4→8, 5→7. Any other
        // type keeps level 0, and area is not used.
        int level = 0;
        switch (type) {
            case 0:
                level = 0;
                break;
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
                break;
        }
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }
	
	@Override
    public void updateWindLevel(boolean isAuto, int area, int level) {
        // Only area 0 is handled. The level is shown as text in both views, on the content volume
        // bar and as the header image level. updatePower(level != 0) then makes, for example,
        // level 0 show the power-off state.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView, mAirContentView);
            

            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol_havalh3);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }

            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
            updatePower(level !=0);
        }
    }
	
	@Override
	public void updateQualitySensor(int sensitivity, int value) {
	}
	
	@Override
	public void updateSeatHeat(boolean isAuto, int area, int level) {
		// Area -1 is ignored, area 3 drives the right seat icon and every other area drives the
		// left one; level becomes the drawable level directly.
		if (area != -1) {
            int viewid = R.id.air_left_sheating;
            if (3 == area) {
                viewid = R.id.air_right_sheating;
            }
            ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
            if (v != null) {
                v.getDrawable().setLevel(level);
            }
        }
	}

	@Override
	public void updateDefrost(boolean isAuto, int area, boolean on) {
        // Area 1 maps to the front view and area 4 to the rear view. Any other area leaves viewid
        // at -1, so both lookups search for id -1.
        int viewid = -1;
        switch (area) {
            case 1:
                viewid = R.id.air_front_defog;
                break;
            case 4:
                viewid = R.id.air_rear_defog;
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
	@OnClick(R.id.home)
    @Override
    public void home(View view) {
		super.home(view);
    }

    @OnClick(R.id.back)
    @Override
    public void back(View view) {
    	super.back(view);
    }

	@OnClick(R.id.air_power)
    public void power(View view) {
        // power(boolean) below ignores its argument and sends C_AIR_POWER whatever mPowerOn holds.
        power(mPowerOn);
    }
    @OnClick(R.id.air_ac)
    public void ac(View view) {
        swithAc(C_AC);
    }
    @OnClick(R.id.air_sync)
    public void sync(View view) {
        // The argument is ignored; sync(boolean) always sends C_DUAL.
        sync(false);
    }
    @OnClick(R.id.air_auto)
    public void auto(View view) {
        auto(false);
    }
    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
       setAirCycle(C_CYCLE);
    }
    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View view) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }
    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View view) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }
    @OnClick(R.id.h_vol_reduce)
    public void volDown(View view) {
        // The volume buttons write -2 (reduce) or -1 (add) on channel 4, the same channel on which
        // the seek bar sends absolute values from setupVolBar.
        if(mTools != null)
            mTools.sendInt(4, 0, -2);
    }
    @OnClick(R.id.h_vol_add)
    public void volUp(View view) {
        if(mTools != null)
            mTools.sendInt(4, 0, -1);
    }
    
    @Override
    public void power(boolean bNewState) {
        sendCmd(C_AIR_POWER);
    }
	@Override
	public void remoteStartAir(boolean bNewState) {
	}
	
    @Override
    public void swithAc(int acStau) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycleMode) {
        sendCmd(C_CYCLE);
    }
	@Override
	public void enableFanMode(int fanModeId, int areaId) {
	}
    @OnClick(R.id.air_fan_mode)
    public void fanMode(View view) {
        // The mode click sends C_MODE directly instead of going through setFanMode.
        sendCmd(C_MODE);
    }

    @Override
    public void setFanMode (int fanModeId, int areaId) {
    	
    }
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {
        setAirVolume(false, 0, 1);
    }
    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {
        setAirVolume(false, 0, 0);
    }
    
    @Override
    public void setAirVolume(boolean isAuto, int areaId, int nValue) {
        if (areaId == 0) {
            if (nValue == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (nValue == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }
	
	@Override
	public void setAirQualitySensor(int sensitivity, int value) {
	}
	@OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View view) {
        setAreaTemperature(false, 2, 1);
    }
    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View view) {
        setAreaTemperature(false, 2, 0);
    }
    @OnClick(R.id.air_rignt_temp_up)
    public void rightTempUp(View view) {
        setAreaTemperature(false, 3, 1);
    }
    @OnClick(R.id.air_rignt_temp_down)
    public void rightTempDown(View view) {
        setAreaTemperature(false, 3, 0);
    }
    
    @Override
    public void setAreaTemperature(boolean isAuto, int areaId, int nValue) {
    	if (2 == areaId) {
            if (nValue == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (nValue == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == areaId) {
            if (nValue == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (nValue == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }
	
	@Override
	public void setSeatHeating(boolean isAuto, int areaId, int nValue) {
    }
	
	@Override
    public void setSeatVentilation(boolean isAuto, int areaId, boolean isUp) {
    }
	@OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
		setDefogging(false, 1, true);
    }
    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
    	setDefogging(false, 4, true);
    }
    
    @Override
    public void setDefogging(boolean isAuto, int areaId, boolean isUp) {
    	if (areaId == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (areaId == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }
	
	@Override
    public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform, UIId 233 picks the lz_gm
		// header and anything else picks the 7870 header. Otherwise CustomerId 86 picks ksd, then
		// UIId 198 picks kjd, and the fallback is the plain dj_ats header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
	        if (UIId == 233) {
	            return R.layout.car_air_header_lz_gm_screen;
	        }
            return R.layout.car_air_header_dj_ats_7870;
        }
        return CustomerId == 86
        		? R.layout.car_air_header_dj_ats_ksd
        				: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
        						: R.layout.car_air_header_dj_ats);
    }
	
	@Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_xbs_09tianlai;
    }
	
	@Override
    public void addAction() {
		// Module 7 is the same channel sendCmd writes to. Apart from 13, each module-7 handler
		// reads values[0] only after JTools.check(values, 0) and then calls super.action. Id 13
		// uses the auto_power action as it stands.
		int module = 7;
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 14, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateSync(values[0] == 1);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle(values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateDefrost(false, 1, values[0] == 1);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateDefrost(false, 4, values[0] == 1);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateModeBlow(0, values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Temperature raw values go to updateTemp with unit 0, so they always display
                    // in ℃.
                    updateTemp(false, 2, values[0], 0);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateTemp(false, 3, values[0], 0);
                }
                super.action(values);
            }
        });
        // Mirrors the reported volume into both seek bars and both number labels. setProgress is
        // called only when the bar's progress differs from the new value.
        mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);// 头部的音量条
				if (mVolBar != null) {
					if (values[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(values[0]);
					}
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);// 内容的音量条
				if (mVolBar1 != null) {
					if (values[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(values[0]);
					}
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(values[0] + "");
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(values[0] + "");
				}
			}
		});
		
		// Handles mute. Utils.bMute is stored before the view and value checks, so the flag
		// updates even when neither volume bar exists. The bars then animate between mCar.mCurrVol
		// and 0.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);

				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);// 头部的音量条
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);// 内容的音量条

				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				Utils.bMute = values[0] == 1;
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (!JTools.check(values, 0)) {
					return;
				}
				// Muting runs from mCurrVol down to 0 and unmuting runs from 0 back up to
				// mCurrVol; with mCurrVol 0 the two ends are equal and nothing animates.
				int start = Utils.bMute ? mCar.mCurrVol : 0;
				int end = Utils.bMute ? 0 : mCar.mCurrVol;
				if (start == end) {
					return;
				}
				// Gaps larger than 2 take 500 ms and smaller ones take 250 ms; for example, muting
				// at volume 10 animates 10→0 over 500 ms, while volume 2 takes 250 ms.
				final int duration = Math.abs(start - end) > 2 ? 500 : 250;
				ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(duration);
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
							mVol1.setText(((int) animation.getAnimatedValue()) + "");
						}
						if (mVol2 != null) {
							mVol2.setText(((int) animation.getAnimatedValue()) + "");
						}
					}
				});
				animator.start();
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            }
        });
    }
	
	@Override
    public void updateTemp(boolean isAuto, int areaId, int nValue, int unit) {
	    // Area 3 writes the right label and every other area writes the left one. -2, -3 and -1
	    // give the LOW, HIGH and NONE texts.
	    int viewid = 3 == areaId ? R.id.right_temp : R.id.left_temp;
	    String strTemp;
	    if (nValue == -2) {
	    	strTemp = "LOW";
		}else if (nValue == -3) {
			strTemp = "HIGH";
		} else if (nValue == -1) {
			strTemp = "NONE";
		} else {
			// Each raw step is half a degree: raw 44 becomes 220, then 220 / 10.0 = "22.0", and
			// the suffix is ℉ only when unit is 1.
			nValue = nValue * 5;
			strTemp = String.valueOf(nValue / 10.0F);
			strTemp += unit == 1 ? "℉" : "℃";	
		}
	    
        Utils.setTextViewSrc(viewid, strTemp, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean bOn) {
    }
    @Override
    public void sync(boolean bOn) {
        sendCmd(C_DUAL);
    }
    @Override
    public void auto(boolean bOn) {
        sendCmd(C_AUTO);
    }

    
    /**
     * Does nothing while mTools is null, so clicks before the tools exist are dropped.
     */
    protected void sendCmd(int code) {
        if (mTools != null) {
            mTools.sendInt(7, 0, code);
        }
    }
    
    @Override
    public void setupAirHeaderView(View headerview) {
    	// Wiring is done on the mAirHeaderView field, not on the headerview argument. header_open
    	// here opens the dashboard, and the header volume bar gets its listener before the base
    	// class setup runs.
    	Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	openDashBoard();
	        }
	    });
	    setupVolBar(mAirHeaderView);
	    super.setupAirHeaderView(headerview);
    }
    
    @Override
    public void setAirContentView(View view) {
    	// In the content view header_open shows the close image and closes the dashboard. The
    	// refresh calls request module 7 state and the module 4 id 2 volume, so the handlers
    	// registered in addAction fill the freshly set views.
    	Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
	    Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	closeDashBoard();
	        }
	    });
	    setupVolBar(mAirContentView);
    	mCar.refreshConsole(7);
		mCar.refresh(4, 2);
	    super.setAirContentView(view);
    }
    /**
     * A null roots array returns at once. In each root that has a car_vol_seekbar, dragging sends
     * the bar's absolute value to mTools on channel 4, the same channel used by the step buttons.
     */
    void setupVolBar(View... roots) {
	    if (roots == null) {
	        return;
	    }
	    for (View root : roots) {
	        VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
    
    @Override
    public void updateMaxFront(boolean bOn) {
    }
    @Override
    public void updateRearLock(boolean bOn) {
    }
    
}
