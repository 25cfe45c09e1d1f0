/*
 * Drives the climate and volume panel for one car model, in a header view and a content view.
 * Handlers registered in addAction take module 7 climate messages and module 4 volume messages and
 * redraw both views. Button clicks become numeric key codes that sendCmd sends through mTools as a
 * press followed by a delayed release on mHandler. The TempUnit field is written by one handler
 * and read by updateTemp. setAirContentView asks the car for fresh module 7 and volume data once
 * its views are wired.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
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

public class Car_0362_RZC_XianDai_All extends Air {

	/**
	 * Temperature unit taken from the module 7 code 37 handler. A value of 1 makes updateTemp show
	 * the raw value with ℉, and any other value, including the starting 0, uses the Celsius
	 * formula.
	 */
	int TempUnit=0;

	public Car_0362_RZC_XianDai_All(Context context, Car car) {
		super(context, car);
	}
	@Override
	public void updatePower(boolean on) {
		// The drawable and, when the view is a Button, its text both follow the on flag.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ?  R.drawable.d_content_power_on: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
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
	public void updateRemoteState(boolean on) {
		
	}
	@Override
	public void updateAc(int param) {
		// Any param above zero counts as on. The same selected state goes to air_ac and ac_status
		// in both the content and header views, and any view the layout lacks is skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if(v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null) {
			v.setSelected(param > 0);
		}
	}
	@Override
	public void updateCycle(int cycle) {
		// Only cycle 1 selects the recirculation buttons. The module 7 code 12 handler maps raw 0
		// to 2 and any other value to 1, so raw 0 deselects them.
		boolean bopen=false;
		switch (cycle){
			case 1:
				bopen=true;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if(v != null) {
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if(vh != null) {
			vh.setSelected(bopen);
		}
	}
	@Override
	public void updateModeBlow(int area, int mode) {
		
	}
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn, as text, as the content volume bar and as the header image level.
		// A level of 0 also switches the power display off, so arg 3 shows "3" with power on.
		if(area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg+"",mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(airVolumeBar != null){
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v!=null){
				v.setImageLevel(arg);
			}
			updatePower(arg != 0);
		}
	}
	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front defog view and area 4 to the rear one. Any other area passes id
		// -1 to both lookups.
		int viewid = -1;
		if(area == 1) {
			viewid = R.id.air_front_defog;
		}else if(area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v != null) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if(vh != null) {
			vh.setSelected(on);
		}
	}

	@OnClick(R.id.header_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361897)
	public void volDown(View v){
		// volDown and volUp send the negative values -2 and -1 on module 4. setupVolBar sends a
		// plain progress level on the same channel.
		if(mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v){
		if(mTools != null) {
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
	public void swithAc(int param) {
		
	}
	@Override
	public void setAirCycle(int cycle) {
		
	}
	@Override
	public void enableFanMode(int area, int type) {
		
	}
	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@OnClick(R.id.air_volup)
	public void airVolUp(View v){

	}
	@OnClick(R.id.air_voldown)
	public void airVolDown(View v){
	}
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}
	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}
	@OnClick(R.id.air_ac)
	public void ac(View v){
		// A click changes no view by itself. The selected state only changes when a module 7
		// handler later calls updateAc or updateCycle.
		sendCmd(16);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v){
		sendCmd(35);
	}
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v){
		setAreaTemperature(false, 2, 1);
	}
	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v){
		setAreaTemperature(false, 2, 0);
	}
	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v){
		setAreaTemperature(false, 3, 1);
	}
	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v){
		setAreaTemperature(false, 3, 0);
	}
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// area 2 = driver, 3 = passenger; arg 1 = up, 0 = down
		if (2 == area) {
			if (arg == 1) {
				sendCmd(7);
			}else if (arg == 0){
				sendCmd(8);
			}
		}else if (3 == area){
			if (arg == 1) {
				sendCmd(9);
			}else if (arg == 0){
				sendCmd(10);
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
	public void frontDefog(View v){
		// Both defog buttons pass on=true, but setDefogging ignores on and auto. Each press
		// therefore sends code 19 for area 1 or code 20 for area 4.
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		setDefogging(false, 4, true);
	}
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if(area == 1) {
			sendCmd(19);
		}else if(area == 4) {
			sendCmd(20);
		}
	}
	@Override
	public int headerLayoutId() {
		// On a new platform, UI id 0xE9 picks the lz_gm_screen header and any other value picks
		// the 7870 one. Otherwise customer id 0x56 takes priority over UI id 0xC6, and the plain
		// ats header is the fallback.
		int CustomerId=SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId==0x56 ?R.layout.car_air_header_dj_ats_ksd : UIId==0xC6 ? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats;
	}
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}
	@Override
	public void addAction() {// 添加事件响应
		// All handlers here except the two volume ones use module 7. Most of them guard params[0]
		// with JTools.check(params, 0), but the code 65 handler reads it directly.
		int module = 7;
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
					updateCycle((params[0]==0) ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Only raw value 1 marks front defrost on. Area 1 selects the front defog view.
				updateDefrost(false, 1 ,params[0] == 1);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// TempUnit is passed as the format, but updateTemp reads the field itself and
					// ignores this argument.
					updateTemp(false, 2 ,params[0],TempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3 ,params[0],TempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The stored unit only affects later temperature messages. Temperatures
					// already on screen are not redrawn.
					TempUnit=params[0];
				}
				super.action(params);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar!=null) {
					// Progress is set only when it differs from the reported level. Both seek bars
					// and both labels receive the same value.
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar!=null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol!=null) {
					mVol.setText(params[0]+"");
				}
				mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol!=null) {
					mVol.setText(params[0]+"");
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air","U_MUTE ");
				// Utils.bMute is updated before the view check, so the flag changes even when
				// neither seek bar exists.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(params, 0)) {
					// animate the volume display down to 0 on mute, back up on unmute
					final int start = Utils.bMute ? mCar.mCurrVol : 0;
					final int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if(start != end) {
						int duration = 250;
						// A jump larger than 2 takes 500 ms instead of 250 ms. Muting from volume
						// 12 animates 12 to 0 over 500 ms, while muting from 2 takes 250 ms. When
						// mCurrVol is 0, start equals end and no animation runs.
						if (Math.abs((start - end)) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1 != null) {
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVol1 != null) {
									mVol1.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
								}
								if (mVol2 != null) {
									mVol2.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
								}
							}
						});
						animator.start();
					}
				}
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The fan level is always sent as area 0, which is the only area
					// updateWindLevel draws.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg,int TempFormat) {
		// Area 3 writes the right label. Every other area, including 2, writes the left one.
		int viewid = R.id.left_temp;
		if(3 == area){
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		int Addtemp=0;
		// Raw -2, -3 and -1 show LO, HI and NO. In Celsius, arg 9 gives 9*5+170 = 215, shown as
		// 21.5℃, and arg 0 gives 17.0℃.
		if (arg==-2){
			tempStr="LO";
		}else if (arg==-3){
			tempStr="HI";
		}else if(arg==-1){
			tempStr="NO";
		}else {
			if (TempUnit == 1) {
				tempStr = arg + "℉";
			} else {
				// Celsius: raw value in 0.5 degree steps starting at 17.0
				Addtemp= arg * 5 + 170;
				tempStr = (Addtemp / (float) 10) + "℃";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr,mAirHeaderView,mAirContentView);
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
	
	// simulates a key press: send pressed, then released 200 ms later
	protected void sendCmd(int cmd) {
		// The release is posted to mHandler 200 ms after the press, so the caller's thread is
		// not held.
		mTools.sendInt(7, 4, cmd, 1);
		// The runnable repeats the same module 7, channel 4 command with 0 in place of the press
		// value 1.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 4, cmd, 0);
			}
		}, 200);
	}
	@Override
	public void setupAirHeaderView(View header) {
		// header_open is used without a null check, so the header layout has to contain it.
		// Clicking it opens the dashboard.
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
	public void setAirContentView(View content) {
		// The content view reuses header_open as a close button with the close drawable. It works
		// on the mAirContentView field rather than the content argument, before super is called.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// After the views are wired, this requests module 7 and module 4 code 2, so the handlers
		// fill the views with current state.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	void setupVolBar(View... roots){
		// A null roots array returns at once, and roots without a car_vol_seekbar are skipped.
		// Each bar sends its new progress on module 4 directly, with no press and release pair.
		if(roots == null) return;
		
		for(View view: roots){
			VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(view, R.id.car_vol_seekbar);
			if(mVolBar == null) continue;
			mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
				@Override
				public void onVelocitySeekBarChanged(int progress) {
					mTools.sendInt(4, 0, progress);
				}
			});
		}
	}
	@Override
	public void updateMaxFront(boolean on) {
		
	}
	@Override
	public void updateRearLock(boolean on) {
	}

}
