/*
 * Binds BaseWithListSo's type parameter to BusinessMessageSo, giving a concrete class to name as a
 * JSON target.
 */
package com.elnora.sdk.o.so.message;

import com.elnora.sdk.o.BaseWithListSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessMessageListSo extends BaseWithListSo<BusinessMessageSo> {

    private static final long serialVersionUID = 1L;

}
