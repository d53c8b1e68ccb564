/*
 * Response wrapper whose data payload is one page of corp customers, held in a
 * CorpCustomerListListDataSo.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerListDataSo extends BaseWithDataSo<CorpCustomerListListDataSo> {

	private static final long serialVersionUID = 1L;

}
