/*
 * Application subclass that, at startup, initializes the crash handler and the CarPx3 singleton,
 * then caches the ActivityManager and a main-thread Handler in static fields for code without a
 * Context. The static helpers read shared state: IsNewPlatform checks a platform system property,
 * and topApp reports the foreground task's package. topApp needs onCreate to have run first,
 * because it reads the cached ActivityManager. The two static flags are shared with other classes;
 * AirService keeps isShowAirContentView in step with the dashboard panel.
 */
package com.valdetra.air;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;

import com.valdetra.BaseApplication;
import com.valdetra.CrashHandler;
import com.valdetra.air.car.CarPx3;

import java.util.List;

public class AirConsole extends BaseApplication
{
    /**
     * Read by AirService.getAirPanlLayoutParam, where it adds 10 pixels to the panel height for
     * canbus id 317.
     */
    public static boolean isJiuPinAiYing=false;
    /**
     * Set true by AirService when the dashboard panel opens, and false when it closes.
     */
    public static boolean isShowAirContentView=false;

    public static Handler mHandler;

    private static ActivityManager sActivityManager;

    public void onRemoved(String pkg)
    {

    }

    public void onCreate()
    {
        super.onCreate();
        CrashHandler.getInstance(this);
        CarPx3.getInstance(this);
        sActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        mHandler = new Handler(Looper.getMainLooper());

    }

    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Text language is reset only on platforms IsNewPlatform does not list, and before the
        // superclass handles the change.
        if ( !IsNewPlatform() )
        {
            CarPx3.getInstance(this).getAir().resetTextLang();
        }
        super.onConfigurationChanged(newConfig);
    }

    public static boolean IsNewPlatform()
    {
        // The empty default makes a missing property match none of the values, so the result is
        // false.
        String platform=SystemProperties.get("ro.fyt.platform", "");
        if("6318".equals(platform)||"823".equals(platform)||"6321".equals(platform)||"6319".equals(platform)){
            return true;
        }
        return false;
    }

    /**
     * Returns "" when there is no running task or the top package is null.
     */
    public static String topApp() {
        List<ActivityManager.RunningTaskInfo> list = sActivityManager
                .getRunningTasks(1);
        if (list == null || list.size() == 0) {
            return "";
        }
        ComponentName cn = list.get(0).topActivity;
        String pkg = cn.getPackageName();
        return pkg == null ? "" : pkg;
    }
}
