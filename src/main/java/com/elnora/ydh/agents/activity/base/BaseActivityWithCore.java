/*
 * Splits activity creation into hook steps that run in a fixed order after the superclass
 * onCreate, so subclasses override only the steps they need. It runs a teardown hook before the
 * superclass onDestroy. It also offers a checked view lookup, the application cast to AppContext,
 * toasts from any thread, and logging under one tag.
 */
package com.elnora.ydh.agents.activity.base;

import android.os.Bundle;
import android.view.View;

import com.elnora.core.activity.BaseABSActivityWithProgressDialog;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.AppContext;
import com.quavanor.mobile.util.AndroidUtils;

import org.slf4j.Logger;

/**
 * 界面的核心基类
 * <p>创建时依次调用 initInject、initExtras、设置布局(getLayoutId)、initViews、afterViews、onCreateAction
 * <p>销毁时先调用 onDestroyAction
 */
public class BaseActivityWithCore extends BaseABSActivityWithProgressDialog {

	protected Logger logger = LoggerFactory.getLogger("YDH-VIEW");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInject();
		initExtras();
		int layoutId = getLayoutId();
		// A zero id sets no layout. Subclasses that look up views in initViews must return a real
		// layout id here.
		if (layoutId != 0) {
			setContentView(layoutId);
		}
		initViews();
		afterViews();
		onCreateAction();
	}

	/**
	 * 布局id，为0时不设置布局
	 */
	public int getLayoutId() {
		return 0;
	}

	/**
	 * 注入依赖
	 */
	public void initInject() {
	}

	/**
	 * 读取intent传入的参数
	 */
	public void initExtras() {
	}

	/**
	 * 查找、初始化View
	 */
	public void initViews() {
	}

	/**
	 * 界面初始化完毕后
	 */
	public void afterViews() {
	}

	/**
	 * 界面创建完毕后的动作
	 */
	protected void onCreateAction() {
	}

	@Override
	protected void onDestroy() {
		// The hook runs before super.onDestroy, so subclasses release their resources while the
		// activity is still intact.
		onDestroyAction();
		super.onDestroy();
	}

	protected void onDestroyAction() {
	}

	/**
	 * 查找View，没有找到时抛出异常
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewByIdExist(int id) {
		View view = findViewById(id);
		if (view == null) {
			// Fails fast with the id's resource name; getResourceName itself throws if the id is
			// not a resource.
			throw new IllegalArgumentException("View not found: " + getResources().getResourceName(id));
		}
		// Unchecked cast: a wrong target type shows up as a ClassCastException at the caller's
		// assignment.
		return (T) view;
	}

	public AppContext getAppContext() {
		// The cast requires the application object to be an AppContext.
		return (AppContext) getApplicationContext();
	}

	/**
	 * 任意线程都可调用
	 */
	public void toShowToast(final String msg) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(getActivity(), msg);
			}
		});
	}

	protected void debug(String msg) {
		logger.debug(msg);
	}

	protected void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}

	protected void error(Throwable throwable) {
		// Uses the throwable's message as the log text; that message may be null.
		logger.error(throwable.getMessage(), throwable);
	}
}
