/*
 * Jackson-mapped list of AllMessageListSo entries that exposes the base class's items under the
 * name getItemList.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.AllMessageListSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllMessageListVo extends BaseWithListSo<AllMessageListSo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Delegates to getItems from BaseWithListSo; no copy or filtering happens here.
	 */
	public ArrayList<AllMessageListSo> getItemList() {
		return getItems();
	}

}
