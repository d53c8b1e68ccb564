package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.OnlineServiceSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The online customer service contacts of the corp (under "items").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceWrapVo extends BaseWithDataSo<BaseWithListSo<OnlineServiceSo>> {

	private static final long serialVersionUID = 1L;

	/**
	 * Whether the corp has set up any online service contact.
	 */
	public boolean hasContacts() {
		return getData() != null && getData().getItems() != null && !getData().getItems().isEmpty();
	}

}
