/*
 * Plain serializable holder of a customer contact's details, all as strings.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 客户联系人信息：联系人、职位、手机、邮箱和QQ
 */
public class AddRetailerInformationVo extends BaseVo {
	private static final long serialVersionUID = 1L;

	private String linkName;
	private String position;
	/**
	 * The phone and QQ number are strings, so no numeric parsing, range check or format check
	 * happens here; any such check is left to the caller.
	 */
	private String telphone;
	private String email;
	private String qq;

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
