/*
 * Drives the climate panel for one vehicle profile on top of Air. addAction registers decoders for
 * module 7 status frames: each one unpacks bit fields from vals[0] into fan speed, blow mode,
 * temperature bits, AC, cycle, dual, rear defrost and auto flags, then hands them to the update*
 * methods. Those methods set selection state, text or drawable levels on views in both
 * mAirHeaderView and mAirContentView. User clicks go through @OnClick handlers into sendCmd, which
 * sends a key code as a press and then, 100 ms later, a release. Temperature halves arrive in
 * separate frames and are cached in shared fields until updateTemp joins them, while volume and
 * mute frames on module 4 drive the seek bars and volume text.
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
import com.valdetra.air.views.DebugInfoShow;
import com.valdetra.air.views.VelocitySeekBar;
import com.valdetra.utils.JTools;

public class Car_0151_DJ_BYD_G6 extends Air {

    public Car_0151_DJ_BYD_G6(Context context, Car car) {
        super(context, car);
        Log.i("demo","Car_0151_DJ_BYD_G6 ");
    }

	/**
	 * Key codes that sendCmd places in the value field of both the press frame and the release
	 * frame.
	 */
	int C_AUTO = 1;
	int C_SYNC = 2;
	int C_CYCLE = 3;
	int C_REAR_DEFOG = 5;
	int C_AIRVOL_UP = 6;
	int C_AIRVOL_DOWN = 7;
	int C_AC = 8;
	int C_POWER = 9;
	int C_MODE_KEY = 11;
	int C_TEMP_LEFT_UP = 12;
	int C_TEMP_LEFT_DOWN = 13;
	int C_TEMP_RIGHT_UP = 14;
	int C_TEMP_RIGHT_DOWN = 15;
	int C_MODE_FRONT = 35;
	int C_LEFT_TEMPCMD = 0x71;
	int C_RIGHT_TEMPCMD = 0x72;

	/**
	 * sendCmd sends this as the type field of every key frame, and nothing here changes it from 0.
	 */
	int AIR_CMD_TYPE = 0;
	/**
	 * Sub-ids under module 7 that addAction uses to route incoming status frames to their
	 * decoders.
	 */
	public static final int U_AIR_DATA1 = 100;
	public static final int U_AIR_DATA2 = 101;
	public static final int U_AIR_DATA3 = 102;
	public static final int U_AIR_DATA4 = 103;
	public static final int U_AIR_DATA5 = 104;
	public static final int U_AIR_DATA6 = 105;
	public static final int U_AIR_DATA7 = 106;
	/**
	 * Cached temperature bits: the left high bit comes from bit 6 of U_AIR_DATA2, the right high
	 * bit from bit 6 of U_AIR_DATA4, and both low nibbles from U_AIR_DATA3. updateTemp joins them
	 * as (H<<4)|L, so each side keeps its last value until the frame carrying that part arrives
	 * again.
	 */
	private int lefttemp_H;
	private int lefttemp_L;
	private int righttemp_H;
	private int righttemp_L;

	/**
	 * Sets the background drawable and, only when the view is a Button, its label as well.
	 * updateWindLevel calls this with wind != 0, so the power display follows fan speed.
	 */
	@Override
	public void updatePower(boolean powerOn)
	{
		Utils.setViewBackground(mAirContentView, R.id.air_power,
				powerOn ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

		View view = Utils.findViewById(mAirContentView, R.id.air_power);
		if (view != null && view instanceof Button) {
			int c = powerOn ? R.string.air_power_on : R.string.air_power_off;
			((Button) view).setText(c);
		}
	}


	public void updateEcoOn(boolean value) {
		View viewHeader = Utils.findViewById(mAirContentView, R.id.air_eco);
		if (viewHeader != null) {
			viewHeader.setSelected(value);
		}
	}

	@Override
	public void updateSync(boolean sync) {

		View viewHeader = Utils.findViewById(mAirContentView, R.id.air_sync);

		if (viewHeader != null) {
			viewHeader.setSelected(sync);
		}
	}

	@Override
	public void updateAuto(boolean auto)
	{
		View viewHeader = Utils.findViewById(mAirContentView, R.id.air_auto);
		if (viewHeader != null) {
			viewHeader.setSelected(auto);
		}
	}

	@Override
	public void updateAcMax(boolean acMax) {
	}

	@Override
	public void updateRemoteState(boolean state) {
	}

	/**
	 * ac is the two-bit field 0..3 from U_AIR_DATA4. Only 2 selects the AC and status views in the
	 * content view and the header status view, but the header AC button lights for any nonzero
	 * value, so 1 or 3 lights only that button.
	 */
	@Override
	public void updateAc(int ac) {
		View viewHeader;
		viewHeader = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (viewHeader != null) {
			viewHeader.setSelected(ac == 2);
		}

		viewHeader = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (viewHeader != null) {
			viewHeader.setSelected(ac == 2);
		}
		viewHeader=Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if(viewHeader!=null)
			viewHeader.setSelected(ac == 2);
		viewHeader = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (viewHeader != null) {
			viewHeader.setSelected(ac > 0);
		}

	}

	/**
	 * cycle is two bits wide: 1 selects both recirculation views and 3 selects the auto-cycle
	 * view, while 0 or 2 clears all three.
	 */
	@Override
	public void updateCycle(int cycle) {
		boolean bAutoCycle = false;
		boolean bOpen = false;
		switch (cycle) {
			case 1:
				bOpen = true;
				break;
			case 3:
				bAutoCycle = true;
				break;
		}
		View viewHeader;

		viewHeader = Utils.findViewById(mAirContentView, R.id.air_cycle_auto);
		if (viewHeader != null) {
			viewHeader.setSelected(bAutoCycle);
		}

		viewHeader = Utils.findViewById(mAirContentView, R.id.air_cycle);
		if (viewHeader != null) {
			viewHeader.setSelected(bOpen);
		}
		viewHeader = Utils.findViewById(mAirHeaderView, R.id.air_cycle);
		if (viewHeader != null) {
			viewHeader.setSelected(bOpen);
		}
	}

	/**
	 * Area 4, 2 and 1 pick the front, body and foot views; any other area passes -1 to the lookup.
	 */
	public void onSetSingleFanMode(int area, boolean open) {
		int viewId = -1;

		switch (area) {
			case 4:
				viewId = R.id.air_mode_front;
				break;
			case 2:
				viewId = R.id.air_mode_body;
				break;
			case 1:
				viewId = R.id.air_mode_foot;
				break;
		}

		View view = Utils.findViewById(mAirContentView, viewId);
		if (view != null) {
			view.setSelected(open);
		}
	}

	/**
	 * Turns the three-bit mode into a drawable level: modes 1..4 give 5, 4, 3 and 8, and mode 5
	 * gives 7 and also marks front defrost as selected. Modes 0, 6 and 7 leave the level at 0, and
	 * the defrost update runs only when the fan-mode view exists.
	 */
	@Override
	public void updateModeBlow(int area, int mode) {
		ImageView view = (ImageView) Utils.findViewById(mAirContentView, R.id.air_fan_mode);
		Log.i("air", "mode: "+mode);
		int level = 0;
		boolean bBlowFrontWindow = false;
		switch (mode)
		{
			case 1:
			level = 5;
			break;
			case 2:
				level = 4;
				break;
			case 3:
				level = 3;
				break;
			case 4:
				level = 8;
				break;
			case 5:
				bBlowFrontWindow = true;
				level = 7;
				break;
		}
		DebugInfoShow.Log("air mode: "+mode);
		if (view!=null){
			updateDefrost(false,1,bBlowFrontWindow ) ;
			view.getDrawable().setLevel(level);
		}
	}

	/**
	 * Acts on area 0 alone. wind is 0..7 from U_AIR_DATA2 and is written as text, as the bar
	 * volume and as the header image level, and a wind of 0 shows power off.
	 */
	@Override
	public void updateWindLevel(boolean bsyn, int area, int wind) {
		DebugInfoShow.Log("wind: "+wind);
		if (area == 0){
			Utils.setTextViewSrc(R.id.wind_vol,""+wind,new View[]{mAirHeaderView,mAirContentView});
			AirVolumeBar view = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
			if (view != null) {
				view.setVolume(wind);
			}



			ImageView view7870 = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
			if (view7870 != null) {
				view7870.setImageLevel(wind);
			}
			updatePower(wind != 0);
		}
	}



	@Override
	public void updateQualitySensor(int iPos, int sen) {
	}

	/**
	 * Area 3 picks the right seat view and every other area except -1 picks the left one; level
	 * becomes the drawable level as it stands.
	 */
	@Override
	public void updateSeatHeat(boolean isSyn, int area, int level) {
		if(area!=-1){
		int viewId = R.id.air_left_sheating;

		if (3 == area) {
			viewId = R.id.air_right_sheating;
		}

		Log.i("air", "area:"+area+", level:"+level);
		ImageView view7870 = (ImageView) Utils.findViewById(mAirContentView, viewId);
		if (view7870 != null) {
			view7870.getDrawable().setLevel(level);
		}
		}
	}

	/**
	 * Area 1 is front and area 4 is rear. Any other area looks up -1, and the same state goes to
	 * both the content view and the header view.
	 */
	@Override
	public void updateDefrost(boolean sync, int area, boolean front) {
		int viewId = -1;

		if (area == 1) {
			viewId = R.id.air_front_defog;
		} else if (area == 4) {
			viewId = R.id.air_rear_defog;
		}

		View view = Utils.findViewById(mAirContentView, viewId);
		if (view != null) {
			view.setSelected(front);
		}
		View viewHeader=Utils.findViewById(mAirHeaderView,viewId);
		if(viewHeader!=null)
			viewHeader.setSelected(front);
	}

	@Override
	@OnClick(R.id.header_home)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(R.id.header_back)
	public void back(View v) {
		super.back(v);
	}

	/**
	 * power(boolean) ignores the flag it gets here and always sends the C_POWER key.
	 */
	@OnClick(R.id.air_power)
	public void power(View v) {
		power(mPowerOn);
	}

	@OnClick(R.id.air_ac)
	public void ac(View v) {
		swithAc(C_AC);
	}

	@OnClick(R.id.air_sync)
	public void sync(View v) {
		sync(false);
	}

	@OnClick(R.id.air_auto)
	public void auto(View v) {
		auto(false);
	}

	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		setAirCycle(C_CYCLE);
	}
	@OnClick(R.id.air_left_sheating)
	public void leftSeatHeating(View v)
	{
		setSeatHeating(false, 2, AirFinal.AIR_NULL);
	}

	@OnClick(R.id.air_right_sheating)
	public void rightSeatHeating(View v)
	{
		setSeatHeating(false, 3, AirFinal.AIR_NULL);
	}


	/**
	 * Sends -2 on module 4, sub 0 for a step down; volUp sends -1, and the seek bars send an
	 * absolute level on the same channel.
	 */
	@OnClick(R.id.id_main_dn)
	public void volDown(View v)
	{
		// 音量减
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(R.id.id_main_up)
	public void volUp(View v)
	{
		// 音量加
		if (mTools != null) {
			mTools.sendInt(4, 0, -1);
		}
	}



	/**
	 * The flag is not read, so every call sends the same toggle key.
	 */
	@Override
	public void power(boolean powerOn) {
		sendCmd(C_POWER);
	}

	@Override
	public void remoteStartAir(boolean powerOn) {
	}

	@Override
	public void swithAc(int on) {
		sendCmd(C_AC);
	}

	@Override
	public void setAirCycle(int cycle) {
		sendCmd(C_CYCLE);
	}

	@Override
	public void enableFanMode(int type, int enable) {
	}
	@OnClick(R.id.air_fan_mode)
	public void fanMode(View v){
		sendCmd(C_MODE_KEY);
	}
	@Override
	public void setFanMode(int mode, int area) {
	}

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v)
	{
		setAirVolume(false, 0, 1);
	}
	@OnClick(R.id.air_vol_dn)
	public void airVolDown(View v)
	{
		setAirVolume(false, 0, 0);
	}

	/**
	 * Handles area 0 only: curr 1 sends volume up, curr 0 sends volume down, and any other value
	 * sends nothing.
	 */
	@Override
	public void setAirVolume(boolean down, int area, int curr) {
		if (area == 0){
			if (curr == 1){
				sendCmd(C_AIRVOL_UP);
			}
			else if (curr==0)
				sendCmd(C_AIRVOL_DOWN);
		}
	}

	@Override
	public void setAirQualitySensor(int iPos, int sen) {
	}

	@OnClick(R.id.left_temp_up)
	public void  leftTempUp(View v)
	{
		setAreaTemperature(false, 2,1);

	}

	@OnClick(R.id.left_temp_dn)
	public void leftTempDown(View v)
	{
		setAreaTemperature(false, 2,0);
	}
	@OnClick(R.id.right_temp_up)
	public void  rightTempUp(View v)
	{
		setAreaTemperature(false, 3,1);

	}
	@OnClick(R.id.right_temp_dn)
	public void rightTempDown(View v)
	{
		setAreaTemperature(false, 3,0);
	}
	/**
	 * Area 2 is left and area 3 is right; curr 1 steps up, curr 0 steps down, and any other area
	 * or curr value sends nothing.
	 */
	@Override
	public void setAreaTemperature(boolean down, int area, int curr) {
		if (2 == area){
			if (curr == 1){
				sendCmd(C_TEMP_LEFT_UP);
			}
			else if (curr == 0)
				sendCmd(C_TEMP_LEFT_DOWN);
		}
		else if (3 == area){
			if (curr == 1){
				sendCmd(C_TEMP_RIGHT_UP);
			}
			else if (curr == 0)
				sendCmd(C_TEMP_RIGHT_DOWN);
		}
	}

	@Override
	public void setSeatHeating(boolean down, int area, int arg) {
	}

	@Override
	public void setSeatVentilation(boolean down, int area, boolean front) {

	}
	@OnClick(R.id.air_front_defog)
	public void frontDefog(View v){
		setDefogging(false, 1, true);
	}
	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v){
		setDefogging(false, 4, true);
	}
	/**
	 * Area 1 sends C_MODE_FRONT, which has no separate defrost key, and area 4 sends C_REAR_DEFOG;
	 * the front flag is ignored.
	 */
	@Override
	public void setDefogging(boolean down, int area, boolean front) {
		if (area == 1) {
				sendCmd(C_MODE_FRONT);
		} else if (area == 4) {
				sendCmd(C_REAR_DEFOG);
		}
	}

	/**
	 * Both properties read as 0 when unset. On the new platform, UI id 233 picks one layout and
	 * any other id picks the 7870 header. Elsewhere, customer 86 takes priority, then UI id 198,
	 * and otherwise the default header is used.
	 */
	@Override
	public int headerLayoutId() {
		int CustomerId= SystemProperties.getInt("ro.build.fytmanufacturer",0);
		int UIId=SystemProperties.getInt("ro.fyt.uiid",0);
		return AirConsole.IsNewPlatform()?UIId==233?R.layout.car_air_header_lz_gm_screen:R.layout.car_air_header_dj_ats_7870:CustomerId==86?R.layout.car_air_header_dj_ats_ksd:
		(UIId==198?R.layout.car_air_header_dj_ats_kjd: R.layout.car_air_header_dj_ats);
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0151_air_content_dj_byd_g6_zidong;
	}

	/**
	 * Every module 7 handler forwards vals to super.action, even when JTools.check fails and
	 * nothing is decoded.
	 */
	@Override
	public void addAction() {
		int module = 7;
		mCar.addAction(module, U_AIR_DATA1, new Car.Action() {
			@Override
			public void action(int... vals) {
				// The check result is discarded, so this frame goes on to super.action without
				// being decoded.
				JTools.check(vals, 0);
				super.action(vals);
			}
		});
		mCar.addAction(module, U_AIR_DATA2, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					// Bits 0-2 hold wind, bits 3-5 hold mode, and bit 6 holds the left high
					// temperature bit. For example, 0x4B gives wind 3, mode 1 and lefttemp_H 1,
					// and the left display is then redrawn with the new bit.
					int value = vals[0];
					int wind = value & 0x07;
					int mode = (value >>3) & 0x07;
					lefttemp_H = (value >> 6) & 0x01;
					updateWindLevel(false, 0, wind);
					updateModeBlow(0, mode);
					updateTemp(false, 2, -1 , 0);
				}
				super.action(vals);
			}
		});
		mCar.addAction(module, U_AIR_DATA3, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					// The low nibble is left and the high nibble is right, so 0x53 gives
					// lefttemp_L 3 and righttemp_L 5; both sides are redrawn.
					int value = vals[0];
					lefttemp_L = value & 0x0F;
					righttemp_L = (value >> 4 )& 0x0F;
					updateTemp(false, 2, -1, 0);
					updateTemp(false, 3, -1, 0);
				}
				super.action(vals);
			}
		});
		mCar.addAction(module, U_AIR_DATA4, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					// Bits 0-1 hold AC, bits 2-3 hold cycle, bit 4 holds dual, bit 5 holds rear
					// defrost and bit 6 holds the right high temperature bit.
					int value = vals[0];
					int ac = (value & 0x03);
					int cycle = (value >> 2) & 0x03;
					boolean dual = (((value >> 4) & 0x01) != 0);
					boolean reardefrog=(((value >> 5) & 0x01) != 0);
					righttemp_H = (value >> 6) & 0x01;
					updateAc(ac);
					updateCycle(cycle);
					updateSync(dual);
					updateDefrost(false,4,reardefrog);
					updateTemp(false, 3, -1, 0);
				}
				super.action(vals);
			}
		});
		mCar.addAction(module, U_AIR_DATA5, new Car.Action() {
			@Override
			public void action(int... vals) {
				if (JTools.check(vals, 0)) {
					int value = vals[0];
					int auto = value & 0x01;
					updateAuto((auto != 0));
				}
				super.action(vals);
			}
		});
		mCar.addAction(module, U_AIR_DATA6, new Car.Action() {
			@Override
			public void action(int... vals) {
				JTools.check(vals, 0);
				super.action(vals);
			}
		});

		// 音量值更新
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... datas){
				// datas[0] is the volume level. The seek bars change only when it differs from
				// their current progress, and both volume texts are always rewritten.
				super.action(datas);
				SeekBar mVolBar=(SeekBar)Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				if(mVolBar!=null&&datas[0]!=mVolBar.getProgress()){
					mVolBar.setProgress(datas[0]);
				}
				SeekBar mVolBar1=(SeekBar)Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				if(mVolBar1!=null&&datas[0]!=mVolBar1.getProgress()){
					mVolBar1.setProgress(datas[0]);
				}
				TextView mVol=(TextView)Utils.findViewById(mAirContentView,R.id.id_main_vol);
				if(mVol!=null){
					mVol.setText(datas[0]+"");
				}
				mVol=(TextView)Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				if(mVol!=null){
					mVol.setText(datas[0]+"");
				}
			}
		});
		// 静音状态
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... datas)
			{
				super.action(datas);
				SeekBar mVolBar1=(SeekBar)Utils.findViewById(mAirHeaderView,R.id.car_vol_seekbar);
				SeekBar mVolBar2=(SeekBar)Utils.findViewById(mAirContentView,R.id.car_vol_seekbar);
				TextView mVol=(TextView)Utils.findViewById(mAirContentView,R.id.id_main_vol);
				TextView mVol2=(TextView)Utils.findViewById(mAirHeaderView,R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The shared mute flag is stored before any view check, so it is recorded even
				// when no seek bar exists.
				Utils.bMute = (datas[0] == 1);
				if((mVolBar1!=null||mVolBar2!=null)&&JTools.check(datas, 0)){
					// Muting animates from mCar.mCurrVol down to 0, and unmuting animates back up.
					// For example, volume 10 runs 10 to 0 in 500 ms because the gap is over 2,
					// while a gap of 1 or 2 takes 250 ms.
					int start=Utils.bMute ? mCar.mCurrVol: 0;
					int end = Utils.bMute ? 0 : mCar.mCurrVol;
					if(start!=end){
						int duranceTime=250;
						if(Math.abs(start-end)>2){
							duranceTime=500;
						};
						ValueAnimator animator= ValueAnimator.ofInt(start,end);
						animator.setDuration(duranceTime);
						animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if(mVolBar1!=null){
									mVolBar1.setProgress((Integer)animation.getAnimatedValue());
								}
								if(mVolBar2!=null){
									mVolBar2.setProgress((Integer)animation.getAnimatedValue());
								}
								if(mVol!=null){
									mVol.setText(""+(Integer)animation.getAnimatedValue());
								}
								if(mVol2!=null){
									mVol2.setText(""+(Integer)animation.getAnimatedValue());
								}
							}
						});
						animator.start();
					}
				}
			}
		});
	}
	/**
	 * Returns its argument unchanged for every input.
	 */
	public int getTempValues(int values){
		int temp=values;
		if(values==-2){
			temp=-2;
		}else if(values==-3){
		temp=-3;
		}
		return temp;
	}
	/**
	 * A temp of -1 means rebuild from the cached bits, -2 shows LOW and -3 shows HIGH. Any other
	 * value is in hundredths, so 2250 with unit 0 shows 22.5℃ and unit 1 shows ℉. Area 3 writes
	 * the right view and any other area writes the left one.
	 */
	@Override
	public void updateTemp(boolean bsyn, int area, int temp, int tempUnit) {
		String tempStr = null;
		int viewId = R.id.left_temp;
		if (3 == area) {
			viewId = R.id.right_temp;
		}
		// High bit 0 with low nibble 6 gives 6, shown as 22℃, and high bit 1 with nibble 1 gives
		// 17, shown as HIGH.
		if ((temp == -1)){
			int temperatureLeft = (lefttemp_H << 4) | lefttemp_L;
			int temperatureRight =  (righttemp_H << 4) | righttemp_L;
			if (3 == area) {
				tempStr = gettempStr(temperatureRight);
			}else {
				tempStr = gettempStr(temperatureLeft);
			}
		}else if(temp == -2){
			tempStr = "LOW";
		}
		else if(temp == -3){
			tempStr = "HIGH";
		}
		else
			tempStr = (((float) temp / (float) 100) + (tempUnit ==1 ? "℉" : "℃"));
		Utils.setTextViewSrc(viewId, tempStr, new View[]{mAirHeaderView,mAirContentView});
	}
	/**
	 * 1 maps to LOW and 17 to HIGH, 2..16 map to 18..32℃, and 0, negatives or values above 17 show
	 * dashes.
	 */
	private String gettempStr(int i){
		String tempStr = "-- --";
		if (i == 1){
			tempStr = "LOW";
		}
		else if (i == 17){
			tempStr = "HIGH";
		}
		else if (i == 0){
			tempStr = "-- --";
		}
		else if (i>1 && i<17){
			tempStr = (16 + i) + "℃";
		}
		return tempStr;
	}
	@Override
	public void acMax(boolean acMax) {
	}

	@Override
	public void sync(boolean sync) {
		sendCmd(C_SYNC);
	}

	@Override
	public void auto(boolean auto) {
		sendCmd(C_AUTO);
	}

	// 按下后100ms发送松开
	protected void sendCmd(int value) {
		// Nothing is sent while mTools is null. The release is posted on mHandler and captures the
		// same key code, so every press is paired with its own release.
		if (mTools != null) {
			mTools.sendInt(7, AIR_CMD_TYPE, value, 1);
			final int cmd = value;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTools.sendInt(7, AIR_CMD_TYPE, cmd, 0);
				}
			}, 100);
		}
	}
	@Override
	public void setupAirHeaderView(View view_header_air)
	{
		// Wires the header open button to the dashboard, then the header volume bar, and only then
		// runs the base setup.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();

			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(view_header_air);
	}

	@Override
	public void setAirContentView(View view) {		Utils.setImageViewSrc(R.id.header_open,R.drawable.d_header_close, new View[]{mAirContentView});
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

	/**
	 * Every bar found sends its progress as an absolute volume on module 4, sub 0, the channel
	 * where volUp and volDown send -1 and -2.
	 */
	void setupVolBar(View... vs)
	{
		if(vs!=null){
			for (View v : vs) {
				VelocitySeekBar mVolBar=(VelocitySeekBar)Utils.findViewById(v,R.id.car_vol_seekbar);
				if(mVolBar!=null){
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
	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}


}
