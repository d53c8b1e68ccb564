/*
 * Page of PromotionSo entries, typed through BaseWithListSo; Jackson skips JSON fields it cannot
 * map.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of promotions under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionListSo extends BaseWithListSo<PromotionSo> {

	private static final long serialVersionUID = 1L;

}
