package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 收款账户列表
 */
public class AccountInfoVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<AccountInfoItemVo> accountInfoList;

	public void setAccountInfoList(ArrayList<AccountInfoItemVo> accountInfoList) {
		this.accountInfoList = accountInfoList;
	}

	/**
	 * 选中的账户：默认账户，没有默认时取第一个，没有账户时为null
	 */
	public AccountInfoItemVo getSelectedAccountInfo() {
		if (accountInfoList == null || accountInfoList.isEmpty()) {
			return null;
		}
		for (AccountInfoItemVo item : accountInfoList) {
			if (item.isDefault()) {
				return item;
			}
		}
		return accountInfoList.get(0);
	}
}
