/*
 * Holds an account's id, read status and status, exposed through getters only, so callers read but
 * never change them.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YJFUserInfoStatusSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long accountId;

    private String accountReadStatus;

    /**
     * The getter getAcountStatus makes the JSON key acountStatus, spelled as the field is.
     */
    private Integer acountStatus;

    public Long getAccountId() {
        return accountId;
    }

    public String getAccountReadStatus() {
        return accountReadStatus;
    }

    public Integer getAcountStatus() {
        return acountStatus;
    }

}
