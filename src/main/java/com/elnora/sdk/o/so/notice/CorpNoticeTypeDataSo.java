/*
 * Concrete subclass binding BaseWithListSo to CorpNoticeTypeSo, so Jackson can resolve the element
 * type without a type reference.
 */
package com.elnora.sdk.o.so.notice;

import com.elnora.sdk.o.BaseWithListSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpNoticeTypeDataSo extends BaseWithListSo<CorpNoticeTypeSo> {

    private static final long serialVersionUID = 1L;

}
