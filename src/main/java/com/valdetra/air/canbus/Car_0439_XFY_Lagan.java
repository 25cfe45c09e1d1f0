/*
 * Drives an in-car climate and volume panel for one vehicle type by connecting on-screen controls
 * to the car bus. addAction subscribes to bus reports and sends each incoming value to an update
 * method, which redraws the matching views in both the header panel and the full content panel.
 * Button handlers, tagged with @OnClick, pass requests to setter methods that send a fixed command
 * code through sendCmd on the same channel the reports arrive on. Volume reports, the volume seek
 * bars and the volume buttons use their own channel. The mute handler animates both volume bars
 * between zero and the car's current volume.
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

/**
 * Climate panel subclass of Air. Its views come from mAirHeaderView and mAirContentView, and bus
 * access goes through mCar for subscriptions and mTools for outgoing commands.
 */
public class Car_0439_XFY_Lagan extends Air {
    public static final int CMD_AIR_CTRL = 0;
    private static final int TEMPERATURE_HIGH = -3;
    private static final int TEMPERATURE_LOW = -2;
    private static final int TEMPERATURE_NONE = -1;
    /**
     * Command codes sent as the third argument of mTools.sendInt(7, 0, cmd). The left and right
     * temperature codes have the same values, so both sides send the same codes.
     */
    private int C_AIR_POWER = 1;
    private int C_AC = 16;
    private int C_CYCLE = 35;
    private int C_MAXFRONT = 38;
    private int C_REAR_DEFOG = 4;
    private int C_BLOW_MODE = 17;
    private int C_AIRVOL_DOWN = 0x15;
    private int C_AIRVOL_UP = 0x14;
    private int C_TEMP_LEFT_DOWN = 10;
    private int C_TEMP_LEFT_UP = 9;
    private int C_TEMP_RIGHT_DOWN = 10;
    private int C_TEMP_RIGHT_UP = 9;
    /**
     * Passed as the flag argument to updateTemp, which does not read it.
     */
    int mTempUnit = 0;

    public Car_0439_XFY_Lagan(Context context, Car car) {
        super(context, car);
    }

