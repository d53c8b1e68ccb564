/*
 * A key-value store of Serializable values in which each value may carry an expiry measured from a
 * creation time.
 */
package com.elnora.cache;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * 键值缓存
 */
public interface ICache {

	/**
	 * 取没有过期的值，不存在或已过期时返回null
	 */
	<T extends Serializable> T get(String key, Class<T> clazz);

	/**
	 * 放入不过期的值
	 */
	void put(String key, Serializable value);

	/**
	 * 放入值，从createTime起expires毫秒后过期（createTime或expires为null时不过期）
	 */
	void put(String key, Serializable value, Date createTime, Long expires);

	void del(String key);

	/**
	 * Puts every entry of the map.
	 */
	boolean putAll(Map<String, Serializable> values);
}
