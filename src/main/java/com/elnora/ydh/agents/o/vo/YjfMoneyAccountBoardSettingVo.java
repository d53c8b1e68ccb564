/*
 * Plain holder for filter values. Unknown JSON fields are ignored, so a cached copy carrying extra
 * fields still parses.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * 资金账户收支明细的筛选条件(日期范围和账户类型,账户类型为空时为全部),保存在缓存中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YjfMoneyAccountBoardSettingVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here checks that beginDate precedes endDate, and either date may be null.
	 */
	private Date beginDate;
	private Date endDate;
	private Long fundAccountAttributeId;

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Long getFundAccountAttributeId() {
		return fundAccountAttributeId;
	}

	public void setFundAccountAttributeId(Long fundAccountAttributeId) {
		this.fundAccountAttributeId = fundAccountAttributeId;
	}
}
