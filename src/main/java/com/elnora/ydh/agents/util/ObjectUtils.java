/*
 * Class lookups that tolerate null. A null object yields a null Class or the literal text "null"
 * rather than an exception.
 */
package com.elnora.ydh.agents.util;

/**
 * 对象的类信息(用于日志和按类名区分的key)
 */
public class ObjectUtils {

	/**
	 * 对象的类，对象为null时返回null
	 */
	public static Class<?> getClass(Object object) {
		return object == null ? null : object.getClass();
	}

	/**
	 * 对象的类的简单名，对象为null时返回"null"
	 */
	public static String getClassSimpleName(Object object) {
		return object == null ? "null" : object.getClass().getSimpleName();
	}
}
