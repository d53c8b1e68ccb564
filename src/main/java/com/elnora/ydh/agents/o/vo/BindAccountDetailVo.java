/*
 * Jackson-mapped account security summary: the account name, the bound mobile and email, their
 * check flags and times, password strength and a security score. Every field is a String, so this
 * class does no parsing or checking.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored, so new server fields do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BindAccountDetailVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String userAccount;// 用户名
	/**
	 * The flag is kept as its raw letter code, so callers compare strings directly;
	 * mobileCheckFlag works the same way.
	 */
	private String emailCheckFlag;// 邮箱状态 U=未查证，F=失效，V=已见证,N=禁止带查状态
	private String mobileCheckFlag;// 手机解绑状态 U=未查证，F=失效，V=已见证,N=禁止带查状态
	/**
	 * The times are unparsed strings; any date handling is left to the caller.
	 */
	private String emailCheckTime;// 邮箱解绑时间
	private String mobileCheckTime;// 手机解绑时间
	private String mobile;// 手机号
	private String email;// 邮箱
	/**
	 * Strength and score are strings rather than numbers, so comparing or computing with them
	 * needs explicit parsing.
	 */
	private String pswStrength;// 密码强度
	private String securityScore;// 安全评分

	public String getEmail() {
	  return email;
    }

	public void setEmail(String email) {
	  this.email = email;
    }

	public String getEmailCheckFlag() {
		return emailCheckFlag;
	}

	public void setEmailCheckFlag(String emailCheckFlag) {
		this.emailCheckFlag = emailCheckFlag;
	}

	public String getEmailCheckTime() {
		return emailCheckTime;
	}

	public void setEmailCheckTime(String emailCheckTime) {
		this.emailCheckTime = emailCheckTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobileCheckFlag() {
		return mobileCheckFlag;
	}

	public void setMobileCheckFlag(String mobileCheckFlag) {
		this.mobileCheckFlag = mobileCheckFlag;
	}

	public String getMobileCheckTime() {
		return mobileCheckTime;
	}

	public void setMobileCheckTime(String mobileCheckTime) {
		this.mobileCheckTime = mobileCheckTime;
	}

	public String getPswStrength() {
		return pswStrength;
	}

	public void setPswStrength(String pswStrength) {
		this.pswStrength = pswStrength;
	}

	public String getSecurityScore() {
		return securityScore;
	}

	public void setSecurityScore(String securityScore) {
		this.securityScore = securityScore;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
