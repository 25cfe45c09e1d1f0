/*
 * Runs a climate-control panel in both ways. Each click handler or setter override raises one
 * boolean key flag, calls sendCmd, then lowers it, so every press goes out as a single six-byte
 * frame through mTools under command C_AIR_SET. Incoming state arrives through the Car.Action
 * callbacks that addAction registers, mostly under group 7 and under group 4 for volume. These
 * callbacks call the update methods, which set selection, drawable levels and text in the header
 * and content views. The ints0 to ints5 fields are shared between calls and are cleared after each
 * send, and setupVolBar sends seek-bar moves back as volume values.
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

public class Car_0244_RZC_Haval_obd extends Air {
	
	/**
	 * Used as the command argument of sendInt for the six-byte key frame and for its zeroed
	 * follow-up frame.
	 */
	public static final int		C_AIR_SET	= 4;
	/**
	 * Used as the command argument of sendInt for the state request that sendCmd posts after each
	 * key frame.
	 */
	public static final int		C_AIR_REQ	= 5;

	/**
	 * Key flags: each one is set to true only for the span of a single sendCmd call, and sendCmd
	 * ORs it into a fixed bit of one of the ints fields.
	 */
	private boolean C_AIR_POWER = false;	
	private boolean C_MODE = false;
	private boolean C_AUTO = false;
	private boolean C_FRONT_DEFOG = false;
	private boolean C_AC = false;
	private boolean C_AC_MAX = false;
	private boolean C_SYNC = false;
	private boolean C_REAR_DEFOG = false;
	private boolean C_AIRVOL_UP = false;
	private boolean C_AIRVOL_DOWN = false;
	private boolean C_CYCLE = false;
	private boolean C_TEMP_LEFT_UP = false;
	private boolean C_TEMP_LEFT_DOWN = false;
	private boolean C_TEMP_RIGHT_UP = false;
	private boolean C_TEMP_RIGHT_DOWN = false;
	private boolean C_AQS = false;
	private boolean C_ION = false;
	private boolean C_SEATBLOW_RIGHT = false;
	private boolean C_SEATBLOW_LEFT = false;
	private boolean C_STEER_HEAT = false;
	private boolean C_SEATHEAT_RIGHT = false;
	private boolean C_SEATHEAT_LEFT = false;
	
	/**
	 * Payload bytes that sendCmd builds by OR-ing flag bits and then sends in order as the six
	 * values after C_AIR_SET.
	 */
	int ints0;
	int ints1;
	int ints2;
	int ints3;
	int ints4;
	int ints5;
	
	/**
	 * Set to 1 only when the last reported cycle value was 1 and to 0 otherwise; only updateCycle
	 * writes it.
	 */
	int cycle_flag = 0;
	/**
	 * Either 0 or 1, as set by updateTempUnit; the temperature actions pass it to updateTemp as
	 * format, where 1 selects the ℉ suffix.
	 */
	private int tempUnit;


	public Car_0244_RZC_Haval_obd(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Stored so that the power click handler can pass the last reported state to
		// power(boolean).
		mPowerOn = on;
		Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155 :
				R.drawable.d_power_off_off_155, new View[] { mAirContentView });
	}

	@Override
	public void updateSync(boolean on) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if( v != null ){
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if( v != null ){
			v.setSelected(on);	
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		final View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if( v != null ){
			v.setSelected(on);
		}
	}
	@Override
	public void updateMaxFront(boolean on){
		
	}
	@Override
	public void updateRearLock(boolean on){
		
	}
	@Override
	public void updateRemoteState(boolean on) {
		
	}
	@Override
	public void updateAc(int param) {
		// AC state is mirrored on both air_ac and ac_status in the content view and the header
		// view; any positive param counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if( v != null ){
			v.setSelected( param > 0 );
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if(v!=null){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null){
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null){
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Reset on every call, so any value other than 1 clears the flag and deselects both cycle
		// views.
		cycle_flag = 0;
		switch (cycle) {
			case 1:
				bopen = true;
				cycle_flag = 1;
				break;
			default:
				break;
		}		
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		final ImageView v =(ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Maps the reported mode to a drawable level, for example mode 4 gives level 8 and mode 1
		// gives level 5; unlisted modes fall through to level 0.
		int level = 0;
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
		default:
			break;
		}
		if( v != null ){
			v.getDrawable().setLevel(level);
		}		
	}
	
	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled, and calls for any other area change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			final ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
			// The power icon follows the fan level: arg 0 shows the off icon and, for example, arg
			// 3 shows the on icon, and mPowerOn is updated to match.
			updatePower(arg != 0);
		}
	}
	@Override
	public void updateQualitySensor(int position,int sensitivity){
		
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {		
		// Area 3 selects the right seat view; every other area falls back to the left seat view.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (null != v) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// For areas other than 1 and 4 viewid stays -1, and the null checks below guard both
		// lookups.
		int viewid = -1;
		if( area == 1 ){
			viewid = R.id.air_front_defog;
		}
		else if( area == 4 ){
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if(v!=null){
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if( vh != null ){
			vh.setSelected(on);
		}
	}

	@Override
	@OnClick(value = { R.id.header_home_7870 })
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(value = { R.id.header_back_7870 })
	public void back(View v) {
		super.back(v);
	}
	
	@OnClick(value = { R.id.air_power })
	public void power(View v) {
		// Passes the stored state, but power(boolean) does not use its argument and sends only the
		// power key bit.
		power(mPowerOn);
	}
	
	@OnClick(value = { R.id.air_ac })
	public void ac(View v) {
		// Follows the same pattern as the other key handlers: raise the flag, send, then clear it
		// so the next frame does not carry it.
		C_AC =true;
		sendCmd(true);
		C_AC =false;
	}
	
	@OnClick(value = { R.id.air_sync })
	public void sync(View v) {
		sync(false);
	}

	@OnClick(value = { R.id.air_auto })
	public void auto(View v) {
		auto(false);
	}
	
	@OnClick(value = { R.id.air_cycle_in })
	public void cycle(View v) {
		C_CYCLE =true;
		sendCmd(true);
		C_CYCLE =false;
	}
	
	@OnClick(value = { R.id.air_left_sheating })
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(value = { R.id.air_right_sheating })
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(value = { R.id.car_vol_down })
	public void volDown(View v) {
		if (mTools != null) {
			// Sends -2 in the value slot of group 4 command 0, the same slot where setupVolBar
			// sends seek-bar progress.
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(value = { R.id.car_vol_up })
	public void volUp(View v) {
		if (mTools != null) {
			// Sends -1 in the same group 4 command 0 slot that volDown uses with -2.
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@OnClick(value = { R.id.air_acmax })
	public void maxac(View v) {
		acMax(false);
	}
	
	@Override
	public void power(boolean on) {
		// The on argument is ignored; the frame carries bit 7 of the first byte for this one call.
		C_AIR_POWER = true;
		sendCmd(true);
		C_AIR_POWER = false;
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void swithAc(int param) {
		// The param value is ignored, and every call sends the same AC key bit.
		C_AC = true;
		sendCmd(true);
		C_AC = false;
	}

	@Override
	public void setAirCycle(int cycle) {
		// The cycle value is ignored; only bit 0 of the third byte is sent.
		C_CYCLE =true;
		sendCmd(true);
		C_CYCLE =false;
	}
	@Override
	public void enableFanMode(int area,int type){
		
	}
	@Override
	public void setFanMode(int area, int mode) {
	}
	
	@OnClick(value = { R.id.air_fan_mode })
	public void fanMode(View v) {
		C_MODE =true;
		sendCmd(true);
		C_MODE =false;
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// Area 2 presses the left seat key and area 3 the right one; any other area sends nothing.
		if (2 ==area){		
			C_SEATHEAT_LEFT=true;
			sendCmd(true);			
			C_SEATHEAT_LEFT=false;		
		}else if (3 == area){
			C_SEATHEAT_RIGHT=true;
			sendCmd(true);			
			C_SEATHEAT_RIGHT=false;
		}
	}

	@OnClick(value = { R.id.air_vol_up })
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(value = { R.id.air_vol_down })
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0) {
			
			// arg 1 presses fan-speed up and arg 0 presses fan-speed down; other values and other
			// areas send nothing.
			if (arg == 1) {
				C_AIRVOL_UP = true;
				sendCmd(true);
				C_AIRVOL_UP = false;
			} else if (arg == 0) {
				C_AIRVOL_DOWN=true;
				sendCmd(true);
				C_AIRVOL_DOWN=false;
			}
		}
	}
	@Override
	public void setAirQualitySensor(int position,int sensitivity){
		
	}

	@OnClick(value = { R.id.left_temp_up })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(value = { R.id.left_temp_down })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(value = { R.id.right_temp_up })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(value = { R.id.right_temp_down })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is left and area 3 is right, and within each area arg 1 means up and arg 0 means
		// down; any other combination sends no frame.
		if ( 2 == area )
		{
			if (arg == 1) {
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
				C_TEMP_LEFT_UP = false;
			} else if (arg == 0) {
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
				C_TEMP_LEFT_DOWN = false;
			}
		}
		else if( 3 == area )
		{
			if (arg == 1) {
				C_TEMP_RIGHT_UP = true;
				sendCmd(true);
				C_TEMP_RIGHT_UP = false;
			} else if (arg == 0) {
				C_TEMP_RIGHT_DOWN = true;
				sendCmd(true);
				C_TEMP_RIGHT_DOWN = false;
			}
		}
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on){
		
	}

	@OnClick(value = { R.id.air_front_defog })
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(value = { R.id.air_rear_defog })
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on argument is ignored: area 1 sends the front defog bit, area 4 sends the rear
		// defog bit, and other areas send nothing.
		if (area == 1){
			C_FRONT_DEFOG= true;
			sendCmd(true);
			C_FRONT_DEFOG= false;
							
		} else if (area == 4){
			C_REAR_DEFOG = true;
			sendCmd(true);
			C_REAR_DEFOG= false;
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. The new-platform check is tested first, so the
		// customer and UI checks below apply only when it is false.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x0000);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x0000);
		if(AirConsole.IsNewPlatform()) {
			return UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870;
		}else if(CustomerId == 0x0056){
			return R.layout.car_air_header_dj_ats_ksd;
		} else if (UIId == 0x00c6) {
			return R.layout.car_air_header_dj_ats_kjd;
		} else {
			return R.layout.car_air_header_dj_ats;
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong;
	}
	
	@Override
	public void addAction() {
		// Registers handlers for the group and index pairs of incoming frames; air_power,
		// auto_power and sync_power are inherited action fields.
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 14, sync_power);
		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				// The check guards the read of params[0], so a frame without values skips the view
				// update and still reaches super.action.
				if( JTools.check(params, 0) ){
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 53, new Car.Action() {
			@Override
			public void action(int... params) {
				if( JTools.check(params, 0) ){
					updateAcMax( params[0] == 1  );
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if( JTools.check(params, 0) ){
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if( JTools.check(params, 0) ){
					updateTemp(false, 2, params[0], tempUnit);
				}
				super.action(params);
			}
		});
		
		mCar.addAction(7, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if( JTools.check(params, 0) ){
					updateTemp(false, 3, params[0], tempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Only a value of exactly 1 counts as on here, so any other value deselects the
				// front defog views.
				updateDefrost(false, 1, params[0] == 1 );
			}
		});
		mCar.addAction(7, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0] == 1 );
			}
		});
		
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Group 4 index 2 reports the main volume, and a seek bar is only moved when its
				// progress differs from the reported value, to avoid redundant setProgress calls.
				final SeekBar mVolBar = ( SeekBar )Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if( mVolBar != null && params[0] != mVolBar.getProgress() ){
					mVolBar.setProgress(params[0]);
				}
				
				final SeekBar mVolBar2 = ( SeekBar )Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if( mVolBar2 != null && params[0] != mVolBar2.getProgress() ){
					mVolBar2.setProgress(params[0]);
				}
				
				final TextView mVol1 = ( TextView ) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if( mVol1 != null ){
					// The numeric labels are always rewritten, whatever the seek bars show.
					mVol1.setText("" + params[0]);
				}
				
				final TextView mVol2 = ( TextView ) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if( mVol2 != null ){
					mVol2.setText("" + params[0]);
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar1 = ( SeekBar )Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = ( SeekBar )Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = ( TextView ) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = ( TextView ) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute state is stored globally in Utils.bMute before any view check, so it is
				// updated even when no seek bar is present.
				Utils.bMute = params[0] == 1;
				// The animation only runs when at least one seek bar exists; without one, the
				// labels are left untouched.
				if( mVolBar1 != null || mVolBar2 != null ){
					if( !JTools.check(params, 0) ){
						return;
					}
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
					// back up; equal endpoints, for example a current volume of 0, skip the
					// animation.
					int start = Utils.bMute ? mCar.mCurrVol : 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if( start == end ){
						return;
					}
					// The duration doubles for larger jumps: muting at volume 10 gives a
					// difference of 10 and 500 ms, while muting at volume 2 gives a difference of
					// 2 and stays at 250 ms.
					int duration = 250;
					if( Math.abs(start - end) > 2 ){
						duration = 500;
					}
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(duration);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {				
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							if( mVolBar1 != null ){
								// Every frame of the animation pushes the same interpolated value
								// into both seek bars and both labels, so they stay in step.
								mVolBar1.setProgress((Integer)animation.getAnimatedValue());
							}
							if( mVolBar2 != null ){
								mVolBar2.setProgress((Integer)animation.getAnimatedValue());
							}		
							if( mVol1 != null ){
								mVol1.setText("" + (Integer)animation.getAnimatedValue());
							}
							if( mVol2 != null ){
								mVol2.setText("" + (Integer)animation.getAnimatedValue());
							}
						}
					});
					animator.start();
				}
			}
		});
		mCar.addAction(7, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if( JTools.check(params, 0) ){
					// Fan level reports are always passed on as area 0, which is the only area
					// that updateWindLevel handles.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	protected void updateTempUnit(int i) {
		// Any nonzero unit code collapses to 1, so only 0 and 1 ever reach updateTemp as a format.
		tempUnit = (i == 0) ? 0 : 1;
	}
	public int getTempValues(int params){
		int val = params;
		if(params == -2){
			val = -2;
		} else if(params == -3){
			val = -3;
		}
		return val;
	}
	@Override
	public void updateTemp(boolean auto, int area, int arg, int format){
		int viewid = R.id.left_temp;
        if (3 == area) {
	    	 viewid = R.id.right_temp;
       	}
		String tempStr;
		// 0 shows dashes, values at or below 15 show LOW and values at or above 49 show HIGH;
		// negative values therefore also show LOW.
		if (arg == 0) {
			tempStr = "----";
		} else if (arg <= 15) {
			tempStr = "LOW";
		} else if (arg >= 49) {
			tempStr = "HIGH";
		} else {
			float startTemp = 16f;
			float step = 0.5f;
			// Half-degree steps from 16: arg 20 gives 16 + 4 × 0.5 = 18.0 and arg 48 gives 32.0;
			// the float concatenation always prints one decimal, and format changes only the
			// suffix, not the number.
			float temperature = startTemp + (arg - 16) * step;
			tempStr = "" + temperature + ((format == 1) ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });

	}

	@Override
	public void acMax(boolean on) {
		
		C_AC_MAX = true;
		sendCmd(true);
		C_AC_MAX = false;
	}

	@Override
	public void sync(boolean on) {
		C_SYNC = true;
		sendCmd(true);
		C_SYNC = false;
	}

	@Override
	public void auto(boolean on) {
		C_AUTO = true;
		sendCmd(true);
		C_AUTO = false;
	}

	// Packs the pending key flags into six bytes, sends them, then releases the keys and requests a state refresh
	protected void sendCmd(boolean on) {
		// Bit layout of the first byte: bit 7 power, bit 6 mode, bit 5 auto, bit 4 front defog,
		// bit 1 AC and bit 0 AC max. A single AC press therefore yields ints0 = 0x02 with the
		// other five bytes at 0.
		ints0 |= C_AIR_POWER ? (1<<7) : 0;
		ints0 |= C_MODE ? (1<<6) : 0;
		ints0 |= C_AUTO ? (1<<5) :0;
		ints0 |= C_FRONT_DEFOG ? (1<<4) :0;
		ints0 |= C_AC ? (1<<1) :0;
		ints0 |= C_AC_MAX ? (1<<0) :0;
		// Second byte: bit 3 sync, bit 2 rear defog, bit 1 fan up and bit 0 fan down. The third
		// byte carries only cycle in bit 0.
		ints1 |= C_SYNC ? (1<<3) :0;
		ints1 |= C_REAR_DEFOG ? (1<<2) :0;
		ints1 |= C_AIRVOL_UP ? (1<<1) :0;
		ints1 |= C_AIRVOL_DOWN ? (1<<0) :0;
		ints2 |= C_CYCLE ? (1<<0) :0;
		// The fourth and fifth bytes hold the left and right temperature keys, with up in bit 1
		// and down in bit 0 of each.
		ints3 |= C_TEMP_LEFT_UP ? (1<<1) :0;
		ints3 |= C_TEMP_LEFT_DOWN ? (1<<0) :0;
		ints4 |= C_TEMP_RIGHT_UP ? (1<<1) :0;
		ints4 |= C_TEMP_RIGHT_DOWN ? (1<<0) :0;
		// Sixth byte: bits 6 to 0 hold AQS, ION, right and left seat blow, steering heat, and
		// right and left seat heat.
		ints5 |= C_AQS ? (1<<6) :0;
		ints5 |= C_ION ? (1<<5) :0;
		ints5 |= C_SEATBLOW_RIGHT ? (1<<4) :0;
		ints5 |= C_SEATBLOW_LEFT ? (1<<3) :0;
		ints5 |= C_STEER_HEAT ? (1<<2) :0;
		ints5 |= C_SEATHEAT_RIGHT ? (1<<1) :0;
		ints5 |= C_SEATHEAT_LEFT ? (1<<0) :0;
		
		if( mTools != null ){
			mTools.sendInt(7, C_AIR_SET,ints0,ints1,ints2,ints3,ints4,ints5);
			// The zeroed frame is posted at 200 ms and the request at 100 ms, so the order on the
			// handler is key frame, then state request, then zeroed frame.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Car_0244_RZC_Haval_obd.this.mTools.sendInt(7, C_AIR_SET, 0,0,0,0,0,0);
				}
			}, 200);
			// Cleared right after the key frame is sent, not when the delayed runnables run, so
			// the next press starts from empty bytes even within the 200 ms window.
			ints0 = 0;
			ints1 = 0;
			ints2 = 0;
			ints3 = 0;
			ints4 = 0;
			ints5 = 0;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Car_0244_RZC_Haval_obd.this.mTools.sendInt(7, C_AIR_REQ, 0);
				}
			}, 100);

		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; the content view reuses the same id with
		// a close icon to close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		// Wires the header's volume seek bar before the superclass setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks for group 7 and for group 4 index 2 again, so that the newly attached content view
		// fills from current climate and volume state through the actions above.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	/**
	 * Each root is searched for car_vol_seekbar, and roots without one are skipped; a null varargs
	 * array does nothing.
	 */
	void setupVolBar(View... roots){
		if( roots != null ){
			for (View root : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById(root, R.id.car_vol_seekbar);
				if( mVolBar != null ){
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {			
						@Override
						public void onVelocitySeekBarChanged(int progress) {						
							// Each velocity change is sent as group 4 command 0 with the raw
							// progress value, the same slot that volUp and volDown use.
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
