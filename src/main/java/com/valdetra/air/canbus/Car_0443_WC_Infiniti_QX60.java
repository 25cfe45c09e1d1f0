/*
 * Drives the climate and volume panel for one car model, shown in a compact header view and a full
 * content view. Handlers registered in addAction decode incoming module 7 (climate) and module 4
 * (volume) data into the update methods, which set selection states, drawable levels and text in
 * both views. Button clicks go the other way: climate buttons become press/release key codes
 * through sendCmd, and volume controls call mTools.sendInt on module 4. The temperature unit and
 * the last left and right temperatures are kept in fields, so a unit change can redraw both sides
 * without fresh readings.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0443_WC_Infiniti_QX60 extends Air {

	/**
	 * Key codes passed to sendCmd by setAreaTemperature, one per side and direction.
	 */
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;	
	int C_TEMP_RIGHT_UP =15;
	int C_TEMP_RIGHT_DOWN = 16;	
	
	/**
	 * Airflow flags combined by updateModeBlowValue; each is expected to be 0 or 1, and any other
	 * value makes that method fall back to mode 0.
	 */
	int foot = 0;
	int win = 0;
	int body = 0;
	
	int temp_unit = 0;  //0:摄氏度   1：华氏度
	/**
	 * Last raw temperatures from actions 27 and 28, kept so the unit handler (action 37) can
	 * redraw both sides.
	 */
	int temp_left = 0;
	int temp_right = 0;
	
	public static final int CMD_AIR_CTRL = 0;
	
	public Car_0443_WC_Infiniti_QX60(Context context, Car mCar) {
		super(context, mCar);
	} 
	
	@Override
	public void updatePower(boolean on)
	{
		// The background and label follow the same flag; the label is only changed when the view
		// really is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, (on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off));
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}
	
	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}
	
	@Override
	public void updateAcMax(boolean on) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}	
				
	@Override
	public void updateRemoteState(boolean on) {
		
	}	
	@Override
	public void updateAc(int param) {
		// Any positive param selects the AC indicators and zero or a negative value clears them;
		// the same rule is applied to the content and header copies of both views.
		boolean on = true;
		
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) { 
			v.setSelected(param > 0 ? on : !on);
		} 
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) { 
			v.setSelected(param > 0 ? on : !on);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) { 
			v.setSelected(param > 0 ? on : !on);
		}		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param <= 0 ? !on : on);
		}
	}

	@Override
	public void updateCycle(int param) {
		/**
		 * （1:内循环，2:外循环)
		 */
		boolean on = false;
		// Only 1 (inner circulation) selects the cycle buttons; 2 or any other value clears them.
		switch (param) {
		case 1:
			on = true;
			break;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) { 
			v.setSelected(on);
		}	
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) { 
			v.setSelected(on);
		}			
	}
	
	/**
	 * Packs the flags as foot + 2*body + 4*win, so foot and body on gives 1 + 2 = 3, and all three
	 * on gives 7.
	 */
	public void updateModeBlowValue()
	{
		int value = 0;
		if(foot == 0 && win == 0 && body == 0)
		{
			value = 0;
		}
		else
		if(foot == 1 && win == 0 && body == 0)
		{
			value = 1;
		}
		else
		if(foot == 0 && win == 0 && body == 1)
		{
			value = 2;
		}
		else
		if(foot == 1 && win == 0 && body == 1)
		{
			value = 3;
		}
		else
		if(foot == 0 && win == 1 && body == 0)
		{
			value = 4;
		}
		else
		if(foot == 1 && win == 1 && body == 0)
		{
			value = 5;
		}
		else
		if(foot == 0 && win == 1 && body == 1)
		{
			value = 6;
		}
		else
		if(foot == 1 && win == 1 && body == 1)
		{
			value = 7;
		}
		
		// The packed value always goes to area 0; updateModeBlow does not use the area.
		updateModeBlow(0, value);
	}
	
	@Override
	public void updateModeBlow(int area, int param) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int TYPE = param;
		int level = 0;
		// Maps the mode value to a drawable level, e.g. 3 (foot and body) becomes level 4 and 7
		// becomes level 9; 0 and unknown values give level 0.
		switch (TYPE) {
		case 1:
			level = 3;
			break;
			
		case 2:
			level = 5;
			break;
			
		case 3:
			level = 4;
			break;
			
		case 4:
			level = 7;
			break;
		case 5:
			level = 8;
			break;
		case 6:
			level = 6;
			break;
		case 7:
			level = 9;
			break;
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int param) {
		// Only area 0 is shown; fan speeds for any other area are dropped.
		if (area != 0) {
			return;
		}
		
		boolean on = true;		
		// The same speed is written as text into both views, as the content bar volume (its max is
		// set to 7 in init) and as the header image level.
		Utils.setTextViewSrc(R.id.wind_vol, (param + ""), new View[] {
				mAirHeaderView, mAirContentView } );
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setVolume(param);
		}
		
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
		if(v != null){
			v.setImageLevel(param);
		}		
		// Power is derived from the fan speed here: speed 0 shows power off, any other speed shows
		// on.
		updatePower(param == 0 ? !on : on);
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area -1 is ignored, 3 means the right seat and every other area the left; level becomes
		// the drawable level directly.
		if (area == -1) {
			return;
		}
		int viewid = R.id.air_left_sheating;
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
		int viewid = -1;
		// Area 1 is the front defroster and 4 the rear; any other area keeps id -1, so neither
		// defog button is targeted.
		if(area == 1)
		{
			viewid = R.id.air_front_defog;
		}
		else
		if(area == 4)
		{
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
		v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	@OnClick(R.id.home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View view) {
		if (mTools != null) {
			// Sends negative step values on module 4, -2 from this button and -1 from volUp,
			// unlike setupVolBar, which sends the seek bar value itself.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {

	}	
	
	@Override
	public void swithAc(int ac) {
		
	}

	@Override
	public void setAirCycle(int param) {
		
	
	}

	@Override
	public void enableFanMode(int mode, int on) {
		
	}

	@Override
	public void setFanMode(int area, int param) {
		
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int param) {
		
	}
	
	@Override
	public void setAirQualitySensor(int position,int sensitivity) {
	}
	
	@Override
	public void updateQualitySensor(int position,int sensitivity) {
	}
	
	@OnClick(R.id.air_ac)
	public void ac(View view) {
		// The AC indicator is not changed here; it updates only when action 11 reports the new
		// state back.
		sendCmd(2);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		sendCmd(7);
	}

	@OnClick(R.id.left_up)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * Only areas 2 and 3 with param 0 or 1 send a key code; every other combination sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int param) {
		//area 2：左，3：右。
		//param 0：减，1：加
		if (2 == area) {
			if(param == 1)
			{
				sendCmd(C_TEMP_LEFT_UP);
			}
			else
			if(param == 0)
			{
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}
		else
		if (3 == area) {
			if(param == 1)
			{
				sendCmd(C_TEMP_RIGHT_UP);
			}
			else
			if(param == 0)
			{
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}		
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		// Both defog buttons pass true, but setDefogging ignores on and sends code 5 or 6 every
		// time, so the shown state comes only from incoming data.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if(area == 1)
		{
			sendCmd(5);
		}
		else
		if(area == 4)
		{
			sendCmd(6);
		}
	}

	@Override
	public int headerLayoutId() {
		// On the new platform UI id 233 picks one header layout and anything else the other; on
		// older platforms the manufacturer id 0x56 is checked first, then UI id 198, then the
		// default.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ?
				(UIId==233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
				: UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_bnr_lexuses;
	}

	@Override
	public void addAction() {
		// Every climate handler below is on module 7, reads only data[0] after JTools.check(data,
		// 0) and then calls super.action.
		int module = 7;
		
		// 风AC开关
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});

		// 内外循环
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Raw 0 is shown as outer circulation (2) and any other value as inner (1).
					updateCycle(data[0] == 0 ? 2 : 1);
				}
				super.action(data);
			}
		});

		// 前除霜
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Only the front defroster is registered here; updateDefrost is never called
					// for area 4 in this method.
					updateDefrost(false, 1, data[0] == 1);
				}
				super.action(data);
			}
		});

		// 配置单位
		mCar.addAction(module, 37, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// A unit change redraws both sides from the cached values, e.g. unit 1 with a
					// cached left value of 144 shows 72.0℉.
					temp_unit = data[0];
					
					updateTemp(false, 2, temp_left, temp_unit);
					updateTemp(false, 3, temp_right, temp_unit);
				}
				super.action(data);
			}
		});	
		
		// 左温度
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					temp_left = data[0];
					
					updateTemp(false, 2, data[0], temp_unit);
				}
				super.action(data);
			}
		});
		
		// 右温度
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					temp_right = data[0];
					
					updateTemp(false, 3, data[0], temp_unit);
				}
				super.action(data);
			}
		});	
		
		// 风速
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});			
		
		// Module 4 id 2 carries the volume level; the seek bars are only moved when their progress
		// differs, and both numeric labels are rewritten each time.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... data) {
				super.action(data);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);

				if (mVolBar != null && data[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(data[0]);
				}	
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);

				if (mVolBar1 != null && data[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(data[0]);
				}
			  
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1!=null)
				{
					mVol1.setText(""+data[0]);
				}	
				
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2!=null)
				{
					mVol2.setText(""+data[0]);
				}				
			}
		});
		
		// Module 4 id 3 carries mute, where data[0] == 1 means muted; Utils.bMute is set before
		// any view is checked.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);

				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
					
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);				
				Log.i("air", "U_MUTE " );
				Utils.bMute = (data[0] == 1);
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(data, 0)) {
						// Muting animates the bars from mCar.mCurrVol down to 0 and unmuting
						// animates from 0 back up, e.g. a volume of 10 runs 10 to 0.
						final int startInt = Utils.bMute ? mCar.mCurrVol : 0;
						final int endInt = Utils.bMute ? 0 : mCar.mCurrVol;
						if (startInt != endInt) {
							// Changes of more than 2 steps take 500 ms and smaller ones 250 ms; a
							// volume of 0 makes start equal end, so nothing is animated.
							int duration = Math.abs(startInt - endInt) > 2 ? 500 : 250;
							ValueAnimator animator = ValueAnimator.ofInt(startInt, endInt);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if(mVolBar1 != null){
										mVolBar1.setProgress((Integer)animation.getAnimatedValue());
									}
									if(mVolBar2 != null){
										mVolBar2.setProgress((Integer)animation.getAnimatedValue());
									}	
									if(mVol1 != null)
									{
										mVol1.setText(""+(Integer)animation.getAnimatedValue());
									}
									
									if(mVol2 != null)
									{
										mVol2.setText(""+(Integer)animation.getAnimatedValue());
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
	public void updateTemp(boolean auto, final int area, final int param,
			int format) {
		// Raw -2, -3 and -1 become LOW, HIGH and NONE; other values are in half-degree steps.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";

		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		if (param == -2) {
			tempStr = "LOW";
		} else if (param == -3) {
			tempStr = "HIGH";
		} else if (param == -1) {
			tempStr = "NONE";
		} else {
			// A car-reported format of 1 takes precedence over the system setting, e.g. 144 gives
			// 72.0℉.
			if(format == 1)
			{
				tempStr = (param / 2.0F) + "℉";
			}
			else
			if (TempUnit == 1) {
				// Integer math truncates, e.g. 44 (22℃) gives 44 * 9 / 10 = 39, plus 32 = 71℉.
				tempStr = (((param * 9 / 10) + 32)) + "℉";
			} else {
				// Otherwise the value is halved, so 44 shows 22.0℃.
				tempStr = (param / 2.0F) + "℃";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean param) {

	}

	@Override
	public void sync(boolean auto) {

	}

	@Override
	public void auto(boolean auto) {

	}
	
	// Sends the key press (1), then the release (0) 100 ms later
	protected void sendCmd(final int cmd){
		// With mTools null nothing is sent; otherwise both messages carry the code on module 7,
		// and the release is posted to mHandler.
		if (mTools != null) {
            mTools.sendInt(7, 0, cmd,  1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Listed canbus ids open the dashboard in this process; every other id
						// broadcasts an intent to enter the air screen instead.
						switch (mCar.mCurrCanbus) {
						case 1507771:
						case 4587963:
						case 5308859:
						case 6095291:
						case 8651195:
							openDashBoard();
							break;
						default:
							mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
							break;
						}
					}
				});
		// The header volume bar is wired before the superclass setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	@Override 
	public void setAirContentView(View view) {
		// In the content view the same header_open button shows a close icon and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		init();
		setupVolBar(mAirContentView);
		// The refresh requests come after the views are wired, so the returned climate and volume
		// data can be shown as soon as it arrives.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2); 
		super.setAirContentView(view);
	}
	
	/**
	 * Sets the front defog icon and limits the content fan bar to 7.
	 */
	private void init(){
		Utils.setImageViewSrc(R.id.air_front_defog, R.drawable.d_max_front_defrost_bottom, new View[] { mAirContentView });
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setMax(7);
		}
	}
	
	/**
	 * Each given view whose seek bar is found gets a listener that sends the bar's value on module
	 * 4 as the level; views without the bar are skipped.
	 */
	void setupVolBar(final View... views) {
		if (views == null) {
			return;
		}
		for (final View view : views) {
			final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
					view, R.id.car_vol_seekbar);

			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					
					@Override
					public void onVelocitySeekBarChanged(int argValue) {
							mTools.sendInt(4, 0, argValue);
					}
				});
			}
		}
	}
}
