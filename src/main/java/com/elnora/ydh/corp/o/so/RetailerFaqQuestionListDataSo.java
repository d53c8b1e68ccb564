/*
 * Response wrapper whose data payload is one RetailerFaqQuestionListVo; unknown JSON fields are
 * ignored when it is deserialized.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionListVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionListDataSo extends BaseWithDataSo<RetailerFaqQuestionListVo> {

	private static final long serialVersionUID = 1L;

}
