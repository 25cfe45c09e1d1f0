/*
 * Shows and controls a car's climate panel, tracking front and rear values separately and
 * displaying one side at a time. addAction registers handlers on update id 7. Each handler caches
 * its value in a field and redraws only when rearlock selects that value's side. The rear-state
 * message flips rearlock and redraws the cached values for the chosen side. When temptype is 1,
 * the temperature fields show wind-level backgrounds with no text. Button taps go through sendCmd,
 * which sends each key code as a press followed by a release.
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

public class Car_0455_Tangdu_AnC_Toyota_alpha_UI extends Air{
	/**
	 * Sub-id for the open/close button state; it is also the value that the button's own click
	 * sends on sub-id 34.
	 */
	public static final int U_SHOW_AIRMODE = 169;
	/**
	 * Sub-id whose value sets rearlock and decides which side's cached values are on screen.
	 */
	public static final int U_SHOW_REARAIR_STATE = 170;
	
	
	/**
	 * 1 means the temperature views show wind-level backgrounds with empty text; any other value
	 * shows the plain temperature background and text.
	 */
	int temptype=0;
	/**
	 * Unit flag from sub-id 37, passed to updateTemp as tmpUnit; 1 selects the Fahrenheit
	 * conversion.
	 */
	int tempunit=0;
	/**
	 * 1 shows the rear values; any other value shows the front values. Every per-side handler
	 * checks it before redrawing.
	 */
	int rearlock=0;
	/**
	 * Per-side caches are written on every message, even when their side is hidden, so switching
	 * sides can redraw them at once.
	 */
	int rear_auto=0;
	int front_auto=0;
	int rear_winlev=0;
	int front_winlev=0;
	int rear_templeft=0;
	int front_templeft=0;
	int rear_tempright=0;
	int front_tempright=0;
	int rear_power=0;
	int front_power=0;
	/**
	 * 0 shows the open image on the open button and 1 shows the close image; both car messages and
	 * taps change it.
	 */
	int showAirmode=0;
	
	
	public Car_0455_Tangdu_AnC_Toyota_alpha_UI(Context mContext, Car mCar) {
		super(mContext, mCar);
	}

	@Override
	public void updatePower(boolean isOn) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_power);
		if (view != null) {
			view.setSelected(isOn);
		}
	}

	@Override
	public void updateSync(boolean isOn) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_dual);
		if (view != null) {
			view.setSelected(isOn);
		}
	}

	@Override
	public void updateAuto(boolean isOn) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_auto);
		if (view != null) {
			view.setSelected(isOn);

		}
	}

	@Override
	public void updateAcMax(boolean isOn) {

	}

	@Override
	public void updateRemoteState(boolean isOn) {

	}

	@Override
	public void updateAc(int onoff) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_ac);
		if (view != null) {
			view.setSelected(onoff > 0);
		}
	}

	@Override
	public void updateCycle(int type) {
		View view = Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_cycle);
		if (view != null) {
			view.setSelected(type > 0);
		}
	}

	/**
	 * Packs the four blow flags into a 4-bit value: front 8, window 4, body 2, foot 1. For
	 * example, window and foot give 4 | 1 = 5.
	 */
	private int getMode() {
		int mode = 0;
		mode |= front ? 8 : 0;
		mode |= win ? 4 : 0;
		mode |= body ? 2 : 0;
		mode |= foot ? 1 : 0;
		return mode;
	}

	/**
	 * Sets one flag chosen by modeArea's code, then redraws the mode icon from the combined bits.
	 * An unmatched code changes no flag but still redraws.
	 */
	private void singleBlowMode(int modeArea, boolean flag) {
		switch (modeArea) {
		case 16:// front
			this.front = flag;
			break;
		case 4:// window
			this.win = flag;
			break;
		case 1:// foot
			this.foot = flag;
			break;
		case 2:// body
			this.body = flag;
			break;
		}
		updateModeBlow(0, getMode());
	}

	@Override
	public void updateModeBlow(int area, int level) {
		ImageView imageview = (ImageView) Utils.findViewById(mAirHeaderView,
				R.id.pa_jeep_air_mode);
		// The mode drawable takes levels 0 to 8, so larger values are capped. For example, front
		// plus foot gives 9, which is shown as 8.
		if (level > 8) {
			level = 8;
		}
		if (imageview != null) {
			imageview.getDrawable().setLevel(level);
		}

	}

	@Override
	public void updateWindLevel(boolean auto, int area, int level) {
		int viewid= R.id.pa_jeep_airvol;
		
		ImageView imageview = (ImageView) Utils.findViewById(mAirHeaderView,
				viewid);
		if (imageview != null) {
			imageview.getDrawable().setLevel(level);
		}
	}
	
	/**
	 * Puts the same wind-level background, from 0 to 7, behind both temperature views, reading the
	 * rear or front level according to rearlock. A level outside 0 to 7 leaves the backgrounds as
	 * they were. Callers run it only while temptype is 1.
	 */
	void updatebkWindLevel(){
		if(rearlock==1){
		
			switch (rear_winlev) {
			case 0:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				break;
			case 1:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				break;
			case 2:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				break;
			case 3:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				break;
			case 4:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				break;
			case 5:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				break;
			case 6:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				break;
			case 7:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				break;
			}
			
			
		}else{
			switch (front_winlev) {
			case 0:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle0);
				break;
			case 1:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle1);			
				break;
			case 2:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle2);
				break;
			case 3:			
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle3);
				break;
			case 4:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle4);
				break;
			case 5:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle5);
				break;
			case 6:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle6);
				break;
			case 7:
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_wintitle7);
				break;
			}
			
		}
	}
	
	@Override
	public void updateQualitySensor(int sensibility, int level) {
	}

	@Override
	public void updateSeatHeat(boolean auto, int area, int level) {
	}

	public void updateSeatCold(int area, int level) {
	}

	@Override
	public void updateDefrost(boolean auto, int area, boolean flag) {
		// Area 1 maps to the front defrost view and area 4 to the rear one. Any other area leaves
		// the id at -1.
		int viewid=-1;
		
		if(area==1){
		viewid=R.id.pa_jeep_air_front;
		}else if(area==4){
			viewid=R.id.pa_jeep_air_rear;
		}
		
		View alpha = Utils.findViewById(mAirHeaderView, viewid);
		if (alpha != null) {
			alpha.setSelected(flag);
		}
		View alpha2 = Utils.findViewById(mAirHeaderView, viewid);
		if (alpha2 != null) {
			alpha2.setSelected(flag);
		}
	}

	@OnClick(R.id.car_air_header_home)
	public void home(View v) {
		super.home(v);
	}

	@OnClick(R.id.car_air_header_back)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(R.id.pa_jeep_air_downvol)
	public void volDown(View v) {

	}

	@OnClick(R.id.pa_jeep_air_upvol)
	public void volUp(View v) {

	}

	@Override
	public void acMax(boolean isOn) {
	}

	@Override
	public void power(boolean isOn) {

	}
	
	@Override
	public void remoteStartAir(boolean isOn) {

	}
	
	@Override
	public void sync(boolean isOn) {
	}

	@Override
	public void auto(boolean isOn) {

	}

	@Override
	public void updateMaxFront(boolean isOn) {

	}

	@Override
	public void updateRearLock(boolean isOn) {

	}

	@Override
	public void swithAc(int onoff) {

	}

	@Override
	public void setAirCycle(int type) {

	}

	@Override
	public void enableFanMode(int sensibility, int area) {

	}

	@Override
	public void setFanMode(int area, int level) {

	}

	@Override
	public void setAirVolume(boolean auto, int area, int level) {

	}

	@Override
	public void setAirQualitySensor(int sensibility, int level) {

	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatHeating(boolean auto, int area, int level) {

	}

	@Override
	public void setSeatVentilation(boolean auto, int area, boolean flag) {

	}

	@Override
	public void setDefogging(boolean auto, int area, boolean flag) {

	}

	/**
	 * Each button sends its own key code through sendCmd: power 1, auto 21, AC 23, cycle 25, left
	 * volume down 9, left volume up 10, front 19.
	 */
	@OnClick(R.id.pa_jeep_air_power)
	public void airPower(View v) {
		sendCmd(1);
	}

	@OnClick(R.id.pa_jeep_air_auto)
	public void airAuto(View v) {
		sendCmd(21);
	}

	@OnClick(R.id.pa_jeep_air_ac)
	public void airAc(View v) {
		sendCmd(23);

	}

	@OnClick(R.id.pa_jeep_air_cycle)
	public void airCycle(View v) {
		sendCmd(25);
	}

	@OnClick(R.id.pa_jeep_air_sub_vol_left)
	public void airVolLeftM(View v) {
		sendCmd(9);
	}

	@OnClick(R.id.pa_jeep_air_add_vol_left)
	public void airVolLeftP(View v) {
		sendCmd(10);
	}

	@OnClick(R.id.pa_jeep_air_lefttemp)
	public void airOnClickShowTemp(View v) {
		
	}

	@OnClick(R.id.pa_jeep_air_front)
	public void airFront(View v) {
	
	sendCmd(19);
	}

	@OnClick(R.id.pa_jeep_air_mode)
	public void airMode(View v) {
		
	}
	
	@OnClick(R.id.air_vol_left)
	public void airOnClickShowVol(View v) {

	}

	boolean front, win, body, foot;

	// Sends the key as pressed, then released after 100 ms
	protected void sendCmd(final int cmd) {
		if (mTools != null) {
			mTools.sendInt(7, 3, cmd, 1);
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mTools.sendInt(7, 3,
							cmd, 0);
				}
			}, 100);
		}
	}
	
	
	
	@Override
	public int headerLayoutId() {
		return R.layout.car_air_header_anc_td_toyota_alpha;
	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0454_air_content_lz_toyota_fj;
	}
	/**
	 * Registers one handler per sub-id on update id 7. Every handler acts only when JTools.check
	 * accepts index 0, and then always passes the data on to super.action.
	 */
	public void addAction() {
		int update_id = 7;
		mCar.addAction(update_id, 10, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Stored before the side check so that a later switch to the front side shows
					// the latest power state.
					front_power=datas[0];
					if(rearlock==0){
						updatePower(front_power == 1);	
					}
					
				}
				super.action(datas);
			}
		});
		
		
		mCar.addAction(update_id, 42, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					rear_power=datas[0];
					if(rearlock==1){
						updatePower(rear_power == 1);	
					}
					
				}
				super.action(datas);
			}
		});
		
		mCar.addAction(update_id, 11, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// AC and cycle have no front/rear split, so they redraw whatever rearlock
					// says.
					updateAc(datas[0]);
				}
				super.action(datas);
			}
		});
		mCar.addAction(update_id, 13, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					front_auto=datas[0];
					if(rearlock==0){
						updateAuto(front_auto == 1);
					}					
				}
				super.action(datas);
			}
		});
		mCar.addAction(update_id, 43, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					rear_auto=datas[0];
					if(rearlock==1){
						updateAuto(rear_auto == 1);
					}					
				}
				super.action(datas);
			}
		});
		mCar.addAction(update_id, 12, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					updateCycle(datas[0]);
				}
				super.action(datas);
			}
		});
		mCar.addAction(update_id, 15, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Only area 1, the front defrost view, is ever updated from car data.
					updateDefrost(false, 1, datas[0]==1);
				}
				super.action(datas);
			}
		});
		
		mCar.addAction(update_id, U_SHOW_REARAIR_STATE, new Car.Action() {
			public void action(int... datas) {
				// The value picks the side on screen, and the cached values of that side are redrawn.
				if (JTools.check(datas, 0)) {
					rearlock=datas[0];
					if(rearlock==1){
						updatePower(rear_power==1);
						updateAuto(rear_auto==1);
						// Temperature area 2 is the left view and area 3 the right view in
						// updateTemp.
						updateWindLevel(false, 0, rear_winlev);
						updateTemp(false, 2, rear_templeft, tempunit);
						updateTemp(false, 3, rear_tempright, tempunit);
					}else{
						updatePower(front_power==1);
						updateAuto(front_auto==1);
						updateWindLevel(false, 0, front_winlev);
						updateTemp(false, 2, front_templeft, tempunit);
						updateTemp(false, 3, front_tempright, tempunit);
					}
					// Refreshes the backgrounds for the newly chosen side, because
					// updatebkWindLevel reads rearlock.
					if(temptype==1){
						updatebkWindLevel();
					}
				}
				super.action(datas);
			}
		});
		
		
		
		mCar.addAction(update_id, 21, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					front_winlev=datas[0];
					if(rearlock==0){
						updateWindLevel(false, 0, front_winlev);	
					}					
					// Runs even when the front side is hidden, but updatebkWindLevel reads
					// rearlock, so the backgrounds follow the visible side.
					if(temptype==1){
						updatebkWindLevel();
					}
					
				}
				super.action(datas);
			}
		});	
		mCar.addAction(update_id, 44, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					rear_winlev=datas[0];
					if(rearlock==1){
						updateWindLevel(false, 0, rear_winlev);
					}
					if(temptype==1){
						updatebkWindLevel();
					}		
				}
				super.action(datas);
			}
		});
		
		
		// State 0 shows the open button image, state 1 the close image.
		mCar.addAction(update_id,  U_SHOW_AIRMODE, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					
					showAirmode=datas[0];
					
					// Values other than 0 and 1 are stored but leave the image unchanged.
					if(showAirmode==0){
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
							}else if(showAirmode==1){
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);
							}
					
				}
				super.action(datas);
			}
		});	
		
		mCar.addAction(update_id,  75, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					
					temptype=datas[0];
					// Switching the type redraws the backgrounds first, then the text. updateTemp
					// itself blanks the text while temptype is 1.
					if(temptype==1){
						updatebkWindLevel();
					}else{
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_lefttemp,R.drawable.bk_air_header_lz_toyota_fj_temp);
						Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_righttemp,R.drawable.bk_air_header_lz_toyota_fj_temp);
					}
							
					if(rearlock==1){
						updateTemp(false, 2, rear_templeft, tempunit);
						updateTemp(false, 3, rear_tempright, tempunit);
					}else{
						updateTemp(false, 2, front_templeft, tempunit);
						updateTemp(false, 3, front_tempright, tempunit);					
					}
				}
				super.action(datas);
			}
		});	
		
		
		mCar.addAction(update_id,  37, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					
					// A unit change redraws both temperatures of the visible side with their
					// cached raw values.
					tempunit=datas[0];
					if(rearlock==0){
						updateTemp(false, 2, front_templeft, tempunit);	
						updateTemp(false, 3, front_tempright, tempunit);	
					}else{
						updateTemp(false, 2, rear_templeft, tempunit);		
						updateTemp(false, 3, rear_tempright, tempunit);					
					}
					
				}
				super.action(datas);
			}
		});
		
		mCar.addAction(update_id,  27, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					// Raw temperature steps are cached unconverted; updateTemp converts them on
					// every draw.
					front_templeft=datas[0];
					if(rearlock==0){
						updateTemp(false, 2, front_templeft, tempunit);	
					}
					
				}
				super.action(datas);
			}
		});	
		mCar.addAction(update_id,  40, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					rear_templeft=datas[0];
					if(rearlock==1){
						updateTemp(false, 2, rear_templeft, tempunit);	
					}
					
				}
				super.action(datas);
			}
		});	
		mCar.addAction(update_id,  28, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					front_tempright=datas[0];
					if(rearlock==0){
						updateTemp(false, 3, front_tempright, tempunit);	
					}
					
				}
				super.action(datas);
			}
		});
		mCar.addAction(update_id,  41, new Car.Action() {
			public void action(int... datas) {
				if (JTools.check(datas, 0)) {
					rear_tempright=datas[0];
					if(rearlock==1){
						updateTemp(false, 3, rear_tempright, tempunit);	
					}
					
				}
				super.action(datas);
			}
		});
		
	}
	
	
	
	@Override
	public void updateTemp(boolean isCombine, int area, int value, int tmpUnit) {	
		int viewid=R.id.pa_jeep_air_lefttemp;
		if (3== area) {
			viewid= R.id.pa_jeep_air_righttemp;
		}
		
		String txt ="";
		// Read on every call. A system unit of 1 forces Fahrenheit even when tmpUnit is 0.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// The special raw values 0 and -2 show LO, -3 shows HI, and -1 shows NO. None of them is
		// converted.
		if (value == -2 || value == 0) {
			txt = "LO";
		} else if (value==-3){
			txt = "HI";
		} else if (value == -1) {
			txt = "NO";
		} else {
			// Raw steps to tenths of a degree: Fahrenheit or Celsius
			if (tmpUnit == 1 || TempUnit == 1) {
				// Fahrenheit examples: 1 gives 650 (65.0), 29 gives 930 (93.0), and 33 gives 590
				// (59.0). Celsius examples: 1 gives 180 (18.0), 29 gives 320 (32.0), and 33 gives
				// 150 (15.0). Values outside 1–29 and 33–38 are left as they are, so 31 becomes
				// 3.1.
				if (value >= 1 && value <= 29) {
					value = (value * 10) + 640;
				} else if (value >= 33 && value <= 38) {
					value = ((value - 33) * 10) + 590;
				}
			} else {
				if (value >= 1 && value <= 29) {
					value = (value * 5) + 175;
				} else if (value >= 33 && value <= 38) {
					value = ((value - 33) * 5) + 150;
				}
			}
			txt = "" + value / 10f;
		}
		
		// The value is converted anyway, but while temptype is 1 the views show only the
		// wind-level background.
		if(temptype==1){
			txt="";
		}
		
		// Writes the text into whichever of the header and content views holds the id.
		Utils.setTextViewSrc(viewid, txt,
				new View[] { mAirHeaderView, mAirContentView });
	}
	@Override
	public void setupAirHeaderView(View v) {
		Utils.findViewById(mAirHeaderView, R.id.pa_jeep_air_open)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(showAirmode==0){
							showAirmode=1;
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);						
						}else{		
							showAirmode=0;
							Utils.setViewBackground(mAirHeaderView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_open);
						}
						// Sent after the local toggle, so the value sent is the new state.
						mTools.sendInt(7, 34, showAirmode);
						
					}
					
					
					
				});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(v);
	}
	
	
	@Override
	public void setAirContentView(View v) {
		// Only on the platform whose property equals "6318" does the content view get a close
		// image on its open button. That button's click calls closeDashBoard instead of toggling
		// the mode.
		String mPf = SystemProperties.get("ro.fyt.platform", "");
		if("6318".equals(mPf)){
			Utils.setViewBackground(mAirContentView, R.id.pa_jeep_air_open, R.drawable.d_header_lz_toyota_fj_close);	
			Utils.findViewById(mAirContentView, R.id.pa_jeep_air_open)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeDashBoard();							
				}
			});
		}	
				
		// Asks the car to resend update id 7 state, which the handlers from addAction then draw.
		mCar.refreshConsole(7);
		super.setAirContentView(v);
	}

	private void init(){
		
	}
	
	
	/**
	 * Called from setupAirHeaderView with the header view; its body is empty.
	 */
	void setupVolBar(View... parents) {
	}
}
