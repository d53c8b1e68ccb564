/*
 * The response for a newly created feedback question, with the question as its data.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The question just created.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionCreateVo extends BaseWithDataSo<FaqQuestionVo> {

	private static final long serialVersionUID = 1L;

}
