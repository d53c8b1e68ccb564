/*
 * A merged-spec product list item that adds nothing to MergeGoodsItemVo1.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 合并规格的商品列表项(层)
 */
public class MergeGoodsItemVo2 extends MergeGoodsItemVo1 {

	private static final long serialVersionUID = 1L;
}
