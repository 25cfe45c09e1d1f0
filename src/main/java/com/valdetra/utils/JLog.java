package com.valdetra.utils;

import android.util.Log;

public class JLog {

	public static boolean mDebug = false;

	static final String TAG = "valdetra";

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (mDebug) {
			Log.e(tag, msg);
		}
	}

	/** Logs the message with the current time in milliseconds. */
	public static void logcatTime(String msg) {
		e(TAG, msg + " time = " + System.currentTimeMillis());
	}
}
