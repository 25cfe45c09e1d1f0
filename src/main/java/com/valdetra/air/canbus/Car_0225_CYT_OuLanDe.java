/*
 * Adapts the shared Air console to one car's climate and volume reports, keeping the header and
 * content views in step with what the car reports and turning taps into command packets. Incoming
 * values arrive through callbacks that addAction registers on mCar: group 7 carries climate state,
 * and group 4 keys 2 and 3 carry volume and mute. Clicks go through @OnClick handlers to the
 * generic setters, which narrow down to sendCmd writing one command code through mTools. The
 * constructor sets bSingleTemp from mCar.mCurrCanbus, and both temperature display and temperature
 * buttons then mirror the left zone onto the right. setAirContentView asks mCar to resend group 7
 * and volume, so freshly inflated views get filled by the same callbacks.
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

@SuppressWarnings("unused")
public class Car_0225_CYT_OuLanDe extends Air {
	/**
	 * Command type carried in every sendCmd packet through CMD_TYPE.
	 */
	public static final int C_AIR_CYT_CMD = 1;

    /**
     * Sentinel arguments that updateTemp prints as words instead of a number; getTempValues
     * produces the LOW and HIGH ones.
     */
    public static final int TEMPERATURE_HIGH = -3;
    public static final int TEMPERATURE_LOW = -2;
    public static final int TEMPERATURE_NONE = -1;
    
	/**
	 * Command codes that sendCmd places as the third int of the packet; each setter or click
	 * handler picks exactly one.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_FRONT_DEFOG = 3;
	int C_REAR_DEFOG = 4;
	int C_REQUEST_AIR_VERSION = 7;
	int C_SYNC = 8;
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_AC = 16;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_MODE = 17;
	int C_CYCLE = 35;
	int CMD_TYPE = C_AIR_CYT_CMD;

	/**
	 * When true, left temperature reports are also drawn on the right, and right-side temperature
	 * buttons send the left commands.
	 */
	boolean bSingleTemp = false;
    
    public Car_0225_CYT_OuLanDe(Context context, Car cars) {
        super(context, cars);
        // Only canbus id 196833 switches to single-zone; every other id keeps two zones.
        switch(mCar.mCurrCanbus){
        	case 196833:
        		bSingleTemp = true;
        		break;
        }
    }

    @Override
    public void updatePower(boolean on) {
    	// The background is set whatever the view type; the on/off text is set only when the view
    	// is a Button, so an absent or non-Button view keeps just the drawable.
    	Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
    	View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v == null || !(v instanceof Button)) {
			return;
		}

		int i = on ? R.string.air_power_on : R.string.air_power_off;
		((Button) v).setText(i);
    }

    @Override
	public int headerLayoutId() {
		// Both properties default to 0 when missing, which sends the choice to the final fallback
		// layout of its branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);
    	// Example: on the new platform with UI id 233 the lz_gm_screen header is used, and any
    	// other UI id gets 7870; on the older platform manufacturer 86 wins first, then UI id 198,
    	// else the plain dj_ats header.
    	return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}
	
    @Override
	public int contentLayoutid() {
    	// Low layout by default; only canbus 262369 gets the high layout.
    	int layid = R.layout.car_0225_air_content_cyt_oulande_low;
    	if (mCar.mCurrCanbus == 262369) {
    		layid = R.layout.car_0225_air_content_cyt_oulande_high;
		}
    	return layid;
	}
	
    @Override
    public void addAction() {
		// Keys 10, 13 and 14 use base-class actions; the custom callbacks below still call
		// super.action so the base handling runs for every key.
		int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                // JTools.check confirms index 0 exists before params[0] is read.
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
                	updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        // Key 27 is the left temperature; on single-zone cars the same value is also drawn as area
        // 3, since only one side is reported.
        mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw value goes straight to updateTemp with Celsius selected, so a report
					// of 225 shows as "22.5℃".
					updateTemp(false, 2, params[0], 0);
					if (bSingleTemp) {
						updateTemp(false, 3, params[0], 0);
					}
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
        // Front defrost (type 1) is selected only when the value is exactly 1; any other value
        // clears it.
        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
		});
		// Same rule for rear defrost, type 4.
		mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        // Key 77 carries the blow-mode level that updateModeBlow turns into a drawable index.
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	updateModeBlow(0, params[0]);
                }
                super.action(params);
            }
        });
        // Key 21 is fan level; updateWindLevel treats level 0 as power off.
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                	updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

		// Group 4 key 2 is the volume value, mirrored to seekbar and text in both roots.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Progress is written only when it differs, so a repeated report leaves the bar
                // untouched.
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
	
		// Key 3 is the mute state; the bars animate between the current volume and 0 instead of
		// jumping.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The shared mute flag is set before the animation starts, so CarPx3 already sees
				// the new state for volume reports.
				Utils.bMute = params[0] == 1;
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// Example: mCurrVol 10 and muting runs 10 to 0, a gap over 2, so 500 ms;
					// unmuting with volume 2 runs 0 to 2 in 250 ms; volume 0 gives equal ends and
					// no animation.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int i = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != i) {
						int duration = Math.abs(start - i) > 2 ? 500 : 250;
						ValueAnimator animator = ValueAnimator.ofInt(start, i);
						animator.setDuration(duration);
						// Each frame writes the same animated value to both seekbars and both
						// labels, using the views found when the report arrived.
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
		});
    }
    
    /**
     * Clamps a raw value to the sentinels: 16 or below, negatives included, gives TEMPERATURE_LOW;
     * 80 or above gives TEMPERATURE_HIGH; e.g. 50 passes through unchanged.
     */
    public int getTempValues(int params) {
		int val = params;
		if (val <= 16) {
			val = TEMPERATURE_LOW;
		}else if (val >= 80) {
			val = TEMPERATURE_HIGH;
		}

		return val;
	}
    
    @Override
    public void updateTemp(boolean left, int area, int arg, int temperature) {
		// Area 3 selects the right view; any other area draws on the left.
		int viewid = R.id.left_temp;

		if (area == 3) {
			viewid = R.id.right_temp;
		}

		String tempStr = null;
		if (arg == TEMPERATURE_LOW) {
			tempStr = "LOW";
		}else if (arg == TEMPERATURE_HIGH) {
			tempStr = "HIGH";
		}else if (arg == TEMPERATURE_NONE) {
			tempStr = "NONE";
		}else {
			// Non-sentinel values are tenths of a degree: 215 with temperature 0 gives "21.5℃",
			// 720 with temperature 1 gives "72.0℉".
			tempStr = (arg / 10f) + (temperature == 1 ? "℉" : "℃");
		}
		// Written into both header and content roots.
		Utils.setTextViewSrc ( viewid, tempStr, mAirHeaderView, mAirContentView );
	}
    
    @Override
    public void power(boolean open) {
        // The open argument is ignored; every call sends the same power code.
        sendCmd(C_AIR_POWER);
    }
    
    @Override
	public void remoteStartAir(boolean open) {

	}
	
    @Override
    public void swithAc(int optionid) {
    	// optionid is ignored; every call sends C_AC, as sync, auto and setAirCycle below do with
    	// their own codes.
    	sendCmd(C_AC);
    }

	@Override
	public void acMax(boolean open) {}

	public void airMax(boolean open){}

	@Override
	public void sync(boolean open) {
		sendCmd(C_SYNC);		
	}
	
	@Override
	public void auto(boolean open) {
		sendCmd(C_AUTO);
	}
	
	@Override
	public void setAirCycle(int area) {
		sendCmd(C_CYCLE);
	}

	/**
	 * Bound by raw resource ids; each handler picks area 2 or 3 and direction 1 for up or 0 for
	 * down.
	 */
	@OnClick({ 2131361863 })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick({ 2131361861 })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ 2131361883 })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick({ 2131361882 })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

    @Override
    public void setAreaTemperature(boolean left, int type, int arg) {
        // Type 2 is left and 3 is right; arg 1 steps up, 0 steps down, and any other arg or type
        // sends nothing.
        if (2 == type) {
            if (arg == 1) {
            	sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
            	sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == type) {
			// Single-zone cars drive the right side through the left temperature
			if (bSingleTemp) {
				// Recurses once with type 2, so a single-zone right tap sends the left command.
				setAreaTemperature(left, 2, arg);
			}else {
				if (arg == 1) {
	            	sendCmd(C_TEMP_RIGHT_UP);
	            } else if (arg == 0) {
	            	sendCmd(C_TEMP_RIGHT_DOWN);
	            }
			}
        }
    }

	public void setAirModeUp() {
		
	}
	
	public void setAirModeDown() {
		
	}

	@Override
	public void enableFanMode(int mode, int open) {
		
	}

	@Override
	public void setFanMode(int mode, int value) {
	}

	@OnClick({ R.id.air_power })
    public void power(View v) {
        // Passes the current mPowerOn, which power does not read.
        power(mPowerOn);
    }

    @OnClick({ R.id.air_ac })
    public void ac(View v) {
        swithAc(C_AC);
    }

    @OnClick({ R.id.air_sync })
    public void sync(View v) {
        sync(false);
    }

    @OnClick({ R.id.air_auto })
    public void auto(View v) {
        auto(false);
    }

    @OnClick({ R.id.air_cycle })
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }

    @OnClick({ R.id.air_mode_up })
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick({ R.id.air_mode_down })
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick({ R.id.air_left_sheating })
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick({ R.id.air_right_sheating })
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick({ R.id.action_xvoldecrease })
	public void volDown(View v) {
		if (mTools != null) {
			// Step buttons send the fixed values -2 for down and -1 for up on the same group 4 key
			// 0 that the seekbar listener uses for absolute progress.
			mTools.sendInt(4, 0, -2);
		}
	}

    @OnClick({ R.id.action_xvolincrease })
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick({ R.id.air_acmax })
	public void maxac(View v) {
		acMax(false);
	}

    @OnClick({ R.id.air_mode_item })
    public void AirMode(View v){
		// The displayed mode does not change here; it follows only when a key 77 report arrives.
		sendCmd(C_MODE);
    }

	@OnClick({ R.id.air_mode_body_feet_item })
    public void AirModeBodyFoot(View v) {
    	//bodg+Feet  0  3
		setFanMode(0, 3);
    }

	@OnClick({ R.id.air_mode_front_feet_item })
    public void AirModeFrontFoot(View v) {
    	//front+Feet 0 17
		setFanMode(0, 17);
    }
	
    @OnClick({ R.id.air_vol_up })
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick({ R.id.air_vol_down })
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

    @Override
    public void updateRemoteState(boolean open) {
    	
    }

    @Override
    public void updateSync(boolean open) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(open);
		}
    }

    @Override
    public void updateAuto(boolean open) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(open);
		}
    }

    @Override
	public void updateAcMax(boolean open) {
    	View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(open);
		}
	}

    @Override
    public void updateAc(int state) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive state selects the AC button and status indicator in both roots; 0 or
			// negative clears them.
			v.setSelected(state > 0);
		}

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(state > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(state > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(state > 0);
		}
    }

    @Override
    public void updateCycle(int cycle) {

		boolean bopen = false;
		// Only value 1 marks the cycle button selected; 0, 2 or any other value clears it.
		switch (cycle) {
    	case 0x1:
    		bopen = true;
    		break;
    	default:
    		break;
    	}
		
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
    }

    @Override
	public void updateModeBlow(int area, int level) {
    	int index = 0;
    	boolean bFrontBlow = false;
    	// Maps reported levels 1 to 7 onto drawable levels; any other level draws level 0.
    	switch (level) {
		case 1:
			index = 5;
			break;
		case 2:
			index = 4;
			break;
		case 3:
			index = 3;
			break;
		case 4:
			index = 8;
			break;
		case 5:
			index = 6;
			break;
		case 6:
			// Level 6 also lights the front defrost indicator.
			bFrontBlow = true;
			index = 7;
			break;
		case 7:
			index = 9;
			break;
		default:
			break;
		}
    	// Only the content view shows the mode, and its drawable must exist and respond to levels.
    	ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (v != null) {
			v.getDrawable().setLevel(index);
		}

    	// Every mode report rewrites front defrost, so the indicator reflects whichever of key 18
    	// or key 77 arrived last.
    	updateDefrost(false, 1, bFrontBlow);
	}

	@Override
	public void updateWindLevel(boolean left, int area, int level) {
		// Only area 0 is handled. Example: level 3 turns the power display on, shows "3", sets the
		// bar to 3 and header image level 3; level 0 shows power off.
		if (area == 0) {
			updatePower(level != 0);
			Utils.setTextViewSrc(R.id.wind_vol, ("" + level), mAirHeaderView, mAirContentView );
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(level);
			}
		}
	}
    
    @Override
	public void setAirVolume(boolean left, int type, int arg) {
		// Only type 0 sends; arg 1 steps up, 0 steps down.
		if (type == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
    
    @Override
	public void updateSeatHeat(boolean left, int area, int level) {
    	int viewid = R.id.air_left_sheating;
		// Area 3 selects the right seat, anything else the left; level is used directly as the
		// drawable level.
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

    @Override
	public void setupAirHeaderView(final View header) {
    	// Views are looked up through mAirHeaderView, not the header argument, so that field must
    	// already point at the header and contain header_open.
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
	public void setAirContentView(View v) {
    	// In the content view the same header_open id shows a close icon and collapses the
    	// dashboard.
    	Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);
    	// Requested after the views exist, so the callbacks from addAction repaint climate state
    	// and volume.
    	mCar.refreshConsole(7);
    	mCar.refresh(4, 2);
		// Base setup runs last, after the local wiring.
		super.setAirContentView(v);
	}
    
	void setupVolBar(View...roots) {
		if (roots != null) {
			for (View root : roots) {
				// Roots without a seekbar are skipped; each found bar sends its progress as group
				// 4 key 0.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
	}
    
    @Override
	public void setAirQualitySensor(int type, int cmd) {

	}
	
    @Override
	public void setSeatHeating(boolean left, int type, int arg) {

	}
	
    @Override
	public void setSeatVentilation(boolean left, int type, boolean on) {

	}
	
    @OnClick({ R.id.air_front_defog })
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}
	
	@OnClick({ R.id.air_rear_defog })
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	@OnClick({ R.id.air_max_defog })
	public void maxDefog(View v) {
		setDefogging(false, 0, true);
	}
    
    @Override
	public void updateDefrost(boolean left, int type, boolean on) {
		// Type 0 selects the max-defog view, 4 the rear, any other type the front; both roots are
		// updated.
		int viewid = R.id.air_front_defog;
		if (type == 0) {
			viewid = R.id.air_max_defog;
		}else if (type == 4) {
			viewid = R.id.air_rear_defog;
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
	public void setDefogging(boolean left, int type, boolean on) {
		// Type 1 sends the front code and 4 the rear code; any other type sends nothing, and on is
		// not read.
		if (type == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (type == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
    
    @Override
	public void updateQualitySensor(int type, int in) {

	}
	
	@Override
	public void updateMaxFront(boolean open) {

	}

	@Override
	public void updateRearLock(boolean open) {

	}

	/**
	 * Packets are group 7, CMD_TYPE, the code, then 1; when mTools is null the command is dropped.
	 */
	protected void sendCmd(int cmd){
	    	if (mTools != null) {
	    		mTools.sendInt(7, CMD_TYPE, cmd, 1);
	    	}
	 }
	
	public void onSeatBlow(int area, int arg){
		// Area 3 selects the right seat, anything else the left; arg becomes the drawable level.
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}
	
	/**
	 * Overridden only to carry the click binding; behaviour is the base class's.
	 */
	@Override
	@OnClick({ R.id.air_home })
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick({ R.id.air_background })
	public void back(View v) {
		super.back(v);
	}
}
