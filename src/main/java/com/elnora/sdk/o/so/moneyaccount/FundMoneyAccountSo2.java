/*
 * Holds a fund account's attribute id, nested attribute, status and balance, all read-only.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FundMoneyAccountSo2 extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * accountAttributeId and the nested accountAttribute are separate values; nothing here checks
     * that they refer to the same attribute.
     */
    private Long accountAttributeId;

    private AccountAttributeSo accountAttribute;

    private String status;

    private Double balance;

    public Long getAccountAttributeId() {
        return accountAttributeId;
    }

    public AccountAttributeSo getAccountAttribute() {
        return accountAttribute;
    }

    public String getStatus() {
        return status;
    }

    public Double getBalance() {
        return balance;
    }

}
