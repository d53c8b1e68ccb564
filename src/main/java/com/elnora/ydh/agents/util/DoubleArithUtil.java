/*
 * Subtracts through BigDecimal built from each double's decimal string, so 0.3 minus 0.1 gives
 * 0.2.
 */
package com.elnora.ydh.agents.util;

import java.math.BigDecimal;

/**
 * 金额的精确运算(避免 double 直接相减的误差)
 */
public final class DoubleArithUtil {

	private DoubleArithUtil() {
	}

	/** v1 - v2 */
	public static double sub(double v1, double v2) {
		return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
	}
}
