/*
 * Drives an air-conditioning header panel for one family of canbus variants, in two directions.
 * Inbound status reports arrive through callbacks registered in addAction, keyed by channel and
 * id. They update views found in mAirHeaderView, either by selection state or by drawable level.
 * Outbound, each click handler sends one fixed command code through sendCmd, or a volume message
 * through mTools. The view changes only when the car reports back. The airflow flags, cached
 * temperatures and carvol are shared between the callbacks and the click handlers.
 * mCar.getCurrCanbus() picks the per-variant layout, fan-level clamping and volume protocol.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

/**
 * mAirHeaderView, mCar, mTools, mHandler and mContext are not declared in this class, so they are
 * inherited from Air or its ancestors.
 */
public class Car_0374_PA_Jeep_Wrangler extends Air{
	/**
	 * Second argument of every sendInt call made by sendCmd; the clicked control's code goes in
	 * the last argument.
	 */
	public final static int CMD_AIR_CTRL = 6;
	/**
	 * Id on channel 7 that carries volume reports for the variants listed in addAction's closing
	 * switch.
	 */
	public final static int U_CARSET_D17_D1_B70 = 0x123;//291
	public Car_0374_PA_Jeep_Wrangler(Context context, Car car) {
		super(context, car);
	}
	/**
	 * Last known volume: the channel 7 volume report overwrites it, and volUp/volDown step it by
	 * one without going below 0 or above 38.
	 */
	int carvol = 0;
	/**
	 * Airflow direction flags, written only by singleBlowMode from reports 18, 19 and 20 and read
	 * by getMode and airMode.
	 */
	boolean win, body, foot;
	/**
	 * Cached so that a unit report (37) can redraw both sides with the last raw temperatures, and
	 * a one-side report can reuse the last unit.
	 */
	int tempunit = 0;
	int templeft = 0;
	int tempright = 0;
	@Override
	public void updatePower(boolean bOn) {
		View view = Utils
				.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (view != null) {
			view.setSelected(bOn);
		}
	}

