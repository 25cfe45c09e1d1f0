package com.valdetra.utils;

public class JTools {

	/** True when the array has an element at index i. */
	public static boolean check(int[] a, int i) {
		return a != null && i >= 0 && i < a.length;
	}

	public static boolean check(String[] a, int i) {
		return a != null && i >= 0 && i < a.length;
	}
}
