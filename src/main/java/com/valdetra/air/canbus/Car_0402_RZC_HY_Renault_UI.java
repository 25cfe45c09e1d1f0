/*
 * Runs a climate and volume panel that shows the same state in a header view and a content view.
 * addAction registers callbacks on mCar by module and command number, and each callback updates
 * selected states, drawable levels or text in those views. Clicks go the other way through mTools,
 * with climate keys sent as a press and a delayed release by sendCmd. The last temperatures and
 * unit are kept in fields so that a change to any one of them redraws both sides.
 * setAirContentView wires the close button and volume bar, then calls mCar.refreshConsole(7) and
 * mCar.refresh(4, 2) before the superclass setup.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0402_RZC_HY_Renault_UI extends Air {

	public Car_0402_RZC_HY_Renault_UI(Context context, Car mCar) {
		super(context, mCar);
	}

	@Override
	public void updatePower(boolean isPowerOn) {
		// Power is shown only on the header's button; if the layout has no such view, the lookup
		// returns null and nothing is drawn.
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (view != null) {
			view.setSelected(isPowerOn);
		}
	}

	@Override
	public void updateSync(boolean isSync) {
		// Sync is mirrored in both views, and each lookup is null-checked on its own, so one view
		// can lack the button.
		View view = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_dual);
		if (view != null) {
			view.setSelected(isSync);
		}
		view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (view != null) {
			view.setSelected(isSync);
		}
	}

	void updateRearlight(boolean isOn) {
		View view = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_rearlight);
		if (view != null) {
			view.setSelected(isOn);
		}
	}

	void updateFrontOnly(boolean isOn) {
		View view = Utils.findViewById(mAirContentView, R.id.pa_jeep_air_frontonly);
		if (view != null) {
			view.setSelected(isOn);
		}
	}

	@Override
	public void updateAuto(boolean isAuto) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (view != null) {
			view.setSelected(isAuto);
		}

	}

	@Override
	public void updateAc(int status) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (view != null) {
			// Any positive status counts as on: 0 clears the button and 2 selects it, the same as
			// 1.
			view.setSelected(status > 0);
		}
	}

	@Override
	public void updateCycle(int status) {
		boolean innerCycle = false;
		// Only status 1 selects the cycle button; 0 and every other value show it unselected.
		switch (status) {
		case 1:
			innerCycle = true;
			break;
		}
		Utils.setViewSelected(R.id.pa_jeep_air_cycle, innerCycle,
				mAirHeaderView);
	}

	/**
	 * Packs the four direction flags into a mask: front 0x08, window 0x04, body 0x02, foot 0x01.
	 * For example, body and foot set gives 0x03.
	 */
	private int getMode() {
		int mode = 0;

		mode |= front ? 0x08 : 0;
		mode |= win ? 0x04 : 0;
		mode |= body ? 0x02 : 0;
		mode |= foot ? 0x01 : 0;

		return mode;
	}

	/**
	 * Direction flags read by getMode; singleBlowMode is the only code here that writes them.
	 */
	boolean front, body, win, foot;

	/**
	 * Sets one flag from its mask value and redraws the mode icon from the combined mask. A value
	 * no case matches changes no flag but still redraws.
	 */
	private void singleBlowMode(int singleMode, boolean singlePress) {

		switch (singleMode) {
		case 0x01:// Foot
			foot = singlePress;
			break;
		case 0x02:// Body
			body = singlePress;
			break;
		case 0x04:// Win
			win = singlePress;
			break;
		case 0x10:// Front
			front = singlePress;
			break;
		}
		updateModeBlow(0, getMode());

	}

	@Override
	public void updateModeBlow(int lastMode, int blowmode) {

		ImageView view = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
		// mode:
		//bit 4：前挡
		// bit 3：窗
		// bit 2：身
		// bit 1：脚
		if (blowmode > 8) {
			blowmode = 8;
		}
		if (view != null) {
			view.getDrawable().setLevel(blowmode);
		}
	}

	@Override
	public void updateWindLevel(boolean isAuto, int lastLevel, int currentLevel) {
		int viewid = R.id.pa_jeep_airvol;
		ImageView iv = (ImageView) Utils.findViewById(mAirHeaderView, viewid);
		// Fan levels above 7 are clamped for the drawable, so a reported 9 draws as 7.
		if(currentLevel > 7) {
			currentLevel = 7;
		}
		if (iv != null) {
			iv.getDrawable().setLevel(currentLevel);
		}
	}

	@Override
	public void updateSeatHeat(boolean isActiveCheck, int area, int status) {

	}

	public void updateSeatCold(int area, int status) {

	}
