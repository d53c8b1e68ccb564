/*
 * Background tasks tied to an activity derive from this base, which gives subclasses short access
 * to the app's managers and to the activity's local broadcasts. The manager getters go through the
 * application context cast to AppContext. The broadcast senders and getCommodityManager cast the
 * task's context to IrBaseActivity and delegate to it.
 */
package com.elnora.ydh.agents.task;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.MessageMechanismManager;
import com.elnora.ydh.agents.manager.NoticeManager;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;

public abstract class BaseTask  extends BaseAsyncTaskShowException {
	
	/**
	 * Takes an IrBaseActivity and passes it to the superclass. The casts to IrBaseActivity below
	 * depend on the inherited context being that activity.
	 */
	public BaseTask(IrBaseActivity activity) {
		super(activity);
	}
	
	public OrderManager getOrderManager() {
		return getAppContext().getOrderManager();
	}
	
	public AppManager getAppManager() {
		return getAppContext().getAppManager();
	}
	
	public NoticeManager getNoticeManager() {
		return getAppContext().getNoticeManager();
	}
	
	public MessageMechanismManager getMessageMechanismManager() {
		return getAppContext().getMessageMechanismManager();
	}
	
	/**
	 * Throws ClassCastException if the application object is not an AppContext.
	 */
	public AppContext getAppContext() {
		return (AppContext) context.getApplicationContext();
	}
	
	protected void sendLocalBroadcastOrderCountUpdated(OrderCountVo orderCountVo) {
		((IrBaseActivity) context).sendLocalBroadcastOrderCountUpdated(orderCountVo);
	}
	
	protected void sendLocalBroadcastCountDataUpdated(CountDataVo countDataVo) {
		((IrBaseActivity) context).sendLocalBroadcastCountDataUpdated(countDataVo);
	}

	protected void sendLocalBroadcastNoticeSyncFinished() {
		((IrBaseActivity) context).sendLocalBroadcastNoticeSyncFinished();
	}
	
	protected void sendLocalBroadcastSystemNoticeSyncFinished() {
		((IrBaseActivity) context).sendLocalBroadcastSystemNoticeSyncFinished();
	}
	
	/**
	 * Unlike the other manager getters, this one reads from the activity rather than from the
	 * application context.
	 */
	protected CommodityManager getCommodityManager() {
		return  ((IrBaseActivity) context).getCommodityManager();
	}
}
