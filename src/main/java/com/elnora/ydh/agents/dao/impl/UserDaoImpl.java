/*
 * Queries the local User table by username through ORMLite, turning query failures into an empty
 * result.
 */
package com.elnora.ydh.agents.dao.impl;

import android.content.Context;

import com.elnora.ydh.agents.dao.UserDao;
import com.elnora.ydh.agents.o.po.User;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 按用户名查找本地用户(用户名不区分大小写时以存储的为准)
 */
public class UserDaoImpl extends BaseDao implements UserDao {

	public UserDaoImpl(Context context) {
		super(context);
	}

	private RuntimeExceptionDao<User, ?> getDao() {
		return dbHelper.getRuntimeExceptionDao(User.class);
	}

	/**
	 * 查询失败时返回空列表
	 */
	@Override
	public List<User> findUserByUsername(String username) {
		try {
			// SelectArg binds the name as a parameter rather than splicing it into the SQL.
			return getDao().queryBuilder().where().eq("username", new SelectArg(username)).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<User>();
		}
	}

	@Override
	public User findOneByUsername(String username) {
		// Takes the first match in query order; both no match and a failed query give null.
		List<User> users = findUserByUsername(username);
		return users.isEmpty() ? null : users.get(0);
	}
}
