/*
 * Plain serializable holder of a customer account's login fields and two status values, all kept
 * as strings.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 新增/修改客户时的账号信息：账号、密码、状态文案（已开通/未开通/禁用）和客户状态（0 已开通，1 禁用，-1 未开通）
 */
public class AddRetailerAccout extends BaseVo {
	private static final long serialVersionUID = 1L;

	private String userName;
	private String passWord;
	/**
	 * The display text is kept apart from customerStatus, so changing one never updates the other.
	 */
	private String status;
	/**
	 * The numeric code is stored as text, for example "-1", so compare it with equals, not as a
	 * number.
	 */
	private String customerStatus;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCustomerStatus() {
		return customerStatus;
	}

	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}
}
