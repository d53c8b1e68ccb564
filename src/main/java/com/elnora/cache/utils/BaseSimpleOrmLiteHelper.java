/*
 * The base of OrmLite open helpers. When the database is first created, it makes a table for each
 * entity class that the subclass lists, then leaves the rest of the database life cycle to the
 * subclass.
 */
package com.elnora.cache.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * OrmLite数据库辅助类基类：创建数据库时建立getDbClassList中所有实体的表
 */
public abstract class BaseSimpleOrmLiteHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = "OrmLiteHelper";

	public BaseSimpleOrmLiteHelper(Context context, String databaseName, CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	/**
	 * 数据库中的全部实体类
	 */
	protected abstract ArrayList<Class<? extends BaseModel>> getDbClassList();

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		for (Class<? extends BaseModel> clazz : getDbClassList()) {
			try {
				// createTableIfNotExists leaves a table that is already there alone.
				TableUtils.createTableIfNotExists(connectionSource, clazz);
			} catch (SQLException e) {
				// Turned into an unchecked exception because onCreate cannot throw SQLException;
				// it stops the loop, so later tables are not created.
				throw new RuntimeException(e);
			}
		}
	}

	protected void debug(String msg) {
		// Every message is logged under the one tag "OrmLiteHelper" at debug level.
		Log.d(TAG, msg);
	}
}
