package com.valdetra.air.canbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetra.air.R;
import com.valdetra.air.car.Car;
import com.valdetra.air.car.CarPx3;
import com.valdetra.air.console.Air;
import com.valdetra.air.console.AirFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** Car reports reach the views through the console's registered actions (Car.todo, where CarPx3 hands them on). */
@RunWith(RobolectricTestRunner.class)
public class ConsoleReportsTest {

	Context app = RuntimeEnvironment.getApplication();
	Car car = CarPx3.getInstance(app);
	Air air;
	View header, content;

	/** What CarPx3 does with a reported canbus id, then the two windows AirService makes. */
	void console(int canbus) {
		// Sets the id on the car before create, mirroring what a reported id does, so the console
		// sees it.
		car.mCurrCanbus = canbus;
		air = AirFactory.create(app, canbus, car);
		header = air.makeAirHeaderView();
		content = air.makeAirContentView();
	}

	void report(int code, int... values) throws Exception {
		// Looked up with its exact parameter types. setAccessible allows the call whatever the
		// method's access, and every report goes to module 7 with null floats and strings.
		Method todo = Car.class.getDeclaredMethod("todo", int.class, int.class, int[].class, float[].class, String[].class);
		todo.setAccessible(true);
		todo.invoke(car, 7, code, values, null, null);
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void changheQ7LeftAndRightTemperatureEachOnItsKey() throws Exception {
		console(15925701);
		// 0x1B is code 27 and 0x1C is code 28. Raw 225 shows 22.5℃ and raw 240 shows 24.0℃, so
		// this console reads tenths of a degree.
		report(0x1B, 225);
		report(0x1C, 240);
		assertEquals("22.5℃", text(content, R.id.left_temp));
		assertEquals("24.0℃", text(content, R.id.right_temp));
	}

	@Test
	public void pradoAndParkAvenueRearTemperatureInItsOwnView() throws Exception {
		console(196729);
		// The left value is read before the report, to prove that code 40 changes only the rear
		// view.
		String left = text(content, R.id.left_temp);
		report(40, 44);
		assertEquals("22.0℃", text(content, R.id.id_tv_back_temp));
		assertEquals(left, text(content, R.id.left_temp));
		// A second console in the same test. Code 0x1B with 220 shows 22.0°C in the header, and
		// code 0x28 with 0 shows "LO" in the rear temperature text.
		console(25);
		report(0x0A, 1);
		report(0x1B, 220);
		report(0x28, 0);
		assertEquals("22.0°C", text(header, R.id.left_temp));
		assertEquals("LO", text(header, R.id.air_reartemp_txt));
	}

	@Test
	public void mondeoAndYemaFrontDefrostOn0x41MaxDefrostOn0x0F() throws Exception {
		// Pairs of canbus id and the view that code 0x41 must select: the heat wire for 65836 and
		// 262444, and front defog for 403.
		int[][] consoles = { { 65836, R.id.air_heat_wire }, { 262444, R.id.air_heat_wire }, { 403, R.id.air_front_defog } };
		for (int[] c : consoles) {
			console(c[0]);
			report(0x41, 1);
			assertTrue("front " + c[0], content.findViewById(c[1]).isSelected());
			// Code 0x41 must leave max defog unselected until code 0x0F turns it on.
			assertFalse("max " + c[0], content.findViewById(R.id.air_max_defog).isSelected());
			report(0x0F, 1);
			assertTrue("max " + c[0], content.findViewById(R.id.air_max_defog).isSelected());
		}
	}

	@Test
	public void aBlowModeSwitchedOffLeavesTheOthersAsTheyWere() throws Exception {
		console(372);
		ImageView mode = content.findViewById(R.id.air_fan_mode);
		// Code 20 is turned on and then code 18 is turned off. The mode image must end at level 3,
		// the level left by code 20.
		report(20, 1);
		report(18, 0);
		assertEquals(3, mode.getDrawable().getLevel());
	}

	@Test
	public void theCarsUnitReportRedrawsTheFrontTemperatures() throws Exception {
		console(5571013);
		// Raw 145 on code 27 followed by code 37 with 1 shows 72℉. On the second console raw 220
		// shows 71℉.
		report(27, 145);
		report(37, 1);
		assertEquals("72℉", text(content, R.id.left_temp));
		console(4391309);
		report(27, 220);
		report(37, 1);
		assertEquals("71℉", text(content, R.id.left_temp));
	}

	@Test
	public void aModeReportBeforeTheWindowsAreMadeThrowsNothing() throws Exception {
		// Only the console is created, so its views are null. The report must complete without an
		// exception.
		air = AirFactory.create(app, 6357447, car);
		report(0x4D, 1);
	}

	@Test
	public void toyotaPradoUiHeaderFollowsTheNavigationBarHeight() {
		// Set before console() builds the console, so the 210 value selects the _210_ header
		// layout.
		SystemProperties.set("sys.lsec.navi_bar_height", "210");
		console(3211719);
		assertEquals(R.layout.car_air_header_lz_toyota_210_14prado, air.headerLayoutId());
	}
}
