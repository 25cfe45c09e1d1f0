/*
 * Draws an on/off switch from an off track, an on track and a slider drawable, shrunk to fit the
 * measure spec, and lets the user tap or drag the slider. All touch input goes through
 * dispatchTouchEvent into a gesture detector, whose listener changes only the pending state
 * tmpSwitch and the slider offset mDisx. onDraw applies mDisx to mSliderRect, and on finger up or
 * cancel the pending state is snapped and committed to mSwitch, calling mListener if it changed.
 * setIconName must run before measuring, since onMeasure reads the drawables and sizes it sets.
 */
package com.valdetra.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valdetra.parse.UiItem;
import com.valdetra.utils.JLog;
import com.valdetra.utils.JMath;
import com.valdetra.utils.JTools;

public class JSwitchView extends Toggle {

	final int PADDING = 2;
	String[] iconNames = null;
	
	Drawable mSwitchOff;
	Drawable mSwitchOn;
	Drawable mSwitchSlider;
	int mSwitchWidth;
	int mSwitchHeight;
	
	boolean mSwitch = true;
	/**
	 * tmpSwitch is the state shown during a gesture; mSwitch is the committed state that isCheck
	 * reports.
	 */
	boolean tmpSwitch = mSwitch;
	
	Rect mSliderRect;
	/**
	 * Slider travel in view pixels; mDisx is set to minus this for on and plus it for off, which
	 * onDraw clamps to the left or right edge.
	 */
	int maxMoveLen;
	float scale = 1.0f;
	
	public JSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JSwitchView(Context context) {
		super(context);
	}

	@Override
	public void init(UiItem item) {
		setIconName(item.getExtraStrs());
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		
		mGestureListener = new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				float downX = e.getX();
				float downY = e.getY();
				
				// dragging is only possible when the touch starts on the slider
				isChang = mSliderRect == null ? false :
					mSliderRect.contains((int)downX, (int)downY);
				
				// Each gesture starts with no movement and no offset.
				moved = false;
				mDisx = 0f;
				return super.onDown(e);
			}
			
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				if(isChang){
					// distanceX is the previous x minus the current x, so its negation is this
					// step's shift to the right.
					mDisx = -distanceX;
					invalidate();
				}							

				moved = true;
				
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
			
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				setTmpSwitch(!tmpSwitch);
				return super.onSingleTapUp(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {			
				return super.onSingleTapConfirmed(e);
			}
			
		};
		
