/*
 * Binds BaseWithDataSo to AccessTokenSo, so a token response deserializes into a concrete, fully
 * typed class.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenDataSo extends BaseWithDataSo<AccessTokenSo> {

    private static final long serialVersionUID = 1L;

}
