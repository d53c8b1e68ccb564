/*
 * Wraps a single message object and can only be constructed by subclasses or same-package code.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.message.MessageVo;

public class OrderMessageItemVo extends BaseVo
{

	private MessageVo messageVo;

	protected OrderMessageItemVo()
	{
	}

}
