/*
 * Connects an air-conditioning screen to the car data link: click handlers turn into numeric
 * command codes, and data arriving from the car updates the header and content views. The handlers
 * registered in addAction take incoming values from group 7 (climate) and group 4 (volume) and
 * pass them to the update methods. Those methods mark or redraw matching views in both
 * mAirContentView and mAirHeaderView. Outgoing control goes through sendCmd, which sends each code
 * with value 1 and, 100 ms later, with value 0. The only state kept here is cyclestate: the cycle
 * handler writes it and setAirCycle reads it to choose between two codes.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_HC_Tianlai_GongJue extends Air {
	public static final int CMD_AIR_CTRL = 0;

	/**
	 * Command codes that sendCmd passes as the third argument of mTools.sendInt. Each control has
	 * its own code, and for temperature the "down" code is one below the matching "up" code.
	 */
	int C_AIR_POWER = 0;
	int C_AC = 1;
	int C_CYCLE = 2;
	int C_CYCLE_OUT = 3;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_DUAL = 7;
	int C_MODE = 8;
	int C_AIRVOL_DOWN = 9;
	int C_AIRVOL_UP = 10;
	int C_TEMP_LEFT_UP = 12;
	int C_TEMP_LEFT_DOWN = 11;
	int C_TEMP_RIGHT_UP = 14;
	int C_TEMP_RIGHT_DOWN = 13;

	/**
	 * Last cycle value reported by the car (action 12). It starts at 0, so a cycle click made
	 * before any report sends C_CYCLE.
	 */
	int cyclestate = 0;

	public Car_0439_HC_Tianlai_GongJue(Context context, Car caronsole) {
		super(context, caronsole);
	}

	@Override
	public void updatePower(boolean on) {
		// The power control shows on/off both through its background drawable and, when it is a
		// Button, through its text.
		Utils.setViewBackground(mAirContentView, R.id.air_power,on ? R.drawable.d_content_power_on: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on: R.string.air_power_off;
			((Button)v).setText(i);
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
		// The same on/off state is mirrored to the AC view and the AC status view in both layouts.
		// Every lookup is null-checked because a given layout may not contain that view. Any value
		// above 0 counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only value 1 marks the view selected; 2 and any unexpected value leave it unselected.
		boolean bopen = false;
		switch (cycle) {
			case 1:
				bopen = true;
				break;
			case 2:
				bopen = false;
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
		ImageView v = (ImageView)Utils.findViewById(mAirContentView,R.id.air_fan_mode);
		int level = 0;
		// Maps the reported blow mode to a drawable level: 1→5, 2→4, 3→3, 4→8, 5→7, and anything
		// else gives level 0.
		switch (mode) {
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
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean isAuto, int arg1, int windlevel) {
		// Only arg1 0 is handled. The fan level also drives the power display, so level 0 shows
		// power off and, for example, level 3 shows power on.
		if (arg1 == 0) {
			Utils.setTextViewSrc(R.id.wind_vol,""+windlevel,new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar vol = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol_havalh3);
			if (vol != null) {
				vol.setVolume(windlevel);
			}
			ImageView v = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(windlevel);
			}
			updatePower(windlevel == 0 ? false : true);
		}

	}

	@Override
	public void updateQualitySensor(int param, int airQuality) {
	}

	@Override
	public void updateSeatHeat(boolean isDriver, int pos, int level) {
		// pos -1 is ignored; pos 3 selects the right seat view and any other position selects the
		// left one.
		if (-1 != pos) {
			int viewid = R.id.air_left_sheating;
			if (3 == pos) {
				viewid = R.id.air_right_sheating;
			}
			ImageView v = (ImageView)Utils.findViewById(mAirContentView, viewid);
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}

	@Override
	public void updateDefrost(boolean isFront, int mode, boolean open) {
		// Only mode 1 (front) and mode 4 (rear) map to a defog view.
		int viewid = -1;
		if (mode == 1) {
			viewid = R.id.air_front_defog;
		} else if (mode == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(open);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected(open);
		}
	}

	@Override
	@OnClick(R.id.header_open)
	public void home(View arg0) {
		super.home(arg0);
	}

	@Override
	@OnClick(R.id.header_close)
	public void back(View arg0) {
		super.back(arg0);
	}
	@OnClick(R.id.air_power)
	public void power(View arg0) {
		// mPowerOn is forwarded, but power(boolean) ignores its argument and always sends the same
		// power code, so the car decides the new state.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View arg0) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View arg0) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View arg0) {
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View arg0) {
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View arg0) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View arg0) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(2131361897)
	public void volDown(View arg0) {
		if (mTools != null) {
			// The first argument 4 is the same group that setupVolBar uses for absolute seek-bar
			// values; here the values -2 (down) and -1 (up) are sent instead.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View arg0) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int param) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int mode) {
		// When the last reported cycle value is 1, C_CYCLE_OUT is sent; otherwise C_CYCLE is sent.
		if(cyclestate==1){
			sendCmd(C_CYCLE_OUT);
		}else{
			sendCmd(C_CYCLE);
		}
	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View arg0) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View arg0) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean isAuto, int arg1, int windlevel) {
		// Only arg1 0 sends anything. windlevel 1 means one step up, 0 means one step down, and
		// other values send nothing.
		if(arg1==0){
			if(windlevel==1){
				sendCmd(C_AIRVOL_UP);
			}else if(windlevel==0){
				sendCmd(C_AIRVOL_DOWN);
			}
		}

	}

	@Override
	public void setAirQualitySensor(int param, int airQuality) {

	}

	@OnClick(R.id.air_temp_ll_up)
	public void leftTempUp(View arg0) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_temp_ll_down)
	public void leftTempDown(View arg0) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_temp_rr_up)
	public void rightTempUp(View arg0) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_temp_rr_down)
	public void rightTempDown(View arg0) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int param, int temp) {
		// param 2 is the left zone and 3 the right; temp 1 steps up and 0 steps down. Any other
		// combination sends nothing.
		if (2 == param) {
			if (temp == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			}else if(temp==0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if (3 == param) {
			if (temp == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(temp==0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean isDriver, int pos, int level) {

	}

	@Override
	public void setSeatVentilation(boolean isDriver, int pos, boolean open) {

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
	public void setDefogging(boolean isFront, int mode, boolean open) {
		// Uses the same mode numbers as updateDefrost, so clicks and reported state address the
		// same view.
		if (mode == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (mode == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform, UI id 233 selects the
		// GM-screen header and every other id selects the 7870 header. On the old platform,
		// customer 0x56 wins first, then UI id 198, then the default header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ?
				(UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
				(CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
				 UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats
					);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_xbs_09tianlai;
	}
	@Override
	public void addAction() {
		// Each group-7 handler checks that index 0 exists before using it, passes the value to the
		// matching update method, and then calls the base action.
		int type7 = 7;
		mCar.addAction(type7,13, auto_power); // 記錄空調啟動狀態
		mCar.addAction(type7,11, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateAc(pamams[0]);
				}
				super.action(pamams);
			}
		});
		mCar.addAction(type7, 14, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateSync(pamams[0] == 1 ? true : false);
				}
				super.action(pamams);
			}
		}); // Sync同步
		mCar.addAction(type7,12, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					// The display is updated before cyclestate is stored; setAirCycle uses the
					// stored value on the next click.
					updateCycle(pamams[0]);
					cyclestate = pamams[0];
				}
				super.action(pamams);
			}
		}); // Cycl内外循环
		mCar.addAction(type7,65, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateDefrost(false, 1, pamams[0] == 1 ? true : false);
				}
				super.action(pamams);
			}
		});
		mCar.addAction(type7,16, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateDefrost(false, 4, pamams[0] == 1 ? true : false);
				}
				super.action(pamams);
			}
		});
		mCar.addAction(type7,77, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateModeBlow(0, pamams[0]);
				}
				super.action(pamams);
			}
		});
		mCar.addAction(type7,27, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateTemp(false, 2, pamams[0], 0);
				}
				super.action(pamams);
			}
		});
		mCar.addAction(type7,28, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateTemp(false, 3, pamams[0], 0);
				}
				super.action(pamams);
			}
		});
		// Mirrors the volume to the seek bars and text in both layouts. A seek bar's progress is
		// set only when it differs from its current value.
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);


				final TextView mVol = (TextView) Utils.findViewById(mAirContentView,R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				Log.i("air", "U_MUTE " );
				// The mute flag is stored even when neither layout has a seek bar.
				Utils.bMute = (params[0] == 1 ? true : false);
				if (mVolBar != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back
						// up. For example, at volume 10 a mute runs from 10 to 0 over 500 ms,
						// while a jump of 2 or less takes 250 ms. When start equals end (volume
						// 0), no animation runs.
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int mTime = Math.abs(start - end) > 2 ? 500 : 250;
							ValueAnimator mValAnim = ValueAnimator.ofInt(start, end);
							mValAnim.setDuration(mTime);
							mValAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar != null) {
										mVolBar.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVol != null) {
										mVol.setText("" + (Integer) animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" + (Integer) animation.getAnimatedValue());
									}
								}


							});
							mValAnim.start();
						}
					}
				}
			}
		});
		mCar.addAction(type7, 21, new Car.Action() {
			@Override
			public void action(int...pamams) {
				if (JTools.check(pamams, 0)) {
					updateWindLevel(false, 0, pamams[0]);
				}
				super.action(pamams);
			}
		});

	}
	@Override
	public void updateTemp(boolean deriver, int param, int leftTemp, int rightTemp) {
		// The side chosen by param only picks the target view (3 is right, anything else is left);
		// the value is always read from leftTemp, and both group-7 temperature handlers put their
		// reading there.
		int viewid = R.id.left_temp;
		if (3 == param) {
			viewid = R.id.right_temp;
		}
		int TEMPUNIV_TYPE  = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr ;
		// -2 shows LOW, -3 shows HIGH, and -1 or 0 show NONE.
		if(leftTemp == -2){//FFFE
			tempStr = "LOW";
		}else if(leftTemp == -3){//FFFD
			tempStr = "HIGH";
		}else if(leftTemp != -1&&leftTemp != 0){//FFFF
			// Setting persist.fyt.temperature to 1 selects Fahrenheit with integer division: raw
			// 10 gives (90+635)/10 = 72 and shows "72℉". Celsius uses float division: raw 10 gives
			// 225/10 = 22.5 and shows "22.5℃".
			if(TEMPUNIV_TYPE == 1){
				String s= String.valueOf((leftTemp * 9 + 635) / 10);
				tempStr = new StringBuilder(s).append("\u2109").toString();
			}else{
				String s = String.valueOf((float) (leftTemp * 5 + 175) / 10);
				tempStr = new StringBuilder(s).append("\u2103").toString();
			}
		}else{
			tempStr = "NONE";
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView,mAirContentView });

	}
	@Override
	public void acMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_DUAL);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	//发送控制指令
	protected void sendCmd(final int cmd) {
		// Sends code cmd with value 1 at once and the same code with value 0 100 ms later through
		// mHandler, so one click produces two messages. Nothing is sent when mTools is null.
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
	public void setupAirHeaderView(View view) {
		// The result is used without a null check, so the header layout must contain header_open.
		View header = Utils.findViewById(mAirHeaderView, R.id.header_open);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For these two canbus ids the console is entered through a broadcast intent;
				// every other id opens the dashboard directly.
				switch (mCar.mCurrCanbus) {
					case 65988:
					case 1442245:
					mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
					break;
					default:
						openDashBoard();
						break;
				}
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// In the content view, header_open shows the close image and closes the dashboard. The
		// refresh calls then request current climate (group 7) and volume (4, 2) data, so the
		// handlers from addAction fill in the new views.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	void setupVolBar(View... roots) {
		// Each root's seek bar sends its progress as an absolute value to group 4. Roots without a
		// seek bar are skipped.
		if (roots != null) {
			final View[] roots1 = roots;
			for (View root : roots1) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						root, R.id.car_vol_seekbar);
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
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

}