		mDetectorCompat = new GestureDetectorCompat(context, mGestureListener);
		mDetectorCompat.setIsLongpressEnabled(false);
	}

	public void setIconName(String[] iconName) {
		this.iconNames = iconName;
		
		// Each drawable is loaded once: the item's icon name is tried first, then a default name,
		// and later calls keep drawables already set.
		if (mSwitchOff == null && JTools.check(iconName, 0)) {
			mSwitchOff = getDrawable(iconNames[0]);
		}
		if (mSwitchOff == null) {
			mSwitchOff = getDrawable("icon_switch_off");
		}
		
		if (mSwitchOn == null && JTools.check(iconName, 1)) {
			mSwitchOn = getDrawable(iconName[1]);
		}
		if (mSwitchOn == null) {
			mSwitchOn = getDrawable("icon_switch_on");
		}
		
		if (mSwitchSlider == null && JTools.check(iconName, 2)) {
			mSwitchSlider = getDrawable(iconName[2]);
		}
		if (mSwitchSlider == null) {
			mSwitchSlider = getDrawable("icon_switch_slider");
		}

		mSwitchWidth = mSwitchOff.getIntrinsicWidth();
		mSwitchHeight = mSwitchOn.getIntrinsicHeight();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wm = View.MeasureSpec.getMode(widthMeasureSpec);
		int ws = View.MeasureSpec.getSize(widthMeasureSpec);
		int hm = View.MeasureSpec.getMode(heightMeasureSpec);
		int hs = View.MeasureSpec.getSize(heightMeasureSpec);
		
		float wscale = 1f;
		float hscale = 1f;
		
		if (wm != View.MeasureSpec.UNSPECIFIED && ws < mSwitchWidth) {
			wscale = ws / (float) mSwitchWidth;
		}
		
		if (hm != View.MeasureSpec.UNSPECIFIED && hs < mSwitchHeight) {
			hscale = hs / (float) mSwitchHeight;
		}
		
		// With a 100x40 switch, an AT_MOST width of 50 and an AT_MOST height of 60, wscale is 0.5
		// and hscale is 1, so scale is 0.5 and the requested size is 50x20.
		scale = Math.min(wscale, hscale);
		int width = resolveSizeAndState((int) (mSwitchWidth * scale), widthMeasureSpec, 0);
		int height = resolveSizeAndState((int) (mSwitchHeight * scale), heightMeasureSpec, 0);

		Drawable drawable = mSwitchSlider;
		
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		
		// The slider rect and travel are computed only on the first measure, with the scale found
		// then.
		if (mSliderRect == null) {
			mSliderRect = new Rect();
			int left = 0;
			int top = 0;
			int right = (int) JMath.round(Math.min(width, JMath.mul(w, scale)), 0);
			int bottom = (int) JMath.round(Math.min(height, JMath.mul(h, scale)), 0);
			mSliderRect.set(left, top, right, bottom);
			
			// A measured width of 50 with a 40 px slider at scale 0.5 gives 50 - 20 = 30 px of
			// travel.
			maxMoveLen = (int) JMath.round(width - w * scale, 0);
			mDisx = tmpSwitch == true ? -maxMoveLen : maxMoveLen;
		}

		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int dw = getWidth();
		int dh = getHeight();
		
		int dx = (int) JMath.div(dw, 2d, 0);
		int dy = (int) JMath.div(dh, 2d, 0);

		
		Drawable drawable = tmpSwitch == true ? mSwitchOn : mSwitchOff;
		
		int w = mSwitchWidth;
		int h = mSwitchHeight;
		
		float tmpDisx = mDisx;
		
		boolean scaled = dw != w || dh != h;
		if (scaled) {
			canvas.save();
			canvas.scale(scale, scale, dx, dy);
		}
		
		drawable.setBounds(dx - w / 2 + PADDING, dy - h / 2 + PADDING, dx + w /2 - PADDING, dy + h / 2 - PADDING);
		drawable.draw(canvas);
		
		drawable = mSwitchSlider;
		
		int sw = drawable.getIntrinsicWidth();
		int sh = drawable.getIntrinsicHeight();
		
		// mDisx is not reset after use, so an offset of plus or minus maxMoveLen keeps the clamped
		// slider pinned at that edge on every redraw.
		if (tmpDisx != 0) {
			int width = (int) (sw * scale);
			int left = (int) (mSliderRect.left + tmpDisx);
			int right = left + width;

			mSliderRect.left = Math.max(0, Math.min(left, dw - width));
			mSliderRect.right = Math.max(width, Math.min(right, dw));
		}
		
		// Converts the rect back to unscaled track coordinates: with a view 50 wide (dx 25), a 100
		// px track, a 40 px slider, scale 0.5 and rect left 30, this gives 60 + 25 - 50 + 2 = 37,
		// capped at 25 + 50 - 40 = 35.
		int left = (int) (mSliderRect.left / scale) + dx - w / 2 + PADDING;
		left = Math.max(dx - w / 2 + PADDING, Math.min(dx + w /2 - sw, left));
		int right = left + sw;
		
		canvas.save();
		drawable.setBounds(left,
				dy - sh / 2,
				right,
				dy + sh / 2);
		drawable.draw(canvas);
		canvas.restore();
		
		if (scaled) {
			canvas.restore();
		}
	}

	/**
	 * Only the pending state changes here; dispatchTouchEvent commits it on finger up.
	 */
	void setTmpSwitch(boolean on) {
		if (tmpSwitch != on) {
			tmpSwitch = on;
			
			mDisx = tmpSwitch == true ? -maxMoveLen : maxMoveLen;
			invalidate();
		}
	}

	@Override
	public void setCheck(boolean check) {
		if (mSwitch != check) {
			
			tmpSwitch = check;
			mSwitch = check;
			
			mDisx = tmpSwitch == true ? -maxMoveLen : maxMoveLen;
			invalidate();
		}
	}
	
	@Override
	public boolean isCheck() {
		return mSwitch;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector runs first, so a tap flip from onSingleTapUp is already in tmpSwitch when
		// the branch below commits it.
		mDetectorCompat.onTouchEvent(ev);
		
		if (ev.getAction() == MotionEvent.ACTION_CANCEL ||
				ev.getAction() == MotionEvent.ACTION_UP) {
			
			boolean changed = isChang;
			
			JLog.e("changed == " + changed + "  moved == " + moved);
			
			// Only a drag that began on the slider snaps by position; anything else just returns
			// the slider to the pending state's edge.
			if (moved && changed) {
				isChang = false;
				// snap to the side the slider centre ended up on
				int x = (int) (mSliderRect.left + (mSliderRect.right - mSliderRect.left) / 2f);
				// A centre at or left of half the view width counts as on.
				tmpSwitch = x <= getWidth() / 2;
				mDisx = tmpSwitch == true ? -maxMoveLen : maxMoveLen;
				invalidate();
			} else {
				mDisx = tmpSwitch == true ? -maxMoveLen : maxMoveLen;
				invalidate();
			}
			
			
			if (tmpSwitch != mSwitch) {
				mSwitch = tmpSwitch;
				if (mListener != null) {
					mListener.onToggle(tmpSwitch);
				}
			}
			
		}
		
		// super.dispatchTouchEvent is never called, so onTouchEvent gets no events from this
		// view's own dispatch.
		return true;
	}

	GestureDetectorCompat mDetectorCompat;
	GestureDetector.SimpleOnGestureListener mGestureListener;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return true;
	}
	
	float mDisx;
	
	boolean isChang = true;
	
	boolean moved = false;
	
	final int MIN_FLING = 8;
	final int MAX_VELOCITYX = 2500;
	Drawable getDrawable(String name) {
		return appController == null ? null :
			appController.getResources().getDrawable(name);

	}

	
}
