/*
 * Does each operation in BigDecimal built from the double's decimal string, rounding half up where
 * a scale is given: round(2.345, 2) gives 2.35, and div(1, 3, 2) gives 0.33.
 */
package com.valdetra.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal arithmetic without binary floating-point error. */
public class JMath {

	public static double mul(double a, double b) {
		return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
	}

	public static double div(double a, double b, int scale) {
		return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static double round(double v, int scale) {
		return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}
}
