/*
 * Drives the climate and volume panel for one head-unit car model by relaying between on-screen
 * buttons and the car link. Clicks in the header and content views become integer commands:
 * climate commands go through sendCmd as a press followed by a release, and volume goes straight
 * to mTools. Reports from mCar arrive through the callbacks registered in addAction and are
 * written back into both view trees through the update methods. The UI is therefore only a mirror:
 * clicks do not change views directly, and visible state changes only when the car reports back.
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

public class Car_0151_DJ_BYD_S6 extends Air {

  public Car_0151_DJ_BYD_S6(Context context, Car car) {
    super(context, car);
  }

  /**
   * Sets the power drawable and, if the view is a Button, its label. In this class it is only
   * called from updateWindLevel, so the power display follows the fan level rather than a separate
   * power report.
   */
  @Override
  public void updatePower(boolean on) {
    Utils.setViewBackground(mAirContentView, R.id.air_power,
        on ? R.drawable.d_content_power_on : R.drawable.d_content_power_off);

    View v = Utils.findViewById(mAirContentView, R.id.air_power);
    if (v != null && v instanceof Button) {
      int i = on ? R.string.air_power_on : R.string.air_power_off;
      ((Button) v).setText(i);
    }
  }

  @Override
  public void updateSync(boolean on) {
    Utils.setViewSelected(R.id.air_sync, on, mAirContentView);
  }

  @Override
  public void updateAuto(boolean on) {
    Utils.setViewSelected(R.id.air_auto, on, mAirContentView);
  }

  /**
   * Area 1 maps to the front defog view and area 4 to the rear one, and the same id is looked up
   * in both the content and the header views.
   */
  @Override
  public void updateDefrost(boolean auto, int area, boolean on) {
    int viewid = -1;
    if (area == 1)
      viewid = R.id.air_front_defog;
    else if (area == 4)
      viewid = R.id.air_rear_defog;

    View v = Utils.findViewById(mAirContentView, viewid);
    if (v != null) {
      v.setSelected(on);
    }
    View vh = Utils.findViewById(mAirHeaderView, viewid);
    if (vh != null) {
      vh.setSelected(on);
    }
  }

  @Override
  public void updateAcMax(boolean on) {
  }

  public void updateRemoteState(boolean on) {
  }

  /**
   * Any positive param counts as on, so 1 and 2 both select all four views, while 0 or a negative
   * value clears them.
   */
  @Override
  public void updateAc(int param) {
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

  /**
   * Only cycle 1 selects the cycle views, while 0, 2 and any other value leave them unselected.
   * The action for report 12 passes 2 when the raw value is 0 and 1 otherwise.
   */
  @Override
  public void updateCycle(int cycle) {
    boolean bopen = false;
    switch (cycle) {
    case 0:
      bopen = false;
      break;
    case 1:
      bopen = true;
      break;
    case 2:
      bopen = false;
      break;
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

  /**
   * Only area 0 is handled. A fan level of 0 also switches the power display off, and any other
   * level, for example 3, shows it as on.
   */
  @Override
  public void updateWindLevel(boolean auto, int area, int arg) {
    if (area == 0) {
      Utils.setTextViewSrc(R.id.wind_vol, arg + "", mAirHeaderView, mAirContentView);
      AirVolumeBar airVolumeBar = (AirVolumeBar) Utils.findViewById(mAirContentView, R.id.air_vol);
      if(airVolumeBar != null){
         airVolumeBar.setVolume(arg);
      }
      ImageView v = (ImageView) Utils.findViewById(mAirHeaderView, R.id.air_vol_7870);
      if(v != null){
         v.setImageLevel(arg);
      }
      updatePower(arg == 0 ? false : true);
    }

  }

  @Override
  public void updateMaxFront(boolean on) {
  }

  @Override
  public void updateQualitySensor(int position, int sensitivity) {
  }

  @Override
  public void updateSeatHeat(boolean auto, int area, int level) {
  }

  @OnClick(R.id.header_back_home)
  public void home(View v) {
    super.home(v);
  }

  @OnClick(R.id.header_back)
  public void back(View v) {
    super.back(v);
  }

  /**
   * Sends -2 through module 4, item 0, which is the same call the seekbar listener makes with its
   * progress value. volUp below sends -1 instead.
   */
  @OnClick(R.id.air_vol_down)
  public void volDown(View v) {
    if (mTools != null) {
      mTools.sendInt(4, 0, -2);
    }
  }

  @OnClick(R.id.air_vol_up)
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

  @OnClick(R.id.air_vol_plus)
  public void airVolUp(View v) {
  }

  @OnClick(R.id.air_vol_minus)
  public void airVolDown(View v) {
  }

  @Override
  public void setAirVolume(boolean auto, int area, int arg) {
  }

  @Override
  public void setAirQualitySensor(int position, int sensitivity) {
  }

  /**
   * Only the command is sent here, and the AC view changes later, when the report for item 11
   * reaches updateAc.
   */
  @OnClick(R.id.air_ac)
  public void ac(View v) {
    sendCmd(8);
  }

  @OnClick(R.id.air_cycle)
  public void cycle(View v) {
    sendCmd(3);
  }

  @Override
  public void sync(boolean on) {
  }

  @Override
  public void auto(boolean on) {
  }

  /**
   * The left-side buttons use area 2 and the right-side buttons use area 3, and arg 1 raises the
   * temperature while arg 0 lowers it.
   */
  @OnClick(R.id.left_temp_up)
  public void leftTempUp(View v) {
    setAreaTemperature(false, 2, 1);
  }

  @OnClick(R.id.left_temp_down)
  public void leftTempDown(View v) {
    setAreaTemperature(false, 2, 0);
  }

  @OnClick(R.id.right_temp_up)
  public void rightTempUp(View v) {
    setAreaTemperature(false, 3, 1);
  }

  @OnClick(R.id.right_temp_down)
  public void rightTempDown(View v) {
    setAreaTemperature(false, 3, 0);
  }

  /**
   * Each area and direction pair maps to one command: area 2 sends 12 or 13, and area 3 sends 14
   * or 15. For example, area 3 with arg 0 sends 15, and any arg other than 0 or 1 sends nothing.
   */
  @Override
  public void setAreaTemperature(boolean auto, int area, int arg) {
    if (2 == area) {
      if (arg == 1) {
        sendCmd(12);
      } else if (arg == 0) {
        sendCmd(13);
      }
    } else if (3 == area) {
      if (arg == 1) {
        sendCmd(14);
      } else if (arg == 0) {
        sendCmd(15);
      }
    }
  }

  @Override
  public void setSeatHeating(boolean auto, int area, int param) {
  }

  @Override
  public void setSeatVentilation(boolean auto, int area, boolean on) {
  }

  /**
   * Always passes on as true, and setDefogging ignores that flag, so each press sends the same
   * command whatever the current state.
   */
  @OnClick(R.id.air_front_defog)
  public void frontDefog(View v) {
    setDefogging(false, 1, true);
  }

  @OnClick(R.id.air_rear_defog)
  public void rearDefog(View v) {
    setDefogging(false, 4, true);
  }

  @Override
  public void setDefogging(boolean auto, int area, boolean on) {
    if (area == 1) {
      sendCmd(4);
    } else if (area == 4) {
      sendCmd(5);
    }

  }

  /**
   * On a new platform the choice depends only on UIId, where 233 gives the lz_gm layout and
   * anything else gives the 7870 layout. Otherwise the customer id 86 is checked before UIId 198.
   * An old-platform unit with customer 86 and UIId 198 therefore gets the ksd layout, not kjd.
   */
  @Override
  public int headerLayoutId() {
    int CustomerId = SystemProperties.getInt("ro.build.fytmanufacturer", 0);
    int UIId = SystemProperties.getInt("ro.fyt.uiid", 0);
    return (AirConsole.IsNewPlatform() ?
            (UIId == 233 ? R.layout.car_air_header_lz_gm_screen : R.layout.car_air_header_dj_ats_7870) : 86 == CustomerId?
                    R.layout.car_air_header_dj_ats_ksd : 198 == UIId ?
            R.layout.car_air_header_dj_ats_kjd : R.layout.car_air_header_dj_ats);
  }

  @Override
  public int contentLayoutid() {
    return R.layout.car_0429_air_content_dj_12crown;
  }

  /**
   * Registers mCar callbacks by module and item number. Each climate callback checks that
   * params[0] exists before using it and then calls super.action.
   */
  @Override
  public void addAction() {
    final int module = 7;
    mCar.addAction(module, 11, new Car.Action() {
      @Override
      public void action(int... params) {
        if (JTools.check(params, 0)) {
          updateAc(params[0]);
        }
        super.action(params);
      }
    });

    // Reverses the sense of the raw value: 0 becomes cycle 2, which is unselected, and any other
    // value becomes cycle 1, which is selected.
    mCar.addAction(module, 12, new Car.Action() {
      @Override
      public void action(int... params) {
        if (JTools.check(params, 0)) {
          updateCycle(params[0] == 0 ? 2 : 1);
        }
        super.action(params);
      }
    });

    mCar.addAction(module, 65, new Car.Action() {
      @Override
      public void action(int... params) {
        if (JTools.check(params, 0)) {
          updateDefrost(false, 1, params[0] == 1);
        }
        super.action(params);
      }
    });
    // Items 27 and 28 feed the left and right temperature displays, with format 0, so updateTemp
    // appends the Celsius sign.
    mCar.addAction(module, 27, new Car.Action() {
      @Override
      public void action(int... params) {
        if (JTools.check(params, 0)) {
          updateTemp(false, 2, params[0], 0);
        }
        super.action(params);
      }
    });
    mCar.addAction(module, 28, new Car.Action() {
      @Override
      public void action(int... params) {
        if (JTools.check(params, 0)) {
          updateTemp(false, 3, params[0], 0);
        }
        super.action(params);
      }
    });

    // A volume report moves each seekbar only when its progress differs, and always rewrites both
    // volume labels.
    mCar.addAction(4, 2, new Car.Action() {
      public void action(int... params) {
        super.action(params);
        SeekBar mVolBar = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
        if (null != mVolBar) {
          if (params[0] == mVolBar.getProgress()) {
          } else {
            mVolBar.setProgress(params[0]);
          }
        }
        SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
        if (null != mVolBar1) {
          if (params[0] == mVolBar1.getProgress()) {
          } else {
            mVolBar1.setProgress(params[0]);
          }
        }

        TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
        if (null != mVol1)
          mVol1.setText(params[0] + "");
        TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
        if (null != mVol2)
          mVol2.setText(params[0] + "");
      }
    });

    // Animates the volume views between mCurrVol and 0 when the mute state changes, but stops
    // early if neither view tree has a seekbar.
    mCar.addAction(4, 3, new Car.Action() {
      public void action(int... params) {
        super.action(params);
        final SeekBar mVolBar1 = (SeekBar) Utils.findViewById(mAirHeaderView, R.id.car_vol_seekbar);
        final SeekBar mVolBar2 = (SeekBar) Utils.findViewById(mAirContentView, R.id.car_vol_seekbar);
        final TextView mVol1 = (TextView) Utils.findViewById(mAirContentView, R.id.id_main_vol);
        final TextView mVol2 = (TextView) Utils.findViewById(mAirHeaderView, R.id.id_main_vol);
        Log.i("air", "U_MUTE ");
        // The mute flag is stored before the view check, so CarPx3 sees it for volume reports even
        // when no seekbar is shown.
        Utils.bMute = params[0] == 1;
        if (null == mVolBar1 && null == mVolBar2)
          return;
        if (JTools.check(params, 0)) {
          // When muting, the animation runs from mCurrVol down to 0, and when unmuting it runs
          // from 0 back up. If mCurrVol is 0, start equals end and nothing is animated.
          int start = Utils.bMute ? mCar.mCurrVol : 0;
          int end = Utils.bMute ? 0 : mCar.mCurrVol;

          if (start == end)
            return;

          // Spans larger than 2 take 500 ms and smaller ones take 250 ms. Muting from 10 takes 500
          // ms, while muting from 2 takes 250 ms because the span of exactly 2 is not greater than
          // 2.
          int duration = Math.abs(start - end) > 2 ? 500 : 250;

          ValueAnimator animator = ValueAnimator.ofInt(start, end);
          animator.setDuration(duration);
          // Each frame writes the same animated value into both seekbars and both labels, skipping
          // any view that was not found.
          animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
              if (null != mVolBar1)
                mVolBar1.setProgress((Integer) animation.getAnimatedValue());
              if (null != mVolBar2)
                mVolBar2.setProgress((Integer) animation.getAnimatedValue());
              if (null != mVol1)
                mVol1.setText((Integer) animation.getAnimatedValue() + "");
              if (null != mVol2)
                mVol2.setText((Integer) animation.getAnimatedValue() + "");
            }
          });
          animator.start();
        }
      }
    });

    // Fan level reports always go to area 0, the only area updateWindLevel handles.
    mCar.addAction(module, 21, new Car.Action() {
      @Override
      public void action(int... params) {
        if (JTools.check(params, 0)) {
          updateWindLevel(false, 0, params[0]);
        }
        super.action(params);
      }
    });

  }

  /**
   * The right display is chosen only for area 3, and every other area writes to the left one. Raw
   * 10 shows "LO", 630 shows "HI" and 0 shows "NO". Any other value is read as tenths of a degree,
   * so 225 shows "22.5℃", or "22.5℉" with format 1.
   */
  @Override
  public void updateTemp(boolean auto, int area, int arg, int format) {
    int viewid = R.id.left_temp;
    if (3 == area)
      viewid = R.id.right_temp;

    String tempStr = "";
    if (arg == 0x0A) {
      tempStr = "LO";
    } else if (arg == 0x276) {
      tempStr = "HI";
    } else if (arg == 0) {
      tempStr = "NO";
    } else {
      tempStr = (arg / 10f) + (format == 1 ? "℉" : "℃");
    }

    Utils.setTextViewSrc(viewid, tempStr, mAirHeaderView, mAirContentView);
  }

  /**
   * Wires the close button and the volume bar, then asks mCar to refresh module 7 and module 4
   * item 2, which are the keys handled in addAction, before handing the view to the base class.
   */
  @Override
  public void setAirContentView(View content) {
    Utils.setImageViewSrc(R.id.header_open, R.drawable.d_header_close, mAirContentView);
    Utils.findViewById(mAirContentView, R.id.header_open)
        .setOnClickListener(new View.OnClickListener() {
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

  @Override
  public void acMax(boolean on) {

  }

  /**
   * The header's open button opens the dashboard, mirroring the close button wired in
   * setAirContentView, and its volume bar is wired the same way as the content view's.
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
   * Roots without a car_vol_seekbar are skipped. Each bar found sends its progress directly
   * through mTools, without going through sendCmd.
   */
  void setupVolBar(View... roots) {
    if (null == roots)
      return;

    for (View view : roots) {
      VelocitySeekBar mVolBar = (VelocitySeekBar) Utils.findViewById(view, R.id.car_vol_seekbar);
      if (null != mVolBar) {
        mVolBar.setOnVelocitySeekBarChangeListener(new VelocitySeekBar.OnVelocitySeekBarChangeListener() {
          @Override
          public void onVelocitySeekBarChanged(int progress) {
            mTools.sendInt(4, 0, progress);
          }
        });
      }
    }
  }

  // Sends cmd with state 1, then with state 0 after 200 ms.
  protected void sendCmd(final int cmd) {
    // Nothing is sent when mTools is null. Otherwise the release is posted to mHandler, so two
    // quick clicks each produce their own press and a release 200 ms later.
    if (mTools != null) {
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
  public void updateRearLock(boolean on) {

  }
}
