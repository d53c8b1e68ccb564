/*
 * Settings type with no fields of its own; all state comes from BasePo, and unknown JSON
 * properties are skipped.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.po.BasePo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Stored retailer-order-board filter settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpRetailerOrderBoardSettingVo extends BasePo {
	private static final long serialVersionUID = 1L;
}
