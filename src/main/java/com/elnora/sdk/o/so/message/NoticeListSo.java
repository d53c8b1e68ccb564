/*
 * Notice payload that declares no fields beyond the serialization id inherited setup.
 */
package com.elnora.sdk.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListSo extends BaseSo {


	public static final long serialVersionUID = 1L;

}
