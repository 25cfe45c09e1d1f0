/*
 * Runs a climate-control screen: button handlers turn presses into single command codes sent
 * through sendCmd, and status events registered in addAction refresh matching views in both the
 * header and content layouts. Each command is one code with the fixed type CMD_TYPE on module 7.
 * Displayed state is redrawn from reported values, not set locally when a button is pressed.
 * Volume lives on module 4: seekbars send absolute progress, and reported volume and mute update
 * the bars and labels, with mute animated. setAirContentView wires the views and then requests
 * refreshes so the reported state fills them.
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

/**
 * U6 空调界面
 * */
public class Car_0290_CYT_NZJ_U6 extends Air {

	/**
	 * Same values as the seat-belt event ids that addAction registers, though addAction passes the
	 * literals 101 and 102.
	 */
	public static final int U_BELT_LEFT = 101;
	public static final int U_BELT_RIGHT = 102;

	/**
	 * Command codes passed to sendCmd as its third value. Each is a single press code, so power,
	 * sync, auto and the others send the same code whatever their boolean or int argument is.
	 */
	int C_AIR_POWER = 1;
	int C_AUTO = 2;
	int C_FRONT_DEFOG = 3, C_REAR_DEFOG = 4;

	int C_SYNC = 8;

	int C_TEMP_LEFT_UP = 9;
	int C_TEMP_LEFT_DOWN = 10;
	int C_TEMP_RIGHT_UP = 11;
	int C_TEMP_RIGHT_DOWN = 12;
	int C_AC = 16;
	int C_MODE = 17;
	int C_AIRVOL_UP = 20;
	int C_AIRVOL_DOWN = 21;
	int C_CYCLE = 35;
	/**
	 * Second value of every sendCmd packet; it equals C_AC numerically but plays a different role.
	 */
	int CMD_TYPE = 16;

	/**
	 * When true, right-zone presses send left-zone codes and reported left temperatures also
	 * redraw the right display, so both zones show one value.
	 */
	boolean bSingleTemp = true;

	public Car_0290_CYT_NZJ_U6(Context context, Car car) {
		super(context, car);
	}

