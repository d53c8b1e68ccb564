/*
 * Carries one login's outcome: a user with its CommonExistSo, given to the two-argument
 * constructor, or, when the login name has several accounts, only an access token with
 * hasMoreAccount set through the setters. isAgent checks the user's account type and answers false
 * when no user is held.
 */
package com.elnora.ydh.agents.o;

import com.elnora.sdk.o.so.core.CommonExistSo;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.agents.type.AccountType;

/**
 * 登录的结果：登录的用户；或者该登录名下有多个账号时，只有令牌，要先选择账号
 */
public class LoginResult {

	private User user;

	private CommonExistSo commonExist;

	private boolean hasMoreAccount;

	private AccessTokenSo accessToken;

	public LoginResult() {
	}

	public LoginResult(User user, CommonExistSo commonExist) {
		this.user = user;
		this.commonExist = commonExist;
	}

	/**
	 * 登录的是否是代理商账号（多账号待选择时没有用户，为false）
	 */
	public boolean isAgent() {
		return user != null && AccountType.isAgent(user.getUserType());
	}

	public boolean isHasMoreAccount() {
		return hasMoreAccount;
	}

	public void setHasMoreAccount(boolean hasMoreAccount) {
		this.hasMoreAccount = hasMoreAccount;
	}

	public AccessTokenSo getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(AccessTokenSo accessToken) {
		this.accessToken = accessToken;
	}
}
