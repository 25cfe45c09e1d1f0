/*
 * Drives one vehicle's climate panel through the canbus link: as a subclass of Air, it turns taps
 * on the header and content views into key commands, and it turns incoming status reports into
 * view state. addAction registers callbacks on mCar for group 7 (climate reports) and group 4
 * (volume and mute). Each callback reads values[0] and passes it to an update method, which finds
 * the view by id and sets its selection, text or image level. Commands go out through sendCmd as a
 * press and, 300 ms later, a release. levelMax, tempUnit and bCycleOut carry state from one report
 * to the next.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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

public class Car_0438_Bnr_DaZhong extends Air {

	/**
	 * Key codes that sendCmd sends after C_AIR_CONTROL; wind add is 10 and wind sub is 9, so list
	 * order is not numeric order.
	 */
	public final int C_AIR_POWER = 1;
	public final int C_AIR_TEMP_LEFT_SUB = 2;
	public final int C_AIR_TEMP_LEFT_ADD = 3;
	public final int C_AIR_TEMP_RIGHT_SUB = 4;
	public final int C_AIR_TEMP_RIGHT_ADD = 5;
	public final int C_AIR_RONT_DEFROST = 6;
	public final int C_AIR_MODE_PLUS = 7;
	public final int C_AIR_MODE_MINUS = 8;
	public final int C_AIR_WIND_ADD = 10;
	public final int C_AIR_WIND_SUB = 9;
	public final int C_AIR_LEFT_HEAT = 11;
	public final int C_AIR_LEFT_COLD = 12;
	public final int C_AIR_RIGHT_HEAT = 13;
	public final int C_AIR_RIGHT_COLD = 14;
	public final int C_AIR_DUAL = 16;
	public final int C_AIR_MAXFRONT_DEFROST = 19;
	public final int C_AIR_REAR_DEFROST = 20;
	public final int C_AIR_AUTO = 21;
	public final int C_AIR_AC = 23;
	public final int C_AIR_AC_MAX = 24;
	public final int C_AIR_CYCLE = 25;
	
	public final int C_AIR_REAR_CONTROL = 42;
	public final int C_AIR_REAR_TEMP_DOWN = 38;
	public final int C_AIR_REAR_TEMP_UP = 39;
	public final int C_AIR_REAR_WIND_DOWN = 40;
	public final int C_AIR_REAR_WIND_UP = 41;
	
	public final int C_AIR_MODE_UP = 55;
	public final int C_AIR_MODE_BODY = 56;
	public final int C_AIR_MODE_FOOT = 57;
	
	public final int C_AIR_CLEAR_AIR = 80;
	
	/**
	 * Second value of every sendCmd message, the same for every key code.
	 */
	public final static int C_AIR_CONTROL = 107;
	
	/**
	 * Last maximum applied to the air_vol bar; starting at 0 means the first nonzero report always
	 * reaches setMax.
	 */
	int levelMax = 0;
	/**
	 * True only when the last cycle report was exactly 1.
	 */
	boolean bCycleOut = false;
	/**
	 * 1 makes updateTemp show a report as whole degrees Fahrenheit; any other value shows it as
	 * tenths of Celsius.
	 */
	int tempUnit = 0;
	public Car_0438_Bnr_DaZhong(Context ctx, Car config) {
		super(ctx, config);
	}
	@Override
	public void updatePower(boolean power) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				power ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		View button = Utils.findViewById(mAirContentView, R.id.air_power);
		if (button != null && button instanceof Button) {
			int resId = power ? R.string.air_power_on
					: R.string.air_power_off;
			((Button) button).setText(resId);
		}
	}
	@Override
	public void updateSync(boolean active) {
		View v = Utils.findViewById(mAirContentView, R.id.air_dual);
		if (v != null) {
			v.setSelected(active);
		}
	}

	@Override
	public void updateAuto(boolean active) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(active);
		}
	}
	@Override
	public void updateAcMax(boolean active) {
		View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (v != null) {
			v.setSelected(active);
		}
	}
	@Override
	public void updateRemoteState(boolean active) {
	}
	@Override
	public void updateAc(int status) {
		// Any nonzero status counts as on; ac_status is set in both views, and air_ac is set in
		// each view separately.
		Utils.setViewSelected(R.id.ac_status, status!=0, mAirHeaderView,mAirContentView);
		Utils.setViewSelected(R.id.air_ac, status!=0, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, status!=0, mAirHeaderView);
	}
	@Override
	public void updateCycle(int cycleout) {
		Utils.setViewSelected(R.id.air_cycle, cycleout == 1, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, cycleout == 1, mAirHeaderView);
		bCycleOut = cycleout == 1;
	}
	@Override
	public void updateModeBlow(int area, int mode) {
		int viewId = -1;
		if(area == 4) {
			viewId = R.id.air_fan_mode_head;
		}else if (area == 1) {
			viewId = R.id.air_fan_mode_feet ;
		}else if (area == 2) {
			viewId = R.id.air_fan_mode_body;
		}
		Utils.setViewSelected(viewId, mode == 1, mAirContentView);
	}

	
	@Override
	public void updateWindLevel(boolean bFrontOrRear, int area, int level) {
		if(area == 0) {
			if(level == -1) {
				Utils.setTextViewSrc(R.id.wind_vol,"",mAirHeaderView, mAirContentView);
			}else{
				Utils.setTextViewSrc(R.id.wind_vol,level+"",mAirHeaderView, mAirContentView);
			}
			
			AirVolumeBar vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(vol != null) {
				vol.setVolume(level);
			}
			
			ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if(iv != null) {
				iv.setImageLevel(level);
			}
		}
		
		
	}
	@Override
	public void updateQualitySensor(int area, int level) {
	}
	@Override
	public void updateTemp(boolean bLeftOrRight, int area, int value,
			int type) {
		int resId = R.id.right_temp;
		if(5 == area) {
			resId = R.id.left_temp;
		}
		String temp; 
		if(value == -1) {
			temp = "LOW"; 
		}else if(value == -2) {
			temp = "HIGH";
		}else if(value == -3) {
			temp = "--";
		}else {
			if(type == 1) {
				temp = new StringBuilder().append(value).append("\u2109").toString();
			}else {
				temp = new StringBuilder().append(value/10f).append("\u2103").toString();
			}
		}
		
		Utils.setTextViewSrc(resId,temp , mAirHeaderView, mAirContentView);
	}
	@Override
	public void updateSeatHeat(boolean bLeftOrRight, int area, int level) {
		if(area == 2) {
			ImageView iv = (ImageView) Utils.findViewById(mAirContentView, R.id.air_left_sheating);
			if(iv != null) {
				iv.setImageLevel(level);
			}
		}else if(area == 3){
			ImageView iv = (ImageView) Utils.findViewById(mAirContentView, R.id.air_right_sheating);
			if(iv != null) {
				iv.setImageLevel(level);
			}
		}
		

	}
	/**
	 * Area 3 is the right seat and anything else is the left. The level goes to the drawable, not
	 * to the ImageView.
	 */
	public void onSeatColding(boolean bLeftOrRight, int area, int level) {
		
		int resId = R.id.air_leftseat_blow;
		if(3 == area) {
			resId = R.id.air_rightseat_blow;
		}
		ImageView iv = (ImageView) Utils.findViewById(mAirContentView, resId);
		if(iv != null) {
			iv.getDrawable().setLevel(level);
		}
	}
	@Override
	public void updateDefrost(boolean bFrontOrRear, int area, boolean open) {
		int resId = -1;
		if(area == 1) {
			resId = R.id.air_front_defog;
		}else if (area == 4) {
			resId = R.id.air_rear_defog;
		}else if(area == 0) {
			resId = R.id.air_max_defog;
		}
		Utils.setViewSelected(resId, open, mAirContentView);
		Utils.setViewSelected(resId, open, mAirHeaderView);
	}

	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}
	@Override
	public void remoteStartAir(boolean running) {
	}
	@Override
	public void acMax(boolean on) {
		sendCmd(C_AIR_AC_MAX);
	}
	@Override
	public void sync(boolean on) {
		sendCmd(C_AIR_DUAL);
	}
	@Override
	public void auto(boolean on) {
		sendCmd(C_AIR_AUTO);
	}
	@Override
	public void swithAc(int on) {
		sendCmd(C_AIR_AC);
	}
	@Override
	public void setAirCycle(int out) {
		sendCmd(C_AIR_CYCLE);
	}
	@Override
	public void enableFanMode(int fanMode, int enable) {
	}
	@Override
	public void setFanMode(int fanMode, int mode) {
		if(mode == 4) {
			sendCmd(C_AIR_MODE_UP);
		}else if (mode == 2) {
			sendCmd(C_AIR_MODE_BODY);
		}else if (mode == 1) {
			sendCmd(C_AIR_MODE_FOOT);
		}
	}
	
	@Override
	public void setAirVolume(boolean bleftOrRight, int faceOrBack, int type) {
		if(type == 1) {
			sendCmd(C_AIR_WIND_ADD);
		}else if (type == 0) {
			sendCmd(C_AIR_WIND_SUB);
		}
		
	}
	@Override
	public void setAirQualitySensor(int area, int level) {
	}
	@Override
	public void setAreaTemperature(boolean bLeftOrRight, int area, int type) {
		if(area == 2) {
			if(type == 1) {
				sendCmd(C_AIR_TEMP_LEFT_ADD);
			}else if (type == 0) {
				sendCmd(C_AIR_TEMP_LEFT_SUB);
			}
		}else if (area == 3) {
			if(type == 1) {
				sendCmd(C_AIR_TEMP_RIGHT_ADD);
			}else if (type == 0) {
				sendCmd(C_AIR_TEMP_RIGHT_SUB);
			}
		}
	}
	@Override
	public void setSeatVentilation(boolean bLeftOrRight, int area,
			boolean open) {
	}
	@Override
	public void setSeatHeating(boolean bLeftOrRight, int area, int level) {
		if(area == 5) {
			sendCmd(C_AIR_LEFT_HEAT);
		}else if (area == 6) {
			sendCmd(C_AIR_RIGHT_HEAT);
		}
	}
	
	public void setSeatCold(boolean bLeftOrRight, int area) {
		if(area == 5) {
			sendCmd(C_AIR_LEFT_COLD);
		}else if (area == 6) {
			sendCmd(C_AIR_RIGHT_COLD);
		}
	}
	
	
	@Override
	public void setDefogging(boolean bFrontOrRear, int area, boolean open) {
		switch (area) {
		case 1:
			sendCmd(C_AIR_MAXFRONT_DEFROST);
			break;
		case 4:
			sendCmd(C_AIR_REAR_DEFROST);
			break;
		case 0:
			
			break;

		default:
			break;
		}
	}
	@Override
	public int headerLayoutId() {
		int CustomerId= SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		if (AirConsole.IsNewPlatform()){
			if (UIId == 233) {
				return R.layout.car_air_header_lz_gm_screen;
			}
			return R.layout.car_air_header_dj_ats_7870;
		}else{
			if(CustomerId == 86) {
				return R.layout.car_air_header_dj_ats_ksd;
			} else if(UIId == 198) {
				return R.layout.car_air_header_dj_ats_kjd;
			}
		}
		return R.layout.car_air_header_dj_ats;
	}

	@Override
	public int contentLayoutid() {
		// Bit 16 of the canbus id selects the automatic climate layout
		int temp = mCar.mCurrCanbus >> 16;
		// Example: mCurrCanbus 0x10438 shifts to 1 and gives 1, so the zidong layout is used;
		// 0x00438 gives 0, so the shoudong layout is used.
		int nFlag = temp & 1;
		if(nFlag == 1) {
			return R.layout.car_0438_air_content_bnr_dazhong_zidong;
		}else
		{
			return R.layout.car_0438_air_content_bnr_dazhong_shoudong;
		}
		
	}

	@Override
	public void addAction() {
		// Group 7 carries every climate report below; ids 10 and 26 reuse the inherited air_power
		// and auto_power actions.
		int model = 7;
		mCar.addAction(model,10, air_power);
		mCar.addAction(model,26, auto_power);
		// Each callback runs super.action first and then reads only values[0]; reports 53, 14, 15
		// and 16 treat exactly 1 as on.
		mCar.addAction(model,11, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateAc(values[0]);
			};
		});
		mCar.addAction(model,53, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateAcMax(values[0] == 1);
			};
		});
		mCar.addAction(model,14, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateSync(values[0] == 1);
			}
		});
		mCar.addAction(model,15, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateDefrost(false,1, values[0] == 1);
			}
		});
		mCar.addAction(model,12, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateCycle(values[0]);
			}
		});
		mCar.addAction(model,16, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateDefrost(false,4, values[0] == 1);
			}
		});
		mCar.addAction(model,18, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateModeBlow(4, values[0]);
			}
		});
		mCar.addAction(model,19, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateModeBlow(2, values[0]);
			}
		});
		mCar.addAction(model,20, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateModeBlow(1, values[0]);
			}
		});
		mCar.addAction(model, 29, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateSeatHeat(false, 2, values[0]);
			}
		});
		mCar.addAction(model, 30, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateSeatHeat(false, 3, values[0]);
			}
		});
		// Ids 27 and 28 are the left (area 5) and right (area 6) temperatures, shown with the
		// tempUnit in force when the report arrives.
		mCar.addAction(model, 27, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				int Temp = values[0];
				updateTemp(false, 5, Temp, tempUnit);
			}
		});
		mCar.addAction(model, 28, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				int Temp = values[0];
				updateTemp(false, 6, Temp, tempUnit);
			}
		});
		mCar.addAction(model, 21, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateWindLevel(false, 0, values[0]);
			}
		});
		// Id 64 sets the wind bar's maximum and is separate from the level report on id 21.
		mCar.addAction(model, 64, new Car.Action() {
			@Override
			public void action(int... values) {
				super.action(values);
				updateWindLevelMax(values[0]);
			}
		});
		// Group 4, id 2 carries the volume. Seek bars are only moved when their progress differs
		// from the report, while both text views are always rewritten.
		mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(final int... values) {
                super.action(values);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && values[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(values[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(values[0] + "");
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(values[0] + "");
                }
            }
        });
        // Group 4, id 3 carries the mute state; values[0] equal to 1 means muted.
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(final int... values) {
                super.action(values);
                final SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air","U_MUTE ");
                // The mute flag is stored before the early returns, so CarPx3 sees the current
                // state for volume reports on channel 4, id 2 even when no seek bar exists.
                Utils.bMute = values[0] == 1;
                if (mVolBar == null && mVolBar2 == null) {
                    return;
                }
                // The animation only runs when JTools.check accepts index 0 of values.
                if (!JTools.check(values, 0)) {
                    return;
                }
                // Muting animates from mCurrVol down to 0, and unmuting animates from 0 up to
                // mCurrVol; when mCurrVol is 0, start equals end and nothing moves.
                int start = 0;
                if (Utils.bMute) {
                    start = mCar.mCurrVol;
                }
                int end = 0;
                if (!Utils.bMute) {
                    end = mCar.mCurrVol;
                }
                if (start == end) {
                    return;
                }
                int duration = 250;
                // A change of more than 2 steps takes 500 ms: muting at volume 12 runs 12 to 0 in
                // 500 ms, while at volume 2 it runs in 250 ms.
                if (Math.abs(start - end) > 2) {
                    duration = 500;
                }
                final ValueAnimator animator = ValueAnimator.ofInt(start, end);
                animator.setDuration(duration);
                // On each frame, the animated value is written to whichever of the four captured
                // views exist.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (mVolBar != null) {
                            mVolBar.setProgress((int) animation.getAnimatedValue());
                        }
                        if (mVolBar2 != null) {
                            mVolBar2.setProgress((int) animation.getAnimatedValue());
                        }
                        if (mVol != null) {
                            mVol.setText((Integer) animation.getAnimatedValue()+"");
                        }
                        if (mVol1 != null) {
                            mVol1.setText((Integer) animation.getAnimatedValue()+"");
                        }
                    }
                });
                animator.start();
            }
        });
		
	}
	/**
	 * Caches the maximum so that a repeated report does not call setMax again.
	 */
	protected void updateWindLevelMax(int maxLevel) {
		if(levelMax != maxLevel) {
			levelMax = maxLevel;
			AirVolumeBar vol = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if(vol != null) {
				vol.setMax(levelMax);
			}
		}
	}
	/**
	 * Only 1 selects Fahrenheit; every other value resets tempUnit to 0.
	 */
	protected void updateTempUnit(int values) {
		tempUnit = 0;
		if(values == 1) {
			tempUnit = 1;
		}
	}
	
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(true);
	}
	@OnClick(R.id.air_dual)
	public void sync(View v) {
		sync(true);
	}
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// The 0 is ignored, since swithAc always sends the AC toggle.
		swithAc(0);
	}
	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		acMax(true);
	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	@OnClick(R.id.air_max_defog)
	public void maxDefog(View v) {
		// Area 0 reaches setDefogging, which sends nothing for it.
		setDefogging(false, 0, true);
	}
	
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		// setAirCycle ignores the 0 and sends the cycle toggle.
		setAirCycle(0);
	}
	
	@OnClick(R.id.air_fan_mode_head)
	public void fanModeHead(View v) {
		// The first argument is ignored by setFanMode; the second picks head (4), body (2) or feet
		// (1).
		setFanMode(0, 4);
	}
	
	@OnClick(R.id.air_fan_mode_body)
	public void fanModeBody(View v) {
		setFanMode(0, 2);
	}
	
	@OnClick(R.id.air_fan_mode_feet)
	public void fanModeFoot(View v) {
		setFanMode(0, 1);
	}
	
	@OnClick(R.id.air_vol_add)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}
	
	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	@OnClick(2131361863)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(2131361861)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick(2131361883)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	@OnClick(2131361882)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@OnClick(R.id.air_leftseat_blow)
	public void leftSeatCold(View v) {
		setSeatCold(false, 5);
	}
	
	@OnClick(R.id.air_rightseat_blow)
	public void rightSeatCold(View v) {
		setSeatCold(false, 6);
	}
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeat(View v) {
		setSeatHeating(false, 5, 5);
	}
	
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeat(View v) {
		setSeatHeating(false, 6, 6);
	}
	
	@OnClick(2131361897)
	public void volDown(View v) {
		if(mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}
	@OnClick(R.id.volume_add)
	public void volUp(View v) {
		if(mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}
	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}
	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		// The hide runs 50 ms later on the calling thread's looper; an onDashBoardClosed inside
		// that window cancels it.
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
		// Drops every pending post, including a hide that has not yet run, before showing the
		// three header buttons again.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}

	@Override
	public void setupAirHeaderView(View headerView) {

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
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
       
       
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(contentView);
	}
	/**
	 * Every root that holds a car_vol_seekbar gets a listener sending its progress as group 4, id
	 * 0; a null array does nothing.
	 */
	void setupVolBar(View... roots) {
        if (roots == null) {
            return;
        }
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
	// Sends the key as pressed, then released shortly after
	protected void sendCmd(int cmd) {
		// The release is posted on mHandler 300 ms after the press, so the calling thread is not
		// held.
		mTools.sendInt(7, C_AIR_CONTROL, cmd, 1);
		// Example: sendCmd(C_AIR_AC) writes (7, 107, 23, 1) now and (7, 107, 23, 0) 300 ms later,
		// so every key is sent as a press followed by its release.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, C_AIR_CONTROL, cmd, 0);
			}
		}, 300);
	}

	@Override
	public void updateMaxFront(boolean active) {
	}

	@Override
	public void updateRearLock(boolean active) {
	}
}
