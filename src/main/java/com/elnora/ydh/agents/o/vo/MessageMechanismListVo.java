/*
 * Deserialized list of MessageMechanismVo items that ignores unknown JSON fields; getItemList only
 * exposes the inherited getItems under another name.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageMechanismListVo extends BaseWithListSo<MessageMechanismVo>{

	private static final long serialVersionUID = 1L;

	public ArrayList<MessageMechanismVo> getItemList() {
		return this.getItems();
	}
}
