/*
 * Adapts a vehicle climate console to one car's reports and commands. Reports from module 7,
 * registered in addAction, are turned into view state: selected flags, image levels and
 * temperature text in the header and content views. Button taps go out through sendCmd as a
 * command code pressed and then released 100 ms later. Vent reports for window, body and foot
 * arrive separately, so they are kept in three boolean fields and combined by getMode before the
 * vent image is redrawn. Module 4 report 2 and the mute report drive the volume seek bars and
 * labels, and a mute or unmute change is animated between the current volume and zero.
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

/**
 * Subclass of Air that fills in the per-car hooks. The U_ constants are report ids passed to
 * mCar.addAction for module 7, and the C_ fields are the command codes that sendCmd puts on module
 * 7.
 */
public class Car_0178_HCY_SuRui_Top extends Air {
	
	/** 起始 10*/
	public static final int U_AIR_BEGIN = 10;
	/** 1.电源 10*/
	public static final int U_AIR_POWER = 10;
	/** 2.自动 12()*/
	public static final int U_AIR_AUTO = 12;
	/** 3.同步 15*/
	public static final int U_AIR_DUAL = 15;
	/** 4.AC 11*/
	public static final int U_AIR_AC = 11;
	/** 5.循环 13*/
	public static final int U_AIR_CYCLE = 13;
	/** 6.后窗除霜 14()*/
	public static final int U_AIR_REAR_DEFROST = 14;
	/** 7.蓄电池 16*/
	public static final int U_AIR_BATTERY = 16;
	/** 8.前挡风除霜 17*/
	public static final int U_AIR_FRONT_DEFROST = 17;
	/** 9.LEFT风速 18*/
	public static final int U_AIR_WIND_LEVEL_LEFT = 18;
	/** 10.左风量自动 19*/
	public static final int U_AIR_BLOW_AUTO_LEFT = 19;
	/** 11.左风量窗 20*/
	public static final int U_AIR_BLOW_WIN_LEFT = 20;
	/** 12.左风量脚 21*/
	public static final int U_AIR_BLOW_FOOT_LEFT = 21;
	/** 13.左风量人 22*/
	public static final int U_AIR_BLOW_BODY_LEFT = 22;
	/** 14.隐藏3 温度单位 23*/
	public static final int U_AIR_TEMP_UNIT = 23;
	/** 15.左温度 24*/
	public static final int U_AIR_TEMP_LEFT = 24;
	/** 16.右温度 25*/
	public static final int U_AIR_TEMP_RIGHT = 25;
	/** 17.车内温度 26*/
	public static final int U_AIR_TEMP_CAR_IN = 26;
	/** 18.车外温度 27*/
	public static final int U_AIR_TEMP_CAR_OUT = 27;
	/** 24.智能语音 33*/
	private static final int U_AIR_WARN_SOUND = 33;
	/** 后空调控制（合一）  40*/
	private static final int U_AIR_REAR_CONTROL = 40;
	/** 后空调存在 41*/
	private static final int U_AIR_REAR_EXIST = 41;
	
	/** 后空调温度左 42*/
	private static final int U_AIR_REAR_TEMP_LEFT = 42;
	/** 后空调电源 43*/
	private static final int U_AIR_REAR_POWER = 43;
	/** 后空调模式_人 44*/
	private static final int U_AIR_REAR_MODE_BODY = 44;
	/** 后空调模式_脚 45*/
	private static final int U_AIR_REAR_MODE_FOOT = 45;
	/** 后空调自动  46*/
	private static final int U_AIR_REAR_AUTO = 46;
	/** 后空调风速 47*/
	private static final int U_AIR_REAR_WIND_LEVEL = 47;
	
	
	/**
	 * Power command, sent by power(boolean) whatever its argument is, so the car side decides the
	 * new state.
	 */
	private int C_AIR_POWER = 1;
	
	
	/**
	 * 主驾温度增加
	 */
	private int C_TEMP_LEFT_UP = 3;
	/**
	 * 主驾温度减少
	 */
	private int C_TEMP_LEFT_DOWN = 2;
	/**
	 * 副驾温度增加
	 */
	private int C_TEMP_RIGHT_UP = 5;
	/**
	 * 副驾温度减小
	 */
	private int C_TEMP_RIGHT_DOWN = 4;
	/**
	 * 风量增加
	 */
	private int C_AIRVOL_UP = 10;
	/**
	 * 风量减少
	 */
	private int C_AIRVOL_DOWN = 9;
	
