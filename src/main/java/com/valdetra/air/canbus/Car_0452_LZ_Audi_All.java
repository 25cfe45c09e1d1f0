/*
 * Drives a climate and volume panel for one vehicle model. It maps incoming car data to the header
 * and content views, and maps button taps to outgoing commands. addAction registers handlers on
 * module 7 for AC, recirculation, front defrost, both temperatures and fan level, and on module 4
 * for volume and mute. Each handler calls the matching update method, which writes the same state
 * into mAirHeaderView and mAirContentView wherever the view exists. Climate taps go through
 * sendCmd on module 7, while volume taps and the seek bars send on module 4; setAirContentView
 * asks for refreshes once its listeners are set.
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

public class Car_0452_LZ_Audi_All extends Air {
	/**
	 * Outgoing command codes for single temperature steps, chosen in setAreaTemperature by area (2
	 * left, 3 right) and direction.
	 */
	int C_TEMP_LEFT_UP = 0x09;
	int C_TEMP_LEFT_DOWN = 0x0A;
	int C_TEMP_RIGHT_UP = 0x0B;
	int C_TEMP_RIGHT_DOWN = 0x0C;

	public Car_0452_LZ_Audi_All(Context context, Car c) {
		super(context, c);
	}

	@Override
	public int headerLayoutId() {
		// Both properties read 0 when unset, so the old-platform branch falls through to the
		// default header and the new-platform branch picks the 7870 header. On the new platform
		// only UIId 233 changes the layout. On the old platform the customer check is tested
		// first, so customer 0x56 with UIId 198 still gets the ksd header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		
		if (AirConsole.IsNewPlatform()) {
			if(UIId == 233){
				return R.layout.car_air_header_lz_gm_screen;
			}
			return R.layout.car_air_header_dj_ats_7870;
		} else {
			if (CustomerId == 0x56) { // 86
				return R.layout.car_air_header_dj_ats_ksd;
			} else if (UIId == 198) { // 198
				return R.layout.car_air_header_dj_ats_kjd;
			} else {
				return R.layout.car_air_header_dj_ats;
			}
		}
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// All handlers below except the two volume ones listen on this module. Each reads only
		// data[0], updates the views only when JTools.check accepts index 0, and always passes the
		// data on to super.action.
		final int module = 7;
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateAc(data[0]);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// The car reports 0 or nonzero here, while updateCycle selects the button only
					// for mode 1. So 0 becomes 2 (not selected), and for example 1 or 5 becomes 1
					// (selected).
					updateCycle(data[0] == 0 ? 2 : 1);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 15, new Car.Action() {
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Only front defrost (area 1) is wired to incoming data; a value of exactly 1
					// selects it and any other value clears it.
					updateDefrost(false, 1, data[0] == 1);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 27, new Car.Action() {// 左温度
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					// Area 2 is left and 3 is right. The unit is passed as 0 because updateTemp
					// reads the display unit from a system property instead.
					updateTemp(false, 2, data[0], 0);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 28, new Car.Action() { // 右温度
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateTemp(false, 3, data[0], 0);
				}
				super.action(data);
			}
		});

		mCar.addAction(module, 21, new Car.Action() { // 风量
			@Override
			public void action(int... data) {
				if (JTools.check(data, 0)) {
					updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});

		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... datas) {
				// Sets both seek bars and both numeric labels to the reported volume. A bar is
				// written only when its progress differs, so an equal value makes no setProgress
				// call.
				super.action(datas);

			SeekBar mVolBar = (SeekBar) Utils.findViewById(
					mAirHeaderView,
					R.id.car_vol_seekbar);
			if (mVolBar != null) {
				if (datas[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(datas[0]);
				}
			}
			SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
					mAirContentView,
					R.id.car_vol_seekbar);
			if (mVolBar1 != null) {
				if (datas[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(datas[0]);
				}
			}
			TextView mVol1 = (TextView) Utils.findViewById(
					mAirContentView,
					R.id.id_main_vol);
			if (mVol1!=null) {
				mVol1.setText(""+datas[0]);
			}
			TextView mVol2 = (TextView) Utils.findViewById(
					mAirHeaderView,
					R.id.id_main_vol);
			if (mVol2!=null) {
				mVol2.setText(""+datas[0]);
			}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... datas) {
				super.action(datas);
				final SeekBar mVolBar1 = (SeekBar) Utils
						.findViewById(mAirHeaderView,
								R.id.car_vol_seekbar);

				final SeekBar mVolBar2 = (SeekBar) Utils
						.findViewById(mAirContentView,
								R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils
						.findViewById(mAirContentView,
								R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils
						.findViewById(mAirHeaderView,
								R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is recorded before the view checks, so it is kept even when
				// neither view holds a volume bar. CarPx3 reads it to decide whether to delay
				// volume reports.
				Utils.bMute = (datas[0] == 1);
				if (mVolBar1 == null && mVolBar2==null) {
					return;
				}

				// The animation runs from the current volume down to 0 when muting and from 0 back
				// up when unmuting. For example, muting with mCurrVol 10 goes from 10 to 0 over
				// 500 ms, while mCurrVol 2 goes from 2 to 0 over 250 ms. With mCurrVol 0 both ends
				// are 0 and no animation starts.
				final int mutestart = Utils.bMute ? mCar.mCurrVol : 0;
				final int muteend = Utils.bMute ? 0 : mCar.mCurrVol;
				if (mutestart == muteend) {
					return;
				}
				int duration = Math.abs(mutestart - muteend) > 2 ? 500 : 250;
				ValueAnimator animator = ValueAnimator.ofInt(mutestart,
						muteend);
				animator.setDuration(duration);
				// Each animated value is pushed to whichever of the four views exist, so bars and
				// labels in header and content move together.
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						if (mVolBar1 != null) {
							mVolBar1.setProgress((Integer) animation
									.getAnimatedValue());
						}
						if (mVolBar2 != null) {
							mVolBar2.setProgress((Integer) animation
									.getAnimatedValue());
						}
						if (mVol1!=null) {
							mVol1.setText(""+(Integer) animation
									.getAnimatedValue());
						}
						if (mVol2!=null) {
							mVol2.setText(""+(Integer) animation
									.getAnimatedValue());
						}
					}
				});
				animator.start();
			}
		});

	}

	@Override
	public void power(boolean flag) {

	}

	@OnClick(2131361799)
	public void ac(View v) {
		// A tap only sends a command; the button's selected state changes when the car's report
		// reaches the matching handler in addAction.
		sendCmd(0x10);
	}

	@Override
	public void acMax(boolean flag) {

	}

	@Override
	public void sync(boolean flag) {

	}

	@Override
	public void auto(boolean flag) {

	}

	@OnClick(2131361801)
	public void cycle(View v) {
		sendCmd(0x23);
	}
	
	@Override
	public void remoteStartAir(boolean flag) {
		
	}

	@Override
	public void swithAc(int param) {

	}

	@Override
	public void setAirCycle(int cycle) {
		
	}
	
	@Override
	public void updateRemoteState(boolean flag) {
		
	}

	/**
	 * 风量加
	 * 
	 * @param v
	 */
	@OnClick(2131361797)
	public void airVolUp(View v) {
	}

	/**
	 * 风量减
	 * 
	 * @param v
	 */
	@OnClick(2131361795)
	public void airVolDown(View v) {

	}

	/**
	 * 设置风量
	 */
	public void setAirVolume(boolean auto, int area, int vol) {
	}

	/**
	 * 设置空气质量灵敏度
	 */
	public void setAirQualitySensor(int area, int sensitive) {
	}

	@Override
	public void updateQualitySensor(int area, int sensitive) {
		
	}

	@Override
	public void updateTemp(boolean auto, int area, int temp, int unit) {
		// Any area other than 3 writes to the left label.
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr = "";
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// The sentinels -2, -3 and -1 are checked before any conversion, so they show as text
		// whatever the unit setting.
		if (temp == -2) {
			tempStr = "LO";
		} else if (temp == -3) {
			tempStr = "HI";
		} else if (temp == -1) {
			tempStr = "NO";
		} else {
			// With unit 1 the half-degree count is converted with integer math, e.g. temp 44 gives
			// 32 + 396 / 10 = 71 °F with the fraction dropped. Otherwise it is halved as a float,
			// so 44 shows 22.0 °C.
			if (TempUnit == 1) {
				// temp is in 0.5 °C steps
				int F = 32 + (temp * 9) / 10;
					tempStr = F + "\u2109";
			} else {
				tempStr = temp / 2.0f + "\u2103";
			}
		}
		Utils.setTextViewSrc(viewid, tempStr, new View[] {mAirHeaderView, mAirContentView});
	}

	/**
	 * 左侧温度加
	 * 
	 * @param v
	 */
	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	/**
	 * 左侧温度减
	 * 
	 * @param v
	 */
	@OnClick(R.id.left_temp_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	/**
	 * 右侧温度加
	 * 
	 * @param v
	 */
	@OnClick(R.id.right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	/**
	 * 右侧温度减
	 * 
	 * @param v
	 */
	@OnClick(R.id.right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	/**
	 * 设置区域温度
	 * 
	 * @param ia
	 * @param area
	 *            2:left 3:right
	 * @param temperature
	 *            0:down 1:up
	 */
	public void setAreaTemperature(boolean ia, int area, int temperature) {
		// Temperature values other than 0 and 1, and areas other than 2 and 3, send nothing.
		if (2 == area) {
			if (temperature == 0x01) {
				sendCmd(C_TEMP_LEFT_UP);
			} else if (temperature == 0x00) {
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		} else if (3 == area) {
			if (temperature == 0x01) {
				sendCmd(C_TEMP_RIGHT_UP);
			} else if (temperature == 0x00) {
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	/**
	 * 座椅加热
	 */
	public void setSeatHeating(boolean ia, int position, int level) {
	}

	/**
	 * 座椅通风
	 */
	public void setSeatVentilation(boolean ia, int position, boolean flag) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// Only area 0 is shown. The number goes to the wind_vol labels in both views, the bar is
		// looked up only in the content view, and the level image only in the header view.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, ""+level,
					new View[] { mAirHeaderView, mAirContentView });

			AirVolumeBar mVolBar = (AirVolumeBar) Utils
					.findViewById(mAirContentView, R.id.air_vol);
			if (mVolBar != null) {
				mVolBar.setVolume(level);
			}
			
			ImageView airvol = (ImageView) Utils
						.findViewById(mAirHeaderView, R.id.air_vol_7870);
				if (airvol != null) {
					airvol.setImageLevel(level);
			}
		}
	}

	@Override
	public void updateSync(boolean flag) {

	}

	/**
	 * 控制面板调节前挡雾
	 * 
	 * @param v
	 */
	@OnClick(R.id.air_front_defog)
	// 前挡雾
	public void frontDefog(View v) {
		sendCmd(0x03);
	}

	/**
	 * 控制面板调节后挡雾
	 * 
	 * @param v
	 */
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		// No handler in addAction calls updateDefrost with area 4, so this button's selection is
		// not updated by the handlers registered here.
		sendCmd(0x04);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean flag) {

	}

	/**
	 * Shared sender for the climate taps: it writes the code on module 7 with 0 as the second
	 * argument, and does nothing when mTools is null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd);
		}
	}

	@Override
	public void updateAuto(boolean flag) {

	}

	@Override
	public void updateAcMax(boolean flag) {

	}

	@Override
	public void updateAc(int mode) {
		// Any positive mode counts as on; 0 and negative values clear all four possible buttons.
		boolean selected = mode > 0;
		View air_ac_btn = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (air_ac_btn != null) {
			air_ac_btn.setSelected(selected);
		}

		air_ac_btn = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (air_ac_btn != null) {
			air_ac_btn.setSelected(selected);
		}

		air_ac_btn = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (air_ac_btn != null) {
			air_ac_btn.setSelected(selected);
		}

		air_ac_btn = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (air_ac_btn != null) {
			air_ac_btn.setSelected(mode <= 0 ? false : true);
		}
	}

	@Override
	public void updateCycle(int mode) {
		boolean bopen = false;
		switch (mode) {
		case 0x01:
			bopen = true;
			break;
		default:
			bopen = false;
			break;
		}

		View air_cycle_btn = Utils.findViewById(mAirContentView,
				R.id.air_cycle);
		if (air_cycle_btn != null) {
			air_cycle_btn.setSelected(bopen);
		}
		air_cycle_btn = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (air_cycle_btn != null) {
			air_cycle_btn.setSelected(bopen);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean flag) {
		// Only areas 1 and 4 map to a view; other areas keep -1 as the id passed to both lookups.
		int viewId = -1;

		if (area == 1) {
			viewId = R.id.air_front_defog;
		} else if (area == 4) {
			viewId = R.id.air_rear_defog;
		}

		View mBtnView = Utils.findViewById(mAirContentView, viewId);
		if (mBtnView != null) {
			mBtnView.setSelected(flag);
		}

		View mHeaderView = Utils.findViewById(mAirHeaderView, viewId);
		if (mHeaderView != null) {
			mHeaderView.setSelected(flag);
		}
	}

	@Override
	public void updateModeBlow(int area, int mode) {
	}

	/**
	 * 风向模式
	 * 
	 * @param v
	 */
	@OnClick(2131361804)
	public void fanMode(View v) {
	}

	/**
	 * 设置风向模式
	 */
	public void setFanMode(int mode, int mode2) {
	}


	@Override
	public void enableFanMode(int mode, int mode2) {
		
	}

	@Override
	public void updatePower(boolean powerOn) {
		// Background and label are set separately; the label changes only when the view is a
		// Button.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				powerOn ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		// view state
		View mBtn = Utils.findViewById(mAirContentView, R.id.air_power);
		if (mBtn != null && mBtn instanceof Button) {
			int mStringId = 0;
			mStringId = powerOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) mBtn).setText(mStringId);
		}
	}

	public void updateMaxFront(boolean on) {

	}

	public void updateRearLock(boolean on) {
		
	}

	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			// Volume steps use the negative codes -2 for down and -1 for up on module 4, which
			// keeps them apart from the progress values setupVolBar sends on the same module.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	public void setupAirHeaderView(View v) {
		// The header's header_open view opens the dashboard, while the same id in the content view
		// closes it. This listener is set before super.setupAirHeaderView runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openDashBoard();
					}
				});

		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}

	@Override
	public void setAirContentView(View v) {
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		setupVolBar(mAirContentView);
		// The refreshes run after the content listeners are in place. They ask for module 7, whose
		// handlers were registered in addAction, and for the (4, 2) volume entry handled there.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(v);
	}

	void setupVolBar(View... views) {
		if (views == null) {
			return;
		}
		// Views without a car_vol_seekbar are skipped; each bar that is found sends its progress
		// to module 4.
		for (View v : views) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(v,
					R.id.car_vol_seekbar);
			if (mVolBar != null) {
				mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

					@Override
					public void onVelocitySeekBarChanged(int progress) {
						if (mTools != null) {
							mTools.sendInt(4, 0, progress);
						}
					}
				});
			}
		}
	}
}
