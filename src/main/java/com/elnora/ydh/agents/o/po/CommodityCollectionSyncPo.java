/*
 * Persists one synced product-collection entry through OrmLite; the whole server object is written
 * by Java serialization into a single column, so ProductCollectionSo must stay Serializable, and
 * rows saved with an older shape of that class may not read back.
 */
package com.elnora.ydh.agents.o.po;

import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 同步到本地的商品收藏（表 CommodityCollectionSync），按 userId 和 productId 确定一行
 */
@DatabaseTable(tableName = "CommodityCollectionSync")
public class CommodityCollectionSyncPo extends BaseSyncPo {

	private static final long serialVersionUID = 1L;

	/** 服务端的商品收藏数据 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ProductCollectionSo data;

	public ProductCollectionSo getData() {
		return data;
	}

	public void setData(ProductCollectionSo data) {
		this.data = data;
	}
}
