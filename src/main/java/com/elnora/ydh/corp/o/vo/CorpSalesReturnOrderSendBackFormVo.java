/*
 * Plain form carrying order number, remark and version, with accessors only and no checks of its
 * own.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 企业退回退货单时提交的表单：退货单号、退回原因和当前版本(版本不一致时服务端拒绝)
 */
public class CorpSalesReturnOrderSendBackFormVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String orderNum;
	private String remark;
	/**
	 * Boxed, so it stays null until the caller copies in the version read from the loaded return.
	 */
	private Long version;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}
}
