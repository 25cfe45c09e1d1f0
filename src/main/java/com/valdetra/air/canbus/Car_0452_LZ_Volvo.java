/*
 * Drives a climate-control panel for one vehicle type. On-screen clicks become short key-press
 * commands on module 7 of the car link, and state reports the car sends back become view updates.
 * Click handlers call the setter overrides, which pick a key code from the C_ fields and hand it
 * to sendCmd. addAction registers listeners whose callbacks call the update methods, which restyle
 * views in both the header and the content layout; audio volume and mute from module 4 are
 * mirrored to seek bars and labels. setAirContentView requests the first refresh, so the views
 * exist before reported state arrives to fill them.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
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

/**
 * Subclass of Air; the inherited mAirContentView, mAirHeaderView, mCar, mTools, mHandler and
 * mPowerOn are used throughout.
 */
public class Car_0452_LZ_Volvo extends Air

{
	/**
	 * Key codes that sendCmd(int) sends as a press/release pair; each one backs a single panel
	 * button.
	 */
	int C_POWER = 0x16;
    int C_AC = 0x01;
    int C_DUAL = 0x05;
    int C_AUTO = 0x19;
    int C_FRONT_DEFOG = 0x17;
    int C_REAR_DEFOG = 0x18;
    int C_CYCLE = 0x1a;
    int C_BLOW_HEAD = 0x02;
    int C_BLOW_BODY = 0x03;
    int C_BLOW_FOOT = 0x04;
    int C_AIRVOL_UP = 0x14;
    int C_AIRVOL_DOWN = 0x15;
    int C_TEMP_LEFT_UP = 0x10;
    int C_TEMP_LEFT_DOWN = 0x11;
    int C_TEMP_RIGHT_UP = 0x12;
    int C_TEMP_RIGHT_DOWN = 0x13;
	/**
	 * Last unit and last raw left and right temperatures reported by the car. They are cached so a
	 * unit change (action 0x25) can redraw both zones without new temperature reports. All start
	 * at 0, so before any unit report the Celsius branch is used.
	 */
	int TEMPERATURE_UNIT = 0;
	int TEMPERATURE_LEFT = 0;
	int TEMPERATURE_RIGHT = 0;
	public Car_0452_LZ_Volvo(Context context, Car car) {
		super(context, car);
	}

    @Override
    public void updatePower(boolean on) {
        // Stored so the power click handler can pass the last reported state.
        mPowerOn = on;
        Utils.setViewBackground(mAirContentView, R.id.air_power, on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById( mAirContentView, R.id.air_power );
        // Text is set only when the view is a Button; other layouts get just the background swap.
        if ( null != v  &&  v instanceof Button ){
            int i = on ? R.string.air_power_on : R.string.air_power_off;
            ((Button)v).setText(i) ;
        }


    }
    
    @Override
    public void updateSync(boolean on) {
        Utils.setViewSelected(R.id.air_dual, on, mAirContentView);
    }
    
    @Override
    public void updateAuto(boolean on) {
        Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
    }
    
    @Override
    public void updateAcMax(boolean on) {
        Utils.setViewSelected(R.id.air_acmax, on, mAirContentView);
    }
    
    /**
     * Not an override: the 0xb listener calls it. It selects the AC button in both layouts and the
     * ac_status indicator across both.
     */
    public void onAc(boolean on) {
        Utils.setViewSelected(R.id.air_ac, on, mAirContentView);
        Utils.setViewSelected(R.id.air_ac, on, mAirHeaderView);
        Utils.setViewSelected(R.id.ac_status, on, mAirHeaderView, mAirContentView);
    }
    
    @Override
    public void updateRemoteState(boolean on) {
    
    }
    
    @Override
    public void updateAc(int mode) {
    
    }
    
    @Override
    public void updateCycle(int mode) {
        // Only mode 1 shows as selected; the 0xc listener maps a raw 0 to 1 and every other value
        // to 2.
        boolean bOpen = mode == 1;
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirContentView);
        Utils.setViewSelected(R.id.air_cycle, bOpen, mAirHeaderView);
    }
    
    @Override
    public void updateModeBlow(int arg0, int arg1) {
    
    }
    
    @Override
    public void updateWindLevel(boolean front, int area, int level) {
        // Only area 0 is handled, and the 0x15 listener always passes 0.
        if (area == 0) {
            Utils.setTextViewSrc(R.id.wind_vol, "" + level, new View[]{mAirHeaderView, mAirContentView});
            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
            if (airVolumeBar != null) {
                airVolumeBar.setVolume(level);
            }
            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
            if (v != null) {
                v.setImageLevel(level);
            }
            // Power state is derived from fan level: level 0 shows power off and any other level
            // shows on, so level 3 lights the power button.
            updatePower(level == 0 ? false : true);
        }

    }
    
