/*
 * Plain holder filled through setters before the settings screen reads it. userVo carries the full
 * user record, alongside separate login name and order name strings.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 设置界面的数据：当前用户、登录名和订货单位名称
 */
public class SettingVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private UserVo userVo;

	private String username;

	private String orderName;

	public UserVo getUserVo() {
		return userVo;
	}

	public void setUserVo(UserVo userVo) {
		this.userVo = userVo;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
}
