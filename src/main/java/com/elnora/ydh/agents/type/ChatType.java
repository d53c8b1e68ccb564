package com.elnora.ydh.agents.type;

/**
 * 反馈对话中一条发出的内容的发送状态
 */
public enum ChatType {
	// 已发送
	NORMAL,
	// 发送中
	SENDING,
	// 发送失败，可重发
	FAIL
}
