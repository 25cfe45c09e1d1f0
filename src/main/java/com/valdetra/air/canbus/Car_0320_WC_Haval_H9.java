/*
 * Drives an air-conditioning panel for one car model by showing state the car reports and turning
 * button taps into key commands. addAction registers callbacks on mCar for module 7 and for the
 * C_CMD_AIR_KEY channel, and those callbacks call the update methods, which set selection, text or
 * levels on matching views in both the header and the content layout. AC, recirculation,
 * temperature and defog taps go through sendCmd, which sends a press and then posts the release on
 * mHandler. Volume travels separately: seek bars and volume buttons send on C_CMD_AIR_KEY, and
 * volume and mute reports on that channel drive the bars and labels. setupAirHeaderView and
 * setAirContentView wire the two layouts, and the content setup asks mCar for a refresh.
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

public class Car_0320_WC_Haval_H9 extends Air {

	/**
	 * The four temperature key codes are passed to sendCmd by setAreaTemperature; area 2 with arg
	 * 1 sends 13, and area 3 with arg 0 sends 16.
	 */
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	/**
	 * One channel both sends volume values and keys through mTools.sendInt and receives the volume
	 * and mute callbacks registered in addAction.
	 */
	public static final int C_CMD_AIR_KEY = 4;

	public Car_0320_WC_Haval_H9(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Power is shown only through the power view's background and, when that view is a Button,
		// its label; updateWindLevel calls this, so a fan level of 0 reads as off.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}

	}

	@Override
	public void power(boolean on) {

	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);

	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void auto(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// One AC state is mirrored onto four views, air_ac and ac_status in both the content and
		// header layouts; any positive value counts as on, and views missing from a layout are
		// skipped.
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

	@Override
	public void swithAc(int param) {
	}

	@Override
	public void updateCycle(int cycle) {
		// Only cycle 1 selects the recirculation views; 0 and every other value, including the 2
		// that the module 7 callback passes for a reported 0, leave them unselected.
		boolean bopen = false;

		switch (cycle) {
		case 0:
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
	public void setAirCycle(int cycle) {
	}

	@Override
	public void updateModeBlow(int area, int mode) {

	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled: level 3, for example, becomes the text "3" in wind_vol in both
		// layouts, volume 3 on the content bar and image level 3 on the header icon.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A fan level of 0 turns the power display off, and any other level turns it on.
			updatePower(arg==0?false:true);
		}

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {

	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {

	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The view is not toggled here; its selected state follows updateAc, which the module 7,
		// sub-command 11 callback calls.
		sendCmd(2);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(7);
	}

	@OnClick(R.id.air_temp_left_up)
	public void leftTempUp(View v) {
		// Left buttons use area 2 and right buttons area 3, with arg 1 for up and 0 for down,
		// which setAreaTemperature maps to key codes 13 to 16.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_temp_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_temp_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_temp_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// auto is ignored, and any other area or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front and area 4 to the rear defog views; for any other area the id
		// stays -1, and the null checks cover lookups that find nothing.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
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

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// Defog taps always pass true, but setDefogging ignores on and only picks key 5 for area 1
		// or 6 for area 4, so every tap sends the same key whatever the current state.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(5);
		} else if (area == 4) {
			sendCmd(6);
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

	// Negative values step the amplifier volume down / up
	@OnClick(2131361897)
	public void volDown(View v) {
		// Sub-command 0 is shared with the seek bars, which send their absolute progress on it;
		// nothing is sent while mTools is null.
		if (mTools != null) {
			mTools.sendInt(C_CMD_AIR_KEY, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(C_CMD_AIR_KEY, 0, -1);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform UI id 233 gets the
		// lz_gm_screen header and anything else the 7870 one; otherwise manufacturer 86 gets ksd,
		// UI id 198 kjd, and the rest the plain dj_ats header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform()?(UIId == 233? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				:(CustomerId == 86?R.layout.car_air_header_dj_ats_ksd:(UIId == 198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every callback except the two volume ones listens on module 7; each updates only when
		// JTools.check(params, 0) passes, then calls the base action.
		int module = 7;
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
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Sub-commands 27 and 28 carry the left and right temperatures as raw values
					// with format 0, so a reported 225 shows as "22.5℃".
					updateTemp(false, 2, params[0], 0);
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
		
        mCar.addAction(C_CMD_AIR_KEY, 2, new Car.Action(){

            @Override
            public void action(final int... params) {
                // Each bar is set only when the reported value differs from its progress, so an
                // unchanged level does not reset it; both labels always get the new text.
                super.action(params);
                
                
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                
                if(mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                
                if(mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                
                if(mVol1 != null) {
                    mVol1.setText(params[0]+"");
                }
                
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                
                if(mVol2 != null) {
                    mVol2.setText(params[0]+"");
                }
            }
            
        });
        
        mCar.addAction(C_CMD_AIR_KEY, 3, new Car.Action(){

            @Override
            public void action(final int... params) {
                super.action(params);
                
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                
                Log.i("air", "U_MUTE ");
                // The mute flag goes into the shared Utils.bMute before the null check, so it is
                // stored even when neither layout has a seek bar.
                Utils.bMute = (params[0] == 1) ? true : false;
                
                if(mVolBar1 == null && mVolBar2 == null) {
                    return;
                }
                
                if(JTools.check(params, 0)) {
                    
                    // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back up;
                    // with mCurrVol 5 a mute runs 5 to 0 over 500 ms, a span of 2 or less takes
                    // 250 ms, and a span of 0 starts no animation.
                    final int start = Utils.bMute ? (mCar.mCurrVol) : 0;
                    final int end = Utils.bMute ? 0 : (mCar.mCurrVol);

                    if (start != end) {
                        int lLenAbs = Math.abs(start - end);
                        int lTimer = 250;
                        if (lLenAbs > 2) {
                            lTimer = 500;
                        }
                        android.animation.ValueAnimator animator = android.animation.ValueAnimator
                                .ofInt(start, end);
                        animator.setDuration(lTimer);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Every frame writes the same animated value to whichever bars and
                                // labels were found, so they move together.
                                if (mVolBar1 != null) {
                                    mVolBar1
                                            .setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2
                                            .setProgress((Integer) animation.getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText(((Integer) animation.getAnimatedValue()) + "");
                                }
                                if (mVol2 != null) {
                                    mVol2.setText(((Integer) animation.getAnimatedValue()) + "");
                                }
                            }

                        });
                        animator.start();
                    }
                    
                }

            }
            
        });
        
	    mCar.addAction(module, 21, new Car.Action(){

            @Override
            public void action(final int... params) {
                if(JTools.check(params, 0)) {
                    // Fan level reports on sub-command 21 are always passed as area 0, the only
                    // area updateWindLevel acts on.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
	        
	    });
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;

		if (3 == area){
			viewid = R.id.right_temp;
		}
		
		String tempStr;
        // -2, -3 and -1 are sentinels; other values are tenths of a degree, so 180 shows "18.0℃",
        // or "18.0℉" when format is 1.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        }  else if (arg == -1) {
            tempStr = "NONE";
        } else {
            tempStr = (arg / 10.0f) + (format == 1 ? "℉" : "℃");
        }
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header layout must contain header_open, since the lookup result is used without a
		// null check; tapping it opens the dashboard, while the content layout's header_open
		// closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		// The header's seek bar is hooked before the base setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// The content layout reuses the header_open id with the close image, so the same id
		// collapses the dashboard here.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// The refresh requests use module 7 and channel 4, sub-command 2, the same ids that the
		// addAction callbacks listen on for panel and volume state.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Each root's car_vol_seekbar is hooked so that a drag sends its progress as an absolute level
	 * on C_CMD_AIR_KEY, sub-command 0; roots without that bar are skipped, and a null array
	 * returns at once.
	 */
	void setupVolBar(View... roots) {
		if (roots == null) {
			return;
		}
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
			if (mVolBar == null) {
				continue;
			}
			mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

				@Override
				public void onVelocitySeekBarChanged(int progress) {
					mTools.sendInt(C_CMD_AIR_KEY, 0, progress);
				}
			});
        }
    }

    @Override
    public void updateMaxFront(boolean on) {
        
    }

    @Override
    public void updateRearLock(boolean on) {
        
    }

    // Sends a key press, then the release 100 ms later
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            // Press and release both go to module 7, sub-command 4, and the posted release reuses
            // the captured cmd, so rapid taps each get their own release; nothing is sent while
            // mTools is null.
            mTools.sendInt(7, 4, cmd, 1);
            mHandler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    mTools.sendInt(7, 4, cmd, 0);
                }
            }, 100);
        }
    }
    
}
