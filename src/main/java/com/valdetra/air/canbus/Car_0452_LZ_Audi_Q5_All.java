/*
 * Handlers registered on the car object turn incoming module-7 climate reports and module-4 volume
 * and mute reports into view updates, applied to both a header view and a content view, while
 * click handlers turn button presses into integer commands sent through mTools. Climate commands
 * go through sendCmd, which always sends on module 7, and volume commands go on module 4.
 * Temperature level and unit arrive as separate actions, so the last values are cached in fields
 * and both zones are redrawn when either changes. Many overridden hooks are left empty.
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

public class Car_0452_LZ_Audi_Q5_All extends Air {
    public static final int C_CMD_AIR_KEY = 1;
    /**
     * Action code under module 7 whose first value is the temperature unit: 1 selects Fahrenheit
     * in updateTemp, and any other value selects Celsius.
     */
    public static final int U_CARSET_D0D_D5_B7 = 110;

    /**
     * Command keys sent through sendCmd by setAreaTemperature: 9 and 10 step the left zone up and
     * down, and 11 and 12 do the same for the right zone.
     */
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;

    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;

    /**
     * Last reported unit and raw zone levels are cached because unit and temperature reports
     * arrive as separate actions, and each handler redraws using the other's cached value. Before
     * any report all three are 0, so a unit report that comes first shows both zones as 0.0℃.
     */
    int tempunit = 0;

    int templeft = 0;
    int tempright = 0;

    public Car_0452_LZ_Audi_Q5_All(Context context, Car base) {
        super(context, base);
    }

    @Override
    public void updatePower(boolean on) {
        // The background drawable follows the on flag, and so does the label when the view is a
        // Button.
        Utils.setViewBackground(this.mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(this.mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int sourceID = R.string.air_power_off;
            if (on) {
                sourceID = R.string.air_power_on;
            }
            ((Button) view).setText(sourceID);
        }
    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on, this.mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on, this.mAirContentView);
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void updateAc(int type) {
        // Any positive type counts as AC on, and that selected state is set on air_ac and
        // ac_status in both the content view and the header view.
        View v1 = Utils.findViewById(this.mAirContentView, R.id.air_ac);
        if (v1 != null) {
            v1.setSelected(type > 0);
        }
        View v2 = Utils.findViewById(this.mAirContentView, R.id.ac_status);
        if (v2 != null) {
            v2.setSelected(type > 0);
        }

        v2 = Utils.findViewById(this.mAirHeaderView, R.id.ac_status);
        if (v2 != null) {
            v2.setSelected(type > 0);
        }

        View v3 = Utils.findViewById(this.mAirHeaderView, R.id.air_ac);
        if (v3 != null) {
            boolean bOpen = type > 0;
            v3.setSelected(bOpen);
        }

    }

    @Override
    public void updateCycle(int type) {
        // Only type 1 selects the cycle buttons. The code-12 handler maps a report of 0 to 2 and
        // any other value to 1, so any nonzero report shows the buttons selected.
        boolean bopen = false;
        switch (type) {
            case 1: {
                bopen = true;
            }
        }

        View v1 = Utils.findViewById(this.mAirContentView, R.id.air_cycle);
        if (v1 != null) {
            v1.setSelected(bopen);
        }

        View v2 = Utils.findViewById(this.mAirHeaderView, R.id.air_cycle);
        if (v2 != null) {
            v2.setSelected(bopen);
        }
    }

    @Override
    public void updateModeBlow(int idx, int i) {
    }

    @Override
    public void updateWindLevel(boolean auto, int idx, int level) {
        // Only fan index 0 is handled, and other indices are ignored.
        if (idx == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{this.mAirHeaderView, this.mAirContentView});
            AirVolumeBar mVBar = (AirVolumeBar) Utils.findViewById(this.mAirContentView, R.id.air_vol);
            if (mVBar != null) {
                mVBar.setVolume(level);
            }
            ImageView mImageView = (ImageView) Utils.findViewById(this.mAirHeaderView, R.id.air_vol_7870);
            if (mImageView != null) {
                mImageView.setImageLevel(level);
            }

            // The power button mirrors fan speed, showing off at level 0. For example, a report of
            // 3 shows "3", sets the volume bar and the header image level to 3, and shows power
            // on.
            updatePower(level != 0);
        }

    }

    @Override
    public void updateMaxFront(boolean on) {
    }

    @Override
    public void updateRearLock(boolean on) {
    }

    @Override
    public void updateQualitySensor(int idx, int level) {
    }

    @Override
    public void updateSeatHeat(boolean b15, int idx, int level) {
    }

    @Override
    public void updateDefrost(boolean b15, int idx, boolean isOpen) {
        // idx 1 maps to the front defog view and idx 4 to the rear one, and both the content and
        // header copies receive isOpen.
        int id = -1;
        if (idx == 1) {
            id = R.id.air_front_defog;
        } else if (idx == 4) {
            id = R.id.air_rear_defog;
        }

        View view = Utils.findViewById(this.mAirContentView, id);
        if (view != null) {
            view.setSelected(isOpen);
        }
        View viewh = Utils.findViewById(this.mAirHeaderView, id);
        if (viewh != null) {
            viewh.setSelected(isOpen);
        }

    }

    @Override
    @OnClick({R.id.back})
    public void home(View v) {
        // home is bound to the back id and back is bound to open_driver, and both defer to the
        // base class.
        super.home(v);
    }

    @Override
    @OnClick({R.id.open_driver})
    public void back(View v) {
        super.back(v);
    }

    @OnClick({R.id.volumeDown})
    public void volDown(View v) {
        // The volume buttons send -2 for down and -1 for up on module 4 instead of an absolute
        // level, while the seek bar listener in setupVolBar sends absolute levels on the same
        // call. Nothing is sent while mTools is null.
        if (this.mTools != null) {
            this.mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({R.id.volumeUp})
    public void volUp(View v) {
        if (this.mTools != null) {
            this.mTools.sendInt(4, 0, -1);
        }
    }

    @Override
    public void power(boolean on) {
    }

    @Override
    public void remoteStartAir(boolean on) {
    }

    @Override
    public void swithAc(int type) {
    }

    @Override
    public void setAirCycle(int idx) {
    }

    @Override
    public void enableFanMode(int idx, int type) {
    }

    @Override
    public void setFanMode(int type, int idx) {
    }

    @OnClick({R.id.air_vol_up})
    public void airVolUp(View v) {
    }

    @OnClick({R.id.air_vol_down})
    public void airVolDown(View v) {
    }

    @Override
    public void setAirVolume(boolean b15, int idx, int level) {
    }

    @Override
    public void setAirQualitySensor(int idx, int level) {
    }

    @OnClick({R.id.air_ac})
    public void ac(View v) {
        // The AC and cycle buttons only send a key. Their selected state changes only when the car
        // reports back through the code-11 and code-12 handlers.
        this.sendCmd(16);
    }

    @OnClick({R.id.air_cycle})
    public void cycle(View v) {
        this.sendCmd(35);
    }

    @OnClick({R.id.left_temp_up})
    public void leftTempUp(View v) {
        // Area 2 is the left zone and area 3 is the right. Level 1 steps up and level 0 steps
        // down.
        this.setAreaTemperature(false, 2, 1);
    }

    @OnClick({R.id.left_temp_down})
    public void leftTempDown(View v) {
        this.setAreaTemperature(false, 2, 0);
    }

    @OnClick({R.id.right_temp_up})
    public void rightTempUp(View v) {
        this.setAreaTemperature(false, 3, 1);
    }

    @OnClick({R.id.right_temp_down})
    public void rightTempDown(View v) {
        this.setAreaTemperature(false, 3, 0);
    }

    @Override
    public void setAreaTemperature(boolean b15, int idx, int level) {
        // Any other idx or level sends nothing. For example, rightTempDown passes idx 3 and level
        // 0, which sends key 12.
        if (2 == idx) {
            if (level == 1) {
                this.sendCmd(this.C_TEMP_LEFT_UP);
            } else if (level == 0) {
                this.sendCmd(this.C_TEMP_LEFT_DOWN);
            }
        } else if (3 == idx) {
            if (level == 1) {
                this.sendCmd(this.C_TEMP_RIGHT_UP);
            } else if (level == 0) {
                this.sendCmd(this.C_TEMP_RIGHT_DOWN);
            }
        }
    }

    @Override
    public void setSeatHeating(boolean b15, int type, int level) {
    }

    @Override
    public void setSeatVentilation(boolean b15, int type, boolean oenable) {
    }

    @OnClick({R.id.air_front_defog})
    public void frontDefog(View v) {
        // Both defog buttons pass on=true, and setDefogging does not read on, so each press sends
        // the same key. Only the front indicator has a report handler here, code 15.
        this.setDefogging(false, 1, true);
    }

    @OnClick({R.id.air_rear_defog})
    public void rearDefog(View v) {
        this.setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean b15, int idx, boolean on) {
        // idx 1 sends key 38 and idx 4 sends key 4, both through sendCmd on module 7.
        if (idx == 1) {
            sendCmd(38);
        } else if (idx == 4) {
            sendCmd(4);
        }
    }

    @Override
    public int headerLayoutId() {
        // The header layout depends on two system properties, each read with a default of 0. On
        // the new platform, UI id 233 selects one layout and any other value selects the 7870
        // layout. Otherwise, customer id 86 takes precedence over UI id 198, and every other pair
        // gets the default header.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ?
                UIId == 233 ?
                        R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : CustomerId == 86 ?
                R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {
        int module = 7;
        // The module-7 handlers guard reading values[0] with JTools.check, then pass values on to
        // the base action.
        this.mCar.addAction(module, 11, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    updateAc(values[0]);
                }
                super.action(values);
            }
        });
        this.mCar.addAction(module, 12, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // A report of 0 becomes 2, shown as not selected, and anything else becomes 1,
                    // shown as selected.
                    updateCycle(values[0] == 0 ? 2 : 1);
                }
                super.action(values);
            }
        });
        this.mCar.addAction(module, 15, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Code 15 drives only the front defog indicator (idx 1), which is on only when
                    // the value is exactly 1.
                    updateDefrost(false, 1, values[0] == 1);
                }
                super.action(values);
            }
        });
        this.mCar.addAction(module, U_CARSET_D0D_D5_B7, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // A unit change redraws both zones from the cached levels. For example, unit 1
                    // with templeft 20 shows 67℉ on the left.
                    tempunit = values[0];
                    updateTemp(false, 2, templeft, tempunit);
                    updateTemp(false, 3, tempright, tempunit);
                }
                super.action(values);
            }
        });

        this.mCar.addAction(module, 27, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // The left level is cached before drawing so that a later unit report can
                    // redraw it, and code 28 does the same for the right zone.
                    templeft = values[0];
                    updateTemp(false, 2, values[0], tempunit);
                }
                super.action(values);
            }
        });

        this.mCar.addAction(module, 28, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    tempright = values[0];
                    updateTemp(false, 3, values[0], tempunit);
                }
                super.action(values);
            }
        });

        // Module 4 code 2 carries the current volume. Both seek bars and both number labels, in
        // the header and content views, follow values[0].
        this.mCar.addAction(4, 2, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);


                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                // Comparing with getProgress first skips setProgress when the bar already shows
                // the reported level.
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
        this.mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... values) {
                super.action(values);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the view check, so CarPx3 sees it for volume
                // reports even when no seek bar is present.
                Utils.bMute = values[0] == 1;
                // The animation runs only when at least one seek bar exists. The labels are
                // animated alongside it but cannot trigger it on their own.
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(values, 0)) {
                        // Animate the volume display towards 0 on mute, back to the current volume on unmute
                        int start = Utils.bMute ? mCar.mCurrVol : 0;
                        int end = Utils.bMute ? 0 : mCar.mCurrVol;
                        // No animation runs when start equals end, for example when unmuting with
                        // mCurrVol 0. A gap larger than 2 takes 500 ms, so muting from 10 animates
                        // 10 to 0 over 500 ms, while muting from 2 takes 250 ms.
                        if (start != end) {
                            int duration = 250;
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            }
                            ValueAnimator animator1 = ValueAnimator.ofInt(start, end);
                            animator1.setDuration(duration);
                            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null)
                                        mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                    if (mVolBar2 != null)
                                        mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                    if (mVol1 != null)
                                        mVol1.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
                                    if (mVol2 != null)
                                        mVol2.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
                                }
                            });
                            animator1.start();
                        }
                    }
                }
            }
        });
        this.mCar.addAction(module, 21, new Car.Action() {
            @Override
            public void action(int... values) {
                if (JTools.check(values, 0)) {
                    // Code 21 feeds fan index 0, which updates the wind display and the power
                    // button.
                    updateWindLevel(false, 0, values[0]);
                }
                super.action(values);
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int idx, int level, int type) {
        // Index 3 draws into right_temp and every other index draws into left_temp. Levels -2, -3
        // and -1 are shown as LOW, HIGH and NONE before the unit is considered.
        int viewid = R.id.left_temp;
        if (3 == idx) {
            viewid = R.id.right_temp;
        }
        String txt;
        if (level == -2) {
            txt = "LOW";
        } else if (level == -3) {
            txt = "HIGH";
        } else if (level == -1) {
            txt = "NONE";
        } else if (type == 1) {
            // Fahrenheit is two degrees per step starting from 27, so level 20 gives 67℉.
            String s = String.valueOf(level * 2 + 27);
            txt = new StringBuilder(s).append("\u2109").toString();
        } else {
            // Celsius is half a degree per step, so level 45 gives 22.5℃ and level 44 gives 22.0℃.
            String s = String.valueOf(((float) level) / 2.0f);
            txt = new StringBuilder(s).append("\u2103").toString();
        }

        Utils.setTextViewSrc(viewid, txt, new View[]{this.mAirHeaderView, this.mAirContentView});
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

    /**
     * Every climate command goes out as sendInt(7, 1, key, 1), matching module 7 used in
     * addAction, and nothing is sent while mTools is null.
     */
    protected void sendCmd(int key) {
        if (this.mTools != null) {
            this.mTools.sendInt(7, 1, key, 1);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // In the header, header_open opens the dashboard. In the content view, the same id gets
        // the close icon and closes it, so one id switches between the two views.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // After wiring the content view, the car is asked to refresh module 7 and module 4 code 2,
        // the same ones the handlers in addAction listen to, before handing off to the base class.
        this.mCar.refreshConsole(7);
        this.mCar.refresh(4, 2);
        super.setAirContentView(content);
    }

    void setupVolBar(View... views) {
        if (views != null) {
            for (View v : views) {
                // When a view contains car_vol_seekbar, each new value from it is sent as an
                // absolute volume with sendInt(4, 0, value); views without the bar are skipped.
                VelocitySeekBar mVolBar = ((VelocitySeekBar) Utils.findViewById(v, R.id.car_vol_seekbar));
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int newValue) {
                            mTools.sendInt(4, 0, newValue);
                        }
                    });
                }
            }
        }
    }

}
