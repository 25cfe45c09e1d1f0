/*
 * Runs a climate-control screen for one car's CAN bus. Button clicks become key commands, and
 * incoming status messages become view updates. Click handlers call the setter overrides, which
 * pass a key code to sendCmd; sendCmd sends a press and, 200 ms later, a release. addAction
 * registers callbacks keyed by module and item number. These store some values in fields
 * (cyclestate, tempUnit and the foot/body/win flags) and call the update methods, which find views
 * in both the header and content views and set their selection, image level or text. Volume and
 * mute messages on module 4 drive the seek bars and volume text in both views.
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

/**
 * mAirContentView, mAirHeaderView, mTools, mHandler, mCar and mPowerOn are not declared here, so
 * they are inherited.
 */
public class Car_0439_RZC_Nissan_Tuda extends Air {

	/**
	 * Key codes for sendCmd; each is sent once with value 1 (press) and once with value 0
	 * (release).
	 */
	int C_AIR_POWER              = 0x01;
	int C_TEMP_LEFT_DOWN         = 0x02;
	int C_TEMP_LEFT_UP           = 0x03;
	int C_TEMP_RIGHT_DOWN        = 0x04;
	int C_TEMP_RIGHT_UP          = 0x05;
	int C_AIRVOL_UP              = 0x0a;
	int C_AIRVOL_DOWN            = 0x09;
	int C_SYNC                   = 0x10;
	int C_MAX_FRONT              = 0x13;
	int C_REAR_DEFOG             = 0x14;
	int C_AUTO                   = 0x15;
    int C_AC                     = 0x17;
	int C_CYCLE                  = 0x19;
	int C_MODE                   = 0x24;
	int C_FRONT_DEFOG            = 0x27;
	/**
	 * Second argument of every sendInt in sendCmd; nothing in this class assigns it, so it stays
	 * 0.
	 */
	int CMD_TYPE                 = 0;
	/**
	 * Vent flags set by onSetSingleFanMode and packed by getMode: win is bit 4, body is bit 2 and
	 * foot is bit 1.
	 */
	boolean foot;
	boolean body;
	boolean win;
	boolean mode;
	/**
	 * When true, right-zone temperature presses are redirected to the left zone, and left
	 * temperature reports also repaint the right display; it starts false.
	 */
	boolean bSingleTemp		     = false;
    /**
     * Last recirculation state reported by item 12; setAirCycle reads it to choose which key to
     * send.
     */
    int cyclestate = 0;
    /**
     * Unit from item 37, set through updateTempUnit (1 Fahrenheit, 0 Celsius); it is passed as the
     * format to updateTemp.
     */
    int tempUnit = 0;
	public Car_0439_RZC_Nissan_Tuda(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Swaps the power button's background and, when the view is a Button, its label;
	 * updateWindLevel also calls this, with on set when the fan speed is non-zero.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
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
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	/**
	 * Any positive value counts as on. The same selected state goes to the AC button and the AC
	 * status indicator in both the content and header views, and any view that is not found is
	 * skipped.
	 */
	@Override
	public void updateAc(int param) {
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

	/**
	 * Value 1 means inner recirculation and 0 means outer; any other value takes the default
	 * branch and is shown as outer. In the content view, cycle_in and cycle_out get opposite
	 * states, so only one looks selected.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
			case 0:
				bopen = false;
				break;
			case 1:
				bopen = true;
				break;
			default:
				break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, !bopen, mAirContentView);
	}

	/**
	 * Packs the vent flags into three bits; for example, win off with body and foot on gives 2 | 1
	 * = 3.
	 */
	private int getMode() {
		int mode = 0;
		mode |= win ? 4 : 0;
		mode |= body ? 2 : 0;
		mode |= foot ? 1 : 0;
		return mode;
	}

	/**
	 * area is the bit value of one vent (4 window, 2 body, 1 foot); any other value changes no
	 * flag but still redraws. The combined mode is redrawn each time, so separate per-vent reports
	 * build up one picture.
	 */
	public void onSetSingleFanMode(int area, boolean on) {
		switch (area) {
		case 4:
			win = on;
			break;
		case 2:
			body = on;
			break;
		case 1:
			foot = on;
			break;
		}
		this.updateModeBlow(0, this.getMode());
	}

	/**
	 * Maps the 3-bit mode to an image level of the fan-mode view, and area is ignored. For
	 * example, body plus foot (3) gives level 4 and all three vents (7) give level 9; mode 0 or
	 * any value above 7 leaves the level at 0.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		int level = 0;
		switch (mode) {
			case 0:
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
			case 7:
				level = 9;
				break;
			case 4:
				level = 7;
				break;
			case 5:
				level = 8;
				break;
			case 6:
				level = 6;
				break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}
	}

	/**
	 * Only area 0 is handled. A fan speed of 0 also shows the power as off. The same number drives
	 * the wind_vol text in both views, the content volume bar and the header image level.
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			updatePower(arg != 0);

			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] {mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	/**
	 * Area 3 selects the right seat and any other area the left; level is set on the image view's
	 * drawable.
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Area 1 is front, 4 is rear and 0 is max defog; the same state is applied to the matching
	 * view in both the content and header views.
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		} else if (area == 0) {
			viewid = R.id.air_max_defog;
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

	/**
	 * Area 3 selects the right seat view and any other area the left; arg becomes the image level.
	 */
	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setImageLevel(arg);
		}
	}

