/*
 * Runs the climate-control screen for one vehicle: status reports registered in addAction update
 * the header and content views, and taps on those views are sent back as key-press frames. Each
 * outgoing command follows the same order. A C_ flag is set true, sendCmd packs all the flags into
 * six bytes and sends them, and then the flag is cleared. Status handlers write the same state
 * into both mAirHeaderView and mAirContentView wherever a view with that id is found. Volume
 * reports and the mute toggle on module 4 keep the seek bars and volume labels in step with
 * mCar.mCurrVol.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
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

/**
 * Turns raw report values into view states, and turns user taps into one-key frames through
 * sendCmd.
 */
public class Car_0160_RZC_DaZhong_MQB_H_obd extends Air {
	public Car_0160_RZC_DaZhong_MQB_H_obd(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean flag) {
		// The stored flag is what the power button handler later passes to power(boolean).
		mPowerOn = flag;
		// Only the content view gets the power icon; the header is not touched here.
		Utils.setImageViewSrc(R.id.air_power, flag ? R.drawable.d_power_on_on_155
				: R.drawable.d_power_off_off_155,
				new View[]{mAirContentView});
	}

	@Override
	public void updateSync(boolean flag) {
		View viewSync = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (viewSync != null) {
			viewSync.setSelected(flag);
		}
	}

	@Override
	public void updateAuto(boolean flag) {
		View viewAuto = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (viewAuto != null) {
			viewAuto.setSelected(flag);
		}
	}

	@Override
	public void updateAcMax(boolean flag) {
		View viewAcMax = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (viewAcMax != null) {
			viewAcMax.setSelected(flag);
		}
	}

	@Override
	public void updateAc(int nAcState) {
		View viewAction = Utils.findViewById(mAirContentView, R.id.air_ac);
		// Any state above zero counts as on, and that one flag is applied to the action button and
		// the status icon in both the content and header views.
		if (viewAction != null)
			viewAction.setSelected(nAcState > 0);
		View viewStatusAc = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (viewStatusAc != null)
			viewStatusAc.setSelected(nAcState > 0);
		viewStatusAc = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (viewStatusAc != null)
			viewStatusAc.setSelected(nAcState > 0);
		View viewAc = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (viewAc != null)
			viewAc.setSelected(nAcState > 0);
	}

	protected void updateTempUnit(int value) {
		// Any nonzero unit code becomes 1, which updateTemp shows as Fahrenheit; 0 shows Celsius.
		tempUnit = value == 0 ? 0 : 1;
	}

	/**
	 * Returns its argument unchanged for every input, including -2 and -3, so a call such as
	 * getTempValues(15) is simply 15.
	 */
	public int getTempValues(int value) {
		int result = value;
		if (value == -2) {
			result = -2;
		} else if (value == -3) {
			result = -3;
		}
		return result;
	}
	
