/*
 * Adapts the shared Air console to one vehicle's climate panel. Button clicks become single toggle
 * or step commands: `sendCmd` sends each one on channel 7, and the volume controls write straight
 * to channel 4. State reports registered in `addAction` (module 7 for climate, module 4 for volume
 * and mute) call the update methods, which redraw selection states, labels and drawable levels.
 * The click handlers shown only send commands and never change a view themselves, so what is
 * displayed is whatever the car reports back. Every update looks its widgets up in the header and
 * content roots with null checks, so either layout may lack a given widget.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0414_XFY_XP1_TianLai extends Air {

    /**
     * Sent as the second value of every `sendCmd` packet; each constant below is the third value
     * and names one button press, not a target state.
     */
    public static final int C_AIR_CONTROL_CMD = 0;

    int C_AIR_POWER = 1;//	空调电源 

    int C_AC = 16;//	AC(ac开关)

    int C_DUAL = 8;// 	双区(sync/同步开关)

    int C_AUTO = 2;//	自动模式

    int C_FRONT_DEFOG = 38;//	前窗除雾(前除霜开关)

    int C_REAR_DEFOG = 4;//	后窗除雾(后除霜开关)

    int C_CYCLE = 35;//	内外循环(内外循环切换开关) 

    int C_MODE = 17;//	吹面吹脚 

    int C_WIND_UP = 20;//	风量+(风量增加) 

    int C_WIND_DOWN = 21;//	风量-(风量减少) 

    int C_TEMP_LEFT_UP = 9;//	主驾温度+(主驾驶温度增加) 

    int C_TEMP_LEFT_DOWN = 10;//	主驾温度-(主驾驶温度减少) 

    int C_TEMP_RIGHT_UP = 11;//	副驾温度+(副驾驶温度增加) 

    int C_TEMP_RIGHT_DOWN = 12;//	副驾温度-(副驾驶温度减少) 

    public Car_0414_XFY_XP1_TianLai(Context context, Car car) {
        super(context, car);
        Log.i("demo", "Car_0101_WC_QiJun ");
    }

    @Override
    public void updatePower(boolean power) {
        Utils.setViewBackground(mAirContentView, R.id.btn_air_power, power ? R.drawable.d_content_power_on
                : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.btn_air_power);
        if (v != null && v instanceof Button) {
            int i = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean sync) {
        View v = Utils.findViewById(mAirContentView, R.id.btn_air_dual);
        if (v != null)
            v.setSelected(sync);
    }

    @Override
    public void updateAuto(boolean auto) {
        View v = Utils.findViewById(mAirContentView, R.id.btn_air_auto);
        if (v != null)
            v.setSelected(auto);
    }

    @Override
    public void updateAcMax(boolean max) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null)
            v.setSelected(max);
    }

    @Override
    public void updateRemoteState(boolean on) {

    }

    @Override
    public void updateAc(int ac) {
        // Any positive value counts as on. For example, ac 2 selects all four indicators, while 0
        // or a negative value clears them. The same id `ac_status` is looked up in both roots.
        View v = Utils.findViewById(mAirContentView, R.id.btn_air_ac);
        if (v != null)
            v.setSelected(ac > 0 ? true : false);
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null)
            v.setSelected(ac > 0 ? true : false);
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null)
            v.setSelected(ac > 0 ? true : false);
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null)
            v.setSelected(ac > 0 ? true : false);

    }

    @Override
    public void updateCycle(int cycle) {
        // Only a reported value of 1 marks the cycle buttons selected; 0, 2 or any other value
        // shows them unselected.
        boolean bCycle = false;
        switch (cycle) {
            case 1:
                bCycle = true;
                break;
            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.btn_air_cycle);
        if (v != null)
            v.setSelected(bCycle);

        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null)
            vh.setSelected(bCycle);
    }

    @Override
    public void updateModeBlow(int area, int mode) {
        Log.d("LG", "update blow mode:" + mode);
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.btn_air_blow_mode);
        // Maps the car's mode number to a drawable level. For example, mode 2 gives level 4 and
        // mode 6 gives level 7, while mode 5 or any unlisted mode falls to level 0.
        int level = 0;
        switch (mode) {
            case 1:
                level = 5;
                break;
            case 2:
                level = 4;
                break;
            case 3:
                level = 3;
                break;
            case 4:
                level = 8;
                break;
            case 6:
                level = 7;
                break;
            default:
                break;
        }
        if (v != null)
            v.getDrawable().setLevel(level);
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. For example, arg 3 writes "3" to `wind_vol` in both roots, sets
        // the volume bar to 3 and the header image level to 3, and shows power on. Arg 0 shows
        // power off.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + arg, mAirHeaderView, mAirContentView);
            AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.volumebar_air_wind);
            if (v != null)
                v.setVolume(arg);
            ImageView v7870 = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v7870 != null)
                v7870.setImageLevel(arg);

            updatePower(arg != 0);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area 3 selects the right seat indicator, and any other area, including 2, updates the
        // left one. The level goes straight to the drawable level.
        int viewid = R.id.air_left_sheating;
        if (3 == area)
            viewid = R.id.air_right_sheating;
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.getDrawable().setLevel(level);
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        Log.d("LG", "update defrost area:" + area + " state:" + on);
        // `viewid` stays -1 for any area other than 1 or 4, so no content button with a real id is
        // matched. The header lookup still runs, but its update is limited to area 1.
        int viewid = -1;
        if (area == 1)
            viewid = R.id.btn_air_front;
        else if (area == 4)
            viewid = R.id.btn_air_rear;
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null)
            v.setSelected(on);

        // The header indicator follows only the front defrost report.
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_front_defog);
        if (vh != null && area == 1)
            vh.setSelected(on);
    }

    @Override
    @OnClick(R.id.btn_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.btn_air_power)
    public void power(View v) {
        // The click goes through `power(boolean)`, which sends the same `C_AIR_POWER` toggle
        // whatever the flag holds.
        power(this.mPowerOn);
    }

    @OnClick(R.id.btn_air_ac)
    public void ac(View v) {
        // `swithAc` ignores its argument and always sends `C_AC`; the car's report 11 then drives
        // `updateAc`.
        swithAc(C_AC);
    }

    @OnClick(R.id.btn_air_dual)
    public void sync(View v) {
        sync(false);
    }

    @OnClick(R.id.btn_air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.btn_air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }


    @OnClick(R.id.btn_air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.btn_air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Both volume buttons write directly to channel 4 with fixed values, bypassing `sendCmd` and
     * its trailing 1. `setupVolBar` uses the same channel to send absolute seek-bar progress.
     */
    @OnClick(2131361897)
    public void volDown(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(2131361895)
    public void volUp(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -1);
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public void power(boolean on) {
        // The argument is ignored: each call sends the same toggle command, and the car's
        // wind-level report later decides what `updatePower` shows.
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int level) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    @OnClick(R.id.btn_air_blow_mode)
    public void setBlowMode(View v) {
        sendCmd(C_MODE);
    }

    @OnClick(2131361926)
    public void airVolUp(View v) {
        // For `setAirVolume`, vol 1 means one step up and vol 0 one step down, not an absolute fan
        // level.
        setAirVolume(false, 0, 1);
    }

    @OnClick(2131361932)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int vol) {
        if (area == 0) {
            if (vol == 1) {
                sendCmd(C_WIND_UP);
            } else if (vol == 0) {
                sendCmd(C_WIND_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {

    }

    @OnClick(R.id.btn_air_left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.btn_air_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.btn_air_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.btn_air_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int temp) {
        if (2 == area) {
            if (temp == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (temp == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (temp == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (temp == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean start) {

    }

    @OnClick(R.id.btn_air_front_defog)
    public void frontDefog(View v) {
        // `openOrClose` is passed as true, but `setDefogging` does not read it, so each press
        // sends a toggle.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.btn_air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean openOrClose) {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Missing properties read as 0 and fall to the default branches. On the new platform, a
        // UIId of 233 picks the `lz_gm_screen` header and anything else picks the 7870 header.
        // Otherwise a CustomerId of 86 picks `ksd`, a UIId of 198 picks `kjd`, and anything else
        // picks the plain `dj_ats` header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0414_air_content_xfy_xp1_tianlai;
    }

    @Override
    public void addAction() {
        // Climate state arrives on module 7 under the report indexes below; each handler reads the
        // first parameter as the new value.
        int module = 7;
        // Indexes 13 and 14 reuse the `auto_power` and `sync_power` handlers inherited from `Air`
        // instead of new anonymous ones.
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 14, sync_power);

        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Reports 27 and 28 feed areas 2 and 3. The raw value passes through
                    // `getTempValues` and is then halved for display in `updateTemp`.
                    updateTemp(false, 2, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 77, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                // The blow-mode report always targets area 0 and calls `super.action` before
                // updating the view.
                updateModeBlow(0, params[0]);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // Report 16 is the rear defrost (area 4) and report 65 the front (area 1). Only
                // exactly 1 means on; any other value means off.
                if (JTools.check(params, 0))
                    updateDefrost(false, 4, params[0] == 1 ? true : false);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);
                if (JTools.check(params, 0))
                    updateDefrost(false, 1, params[0] == 1 ? true : false);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
        // Volume
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);


                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    if (params[0] != mVolBar.getProgress())
                        mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (params[0] != mVolBar1.getProgress())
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

        // Mute
        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... params) {
                super.action(params);

				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);

				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the view checks, so it is kept even when neither
				// seek bar exists. CarPx3 reads it to decide whether to delay volume reports.
				Utils.bMute = params[0] == 1;
				if (mVolBar1 != null || mVolBar2 != null) {
					if (JTools.check(params, 0)) {
						// animate the volume display between the current volume and 0
						final int start;

						// Muting animates from `mCar.mCurrVol` down to 0, and unmuting animates
						// from 0 back up. For example, volume 10 muted gives 10→0 over 500 ms
						// because the gap exceeds 2; volume 2 gives 250 ms; volume 0 gives start
						// == end, so nothing animates.
						if (Utils.bMute)
							start = mCar.mCurrVol;
						else
							start = 0;
						final int end;
						if (Utils.bMute)
							end = 0;
						else
							end = mCar.mCurrVol;

						if (start != end) {
							int dur = 250;
							if (Math.abs(start - end) > 2)
								dur = 500;
							ValueAnimator va = ValueAnimator.ofInt(start, end);
							va.setDuration(dur);

							// The listener writes each animated value into whichever of the four
							// views were found when the report arrived.
							va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
								@Override
								public void onAnimationUpdate(ValueAnimator animation) {
									if (mVolBar1 != null)
										mVolBar1.setProgress((Integer) animation.getAnimatedValue());
									if (mVolBar2 != null)
										mVolBar2.setProgress((Integer) animation.getAnimatedValue());

									if(mVol1 != null)
										mVol1.setText(""+(Integer) animation.getAnimatedValue());
									if(mVol2 != null)
										mVol2.setText(""+(Integer) animation.getAnimatedValue());
								}
							});
							va.start();
						}
					}
				}
			}
        });
    }

    public int getTempValues(int values) {
        // Every branch returns the input unchanged. -2 and -3 are the LOW and HIGH markers that
        // `updateTemp` turns into text.
        int temp = values;
        if (values == -2) {// LOW
            temp = -2;
        } else if (values == -3) {// HIGH
            temp = -3;
        }
        return temp;
    }

    @Override
    public void updateTemp(boolean auto, int area, int temp, int unit) {
        int viewid = R.id.left_temp;
        if (3 == area)
            viewid = R.id.right_temp;
        String tempStr;
        // Other values are in half-degree steps. For example, 45 shows "22.5℃", or "22.5℉" when
        // the unit is 1.
        if (temp == -2) {// -2低温，-3高温
            tempStr = "LOW";
        } else if (temp == -3) {
            tempStr = "HIGH";
        } else {
            tempStr = temp / 2.0f + (unit == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
    }

    @Override
    public void acMax(boolean isOpen) {
    }

    public void airMax(boolean isOpen) {
    }

    @Override
    public void sync(boolean isOpen) {
        // 双区开关
        sendCmd(C_DUAL);
    }

    @Override
    public void auto(boolean isOpen) {
        // 自动模式开关
        sendCmd(C_AUTO);
    }

    /**
     * 发送空调控制命令
     */
    protected void sendCmd(int cmd) {
        // Each packet is (7, 0, cmd, 1). For example, a front-defog press sends `sendInt(7, 0, 38,
        // 1)`. Nothing is sent while `mTools` is null.
        if (mTools != null) {
            mTools.sendInt(7, C_AIR_CONTROL_CMD, cmd, 1);
        }
    }

    @Override
    public void setupAirHeaderView(View root) {
        // In the header, `header_open` opens the dashboard; the content view uses the same id to
        // close it.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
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
        // The content view swaps its `header_open` image to the close drawable, matching its
        // `closeDashBoard` handler.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);

        // refresh
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(root);
    }

    void setupVolBar(View... arrRoot) {
        // Roots without a `car_vol_seekbar` are skipped. Each bar found sends its absolute
        // progress on channel 4 whenever the user moves it.
        if (arrRoot != null) {
            for (View v : arrRoot) {
                VelocitySeekBar mVol = (VelocitySeekBar)Utils.findViewById(v, R.id.car_vol_seekbar);
                if (mVol != null) {
                    mVol.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int arg) {
    }

    @Override
    public void enableFanMode(int area, int enable) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @Override
    public void updateMaxFront(boolean front) {

    }

    @Override
    public void updateRearLock(boolean on) {
    }
}
