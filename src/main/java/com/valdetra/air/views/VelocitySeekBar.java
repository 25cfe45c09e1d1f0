/*
 * Seek bar whose touch handling goes only through a gesture detector; it reports proposed progress
 * values to a listener and does not change progress itself. A drag emits one step each time the
 * finger travels a fifteenth of the width. A fling that follows no step emits single steps 200 ms
 * apart toward a target one to three positions away.
 */
package com.valdetra.air.views;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VelocitySeekBar extends SeekBar implements GestureDetector.OnGestureListener{
	OnVelocitySeekBarChangeListener mOnVelocitySeekBarChangeListener;
	GestureDetectorCompat mGestureDetectorCompat;
	float mTouchX;
	float mLastX;
	boolean stepped = false;

	public VelocitySeekBar(Context context) {
		super(context);
		this.init(context);
	}
	
	public VelocitySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public void setOnVelocitySeekBarChangeListener(
			OnVelocitySeekBarChangeListener l) {
		this.mOnVelocitySeekBarChangeListener = l;
	}

	public void init(Context context) {
		this.mGestureDetectorCompat = new GestureDetectorCompat(context, this);
		this.mGestureDetectorCompat.setIsLongpressEnabled(false);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.mGestureDetectorCompat.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each new gesture resets the step baseline and the stepped flag, so a fling is judged
		// only by the current gesture.
		mTouchX = this.mLastX = e.getX();
		stepped = false;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		long dt = e2.getEventTime() - e1.getEventTime();
		float deltaX = e2.getX() - this.mLastX;
		// The threshold is an integer: a 300 pixel bar needs 20 pixels of travel since the last
		// step. A move of 25 pixels to the right then proposes progress plus one, and the baseline
		// moves to the current x.
		if(this.getWidth()/15 <= Math.abs(deltaX)){
			this.mLastX = e2.getX();
			int value = this.getProgress() + (int)(deltaX/Math.abs(deltaX));
			
			if(this.mOnVelocitySeekBarChangeListener != null){
				stepped = true;
				this.mOnVelocitySeekBarChangeListener
						.onVelocitySeekBarChanged(value);
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// A drag that already stepped uses up its fling, so letting go of a drag adds no extra
		// steps.
		if (stepped) {
			stepped = false;
		} else {
			int add = 0;
			float speedX = Math.abs(velocityX);
			// Speeds between 500 and 1200 px/s (exclusive) add 1, below 1900 add 2, and above that
			// add 3. At 500 or slower next equals progress and nothing is posted. Velocity -1500
			// at progress 5 targets 3, clamped to the range 0 to getMax.
			if (speedX > 500 && speedX < 1200) {
				add++;
			} else if (speedX >= 1200 && speedX < 1900) {
				add += 2;
			} else if (speedX >= 1900) {
				add += 3;
			}
			
			int current = this.getProgress();
			int next = velocityX > 0 ? (current + add) : (current - add);
			next = Math.min(Math.max(0, next), this.getMax());
			
			if(next != this.getProgress()){
				this.start = this.getProgress();
				this.end = next;
				removeCallbacks(run);
				this.post(run);
			}
		}
		return false;
	}

	int start;
	int end;
	Runnable run = new Runnable() {

		@Override
		public void run() {
			// Moves start one position toward end on each run and reschedules every 200 ms, so a
			// target of 3 from 5 reports 4 and then 3.
			if(end != start){
				start = start + (end - start > 0 ? 1 : -1);
				if(mOnVelocitySeekBarChangeListener != null){
					mOnVelocitySeekBarChangeListener.onVelocitySeekBarChanged(start);
				}
				
				// Removing before posting keeps a single pending run, even after a new fling has
				// reposted it.
				removeCallbacks(run);
				postDelayed(run, 200);
			}else{
				removeCallbacks(run);
			}
		}
	};
	public interface OnVelocitySeekBarChangeListener {
		void onVelocitySeekBarChanged(int value);
	}
}
