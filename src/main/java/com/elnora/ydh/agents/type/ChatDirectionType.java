package com.elnora.ydh.agents.type;

/**
 * 反馈对话中一条内容的方向
 */
public enum ChatDirectionType {
	// 自己发出的（提问、追问）
	SEND,
	// 收到的回复
	RECEIVE
}
