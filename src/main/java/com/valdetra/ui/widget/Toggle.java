/*
 * Base for on/off views: each constructor fetches the application's AppController, and subclasses
 * hold the state behind setCheck and isCheck and report each change the user makes to the single
 * listener.
 */
package com.valdetra.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valdetra.AppController;
import com.valdetra.parse.UiItem;
import com.valdetra.utils.JTools;

/** Base of two-state widgets; the listener hears each change the user makes. */
public abstract class Toggle extends View {

	public interface OnToggleListener {
		void onToggle(boolean check);
	}

	protected AppController appController;
	protected OnToggleListener mListener;

	public Toggle(Context context) {
		super(context);
		// This runs inside the constructor, so a subclass override runs before the subclass's own
		// fields are initialised.
		init(context);
	}

	public Toggle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected void init(Context context) {
		appController = JTools.getAppController(context);
	}

	public void init(UiItem item) {
	}

	public void setOnToggleListener(OnToggleListener listener) {
		mListener = listener;
	}

	public abstract void setCheck(boolean check);

	public abstract boolean isCheck();
}
