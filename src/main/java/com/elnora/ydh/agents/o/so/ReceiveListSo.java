/*
 * Page of ReceiptInfoItemVo entries, one per delivery address, typed through BaseWithListSo;
 * Jackson skips JSON fields it cannot map.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of delivery addresses under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveListSo extends BaseWithListSo<ReceiptInfoItemVo> {

	private static final long serialVersionUID = 1L;

}
