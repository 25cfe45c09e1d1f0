/*
 * Drives an air-conditioning console screen for a family of CAN bus ids: addAction registers
 * module 7 handlers on the Car, each caching a reported value in a field and redrawing views in
 * the header or content layout. Taps on those views go back out through sendCmd as key-press and
 * key-release pairs. rearlockstate decides whether the cached front or rear values are drawn, and
 * a change to it replays the cached set. headerLayoutId and contentLayoutid pick layouts from
 * mCar.mCurrCanbus, and several draw steps also branch on that id. setupAirHeaderView needs
 * mAirHeaderView to already hold the header layout.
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

/**
 * Overrides the update hooks of Air with bodies that draw into mAirHeaderView and mAirContentView;
 * many of the setter-style overrides are left empty.
 */
public class Car_0454_LZ_CG_Toyota_FJ_UI extends Air {
	public Car_0454_LZ_CG_Toyota_FJ_UI(Context context, Car mCar) {
		super(context, mCar);
	}

	/**
	 * Message id for the open/close state; addAction registers a handler under it, and that
	 * handler shares showAirmode with the header click listener.
	 */
	public static final int U_SHOW_AIRMODE = 158;
	int showTempmode = 0;
	int showWinmode = 0;
	/**
	 * 0 means front values are drawn and 1 means rear values are drawn; every front/rear value
	 * handler checks this field before touching the views, so values for the hidden side are only
	 * cached.
	 */
	int rearlockstate = 0;
	/**
	 * Set by message 12 and read by updateCycle together with cycle_auto to pick the cycle icon
	 * level.
	 */
	int cyclestate = 0;
	int cycle_auto = 0;
	/**
	 * Passed as the unit argument on every updateTemp call; updateTemp itself reads a system
	 * property for the unit instead.
	 */
	int tempunit = 0;
	/**
	 * When 1, the temperature views show wind-level title backgrounds and updateTemp blanks their
	 * text; any other value restores the plain temperature background.
	 */
	int temptype = 0;
	/**
	 * Cached raw temperatures (front and rear), replayed by the rear lock, temptype and unit
	 * handlers.
	 */
	int templeft = 0;
	int tempright = 0;
	int temprearleft = 0;
	int temprearright = 0;
	/**
	 * Cached front and rear wind levels, used both for the fan view and as the title background
	 * index when temptype is 1.
	 */
	int winlev = 0;
	int winrearlev = 0;
	/**
	 * Cached auto and power states per side, replayed when rearlockstate changes.
	 */
	int rear_auto = 0;
	int front_auto = 0;
	int rear_power = 0;
	int front_power = 0;
	/**
	 * Last open/close value, either reported by message 158 or flipped locally by the header click
	 * listener.
	 */
	int showAirmode = 0;