	/*
	 * 按键, 开关
	 */
	@Override
	public void power(boolean on) {
		// The on flag is ignored; the same code goes out for on and off.
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	@Override
	public void acMax(boolean on) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	/*
	 * 空调开关, 循环模式, 前除霜
	 */
	@Override
	public void swithAc(int param) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void setFanMode(int area, int mode) {
		// Only mode 4 sends anything, and it sends the front-defog code. The click handlers also
		// pass 1, 2, 3 and 17, which fall to default and send nothing.
		switch (mode) {
		case 4:
			sendCmd(C_FRONT_DEFOG);
			break;
		default:
			break;
		}
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Area 1 is front and 4 is rear; any other area sends nothing.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	/*
	 * 调节功能
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 is handled: arg 1 raises the fan, arg 0 lowers it, other values are dropped.
		if(area == 0) {
			if (arg == 1) {
				sendCmd(C_AIRVOL_UP);
			} else if (arg == 0) {
				sendCmd(C_AIRVOL_DOWN);
			}
		}

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and 3 the right; other areas send nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {

			// Example: rightTempUp passes area 3, arg 1, which sends C_TEMP_LEFT_UP (9) while
			// bSingleTemp is true.
			if (bSingleTemp) {
				if (arg == 1) {
					sendCmd(C_TEMP_LEFT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_LEFT_DOWN);
				}
			} else {
				if (arg == 1) {
					sendCmd(C_TEMP_RIGHT_UP);
				} else if (arg == 0) {
					sendCmd(C_TEMP_RIGHT_DOWN);
				}
			}
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which falls through to the plain layouts below.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

		// The newer-platform branch looks only at the UI id. The older branch checks the customer
		// id first, so customer 86 wins even when the UI id is 198.
		boolean bT = AirConsole.IsNewPlatform();
		if (bT) {
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			} else {
				return R.layout.car_air_header_dj_ats_7870;
			}
		} else {
			if (CustomerId == 86) {
				return R.layout.car_air_header_dj_ats_ksd;
			} else if (UIId == 198) {
				return R.layout.car_air_header_dj_ats_kjd;
			} else {
				return R.layout.car_air_header_dj_ats;
			}
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0290_air_content_cyt_nzj_u6;
	}

	@Override
	public void addAction() {
		// All climate status events come from module 7; volume events are registered separately
		// under module 4 below.
		int module = 7;
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);

		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				// JTools.check guards the params[0] read; if it fails, only the base action runs.
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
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

		// Event 27 carries the left-zone value. With bSingleTemp it is also drawn on area 3 so the
		// right display matches.
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				// LEFT TEM
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, getTempValues(params[0]), 0);
					if (bSingleTemp) {
						updateTemp(false, 3, getTempValues(params[0]), 0);
					}
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 101, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					boolean b = params[0] == 1;
					updateSafeBelt(2, b);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 102, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					boolean b = params[0] == 1;
					updateSafeBelt(3, b);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 77, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(-1, params[0]);
				}
				super.action(params);
			}

		});

		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// Event 16 reports rear defrost only; area 4 selects air_rear_defog in
				// updateDefrost, and a value of 1 means on.
				updateDefrost(false, 4, params[0] == 1);
			}

		});

		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// updateWindLevel also drives the power indicator, so a reported level of 0
					// shows the system as off.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}

		});

		// Event 2 on module 4 is the volume level. It is pushed to the seekbar and label in both
		// layouts, and progress is set only when it differs from the bar's current value.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);


				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}

				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}

			}

		});
		// Event 3 is the mute state: 1 means muted. The shown volume animates from mCurrVol to 0
		// on mute, or from 0 back to mCurrVol on unmute.
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The shared mute flag is set before the view checks, so it changes even when
				// neither layout has a volume bar.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Final copies let the anonymous listener capture the views, any of which
						// may be null.
						final SeekBar mVolBar1_test = mVolBar1;
						final SeekBar mVolBar2_test = mVolBar2;

						final TextView mVol1_test = mVol1;
						final TextView mVol2_test = mVol2;
						final int startV = Utils.bMute ? mCar.mCurrVol : 0;
						final int targetV = Utils.bMute ? 0 : mCar.mCurrVol;

						// No animation when mCurrVol is 0. Example: mCurrVol 10 takes 500 ms,
						// while mCurrVol 2 gives a difference of 2, which is not above 2, so it
						// takes 250 ms.
						if (startV != targetV) {
							int time = Math.abs(startV - targetV) > 2 ? 500 : 250;
							ValueAnimator animator = ValueAnimator.ofInt(startV, targetV);
							animator.setDuration(time);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1_test != null) {
										mVolBar1_test.setProgress((Integer) animation.getAnimatedValue());
									}
									if (mVolBar2_test != null) {
										mVolBar2_test.setProgress((Integer) animation.getAnimatedValue());
									}

									if (mVol1_test != null) {
										mVol1_test.setText("" + (Integer) animation.getAnimatedValue());
									}
									if (mVol2_test != null) {
										mVol2_test.setText("" + (Integer) animation.getAnimatedValue());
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
	 * Area 3 selects the right belt icon; every other area falls back to the left one.
	 */
	private void updateSafeBelt(int area, boolean b) {
		int viewid = R.id.iv_status_leftbelt;
		if (3 == area) {
			viewid = R.id.iv_status_rightbelt;
		}
		Utils.setViewSelected(viewid, b, mAirContentView, mAirHeaderView);
	}

	/**
	 * Returns its input unchanged in every case; -2 and -3 pass through as the markers updateTemp
	 * shows as LOW and HIGH.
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

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = null; // 要显示的字符串
		// Other values are half-degree steps: arg 45 gives 45 / 2.0f = 22.5, shown as "22.5℃", or
		// with the Fahrenheit sign when format is 1.
		if (arg == -2)
		{
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else {
			tempStr = "" + (arg/2.0f) + (format == 1 ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is drawn; other areas change nothing.
		if (area == 0) {
			updatePower(arg != 0);
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			// The header shows the fan level as the image level of air_vol_7870 instead of a bar.
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	/**
	 * Maps codes 3, 5, 6 and 12 to the four mode buttons, clears all four, then selects one. Any
	 * other code leaves the selection untouched.
	 */
	public void setFanModeArea(int arg) {
		int id = -1;
		int[] areas={R.id.air_mode_foot,R.id.air_mode_body_foot,R.id.air_mode_body,R.id.air_mode_front_foot};
		switch(arg){
		case 3:
			id=R.id.air_mode_foot;
			break;
		case 5:
			id=R.id.air_mode_body_foot;
			break;
		case 6:
			id=R.id.air_mode_body;
			break;
		case 12:
			id=R.id.air_mode_front_foot;
			break;
		default:
			break;
		}
		if(id!=-1){
			for(int sid:areas){
				View vAreas=Utils.findViewById(mAirContentView, sid);
				if(vAreas!=null){
					vAreas.setSelected(false);
				}
			}
			View vArea=Utils.findViewById(mAirContentView, id);
			if(vArea!=null){//设置选中
				vArea.setSelected(true);
			}
		}
	}

	public void onSetSingleFanMode(int area, boolean on) {
		// Codes other than the listed ones leave viewid at -1 before the lookup.
		int viewid = -1;
		switch (area) {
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
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int area, int type) {

		// Each reported type picks a drawable level for air_fan_mode and, for types 0 to 4, a mode
		// button. Types 5 and 7 change only the level. Type 6 also lights the front-defog button.
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		int id = -1;
		boolean bFrontDefrog = false;
		int[] areas={R.id.air_mode_foot,R.id.air_mode_body_foot,R.id.air_mode_body,R.id.air_mode_front_foot};
		switch(type){
		case 1:
			//吹脸
			level=5;
			id=R.id.air_mode_body;
			break;
		case 2:
			//下吹
			level=4;
			id=R.id.air_mode_body_foot;
			break;
		case 3:
			//吹脚
			level=3;
			id=R.id.air_mode_foot;
			break;
		case 4:
			//吹脚/挡风
			level=8;
			id=R.id.air_mode_front_foot;
			break;
		case 5:
			//前除霜（吹脸）
			level=6;
			break;
		case 6:
			//前除霜（下吹）
			level=7;
			bFrontDefrog = true;
			break;
		case 7:
			//前除霜(吹脚/挡风)
			level=9;
			break;
		case 0:
			//auto 模式
			id=0;
			break;
		default:
			break;
		}
		// -1 means the type did not name a button, so the current selection is kept.
		if(id!=-1){
			for(int sid:areas){
				View vAreas=Utils.findViewById(mAirContentView, sid);
				if(vAreas!=null){
					vAreas.setSelected(false);
				}
			}
			View vArea=Utils.findViewById(mAirContentView, id);
			if(vArea!=null){//设置选中
				vArea.setSelected(true);
			}
		}
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
		// Runs for every type, so any type except 6 clears the front-defog selection shown before.
		View vF=Utils.findViewById(mAirContentView, R.id.air_front_defog);
		if(vF!=null){
			vF.setSelected(bFrontDefrog);
		}
	}

	@Override
	public void updatePower(boolean on) {
		// Sets the background for both states, and the text only when the view is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			if (v instanceof Button) {
				int i = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) v).setText(i);
			}
		}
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
	public void updateAc(int param) {

		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive value counts as on, in both the content and header layouts.
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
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
	public void updateCycle(int cycle) {
		// Only 1 lights the recirculation button; 0 or any other value clears it in both layouts.
		boolean bopen = false;
		switch (cycle) {
		case 1:
			bopen = true;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null) {
			vh.setSelected(bopen);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Areas other than 1 and 4 leave viewid at -1 before both lookups.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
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

	public void onSeatBlow(int area, int arg) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == area) {// 如果是右边
			viewid = R.id.air_rightseat_blow;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			// The reported value is used directly as the drawable level.
			v.getDrawable().setLevel(arg);
		}
	}

	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power ignores its argument, so this sends C_AIR_POWER whatever mPowerOn holds.
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// swithAc ignores its parameter; the C_AC passed here has no effect on what is sent.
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
		// setAirCycle ignores its argument and always sends C_CYCLE.
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	public void setAirModeUp() {

	}

	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	public void setAirModeDown() {

	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		// setFanMode acts only on mode 4, so of the mode buttons only air_mode_front sends a
		// command.
		setFanMode(0, 17);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_front)
	public void AirModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		// Area 2 with arg 1 or 0 maps to C_TEMP_LEFT_UP or C_TEMP_LEFT_DOWN in setAreaTemperature.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		// With bSingleTemp set, these right-zone presses send the left-zone codes.
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Same module and sub-id the seekbar uses for absolute progress; here -2 is sent for
			// down and -1 for up.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_maxac)
	public void maxac(View v) {
		acMax(false);
	}

	public void airMax(boolean on) {

	}

	@OnClick(R.id.air_mode)
	public void fanMode(View v) {
		// The single mode button sends C_MODE directly instead of going through setFanMode.
		sendCmd(C_MODE);
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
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
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 is the right seat; any other area uses the left one, and the level goes straight
		// to the drawable.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {// 如果是右边
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	/**
	 * Nothing is sent while mTools is null. Each packet is module 7, CMD_TYPE, the command code,
	 * then 1.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, CMD_TYPE, cmd, 1);
			switch (mCar.mCurrCanbus) {
			default:
				break;
			}
		}
	}

	@Override
	public void setupAirHeaderView(View view) {

		// In the header, header_open opens the dashboard; the content layout reuses the same id to
		// close it.
		View open = Utils.findViewById(mAirHeaderView, R.id.header_open);
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});

		// Volume listeners are wired before super.setupAirHeaderView runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// The content layout shows the close icon on header_open, and its click closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		View open = Utils.findViewById(mAirContentView, R.id.header_open);
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Requests fresh module-7 climate state and the module-4 volume event so the new views are
		// filled from reported values.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);

		super.setAirContentView(view);
	}

	/**
	 * Each layout may or may not contain car_vol_seekbar; any bar found sends its progress as an
	 * absolute volume on module 4, sub-id 0.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (View view : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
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
}
