/*
 * Drives one car's climate panel over the CAN bus in both directions. Buttons and the overridden
 * set methods each send one command code through sendCmd, and the handlers registered in addAction
 * turn incoming reports into UI updates. A command is a single press, so most set methods ignore
 * their on/off or value argument and only use the area and direction to pick a code. The update
 * methods write to both mAirHeaderView and mAirContentView and skip any view that a layout lacks.
 * setAirContentView wires the content view and then calls the refresh methods with the same keys
 * that addAction registers on.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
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
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0131_CYT_HAVAL_H6 extends Air {
	
	/**
	 * Second argument of every sendInt made by sendCmd; the C_ fields below supply the third.
	 */
	final int CANBUS_CMD_TYPE = 3;
	
	/**
	 * Command codes that sendCmd sends; each press sends exactly one of them, with no on/off value
	 * attached.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_FRONT_DEFOG = 3;
	int C_REAR_DEFOG = 4;
	
	int C_SYNC = 8;
	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_AC = 16;
	int C_MODE_UP = 17;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_CYCLE = 35;
	int C_MODE_DOWN = 36;
	int C_DSR = 57;
	int C_ESP = 58;
	
	public Car_0131_CYT_HAVAL_H6(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void power(boolean auto) {
		// The same code is sent whether auto is true or false; the power icon changes only when
		// updatePower runs.
		sendCmd(C_AIR_POWER);
	}
	
	@Override
	public void remoteStartAir(boolean auto) {
		
	}

	@Override
	public void setAirCycle(int value) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void swithAc(int value) {
		sendCmd(C_AC);
	}

	@Override
	public void acMax(boolean auto) {
		
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@Override
	public void auto(boolean auto) {
		sendCmd(C_AUTO);
	}

	@Override
	public void sync(boolean auto) {
		sendCmd(C_SYNC);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled. arg 1 steps up and arg 0 steps down; any other area or arg sends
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
		// Area 2 uses the left codes and area 3 the right codes, matching the left_temp and
		// right_temp views in updateTemp. arg 1 raises, 0 lowers, and anything else is ignored.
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
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is not read, so the same code goes out for both states. Area 1 sends front,
		// area 4 sends rear, and any other area sends nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0131_air_content_cyt_haval_h6;
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which falls through to the last branch of each
		// check below.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		int headid = 0;
		// New platforms pick between two headers by UI id 233 alone. Older ones test the
		// manufacturer id first, then UI id 198, so a device matching both gets the manufacturer
		// layout.
		if (AirConsole.IsNewPlatform()) {
			headid = UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		} else {
			if (CustomerId == 86) {//KSD
				headid = R.layout.car_air_header_dj_ats_ksd;
			} else if (UIId == 198) {//KJD
				headid = R.layout.car_air_header_dj_ats_kjd;
			} else {
				headid = R.layout.car_air_header_dj_ats;
			}
		}
		return headid;
    }
	
	@Override
	public void addAction() {
		int module = 7;
		// All handlers here except volume and mute register on module 7. Each calls super.action
		// as well as updating its own views.
		mCar.addAction(module, 10, air_power);//车主打开空调
		mCar.addAction(module, 13, auto_power);//自动按钮 0 不亮 1 亮
		mCar.addAction(module, 14, sync_power);//同步按钮 0 不亮 1 亮
		mCar.addAction(module, 11, new Car.Action() {//ac按钮
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {//内循环、外循环
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {//主驾温度
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Areas 2 and 3 select the left and right temperature text in updateTemp. The
					// unit is fixed at 0, so values always show in ℃.
					updateTemp(false, 2, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(module, 28, new Car.Action() {//副驾温度
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		 
		mCar.addAction(module, 77, new Car.Action() {//出风模式
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {//前除雾
			@Override
			public void action(int... params) {
				super.action(params);
				// Any value other than 1 shows the defog button as off.
				updateDefrost(false, 1, params[0] == 1 ? true : false);
			}
		});
		
		mCar.addAction(module, 16, new Car.Action() {//后除雾
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1 ? true : false);
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {//音量回调
			@Override
			public void action(int... params) {
				super.action(params);
				
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// setProgress is called only when the value differs, so a report that matches the
				// bar's position changes nothing.
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});
		 
		mCar.addAction(4, 3, new Car.Action() {//静音回调
			@Override
			public void action(int... params) {
				super.action(params);
				
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				
				// bMute is stored before the animation because the animation endpoints below and
				// CarPx3's volume report delay both read it.
				Utils.bMute = params[0] == 1 ? true : false;
				
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
					// Muting animates from the current volume down to 0, and unmuting runs back
					// up. With mCurrVol 10 the gap is over 2, so it takes 500 ms; with mCurrVol 2
					// it takes 250 ms. With mCurrVol 0 the start equals the end and no animation
					// runs.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if (start != end) {
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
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
								if (mVol1 != null) {
									mVol1.setText((Integer) animation.getAnimatedValue() + "");
								}
								if (mVol2 != null) {
									mVol2.setText((Integer) animation.getAnimatedValue() + "");
								}
							}
						});
						animator.start();
					}
				}
			}
		});
		
		mCar.addAction(module, 21, new Car.Action() {//风速
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Besides showing the fan level, updateWindLevel also sets the power state
					// from the level.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});  
		
	}
	
	/**
	 * Returns its argument unchanged in every case. The values -2 and -3 pass through and
	 * updateTemp shows them as LOW and HIGH.
	 */
	public int getTempValues(int params) {
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}
	
	protected void sendCmd(int cmd) {
		// Commands are dropped silently while mTools is null.
		if (mTools != null) {
			mTools.sendInt(7, CANBUS_CMD_TYPE, cmd, 1);
		}
	}

	@Override
	public void updatePower(boolean auto) {
		// This stored state is what power(View) passes back into power(boolean).
		mPowerOn = auto;
		Utils.setImageViewSrc(R.id.air_power, (auto ? R.drawable.d_power_on_on_155
				: R.drawable.d_power_off_off_155), mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean auto) {
		
	}

	@Override
	public void updateAuto(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (null != v) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (null != v) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateSync(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (null != v) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAc(int value) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (null != v) {
			// Any positive value counts as on. The same state goes to both the air_ac and
			// ac_status views in both layouts.
			v.setSelected(value > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (null != v) {
			v.setSelected(value > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (null != v) {
			v.setSelected(value > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (null != v) {
			v.setSelected(value > 0);
		}
	}

	@Override
	public void updateCycle(int value) {
		boolean selected = false;
		// Only 1 selects the cycle button; 0 and every other value clear it.
		switch (value) {
		case 1:
			selected = true;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (null != v) {
			v.setSelected(selected);
		}
		View hv =  Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (null != hv) {
			hv.setSelected(selected);
		}
	}

	@Override
	public void updateTemp(boolean auto, int areaCode, int value, int unit) {
		int textId = R.id.left_temp;
		if (3 == areaCode) {
			textId = R.id.right_temp;
		}
		String content = "";
		if (value == -2) {
			content = "LOW";
		} else if (value == -3) {
			content = "HIGH";
		} else {
			// Raw values are in half-degree steps, so 45 becomes "22.5℃". A unit of 1 gives ℉.
			content = (value / 2.0f) + "" + (unit == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(textId, content, mAirHeaderView, mAirContentView);
	}

	@Override
	public void updateModeBlow(int auto, int value) {
		ImageView icon = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
    	int level = 0;
    	// Maps the reported blow mode to a drawable level for the fan-mode icon. For example, mode
    	// 4 gives level 8, while 0 or anything above 7 gives level 0.
    	switch (value) {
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
			level = 6;
			break;
		case 6:
			level = 7;
			break;
		case 7:
			level = 9;
			break;
		default:
			break;
		}
        if (icon != null) {
        	icon.getDrawable().setLevel(level);
        }
	}

	@Override
	public void updateWindLevel(boolean auto, int areaCode, int value) {
		if (areaCode == 0) {
			// The text, the content volume bar and the header image level all take the raw fan
			// level.
			Utils.setTextViewSrc(R.id.wind_vol, value + "", mAirHeaderView, mAirContentView);
			AirVolumeBar airVol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (null != airVol) {
				airVol.setVolume(value);
			}
			ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (iv != null) {
				iv.setImageLevel(value);
			}
			// Fan level 0 turns the power icon off and clears mPowerOn; any other level turns it
			// on.
			updatePower(value == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	@Override
	public void updateSeatHeat(boolean auto, int areaCode, int level) {
		// Area 3 selects the right seat icon and every other area the left. The level goes
		// straight to the drawable.
		int id = R.id.air_left_sheating;
		if (3 == areaCode) {
			id = R.id.air_right_sheating;
		}
		ImageView icon = (ImageView) Utils.findViewById(mAirContentView, id);
		if (icon != null) {
			icon.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int areaCode, boolean value) {
		int id = -1;
		if (areaCode == 1) {
			id = R.id.air_front_defog;
		} else if (areaCode == 4) {
			id = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, id);
		if (v != null) {
			v.setSelected(value);
		}
		View hv = Utils.findViewById(mAirHeaderView, id);
		if (hv != null) {
			hv.setSelected(value);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

	@Override
	@OnClick(2131361886)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(2131361887)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361794)
	public void power(View v) {
		// Passes the last reported state, which power(boolean) does not use, so each press sends
		// the same power code.
		power(mPowerOn);
	}

	@OnClick(2131361799)
	public void ac(View v) {
		// The argument is not read by swithAc; each press simply sends the AC code.
		swithAc(C_AC);
	}
	
	@OnClick(2131361808)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(2131361800)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(2131361801)
	public void cycle(View v) {
		// setAirCycle ignores its value and sends the cycle code on each press.
		setAirCycle(C_CYCLE);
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
			// Uses the same (4, 0) key as the seek bar listener. -2 steps down and -1 steps up,
			// where the seek bar sends its raw progress instead.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(2131361815)
	public void maxac(View v) {
		acMax(false);
	}

	@OnClick(2131361820)
	public void mode_down(View v) {
		sendCmd(C_MODE_DOWN);
	}

	@OnClick(2131361819)
	public void mode_up(View v) {
		sendCmd(C_MODE_UP);
	}
	
	@OnClick(2131361804)
	public void fanMode(View v) {
		// Sends the same code as mode_up, so this button steps the mode forward.
		sendCmd(C_MODE_UP);
	}
	
	@OnClick(2131361797)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}
	

	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	@OnClick(2131361863)//左驾 温度up
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

	@OnClick(2131361861)//左驾 温度down
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

	@OnClick(2131361883)//右驾 温度up
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

	@OnClick(2131361882)//右驾 温度down
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }
	
	@OnClick(2131361802)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

	@OnClick(2131361803)
    public void rearDefog(View v) {
        // The true flag is ignored; setDefogging picks the rear code from area 4 alone.
        setDefogging(false, 4, true);
    }
	
	@Override
	public void setupAirHeaderView(final View headerView) {
		
		// In the header, header_open opens the dashboard; the content view reuses this id with a
		// close icon to close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		
		// The header and content each get their own listener through setupVolBar, so either bar
		// sends the new volume.
		setupVolBar(mAirHeaderView);
		
		super.setupAirHeaderView(headerView);
	}
	
	void setupVolBar(View ...roots) {
		if (roots != null) {
			for (View view : roots) {
				// Roots without a car_vol_seekbar are skipped. Each bar found sends every
				// velocity-driven change as a (4, 0) value.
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
	public void setAirContentView(View contentView) {
		
		// The content view swaps header_open to the close drawable and attaches closeDashBoard
		// before the volume bar is set up.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		
		setupVolBar(mAirContentView);
		
		// These use module 7 and the volume key (4, 2), the same keys the handlers in addAction
		// are registered on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		
		super.setAirContentView(contentView);
	}
	
}
