/*
 * Answer whose data is a single ReceiveVo; JSON fields not declared here are ignored on read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.ReceiveVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveDataSo extends BaseWithDataSo<ReceiveVo> {

	private static final long serialVersionUID = 1L;

}
