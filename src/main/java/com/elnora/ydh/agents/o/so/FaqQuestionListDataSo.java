/*
 * Types the data of a BaseWithDataSo response as a FaqQuestionListVo; unknown JSON fields are
 * skipped when parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionListDataSo extends BaseWithDataSo<FaqQuestionListVo> {

	private static final long serialVersionUID = 1L;

}
