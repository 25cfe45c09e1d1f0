package com.valdetra;

import android.content.Context;
import android.util.Log;

/**
 * The default uncaught-exception handler: logs the crash, then hands it on to the handler it
 * replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	static CrashHandler mInstance;

	Thread.UncaughtExceptionHandler mDefaultHandler;

	CrashHandler() {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static CrashHandler getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CrashHandler();
		}
		return mInstance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
