/*
 * Callback pair that the downloaded-file dialog uses to report which of its two buttons was
 * pressed.
 */
package com.elnora.ydh.agents.widget;

/**
 * 已下载的文件：选择重新下载或打开
 */
public interface SelectActionListener {
	void onReDownLoadClick();

	void onOpenClick();
}
