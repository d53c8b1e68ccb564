/*
 * Carries a single boolean flag from a JSON response, ignoring unknown properties; the flag is
 * false when absent.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.BaseVo;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductNameIsExistVo extends BaseVo {

	public boolean isExist;
	
	public boolean isExist() {
		return isExist;
	}

	public void setIsExist(boolean isExist) {
		this.isExist = isExist;
	}
	
}
