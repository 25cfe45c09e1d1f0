/*
 * Keeps one process-wide ThemeManager, made on first request and holding at most one callback;
 * setting a callback replaces the old one, and unregister drops it.
 */
package com.valdetra.theme;

import android.content.Context;

/** Process-wide holder of the theme callback. */
public class ThemeManager {

	public interface ThemeCallback {
	}

	static ThemeManager mInstance;

	ThemeCallback mCallback;

	public static ThemeManager getmInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ThemeManager();
		}
		return mInstance;
	}

	public void setThemeCallback(ThemeCallback callback) {
		mCallback = callback;
	}

	public void unregister() {
		mCallback = null;
	}
}
