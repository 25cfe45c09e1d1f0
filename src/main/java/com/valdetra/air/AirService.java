/*
 * Background service that places two overlay windows through WindowManager: a header view from
 * Air.makeAirHeaderView, added at once, and a content panel (AnimationLayout) that is built ahead
 * and added only by openDashBoard. The panel leaves either through an animated closeDashBoard or
 * through its own auto-hide. A callback registered on CarPx3 compares the current canbus with
 * mLastCanbus and, on a change, tears down both windows and rebuilds them after a 500 ms delay. As
 * a DashBoardSwith, the service lets Air open and close the panel, and it notifies Air, held as
 * mBoardListener, around each add and remove.
 */
package com.valdetra.air;

import android.app.Service;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemProperties;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valdetra.air.car.Car;
import com.valdetra.air.car.CarPx3;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.DashBoardSwith;
import com.valdetra.air.views.AnimationLayout;
import com.valdetra.air.views.CustomsLayout;
import com.valdetra.air.views.DebugInfoShow;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AirService extends Service implements DashBoardSwith
{
    /**
     * Passed as the inset type to the InsetsFrameProvider constructor in getHeaderLayoutParam.
     */
    static final int NAVIGATION_BARS = 2;
    /**
     * Screen size in pixels, captured once in onCreate and exposed statically.
     */
    public static int appWidth = 0;
    public static int appHeight = 0;

    AnimationLayout window;
    WindowManager mWm;
    CustomsLayout mAirConsoleView;
    CarPx3 mCar;
    OnDashBoardListener mBoardListener;

    /**
     * Last canbus value seen; the CarPx3 callback compares against it to decide whether to rebuild
     * the windows.
     */
    int mLastCanbus = 0x00;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Constructed for its side effects; the reference is not kept.
        new DebugInfoShow(this);
        appWidth = getApplication().getResources().getDisplayMetrics().widthPixels;
        appHeight = getApplication().getResources().getDisplayMetrics().heightPixels;


        // Both must be set before the first openDashBoard, because getAirPanlLayoutParam sums them
        // for the panel height.
        headHeight=(int) getApplication().getResources().getDimension(R.dimen.head_height);
        contentHeight=(int) getApplication().getResources().getDimension(R.dimen.content_height);
        Log.v("zed"," TheApp.getScreenWidth() == "+appWidth +"  TheApp.getScreenHeight() = "+appHeight);
        mCar = CarPx3.getInstance(this);
        mWm = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        mCar.addAction(7, 1000, new Car.Action()
        {
            @Override
            public void action(int... params)
            {
                super.action(params);
                // Only a change in canbus triggers a rebuild; equal values leave both windows
                // untouched.
                int target = mCar.getCurrCanbus();
                if (mLastCanbus != target)
                {
                    mLastCanbus = target;
                    // No panel exists, for example because getAir returned null earlier. addAirView
                    // removes any old header, so both are built now.
                    if (window == null)
                    {
                        addAirView();
                        addNaviBarPanlView();
                    } else if (window != null) {
                        // The panel is showing, so it animates out first; the listener is told it
                        // closed, both windows are removed, and the rebuild follows 500 ms later.
                        if (window.getParent() != null) {
                            window.startAnimOuter(new Runnable() {
                                @Override
                                public void run() {
                                    if (mBoardListener != null)
                                    {
                                        mBoardListener.onDashBoardClosed();
                                        AirConsole.isShowAirContentView=false;
                                    }
                                    mWm.removeView(window);
                                    if (mAirConsoleView != null
                                            && mAirConsoleView.getParent() != null) {
                                        mWm.removeView(mAirConsoleView);
                                    }
                                    // The no-argument Handler binds to the calling thread's
                                    // Looper, so this callback must run on a thread that has one.
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            addAirView();
                                            addNaviBarPanlView();
                                        }
                                    }, 500);
                                }
                            });
                        } else {
                            // The panel is built but not attached, so only the header needs
                            // removing before the delayed rebuild.
                            if (mAirConsoleView != null
                                    && mAirConsoleView.getParent() != null) {
                                mWm.removeView(mAirConsoleView);
                            }
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    addAirView();
                                    addNaviBarPanlView();
                                }
                            }, 500);
                        }
                    }
                }
            }
        });
        // Initial build; mLastCanbus is recorded afterwards, so a later callback rebuilds only if
        // the value differs from this one.
        addAirView();
        addNaviBarPanlView();
        mLastCanbus = mCar.getCurrCanbus();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }




    int headHeight=0;
    int contentHeight=0;


    /**
     * Replaces the header: the old view is removed, with any exception ignored, and a new one is
     * built. If makeAirView returns null, mAirConsoleView stays null and no header window exists.
     */
    public void addAirView()
    {
        try {
            if (mAirConsoleView != null && mAirConsoleView.getParent() != null) {
                mWm.removeView(mAirConsoleView);
            }
        } catch (Exception e) {
        }
        mAirConsoleView = null;
        mAirConsoleView = (CustomsLayout) makeAirView();
        final CustomsLayout view = mAirConsoleView;
        if (view != null && view.getParent() == null)
        {
            mWm.addView(mAirConsoleView, getHeaderLayoutParam());
        }
    }

    /**
     * Registers this service as Air's switch and Air as the dashboard listener before building the
     * header; returns null when CarPx3 has no Air.
     */
    public View makeAirView()
    {
        Air mAir = mCar.getAir();
        if (mAir == null) {
            return null;
        }
        mAir.setDashBoardSwith(this);
        mBoardListener = mAir;
        return mAir.makeAirHeaderView();
    }

    /**
     * Clears window first, so a missing Air or a null content view leaves no stale panel. The
     * panel is only built here; openDashBoard attaches it, and auto-hide routes to closeDashBoard.
     */
    public void addNaviBarPanlView()
    {
        window = null;
        Air mAir = mCar.getAir();
        if (mAir != null)
        {
            window = (AnimationLayout) mAir.makeAirContentView();
            if (window != null)
            {
                window.setHideListener(new AnimationLayout.HideListener()
                {
                    @Override
                    public void onAutoHide(boolean hide)
                    {
                        closeDashBoard();
                    }
                });
            }
        }
    }

    WindowManager.LayoutParams getAirPanlLayoutParam()
    {
        // Keeps the low 16 bits of the canbus id; for example 0x0001013D becomes 0x013D = 317,
        // which, with isJiuPinAiYing set, gives height = headHeight + contentHeight + 10.
        int mCanbusId = mCar.mCurrCanbus & 0xFFFF;
        boolean isAYNeedOffset = (AirConsole.isJiuPinAiYing && 317 == mCanbusId);
        int height = headHeight + contentHeight
                + (isAYNeedOffset ? 10 : 0);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height,
                2024, 25428328,
                PixelFormat.TRANSLUCENT);
        // The panel spans the full width and is anchored to the bottom edge with the computed
        // height.
        mParams.gravity = Gravity.BOTTOM;
        mParams.setTitle("NavigationBarPanl");
        mParams.windowAnimations = 0;
        return mParams;
    }

    /**
     * By default the header window fills the screen. On two platform values, reflection attaches
     * an inset provider and shrinks the window to a bar on one edge.
     */
    WindowManager.LayoutParams getHeaderLayoutParam()
    {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                2019, 25428072,
                PixelFormat.TRANSLUCENT);
        mParams.setTitle("NavigationBar");
        mParams.windowAnimations = 0;
        String platform=SystemProperties.get("ro.fyt.platform", "");
        if("6319".equals(platform)||"890A".equals(platform)){
        // Any reflection failure is logged and the params are returned with whatever was already
        // set, so the height may already be NaviBarH while gravity and the insets stay unset.
        try {
            // Hidden API: register this window as the navigation bar insets provider
            Class<?> insetsFrameProvider = Class.forName("android.view.InsetsFrameProvider");
            Constructor<?> ctor = insetsFrameProvider.getConstructor(Object.class, int.class, int.class );
            ctor.setAccessible(true);
            Method setInsetsSize = insetsFrameProvider.getMethod("setInsetsSize", Insets.class);
            setInsetsSize.setAccessible(true);
            Object naviBarProvider = ctor.newInstance(getApplicationContext(), 0, NAVIGATION_BARS);
            {
                // Falls back to 144 pixels when the property is absent.
                int NaviBarH= android.os.SystemProperties.getInt("sys.lsec.navi_bar_height", 144);
                Log.v("zed","sys.lsec.navi_bar_height == "+NaviBarH);
                // The reserved inset is on the bottom edge, and moves to the right edge when the
                // bar is placed on the right below.
                setInsetsSize.invoke(naviBarProvider, Insets.of(0, 0, 0, NaviBarH));
                Object sysInsetsProvider = Array.newInstance(insetsFrameProvider, 1);
                Array.set(sysInsetsProvider, 0, naviBarProvider);
                mParams.height=NaviBarH;
                String lsecpos= SystemProperties.get("persist.lsec.navi_pos");
                // An unrecognized non-empty value matches none of the branches and leaves gravity
                // unset.
                if(!lsecpos.isEmpty()) {
                    if ("right".equals(lsecpos)) {
                        mParams.gravity = Gravity.RIGHT;
                    } else if ("bottom".equals(lsecpos)) {
                        mParams.gravity = Gravity.BOTTOM;
                    } else if ("left".equals(lsecpos)) {
                        mParams.gravity = Gravity.LEFT;
                    }
                }else{
                    // With no position property set, the real display size decides; for example
                    // 1920x720 is wider than tall, so the bar goes RIGHT.
                    WindowManager windowManager =(WindowManager) this.getSystemService(WINDOW_SERVICE);
                    Display display = windowManager.getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);
                    if(size.x>size.y){
                        mParams.gravity=Gravity.RIGHT;
                    }else{
                        mParams.gravity=Gravity.BOTTOM;
                    }
                }

                // Only RIGHT swaps to a width-sized bar; LEFT and BOTTOM keep the bottom inset and
                // the NaviBarH height set above.
                if (mParams.gravity == Gravity.RIGHT) {
                    setInsetsSize.invoke(naviBarProvider, Insets.of(0, 0, NaviBarH, 0));
                    mParams.width = NaviBarH;
                    mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                }

                // The provider array is assigned through reflection to the public providedInsets
                // field.
                Field insetProvField = WindowManager.LayoutParams.class.getField("providedInsets");
                insetProvField.setAccessible(true);
                insetProvField.set(mParams, sysInsetsProvider);
            }
        } catch (Throwable t) {
            Log.v("zed","InsetsFrameProvider reflection failed",t);
        }
    }
        return mParams;
    }

    /**
     * Returns early if the panel is already attached. The listener is notified and the shared flag
     * set before the window is added.
     */
    @Override
    public void openDashBoard()
    {
        if (window != null)
        {
            if (window.getParent() != null)
            {
                return;
            }
            if (mBoardListener != null)
            {
                mBoardListener.onDashBoardOpen();
                AirConsole.isShowAirContentView=true;
            }
            mWm.addView(window, getAirPanlLayoutParam());
            // The enter animation runs only when the view already has a width, for example from an
            // earlier layout.
            if (window.getWidth() > 0) {
                window.startAnimInter(null);
            }
        }
    }

    @Override
    public void refreshShowDashBoard()
    {

    }

    /**
     * Animates the panel out and, once the animation ends, notifies the listener and removes the
     * window.
     */
    @Override
    public void closeDashBoard()
    {
        if (window == null)
        {
            return;
        }
        if (window.getParent() != null
                && window != null)
        {
            window.startAnimOuter(new Runnable()
            {
                @Override
                public void run()
                {
                    // Rechecked inside the runnable, because the window may have been removed
                    // while the animation ran; reset runs either way.
                    if (window.getParent() != null)
                    {
                        if (mBoardListener != null)
                        {
                            mBoardListener.onDashBoardClosed();
                            AirConsole.isShowAirContentView=false;
                        }
                        mWm.removeView(window);
                    }
                    window.reset();
                }
            });
        }
    }



    /**
     * Implemented by the Air object that makeAirView stores. Open is called before the panel is
     * added and closed before it is removed.
     */
    public static interface OnDashBoardListener {
        void onDashBoardOpen();

        void onDashBoardClosed();
    }

}
