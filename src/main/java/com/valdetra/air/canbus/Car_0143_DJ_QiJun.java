/*
 * Drives one vehicle's climate panel. Button clicks become numbered commands that sendCmd sends as
 * a press and then a release on module 7. Values reported back on module 7 are routed by addAction
 * into the update methods, which set selection states, drawable levels and text on the header view
 * and the content view. Module 4 carries the system volume: its level and mute reports move the
 * volume seek bars and labels, and dragging a bar sends the new level back. Once the views exist,
 * setAirContentView asks both modules to report their current state.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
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

public class Car_0143_DJ_QiJun extends Air{
    /**
     * Command codes passed to sendCmd; each click handler or setter below sends exactly one of
     * them per call, and the same number is reused for the release that follows the press.
     */
    int C_AIR_POWER = 10;
    int C_AUTO = 1;
    int C_FRONT_DEFOG = 33;
    
    int C_REAR_DEFOG = 5;
    int C_CYCLE_IN= 38;
    int C_CYCLE_OUT = 39;
    int C_DUAL = 2;
    int C_TEMP_LEFT_UP = 12;
    int C_TEMP_LEFT_DOWN = 13;
    int C_TEMP_RIGHT_UP = 14;
    int C_TEMP_RIGHT_DOWN = 15;
    int C_AC = 8;
    int C_MODE = 9;
    int C_AIRVOL_UP = 6;
    int C_AIRVOL_DOWN = 7;
    int C_MODE_FRONT = 3; //吹面
    int C_MODE_HEAD = 29; //吹脚+面
    int C_MODE_FOOT = 31; //脚
    int C_CYCLE = 35;  //内外切换
    int C_MAX = 38;
    int C_MAX_AC = 11;
    int C_MODE_FRONT_FOOT = 23;
    int C_MODE_BODY_FOOT = 24;
    int C_REAR_LOCK = 37;
	public Car_0143_DJ_QiJun(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The background follows the reported state even when the view is not a Button, while the
		// label below is only touched for Buttons.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			// Only a button that already shows text gets its label replaced, so a layout whose
			// power button has no text stays without text.
			if (((Button) v).getText().length() > 0) {
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) v.setSelected(on);
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		// MAX
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) v.setSelected(on);
	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}
	
	public void onDual(int value){
        boolean result = false;
            // Any positive value selects the dual button; zero and negative values clear it.
            result = value > 0 ? true : false;
        View v = Utils.findViewById(mAirContentView, R.id.air_dual);
        if (v != null) {
            v.setSelected(result);
        }
	}

	@Override
	public void updateAc(int on) {
		// The AC state is mirrored onto four views, an AC button and a status indicator in both
		// the content and the header view, so whichever layout is loaded shows it.
		boolean result = false;
		if (on > 0) {
			result = true;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(result);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(result);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(result);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(result);
		}
	}
	
	@Override
	public void updateCycle(int on) {
		// Defaults to outside air, so a report other than 0 or 1 is shown the same as 0, with the
		// outside-air button selected.
		boolean bOutOpen = true;
		switch (on) {
		case 0: // 0x00 outside circulation //外循环
			bOutOpen = true;
			break;
		// 内循环
		case 1: // 0x01 circulation //内循环
			bOutOpen = false;
			break;
		default:
			break;
		}
		
		// The toggle button is selected for inside air, while the separate in and out buttons are
		// each selected for their own state.
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirHeaderView);
		Utils.setViewSelected(R.id.air_cycle_in, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, bOutOpen, mAirContentView);
	}

	@Override
	public void updateModeBlow(int mode, int on) {
		int level = 0;
		boolean bFrontDefrog = false;
		// Only the content view is searched, and the cast assumes the view found there is an
		// ImageView; the mode argument is not used, only the reported value on.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		// map the reported blow mode to the drawable level of the fan mode icon
		switch (on) {
		case 0:
			level = 0;
			break;
		case 1:
			level = 3;
			break;
		case 2:
			level = 5;
			break;
		case 3:
			level = 4;
			break;
		// For example, on = 4 sets level 7 and selects the front defog button.
		case 4: // front defog shown through the defog button as well
			level = 7;
			bFrontDefrog = true;
			break;
		case 5:
			level = 8;
			break;
		case 6:
			level = 6;
			break;
		case 7:
			level = 9;
			break;
		default:
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
		// Called for every report, so any value other than 4 deselects the front defog button in
		// both views.
		updateDefrost(false, 1, bFrontDefrog);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		boolean power = true;
		// Only area 0 is handled; reports for other areas change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
			// A fan level of 0 is shown as the air conditioning being off, any other level as on;
			// for example level 3 sets the text "3", the volume bar and the header icon level, and
			// shows power on.
			if (level == 0) {
				power = false;
			}
			updatePower(power);
		}
	}

	@Override
	public void updateQualitySensor(int quality, int data) {
		
	}

	@Override
	public void updateSeatHeat(boolean rr, int index, int value) {
		// Index 3 selects the right seat icon and every other index the left one; the reported
		// value is used directly as the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == index) {
			viewid = R.id.air_right_sheating;
		}
		
		ImageView drawable = (ImageView )Utils.findViewById(mAirContentView, viewid);
		
		if (drawable != null) {
			drawable.getDrawable().setLevel(value);
		}
	}

	@Override
	public void updateDefrost(boolean temp, int pos, boolean bl) {
		// Position 1 is the front defog button, 4 the rear and 0 the max defog button; any other
		// position looks up the id -1.
		int viewid = -1;
		if (pos == 1) {
			viewid = R.id.air_front_defog;
		} else if (pos == 4) {
			viewid = R.id.air_rear_defog;
		} else if (pos == 0) {
			viewid = R.id.air_max_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(bl);
		}

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(bl);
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
		// The current power flag is passed, but power(boolean) sends the same toggle command
		// whatever its argument.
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
	
	@OnClick(R.id.air_cycle_out)
    public void cycleout(View v){
	    sendCmd(C_CYCLE_OUT);
    }
	@OnClick(R.id.air_cycle_in)
    public void cyclein(View v){
	    sendCmd(C_CYCLE_IN);
    }

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Left seat uses index 2 and right seat index 3, the same indices that updateSeatHeat
		// reads.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// The volume channel on module 4 receives -2 for one step down and -1 for one step up,
			// the same channel on which setupVolBar sends absolute levels.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@OnClick(R.id.air_max)
    public void maxac(View v) {
	    acMax(false);
    }

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int onOff) {
		sendCmd(C_AC);
	}
	
	@Override
    public void setAirCycle(int airCycle) {
        sendCmd(C_CYCLE);
    }

	@Override
	public void setSeatHeating(boolean temp, int pos, int mode) {
	}

	@Override
	public void setSeatVentilation(boolean temp, int pos, boolean mode) {
	}

	@Override
	public void enableFanMode(int i, int mode) {
	}

	@OnClick(R.id.air_front) //膝部吹风
	public void AirModeHead(View v) {
		// Each mode button passes a code that setFanMode turns into a command: 4 front, 2 body, 1
		// foot, 3 body and foot, 17 front and foot.
		setFanMode(0, 4); 
	}
	@OnClick(R.id.air_body) //上身吹风
    public void AirModeBody(View v) {
        setFanMode(0, 2);
    }
	@OnClick(R.id.air_foot) //下身吹风
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }
	@OnClick(R.id.air_bodyFoot) //上身+下身吹风
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }
	@OnClick(R.id.air_frontFoot) //前视+下身吹风
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

	@Override
	public void setFanMode(int i, int mode) {
		// Only modes 1, 2, 3, 4 and 17 map to a command. Any other mode sends nothing.
		switch (mode) {
		case 1: //下身吹风
			sendCmd(C_MODE_FOOT);
			break;
		case 2: //上身吹风
			sendCmd(C_MODE_HEAD); 
			break;
		case 4: //膝部吹风
			sendCmd(C_MODE_FRONT); 
			break;
		case 3: //上身+下身吹风
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 17: //前视+下身吹风
			sendCmd(C_MODE_FRONT_FOOT);
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.air_air_vol_p)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_air_vol_m)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean page, int index, int deta) {
		// Only index 0 is handled; deta 1 steps the fan up, 0 steps it down, and any other deta
		// sends nothing.
		if (0 == index) {
			if (deta == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (deta == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int pos, int value) {
	}

	@OnClick(R.id.air_left_temp_p)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_m)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_p)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_m)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean reset, int index, int deta) {
		// Index 2 is the left zone and 3 the right; deta 1 raises and 0 lowers the temperature,
		// and other values send nothing.
		if (2 == index) {
			if (deta == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (deta == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == index) {
			if (deta == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (deta == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_max_defog)
    public void maxfrontDefog(View v){
	    setDefogging(false, 0, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.air_dual)
	public void setDual(View v) {
		// The dual button sends the same command as the sync button, since sync ignores its
		// argument.
		sync(true);
	}

	@Override
	public void setDefogging(boolean reset, int pos, boolean defog) {
		// Both the front defog button (position 1) and the max defog button (position 0) send the
		// same front defog command.
		if (pos == 1) {
			sendCmd(C_FRONT_DEFOG);
        } else if (pos == 0) {
            sendCmd(C_FRONT_DEFOG);
        } else if (pos == 4) {
            sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both system properties default to 0 when unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform the UI id alone picks between two headers; otherwise the
		// manufacturer id is checked first and the UI id second, with a default header when
		// neither matches.
		return (AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) 
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)));
	}

	@Override
	public int contentLayoutid() {
		// The first layout is the default; it is replaced only when the current canbus id equals
		// the one value tested below.
		int viewId = R.layout.car_0143_air_content_dj_qijun_shoudong;

		if (mCar.mCurrCanbus == 589967) {
			viewId = R.layout.car_0143_air_content_dj_qijun_zidong;
		}
		return viewId;
	}

	@Override
	public void addAction() {
		// All the state reports below are on module 7, the module that sendCmd writes to; each
		// action id maps to one update method.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, new Car.Action() {
            @Override
            public void action(int... values) {
                // Unlike most handlers here, the base action runs before the view is updated.
                super.action(values);
                onDual(values[0]);
            }
        });
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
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
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Action 27 is the left zone and 28 the right; the raw value goes through
					// getTempValues and is shown with cmd 0, so these reports always display in ℃.
					updateTemp(false, 2, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 3, getTempValues(values[0]), 0);
				}
				super.action(values);
			}
		});
		
        mCar.addAction(module, 29, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateSeatHeat(false, 2, values[0]);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 30, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateSeatHeat(false, 3, values[0]);
                }
                super.action(values);
            }
        });
		
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                 // Only a value of exactly 1 selects the button; action 16 drives the rear defog
                 // button and action 15 the max defog button.
                 updateDefrost(false, 4, values[0] == 1 ? true : false);
            }
        });
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                updateDefrost(false, 0, values[0] == 1 ? true : false);
            }
        });
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// Fan level reports always go to area 0, the only area updateWindLevel
					// handles.
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});
		
		// Module 4 carries the system volume: action 2 reports the level and action 3 the mute
		// state.
		module = 4;
		mCar.addAction(module, 2, new Car.Action() {
        	
        	@Override
        	public void action(int... values) {
        		super.action(values);
        		
        		SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                	// The progress is set only when it differs from the bar's current value, so a
                	// report that matches the bar leaves it untouched.
                	if(values[0] != mVolBar.getProgress())
                		mVolBar.setProgress(values[0]);
                }
                
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                	if(values[0] != mVolBar1.getProgress())
                		mVolBar1.setProgress(values[0]);
                }
                
                TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                	mVol1.setText("" + values[0]);
                }
                
                TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                	mVol2.setText("" + values[0]);
                }
        	}
        });
		
		mCar.addAction(module, 3, new Car.Action() {
        	@Override
        	public void action(int... values) {
        		
        		super.action(values);
        		// The views are looked up into locals before the animation starts, and the update
        		// listener keeps using these same references for the whole animation.
        		SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The shared mute flag is updated before the bars are checked, so CarPx3 sees the
                // new state for action 2 on module 4 even when no volume bar is present. Only a
                // value of exactly 1 counts as muted.
                Utils.bMute = values[0] == 1;
        		if (mVolBar1 != null || mVolBar != null) {
                    if (JTools.check(values, 0)) {
                		// animate the volume bars between the current volume and zero
                		int start = Utils.bMute ? mCar.mCurrVol : 0;
                		int end = Utils.bMute ? 0 : mCar.mCurrVol;
                		// If the current volume is 0, start and end are equal and nothing
                		// animates.
                		if (start != end) {
	                		int time = 250;
	                		// A change of more than 2 steps takes 500 ms and a smaller one 250 ms;
	                		// for example 10 to 0 takes 500 ms, 2 to 0 takes 250 ms.
	                		if (Math .abs(start - end) > 2) {
	                			time = 500;
	                		}
	                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
	                        animator.setDuration(time);
	                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	                            @Override
	                            public void onAnimationUpdate(ValueAnimator animation) {
	                                if (mVolBar1 != null) {
	                                    mVolBar1.setProgress((Integer) animation.getAnimatedValue());
	                                }
	                                if (mVolBar != null) {
	                                    mVolBar.setProgress((Integer) animation.getAnimatedValue());
	                                }
	                                
	                                if (mVol1 != null) {
	                                	mVol1.setText("" + (Integer) animation.getAnimatedValue());
	                                }
	                                
	                                if (mVol2 != null) {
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
	}
	
	/**
	 * The values -2 and -3 are passed through as the LOW and HIGH markers that updateTemp
	 * recognises, and every other value is returned unchanged.
	 */
	public int getTempValues(int temp) {
	    int real_temp = temp;
        if (temp == -2) {
            real_temp = -2;
        } else if (temp == -3) {
            real_temp = -3;
        }
        return real_temp;
	}
	
	@Override
	public void updateTemp(boolean auto , int area, int deltaTenthsTemp, int cmd) {
		
		// Area 3 writes the right temperature label and any other area the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String status;
        if (deltaTenthsTemp == -2) {
            status = "LOW";
        } else if (deltaTenthsTemp == -3) {
            status = "HIGH";
        } else {
            // The value counts half degrees, so 45 becomes "22.5℃"; cmd 1 switches the unit to ℉
            // without converting the number.
            status = deltaTenthsTemp / 2.0f + (cmd == 1 ? "℉" : "℃");
        }
		Utils.setTextViewSrc(viewid, status, new View[]{mAirHeaderView, mAirContentView});
	}
	
	@Override
    public void acMax(boolean temp) {
        sendCmd(C_MAX_AC);
    }

	@Override
	public void sync(boolean temp) {
		sendCmd(C_DUAL);
	}
	
	@Override
	public void auto(boolean temp) {
		sendCmd(C_AUTO);
	}
	
	@Override
	public void updateRearLock(boolean on) {
	    
	}

	@Override
	public void updateMaxFront(boolean on) {
	    
	}
	
	// sends the command as a press followed by a release 200 ms later
	protected void sendCmd(final int cmd){
	    if (mTools != null) {
	        mTools.sendInt(7, 0, cmd, 1);
	        mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 200);
    }
	}
	
	@Override
	public void setupAirHeaderView(View view) {
		// In the header, the open button calls openDashBoard; the content view uses the same id
		// for the close button, with the opposite action.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		// The listeners are attached before the base setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	@Override
	public void setAirContentView(View view) {
		// The content view shows the close icon on the header_open button, and a click calls
		// closeDashBoard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		
		// Requests a refresh of module 7 and of item 2 on module 4, so the new content view
		// receives the current climate state and volume level through the actions registered in
		// addAction.
		mCar.refreshConsole(7);
		mCar.refresh(4, 0x02);
		
		super.setAirContentView(view);
	}
	
	/**
	 * Each view that contains a volume seek bar gets a listener that sends the bar's absolute
	 * progress on the module 4 volume channel; views without the bar are skipped, and a null array
	 * does nothing.
	 */
	void setupVolBar(View... viewArr) {
		if (viewArr != null) {
		    View[] views = viewArr;
		    int count = views.length;
		    int index = 0;
		    while (true) {
		        if (index >= count) {
		            break;
		        }
		        VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(views[index], R.id.car_vol_seekbar);
		        if (mVolBar != null) {
		            mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
		                @Override
		                public void onVelocitySeekBarChanged(int progress) {
		                    mTools.sendInt(4, 0, progress);
		                }
		            });
		        }
		        index++;
		    }
		}
	}

}
