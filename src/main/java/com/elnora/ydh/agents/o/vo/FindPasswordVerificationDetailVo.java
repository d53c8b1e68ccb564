/*
 * The result of a password-reset code check, holding the uuid that must be sent with the new
 * password.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 找回密码时验证码校验通过的结果：设置新密码时要带上的 uuid
 */
public class FindPasswordVerificationDetailVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
