package com.valdetra.ui;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Finds the views of the running page by their names in the UI data. */
public class ViewController {

	Activity mRunningActivity;
	Map<String, Integer> mViewIds = new HashMap<String, Integer>();

	public void setmRunningActivity(Activity activity) {
		mRunningActivity = activity;
	}

	/** Called by the creator for each view it makes. */
	void putViewId(String name, int id) {
		mViewIds.put(name, id);
	}

	public View findViewByName(String name) {
		Integer id = mViewIds.get(name);
		return id == null || mRunningActivity == null ? null : mRunningActivity.findViewById(id);
	}

	public void release() {
		mViewIds.clear();
		mRunningActivity = null;
	}
}
