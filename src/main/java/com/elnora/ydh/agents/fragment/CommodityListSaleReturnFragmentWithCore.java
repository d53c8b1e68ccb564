package com.elnora.ydh.agents.fragment;

/**
 * 退货单的商品清单，编辑方式与订货单相同
 */
public class CommodityListSaleReturnFragmentWithCore extends CommodityListFragmentWithEdit {
}
