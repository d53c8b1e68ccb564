/*
 * Binds BaseWithDataSo to CorpNoticeTypeSo with no added fields; unrecognized JSON properties are
 * ignored when deserializing.
 */
package com.elnora.sdk.o.so.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateNoticeDataSo extends BaseWithDataSo<CorpNoticeTypeSo> {

    private static final long serialVersionUID = 1L;

}
