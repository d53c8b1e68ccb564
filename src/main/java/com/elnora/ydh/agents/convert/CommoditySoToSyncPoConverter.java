/*
 * Maps a synced ProductSo onto a CommoditySyncPo row, copying its ids, create and modify times,
 * delete flag, sort number and status, keeping the whole ProductSo as the row's data, and deriving
 * a forbidden flag from the product's first price entry.
 */
package com.elnora.ydh.agents.convert;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.o.po.CommoditySyncPo;

import java.util.List;

/**
 * 商品数据解析 <br>
 */

public class CommoditySoToSyncPoConverter extends BaseListConverter<ProductSo, CommoditySyncPo> {

	@SuppressWarnings("deprecation")
	@Override
	public CommoditySyncPo convert(ProductSo productSo) {
		CommoditySyncPo po = new CommoditySyncPo();
		po.setModifyTime(productSo.getModifyTime());
		po.setData(productSo);
		po.setDelete(productSo.getDelete());
		po.setProductId(productSo.getProductId());
		po.setCreateTime(productSo.getCreateTime());
		po.setData(productSo);
		po.setProductSummaryId(productSo.getProductSummaryId());
		po.setSortNum(productSo.getSortNum());
		po.setStatus(productSo.getStatus());
		po.setIsForbidden(getIsForbidden(productSo));
		return po;
	}

	/**
	 * Returns 0 when the product is null or CollectionUtils reports its price list empty,
	 * otherwise the first price's flag; prices flagged [1, 0] give 1, and later entries are never
	 * read.
	 */
	private int getIsForbidden(ProductSo product) {
		int rtn = 0;
		if (product == null)
			return rtn;

		List<ProductPriceSo> priceList = product.getPriceList();
		if (CollectionUtils.isEmpty(priceList))
			return rtn;

		rtn = priceList.get(0).getIsForbidden();
		return rtn;
	}

}
