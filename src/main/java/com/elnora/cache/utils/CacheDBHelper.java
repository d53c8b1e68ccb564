/*
 * Opens the cache database file through BaseSimpleOrmLiteHelper and registers Cache as its only
 * model class. One shared instance is set by init; getInstance only logs when init has not run,
 * and then returns null. Schema changes run one version step at a time through onUpgradeToVersion.
 * Every DAO it hands out has ORMLite's object cache switched off.
 */
package com.elnora.cache.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnora.cache.domain.Cache;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 数据库辅助类，对应数据库名 cache.db 适用范围 cache缓存实现
 * 
 */
public class CacheDBHelper extends BaseSimpleOrmLiteHelper {
	private static final String DB_FILENAME = "cache.db";
	private static final int DB_VERSION = 1;

	private static final String TAG = "CacheDBHelper";

	private static CacheDBHelper _instance;

	public static void init(Context context) {
		_instance = new CacheDBHelper(context);
	}

	public static CacheDBHelper getInstance() {
		if (_instance == null) {
			Log.e(TAG, "请在app入口初始化CacheDBHelper");
		}
		return _instance;
	}

	protected CacheDBHelper(Context context) {
		super(context, DB_FILENAME, null, DB_VERSION);
	}

	/**
	 * 使用指定的数据库版本号创建
	 */
	protected CacheDBHelper(Context context, int dbVersion) {
		super(context, DB_FILENAME, null, dbVersion);
	}

	/**
	 * 数据库版本号
	 */
	protected int getDbVersion() {
		return DB_VERSION;
	}

	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		// With the object cache off, each query builds new Cache objects instead of returning
		// instances kept from earlier reads.
		D dao = super.getDao(clazz);
		dao.setObjectCache(false);
		return dao;
	}
	
	@Override
	protected ArrayList<Class<? extends BaseModel>> getDbClassList() {
		ArrayList<Class<? extends BaseModel>> list = new ArrayList<Class<? extends BaseModel>>();
		list.add(Cache.class);
		return list;
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Applies each step after the old version up to the new one; for example, oldVersion 1 and
		// newVersion 3 call onUpgradeToVersion with 2, then with 3.
		for (int updateVersion = oldVersion + 1; updateVersion <= newVersion; updateVersion++) {
			onUpgradeToVersion(database, updateVersion);
		}
	}

	/**
	 * 更新数据库到指定版本写此方法
	 */
	protected void onUpgradeToVersion(SQLiteDatabase database, int anewVersion) {
		debug("数据库更新到版本" + anewVersion);
		// 更新到版本1
		if (anewVersion == 1) {
			debug("创建缓存表");
			createTableSafty(connectionSource, Cache.class);
		}
	}

	/**
	 * 安全创建表
	 */
	protected void createTableSafty(ConnectionSource connectionSource,
			@SuppressWarnings("rawtypes") Class clazz) {
		try {
			// createTableIfNotExists leaves an existing table alone, so running this step again
			// does not fail; a SQLException is printed and not rethrown.
			TableUtils.createTableIfNotExists(connectionSource, clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(
			Class<T> clazz) {
		D dao = super.getRuntimeExceptionDao(clazz);
		dao.setObjectCache(false);
		return dao;
	}

}
