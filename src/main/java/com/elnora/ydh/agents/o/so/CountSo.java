/*
 * Read-only after parsing: every field has a getter and none has a setter.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 数量: the number asked for (count) and the numbers per entity type (EntityType names).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive ints, so a key missing from the reply reads as 0, the same as a real zero.
	 */
	private int count;

	private int collection;

	private int lastOrder;

	private int productPromotion;

	/**
	 * The server sends this one as front_feedback; the other fields use their own names as keys.
	 */
	@JsonProperty("front_feedback")
	private int frontFeedback;

	public int getCount() {
		return count;
	}

	public int getCollection() {
		return collection;
	}

	public int getLastOrder() {
		return lastOrder;
	}

	public int getProductPromotion() {
		return productPromotion;
	}

	public int getFrontFeedback() {
		return frontFeedback;
	}

}
