/*
 * Holds an account's binding state as plain strings. This covers the email and mobile values, each
 * with a verified flag and a verification time, plus password strength, security score and account
 * name. Every value is stored and returned unchanged through its setter and getter, with no checks
 * or conversion.
 */
package com.elnora.sdk.o.so.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * Properties in the JSON that this class does not declare are dropped instead of raising an error
 * during Jackson deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BindAccountDetailSo extends BaseSo {

	
	
	public static final long serialVersionUID = 1L;
	/**
	 * 邮箱
	 */
	private String email;

	/**
	 * 是否已验证
	 */
	private String emailCheckFlag;

	/**
	 * 验证时间
	 */
	private String emailCheckTime;

	/**
	 * 手机号
	 */
	private String mobile;

	/**
	 * 是否已验证
	 */
	private String mobileCheckFlag;

	/**
	 * 验证时间
	 */
	private String mobileCheckTime;

	/**
	 * 密码安全程度
	 */
	private String pswStrength;

	/**
	 * 账户安全分
	 */
	private String securityScore;

	/**
	 * 用户账号
	 */
	private String userAccount;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returns the flag text exactly as it was set; nothing here checks it against a fixed set of
	 * values.
	 */
	public String getEmailCheckFlag() {
		return emailCheckFlag;
	}

	public void setEmailCheckFlag(String emailCheckFlag) {
		this.emailCheckFlag = emailCheckFlag;
	}

	/**
	 * The time is kept as raw text, with no date parsing or format check, so callers must parse it
	 * themselves.
	 */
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

	/**
	 * The score is a String, so a numeric comparison needs parsing first; if the property is
	 * absent from the JSON the field stays null.
	 */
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
