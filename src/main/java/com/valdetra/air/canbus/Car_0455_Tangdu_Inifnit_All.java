/*
 * Drives an air-conditioning and volume console for one car. Click handlers turn panel buttons
 * into numbered key commands sent through mTools, and the actions registered with mCar in
 * addAction turn incoming reports into view updates. Each update writes the same state to both the
 * header view and the content view, looking views up by id and skipping any the current layout
 * lacks. The tempunit field is written by one report and read by the two temperature reports.
 * setAirContentView asks mCar to refresh module 7 and volume report 4/2, so both panels fill in
 * once the content view is attached.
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

public class Car_0455_Tangdu_Inifnit_All extends Air {
    /**
     * Last value of report 37 on module 7, starting at 0; passed as the format argument of
     * updateTemp, which in this class does not read it.
     */
    int tempunit = 0;
	public Car_0455_Tangdu_Inifnit_All(Context context, Car car) {
		super(context, car);
	}

    @Override
	public void updatePower(boolean on) {
		// Sets the background for the power state and, only when the view is a Button, also its
		// label text.
		Utils.setViewBackground(mAirContentView,R.id.air_power,
				on ? R.drawable.d_content_power_on: R.drawable.d_content_power_off);
		View v=Utils.findViewById(mAirContentView, R.id.air_power);
		if(v!=null&&v instanceof Button) {
			int i= on ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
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

    @Override
	public void updateAc(int param) {
        // Any positive param marks the AC as on and zero or negative clears it, on four views:
        // air_ac and ac_status in both the content and the header view.
        View v=Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v!=null) {
			v.setSelected(param >0);
		}
        v=Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v!=null) {
			v.setSelected(param >0);
		}
        v=Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v!=null) {
			v.setSelected(param >0);
		}

        v=Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v!=null) {
			v.setSelected(param >0);
		}
	}

    @Override
	public void updateCycle(int cycle) {
        boolean bopen=false;
		// Only cycle 1 selects the cycle button; any other value, including the 2 that report 12
		// sends for a zero, clears it.
		switch (cycle) {
		case 1:
			bopen=true;
			break;
		default:
			break;
		}
        View v=Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v!=null) {
			v.setSelected(bopen);
		}
        View vh=Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh!=null){
			vh.setSelected(bopen);
		}
	}

    @Override
	public void updateModeBlow(int area, int mode) {
	}

    @Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; fan reports for any other area change nothing.
		if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, ""+arg, mAirHeaderView,mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
            ImageView v=(ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v!=null) {
				v.setImageLevel(arg);
			}
            // The power button follows the fan level, so level 0 shows power off and any other
            // level shows power on.
            updatePower(arg == 0 ? false : true);
		}

	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

    @Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front defog view and area 4 to the rear one; any other area leaves
		// viewid at -1, which is still passed to both lookups.
		int viewid=-1;
		switch (area) {
		case 1:
			viewid=R.id.air_front_defog;
			break;
		case 4:
			viewid=R.id.air_rear_defog;
			break;
		default:
			break;
		}
        View v=Utils.findViewById(mAirContentView, viewid);
		if(v!=null) {
			v.setSelected(on);
		}
        View vh=Utils.findViewById(mAirHeaderView, viewid);
		if(vh!=null) {
			vh.setSelected(on);
		}
	}

    @Override
    @OnClick({ R.id.air_vol_guanbi_7870})
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.air_vol_tuichu_7870)
    public void back(View v) {
        super.back(v);
    }
	
    @OnClick(R.id.air_vol_jiangll)
    public void volDown(View v) {
        // The fixed values -2 here and -1 in volUp go out on the same channel 4 that setupVolBar
        // uses for seek-bar values.
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_shengll)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    //-------------------------air-----------------------------
	@Override
	public void power(boolean on) {
	}
    @Override
    public void remoteStartAir(boolean on) {
    }
    @OnClick(R.id.air_ac)
    public void ac(View v)
    {
        // AC uses key 23 and cycle uses key 25; sendCmd sends each as a press and release.
        sendCmd(23);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v)
    {
        sendCmd((25));
    }
    @Override
    public void swithAc(int param) {
	}
    @Override
    public void setAirCycle(int cycle) {
    }
    @Override
    public void enableFanMode(int area,int type) {
    }
    @Override
    public void setFanMode(int area,int mode) {
    }
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v)
    {

    }
    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v)
    {
        }
    @Override
    public void setAirVolume(boolean auto, int area,int arg) {
    }
	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}



    //-------------------------temp-----------------------------
    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v)
    {
        setAreaTemperature(false, 2, 1);
    }
    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v)
    {
        setAreaTemperature(false, 2, 0);
    }
    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v)
    {
        setAreaTemperature(false, 3, 1);
    }
    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v)
    {
        setAreaTemperature(false, 3, 0);
    }

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and 3 is right, arg 1 is up and 0 is down: left up sends key 3, left down
		// 2, right up 5, right down 4. Any other area or arg sends nothing.
		if( 2 == area) {
			if (arg == 1) {
				sendCmd(3);
			} else if (arg == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(5);
			} else if (arg == 0) {
				sendCmd(4);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

    @Override
    public void setSeatVentilation(boolean auto,int area, boolean on) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v)
    {
        setDefogging(false,1,true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v)
    {
        setDefogging(false,4,true);
    }

	@Override
	public void setDefogging(boolean auto, int area,boolean on) {
        // Front defog sends key 19 and rear sends key 20; the on argument is not read, so each
        // click sends the same key whatever the current state.
        if(area==1) {
            sendCmd(19);
        } else if(area==4) {
            sendCmd(20);
        }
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
    public int headerLayoutId() {
		// Both properties read as 0 when unset. On the new platform a UI id of 233 picks the
		// lz_gm_screen header, else dj_ats_7870; otherwise CustomerId 0x56 picks ksd, then UI id
		// 198 picks kjd, else the plain dj_ats header.
		int CustomerId=SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId=SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform()?(UIId==233? R.layout.car_air_header_lz_gm_screen: R.layout.car_air_header_dj_ats_7870):(CustomerId==0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	};

	@Override
    public int contentLayoutid() {
		return  R.layout.car_0429_air_content_dj_12crown;
	};

	@Override
	public void addAction() {
		int module=7;
		// Each action updates views only when JTools.check accepts index 0 of params, then passes
		// params on to super.action; report 11 carries the AC state.
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
                    updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
                    // A report value of 0 becomes cycle 2, which clears the button, and any other
                    // value becomes 1, which selects it.
                    updateCycle(params[0]==0?2:1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
                    // Only a value of 1 selects front defog; every other value clears it.
                    updateDefrost(false,1,params[0]==1?true:false);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 37, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					tempunit= params[0];
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					// Report 27 updates the left zone (area 2) and report 28 the right zone (area
					// 3), using whatever tempunit was last stored.
					updateTemp(false, 2, params[0], tempunit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], tempunit);
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				// The level is written to the seek bars only when it differs from their current
				// progress, and as text to both volume labels.
				if (mVolBar != null
						&& params[0] != mVolBar.getProgress())
					mVolBar.setProgress(params[0]);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null
						&& params[0] != mVolBar1.getProgress())
					mVolBar1.setProgress(params[0]);

				TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				if (mVol1 != null)
					mVol1.setText("" + params[0]);

				TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null)
					mVol2.setText("" + params[0]);
			}
		});
        mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the view checks, so CarPx3's 200 ms delay of
				// volume reports applies even when no volume bar exists.
				Utils.bMute = params[0] == 1;

				// The animation runs only when at least one volume bar exists and params has an
				// index 0.
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					
					// Muting animates from mCurrVol down to 0 and unmuting from 0 up to mCurrVol;
					// with mCurrVol 10, a mute runs 10 to 0.
					int start = 0;
                    if (Utils.bMute) {
						start = mCar.mCurrVol;
					}
                    int i1 = 0;
                    if (Utils.bMute) {
						i1 = 0;
					}else {
						i1 = mCar.mCurrVol;
					}

					// When mCurrVol is 0 the start and end match and no animation is started.
					if (start != i1) {
						int duration = 250;
						// A change of more than 2 steps takes 500 ms, otherwise 250 ms: 0 to 2
						// takes 250 ms, 0 to 10 takes 500 ms.
						if (Math.abs(start - i1) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, i1);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {

								// Each animation frame writes the current value to both bars and
								// both labels, skipping any that were not found.
								if (mVolBar1 != null)
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()));
								if (mVolBar2 != null)
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()));

								if (mVol1 != null)
									mVol1.setText("" + (Integer) animation.getAnimatedValue());

								if (mVol2 != null)
									mVol2.setText("" + (Integer) animation.getAnimatedValue());
							}
						});

						animator.start();
					}
				}
			}
		});

        mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Report 21 carries the fan level, always applied to area 0.
					updateWindLevel(false,0, params[0]);
				}
				super.action(params);
			}
		});
	}
		@Override
		public void updateTemp(boolean auto, int area, int arg, int format) {
			// Area 3 writes the right display and any other area the left one.
			int viewid = R.id.left_temp;
			if(3==area) {
				viewid = R.id.right_temp;
			}
			// Codes -2, -3 and -1 show LO, HI and NO; any other value is read as half degrees.
			if (arg == -2) {
				Utils.setTextViewSrc(viewid, "LO", mAirHeaderView,mAirContentView);
			} else if (arg == -3) {
				Utils.setTextViewSrc(viewid, "HI", mAirHeaderView,mAirContentView);
			} else if (arg == -1) {
				Utils.setTextViewSrc(viewid, "NO", mAirHeaderView,mAirContentView);
			} else {
				// The integer arg*5 is divided by 10.0f, so arg 44 shows 22.0 and arg 45 shows
				// 22.5; the Celsius sign is always added and format is not read.
				String s = String.valueOf((arg*5)/10.0f);
				Utils.setTextViewSrc(viewid, s+"\u2103", mAirHeaderView,mAirContentView);
			}
		}

    // Sends a press followed by a release of the given air key
    protected void sendCmd(int cmd)
    {
        // Sends the key as pressed (1) and then released (0) 200 ms later, so every key on this
        // console is a press and release pair. The release is posted to mHandler, so the calling
        // thread, including the UI thread for a click handler, is not blocked.
        mTools.sendInt(7, 0, cmd, 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, 0, cmd, 0);
            }
        }, 200);
    }
    //----------------------begin header view------------------------
    @Override
    public void setupAirHeaderView(View v) {

        // The header's header_open button opens the dashboard, while the content view's copy of
        // that button closes it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(v);
    }

    @Override
    public void setAirContentView(View mContentView) {
        // The content view's header_open button gets the close icon, since there it closes the
        // dashboard.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // The refresh requests run before super.setAirContentView so that console and volume
        // reports arrive for the new views.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(mContentView);
    }


    //----------VolBar-------------

    void setupVolBar(View... v) {
        // Each given view is searched for a car_vol_seekbar; views without one are skipped, and
        // every bar found sends its velocity value on channel 4.
        if (v != null) {
            for (View vv : v) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(vv, R.id.car_vol_seekbar);
                if (null != mVolBar) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int velocity) {
                            mTools.sendInt(4, 0, velocity);
                        }
                    });
                }
            }

        }
    }

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

}
