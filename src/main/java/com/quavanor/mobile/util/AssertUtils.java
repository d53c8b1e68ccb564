/*
 * Fail-fast argument guard: a null object raises IllegalArgumentException carrying the caller's
 * message.
 */
package com.quavanor.mobile.util;

public class AssertUtils {

	/**
	 * obj为null时抛出以message为信息的异常
	 */
	public static void notNull(Object obj, String message) {
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
	}
}
