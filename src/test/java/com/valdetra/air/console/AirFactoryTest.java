/*
 * Parses the source text of AirFactory into a map from each case id to the console class names it
 * constructs. It then builds every id with the group condition off and on, and compares class
 * names. switchIds() also supplies ConsolesTest with the full id list, and an id outside the
 * switch must build Car_Null.
 */
package com.valdetra.air.console;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemProperties;

import com.valdetra.air.AirConsole;
import com.valdetra.air.car.Car;
import com.valdetra.air.car.CarPx3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AirFactoryTest {

	/**
	 * AirFactory's switch read from its source: id -> {class when the group's condition holds, class otherwise}.
	 * A group with a condition (317: AirConsole.isJiuPinAiYing, 655762...: ro.fyt.uiid 234) names its first arm first.
	 */
	public static Map<Integer, String[]> switchIds() throws Exception {
		// A LinkedHashMap keeps ids in source order.
		Map<Integer, String[]> ids = new LinkedHashMap<>();
		// caseId matches a line that starts with "case N:". made finds each "new Car_X(context,
		// car)" on a line.
		Pattern caseId = Pattern.compile("^\\s*case (\\d+):"), made = Pattern.compile("new (Car_\\w+)\\(context, car\\)");
		// open gathers the case labels that fall through to one body, and arms gathers the class
		// names built in that body.
		List<Integer> open = new ArrayList<>();
		List<String> arms = new ArrayList<>();
		// The path is relative, so it resolves against the working directory and the test must run
		// from the module root.
		for (String line : Files.readAllLines(Paths.get("src/main/java/com/valdetra/air/console/AirFactory.java"))) {
			Matcher m = caseId.matcher(line);
			if (m.find()) {
				open.add(Integer.parseInt(m.group(1)));
			} else if (line.trim().equals("break;")) {
				for (int id : open) {
					ids.put(id, new String[] { arms.get(0), arms.get(arms.size() - 1) });
				}
				open.clear();
				arms.clear();
			} else if (line.contains("mAir =")) {
				for (m = made.matcher(line); m.find();) {
					arms.add(m.group(1));
				}
			}
		}
		return ids;
	}

	@Test
	public void everyCanbusIdBuildsTheClassItsCaseNames() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Car car = CarPx3.getInstance(context);
		Map<Integer, String[]> ids = switchIds();
		// Spot checks that the parser read known entries correctly before the full comparison.
		assertEquals("Car_0121_WC_Prado", ids.get(327801)[1]);
		assertEquals("Car_0439_LUZ_Binli", ids.get(2621893)[1]);
		assertEquals("Car_0317_AY9Ping_WC_ATS", ids.get(317)[0]);
		for (boolean holds : new boolean[] { false, true }) {
			AirConsole.isJiuPinAiYing = holds;
			// Both conditions flip together, so holds always selects entry 0 and its negation
			// entry 1.
			SystemProperties.set("ro.fyt.uiid", holds ? "234" : "0");
			for (Map.Entry<Integer, String[]> e : ids.entrySet()) {
				Air air = AirFactory.create(context, e.getKey(), car);
				assertEquals("canbus " + e.getKey(), e.getValue()[holds ? 0 : 1], air.getClass().getSimpleName());
			}
		}
		// The flag is cleared again because statics carry over to later tests.
		AirConsole.isJiuPinAiYing = false;
		assertEquals("Car_Null", AirFactory.create(context, 1, car).getClass().getSimpleName());
	}
}
