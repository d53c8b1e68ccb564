/*
 * Keeps cache entries in a HashMap owned by one shared instance, which init creates and
 * getInstance returns, throwing if init has not run. Entries last only as long as that instance;
 * putting a key replaces its earlier entry, and a missing key reads as null.
 */
package com.elnora.cache.impl;

import android.content.Context;

import com.elnora.cache.domain.Cache;

import java.util.HashMap;

/**
 * 基于内存的缓存实现，数据保存在HashMap中
 */
public class MemoryCacheImpl extends BaseCacheImpl {
	private static MemoryCacheImpl _instance;

	private HashMap<String, Cache> cacheMap = new HashMap<String, Cache>();

	protected MemoryCacheImpl(Context context) {
		super(context);
	}
	
	public static void init(Context context) {
		_instance = new MemoryCacheImpl(context.getApplicationContext());
	}

	public static MemoryCacheImpl getInstance() {
		if (_instance == null) {
			throw new RuntimeException("请在app入口初始化MemoryCacheImpl");
		}
		return _instance;
	}

	@Override
	protected Cache getCache(String key) {
		return cacheMap.get(key);
	}

	@Override
	protected void putCache(Cache cache) {
		cacheMap.put(cache.getKey(), cache);
	}
	
	@Override
	protected void delCache(String key) {
		cacheMap.remove(key);
	}

}
