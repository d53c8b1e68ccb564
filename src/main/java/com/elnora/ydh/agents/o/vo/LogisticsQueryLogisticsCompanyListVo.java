/*
 * One logistics company, with its name and code, in the company list.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.LogisticsCompanySo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 物流公司列表中的一个物流公司(名称和编号)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsQueryLogisticsCompanyListVo extends LogisticsCompanySo {

	private static final long serialVersionUID = 1L;

}
