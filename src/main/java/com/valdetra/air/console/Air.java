/*
 * Abstract climate console tied to one Car. It reads the car's RemoteTools and state such as the
 * canbus id and reversing flag, and turns user input and car updates into dashboard views and
 * commands. Subclasses supply the layout ids and register their actions; makeAirHeaderView and
 * makeAirContentView inflate those layouts and inject them into this object. showAirContent opens
 * the dashboard and keeps it up through a five-second countdown on the main-thread handler, while
 * onDashBoardOpen and onDashBoardClosed track whether it is showing. Opening goes to the
 * DashBoardSwith, a broadcast or an activity, depending on the canbus id and system properties.
 */
package com.valdetra.air.console;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.valdetra.air.AirService;
import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.utils.Utils;
import com.valdetra.remote.RemoteTools;
import com.valdetra.utils.JTools;

public abstract class Air implements IDashBoard,IControl,DashBoardSwith,AirService.OnDashBoardListener{

	protected Context mContext;
	protected DashBoardSwith mSwith;

	protected RemoteTools mTools;
	protected Car mCar;
	protected Handler mHandler;
	
	/**
	 * True between onDashBoardOpen and onDashBoardClosed; showAirContent opens the dashboard only
	 * while it is false.
	 */
	private boolean bAirContentShow;
	private String txtHome;
	private String txtBack;

	private WindowManager mwManager; 

	/**
	 * 需要弹窗：TRUE	不需要：FALSE
	 */
	protected Boolean bNeedPopAirContent = true;

	/**
	 * 打开关闭
	 */
	protected boolean mPowerOn = false;

	/**每区域风量标识图标*/
	protected SparseIntArray mFanModeIcons = new SparseIntArray();
	/**每区域风量*/
	protected int[] mFanModes = new int[AirFinal.AREA_COUNT];
	/**每个座位加热*/
	protected boolean[] mSeatHeat = new boolean[AirFinal.AREA_COUNT];
	protected View mAirHeaderView;
	protected View mAirContentView;
	
	/**
	 * The car's getTools must return a RemoteTools, as Car786 and CarPx3 do, or the cast throws;
	 * the handler uses the main looper, so the countdown runs on the UI thread.
	 */
	public Air(Context context, Car car) {
		mContext = context.getApplicationContext();
		mHandler = new Handler(Looper.getMainLooper());
		mCar = car;
		mTools = (RemoteTools) car.getTools();
	}

	/**
	 * Once per second while a countdown runs (showAirContent starts it): counts down and closes
	 * the dashboard when the countdown ends.
	 */
	private Runnable closeCountdown = new Runnable() {
		@Override
		public void run() {
			if (secondsUntilClose > 0) {
				secondsUntilClose--;
				if (secondsUntilClose == 0) {
					closeDashBoard();
				}
			}
			// Rescheduling only while time remains lets the chain stop by itself at zero, so
			// showAirContent can tell from secondsUntilClose == 0 that no tick is pending.
			if (secondsUntilClose > 0) {
				mHandler.postDelayed(closeCountdown, 1000);
			}
		}
	};
	int secondsUntilClose = 0;
	
	/**
	 * The listed canbus ids keep the layout's own labels. For every other id, the home and back
	 * buttons of both views get localized text, except that the header buttons are left unchanged
	 * on platforms 6318 and 823.
	 */
	public void resetTextLang() {
		boolean showflag = true;
		switch (mCar.mCurrCanbus) {
		case 1114560:
		case 1442240:
		case 1573312:
		case 1835456:
		case 1900992:
		case 1966528:
		case 2032064:
		case 2097600:
		case 2163136:
		case 6357447:
		case 6422983:
		case 9437639:
		case 9503175:
		case 9568711:
		case 9634247:
		case 14877127:
		case 14942663:
		case 15729095:
		case 15794631:
		case 15860167:
		case 15925703:
			showflag = false;
			break;
		default:
			break;
		}

		if (showflag) {
			View home = Utils.findViewById(mAirHeaderView, R.id.header_home);
			View back = Utils.findViewById(mAirHeaderView, R.id.header_back);
			
			String platform = SystemProperties.get("ro.fyt.platform", "");
			if (!"6318".equals(platform) && !"823".equals(platform)) {
				if (home != null && home instanceof Button) {
					txtHome = mContext.getResources().getString(R.string.str_home);
					Log.v("scan11", "txtHome = " + txtHome);
					((Button) home).setText(txtHome);
				}
				if (back != null && back instanceof Button) {
					txtBack = mContext.getResources().getString(R.string.str_back);
					((Button) back).setText(txtBack);
				}
			}
			View home2 = Utils.findViewById(mAirContentView, R.id.header_home);
			if (home2 != null && home2 instanceof Button) {
				txtHome = mContext.getResources().getString(R.string.str_home);
				((Button) home2).setText(txtHome);
			}
			View back2 = Utils.findViewById(mAirContentView, R.id.header_back);
			if (back2 != null && back2 instanceof Button) {
				txtBack = mContext.getResources().getString(R.string.str_back);
				((Button) back2).setText(txtBack);
			}
		}
	}

