/*
 * Drives a fully set-up ExamplePage under Robolectric. The tests open the page from UI data,
 * reopen it after a theme switch, tap the switch, press the slider, page a JViewPager and run a
 * JStubAnimation that inflates a stub.
 */
package com.valdetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdetra.anim.JStubAnimation;
import com.valdetra.example.ExamplePage;
import com.valdetra.theme.Theme;
import com.valdetra.ui.widget.JViewPager;
import com.valdetra.ui.widget.JViewStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	/**
	 * setup takes the activity through create, start and resume, so the page is showing before
	 * each test.
	 */
	ExamplePage page = Robolectric.buildActivity(ExamplePage.class).setup().get();

	@After
	public void forgetController() {
		AppController.mInstance = null;
	}

	static void touch(View v, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and y is half the view's height, so only x varies
		// between calls.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0));
	}

	static void idle(long ms) {
		// Moves the main looper's clock ahead by ms, running what is posted for that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String text(View page) {
		return ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString();
	}

	@Test
	public void pageOpensFromUiDataAndFindsViewsByName() {
		assertNotNull(page.power);
		assertNotNull(page.fan);
		assertEquals("Air", ((TextView) page.findViewByName("title")).getText().toString());
		assertNull(page.findViewByName("no_such_view"));
	}

	@Test
	public void pageReadsItsDataFromTheNewThemeAfterASwitch() {
		page.mConfig.setTheme(new Theme("com.example.dark"));
		assertNotNull(page.gotoPage("example_main", page.uiLoader(), null));
	}

	@Test
	public void switchTogglesAndTellsItsListener() {
		List<Boolean> heard = new ArrayList<>();
		page.power.setOnToggleListener(heard::add);
		for (int i = 0; i < 2; i++) {
			touch(page.power, MotionEvent.ACTION_DOWN, 5);
			touch(page.power, MotionEvent.ACTION_UP, 5);
			assertEquals(heard.get(i), page.power.isCheck());
		}
		// Two taps report false and then true, so the switch starts checked and each tap flips it.
		assertEquals(List.of(false, true), heard);
	}

	@Test
	public void sliderMovesAndReportsItsValue() {
		List<Integer> heard = new ArrayList<>();
		// Packs flag and value into one number: 305 means flag 3 and value 5.
		page.fan.setOnProgressChangerLisenter((flag, value) -> heard.add(flag * 100 + value));
		int w = page.fan.getWidth();
		touch(page.fan, MotionEvent.ACTION_DOWN, w);
		touch(page.fan, MotionEvent.ACTION_UP, w);
		Canvas canvas = new Canvas(Bitmap.createBitmap(w, page.fan.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100; i++) {
			// Exactly one report is expected even after 100 draws and 600 ms of idle time, so
			// neither the drawing nor any posted work may report again.
			page.fan.draw(canvas);
		}
		idle(600);
		assertEquals(List.of(305), heard);
	}

	/** Drags from x 600 to 200 and lets the scroll settle, calling computeScroll as each frame would. */
	static void swipeLeft(JViewPager pager) {
		for (int x = 600; x >= 200; x -= 100) {
			// The first point presses and each later one moves 100 px left: five events, 16 ms
			// apart.
			touch(pager, x == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x);
			idle(16);
		}
		touch(pager, MotionEvent.ACTION_UP, 200);
		for (int i = 0; i < 60; i++) {
			idle(16);
			pager.computeScroll();
		}
	}

	@Test
	public void pagerPagesThroughNamesAndWraps() {
		JViewPager pager = new JViewPager(page);
		pager.setUiLoader(page.uiCreater, "example_main", "example_second");
		page.addContentView(pager, new ViewGroup.LayoutParams(800, 400));
		idle(16);
		JViewPager.JPagerAdapter adapter = (JViewPager.JPagerAdapter) pager.getAdapter();
		// Two page names give four adapter items.
		assertEquals(4, adapter.getCount());
		assertEquals("Air", text((View) adapter.getItem(pager.getCurrentItem())));
		swipeLeft(pager);
		assertEquals("Second page", text((View) adapter.getItem(pager.getCurrentItem())));
		swipeLeft(pager);
		// Two left swipes end on item 1, which shows the first page again, so paging wraps past
		// the last name.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Air", text((View) adapter.getItem(pager.getCurrentItem())));
		assertNotNull(((View) adapter.getItem(0)).getBackground());
	}

	@Test
	public void stubAnimationShowsOneViewAndInflatesTheStub() {
		FrameLayout parent = new FrameLayout(page);
		View first = new View(page);
		JViewStub stub = new JViewStub(page, android.R.layout.simple_list_item_1);
		parent.addView(first);
		parent.addView(stub);
		JStubAnimation anim = new JStubAnimation();
		anim.pushView(0, first);
		anim.pushView(1, stub);
		anim.gotoViewPosition(0);
		idle(1000);
		// Showing position 0 must leave the stub GONE and so not inflated.
		assertEquals(View.GONE, stub.getVisibility());
		anim.gotoViewPosition(1);
		idle(1000);
		View inflated = parent.getChildAt(1);
		assertSame(TextView.class, inflated.getClass());
		// The inflated TextView took the stub's slot at index 1 instead of being added beside it.
		assertEquals(2, parent.getChildCount());
		assertEquals(1, anim.getCurrIndex());
		assertEquals(View.GONE, first.getVisibility());
		assertEquals(View.VISIBLE, inflated.getVisibility());
	}
}