	@Override
	public void updateTemp(boolean isSync, int area, int nTemp, int unit) {
		int viewId = R.id.left_temp;
		// Only area 3 selects the right label; every other area, including 2 from the code 27
		// report, writes the left label.
		if (3 == area) {
			viewId = R.id.right_temp;
		}
		String text = null;
		// Raw 0 shows dashes, anything at or below 15 shows LOW, and 49 or more shows HIGH. As an
		// example, raw 20 gives 16 + (20 - 16) * 0.5 = 18.0, which is concatenated with the unit
		// into "18.0℃".
		if (nTemp == getTempValues(0)) {
			text = "----";
		}else if (nTemp <= getTempValues(15)) {
			text = "LOW";
		}else if (nTemp >= getTempValues(49)) {
			text = "HIGH";
		} else {
			// 16 degrees plus half a degree per step
			text = 16+(nTemp-getTempValues(16))*0.5f+(unit == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewId, text, 
				new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void updateRemoteState(boolean remoteStart) {

	}

	@Override
	public void updateCycle(int value) {
		boolean cycle = false;
		// Only value 1 selects recirculation; every other value deselects it.
		switch (value) {
		case 1:
			cycle = true;
			break;
		}
		View viewCycle = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (viewCycle != null) {
			viewCycle.setSelected(cycle);
		}
		viewCycle = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (viewCycle != null) {
			viewCycle.setSelected(cycle);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
        ImageView viewMode = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Mode codes 1 to 5 become drawable levels 5, 4, 3, 8 and 7; any other code leaves level
		// 0. The area argument is not used.
		int modeInt = 0;
		switch (mode) {
		case 1:
			modeInt = 5;
			break;

		case 2:
			modeInt = 4;
			break;

		case 3:
			modeInt = 3;
			break;

		case 4:
			modeInt = 8;
			break;

		case 5:
			modeInt = 7;
			break;
		}
		if(viewMode != null) {
			viewMode.getDrawable().setLevel(modeInt);
		}
	}

	@Override
	public void updateWindLevel(boolean isSync, int area, int value) {
		// Only area 0 is handled. Fan level doubles as the power state, so a level of 0 shows
		// power off. For example, value 3 sets the label to "3", sets the bar and header image to
		// level 3, and shows power on.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, value + "", new View[]{mAirHeaderView, mAirContentView});
		    AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
		    if (airVolumeBar != null) {
		        airVolumeBar.setVolume(value);
		    }
		    ImageView mImageView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
		    if (mImageView != null) {
		        mImageView.setImageLevel(value);
		    }
		    updatePower(value != 0);
		}		
	}

	@Override
	public void updateDefrost(boolean isSync, int area, boolean defrost) {
		int id = -1;
		// Area 1 is the front defogger and area 4 the rear.
		if (area == 1) {
			id = R.id.air_front_defog;
		} else if (area == 4) {
			id = R.id.air_rear_defog;
		}
		View viewid = Utils.findViewById(mAirContentView, id);
		if (viewid != null) {
			viewid.setSelected(defrost);
		}
		viewid = Utils.findViewById(mAirHeaderView, id);
		if (viewid != null){
			viewid.setSelected(defrost);
		}
	}

	@Override
	public void updateSeatHeat(boolean isAuto, int area, int level) {
		int viewId = R.id.air_left_sheating;
		// The reported level goes straight into the seat icon's drawable level.
		if (3 == area) {
			viewId = R.id.air_right_sheating;
		}
		ImageView seatView = (ImageView) Utils.findViewById(mAirContentView, viewId);
		if (seatView != null) {
			seatView.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateQualitySensor(int area, int level) {

	}

	@Override
	public void updateRearLock(boolean enable) {

	}

	@Override
	public void updateMaxFront(boolean enable) {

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
		// power(boolean) sends the same power key whatever flag it receives, so each press sends
		// one power key press.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// sendCmd reads the flags when it is called, so the flag is cleared right after to keep
		// the key out of later frames.
		C_AC = true;
		sendCmd(true);
		C_AC = false;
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
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// AIR_NULL fills the level slot only; setSeatHeating uses just the area to pick the left
		// or right seat key.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.id_main_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Sends negative values on module 4 code 0, -2 here and -1 for up, while the seek bar
			// sends its absolute level through the same call.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_main_vol_up)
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
    public int headerLayoutId() {
		// Both properties are read on every call and default to 0 when unset. On the new platform
		// only the UI id decides the layout. Otherwise the manufacturer id is checked first, then
		// the UI id, and the plain header is the fallback.
		int CustomerId = android.os.SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		int UIId = android.os.SystemProperties.getInt("ro.fyt.uiid", 0x00);
		if(AirConsole.IsNewPlatform())
			return UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		return CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
	}
	
	@Override
    public int contentLayoutid() {
	    // The content layout is the same on every platform.
	    return R.layout.car_0051_air_content_rzc_dazhong_h;
	}
	
	@Override
    public void addAction() {
        // Climate reports arrive on module 7 and volume reports on module 4. Codes 10, 13 and 14
        // reuse inherited actions.
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);
        mCar.addAction(module, 11, new Car.Action() { 
			@Override
			public void action(int... params) {
				// params[0] is read only when JTools.check(params, 0) passes; super.action runs in
				// either case.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 53, new Car.Action() { 
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAcMax(params[0] == 1);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 12, new Car.Action() { 
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 27, new Car.Action() { 
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Code 27 feeds the left area (2) and code 28 the right area (3), both using
					// the unit last stored in tempUnit.
					updateTemp(false, 2, params[0], tempUnit);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 28, new Car.Action() { 
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], tempUnit);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 29, new Car.Action() { 
			@Override
			public void action(int... params) {
				super.action(params);
				// Code 29 drives the left seat icon and code 30 the right.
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
        mCar.addAction(4, 2, new Car.Action() {
			
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar=(SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Each bar is written only when the reported value differs from its current
				// progress; both labels are always rewritten.
				if(mVolBar!=null&&params[0]!=mVolBar.getProgress()){
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1=(SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1!=null&&params[0]!=mVolBar1.getProgress()){
					mVolBar1.setProgress(params[0]);
				}
				TextView mVol1=(TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2=(TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}
			}
		});
        mCar.addAction(4, 3, new Car.Action() {
			
			@Override
			public void action(final int... params) {
				super.action(params);
				final SeekBar mVolBar1=(SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2=(SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1=(TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2=(TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is stored before the animation, and CarPx3 reads it to decide
				// whether to delay volume reports.
				Utils.bMute = params[0] == 1;
				// The animation runs only if at least one seek bar exists; labels found are
				// animated alongside.
				if (mVolBar1 != null || mVolBar2 != null) {
					if(JTools.check(params, 0)){
						// animate the volume bars between zero and the current volume on mute toggle
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							final ValueAnimator animator = ValueAnimator.ofInt(start, end);
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										// ofInt produces Integer values, so each cast unboxes the
										// current frame's level.
										mVolBar1.setProgress((int)animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((int)animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText("" + (int)animation.getAnimatedValue());
									}
									if (mVol2 != null) {
										mVol2.setText("" + (int)animation.getAnimatedValue());
									}
								}
							});
							animator.start();
							
						}
					}
				}
			}
		});
        mCar.addAction(module, 21, new Car.Action() { 
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Code 21 is the fan level, passed in as area 0, the only area updateWindLevel
					// handles.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	
	@Override
	public void power(boolean openClose) {
		// openClose is ignored; each call sends the same power key press.
		C_AIR_POWER = true;
		sendCmd(true);
		C_AIR_POWER = false;
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void swithAc(int query) {
		C_AC = true;
		sendCmd(true);
		C_AC = false;
	}

	@Override
	public void setAirCycle(int cycle) {
		C_CYCLE = true;
		sendCmd(true);
		C_CYCLE = false;
	}

	@Override
	public void enableFanMode(int mode, int state) {

	}

	@Override
	public void setFanMode(int mode, int state) {

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		C_MODE = true;
		sendCmd(true);
		C_MODE = false;
	}

	@Override
	public void setSeatHeating(boolean isAuto, int area, int level) {
		// Only areas 2 and 3 send anything; any other area is dropped.
		if (2 == area) {
			C_SEATHEAT_LEFT = true;
			sendCmd(true);
			C_SEATHEAT_LEFT = false;
		} else if (3 == area) {
			C_SEATHEAT_RIGHT = true;
			sendCmd(true);
			C_SEATHEAT_RIGHT = false;
		}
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
	public void setAirVolume(boolean isAuto, int area, int action) {
		// Action 1 steps the fan up and 0 steps it down; other areas or actions send nothing.
		if (area == 0) {
			if (action == 1) {
				C_AIRVOL_UP = true;
				sendCmd(true);
				C_AIRVOL_UP = false;
			} else if (action == 0) {
				C_AIRVOL_DOWN = true;
				sendCmd(true);
				C_AIRVOL_DOWN = false;
			}
		}
	}

	@Override
	public void setAirQualitySensor(int areaa, int level) {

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
	public void setAreaTemperature(boolean isSync, int area, int temp) {
		// Area 2 is left and 3 is right; temp 1 means up and 0 means down, and any other
		// combination sends nothing.
		if (2 == area) {
			if (temp == 1) {
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
				C_TEMP_LEFT_UP = false;
			} else if (temp == 0) {
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
				C_TEMP_LEFT_DOWN = false;
			}
		} else if (3 == area) {
			if (temp == 1) {
				C_TEMP_RIGHT_UP = true;
				sendCmd(true);
				C_TEMP_RIGHT_UP = false;
			} else if (temp == 0) {
				C_TEMP_RIGHT_DOWN = true;
				sendCmd(true);
				C_TEMP_RIGHT_DOWN = false;
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean isAuto, int area, boolean on) {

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
	public void setDefogging(boolean isSync, int area, boolean openClose) {
		// openClose is ignored, so each call sends the same key for area 1 or area 4.
		if (area == 1) {
			C_FRONT_DEFOG = true;
			sendCmd(true);
			C_FRONT_DEFOG = false;
		} else if (area == 4) {
			C_REAR_DEFOG = true;
			sendCmd(true);
			C_REAR_DEFOG = false;
		}
	}

	
	/**
	 * These six bytes collect flags through |= during sendCmd and are zeroed after each send.
	 */
	int	bits0;
	int	bits1;
	int	bits2;
	int	bits3;
	int	bits4;
	int	bits5;
	/**
	 * Holds 0 or 1 as set by updateTempUnit; it starts at 0, so labels show Celsius until a unit
	 * is stored.
	 */
	private int tempUnit;
	
	/**
	 * One flag per key. A command method holds its flag true only for the length of one sendCmd
	 * call.
	 */
	private boolean	C_AIR_POWER			= false;
	private boolean	C_MODE				= false;
	private boolean	C_AUTO				= false;
	private boolean	C_FRONT_DEFOG		= false;
	private boolean	C_AC				= false;
	private boolean	C_AC_MAX			= false;
	private boolean	C_SYNC				= false;
	private boolean	C_REAR_DEFOG		= false;
	private boolean	C_AIRVOL_UP			= false;
	private boolean	C_AIRVOL_DOWN		= false;
	private boolean	C_CYCLE				= false;
	private boolean	C_TEMP_LEFT_UP		= false;
	private boolean	C_TEMP_LEFT_DOWN	= false;
	private boolean	C_TEMP_RIGHT_UP		= false;
	private boolean	C_TEMP_RIGHT_DOWN	= false;
	private boolean	C_AQS				= false;
	private boolean	C_ION				= false;
	private boolean	C_SEATBLOW_RIGHT	= false;
	private boolean	C_SEATBLOW_LEFT		= false;
	private boolean	C_STEER_HEAT		= false;
	private boolean	C_SEATHEAT_RIGHT	= false;
	private boolean	C_SEATHEAT_LEFT		= false;
	
	@Override
	public void acMax(boolean isSync) {
		C_AC_MAX = true;
		sendCmd(true);
		C_AC_MAX = false;
	}

	@Override
	public void sync(boolean isSync) {
		C_SYNC = true;
		sendCmd(true);
		C_SYNC = false;
	}

	@Override
	public void auto(boolean isAuto) {
		C_AUTO = true;
		sendCmd(true);
		C_AUTO = false;
	}

	// Packs the pressed-key flags into six bytes, sends them, then sends a released frame
	protected void sendCmd(boolean bEnable) {
		// In byte 0, bits 7 to 4 are power, mode, auto and front defog, and bits 1 and 0 are AC
		// and AC max. For example, an AC press alone gives bits0 = 2, so the frame is 2, 0, 0, 0,
		// 0, 0.
		bits0 |= (C_AIR_POWER ? 1 : 0) << 7;
		bits0 |= (C_MODE ? 1 : 0) << 6;
		bits0 |= (C_AUTO ? 1 : 0) << 5;
		bits0 |= (C_FRONT_DEFOG ? 1 : 0) << 4;

		bits0 |= (C_AC ? 1 : 0) << 1;
		bits0 |= (C_AC_MAX ? 1 : 0) << 0;

		// Byte 1 holds sync, rear defog, fan up and fan down in bits 3 to 0.
		bits1 |= (C_SYNC ? 1 : 0) << 3;
		bits1 |= (C_REAR_DEFOG ? 1 : 0) << 2;
		bits1 |= (C_AIRVOL_UP ? 1 : 0) << 1;
		bits1 |= (C_AIRVOL_DOWN ? 1 : 0) << 0;

		bits2 |= (C_CYCLE ? 1 : 0) << 0;

		// Bytes 3 and 4 use bit 1 for temperature up and bit 0 for down, left and right
		// respectively.
		bits3 |= (C_TEMP_LEFT_UP ? 1 : 0) << 1;
		bits3 |= (C_TEMP_LEFT_DOWN ? 1 : 0) << 0;

		bits4 |= (C_TEMP_RIGHT_UP ? 1 : 0) << 1;
		bits4 |= (C_TEMP_RIGHT_DOWN ? 1 : 0) << 0;

		// Byte 5 holds seven single-bit keys from bit 6 down to bit 0.
		bits5 |= (C_AQS ? 1 : 0) << 6;
		bits5 |= (C_ION ? 1 : 0) << 5;
		bits5 |= (C_SEATBLOW_RIGHT ? 1 : 0) << 4;
		bits5 |= (C_SEATBLOW_LEFT ? 1 : 0) << 3;
		bits5 |= (C_STEER_HEAT ? 1 : 0) << 2;
		bits5 |= (C_SEATHEAT_RIGHT ? 1 : 0) << 1;
		bits5 |= (C_SEATHEAT_LEFT ? 1 : 0) << 0;


		if (mTools != null) {
			mTools.sendInt(7, 140,
					bits0, bits1, bits2, bits3, bits4, bits5);
			// The frame of six zeros follows the press after 200 ms. The code 141 message below is
			// posted for 100 ms, so the order is press, then 141, then the zero frame.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 140, new int[6]);
				}
			}, 200);
			// Clearing happens at once after the send, so the next press starts from zero; the
			// delayed frames use fresh arrays rather than these fields.
			bits5 = 0;
			bits4 = 0;
			bits3 = 0;
			bits2 = 0;
			bits1 = 0;
			bits0 = 0;
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 141, new int[1]);
				}
			}, 100);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; the content view's button with the same
		// id closes it.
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
		// The content view's header_open icon is swapped to the close drawable before its listener
		// is attached.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
        // The refresh calls name module 7 and module 4 code 2, which match actions registered in
        // addAction.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    /**
     * Searches each root for a VelocitySeekBar and forwards every change as an absolute level on
     * module 4 code 0; a null roots array is skipped.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View root : roots) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
					if (mVolBar != null) {
						mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
							@Override
							public void onVelocitySeekBarChanged(int value) {
		                		mTools.sendInt(4, 0, value);
							}
						});
					}
                }
            }
    }
}
