/*
 * Debug-output holder whose switch bDebug is a constant false, so isDebug always returns false and
 * AnimationLayout's auto-hide stays active. The constructor and Log have empty bodies. What
 * remains is the layout for an overlay window and a list adapter that colours each log line.
 */
package com.valdetra.air.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DebugInfoShow {
	private static final boolean bDebug = false;
	private WindowManager mwManager;
	private Context context;
	private static ListView mLvList;
	private static ArrayList<Map<String, String>> mList;
	private static ColoredTextAdapter simpleAdapter;
	
	
	private static final String TAG_LOG_START = "1. AirLog On ========= ";
	private static String listBarTitle = "title";
	private static long count = 1;
	
	public static boolean isDebug() {
		return bDebug;
	}
		
	public DebugInfoShow(Context ctx)
	{
	}

	/**
	 * Overlay window that is 70 percent of the display height and half its width, anchored
	 * top-left with x equal to its own width, so it covers the right half. On a 1280 by 720
	 * display it is 640 wide and 504 high, at x 640.
	 */
	private WindowManager.LayoutParams getLayoutParam() {
		Display defaultDisplay = this.mwManager.getDefaultDisplay();
		int height = defaultDisplay.getHeight();
		int width = defaultDisplay.getWidth();

		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		p.height = (int) (height * 0.7);
		p.width = (int) (0.5f * width);
		p.gravity = Gravity.START | Gravity.TOP;
		p.x = p.width;
		p.y = 0;
		p.format = PixelFormat.RGBA_8888;
		p.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		p.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

		return p;
	}
	
	public static void Log(final String message)
	{
    }
	
	
	// 打印信息适配器
	private class ColoredTextAdapter extends BaseAdapter {
		private List<? extends Map<String, ?>> mData;
		private int mResource;
		private String[] mFrom;
		private int[] mTo;
		
		// 鲜艳的色彩数组
		int colors[] = new int[] { Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW,
			Color.CYAN, Color.MAGENTA };
		
		public ColoredTextAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) 
		{
			mData = data;
			mResource = resource;
			mFrom = from;
			mTo = to;
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}
		
		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given. New rows are plain 18 sp TextViews built
			// with the outer class's context field, which the inner adapter can reach.
			if (convertView == null) {
				TextView tv = new TextView(context);
				tv.setTextSize(18);
				convertView = tv;
			}

			TextView tv = (TextView) convertView;
			Map<String, ?> map = mData.get(position);
			// Only the first key in mFrom is read, and its value must be a String.
			String s = (String) map.get(mFrom[0]);

			// Colours cycle through the six entries, so position 7 gets BLUE.
			tv.setTextColor(colors[position % colors.length]);
			tv.setText(s);
			return tv;
		}
	}

}
