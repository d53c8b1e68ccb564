/*
 * Gives each DAO the shared OrmLiteHelper from OrmLiteHelper.getInstance, so subclasses take their
 * typed DAOs and the transaction connection source from one helper.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * 本地数据库数据访问的基类
 */
public class BaseDao {

	protected OrmLiteHelper dbHelper;

	public BaseDao(Context context) {
		dbHelper = OrmLiteHelper.getInstance(context);
	}

	protected ConnectionSource getConnectionSource() {
		return dbHelper.getConnectionSource();
	}
}