	@Override
	public void  updateSync(boolean bOn) {
		View view = Utils
				.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (view != null) {
			view.setSelected(bOn);
		}
	}
	@Override
	public void updateAuto(boolean bOn) {
		View view = Utils
				.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (view != null) {
			view.setSelected(bOn);
		}
	}
	@Override
	public void updateAcMax(boolean bOn) {
	}
	@Override
	public void updateAc(int arg) {
		// Any positive value counts as on, unlike updatePower, which needs exactly 1.
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (view != null) {
			view.setSelected(arg > 0);
		}
	}
	@Override
	public void updateCycle(int arg) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		if (view != null) {
			view.setSelected(arg > 0);
		}
	}
	/**
	 * Packs the flags as windshield 4, body 2, foot 1; for example windshield plus foot gives 5,
	 * which updateModeBlow uses as the drawable level.
	 */
	private int getMode() {
		int mode = 0;
		mode |= win ? 4 : 0;
		mode |= body ? 2 : 0;
		mode |= foot ? 1 : 0;
		return mode;
	}

	/**
	 * Area codes 1, 2 and 16 set foot, body and windshield respectively. Any other code changes no
	 * flag but still redraws.
	 */
	private void singleBlowMode(int area, boolean bOn) {
		switch (area) {
		// 脚
		case 1:
			foot = bOn;
			break;
		// 身体
		case 2:
			body = bOn;
			break;
		// 风窗
		case 16:
			win = bOn;
			break;

		default:
			break;
		}
		// The area argument is ignored by updateModeBlow, so 0 is passed.
		updateModeBlow(0, getMode());
	}
	
	@Override
	public void updateModeBlow(int area, int arg) {
		ImageView imageView = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_mode);
		if (imageView != null) {
			// The 0–7 mask from getMode becomes the drawable level.
			imageView.getDrawable().setLevel(arg);
		}
		
	}
	@Override
	public void updateWindLevel(boolean bSync, int area, int arg) {
		// Clamps the fan level per variant before using it as the drawable level. The first group
		// maps only 15 to 8 and passes other values unchanged, so 9 stays 9. Variant 5177718 caps
		// at 4. All remaining variants cap at 7, so 9 becomes 7. Values below 0 are never raised.
		int rid = R.id.pa_jeep_airvol;
		switch (mCar.getCurrCanbus()) {
		case 2425206:
		case 2490742:
		case 2556278:
		case 2883958:
		case 2949494:
		case 3015030:
		case 3080566:
		case 3146102:
		case 3211638:
		case 3277174:
		case 3342710:
		case 3408246:
		case 3473782:
		case 3539318:
		case 3604854:
		case 3670390:
		case 3735926:
		case 3801462:
		case 3866998:
		case 3932534:
		case 3998070:
		case 4260214:
		case 4325750:
		case 4391286:
		case 4456822:
		case 4522358:
		case 4587894:
		case 4653430:
		case 4718966:
		case 4784502:
		case 4850038:
		case 4915574:
		case 4981110:
		case 5046646:
		case 5112182:
			if ( arg == 15) {
				arg = 8;
			}
			break;
		case 5177718:
			if (arg > 4) {
				arg = 4;
			}
			break;
		// These four ids fall through into default and share its cap of 7.
		case 5243254:
		case 5308790:
		case 5374326:
		case 5439862:
		default:
			if (arg > 7) {
				arg = 7;
			}
			break;
		}
		ImageView imageView = (ImageView) Utils.findViewById(mAirHeaderView,rid);
		if (imageView != null) {
			imageView.getDrawable().setLevel(arg);
		}
	}
	@Override
	public void updateQualitySensor(int area, int arg) {
	}
	/**
	 * Called from the channel 7 report 66 callback.
	 */
	public void updateSteerHot(boolean bOn) {
		View view = Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_steer);
		if (view != null) {
			view.setSelected(bOn);
		}
	}
	@Override
	public void updateSeatHeat(boolean bSync, int area, int arg) {
		// Area 3 selects the right seat and any other area the left; the callbacks pass 2 and 3.
		// The level is used as the drawable level unchanged.
		int id = R.id.pa_jeep_air_seat_heat_left;
		if (3 == area) {
			id = R.id.pa_jeep_air_seat_heat_right;
		}
		ImageView imageView = (ImageView) Utils.findViewById(mAirHeaderView, id);
		if (imageView != null) {
			imageView.getDrawable().setLevel(arg);
		}
	}
	/**
	 * Same area rule as updateSeatHeat, for the cooling indicators.
	 */
	public void updateSeatCold(int area, int arg) {
		int id = R.id.pa_jeep_air_seat_cold_left;
		if (3 == area) {
			id = R.id.pa_jeep_air_seat_cold_right;
		}
		ImageView imageView = (ImageView) Utils.findViewById(mAirHeaderView, id);
		if (imageView != null) {
			imageView.getDrawable().setLevel(arg);
		}
	}
	@Override
	public  void updateDefrost(boolean bSync, int area, boolean bOn) {
		int id = -1;
		// Area 1 is front (report 65) and area 4 is rear (report 16).
		if (area == 1) {
			id = R.id.pa_jeep_air_front;
		}else if (area == 4) {
			id = R.id.pa_jeep_air_rear;
		}
		
		View view = Utils.findViewById(mAirHeaderView, id);
		if (view != null) {
			view.setSelected(bOn);
		}
	}
	/**
	 * The xUtils OnClick annotation ties each of these methods to the listed view id.
	 */
	@OnClick(R.id.common_win_header_home)
	public void home(View view) {
		super.home(view);
	}

	@OnClick(R.id.common_win_header_back)
	public void back(View view) {
		super.back(view);
	}
	@OnClick(R.id.pa_jeep_vol_mute)
	public void volDown(View view) {
		// Three protocols by variant. The first group steps carvol down and sends the absolute
		// value on (7, 13, 2). The second group pulses a key code. All other variants send a
		// relative step on channel 4.
		if (mTools != null) {
			switch (mCar.getCurrCanbus()) {
			case 1442166:
			case 1573238:
			case 1704310:
			case 2097526:
			case 5243254:
			case 5308790:
			case 5439862:
				if (carvol > 0) {
					carvol--;
				}
				// Resends the value even when carvol is already 0, so repeated clicks at the
				// bottom still send 0.
				mTools.sendInt(7, 13,2,carvol);
				break;
			case 3408246:
			case 3473782:
			case 3539318:
			case 3604854:
			case 3670390:
			case 3735926:
			case 3801462:
			case 3998070:
			case 4260214:
			case 4325750:
			case 4391286:
			case 4456822:
			case 4522358:
			case 4587894:
			case 4653430:
			case 4718966:
			case 4784502:
			case 4915574:
			case 4981110:
			case 3866998:
				// Sends a press followed by a release, 100 ms apart. The release is posted to
				// mHandler, so the click handler's thread is not held.
				mTools.sendInt(7, 12, 2, 1);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(7, 12, 2, 0);
					}
				}, 100);
				break;
			default:
				// -2 here pairs with -1 in volUp as the two directions of the channel 4 step.
				mTools.sendInt(4, 0, -2);
				break;
			}
     	}
	}

	@OnClick(R.id.pa_jeep_vol_value)
	public void volUp(View view) {
		if (mTools != null) {
			switch (mCar.getCurrCanbus()) {
			case 1442166:
			case 1573238:
			case 1704310:
			case 2097526:
			case 5243254:
			case 5308790:
			case 5439862:
				if (carvol < 38) {
					carvol++;
				}
				mTools.sendInt(7, 13,2,carvol);
				break;
			case 3408246:
			case 3473782:
			case 3539318:
			case 3604854:
			case 3670390:
			case 3735926:
			case 3801462:
			case 3998070:
			case 4260214:
			case 4325750:
			case 4391286:
			case 4456822:
			case 4522358:
			case 4587894:
			case 4653430:
			case 4718966:
			case 4784502:
			case 4915574:
			case 4981110:
			case 3866998:
				// Same press/release pulse as volDown but with key code 1.
				mTools.sendInt(7, 12, 1, 1);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mTools.sendInt(7, 12, 1, 0);
					}
				}, 100);
				break;
			default:
				mTools.sendInt(4, 0, -1);
				break;
			}
		}
	}

	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View view) {
		// Like every handler below, this only sends a code; the selected state follows when the
		// car reports back through addAction.
		sendCmd(0x10);
	}
	
	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View view) {
		sendCmd(2);
	}

	@OnClick(R.id.pa_jeep_air_dual)
	public void airDual(View view) {
		sendCmd(13);
	}
	
	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View view) {
		sendCmd(1);
	}
	
	@OnClick(R.id.pa_jeep_air_seat_heat_left)
	public void airLeftSeatHot(View view) {
		sendCmd(0x11);
	}
	
	@OnClick(R.id.pa_jeep_air_leftseat)
	public void airLeftSeatBlow(View view) {
		sendCmd(0x16);
	}
	
	@OnClick(R.id.pa_jeep_air_front)
	public void airFront(View view) {
		sendCmd(12);
	}
	
	@OnClick(R.id.pa_jeep_air_steer)
	public void airSteer(View view) {
		sendCmd(0x18);
	}
	
	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View view) {
		sendCmd(3);
	}
	
	@OnClick(R.id.pa_jeep_air_rear)
	public void airRear(View view) {
		sendCmd(14);
	}
	
	@OnClick(R.id.pa_jeep_air_rightseat)
	public void airRightSeatBlow(View view) {
		sendCmd(0x17);
	}
	
	@OnClick(R.id.pa_jeep_air_seat_heat_right)
	public void airRightSeatHot(View view) {
		sendCmd(0x12);
	}

	/**
	 * Codes follow the bound view id: the left _p button sends 0x5 and the left _m button sends
	 * 0x4; the right side uses 0x15 and 0x14.
	 */
	@OnClick(R.id.pa_jeep_air_temp_left_p)
	public void airTempLeftM(View view) {
		sendCmd(0x5);
	}
	
	@OnClick(R.id.pa_jeep_air_temp_left_m)
	public void airTempLeftP(View view) {
		sendCmd(0x4);
	}
	
	/**
	 * Left fan: the _m button sends 0x7 and the _p button sends 0x6.
	 */
	@OnClick(R.id.pa_jeep_air_vol_left_m)
	public void airVolLeftM(View view) {
		sendCmd(0x7);
	}
	
	@OnClick(R.id.pa_jeep_air_vol_left_p)
	public void airVolLeftP(View view) {
		sendCmd(0x6);
	}

	@OnClick(R.id.pa_jeep_air_temp_right_p)
	public void airTempRightM(View view) {
		sendCmd(0x15);
	}
	
	@OnClick(R.id.pa_jeep_air_temp_right_m)
	public void airTempRightP(View view) {
		sendCmd(0x14);
	}

	@OnClick(R.id.pa_jeep_air_mode)
	public void airMode(View view) {
		// 按当前出风状态切换到下一个模式
		if (!win && !body && foot) {
			sendCmd(0xb);
		} else if (win && !body && foot) {
			sendCmd(0x8);
		} else if (!win && body && !foot) {
			sendCmd(0x9);
		} else if (!win && body && foot) {
			sendCmd(0xa);
		} else {
			sendCmd(0x8);
		}
	}
	
	/**
	 * Does nothing while mTools is null; otherwise sends (7, CMD_AIR_CTRL, 1, cmd).
	 */
	protected void sendCmd(int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, CMD_AIR_CTRL, 1, cmd);
		}
	}

	@Override
	public int headerLayoutId() {
		// Only variant 5177718 gets the alternate header; the two commented ids reach the same
		// result as default.
		switch (mCar.getCurrCanbus()) {
		case 5177718:
			return R.layout.car_air_header_pa_jeep_win4;
		case 2425206://选择普通布局
		case 2556278://选择普通布局
		default:
			return R.layout.car_air_header_pa_jeep;
		}
		
	}
	
	@Override
	public int contentLayoutid() {
		return R.layout.car_0439_air_content_bnr_lexuses;
	};
	

	@Override
	public void addAction() {
		mCar.addAction(7, 10, new Car.Action() {

			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updatePower(arg[0] == 1);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateAc(arg[0]);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 13, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateAuto(arg[0] == 1);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 62, new Car.Action() { 
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateSync(arg[0] == 1);
				}
				super.action(arg);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateCycle(arg[0]);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 65, new Car.Action() {

			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateDefrost(false, 1, arg[0] == 1);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 16, new Car.Action() {

			@Override
			public void action(int... arg) {
				super.action(arg);
				updateDefrost(false, 4, arg[0] == 1);
			}
		});

		mCar.addAction(7, 66, new Car.Action() {

			@Override
			public void action(int... arg) {
				super.action(arg);
				updateSteerHot( arg[0] == 1 );
			}
		});

		mCar.addAction(7, 18, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					// 0x10 is the value 16 that singleBlowMode maps to the windshield flag.
					singleBlowMode(0x10, arg[0] != 0);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 19, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					singleBlowMode(0x02, arg[0] != 0);
				}
				super.action(arg);
			}
			});
	

		mCar.addAction(7, 20, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					singleBlowMode(0x01, arg[0] != 0);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 29, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					// Area 2 is the left seat and area 3 the right, matching updateSeatHeat's
					// rule.
					updateSeatHeat(false, 2, arg[0]);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 30, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateSeatHeat(false, 3, arg[0]);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 31, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateSeatCold(2, arg[0]);
				}
				super.action(arg);
			}
		});
	

		mCar.addAction(7, 32, new Car.Action() {
			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					updateSeatCold(3, arg[0]);
				}
				super.action(arg);
			}
		});

		mCar.addAction(7, 21, new Car.Action() {

			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					// updateWindLevel ignores the area, so 0 is passed.
					updateWindLevel(false, 0, arg[0]);
				}
				super.action(arg);
			}

		});

		mCar.addAction(7, 37, new Car.Action() {

			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					// A unit change redraws both sides. For example, with templeft 72, switching
					// unit from 0 to 1 turns the left text into "72.0℉".
					tempunit = arg[0];
					updateTemp(false, 2, templeft,tempunit);
					updateTemp(false, 3, tempright,tempunit);
				}	
				super.action(arg);
			}
		});

		mCar.addAction(7, 27, new Car.Action() {

			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					// Only the left side is redrawn; the cached unit is reused.
					templeft = arg[0];
					updateTemp(false, 2, templeft,tempunit);
				}	
				super.action(arg);
			}
		});

		mCar.addAction(7, 28, new Car.Action() {

			@Override
			public void action(int... arg) {
				if (JTools.check(arg, 0)) {
					tempright = arg[0];
					updateTemp(false, 3, tempright,tempunit);
				}
				super.action(arg);
			}
		});
