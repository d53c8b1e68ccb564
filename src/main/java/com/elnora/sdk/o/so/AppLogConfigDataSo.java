/*
 * Response envelope carrying a single AppLogConfigSo settings object under its data field.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppLogConfigDataSo extends BaseWithDataSo<AppLogConfigSo> {

    private static final long serialVersionUID = 1L;

}
