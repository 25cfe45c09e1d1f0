/*
 * Drives a climate-control header and content panel for one group of vehicle bus profiles.
 * addAction registers handlers on module 7 that store incoming values in fields and redraw the
 * header. The rearlock field decides whether the front or rear copy of power, auto, fan level and
 * temperatures is shown. Button clicks send fixed key codes through sendCmd as a press, then a
 * release 100 ms later, on a sub-channel chosen from the current bus id. headerLayoutId picks the
 * header layout from that bus id and the navigation bar height, and the open/close state lives in
 * showAirmode and is echoed back to module 7.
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

public class Car_0454_LZ_Toyota_Prado_UI extends Air {
	/**
	 * Action id on module 7 whose value sets the open/close icon in the header; registered at the
	 * end of addAction.
	 */
	public static final int U_SHOW_AIRMODE = 0x9e;	

	/**
	 * When this is 1, both temperature texts are blanked and the two temperature views show
	 * fan-level backgrounds instead; any other value restores the plain temperature background.
	 */
	int temptype = 0;
	/**
	 * Last unit value from action 37. It is passed to updateTemp as the format argument, but
	 * updateTemp takes the unit from a system property instead.
	 */
	int tempunit = 0;
	/**
	 * A value of 1 makes the header show the rear_* values and anything else the front_* values;
	 * action 67 forces it to 0 for a fixed list of bus ids.
	 */
	int rearlock = 0;
	/**
	 * Front and rear copies are kept for every side-specific value, so switching rearlock can
	 * redraw the other side at once from stored data.
	 */
	int rear_auto = 0;
	int front_auto = 0; 
	int rear_winlev = 0;
	int front_winlev = 0;
	int rear_templeft = 0;
	int front_templeft = 0;
	int rear_tempright = 0;
	int front_tempright = 0;
	int rear_power = 0;
	int front_power = 0;
	/**
	 * Toggled by the header open button and overwritten by action U_SHOW_AIRMODE, so both paths
	 * must keep to 0 and 1.
	 */
	int showAirmode = 0; // 0 open, 1 close
	/**
	 * Blow-direction flags that getMode packs into a bit mask for updateModeBlow.
	 */
	boolean front;
	boolean win;
	boolean body;
	boolean foot;
	public Car_0454_LZ_Toyota_Prado_UI(Context context, Car car) {
		super(context, car);
	}
	@Override
	public void updatePower(boolean power) {
		// Each update looks its view up in the current header and checks for null, so a layout
		// without that view is skipped rather than crashing.
		View id_pa_jeep_air_power = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (id_pa_jeep_air_power != null) {
			id_pa_jeep_air_power.setSelected(power);
		}
	}
	@Override
	public void updateSync(boolean sync) {
		View id_pa_jeep_air_dual = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (id_pa_jeep_air_dual != null) {
			id_pa_jeep_air_dual.setSelected(sync);
		}
	}
	@Override
	public void updateAuto(boolean auto) {
		View id_pa_jeep_air_auto = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (id_pa_jeep_air_auto != null) {
			id_pa_jeep_air_auto.setSelected(auto);
		}
	}
	@Override
	public void updateAcMax(boolean acmax) {
		
	}
	@Override
	public void updateRemoteState(boolean state) {
		
	}
	@Override
	public void updateAc(int level) {
		View id_pa_jeep_air_ac = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (id_pa_jeep_air_ac != null) {
			// Any positive level lights the AC button; zero or a negative level clears it.
			id_pa_jeep_air_ac.setSelected(level > 0);
		}
	}
	@Override
	public void updateCycle(int ciclye) {
		View id_pa_jeep_air_cycle = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		if (id_pa_jeep_air_cycle != null) {
			// Same rule as AC: a positive value selects the cycle button.
			id_pa_jeep_air_cycle.setSelected(ciclye > 0);
		}
	}
	/**
	 * Packs the flags as front 8, win 4, body 2, foot 1; for example win and foot set gives 4 | 1
	 * = 5.
	 */
	private int getMode() {
		int mode = 0;
		mode |= front ? 8 : 0;
		mode |= win ? 4 : 0;
		mode |= body ? 2 : 0;
		mode |= foot ? 1 : 0;
		return mode;
	}

	/**
	 * Sets the one flag chosen by mask 1, 2, 4 or 16; any other mask changes no flag but the icon
	 * is still redrawn from getMode.
	 */
	private void singleBlowMode(int mask, boolean enable) {
		if (mask == 1) {
			foot = enable;
		} else if (mask == 2) {
			body = enable;
		} else if (mask == 4) {
			win = enable;
		} else if (mask == 16) {
			front = enable;
		}
		updateModeBlow(0, getMode());
	}
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView id_pa_jeep_air_mode = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
		// The drawable level is capped at 8; front plus foot gives 9, which is shown as 8.
		if(mode > 8) mode = 8;
		if (id_pa_jeep_air_mode != null) {
			id_pa_jeep_air_mode.getDrawable().setLevel(mode);
		}
	}
	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// The fan level goes straight to the drawable level; the auto and area arguments are not
		// used.
		int index = 0;
		int viewid = R.id.pa_jeep_airvol;
		index = level;
		ImageView id_pa_jeep_airvol = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
		if (id_pa_jeep_airvol != null) {
			id_pa_jeep_airvol.getDrawable().setLevel(index);
		}
	}

	/**
	 * Puts one of eight fan-level backgrounds on both temperature views, reading rear_winlev when
	 * rearlock is 1 and front_winlev otherwise. Levels outside 0 to 7 leave the current
	 * backgrounds unchanged. Callers only invoke this when temptype is 1.
	 */
	void updatebkWindLevel() {
		if (rearlock == 1) {
			switch (rear_winlev) {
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
			default:
				break;
			}
		} else {
			switch (front_winlev) {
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
			default:
				break;
			}
		}

	}
	@Override
	public void updateQualitySensor(int type, int sensitivity) {

	}
	@Override
	public void updateSeatHeat(boolean status, int area, int heat) {
	}
	public void updateSeatCold(int area, int cold) {

	}
	@Override
	public void updateDefrost(boolean all, int area, boolean on) {
		// Area 1 maps to the front defrost view and area 4 to the rear one; any other area leaves
		// viewid at -1. Action 15 always passes area 1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.pa_jeep_air_front;
		} else if (area == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		View id_pa_jeep_air_front = Utils.findViewById(mAirHeaderView, viewid);
		if (id_pa_jeep_air_front != null) {
			id_pa_jeep_air_front.setSelected(on);
		}
		View id_pa_jeep_air_rear = Utils.findViewById(mAirHeaderView, viewid);
		if (id_pa_jeep_air_rear != null) {
			id_pa_jeep_air_rear.setSelected(on);
		}
	}
	/**
	 * Home and back clicks only delegate to Air.
	 */
	@OnClick(R.id.car_air_home_iv)
	public void home(View v) {
		super.home(v);
	}
	@OnClick(R.id.car_air_back_iv)
	public void back(View v) {
		super.back(v);
	}
	@OnClick(R.id.pa_jeep_air_voldown)
	public void volDown(View v) {
	}

	@OnClick(R.id.pa_jeep_air_volup)
	public void volUp(View v) {
	}
	@Override
	public void power(boolean on) {
		
	}
	@Override
	public void remoteStartAir(boolean on) {
		
	}
	@Override
	public void swithAc(int ac) {
		
	}
	@Override
	public void setAirCycle(int cycle) {
		
	}
	@Override
	public void enableFanMode(int auto, int index) {
		
	}
	@Override
	public void setFanMode(int area, int level) {
		
	}
	@Override
	public void setAirVolume(boolean add, int area, int level) {
		
	}
	@Override
	public void setAirQualitySensor(int type, int sensitivity) {
		
	}
	@Override
	public void setAreaTemperature(boolean add, int area, int level) {
		
	}
	@Override
	public void setSeatHeating(boolean rear, int area, int level) {
		
	}
	@Override
	public void setSeatVentilation(boolean rear, int area, boolean enable) {
		
	}
	@Override
	public void setDefogging(boolean rear, int area, boolean enable) {
		
	}
	@Override
	public void acMax(boolean enable) {
		
	}
	@Override
	public void sync(boolean on) {
		
	}
	@Override
	public void auto(boolean on) {
		
	}
	@Override
	public void updateMaxFront(boolean on) {
		
	}
	@Override
	public void updateRearLock(boolean lock) {
		
	}
	
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		// Each click handler below sends its button's fixed code through sendCmd; the mode,
		// temperature and volume views have empty handlers and send nothing.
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
	
	@OnClick(R.id.pa_jeep_air_mode)
	public void airMode(View v) {
	}
	
	@OnClick(R.id.pa_jeep_air_lefttemp)
	public void airOnClickShowTemp(View v) {
	}

	@OnClick(R.id.pa_jeep_airvol)
	public void airOnClickShowVol(View v) {
	}
	// Sends the key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// For the four listed bus ids the key goes to sub-channel 0, for every other id to 22.
		// Both branches send value 1 and then, on mHandler after 100 ms, value 0 with the same
		// code, so cmd must be final to be captured. When mTools is null nothing is sent and no
		// release is posted.
		switch (mCar.mCurrCanbus) {
		case 983495:
		case 1049031:
		case 10420679:
		case 10486215:{
			if (mTools != null) {
				mTools.sendInt(7, 0, cmd, 1);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mTools.sendInt(7, 0, cmd, 0);
					}
				}, 100);
			}
		}
		break;

		default:
			if (mTools != null) {
				mTools.sendInt(7, 22, cmd, 1);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mTools.sendInt(7, 22, cmd, 0);
					}
				}, 100);
			}
			break;
		}
	}
	@Override
	public int headerLayoutId() {

		// Navigation bar height comes from a system property, defaulting to 180; only exactly 210
		// selects the taller layout variants.
		int heightPixels = SystemProperties.getInt("sys.lsec.navi_bar_height", 180);
		// Bus id 3211719 and the default case choose by height, while the other listed ids get
		// fixed layouts; for example an unlisted id with height 180 gets
		// car_air_header_lz_toyota_fj.
		switch (mCar.mCurrCanbus) {
			case 3211719:
			{
				if (heightPixels == 210) {
					return R.layout.car_air_header_lz_toyota_210_14prado;
				}else {
					return R.layout.car_air_header_lz_toyota_14prado;
				}
			}

			case 10092999:
			case 10158535:
			case 10420679:
			case 10486215:
			{
				return R.layout.car_air_header_lz_toyota_proda_daohang;
			}
			case 10551751:
			{
				return R.layout.car_air_header_lz_toyota_14prodalow_daohang;
			}

			default:{
				if (heightPixels == 210) {
					return R.layout.car_air_header_lz_toyota_210fj;
				}else {
					return R.layout.car_air_header_lz_toyota_fj;
				}
			}

		}				
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_fj;
	}
	

	private void init() {
	}

	void setupVolBar(final View... roots) {

	}
	@Override
	public void addAction() {
		// Every handler listens on module 7, reads values[0] only when JTools.check(values, 0)
		// passes, and always ends with super.action.
		final int module = 7;
		// Front power is always stored but drawn only while the front side is shown; action 42
		// does the same for the rear with rearlock 1.
		mCar.addAction(module, 10, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_power = values[0];	
					if(rearlock == 0) updatePower(front_power == 1);

				}
				super.action(values);
			}
		});
		mCar.addAction(module, 42, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_power = values[0];	
					if(rearlock == 1) updatePower(rear_power == 1);

				}
				super.action(values);
			}
		});
		// AC and cycle have no front and rear copies, so they redraw whatever rearlock is.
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
					if(rearlock == 0)updateAuto(front_auto == 1);

				}
				super.action(values);
			}
		});
		mCar.addAction(module, 43, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_auto = values[0];		
					if(rearlock == 1)updateAuto(rear_auto == 1);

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
		// Front defrost: a value of 1 selects the front defrost button, anything else clears it.
		mCar.addAction(module, 15, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateDefrost(false, 1, values[0] == 1);

				}
				super.action(values);
			}
		});
		// Action 67 sets rearlock. For the listed bus ids the incoming value is ignored, rearlock
		// stays 0 and nothing is redrawn. For other ids the value is stored, then power, auto, fan
		// level and both temperatures are redrawn from the matching front or rear copies.
		mCar.addAction(module,67,new Car.Action() {
			
			@Override
			public void action(int... values) {
				if(JTools.check(values,0)) {
					switch (mCar.mCurrCanbus) {
					case 983495:
					case 1049031:
					case 3211719:
					case 10092999:
					case 10420679:
					case 10486215:
					case 10551751:
					case 14942662:
					case 16318918:
						rearlock = 0;
						break;
						default:
							rearlock = values[0];
							if (rearlock == 1) {
								updatePower(rear_power == 1);
								updateAuto(rear_auto == 1);
								updateWindLevel(false, 0, rear_winlev);
								updateTemp(false, 2, rear_templeft, tempunit);
								updateTemp(false, 3, rear_tempright, tempunit);		
								
							}else {
								updatePower(front_power == 1);
								updateAuto(front_auto == 1);
								updateWindLevel(false, 0, front_winlev);
								updateTemp(false, 2, front_templeft, tempunit);
								updateTemp(false, 3, front_tempright, tempunit);		
							}
							// The fan-level backgrounds also depend on rearlock, so they are
							// refreshed after a switch when temptype is 1.
							if(temptype == 1)updatebkWindLevel();
							break;
					}
				}
				super.action(values);
			}
		});
		// Fan level is drawn only for the visible side, but the background refresh runs for either
		// side whenever temptype is 1.
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_winlev = values[0];
					if(rearlock == 0)updateWindLevel(false, 0,  front_winlev);
					if(temptype == 1)updatebkWindLevel();

				}
				super.action(values);
			}
		});
		mCar.addAction(module, 44, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_winlev = values[0];
					if(rearlock == 1)updateWindLevel(false, 0,  rear_winlev);
					if(temptype == 1)updatebkWindLevel();

				}
				super.action(values);
			}
		});
		
		// Action 75 sets temptype and swaps the temperature backgrounds. Both temperatures of the
		// visible side are then redrawn so that updateTemp blanks or refills the text for the new
		// temptype.
		mCar.addAction(module, 75, new Car.Action() {

			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					temptype = values[0];
					
					if(temptype == 1)updatebkWindLevel();
					else {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
								
					
					if(rearlock == 1){
						updateTemp(false, 2, rear_templeft,tempunit);
						updateTemp(false, 3, rear_tempright, tempunit);		
					}else {
						updateTemp(false, 2, front_templeft,tempunit);
						updateTemp(false, 3, front_tempright, tempunit);		

					}
					
				}
				super.action(values);
			}
		});
		// A unit change redraws both temperatures of the visible side.
		mCar.addAction(module, 37, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					tempunit = values[0];
					if(rearlock == 0){
						updateTemp(false, 2, front_templeft,tempunit);
						updateTemp(false, 3, front_tempright, tempunit);		
					}else {
						updateTemp(false, 2, rear_templeft,tempunit);
						updateTemp(false, 3, rear_tempright, tempunit);		
					}
				}
				super.action(values);
			}
		});
		
		// Temperature actions: 27 and 28 carry front left and right, 40 and 41 rear left and
		// right; area 2 is the left view and 3 the right.
		mCar.addAction(module, 27, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_templeft = values[0];
					if(rearlock == 0) updateTemp(false, 2, front_templeft,tempunit);

				}
				super.action(values);
			}
		});
		mCar.addAction(module, 40, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_templeft = values[0];
					if(rearlock == 1)updateTemp(false, 2, rear_templeft,tempunit);

				}
				super.action(values);
			}
		});
		
		mCar.addAction(module, 28, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					front_tempright = values[0];
					if(rearlock == 0)updateTemp(false, 3, front_tempright, tempunit);					

				}
				super.action(values);
			}
		});
		mCar.addAction(module, 41, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					rear_tempright = values[0];
					if(rearlock == 1) updateTemp(false, 3, rear_tempright, tempunit);					

				}
				super.action(values);
			}
		});
		mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {
			
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					showAirmode = values[0];		
					// A value of 0 resets the icon to "open" and 1 sets it to "close". Any other
					// value is stored but leaves the icon as it is.
					if(showAirmode == 0) {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
					} else if(showAirmode == 1) {
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
					}

				}
				super.action(values);
			}
		});
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int temp, int format) {
		// Area 3 selects the right view; any other area, including 2, selects the left one.
		int viewid = R.id.pa_jeep_air_lefttemp;
		if (3 == area) {
			viewid = R.id.pa_jeep_air_righttemp;
		}
		String str = "";
		// This property, not the format argument, decides between Celsius and Fahrenheit.
		int TempUnit=SystemProperties.getInt("persist.fyt.temperature", 0);// 0: C, 1: F
			// Raw 0 and -2 show LO, -3 shows HI and -1 shows NO; every other value is converted to
			// a number.
			if (temp != -2 && temp != 0) {
				if(temp == -3) {
					str = "HI";
				} else if (temp == -1) {
					str = "NO";
				} else {
					switch (mCar.mCurrCanbus) {
					case 983495:
					case 1049031:
					case 10420679:
					case 10486215: {
						// For these bus ids the raw value is a half-degree step count: Celsius is
						// (temp*5+175)/10, so 9 gives 22.0; Fahrenheit is (temp*9+635)/10, so 9
						// gives 71.6.
						int value = TempUnit == 1 ? temp * 9 + 635 : temp * 5 + 175;
						str = String.valueOf(value / 10.0f);
						break;
					}
					default:
						if(TempUnit==1){
							// For other ids the raw value is tenths of a degree Celsius: 225 shows
							// 22.5, or in Fahrenheit 225*9/50 = 40 after integer truncation, plus
							// 32 = 72.
							int tempf = temp * 9 / 50 + 32;
							str = String.valueOf(tempf);
						}else{
							str = String.valueOf(temp / 10.0f);
						}
						break;
					}
				}
			} else {
				str = "LO";
			}
		
		// With temptype 1 the text is emptied, leaving the view to the fan-level background from
		// updatebkWindLevel.
		if (temptype == 1) {
			str = "";
		}
		// The same text is written to the matching view id in both the header and the content
		// view.
		Utils.setTextViewSrc(viewid, str, mAirHeaderView, mAirContentView);
	}

	@Override
	public void setAirContentView(View view) {
		// On platforms 6318 and 6321 the content panel's open button starts with the close image
		// and calls closeDashBoard when clicked; on other platforms it keeps its layout defaults.
		String platform = SystemProperties.get("ro.fyt.platform", "");
		if ("6318".equals(platform) || "6321".equals(platform)) {
			Utils.setViewBackground(mAirContentView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
			Utils.findViewById(mAirContentView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					closeDashBoard();
				}
			});
		}
		// Calls refreshConsole for module 7, the module every handler from addAction listens on.
		mCar.refreshConsole(7);
		super.setAirContentView(view);
	}
	@Override
	public void setupAirHeaderView(View view) {
		// The open button flips showAirmode, where 0 becomes 1 and any other value becomes 0,
		// swaps the icon to match, then sends the new value to module 7 under id 0x1e.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				if (showAirmode == 0) {
					showAirmode = 1;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
				} else {
					showAirmode = 0;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
				}
				mTools.sendInt(7, 0x1e, showAirmode);
			}
		});
		// setupVolBar has an empty body here, so the header volume bar gets no extra setup.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
}
