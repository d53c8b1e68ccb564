package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsPropertyValueDataSo extends BaseWithDataSo<GoodsPropertyVo> {

	private static final long serialVersionUID = 1L;

	/**
	 * The brands, tags and properties the goods lists filter by.
	 */
	public GoodsPropertyVo getGoodsPropertyVo() {
		return getData();
	}

}
