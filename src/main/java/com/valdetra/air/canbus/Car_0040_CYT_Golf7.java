/*
 * Drives a climate-control and volume panel for one car family: button clicks become numbered
 * commands sent through mTools, and status reports registered with mCar in addAction update the
 * header and content views. Each command goes out as group 7 with CMD_TYPE and a press value of 1
 * in sendCmd; for canbus ids other than the three listed there, a release value of 0 follows 200
 * ms later on mHandler. The constructor chooses CMD_TYPE and bSingleTemp from mCar.mCurrCanbus,
 * and these two fields then shape sendCmd, setAreaTemperature and the left-temperature callback.
 * Volume uses group 4, both for the seek bars and for the mute animation.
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
import com.valdetra.air.console.AirFinal;
import com.valdetra.air.utils.Utils;
import com.valdetra.air.views.AirVolumeBar;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0040_CYT_Golf7 extends Air {

    /**
     * Command codes passed as the third argument of mTools.sendInt in sendCmd. Several are shared:
     * C_MODE_FRONT and C_FRONT_DEFOG are both 3.
     */
    int C_AIR_POWER = 1;
    int C_AUTO = 2;
    int C_FRONT_DEFOG = 3;
    int C_REAR_DEFOG = 4;
    int C_SYNC = 8;
    int C_TEMP_LEFT_UP = 9;
    int C_TEMP_LEFT_DOWN = 10;
    int C_TEMP_RIGHT_UP = 11;
    int C_TEMP_RIGHT_DOWN = 12;
    int C_AC = 16;
    int C_AIRVOL_UP = 20;
    int C_AIRVOL_DOWN = 21;
    int C_MODE_FRONT = 3;
    int C_MODE_HEAD = 29;
    int C_MODE_FOOT = 31;
    int C_SEAT_HEAT_LEFT = 13;
    int C_SEAT_HEAT_RIGHT = 14;
    int C_CYCLE = 35;
    int C_MAX = 38;
    int C_MAX_AC = 39;
    int C_MODE_FRONT_FOOT = 23;
    int C_MODE_BODY_FOOT = 24;

    /**
     * Second argument of every group-7 command. It stays 17 unless the constructor switches it to
     * 0x66 for the three canbus ids it lists.
     */
    int CMD_TYPE = 17;
    /**
     * When true, one temperature control drives both sides: right-side clicks send the left
     * commands, and left readings are also shown as the right temperature.
     */
    boolean bSingleTemp = true;

    public Car_0040_CYT_Golf7(Context context, Car car) {
        super(context, car);

        // bSingleTemp is cleared only for 196648, so the other two 0x66 canbus ids, and every
        // unlisted id, keep a single shared temperature.
        switch (mCar.mCurrCanbus) {
            case 196648:
                bSingleTemp = false;
                // falls through: this canbus also uses the 0x66 command type
            case 65576:
            case 131112:
                CMD_TYPE = 0x66;
                break;
            default:
                break;
        }
    }

    @Override
    public void updatePower(boolean power) {
        // Shows the power state twice, through the background drawable and through the button
        // text. The text is set only when the view really is a Button.
        Utils.setViewBackground(mAirContentView, R.id.air_power,
                power ? R.drawable.d_content_power_on :
                        R.drawable.d_content_power_off);

        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int id = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(id);
        }
    }

    @Override
    public void updateSync(boolean sync) {
        View view = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (view != null) {
            view.setSelected(sync);
        }
    }

    @Override
    public void updateAuto(boolean auto) {
        View view = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (view != null) {
            view.setSelected(auto);
        }
    }

    @Override
    public void updateAcMax(boolean max) {
        View view = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (view != null) {
            view.setSelected(max);
        }
    }

    @Override
    public void updateRemoteState(boolean remote) {
    }

    /**
     * Any positive ac value counts as on. The same selected state goes to both the AC button and
     * the AC status indicator, in both the content view and the header view.
     */
    @Override
    public void updateAc(int ac) {
        View view = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (view != null) {
            view.setSelected(ac > 0);
        }

        view = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (view != null) {
            view.setSelected(ac > 0);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (view != null) {
            view.setSelected(ac > 0);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (view != null) {
            view.setSelected(ac > 0);
        }
    }

    @Override
    public void updateCycle(int cycle) {
        // Only the value 1 turns recirculation on. 0 and any other value show it as off.
        boolean bopen = false;
        switch (cycle) {
            case 1:
                bopen = true;
                break;
            case 0:
            default:
                break;
        }

        View view = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(bopen);
        }

        view = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (view != null) {
            view.setSelected(bopen);
        }

    }

    @Override
    public void updateModeBlow(int flag, int mode) {
    }

    /**
     * Airflow area codes 0x03, 0x05, 0x06 and 0x0c each select one of four mode buttons. The four
     * buttons are exclusive: all are cleared before the matching one is selected. An unknown code
     * leaves the current selection as it is.
     */
    public void setFanModeArea(int arg) {
        int[] ids = new int[]{R.id.air_mode_foot, R.id.air_mode_body_foot,
                R.id.air_mode_body, R.id.air_mode_front_foot};
        int id = -1;
        switch (arg) {
            case 0x03:
                id = R.id.air_mode_foot;
                break;
            case 0x05:
                id = R.id.air_mode_body_foot;
                break;
            case 0x06:
                id = R.id.air_mode_body;
                break;
            case 0x0c:
                id = R.id.air_mode_front_foot;
                break;
            default:
                break;
        }

        if (id != -1) {
            for (int i : ids) {
                View view = Utils.findViewById(mAirContentView, i);
                if (view != null) {
                    view.setSelected(false);
                }
            }
            View view = Utils.findViewById(mAirContentView, id);
            if (view != null) {
                view.setSelected(true);
            }
        }
    }

    /**
     * Sets one button's selected state from a single-bit report. Unlike setFanModeArea, it does
     * not clear the other buttons, so several modes can show as active together. Flag 0x08 maps to
     * the auto button rather than to a mode button.
     */
    public void onSetSingleFanMode(int flag, boolean active) {
        int flgId = -1;
        switch (flag) {
            case 0x01:
                flgId = R.id.air_mode_foot;
                break;
            case 0x02:
                flgId = R.id.air_mode_body;
                break;
            case 0x03:
                flgId = R.id.air_mode_body_foot;
                break;
            case 0x04:
                flgId = R.id.air_mode_front;
                break;
            case 0x08:
                flgId = R.id.air_auto;
                break;

            case 0x11:
                flgId = R.id.air_mode_front_foot;
                break;

            default:
                break;
        }

        View view = Utils.findViewById(mAirContentView, flgId);
        if (view != null) {
            view.setSelected(active);
        }
    }

    @Override
    public void updateWindLevel(boolean auto, int flag, int level) {
        // Only flag 0 is handled. A fan level of 0 also shows power as off. Example: level 3 shows
        // power on, writes "3" into both wind_vol texts, sets the volume bar to 3 and sets the
        // header image level to 3.
        if (flag == 0) {
            updatePower(level != 0);
            Utils.setTextViewSrc(R.id.wind_vol, "" + level,
                    new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar volBar = (AirVolumeBar) Utils.findViewById(mAirContentView,
                    R.id.air_vol);
            if (volBar != null) {
                volBar.setVolume(level);
            }

            ImageView levelV = (ImageView) Utils.findViewById(mAirHeaderView,
                    R.id.air_vol_7870);
            if (levelV != null) {
                levelV.setImageLevel(level);
            }
        }
    }

    @Override
    public void updateQualitySensor(int position, int value) {

    }

    @Override
    public void updateSeatHeat(boolean auto, int flag, int level) {
        // Flag 3 selects the right seat, and any other flag selects the left one. The heat level
        // becomes the drawable level, so the drawable's level list decides what is shown.
        int duraId = R.id.air_left_sheating;
        if (3 == flag) {
            duraId = R.id.air_right_sheating;
        }
        ImageView seatImageView = (ImageView) Utils.findViewById(mAirContentView, duraId);
        if (seatImageView != null) {
            seatImageView.getDrawable().setLevel(level);
        }
    }

    @Override
    public void updateDefrost(boolean auto, int flag, boolean active) {
        // Flag 1 is the front defogger and flag 4 is the rear one. Both the content view and the
        // header view are updated.
        int id = -1;
        if (flag == 1) {
            id = R.id.air_front_defog;
        } else if (flag == 4) {
            id = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, id);
        if (view != null) {
            view.setSelected(active);
        }
        view = Utils.findViewById(mAirHeaderView, id);
        if (view != null) {
            view.setSelected(active);
        }
    }

    /**
     * Mirrors updateSeatHeat for the seat-blow images: flag 3 is right, anything else is left, and
     * arg becomes the drawable level.
     */
    public void onSeatBlow(int flg, int arg) {
        int duraId = R.id.air_leftseat_blow;
        if (3 == flg) {
            duraId = R.id.air_rightseat_blow;
        }
        ImageView seatImageView = (ImageView) Utils.findViewById(mAirContentView, duraId);
        if (seatImageView != null) {
            seatImageView.getDrawable().setLevel(arg);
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
        // Passes the current mPowerOn state, but power(boolean) ignores its argument and sends a
        // single toggle command.
        power(mPowerOn);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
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

    @OnClick(R.id.air_left_up)
    public void AirModeUp(View v) {
        setAirModeUp();
    }

    @OnClick(R.id.air_left_down)
    public void AirModeDown(View v) {
        setAirModeDown();
    }

    @OnClick(R.id.air_left_sheating)
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.air_right_sheating)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    @OnClick(R.id.car_vol_down)
    public void volDown(View v) {
        if (mTools != null) {
            // Volume buttons send the values -2 (down) and -1 (up) on group 4, command 0. The seek
            // bars in setupVolBar use the same slot to send an absolute progress value.
            mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick(R.id.car_vol_up)
    public void volUp(View v) {
        if (mTools != null) {
            mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick(R.id.air_acmax)
    public void maxac(View v) {
        acMax(false);
    }

    @Override
    public void power(boolean off) {
        sendCmd(C_AIR_POWER);
    }

    @Override
    public void remoteStartAir(boolean enter) {

    }

    @Override
    public void swithAc(int flag) {
        sendCmd(C_AC);
    }

    @Override
    public void setAirCycle(int mode) {
        sendCmd(C_CYCLE);
    }

    public void setAirModeUp() {

    }

    public void setAirModeDown() {

    }

    @Override
    public void enableFanMode(int flag, int active) {

    }

    @OnClick(R.id.air_mode_head)
    public void AirModeHead(View v) {
        // The head button sends mode 0x04, and setFanMode maps that to C_FRONT_DEFOG (3). The body
        // button sends 0x02, which maps to C_MODE_HEAD.
        setFanMode(0, 0x04);
    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        setFanMode(0, 0x02);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
        setFanMode(0, 0x01);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 0x03);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 0x11);
    }

    @Override
    public void setFanMode(int flag, int mode) {
        switch (mode) {
            case 0x01:
                sendCmd(C_MODE_FOOT);
                break;
            case 0x02:
                sendCmd(C_MODE_HEAD);
                break;
            case 0x03:
                sendCmd(C_MODE_BODY_FOOT);
                break;
            case 0x04:
                sendCmd(C_FRONT_DEFOG);
                break;
            case 0x11:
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
    public void setAirVolume(boolean left, int flag, int arg) {
        // Only flag 0 is acted on. arg 1 steps the fan up, arg 0 steps it down, and any other arg
        // sends nothing.
        if (flag == 0) {
            if (arg == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (arg == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }
    }

    @Override
    public void setAirQualitySensor(int flag, int arg) {

    }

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

    @Override
    public void setAreaTemperature(boolean left, int flag, int arg) {
        // Flag 2 is the left zone and flag 3 the right. In single-temperature mode, right-side
        // clicks send the left up/down codes, so both buttons move the one shared setting.
        // Example: on canbus 65576, rightTempUp sends C_TEMP_LEFT_UP (9).
        if (2 == flag) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == flag) {
            if (bSingleTemp) {
                if (arg == 1) {
                    sendCmd(C_TEMP_LEFT_UP);
                } else if (arg == 0) {
                    sendCmd(C_TEMP_LEFT_DOWN);
                }
            } else {
                if (arg == 1) {
                    sendCmd(C_TEMP_RIGHT_UP);
                } else if (arg == 0) {
                    sendCmd(C_TEMP_RIGHT_DOWN);
                }
            }
        }
    }

    @Override
    public void setSeatVentilation(boolean left, int flag, boolean active) {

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
    public void setDefogging(boolean auto, int flag, boolean open) {
        // The front button (flag 1) sends C_MAX (38), the same code airMax sends, and not
        // C_FRONT_DEFOG. The rear button (flag 4) sends C_REAR_DEFOG. The open argument is
        // ignored, so each click is a toggle.
        if (flag == 1) {
            sendCmd(C_MAX);
        } else if (flag == 4) {
            sendCmd(C_REAR_DEFOG);
        }
    }

    @Override
    public int headerLayoutId() {
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        // Canbus 131112 and 65576 get the mid and low content layouts. Every other id, including
        // 196648, gets the high layout.
        int layid = R.layout.car_0040_air_content_cyt_golf7_high;
        switch (mCar.mCurrCanbus) {
            case 131112:
                layid = R.layout.car_0044_air_content_cyt_golf7_mid;
                break;
            case 65576:
                layid = R.layout.car_0044_air_content_cyt_golf7_low;
                break;
            default:
                layid = R.layout.car_0040_air_content_cyt_golf7_high;
                break;

        }
        return layid;
    }

    @Override
    public void addAction() {
        // Codes 10, 13 and 14 of group 7 reuse the inherited power, auto and sync handlers. The
        // rest are registered here with anonymous actions.
        mCar.addAction(7, 10, air_power);
        mCar.addAction(7, 13, auto_power);
        mCar.addAction(7, 14, sync_power);

        mCar.addAction(7, 11, new Car.Action() {

            @Override
            public void action(int... cmds) {
                // Most callbacks check with JTools.check that cmds has index 0 before reading it,
                // update the views, and then call super.action.
                if (JTools.check(cmds, 0)) {
                    updateAc(cmds[0]);
                }
                super.action(cmds);
            }
        });

        //updateCycle
        mCar.addAction(7, 12, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    updateCycle(cmds[0]);
                }
                super.action(cmds);
            }
        });

        //updateTemp
        mCar.addAction(7, 27, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    // The left reading goes to the left temperature. In single-temperature mode it
                    // is also copied to the right, because no separate right report is used there.
                    updateTemp(false, 2, getTempValues(cmds[0]), 0);
                    if (bSingleTemp) {
                        updateTemp(false, 3, getTempValues(cmds[0]), 0);
                    }
                }
                super.action(cmds);
            }

        });
        mCar.addAction(7, 28, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    updateTemp(false, 3, getTempValues(cmds[0]), 0);
                }
                super.action(cmds);
            }
        });
        //updateSeatHeat
        mCar.addAction(7, 29, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    updateSeatHeat(false, 2, cmds[0]);
                }
                super.action(cmds);
            }
        });
        mCar.addAction(7, 30, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    updateSeatHeat(false, 3, cmds[0]);
                }
                super.action(cmds);
            }
        });

        //updateAcMax
        mCar.addAction(7, 53, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    // Only the value 1 means AC MAX is active.
                    updateAcMax(cmds[0] == 1);
                }
                super.action(cmds);
            }
        });

        //Air_Mode_Front
        mCar.addAction(7, 18, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    // Group-7 codes 18, 19 and 20 report the front, body and foot bits separately,
                    // so each callback toggles only its own button through onSetSingleFanMode.
                    onSetSingleFanMode(4, cmds[0] == 1);
                }
                super.action(cmds);
            }
        });

        //Air_Mode_Body
        mCar.addAction(7, 19, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    onSetSingleFanMode(2, cmds[0] == 1);
                }
                super.action(cmds);
            }
        });

        //Air_Mode_Foot
        mCar.addAction(7, 20, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    onSetSingleFanMode(1, cmds[0] == 1);
                }
                super.action(cmds);
            }
        });

        //updateDefrost
        mCar.addAction(7, 15, new Car.Action() {

            @Override
            public void action(int... cmds) {
                // These two defrost callbacks call super first and read cmds[0] without the index
                // check used elsewhere.
                super.action(cmds);
                updateDefrost(false, 1, cmds[0] == 1);
            }
        });

        mCar.addAction(7, 16, new Car.Action() {

            @Override
            public void action(int... cmds) {
                super.action(cmds);
                updateDefrost(false, 4, cmds[0] == 1);
            }
        });

        //volume
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... cmds) {
                super.action(cmds);

                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    // The progress is set only when it differs, so no change event fires when the
                    // bar already shows the reported volume. The numeric texts are always
                    // rewritten.
                    if (cmds[0] != mVolBar.getProgress()) {
                        mVolBar.setProgress(cmds[0]);
                    }
                }

                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null) {
                    if (cmds[0] != mVolBar1.getProgress()) {
                        mVolBar1.setProgress(cmds[0]);
                    }
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText("" + cmds[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + cmds[0]);
                }
            }
        });

        //mute status
        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... cmds) {
                super.action(cmds);

                SeekBar _headerSeekBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar _contentSeekBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView _contentTextView = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView _headerTextView = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is stored before the view checks. CarPx3 depends on it for volume
                // reports even when no seek bar is on screen.
                Utils.bMute = cmds[0] == 1;

                // The animation is skipped when neither seek bar exists. The mute flag has already
                // been stored above.
                if (_headerSeekBar == null && _contentSeekBar == null) {
                    return;
                }

                if (!JTools.check(cmds, 0)) {
                    return;
                }

                final SeekBar mVolBar1 = _headerSeekBar;
                final SeekBar mVolBar2 = _contentSeekBar;
                final TextView mVol1 = _contentTextView;
                final TextView mVol2 = _headerTextView;


                // Muting animates from the current volume down to 0, and unmuting animates from 0
                // back up. Example: with mCurrVol 10, muting runs 10 to 0.
                int startCount = Utils.bMute ? mCar.mCurrVol : 0;
                int endCount = Utils.bMute ? 0 : mCar.mCurrVol;


                // No animation runs when start and end match, for example when mCurrVol is 0. A
                // gap larger than 2 takes 500 ms instead of 250 ms: a jump from 10 to 0 takes 500
                // ms, and one from 2 to 0 takes 250 ms.
                if (startCount != endCount) {
                    int _time = 250;
                    if (Math.abs(startCount - endCount) > 2) {
                        _time = 500;
                    }

                    ValueAnimator valueAnimator = ValueAnimator.ofInt(startCount, endCount);
                    valueAnimator.setDuration(_time);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each animation frame writes the same value to whichever seek bars
                            // and texts were found. Views that are missing are skipped.
                            if (mVolBar1 != null)
                                mVolBar1.setProgress((int) animation.getAnimatedValue());
                            if (mVolBar2 != null)
                                mVolBar2.setProgress((int) animation.getAnimatedValue());
                            if (mVol1 != null)
                                mVol1.setText("" + (int) animation.getAnimatedValue());
                            if (mVol2 != null)
                                mVol2.setText("" + (int) animation.getAnimatedValue());

                        }
                    });
                    valueAnimator.start();
                }


            }

        });

        //updateWindLevel
        mCar.addAction(7, 21, new Car.Action() {

            @Override
            public void action(int... cmds) {
                if (JTools.check(cmds, 0)) {
                    updateWindLevel(false, 0, cmds[0]);
                }
                super.action(cmds);
            }
        });
    }

    /**
     * Returns val unchanged in every branch. The values -2 and -3 are passed through as the LOW
     * and HIGH markers that updateTemp checks.
     */
    public int getTempValues(int val) {
        int temp = val;
        if (val == -2) {
            temp = -2;
        } else if (val == -3) {
            temp = -3;
        }

        return temp;
    }

    @Override
    public void updateTemp(boolean auto, int flag, int level, int unit) {
        // Flag 3 writes the right temperature text, and any other flag writes the left one.
        int tempId = R.id.left_temp;
        if (3 == flag) {
            tempId = R.id.right_temp;
        }

        String showString = "";
        if (level == -2) {
            showString = "LOW";
        } else if (level == -3) {
            showString = "HIGH";
        } else {
            // Readings are in half-degree steps. Example: level 44 gives "22.0℃". The callbacks
            // always pass unit 0, so Celsius is shown.
            showString = level / 2.0f + (unit == 1 ? "℉" : "℃");
        }

        Utils.setTextViewSrc(tempId, showString,
                new View[]{mAirHeaderView, mAirContentView});
    }

    @Override
    public void acMax(boolean enter) {
        sendCmd(C_MAX_AC);
    }

    public void airMax(boolean enter) {
        sendCmd(C_MAX);
    }

    @Override
    public void sync(boolean left) {
        sendCmd(C_SYNC);
    }

    @Override
    public void auto(boolean left) {
        sendCmd(C_AUTO);
    }


    protected void sendCmd(final int cmd) {
        if (mTools != null) {

            // Sends the press (value 1) right away.
            mTools.sendInt(7, CMD_TYPE, cmd, 1);

            // Other canbus types need a delayed release after the press
            switch (mCar.mCurrCanbus) {
                // The three canbus ids that switch to CMD_TYPE 0x66 send only the press. Example:
                // sync on 65576 sends (7, 0x66, 8, 1), while on an unlisted id it sends (7, 17, 8,
                // 1) and then (7, 17, 8, 0) 200 ms later.
                case 65576:
                case 131112:
                case 196648:
                    break;
                default:
                    // The release runs on mHandler 200 ms after the press and reuses the captured
                    // cmd and the current CMD_TYPE.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTools.sendInt(7, CMD_TYPE, cmd, 0);
                        }
                    }, 200L);
                    break;
            }
        }
    }

    @Override
    public void setupAirHeaderView(View headerView) {
        // Looks up the open button in mAirHeaderView, not in the headerView argument, so that
        // field must already hold the header when this runs. The view is dereferenced without a
        // null check. super runs only after the listeners are wired.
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
        // Swaps the content's open icon for a close icon and wires it to close the dashboard.
        // Views are looked up in mAirContentView rather than in contentView.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
                new View[]{mAirContentView});
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });


        setupVolBar(mAirContentView);
        // Both refresh requests come after the content listeners are attached. Any status that
        // arrives through the callbacks in addAction can then fill in the freshly shown views.
        mCar.refreshConsole(7); // Restart airConditioning

        mCar.refresh(4, 2); // Restart Volume

        super.setAirContentView(contentView);
    }

    /**
     * Attaches a listener to the car_vol_seekbar in each given view that has one. Every velocity
     * change sends the absolute progress to group 4, command 0.
     */
    void setupVolBar(View... views) {
        if (views == null)
            return;

        for (View view : views) {
            VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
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
    public void setSeatHeating(boolean left, int flag, int level) {
        // The level argument is not sent. Each click sends one toggle code for the chosen seat:
        // flag 2 is left, flag 3 is right, and other flags send nothing.
        if (2 == flag) {
            sendCmd(C_SEAT_HEAT_LEFT);
        } else if (3 == flag) {
            sendCmd(C_SEAT_HEAT_RIGHT);
        }
    }

    @Override
    public void updateMaxFront(boolean open) {

    }

    @Override
    public void updateRearLock(boolean auto) {

    }
}
