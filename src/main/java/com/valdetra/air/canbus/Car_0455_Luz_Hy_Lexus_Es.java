/*
 * Drives a climate-control panel for one vehicle family from values the car reports on channel 7,
 * and turns panel taps back into key commands. addAction registers one callback per sub-id on
 * channel 7. Each callback hands its first value to an update method, which selects a button, sets
 * an image level or writes temperature text in the header or content view. Temperature and
 * blow-mode state persist between callbacks in fields, so a later report can redraw from earlier
 * ones. Each click handler sends a fixed code through sendCmd as a press followed by a release.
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

/*
 * 雷克萨斯 ES  雷克萨斯GS
 */
public class Car_0455_Luz_Hy_Lexus_Es extends Air {
	int showTempmode = 0;
	int showWinmode = 0;
	int cyclestate = 0;
	int cycle_auto = 0;
	/**
	 * The unit and the last raw left and right temperatures are cached here by the sub-id 37, 27
	 * and 28 callbacks, so a unit change can redraw both sides without new temperature data.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;
	int showAirmode=0;
	public Car_0455_Luz_Hy_Lexus_Es(Context mcontext, Car mcar) {
		super(mcontext, mcar);
	}

	@Override
	public void updatePower(boolean status) {
		// Each update method looks its view up inside a given container and does nothing when the
		// lookup returns null, so a layout without that button is tolerated.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (v != null) {
			v.setSelected(status);
		}
	}

	@Override
	public void updateSync(boolean status) {
		// Sync is shown in both the content and the header view, so both copies are set to keep
		// them matching.
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_dual);
		if (v != null) {
			v.setSelected(status);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (vh != null) {
			vh.setSelected(status);
		}
	}
	void updateRearlight(boolean status){
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_rearlight);
		if (v != null) {
			v.setSelected(status);
		}
	}
	void updateFrontOnly(boolean status){
		View v = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_frontonly);
		if (v != null) {
			v.setSelected(status);
		}
	}
	@Override
	public void updateAuto(boolean status) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (v != null) {
			v.setSelected(status);
		}
	}
	@Override
	public void updateAcMax(boolean status) {
	}

	@Override
	public void updateRemoteState(boolean status) {
	}

	@Override
	public void updateAc(int dataSource) {
		// Any positive value counts as on; zero and negative values clear the selection.
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (v != null) {
			v.setSelected(dataSource > 0);
		}
	}

	@Override
	public void updateCycle(int status) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		if (v != null) {
			v.setSelected(status > 0);
		}
	}
	private void init() {
	}
	/**
	 * Packs the four flags into a bitmask: front 0x08, window 0x04, body 0x02, foot 0x01. For
	 * example, window and foot on gives 0x05 = 5.
	 */
	private int getMode() {
		int ret = 0;
		ret |= (front ? 0x08 : 0);
		ret |= (win ? 0x04 : 0);
		ret |= (body ? 0x02 : 0);
		ret |= (foot ? 0x01 : 0);
		return ret;
	}
	/**
	 * These four flags are shared between singleBlowMode, which sets one per report, and getMode,
	 * which combines them, so each report changes one flag and keeps the others.
	 */
	boolean body;
	boolean foot;
	boolean front;
	boolean win;
	/**
	 * The item code picks the flag; 16 maps to front even though front's bit in getMode is 0x08.
	 * Other codes change no flag but still redraw.
	 */
	private void singleBlowMode(int item, boolean status) {
		switch (item) {
		case 1:
			foot = status;
			break;
		case 2:
			body = status;
			break;
		case 4:
			win = status;
			break;
		case 16:
			front = status;
			break;
		}
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int areaCode, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
		
		// Levels above 8 are clamped, so front plus any other flag (for example 0x08|0x01 = 9)
		// draws the same as front alone.
		if (mode > 8) {
			mode= 8;
		}
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}

