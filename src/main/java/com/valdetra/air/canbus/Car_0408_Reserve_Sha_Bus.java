/*
 * Runs the air-conditioning console for one vehicle. Button clicks become timed press and release
 * commands sent through mTools. Status actions registered with mCar become drawable, text and
 * selection changes on a header view and a content view. addAction ties status group 7 (climate)
 * and group 4 (volume and mute) to the update methods. setupAirHeaderView and setAirContentView
 * attach the open and close buttons and the volume bars, then ask mCar to refresh so the views
 * fill with current state.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0408_Reserve_Sha_Bus extends Air {

	/**
	 * C_CMD_AIR is the sub-channel that sendCmd passes as its second argument, and the CMD_ codes
	 * below go as the third.
	 */
	public static final int C_CMD_AIR = 0;
	public static final int CMD_AIR_POWER = 0;		//电源
	public static final int CMD_AIR_TEMP_LEFT_MINUS = 1;	//设置温度
	public static final int CMD_AIR_TEMP_LEFT_PLUS = 2;	//设置温度
	public static final int CMD_AIR_WIND_MINUS = 3;	//设置风力
	public static final int CMD_AIR_WIND_PLUS = 4;		//设置风力
	public static final int CMD_AIR_WIND_DEFROST_MINUS = 5;	//风挡风力
	public static final int CMD_AIR_WIND_DEFROST_PLUS = 6;		//风挡风力
	public static final int CMD_AIR_CYCLE = 7;			//外循环（内循环）
	public static final int CMD_AIR_MODE = 8;			
	public static final int CMD_AIR_CYCLE_DEFROST = 9; //外循环
	public static final int CMD_AIR_AC = 10;	//开启和关闭发送的值都是10
	public static final int CMD_AIR_WATER_VALVE = 11;	//水阀
	public Car_0408_Reserve_Sha_Bus(Context context, Car car) {
		super(context, car);
	}

	
	@Override
	public void updatePower(boolean on) {
		// The background is always switched, but the label is replaced only when the button
		// already shows text, so an icon-only power button stays without text.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		Button powerbtn = (Button) Utils.findViewById(mAirContentView, R.id.air_power);
		if(powerbtn != null){
			if(powerbtn.getText().length() > 0){
				powerbtn.setText(on ? R.string.air_power_on :R.string.air_power_off);
			}
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Resetting first to the unpressed outer drawable means a cycle value outside 0..2 shows a
		// neutral icon rather than keeping the previous state.
		Utils.setViewBackground(mAirContentView, R.id.air_cycle, R.drawable.d_cycle_outer_103);
		//0外循环	1内循环	2强制新风
		if(cycle == 0){
			Utils.setViewBackground(mAirContentView, R.id.air_cycle, R.drawable.d_cycle_outer_103_p);
		}else if(cycle == 1){
			Utils.setViewBackground(mAirContentView, R.id.air_cycle, R.drawable.d_cycle_inter_103_p);
		}else if(cycle == 2){
			Utils.setViewBackground(mAirContentView, R.id.air_cycle, R.drawable.d_cycle_new_103_p);
		}
		
		// The header marks only inner circulation (1) as selected, so values 0 and 2 both leave it
		// unselected.
		View header = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(header != null){
			header.setSelected(cycle == 1);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		Log.d("air", "blow mode:"+mode);
		if (area == 0) {
			// Only area 0 is drawn; the reset to the none icon also covers mode values above 5,
			// which match no case.
			Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_none_103);
			switch (mode) {
				case 0:
					Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_none_103);
					break;
					
				case 1:
					Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_up_103);
					break;
					
				case 2:
					Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_up_foot_103);
					break;
					
				case 3:
					Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_foot_103);
					break;
					
				case 4:
					Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_win_foot_103);
					break;
					
				case 5:
					Utils.setViewBackground(mAirContentView, R.id.air_mode_blow, R.drawable.ic_mode_win_103);
					break;
			}
		}
	}

	/**
	 * Called from the 7/0x15 action; writes the raw fan level as text into both views and ignores
	 * areas other than 0.
	 */
	public void onAirWind(boolean auto, int area, int arg) {
		if (area == 0) {
			Log.d("air", "wind :"+arg);
			Utils.setTextViewSrc(R.id.tv_wind_level,arg+"",mAirHeaderView,mAirContentView);
		}
	}
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		Log.d("air", "temp :"+arg);
		// The raw value counts half degrees offset by 40, e.g. arg 130 gives 130/2 - 40 = 25.0,
		// shown as "25.0  ℃"; the sentinels -2 and -3 replace that text with LOW and HIGH.
		String temp = ((float)arg/2 - 40)+"";
		if (arg == -2) {
			temp = "LOW";
		} else if (arg == -3) {
			temp = "HIGH";
		}
		Utils.setTextViewSrc(R.id.air_temp_value, temp + "  ℃",mAirHeaderView,mAirContentView);
	}
	/**
	 * Each click handler below maps one view id to one CMD_ code and sends it through sendCmd; the
	 * constant passed, not the method name, decides what goes out.
	 */
	@OnClick(R.id.air_power)
    public void power(View v){
		sendCmd(CMD_AIR_POWER);
    }
	@OnClick(R.id.air_wind_defrog_dec)
	public void windDefrostDown(View v){
		sendCmd(CMD_AIR_WIND_DEFROST_MINUS);
	}
	@OnClick(R.id.air_wind_defrog_add)
	public void windDefrostUp(View v){	
		sendCmd(CMD_AIR_WIND_DEFROST_PLUS);
	}
	@OnClick(R.id.air_temp_add)
	public void setTempLeftUp(View v){
		sendCmd(CMD_AIR_TEMP_LEFT_PLUS);
	}
	@OnClick(R.id.air_temp_dec)
	public void setTempLeftDown(View v){
		sendCmd(CMD_AIR_TEMP_LEFT_MINUS);
	}
	@OnClick(R.id.air_wind_add)
	public void setWindRightUp(View v){
		sendCmd(CMD_AIR_WIND_PLUS);
	}
	@OnClick(R.id.air_wind_dec)
	public void setWindRightDown(View v){
		sendCmd(CMD_AIR_WIND_MINUS);
	}
	@OnClick(R.id.air_cycle)
	public void setCycleInter(View v){
		sendCmd(CMD_AIR_CYCLE);
	}
	@OnClick(R.id.air_cycle_defrost)
	public void setCycleOut(View v){
		sendCmd(CMD_AIR_CYCLE_DEFROST);
	}
	
	@OnClick(R.id.air_water_valve)
	public void setModeCold(View v){
		sendCmd(CMD_AIR_WATER_VALVE);
	}
	@OnClick(R.id.air_ac)
	public void setModeWind(View v){
		sendCmd(CMD_AIR_AC);
	}
	@OnClick(R.id.air_mode)
	public void setModeHot(View v){
		sendCmd(CMD_AIR_MODE);
	}
	@Override
	public int headerLayoutId() {
		// When the current canbus id equals 131480 the header uses the empty layout; otherwise it
		// uses the bus-specific header.
		return (mCar.mCurrCanbus == 131480)?R.layout.car_air_null:R.layout.car_0408_air_header_sha_bus;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0408_air_sha_bus;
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
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {

	}

	@Override
	public void auto(boolean on) {
	}

	@Override
	public void swithAc(int param) {
	}

	@Override
	public void updateAuto(boolean on) {
	}


	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@Override
	public void setSeatHeating(boolean auto, int area, int arg) {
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

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// For areas other than 1 and 4, viewid stays -1, and the null checks below skip the update
		// if the lookup finds nothing.
		int viewid = -1;
		switch (area) {
		case 1:
			viewid = R.id.air_front_defog;
			break;
		case 4:
			viewid = R.id.air_rear_defog;
			break;
		}
		// The same selection state is mirrored into the content view and the header view.
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(on);
		}
		v = Utils.findViewById(mAirHeaderView, viewid);
		if(v != null){
			v.setSelected(on);
		}
	}
	

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateAc(int val) {

	}

	@Override
	public void updateSync(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {

	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirCycle(int cycle){
		
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		
	}

	@Override
	public void updateRemoteState(boolean on) {

	}
	
	/**
	 * 0 shows the plain valve drawable, and any other value shows the pressed one.
	 */
	protected void onWaterValve(int partType){
		Log.d("air", "water value:"+partType);
		Utils.setViewBackground(mAirContentView, R.id.air_water_valve, 
				partType == 0? R.drawable.d_water_valve_103 : R.drawable.d_water_valve_103_p);
	}
	protected void onAirDefrostState(int partType){
		
	}
	/**
	 * The leading spaces pad the number inside the windshield fan label.
	 */
	protected void onAirWindDefrost(int partType){
		Utils.setTextViewSrc(R.id.tv_wind_defrost, "    "+partType, mAirHeaderView,mAirContentView);
	}
	protected void onAirCycleDefrost(int partType){
		// 0 shows the fresh-air drawable, and any other value shows the inner-cycle drawable.
		if(partType == 0){
			Utils.setViewBackground(mAirContentView, R.id.air_cycle_defrost, R.drawable.d_cycle_new_103);
		}else{
			Utils.setViewBackground(mAirContentView, R.id.air_cycle_defrost, R.drawable.d_cycle_inter_103);
		}
	}
	protected void onAirAC(int partType){
		// 0 shows the normal AC drawable, and any nonzero value shows the pressed one.
		if(partType == 0){
			Utils.setViewBackground(mAirContentView, R.id.air_ac, R.drawable.d_ac_103);
		}else{
			Utils.setViewBackground(mAirContentView, R.id.air_ac, R.drawable.d_ac_103_p);
		}
	}
	@Override
	public void addAction() {
		// Handlers are keyed by (group, id). Each one calls super.action first and then hands
		// params[0] to one update method. air_power is an action inherited from the base class.
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// params[0] carries the cycle code 0, 1 or 2 that updateCycle draws.
				updateCycle(params[0]);
			}
		});
		
		//ac开启与关闭
		mCar.addAction(7, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				onAirAC(params[0]);
			}
			
		});
		//外循环
		mCar.addAction(7, 0x11, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				onAirCycleDefrost(params[0]);
			}
		});
		//风挡
		mCar.addAction(7, 0x0F, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				onAirWindDefrost(params[0]);
			}
		});
		// The defrost state is routed to onAirDefrostState, whose body is empty, so this report
		// changes nothing on screen.
		mCar.addAction(7, 0x10, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				onAirDefrostState(params[0]);
			}
		});
		mCar.addAction(7, 0x37, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				onWaterValve(params[0]);
			}
		});
		//mode
		mCar.addAction(7, 0x4d, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				updateModeBlow(0, params[0]);
			}
		});
		
		mCar.addAction(7, 0x15, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				onAirWind(false, 0, params[0]);
			}
		});
		//temp
		mCar.addAction(7, 0x1b, new Car.Action() {
			
			// This path uses whole degrees rather than updateTemp's half degrees: an index of 65
			// gives "25". It adds no unit suffix and writes only to the content view.
			@Override
			public void action(int... params) {
				super.action(params);
				int temperatureIndex = params[0];
				Log.d("air", "temp :"+temperatureIndex);
				String temp = (temperatureIndex-40)+"";
				if (temperatureIndex == -2) {
					temp = "LOW";
				} else if (temperatureIndex == -3) {
					temp = "HIGH";
				}
				Utils.setTextViewSrc(R.id.air_temp_value, temp,mAirContentView);
			}
		});
		
		//音量
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(final int... params) {
				super.action(params);

				// The bar is set only when its progress differs from the reported volume, so a
				// repeated report leaves it untouched.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				
				// The numeric volume label is rewritten in both views on every report.
				TextView mVol = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if(mVol != null){
					mVol.setText(params[0] + "");
				}
				
				mVol = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if(mVol != null){
					mVol.setText(params[0] + "");
				}
			}
		});
		
		mCar.addAction(4,3, new Car.Action() {
			@Override
			public void action(final int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				
				Log.i("air", "U_MUTE ");
				// Utils.bMute is a static flag that other code can read; a param of 1 means muted.
				Utils.bMute = params[0] == 1;
				if((mVolBar1!=null || mVolBar2!=null)){
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 back up. For example, volume 10 runs over 500 ms because the gap
						// exceeds 2, while volume 2 runs over 250 ms. At volume 0, start equals
						// end and no animation runs.
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							// Each frame pushes the same animated value to both bars and both
							// labels, skipping any that were not found.
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if(mVol1 != null){
										mVol1.setText((Integer) animation.getAnimatedValue()+ "");
									}
									if(mVol2 != null){
										mVol2.setText((Integer) animation.getAnimatedValue()+ "");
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
	 * Sends the code with value 1 as a press, then after 200 ms on mHandler sends the same code
	 * with value 0 as a release. Nothing is sent when mTools is null, but both log lines still
	 * run.
	 */
	protected void sendCmd(final int cmd){
		Log.d("air", "setAir cmd:"+cmd);
		if (mTools!=null) {
			mTools.sendInt(7, C_CMD_AIR, cmd, 1);
			// release the key after a short press
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(7, C_CMD_AIR, cmd, 0);
				}
			}, 200);
		}
		Log.e("demo", "cmd = "+cmd);
	}
	
	@Override
	public void setupAirHeaderView(View v) {
		// The header's open button expands the dashboard, and the content view's matching button
		// closes it. Volume bar listeners are attached before the base setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}
	
	@Override
	public void setAirContentView(View v) {
		// The open button in the content view gets the up-arrow image, since there it collapses
		// the dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_sha_bus_up, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// After wiring, this requests a refresh of climate group 7 and the (4, 2) volume report,
		// so the handlers registered in addAction fill in the current values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(v);
	}
	
	@Override
	public void power(boolean on) {

	}
	
	/**
	 * For each root that contains a VelocitySeekBar, a change sends the new progress on group 4,
	 * sub-channel 0. A null array returns at once, and roots without the bar are skipped.
	 */
	void setupVolBar(View... rootViews) {
		if (rootViews == null) {
			return;
		}
		for (View root : rootViews) {
			VelocitySeekBar mVolBar = null;
			mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
	
	@OnClick(R.id.id_main_media)
	@Override
	public void home(View v) {
		// home and back both send (7, 1, 0) before handing navigation to the base class.
		mTools.sendInt(7, 1, 0);
		super.home(v);
	}

	@OnClick(R.id.id_main_back)
	@Override
	public void back(View v) {
		mTools.sendInt(7, 1, 0);
		super.back(v);
	}

	@OnClick(R.id.id_main_vol1)
	public void volDown(View v){
		if (mTools != null) {
			// Uses the same (4, 0) channel the seek bar uses for progress; the down button sends
			// -2 and the up button sends -1.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.id_main_vol2)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
}
