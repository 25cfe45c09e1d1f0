/*
 * Runs the climate panel for one car model over the canbus, in two directions. Button handlers set
 * one C_ flag or C_MODE, call sendCmd, then clear it; sendCmd packs the flags into six command
 * bytes and sends them on channel 7/1, then sends an all-zero frame 200 ms later. Incoming data
 * arrives through the callbacks that addAction registers on mCar, for module 7 (climate) and
 * module 4 (volume). Those callbacks call the update methods, which redraw views in both
 * mAirHeaderView and mAirContentView. The fields win, body and foot carry the direction state
 * between the callbacks and updateModeBlow.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0307_RZC_ZhonghuaV6_18 extends Air {
	/**
	 * Bytes of the outgoing climate frame; sendCmd ORs flag bits into them and zeroes them all
	 * after a send.
	 */
	int cmd0;
	int cmd1;
	int cmd2;
	int cmd3;
	int cmd4;
	int cmd5;

	// C_代表单个cmd命令
	private boolean C_AIR_POWER = false;
	private boolean C_AIR_AUTO = false;
	private boolean C_FRONT_DEFOG = false;
	private boolean C_AC = false;
	private boolean C_AC_MAX = false;
	
	private boolean C_DUAL = false;
	private boolean C_REAR_DEFOG = false;
	private boolean C_AIRVOL_UP = false;
	private boolean C_AIRVOL_DOWN = false;
	
	private boolean C_CYCLE = false;
	
	private boolean C_TEMP_LEFT_UP = false;
	private boolean C_TEMP_LEFT_DOWN = false;
	
	private boolean C_TEMP_RIGHT_UP = false;
	private boolean C_TEMP_RIGHT_DOWN = false;

	/**
	 * Blow-mode code for the next frame; 0 means "leave cmd2 as it is", and any other value fills
	 * its top three bits.
	 */
	private int C_MODE = 0;
	/**
	 * Latest direction states reported by the car (ids 18, 19 and 20); updateModeBlow reads these
	 * rather than its own arguments.
	 */
	boolean win = false;
	boolean body = false;
	boolean foot = false;
	/**
	 * Direction bitmask: windscreen is 0x4, body 0x2 and feet 0x1, so windscreen plus feet gives
	 * 0x5.
	 */
	int winmode = 0;


	public Car_0307_RZC_ZhonghuaV6_18(Context mContext, Car mCar) {
		super(mContext, mCar);
	}

	@Override
	public int headerLayoutId() {
		// The layout depends on the platform and on two system properties, and 0 is the default
		// when a property is missing; on the new platform only the UI id counts, otherwise the
		// manufacturer id is checked before the UI id.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return (AirConsole.IsNewPlatform() ? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: ((CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd :((UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)));
	}

	@Override
	public int contentLayoutid() {
		int layid = R.layout.car_0307_air_content_rzc_zhonghua_v6_2;
		// On canbus 196915 this class uses a different content layout, and that case also gets
		// separate right-side temperature handling below.
		if(196915 == mCar.mCurrCanbus) {
			layid = R.layout.car_0021_air_content_wc2_mdo_zidongkongtiao;
		}
		return layid;
	}

	@Override
	public void updatePower(boolean bOn) {
		mPowerOn = bOn;
		Utils.setViewBackground(mAirContentView, R.id.air_power, bOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// The power view may be a plain image or a Button; only a Button also gets its label
		// changed.
		if(v != null && v instanceof Button){
			int i = bOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean bOpen) {
		Utils.setViewSelected(R.id.air_dual, bOpen, mAirContentView);
	}

	@Override
	public void updateAuto(boolean bOpen) {
		Utils.setViewSelected(R.id.air_auto, bOpen, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean bOpen) {
		Utils.setViewSelected(R.id.air_acmax, bOpen, mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean bOpen) {

	}

	/**
	 * Not an override; the module 7 id 11 callback calls it to mark A/C in both views, and
	 * ac_status as well.
	 */
	public void onAc(boolean bOn){
		Utils.setViewSelected(R.id.air_ac, bOn, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, bOn, mAirHeaderView);
		Utils.setViewSelected(R.id.ac_status, bOn, mAirHeaderView, mAirContentView);
	}
	
	@Override
	public void updateAc(int nAc) {
	}

	@Override
	public void updateCycle(int level) {

		boolean bOpen = false;
		// Only level 1 marks the cycle button as selected; 2, 3 and any other value leave it
		// unselected.
		switch (level) {
		case 3:
		case 2:
			bOpen = false;
			break;
		case 1:
			bOpen = true;
			break;
		default:
			break;
		}

		Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int index, int mode) {
		// Each direction sets or clears one bit; masking with 0xFB, 0xFD or 0xFE also drops any
		// bits above the low byte.
		if (win) {
			winmode |= 0X4;
		} else {
			winmode &= 0XFB;
		}
		if (body) {
			winmode |= 0X2;
		} else {
			winmode &= 0XFD;
		}
		if (foot) {
			winmode |= 0X1;
		} else {
			winmode &= 0XFE;
		}
		Utils.setViewSelected(R.id.air_fan_mode_head, win, mAirContentView);
		Utils.setViewSelected(R.id.air_fan_mode_body, body, mAirContentView);
		Utils.setViewSelected(R.id.air_fan_mode_feet, foot, mAirContentView);
	}

	@Override
	public void updateWindLevel(boolean bAuto, int index, int level) {
		// Only index 0 is drawn: a number, a volume bar in the content view and a level-based
		// image in the header.
		if (index == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[] {mAirHeaderView, mAirContentView });
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(level);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);

			if (v != null) {
				v.setImageLevel(level);
			}

		}
	}

	@Override
	public void updateQualitySensor(int index, int nQuality) {

	}

	@Override
	public void updateTemp(boolean bAuto, int index, int temp, int unit) {
		int viewid = R.id.left_temp;
		// Index 3 is the right zone; any other index draws to the left label.
		if (3 == index) {
			viewid = R.id.right_temp;
		}

		// The raw value counts half degrees, so 45 shows as "22.5℃", or "22.5℉" when unit is 1;
		// the values -2 and -3 are replaced with LOW and HIGH.
		String tempStr = temp / 2.0f + (unit == 1 ? "℉" : "℃");
		if (temp == -2) {
			tempStr = "LOW";
		} else if (temp == -3) {
			tempStr = "HIGH";
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void updateDefrost(boolean bAuto, int index, boolean bOpen) {
		// If the index is neither 1 (front) nor 4 (rear), the view id stays -1.
		int viewid = -1;
		if (index == 1) {
			viewid = R.id.air_front_defog;
		} else if (index == 4) {
			viewid = R.id.air_rear_defog;
		}

		Utils.setViewSelected(viewid, bOpen, mAirContentView);
        Utils.setViewSelected(viewid, bOpen, mAirHeaderView);
	}

	@Override
	public void updateSeatHeat(boolean bAuto, int area, int value) {

	}

	@Override
	public void power(boolean bPowerOn) {
		// The frame is the same whatever bPowerOn is; it is a single key press, and the flag is
		// cleared straight after so it does not go out again in later frames.
		C_AIR_POWER = true;
		sendCmd(true);
		C_AIR_POWER = false;
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void acMax(boolean bAcMax) {

		C_AC_MAX = true;
		sendCmd(true);
		C_AC_MAX = false;
	}

	@Override
	public void auto(boolean bAuto) {
	}

	@Override
	public void sync(boolean bSync) {
	}

	@Override
	public void swithAc(int bOpen) {

		C_AC = true;
		sendCmd(true);
		C_AC = false;
	}

	@Override
	public void setAirCycle(int level) {
	    C_CYCLE = true;
        sendCmd(true);
	    C_CYCLE = false;
	}

	@Override
	public void enableFanMode(int index, int nEnable) {

	}

	@Override
	public void setFanMode(int mode, int arg1) {
	}

	@Override
	public void setAirVolume(boolean bAuto, int index, int vol) {
		if (index == 1) {
			C_AIRVOL_UP = true;
			sendCmd(true);
			C_AIRVOL_UP = false;
		} else if (index == 0) {
			C_AIRVOL_DOWN = true;
			sendCmd(true);
			C_AIRVOL_DOWN = false;
		}

	}

	@Override
	public void setAirQualitySensor(int quality, int value) {

	}

	@Override
	public void setAreaTemperature(boolean bAuto, int where, int dir) {
		// where 2 is the left zone and 3 the right; dir 1 raises and dir 0 lowers, and other
		// values send nothing.
		if (2 == where) {
			if (dir == 1) {
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
		    	C_TEMP_LEFT_UP = false;
			} else if (dir == 0) {
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
		    	C_TEMP_LEFT_DOWN = false;
			}
		} else if (3 == where) {
			// Only canbus 196915 has separate right-zone bits; on other canbuses the right buttons
			// send the left-zone bits.
			if (196915 == mCar.mCurrCanbus) {
				if (dir == 1) {
					C_TEMP_RIGHT_UP = true;
					sendCmd(true);
			    	C_TEMP_RIGHT_UP = false;
				} else if (dir == 0) {
					C_TEMP_RIGHT_DOWN = true;
					sendCmd(true);
			    	C_TEMP_RIGHT_DOWN = false;
				}
			} else {
				if (dir == 1) {
					C_TEMP_LEFT_UP = true;
					sendCmd(true);
			    	C_TEMP_LEFT_UP = false;
				} else if (dir == 0) {
					C_TEMP_LEFT_DOWN = true;
					sendCmd(true);
			    	C_TEMP_LEFT_DOWN = false;
				}
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean isLeftSeat, int level,
			boolean blowTopSide) {

	}

	@Override
	public void setDefogging(boolean bAuto, int index, boolean bOpen) {
		if (index == 1) {
			C_FRONT_DEFOG = true;
			sendCmd(true);
			C_FRONT_DEFOG = false;
		} else if (index == 4) {
			C_REAR_DEFOG = true;
			sendCmd(true);
			C_REAR_DEFOG = false;
		}
	}

	@Override
	public void addAction() {
		int module = 7;
		// Every id below module 7 carries climate state from the car; air_power and auto_power
		// come from the base class.
		mCar.addAction(module, 10, air_power);

		mCar.addAction(module, 13, auto_power);

		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// JTools.check guards the read of params[0] before the value is turned into a
				// boolean, where 1 means on.
				if (JTools.check(params, 0)) {
					onAc(params[0] == 1 ? true : false);
				}
			}
		});
		mCar.addAction(module, 14, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				updateSync(params[0] == 1 ? true : false);
			}
		});
		mCar.addAction(module, 53, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateAcMax(params[0] == 1 ? true : false);
				}
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1 ? true : false);
				}
			}
		});
		mCar.addAction(module, 16, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1 ? true : false);
				}
			}
		});
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
			}
		});

		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
			}
		});

		// Each direction callback stores its own flag and then redraws all three direction buttons
		// from the stored flags, so updates that arrive one at a time still add up to the full
		// state.
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					body = params[0] == 1 ? true : false;
					updateModeBlow(0, params[0]);
				}
			}
		});

		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					foot = params[0] == 1 ? true : false;
					updateModeBlow(0, params[0]);
				}
			}
		});
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					win = params[0] == 1 ? true : false;
					updateModeBlow(0, params[0]);
				}
			}
		});
		// The left temperature also drives the right label on canbus 131379, which has no separate
		// right value; on 196915, id 28 supplies the right value.
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
					if (131379 == mCar.mCurrCanbus) {
						updateTemp(false, 3, params[0], 0);
					}

				}
			}
		});

		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				if (JTools.check(params, 0)) {
					if (196915 == mCar.mCurrCanbus) {
						updateTemp(false, 3, params[0], 0);
					}
				}
			}
		});

		// Module 4 id 2 is the system volume; both seek bars and both labels follow it, and
		// setProgress is skipped when the value is already shown.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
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

		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute state is written to the shared Utils.bMute before the null and bounds
				// checks, so other code sees it even when no seek bar exists.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCurrVol down to 0 and unmuting from 0 up to
						// mCurrVol; with mCurrVol 10 and mute on, the bars run from 10 to 0 over
						// 500 ms.
						int start = 0;
						if (Utils.bMute) {
							start = mCar.mCurrVol;
						}

						int stop = 0;
						if (!Utils.bMute) {
							stop = mCar.mCurrVol;
						}
						if (start != stop) {
							ValueAnimator anim;
							int duration;
							// Changes of more than 2 steps animate for 500 ms and smaller ones for
							// 250 ms; a volume of 0 gives start equal to stop, so nothing runs.
							if (Math.abs(start - stop) > 2) {
								duration = 500;
							} else {
								duration = 250;
							}

							anim = ValueAnimator.ofInt(start, stop);
							anim.setDuration(duration);
							final SeekBar finalBar1 = mVolBar1;
							final SeekBar finalBar2 = mVolBar2;
							final TextView finalVol1 = mVol1;
							final TextView finalVol2 = mVol2;
							anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (finalBar1 != null) {
										finalBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
									}
									if (finalBar2 != null) {
										finalBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
									}
									if (finalVol1 != null) {
										finalVol1.setText("" + (Integer) animation.getAnimatedValue());
									}
									if (finalVol2 != null) {
										finalVol2.setText("" + (Integer) animation.getAnimatedValue());
									}
								}
							});
							anim.start();
						}

					}
				}
			}
		});
	}

	/**
	 * Bit layout: cmd0 has power at bit 7, auto 5, front defog 4, A/C 1 and A/C max 0; cmd1 has
	 * dual 3, rear defog 2, fan up 1 and fan down 0; cmd3 and cmd4 hold up/down for the left and
	 * right temperature. The bSend argument is not read.
	 */
	protected void sendCmd(boolean bSend) {
		cmd0 |= C_AIR_POWER ? (1 << 7) : 0;
		cmd0 |= C_AIR_AUTO ? (1 << 5) : 0;
		cmd0 |= C_FRONT_DEFOG ? (1 << 4) : 0;
		cmd0 |= C_AC ? (1 << 1) : 0;
		cmd0 |= C_AC_MAX ? 1 : 0;

		cmd1 |= C_DUAL ? (1 << 3) : 0;
		cmd1 |= C_REAR_DEFOG ? (1 << 2) : 0;
		cmd1 |= C_AIRVOL_UP ? (1 << 1) : 0;
		cmd1 |= C_AIRVOL_DOWN ? 1 : 0;
		// The mode goes in the top three bits, so C_MODE 5 gives 0xA0; the recirculation bit is
		// ORed in after it, so it survives the assignment.
		cmd2 = C_MODE != 0 ? (C_MODE << 5) & 0xE0 : cmd2;
        cmd2 |= C_CYCLE ? 1 : 0;

		cmd3 |= C_TEMP_LEFT_UP ? (1 << 1) : 0;
		cmd3 |= C_TEMP_LEFT_DOWN ? 1 : 0;

		cmd4 |= C_TEMP_RIGHT_UP ? (1 << 1) : 0;
		cmd4 |= C_TEMP_RIGHT_DOWN ? 1 : 0;
		// The bytes are zeroed only inside this branch; if mTools is null they keep their bits,
		// and those bits are ORed into the next frame.
		if (mTools != null) {
			mTools.sendInt(7, 1, cmd0, cmd1, cmd2, cmd3, cmd4, cmd5);
			// release the keys after a short delay
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 1, new int[6]);
				}
				
			}, 200);
			// Zeroing here stops the bits from this press carrying over into the next call,
			// because every line above ORs into the bytes.
			cmd0 = cmd1 = cmd2 = cmd3 = cmd4 = cmd5 = 0;
		}
	}

	@OnClick(R.id.air_power)
	public void power(View view) {
		// The current mPowerOn is passed through, but power sends the same toggle frame whatever
		// the argument is.
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View vie){
  		C_AIR_AUTO = true;
		sendCmd(true);
		C_AIR_AUTO = false;
	}

	@OnClick(R.id.air_dual)
	public void sync(View view) {
		C_DUAL = true;
		sendCmd(true);
		C_DUAL = false;
	}
	
	@OnClick(R.id.air_ac)
	public void ac(View view) {
		swithAc(1);
	}
	
	@OnClick(R.id.air_acmax)
	public void acMax(View view) {
		acMax(true);
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}
	
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		setAirCycle(1);
	}

	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View view) {
		// These handlers put one mode code into C_MODE for a single frame and then set it back to
		// 0, so later frames leave cmd2's mode bits at zero.
		C_MODE = 5;
		sendCmd(true);
		C_MODE = 0;
	}
	
	@OnClick(R.id.air_fan_mode_body)
	public void fanModeBody(View view) {
		C_MODE = 1;
		sendCmd(true);
		C_MODE = 0;
	}
	
	@OnClick(R.id.air_fan_mode_feet)
	public void fanModeFeet(View view) {
		C_MODE = 3;
		sendCmd(true);
		C_MODE = 0;
	}
	
	@OnClick(R.id.air_fan_mode_frontfoot)
	public void fanModeFrontfoot(View view) {
		C_MODE = 4;
		sendCmd(true);
		C_MODE = 0;
	}
	
	@OnClick(R.id.air_fan_mode_bodyfeet)
	public void fanModeBodyFeet(View view) {
		C_MODE = 2;
		sendCmd(true);
		C_MODE = 0;
	}
	
	@OnClick(R.id.air_vol_up)
	public void airVolUp(View view) {
		setAirVolume(false, 1, 0);
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View view) {
		setAirVolume(false, 0, 0);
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
	
	@OnClick(R.id.car_vol_down)
	public void volDown(View view) {
		if (mTools != null) {
			// The car volume keys send fixed values on module 4 id 0, the same channel setupVolBar
			// uses to send absolute seek bar progress.
			mTools.sendInt(4, 0, -2);
		}

	}

	@OnClick(R.id.car_vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	
	@Override
	@OnClick(R.id.car_tool_home)
	public void home(View view) {
		super.home(view);
	}

	@Override
	@OnClick(R.id.car_tool_back)
	public void back(View view) {
		super.back(view);
	}

	@Override
	public void setupAirHeaderView(View view) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// super runs first because the lookups below read mAirContentView, which the base class
		// provides.
		super.setAirContentView(view);
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Once the content view is wired, mCar is asked to refresh module 7 and volume id 2, so
		// the new views get filled by the callbacks above.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
	}

	void setupVolBar(View... views) {
		// The same listener is attached to the seek bar in each view it is given; views without
		// car_vol_seekbar are skipped.
		if (views != null) {
			for (View view : views) {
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
	@Override
	public void onDashBoardOpen() {
		// The header buttons are hidden 50 ms after the dashboard opens, not at once.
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
		// Removing pending callbacks keeps a delayed hide from an earlier open from hiding the
		// buttons after they are made visible again here.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView,	R.id.header_back, R.id.header_home, R.id.header_open);
	}
	
	@Override
	public void setSeatHeating(boolean bHeating, int where, int level) {
		
	}
	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}
	
}