	@Override
	public void updateWindLevel(boolean isUpdate, int type, int level) {
		int viewid=R.id.pa_jeep_airvol;
		
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
		
		// The fan drawable's levels stop at 7, so higher reported levels show as 7.
		if (level > 7) {
			level = 7;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateQualitySensor(int type, int level) {
	}

	@Override
	public void updateSeatHeat(boolean isUpdate, int type, int level) {
	}

	public void updateSeatCold(int type, int level) {
	}

	@Override
	public void updateDefrost(boolean isUpdate, int type, boolean status) {
		int viewid = -1;
		// 1: front window, 4: rear window
		if (type == 1) {
			viewid = R.id.pa_jeep_air_front;
		} else if (type == 4) {
			viewid = R.id.pa_jeep_air_rear;
		}
		// Defrost, like sync, is mirrored into both the header and the content view.
		View v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(status);
		}
		View vh = Utils.findViewById(mAirContentView, viewid);
		if (vh != null) {
			vh.setSelected(status);
		}
	}

	@Override
	public void updateTemp(boolean isUpdate, int area, int temp, int unit) {
		// Any area other than 3 writes to the left field; the callbacks pass 2 for the driver
		// side.
		int viewid = R.id.pa_jeep_air_lefttemp;
		// area 3 is the right side
		if (area == 3) {
			viewid = R.id.pa_jeep_air_righttemp;
		}
		String value = null;
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// Raw values -2 and 0 show LO, -3 shows HI and -1 shows NO; all other values are
		// converted.
		if (temp == -2 || temp == 0) {
			value = "LO";
		} else if (temp == -3) {
			value = "HI";
		} else if (temp == -1) {
			value = "NO";
		} else {
			int ttemp;
			// The raw value counts half degrees from 17.5 °C, scaled by 10. Raw 10 gives 10*5+175
			// = 225, shown as 22.5 when the property is not 1. When it is 1, the same point in
			// Fahrenheit is 10*9+635 = 725, shown as 72.5.
			if (TempUnit == 1) {
				ttemp = temp * 9 + 635;
			} else {
				ttemp = temp * 5 + 175;
			}
			value=""+(ttemp / 10f);
		}
		// The text is written to the same id in both the header and the content view.
		Utils.setTextViewSrc(viewid, value, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void updateMaxFront(boolean status) {
	}

	@Override
	public void updateRearLock(boolean status) {
	}

	@Override
	public void remoteStartAir(boolean status) {
	}
	@Override
	public void acMax(boolean status) {
	}

	@Override
	public void sync(boolean status) {
	}

	@Override
	public void auto(boolean status) {
	}

	@Override
	public void swithAc(int value) {
	}

	@Override
	public void setAirCycle(int mode) {
	}

	@Override
	public void power(boolean status) {
	}

	@Override
	public void enableFanMode(int type, int mode) {
	}

	@Override
	public void setFanMode(int type, int level) {
	}

	@Override
	public void setAirVolume(boolean isUp, int type, int volume) {
	}

	@Override
	public void setAirQualitySensor(int type, int level) {
	}

	@Override
	public void setAreaTemperature(boolean isAdd, int area, int temper) {
	}

	@Override
	public void setSeatHeating(boolean isAdd, int type, int level) {
	}

	@Override
	public void setSeatVentilation(boolean isAdd, int type, boolean status) {
	}

	@Override
	public void setDefogging(boolean isAdd, int type, boolean status) {
	}

	void setupVolBar(View... vs) {
	}

	/**
	 * Each click handler sends one fixed command code; the panel state is not changed here but
	 * when the car reports back through addAction.
	 */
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

	@OnClick(R.id.pa_jeep_air_volleftm)
	public void airVolLeftM(View v) {
		
			sendCmd(9);
	}

	@OnClick(R.id.pa_jeep_air_volleftp)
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

	@OnClick(R.id.pa_jeep_air_dual)
	public void airDaul(View v) {
		sendCmd(16);
	}
	
	@OnClick(R.id.pa_jeep_air_rearlight)
	public void airRearLight(View v){
		sendCmd(42);
	}
	@OnClick(R.id.pa_jeep_air_frontonly)
	public void airFrontOnly(View v){
		sendCmd(50);
	}

	@OnClick(2131362002)
	public void airOnClickShowTemp(View v) {
	}

	@OnClick(2131362029)
	public void airOnClickShowVol(View v) {
	}
	
	@OnClick(R.id.bt_vol_down)
	public void volDown(View v) {
	}

	@OnClick(R.id.bt_vol_up)
	public void volUp(View v) {
	}

	
	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
		
	}

	@Override
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}

	// Sends a press, then a release 100 ms later
	protected void sendCmd(final int cmd) {
		// With no mTools nothing is sent. The release is posted through mHandler, and the final
		// cmd lets the delayed runnable send the same code with 0 after the press sent it with 1.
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

	@Override
	public int headerLayoutId() {
		// Side effect on a static flag in AirConsole: every time the header layout is requested,
		// the content view is marked as not shown.
		AirConsole.isShowAirContentView=false;
		// Two canbus ids select the GS header layout; every other id falls back to the IS layout.
		switch (mCar.mCurrCanbus) {
		case 12255687:
		case 12452295:// 雷克萨斯 GS
			return R.layout.car_air_header_lz_hy_lexus_gs;
		}

		return R.layout.car_air_header_lz_hy_lexus_is;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_alpha_cg;
	}

	@Override
	public void setupAirHeaderView(View v) {
		setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(v);
	}

	@Override
	public void setAirContentView(View v) {
		SystemProperties.get("ro.fyt.platform", "");
		// Uses the same type id 7 that addAction registers under, before the superclass attaches
		// the content view.
		mCar.refreshConsole(7);

		super.setAirContentView(v);
		
	}
	@Override
	public void addAction() {
		int typeid = 7;
		// Each registration maps a channel-7 sub-id to one view update. The update runs only when
		// JTools.check accepts index 0, and super.action is called after it.
		mCar.addAction(typeid, 10, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Only the value 1 counts as on; any other value, 2 included, shows power off.
					// Auto and sync use the same test.
					updatePower(datas[0] == 1 ? true : false);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 11, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateAc(datas[0]);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 13, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateAuto(datas[0] == 1 ? true : false);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 14, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateSync(datas[0] == 1 ? true : false);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 12, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateCycle(datas[0]);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 18, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Sub-ids 18, 19 and 20 feed the window, body and foot flags, with any
					// non-zero value meaning on.
					singleBlowMode(4, datas[0] != 0);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 19, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					singleBlowMode(2, datas[0] != 0);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 20, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					singleBlowMode(1, datas[0] != 0);
				}
				super.action(datas);
			}
		});

