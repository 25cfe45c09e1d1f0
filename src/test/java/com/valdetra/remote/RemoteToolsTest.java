/*
 * Checks that RemoteTools queues module enables, listener registrations and commands made before
 * bind() and delivers nothing during bind(). When the main looper runs, it sends queued commands
 * in order and replays the last value of each enabled code. Later reports and notify calls reach
 * only the listeners registered for that module and code, on the main thread.
 */
package com.valdetra.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain Application keeps the app's own application class from starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteToolsTest {

	/**
	 * Each entry records the listener name, code, ints, and whether delivery ran on the main
	 * thread.
	 */
	final List<String> heard = new ArrayList<String>();

	Callback.OnRefreshLisenter listener(final String name) {
		return new Callback.OnRefreshLisenter() {
			@Override
			public void onRefresh(int code, int[] ints, float[] floats, String[] strings) {
				heard.add(name + " " + code + " " + Arrays.toString(ints) + " "
						+ (Looper.myLooper() == Looper.getMainLooper()));
			}
		};
	}

	@Test
	public void commandsWaitForTheConnectionAndReportsReachOnlyTheirListenersLater() {
		CarBusService bus = CarBusService.plugIn();
		// Reported before RemoteTools exists, so these are the last values that enable and notify
		// can replay.
		bus.report(7, 21, new int[] {1}, null, null);
		bus.report(7, 22, new int[] {5}, null, null);
		RemoteTools tools = new RemoteTools(RuntimeEnvironment.getApplication());
		tools.enableModule(7, 21, 21, 0);
		// Code 21 is listed twice, yet every delivery below arrives once.
		tools.addRefreshLisenter(7, listener("a"), 21, 21, 22);
		tools.addRefreshLisenter(4, listener("vol"), 2);
		tools.sendInt(0, 25, 3);
		tools.sendFlt(7, 2, 21.5f);
		tools.bind();
		// A sum of zero shows that neither a delivery nor a command happened inside bind().
		assertEquals("nothing inside bind()", 0, heard.size() + bus.commands.size());

		shadowOf(Looper.getMainLooper()).idle();
		// enable replays the last value of 21 once; 22 is not enabled yet and 0 was never reported
		assertEquals(Arrays.asList("a 21 [1] true"), heard);
		assertEquals(Arrays.asList("sendInt 0 25 3", "sendFlt 7 2 21.5"), bus.commands);

		heard.clear();
		bus.report(4, 2, new int[] {9}, null, null);
		// Notify with null ints replays the last values of module 7's registered codes, 21 then
		// 22.
		tools.notify(7, (int[]) null);
		shadowOf(Looper.getMainLooper()).idle();
		// The volume report is delivered before the replays, in the order both were posted.
		assertEquals(Arrays.asList("vol 2 [9] true", "a 21 [1] true", "a 22 [5] true"), heard);
	}
}
