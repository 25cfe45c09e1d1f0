/*
 * Drives a climate-control screen for a car on the CAN bus: it turns button taps into
 * press/release command codes and turns reports from the Car into view states. Taps arrive through
 * @OnClick handlers and pass through Air overrides such as setFanMode or setAreaTemperature. They
 * end in sendCmd, which emits each code on channel 0x07 as a press followed 200 ms later by a
 * release. In the other direction, addAction registers Car.Action callbacks for module 7 and
 * volume module 0x4; each one calls an update method that restyles views in mAirHeaderView and
 * mAirContentView.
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
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0402_BSD_KeLeiAo extends Air {
	/**
	 * Command codes passed to sendCmd; each becomes the third value of a channel 0x07 message, so
	 * changing one changes what the car receives for that button.
	 */
	int C_MODE = 1;
	int C_AIR_POWER = 9;
	int C_AC = 17;
	int C_CYCLE = 19;
	int C_AIR_AUTO = 20;
	int C_FRONT_DEFOG = 21;
	int C_REAR_DEFOG = 22;
	int C_SYNC = 23;
	int C_MODE_BLOW_BODY = 24;
	int C_MODE_BLOW_FOOT = 26;
	int C_MODE_BLOW_UP = 27;
	int C_WIND_DOWN = 28;
	int C_WIND_UP = 29;
	int C_TEMP_LEFT_DOWN = 30;
	int C_TEMP_LEFT_UP = 31;
	int C_TEMP_RIGHT_DOWN = 32;
	int C_TEMP_RIGHT_UP = 33;
	int C_MODE_SOFT=0x40;
	int C_MODE_NORMAL=0x41;
	int C_MODE_FAST=0x42;
	int C_CYCLE_AUTO=0x43;


	public Car_0402_BSD_KeLeiAo(Context context, Car car) {
		super(context, car);
		Log.i("demo", "Car_0402_BSD_KeLeiAo " + mCar.mCurrCanbus);
	}

	@Override
	public void updatePower(boolean on) {

		// The background always follows on, but the label is only set when the view at air_power
		// is a Button; for any other view type only the drawable changes.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateAcMax(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (null != v) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		// Any positive param counts as on; the same flag goes to air_ac and ac_status in both the
		// content and header views, each skipped when absent.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (null != v) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (null != v) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (null != v) {
			v.setSelected(param > 0);
		}

		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (null != v) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int arg) {
		// Only arg 1 selects the cycle button; the module 7 action 12 handler maps a raw 0 to 2
		// and anything else to 1, so any nonzero report lights the button.
		boolean on = false;
		switch (arg) {
		case 1:
			on = true;
			break;

		default:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, on, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, on, mAirHeaderView);
	}

	public void updateSingleModeBlow(int mode, boolean on) {
		// Maps mode bits to a view: 0x01 foot, 0x02 body, 0x10 front; other values leave resId 0.
		int resId = 0;
		switch (mode) {
		case 0x01:
			resId = R.id.air_mode_foot;
			break;
		case 0x02:
			resId = R.id.air_mode_body;
			break;
		case 0x10:
			resId = R.id.air_mode_front;
			break;
		default:
			break;
		}
		View v = Utils.findViewById(mAirContentView, resId);
		if (null != v) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		Log.d("air", "update mode:" + mode);
		// Translates the reported mode into a drawable level on air_fan_mode: 1→5, 2→4, 3→3, 4→8,
		// 6→7, and any other mode, 5 included, gives level 0.
		int i = 0;
		switch (mode) {
		case 1:
			i = 5;
			break;
		case 2:
			i = 4;
			break;
		case 3:
			i = 3;
			break;
		case 4:
			i = 8;
			break;
		case 6:
			i = 7;
			break;
		default:
			break;
		}
		if (null != v) {
			v.getDrawable().setLevel(i);
		}
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; one arg drives the text, the volume bar and the header image
		// level, e.g. arg 3 shows "3", sets bar and image level to 3, then calls
		// updatePower(true).
		if (0 == area) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, new View[] { mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = ((AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol));
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (null != v)
				v.setImageLevel(arg);
			// 设置风量为 0 时表示关闭空调
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Starts at -1, so an area other than 1 or 4 looks up id -1 in both views; only a view
		// actually found is changed.
		int viewid = -1;
		// 1表示前除雾，4表示后除雾
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		View v = Utils.findViewById(mAirContentView, viewid);
		if (null != v) {
			v.setSelected(on);
		}

		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (null != vh)
			vh.setSelected(on);
	}

	@Override
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		// Passes the cached mPowerOn, but power(boolean) ignores its argument and sends
		// C_AIR_POWER, so each tap is the same single command.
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

	@OnClick(R.id.air_mode_add)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	@OnClick(R.id.air_mode_dec)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	@OnClick(R.id.air_cycle_auto)
	public void cycleauto(View v) {
		// Sends the code directly; air_cycle_auto's selected state only changes when the car
		// reports back through module 7 action 0x36.
		sendCmd(C_CYCLE_AUTO);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// setSeatHeating is empty in this class, so this tap sends nothing.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.header_next)
	public void volDown(View v) {
		if (null != mTools) {
			// Sends -2 on volume module 0x4 (volUp below sends -1), as one message without the
			// press/release pair sendCmd uses.
			mTools.sendInt(0x4, 0, -2);
		}
	}

	@OnClick(R.id.header_prev)
	public void volUp(View v) {
		if (null != mTools) {
			mTools.sendInt(0x4, 0, -1);
		}
	}

	@OnClick(R.id.air_acmax)
	public void maxac(View v) {
		// acMax is empty in this class, so this tap sends nothing.
		acMax(false);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	// 风向+
	public void setAirModeUp() {
		// Both direction buttons send the same C_MODE code, so up and down look identical on the
		// bus.
		sendCmd(C_MODE);
	}

	// 风向-
	public void setAirModeDown() {
		sendCmd(C_MODE);
	}

	@Override
	public void swithAc(int param) {
		// The param is not used; this always sends C_AC, whatever the caller passes.
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		// The cycle argument is not used; every call sends C_CYCLE.
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@OnClick(R.id.air_mode_head)
	public void AirModeHead(View v) {
		// Mode numbers follow setFanMode's table: 4 up, 2 body, 1 foot; 3 and 17 have no entry
		// there, so the body-foot and front-foot buttons send nothing.
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}

	@OnClick(R.id.air_set_mode)
	public void AirSetMode(View v) {
		// The set-mode button reuses body mode 2 and so sends C_MODE_BLOW_BODY.
		setFanMode(0, 2);
	}

	@Override
	public void setFanMode(int area, int mode) {
		// cmd stays 0 for any mode outside 1, 2 and 4, and the check below then skips sending.
		int cmd = 0;
		switch (mode) {
		case 0x01:
			cmd = C_MODE_BLOW_FOOT;
			break;
		case 0x02:
			cmd = C_MODE_BLOW_BODY;
			break;
		case 0x04:
			cmd = C_MODE_BLOW_UP;
			break;
		}
		if (cmd != 0) {
			sendCmd(cmd);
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
	public void setAirVolume(boolean auto, int area, int arg) {
		// Only area 0; arg 1 steps up, arg 0 steps down, anything else is ignored. Each step is
		// one press/release from sendCmd, not an absolute level.
		if (area == 0) {
			if (arg == 1) {
				sendCmd(C_WIND_UP);
			} else if (arg == 0) {
				sendCmd(C_WIND_DOWN);
			}
		}
	}

	@Override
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

	/**
	 * Area 2 is left and 3 is right, matching the temperature button handlers; any other area or
	 * arg sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// arg：0表示降低，1表示增加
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
		// Only areas 1 and 4 send; on is ignored, so each call sends the same code whatever its
		// value.
		if (area == 1) {
			sendCmd(C_FRONT_DEFOG);
		} else if (area == 4) {
			sendCmd(C_REAR_DEFOG);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0. On a new platform UIId 0xe9 picks the lz_gm layout and any
		// other the 7870 one; otherwise CustomerId 86 picks ksd, then UIId 198 picks kjd, and all
		// else falls back to car_air_header_dj_ats.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0402_air_content_bsd_kleiao;
	}

	@Override
	public void addAction() {
		// Climate reports come from module 7; ids 10, 13 and 14 reuse handlers from Air, the rest
		// are built here. Each handler here runs its own update before super.action.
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

		// 内外循环
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		// 风量
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});

		// 温度
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					int data = params[0];
					// The byte cast turns raw 0xFE into -2 and 0xFF into -1, which updateTemp
					// shows as LOW and HIGH; raw 44 stays 44 and shows 22.0℃.
					updateTemp(false, 2, (byte) data, 0);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					int data = params[0];
					updateTemp(false, 3, (byte) data, 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x36, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycleAuto(params[0]!=0);
				}
				super.action(params);
			}
		});

		// 音量
		mCar.addAction(0x4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				// Each seek bar is only moved when its progress differs from params[0]; the main
				// volume text is then set in both views.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (null != mVolBar && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (null != mVol) {
					mVol.setText(params[0] + "");
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (null != mVol) {
					mVol.setText(params[0] + "");
				}
			}
		});
		mCar.addAction(0x4, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);

				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the view check, so CarPx3 sees it for volume
				// reports even when no seek bar is shown.
				Utils.bMute = params[0]==1;
				if ((mVolBar1 == null && mVolBar2 == null) || !JTools.check(params, 0)) {
					return;
				}

				// Muting animates from mCar.mCurrVol down to 0, unmuting from 0 back up; e.g.
				// volume 10 with mute 1 runs 10→0 over 500 ms, since a span above 2 doubles the
				// 250 ms default. Equal ends, as with volume 0, return without animating.
				final int start = Utils.bMute ? mCar.mCurrVol : 0;
				final int end = Utils.bMute ? 0 : mCar.mCurrVol;
				if (start == end) {
					return;
				}
				int duration = 250;
				if (Math.abs(start - end) > 2) {
					duration = 500;
				}
				ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(duration);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Each frame writes the same animated value to every seek bar and text
						// found before the animation started; views missing then stay untouched.
						if (mVolBar1 != null) {
							mVolBar1.setProgress((Integer) animation.getAnimatedValue());
						}
						if (mVolBar2 != null) {
							mVolBar2.setProgress((Integer) animation.getAnimatedValue());
						}
						if (null != mVol1) {
							mVol1.setText((Integer) animation.getAnimatedValue() + "");
						}
						if (null != mVol2) {
							mVol2.setText((Integer) animation.getAnimatedValue() + "");
						}
					}
				});
				animator.start();
			}
		});
	}

	private void updateCycleAuto(boolean b) {
		// Only the content view's air_cycle_auto is updated; the header is left alone.
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if(null != v ){
			v.setSelected(b);
		}
		
	}
	
	public int getTempValues(int params){
		// Each branch yields params itself, so the result always equals the input.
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
		// Area 3 targets right_temp; every other area, not only 2, writes left_temp.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		String tempStr;
		// 0 shows dashes, -2 LOW, -1 HIGH; other values are half-degree steps, so 45 gives 22.5
		// with ℃ unless format is 1. The actions here always pass format 0.
		if (arg==0) {
			tempStr = "----";
		} else if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -1) {
			tempStr = "HIGH";
		} else {
			tempStr = arg / 2.0f + (format == 1 ? "℉" : "℃");
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	protected void sendCmd(final int cmd) {
		// 先发送按下(1)，200ms 后发送松开(0)
		if (null != mTools) {
			// Nothing is sent and no release is scheduled when mTools is null. The release runs on
			// mHandler after 200 ms and reads mTools again at that time.
			mTools.sendInt(0x07, 0, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(0x07, 0, cmd, 0);
				}
			}, 200);
		}
	};

	@Override
	public void setupAirHeaderView(View header) {
		// Binds through mAirHeaderView rather than the header argument, before
		// super.setupAirHeaderView; the lookup is dereferenced directly, so the header layout is
		// expected to contain header_open.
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
		// Shows the close icon on the content view's header_open and binds it to closeDashBoard,
		// mirroring the header's open button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);
		// Requests fresh module 7 state and volume report 0x4/2 after the listeners are bound, so
		// the handlers from addAction repaint the new views.
		mCar.refreshConsole(7);
		mCar.refresh(0x4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		// A null varargs array returns at once, and roots without car_vol_seekbar are skipped.
		// Moving a bar sends its progress on module 0x4 as a single value.
		if (null == roots)
			return;
		for (View view : roots) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
			if (null != mVolBar) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

					@Override
					public void onVelocitySeekBarChanged(int progress) {
						mTools.sendInt(0x4, 0, progress);
					}
				});
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	/**
	 * Play with ui below
	 */

	@Override
	public void updateSync(boolean on) {
		// Only the content view's air_sync is updated; updateAuto below does the same for
		// air_auto.
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (null != v) {
			v.setSelected(on);
		}

	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (null != v) {
			v.setSelected(on);
		}

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		// Area 3 selects the right seat and any other area the left; level becomes the drawable
		// level, e.g. area 2 with level 2 sets level 2 on air_left_sheating.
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
	public void acMax(boolean on) {
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void sync(boolean on) {
		// on is ignored; sync and auto each send one fixed code, C_SYNC or C_AIR_AUTO, through
		// sendCmd.
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AIR_AUTO);
	}

}
