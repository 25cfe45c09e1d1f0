/*
 * Drives a car climate-control screen: it picks header and content layouts, registers handlers for
 * module 7 reports with the Car, and sends button presses back through mTools.sendInt. Reports
 * update selection states, drawable levels, backgrounds and temperature text. Because reports can
 * arrive in any order, handlers store their value in shared fields (winlev, temptype,
 * temptype_right, templeft, tempright, tempunit, showAirmode) and redraw from the last stored
 * values of the others. Momentary buttons go through sendCmd, which sends a press and then, 100 ms
 * later, a release on mHandler.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

public class Car_0321_WC_CG_Honda_Civic_UI extends Air {
	/**
	 * Toggled locally on each A/C click and sent as an absolute value; no report handler shown
	 * updates it.
	 */
	int air_ac = 0;
	int tempunit = 0;
	/**
	 * When 1, the left temperature text is blanked and the left background shows a wind-level
	 * title image instead; temptype_right does the same for the right side.
	 */
	int temptype = 0;
	int temptype_right = 0;
	int templeft = 0;
	int tempright = 0;
	/**
	 * Fan level shared by the fan buttons and report 21, kept between 0 and 7 by the buttons.
	 */
	int winlev = 0;
    /**
     * Airflow flags combined by getMode into a bit mask.
     */
    boolean foot, body, win, front;
	/**
	 * Report code under which the open/close icon handler is registered.
	 */
	public static final int U_SHOW_AIRMODE = 212;
	/**
	 * 0 shows the open icon and 1 shows the close icon; set both by the header click and by report
	 * U_SHOW_AIRMODE.
	 */
	int showAirmode = 0;

	public Car_0321_WC_CG_Honda_Civic_UI(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Looks the view up in the header layout only; the null check skips layouts that lack this
		// button.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (v != null)
			v.setSelected(on);
	}
	
	@Override
	public void updateSync(boolean on) {
		// Sets the dual button in both the content and header layouts, since either may contain
		// it.
		View v = Utils
				.findViewById(mAirContentView, R.id.pa_jeep_air_dual);
		if (v != null)
			v.setSelected(on);

		View vh = Utils
				.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (vh != null)
			vh.setSelected(on);		
	}
	
	void updateRearlight(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_rearlight);
		if (v != null)
			v.setSelected(on);
	}

	void updateFrontOnly(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_frontonly);
		if (v != null)
			v.setSelected(on);
	}
	
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (v != null)
			v.setSelected(on);

	}

	@Override
	public void updateAcMax(boolean on) {

	}
	
	@Override
	public void updateRemoteState(boolean on) {
		
	}

	@Override
	public void updateAc(int param) {
		// Any positive report counts as on, so 1 and 2 both select the button.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (v != null)
			v.setSelected(param > 0);

	}

	@Override
	public void updateCycle(int cycle) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		if (v != null)
			v.setSelected(cycle > 0);
	}


		
	/**
	 * Packs the flags as front 0x8, window 0x4, body 0x2, foot 0x1. Example: front and foot give
	 * 0x8|0x1 = 9, which updateModeBlow then clamps to level 8.
	 */
	private int getMode() {
		int mode = 0;
		mode |= front ? 0x8 : 0;
		mode |= win ? 0x4 : 0;
		mode |= body ? 0x2 : 0;
		mode |= foot ? 0x1 : 0;
		return mode;
    }

	/**
	 * Area 16 sets the front flag even though front is bit 0x8; other area values leave the flags
	 * unchanged but still redraw the mode icon.
	 */
	private void singleBlowMode(int area, boolean enable) {
        switch (area) {
            case 1:
                foot = enable;
                break;

            case 2:
                body = enable;
                break;

            case 4:
                win = enable;
                break;

            case 16:
                front = enable;
                break;
        }
        updateModeBlow(0, getMode());
    }


	@Override
	public void updateModeBlow(int area, int mode) {
		// Ignores area and uses mode directly as the drawable level, capped at 8 with no lower
		// bound.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_mode);
		if (mode > 8)
			mode = 8;
		if (v != null)
			v.getDrawable().setLevel(mode);
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// auto and area are ignored; the level is capped at 7 to match the eight fan steps.
		int viewid = R.id.pa_jeep_airvol;
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				viewid);
		
		if (arg > 7)
			arg = 7;

		if (v != null)
			v.getDrawable().setLevel(arg);
		
	}



	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		
	}


	public void updateSeatCold(int area, int level) {
		
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 targets the front defrost view and area 4 the rear; both header and content
		// copies are updated.
		int viewid = -1;
		if (area == 1)
			viewid = R.id.pa_jeep_air_front;
		else if (area == 4)
			viewid = R.id.pa_jeep_air_rear;
		View v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null)
			v.setSelected(on);

		View vh = Utils.findViewById(mAirContentView, viewid);
		if (vh != null)
			vh.setSelected(on);
	}

	@OnClick(R.id.pa_jeep_air_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.pa_jeep_air_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.pa_jeep_volu)
	public void volUp(View v) {

	}
	
	@Override
	public void power(boolean on) {
	}
		
	@Override
	public void remoteStartAir(boolean auto) {
		
	}
	
	@Override
	public void swithAc(int param) {
		
	}
	
	@Override
	public void setAirCycle(int cycle) {
		
	}

	@Override
	  public void enableFanMode(int area, int enable) {
	   
	  }
	 
	  @Override
	  public void setFanMode(int area, int mode) {
	   
	  }
	 
	  @Override
	  public void setAirVolume(boolean auto, int area, int arg) {
	 
	  }
	 
	  @Override
	  public void setAirQualitySensor(int position, int sensitivity) {
	   
	  }
	 
	  @Override
	  public void setAreaTemperature(boolean auto, int area, int arg) {
	 
	  }
	 
	  @Override
	  public void setSeatHeating(boolean auto, int area, int param) {
	   
	  }
	 
	  @Override
	  public void setSeatVentilation(boolean auto, int area, boolean enable) {
	 
	  }
	 
	  @Override
	  public void setDefogging(boolean auto, int area, boolean enable) {
	 
	  }
	 
	
	@OnClick(R.id.pa_jeep_air_voll_m)
	public void volDown(View v) {

	}
	
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		// Power, auto (4), cycle (7) and front defrost (5) are momentary codes sent as press and
		// release through sendCmd.
		sendCmd(1);
	}
	
	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View v) {
		sendCmd(4);
	}
	
	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {
		// Sends the toggled state as a value under code 2, with no release step, unlike the
		// sendCmd buttons.
		if (air_ac == 1)
			air_ac = 0;
		else
			air_ac = 1;
		mTools.sendInt(7, 107, 2, air_ac);
	}
	
	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		sendCmd(7);
	}
	
	@OnClick(R.id.pa_jeep_voll_m)
	public void airVolLeftM(View v) {
		// Sends the new absolute level under code 25. Example: at winlev 0 the value stays 0 and 0
		// is sent again. Report 21 later replaces winlev with the car's value.
		winlev--;
		if(winlev<0) winlev=0;
		mTools.sendInt(7, 107, 25, winlev);
	}

	@OnClick(R.id.pa_jeep_voll_p)
	public void airVolLeftP(View v) {
		winlev++;
		if(winlev>7) winlev=7;
		mTools.sendInt(7, 107, 25, winlev);
	}

	@OnClick(R.id.pa_jeep_air_front)
	public void airFront(View v) {
		sendCmd(5);
	}
	
	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// cmd is final so the delayed runnable releases the same code it pressed.
		if (mTools != null) {
			mTools.sendInt(7, 107, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 107, cmd, 0);
				}
			}, 100);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Also hides the content view in AirConsole each time the header layout is requested. Bus
		// id 5505345 selects the manual-climate header and every other id selects the automatic
		// one.
		AirConsole.isShowAirContentView = false;
		switch (mCar.mCurrCanbus) {
			case 5505345:
				return R.layout.car_air_header_wc_honda_civichand_cg;
			default:
				return R.layout.car_air_header_wc_honda_civicauto_cg;
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_alpha_cg;
	}
	
	@Override
	public void addAction() {
		// Every handler below is registered under module 7, reads cmds[0] only when
		// JTools.check(cmds, 0) passes, and always forwards the report to super.action.
		int module = 7;

		mCar.addAction(module, 10, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// Only a report of exactly 1 means on; any other value turns the indicator
					// off.
					updatePower(cmds[0]==1?true:false);
				}
				super.action(cmds);
			}
		});

		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0))
					updateAc(cmds[0]);
				super.action(cmds);
			}
		});

		mCar.addAction(module, 13, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0))
					updateAuto(cmds[0]==1?true:false);
				super.action(cmds);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0))
					updateCycle(cmds[0]);
				super.action(cmds);
			}
		});


		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0))
					updateDefrost(false, 1, cmds[0]==1);
				super.action(cmds);
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// Stored before drawing so later temperature-type reports can pick the
					// background matching this level. Levels outside 0 to 7 change no background
					// here, while updateWindLevel caps the icon at 7.
					winlev = cmds[0];
					updateWindLevel(false, 0, cmds[0]);
					if(temptype==1) {
						switch (winlev) {
							case 0:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								break;
							case 1:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								break;
							case 2:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								break;
							case 3:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								break;
							case 4:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								break;
							case 5:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								break;
							case 6:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								break;
							case 7:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								break;
						}
					}
					if(temptype_right==1) {
						switch (winlev) {
							case 0:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								break;
							case 1:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								break;
							case 2:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								break;
							case 3:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								break;
							case 4:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								break;
							case 5:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								break;
							case 6:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								break;
							case 7:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								break;
						}
					}
				}
				super.action(cmds);
			}
		});
		mCar.addAction(module, 75, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// After switching the background, the left text is redrawn from the stored
					// templeft so it is blanked or restored at once. Example: temptype 1 with
					// winlev 3 gives background wintitle3 and empty left text.
					temptype = cmds[0];
					if(temptype==1) {
						switch (winlev) {
							case 0:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								break;
							case 1:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								break;
							case 2:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								break;
							case 3:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								break;
							case 4:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								break;
							case 5:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								break;
							case 6:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								break;
							case 7:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								break;
						}
					} else {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
					updateTemp(false, 2, templeft, tempunit);
				}
				super.action(cmds);
			}

		});
		mCar.addAction(module, 80, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// Mirrors report 75 for the right side, using area 3 and tempright.
					temptype_right = cmds[0];
					if(temptype_right==1) {
						switch (winlev) {
							case 0:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								break;
							case 1:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								break;
							case 2:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								break;
							case 3:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								break;
							case 4:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								break;
							case 5:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								break;
							case 6:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								break;
							case 7:
								Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								break;
						}
					} else {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(cmds);
			}

		});

		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// Both sides are redrawn with the stored temperatures; updateTemp builds its
					// text without reading the unit argument.
					tempunit = cmds[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}

				super.action(cmds);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// Kept so that temperature-type and unit reports can redraw the left side
					// without a new temperature report.
					templeft = cmds[0];
					updateTemp(false, 2, cmds[0], tempunit);
				}
				super.action(cmds);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					tempright = cmds[0];
					updateTemp(false, 3, cmds[0], tempunit);
				}
				super.action(cmds);
			}
		});
		mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {
			@Override
			public void action(int... cmds) {
				if (JTools.check(cmds, 0)) {
					// Values other than 0 and 1 are stored but leave the icon as it is.
					showAirmode = cmds[0];
					// A report of 0 restores the open icon and a report of 1 shows the close icon.
					if (showAirmode==0){
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,
								R.drawable.d_header_lz_toyota_fj_open);
					} else if (showAirmode==1){
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,
								R.drawable.d_header_lz_toyota_fj_close);
					}
				}
				super.action(cmds);
			}
		});

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.pa_jeep_air_lefttemp;
		// Area 3 selects the right view; any other area, including the 2 used by callers, selects
		// the left.
		if (3 == area) {
			viewid = R.id.pa_jeep_air_righttemp;
		}
		String tempStr = "";

		// Raw values map as follows: 0 or -2 show LO, -3 shows HI, -1 shows NO, and any other
		// value is tenths of a degree. Example: 225 becomes 22.5 and 180 becomes 18.0.
		if (arg == -2 || arg == 0) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else {
			tempStr = new StringBuilder().append(arg / 10.0f).toString();
		}

		// A side whose type flag is 1 shows no text, because its background shows the fan-level
		// image instead.
		if (temptype == 1 && viewid == R.id.pa_jeep_air_lefttemp) {
			tempStr = "";
		}
		if (temptype_right == 1 && viewid == R.id.pa_jeep_air_righttemp) {
			tempStr = "";
		}

		// Both header and content views are passed so the text is set in whichever layout holds
		// the view.
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);

	}
	

	
	@Override
	public void acMax(boolean enable) {
		
	}
	
	@Override
	public void sync(boolean auto) {
	}
	
	@Override
	public void auto(boolean auto) {
	}
	
	@Override
	public void setupAirHeaderView(View view) {

		// The listener is attached to mAirHeaderView, not to the view argument, so mAirHeaderView
		// must already be set. Each click flips showAirmode, swaps the icon at once, and sends the
		// new value under code 30 as a single value with no release.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showAirmode==0) {
					showAirmode = 1;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,
							R.drawable.d_header_lz_toyota_fj_close);
				} else {
					showAirmode = 0;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,
							R.drawable.d_header_lz_toyota_fj_open);
				}
				mTools.sendInt(7,30,showAirmode);
			}
		});

		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	@Override
	public void setAirContentView(View view) {
		SystemProperties.get("ro.fyt.platform", "");
		// Asks the Car to refresh module 7, the module every handler in addAction is registered
		// under, before the base class sets up the content view.
		mCar.refreshConsole(7);
		super.setAirContentView(view);
	}
	
	private void init() {
	}
	
	void setupVolBar(View... views) {

	}
	
	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

 
}