	public abstract int headerLayoutId();
	public abstract int contentLayoutid();

	public abstract void addAction();

	int cnt = 0;
	/**
	 * A countdown is already ticking whenever secondsUntilClose is above zero, so the runnable is
	 * posted only from zero; every call then resets the count to five. Example: a call with 2
	 * seconds left sets 5, and the existing tick chain closes the dashboard five ticks later.
	 */
	protected void showAirContent() {
		if (bNeedPopAirContent) {
			if (secondsUntilClose == 0) {
				mHandler.removeCallbacks(closeCountdown);
				mHandler.postDelayed(closeCountdown, 1000);
			}
			secondsUntilClose = 5;
			if (bAirContentShow == false) {
				openDashBoard();
			}
		}
		
	}

	/**
	 * Returns null without inflating when headerLayoutId is not positive; setupAirHeaderView runs
	 * after injection and reads mAirHeaderView, so that field must be assigned first.
	 */
	public final View makeAirHeaderView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		int id = headerLayoutId();
		if (id > 0) {
			mAirHeaderView = inflater.inflate(id, null);
			if(mAirHeaderView != null) {
				ViewUtils.inject(this, mAirHeaderView);
				setupAirHeaderView(mAirHeaderView);
			}
			return mAirHeaderView;
		}
		return null;
	}
	
	/**
	 * Same flow for the content layout, ending in the subclass hook setAirContentView.
	 */
	public final View makeAirContentView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		int id = contentLayoutid();
		if (id > 0) {
			mAirContentView = inflater.inflate(id, null);
			if(mAirContentView != null) {
				ViewUtils.inject(this, mAirContentView);
				setAirContentView(mAirContentView);
			}
			return mAirContentView;
		}
		return null;
	}

	/**
	 * Blocked while mCarBack is true, which CarPx3 sets from module 0 code 12.
	 */
	public void home(View v) {
		if (!mCar.mCarBack) {
			mTools.sendInt(0, 25, 3);
		}
	}

	/**
	 * The module 0 send is blocked while reversing, but the extra module 7 send for the listed
	 * canbus ids goes out either way.
	 */
	public void back(View v) {
		if (! mCar.mCarBack) {
			mTools.sendInt(0, 25, 4);
		}
		switch (mCar.mCurrCanbus) {
		case 38:
		case 101:
		case 131110:
		case 131173:
		case 393317:
		case 458853:
		case 524389:
		case 589925:
		case 655461:
		case 720997:
		case 786533:
		case 852069:
			mTools.sendInt(7, 4, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void openDashBoard() {
		SystemProperties.get("ro.fyt.platform", "");
		switch (mCar.mCurrCanbus) {
		case 65944:
		case 65991:
		case 131480:
		case 393655:
		case 459191:
		case 1114567:
		case 1180103:
		case 1442244:
		case 2162713:
		case 3211719:
		case 3670471:
		case 3736007:
		case 4587975:
		case 4915652:
		case 6029764:
		case 9241015:
		case 10551751:
		case 15008198:
		case 15073734:
		case 15139270:
		case 15204806:
		case 15532486:
		case 15598022:
		case 16187846:
			if (mSwith != null) {
				mSwith.openDashBoard();
			}
			break;
		default:
			if (SystemProperties.getInt("ro.fyt.uiid", 0) == 233) {
				mContext.sendBroadcast(new Intent("com.valdetra.canbus.enter.air"));
			} else if(SystemProperties.getBoolean("persist.lesc.spair.top", false)) {
				if (! mCar.mCarBack) {
					mTools.sendInt(0, 25, 4);
					SystemProperties.set("persist.lesc.spair.top", "fasle");
				}
			} else {
				ComponentName cn = new ComponentName("com.valdetra.canbus",
						"com.valdetra.carinfo.air.ActivityNewAir");
				mContext.startActivity(getIntent(cn, "air"));
			}
			break;
		}
	}
	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because mContext is the application context, not an
	 * activity.
	 */
	private Intent getIntent(ComponentName componentName, String action) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(componentName);
		intent.setAction(action);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	@Override
	public void closeDashBoard() {
		// Without a DashBoardSwith, closing and refreshing do nothing.
		if (mSwith != null) {
			mSwith.closeDashBoard();
		}
	}

	@Override
	public void refreshShowDashBoard() {
		if (mSwith != null) {
			mSwith.refreshShowDashBoard();
		}
	}

	@Override
	public void onDashBoardOpen() {
		bAirContentShow = true;
	}

	@Override
	public void onDashBoardClosed() {
		bAirContentShow = false;
	}

	/**
	 * Both properties default to 1 when unset. uiId 3 with manufacturer 8 uses set 1, uiId 4 with
	 * manufacturer 1 or 134 uses set 6, and uiIds 84 to 92 with manufacturer 1 map to sets 1 to 9;
	 * any other combination keeps the layout's backgrounds. This method styles mAirHeaderView, not
	 * v.
	 */
	public void setupAirHeaderView(View v) {

		int uiId = SystemProperties.getInt("ro.fyt.uiid", 1);
		int manufacturer = SystemProperties.getInt("ro.build.fytmanufacturer", 1);
		if (mAirHeaderView != null) {
			if (uiId == 3 && manufacturer == 8) {
				Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
						R.drawable.bk_air_header_new1);
				Utils.setViewBackground(mAirHeaderView, R.id.air_background,
						R.drawable.bk_air_nullheader_new1);

			} else if (uiId == 4
					&& (manufacturer == 1 || manufacturer == 134)) {
				Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
						R.drawable.bk_air_header_new6);
				Utils.setViewBackground(mAirHeaderView, R.id.air_background,
						R.drawable.bk_air_nullheader_new6);

			} else if (uiId >= 84 && manufacturer == 1) {
				switch (uiId) {
				case 84:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new1);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new1);

					break;
				case 85:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new2);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new2);
					break;
				case 86:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new3);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new3);
					break;
				case 87:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new4);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new4);
					break;
				case 88:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new5);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new5);
					break;
				case 89:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new6);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new6);
					break;
				case 90:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new7);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new7);
					break;
				case 91:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new8);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new8);
					break;
				case 92:
					Utils.setViewBackground(mAirHeaderView, R.id.iv_head_bk,
							R.drawable.bk_air_header_new9);
					Utils.setViewBackground(mAirHeaderView, R.id.air_background,
							R.drawable.bk_air_nullheader_new9);
					break;

				}
			}
		}
	}
	
	public void setAirContentView(View v) {
		
	}

	public void setDashBoardSwith(DashBoardSwith swith) {
		this.mSwith = swith;
	}

	/**
	 * Masking with FAN_MODE_BLOW_ON keeps only the six position bits, then the mode's bits are set
	 * or cleared. Example: a stored 0x03 with HEAD on gives 0x07, and a stored 0x07 with BODY off
	 * gives 0x05. Areas at or above AREA_COUNT are ignored, and updateModeBlow receives the result
	 * even when nothing changed.
	 */
	protected void changFanMode(int area, int mode, boolean on) {
		if (area < AirFinal.AREA_COUNT) {
			int fanMode = mFanModes[area];
			// FAN_MODE_BLOW_OFF leaves the stored mode unchanged
			if (mode != AirFinal.FAN_MODE_BLOW_OFF) {
				if (on) {
					fanMode &= AirFinal.FAN_MODE_BLOW_ON;
					fanMode |= mode;
				} else if(!on){
					fanMode &= AirFinal.FAN_MODE_BLOW_ON;
					fanMode &= ~(mode & AirFinal.FAN_MODE_BLOW_ON);
				}
			}
			mFanModes[area] = fanMode;
			updateModeBlow(area, fanMode);
		}
	}
	
	/**
	 * Each of these actions acts only on int data whose first value is present, treating 1 as on
	 * and any other value as off.
	 */
	protected Car.Action air_power = new Car.Action() {
		@Override
		public void action(int... data) {
			super.action(data);
			if (JTools.check(data, 0)) {
				updatePower(data[0] == 1);
			}
		}
	};
	protected Car.Action auto_power = new Car.Action() {
		@Override
		public void action(int... data) {
			super.action(data);
			if (JTools.check(data, 0)) {
				updateAuto(data[0] == 1);
			}
		}
	};
	
	/**
	 * The left and right variants call the same updateAuto as auto_power, so no area is passed on.
	 */
	protected Car.Action auto_power_left = new Car.Action() {
		@Override
		public void action(int... data) {
			super.action(data);
			if (JTools.check(data, 0)) {
				updateAuto(data[0] == 1);
			}
		}
	};
	protected Car.Action auto_power_right = new Car.Action() {
		@Override
		public void action(int... data) {
			super.action(data);
			if (JTools.check(data, 0)) {
				updateAuto(data[0] == 1);
			}
		}
	};
	protected Car.Action sync_power = new Car.Action() {
		@Override
		public void action(int... data) {
			super.action(data);
			if (JTools.check(data, 0)) {
				updateSync(data[0] == 1);
			}
		}
	};
	protected Car.Action acmax_power = new Car.Action() {
		@Override
		public void action(int... data) {
			super.action(data);
			if (JTools.check(data, 0)) {
				updateAcMax(data[0] == 1);
			}
		}
	};

}
