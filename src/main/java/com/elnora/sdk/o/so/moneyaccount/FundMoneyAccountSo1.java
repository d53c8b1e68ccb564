/*
 * Groups a list of fund accounts with an overall balance.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FundMoneyAccountSo1 extends BaseSo {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 资金账户
	 */
	private ArrayList<FundMoneyAccountSo2> fundAccounts;
	
	/**
	 * 总余额
	 */
	private Double totalBalance;

	/**
	 * Returns the stored list reference itself, so a caller that changes the list also changes
	 * this object's state.
	 */
	public ArrayList<FundMoneyAccountSo2> getFundAccounts() {
		return fundAccounts;
	}

	public void setFundAccounts(ArrayList<FundMoneyAccountSo2> fundAccounts) {
		this.fundAccounts = fundAccounts;
	}

	/**
	 * The balance is stored as it was set and is not computed from fundAccounts. It is a boxed
	 * Double, so it stays null when absent.
	 */
	public Double getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(Double totalBalance) {
		this.totalBalance = totalBalance;
	}

}
