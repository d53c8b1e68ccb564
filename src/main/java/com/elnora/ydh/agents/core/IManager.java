/*
 * Defines one accessor per manager, letting callers reach the common, order, commodity, user, app,
 * both notice, corp and message mechanism managers through a single object. The app SP accessor is
 * the exception: it returns an AppSpDao rather than a manager type.
 */
package com.elnora.ydh.agents.core;

import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.manager.MessageMechanismManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.NoticeManager2;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.corp.manager.CorpManager;

public interface IManager {
	CommonManager getCommonManager();

	OrderManager getOrderManager();

	CommodityManager getCommodityManager();

	UserManager getUserManager();
	
	AppManager getAppManager();

	NoticeManager getNoticeManager();
	
	NoticeManager2 getNoticeManager2();

	CorpManager getCorpManager();
	
	/**
	 * Named as a manager but typed as AppSpDao, the same type DaoModule provides through
	 * provideAppSpManager.
	 */
	AppSpDao getAppSpManager();

	MessageMechanismManager getMessageMechanismManager();
}
