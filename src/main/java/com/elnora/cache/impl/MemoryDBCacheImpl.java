/*
 * Layers the in-memory cache over the database cache: reads check memory first and fall back to
 * the database, copying a hit into memory, while writes and deletes go to both stores. Creating it
 * initialises, and then uses, the shared DBCacheImpl and MemoryCacheImpl instances.
 */
package com.elnora.cache.impl;

import android.content.Context;

import com.elnora.cache.domain.Cache;

public class MemoryDBCacheImpl extends BaseCacheImpl {
	DBCacheImpl dbCache;
	MemoryCacheImpl memoryCache;

	private static MemoryDBCacheImpl _instance;

	public static MemoryDBCacheImpl getInstance() {
		if (_instance == null) {
			throw new RuntimeException("请在app入口初始化MemoryCacheImpl");
		}
		return _instance;
	}
	
	public static void init(Context context) {
		_instance = new MemoryDBCacheImpl(context.getApplicationContext());
	}

	protected MemoryDBCacheImpl(Context context) {
		super(context);
		DBCacheImpl.init(context);
		dbCache = DBCacheImpl.getInstance();

		MemoryCacheImpl.init(context);
		memoryCache = MemoryCacheImpl.getInstance();
	}

	@Override
	protected Cache getCache(String key) {
		Cache cache = memoryCache.getCache(key);
		if (cache == null) {
			cache = dbCache.getCache(key);
			// db 缓存中存在则返回后再放入内存缓存中
			if (cache != null) {
				memoryCache.putCache(cache);
			}
		}
		return cache;
	}

	@Override
	protected void putCache(Cache cache) {
		// 内存与db中 都保存
		dbCache.putCache(cache);
		// The database is written first, so if that write throws, memory is not given an entry the
		// database lacks.
		memoryCache.putCache(cache);
	}

	@Override
	protected void delCache(String key) {
		// 内存与db中 都删除
		memoryCache.delCache(key);
		dbCache.delCache(key);
	}
}
