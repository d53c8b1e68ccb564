/*
 * Token response model: token strings, lifetime and creation values, a node code, a scope and a
 * nested AccessTokenExtra.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Snake-case names come through the getters: getAccess_token yields property access_token,
     * which matches a snake_case JSON key without annotations.
     */
    private String access_token;

    private AccessTokenExtra extra;

    /**
     * expires_in and create_time are boxed Longs that are null when absent; this class does not
     * fix their units.
     */
    private Long expires_in;

    private String nodeCode;

    private Long create_time;

    private String refresh_token;

    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public AccessTokenExtra getExtra() {
        return extra;
    }

    public Long getExpires_in() {
        return expires_in;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

}
