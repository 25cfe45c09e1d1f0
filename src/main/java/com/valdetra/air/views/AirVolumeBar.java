/*
 * Horizontal row of equally weighted image cells that shows a level as a count of highlighted
 * cells. The cell drawables and the number of cells come from styled attributes. onLayout or
 * setMax match the child count to volumeCount. onDraw then gives the first volume children the
 * selected drawable and the rest the normal one, so setVolume only has to store the level and
 * request a redraw.
 */
package com.valdetra.air.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdetra.air.R;

public class AirVolumeBar extends LinearLayout {
	/**
	 * Number of leading cells drawn as selected; with 3, children 0 to 2 get the selected
	 * drawable.
	 */
	int volume = 3;
	int volumeCount = 7;//最大音量
	Drawable nor;
	Drawable selected;
	
	int itemWidth;
	int itemHeight;
	
	public AirVolumeBar(Context context) {
		super(context);
		this.init(context,null);
	}

	public AirVolumeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context,attrs);
	}
	
	
	public void init(Context context ,AttributeSet attrs){
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		// onDraw gives the items their drawables, so it must run even without a background.
		this.setWillNotDraw(false);
		
		if(attrs != null){
			// Entries are read by position in the styleable array: 0 is the normal drawable, 1 the
			// selected drawable and 2 the cell count, which defaults to 7.
			TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,R.styleable.AirVolumeBar);
			Drawable drawable = typedArray.getDrawable(0);
			if(drawable != null){
				this.nor = drawable;
			}
			
			drawable = typedArray.getDrawable(1);
			if(drawable != null){
				this.selected = drawable;
			}
			
			this.volumeCount = typedArray.getInt(2, 7);
			typedArray.recycle();
		}
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		int count = this.getChildCount();
		// Cells are only built once a normal drawable exists. With 3 children and volumeCount 7 it
		// appends 4 ImageViews at indices 3 to 6; with 9 children it removes the last 2.
		if(count != this.volumeCount && this.nor != null){
			// Weight 1 on every cell splits the row width evenly among them.
			LinearLayout.LayoutParams params = this.getLayoutParam(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if(count > this.volumeCount){//移除多余的imageview
				this.removeViews(this.volumeCount, count - this.volumeCount);
			}else if(count < this.volumeCount){//增加不够的imageview
				ImageView item;
				for(int i= count;i< this.volumeCount; i++){
					item = new ImageView(this.getContext());
					item.setScaleType(ImageView.ScaleType.CENTER);
					this.addView(item, i,params);
				}
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		ImageView iV;
		for (int i = 0; i < this.getChildCount(); i++) {
			// Each child is cast to ImageView.
			iV = (ImageView) this.getChildAt(i);
			if(iV != null){
				iV.setImageDrawable(  (i < this.volume) ?  this.selected : this.nor);
			}
		}
	}

	
	public LinearLayout.LayoutParams getLayoutParam(int w,int h){
		LayoutParams params = new LayoutParams(w,h);
		params.weight = 1.0f;
		return params;
	}
	
	public void addChildView(){
		Log.i("air", "addview..." + volumeCount);
		int count = this.getChildCount();
		// Same reconciliation as onLayout, run at once when setMax changes the cell count.
		if(count != this.volumeCount && this.nor != null){
			LinearLayout.LayoutParams params = this.getLayoutParam(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if(count > this.volumeCount){//移除多余的imageview
				this.removeViews(this.volumeCount, count - this.volumeCount);
			}else if(count < this.volumeCount){//增加不够的imageview
				ImageView item;
				for(int i= count;i< this.volumeCount; i++){
					item = new ImageView (this.getContext());
					item.setScaleType(ImageView.ScaleType.CENTER);
					this.addView(item, i,params);
				}
			}
		}
	}
	
	public void setMax(int max){
		this.volumeCount = max;
		this.addChildView();
	}

	public void setVolume(int volume) {
		// Skips the redraw when the level is unchanged; postInvalidate may be called from a thread
		// other than the UI thread.
		if(this.volume != volume){
			this.volume = volume;
			this.postInvalidate();
		}
	}
}
