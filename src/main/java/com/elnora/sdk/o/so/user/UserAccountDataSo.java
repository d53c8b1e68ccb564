/*
 * Binds the response listing a user's linked accounts, with the list wrapper as its data payload.
 */
package com.elnora.sdk.o.so.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * 查询用户关联的所有账号
 * @class UserAccountDataSo
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccountDataSo extends BaseWithDataSo<UserAccountListSo>{
	private static final long serialVersionUID = 1L;
}
