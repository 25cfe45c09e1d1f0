/*
 * Drives a vehicle climate panel: it shows incoming CAN state in the header and content views and
 * turns button taps into command frames. State comes in through handlers that addAction registers
 * on mCar. Module 7 carries climate values and module 4 carries volume. Each handler calls an
 * update method that sets the same ids in both mAirHeaderView and mAirContentView. For output, a
 * click handler sets one C_* flag, calls sendCmd and clears the flag; sendCmd packs the flags into
 * a six-value frame, sends it through mTools and schedules an all-zero frame. Volume buttons and
 * seekbars send on module 4.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0439_Zhongtai_SR9 extends Air {
	public Car_0439_Zhongtai_SR9(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The background always follows the power state, but the label only changes when the view
		// is a Button, so a layout using another view type still gets the background.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {

	}

	@Override
	public void updateAuto(boolean on) {

	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		// Any positive param counts as AC on. The same selected state goes to air_ac and ac_status
		// in both the content and header views, and each lookup is null-checked because a layout
		// may lack that id.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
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
		boolean bopen = false;
		// Only cycle value 1 selects the cycle views. A value of 0 or any other value, including
		// the 2 that the module 7 code 12 handler passes for a raw 0, leaves them unselected.
		switch (cycle) {
			case 1:
				bopen = true;
				break;
			case 0:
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
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. The same number goes to the text, the AirVolumeBar volume and the
		// air_vol_7870 image level, so for example arg 5 shows "5" and sets image level 5.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to front defog and area 4 to rear defog; any other area leaves viewid at -1.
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


    @OnClick(R.id.car_home)
    @Override
    public void home(View v) {
        super.home(v);
    }

    @OnClick(R.id.car_back)
    @Override
    public void back(View v) {
        super.back(v);
    }

	@OnClick(R.id.car_voldown)
	public void volDown(View v) {
		if(mTools!=null) {
			// The volume buttons send the fixed codes -2 (down) and -1 (up) on module 4, whereas
			// the seekbar sends an absolute progress value on the same module. Nothing is sent
			// when mTools is null.
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(R.id.car_volup)
	public void volUp(View v) {
		if(mTools!=null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean on) {
		
	}


	@Override
	public void remoteStartAir(boolean on) {
		
	}

	@Override
	public void swithAc(int param) {
		
	}


	@Override
	public void setAirCycle(int cycle) {
		
	}

	@Override
	public void enableFanMode(int area, int type) {
		
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		
	}

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {

	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}

	/**
	 * Each C_* flag is a one-shot key request. A click handler here sets exactly one flag, calls
	 * sendCmd and then clears it, so each frame carries one key.
	 */
	private boolean C_AIR_AC = false;
	private boolean C_AIR_FRONT = false;
	private boolean C_AIR_CYCLE_OUT = false;
	private boolean C_AIR_CYCLE_IN = false;
	private boolean C_TEMP_LEFT_UP = false;
	private boolean C_TEMP_LEFT_DOWN = false;
	private boolean C_TEMP_RIGHT_UP = false;
	private boolean C_TEMP_RIGHT_DOWN = false;
	/**
	 * Holds the last raw value from the module 7 code 12 report, which cycle() uses to choose the
	 * inner or the outer recirculation key.
	 */
	int cycleon = 0;
	/**
	 * These frame fields are built up with OR by sendCmd and reset to 0 after each send. Nothing
	 * in this class sets ctrlBits1, ctrlBits2 or extraBits to a nonzero value.
	 */
	int ctrlBits;
	int ctrlBits1;
	int ctrlBits2;
	int tempLeftBits;
	int tempRightBits;
	int extraBits;

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		C_AIR_AC= true;
		sendCmd(true);
		C_AIR_AC = false;
	}
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// When the reported state is 0, a tap sends the CYCLE_IN bit (4); any other state sends
		// CYCLE_OUT (8).
		if(cycleon == 0) {
			C_AIR_CYCLE_IN= true;
			sendCmd(true);
			C_AIR_CYCLE_IN = false;
		} else {
			C_AIR_CYCLE_OUT= true;
			sendCmd(true);
			C_AIR_CYCLE_OUT = false;
		}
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
		// Area 2 is left and area 3 is right. Arg 1 steps up (bit 2) and arg 0 steps down (bit 1)
		// in the matching temperature field, so area 2 with arg 1 sends tempLeftBits = 2. Any
		// other area or arg sends nothing.
		if (2 == area) {
			if (arg == 1){
				C_TEMP_LEFT_UP = true;
				sendCmd(true);
				C_TEMP_LEFT_UP = false;
			}else if (arg == 0){
				C_TEMP_LEFT_DOWN = true;
				sendCmd(true);
				C_TEMP_LEFT_DOWN = false;
			}
		}else if (3 == area) {
			if (arg == 1){
				C_TEMP_RIGHT_UP = true;
				sendCmd(true);
				C_TEMP_RIGHT_UP = false;
			}else if (arg == 0){
				C_TEMP_RIGHT_DOWN = true;
				sendCmd(true);
				C_TEMP_RIGHT_DOWN = false;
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
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Only area 1 sends a frame, with bit 16 set in ctrlBits. The on argument is not read, so
		// each call is a single press.
		if (area == 1)  {
			C_AIR_FRONT = true;
			sendCmd(true);
			C_AIR_FRONT = false;
		}
	}

	@Override
	public int headerLayoutId() {
		// On the new platform, UI id 233 picks the lz_gm_screen header and any other id picks the
		// 7870 header. Otherwise manufacturer 86 takes precedence over UI id 198, and the plain
		// header is used when neither matches. Both properties read as 0 when unset.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            }
            return R.layout.car_air_header_dj_ats_7870;
        }
		if (CustomerId == 86)
		{
			return R.layout.car_air_header_dj_ats_ksd;
		}
		if (UIId == 198)
		{
			return R.layout.car_air_header_dj_ats_kjd;
		}
		return R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		int module = 7;
		// Each module 7 handler reads params[0] only after JTools.check(params, 0) passes and then
		// calls super.action. Code 11 is AC, 12 is cycle, 65 is front defrost, 27 and 28 are left
		// and right temperature, and 21 is fan level.
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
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
					// The raw value is stored for cycle() and then mapped, so 0 becomes 2 (not
					// selected) and any other value becomes 1 (selected).
					cycleon = params[0];
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a raw 1 counts as front defrost on.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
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
		
		
		module = 4;
		mCar.addAction(module, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				// This handler calls super.action first and reads params[0] directly. Each
				// seekbar's progress is set only when it differs from the reported value, and both
				// id_main_vol texts show the raw number.
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					if (params[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(params[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (params[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(params[0]);
					}
				}
				{
					TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
					if (mVol1 != null) {
						mVol1.setText("" + params[0]);
					}
					TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
					if (mVol2 != null) {
						mVol2.setText("" + params[0]);
					}
				}
			}
		});
		mCar.addAction(module, 3, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// A value of 1 means muted. The flag is written to Utils.bMute even when neither
				// seekbar exists.
				Utils.bMute = params[0] == 1 ? true : false;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 back up; equal ends, such as a current volume of 0, skip the
						// animation. A span over 2 takes 500 ms and otherwise 250 ms, so going
						// from 10 to 0 takes 500 ms and from 2 to 0 takes 250 ms.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start == end) {
							return;
						}
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// 通过animation拿到由ValueAnimator计算得到的数值
								// 并把这个数值赋值给seekBar和音量文字
								if (mVolBar1 != null) {
									// Each animation frame writes the same interpolated integer to
									// both seekbars and both volume texts.
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVol1 != null) {
									mVol1.setText("" + ((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVol2 != null) {
									mVol2.setText("" + ((Integer) animation.getAnimatedValue()).intValue());
								}
							}
						});
						animator.start();
					}

				}
			}
		});
		
		
	}

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Any area other than 3 updates the left temperature.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr = "";

        // The values -2, -3 and -1 show as LOW, HIGH and NONE. Any other value is a half-degree
        // step up from 17.5, so arg 6 gives (30 + 175) / 10 = 20.5 and arg 0 gives 17.5. Only the
        // unit sign depends on format, so format 1 shows "20.5℉" with the same number.
        if (arg == -2) {
            tempStr = "LOW";
        } else if (arg == -3) {
            tempStr = "HIGH";
        } else if (arg == -1) {
            tempStr = "NONE";
        } else {
            String s = String.valueOf((arg * 5 + 175) / 10f);
            tempStr = s + ((format == 1) ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

	@Override
	public void acMax(boolean on) {
	}
	
	@Override
	public void sync(boolean on) {
	}
	@Override
	public void auto(boolean on) {
	}

	// 置位按键后发送整帧，200ms 后再发送全 0 帧作为按键释放
	protected void sendCmd(boolean on) {
		// ctrlBits uses AC 2, inner cycle 4, outer cycle 8 and front defrost 16. The left and
		// right fields use up 2 and down 1. For example, a left temperature up press yields the
		// frame 0, 0, 0, 2, 0, 0 after module 7.
		this.ctrlBits |= (C_AIR_AC ? 2 : 0);
		this.ctrlBits |= (C_AIR_CYCLE_OUT ? 8 : 0);
		this.ctrlBits |= (C_AIR_CYCLE_IN ? 4 : 0);
		this.ctrlBits |= (C_AIR_FRONT ? 16 : 0);
		this.tempLeftBits |= (C_TEMP_LEFT_UP ? 2 : 0);
		this.tempLeftBits |= (C_TEMP_LEFT_DOWN ? 1 : 0);
		this.tempRightBits |= (C_TEMP_RIGHT_UP ? 2 : 0);
		this.tempRightBits |= (C_TEMP_RIGHT_DOWN ? 1 : 0);
		if (mTools != null) {
			mTools.sendInt(7, 0, ctrlBits,
					ctrlBits1, ctrlBits2,
					tempLeftBits,
					tempRightBits,
					extraBits);
			// The all-zero six-value frame follows 200 ms later as the key release, and the fields
			// are cleared right after the first send so the next press starts from zero.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, new int[6]);
				}
			}, 200);

			extraBits = this.tempRightBits = this.tempLeftBits = ctrlBits2 = ctrlBits1 = this.ctrlBits = 0;
		}
	}

	@Override
	public void updateMaxFront(boolean on) {
		
	}

	@Override
	public void updateRearLock(boolean on) {
		
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header_open result is used without a null check, so the header layout must contain
		// that id. Here it opens the dashboard, while setAirContentView gives the content copy a
		// close icon that closes it. The volume listener is wired before the superclass setup
		// runs.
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
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// After wiring, the code asks the car to refresh the module 7 console state and module 4
		// code 2. The replies arrive through the handlers registered in addAction and fill the new
		// views.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				// Every root that contains a VelocitySeekBar gets a listener that sends its
				// progress as an absolute volume value on module 4.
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
}
