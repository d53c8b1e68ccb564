/*
 * Jackson-bound holder for a list of fund money accounts and a total balance, with unknown JSON
 * fields ignored.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo2;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FundMoneyAccountVo1 extends BaseVo {

    private static final long serialVersionUID = 1L;
    private ArrayList<FundMoneyAccountSo2> fundAccounts;
    /**
     * The total is stored as received and is not computed from fundAccounts, so the two can
     * disagree.
     */
    private Double totalBalance;

    public ArrayList<FundMoneyAccountSo2> getFundAccounts() {
        return fundAccounts;
    }

    public void setFundAccounts(ArrayList<FundMoneyAccountSo2> fundAccounts) {
        this.fundAccounts = fundAccounts;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

}
