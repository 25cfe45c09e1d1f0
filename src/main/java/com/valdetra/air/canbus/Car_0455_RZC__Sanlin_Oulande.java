/*
 * Drives an air-conditioning console screen that shows the same climate and volume state in a
 * header view and a content view. Handlers registered with the Car in addAction receive module 7
 * climate reports and module 4 volume reports, then call the update methods, which set selection,
 * text and images in both layouts. User input goes out the other way through mTools: the
 * temperature buttons send press-then-release key codes through sendCmd, and the volume buttons
 * and sliders send on module 4. The unit and the left and right temperatures are cached in fields,
 * so a unit change can redraw both sides.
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

public class Car_0455_RZC__Sanlin_Oulande extends Air {
    //温度单位
    int TempUnit = 0;

    //左右温度的值
    int TempLeft = 0;
    /**
     * TempLeft and TempRight hold the last raw values from codes 27 and 28, so a unit report can
     * redraw both sides without waiting for new temperatures.
     */
    int TempRight = 0;

	public Car_0455_RZC__Sanlin_Oulande(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// updateWindLevel also calls this, so the power look follows the fan level as well as
		// direct power reports.
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

        View v = Utils.findViewById(mAirContentView, R.id.air_power);
		// Only a Button gets the on/off label; any other view with this id changes only its
		// background.
		if (v != null && v instanceof Button) {
			int i = on ? R.string.air_power_on : R.string.air_power_off;
			((Button) v).setText(i);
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

	@Override
	public void updateAc(int param) {
        //空调开关
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }

		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(param > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0);
        }
	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only value 1 selects the cycle button; 0 and any other code leave it unselected.
		switch (cycle) {
		case 1: {
			bopen = true;
		}break;
		}
        //内外循环模式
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
	public void updateModeBlow(int area, int mode) {
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. The level is shown as text, as the AirVolumeBar volume and as
        // the image level of air_vol_7870; for example, arg 3 gives the text "3" and image level
        // 3.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);

            // 更新内容风量
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }

            // 更新设置风量
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            // A fan level of 0 is taken to mean the system is off, so the power button shows off;
            // any non-zero level shows on.
            updatePower(arg == 0 ? false : true);
        }
	}

	@Override
	public void updateQualitySensor(int position, int sensitivity) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean on) {
		// Area 1 selects the front defog view and area 4 the rear. Any other area keeps -1, and
		// the selection is applied only if a lookup with -1 returns a view.
		int viewid = -1;
		if (area == 1) {
            // front
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
            // rear
			viewid = R.id.air_rear_defog;
		}
        // 除霜
        View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
            v.setSelected(on);
		}
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(on);
        }
	}

	@Override
	@OnClick({R.id.header_home})
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

    @OnClick(R.id.car_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            // The same module 4, sub 0 channel carries the slider's absolute level from
            // setupVolBar; the down button sends -2 and the up button sends -1 on it.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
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
	public void enableFanMode(int area, int type) {}

	@Override
	public void setFanMode(int area, int mode) {}

	@OnClick(R.id.left_vol_up)
	public void airVolUp(View v) {}

	@OnClick(R.id.left_vol_down)
	public void airVolDown(View v) {}

	@Override
	public void setAirVolume(boolean auto, int area, int arg) {}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {}

	@OnClick(R.id.left_temp_up)
	public void leftTempUp(View v) {
        // Left side is area 2 and right is area 3; arg 1 raises and 0 lowers, and
        // setAreaTemperature maps each pair to a key code.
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
	public void setAreaTemperature(boolean auto, int area, int arg) {
        // Each side and direction maps to one key code sent through sendCmd: left up 13, left down
        // 14, right up 15, right down 16. Any other area or arg sends nothing.
        if (2 == area) {
            //主驾
            if (arg == 1) {
                sendCmd(13);
                }else if(arg == 0){
                sendCmd(14);
                }
        }else if (3 == area) {
            //副驾
            if (arg == 1) {
                sendCmd(15);
                }else if(arg == 0){
                sendCmd(16);
                }
        }
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {}

	@OnClick(R.id.front_defog)
	public void frontDefog(View v) {
        setDefogging(false, 1, true);
	}

	@OnClick(R.id.rear_defog)
	public void rearDefog(View v) {
        setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {}

	@Override
	public int headerLayoutId() {
        // Both properties read as 0 when unset. On the new platform only the UI id matters: 233
        // picks the lz_gm_screen header and anything else the 7870 header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);

        if (AirConsole.IsNewPlatform()) {
            int nLayoutId = R.layout.car_air_header_dj_ats_7870;
            switch (UIId) {
                case 233:
                    nLayoutId = R.layout.car_air_header_lz_gm_screen;
                    break;
                default:
                    nLayoutId = R.layout.car_air_header_dj_ats_7870;
                    break;
            }
            return nLayoutId;
        }
        // Off the new platform, customer id 86 takes precedence over the UI id; otherwise UI id
        // 198 picks the kjd header and every other value picks the default header.
        switch (CustomerId) {
            case 86:
                return R.layout.car_air_header_dj_ats_ksd;
            default:
                switch (UIId) {
                    case 198:
                        return R.layout.car_air_header_dj_ats_kjd;
                    default:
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
		// The climate handlers all listen on module 7, read values[0] only after
		// JTools.check(values, 0) and then pass the values on to super.action.
		final int module = 7;
		mCar.addAction(module, 11, new Car.Action() {

			@Override
			public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }

                super.action(values);
            }
		});
		mCar.addAction(module, 12, new Car.Action() {

			@Override
			public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateCycle(values[0]);
                }

                super.action(values);
            }
		});
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Code 65 reports the front defrost only; a value of 1 means on and anything
                    // else means off.
                    updateDefrost(false, 1, values[0] == 1);
                }

                super.action(values);
			}
		});

        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The raw value is cached before drawing, so that a later code 37 unit report
                    // can redraw this side.
                    TempLeft = values[0];
                    updateTemp(false, 2, values[0], TempUnit);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    TempRight = values[0];
                    updateTemp(false, 3, values[0], TempUnit);
                }
                super.action(values);
            }
        });
        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // A unit report redraws both sides from the cached values, because the
                    // temperature reports do not repeat when only the unit changes.
                    TempUnit = values[0]; // 温度单位
                    updateTemp(false, 2, TempLeft, TempUnit);
                    updateTemp(false, 3, TempRight, TempUnit);
                }
                super.action(values);
            }
        });


        // Module 4, code 2 reports the volume level.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);

                // Each slider is set only when its progress differs from the reported level, while
                // both numeric labels are always rewritten.
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
				}

                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (mVolBar != null && values[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(values[0]);
				}

                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(values[0] + "");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(values[0] + "");
                }
            }
        });

        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // Utils.bMute is a shared static flag that other screens can read; a value of 1
                // means muted.
                Utils.bMute = values[0] == 1 ? true : false;

                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(values, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0 and unmuting goes from 0 back
                    // up. For example, mCurrVol 10 gives 10 to 0 over 500 ms, a gap of 2 or less
                    // takes 250 ms, and at volume 0 start equals end, so nothing animates.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (start != end) {
                        int duration = 250;
                        if (Math.abs(start - end) > 2) {
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Each frame writes the same animated value to whichever sliders
                                // and labels exist in the two layouts.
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


        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Code 21 carries the fan level and is always applied as non-auto area 0, the
                    // only area updateWindLevel handles.
                    updateWindLevel(false, 0, values[0]);
                }

                super.action(values);
            }
        });

	}

    @Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
        // Area 3 draws the right side; any other area, including 2, draws the left.
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }

        int Unit = SystemProperties.getInt("persist.fyt.temperature", 0);

        String tempStr;
        // The sentinels -2, -3 and -1 show LO, HI and NO and skip every unit conversion.
        if (arg == -2) {
            tempStr = "LO";
        } else if (arg == -3) {
            tempStr = "HI";
        } else if (arg == -1) {
            tempStr = "NO";
        } else if (TempUnit == 1) { // 华氏度
            tempStr = String.valueOf(arg * 5 / 10) + "℉"; // 华氏度
        } else if (Unit == 1) { // 华氏度
            tempStr = String.valueOf((arg * 9 + 320) / 10) + "℉"; // 华氏度
        } else {
            // Celsius division is done in float so the half degree survives, for example 45 shows
            // 22.5℃.
            tempStr = String.valueOf((arg * 5) / 10.0f) + "℃"; // 摄氏度
        }

        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
	}

	@Override
	public void acMax(boolean on) {}

	@Override
	public void sync(boolean on) {}

	@Override
	public void auto(boolean on) {}
	/**
	 * Simulates a button press: sends the command as pressed (1), then released (0) 200 ms later,
	 * posted to mHandler so the calling thread does not block.
	 */
	protected void sendCmd(int cmd) {
		mTools.sendInt(7, 4, cmd, 1);
		// Each release is scheduled 200 ms after its own press, so quick repeated clicks can
		// interleave presses and releases on the bus.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTools.sendInt(7, 4, cmd, 0);
			}
		}, 200);
	}
    @Override
    public void updateMaxFront(boolean on) {

    }

    @Override
    public void updateRearLock(boolean on) {

    }

    @Override
    public void setupAirHeaderView(View header) {
        // In the header, header_open opens the dashboard; the content view wires the same id to
        // close it, so its action depends on which layout holds it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });

        // The header's volume slider is hooked before the superclass setup runs.
        setupVolBar(mAirHeaderView);

        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // In the content view the same button shows the close icon, matching its close action.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // These calls ask for a fresh report of all of module 7 and of the volume code, so the new
        // content view is filled from the current state rather than waiting for the next change.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(content);
    }
    /**
     * Hooks each root's car_vol_seekbar so that moving it sends the absolute level on module 4,
     * sub 0; roots without that slider are skipped, and a null array returns at once.
     */
    void setupVolBar(View... roots) {
        if (roots == null) return;

        for (View view : roots) {
            final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
