/*
 * Launches MainActivity through create, start and resume, and checks that it runs under the
 * AirConsole application and is not finishing.
 */
package com.valdetra.air;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensInTheAirApplication() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getApplication() instanceof AirConsole);
		assertTrue(!activity.isFinishing());
	}
}
