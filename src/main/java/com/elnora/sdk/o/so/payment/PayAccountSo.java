/*
 * Payment account model holding a platform code, an account type code, a merchant account string
 * and a default payment way. The default payment way is the only field that can be overwritten
 * after parsing.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayAccountSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer codes, so platform and accountType read null when absent, not 0.
     */
    private Integer platform;

    private String merchantAccount;

    private Integer accountType;

    private String defaultPayWay;

    public Integer getPlatform() {
        return platform;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public String getDefaultPayWay() {
        return defaultPayWay;
    }

    public void setDefaultPayWay(String defaultPayWay) {
        this.defaultPayWay = defaultPayWay;
    }

}
