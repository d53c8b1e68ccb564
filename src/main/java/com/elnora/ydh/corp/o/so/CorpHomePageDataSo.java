/*
 * Response wrapper whose data payload is a single CorpHomePageVo; unknown JSON fields are ignored.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.corp.o.vo.CorpHomePageVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageDataSo extends BaseWithDataSo<CorpHomePageVo> {

	private static final long serialVersionUID = 1L;

}
