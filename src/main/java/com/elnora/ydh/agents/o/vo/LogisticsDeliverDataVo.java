/*
 * The response for a delivery, deserialized as a plain message with unknown fields skipped.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.MsgSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsDeliverDataVo extends MsgSo {

	private static final long serialVersionUID = 1L;

}
