/*
 * The result of a code check when binding a phone or email, telling whether that phone or email is
 * already bound.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 绑定手机或邮箱时验证码校验的结果：该手机或邮箱是否已被绑定
 */
public class BindAccountVerificationCodeDetailVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private boolean isExist;

	public boolean isExist() {
		return isExist;
	}

	/**
	 * The setter is named setIsExist while the getter is isExist().
	 */
	public void setIsExist(boolean isExist) {
		this.isExist = isExist;
	}
}
