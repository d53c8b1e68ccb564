/*
 * Holds an account attribute's name and its canRecharge value, both read-only strings; canRecharge
 * is text, not a boolean.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountAttributeSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String name;

    private String canRecharge;

    public String getName() {
        return name;
    }

    public String getCanRecharge() {
        return canRecharge;
    }

}
