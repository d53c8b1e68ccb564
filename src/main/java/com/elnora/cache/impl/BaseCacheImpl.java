/*
 * Implements the ICache read, write, delete and bulk-write calls once, on top of three storage
 * hooks that subclasses supply: putCache, getCache and delCache. Writes wrap the key, value,
 * creation time and expiry in a Cache entry. Reads fetch that entry and return only what
 * Cache.getValueNotExpires yields. Every public call catches any exception, prints it, and returns
 * null, false or nothing instead of throwing.
 */
package com.elnora.cache.impl;

import android.content.Context;
import android.util.Log;

import com.elnora.cache.ICache;
import com.elnora.cache.R;
import com.elnora.cache.domain.Cache;
import com.elnora.cache.utils.CacheUtils;
import com.elnora.cache.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public abstract class BaseCacheImpl implements ICache {
	protected static final String TAG = "Cache";
	private Context context;

	protected BaseCacheImpl(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns null when the hook finds no entry, or when the hook or the value lookup throws; a
	 * failure is logged under TAG and printed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends Serializable> T get(String key, Class<T> clazz) {
		T value = null;
		try {
			Cache cache = getCache(key);
			// 缓存存在且没有过期
			if (cache != null) {
				value = cache.getValueNotExpires(clazz);
			}
		} catch (Exception e) {
			Log.e(TAG, context.getString(R.string.log_message_exception,
					"从缓存读取数据"), e);
			e.printStackTrace();
		}

		return value;
	}

	@Override
	public void put(String key, Serializable value) {
		put(key, value, null, null);
	}

	/**
	 * A key rejected by StringUtils.hasText, or a null value, is skipped without storing anything;
	 * the short overload passes null for both createTime and expires.
	 */
	@Override
	public void put(String key, Serializable value, Date createTime,
			Long expires) {
		try {
			if (StringUtils.hasText(key) && value != null) {
				Cache cache = new Cache();
				cache.setKey(key);
				cache.setValue(value);
				cache.setCreateTime(createTime);
				cache.setExpires(expires);
				putCache(cache);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void del(String key) {
		try {
			delCache(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when CacheUtils.putAll finishes without throwing.
	 */
	@Override
	public boolean putAll(Map<String, Serializable> values) {
		boolean result = false;
		try {
			CacheUtils.putAll(this, values);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected abstract void putCache(Cache cache);
	protected abstract Cache getCache(String key);
	protected abstract void delCache(String key);
}