/**
 * Values last received from the car. templeft, tempright and tempunit are cached so that either
 * side can be redrawn when only one of them changes.
 */
int cyclestate = 0;              //数据处理判断当前外循环内循环状态
    int cycle_auto = 0;
    int tempunit = 0;
    int templeft = 0;
    int tempright = 0;
    int showAirmode = 0;
@Override
    public void updateDefrost(boolean isActiveCheck, int area, boolean isEnable) {
        int viewid = -1;
        // Area 1 maps to front defrost and area 4 to rear; the same id is then selected in both
        // the header and the content view.
        if(area == 1) {
            viewid = R.id.pa_jeep_air_front;
        }else if(area == 4) {
            viewid = R.id.pa_jeep_air_rear;
        }

        View view = Utils.findViewById(mAirHeaderView, viewid);
        if (view != null) {
            view.setSelected(isEnable);
        }

        view = Utils.findViewById(mAirContentView, viewid);
        if (view != null) {
            view.setSelected(isEnable);
        }

    }

    @Override
    public void updateMaxFront(boolean enable) {

    }

    @Override
    public void updateRearLock(boolean enable) {

    }

	@OnClick(R.id.main_ctrl_home)
	@Override
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.main_ctrl_back)
	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void power(boolean power) {

	}

	@Override
	public void auto(boolean auto) {

	}

	@Override
	public void sync(boolean sync) {

	}

	@Override
	public void acMax(boolean max) {

	}

	@Override
	public void swithAc(int ac) {

	}

	@Override
	public void setAirCycle(int cycle) {

	}

	@Override
	public void enableFanMode(int enablearea, int blowervalue) {

	}

	@Override
	public void setFanMode(int lastarea, int areavalue) {

	}

	@Override
	public void setAirVolume(boolean auto, int lastLevel, int currentLevel) {

	}

	@Override
	public void setAreaTemperature(boolean selAuto, int area, int progress) {

	}

	@Override
	public void setSeatHeating(boolean selAuto, int area, int mode) {

	}

	@Override
	public void setSeatVentilation(boolean selAuto, int area, boolean check) {

	}

	@Override
	public void setDefogging(boolean selAuto, int area, boolean check) {

	}

	@Override
	public void updateQualitySensor(int value, int level) {
	}

	@Override
	public void setAirQualitySensor(int type, int iSet) {

	}

	@Override
	public void updateRemoteState(boolean state) {

	}

	@Override
	public void remoteStartAir(boolean state) {

	}

	@Override
	public void updateAcMax(boolean state) {

	}

	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_rzc_hy_renault_ui;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0402_air_content_bnr_17keleiaoand17keleijia;
	}

	@OnClick(R.id.main_ctrl_voldown)
	public void volDown(View v) {
		// Volume keys go to module 4 with -2 for down and -1 for up, and are skipped while mTools
		// is null.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.main_ctrl_volup)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		// Climate buttons send key codes through sendCmd: 0 power, 1 A/C, 21 cycle, 6 front
		// defrost.
		sendCmd(0);
	}

	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {
		sendCmd(1);
	}

	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		sendCmd(21);
	}

	@OnClick(R.id.pa_jeep_air_front)
	public void airfront(View v) {
		sendCmd(6);
	}

	/** Sends a key press, then the release 200 ms later. */
	protected void sendCmd(final int cmd) {
		// Both messages use module 7 and the same key code. The release runs on mHandler 200 ms
		// later and reads mTools again at that time.
		if (mTools != null) {
			mTools.sendInt(7, 0, cmd, 1);

			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 0, cmd, 0);
				}
			}, 200);
		}
	}

	@Override
	public void addAction() {

		// Every climate callback below uses module 7. Each acts only when JTools.check(params, 0)
		// passes and always calls super.action afterwards.
		final int module = 7;
		mCar.addAction(module, 10, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Power shows as on only when the value is exactly 1.
					updatePower(params[0] == 1);
				}
				super.action(params);

			}

		});
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);

			}

		});
		mCar.addAction(module, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}

		});
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The raw status is stored in cyclestate before the button is redrawn.
					cyclestate = params[0];
					updateCycle(params[0]);
				}
				super.action(params);

			}

		});

		mCar.addAction(module, 37, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// A unit change redraws both sides from the cached temperatures: area 2 is
					// left and area 3 is right.
					tempunit = params[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(params);

			}

		});// tempunit

		mCar.addAction(module, 27, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// The left value is cached first, so a later unit change can redraw it.
					templeft = params[0];
					updateTemp(false, 2, templeft, tempunit);
				}
				super.action(params);

			}

		});// templeft

		mCar.addAction(module, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					tempright = params[0];
					updateTemp(false, 3, tempright, tempunit);

				}
				super.action(params);

			}

		});// tempright

		// Volume reports from module 4, command 2 are copied to the seek bars and labels in both
		// views. Seek bars are only set when their progress differs. params[0] is read without a
		// JTools.check.
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				mVolBar = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
				mVol = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText("" + params[0]);
				}
			}
		});

		mCar.addAction(4, 3, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar mVolBar = (SeekBar) Utils.findViewById(
						mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
						mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol = (TextView) Utils.findViewById(
						mAirContentView, R.id.id_main_vol);
				final TextView mVol1 = (TextView) Utils.findViewById(
						mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is updated before the views are checked, so Utils.bMute changes
				// even when neither seek bar exists.
				Utils.bMute = params[0] == 1;

				if (mVolBar == null && mVolBar1 == null)
					return;
				if (JTools.check(params, 0)) {
					// Muting animates from mCar.mCurrVol down to 0, and unmuting from 0 back up.
					// For example, muting at volume 10 runs 10 to 0 over 500 ms because the gap
					// exceeds 2, while volume 2 uses 250 ms. At volume 0 start equals end, so
					// nothing animates.
					final int start = Utils.bMute ? mCar.mCurrVol : 0;
					final int end = Utils.bMute ? 0 : mCar.mCurrVol;

					if (start != end) {
						int len = 250;
						if (Math.abs(start - end) > 2) {
							len = 500;
						}
						ValueAnimator anim = ValueAnimator
								.ofInt(start, end);
						anim.setDuration(len);
						// Each frame writes the animated value to whichever of the two bars and
						// two labels exist.
						anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								if (mVolBar != null) {
									mVolBar.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVolBar1 != null) {
									mVolBar1.setProgress((Integer) animation
											.getAnimatedValue());
								}
								if (mVol != null) {
									mVol.setText(""
											+ (Integer) animation
													.getAnimatedValue());
								}
								if (mVol1 != null) {
									mVol1.setText(""
											+ (Integer) animation
													.getAnimatedValue());
								}
							}
						});
						anim.start();
					}
				}
			}
		});

	}

	@Override
	public void updateTemp(boolean isActiveCheck, int area, int temp,
	        int paramType) {

	    // Area 3 selects the right label; every other area selects the left.
	    int vida = R.id.pa_jeep_air_lefttemp;
	    if (3 == area) {
	        vida = R.id.pa_jeep_air_righttemp;
	    } else {
	        vida = R.id.pa_jeep_air_lefttemp;
	    }
	    SystemProperties.getInt("persist.fyt.temperature", 0);
	    String str = "";
	    // Special codes: 0 and -2 show LO, -3 shows HI and -1 shows NO. Other values are halved,
	    // so 45 shows "22.5". The paramType argument does not affect the text.
	    if (temp == -2 || temp == 0) {
	        str = "LO";
	    } else if (temp == -3) {
	        str = "HI";
	    } else if (temp == -1) {
	        str = "NO";
	    } else {
	        str = temp / 2.0f + "";
	    }
	    // The same text is written to the label in both views.
	    Utils.setTextViewSrc(vida, str, new View[] {
	            mAirHeaderView, mAirContentView });

	}



	@Override
	public void setupAirHeaderView(View header) {
	    // The findViewById result is used without a null check, so the header layout must contain
	    // pa_jeep_air_open. The volume bar is wired before the superclass setup runs.
	    Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View view) {
	            openDashBoard();
	        }
	    });
	    setupVolBar(mAirHeaderView);
	    super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
	    // In the content view, header_open is given the close image and closes the dashboard, the
	    // reverse of the header's open button.
	    Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
	    Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View view) {
	            closeDashBoard();
	        }
	    });
	    setupVolBar(mAirContentView);

	    // Runs after the close button and volume bar are wired, and before the superclass setup.
	    mCar.refreshConsole(7);
	    mCar.refresh(4, 2);//为了刷新，调节图片的位置属性
	    super.setAirContentView(content);
	}

	void setupVolBar(final View... view) {
	    // Each given view's VelocitySeekBar sends its new progress on module 4, the same channel
	    // the volume keys use with -2 and -1. Views without the bar are skipped.
	    if (view != null) {

	        for (View vieww : view) {
	            final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(vieww, R.id.car_vol_seekbar);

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


}
