package com.lidroid.xutils;

import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnTouch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for xUtils 2's view injection (no registry here serves xUtils 2), with the one call the
 * app makes: {@link #inject(Object, View)}.
 */
public class ViewUtils {

	/**
	 * Binds the handler's {@link OnClick} and {@link OnTouch} methods (its class first, then its
	 * superclasses; by name within a class) to the views with those ids under root. Ids not under
	 * root are skipped. Several methods on one view all run, in that order; a touch counts as
	 * handled when any of them returns true.
	 */
	public static void inject(Object handler, View root) {
		Map<View, List<Method>> clicks = new LinkedHashMap<>();
		Map<View, List<Method>> touches = new LinkedHashMap<>();
		for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Method[] methods = c.getDeclaredMethods();
			Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toString));
			for (Method m : methods) {
				OnClick click = m.getAnnotation(OnClick.class);
				if (click != null) {
					collect(root, click.value(), m, clicks);
				}
				OnTouch touch = m.getAnnotation(OnTouch.class);
				if (touch != null) {
					collect(root, touch.value(), m, touches);
				}
			}
		}
		for (Map.Entry<View, List<Method>> e : clicks.entrySet()) {
			List<Method> ms = e.getValue();
			e.getKey().setOnClickListener(v -> {
				for (Method m : ms) {
					call(m, handler, v);
				}
			});
		}
		for (Map.Entry<View, List<Method>> e : touches.entrySet()) {
			List<Method> ms = e.getValue();
			e.getKey().setOnTouchListener((View v, MotionEvent event) -> {
				boolean handled = false;
				for (Method m : ms) {
					handled |= (Boolean) call(m, handler, v, event);
				}
				return handled;
			});
		}
	}

	private static void collect(View root, int[] ids, Method m, Map<View, List<Method>> into) {
		for (int id : ids) {
			View v = root.findViewById(id);
			if (v != null) {
				into.computeIfAbsent(v, k -> new ArrayList<>()).add(m);
			}
		}
	}

	private static Object call(Method m, Object handler, Object... args) {
		try {
			m.setAccessible(true);
			return m.invoke(handler, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
