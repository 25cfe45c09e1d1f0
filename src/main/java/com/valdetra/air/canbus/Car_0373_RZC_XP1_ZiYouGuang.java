/*
 * Drives the air-conditioning panel for one canbus vehicle. addAction registers callbacks with the
 * Car object for climate reports on module 7 and volume reports on module 4; each callback
 * converts the raw parameters and calls an update method, which repaints matching views in both
 * the header and content layouts. Clicks bound with @OnClick call the setter methods, which turn
 * each request into one key code that sendCmd sends as a press followed 100 ms later by a release.
 * The fields unit, the four airflow flags and indexMode carry state between callbacks and clicks.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0373_RZC_XP1_ZiYouGuang extends Air {

	/**
	 * Holds the fan-mode values that setFanMode accepts, in the same order as their commands 0x18
	 * to 0x1B in idCMD_mode.
	 */
	int[] suportFanMode = new int[] { 2, 3, 1, 5 };

	/**
	 * Holds the temperature format from action 37 of module 7, passed to updateTemp as format,
	 * where 1 means the raw value is already tenths of a degree Fahrenheit.
	 */
	int unit = 0;

	public Car_0373_RZC_XP1_ZiYouGuang(Context context, Car car) {
		super(context, car);

		// The inherited icons are replaced so that levels 0 to 7 show plain fan levels and 8 to 15
		// show the auto variants of the same levels, with level 8 reusing the plain level 0 icon.
		this.mFanModeIcons.clear();
		this.mFanModeIcons.append(0, R.drawable.ic_fanmode_level_0_92);
		this.mFanModeIcons.append(1, R.drawable.ic_fanmode_level_1_92);
		this.mFanModeIcons.append(2, R.drawable.ic_fanmode_level_2_92);
		this.mFanModeIcons.append(3, R.drawable.ic_fanmode_level_3_92);
		this.mFanModeIcons.append(4, R.drawable.ic_fanmode_level_4_92);
		this.mFanModeIcons.append(5, R.drawable.ic_fanmode_level_5_92);
		this.mFanModeIcons.append(6, R.drawable.ic_fanmode_level_6_92);
		this.mFanModeIcons.append(7, R.drawable.ic_fanmode_level_7_92);

		this.mFanModeIcons.append(8, R.drawable.ic_fanmode_level_0_92);
		this.mFanModeIcons.append(9, R.drawable.ic_fanmode_level_1_auto_92);
		this.mFanModeIcons.append(10, R.drawable.ic_fanmode_level_2_auto_92);
		this.mFanModeIcons.append(11, R.drawable.ic_fanmode_level_3_auto_92);
		this.mFanModeIcons.append(12, R.drawable.ic_fanmode_level_4_auto_92);
		this.mFanModeIcons.append(13, R.drawable.ic_fanmode_level_5_auto_92);
		this.mFanModeIcons.append(14, R.drawable.ic_fanmode_level_6_auto_92);
		this.mFanModeIcons.append(15, R.drawable.ic_fanmode_level_7_auto_92);
	}

	@Override
	public void updatePower(boolean on) {
		// The stored state is what power(View) flips on the next click, so it must follow every
		// report.
		this.mPowerOn = on;
		// 电源
		Utils.setImageViewSrc(R.id.air_power, on ? R.drawable.d_power_on_on_155
				: R.drawable.d_power_off_off_155, this.mAirContentView);
	}

	@Override
	public void updateSync(boolean on) {
		// 同步
		Utils.setViewSelected(R.id.air_sync, on, this.mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		Log.e("demo", "  auto on = " + on);
		// 自动
		Utils.setViewSelected(R.id.air_auto, on, this.mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
		// MAX
		Utils.setViewSelected(R.id.air_acmax, on, this.mAirContentView);
	}

	@Override
	public void updateRemoteState(boolean on) {
		// 远程启动

	}

	@Override
	public void updateAc(int param) {
		// 空调
		Utils.setViewSelected(R.id.ac_status, param != 0,
				this.mAirContentView, this.mAirHeaderView);
		Utils.setViewSelected(R.id.air_ac, param != 0, this.mAirContentView,
				this.mAirHeaderView);
	}

	@Override
	public void updateCycle(int cycle) {
		// 循环
		boolean bOpen = (cycle == 2 ? false : true);
		Utils.setViewSelected(R.id.air_cycle, bOpen, this.mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bOpen, this.mAirHeaderView);
	}

	@Override
	public void updateModeBlow(int area, int mode) {

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
		// Only area 0 is handled. A level of 4, for example, shows the text "4", sets the volume
		// bar to 4 and sets drawable level 4 on the header image.
		if (area == 0) {
			// 风量
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", this.mAirHeaderView,
					this.mAirContentView);
			AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(
					this.mAirContentView, R.id.air_vol);
			if (airVolumeBar != null) {
				airVolumeBar.setVolume(arg);
			}

			ImageView v = (ImageView) Utils.findViewById(this.mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}

		}
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
		// 空气散

	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// 温度
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}

		// This system property is read only when the report's format is not 1.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// The values -2 and -3 are end-of-range markers and show as text instead of a number.
		if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else {
			if (format == 1) {
				// With format 1 the raw value is tenths of °F, so 725 becomes "72.5℉".
				tempStr = (float) arg / 10 + "℉";
			} else {
				if (TempUnit == 1) {
					// Otherwise the raw value is tenths of °C, converted to whole °F in integer
					// math: 225 gives 225*9/50 = 40, plus 32 = "72℉", the fraction of 72.5 being
					// dropped.
					int temp = (arg * 9 / 50) + 32;
					tempStr = temp + "℉";
				} else {
					// Without conversion 225 becomes "22.5℃".
					tempStr = (float) arg / 10 + "℃";
				}
			}
		}

		Utils.setTextViewSrc(viewid, tempStr, this.mAirHeaderView,
				this.mAirContentView);
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int param) {
		// 座椅加热
		Log.e("demo", "   param = " + param);
		// Area 3 selects the right seat and any other area the left one; the heat level becomes
		// the drawable level of that seat's image.
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}
		ImageView v = (ImageView) Utils.findViewById(this.mAirContentView,
				viewid);
		if (v != null) {
			v.getDrawable().setLevel(param);
		}
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// 除霜
		int viewid = -1;
		// Only area 1 (front) and area 4 (rear) map to a view; any other area keeps viewid at -1.
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}

		Utils.setViewSelected(viewid, on, this.mAirContentView);
		Utils.setViewSelected(viewid, on, this.mAirHeaderView);
	}

	@Override
	public int headerLayoutId() {
		// On the new platform the layout depends only on UIId; otherwise CustomerId is checked
		// before UIId, and the plain layout is the fallback.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen
				: R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
						: (UIId == 198) ? R.layout.car_air_header_dj_ats_kjd
								: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0373_air_content_rzc_zyg;
	}

	@Override
	public void addAction() {
		// Every climate callback in the block below is registered under module 7; only the volume
		// callbacks use module 4.
		int module = 7;
		// 注册空调模块发来的状态回调
		{
			// 电源
			this.mCar.addAction(module, 10, this.air_power);

			// AC
			this.mCar.addAction(module, 11, new Car.Action() {

				@Override
				public void action(int... params) {
					super.action(params);
					// The check guards the read of params[0]; any value other than 1 is shown as
					// AC off.
					if (JTools.check(params, 0)) {
						updateAc(params[0] == 1 ? 1 : 0);
					}
				}
			});

			// 内外循环
			this.mCar.addAction(module, 12, new Car.Action() {
				@Override
				public void action(int... params) {
					super.action(params);
					int cycle = 0;
					// Raw 1 maps to 1, 0 to 2 and 0x10 to 3; any other value falls back to 0,
					// which updateCycle also shows as selected.
					switch (params[0]) {
					case 1:
						cycle = 1;
						break;
					case 0:
						cycle = 2;
						break;
					case 0x10:
						cycle = 3;
						break;

					default:
						break;
					}
					updateCycle(cycle);
				}
			});

			this.mCar.addAction(module, 37, new Car.Action() {
				@Override
				public void action(int... params) {
					super.action(params);
					// The format is only stored here, so a change takes effect with the next
					// temperature report from action 27 or 28.
					unit = params[0];
				}
			});

			// 左温度-》主驾驶温度
			this.mCar.addAction(module, 27, new Car.Action() {
				@Override
				public void action(int... params) {
					super.action(params);
					// Area 2 is the driver side; updateTemp treats every area except 3 as the left
					// display.
					updateTemp(false, 2, params[0], unit);
				}
			});

			// 右温度-》副驾驶温度
			this.mCar.addAction(module, 28, new Car.Action() {
				@Override
				public void action(int... params) {
					super.action(params);
					updateTemp(false, 3, params[0], unit);
				}
			});

			// 风量
			this.mCar.addAction(module, 21, new Car.Action() {
				@Override
				public void action(int... params) {
					super.action(params);
					updateWindLevel(false, 0, params[0]);
				}
			});

			// The volume report updates the seek bar in each layout only when its progress
			// differs, and writes the number into both text fields.
			this.mCar.addAction(4, 2,
					new Car.Action() {
						@Override
						public void action(int... params) {
							super.action(params);


							SeekBar mVolBar = (SeekBar) Utils.findViewById(
									mAirHeaderView, R.id.car_vol_seekbar);
							if (mVolBar != null
									&& params[0] != mVolBar.getProgress()) {
								mVolBar.setProgress(params[0]);
							}

							mVolBar = (SeekBar) Utils.findViewById(
									mAirContentView, R.id.car_vol_seekbar);
							if (mVolBar != null
									&& params[0] != mVolBar.getProgress()) {
								mVolBar.setProgress(params[0]);
							}

							TextView mVol = (TextView) Utils.findViewById(
									mAirContentView, R.id.id_main_vol);
							if (mVol != null) {
								mVol.setText(params[0] + "");
							}

							mVol = (TextView) Utils.findViewById(
									mAirHeaderView, R.id.id_main_vol);
							if (mVol != null) {
								mVol.setText(params[0] + "");
							}
						}
					});

			this.mCar.addAction(4, 3,
					new Car.Action() {
						@Override
						public void action(int... params) {
							super.action(params);

							SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
									mAirHeaderView, R.id.car_vol_seekbar);
							SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
									mAirContentView, R.id.car_vol_seekbar);

							TextView mVol1 = (TextView) Utils.findViewById(
									mAirContentView, R.id.id_main_vol);
							TextView mVol2 = (TextView) Utils.findViewById(
									mAirHeaderView, R.id.id_main_vol);
							Log.i("air", "U_MUTE ");

							// The global mute flag is set from params[0] before any view is
							// touched, so it changes even when neither layout has a seek bar.
							Utils.bMute = params[0] == 1;

							if (mVolBar1 != null || mVolBar2 != null) {
								if (JTools.check(params, 0)) {
									// Muting animates from the current volume down to 0, unmuting
									// from 0 back up to mCar.mCurrVol; if the two ends are equal,
									// nothing is animated.
									int start = (Utils.bMute ? mCar.mCurrVol
											: 0);
									int end = (Utils.bMute ? 0 : mCar.mCurrVol);
									if (start != end) {
										int duration = 250;
										// 50 / 25 is 2, so a change of more than two steps takes
										// 500 ms: muting from volume 10 runs 10 to 0 over 500 ms,
										// while muting from 2 takes 250 ms.
										if (Math.abs(start - end) > (50 / 25)) {
											duration = 500;
										}
										ValueAnimator animator = ValueAnimator
												.ofInt(start, end);
										animator.setDuration(duration);
										// Each frame writes the animated value into whichever of
										// the four views exists.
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
													mVol1.setText(""
															+ (Integer) animation
																	.getAnimatedValue());
												}
												if (mVol2 != null) {
													mVol2.setText(""
															+ (Integer) animation
																	.getAnimatedValue());
												}
											}
										});
										animator.start();
									}
								}
							}

						}
					});
		}
	}

	/**
	 * Slot in idCMD_mode of the current airflow, set from reports by updateSingleMode and advanced
	 * by fanMode.
	 */
	int indexMode = 0;

	/**
	 * Each call changes only the flag for its bit value (1 foot, 2 body, 4 head, 8 auto), and the
	 * other flags keep their earlier values.
	 */
	protected void updateSingleMode(int fanModeBlow, boolean b) {

		switch (fanModeBlow) {
		case 1:
			this.bFoot = b;
			break;
		case 2:
			this.bBody = b;
			break;
		case 4:
			this.bHead = b;
			break;
		case 8:
			this.bAutoBlow = b;
			break;

		default:
			break;
		}

		int mode = 0;

		// Head outranks body, which outranks foot: head gives 7 or 8 with foot, body gives 5 or 4
		// with foot, foot alone gives 3, and no flag gives 0.
		if (this.bHead) {
			mode = 7;
			if (bFoot) {
				mode = 8;
			}
		} else if (bBody) {
			mode = 5;
			if (bFoot) {
				mode = 4;
			}
		} else if (bFoot) {
			mode = 3;
		}

		// Only modes 5, 4, 3 and 8 map to slots 0 to 3; modes 7 and 0 leave indexMode unchanged.
		if (mode == 5) {
			indexMode = 0;
		} else if (mode == 4) {
			indexMode = 1;
		} else if (mode == 3) {
			indexMode = 2;
		} else if (mode == 8) {
			indexMode = 3;
		}

		DebugInfoShow.Log("mode:" + indexMode);

		ImageView v = (ImageView) Utils.findViewById(this.mAirContentView,
				R.id.air_fan_mode);
		if (v != null) {
			// The derived mode number is used directly as the level of the fan-mode drawable.
			v.getDrawable().setLevel(mode);
		}

		Utils.setViewSelected(R.id.air_fan_mode_auto, this.bAutoBlow,
				mAirContentView);
	}

	boolean bAutoBlow;
	boolean bBody;
	boolean bFoot;
	boolean bHead;

	@Override
	public void setupAirHeaderView(View header) {
		// For the two listed canbus values the button either sends (0, 25, 4) while
		// com.valdetra.canbus is on top and mCarBack is false, or broadcasts an intent when
		// another app is on top; every other canbus opens the dashboard.
		Utils.findViewById(this.mAirHeaderView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (mCar.mCurrCanbus) {
						case 1114485:
						case 2359669:
							if (AirConsole.topApp().equals(
									"com.valdetra.canbus")) {
								if (!Car_0373_RZC_XP1_ZiYouGuang.this.mCar.mCarBack) {
									Car_0373_RZC_XP1_ZiYouGuang.this.mTools
											.sendInt(0, 25, 4);
								}
							} else {
								mContext.sendBroadcast(new Intent(
										"com.valdetra.canbus.enter.air"));
							}

							break;
						default:
							openDashBoard();
							break;
						}
					}
				});
		this.setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// super runs first, and the lines below look up views through mAirContentView rather than
		// the content argument.
		super.setAirContentView(content);
		// Inside the content layout the same button id shows a close icon and closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				this.mAirContentView);
		Utils.findViewById(this.mAirContentView, R.id.header_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});
		this.setupVolBar(mAirContentView);
		// These requests ask the car to report climate and volume state again, so the registered
		// callbacks fill the freshly bound views.
		this.mCar.refreshConsole(7);
		this.mCar.refresh(4, 2);

	}

	@Override
	public void power(boolean on) {
		// 电源
		sendCmd(on ? 9 : 0x10);
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	@Override
	public void acMax(boolean on) {
		// acmax
		sendCmd(0x12);
	}

	@Override
	public void sync(boolean on) {
		// sync
		sendCmd(0x17);
	}

	@Override
	public void swithAc(int param) {
		// Only AIR_NULL sends the AC key; every other value is ignored.
		if (param == AirFinal.AIR_NULL) {
			sendCmd(0x11);
		}
	}

	@Override
	public void auto(boolean on) {
		// auto
		sendCmd(0x14);
	}

	@Override
	public void setAirCycle(int cycle) {
		// 内外循环
		sendCmd(0x13);
	}

	@Override
	public void enableFanMode(int area, int type) {
	}

	@Override
	public void setFanMode(int area, int mode) {
		// 出风模式
		if ((mode & 0xFF) == 2) {
			sendCmd(0x18);
		} else if ((mode & 0xFF) == 3) {
			sendCmd(0x19);
		} else if ((mode & 0xFF) == 1) {
			sendCmd(0x1A);
		} else if ((mode & 0xFF) == 5) {
			sendCmd(0x1B);
		}

	}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		// 风量
		if (area == 0) {
			// Only area 0 is handled; arg 1 raises and arg 0 lowers the fan, and other values send
			// nothing.
			if (arg == 1) {
				// 加
				sendCmd(0x1D);
			} else if (arg == 0) {
				// 减
				sendCmd(0x1C);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {
		// 空气散

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// 温度
		if (2 == area) {
			if (arg == 1) {
				// 加
				sendCmd(0x1F);
			} else if (arg == 0) {
				// 减
				sendCmd(0x1E);
			}
		} else if (3 == area) {
			if (arg == 1) {
				// 加
				sendCmd(0x21);
			} else if (arg == 0) {
				// 减
				sendCmd(0x20);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {
		// 座椅通风
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {
		// 座椅加热
		if (2 == area) {
			// 座椅加热
			sendCmd(0x30);
		} else if (3 == area) {
			// 座椅加热
			sendCmd(0x32);
		}
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		// 除霜
		if (area == 1) {
			// 前除霜
			sendCmd(0x15);
		} else if (area == 4) {
			// 后除霜
			sendCmd(0x16);
		}
	}

	@OnClick(R.id.header_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.header_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.air_power)
	public void power(View v) {
		power(!this.mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_acmax)
	public void acMax(View v) {
		acMax(true);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(true);
	}

	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v) {
		// The slot advances and wraps: from slot 3 it goes to 4 % 4 = 0 and sends 0x18. A later
		// report through updateSingleMode overwrites indexMode again.
		indexMode++;
		indexMode %= idCMD_mode.length;
		sendCmd(idCMD_mode[indexMode]);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(true);
	}

	@OnClick(R.id.air_vol_red)
	public void airVolUp(View v) {
		setAirVolume(false, 0, 1);
	}

	@OnClick(R.id.air_vol_green)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}

	@OnClick(R.id.air_left_temp_green)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_left_temp_red)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick(R.id.air_right_temp_green)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_right_temp_red)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.large_navi_voice_down)
	public void volDown(View v) {
		if (this.mTools != null) {
			// Volume down sends -2 and volume up sends -1 on module 4, key 0, the same channel the
			// seek bar listener uses for its progress value.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.large_navi_voice_up)
	public void volUp(View v) {
		if (this.mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	/**
	 * Holds the airflow key codes in the slot order that updateSingleMode assigns to indexMode.
	 */
	int[] idCMD_mode = new int[] { 0x18, 0x19, 0x1A, 0x1B };

	// 发送按键按下，100ms 后发送松开
	protected void sendCmd(final int cmd) {
		// Every climate setter goes through this method, so all of them use module 7, key 0. The
		// trailing 1 and 0 mark press and release, and nothing is sent or scheduled when mTools is
		// null.
		DebugInfoShow.Log("cmd:" + Integer.toHexString(cmd));
		if (this.mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);
			this.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0,
							cmd, 0);
				}
			}, 100);
		}
	}

	/**
	 * Every root that contains the volume seek bar gets a listener that sends the new progress on
	 * module 4, key 0; roots without the bar are skipped.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
						view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							Log.e("demo", "onVelocitySeekBarChanged progress = "
									+ progress);
							mTools.sendInt(4,
									0, progress);
						}
					});
				}
			}
		}
	}

	/**
	 * This handler is created on the first dashboard open. It is kept apart from mHandler so that
	 * clearing it in onDashBoardClosed cancels only the pending hide and not the key releases that
	 * sendCmd posted.
	 */
	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
		// The header buttons are hidden after a 50 ms delay, while onDashBoardClosed cancels a
		// pending hide and shows them again at once.
		if (mHideHandler == null) mHideHandler = new Handler();
		mHideHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.setVisibility(View.INVISIBLE, mAirHeaderView,
						R.id.header_back, R.id.header_home, R.id.header_open);
			}
		}, 50);
	}

	@Override
	public void onDashBoardClosed() {
		// The handler is null if the dashboard closes before it was ever opened.
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, this.mAirHeaderView,
				R.id.header_back, R.id.header_home, R.id.header_open);
	}

}
