/*
 * Links a climate panel and its volume controls to the car's command channel for one vehicle
 * model. Clicks on panel views become numbered key codes, and sendCmd sends each one as a press
 * followed by a release. Reports arrive through the callbacks that addAction registers under
 * module 7 (air) and module 4 (volume). Those callbacks set selected states, drawable levels and
 * text in both the header and content views. The last raw left and right temperatures and the unit
 * flag are cached in fields, so that a unit-change report can redraw both temperatures.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_LZ_Infinit extends Air {
	int cycle_flag = 0;
	/**
	 * Display unit for updateTemp: 0 means Celsius and 1 means Fahrenheit, set only by
	 * updateTempUnit.
	 */
	private int tempUnit;
	/**
	 * Last raw left (templeft) and right (tempright) temperatures from reports 27 and 28, kept so
	 * that report 37 can redraw them in a new unit.
	 */
	private int templeft;
	private int tempright;
	public Car_0439_LZ_Infinit(Context context, Car car) {
		super(context, car);
	}

	/**
	 * The stored mPowerOn is what the power click handler passes on, though power(boolean) sends
	 * code 6 whatever the flag is.
	 */
	public void updatePower(boolean on) {
		mPowerOn = on;
		Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155, mAirContentView);
	}

	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null)
			v.setSelected(on);
	}

	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null)
			v.setSelected(on);
	}

	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null)
			v.setSelected(on);
	}

	public void updateRemoteState(boolean on) {
		
	}

	/**
	 * Any positive value counts as on; air_ac and ac_status are each updated in both the content
	 * and header views, and a view that is absent is skipped.
	 */
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null)
			v.setSelected( param>0 ? true : false);
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null)
			v.setSelected( param>0 ? true : false);
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null)
			v.setSelected( param>0 ? true : false);

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null)
			v.setSelected( param>0 ? true : false);
	}

	/**
	 * Cycle 0 marks air_cycle_in selected and 1 clears it; any other value falls to default,
	 * leaving bopen true, so it is shown selected.
	 */
	public void updateCycle(int cycle) {
		cycle_flag = 1;
		boolean bopen = true;
		switch (cycle) {
		case 0:
			bopen = true;
			break;
		case 1:
			bopen = false;
			cycle_flag = 0;
			break;
		default:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirHeaderView);

	}

	/**
	 * Maps the reported mode to a drawable level: 1 gives 1, 4 gives 2, 5 gives 3 and anything
	 * else gives 0; area is ignored and only the content view changes.
	 */
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		switch (mode) {
		case 1:
			level = 1;
			break;
		case 4:
			level = 2;
			break;
		case 5:
			level = 3;
			break;
		default:
			break;
		}
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	/**
	 * Only area 0 is handled; the fan level is shown as text, on the volume bar and as the header
	 * image level, and it also drives the power icon, so arg 0 shows power off and arg 3 shows "3"
	 * with power on.
	 */
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null)
				airVolumeBar.setVolume(arg);
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null)
				v.setImageLevel(arg);
			updatePower(arg == 0 ? false : true);
		}
	}

	public void updateQualitySensor(int position, int sensitivity) {
		
	}

	/**
	 * Area 3 targets the right seat and any other area the left; level is applied directly as the
	 * drawable level.
	 */
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area)
			viewid = R.id.air_right_sheating;
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.getDrawable().setLevel(level);
	}

	/**
	 * Area 1 is front and 4 is rear; any other area leaves viewid at -1.
	 */
	public void updateDefrost(boolean auto, int area, boolean on) {
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null)
			v.setSelected(on);

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null)
			vh.setSelected(on);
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

	/**
	 * Acts as a toggle, because power(boolean) sends code 6 regardless of the mPowerOn passed
	 * here.
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(11);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_cycle_in)
	public void cycle(View v) {
		sendCmd(12);
	}

	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		// Sends straight on module 4 with -2, not through sendCmd's press and release pair; volUp
		// does the same with -1.
		if (mTools != null)
			mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (mTools != null)
			mTools.sendInt(4, 0, -1);
	}

	@Override
	public void power(boolean on) {
		sendCmd(6);
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
		
	}
	@Override
	public void swithAc(int param) {
		sendCmd(11);
	}
	@Override
	public void setAirCycle(int cycle) {
		sendCmd(12);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@OnClick(R.id.temp_mode)
	public void fanMode(View v) {
		sendCmd(13);
	}

	@OnClick(R.id.air_tempunit)
	public void tempunit(View v) {
		sendCmd(15);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		// Arg 1 means up and 0 means down; setAirVolume turns them into codes 10 and 9.
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is acted on, and an arg other than 0 or 1 sends nothing.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(10);
			} else if (arg == 0) {
				sendCmd(9);
			}
		}
	}

	public void setAirQualitySensor(int position, int sensitivity) {
		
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Left (area 2) sends 1 for up and 2 for down; right (area 3) sends 3 and 4; any other
		// area or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(1);
			} else if (arg == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(3);
			} else if (arg == 0) {
				sendCmd(4);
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
	public void frontDefog(View v) {
		// Passes on=true, but setDefogging does not read it, so each click sends the same code and
		// works as a toggle.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {		
		if(area == 1)
		{
			sendCmd(7);
		}
		else if(area ==4)
		{
			sendCmd(8);
		}
		}

	@Override
	public void sync(boolean on) {
		sendCmd(14);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(5);
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}

	// Sends a key press, then the release 100 ms later
	protected void sendCmd(int cmd)
	{
		// Both messages go out with module 7 and sub-index 1; the release is posted on mHandler,
		// so the caller does not wait, and when mTools is null nothing is sent at all.
		if (mTools != null)
		{
			mTools.sendInt(7, 1, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7, 1, cmd, 0);
				}
			}, 100);
		}
	}

	
	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, UIId 233 gives the gm screen header and any other value gives 7870;
		// otherwise, CustomerId 86 gives ksd, UIId 198 gives kjd, and anything else gives the
		// default dj_ats header.
		return AirConsole.IsNewPlatform() ? ((UIId==233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId==198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_lz_infinit;
	}

	@Override
	public void addAction() {
		// Each callback passes its params on to super.action; most check that index 0 exists
		// before reading it.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);

		mCar.addAction(module,
				11,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateAc(params[0]);
						}
						super.action(params);
					}
				});
		mCar.addAction(module,
				12,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateCycle(params[0]);
						}
						super.action(params);
					}
				});

		// updateTempUnit must run first so that both redraws use the new tempUnit with the cached
		// raw values.
		mCar.addAction(module,
				37,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTempUnit(params[0]);
							updateTemp(false, 2, templeft, tempUnit);
							updateTemp(false, 3, tempright, tempUnit);
							
						}
						super.action(params);
					}
				});
		// Draws the new left value, then caches it in templeft for later unit changes; the 28
		// handler does the same for the right side.
		mCar.addAction(module,
				27,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 2, params[0], tempUnit);
							templeft = params[0];
						}
						
						super.action(params);
						
					}
				});
		mCar.addAction(module,
				28,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateTemp(false, 3, params[0], tempUnit);
							tempright = params[0];
						}
						super.action(params);
					}
				});
		mCar.addAction(
				module,
				77,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateModeBlow(0, params[0]);
						}
						super.action(params);
					}
				});

		mCar.addAction(
				module,
				65,
				new Car.Action() {
					public void action(int... params) {
						super.action(params);
						updateDefrost(false, 1, params[0] == 1);
					}
				});
		
		mCar.addAction(
				module,
				16,
				new Car.Action() {
					public void action(int... params) {
						super.action(params);
						updateDefrost(false, 4, params[0] == 1);
					}
				});
		
		// The volume report is mirrored into the seek bars and labels of both views; a seek bar's
		// progress is set only when it differs from the report.
		mCar.addAction(
				4,
				2,
				new Car.Action() {
					public void action(int... params) {
						super.action(params);
						SeekBar mVolBar = (SeekBar) Utils
								.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
						if (mVolBar != null && params[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(params[0]);
						}
						SeekBar mVolBar1 = (SeekBar) Utils
								.findViewById(mAirContentView, R.id.car_vol_seekbar);
						if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
							mVolBar1.setProgress(params[0]);
						}
						TextView mVol1 = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
						if (mVol1 != null) {
							mVol1.setText("" + params[0]);
						}
						TextView mVol2 = (TextView) Utils
								.findViewById(mAirHeaderView, R.id.id_main_vol);
						if (mVol2 != null) {
							mVol2.setText("" + params[0]);
						}
					}
				});
		mCar.addAction(
				4,
				3,
				new Car.Action() {
					public void action(int... params) {
						super.action(params);
						SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
								mAirHeaderView, R.id.car_vol_seekbar);
						SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
								mAirContentView, R.id.car_vol_seekbar);
						TextView mVol1 = (TextView) Utils.findViewById(
								mAirContentView, R.id.id_main_vol);
						TextView mVol2 = (TextView) Utils
								.findViewById(mAirHeaderView, R.id.id_main_vol);
						// The mute flag is stored even when no seek bar exists, because CarPx3
						// reads it too for volume reports (4, 2).
						Utils.bMute = params[0] == 1;
						if (mVolBar1 != null || mVolBar2 !=null){
							if (JTools.check(params, 0)) {
								// Animate the volume display towards 0 on mute, back to the current volume on unmute
								int start = Utils.bMute ? mCar.mCurrVol : 0;
								int end = Utils.bMute ? 0 : mCar.mCurrVol;
								if (start != end) {
									// A gap above 2 takes 500 ms, so muting from 10 takes 500 ms,
									// while unmuting to 2 takes 250 ms.
									final int duration = Math.abs(start - end) > 2 ? 500
											: 250;
									ValueAnimator animator = ValueAnimator
											.ofInt(start, end);
									animator.setDuration(duration);
									animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
										public void onAnimationUpdate(
												ValueAnimator animation) {
											if (mVolBar1 != null) {
												mVolBar1.setProgress((Integer) animation
														.getAnimatedValue());
											}
											if (mVolBar2 != null) {
												mVolBar2.setProgress((Integer) animation
														.getAnimatedValue());
											}
											if(mVol1!=null){
												mVol1.setText(""
														+ (Integer) animation
																.getAnimatedValue());
											}
											if(mVol2!=null){
												mVol2.setText(""
														+ (Integer) animation
																.getAnimatedValue());
											}
										}
									});
									animator.start();
								}
							}
						}
					}
				});
		// The fan level report goes to updateWindLevel as area 0, which also sets the power state.
		mCar.addAction(
				module,
				21,
				new Car.Action() {
					public void action(int... params) {
						if (JTools.check(params, 0)) {
							updateWindLevel(false, 0, params[0]);
						}
						super.action(params);
					}
				});
	}

    protected void updateTempUnit(int unit) {
		View v = Utils.findViewById(mAirContentView, R.id.air_tempunit);
		if (v != null)
			v.setSelected( (unit == 1) );
		// Any nonzero unit is stored as 1, so a value of 2 gives Fahrenheit text while leaving the
		// unit button unselected.
		tempUnit = (unit == 0) ? 0 : 1;
    }

    /**
     * Returns params as given, since the -2 and -3 branches assign the value it already holds.
     */
    public int getTempValues(int params){
    	int val = params;
    	if(params == -2)
		{
			val = -2;
		}
		else if(params == -3)
		{
			val = -3;
		}
    	return val;
    }

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area)
			viewid = R.id.right_temp;
		String tempStr = null;
		// The values -1, -2 and -3 are shown as dashes, LOW and HIGH before any unit conversion
		// takes place.
		if (arg == -1) {
			tempStr = "----";
		} else if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			// Fahrenheit is arg plus 59, so arg 11 shows 70℉; in Celsius, arg 9 gives (9 + 35) *
			// 0.5 = 22.0℃.
			if (format == 1){
				tempStr = (arg + 59) + "\u2109";
			} else {
				// Celsius in 0.5 degree steps
				tempStr = ((arg + 35) * 0.5f) + "\u2103";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void setAirContentView(View content) {
		
		// Works on the mAirContentView field rather than the content argument, and calls super
		// last.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		// Asks for module 7 and for volume report (4, 2), the same keys the addAction handlers
		// listen on.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	@Override
	public void setupAirHeaderView(View header) {
		
		// The header's header_open button opens the dashboard, while the content view's button
		// closes it.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}
	
	/**
	 * For each root, a car_vol_seekbar present there sends its progress on module 4, sub-index 0,
	 * the same channel volUp and volDown use; a null roots array or a missing bar is skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						public void onVelocitySeekBarChanged(int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
