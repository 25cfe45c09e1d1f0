/*
 * Drives one vehicle's climate panel through the shared Air base class. Button clicks become
 * one-byte command codes that sendCmd wraps in a type 7, sub-command 5 message on mTools. Status
 * frames come back through the handlers that addAction registers on mCar, and those handlers call
 * the update methods. The update methods write the reported state into both the header view and
 * the content view, checking each looked-up view for null. The same pattern carries volume and
 * mute state over message type 4, backed by the header and content seek bars.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0371_CYT_DaQieNuoJi extends Air {

	public  static final int C_CMD_AIR=5;
	public final static int C_CYT_AIR_CMD = 5;

	/**
	 * Command codes sent as the payload of sendCmd. Each press sends the same code whatever the
	 * current state, so each code acts as a toggle or a one-step change on the vehicle side.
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
	int C_SEAT_HEAT_LEFT = 0x0D;
	int C_SEAT_HEAT_RIGHT = 0x0E;

	int C_SEAT_COLD_LEFT = 0x2D;
	int C_SEAT_COLD_RIGHT = 0x2E;

	public Car_0371_CYT_DaQieNuoJi(Context context, Car car) {
		super(context, car);
		Log.i("demo", "Car_0371_CYT_DaQieNuoJi ");
	}

	@Override
	public void updatePower(boolean on) {
		// The background drawable and the button label both follow the on flag. The label is only
		// set when the power view really is a Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on
				: R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int textId = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(textId);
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
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			// Any positive param counts as on, so 1 and 2 both select the view. The same flag goes
			// to the AC button and the AC status icon in both the content view and the header
			// view.
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0 ? true : false);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only a reported value of 1 selects the cycle buttons. Every other value, including 0 and
		// unknown codes, leaves them unselected.
		boolean bopen=false;
		switch (cycle) {
		case 1:
			bopen=true;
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
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		int level = 0;
		// map the reported blow mode to the drawable level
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
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. A level of 0 also drives the power display off. For example, arg
		// 3 shows "3" as text, sets the volume bar to 3 and sets header image level 3.
		if(area==0){
			updatePower(arg != 0);
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null)
				airVolumeBar.setVolume(arg);
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null)
				v.setImageLevel(arg);
		}
	}
	@Override
	public void updateQualitySensor(int position,int sensitivity) {

	}
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 picks the right-seat view and every other area falls back to the left seat. The
		// raw level becomes the drawable level.
		int viewid=R.id.air_left_sheating;
		if(3==area)viewid=R.id.air_right_sheating;
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}
	public void updateSeatCold(int area, int level) {
		int viewid=R.id.air_leftseat_blow;
		if(3==area)viewid=R.id.air_rightseat_blow;
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}
	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to front defog and area 4 to rear defog. Any other area leaves viewid at -1
		// for both lookups.
		int viewid=-1;
		if(area==1){
			viewid=R.id.air_front_defog;
		}else if (area==4) {
			viewid=R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView,viewid);
		if (v != null) {
			v.setSelected(on);
		}
		View vh = Utils.findViewById(mAirHeaderView,viewid);
		if (vh != null) {
			vh.setSelected(on);
		}
	}

	@Override
	@OnClick(R.id.btn_home)
	public void home(View v){
		super.home(v);
	}

	@Override
	@OnClick(R.id.btn_back)
	public void back(View v){
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) ignores its flag and sends the power code, so passing the current state
		// makes no difference.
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

	@OnClick(R.id.fan_level_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.fan_level_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {// 左座椅加热
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {// 右座椅加热
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.voice_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Uses the same type 4, id 0 channel as the volume seek bar, which sends absolute
			// progress values. The up and down buttons send -1 and -2 instead.
			mTools.sendInt(4, 0, -2);
		}

	}

	@OnClick(R.id.voice_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}

	}

	@OnClick(R.id.maxac)
	public void maxac(View v) {
		acMax(false);

	}

	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatColding(View v) {// 左座椅吹凉风
		setSeatColding(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatColding(View v) {// 右座椅吹凉风
		setSeatColding(false, 3, AirFinal.AIR_NULL);
	}
	/**
	 * Area 2 sends the left seat-cooling code and area 3 the right. Other areas send nothing, and
	 * auto and param are not used.
	 */
	private void setSeatColding(boolean auto, int area, int param) {
		if (2 == area) {
			sendCmd(C_SEAT_COLD_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_COLD_RIGHT);
		}

	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		sendCmd(C_MODE);
	}
	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}
	@Override
	public void remoteStartAir(boolean on) {

	}
	@Override
	public void swithAc(int param) {
		// The param argument is ignored and the AC toggle code is sent.
		sendCmd(C_AC);
	}
	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}
	public void setAirModeUp() {

	}
	public void setAirModeDown() {

	}
	@Override
	public void enableFanMode(int area, int enable) {

	}
	@OnClick(R.id.air_blow_f)
	public void AirModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_blow_fb)
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_blow_b)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}
	@Override
	public void setFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_vup)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vdown)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0 acts. An arg of 1 steps the fan up, 0 steps it down, and other values send
		// nothing.
		if(area==0){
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

	@OnClick(R.id.air_left_t_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_t_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_t_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_t_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and area 3 the right. In each zone an arg of 1 steps the
		// temperature up and 0 steps it down. Any other area or arg sends nothing.
		if(2==area){
			if (arg == 1) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (arg == 0) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if(3==area){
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

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag is not consulted, so each call toggles the chosen window's defog.
		if(area==1){
			sendCmd(C_FRONT_DEFOG);
		}else if (area==4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// The layout is chosen from two system properties plus the platform check. On the older
		// platform, customer 0x56 wins first, then UI id 0xC6, then the default header. On the
		// newer platform, UI id 233 selects its own header and anything else gets the 7870 header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return (!AirConsole.IsNewPlatform()) ? ((CustomerId == 0x56) ? R.layout.car_air_header_dj_ats_ksd : ((UIId == 0xC6) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)): ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen :
				R.layout.car_air_header_dj_ats_7870);

	}


	@Override
	public int contentLayoutid() {
			return R.layout.car_0371_air_content_bnr_gm;
	}

	/**
	 * Registers the inbound handlers. Type 7 ids carry climate state and type 4 ids 2 and 3 carry
	 * volume and mute. The first three ids reuse actions held by the base class. The others call
	 * the matching update method with data[0]. Some handlers guard it with JTools.check and some
	 * read it directly.
	 */
	public void addAction(){
		//车机type是7
		int nType = 7;
		mCar.addAction(nType, 0x0a, air_power);//空调电源
		mCar.addAction(nType, 0x0d, auto_power);//空调自动
		mCar.addAction(nType, 0x3e, sync_power);//空调SYNC

		mCar.addAction(nType, 0x0b, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});

		
		mCar.addAction(nType, 0x0c, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateCycle(data[0]);
				}
				super.action(data);
			}
		});
		
		mCar.addAction(nType, 0x1b, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Temperature frames pass type 0, so updateTemp formats them as Celsius. Area
					// 2 is the left zone here.
					updateTemp(false,2, data[0],0);
				}
				super.action(data);
			}
		});
		mCar.addAction(nType, 0x1c, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false,3, data[0],0);
				}
				super.action(data);
			}
		});
		
		mCar.addAction(nType, 0x4d, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Passes -1 as the area, which updateModeBlow does not read.
					updateModeBlow(-1, data[0]);
				}
				super.action(data);
			}
		});

		mCar.addAction(nType, 0x41, new Car.Action() {//前挡风
			@Override
			public void action(int... data) {
				super.action(data);
				updateDefrost(false, 1, data[0] == 1);
			}
		});
		mCar.addAction(nType, 0x10, new Car.Action() {//后挡风
			@Override
			public void action(int... data) {
				super.action(data);
				updateDefrost(false, 4, data[0] == 1);
			}
		});
		
		mCar.addAction(nType, 0x1d, new Car.Action() {//左加热
			@Override
			public void action(int... data) {
				super.action(data);
				updateSeatHeat(false, 2, data[0]);
			}
		});
		mCar.addAction(nType, 0x1e, new Car.Action() {//右加热
			@Override
			public void action(int... data) {
				super.action(data);
				updateSeatHeat(false, 3, data[0]);
			}
		});
		mCar.addAction(nType, 0x1f, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				updateSeatCold(2,data[0]);
			}
		});
		mCar.addAction(nType, 0x20, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				updateSeatCold(3,data[0]);
			}
		});
		
		mCar.addAction(nType, 0x15, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
		//设置音量大小
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// setProgress is called only when the reported volume differs from the bar's
					// current progress. The numeric labels are rewritten unconditionally.
					if (data[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(data[0]);
					}
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (data[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(data[0]);
					}
				}
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(data[0]+"");
				}
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(data[0]+"");
				}
			}
		});
		//静音1是静音，0是不静音
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(final int... data) {
				super.action(data);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is stored before any view check, so it changes even when neither
				// seek bar exists.
				Utils.bMute = (1 == data[0]);
				if (mVolBar != null || mVolBar2 != null) {
					if (JTools.check(data, 0)) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 back up. For example, a volume of 10 muting runs 10 to 0 over 500 ms
						// because the gap exceeds 2, while a volume of 2 takes 250 ms. A volume of
						// 0 makes start equal end, so nothing animates.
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
									if (mVolBar != null) {
										mVolBar.setProgress((int) animation.getAnimatedValue());
									}
									if (mVolBar2 != null) {
										mVolBar2.setProgress((int) animation.getAnimatedValue());
									}
									if (mVol1 != null) {
										mVol1.setText((int) animation.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((int) animation.getAnimatedValue() + "");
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

	public int getTempValues(int params) {

		// Every input comes back unchanged, since both switch cases assign the value that was
		// already there.
		int val=params;
		switch (params){
			case -2:
				val=-2;
				break;
			case -3:
				val=-3;
				break;
		}

		return val;
	}
	

	

	@Override
	public void updateTemp(boolean auto, int area, int arg,int type) {
		int viewid=R.id.left_temp;
		if(3==area)viewid=R.id.right_temp;
		String tempStr="---";
		// 0x10 shows LOW and 0x50 shows HIGH. Values 0x23 to 0x3f are half-degree steps, so 0x2C
		// (44) shows 22.0 followed by the degree sign, which is Fahrenheit only when type is 1.
		// The range spans 17.5 to 31.5. Anything else shows "---".
		if(arg==0x10){
			tempStr="LOW";
		}else if (arg==0x50) {
			tempStr="HIGH";
		}else if (arg>=0x23&&arg<=0x3f) {
			tempStr = (arg / 2.0f) + (type == 1 ? "\u2109" : "\u2103");
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void acMax(boolean on) {

	}


	public void airMax(boolean on) {

	}

	@Override
	public void sync(boolean on) {
	}
	
	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	protected void sendCmd(int cmd) {
		// The code is logged in hex before sending. If mTools is null, nothing is sent and no
		// error is raised.
		DebugInfoShow.Log("send cmd: " + Integer.toHexString(cmd));
		if (mTools != null) {
			mTools.sendInt(7,C_CYT_AIR_CMD, cmd, 1);
		}
	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void setupAirHeaderView(View header) {
		// Looks up header_open in mAirHeaderView rather than the header argument and calls it
		// without a null check. That field must therefore already hold a layout containing
		// header_open before this runs. The base-class setup runs after the local wiring.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {// 点击打开仪表盘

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
		// The content copy of header_open gets the close icon and closes the dashboard. The header
		// copy opens it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {///关闭仪表盘

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// 刷新HeaderView 空调数据缓存
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		// A null varargs array is skipped. Each root without a car_vol_seekbar is also skipped.
		// Each bar that is found sends its progress as an absolute volume on type 4, id 0.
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
	public void setSeatHeating(boolean auto, int area, int param) {
		// Area 2 sends the left seat-heating code and area 3 the right. The auto and param
		// arguments are not used.
		if (2 == area) {
			sendCmd(C_SEAT_HEAT_LEFT);
		} else if (3 == area) {
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
	}
}
