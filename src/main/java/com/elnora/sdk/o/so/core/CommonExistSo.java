/*
 * Declares no fields of its own, so any value it carries comes from BaseSo.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonExistSo extends BaseSo {

    private static final long serialVersionUID = 1L;

}
