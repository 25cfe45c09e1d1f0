/*
 * Checks the application's AppController under Robolectric, where no theme package is installed.
 * Resource lookups fall back to the app's own resources, a theme switch reloads once, the
 * preference helpers store values, and the crash handler is installed and passes crashes on. Each
 * test reaches the controller through the application, and the cleanup clears the cached
 * controller between tests.
 */
package com.valdetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valdetra.theme.JResources;
import com.valdetra.theme.Theme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

	BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

	@After
	public void forgetController() {
		// Without this, the next test would get a controller built for an earlier test's
		// application.
		AppController.mInstance = null;
	}

	@Test
	public void startUsesTheAppsOwnResourcesWhileTheThemeIsMissing() {
		AppController config = app.getConfig();
		assertSame(config, AppController.getInstance(app));
		JResources res = config.getResources();
		assertEquals("Air", res.getString("app_name"));
		// A name found in neither package gives the caller's default, or null for a drawable.
		assertEquals(7, res.getInteger("no_such_name", 7));
		assertNull(res.getDrawable("no_such_name"));
		assertEquals(AppController.JSON_UI_PARSE, config.parseMode);
	}

	@Test
	public void savedThemeReloadsOnceAndTheSameThemeDoesNothing() {
		AppController config = app.getConfig();
		JResources before = config.getResources();
		List<JResources> heard = new ArrayList<>();
		config.registerOnThemeChangeLisenter(heard::add);
		config.setTheme(new Theme("com.example.dark"));
		// The second call names the same package, so it must neither reload nor notify again.
		config.setTheme(new Theme("com.example.dark"));
		assertEquals(1, heard.size());
		assertNotSame(before, config.getResources());
		assertSame(config.getResources(), heard.get(0));
		// The dark theme package is absent, so strings still come from the app's own resources.
		assertEquals("Air", config.getString("app_name"));
	}

	@Test
	public void preferenceHelpersKeepValues() {
		AppController config = app.getConfig();
		config.saveOrUpdateInt("i", 5);
		config.saveOrUpdateString("s", "v");
		config.saveOrUpdateBoolean("b", true);
		config.saveOrUpdateFloat("f", 3);
		assertEquals(5, config.getInt("i", 0));
		assertEquals("v", config.getString("s", null));
		assertTrue(config.getBoolean("b", false));
		assertEquals(3f, app.getSharedPreferences("com_valdetra_air", 0).getFloat("f", 0), 0);
	}

	@Test
	public void crashHandlerIsTheDefaultAndHandsCrashesOn() {
		assertSame(CrashHandler.getInstance(app), Thread.getDefaultUncaughtExceptionHandler());
		List<Throwable> handedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		// Clearing the singleton makes the next getInstance build a handler that keeps the test's
		// lambda as the handler to pass crashes on to.
		CrashHandler.mInstance = null;
		CrashHandler handler = CrashHandler.getInstance(app);
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
		RuntimeException crash = new RuntimeException("crash");
		handler.uncaughtException(Thread.currentThread(), crash);
		assertEquals(List.of(crash), handedOn);
	}
}
