/*
 * Drives the climate console screen for one group of CAN bus variants, chosen by mCar.mCurrCanbus.
 * addAction registers listeners for module 7 (climate) and module 4 (volume); each listener pushes
 * the incoming value into the header and content views. Button clicks become one-byte command
 * codes that sendCmd writes as a press (1) followed 100 ms later by a release (0). The canbus id
 * set in the constructor decides several things: isLow, the content layout, which mode buttons
 * light up, and which front defog code is sent. Fan-speed auto and air-mode auto are kept apart
 * and merged by uAuto.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0061_RZC_GM extends Air {
	/**
	 * Command codes passed as the third int of every sendCmd frame; ids not listed here are never
	 * sent by this class.
	 */
	private int C_AIR_POWER = 1; 			
	private int C_TEMP_LEFT_DOWN = 2;			
	private int C_TEMP_LEFT_UP = 3;				
	private int C_TEMP_RIGHT_DOWN = 4;			
	private int C_TEMP_RIGHT_UP = 5;		
	private int C_AIRVOL_DOWN = 9;			
	private int C_AIRVOL_UP = 10; 				
	private int C_SEATHEAT_LEFT = 11; 			
	private int C_SEATCOLD_LEFT = 12; 			
	private int C_SEATHEAT_RIGHT = 13;			
	private int C_SEATCOLD_RIGHT = 14;		
	private int C_DUAL = 16; 						
	private int C_FRONT_DEFOG = 18; 				
	private int C_MAX_DEFROG = 19;				
	private int C_REAR_DEFOG = 20;			
	private int C_AUTO = 21;							
	private int C_AC = 23; 							
	private int C_AC_MAX = 24; 					
	private int C_CYCLE = 25; 						
	
	
	/**
	 * Air-direction command codes; the single-direction codes and the combined ones are separate
	 * buttons, and C_MODE_UP/C_MODE_DOWN step through directions.
	 */
	private int C_MODE_HEAD = 6; 								
	private int C_MODE_BODY = 7;								
	private int C_MODE_FOOT = 8; 								
	private int C_MODE_UP_FOOT = 32; 							
	private int C_MODE_BODY_FOOT = 33; 					
	private int C_MODE = 36; 						
	private int C_MODE_UP = 37; 									
	private int C_MODE_DOWN = 38; 								
	public  static final int TEMP_NONE=-1;  			         
	public  static final int TEMP_LOW=-2;		       
	public  static final int TEMP_HIGH=-3;	

	/**
	 * Last received temperature format and raw left/right values, cached so a format change on id
	 * 37 can redraw both displays without waiting for new temperatures.
	 */
	int mTempFormat = 0;
	int mTempLeft = 0;
	int mTempRight = 0;

	final int CAR_AIR_CONTROL_2 = 0x0A;
	/**
	 * Channel id used for every command frame in sendCmd; it has the same value as
	 * CAR_AIR_CONTROL_2.
	 */
	private int typeCmd = 0x0A;
	/**
	 * True for the canbus ids listed in the constructor: the left temperature is then mirrored
	 * onto the right display, and right-zone temperature presses are sent as left-zone commands.
	 */
	boolean isLow = false;
	/**
	 * Set by updateSingleMode when the reported mode is 1; uAuto ORs it with bWindAuto to light
	 * the single auto button.
	 */
	private boolean bModeAuto = false;
	/**
	 * Rear vent flags combined by updateRearMode into one drawable level; each updateRear* setter
	 * changes only its own flag.
	 */
	boolean bRearFoot = false;
	boolean bRearBody = false;
	/**
	 * Vent state kept between getFanMode calls, so each call changes one area and still sees the
	 * others' last values.
	 */
	boolean head = false;
	boolean body = false;
	boolean foot = false;
	public Car_0061_RZC_GM(Context context, Car car) {
		super(context, car);
		// Only the listed ids set isLow; every other canbus leaves it false, so the two
		// temperature zones stay independent.
		switch (mCar.mCurrCanbus) {
		case 0x6003D:
		case 0x7003D:
		case 0x8003D:
		case 0xD003D:
		case 0xE003D:
		case 0x10003D:
		case 0x13003D:
		case 0x14003D:
		case 0x20003D:
		case 0x38003D:
		case 0x65003D:
		isLow=true;
		break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化监听器
	 */
	@Override
	public void addAction() {
		final int module = 7;
		
		// 功率
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 57, sync_power);
		
		// 空调
		mCar.addAction(module, 11, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		
		// 内外循环
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Inverts the raw flag into updateCycle's numbering: raw 0 becomes 2 (button
					// not selected) and any other raw value becomes 1 (selected).
					updateCycle(params[0]==0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		
		// 后窗
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Area 4 is the rear defog button; only a raw value of exactly 1 counts as on.
					updateDefrost(false, 4, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		
		// 前除霜
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		
		// 风向
		mCar.addAction(module, 77, new Car.Action() {
		
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// The raw value is a mode number 0..9, decoded in updateSingleMode.
					updateSingleMode(params[0]);
				}
				super.action(params);
			}
		});
		
		// 左温度
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// The left value is cached for format redraws; in isLow mode the same value is
					// also drawn in the right slot (area 3).
					mTempLeft = params[0];
					updateTemp(false, 2, params[0], mTempFormat);
					if(isLow){
						updateTemp(false, 3, params[0], mTempFormat);
					}
				}
				super.action(params);
			}
		});
		
		// 右温度
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					mTempRight = params[0];
					updateTemp(false, 3, params[0], mTempFormat);
				}
				super.action(params);
			}
		});
		
		// 摄氏度华氏度
		mCar.addAction(module, 37, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// The new format redraws both slots from the cached values, using mTempLeft
					// for the right slot when isLow, as the left handler does.
					mTempFormat = params[0];
					updateTemp(false, 2, mTempLeft, mTempFormat);
					if(isLow){
						updateTemp(false, 3, mTempLeft, mTempFormat);
					}else{
						updateTemp(false, 3, mTempRight, mTempFormat);
					}
				}
				super.action(params);
			}
		});
		
		// 座椅加热
		mCar.addAction(module, 29, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Areas 2 and 3 select the left and right seat icons; the raw level becomes
					// the drawable level.
					updateSeatHeat(false, 2, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 30, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateSeatHeat(false, 3, params[0]);
				}
				super.action(params);
			}
		});
		
		// 座椅通风
		mCar.addAction(module, 31, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateSeatCool(2, params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 32, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateSeatCool(3, params[0]);
				}
				super.action(params);
			}
		});
		
		// 主音量
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);

				// Volume id 2 updates the seek bar and number in both header and content;
				// setProgress is skipped when the bar already shows the value.
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);

				if(mVolBar != null && params[0] != mVolBar.getProgress()){
					mVolBar.setProgress(params[0]);
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1 != null && params[0] != mVolBar1.getProgress()){
					mVolBar1.setProgress(params[0]);
				}
				
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText(""+ params[0]);
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2 != null){
					mVol2.setText(""+ params[0]);
				}
			}
		});
		
		// 静音：音量条动画
		mCar.addAction(4, 3, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before the animation check, so it changes even when no
				// seek bar is on screen.
				Utils.bMute = params[0] == 1 ? true : false;

				if((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)){
					// Muting animates from mCar.mCurrVol down to 0 and unmuting animates back up;
					// e.g. volume 10 muted runs 10→0, and because the difference exceeds 2 it runs
					// for 500 ms instead of 250 ms.
					int start = 0;
					if (Utils.bMute) {
						start = mCar.mCurrVol;
					} else {
						start = 0;
					}
					int i = Utils.bMute ? 0 : mCar.mCurrVol;

					// No animator starts when the start and end values are equal, for example when
					// the current volume is already 0.
					if (start != i) {
						int duration = 250;
						if (Math.abs(start - i) > 2) {
							duration = 500;
						}

						ValueAnimator animator = ValueAnimator.ofInt(start, i);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1 != null){
									mVolBar1.setProgress((Integer) animation
										.getAnimatedValue());
								}
								if (mVolBar2 != null){
									mVolBar2.setProgress((Integer) animation
										.getAnimatedValue());
								}
								if (mVol1 != null){
									mVol1.setText(""
										+ (Integer) animation.getAnimatedValue());
								}
								if (mVol2 != null){
									mVol2.setText(""
										+ (Integer) animation.getAnimatedValue());
								}
							}
						});
						animator.start();
					}

				}
			}
		});
		
		// 风量
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Fan speed arrives only for area 0, the one area updateWindLevel handles.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

	}
	
	/**
	 * 开关机
	 * 
	 * @param on
	 */
	@Override
	public void updatePower(boolean on) {
		// The background is always updated, but the label text is changed only when the view is a
		// Button.
		Utils.setViewBackground(mAirContentView , R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		
		View v0 = Utils.findViewById(mAirContentView,  R.id.air_power);
		if (v0 != null && v0 instanceof Button) {
			int mstrIdon = R.string.power_front_on;
			int mstrIdoff = R.string.power_front_off;
			((TextView) v0).setText(on ? mstrIdon : mstrIdoff);
		}
	}
	
	/**
	 * 同步
	 * @param on
	 */
	@Override
	public void updateSync(boolean on){
		// Sync and dual share one state, since both buttons send the same C_DUAL command.
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
		Utils.setViewSelected(R.id.air_dual, on, mAirContentView);
	}
	
	/**
	 * 风量自动
	 * @param on
	 */
	private boolean bWindAuto;
	@Override
	public void updateAuto(boolean on){
		bWindAuto = on;
		uAuto();
	}
	
	private void uAuto(){
		// The auto button stays lit while either fan-speed auto or air-mode auto is on, so
		// clearing one alone does not unlight it.
		boolean on = bWindAuto || bModeAuto;
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v != null){
			v.setSelected(on);
		}
	}
	
	/**
	 * ACMAX
	 * @param on
	 */
	@Override
	public void updateAcMax(boolean on){
	}

	/**
	 * 远程启动
	 * @param on
	 */
	@Override
	public void updateRemoteState(boolean on){
	}

	/**
	 * 空调
	 * @param param
	 */
	@Override
	public void updateAc(int param){
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v != null){
			// Any positive value counts as on; the same state is applied to the AC button and to
			// the status icon in both the content and header views.
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null){
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null){
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null){
			v.setSelected(param > 0 ? true : false);
		}
	}

	/**
	 * 内外循环
	 * @param cycle
	 */
	@Override
	public void updateCycle(int cycle){
		boolean bopen = false;
		// Only cycle 1 selects the cycle buttons; 2 and any other value deselect them.
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v != null){
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh != null){
			vh.setSelected(bopen);
		}
	}

	/**
	 * 风口
	 * 
	 * @param mode
	 */
	public void updateSingleMode(int mode){
		boolean head = false;
		boolean window = false;
		boolean foot = false;
		boolean body = false;
		boolean auto = false;
		// Mode numbers: 1 auto, 2 windshield, 3 foot, 4 body+foot, 5 body, 6 body+head, 7 head, 8
		// foot+head, 9 all three; 0 and unknown values clear every flag.
		switch (mode) {
		case 0:

			break;
		case 1:
			auto = true;
			break;
		case 2:
			window = true;
			break;
		case 3:
			foot = true;
			break;
		case 4:
			foot = true;
			body = true;
			break;
		case 5:
			body = true;
			break;
		case 6:
			body = true;
			head = true;
			break;
		case 7:
			head = true;
			break;
		case 8:
			foot = true;
			head = true;
			break;
		case 9:
			foot = true;
			body = true;
			head = true;
			break;
		}

		// bModeAuto is replaced on every mode report, so any mode other than 1 clears mode-auto
		// without touching bWindAuto.
		bModeAuto = auto;
		uAuto();

		// The listed ids have separate head/body/foot buttons, and combined modes light several of
		// them (mode 6 lights front and body). Other ids light one button per exact mode, so mode
		// 6 lights none there.
		switch (mCar.mCurrCanbus) {
				case 0x5003D:
				case 0x9003D:
				case 0xA003D:
				case 0x11003D:
				case 0x12003D:
				case 0x21003D:
				case 0x22003D:
				case 0x23003D:
				case 0x66003D:
				case 0x67003D:
				Utils.setViewSelected(R.id.air_mode_front, head, mAirContentView);
				Utils.setViewSelected(R.id.air_mode_body, body, mAirContentView);
				Utils.setViewSelected(R.id.air_mode_foot, foot, mAirContentView);
				break;
				default:
				Utils.setViewSelected(R.id.air_front_defog, window, mAirContentView);
				Utils.setViewSelected(R.id.air_mode_body, mode == 5, mAirContentView);
				Utils.setViewSelected(R.id.air_mode_foot, mode == 3, mAirContentView);
				Utils.setViewSelected(R.id.air_mode_front_foot, mode == 8, mAirContentView);
				Utils.setViewSelected(R.id.air_mode_body_foot, mode == 4, mAirContentView);
			break;
		}

		// Mode updates always go to area 0 of the fan-mode picture.
		updateModeBlow(0, mode);
	}
	
	@Override
	public void updateModeBlow(int area, int mode){
		// Draws the mode as the fan picture's drawable level. While that picture exists, it also
		// sets the front defog highlight: on for mode 2, off for any other mode, even if action 65
		// set it earlier.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		
		boolean bBlowFrontWindow = false;
		switch (mode) {
		case 2: // 玻璃
			bBlowFrontWindow = true;
			break;
		default:

			break;
		}

		if(v != null){
			updateDefrost(false, 1, bBlowFrontWindow);
			v.getDrawable().setLevel(mode);
		}
	}

	/**
	 * 风量
	 * @param auto
	 * @param area
	 * @param arg
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg){
		// Only area 0 is drawn: the text in both views, the content volume bar, and the header
		// image level. Other areas are ignored.
		switch (area) {
		case 0:
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[]{mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(arg);
			}
			
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
			break;
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	/**
	 * 座椅加热
	 * @param auto
	 * @param area
	 * @param level
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level){
		//2: left, 3: right
		int viewid = R.id.air_left_sheating;
		// Area 3 picks the right seat; any other area, not only 2, falls back to the left seat.
		switch (area) {
		case 3:
			viewid = R.id.air_right_sheating;
			break;
		}
		ImageView v0 = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if(v0 != null){
			v0.getDrawable().setLevel(level);
		}
	}

	/**
	 * 座椅通风
	 * @param area
	 * @param level
	 */
	public void updateSeatCool(int area, int level){
		//2: left, 3: right
		int viewid = R.id.air_leftseat_blow;
		// Same area rule as seat heating: 3 is right and everything else is left.
		switch (area) {
		case 3:
			viewid = R.id.air_rightseat_blow;
			break;
		}
		ImageView v0 = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if(v0 != null){
			v0.getDrawable().setLevel(level);
		}
	}
	
	/**
	 * 前后除霜
	 * 
	 * @param auto
	 * @param area
	 * @param on
	 */
	@Override
	public void updateDefrost(boolean auto, int area, boolean on){
		// Only areas 1 (front) and 4 (rear) map to a view; for any other area viewid stays -1
		// before the lookups.
		int viewid = -1;
		switch (area) {
		case 1:
			viewid = R.id.air_front_defog;
			break;
		case 4:
			viewid = R.id.air_rear_defog;
			break;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null){
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh != null){
			vh.setSelected(on);
		}
	}
	
	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.air_power)
	public void power(View v){
		// The argument is ignored by power(boolean), which always sends the single power toggle
		// code.
		power(mPowerOn);
	}
	
	@OnClick(R.id.air_ac)
	public void ac(View v){
		swithAc(0);
	}
	
	@OnClick(R.id.air_acmax)
	public void acmax(View v) {
		sendCmd(C_AC_MAX);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		// Sync and dual send the same code, so the car decides the resulting state.
		sendCmd(C_DUAL);
	}

	@OnClick(R.id.air_dual)
	public void dual(View v) {
		sendCmd(C_DUAL);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v){
		setAirCycle(0);
	}

	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v){
		// setSeatHeating ignores the param and sends one heat code per seat side, which the car
		// steps through levels.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v){
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatCool(View v){
		sendCmd(C_SEATCOLD_LEFT);
	}
	
	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatCool(View v){
		sendCmd(C_SEATCOLD_RIGHT);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v){
		if(mTools != null){
			// Uses the same module 4, id 0 channel as the seek bar's absolute progress, with -2
			// for down here and -1 for up in volUp.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v){
		if(mTools != null){
			mTools.sendInt(4, 0, -1);
		}
	}

	/**
	 * 开关机
	 * 
	 * @param on
	 */
	@Override
	public void power(boolean on){
		sendCmd(C_AIR_POWER);
	}

	/**
	 * 远程启动
	 * 
	 * @param on
	 */
	@Override
	public void remoteStartAir(boolean on){

	}

	/**
	 * 空调
	 * 
	 * @param acOn
	 */
	@Override
	public void swithAc(int acOn){
		sendCmd(C_AC);
	}

	/**
	 * 内外循环
	 * 
	 * @param fromIndex
	 */
	@Override
	public void setAirCycle(int fromIndex){
		sendCmd(C_CYCLE);
	}

	/**
	 * 风口上
	 */
	public void setAirModeUp(){
		sendCmd(C_MODE_UP);
	}

	/**
	 * 风口下
	 */
	public void setAirModeDown(){
		sendCmd(C_MODE_DOWN);
	}

	@Override
	public void enableFanMode(int area, int mode){

	}
	
	@OnClick(R.id.air_mode_auto)
	public void AirMode(View v){
		sendCmd(C_MODE);
	}
	
	@Override
	public void setFanMode(int area, int mode){

	}

	/**
	 * 风量上
	 */
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v){
		// arg 1 sends fan up and arg 0 sends fan down; setAirVolume ignores any other arg.
		setAirVolume(false, 0, 1);
	}

	/**
	 * 风量下
	 */
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	/**
	 * 风量
	 * 
	 * @param auto
	 *            是否自动
	 * @param area
	 *            风量区域
	 * @param arg
	 *            1: 上 0: 下
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		switch (area) {
		case 0:
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
			break;
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	/**
	 * 左温度上
	 */
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	/**
	 * 左温度下
	 */
	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v){
		setAreaTemperature(false, 2, 0);
	}

	/**
	 * 右温度上
	 */
	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v){
		setAreaTemperature(false, 3, 1);
	}

	/**
	 * 右温度下
	 */
	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v){
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * 设置温度
	 * 
	 * @param auto
	 *            是否自动
	 * @param area
	 *            温区
	 * @param arg
	 *            温度
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg){
		//2: left, 3: right
		//arg: 1: up 0:down
		switch (area) {
		// arg 1 means up and 0 means down; other values send nothing.
		case 2:
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
			break;
		case 3:
			// In isLow mode a right-zone press re-enters this method as area 2, so it sends the
			// left-zone code.
			if(isLow){
				setAreaTemperature(false, 2, arg);
			}else{
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
			break;
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on){
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param){
		//2: left, 3: right
		switch (area) {
		case 2:
			sendCmd(C_SEATHEAT_LEFT);
			break;
		case 3:
			sendCmd(C_SEATHEAT_RIGHT);
			break;
		}
	}
	
	@OnClick(R.id.air_mode_front)
	public void airModeFront(View v){
		sendCmd(C_MODE_HEAD);
	}

	@OnClick(R.id.air_mode_body)
	public void airModeBody(View v){
		sendCmd(C_MODE_BODY);
	}

	@OnClick(R.id.air_mode_foot)
	public void airModeFoot(View v){
		sendCmd(C_MODE_FOOT);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void airModeBodyFoot(View v){
		sendCmd(C_MODE_BODY_FOOT);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void airModeFrontFoot(View v){
		sendCmd(C_MODE_UP_FOOT);
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
			setDefogging(false, 1, true);

	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
			setDefogging(false, 4, true);
	}

	/**
	 * 除霜
	 * 
	 * @param auto
	 * @param area
	 * @param on
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on){
		//1: front, 4: rear
		switch (area) {
		case 1:
			// The listed canbus ids send C_MAX_DEFROG for the front defog button; all others send
			// C_FRONT_DEFOG.
			switch (mCar.mCurrCanbus) {
			case 0x7017B:
			case 0x1B003D:
			case 0x1C003D:
			sendCmd(C_MAX_DEFROG);
			break;
			default:
			sendCmd(C_FRONT_DEFOG);
		}
			break;
		case 4:
			sendCmd(C_REAR_DEFOG);
			break;
		}
	}

	@Override
	public int headerLayoutId(){
	    // New-platform builds choose between two headers by the UI id property. Otherwise the
	    // manufacturer property value 0x56 wins, then UI id 0xC6, then the default header.
	    int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0); 
        int UIId = SystemProperties.getInt("ro.fyt.uiid",0x00);
		return AirConsole.IsNewPlatform() ? (UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid(){
		// The default layout covers every canbus id not listed below; several ids share a layout.
		int layid = R.layout.car_0379_air_content_bnr_gm;
		switch (mCar.mCurrCanbus) {
		case 0x5003D:
           layid = R.layout.car_0379_air_content_bnr_xinjunwei;
        break;
		case 0x6003D:
		case 0x7003D:
		case 0x8003D:
		case 0x13003D:
		case 0x38003D:
		   layid = R.layout.car_0379_air_content_bnr_klz;
        break;
		case 0x9003D:
		case 0x66003D:
	       layid = R.layout.car_0379_air_content_bnr_old_junwei_l;
	    break;
		case 0xD003D:
	       layid = R.layout.car_0379_air_content_bnr_new_yinglang_l;
	    break;
		case 0xE003D:
		case 0x14003D:
		case 0x65003D:
	       layid = R.layout.car_0379_air_content_bnr_new_yinglang_h;
	    break;
		case 0x11003D:
	       layid = R.layout.car_0379_air_content_bnr_new_weilang_l;
	    break;
		case 0x12003D:
		case 0x21003D:
		case 0x22003D:
		case 0x23003D:
				layid = R.layout.car_0379_air_content_bnr_new_weilang_h;
				break;
		case 0x1B003D:
			 layid = R.layout.car_0379_air_content_bnr_oldjunyue_l;
			 break;
		case 0x1C003D:
			 layid = R.layout.car_0332_air_content_sb_gm_junyue;
			 break;
		case 0x1F003D:
	       layid = R.layout.car_0379_air_content_bnr_old_mrb_tophigh;
	    break;
		case 0x20003D:
	       layid = R.layout.car_0379_air_content_bnr_klz_tophigh;
	    break;
		}
		return layid;
	}
	
	@Override
	public void setupAirHeaderView(View header){
		// The header's open button expands to the dashboard, and the content view's copy of that
		// button shows the close icon and collapses it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	@Override
	public void setAirContentView(View content){
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Refreshes module 7 and the module 4, id 2 volume value, the sources of the actions
		// registered in addAction, so the new content view gets its first state.
		mCar.refreshConsole(7);	
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				// Each root that has a VelocitySeekBar sends its progress as absolute volume on
				// module 4, id 0; roots without one are skipped.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar != null){
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}

	protected void updateAcMax(int i) {
		// Any nonzero value selects the ACMAX button.
		Utils.setViewSelected(R.id.air_acmax, i != 0, mAirContentView);
	}

	protected void updateRear(boolean b) {
		Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
	}

	protected void updateRearWindLevel(int i) {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_rearvol);
		if(airVolumeBar != null){
			airVolumeBar.setVolume(i);
		}
	}

	protected void updateRearAuto(boolean b) {
		Utils.setViewSelected(R.id.air_rear_auto, b, mAirContentView);
	}

	protected void updateRearBlowFoot(boolean b) {
		bRearFoot = b;
		updateRearMode();
	}

	/**
	 * 后排风向：5 吹身，4 吹身吹脚，3 吹脚
	 */
	private void updateRearMode() {
		// Rear mode levels: body alone is 5, body and foot is 4, foot alone is 3, and neither is
		// 0; e.g. bRearBody and bRearFoot both true give level 4.
		int mode = 0;
		if (bRearBody) {
			mode = 5;
			if (bRearFoot) {
				mode = 4;
			}
		} else if (bRearFoot) {
			mode = 3;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode_rear);
		if(v != null){
			v.getDrawable().setLevel(mode);
		}
	}

	protected void updateRearBlowBody(boolean b) {
		bRearBody = b;
		updateRearMode();
	}

	protected void updateRearPower(boolean on) {
		Utils.setViewBackground(mAirContentView, R.id.air_power_back, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
		if (v != null && v instanceof Button) {
			int mstrId = on ? R.string.power_back_on : R.string.power_back_off;
			((TextView) v).setText(mstrId);
		}
	}

	protected void updateRearTemp(int tempValues, int mTempFormat2) {
		String tempStr;
		// -2 and -3 are the LOW and HIGH markers, as in TEMP_LOW and TEMP_HIGH. Other values are
		// tenths of a degree, so 225 shows 22.5℃, or is converted with Utils.convertDegree2Fahr
		// when the format is 1.
		if (tempValues == -2) {
			tempStr = "LOW";
		} else if (tempValues == -3) {
			tempStr = "HIGH";
		} else {
			float temp = tempValues / 10.0F;
			if (mTempFormat2 == 1) {
				temp = Utils.convertDegree2Fahr(temp);
			}
			tempStr = String.valueOf(temp) + (mTempFormat2 == 1 ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	/**
	 * 按区域记录出风口状态并换算成风向：1 脚，2 身，4 头
	 */
	int getFanMode(int area, boolean on) {
		// Area codes are 1 foot, 2 body and 4 head. Areas not listed only trigger a recompute from
		// the stored flags.
		switch (area) {
		case 1:
			foot = on;
			break;
		case 2:
			body = on;
			break;
		case 4:
			head = on;
			break;
		}
		// Uses the same numbering as updateSingleMode; e.g. head on and foot on with body off
		// gives 8, and all three on gives 9.
		int mode = 0;
		if (head) {
			mode = 7;
			if (body) {
				mode = 6;
				if (foot) {
					mode = 9;
				}
			} else if (foot) {
				mode = 8;
			}
		} else if (body) {
			mode = 5;
			if (foot) {
				mode = 4;
			}
		} else if (foot) {
			mode = 3;
		}
		return mode;
	}

	public int getTempValues(int params) {
		// Every branch leaves val equal to params, so the result is always the input value.
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		} else if (params == -1) {
			val = -1;
		}
		return val;
	}

	/**
	 * 温度显示
	 * 
	 * @param auto
	 * @param area
	 *            2: 左 3: 右
	 * @param arg
	 *            0: LO 30: HI -1: NO
	 * @param format
	 *            1: 华氏
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// The display unit comes from a system property that defaults to 0, Celsius, and is
		// separate from the format the bus reports.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// Raw 0, 30 and -1 are shown as LO, HI and NO before any unit handling.
		if (arg == 0) {
			tempStr = "LO";
		} else if (arg == 30) {
			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (format == 1) {
			int i = ((arg - 160) / 5 + 600) / 10;
			tempStr = String.valueOf(i) + "\u2109";
		} else {
			// Otherwise the value is tenths of a degree Celsius, so 225 shows 22.5℃, or is
			// converted to Fahrenheit when the system property equals 1.
			float temp = arg / 10.0F;
			if (TempUnit == 1) {
				temp = Utils.convertDegree2Fahr(temp);
			}
			tempStr = String.valueOf(temp) + (TempUnit == 1 ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
		// The argument is ignored; like the sync and dual buttons, this only sends the C_DUAL
		// toggle.
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	
	/************命令发送*************/

	protected void sendCmd(final int cmd) {
		// Logs the low byte in hex, e.g. C_AC (23) appears as 17. Then it sends the press frame
		// and schedules the release frame on mHandler 100 ms later. Nothing is sent when mTools is
		// null.
		DebugInfoShow.Log("sendcmd: " + Integer.toHexString(cmd & 0xFF));
		if(mTools != null){
			mTools.sendInt(7, typeCmd, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(7, typeCmd, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

}
