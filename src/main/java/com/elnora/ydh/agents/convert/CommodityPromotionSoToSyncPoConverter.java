/*
 * Maps a server promotion record to a sync row: product id, modify time and delete flag are
 * copied, and the record itself becomes the row's data.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.elnora.ydh.agents.o.po.CommodityPromotionSyncPo;

import javax.inject.Inject;

/**
 * 服务端的商品促销转为同步缓存的一行
 */
public class CommodityPromotionSoToSyncPoConverter extends BaseListConverter<ProductPromotionSo, CommodityPromotionSyncPo> {

	@Inject
	public CommodityPromotionSoToSyncPoConverter() {
	}

	@Override
	public CommodityPromotionSyncPo convert(ProductPromotionSo so) {
		CommodityPromotionSyncPo po = new CommodityPromotionSyncPo();
		po.setProductId(so.getProductId());
		po.setModifyTime(so.getModifyTime());
		po.setDelete(so.getDelete());
		po.setData(so);
		return po;
	}
}
