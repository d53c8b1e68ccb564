/*
 * Lets subclasses redraw from getModel, which already holds the new data because the model is
 * stored before the view update runs.
 */
package com.elnora.ydh.agents.fragment.base;

/**
 * 显示一份数据(T)的页面：View层直接读取model(getModel)更新
 */
public abstract class BaseSinglePageFragment1<T> extends BaseSinglePageFragment {

	@Override
	public void toUpdateView(Object data) {
		toUpdateView();
	}

	public abstract void toUpdateView();
}
