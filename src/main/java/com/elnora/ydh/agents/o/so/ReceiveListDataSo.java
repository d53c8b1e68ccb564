/*
 * Answer whose data is a ReceiveListSo, a page of addresses; unknown fields are skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveListDataSo extends BaseWithDataSo<ReceiveListSo> {

	private static final long serialVersionUID = 1L;

}
