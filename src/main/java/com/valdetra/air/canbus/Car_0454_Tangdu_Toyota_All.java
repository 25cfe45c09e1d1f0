/*
 * Bridges a car's climate-control messages and the air-conditioning screens. addAction registers
 * callbacks with mCar, keyed by a service and a message number; each callback checks that the
 * payload is present and redraws matching views in both the header view and the content view.
 * Button clicks go the other way: they become numeric command codes that sendCmd sends through
 * mTools as a press followed by a release. Volume uses a separate channel 4, for both incoming
 * level and mute messages and outgoing changes. Temperature messages depend on tempunit, which is
 * stored by a separate unit message, so their relative order decides which unit is shown.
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

public class Car_0454_Tangdu_Toyota_All extends Air  {
	// temperature unit reported by the car, 1 = Fahrenheit
	int tempunit = 0;

	public Car_0454_Tangdu_Toyota_All(Context context, Car acar) {
		super(context, acar);
	}

	/**
	 * Marks power as on or off; besides setting the background, it changes the text only when the
	 * view found is a Button.
	 */
	public void updatePower(boolean on) {

		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
		}
	}

	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	public void updateAcMax(boolean on) {
	}

	public void updateRemoteState(boolean on) {
	}

	/**
	 * Any positive value counts as on; zero or negative clears it. The same state goes to the
	 * air_ac and ac_status views in both the content and the header layouts, whichever of them
	 * exist.
	 */
	public void updateAc(int param) {
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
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

	public void updateCycle(int fresh) {
		boolean bopen = false;
		// Only the value 1 selects the cycle views; every other value, including the 2 sent by the
		// service-7 message 12 handler, clears them.
		switch (fresh) {
			case 1:
				bopen = true;
				break;
			default:
				break;
		}
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null)
			v.setSelected(bopen);
		// 刷新标题的新风指示
		View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vh != null)
			vh.setSelected(bopen);
	}

	public void updateModeBlow(int modeWind, int modeWay) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled; other areas are ignored. The level is shown as text, as the bar
		// volume and as the image level of the header icon.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
			AirVolumeBar mVolume = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (mVolume != null) {
				mVolume.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			// Power has no message of its own here, so it is derived from the fan: a level of 0
			// shows power off, any other level shows it on.
			updatePower(arg != 0);
		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	public void updateDefrost(boolean auto, int area, boolean on) {
		// Only area 1 (front) and area 4 (rear) map to a view; any other area leaves viewid at -1.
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

	@OnClick(R.id.air_home)
	@Override
	public void home(View arg0) {
		super.home(arg0);
	}

	@OnClick(R.id.air_back)
	@Override
	public void back(View arg0) {
		super.back(arg0);
	}
	@OnClick(R.id.air_vol_down)
	public void volDown(View view) {
		if (mTools != null) {
			// Uses the same channel that the volume bar sends its progress on; -1 is sent for up
			// and -2 for down.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_vol_up)
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	public void power(boolean on) {

	}

	public void remoteStartAir(boolean on) {
	}

	@OnClick(R.id.air_ac)
	public void ac(View arg0) {
		sendCmd(23);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View view) {
		sendCmd(25);
	}

	public void swithAc(int param) {
	}

	public void setAirCycle(int param) {
	}

	public void enableFanMode(int param0, int param1) {
	}

	public void setFanMode(int param0, int param1) {
	}

	@OnClick(R.id.air_vol_add)
	public void airVolUp(View view) {
	}

	@OnClick(R.id.air_vol_sub)
	public void airVolDown(View view) {
	}

	public void setAirVolume(boolean auto, int area, int param2) {
	}

	public void setAirQualitySensor(int param0, int param1) {
	}

	/**
	 * Bound to left_temp_add. It sends arg 1, which setAreaTemperature turns into command 3.
	 */
	@OnClick(R.id.left_temp_add)
	public void leftTempUp(View view) {
		this.setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_sub)
	public void leftTempDown(View view) {
		this.setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_add)
	public void rightTempUp(View view) {
		this.setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_sub)
	public void rightTempDown(View view) {
		this.setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Area 2 is the left zone and area 3 the right; arg 1 sends the higher code of each pair
		// (3 or 5), arg 0 the lower (2 or 4). Any other area or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(3);
			} else if (arg == 0) {
				sendCmd(2);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(5);
			} else if (arg == 0) {
				sendCmd(4);
			}
		}
	}

	public void setSeatHeating(boolean auto, int area, int level) {
	}

	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View view) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View view) {
		setDefogging(false, 4, true);
	}

	public void setDefogging(boolean auto, int area, boolean on) {
		// The on flag never reaches the command; each press sends the same code for its area (19
		// front, 20 rear).
		if (area == 1) {
			sendCmd(19);
		} else if (area == 4) {
			sendCmd(20);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which leads to the plain layouts. The new
		// platform picks between two headers by UIId 233; the older one checks CustomerId 86
		// first, then UIId 198.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870: CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats ;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every service-7 handler reads only data[0], after JTools.check confirms it exists, and
		// then calls super.action.
		int service = 7;
		mCar.addAction(service, 11, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(service, 12, new Car.Action() {

			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Inverts the raw flag: raw 0 becomes 2 (cycle view cleared), any other raw
					// value becomes 1 (selected).
					updateCycle((data[0] == 0) ? 2 : 1);
				}
				super.action(data);
			}
		});

		mCar.addAction(service, 15, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateDefrost(false, 1, (data[0] == 1));
				}
				super.action(data);
			}
		});
		mCar.addAction(service, 37, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Changing the unit does not redraw temperatures already shown; only later 27
					// and 28 messages use the new value.
					tempunit = data[0];
				}
				super.action(data);
			}
		});

		mCar.addAction(service, 27, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 2, data[0],tempunit);
				}
				super.action(data);
			}
		});
		mCar.addAction(service, 28, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 3, data[0],tempunit);
				}
				super.action(data);
			}
		});

		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					// Progress is set only when it differs, so a level that already matches does
					// not set the bar again.
					if (data[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(data[0]);
					}
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar1 != null) {
					if (data[0] != mVolBar1.getProgress()) {
						mVolBar1.setProgress(data[0]);
					}
				}

				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(data[0] + "");
				}
				TextView header_mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (header_mVol != null) {
					header_mVol.setText(data[0] + "");
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				SeekBar mHeaderVol = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);

				SeekBar mContentVol = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mTextVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mTextVolHeader = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				int start, end;
				Log.i("air", "U_MUTE ");
				// Only a value of 1 counts as muted; any other value unmutes.
				Utils.bMute = (data[0] == 1) ? true : false;
				if (mHeaderVol != null || mContentVol != null) {
					if (JTools.check(data, 0)) {
						// Muting animates from the stored current volume down to 0; unmuting
						// animates from 0 back up. When mCar.mCurrVol is 0, start equals end and
						// nothing runs.
						start = Utils.bMute ? mCar.mCurrVol : 0;
						end = Utils.bMute ? 0 : mCar.mCurrVol;
						if (start != end) {
							int time = 250;
							// Small changes take 250 ms and larger ones 500 ms: a level of 2 takes
							// 250 ms, a level of 10 takes 500 ms.
							if (Math.abs(start - end) > 2)
								time = 500;
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(time);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mHeaderVol != null) {
										mHeaderVol.setProgress((int) animation.getAnimatedValue());
									}
									if (mContentVol != null) {
										mContentVol.setProgress((int) animation.getAnimatedValue());
									}
									if (mTextVol != null) {
										mTextVol.setText(((int) animation.getAnimatedValue()) + "");
									}
									if (mTextVolHeader != null) {
										mTextVolHeader.setText(((int) animation.getAnimatedValue()) + "");
									}
								}
							});
							animator.start();
						}
					}
				}

			}
		});

		mCar.addAction(service, 21, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Feeds the fan level into area 0 of updateWindLevel, which also sets the
					// power indicator.
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
	}

	public void updateTemp(boolean auto, int area, int arg, int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;

		// Three negative sentinels become text labels; every other value is a raw code mapped from
		// two ranges, 0x01 to 0x1D and 0x21 to 0x26. A value outside both ranges skips scaling and
		// is divided by ten as it is.
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else if (arg == -1) {
			tempStr = "NO";
		} else if (format == 1) {
			// Fahrenheit uses tenths of a degree: 0x01 gives 650, shown as 65℉; 0x1D gives 930,
			// shown as 93℉; 0x21 gives 590, shown as 59℉; 0x26 gives 640, shown as 64℉.
			if (arg >= 0x01 && arg <= 0x1D) {
				arg = arg * 10 + 640;
			} else if (arg >= 0x21 && arg <= 0x26) {
				arg = (arg - 0x21) * 10 + 590;
			}
			// Integer division drops the tenths, so Fahrenheit values show as whole degrees.
			tempStr = (arg / 10) + "℉";
		} else {
			// Celsius steps by half a degree: 0x01 gives 180, shown as 18.0℃; 0x1D gives 320,
			// shown as 32.0℃; 0x21 gives 150, shown as 15.0℃; 0x26 gives 175, shown as 17.5℃.
			if (arg >= 0x01 && arg <= 0x1D) {
				arg = arg * 5 + 175;
			} else if (arg >= 0x21 && arg <= 0x26) {
				arg = (arg - 0x21) * 5 + 150;
			}
			tempStr = (float) (arg / 10.0f) + "℃";
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}


	public void acMax(boolean on) {
	}

	public void sync(boolean on) {
	}

	public void auto(boolean on) {
	}



	/**
	 * Sends a press (1) and then a release (0) of the same command 200 ms apart. The release is
	 * posted to mHandler, so the calling thread, including click handlers, is not blocked.
	 */
	protected void sendCmd(int cmd) {
		// Every button command travels on service 7, channel 3. The trailing 1 and 0 mark press
		// and release of the same code.
		mTools.sendInt(7, 3, cmd, 1);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 3, cmd, 0);
			}
		}, 200);

	}

	public void setupAirHeaderView(View headerView) {
		// The header's open button calls openDashBoard; the content view's button of the same id
		// calls closeDashBoard.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(headerView);
	}

	@Override
	public void setAirContentView(View contentView) {
		// The content layout reuses the header_open id but shows the close image, so the same
		// control toggles between the two views.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Calls refresh for service 7 and for channel 4, message 2, the same numbers handled in
		// addAction.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(contentView);
	}

	void setupVolBar(View... views) {
		if (views != null) {
			for (View v : views) {
				// Both bars, whichever exist, send their absolute progress on channel 4 directly,
				// without the press and release of sendCmd.
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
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
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}
}
