/*
 * Answer whose data is one LogisticsBillGroupItemVo, a single group rather than a list; unknown
 * JSON fields are skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignLogisticsBillDataSo extends BaseWithDataSo<LogisticsBillGroupItemVo> {

	private static final long serialVersionUID = 1L;

}
