/*
 * Persistable BasePo whose three fields are all nullable, so an unset goods type or date stays
 * null after loading; unknown JSON properties are skipped.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Stored goods-sales-board filter settings: the goods type and the date range.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpGoodsSellBoardSettingVo extends BasePo {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an unselected goods type is null rather than 0.
	 */
	private Long goodsTypeId;
	private Date beginDate;
	private Date endDate;

	public Long getGoodsTypeId() {
		return goodsTypeId;
	}

	public void setGoodsTypeId(Long goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}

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
}
