/*
 * Connects car climate and volume status to two on-screen views, and turns taps on those views
 * into integer commands. Handlers registered in addAction receive climate reports from action
 * group 7 and volume and mute reports from group 4. They store the latest AC, cycle and
 * temperature values in fields and redraw the header and content views. The click handlers read
 * those cached values to request the opposite state or a step change, and send it through sendCmd
 * or mTools. setAirContentView asks the car to refresh group 7 and the volume value, so both views
 * fill in once their controls are wired. Many of the base-class hooks are left empty.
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

public class Car_0455_OD_Fengxing_T5 extends Air {

	/**
	 * Unit flag from action 37; when it is 0, updateTemp shows Celsius unless the
	 * persist.fyt.temperature property is 1.
	 */
	int tempunit = 0;
	/**
	 * Raw left and right temperatures in tenths from actions 27 and 28, kept so a unit change can
	 * redraw both sides.
	 */
	int templeft = 0;
	int tempright = 0;
	/**
	 * Last raw cycle and AC states from actions 12 and 11, read by cycle() and ac() to decide
	 * which state to request.
	 */
	int cyclevalue = 0;
	int acvalue = 0;
	int frontvalue = 0;
	
	public Car_0455_OD_Fengxing_T5(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean bopen) {
		// The power indicator follows the fan level, because updateWindLevel calls this with level
		// != 0.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				bopen ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null) {
			// Only a Button gets the on/off text; other view types keep just the background.
			if (v instanceof Button) {
				int id = bopen ? R.string.air_power_on
						: R.string.air_power_off;

				((Button) v).setText(id);
			}
		}
	}

	@Override
	public void updateSync(boolean bopen) {
		Utils.setViewSelected(R.id.air_sync, bopen, mAirContentView);
	}

	@Override
	public void updateAuto(boolean bopen) {
		Utils.setViewSelected(R.id.air_auto, bopen, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean bopen) {
	}

	@Override
	public void updateRemoteState(boolean bopen) {
		
	}

	@Override
	public void updateAc(int acstate) {
		// The same selection goes to both the AC button and the ac_status icon in both views; any
		// positive state counts as on, and missing views are skipped.
		View vc = null;
		vc = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (vc != null) {
			vc.setSelected(acstate > 0);
		}
		vc = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (vc != null) {
			vc.setSelected(acstate > 0);
		}
		vc = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (vc != null) {
			vc.setSelected(acstate > 0);
		}
		vc = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (vc != null) {
			vc.setSelected(acstate > 0);
		}
	}

	@Override
	public void updateCycle(int cycletype) {
		boolean bopen = false;
		// Only type 1 shows as selected; addAction maps a raw report of 0 to 2 and anything else
		// to 1.
		switch (cycletype) {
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
	public void updateModeBlow(int type, int value) {
	}

	@Override
	public void updateWindLevel(boolean auto, int type, int level) {
		boolean open = false;
		// Only type 0 is drawn, which is the type the action 21 handler passes.
		switch (type) {
		case 0:
			open = true;
			break;
		}

		if (open) {
			// 支持主界面显示风力
			Utils.setTextViewSrc(R.id.wind_vol, "" + level, mAirHeaderView,
					mAirContentView);
			AirVolumeBar avb = (AirVolumeBar) Utils.findViewById(
					mAirContentView, R.id.air_vol);
			if (avb != null) {
				avb.setVolume(level);
			}
			ImageView ivVol = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (ivVol != null) {
				ivVol.setImageLevel(level);
			}

			// A fan level of 0 shows power off, while level 3, for example, shows power on.
			updatePower(level == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int type, int value) {
	}
	
	@Override
	public void updateSeatHeat(boolean auto, int type, int level) {
		
	}
	
	@Override
	public void updateDefrost(boolean auto, int type, boolean bopen) {
		int id = -1;
		// Type 1 is front and type 4 is rear; any other type leaves id as -1.
		switch (type) {
		case 1:
			id = R.id.air_front_defog;
			break;
		case 4:
			id = R.id.air_rear_defog;
			break;
		}
		View vc = Utils.findViewById(mAirContentView, id);
		if (vc != null) {
			vc.setSelected(bopen);
		}
		vc = Utils.findViewById(mAirHeaderView, id);
		if (vc != null) {
			vc.setSelected(bopen);
		}
	}
	

	@Override
	@OnClick(R.id.air_h_back)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.air_h_vol)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.header_vol_down)
	public void volDown(View v) {
		// These use the group 4 channel that setupVolBar also uses for absolute progress, but send
		// the fixed values -2 and -1.
		if (mTools != null)
			mTools.sendInt(4, 0, -2);
	}

	@OnClick(R.id.header_vol_up)
	public void volUp(View v) {
		if (mTools != null)
			mTools.sendInt(4, 0, -1);
	}

	@Override
	public void power(boolean bopen) {
		
	}

	@Override
	public void remoteStartAir(boolean b) {
	}
	
	@Override
	public void swithAc(int type) {
	}

	@Override
	public void setAirCycle(int type) {
	}

	@Override
	public void enableFanMode(int type, int mode) {
	}

	@Override
	public void setFanMode(int type, int mode) {
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		
	}

	@OnClick(R.id.air_vol_down)
	public void airVolDown(View v) {
		
	}

	@Override
	public void setAirVolume(boolean auto, int type, int value) {

	}

	@Override
	public void setAirQualitySensor(int type, int value) {
		
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// Asks for the opposite of the last reported AC state: 1 sends 0, and any other value,
		// including the initial 0 before any report, sends 1.
		if(acvalue == 1)
		{
			sendCmd(164,0);
		}
		else
		{
			sendCmd(164,1);
		}
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// Like AC, command 165 asks for the opposite of the last cycle state reported by action 12.
		if(cyclevalue != 1)
		{
			// Before any report arrives cyclevalue is 0, so the first tap sends 1.
			sendCmd(165,1);
		}
		else
		{
			sendCmd(165,0);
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
	public void setAreaTemperature(boolean auto, int type, int mode) {
		// Type 2 maps to command 161 and type 3 to 162, with mode 1 sent as 1 and mode 0 as 0;
		// other types or modes send nothing.
		if(2 == type)
			{
			if (mode == 1) {
				sendCmd(161, 1);
			} else if (mode == 0) {
				sendCmd(161, 0);
			}
	    }
		else if(3 == type)
		{
			if (mode == 1) {
				sendCmd(162, 1);
			} else if (mode == 0) {
				sendCmd(162, 0);
			}
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int type, int level) {
		
	}

	@Override
	public void setSeatVentilation(boolean auto, int type, boolean open) {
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
	public void setDefogging(boolean auto, int type, boolean mode) {
		// Each front tap sends the same value 4 whatever mode is; the selected look on screen
		// follows only the action 15 reports.
		if(type == 1)
		{
			sendCmd(163,4);
		}
	}

	@Override
	public int headerLayoutId() {

        // The header layout is chosen from system properties: on the new platform by UI id 233,
        // otherwise by customer id 86 and then UI id 198, with a default layout for each branch.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ?
                (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) :
				(CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Every climate report is registered under group 7. Each handler checks that value has an
		// element 0 before reading it, and caches the value before redrawing.
		int type=7;

		mCar.addAction(type, 11, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					acvalue = value[0];
					updateAc(value[0]);
				}

				super.action(value);
			}
		});
		
		mCar.addAction(type, 12, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					cyclevalue = value[0];
					// Raw 0 becomes type 2, which shows as not selected; any other raw value
					// becomes type 1, which shows as selected.
					updateCycle(value[0]==0?2:1);
				}

				super.action(value);
			}
		});
		
		mCar.addAction(type, 15, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					frontvalue = value[0];
					// Only a raw value of exactly 1 shows front defrost as on.
					updateDefrost(false, 1, value[0]==1?true:false);
				}

				super.action(value);
			}
		});
		
		mCar.addAction(type, 37, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					tempunit = value[0];
					// A unit change redraws both sides from the cached temperatures, which stay 0
					// until actions 27 and 28 arrive.
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}

				super.action(value);
			}
		});
		
		mCar.addAction(type, 27, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					templeft = value[0];
					updateTemp(false, 2, templeft, tempunit);
				}

				super.action(value);
			}
		});
		
		mCar.addAction(type, 28, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					tempright = value[0];
					updateTemp(false, 3, tempright, tempunit);
				}

				super.action(value);
			}
		});


		// volume
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... value) {
				super.action(value);


				// The reported volume is copied into the seekbar and number text of both views,
				// and setProgress is only called when the bar's progress differs.
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (null != mVolBar) {
					if (value[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(value[0]);
					}
				}

				mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (null != mVolBar) {
					if (value[0] != mVolBar.getProgress()) {
						mVolBar.setProgress(value[0]);
					}
				}

				//显示音量进度数字
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (null != mVol) {
					mVol.setText(value[0] + "");
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (null != mVol) {
					mVol.setText(value[0] + "");
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... value) {
				super.action(value);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Log.i("air","U_MUTE ");
				// The mute flag is set before the view checks, so CarPx3 sees it for volume
				// reports even when neither bar exists.
				Utils.bMute = value[0] == 1;
				if (null != mVolBar1 || null != mVolBar2) {
					if (JTools.check(value, 0)) {
						int start = 0;
						if (Utils.bMute) {
							start = mCar.mCurrVol;
						} else {
							start = 0;
						}

						int end = 0;
						if (Utils.bMute) {
							end = 0;
						} else {
							end = mCar.mCurrVol;
						}

						if (start != end) {
							// For example, muting with mCurrVol 10 gives start 10, end 0 and a gap
							// of 10, so the animation takes 500 ms; with mCurrVol 2 it takes 250
							// ms; with mCurrVol 0 no animation runs.
							int duration = Math.abs(start - end) > 2 ? 500 : 250;
							ValueAnimator animator = ValueAnimator.ofInt(start, end);
							animator.setDuration(duration);
							animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									// The listener updates the views that were found when this
									// report arrived; any of them may be null.
									if (null != mVolBar1) {
										mVolBar1.setProgress((Integer)animation.getAnimatedValue());
									}
									if (null != mVolBar2) {
										mVolBar2.setProgress((Integer)animation.getAnimatedValue());
									}
									if(null != mVol1){
										mVol1.setText((Integer)animation.getAnimatedValue() + "");
									}
									if(null != mVol2){
										mVol2.setText((Integer)animation.getAnimatedValue() + "");
									}
								}
							});
							animator.start();
						}
					}
				}
			}
		});

		mCar.addAction(type, 21, new Car.Action() {
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// Fan level reports use type 0 so that updateWindLevel draws them and updates
					// the power indicator.
					updateWindLevel(false, 0, value[0]);
				}

				super.action(value);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int type, int value, int string) {
		// Left is the default, and type 3 switches to the right-side view.
		int vId = R.id.left_temp;
		if (3 == type) {
			vId = R.id.right_temp;
		}
		int TempUnit= SystemProperties.getInt("persist.fyt.temperature", 0);
		String strTemp = null;
		// Negative values are markers and bypass unit handling: -2 shows LO, -3 shows HI and -1
		// shows NO.
		if (value == -2) {
			strTemp = "LO";
		} else if (value == -3) {
			strTemp = "HI";
		} else if (value == -1) {
			strTemp = "NO";
		} else {
			if (string == 0) {
				if (TempUnit == 1) {
					// Integer arithmetic on tenths of a degree: 250 gives 250*2/10 = 50, then
					// 50*9/10 = 45, plus 32 gives 77℉.
					int l = (value* 2 / 10)*9/10 + 32;
					strTemp = l + "\u2109";
				} else {
					// For example, 255 is shown as 25.5℃.
					strTemp = (value / 10.0f) + "\u2103";
				}
			} else {
				// A nonzero unit flag shows the raw tenths directly as Fahrenheit, so 720 becomes
				// 72.0℉.
				strTemp = (value / 10.0f) + "\u2109";
			}
		}

		Utils.setTextViewSrc(vId, strTemp, mAirHeaderView, mAirContentView);
	}
	
	@Override
	public void acMax(boolean bopen) {
		
	}
	
	@Override
	public void sync(boolean bopen) {
		
	}
	
	@Override
	public void auto(boolean bopen) {
		
	}
	
	protected void sendCmd(int type, int cmd) {
		if (mTools != null) {
			// Every climate command goes out on group 7 as (0, command, value), and nothing is
			// sent while mTools is null.
			mTools.sendInt(7, 0, type, cmd);
		}
	}

	@Override
	public void updateMaxFront(boolean b) {

	}

	@Override
	public void updateRearLock(boolean b) {

	}

	@Override
	public void setupAirHeaderView(View root) {
		// The result is dereferenced directly, so the header layout must contain header_open.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});

        setupVolBar(mAirHeaderView);

		super.setupAirHeaderView(root);
	}

	@Override
	public void setAirContentView(View root) {
		// In the content view, the same header_open id shows the close icon and closes the
		// dashboard instead.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				mAirContentView);
		Utils.findViewById(mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

        setupVolBar(mAirContentView);

		// The current climate and volume states are requested only after the buttons and volume
		// bar are wired, so the reports have views to update.
		mCar.refreshConsole(7);
        mCar.refresh(4, 2);
		super.setAirContentView(root);
	}

    void setupVolBar(View... vs) {
        // Accepts several roots and skips any root that has no car_vol_seekbar.
        if (null != vs) {
            for (View v : vs) {
                final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar);
                if (null != mVolBar) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // Sends the absolute progress on group 4, the group whose action 2
                            // reports move these bars.
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }
}
