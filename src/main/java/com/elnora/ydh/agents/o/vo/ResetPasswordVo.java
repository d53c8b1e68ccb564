/*
 * Holds the phone number and the verification details needed for a password reset, with plain
 * getters and setters.
 */
package com.elnora.ydh.agents.o.vo;

public class ResetPasswordVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String phone;
	
	private FindPasswordVerificationDetailVo vo;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public FindPasswordVerificationDetailVo getVo() {
		return vo;
	}

	public void setVo(FindPasswordVerificationDetailVo vo) {
		this.vo = vo;
	}
}
