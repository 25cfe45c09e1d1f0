package com.valdetra.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Resources of a theme package looked up by name. When the theme package is not installed, or
 * lacks a name, the app's own resources answer; a name found nowhere gives the default.
 */
public class JResources {

	Resources mThemeRes;
	String mThemePkg;
	Resources mAppRes;
	String mAppPkg;

	public JResources(Context context, String pkg) {
		mAppRes = context.getResources();
		mAppPkg = context.getPackageName();
		try {
			mThemeRes = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY).getResources();
			mThemePkg = pkg;
		} catch (PackageManager.NameNotFoundException e) {
			mThemeRes = null;
		}
	}

	/**
	 * The resources holding name as type, theme first; its id goes to id[0]. Null when neither has it.
	 */
	Resources find(String name, String type, int[] id) {
		if (name == null) {
			return null;
		}
		if (mThemeRes != null) {
			id[0] = mThemeRes.getIdentifier(name, type, mThemePkg);
			if (id[0] != 0) {
				return mThemeRes;
			}
		}
		if (mAppRes != null) {
			id[0] = mAppRes.getIdentifier(name, type, mAppPkg);
			if (id[0] != 0) {
				return mAppRes;
			}
		}
		return null;
	}

	public int getInteger(String name, int def) {
		int[] id = new int[1];
		Resources res = find(name, "integer", id);
		return res == null ? def : res.getInteger(id[0]);
	}

	public boolean getBoolean(String name, boolean def) {
		int[] id = new int[1];
		Resources res = find(name, "bool", id);
		return res == null ? def : res.getBoolean(id[0]);
	}

	public String getString(String name) {
		int[] id = new int[1];
		Resources res = find(name, "string", id);
		return res == null ? null : res.getString(id[0]);
	}

	public int getColor(String name) {
		int[] id = new int[1];
		Resources res = find(name, "color", id);
		return res == null ? 0 : res.getColor(id[0], null);
	}

	public float getDimension(String name) {
		int[] id = new int[1];
		Resources res = find(name, "dimen", id);
		return res == null ? 0 : res.getDimension(id[0]);
	}

	public Drawable getDrawable(String name) {
		int[] id = new int[1];
		Resources res = find(name, "drawable", id);
		return res == null ? null : res.getDrawable(id[0], null);
	}

	/** A font file from the theme's assets, else the app's; null when neither has it. */
	public Typeface getTypeface(String name) {
		Resources[] all = {mThemeRes, mAppRes};
		for (Resources res : all) {
			if (res != null && name != null) {
				try {
					return Typeface.createFromAsset(res.getAssets(), name);
				} catch (RuntimeException e) {
				}
			}
		}
		return null;
	}

	public int getViewid(String name) {
		int[] id = new int[1];
		return find(name, "id", id) == null ? 0 : id[0];
	}

	/** The raw resource of that name (the UI data), or null. */
	public InputStream openRaw(String name) {
		int[] id = new int[1];
		Resources res = find(name, "raw", id);
		return res == null ? null : res.openRawResource(id[0]);
	}

	public void release() {
		mThemeRes = null;
		mAppRes = null;
	}
}
