/*
 * Toggles visibility across a fixed set of view ids so that only the requested one shows, finding
 * views through the overridable findViewById.
 */
package com.elnora.core.helper;

import android.view.View;

/**
 * 在一组页面（加载中、内容、加载失败……）中只显示一个
 */
public class PageForViewHelper {
	private View root;
	private int[] pages;

	protected PageForViewHelper(View root, int[] pages) {
		this.root = root;
		this.pages = pages;
	}

	public static PageForViewHelper getInstance(View root, int... pages) {
		return new PageForViewHelper(root, pages);
	}

	/**
	 * 显示id对应的页面，隐藏其他页面；布局中没有的页面忽略
	 */
	public void showOnlyPage(int id) {
		for (int page : pages) {
			setVisibility(page, page == id ? View.VISIBLE : View.GONE);
		}
		// Runs even when id is not in pages. For example, with pages {a, b} and id c, a and b are
		// hidden and c is shown.
		setVisibility(id, View.VISIBLE);
	}

	private void setVisibility(int id, int visibility) {
		View view = findViewById(id);
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	protected View findViewById(int id) {
		return root.findViewById(id);
	}
}