    @Override
    public void updateQualitySensor(int sensorLevel, int purifyLevel) {
    
    }


    
    @Override
    public void updateTemp(boolean front, int area, int temp, int unit) {
    	// Area 3 writes the right label; any other area, including the 2 the listeners pass,
    	// writes the left one.
    	int viewid = R.id.left_temp;
    	if ( 3 == area ) {
    		viewid = R.id.right_temp;
    	}
    	String tempStr;
    	// -2 and -3 are sentinel readings, shown as LOW and HIGH before any unit conversion.
    	if ( temp == -2 ) {
    		tempStr = "LOW";
    	} else if ( temp == -3 ) {
    		tempStr = "HIGH";
    	} else if ( unit == 1 ){
    		// The raw value counts half degrees Celsius, and the integer math gives raw*0.9+32
    		// truncated. Example: raw 44 (22 ℃) gives (396+320)/10 = 71 ℉.
    		tempStr = String.valueOf((temp * 9 + 320) / 10);
    		tempStr += "℉";
    	} else {
    		// Half-degree steps: raw 45 gives 22.5℃.
    		tempStr = String.valueOf(temp * 5 / 10.0f);
    		tempStr += "℃";
    	}
    	Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
    }

	@Override
    public void updateDefrost(boolean front, int arg1, boolean arg2) {
		// Position 1 is front and 4 is rear, matching setDefogging and the listeners for 0x41 and
		// 16.
		int viewid = -1;
		if ( 1 == arg1 ) {
			viewid = R.id.air_front_defog;
		} else if ( 4 == arg1 ) {
			viewid = R.id.air_rear_defog;
		}
        Utils.setViewSelected(viewid, arg2, mAirContentView);
        Utils.setViewSelected(viewid, arg2, mAirHeaderView);
	}

    /**
     * Called from the listeners for ids 18, 19 and 20. Each sets only its own button, so several
     * modes can show selected at once.
     */
    public void onFanHead(boolean on){
    	Utils.setViewSelected( R.id.air_fan_mode_head, on, mAirContentView );
    }
    
    public void onFanBody(boolean on){
    	Utils.setViewSelected( R.id.air_fan_mode_body, on, mAirContentView );
    }
    
