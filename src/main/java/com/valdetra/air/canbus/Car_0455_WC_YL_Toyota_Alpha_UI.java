/*
 * Keeps an air-conditioning panel in step with one car's bus. The handlers that addAction
 * registers on module 7 store each reported value in a field, then repaint the header and content
 * views: toggle selections, drawable levels, temperature text and fan-level backgrounds. Front and
 * rear values share the same header widgets, and rearlock decides which cached set is on screen,
 * so a handler stores its value every time but repaints only when its zone is the active one. Taps
 * send key codes through sendCmd, while the open button flips showAirmode locally and reports it
 * on command 34.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirService;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

/**
 * Overrides Air's update callbacks to repaint widgets and its command methods as empty bodies, so
 * input from this panel goes out only through the click handlers.
 */
public class Car_0455_WC_YL_Toyota_Alpha_UI extends Air {
	/**
	 * Last value from command 12. Together with cycle_auto it picks the cycle icon level.
	 */
	int	cyclestate = 0;
	/**
	 * Last value from command 54, the second input to the cycle icon level.
	 */
	int cycle_auto = 0;
	/**
	 * Last value from command 37. It is passed as the fourth argument of every updateTemp call.
	 */
	int tempunit = 0;
	/**
	 * When 1, the left temperature field shows a fan-level background and blank text instead of a
	 * temperature.
	 */
	int temptype = 0; //0 : TEMP, 1:WIN
	/**
	 * Same rule as temptype, applied to the right temperature field.
	 */
	int temptype_right = 0; //0 : TEMP, 1:WIN
	/**
	 * Front left temperature in tenths of a degree, from command 27. It is shown only while
	 * rearlock is 0.
	 */
	int templeft = 0;
	/**
	 * Front right temperature in tenths, from command 28. It is shown only while rearlock is 0.
	 */
	int tempright = 0;
	/**
	 * Rear temperature in tenths, from command 40. While rearlock is 1 it fills both temperature
	 * fields.
	 */
	int temprearleft = 0;
	int temprearright = 0;
	/**
	 * Front fan level from command 21. It feeds the header fan drawable and the type-1 backgrounds
	 * while rearlock is 0.
	 */
	int winlev = 0;
	/**
	 * Rear fan level from command 44, used in place of winlev while rearlock is 1.
	 */
	int winrearlev = 0;
	/**
	 * Set by command 67. Zone-specific handlers compare it with 0 or 1 before repainting.
	 */
	int rearlock = 0;
	/**
	 * Front and rear auto and power states, from commands 13, 43, 10 and 42. They are cached so
	 * that a zone switch can repaint them without waiting for new reports.
	 */
	int rear_auto = 0;
	int front_auto = 0;
	int rear_power = 0;
	int front_power = 0;

	/**
	 * Airflow direction flags, set one at a time by singleBlowMode and packed into a bit mask by
	 * getMode.
	 */
	boolean front, win, body, foot;
	/**
	 * Candidate command numbers for the open-button state. addAction registers exactly one of
	 * them, chosen by mCar.mCurrCanbus.
	 */
	public static final int U_SHOW_AIRMODE = 158;
	public static final int U_SHOW_WC_AIRMODE = 200;
	public static final int U_SHOW_RZC_AIRMODE = 274;
	/**
	 * Open-button state. Car reports of 0 or 1 overwrite it, and a tap on the button toggles it.
	 */
	int showAirmode = 0;

	public Car_0455_WC_YL_Toyota_Alpha_UI(Context context, Car object) {
		super(context, object);
	}
	
