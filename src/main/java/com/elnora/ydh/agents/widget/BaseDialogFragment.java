/*
 * Base class for layout-driven dialog fragments. Subclasses supply getLayoutId, which onCreateView
 * inflates without attaching to the container. They then override the hooks initArguments,
 * initViews and afterViews, which onViewCreated calls in that order once the view exists. The
 * class also offers helpers for reading arguments, finding child views, widening the dialog to the
 * screen and a lazily created analytics object.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.core.IAnalytics;

import org.slf4j.Logger;

/**
 * 基本的带有碎片的对话框
 */
public abstract class BaseDialogFragment extends SherlockDialogFragment {

	protected Logger logger = LoggerFactory.getLogger("YDH-VIEW");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	protected abstract int getLayoutId();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		debug("onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		initArguments();
		initViews();
		afterViews();
	}

	protected DialogFragment getThis() {
		return this;
	}

	/**
	 * 从参数里面读取值
	 */
	protected <T> T getArgument(String key) {
		Bundle arguments = getArguments();

		@SuppressWarnings("unchecked")
		T result = (T) (arguments.containsKey(key) ? arguments.get(key) : null);
		return result;
	}

	/**
	 * 初始化参数 比如从布局里面获取公共的 比如bundle之类的
	 */
	protected void initArguments() {

	}

	/**
	 * 界面初始化完毕后
	 */
	protected void afterViews() {

	}

	protected void toUpdateView() {

	}

	protected void initViews() {

	}

	@Override
	public int getTheme() {
		return R.style.BaseDialog;

	}

	protected View findViewById(int id) {
		View view = getView();
		// Null before the view is created or after it is destroyed.
		return view == null ? null : view.findViewById(id);
	}

	protected int getWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	protected void debug(String msg) {
		logger.debug(msg);

	}

	/**
	 * 对话框的宽度占满整个屏幕
	 */
	protected void setDialogMatchWidth() {
		try {

			// Any failure, such as no dialog yet, is logged instead of thrown; the current height
			// is kept.
			Window window = getDialog().getWindow();
			window.setLayout(getWidthPixels(),
					window.getAttributes().height);

		} catch (Exception e) {
			e.printStackTrace();
			debug("设置对话框宽度全屏失败");
		}
	}

	protected void showMsg(String msg) {
		AndroidUtils.showMsg(getActivity(), msg);
	}

	private ElnoraAnalytics elnoraAnalytics;

	protected IAnalytics getElnoraAnalytics() {
		// Created on first use and cached for the fragment's lifetime.
		if (elnoraAnalytics == null) {
			elnoraAnalytics = new ElnoraAnalytics(getActivity());
		}
		return elnoraAnalytics;
	}
}
