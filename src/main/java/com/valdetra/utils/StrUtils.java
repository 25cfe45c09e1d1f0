/*
 * Null-safe string tests: null counts as empty, and two nulls are equal.
 */
package com.valdetra.utils;

public class StrUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEquals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
