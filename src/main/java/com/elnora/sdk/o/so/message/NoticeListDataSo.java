/*
 * Response wrapper that binds the payload to NoticeListSo, with unknown JSON properties ignored.
 */
package com.elnora.sdk.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListDataSo extends BaseWithDataSo<NoticeListSo> {


	public static final long serialVersionUID = 1L;
}
