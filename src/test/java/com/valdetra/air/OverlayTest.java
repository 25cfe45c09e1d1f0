/*
 * Uses Start to report canbus ids and settle the app, then checks the header and panel windows. A
 * second id detaches the old header, attaches a new header that has header_open, and replaces the
 * panel. The panel opens from the header's button, closes from its own, and closes by itself
 * within eight seconds.
 */
package com.valdetra.air;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valdetra.air.car.CarBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

/** The start's steps; canbus 65944's header_open opens the panel (Air.openDashBoard lists that id). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OverlayTest {

	/**
	 * A new test instance means a fresh Start, whose bus is set up on the first canbus() call.
	 */
	Start start = new Start();

	void canbus(int id) throws Exception {
		// Plugs in only once, so a second id in the same test reaches the running app and replaces
		// its console instead of resetting everything.
		if (start.bus == null) {
			start.bus = CarBus.plugIn();
			start.app = RuntimeEnvironment.getApplication();
		}
		start.car(7, 1000, new String[] {String.valueOf(id)});
		start.settle();
	}

	@Test
	public void aNewCanbusIdRebuildsBothWindows() throws Exception {
		canbus(388);
		View header = start.air.mAirConsoleView;
		View panel = start.air.window;
		canbus(65944);
		// The header made for 388 must be removed from its window once 65944 is reported.
		assertNull(header.getParent());
		assertNotNull(start.air.mAirConsoleView.getParent());
		assertNotNull(start.air.mAirConsoleView.findViewById(R.id.header_open));
		assertNotSame(panel, start.air.window);
	}

	@Test
	public void panelOpensFromTheHeaderAndClosesOnTapAndByItself() throws Exception {
		canbus(65944);
		assertNotNull(start.air.mAirConsoleView.getParent());

		start.tap("header_open");
		start.settle();
		assertNotNull(start.air.window.getParent());
		// The panel holds its own header_open view, and tapping it closes the panel.
		start.air.window.findViewById(R.id.header_open).performClick();
		start.settle();
		assertNull(start.air.window.getParent());

		start.tap("header_open");
		start.settle();
		assertNotNull(start.air.window.getParent());
		// No tap happens here, so only the passing of time can remove the panel.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertNull(start.air.window.getParent());
	}
}
