package com.elnora.ydh.agents.activity.base;

import android.support.v4.app.Fragment;

import java.lang.reflect.Method;

/**
 * Ydh界面基类的一层：提供查找界面中的碎片
 */
public class IrBaseActivity3 extends IrBaseActivity1 {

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
