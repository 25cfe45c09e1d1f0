/*
 * Shows and controls a car air-conditioning panel that is driven by CAN-bus reports. addAction
 * registers one handler per report code, mostly on module 7, plus volume and mute on module 4.
 * Each handler checks its data array, updates the selection state, drawable level or text of a
 * header view, and sometimes caches a value in a field. Power, temperature unit and both raw
 * temperatures are kept in fields so that any one of those reports can redraw both temperature
 * labels. Header clicks go through sendCmd, which sends a key frame on module 7 and a release
 * frame 200 ms later.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.car.Car.Action;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

public class Car_0452_PA_Nissan_All extends Air {
	/**
	 * Last value from the code-12 report. airCycle reads it to choose which key code to send: 0x04
	 * while it is 0, 0x08 otherwise.
	 */
	int cycle = 0;
	/**
	 * Set by singleBlowMode from reports 20, 19 and 18 respectively, and packed by getMode into
	 * bits 1, 2 and 4.
	 */
	boolean foot, body, win;
	/**
	 * Last code-10 value. While it is 0, updateTemp shows "---" on both sides whatever temperature
	 * is cached.
	 */
	int power=0;
	/**
	 * 0 selects the Celsius formula in updateTemp; any other value selects Fahrenheit.
	 */
	int tempunit=0;
	/**
	 * Raw report values, not degrees. They are kept so that a power or unit report can redraw both
	 * labels without a fresh temperature report.
	 */
	int templeft=0;
	int tempright=0;
	public Car_0452_PA_Nissan_All(Context context, Car car) {
		super(context, car);
		
	}

	private void init() {

	}

	void setupVolBar(View... roots) {
		
		
		
	}

	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_pa_jeep;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_bnr_lexuses;
	}

	@Override
	public void addAction() {
		int module = 7;
		mCar.addAction(module, 10, new Action() {	//power

			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					updatePower(data[0] == 1);
					// Must be stored before the two updateTemp calls below, because updateTemp
					// reads this field to decide whether to show "---".
					power=data[0];
					// Both sides are redrawn from the cached raw values, so turning power on
					// restores the last reported temperatures.
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(data);
			}

			
		});
		mCar.addAction(module, 11, new Action() {		//ac

			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}

			
		});

		mCar.addAction(module, 13, new Action() {	//auto
			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					updateAuto(data[0]==1);
				}
				super.action(data);
			}

		});
		mCar.addAction(module, 14, new Action() {		//sync
			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					updateSync(data[0]==1);
				}
				super.action(data);
			}

		});
		mCar.addAction(module, 12, new Action() {		//cycle
			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					cycle = data[0];
					updateCycle(data[0]);
				}
				super.action(data);
			}

			
		});
		// Code 65 reports front defrost and uses area 1 in updateDefrost; the code-16 handler
		// below uses area 4 for rear.
		mCar.addAction(module, 65, new Action() {		//前除霜

			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					updateDefrost(false,1, data[0]==1);
				}
				super.action(data);
			}

			
		});
		mCar.addAction(module, 16, new Action() {  //后除

			@Override
			public void action(int... data) {
				super.action(data);
				updateDefrost(false,4, data[0] == 1);
				
			}

		});
		// Codes 18, 19 and 20 each report one airflow flag; any non-zero value counts as on.
		// singleBlowMode stores the flag and redraws the combined mode icon.
		mCar.addAction(module, 18, new Action() {		//mode
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					singleBlowMode(16, data[0] != 0);
				}
				super.action(data);
			}

		});
		mCar.addAction(module, 19, new Action() {		//mode

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					singleBlowMode(2, data[0] != 0);
				}
				super.action(data);
			}

		});
		mCar.addAction(module, 20, new Action() {		//mode
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					singleBlowMode(1, data[0] != 0);
				}
				super.action(data);

			}

		});
		
		mCar.addAction(module, 21, new Action() {		//wind level
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false,0, data[0]);

				}
				super.action(data);
			}

		});
		// A unit change re-formats both labels from templeft and tempright, so the same raw value
		// switches between ℃ and ℉ text.
		mCar.addAction(module, 37, new Action() {		//temp unit
			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					tempunit=data[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(data);
			}

		});
		// The raw value is cached before drawing so that later power or unit reports can redraw
		// this side.
		mCar.addAction(module, 27, new Action() {		//left temp
			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					templeft=data[0];
					updateTemp(false, 2, data[0], tempunit);
				}
				super.action(data);
			}

		});
		mCar.addAction(module, 28, new Action() {		//temp right
			@Override
			public void action(int... data) {
				if (JTools.check(data,0)) {
					tempright=data[0];
					updateTemp(false, 3, data[0], tempunit);
				}
				super.action(data);
			}

		});
		// Module 4 code 2 carries the head-unit volume, which is written as text into the header's
		// volume field.
		mCar.addAction(4, 2, new Action() {   //车机声音

			@Override
			public void action(int... data) {
				super.action(data);
				TextView mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_vol_value);
				if (mVol != null) {
					mVol.setText("" + data[0]);

				}

			}

		});
		//mute
		mCar.addAction(4, 3, new Action() {

			@Override
			public void action(int... data) {
				super.action(data);

				// The mute flag lives in Utils and is shared with CarPx3, which reads it before a
				// volume report is shown.
				Utils.bMute = data[0] == 1;
				TextView mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_vol_value);
				if (mVol != null) {

					// While muted the field shows "0"; on unmute it falls back to mCar.mCurrVol
					// rather than to the last code-2 value.
					if (Utils.bMute) {
						mVol.setText("0");
					} else {
						mVol.setText("" + mCar.mCurrVol);
					}

				}
				View v = Utils.findViewById(mAirHeaderView,
						R.id.pa_jeep_vol_mute);
				if (v != null) {

					v.setSelected(Utils.bMute);

				}
			}

		});
	}
	@Override
	public void updateRemoteState(boolean on) {
		
	}
	@Override
	public void updatePower(boolean on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_power);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_dual);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {



	}



	@Override
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}
	@Override
	public void updateCycle(int cycle) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_cycle);
		if (v != null) {
			v.setSelected(cycle > 0);
		}
	}
	/**
	 * Packs the three flags into a bitmask that becomes the mode drawable's level. For example,
	 * win and foot on with body off gives 4 | 1 = 5.
	 */
	private int getMode() {
		int rlt = 0;
		rlt |= win ? 4 : 0;
		rlt |= body ? 2 : 0;
		rlt |= foot ? 1 : 0;
		return rlt;
	}
	/**
	 * Area values other than 1, 2 and 16 change no flag, but the icon is still redrawn from the
	 * current flags.
	 */
	private void singleBlowMode(int area, boolean check) {
		switch (area) {
		case 1:
			foot = check;
			break;
		case 2:
			body = check;
			break;
		case 16:
			win = check;
			break;

		default:
			break;
		}
		updateModeBlow(0, getMode());
	}
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_mode);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}
	@Override
	public void updateWindLevel(boolean local, int area, int level) {
		// There is one fan view, so the area argument is ignored and the reported level is passed
		// directly to the drawable.
		int viewid = R.id.pa_jeep_airvol;
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}
	@Override
	public void updateQualitySensor(int area, int level) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {

	}
	
	public void updateSteerHot(boolean on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_steer);
		if (v != null) {
			v.setSelected(on);
		}
	}
	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void updateSeatHeat(boolean local, int seat, int mode) {
		// Seat 3 selects the right-hand view; every other seat value falls back to the left-hand
		// one. updateSeatCold below maps its area the same way.
		int viewid = R.id.pa_jeep_air_seat_heat_left;
		if (3 == seat) {
			viewid = R.id.pa_jeep_air_seat_heat_right;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				viewid);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}
	public void updateSeatCold(int area, int prog) {
		int viewid = R.id.pa_jeep_air_seat_cold_left;
		if (3 == area) {
			viewid = R.id.pa_jeep_air_seat_cold_right;
		}
		ImageView v = (ImageView) Utils.findViewById(this.mAirHeaderView,
				viewid);
		if (v != null) {
			v
					.getDrawable().setLevel(prog);
		}
	}
	/**
	 * Area 3 draws the right label and any other area draws the left. The power check comes first,
	 * so even LOW or HIGH shows as "---" while power is 0. The text is set in both the header and
	 * the content view.
	 */
	@Override
	public void updateTemp(boolean local, int area, int temp, int mode) {
		int viewid = R.id.pa_jeep_air_lefttemp;
		
		if (3 == area) {
			viewid = R.id.pa_jeep_air_righttemp;
		}
		
		String title = "";
		
		if (power==0) {
			title = "---";
		} else if (temp==-2) {
			title = "LOW";
		} else if (temp==-3) {
			title = "HIGH";
		} else if (temp==-1) {
			title = "---";
		} else if (mode == 0) {
			// Celsius steps by 0.5 from 8.0: a raw 0 gives "8.0℃" and a raw 20 gives (80 + 100) /
			// 10 = "18.0℃". In Fahrenheit a raw 20 gives 42 + 20 = "62℉".
			title = String.valueOf((float) (80 + 5 * (temp)) / 10) + "℃";
		} else {
			title = String.valueOf(42 + (temp)) + "℉";
		}
		Utils.setTextViewSrc(viewid, title, new View[]{this.mAirHeaderView,
				this.mAirContentView});
	}
	@Override
	public void updateDefrost(boolean local, int area, boolean on) {
		// Only areas 1 and 4 map to a view; any other area leaves the id at -1 for the lookup.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.pa_jeep_air_front;// 前除霜
		} else if (area == 4) {
			viewid = R.id.pa_jeep_air_rear;// 后除霜
		}
		View v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(on);
		}

	}

	@Override
	@OnClick(R.id.air_header_layout_iv_open)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_header_layout_iv_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.pa_jeep_vol_value_m)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.pa_jeep_vol_value_p)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	
	
	@Override
	public void setupAirHeaderView(View headerView) {

		// The open button broadcasts the "com.valdetra.canbus.enter.air" action instead of calling
		// into this class.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mContext.sendBroadcast(new Intent(
								"com.valdetra.canbus.enter.air"));

					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(headerView);
	}

	@Override
	public void setAirContentView(View contentView) {
		// Asks for a fresh module-7 console report and the module-4 code-2 volume, so the handlers
		// from addAction fill the views.
		mCar.refreshConsole(7);

		mCar.refresh(4, 2);
		super.setAirContentView(contentView);
	
	}

	@Override
	public void power(boolean on) {

	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void auto(boolean on) {

	}

	@Override
	public void acMax(boolean on) {

	}


	@Override
	public void swithAc(int arg) {

	}
	@Override
	public void remoteStartAir(boolean on) {

	}

	/**
	 * Each click handler sends one key code and a byte index through sendCmd. For example, power
	 * is 0x80 in byte 0, rear defrost is 0x04 in byte 1, and left and right temperature use bytes
	 * 3 and 4 with 0x01 for down and 0x02 for up.
	 */
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {

		sendCmd(0x80, 0);
	}

	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View v) {

		sendCmd(0x20, 0);
	}

	@OnClick(R.id.pa_jeep_air_dual)
	public void airDual(View v) {
		sendCmd(0x08, 1);
	}

	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {

		sendCmd(0x02, 0);
	}

	@OnClick(R.id.pa_jeep_air_seat_heat_left)
	public void airLeftSeatHot(View v) {
	}

	@OnClick(R.id.arrow_left)
	public void airLeftSeatBlow(View v) {
	}

	@OnClick(R.id.pa_jeep_air_front)
	public void airFront(View v) {
		sendCmd(0x10, 0);
	}

	@OnClick(R.id.pa_jeep_air_steer)
	public void airSteer(View v) {

	}

	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		// The key sent depends on the last reported cycle value, so a click before any code-12
		// report behaves as if cycle were 0.
		if (cycle == 0) {
			sendCmd(0x04, 0);
		} else {
			sendCmd(0x08, 0);
		}

	}

	@OnClick(R.id.pa_jeep_air_rear)
	public void airRear(View v) {
		sendCmd(0x04, 1);
	}

	@OnClick(R.id.arrow_right)
	public void airRightSeatBlow(View v) {

	}

	@OnClick(R.id.pa_jeep_air_seat_heat_right)
	public void airRightSeatHot(View v) {

	}

	@OnClick(R.id.pa_jeep_air_lefttemp_m)
	public void airTempLeftM(View v) {
		sendCmd(0x01, 3);
	}

	@OnClick(R.id.pa_jeep_air_lefttemp_p)
	public void airTempLeftP(View v) {
		sendCmd(0x02, 3);
	}

	@OnClick(R.id.pa_jeep_airvol_m)
	public void airVolLeftM(View v) {
		sendCmd(0x01, 1);

	}

	@OnClick(R.id.pa_jeep_airvol_p)
	public void airVolLeftP(View v) {
		sendCmd(0x02, 1);
	}

	@OnClick(R.id.pa_jeep_air_righttemp_m)
	public void airTempRightM(View v) {
		sendCmd(0x01, 4);
	}

	@OnClick(R.id.pa_jeep_air_righttemp_p)
	public void airTempRightP(View v) {
		sendCmd(0x02, 4);
	}

	@OnClick(R.id.pa_jeep_air_mode)
	public void airMode(View v) {
		sendCmd(0x40, 0);
	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void enableFanMode(int area, int mode) {

	}
	// puts cmd into byte idx of the 5-byte key frame, then sends an all-zero release frame after 200 ms
	protected void sendCmd(int cmd, int idx) {
		if(mTools != null){
			// An idx outside 0 to 4 sends no key frame, but the release frame below is still
			// scheduled.
			switch(idx){
			case 0:
				mTools.sendInt(0x7, 4, cmd, 0, 0, 0, 0);
				break;
			case 1:
				mTools.sendInt(0x7, 4, 0, cmd, 0, 0, 0);
				break;
			case 2:
				mTools.sendInt(0x7, 4, 0, 0, cmd, 0, 0);
				break;
			case 3:
				mTools.sendInt(0x7, 4, 0, 0, 0, cmd, 0);
				break;
			case 4:
				mTools.sendInt(0x7, 4, 0, 0, 0, 0, cmd);
				break;
			}
			
			// The release frame is posted on mHandler and sent 200 ms later, so each click
			// produces a press frame followed by an all-zero frame.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(0x7, 4, 0, 0, 0, 0, 0);					
				}
			}, 200);
		}
	}
	@Override
	public void setFanMode(int area, int mode) {

	}
	@Override
	public void setAirVolume(boolean local, int area, int volume) {

	}
	@Override
	public void setAirQualitySensor(int area, int level) {

	}
	@Override
	public void setAreaTemperature(boolean local, int area, int temp) {

	}


	@Override
	public void setSeatHeating(boolean local, int area, int level) {

	}

	@Override
	public void setSeatVentilation(boolean local, int area, boolean on) {

	}

	@Override
	public void setDefogging(boolean local, int area, boolean on) {

	}

}
