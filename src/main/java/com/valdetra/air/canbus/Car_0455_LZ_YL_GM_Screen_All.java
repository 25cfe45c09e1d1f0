/*
 * Drives a climate and master-volume screen for one car profile. CAN frames registered in
 * addAction update the AC, cycle, defrost, temperature, fan and volume views in both the header
 * and the content layouts. Click handlers send commands back through mTools, mostly via sendCmd or
 * sendPannelCmd, which send a code and then a zero 200 ms later. The last raw temperature values
 * are cached in fields, so a unit-change frame can redraw both sides. setAirContentView wires the
 * views and then asks the car to refresh module 7 and the current volume.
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
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0455_LZ_YL_GM_Screen_All extends Air{

	public Car_0455_LZ_YL_GM_Screen_All(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Last raw values from frames 0x25 (unit), 0x1b (left) and 0x1c (right); they start at 0 until
	 * the first frame arrives, and a unit frame redraws both sides from them.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;

	@Override
	public void updatePower(boolean bOn) {
		// Sets the power button background, and also its on/off text when the view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bOn ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			final int i = bOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean bOn) {
		Utils.setViewSelected(R.id.air_sync, bOn, mAirContentView);
	}

	@Override
	public void updateAuto(boolean bOn) {
		Utils.setViewSelected(R.id.air_auto, bOn, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean bOn) {

	}

	@Override
	public void updateRemoteState(boolean bOn) {

	}

	@Override
	public void updateAc(int nAc) {
		// Any nAc above zero selects both the AC button and the AC status view, in the content
		// layout and in the header layout alike.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(nAc > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(nAc > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(nAc > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(nAc > 0);
		}

	}

	@Override
	public void updateCycle(int nCycle) {
		// Only nCycle 1 selects the cycle button; the 0x0C handler maps a raw 0 to 2, so a raw 0
		// deselects and any other raw value selects.
		boolean bopen = false;
		switch (nCycle) {
		case 1:
			bopen = true;
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}

	}

	@Override
	public void updateTemp(boolean autoState, int area, int temp, int method) {
		// A property value of 1 means Fahrenheit; any other value, including the default 0, means
		// Celsius.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);// 摄氏度
		String tempStr;
		// The special codes -2, -3 and -1 are checked first, and 1..16 is checked before method,
		// so values 1..16 always use the offset scale whatever method is.
		if (temp == -2) {
			tempStr = "LO";
		} else if (temp == -3) {
			tempStr = "HI";
		} else if (temp == -1) {
			tempStr = "NO";
		} else if (temp >= 1 && temp <= 16) {
			// Offset scale: 1..16 means 16..31 degrees Celsius; for example, 5 gives 20.0℃, or
			// (20*9/5)+32 = 68℉.
			if (TempUnit == 1) {
				int temp2 = (temp + 15) * 9 / 5 + 32;
				String temps2 = String.valueOf(temp2);
				tempStr = temps2 + "℉";
			} else {
				float tempff = (float) (temp + 15) / 1;
				String temps = String.valueOf(tempff);
				tempStr = temps + "℃";
			}
		} else if (method == 0) {
			if (TempUnit == 1) {
				int temp2 = temp * 9 / 10 + 32;
				String temps2 = String.valueOf(temp2);
				tempStr = temps2 + "℉";
			} else {
				float temps = (float) temp / 2;
				String tempStr2 = String.valueOf(temps);
				tempStr = tempStr2 + "℃";
			}
		} else {
			// Any other method value treats the raw value as twice a Fahrenheit reading, so 144
			// gives 72℉ whatever the property says.
			int temp2 = temp / 2;
			String temps2 = String.valueOf(temp2);
			tempStr = temps2 + "℉";
		}
		// Area 3 writes the right label; every other area, including 2, writes the left label.
		if (3 == area) {
			Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[] {
					mAirHeaderView, mAirContentView });
		} else {
			Utils.setTextViewSrc(R.id.left_temp, tempStr, new View[] {
					mAirHeaderView, mAirContentView });
		}

	}

	@Override
	public void updateModeBlow(int nBlowMode, int nConfig) {

	}

	@Override
	public void updateWindLevel(boolean auto, int windLevel, int arg) {
		// Only windLevel 0 is handled, and the 0x15 handler always passes 0.
		if (windLevel == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "",
					new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			// The text and the volume bar get the unclamped value, but the header image level is
			// capped at 8; for example, 11 shows "11" there but uses image level 8.
			arg = arg > 8 ? 8 : arg;
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A fan level of zero shows power off, and any other level shows power on.
			updatePower(arg == 0 ? false : true);
		}

	}

	@Override
	public void updateMaxFront(boolean bOn) {

	}

	@Override
	public void updateRearLock(boolean bOn) {

	}

	@Override
	public void updateQualitySensor(int mode, int level) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int driving, int passenger) {

	}

	@Override
	public void updateDefrost(boolean autoState, int areaType, boolean open) {

		// Only area 1 (front) and area 4 (rear) map to a view id; any other area keeps -1.
		int viewid = -1;
		if (areaType == 1) {
			viewid = R.id.air_front_defog;
		} else {
			if (areaType == 4) {
				viewid = R.id.air_rear_defog;
			}
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(open);
		}
		v = Utils.findViewById(mAirHeaderView, viewid);
		if (v != null) {
			v.setSelected(open);
		}
	}

	@Override
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}
	@OnClick(R.id.vol_23)
	public void volDown(View v) {
		// The first four profile ids fall through into the next four, so all eight send panel
		// command 4; other profiles send -2 on channel 4 directly.
		switch (mCar.mCurrCanbus) {
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
			
		case 15729095:
		case 15794631:
		case 15860167:
		case 15925703:
			sendPannelCmd(4);
			break;
		default:
			if(mTools!=null){
				mTools.sendInt(4, 0, -2);
			}
			break;
		}
	}

	@OnClick(R.id.vol_24)
	public void volUp(View v) {
		// Mirrors volDown: the same eight profiles send panel command 3, and the rest send -1 on
		// channel 4.
		switch (mCar.mCurrCanbus) {
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
			
		case 15729095:
		case 15794631:
		case 15860167:
		case 15925703:
			sendPannelCmd(3);
			break;
		default:
			if(mTools!=null){
				mTools.sendInt(4, 0, -1);
			}
			break;
		}
	}

	/**
	 * These setters have empty bodies; the click handlers below build the outgoing commands
	 * through sendCmd instead.
	 */
	@Override
	public void power(boolean bOn) {

	}

	@Override
	public void acMax(boolean bOn) {

	}

	@Override
	public void remoteStartAir(boolean bOn) {

	}

	@Override
	public void sync(boolean bOn) {

	}

	@Override
	public void auto(boolean bOn) {

	}

	@Override
	public void swithAc(int nAc) {

	}

	@Override
	public void setAirCycle(int nCycle) {

	}

	@Override
	public void enableFanMode(int windLevel, int nMode) {

	}

	@Override
	public void setFanMode(int nBlowMode, int nConfig) {

	}

	@OnClick(R.id.vol_up)
	public void airVolUp(View v) {
		sendCmd(5);
	}

	@OnClick(R.id.vol_down)
	public void airVolDown(View v) {
		sendCmd(6);
	}

	@Override
	public void setAirVolume(boolean auto, int windLevel, int nLevel) {

	}

	@Override
	public void setAirQualitySensor(int mode, int level) {

	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(10);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(11);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int operate) {
		// Area 2 is left and area 3 is right, with operate 1 meaning up and 0 meaning down; this
		// maps to commands 1/2 and 3/4. Any other area or operate sends nothing.
		if (2 == area) {
			if (operate == 1) {
				sendCmd(1);
			} else if (operate == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (operate == 1) {
				sendCmd(3);
			} else if (operate == 0) {
				sendCmd(4);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int driving, int passenger) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean open) {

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
	public void setDefogging(boolean autoState, int areaType, boolean open) {
		// The open flag is not read, so each defog click sends the same command: 13 for front and
		// 14 for rear.
		if (areaType == 1) {
			sendCmd(13);
		} else if (areaType == 4) {
			sendCmd(14);
		}
	}

	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_dj_ats2_7870_8lev;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every module-7 handler reads params[0] only after JTools.check(params, 0) passes, then
		// calls super.action.
		int module = 7;
		mCar.addAction(module, 0x0B, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0C, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle((params[0] == 0 ? 2 : 1));
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x41, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x25, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A unit change redraws both sides from the cached raw temperatures, so the
					// labels switch scale without waiting for new temperature frames.
					tempunit = params[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1b, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					templeft = params[0];
					updateTemp(false, 2, templeft, tempunit);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 0x1c, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempright = params[0];
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);
			}
		});
		Car.Action actVolVal = new Car.Action() {/* 主控音量刷新 */
			@Override
			public void action(final int... values) {
				super.action(values);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is set only when it differs from the incoming value, so a repeated
				// volume frame does not set the bar again.
				if (mVolBar1 != null&&values[0]!=mVolBar1.getProgress()) {
					mVolBar1.setProgress(values[0]);
				}
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar2 != null&&values[0]!=mVolBar2.getProgress()) {
					mVolBar2.setProgress(values[0]);
				}

				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					// On the eight listed profiles the label reads "VOL" instead of the numeric
					// level.
					switch (mCar.mCurrCanbus) {
					case 9437639:
					case 9503175:
					case 9568711:
					case 9634247:
						
					case 15729095:
					case 15794631:
					case 15860167:
					case 15925703:
						mVol1.setText("VOL");
						break;
					default:
						mVol1.setText(values[0]+"");
						break;
					}
				}
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					switch (mCar.mCurrCanbus) {
					case 9437639:
					case 9503175:
					case 9568711:
					case 9634247:
						
					case 15729095:
					case 15794631:
					case 15860167:
					case 15925703:
						mVol2.setText("VOL");
						break;
					default:
						mVol2.setText(values[0]+"");
						break;
					}
				}
			}
		};
		mCar.addAction(4, 2, actVolVal); // 当前音量

		Car.Action actMute = new Car.Action() {/* 主控静音 */
			@Override
			public void action(int... values) {
				super.action(values);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// Utils.bMute is updated before any view checks, so it tracks the mute state even
				// when neither volume bar exists.
				Utils.bMute = values[0] == 1 ? true : false;
				if(mVolBar1!=null||mVolBar2!=null){
					if(JTools.check(values, 0)){
						// Muting animates from mCurrVol down to 0, and unmuting animates back up;
						// for example, muting at volume 10 runs 10→0 over 500 ms, while a change
						// of 2 or less takes 250 ms. Equal ends return without animating.
						final int start = Utils.bMute?mCar.mCurrVol:0;
						final int end = Utils.bMute?0:mCar.mCurrVol;
						if(start==end){
							return;
						}
						int tme = 250;
						if(Math.abs(start-end)>2){
							tme = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(tme);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if(mVolBar1!=null){
								mVolBar1.setProgress((Integer)animation.getAnimatedValue());
								}
								if(mVolBar2!=null){
								mVolBar2.setProgress((Integer)animation.getAnimatedValue());
								}
								if(mVol1!=null){
									switch (mCar.mCurrCanbus) {
									case 9437639:
									case 9503175:
									case 9568711:
									case 9634247:
										
									case 15729095:
									case 15794631:
									case 15860167:
									case 15925703:
										mVol1.setText("VOL");
										break;
									default:
										mVol1.setText((Integer)animation.getAnimatedValue()+"");
										break;
									}
								
								}
								if(mVol2!=null){
									switch (mCar.mCurrCanbus) {
									case 9437639:
									case 9503175:
									case 9568711:
									case 9634247:
										
									case 15729095:
									case 15794631:
									case 15860167:
									case 15925703:
										mVol2.setText("VOL");
										break;
									default:
										mVol2.setText((Integer)animation.getAnimatedValue()+"");
										break;
									}
									
								}
							}
						});
						animator.start();
					}
				}
			}
		};
		mCar.addAction(4, 3, actMute); // 当前是否静音

		mCar.addAction(module, 0x15, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	/**
	 * Sends cmd on module 7 with sub-code 1, then a 0 on the same path 200 ms later through
	 * mHandler; nothing is sent when mTools is null.
	 */
	protected void sendCmd(final int cmd) {
		if(mTools!=null){
			mTools.sendInt(7, 0, 1,cmd);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 1, 0);
				}
			}, 200);
		}
	}
	/**
	 * Same two-step pattern as sendCmd, but with sub-code 2; it is used for the panel volume keys.
	 */
	protected void sendPannelCmd(final int cmd) {
		if(mTools!=null){

			mTools.sendInt(7, 0, 2,cmd);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 2, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View v) {
		// Clicking header_open in the header broadcasts the enter-air intent; the header volume
		// bar is then wired before the base setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}
	@Override
	public void setAirContentView(View view) {
		// In the content layout, header_open shows the close icon and closes the dashboard when
		// clicked.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[]{ mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// After wiring, the screen asks for a refresh of module 7 and of volume (4, 2), so the
		// handlers from addAction fill in the current state.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}
	
	/** 主控音量拖动条 */
	void setupVolBar(View... views) {
		if(views!=null){
			for (View view : views) {

				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if(mVolBar!=null){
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
