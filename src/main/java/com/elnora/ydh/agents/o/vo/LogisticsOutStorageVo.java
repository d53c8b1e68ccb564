/*
 * The result of an out-storage action, deserialized with unknown fields skipped.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 出库的结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsOutStorageVo extends BaseVo {

	private static final long serialVersionUID = 1L;

}
