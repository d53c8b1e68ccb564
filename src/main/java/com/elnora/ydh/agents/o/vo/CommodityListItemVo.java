/*
 * Adapts a shopping-cart product to the editable commodity list item interface. Most getters
 * delegate to the Product from the inherited getProduct(), which is fetched from the cart item on
 * each call and has the current count written into it. The promotion checks classify the product's
 * strategy by comparing its type, by and method codes. The quantity checks compare the count
 * against the product's minimum and maximum. The price methods combine the order price with the
 * count, the promotion strategy or the invoice tax point through AppHelper.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.core.image.IImage200;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

/**
 * 业务逻辑 
 * @see {@link AppHelper}
 */
public class CommodityListItemVo
extends CommodityListItemVoWithInvoiceInfo
implements IImage200, ICommodityListItemEditable
{
	private static final long serialVersionUID = 1L;
	
	
	@Override
	public boolean hasGift() {
		return getProduct().hasGift();
	}

	@Override
	public GiftSo getGift() {
		return getProduct().getGift();
	}
	
	@Override
	public double getOrderPriceSum() {
		// Plain order price times count, with no tax or promotion applied; for example 12.5 × 4
		// gives 50.0.
		return getOrderPrice() * getCount();
	}

	@Override
	public CharSequence getOrderPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo) {
		// Only the tax point is read from invoiceInfoVo, so it must be non-null. The base price is
		// the raw order price, not the promotion-adjusted one.
		return AppHelper.getPriceDescWithTax(context, getOrderPrice(), invoiceInfoVo.getTaxPoint());
	}

	@Override
	public double getActualPurchaseOrderPrice() {
		// Returns the unadjusted order price, unlike getActualPurchasePrice, which runs the
		// promotion strategy through AppHelper.
		return getOrderPrice();
	}

	@Override
	public double getGiftTotalCount() {
		return getProduct().getGiftTotalCount();
	}

	@Override
	public double getGroupPromotionCountGiftTotalCount(double totalCount) {
		return getProduct().getGroupPromotionCountGiftTotalCount(totalCount);
	}

	@Override
	public String getProductRemark() {
		return getProduct().getRemark();
	}

	

	@Override
	public void setProductRemark(String value) {
		getProduct().setRemark(value);
	}
	
	/**
	 * 商品金额减
	 * 
	 * @return
	 */
	@Override
	public boolean isGroupPromotionMoneyReduce() {
		Product productTemp = getProduct();
		int strategyBy = productTemp.getPromotionStrategyBy();
		int strategyType = productTemp.getPromotionStrategyType();
		int strategyMethod = productTemp.getPromotionStrategyMethod();

		// All four group-promotion checks require strategy type 3 and differ only in the (by,
		// method) pair: (2,4) here, (2,3) for the money discount, (1,1) for the count gift and
		// (2,1) for the money gift. Because the pairs are distinct, at most one of them is true
		// for a given product.
		return strategyType == 3
				&& strategyBy == 2
				&& strategyMethod == 4;
	}

	/**
	 * 商品金额折
	 * 
	 * @return
	 */
	@Override
	public boolean isGroupPromotionMoneyDiscount() {
		Product productTemp = getProduct();
		int strategyBy = productTemp.getPromotionStrategyBy();
		int strategyType = productTemp.getPromotionStrategyType();
		int strategyMethod = productTemp.getPromotionStrategyMethod();

		return strategyType == 3
				&& strategyBy == 2
				&& strategyMethod == 3;
	}

	/**
	 * 数量满赠
	 * 
	 * @return
	 */
	@Override
	public boolean isGroupPromotionCountGift() {
		Product productTemp = getProduct();
		int strategyBy = productTemp.getPromotionStrategyBy();
		int strategyType = productTemp.getPromotionStrategyType();
		int strategyMethod = productTemp.getPromotionStrategyMethod();

		// A by code of 1 is what separates this count-based gift from the money-based gift below,
		// which uses by code 2.
		return strategyType == 3
				&& strategyBy == 1
				&& strategyMethod == 1;
	}
	
	/**
	 * 金额满赠
	 * 
	 * @return
	 */
	@Override
	public boolean isGroupPromotionMoneyGift() {
		Product productTemp = getProduct();
		int strategyBy = productTemp.getPromotionStrategyBy();
		int strategyType = productTemp.getPromotionStrategyType();
		int strategyMethod = productTemp.getPromotionStrategyMethod();

		return strategyType == 3
				&& strategyBy == 2
				&& strategyMethod == 1;
	}
	
	@Override
	public CharSequence getNameDesc(Context context) {
		return super.getNameDesc(context);
	}

	@Override
	public boolean isCountLessThanMinQuantity() {
		boolean result = false;
		try {
			// For example, count 2 with minimum 5 gives true. Any exception during the lookup is
			// printed and reported as false, meaning not below the minimum.
			if (getCount() < getMinQuantity()) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean isCountMoreThanMaxQuantity() {
		boolean result = false;
		try {
			//为0或负数时，最大起订量无限制
			if(getMaxQuantity() <= 0){
				return false;
			}
			
			if (getCount() > getMaxQuantity()) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public String getImgUrl200Whole(Context context) {
		// The relative 200-size image path is expanded to a full URL by AppHelper. When there is
		// no product, an empty path is passed instead.
		return AppHelper.getImageUrl(context, getImgUrl_200());
	}
	
	private double getMinQuantity() {
		return getProduct().getMinQuantity();
	}
	
	
	
	private double getMaxQuantity() {
		return getProduct().getMaxQuantity();
	}
	
	protected String getImgUrl_200() {
		Product product = getProduct();
		// A null product gives an empty path rather than a NullPointerException.
		return product == null ? "" : product.getImgUrl_200();
	}
	

	@Override
	public String getName() {
		String result = null;
		try {
			// Returns null when the product lookup throws.
			result = getProduct().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	
	@Override
	public String getMinQuantityIntString() {
		// "0" is the fallback text when the product lookup throws; getMaxQuantityIntString below
		// does the same.
		String result = "0";
		try {
			result = getProduct().getMinQuantityIntString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	
	@Override
	public String getMaxQuantityIntString() {
		String result = "0";
		try {
			result = getProduct().getMaxQuantityIntString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	@Override
	public Double getProductWeight(){
		return getProduct().getWeight();
	}
	
	/**
	 * 商品名称+自定义字段
	 * @return
	 */
	@Override
	public String getProductWithCustomField() {
		
		return getProduct().getCustomAttributeStitch();
	}
	
	@Override
	public boolean isMultiPromotion() {
		// The multi-strategy flag is stored as an int and interpreted by NumberUtils.isTrue.
		int isMultiStrategy = getProduct().getPromotionStrategy().getIsMulti();
		return NumberUtils.isTrue(isMultiStrategy);
	}
	
	@Override
	public PromotionSo getPromotionSo(){
		return getProduct().getPromotionSo();
	}

	@Override
	public double getActualPurchasePrice() {
		double result = 0.0;
		
		try {
			// Combines the product's order price, its promotion strategy and this item's count.
			// The result is 0.0 if any step throws.
			result = AppHelper.getActualPurchasePrice(getProduct().getOrderPrice(),
					getProduct().getPromotionStrategy(), getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	@Override
	public String getPackageSpecStatus() {
		return getProduct().getPackagespecStatus();
	}

	@Override
	public String getPackageSpec1Value() {
		return getProduct().getPackageSpec1Value();
	}

}
