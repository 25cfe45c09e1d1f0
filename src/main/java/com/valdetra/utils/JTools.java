package com.valdetra.utils;

import android.content.Context;

import com.valdetra.AppController;
import com.valdetra.BaseApplication;

public class JTools {

	/** True when the array has an element at index i. */
	public static boolean check(int[] a, int i) {
		return a != null && i >= 0 && i < a.length;
	}

	public static boolean check(String[] a, int i) {
		return a != null && i >= 0 && i < a.length;
	}

	/** The controller of the application, which must extend BaseApplication. */
	public static AppController getAppController(Context context) {
		return ((BaseApplication) context.getApplicationContext()).getConfig();
	}
}
