/*
 * Tests that every console the factory can build inflates its header and content views, and that
 * every layout resource is used by some console. The first test loops over property sets, the
 * jiupin flag and all canbus ids. Through build() it collects each distinct class-and-layout
 * combination and the layout ids returned, then checks them against every R.layout field. The
 * other tests use start() to report the KELUZE id, create AirService, and check its header skin
 * and button labels.
 */
package com.valdetra.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.View;
import android.widget.Button;

import com.valdetra.air.car.Car;
import com.valdetra.air.car.CarBus;
import com.valdetra.air.car.CarPx3;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFactory;
import com.valdetra.air.console.AirFactoryTest;
import com.valdetra.air.views.AnimationLayout;
import com.valdetra.air.views.CustomsLayout;
import com.valdetra.remote.CarBusService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ConsolesTest {

	/** Car_0020_XFY_KELUZE: header car_air_header_dj_ats with Home/Back buttons. */
	static final int KELUZE = 0x040014;

	CarBusService bus;

	@Before
	public void plugIn() throws Exception {
		// Resets the car singleton and the cached console, so each test builds its console anew.
		bus = CarBus.plugIn();
	}

	/** Every listed canbus id (and an unlisted one) builds both views of every layout pair its console picks. */
	@Test
	public void everyConsoleBuildsBothViews() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		CarPx3 car = CarPx3.getInstance(app);
		// The ids come from parsing AirFactory's switch. Adding -1, which no case lists, also
		// covers the console built for an unknown id.
		List<Integer> ids = new ArrayList<Integer>(AirFactoryTest.switchIds().keySet());
		ids.add(-1);
		// built keys on class plus both layout ids, so each combination is inflated once however
		// many ids or property sets yield it. layouts gathers every layout id any console
		// returned.
		Set<String> built = new HashSet<String>();
		Set<Integer> layouts = new HashSet<Integer>();
		// the properties and flags the consoles pick their layouts by
		String[][] props = { { "0", "0", "", "0", "0" }, { "198", "0", "", "0", "1920" }, { "233", "86", "", "0", "0" },
				{ "234", "0", "6318", "0", "0" }, { "233", "0", "6318", "1", "0" }, { "255", "0", "", "0", "0" },
				{ "198", "86", "", "2", "0" } };
		// Each row holds ro.fyt.uiid, ro.build.fytmanufacturer, ro.fyt.platform,
		// sys.persist.yunchenissanui and the app width. A width of 1920 pairs with a height of
		// 925, and any other width with a height of 0.
		for (String[] p : props) {
			SystemProperties.set("ro.fyt.uiid", p[0]);
			SystemProperties.set("ro.build.fytmanufacturer", p[1]);
			SystemProperties.set("ro.fyt.platform", p[2]);
			SystemProperties.set("sys.persist.yunchenissanui", p[3]);
			AirService.appWidth = Integer.parseInt(p[4]);
			AirService.appHeight = AirService.appWidth == 1920 ? 925 : 0;
			for (boolean jiupin : new boolean[] { false, true }) {
				AirConsole.isJiuPinAiYing = jiupin;
				for (int id : ids) {
					// Sets the id on the car before create, as a reported id would, in case a
					// console reads it while choosing layouts.
					car.mCurrCanbus = id;
					build(AirFactory.create(app, id, car), built, layouts);
				}
			}
		}
		// AirFactory builds neither of these for any id
		for (String name : new String[] { "Car_0321_WC_Siyu", "Car_Null_443_Everest" }) {
			// Built by reflection through the (Context, Car) constructor, because no case in the
			// switch names these classes.
			build((Air) Class.forName("com.valdetra.air.canbus." + name).getConstructor(Context.class, Car.class)
					.newInstance(app, car), built, layouts);
		}
		// Statics outlive the test, so the flag is cleared to keep later tests on the default
		// branch.
		AirConsole.isJiuPinAiYing = false;
		Set<String> missed = new TreeSet<String>();
		// Any layout field whose id no console returned lands in missed. Comparing with an empty
		// set names the unused layouts when the test fails.
		for (Field f : R.layout.class.getFields()) {
			if (!layouts.contains(f.getInt(null))) {
				missed.add(f.getName());
			}
		}
		assertEquals(new TreeSet<String>(), missed);
	}

	/** Reports the canbus id from the car bus and starts the overlay service the app asks for. */
	AirService start(int canbus) {
		// Forces the lazily loaded application to exist before the car bus delivers the id.
		RuntimeEnvironment.getApplication();
		bus.report(7, 1000, new int[] { canbus }, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Created only after the report has been idled through, so the service builds the header
		// of the KELUZE console.
		return Robolectric.buildService(AirService.class).create().get();
	}

	@Test
	public void headerSkinByUiIdAndManufacturer() {
		// uiid 85 with manufacturer 1 is the pair that must select the bk_air_header_new2
		// background.
		SystemProperties.set("ro.fyt.uiid", "85");
		SystemProperties.set("ro.build.fytmanufacturer", "1");
		View bk = start(KELUZE).mAirConsoleView.findViewById(R.id.iv_head_bk);
		assertEquals(R.drawable.bk_air_header_new2, shadowOf(bk.getBackground()).getCreatedFromResId());
	}

	@Test
	public void homeAndBackRelabelledOnConfigurationChange() {
		AirService service = start(KELUZE);
		Button home = service.mAirConsoleView.findViewById(R.id.header_home);
		Button back = service.mAirConsoleView.findViewById(R.id.header_back);
		// Blanking the labels first makes the assertions prove that the configuration change wrote
		// them again.
		home.setText("");
		back.setText("");
		Application app = RuntimeEnvironment.getApplication();
		app.onConfigurationChanged(app.getResources().getConfiguration());
		assertEquals(app.getString(R.string.str_home), home.getText().toString());
		assertEquals(app.getString(R.string.str_back), back.getText().toString());
	}

	/**
	 * A layout id of 0 or less means the console has no view for that slot, so the type checks
	 * apply only to positive ids. Set.add returns false for a key already seen, which skips
	 * inflating repeats.
	 */
	static void build(Air air, Set<String> built, Set<Integer> layouts) {
		int header = air.headerLayoutId();
		int content = air.contentLayoutid();
		if (built.add(air.getClass().getSimpleName() + " " + header + " " + content)) {
			View h = air.makeAirHeaderView();
			View c = air.makeAirContentView();
			assertTrue(air.getClass().getSimpleName(), header <= 0 || h instanceof CustomsLayout);
			assertTrue(air.getClass().getSimpleName(), content <= 0 || c instanceof AnimationLayout);
			layouts.add(header);
			layouts.add(content);
		}
	}
}
