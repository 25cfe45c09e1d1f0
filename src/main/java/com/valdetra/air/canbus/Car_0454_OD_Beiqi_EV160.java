/*
 * Drives the air-conditioning console for one car. Reports arriving through mCar are routed by
 * addAction to handlers that call the update methods, and each update mirrors the state onto the
 * header view and the content view. Panel taps go the other way: the click methods call
 * setAreaTemperature, setDefogging and sendCmd, which write a six-slot frame through mTools and
 * clear it 200 ms later. Module 4 volume and mute reports drive the seekbars and labels directly,
 * and seekbar drags send the new level back. Many inherited setters and updaters are empty, so
 * those features neither send nor display anything here.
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

public class Car_0454_OD_Beiqi_EV160 extends Air {

	public Car_0454_OD_Beiqi_EV160(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean bpower) {
		// Power is shown by the background drawable and, when the view is a Button, also by its
		// label text. Any other view type only gets the background.
		Utils.setViewBackground(mAirContentView, R.id.air_power, bpower ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View air_power = Utils.findViewById(mAirContentView, R.id.air_power);
		if (air_power != null && air_power instanceof Button) {
			int resid = bpower ? R.string.air_power_on
					: R.string.air_power_off;
			((Button) air_power).setText(resid);
		}
	}

	@Override
	public void updateSync(boolean bSync) {
		Utils.setViewSelected(R.id.air_sync, bSync, mAirContentView);
	}

	@Override
	public void updateAuto(boolean bAuto) {
		Utils.setViewSelected(R.id.air_auto, bAuto, mAirContentView);

	}

	@Override
	public void updateAcMax(boolean AcMax) {

	}

	@Override
	public void updateRemoteState(boolean bAll) {

	}

	@Override
	public void updateAc(int bAc) {
		// Each lookup may return null because the header and content layouts need not contain
		// every id. The AC flag is applied to whichever of the four views exist, and any positive
		// value counts as on.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(bAc > 0);
		}
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(bAc > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(bAc > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(bAc > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {

		// Only cycle value 1 selects the cycle views. Every other value leaves them unselected,
		// including the 2 that the 0x0C handler passes for a raw 0.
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
	public void updateModeBlow(int area, int mode) {

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {

		// Only area 0 is handled, and other areas are ignored. The level arg is shown three ways:
		// as text, as the content bar's volume and as the header image level.
		if (area == 0) {
			// 风量
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] {
					mAirHeaderView, mAirContentView });
			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol);
			if (v != null) {
				v.setVolume(arg);
			}
			ImageView vh = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (vh != null) {
				vh.setImageLevel(arg);
			}
			// Power display is derived from the fan level rather than from a separate report.
			// Level 0 shows power off and any other level shows power on.
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int area, int arg) {

	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int arg) {

	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 maps to the front defog views and area 4 to the rear ones. These are the same
		// area numbers that frontDefog and rearDefog pass to setDefogging.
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

	@Override
	@OnClick(R.id.id_main)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.id_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.id_vol_down)
	public void volDown(View v) {

		if (mTools != null) {
			// This sends a fixed marker value rather than a computed level. The level actually set
			// comes back through the module 4, code 2 report, which updates the bars and labels.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_vol_up)
	public void volUp(View v) {

		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void power(boolean power) {

	}

	@Override
	public void remoteStartAir(boolean start) {

	}

	@Override
	public void swithAc(int param) {

	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void enableFanMode(int area, int mode) {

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
	public void setAirVolume(boolean auto, int modeid, int param) {

	}

	@Override
	public void setAirQualitySensor(int area, int level) {

	}

	@OnClick(R.id.air_temp_left_up)
	public void leftTempUp(View v) {
		// The up buttons pass type 1 and the down buttons pass type 0. Area 2 is the left zone and
		// area 3 the right one, which setAreaTemperature turns into slots.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_temp_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_temp_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_temp_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int type) {
		// The area picks the slot (3 for left, 4 for right) and the type picks the value (2 for
		// type 1, 1 for type 0). For example, area 3 with type 0 calls sendCmd(1, 4), which sends
		// 7, 2, 0, 0, 0, 0, 1, 0. Any other area or type sends nothing.
		if (2 == area) {
			if (type == 1) {
				sendCmd(2, 3);
			} else if (type == 0) {
				sendCmd(1, 3);
			}
		} else if (3 == area) {
			if (type == 1) {
				sendCmd(2, 4);
			} else if (type == 0) {
				sendCmd(1, 4);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean level) {

	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(2, 0);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(1, 2);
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
		// Front defog writes value 16 into slot 0 and rear defog writes value 1 into slot 0. The
		// on flag is not read, so each call sends the same frame whatever on is.
		if (area == 1) {
			sendCmd(16, 0);
		} else if (area == 4) {
			sendCmd(1, 0);
		}
	}

	@Override
	public int headerLayoutId() {
		// The layout depends on the platform and on two system properties. On the new platform
		// only the UI id matters. Otherwise the customer id is checked first, then the UI id, with
		// a default header for all other values. A missing property reads as 0 and so takes the
		// default branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}


	@Override
	public void addAction() {
		// Every handler on module 7 below checks that the payload has an element 0 before using
		// it, then calls super.action. The two module 4 volume handlers are handled differently.
		int module = 7;
		// 空调开关
		mCar.addAction(module, 0x0B, new Car.Action() {
			@Override
			public void action(int... paramVarArgs) {
				if (JTools.check(paramVarArgs, 0)) {
					updateAc(paramVarArgs[0]);
				}
				super.action(paramVarArgs);
			}
		});
		// 空调内外循环开关
		mCar.addAction(module, 0x0C, new Car.Action() {
			@Override
			public void action(int... paramVarArgs) {
				if (JTools.check(paramVarArgs, 0)) {
					// A raw 0 becomes cycle 2 and anything else becomes cycle 1, so updateCycle
					// selects the cycle views exactly when the raw value is nonzero.
					updateCycle(paramVarArgs[0] == 0 ? 2 : 1);
				}
				super.action(paramVarArgs);
			}
		});
		// Windshield Defrost 前除霜
		mCar.addAction(module, 0x41, new Car.Action() {
			@Override
			public void action(int... paramVarArgs) {
				if (JTools.check(paramVarArgs, 0)) {
					updateDefrost(false, 1, paramVarArgs[0] == 1);
				}
				super.action(paramVarArgs);
			}
		});
		// Code 15 is handled the same way as 0x41, so a report on either code sets the front defog
		// views.
		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		// driver temperature 驾驶员温度
		mCar.addAction(module, 0x1B, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Temperature is passed through unchanged, so updateTemp's special values -1,
					// -2 and -3 must come straight from the report.
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		// passenger temperature 副驾驶
		mCar.addAction(module, 0x1C, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		// 音量
		mCar.addAction(4, 2, new Car.Action() {

			@SuppressWarnings("static-access")
			@Override
			public void action(int... params) {
				super.action(params);
				// 如果面板 在 静音状态 ，等一下刷新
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
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0] + "");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(params[0] + "");
				}
			}
		});
		// 静音状态
		mCar.addAction(4, 3, new Car.Action() {
			@SuppressWarnings("static-access")
			@Override
			public void action(int... paramVarArgs) {
				super.action(paramVarArgs);

				final SeekBar mVolBar1 = (SeekBar) Utils
						.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils
						.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute flag is set before the view and length checks, so CarPx3 sees it for
				// volume reports even when no seekbar exists.
				Utils.bMute = paramVarArgs[0] == 1;

				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(paramVarArgs, 0)) {
						// Muting animates from the last known volume mCar.mCurrVol down to 0, and
						// unmuting animates back up. For example, mCurrVol 10 with mute on runs
						// from 10 to 0 over 500 ms, while mCurrVol 2 runs over 250 ms because the
						// difference is not above 2. If mCurrVol is 0, start equals end and
						// nothing animates.
						int start = Utils.bMute ? mCar.mCurrVol : 0;
						int end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int duration = 250;
							if (Math.abs(start - end) > 2) {
								duration = 500;
							}
							// Every frame writes the same interpolated value to each bar and label
							// that was found. Views missing when the handler ran are skipped for
							// the whole animation.
							ValueAnimator animator = ValueAnimator.ofInt(start,
									end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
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
									if (mVol1 != null) {
										mVol1.setText((Integer) animation
												.getAnimatedValue() + "");
									}
									if (mVol2 != null) {
										mVol2.setText((Integer) animation
												.getAnimatedValue() + "");
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});
		// fan level 风量
		mCar.addAction(module, 0x15, new Car.Action() {
			@Override
			public void action(int... paramVarArgs) {
				if (JTools.check(paramVarArgs, 0)) {
					updateWindLevel(false, 0, paramVarArgs[0]);
				}
				super.action(paramVarArgs);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;

		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		}
		else if(arg==-1)
		{
			tempStr="NO";
		}
		else {
			tempStr = arg + "";
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	@Override
	public void updateMaxFront(boolean MaxFront) {

	}

	@Override
	public void updateRearLock(boolean RearLock) {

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

	// Sends the command value in the slot given by cmd, then clears all slots after 200 ms
	protected void sendCmd(int param, int cmd) {
		// The value lands in one of six slots after the leading 7, 2 pair. For example, sendCmd(2,
		// 0) from the AC button sends 7, 2, 2, 0, 0, 0, 0, 0. Nothing is sent or scheduled when
		// mTools is null.
		if (mTools != null) {
			switch (cmd) {
			case 0:
				mTools.sendInt(7, 2, param, 0, 0, 0, 0, 0);
				break;
			case 1:

				mTools.sendInt(7, 2, 0, param, 0, 0, 0, 0);
				break;
			case 2:
				mTools.sendInt(7, 2, 0, 0, param, 0, 0, 0);
				break;
			case 3:
				mTools.sendInt(7, 2, 0, 0, 0, param, 0, 0);
				break;
			case 4:

				mTools.sendInt(7, 2, 0, 0, 0, 0, param, 0);
				break;
			case 5:

				mTools.sendInt(7, 2, 0, 0, 0, 0, 0, param);
				break;

			default:
				break;
			}
			// The follow-up frame is posted on mHandler whatever cmd was. It carries 0 in the
			// second position as well as in all six slots.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 0, 0, 0, 0, 0, 0, 0);

				}
			}, 200);

		}

	}
	
	@Override
	public void setupAirHeaderView(View contentView) {
		// The header's open button opens the dashboard. Wiring the volume bar and calling super
		// come after this, and lookups use the header view rather than the contentView argument.
		Utils.findViewById(
				mAirHeaderView,
				R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(contentView);
	}

	@Override
	public void setAirContentView(View content) {
		// The content view shows header_open with the close image and uses it to close the
		// dashboard, the reverse of the header button. It then asks mCar to refresh module 7 and
		// the module 4 volume report, so the panel starts from current car state instead of
		// waiting for the next report.
		Utils.setImageViewSrc(R.id.header_open,
				R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2); // 刷一次音量的不然设置音量的时候 不会刷新
		super.setAirContentView(content);
	}
	/**
	 * Each given parent that contains a velocity seekbar gets a listener that sends the dragged
	 * progress as the volume level, using the same 4, 0 command as volDown and volUp. Parents
	 * without the bar are skipped.
	 */
	void setupVolBar(View... parent){
		if (parent != null) {
			for (View view : parent) {
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(final int progress) {
							mTools.sendInt(4, 0, progress);
						}
					});
				}
			}
		}
	}
}
