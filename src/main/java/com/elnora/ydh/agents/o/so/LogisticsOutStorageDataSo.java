/*
 * Types the data of a BaseWithDataSo response as a LogisticsOutStorageVo, with unknown JSON fields
 * skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.LogisticsOutStorageVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsOutStorageDataSo extends BaseWithDataSo<LogisticsOutStorageVo> {

	private static final long serialVersionUID = 1L;

}