	/**
	 * 风口模式增加
	 */
	private int C_MODE_UP = 7;;
	/**
	 * 风口模式减少
	 */
	private int C_MODE_DOWN = 8;;
	
	/**
	 * 循环 
	 */
	private int C_CYCLE = 25;
	
	/**
	 * AC 
	 */
	private int C_AC = 23;
	
	/**
	 * auto
	 */
	private int C_AUTO = 21;
	
	/**
	 * Sent by setDefogging for type 1, the front defog button.
	 */
	private int C_MAX_FRONT = 19;
	
	/**
	 * 同步
	 */
	private int C_SYNC = 16;
	
	
	/**
	 * Sent by setDefogging for type 4, the rear defog button.
	 */
	private int C_REAR_DEFOG = 20;
	/**
	 * 自动吹前窗
	 */
	private int C_AUTO_BLOWFRONT = 32;
	
	/**
	 * Sent by acMax, which ignores its boolean argument.
	 */
	private int C_MAXAC = 22;
	/**
	 * 副驾加热
	 */
	private int C_SEATHEAT_R = 13;
	/**
	 * 主驾加热
	 */
	private int C_SEATHEAT_L = 11;
	/**
	 * 后空调温度减小
	 */
	private int C_REAR_TEMP_M = 38;
	/**
	 * 后空调温度增加
	 */
	private int C_REAR_TEMP_P = 39;
	/**
	 * 后空调风速减小
	 */
	private int C_REAR_WIND_M = 40;
	/**
	 * 后空调风速增加
	 */
	private int C_REAR_WIND_P = 41;
	/**
	 * 后空调模式
	 */
	private int C_REAR_MODE = 43;
	/**
	 * 后空调电源
	 */
	private int C_REAR_POWER = 44;
	/**
	 * 后空调自动
	 */
	private int C_REAR_AUTO = 45;
	
	/**
	 * All view and tool fields used below (mAirContentView, mAirHeaderView, mCar, mTools,
	 * mHandler) come from Air.
	 */
	public Car_0178_HCY_SuRui_Top(Context context, Car car) {
		super(context, car);
	}
	
	/**
	 * Shows the power state two ways: a drawable background on air_power, and on-or-off text when
	 * that view is a Button. Other view types get only the background.
	 */
	@Override
	public void updatePower(boolean bOn) {
		Utils.setViewBackground(mAirContentView, R.id.air_power,
                bOn ?
                        R.drawable.d_content_power_on : R.drawable.d_content_power_off);
        View v = Utils.findViewById(mAirContentView, R.id.air_power);
        if (v != null && v instanceof Button) {
        	int text = bOn ? R.string.air_power_on : R.string.air_power_off;
            ((Button) v).setText(text);
        }
	}
	
