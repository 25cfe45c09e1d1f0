/*
 * Runs the air-conditioning and car-volume screen for one car model, with the same controls in a
 * header layout and a content layout. addAction registers handlers on mCar for incoming reports:
 * group 7 carries climate state, and group 4 carries volume and mute. Those handlers call the
 * update methods, which set view selection, text and image levels in both layouts. Clicks go the
 * other way: each click picks a command code and sends it through sendCmd as a press followed by a
 * delayed release. Most senders branch on mCar.mCurrCanbus, using the C_* table for six listed
 * values and fixed literal codes for all others. headerLayoutId may set islowtype, which from then
 * on changes how temperature reports and right-zone buttons map to zones.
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

public class Car_0402_BNR_17KeLeiAoAnd17KeLeiJia extends Air {
	public Car_0402_BNR_17KeLeiAoAnd17KeLeiJia(Context context, Car paramCar) {
		super(context, paramCar);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0402_air_content_bnr_17keleiaoand17keleijia;
	}

	@Override
	public void addAction() {
		mCar.addAction(7, 10, air_power);
		mCar.addAction(7, 13, auto_power);
		mCar.addAction(7, 14, sync_power);
		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				if (JTools.check(paramArgs, 0)) {
					updateAc(paramArgs[0]);
				}
				super.action(paramArgs);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				if (JTools.check(paramArgs, 0)) {
					// A report of 0 becomes updateCycle(2), which clears air_cycle. Any nonzero
					// report becomes updateCycle(1), which selects it.
					updateCycle(paramArgs[0] == 0 ? 2 : 1);
				}
				super.action(paramArgs);
			}
		});
		mCar.addAction(7, 21, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				if (JTools.check(paramArgs, 0)) {
					// A level of 0 also shows power off, because updateWindLevel calls updatePower
					// with the level.
					updateWindLevel(false, 0, paramArgs[0]);
				}
				super.action(paramArgs);
			}
		});
		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				if (JTools.check(paramArgs, 0)) {
					int i = paramArgs[0];
					// The byte cast turns reports of 128 to 255 into negatives. For example, 254
					// becomes -2 and shows LO, 253 becomes -3 and shows HI, and 255 becomes -1 and
					// shows dashes. On the low type, this one key fills both the left (2) and
					// right (3) displays.
					if (!islowtype) {
						updateTemp(false, 2, (byte) i, 0);
					} else {
						updateTemp(false, 2, (byte) i, 0);
						updateTemp(false, 3, (byte) i, 0);
					}
				}
				super.action(paramArgs);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				if (JTools.check(paramArgs, 0)) {
					int i = paramArgs[0];
					// On the low type this right-zone key is ignored, since key 27 has already
					// written both displays.
					if (!islowtype) {
						updateTemp(false, 3, (byte) i, 0);
					}
				}
				super.action(paramArgs);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				// Copies the reported volume to the seekbars and number labels in both layouts.
				// Each view is skipped when absent, and setProgress is skipped when the bar
				// already shows the value.
				super.action(paramArgs);
				SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				if (mVolBar != null && paramArgs[0] != mVolBar.getProgress()) {
					mVolBar.setProgress(paramArgs[0]);
				}
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				if (mVolBar1 != null && paramArgs[0] != mVolBar1.getProgress()) {
					mVolBar1.setProgress(paramArgs[0]);
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(paramArgs[0]+"");
				}
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				if (mVol2 != null) {
					mVol2.setText(paramArgs[0]+"");
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... paramArgs) {
				super.action(paramArgs);
				SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView,
						R.id.car_vol_seekbar);
				SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView,
						R.id.car_vol_seekbar);
				TextView mVol1 = (TextView) Utils.findViewById(mAirContentView,
						R.id.id_main_vol);
				TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView,
						R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The mute flag is stored before the view check, so it is kept even when no volume
				// bar is on screen. CarPx3 reads it for volume reports.
				Utils.bMute = paramArgs[0] == 1 ? true : false;
				// When neither layout has a volume bar, the labels are left untouched as well and
				// no animation runs.
				if (mVolBar1 == null && mVolBar2 == null) {
					return;
				}
				if (JTools.check(paramArgs, 0)) {
					// Muting counts down from mCar.mCurrVol to 0, and unmuting counts back up from
					// 0 to mCar.mCurrVol.
					int start, end;
					if (Utils.bMute) {
						start = mCar.mCurrVol;
					} else {
						start = 0;
					}
					if (Utils.bMute) {
						end = 0;
					} else {
						end = mCar.mCurrVol;
					}
					// When mCurrVol is 0, start equals end, so no animator is created.
					if (start != end) {
						int duration = 250;
						// A jump of more than 2 steps takes 500 ms, and a smaller one takes 250
						// ms. For example, muting at volume 10 animates 10 to 0 over 500 ms, while
						// muting at volume 2 takes 250 ms.
						if (Math.abs((start - end)) > 2) {
							duration = 500;
						}
						ValueAnimator animator = ValueAnimator.ofInt(start, end);
						animator.setDuration(duration);
						// Each animation frame writes the same value to every bar and label that
						// was found when the report arrived.
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (mVolBar1 != null) {
									mVolBar1.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVolBar2 != null) {
									mVolBar2.setProgress(((Integer) animation.getAnimatedValue()).intValue());
								}
								if (mVol1 != null) {
									mVol1.setText((Integer) animation.getAnimatedValue()+"");
								}
								if (mVol2 != null) {
									mVol2.setText((Integer) animation.getAnimatedValue()+"");
								}
							}
						});
						animator.start();
					}
				}
			}
		});
	}

	private void updateCycleAuto(boolean b) {
		View v = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if (v != null) {
			v.setSelected(b);
		}
	}

	/**
	 * These are the command codes sendCmd uses for the six listed canbus values. The else branches
	 * send separate literal codes instead.
	 */
	int C_AIR_POWER = 1;
	int C_AC = 23;
	int C_CYCLE = 25;
	int C_AIR_AUTO = 21;
	int C_FRONT_DEFOG = 19;
	int C_REAR_DEFOG = 20;
	int C_SYNC = 16;
	int C_MODE_BLOW_BODY = 56;
	int C_MODE_BLOW_FOOT = 57;
	int C_MODE_BLOW_UP = 55;
	int C_WIND_DOWN = 9;
	int C_WIND_UP = 10;
	int C_MODE = 36;
	int C_TEMP_LEFT_DOWN = 2;
	int C_TEMP_LEFT_UP = 3;
	int C_TEMP_RIGHT_DOWN = 4;
	int C_TEMP_RIGHT_UP = 5;
	int C_MODE_SOFT = 50;
	int C_MODE_NORMAL = 51;
	int C_MODE_FAST = 52;
	int C_CYCLE_AUTO = 49;

	/**
	 * Stays false until headerLayoutId sets it for certain canbus values, and nothing here sets it
	 * back. When true, both temperature displays come from key 27 and the right-side buttons send
	 * left-zone commands.
	 */
	boolean islowtype = false;
	/**
	 * Returns params as given for every input. The -2 and -3 branches assign the value val already
	 * holds.
	 */
	public int getTempValues(int params) {
		int val = params;
		if (params == -2) {
			val = -2;
		} else if (params == -3) {
			val = -3;
		}
		return val;
	}

	/**
	 * Touches only the content layout. The text is set only when the power view is a Button.
	 * updateWindLevel calls this, so any fan level above 0 shows power on.
	 */
	public void updatePower(boolean paramBoolean) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				paramBoolean ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);

		View localView = Utils.findViewById(mAirContentView, R.id.air_power);
		if ((localView != null) && ((localView instanceof Button))) {
			((Button) localView)
					.setText(paramBoolean ? R.string.air_power_on
							: R.string.air_power_off);
		}
	}

	public void updateAcMax(boolean paramBoolean) {
		View localView = Utils.findViewById(mAirContentView, R.id.air_acmax);
		if (localView != null) {
			localView.setSelected(paramBoolean);
		}
	}

	public void updateRemoteState(boolean paramBoolean) {
	}

	/**
	 * Any positive value counts as on. air_ac and ac_status are each set in both layouts, but only
	 * when that view exists.
	 */
	public void updateAc(int paramInt) {
		boolean bAc;
		View localView = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (localView != null) {
			localView.setSelected(paramInt > 0);
		}
		localView = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (localView != null) {
			localView.setSelected(paramInt > 0);
		}
		localView = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (localView != null) {
			localView.setSelected(paramInt > 0);
		}
		localView = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (localView != null) {
			bAc = paramInt > 0;
			localView.setSelected(bAc);
		}
	}

	/**
	 * Only 1 selects air_cycle. 0, 2 and any other value leave cycleAuto false and clear it in
	 * both layouts.
	 */
	public void updateCycle(int arg) {
		boolean cycleAuto = false;
		switch (arg) {
		case 0:
			break;
		case 1:
			cycleAuto = true;
			break;
		case 2:
			break;
		}
		Utils.setViewSelected(R.id.air_cycle, cycleAuto, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, cycleAuto, mAirHeaderView);
	}

    /**
     * These blow-direction flags persist between calls, so single toggles from
     * updateSingleModeBlow add up to one combined mask.
     */
    boolean win, body, foot;
    /**
     * Packs the flags into a 3-bit mask with win as 4, body as 2 and foot as 1. For example, body
     * plus foot gives 3.
     */
    private int getMode() {
        int i = 0;
        i |= win ? 0x4 : 0;
        i |= body ? 0x2 : 0;
        i |= foot ? 0x1 : 0;
        return i;
    }

	/**
	 * mode 0x1 sets foot, 0x2 sets body and 0x10 sets win. Any other mode keeps resId at 0 and
	 * changes no flag. The icon is always redrawn from the mask of all three flags, not only the
	 * one just changed.
	 */
	public void updateSingleModeBlow(int mode, boolean on) {
	      int resId=0;
	        switch (mode) {
	            case 0x1:
	                resId= R.id.air_mode_foot;
	                foot = on;
	                break;

	            case 0x2:
	                resId= R.id.air_mode_body;
	                body = on;
	                break;

	            case 0x10:
	                resId= R.id.air_mode_front;
	                win = on;
	                break;
	        }
	        View v = Utils.findViewById(mAirContentView, resId);
	        if (v != null) {
	            v.setSelected(on);
	        }

	        updateModeBlow(0, getMode());
	    }
	/**
	 * Converts the direction mask to an image level on air_fan_mode. For example, mask 3 (body and
	 * foot) gives level 4, and mask 7 (all three) gives 9. A mask of 0 or anything above 7 keeps
	 * level 0. area is not read.
	 */
	public void updateModeBlow(int area, int mode) {
		int level = 0;

		switch (mode) {

        case 0x01:
            level = 3;
            break;

        case 0x02:
            level = 5;
            break;

        case 0x03:
            level = 4;
            break;
        case 0x04:
            level = 7;
            break;

        case 0x05:
            level = 8;
            break;
        case 0x06:
            level = 6;
            break;
        case 0x07:
        level =9;
        break;
		}

        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (v != null) {
            v.setImageLevel(level);
        }
	}

	/**
	 * Only area 0 is handled. That branch stores the level, writes it as text in both layouts, and
	 * sets the content volume bar and the header icon level from the same number.
	 */
	public void updateWindLevel(boolean auto, int area, int arg) {
		if (area == 0) {
			windlevel = arg;
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] {
					mAirHeaderView, mAirContentView});
			AirVolumeBar airVolumeBar = (AirVolumeBar)Utils.findViewById(mAirContentView,R.id.air_vol);
			if(airVolumeBar!=null){
				airVolumeBar.setVolume(arg);
			}
			ImageView v = (ImageView) Utils.findViewById(mAirHeaderView,
					R.id.air_vol_7870);
			if (v != null) {
				v.setImageLevel(arg);
			}
			updatePower(arg == 0 ? false : true);
		}
	}

	/**
	 * Holds the last fan level reported for area 0.
	 */
	int windlevel = 0;

	@Override
	public void updateQualitySensor(int position, int sensitivity){


	}


	/**
	 * Area 1 is the front window and area 4 the rear. Other areas keep viewid at -1 for both
	 * lookups.
	 */
	public void updateDefrost(boolean auto, int area, boolean on) {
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

	@OnClick(R.id.btn_home)
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.btn_back)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * Passes mPowerOn, but power(boolean) sends the same key whatever the flag is.
	 */
	@OnClick(R.id.air_power)
	public void power(View v){
		power(mPowerOn);
    }

	@OnClick(R.id.air_ac)
    public void ac(View v){
		// swithAc chooses its code from mCurrCanbus, not from the parameter.
		swithAc(C_AC);
    }

	@OnClick(R.id.air_sync)
	public void sync(View v){
		sync(false);
    }

	@OnClick(R.id.air_mode_up)
    public void AirModeUp(View v) {
        setAirModeUp();
	}

	@OnClick(R.id.air_mode_down)
    public void AirModeDown(View v) {
		setAirModeDown();
	}

	@OnClick(R.id.air_auto)
    public void auto(View v){
		auto(false);
    }

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	// The listed canbus variants use their own command table, the rest the default one.
	@OnClick(R.id.air_cycle_auto)
	public void cycleauto(View v) {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_CYCLE_AUTO);
		}else{
			sendCmd(22);
		}
	}

	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}




	/**
	 * The volume keys go to group 4 with -2 for down and -1 for up, not through sendCmd. Each is
	 * one send, with no delayed release.
	 */
	@OnClick(R.id.car_vol_subtract)
	public void volDown(View v) {
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.car_vol_plus)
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
	public void power(boolean on) {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_AIR_POWER);
		}else{
			sendCmd(0);
		}
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	/**
	 * The listed canbus values send C_MODE, and all others send 15. AirSetMode below sends the
	 * same codes.
	 */
	public void setAirModeUp() {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_MODE);
		}else{
			sendCmd(15);
		}
	}

	public void setAirModeDown() {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_MODE);
		}else{
			sendCmd(16);
		}
	}

	/**
	 * The code comes from mCurrCanbus alone: C_AC for the listed values, 1 otherwise.
	 */
	@Override
	public void swithAc(int param) {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_AC);
		}else{
			sendCmd(1);
		}
	}

	/**
	 * Like swithAc, the cycle argument is not read. The code is C_CYCLE for the listed values and
	 * 21 otherwise.
	 */
	@Override
	public void setAirCycle(int cycle) {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_CYCLE);
		}else{
			sendCmd(21);
		}
	}

	@Override
	public void enableFanMode(int area, int type) {

	}

    /**
     * The mode masks are 4 for head, 2 for body, 1 for foot, 3 for body and foot, and 0x11 for
     * front and foot.
     */
    @OnClick(R.id.air_mode_head)
    public void AirModeHead(View v) {
        setFanMode(0x0, 4);
    }

    @OnClick(R.id.air_mode_body)
    public void AirModeBody(View v) {
        setFanMode(0x0, 2);
    }

    @OnClick(R.id.air_mode_foot)
    public void AirModeFoot(View v) {
    	setFanMode(0x0, 1);
    }

    @OnClick(R.id.air_mode_body_foot)
    public void AirModeBodyFoot(View v) {
    	setFanMode(0x0, 3);
    }

    @OnClick(R.id.air_mode_front_foot)
    public void AirModeFrontFoot(View v) {
    	setFanMode(0x0, 0x11);
    }

    @OnClick(R.id.air_mode)
    public void AirSetMode(View v) {
    	if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_MODE);
		}else{
    		sendCmd(15);
    	}
	}

	/**
	 * Only modes 1, 2 and 4 map to a command. Any other mode leaves cmd at 0, and nothing is sent.
	 */
	@Override
	public void setFanMode(int area, int mode) {
		int cmd=0;
		switch (mode) {
		case 1:
			if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
					||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
					||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
				cmd=C_MODE_BLOW_FOOT;
			}else{
			cmd=9;
			}
			break;
		case 2:
			if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
					||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
					||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
				cmd=C_MODE_BLOW_BODY;
			}else{
			cmd=7;
			}
			break;
		case 4:
			if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
					||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
					||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
				cmd=C_MODE_BLOW_UP;
			}else{
			cmd=24;
			}
			break;
		}
		if (cmd != 0) {
			sendCmd(cmd);
		}
	}

	/**
	 * In setAirVolume, arg 1 raises the fan and arg 0 lowers it.
	 */
	@OnClick(2131361797)
	public void airVolUp(View v){
		setAirVolume(false,0,1);
    }

	@OnClick(2131361795)
	public void airVolDown(View v){
		setAirVolume(false,0,0);
    }

	/**
	 * Only area 0 is handled. Within it, an arg other than 0 or 1 sends nothing.
	 */
	@Override
	public void setAirVolume(boolean auto, int area, int arg) {
		if (area == 0) {
			if (arg == 1) {
				if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
						||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
						||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
					sendCmd(C_WIND_UP);
				}else{
					sendCmd(11);
				}
			} else if (arg == 0) {
				if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
						||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
						||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
					sendCmd(C_WIND_DOWN);
				}else{
				sendCmd(12);
				}
			}
		}
	}

	@Override
	public void setAirQualitySensor(int position, int sensitivity) {

	}

	@OnClick(R.id.left_leftup)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.left_leftdown)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}

	/**
	 * On the low type, the right buttons send left-zone (area 2) commands, which matches the
	 * single display set from key 27.
	 */
	@OnClick(R.id.right_rightup)
	public void rightTempUp(View v) {
		if (islowtype) {
			setAreaTemperature(false, 2, 1);
		} else {
			setAreaTemperature(false, 3, 1);
		}
	}

	@OnClick(R.id.right_rightdown)
	public void rightTempDown(View v) {
		if (islowtype) {
			setAreaTemperature(false, 2, 0);
		} else {
			setAreaTemperature(false, 3, 0);
		}
	}

	/**
	 * Area 2 is the left zone and area 3 the right. arg 1 steps up and arg 0 steps down. Any other
	 * area or arg sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		if (2 == area) {
			if (arg == 1) {
				if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
						||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
						||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
					sendCmd(C_TEMP_LEFT_UP);
				}else{
					sendCmd(13);
				}
			} else if (arg == 0) {
				if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
						||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
						||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
					sendCmd(C_TEMP_LEFT_DOWN);
				}else{
				sendCmd(14);
				}
			}
		} else if (3 == area) {
			if (arg == 1) {
				if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
						||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
						||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
					sendCmd(C_TEMP_RIGHT_UP);
				}else{
					sendCmd(15);
				}
			} else if (arg == 0) {
				if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
						||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
						||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
					sendCmd(C_TEMP_RIGHT_DOWN);
				}else{
				sendCmd(16);
				}
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean on) {

	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
		setDefogging(false,1,true);
    }

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	/**
	 * on is not read, so each click sends the same key. Area 1 is the front window, area 4 the
	 * rear.
	 */
	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
					||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
					||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
				sendCmd(C_FRONT_DEFOG);
			}else{
				sendCmd(6);
			}
		} else if (area == 4) {
			if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
					||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
					||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
				sendCmd(C_REAR_DEFOG);
			}else{
				sendCmd(23);
			}
		}
	}

	/**
	 * Besides returning a layout, this sets islowtype for nine canbus values and never clears it.
	 * On the new platform, UI id 0xe9 picks one header. Otherwise customer id 0x56 is checked
	 * first, then UI id 0xc6, then the default header.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		SystemProperties.get("ro.fyt.platform", "");
		switch (mCar.mCurrCanbus) {
		case 0x40192:
		case 0x70192:
		case 0xA0192:
		case 0xD0192:
		case 0x110192:
		case 0x120192:
		case 0x190192:
		case 0x5F0192:
		case 0x6B0192:
			islowtype = true;
			break;
		}
		return AirConsole.IsNewPlatform() ? ((UIId == 0xe9) ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56) ? R.layout.car_air_header_dj_ats_ksd
		: ((UIId == 0xc6) ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
	}

	/**
	 * The listed values send C_SYNC and all others send 3. on is not read.
	 */
	@Override
	public void sync(boolean on) {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_SYNC);
		}else{
		sendCmd(3);
		}
	}

	/**
	 * The listed values send C_AIR_AUTO and all others send 2. on is not read.
	 */
	@Override
	public void auto(boolean on) {
		if (mCar.mCurrCanbus == 0x40192 || mCar.mCurrCanbus == 0x50192
				||mCar.mCurrCanbus == 0x60192 || mCar.mCurrCanbus == 0x70192
				||mCar.mCurrCanbus == 0x80192 || mCar.mCurrCanbus==0x90192){
			sendCmd(C_AIR_AUTO);
		}else{
		sendCmd(2);
		}
	}

	@Override
	public void updateMaxFront(boolean on) {

	}

	@Override
	public void updateRearLock(boolean on) {

	}


	// Sends the key press, then the release 200 ms later.
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			// Every call posts its own release 200 ms after its press. Two quick clicks therefore
			// give two overlapping press and release pairs.
			mTools.sendInt(7, 0, cmd, 1);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(7, 0, cmd, 0);
					}
				}, 200);
		}
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int param) {

	}

	@Override
	public void updateSync(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_sync);
		if (v != null) {
			v.setSelected(on);
		}
	}

	@Override
	public void updateAuto(boolean on) {
		View v = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (v != null) {
			v.setSelected(on);
		}
	}

	/**
	 * 0 and -1 show dashes, -2 shows LO and -3 shows HI. Other values count half degrees: 45 shows
	 * 22.5 with the Celsius sign, or with the Fahrenheit sign when format is 1. Area 3 writes
	 * right_temp, and any other area writes left_temp.
	 */
	@Override
	public void updateTemp(boolean auto, int area, int arg,int format) {
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr;
		if (arg == 0 || arg == -1) {
			tempStr = "----";
		} else if (arg == -2) {
			tempStr = "LO";
		} else if (arg == -3) {
			tempStr = "HI";
		} else {
			tempStr = arg / 2.0f + (format == 1 ? "\u2109" : "\u2103");
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[] {
				mAirHeaderView, mAirContentView });
	}

	/**
	 * Area 3 is the right seat and any other area the left. The level goes straight to the image
	 * drawable, and only in the content layout.
	 */
	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
		int viewid = R.id.air_left_sheating;
		if (3 == area) {
			viewid = R.id.air_right_sheating;
		}

		ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.getDrawable().setLevel(level);
		}
	}

	public void acMax(boolean on) {
	}


	/**
	 * Works on mAirHeaderView rather than the header argument. It calls setOnClickListener on the
	 * found header_open without a null check, so mAirHeaderView must already hold a layout
	 * containing that id.
	 */
	@Override
	public void setupAirHeaderView(View header) {
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	/**
	 * In the content layout, header_open gets the close icon and closes the dashboard.
	 * refreshConsole(7) and refresh(4, 2) target the same groups the addAction handlers listen on.
	 * super runs last.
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
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	/**
	 * Roots without a car_vol_seekbar are skipped. Each bar that is found sends its raw progress
	 * value in group 4, unlike the -1 and -2 step values of the plus and minus buttons.
	 */
	void setupVolBar(View... roots) {
		if (roots != null) {
			for (View view : roots) {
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
	}

}
