/*
 * Runs a vehicle climate and volume screen on top of Air, keeping a header view and a content view
 * in step. Incoming reports reach Car.Action handlers registered in addAction; module 7 carries
 * climate data and module 4 carries volume and mute. Those handlers cache temperature values in
 * fields and redraw through the update methods. User taps travel the other way through sendCmd,
 * which sends a press with sendInt(7, 47, cmd, 1) and a release 200 ms later. Seek bars and volume
 * buttons use sendInt(4, 0, ...) instead, and many inherited setters are left empty, so those
 * operations do nothing here.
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

public class Car_0112_RZC_Lexus_ES extends Air {
    public Car_0112_RZC_Lexus_ES(Context context, Car car) {
        super(context, car);
    }

    /**
     * Last reported unit, left temperature and right temperature, written by the handlers for keys
     * 37, 27 and 28. They are cached because a unit report must redraw both sides without new
     * temperature values.
     */
    int tempunit = 0;
    int templeft = 0;
    int tempright = 0;

    @Override
    public void updatePower(boolean open) {
        // Power state drives both the background drawable and, when the view is a Button, its
        // text. updateWindLevel calls this with value != 0, so a fan level of 0 shows power off.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                open ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int id = open ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(id);
        }
    }

    @Override
    public void updateSync(boolean open) {
        Utils.setViewSelected(R.id.air_sync, open, mAirContentView);
    }

    @Override
    public void updateAuto(boolean open) {
        Utils.setViewSelected(R.id.air_auto, open, mAirContentView);
    }

    @Override
    public void updateAcMax(boolean open) {
    }

    @Override
    public void updateRemoteState(boolean remoteState) {
    }

    @Override
    public void updateAc(int open) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            // Any positive value counts as on. The same state is mirrored to air_ac and ac_status
            // in both the content and header views, and each lookup may find nothing.
            v.setSelected(open >  0);
        }

        // Ac 开关按钮状态，按下为Ac开，弹起为Ac关
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(open > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(open > 0);
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(open > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only 1 selects the cycle views; 2 and every other value leave them deselected. The key
        // 12 handler maps a raw 0 to 2 and any nonzero value to 1.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            case 2:
                bopen = false;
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

    @Override
    public void updateModeBlow(int mode, int args) {
    }

    @Override
    public void updateWindLevel(boolean auto, int type, int value) {
        // Only type 0 is handled. For example, value 3 sets the wind_vol text to "3", the
        // AirVolumeBar to volume 3 and the header image level to 3, then shows power on.
        if (type == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + value, new View[]{
                    mAirHeaderView, mAirContentView});
            AirVolumeBar bar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (bar != null) {
                bar.setVolume(value);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(value);
            }

            updatePower(value!=0);
        }
    }

    @Override
    public void updateQualitySensor(int sensitivity, int type) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {

    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Only area 1 (front) and area 4 (rear) map to a view id; other areas keep -1 for the
        // lookups.
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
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

    // header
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

    @OnClick(R.id.id_btn_vol_sub)
    public void volDown(View v) {
        if (mTools != null) {
            // Sends the fixed value -2 on the same sendInt(4, 0, ...) call that setupVolBar uses
            // for seek bar progress. volUp sends -1.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.id_btn_vol_add)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    /**
     * The base-class power, AC, cycle, fan and volume setters are empty here, so calls to them
     * send nothing. The buttons below go through sendCmd instead.
     */
    @Override
    public void power(boolean open) {
    }

    @Override
    public void remoteStartAir(boolean isNeedStart) {
    }

    @Override
    public void swithAc(int open) {
    }

    @Override
    public void setAirCycle(int cycle) {
    }

    @Override
    public void enableFanMode(int type, int area) {
    }

    @Override
    public void setFanMode(int area, int mode) {
    }

    /**
     * These clicks are bound to the fan volume buttons but have empty bodies.
     */
    @OnClick(R.id.air_vol_add)
    public void airVolUp(View v) {
    }

    @OnClick(R.id.air_vol_sub)
    public void airVolDown(View v) {
    }

    @Override
    public void setAirVolume(boolean auto, int area, int value) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    // content
    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // Sends AC as code 23 and cycle as code 25 using sendCmd's press-then-release pair. The
        // selected state changes only when keys 11 and 12 report back.
        sendCmd(23);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(25);
    }

    @OnClick(R.id.id_btn_left_temp_up)
    public void leftTempUp(View v) {
        // Temperature buttons pass value 1 for up and 0 for down, with area 2 for the left side
        // and area 3 for the right.
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(R.id.id_btn_left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(R.id.id_btn_right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(R.id.id_btn_right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int value) {
        // Maps area and direction to a code: left up 3, left down 2, right up 5, right down 4. Any
        // other area or value sends nothing. The display is not changed here; it follows the
        // reports on keys 27 and 28.
        if (2 == area) {
            if (value == 1) {
                sendCmd(3);
            } else if (value == 0) {
                sendCmd(2);
            }
        } else if (3 == area) {
            if (value == 1) {
                sendCmd(5);
            } else if (value == 0) {
                sendCmd(4);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean auto, int area, int toLevel) {
    }

    @Override
    public void setSeatVentilation(boolean auto, int area, boolean on) {
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // The on argument is ignored by setDefogging, so every tap sends the same code, 19 for
        // front and 20 for rear.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(19);
        } else if (area == 4) {
            sendCmd(20);
        }
    }

    @Override
    public int headerLayoutId() {
        // The new-platform check comes first and chooses between two layouts by the UI id alone.
        // Only otherwise does the manufacturer id win over the UI id, with the plain layout as the
        // fallback.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        if (AirConsole.IsNewPlatform()) {
            return (UIId == 233 ? R.layout.car_air_header_lz_gm_screen
                    : R.layout.car_air_header_dj_ats_7870);
        }
        if (CustomerId == 0x56) {
            return R.layout.car_air_header_dj_ats_ksd;
        } else if (UIId == 198) {
            return R.layout.car_air_header_dj_ats_kjd;
        }
        return R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        // Each module 7 handler below checks JTools.check(value, 0) before reading value[0], then
        // still calls super.action with the same values.
        int module = 7;

        mCar.addAction(module, 11, new Car.Action() { // ac
                    @Override
                    public void action(int... value) {
                        if (JTools.check(value, 0)) {
                            updateAc(value[0]);
                        }
                        super.action(value);
                    }
                });

        mCar.addAction(module, 12, new Car.Action() {  // 内外循环
                    @Override
                    public void action(int... value) {
                        if (JTools.check(value, 0)) {
                            // Converts the raw flag to updateCycle's convention: 0 becomes 2 (off)
                            // and anything else becomes 1 (on).
                            updateCycle(value[0] == 0 ? 2 : 1);
                        }
                        super.action(value);
                    }
                });

        mCar.addAction(module, 65, new Car.Action() {   // 前窗
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Front defrost shows on only when the raw value is exactly 1.
                    updateDefrost(false, 1, value[0] == 1);
                }
                super.action(value);
            }
        });

        mCar.addAction(module, 37, new Car.Action() {                       // tempunit
			@Override
			public void action(int... value) {
				if (JTools.check(value, 0)) {
					// Redraws both sides with the cached temperatures. Before any temperature
					// report they are 0, so with unit 0 and the Celsius setting both sides show
					// "0.0℃".
					tempunit = value[0];
					updateTemp(false, 2, templeft, tempunit);
					updateTemp(false, 3, tempright, tempunit);
				}
				super.action(value);
			}
		});

        mCar.addAction(module, 27, new Car.Action() {                       // templeft
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    templeft = value[0];
                    updateTemp(false, 2, templeft, tempunit);
                }
                super.action(value);
            }
        });

        mCar.addAction(module, 28, new Car.Action() {                       // tempright
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    tempright = value[0];
                    updateTemp(false, 3, tempright, tempunit);
                }
                super.action(value);
            }
        });

        mCar.addAction(4, 2, new Car.Action() { // vol
            @Override
            public void action(int... value) {
                // Unlike the module 7 handlers, this one calls super.action first. A seek bar is
                // updated only when its progress differs from value[0], while both text views are
                // always rewritten.
                super.action(value);


                SeekBar mVolBar;
                mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && value[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(value[0]);
                }

                mVolBar = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && value[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(value[0]);
                }

                TextView mVol = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + value[0]);
                }

                mVol = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(""+value[0]);
                }
            }
        });

        mCar.addAction(4, 3, new Car.Action() { // U_MUTE
            @Override
            public void action(int... value) {
                super.action(value);
                // The views are looked up once and captured as finals so the animator listener can
                // update them on every frame.
                final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");

                // The mute flag is stored before the view checks, so CarPx3 sees it for volume
                // reports even when no seek bar exists.
                Utils.bMute = value[0] == 1;

                // Utils.bMute is already set before these returns, so it changes even when there
                // is nothing to animate. The animation is skipped only when neither seek bar
                // exists, even if the text views do.
                if (mVolBar1 == null && mVolBar2 == null) {
                    return;
                }
                if (!JTools.check(value, 0)) {
                    return;
                }

                // animate from the current volume down to 0 on mute, and back up on unmute
                int vStartMute = (Utils.bMute ? mCar.mCurrVol : 0);
                int vEndMute = (Utils.bMute ? 0 : mCar.mCurrVol);
                if (vStartMute == vEndMute) {
                    return;
                }
                int duration = 250;
                if (Math.abs(vStartMute - vEndMute) > 2) {
                    duration = 500;
                }
                ValueAnimator animator = ValueAnimator.ofInt(vStartMute, vEndMute);
                animator.setDuration(duration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        if (mVolBar1 != null) {
                            mVolBar1.setProgress((int) animation.getAnimatedValue());
                        }

                        if (mVolBar2 != null) {
                            mVolBar2.setProgress((int) animation.getAnimatedValue());
                        }

                        if (mVol1 != null) {
                            mVol1.setText(""+ (int)animation.getAnimatedValue());
                        }

                        if (mVol2 != null) {
                            mVol2.setText(""+ (int)animation.getAnimatedValue());
                        }
                    }
                });
                animator.start();
            }
        });

        mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... value) {
                if (JTools.check(value, 0)) {
                    // Fan level reports on key 21 go to updateWindLevel as type 0, which also
                    // drives the power display.
                    updateWindLevel(false, 0, value[0]);
                }
                super.action(value);
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int which, int temp, int unit) {
        int viewid = -1;
        String tempStr;
        int TempUnit;

        // Only which == 3 selects the right view; every other value falls back to left_temp.
        if (3 == which) {
            viewid = R.id.right_temp;
        }

        if (viewid == -1) {
            viewid = R.id.left_temp;
        }

        // Values -2, -3 and -1 show as LO, HI and NO. Otherwise temp is in tenths of a degree.
        // With unit 0 the property chooses the display: at 1, temp 225 becomes 225*2/10 = 45, then
        // 45*9/10 = 40, then 32 + 40 = "72℉" using integer division; at any other setting it shows
        // "22.5℃".
        TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
        if (temp == -2) {
            tempStr = "LO";
        } else if (temp == -3) {
            tempStr = "HI";
        } else if (temp == -1) {
            tempStr = "NO";
        } else if (unit == 0) {
            if (TempUnit == 1) {
                int iTemperature = temp;
                iTemperature = iTemperature * 2 / 10;
                iTemperature = iTemperature * 9 / 10;
                iTemperature = 32 + iTemperature;
                tempStr = iTemperature+"℉";
            } else {
                tempStr = temp / 10.0F + "℃";
            }
        } else {
            // A nonzero unit shows temp / 10 with ℉ whatever the property says. For example, 720
            // shows "72.0℉".
            tempStr = temp / 10.0F + "℉";
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean isOpen) {

    }

    @Override
    public void sync(boolean isOpen) {

    }

    @Override
    public void auto(boolean isOpen) {

    }

    // press the button, then release it 200 ms later
    protected void sendCmd(int cmd) {
        // Nothing is sent when mTools is null. The release is posted to mHandler and reuses the
        // same cmd, so each call yields its own press and release pair, even if calls overlap.
        if (mTools != null) {
            mTools.sendInt(7, 47, cmd, 1);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTools.sendInt(7, 47, cmd, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View headerView) {
        // In the header, header_open opens the dashboard. The content view uses the same id with a
        // close icon to close it.
        View v = Utils.findViewById(mAirHeaderView, R.id.header_open);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });

        // Volume bar listeners are attached before the base-class setup runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(headerView);
    }

    @Override
    public void setAirContentView(View view) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[]{mAirContentView});
        View v = Utils.findViewById(mAirContentView, R.id.header_open);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);
        // Calls refreshConsole(7) and refresh(4, 2), the module and key the handlers in addAction
        // listen on, once the content view's listeners are in place.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);

        super.setAirContentView(view);
    }

    /**
     * Does nothing for a null array and skips views without a car_vol_seekbar. Each bar found
     * sends its absolute progress through sendInt(4, 0, progress).
     */
    void setupVolBar(View... lists) {
        if (lists == null) {
            return;
        }
        for (View item : lists) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(item, R.id.car_vol_seekbar);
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

    @Override
    public void updateMaxFront(boolean maxFront) {
    }

    @Override
    public void updateRearLock(boolean isLock) {
    }
}