    /**
     * Registers one listener per reported value. Most listeners use JTools.check(vs, 0) to decide
     * whether to update the view, and then call super.action. The two defrost listeners read vs[0]
     * directly, after super.action.
     */
    public void addAction() {
        this.mCar.addAction(7, 11, new Car.Action() {
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    Car_0439_XFY_Lagan.this.updateAc(vs[0]);
                }
                super.action(vs);
            }
        });
        this.mCar.addAction(7, 12, new Car.Action() {
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    Car_0439_XFY_Lagan.this.updateCycle(vs[0]);
                }
                super.action(vs);
            }
        });
        // Reports 27 and 28 carry raw temperatures for areas 2 (left) and 3 (right). updateTemp
        // halves them to get the displayed degrees.
        this.mCar.addAction(7, 27, new Car.Action() {
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    Car_0439_XFY_Lagan.this.updateTemp(false, 2, vs[0], Car_0439_XFY_Lagan.this.mTempUnit);
                }
                super.action(vs);
            }
        });
        this.mCar.addAction(7, 28, new Car.Action() {
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    Car_0439_XFY_Lagan.this.updateTemp(false, 3, vs[0], Car_0439_XFY_Lagan.this.mTempUnit);
                }
                super.action(vs);
            }
        });
        this.mCar.addAction(7, 77, new Car.Action() {
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    Car_0439_XFY_Lagan.this.updateModeBlow(1, vs[0]);
                }
                super.action(vs);
            }
        });
        // Reports 15 and 16 map to defrost areas 1 and 4. A value of exactly 1 counts as on, so a
        // value such as 2 shows as off.
        this.mCar.addAction(7, 15, new Car.Action() {
            public void action(int... vs) {
                super.action(vs);
                Car_0439_XFY_Lagan.this.updateDefrost(false, 1, vs[0] == 1);
            }
        });
        this.mCar.addAction(7, 16, new Car.Action() {
            public void action(int... vs) {
                super.action(vs);
                Car_0439_XFY_Lagan.this.updateDefrost(false, 4, vs[0] == 1);
            }
        });
        // The fan level report always uses area 0, the only area updateWindLevel handles. The same
        // level also sets the power indicator.
        this.mCar.addAction(7, 21, new Car.Action() {
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    Car_0439_XFY_Lagan.this.updateWindLevel(false, 0, vs[0]);
                }
                super.action(vs);
            }
        });
        // Volume report. Both the header and content seek bars and both numeric labels show vs[0],
        // and whichever views are missing from a panel are skipped.
        this.mCar.addAction(4, 2, new Car.Action() {
            public void action(int... vs) {
                super.action(vs);
                // give the unmute animation time to settle before applying the volume
                SeekBar bar = (SeekBar) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirHeaderView, R.id.car_vol_seekbar);
                // setProgress runs only when the bar's progress differs from the reported value,
                // so a repeated report leaves the bar alone.
                if (bar != null && vs[0] != bar.getProgress()) {
                    bar.setProgress(vs[0]);
                }
                SeekBar bar2 = (SeekBar) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirContentView, R.id.car_vol_seekbar);
                if (bar2 != null && vs[0] != bar2.getProgress()) {
                    bar2.setProgress(vs[0]);
                }
                TextView textView = (TextView) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirContentView, R.id.id_main_vol);
                if (textView != null) {
                    textView.setText("" + vs[0]);
                }
                TextView textView2 = (TextView) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirHeaderView, R.id.id_main_vol);
                if (textView2 != null) {
                    textView2.setText("" + vs[0]);
                }
            }
        });
        // Mute report. vs[0] == 1 means muted. The bar and label references are final so the
        // animator listener below can use them.
        this.mCar.addAction(4, 3, new Car.Action() {
            public void action(int... vs) {
                super.action(vs);
                SeekBar bar = (SeekBar) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar bar2 = (SeekBar) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirContentView, R.id.car_vol_seekbar);
                final TextView textView = (TextView) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirContentView, R.id.id_main_vol);
                final TextView textView2 = (TextView) Utils.findViewById(Car_0439_XFY_Lagan.this.mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");
                // The mute flag is stored before the animation is set up. CarPx3 reads the same
                // flag to decide whether to delay a new volume level.
                Utils.bMute = vs[0] == 1;
                if ((bar != null || bar2 != null) && JTools.check(vs, 0)) {
                    // For a mute, the animation runs from mCar.mCurrVol down to 0. For an unmute,
                    // it runs from 0 up to mCurrVol. With mCurrVol 12 and a mute, start is 12 and
                    // end is 0. With mCurrVol 0, start equals end and no animation is created.
                    int start = Utils.bMute ? Car_0439_XFY_Lagan.this.mCar.mCurrVol : 0;
                    int end = !Utils.bMute ? Car_0439_XFY_Lagan.this.mCar.mCurrVol : 0;
                    if (start != end) {
                        int change = start > end ? start - end : end - start;
                        // Larger jumps get a longer animation. A change of 12 runs for 500 ms, and
                        // a change of 2 or less runs for 250 ms.
                        long duration = change > 2 ? 500 : 250;
                        ValueAnimator anim = ValueAnimator.ofInt(new int[]{start, end});
                        anim.setDuration(duration);
                        // Each animation frame writes the same animated integer to every bar and
                        // label that was found, so all four views stay in step.
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (bar != null) {
                                    bar.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }
                                if (bar2 != null) {
                                    bar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                }
                                if (textView != null) {
                                    textView.setText(new StringBuilder(String.valueOf((Integer) animation.getAnimatedValue())).toString());
                                }
                                if (textView2 != null) {
                                    textView2.setText(new StringBuilder(String.valueOf((Integer) animation.getAnimatedValue())).toString());
                                }
                            }
                        });
                        anim.start();
                    }
                }
            }
        });
    }

    /**
     * Chooses the header layout from two system properties read as ints, with 0 as the default. On
     * the new platform, a uiid of 233 selects one layout and any other value selects the 7870
     * layout. On the old platform, manufacturer 86 takes priority over uiid 198, and any other
     * values fall back to the plain layout.
     */
    public int headerLayoutId() {
        int fytmanufacturer = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int systemPropertyInt = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? systemPropertyInt == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 : fytmanufacturer == 86 ? R.layout.car_air_header_dj_ats_ksd : systemPropertyInt == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats;
    }

    public int contentLayoutid() {
        return R.layout.car_0439_air_content_xfy_lagan;
    }

    /**
     * Wires the header's open button to openDashBoard and the header volume bar, then lets the
     * superclass finish its setup.
     */
    public void setupAirHeaderView(View root) {
        Utils.findViewById(this.mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Car_0439_XFY_Lagan.this.openDashBoard();
            }
        });
        setupVolBar(this.mAirHeaderView);
        super.setupAirHeaderView(root);
    }

    /**
     * The content panel reuses the header_open id as a close button with a different drawable. It
     * then requests a full climate refresh on channel 7 and a volume refresh on channel 4, item 2,
     * so the newly shown views get current values.
     */
    public void setAirContentView(View root) {
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, this.mAirContentView);
        Utils.findViewById(this.mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Car_0439_XFY_Lagan.this.closeDashBoard();
            }
        });
        setupVolBar(this.mAirContentView);
        this.mCar.refreshConsole(7);
        this.mCar.refresh(4, 2);
        super.setAirContentView(root);
    }

    /**
     * Accepts any number of root views and skips a null array or a root without a VelocitySeekBar.
     * Every bar found sends its progress as the absolute volume on channel 4, item 0.
     */
    void setupVolBar(View... views) {
        if (views != null) {
            for (View view : views) {
                VelocitySeekBar velocitySeekBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
                if (velocitySeekBar != null) {
                    velocitySeekBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        public void onVelocitySeekBarChanged(int progress) {
                            Car_0439_XFY_Lagan.this.mTools.sendInt(4, 0, progress);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets the power button's background and, when the view is a Button, its label.
     * updateWindLevel calls this, so the shown power state follows the fan level.
     */
    public void updatePower(boolean isOn) {
        Utils.setViewBackground(this.mAirContentView, R.id.air_power, isOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View findViewById = Utils.findViewById(this.mAirContentView, R.id.air_power);
        if (findViewById != null && (findViewById instanceof Button)) {
            ((Button) findViewById).setText(isOn ? R.string.air_power_on : R.string.air_power_off);
        }
    }

    /**
     * Area 3 selects the right seat view and every other area selects the left. The value becomes
     * the drawable level, so the drawable decides what each level shows.
     */
    public void updateSeatHeat(boolean bIsAll, int area, int value) {
        int id = R.id.air_left_sheating;
        if (3 == area) {
            id = R.id.air_right_sheating;
        }
        ImageView imgview = (ImageView) Utils.findViewById(this.mAirContentView, id);
        if (imgview != null) {
            imgview.getDrawable().setLevel(value);
        }
    }

    /**
     * Uses the same area rule as updateSeatHeat but with the seat blow views.
     */
    public void updateSeatCold(int area, int value) {
        int id = R.id.air_leftseat_blow;
        if (3 == area) {
            id = R.id.air_rightseat_blow;
        }
        ImageView view = (ImageView) Utils.findViewById(this.mAirContentView, id);
        if (view != null) {
            view.getDrawable().setLevel(value);
        }
    }

    public void updateSync(boolean bIsSync) {
        View findViewById = Utils.findViewById(this.mAirContentView, R.id.air_sync);
        if (findViewById != null) {
            findViewById.setSelected(bIsSync);
        }
    }

    public void updateRearLock(boolean bIsLock) {
    }

    public void updateAuto(boolean bIsAuto) {
        View findViewById = Utils.findViewById(this.mAirContentView, R.id.air_auto);
        if (findViewById != null) {
            findViewById.setSelected(bIsAuto);
        }
    }

    /**
     * Any positive value marks A/C as on. The same selection state goes to the A/C button and the
     * A/C status indicator in both panels.
     */
    public void updateAc(int arg) {
        boolean z = true;
        View findViewById = Utils.findViewById(this.mAirContentView, R.id.air_ac);
        if (findViewById != null) {
            findViewById.setSelected(arg > 0);
        }
        findViewById = Utils.findViewById(this.mAirContentView, R.id.ac_status);
        if (findViewById != null) {
            findViewById.setSelected(arg > 0);
        }
        findViewById = Utils.findViewById(this.mAirHeaderView, R.id.ac_status);
        if (findViewById != null) {
            findViewById.setSelected(arg > 0);
        }
        View headerView = Utils.findViewById(this.mAirHeaderView, R.id.air_ac);
        if (headerView != null) {
            if (arg <= 0) {
                z = false;
            }
            headerView.setSelected(z);
        }
    }

    /**
     * The air volume buttons call setAirVolume with area 0, where 0 means down and 1 means up.
     */
    @OnClick({2131361795})
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick({2131361797})
    public void airVolUp(View v) {
        setAirVolume(false, 0, 1);
    }

    public void updateAcMax(boolean bIsAcMax) {
        View findViewById = Utils.findViewById(this.mAirContentView, R.id.air_acmax);
        if (findViewById != null) {
            findViewById.setSelected(bIsAcMax);
        }
    }

    /**
     * Only mode 1 selects the cycle button, and every other mode clears it. The selection is
     * applied in both panels.
     */
    public void updateCycle(int mode) {
        boolean bOutOpen = false;
        switch (mode) {
            case 1:
                bOutOpen = true;
                break;
        }
        Utils.setViewSelected(R.id.air_cycle, bOutOpen, this.mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOutOpen, this.mAirHeaderView);
    }

    /**
     * Only area 0 is handled. The level appears as text in both panels, as the content volume bar,
     * and as the image level of the header icon. For example, level 0 shows "0", an empty bar and
     * the power-off drawable, while level 3 shows the power-on drawable.
     */
    public void updateWindLevel(boolean bIsAuto, int area, int value) {
        boolean z = true;
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, value + "", this.mAirHeaderView, this.mAirContentView);
            AirVolumeBar countView = (AirVolumeBar) Utils.findViewById(this.mAirContentView, R.id.air_vol);
            if (countView != null) {
                countView.setVolume(value);
            }
            ImageView mVol7870 = (ImageView) Utils.findViewById(this.mAirHeaderView, R.id.air_vol_7870);
            if (mVol7870 != null) {
                mVol7870.setImageLevel(value);
            }
            if (value == 0) {
                z = false;
            }
            updatePower(z);
        }
    }

    /**
     * Converts the reported blow mode into a drawable level on the fan mode icon. For example,
     * value 1 gives level 5, value 4 gives level 8, and value 6 gives level 7. Values 5, 7 and
     * above fall through and keep level 0.
     */
    public void updateModeBlow(int area, int value) {
        int lv = 0;
        switch (value) {
            case 0:
                lv = 0;
                break;
            case 1:
                lv = 5;
                break;
            case 2:
                lv = 4;
                break;
            case 3:
                lv = 3;
                break;
            case 4:
                lv = 8;
                break;
            case 6:
                lv = 7;
                break;
        }
        ImageView imgview = (ImageView) Utils.findViewById(this.mAirContentView, R.id.air_fan_mode);
        if (imgview != null) {
            imgview.getDrawable().setLevel(lv);
        }
    }

    /**
     * Area 1 is front, area 4 is rear, and area 0 is max defog. Any other area leaves the id at
     * -1. The selection is applied to whichever panels contain the view.
     */
    public void updateDefrost(boolean bIsAuto, int area, boolean bIsDefrost) {
        int id = -1;
        if (area == 1) {
            id = R.id.air_front_defog;
        } else if (area == 4) {
            id = R.id.air_rear_defog;
        } else if (area == 0) {
            id = R.id.air_max_defog;
        }
        View defogView = Utils.findViewById(this.mAirContentView, id);
        if (defogView != null) {
            defogView.setSelected(bIsDefrost);
        }
        defogView = Utils.findViewById(this.mAirHeaderView, id);
        if (defogView != null) {
            defogView.setSelected(bIsDefrost);
        }
    }

    public void updateRemoteState(boolean isStart) {
    }

    public void updateQualitySensor(int area, int level) {
    }

    @OnClick({2131361886})
    public void home(View v) {
        super.home(v);
    }

    @OnClick({2131361887})
    public void back(View v) {
        super.back(v);
    }

    /**
     * Passes the current mPowerOn, but power(boolean) ignores its argument and always sends
     * C_AIR_POWER.
     */
    @OnClick({2131361794})
    public void power(View v) {
        power(this.mPowerOn);
    }

    /**
     * swithAc ignores its argument and always sends C_AC.
     */
    @OnClick({2131361799})
    public void ac(View v) {
        swithAc(this.C_AC);
    }

    @OnClick({2131361808})
    public void sync(View v) {
        sync(false);
    }

    @OnClick({2131361800})
    public void auto(View v) {
        auto(false);
    }

    /**
     * setAirCycle ignores the mode and always sends C_CYCLE.
     */
    @OnClick({2131361801})
    public void cycle(View v) {
        setAirCycle(1);
    }

    @OnClick({2131361865})
    public void leftcoldseat(View v) {
    }

    /**
     * Seat heating requests call setSeatHeating, which has no body here, so these clicks send
     * nothing.
     */
    @OnClick({2131361807})
    public void leftSeatHeating(View v) {
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }

    @OnClick({2131361866})
    public void rightcoldseat(View v) {
    }

    @OnClick({2131361810})
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }

    /**
     * Sends -2 for volume down and -1 for volume up on the channel where the seek bars send
     * absolute levels, so values below zero act as step requests.
     */
    @OnClick({2131361897})
    public void volDown(View v) {
        if (this.mTools != null) {
            this.mTools.sendInt(4, 0, -2);
        }
    }

    @OnClick({2131361895})
    public void volUp(View v) {
        if (this.mTools != null) {
            this.mTools.sendInt(4, 0, -1);
        }
    }

    @OnClick({2131361815})
    public void maxac(View v) {
        acMax(false);
    }

    @OnClick({2131361816})
    public void mode_head(View v) {
    }

    @OnClick({2131361817})
    public void mode_body(View v) {
    }

    @OnClick({2131361818})
    public void mode_foot(View v) {
    }

    /**
     * A single blow mode command, which the car answers with report 77 to update the fan mode
     * icon.
     */
    @OnClick({2131361804})
    public void fanmode(View v) {
        sendCmd(this.C_BLOW_MODE);
    }

    public void power(boolean isOn) {
        sendCmd(this.C_AIR_POWER);
    }

    public void remoteStartAir(boolean enable) {
    }

    public void swithAc(int arg) {
        sendCmd(this.C_AC);
    }

    public void setAirCycle(int mode) {
        sendCmd(this.C_CYCLE);
    }

    public void enableFanMode(int area, int value) {
    }

    /**
     * These handlers call setFanMode, whose switch has only a default branch that returns, so none
     * of these values sends a command.
     */
    @OnClick({2131361835})
    public void AirModeHead(View v) {
        setFanMode(0, 4);
    }

    @OnClick({2131361831})
    public void AirModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick({2131361833})
    public void AirModeFoot(View v) {
        setFanMode(0, 1);
    }

    @OnClick({2131361832})
    public void AirModeBodyFoot(View v) {
        setFanMode(0, 3);
    }

    @OnClick({2131361834})
    public void AirModeFrontFoot(View v) {
        setFanMode(0, 17);
    }

    public void setFanMode(int area, int value) {
        switch (value) {
            default:
                return;
        }
    }

    /**
     * Every climate command goes to channel 7, item 0. When mTools is null, nothing is sent and
     * nothing is reported.
     */
    protected void sendCmd(int cmd) {
        if (this.mTools != null) {
            this.mTools.sendInt(7, 0, cmd);
        }
    }

    /**
     * Only area 0 is handled. isIncrease 1 sends the up code, 0 sends the down code, and any other
     * value sends nothing.
     */
    public void setAirVolume(boolean bIsAuto, int area, int isIncrease) {
        if (area == 0) {
            if (isIncrease == 1) {
                sendCmd(this.C_AIRVOL_UP);
            } else if (isIncrease == 0) {
                sendCmd(this.C_AIRVOL_DOWN);
            }
        }
    }

    public void setAirQualitySensor(int area, int level) {
    }

    /**
     * Temperature buttons use area 2 for left and area 3 for right, with 1 meaning up and 0
     * meaning down.
     */
    @OnClick({2131361863})
    public void leftTempUp(View v) {
        setAreaTemperature(false, 2, 1);
    }

    @OnClick({2131361861})
    public void leftTempDown(View v) {
        setAreaTemperature(false, 2, 0);
    }

    @OnClick({2131361883})
    public void rightTempUp(View v) {
        setAreaTemperature(false, 3, 1);
    }

    @OnClick({2131361882})
    public void rightTempDown(View v) {
        setAreaTemperature(false, 3, 0);
    }

    /**
     * Area 3 targets the right label and every other area targets the left. -2 shows "LO" and -3
     * shows "HI". Any other value is halved and followed by a unit character, so a raw value of 45
     * shows "22.5". The flag argument is not used.
     */
    public void updateTemp(boolean bIsAuto, int area, int temp, int flag) {
        int id = R.id.left_temp;
        if (3 == area) {
            id = R.id.right_temp;
        }
        String str = "";
        if (temp == TEMPERATURE_LOW) {
            str = "LO";
        } else if (temp == TEMPERATURE_HIGH) {
            str = "HI";
        } else {
            str = new StringBuilder(String.valueOf(0.5f * ((float) temp))).append((char) 8451).toString();
        }
        Utils.setTextViewSrc(id, str, this.mAirHeaderView, this.mAirContentView);
    }

    /**
     * Areas other than 2 and 3, and isIncrease values other than 0 and 1, send no command.
     */
    public void setAreaTemperature(boolean bIsAuto, int area, int isIncrease) {
        if (2 == area) {
            if (isIncrease == 1) {
                sendCmd(this.C_TEMP_LEFT_UP);
            } else if (isIncrease == 0) {
                sendCmd(this.C_TEMP_LEFT_DOWN);
            }
        } else if (3 != area) {
        } else {
            if (isIncrease == 1) {
                sendCmd(this.C_TEMP_RIGHT_UP);
            } else if (isIncrease == 0) {
                sendCmd(this.C_TEMP_RIGHT_DOWN);
            }
        }
    }

    public void setSeatVentilation(boolean bIsAuto, int area, boolean bIsVentilation) {
    }

    public void updateMaxFront(boolean isOpen) {
    }

    /**
     * Both defog buttons pass true, but setDefogging sends the same code whatever the flag is. The
     * displayed state changes only when the car reports back through 15 or 16.
     */
    @OnClick({2131361802})
    public void frontDefrog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick({2131361803})
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    /**
     * Calls sync(true), whose body is empty here, as is the sync(false) path used by the sync
     * button.
     */
    @OnClick({2131361814})
    public void setDual(View v) {
        sync(true);
    }

    public void sync(boolean bIsSync) {
    }

    public void auto(boolean bIsAuto) {
    }

    public void acMax(boolean bIsAcMax) {
    }

    /**
     * Area 1 sends C_MAXFRONT and area 4 sends C_REAR_DEFOG. Any other area sends nothing.
     */
    public void setDefogging(boolean bIsAuto, int area, boolean bIsDefrost) {
        if (area == 1) {
            sendCmd(this.C_MAXFRONT);
        } else if (area == 4) {
            sendCmd(this.C_REAR_DEFOG);
        }
    }

    public void setSeatHeating(boolean bIsAuto, int area, int value) {
    }
}
