/*
 * Runs the climate and volume screen for one car variant. Button clicks become single command
 * codes sent through mTools on channel 7. Reports that addAction registers on mCar (channel 7 air
 * bytes, plus the 4/2 volume and 4/3 mute reports) update the header and content views through the
 * update methods. isLow is fixed in the constructor from mCar.mCurrCanbus; it lowers the fan
 * maximum and makes the right temperature zone follow the left. setAirContentView sizes the fan
 * bar, wires the volume bars and asks the car to resend its state so the new views get filled.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0423_CYT_K3 extends Air {
	
	/**
	 * Command codes that sendCmd sends as its data byte. No handler passes an on or off value. The
	 * shown handlers never change a view themselves, so the display changes only when a report
	 * comes back through addAction.
	 */
	int C_AIR_POWER = 0x01;
	int C_AUTO=0x02 ;
	int C_FRONT_DEFOG= 0x03;
	int C_REAR_DEFOG=0x04;
	int C_SYNC= 0x08;
	int C_TEMP_LEFT_UP=0x09;
	int C_TEMP_LEFT_DOWN= 0x0A;
	int C_TEMP_RIGHT_UP=0x0B;
	int C_TEMP_RIGHT_DOWN=0x0C;
	int C_AC= 0x10;
	int C_MODE=0x11;
	int C_AIRVOL_UP=0x14;
	int C_AIRVOL_DOWN=0x15;
	int C_CYCLE=0x23;
	int C_MODE_DOWN=0x24;
	
	
	/**
	 * Passed as the second argument of every mTools.sendInt call in sendCmd; it stays 0 in this
	 * class.
	 */
	int CMD_TYPE=0;
	/**
	 * Keys of the channel 7 reports registered in addAction, one data byte each; U_AIR_BEGIN has
	 * the same value as the first key.
	 */
	public static final int U_AIR_DATA0 = 98;// 0x62
	public static final int U_AIR_DATA1 = 99;// 0x63
	public static final int U_AIR_DATA2 = 100;// 0x64
	public static final int U_AIR_DATA3 = 101;// 0x65
	public static final int U_AIR_DATA4 = 102;// 0x66
	public static final int U_AIR_DATA5 = 103;// 0x67
	public static final int U_AIR_BEGIN = 98;

	/**
	 * Upper bound for the content view's fan bar, applied in init: 7 by default, 4 when isLow.
	 */
	private int MAX_WIND_VOLUME = 7;
	boolean isLow = false;


	public Car_0423_CYT_K3(Context context, Car car) {
		super(context, car);
		Log.i("demo","CYT_K3 ");
		// isLow is true only for canbus id 423. It also makes right-zone temperature buttons and
		// the data0 report act on both zones.
		isLow = mCar.mCurrCanbus == 423;
		if (isLow) {
			MAX_WIND_VOLUME = 4;
		}
	}

	/**
	 * Called from setAirContentView. If the layout has no air_vol bar, the maximum is simply not
	 * applied.
	 */
	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		Log.i("air","airVolumeBar  "+airVolumeBar);
		if (airVolumeBar != null){
			airVolumeBar.setMax(MAX_WIND_VOLUME);
		}
	}

	@Override
	public void updatePower(boolean on) {
		// mPowerOn only records the last reported state for power(View); the command sent does not
		// depend on it.
		mPowerOn = on;
		Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155,
				mAirContentView);

	}

	@Override
	public void updateSync(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (view != null) {
			view.setSelected(on);
		}

	}

	@Override
	public void updateAuto(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (view != null) {
			view.setSelected(on);
		}

	}

	@Override
	public void updateAcMax(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null) {
			view.setSelected(on);
		}

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	@Override
	public void updateAc(int open) {
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			// open is the AC bit (0 or 1) from the data4 report, and any positive value counts as
			// on. Both views carry an air_ac button and an ac_status indicator, so all four are
			// set alike.
			view.setSelected(open>0);
		}
		
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view !=  null) {
			view.setSelected(open>0);
		}
		
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view !=  null) {
			view.setSelected(open>0);
		}
		
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected(open > 0);
		}
		
	}

	@Override
	public void updateCycle(int cycle) {
		// Only the value 1 shows circulation as selected. The values 0, 2 and 3 from the two-bit
		// field in data5 all show it unselected.
		boolean bOpen = false;
		switch (cycle) {
			case 1:
				bOpen = true;
				break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// blow mode -> fan mode image level
		int level = 0;
		// mode is the high nibble of data2, so 0 and 8 through 15 leave the image at level 0. For
		// example, mode 0x04 selects image level 8 and mode 0x07 selects level 9.
		switch (mode) {
		case 0x01:
			level =5;
			break;
		case 0x02:
			level =4;
			break;
		case 0x03:
			level =3;
			break;
		case 0x04:
			level =8;
			break;
		case 0x05:
			level =6;
			break;
		case 0x06:
			level =7;
			break;
		case 0x07:
			level =9;
			break;
		}
		if (view != null) {
			view.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0, the single fan zone, is handled. A fan level of 0 also switches the power
		// icon to off, so the power state shown follows the fan level; for example, data2 0x30
		// gives level 0 and the off icon.
		if (area == 0) {
			updatePower(level != 0);
			// The number goes to both views, while the header's air_vol_7870 image shows the same
			// level through its image level.
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView view = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (view != null) {
				view.setImageLevel(level);
			}
		}
	}

	@Override
	public void updateQualitySensor(int level, int quality) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat and every other area the left; level is applied directly
		// to the drawable's level.
		int viewid = R.id.air_left_sheating;
		if (3 == area ) {
			viewid = R.id.air_right_sheating;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean open) {

		int viewid = R.id.air_front_defog;
		// Area 4 means rear and every other area means front; the data4 handler calls this with 1
		// and 4.
		if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		
		View view = Utils.findViewById(mAirContentView , viewid);
		if (view != null) {
			view.setSelected(open);
		}

		view = Utils.findViewById(mAirHeaderView , viewid);
		if (view != null) {
			view.setSelected(open);
		}

	}

	@Override
	@OnClick(R.id.top_main)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.top_comeback)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		// Passes the last reported power state, but power(boolean) ignores it and always sends the
		// same C_AIR_POWER code.
		this.power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View view) {
		this.swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View view) {
		// sync(boolean) and auto(boolean) ignore their flag, so each click sends only C_SYNC or
		// C_AUTO.
		this.sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View view) {
		this.auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		this.setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_fan_mode_up)
	public void AirModeUp(View v) {
		this.setAirModeUp();
	}

	@OnClick(R.id.air_fan_mode_down)
	public void AirModeDown(View v) {
		this.setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View view) {
		this.setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View view) {
		this.setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.vol_bt_down)
	public void volDown(View view) {
		if (mTools != null) {
			// Channel 4 carries the main volume: -2 for the down button and -1 for up. setupVolBar
			// sends the seek bar's velocity on the same channel.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.vol_bt_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		this.acMax(false);
	}
	
	@Override
	public void power(boolean off) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean start) {

	}

	@Override
	public void swithAc(int open) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int type) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {

	}

	public void setAirModeDown() {

	}

	@Override
	public void enableFanMode(int mode, int enable) {

	}
	
	@OnClick(R.id.air_fan_mode_head)
	public void AirModeHead(View v) {
		this.setFanMode(0, 0x04);
	}
	
	@OnClick(R.id.air_fan_mode_body)
	public void AirModeBody(View v) {
		this.setFanMode(0, 0x02);
	}
	
	@OnClick(R.id.air_fan_mode_foot)
	public void AirModeFoot(View v) {
		this.setFanMode(0, 0x01);
	}
	
	@OnClick(R.id.air_fan_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		this.setFanMode(0, 0x03);
	}
	
	@OnClick(R.id.air_fan_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		this.setFanMode(0, 0x11);
	}

	@OnClick(R.id.air_fan_mode)
	public void AirMode(View v) {
		this.setFanMode(0, 0x01);
	}
	
	/**
	 * The type argument is ignored, so every fan-mode button (head, body, foot, body-foot,
	 * front-foot and the mode image) sends the same C_MODE code.
	 */
	@Override
	public void setFanMode(int mode, int type) {
		sendCmd(C_MODE);
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		this.setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		this.setAirVolume(false, 0, 0);
	}
	@Override
	public void setAirVolume(boolean auto, int area, int vol) {
		// vol 1 means up and vol 0 means down. Any other value, or any area other than 0, sends
		// nothing.
		if (area == 0) {
			if (vol == 1) {
				sendCmd(C_AIRVOL_UP);
			}else if (vol == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int level, int quality) {

	}
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}
	
	
	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
		
	}
	
	
	@OnClick(R.id.left_temp_u)
	public void leftTempUp(View view) {
		this.setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_d)
	public void leftTempDown(View view) {
		this.setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_u)
	public void rightTempUp(View view) {
		this.setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_d)
	public void rightTempDown(View view) {
		this.setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int add) {

		// Area 2 is left and area 3 is right; add 1 raises the temperature, add 0 lowers it, and
		// other values are ignored.
		if (2 == area) {
			if (add == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (add == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if (3 == area) {
			// single-zone variant: right side also drives the left temperature
			if (isLow) {
				if (add == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (add == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			}else {
				if (add == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (add == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		this.setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		this.setDefogging(false, 4, true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is ignored. Area 1 sends the front code and area 4 the rear code, and any
		// other area sends nothing.
		if(area==1){
			sendCmd(C_FRONT_DEFOG);
		} else if(area==4){
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void setupAirHeaderView(View view){
		// The header's header_open control expands the dashboard, and its volume bar is wired
		// before the superclass setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view){
		// The content view reuses header_open with a close icon that collapses the dashboard,
		// which is the mirror of the header's button.
		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close,mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		init();
		setupVolBar(mAirContentView);
		// Asks mCar to resend the channel 7 data and the 4/2 volume report. The actions registered
		// in addAction then fill the views that were just wired.
		mCar.refreshConsole(7);
		mCar.refresh(4,2);
		super.setAirContentView(view);
	}
	
	@Override
	public int headerLayoutId() {
		// On the new platform, UI id 233 gets its own header and everything else gets the 7870
		// header. On older platforms, manufacturer 86 and then UI id 198 pick their own headers. A
		// missing property reads as 0 and falls through to the default.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :(CustomerId == 86?R.layout.car_air_header_dj_ats_ksd:(UIId==198?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0423_air_content_cyt_qiya_k3;
	}

	@Override
	public void addAction() {
		// data0 is the left temperature byte; when isLow it is shown in the right zone too,
		// because that variant has one zone. data1 feeds only the right zone.
		mCar.addAction(7,U_AIR_DATA0, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas,0)){
					// getTempValues turns the raw byte into half-degree units or the LOW and HIGH
					// codes. valDub 0 selects Celsius.
					updateTemp(false, 2,getTempValues(datas[0]),0);
					if (isLow) {
						updateTemp(false, 3,getTempValues(datas[0]),0);
					}
				}
				super.action(datas);
			}
		});
		mCar.addAction(7, U_AIR_DATA1, new Car.Action() {
			@Override
			public void action(int... datas) {
				if (JTools.check(datas,0)){
					updateTemp(false, 3,getTempValues(datas[0]),0);
				}
				super.action(datas);
			}
		});
		mCar.addAction(7, U_AIR_DATA2, new Car.Action() {
			@Override
			public void action(int... datas) {
				int windlevel,mode;
				if (JTools.check(datas,0)){
					// The low nibble is the fan level and the high nibble the blow mode. For
					// example, 0x35 gives fan level 5 and mode 3, which shows fan image level 3.
					windlevel = datas[0]&0x0f;
					mode =( datas[0]&0xf0)>>4;
					updateWindLevel(false, 0, windlevel);
					updateModeBlow(0, mode);
				}
				super.action(datas);
			}
		});
		mCar.addAction(7, U_AIR_DATA3, new Car.Action() {
			@Override
			public void action(int... datas) {
				// data3 is not decoded here and is only passed on to the base action.
				if (JTools.check(datas,0)){

				}
				super.action(datas);
			}
		});
		//指示灯
		mCar.addAction(7, U_AIR_DATA4, new Car.Action() {
			@Override
			public void action(int... datas) {
				int data ;
				int ac;
				boolean auto , max , front, rear;
				if (JTools.check(datas,0)){
					data = datas[0];
					// Bit 0 is auto, bit 1 is AC, bit 2 drives the air_sync indicator through
					// updateSync, bit 5 is front defrost and bit 6 rear defrost. For example, 0x23
					// gives auto on, AC on, sync off, front defrost on and rear off.
					auto =  ((data&0x01)!=0)?true:false;
					ac = ((data>>1)&0x01);
					max = ((data>>2)&0x01)!=0?true:false;
					front = ((data>>5)&0x01)!=0?true:false;
					rear = ((data>>6)&0x01)!=0?true:false;
					updateAuto(auto);
					updateAc(ac);
					updateSync(max);
					updateDefrost(false, 1, front);
					updateDefrost(false, 4, rear);
					DebugInfoShow.Log("Data4: "+Utils.byteToBinaryString((byte)datas[0]));
				}
				super.action(datas);
			}
		});
		//循环方式
		mCar.addAction(7, U_AIR_DATA5, new Car.Action() {
			@Override
			public void action(int... datas) {
				int data,cycle;
				if (JTools.check(datas,0)){
					data = datas[0];
					// Only the low two bits carry the circulation state; any higher bits are
					// dropped.
					cycle = data & 0x03;
					updateCycle(cycle);
					DebugInfoShow.Log("Data5: "+Utils.byteToBinaryString((byte)datas[0]));
				}
				
				super.action(datas);
			}
		});

		mCar.addAction(4,2, new Car.Action() {
			@Override
			public void action(int... datas) {
				// datas[0] is the volume. A bar's progress is changed only when it differs from
				// the bar's current value, while both number labels are always rewritten.
				super.action(datas);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar!=null){
					if (datas[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(datas[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1!=null){
					if (datas[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(datas[0]);
					}
				}

				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText("" + datas[0]);
				}
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if(mVol2 != null){
					mVol2.setText("" + datas[0]);
				}
			}
		});

		// Mute state is taken from datas[0] == 1 and stored in Utils.bMute before the null checks,
		// so CarPx3 sees it for 4,2 reports even when no volume bar is shown. The bars then
		// animate from the current volume down to 0 when muting, or from 0 up to it when unmuting.
		// The animation is skipped when both ends are equal.
		mCar.addAction(4,3, new Car.Action() {
			@Override
			public void action(int... datas) {
				super.action(datas);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView,R.id.id_main_vol);
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				Log.i("air","U_MUTE ");
				Utils.bMute = datas[0] == 1 ? true : false;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(datas,0)){
						int start = 0;
						if (Utils.bMute) {
							start = mCar.mCurrVol;
						}
						int end = 0;
						if (!Utils.bMute) {
							end = mCar.mCurrVol;
						}
						if (start != end) {
							// Changes of 1 or 2 animate over 250 ms and larger ones over 500 ms.
							// For example, muting at volume 10 animates from 10 to 0 over 500 ms.
							int time = 250;
							if (Math.abs(start - end) > 2) {
								time = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(time);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1!=null) {
										mVolBar1.setProgress((int) animation.getAnimatedValue());
									}
									if (mVolBar2!=null) {
										mVolBar2.setProgress((int) animation.getAnimatedValue());
									}
									if (mVol1!=null) {
										mVol1.setText(""+ (int) animation.getAnimatedValue());
									}
									if (mVol2!=null) {
										mVol2.setText(""+ (int) animation.getAnimatedValue());
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Selects the blow-face view in the content view when auto is true; area is not used.
	 */
	protected void updateBlowFace(int area, boolean auto) {
		View view = Utils.findViewById(mAirContentView , R.id.air_blowface);
		if (view != null) {
			view.setSelected(auto);
		}
	}
	
	/**
	 * Area 3 maps to the right belt icon and every other area to the left. The icon is selected in
	 * both views when unbelted.
	 */
	protected void updateSafeBelt(int area, boolean unbelt) {
		int resId = R.id.iv_status_leftbelt;
		if (area == 3) {
			resId = R.id.iv_status_rightbelt;
		}
		Utils.setViewSelected(resId,unbelt,mAirContentView, mAirHeaderView);
	}
	
	/**
	 * Selects the rear-lock view in the content view only; area is not used.
	 */
	protected void updateRearLock(int area, boolean lock) {
		Utils.setViewSelected(R.id.air_real_lock,lock,mAirContentView);
	}
	
	/**
	 * The two marker bytes 0x10 and 0x50 become the LOW (-2) and HIGH (-3) codes. Every other byte
	 * passes through unchanged as half degrees; for example, 0x2C (44) is later shown as 22.0℃.
	 */
	public int getTempValues( int datas) {
		int val = datas;
		if (datas == 0x10) {//低温
			val = -2;
		}else if (datas == 0x50) {//高温
			val = -3;
		}
		return val;
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int valSingle, int valDub) {
		
		// Area 3 writes the right label and every other area the left. A value of -2 shows LOW, -3
		// shows HIGH, and any other value is halved and followed by ℉ when valDub is 1, otherwise
		// ℃.
		int viewid = R.id.left_temp ;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		
		String temp;
		if (valSingle == -2) {
			temp = "LOW";
		} else if (valSingle == -3) {
			temp = "HIGH";
		} else {
			temp = (0.5f * valSingle) + (valDub == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid,temp,mAirHeaderView , mAirContentView);
		
		
	}

	@Override
	public void acMax(boolean open) {

	}

	@Override
	public void sync(boolean open) {
		sendCmd(C_SYNC);

	}

	@Override
	public void auto(boolean open) {
		sendCmd(C_AUTO);

	}
	
	protected void sendCmd(int data){
		// Logs the code in hex, then sends it on channel 7 with CMD_TYPE and a trailing 0. Nothing
		// is sent while mTools is null.
		DebugInfoShow.Log("sendCmd code : " + Integer.toHexString(data));
		if (mTools != null) {
			mTools.sendInt(7, CMD_TYPE, data,0);
		}
	}
	
	
	 /**
	  * Each given view that holds a car_vol_seekbar gets a listener that sends the drag velocity
	  * on channel 4. A null array or a view without the bar is skipped.
	  */
	 void setupVolBar(View... views){
		if(views!=null){
			for (View view:views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar!=null){
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int velocity) {
							mTools.sendInt(4,0,velocity);
						}
					});
				}
			}
		}
	}
}
