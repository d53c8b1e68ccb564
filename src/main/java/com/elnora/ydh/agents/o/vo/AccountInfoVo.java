/*
 * Holds the receiving accounts and the account the user picked. getSelectedAccountInfo falls back
 * through the list when nothing was picked.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 收款账户列表
 */
public class AccountInfoVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<AccountInfoItemVo> accountInfoList;

	/** 在选择收款账户界面中选中的账户 */
	private AccountInfoItemVo selectedAccountInfo;

	public void setAccountInfoList(ArrayList<AccountInfoItemVo> accountInfoList) {
		this.accountInfoList = accountInfoList;
	}

	public ArrayList<AccountInfoItemVo> getAccountInfoList() {
		return accountInfoList;
	}

	public void setSelectedAccountInfo(AccountInfoItemVo selectedAccountInfo) {
		this.selectedAccountInfo = selectedAccountInfo;
	}

	/**
	 * 选中的账户：选过的账户，否则默认账户，没有默认时取第一个，没有账户时为null
	 */
	public AccountInfoItemVo getSelectedAccountInfo() {
		// An explicit pick wins even if it is not in the current list.
		if (selectedAccountInfo != null) {
			return selectedAccountInfo;
		}
		if (accountInfoList == null || accountInfoList.isEmpty()) {
			return null;
		}
		// The first default in list order wins. For example, with A, B(default) and C(default), B
		// is returned.
		for (AccountInfoItemVo item : accountInfoList) {
			if (item.isDefault()) {
				return item;
			}
		}
		// With no default flagged, the first account is used.
		return accountInfoList.get(0);
	}
}
