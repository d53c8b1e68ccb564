/*
 * Task base that keeps the launching IrBaseActivity and exposes its context, managers and toast to
 * subclasses, plus posting to the default EventBus. This lets task classes that live outside an
 * activity reach the same services. It shows no progress dialog of its own.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;

import de.greenrobot.event.EventBus;

/**
 * 不阻断界面、安静进行的任务(不属于某个界面的内部类时使用)
 * <p>失败时提示异常信息
 */
public abstract class BaseQuietTask extends BaseAsyncTaskShowException {

	private IrBaseActivity activity;

	public BaseQuietTask(IrBaseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	protected IrBaseActivity getActivity() {
		return activity;
	}

	protected AppContext getAppContext() {
		return activity.getAppContext();
	}

	protected AppManager getAppManager() {
		return activity.getAppManager();
	}

	protected CommodityManager getCommodityManager() {
		return activity.getCommodityManager();
	}

	protected void toShowToast(String msg) {
		activity.toShowToast(msg);
	}

	protected void postEvent(Object event) {
		// Posts to the default EventBus, so only subscribers registered there receive the event.
		EventBus.getDefault().post(event);
	}
}
