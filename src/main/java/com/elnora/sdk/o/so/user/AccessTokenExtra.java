/*
 * Extra account facts returned alongside a token: user id and name, a user type code and two
 * boolean flags.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenExtra extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive booleans read false when absent; Jackson names them hasMoreAccount and
     * enabledPassPort from the is-prefixed getters.
     */
    private boolean hasMoreAccount;

    private Long userId;

    private Integer userType;

    private boolean enabledPassPort;

    private String userName;

    public boolean isHasMoreAccount() {
        return hasMoreAccount;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public boolean isEnabledPassPort() {
        return enabledPassPort;
    }

    public String getUserName() {
        return userName;
    }

}
