/*
 * Drives a car climate panel over a bus link. Status events for module 0x07 and volume events for
 * module 4 reach handlers registered in addAction, which pass data[0] to update methods that
 * select views, set image levels or write text in the header and content layouts. Click handlers
 * send commands through mTools in one shared pattern: a C_AIR_SET frame with one bit raised, then,
 * 100 ms later on mHandler, an all-zero C_AIR_SET frame and a C_AIR_REQ request. The car's answer
 * returns through the same handlers and redraws the panel. The cycle fields carry the last
 * reported recirculation state into the cycle commands.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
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

public class Car_0413_RZC_BentengB50_obd extends Air {
	int C_SYNC = 0x52;// 同步
	int C_AUTO = 0x53;// 自动
	int C_AC = 0x54;// AC制冷
	int C_MODE = 0x56;// 模式切换
	int C_AIRVOL_UP = 0x57;
	int C_AIRVOL_DOWN = 0x58;
	
	int C_MAX_FRONT = 0x59;// 前除霜
	int C_MAX_AC = 0x59;// MAX
	int C_TEMP_LEFT_UP = 0x50;
	int C_TEMP_LEFT_DOWN = 0x51;
	int C_TEMP_RIGHT_UP = 0x5A;
	int C_TEMP_RIGHT_DOWN = 0x5B;
	int C_REAR_DEFROG = 0x5C;// 后除雾
	int C_CYCLE_IN = 0x5D;// 车内循环
	int C_CYCLE_OUT = 0x5E;// 车外循环
	int C_AIR_POWER = 0x5F;// air power on
	/**
	 * Command byte for module 0x07 frames that ask for a status report; every command below ends
	 * with one, so what is shown comes from the car's reply.
	 */
	public static final int C_AIR_REQ = 0x05;
	/**
	 * Command byte for module 0x07 frames that carry control bits. In the first data byte the
	 * methods here use 0x80 power, 0x40 mode, 0x20 auto, 0x10 front defrost, 0x08 or 0x04 cycle,
	 * 0x02 AC and 0x01 AC max. In the second byte they use 0x08 sync, 0x04 rear defrost, 0x02 fan
	 * up and 0x01 fan down. The fourth and fifth bytes carry left and right temperature, with 0x02
	 * up and 0x01 down.
	 */
	public static final int C_AIR_SET = 0x04;
	public Car_0413_RZC_BentengB50_obd(Context context, Car car) {
		super(context, car);
	}
	public static final int TEMPERATURE_HIGH = -3;
	public static final int TEMPERATURE_LOW = -2;
	public static final int TEMPERATURE_NONE = -1;
	
	/**
	 * When true, left temperature reports are also shown on the right, and right-side temperature
	 * clicks are sent as left-side ones; it starts false and nothing here sets it.
	 */
	boolean bSingleTemp = false;//是否共用一个温度
	boolean bNeedShowAirPanel = true;
	int data0,data1,data2,data3,data4;
	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which falls through to the last layout of each
		// branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, UI id 233 picks the GM screen header and anything else the 7870
		// header; otherwise manufacturer 86 is checked before UI id 198, and neither match gives
		// the plain header.
		return AirConsole.IsNewPlatform() ? (UIId == 233? R.layout.car_air_header_lz_gm_screen :R.layout.car_air_header_dj_ats_7870 )
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						:(UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats ));
	}
	/**
	 * Empty; the seat update methods call it after each change.
	 */
	private void showAirPanel() {
	}
	@Override
	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong;
	}

	/**
	 * Climate events arrive on module 0x07 and the sub-id picks the handler; each handler passes
	 * the first data value to one update method and also calls the base action.
	 */
	@Override
	public void addAction() {
	//1.空调
		int module = 0x07;
		// ac_power
		mCar.addAction(module, 0x0A, air_power);
		// auto
		mCar.addAction(module, 0x0D, auto_power);
		// sync
		mCar.addAction(module, 0x0E, sync_power);
		// ac
		mCar.addAction(module, 0x0B, new Car.Action() {

			@Override
			public void action(int... data) {
				// JTools.check guards the read of data[0] before the update runs.
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 0x35, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Only the value 1 counts as on; any other value clears the AC max highlight.
					updateAcMax(data[0] == 1);
				}
				super.action(data);
			}
		});
		// cycle
		mCar.addAction(module, 0x0C, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Stored so cycle() can choose the opposite command; updateCycle sets
					// cycle_flag from the same value.
					cycleon = data[0];
					updateCycle(data[0]);
				}
				super.action(data);
			}
		});
		// L温度
		mCar.addAction(module, 0x1B, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Area 2 is the left zone and 3 the right; the last argument 0 makes
					// updateTemp show Celsius.
					updateTemp(false, 2, data[0], 0);
					if (bSingleTemp) {
						updateTemp(false, 3, data[0], 0);
					}
				}
				super.action(data);
			}
		});
		// R温度
		mCar.addAction(module, 0x1C, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 3, data[0], 0);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 0x4D, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// The raw mode code is turned into an image level inside updateModeBlow.
					updateModeBlow(0, data[0]);
				}
				super.action(data);
			}
		});
		// 前除霜
		mCar.addAction(module, 0x0F, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				// Area 1 is front and 4 rear, the same ids updateDefrost and setDefogging use;
				// only 1 means on.
				updateDefrost(false, 1, data[0] == 1);
			}
		});
		// 后除霜
		mCar.addAction(module, 0x26, new Car.Action() {

			@Override
			public void action(int... data) {
				super.action(data);
				updateDefrost(false, 4, data[0] == 1);
			}
		});
		// 风量设置
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// The fan level is shown as text and also drives the curved bar and the header
					// image level.
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
		// 音量变化
		mCar.addAction(4, 0x02, new Car.Action() {

			// Module 4 events are audio: sub-id 2 carries the volume level and sub-id 3 the mute
			// flag. Both the header and content copies of the bar and the number are updated, and
			// each lookup may return null when a layout lacks that view.
			@Override
			public void action(int... data) {
				super.action(data);
					SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
							R.id.car_vol_seekbar);
					// Progress is set only when it differs, so a report of the level already shown
					// leaves the bar alone.
					if (mVolBar != null && data[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(data[0]);
					}
					mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
							R.id.car_vol_seekbar);
					if (mVolBar != null && data[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(data[0]);
					}
					TextView mVol = (TextView) Utils.findViewById(mAirContentView,
							R.id.id_main_vol);
					if (mVol != null)
						mVol.setText(data[0] + "");
					mVol = (TextView) Utils.findViewById(mAirHeaderView,
							R.id.id_main_vol);
					if (mVol != null)
						mVol.setText(data[0] + "");
			}
		});
		// 静音：音量条动画过渡
		mCar.addAction(4, 0x03, new Car.Action() {

			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				// The mute flag is stored before the views are checked, so it is recorded even
				// when no volume bar is on screen.
				Utils.bMute = data[0] == 1 ? true : false;
				if (mVolBar1 == null && mVolBar2 == null)
					return;
				if (JTools.check(data, 0)) {
					// Muting animates from the last known volume down to 0, and unmuting from 0
					// back up. Example: with mCurrVol 10, muting runs 10 to 0, and the gap of 10
					// is over 2, so it takes 500 ms instead of 250. With mCurrVol 0, start equals
					// end and nothing animates.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator anim = ValueAnimator.ofInt(start, end);
						anim.setDuration(duration);
						anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the same animated value to both bars and both
								// labels, whichever of them exist.
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVol1 != null)
									mVol1.setText((Integer) animation
											.getAnimatedValue() + "");
								if (mVol2 != null)
									mVol2.setText((Integer) animation
											.getAnimatedValue() + "");
							}
						});
						anim.start();
					}
				}
			}
		});
	}
	/**
	 * Each branch assigns the value it just matched, so the result always equals Temp, sentinels
	 * included.
	 */
	public int getTempValues(int Temp) {
		int mTempValue = Temp;
		if (Temp == TEMPERATURE_LOW) {
			mTempValue = TEMPERATURE_LOW;
		} else if (Temp == TEMPERATURE_HIGH) {
			mTempValue = TEMPERATURE_HIGH;
		} else if (Temp == TEMPERATURE_NONE) {
			mTempValue = TEMPERATURE_NONE;
		}
		return mTempValue;
	}
	/**
	 * Set to 1 when the last cycle report was 1 and to 0 otherwise; only updateCycle sets it, and
	 * setAirCycle reads it to choose the command bit.
	 */
	int cycle_flag =0;	
	/**
	 * Raw last cycle report, read by cycle() to choose between the in and out commands.
	 */
	int cycleon = 0;
	
	@Override
	public void updatePower(boolean on) {
		// The power control swaps its background and, when the view is a Button, also its label.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && view instanceof Button) {
			int textRes = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) view).setText(textRes);
		}
	}

	@Override
	public void updateSync(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (view != null)
			view.setSelected(on);
	}

	@Override
	public void updateAuto(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (view != null)
			view.setSelected(on);
	}

	@Override
	public void updateAcMax(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null)
			view.setSelected(on);
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int state) {
		// Any positive state counts as on; the AC and status indicators in both layouts follow it.
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null)
			view.setSelected(state > 0);
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null)
			view.setSelected(state > 0);
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null)
			view.setSelected(state > 0);
		
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null)
			view.setSelected(state > 0);
	}

	@Override
	public void updateCycle(int state) {
		boolean bopen = false;
		// Reset first, so any state other than 1, including 0 or unknown codes, shows
		// recirculation off.
		cycle_flag = 0;
		switch (state) {
		case 1:
			bopen = true;
			cycle_flag = 1;
			break;
		default:
			break;
		}
		// The content layout uses air_cycle_in and the header uses air_cycle for the same
		// indicator.
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int areaId, int state) {
		ImageView view = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		// Mode codes 1 to 5 map to image levels 5, 4, 3, 8 and 7; any other code gives level 0.
		int level = 0;
		switch (state) {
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
			break;
		}
		if (view != null) {
			view.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean bAuto, int areaId, int state) {
		// Only area 0 is handled; other areas change nothing.
		if(areaId == 0){
			Utils.setTextViewSrc(R.id.wind_vol,state+"", this.mAirHeaderView,this.mAirContentView);
			// AirBar：曲线空调的Bar的id请统一为：air_vol
			AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (bar != null) {
				bar.setVolume(state);
			}
			// The 7870 header shows the fan level as an image level rather than as text.
			ImageView imgVol = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(imgVol != null){
				imgVol.setImageLevel(state);
			}
		}
	}

	@Override
	public void updateQualitySensor(int areaId, int state) {

	}

	@Override
	public void updateSeatHeat(boolean bAuto, int areaId, int state) {
		// Area 3 selects the right seat, and every other area, not only 2, selects the left.
		int id = R.id.air_left_sheating;
		if(3 == areaId){
			id = R.id.air_right_sheating;
		}
		ImageView img = (ImageView)Utils.findViewById(mAirContentView, id);
		if(img!=null){
			// Unlike onSeatBlow, this sets the level on the view's current drawable rather than on
			// the ImageView.
			img.getDrawable().setLevel(state);
		}
		showAirPanel();
	}
	
	@Override
	public void updateDefrost(boolean bAuto, int areaId, boolean state) {
		// Areas other than 1 and 4 keep the id -1, and both lookups are made with it.
		int id = -1;
		if (areaId == 1) {
			id = R.id.air_front_defog;
		} else if (areaId == 4) {
			id = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, id);
		if (view != null)
			view.setSelected(state);
		view = Utils.findViewById(mAirHeaderView, id);
		if (view != null)
			view.setSelected(state);
	}
	public void onSeatBlow(int areaId, int level){
		// Same area rule as updateSeatHeat: 3 is the right seat and anything else the left.
		int id = R.id.air_leftseat_blow;
		if(3 == areaId){
			id = R.id.air_rightseat_blow;
		}
		ImageView img = (ImageView)Utils.findViewById(mAirContentView, id);
		if(img!=null){
			img.setImageLevel(level);
		}
		showAirPanel();
	}
	@Override
	@OnClick(R.id.air_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}
	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed on, but power(boolean) sends the same toggle frame whatever the
		// value.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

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
		// When the last report was 1, the out command is requested, otherwise the in command;
		// setAirCycle then picks the bit from cycle_flag.
		if(cycleon == 1){
			setAirCycle(C_CYCLE_OUT);
		}else{
			setAirCycle(C_CYCLE_IN);
		}
	}
	@OnClick(R.id.air_cycle_in)
	public void cycleIn(View v) {
		setAirCycle(C_CYCLE_IN);
	}
	@OnClick(R.id.air_cycle_out)
	public void cycleOut(View v) {
		setAirCycle(C_CYCLE_OUT);
	}
	@OnClick(R.id.air_frontseat_moveup)
	public void AirModeUp(View v) {
		setAirModeUp();
	}
	@OnClick(R.id.air_frontseat_moveback)
	public void AirModeDown(View v) {
		setAirModeDown();
	}
	@OnClick(R.id.air_leftseat_heating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}
	@OnClick(R.id.air_rightseat_heating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	/**
	 * Unlike setupVolBar, which sends the bar's progress, the step buttons send fixed negative
	 * values on module 0x04: -2 here and -1 in volUp.
	 */
	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(0x04, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(0x04, 0, -1);
		}
		
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}
	@Override
	public void power(boolean on) {
		// This is the pulse pattern every command here follows: raise the bit, then after 100 ms
		// send an all-zero frame and ask for status. Both runnables share the same delay, and the
		// zero frame is posted first, so it runs first on the handler. The on argument is not
		// read, so each call sends the same 0x80 toggle.
		if (mTools != null) {
			mTools.sendInt(0x07, C_AIR_SET, 0x80, 0x00, 0x00, 0x00, 0x00, 0x00);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
		
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int type) {
		if (mTools != null) {
			// The type argument is not read; bit 0x02 is sent as a toggle, and the reply through
			// the 0x0B handler decides what is shown.
			mTools.sendInt(0x07, C_AIR_SET, 0x02, 0, 0, 0, 0, 0);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 0, 0, 0, 0, 0, 0);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
	}

	@Override
	public void setAirCycle(int type) {
		// Bit 0x04 is sent when cycle_flag is 0 and 0x08 when it is 1, so the command follows the
		// last report rather than type. Example: after a report of 1, any cycle click sends 0x08.
		int value = 0x04;
		if(cycle_flag ==1)
			value = 0x08;		
		if (mTools != null) {
			mTools.sendInt(0x07, C_AIR_SET, value, 0, 0, 0, 0);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0, 0, 0, 0);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
	}
	public void setAirModeUp() {
	}
	public void setAirModeDown() {
	}
	@Override
	public void enableFanMode(int areaId, int state) {
		
	}
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		if (mTools != null) {
			// 0x40 in the first byte is the mode command; the resulting mode comes back through
			// the 0x4D handler.
			mTools.sendInt(0x07, C_AIR_SET, 0x40, 0x0, 0x00, 0x0, 0x0);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x00, 0x0, 0x0);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
	}
	@Override
	public void setFanMode(int areaId, int type) {
		
	}
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	@Override
	public void setAirVolume(boolean bAuto, int areaId, int arg) {
		// arg 1 raises the fan with 0x02 in the second byte and arg 0 lowers it with 0x01; any
		// other arg or area sends nothing.
		if (areaId == 0) {
			if (1 == arg) {
				if (mTools != null) {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x2, 0x0, 0x0, 0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0);
						}
					}, 100);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_REQ, 0x0);
						}
					}, 100);
				}
			} else if (0 == arg) {
				if (mTools != null) {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x01, 0x00, 0x0, 0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0);
						}
					}, 100);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_REQ, 0x0);
						}
					}, 100);
				}
			}
		}
	}
	
	@Override
	public void setAirQualitySensor(int areaId, int state) {

	}
	@Override
	public void setSeatHeating(boolean bAuto, int areaId, int arg) {
	}

	@Override
	public void setSeatVentilation(boolean bAuto, int areaId, boolean state) {

	}
	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	@Override
	public void setAreaTemperature(boolean bAuto, int areaId, int arg) {
		// Area 2 writes the fourth data byte and area 3 the fifth; in each, 0x02 is up and 0x01
		// down, and other arg values send nothing.
		if(2 == areaId){
			if (1 == arg) {
				if (mTools != null) {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x02, 0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0);
						}
					}, 100);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_REQ, 0x0);
						}
					}, 100);
				}
			} else if (0 == arg) {
				if (mTools != null) {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x01, 0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0);
						}
					}, 100);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mTools.sendInt(0x07, C_AIR_REQ, 0x0);
						}
					}, 100);
				}
			}
		}else if(3 == areaId){
			// With a shared temperature, a right-side request is redirected to the left byte.
			if(bSingleTemp){
				setAreaTemperature(bAuto, 2, arg);
			}else{
				if (1 == arg) {
					if (mTools != null) {
						mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0x02);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0);
							}
						}, 100);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mTools.sendInt(0x07, C_AIR_REQ, 0x0);
							}
						}, 100);
					}
				} else if (0 == arg) {
					if (mTools != null) {
						mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0x01);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0);
							}
						}, 100);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mTools.sendInt(0x07, C_AIR_REQ, 0x0);
							}
						}, 100);
					}
				}
			}
			
		}
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean bAuto, int areaId, boolean arg) {
		// Area 1 sets 0x10 in the first byte and area 4 sets 0x04 in the second; arg is not read,
		// so each click is a toggle whose result returns on the 0x0F or 0x26 event.
		if (areaId == 1) {
			if (mTools != null) {
				mTools.sendInt(0x07, C_AIR_SET, 0x10, 0x0, 0x00, 0x0, 0x00);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x00, 0x0, 0x0);
					}
				}, 100);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(0x07, C_AIR_REQ, 0x0);
					}
				}, 100);
			}
		} else if (areaId == 4) {
			if (mTools != null) {
				mTools.sendInt(0x07, C_AIR_SET, 0x00, 0x04, 0x00, 0x0, 0x00);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x00, 0x0, 0x0);
					}
				}, 100);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(0x07, C_AIR_REQ, 0x0);
					}
				}, 100);
			}
		}
	}

	@Override
	public void updateTemp(boolean bAuto, int areaId, int state,int unit) {
		int RES_ID = R.id.left_temp;
		if(3 == areaId){
			RES_ID = R.id.right_temp;
		}
		String str;
		// Raw codes: 0 shows dashes, anything up to 15 shows LOW and 49 or above HIGH. In between,
		// each step is half a degree from 16. Example: 30 gives 16 + 14 * 0.5 = 23.0℃ and 48 gives
		// 32.0. Any unit other than 1 is shown as Celsius.
		if (state == 0){
			str = "----";
		}else if (state <= 15) {
			str = "LOW";
		}else if (state >=49) {
			str = "HIGH";
		}else{
			str =""+ (16 + (state - 16) * 0.5f) + (unit == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(RES_ID, str, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {
		if (mTools != null) {
			// AC max is bit 0x01 of the first byte; the on argument is not read.
			mTools.sendInt(0x07, C_AIR_SET, 1, 0, 0, 0, 0);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 00, 00, 00, 00, 00);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
	}

	public void airMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		if (mTools != null) {
			// Sync uses 0x08 in the second byte, unlike auto and AC, which use the first.
			mTools.sendInt(0x07, C_AIR_SET, 0x00, 0x08, 0x00 , 0x00, 0x00);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 0x00, 0x00, 0x00, 0x00, 0x00);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
	}

	@Override
	public void auto(boolean on) {
		if (mTools != null) {
			mTools.sendInt(0x07, C_AIR_SET, 0x20, 0x0, 0x0, 0x0, 0x0); 
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_SET, 0x0, 0x0, 0x0, 0x0, 0x0);
				}
			}, 100);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, C_AIR_REQ, 0x0);
				}
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View viewGroup) {
		// The header's open button expands to the full panel; setAirContentView gives the same id
		// in the content view a close icon and action.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(viewGroup);
	}

	@Override
	public void setAirContentView(View view) {
		// The content layout reuses header_open as a close button by changing its icon and click
		// action.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Requests a refresh of module 0x07 and of module 4 item 2, the same ids the climate and
		// volume handlers listen on, so both layouts can fill in when first shown.
		mCar.refreshConsole(0x07);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}
	/**
	 * Attaches a listener to the volume bar in each given layout; moving a bar sends its progress
	 * on module 0x04 after a 0. A null array or a layout without the bar is skipped.
	 */
	void setupVolBar(View...viewGroups){
		if(viewGroups!=null){
			for(View viewGroup:viewGroups){
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						viewGroup, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(0x04, 0, progress);
						};
					});
				}
			}
		}
	}
}
