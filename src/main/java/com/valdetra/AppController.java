/*
 * Process-wide singleton that ties the app's theme package, stored preferences and UI data loading
 * together. The constructor resolves the theme package from SharedPreferences and builds a
 * JResources for it. It reads layout settings from that theme and creates the UiDataCache and
 * UiCreater that every activity shares. Writing a new package under THEME_KEY, as setTheme does,
 * fires the preference listener: it releases cached UI data, replaces res and passes the new
 * resources to each registered OnThemeChangeLisenter. readyUiData keeps the current and previous
 * UI paths so a screen can load its UI data on resume and fall back to the earlier one on pause.
 */
package com.valdetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.valdetra.parse.UiDataCache;
import com.valdetra.theme.JResources;
import com.valdetra.theme.Theme;
import com.valdetra.theme.ThemeManager;
import com.valdetra.ui.UiCreater;
import com.valdetra.utils.JLog;
import com.valdetra.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class AppController{
	public static final boolean DEBUG = JLog.mDebug;
	public final static int JSON_UI_PARSE = 0;
	public final static int XML_UI_PARSE = 2;
	
	public static int DEFAULT_BITMAP_SHOW_WIDTH = 1024;
	public static String mDbName = "syu.db";
	public static int version = 1;
	
	public static final String THEME_KEY = "theme_pkg";

    /**
     * Design width that the screen width is divided by in checkScale; the constructor overwrites
     * it with the theme's "bitmap_realy_width" integer.
     */
    public static int materialWidth = DEFAULT_BITMAP_SHOW_WIDTH;

	Context mContext;
	
	public int parseMode = JSON_UI_PARSE;
	
	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	static AppController mInstance;
	
	public String platform;
	String themePkg;
	
	SharedPreferences preferences;
	
	JResources res;

	/**
	 * Stays null until the first registration.
	 */
	List<OnThemeChangeLisenter> themeChangeLisenters;
    
    /**
     * Path of the UI data currently loaded into uiData, and the path that was current before it;
     * readyUiData uses the second to restore a screen after another one pauses.
     */
    private String mCurUiPath;
    private String mPreUiPath;

    public OnRemovedLisetner mLisetner;
	
	
	public interface OnRemovedLisetner{
		public void onRemoved(String pkgName);
	}
	
	public void setOnRemovedLisetner(OnRemovedLisetner listener){
		this.mLisetner = listener;
	}
	
	
	/**
	 * Forwards the "pkg" extra to the removal listener, passing an empty string when the intent
	 * has no extras at all.
	 */
	BroadcastReceiver mAppRemovedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle data = intent.getExtras();
			String pkgName = data == null ? "" : data.getString("pkg");
			if(mLisetner!=null){
				mLisetner.onRemoved(pkgName);
			}
		}
	};

	
	public interface OnThemeChangeLisenter{
		public void onThemeChanged(JResources res);
	}
	
	/**
	 * Reloads the theme resources and notifies the listeners when the stored theme package changes.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener mThemeChangedLisenter =  new SharedPreferences.OnSharedPreferenceChangeListener() {

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Changes to other keys, an empty value or the package already in use are ignored, so
			// writing the current theme again does not reload anything.
			if(StrUtils.isEquals(key, THEME_KEY)){
				String newThemePkg = sharedPreferences.getString(THEME_KEY, null);
				if(!StrUtils.isEmpty(newThemePkg) && !StrUtils.isEquals(newThemePkg, themePkg)){
					themePkg= newThemePkg;
					// Cached UI data is dropped before res is replaced so nothing built from the
					// old theme is reused.
					uiData.release();
					if(res!=null){
						res.release();
						res = null;
					}
					res = new JResources(mContext, newThemePkg);
					if(themeChangeLisenters!=null){
						// Iterates over a copy so a listener that registers or removes listeners
						// inside its callback cannot cause a ConcurrentModificationException.
						List<OnThemeChangeLisenter> copyList = new ArrayList<OnThemeChangeLisenter>(themeChangeLisenters);
						for(OnThemeChangeLisenter listener : copyList){
							listener.onThemeChanged(res);
						}
					}
				}
			}
		}
	};
	
	/**
	 * The context's application context must be a BaseApplication, because it is cast to one when
	 * uiData and uiCreater are created.
	 */
	AppController(Context context, int materialWidth, int parseMode){
		mContext = context.getApplicationContext();
		platform = getPlatformName();
		String action = "com.fyt.systemui.remove";
		IntentFilter filter = new IntentFilter(action);
		// The receiver stays registered on the application context until resealse unregisters it.
		mContext.registerReceiver(mAppRemovedReceiver, filter, Context.RECEIVER_EXPORTED);
		ThemeManager.getmInstance(mContext);
		
		themePkg = mContext.getPackageName();
		// The preferences file name and the default theme package are the app package with dots
		// replaced, e.g. "com.valdetra.demo" becomes "com_valdetra_demo".
		themePkg = themePkg.replace(".", "_");
		
		preferences = mContext.getSharedPreferences(themePkg, 0);
		// A theme stored under THEME_KEY wins; on first run the underscore form of the package
		// name is used.
		themePkg = preferences.getString(THEME_KEY, themePkg);
		
		res = new JResources(mContext, themePkg);
		
		// Must be read before checkScale runs below, because the scale divides by this width.
		AppController.materialWidth = res.getInteger("bitmap_realy_width", 1024);
		this.parseMode = res.getInteger("parse_mode_select", JSON_UI_PARSE);

		preferences.registerOnSharedPreferenceChangeListener(mThemeChangedLisenter);
		
		// For example, a 1280-pixel-wide screen with materialWidth 1024 gives a scale of 1.25.
		mScale = checkScale();
		BaseApplication app = (BaseApplication) mContext;
		this.uiData = new UiDataCache(app, this);
		this.uiCreater = new UiCreater(app, uiData);
		uiCreater.setStatusHeight(app.getStatusBarHeight());
	}
	
	
	public UiDataCache uiData;
	
	public UiCreater uiCreater;
	

	/**
	 * The arguments only matter on the first call; afterwards the existing instance is returned
	 * unchanged.
	 */
	static AppController getInstance(Context context, int materialWidth, int parseMode){
		if(mInstance==null){
			mInstance = new AppController(context, materialWidth, parseMode);
		}
		return mInstance;
	}
	
	public static AppController getInstance(Context context){
		return getInstance(context, materialWidth, JSON_UI_PARSE);
	}
	
	
	/**
	 * An empty name with a known previous path makes that previous path current again, which is
	 * what onPause relies on. A new, different name moves the current path into previous. Any
	 * other call loads nothing. Trace: the current path is "a" and the call passes "b", so
	 * previous becomes "a", current becomes "b" and b loads; a call with null then makes current
	 * "a" again and loads a.
	 */
	public void readyUiData(String curUiName){
		
		JLog.e("new Ui Name = " + curUiName + " old ui Name = " + mPreUiPath);
		
		boolean needReload = false;
		if(StrUtils.isEmpty(curUiName) && !StrUtils.isEmpty(mPreUiPath)){
						  mCurUiPath = mPreUiPath;
						  needReload = true;
		}else if(!StrUtils.isEmpty(curUiName) && !StrUtils.isEquals(mCurUiPath, curUiName)){
						  mPreUiPath = mCurUiPath;
						  mCurUiPath = curUiName;
						  needReload = true;
		}
		if(needReload){
			uiData.loadUi(res, mCurUiPath);
		}
		
		JLog.e("curren uidata file : " + mCurUiPath);
	}
	
	/**
	 * commit writes synchronously, and a write to THEME_KEY through these methods triggers the
	 * theme reload.
	 */
	public void saveOrUpdateInt(String key, int value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveOrUpdateString(String key, String value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void saveOrUpdateFloat(String key, int value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public void saveOrUpdateBoolean(String key, boolean value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public int getInt(String key,  int defValue){
		return preferences!=null ? preferences.getInt(key, defValue) : defValue;
	}
	
	public String getString(String key, String defValue){
		return preferences!=null ? preferences.getString(key, defValue) : defValue;
	}
	
	public boolean getBoolean(String key, boolean defValue){
		return preferences!=null ? preferences.getBoolean(key, defValue) : defValue;
	}
	
	public SharedPreferences getPreferences(){
		return preferences;
	}
	
	public void setThemeCallback(ThemeManager.ThemeCallback mCallback) {
		ThemeManager.getmInstance(mContext).setThemeCallback(mCallback);
	}

	/**
	 * Only stores the package; the reload happens in the preference listener, and only if the
	 * package is non-empty and differs from the current one.
	 */
	public void setTheme(final Theme theme) {
		saveOrUpdateString(THEME_KEY, theme.getPkgName());
	}
	
	 /**
	  * Duplicates are detected with equals and skipped, so a listener is notified once per change.
	  */
	 public void registerOnThemeChangeLisenter(OnThemeChangeLisenter listener){
		if(themeChangeLisenters==null){
			themeChangeLisenters = new ArrayList<OnThemeChangeLisenter>();
		}
		if(!themeChangeLisenters.contains(listener)){
			themeChangeLisenters.add(listener);
		}
	}
	
	public void removeOnThemeChangeLisenter(OnThemeChangeLisenter listener){
		if(themeChangeLisenters!=null && themeChangeLisenters.contains(listener)){
			themeChangeLisenters.remove(listener);
		}
	}
	
	/**
	 * Unregistering the receiver a second time throws IllegalArgumentException, so this must run
	 * at most once.
	 */
	public void resealse(){
		ThemeManager.getmInstance(mContext).unregister();
		mContext.unregisterReceiver(mAppRemovedReceiver);
	}


	public JResources getResources() {
		return res;
	}
    
	//适应图片的最佳比例
	static float scale;
	/**
	 * Static and set to -1 until checkScale first computes it, after which it is never recomputed,
	 * so later setMaterialWidth calls do not change it.
	 */
	static float mScale = -1;

	public float checkScale(){
		if(mScale<0){
	        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        DisplayMetrics dm = new DisplayMetrics();
	        display.getMetrics(dm);
		    JLog.e("screen", "width = " + dm.widthPixels + " height = " + dm.heightPixels);
	        mScale = (float)dm.widthPixels / materialWidth;
		}
        // Callers get 1 rather than a negative scale.
        return mScale < 0 ? 1 : mScale;
	}

	/**
	 * Reads the "platform_name" meta-data of this package. A positive integer value is turned into
	 * its decimal text, e.g. 5 becomes "5"; otherwise the string value is used. Returns null when
	 * there is no meta-data or the lookup fails.
	 */
	public String getPlatformName() {
		PackageManager mPackageManager = mContext.getPackageManager();
		ApplicationInfo mApplicationInfo;
		String str = null;
		int temp = -123456;
		try {
			mApplicationInfo = mPackageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			if(mApplicationInfo != null && mApplicationInfo.metaData != null){
				try {
					temp = mApplicationInfo.metaData.getInt("platform_name");
					if ( temp > 0 ) {
						str = temp + "";
					} else {
						str = mApplicationInfo.metaData.getString("platform_name");
					}
					JLog.e("voice", "platform int version " + str);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						str = mApplicationInfo.metaData.getString("platform_name");
					} catch (Exception e1) {
						
					}
					JLog.e("voice", "platform str version " + str);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}
	

	public boolean isLandscape() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
	
	/**
	 * Returns -1 if no instance has run checkScale yet.
	 */
	public static float getScale(){
		return mScale;
	}
	/**
	 * 设置读取数据方式
	 */
	public void setParseMode(int mode) {
		this.parseMode = mode;
	}

	public boolean transparentStatusBar(){
		return res.getBoolean("transparent_status_bar", true);
	}

	public static void setMaterialWidth(int width) {
		materialWidth = width;
	}


	/**
	 * Returned by getColor and getDimension when no theme resources are loaded.
	 */
	public static final int UNDEFINED = 0xfff80000;

	/**
	 * These lookups return null, UNDEFINED or 0 when res is null instead of throwing.
	 */
	public String getString(String name) {
		return res==null ? null : res.getString(name);
	}

	public int getColor(String name) {
		return res==null ? UNDEFINED : res.getColor(name);
	}

	public float getDimension(String name) {
		return res==null ? UNDEFINED : res.getDimension(name);
	}

	public Drawable getDrawable(String name) {
		return res==null ? null : res.getDrawable(name);
	}

	public Typeface getTypeface(String mFonts) {
		return res==null ? null : res.getTypeface(mFonts);
	}

	public int getViewid(String name) {
		return res==null ? 0 :res.getViewid(name);
	}

}
