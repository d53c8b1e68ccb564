/*
 * Promotion info attached to an advertisement, either by promotion plan (promotionBy 0) or by
 * product.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.ExtendsMessageSo;

/**
 * 广告附带的促销信息：按促销方案(promotionBy 0)或按商品
 */
public class ExtendsMessageVo extends ExtendsMessageSo {

	private static final long serialVersionUID = 1L;
}
