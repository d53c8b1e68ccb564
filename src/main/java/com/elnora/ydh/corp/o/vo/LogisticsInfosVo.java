/*
 * Carries the shipping details recorded against one bill: the bill number, the carrier's code and
 * name, the delivery date, the tracking number and a remark. All values are plain strings with no
 * validation or parsing. The fields are public, so they can be assigned directly as well as
 * through the setters.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

public class LogisticsInfosVo extends BaseVo{

	public  static final long serialVersionUID = 1L;
	
	// 出货单单号
	public String billNum;
	// 物流公司编码
	public String logisticsCompanyCode;
	// 物流公司
	public String logisticsCompany;
	// 发货时间
	public String deliveryDate;
	// 物流单号
	public String logisticsNumber;
	// 备注
	public String logisticsRemark;
	
	public String getBillNum() {
		return billNum;
	}
	public void setBillNum(String billNum) {
		this.billNum = billNum;
	}
	
	public String getLogisticsCompanyCode() {
		return logisticsCompanyCode;
	}

	public void setLogisticsCompanyCode(String logisticsCompanyCode) {
		this.logisticsCompanyCode = logisticsCompanyCode;
	}

	/**
	 * deliveryDate is kept as a string, and no date format is enforced here.
	 */
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String getLogisticsCompany() {
		return logisticsCompany;
	}
	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}
	public String getLogisticsNumber() {
		return logisticsNumber;
	}
	public void setLogisticsNumber(String logisticsNumber) {
		this.logisticsNumber = logisticsNumber;
	}
	public String getLogisticsRemark() {
		return logisticsRemark;
	}
	public void setLogisticsRemark(String logisticsRemark) {
		this.logisticsRemark = logisticsRemark;
	}

	
	
}
