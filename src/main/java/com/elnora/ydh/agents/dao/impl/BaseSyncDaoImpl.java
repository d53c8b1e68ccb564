/*
 * Generic ORMLite access for per-user synced rows, with the row class passed in so one
 * implementation serves each sync table. Saving is an upsert keyed by userId and productId, run in
 * one transaction.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.o.po.BaseSyncPo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 同步到本地的服务端数据，按 userId 和 productId 确定一行
 */
public abstract class BaseSyncDaoImpl<P extends BaseSyncPo> extends BaseDao {

	private final Class<P> poClass;

	public BaseSyncDaoImpl(Context context, Class<P> poClass) {
		super(context);
		this.poClass = poClass;
	}

	private RuntimeExceptionDao<P, Integer> getDao() {
		return dbHelper.getRuntimeExceptionDao(poClass);
	}

	public P findOneByUserIdOrderByUpdateTimeDesc(Long userId) {
		try {
			// queryForFirst gives null when the user has no rows; otherwise it returns the row
			// with the latest updateTime.
			return getDao().queryBuilder().orderBy("updateTime", false).where().eq("userId", new SelectArg(userId))
					.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 已有同一商品的行则更新，否则新建；全部成功才提交
	 */
	public boolean saveInTransaction(final Long userId, final ArrayList<P> pos) {
		boolean result = false;
		try {
			result = TransactionManager.callInTransaction(getConnectionSource(), new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					RuntimeExceptionDao<P, Integer> dao = getDao();
					for (P po : pos) {
						// A failed lookup returns an empty list, so in that case this po is
						// inserted as new.
						List<P> exists = findByUserIdAndProductId(userId, po.getProductId());
						po.setUserId(userId);
						// Stamps each row with the current time, which the newest-row query sorts
						// on; the passed objects are changed in place.
						po.setUpdateTime(new Date());
						if (exists.isEmpty()) {
							dao.create(po);
						} else {
							// Reusing the stored id makes update overwrite that row: for example,
							// productId 5 stored as id 12 is saved with id 12. When several rows
							// match, only the first is rewritten.
							po.setId(exists.get(0).getId());
							dao.update(po);
						}
					}
					return true;
				}
			});
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询失败时返回空列表
	 */
	public List<P> findByUserIdAndProductId(Long userId, Long productId) {
		try {
			return getDao().queryBuilder().where().eq("userId", new SelectArg(userId)).and()
					.eq("productId", new SelectArg(productId)).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<P>();
		}
	}

	/**
	 * 失败时返回-1，否则为删除的行数
	 */
	public int deleteAll() {
		int delete = -1;
		try {
			// There is no where clause, so this removes every row in the table, for all users.
			delete = getDao().deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return delete;
	}
}
