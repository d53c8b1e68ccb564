/*
 * Exposes the merged-product view of a goods row. The id, name, minimum prices, spec count and
 * promotion flag all come from the ProductWithMergeGoods held as the row's product. Every lookup
 * goes through getProductWithMergeGoodsNotNull, which hands a missing or differently typed product
 * to ObjectUtils.getNotNull with the ProductWithMergeGoods class instead of returning null.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;

public class MergeGoodsItemVo1 extends GoodsItemVo {
	
	private static final long serialVersionUID = 1L;

	
	
	/**返回合并商品的id，不是商品的id*/
	@Override
	public Long getId() {
		// Overrides the row id with the merged summary id, so anything keyed by getId sees the
		// merged product rather than the single goods item.
		return getProductWithMergeGoodsNotNull().getMgProductSummaryId();
	}
	
	/**合并商品名字*/
	public String getMgProductName() {
		return getProductWithMergeGoodsNotNull().getMgProductName();
	}
	
	/**合并商品：取合并商品里面的最小价格 */
	public CharSequence getMgMinOrderPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getProductWithMergeGoodsNotNull().getMgMinOrderPrice());
	}
	
	/**合并商品：取合并商品里面的最小 结算价 */
	public CharSequence getMgMinMarketPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getProductWithMergeGoodsNotNull().getMgMinMarketPrice());
	}
	

	private ProductWithMergeGoods getProductWithMergeGoods() {
		Product product = getProduct();
		// Any product that is not a ProductWithMergeGoods, including null, yields null here.
		if (product != null && product instanceof ProductWithMergeGoods) {
			product = (ProductWithMergeGoods) product;
		} else {
			product = null;
		}
		return (ProductWithMergeGoods) product;
	}
	
	
	/**获取商品的自定义属性拼接字段*/
	public String getProductWithCustomField() {
		Product product = getProduct();
		return product != null ? product.getCustomAttributeStitch() : null;
	}
	
	private ProductWithMergeGoods getProductWithMergeGoodsNotNull() {
		return ObjectUtils.getNotNull(getProductWithMergeGoods(), ProductWithMergeGoods.class);
	}
	
	public CharSequence getDescription() {
		String text;
		if (isMulSpec()) {
			int productCount = getProductWithMergeGoodsNotNull().getProductCount();
			// Example: a multi-spec product with productCount 5 gives "5种规格可选", while single-spec
			// rows get an empty string.
			text = productCount + "种规格可选";
		} else {
			text = "";
		}
		return text;
	}
	
	
	public boolean isMulSpec() {
		Long mulspecTemplateId = getProductWithMergeGoodsNotNull().getMulspecTemplateId();
		// A template id above zero marks the product as multi-spec; zero or negative means a
		// single spec.
		return mulspecTemplateId > 0;
	}
	
	/**合并商品是否在促销中*/
	public boolean isPromoteBoolean() {
		return getProductWithMergeGoodsNotNull().isPromoteBoolean();
	}


}
