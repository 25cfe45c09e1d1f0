/*
 * Drives a climate-control and volume screen for one car, split into a header view and a content
 * view. addAction registers handlers on the Car for module 7 climate reports and module 4 volume
 * and mute reports; each handler turns report values into view state (selection, drawable level,
 * text) in whichever of the two views holds the target id. Button clicks go the other way: climate
 * buttons call sendCmd, which sends a press and, 100 ms later on mHandler, a release through
 * mTools, while volume controls send module 4 messages directly. The last left and right
 * temperatures and the unit are kept in fields so that a unit report can redraw both sides.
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
import com.valdetra.air.AirConsole;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0443_WC_Ford_All extends Air{
    /**
     * Sub-command used for every climate button message in sendCmd; the button code and the press
     * flag (1, then 0) follow it.
     */
    public static final int CMD_AIR_CTRL = 0x11;
	
    public Car_0443_WC_Ford_All(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // The power state shown here is not read from a power report: updateWindLevel derives it
        // from the fan level, where level 0 counts as off.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                (on) ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        // The background has already been set above, so a power view that is not a Button still
        // changes its look and only skips the text.
        if (v == null || (! (v instanceof Button))) return;
        int i = (on) ? R.string.air_power_on : R.string.air_power_off;
        ((Button) v).setText(i);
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
        // Any positive param counts as on. The same state goes to both the air_ac and ac_status
        // ids in both the content and the header views, and each lookup is null-checked because a
        // given layout may lack an id.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected((param > 0));
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected((param > 0));
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected((param > 0));
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(param > 0 ? true : false);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only cycle value 1 selects the button. The action 12 handler sends 2 for a report of 0,
        // which therefore deselects it.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;

            default:
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(bopen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bopen);
        }
    }

    /**
     * Button codes sent through sendCmd by setAreaTemperature, one for each side and direction.
     */
    int C_TEMP_LEFT_UP = 0x0d;
    int C_TEMP_LEFT_DOWN = 0x0e;
    int C_TEMP_RIGHT_UP = 0x0f;
    int C_TEMP_RIGHT_DOWN = 0x10;

    /**
     * Airflow outlet flags, each expected to be 0 or 1, that updateModeBlowValue folds into one
     * mode number.
     */
    int foot = 0, win = 0, body = 0;
    /**
     * Last reported unit and the last left and right temperatures. The action 37 handler redraws
     * both sides from the cached temperatures when the unit changes.
     */
    int tempunit = 0;
    int templeft=0,tempright=0;
    public void updateModeBlowValue() {
        int value;
        // The flags act as bits, with foot worth 1, body 2 and window 4. For example, foot 1, win
        // 1 and body 0 gives 5. Any flag outside 0 and 1 falls through to the final else and gives
        // 0.
        if(foot==0&&win==0&&body==0) {
            value=0;
        }
        else if(foot==1&&win==0&&body==0) {
            value=1;
        }
        else if(foot==0&&win==0&&body==1) {
            value=2;
        }
        else if(foot==1&&win==0&&body==1) {
            value=3;
        }
        else if(foot==0&&win==1&&body==0) {
            value=4;
        }
        else if(foot==1&&win==1&&body==0) {
            value=5;
        }
        else if(foot==0&&win==1&&body==1) {
            value=6;
        }
        else if(foot==1&&win==1&&body==1) {
            value=7;
        }
        else
            value=0;
        updateModeBlow(0,value);
    }

    @Override
    public void updateModeBlow(int area, int mode) { // area 值0 ，value 0--7
        // The cast assumes the air_fan_mode view is an ImageView. Its drawable level, not an image
        // swap, shows the mode.
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int value = mode;
        // Mode numbers map to drawable levels that are not in the same order. For example, mode 3
        // (foot and body) becomes level 4 and mode 7 becomes level 9. A mode outside 0..7 keeps
        // level 0.
        int TYPE=0;
        switch (value)
        {
            case 0: TYPE=0; break;
            case 1: TYPE=3; break;
            case 2: TYPE=5; break;
            case 3: TYPE=4; break;
            case 4: TYPE=7; break;
            case 5: TYPE=8; break;
            case 6: TYPE=6; break;
            case 7: TYPE=9; break;
        }
        if (v != null) {
            v.getDrawable().setLevel(TYPE);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        boolean power;
        // Only area 0 is handled. The fan level goes to the wind_vol text in both views, to the
        // AirVolumeBar (whose maximum init sets to 7) and to the header image level. Level 0 then
        // switches the power display off.
        if (0 == area) {
            Utils.setTextViewSrc(R.id.wind_vol,"" + arg,new View[] {
                    mAirHeaderView,
                    mAirContentView
            });
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                    R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            power = arg == 0 ? false : true;
            updatePower(power);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
        // Area -1 is ignored. Area 3 selects the right seat view and any other area the left one.
        // The level is used directly as the drawable level.
        if (area == -1)
            return;
        int viewid = R.id.air_left_sheating;
        if (3 == area) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {// 1前除霜 4 后除霜
        // Area 1 maps to the front defog view and area 4 to the rear one. Any other area leaves
        // viewid at -1 rather than a layout id.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        }
        else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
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
    @OnClick(R.id.air_home)
    public void home(View v) {
        super.home(v);
    }

    @Override
    @OnClick(R.id.air_back)
    public void back(View v) {
        super.back(v);
    }

    @OnClick(R.id.air_vol_down)
    public void volDown(View v) {
        if (null != mTools) {
            // Down sends -2 and up sends -1 on module 4, sub-command 0. setupVolBar sends the seek
            // bar progress on the same module and sub-command.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.air_vol_up)
    public void volUp(View v) {
        if (null != mTools) {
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
    public void enableFanMode(int area, int type) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    @OnClick(R.id.air_vol_up1)
    public void airVolUp(View v) {
        // Passes 1 for up and 0 for down, matching the arg values noted on setAirVolume.
        setAirVolume(false, 0, 1);
    }

    @OnClick(R.id.air_vol_down1)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {// area 值0 ，value 0--1
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }
    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends button code 0x02 and does not change the view itself. The A/C indicator changes
        // only when the car reports back through action 11.
        sendCmd(0x02);
    }
    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        // Sends button code 0x07. The indicator follows the next action 12 report.
        sendCmd(0x07);
    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v) {
        setAreaTemperature(false,2, 1);
    }

    @OnClick(R.id.air_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false,2, 0);
    }

    @OnClick(R.id.air_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false,3, 1);
    }

    @OnClick(R.id.air_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false,3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) { // area 2 左温 3 右温 ；arg 1 升温 0 降温
        // An area other than 2 or 3, or an arg other than 0 or 1, sends nothing. The displayed
        // value changes only when actions 27 or 28 report back.
        if (2 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            }  else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        }
        else if (3 == area) {
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            }  else if (arg == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int param) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Both defog buttons pass on as true. setDefogging ignores it and sends 0x05 for area 1 or
        // 0x06 for area 4, so every click sends the same code.
        setDefogging(false, 1, true);
    }
    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(0x05);
        }
        else if (area == 4) {
            sendCmd(0x06);
        }
    }

    @Override
    public int headerLayoutId() {
        // Both properties default to 0 when unset. On the new platform, UI id 233 picks one header
        // and every other id picks the 7870 header. On the old platform, manufacturer 86 is
        // checked first, then UI id 198, and otherwise the default header is used.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId==233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : ((CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats)));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0439_air_content_bnr_lexuses;
    }

    @Override
    public void addAction() {
        // Module 7 carries the climate reports. Each handler below checks that params has an index
        // 0 before reading it, then calls super.action with the same params.
        final int module = 7;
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
                    // A report of 0 becomes cycle 2, which shows the button deselected; any other
                    // value becomes 1.
                    updateCycle((params[0] == 0 ? 2 : 1));
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 65, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // Only front defrost (area 1) is updated from reports, and only the value 1
                    // means on.
                    updateDefrost(false, 1, (params[0] == 1 ? true : false));
                }
                super.action(params);
            }
        });
		
        mCar.addAction(module, 37, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The unit changes how both temperatures are formatted, so both sides are
                    // redrawn from the cached values.
                    tempunit=params[0];
                    updateTemp(false, 2,templeft,tempunit);
                    updateTemp(false, 3,tempright,tempunit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    // The value is cached before drawing so that a later unit report can redraw
                    // this side without a new temperature.
                    templeft=params[0];
                    updateTemp(false, 2,params[0],tempunit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    tempright=params[0];
                    updateTemp(false, 3,params[0],tempunit);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0,params[0]);
                }
                super.action(params);
            }
        });
        // Module 4, action 2 is the volume report. params[0] is read without a length check.
        // setProgress is skipped when a bar already shows the value, and the number is copied as
        // text into id_main_vol in both views.
        mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }

            }
        });
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                // All four views are looked up once here and captured by the animator listener,
                // which updates whichever of them exist on each frame.
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
                        R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
                        R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
                        R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
                        R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is updated even when both seek bars are missing, so CarPx3's delay
                // of volume reports (action 4, 2) still follows it.
                Utils.bMute = params[0] == 1 ? true : false;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(params, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from
                        // 0 back up to it. With mCurrVol at 10, a mute runs 10 to 0 over 500 ms
                        // because the gap is more than 2. A gap of 1 or 2 takes 250 ms, and an
                        // equal start and end skips the animation.
                        final int start = (Utils.bMute ? mCar.mCurrVol : 0);
                        final int end = (Utils.bMute ? 0 : mCar.mCurrVol);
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
                                    if (mVolBar1 != null) {
                                        mVolBar1
                                                .setProgress((Integer) animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2
                                                .setProgress((Integer) animation.getAnimatedValue());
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
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg,int format) {// area 2 左温 3 右温 ；format 1为摄氏度，其他为华氏度
        int viewid = R.id.left_temp;
        if (3 == area) {
            viewid = R.id.right_temp;
        }
        String tempStr;
        if (arg == -2)
            tempStr = "LO";
        else if (arg == -3)
            tempStr = "HI";
        else if (arg == -1)
            tempStr = "NO";
        else {
            // With format 1, arg is in tenths of a degree, so 215 is shown as 21.5 followed by the
            // Celsius sign.
            if (format == 1) {
                tempStr = ("" + arg / 10.0f) + "\u2103";
            } else {

                // Integer division happens before 32 is added, so arg 205 gives 205 * 9 / 50 =
                // 36, then 68; the fraction is dropped.
                int i = arg * 9 / 50 + 32;
                tempStr = "" + i + "\u2109";
            }
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[] {
                mAirHeaderView,
                mAirContentView
        });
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

    // sends the command as pressed, then as released 100 ms later
    protected void sendCmd(int commandId) {
        // Nothing is sent when mTools is null. The release runs later on mHandler and reads mTools
        // again at that moment.
        if (mTools != null) {
            mTools.sendInt(7, CMD_AIR_CTRL, commandId,1);
            final int cmd=commandId;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, CMD_AIR_CTRL, cmd, 0);
                }
            }, 100);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        (Utils.findViewById(mAirHeaderView, R.id.header_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        // In the content view, the header_open button is given the close image and closes the
        // dashboard instead.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[] {
                        mAirContentView
                });
        (Utils.findViewById(mAirContentView, R.id.header_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        // The views are prepared and the volume listener is attached first. The car is then asked
        // to refresh module 7 and volume action 4/2, so the handlers registered in addAction fill
        // the fresh views. This runs before super.setAirContentView(content) and relies on
        // mAirContentView already being set.
        init();
        setupVolBar(mAirContentView);
        mCar.refreshConsole(7);
        mCar.refresh(4,2);
        super.setAirContentView(content);
    }

    private void init() {

        // Sets the front defog button's image in the content view.
        Utils.setImageViewSrc(R.id.air_front_defog, R.drawable.d_max_front_defrost_bottom,
                new View[] {
                        mAirContentView
                });
        
        AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                R.id.air_vol);
        if (airVolumeBar != null) {
            // A maximum of 7 lets fan levels 0 to 7 from action 21 fill the bar's whole range.
            airVolumeBar.setMax(7);
        }
    }

    void setupVolBar(View... roots) {
        // A null roots array and roots without car_vol_seekbar are skipped. Each bar found
        // forwards the user's progress as a module 4, sub-command 0 message, the same channel that
        // volUp and volDown use with negative values.
        if (roots != null) {
            for (View view : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view,
                        R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            };
        }
    }

    @Override
    public void updateMaxFront(boolean auto) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }


}
