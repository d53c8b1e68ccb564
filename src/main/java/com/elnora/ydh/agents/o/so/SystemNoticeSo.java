/*
 * Page of SystemNoticeItemVo entries, typed through BaseWithListSo; Jackson skips JSON fields it
 * cannot map.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

/**
 * 一页系统公告
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeSo extends BaseWithListSo<SystemNoticeItemVo> {

	private static final long serialVersionUID = 1L;

}
