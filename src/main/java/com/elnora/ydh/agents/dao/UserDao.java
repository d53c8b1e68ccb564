/*
 * Looks up locally stored users by username, either as a list or as the first match.
 */
package com.elnora.ydh.agents.dao;

import com.elnora.ydh.agents.o.po.User;

import java.util.List;

/**
 * 本地用户表的数据访问
 */
public interface UserDao {
	List<User> findUserByUsername(String username);

	/**
	 * 没有时返回null
	 */
	User findOneByUsername(String username);
}
