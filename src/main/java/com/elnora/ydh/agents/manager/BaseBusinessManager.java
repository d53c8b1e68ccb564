/*
 * Shared base for business managers, giving subclasses per-user cache keys, the current user id,
 * and event posting on EventBus's default bus. The cache and user managers are fetched through
 * their getInstance accessors on each call rather than stored.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.o.po.User;

import de.greenrobot.event.EventBus;

/*****
 * 业务管理类的基类
 * 提供缓存、用户管理类和事件总线
 * @see BaseBusinessManagerWithCore
 * */
public class BaseBusinessManager extends BaseBusinessManagerWithCore {

	public BaseBusinessManager(Context context) {
		super(context);
	}

	/**
	 * 内存+数据库缓存
	 */
	public CacheManager getCacheManager() {
		return CacheManager.getInstance(context);
	}

	/**
	 * 只在内存中的缓存
	 */
	protected MemoryCacheImpl getMemoryCache() {
		return MemoryCacheImpl.getInstance();
	}

	protected UserManager getUserManager() {
		return UserManager.getInstance(context);
	}

	/**
	 * 按类缓存的key，每个用户各自一份，例如用户"u1"的OnlineServiceWrapVo为"u1_OnlineServiceWrapVo"
	 */
	protected String getCacheKeyByClass(Class<?> clazz) {
		return getCurrentUsername() + "_" + clazz.getSimpleName();
	}

	/**
	 * 按key缓存的key，每个环境、每个用户各自一份，与CacheKeyBuilder相同，例如环境1、用户"u1"的"k"为"1.u1.k"
	 */
	protected String getCacheKeyByKey(String key) {
		// Unlike getCacheKeyByClass, this key also varies by the app mode from getAppSpManager.
		return getAppSpManager().getMode() + CacheKeyBuilder.AND + getCurrentUsername() + CacheKeyBuilder.AND + key;
	}

	/**
	 * 当前用户的id，未登录时为null
	 */
	protected Long getCurrentUserId() {
		User currentUser = getCurrentUser();
		return currentUser == null ? null : currentUser.getUserId();
	}

	protected void postEvent(Object event) {
		// event must be non-null, since its class name is read for the log before posting.
		debug("发布事件 " + event.getClass().getSimpleName());
		EventBus.getDefault().post(event);
	}
}
