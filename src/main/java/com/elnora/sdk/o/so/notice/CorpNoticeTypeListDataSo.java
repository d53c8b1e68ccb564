/*
 * Response type that binds BaseWithDataSo to CorpNoticeTypeDataSo and adds no fields; Jackson
 * skips unknown JSON properties.
 */
package com.elnora.sdk.o.so.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpNoticeTypeListDataSo extends BaseWithDataSo<CorpNoticeTypeDataSo> {

    private static final long serialVersionUID = 1L;
}
