/*
 * Runs a climate-control screen. It turns state reports from mCar into view updates, and it turns
 * button clicks into integer commands. addAction registers Car.Action callbacks keyed by module
 * and id. Each callback reads data[0] and passes it to an update method, which restyles views in
 * mAirHeaderView and mAirContentView. Clicks bound with @OnClick go out through mTools.sendInt:
 * climate commands on module 7 through sendCmd, and volume on module 4. setAirContentView asks
 * mCar to refresh module 7 and the volume entry. Most lookups are null-checked, so a layout that
 * lacks a view is left alone.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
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

public class Car_0452_CYT_Hyundai_VERACRUZ extends Air {

	public Car_0452_CYT_Hyundai_VERACRUZ(Context context, Car parent) {
		super(context, parent);
	}

	@Override
	public void updatePower(boolean bon) {
		// Records the state in the shared mPowerOn field before swapping the icon. updateWindLevel
		// also calls this method, so a fan level of 0 shows power off.
		mPowerOn = bon;

		Utils.setImageViewSrc(R.id.air_power, bon ? R.drawable.d_power_on_on_155 : R.drawable.d_power_off_off_155,
				mAirContentView);
	}

	@Override
	public void updateSync(boolean son) {

		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (view != null) {
			view.setSelected(son);
		}
	}

	@Override
	public void updateAuto(boolean son) {
		View view = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (view != null) {
			view.setSelected(son);
		}
	}

	@Override
	public void updateAcMax(boolean bOn) {
		View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (view != null) {
			view.setSelected(bOn);
		}
	}

	@Override
	public void updateAc(int bOn) {
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected(bOn > 0);
		}

		// 显示的是AC文字
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected(bOn > 0);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null) {
			view.setSelected(bOn > 0);
		}

		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected(bOn > 0);
		}
	}

	@Override
	public void updateCycle(int cycle) {
		// Only a cycle value of 1 clears bOutOpen; every other value, unknown ones included, shows
		// outside air. For 1, air_cycle and air_cycle_in become selected and air_cycle_out is
		// deselected.
		boolean bOutOpen = true;
		switch (cycle) {
		case 1:
			bOutOpen = false;
			break;
		}

		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, !bOutOpen, mAirHeaderView);

		Utils.setViewSelected(R.id.air_cycle_in, !bOutOpen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle_out, bOutOpen, mAirContentView);
	}

	@Override
	public void updateModeBlow(int area, int bOutOpen) {
		ImageView imgView = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		// Remaps the reported mode to a drawable level: 1→5, 2→4, 3→3, 4→8, 6→7. Any other value,
		// 5 included, becomes 0.
		switch (bOutOpen) {
		case 1:
			bOutOpen = 5;
			break;
		case 2:
			bOutOpen = 4;
			break;
		case 3:
			bOutOpen = 3;
			break;
		case 4:
			bOutOpen = 8;
			break;
		case 6:
			bOutOpen = 7;
			break;
		default:
			bOutOpen = 0;
			break;
		}

		if (imgView != null) {
			imgView.getDrawable().setLevel(bOutOpen);
		}
	}

	@Override
	public void updateWindLevel(boolean son, int area, int bOutOpen) {
		// Only area 0 is handled. The raw level is shown as text, as the AirVolumeBar volume and
		// as the header image level; for example, level 3 gives the text "3", volume 3 and image
		// level 3.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, "" + bOutOpen, mAirHeaderView, mAirContentView);

			AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (v != null) {
				v.setVolume(bOutOpen);
			}

			ImageView imgView = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (imgView != null) {
				imgView.setImageLevel(bOutOpen);
			}
			// A fan level of 0 is treated as power off, so the power icon follows the fan speed.
			updatePower(bOutOpen != 0);
		}
	}

	@Override
	public void updateSeatHeat(boolean b, int area, int bOutOpen) {
		// Area 3 selects the right seat and every other area falls back to the left seat. The
		// level is passed straight to the drawable.
		int temp = R.id.air_left_sheating;
		switch (area) {
		case 3:
			temp = R.id.air_right_sheating;
			break;
		default:
			break;
		}

		ImageView av = (ImageView) Utils.findViewById(mAirContentView, temp);
		if (av != null) {
			av.getDrawable().setLevel(bOutOpen);
		}
	}

	@Override
	public void updateDefrost(boolean b, int area, boolean bOutOpen) {

		// Area 1 maps to the front defog view and area 4 to the rear one. The same selected state
		// is applied in the content view and the header view.
		int temp = -1;
		switch (area) {
		case 1:
			temp = R.id.air_front_defog;
			break;
		case 4:
			temp = R.id.air_rear_defog;
			break;
		default:
			break;
		}
		View defog = Utils.findViewById(mAirContentView, temp);
		if (defog != null) {
			defog.setSelected(bOutOpen);
		}
		defog = Utils.findViewById(mAirHeaderView, temp);
		if (defog != null) {
			defog.setSelected(bOutOpen);
		}
	}

	public static final int U_AIR_END = 97;

	@Override
	@OnClick({ R.id.header_home })
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick({ R.id.header_back })
	public void back(View v) {
		super.back(v);
	}

	/**
	 * These click handlers send fixed command codes through sendCmd and leave the display alone.
	 * The display changes when the matching state report comes back through addAction.
	 */
	@OnClick({ R.id.air_power })
	public void power(View v) {
		this.sendCmd(1);
	}

	@OnClick({ R.id.air_ac })
	public void ac(View v) {
		this.sendCmd(16);
	}

	@OnClick({ R.id.air_sync })
	public void sync(View v) {
		this.sendCmd(8);
	}

	@OnClick({ R.id.air_auto })
	public void auto(View v) {
		this.sendCmd(2);
	}

	@OnClick({ R.id.air_cycle })
	public void cycle(View v) {
		this.sendCmd(35);
	}

	@OnClick({ 2131361897 })
	public void volDown(View v) {
		// Volume steps use module 4 with negative values: -2 for down and -1 for up. setupVolBar,
		// by contrast, sends the bar's absolute value on the same module.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick({ 2131361895 })
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	/**
	 * The setter overrides that follow are empty. This screen drives those functions from the
	 * click handlers instead.
	 */
	@Override
	public void power(boolean bOn) {
	}

	@Override
	public void auto(boolean bOn) {
	}

	@Override
	public void acMax(boolean bOn) {
	}

	@Override
	public void sync(boolean bOn) {
	}

	@Override
	public void swithAc(int bOn) {
	}

	@Override
	public void setAirCycle(int bOn) {
	}

	@Override
	public void enableFanMode(int area, int mode) {
	}

	@Override
	public void setFanMode(int area, int mode) {
	}

	@OnClick({ R.id.air_mode })
	public void fanMode(View v) {
		this.sendCmd(17);
	}

	@Override
	public void setSeatHeating(boolean b, int area, int bOn) {
	}

	@Override
	public void setSeatVentilation(boolean b, int area, boolean bOn) {
	}

	@Override
	public void remoteStartAir(boolean bOn) {
	}

	@OnClick({ R.id.air_vol_add })
	public void airVolUp(View v) {
		// Goes through setAirVolume with area 0, where 1 means up (command 20) and 0 means down
		// (command 21).
		this.setAirVolume(false, 0, 1);
	}

	@OnClick({ R.id.air_vol_reduce })
	public void airVolDown(View v) {
		this.setAirVolume(false, 0, 0);
	}

	@Override
	public void setAirVolume(boolean b, int area, int bOn) {
		// Only area 0 is acted on. Values other than 0 or 1 send nothing, and b is not read.
		if (area == 0) {
			if (bOn == 1) {
				this.sendCmd(20);
			} else if (bOn == 0) {
				this.sendCmd(21);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int mSensorPos, int mSensorTh) {
	}

	@Override
	public void setDefogging(boolean b, int area, boolean bOn) {
		// The command depends only on area: area 1 sends 3 and area 4 sends 4. bOn is not
		// consulted, so the same code goes out whether the caller passes true or false.
		if (area == 1) {
			this.sendCmd(3);
		} else if (area == 4) {
			this.sendCmd(4);
		}
	}

	@OnClick({ R.id.air_front_defog })
	public void frontDefog(View v) {
		this.setDefogging(false, 1, true);
	}

	@OnClick({ R.id.air_rear_defog })
	public void rearDefog(View v) {
		this.setDefogging(false, 4, true);
	}

	@OnClick({ R.id.air_tem_l_add })
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick({ R.id.air_tem_l_reduce })
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	@OnClick({ R.id.air_tem_r_add })
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick({ R.id.air_tem_r_reduce })
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean b, int area, int bOn) {
		// Area 2 is the left zone and area 3 the right. A value of 1 raises and 0 lowers, giving
		// commands 9/10 on the left and 11/12 on the right. Any other area or value sends nothing.
		if (2 == area) {
			if (bOn == 1) {
				this.sendCmd(9);
			} else if (bOn == 0) {
				this.sendCmd(10);
			}
		} else if (3 == area) {
			if (bOn == 1) {
				this.sendCmd(11);
			} else if (bOn == 0) {
				this.sendCmd(12);
			}
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties fall back to 0 when unset. On the new platform, only UIId 233 picks the
		// alternative header. Otherwise CustomerId 0x56 is checked before UIId 198, so a device
		// that matches both gets the ksd header.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform()
				? ((UIId == 233) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: ((CustomerId == 0x56) ? R.layout.car_air_header_dj_ats_ksd
						: ((UIId == 198) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0101_air_content_wc_qijun_zidong;
	}

	/**
	 * Temperature unit flag, normalised to 0 or 1 by updateTempUnit. The left and right
	 * temperature handlers read it and pass it to updateTemp.
	 */
	private int tempUnit;

	@Override
	public void addAction() {
		// Handlers on module 7 are state reports for this screen. Most of them guard data[0] with
		// JTools.check and call super.action(data) after updating the views.
		final int module = 7;
		mCar.addAction(module, 13, auto_power);
		mCar.addAction(module, 14, sync_power);
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateAc(data[0]);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateCycle(data[0]);
				}
				super.action(data);
			}
		});
		// Id 65 reports front defrost: 1 means on and any other value means off.
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateDefrost(false, 1, data[0] == 1);
				}
				super.action(data);
			}
		});
		// Ids 27 and 28 carry the left (area 2) and right (area 3) temperatures, each paired with
		// the current tempUnit.
		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateTemp(false, 2, data[0],
							Car_0452_CYT_Hyundai_VERACRUZ.this.tempUnit);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateTemp(false, 3, data[0],
							Car_0452_CYT_Hyundai_VERACRUZ.this.tempUnit);
				}
				super.action(data);
			}
		});
		mCar.addAction(module, 77, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateModeBlow(0, data[0]);
				}
				super.action(data);
			}
		});

		// Id 16 reports rear defrost, again with 1 as on. This handler calls super.action before
		// updating the views.
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int[] data) {
				super.action(data);
				Car_0452_CYT_Hyundai_VERACRUZ.this.updateDefrost(false, 4, data[0] == 1);
			}
		});

		// Main volume display in header and content
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int[] data) {

				super.action(data);

				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (mVolBar != null) {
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

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(data[0] + "");
				}

				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(data[0] + "");
				}
			}
		});

		// Mute state: animate the volume bars between the current volume and 0
		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int[] data) {
				super.action(data);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				// The mute flag is stored in the shared Utils.bMute before the views are checked,
				// so it is updated even when neither volume bar exists.
				Utils.bMute = data[0] == 1;
				if ((mVolBar1 != null) || (mVolBar2 != null)) {
					if ((JTools.check(data, 0))) {
						// Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
						// 0 back up. For example, with mCurrVol at 10, muting runs 10→0.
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

						// When the current volume is 0, start equals end and nothing is animated.
						if (start == end) {
							return;
						}

						// Spans of more than 2 steps take 500 ms and smaller ones take 250 ms. So
						// 10→0 takes 500 ms and 0→2 takes 250 ms.
						int duration = 250;
						if (Math.abs(start - end) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								// Each frame writes the animated value into whichever of the two
								// bars and two labels exist.
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation.getAnimatedValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress((Integer) animation.getAnimatedValue());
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
				}
			}
		});

		// Id 21 is the fan level, always handled as area 0.
		mCar.addAction(module, 21, new Car.Action() {

			@Override
			public void action(int[] data) {
				if (JTools.check(data, 0)) {
					Car_0452_CYT_Hyundai_VERACRUZ.this.updateWindLevel(false, 0, data[0]);
				}
				super.action(data);
			}
		});
	}

	protected void updateTempUnit(int unit) {
		// Any nonzero unit maps to 1.
		this.tempUnit = unit == 0 ? 0 : 1;
	}

	public int getTempValues(int values) {
		// Every input is returned exactly as it came in, including the -2 and -3 markers.
		int finalValue = values;
		if (values == -2) {
			finalValue = -2;
		} else if (values == -3) {
			finalValue = -3;
		}
		return finalValue;
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int tempUnit) {
		// Area 3 writes the right temperature and any other area writes the left.
		int temp = R.id.left_temp;
		switch (area) {
		case 3:
			temp = R.id.right_temp;
			break;
		default:
			break;
		}

		String temps = null;
		// -2, -3 and -1 are markers shown as LOW, HIGH and NONE. Other values count half-degree
		// steps: 44 gives 44*5 = 220, then 220/10.0f = 22.0, displayed as "22.0℃".
		if (arg == -2) {
			temps = "LOW";
		} else if (arg == -3) {
			temps = "HIGH";
		} else if (arg == -1) {
			temps = "NONE";
		} else {
			String result = String.valueOf(arg * 5 / 10.0f);
			temps = result + "\u2103";
		}

		Utils.setTextViewSrc(temp, temps, mAirHeaderView, mAirContentView);
	}

	/**
	 * Every climate command goes to module 7 with a 0 argument. Nothing is sent while mTools is
	 * null.
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null)
			mTools.sendInt(7, 0, cmd);
	}


	@Override
	public void setupAirHeaderView(View content) {
		// The header's open button is used without a null check, so the layout picked by
		// headerLayoutId must contain header_open.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				Car_0452_CYT_Hyundai_VERACRUZ.this.openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(content);
	}

	@Override
	public void setAirContentView(View content) {
		// In the content view, header_open is reused as a close button and gets the close icon.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Car_0452_CYT_Hyundai_VERACRUZ.this.closeDashBoard();
			}
		});

		setupVolBar(mAirContentView);

		// Asks mCar to resend module 7 state and the volume entry (4, 2), both handled in
		// addAction, before delegating to the base class.
		mCar.refreshConsole(7);

		mCar.refresh(4, 2);

		super.setAirContentView(content);
	}

	/**
	 * A null array is skipped, as is any view without car_vol_seekbar. Each bar that is found
	 * sends its absolute value on module 4 when it changes.
	 */
	void setupVolBar(View... vContent) {
		if (vContent != null) {
			for (View view : vContent) {
				VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
						@Override
						public void onVelocitySeekBarChanged(int val) {
							Car_0452_CYT_Hyundai_VERACRUZ.this.mTools.sendInt(4, 0, val);
						}

					});
				}
			}
		}
	}

	/**
	 * These update overrides are empty, so those reports change nothing on this screen.
	 */
	@Override
	public void updateQualitySensor(int mSensorPos, int ruleId) {
	}

	@Override
	public void updateRemoteState(boolean isOn) {
	}

	@Override
	public void updateMaxFront(boolean b) {
	}

	@Override
	public void updateRearLock(boolean son) {
	}

}
