/*
 * Holds one money account type as read-only values: identifiers, text flags, times kept as strings
 * and a total balance.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyAccountTypeSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String name;

    /**
     * baseId and id are two separate Long identifiers; nothing here relates them.
     */
    private Long baseId;

    /**
     * canPay, canRecharge and enableStatus are strings, not booleans, so they are compared as
     * text.
     */
    private String canPay;

    private String canRecharge;

    private String code;

    private String createTime;

    private String dbid;

    private String description;

    private String enableStatus;

    private String enableTime;

    private String modifyTime;

    /**
     * totalBalance is a boxed Double and may be null; unboxing it into a double without a check
     * would throw NullPointerException.
     */
    private Double totalBalance;

    private Long id;

    public String getName() {
        return name;
    }

    public Long getBaseId() {
        return baseId;
    }

    public String getCanPay() {
        return canPay;
    }

    public String getCanRecharge() {
        return canRecharge;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDbid() {
        return dbid;
    }

    public String getDescription() {
        return description;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public Long getId() {
        return id;
    }

}
