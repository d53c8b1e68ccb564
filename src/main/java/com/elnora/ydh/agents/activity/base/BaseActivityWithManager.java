/*
 * Gives activities access to the app's shared business managers through IManager. Almost every
 * getter hands back the instance held by the application context from getAppContext(), so all
 * screens share the same managers and this class keeps no state of its own. The exception is
 * NoticeManager2, which is fetched from its own getInstance using this activity. getUserVo builds
 * on getUserManager to read the cached user.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.core.IManager;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.MessageMechanismManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.NoticeManager2;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.manager.CorpManager;

public class BaseActivityWithManager extends BaseActivityWithTaskCache implements IManager {
	
	/**
	 * 获取用户管理类
	 */
	@Override
	public UserManager getUserManager() {
		// Overrides the BaseActivityWithTaskCache version, which builds the manager with
		// UserManager.getInstance, and narrows the return type from BaseBusinessManager to
		// UserManager taken from the app context.
		return getAppContext().getUserManager();
	}
	
	/**
	 * 获取商品管理类
	 */
	@Override
	public CommodityManager getCommodityManager() {
		return getAppContext().getCommodityManager();
	}
	
	/**
	 * 获取订单管理类
	 */
	@Override
	public OrderManager getOrderManager() {
		return getAppContext().getOrderManager();
	}
	
	/**
	 * 获取通知管理类
	 */
	@Override
	public NoticeManager getNoticeManager() {
		return getAppContext().getNoticeManager();
	}
	
	/**
	 * 获取通用管理类
	 */
	@Override
	public CommonManager getCommonManager() {
		return getAppContext().getCommonManager();
	}
	
	/**
	 * 获取app管理类
	 */
	@Override
	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}
	
	/**
	 * 获取app的SP数据访问类
	 */
	@Override
	public AppSpDao getAppSpManager() {
		return getAppContext().getAppSpManager();
	}
	
	/**
	 * 获取企业管理类
	 */
	@Override
	public CorpManager getCorpManager() {
		return getAppContext().getCorpManager();
	}
	
	/**
	 * 获取通知管理类
	 */
	@Override
	public NoticeManager2 getNoticeManager2() {
		// Not taken from the app context like the others; the activity itself is passed to
		// NoticeManager2.getInstance.
		return NoticeManager2.getInstance(this);
	}
	
	/**
	 * 获取缓存中的用户实体
	 */
	public UserVo getUserVo() {
		// Reads only the cache, through the app-context UserManager returned above.
		return getUserManager().getUserVoFromCache();
	}

	@Override
	public MessageMechanismManager getMessageMechanismManager() {
		return getAppContext().getMessageMechanismManager();
	}
}
