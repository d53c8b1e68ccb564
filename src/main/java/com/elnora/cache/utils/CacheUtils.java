/*
 * Copies every entry of the map into the cache one put at a time, using the map's keys as cache
 * keys.
 */
package com.elnora.cache.utils;

import com.elnora.cache.ICache;

import java.io.Serializable;
import java.util.Map;

public class CacheUtils {

	/**
	 * 逐个放入缓存（不过期）
	 */
	public static void putAll(ICache cache, Map<String, Serializable> values) {
		for (Map.Entry<String, Serializable> entry : values.entrySet()) {
			cache.put(entry.getKey(), entry.getValue());
		}
	}
}
