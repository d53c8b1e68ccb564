package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListDataVo extends GoodListDataSo {

	private static final long serialVersionUID = 1L;

}
