/*
 * Null-fallback helpers: replace null with a newly constructed instance, or pick the first
 * non-null of several candidates.
 */
package com.quavanor.mobile.util;

/**
 * 对象工具
 */
public class ObjectUtils {

	/**
	 * obj为null时返回clazz的新实例（无参构造）
	 */
	public static <T> T getNotNull(T obj, Class<T> clazz) {
		if (obj != null) {
			return obj;
		}
		try {
			// Any reflective failure, such as a missing no-argument constructor, is rethrown
			// wrapped in a RuntimeException.
			return clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 按顺序返回第一个不为null的对象，都为null时返回null
	 */
	public static <T> T getObjectByPriority(T... objects) {
		for (T obj : objects) {
			if (obj != null) {
				return obj;
			}
		}
		return null;
	}
}
