/*
 * Runs an air-conditioning panel for one canbus family on top of the Air base class. Most button
 * clicks become key codes that sendCmd sends on module 7 as a press followed by a delayed release.
 * Car reports, registered in addAction under module 7 (climate) and module 4 (volume), call the
 * update methods. These set selection, drawable levels and text on the header and content views.
 * The cycletype field is the only state shared between reports and clicks, and setAirContentView
 * asks the car to resend its state once the views are wired.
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

public class Car_0439_Daojun_Tianlai_Old extends Air{

    /**
     * Key codes that sendCmd puts in the third argument of mTools.sendInt(7, 1, cmd, state); each
     * one is sent as a press and then a release rather than as an on/off value.
     */
    int C_AIR_POWER = 10;
    int C_SYNC = 2;
    int C_REAR_DEFOG = 5;
    int C_AIRVOL_UP = 6;
    int C_AIRVOL_DOWN = 7;
    int C_AC = 8;
    int C_MODE = 9;
    int C_TEMP_LEFT_UP = 0x0c;
    int C_TEMP_LEFT_DOWN = 0x0d;
    int C_TEMP_RIGHT_UP = 0x0e;
    int C_TEMP_RIGHT_DOWN = 0x0f;
    int C_FRONT_DEFOG = 0x21;
    int C_AUTO = 1;
    int C_CYCLE_INTER = 0x26;
    int C_CYCLE_OUTER = 0x27;

    public Car_0439_Daojun_Tianlai_Old(Context context, Car mycar) {
        super(context, mycar);
    }

    @Override
	public void updatePower(boolean power) {
		// Power is shown three ways: background drawable, selected state and, only when the view
		// is a Button, its text.
		Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			v.setSelected(power);
			if (v instanceof Button) {
				((Button) v).setText(power ? R.string.air_power_on : R.string.air_power_off);
			}
		}
	}

	@Override
	public void updateSync(boolean sync) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(sync);
		}
	}

	@Override
	public void updateAuto(boolean auto) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean max) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(max);
		}
	}

	@Override
	public void updateRemoteState(boolean remoteState) {

	}

	@Override
	public void updateAc(int status) {
		// Any positive status counts as on; the same two ids are looked up in both the content and
		// header views, so either layout may carry them.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(status > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(status > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(status > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(status > 0);
		}
	}

	/**
	 * Holds the raw value of the last (7, 0x0c) cycle report; cycle() sends C_CYCLE_INTER when it
	 * is 0 and C_CYCLE_OUTER otherwise, so before any report arrives the first click sends
	 * C_CYCLE_INTER.
	 */
	int cycletype = 0;
	@Override
	public void updateCycle(int cycle) {
		boolean bOpen = false;
		// Only a report of 1 selects the cycle button; 0 and every other value clear it.
		switch (cycle) {
		case 1:
			bOpen = true;
			break;
		default:
			break;
		}

		Utils.setViewSelected(R.id.air_cycle , bOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle , bOpen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int blow, int value) {
		// Maps the reported mode value to a drawable level for air_fan_mode; the order is not
		// monotonic (value 2 gives level 5, value 3 gives level 4), and values outside 0..7 fall
		// through with level 0.
		int level = 0;
		switch (value) {
			case 0:
				level = 0;
				break;
			case 1:
				level = 3;
				break;
			case 2:
				level = 5;
				break;
			case 3:
				level = 4;
				break;
			case 4:
				level = 7;
				break;
			case 5:
				level = 8;
				break;
			case 6:
				level = 6;
				break;
			case 7:
				level = 9;
				break;
		}
		ImageView vArea = (ImageView)Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		if (vArea != null) {
			vArea.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean off, int area, int level) {
		// Only area 0 is handled; reports for any other area change nothing.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{mAirHeaderView, mAirContentView});
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (v != null) {
				v.setVolume(level);
			}
			ImageView v1 = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v1 != null) {
				v1.setImageLevel(level);
			}
			// A fan level of 0 shows the power as off and any other level shows it as on, so wind
			// reports also drive the power indicator.
			updatePower(level == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int area, int value) {

	}

	@Override
	public void updateSeatHeat(boolean off, int area, int level) {
		// Area 3 selects the right seat; every other area, not just 2, falls back to the left seat
		// view.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView vArea = (ImageView)Utils.findViewById(mAirContentView, viewid);
		if (vArea != null) {
			vArea.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateDefrost(boolean isOff, int area, boolean defrost) {
		// Area 1 maps to the front defog view and area 4 to the rear; any other area leaves viewid
		// at -1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		}else if(area==4)
			viewid = R.id.air_rear_defog;
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(defrost);
		}
	}

	@Override
	@OnClick(R.id.air_home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View view) {
		super.back(view);
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		// The argument is passed on but power(boolean) ignores it and always sends C_AIR_POWER, so
		// each click is a toggle on the car side.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View view) {
		// swithAc ignores its area argument and always sends C_AC.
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
	public void cycle(View view) {
		if (cycletype == 0) {
			// The command chosen depends on the car's last reported cycle state, not on the
			// button's selected state.
			sendCmd(C_CYCLE_INTER);
		} else {
			sendCmd(C_CYCLE_OUTER);
		}
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View view) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View view) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.car_vol_down)
	public void volDown(View view) {
		if (mTools != null) {
			// Volume down and up send -2 and -1 directly on module 4 without the press/release
			// pair, on the same channel setupVolBar uses for absolute seek values.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View view) {
		acMax(false);
	}

	@Override
	public void power(boolean isOff) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean onoff) {

	}

	@Override
	public void swithAc(int area) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
	}

	@Override
	public void enableFanMode(int area, int pattern) {

	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View view) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View view) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View view) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View view) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_foot_front)
	public void AirModeFrontFoot(View view) {
		setFanMode(0, 17);
	}

	@OnClick(R.id.air_fan_mode)
	public void AirSetMode(View view) {
		// Sends C_MODE as a press/release; the shown mode changes only when the car reports it
		// back through updateModeBlow.
		sendCmd(C_MODE);
	}

	@Override
	public void setFanMode(int area, int pattern) {

	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean isOff, int area, int status) {
		// Only area 0 is honored; status 1 sends C_AIRVOL_UP, status 0 sends C_AIRVOL_DOWN, and
		// any other status sends nothing.
		if (area == 0) {
			if(status==1){
				sendCmd(C_AIRVOL_UP);
			}else if(status==0){
				sendCmd(C_AIRVOL_DOWN);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int value, int type) {

	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View view) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean isOff, int area, int status) {
		// Area 2 is left and 3 is right; status 1 raises and 0 lowers, while other areas or
		// statuses send nothing.
		if (2 == area) {
			if(status==1){
				sendCmd(C_TEMP_LEFT_UP);
			}else if(status==0){
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if(status==1){
				sendCmd(C_TEMP_RIGHT_UP);
			}else if(status==0){
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean off, int area, boolean ventilation) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean isOff, int area, boolean defogging) {
		// The defogging flag is ignored: each call sends the same key for its area, and the
		// displayed state comes only from the (7, 15) and (7, 16) reports.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset. On the new platform uiid 0xe9 picks the
		// lz_gm_screen header and anything else the 7870 header. Otherwise manufacturer 0x56 wins
		// over uiid, so manufacturer 0 with uiid 0xc6 gives the kjd header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? UIId == 0xe9 ?
				R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
				: CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
				UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		// Canbus 0xC401B7 and 0xC301B7 get their own content layouts; any other value keeps the
		// qijun default.
		int layid = R.layout.car_0101_air_content_wc_qijun;
		if (mCar.mCurrCanbus == 0xC401B7) {
			layid = R.layout.car_0101_air_content_wc_qijun_zidong;
		} else if (mCar.mCurrCanbus == 0xC301B7) {
			layid = R.layout.car_0101_air_content_wc_tuda_hand;
		}
		return layid;
	}

	@Override
	public void addAction() {
		// Climate reports use module 7 and volume reports module 4; the second number selects the
		// report type the handler is bound to.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);

		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x0c, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// cycletype is stored before the view update so the next cycle click already
					// sees the latest car state.
					cycletype=params[0];
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Temperatures are reported in half degrees and always shown in Celsius here,
					// since tempFormat is passed as 0.
					updateTemp(false,
							2,
							getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false,
							3,
							getTempValues(params[0]), 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Report 16 drives the rear defog view and report 15 the front one; only a value
				// of exactly 1 shows it as on.
				updateDefrost(false, 4, params[0] == 1);
			}
		});
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 1, params[0] == 1);
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false,
							0,
							params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// Mirrors the reported volume into the seek bar and label of both views;
				// setProgress is skipped when the bar already shows that value.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol != null)
				{
					mVol.setText(params[0]+"");
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol != null)
				{
					mVol.setText(params[0]+"");
				}

			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// Set before the animation check so CarPx3 sees the new mute state for (4, 2)
				// reports even when no seek bar exists.
				Utils.bMute = params[0] == 1 ? true : false;
				// The mute animation runs only when at least one seek bar exists; with only the
				// labels present they are left unchanged.
				if (mVolBar != null || mVolBar2 !=null) {
					if (JTools.check(params, 0)) {
						// Animate the volume display towards 0 on mute or back to the current volume
						int start=0,end=0;
						// Mute animates from mCar.mCurrVol down to 0 and unmute back up. With a
						// volume of 10 it runs from 10 to 0 over 500 ms; with a volume of 2 it
						// runs from 0 to 2 over 250 ms. With a volume of 0 it returns without
						// animating.
						start = Utils.bMute ? mCar.mCurrVol : 0;
						end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start == end) {
							return;
						}
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator anim = ValueAnimator.ofInt(start, end);
						anim.setDuration(duration);
						anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator anim) {
								// Each frame updates both bars and both labels, with null checks,
								// because either layout may lack any of these views.
								if (mVolBar != null) {
									mVolBar.setProgress((Integer) anim.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) anim.getAnimatedValue());
								}
								if(mVol1 != null)
								{
									mVol1.setText(anim.getAnimatedValue()+"");
								}
								if(mVol2 != null)
								{
									mVol2.setText(anim.getAnimatedValue()+"");
								}
							}
						});
						anim.start();
					}
				}
			}
		});
	}
	/**
	 * Returns its input unchanged for every value; -2 and -3 are the markers updateTemp shows as
	 * LOW and HIGH.
	 */
	public int getTempValues(int params){
		int val=params;
		if (params == -2) {
			val=-2;
		}else if (params == -3) {
			val=-3;
		}
		return val;
	}
	@Override
	public void updateTemp(boolean avaliable, int area, int value,
			int tempFormat) {
		// Only area 3 writes to the right temperature view; all other areas write to the left.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = null;
		if (value == -2) {
			tempStr = "LOW";
		} else if (value == -3) {
			tempStr = "HIGH";
		} else {
			// The value is halved, so 45 is shown as "22.5℃"; a tempFormat of 1 appends ℉ instead.
			tempStr = (value / 2F) + (tempFormat == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
	}

	@Override
	public void acMax(boolean isOff) {

	}
	@Override
	public void updateMaxFront(boolean onoff){

	}

	@Override
	public void updateRearLock(boolean onoff) {

	}
	public void airMax(boolean isOff){

	}
	@Override
	public void sync(boolean bsync) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean auto) {
		sendCmd(C_AUTO);
	}

	// Sends the key press, then the release 200 ms later
	protected void sendCmd(final int cmd) {
		// Does nothing when mTools is null. The release runs on mHandler, and because cmd is
		// captured per call, each press gets its own matching release even if another click lands
		// within 200 ms.
		if (mTools != null) {
			mTools.sendInt(7, 1, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 1, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// In the header, header_open opens the dashboard; the content view gives the same id a
		// close icon that closes it. This relies on mAirHeaderView already being set, since the
		// header argument reaches only the super call.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Once the listeners are wired, it requests a refresh of module 7 and of report (4, 2), so
		// the panel shows current states without waiting for the next change.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	/**
	 * Each VelocitySeekBar change sends its absolute value on (4, 0, value). Views without a
	 * car_vol_seekbar are skipped, and a null array does nothing.
	 */
	void setupVolBar(View... views) {
		if(views != null)
		{
			for(View view : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar
							.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
								@Override
								public void onVelocitySeekBarChanged(int value) {
									mTools.sendInt(4, 0, value);
								}
							});
				}
			}
		}
	}

	@Override
	public void setSeatHeating(boolean off, int area, int level) {

	}
	
}
