/*
 * Wraps the list of accounts linked to a user under one named field of the response data.
 */
package com.elnora.sdk.o.so.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.ArrayList;

/**
 * 关联账号列表数据
 * @class UserAccountListSo
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccountListSo extends BaseSo{
	private static final long serialVersionUID = 1L;
	/**
	 * 关联账号列表数据
	 */
	private ArrayList<UserAccountSo> userAccountList;

	/**
	 * Returns null, not an empty list, when the response carried no list, because the field has no
	 * initializer.
	 */
	public ArrayList<UserAccountSo> getUserAccountList() {
		return userAccountList;
	}

	public void setUserAccountList(ArrayList<UserAccountSo> userAccountList) {
		this.userAccountList = userAccountList;
	}
}
