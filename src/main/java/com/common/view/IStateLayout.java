/*
 * A screen that can switch between loading, content and error states.
 */
package com.common.view;

/**
 * 有加载中、内容、加载失败三种状态的界面
 */
public interface IStateLayout {
	void showContent();

	void showError();

	void showLoading();
}
