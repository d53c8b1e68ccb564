/*
 * Response wrapper whose data payload is an AllLogisticsBillVo; Jackson skips unknown JSON fields
 * when reading it.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllLogisticsBillDataVo extends BaseWithDataSo<AllLogisticsBillVo> {
	private static final long serialVersionUID = 1L;


}
