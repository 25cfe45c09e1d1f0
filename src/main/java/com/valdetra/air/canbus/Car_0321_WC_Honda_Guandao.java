/*
 * Connects a climate panel to the car's climate bus: user taps go out as commands, and reports
 * from the car come back as view states. Most click handlers call a setter such as
 * setAreaTemperature or setDefogging. The setter picks one of the C_ codes and passes it to
 * sendCmd, which sends a "pressed" value and then a "released" value on channel 7. addAction
 * registers handlers for module 7 report ids and for module 4 volume ids 2 and 3. Those handlers
 * call the update methods, which select views, set text or set drawable levels in both
 * mAirContentView and mAirHeaderView. The fields templeft, tempright and tempunit cache the raw
 * temperature reports, so a unit change can redraw both sides.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0321_WC_Honda_Guandao extends Air {
	/**
	 * Command codes passed to sendCmd as its third value; each code is sent by exactly one setter
	 * or click handler in this class.
	 */
	int C_AIR_POWER = 1;
	int C_AC = 2;
	int C_SYNC = 3;
	int C_AUTO = 4;
	int C_FRONT_DEFOG = 5;
	int C_REAR_DEFOG = 6;
	int C_CYCLE = 7;
	
	int C_AIRVOL_UP = 11;
	int C_AIRVOL_DOWN = 12;
	
	int C_TEMP_LEFT_UP = 13;
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	
	int C_MODE_LEFT = 21;
	int C_MODE_RIGHT = 36;
	int C_SEAT_HEAT_LEFT = 17;
	int C_SEAT_HEAT_RIGHT = 18;
	
	/**
	 * Last fan level accepted by updateWindLevel for area 0; nothing in this class reads it.
	 */
	int winlev = 0;
	
	/**
	 * Raw values from reports 37, 27 and 28, kept so that any one of these reports can redraw the
	 * temperatures with the other values. Both sides start at 0, so a unit report that arrives
	 * first shows "0.0" on each side.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;
	
	public Car_0321_WC_Honda_Guandao(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean PowerOn) {
		// The background always follows the flag, but the label is set only when the view really
		// is a Button, so layouts that use a plain image view keep working.
		Utils.setViewBackground(mAirContentView, R.id.air_power, PowerOn? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if(v != null && v instanceof Button){
			int i = PowerOn ? R.string.air_power_on : R.string.air_power_off;
			((Button)v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean SYNC) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null)
			v.setSelected(SYNC);
	}

	@Override
	public void updateAuto(boolean Auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(Auto);
	}

	@Override
	public void updateAcMax(boolean max) {

	}

	@Override
	public void updateRemoteState(boolean rs) {

	}

	@Override
	public void updateAc(int ac) {
		// One flag drives up to four views: the button and the status icon in both layouts. A
		// layout that lacks one of them is simply skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected(ac>0);
		
		 v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null)
            v.setSelected(ac>0);
        
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null)
            v.setSelected(ac>0);
        
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected(ac>0);
	}

	@Override
	public void updateCycle(int Cycle) {
		// Only code 1 selects the cycle button; code 2 and any other value leave it unselected.
		// Report 12 turns a raw 0 into 2 and any other value into 1.
		boolean bopen = false;
		switch (Cycle) {
			case 1:
				bopen = true;
				break;
			case 2:
				bopen = false;
				break;
		}
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	public void updateModeBlow2(int area, int mode) {
		 // Same mode-to-level table as updateModeBlow, but it drives the second fan-mode image;
		 // report 87 feeds this method and report 77 feeds the other.
		 ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode2);
	        int level = 0;
	        switch (mode) {
	            case 3:
	                level = 3;
	                break;

	            case 4:
	                level = 8;
	                break;

	            case 5:
	                level = 4;
	                break;

	            case 6:
	                level = 5;
	                break;

	            case 7:
	                level = 6;
	                break;

	            case 10:
	                level = 9;
	                break;
	            default:
	                break;
	        }
	        if (v != null)
	            v.getDrawable().setLevel(level);
		
	}
	
	@Override
	public void updateModeBlow(int area, int mode) {
        // Turns a reported blow mode into a level of the fan-mode drawable. For example, mode 4
        // gives level 8 and mode 10 gives level 9, while any mode not listed gives level 0.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int level = 0;
        switch (mode) {
            case 3:
                level = 3;
                break;

            case 4:
                level = 8;
                break;

            case 5:
                level = 4;
                break;

            case 6:
                level = 5;
                break;

            case 7:
                level = 6;
                break;

            case 10:
                level = 9;
                break;
            default:
                break;
        }
        if (v != null)
            v.getDrawable().setLevel(level);

	}
	
	@Override
	public void updateRearLock(boolean rs) {

	}

	@Override
	public void updateWindLevel(boolean WindAuto, int area, int arg) {
		// Only area 0 is handled; reports for other areas change nothing.
		if (area == 0) {
			boolean bWindAuto = false;
			if (bWindAuto)
				arg = 0;

			winlev = arg;
			// The same number goes to the text view in both layouts, to the content volume bar and
			// to the level of the header image. For example, arg 3 shows "3" and sets image level
			// 3.
			Utils.setTextViewSrc(R.id.wind_vol, arg + "" , new View[] {	mAirHeaderView, mAirContentView });

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null)
				airVolumeBar.setVolume(arg);

			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		
			// fan level 0 means the air conditioner is off
			if (!bWindAuto)
				updatePower(arg == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	
	}

	@Override
	public void updateSeatHeat(boolean SeatHeatAuto, int area, int level) {
		// Area 3 picks the right seat and every other area the left one; level is used directly as
		// the drawable level.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	@Override
	public void updateDefrost(boolean automatic, int area, boolean defrost) {
		// Area 1 is the front screen and area 4 the rear one; any other area leaves viewid at -1.
		// The same id is then selected in both layouts.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4){
			viewid = R.id.air_rear_defog;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(defrost);
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null)
			vh.setSelected(defrost);
	}

	@Override
	public void setAirCycle(int Cycle) {
		// The argument is ignored; every call sends the cycle toggle code.
		sendCmd(C_CYCLE);
	}

	public void onAirCycleAuto(boolean b) {
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if (v != null) {
			v.setSelected(b);
		}
	}

	/**
	 * Maps a single vent type to its button and selects or clears it. Reports 18, 19 and 20 use
	 * types 4, 2 and 1; an unlisted type leaves viewid at -1.
	 */
	public void onSetSingleFanMode(int type, boolean open) {

		int viewid = -1;

		switch (type) {
			case 1:
				viewid = R.id.air_mode_foot;
				break;
			case 2:
				viewid = R.id.air_mode_body;
				break;
			case 3:
				viewid = R.id.air_mode_body_foot;
				break;
			case 4:
				viewid = R.id.air_mode_front;
				break;
			case 8:
				viewid = R.id.air_auto;
				break;
			case 17:
				viewid = R.id.air_mode_front_foot;
				break;
		}

		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(open);
		}
	}

	public void onSeatBlow(int param, int mode) {
		// param 3 picks the right seat and anything else the left one; mode becomes the drawable
		// level.
		int viewid = R.id.air_leftseat_blow;
		if(3 == param){
			viewid = R.id.air_rightseat_blow;
		}
		
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if(v != null)
			v.getDrawable().setLevel(mode);
	}
	
	@OnClick(2131361886)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(2131361887)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361794)
	public void power(View v) {
		// mPowerOn is handed over, but power(boolean) ignores it and always sends the power
		// toggle.
		power(mPowerOn);
	}

	@OnClick(2131361799)
	public void ac(View v) {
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
		setAirCycle(C_CYCLE);
	}

	@OnClick(2131361819)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(2131361820)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(2131361807)
	public void leftSeatHeating(View v) {
		// Area 2 is the left seat and area 3 the right; the level argument is not used by
		// setSeatHeating.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(2131361810)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume goes on module 4 item 0, the same item the seek bar uses for absolute
			// progress; volUp sends -1 and volDown sends -2 instead of a level.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean powerOn) {
		// Every power request sends the same toggle code whatever powerOn is; the shown state
		// comes only from the fan-level report.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean ac) {

	}

	@Override
	public void swithAc(int mode) {
		sendCmd(C_AC);
	}

	public void setAirModeUp() {

	}

	public void setAirModeDown() {

	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@OnClick(2131361804)
	public void AirModeHead(View v) {
		sendCmd(C_MODE_LEFT);
	}

	@OnClick(2131361901)
	public void AirModeBody(View v) {
		sendCmd(C_MODE_RIGHT);
	}

	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(2131361797)
	public void airVolUp(View v) {
		// VolType 1 raises and 0 lowers the fan speed for area 0, the only area setAirVolume acts
		// on.
		setAirVolume(false, 0, 1);
	}

	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean VolAuto, int Area, int VolType) {
		// Areas other than 0, and VolType values other than 0 and 1, send nothing.
		if (Area == 0) {
			if (VolType == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (VolType == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(2131361863)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(2131361861)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(2131361883)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(2131361882)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean AreaTemperatureAuto, int area,
			int type) {
		// Area 2 is the left zone and 3 the right; type 1 raises and 0 lowers the temperature, and
		// any other combination sends nothing.
		if (2 == area) {
			if (type == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (type == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (type == 1) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (type == 0) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean SeatVentilationAuto, int area,
			boolean on) {

	}

	@OnClick(2131361802)
	public void frontDefog(View v) {
		// The on flag is passed but setDefogging ignores it, so each tap sends one toggle for that
		// screen.
		setDefogging(false, 1, true);
	}

	@OnClick(2131361803)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean automatic, int area, boolean on) {
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4){
			sendCmd(C_REAR_DEFOG);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// Both values come from system properties, with 0 when a property is unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only the UI id matters. Otherwise the manufacturer id is checked
		// first, then the UI id, and the plain ats header is the fallback.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0321_air_content_wc_honda_guandao;
	}

	@Override
	public void addAction() {
		// Module 7 carries climate reports; the ids 4/2 and 4/3 further down are volume reports.
		// Most handlers read vs[0] only after JTools.check confirms index 0 is present, then call
		// super.action.
		final int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 62, sync_power);

		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0))
					updateAc(vs[0]);
				super.action(vs);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0))
					updateCycle(vs[0] == 0 ? 2 : 1);
				super.action(vs);
			}
		});

		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0))
					updateModeBlow(0, vs[0]);
				super.action(vs);
			}
		});
		
		mCar.addAction(module, 87, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0))
					updateModeBlow2(0, vs[0]);
				super.action(vs);
			}
		});

		mCar.addAction(module, 13, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0))
					updateAuto(vs[0] == 1);
				super.action(vs);
			}
		});

		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					int type = 4;
					onSetSingleFanMode(type, vs[0] == 1);
				}
				super.action(vs);
			}
		});
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					int type = 2;
					onSetSingleFanMode(type, vs[0] == 1);
				}
				super.action(vs);
			}
		});
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					int type = 1;
					onSetSingleFanMode(type, vs[0] == 1);
				}
				super.action(vs);
			}
		});
		
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					tempunit = vs[0];
					// A unit change redraws both sides from the cached raw values, so the
					// displayed unit switches without waiting for new temperature reports.
					updateTemp(false, 2, getTempValues(templeft), tempunit);
					updateTemp(false, 3, getTempValues(tempright), tempunit);
				}
				super.action(vs);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					templeft = vs[0];
					updateTemp(false, 2, getTempValues(templeft), tempunit);
				}
				super.action(vs);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)){
					tempright = vs[0];
					updateTemp(false, 3, getTempValues(tempright), tempunit);
				}
				super.action(vs);
			}
		});

		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					updateSeatHeat(false, 2, vs[0]);
				}
				super.action(vs);
			}
		});

		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0)) {
					updateSeatHeat(false, 3, vs[0]);
				}
				super.action(vs);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... vs) {
				super.action(vs);
				// super.action runs first here, and vs[0] == 1 is the only value that marks the
				// front screen as defrosting.
				updateDefrost(false, 1, vs[0] == 1);
			}
		});

		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... vs) {
				super.action(vs);
				// Same pattern for area 4; any value other than 1 clears the rear defrost button.
				updateDefrost(false, 4, vs[0] == 1);
			}
		});

		mCar.addAction(4,2, new Car.Action(){
			@Override
			public void action(int... values){
				super.action(values);


				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				// Progress is set only when it differs, so a report that merely echoes the bar's
				// own value does not set it again.
				if (mVolBar != null && values[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(values[0]);
				}

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null && values[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(values[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null){

					mVol1.setText(values[0]+"");
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null){
					mVol2.setText(values[0]+"");
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);

				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The flag is stored before the view null check, so it is kept even when neither
				// layout has a seek bar. CarPx3 reads it for volume-level reports.
				Utils.bMute = values[0] == 1;

				// Nothing is animated unless at least one layout has a volume seek bar.
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(values, 0)) {

						// animate the volume display between 0 and the current volume
						final int start = Utils.bMute ? mCar.mCurrVol : 0;
						final int end   = Utils.bMute ? 0 : mCar.mCurrVol;

						// With a current volume of 0, start and end match and no animation runs.
						if (start != end) {

							int dur = Math.abs(start - end) > 2 ? 500 : 250;

							ValueAnimator va = ValueAnimator.ofInt(start, end);
							va.setDuration(dur);
							va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null) {
										// Each frame writes the same animated value to both bars
										// and both text views, so the header and the panel stay in
										// step.
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());
									}

									if(mVol1 != null){
										mVol1.setText((Integer) animation.getAnimatedValue()+"");
									}

									if(mVol2 != null){
										mVol2.setText((Integer) animation.getAnimatedValue()+"");
									}
								}
							});
							va.start();
						}
				    }
				}
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... vs) {
				if (JTools.check(vs, 0))
					updateWindLevel(false, 0, vs[0]);
				super.action(vs);
			}
		});
	}

	public int getTempValues(int temp) {
		// The value is returned as given; -2 and -3 pass through unchanged as the LO and HI
		// markers that updateTemp checks.
		int result = temp;
		if(temp == -2){
			result = -2;
		}else if(temp == -3){
			result = -3;
		}
		return result;
	}

	@Override
	public void updateTemp(boolean automatic, int area, int temp, int unit) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		// -2 shows "LO" and -3 shows "HI". Any other value is tenths of a degree, so 225 with unit
		// 1 gives "22.5℉" and with any other unit "22.5℃".
		String valueOf = "";
		if (temp == -2){
			valueOf = "LO";
		}else if(temp == -3){
			valueOf = "HI";
		}else{
			valueOf = (temp /10f) + (unit == 1 ? "℉":"℃");
		}

		Utils.setTextViewSrc(viewid, valueOf, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void updateMaxFront(boolean bmf) {

	}

	@Override
	public void acMax(boolean bMax) {

	}

	@Override
	public void sync(boolean sync) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean auto) {
		sendCmd(C_AUTO);
	}

	// simulates a key press: sends "pressed", then "released" after 200 ms
	protected void sendCmd(final int cmd) {
		if (mTools != null) {

			// Arguments are module 7, 0xFF, the code and 1; the same code with 0 follows 200 ms
			// later on mHandler, so each command acts as one press and release.
			mTools.sendInt(7, 0xFF, cmd, 1);

			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0xFF, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button expands to the dashboard; the content layout uses the same id
		// to close it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	private Intent getIntent(ComponentName cn, String action) {
		// Builds a launcher-style start intent for the given component. The new-task flag lets it
		// start from a non-activity context, and the reset flag brings an existing task to its
		// root state.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(cn);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	@Override
	public void setAirContentView(View view) {
		// In the content layout the header_open button gets the close icon and collapses the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks for a refresh of module 7 and of volume item 4/2, whose reports come back through
		// the handlers set up in addAction.
		mCar.refreshConsole(7);
		mCar.refresh(4,2);
		super.setAirContentView(view);
	}

	void setupVolBar(View... views) {
		if (views != null) {
			for (View v : views) {
				// Each layout's seek bar sends its progress as the absolute volume on module 4
				// item 0; layouts without the bar are skipped.
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
	public void setSeatHeating(boolean automatic, int area, int level) {
		// Area 2 sends the left seat code and area 3 the right; the level is ignored, so each call
		// steps the seat heater once.
		if(2 == area){
			sendCmd(C_SEAT_HEAT_LEFT);
		}else if(3 == area){
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

}
