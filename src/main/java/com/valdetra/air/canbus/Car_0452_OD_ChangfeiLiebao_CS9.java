/*
 * Runs the climate console for one car model. Clicks bound with @OnClick become single command
 * codes that sendCmd sends as a press/release pair on channel 7. Reports registered in addAction
 * arrive on module 7 for climate and module 4 for volume, and the update methods turn them into
 * selected views, drawable levels and text in both the header and content views. The fields win,
 * body and foot are shared state: each vent report changes one of them, and getMode folds all
 * three into a bitmask that updateModeBlow turns into an icon level.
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

public class Car_0452_OD_ChangfeiLiebao_CS9 extends Air{
	/**
	 * Command codes passed to sendCmd; each one goes out as the third value of both the press and
	 * the release message.
	 */
	private int C_AIR_POWER = 0x01;
	private int C_MODE = 0x24; 
	private int C_AUTO = 0x15;
	private int C_FRONT_DEFOG = 0x13;
	private int C_CYCLE = 0x19;
	private int C_AC = 0x17;
	private int C_REAR_DEFOG = 0x14;
	private int C_AIRVOL_UP = 0x0A;
	private int C_AIRVOL_DOWN = 0x09;
	private int C_TEMP_LEFT_UP = 0x03;
	private int C_TEMP_LEFT_DOWN = 0x02;
	
	/**
	 * win, body and foot keep the last reported on/off state of each vent area between reports,
	 * because each report carries only one area; all start false.
	 */
	boolean mode, win, body, foot;
	
	public Car_0452_OD_ChangfeiLiebao_CS9(Context context, Car car) {
		super(context, car);
	}
	@Override
	public void updatePower(boolean powerOn) {
		// The background and the label come from the same flag; only a Button gets a label, and
		// the instanceof test also rejects null.
		Utils.setViewBackground(mAirContentView, R.id.air_power, powerOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = powerOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean enable) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(enable);
		}
	}

	@Override
	public void updateAuto(boolean enable) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(enable);
		}
	}

	@Override
	public void updateAcMax(boolean enable) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(enable);
		}
	}

	@Override
	public void updateRemoteState(boolean remoteOn) {
	}

	@Override
	public void updateAc(int position) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(position > 0);
		}

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(position > 0);
			
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(position > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(position > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only value 1 marks recirculation as on; 0, 2 or any other value clears the selection.
		boolean on = false;
		switch (cycle) {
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
	 * Clears all four mode views and then selects the one for the code, so exactly one stays
	 * selected; for example 0x05 selects body_foot. An unlisted code leaves id at -1 and keeps the
	 * current selection untouched.
	 */
	public void setFanModeArea(int mode) {
		int id = -1;
		int[] ids = new int[] { R.id.air_mode_foot, R.id.air_mode_body_foot, R.id.air_mode_body, R.id.air_mode_front_foot };
		switch (mode) {
		case 0x03:
			id = R.id.air_mode_foot;
			break;
		case 0x05:
			id = R.id.air_mode_body_foot;
			break;
		case 0x06:
			id = R.id.air_mode_body;
			break;
		case 0x0C:
			id = R.id.air_mode_front_foot;
			break;
		}
		if (id != -1) {
			for (int i : ids) {
				View v = Utils.findViewById(mAirContentView, i);
				if (v != null) {
					v.setSelected(false);
				}
			}
			View v = Utils.findViewById(mAirContentView, id);
			if (v != null) {
				v.setSelected(true);
			}
		}
	}
	
	/**
	 * Bit layout: window 0x04, body 0x02, foot 0x01; for example window and foot on gives 0x05.
	 */
	private int getMode() {
		int result = 0;
		result |= win ? 0x04 : 0x00;
		result |= body ? 0x02 : 0x00;
		result |= foot ? 0x01 : 0x00;
		return result;
	}

	/**
	 * The area values match the bits of getMode. An unlisted area changes no flag but still
	 * redraws the icon. The 0x00 area argument is not read by updateModeBlow.
	 */
	public void onSetSingleFanMode(int area, boolean enable) {
		switch (area) {
		case 4:
			win = enable;
			break;
		case 2:
			body = enable;
			break;
		case 1:
			foot = enable;
			break;
		}
		updateModeBlow(0x00, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		int l = 0;
		switch (mode) {
		case 0x01:
			l = 0x03;
			break;
		case 0x02:
			l = 0x05;
			break;
		case 0x03:
			l = 0x04;
			break;
		case 0x04:
			l = 0x07;
			break;
		case 0x05:
			l = 0x08;
			break;
		case 0x06:
			l = 0x06;
			break;

		case 0x07:
			l = 0x09;
			break;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (v != null) {
			v.setImageLevel(l);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			updatePower(arg != 0);
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int sensor, int enble) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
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
		int id = -1;
		if (area == 0x01) {
			id = R.id.air_front_defog;
		} else if (area == 0x04) {
			id = R.id.air_rear_defog;
		}

		View v = Utils.findViewById(mAirContentView, id);
		if (v != null) {
			v.setSelected(on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, id);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	/**
	 * Uses the same area rule as updateSeatHeat: area 3 is right and everything else is left.
	 */
	public void onSeatBlow(int area, int arg) {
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
	@OnClick(R.id.air_back)
	public void home(View view) {
		super.home(view);
	}
	
	@Override
	@OnClick(R.id.air_return)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		power(mPowerOn);
	}
	
	@OnClick(R.id.air_ac)
	public void ac(View view) {
		swithAc(C_AC);
	}
	
	
	@OnClick(R.id.air_sync)
	public void sync(View view) {
		sync(false);
	}
	
	@OnClick(R.id.air_auto)
	public void auto(View view) {
		auto(false);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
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
	public void leftSeatHeating(View view) {
		setSeatHeating(false, 0x02, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View view) {
		setSeatHeating(false, 0x03, AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.vol_down)
	public void volDown(View view) {
		// Sent only when mTools exists, on channel 4, the same channel on which setupVolBar sends
		// absolute seek-bar levels.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		acMax(false);
	}
	
	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);

	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int position) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int position) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {

	}

	public void setAirModeDown() {

	}
	
	@Override
	public void enableFanMode(int position, int mode) {
		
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
	
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int position, int mode) {
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0x00, 1);
	}
	
	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0x00, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int level) {
		if (area == 0x00) {
			if (level == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (level == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int mode) {

	}
	
	@OnClick(R.id.air_left_tempup)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 0x02, 1);
	}
	
	@OnClick(R.id.air_left_tempdown)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 0x02, 0);
	}
	
	@OnClick(R.id.air_right_tempup)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 0x03, 1);
	}
	
	@OnClick(R.id.air_right_tempdown)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 0x03, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (0x02 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (0x03 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean enable) {
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 0x01, true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 0x04, true);
	}
	
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 0x01) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 0x04) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset. On the old platform neither 86 nor 198 then
		// matches, so the default ats layout is used.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		
		// The new platform picks between two layouts by UIId alone. Otherwise CustomerId is
		// checked first, so a CustomerId of 86 wins over any UIId.
		int layid = AirConsole.IsNewPlatform() ? UIId == 233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870 : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
		return layid;
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0020_air_content_xfy_16kaluola;
		// A single canbus value switches to a different content layout; every other value keeps
		// the default.
		if (mCar.mCurrCanbus == 5702084) {
			layid = R.layout.car_0101_air_content_wc_tuda_hand;
		}
		return layid;
	}
	@Override
	public void addAction() {
		// Every module 7 handler calls super.action after updating the views. Most of them read
		// params[0] only after JTools.check confirms there is an element at index 0.
		final int module = 7;
		mCar.addAction(module, 13, auto_power);
		// Ac
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		
		// Cycle
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		
		// Temperature, shown on both sides
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Type 0x00 makes updateTemp append the Celsius sign.
					updateTemp(false, 0x02, params[0], 0x00);
					updateTemp(false, 0x03, params[0], 0x00);
				}
				super.action(params);
			}
		});
		

		// wind level
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0x00)) {
					updateWindLevel(false, 0x00, params[0]);
				}
				super.action(params);
			}
		});
		


		// mode
		mCar.addAction(module, 18, new Car.Action() {

			@Override
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					// A value of 1 turns the window flag on and any other value turns it off; the
					// next two handlers do the same for the body and foot flags.
					onSetSingleFanMode(0x04, params[0] == 0x01);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {

			@Override
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					onSetSingleFanMode(0x02, params[0] == 0x01);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 20, new Car.Action() {

			@Override
			public void action(int... params) {

				if (JTools.check(params, 0)) {
					onSetSingleFanMode(0x01, params[0] == 0x01);
				}
				super.action(params);
			}
		});
		
		
		// Defog
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// params[0] equal to 1 means on; any other value means off.
				updateDefrost(false, 0x01, params[0] == 1);
			}
		});
		
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 0x04, params[0] == 1);
			}
		});
		
		
		
		
		// Volume
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// The progress is set only when it differs from the reported volume, so a repeated
				// report does not move the bar again.
				if(null != mVolBar && params[0] != mVolBar.getProgress()){
			     	mVolBar.setProgress(params[0]);
			    }
			    SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(null != mVolBar1 && params[0] != mVolBar1.getProgress()){
					mVolBar1.setProgress(params[0]);
			    }
			    TextView mVol1 =(TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(null != mVol1){
					mVol1.setText(params[0]+"");
			    }
				TextView mVol2 =(TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(null != mVol2 ){
					mVol2.setText(params[0]+"");
			     }
			
			}
		});
		// Mute: animate the volume bars between the current volume and 0
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				
				TextView mVol1 =(TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 =(TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// Utils.bMute is set before the seek-bar check, so the shared mute flag follows
				// every report even when neither layout has a seek bar.
				Utils.bMute = params[0] == 1;
				if ((mVolBar1!=null||mVolBar2!=null) && JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back up.
					// For example, a volume of 10 runs from 10 to 0 over 500 ms, while a volume of
					// 2 takes 250 ms. A volume of 0 makes start equal target, so nothing animates.
					final int start = Utils.bMute ? mCar.mCurrVol : 0;
					final int target = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != target) { 
						final int duration = Math.abs(start - target) > 2 ? 500 : 250;
						ValueAnimator animator = ValueAnimator.ofInt(start, target);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1!= null) {
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVol1!=null ) {
									mVol1.setText(""+((Integer) animation.getAnimatedValue()).intValue());
								} 
								if (mVol2 != null) {
									mVol2.setText(""+((Integer) animation.getAnimatedValue()).intValue());
								}
							}
						});
						animator.start();
					}
				}
			}
		});
	}
	@Override
	public void updateTemp(boolean auto, int area, int id, int type) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		// Two canbus values use a half-degree scale: 0 is LOW, 0xFF is HIGH, and 1 to 29 give 18 +
		// (id-1)*0.5, so id 5 shows "20.0℃". Anything else shows "----".
		if (mCar.mCurrCanbus == 5833156 || mCar.mCurrCanbus == 10355140) {
			if (id == 0x00) {
				tempStr = "LOW";
			} else if (id == 0xFF) {
				tempStr = "HIGH";
			} else if (id > 0x00 && id < 0x1E) {
				tempStr = (18f + (id - 1) * 0.5f) + (type == 0x01 ? "℉" : "℃");
			} else {
				tempStr = "----";
			}
		} else {
			// The other scale uses whole degrees: 1 is LOW, 16 is HIGH, and 2 to 15 give 16 +
			// (id-1), so id 5 also shows "20.0℃" because float concatenation keeps the ".0". Type
			// 0x01 changes only the sign; the number is not converted.
			if (id == 1) {
				tempStr = "LOW";
			} else if (id == 16) {
				tempStr = "HIGH";
			} else if (id > 1 && id < 16) {
				tempStr = (16f + (id - 1) * 1f) + (type == 0x01 ? "℉" : "℃");
			} else {
				tempStr = "----";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}
	
	@Override
	public void acMax(boolean enable) {
	
	}

	public void airMax(boolean enable) {
	}

	@Override
	public void sync(boolean enable) {
	}

	@Override
	public void auto(boolean enable) {

		// The enable argument is ignored, so every click sends the same C_AUTO toggle.
		sendCmd(C_AUTO);
	}
	
	// Sends a key press (cmd, 1) followed by its release (cmd, 0) 200 ms later
	protected void sendCmd(final int cmd) {
		// Nothing is sent when mTools is null. Each call posts its own release on mHandler, so the
		// release reads mTools again 200 ms later.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}
	
	@Override
	public void updateMaxFront(boolean enable) {
	}

	@Override
	public void updateRearLock(boolean lock) {
	}

	@Override
	public void setupAirHeaderView(View view) { 
		// The result is used without a null check, so the header layout must contain header_open.
		// The listeners are wired before the base class setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	private void init(){
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			// A maximum of 8 gives the bar the same range as the wind levels shown in
			// updateWindLevel.
			airVolumeBar.setMax(8);
		}
	}
	
	@Override
	public void setAirContentView(View view) {
		 
		// Order matters: the views are configured first, then module 7 and volume report 4/2 are
		// refreshed so their reports fill the new views, and the base class runs last.
		init();
		// In the content view header_open shows the close icon and closes the dashboard, while the
		// same id in the header opens it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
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

	/**
	 * For each parent that contains a VelocitySeekBar, a change sends the absolute progress on
	 * channel 4; a null varargs array is skipped.
	 */
	void setupVolBar(View... parents) {
		if (parents != null) {
			for (View view : parents) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
	public void setSeatHeating(boolean auto, int area, int level) {
		 
	}
}
