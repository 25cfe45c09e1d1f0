/*
 * Drives a climate-control screen for this car model on top of Air. addAction registers handlers
 * for module 7 reports. These store front and rear zone values in fields and redraw the header
 * views, while button clicks go out through sendCmd as a press followed by a release. The rearlock
 * field, set by the U_SHOW_REARAIR_STATE report, picks whether the shared power, auto, fan and
 * temperature views show the front or the rear values. Each zoned handler therefore stores its
 * value but redraws only while its zone is selected. temptype switches the temperature fields
 * between text and a fan-level background image, and headerLayoutId picks the header layout from
 * the current canbus id.
 */
package com.valdetra.air.canbus;

import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.console.Air;
import com.valdetra.air.utils.Utils;
import com.valdetra.utils.JTools;

public class Car_0455_Tangdu_YL_Toyota_Prado_UI extends Air {
	/**
	 * Report code for the open/close mode flag, which the handler in addAction stores in
	 * showAirmode.
	 */
	public static final int U_SHOW_AIRMODE = 169;
	/**
	 * Report code whose value sets rearlock and redraws the views from the selected zone's stored
	 * values.
	 */
	public static final int U_SHOW_REARAIR_STATE = 170;
	
	/**
	 * Airflow flags that getMode combines into a bit mask; only singleBlowMode writes them.
	 */
	boolean foot;
	boolean body;
	boolean win;
	boolean front;
	
	/**
	 * Set by report 75; a value of 1 replaces the temperature text with fan-level backgrounds and
	 * makes updateTemp show an empty string.
	 */
	int temptype = 0;
	/**
	 * Unit flag from report 37, passed as format to updateTemp, where 1 selects Fahrenheit.
	 */
	int tempunit = 0;
	/**
	 * Selected zone: 0 shows the front values, 1 the rear values.
	 */
	int rearlock = 0;
	/**
	 * Per-zone values filled by the report handlers and kept while the other zone is shown, so a
	 * zone switch can redraw without waiting for a new report.
	 */
	int rear_auto = 0;
	int front_auto = 0;
	int rear_winlev = 0;
	int front_winlev = 0;
	int rear_templeft = 0;
	int front_templeft = 0;
	int rear_tempright = 0;
	int front_tempright = 0;
	int rear_power = 0;
	int front_power = 0;
	/**
	 * Holds 0 or 1 and is written both by report 169 and by the open button in setupAirHeaderView,
	 * so a click toggles from the last reported state.
	 */
	int showAirmode = 0;
	
