/*
 * Drives a climate panel with volume controls on top of Air, sharing two view trees,
 * mAirHeaderView and mAirContentView, which most update methods repaint together. Incoming vehicle
 * data arrives through the actions that addAction registers on mCar, keyed by module 7 for climate
 * and module 4 for volume, and each action calls the matching update method to repaint. Button
 * clicks go the other way: the climate ones reach sendCmd, which writes a code on channel 7 and
 * clears it 200 ms later, while the volume controls write straight to channel 4 through mTools.
 * setAirContentView wires the content buttons and then asks mCar to refresh module 7 and entry
 * 4/2, so the registered actions fill in the current state. Many Air hooks are overridden with
 * empty bodies, so those features stay inert here.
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

public class Car_0453_LZ_LandRover_KeepCD extends Air {

    /**
     * Codes 1 to 4 are the temperature step commands that setAreaTemperature passes to sendCmd;
     * the other climate codes (8, 9, 12, 13) are written inline at their call sites.
     */
    int C_TEMP_LEFT_UP   = 0x01;
    int C_TEMP_LEFT_DOWN  = 0x02;
    int C_TEMP_RIGHT_UP    = 0x03;
    int C_TEMP_RIGHT_DOWN  = 0x04;

    public Car_0453_LZ_LandRover_KeepCD(Context context, Car car) {
        super(context, car);
    }

    @Override
    public void updatePower(boolean on) {
        // The power button gets both a background and, if it is a Button, a text label;
        // updateWindLevel calls this method too, so a fan level of 0 shows the power as off.
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(i);
        }
    }

    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_sync, on,mAirContentView);
    }

    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on,mAirContentView);
    }

    @Override
    public void updateAcMax(boolean on) {
    }

    @Override
    public void updateRemoteState(boolean on) {
    }

    @Override
    public void updateAc(int param) {
        // Any positive param counts as on, and the same state is applied to air_ac and ac_status
        // in both the content and header trees; each lookup is null-checked because a layout may
        // lack either id.
        View v = Utils.findViewById(mAirContentView, R.id.air_ac);
        if (v != null) {
            v.setSelected( param>0 ? true : false );
        }

        v = Utils.findViewById(mAirContentView, R.id.ac_status);
        if (v != null) {
            v.setSelected( param>0 ? true : false );
        }

        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
        if (v != null) {
            v.setSelected( param>0 ? true : false  );
        }

        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
        if (v != null) {
            v.setSelected( param>0 ? true : false );
        }

    }

    @Override
    public void updateCycle(int cycle) {
        // Only cycle 1 selects the recirculation views; 0 and every other value leave them
        // unselected. The module 7 id 12 action feeds this method 2 for a raw 0 and 1 for anything
        // else, so a raw 0 ends up here in the default branch and shows unselected.
        boolean bopen = false;
        switch (cycle) {
            case 0:
                bopen = false;
                break;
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

    @Override
    public void updateModeBlow(int area, int mode) {
    }

    @Override
    public void updateWindLevel(boolean auto, int area, int arg) {
        // Only area 0 is handled. The one level drives the numeric label, the content volume bar
        // and the header image level, so arg 5 shows "5", sets the bar to 5 and sets image level
        // 5.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, arg + "",new View[]{mAirHeaderView,mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(arg);
            }

            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(arg);
            }
            updatePower(arg == 0 ? false : true);
        }
    }

    @Override
    public void updateQualitySensor(int position, int sensitivity) {
    }

    @Override
    public void updateSeatHeat(boolean auto, int area, int level) {
    }

    @Override
    public void updateDefrost(boolean auto, int area, boolean on) {
        // Area 1 maps to the front defog view and area 4 to the rear; updateDefrost is only called
        // from the module 7 id 65 action, with area 1.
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
        // Writes -2 on channel 4, sub-index 0; volUp writes -1 on the same channel.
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

    @OnClick(R.id.air_vol_up_7870)
    public void airVolUp(View v) {
    }

    @OnClick(R.id.air_vol_down_7870)
    public void airVolDown(View v) {
    }

    @Override
    public void setAirVolume(boolean auto, int area, int arg) {
    }

    @Override
    public void setAirQualitySensor(int position, int sensitivity) {
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        sendCmd(8);
    }

    @OnClick(R.id.air_recycle)
    public void cycle(View v) {
        sendCmd(9);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is the left zone and 3 the right; arg 1 steps up and 0 steps down, matching the
        // branches in setAreaTemperature.
        setAreaTemperature(false,2,1);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View v) {
        setAreaTemperature(false,2,0);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View v) {
        setAreaTemperature(false,3,1);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View v) {
        setAreaTemperature(false,3,0);
    }

    @Override
    public void setAreaTemperature(boolean auto, int area, int arg) {
        // Any area other than 2 or 3, or any arg other than 0 or 1, sends nothing; the auto flag
        // is ignored.
        if ( 2 == area ) {
            if (arg == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (arg == 0) {
                sendCmd(C_TEMP_LEFT_DOWN);
            }
        }else if ( 3 == area ) {
            if (arg == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (arg == 0) {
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
        // The on flag is always true from the buttons and setDefogging does not read it, so each
        // click sends the same code, 12 for the front and 4 → 13 for the rear.
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @Override
    public void setDefogging(boolean auto, int area, boolean on) {
        if (area == 1) {
            sendCmd(12);
        } else if (area == 4) {
            sendCmd(13);
        }
    }

    @Override
    public int headerLayoutId() {
        // Picks the header layout from two system properties. On the new platform UIId 233 gives
        // the lz_gm_screen layout and anything else the 7870 layout; otherwise CustomerId 86 wins,
        // then UIId 198, then the default dj_ats layout.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
        return AirConsole.IsNewPlatform() ? (UIId == 233?R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : (CustomerId == 86 ?
                R.layout.car_air_header_dj_ats_ksd : (UIId == 198 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats) );
    }

    @Override
    public int contentLayoutid() {
        return R.layout.car_0429_air_content_dj_12crown;
    }

   @Override
    public void addAction() {
        // Every climate action below checks params with JTools.check before reading params[0],
        // then forwards the call to the base Action.
        final int module = 7;
        mCar.addAction(module,11,new Car.Action(){
            @Override
            public void action(int ... params){
                if(JTools.check(params, 0)){
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });
        mCar.addAction(module,12,new Car.Action(){
            @Override
            public void action(int ... params){
                if(JTools.check(params, 0)){
                    // A raw 0 is sent as 2 and any other value as 1; updateCycle shows 1 as
                    // selected and 2 as unselected.
                    updateCycle(params[0] == 0 ? 2 : 1);
                }
                super.action(params);
            }
        });

        mCar.addAction(module,65,new Car.Action(){
            @Override
            public void action(int ... params){
                if(JTools.check(params, 0)){
                    updateDefrost(false,1, params[0] == 1 ? true : false );
                }
                super.action(params);
            }
        });
        mCar.addAction(module,27,new Car.Action(){
            @Override
            public void action(int ... params){
                if(JTools.check(params, 0)){
                    // Ids 27 and 28 carry the left and right temperatures as raw values, passed to
                    // updateTemp with format 0, so they print in Celsius unless the persisted unit
                    // is 1.
                    updateTemp(false,2,params[0],0);
                }
                super.action(params);
            }
        });

        mCar.addAction(module,28,new Car.Action(){
            @Override
            public void action(int ... params){
                if(JTools.check(params, 0)){
                    updateTemp(false,3,params[0],0);
                }
                super.action(params);
            }
        });

        mCar.addAction(4,2,new Car.Action(){
            @Override
            public void action(int ... params){
                super.action(params);
                // Mirrors the reported volume into the seek bars in both trees, calling
                // setProgress only when the value differs from the current progress, and writes
                // the same number into both volume labels.
                SeekBar mVolBar = (SeekBar)Utils.findViewById( mAirHeaderView,R.id.car_vol_seekbar );
                if( mVolBar!=null ){
                    if( params[0] != mVolBar.getProgress() ) {
                        mVolBar.setProgress(params[0]);
                    }
                }
                SeekBar mVolBar1 = (SeekBar)Utils.findViewById( mAirContentView,R.id.car_vol_seekbar );
                if( mVolBar1!=null ){
                    if( params[0] != mVolBar1.getProgress() ) {
                        mVolBar1.setProgress(params[0]);
                    }
                }

                TextView mVol1 = (TextView)Utils.findViewById( mAirContentView,R.id.id_main_vol );
                if( mVol1!=null ){
                    mVol1.setText( params[0]+"" );
                }

                TextView mVol2 = (TextView)Utils.findViewById( mAirHeaderView,R.id.id_main_vol );
                if( mVol2!=null ){
                    mVol2.setText( params[0]+"" );
                }
            }
        });
        mCar.addAction(4,3,new Car.Action() {
            @Override
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                Log.i("air", "U_MUTE ");
                // A value of 1 means muted. The flag is stored in Utils.bMute before the views are
                // checked, so it is updated even when neither seek bar exists.
                Utils.bMute = params[0] == 1;
                if ((mVolBar1 != null || mVolBar2 != null)
                        && JTools.check(params, 0)) {
                    // Muting animates from mCar.mCurrVol down to 0, and unmuting animates from 0
                    // back up. For example, muting at volume 10 runs 10 → 0 over 500 ms because
                    // the gap exceeds 2, while a gap of 2 or less uses 250 ms. When mCurrVol is 0
                    // the start equals the end and no animation starts.
                    final int start = Utils.bMute ? mCar.mCurrVol : 0;
                    final int end = Utils.bMute ? 0 : mCar.mCurrVol;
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
                                    mVolBar1.setProgress((int) animation.getAnimatedValue());
                                }
                                if (mVolBar2 != null) {
                                    mVolBar2.setProgress((int) animation.getAnimatedValue());
                                }
                                if (mVol1 != null) {
                                    mVol1.setText("" + (int) animation.getAnimatedValue());
                                }
                                if (mVol2 != null) {
                                    mVol2.setText("" + (int) animation.getAnimatedValue());
                                }
                            }
                        });
                        animator.start();
                    }
                }
            }
        });

        mCar.addAction(module,21,new Car.Action(){
            @Override
            public void action(int ... params){
                if(JTools.check(params, 0)){
                    // Fan level 21 is routed to area 0, the only area updateWindLevel handles.
                    updateWindLevel(false,0,params[0]);
                }
                super.action(params);
            }
        });
    }

    @Override
    public void updateTemp(boolean auto, int area, int arg, int format) {
        // Every area except 3 writes to the left label, so area 2 and any unexpected area both
        // show on the left.
        int viewid = R.id.left_temp;

        if (3 == area) {
            viewid = R.id.right_temp;
        }

        String tempStr = null;
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);//温度：0代表摄氏度；1代表华氏度
        // Values -1, -2 and -3 are sentinels shown as text. Any other value is treated as
        // half-degree steps.
        if ( -2 == arg ) {
            tempStr = "LOW";
        } else if ( -3 == arg ) {
            tempStr = "HIGH";
        } else if ( -1 == arg ) {
            tempStr = "NONE";
        } else {
            // For Fahrenheit the half-degree value is converted in one step: arg 44 gives (396 +
            // 320) / 10 = 71.6℉. In Celsius the same 44 gives 44 / 2 = 22.0℃, unless format is 1,
            // in which case that number is shown with a ℉ suffix.
            if ( TempUnit == 1 ) {
                tempStr = String.valueOf( (arg * 9 + 320) / 10.0f ) + "℉";
            } else {
                tempStr = String.valueOf(arg / 2.0f) + (format == 1 ? "℉" : "℃");
            }
        }

        Utils.setTextViewSrc(viewid,tempStr,new View[]{mAirHeaderView,mAirContentView});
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

    protected void sendCmd(int cmd) {
        // When mTools is null nothing is sent and no reset is scheduled. Otherwise the code goes
        // out on channel 7, sub-index 0, field 8, and the same field is set back to 0 after 200 ms
        // on mHandler, so each click yields one code followed by 0.
        if (mTools != null) {
            mTools.sendInt(7, 0, 8, cmd);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTools.sendInt(7, 0, 8, 0);
                }
            }, 200);
        }
    }

    @Override
    public void setupAirHeaderView(View header) {
        // The header's header_open view opens the dashboard, while setAirContentView gives the
        // same id in the content tree a close icon and a close action.
        Utils.findViewById(mAirHeaderView,R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashBoard();
            }
        });
        // Volume bar listeners are attached before super.setupAirHeaderView runs.
        setupVolBar(mAirHeaderView);
        super.setupAirHeaderView(header);
    }

    @Override
    public void setAirContentView(View content) {
        Utils.setImageViewSrc( R.id.header_open,R.drawable.d_header_close,new View[]{mAirContentView} );
        Utils.findViewById(mAirContentView,R.id.header_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDashBoard();
            }
        });

        setupVolBar(mAirContentView);
        // Refresh requests come after the content listeners and volume bar are wired, so the
        // module 7 and 4/2 actions registered in addAction repaint a fully set-up content view.
        mCar.refreshConsole(7);
        mCar.refresh(4,2);

        super.setAirContentView(content);
    }

    void setupVolBar(View ...roots){
        // Each root is searched for its own car_vol_seekbar; a root without one is skipped. Moving
        // the bar writes its progress on channel 4, sub-index 0, the same channel the volume
        // buttons use.
        if(roots!=null){
            for(View view:roots){
                VelocitySeekBar mVolBar = (VelocitySeekBar)Utils.findViewById( view,R.id.car_vol_seekbar );
                if(mVolBar!=null){
                    mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        @Override
                        public void onVelocitySeekBarChanged(int progress) {
                            mTools.sendInt(4,0,progress);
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
