package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stands in for the Android support library's gesture detector (no registry here serves
 * support-v4): hands everything on to the platform's {@link GestureDetector}.
 */
public class GestureDetectorCompat {
	private final GestureDetector mDetector;

	public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
		mDetector = new GestureDetector(context, listener);
	}

	public void setIsLongpressEnabled(boolean enabled) {
		mDetector.setIsLongpressEnabled(enabled);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mDetector.onTouchEvent(event);
	}
}
