/*
 * Order message; all fields and behaviour come from MessageVoWithItem, with only a serial version
 * added.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 订单消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderMessageSo extends MessageVoWithItem {

	private static final long serialVersionUID = 1L;

}
