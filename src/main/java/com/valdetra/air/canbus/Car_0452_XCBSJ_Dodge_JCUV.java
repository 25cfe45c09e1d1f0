/*
 * Drives an air-conditioning panel for one vehicle profile, working in two directions. Reports
 * registered in addAction arrive through mCar as (group, id) actions, and each becomes selected
 * states, text or levels on both mAirHeaderView and mAirContentView. In the other direction,
 * button clicks become key codes that sendCmd sends through mTools as a press with value 1,
 * followed 200 ms later by a release with value 0 posted on mHandler. Group 4 handles volume: seek
 * bars and labels follow volume reports, and a mute report animates them between mCar.mCurrVol and
 * zero.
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

public class Car_0452_XCBSJ_Dodge_JCUV extends Air{
    /**
     * Key codes sent by setAreaTemperature. The left zone is area 2 and the right zone is area 3,
     * and each has separate codes for up and down.
     */
    int C_TEMP_LEFT_UP=15;
    int C_TEMP_LEFT_DOWN=14;
    int C_TEMP_RIGHT_UP=17;
    int C_TEMP_RIGHT_DOWN=16;
	/**
	 * Passed as the second argument of both sendInt calls in sendCmd; the key code itself travels
	 * as the third argument.
	 */
	public static final int C_CMD_AIR_KEY = 2;
    public Car_0452_XCBSJ_Dodge_JCUV(Context context, Car car) {
        super(context, car);
    }
    /**
     * Sets the power background drawable and, only when the power view is a Button, its label too.
     * updateWindLevel calls this, so a fan level of 0 shows power off.
     */
    @Override
    public void updatePower(boolean on) {
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

        View btn = Utils.findViewById(mAirContentView, R.id.air_power);
        if (btn != null && btn instanceof Button) {
            int resId = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) btn).setText(resId);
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
    /**
     * Both lookups run in the content view and in the header view, and any view that is not found
     * is skipped.
     */
    @Override
    public void updateAc(int ac) {
        // Both the ac button and the ac_status indicators are selected whenever the value is above
        // 0.
        boolean acOn = ac > 0;
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(acOn);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(acOn);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(ac > 0);
        }
    }
    /**
     * Only a cycle value of 1 marks circulation selected. Any other value clears it, including the
     * 2 that the cycle action passes when the report is 0.
     */
    @Override
    public void updateCycle(int cycle) {
        boolean inside = false;
        switch (cycle) {
            case 1:
                inside = true;
                break;

            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(inside);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(inside);
        }
    }
    @Override
    public void updateModeBlow(int area, int mode) {
    }
    /**
     * Only area 0 is handled. For example, level 3 writes "3" into wind_vol, sets the volume bar
     * to 3, sets the header icon's image level to 3 and shows power on.
     */
    @Override
    public void updateWindLevel(boolean auto, int area, int level) {
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", mAirHeaderView, mAirContentView);

            final AirVolumeBar v = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
            if (v != null) {
                v.setVolume(level);
            }

            ImageView mVolumeIcon = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (mVolumeIcon != null) {
                mVolumeIcon.setImageLevel(level);
            }

            updatePower(level == 0 ? false : true);
        }
    }
    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }
    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
    }
    /**
     * Area 1 maps to front defog and area 4 to rear defog. Any other area leaves resId at -1 for
     * both lookups.
     */
    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        int resId = -1;
        if (area == 1) {
            resId = R.id.air_front_defog;
        } else if (area == 4) {
            resId = R.id.air_rear_defog;
        }

        View v = Utils.findViewById(mAirContentView, resId);
        if (v != null) {
            v.setSelected(on);
        }
        View vh = Utils.findViewById(mAirHeaderView, resId);
        if (vh != null) {
            vh.setSelected(on);
        }

    }
    @OnClick(R.id.air_home)
    public void home(View v) {
        super.home(v);
    }
    @OnClick(R.id.air_back)
    public void back(View v) {
        super.back(v);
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
    public void enableFanMode(int area, int mode) {
    }
    @Override
    public void setFanMode(int area, int mode) {
    }
    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
    }
    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
    }
    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }
    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }
    /**
     * The AC button sends raw key code 8 and the cycle button sends 3, each as a press and release
     * pair through sendCmd.
     */
    @OnClick(R.id.air_ac)
    public void ac(View v) {
        sendCmd(8);
    }
    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(3);
    }
    /**
     * These four handlers use area 2 for left and 3 for right, with arg 1 to raise and 0 to lower;
     * setAreaTemperature maps each pair to a key code.
     */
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
    /**
     * Any other combination of area and arg sends nothing.
     */
    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }
    @Override
    public void setSeatHeating(boolean auto, int area, int arg) {
    }
    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }
    /**
     * Both defog buttons pass on as true. setDefogging ignores on and sends 33 for front or 5 for
     * rear no matter what on is.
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
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(33);
        } else if (area == 4) {
            sendCmd(5);
        }
    }
    /**
     * Two system properties choose the header layout. On the new platform, uiid 233 picks the
     * lz_gm layout and anything else picks the 7870 one. Otherwise, manufacturer 86 picks ksd,
     * then uiid 198 picks kjd, and every remaining case gets the default layout.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

        return AirConsole.IsNewPlatform() ? (UIId==233)? R.layout.car_air_header_lz_gm_screen :R.layout.car_air_header_dj_ats_7870: (CustomerId == 86) ? R.layout.car_air_header_dj_ats_ksd
                : UIId==198?R.layout.car_air_header_dj_ats_kjd :R.layout.car_air_header_dj_ats;
    }
    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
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
     * Each climate handler is keyed by group 7 and an id. It reads data[0] only after JTools.check
     * confirms that index exists, and then calls super.action.
     */
    @Override
    public void addAction() {
        mCar.addAction(7, 11/** AC **/
            , new Car.Action() {
                @Override
                public void action(int... data) {
                    if (JTools.check(data, 0)) {
                        updateAc(data[0]);
                    }
                    super.action(data);
                }
            });
         // A report of 0 is mapped to 2 and any other value to 1, so any nonzero report shows
         // inside circulation.
         mCar.addAction(7, 12/** CYCLE **/
                , new Car.Action() {
                    @Override
                    public void action(int... data) {
                        if (JTools.check(data, 0)) {
                            updateCycle(data[0] == 0 ? 2 : 1);
                        }
                        super.action(data);
                    }
                });

         // Front defog shows on only when the report equals exactly 1.
         mCar.addAction(7, 65/** FRONT DEFOG **/
                , new Car.Action() {
                    @Override
                    public void action(int... data) {
                        if (JTools.check(data, 0)) {
                            updateDefrost(false,1, data[0] == 1);
                        }
                        super.action(data);
                    }
                });
           // Ids 27 and 28 carry the raw left (area 2) and right (area 3) temperatures, passed to
           // updateTemp with format 0.
           mCar.addAction(7, 27/** TEMP **/
                    , new Car.Action() {
                        @Override
                        public void action(int... data) {
                            if (JTools.check(data, 0)) {
                                updateTemp(false,2, data[0],0);
                            }
                            super.action(data);
                        }
                    });
              mCar.addAction(7, 28/** TEMP **/
                        , new Car.Action() {
                            @Override
                            public void action(int... data) {
                                if (JTools.check(data, 0)) {
                                    updateTemp(false,3, data[0],0);
                                }
                                super.action(data);
                            }
                        });
              {
      			// 音量
      			mCar.addAction(4, 2, new Car.Action() {
      				@Override
      				public void action(int... data) {
      					// super.action runs first here. This handler then reads data[0] without a
      					// JTools.check.
      					super.action(data);
      					final SeekBar mVolBar = (SeekBar) Utils.findViewById(
      							mAirHeaderView, R.id.car_vol_seekbar);
      					// A bar's progress is set only when it differs from the reported value.
      					if (mVolBar != null && data[0] != mVolBar.getProgress()) {
      						mVolBar.setProgress(data[0]);
      					}
      					final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
      							mAirContentView, R.id.car_vol_seekbar);
      					if (mVolBar1 != null && data[0] != mVolBar1.getProgress()) {
      						mVolBar1.setProgress(data[0]);
      					}
      					final TextView mVol1 = (TextView) Utils.findViewById(
      							mAirContentView, R.id.id_main_vol);
      					if (mVol1 != null) {
      						mVol1.setText("" + data[0]);
      					}
      					final TextView mVol2 = (TextView) Utils.findViewById(
      							mAirHeaderView, R.id.id_main_vol);
      					if (mVol2 != null) {
      						mVol2.setText("" + data[0]);
      					}

      				}
      			});
      			// 静音
      			mCar.addAction(4, 3, new Car.Action() {
      				@Override
      				public void action(int... data) {
      					// Every view lookup is done before the mute flag is stored, so the
      					// animator listener can capture them as final locals.
      					super.action(data);
      					final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(
      							mAirHeaderView, R.id.car_vol_seekbar);
      					final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(
      							mAirContentView, R.id.car_vol_seekbar);
      					final TextView mVol1 = (TextView) Utils.findViewById(
      							mAirContentView, R.id.id_main_vol);
      					final TextView mVol2 = (TextView) Utils.findViewById(
      							mAirHeaderView, R.id.id_main_vol);
      					Log.i("air", "U_MUTE ");

      					// The mute flag is stored before the animation so CarPx3 sees it on the
      					// next volume report.
      					Utils.bMute = data[0] == 1;
      					// Animation needs at least one seek bar; the labels alone do not start it.
      					if (mVolBar1 != null || mVolBar2 != null) {
      						if (JTools.check(data, 0)) {
      							// Muting runs from mCar.mCurrVol down to 0, and unmuting runs from
      							// 0 up to it. For example, with mCurrVol 10 and a mute report of
      							// 1, the animation goes from 10 to 0.
      							int start = Utils.bMute ? mCar.mCurrVol : 0;
      							int end = Utils.bMute ? 0 : mCar.mCurrVol;
      							// When mCurrVol is 0, start equals end and no animation runs.
      							if (start != end) {
      								int delay = 250;
      								// A span of 1 or 2 takes 250 ms and anything larger takes 500
      								// ms, so the 10-to-0 example lasts 500 ms.
      								if (Math.abs(start - end) > 2) {
      									delay = 500;
      								}
      								final ValueAnimator va = ValueAnimator.ofInt(
      										start, end);
      								va.setDuration(delay);
      								va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      									@Override
      									public void onAnimationUpdate(
      											ValueAnimator animation) {
      										// Each animated value is written to both bars and both
      										// labels, skipping any that are null.
      										if (mVolBar1 != null) {
      											mVolBar1.setProgress((Integer) animation
      													.getAnimatedValue());
      										}
      										if (mVolBar2 != null) {
      											mVolBar2.setProgress((Integer) animation
      													.getAnimatedValue());
      										}
      										if (mVol1 != null) {
      											mVol1.setText("" + animation.getAnimatedValue());
      										}
      										if (mVol2 != null) {
      											mVol2.setText("" + animation.getAnimatedValue());
      										}

      									}
      								});
      								va.start();
      							}
      						}
      					}
      				}
      			});
      		}
         
        // Fan reports are always sent as area 0, which is the only area updateWindLevel handles
        // and the one that drives the power display.
        mCar.addAction(7, 21/** FAN **/
                , new Car.Action() {
                    @Override
                    public void action(int... data) {
                        if (JTools.check(data, 0)) {
                            updateWindLevel(false, 0, data[0]);
                        }

                        super.action(data);
                    }
                });

    }
    /**
     * Area 3 writes right_temp, and every other area writes left_temp.
     */
    @Override
    public void updateTemp(boolean auto, int area, int temp, int format) {

        int resId = R.id.left_temp;
        if (3 == area) {
            resId = R.id.right_temp;
        }
        String tempStr;
        // Three special values become text: -2 is "LO", -3 is "HI" and -1 is "NO".
        if (temp == -2) {
            tempStr = "LO";
        } else if (temp == -3) {
            tempStr = "HI";
        } else if (temp == - 1) {
            tempStr = "NO";
        } else if (temp >= 60 && temp <= 84) {
            tempStr = String.valueOf(temp) + "℉";
        }else if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
            tempStr = String.valueOf((temp * 18 + 320) / 10) + "℉";
        } else {
            tempStr = String.valueOf(temp) + "℃";
        }

        Utils.setTextViewSrc(resId, tempStr, mAirHeaderView, mAirContentView);
       
    }

    /**
     * Nothing is sent when mTools is null. The delayed release uses the same cmd captured from the
     * parameter.
     */
    protected void sendCmd(final int cmd) {
		if (mTools != null) {
            mTools.sendInt(7,C_CMD_AIR_KEY, cmd,1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
                    mTools.sendInt(7,C_CMD_AIR_KEY, cmd,0);
				}
			}, 200);
		}
	}
	/**
	 * The click listener and volume bar setup act on the mAirHeaderView field before super is
	 * called; the headerView argument is only passed on to super.
	 */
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
		// The content view shows the close icon, and its header_open button calls closeDashBoard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);

        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDashBoard();
			}
		});
        setupVolBar(mAirContentView);
        // Once the volume bar is wired, refreshConsole is called for group 7 and refresh for group
        // 4 id 2, and then super runs.
        mCar.refreshConsole(7);
        mCar.refresh(4,2);
		super.setAirContentView(contentView);
	}
	/**
	 * Skipped entirely when roots is null. For each root that has a car_vol_seekbar, a change
	 * sends the new progress as group 4 id 0.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View v : roots) {
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils
						.findViewById(v, R.id.car_vol_seekbar);
				if (mVolBar != null) {
					
					mVolBar
							.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
								@Override
								public void onVelocitySeekBarChanged(int progress) {
                                    mTools.sendInt(4,0, progress);
								}
							});
					
				}
			}
		}
	}

    /**
     * The volume buttons use the same group 4 id 0 channel as the seek bar, but send -2 for down
     * and -1 for up instead of an absolute progress.
     */
    @OnClick(R.id.vol_down)
    public void volDown(View v) {
        if (mTools != null) {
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
    public void updateMaxFront(boolean on) {
    }
    @Override
    public void updateRearLock(boolean on) {
    }
}
