/*
 * Carries one public toyijifuUrl string with a plain getter and setter.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 充值用余额支付的帐号信息
 */
public class AccountIdVo extends BaseVo{
	public String toyijifuUrl;

	public String getToyijifuUrl() {
		return toyijifuUrl;
	}

	public void setToyijifuUrl(String toyijifuUrl) {
		this.toyijifuUrl = toyijifuUrl;
	}
}
