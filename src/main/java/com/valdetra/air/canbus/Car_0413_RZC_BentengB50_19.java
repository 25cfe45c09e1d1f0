/*
 * Drives a climate-control panel. User taps in the header and content views become integer
 * commands sent through mTools. Status frames registered with mCar in addAction flow back into
 * view state through the update methods. Most buttons send a two-step pulse on module 7: value 1
 * first, then value 0 posted 100 ms later on mHandler. Module 7 status covers power, AC,
 * recirculation, front defrost, temperature and fan level. Module 4 carries volume and mute, which
 * are mirrored into seek bars and text views in both the header and the content view.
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
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0413_RZC_BentengB50_19 extends Air {
	public static final int C_AIR_SET = 4;
	/**
	 * Sentinel temperatures that updateTemp renders as text instead of a number: -1 becomes
	 * dashes, -2 becomes LOW and -3 becomes HIGH.
	 */
	public static final int TEMPERATURE_HIGH = -3;
	public static final int TEMPERATURE_LOW = -2;
	public static final int TEMPERATURE_NONE = -1;

	public Car_0413_RZC_BentengB50_19(Context context, Car mcar) {
		super(context, mcar);
	}

	@Override
	public void updatePower(boolean on) {
		// The power button swaps between its on and off drawables, and only when that view is a
		// Button does its label change too; updateWindLevel calls this with volume != 0, so a fan
		// level of 0 shows power off.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null) {
			if (view instanceof Button) {
				int id = on ? R.string.air_power_on : R.string.air_power_off;
				((Button) view).setText(id);
			}
		}
	}

	@Override
	public void power(boolean on) {}

	@Override
	public void remoteStartAir(boolean on) {}

	@Override
	public void updateSync(boolean on) {
		// Sync, auto and AC-max state are shown only by the selected flag of a view in the content
		// view; the header view is not touched.
		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void sync(boolean on) {}

	@Override
	public void updateAuto(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void auto(boolean on) {}

	@Override
	public void updateAcMax(boolean on) {
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null) {
			view.setSelected(on);
		}
	}

	@Override
	public void acMax(boolean on) {}

    public void airMax(boolean on) {
    }

	@Override
	public void updateMaxFront(boolean on) {}

	@Override
	public void updateRearLock(boolean on) {}

	@Override
	public void updateRemoteState(boolean on) {}

	@Override
	public void swithAc(int data) {}

	@Override
	public void updateAc(int data) {
		// A positive data value selects air_ac and ac_status in both the content and the header
		// view; zero or a negative value clears all four.
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected(data>0);
		}
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected(data>0?true:false);
		}

        View view3 = Utils.findViewById(mAirHeaderView,R.id.ac_status);
        if(view3!=null){
            view3.setSelected(data>0);
        }
        View header_ac_status = Utils.findViewById(mAirHeaderView,R.id.air_ac);

        if(header_ac_status!=null){
            header_ac_status.setSelected(data>0);
        }
	}

	int cycle_flag = 0;
	@Override
	public void setAirCycle(int data) {}

	@Override
	public void updateCycle(int data) {
		// Only data 1 counts as recirculation on; the module 7 code 12 handler passes 1 for any
		// nonzero raw value and 2 for zero, so 2 clears the selection.
		boolean bopen = false;
		cycle_flag = 0;
		switch (data) {
		case 1:
			bopen = true;
			cycle_flag=1;
			break;
		default:
			break;
		}
		// The same state uses different ids per view: air_cycle_in in the content view and
		// air_cycle in the header.
		Utils.setViewSelected(R.id.air_cycle_in, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}

	public void setAirModeUp() {}

	public void setAirModeDown() {}

	@Override
	public void enableFanMode(int value, int formatType) {}

	@Override
	public void setFanMode(int type, int value) {}

	@Override
	public void updateModeBlow(int type, int value) {
		ImageView view = (ImageView) Utils.findViewById(mAirContentView,
				R.id.air_fan_mode);
		// Blow-mode codes map to image levels of the air_fan_mode drawable: 1 to 5, 2 to 4, 3 to
		// 3, 4 to 8, 5 to 7; any other code leaves level 0.
		int level = 0;
		switch (value) {
		case 1:// 吹面
			level =5;
			break;
		case 2:// 吹面/脚
			level =4;
			break;
		case 3:// 吹脚
			level =3;
			break;
		case 4:// 吹挡风玻璃/脚
			level =8;
			break;
		case 5:// 吹挡风玻璃
			level =7;
			break;
		default:
			break;
		}
		if (view != null) {
			view.setImageLevel(level);
		}

	}

	@Override
	public void setAirVolume(boolean auto, int type, int volume) {}

	@Override
	public void updateWindLevel(boolean auto, int type, int volume) {
		// Only type 0 is handled and other types are ignored; for example volume 3 shows power on,
		// the text "3" in both views, bar volume 3 and header image level 3.
		if (type == 0) {
			updatePower(volume != 0);
			{
				Utils.setTextViewSrc(R.id.wind_vol, ""+volume, new View[]{mAirHeaderView,mAirContentView});
			}
			AirVolumeBar view = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (view != null) {
				view.setVolume(volume);
			}
			ImageView vol = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (vol != null) {
				vol.setImageLevel(volume);
			}
		}
	}
	@Override
	public void setAirQualitySensor(int type, int volume) {}

	@Override
	public void updateQualitySensor(int type, int volume) {}

	@OnClick({ R.id.air_ac })
	public void ac(View view) {
		 // Pulse pattern for AC, code 1: value 1 now, value 0 from mHandler after 100 ms; nothing
		 // is sent when mTools is null.
		 if (mTools != null) {
		 mTools.sendInt(7, 0, 1, 1);
		 mHandler.postDelayed(new Runnable() {
		
		 @Override
		 public void run() {
		 mTools.sendInt(7, 0, 1, 0);
		 }
		 }, 100);
		 }
	}

	@OnClick({ 2131361801 })
	public void cycle(View view) {
		if (mTools != null) {
			// Same pulse pattern with code 21; the click binding uses a raw integer id rather than
			// an R constant.
			mTools.sendInt(7, 0, 21, 1);
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mTools.sendInt(7, 0, 21, 0);
				}
			}, 100);
		}
	}

	@OnClick({ R.id.air_home })
	public void home(View view) {
		super.home(view);
	}

	@OnClick({ R.id.air_back })
	public void back(View view) {
		super.back(view);
	}

	@OnClick({ 2131361897 })
	public void volDown(View view) {
		if (mTools != null) {
			// Volume down and up send a single module 4 message carrying -2 or -1, with no
			// follow-up release message.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick({ 2131361895 })
	public void volUp(View view) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick({ 2131361815 })
	public void maxac(View view) {
		// Forwards to acMax, whose body in this class is empty.
		acMax(false);
	}

	@Override
	public int headerLayoutId() {
        // Both system properties default to 0 when absent.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        // The new-platform check wins over both properties, so a new platform with UIId 198 still
        // gets the 7870 header; on other platforms customer id 86 is checked before UIId 198.
        if( AirConsole.IsNewPlatform() ) {
            if(UIId == 233) {
                return R.layout.car_air_header_lz_gm_screen;
            }
            return R.layout.car_air_header_dj_ats_7870;
        }
        if(CustomerId == 86){
            return R.layout.car_air_header_dj_ats_ksd;
        }
        if(UIId == 198){
            return R.layout.car_air_header_dj_ats_kjd;
        }
        return R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0051_air_content_rzc_dazhong;
	}

	@Override
	public void addAction() {
		// Each registration binds a handler to a (module, code) pair; most handlers use
		// JTools.check to confirm element 0 exists before reading it, and all of them call
		// super.action.
		final int MODULE = 7;
		mCar.addAction(MODULE, 10, air_power);
		mCar.addAction(MODULE, 11, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0))
					updateAc(data[0]);
				super.action(data);
			}
		});
		mCar.addAction(MODULE, 12, new Car.Action() {
			@Override
			public void action(int... data) {
				// The raw value is remapped for updateCycle: 0 becomes 2 (not selected) and any
				// nonzero value becomes 1 (selected).
				if (JTools.check(data, 0))
					updateCycle(data[0] == 0 ? 2 : 1);
				super.action(data);
			}
		});
		mCar.addAction(MODULE, 18, new Car.Action() {
			@Override
			public void action(int... data) {
				super.action(data);
				// A raw value of 1 marks front defrost selected; any other value clears it.
				updateDefrost(false, 1, data[0] == 1);
			}
		});
		mCar.addAction(MODULE, 27, new Car.Action() {
			@Override
			public void action(int... data) {
				// One temperature value drives both the left (type 2) and right (type 3) displays,
				// with formatType 0, so it is shown in Celsius.
				if (JTools.check(data, 0)) {
					updateTemp(false, 2, data[0], 0);
					updateTemp(false, 3, data[0], 0);
				}
				super.action(data);
			}
		});
		mCar.addAction(MODULE, 21, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
		// Module 4 code 2 carries the current volume; each seek bar's progress is written only
		// when it differs from the bar's current value.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... data) {
				super.action(data);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(
                        mAirHeaderView, R.id.car_vol_seekbar);
               if( mVolBar != null ) {
                	if(data[0] != mVolBar.getProgress())
                   mVolBar.setProgress(data[0]);
               }
               SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
                        mAirContentView, R.id.car_vol_seekbar);
               if( mVolBar1 != null ) {
            	if(data[0] != mVolBar1.getProgress())
               mVolBar1.setProgress(data[0]);
               }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + data[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + data[0]);
                }
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			public void action(int... data) {
				super.action(data);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
               final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                // Utils.bMute is a shared static flag, set here from data[0] == 1.
                Utils.bMute = (data[0] == 1);
				// When neither seek bar exists, no animation runs.
				if(mVolBar1==null &&mVolBar2== null){
				}
				else if (JTools.check(data, 0)) {
				// animate the volume bars between the current volume and zero on mute toggle
				final int start = Utils.bMute ? mCar.mCurrVol : 0;
			   final	int end = Utils.bMute ? 0: mCar.mCurrVol;
                if(start != end) {
                    int time = 250;
				    // Jumps larger than 2 steps get 500 ms instead of 250 ms; for example 10 to 0
				    // takes 500 ms, while 2 to 0 takes 250 ms.
				    if(Math.abs(start - end) > 2) {
				        time = 500;
                    }
				    // The final locals are captured by the listener, which writes the same
				    // animated integer to both bars and both volume texts on every frame.
				    ValueAnimator animator = ValueAnimator.ofInt(start, end);
				    animator.setDuration(time);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if( mVolBar1 != null ) {
                                mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                            }
                            if( mVolBar2 != null ) {
                                mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                            }
                            if (mVol1 != null) {
                                mVol1.setText("" + (Integer) animation.getAnimatedValue());
                            }
                            if (mVol2 != null) {
                                mVol2.setText("" + (Integer) animation.getAnimatedValue());
                            }
                        }
                    });
                    animator.start();
                }
                }
			}
		});
	}

    public int getTempValues(int data) {
     		int result_value = data;
     		if (data == TEMPERATURE_LOW) {
     			result_value = TEMPERATURE_LOW;
     		} else if (data == TEMPERATURE_HIGH) {
     			result_value = TEMPERATURE_HIGH;
     		} else if (data == TEMPERATURE_NONE) {
     			result_value = TEMPERATURE_NONE;
     		}
     		return result_value;
     	}
	@Override
	public void setAreaTemperature(boolean auto, int type, int temp) {
		 // Temp 1 pulses code 13 and temp 0 pulses code 14; auto and type are not read, so the
		 // left and right buttons send identical commands.
		 if (temp == 1) {// up
		 if (mTools != null) {
		 mTools.sendInt(7, 0, 13, 1);
		 mHandler.postDelayed(new Runnable() {
		
		 @Override
		 public void run() {
		 mTools.sendInt(7, 0, 13, 0);
		 }
		 }, 100);
		 }
		 } else if (temp == 0) {// down
		 if (mTools != null) {
		 mTools.sendInt(7, 0, 14, 1);
		 mHandler.postDelayed(new Runnable() {
		
		 @Override
		 public void run() {
		 mTools.sendInt(7, 0, 14, 0);
		 }
		 }, 100);
		 }
		 }
	}

	@Override
	public void updateTemp(boolean auto, int type, int temp, int formatType) {
        // Type 3 targets the right temperature text; any other type targets the left.
        int IDText = R.id.left_temp;
        if (3 == type) {
            IDText = R.id.right_temp;
        }
        String str = null;
        if (temp == TEMPERATURE_NONE) {
            str = "----";
        } else if (temp == TEMPERATURE_LOW) {
            str = "LOW";
        } else if (temp == TEMPERATURE_HIGH) {
            str = "HIGH";
        } else {
            // The raw value is in half-degree steps: 45 gives "22.5℃", or "22.5℉" when formatType
            // is 1.
            str = temp * 0.5F + (formatType == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(IDText, str, new View[]{mAirHeaderView, mAirContentView});
	}

	@OnClick({ R.id.air_left_tdown })
	public void leftTempDown(View view) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ R.id.air_left_tup })
	public void leftTempUp(View view) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick({ R.id.air_right_tdown })
	public void rightTempDown(View view) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick({ R.id.air_right_tup })
	public void rightTempUp(View view) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick({ R.id.air_vol_down })
	public void airVolDown(View view) {
	}

	@OnClick({ R.id.air_vol_up })
	public void airVolUp(View view) {
	}

	@OnClick({ R.id.air_front_defog })
	public void frontDefog(View view) {
		// Type 1 selects the front branch of setDefogging; the boolean argument is not read there.
		setDefogging(false, 1, true);
	}

	@OnClick({ R.id.air_rear_defog })
	public void rearDefog(View view) {
		// Type 4 selects the rear branch of setDefogging.
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int type, boolean data) {
		// Front defog pulses code 6 and rear defog pulses code 23; other types send nothing.
		if (type == 1) {// front
			if (mTools != null) {
				mTools.sendInt(7, 0, 6, 1);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mTools.sendInt(7, 0, 6, 0);
					}
				}, 100);
			}
		} else if (type == 4) {// rear
			if (mTools != null) {
				mTools.sendInt(7, 0, 23, 1);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mTools.sendInt(7, 0, 23, 0);
					}
				}, 100);
			}
		}
	}

	@Override
	public void updateDefrost(boolean auto, int type, boolean open) {
		// Type 1 maps to the front defog view and type 4 to the rear; the selection is applied in
		// both the content and the header view.
		int viewid = -1;
		if (type == 1) {
			viewid = R.id.air_front_defog;
		} else if (type == 4) {
			viewid = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.setSelected(open);
		}
		View view1 = Utils.findViewById(mAirHeaderView, viewid);
		if (view1 != null) {
			view1.setSelected(open);
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int type, boolean data) {}

	@Override
	public void setSeatHeating(boolean auto, int pos, int data) {}

	@Override
	public void updateSeatHeat(boolean auto, int pos, int data) {
		// Pos 3 targets the right seat and any other pos the left; the level is set on the
		// ImageView's current drawable, in the content view only.
		int viewid = R.id.air_left_sheating;
		if (3 == pos) {
			viewid = R.id.air_right_sheating;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.getDrawable().setLevel(data);
		}
	}

	/**
	 * Uses the same pos rule as updateSeatHeat, but sets the level through the ImageView instead
	 * of its drawable.
	 */
	public void onSeatBlow(int pos, int data) {
		int viewid = R.id.air_leftseat_blow;
		if (3 == pos) {
			viewid = R.id.air_rightseat_blow;
		}
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (view != null) {
			view.setImageLevel(data);
		}
	}

	/**
	 * Each change on a car_vol_seekbar sends the bar's progress itself as the module 4 value,
	 * unlike volUp and volDown, which send -1 and -2.
	 */
	void setupVolBar(View... views) {
		if (views != null) {
			for (View view : views) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(view, R.id.car_vol_seekbar);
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
	public void setupAirHeaderView(View view) {
		// In the header, header_open opens the dashboard; the listener and the volume bar are set
		// up before super.setupAirHeaderView runs.
		View view1 = Utils.findViewById(mAirHeaderView, R.id.header_open);
		view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view);
	}

	@Override
	public void setAirContentView(View view) {
		// In the content view the same header_open id shows the close drawable and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
		setupVolBar(mAirContentView);
		// Requests fresh module 7 state and the module 4 code 2 volume, so the handlers registered
		// in addAction repaint the newly set content view.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);//refresh Vol
		super.setAirContentView(view);
	}


}
