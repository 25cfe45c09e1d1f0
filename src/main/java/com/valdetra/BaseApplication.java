/*
 * Abstract Application that creates the AppController singleton at start-up and registers itself
 * as both its theme-change listener and its package-removed listener; subclasses implement
 * onRemoved. onCreate installs the CrashHandler only when debug logging is off, then runs the two
 * creation hooks before super.onCreate.
 */
package com.valdetra;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.valdetra.theme.JResources;
import com.valdetra.utils.JLog;

import java.lang.reflect.Field;

public abstract class BaseApplication extends Application implements AppController.OnThemeChangeLisenter, AppController.OnRemovedLisetner{
	
	public AppController mConfig;
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		if(!JLog.mDebug){
			CrashHandler.getInstance(this);
		}
		this.onPreCreateApplicartion();
		this.onCreateApplication();
		super.onCreate();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void onPreCreateApplicartion(){}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	public void onCreateApplication(){
		// Passing this matters because AppController casts the application context to
		// BaseApplication.
		mConfig = AppController.getInstance(this);
		mConfig.setOnRemovedLisetner(this);
		mConfig.registerOnThemeChangeLisenter(this);
	}
	
	@Override
	public void onThemeChanged(JResources res) {
	}

	public AppController getConfig(){
		return mConfig;
	}


	/**
	 * Reads the status bar height resource id from the platform's internal dimen class by
	 * reflection, and returns 60 pixels if any step throws.
	 */
	public int getStatusBarHeight() {
		Class<?> dimenClass;
		Object dimen;
		Field field;
		int resId, statusBarHeight=60;
		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimen = dimenClass.newInstance();
			field =dimenClass.getField("status_bar_height");  
			resId = Integer.parseInt(field.get(dimen).toString());   
			statusBarHeight = getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			e.printStackTrace();  
		}  
		return statusBarHeight;
	}

}