// The listed variants are exactly those using channel 7 volume commands in volDown and volUp, and
// they receive volume on channel 7. All others receive the value on channel 4 id 2 and mute on id
// 3.
switch (mCar.getCurrCanbus()) {
	case 1442166:
	case 1573238:
	case 1704310:
	case 2097526:
	case 3408246:
	case 3473782:
	case 3539318:
	case 3604854:
	case 3670390:
	case 3735926:
	case 3801462:
	case 3998070:
	case 4260214:
	case 4325750:
	case 4391286:
	case 4456822:
	case 4522358:
	case 4587894:
	case 4653430:
	case 4718966:
	case 4784502:
	case 4915574:
	case 4981110:
	case 5243254:
	case  5308790:
	case  5439862:
	case 3866998:
	mCar.addAction(7, U_CARSET_D17_D1_B70, new Car.Action() {//音量
		@Override
		public void action(int... arg){
			super.action(arg);
			// While Utils.bMute is set, the callback pauses 200 ms before applying the report.
			if(Utils.bMute){
				try{
					Thread.sleep(200);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
			// Storing the report lets the next volUp/volDown step from the car's value.
			carvol = arg[0];//回调主音量到view
			TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_value);
			if( mVol !=null){
				mVol.setText(arg[0]+"");
			}
       }
	});
	break; 
	default:
		mCar.addAction(4, 2, new Car.Action() {

			@Override
			public void action(int... arg) {
				super.action(arg);
				TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_value);
				if( mVol !=null){
					mVol.setText(arg[0]+"");
				}
            }
		});
		
		mCar.addAction(4, 3, new Car.Action() {
			
       @Override
       public void action(int... arg) {
           super.action(arg);
           // Mute is kept in the shared static flag that the channel 7 volume callback and CarPx3
           // read.
           com.valdetra.air.utils.Utils.bMute = arg[0] == 1;
           TextView mVol = (TextView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_value);
           if( mVol !=null){
               if( com.valdetra.air.utils.Utils.bMute ){
                   mVol.setText("0");
               }else{
                   // When unmuted, the text comes from mCar.mCurrVol rather than from the last id
                   // 2 report.
                   mVol.setText(mCar.mCurrVol+"");
               }
           }
           View view = com.valdetra.air.utils.Utils.findViewById(mAirHeaderView, R.id.pa_jeep_vol_mute);
           if (view != null) {
               view.setSelected(Utils.bMute);
           }
       }
   });
		break;	
}
	}
			
			
	
			
	/**
	 * These overrides are left empty; this panel sends commands only through sendCmd and the
	 * volume handlers.
	 */
	@Override
	public void power(boolean on) {
	}
	@Override
	public void remoteStartAir(boolean on) {
	}
	@Override
	public void swithAc(int area) {
	}

	@Override
	public void updateTemp(boolean bSync, int area, int temp, int unit) {
		int rid = R.id.pa_jeep_air_lefttemp;
		if (3 == area) {
			rid = R.id.pa_jeep_air_righttemp;
		}
		String str = null;
		if (temp == -2) {
			str = "LOW";
		} else if (temp == -3) {
			str = "HIGH";
		} else if (temp == -1) {
			str = "---";
		} else {
			if (unit == 0 && temp >= 0x14 && temp <= 0x80) {
				// temp * 5 is computed in int and then divided as float, so odd raw values keep
				// their .5.
				str = String.valueOf(temp * 5 / 10F);
				str = str + "℃";

			} else if (temp >= 0x14 && temp <= 0x80) {
				str = String.valueOf(temp / 1.0F);// 華氏°F
				str = str + "℉";
			} else {
				str = "---";
			}

		}
		Utils.setTextViewSrc(rid, str, mAirHeaderView, mAirContentView);
	}
	@Override
	public void setAirCycle(int cycle) {
	}
	@Override
	public void acMax(boolean bOn) {
	}
	@Override
	public void sync(boolean bOn) {
	}
	
	@Override
	public void auto(boolean bOn) {
	}
	
	@Override
	public void updateMaxFront(boolean bOn) {
	}

	@Override
	public void updateRearLock(boolean bOn) {
		
	}

	@Override
	public void updateRemoteState(boolean bOn) {
	}

	@Override
	public void enableFanMode(int area, int arg) {
	}
	@Override
	public void setFanMode(int area, int arg) {
	}
	@Override
	public void setAirVolume(boolean bSync, int area, int level) {
	}
	@Override
	public void setAirQualitySensor(int area, int value) {
	}
	@Override
	public void setAreaTemperature(boolean bSync, int area, int temperature) {
	}
	@Override
	public void setSeatHeating(boolean bSync, int area, int level) {
	}
	@Override
	public void setSeatVentilation(boolean bSync, int area, boolean on) {
	}
	@Override
	public void setDefogging(boolean bSync, int area, boolean on) {
	}
	
	
	@Override
	public void setupAirHeaderView(View contentView) {
		View air = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open);
		air.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			}
		});
		setupVolBar( new View[]{mAirHeaderView});
		super.setupAirHeaderView(contentView);
	}
	
	/**
	 * Has no body, so the call in setupAirHeaderView has no effect.
	 */
	void setupVolBar(View... views) {
	}
	private void init() {

    }
	
	
	@Override
	public void setAirContentView(View contentView) {
		  // Requests refreshes on channel 7 and on channel 4 id 2, the same sources whose reports
		  // addAction handles.
		  mCar.refreshConsole(7);
	        mCar.refresh(4, 2);
		
		super.setAirContentView(contentView);
	}
	

}
