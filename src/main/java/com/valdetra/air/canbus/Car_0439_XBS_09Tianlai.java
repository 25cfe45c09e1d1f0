/*
 * Drives the climate and volume panel for one car model on top of the shared Air console, using a
 * header view and a full content view. Incoming car data arrives through the Car.Action handlers
 * registered in addAction: module 7 reports climate state and module 4 reports main volume and
 * mute. Each handler turns params[0] into selection states, drawable levels or text on whichever
 * of the two views holds the matching id. Button presses reach the @OnClick methods, which go
 * through the setter overrides to sendCmd, and each press sends one fixed command code on module
 * 7. Volume seek bars and the volume buttons write to module 4 instead. The mute flag Utils.bMute
 * and mCar.mCurrVol are shared with code outside this class.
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

public class Car_0439_XBS_09Tianlai extends Air {
    public static final int CMD_AIR_CTRL = 0;
    /**
     * Command codes that sendCmd puts on module 7. Each press sends its code alone, with no on/off
     * or step value, so turning a feature on or off sends the same code.
     */
    int C_AIR_POWER = 1;
    int C_AUTO = 2;
    int C_REAR_DEFOG = 4;
    int C_DUAL = 8;
    int C_CYCLE = 35;
    int C_AC = 16;
    int C_FRONT_DEFOG = 38;
    int C_MODE = 17;
    int C_AIRVOL_UP = 20;
    int C_AIRVOL_DOWN = 21;
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;

    public Car_0439_XBS_09Tianlai(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean powerOn) {
        // The background is always swapped, but the label text is only set when the power view is
        // a Button; other view types keep whatever text they have.
        Utils.setViewBackground(mAirContentView, R.id.air_power, powerOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int resId = powerOn ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(resId);
        }
    }

    @Override
    public void updateSync(boolean isOpen) {
        Utils.setViewSelected(R.id.air_sync, isOpen, mAirContentView);
    }

    @Override
    public void updateAuto(boolean isAuto) {
        Utils.setViewSelected(R.id.air_auto, isAuto, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean max) {

    }

    @Override
    public void updateRemoteState(boolean isOpen) {

    }

    @Override
    public void updateAc(int onOff) {
        // One AC state is mirrored onto up to four views: air_ac and ac_status in both the content
        // and header layouts. Any of them may be absent from a layout, so each is null-checked on
        // its own.
        View finalView2;
        finalView2 = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (finalView2 != null) {
            // Any positive onOff selects the view, while zero or a negative value clears it.
            finalView2.setSelected(onOff > 0);
        }
        View finalView3 = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (finalView3 != null) {
            finalView3.setSelected(onOff > 0);
        }
        View finalView1 = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (finalView1 != null) {
            finalView1.setSelected(onOff > 0);
        }
        View finalView = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (finalView != null) {
            finalView.setSelected(onOff > 0);
        }
    }

    @Override
    public void updateCycle(int state) {
        // Only state 1 shows recirculation as on. Any other value, including 0 and 2, leaves bopen
        // false.
        boolean bopen = false;
        switch (state) {
            case 1:
                bopen = true;
                break;
        }
        View finalView2;
        finalView2 = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (finalView2 != null) {
            finalView2.setSelected(bopen);
        }
        finalView2 = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (finalView2 != null) {
            finalView2.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int type, int mode) {

        ImageView fanMode = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        // The reported blow mode picks the fan-mode drawable level, so mode 4 shows level 8 and
        // mode 1 shows level 5. Any mode outside 1 to 5 falls through to level 0.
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
            case 5:
                level = 7;
                break;
        }
        if (fanMode != null) {
            fanMode.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int windLevel) {
        // Only area 0 is handled, and addAction only ever passes 0 here. The same fan level
        // updates the text, the bar and the header image level.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + windLevel, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar air_vol_havalh3 = (AirVolumeBar) Utils
                    .findViewById(mAirContentView, R.id.air_vol_havalh3);
            if (air_vol_havalh3 != null) {
                air_vol_havalh3.setVolume(windLevel);
            }
            ImageView air_vol_7870 = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (air_vol_7870 != null) {
                air_vol_7870.setImageLevel(windLevel);
            }
            // The power indicator is derived from the fan level, not from a separate report. A
            // windLevel of 3 shows power on, and 0 shows power off.
            updatePower(windLevel == 0 ? false : true);
        }

    }

    @Override
    public void updateQualitySensor(int type, int quality) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int seat_type, int data) {
        // A seat_type of -1 is ignored and 3 selects the right seat; any other value falls back to
        // the left seat. The data value is used directly as the drawable level.
        if (seat_type != -1) {
            int viewid = R.id.air_left_sheating;
            if (3 == seat_type)
                viewid = R.id.air_right_sheating;
            ImageView image_sheating = (ImageView) Utils.findViewById(mAirContentView, viewid);
            if (image_sheating != null) {
                image_sheating.getDrawable().setLevel(data);
            }
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean isOpen) {
        // Area 1 is the front and 4 is the rear, the same numbers that setDefogging and the
        // handlers in addAction use. Any other area leaves viewid at -1.
        int viewid = -1;
        if (area == 1)
            viewid = R.id.air_front_defog;
        else if (area == 4)
            viewid = R.id.air_rear_defog;
        View view2 = Utils.findViewById(mAirContentView, viewid);
        if (view2 != null) {
            view2.setSelected(isOpen);
        }
        view2 = Utils.findViewById(mAirHeaderView, viewid);
        if (view2 != null) {
            view2.setSelected(isOpen);
        }
    }

    @Override
    @OnClick(R.id.home_btn)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.back_btn)
    public void back(View view) {
        super.back(view);
    }

    @OnClick(R.id.air_power)
    public void power(View view) {
        // power(boolean) below does not read its flag, so every press sends C_AIR_POWER whatever
        // mPowerOn holds.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View view) {
        // swithAc, setAirCycle, sync and auto all ignore their arguments and send a single fixed
        // code. The passed values only fill the overridden signatures.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View view) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View view) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View view) {
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_fan_mode)
    public void fanMode(View view) {
        sendCmd(C_MODE);
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View view) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View view) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View view) {
        if (mTools != null) {
            // Both volume buttons write to module 4, slot 0: -2 for down, -1 for up. The seek bars
            // in setupVolBar send the actual level on that same module and slot.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.vol_up)
    public void volUp(View view) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }
    @Override
    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void swithAc(int onOff) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int state) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int area, int onOff) {

    }

    @Override
    public void setFanMode(int area, int windMode) {
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {
        // Area 0 is the only fan area, and arg 1 means one step up while 0 means one step down.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
        // Any area other than 0, or any arg other than 0 or 1, sends nothing.
        if (area == 0) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);

            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int auto, int sensitivity) {

    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View view) {
        // Area 2 is the left zone and 3 is the right zone. arg 1 raises the temperature and 0
        // lowers it, and each press sends one step command.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View view) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View view) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View view) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Areas other than 2 and 3 are ignored, as are arg values other than 0 and 1.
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
    public void setSeatVentilation(boolean auto, int area, boolean openOrClose) {

    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View view) {
        // setDefogging sends the same code whatever isOpen is, so the true passed here only fills
        // the parameter.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View view) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int direction, boolean isOpen) {
        if (direction == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (direction == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // SystemProperties.getInt returns 0 when a property is unset, and that falls through to
        // the default choices below.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
        // On the new platform only the uiid property matters. Otherwise the manufacturer id is
        // checked first, then the uiid, and if neither matches the generic layout is used.
        return AirConsole.IsNewPlatform() ?   (UIId == 0xE9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)   : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198?  R.layout.car_air_header_dj_ats_kjd  : R.layout.car_air_header_dj_ats));

    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_xbs_09tianlai;
    }

    @Override
    public void addAction() {
        // Climate reports come in on module 7. Each number after it selects which reported item
        // the handler receives.
        int module = 7;

        // auto_power is a handler inherited from Air, so its handling of item 13 is defined there.
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... params) {
                // Every climate handler checks params with JTools.check(params, 0) before reading
                // params[0]. It then calls super.action after the view update.
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 14, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateSync(params[0] == 1 ? true : false);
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
        mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Item 65 is passed on as front area 1 and item 16 as rear area 4. A value of
					// 1 means open and any other value means closed.
					updateDefrost(false, 1, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 16, new Car.Action() {
			
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 4, params[0] == 1 ? true : false);
				}
				super.action(params);
			}
		});
        mCar.addAction(module, 77, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateModeBlow(0, params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Item 27 feeds the left zone (area 2) and item 28 the right zone (area 3).
                    // The unit argument is always 0, so updateTemp appends the Celsius sign.
                    updateTemp(false, 2, params[0], 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, params[0], 0);
                }
                super.action(params);
            }
        });

        // Module 4 carries volume. Item 2 is the main level and item 3 is mute, as the comments
        // below mark.
        int mCmd = 4;
        //主音量
        mCar.addAction(mCmd, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // setProgress is only called when the bar shows a different value, so a repeated
                // report leaves the bar alone.
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    // The labels show the raw reported number, with no scaling.
                    mVol1.setText(params[0] + "");
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(params[0] + "");
                }
            }
        });

        //静音
        mCar.addAction(mCmd, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is updated even when neither seek bar exists. CarPx3 reads it to
                // decide whether to delay volume reports.
                Utils.bMute = (params[0] == 1);
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from the current volume down to 0, and unmuting animates
                        // from 0 back up. With mCurrVol 10, a mute runs from 10 to 0; when
                        // mCurrVol is 0, start equals target and no animation runs.
                        int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        final int target = (Utils.bMute ? 0 : mCar.mCurrVol);
                        if (start != target) {
                            int duration = 250;
                            // A change of up to 2 steps takes 250 ms and anything larger takes 500
                            // ms. Going from 10 to 0 is a change of 10, so it takes 500 ms.
                            if (Math.abs(start - target) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, target);
                            animator.setDuration(duration);
                            // On every animation frame, each bar and label that exists gets the
                            // current interpolated value, so header and content stay in step.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol1 != null) {
                                        mVol1.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                    if (mVol2 != null) {
                                        mVol2.setText("" + (Integer) animation.getAnimatedValue());
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });

        // Fan level item 21 is always treated as area 0. Through updateWindLevel, it also drives
        // the power indicator.
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int area, int temp, int temp_unit) {
        int tempval;
        int viewid = R.id.left_temp;
        if (3 == area)
            viewid = R.id.right_temp;
        String val;
        // -2, -3 and -1 are text markers for LOW, HIGH and NONE. Every other value is read as a
        // step count.
        if (temp == -2)
            val = "LOW";
        else if (temp == -3)
            val = "HIGH";
        else if (temp == -1)
            val = "NONE";
        else {
            // Each step adds half a degree above 17.5. For example, temp 3 gives 175 + 15 = 190,
            // which is shown as "19.0" followed by the unit sign.
            tempval = 175 + temp * 5;
            val = String.valueOf(tempval / 10.0f);
            val += (temp_unit == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, val, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean clicking) {

    }

    @Override
    public void sync(boolean clicking) {
        sendCmd(C_DUAL);
    }

    @Override
    public void auto(boolean clicking) {
        sendCmd(C_AUTO);
    }

    /**
     * All climate commands go to module 7, slot 0, with the code as the value. If mTools is null,
     * the press does nothing.
     */
    protected void sendCmd(int cmd) {
        if (mTools != null) {
            mTools.sendInt(7, 0, cmd);
        }
    }

    @Override
    public void setupAirHeaderView(View view) {
        // In the header, header_open opens the dashboard. The content view reuses the same id to
        // close it again.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // The volume listeners are attached before the base class setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(view);
    }

    @Override
    public void setAirContentView(View view) {
        // The content copy of header_open gets the close drawable, so one id serves as the close
        // button there.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Refresh requests are made for the climate module and for main volume (module 4, item 2),
        // so the views can be filled from current state once the handlers in addAction receive the
        // replies.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    /**
     * Attaches one listener to the car_vol_seekbar in each given parent. A null parents array or a
     * parent without the bar is skipped.
     */
    void setupVolBar(View... parents) {
        VelocitySeekBar mVolBar;
        if (parents != null) {
            for (View parent : parents) {
                mVolBar = (VelocitySeekBar) Utils.findViewById(parent, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            // The listener sends the bar's progress as the volume on module 4,
                            // slot 0, the same module and slot the volume buttons use.
                            mTools.sendInt(4, 0, progress);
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
