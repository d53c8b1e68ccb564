/*
 * Server reply whose data slot holds one RetailerFaqQuestionVo, the entry just created; unknown
 * JSON properties are skipped.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer just created.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionCreateVo extends BaseWithDataSo<RetailerFaqQuestionVo> {

	private static final long serialVersionUID = 1L;

}
