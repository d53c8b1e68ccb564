/*
 * Binds BaseWithDataSo's type parameter to YJFUserInfoStatusSo, giving a concrete class to name as
 * a JSON target.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YJFUserInfoStatusDataSo extends BaseWithDataSo<YJFUserInfoStatusSo> {

    private static final long serialVersionUID = 1L;

}
