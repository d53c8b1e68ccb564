/*
 * Switches a view between its content page and its empty page by their layout ids.
 */
package com.common.view;

import android.view.View;

import com.elnora.core.R;
import com.elnora.core.helper.PageForViewHelper;

/**
 * 界面状态：内容（R.id.content）或无数据（R.id.empty），布局中没有的页面忽略
 */
public class InterfaceStateManager {
	private PageForViewHelper pageHelper;

	public InterfaceStateManager(View root) {
		// Both ids are registered here; each show method passes one of them to the helper's
		// showOnlyPage.
		pageHelper = PageForViewHelper.getInstance(root, R.id.content, R.id.empty);
	}

	public void showContent() {
		pageHelper.showOnlyPage(R.id.content);
	}

	public void showNoData() {
		pageHelper.showOnlyPage(R.id.empty);
	}
}
