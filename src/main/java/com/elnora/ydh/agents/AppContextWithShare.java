/*
 * Reads the current user through the user manager, either the logged-in user entity or the cached
 * user view object.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 应用的一层：给各处共用的当前用户
 */
public class AppContextWithShare extends AppContextWithImageConfig {

	/**
	 * 当前登录的用户，未登录时为null
	 */
	public User getCurrentUser() {
		return getUserManager().getCurrentUser();
	}

	/**
	 * 缓存中的当前用户实体
	 */
	public UserVo getUserVoFromCache() {
		return getUserManager().getUserVoFromCache();
	}
}
