/*
 * Drives an air-conditioning screen with header and content views: it shows climate state reported
 * by the car and turns button taps into commands for the car. addAction registers one handler per
 * status code on module 7. Each handler saves the reported value in a field and repaints only when
 * that value belongs to the zone currently shown. The rearlock field picks front or rear power,
 * auto, fan and temperature. Button taps go through sendCmd, which sends a press and then a
 * delayed release. temptype and tempunit change how every temperature label is drawn, so their
 * handlers repaint the temperatures as well.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

/**
 * Front and rear values live side by side in fields, so a zone switch (status
 * U_SHOW_REARAIR_STATE) can repaint from cached values without asking the car again.
 */
public class Car_0455_Tangdu_YL_Toyota_LexusGX_UI extends Air {
	public Car_0455_Tangdu_YL_Toyota_LexusGX_UI(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Status code that carries the header open/close toggle state, mirrored in showAirmode.
	 */
	public final static int U_SHOW_AIRMODE = 178;		//空调模式开关
	/**
	 * Status code whose value sets rearlock; 1 shows the rear zone and 0 shows the front.
	 */
	public final static int U_SHOW_REARAIR_STATE = 180;	//后排空调开关
	
	/**
	 * Per-outlet airflow flags; getMode packs them into one drawable level.
	 */
	boolean body, foot, front, win;
	/**
	 * Last reported values. Front and rear copies are kept apart (templeft/temprearleft,
	 * winlev/winrearlev and so on), and rearlock decides which copy the header shows.
	 */
	int cyclestate = 0, cycle_auto = 0,
		tempunit = 0, temptype = 0, templeft = 0, tempright = 0, temprearleft = 0, temprearright = 0, winlev = 0, winrearlev = 0,
		rearlock = 0, rear_auto = 0, front_auto = 0, rear_power = 0, front_power = 0, showAirmode = 0;
	@Override
	public void updatePower(boolean on) {
		// The power indicator lives only in the header layout; a null lookup is skipped, so
		// layouts without it are tolerated.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateSync(boolean on) {
		// The dual button can appear in both layouts, so both are updated to keep them in step.
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_dual);

		if (v != null) {
			v.setSelected(on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);

		if (vh != null) {
			vh.setSelected(on);
		}
	}

	void updateRearlight(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_rearlight);

		if (v != null) {
			v.setSelected(on);
		}
	}

