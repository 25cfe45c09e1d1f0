/*
 * Renders air-conditioning state for one car-bus profile and turns panel taps into commands.
 * addAction registers handlers on channel 7 of mCar. Each handler reads the first value of its
 * data array, may store it in a field, and calls an update method. That method finds a view in the
 * header or content layout and sets its selected state, drawable level or text. Taps go the other
 * way through sendCmd or mTools.sendInt on the same channel 7. Temperatures, cycle and panel-open
 * state are kept in fields so later calls can redraw from them.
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

public class Car_0455_KYC_YC_Toyota_UI extends Air {

	public Car_0455_KYC_YC_Toyota_UI(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean power) { 
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_power);
		if (null != v) {
			v.setSelected(power);
		}
	}

	@Override
	public void updateSync(boolean sync) {
		View v = Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_dual);
		if (null != v) {
			v.setSelected(sync);
		}
		View vh = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_dual);
		if (null != vh) {
			vh.setSelected(sync);
		}
	}
	
	void updateRearlight(boolean rearlight){
		View v = Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_rearlight);
		if (null != v) {
			v.setSelected(rearlight);
		}
	}
	
	void updateFrontOnly(boolean front){
		View v = Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_frontonly);
		if (null != v) {
			v.setSelected(front);
		}
	}
	
	@Override
	public void updateMaxFront(boolean maxfront) {
		
	}

	@Override
	public void updateAuto(boolean auto) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_auto);
		if (null != v) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean acmax) {
		
	}

	@Override
	public void updateRemoteState(boolean enable) {
		
	}

	@Override
	public void updateAc(int on) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_ac);
		if (null != v) {
			// Any positive value counts as on; zero or a negative value shows off.
			v.setSelected(on > 0);
		}

	}
	/**
	 * Last cycle state received from the bus; updateCycle draws from this field, not from its
	 * argument.
	 */
	int cyclestate = 0;
	int cycle_auto = 0;
	@Override
	public void updateCycle(int cycle) {
		View v = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_cycle);
		if (null != v) {
			// Uses cyclestate instead of cycle, so a caller has to store the new state first, as
			// the handler for code 12 does.
			v.setSelected(cyclestate > 0);
		}
	}
	boolean front, win, body, foot;
	/**
	 * Packs the four flags into a bit mask with front 8, win 4, body 2 and foot 1; with win and
	 * foot set the result is 4|1 = 5.
	 */
	private int getMode() {
		return (front ? (1 << 3) : 0) | (win ? (1 << 2) : 0)
				| (body ? (1 << 1) : 0) | (foot ? (1 << 0) : 0);
	}

	private void singleBlowMode(int area, boolean on) {
		switch (area) {
		case 16:
			front = on;
			break;
		case 4:
			win = on;
			break;
		case 2:
			body = on;
			break;
		case 1:
			foot = on;
			break;
		}
		// Area 0 is passed because updateModeBlow ignores area and draws only the mask.
		updateModeBlow(0, getMode());
	}
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.pa_jeep_air_mode);
		// Values above 8 are drawn as level 8, so mode 12 shows the same drawable level as mode 8.
		if (mode > 8) {
			mode = 8;
		}
		if (null != v) {
			v.getDrawable().setLevel(mode);
		}
	}
	/**
	 * Raw temperatures last received for each side, kept so a unit change can redraw them; both
	 * start at 0, which updateTemp shows as LO.
	 */
	int templeft = 0;
	int tempright = 0;
	
	/**
	 * Unit flag last received; 1 selects the first conversion in updateTemp and any other value
	 * selects the second.
	 */
	int tempunit = 0;
	@Override
	public void updateWindLevel(boolean manual, int maxLevel, int level) {
		int viewid = R.id.pa_jeep_airvol;
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
				viewid);
		// Levels above 7 are shown as 7, so a raw 9 lights the same drawable level as 7.
		if (level > 7) {
			level = 7;
		}
		if (null != v) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateQualitySensor(int value, int level) {
		
	}

	@Override
	public void updateSeatHeat(boolean manual, int npos, int level) {

	}

	public void updateSeatCold(int npos, int level) {

	}

	@Override
	public void updateDefrost(boolean manual, int value, boolean defrost) {
		// Only value 1 picks the front view id and only 4 the rear; the chosen id is then set in
		// both the header and content layouts.
		int viewid = -1;
		if (value == 1) {
			viewid = R.id.pa_jeep_air_front;
		} else if (value == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		View v = Utils.findViewById(mAirHeaderView, viewid);
		if (null != v) {
			v.setSelected(defrost);
		}
		View v2 = Utils.findViewById(mAirContentView, viewid);
		if (null != v2) {
			v2.setSelected(defrost);
		}
	}
	@Override
	public void updateRearLock(boolean rearlock) {
		
	}
	
	@Override
	@OnClick(R.id.car_header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.car_header_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.car_header_vol_down)
	public void volDown(View v) {

	}

	@OnClick(R.id.car_header_vol_up)
	public void volUp(View v) {

	}

	@Override
	public void power(boolean power) {

	}

	@Override
	public void remoteStartAir(boolean enable) {

	}

	@Override
	public void swithAc(int ac) {

	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void enableFanMode(int autoarea, int area) {

	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int volume) {

	}

	@Override
	public void setAirQualitySensor(int value, int level) {

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int temp) {

	}

	@Override
	public void setSeatHeating(boolean enable, int npos, int temperature) {

	}

	@Override
	public void setSeatVentilation(boolean enable, int npos, boolean away) {

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean defog) {

	}

	@OnClick(R.id.car_jeep_power)
	public void airPower(View v) {
		sendCmd(0x01);
	}

	@OnClick(R.id.car_jeep_auto)
	public void airAuto(View v) {
		sendCmd(0x02);
	}

	@OnClick(R.id.car_jeep_front)
	public void airFront(View v) {
		sendCmd(0x26);
	}

	@OnClick(R.id.car_jeep_ac)
	public void airAc(View v) {
		sendCmd(0x10);
	}

	@OnClick(R.id.car_jeep_cycle)
	public void airCycle(View v) {
		sendCmd(0x23);
	}

	@OnClick(R.id.car_jeep_vol_l_m)
	public void airVolLeftM(View v) {
		sendCmd(0x15);
	}

	@OnClick(R.id.car_jeep_vol_l_p)
	public void airVolLeftP(View v) {
		sendCmd(0x14);
	}
	
	@OnClick(R.id.car_jeep_temp)
	public void airOnClickShowTemp(View view) {
	}

	@OnClick(R.id.car_jeep_volpic)
	public void airOnClickShowVol(View view) {
	}
	
	/**
	 * Every tap command goes out as message 3 on channel 7 with the code as its value; nothing is
	 * sent while mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (null != mTools) {
			mTools.sendInt(7, 3, cmd);
		}
	}

	@Override
	public int headerLayoutId() {
		// Also clears the shared AirConsole flag as a side effect each time the header layout is
		// chosen.
		AirConsole.isShowAirContentView = false;
		int layoutid = 0;
		// Canbus id 0x901C7 gets the low header variant; every other id gets the standard header.
		switch (mCar.mCurrCanbus) {
		case 0x901C7:
			layoutid = R.layout.car_air_header_kyc_toyota_highlander_low_yc;
			break;

		default:
			layoutid = R.layout.car_air_header_kyc_toyota_highlander_yc;
			break;
		}
		return layoutid;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_alpha_cg;
	}

	@Override
	public void addAction() {
		// Each handler below does nothing with data that fails JTools.check for index 0, then
		// always passes the data on to the base Action.
		mCar.addAction(7, 10, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updatePower(datas[0] == 1);
				}
				super.action(datas);
			}
		});
		mCar.addAction(7, 11, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateAc(datas[0]);
				}
				super.action(datas);
			}
		});
		mCar.addAction(7, 13, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateAuto(datas[0] == 1);
				}
				super.action(datas);
			}
		});

		mCar.addAction(7, 65, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Code 65 drives only the front defrost view, through value 1.
					updateDefrost(false, 1, datas[0] == 1);
				}
				super.action(datas);
			}
		});

		mCar.addAction(7, 12, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Stored before updateCycle is called, because that method reads this field.
					cyclestate = datas[0];
					updateCycle(datas[0]);
				}
				super.action(datas);
			}
		});

		mCar.addAction(7, 21, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateWindLevel(false, 0, datas[0]);
				}
				super.action(datas);
			}
		});
		
		//温度切换单位
		mCar.addAction(7, 37, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Redraws both sides from the stored raw values so the new unit shows at once,
					// without waiting for fresh temperature messages.
					tempunit = datas[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(datas);
			}
		});

		mCar.addAction(7, 27, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Kept for the unit handler above; side 2 is the left display and side 3 the
					// right.
					templeft = datas[0];
					updateTemp(false, 2, datas[0], tempunit);
				}
				super.action(datas);
			}
		});

		mCar.addAction(7, 28, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					tempright = datas[0];
					updateTemp(false, 3, datas[0], tempunit);
				}
				super.action(datas);
			}
		});
		
		// Air panel open state; 0 resets the header button to "open"
		mCar.addAction(7, U_SHOW_AIRMODE, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Keeps the tap toggle in setupAirHeaderView in step with the state the bus
					// reports.
					showAirmode = datas[0];
					// 0 shows the open image; a nonzero value shows the close image.
					if (showAirmode == 0) {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
					} else {
						Utils.setViewBackground(mAirHeaderView,
								R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
					}
				}
				super.action(datas);
			}
		});

	}

	public static final int U_SHOW_AIRMODE = 171;
	int showTempmode = 0;
	int showWinmode = 0;
	@Override
	public void updateTemp(boolean manual, int value, int temp, int celsius) {
		// Value 3 selects the right display; any other value selects the left.
		int viewid = R.id.pa_jeep_air_lefttemp;
		if (3 == value) {
			viewid = R.id.pa_jeep_air_righttemp;
		}
		String out = temp + "";
		// Raw 0 and -2 read LO, -3 reads HI and -1 reads NO; every other value is converted to
		// tenths and then divided by ten.
		if (temp == -2 || temp == 0) {
			out = "LO";
		} else if (temp == -3) {
			out = "HI";
		} else if (temp == -1) {
			out = "NO";
		} else {
			// With unit 1, raw 5 becomes 5*10+310 = 360 and shows as 36.0; with any other unit,
			// raw 44 becomes 44*5 = 220 and shows as 22.0.
			if (celsius == 1) {
				temp = temp * 10 + 310;
			} else {
				temp = temp * 5;
			}
			out = temp / 10f + "";
		}
		// Writes the text into the matching view in both the header and content layouts.
		Utils.setTextViewSrc(viewid, out, new View[] {mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean auto) {

	}

	@Override
	public void sync(boolean auto) {

	}

	@Override
	public void auto(boolean auto) {

	}

	/**
	 * Panel-open state shared by the header tap toggle and the bus handler for U_SHOW_AIRMODE; 0
	 * shows the open image.
	 */
	int showAirmode = 0;
	@Override
	public void setupAirHeaderView(View headview) {
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open)
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips between 0 and 1, swaps the button image to match, then reports the new
				// state as message 30 on channel 7.
				if (showAirmode == 0) {
					showAirmode = 1;
					Utils.setViewBackground(mAirHeaderView,
							R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
				} else {
					showAirmode = 0;
					Utils.setViewBackground(mAirHeaderView,
							R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
				}
				mTools.sendInt(7, 30, showAirmode);
			}
		});
		// Runs before the base setup, which then receives the header view passed in.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(headview);
	}

	void setupVolBar(View... roots) {

	}

	@Override
	public void setAirContentView(View contentview) {
		SystemProperties.get("ro.fyt.platform", "");
		// Asks the car to refresh channel 7 before the base class attaches the content view.
		mCar.refreshConsole(7);
		super.setAirContentView(contentview);
	}

	private void init() {

	}

}
