package com.valdetra.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetra.BaseApplication;
import com.valdetra.parse.UiDataCache;
import com.valdetra.parse.UiItem;
import com.valdetra.ui.widget.JView;
import com.valdetra.ui.widget.Toggle;
import com.valdetra.utils.JLog;
import com.valdetra.utils.StrUtils;

import java.util.List;

/**
 * Builds a page from the UI data: one view per item, in a vertical LinearLayout. An item's type
 * is a View class name (a short name means android.widget); each view is registered by the
 * item's name with the current loader's ViewController.
 */
public class UiCreater {

	BaseApplication app;
	UiDataCache uiData;
	UiLoader uiLoader;
	int statusHeight;

	public UiCreater(BaseApplication app, UiDataCache uiData) {
		this.app = app;
		this.uiData = uiData;
	}

	public void setStatusHeight(int height) {
		statusHeight = height;
	}

	public void setUiLoader(UiLoader loader) {
		uiLoader = loader;
	}

	/**
	 * Null when the loaded UI data has no such page. With checkStatusBar (translucent status
	 * bar) the page starts below the status bar.
	 */
	public ViewGroup loadPageUi(String name, boolean checkStatusBar) {
		List<UiItem> items = uiData.getPage(name);
		if (items == null) {
			JLog.e("no page " + name);
			return null;
		}
		LinearLayout page = new LinearLayout(app);
		page.setOrientation(LinearLayout.VERTICAL);
		if (checkStatusBar) {
			page.setPadding(0, statusHeight, 0, 0);
		}
		for (UiItem item : items) {
			View view = createView(item);
			if (view == null) {
				continue;
			}
			view.setId(View.generateViewId());
			if (uiLoader != null) {
				uiLoader.getViewController().putViewId(item.getName(), view.getId());
			}
			page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return page;
	}

	View createView(UiItem item) {
		String type = item.getType();
		View view;
		try {
			Class<?> c = Class.forName(type.indexOf('.') < 0 ? "android.widget." + type : type);
			view = (View) c.getConstructor(android.content.Context.class).newInstance(app);
		} catch (Exception e) {
			JLog.e("ui item " + item.getName() + ": " + e);
			return null;
		}
		if (view instanceof JView) {
			((JView) view).init(item);
		} else if (view instanceof Toggle) {
			((Toggle) view).init(item);
		} else if (view instanceof TextView) {
			((TextView) view).setText(item.getText());
			if (!StrUtils.isEmpty(item.getTextColor())) {
				((TextView) view).setTextColor(Color.parseColor(item.getTextColor()));
			}
		}
		return view;
	}

	/** Drops the page views' backgrounds (theme drawables) under v. */
	public void release(View v) {
		v.setBackground(null);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				release(group.getChildAt(i));
			}
		}
	}
}