	/**
	 * Only the content view's air_sync is updated; the header is not touched here.
	 */
	@Override
	public void updateSync(boolean bOpen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_sync);
        if (v != null) {
            v.setSelected(bOpen);
        }
	}
	
	@Override
	public void updateAuto(boolean bOpen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_auto);
        if (v != null) {
            v.setSelected(bOpen);
        }
	}
	
	/**
	 * Marks air_acmax as selected when the AC-max state is on and clears it otherwise.
	 */
	@Override
	public void updateAcMax(boolean isMax) {
        View v = Utils.findViewById(mAirContentView, R.id.air_acmax);
        if (v != null) {
            v.setSelected(isMax);
        }
	}
	
	@Override
	public void updateRemoteState(boolean enable) {
		
	}
	
	/**
	 * Any positive flag counts as AC on, and zero or negative counts as off. Both air_ac and
	 * ac_status are set in both the content and header views, so whichever ids the chosen layouts
	 * contain end up in the same state.
	 */
	@Override
	public void updateAc(int flag) {
		 View v = Utils.findViewById(mAirContentView, R.id.air_ac);
	        if (v != null) {
	            v.setSelected(flag > 0);
	        }
	        v = Utils.findViewById(mAirContentView, R.id.ac_status);
	        if (v != null) {
	            v.setSelected(flag > 0);
	        }
	        v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
	        if (v != null) {
	            v.setSelected(flag > 0);
	        }
	        v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
	        if (v != null) {
	            v.setSelected(flag > 0);
	        }
	}
	
	/**
	 * Only mode 1 marks the cycle button as selected. Every other value, such as 0 or 2, clears
	 * it, in both the content and header views.
	 */
	@Override
	public void updateCycle(int mode) {
		boolean bOpen = false;
        switch (mode) {
            case 1: {
            	bOpen = true;
                break;
            }
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_cycle);
        if (v != null) {
            v.setSelected(bOpen);
        }
        View vh = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
        if (vh != null) {
            vh.setSelected(bOpen);
        }
	}
	
	/**
	 * Packs the three vent flags into a 3-bit mask: window 4, body 2, foot 1. For example, window
	 * and foot on with body off gives 4 | 1 = 5.
	 */
	private int getMode() {
		int result = 0x0000;
        result = result | (win ? 0x0004 : 0x0000);
        result = result | (body ? 0x0002 : 0x0000);
        result = result | (foot ? 0x0001 : 0x0000);
        return result;
    }
	
	/**
	 * Last reported state of each vent. They persist across reports because each report changes
	 * only one flag, and the mask is rebuilt from all three.
	 */
	boolean win;
	boolean body;
	boolean foot;
	boolean mode;
	/**
	 * Called from the window, body and foot report handlers with bit 4, 2 or 1. Any other mode
	 * value leaves the flags unchanged but still redraws.
	 */
	public void onSetSingleFanMode(int mode, boolean bSingle) {
        switch (mode) {
            case 4: {
            	win = bSingle;
                break;
            }
            case 2: {
            	body = bSingle;
                break;
            }
            case 1: {
            	foot = bSingle;
                break;
            }
        }
        // Area 0 is passed; updateModeBlow ignores the area and takes the mask built by getMode.
        updateModeBlow(0, getMode());
    }

	/**
	 * Maps the vent mask to an image level on air_fan_mode. For example, mask 5 (window + foot)
	 * gives level 8 and mask 2 (body) gives level 5. Mask 0 or any value above 7 matches no case
	 * and leaves level 0.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
int level = 0;
        switch (mode) {
            case 1: {
                level = 3;
                break;
            }
            case 2: {
                level = 5;
                break;
            }
            case 3: {
                level = 4;
                break;
            }
            case 4: {
                level = 7;
                break;
            }
            case 5: {
                level = 8;
                break;
            }
            case 6: {
                level = 6;
                break;
            }
            case 7: {
                level = 9;
                break;
            }
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
        if (v != null) {
            v.setImageLevel(level);
        }
	}
	
	/**
	 * Only tag 0 is handled. The level is written as text to wind_vol in both views, to the
	 * content volume bar, and as the image level of the header's air_vol_7870.
	 */
	@Override
	public void updateWindLevel(boolean bAuto, int tag, int level) {
		  if (tag == 0) {
	            Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{
	                    mAirHeaderView,
	                    mAirContentView});
	            AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
	            if (airVolumeBar != null) {
	                airVolumeBar.setVolume(level);
	            }
	            ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
	            if (v != null) {
	                v.setImageLevel(level);
	            }
	            // Fan level doubles as the power indicator: level 0 shows power off, and any other
	            // level, such as 3, shows power on.
	            updatePower(level == 0 ? false : true);
	        }
	}
	
	@Override
	public void updateQualitySensor(int tag, int level) {
		
	}
	
	@Override
	public int headerLayoutId() {
		// Both properties default to 0 when unset, which matches none of the values compared
		// below.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0x00);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		// On the new platform only the UI id picks between two headers. Otherwise the manufacturer
		// id is tested first, then the UI id, with car_air_header_dj_ats as the fallback.
		return AirConsole.IsNewPlatform() 
				? (UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) 
				: (CustomerId == 0X56 ? R.layout.car_air_header_dj_ats_ksd 
						: (UIId == 0xc6 ? R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats));
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0178_air_content_hcy_surui;
	}
	
	@Override
	public void addAction() {
		// All climate reports below are registered on module 7. air_power, auto_power and
		// sync_power are inherited handlers from Air.
		int module = 7;
        mCar.addAction(module, U_AIR_BEGIN, air_power);
        mCar.addAction(module, U_AIR_AUTO, auto_power);
        mCar.addAction(module, U_AIR_DUAL, sync_power);

        mCar.addAction(module, U_AIR_AC, new Car.Action() {
            @Override
            public void action(int... params) {
                // params[0] is read only when JTools.check(params, 0) passes. super.action is
                // still called afterwards in either case.
                if (JTools.check(params, 0)) {
                    updateAc(params[0]);
                }
                super.action(params);
            }
        });

        mCar.addAction(module, U_AIR_CYCLE, new Car.Action() {
            @Override
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateCycle(params[0]);
                }
                super.action(params);
            }
        });

	        mCar.addAction(module, U_AIR_TEMP_LEFT, new Car.Action() {
		            @Override
		            public void action(int... params) {
		                if (JTools.check(params, 0)) {
		                    // Tag 2 is the left zone and tag 3 the right (see updateTemp). The
		                    // last argument 0 selects the Celsius suffix.
		                    updateTemp(false, 2, params[0], 0);
		                }
		                super.action(params);
		            }
		        });

	        mCar.addAction(module, U_AIR_TEMP_RIGHT, new Car.Action() {
		            @Override
		            public void action(int... params) {
		                if (JTools.check(params, 0)) {
		                    updateTemp(false, 3, params[0], 0);
		                }
		                super.action(params);
		            }
		        });

        // A value of 1 marks front defrost as selected, and any other value clears it. Tag 1
        // routes to air_front_defog in updateDefrost.
        mCar.addAction(module, U_AIR_FRONT_DEFROST, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 1, params[0] == 1 ? true : false);
            }
        });

        // Rear defrost uses tag 4, which updateDefrost maps to air_rear_defog.
        mCar.addAction(module, U_AIR_REAR_DEFROST, new Car.Action() {
            public void action(int... params) {
                super.action(params);
                updateDefrost(false, 4, params[0] == 1 ? true : false);
            }
        });

	        mCar.addAction(module, U_AIR_REAR_DEFROST, new Car.Action() {
		            public void action(int... params) {
		                super.action(params);
		                updateDefrost(false, 4, params[0] == 1 ? true : false);
		            }
		        });
        // Window, body and foot reports each set one vent bit (4, 2, 1); a value of 1 means that
        // vent is on.
        mCar.addAction(module, U_AIR_BLOW_WIN_LEFT, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(4, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, U_AIR_BLOW_BODY_LEFT, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(2, params[0] == 1);
                }
                super.action(params);
            }
        });
        mCar.addAction(module, U_AIR_BLOW_FOOT_LEFT, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    onSetSingleFanMode(1, params[0] == 1);
                }
                super.action(params);
            }
        });
        // Left fan level goes to updateWindLevel with tag 0, the only tag it handles. That also
        // updates the power indicator.
        mCar.addAction(module, U_AIR_WIND_LEVEL_LEFT, new Car.Action() {
            public void action(int... params) {
                if (JTools.check(params, 0)) {
                    updateWindLevel(false, 0, params[0]);
                }
                super.action(params);
            }
        });

        //音量
        //通用
        mCar.addAction(4, 2, new Car.Action() {
            // Module 4 report 2 carries the volume. Each seek bar's progress is written only when
            // it differs from params[0], which avoids setting it again when it already matches,
            // while both labels are always rewritten.
            public void action(int... params) {
                super.action(params);
                SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                if (mVolBar != null && params[0] != mVolBar.getProgress()) {
                    mVolBar.setProgress(params[0]);
                }
                SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                if (mVolBar1 != null && params[0] != mVolBar1.getProgress()) {
                    mVolBar1.setProgress(params[0]);
                }
                TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                if (mVol1 != null) {
                    mVol1.setText("" + params[0]);
                }
                TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                if (mVol2 != null) {
                    mVol2.setText("" + params[0]);
                }
            }
        });
        //静音
        mCar.addAction(4, 3, new Car.Action() {
            // Module 4 report 3 carries the mute flag, where 1 means muted.
            public void action(int... params) {
                super.action(params);
                final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
                final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
                final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
                final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
                // The mute flag is stored before the early returns, so CarPx3 sees it for volume
                // reports even when no volume bar is present.
                Utils.bMute = (params[0] == 1);
                // With no seek bar in either view there is nothing to animate, so the method stops
                // after recording the mute flag.
                if (mVolBar1 == null && mVolBar2 == null) {
                    return;
                }
                if (JTools.check(params, 0)) {
                    // Muting animates from the stored volume mCar.mCurrVol down to 0, and unmuting
                    // animates from 0 back up to it.
                    int start = Utils.bMute ? mCar.mCurrVol : 0;
                    int end = Utils.bMute ? 0 : mCar.mCurrVol;
                    // When the stored volume is 0, start and end are both 0 and no animation runs.
                    if (start == end) {
                        return;
                    }
                    int duration = 250;
                    // Changes of more than 2 steps take 500 ms, others 250 ms. For example, 10 to
                    // 0 takes 500 ms and 2 to 0 takes 250 ms.
                    if (Math.abs(start - end) > 2) {
                        duration = 500;
                    }
                    ValueAnimator animator = ValueAnimator.ofInt(start, end);
                    animator.setDuration(duration);
                    // Every frame writes the same animated integer to both seek bars and both
                    // volume labels, skipping any that were not found.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (mVolBar1 != null) {
                                mVolBar1.setProgress((Integer) animation.getAnimatedValue());
                            }
                            if (mVolBar2 != null) {
                                mVolBar2.setProgress((Integer) animation.getAnimatedValue());
                            }
                            if (mVol1 != null) {
                                mVol1.setText("" + (Integer) animation.getAnimatedValue());
                            }
                            if (mVol2 != null) {
                                mVol2.setText("" + (Integer) animation.getAnimatedValue());
                            }
                        }
                    });
                    animator.start();
                }
            }
        });
    }
	
	public int getTempValues(int tempValue) {
		return (tempValue == -2 ? -2 : (tempValue == -3 ? -3 : tempValue));
	}
	
	/**
	 * Tag 3 writes right_temp; every other tag writes left_temp.
	 */
	@Override
	public void updateTemp(boolean bAuto, int tag, int temp,int tp) {
		int viewid = R.id.left_temp;
        if (3 == tag) {
            viewid = R.id.right_temp;
        }
        String tempStr = "" + 0;
        // -2, -3 and -1 are special values shown as LOW, HIGH and NONE; every other value is
        // treated as tenths of a degree.
        if (temp == -2) {
            tempStr = "LOW";
        } else if (temp == -3) {
            tempStr = "HIGH";
        } else if (temp == -1) {
            tempStr = "NONE";
        } else {
            // Float division keeps the tenth: temp 225 with tp 0 shows "22.5℃", and tp 1 switches
            // the suffix to ℉.
            tempStr = temp / 10F + ((tp == 1 ? "℉" : "℃"));
        }
        Utils.setTextViewSrc(viewid, tempStr, new View[]{
                mAirHeaderView,
                mAirContentView});
	}

	@Override
	public void acMax(boolean bOpen) {
		// Like sync and auto below, the boolean is ignored and a single toggle command is sent.
		sendCmd(C_MAXAC);
	}
	
	@Override
	public void sync(boolean bOpen) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean bOpen) {
		sendCmd(C_AUTO);
	}
	
	 /** 发送按下，100ms 后发送松开 */
	 protected void sendCmd(final int cmd) {
	        // Without mTools nothing is sent and no release is scheduled.
	        if (mTools != null) {
	            // Sends the press (last value 1) on module 7. The same code is then released (last
	            // value 0) 100 ms later through mHandler, so every command is a press-release
	            // pair.
	            mTools.sendInt(7, 0, cmd, 1);
	            mHandler.postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                	mTools.sendInt(7, 0, cmd, 0);
	                }
	            }, 100);
	        }
	    }

	@OnClick(2131361794)
	public void power(View v) {
		// mPowerOn is passed through, but power(boolean) ignores it and always sends the toggle.
		power(mPowerOn);
	}

	@OnClick(2131361799)
	public void ac(View v) {
		// The command code is passed as the flag; swithAc ignores the flag and sends C_AC.
		swithAc(C_AC);
	}

	@OnClick(2131361808)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(2131361800)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(2131361801)
	public void cycle(View v) {
		// setAirCycle ignores the mode and sends C_CYCLE.
		setAirCycle(C_CYCLE);
	}

	@OnClick(2131361815)
	public void maxac(View v) {
		acMax(false);
	}

	@Override
	public void power(boolean bOpen) {
		sendCmd(C_AIR_POWER);
	}
	
	@Override
	public void remoteStartAir(boolean bOpen) {
	}
	
	@Override
	public void swithAc(int flag) {
        sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int mode) {
        sendCmd(C_CYCLE);	
	}
	
	@Override
	public void enableFanMode(int mode, int blowValue) {

	}
	
	@OnClick(R.id.air_mode_front)
	public void AirModeHead(View v) {
		setMode(0x4);
	}
	
	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v) {
		setMode(0x2);
	}
	
	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setMode(0x1);
	}
	
	/**
	 * Vent mode is stepped up or down by a command; the new mode is then shown from the vent
	 * reports.
	 */
	@OnClick(R.id.air_mode_up)
	public void AirModeUP(View v) {
		sendCmd(C_MODE_UP);
	}
	
	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		sendCmd(C_MODE_DOWN);
	}
	
	void setMode(int mode) {
    }
	
	/**
	 * Maps a vent value 1–7 to three selected flags on the content view's vent buttons. For
	 * example, 4 selects front and foot, and 7 selects all three. Any other value clears all
	 * three. The mode argument is not used.
	 */
	@Override
	public void setFanMode(int mode, int value) {
		boolean bfog = false;
        boolean tfog = false;
        boolean foot = false;
        switch (value) {
            case 1:
                tfog = true;
                break;
            case 2:
                tfog = true;
                foot = true;
                break;
            case 3:
                foot = true;
                break;
            case 4:
                foot = true;
                bfog = true;
                break;
            case 5:
                bfog = true;
                tfog = true;
                break;
            case 6:
                bfog = true;
                break;
            case 7:
                bfog = true;
                tfog = true;
                foot = true;
                break;
        }
        View v = Utils.findViewById(mAirContentView, R.id.air_mode_front);
        if (v != null) {
            v.setSelected(bfog);
        }
        v = Utils.findViewById(mAirContentView, R.id.air_mode_body);
        if (v != null) {
            v.setSelected(tfog);
        }
        v = Utils.findViewById(mAirContentView, R.id.air_mode_foot);
        if (v != null) {
            v.setSelected(foot);
        }
	}
	
	@OnClick(2131361797)
	public void airVolUp(View v) {
		// Volume 1 asks setAirVolume for the fan-up command, and volume 0 below asks for fan-down.
		setAirVolume(false, 0, 1);
	}
	
	@OnClick(2131361795)
	public void airVolDown(View v) {
		setAirVolume(false, 0, 0);
	}
	
	/**
	 * Only tag 0 is handled, and only volume 1 (up) and 0 (down) send a command. bSubtraction is
	 * not used.
	 */
	@Override
	public void setAirVolume(boolean bSubtraction, int tag, int volume) {
		if (tag == 0) {
            if (volume == 1) {
                sendCmd(C_AIRVOL_UP);
            } else if (volume == 0) {
                sendCmd(C_AIRVOL_DOWN);
            }
        }		
	}
	
	@Override
	public void setAirQualitySensor(int tag, int value) {
		
	}
	 
	@OnClick(2131361807)
    public void leftSeatHeating(View v) {
        // Tag 2 is the driver seat and tag 3 the passenger seat. The gears value is ignored by
        // setSeatHeating.
        setSeatHeating(false, 2, AirFinal.AIR_NULL);
    }
	
	@OnClick(2131361810)
    public void rightSeatHeating(View v) {
        setSeatHeating(false, 3, AirFinal.AIR_NULL);
    }
	
	/**
	 * Tag 3 updates the right seat image, and every other tag updates the left. The reported data
	 * becomes the drawable level directly.
	 */
	@Override
    public void updateSeatHeat(boolean bRight, int tag, int data) {
        int viewid = R.id.air_left_sheating;
        if (3 == tag) {
            viewid = R.id.air_right_sheating;
        }
        ImageView v = (ImageView) Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.getDrawable().setLevel(data);
        }
	}
	
	@OnClick(R.id.air_left_temp_down)
	public void leftTempDown(View v) {
		// Temperature buttons pass tag 2 or 3 for the zone and 1 or 0 for up or down to
		// setAreaTemperature.
		setAreaTemperature(false, 2, 0);
	}
	
	@OnClick(R.id.air_left_temp_up)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	
	@OnClick(R.id.air_right_temp_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}
	
	@OnClick(R.id.air_right_temp_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}
	
	/**
	 * Selects one of four step commands from zone (2 left, 3 right) and direction (1 up, 0 down).
	 * Any other combination sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean bRight, int tag, int temp) {
		if (2 == tag) {
            if (temp == 1) {
                sendCmd(C_TEMP_LEFT_UP);
            } else if (temp == 0) {
            	sendCmd(C_TEMP_LEFT_DOWN);
            }
        } else if (3 == tag) {
            if (temp == 1) {
                sendCmd(C_TEMP_RIGHT_UP);
            } else if (temp == 0) {
            	sendCmd(C_TEMP_RIGHT_DOWN);
            }
        }
	}
	
	@Override
	public void setSeatVentilation(boolean bRight, int tag, boolean bOpen) {
		
	}
	
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		// bOpen is always true here, but setDefogging ignores it and sends a toggle command.
		setDefogging(false, 1, true);
	}
	
	@OnClick(R.id.rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	
	/**
	 * Type 1 sends the front command and type 4 the rear command; other types send nothing.
	 */
	@Override
	public void setDefogging(boolean bRight, int type, boolean bOpen) {
		if (type == 1) {
            sendCmd(C_MAX_FRONT);
        } else if (type == 4) {
            sendCmd(C_REAR_DEFOG);
        }
	}
	
	@Override
	@OnClick(R.id.header_set)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}
	
	@Override
	public void updateMaxFront(boolean bOpen) {
		
	}
	
	/**
	 * Shows the rear lock state on the content view's air_real_lock only.
	 */
	public void onRearLock(boolean bOpen) {
        View v = Utils.findViewById(mAirContentView, R.id.air_real_lock);
        if (v != null) {
            v.setSelected(bOpen);
        }
	}
	
	@Override
	public void updateRearLock(boolean bOpen) {
		
	}
	
	/**
	 * Tag 1 selects the front defog view and tag 4 the rear; the same selected state is applied in
	 * both content and header views.
	 */
	@Override
	public void updateDefrost(boolean bRight, int tag, boolean isDefrost) {
		int viewid = -1;
        if (1 == tag) {
            viewid = R.id.air_front_defog;
        } else if (4 == tag) {
            viewid = R.id.air_rear_defog;
        }
        View v = Utils.findViewById(mAirContentView, viewid);
        if (v != null) {
            v.setSelected(isDefrost);
        }
        View vh = Utils.findViewById(mAirHeaderView, viewid);
        if (vh != null) {
            vh.setSelected(isDefrost);
        }
	}
	
	 @Override
	    public void setupAirHeaderView(View view) {
	        Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                openDashBoard();
	            }
	        });
	        setupVolBar(mAirHeaderView);
	        super.setupAirHeaderView(view);
	    }

	    @Override
	    public void setAirContentView(View view) {
	        Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{
	                mAirContentView
	        });
	        Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                closeDashBoard();
	            }
	        });
	        setupVolBar(mAirContentView);
	        mCar.refreshConsole(7);
	        mCar.refresh(4, 2);
	        super.setAirContentView(view);
	    }

	    @OnClick(2131361895)
	    public void volUp(View v) {
	        if (mTools != null) {
	            mTools.sendInt(4, 0, -1);
	        }
	    }

	    @OnClick(2131361897)
	    public void volDown(View v) {
	        if (mTools != null) {
	            mTools.sendInt(4, 0, -2);
	        }
	    }

	    /**
	     * Each given view's car_vol_seekbar, when present, sends its new progress straight to
	     * module 4 as a single value, with no press-release pair. A null array returns at once.
	     */
	    void setupVolBar(View... views) {
	        if (views == null) {
	            return;
	        }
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
	public void setSeatHeating(boolean bRight, int tag, int gears) {
		  if (2 == tag) {
	            sendCmd(C_SEATHEAT_L);
	        } else if (3 == tag) {
	            sendCmd(C_SEATHEAT_R);
	        }
	}
	
}
