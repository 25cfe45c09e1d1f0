/*
 * Drives an air-conditioning console screen for one CAN-bus car profile, both showing car state
 * and sending key presses. Incoming state arrives through actions registered in addAction on
 * module 7 (climate) and module 4 (volume); each action updates selected flags, text or drawable
 * levels in the header and content views. Outgoing clicks go through sendCmd, which sends a
 * six-byte frame with one bit set in one byte and then, 200 ms later, an all-zero frame. The cycle
 * field links the two paths: the cycle action stores the last reported state, and the cycle click
 * reads it to choose the key.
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

public class Car_0439_RZC_CHANGAN_KESAI extends Air {
	public static final int C_AIR_SET = 2;
	private static final int MAX_WIND_VOLUME=8;
	
	/**
	 * Bit masks for sendCmd; a mask only has meaning together with the byte index it is sent in,
	 * so equal values such as C_CYCLE_IN and C_REAR_DEFOG (both 4) stay distinct keys. Byte 0
	 * carries power, auto, front defog, cycle and AC; byte 1 carries rear defog and fan up/down;
	 * byte 2 carries the four blow modes; byte 3 carries temperature up/down; byte 5 carries
	 * C_REAR.
	 */
	private int C_AIR_POWER = 1<<7;
	private int C_AUTO = 1<<5; 
	private int C_FRONT_DEFOG = 1<<4; 
	private int C_CYCLE_OUT =1<<3; 
	private int C_CYCLE_IN =1<<2; 
	private int C_AC  =1<<1; 
	private int C_REAR_DEFOG  =1<<2; 
	private int C_AIRVOL_UP  =1<<1; 
	private int C_AIRVOL_DOWN  =1<<0; 
	private int C_UP_FOOT  =1<<4; 
	private int C_FOOT  =1<<3;
	private int C_BDDY_FOOT  =1<<2;
	private int C_BDDY  =1<<1;
	private int C_TEMP_LEFT_UP  =1<<1;
	private int C_TEMP_LEFT_DOWN  =1<<0;
	private int C_REAR  =1<<2;
	
	
	
	int CMD_TYPE=2;
	/**
	 * When true, the temperature reported by action 27 is also written to the right-side view, so
	 * both sides show one value.
	 */
	boolean bSingleTemp=true;
	/**
	 * Last cycle state reported by action 12; read by the cycle click, so before the first report
	 * it holds 0 and the click sends the inner-cycle key.
	 */
	int cycle=0;
	
	public Car_0439_RZC_CHANGAN_KESAI(Context context, Car c) {
		super(context, c);
	}
	
	/**
	 * 设置电源状态（on/off）
	 */
	@Override
	public void updatePower(boolean on) {
		// Changes both the background drawable and, when the view is a Button, its text; other
		// view types only get the background.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			if (v instanceof Button) {
				int textId = on ? R.string.air_power_on
						: R.string.air_power_off;
				((Button) v).setText(textId);
			}
		}
	}

	/**
	 * 设置sync状态
	 */
	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	/**
	 * 更新auto键的状态
	 */
	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	/**
	 * 更新ACMAX键的状态
	 */
	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById( mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {

	}
	/**
	 * 更新ac键的状态
	 */
	@Override
	public void updateAc(int param) {
		
		// The same AC flag is mirrored onto four views (AC key and status icon, in both header and
		// content); any missing view is skipped. Any positive param counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param>0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param >0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param >0);
		}
	}

	@Override
	public void updateCycle(int cycle) {

		boolean bopen = false ;

		// Only value 1 selects the view; case 1 falls into default, which just breaks, so 0, 2 or
		// any other value shows unselected.
		switch(cycle){
			case 1 :
				bopen = true ;
			default :
				break ;
		}
		View v = Utils.findViewById(mAirContentView,
				R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen );
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen );
		}
	}

	public void updateRear(int on) {
		boolean bopen = false ;

		switch(on){
			case 1 :
				bopen = true ;
			default :
				break ;
		}
		View v = Utils.findViewById(mAirContentView,
				R.id.air_rearon);
		if (v != null) {
			v.setSelected(bopen );
		}
	
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		
		// All four mode views are cleared first so exactly one stays selected afterwards; modes 3
		// and 5, and any unlisted value, leave all four cleared. The area argument is not read.
		View frontFootView = Utils.findViewById(mAirContentView, R.id.air_mode_front_foot);
		if( frontFootView != null){
			frontFootView.setSelected( false );
		}
		
		View bodyView = Utils.findViewById(mAirContentView, R.id.air_mode_body);
		if( bodyView != null){
			bodyView.setSelected( false );
		}
		
		View footView = Utils.findViewById(mAirContentView, R.id.air_mode_foot);
		if( footView != null){
			footView.setSelected( false );
		}

		View bodyFootView = Utils.findViewById(mAirContentView, R.id.air_mode_body_foot);
		if( bodyFootView != null){
			bodyFootView.setSelected( false );
		}

		
		switch(mode) {
		case 0:// 人脸
			if( bodyView != null) {
				bodyView.setSelected( true );
			}
			break;
		case 1://人脸/脚部
			if( bodyFootView != null ) {
				bodyFootView.setSelected( true );
			}
			break;
		case 2://脚部
			if( footView != null ) {
				footView.setSelected( true );
			}
			break;
		case 3: 
			break;
		case 4: //脚部/前窗
			if(frontFootView != null) {
				frontFootView.setSelected(true);
			}
			break;
		case 5:
			break;
		}
	}

	/**
	 * 设置风速
	 */
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		
		// Only area 0 is handled. A wind level of 0 also marks power as off, and any nonzero level
		// as on, e.g. arg 3 shows power on, text "3", bar volume 3 and header image level 3.
		if (area == 0) {
			updatePower(arg !=0 );
			Utils.setTextViewSrc(R.id.wind_vol,
					"" + arg,
					new View[]{mAirHeaderView,
					mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils
					.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 picks the right-seat view; every other area falls back to the left one. The level
		// is applied to the drawable's level, so the drawable must define level ranges.
		int viewid = R.id.air_left_sheating ;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {

		// Area 1 maps to the front defog view and area 4 to the rear; the flag is mirrored onto
		// both header and content copies.
		int viewid  = -1 ;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView,
				viewid);
		if (v != null) {
			v.setSelected(on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if( vh != null) {
			vh.setSelected( on);
		}
		
	}

	public void onSeatBlow(int area, int arg){
		// Same area rule as updateSeatHeat: 3 is the right seat, anything else the left.
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(arg);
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
	public void power(View v) {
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
		// The stored cycle state picks the key: 1 sends outer, any other value sends inner.
		setAirCycle(cycle);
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
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.id_main_volsub)
	public void volDown(View v) {
		if (mTools != null) {
			// Both volume buttons send a fixed code to module 4 entry 0 (-2 for this button, -1
			// for the up button), the same channel the seek bar uses for absolute progress.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_main_voladd)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}
	
	@OnClick(R.id.air_rearon)
	public void rearon(View v) {
		// Each mode or rear click sends its bit in the byte given as the second argument; the
		// selection shown on screen changes only when the car reports back through action 77 or
		// 38.
		sendCmd( C_REAR , 5);
	}
	
	@OnClick(R.id.air_mode_front_foot)
	public void frontfoot(View v) {
		sendCmd( C_UP_FOOT , 2);
	}
	
	@OnClick(R.id.air_mode_body)
	public void body(View v) {
		sendCmd( C_BDDY , 2);
	}
	
	@OnClick(R.id.air_mode_foot)
	public void foot(View v) {
		sendCmd( C_FOOT , 2);
	}
	
	@OnClick(R.id.air_mode_body_foot)
	public void bodyfoot(View v) {
		sendCmd( C_BDDY_FOOT , 2);
	}

	/**
	 * 切换空调电源
	 * 
	 * @param on
	 *            未使用，每次发送电源切换命令
	 */
	@Override
	public void power(boolean on) {
		// Sends the power key in byte 0 regardless of the argument, so the car decides the new
		// state.
		sendCmd( C_AIR_POWER, 0);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	/**
	 * AC开关，每次发送AC切换命令
	 */
	@Override
	public void swithAc(int param) {
		sendCmd( C_AC,0);
	}

	/**
	 * 设置内外循环，1为外循环，其余为内循环
	 * 
	 * @param cycle
	 */
	@Override
	public void setAirCycle(int cycle) {
		// Value 1 sends the outer-cycle key; any other value sends the inner-cycle key.
		if( cycle == 1) {
			sendCmd( C_CYCLE_OUT ,0);
		} else {
			sendCmd( C_CYCLE_IN ,0);
		}
	}

	public void setAirModeUp() {

	}

	public void setAirModeDown() {

	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
	}

	@Override
	public void setFanMode(int area, int mode) {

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
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 sends anything; arg 1 presses fan up and arg 0 fan down in byte 1, any other
		// arg is ignored.
		if (area == 0) {
			if (arg == 1) {
				sendCmd( C_AIRVOL_UP , 1);
			} else if(arg == 0) {
				sendCmd( C_AIRVOL_DOWN , 1);
			}
		}
	}

	/**
	 * 设置灵敏度
	 */
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.air_lefttemp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_lefttemp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_righttemp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_righttemp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * 
	 * @param auto
	 *            是否是自动设置
	 * @param area
	 *            2 为左侧，3为右侧
	 * @param arg
	 *            1 为升高，0 为降低
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 and area 3 both send C_TEMP_LEFT_UP or C_TEMP_LEFT_DOWN in byte 3; other areas or
		// arg values send nothing.
		if ( 2 ==area){
			if (arg == 1) {
				sendCmd( C_TEMP_LEFT_UP ,3);
			} else if(arg == 0) {
				sendCmd( C_TEMP_LEFT_DOWN ,3);
			}
			
		}else if (3 ==area){
			
			if (arg == 1) {
				sendCmd( C_TEMP_LEFT_UP ,3);
			} else if(arg == 0) {
				sendCmd( C_TEMP_LEFT_DOWN ,3);
			}
		}
	}

	/**
	 * 座椅通风
	 */
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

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
	public void setDefogging(boolean total, int area, boolean on) {
		// The on argument is not read; area 1 presses front defog in byte 0 and area 4 presses
		// rear defog in byte 1.
		if (area == 1) {
			sendCmd( C_FRONT_DEFOG ,0);
		} else if (area == 4) {
			sendCmd( C_REAR_DEFOG  ,1);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both system properties default to 0 when unset. On the new platform only the UI id
		// chooses between two headers; otherwise the manufacturer id is checked first, then the UI
		// id, with car_air_header_dj_ats as the final fallback.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId==86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_rzc_kesai;
	}

	@Override
	public void addAction() {
		final int module = 7;
		// Module 7 entries used: 13 power, 11 AC, 12 cycle, 38 rear, 27 temperature, 21 wind
		// level, 77 blow mode, 65 front defrost, 16 rear defrost. Each handler calls super.action
		// as well.
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateAc(values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateCycle(values[0]);
					// Stored after the view update so the next cycle click picks its key from this
					// reported value.
					cycle = values[0];
				}
				super.action(values);
			}
		});

		mCar.addAction(module, 38, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateRear(values[0]);
				}
				super.action(values);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateTemp(false, 2, values[0], 0);
					if (bSingleTemp) {
						updateTemp(false, 3, values[0], 0);
					}
				}
				super.action(values);

			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			public void action(int... values) {
				if (JTools.check(values, 0)) {
					updateWindLevel(false, 0, values[0]);
				}
				super.action(values);
			}
		});

		mCar.addAction(module , 77 , new Car.Action(){
			@Override
			public void action(int... values) {
				if(JTools.check(values, 0) ) {
					// Area 4 is passed but updateModeBlow does not read the area.
					updateModeBlow(4, values[0]);
				}
				super.action(values);
			}
		});
		mCar.addAction(module , 65 , new Car.Action(){
			public void action(int... values){
				super.action(values);
				// Value 1 means on; any other value shows the front defog unselected.
				updateDefrost(false, 1, values[0] == 1) ;
			}
		});
		mCar.addAction(module , 16 , new Car.Action(){
			public void action(int... values){
				super.action(values);
				updateDefrost( false , 4 ,values[0] == 1) ;
			}
		});
		
		// Module 4 entry 2 reports the volume; each seek bar is set only when its progress
		// differs, and the number is written to both text views.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);

				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (values[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(values[0]);
					}
				}
				
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (values[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(values[0]);
					}
				}
				
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + values[0]);
				}
				
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + values[0]);
				}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... values) {
				super.action(values);
				SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// Value 1 means muted; the flag is kept in Utils.bMute, a static shared with other
				// code.
				Utils.bMute = values[0] == 1;
				
				if (mVolBar1 != null || mVolBar2 != null) {
					if(JTools.check(values, 0)) {
						// Muting animates from the current volume down to 0, unmuting from 0 up to
						// it. For example, with mCurrVol 10 a mute runs 10 to 0 over 500 ms
						// because the gap exceeds 2; with mCurrVol 2 it runs 250 ms; with mCurrVol
						// 0 start equals target and nothing animates.
						final int start = Utils.bMute ? mCar.mCurrVol:0  ;
						
						final int target = !Utils.bMute ? mCar.mCurrVol:0  ;
						
						if (start != target) {
							int duration = 250;
							if (Math.abs(start-target) > 2) {
								duration = 500;
							}
							ValueAnimator animator = ValueAnimator.ofInt(start, target);
							animator.setDuration(duration);
							// Each animation frame writes the same animated value to both seek
							// bars and both text views, skipping any that were not found.
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										mVolBar1.setProgress((Integer)animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer)animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText("" +animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" +animation.getAnimatedValue());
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
	public void updateTemp(boolean total, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		// -2 and -3 are special values shown as LOW and HIGH. Otherwise the value steps by 0.5
		// from 18 at arg 1, e.g. arg 9 gives 18 + 8 × 0.5 = 22.0; format 1 only changes the unit
		// suffix to ℉, not the number.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			tempStr = "" + (18.0f + (arg - 1) * 0.5f) + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr,
				new View[] { mAirHeaderView,
						mAirContentView });
	}

	/**
	 * AC MAX键
	 * @param total
	 */
	@Override
	public void acMax(boolean total) {
	}

	public void airMax(boolean on){

	}

	@Override
	public void sync(boolean total) {
	}

	@Override
	public void auto(boolean total) {
		// Presses the auto key in byte 0, e.g. the frame {32,0,0,0,0,0}, followed by the zero
		// frame.
		sendCmd( C_AUTO , 0)  ;
	}
	
	/**
	 * num picks which of the six bytes carries cmd, e.g. sendCmd(C_FOOT, 2) sends {0,0,8,0,0,0} to
	 * module 7 entry 2. A num outside 0–5 sends no press frame but the delayed zero frame is still
	 * posted. When mTools is null nothing is sent at all.
	 */
	protected void sendCmd( int cmd , int num){
		if (mTools != null) {
			switch(num) {
			case 0:
				mTools.sendInt(7, 2, new int[]{ cmd , 0 ,0 , 0 ,0 , 0});
				
				break;
			case 1:
				mTools.sendInt(7, 2, new int[]{ 0 , cmd ,0 , 0 ,0 , 0});
				
				break;
			case 2:
				mTools.sendInt(7, 2, new int[]{ 0 , 0 ,cmd , 0 ,0 , 0});
				
				break;
			case 3:
				mTools.sendInt(7, 2, new int[]{ 0 , 0 ,0 , cmd ,0 , 0});
				
				break;
			case 4:
				mTools.sendInt(7, 2, new int[]{ 0 , 0 ,0 , 0 , cmd , 0});
				
				break;
			case 5:
				mTools.sendInt(7, 2, new int[]{ 0 , 0 ,0 , 0 , 0 , cmd});
				
				break;
			default:
				break;
			}
	       // 延时200ms后发送全0，表示按键抬起
	        mHandler.postDelayed(new Runnable() {
		         public void run() {
		        	 mTools.sendInt(7, 2, new int[]{ 0 , 0 ,0 , 0 , 0  , 0});
		         }
	       }, 200);
	    }
	}
	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button expands the dashboard while the content's same-id button, set
		// in setAirContentView, collapses it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
	
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
				mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			// The wind bar is capped at MAX_WIND_VOLUME (8) before any wind level arrives, so
			// setVolume values are read against that range.
			airVolumeBar.setMax(MAX_WIND_VOLUME);
		}
		
	}
	
	@Override
	public void setAirContentView(View content) {
		init();
		
		Utils.setImageViewSrc(R.id.header_open,
				R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);

		// Asks mCar to refresh module 7 and entry 2 of module 4, the same module and entry the
		// actions from addAction listen on, after the content views have been wired.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				// Every root is searched for its own seek bar, so the header and the content bars
				// each get a listener; dragging either sends the absolute progress to module 4
				// entry 0.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
		
						@Override
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});;
				}
			}

		}
	}

	@Override
	public void setSeatHeating(boolean bLeft, int area, int level) {
	}

	@Override
	public void updateMaxFront(boolean total) {

	}

	@Override
	public void updateRearLock(boolean total) {

	}

}
