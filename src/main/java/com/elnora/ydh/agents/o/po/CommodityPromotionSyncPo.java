/*
 * Stores one synced product promotion through OrmLite; getData and setData work on the server
 * object, which OrmLite writes into a single column by Java serialization, so ProductPromotionSo
 * must stay Serializable.
 */
package com.elnora.ydh.agents.o.po;

import com.elnora.sdk.o.so.product.ProductPromotionSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 同步到本地的商品促销（表 CommodityPromotionSync），按 userId 和 productId 确定一行
 */
@DatabaseTable(tableName = "CommodityPromotionSync")
public class CommodityPromotionSyncPo extends BaseSyncPo {

	private static final long serialVersionUID = 1L;

	/** 服务端的商品促销数据 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ProductPromotionSo data;

	public ProductPromotionSo getData() {
		return data;
	}

	public void setData(ProductPromotionSo data) {
		this.data = data;
	}
}