	@OnClick(R.id.air_home)
	@Override
	public void home(android.view.View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(android.view.View v) {
		super.back(v);
	}

	/**
	 * power(boolean) ignores its argument, so each click sends the same power key whatever
	 * mPowerOn holds.
	 */
	@OnClick(R.id.air_power)
	public void power(android.view.View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(android.view.View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(android.view.View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(android.view.View v) {
		auto(false);
	}

	/**
	 * setAirCycle picks its key from cyclestate rather than from the value passed here, so all
	 * three recirculation buttons behave the same.
	 */
	@OnClick(R.id.air_cycle)
	public void cycle(android.view.View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_cycle_in)
	public void cycleIn(android.view.View v) {
		setAirCycle(0x22);
	}

	@OnClick(R.id.air_cycle_out)
	public void cycleOut(android.view.View v) {
		setAirCycle(0x23);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void AirModeUp(android.view.View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_rightseat_blow)
	public void AirModeDown(android.view.View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(android.view.View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(android.view.View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	
	/**
	 * Sends -2 on module 4 item 0; setupVolBar's listener sends an absolute progress value on the
	 * same item.
	 */
	@OnClick(R.id.car_vol_add)
	public void volDown(android.view.View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	/**
	 * Sends -1 on module 4 item 0.
	 */
	@OnClick(R.id.car_vol_sub)
	public void volUp(android.view.View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(android.view.View v) {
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
	public void swithAc(int param) {
		sendCmd(param);
	}

	/**
	 * If the last reported state is 1 it sends 0x23, otherwise 0x22, so each press asks for the
	 * state opposite to the one shown. Before any item 12 report, cyclestate is 0, so the first
	 * press sends 0x22.
	 */
	@Override
	public void setAirCycle(int cycle) {
		if (cyclestate == 1) {
			sendCmd(0x23);
		}else {
			sendCmd(0x22);
		}
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@OnClick(R.id.air_mode)
	public void AirMode(android.view.View v) {
		sendCmd(C_MODE);
	}

	/**
	 * area and mode are ignored; each call sends C_MODE once.
	 */
	@Override
	public void setFanMode(int area, int mode) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(android.view.View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(android.view.View v) {
		setAirVolume(false, 0, 0);
	}

	/**
	 * arg 1 sends volume up and arg 0 sends volume down; any other arg, or any non-zero area,
	 * sends nothing.
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else {
				if (arg == 0) {
					sendCmd(C_AIRVOL_DOWN);
				}
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(android.view.View v) {
        setAreaTemperature(false, 2, 1);
    }
    
    @OnClick(R.id.left_temp_down)
    public void leftTempDown(android.view.View v) {
        setAreaTemperature(false, 2, 0);
    }
    
    @OnClick(R.id.right_temp_up)
    public void rightTempUp(android.view.View v) {
        setAreaTemperature(false, 3, 1);
    }
    
    @OnClick(R.id.right_temp_down)
    public void rightTempDown(android.view.View v) {
        setAreaTemperature(false, 3, 0);
    }

	/**
	 * Area 2 is the left zone and 3 the right; arg 1 means up and 0 means down, and other values
	 * send nothing. With bSingleTemp set, area 3 recurses as area 2, so both sets of buttons move
	 * the single zone.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else {
				if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			}
		} else {
			if (3 == area) {
                if (bSingleTemp) {
                    setAreaTemperature(auto, 2, arg);
                } else {
                    if (arg == 1) {
                        sendCmd(C_TEMP_RIGHT_UP);
                    } else {
                        if (arg == 0) {
                            sendCmd(C_TEMP_RIGHT_DOWN);
                        }
                    }
                }
			}
		}
	}

    @OnClick(R.id.air_max_defog)
    public void maxfrontDefog(android.view.View v) {
        setDefogging(false, 0, true);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(android.view.View v) {
        setDefogging(false, 1, true);
    }
    
    @OnClick(R.id.air_rear_defog)
    public void rearDefog(android.view.View v) {
        setDefogging(false, 4, true);
    }
    
	/**
	 * on is ignored, so each call sends the key for its area, and the car decides the new state;
	 * area 0 sends C_MAX_FRONT.
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else {
			if (area == 4) {
				sendCmd(C_REAR_DEFOG);
			} else {
				if (area == 0) {
					sendCmd(C_MAX_FRONT);
				}
			}
		}
	}

	/**
	 * Chooses the header layout from the platform check and two system properties, each read as 0
	 * when unset. On the new platform only the UI id matters; otherwise the manufacturer id is
	 * tested first, then the UI id, and if neither matches the default layout is used.
	 */
	@Override
	public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	/**
	 * The listed canbus ids switch to the other content layout; every other id keeps the default.
	 */
	@Override
	public int contentLayoutid() {
		int flag = R.layout.car_0439_air_content_rzc_nissan_tuda;
		switch (mCar.mCurrCanbus) {
		case 5439927:
		case 5570999:
		case 5702071:
		case 5833143:
		case 5964215:
		case 11207095:
			flag = R.layout.car_0439_air_content_rzc_nissan_hand;
			break;
		}
		return flag;
	}

	/**
	 * Registers handlers on module 7 for climate status items, and on module 4 for volume (item 2)
	 * and mute (item 3). Each custom handler also calls super.action, so the base Action behaviour
	 * still runs.
	 */
	@Override
	public void addAction() {
		final int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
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
                    // Stored before the view update, so the next cycle press sends the key for the
                    // opposite state.
                    cyclestate = params[0];
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTempUnit(params[0]);
				}
				super.action(params);
			}
		});
		// Item 27 is the left temperature. It uses tempUnit as last set by item 37, so a unit
		// change appears only with the next temperature report, because updateTempUnit itself
		// repaints nothing.
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], tempUnit);
                    if (bSingleTemp) {
                        updateTemp(false, 3, params[0], tempUnit);
                    }
				}
				super.action(params);
			}
		});
		// Item 28 is the right temperature.
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], tempUnit);
                }
                super.action(params);
			}
		});
		// Items 18, 19 and 20 report the window, body and foot vents, where 1 means on.
		mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(4, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(2, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(1, params[0] == 1);
                }
                super.action(params);
            }
        });
        // Items 15, 0x41 and 16 map to defrost areas 0 (max), 1 (front) and 4 (rear).
        mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 0, params[0] == 1);
            }
        });
        mCar.addAction(module, 0x41, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        // Item 21 carries the fan speed.
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

		/**
		 * volume
		 */
		mCar.addAction(4, 2, new Car.Action() {

			// The header and content views use the same ids for the seek bar and volume text, so
			// each copy is looked up and set on its own.
			@Override
			public void action(int... params) {
				super.action(params);
				{
					SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
					if (mVolBar != null && params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}

				{
					SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
					if (mVolBar != null && params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}

				{
					TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
					if (mVol != null) {
						mVol.setText("" + params[0]);
					}
				}

				{
					TextView mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
					if (mVol != null) {
						mVol.setText("" + params[0]);
					}
				}
			}
		});

		/**
		 * mute
		 */
		mCar.addAction(4, 3, new Car.Action() {

			// Sets the shared Utils.bMute flag, then animates the bars and text between
			// mCar.mCurrVol and 0. For example, muting at volume 10 runs from 10 to 0 over 500 ms
			// because the gap is over 2; a gap of 1 or 2 takes 250 ms, and equal ends skip the
			// animation. The animation runs only if at least one seek bar is found.
			@Override
			public void action(int... params) {
				super.action(params);

                final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Utils.bMute = (params[0] == 1);
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        final int start = Utils.bMute ? mCar.mCurrVol : 0;
                        final int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start-end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }

                                    if (mVol1 != null) {
                                        mVol1.setText(""+(Integer)animation.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText(""+(Integer)animation.getAnimatedValue());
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
	 * Any value other than 1 is stored as Celsius.
	 */
	public void updateTempUnit(int i) {
		if (i == 1) {
			tempUnit = 1;        // 1 is Fahrenheit
		} else {
			tempUnit = 0;        // 0 is Celsius
		}
	}

	/**
	 * arg is in half-degree steps: -2 shows LOW, -3 shows HIGH, and 31 to 64 shows arg * 0.5 (15.5
	 * to 32.0), passed through Utils.convertDegree2Fahr when the format is 1; anything else shows
	 * NONE. For example, 44 in Celsius gives "22.0℃". Area 3 writes the right display and any
	 * other area the left, in both views.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (arg == -2) {
			tempStr = "LOW";
		} else {
			if (arg == -3) {
				tempStr = "HIGH";
			} else {
				if (arg >= 31 && arg <= 64) {
					if (format == 1) {
						tempStr = new StringBuilder(String.valueOf(Utils.convertDegree2Fahr(arg * 0.5f))).append(format == 1 ? "\u2109" : "\u2103").toString();
					} else {
						tempStr = new StringBuilder(String.valueOf(arg*0.5f)).append(format == 1 ? "\u2109" : "\u2103").toString();
					}
				} else {
					tempStr = "NONE";
				}
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	// Sends the key as pressed, then released 200 ms later
	protected void sendCmd(final int cmd) {
		// Each call posts its own release on mHandler, so two clicks within 200 ms send press,
		// press, release, release.
		if (mTools != null) {
			mTools.sendInt(7,CMD_TYPE, cmd ,1);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7,CMD_TYPE, cmd ,0);
				}
			}, 200);
		}
	}

    @Override
    public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

    public void setAirModeUp() {

	}

	public void setAirModeDown() {

	}

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {

	}

    /**
     * The click listener is attached through mAirHeaderView rather than the header argument, and
     * the base setup runs only after the listener and the volume bar are wired.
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
	 * Shows the close icon on the content view's header_open and makes it close the dashboard. It
	 * then asks the car to refresh module 7 and module 4 item 2, so that the climate and volume
	 * handlers repaint with current values.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {mAirContentView});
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
	 * Each root that holds the seek bar gets a listener that sends the progress as an absolute
	 * volume on module 4 item 0; roots without it are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4,0, progress);
						}
					});
				}
			}
		}
	}
}
