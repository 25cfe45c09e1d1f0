/*
 * Runs the climate and volume panel for one vehicle variant. Each button press becomes a single
 * command code, sent through mTools on channel 7 or channel 4. Status bytes coming back from the
 * car are decoded by the listeners that addAction registers, then pushed into the header view and
 * the content view. Most presses send only a toggle or step code and carry no value, so the screen
 * changes only when the car reports the new state through the U_AIR_DATA0 to U_AIR_DATA5
 * listeners. setAirContentView sets the wind bar maximum, wires the volume seek bars and asks for
 * an initial refresh.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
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

public class Car_0394_WC_KX5_AND_CYT_K3 extends Air {

	/**
	 * Base id for the six status slots that addAction registers under module 7; the slots are
	 * consecutive, so DATA0 is 103 and DATA5 is 108.
	 */
	public static final int U_CYTK3_AIR_BEGIN = 103;
	public static final int U_AIR_DATA0 = U_CYTK3_AIR_BEGIN;
	public static final int U_AIR_DATA1 = U_CYTK3_AIR_BEGIN + 1;
	public static final int U_AIR_DATA2 = U_CYTK3_AIR_BEGIN + 2;
	public static final int U_AIR_DATA3 = U_CYTK3_AIR_BEGIN + 3;
	public static final int U_AIR_DATA4 = U_CYTK3_AIR_BEGIN + 4;
	public static final int U_AIR_DATA5 = U_CYTK3_AIR_BEGIN + 5;
	
	/**
	 * Command codes for sendCmd; each is sent on its own as the third value of mTools.sendInt(7,
	 * CMD_TYPE, code, 0), with no on/off or target value attached.
	 */
	int C_AIR_POWER = 0x01;
	int C_AUTO = 0x02;
	int C_FRONT_DEFOG = 0x03;
	int C_REAR_DEFOG = 0x04;
	
	int C_SYNC = 0x08;
	
	int C_TEMP_LEFT_UP = 0x09;
	int C_TEMP_LEFT_DOWN = 0x0A;
	
	int C_TEMP_RIGHT_UP = 0x0B;
	int C_TEMP_RIGHT_DOWN = 0x0C;
	
	int C_AC = 0x10;
	int C_MODE = 0x11;
	
	int C_AIRVOL_UP = 0x14;
	int C_AIRVOL_DOWN = 0x15;
	
	int C_CYCLE = 0x23;
	int C_MODE_DOWN = 0x24;
	
	/**
	 * Second argument of every channel-7 command that sendCmd sends.
	 */
	int CMD_TYPE = 0;
	
	/**
	 * Applied as the content view's wind bar maximum in init; the bar then shows the low nibble of
	 * DATA2.
	 */
	private int MAX_WIND_VOLUME = 0x07;
	/**
	 * When true, the right temperature buttons send the left-side codes and DATA0 updates both
	 * temperature labels; DATA1 still updates the right label either way.
	 */
	boolean isLow = false;
	


	public Car_0394_WC_KX5_AND_CYT_K3(Context context, Car car) {
		super(context, car);
	}
	
	/**
	 * Called from setAirContentView, so the wind bar must already exist in mAirContentView when
	 * that runs.
	 */
	private void init() {
		AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		if (airVolumeBar != null) {
			airVolumeBar.setMax(MAX_WIND_VOLUME);
		}
	}
	

	@Override
	public void updatePower(boolean on) {
		// The stored state only feeds power(View); the power icon switches between its on and off
		// drawables from the same flag.
		mPowerOn = on;
		Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155, mAirContentView);
	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int arg) {
		// A positive arg selects four views: the AC button and the AC status icon, in both the
		// content view and the header view.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v=Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v=Utils.findViewById(mAirHeaderView,R.id.ac_status);
		if (v != null) {
			v.setSelected(arg > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(arg > 0);
		}
	}
	
	@Override
	public void updateCycle(int key) {
		// Values other than 1 leave bOpen false, so a code of 2 or 3 from the two-bit DATA5 field
		// shows as not selected, the same as 0.
		boolean bOpen=false;
		switch (key) {
			case 0:
				bOpen = false;
				break;
			case 1:
				bOpen = true;
				break;
			default:
				break;
		}
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}
	

	@Override
	public void updateModeBlow(int areaAll, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Maps the car's blow-mode code to a drawable level; codes outside 1 to 7, including 0,
		// give level 0. For example, mode 0x04 becomes level 8.
		int level = 0;

		switch (mode) {
		case 0x01:
			level = 5;// 吹脚
			break;
		case 0x02:
			level = 4;// 吹身
			break;
		case 0x03:
			level = 3;// 身脚
			break;
		case 0x04:
			level = 8;// 吹脸
			break;
		case 0x05:
			level = 6;// 脸脚
			break;
		case 0x06:
			level = 7;// 身脸
			break;
		case 0x07:
			level = 9;// 自动
			break;
		default:
			break;
		}
		if (v != null) {
			v.setImageLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int areaAll, int windLevel) {
		// Only the whole-cabin area 0 is drawn. A wind level of 0 turns the power icon off and any
		// other level turns it on, so level 3 shows power on, the text "3", bar volume 3 and
		// header image level 3.
		if (areaAll == 0) {
			updatePower(windLevel != 0);
			Utils.setTextViewSrc(R.id.wind_vol, ""+ windLevel,mAirHeaderView,mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(windLevel);
			}

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(windLevel);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int areaAll, int level) {
		// Area 3 picks the right seat icon and every other area picks the left one; the heat level
		// becomes the icon drawable's level.
		int viewid = R.id.air_left_sheating;
		if (3 == areaAll) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int areaAll, boolean on) {
		// Area 4 updates the rear defog view and any other area updates the front one, in both
		// views.
		int viewid = R.id.air_front_defog;
		if (areaAll == 4) {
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
	@OnClick(R.id.car_music_icon)
	public void home(View v) {
		super.home(v);
	}
	
	@Override
	@OnClick(R.id.car_video_icon)
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(R.id.air_power)
	public void power(View v) {
		// Passes the last reported power state, but power(boolean) sends C_AIR_POWER whatever that
		// state is.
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
		setAirCycle(C_CYCLE);
	}
	
	@OnClick(R.id.air_fan)
	public void AirModeUp(View v) {
		setAirModeUp();
	}
	
	@OnClick(R.id.air_wind)
	public void AirModeDown(View v) {
		setAirModeDown();
	}


	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// Area 2 is left and 3 is right, the same area codes that the temperature and seat-heat
		// updates use.
		setSeatHeating(false,2,AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false,3,AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.btn_vol_sub)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 here and -1 in volUp, in the slot where setupVolBar sends an absolute
			// seek-bar progress on the same channel 4.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick(R.id.btn_vol_add)
	public void volUp(View v) {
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
	public void swithAc(int arg) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int type) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {
	}
	
	public void setAirModeDown() {
	}
	
	@Override
	public void enableFanMode(int areaAll, int mode) {

	}
	
	@OnClick(R.id.air_face)
	public void AirModeHead(View v) {
		// Each mode button passes its own mode value, but setFanMode ignores it and sends C_MODE,
		// so all of these buttons send the same code.
		setFanMode(0, 0x04);
	}

	@OnClick(R.id.air_body)
	public void AirModeBody(View v) {
		setFanMode(0, 0x02);
	}

	@OnClick(R.id.air_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 0x01);
	}
	
	@OnClick(R.id.air_bodyfoot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 0x03);
	}

	@OnClick(R.id.air_front_glass)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 0x11);
	}
	
	
	@OnClick(R.id.air_mode)
	public void AirMode(View v) {
		setFanMode(0, 0x01);
	}
	
	@Override
	public void setFanMode(int areaAll, int mode) {
		sendCmd(C_MODE);
	}
	
	@OnClick(R.id.air_volume_add)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_volume_sub)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	@Override
	public void setAirVolume(boolean auto, int areaAll, int arg) {
		// arg 1 steps the fan up and arg 0 steps it down; any other arg, or any area other than 0,
		// sends nothing.
		if (areaAll == 0) {
			if (arg==1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg==0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int areaAll, boolean on) {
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
	public void setAreaTemperature(boolean auto, int areaAll, int arg) {
		// Area 2 always uses the left codes. Area 3 uses the right codes unless isLow is set, so a
		// right "up" press with isLow true sends 0x09.
		if ((2 == areaAll)) {
			if (arg==1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg==0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if ((3 == areaAll)) {
			if(isLow){
				if (arg==1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg==0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			} else{
				if (arg==1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg==0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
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
	public void setDefogging(boolean auto, int areaAll, boolean on) {
		// The on flag is not sent; area 1 always sends the front defog code and area 4 the rear
		// one, and other areas send nothing.
		if (areaAll == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (areaAll == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// The header layout comes from two integer system properties, each defaulting to 0. On the
		// new platform, UI id 233 picks one layout and every other value picks another; otherwise
		// manufacturer 0x56 wins first, then UI id 0xc6, then the default layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 )
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0423_air_content_cyt_qiya_k3;
	}

	@Override
	public void addAction() {
		
		// Module 7 matches the channel that sendCmd uses and the refreshConsole(7) call in
		// setAirContentView.
		int module = 7;

		mCar.addAction(module, U_AIR_DATA0, new Car.Action() {

			@Override
			public void action(int... ints) {
				// Each status listener reads ints[0] only after JTools.check(ints, 0) passes, and
				// calls super.action(ints) in every case. The DATA0 value goes through
				// getTempValues before it is shown.
				if (JTools.check(ints, 0)) {
					//左侧空调
					updateTemp(false, 2, getTempValues(ints[0]), 0);
					//右侧空调
					if(isLow){
						updateTemp(false, 3, getTempValues(ints[0]), 0);
					}
				}
				super.action(ints);
			}

		});
		
		mCar.addAction(module, U_AIR_DATA1, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					//右侧空调
					updateTemp(false, 3, getTempValues(ints[0]), 0);
				}
				super.action(ints);
			}

		});
		
		mCar.addAction(module, U_AIR_DATA2, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					int data = ints[0];
					// The DATA2 byte holds the wind level in its low nibble and the blow mode in
					// its high nibble. For example, 0x23 gives wind 3 and mode 2, which
					// updateModeBlow shows as level 4.
					int windlevel = data & 0xf;
					int blowmode = (data & 0xf0) >> 4;
					//风量大小
					updateWindLevel(false, 0, windlevel);
					//出风模式
					updateModeBlow(0, blowmode);
					
					// Logs the raw byte as a binary string for the debug overlay.
					DebugInfoShow.Log("Data2: " + Utils.byteToBinaryString((byte) ints[0]));
				}
				super.action(ints);
			}

		});
		
		mCar.addAction(module, U_AIR_DATA3, new Car.Action() {

			@Override
			public void action(int... ints) {
				JTools.check(ints, 0);
				super.action(ints);
			}

		});
		
		mCar.addAction(module, U_AIR_DATA4, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					int data = ints[0];
					// The DATA4 bits are: bit 0 auto, bit 1 AC, bit 2 sync, bit 5 front defrost
					// and bit 6 rear defrost. For example, 0x22 turns AC and front defrost on and
					// every other flag off.
					boolean autoAc = (data & 0x1) != 0;
					boolean ac = (data >> 1 & 0x1) != 0;
					boolean isSync = (data >> 2 & 0x1) != 0;
					boolean frontDefrost = (data >> 5 & 0x1) != 0;
					boolean rearDefrost = (data >> 6 & 0x1) != 0;
					
					updateAuto(autoAc);
					updateAc(ac ? 1:0);
					//同步
					updateSync(isSync);
					
					updateDefrost(false, 0x01, frontDefrost);
					updateDefrost(false, 0x04, rearDefrost);
					
					DebugInfoShow.Log("Data4: " + Utils.byteToBinaryString((byte) ints[0]));
				}
				super.action(ints);
			}

		});
		
		mCar.addAction(module, U_AIR_DATA5, new Car.Action() {

			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					int data = ints[0];
					// Only the low two bits of DATA5 are used for the recirculation state.
					int cycle = data & 0x3;
					
					//内外循环
					updateCycle(cycle);
				}
				super.action(ints);
			}

		});
		
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... ints) {
				super.action(ints);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Progress is set only when it differs from the reported level; the same level
					// is then written as text into both views.
					if (ints[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(ints[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (ints[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(ints[0]);
					}
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(ints[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(ints[0] + "");
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int...ints) {
				super.action(ints);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// This shared mute flag is also read by CarPx3, which delays volume reports while
				// it is set.
				Utils.bMute = ints[0] == 1;
				if (mVolBar != null || mVolBar1 != null) {
					if (JTools.check(ints, 0)) {
						// Muting animates from mCurrVol down to 0, and unmuting animates from 0
						// back up to mCurrVol.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start!= end) {
							// A change of more than 2 steps takes 500 ms and a smaller one 250 ms.
							// Muting from volume 10 runs 10→0 over 500 ms, while muting from 2
							// runs over 250 ms. If mCurrVol is 0, start equals end and nothing is
							// animated.
							int duration = 250;
							if (Math.abs(start- end) > 2) {
								duration = 500;
							}
							ValueAnimator animator= ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									// Each animation frame writes the same value to both seek bars
									// and both volume labels, skipping any view that is missing.
									if (mVolBar1 != null) {
										mVolBar1.setProgress(((Integer)animation.getAnimatedValue()).intValue());
									}
									if(mVolBar != null){
										mVolBar.setProgress(((Integer)animation.getAnimatedValue()).intValue());
									}
									if(mVol1 != null){
										mVol1.setText(((Integer)animation.getAnimatedValue()) + "");
									}
									if(mVol2 != null){
										mVol2.setText(((Integer)animation.getAnimatedValue()) + "");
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
	 * Selects the blow-face view from the flag; the area is not used.
	 */
	protected void updateBlowFace(int areaAll, boolean b) {
		View v = Utils.findViewById(mAirContentView, R.id.air_blowface);
		if (v != null) {
			v.setSelected(b);
		}
	}

	protected void updateSafeBelt(int areaAll, boolean b) {
		// Area 3 picks the right belt icon and any other area the left one, updated in both views.
		int resId = R.id.iv_status_leftbelt;
		if (areaAll == 0x3) {
			resId = R.id.iv_status_rightbelt;
		}
		Utils.setViewSelected(resId, b, mAirContentView, mAirHeaderView);
	}
	
	protected void updateRearLock(int areaAll, boolean b) {
		Utils.setViewSelected(R.id.air_real_lock, b, mAirContentView);
	}
	
	/**
	 * 0x10 becomes -2 (shown as LOW) and 0x50 becomes -3 (shown as HIGH). Any other raw value
	 * passes through unchanged as half-degree steps, so 0x30 (48) is shown as "24.0℃".
	 */
	public int getTempValues(int key){
		int val = key;
		if(key == 0x10){
			val = -2;
		} else if(key == 0x50){
			val = -3;
		}
		return val;
	}
	
	@Override
	public void updateTemp(boolean auto, int areaAll, int arg, int tempMode) {
		int viewid = R.id.left_temp;
		if (3 == areaAll) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		if(arg == -2){
			tempStr = "LOW";
		} else if(arg == -3){
			tempStr = "HIGH";
		} else{
			// arg is in half-degree steps; tempMode 1 adds a Fahrenheit sign and anything else
			// adds Celsius. The listeners here always pass 0.
			tempStr = (arg * 0.5f) + (tempMode == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr,mAirHeaderView,mAirContentView);
	}
	
	@Override
	public void acMax(boolean on) {
	}
	
	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}
	protected void sendCmd(int cmd) {
		// Without mTools the command is dropped with no error.
		if (mTools != null) {
			mTools.sendInt(7, CMD_TYPE, cmd, 0);
		}
	}

	@Override
	public void setupAirHeaderView(View view) {
		// header_open in the header opens the dashboard; the same id in the content view gets a
		// close icon and closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDashBoard();
			}

		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}
	
	@Override
	public void setAirContentView(View view) {

		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeDashBoard();
			}

		});
		init();
		setupVolBar(mAirContentView);
		//refresh console info
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(view);
	}

	/**
	 * Every root passed in is searched for a volume seek bar. Each change then sends the absolute
	 * progress on channel 4, the same channel whose item 2 reports feed the bars.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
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
	public void setSeatHeating(boolean auto, int areaAll, int l) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

}