	/**
	 * Packs the four flags into a mask: front 8, win 4, body 2, foot 1. With win and foot set, the
	 * result is 4 + 1 = 5.
	 */
	private int getMode() {
		int mode = 0;		// 8.4.2.1	Fan area selection
		mode |= front ? 1 << 3 : 0;
		mode |= win ? 1 << 2 : 0;
		mode |= body ? 1 << 1 : 0;
		mode |= foot ? 1 << 0 : 0;
		return mode;
	}
	/**
	 * Maps item codes 1, 2, 4 and 16 to foot, body, win and front and ignores any other code. It
	 * then redraws the mode icon from the whole mask, so earlier selections stay set.
	 */
	private void singleBlowMode(int item, boolean selected) {		// 单个风向
		switch (item) {
		case 1:
			foot = selected;
			break;
		case 2:
			body = selected;
			break;
		case 4:
			win = selected;
			break;
		case 16:
			front = selected;
			break;
		default:
			break;
		}
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_mode);
		// Levels above 8 are clamped, so a full mask of 15 shows level 8.
		if (mode > 8)
			mode = 8;
		if (null != v)
			v.getDrawable().setLevel(mode);
	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		// The auto and area arguments are ignored; the raw level becomes the drawable level of the
		// single fan icon.
		int id = R.id.pa_jeep_airvol;
		ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, id);
		if (null != v)
			v.getDrawable().setLevel(level);
	}
	
	public Car_0455_Tangdu_YL_Toyota_Prado_UI(Context context, Car canbus) {
		super(context, canbus);
	}

	@Override
	public void power(boolean powerOn) {
	}

	@Override
	public void updatePower(boolean powerOn) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (null != v)
			v.setSelected(powerOn);
	}

	@Override
	public void updateMaxFront(boolean enable) {
	}
	
	@Override
	public void updateRearLock(boolean enable) {
	}

	@Override
	public void updateRemoteState(boolean enable) {
	}

	@Override
	public void remoteStartAir(boolean enable) {
	}

	@Override
	public void swithAc(int value) {
	}

	@Override
	public void updateAc(int value) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		// Any positive value counts as on.
		if (null != v)
			v.setSelected(value > 0);
	}

	@Override
	public void updateCycle(int value) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		if (null != v)
			v.setSelected(value > 0);
	}

	@Override
	public void setAirCycle(int value) {
	}

	@Override
	public void enableFanMode(int area, int mode) {
	}

	@Override
	public void setFanMode(int area, int value) {
	}

	@Override
	public void setAirVolume(boolean auto, int area, int level) {
	}

	@Override
	public void setAirQualitySensor(int strPosition, int strLevel) {
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int temperature) {
	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {
	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean enable) {
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean enable) {
	}
	
	/**
	 * Key codes sent by the buttons: power 1, auto 21, AC 23, cycle 25, fan down 9, fan up 10,
	 * front defrost 19.
	 */
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View view) {
		sendCmd(1);
	}
	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View view) {
		sendCmd(21);
	}
	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View view) {
		sendCmd(23);
	}
	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View view) {
		sendCmd(25);
	}
	
	@OnClick(R.id.pa_jeep_air_vol_m)
	public void airVolLeftM(View view) {
		sendCmd(9);
	}
	
	@OnClick(R.id.pa_jeep_air_vol_p)
	public void airVolLeftP(View view) {
		sendCmd(10);
	}
	
	@OnClick(R.id.pa_jeep_air_front)
	public void airFront(View view) {
		sendCmd(19);
	}
	
	
	@OnClick(R.id.pa_jeep_air_mode)
	public void airMode(final View view) {
	}
	
	@OnClick(R.id.pa_jeep_air_righttemp)
	public void airOnClickShowTemp(View view) {
	}
	
	@OnClick(R.id.pa_jeep_air_vol_num)
	public void airOnClickShowVol(View view) {
	}
	
	// Sends a key press, then the release 100 ms later
	protected void sendCmd(final int cmd) {
		// Without mTools nothing is sent, not even the release.
		if (mTools != null) {
			// Value 1 presses key cmd, and the runnable later sends 0 for the same key, so the car
			// sees a 100 ms key tap.
			mTools.sendInt(7,3, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mTools.sendInt(7,3, cmd, 0);
				}
			}, 100);
		}
	}

	@Override
	@OnClick(R.id.pa_jeep_air_home)
	public void home(View view) {
		super.home(view);
	}
	
	@Override
	@OnClick(R.id.pa_jeep_air_back)
	public void back(View view) {
		super.back(view);
	}
	
	@OnClick(2131362069)
	public void volDown(View view) {
	}
	
	@OnClick(2131362066)
	public void volUp(final View view) {
	}


	@Override
	public void sync(boolean enable) {
	}

	@Override
	public void updateSync(boolean enable) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (null != v){
			v.setSelected(enable);
		}
	}

	@Override
	public void auto(boolean enable) {
	}

	@Override
	public void updateAuto(boolean enable) {
		View v = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (null != v){
			v.setSelected(enable);
		}
	}

	@Override
	public void acMax(boolean enable) {
	}

	@Override
	public void updateAcMax(boolean enable) {
	}

	@Override
	public void setupAirHeaderView(View root) {
		// The click flips showAirmode between 0 and 1, swaps the icon to match, and sends the new
		// value on module 7, code 34. The lookup result is used without a null check, so
		// mAirHeaderView must already hold the open button before super.setupAirHeaderView runs.
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showAirmode == 0) {
					showAirmode = 1;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,R.drawable.d_header_lz_toyota_fj_close);
				}else{
					showAirmode = 0;
					Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,R.drawable.d_header_lz_toyota_fj_open);
				}
				mTools.sendInt(7, 34,showAirmode);
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(root);
	}
	void setupVolBar(View... root) {
	}
	@Override
	public int headerLayoutId() {
		// Three canbus ids get the Prado header layout; every other id falls back to the FJ
		// header.
		switch (mCar.mCurrCanbus) 
		{
		case 9109959:
		case 9241031:
		case 9372103:
			return R.layout.car_air_header_lz_toyota_210_14prado;
		default:	
			return R.layout.car_air_header_lz_toyota_210fj;
		}
	}
	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_fj;
	}


	@Override
	public void addAction() {
		// Every handler is registered on module 7. Zoned front codes redraw only when rearlock is
		// 0, and zoned rear codes only when it is 1. Each handler ends by handing the values to
		// the base action.
		int module = 7;
		mCar.addAction(module, 10, new Car.Action(){   //前排开关
			@Override
			public void action(int... ints) {
				// Values are read only when JTools.check accepts index 0 of the array.
				if (JTools.check(ints, 0)) {
					front_power = ints[0];
					
					if (rearlock == 0) 
					{
						// Power and auto share one view between the zones, so the front value is
						// drawn only while the front zone is selected.
						updatePower(front_power == 1);
					}
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 42, new Car.Action(){   //后排开关
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					rear_power = ints[0];
					
					if (rearlock == 1) 
					{
						updatePower(rear_power == 1);
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 11, new Car.Action(){   //AC
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateAc(ints[0]);
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 13, new Car.Action(){   //前排自动
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					front_auto = ints[0];
					
					if (rearlock == 0) 
					{
						updateAuto(front_auto == 1);
					}
				}
				super.action(ints);
			}
		});

		
		mCar.addAction(module, 43, new Car.Action(){   //后部自动
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					rear_auto = ints[0];
					
					if (rearlock == 1) 
					{
						updateAuto(rear_auto == 1);
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 12, new Car.Action() {   //循环
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					updateCycle(ints[0]);
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 15, new Car.Action() {  //前除霜
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					// Front defrost always uses area 1, which updateDefrost maps to the
					// pa_jeep_air_front view.
					updateDefrost(false, 1, ints[0] == 1);
				}
				super.action(ints);
			}
		});
		
		// The value picks the zone on screen, and the cached values of that zone are redrawn.
		mCar.addAction(module, U_SHOW_REARAIR_STATE, new Car.Action() {  //后部开关
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					rearlock = ints[0];
					// Switching zones redraws power, auto, fan and both temperatures from the
					// stored values of the newly selected zone.
					if (rearlock == 1) {
						updatePower(rear_power == 1);
						updateAuto(rear_auto == 1);
						updateWindLevel(false, 0, rear_winlev);
						updateTemp(false, 2,rear_templeft,tempunit);
						updateTemp(false, 3,rear_tempright,tempunit);
					} else {
						updatePower(front_power == 1);
						updateAuto(front_auto == 1);
						updateWindLevel(false, 0, front_winlev);
						updateTemp(false, 2,front_templeft,tempunit);
						updateTemp(false, 3,front_tempright,tempunit);
					}
					// In fan-level display mode, the temperature backgrounds follow the fan level
					// of the newly selected zone.
					if (temptype == 1) {
						updatebkWindLevel();
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 21, new Car.Action() {  //前部风量
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					front_winlev = ints[0];
					
					if (rearlock == 0) 
					{
						updateWindLevel(false, 0, front_winlev);
					}
					
					// The background is redrawn even while the front zone is hidden, because
					// updatebkWindLevel itself reads the selected zone's level.
					if (temptype == 1) 
					{
						updatebkWindLevel();
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 44, new Car.Action() {   //后座风量
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					rear_winlev = ints[0];
					
					if (rearlock == 1) 
					{
						updateWindLevel(false, 0, rear_winlev);
					}
					
					if (temptype == 1) 
					{
						updatebkWindLevel();
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 75, new Car.Action() {  //液晶内容显示
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					// A value of 1 draws fan-level backgrounds, and any other value restores the
					// plain temperature background. The temperatures are then redrawn, so their
					// text is blanked or brought back.
					temptype = ints[0];
					if (temptype == 1) 
					{
						updatebkWindLevel();
					}else {
						Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
						Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
					
					if (rearlock == 1) 
					{
						updateTemp(false, 2,rear_templeft,tempunit);
						updateTemp(false, 3,rear_tempright,tempunit);
					}
					else {
						updateTemp(false, 2,front_templeft,tempunit);
						updateTemp(false, 3,front_tempright,tempunit);
					}
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 37, new Car.Action() {  //温度单位
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					// A unit change reconverts both stored temperatures of the selected zone.
					tempunit = ints[0];
					
					if (rearlock == 0) 
					{
						updateTemp(false, 2,front_templeft,tempunit);
						updateTemp(false, 3,front_tempright,tempunit);
					}else {
						updateTemp(false, 2,rear_templeft,tempunit);
						updateTemp(false, 3,rear_tempright,tempunit);
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 27, new Car.Action() {  //前排左温度
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					front_templeft = ints[0];
					
					if (rearlock == 0) 
					{
						updateTemp(false, 2,front_templeft,tempunit);
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 40, new Car.Action() {  //后排左温度
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					rear_templeft = ints[0];
					
					if (rearlock == 1) 
					{
						updateTemp(false, 2,rear_templeft,tempunit);
					}
				}
				super.action(ints);
			}
		});

		mCar.addAction(module, 28, new Car.Action() {  //前排右温度
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					front_tempright = ints[0];
					
					if (rearlock == 0) 
					{
						updateTemp(false, 3,front_tempright,tempunit);
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, 41, new Car.Action() {  //后排右温度
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					rear_tempright = ints[0];
					
					if (rearlock == 1) 
					{
						updateTemp(false, 3,rear_tempright,tempunit);
					}
				}
				super.action(ints);
			}
		});
		
		mCar.addAction(module, U_SHOW_AIRMODE, new Car.Action() {  //显示空调模式
			@Override
			public void action(int... ints) {
				if (JTools.check(ints, 0)) {
					// Values other than 0 and 1 are stored but leave the icon as it was.
					showAirmode = ints[0];	
					// The icon follows the reported state: 0 shows open, 1 shows close.
					if (showAirmode == 0)
					{
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,R.drawable.d_header_lz_toyota_fj_open);
					}
					else if (showAirmode == 1)
					{
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open,R.drawable.d_header_lz_toyota_fj_close);
					}
				}
				super.action(ints);
			}
		});
	}

	@Override
	public void updateTemp(boolean auto, int area, int arg, int format) {
		// Area 3 writes the right temperature field; every other area writes the left one.
		int id = R.id.pa_jeep_air_lefttemp;
		if (3 == area) {
			id = R.id.pa_jeep_air_righttemp;
		}
		// System property unit flag; a value of 1 forces Fahrenheit, just like format 1.
		int tempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		String tempStr;
		// 0 and -2 show LO, -3 shows HI, -1 shows NO, and all other values are converted to
		// degrees.
		if (arg != -2 && arg != 0) {
			if (arg == -3) {
				tempStr = "HI";
			} else if (arg == -1) {
				tempStr = "NO";
			} else {
				// Raw step to tenths of a degree, Celsius unless either unit flag selects Fahrenheit
				if (format != 1 && tempUnit != 1) {
					// Celsius: steps 1 to 29 give 18.0 to 32.0 in half degrees, e.g. 1*5+175=180,
					// shown as 18.0. Steps 33 to 38 give 15.0 to 17.5, e.g. 38 gives 5*5+150=175.
					if (arg >= 1 && arg <= 29) {
						arg = arg * 5 + 175;
					} else if (arg >= 33 && arg <= 38) {
						arg = (arg - 33) * 5 + 150;
					}
				} else if (arg >= 1 && arg <= 29) {
					// Fahrenheit: steps 1 to 29 give 65 to 93, e.g. 1*10+640=650, shown as 65.0,
					// and steps 33 to 38 give 59 to 64. Values outside these ranges are only
					// divided by 10, so 31 shows 3.1.
					arg = arg * 10 + 640;
				} else if (arg >= 33 && arg <= 38) {
					arg = (arg - 33) * 10 + 590;
				}
				tempStr = String.valueOf(arg / 10.0f);
			}
		} else {
			tempStr = "LO";
		}
		// Fan-level display mode hides the text whatever the value, leaving the background image
		// visible.
		if (temptype == 1) {
			tempStr = "";
		}
		// The text goes to the matching id in both the header and content views.
		Utils.setTextViewSrc(id, tempStr, new View[] { mAirHeaderView, mAirContentView });
	}

	private void init() {
	}
	
	/**
	 * Takes the fan level of the selected zone and sets wintitle0 to wintitle7 on both temperature
	 * fields. Levels outside 0 to 7 leave the backgrounds unchanged.
	 */
	void updatebkWindLevel() {
		if(rearlock==1){
			switch (rear_winlev) {
			case 0:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				break;
			case 1:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				break;
			case 2:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				break;
			case 3:
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				break;
			case 4:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				break;
			case 5:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				break;
			case 6:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				break;
			case 7:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				break;
			default:
				break;
			}
		}else{
			// Any rearlock value other than 1 uses the front level.
			switch (front_winlev) {
			case 0:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				break;
			case 1:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				break;
			case 2:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				break;
			case 3:
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				break;
			case 4:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				break;
			case 5:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				break;
			case 6:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				break;
			case 7:	
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_lefttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				Utils.setViewBackground(mAirHeaderView,R.id.pa_jeep_air_righttemp, R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void updateQualitySensor(int position, int level) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	public void updateSeatCold(int area, int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean enable) {
		// Area 1 maps to the front defrost view and area 4 to the rear one; other areas keep id
		// -1.
		int id = -1;
		if (area==1) {
			id = R.id.pa_jeep_air_front;
		}else if (area==4) {
			id = R.id.pa_jeep_air_rear;
		}
		View v = Utils.findViewById(mAirHeaderView, id);
		if (null != v)
			v.setSelected(enable);
		View vh = Utils.findViewById(mAirHeaderView, id);
		if (null != vh)
			vh.setSelected(enable);
	}

	@Override
	public void setAirContentView(View root) {
				
		// On the 6318 platform, the content copy of the open button shows the close icon, and its
		// click closes the dashboard instead of toggling the mode.
		String platform = SystemProperties.get("ro.fyt.platform", "");
		if ("6318".equals(platform)) {
			Utils.setViewBackground(mAirContentView, R.id.pa_jeep_air_open,R.drawable.d_header_lz_toyota_fj_close);
			Utils.findViewById(mAirContentView, R.id.pa_jeep_air_open).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeDashBoard();
				}
			});
		}
		// Asks the car object to refresh module 7 before the base content setup.
		mCar.refreshConsole(7);
		super.setAirContentView(root);
	}

}
