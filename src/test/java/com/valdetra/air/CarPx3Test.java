/*
 * Robolectric tests that start the app on canbus id 388 and drive it as the car would. Setup plugs
 * in a fresh CarBusService, reports the id on module 7 code 1000, and keeps the header view the
 * air service made. Each test then feeds car reports through car(), or taps views in that header.
 * It checks the texts and seek bar the reports reach, and the command strings that taps record in
 * bus.commands.
 */
package com.valdetra.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdetra.air.car.CarBus;
import com.valdetra.air.car.CarPx3;
import com.valdetra.air.canbus.Car_0388_HC_09TianLai;
import com.valdetra.air.views.CustomsLayout;
import com.valdetra.remote.CarBusService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Arrays;

/** The app from the manifest on the stand-in car bus: canbus id 388 builds Car_0388_HC_09TianLai. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CarPx3Test {

	CarBusService bus;
	Application app;
	View header;

	@Before
	public void startAppAndReportCanbus() throws Exception {
		// Plugging in the bus first also clears the car singleton and the cached console, so the
		// id reported below builds a new console for this test.
		Start start = new Start();
		bus = start.bus = CarBus.plugIn();
		app = start.app = RuntimeEnvironment.getApplication();
		start.car(7, 1000, new String[] {"388"});
		start.settle();
		// Every later lookup goes through this header, so a test only sees views that the header
		// layout of this console contains.
		header = start.air.mAirConsoleView;
	}

	void car(int module, int code, int... values) {
		// Sends no floats or strings. The one-second idle runs posted and delayed main-looper
		// work, including the 200 ms delayed volume draw.
		bus.report(module, code, values, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	String text(int id) {
		// Only valid for ids whose view is a TextView.
		return ((TextView) header.findViewById(id)).getText().toString();
	}

	@Test
	public void canbusIdBuildsTheConsoleAndAirServiceShowsItsHeader() {
		assertTrue(CarPx3.getInstance(app).getAir() instanceof Car_0388_HC_09TianLai);
		assertTrue(header instanceof CustomsLayout);
		assertTrue(header.findViewById(R.id.header_home) != null);
	}

	@Test
	public void temperatureReportLandsInItsView() {
		// Code 27 with raw value 44 is shown as 22.0℃, so this console reads the value in
		// half-degree steps (44 / 2 = 22).
		car(7, 27, 44);
		assertEquals("22.0℃", text(R.id.left_temp));
	}

	@Test
	public void tapSendsItsCommand() {
		header.findViewById(R.id.air_ac).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The exact-list match also proves that setup and the report recorded no commands before
		// the tap.
		assertEquals(Arrays.asList("sendInt 7 1 84 0"), bus.commands);
	}

	@Test
	public void homeAndBackAreHeldWhileReversing() {
		// Module 0 code 12 reports reversing. While it is 1, the two taps send nothing. After it
		// drops to 0, home sends 0 25 3 and back sends 0 25 4, in tap order.
		car(0, 12, 1);
		header.findViewById(R.id.header_home).performClick();
		header.findViewById(R.id.header_back).performClick();
		car(0, 12, 0);
		header.findViewById(R.id.header_home).performClick();
		header.findViewById(R.id.header_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("sendInt 0 25 3", "sendInt 0 25 4"), bus.commands);
	}

	@Test
	public void volumeAndMuteReachTheVolumeViews() {
		SeekBar bar = header.findViewById(R.id.car_vol_seekbar);
		// Module 4 code 2 carries the volume and code 3 the mute flag. Volume 12 shows "12" with
		// progress 12, mute 1 shows 0 for both, and mute 0 restores 12.
		car(4, 2, 12);
		assertEquals("12 12", text(R.id.id_main_vol) + " " + bar.getProgress());
		car(4, 3, 1);
		assertEquals("0 0", text(R.id.id_main_vol) + " " + bar.getProgress());
		car(4, 3, 0);
		assertEquals("12 12", text(R.id.id_main_vol) + " " + bar.getProgress());
	}

	@Test
	public void whileMutedAVolumeReportIsDrawn200MsLaterAndEmptyReportsChangeNothing() {
		SeekBar bar = header.findViewById(R.id.car_vol_seekbar);
		car(4, 2, 12);
		car(4, 3, 1);
		// Reported directly instead of through car(), so only 100 ms pass and the delayed draw has
		// not run yet.
		bus.report(4, 2, new int[] {7}, null, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("0 0", text(R.id.id_main_vol) + " " + bar.getProgress());
		// Each of these empty reports idles a full second, long enough for the pending draw. The
		// final 7 7 shows that the volume reported while muted was drawn and that neither empty
		// report changed it.
		car(4, 3);
		car(4, 2);
		assertEquals("7 7", text(R.id.id_main_vol) + " " + bar.getProgress());
	}
}
