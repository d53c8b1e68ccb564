/*
 * Holds one money account flow record, read-only through getters. Its amounts are Doubles and its
 * times raw strings. Its account is a nested FundMoneyAccountSo2, which in turn nests an
 * AccountAttributeSo.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyAccountDetailAndListSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * accountBalance and money are separate boxed Doubles; nothing here derives one from the
     * other, and either is null when absent.
     */
    private Double accountBalance;

    private String createTime;

    private Long flowSignId;

    private String flowSignName;

    private String flowTime;

    private String flowType;

    /**
     * May be null when the JSON has no fundAccount, so getFundAccount().getBalance() needs a null
     * check first.
     */
    private FundMoneyAccountSo2 fundAccount;

    private Double money;

    private String orderNum;

    private String paymentNo;

    private String remark;

    private String serialNo;

    private String status;

    public Long getId() {
        return id;
    }

    public Double getAccountBalance() {
        return accountBalance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getFlowSignId() {
        return flowSignId;
    }

    public String getFlowSignName() {
        return flowSignName;
    }

    public String getFlowTime() {
        return flowTime;
    }

    public String getFlowType() {
        return flowType;
    }

    public FundMoneyAccountSo2 getFundAccount() {
        return fundAccount;
    }

    public Double getMoney() {
        return money;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }

}
