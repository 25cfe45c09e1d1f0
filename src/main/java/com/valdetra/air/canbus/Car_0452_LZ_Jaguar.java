/*
 * Shows and drives one car's climate panel on top of the Air base class. addAction registers
 * handlers on the Car for module 7 climate reports and module 4 volume reports, and each handler
 * turns the report's first value into view state (selected flags, text, drawable levels) in the
 * header and content views. The click handlers send key codes back through sendCmd, which presses
 * a code on module 7 and releases it with a zero 200 ms later. The foot, body and win flags keep
 * the last outlet reports, so each single-outlet report can rebuild the full mode mask.
 * setAirContentView asks the car to resend its module 7 state and the 4,2 volume once the content
 * view is wired, so the views start from current values.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

public class Car_0452_LZ_Jaguar extends Air
{
    /**
     * Last reported on/off state of the foot, body and window outlets. They persist between
     * reports because each outlet arrives in its own report and getMode needs all three at once.
     */
    boolean foot, body, win, mode;

	public Car_0452_LZ_Jaguar(Context context, Car car)
	{
        super(context, car);
	}

    @Override
    public void updatePower(boolean auto) {
        // The power flag picks both the background drawable and, when the view is a Button, the
        // label. The instanceof check lets a layout use any view type for air_power and still get
        // the background.
        Utils.setViewBackground(this.mAirContentView, R.id.air_power, auto?R.drawable.d_content_power_on:R.drawable.d_content_power_off );
        View localView = Utils.findViewById(this.mAirContentView, R.id.air_power);
        if ((localView != null) && ((localView instanceof Button)))
        {
            int i = auto ? R.string.air_power_on : R.string.air_power_off;
            ((Button) localView).setText(i);
        }
	}

    @Override
    public void updateSync( boolean auto ) {
        // The null check lets layouts that lack the dual view receive this report without failing.
        // The same pattern holds for auto and acmax below.
        View localView = Utils.findViewById(this.mAirContentView, R.id.air_dual);
        if ( localView != null )
            localView.setSelected(auto);
    }

	@Override
	public void updateAuto( boolean auto )
    {
		View localView = Utils.findViewById(this.mAirContentView, R.id.air_auto);
		if (localView != null)
		    localView.setSelected(auto);
	}

    @Override
	public void updateAcMax( boolean auto )
    {
        View localView = Utils.findViewById(this.mAirContentView, R.id.air_acmax);
        if (localView != null)
            localView.setSelected(auto);
    }

    @Override
	public void updateRemoteState(boolean auto)
    {
	}


	@Override
	public void updateAc( int val )
    {
        // Any nonzero value counts as on, so a report of 2 selects the views just as 1 does.
        // ac_status is looked up in both views, and air_ac is set in each view separately.
        Utils.setViewSelected( R.id.ac_status, val != 0, this.mAirHeaderView, this.mAirContentView );
        Utils.setViewSelected( R.id.air_ac, val != 0, this.mAirContentView );
        Utils.setViewSelected( R.id.air_ac, val != 0, this.mAirHeaderView );
	}

	@Override
	public void updateCycle( int val )
    {
		// Only 1 selects the cycle views. Any other value, including 2, clears them.
		Utils.setViewSelected(R.id.air_cycle, val == 1, this.mAirContentView);
        Utils.setViewSelected( R.id.air_cycle, val == 1, this.mAirHeaderView);
	}


    public void updateAutoLev(int i)
    {
        // The report value goes straight to the drawable level, so the layout's level-list decides
        // which image shows. The cast requires air_auto_list to be an ImageView.
        ImageView localImageView = (ImageView)Utils.findViewById(mAirContentView, R.id.air_auto_list);
        if (localImageView != null)
            localImageView.getDrawable().setLevel(i);
    }

    // Bit mask of the active outlets: window = 4, body = 2, foot = 1
    private int getMode() {
        // Example: foot and window on with body off gives 4 | 1 = 5, which updateModeBlow shows on
        // air_mode_front_foot.
        int res = 0;
        res |= this.win?4:0;
        res |= this.body?2:0;
        res |= this.foot?1:0;
        return res;
    }

    /**
     * pos uses the same bit values as getMode (1 foot, 2 body, 4 window). Any other pos changes no
     * flag, but the mode is still redrawn from the stored flags.
     */
    public void onSetSingleFanMode(int pos, boolean auto)
    {
        switch (pos) {
            case 1:
                this.foot = auto;
                break;
            case 2:
                this.body = auto;
                break;
            case 4:
                this.win = auto;
                break;
            default:
                break;
        }
        // area is passed as 0; updateModeBlow does not read it.
        this.updateModeBlow(0, getMode());
    }

    @Override
	public void updateModeBlow( int area, int val )
    {
        // Only masks 2, 5, 6 and 7 have a view, and each selects exactly one. Masks 0, 1, 3 and 4
        // clear all four views, so for example foot alone shows no mode.
        Utils.setViewSelected( R.id.air_mode_body, val == 2, this.mAirContentView );
        Utils.setViewSelected( R.id.air_mode_front_foot, val == 5, this.mAirContentView );
        Utils.setViewSelected( R.id.air_mode_win_body, val == 6, this.mAirContentView );
        Utils.setViewSelected( R.id.air_mode_win_body_foot, val == 7, this.mAirContentView );
    }

	@Override
	public void updateWindLevel( boolean auto, int driver, int vl )
    {
        // Only fan zone 0 is handled; reports for any other driver value change nothing.
        if ( driver == 0 )
        {
            // -1 blanks the text, but the same -1 still reaches the volume bar and the header
            // image level below.
            if (vl == -1)
                Utils.setTextViewSrc(R.id.wind_vol, "", this.mAirHeaderView, this.mAirContentView);
            else
                Utils.setTextViewSrc(R.id.wind_vol, vl + "", this.mAirHeaderView, this.mAirContentView);

            AirVolumeBar localAirVolumeBar = (AirVolumeBar) Utils.findViewById(this.mAirContentView, R.id.air_vol);
            if (localAirVolumeBar != null)
                localAirVolumeBar.setVolume(vl);

            // The header image follows the fan level through its drawable level, e.g. level 3
            // selects the level-3 entry of its level-list.
            ImageView localImageView7870 = (ImageView)Utils.findViewById(this.mAirHeaderView, R.id.air_vol_7870);
            if (localImageView7870 != null)
                localImageView7870.setImageLevel(vl);
        }
	}

    @Override
    public void updateQualitySensor(int paramInt1, int paramInt2)
    {
    }

    @Override
	public void updateTemp( boolean auto, int driver, int temp, int unit )
    {
        // driver 5 selects the left display and every other value the right. addAction sends 5 for
        // the 0x1B report and 6 for 0x1C.
        int viewId = R.id.right_temp;
        if ( 5 == driver)
        {
            viewId = R.id.left_temp;
        }
        // The system property is read on every call, so a unit change applies at the next
        // temperature report. A value of 1 forces the Fahrenheit conversion regardless of the unit
        // argument.
        int TempUnit = SystemProperties.getInt("persist.fyt.temperature",0);
        String text;
		// Negative values are display sentinels set up by the report handlers: -2 LOW, -3 HIGH, -1
		// blank. They are tested before any arithmetic, so they never reach the conversions.
		if( temp == -2 )
		{
			text = "LOW";
		}
		else if( temp == -3 )
		{
			text = "HIGH";
		}
		else if (temp == -1)
        {
            text = "--";
        }
        else
        {
			if(TempUnit==1)
			{
	            // The raw value counts half degrees Celsius, so this equals 32 + 0.9 × temp.
	            // Example: temp 44 gives (320 + 396) / 10 = 71.6℉, which matches 22.0℃.
	            float F = (float)(320+temp*9)/10;
	            text = String.valueOf(F) + "℉" ;
			}
			else
			{
	            // Half-degree steps: temp 45 becomes 22.5. The suffix follows unit without
	            // converting, and addAction always passes 0, so reports from there show ℃.
	            float Tmpr = (float)temp/2;
	            text = String.valueOf(Tmpr) + (unit == 1 ? "℉":"℃") ;
			}
        }
        Utils.setTextViewSrc( viewId, text, this.mAirHeaderView, this.mAirContentView);
	}

	@Override
	public void updateSeatHeat( boolean auto, int driver, int level )
    {
        // driver 2 updates the left seat and 3 the right; any other driver changes nothing.
        int i = -1;
        if ( driver == 2 ) {
            i = R.id.air_left_sheating;
            ImageView localImageView = (ImageView) Utils.findViewById(mAirContentView, i);
            if (localImageView != null) {
                // A level with bit 8 set is mapped to 19 − level, e.g. 9 becomes 10 and 11 becomes
                // 8. Levels without that bit, such as 0 to 7, go through unchanged.
                if ((level & 8) != 0)
                    localImageView.setImageLevel(16 - level + 0x3);
                else
                    localImageView.setImageLevel(level);
            }

        } else if (driver == 3) {
            i = R.id.air_right_sheating;
            ImageView localImageView = (ImageView) Utils.findViewById(mAirContentView, i);
            if (localImageView != null) {
                if (localImageView != null) {
                    if ((level & 8) != 0)
                        localImageView.setImageLevel(16 - level + 0x3);
                    else
                        localImageView.setImageLevel(level);
                }
            }
        }
    }

    public void onSeatColding( boolean paramBoolean, int driver, int paramInt){
        // driver 3 selects the right seat; every other value, not just 2, falls back to the left
        // seat.
        int i = R.id.air_leftseat_blow;
        if (3 == driver)
            i = R.id.air_rightseat_blow;

        ImageView localImageView = (ImageView) Utils.findViewById(this.mAirContentView, i);
        if (localImageView != null) {
            localImageView.getDrawable().setLevel(paramInt);
        }
    }

    @Override
	public void updateDefrost( boolean auto, int area, boolean val )
    {
        int viewId = -1;
        // Areas 0 and 1 share the front defrost view and 4 uses the rear view. The same flag is
        // then applied to both the content and the header view.
        if ( area == 1 )
        {
            viewId = R.id.air_max_defog;
        }
        else if( area == 4 )
        {
            viewId = R.id.air_rear_defog;
        }
        else if(area == 0 )
        {
            viewId = R.id.air_max_defog;
        }

        Utils.setViewSelected( viewId, val, this.mAirContentView);
        Utils.setViewSelected( viewId, val, this.mAirHeaderView);
	}

    @Override
    public void updateMaxFront( boolean auto )
    {

    }

    @Override
    public void updateRearLock( boolean auto )
    {

    }

    @Override
	public void power( boolean val )
    {
	}

    @Override
	public void remoteStartAir( boolean val )
    {
	}

    @Override
	public void acMax( boolean val )
    {
	}

    @Override
	public void sync( boolean val )
    {

	}

    @Override
    public void auto( boolean val )
    {

    }

	@Override
	public void swithAc(int val)
    {

	}

    @Override
	public void setAirCycle( int arg0 )
    {

	}

    @Override
    public void enableFanMode( int arg0, int arg1 )
    {

	}

    @Override
	public void setFanMode( int area, int val )
    {

	}

	@Override
	public void setAirVolume( boolean auto, int driver, int level )
    {

	}

    @Override
	public void setAirQualitySensor(int paramInt1, int paramInt2)
    {
	}

	@Override
	public void setAreaTemperature( boolean auto, int driver, int temp )
    {

	}

    @Override
	public void setSeatVentilation( boolean auto, int driver, boolean val )
    {
	}

	@Override
	public void setSeatHeating( boolean auto, int driver, int level )
    {
	}

	public void setSeatCold( boolean paramBoolean, int paramInt)
    {

	}

    @Override
	public void setDefogging( boolean auto,int area, boolean val )
    {

	}

    @Override
    public int headerLayoutId()
    {
        // Both IDs come from system properties and default to 0 when unset. On the new platform
        // only UI ID 0xE9 changes the layout. Otherwise the customer ID 0x56 is tested before UI
        // ID 0xC6, so it wins when both match.
        int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer",0);
        int UIId = SystemProperties.getInt("ro.fyt.uiid",0);
        if (AirConsole.IsNewPlatform()) {
            if (UIId == 0xE9)
                return R.layout.car_air_header_lz_gm_screen;
            else
                return R.layout.car_air_header_dj_ats_7870;
        } else {
            if (CustomerId == 0x56)
                return R.layout.car_air_header_dj_ats_ksd;
            else if (UIId == 0xC6)
                return R.layout.car_air_header_dj_ats_kjd;
            else return R.layout.car_air_header_dj_ats;
        }
    }

    @Override
    public int contentLayoutid()
    {
		return R.layout.car_0452_air_content_lz_jaguar;
    }

    @Override
    public void addAction()
    {
        // All climate reports use module 7. Each handler calls super.action first and then reads
        // only objs[0]. Power and auto reuse actions held by the base class.
        int module = 7;
        this.mCar.addAction(module, 0x0A, this.air_power);//ONOFF
        this.mCar.addAction(module, 0x0B, new Car.Action() {//AC
            public void action(int[] objs)
            {
                super.action(objs);
                Car_0452_LZ_Jaguar.this.updateAc(objs[0]);
            }
        });
        this.mCar.addAction(module, 0x0C, new Car.Action() {//WAI XUN HUAN
            public void action(int[] objs)
            {
                super.action(objs);
                Car_0452_LZ_Jaguar.this.updateCycle(objs[0]);
            }
        });

        this.mCar.addAction(module, 0x0D, this.auto_power);//AUTO
        //ECOH
        this.mCar.addAction(module, 0x34, new Car.Action()
        {
            public void action(int[] objs)
            {
                super.action(objs);
                // Only a first value of exactly 1 selects the eco view; 0 or any other value
                // clears it.
                Utils.setViewSelected(R.id.air_eco, objs[0] == 1 ? true : false, mAirContentView);
            }
        });

        this.mCar.addAction(module, 0x41, new Car.Action() {//QIAN DJ
                    public void action(int[] objs) {
                        super.action(objs);
                        // The front defrost report maps to area 1, and the 0x10 rear report below
                        // maps to area 4, matching the view choice in updateDefrost.
                        Car_0452_LZ_Jaguar.this.updateDefrost(false, 1, objs[0] == 1 ? true : false);
                    }
                });
        this.mCar.addAction(module, 0x10, new Car.Action() {//HOU DJ
                    public void action(int[] objs) {
                        super.action(objs);
                        Car_0452_LZ_Jaguar.this.updateDefrost(false, 4, objs[0] == 1 ? true : false);
                    }
                });

        // The window, body and foot reports each change a single bit through onSetSingleFanMode,
        // which redraws the combined mode from all three stored flags.
        this.mCar.addAction(module, 0x12, new Car.Action() {//DJ WIN
                    public void action(int[] objs) {
                        super.action(objs);
                        Car_0452_LZ_Jaguar.this.onSetSingleFanMode(4, objs[0] == 1 ? true : false);
                    }
                });
        this.mCar.addAction(module, 0x13, new Car.Action() {//DJ BODY
                    public void action(int[] objs) {
                        super.action(objs);
                        Car_0452_LZ_Jaguar.this.onSetSingleFanMode(2, objs[0] == 1 ? true : false);
                    }
                });
        this.mCar.addAction(module, 0x14, new Car.Action() {//DJ FOOT
                    public void action(int[] objs) {
                        super.action(objs);
                        Car_0452_LZ_Jaguar.this.onSetSingleFanMode(1, objs[0] == 1 ? true : false);
                    }
                });

        // The automatic fan level is passed through as a drawable level on air_auto_list.
        this.mCar.addAction(module, 0x49, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                Car_0452_LZ_Jaguar.this.updateAutoLev(objs[0]);
            }
        });

        //LStairingwheelhotwork
        this.mCar.addAction(module, 0x42, new Car.Action()
        {
            public void action(int[] objs)
            {
                super.action(objs);
                // The heated steering wheel view is selected only when the value is 1.
                Utils.setViewSelected(R.id.air_steer_hot, objs[0] == 1 ? true : false, mAirContentView);
            }
        });

        this.mCar.addAction(module, 0x1D, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                // Reports 0x1D and 0x1E pass driver 2 and 3, which updateSeatHeat maps to the left
                // and right seat.
                Car_0452_LZ_Jaguar.this.updateSeatHeat(false, 2, objs[0]);
            }
        });
        this.mCar.addAction(module, 0x1E, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                Car_0452_LZ_Jaguar.this.updateSeatHeat(false, 3, objs[0]);
            }
        });
        this.mCar.addAction(module, 0x1B, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                // The raw value 1 is turned into the LOW sentinel and 0x41 into HIGH. Every other
                // value is shown as half degrees, e.g. 0x2C (44) is shown as 22.0℃.
                int temp = objs[0];
                if (temp == 1)
                    temp = -2;
                else if (temp == 0x41)
                    temp = -3;
                Car_0452_LZ_Jaguar.this.updateTemp(false, 5, temp, 0);
            }
        });
        this.mCar.addAction(module, 0x1C, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                int temp = objs[0];
                if (temp == 1)
                    temp = -2;
                else if (temp == 0x41)
                    temp = -3;
                Car_0452_LZ_Jaguar.this.updateTemp(false, 6, temp, 0);
            }
        });
        //WIND SPEED
        this.mCar.addAction(module, 0x15, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                Car_0452_LZ_Jaguar.this.updateWindLevel(false, 0, objs[0]);
            }
        });

        // Module 4 report 2 carries the volume. A seek bar is set only when its progress differs,
        // while both volume texts are always rewritten.
        this.mCar.addAction( 4, 2, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                SeekBar bar = (SeekBar)Utils.findViewById( Car_0452_LZ_Jaguar.this.mAirHeaderView, R.id.car_vol_seekbar);
                if ((bar != null) && (objs[0] != bar.getProgress())) {
                    bar.setProgress(objs[0]);
                }

                SeekBar bar1 = (SeekBar)Utils.findViewById( Car_0452_LZ_Jaguar.this.mAirContentView, R.id.car_vol_seekbar);
                if ((bar1 != null) && (objs[0] != bar1.getProgress())) {
                    bar1.setProgress(objs[0]);
                }

                TextView view = (TextView)Utils.findViewById( Car_0452_LZ_Jaguar.this.mAirContentView, R.id.id_main_vol);
                if (view != null) {
                    view.setText(objs[0] + "");
                }

                TextView view1 = (TextView)Utils.findViewById( Car_0452_LZ_Jaguar.this.mAirHeaderView, R.id.id_main_vol);
                if (view1 != null) {
                    view1.setText(objs[0] + "");
                }
            }
        });

        // Module 4 report 3 carries mute as objs[0] == 1. Views are looked up once so the
        // animation listener below can reuse them.
        this.mCar.addAction( 4, 3, new Car.Action() {
            public void action(int[] objs) {
                super.action(objs);
                final SeekBar bar = (SeekBar)Utils.findViewById(Car_0452_LZ_Jaguar.this.mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar bar1 = (SeekBar)Utils.findViewById(Car_0452_LZ_Jaguar.this.mAirContentView, R.id.car_vol_seekbar);
                final TextView mVolText = (TextView)Utils.findViewById(Car_0452_LZ_Jaguar.this.mAirContentView, R.id.id_main_vol);
                final TextView mVolText1 = (TextView)Utils.findViewById(Car_0452_LZ_Jaguar.this.mAirHeaderView, R.id.id_main_vol);
                // The mute flag is updated before the view check, so it changes even when no seek
                // bar is shown. CarPx3 reads this flag for 4,2 reports.
                Utils.bMute = objs[0] == 1;
                if ((bar != null) || (bar1 != null)) {
                    if (JTools.check(objs, 0)) {
                        // Muting animates from mCurrVol down to 0 and unmuting animates from 0 up
                        // to mCurrVol. When mCurrVol is 0, start equals end and nothing is
                        // animated.
                        int start;
                        if (Utils.bMute) {
                            start = Car_0452_LZ_Jaguar.this.mCar.mCurrVol;
                        } else {
                            start = 0;
                        }
                        int end;
                        if (Utils.bMute) {
                            end = 0;
                        } else {
                            end = Car_0452_LZ_Jaguar.this.mCar.mCurrVol;
                        }
                        if (start != end) {
                            int duration;
                            // A jump of more than 2 steps takes 500 ms, otherwise 250 ms. For
                            // example, muting at volume 10 takes 500 ms, and at volume 2 it takes
                            // 250 ms.
                            if (Math.abs(start - end) > 2) {
                                duration = 500;
                            } else {
                                duration = 250;
                            }
                            ValueAnimator animator = ValueAnimator.ofInt(start, end);
                            animator.setDuration(duration);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                // Each frame writes the same animated value to both seek bars and
                                // both texts, skipping any that the layouts do not contain.
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (bar != null) {
                                        bar.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                    }

                                    if (bar1 != null) {
                                        bar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
                                    }

                                    if (mVolText != null) {
                                        mVolText.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
                                    }

                                    if (mVolText1 != null) {
                                        mVolText1.setText(((Integer) animation.getAnimatedValue()).intValue() + "");
                                    }
                                }
                            });
                            animator.start();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * None of the click handlers change views themselves; the views change only when the car
     * reports back through the addAction handlers.
     */
    @OnClick(R.id.power)
    public void power(View view)
    {
        sendCmd(11);
    }

    @OnClick(R.id.auto)
    public void auto(View view)
    {
        sendCmd(10);
    }

    @OnClick(R.id.ac)
    public void ac(View view)
    {
        sendCmd(8);
    }

    @OnClick(R.id.front_defog)
    public void frontDefog(View view)
    {
        sendCmd(12);
    }

    @OnClick(R.id.rear_defog)
    public void rearDefog(View view)
    {
        sendCmd(13);
    }

    @OnClick(R.id.cycle)
    public void cycle(View view)
    {
        sendCmd(9);
    }

	@OnClick(R.id.left_seat_heat)
	public void leftSeatHeat(View view)
    {
        sendCmd(19);
	}

	@OnClick(R.id.right_seat_heat)
	public void rightSeatHeat(View view)
    {
        sendCmd(20);
	}

    @OnClick(R.id.fan_mode_head)
    public void fanModeHead(View view)
    {
        sendCmd(14);
    }

    @OnClick(R.id.fan_mode_body_win)
    public void fanModeBodyWin(View view)
    {
        sendCmd(15);
    }

    @OnClick(R.id.fan_mode_foot_body_win)
    public void fanModeFootBodyWin(View view)
    {
        sendCmd(16);
    }

    @OnClick(R.id.fan_mode_foot_win)
    public void fanModeFootWin(View view)
    {
        sendCmd(17);
    }
//方向盘加热
    @OnClick(R.id.steer_hot)
    public void SteerHot(View view)
    {
        sendCmd(21);
    }
//风量自动
    @OnClick(R.id.auto_list)
    public void AutoList(View view)
    {
        sendCmd(23);
    }
//节能
    @OnClick(R.id.eco)
    public void Econ(View view)
    {
        sendCmd(22);
    }

    @OnClick(R.id.air_vol_up)
    public void airVolUp(View view) {
        sendCmd(0x05);
    }

    @OnClick(R.id.air_vol_down)
    public void airVolDown(View view) {
        sendCmd(0x06);
    }

    @OnClick(R.id.left_temp_up)
    public void leftTempUp(View view) {
        sendCmd(0x01);
    }

    @OnClick(R.id.left_temp_down)
    public void leftTempDown(View view) {
        sendCmd(0x02);
    }

    @OnClick(R.id.right_temp_up)
    public void rightTempUp(View view) {
        sendCmd(0x03);
    }

    @OnClick(R.id.right_temp_down)
    public void rightTempDown(View view) {
        sendCmd(0x04);
    }

    @OnClick(R.id.vol_down)
    public void volDown(View view) {
        // Volume buttons send -2 or -1 on module 4 directly, with no release step, unlike the
        // module 7 keys. Here a null mTools is checked; sendCmd does not check it.
        if (this.mTools != null)
            this.mTools.sendInt(0x04, 0, -2);
    }

    @OnClick(R.id.vol_up)
    public void volUp(View view) {
        if (this.mTools != null)
            this.mTools.sendInt(0x04, 0, -1);
    }

    /**
     * The override adds the click binding; the work is done by the base class.
     */
    @Override
    @OnClick(R.id.home)
    public void home(View view) {
        super.home(view);
    }

    @Override
    @OnClick(R.id.back)
    public void back( View view )
    {
        super.back(view);
    }

    /**
     * Created lazily on the first dashboard open, so it posts to the looper of the thread that
     * first opens the dashboard.
     */
    private Handler mHideHandler;
    @Override
	public void onDashBoardOpen()
    {
        // Hiding the header buttons waits 50 ms, while showing them again is immediate. If the
        // dashboard closes within those 50 ms, the pending hide is cancelled.
        if (mHideHandler == null) mHideHandler = new Handler();
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Utils.setVisibility(View.INVISIBLE, Car_0452_LZ_Jaguar.this.mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
            }
        }, 50L);
	}

    @Override
	public void onDashBoardClosed()
    {
        // Passing null removes every pending runnable on this handler, which cancels a hide that
        // has not run yet.
        if (mHideHandler != null) mHideHandler.removeCallbacksAndMessages(null);
        Utils.setVisibility(View.VISIBLE, this.mAirHeaderView, R.id.header_back, R.id.header_home, R.id.header_open);
	}

    @Override
    public void setupAirHeaderView(View view)
    {
        // The listener is set on the result without a null check, so the header layout must
        // contain header_open. What the click does depends on mCurrCanbus.
        Utils.findViewById(this.mAirHeaderView, R.id.header_open).setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        switch (Car_0452_LZ_Jaguar.this.mCar.mCurrCanbus) {
                            default:
                                Car_0452_LZ_Jaguar.this.openDashBoard();
                                break;
                            case 3670468:
                            case 6881732:
                            case 7012804:
                            case 12779972:
                            case 13238724:
                            case 16122311:
                            case 16187847:
                            {
                                // For the listed canbus IDs, when the canbus app is in front and
                                // mCarBack is false, a value is sent through mTools; when another
                                // app is in front, a broadcast is sent instead.
                                String packageBase = AirConsole.topApp();
                                if (packageBase.equals("com.valdetra.canbus")) {
                                    if (!Car_0452_LZ_Jaguar.this.mCar.mCarBack)
                                        Car_0452_LZ_Jaguar.this.mTools.sendInt(0, 0x19, 4);
                                } else {
                                    Car_0452_LZ_Jaguar.this.mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
                                }
                            }
                        }
                    }
                });
        // The header seek bar gets its drag listener before the base class sets up the rest of the
        // header.
        setupVolBar(new View[] { this.mAirHeaderView });
        super.setupAirHeaderView(view);
    }


    @Override
    public void setAirContentView( View view )
    {
        // In the content view the same header_open ID shows the close image and closes the
        // dashboard instead of opening it.
        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{this.mAirContentView});
        Utils.findViewById(this.mAirContentView, R.id.header_open).setOnClickListener(
                new View.OnClickListener()
                {
                    public void onClick(View paramView)
                    {
                        Car_0452_LZ_Jaguar.this.closeDashBoard();
                    }

                });
        setupVolBar(new View[] { this.mAirContentView });
        // Requests fresh module 7 and 4,2 reports so the newly shown content view is filled
        // through the addAction handlers instead of waiting for the next change.
        this.mCar.refreshConsole(7);
        this.mCar.refresh(4, 2);
        super.setAirContentView(view);
    }

    void setupVolBar(View... arg)
    {
        // Each view given gets its own listener. A view without car_vol_seekbar is skipped.
        if (arg != null) {
            for (View localView : arg)
            {
                VelocitySeekBar localVelocitySeekBar = (VelocitySeekBar)Utils.findViewById(localView, R.id.car_vol_seekbar);
                if (localVelocitySeekBar != null)
                    localVelocitySeekBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
                        public void onVelocitySeekBarChanged(int arg)
                        {
                            // Dragging sends the absolute volume on module 4, the same channel on
                            // which the vol buttons send -1 and -2.
                            Car_0452_LZ_Jaguar.this.mTools.sendInt(4, 0, arg);
                        }
                    });
            }
        }
    }

    // Sends a key press, then releases it 200 ms later
    protected void sendCmd(int cmd) {
        // The key code is sent with 8 on module 7, and the release sends 0 on the same channel.
        // Rapid clicks each schedule their own release, so releases can come after later presses.
        this.mTools.sendInt(0x07, 0, 8, cmd);
        this.mHandler.postDelayed(new Runnable() {
            public void run() {
                Car_0452_LZ_Jaguar.this.mTools.sendInt(0x07, 0, 8, 0);
            }
        }, 200L);
    }
}
