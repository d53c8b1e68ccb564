/*
 * Adapts a Product for display by forwarding name, price, code and promotion reads to it. Some
 * getters go through getProduct, which creates and stores an empty Product when none is set.
 * Others read the field directly inside try/catch and return 0 or null when it is unset. Because
 * of this, calling any lazy getter first makes the later direct reads see the empty Product
 * instead of their defaults.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

public class GoodsItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private Product product;

	/**
	 * Lazily creates and keeps an empty Product, so this never returns null and callers may chain
	 * on it; after setProduct(null) a new one is created on the next call.
	 */
	public Product getProduct() {
		if (product == null) {
			product = new Product();
		}
		return product;
	}

	public CharSequence getNameDesc(Context context) {
		return getProduct().getNameDesc(context);
	}

	public CharSequence getNameSpec(Context context) {
		return getProduct().getNameSpec(context);
	}

	public CharSequence getName() {
		return getProduct().getName();
	}

	public CharSequence getOrderPriceDesc(Context context) {
		return getProduct().getOrderPriceDesc(context);
	}

	public CharSequence getPriceDesc(Context context) {
		return getProduct().getActualPurchasePriceDesc(context);
	}

	public CharSequence getMarketPriceDesc(Context context) {
		return getProductNotNull().getMarketPriceDesc(context);
	}

	public CharSequence getCostPriceDesc(Context context) {
		return getProductNotNull().getCostPriceDesc(context);
	}

	protected Product getProductNotNull() {
		return ObjectUtils.getNotNull(getProduct(), Product.class);
	}

	public boolean isOrderPriceIsFinalPrice(Context context) {
		// Passes null and 0 as the extra arguments and leaves their handling to Product.
		return getProduct().isOrderPriceIsFinalPrice(context, null, 0D);
	}

	/**
	 * 方案营销类型，用于显示
	 */
	public int getPromotionStrategyMethod() {
		// Reads the field rather than getProduct, so with no product set the exception is printed
		// and 0 is returned without creating one.
		int promotionStrategyMethod = 0;
		try {
			promotionStrategyMethod = product.getPromotionStrategyMethod();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return promotionStrategyMethod;
	}

	public int getPromotionStrategyType() {
		int promoteType = 0;
		try {
			promoteType = product.getPromotionStrategy().getType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return promoteType;
	}

	/**
	 * 获取方案营销类型，无营销时为0
	 */
	public int getPromotionStrategyBy() {
		// Returns 0 both when the product has no promotion strategy and when the product itself is
		// unset.
		try {
			final PromotionSo promotionStrategy = product.getPromotionStrategy();
			if (promotionStrategy != null) {
				return promotionStrategy.getPromotionBy();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 营销图标
	 */
	public Integer getPromotionStrategyResId() {
		return getProduct().getPromotionStrategyResId();
	}

	/**
	 * 营销图标（带图片）
	 */
	public Integer getPromotionStrategyResIdWithPhoto() {
		// Each of the three inputs falls back to 0 on failure, so an unset product still leads to
		// a lookup with 0, 0 and 0.
		return PromotionStrategyMethodType.getPromotionStrategyResId2(getPromotionStrategyMethod(), getPromotionStrategyType(), getPromotionStrategyBy());
	}

	public CharSequence getCode() {
		CharSequence code = null;
		try {
			code = product.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	public CharSequence getProductDescription() {
		CharSequence productDescription = null;
		try {
			productDescription = product.getProductDescription();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productDescription;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Long getId() {
		// Null here means either no product or a product whose id is null; the two cases are not
		// told apart.
		Long id = null;
		try {
			id = product.getProductId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	public CharSequence getProductUnitName() {
		CharSequence productUnitName = null;
		try {
			productUnitName = product.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productUnitName;
	}

	public double getCostPrice() {
		double costPrice = 0D;
		try {
			costPrice = product.getCostPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return costPrice;
	}

	public double getMarketPrice() {
		double marketPrice = 0D;
		try {
			marketPrice = product.getMarketPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return marketPrice;
	}

	public String getImgUrl200Whole(Context context) {
		return getProductNotNull().getImgUrl200Whole(context);
	}

	public Long getMgProductSummaryId() {
		return getProductNotNull().getMgProductSummaryId();
	}

}
