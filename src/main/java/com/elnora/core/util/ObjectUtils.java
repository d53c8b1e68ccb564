/*
 * Returns an object's runtime class; a null argument throws NullPointerException.
 */
package com.elnora.core.util;

public class ObjectUtils {

	/**
	 * obj的运行时类
	 */
	public static Class<?> getClass(Object obj) {
		return obj.getClass();
	}
}
