/*
 * Drives a climate and volume console screen, turning incoming status messages into view state and
 * button taps into outgoing commands. addAction registers handlers on the car object, keyed by
 * pairs of numbers; each handler reads its first parameter and calls an update method, which finds
 * views by id in the header and content views and sets their selection, text or level. Taps on the
 * AC, recirculation, temperature and defog buttons go through sendCmd, which picks the outgoing
 * message from the current canbus value. Volume arrives as group 4 messages and leaves through
 * mTools.sendInt(4, 0, ...) from the seek bars wired in setupVolBar. Setting the content view asks
 * the car to refresh, so the screen fills with current values.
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

public class Car_0455_XP_CYT_Ford_NoAir extends Air {
	/**
	 * Set from the first parameter of action (7, 37) and passed to updateTemp as its format
	 * argument; starts at 0.
	 */
	int TempUnit = 0;
	public Car_0455_XP_CYT_Ford_NoAir(Context context, Car car) {
		super(context, car);
	}

	@Override
	public void updatePower(boolean on) {
		// Swaps the power button's background, and also its label when the view is a Button;
		// updateWindLevel calls this with a fan level of 0 meaning off.
		Utils.setViewBackground(mAirContentView, R.id.air_power, !on ? R.drawable.d_content_power_off : R.drawable.d_content_power_on);
		View v = Utils.findViewById(mAirContentView, R.id.air_power);
		if (v != null && v instanceof Button) {
			int i = !on?R.string.air_power_off:R.string.air_power_on;
			((Button) v).setText(i);
		}
	}

	@Override
	public void updateSync(boolean on) {
		Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
	}

	@Override
	public void updateAuto(boolean on) {
		Utils.setViewSelected(R.id.air_auto, on,mAirContentView);
	}

	@Override
	public void updateAcMax(boolean on) {
	}

	@Override
	public void updateMaxFront(boolean on) {
	}

	@Override
	public void updateRemoteState(boolean on) {
	}

	@Override
	public void updateRearLock(boolean on) {
	}

	@Override
	public void updateAc(int param) {

		// Any positive param counts as on; the same state goes to the AC button and the AC status
		// indicator in both the content and header views, and each view missing from a layout is
		// skipped.
		View v = Utils.findViewById(mAirContentView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirContentView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.ac_status);
		if (v != null) {
			v.setSelected(param > 0);
		}
		
		v = Utils.findViewById(mAirHeaderView, R.id.air_ac);
		if (v != null) {
			v.setSelected(param > 0);
		}

	}

	@Override
	public void updateCycle(int cycle) {
		boolean bopen = false;
		// Only a value of 1 selects the recirculation button; 0 and every other value clear it.
		switch (cycle) {
			case 1:
				bopen = true;
				break;
			case 0:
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

		// Only area 0 is handled: the level is shown as text in both views, on the volume bar in
		// the content view and as an image level in the header, and it also sets the power look,
		// so arg 3 shows "3" with power on while arg 0 shows power off.
		if (area == 0) {
			Utils.setTextViewSrc(R.id.wind_vol, arg + "", new View[] { mAirHeaderView,mAirContentView });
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
		// Area 1 maps to the front defog button and area 4 to the rear one; for any other area the
		// id stays -1.
		int viewid = -1;
		if (area == 1) {
			viewid = R.id.air_front_defog;
		} else if (area == 4) {
			viewid = R.id.air_rear_defog;
		}
		
		View v = Utils.findViewById(mAirContentView, viewid);
		if (v != null) {
			v.setSelected( on);
		}
		
		View vh = Utils.findViewById(mAirHeaderView, viewid);
		if (vh != null) {
			vh.setSelected( on);
		}
	}

	@Override
	@OnClick(2131361886)
	public void home(View v) {
		super.home(v);
	}

	@Override
	@OnClick(2131361887)
	public void back(View v) {
		super.back(v);
	}

	@OnClick(2131361897)
	public void volDown(View v) {
		// Sends a fixed value on the same channel the seek bars use for volume; nothing is sent
		// while mTools is null.
		if (mTools != null) {
			mTools.sendInt(4, 0, -2);
		}
	}

	@OnClick(2131361895)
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

	@OnClick(R.id.air_vol_up)
	public void airVolUp(View v) {
		
	}

	@OnClick(R.id.air_vol_down)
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
		sendCmd(16);
	}
	@OnClick(R.id.air_cycle)
	public void cycle(View v) {
		sendCmd(35);
	}

	@OnClick(R.id.air_tem_left_up)
	public void leftTempUp(View v) {
		// Temperature buttons pass area 2 for left and 3 for right, with arg 1 for up and 0 for
		// down, the pairs setAreaTemperature understands.
		setAreaTemperature(false, 2, 1);
	}

	@OnClick(R.id.air_tem_left_down)
	public void leftTempDown(View v) {
		setAreaTemperature(false, 2, 0);
	}


	@OnClick(R.id.air_tem_right_up)
	public void rightTempUp(View v) {
		setAreaTemperature(false, 3, 1);
	}

	@OnClick(R.id.air_tem_right_down)
	public void rightTempDown(View v) {
		setAreaTemperature(false, 3, 0);
	}

	@Override
	public void setAreaTemperature(boolean auto, int area, int arg) {
		// Each pair maps to one command: left up 9, left down 10, right up 11, right down 12; any
		// other area or arg sends nothing, and auto is not read.
		if(2 == area){
			//left air
			if(arg == 1){
				sendCmd(9);
			}else if(arg == 0){
				sendCmd(10);
			}
		}else if(3 == area){
			if(arg == 1){
				sendCmd(11);
			}else if(arg == 0){
				sendCmd(12);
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
		// Defog taps always pass on=true, and setDefogging sends one command per area without
		// reading on, so every tap sends the same command whatever the current state.
		setDefogging(false, 1, true);
	}

	@OnClick(R.id.air_rear_defog)
	public void rearDefog(View v) {
		setDefogging(false, 4, true);
	}

	@Override
	public void setDefogging(boolean auto, int area, boolean on) {
		if (area == 1) {
			sendCmd(3);
		} else if (area == 4) {
			sendCmd(4);
		}
	}

	@Override
	public int headerLayoutId() {
		// Both properties read as 0 when unset. On the new platform only the UI id chooses between
		// two headers; otherwise the customer id is checked first, then the UI id, and the default
		// header is used last.
		int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
		int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
		return AirConsole.IsNewPlatform() ?
				(UIId == 0xe9 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870)
				: (CustomerId == 0x56 ? R.layout.car_air_header_dj_ats_ksd : (UIId == 0xC6 ? R.layout.car_air_header_dj_ats_kjd:R.layout.car_air_header_dj_ats));

	}

	@Override
	public int contentLayoutid() {
		return R.layout.car_0429_air_content_dj_12crown;
	}

	@Override
	public void addAction() {
		// Each handler checks with JTools.check that index 0 exists before reading params, then
		// calls the base action so its handling still runs.
		mCar.addAction(7, 11, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateAc(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 12, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateCycle(params[0]);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 65, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateDefrost(false, 1, params[0] == 1);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 27, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Area 2 is the left temperature label and area 3, below, is the right one.
					updateTemp(false, 2, params[0], TempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 28, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					updateTemp(false, 3, params[0], TempUnit);
				}
				super.action(params);
			}
		});
		mCar.addAction(7, 37, new Car.Action() {
			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					TempUnit = params[0];
				}
				super.action(params);
			}
		});
		mCar.addAction(4, 2, new Car.Action() {
			@Override
			public void action(int... params) {
				super.action(params);
				// The base action runs first here. Each seek bar is set only when its progress
				// differs from the reported volume, and both volume labels get the value as text.
				final SeekBar mVolBar = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				if(mVolBar!=null){
					if(params[0]!=mVolBar.getProgress())
						mVolBar.setProgress(params[0]);
				}
				final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				if(mVolBar1!=null){
					if(params[0]!=mVolBar1.getProgress())
						mVolBar1.setProgress(params[0]);
				}
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				if(mVol1!=null){
					mVol1.setText(params[0] + "");
				}
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				if(mVol2!=null){
					mVol2.setText(params[0] + "");
				}
			}
		});
		mCar.addAction(4, 3, new Car.Action() {
			@Override
			public void action(int... params) {

				super.action(params);

				final SeekBar mVolBar1 = (SeekBar)Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
				final SeekBar mVolBar2 = (SeekBar)Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
				final TextView mVol1 = (TextView)Utils.findViewById(mAirContentView, R.id.id_main_vol);
				final TextView mVol2 = (TextView)Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
				Log.i("air", "U_MUTE ");
				// The shared mute flag is stored before the early return, so it is recorded even
				// when neither layout has a volume bar.
				Utils.bMute = params[0]==1;
				if (mVolBar1 == null && mVolBar2 == null)return;

				if(JTools.check(params, 0)) {
					int start = 0;
					int end = 0;
					int duration = 250;
					// Muting animates from mCar.mCurrVol down to 0 and unmuting goes from 0 back
					// up. Muting at volume 10 runs 10 to 0 over 500 ms because the span exceeds 2,
					// muting at 2 takes 250 ms, and at volume 0 start equals end, so nothing runs.
					start = Utils.bMute?mCar.mCurrVol:0;
					end = Utils.bMute?0:mCar.mCurrVol;
					if(start == end)return;
					if(Math.abs(start-end)>2)
						duration = 500;
					// Animate the volume display between the muted and current level
					ValueAnimator animator = ValueAnimator.ofInt(start, end);
					animator.setDuration(duration);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// Each frame writes the animated value to whichever of the two bars
							// and two labels exist; they were looked up once when the message
							// arrived.
							if(mVolBar1!=null){
								mVolBar1.setProgress((Integer) animation.getAnimatedValue());
							}
							if(mVolBar2!=null){
								mVolBar2.setProgress((Integer) animation.getAnimatedValue());
							}
							if(mVol1!=null){
								mVol1.setText((Integer) animation.getAnimatedValue() + "");
							}
							if(mVol2!=null){
								mVol2.setText((Integer) animation.getAnimatedValue() + "");
							}
						}
					});
					animator.start();
				}

			}
		});


		mCar.addAction(7, 21, new Car.Action() {

			@Override
			public void action(int... params) {
				if (JTools.check(params, 0)) {
					// Fan level reports always use area 0, the only area updateWindLevel handles.
					updateWindLevel(false, 0, params[0]);
				}
				super.action(params);
			}
		});
	}

	protected void sendCmd(int cmd) {
		// The four listed canbus values send the command on (7, 5); every other value sends it on
		// (7, 24).
		switch (mCar.mCurrCanbus) {
			case 1245639:
			case 1311175:
			case 1376711:
			case 1442247:
				mTools.sendInt(7, 5, cmd);
				break;
			default:
				mTools.sendInt(7, 24, cmd);
				break;
		}
	}


	
	@Override
	public void updateTemp(boolean auto,int area,int arg,int format){
		int viewid = R.id.left_temp;
		if (3 == area) {
			viewid = R.id.right_temp;
		}
		String tempStr=null;
		// The unit shown comes from this system property, read as 0 when unset.
		int TempUnit = SystemProperties.getInt("persist.fyt.temperature", 0);
		// -2, -3 and -1 become LO, HI and NO. Other values are tenths of a degree: with unit 1,
		// integer division drops the fraction, so 725 shows "72℉"; otherwise float division keeps
		// it, so 225 shows "22.5℃".
		if(arg == -2)
			tempStr = "LO";
		else if(arg == -3)
			tempStr = "HI";
		else if(arg == -1)
			tempStr = "NO";
		else {
			if (TempUnit == 1)
				tempStr = arg / 10 + "℉";
			else
				tempStr = arg / 10f + "℃";
		}

		Utils.setTextViewSrc(viewid, tempStr, new View[]{mAirHeaderView, mAirContentView});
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


	@Override
	public void setupAirHeaderView(View header) {
		// In the header this button opens the dashboard, and the header's volume bar is wired
		// before the base setup runs.
		Utils.findViewById(mAirHeaderView, R.id.header_open).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDashBoard();
			}
		});
		setupVolBar(mAirHeaderView);
		super.setupAirHeaderView(header);
	}

	@Override
	public void setAirContentView(View content) {
		// setImages
		Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close,
				new View[] { mAirContentView });
		// Setup listener
		Utils.findViewById(mAirContentView, R.id.header_open).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeDashBoard();
					}
				});

		setupVolBar(mAirContentView);

		// These refresh requests bring the current climate values and volume back through the
		// handlers registered in addAction.
		mCar.refreshConsole(7);
		mCar.refresh(4, 2);
		super.setAirContentView(content);
	}

	void setupVolBar(View... roots) {

		if (roots != null) {

			for (View view : roots) {
				// Every root's seek bar, where present, sends the user's progress as the volume on
				// (4, 0); a null roots array does nothing.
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
