/*
 * Air-conditioning and volume console for one car type, built on Air. Car reports come in through
 * handlers that addAction registers on mCar under module 7 (climate) and module 4 (volume). The
 * handlers call the update methods, which copy each state onto matching views in both
 * mAirHeaderView and mAirContentView. Button clicks go the other way: most call sendCmd, which
 * sends a command code and clears it 200 ms later through mHandler, while the volume controls send
 * to module 4 directly. Many Air hooks are empty overrides, so those features show nothing and
 * send nothing here.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

public class Car_0452_LZ_Ford_All extends Air {
	public Car_0452_LZ_Ford_All(Context context, Car car) {
		super(context, car);
	}
	
	@Override
	public void updatePower(boolean on) {
		// Sets both the background and, when the view is a Button, its label, so the power control
		// shows its state by image and text.
		Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
		
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int textRes = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(textRes);
		}
	}
	
	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {		
	}
	@Override
	public void updateRemoteState(boolean on) {
		
	}
	
	@Override
	public void updateAc(int param) {
		// The same AC state is pushed to up to four views, in both the content and header layouts.
		// Any positive param selects them, so 1 turns them on while 0 or a negative value turns
		// them off.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(v != null) {
			v.setSelected(param > 0);
		}
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if(v != null) {
			v.setSelected(param > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only cycle 1 selects the cycle views. The action for report 12 maps 0 to 2 and any other
		// value to 1, so only a nonzero report lights them.
		switch (cycle) {
		case 1:
			// 内循环
			bopen = true;
			break;
		default:
			break;
		}
		
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (v != null) {
			v.setSelected(bopen);
		}
		View vHeader = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vHeader != null) {
			vHeader.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {		
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is shown. For example, arg 3 sets the text to "3", the volume bar to 3 and
		// the header image level to 3, and turns power on. arg 0 turns power off, so the power
		// display follows the fan level and not a separate report.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView,mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (airVolumeBar != null ) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,R.id.air_vol_7870);
			if(v!=null){
				v.setImageLevel(arg);
			}
			updatePower(arg != 0 ? true : false);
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
		int viewid = -1;
		// Area 1 is the front window and area 4 the rear, the same numbers that setDefogging and
		// the report 65 handler use.
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v!= null) {
			v.setSelected(on);
		}
		View vHeader = Utils.findViewById(mAirHeaderView, viewid);
		if (vHeader != null) {
			vHeader.setSelected(on);
		}
	}
	
	@Override
	@OnClick({2131361886})
	public void home(View v) {
		super.home(v);
	}
	@Override
	@OnClick({2131361887})
	public void back(View v) {
		super.back(v);
	}
	@OnClick({2131361897})
	public void volDown(View v) {
		if (mTools != null) {
			// The same sendInt(4, 0, ...) call carries the seek bar's progress in setupVolBar. The
			// negative values -2 here and -1 in volUp are therefore step requests that cannot be
			// mistaken for a SeekBar progress, which is never negative.
			mTools.sendInt(4, 0, -2);
		}
	}
	
	@OnClick({2131361895})
	public void volUp(View v) {
		if (mTools != null) {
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

	@Override
	public void setFanMode(int area, int mode) {
		
	}

	@OnClick({2131361797})
	public void airVolUp(View v) {
		// Fan speed buttons only send commands 30 and 31. The shown level changes only when report
		// 21 comes back through updateWindLevel.
		sendCmd(30);
	}
	
	@OnClick({2131361795})
	public void airVolDown(View v) {
		sendCmd(31);
	}
	
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		
	}

	@OnClick({2131361799})
	public void ac(View v) {
		sendCmd(2);
	}
	
	@OnClick({2131361801})
	public void cycle(View v) {
		sendCmd(3);
	}
	
	@OnClick({2131361863})
	public void leftTempUp(View v) {
		// Left is area 2 and right is area 3. arg 1 means one step up and 0 one step down, and
		// setAreaTemperature turns these into command codes.
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick({2131361861})
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick({2131361883})
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick({2131361882})
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// For example, area 2 with arg 1 sends 26, and area 3 with arg 0 sends 29. Any other area
		// or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(26);
			} else if (arg == 0) {
				sendCmd(27);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(28);
			} else if (arg == 0) {
				sendCmd(29);
			}
		}
	}
	
	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		
	}
	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		
	}
	@OnClick({2131361802})
	public void frontDefog(View v) {
		// Both buttons pass true, but setDefogging ignores the on flag. Each press sends the same
		// command, and the shown state comes only from reports.
		setDefogging(false, 1, true);
	}
	
	@OnClick({2131361803})
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(25);
		} else if (area == 4) {
			sendCmd(40);
		}
	}
	
	@Override
	public int headerLayoutId() {
		// CustomerId is read every time but used only on the non-new-platform branch.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",
				0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform, UIId 233 picks the lz_gm_screen header and any other value picks
		// dj_ats2_7870. Otherwise CustomerId 0x56 picks ksd whatever UIId is, then UIId 198 picks
		// kjd, and anything else falls back to dj_ats.
		return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats2_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
						: ((UIId == 198) ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}
	
	@Override
	public void addAction() {
		// Climate handlers update the views first and then call super.action. The two volume
		// handlers under module 4 call super first.
		int module = 7;
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				// JTools.check guards params[0] before it is read, so a report with no values
				// changes no view.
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
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});

		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});

		// 更新左, 右温度
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Report 27 is the left zone (area 2) and report 28 the right (area 3). The
					// raw value goes to updateTemp, which turns it into text.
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

		// 更新媒体音量显示
		mCar.addAction(4, 2,
				new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						
						
						SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
						// The volume report sets both seek bars, in header and content, and both
						// number labels to params[0]. A seek bar is only set when its progress
						// differs.
						if (mVolBar != null && params[0] != mVolBar.getProgress()) {
							mVolBar.setProgress(params[0]);
						}
						SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
						if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
							mVolBar1.setProgress(params[0]);
						}
						
						TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
						if (mVol1 != null) {
							mVol1.setText("" + params[0]);
						}
						
						TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
						if (mVol2 != null) {
							mVol2.setText("" + params[0]);
						}
						
					}
				});
		
		// 静音
		mCar.addAction(4, 3, new Car.Action() {

					@Override
					public void action(int... params) {
						super.action(params);
						final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
						final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
						
						final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
						final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
						
						Log.i("air", "U_MUTE ");
						// The mute flag is set before any animation runs. CarPx3 reads it to
						// decide whether to delay volume reports 200 ms.
						Utils.bMute = (params[0] == 1 ? true : false);
						
						if (mVolBar1 != null || mVolBar2 != null) {
							if (JTools.check(params, 0)) {
								// The shown volume moves between mCar.mCurrVol and 0 instead of
								// jumping. For example, with mCurrVol 10, mute runs 10 to 0 over
								// 500 ms, because the gap of 10 is over 2, and unmute runs 0 to
								// 10. With mCurrVol 2 the run takes 250 ms. With mCurrVol 0, start
								// equals end and nothing animates.
								final int start = Utils.bMute ? mCar.mCurrVol : 0;
								final int end = Utils.bMute ? 0 : mCar.mCurrVol;
								
								if (start != end) {
									int duration = 250;
									
									if (Math.abs(start - end) > 2) {
										duration = 500;
									}
									
									ValueAnimator animator = ValueAnimator.ofInt(start, end);
									animator.setDuration(duration);
									// Each animation frame writes the same value to every view
									// that was found. The labels change only through the animator,
									// and only when at least one seek bar exists.
									animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
										
										@Override
										public void onAnimationUpdate(
												ValueAnimator animation) {
											if (mVolBar1 != null) {
												mVolBar1.setProgress((Integer) animation.getAnimatedValue());
											}
											if (mVolBar2 != null) {
												mVolBar2.setProgress((Integer) animation.getAnimatedValue());
											}
											if (mVol1 != null) {
												mVol1.setText("" +  (Integer) animation.getAnimatedValue());
											}
											if (mVol2 != null) {
												mVol2.setText("" +  (Integer) animation.getAnimatedValue());
											}
										}
									});
									animator.start();
								}
							}
						}
					}
				});	
			
		// 刷新风速
		mCar.addAction(module, 21, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void updateTemp(boolean auto, int area, final int arg,
			int format) {
		// Any area other than 3, not only 2, writes to the left label.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		
		String tempStr = "";
		
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        // -2, -3 and -1 are marker values shown as text. Other values are in half degrees Celsius:
        // arg 44 gives "22.0℃". In Fahrenheit mode (persist.fyt.temperature 1), 44 * 9 / 10 is 39
        // in integer division, plus 32 gives 71℉.
        if (arg == -2) {
		    tempStr = "LO";
	     } else if (arg == -3) {
		    tempStr = "HI";
	     } else if(arg == -1) {
		    tempStr = "NO";
	     } else {
	    	 if (TempUnit == 1) {    //华氏温度
	    		 int temp = arg * 9 /10 + 32;
	    		 tempStr = temp + "\u2109";
	    	 } else {
	    		 tempStr = arg / 2.0f + "\u2103"; 
	    	 }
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
	
	/**
	 * Each command is held for 200 ms and then reset to 0, so the same command can be sent again
	 * later. The reset is posted to mHandler, so the calling thread is not blocked.
	 */
	protected void sendCmd(int cmd) {
		// The command code goes last, after the fixed 7, 1, 0xAC prefix. The delayed reset uses
		// the same prefix with 0.
		mTools.sendInt(7, 1, 0xAC, cmd);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 1, 0xAC, 0);
			}
		}, 200);
	}
	
	@Override
	public void setupAirHeaderView(View header) {
		// The header's open button does not open anything itself. It broadcasts an intent for
		// another component to bring up the full console.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
		});
		
		// Uses the mAirHeaderView field, not the header argument, so the field must already point
		// at the header before this runs. The listeners are set up before
		// super.setupAirHeaderView.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
		
	}
	
	@Override
	public void setAirContentView(View content) {
		// In the content view, the same header_open id gets the close image and closes the
		// dashboard. This mirrors the header, where it opens.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});

		
		// Like the header setup, this works on the mAirContentView field before
		// super.setAirContentView(content), so the field must already be set. refresh(4, 2)
		// matches the volume handler registered in addAction.
		setupVolBar(mAirContentView);
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
	/**
	 * Takes varargs so that header and content can each be set up by one call. Roots without a
	 * car_vol_seekbar are skipped.
	 */
	void setupVolBar(View...roots) {
		// 设置音量板
		if (roots != null) {
			for (View view  : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the absolute progress to module 4, the channel that volUp and
							// volDown use for their negative step values.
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