	@Override
	public void updatePower(boolean on) {
		// The header layout depends on the CAN bus id, so a view may be missing; each update
		// null-checks before drawing.
		View power = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_power);
		if (power != null) {
			power.setSelected(on);
		}
	}

	@Override
	public void updateSync(boolean on) {
		// The sync view may live in the content layout, the header layout or both, so both are
		// looked up and updated.
		View dual = Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_dual);
		if (dual != null) {
			dual.setSelected(on);
		}
		View dualHeader = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_dual);
		if (dualHeader != null) {
			dualHeader.setSelected(on);
		}
	}

	/**
	 * Called from the rear lock handler, so this indicator tracks rearlockstate == 1.
	 */
	void updateRearlight(boolean on) {
		View rearlight = Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_rearlight);
		if (rearlight != null) {
			rearlight.setSelected(on);
		}
	}

	void updateFrontOnly(boolean on) {
		View frontonly = Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_frontonly);
		if (frontonly != null) {
			frontonly.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View autoView = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_auto);
		if (autoView != null) {
			autoView.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int param) {
		// Any positive value counts as on; zero and negatives show off.
		View ac = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (ac != null) {
			ac.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int state) {
		// The state argument is not read; both callers store cyclestate or cycle_auto first, and
		// the drawing uses those fields.
		switch (mCar.mCurrCanbus) {
		case 1114567:
		case 1180103:
		case 3670471:
		case 3736007:
		case 4587975:
		case 4784583:
		case 5243335:
		case 5308871:
		case 5505479:
		case 15204806:
		case 16187846:
			// The icon here is a level drawable: cycle_auto 0 gives level 1 when cyclestate is 1,
			// else 0; cycle_auto 1 gives 3 when cyclestate is 1, else 2. Example: cycle_auto 1,
			// cyclestate 0 gives level 2. Other cycle_auto values stay at 0.
			ImageView cycle1 = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.pa_jeep_air_cycle);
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
			if (cycle1 != null) {
				cycle1.getDrawable().setLevel(lev);
			}
			break;
		default:
			// Other ids use a plain selected state, on for any cyclestate above 0.
			View cycle = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
			if (cycle != null) {
				cycle.setSelected(cyclestate > 0);
			}
			break;
		}

	}

	/**
	 * Per-direction airflow flags kept by singleBlowMode and packed by getMode.
	 */
	boolean front, win, body, foot;

	/**
	 * Packs the flags as bit weights front 8, win 4, body 2, foot 1; win plus foot gives 5.
	 */
	private int getMode() {
		int mode = 0;
		mode |= (front ? 8 : 0);
		mode |= (win ? 4 : 0);
		mode |= (body ? 2 : 0);
		mode |= (foot ? 1 : 0);
		return mode;
	}

	/**
	 * The handlers pass 4, 2 and 1; front is set only by code 16. An unknown code changes no flag
	 * but still redraws with the current mask.
	 */
	private void singleBlowMode(int mode, boolean on) {
		switch (mode) {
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
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView iv = (ImageView) Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_mode);
		// Levels above 8 clamp to 8, so any mask with front set shows level 8; front plus body
		// (10) also shows 8. Values below 0 pass through.
		if (mode > 8)
			mode = 8;
		if (iv != null)
			iv.getDrawable().setLevel(mode);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// auto and area are ignored; the fan level is clamped to 7 and then to a lower cap for
		// some ids. Example: level 6 on id 15139270 shows as 4.
		int viewid = R.id.pa_jeep_airvol;
		ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
		if (level > 7) {
			level = 7;
		}
		switch (mCar.mCurrCanbus) {
		case 15008198:
		case 15598022:
			if (level > 5) {
				level = 5;
			}
			break;
		case 15139270:
		case 15532486:
			if (level > 4) {
				level = 4;
			}
			break;
		default:
			break;
		}
		if (iv != null) {
			iv.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateQualitySensor(int area, int level) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 picks the front defrost view and area 4 the rear one; the same id is updated in
		// header and content because either layout may hold it.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.pa_jeep_air_front;
		} else if (area == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		View header = Utils.findViewById(mAirHeaderView, viewid);
		if (header != null) {
			header.setSelected(on);
		}
		View content = Utils.findViewById(mAirContentView, viewid);
		if (content != null) {
			content.setSelected(on);
		}
	}

	/**
	 * The OnClick annotations bind these handlers to view ids; home and back only forward to Air.
	 */
	@OnClick(R.id.id_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.id_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Volume buttons are bound but do nothing.
	 */
	@OnClick(R.id.right_voldown)
	public void volDown(View v) {
	}

	@OnClick(R.id.right_volup)
	public void volUp(View v) {
	}

	/**
	 * Each button handler sends one fixed key code through sendCmd, for example 1 for power and 25
	 * for cycle; the screen only updates when the car reports the new state back.
	 */
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		sendCmd(1);
	}

	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View v) {
		sendCmd(21);
	}

	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {
		sendCmd(23);
	}

	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		sendCmd(25);
	}

	@OnClick(R.id.pa_jeep_air_volleft_m)
	public void airVolLeftM(View v) {
		sendCmd(9);
	}

	@OnClick(R.id.pa_jeep_air_volleft_p)
	public void airVolLeftP(View v) {
		sendCmd(10);
	}

	@OnClick(R.id.pa_jeep_air_front)
	public void airFront(View v) {
		sendCmd(18);
	}

	@OnClick(R.id.pa_jeep_air_rear)
	public void airRear(View v) {
		sendCmd(20);
	}

	@OnClick(R.id.pa_jeep_air_mode)
	public void airMode(View v) {
		sendCmd(36);
	}

	@OnClick(R.id.pa_jeep_air_rearlight)
	public void airRearLight(View v) {
		sendCmd(42);
	}

	@OnClick(R.id.pa_jeep_air_frontonly)
	public void airFrontOnly(View v) {
		sendCmd(50);
	}

	@OnClick(R.id.pa_jeep_air_dual)
	public void airDaul(View v) {
		sendCmd(16);
	}

	/**
	 * Taps on the temperature views are bound but do nothing.
	 */
	@OnClick(R.id.pa_jeep_air_lefttemp)
	public void airOnClickShowTemp(View v) {
	}

	@OnClick(R.id.pa_jeep_air_righttemp)
	public void airOnClickShowVol(View v) {
	}

	// Sends a key press (1) and its release (0) 100 ms later
	protected void sendCmd(final int cmd) {
		// Nothing is sent when mTools is null. The listed ids send with second argument 22, others
		// with 0; the release reuses the same argument and code. Example: sendCmd(25) on id
		// 1114567 sends (7, 22, 25, 1), then (7, 22, 25, 0) via mHandler after 100 ms.
		if (mTools != null) {
			switch (mCar.mCurrCanbus) {
			case 65991:
			case 1114567:
			case 1180103:
			case 3604935:
			case 3670471:
			case 3736007:
			case 4194759:
			case 4587975:
			case 4784583:
			case 5243335:
			case 5308871:
			case 5505479:
			case 15073734:
			case 15204806:
			case 16187846:
				mTools.sendInt(7, 22, cmd, 1);
				mHandler.postDelayed(new Runnable() {
					public void run() {
						mTools.sendInt(7, 22, cmd, 0);
					}
				}, 100);
				break;
			default:
				mTools.sendInt(7, 0, cmd, 1);
				mHandler.postDelayed(new Runnable() {
					public void run() {
						mTools.sendInt(7, 0, cmd, 0);
					}
				}, 100);
				break;
			}
		}
	}

	/**
	 * These control entry points have empty bodies in this screen.
	 */
	@Override
	public void power(boolean auto) {

	}

	@Override
	public void remoteStartAir(boolean auto) {

	}

	@Override
	public void swithAc(int mode) {

	}

	@Override
	public void setAirCycle(int mode) {

	}

	@Override
	public int headerLayoutId() {
		// Clears the static content-view flag on AirConsole each time a header layout is
		// requested, before the id switch picks the layout; unlisted ids get the default header.
		AirConsole.isShowAirContentView = false;
		switch (mCar.mCurrCanbus) {
		case 65991:
		case 15073734:
			return R.layout.car_air_header_lz_toyota_runner_cg;
		case 3015111:
		case 3080647:
		case 3604935:
		case 4194759:
			return R.layout.car_air_header_lz_toyota_gx_cg;
		case 3342791:
		case 3408327:
			return R.layout.car_air_header_lz_toyota_gx_yl;
		case 3670471:
		case 3736007:
		case 4587975:
			return R.layout.car_air_header_lz_toyota_alpha_yl;
		case 4784583:
			return R.layout.car_air_header_lz_toyota_alpha_cg15inch;
		case 5243335:
		case 5308871:
		case 5505479:
			return R.layout.car_air_header_lz_toyota_alpha_haites;
		case 15008198:
		case 15598022:
			return R.layout.car_air_header_lz_toyota_rx300_cg;
		case 15139270:
		case 15532486:
			return R.layout.car_air_header_lz_toyota_fj_cg;
		default:
			return R.layout.car_air_header_lz_toyota_alpha_cg;

		}
	}

	@Override
	public int contentLayoutid() {
		// Starts from the default content layout and swaps it only for the listed ids.
		int layid = R.layout.car_0454_air_content_lz_toyota_alpha_cg;
		switch (mCar.mCurrCanbus) {
		case 65991:
		case 15073734:
		case 15139270:
		case 15532486:
			layid = R.layout.car_0454_air_content_lz_toyota_fj_cg;
			break;
		case 15008198:
		case 15598022:
			layid = R.layout.car_0454_air_content_lz_toyota_rx300_cg;
			break;
		default:
			break;
		}
		return layid;
	}

	/**
	 * Uses level as an index into the eight title backgrounds; levels outside 0 to 7 leave both
	 * temperature backgrounds unchanged.
	 */
	private void setWinTitle(int level) {
		int[] titles = { R.drawable.bk_air_header_lz_toyota_fj_wintitle0,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle1,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle2,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle3,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle4,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle5,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle6,
				R.drawable.bk_air_header_lz_toyota_fj_wintitle7 };
		if (level >= 0 && level < titles.length) {
			Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, titles[level]);
			Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, titles[level]);
		}
	}

	@Override
	public void addAction() {
		// Every handler below is registered for module 7, reads value[0] only after
		// JTools.check(value, 0) passes, and calls super.action.
		int module = 7;
		mCar.addAction(module, 10, new Car.Action() { // Front air power

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							front_power = value[0];
							// The front power state is always cached, but drawn only while front
							// values are shown, so it never overwrites the rear display.
							if (rearlockstate == 0) {
								updatePower(front_power == 1);
							}
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 42, new Car.Action() { // rear air power

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							rear_power = value[0];
							// Mirror of the front power handler: drawn only while rearlockstate is
							// 1.
							if (rearlockstate == 1) {
								updatePower(rear_power == 1);
							}
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 11, new Car.Action() { // ac

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							updateAc(value[0]);
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 13, new Car.Action() { // front air auto

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							front_auto = value[0];
							// Front auto follows the same rule as front power; message 43 below is
							// the rear counterpart.
							if (rearlockstate == 0) {
								updateAuto(front_auto == 1);
							}
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 43, new Car.Action() { // rear air auto

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							rear_auto = value[0];
							if (rearlockstate == 1) {
								updateAuto(rear_auto == 1);
							}
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 14, new Car.Action() { // sync

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							updateSync(value[0] == 1);
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 92, new Car.Action() { // front only

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							updateFrontOnly(value[0] == 1);
						}
						super.action(value);
					}

				});

		mCar.addAction(module, 12, new Car.Action() { // cyclestate

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							// The field must be set before updateCycle because updateCycle reads
							// cyclestate, not its argument.
							cyclestate = value[0];
							updateCycle(value[0]);
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 54, new Car.Action() { // cycle auto

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							// Stores cycle_auto first for the same reason as the cycle state
							// handler above.
							cycle_auto = value[0];
							updateCycle(value[0]);
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 18, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// Messages 18, 19 and 20 set the win, body and foot flags; any nonzero value
					// means on.
					singleBlowMode(4, value[0] != 0);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					singleBlowMode(2, value[0] != 0);
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					singleBlowMode(1, value[0] != 0);
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 15, new Car.Action() { // front defrost

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							// Area 1 selects the front defrost view in updateDefrost.
							updateDefrost(false, 1,
									(value[0] == 1));
						}
						super.action(value);
					}
				});

		mCar.addAction(module, 16, new Car.Action() { // rear defrost

					@Override
					public void action(int... value) {
						// This handler runs super.action before drawing, unlike the others, which
						// draw first.
						super.action(value);
						if (JTools.check(value, 0)) {
							updateDefrost(false, 4,
									(value[0] == 1));
						}
					}
				});
		mCar.addAction(module, 67, new Car.Action() { // rear air lock

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							// A change of lock side replays power, auto, fan level and both
							// temperatures from the cached fields of the chosen side, so the
							// shared views switch at once without waiting for fresh messages.
							rearlockstate = value[0];
							updateRearlight(value[0] == 1);
							if (rearlockstate == 1) {
								updatePower(rear_power == 1);
								updateAuto(rear_auto == 1);
								updateWindLevel(false, 0, winrearlev);
								updateTemp(false, 2,
										temprearleft, tempunit);
								updateTemp(false, 3,
										temprearright, tempunit);
							} else {
								updatePower(front_power == 1);
								updateAuto(front_auto == 1);
								updateWindLevel(false, 0, winlev);
								updateTemp(false, 2,
										templeft, tempunit);
								updateTemp(false, 3,
										tempright, tempunit);
							}
							// With wind titles active, the title background follows the newly
							// shown side's fan level.
							if (temptype == 1) {
								setWinTitle(rearlockstate == 1 ? winrearlev : winlev);
							}
						}
						super.action(value);
					}

				});

		mCar.addAction(module, 44, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// The rear fan level is always cached but drawn only while rear values are
					// shown; the switch below picks the same backgrounds setWinTitle would, and
					// values outside 0 to 7 leave them unchanged.
					winrearlev = value[0];
					if (rearlockstate == 1) {
						updateWindLevel(false, 0, value[0]);
						if (temptype == 1) {
							switch (value[0]) {
							case 0:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								break;
							case 1:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								break;
							case 2:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								break;
							case 3:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								break;
							case 4:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								break;
							case 5:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								break;
							case 6:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								break;
							case 7:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								break;

							default:
								break;
							}
						}
					}
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// Front counterpart of message 44: cached always, drawn only while
					// rearlockstate is 0.
					winlev = value[0];
					if (rearlockstate == 0) {
						updateWindLevel(false, 0, value[0]);
						if (temptype == 1) {
							switch (value[0]) {
							case 0:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
								break;
							case 1:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
								break;
							case 2:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
								break;
							case 3:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
								break;
							case 4:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
								break;
							case 5:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
								break;
							case 6:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
								break;
							case 7:
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_lefttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								Utils.setViewBackground(mAirHeaderView,
										R.id.pa_jeep_air_righttemp,
										R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
								break;

							default:
								break;
							}
						}
					}
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 75, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// Switching temptype picks either the wind title for the side shown or the
					// plain temperature background.
					temptype = value[0];
					if (temptype == 1) {
						int level = winlev;
						if (rearlockstate == 1) {
							level = winrearlev;
						}
						switch (level) {
						case 0:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
							break;
						case 1:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
							break;
						case 2:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
							break;
						case 3:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
							break;
						case 4:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
							break;
						case 5:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
							break;
						case 6:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
							break;
						case 7:
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_lefttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							Utils.setViewBackground(mAirHeaderView,
									R.id.pa_jeep_air_righttemp,
									R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
							break;

						default:
							break;
						}
					} else {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_lefttemp,
								R.drawable.bk_air_header_lz_toyota_fj_temp);
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_righttemp,
								R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
					// Temperatures are redrawn so updateTemp applies the new temptype, blanking
					// text when it is 1 or restoring it otherwise.
					if (rearlockstate == 1) {
						updateTemp(false, 2, temprearleft,
								tempunit);
						updateTemp(false, 3, temprearright,
								tempunit);
					} else {
						updateTemp(false, 2, templeft,
								tempunit);
						updateTemp(false, 3, tempright,
								tempunit);
					}
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 37, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// A unit change redraws the temperatures of the side currently shown.
					tempunit = value[0];
					if (rearlockstate == 1) {
						updateTemp(false, 2, temprearleft,
								tempunit);
						updateTemp(false, 3, temprearright,
								tempunit);
					} else {
						updateTemp(false, 2, templeft,
								tempunit);
						updateTemp(false, 3, tempright,
								tempunit);
					}
				}
				super.action(value);
			}
		});

		mCar.addAction(module, 40, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// One value sets both rear temperatures, so the left and right rear views
					// always show the same value.
					temprearleft = value[0];
					temprearright = value[0];
					if (rearlockstate == 1) {
						updateTemp(false, 2, value[0],
								tempunit);
						updateTemp(false, 3, value[0],
								tempunit);
					}
				}
				super.action(value);
			}
		});
		mCar.addAction(module, 41, new Car.Action() {

			@Override
			public void action(int... value) {
				JTools.check(value, 0);
				super.action(value);
			}
		});
		mCar.addAction(module, 27, new Car.Action() { // front left temp

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							// Front temperatures are cached always but drawn only while front
							// values are shown; area 2 maps to the left view in updateTemp.
							templeft = value[0];
							if (rearlockstate == 0) {
								updateTemp(false, 2,
										value[0], tempunit);
							}
						}
						super.action(value);
					}

				});
		mCar.addAction(module, 28, new Car.Action() { // front right temp

					@Override
					public void action(int... value) {
						if (JTools.check(value, 0)) {
							// Area 3 makes updateTemp write the right temperature view.
							tempright = value[0];
							if (rearlockstate == 0) {
								updateTemp(false, 3,
										value[0], tempunit);
							}
						}
						super.action(value);
					}

				});
		mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {

			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					showAirmode = value[0];
					// 0 shows the open icon and 1 the close icon; the click handler's next toggle
					// starts from the stored value.
					if (showAirmode == 0) {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_open,
								R.drawable.d_header_lz_toyota_fj_open);
					} else if (showAirmode == 1) {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_open,
								R.drawable.d_header_lz_toyota_fj_close);
					}
				}
				super.action(value);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int temp, int unit) {
		// Area 3 selects the right view and any other area the left. Raw values -2 and 0 show LO,
		// -3 HI and -1 NO; other values are converted and shown in tenths.
		int viewid = R.id.pa_jeep_air_lefttemp;
		if (3 == area) {
			viewid = R.id.pa_jeep_air_righttemp;
		}
		// The display unit comes from this property, default 0, read on every call; the unit
		// parameter is not used.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String s = "";
		if (temp == -2 || temp == 0) {
			s = "LO";
		} else if (temp == -3) {
			s = "HI";
		} else if (temp == -1) {
			s = "NO";
		} else {
			switch (mCar.mCurrCanbus) {
			case 65991:
			case 1114567:
			case 1180103:
			case 3604935:
			case 3670471:
			case 3736007:
			case 4194759:
			case 4587975:
			case 4784583:
			case 5243335:
			case 5308871:
			case 5505479:
			case 15073734:
			case 15204806:
			case 16187846:
				// For the listed ids, property value 1 converts as temp*9/5+320 in integer math:
				// raw 225 gives 405+320=725, shown as 72.5. Otherwise the raw value is shown as
				// is.
				if (TempUnit == 1) {
					temp = temp * 9 / 5 + 320;
				}
				break;
			default:
				// Other ids scale a step value: with property 1, raw 10 gives 10*9+635=725 (72.5);
				// otherwise raw 10 gives 10*5+175=225 (22.5).
				if (TempUnit == 1) {
					temp = temp * 9 + 635;
				} else {
					temp = temp * 5 + 175;
				}
				break;
			}
			// Dividing by 10.0f turns the tenths into a string with one decimal place.
			s = new StringBuilder(String.valueOf(temp / 10.0f)).toString();
		}
		// Wind-title mode blanks the text after conversion, so the background alone shows.
		if (temptype == 1) {
			s = "";
		}
		// Writes the text to the view id in both header and content layouts.
		Utils.setTextViewSrc(viewid, s, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean ac) {
	}

	@Override
	public void sync(boolean sync) {
	}

	@Override
	public void auto(boolean auto) {
	}

	@Override
	public void updateRearLock(boolean lock) {
	}

	@Override
	public void updateMaxFront(boolean max_front) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void setupAirHeaderView(View convertView) {
		// The lookup result is used without a null check, so the header layout must contain the
		// open view. Each tap flips showAirmode, swaps the icon and sends the new value: second
		// argument 34 for three ids, 30 for the rest.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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
						switch (mCar.mCurrCanbus) {
						case 5243335:
						case 5308871:
						case 5505479:
							mTools.sendInt(7, 34, showAirmode);
							break;
						default:
							mTools.sendInt(7, 30, showAirmode);
							break;
						}
					}
				});
		// setupVolBar has an empty body; Air's own header setup runs last.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(convertView);
	}

	@Override
	public void setAirContentView(View convertView) {
		SystemProperties.get("ro.fyt.platform", "");
		// Calls mCar.refreshConsole with module 7, the module all the handlers in addAction use,
		// before Air sets up the content view.
		mCar.refreshConsole(7);
		super.setAirContentView(convertView);
	}

	/**
	 * Empty hook taking any number of root views.
	 */
	void setupVolBar(View... roots) {
	}

	private void init() {
	}

	public void updateSeatCold(int area, int level) {

	}

	/**
	 * The setter overrides from here to the end have empty bodies, so those calls have no effect
	 * on this screen.
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int level) {

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {

	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@Override
	public void setFanMode(int area, int mode) {

	}
}
