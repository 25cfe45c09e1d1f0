/*
 * Frame layout that forwards every touch it receives to its car_vol_seekbar child, a
 * VelocitySeekBar, and always returns true so it receives the rest of the gesture.
 */
package com.valdetra.air.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valdetra.air.R;

public class SysVolLayout extends FrameLayout {
	public SysVolLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SysVolLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View view = this.findViewById(R.id.car_vol_seekbar);
		if (view != null) {
			VelocitySeekBar sb = (VelocitySeekBar) view;
			sb.onTouchEvent(event);
		}
		return true;
	}
	
}
