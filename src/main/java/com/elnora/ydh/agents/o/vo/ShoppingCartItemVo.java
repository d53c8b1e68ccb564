/*
 * Represents one shopping-cart line, made of a Product and a purchase quantity, and derives the
 * unit price, subtotal, promotion resource ids and display strings from them. The quantity is
 * taken lazily from the product's cart count on the first getCount call and cached in count;
 * setCount overrides it. The price methods pass that count to the Product's own pricing, and group
 * pricing also passes the whole cart list. The product is reached in three ways that handle null
 * differently: direct field reads inside try blocks that return 0 or null, getProduct which
 * creates and stores an empty Product, and getProductNotNull which defers to
 * ObjectUtils.getNotNull.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.CommodityPriceCalculator;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null means not yet resolved, in which case getCount loads the value from the product. It is
	 * public, so code outside this class can also change it.
	 */
	public Double count;
	private Product product;

	public Long getId() {
		try {
			return product.getProductId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public double getOrderPrice() {
		// getProduct never returns null, so when no product was set this reads the price of a
		// newly created empty Product.
		return getProduct().getOrderPrice();
	}
	
	public void setProductSo(Product productSo) {
		this.product = productSo;
	}
	
	public double getSubtotalPrice(){
		// Multiplies the quantity by the unit price the product computes for that quantity; for
		// example, a count of 3 at 2.5 gives 7.5. If either value cannot be read, it is 0, and so
		// the subtotal is 0.
		return getCount() * getActualPurchasePrice();
	}
	
	/**
	 * 获取实际采购单价
	 * @return
	 */
	public double getActualPurchasePrice() {
		try {
			return product.getActualPurchasePrice(getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public CharSequence getPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getSubtotalPrice());
	}
	
	public CharSequence getActualPurchasePriceDesc(Context context, List<ShoppingCartItemVo> itemLists) {
		return AppHelper.getPriceDesc(context, getActualPurchasePriceWithPromotionGroup(itemLists));
	}
	
	/**
	 * 计算整个购物车传过来的list
	 * @param itemLists
	 * @return
	 */
	private double getActualPurchasePriceWithPromotionGroup(List<ShoppingCartItemVo> itemLists) {
		try {
			// Passes the whole cart list so the product can price this line together with other
			// items in the same promotion group. Any failure gives 0.
			return product.getActualPurchasePriceWithPromotionGroup(getCount(), itemLists);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public double getCount() {
		try {
			// Fills count only once. If the product is null, the exception is caught and 0 is
			// returned without caching, so the next call tries again.
			if (count == null) {
				count = product.getShoppingCartCountDoubleValue();
			}
			return count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public Integer getPromotionStrategyResId() {
		// Each of the three inputs defaults to 0 when it cannot be read, and the lookup then uses
		// those zeros.
		return PromotionStrategyMethodType.getPromotionStrategyResId(
				getPromotionStrategyMethod(), 
				getPromotionStrategyType(),
				getPromotionStrategyBy());
	}
	
	public CharSequence getName(Context context) {
		return getProduct().getNameDesc(context);
	}

	public CharSequence getName() {
		return getProduct().getName();
	}

	public int getPromotionStrategyMethod() {
		try {
			return product.getPromotionStrategyMethod();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getPromotionStrategyType() {
		try {
			// A null promotion strategy throws here and is caught, giving 0, whereas
			// getPromotionStrategyBy checks for null explicitly.
			return product.getPromotionStrategy().getType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getPromotionStrategyBy() {
		try {
			PromotionSo promotionSo = product.getPromotionStrategy();
			if( promotionSo != null ) {
				return promotionSo.getPromotionBy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String getCode() {
		try {
			return product.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getProductUnitName() {
		try {
			return product.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public Product getProduct() {
		// Unlike getProductNotNull, this stores the new empty Product in the field, so later
		// direct reads of product also see it.
		if (product == null){
			product = new Product();
		}
		return product;
	}

	public Long getProductSummaryId() {
		return getProductNotNull().getMgProductSummaryId();
	}

	/**
	 * 产品非空不为空
	 * @return
	 */
	private Product getProductNotNull() {
		return ObjectUtils.getNotNull(product, Product.class);
	}
	
	public CharSequence getSpecificationDescription() {
		return getProductNotNull().getSpecificationDescription();
	}
	
	public CharSequence getCommodityUnitNameDesc(Context context) {
		return getProductNotNull().getCommodityUnitNameDesc(context);
	}
	
	public CharSequence getCountString() {
		return NumberUtils.toIntStringByScale(getCount(), 8);
	}

	public String getImgUrl200Whole(Context context) {
		return getProductNotNull().getImgUrl200Whole(context);
	}

	public boolean hasPromotion() {
		return getProductNotNull().hasPromotion();
	}

	public CharSequence getPromotionInfo2(Context context) {
		return getProductNotNull().getPromotionInfo2(context);
	}

	public ArrayList<CharSequence> getPromotionInfos(Context context) {
		return getProductNotNull().getPromotionInfos(context);
	}

	public CharSequence getEndTimeDesc(Context context) {
		return PromotionSoHelper.getEndTimeDesc(context, getProductNotNull().getPromotionStrategy());
	}

	public boolean hasMinQuantity() {
		return getProductNotNull().hasMinQuantity();
	}

	public boolean hasMaxQuantity() {
		return getProductNotNull().hasMaxQuantity();
	}

	public CharSequence getMinQuantityString(Context context) {
		return getProductNotNull().getMinQuantityString(context);
	}

	public CharSequence getMaxQuantityString(Context context) {
		return getProductNotNull().getMaxQuantityString(context);
	}
	
	public CommodityPriceCalculator getCommodityPriceCalculator() {
		// Builds a new calculator on each call from the current count and product. Because it uses
		// getProduct, an unset product is first replaced by an empty one.
		CommodityPriceCalculator commodityPriceCalculator = new CommodityPriceCalculator();
		commodityPriceCalculator.setCount(getCount());
		commodityPriceCalculator.setProduct(getProduct());
		commodityPriceCalculator.setPromotionStrategy(getProduct().getPromotionStrategy());
		return commodityPriceCalculator;
	}
	
	public CommodityPriceCalculator getCommodityPriceCalculatorForPromotionGroup(ArrayList<ShoppingCartItemVo> itemList) {
		CommodityPriceCalculator commodityPriceCalculator = new CommodityPriceCalculator();
		commodityPriceCalculator.setCount(getCount());
		commodityPriceCalculator.setProduct(getProduct());
		commodityPriceCalculator.setPromotionStrategy(getProduct().getPromotionStrategy());
		// Unlike getCommodityPriceCalculator, this also passes the cart list to the calculator so
		// it can price promotion groups.
		commodityPriceCalculator.setItemlist(itemList);
		return commodityPriceCalculator;
	}
	
	public PromotionSo getPromotionStrategy() {
		// Returns null only when no product is set. A product without a strategy gets a new empty
		// PromotionSo instead, so callers can tell the two cases apart.
		if (product == null) {
			return null;
		}
		PromotionSo promotionStrategy = product.getPromotionStrategy();
		return promotionStrategy == null ? new PromotionSo() : promotionStrategy;
	}
}
