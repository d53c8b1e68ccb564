/*
 * Holds the state for setting a login password while binding a phone: whether a password already
 * exists, the current phone number and a passed code.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 
 * 绑定手机时更改登录密码，密码相关
 * 
 */
public class BindPhoneSetPasswordVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive boolean, so it reads false until setIsExist is called.
	 */
	private boolean isExist;// 密码是否存在

	private String currentPhone;// 当前的手机号
	
	private String phoneCode;// 当前传过来的
	
	public boolean isExist() {
		return isExist;
	}

	public void setIsExist(boolean isExist) {
		this.isExist = isExist;
	}

	public String getCurrentPhone() {
		return currentPhone;
	}

	public void setCurrentPhone(String currentPhone) {
		this.currentPhone = currentPhone;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

}
