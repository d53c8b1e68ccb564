/*
 * Exposes the app's managers and the current user to fragments, reading each one from AppContext
 * through getAppContext(). User data and every permission check come from UserManager's cached
 * UserVo, not from the server. Calls therefore need an attached activity, since getAppContext()
 * uses getActivity().
 */
package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.core.IManager;
import com.elnora.ydh.agents.core.IUser;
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

public class BaseFragmentWithManager extends BaseFragmentWithTaskCache implements IManager,IUser {
	
	@Override
	public UserManager getUserManager() {
		return getAppContext().getUserManager();
	}
	

	@Override
	public CommodityManager getCommodityManager() {
		return getAppContext().getCommodityManager();
	}

	@Override
	public OrderManager getOrderManager() {
		return getAppContext().getOrderManager();
	}

	@Override
	public NoticeManager getNoticeManager() {
		return getAppContext().getNoticeManager();
	}

	@Override
	public CommonManager getCommonManager() {
		return getAppContext().getCommonManager();
	}

	@Override
	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}
	
	@Override
	public AppSpDao getAppSpManager() {
		return getAppContext().getAppSpManager();
	}
	

	// User
	@Override
	public UserVo getUserVo() {
		// Reads only the cached user; it does not load from the network.
		return getUserManager().getUserVoFromCache();
	}
	
	/**
	 * Each hasRight* helper below asks the cached UserVo, so its answer follows whatever user
	 * state is in the cache.
	 */
	protected boolean hasRightCommodityRead() {
		return getUserVo().hasRightCommodityRead();
	}
	
	protected boolean hasRightReturnOrderRead() {
		return getUserVo().hasRightReturnOrderRead();
	}
	
	protected boolean hasRightOrderOrderRead() {
		return getUserVo().hasRightOrderOrderRead();
	}
	
	protected boolean hasRightOrderHelpOrder() {
		return getUserVo().hasRightOrderHelpOrder();
	}
	
	protected boolean hasRightOrderReturnHelpOrder() {
		return getUserVo().hasRightOrderReturnHelpOrder();
	}

	@Override
	public CorpManager getCorpManager() {
		return getAppContext().getCorpManager();
	}
	
	@Override
	public NoticeManager2 getNoticeManager2() {
		return getAppContext().getNoticeManager2();
	}

	@Override
	public MessageMechanismManager getMessageMechanismManager() {
		return getAppContext().getMessageMechanismManager();
	}
	
}
