package com.valdetra.air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetra.remote.CarBusService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start (host part): Robolectric plays the head unit's Android. It creates the app from the
 * manifest with the stand-in car-bus service plugged in, then runs the steps of the file given as
 * the first argument, one a line ('#' starts a comment):
 *   prop NAME VALUE             the head unit's system property NAME holds VALUE from now on
 *   car MODULE CODE VALUES...   the car bus reports these values (ints, else floats, else strings)
 *   tap ID-NAME                 touch (down, up) the view with that id in the header or the open panel
 *   show                        print each view of the two overlay windows, with the resource names
 *                               of its background and image and the image's level
 * After each step the main looper runs for one second; AirService is created when the app starts
 * it, and every command the app sends to the car bus, activity it starts and broadcast it sends
 * is printed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {

	public static void main(String[] args) {
		System.setProperty("steps", args[0]);
		Result result = new JUnitCore().run(Start.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	CarBusService bus;
	Application app;
	AirService air;

	@Test
	public void run() throws Exception {
		bus = CarBusService.plugIn();
		app = RuntimeEnvironment.getApplication();
		settle();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + String.join(" ", w));
			if (w[0].equals("prop")) {
				ShadowSystemProperties.override(w[1], w[2]);
			} else if (w[0].equals("car")) {
				car(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Arrays.copyOfRange(w, 3, w.length));
			} else if (w[0].equals("tap")) {
				tap(w[1]);
			} else if (w[0].equals("show")) {
				print("header", air != null ? air.mAirConsoleView : null);
				print(air != null && air.window != null && air.window.getParent() != null ? "panel (open)" : "panel (closed)",
						air != null ? air.window : null);
			} else {
				throw new IllegalArgumentException("unknown step: " + line);
			}
			settle();
		}
	}

	void car(int module, int code, String[] v) {
		int[] ints = new int[v.length];
		float[] floats = new float[v.length];
		try {
			for (int i = 0; i < v.length; i++) {
				ints[i] = Integer.parseInt(v[i]);
			}
			bus.report(module, code, ints, null, null);
		} catch (NumberFormatException notInt) {
			try {
				for (int i = 0; i < v.length; i++) {
					floats[i] = Float.parseFloat(v[i]);
				}
				bus.report(module, code, null, floats, null);
			} catch (NumberFormatException notFloat) {
				bus.report(module, code, null, null, v);
			}
		}
	}

	void tap(String idName) {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		View v = find(air == null ? null : air.mAirConsoleView, id);
		v = v != null ? v : find(air == null ? null : air.window, id);
		if (v == null) {
			System.out.println("  no view " + idName + " in the open windows");
			return;
		}
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Only a window on the screen takes taps. */
	static View find(View window, int id) {
		return window != null && window.getParent() != null ? window.findViewById(id) : null;
	}

	/** Runs the main looper for a second, creates AirService when asked and prints the car-bus commands. */
	void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
			if (air == null && ri != null && ri.serviceInfo.name.equals(AirService.class.getName())) {
				air = Robolectric.buildService(AirService.class, intent).create().startCommand(0, 1).get();
				System.out.println("  AirService started");
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
		}
		for (String command : bus.commands) {
			System.out.println("  car bus <- " + command);
		}
		bus.commands.clear();
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			System.out.println("  activity started: " + intent);
		}
		for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
			System.out.println("  broadcast sent: " + broadcast);
		}
		shadowOf(app).clearBroadcastIntents();
	}

	void print(String window, View v) {
		System.out.println("  " + window + (v == null ? ": none" : ":"));
		print(v, "    ");
	}

	void print(View v, String indent) {
		if (v == null) {
			return;
		}
		String id = v.getId() == View.NO_ID ? "-" : app.getResources().getResourceEntryName(v.getId());
		String[] visibility = {"visible", "invisible", "gone"};
		System.out.println(indent + id + " " + v.getClass().getSimpleName()
				+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
				+ " selected=" + v.isSelected() + " " + visibility[v.getVisibility() / View.INVISIBLE]
				+ resource(" background=", v.getBackground())
				+ (v instanceof ImageView ? image(((ImageView) v).getDrawable()) : ""));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}

	String image(Drawable d) {
		return resource(" image=", d) + (d != null && d.getLevel() != 0 ? " level=" + d.getLevel() : "");
	}

	/** The name of the resource the drawable was loaded from, if it was. */
	String resource(String label, Drawable d) {
		int id = d == null ? 0 : shadowOf(d).getCreatedFromResId();
		return id > 0 ? label + app.getResources().getResourceEntryName(id) : "";
	}
}
