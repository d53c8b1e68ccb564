/*
 * The response listing the corp's logistics companies, with the data being a list of companies.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The logistics companies the corp sends with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsQueryLogisticsCompanyListDataVo extends BaseWithDataSo<ArrayList<LogisticsQueryLogisticsCompanyListVo>> {

	private static final long serialVersionUID = 1L;

}
