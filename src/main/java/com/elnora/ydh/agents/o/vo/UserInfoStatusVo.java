/*
 * Plain holder for account status values. The account id, read status and open status are only
 * written through setters. returnUrl is also readable, so the page's result can be passed on to
 * whatever handles it next.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 易极付账户状态(账户ID、阅读状态、开通状态),以及开通页面返回的参数
 */
public class UserInfoStatusVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long accountId;

	private String accountReadStatus;

	/** 开通状态 */
	private Integer accountStatus;

	/** 易极付开通页面返回的参数(问号后面的部分) */
	private String returnUrl;

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAccountReadStatus(String accountReadStatus) {
		this.accountReadStatus = accountReadStatus;
	}

	public void setAccountStatus(Integer accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
}
