/*
 * Holds one message-centre category for display, with its unread count kept as a primitive int so
 * that it can never be null.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 消息中心的一类消息：名称、类型（见 MessageMechanismType）和未读数
 */
public class MessageMechanismVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String name;

	private int type;

	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** 未读数 */
	public int getCount() {
		return count;
	}

	/** 服务端没有给出时为0 */
	public void setCount(Integer count) {
		this.count = count == null ? 0 : count;
	}

	/** 读了一条，未读数减一，不小于0 */
	public void decreaseCount() {
		// For example, a count of 1 becomes 0 after one call, and a second call leaves it at 0.
		if (count > 0) {
			count--;
		}
	}
}
