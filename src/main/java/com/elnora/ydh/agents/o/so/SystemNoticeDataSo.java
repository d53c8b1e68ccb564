/*
 * Answer whose data is a single SystemNoticeItemVo; JSON fields not declared here are ignored on
 * read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeDataSo extends BaseWithDataSo<SystemNoticeItemVo> {

	private static final long serialVersionUID = 1L;

}