    public void onFanFeet(boolean on){
    	Utils.setViewSelected( R.id.air_fan_mode_feet, on, mAirContentView );
    }
    
    
    @Override
    public void updateSeatHeat(boolean isFront, int direct, int level) {
    	// Direction 3 picks the right seat icon and any other value the left. The level is set on
    	// the icon's drawable, so a leveled drawable can show the heat step.
    	int viewid = R.id.air_left_sheating;
    	if ( 3 == direct ) {
    		viewid = R.id.air_right_sheating;
    	}
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(level);
        }

    }
    
    @Override
    public void updateMaxFront(boolean on) {
    
    }
    
    @Override
    public void updateRearLock(boolean on) {
    
    }

    @Override
    public void power(boolean on) {
        // The argument is not read: the same key press is sent whatever state is passed in.
        sendCmd(C_POWER);
    }
    
    @Override
    public void remoteStartAir(boolean on) {
    
    }
    
    @Override
    public void acMax(boolean on) {
    
    }
    
    @Override
    public void auto(boolean on) {
        // auto, sync, swithAc and setAirCycle likewise ignore their argument and send one key
        // press each.
        sendCmd(C_AUTO);
    }
    
    @Override
    public void sync(boolean on) {
        sendCmd( C_DUAL );
    }
    
    @Override
    public void swithAc(int mode) {
        sendCmd( C_AC );
    }
    
    @Override
    public void setAirCycle(int mode) {
    	sendCmd(C_CYCLE);
    }
    
    @Override
    public void enableFanMode(int mode, int fanFlag) {
    
    }

    @Override
    public void setFanMode(int mode, int fan) {

    	// Only the low byte of fan is compared: 2 means body, 1 foot and 4 head. Other values send
    	// nothing, and mode is not read. Example: fan 0x104 masks to 4 and sends C_BLOW_HEAD.
    	if( (fan&0xff) == 2){
			sendCmd(C_BLOW_BODY);
    	}else if((fan&0xff) == 1){
			sendCmd(C_BLOW_FOOT);
    	}else if((fan&0xff)== 4){
			sendCmd(C_BLOW_HEAD);
		}
    }

    @Override
    public void setAirVolume(boolean front, int arg1, int arg2) {
    	// arg1 1 steps fan speed up and 0 steps it down; other values send nothing, and arg2 is
    	// not read.
    	if ( 1 == arg1 ) {
    		sendCmd(C_AIRVOL_UP);
    	} else if ( 0 == arg1 ) {
    		sendCmd(C_AIRVOL_DOWN);
    	}
    }
    
    @Override
    public void setAirQualitySensor(int direction, int level) {
    
    }
    
    @Override
    public void setAreaTemperature(boolean front, int area, int arg) {
    	// Area 2 is left and 3 is right; arg 1 raises and 0 lowers. Every other combination sends
    	// nothing.
    	if ( 2 == area ) {
    		if ( 1 == arg ) {
    			sendCmd( C_TEMP_LEFT_UP );
    		} else if ( 0 == arg ){
    			sendCmd( C_TEMP_LEFT_DOWN );
    		}
    	} else if ( 3 == area ) {
    		if ( 1 == arg ) {
    			sendCmd( C_TEMP_RIGHT_UP );
    		} else if ( 0 == arg ){
    			sendCmd( C_TEMP_RIGHT_DOWN );
    		}
    		
    	}
    }
    
    @Override
    public void setSeatVentilation(boolean front, int position, boolean on) {
    
    }
    
    @Override
    public void setSeatHeating(boolean isFront, int position, int level) {
    
    }
    
    @Override
    public void setDefogging(boolean front, int position, boolean on) {
    	// The on flag is not read; each call sends one defog key press for position 1 (front) or 4
    	// (rear).
    	if ( 1 == position ) {
    		sendCmd(C_FRONT_DEFOG);
    	} else if ( 4 == position ) {
    		sendCmd(C_REAR_DEFOG);
    	}
    }
	
	@Override
    public void addAction() {
		// Climate reports arrive on module 7, and each listener reads vs[0] as the reported value.
		// Module 4 ids 2 and 3 carry audio volume and mute.
		int module = 7;
        // Power and auto reports go to the air_power and auto_power listeners inherited from Air.
        mCar.addAction(module, 0xa, air_power);
        mCar.addAction(module, 0xd, auto_power);
        mCar.addAction(module, 14, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                // This listener checks vs with JTools.check before reading vs[0].
                if (JTools.check(vs, 0)) {
                    updateSync(vs[0] == 1 ? true : false);
                }
            }
        });

        mCar.addAction(module, 0xb, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                // Values other than 0 or 1 leave the AC buttons unchanged.
                if ( 0 == vs[0] ) {
                	onAc(false);
                } else if( 1 == vs[0] ) {
                	onAc(true);
                }
            }
        });

        mCar.addAction(module, 0x41, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);

                updateDefrost(false, 1, vs[0] == 1);
            }
        });
        mCar.addAction(module, 16, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);

                updateDefrost(false, 4, vs[0] == 1);
            }
        });

        mCar.addAction(module, 0xc, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                // Raw 0 becomes cycle 1 (selected); raw 1 and every other value become 2 (not
                // selected).
                int cycle = 2;
                switch (vs[0]) {
                    case 0:
                        cycle = 1;
                        break;
                    case 1:
                    	cycle = 2;
                     	break;
                     default:
                     	 break;
                }
                updateCycle(cycle);
            }
        });
        mCar.addAction(module, 0x15, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                updateWindLevel(false, 0, vs[0]);

            }
        });

        mCar.addAction(module, 19, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                onFanBody( vs[0] == 1 );
            }
        });

        mCar.addAction(module, 20, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                onFanFeet( vs[0] == 1 );
            }
        });

        mCar.addAction(module, 18, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                onFanHead( vs[0] == 1 );
            }
        });


        mCar.addAction(module, 0x1b, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                // The raw value is cached before display so action 0x25 can redraw it later in a
                // new unit.
                TEMPERATURE_LEFT = vs[0];
                updateTemp(false, 2,vs[0], TEMPERATURE_UNIT);
            }
        });

        mCar.addAction(module, 0x1c, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                TEMPERATURE_RIGHT = vs[0];
                updateTemp(false, 3, vs[0], TEMPERATURE_UNIT);

            }
        });

        mCar.addAction(module, 0x25, new Car.Action() {
            @Override
            public void action(int... vs) {
                super.action(vs);
                // A unit change redraws both zones from the cached raw temperatures.
                TEMPERATURE_UNIT = vs[0];
                updateTemp(false, 2, TEMPERATURE_LEFT, TEMPERATURE_UNIT);
                updateTemp(false, 3, TEMPERATURE_RIGHT, TEMPERATURE_UNIT);

            }
        });

        mCar.addAction(4, 2, new Car.Action(){			//car vol
            @Override
            public void action(int... ds) {
                super.action(ds);
                SeekBar mVolBar = (SeekBar) Utils.findViewById( mAirHeaderView, R.id.car_vol_seekbar );
                if ( null != mVolBar  ){
                    // Progress is written only when it differs from the bar's current value.
                    if(ds[0] != mVolBar.getProgress())
                        mVolBar.setProgress( ds[0] );
                }
                mVolBar = (SeekBar) Utils.findViewById( mAirContentView, R.id.car_vol_seekbar );
                if ( null != mVolBar  ){
                    if(ds[0] != mVolBar.getProgress())
                        mVolBar.setProgress( ds[0] );
                }
                TextView mVol =(TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if(mVol != null )
                    mVol.setText(""+ds[0]);

                mVol =(TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if(mVol != null )
                    mVol.setText(""+ds[0]);
            }
        });
        mCar.addAction(4, 3, new Car.Action(){          //car mute
            @Override
            public void action(final int... ds) {
                super.action(ds);
                final SeekBar mVolBar = (SeekBar) Utils.findViewById( mAirHeaderView, R.id.car_vol_seekbar );
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById( mAirContentView, R.id.car_vol_seekbar );

                final TextView mVol =(TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 =(TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);

                // The mute flag is stored in Utils.bMute even when no volume bar exists and the
                // method returns early.
                Utils.bMute = (ds[0] == 1);
                if((mVolBar == null && mVolBar2==null) || !JTools.check( ds, 0 ))
                    return;
                // Muting animates from mCar.mCurrVol down to 0 and unmuting from 0 back up. If
                // mCurrVol is 0, both ends match and no animation runs.
                int value2 = Utils.bMute ? mCar.mCurrVol : 0;
                int value3 = Utils.bMute ? 0 : mCar.mCurrVol;
                if(value2 != value3){
                    // A change of more than 2 steps takes 500 ms, smaller ones 250 ms. Volume 10
                    // animates 10→0 in 500 ms, while volume 2 goes 2→0 in 250 ms.
                    int duration = 250;
                    if(( Math.abs( value2 - value3 )) > 2 )
                        duration = 500;

                    ValueAnimator animator = ValueAnimator.ofInt( value2, value3 );
                    animator.setDuration( duration );
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                    {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation)
                        {
                            // Each frame writes the same animated value into both bars and both
                            // labels, skipping any view that was not found.
                            if(mVolBar != null)
                                mVolBar.setProgress((Integer)animation.getAnimatedValue());
                            if(mVolBar2 != null)
                                mVolBar2.setProgress((Integer)animation.getAnimatedValue());

                            if(mVol != null)
                                mVol.setText( ""+(Integer)animation.getAnimatedValue() );
                            if(mVol2 != null)
                                mVol2.setText( ""+(Integer)animation.getAnimatedValue() );
                        }
                    });
                    animator.start();
                }
            }
        });
        
    }

    /**
     * These overloads send a value straight to module 7 under the given command, without a
     * press/release pair.
     */
    protected void sendCmd( int cmd, int val ) {
    	if ( mTools != null ) {
    		mTools.sendInt( 7, cmd, val );
    	}
    }	

    protected void sendCmd( int cmd, float val ) {
    	if ( mTools != null ) {
    		mTools.sendFlt( 7, cmd, val );
    	}
    }	

    protected void sendCmd( final int cmd  ) {
    	if ( mTools != null ) {
			// The key code is sent as a press (1) on module 7 item 2, then as a release (0) 200 ms
			// later through the inherited mHandler. The release runnable reads mTools again when
			// it runs.
			mTools.sendInt( 7, 2, cmd, 1 );
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, 2, cmd, 0);
				}
			}, 200);
    	}
    }
    @OnClick(R.id.air_power)
    public void power(View v) {
        // Passes the last reported power state; power(boolean) sends the same key either way.
        power(mPowerOn);
    }

    @OnClick(R.id.air_auto)
    public void auto(View v) {
        auto(true);
    }

    @OnClick(R.id.air_dual)
    public void sync(View v) {
        sync(true);
    }

    @OnClick(R.id.air_ac)
    public void ac(View v) {
        // swithAc ignores its value, so passing C_AC just sends the AC key press.
        swithAc( C_AC );
    }

    @OnClick(R.id.air_acmax)
    public void acMax(View v) {
        acMax(true);
    }

    @OnClick(R.id.air_front_defog)
    public void frontDefog(View v) {
        setDefogging(false, 1, true);
    }

    @OnClick(R.id.air_rear_defog)
    public void rearDefog(View v) {
        setDefogging(false, 4, true);
    }

    @OnClick(R.id.air_cycle)
    public void cycle(View v) {
        setAirCycle(C_CYCLE);
    }

    @OnClick(R.id.air_fan_mode_head)
    public void fanModeHead(View v) {
        // The values 4, 2 and 1 map to head, body and feet in setFanMode.
        setFanMode(0, 4);
    }

    @OnClick(R.id.air_fan_mode_body)
    public void fanModeBody(View v) {
        setFanMode(0, 2);
    }

    @OnClick(R.id.air_fan_mode_feet)
    public void fanModeFeet(View v) {
        setFanMode(0, 1);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View v) {
        setAirVolume(false, 1, 0);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View v) {
        setAirVolume(false, 0, 0);
    }

    @OnClick(R.id.air_left_temp_up)
    public void leftTempUp(View v) {
        // Area 2 is left and 3 is right; arg 1 means up and 0 means down.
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
    public int headerLayoutId() {
		// Both properties read as 0 when unset, which on the older platform selects the plain
		// header layout.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0x0);
		// On the new platform one UI id picks the screen header and any other id the 7870 header.
		// On the older platform the manufacturer id is checked first, then the UI id.
		if(AirConsole.IsNewPlatform()){
			return UIId==0xe9? R.layout.car_air_header_lz_gm_screen: R.layout.car_air_header_dj_ats_7870;
		}else{
			if (CustomerId==0x56){
				return 	R.layout.car_air_header_dj_ats_ksd;
			}else {
				if (UIId == 0xc6){
					return R.layout.car_air_header_dj_ats_kjd;
				}else {
					return R.layout.car_air_header_dj_ats;
				}
			}

		}
    }
    @Override
    public int contentLayoutid() {
        return R.layout.car_0452_air_content_lz_volvo_carair;
    }
    
    
	@OnClick(R.id.air_vol_7870_down)
	public void volDown(View v) {
		if (mTools != null) {
			// These buttons send negative values on module 4 item 0, the channel the volume seek
			// bar uses for absolute progress.
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.air_vol_7870_up)
	public void volUp(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}

	@Override
	@OnClick( R.id.header_home )
	public void home( View v ) {
        super.home( v );
	}

	@Override
	@OnClick( R.id.header_back )
	public void back( View v ) {
        super.back( v );
	}
	
	@Override
	public void setupAirHeaderView( View header ) {
		super.setupAirHeaderView( header );
		// The header's copy of header_open opens the dashboard; the content view's copy of the
		// same id closes it.
		Utils.findViewById( mAirHeaderView, R.id.header_open )
			.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					openDashBoard();
				}
			});
		setupVolBar( mAirHeaderView );
	}
	
	@Override
	public void setAirContentView( View content ) {
		super.setAirContentView( content );
		// The content copy of header_open gets the close icon, since there it closes the
		// dashboard.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[] {mAirContentView} );
		Utils.findViewById( mAirContentView, R.id.header_open )
			.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick( View v ) {
					closeDashBoard();
				}
			} );
		
		setupVolBar( mAirContentView );
		// Refreshes are requested only after the content view and its volume bar are set, so the
		// state callbacks have views to fill. This includes the volume reported on module 4 item
		// 2.
		mCar.refreshConsole( 7 );
        mCar.refresh(4, 2);
	}
	
	void setupVolBar( View ... views ) {
		// A null varargs array is ignored, and views whose layout lacks the seek bar are skipped.
		if ( null == views ) {
			return;
		}
		for ( View view : views ) {
			VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById( view, R.id.car_vol_seekbar );
			if ( null != mVolBar ) {
				mVolBar.setOnVelocitySeekBarChangeListener( new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
					@Override
					public void onVelocitySeekBarChanged( int progress ) {
						// Moving the slider sends its absolute progress to module 4 item 0.
						mTools.sendInt( 4, 0, progress );
					}
				} );
			}
		}
	}
	
	/**
	 * Stays null until the first dashboard open; onDashBoardClosed checks for that before
	 * cancelling.
	 */
	private Handler mHideHandler;
	@Override
	public void onDashBoardOpen() {
        // Hiding the header buttons is delayed 50 ms on the calling thread's looper. Closing
        // cancels a pending hide and restores them at once.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Utils.setVisibility(View.INVISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50);
	}
	
	@Override
	public void onDashBoardClosed() {
		if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
		Utils.setVisibility(View.VISIBLE, mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}

}
