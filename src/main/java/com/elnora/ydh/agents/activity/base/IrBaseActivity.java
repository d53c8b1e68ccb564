package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.util.ObjectUtils;

import de.greenrobot.event.EventBus;

/**
 * Ydh界面的基类
 * <p>提供事件总线的注册与注销
 *
 */
public class IrBaseActivity extends IrBaseActivity3 {

	protected IrBaseActivity getBaseActivity() {
		return this;
	}
	
	/**
	 * 请避免复写此方法
	 * <p>数据加载应放到onStartAction中完成
	 */
	@Override
	protected void onStart() {
		// onStartAction runs after super.onStart, each time the activity starts.
		super.onStart();
		onStartAction();
	}

	protected void onStartAction() {
		
	}
	
	/**
	 * 创建时关闭日志保存，并注册到事件总线
	 */
	@Override
	protected void onCreateAction() {
		super.onCreateAction();
		// Turns off "log_save" on every creation, before registering to the bus.
		getAppSpManager().setLogSave("log_save", false);

		registerToEventBus();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onStopAction();
	}

	@Override
	protected void onDestroyAction() {
		// Unregisters before super.onDestroyAction. Register and unregister both depend on
		// isWithEventBus, so its answer must not change over the activity's life.
		unregisterToEventBus();

		super.onDestroyAction();
	}

	protected void onStopAction() {

	}

	protected void registerToEventBus() {
		if (isWithEventBus()) {
			debug("将 {} 注册到事件总线", ObjectUtils.getClassSimpleName(this));
			EventBus.getDefault().register(this);
		}
	}

	protected void unregisterToEventBus() {
		if (isWithEventBus()) {
			debug("将 {} 从事件总线移除", ObjectUtils.getClassSimpleName(this));
			EventBus.getDefault().unregister(this);
		}
	}
	
	/**
	 * Subclasses return true to join the event bus.
	 */
	protected boolean isWithEventBus() {
		return false;
	}
	
	protected void postEvent(Object event) {
		debug("发布事件 {}", event.getClass().getSimpleName());
		EventBus.getDefault().post(event);
	}
	
}
