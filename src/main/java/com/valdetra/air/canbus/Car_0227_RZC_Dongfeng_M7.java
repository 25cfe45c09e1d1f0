/*
 * Drives an air-conditioning and volume console for one car model, showing state in two view
 * trees: mAirHeaderView and mAirContentView. Incoming values arrive through actions that addAction
 * registers on mCar for module 7 (climate) and module 4 (volume). Each action passes its first
 * parameter to an update method, which selects views or sets text in both trees. Click handlers
 * turn buttons into command codes for sendCmd, which sends each code twice with a 200 ms gap. The
 * shared field cycleon is written by the cycle action and read by the cycle click.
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

public class Car_0227_RZC_Dongfeng_M7 extends Air {

	public Car_0227_RZC_Dongfeng_M7(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// The background always follows on, but the text is changed only when the view found is a
		// Button.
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
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateAc(int param) {
		// AC state is mirrored onto air_ac and ac_status in both trees. Any positive param counts
		// as on, so 0 or a negative value clears all four views.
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

	@Override
	public void updateCycle(int cycle) {
		// Only cycle value 1 selects the cycle views. Every other value clears them, including the
		// 2 that the module 7 action 0xc passes for an incoming 0.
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
		// Only area 0 is drawn. For example, arg 3 shows "3" in wind_vol, sets the volume bar to 3
		// and sets the header image level to 3.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);

			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(
					mAirHeaderView, R.id.air_vol_7870);
			if(v != null){
				v.setImageLevel(arg);
			}
			// The power display follows the fan level: 0 shows power off and any other level shows
			// power on.
			updatePower(arg != 0);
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
		// Area 1 maps to the front defog views and area 4 to the rear ones. Any other area leaves
		// viewid at -1, and the lookups run with that id.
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
	@OnClick(2131361886)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(2131361887)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		if (mTools != null) {
			// volDown sends -2 and volUp sends -1 with the same leading pair (4, 0) that
			// setupVolBar uses to send absolute progress.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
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
	public void acMax(boolean on) {
	}

	@Override
	public void sync(boolean on) {
	}

	@Override
	public void auto(boolean on) {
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

	@OnClick(2131361797)
	public void airVolUp(android.view.View view) {
	}

	@OnClick(2131361795)
	public void airVolDown(android.view.View view) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
	}

	/**
	 * Holds the raw cycle value last reported by module 7 action 0xc. It stays 0 until that action
	 * arrives, so the first cycle click sends 0x04.
	 */
	int cycleon = 0;
	@OnClick(2131361799)
	public void ac(android.view.View view) {
		sendCmd(0x01);
	}

	@OnClick(2131361801)
	public void cycle(android.view.View view) {
		// The code sent depends on the reported state, not on whether the view is selected: only a
		// raw value of 1 sends 0x05.
		if(cycleon == 1){
			sendCmd(0x05);
		}else{
			sendCmd(0x04);
		}
	}

	@OnClick(2131361863)
	public void leftTempUp(android.view.View view) {
		// Left temperature is area 2 and right is area 3. An arg of 1 raises the temperature and 0
		// lowers it, as setAreaTemperature expects.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(2131361861)
	public void leftTempDown(android.view.View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(2131361883)
	public void rightTempUp(android.view.View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(2131361882)
	public void rightTempDown(android.view.View view) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Codes by area and direction: area 2 up sends 0x0d and down 0x0e; area 3 up sends 0x0f
		// and down 0x10. Any other area or arg sends nothing.
		if (2 == area) {
			if (arg == 1) {
				sendCmd(0x0d);
			} else if(arg == 0){
				sendCmd(0x0e);
			}
		} else if (3 == area) {
			if (arg == 1) {
				sendCmd(0x0f);
			} else if(arg == 0){
				sendCmd(0x10);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
	}

	@OnClick(2131361802)
	public void frontDefog(android.view.View view) {
		// setDefogging ignores on, so every click sends the same code. The front state is shown
		// again only when module 7 action 0xf reports it.
		setDefogging(false, 1, true);
	}

	@OnClick(2131361803)
	public void rearDefog(android.view.View view) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// Only area selects the code: area 1 sends 0x06 and area 4 sends 0x17. Other areas send
		// nothing.
		if (area == 1) {
			sendCmd(0x06);
		} else if (area == 4) {
			sendCmd(0x17);
		}
	}

	@Override
	public int headerLayoutId() {
	    // On the new platform, UI id 233 picks the lz_gm header and anything else picks the 7870
	    // header. On other platforms the customer id is checked before the UI id, so customer 0x56
	    // with UI 0xc6 still gets the ksd layout.
	    int CustomerId =  SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? 
                UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 :
                CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd :
                UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Any area other than 3 writes into left_temp.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		// A persist.fyt.temperature value of 1 selects Fahrenheit; any other value shows Celsius.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// The values -2, -3 and -1 are kept for LOW, HIGH and NONE. All other values are treated
		// as Celsius degrees.
		if (arg == -2) {
			tempStr = "LOW";
		} else if (arg == -3) {
			tempStr = "HIGH";
		} else if (arg == -1) {
			tempStr = "NONE";
		} else {
			if (TempUnit == 1) {
				// Integer arithmetic truncates: arg 22 gives 198 / 5 = 39, then 39 + 32 = 71℉. The
				// Celsius branch divides by 1f, so the same 22 shows "22.0℃".
				int temp = ((arg) * 9 / 5 + 32);
				tempStr = (temp) + "℉";
			} else {
				tempStr = (arg / 1f) + "℃";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}
	@Override
	public void addAction() {
		// Each module 7 action reads params[0] only after JTools.check(params, 0) passes, and it
		// calls super.action in every case.
		final int module = 7;
		mCar.addAction(module, 0xb, new Car.Action(){
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0xc, new Car.Action(){
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// cycleon keeps the raw value, while the display gets 2 for 0 and 1 for
					// anything else. A raw 2 therefore selects the views, yet the next click still
					// sends 0x04.
					cycleon = params[0];
					updateCycle(params[0] == 0 ? 2 : 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0xf, new Car.Action(){
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only the value 1 marks front defog as on.
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1b, new Car.Action(){
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 2, params[0], 0);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 0x1c, new Car.Action(){
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], 0);
				}
				super.action(params);
			}
		});
		// A volume report sets each seek bar only when its progress differs from the new value. It
		// also writes the number into id_main_vol in both trees.
		mCar.addAction(4, 2, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                
                SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                
                mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                
                TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + params[0]);
                }
                mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + params[0]);
                }
            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            
            public void action(int... params) {
                super.action(params);
                ValueAnimator animator;
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                
                final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // Utils.bMute is set before the early returns, so the mute state is stored even
                // when no seek bar exists or params fails the check.
                Utils.bMute = (params[0] == 1);
                if ( (mVolBar1 == null && mVolBar2 == null) || !JTools.check(params, 0)) {
                    return ;
                }
                
                // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0 back
                // up. For example, a volume of 10 takes 500 ms, while 2 takes 250 ms because the
                // difference is not above 2. A volume of 0 makes start equal end, so nothing
                // animates.
                int start = (Utils.bMute ? mCar.mCurrVol : 0);
                int end = (Utils.bMute ? 0 : mCar.mCurrVol);
                if (start == end) {
                    return ;
                }
                int timer = (Math.abs(start - end) > 2) ? 500 : 250;
                animator = ValueAnimator.ofInt(start, end);
                animator.setDuration(timer);
                // Each frame writes the same animated value to both seek bars and both text views.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (mVolBar1 != null) {
                            mVolBar1.setProgress(((Integer) animation.getAnimatedValue()));
                        }
                        if (mVolBar2 != null) {
                            mVolBar2.setProgress(((Integer) animation.getAnimatedValue()));
                        }
                        if (mVol1 != null) {
                            mVol1.setText((Integer) animation.getAnimatedValue() + "");
                        }
                        if (mVol2 != null) {
                            mVol2.setText((Integer) animation.getAnimatedValue() + "");
                        }
                    }
                });
                animator.start();
            }
        });
        mCar.addAction(module, 0x15, new Car.Action() {
            
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The fan level is always passed as area 0, the only area that updateWindLevel
                    // draws.
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
	}

	/**
	 * Every command goes out on (7, 5), first with a trailing 1 and then, 200 ms later through
	 * mHandler, again with a trailing 0.
	 */
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 5 , cmd, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 5, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View header) {
		// header_open in the header opens the dashboard. setAirContentView gives the same id in
		// the content view a close image and a handler that closes it.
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
        // Asks mCar to refresh module 7 and the (4, 2) volume value, so the actions registered in
        // addAction repaint the new content.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
		super.setAirContentView(content);
	}
	
    /**
     * Each root's car_vol_seekbar gets a listener that sends every change as absolute progress
     * after (4, 0). A null roots array returns at once.
     */
    void setupVolBar(View... roots) {
        if (roots == null) {
            return ;
        }
        // 左右滑动条
        SeekBar mVolBar;
        for (View vRoot : roots) {
            // The cast throws ClassCastException if a view with this id is not a VelocitySeekBar.
            mVolBar = (com.valdetra.air.views.VelocitySeekBar) Utils
                    .findViewById(vRoot, R.id.car_vol_seekbar);
            if (mVolBar != null) {
                ((com.valdetra.air.views.VelocitySeekBar) mVolBar).setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                    
                    public void onVelocitySeekBarChanged(int progress) {
                        mTools.sendInt(4,
                                0, progress);
                    }
                });
            }
        }
    }
}
