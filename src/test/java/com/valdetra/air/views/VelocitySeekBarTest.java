/*
 * Puts a VelocitySeekBar 600 pixels wide in an activity, sets max 10 and progress 5, and sends a
 * quick 30-pixel swipe. The listener must hear 6, 7 and 8, one step per value, after the main
 * looper runs.
 */
package com.valdetra.air.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelocitySeekBarTest {

	/** A fast short swipe (under width/15, so no drag step) is a fling: +3 reported one step at a time. */
	@Test
	public void flingReachesListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VelocitySeekBar bar = new VelocitySeekBar(activity);
		// A width of 600 makes the drag threshold 600 / 15 = 40 pixels, more than this swipe
		// covers.
		activity.setContentView(bar, new ViewGroup.LayoutParams(600, 40));
		shadowOf(Looper.getMainLooper()).idle();
		bar.setMax(10);
		bar.setProgress(5);
		List<Integer> values = new ArrayList<>();
		// values::add records every value the listener reports, in order.
		bar.setOnVelocitySeekBarChangeListener(values::add);

		// The swipe moves from x 100 to 130 in 10 ms, short and fast enough to count as a fling.
		touch(bar, MotionEvent.ACTION_DOWN, 0, 100);
		touch(bar, MotionEvent.ACTION_MOVE, 5, 115);
		touch(bar, MotionEvent.ACTION_MOVE, 10, 130);
		touch(bar, MotionEvent.ACTION_UP, 10, 130);
		// The fling's steps run on the main looper, so time must pass before all three arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals(Arrays.asList(6, 7, 8), values);
	}

	private static void touch(VelocitySeekBar bar, int action, long t, float x) {
		// Down time 0, event time t, y fixed at 20 inside the 40-pixel height, no meta state.
		MotionEvent e = MotionEvent.obtain(0, t, action, x, 20, 0);
		bar.dispatchTouchEvent(e);
		e.recycle();
	}
}
