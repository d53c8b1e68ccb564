package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The newest notices shown on the corp home page (the notice list answer).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeInHomePageVo extends NoticeListDataSo {

	private static final long serialVersionUID = 1L;

}
