/*
 * Runs a car climate panel in both directions over one command channel. Taps on panel buttons
 * become single control codes, and sendCmd sends each one as a press frame followed by a release
 * frame. addAction registers callbacks that turn incoming module 7 status reports into selected
 * states, drawable levels and text on the header and content views. The shown click handlers
 * change no views, so what the panel shows changes only when a report arrives. Module 4 messages
 * drive the volume seekbars and labels, and a mute report animates them between mCar.mCurrVol and
 * zero.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemProperties;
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

public class Car_0452_OD_Zhonghua_V6 extends Air {

    /**
     * Second int of every frame that sendCmd writes, after module number 7 and before the control
     * code.
     */
    public static final int CMD_AIR_CTRL = 0x02;

    /**
     * Each code below is the third int that sendCmd sends. The up and down pairs sit next to each
     * other, with down one lower: left temperature 0x02/0x03, right temperature 0x04/0x05, fan
     * speed 0x06/0x07.
     */
    int C_AIR_POWER = 0x01;                //电源
    int C_TEMP_LEFT_UP = 0x03;              //左偏移温度增加
    int C_TEMP_LEFT_DOWN = 0x02;            //左偏移温度减少
    int C_TEMP_RIGHT_UP = 0x05;              //右偏移温度增加
    int C_TEMP_RIGHT_DOWN = 0x04;            //右偏移温度减少
    int C_AIRVOL_UP = 0x07;                //风速+
    int C_AIRVOL_DOWN = 0x06;                //风速-

    int C_FRONT_DEFOG = 0x08;               //前除雾
    int C_REAR_DEFOG = 0x09;                //后除雾
    int C_ACMAX = 0x0A;                        //最大制冷
    int C_AC = 0x0B;                        //空调AC

    int C_CYCLE = 0x0C;                        //循环模式
    int C_MODE_HEAD = 0x0D;                    //出风 吹头
    int C_MODE_BODY = 0x0E;                    //出风 吹身
    int C_MODE_FOOT = 0x0F;                    //出风 吹脚


    public Car_0452_OD_Zhonghua_V6(Context context, Car car) {
        super(context, car);
    }

    /**
     * Swaps the power button's background drawable. The label is replaced only when the button
     * already has non-empty text, so a button that shows only an icon gets no text added.
     */
    public void updatePower(boolean bOpen) {
        Utils.setViewBackground(mAirContentView, R.id.air_power, bOpen ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button && ((Button) v).getText().length() > 0) {
            int resId = (bOpen ? R.string.air_power_on : R.string.air_power_off);
            ((Button) v).setText(resId);
        }
    }

    public void updateRemoteState(boolean bOpen) {
    }

    public void remoteStartAir(boolean bOpen) {
    }

    public void updateSync(boolean bOpen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    public void updateAuto(boolean bOpen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    public void updateAcMax(boolean bOpen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(bOpen);
        }
    }

    /**
     * Any positive status counts as on. The same selected state is set on air_ac and ac_status in
     * both the content and header roots, and each lookup is null-checked because a layout may not
     * have that view.
     */
    public void updateAc(int status) {
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected(status > 0);
        }
        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected(status > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected(status > 0);
        }
        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected(status > 0);
        }
    }

    /**
     * Every call sends the same C_AC key press, whatever bOpen holds.
     */
    public void swithAc(int bOpen) {
        sendCmd(C_AC);
    }

    /**
     * Mode 0 means inside air and 1 means outside air; any other value keeps inside true. The
     * selected flag is the outside state and is set on air_cycle_out in the content view and on
     * air_cycle in the header.
     */
    public void updateCycle(int mode) {
        boolean inside = true;
        switch (mode) {
            case 0:
                inside = true;
                break;
            case 1:
                inside = false;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle_out, !inside, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, !inside, mAirHeaderView);
    }

    public void setAirCycle(int mode) {
    }

    public void onFanHead(boolean bOpen) {
        Utils.setViewSelected(R.id.air_fan_mode_head, bOpen, mAirContentView);
    }

    public void onFanBody(boolean bOpen) {
        Utils.setViewSelected(R.id.air_fan_mode_body, bOpen, mAirContentView);
    }

    public void onFanFeet(boolean bOpen) {
        Utils.setViewSelected(R.id.air_fan_mode_feet, bOpen, mAirContentView);
    }

    public void enableFanMode(int mode, int control) {
    }

    /**
     * Maps the reported level 0..7 onto a drawable level, not in order: level 2 gives 5 and level
     * 3 gives 4. An unlisted level gives 0, and mode is not read.
     */
    public void updateModeBlow(int mode, int level) {

        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        int lvl = 0;
        switch (level) {
            case 0:
                lvl = 0;
                break;
            case 1:
                lvl = 3;
                break;
            case 2:
                lvl = 5;
                break;
            case 3:
                lvl = 4;
                break;
            case 4:
                lvl = 7;
                break;
            case 5:
                lvl = 8;
                break;
            case 6:
                lvl = 6;
                break;
            case 7:
                lvl = 9;
                break;
        }
        if (v != null) {
            v.getDrawable().setLevel(lvl);
        }
    }

    public void setFanMode(int mode, int level) {

    }

    /**
     * Value 1 means up in setAirVolume, and area 0 is the only area it acts on.
     */
    @OnClick(2131361797)
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    @OnClick(2131361795)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    /**
     * Only area 0 sends anything. Value 1 sends C_AIRVOL_UP, value 0 sends C_AIRVOL_DOWN, and any
     * other value sends nothing. bAuto is not read.
     */
    public void setAirVolume(boolean bAuto, int area, int value) {
        if (area == 0) {
            if (value == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (value == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    /**
     * Writes the fan level as text to wind_vol in both roots, then sets it on the AirVolumeBar and
     * on the header image level. Level 0 shows the power as off and any other level shows it as
     * on, so the power button follows the reported fan speed.
     */
    public void updateWindLevel(boolean bAuto, int area, int level) {
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar v = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (v != null) {
                v.setVolume(level);
            }
            ImageView img = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (null != img) {
                img.setImageLevel(level);
            }
            updatePower(level != 0);
        }
    }

    public void setAirQualitySensor(int sensor, int val) {
    }

    public void updateQualitySensor(int sensor, int val) {
    }

    /**
     * Left temperature uses area 2 and right uses area 3. These are the same numbers
     * setAreaTemperature tests and the tempos values passed to updateTemp.
     */
    @OnClick(2131361863)
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick(2131361861)
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick(2131361883)
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick(2131361882)
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * Area 2 picks the left codes and area 3 the right codes. Within an area, value 1 sends up and
     * 0 sends down; any other area or value sends nothing.
     */
    public void setAreaTemperature(boolean bAuto, int area, int value) {
        if (2 == area) {
            if (value == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (value == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == area) {
            if (value == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (value == 0) {
                sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
    }

    public void setSeatHeating(boolean bAuto, int area, int value) {
    }

    /**
     * A temp of 3 picks the right seat view and anything else picks the left. mode becomes the
     * drawable level directly.
     */
    public void updateSeatHeat(boolean bAuto, int temp, int mode) {
        int viewid = R.id.air_left_sheating;
        if (3 == temp) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(mode);
        }
    }

    public void setSeatVentilation(boolean bAuto, int area, boolean bOpen) {
    }

    public void updateRear(int area, int open) {
        View v = Utils.findViewById(mAirContentView, R.id.air_rear);
        if (v != null) {
            v.setSelected(open > 0);
        }
    }

    /**
     * Front defog is area 1 and rear is area 4. bOpen is passed as true, but setDefogging sends
     * the same key press whatever bOpen is.
     */
    @OnClick(2131361802)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(2131361803)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    public void setDefogging(boolean bAuto, int area, boolean bOpen) {
        if (area == 1) {
            sendCmd(C_FRONT_DEFOG);
        } else if (area == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    /**
     * viewid stays -1 for any area other than 1 or 4. The same selected state goes to the matching
     * view in both the content and header roots.
     */
    public void updateDefrost(boolean bAuto, int area, boolean bOpen) {
        int viewid = -1;
        if (area == 1) {
            viewid = R.id.air_front_defog;
        } else if (area == 4) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(bOpen);
        }
        v = Utils.findViewById(mAirHeaderView, viewid);
        if (v != null) {
            v.setSelected(bOpen);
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

    /**
     * Passes the inherited mPowerOn flag, but power(boolean) sends the single C_AIR_POWER press
     * whatever it receives.
     */
    @OnClick(R.id.air_power)
    public void power(View v) {
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        swithAc(C_AC);
    }

    /**
     * This button and air_cycle_out send the same C_CYCLE code.
     */
    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(C_CYCLE);
    }

    @OnClick(R.id.air_acmax)
    public void acmax(View v) {
        sendCmd(C_ACMAX);
    }

    @OnClick(R.id.air_sync)
    public void sync(View v) {
        sync(false);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(false);
    }

    @OnClick(R.id.air_cycle_out)
    public void cycleout(View v) {
        sendCmd(C_CYCLE);
    }

    @OnClick(R.id.air_fan_mode_head)
    public void fanMode_head(View v) {
        sendCmd(C_MODE_HEAD);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanMode_bdoy(View v) {
        sendCmd(C_MODE_BODY);
    }

    @OnClick(R.id.air_fan_mode_feet)
    public void fanMode_foot(View v) {
        sendCmd(C_MODE_FOOT);
    }

    /**
     * Sends on module 4 item 0, the same channel the seekbar listener uses for its progress; this
     * button sends -2 in place of a level, and volUp sends -1.
     */
    @OnClick(R.id.header_vol_down)
    public void volDown(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -2);
    }

    @OnClick(R.id.header_vol_up)
    public void volUp(View v) {
        if (mTools != null)
            mTools.sendInt(4, 0, -1);
    }

    public void power(boolean on) {
        sendCmd(C_AIR_POWER);
    }

    public void updateMaxFront(boolean bOpen) {
    }

    public void acMax(boolean on) {
    }

    public void sync(boolean on) {
    }

    public void auto(boolean on) {
    }

    public void updateRearLock(boolean bOpen) {
    }

    /**
     * Reads two system properties, each defaulting to 0. On the new platform, UI id 233 picks the
     * lz_gm_screen header and anything else picks ats_7870. Otherwise the customer id is tested
     * before the UI id. For example, customer 86 with UI 198 gets the ksd layout, not the kjd one.
     */
    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0452_air_content_od_zhonghua_v6;
    }

    // Simulates a key press: sends the control code pressed, then released
    protected void sendCmd(int controlCode) {
        // With mTools null, neither frame is sent and no release is posted. The press frame is 7,
        // CMD_AIR_CTRL, code, 1.
        if (mTools != null) {
            mTools.sendInt(7, CMD_AIR_CTRL, controlCode, 1);
            // The release frame (0) is posted to mHandler 200 ms after the press frame (1), so the
            // calling thread is not held for the gap.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, CMD_AIR_CTRL, controlCode, 0);
                }
            }, 200);
        }
    }

    /**
     * Wires header_open in the header to open the dashboard and hooks the header's volume seekbar
     * before the superclass setup runs.
     */
    @Override
    public void setupAirHeaderView(View content) {
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(content);
    }

    /**
     * In the content view, header_open shows the close icon and closes the dashboard. The two
     * refresh calls ask for module 7 and for module 4 item 2, the volume report handled in
     * addAction, so the panel can fill in before any change happens.
     */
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
        // These refresh requests go out before super.setAirContentView runs.
        mCar.refreshConsole(7);
        mCar.refresh(4, 0x02);

        super.setAirContentView(content);
    }

    /**
     * Searches each given root for car_vol_seekbar and skips roots that lack one. Each bar found
     * reports its progress as an absolute level on module 4 item 0. A null roots array is ignored.
     */
    void setupVolBar(View... roots) {
        if (roots != null) {
            for (View root : roots) {
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            Car_0452_OD_Zhonghua_V6.this.mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns code unchanged in every branch, including the -2 and -3 markers that updateTemp
     * shows as LOW and HIGH.
     */
    public int getTempValues(int code) {
        int ret = code;

        if (code == -2) {
            ret = -2;
        } else if (code == -3) {
            ret = -3;
        }

        return ret;
    }
    /**
     * A tempos of 3 writes right_temp and anything else writes left_temp. Other values become
     * (val*5+160)/10, one raw step per half degree: val 0 gives 16.0 and val 4 gives 180/10 =
     * 18.0. Area 1 adds ℉ and any other area adds ℃; the callbacks in addAction always pass 0.
     */
    public void updateTemp(boolean bAuto, int tempos, int val, int area) {
        int viewid = R.id.left_temp;
        if (3 == tempos) {
            viewid = R.id.right_temp;
        }
        String s = "";
        if (val == -2) {
            s = "LOW";
        } else if (val == -3) {
            s = "HIGH";
        } else {
            s = String.valueOf(((float) (val * 5 + 160)) / 10f);
            s += (area == 1 ? "℉" : "℃");
        }
        Utils.setTextViewSrc(viewid, s, new View[]{mAirHeaderView, mAirContentView});
    }

    /**
     * Registers module 7 item callbacks: 0x0A power, 0x0B AC, 0x35 max cooling, 0x0C air cycle,
     * 0x1B/0x1C left and right temperature, 0x12/0x13/0x14 head, body and feet airflow, 0x10 rear
     * and 0x41 front defrost, and 0x15 fan level. It also registers module 4 items 2 (volume) and
     * 3 (mute). Some callbacks update views before calling super.action and others after it.
     */
    @Override
    public void addAction() {
        final int moduleCode = 7;
        // air_power is the inherited handler; this class defines no power callback of its own.
        mCar.addAction(moduleCode, 0x0A, air_power);//空调电源
        mCar.addAction(moduleCode, 0x0B, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });//AC
        mCar.addAction(moduleCode, 0x35, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateAcMax(params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(moduleCode, 0x0C, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(moduleCode, 0x1B, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 2, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        mCar.addAction(moduleCode, 0x1C, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateTemp(false, 3, getTempValues(params[0]), 0);
                }
                super.action(params);
            }
        });
        // These callbacks read params[0] with no JTools.check first, and each flag counts as on
        // only when it equals 1.
        mCar.addAction(moduleCode, 0x13, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFanBody(params[0] == 1);
            }
        });
        mCar.addAction(moduleCode, 0x14, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFanFeet(params[0] == 1);
            }
        });
        mCar.addAction(moduleCode, 0x12, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                onFanHead(params[0] == 1);
            }
        });
        mCar.addAction(moduleCode, 0x10, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1);
            }
        });
        mCar.addAction(moduleCode, 0x41, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1);
            }
        });
        // Sets each seekbar only when its progress differs from the reported volume, then writes
        // the number into id_main_vol in both roots.
        mCar.addAction(4, 2, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (null != mVol) {
                    mVol.setText("" + params[0]);
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (null != mVol) {
                    mVol.setText("" + params[0]);
                }
            }
        });
        // A value of 1 means muted. Utils.bMute is set before the null and length checks, so it
        // changes even when neither seekbar is on screen.
        mCar.addAction(4, 3, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null) && JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
                    // up to mCar.mCurrVol. With mCurrVol 10, muting runs 10→0 over 500 ms because
                    // the gap is over 2. With mCurrVol 2 it runs 250 ms, and with mCurrVol 0 there
                    // is no animation at all.
                    int currValue = Utils.bMute ? mCar.mCurrVol : 0;
                    int desvalue = Utils.bMute ? 0 : mCar.mCurrVol;
                    if (currValue != desvalue) {
                        int duration = Math.abs(currValue - desvalue) > 2 ? 500 : 250;
                        ValueAnimator anim = ValueAnimator.ofInt(currValue, desvalue);
                        anim.setDuration(duration);
                        // Each animation frame pushes the same value into both seekbars and both
                        // labels. The views were looked up once as finals, so views attached later
                        // are not updated.
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (null != mVolBar1) {
                                    mVolBar1.setProgress((int) animation.getAnimatedValue());
                                }
                                if (null != mVolBar2) {
                                    mVolBar2.setProgress((int) animation.getAnimatedValue());
                                }
                                if (null != mVol1) {
                                    mVol1.setText("" + (int) animation.getAnimatedValue());
                                }
                                if (null != mVol2) {
                                    mVol2.setText("" + (int) animation.getAnimatedValue());
                                }
                            }
                        });
                        anim.start();
                    }
                }
            }
        });
        // Fan level reports go to area 0, the only area updateWindLevel handles, and that call
        // also sets the power display.
        mCar.addAction(moduleCode, 0x15, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

    }
}
