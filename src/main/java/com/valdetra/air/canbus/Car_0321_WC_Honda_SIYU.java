/*
 * Runs a car climate and volume panel on Android. Button clicks become integer commands through
 * mTools, and status reports registered in addAction redraw the header and content views. Most
 * climate commands go through sendCmd, which sends a press (value 1) on channel 7 and, 200 ms
 * later on mHandler, a release (value 0) for the same code. The fields AC, winlev, templeft,
 * tempright and tempunit cache the last reported values: swithAc picks its request from AC,
 * setAirVolume steps from winlev, and the unit report redraws both temperatures from the cached
 * raw values. Volume uses channel 4: the seek bars and step buttons send values there, and level
 * and mute reports update the seek bars and labels in both views.
 */
package com.valdetra.air.canbus;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Car_0321_WC_Honda_SIYU extends Air {

	//空调开关命令
	int C_AIR_POWER = 1;
	//AC开关命令
	int C_AC = 2;
	//SYNC命令
	int C_SYNC = 3;
	//AUTO命令
	int C_AUTO = 4;
	//前除霜
	int C_FRONT_DEFOG = 5;
	//后除霜
	int C_REAR_DEFOG = 6;
	//外循环/内循环
	int C_CYCLE = 7;
	//风速
	int C_AIRVOL = 25;
	//温度 左边、右边 加减
	int C_TEMP_LEFT_UP = 13;
	/**
	 * Each side and direction has its own code, and setAreaTemperature picks one from area 2 or 3
	 * and interval 1 or 0.
	 */
	int C_TEMP_LEFT_DOWN = 14;
	int C_TEMP_RIGHT_UP = 15;
	int C_TEMP_RIGHT_DOWN = 16;
	//出风方向 身体、脚部、前挡风脚部、身体脚部
	int C_MODE_BODY = 9;
	/**
	 * setFanMode maps the UI mode numbers 1, 2, 3 and 17 to these codes and sends them through
	 * sendCmd; any other mode number sends nothing.
	 */
	int C_MODE_FOOT = 10;
	int C_MODE_FRONT_FOOT = 23;
	int C_MODE_BODY_FOOT = 24;
	//座椅加热 左前、右前
	int C_SEAT_HEAT_LEFT = 17;
	int C_SEAT_HEAT_RIGHT = 18;

	int typecmd = 14;

	/**
	 * AC状态，0关，1开
	 */
	int AC = 0;
	/**
	 * 当前风速
	 */
	int winlev = 0;
	/**
	 * 温度单位，默认为摄氏度
	 */
	int tempunit = 0;
	/**
	 * 左边温度值
	 */
	int templeft = 0;
	/**
	 * 右边温度值
	 */
	int tempright = 0;

	/**
	 * Only passes context and car to Air, so the cached state starts at zero: AC off, wind level
	 * 0, unit 0 (Celsius) and both raw temperatures 0.
	 */
	public Car_0321_WC_Honda_SIYU(Context context, Car mCar) {
		super(context, mCar);
	}

	/**
	 * 主页空调栏电源开关状态显示
	 */
	@Override
	public void updatePower(boolean power) {
		//将电源开关与指示灯的关联
		Utils.setViewBackground(
				mAirContentView,
				R.id.air_power,
				power ? R.drawable.d_content_power_on
						: R.drawable.d_content_power_off);
		//将电源开启状态为on/off时按钮上的文字也跟着改变
		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		// Only a Button gets its label changed; a view of any other type with this id keeps just
		// the drawable swap above.
		if (view != null && view instanceof Button) {
			Button btn = (Button) view;
			//如果on，则文字显示为air_power_on
			int resId = power ? R.string.air_power_on : R.string.air_power_off;
			btn.setText(resId);
		}
	}
	/**
	 * 主页空调栏SYNC开关状态显示
	 */
	@Override
	public void updateSync(boolean sync) {
		//将空调栏SYNC开关与指示灯关联
		View view = Utils.findViewById(mAirContentView, R.id.air_sync);
		//如果打开则sync指示灯也要为on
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
	public void updateAcMax(boolean acmax) {

	}

	@Override
	public void updateRemoteState(boolean on) {

	}

	/**
	 * 根据AC的值动态更新AC的显示状态
	 * @param ac
	 */
	@Override
	public void updateAc(int ac) {
		// The same on/off state goes to both ids in both the content and header views, because the
		// header layout chosen in headerLayoutId varies; an id that a layout lacks gives null and
		// is skipped. Any positive value counts as on, so a report of 2 still selects the buttons.
		View view = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (view != null) {
			view.setSelected(ac > 0);
		}
		//根据不同的布局id更新AC按钮以及按钮状态
		view = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (view != null) {
			view.setSelected(ac > 0);
		}
		//更新状态栏AC按钮的显示与否
		view = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (view != null) {
			view.setSelected(ac > 0);
		}
		//更新状态栏的AC状态
		view = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (view != null) {
			view.setSelected(ac > 0 ? true : false);
		}
	}

	/**
	 * C_CYCLE 外循环/内循环<br>
	 * 用这个函数控制按钮及其icon的切换<br>
	 * interval为1时循环按钮选中
	 */
	@Override
	public void updateCycle(int interval) {

		boolean bopen = false;
		// Only interval 1 selects the cycle button. The code 12 handler turns a report of 0 into 2
		// and anything else into 1, so a zero report clears it in both views.
		switch (interval) {
		case 1:
			bopen = true;
			break;
		}
		//这里同时更新了content和header的
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirContentView);
		Utils.setViewSelected(R.id.air_cycle, bopen, mAirHeaderView);
	}
	/**
	 * 自动内循环状态显示
	 */
	public void onAirCycleAuto(boolean bauto) {

		View view = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if (view != null) {
			view.setSelected(bauto);
		}
	}

	/**
	 * 根据出风模式更新对应view的选中状态
	 * @param area 出风模式：1脚部、2身体、3身体脚部、4前挡、8自动、17前挡脚部
	 * @param type 是否选中
	 */
	public void onSetSingleFanMode(int area, boolean type) {
		// Area 8 maps to the AUTO button, so a fan-mode call can also change its selection.
		// Example: report code 18 with value 1 becomes onSetSingleFanMode(4, true) and selects
		// air_mode_front.
		int id = -1;
		switch (area) {
		case 1:
			id = R.id.air_mode_foot;
			break;
		case 2:
			id = R.id.air_mode_body;
			break;
		case 3:
			id = R.id.air_mode_body_foot;
			break;
		case 4:
			id = R.id.air_mode_front;
			break;
		case 17:
			id = R.id.air_mode_front_foot;
			break;
		case 8:
			id = R.id.air_auto;
			break;
		}
		//找到该ID的view
		View view = Utils.findViewById(mAirContentView, id);
		//让该view显示为on/off
		if (view != null) {
			view.setSelected(type);
		}
	}
	/**
	 * 更新模式风向
	 * @param area 区域
	 * @param blowtype 风向
	 * 
	 * 3-mode_foot
	 * 4-mode_front_foot
	 * 5-mode_body_foot
	 * 6-mode_body
	 */
	@Override
	public void updateModeBlow(int area, int blowtype) {
		// Works like a radio group: all four views in r are cleared, then only the one for
		// blowtype is set. Example: a code 77 report of 5 selects body_foot and clears foot, body
		// and front_foot. A blowtype outside 3 to 6 leaves id at -1, so all four stay cleared.
		// air_mode_front is not in r and is left as it was.
		int id = -1;
		//暂存那些id
		int[] r = new int[] { R.id.air_mode_foot, R.id.air_mode_body_foot,
				R.id.air_mode_body, R.id.air_mode_front_foot };
		switch (blowtype) {
		case 3:
			id = R.id.air_mode_foot;
			break;
		case 4:
			id = R.id.air_mode_front_foot;
			break;
		case 5:
			id = R.id.air_mode_body_foot;
			break;
		case 6:
			id = R.id.air_mode_body;
			break;
		}
		//先将r中的view全部设置为off
		for (int i = 0; i < r.length; i++) {
			View view = Utils.findViewById(mAirContentView, r[i]);
			if (view != null)
				view.setSelected(false);
		}
		//将id所代表的view置为on
		if (id > 0) {
			View viewS = Utils.findViewById(mAirContentView, id);
			if (viewS != null)
				viewS.setSelected(true);
		}
	}

	/**
	 * 风速
	 * @param bAuto AutoWind
	 * @param area zone
	 * @param level Value
	 */
	@Override
	public void updateWindLevel(boolean bAuto, int area, int level) {
		// Only zone 0 is handled; reports for any other area change nothing.
		if (area == 0) {
			int bwindlevelauto = 0;
			if (bwindlevelauto ==1)
				level = 0;
			//更新当前风速
			winlev = level;
			//更新风速文字
			Utils.setTextViewSrc(R.id.wind_vol, level + "", new View[]{mAirHeaderView,mAirContentView});
			//更新空调栏风速条
			AirVolumeBar mAirVol = (AirVolumeBar)Utils.findViewById(mAirContentView, R.id.air_vol);
			if (mAirVol != null) {
				// The bar and the header icon both take the raw reported level. setImageLevel
				// picks the matching entry of the icon's level-list drawable.
				mAirVol.setVolume(level);
			}
			//更新状态栏的风速图标
			ImageView mAirVol7870 = (ImageView)Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (mAirVol7870 != null) {
				mAirVol7870.setImageLevel(level);
			}
			//风速为0时电源显示为off，否则为on
			if (bwindlevelauto != 1) {
				updatePower(level ==0 ? false:true);
			}
		}
	}

	@Override
	public void updateQualitySensor(int sensorId, int level) {

	}

	/**
	 * 左右座位的加热管理<br>
	 * 主要是图片资源的加载<br>
	 * @param bauto false
	 * @param area 2 3
	 * @param interval level
	 */
	@Override
	public void updateSeatHeat(boolean bauto, int area, int interval) {
		// Any area other than 3 falls back to the left seat view, so area 2 and any unexpected
		// value both drive the left icon.
		int id = R.id.air_left_sheating;
		if (3 == area)
			id = R.id.air_right_sheating;
		ImageView imgvew = (ImageView) Utils.findViewById(mAirContentView, id);
		if (imgvew != null) {
			// The interval becomes the drawable's level, so the image's level-list decides which
			// heat picture shows. getDrawable() is not null-checked, so the view needs a drawable
			// set.
			imgvew.getDrawable().setLevel(interval);
		}
	}

	/**
	 * 除霜状态显示
	 * area-1 前除霜
	 * area-4 后除霜
	 */
	@Override
	public void updateDefrost(boolean bAuto, int area, boolean interval) {
		// Only areas 1 and 4 have an id. The same id is then selected or cleared in both the
		// content and header views, so both defrost indicators stay in step.
		int resid = -1;
		if (area == 1) {
			resid = R.id.air_front_defog;
		} else if (area == 4) {
			resid = R.id.air_rear_defog;
		}
		View view = Utils.findViewById(mAirContentView, resid);
		if (view != null) {
			view.setSelected(interval);
		}

		View viewHeader = Utils.findViewById(mAirHeaderView, resid);
		if (viewHeader != null) {
			viewHeader.setSelected(interval);
		}
	}

	/**
	 * 主座和副座吹风管理
	 * @param area 2 3
	 * @param interval level
	 */
	public void onSeatBlow(int area, int interval) {
		// Works like updateSeatHeat: area 3 picks the right view and anything else picks the left,
		// and interval becomes the drawable level.
		int id = R.id.air_leftseat_blow;
		if (3 == area)
			id = R.id.air_rightseat_blow;
		ImageView imgvew = (ImageView) Utils.findViewById(mAirContentView, id);
		if (imgvew != null) {
			imgvew.getDrawable().setLevel(interval);
		}
	}

	/**
	 * 主页操作
	 */
	@Override
	@OnClick(R.id.header_home)
	public void home(View v){
		super.home(v);
	}

	/**
	 * 返回操作
	 */
	@Override
	@OnClick(R.id.header_back)
	public void back(View v){
		super.back(v);
	}

	/**
	 * 空调栏电源开关操作
	 * @param v
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		// power(boolean) does not read its argument and always sends the C_AIR_POWER press and
		// release. Each click therefore acts as a toggle, and the shown state changes only when a
		// report arrives.
		power(mPowerOn);
	}

	/**
	 * 空调栏AC键操作
	 * @param v
	 */
	@OnClick(R.id.air_ac)
	public void ac(View v) {
		// swithAc ignores the code it is given and chooses the state to request from the cached AC
		// field.
		swithAc(C_AC);
	}

	/**
	 * 空调栏SYNC键操作
	 * @param v
	 */
	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	/**
	 * 空调栏AUTO键操作
	 * @param v
	 */
	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	/**
	 * 空调栏循环键操作
	 * @param v
	 */
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}

	/**
	 * 空调栏模式上键操作
	 * @param v
	 */
	@OnClick(R.id.air_mode_up)
	public void AirModeUp(View v) {
		setAirModeUp();
	}

	/**
	 * 空调栏模式下键操作
	 * @param v
	 */
	@OnClick(R.id.air_mode_down)
	public void AirModeDown(View v) {
		setAirModeDown();
	}

	/**
	 * 空调栏左座椅加热操作
	 * @param v
	 */
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v) {
		// setSeatHeating reads only the area (2 left, 3 right), so the AIR_NULL interval has no
		// effect.
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	/**
	 * 空调栏右座椅加热操作
	 * @param v
	 */
	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v) {
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}

	/**
	 * 音量降低
	 * @param v
	 */
	@OnClick(R.id.air_down)
	public void volDown(View v) {
		if(mTools != null){
			// Sends the fixed value -2 (up sends -1) on channel 4, sub-code 0. setupVolBar sends
			// the seek bar's absolute progress on the same channel and sub-code.
			mTools.sendInt(4, 0,-2);
		}
	}
	/**
	 * 音量提高
	 * @param v
	 */
	@OnClick(R.id.air_up)
	public void volUp(View v) {
		if(mTools != null){
			mTools.sendInt(4, 0, -1);
		}
	}

	/**
	 * 空调开关
	 */
	@Override
	public void power(boolean on) {
		sendCmd(C_AIR_POWER);
	}

	@Override
	public void remoteStartAir(boolean on) {

	}

	/**
	 * AC开关
	 * @param ac
	 */
	@Override
	public void swithAc(int ac) {
		if (AC==0) {
			// Skips sendCmd and sends a single message carrying the requested new state, with no
			// release: 1 when AC is 0, and 0 when AC is 1. AC changes only when a code 11 report
			// arrives, so repeated clicks before that resend the same value. For any other AC
			// value nothing is sent.
			mTools.sendInt(7, 0xff, C_AC,1);
		}else if (AC==1) {
			mTools.sendInt(7, 0xff, C_AC,0);
		}
	}

	/**
	 * 内外循环切换
	 * @param interval
	 */
	@Override
	public void setAirCycle(int interval) {
		sendCmd(C_CYCLE);
	}

	public void setAirModeUp() {
	}

	public void setAirModeDown() {
	}

	@Override
	public void enableFanMode(int area, int mode) {

	}

	@OnClick(R.id.air_mode_front)
	public void AirModeHead(View v) {
		setFanMode(0, 4);
	}

	@OnClick(R.id.air_mode_body)
	public void AirModeBody(View v){
		setFanMode(0, 2);
	}

	@OnClick(R.id.air_mode_foot)
	public void AirModeFoot(View v) {
		setFanMode(0, 1);
	}

	@OnClick(R.id.air_mode_body_foot)
	public void AirModeBodyFoot(View v) {
		setFanMode(0, 3);
	}

	@OnClick(R.id.air_mode_front_foot)
	public void AirModeFrontFoot(View v) {
		setFanMode(0, 17);
	}
	/**
	 * SetFanMode
	 * 设置出风模式<br>
	 * @param area
	 * @param feedback
	 * 		1脚部，2身体，3身体和脚部，17前挡和脚部
	 */
	@Override
	public void setFanMode(int area, int feedback) {
		// area is not read. Example: the body-and-foot button passes 3, which sends the
		// C_MODE_BODY_FOOT (24) press and release.
		switch (feedback) {
		case 1:
			sendCmd(C_MODE_FOOT);
			break;
		case 2:
			sendCmd(C_MODE_BODY);
			break;
		case 3:
			sendCmd(C_MODE_BODY_FOOT);
			break;
		case 17:
			sendCmd(C_MODE_FRONT_FOOT);
			break;
		default:break;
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
	/**
	 * 设置风速<br>
	 * @param bAuto false
	 * @param area 0
	 * @param wlevel 0减，1加
	 */
	@Override
	public void setAirVolume(boolean bAuto, int area, int wlevel) {
		// Computes an absolute level from the cached winlev and sends it once with C_AIRVOL.
		// Examples: winlev 7 plus one is clamped to 7; winlev 0 minus one becomes -1 and is raised
		// to 1; winlev 0 plus one is 1. Stepping down never sends 0. winlev changes only from code
		// 21 reports, so fast repeated clicks all step from the same cached level.
		if (area == 0) {
			int alevel = winlev;
			if (wlevel==1) {//风量加
				alevel++;
				if (alevel>7) {
					alevel = 7;
				}
			}else if (wlevel==0) {//风量减
				alevel--;
				if (alevel<1) {
					alevel = 1;
				}
			}
			if (mTools != null) {
				mTools.sendInt(7, 0xff, C_AIRVOL, alevel);
			}
		}
	}

	@Override
	public void setAirQualitySensor(int pos, int level) {
	}
	/**
	 * 调整左侧温度
	 * @param v
	 */
	@OnClick(R.id.air_up_left)
	public void leftTempUp(View v) {
		setAreaTemperature(false, 2, 1);
	}
	@OnClick(R.id.air_down_left)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}
	/**
	 * 调整右侧温度
	 * @param v
	 */
	@OnClick(R.id.air_up_right)
	public void rightTempUp(View v){
		setAreaTemperature(false, 3, 1);
	}
	@OnClick(R.id.air_down_right)
	public void rightTempDown(View v){
		setAreaTemperature(false, 3, 0);
	}
	/**
	 * 调节温度，interval:1升温，0降温
	 */
	@Override
	public void setAreaTemperature(boolean bAuto, int area, int interval) {
		// Only area 2 or 3 with interval 1 or 0 sends a command; any other combination does
		// nothing.
		if (2==area) {//左侧
			if (interval==1) {//升温
				sendCmd(C_TEMP_LEFT_UP);
			}else if (interval==0) {//降温
				sendCmd(C_TEMP_LEFT_DOWN);
			}
		}else if (3==area) {//右侧温度
			if (interval==1) {//升温
				sendCmd(C_TEMP_RIGHT_UP);
			}else if (interval==0) {//降温
				sendCmd(C_TEMP_RIGHT_DOWN);
			}
		}
	}

	@Override
	public void setSeatVentilation(boolean bAuto, int area, boolean type) {

	}

	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v) {
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}
	/**
	 * 除霜操作
	 */
	@Override
	public void setDefogging(boolean bAuto, int area, boolean interval) {
		// interval is not read, so each click sends a press and release for that window's defrost
		// code.
		if(area == 1){//前除霜
			sendCmd(C_FRONT_DEFOG);
		}else if(area == 4){//后除霜
			sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * 获取头布局对应的resid<br>
	 * 根据平台、客户id和uiid选择不同的布局
	 */
	@Override
	public int headerLayoutId() {
		//客户id
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		//uiid
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform()?(UIId == 233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870):
				(CustomerId ==86 ? R.layout.car_air_header_dj_ats_ksd:(UIId == 198 ?R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0321_air_content_wc_honda_16siyu;
	}

	/**
	 * 监听mcu返回来的协议<br>
	 * 根据返回来的命令去处理空调相关事件<br>
	 */
	@Override
	public void addAction() {
		// Module 7 carries climate reports and module 4 carries volume reports. Each handler
		// updates the views for one report code.
		int module = 7;
		mCar.addAction(module, 10, air_power);
		//SYNC开关
		mCar.addAction(module, 62, sync_power);
		//监听AC的开关状态
		mCar.addAction(module, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
					// The cached AC is what swithAc reads to decide whether the next click asks
					// for on or off.
					AC = params[0];
				}
				super.action(params);
			}
		});
		//监听循环状态，0转换为2，其余转换为1
		mCar.addAction(module, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]==0?2:1);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 77, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateModeBlow(0, params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 13, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Only a value of exactly 1 selects AUTO; any other value clears it.
					updateAuto(params[0]==1?true:false);
				}
				super.action(params);
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0))
					updateWindLevel(false,0,params[0]);
				super.action(params);
			}
		});
		//前挡出风
		mCar.addAction(module, 18, new Car.Action() {
			@Override
			public void action(int... params) {
				// Codes 18, 19 and 20 each set or clear one vent view on its own, unlike code 77,
				// which clears the whole group first.
				if (JTools.check(params, 0))
					onSetSingleFanMode(4,params[0]==1?true:false);
				super.action(params);
			}
		});
		//上半身吹风
		mCar.addAction(module, 19, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0))
					onSetSingleFanMode(2,params[0]==1?true:false);
				super.action(params);
			}
		});
		//脚部出风
		mCar.addAction(module, 20, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0))
					onSetSingleFanMode(1,params[0]==1?true:false);
				super.action(params);
			}
		});
		//温度单位，0摄氏度，1华氏度
		mCar.addAction(module, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					// Stores the unit, then redraws both sides from the cached raw values, so a
					// unit change relabels known temperatures without waiting for new temperature
					// reports.
					tempunit = params[0];
					updateTemp(false, 2,getTempValues(templeft),tempunit);
					updateTemp(false, 3,getTempValues(tempright),tempunit);
				}
				super.action(params);
			}
		});
		//左侧温度
		mCar.addAction(module, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					templeft = params[0];
					// Example: raw 225 with unit 0 shows "22.5℃"; raw -2 shows "LOW".
					updateTemp(false, 2,getTempValues(templeft),tempunit);
				}
				super.action(params);
			}
		});
		//右侧温度
		mCar.addAction(module, 28, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					tempright = params[0];
					updateTemp(false, 3,getTempValues(tempright),tempunit);
				}
				super.action(params);
			}
		});
		//左座椅加热
		mCar.addAction(module, 29, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateSeatHeat(false, 2,params[0]);
				}
				super.action(params);
			}
		});
		//右座椅加热
		mCar.addAction(module, 30, new Car.Action() {
			@Override
			public void action(int... params) {
				if(JTools.check(params, 0)){
					updateSeatHeat(false, 3,params[0]);
				}
				super.action(params);
			}
		});

		//前除霜
		mCar.addAction(module, 65, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				// This handler calls super.action before updating the view. params[0] == 1 selects
				// the front defrost view, and any other value clears it.
				updateDefrost(false, 1, params[0]==1);
			}
		});
		//后除霜
		mCar.addAction(module, 16, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				updateDefrost(false, 4, params[0]==1);
			}
		});
		mCar.addAction(4, 0x02, new Car.Action() {//音量

			@Override
			public void action(int... params) {
				super.action(params);
				SeekBar sbVol = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if (sbVol != null) {
					// setProgress is called only when the value differs, so an unchanged report
					// leaves the bar alone.
					if (params[0] != sbVol.getProgress()) {
						sbVol.setProgress(params[0]);
					}
				}
				SeekBar sbVolContent = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if (sbVolContent != null) {
					if (params[0] != sbVolContent.getProgress()) {
						sbVolContent.setProgress(params[0]);
					}
				}
				TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if (mVol != null) {
					mVol.setText(params[0]+"");
				}
				TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if (mVol1 != null) {
					mVol1.setText(params[0]+"");
				}
			}
		});
		//静音，音量条以动画方式变化
		mCar.addAction(4, 0x03, new Car.Action() {

			@Override
			public void action(int... params) {
				super.action(params);
				final SeekBar sbVol = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar sbVolContent = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol1 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				// The mute flag is set from params[0] before any check, and CarPx3 reads this flag
				// for volume reports.
				Utils.bMute = params[0] == 1;
				if (sbVol != null || sbVolContent != null) {
					if (JTools.check(params, 0)) {
						ValueAnimator ani;
						// Examples: with mCurrVol 10, muting animates 10 to 0 over 500 ms and
						// unmuting animates 0 to 10; with mCurrVol 2 the change is at most 2, so
						// it takes 250 ms. When mCurrVol is 0, start equals end and no animation
						// runs.
						int startVolume = Utils.bMute ? mCar.mCurrVol : 0;
						int endVolume = Utils.bMute ? 0 : mCar.mCurrVol;
						if (startVolume != endVolume) {
							int duration = Math.abs(startVolume - endVolume) > 2 ? 500
									: 250;
							ani = ValueAnimator.ofInt(startVolume, endVolume);
							ani.setDuration(duration);
							ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(
										ValueAnimator animation) {
									// Each frame writes the same animated value to both seek bars
									// and both labels. Any of them may be null.
									if (sbVol != null) {
										sbVol.setProgress((Integer)animation
												.getAnimatedValue());
									}
									if (sbVolContent != null) {
										sbVolContent.setProgress((Integer)animation
												.getAnimatedValue());
									}
									if (mVol != null) {
										mVol.setText(animation
												.getAnimatedValue() + "");
									}
									if (mVol1 != null) {
										mVol1.setText(animation
												.getAnimatedValue() + "");
									}
								}
							});
							ani.start();
						}
					}
				}
			}
		});
		mCar.addAction(module, 21, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0))
					updateWindLevel(false,0,params[0]);
				super.action(params);
			}
		});
	}

	/**
	 * 温度值原样返回，-2为LOW，-3为HIGH
	 * @param orivalue
	 * @return 终值
	 */
	public int getTempValues(int orivalue) {
		int value = orivalue;
		if (orivalue == -2) {
			value = -2;
		} else if (orivalue == -3) {
			value = -3;
		}
		return value;
	}

	/**
	 * 更新温度显示
	 * @param area 2左，3右
	 * @param value 温度值(0.1度)，-2为LOW，-3为HIGH
	 * @param unit 0摄氏度，1华氏度
	 */
	@Override
	public void updateTemp(boolean bAuto, int area, int value, int unit) {
		// Any area other than 3 updates the left label.
		int id = R.id.left_temp;
		if (3 == area)
			id = R.id.right_temp;
		String tempStr = "";
		if (value == -2) {
			tempStr = "LOW";
		} else if (value == -3) {
			tempStr = "HIGH";
		}else {
			// The raw value is in tenths of a degree and is divided as a float. Examples: 225 with
			// unit 0 gives "22.5℃"; 720 with unit 1 gives "72.0℉".
			tempStr = value/10.0f + (unit==1?"℉":"℃");
		}
		Utils.setTextViewSrc(id, tempStr, new View[]{mAirHeaderView,mAirContentView});
	}

	/**
	 * acmax开关
	 */
	@Override
	public void acMax(boolean on) {

	}
	/**
	 * SYNC开关
	 */
	@Override
	public void sync(boolean on) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean on) {
		sendCmd(C_AUTO);
	}

	/**
	 * 发送空调命令，先发1，200ms后发0
	 * @param interval 命令
	 */
	protected void sendCmd(final int interval){
		// When mTools is null, neither the press nor the release is sent. The release runs on
		// mHandler after 200 ms and reads mTools again at that time.
		if(mTools != null){
			mTools.sendInt(7, 0xff, interval, 1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7,0xff,interval,0);
				}
			}, 200);
		}
	}

	/**
	 * 打开仪表
	 */
	@Override
	public void setupAirHeaderView(View headerContentp) {
		// Uses mAirHeaderView rather than the parameter, and the result is not null-checked, so
		// the header layout needs a header_open view. The listener and volume bar are set up
		// before super.setupAirHeaderView runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(headerContentp);
	}

	/**
	 * ACTION_MAIN is set first and then replaced by setAction(action). FLAG_ACTIVITY_NEW_TASK lets
	 * the intent start an activity from a context that is not an Activity.
	 */
	private Intent getIntent(ComponentName com, String action) {
		Intent intent = new Intent(Intent.ACTION_MAIN);

		intent.setComponent(com);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	@Override
	public void setAirContentView(View AirContentView) {
		// In the content view, header_open shows the close icon and closes the dashboard,
		// mirroring the header's open button.
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, new View[]{mAirContentView});
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDashBoard();
			}

		});
		setupVolBar(mAirContentView);
		// Calls refreshConsole(7) and refresh(4, 0x02) so the handlers registered in addAction can
		// fill the newly attached views, including the current volume.
		mCar.refreshConsole(7);
		//刷新音量,获取当前音量值
		mCar.refresh(4, 0x02);
		super.setAirContentView(AirContentView);
	}

	/**
	 * 设置音量栏的拖动及其监听
	 * @param roots 共有view
	 */
	void setupVolBar(View...roots) {
		// Each root is searched for its own car_vol_seekbar, so the header and content bars each
		// get a listener.
		if (roots != null) {
			for (View root : roots) {
				final VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(root,
						R.id.car_vol_seekbar);
				if (mVolBar != null) {
					mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {

						@Override
						public void onVelocitySeekBarChanged(int progress) {
							// Sends the dragged progress as an absolute level on channel 4,
							// sub-code 0. mTools is not null-checked here.
							mTools.sendInt(4, 0,progress);
						}
					});
				}
			}
		}
	}
	/**
	 * 座椅加热开关
	 * area 2左侧，3右侧
	 */
	@Override
	public void setSeatHeating(boolean bAuto, int area, int interval) {
		// interval is not read, so each call sends a press and release for that seat's heater. The
		// icons change only when code 29 or 30 reports arrive.
		if(2 == area){//左侧
			sendCmd(C_SEAT_HEAT_LEFT);
		}else if(3 == area){//右侧
			sendCmd(C_SEAT_HEAT_RIGHT);
		}
	}

	@Override
	public void updateMaxFront(boolean bOpened) {

	}

	@Override
	public void updateRearLock(boolean bOpened) {

	}

}
