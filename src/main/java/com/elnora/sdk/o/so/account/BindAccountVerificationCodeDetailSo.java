/*
 * Reports one read-only boolean; isExist maps to the JSON key exist, and a missing key reads as
 * false.
 */
package com.elnora.sdk.o.so.account;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BindAccountVerificationCodeDetailSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private boolean exist;

    public boolean isExist() {
        return exist;
    }

}