	@Override
	public void updatePower(boolean off) {
		// Marks the power button in the header view only. If the view is not found, nothing
		// changes.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (v != null) {
			v.setSelected(off);
		}
	}
	
	@Override
	public void updateSync(boolean check){
		// Applies the same selection to the dual button in both the content view and the header
		// view.
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_dual);
		if (v != null) {
			v.setSelected(check);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (vh != null) {
			vh.setSelected(check);
		}
	}

	@Override
	public void updateMaxFront(boolean open) {}
	
	void updateRearlight(boolean open) {
		// Marks the rear-light button in the content view only.
		final View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_rearlight);
		if (v != null) {
			v.setSelected(open);
		}
	}

	void updateFrontOnly(boolean open) {
		// Marks the front-only button in the content view only.
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_frontonly);
		if (v != null) {
			v.setSelected(open);
		}
	}

	@Override
	public void updateRearLock(boolean lock) {}
	
	@Override
	public void updateAuto(boolean open) {
		// Marks the auto button in the header view. The auto handlers pass the front or rear state
		// according to rearlock.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (v != null) {
			v.setSelected(open);
		}
	}
	
	@Override
	public void updateAcMax(boolean check) {}
	
	@Override
	public void updateRemoteState(boolean state) {}
	
	@Override
	public void updateAc(int state) {
		// Any positive state counts as on; zero and negatives deselect the button.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (v != null) {
			v.setSelected(state > 0);
		}
	}
	
	@Override
	public void updateCycle(int nei_xun) {
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		// The level comes from the cached cyclestate and cycle_auto alone, so both handlers store
		// their field before calling. Example: cycle_auto 1 with cyclestate 0 gives level 2, and
		// with cyclestate 1 gives level 3. With cycle_auto 0, level is 1 only when cyclestate is
		// 1. Any other cycle_auto value leaves level 0.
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
		// Packs the flags as front 0x08, win 0x04, body 0x02 and foot 0x01. For example, win and
		// foot on give 0x05.
		int v = 0x0;
		v |= front ? 0x08 : 0x0;
		v |= win ? 0x04 : 0x0;
		v |= body ? 0x02 : 0x0;
		v |= foot ? 0x01 : 0x0;
		return v;
	}
	
	/**
	 * The code i picks one flag: 1 is foot, 2 is body, 4 is win and 16 is front. Any other code
	 * changes no flag, but the mode icon is still repainted from the current flags.
	 */
	private void singleBlowMode(int i, boolean on){
		switch (i) {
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
		// Repaints with nei_xun 0. Example: body and foot on give 0x03, which becomes drawable
		// level 3.
		updateModeBlow(0, getMode());
	}
	
	@Override
	public void updateModeBlow(int nei_xun, int fan_style) {
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
		// Caps the drawable level at 8. A mask such as 0x0E (front, win, body) is drawn as level
		// 8, and values below 0 pass through unchanged.
		if (fan_style > 8) {
			fan_style = 8;
		}
		if (v != null) {
			v.getDrawable().setLevel(fan_style);
		}
	}
	
	@Override
	public void updateWindLevel(boolean auto, int nei_xun, int level) {
		int viewid = R.id.pa_jeep_airvol;
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
		// Caps the fan drawable at level 7, so a report of 9 shows as 7. Only the header view is
		// updated.
		if (level > 7) {
			level = 7;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}
	
	@Override
	public void updateQualitySensor(int nei_xun, int level) {}
	
	@Override
	public void updateSeatHeat(boolean auto, int nei_xun, int level) {}
	
	public void updateSeatCold(int nei_xun, int level) {}
	
	@Override
	public void updateDefrost(boolean auto, int nei_xun, boolean check) {
		// nei_xun 1 selects the front defrost button and 4 the rear. For any other value the id
		// stays -1, and a null lookup result is skipped.
		int viewid = -1;
		if(nei_xun == 1) {
			viewid = R.id.pa_jeep_air_front;
		}else if(nei_xun == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		// The same button may sit in both the header and the content view, so both lookups are
		// made.
		View v = Utils.findViewById(mAirHeaderView, viewid);
		if(v != null) {
			v.setSelected(check);
		}
		v = Utils.findViewById(mAirContentView, viewid);
		if(v != null) {
			v.setSelected(check);
		}
	}
	
	@Override
	@OnClick(R.id.pa_jeep_air_home)
	public void home(View btn) {
		// Bound to the home button through the xUtils OnClick annotation, and hands the tap to
		// Air.
		super.home(btn);
	}

	@Override
	@OnClick(R.id.pa_jeep_air_back)
	public void back(View btn) {
		// Bound to the back button through the OnClick annotation, and hands the tap to Air.
		super.back(btn);
	}

	/**
	 * Bound by a literal resource id rather than an R constant. The body is empty.
	 */
	@OnClick(2131362069)
	public void volDown(View v) {
	}
	
	/**
	 * Bound by a literal resource id. The body is empty.
	 */
	@OnClick(2131362066)
	public void volUp(View v) {
	}
	
	/**
	 * This override and the Air command overrides below it have empty bodies. Commands from this
	 * panel go out only through sendCmd and the open-button listener.
	 */
	@Override
	public void power(boolean check) {}
	
	@Override
	public void remoteStartAir(boolean check) {}
	
	@Override
	public void swithAc(int nei_xun) {}
	
	@Override
	public void setAirCycle(int nei_xun) {}
	
	@Override
	public void enableFanMode(int nei_xun, int state) {}
	
	@Override
	public void setFanMode(int nei_xun, int state) {}
	
	@Override
	public void setAirVolume(boolean auto, int nei_xun, int state) {}
	
	@Override
	public void setAirQualitySensor(int nei_xun, int state) {}
	
	@Override
	public void setAreaTemperature(boolean auto, int nei_xun, int state) {}
	
	@Override
	public void setSeatHeating(boolean auto, int nei_xun, int state) {}
	
	@Override
	public void setSeatVentilation(boolean auto, int nei_xun, boolean state) {}
	
	@Override
	public void setDefogging(boolean auto, int nei_xun, boolean state) {}
	
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		// Each tap sends one fixed key code: power 1, auto 4, ac 2, cycle 7 and mode 21.
		sendCmd(1);
	}
	
	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View v) {
		sendCmd(4);
	}
	
	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {
		sendCmd(2);
	}
	
	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		sendCmd(7);
	}
	
	@OnClick(R.id.pa_jeep_air_mode)
	public void airmode(View v) {
		sendCmd(21);
	}
	
	@OnClick(2131362028)
	public void airVolLeftM(View v) {
		// Two buttons bound by literal resource ids send key codes 12 and 11.
		sendCmd(12);
	}
	
	@OnClick(2131362030)
	public void airVolLeftP(View v) {
		sendCmd(11);
	}
	
	// Sends the key as pressed, then released 100 ms later.
	protected void sendCmd(final int value) {
		// Without mTools, nothing is sent and no release is scheduled.
		if (mTools != null) {
			final int cmd = value;
			// Sends module 7, command 33, then the key code, with a final 1 for the press. The
			// delayed call repeats this with 0 for the release.
			mTools.sendInt(7, 33, value, 1);
			// Each tap posts its own release carrying its own key code. Two quick taps therefore
			// produce two press and release pairs, each about 100 ms long.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 33, cmd, 0);
				}
			}, 100);
		}
	}
	
	@Override
	public int headerLayoutId() {
		int layoutId;
		// Bus 8847654 gets its own header. Every other bus gets the 1920 header when the app area
		// is exactly 1920 by 925, and the default header otherwise.
		switch (mCar.mCurrCanbus) {
		case 8847654:
			layoutId = R.layout.car_air_header_lz_toyota_alpha_cg15inch;
			break;
		default:
			if (AirService.appHeight == 925 && AirService.appWidth == 1920){
				layoutId = R.layout.car_air_header_wc_toyota_alpha_yl_1920;
			} else {
				layoutId = R.layout.car_air_header_wc_toyota_alpha_yl;
			}
			break;
		}
		return layoutId;
	}
	
	@Override
	public int contentLayoutid() {
		// Every bus uses the same content layout.
		return R.layout.car_0454_air_content_lz_toyota_alpha_cg;
	}
	
	private void setWinTitle(int viewId, int level) {
		// Index i holds the fan-level background for level i. A level outside 0..7, such as 9,
		// leaves the current background in place.
		int[] titles = { R.drawable.bk_air_header_lz_toyota_fj_wintitle0,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle1,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle2,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle3,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle4,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle5,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle6,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle7 };
		if (level >= 0 && level < titles.length) {
			Utils.setViewBackground(mAirHeaderView, viewId, titles[level]);
		}
	}

	@Override
	public void addAction() {
		// Every handler listens on module 7. Each one reads values[0] only after
		// JTools.check(values, 0) passes, and calls super.action whether or not it does.
		int module = 7;
		// Command 10 carries front power. It repaints the power button only while the front zone
		// is active.
		mCar.addAction(module, 10, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_power = values[0];
					if (rearlock == 0) {
						updatePower(front_power == 1 ? true : false);
					}
				}
				super.action(values);
			}
		});
		// Command 42 carries rear power. It repaints the power button only while the rear zone is
		// active.
		mCar.addAction(module, 42, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_power = values[0];
					if (rearlock == 1) {
						updatePower(rear_power == 1 ? true : false);
					}
				}
				super.action(values);
			}
		});
		// Command 11 carries the AC state, which is repainted right away in both zones.
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				super.action(values);
			}
		});
		// Commands 18, 19 and 20 set the win, body and foot flags. Any nonzero value counts as on,
		// and each one repaints the combined mode icon.
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					singleBlowMode(0x04, values[0] != 0 ? true : false);
				}
				super.action(values);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					singleBlowMode(0x02, values[0] != 0 ? true : false);
				}
				super.action(values);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					singleBlowMode(0x01, values[0] != 0 ? true : false);
				}
				super.action(values);
			}
		});
		// Commands 13 and 43 cache front and rear auto. Only the one matching rearlock reaches the
		// auto button.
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
		// Commands 12 and 54 store their field first, so updateCycle sees both current values.
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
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
					cycle_auto = values[0];
					updateCycle(values[0]);
				}
				super.action(values);
			}
		});
		// rearlock picks which cached set drives the shared header widgets: front values at 0,
		// rear values at 1. On a switch, power, auto, wind level and both temperatures are
		// repainted from the newly chosen set, as are the fan-level backgrounds of fields in
		// type-1 mode. With rearlock 1, both temperature fields show the single temprearleft value.
		mCar.addAction(module, 67, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					// The stored value is compared only with 1. Any value other than 1 shows the
					// front set.
					rearlock = values[0];
					if (rearlock == 1) {
						updatePower(rear_power == 1 ? true : false);
						updateAuto(rear_auto == 1 ? true : false);
						updateWindLevel(false, 0, winrearlev);
						updateTemp(false, 0x02, temprearleft, tempunit);
						updateTemp(false, 0x03, temprearleft, tempunit);
					} else {
						updatePower(front_power == 1 ? true : false);
						updateAuto(front_auto == 1 ? true : false);
						updateWindLevel(false, 0, winlev);
						updateTemp(false, 0x02, templeft, tempunit);
						updateTemp(false, 0x03, tempright, tempunit);
					}
					// The fan-level backgrounds are redrawn after the switch because they depend
					// on which zone's fan level is active.
					if (temptype == 1) {
						setWinTitle(R.id.pa_jeep_air_lefttemp, rearlock == 1 ? winrearlev : winlev);
					}
					if (temptype_right == 1) {
						setWinTitle(R.id.pa_jeep_air_righttemp, rearlock == 1 ? winrearlev : winlev);
					}
				}
				super.action(values);
			}
		});
		// Command 21 stores the front fan level and redraws the fan drawable only for the front
		// zone. The type-1 backgrounds are still recomputed from the active zone's level, so while
		// rearlock is 1 they keep showing winrearlev. The switch maps levels 0 to 7 the same way
		// setWinTitle does, and any other level leaves the background.
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					winlev = values[0];
					if (rearlock == 0) {
						updateWindLevel(false, 0, winlev);
					}
					int winandlist;
					if (temptype == 1) {
						winandlist = winlev;
						if (rearlock == 1) {
							winandlist = winrearlev;
						}
						switch (winandlist) {
						case 0x00:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 0x01:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 0x02:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 0x03:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 0x04:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 0x05:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 0x06:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 0x07:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						default:
							break;
						}
					}

					if (temptype_right == 1) {
						winandlist = winlev;
						if (rearlock == 1) {
							winandlist = winrearlev;
						}
						switch (winandlist) {
						case 0x00:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 0x01:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 0x02:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 0x03:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 0x04:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 0x05:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 0x06:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 0x07:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						default:
							break;
						}
					}
				}
				super.action(values);
			}
		});
		// Command 44 mirrors command 21 for the rear level. It redraws the fan drawable only while
		// rearlock is 1, and recomputes the backgrounds from the active zone's level.
		mCar.addAction(module, 44, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					winrearlev = values[0];
					if (rearlock == 1) {
						updateWindLevel(false, 0, winrearlev);
					}
					int winandlist;
					if (temptype == 1) {
						winandlist = winlev;
						if (rearlock == 1) {
							winandlist = winrearlev;
						}
						switch (winandlist) {
						case 0x00:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 0x01:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 0x02:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 0x03:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 0x04:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 0x05:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 0x06:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 0x07:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						default:
							break;
						}
					}

					if (temptype_right == 1) {
						winandlist = winlev;
						if (rearlock == 1) {
							winandlist = winrearlev;
						}
						switch (winandlist) {
						case 0x00:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 0x01:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 0x02:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 0x03:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 0x04:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 0x05:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 0x06:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 0x07:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						default:
							break;
						}
					}
				}
				super.action(values);
			}
		});
		// Command 75 switches the left field between a fan-level background (type 1) and the
		// temperature background (any other value). It then repaints the text, because updateTemp
		// blanks the left text while temptype is 1 and restores it otherwise.
		mCar.addAction(module, 75, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temptype = values[0];
					if (temptype == 1) {
						int winandlist;
						winandlist = winlev;
						if (rearlock == 1) {
							winandlist = winrearlev;
						}
						switch (winandlist) {
						case 0x00:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 0x01:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 0x02:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 0x03:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 0x04:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 0x05:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 0x06:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 0x07:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						default:
							break;
						}
					} else {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}

					// This repaint must come after temptype is stored, or the text would be
					// blanked or restored according to the old type.
					if (rearlock == 1) {
						updateTemp(false, 0x02, temprearleft, tempunit);
					} else {
						updateTemp(false, 0x02, templeft, tempunit);
					}
				}
				super.action(values);
			}
		});
		// Command 80 does for the right field what command 75 does for the left, keyed on
		// temptype_right.
		mCar.addAction(module, 80, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temptype_right = values[0];
					if (temptype_right == 1) {
						int winandlist;
						winandlist = winlev;
						if (rearlock == 1) {
							winandlist = winrearlev;
						}
						switch (winandlist) {
						case 0x00:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 0x01:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 0x02:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 0x03:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 0x04:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 0x05:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 0x06:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 0x07:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;
						default:
							break;
						}
					} else {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}

					if (rearlock == 1) {
						updateTemp(false, 0x03, temprearleft, tempunit);
					} else {
						updateTemp(false, 0x03, tempright, tempunit);
					}
				}
				super.action(values);
			}
		});
		// Command 37 stores tempunit, then repaints both fields from the set chosen by rearlock.
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					tempunit = values[0];
					if (rearlock == 1) {
						updateTemp(false, 0x02, temprearleft, tempunit);
						updateTemp(false, 0x03, temprearleft, tempunit);
					} else {
						updateTemp(false, 0x02, templeft, tempunit);
						updateTemp(false, 0x03, tempright, tempunit);
					}
				}
				super.action(values);
			}
		});
		// Command 27 caches the front left temperature. It is shown at once only while the front
		// zone is active.
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					templeft = values[0];
					if (rearlock == 0) {
						updateTemp(false, 0x02, templeft, tempunit);
					}
				}
				super.action(values);
			}
		});
		// Command 40 caches the rear temperature. While the rear zone is active it is written into
		// both the left and the right field.
		mCar.addAction(module, 40, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temprearleft = values[0];
					if (rearlock == 1) {
						updateTemp(false, 0x02, temprearleft, tempunit);
						updateTemp(false, 0x03, temprearleft, tempunit);
					}
				}
				super.action(values);
			}
		});
		// Command 28 caches the front right temperature. It is shown only while rearlock is 0.
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					tempright = values[0];
					if (rearlock == 0) {
						updateTemp(false, 0x03, tempright, tempunit);
					}
				}
				super.action(values);
			}
		});
		// The open-button state arrives on command 200 for buses 8323366 and 8847654, on 274 for
		// bus 8781936, and on 158 for every other bus. All three handlers act the same way.
		switch (mCar.mCurrCanbus) {
		case 8323366:
		case 8847654:
			mCar.addAction(module, U_SHOW_WC_AIRMODE, new Car.Action() {
				@Override
				public void action(int... values) {
					if (JTools.check(values, 0)) {
						showAirmode = values[0];
						// 0 repaints the open button and 1 the close button from the car side; any
						// other reported value is stored but does not change the button.
						if (showAirmode == 0) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
						} else if (showAirmode == 1) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
						}
					}
					super.action(values);
				}
			});
			break;
		case 8781936:
			mCar.addAction(module, U_SHOW_RZC_AIRMODE, new Car.Action() {
				@Override
				public void action(int... values) {
					if (JTools.check(values, 0)) {
						showAirmode = values[0];
						if (showAirmode == 0) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
						} else if (showAirmode == 1) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
						}
					}
					super.action(values);
				}
			});
			break;
		default:
			mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {
				@Override
				public void action(int... values) {
					if (JTools.check(values, 0)) {
						showAirmode = values[0];
						if (showAirmode == 0) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
						} else if (showAirmode == 1) {
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
						}
					}
					super.action(values);
				}
			});
			break;
		}
	}
	
	@Override
	public void updateTemp(boolean auto, int nei_xun, int state, int val) {
		// nei_xun 3 targets the right field. Any other value, including the 2 that every handler
		// here passes, targets the left field.
		int viewid = nei_xun == 3 ? R.id.pa_jeep_air_righttemp
				: R.id.pa_jeep_air_lefttemp;
		// The display unit comes from the persist.fyt.temperature system property, where 1 means
		// Fahrenheit. The val argument is not read here.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String result = "";
		// 0 and -2 both show LO, -3 shows HI and -1 shows NO. Every other value is formatted as a
		// number.
		if (state == -2 || state == 0) {
			result = "LO";
		} else if (state == -3) {
			result = "HI";
		} else if (state == -1) {
			result = "NO";
		} else {
			// Value is in tenths of a degree Celsius
			if (TempUnit == 1) {
				// Integer arithmetic on tenths. Example: 225 becomes 225*9/5 + 320 = 725, which
				// prints as "72.5". With 221, 1989/5 truncates to 397, giving 717, which prints as
				// "71.7".
				state = state * 9 / 5 + 320;
				result = state / 10f + "";
			}else {
				// Float division gives one decimal. For example, 240 prints as "24.0".
				result = state / 10f + "";
			}
		}

		// The text is blanked after formatting, so a type-1 field shows its fan-level background
		// with no text over it.
		if (temptype == 1 && viewid == R.id.pa_jeep_air_lefttemp) {
			result = "";
		}

		if (temptype_right == 1 && viewid == R.id.pa_jeep_air_righttemp) {
			result = "";
		}

		// The same text is written to the matching field in both the header and the content view.
		Utils.setTextViewSrc(viewid, result, new View[] { mAirHeaderView, mAirContentView });
	}
	
	@Override
	public void acMax(boolean check) {}
	
	@Override
	public void sync(boolean check) {}
	
	@Override
	public void auto(boolean check) {}
	
	@Override
	public void setupAirHeaderView(View view) {
		// A tap turns showAirmode 0 into 1 and any other value into 0. It then redraws the button
		// locally and sends the new value on command 34, without waiting for the car's report.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showAirmode == 0) {
					showAirmode = 1;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
				} else {
					showAirmode = 0;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
				}
				mTools.sendInt(7, 34, showAirmode);
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	@Override
	public void setAirContentView(View content) {
		SystemProperties.get("ro.fyt.platform", "");
		// Asks mCar to refresh module 7, the module every handler above is registered on, before
		// Air sets up the content view.
		mCar.refreshConsole(7);
		super.setAirContentView(content);
	}
	
	private void init(){}

	void setupVolBar(View... mViews){

	}
	
}
