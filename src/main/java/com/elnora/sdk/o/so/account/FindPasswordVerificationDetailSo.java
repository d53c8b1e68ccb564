/*
 * Carries one uuid string, readable only through its getter; it is null when the JSON leaves it
 * out.
 */
package com.elnora.sdk.o.so.account;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FindPasswordVerificationDetailSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String uuid;

    public String getUuid() {
        return uuid;
    }

}
