/*
 * Holds three CorpHomePageItemVo summary slots that Jackson fills by their bean property names.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.corp.o.vo.CorpHomePageItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 厂商首页的统计汇总(statistics/summary)：今天(totay)、昨天和本月的订单数与金额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is spelled totay and its accessors repeat that spelling, so the JSON key is totay;
	 * renaming the accessors changes the mapping.
	 */
	private CorpHomePageItemVo totay;
	private CorpHomePageItemVo yesterday;
	/**
	 * The accessors are getR_monthData and setR_monthData, so Jackson's default naming maps the
	 * key r_monthData.
	 */
	private CorpHomePageItemVo r_monthData;

	public CorpHomePageItemVo getTotay() {
		return totay;
	}

	public void setTotay(CorpHomePageItemVo totay) {
		this.totay = totay;
	}

	public CorpHomePageItemVo getYesterday() {
		return yesterday;
	}

	public void setYesterday(CorpHomePageItemVo yesterday) {
		this.yesterday = yesterday;
	}

	public CorpHomePageItemVo getR_monthData() {
		return r_monthData;
	}

	public void setR_monthData(CorpHomePageItemVo r_monthData) {
		this.r_monthData = r_monthData;
	}
}
