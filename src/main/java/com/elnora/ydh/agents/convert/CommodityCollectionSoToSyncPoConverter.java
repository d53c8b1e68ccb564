/*
 * Maps a server collection record to a sync row by copying the product id, modify time and delete
 * flag, and storing the whole record as the row's data.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;

import javax.inject.Inject;

/**
 * 服务端的商品收藏转为同步缓存的一行
 */
public class CommodityCollectionSoToSyncPoConverter extends BaseListConverter<ProductCollectionSo, CommodityCollectionSyncPo> {

	@Inject
	public CommodityCollectionSoToSyncPoConverter() {
	}

	@Override
	public CommodityCollectionSyncPo convert(ProductCollectionSo so) {
		CommodityCollectionSyncPo po = new CommodityCollectionSyncPo();
		po.setProductId(so.getProductId());
		po.setModifyTime(so.getModifyTime());
		po.setDelete(so.getDelete());
		po.setData(so);
		return po;
	}
}
