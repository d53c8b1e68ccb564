/*
 * Adds lifecycle hooks and event-bus wiring on top of IrBaseActivity1. onStart and onStop forward
 * to the overridable onStartAction and onStopAction. onCreateAction turns log saving off and
 * registers with the default EventBus, and onDestroyAction unregisters before the parent's
 * teardown; both steps happen only when a subclass returns true from isWithEventBus. It also finds
 * fragments by layout id and uses reflection to call a named one-argument method on each attached
 * fragment.
 */
package com.elnora.ydh.agents.activity.base;

import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.util.ObjectUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

/**
 * Ydh界面的基类
 * <p>提供事件总线的注册与注销
 * Ydh界面基类的一层：提供查找界面中的碎片
 *
 */
public class IrBaseActivity extends IrBaseActivity1 {

	protected IrBaseActivity getBaseActivity() {
		return this;
	}
	
	/**
	 * 请避免复写此方法
	 * <p>数据加载应放到onStartAction中完成
	 */
	@Override
	protected void onStart() {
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
	
	protected boolean isWithEventBus() {
		// Registering and unregistering both test this value, so it must stay the same for the
		// activity's whole life to keep the two calls paired.
		return false;
	}
	
	protected void postEvent(Object event) {
		debug("发布事件 {}", event.getClass().getSimpleName());
		EventBus.getDefault().post(event);
	}

	/**
	 * 按布局中的id查找碎片，没有时返回null
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T findFragmentById(int id) {
		return (T) getSupportFragmentManager().findFragmentById(id);
	}

	/**
	 * 对界面中每个带有这个方法(一个参数)的碎片，以 arg 调用它
	 */
	protected void invokeFragmentsMethod(String methodName, Object arg) {
		// Null slots in the fragment list are skipped. Only the first matching method on each
		// fragment is called, because of the break. A failing call is logged, and the loop moves
		// on to the remaining fragments.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment == null) {
				continue;
			}
			for (Method method : fragment.getClass().getMethods()) {
				if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(arg)) {
					try {
						method.invoke(fragment, arg);
					} catch (Exception e) {
						error(e);
					}
					break;
				}
			}
		}
	}
	
}
