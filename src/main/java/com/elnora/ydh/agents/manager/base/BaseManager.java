/*
 * Base of the managers: it keeps the Context it is given and a logger, and it reaches the local
 * ORMLite database through OrmLiteHelper. getDao gives a typed DAO per entity class,
 * buildQueryBuilder turns order and filter criteria into a query with bound values, and
 * readByCriteria runs that query and returns an empty list instead of throwing.
 */
package com.elnora.ydh.agents.manager.base;

import android.content.Context;

import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.o.po.CriteriaForOrder;
import com.elnora.ydh.agents.o.po.CriteriaForQuery;
import com.elnora.ydh.agents.o.po.OrmLiteHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;

import org.slf4j.Logger;

/**
 * 管理类的基类：持有应用的Context、日志和本地数据库
 */
public class BaseManager {

	protected Logger logger = LoggerFactory.getLogger("YDH-MANAGER");

	protected Context context;

	public BaseManager(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	protected OrmLiteHelper getDbHelper() {
		// Looked up on each call rather than stored, so every DAO comes from whatever
		// OrmLiteHelper.getInstance returns for this context.
		return OrmLiteHelper.getInstance(context);
	}

	/**
	 * 本地数据库表的访问对象
	 */
	@SuppressWarnings("unchecked")
	protected <T, ID> RuntimeExceptionDao<T, ID> getDao(Class<T> clazz, Class<ID> idClazz) {
		// idClazz only pins the generic ID type and is not passed to the helper; the cast is not
		// checked at runtime.
		return (RuntimeExceptionDao<T, ID>) getDbHelper().getRuntimeExceptionDao(clazz);
	}

	/**
	 * 按条件(全部同时满足)和排序构建查询，最多limit条；条件的值作为参数传入
	 */
	protected <T, ID> QueryBuilder<T, ID> buildQueryBuilder(RuntimeExceptionDao<T, ID> dao, long limit,
			Iterable<CriteriaForOrder> criteriaForOrders, Iterable<CriteriaForQuery> criteriaForQuerys)
			throws SQLException {
		QueryBuilder<T, ID> queryBuilder = dao.queryBuilder();
		queryBuilder.limit(limit);
		if (criteriaForOrders != null) {
			for (CriteriaForOrder criteriaForOrder : criteriaForOrders) {
				// Orders apply in iteration order: the first criterion sorts first, and later ones
				// break ties.
				queryBuilder.orderBy(criteriaForOrder.getColumnName(), criteriaForOrder.isAscending());
			}
		}
		if (criteriaForQuerys != null) {
			Where<T, ID> where = queryBuilder.where();
			int count = 0;
			for (CriteriaForQuery criteriaForQuery : criteriaForQuerys) {
				String columnName = criteriaForQuery.getColumnName();
				SelectArg value = new SelectArg(criteriaForQuery.getValue());
				// GT and LT map to greater-than and less-than; every other type falls through to
				// equality.
				switch (criteriaForQuery.getType()) {
				case GT:
					where.gt(columnName, value);
					break;
				case LT:
					where.lt(columnName, value);
					break;
				default:
					where.eq(columnName, value);
					break;
				}
				count++;
			}
			// Each clause was added on its own, and and(count) joins the last count of them, so
			// three criteria become a AND b AND c. One clause needs no join. With an empty
			// iterable, where() was opened with no clause, so it is cleared to leave the query
			// unfiltered.
			if (count > 1) {
				where.and(count);
			} else if (count == 0) {
				queryBuilder.setWhere(null);
			}
		}
		return queryBuilder;
	}

	/**
	 * 按条件和排序读取，发生异常时返回空列表
	 */
	protected <T, ID> ArrayList<T> readByCriteria(RuntimeExceptionDao<T, ID> dao, long limit,
			Iterable<CriteriaForOrder> criteriaForOrders, Iterable<CriteriaForQuery> criteriaForQuerys) {
		ArrayList<T> result = new ArrayList<T>();
		try {
			result.addAll(buildQueryBuilder(dao, limit, criteriaForOrders, criteriaForQuerys).query());
		} catch (SQLException e) {
			// The error is only printed, so the caller gets an empty list and cannot tell a failed
			// query from one with no rows.
			e.printStackTrace();
		}
		return result;
	}

	protected void debug(String msg) {
		logger.debug(msg);
	}

	protected void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}
}
