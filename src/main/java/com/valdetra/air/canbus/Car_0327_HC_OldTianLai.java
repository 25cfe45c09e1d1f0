/*
 * Drives the climate-control screen for one car model. Click handlers turn each press into one key
 * code that sendCmd sends on module 7. The car's reports, registered in addAction on modules 7 and
 * 4, come back through the update methods, which redraw both the header and content views. No
 * click handler changes the shown state itself; it waits for the reported value. setAirContentView
 * asks for a refresh of module 7 and of the volume, so the first state arrives through the same
 * handlers.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0327_HC_OldTianLai extends Air {
	/**
	 * Key code for the power button; like the codes below it is passed as the third argument of
	 * sendCmd, and the resulting state is reported back through the addAction handlers.
	 */
	int C_AIR_POWER = 0x60;
	/**
	 * Button key codes sent through sendCmd. The temperature codes form up/down pairs per side,
	 * and setAreaTemperature picks one by area and by arg 1 (up) or 0 (down).
	 */
	int C_SYNC = 82,
			C_AUTO = 83,
			C_AC = 84,
			C_CYCLE = 85,
			C_MODE = 86,
			C_AIRVOL_UP = 87,
			C_AIRVOL_DOWN = 88,
			C_MAX_FRONT = 89,

	        C_TEMP_LEFT_UP = 0x50,
	        C_TEMP_LEFT_DOWN = 0x51,
	        C_TEMP_RIGHT_UP = 0x5a,
		    C_TEMP_RIGHT_DOWN = 0x5b;

	/**
	 * Second argument of every sendCmd call, placed ahead of the key code.
	 */
	int CMD_TYPE = 1;


	public Car_0327_HC_OldTianLai(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Swaps the power button's background and, when that view is a Button, its label.
	 * updateWindLevel also calls it with on false whenever the fan level is 0.
	 */
	@Override
	public void updatePower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power, (on ? (R.drawable.d_content_power_on) : R.drawable.d_content_power_off));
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
	 * Any positive param counts as on. The same selected state goes to both air_ac and ac_status
	 * in the content and header views, so whichever layout is inflated shows it.
	 */
	@Override
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
	}

	/**
	 * Code 2 selects the cycle button in both views; 1 and any other code leave it unselected.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = false;
			break;
		case 2:
			bopen = true;
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	/**
	 * Maps the reported mode code to an image level: 1→5, 2→4, 3→3, 4→8, 5→7, anything else→0.
	 * Only mode 5 also sets the front defrost indicator; every other code clears it, because
	 * updateDefrost is called on each update. The area argument is not read.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		int level = 0;
		boolean bWindow = false;
		switch (mode) {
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
			bWindow = true;
			break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}

		updateDefrost(false, 1, bWindow);
		
	}
	/**
	 * Only area 0 is handled. Example: arg 3 shows power on, the text "3", volume bar 3 and header
	 * image level 3, while arg 0 redraws power as off.
	 */
	@Override
	public void updateWindLevel(boolean auto,int area, int arg) {
		if (area == 0) {
			updatePower(arg==0? false:true);
			Utils.setTextViewSrc(R.id.wind_vol,
					"" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol);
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
	 * Area 3 targets the right seat icon and every other area the left; the level goes to the
	 * icon's drawable level.
	 */
	@Override
	public void updateSeatHeat(boolean auto,int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}


	/**
	 * Area 1 is the front defog view and 4 the rear, and both views are updated. updateModeBlow
	 * also drives the front indicator, so the later of the two updates wins.
	 */
	@Override
	public void updateDefrost(boolean auto,int area, boolean on) {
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
		v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}
	/**
	 * Area 3 picks the right seat-blow icon and any other area the left, then sets its image level
	 * to arg.
	 */
	public void onSeatBlow(int area,int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				viewid);
		if (v != null) {
			v.setImageLevel(arg);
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

	/**
	 * power(boolean) ignores its argument and sends the same key code each time, so the unit
	 * decides whether that press turns the system on or off.
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	/**
	 * sync(boolean) and auto(boolean) do not read the flag passed here; each press sends one key
	 * code.
	 */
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

	@OnClick(R.id.mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}
    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }
    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }
	/**
	 * Sends -2 on module 4 command 0, the same channel setupVolBar uses for bar positions; volUp
	 * below sends -1 on it.
	 */
	@OnClick(2131361897)
	public void volDown(View v){
		if(mTools!=null){
			mTools.sendInt(4,0, -2);
		}
	}
	@OnClick(2131361895)
	public void volUp(View v){
		if(mTools!=null){
			mTools.sendInt(4,0, -1);
		}
	}
	@OnClick(R.id.air_acmax)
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
	/**
	 * Like setAirCycle, it ignores its argument and sends one fixed key code per call.
	 */
	@Override
	public void swithAc(int param) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int type) {
	}
	/**
	 * Each press sends C_MODE through setFanMode, which ignores its area and mode. The new mode
	 * comes back through action 77.
	 */
	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {
		setFanMode(0,1);
	}

	@Override
	public void setFanMode(int area, int mode) {
		sendCmd(C_MODE);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v){
		setAirVolume(false,0,1);
	}
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v){
		setAirVolume(false,0,0);
	}
	/**
	 * Only area 0 responds: arg 1 sends C_AIRVOL_UP, arg 0 sends C_AIRVOL_DOWN, and any other
	 * value sends nothing.
	 */
	@Override
	public void setAirVolume(boolean auto,int area, int arg) {
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}
	@Override
	public void setSeatVentilation(boolean auto,int area, boolean on) {
	}
	@OnClick(R.id.left_temp_add)
	public void leftTempUp(View v){
		setAreaTemperature(false,2,1);
	}
	@OnClick(R.id.left_temp_sub)
	public void leftTempDown(View v){
		setAreaTemperature(false,2,0);
	}
	@OnClick(R.id.right_temp_add)
	public void rightTempUp(View v){
		setAreaTemperature(false,3,1);
	}
	@OnClick(R.id.right_temp_sub)
	public void rightTempDown(View v){
		setAreaTemperature(false,3, 0);
	}
	/**
	 * When true, the right-side buttons send the left codes, and the left temperature report
	 * (action 27) is also shown on the right display.
	 */
	boolean bSingleTemp = false;
	/**
	 * Area 2 is left and 3 is right; arg 1 raises and 0 lowers, and any other area or arg sends
	 * nothing. Example: area 3 with arg 0 sends C_TEMP_RIGHT_DOWN, or C_TEMP_LEFT_DOWN when
	 * bSingleTemp is set.
	 */
	@Override
	public void setAreaTemperature(boolean auto,int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}		
		} else if (3 == area) {
			if(bSingleTemp){
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
 			}else{
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
 			}
		}
	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
		setDefogging(false,1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		setDefogging(false,4, true);
	}
	/**
	 * Only area 1 sends a command (C_MAX_FRONT); for area 4, which rearDefog passes, nothing is
	 * sent. The on flag is not read.
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_MAX_FRONT);
		}
	}

	/**
	 * Picks the header layout from system properties. The new-platform check comes first, so on
	 * that platform the customer id is ignored and only UI id 233 changes the layout. On the older
	 * platform customer id 86 takes precedence over UI id 198, and any other combination gets the
	 * default header.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		 if(AirConsole.IsNewPlatform()){
				if(UIId==233){
					return R.layout.car_air_header_lz_gm_screen;
				}
				
				return R.layout.car_air_header_dj_ats_7870;
			}else if(CustomerId==86){
			return R.layout.car_air_header_dj_ats_ksd;  
			}else if(UIId==198){
			return R.layout.car_air_header_dj_ats_kjd;  
			}else{
		return R.layout.car_air_header_dj_ats;
			}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0327_air_content_hc_oldtianlai;
	}

	/**
	 * Registers the handlers that the unit's reports flow through: module 7 codes carry climate
	 * state, and module 4 codes 2 and 3 carry volume and mute.
	 */
	@Override
	public void addAction() {
		int module = 7;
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
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The left reading goes through getTempValues and, when bSingleTemp is set, is
					// copied to the right display too.
					updateTemp(false, 2,getTempValues(params[0]),0);
					if (bSingleTemp){
						updateTemp(false, 3,getTempValues(params[0]),0);
					}

				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3,getTempValues(params[0]),0);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 77, new Car.Action() {

            @Override
            public void action(int... params) {
                if(JTools.check(params, 0)) {
                    updateModeBlow(0,params[0]);
                }
                super.action(params);
            }
        });
		mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // params[0] equal to 1 means on; any other value clears the front defog indicator.
                updateDefrost(false, 1,params[0]==1);
            }
        });
		mCar.addAction(module, 16, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4,params[0]==1);
            }
        });
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false,0,params[0]);
				}
				super.action(params);
			}
		});
		// Volume report: params[0] is written to the seek bar and the number text in both views. A
		// bar is only moved when its progress differs from the reported value.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null&& params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + params[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + params[0]);
                }
			}
		});
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // Utils.bMute is set from params[0] == 1 before any view lookup result is used, so
                // it changes even when neither seek bar exists.
                Utils.bMute = params[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // animate the volume display between the current volume and zero on mute changes
                        int start = Utils.bMute ? mCar.mCurrVol
                                : 0;
                        // Example: with mCurrVol 10, muting animates 10→0; the gap of 10 exceeds
                        // 2, so it takes 500 ms. A gap of 1 or 2 uses 250 ms, and a current volume
                        // of 0 makes start equal end, so nothing is animated.
                        int i = Utils.bMute ? 0 : mCar.mCurrVol;
                        if(start != i){
                            int duration = 250;
                            if (Math.abs(start - i) > 2) {
                                duration = 500;
                            }
                            ValueAnimator mAnimator = ValueAnimator.ofInt(start, i);
                            mAnimator.setDuration(duration);
                            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation
                                                .getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText((Integer) animation
                                                .getAnimatedValue() + "");
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText((Integer) animation
                                                .getAnimatedValue() + "");
                                    }

                                }
                            });
                            mAnimator.start();
                        }
                    }
                }
			}
		});
	}
    /**
     * Each branch assigns the value it just compared against, so the result equals params, and the
     * -2, -3 and -1 markers reach updateTemp unchanged.
     */
    public int getTempValues(int params){
        int val=params;
        if (params == 0xfffffffe){
            val = 0xfffffffe;
        }else if(params == 0xfffffffd){
            val = 0xfffffffd;
        }else if(params == 0xffffffff){
            val = 0xffffffff;
        }
        return val;
      }

	/**
	 * Area 3 writes the right display and any other area the left. Example: arg 45 shows "22.5℃";
	 * with the unit property set to 1, arg 44 gives (44*9+320)/10 = 71 by integer division and
	 * shows "71℉". The format argument is not read.
	 */
	@Override
	public void updateTemp(boolean auto,int area, int arg,int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// -2 / -3 / -1 are the LOW, HIGH and no-value markers; other values are in half degrees
        if(arg == 0xfffffffe){
            tempStr="LOW";
        }else if(arg == 0xfffffffd){
            tempStr="HIGH";
        }else if(arg == 0xffffffff){
            tempStr="NONE";
        }else{
            int TempUnit = 0;
			TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
			tempStr = String.valueOf(arg/2f)+"℃";
			if (TempUnit==1) {
			tempStr = String.valueOf((arg*9+320)/10)+"℉";	
            }
        }
		Utils.setTextViewSrc(viewid,tempStr,new View[] { mAirHeaderView, mAirContentView });
	}

    @Override
    public void acMax(boolean on) {
    }

	/**
	 * Sends the same code as setDefogging does for area 1.
	 */
	public void airMax(boolean on) {
		sendCmd(C_MAX_FRONT);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	/**
	 * Each button code goes out on module 7, the module whose reports addAction listens to;
	 * nothing is sent while mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, CMD_TYPE, cmd, 0);
		}
	}

	/**
	 * The header's open control opens the dashboard, and its volume bar is wired before the
	 * superclass setup runs.
	 */
	@Override
	public void setupAirHeaderView(View header) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});

		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	/**
	 * Builds a launcher-style main intent for the given component; the new-task flag lets it start
	 * from a non-activity context.
	 */
	private  Intent getIntent(ComponentName cn, String action) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	/**
	 * Reads the mAirContentView field rather than the content argument. After wiring the close
	 * control and the volume bar, it asks the car to refresh module 7 and volume report 4/2, so
	 * the current state comes through the addAction handlers.
	 */
	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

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
	 * Each root's seek bar, when present, sends its progress as the volume on module 4 command 0
	 * whenever it changes; a null array is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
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
	}

    @Override
    public void setSeatHeating(boolean auto,int area, int param) {
    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }
}
