/*
 * A screen that can show a toast message to the user.
 */
package com.elnora.android.core;

/**
 * 能给用户显示Toast提示的界面（Activity、Fragment）
 */
public interface IToast {
	void toShowToast(String msg);
}
