/*
 * Stores cache entries in the SQLite database managed by CacheDBHelper, through an ORMLite DAO
 * keyed by the entry's String key. One shared instance is created by init, which also sets up the
 * database helper; getInstance throws until init has run. Bulk writes run inside a single database
 * transaction.
 */
package com.elnora.cache.impl;

import android.content.Context;
import android.util.Log;

import com.elnora.cache.R;
import com.elnora.cache.domain.Cache;
import com.elnora.cache.utils.CacheDBHelper;
import com.elnora.cache.utils.CacheUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.Callable;

public class DBCacheImpl extends BaseCacheImpl {
	private static DBCacheImpl _instance;

	protected DBCacheImpl(Context context) {
		super(context);
		CacheDBHelper.init(context);
	}

	/**
	 * Each call replaces the shared instance and reinitialises CacheDBHelper; the application
	 * context keeps the instance from holding an Activity.
	 */
	public static void init(Context context) {
		_instance = new DBCacheImpl(context.getApplicationContext());
	}

	public static DBCacheImpl getInstance() {
		if (_instance == null) {
			throw new RuntimeException("请在app入口初始化DBCacheImpl");
		}
		return _instance;
	}

	@Override
	protected Cache getCache(String key) {
		// queryForId returns null when no row has this key, and BaseCacheImpl.get passes that on
		// as a null result.
		return getCacheDao().queryForId(key);
	}

	@Override
	protected void putCache(Cache cache) {
		// createOrUpdate inserts a new row or overwrites the row with the same key.
		getCacheDao().createOrUpdate(cache);
	}
	
	@Override
	protected void delCache(String key) {
		getCacheDao().deleteById(key);
	}

	private RuntimeExceptionDao<Cache, String> getCacheDao() {
		return getDao(Cache.class, String.class);
	}

	protected <T, ID> RuntimeExceptionDao<T, ID> getDao(Class<T> clazz,
			Class<ID> idClazz) {
		RuntimeExceptionDao<T, ID> dao = getDbHelper()
				.getRuntimeExceptionDao(clazz);
		return dao;
	}

	protected CacheDBHelper getDbHelper() {
		return CacheDBHelper.getInstance();
	}

	@Override
	public boolean putAll(final Map<String, Serializable> values) {
		boolean result = false;

		// callInTransaction commits when the callable returns normally and rolls back if it
		// throws; a SQLException is logged and leaves the result false.
		try {
			// 事务提交
			result = TransactionManager.callInTransaction(
					getDbHelper().getConnectionSource(), new Callable<Boolean>() {

						@Override
						public Boolean call() throws Exception {
							CacheUtils.putAll(DBCacheImpl.this, values);
							return true;
						}
					});
		} catch (SQLException e) {
			Log.e(TAG, getContext().getString(
					R.string.log_message_exception, "保存数据到DBCache缓存"), e);
			e.printStackTrace();
		}

		return result;
	}

}
