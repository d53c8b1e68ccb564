/*
 * Answer whose data is one SystemConfigVo; JSON fields not declared here are ignored when it is
 * read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigDataSo extends BaseWithDataSo<SystemConfigVo> {

	private static final long serialVersionUID = 1L;

}
