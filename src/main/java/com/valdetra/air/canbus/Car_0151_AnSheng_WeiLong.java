/*
 * Air-conditioning and volume console for one car model: car reports update selected states, text
 * and levels in a header view and a content view, and button clicks become commands. addAction
 * registers callbacks with mCar for module 7 (power, A/C, temperature, wind level) and module 4
 * (volume and mute), and the module 7 ones feed the update methods. Those update methods cache the
 * last reported power, A/C, temperature and wind values in the s-fields. Click handlers compute
 * the next value from that cache and send it through sendCmd, so a toggle or step is only as
 * current as the last report. setAirContentView wires the views and then asks mCar to refresh
 * module 7 and the volume report.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0151_AnSheng_WeiLong extends Air{

	int AIR_CMD_TYPE = 0;
	
	private static final int C_AIR_CMD = 0;
	
    public static final int CYCLE_OUTER = 0;
    public static final int CYCLE_INNER_MANUAL = 1;
    public static final int CYCLE_AUTO = 2;
    
	public static final int TEMPERATURE_NONE = -1;
	public static final int TEMPERATURE_LOW = -2;
	public static final int TEMPERATURE_HIGH = -3;
	/**
	 * Command indices sent as the first payload argument of sendCmd: CPOWER by power, CWINDLEVEL
	 * by setAirVolume, CTEMP by setAreaTemperature, CAC by ac.
	 */
	private int CPOWER = 1;
	private int CWINDLEVEL = 2;
	private int CTEMP = 3;
	private int CAC = 7;
	
	/**
	 * Last known state: written by the update methods from car reports and by the step methods
	 * before sending, and read by clicks to derive the next command value.
	 */
	private int sPower;
	private int sWindLevel;
	private int sTemp;
	private int sAc;
	
	public Car_0151_AnSheng_WeiLong(Context context, Car car) {
		super(context, car);
		
	}

	@Override
	public void updatePower(boolean auto){
		// Stored as 1 or 0 so power(boolean) can send the opposite value on the next click.
		sPower = auto?1:0;
		Utils.setViewSelected(R.id.air_power, auto, mAirContentView);
		View v = Utils.findViewById(mAirContentView, R.id.air_power_text);
		if(v != null && v instanceof TextView){
			int i = auto?R.string.air_power_on:R.string.air_power_off;
			((TextView)v).setText(i);
		}
	}
	
	public void updateEcoOn(boolean auto){
		View v = Utils.findViewById(mAirContentView, R.id.air_eco);
		if(v != null){
			v.setSelected(auto);
		}
	}
	@Override
	public void updateSync(boolean auto){
		Utils.findViewById(mAirContentView, R.id.air_sync).setSelected(auto);
	}
	@Override
	public void updateAuto(boolean auto){
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v != null){
			v.setSelected(auto);
		}
	}
	@Override
	public void updateAcMax(boolean auto){
		
	}
	@Override
	public void updateRemoteState(boolean auto){
		
	}
	
	@Override
	public void updateAc(int auto){
		// The raw value is kept; ac treats only 1 as on, so any other reported value makes the
		// next click send 1.
		sAc = auto;
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v != null){
			v.setSelected(auto == 1);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null){
			v.setSelected(auto == 1);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null){
			v.setSelected(auto == 1);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null){
			// Unlike the three views above, which need exactly 1, this header button is selected
			// for any positive value, e.g. 2 selects only this one.
			v.setSelected(auto > 0?true:false);
		}
	}
	@Override
	public void updateCycle(int auto){
		boolean bOpen = false;
		boolean bAutoCycle = false;

		// 0 clears both cycle buttons, 1 selects the manual cycle button, 3 selects the auto cycle
		// button; CYCLE_AUTO (2) and any other value fall to default and clear both.
		switch (auto) {
		case CYCLE_OUTER:
			break;
		case CYCLE_INNER_MANUAL:
			bOpen = true;
			break;
		case 3:
			bAutoCycle = true;
			break;
		default:
			break;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if(v != null){
			v.setSelected(bAutoCycle);
		}
		v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v != null){
			v.setSelected(bOpen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh != null){
			vh.setSelected(bOpen);
		}
	}

	public void onSetSingleFanMode(int type, boolean auto){
		// Type 1 is foot, 2 body, 4 front; any other type keeps -1 and relies on the null check
		// below.
		int viewid = -1;
		switch (type) {
		case 1:
			viewid = R.id.air_mode_foot;
			break;
		case 2:
			viewid = R.id.air_mode_body;
			break;
		case 4:
			viewid = R.id.air_mode_front;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(auto);
		}
	}
	
	@Override
	public void updateModeBlow(int auto, int mode){
		
	}
	
	@Override
	public void updateWindLevel(boolean auto, int type, int volume){
		// Stored for every type, so the next wind step in setAirVolume starts from the reported
		// value.
		sWindLevel = volume;
		switch (type) {
		case 0:
			// Type 0 shows the level as text in both views, on the content volume bar and as the
			// header image level.
			Utils.setTextViewSrc(R.id.wind_vol, ""+volume, new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(volume);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(volume);
			}
			break;
		default:
			
			break;
		}
	}
	@Override
	public void updateQualitySensor(int auto, int level){
		
	}
	
	@Override
	public void updateSeatHeat(boolean auto, int type, int level){
		// Type 3 is the right seat; every other type except -1 goes to the left seat.
		if(type != -1){
			int viewid = R.id.air_left_sheating;
			if(3 == type){
				viewid = R.id.air_right_sheating;
			}
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
			if(v != null){
				v.getDrawable().setLevel(level);
			}
		}
	}
	@Override
	public void updateDefrost(boolean auto, int type, boolean bStatus){
		int viewid = -1;
		// Type 1 is front and 4 rear, and the same id is updated in both the content and header
		// views.
		if(type == 1){
			viewid = R.id.air_front_defog;
		}else if(type == 4){
			viewid = R.id.air_rear_defog;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(bStatus);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh != null){
			vh.setSelected(bStatus);
		}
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
		// power(boolean) ignores its argument and toggles from sPower instead.
		power(mPowerOn);
	}
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// With sAc equal to 1 this sends index 7 with 0; with any other value it sends 1.
		sendCmd(CAC, sAc==1?0:1);
	}
	
	@OnClick(R.id.air_sync)
	public void sync(View v) {
	}
	@OnClick(R.id.air_auto)
	public void auto(View v) {
	}
	@OnClick(R.id.air_cycle_auto)
	public void cycle(View v) {
	}
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}
	@OnClick(R.id.car_vol_sub_linear)
	public void volDown(View v) {
		if(mTools != null){
			// Volume step through module 4: down sends -2 and volUp sends -1, both only when
			// mTools is set.
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(R.id.car_vol_add_linear)
	public void volUp(View v) {
		if(mTools != null){
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	public void power(boolean auto){
		sendCmd(CPOWER, sPower==1?0:1);
	}
	@Override
	public void remoteStartAir(boolean auto){
		
	}
	@Override
	public void swithAc(int auto){
		
	}
	
	@Override
	public void setAirCycle(int auto){
		
	}
	@Override
	public void enableFanMode(int type, int auto){
		
	}
	@OnClick(R.id.air_mode_body)
	public void fanMode(View v) {
	}
	@Override
	public void setFanMode(int type, int auto){
		
	}
	
	@OnClick(R.id.air_vol_size_add)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}
	@OnClick(R.id.air_vol_size_sub)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	@Override
	public void setAirVolume(boolean auto, int type, int volume){
		// Volume 1 steps up and 0 steps down, clamped to 0..3; any other value resends the current
		// level. Example: sWindLevel 3 plus one gives 4, clamped back to 3, and sendCmd(2, 3) is
		// sent.
		if(volume == 1){
			sWindLevel +=1;
			if(sWindLevel > 3){
				sWindLevel = 3;
			}
		}else if(volume == 0){
			sWindLevel -=1;
			if(sWindLevel < 0){
				sWindLevel = 0;
			}
		}
		sendCmd(CWINDLEVEL, sWindLevel);
	}
	@Override
	public void setAirQualitySensor(int auto, int level){
		
	}
	
	@OnClick(R.id.air_temp_up_left)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	@OnClick(R.id.air_temp_down_left)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int type, int degree) {
		// Range 0..2 matches LOW, NORMAL and HIGH in updateTemp. Example: sTemp 0 stepped down
		// becomes -1, is clamped to 0, and sendCmd(3, 0) is sent.
		if(degree == 1){
			sTemp +=1;
			if(sTemp > 2){
				sTemp = 2;
			}
		}
		else if(degree == 0){
			sTemp -=1;
			if(sTemp < 0){
				sTemp = 0;
			}
		}
		sendCmd(CTEMP, sTemp);
	}
	@Override
	public void setSeatHeating(boolean auto, int type, int level){
		
	}
	@Override
	public void setSeatVentilation(boolean auto, int type, boolean flag){
		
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
	public void setDefogging(boolean auto, int type, boolean flag){
		
	}
	
	@Override
	public int headerLayoutId(){
		return R.layout.car_air_null;
	}
	
	@Override
	public int contentLayoutid(){
		return R.layout.car_0151_air_content_ansheng_weilong;
	}
	
	@Override
	public void addAction() {
		final int module = 7;
        // Module 7 report codes: 10 uses the inherited air_power action, 11 is A/C, 27 temperature
        // (shown as the left area, type 2), 21 wind level; each listed handler reads data[0] only
        // after JTools.check(data, 0) passes.
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 11, new Car.Action() {
			
			@Override
			public void action(int... data) {
				super.action(data);
				if(JTools.check(data, 0)){
					updateAc(data[0]);
				}
				
			}
		});

        mCar.addAction(module, 27, new Car.Action() {
			
			@Override
			public void action(int... data) {
				super.action(data);
				if(JTools.check(data, 0)){
					updateTemp(false, 2, data[0], 0);
				}
				
			}
		});
        
        mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... data) {
				super.action(data);
				if(JTools.check(data, 0)){
					updateWindLevel(false, 0, data[0]);
				}
				
			}
		});
        // Module 4 code 2 is the volume level: both seek bars move only when their progress
        // differs, and both volume labels show the number.
        mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (data[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(data[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (data[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(data[0]);
					}
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(""+data[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(""+data[0]);
				}
			}
		});
        mCar.addAction(4, 3, new Car.Action() {
			
			@Override
			public void action(int... data) {
				super.action(data);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute state is stored in the shared Utils.bMute before the views are checked,
				// so it is updated even when no seek bar exists.
				Utils.bMute = data[0] == 1;// 消音
				if (mVolBar1 != null || mVolBar2 != null) {// 需要监听mVolBar
					if (JTools.check(data, 0)) {
						// Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
						// up. Example: mCurrVol 10 differs by more than 2, so it runs 500 ms;
						// mCurrVol 2 runs 250 ms; mCurrVol 0 gives start equal to end and no
						// animation.
						final int start = Utils.bMute ? mCar.mCurrVol : 0;// 开始值
						int end = Utils.bMute ? 0 : mCar.mCurrVol;// 结束值
						if (start != end) {// 开始值与结束值不同才播放动画
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							// 动画
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							// Every animation frame writes the same value to each seek bar and
							// label that was found.
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText(""+(Integer) animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText(""+(Integer) animation.getAnimatedValue());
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
	@Override
	public void updateTemp(boolean auto, int type, int degree, int mode){
		// Kept so setAreaTemperature steps from the reported level.
		sTemp = degree;
		String tempStr = null;
		int viewid = R.id.left_temp;
		// Only 0, 1 and 2 have labels; any other degree passes a null string to setTextViewSrc.
		if(degree == 0){
			tempStr = "LOW";
		}else if(degree == 1){
			tempStr = "NORMAL";
		}else if(degree == 2){
			tempStr = "HIGH";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirContentView});
	}
	@Override
	public void acMax(boolean auto){
		
	}
	@Override
	public void sync(boolean auto){
		
	}
	@Override
	public void auto(boolean auto){
		
	}
	
    protected void sendCmd(int index, int arg) {
		if(mTools != null){
			// Every air command goes out as module 7 with 0, the command index and its value;
			// nothing is sent while mTools is null.
			mTools.sendInt(7, 0, index, arg);
		}
	}
    
	@Override
	public void setupAirHeaderView(View header){
		// The header's header_open button opens the dashboard, while the content view's
		// header_open, set up in setAirContentView, closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_open);
		// The velocity listener is attached before the superclass setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	@Override
	public void setAirContentView(View mAirContentView) {
		// Works on the field this.mAirContentView rather than the parameter, and hands the
		// parameter to the superclass only at the end.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{this.mAirContentView});
		Utils.findViewById(this.mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		Utils.setVisibility(View.VISIBLE, this.mAirContentView, R.id.header_open);

		setupVolBar(this.mAirContentView);
		// Requests fresh module 7 state and the volume report once the content view is wired, so
		// the callbacks from addAction fill it in.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(mAirContentView);
	}
	
	/**
	 * The parameter shadows the mAirHeaderView field; each given view with a car_vol_seekbar gets
	 * its own listener.
	 */
	void setupVolBar(View...mAirHeaderView){
		if (mAirHeaderView != null) {
			for (View view : mAirHeaderView) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int velocity) {
							// Each seek-bar velocity is forwarded unchanged as a module 4 value,
							// the same channel volDown and volUp use.
							mTools.sendInt(4, 0, velocity);
						}
					});
				}
			}
		}
	}

	@Override
	public void updateMaxFront(boolean auto) {
	}

	@Override
	public void updateRearLock(boolean auto) {
	}
}
