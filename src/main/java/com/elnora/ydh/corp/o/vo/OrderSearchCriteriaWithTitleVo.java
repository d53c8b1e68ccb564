/*
 * Adds a title and a separate audit date range to the inherited order criteria, so one object can
 * carry both the order date range and the audit range.
 */
package com.elnora.ydh.corp.o.vo;

import java.util.Date;

/**
 * 带标题的订单查询条件(首页的今天、昨天、本月)：按审核日期范围查询
 */
public class OrderSearchCriteriaWithTitleVo extends OrderSearchCriteriaVo {

	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * Independent of the inherited beginDate and endDate; setting one range does not change the
	 * other.
	 */
	private Date auditBegin;
	private Date auditEnd;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getAuditBegin() {
		return auditBegin;
	}

	public void setAuditBegin(Date auditBegin) {
		this.auditBegin = auditBegin;
	}

	public Date getAuditEnd() {
		return auditEnd;
	}

	public void setAuditEnd(Date auditEnd) {
		this.auditEnd = auditEnd;
	}
}
