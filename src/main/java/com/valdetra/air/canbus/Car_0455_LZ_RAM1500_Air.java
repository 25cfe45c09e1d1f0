/*
 * Climate and volume screen for one vehicle, shown in two views: a header (mAirHeaderView) and a
 * full content panel (mAirContentView). Values arrive as actions registered with mCar in addAction
 * and are mirrored into both views through the update* methods. Buttons send command codes through
 * sendCmd on channel 7, and volume bars and buttons send values on channel 4. The temperature unit
 * reported by action 37 is kept in TempUnit and passed along with each temperature update.
 * setAirContentView asks mCar to refresh channel 7 and action 4/2 so both views fill with current
 * state once wired.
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

public class Car_0455_LZ_RAM1500_Air extends Air {
    /**
     * Last unit code from action 37 (0 until it arrives); passed as tempFormat to updateTemp,
     * whose shown text follows the persist.fyt.temperature property instead.
     */
    int TempUnit = 0;
    public Car_0455_LZ_RAM1500_Air(Context context, Car console) {
        super(context, console);
    }

    @Override
    public void updatePower(boolean power) {
        // The background and the button text both follow power, so the on and off looks stay in
        // step.
        Utils.setViewBackground(mAirContentView, R.id.air_power, power ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View view = Utils.findViewById(mAirContentView, R.id.air_power);
        if (view != null && view instanceof Button) {
            int textID = power ? R.string.air_power_on : R.string.air_power_off;
            ((Button) view).setText(textID);
        }
    }

    @Override
    public void updateRemoteState(boolean remote_on) {
    }

    @Override
    public void updateMaxFront(boolean maxFront) {
    }

    @Override
    public void updateAuto(boolean auto) {
        Utils.setViewSelected(R.id.air_auto, auto, mAirContentView);
    }

    @Override
    public void updateSync(boolean sync) {
        Utils.setViewSelected(R.id.air_sync, sync, mAirContentView);
    }

    @Override
    public void updateRearLock(boolean rear_lock) {
    }

    @Override
    public void updateAcMax(boolean max) {
    }

    /**
     * Any state above 0 counts as on, and the same flag is set on the AC button and label in both
     * views, so a missing view in one layout is simply skipped.
     */
    @Override
    public void updateAc(int state) {
        View ac = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (ac != null) {
            ac.setSelected(state > 0);
        }

        View mAcLabel = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (mAcLabel != null) {
            mAcLabel.setSelected(state > 0);
        }
        View mAcLabel2 = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (mAcLabel2 != null) {
            mAcLabel2.setSelected(state > 0);
        }
        View mAcLabel3 = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (mAcLabel3 != null) {
            mAcLabel3.setSelected(state > 0 ? true : false);
        }
    }

    @Override
    public void updateCycle(int in) {
        // Only 1 selects the cycle button; 0, 2 and any other value leave it unselected, since
        // bopen starts false.
        boolean bopen = false;
        switch (in) {
            case 1:
                bopen = true;
                break;
            case 0:
            case 2:
                bopen = false;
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
    public void updateTemp(boolean sync, int area, int temp, int tempFormat) {
        // Area 3 is the right side and every other area falls back to the left display.
        int id = R.id.left_temp;
        if (3 == area) {
            id = R.id.right_temp;
        }
        // -2, -3 and -1 show LO, HI and NO; other values are in half degrees Celsius, so 44 shows
        // 22.0℃, or with persist.fyt.temperature set to 1, (44*9+320)/10 = 71℉ after integer
        // division.
        Utils.setTextViewSrc(id, temp == -2 ? "LO" : (temp == -3 ? "HI" : (temp == -1 ? "NO" : (SystemProperties.getInt("persist.fyt.temperature", 0) == 1 ? ("" + ((temp * 9 + 320) / 10) + '℉') : ("" + ((float) temp / 2) + '℃')))), mAirHeaderView, mAirContentView);
    }


    @Override
    public void updateWindLevel(boolean sync, int windArea, int level) {
        // Only area 0 is drawn; other areas are ignored.
        if (windArea == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, level + "", mAirHeaderView, mAirContentView);
            AirVolumeBar mAirVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (mAirVolumeBar != null) {
                mAirVolumeBar.setVolume(level);
            }
            // The header image uses the level as its drawable level, so the same number drives the
            // text, the bar and the image.
            ImageView vol_header_7870 = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (null != vol_header_7870) {
                vol_header_7870.setImageLevel(level);
            }
            // A fan level of 0 also switches the power display to off, so power is shown from the
            // fan level rather than from a separate signal.
            this.updatePower(level != 0);
        }
    }

    @Override
    public void updateModeBlow(int windArea, int mode) {
    }

    @Override
    public void updateDefrost(boolean sync, int windArea, boolean open) {
        // Area 1 is the front defog button and area 4 the rear one, matching setDefogging below.
        int id = -1;
        if (windArea == 1) {
            id = R.id.air_front_defog;
        } else if (windArea == 4) {
            id = R.id.air_rear_defog;
        }
        View view = Utils.findViewById(mAirContentView, id);
        if (view != null) {
            view.setSelected(open);
        }
        View mDefrosLabel = Utils.findViewById(mAirHeaderView, id);
        if (mDefrosLabel != null) {
            mDefrosLabel.setSelected(open);
        }
    }

    @Override
    public void updateQualitySensor(int type, int level) {

    }

    @Override
    public void updateSeatHeat(boolean sync, int windArea, int heatLevel) {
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

	/**
	 * Sends the value -2 on channel 4, while volUp sends -1; the stepping is left to the receiver
	 * of channel 4.
	 */
	@OnClick(R.id.air_vol_down)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_vol_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

    @Override
    public void power(boolean power) {

    }

    @Override
    public void remoteStartAir(boolean on) {

    }

    @Override
    public void sync(boolean sycn) {

    }

    @Override
    public void auto(boolean auto) {

    }

    @Override
    public void acMax(boolean off) {

    }

    @Override
    public void swithAc(int index) {

    }

    @Override
    public void setAirCycle(int cycle) {

    }

    @Override
    public void enableFanMode(int modeKind, int mode) {

    }

    @Override
    public void setFanMode(int modeKind, int mode) {

    }

	@OnClick(R.id.air_vol_left)
    public void airVolUp(View v) {        
    }

	@OnClick(R.id.air_vol_right)
    public void airVolDown(View v) {    
    }

    @Override
    public void setAirVolume(boolean sync, int volArea, int volLevel) {

    }

    @Override
    public void setAirQualitySensor(int type, int level) {

    }

	/**
	 * AC toggle is command 10 and the cycle toggle below is command 11, both sent through sendCmd.
	 */
	@OnClick(R.id.air_right)
    public void ac(View v) {
        sendCmd(10);
    }

	@OnClick(R.id.air_cycle)
    public void cycle(View v) {
        sendCmd(11);
    }

	@OnClick(R.id.id_main_lessen)
    public void leftTempUp(View v) {
        // Area 2 with type 1 becomes command 1 in setAreaTemperature.
        setAreaTemperature(false, 2, 1);
    }

	@OnClick(R.id.id_main_plus)
    public void leftTempDown(View v) {
        // Area 2 with type 0 becomes command 2.
        setAreaTemperature(false, 2, 0);
    }

	@OnClick(R.id.id_copilot_lessen)
    public void rightTempUp(View v) {
        // Area 3 with type 1 becomes command 3.
        setAreaTemperature(false, 3, 1);
    }

	@OnClick(R.id.id_copilot_plus)
    public void rightTempDown(View v) {
        // Area 3 with type 0 becomes command 4.
        setAreaTemperature(false, 3, 0);
    }


    @Override
    public void setAreaTemperature(boolean sync, int area, int type) {
        // Codes are fixed per area and direction: 2/1→1, 2/0→2, 3/1→3, 3/0→4; any other area or
        // type sends nothing.
        if (2 == area){
            if (type ==1){sendCmd(1);}
            else if (type ==0){sendCmd(2);}
        }else if (3 == area){
            if (type ==1){sendCmd(3);}
            else if (type ==0){sendCmd(4);}
        }
    }

    @Override
    public void setSeatHeating(boolean sync, int windArea, int heatLevel) {

    }

    @Override
    public void setSeatVentilation(boolean sync, int windArea, boolean open) {

    }

	@OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        // Both defog buttons pass open as true; the command is a toggle code, so the actual state
        // comes back through action 65.
        setDefogging(false, 1, true);
    }

	@OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean sync, int windArea, boolean open) {
        // Area 1 sends 13 and area 4 sends 14; other areas send nothing.
        if (windArea == 1){
            sendCmd(13);
        }else if (windArea == 4){
            sendCmd(14);
        }
    }

    @Override
    public int headerLayoutId() {

        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x00);
        // On the new platform the choice depends only on UIId; otherwise CustomerId is checked
        // first, then UIId, and the plain layout is the fallback when neither matches.
        return AirConsole.IsNewPlatform() ?
                ((0xe9 == UIId ) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870 )
                : (CustomerId == 0x56 ?
                R.layout.car_air_header_dj_ats_ksd :
                 (UIId == 0xc6 ?
                    R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

    @Override
    public void addAction() {

        // Each channel 7 handler reads vs[0] only after JTools.check(vs, 0) and then calls
        // super.action(vs), so the view update happens before the base handling.
        mCar.addAction(7, 11, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    updateAc(vs[0]);
                }
                super.action(vs);
            }
        });

        mCar.addAction(7, 12, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    // Incoming 0 is turned into 2 and anything else into 1, the two values
                    // updateCycle tells apart.
                    updateCycle(vs[0] == 0 ? 2: 1);
                }
                super.action(vs);
            }
        });

        mCar.addAction(7, 65, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    // Only front defrost (area 1) is reported here; vs[0] equal to 1 means on.
                    updateDefrost(false, 1, vs[0] == 1);
                }
                super.action(vs);
            }
        });

        mCar.addAction(7, 27, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    // Action 27 is the left side (area 2) and 28 below is the right side (area 3).
                    updateTemp(false, 2, vs[0] , TempUnit );
                }
                super.action(vs);
            }
        });

        mCar.addAction(7, 28, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    updateTemp(false, 3, vs[0], TempUnit);
                }
                super.action(vs);
            }
        });

        mCar.addAction(7, 37, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    // Only stores the unit; already shown temperatures are not redrawn until the
                    // next 27 or 28 action.
                    TempUnit = vs[0];
                }
                super.action(vs);
            }
        });
        // Volume value: both seekbars and both number labels take vs[0], and a bar is only set
        // when its progress differs from it.
        mCar.addAction(4, 2, new Car.Action() {

            @Override
            public void action(int... vs) {
                super.action(vs);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && vs[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(vs[0]);
                }
                mVolBar = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar != null && vs[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(vs[0]);
                }
                TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(vs[0]+"");
                }
                mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol != null) {
                    mVol.setText(vs[0]+"");
                }
            }
        });

        mCar.addAction(4, 3, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                Log.i("air", "U_MUTE ");

                // The mute flag is set from vs[0] before the views are checked, so Utils.bMute is
                // updated even when neither layout has a volume bar.
                Utils.bMute = vs[0] == 1;
                if (mVolBar1 != null || mVolBar2 != null) {
                    if (JTools.check(vs, 0)) {
                        // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back
                        // up, e.g. volume 10 muted runs 10→0.
                        int uStart = Utils.bMute ?mCar.mCurrVol:0;
                        int uEnd = Utils.bMute ? 0:mCar.mCurrVol;
                        // With mCurrVol at 0, start and end match and no animation runs.
                        if(uStart != uEnd){
                            // A change of more than 2 steps runs for 500 ms and a smaller one for
                            // 250 ms, so volume 10 takes 500 ms and volume 2 takes 250 ms.
                            int uTime = Math.abs(uStart - uEnd) > 2 ? 500 : 250;
                            ValueAnimator updateMuteAnimator = ValueAnimator.ofInt(uStart,uEnd);
                            updateMuteAnimator.setDuration(uTime);
                            updateMuteAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mVolBar1 != null) {
                                        mVolBar1.setProgress((Integer)animation.getAnimatedValue());
                                    }
                                    if (mVolBar2 != null) {
                                        mVolBar2.setProgress((Integer)animation.getAnimatedValue());
                                    }
                                    if (mVol1!=null){
                                        mVol1.setText((Integer)animation.getAnimatedValue() +"");
                                    }
                                    if (mVol2!=null){
                                        mVol2.setText((Integer)animation.getAnimatedValue() +"");
                                    }
                                }
                            });
                            updateMuteAnimator.start();
                        }
                    }
                }
            }
        });

        mCar.addAction(7, 21, new Car.Action() {
            @Override
            public void action(int... vs) {
                if (JTools.check(vs, 0)) {
                    // Fan level always goes to area 0, the only area updateWindLevel draws, which
                    // also sets the power display.
                    updateWindLevel(false, 0, vs[0]);
                }
                super.action(vs);
            }
        });
    }


    /**
     * Each button press is sent as the command code on channel 7, then 0 on the same channel 200
     * ms later, so the line always ends at 0. The 0 is posted to mHandler, so the click handlers
     * that call this directly do not block.
     */
    protected void sendCmd(int cmd) {
        // Uses mTools without a null check, unlike volUp and volDown.
        mTools.sendInt(7, 0, 24, cmd);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTools.sendInt(7, 0, 24, 0);
            }
        }, 200);
    }

    @Override
    public void setupAirHeaderView(View header) {

        // Works on mAirHeaderView, not the header argument, so that field must already point at
        // the header view when this runs.
        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openDashBoard();
            }
        });
        // The volume bar is wired before super.setupAirHeaderView is called.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View contentView) {
        // The same header_open id in the content view gets the close image and closes the
        // dashboard, while in the header it opens it.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeDashBoard();
            }
        });
        setupVolBar(mAirContentView);
        // Refreshing after the listeners and bars are in place lets the replies from channel 7 and
        // action 4/2 fill the new view.
        mCar.refreshConsole(7);
        mCar.refresh(4, 2);
        // Like the header setup, this uses mAirContentView before calling super, so that field
        // must already hold the content view.
        super.setAirContentView(contentView);
    }

    void setupVolBar(View... views) {
        if (views != null) {
            // Each given view is searched for its own car_vol_seekbar; views without one are
            // skipped.
            for (View view : views) {
                // car vol bar
                VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(
                        view, R.id.car_vol_seekbar);
                if (mVolBar != null) {
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int vol) {
                            // Every velocity change sends the new volume straight on channel 4,
                            // without the 200 ms reset that sendCmd adds.
                            mTools.sendInt(4, 0, vol);
                        }
                    });
                }
            }
        }
    }
}
