/*
 * Drives one vehicle's climate and volume panel through the Car link. addAction registers
 * listeners for module 7 and module 4 reports, and these call the update* methods to set views in
 * the header and content layouts. User clicks, bound by @OnClick view ids, go through the set*
 * methods into sendCmd, which writes a command code with value 1 and then 0 after 100 ms. The
 * header and content layouts share view ids, so many updates write to both roots.
 * setAirContentView wires the content view and then asks mCar to refresh, so current reports reach
 * the actions registered in addAction.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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

public class Car_0372_WC_ZiYouGuang extends Air {

	/**
	 * Command codes passed to sendCmd. The setters below send one fixed code whatever on flag or
	 * value they are given, so each code acts as a toggle or a step.
	 */
	int C_AIR_POWER = 1;

	int C_AC = 2;

	int C_SYNC = 3;

	int C_AUTO = 4;

	int C_FRONT_DEFOG = 5;

	int C_REAR_DEFOG = 6;

	int C_CYCLE = 7;

	int C_MODE_HEAD = 8;

	int C_MODE_BODY = 9;

	int C_MODE_FOOT = 10;
	
	int C_MODE_FRONT_FOOT = 23;
	
	int C_MODE_BODY_FOOT = 24;

	int C_AIRVOL_UP = 11;

	int C_AIRVOL_DOWN = 12;

	int C_TEMP_LEFT_UP = 13;

	int C_TEMP_LEFT_DOWN = 14;

	int C_TEMP_RIGHT_UP = 15;

	int C_TEMP_RIGHT_DOWN = 16;

	int C_SEAT_HEAT_LEFT = 17;

	int C_SEAT_HEAT_RIGHT = 18;
	
	int C_MAX_AC = 21;
	
	int C_REARMIRROR_LIGHTER = 22;

	/**
	 * Order in which a click on the fan mode button cycles modes: 2 body, 3 body+foot, 1 foot, 5
	 * foot+head, then back to 2.
	 */
	int[] suportFanMode = {
			2, 3, 1, 5
	};
	
	public Car_0372_WC_ZiYouGuang(Context context, Car car) {
		super(context, car);
		// Clears the base icon map so only the entries below remain. Keys 0 to 5, 7 and 8 hold
		// blow-mode icons, key 6 gets no entry, and keys 9 to 15 hold the seven auto fan-level
		// icons.
		mFanModeIcons.clear();
		mFanModeIcons.append(0, R.drawable.ic_mode_win_head_foot_92);
		// 吹脚
		mFanModeIcons.append(1, R.drawable.ic_mode_foot_92_p);
		// 吹身体
		mFanModeIcons.append(2, R.drawable.ic_mode_body_92_p);
		// 吹身体+吹脚
		mFanModeIcons.append(3, R.drawable.ic_mode_foot_body_92_p);
		// 吹头部
		mFanModeIcons.append(4, R.drawable.ic_mode_head_92_p);
		// 吹脚+吹头
		mFanModeIcons.append(5, R.drawable.ic_mode_foot_head_92_p);
		// 吹风除雾
		mFanModeIcons.append(7,  R.drawable.ic_mode_win_head_foot_92_p);
		// 自动模式
		mFanModeIcons.append(8,  R.drawable.ic_mode_win_head_foot_92);
		
		mFanModeIcons.append(9,  R.drawable.ic_fanmode_level_1_auto_92);
		mFanModeIcons.append(10,  R.drawable.ic_fanmode_level_2_auto_92);
		mFanModeIcons.append(11,  R.drawable.ic_fanmode_level_3_auto_92);
		mFanModeIcons.append(12,  R.drawable.ic_fanmode_level_4_auto_92);
		mFanModeIcons.append(13,  R.drawable.ic_fanmode_level_5_auto_92);
		mFanModeIcons.append(14,  R.drawable.ic_fanmode_level_6_auto_92);
		mFanModeIcons.append(15,  R.drawable.ic_fanmode_level_7_auto_92);
	}
	
	@Override
	public void updatePower(boolean on) {
		// Swaps the power button background, and if the view is a Button, also its text, so both
		// layouts with and without a text button work.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v!= null && v instanceof Button) {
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
		Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean on) {
		
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

	@Override
	public void updateAc(int param) {
		// Only a value of exactly 1 counts as on. The AC button is selected in both roots, and
		// ac_status is selected across both roots in a single call.
		boolean on = param == 1;
		Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
		Utils.setViewSelected(R.id.air_ac, on, mAirHeaderView);
		Utils.setViewSelected(R.id.ac_status, on, mAirContentView, mAirHeaderView);
	}
	
	@Override
	public void updateCycle(int cycle) {
		// Only inner circulation (1) selects the cycle button. Outer (2), automatic (3) and any
		// other value, including the 0 that the report handler passes for unknown raw codes, all
		// leave it unselected.
		boolean bCycle = false;
		switch (cycle) {
		case 1:
			// 内循环
			bCycle = true;
			break;
		case 2:
			// 外循环
			bCycle = false;
			break;
		case 3:
			// 自动循环
			bCycle = false;
			break;
		default:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, bCycle, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bCycle, mAirHeaderView);
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
		// Only area 0 is handled. Mode 8 marks auto as selected. The blow mode picks a drawable
		// level for the fan mode image, for example mode 3 (body+foot) sets level 4, and an
		// unknown mode sets level 0.
		if (area == 0) {
			updateAuto(mode == 8);
			ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
			int level = 0;
			switch (mode) {
			case 1:
				// 吹脚
				level = 3;
				break;
			case 2:
				// 吹身体
				level = 5;
				break;
			case 3:
				// 吹身体+吹脚
				level = 4;
				break;
			case 4:
				// 吹头部
				level = 7;
				break;
			case 5:
				// 吹脚+吹头
				level = 8;
				break;
			default:
				break;
			}
			if (v != null) {
				v.getDrawable().setLevel(level);
			}
		}
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Log.e("demo","  onAirVolume on = " + arg);
			// A report of 19 selects the wind auto view and is then shown as level 7. For example,
			// 19 gives the text "7", volume bar 7 and image level 7.
			onWindAuto(arg == 19);
			if(arg == 19) arg = 7;
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] {
					mAirHeaderView, mAirContentView
			});
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// A fan level of 0 is shown as power off, and any other level as power on, so the
			// power button follows the fan report.
			updatePower(arg != 0);
		}
	}
	
	private void onWindAuto(boolean b) {
		Log.e("demo","  onWindAuto on = " + b);
		View v = Utils.findViewById(mAirContentView, R.id.air_wind_auto);
		if (v != null) {
			v.setSelected(b);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}
	
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes to the right temperature view; every other area writes to the left one.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// arg arrives in tenths. For example, 220 with format 0 gives "22.0℃", and 720 with format
		// 1 gives "72.0℉". The values -2 and -3 replace the text with LO and HI.
		String tempStr = "" + (arg / 10.0f) + (format == 1 ? "\u2109" : "\u2103");
		if (arg == -2)
			tempStr = "LO";
		else if (arg == -3)
			tempStr = "HI";
		Utils.setTextViewSrc(viewid, tempStr, new View[] {
				mAirHeaderView, mAirContentView
		});
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int param) {
		Log.e("demo","  onSeatHeating on = " + param);
		// Area 3 selects the right seat view; area 2 and any other area select the left one.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		} else if (2 == area) {
			viewid = R.id.air_left_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			// The drawable level is capped at 2, so a report of 3 or more shows the same as 2.
			int i = param > 2 ? 2 : param;
			v.getDrawable().setLevel(i);
		}
	}
	
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		Log.e("demo","  onDefogging " +area+" = "+ on);
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		Utils.setViewSelected(viewid, on, mAirContentView);
		Utils.setViewSelected(viewid, on, mAirHeaderView);
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, UI id 233 picks the lz_gm_screen header and anything else picks the
		// 7870 header. Otherwise, customer id 86 picks ksd, UI id 198 picks kjd, and the rest pick
		// the plain dj_ats header.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0372_air_content_wc_zyg;
	}

	@Override
	public void addAction() {
		final int module = 7;
		// Power, auto, sync and AC max use shared actions from the base class. The anonymous
		// actions that follow translate raw module 7 reports into update* calls.
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 62, sync_power);
		mCar.addAction(module, 53, acmax_power);
		mCar.addAction(module, 11, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					// Any value other than 1 is sent on as 0, so updateAc only ever sees 1 or 0.
					updateAc(params[0] == 1 ? 1 : 0);
				}
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				int cycle = 0;
				// Raw code 0 maps to outer (2), 1 to inner (1) and 16 to automatic (3). Any other
				// code leaves cycle at 0.
				switch (params[0]) {
				case 0:
					// 外循环
					cycle = 2;
					break;
				case 1:
					// 内循环
					cycle = 1;
					break;
				case 16:
					// 自动循环
					cycle = 3;
					break;

				default:
					break;
				}
				updateCycle(cycle);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				// Report 65 drives the front defog view (area 1) and report 16 drives the rear one
				// (area 4).
				updateDefrost(false, 1, params[0] == 1 ? true : false);
			}		
		});		
		mCar.addAction(module, 16, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1 ? true : false);
			}		
		});
		mCar.addAction(module, 27, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				int value = params[0];
				// Celsius reports of 13 to 30 get format 0, and Fahrenheit reports of 60 to 84 get
				// format 1. Either is multiplied by 10 to match updateTemp's tenths, so 22 becomes
				// 220. LO (-2) and HI (-3) keep format -1 and pass through unscaled.
				int format = -1;
				if (value == -2)
					value = -2;
				else if (value == -3)
					value = -3;
				else if (value >= 13 && value <= 30)
					format = 0;
				else if (value >= 60 && value <= 84)
					format = 1;
				
				// Report 27 feeds the left zone (area 2) and report 28 feeds the right zone (area
				// 3).
				updateTemp(false, 2, format >= 0 ? value * 10 : value, format);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				int value = params[0];
				int format = -1;
				if (value == -2)
					value = -2;
				else if (value == -3)
					value = -3;
				else if (value >= 13 && value <= 30)
					format = 0;
				else if (value >= 60 && value <= 84)
					format = 1;
				
				updateTemp(false, 3, format >= 0 ? value * 10 : value, format);
			}
		});
		mCar.addAction(module, 49, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				// Reports 49, 19, 20 and 18 pass modes 8, 2, 1 and 4, each with an on flag, to the
				// inherited changFanMode.
				changFanMode(0, 8, params[0] == 1 ? true : false);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				changFanMode(0, 2, params[0] == 1 ? true : false);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				changFanMode(0, 1, params[0] == 1 ? true : false);
			}
		});
		mCar.addAction(module, 18, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				changFanMode(0, 4, params[0] == 1 ? true : false);
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				// Report 21 carries the raw fan level, and the auto value 19 is handled in
				// updateWindLevel.
				updateWindLevel(false, 0, params[0]);
			}
		});
		mCar.addAction(module, 29, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				// Reports 29 and 30 carry the left (area 2) and right (area 3) seat heating
				// levels.
				updateSeatHeat(false, 2, params[0]);
			}
		});
		mCar.addAction(module, 30, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				updateSeatHeat(false, 3, params[0]);
			}
		});
		
		//音量控制
		mCar.addAction(4, 2, new Car.Action() {
			
			// While muted, CarPx3 hands the report to this action 200 ms later.
			@Override
			public void action(int... params) {
				super.action(params);
				// 恢复静音
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// The bar is moved only when the reported volume differs from its current
					// progress.
					if(params[0] != mVolBar.getProgress()){
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if(params[0] != mVolBar1.getProgress()){
						mVolBar1.setProgress(params[0]);
					}
				}
				TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1 != null){
					mVol1.setText(""+ params[0] );
				}
				TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol );
				if(mVol2 != null){
					mVol2.setText(""+ params[0]);
				}
			}
		});
		
		// 静音
		mCar.addAction(4, 3, new Car.Action() {
			
			// Mute animates the volume shown, from mCar.mCurrVol down to 0, or from 0 back up on
			// unmute. Utils.bMute is set first, so CarPx3 sees the new state for volume reports.
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol );
				
				Utils.bMute = (params[0] == 1);
				// Nothing is animated when neither layout has a volume bar. Utils.bMute is still
				// updated before this check.
				if (mVolBar1 != null || mVolBar2 != null) {
					if(JTools.check(params, 0)){
						int volStart = Utils.bMute ? mCar.mCurrVol : 0;
						int volEnd = Utils.bMute ? 0 : mCar.mCurrVol;
						// When mCar.mCurrVol is 0, start and end are equal and no animation runs.
						if(volStart != volEnd){
				            int duration = 250;
				            // Differences of up to 2 take 250 ms, larger ones 500 ms. For example,
				            // muting at volume 15 counts 15 down to 0 over 500 ms on both bars and
				            // both labels.
				            if (Math.abs(volStart - volEnd) > 2) {
				                duration = 500;
				            }
				            ValueAnimator animator = ValueAnimator.ofInt(volStart, volEnd);
				            animator.setDuration(duration);
				            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				                @Override
				                public void onAnimationUpdate(ValueAnimator animation) {
				                	if(mVolBar1 != null){
				                		mVolBar1.setProgress((Integer) animation.getAnimatedValue());
				                	}
				                	if(mVolBar2 != null){
				                		mVolBar2.setProgress((Integer) animation.getAnimatedValue());
				                	}
				                	if(mVol1 != null){
				                		mVol1.setText("" + (Integer) animation.getAnimatedValue());
				                	}
				                	if(mVol2 != null){
				                		mVol2.setText("" + (Integer) animation.getAnimatedValue());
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
	public void setupAirHeaderView(View header) {
		// The header's open button opens the dashboard. The content view reuses the same id for
		// closing.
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
		super.setAirContentView(content);
		// In the content layout, the header_open button shows the close icon and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {
			mAirContentView
		});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks mCar to refresh module 7 and the 4/2 entry, whose reports land in the actions
		// registered by addAction.
		mCar.refreshConsole(7);	
		mCar.refresh(4,2);
	}
	
	@Override
	public void power(boolean on) {
		// The same code is sent whether on is true or false.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void acMax(boolean on) {
		sendCmd(C_MAX_AC);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void swithAc(int param) {
		// A command is sent only for AirFinal.AIR_NULL, which is what the AC button passes. Any
		// other value sends nothing.
		if (param == AirFinal.AIR_NULL) {
			sendCmd(C_AC);
		}
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void setAirCycle(int cycle) {
		// The requested cycle is ignored; each call sends the one cycle code.
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}
	
	public void setRearMirrorLighter(boolean on) {
		sendCmd(C_REARMIRROR_LIGHTER);
	}
	
	@Override
	public void setFanMode(int area, int mode) {
		// Only the low byte of mode is compared. Modes 2, 3, 1, 5 and 4 map to body, body+foot,
		// foot, front+foot and head. Any other value sends nothing.
		if ((mode & 0x00FF)== 2) {
			sendCmd(C_MODE_BODY);
		} else if ((mode & 0x00FF)== 3) {
			sendCmd(C_MODE_BODY_FOOT);
		} else if ((mode & 0x00FF)== 1) {
			sendCmd(C_MODE_FOOT);
		} else if ((mode & 0x00FF)== 5) {
			sendCmd(C_MODE_FRONT_FOOT);
		} else if ((mode & 0x00FF)== 4) {
			sendCmd(C_MODE_HEAD);
		}
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled: 1 steps the fan up and 0 steps it down. Other values send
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
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and 3 is the right; arg 1 raises and 0 lowers. Any other area or
		// arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}
	
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// param is not used. Each call sends the toggle code for the left (2) or right (3) seat.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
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
		// power() ignores its argument, so this click always sends the same power code.
		power(!mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		acMax(true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(AirFinal.AIR_NULL);
	}
	
	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(true);
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		// Reads the low three bits of the front mode and moves to the next entry of suportFanMode.
		// For example, 3 is found at index 1, so 1 (foot) is sent. 5 at the last index wraps to 2.
		// A mode not in the list also ends at 2.
		int fanMode = mFanModes[0] & 0x0007;
		int index = 0;
		for (; index < suportFanMode.length; index++) {
			if (suportFanMode[index] == fanMode) {
				break;
			}
		}
		++index;
		if (index >= suportFanMode.length) {
			index = 0;
		}
		setFanMode(0, suportFanMode[index]);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(true);
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@OnClick(R.id.l_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.l_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.r_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.r_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick(R.id.left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.btn_vol_down)
	public void volDown(View v) {
		if(mTools != null ){
			// Sends -2 on module 4 channel 0, while the up button sends -1. A dragged volume bar
			// sends its absolute progress on the same channel.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.btn_vol_up)
	public void volUp(View v) {
		if(mTools != null ){
			mTools.sendInt(4, 0, -1);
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
	
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			// Each command is a pulse: value 1 at once, then value 0 for the same code 100 ms
			// later on mHandler. Nothing is sent while mTools is null.
			mTools.sendInt(7, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 100);
		}
	}
	
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				// 音量条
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
	
	private Handler mHideHandler;
	/**
	 * The header buttons are hidden 50 ms after opening. Closing cancels a pending hide and shows
	 * them again at once.
	 */
	@Override
	public void onDashBoardOpen() {
		// Created on the first open and kept in a field so onDashBoardClosed can cancel the
		// pending hide.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
				
			}
		}, 50);
	}

	@Override
	public void onDashBoardClosed() {
		// The null check covers a close that arrives before any open.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}
	
}
