package com.valdetra.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valdetra.parse.UiItem;

/** Base of the framework's drawn widgets; flag tells the listener which widget reports. */
public class JView extends View {

	protected int flag;

	public JView(Context context) {
		super(context);
	}

	public JView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void init(Context context) {
	}

	public void init(UiItem item) {
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
