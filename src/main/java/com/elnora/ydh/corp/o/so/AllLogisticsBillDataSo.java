/*
 * Response wrapper whose data payload is one AllLogisticsBillVo; unknown JSON fields are ignored
 * when it is read.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllLogisticsBillDataSo extends BaseWithDataSo<AllLogisticsBillVo> {

	private static final long serialVersionUID = 1L;

}
