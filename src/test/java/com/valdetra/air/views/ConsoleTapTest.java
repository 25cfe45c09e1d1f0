/*
 * Checks which commands a tap on a console's view sends. Each run plugs in a fresh bus, reports a
 * canbus id, and lets CarPx3 build the console. It then makes the header and panel as AirService
 * does and clears the recorded commands, so only the tap's commands remain. A two-entry result
 * shows a button that sends 1 on press and 0 on release. A one-entry result shows a button that
 * sends a single command.
 */
package com.valdetra.air.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valdetra.air.R;
import com.valdetra.air.car.CarBus;
import com.valdetra.air.car.CarPx3;
import com.valdetra.air.console.Air;
import com.valdetra.remote.CarBusService;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ConsoleTapTest {

	/**
	 * The car reports canbus id 393367, the app builds its console (AirFactory), and the header and
	 * the panel are made as AirService makes them; ViewUtils.inject binds each, so a tap on the
	 * header's A/C and one on the panel's volume up send the console's commands.
	 */
	@Test
	public void tapsOnHeaderAndPanelRunTheConsoleHandlers() throws Exception {
		// Resets the car singleton and cached console, so the id below builds a new console.
		CarBusService bus = CarBus.plugIn();
		CarPx3 car = CarPx3.getInstance(RuntimeEnvironment.getApplication());
		// Runs anything queued while the car was created before the id is reported.
		shadowOf(Looper.getMainLooper()).idle();
		bus.report(7, 1000, new int[] {393367}, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		Air air = car.getAir();
		View header = air.makeAirHeaderView();
		View panel = air.makeAirContentView();
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared after the views are made, so commands sent while building them are not counted.
		bus.commands.clear();

		header.findViewById(R.id.air_ac).performClick();
		panel.findViewById(R.id.car_vol_add_linear).performClick();
		// A plain idle is enough here because both commands are expected without any delayed
		// release.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("sendInt 7 0 7 1", "sendInt 4 0 -1"), bus.commands);
	}

	/** The commands that a tap on the view of the console for this canbus id sends, press and release. */
	List<String> tap(int canbus, int id) throws Exception {
		// Plugging in on every call keeps calls within one test from sharing a car or console.
		CarBusService bus = CarBus.plugIn();
		CarPx3 car = CarPx3.getInstance(RuntimeEnvironment.getApplication());
		shadowOf(Looper.getMainLooper()).idle();
		bus.report(7, 1000, new int[] {canbus}, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		View header = car.getAir().makeAirHeaderView(), panel = car.getAir().makeAirContentView();
		shadowOf(Looper.getMainLooper()).idle();
		bus.commands.clear();
		(header.findViewById(id) != null ? header : panel).findViewById(id).performClick();
		// One second of looper time lets delayed release commands run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return bus.commands;
	}

	@Test
	public void eachButtonSendsItsOwnCommand() throws Exception {
		// For example, canbus 40's right seat heating sends 7 17 14 1 on press and 7 17 14 0 on
		// release.
		assertEquals(Arrays.asList("sendInt 7 17 14 1", "sendInt 7 17 14 0"), tap(40, R.id.air_right_sheating));
		assertEquals(Arrays.asList("sendInt 7 4 35 1", "sendInt 7 4 35 0"), tap(262214, R.id.air_mode_front_foot));
		assertEquals(Arrays.asList("sendInt 7 2 10 1", "sendInt 7 2 10 0"), tap(6160836, R.id.air_acmax));
		assertEquals(Arrays.asList("sendInt 7 255 14 1", "sendInt 7 255 14 0"), tap(262465, R.id.air_down_left));
		assertEquals(Arrays.asList("sendInt 7 1 30 1"), tap(328054, R.id.left_temp_dec));
		assertEquals(Arrays.asList("sendInt 7 0 11 1", "sendInt 7 0 11 0"), tap(393359, R.id.air_max));
		assertEquals(Arrays.asList("sendInt 7 22 10 1"), tap(197025, R.id.left_temp_down));
		// Back on this console sends 0 25 4, the same command the header back button sends in
		// CarPx3Test.
		assertEquals(Arrays.asList("sendInt 0 25 4"), tap(12911031, R.id.id_air_skin_back_btn));
		assertEquals(Arrays.asList("sendInt 7 0 10"), tap(7799236, R.id.wind_left_down));
		assertEquals(Arrays.asList("sendInt 4 0 -1"), tap(12911031, R.id.id_air_kdy_skin_vol_up_btn));
		assertEquals(Arrays.asList("sendInt 4 0 -1"), tap(7405902, R.id.vol_up));
		assertEquals(Arrays.asList("sendInt 4 0 -1"), tap(196962, R.id.air_vol_up));
		assertEquals(Arrays.asList("sendInt 4 0 -1"), tap(369, R.id.wind_vol_up));
		assertEquals(Arrays.asList("sendInt 7 24 10"), tap(2687310, R.id.left_temp_down));
		assertEquals(Arrays.asList("sendInt 7 0 10 1"), tap(369, R.id.air_temp_down_left));
		// Here the press and release are whole frames: a 2 in the sixth value, then all zeros.
		assertEquals(Arrays.asList("sendInt 7 0 0 0 0 2 0 0", "sendInt 7 0 0 0 0 0 0 0"), tap(6816196, R.id.air_main_left_temp_up));
		assertEquals(Arrays.asList("sendInt 7 3 2 1", "sendInt 7 3 2 0"), tap(1835462, R.id.left_temp_sub));
		assertEquals(Arrays.asList("sendInt 7 0 165 1"), tap(11534791, R.id.air_cycle));
		// The same view id sends different commands on different consoles: 7 0 20 here, 7 3 20 on
		// 1835462.
		assertEquals(Arrays.asList("sendInt 7 0 20 1", "sendInt 7 0 20 0"), tap(1900999, R.id.air_rear_defog));
		assertEquals(Arrays.asList("sendInt 7 3 20 1", "sendInt 7 3 20 0"), tap(1835462, R.id.air_rear_defog));
	}
}
