/*
 * Drives the climate-control screen for one canbus variant. Reports registered in addAction,
 * mostly on module 7 plus volume on module 4, update matching views in both the header and the
 * content layout. Click handlers turn button presses into single command codes sent through
 * sendCmd. Shared state includes isLow, fixed in the constructor, which links the two temperature
 * zones. The head, body and foot flags build up across actions 18 to 20 in getFanMode, and
 * bRearBody and bRearFoot feed updateRearMode. setAirContentView wires its views and then asks for
 * a refresh, so the replies fill the views that were just set up.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0355_BNR_Sonata8 extends Air {
	/**
	 * Command codes passed to sendCmd as the action value. Each press sends only the code, never a
	 * desired state. For example, sync(true) and sync(false) both send C_DUAL.
	 */
	private int C_AIR_POWER = 1;
	private int C_TEMP_LEFT_DOWN = 2;
	private int C_TEMP_LEFT_UP = 3;
	private int C_TEMP_RIGHT_DOWN = 4;
	private int C_TEMP_RIGHT_UP = 5;
	private int C_MODE_DOWN = 7;
	private int C_MODE_UP = 8;
	private int C_AIRVOL_DOWN = 9;
	private int C_AIRVOL_UP = 10;
	private int C_DUAL = 16;
	private int C_FRONT_DEFOG = 19;
	private int C_REAR_DEFOG = 20;
	private int C_AUTO = 21;
	private int C_AC = 23;
	private int C_CYCLE = 25;
	
	/**
	 * Passed as the format to every updateTemp call. A value of 1 selects Fahrenheit, and this
	 * class never assigns it anything but 0.
	 */
	int mTempFormat = 0;
	
	/**
	 * Second argument of every sendCmd transmission. It stays 0 in this class.
	 */
	private int typeCmd = 0;
	
	/**
	 * When true, a left-temperature report also fills the right display, and the right temperature
	 * buttons send left-zone codes.
	 */
	boolean isLow = false;
	
	public Car_0355_BNR_Sonata8(Context context, Car car) {
		super(context, car);
		// Only this exact canbus id switches on the linked-zone behaviour. Every other id keeps
		// separate left and right zones.
		if(mCar.mCurrCanbus == 917901){
			isLow = true;
		}
	}

	@Override
	public void updatePower(boolean b) {
		// The background is set before the type checks, so it changes even when the view is not a
		// Button. Only a Button also gets the on/off label.
		Utils.setViewBackground(mAirContentView, R.id.air_power, b ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v == null){
			return;
		}
		if(!(v instanceof Button)){
			return;
		}
		int i = b?R.string.power_front_on : R.string.power_front_off;	
		((TextView)v).setText(i);
	}

	@Override
	public void updateSync(boolean b) {
		Utils.setViewSelected(R.id.air_sync, b, mAirContentView);
	}

	@Override
	public void updateAuto(boolean b) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if(v != null){
			v.setSelected(b);
		}
	}

	@Override
	public void updateAcMax(boolean b) {
	}

	@Override
	public void updateRemoteState(boolean b) {
	}

	@Override
	public void updateAc(int b) {
		// One AC state is mirrored onto both ids in both layouts. Any value above 0 shows as
		// selected, and 0 or a negative value shows as cleared.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(b > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(b > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(b > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(b > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only 1 counts as selected. Action 12 maps a raw 0 to 2 and any other raw value to 1.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;

		default:
			break;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		boolean bBlowFrontWindow = false;
		boolean bBlowAuto = false;
		// Level 1 marks auto and level 2 marks front defrost. Any other level leaves both as they
		// are, so actions 13 and 65 keep deciding the auto and front defog selection.
		switch (mode) {
		case 1:
			bBlowAuto = true;
			break;
		case 2:
			bBlowFrontWindow = true;
			break;
		default:
			break;
		}
		// Defrost and auto are touched only when the content fan-mode image exists. Level 1 clears
		// front defog and selects auto, and level 2 selects front defog and clears auto.
		if (v != null) {
			if (bBlowAuto || bBlowFrontWindow) {
				updateDefrost(false, 1, bBlowFrontWindow);
				updateAuto(bBlowAuto);
			}
			// The drawable level picks the image. Levels 0 and 3 to 9 come from getFanMode.
			v.getDrawable().setLevel(mode);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. The same level is shown as text in both layouts, as the content
		// bar's volume and as the header image level.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] { mAirHeaderView,mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean b, int area, int level) {
	}

	@Override
	public void updateDefrost(boolean b, int area, boolean on) {
		// Area 1 maps to the front button and area 4 to the rear, matching the areas setDefogging
		// accepts.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	@Override
	public int headerLayoutId() {
		// Checks run in a fixed order. A new platform picks between two headers by UI id.
		// Otherwise the manufacturer id is checked first, then the UI id, and then the default
		// header is used.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId =  SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870)
										  : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd:
										  (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd:
												R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0355_air_content_bnr_sonata8;
	}

	@OnClick(R.id.home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.main_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void addAction() {
		// Module 7 carries climate reports keyed by action id. Actions 10, 13 and 14 use handlers
		// inherited from the parent. Each handler below checks that params has index 0 before
		// reading it, then calls super.action.
		final int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a raw 1 turns the rear defog on. Any other value turns it off.
					updateDefrost(false, 4, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 65, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0]==1);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 18, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Actions 18, 19 and 20 each update one flag: head (area 4), body (area 2) or
					// foot (area 1). The combined mode then covers all three. For example, head on
					// followed by a foot-on report gives mode 8.
					int mode = getFanMode(4, params[0]==1?true:false);
					updateModeBlow(0, mode);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 19, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					int mode = getFanMode(2, params[0]==1?true:false);
					updateModeBlow(0, mode);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 20, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					int mode = getFanMode(1, params[0]==1);
					updateModeBlow(0, mode);
				}
				super.action(params);
			}
		});
		
		
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
						// On a linked-zone unit the left value is copied to the right display,
						// because no separate right report is relied on.
						updateTemp(false, 2, getTempValues(params[0]), mTempFormat);
						if(isLow){
							updateTemp(false, 3, getTempValues(params[0]), mTempFormat);
						}
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), mTempFormat);
				}
				super.action(params);
			}
		});
		
		// Module 4 item 2 carries the volume level. Each bar is set only when the level differs
		// from the bar's current progress, and the text views are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				
				super.action(params);
				
				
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
				TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol!=null){
					mVol.setText(params[0]+"");
					}
				mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol!=null){
					mVol.setText(params[0]+"");
					}
			}
		});
		
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				
				// The parent action runs first here, unlike the climate handlers, which call it
				// last.
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				int start;
				int end;
				// The mute flag is stored before the params check, so CarPx3 sees it for volume
				// reports even when no bar exists. For example, if the current volume is 20 and
				// the unit is muted, the bars animate from 20 to 0 over 500 ms. A change of 2 or
				// less takes 250 ms, and a current volume of 0 returns without animating.
				Utils.bMute = params[0] == 1;
				if((mVolBar1 != null ||mVolBar2 != null)&&JTools.check(params, 0)){
					start = Utils.bMute?mCar.mCurrVol:0;
					 end =  Utils.bMute ?0: mCar.mCurrVol;
					if(start==end){
						return;
					}
					int duration = 250;
					if(Math.abs(start-end)>2)duration = 500;
					// Every frame sends the same animated value to both bars and both text labels,
					// so header and content stay in step during the fade.
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
			        animator.setDuration(duration);
			        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							if (mVolBar1 != null) {
								mVolBar1.setProgress((Integer) animation.getAnimatedValue());
							}
							if (mVolBar2 != null) {
								mVolBar2.setProgress((Integer) animation.getAnimatedValue());
							}
							if(mVol1!=null){
							mVol1.setText((Integer) animation.getAnimatedValue()+"");
							}
							if(mVol2!=null){
								mVol2.setText((Integer) animation.getAnimatedValue()+"");
								}
						}
					});
			        animator.start();
				}
			}
		});
		
		// The raw value goes straight to updateWindLevel for area 0 without any scaling.
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	
	/**
	 * Rear state helpers. None of the registered actions in this class calls them.
	 */
	protected void updateRear(boolean b) {
		Utils.setViewSelected(R.id.air_rearon, b, mAirContentView);
	}

	protected void updateRearWindLevel(int i) {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
				mAirContentView, R.id.air_rearvol);
		if (airVolumeBar != null) {
			airVolumeBar.setVolume(i);
		}
	}

	protected void updateRearAuto(boolean b) {
		Utils.setViewSelected(R.id.air_rear_auto, b, mAirContentView);
	}
	
	boolean bRearFoot = false;
	protected void updateRearBlowFoot(boolean b) {
		bRearFoot = b;
		updateRearMode();
	}

	/**
	 * Uses the same body and foot mapping as getFanMode without the head flag: body alone gives 5,
	 * body with foot gives 4, foot alone gives 3, and neither gives 0. Each setter stores its flag
	 * before recomputing, so the image always reflects both flags.
	 */
	private void updateRearMode() {
		int mode = 0;
		if (bRearBody) {
			mode = 5;
			if (bRearFoot) {
				mode = 4;
			}
		} else {
			if (bRearFoot) {
				mode = 3;
			}
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode_rear);
		if (v != null) {
			v.getDrawable().setLevel(mode);
		}
	}
	
	boolean bRearBody=false;
	protected void updateRearBlowBody(boolean b) {
		bRearBody = b;
		updateRearMode();
	}

	protected void updateRearPower(boolean b) {
		Utils.setViewBackground(mAirContentView, R.id.air_power_back, b ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power_back);
		if(v == null){
			return;
		}
		if(!(v instanceof Button)){
			return;
		}
		int i = b?R.string.power_back_on : R.string.power_back_off;	
		((TextView)v).setText(i);
	}

	/**
	 * The value is read in tenths of a degree, so 225 becomes 22.5℃. The values -2 and -3 are the
	 * LOW and HIGH markers.
	 */
	protected void updateRearTemp(int tempValues, int tempFormat) {
		String tempStr = "";
		if(tempValues == -2){
			tempStr = "LOW";
		}else if(tempValues == -3){
			tempStr = "HIGH";
		}else{
			float temp = (tempValues)/10f;
			if(tempFormat==1){
				temp = Utils.convertDegree2Fahr(temp);
			}
			tempStr = temp + (tempFormat==1?"℉":"℃");
		}		
		Utils.setTextViewSrc(R.id.air_reartemp_txt, tempStr, new View[]{mAirHeaderView,mAirContentView});
	}
	
	boolean head =  false;
	boolean body = false;
	boolean foot = false;
	/**
	 * Stores the flag for area 1 (foot), 2 (body) or 4 (head), and any other area changes nothing.
	 * It then combines all three remembered flags. Head alone gives 7, head with body gives 6, all
	 * three give 9, head with foot gives 8, body alone gives 5, body with foot gives 4, foot alone
	 * gives 3, and none gives 0. Because the flags persist between calls, each result depends on
	 * the latest report for every area.
	 */
	int getFanMode(int area, boolean on) {
		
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
		default:
			break;
		}
		int mode = 0;
		if (head) {
			mode = 7;
			if (body) {
				mode = 6;
				if (foot) {
					mode = 9;
				}
			} else {
				if (foot) {
					mode = 8;
				}
			}
		} else {
			if (body) {
				mode = 5;
				if (foot) {
					mode = 4;
				}
			} else {
				if (foot) {
					mode = 3;
				}
			}
		}
		return mode;
	}
	
	/**
	 * A raw 0 becomes the LOW marker -2 and a raw 30 becomes the HIGH marker -3. Values between
	 * them pass through unchanged as half-degree steps.
	 */
	public int getTempValues(int params) {
		int val = params;
		if (params == 0) {
			val = -2;
		}else if (params == 30) {
			val = -3;
		}
		return val;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right display, and any other area writes the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		if(arg == -2){
			tempStr = "LOW";
		}else if(arg == -3){
			tempStr = "HIGH";	
		}else {
			// Each step is 0.5 degrees starting at 17.0. For example, a raw 12 gives (60 + 170) /
			// 10 = 23.0℃ and a raw 1 gives 17.5℃. In format 1 the Celsius value is converted
			// before the unit sign is added.
			float temp = (arg*5 + 170)/10f;
			if(format==1){
				temp = Utils.convertDegree2Fahr(temp);
			}
			tempStr = temp + (format==1?"℉":"℃");
		}		
		Utils.setTextViewSrc(viewid, tempStr,new View[] { mAirHeaderView,mAirContentView });
	}

	@Override
	public void acMax(boolean on) {
	}
	
	@Override
	public void swithAc(int param) {
		// The code is sent exactly as given, so the AC button passes C_AC.
		sendCmd(param);
	}
	
	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// mPowerOn is passed but not used, because power(boolean) always sends C_AIR_POWER.
		power(mPowerOn);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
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
		setAirCycle(C_CYCLE);
	}
	
	@Override
	public void setAirCycle(int cycle) {
		sendCmd(cycle);
	}
	
	@OnClick(R.id.air_ModeUp)
	public void AirModeUp(View v) {
		setAirModeUp();
	}
	
	public void setAirModeUp() {
		sendCmd(C_MODE_UP);
	}
	
	@OnClick(R.id.air_ModeDown)
	public void AirModeDown(View v) {
		setAirModeDown();
	}
	public void setAirModeDown() {
		sendCmd(C_MODE_DOWN);
	}

	@OnClick(2131361807)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(2131361810)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends fixed values on module 4 item 0, the same channel setupVolBar uses for
			// absolute levels: -2 here and -1 in volUp.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	public void enableFanMode(int area, int type) {
	}
	
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		// This single mode button sends the same code as the mode-up button.
		sendCmd(C_MODE_UP);
	}

	@Override
	public void setFanMode(int area, int mode) {
	}
	
	@OnClick(R.id.air_vol_additional)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}
	
	@OnClick(R.id.air_vol_subtraction)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled. An arg of 1 steps up and 0 steps down, and any other value sends
		// nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}
	
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}
	
	@OnClick(R.id.left_temp_add)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(R.id.left_temp_sub)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick(R.id.right_temp_add)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick(R.id.right_temp_sub)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone. An arg of 1 steps up, 0 steps down, and any other arg sends
		// nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			// single-zone variant: right side follows the left zone
			if(isLow){
				// Re-enters with area 2, so only a left-zone code is ever sent on a linked-zone
				// unit.
				setAreaTemperature(false, 2, arg);
			}else{
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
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
	public void setDefogging(boolean auto, int area, boolean on) {
		// Areas other than 1 and 4 send nothing. The on flag is ignored, so each press sends the
		// same code.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			// Every command goes to module 7 with typeCmd, the code and a trailing 1. Nothing is
			// sent while mTools is null.
			mTools.sendInt(7, typeCmd, cmd, 1);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard. The volume bar is wired before the parent
		// setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	private Intent getIntent(ComponentName cn, String action) {
		Intent intent;
		// setAction below replaces the ACTION_MAIN set by this constructor. FLAG_ACTIVITY_NEW_TASK
		// allows the start from a context that is not an Activity.
		intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	@Override
	public void setAirContentView(View content) {
		// The content layout reuses the header_open id as a close button with a close icon.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Refreshes are requested only after listeners are attached, so the replies land in views
		// that are ready. These cover the module 7 climate state and the module 4 item 2 volume.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	
	/**
	 * Each root's seek bar sends its absolute progress on module 4 item 0. A null roots array
	 * skips all wiring, and a root without the bar is passed over.
	 */
	void setupVolBar(View...roots){
		if(roots!=null){
			for(View root:roots){
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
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
}
