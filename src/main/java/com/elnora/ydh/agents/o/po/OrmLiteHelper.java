/*
 * Defines the app's local SQLite schema for an ORM base helper and keeps one shared helper for it.
 * getDbClassList names the model classes that make up the current schema, for a database built
 * from scratch at version 13. onUpgradeToVersion is handed a single target version and applies
 * only that step's change to an existing database: new tables, new columns, or emptied sync
 * caches. A model added to the list also needs a branch in onUpgradeToVersion, as each of the
 * later tables here has, or existing databases will not get its table.
 */
package com.elnora.ydh.agents.o.po;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.model.BaseModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class OrmLiteHelper extends BaseOrmLiteHelper {
	
	/** 数据库版本号 */
	private static final int DB_VERSION = 13;

	/**
	 * Set on the first call to getInstance and returned by every later call.
	 */
	private static OrmLiteHelper dbHelper = null;

	protected OrmLiteHelper(Context context) {
		super(context, DB_VERSION);
	}

	/**
	 * Builds the helper from the application context rather than the context passed in, so the
	 * shared instance does not keep a short-lived context such as an Activity alive.
	 */
	public static OrmLiteHelper getInstance(Context context) {
		if (dbHelper == null) {
			dbHelper = new OrmLiteHelper(context.getApplicationContext());
		}
		return dbHelper;
	}

	/**
	 * Each class becomes a table when the database is created fresh; this list has to hold every
	 * model the upgrade branches below create, or fresh installs would lack tables that upgraded
	 * installs have.
	 */
	@Override
	protected ArrayList<Class<? extends BaseModel>> getDbClassList() {

		ArrayList<Class<? extends BaseModel>> dbClassList = new ArrayList<Class<? extends BaseModel>>();
		dbClassList.add(User.class);//用户表
		
		dbClassList.add(Country.class);// 国家
		dbClassList.add(Province.class);// 省
		dbClassList.add(City.class);// 市/洲
		dbClassList.add(District.class);// 区/县
		dbClassList.add(EnterAppRecord.class);// 进入应用的记录
		dbClassList.add(UserLockPassword.class);// 用户密码锁记录
		dbClassList.add(OrderPo.class);// 订单缓存
		dbClassList.add(NoticePo.class);// 通知缓存
		dbClassList.add(SystemNoticeItemPo.class);
		dbClassList.add(SearchRecord.class);
		dbClassList.add(CommodityCollectionSyncPo.class);
		dbClassList.add(CommodityPromotionSyncPo.class);
		dbClassList.add(CommoditySyncPo.class);
		
		return dbClassList;
	}

	/**
	 * Handles one version step per call: for example, version 9 creates the three commodity sync
	 * tables, and version 6 adds two columns. Versions 1 to 3 and any number above 13 match no
	 * branch and change nothing.
	 */
	@Override
	protected void onUpgradeToVersion(SQLiteDatabase database, int version) {

		if (version == 4) {

			debug("升级到数据库版本号:{},新增用户密码锁表", 4);
			createTableSafty(connectionSource, UserLockPassword.class);

		} else if (version == 5) {

			debug("升级到数据库版本号:{},新增订单表,新增通知表", 5);
			createTableSafty(connectionSource, OrderPo.class);
			createTableSafty(connectionSource, NoticePo.class);

		} else if (version == 6) {

			debug("升级到数据库版本号:{},更新订单表,更新用户表", 6);
			// These raw column additions use literal table names ("notice", "users",
			// "CommoditySync"), which must match the table names the models map to, or the ALTER
			// targets the wrong table.
			addACloumnToATable(database, "notice", "server_id", "NUMERIC");
			addACloumnToATable(database, "users", "type", "INTEGER");
		} else if (version == 7) {

			debug("升级到数据库版本号:{},新增系统通知表", 7);
			createTableSafty(connectionSource, SystemNoticeItemPo.class);
			createTableSafty(connectionSource, SearchRecord.class);
		} else if (version == 8) {
			debug("升级到数据库版本号:{},更新用户表", 8);
			addACloumnToATable(database, "users", "user_id", "NUMERIC");
			addACloumnToATable(database, "users", "user_type", "INTEGER");
		} else if (version == 9) {
			debug("升级到数据库版本号:{},新增商品收藏同步表," + "新增商品促销同步表,新增商品同步表", 9);
			createTableSafty(connectionSource, CommodityCollectionSyncPo.class);
			createTableSafty(connectionSource, CommodityPromotionSyncPo.class);
			createTableSafty(connectionSource, CommoditySyncPo.class);
		} else if (version == 10) {
			debug("升级到数据库版本号:{},清空同步缓存", 10);
			// Deletes every row from the three sync tables; a SQLException is only printed, so the
			// upgrade goes on and rows from later tables in the sequence may remain.
			try {
				getRuntimeExceptionDao(CommoditySyncPo.class).deleteBuilder()
						.delete();
				getRuntimeExceptionDao(CommodityPromotionSyncPo.class)
						.deleteBuilder().delete();
				getRuntimeExceptionDao(CommodityCollectionSyncPo.class)
						.deleteBuilder().delete();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else if (version == 11) {
			debug("升级到数据库版本号:{},清空同步缓存，增加禁止字段", 11);
			try {
				getRuntimeExceptionDao(CommoditySyncPo.class).deleteBuilder()
						.delete();
				getRuntimeExceptionDao(CommodityPromotionSyncPo.class)
						.deleteBuilder().delete();
				getRuntimeExceptionDao(CommodityCollectionSyncPo.class)
						.deleteBuilder().delete();
				// The column is added after the three deletes inside the same try, so if a delete
				// throws, this step skips adding isForbidden.
				addACloumnToATable(database, "CommoditySync", "isForbidden",
						"NUMERIC");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		else if (version == 12) {
			debug("升级到数据库版本号:{},更新用户表", 12);
			addACloumnToATable(database, "users", "node_Code", "TEXT");
		}else if(version == 13){
			debug("升级到数据库版本号:{},更新用户表", 13);
			addACloumnToATable(database, "users", "enabled_pass_port", "NUMERIC");
		}
	}
}
