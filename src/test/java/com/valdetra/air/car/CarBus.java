package com.valdetra.air.car;

import com.valdetra.air.console.AirFactory;
import com.valdetra.remote.CarBusService;

import java.lang.reflect.Field;

/** The stand-in car bus for a test; the app's statics outlive a test's application, so the car and the cached console go first. */
public class CarBus {

	public static CarBusService plugIn() throws Exception {
		CarPx3.instance = null;
		Field cached = AirFactory.class.getDeclaredField("mAir");
		cached.setAccessible(true);
		cached.set(null, null);
		return CarBusService.plugIn();
	}
}
