/*
 * Drives the climate and volume panel for one CAN bus car profile on top of Air. Handlers
 * registered with mCar for module 7 reports (AC, recirculation, front defrost, day or night
 * layout, temperature unit, both zone temperatures, fan level) and module 4 reports (volume and
 * mute) redraw matching widgets in both the header view and the content view. Panel clicks go the
 * other way: they send key codes through sendCmd or sendPannelCmd, which send the code over mTools
 * and then a zero 200 ms later. Three fields keep the latest temperature values so that a unit
 * report can redraw both zones.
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
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0454_LZ_GM_Screen_All extends Air {

	/**
	 * Latest raw values from module 7 reports 37, 27 and 28. They start at 0, which updateTemp
	 * shows as "NO" until a real report arrives, because 0 falls outside both the 1..16 and 30..64
	 * ranges.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;

	public Car_0454_LZ_GM_Screen_All(Context context, Car car) {
		super(context, car);
	}

	/**
	 * Module 7 action id whose report switches the header between its day and night layouts in
	 * addAction.
	 */
	public static final int U_CAR_LIGHT_FAR    = 112;

	/**
	 * Sets the power button's background and, only when the view really is a Button, its text.
	 * updateWindLevel calls it, so a fan level of 0 shows power off and any other level shows
	 * power on.
	 */
	@Override
	public void updatePower(boolean bPower) {                                //主界面电源
		Utils.setViewBackground(mAirContentView, R.id.air_power , bPower ? R.drawable.d_content_power_on:R.drawable.d_content_power_off);
		View vView = Utils.findViewById(mAirContentView, R.id.air_power);
		if (vView != null && (vView instanceof Button)) {
			int nId = bPower ? R.string.air_power_on : R.string.air_power_off;
			((Button) vView).setText(nId);
		}
	}

	@Override
	public void updateSync(boolean bOpen) {                                  //同步图标，为回显实时状态
		Utils.setViewSelected(R.id.air_sync, bOpen, mAirContentView);
	}

	@Override
	public void updateAuto(boolean bOpen) {                                  //auto
		Utils.setViewSelected(R.id.air_auto, bOpen, mAirContentView);
	}

	@Override
	public void updateAcMax(boolean bOpen) {
	}

	@Override
	public void updateRemoteState(boolean bOpen) {
	}

	/**
	 * Any positive state selects the widgets, and zero or a negative state clears them. The same
	 * two ids are looked up in both the content and header views, and each lookup is null-checked
	 * so that a layout without one of them is skipped.
	 */
	@Override
	public void updateAc(int nState) {                           //回显ac
		View vWord = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (vWord != null) {
			vWord.setSelected(nState > 0 ? true : false);
		}
		vWord = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (vWord != null) {
			vWord.setSelected(nState > 0 ? true : false);
		}
		vWord = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (vWord != null) {
			vWord.setSelected(nState > 0 ? true : false);
		}
		vWord = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (vWord != null) {
			vWord.setSelected(nState > 0 ? true : false);
		}
	}

	/**
	 * Only state 1 selects the recirculation widgets. The action 12 handler maps a raw 0 to 2 and
	 * anything else to 1, so a raw 0 clears them and a raw 1 or 5 selects them.
	 */
	@Override
	public void updateCycle(int nState) {        //循环的显示
		boolean bopen = false;
		switch (nState) {
		case 1:
			bopen = true;
			break;
		}
		View vCycle = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (vCycle != null) {
			vCycle.setSelected(bopen);
		}
		View vHeader = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (vHeader != null) {
			vHeader.setSelected(bopen);
		}
	}

	@Override
	public void updateModeBlow(int nArea, int nMode) {
	}

	/**
	 * Only area 0 is drawn. For level 3, both wind_vol labels read "3", the content volume bar is
	 * set to 3, the header image gets level 3, and updatePower(true) runs. Level 0 also switches
	 * the power display off.
	 */
	@Override
	public void updateWindLevel(boolean bAuto, int nArea, int nLevel) {
		if (nArea == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, ""+nLevel, new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView,
					R.id.air_vol);
			if (bar != null) {
				bar.setVolume(nLevel);
			}
			ImageView ivVol = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (ivVol != null) {
				ivVol.setImageLevel(nLevel);
			}
			updatePower(nLevel == 0 ? false : true);
		}
	}

	@Override
	public void updateQualitySensor(int nArea, int nLevel) {
	}

	@Override
	public void updateSeatHeat(boolean bAuto, int nArea, int nLevel) {
	}

	/**
	 * Only area 1 (front) and area 4 (rear) map to widgets. Any other area keeps the id at -1 for
	 * both lookups.
	 */
	@Override
	public void updateDefrost(boolean bAuto, int nArea, boolean bOn) {
		int nWidgetId = -1;
		switch (nArea) {
		case 1:
			nWidgetId = R.id.air_front_defog;
			break;
		case 4:
			nWidgetId = R.id.air_rear_defog;
			break;
		}
		View vView = Utils.findViewById(mAirContentView, nWidgetId);
		if (vView != null) {
			vView.setSelected(bOn);
		}
		vView = Utils.findViewById(mAirHeaderView, nWidgetId);
		if (vView != null) {
			vView.setSelected(bOn);
		}

	}

	@Override
	@OnClick(R.id.home)
	public void home(View v) {
		super.home(v);
	}
	/**
	 * The night-layout buttons reuse the same base home and back actions as the day buttons.
	 */
	@OnClick(R.id.homenight)
	public void homenight(View v){
		super.home(v);
	}

	@Override
	@OnClick(R.id.back)
	public void back(View v) {
		super.back(v);
	}
	@OnClick(R.id.backnight)
	public void backnight(View v) {
		super.back(v);
	}

	/**
	 * For the four listed canbus values, volume down is the panel key 0x04 sent through
	 * sendPannelCmd, which also sends the release. Otherwise the value -2 goes straight to module
	 * 4 with no release step.
	 */
	@OnClick(R.id.id_main_vol_down)
	public void volDown(View v) {
		switch (mCar.mCurrCanbus) {
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
			sendPannelCmd(0X04);
			break;
		default:
			if (mTools != null) {
				mTools.sendInt(4, 0, -2);
			}
			break;
		}
	}

	/**
	 * Night-layout twin of volDown, with identical behaviour.
	 */
	@OnClick(R.id.id_main_vol_downyo)
	public void volDownNight(View v) {
		switch (mCar.mCurrCanbus) {
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
			sendPannelCmd(0X04);
			break;
		default:
			if (mTools != null) {
				mTools.sendInt(4, 0, -2);
			}
			break;
		}
	}

	/**
	 * Mirrors volDown: panel key 0x03 for the listed canbus values, otherwise -1 to module 4.
	 */
	@OnClick(R.id.id_main_vol_up)
	public void volUp(View v) {
		switch (mCar.mCurrCanbus) {
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
			sendPannelCmd(0X03);
			break;
		default:
			if (mTools != null) {
				mTools.sendInt(4, 0, -1);
			}
			break;
		}
	}
	/**
	 * Night-layout twin of volUp.
	 */
	@OnClick(R.id.id_main_vol_upyo)
	public void volUpNight(View v) {
		switch (mCar.mCurrCanbus) {
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
			sendPannelCmd(0X03);
			break;
		default:
			if (mTools != null) {
				mTools.sendInt(4, 0, -1);
			}
			break;
		}
	}

	@Override
	public void power(boolean bPower) {
	}

	@Override
	public void remoteStartAir(boolean on) {
	}

	@Override
	public void swithAc(int flags) {
	}

	@Override
	public void setAirCycle(int flag) {
	}

	@Override
	public void enableFanMode(int flags, int differMode) {
	}

	@Override
	public void setFanMode(int flags, int mode) {
	}

	@OnClick(R.id.airvolup)
	public void airVolUp(View v) {
	}

	@OnClick(R.id.airvoldown)
	public void airVolDown(View v) {
	}

	@Override
	public void setAirVolume(boolean bAuto, int nArea, int nV) {
	}

	@Override
	public void setAirQualitySensor(int nArea, int nV) {
	}

	/**
	 * Only sends key 10; the AC widgets change when the car reports back through action 11, not on
	 * the click itself.
	 */
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		sendCmd(10);
	}

	/**
	 * Only sends key 11; the selection follows the action 12 report.
	 */
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(11);
	}

	/**
	 * Area 2 is the left zone and 3 the right; nV 1 raises and 0 lowers, and setAreaTemperature
	 * turns these into keys 1 to 4.
	 */
	@OnClick(R.id.left_temp_v)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_x)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_v)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_x)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	/**
	 * Night-layout buttons drive the same area and direction pairs as the day buttons above.
	 */
	@OnClick(R.id.left_temp_vyo)
	public void leftTempUpNight(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_temp_xyo)
	public void leftTempDownNight(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.right_temp_vyo)
	public void rightTempUpNight(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.right_temp_xyo)
	public void rightTempDownNight(View v) {
		setAreaTemperature(false, 3, 0);
	}
	/**
	 * Any other area, or any nV other than 0 or 1, sends nothing. Example: right down gives area 3
	 * and nV 0, so key 4 is sent.
	 */
	@Override
	public void setAreaTemperature(boolean bAuto, int nArea, int nV) {
		if (2 == nArea) {                      //区域2为左温度，1是左温变大
			if (nV == 1) {
				sendCmd(1);
			} else if (nV == 0) {               //为0的时候2是左温变小
				sendCmd(2);
			}
		} else if (3 == nArea) {               //为3的时候3是右温变大
			if (nV == 1) {
				sendCmd(3);
			} else if (nV == 0) {
				sendCmd(4);                   //为0的时候4是右温度变小
			}
		}
	}

	@Override
	public void setSeatHeating(boolean bAuto, int nArea, int nV) {
	}

	@Override
	public void setSeatVentilation(boolean bAuto, int nArea, boolean bOn) {
	}

	/**
	 * setDefogging ignores bOn and picks key 13 or 14 by area alone, so both buttons send one key
	 * press each time they are clicked.
	 */
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean bAuto, int nArea, boolean bOn) {
		if (nArea == 1) {
			sendCmd(13);
		} else if (nArea == 4) {
			sendCmd(14);
		}
	}

	/**
	 * Header layout inflated for this profile.
	 */
	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_lz_gm_screen;
	}

	/**
	 * Content layout inflated for this profile.
	 */
	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	/**
	 * Each handler is keyed by a module and an id. The module 7 handlers read e[0] only after
	 * JTools.check(e, 0) and call super.action(e) after updating the views. The two module 4
	 * handlers call super.action(e) first.
	 */
	@Override
	public void addAction() {
		int nModule = 7;
		mCar.addAction(nModule, 11, new Car.Action() {

			@Override
			public void action(int... e) {
					if (JTools.check(e, 0)) {
						updateAc(e[0]);
		
				}
				super.action(e);
			}
		});
		mCar.addAction(nModule, 12, new Car.Action() {

			@Override
			public void action(int... e) {
				if (JTools.check(e, 0)) {
					// A raw 0 becomes state 2, so the widgets clear; any other value becomes 1, so
					// they are selected.
					updateCycle(e[0] == 0 ? 2 : 1);
				}
				super.action(e);
			}
		});
		mCar.addAction(nModule, 65, new Car.Action() {

			@Override
			public void action(int... e) {
				if (JTools.check(e, 0)) {
					// Only this handler calls updateDefrost in this class, and always with area 1,
					// so the rear defrost widget is never driven by a report here.
					updateDefrost(false, 1, e[0] == 1);
				}
				super.action(e);
			}
		});
		mCar.addAction(nModule, U_CAR_LIGHT_FAR, new Car.Action() {
			@Override
			public void action(int... e) {
				if (JTools.check(e, 0)) {
					try {
						// Blocks the calling thread for 150 ms before switching layouts. An
						// interrupt only prints the trace, and the switch still happens.
						Thread.sleep(150);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// The switch runs only when both layouts exist. A value of 1 shows the night
					// layout, and any other value shows the day layout.
					if (Utils.findViewById(mAirHeaderView, R.id.layout_dayview) != null && Utils.findViewById(mAirHeaderView, R.id.layout_nightview) != null) {
						if (e[0] == 1) {
							Utils.findViewById(mAirHeaderView, R.id.layout_dayview).setVisibility(View.GONE);
							Utils.findViewById(mAirHeaderView, R.id.layout_nightview).setVisibility(View.VISIBLE);
						} else {
							Utils.findViewById(mAirHeaderView, R.id.layout_dayview).setVisibility(View.VISIBLE);
							Utils.findViewById(mAirHeaderView, R.id.layout_nightview).setVisibility(View.GONE);
						}

					}
				}

				super.action(e);
			}
		});
		mCar.addAction(nModule, 37, new Car.Action() {
			@Override
			public void action(int... e) {
					if(JTools.check(e, 0)){
						// The unit is stored, then both zones are redrawn from their last stored
						// values. The unit actually shown is chosen inside updateTemp from a
						// system property.
						tempunit = e[0];
						updateTemp(false, 2, templeft, tempunit);
						updateTemp(false, 3, tempright, tempunit);
				}
				super.action(e);
			}
		});		
	
		mCar.addAction(nModule, 27, new Car.Action() {
			@Override
			public void action(int... e) {
				if(JTools.check(e, 0)){
					// Stores the left value so that a later unit report can redraw it.
					templeft = e[0];
					updateTemp(false, 2, templeft, tempunit);
				} 
		//左温度
				super.action(e);
			}
		});
		mCar.addAction(nModule, 28, new Car.Action() {
			@Override
			public void action(int... e) {
				if(JTools.check(e, 0)){
					// Stores the right value for the same reason.
					tempright = e[0];
					updateTemp(false, 3, tempright, tempunit);
				} 
				//右温度
						super.action(e);
					
			}
		});
		// The volume report sets each seek bar only when the value differs from its current
		// progress. For the four listed canbus values the labels read "VOL" instead of the number.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... e) {
				super.action(e);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && e[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(e[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && e[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(e[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if(mVol1 != null){
					switch (mCar.mCurrCanbus) {
					case 9437639:
					case 9503175:
					case 9568711:
					case 9634247:
						mVol1.setText("VOL");
						break;
					default:
						mVol1.setText(e[0]+"");
						break;
					}
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if(mVol2 != null){
					switch (mCar.mCurrCanbus) {
					case 9437639:
					case 9503175:
					case 9568711:
					case 9634247:
						mVol2.setText("VOL");
						break;
					default:
						mVol2.setText(e[0]+"");
						break;
					}
				}
				TextView mVol2night = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol_night);
				if(mVol2night != null){
					switch (mCar.mCurrCanbus) {
					case 9437639:
					case 9503175:
					case 9568711:
					case 9634247:
						mVol2night.setText("VOL");
						break;
					default:
						mVol2night.setText(e[0]+"");
						break;
					}
				}
			}
		});
		// A mute report of 1 mutes, and any other value unmutes. The views are then animated
		// between the car's current volume and zero.
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... e) {
				super.action(e);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				final TextView mVol2Night = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol_night);
				Log.i("air",
						"U_MUTE ");
				// The mute flag is stored before the view checks, so CarPx3 sees it on the next
				// volume report.
				Utils.bMute = e[0] == 1;
				// Runs only if at least one seek bar exists. Muting animates from mCurrVol down to
				// 0, and unmuting from 0 up to mCurrVol.
				if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(e, 0)) {
					int start;
					if (Utils.bMute) {
						start = mCar.mCurrVol;
					} else {
						start = 0;
					}
					int end;
					if (Utils.bMute) {
						end = 0;

					} else {
						end = mCar.mCurrVol;
					}
					if (start != end) {
						// Example: with mCurrVol 10 the gap is 10, so the animation takes 500 ms;
						// with 2 it takes 250 ms; with 0, start equals end and no animation runs.
						int nDu = Math.abs(start - end) > 2 ? 500 : 250;
						ValueAnimator anim = ValueAnimator.ofInt(start, end)
								.setDuration(nDu);
						// Every animation frame pushes the same value to both seek bars and to the
						// three labels, using the same "VOL" rule as the volume report.
						anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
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
								if(mVol1 != null){
								switch (mCar.mCurrCanbus) {
								case 9437639:
								case 9503175:
								case 9568711:
								case 9634247:
									mVol1.setText("VOL");
									break;
								default:
									mVol1.setText((Integer) animation.getAnimatedValue()+"");
									break;
								}
								}
								if(mVol2 != null){
									switch (mCar.mCurrCanbus) {
									case 9437639:
									case 9503175:
									case 9568711:
									case 9634247:
										mVol2.setText("VOL");
										break;
									default:
										mVol2.setText((Integer) animation.getAnimatedValue()+"");
										break;
									}
								}
								if(mVol2Night != null){
									switch (mCar.mCurrCanbus) {
									case 9437639:
									case 9503175:
									case 9568711:
									case 9634247:
										mVol2Night.setText("VOL");
										break;
									default:
										mVol2Night.setText((Integer) animation.getAnimatedValue()+"");
										break;
									}
								}
							}
						});

						anim.start();
					}
				}

			}
		});
		// The fan level report always targets area 0, the only area updateWindLevel draws.
		mCar.addAction(nModule, 21, new Car.Action() {
			@Override
			public void action(int... e) {
					if (JTools.check(e, 0)) {
						updateWindLevel(false, 0, e[0]);
					}
					super.action(e);
			}
		});


	}

	/**
	 * The unit comes from the system property persist.fyt.temperature: 1 gives Fahrenheit, and any
	 * other value gives Celsius. The nUnit argument is not read. -2, -3 and -1 are fixed codes for
	 * "LO", "HI" and "NO", and any value outside the two ranges also shows "NO".
	 */
	@Override
	public void updateTemp(boolean bAuto, int nArea, int nTemp, int nUnit) {
	{
	 	int TempUnit;
		TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr = "";
        if (nTemp == -2) {
            tempStr = "LO";
        } else if (nTemp == -3) {
            tempStr = "HI";
        } else if (nTemp == -1) {
            tempStr = "NO";
        } else if (nTemp >= 30 && nTemp <= 64) {
            // value is in 0.5 degree Celsius steps
            if(TempUnit == 1){
                // Half-degree value to Fahrenheit in integer arithmetic: 44 gives 396 / 10 = 39,
                // plus 32, so "71℉".
                int tempf = nTemp * 9 / 10 + 32;
                tempStr = String.valueOf(tempf)+"℉";
            }else{
                // Float division keeps the half step: 44 shows "22.0℃" and 45 shows "22.5℃".
                tempStr = String.valueOf((nTemp/2.0F))+"℃";
            }
        } else if (nTemp >= 1 && nTemp <= 16) {
            // value is an offset from 15 degrees Celsius
            if(TempUnit == 1){
                // Example: 7 means 22 °C, and 22 * 9 / 5 = 39, plus 32, so "71℉".
                int tempf = (nTemp + 15) * 9 / 5 + 32;
                tempStr = String.valueOf(tempf)+"℉";
            }else{
                // Dividing by 1.0F turns the integer into a float, so 7 shows "22.0℃".
                tempStr = String.valueOf(((nTemp + 15) / 1.0F))+"℃";
            }
        } else{
            tempStr = "NO";
        }
        // Area 3 writes the right labels and any other area writes the left ones. Both the day and
        // night label ids are written in both root views.
        if (3 == nArea) {
            Utils.setTextViewSrc(R.id.right_temp, tempStr, new View[]{mAirHeaderView,mAirContentView});
            Utils.setTextViewSrc(R.id.right_temp_night, tempStr, new View[]{mAirHeaderView,mAirContentView});
        } else {
            Utils.setTextViewSrc(R.id.left_temp, tempStr, new View[]{mAirHeaderView,mAirContentView});
            Utils.setTextViewSrc(R.id.left_temp_night, tempStr, new View[]{mAirHeaderView,mAirContentView});
        }
	}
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
	 * Sends the key code on channel 1 of module 7, then posts a zero to mHandler 200 ms later.
	 * Each press schedules its own zero, so quick repeated presses each get a release.
	 */
	protected void sendCmd(final int nV) {
		if (mTools != null) {
			mTools.sendInt(7, 0, 1, nV);
			// release the key after a short delay
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 1, 0);
				}
			}, 200);
		}
	}

	/**
	 * Same press-then-release pattern as sendCmd, but on channel 2.
	 */
	protected void sendPannelCmd(final int nV) {
		if (mTools != null) {
			mTools.sendInt(7, 0, 2, nV);
			// release the key after a short delay
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, 2, 0);
				}
			}, 200);
		}
	}

	@Override
	public void setupAirHeaderView(View rootView) {
		// The day and night open buttons send the same broadcast, so either one opens the air
		// screen.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
		});
		Utils.findViewById(mAirHeaderView, R.id.header_open_night).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
		});
		// The header's volume bar is wired before the base setup runs.
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(rootView);
	}

	@Override
	public void setAirContentView(View rootView) {
		// The content view reuses the header_open id with a close image; clicking it closes the
		// dashboard instead of opening it.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
		setupVolBar(mAirContentView);
		// Asks mCar to refresh module 7 and the module 4, id 2 report that the volume handler
		// listens for, before the base setup runs.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(rootView);
	}

	/**
	 * A null varargs array is skipped. For each root that has a seek bar, every change reported by
	 * the bar is sent to module 4 as the new volume value.
	 */
	void setupVolBar(View... volRootViews) {
		if (volRootViews != null) {
			for (View volRootView : volRootViews) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(volRootView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int nPro) {
							mTools.sendInt(4, 0, nPro);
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
