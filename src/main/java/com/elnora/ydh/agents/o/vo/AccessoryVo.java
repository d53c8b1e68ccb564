/*
 * An attachment of a product or order for the presentation layer; it declares no fields beyond
 * AccessorySo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.core.AccessorySo;

/**
 * 附件(商品、订单的附件)
 */
public class AccessoryVo extends AccessorySo {

	private static final long serialVersionUID = 1L;
}
