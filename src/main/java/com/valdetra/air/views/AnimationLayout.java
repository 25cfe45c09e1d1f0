/*
 * Frame layout whose first child slides vertically between a shown position at Y 0 and a collapsed
 * position at its own height minus 160 pixels, each move taking 350 ms. On the first layout with a
 * real size it places the child collapsed and slides it in. startAnimInter and startAnimOuter
 * repeat these moves on demand, replacing the animation held in mSet. While the child is shown, a
 * 7 second auto-hide timer runs and every touch restarts it; when it expires it only notifies the
 * HideListener.
 */
package com.valdetra.air.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 一个用动画搭建的页面.
 *
 */
public class AnimationLayout extends FrameLayout {
	/**
	 * Milliseconds without a touch before hideRunnable fires.
	 */
	final int HIDE_DELAY = 7000;
	
	AnimatorSet mSet;
	HideListener mHideListener;

	public AnimationLayout(Context context) {
		super(context);
		this.init();
	}

	public AnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public void reset() {
		if (this.getChildCount() > 0) {
			View v = this.getChildAt(0);
			// For a 600 pixel child this sets Y to 440, the collapsed position the animations also
			// use.
			v.setY(v.getHeight() - 160);
		}
	}

	public void setHideListener(HideListener listener) {
		this.mHideListener = listener;
	}

	public void startAnimInter(final Runnable run) {
		if (mSet != null) {
			// Listeners are removed before cancel because cancelling an Animator also delivers
			// onAnimationEnd, which would otherwise arm the hide timer and run the previous
			// callback.
			if(mSet.isRunning()){
				mSet.removeAllListeners();
				mSet.cancel();
			}
			mSet = null;
		}
		
		if (this.getChildCount() > 0) {
			View v = this.getChildAt(0);
			mSet = new AnimatorSet();
			mSet.playTogether(ObjectAnimator.ofFloat(v, "Y", 0));
			mSet.setDuration(350);
			mSet.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// Once the child is fully shown, the auto-hide timer is armed before the
					// caller's callback runs.
					autoHide(true);
					if(run != null){
						run.run();
					}
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
			mSet.start();
		}
	}
	
	public void startAnimOuter(final Runnable run) {
		if(mSet != null){
			if(mSet.isRunning()){
				mSet.cancel();
			}
			mSet = null;
		}
		if(getChildCount() > 0){
			View v = getChildAt(0);
			mSet = new AnimatorSet();
			mSet.playTogether(ObjectAnimator.ofFloat(v,"Y",v.getHeight()-160));
			mSet.setDuration(350);
			mSet.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// Once the child is collapsed, any pending auto-hide is cleared.
					autoHide(false);
					if(run != null){
						run.run();
					}
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
			mSet.start();
		}
	}

	void init() {
		this.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Waits for the first pass with a real size, because getHeight is 0 before
						// layout and the collapsed offset depends on it.
						if (AnimationLayout.this.getWidth() > 0
								|| AnimationLayout.this.getHeight() > 0) {
							if (AnimationLayout.this.getChildCount() > 0) {
								View v = AnimationLayout.this.getChildAt(0);

								v.setY(v.getHeight() - 160);

								AnimationLayout.this.mSet = new AnimatorSet();
								AnimationLayout.this.mSet.playTogether(ObjectAnimator.ofFloat(v, "Y", 0));
								AnimationLayout.this.mSet.setDuration(350);
								AnimationLayout.this.mSet.start();
								
								AnimationLayout.this.autoHide(true);
							}
							// The listener unregisters itself so the entry slide happens only
							// once, even when there is no child.
							AnimationLayout.this.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}
					}
				});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch anywhere in the layout restarts the hide countdown before normal dispatch.
		this.autoHide(true);
		return super.dispatchTouchEvent(ev);
	}
	
	public void setChildVisibility(int visibility){
		View view;
		final int childCount = this.getChildCount();
		for (int index= 0; index < childCount;index++) {
			view = this.getChildAt(index);
			if(view != null && view.getVisibility() != visibility){
				view.setVisibility(visibility);
			}
		}
	}
	
	public void autoHide(boolean hide){
		// Removing first keeps at most one pending hideRunnable, so hide false simply cancels;
		// nothing is scheduled while debug mode is on.
		this.removeCallbacks(this.hideRunnable);
		if(hide && !DebugInfoShow.isDebug()){
			this.postDelayed(this.hideRunnable, HIDE_DELAY);
		}
	}
	
	Runnable hideRunnable = new Runnable() {
		public void run() {
			if(AnimationLayout.this.mHideListener != null){
				AnimationLayout.this.mHideListener.onAutoHide(true);
			}
		};
	};

	public interface HideListener {
		void onAutoHide(boolean hide);
	}
}
