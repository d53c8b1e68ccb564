package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of the corp's retailers under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerListListDataSo extends BaseWithListSo<CorpCustomerVo> {

	private static final long serialVersionUID = 1L;

}
