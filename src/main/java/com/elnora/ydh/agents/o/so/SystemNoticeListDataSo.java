/*
 * Answer whose data is a SystemNoticeVo, despite the list in its name; unknown JSON fields are
 * skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeListDataSo extends BaseWithDataSo<SystemNoticeVo> {

	private static final long serialVersionUID = 1L;

}
