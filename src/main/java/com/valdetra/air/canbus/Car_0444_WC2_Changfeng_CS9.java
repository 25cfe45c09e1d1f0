/*
 * Runs the air-conditioning console screen for one vehicle. Taps on the header and content views
 * become press/release codes that sendCmd sends on module 7. Status reports from the car arrive
 * through actions registered in addAction, and these call the update methods to redraw the screen.
 * Most update methods look up the same id in both mAirHeaderView and mAirContentView and skip
 * whichever view lacks it, so the two layouts stay in step. Volume goes over module 4: the seek
 * bars send absolute levels, and incoming volume and mute reports move the bars and labels.
 * setAirContentView asks the car for fresh values once the content view is wired up.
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

public class Car_0444_WC2_Changfeng_CS9 extends Air {

    /**
     * Key codes that setAreaTemperature sends for each temperature button. The left and right
     * sides hold the same values, 0x0d up and 0x0e down, so a right-side press sends the same code
     * as a left-side press.
     */
    int C_TEMP_LEFT_UP = 0x0d, C_TEMP_LEFT_DOWN = 0x0e;
    int C_TEMP_RIGHT_UP = 0x0d, C_TEMP_RIGHT_DOWN = 0x0e;

    public Car_0444_WC2_Changfeng_CS9(Context context, Car car) {
        super(context, car);
    }

    /**
     * Shows power as both a background drawable and, when the view is a Button, a text label;
     * updateWindLevel calls it with fan speed zero meaning off.
     */
    @Override
    public void updatePower(boolean isOn) {
    	// 电源
        Utils.setViewBackground(
                mAirContentView,
                R.id.air_power,
                isOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The power view may be a non-Button in some layouts; then only the background changes.
        if (v != null && v instanceof Button) {
            int i = isOn ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean isOn) {
    	// 同步
        Utils.setViewSelected(R.id.air_sync, isOn, mAirContentView);
    }

    @Override
    public void updateAuto(boolean isOn) {
    	// auto
        Utils.setViewSelected(R.id.air_auto, isOn, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean isOn) {
    }

    @Override
    public void updateRemoteState(boolean isOn) {
    }

    /**
     * Any positive state counts as on. Both the air_ac button and the ac_status indicator are set
     * in both views, because either layout may carry either id.
     */
    @Override
    public void updateAc(int state) {
    	// ac
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(state > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(state > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(state > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(state > 0);
        }
    }

    /**
     * Only state 1 selects the recirculation view; every other value, including the 2 that the car
     * action passes for a reported 0, deselects it.
     */
    @Override
    public void updateCycle(int state) {
    	// 内循环
        boolean bopen = false;
        switch (state) {
            case 1:
                bopen = true;
                break;

            default:
                break;
        }
        final View v = Utils.findViewById(
                mAirContentView,
                R.id.air_cycle);
        if (v != null) {
            v.setSelected(bopen);
        }
        final View vh = Utils.findViewById(
                mAirHeaderView,
                R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int state, int arg1) {
    }

    /**
     * Acts only on state 0, where arg1 is the fan level. That level drives the text label, the
     * content volume bar and the header image level. A level of 0 also switches the power display
     * off, for example arg1 0 gives updatePower(false) and arg1 3 gives updatePower(true).
     */
    @Override
    public void updateWindLevel(boolean btn, int state, int arg1) {
        if (state == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg1, mAirHeaderView,
                    mAirContentView);
            final AirVolumeBar airVolumeBar = (AirVolumeBar) Utils
                    .findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg1);
            }
            final ImageView v = (ImageView) Utils.findViewById(
                    mAirHeaderView,
                    R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg1);
            }
            updatePower(arg1 == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int position, int state) {
    }

    @Override
    public void updateSeatHeat(boolean btn, int state, int arg1) {
    }

    /**
     * State 1 picks the front defog view and state 4 the rear one, matching the codes setDefogging
     * uses. arg1 sets whether the view shows as selected.
     */
    @Override
    public void updateDefrost(boolean btn, int state, boolean arg1) {
    	int viewid = -1;
        if (state == 1) {
            viewid = R.id.air_front_defog;
        } else if (state == 4) {
            viewid = R.id.air_rear_defog;
        }
        final View v = Utils.findViewById(
                mAirContentView,
                viewid);
        if (v != null) {
            v.setSelected(arg1);
        }
        final View vh = Utils.findViewById(
                mAirHeaderView,
                viewid);
        if (vh != null) {
            vh.setSelected(arg1);
        }
    }

    /**
     * Bound by a literal resource id rather than an R constant. It sends -2 on module 4 channel 0,
     * the same channel on which setupVolBar sends absolute seek-bar progress.
     */
    @OnClick(value = {
            2131361897 })
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(0x04, 0x00, -2);
        }
    }

    /**
     * Sends -1 on the module 4 volume channel; unlike seek-bar progress, this value is negative.
     */
    @OnClick(value = {
            2131361895 })
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(0x04, 0x00, -1);
        }
    }

    @Override
    public void power(boolean isOn) {
    }

    @Override
    public void remoteStartAir(boolean isOn) {
    }

    @Override
    public void swithAc(int id) {
    }

    @Override
    public void setAirCycle(int id) {
    }

    @Override
    public void enableFanMode(int mode, int areaCode) {
    }

    @Override
    public void setFanMode(int mode, int id) {
    }

    @OnClick(value = {R.id.id_main_vol_add })
    public void airVolUp(View v) {

    }

    @OnClick(value = {
            R.id.id_main_vol_sub })
    public void airVolDown(View v) {
    }

    @Override
    public void setAirVolume(boolean btn, int state, int arg1) {
    }

    @Override
    public void setAirQualitySensor(int position, int state) {
    }

    @OnClick(value = {
            R.id.air_ac
    })
    public void ac(View v) {
        sendCmd(0x02);
    }

    @OnClick(value = {
            R.id.air_cycle })
    public void cycle(View v) {
        sendCmd(0x07);
    }

    /**
     * Temperature buttons go through setAreaTemperature, with zone 2 for the left side, 3 for the
     * right, and direction 1 for up, 0 for down.
     */
    @OnClick(value = {
            R.id.air_left_up })
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(value = {
            R.id.air_left_down })
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(value = {
            R.id.air_right_up })
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(value = {
            R.id.air_right_down })
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * Only zones 2 and 3 with direction 0 or 1 send anything; any other combination is ignored
     * without sending.
     */
    @Override
    public void setAreaTemperature(boolean btn, int state, int arg1) {
        if (0x2 == state) {
            if (arg1 == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg1 == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (0x3 == state) {
            if (arg1 == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg1 == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }

    }

    @Override
    public void setSeatHeating(boolean btn, int state, int arg1) {
    }

    @Override
    public void setSeatVentilation(boolean btn, int state, boolean arg1) {
    }

    /**
     * Routes through setDefogging with the same state codes updateDefrost reads, so 1 means front
     * and 4 means rear.
     */
    @OnClick(value = {
            R.id.air_front_defog })
    public void frontDefog(View v) {
        setDefogging(false, 0x1, true);
    }

    @OnClick(value = {
            R.id.air_rear_defog })
    public void rearDefog(View v) {
        setDefogging(false, 0x4, true);
    }

    /**
     * Overridden only so the click annotation can bind the back view to the inherited behaviour;
     * home below works the same way.
     */
    @Override
    @OnClick(value = {
            R.id.back })
    public void back(View v) {
        super.back(v);
    }

    @Override
    @OnClick(value = {
            R.id.home })
    public void home(View v) {
        super.home(v);
    }

    /**
     * State 1 maps to code 0x05 and state 4 to 0x06. Any other state leaves cmd at -1, so nothing
     * is sent. arg1 is not used.
     */
    @Override
    public void setDefogging(boolean btn, int state, boolean arg1) {
    	int cmd = -1;
        if (state == 1) {
            cmd = 0x05;
        } else if (state == 4) {
            cmd = 0x06;
        }
        if (cmd >= 0) {
            sendCmd(cmd);
        }
    }

    @Override
    public void updateMaxFront(boolean isOn) {
    }

    @Override
    public void updateRearLock(boolean isOn) {
    }

    /**
     * Chooses the header layout from the platform type and two system properties, both defaulting
     * to 0. On the new platform, UI id 233 picks the lz_gm_screen layout and anything else picks
     * the 7870 layout. On the old platform the customer id 0x56 is checked first, then UI id 198,
     * with dj_ats as the fallback.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                : R.layout.car_air_header_dj_ats_7870)
                : (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd
                        : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd
                                : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    /**
     * Registers the handlers for car status reports. Climate items are on module 7 and volume
     * items on module 4. Each climate handler checks that params has a first element before using
     * it.
     */
    @Override
    public void addAction() {
        final int ID_AC = 11;
        final int ID_CIR_MODE = 12;
        final int ID_DEFOG_FRONT = 65;
        final int ID_TEMP_DVR = 27;
        final int module = 7;
        mCar.addAction(module, ID_AC, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, ID_CIR_MODE, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The car reports 0 for outside air and anything else for recirculation. The
                    // value is remapped to 2 or 1 because updateCycle selects the view only on 1.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }

        });
        mCar.addAction(module, ID_DEFOG_FRONT, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateDefrost(false, 0x1, params[0] == 1);
                }
                super.action(params);
            }

        });
        // A single temperature value is reported, so it is shown on both the left and the right
        // zone.
        mCar.addAction(module, ID_TEMP_DVR, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 0x2, params[0], 0);
                    updateTemp(false, 0x3, params[0], 0);
                }
                super.action(params);
            }

        });

        final int bt_module = 0x4;
        final int ID_U_VOL = 0x2;
        mCar.addAction(bt_module, ID_U_VOL, new Car.Action() {

			// Copies the reported volume into the seek bars and numeric labels of both views. A
			// seek bar is set only when its current progress differs from the report.
			@Override
            public void action(int... params) {
				super.action(params);

				

		        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				if (mVolBar != null && params[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(params[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(params[0]);
				}

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText("" + params[0]);
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText("" + params[0]);
				}

				
			}
		});

        // 静音
        final int U_MUTE = 3;
        // Records the mute flag in Utils.bMute, then animates the volume widgets between
        // mCar.mCurrVol and 0. Muting runs down to 0 and unmuting runs back up. For example, with
        // mCurrVol 10 a mute animates 10 to 0 over 500 ms because the gap is over 2. With mCurrVol
        // 2 the animation takes 250 ms. With mCurrVol 0 the start and end are equal, so no
        // animation runs.
        mCar.addAction(bt_module, U_MUTE, new Car.Action() {
        			@Override
        			public void action(int... params) {
						super.action(params);
        				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
        				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
						TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
						TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
						Log.i("air", "U_MUTE " );
        				Utils.bMute = (params[0] == 1) ? true : false;
        				if ((mVolBar1!=null || mVolBar2!=null)&&JTools.check(params, 0)) {
        					final int startV = Utils.bMute ? mCar.mCurrVol : 0;
        					final int endV = Utils.bMute ? 0 : mCar.mCurrVol;
        					if (startV != endV) {
        						final int dura = Math.abs(startV - endV) > 2 ? 500
        								: 250;
        						ValueAnimator animator = ValueAnimator.ofInt(startV,
        								endV);
        						animator.setDuration(dura);
        						// Each animation frame writes the same interpolated value into
        						// every bar and label that exists, so header and content stay
        						// equal during the fade.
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
        								if (mVol1 != null) {
        									mVol1.setText("" + (Integer) animation
        											.getAnimatedValue());
        								}
        								if (mVol2 != null) {
        									mVol2.setText("" + (Integer) animation
        											.getAnimatedValue());
        								}

        							}
        						});
        						animator.start();
        					}
        				
        				}
				
        			}
        		}

        );
        final int ID_FAN_SPEED = 21;
        mCar.addAction(module, ID_FAN_SPEED, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0x0, params[0]);
                }
                super.action(params);
            }

        });
    }

    /**
     * The raw value counts half-degrees Celsius, and -1, -2 and -3 are shown as NONE, LOW and
     * HIGH. In Celsius, 45 becomes 45 / 2.0 = 22.5℃. In Fahrenheit, integer math gives 45 * 9 / 10
     * + 32 = 72℉, with the half degree truncated. The unit property defaults to 0, which means
     * Celsius.
     */
    @Override
    public void updateTemp(boolean btn, int state, int arg1, int arg2) {
        int viewid = R.id.left_temp;
        if (0x3 == state) {
            viewid = R.id.right_temp;
        }
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        String tempStr;
        if (arg1 == -2) {
            tempStr = "LOW";
        } else if (arg1 == -3) {
            tempStr = "HIGH";
        } else if (arg1 == -1) {
			tempStr = "NONE";
		} else {
			if (TempUnit == 1) {
				int temp = (arg1 * 9 / 10) + 32;
				tempStr =  temp + "℉";
			}else {
				tempStr = arg1 / 2.0f + "℃";
			}
		}
        Utils.setTextViewSrc(viewid,
                tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean isOn) {
    }

    @Override
    public void sync(boolean isOn) {
    	
    }

    @Override
    public void auto(boolean isOn) {
    	
    }

    // Sends the key press, then the release 100 ms later
    protected void sendCmd(final int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd, 1);
            // The release is posted to mHandler, so every press gets its own delayed release even
            // when buttons are tapped quickly one after another.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 0, cmd, 0);
                }
            }, 100);
        }
    }

    /**
     * The open button in the header expands the dashboard. The header's seek bar is wired up
     * before the superclass setup runs.
     */
    @Override
    public void setupAirHeaderView(View root) {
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

    /**
     * The content view gets a close icon and a close action to match the header's open action.
     * After its seek bar is wired up, it asks for a refresh of module 7 and of module 4 item 2,
     * the volume item handled in addAction, so the panel fills with current values.
     */
    @Override
    public void setAirContentView(View root) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeDashBoard();
                    }
                });
        setupVolBar(mAirContentView);
        mCar.refreshConsole(0x07);
        mCar.refresh(0x04, 0x02);
        super.setAirContentView(root);
    }

    /**
     * Accepts any number of roots and skips a null array or any root without a car_vol_seekbar.
     * Each bar found sends its progress as an absolute level on module 4 channel 0.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
                        R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(0x04, 0x00, progress);
                        }
                    });
                }
            }
        }
    }

}
