/*
 * Opens the SQLite file ydh.db through OrmLite at the version the subclass passes in. A failed
 * table create during first creation becomes an unchecked exception. During an upgrade, each
 * step's own table creates only print their failures. The protected helpers give upgrade steps a
 * way to add tables, add columns and log under the YDH-DB logger.
 */
package com.elnora.ydh.agents.o.po;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elnora.log.LoggerFactory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quavanor.mobile.model.BaseModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.slf4j.Logger;

/**
 * 应用数据库(ydh.db)的辅助类基类
 * <p>创建数据库时建立 getDbClassList 中所有实体的表；升级时从旧版本的下一版起逐版调用 onUpgradeToVersion
 */
public abstract class BaseOrmLiteHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_FILENAME = "ydh.db";

	private Logger logger = LoggerFactory.getLogger("YDH-DB");

	protected BaseOrmLiteHelper(Context context, int dbVersion) {
		super(context, DB_FILENAME, null, dbVersion);
	}

	/**
	 * 数据库中的全部实体类
	 */
	protected abstract ArrayList<Class<? extends BaseModel>> getDbClassList();

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		for (Class<? extends BaseModel> clazz : getDbClassList()) {
			try {
				TableUtils.createTableIfNotExists(connectionSource, clazz);
			} catch (SQLException e) {
				// onCreate cannot throw the checked SQLException, so it is wrapped, and the throw
				// stops creation at the first table that fails.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Example: an upgrade from 3 to 5 calls onUpgradeToVersion for 4 and then for 5. When
		// newVersion is not above oldVersion, nothing runs.
		for (int version = oldVersion + 1; version <= newVersion; version++) {
			onUpgradeToVersion(database, version);
		}
	}

	/**
	 * 升级到version这一版要做的修改
	 */
	protected abstract void onUpgradeToVersion(SQLiteDatabase database, int version);

	/**
	 * 表已存在时不做什么；失败只打印
	 */
	protected void createTableSafty(ConnectionSource connectionSource, Class<?> clazz) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, clazz);
		} catch (SQLException e) {
			// Unlike onCreate, a failure here is swallowed, so the rest of the upgrade step keeps
			// going.
			e.printStackTrace();
		}
	}

	/**
	 * 给表加一列，表名、列名、类型都来自代码中的常量
	 */
	protected void addACloumnToATable(SQLiteDatabase database, String table, String column, String type) {
		// Example: table "city", column "code" and type "TEXT" run ALTER TABLE city ADD COLUMN
		// code TEXT. SQLite rejects the statement if that column already exists.
		database.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
	}

	protected void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}
}
