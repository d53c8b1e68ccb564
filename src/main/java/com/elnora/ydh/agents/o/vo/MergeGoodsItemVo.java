/*
 * Adds sale-state checks to a merged-goods row; fromProduct builds the row from a
 * ProductWithMergeGoods. Each check reads one field of the wrapped product and maps it through
 * NumberUtils.isTrue, and a missing value counts as false.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;

import java.util.List;

public class MergeGoodsItemVo extends MergeGoodsItemVo2 {
	
	public static MergeGoodsItemVo fromProduct(ProductWithMergeGoods product) {
		MergeGoodsItemVo mergeGoodsItemVo = new MergeGoodsItemVo();
		mergeGoodsItemVo.setProduct(product);
		return mergeGoodsItemVo;
	}
	
	
	private static final long serialVersionUID = 1L;

	public boolean hasDelete() {
		Product product = getProduct();
		String delete = product.getDelete();
		// The delete flag arrives as text: blank or the literal "null" means not deleted. Any
		// other value is parsed with Integer.valueOf, so non-numeric text throws
		// NumberFormatException.
		if (StringUtils.hasText(delete) && !delete.equals("null")) {
			return NumberUtils.isTrue(Integer.valueOf(delete));
		}  else {
			return false;
		}
	};
	
	public boolean isProductSale() {
		Product product = getProduct();
		String status = product.getStatus();
		if (StringUtils.hasText(status)) {
			return NumberUtils.isTrue(Integer.valueOf(status));
		} else {
			return  false;
		}
	}
	
	/**是否被渠道管理禁用 */
	public boolean isProductForbidden() {
		boolean result = false;
		Product product = getProduct();
		List<ProductPriceSo> priceList = product.getPriceList();
		if (!CollectionUtils.isEmpty(priceList)) {
			// Only the first price entry decides; an empty list or a null first entry gives false.
			ProductPriceSo productPriceSo = priceList.get(0);
			if (productPriceSo != null) {
				int isForbidden = productPriceSo.getIsForbidden();
				result = NumberUtils.isTrue(isForbidden);
			}
		}
		return result;
	}
	


}
