/*
 * Drives an air-conditioning panel made of a header view and a content view. Button taps become
 * command codes that sendCmd sends on module 7, as a press followed 200 ms later by a release.
 * Reports from the car arrive through handlers registered in addAction, which call the update
 * methods to change selection states, texts, levels and drawables in both views. Volume follows
 * the same pattern on module 4: seek bars send absolute levels, header buttons send step codes,
 * and volume and mute reports move the bars and labels. System properties pick the header layout,
 * and one bus value decides whether the right temperature has its own zone or drives the left one.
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

public class Car_0416_WC_RWRX5 extends Air {
    /**
     * Upper bound for the wind bar. init sets it as the AirVolumeBar maximum, so wind levels
     * reported through key 21 are shown against a scale of 6.
     */
    final int MAX_WIND_VOLUME = 6;
    /**
     * Command codes passed to sendCmd, each sent as the third argument of a module 7 press/release
     * pair. They do not use the same numbering as the reports that come back: body mode is sent as
     * 9 here but reported as 6 in updateModeBlow.
     */
    int C_AIR_POWER = 1;
    int C_AC = 2;
    int C_FRONT_DEFOG = 5;
    int C_REAR_DEFOG = 6;
    int C_CYCLE = 7;
    int C_AIRVOL_UP = 11;
    int C_AIRVOL_DOWN = 12;
    int C_TEMP_LEFT_UP = 13;
    int C_TEMP_LEFT_DOWN = 14;
    int C_TEMP_RIGHT_UP = 15;
    int C_TEMP_RIGHT_DOWN = 16;
    int C_MODE_BODY = 9;
    int C_MODE_FOOT = 10;
    int C_MODE_BODY_FOOT = 27;
    int C_MODE_FRONT_FOOT = 28;

    public Car_0416_WC_RWRX5(Context context, Car car) {
        super(context, car);
        Log.i("demo", "Car_0321_WC_Siyu ");
    }



    /**
     * Looks the wind bar up in the content view and applies MAX_WIND_VOLUME. It does nothing if
     * the content layout has no air_vol view.
     */
    private void init() {
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                R.id.air_vol);
        Log.i("air", "airVolumeBar  6 " + airVolumeBar);
        if (airVolumeBar != null) {
            airVolumeBar.setMax(MAX_WIND_VOLUME);
        }
    }

    @Override
    public void updatePower(boolean power) {
        // Swaps the power drawable on the content view's power button and, only when that view is
        // a Button, its label too; the header view is not touched. updateWindLevel also calls
        // this, so any nonzero wind level shows power on.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                power ? R.drawable.d_content_power_on
                        : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null) {
            if (v instanceof Button) {
                int air_power = power ? R.string.air_power_on
                        : R.string.air_power_off;
                ((Button) v).setText(air_power);
            }
        }
    }

    @Override
    public void updateSync(boolean sync) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if(v != null) {
            v.setSelected(sync);
        }
    }

    @Override
    public void updateAuto(boolean auto) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if(v != null) {
            v.setSelected(auto);
        }
    }

    @Override
    public void updateAcMax(boolean acmax) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if(v != null) {
            v.setSelected(acmax);
        }
    }

    @Override
    public void updateRemoteState(boolean remoteState) {
    }

    @Override
    public void updateAc(int ac) {
        // Any positive ac value counts as on. The same selection is mirrored to the button and the
        // status indicator in both the content and header views, each skipped when its view is
        // absent.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if(v != null) {
            v.setSelected(ac > 0);
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if(v != null) {
            v.setSelected(ac > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if(v != null) {
            v.setSelected(ac > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if(v != null) {
            v.setSelected(ac > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only report value 1 selects the cycle button; 0 and every other value clear it in both
        // views.
        boolean select = false;
        switch (cycle) {
            case 1:
                select = true;
                break;

            default:
                break;
        }

        Utils.setViewSelected(R.id.air_cycle, select, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, select, mAirHeaderView);
    }

    @Override
    public void updateModeBlow(int flag, int mode) {
        // Only these four buttons are cleared before the new one is selected, so after a
        // recognized body/foot report exactly one of them stays selected.
        int[] entry = new int[] { R.id.air_mode_foot, R.id.air_mode_body_foot,
                R.id.air_mode_body, R.id.air_mode_front_foot };
        int id = 0;
        // Report codes differ from the codes setFanMode receives: here 3 is foot, 5 body+foot, 6
        // body and 12 front+foot, versus 1, 2, 3 and 17 there. Mode 1 selects the auto button,
        // which is outside the cleared list.
        switch (mode) {
            case 0:
                id = 0;
                break;

            case 1:
                id = R.id.air_auto;
                break;

            case 12:
                id = R.id.air_mode_front_foot;
                break;

            case 3:
                id = R.id.air_mode_foot;
                break;

            case 5:
                id = R.id.air_mode_body_foot;
                break;

            case 6:
                id = R.id.air_mode_body;
                break;

            default:
                break;
        }

        if (id != -1) {
            for (int entryID : entry) {
                View v = Utils.findViewById(mAirContentView, entryID);
                if (v != null) {
                    v.setSelected(false);
                }
            }

            View selectButton = Utils.findViewById(mAirContentView, id);
            if (selectButton != null) {
                selectButton.setSelected(true);
            }
        }
    }

    @Override
    public void updateWindLevel(boolean syncAll, int ope, int wind) {
        // Only ope 0 is handled. Example: wind 3 writes "3" to the wind_vol labels in both views,
        // sets bar volume 3 and header image level 3, then shows power on. Wind 0 shows power off.
        if (ope == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, wind + "",
                    new View[] { mAirHeaderView, mAirContentView });
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                    R.id.air_vol);

            if(airVolumeBar != null) {
                airVolumeBar.setVolume(wind);
            }

            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null)
                v.setImageLevel(wind);

            updatePower(wind == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int level, int action) {
    }

    @Override
    public void updateSeatHeat(boolean syncAll, int ope, int isHeating) {
        // ope 3 targets the right seat icon; any other ope falls back to the left one. The heating
        // value becomes the drawable's level, so the icon changes only if its drawable reacts to
        // levels.
        int viewid = R.id.air_left_sheating;
        if (3 == ope) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(isHeating);
        }
    }

    @Override
    public void updateDefrost(boolean syncAll, int ope, boolean open) {
        // ope 1 is front and 4 is rear, the same codes that frontDefog and rearDefog send and that
        // the key 65 and key 16 handlers pass in.
        int viewid = -1;
        if (ope == 1) {
            viewid = R.id.air_front_defog;
        } else if (ope == 4) {
            viewid = R.id.air_rear_defog;
        }

        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(open);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(open);
        }
    }

    @Override
    @OnClick(R.id.header_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.header_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_power)
    public void power(View v) {
        // mPowerOn is passed on, but power(boolean) does not read it. Every tap sends the same
        // C_AIR_POWER command.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc also ignores its argument and always sends C_AC, so the value passed here has no
        // effect.
        swithAc(C_AC);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }


    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.header_vol_down)
    public void volDown(View v) {
        // Step codes on module 4. They are negative, which keeps them apart from the absolute
        // seek-bar progress values that setupVolBar sends through the same sendInt(4, 0, ...)
        // form.
        if (mTools != null)
            mTools.sendInt(4, 0, -2);
    }

    @OnClick(R.id.header_vol_up)
    public void volUp(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -1);
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public void power(boolean power) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean start) {
    }

    @Override
    public void swithAc(int ac) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int cycle) {
        sendCmd(C_CYCLE);
    }

    @Override
    public void enableFanMode(int ope, int enable) {
    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        // Each mode button passes a setFanMode code: 2 body, 1 foot, 3 body+foot, 17 front+foot.
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

    @OnClick(R.id.air_set_mode)
    public void AirSetMode(View v) {
        // air_set_mode sends body mode, the same as AirModeBody.
        setFanMode(0, 2);
    }

    @Override
    public void setFanMode(int ope, int mode) {
        // Codes other than 1, 2, 3 and 17 send nothing.
        switch (mode) {
            case 1:
                sendCmd(C_MODE_FOOT);
                break;
            case 2:
                sendCmd(C_MODE_BODY);
                break;
            case 3:
                sendCmd(C_MODE_BODY_FOOT);
                break;
            case 17:
                sendCmd(C_MODE_FRONT_FOOT);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean syncAll, int ope, int action) {
        // Only ope 0 with action 1 (up) or 0 (down) sends a command; any other combination is
        // ignored without effect.
        if (ope == 0) {
            if (action == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (action == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int level, int action) {
    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean syncAll, int ope, int action) {
        // ope 2 is the left side and 3 the right; other ope values send nothing.
        if (2 == ope) {
            if (action == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (action == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == ope) {
            // Only when the current bus is 1638816 does the right side get its own up/down
            // commands. The key 27 and 28 handlers in addAction follow the same split.
            if(mCar.mCurrCanbus == 1638816) {
                if (action == 1) {
                    sendCmd(C_TEMP_RIGHT_UP);
                } else if (action == 0) {
                    sendCmd(C_TEMP_RIGHT_DOWN);
                }
            } else {
                // Single-zone variant: the right side drives the left temperature
                if (action == 1) {
                    sendCmd(C_TEMP_LEFT_UP);
                } else if (action == 0) {
                    sendCmd(C_TEMP_LEFT_DOWN);
                }
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean syncAll, int ope, boolean on) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean syncAll, int ope, boolean on) {
        if (ope == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (ope == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On the new platform, UIId 233 picks the lz_gm
        // screen header and anything else picks the 7870 header. Otherwise CustomerId 86 is
        // checked before UIId 198, so 86 with 198 still gives the ksd header, and both at 0 give
        // the plain dj_ats header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ?
                UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870
                : CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd
                : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;

    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0416_air_content_wc_rw_rx5;
    }

    @Override
    public void addAction() {
        // Console reports are registered under module 7 and volume reports under module 4. Keys:
        // 11 AC, 12 cycle, 27 and 28 temperatures, 16 rear and 65 front defrost, 21 wind. Keys 10
        // and 13 reuse inherited actions.
        int module = 7;
        mCar.addAction(module, 10, air_power);
        mCar.addAction(module, 13, auto_power);
        mCar.addAction(module, 11, new Car.Action() {

            @Override
            public void action(int... value) {
                // value[0] is read only after JTools.check(value, 0) passes; the base action is
                // called either way.
                if (JTools.check(value, 0)) {
                    Car_0416_WC_RWRX5.this.updateAc(value[0]);
                }

                super.action(value);
            }
        });

        mCar.addAction(module, 12, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    Car_0416_WC_RWRX5.this.updateCycle(value[0]);
                }

                super.action(value);
            }
        });

        mCar.addAction(module, 27, new Car.Action(){

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // For bus 1638816, key 27 is the left temperature and key 28 the right. On
                    // other buses one key 27 value fills both sides, and key 28 updates nothing.
                    if(mCar.mCurrCanbus == 1638816){
                        updateTemp(false, 2, getTempValues(value[0]), 0);
                    }
                    else{
                        updateTemp(false, 2, getTempValues(value[0]), 0);
                        updateTemp(false, 3, getTempValues(value[0]), 0);
                    }
                }

                super.action(value);
            }

        });

        mCar.addAction(module, 28, new Car.Action(){

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    if(mCar.mCurrCanbus == 1638816){
                        updateTemp(false, 3, getTempValues(value[0]), 0);
                    }
                }

                super.action(value);
            }

        });

        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... value) {
                // Unlike most handlers here, these two call the base action first, then treat
                // value 1 as on and anything else as off.
                super.action(value);
                updateDefrost(false, 4, value[0] == 1);
            }
        });

        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... value) {
                super.action(value);
                updateDefrost(false, 1, value[0] == 1);
            }
        });

        mCar.addAction(module, 21, new Car.Action() {

            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    updateWindLevel(false, 0, value[0]);
                }

                super.action(value);
            }
        });

        // Device volume report. While muted, CarPx3 hands it on 200 ms later. Bars are set only
        // when the progress differs, which avoids redundant change callbacks.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... value) {
                super.action(value);

                //sync to device volume change

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
                if(mVolBar1 !=null && value[0]!=mVolBar1.getProgress()){
                    mVolBar1.setProgress(value[0]);
                }
                SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
                if(mVolBar2 !=null && value[0]!=mVolBar2.getProgress()){
                    mVolBar2.setProgress(value[0]);
                }

                // The numeric labels are rewritten on every report, even when the bars already
                // match.
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText(value[0]+"");
                }

                TextView mVol2= (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText(value[0]+"");
                }

            }
        });

        mCar.addAction(4, 3, new Car.Action() {

            @Override
            public void action(int... value) {
                super.action(value);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2= (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air","U_MUTE ");
                // Set before the animation so that CarPx3 sees the new mute state for volume
                // reports.
                Utils.bMute = value[0]==1;
                if((mVolBar1!=null || mVolBar2!=null) && JTools.check(value, 0)){
                    // Animate the volume display between the current volume and zero
                    int start = Utils.bMute?mCar.mCurrVol:0;
                    final int end =  Utils.bMute?0:mCar.mCurrVol;
                    if(start!=end){
                        int duration =250;
                        if(Math.abs(start-end)>2){
                            duration = 500;
                        }
                        ValueAnimator animator = ValueAnimator.ofInt(start, end);
                        animator.setDuration(duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Each frame writes the same animated value into whichever of the
                                // four views were found when the report arrived.
                                if(mVolBar1!=null) {
                                    mVolBar1.setProgress((Integer)animation.getAnimatedValue());
                                }
                                if(mVolBar2!=null) {
                                    mVolBar2.setProgress((Integer)animation.getAnimatedValue());
                                }
                                if(mVol1!=null) {
                                    mVol1.setText(""+(Integer)animation.getAnimatedValue());
                                }
                                if(mVol2!=null) {
                                    mVol2.setText(""+(Integer)animation.getAnimatedValue());
                                }
                            }
                        });
                        animator.start();
                    }
                }

            }
        });
    }
    /**
     * Returns its input in every case; -2 and -3 pass through as the LO and HI markers that
     * updateTemp checks for.
     */
    public int getTempValues(int value) {
        int temp = value;
        if (value == -2){
            temp = -2;
        } else if (value == -3){
            temp = -3;
        }
        return temp;
    }

    @Override
    public void updateTemp(boolean syncAll, int ope, int temp, int mode) {
        int viewid = R.id.left_temp;
        if (3 == ope) {
            viewid = R.id.right_temp;
        }

        String tempStr;
        // Reported values count half degrees: 44 becomes "22.0℃" and 45 becomes "22.5℃". Mode 1
        // switches the unit to ℉, but the addAction handlers always pass mode 0.
        if (temp == -2) {
            tempStr = "LO";
        } else if (temp == -3) {
            tempStr = "HI";
        } else {
            tempStr = (temp / 2f) + (mode == 1 ? "℉" : "℃");
        }

        Utils.setTextViewSrc(viewid, tempStr,new View[] { mAirHeaderView,mAirContentView });
    }

    @Override
    public void acMax(boolean acMax) {
    }

    @Override
    public void sync(boolean sync) {
    }

    @Override
    public void auto(boolean auto) {
    }

    // Sends the command as pressed, then as released 200 ms later
    protected void sendCmd(final int cmd) {
        // If mTools is null, neither the press nor the release is sent. The release runs later on
        // mHandler, so two taps within 200 ms send the second press before the first release.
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
    public void setupAirHeaderView(View headerView) {
        // The lookup uses the mAirHeaderView field, not the headerView parameter, and its result
        // is dereferenced directly, so the header layout must contain header_open.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openDashBoard();
            }
        });

        // The volume bar is wired before the base setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(headerView);
    }

    @Override
    public void setAirContentView(View contentView) {
        // The content view shows the close icon on header_open and closes the dashboard, the
        // counterpart of the header's open button. These lookups use the mAirContentView field,
        // not the contentView parameter.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] { mAirContentView });
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);
        // Wiring, the volume listener and the wind bar range are set before refreshConsole(7) and
        // refresh(4, 2), so anything those calls trigger finds the listeners and range in place.
        init();
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        super.setAirContentView(contentView);
    }

    void setupVolBar(View... views) {
        if (views != null) {
            for(View view : views) {
                // Applied to the header and content bars alike. Each change sends the bar's
                // absolute progress on module 4. The key (4, 2) report handler sets a bar only
                // when its progress differs, so a report of the same value leaves the bar alone.
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(4,0, progress);
                        }
                    });
                }
            }
        }
    }





    @Override
    public void updateMaxFront(boolean maxFront) {
    }

    @Override
    public void updateRearLock(boolean rearLock) {
    }

    @Override
    public void setSeatHeating(boolean syncAll, int ope, int isHeating) {
    }
}
