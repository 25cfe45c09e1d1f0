/*
 * Frame layout whose setChildVisibility applies one visibility to all direct children, changing
 * and logging only those whose current visibility differs.
 */
package com.valdetra.air.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class CustomsLayout extends FrameLayout {
	public CustomsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomsLayout(Context context) {
		super(context);
	}
	
	public void setChildVisibility(int visibility){
		int childCount = this.getChildCount();
		View v;
		for (int i=0; i<childCount;i++) {
			v = this.getChildAt(i);
			if(v.getVisibility() != visibility){
				Log.e("demo", i + " CustomsLayout setVisibility visibility = " + visibility );
				v.setVisibility(visibility);
			}
		}
	}
}