		mCar.addAction(typeid, 15, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Front defrost (type 1) is on only for 1. The rear handler below passes type
					// 4 and runs super.action before its update.
					updateDefrost(false, 1, datas[0] == 1);
				}
				super.action(datas);
			}
		});
		mCar.addAction(typeid, 16, new Car.Action() {
			@Override
			public void action(int... datas) {

				super.action(datas);
				updateDefrost(false, 4, datas[0] == 1);
			}
		});

		mCar.addAction(typeid, 21, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateWindLevel(false, 0, datas[0]);
				}
				super.action(datas);
			}
		});

		mCar.addAction(typeid, 37, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// A unit report redraws both sides from the cached raw temperatures, so they
					// refresh even though no temperature changed.
					tempunit = datas[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(datas);
			}
		});

		// 主驾
		mCar.addAction(typeid, 27, new Car.Action() {

			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// The raw value is cached before drawing so that a later unit report (sub-id
					// 37) can redraw the driver side.
					templeft = datas[0];
					updateTemp(false, 2, datas[0], tempunit);
				}
				super.action(datas);
			}
		});
		// 副驾
		mCar.addAction(typeid, 28, new Car.Action() {

			@Override
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Passenger-side counterpart of the driver handler; area 3 routes the text to
					// the right temperature view.
					tempright = datas[0];
					updateTemp(false, 3, datas[0], tempunit);
				}
				super.action(datas);
			}
		});
	}
}