	void updateFrontOnly(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_frontonly);

		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int on) {
		// Any positive value counts as on, so 2 or more still selects the view.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);

		if (v != null) {
			v.setSelected(on>0);
		}
	}


	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);

		if (v != null) {
			v.setSelected(on);
		}
	}
	
	@Override
	public void updateCycle(int cycle) {
		// The argument is ignored; the level comes from the cyclestate and cycle_auto fields.
		// Callers must store the new value in those fields before calling.
		ImageView v = (ImageView) Utils.findViewById(
				mAirHeaderView, R.id.pa_jeep_air_cycle);
		// Level table: auto 0 with state 1 gives 1, and any other state gives 0. Auto 1 with state
		// 1 gives 3, otherwise 2. Any other auto value leaves 0.
		int lev = 0;
		
		if (cycle_auto == 0) {
			if (cyclestate == 1) {
				lev = 1;
			}
		} else if (cycle_auto == 1) {
			if (cyclestate == 1) {
				lev = 3;
				
			} else {
				lev = 2;
			}
		}
		
		if (v != null) {
			v.getDrawable().setLevel(lev);
		}
	}
	
	private int getMode(){
		// bit flags: 8 front, 4 window, 2 body, 1 foot
		int mode = 0;
		
		// Each flag sets its own bit, so the result ranges from 0 to 15. For example, window plus
		// foot gives 4|1 = 5.
		mode = (front ? 8 : 0) | (win ? 4 : 0) | (body ? 2 : 0) | (foot ? 1 : 0);

		return mode;
	}
	
	/**
	 * Outlet codes 1, 2 and 4 match their bits in getMode, but code 16 sets the front flag, which
	 * getMode stores as bit 8. Unknown codes change nothing, yet the mode image is still
	 * repainted.
	 */
	private void singleBlowMode(int area, boolean on){
		//arg0.bit0:FOOT 脚出风

		switch (area) {
			case 1:
				foot = on;
				break;
			case 2:
				body = on;
				break;
			case 4:
				win = on;
				break;
			case 16:
				front = on;
				break;
			default:
				break;
		}
		
		// The area passed here is 0 and is not read by updateModeBlow; only the packed bit mask
		// matters.
		updateModeBlow(0, getMode());
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(
				mAirContentView, R.id.pa_jeep_air_mode);

		// Values above 8 are capped, so mask 12 (front plus window) shows the same level as 8.
		// Negative values are not clamped.
		if (mode > 8)
			mode = 8;

		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// A single fan image in the header serves both zones; the auto and area arguments are
		// ignored.
		int viewid = R.id.pa_jeep_airvol;

		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
			
		// Levels are capped at 7 to match the highest drawable level; a report of 9 shows as 7.
		if (arg > 7)
			arg = 7;
		
		if (v != null) {
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int leve) {
	
	}

	public void updateSeatCold(int area, int leve) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Only area 1 (front) and area 4 (rear) map to a view; any other area keeps -1 for the
		// lookup.
		int viewid = -1;
	
		if (area == 1) {
			viewid = R.id.pa_jeep_air_front;
		} else if (area == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		
		View v = Utils.findViewById(mAirHeaderView, viewid);

		if (v != null) {
			v.setSelected(on);
		}

		// The same id is looked up in the content layout too, so both copies of the defrost button
		// show the same state.
		View vh = Utils.findViewById(mAirContentView, viewid);

		if (vh != null) {
			vh.setSelected(on);
		}
	}
	
	@OnClick(R.id.pa_jeep_air_home)
	public void home(View v) {
		// Only delegates to the base class; the annotation binds it to the home button id.
		super.home(v);



	}

	@OnClick(R.id.pa_jeep_air_back)
	public void back(View v) {
		// Only delegates to the base class; the annotation binds it to the back button id.
		super.back(v);



	}
	
	@OnClick(R.id.pa_jeep_air_volDown)
	public void volDown(View v){

	}
	
	@OnClick(R.id.pa_jeep_air_volUp)
	public void volUp(View v){

	}
	
	@Override
	public void power(boolean on) {


	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void auto(boolean on) {			//空调自动模式
			
	}

	@Override
	public void swithAc(int on) {

	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@Override
	public void setFanMode(int area, int on) {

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
	public void setSeatHeating(boolean auto, int area, int previous) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {

	}
	
	// 电源
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		// Each tap sends one momentary command code through sendCmd instead of a target state; the
		// car reports the resulting state back through the addAction handlers.
		sendCmd(1);
	}

	// auto
	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View v) {
		sendCmd(21);
		
	}

	// 制冷
	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {
		sendCmd(23);


	}

	// 循环
	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		sendCmd(25);
		
	}

	// 风量-
	@OnClick(R.id.pa_jeep_airvolm)
	public void airVolLeftM(View v) {
		// The code sent depends on the zone shown: 40 and 41 when rearlock is 1, otherwise 9 and
		// 10. The fan buttons therefore act on whichever zone is on screen.
		if (rearlock == 1) {
			sendCmd(40);
		} else {
			sendCmd(9);
		}
	}
		
	// 风量+
	@OnClick(R.id.pa_jeep_airvolp)
	public void airVolLeftP(View v) {
		if (rearlock == 1) {
			sendCmd(41);
		} else {
			sendCmd(10);
		}
	}
	
	// press, then release after 100 ms
	protected void sendCmd(final int cmd) {
		// With no mTools nothing is sent and no release is scheduled, so a tap is dropped
		// silently.
		if (mTools != null) {
			// The last argument 1 sends the press; the Runnable sends the same command with 0 as
			// the release 100 ms later on mHandler. Quick repeated taps can interleave presses and
			// releases.
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}
	
	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_td_toyota_gx_yl;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_alpha_cg;
	}

	@Override
	public void addAction() {
		// Every handler below runs only when JTools.check accepts values at index 0. Each one then
		// calls super.action so the base Action still sees the values.
		int module = 7;

		mCar.addAction(module, 10, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_power = values[0];
					// The front power value is always stored, but it is drawn only while the front
					// zone is shown.
					if (rearlock == 0) {
						updatePower(front_power == 1 ? true : false);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 42, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_power = values[0];
					// The rear mirror of the front power handler: it draws only while rearlock is
					// 1.
					if (rearlock == 1) {
						updatePower(rear_power == 1 ? true : false);
					}
				}

				super.action(values);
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

		mCar.addAction(module, 13, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_auto = values[0];
					if (rearlock == 0) {
						updateAuto(front_auto == 1 ? true : false);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 43, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_auto = values[0];
					if (rearlock == 1) {
						updateAuto(rear_auto == 1 ? true : false);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// cyclestate must be stored before updateCycle runs, because updateCycle reads
					// the field and not its argument.
					cyclestate = values[0];
					updateCycle(values[0]);
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 54, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// The same order rule holds for cycle_auto.
					cycle_auto = values[0];
					updateCycle(values[0]);
				}

				super.action(values);
			}
		});

		mCar.addAction(module, U_SHOW_REARAIR_STATE, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rearlock = values[0];
					// Changing zones repaints every zone-dependent view from the cached fields of
					// the new zone: power, auto, fan level and both temperatures.
					if (rearlock == 1) {
						updatePower(rear_power == 1 ? true : false);
						updateAuto(rear_auto == 1 ? true : false);
						updateWindLevel(false, 0, winrearlev);
						updateTemp(false, 2, temprearleft, tempunit);
						updateTemp(false, 3, temprearright, tempunit);
					} else {
						updatePower(front_power == 1 ? true : false);
						updateAuto(front_auto == 1 ? true : false);
						updateWindLevel(false, 0, winlev);
						updateTemp(false, 2, templeft, tempunit);
						updateTemp(false, 3, tempright, tempunit);
					}
					// In temptype 1 the temperature labels show fan-level title backgrounds. The
					// index is the fan level of the active zone, and values outside 0 to 7 leave
					// the backgrounds as they were.
					if (temptype == 1) {
						int level = rearlock == 1 ? winrearlev : winlev;
						int[] titles = {R.drawable.bk_air_header_lz_toyota_fj_wintitle0, R.drawable.bk_air_header_lz_toyota_fj_wintitle1,
								R.drawable.bk_air_header_lz_toyota_fj_wintitle2, R.drawable.bk_air_header_lz_toyota_fj_wintitle3,
								R.drawable.bk_air_header_lz_toyota_fj_wintitle4, R.drawable.bk_air_header_lz_toyota_fj_wintitle5,
								R.drawable.bk_air_header_lz_toyota_fj_wintitle6, R.drawable.bk_air_header_lz_toyota_fj_wintitle7};
						if (level >= 0 && level <= 7) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, titles[level]);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, titles[level]);
						}
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					winlev = values[0];
					// The front fan level is cached always but drawn only for the front zone.
					if (rearlock == 0) {
						updateWindLevel(false, 0, winlev);
					}
					// The title backgrounds follow the active zone's level, so a front fan report
					// can repaint them from winrearlev when the rear zone is shown. Levels outside
					// 0 to 7 match no case and change nothing.
					if (temptype == 1) {
						int value = winlev;
						if (rearlock == 1) {
							value = winrearlev;
						}
						switch (value) {
						case 0:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 1:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 2:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 3:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 4:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 5:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 6:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 7:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						}
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 44, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					winrearlev = values[0];
					// The rear fan level is drawn only while the rear zone is shown; the title
					// background logic matches the front handler.
					if (rearlock == 1) {
						updateWindLevel(false, 0, winrearlev);
					}
					if (temptype == 1) {
						int value = winlev;
						if (rearlock == 1) {
							value = winrearlev;
						}
						switch (value) {
						case 0:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 1:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 2:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 3:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 4:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 5:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 6:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 7:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						}
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 75, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temptype = values[0];
					// Switching into type 1 sets fan-level backgrounds; any other type restores
					// the plain temperature background.
					if (temptype == 1) {
						int level = winlev;
						if (rearlock == 1) {
							level = winrearlev;
						}
						switch (level) {
						case 0:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 1:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 2:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 3:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 4:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 5:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 6:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 7:
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						}
					} else {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
					// Temperatures are repainted after temptype changes, because updateTemp blanks
					// the text when temptype is 1 and must restore it otherwise.
					if (rearlock == 1) {
						updateTemp(false, 2, temprearleft, tempunit);
						updateTemp(false, 3, temprearright, tempunit);
					} else {
						updateTemp(false, 2, templeft, tempunit);
						updateTemp(false, 3, tempright, tempunit);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// A unit change re-renders both temperatures of the active zone with the new
					// unit.
					tempunit = values[0];
					if (rearlock == 1) {
						updateTemp(false, 2, temprearleft, tempunit);
						updateTemp(false, 3, temprearright, tempunit);
					} else {
						updateTemp(false, 2, templeft, tempunit);
						updateTemp(false, 3, tempright, tempunit);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					templeft = values[0];
					// Area 2 is the left label. The front left value is drawn only while the front
					// zone is shown.
					if (rearlock == 0) {
						updateTemp(false, 2, templeft, tempunit);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 40, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temprearleft = values[0];
					// The rear left value reuses area 2, the same left label, but only while the
					// rear zone is shown.
					if (rearlock == 1) {
						updateTemp(false, 2, temprearleft, tempunit);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 41, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temprearright = values[0];
					// The rear right value reuses area 3, the right label.
					if (rearlock == 1) {
						updateTemp(false, 3, temprearright, tempunit);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					tempright = values[0];
					// The front right value is drawn to area 3 only while the front zone is shown.
					if (rearlock == 0) {
						updateTemp(false, 3, tempright, tempunit);
					}
				}

				super.action(values);
			}
		});

		mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					showAirmode = values[0];
					// Only 0 and 1 change the toggle background; other values are stored but draw
					// nothing.
					if (showAirmode == 0){
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
					} else if (showAirmode == 1) {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
					}
				}

				super.action(values);
			}
		});

	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg2, int type) {
		// Area 3 selects the right label; every other area, including 2, writes to the left label.
		int viewid = R.id.pa_jeep_air_lefttemp;
		int TempUnit;
		String tempStr;
		int temp = arg2;
		if (3 == area ){
			viewid = R.id.pa_jeep_air_righttemp;
		}
		// The display unit comes from a system property that defaults to 0. It matters only when
		// the reported type is 0.
		TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);

		// Special codes are matched first: -2 and 0 show LO, -3 shows HI and -1 shows dashes.
		if (arg2 == -2 || arg2 == 0)
			tempStr = "LO";
		else if (arg2 == -3)
			tempStr = "HI";
		else if (arg2 == -1){
			tempStr = "--";
		}
		else {
			if(type==0){
				// Codes 1 to 29 and 33 to 38 are converted to tenths of a degree. For example,
				// code 10 gives 640+100 = 740, shown as 74.0, in the branch marked Fahrenheit.
				if(TempUnit==1){    // FAHRENHEIT
					if(arg2>=1 && arg2<=29){
						temp = 640 + arg2*10;
					}else if(arg2>=33 && arg2<=38){
						temp = 590 + (arg2-33)*10;
					}
				}else{
					// In the other branch, code 10 gives 175+50 = 225, shown as 22.5, and code 35
					// gives 150+(35-33)*5 = 160, shown as 16.0. Codes outside both ranges keep
					// their raw value, so 31 is shown as 3.1.
					if(arg2>=1 && arg2<=29){
						temp = 175 + arg2*5;
					}else if(arg2>=33 && arg2<=38){
						temp = 150 + (arg2-33)*5;
					}
				}
			}else{
				// When the reported type is nonzero, the tenths-of-a-degree scale of the
				// Fahrenheit branch is used whatever the system property says.
				if(arg2>=1 && arg2<=29){
					temp = 640 + arg2*10;
				}else if(arg2>=33 && arg2<=38){
					temp = 590 + (arg2-33)*10;
				}
			}
			// Float division keeps one decimal, so 225 becomes "22.5".
			tempStr = (temp / 10.0f) + "";
		}

		// In temptype 1 the label text is cleared, because the label background shows fan-level
		// art instead.
		if (temptype == 1) {
			tempStr = "";
		}

		// The same text is written to the label with this id in both the header and the content
		// layout.
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);

	}
	
	@Override
	public void setupAirHeaderView(View view) {
		// The open/close toggle is wired here and not through an annotation. Its state flips
		// locally first, and then the new value is sent to the car with code 0x22.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// showAirmode is also overwritten by the U_SHOW_AIRMODE handler, so a
						// later report from the car replaces this local toggle.
						if (showAirmode == 0) {
							showAirmode = 1;
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_open,
									R.drawable.d_header_lz_toyota_fj_close);
						} else {
							showAirmode = 0;
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_open,
									R.drawable.d_header_lz_toyota_fj_open);
						}
						mTools.sendInt(7, 0x22, showAirmode);
					}
				});



		// The header-specific setup runs before the base class setup.
		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View mContentView) {
		SystemProperties.get("ro.fyt.platform", "");
		// Module 7 is asked to refresh before the base class attaches the content view, so
		// reported state can repaint the new views.
		mCar.refreshConsole(7);
		super.setAirContentView(mContentView);
	}

	private void init() {

	}

	/**
	 * Called from setupAirHeaderView with the header view.
	 */
	void setupVolBar(View... airheaderView) {

	}
}
