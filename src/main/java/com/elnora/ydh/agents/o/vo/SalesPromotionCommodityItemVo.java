/*
 * Wraps one PromotionSo and gives display values for the promoted product: titles, descriptions,
 * prices, image URLs, drawable and colour resource ids, and status flags. Most getters read the
 * promotion through getPromotionNotNull and then either hand it to PromotionUtils,
 * PromotionSoHelper or AppHelper, or read its Product. Some getters catch any exception, print it
 * and return null. Others let exceptions escape, such as a NumberFormatException from a
 * non-numeric status string. The promotion is written only by setPromotionSo.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.List;

public class SalesPromotionCommodityItemVo extends BaseVo{
	private static final long serialVersionUID = 1L;
	
	private PromotionSo promotionSo;

	public Long getId() {
		// If reading the id throws, the stack trace is printed and the method returns null.
		try {
			return getPromotionNotNull().getId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public Long getPromotionProductId() {
		return PromotionUtils.getPromotionProductProductId(getPromotionNotNull());
	}
	
	public Long getMgProductSummaryId() {
		return PromotionUtils.getMgProductSummaryId(getPromotionNotNull());
	}

	public void setPromotionSo(PromotionSo promotionSo) {
		this.promotionSo = promotionSo;
	}
	
	public CharSequence getPromotionTitle(Context context) {
		return PromotionUtils.getPromotionTitle(context, getPromotionNotNull());
	}

	public Product getPromotionProduct() {
		return getPromotionNotNull().getPromotionProduct();
	}
	
	public CharSequence getMgMinOrderPriceDesc(Context context) {
		Product product = getPromotionProduct();
		// When the promotion has no product, this returns null instead of a formatted price.
		return product != null ? AppHelper.getPriceDesc(context, product.getMgMinOrderPrice()) : null;
	}
	
	public CharSequence getMgMinMarketPriceDesc(Context context) {
		Product product = getPromotionProduct();
		return product != null ? AppHelper.getPriceDesc(context, product.getMgMinMarketPrice()) : null;
	}
	
	public CharSequence getEndTimeDesc(Context context) {
		return PromotionSoHelper.getEndTimeDesc(context, getPromotionNotNull());
	}

	/**
	 * Only type 1 maps to a drawable, and within it methods 1, 2 and 3 each choose one. For
	 * example, type 1 with method 2 gives bg_fall, while type 2, or method 4, leaves the result
	 * null.
	 */
	public Integer getMethodBackgroundRes() {
		Integer res = null;
		switch (getPromotionNotNull().getType()) {
		case 1:
			switch (getPromotionNotNull().getMethod()) {
			case 1:// 买赠
				res = R.drawable.bg_present;
				break;
			case 2:// 直降
				res = R.drawable.bg_fall;
				break;
			case 3:// 打折
				res = R.drawable.bg_discount;
				break;
			}
			break;
		}
		return res;
	}
	
	/**
	 * Uses the same type and method cases as getMethodBackgroundRes but returns a text label, so
	 * any other combination returns null.
	 */
	public CharSequence getMethodDesc(Context context) {
		String desc = null;
		switch (getPromotionNotNull().getType()) {
		case 1:
			switch (getPromotionNotNull().getMethod()) {
			case 1:
				desc = "买赠";
				break;
			case 2:
				desc = "直降";
				break;
			case 3:
				desc = "打折";
				break;
			}
			break;
		}
		return desc;
	}
	
	public String getImgUrl200Whole(Context context) {
		return PromotionUtils.getImgUrl200Whole(context, getPromotionNotNull());
	}
	
	/**
	 * Most getters in this class read the promotion here, passing PromotionSo.class to
	 * ObjectUtils.getNotNull for the case where no promotion was set.
	 */
	private PromotionSo getPromotionNotNull() {
		return ObjectUtils.getNotNull(getPromotion(), PromotionSo.class);
	}
	
	public PromotionSo getPromotion() {
		return promotionSo;
	}

	/**
	 * 是否删除？
	 */
	public boolean hasDelete() {
		Product model = getPromotionProduct();
		if( model != null ) {
			// The delete flag is a string. It is parsed as an int only when StringUtils.hasText
			// accepts it, and a null or empty flag counts as not deleted.
			String delete = model.getDelete();
			if( StringUtils.hasText(delete) ) {
				return NumberUtils.isTrue(Integer.parseInt(delete));
			}
		}
		return false;
	}
	
	/**
	 * 商品是否上架 true-上架
	 */
	public boolean isProductSale() {
		Product model = getPromotionProduct();
		boolean isSale = false;
		if( model != null ) {
			// Uses the same rule as hasDelete: a status without text means the product is not on
			// sale, and non-numeric text makes Integer.parseInt throw out of this method.
			String status = model.getStatus();
			if( StringUtils.hasText(status) ) {
				isSale = NumberUtils.isTrue(Integer.parseInt(status));
			}
		}
		
		return isSale;
	}
	
	/**
	 * 商品是否被禁用
	 */
	public boolean isProductForbidden() {		
		boolean isForbiddenProduct = false;
		Product model = getPromotionProduct();
		if( model != null ) {
			List<ProductPriceSo> priceList = model.getPriceList();
			if( !CollectionUtils.isEmpty(priceList) ) {
				// Only the forbidden flag of the first price entry is checked. An empty price
				// list, or a null first entry, leaves the product not forbidden.
				ProductPriceSo productPriceSo = priceList.get(0);
				if( productPriceSo != null ) {
					
					int isForbidden = productPriceSo.getIsForbidden();
					isForbiddenProduct = NumberUtils.isTrue(isForbidden);
					
				}
			}
		}
		
		return isForbiddenProduct;
	}
	/**
	 * 商品优惠标题
	 */
	public CharSequence getPromotionTitleWithType(Context context) {
		return PromotionUtils.getPromotionTitleWithType(context, getPromotionNotNull());
	}

	/**
	 * 商品优惠描述
	 */
	public CharSequence getPromotionDesc(Context context) {
		return PromotionUtils.getPromotionDesc(context, getPromotionNotNull());
	}
	
	/**
	 * 优惠策略对应的图片资源
	 */
	public Integer getPromotionStrategyResIdWithPhoto() {
		return PromotionUtils.getPromotionStrategyResIdWithPhoto(getPromotionNotNull());
	}
	
	/**
	 * 优惠策略对应的图片资源
	 */
	public Integer getPromotionStrategyResId() {
		return PromotionUtils.getPromotionStrategyResId(getPromotionNotNull());
	}
	
	/**
	 * 优惠策略对应的图片资源
	 */
	public int getPromotionStrategyResId2() {
		return PromotionUtils.getPromotionStrategyResId2(getPromotionNotNull());
	}
	
	/**
	 * 优惠策略对应的背景颜色
	 */
	public int getPromotionBackgroundColorRes() {
		return PromotionUtils.getPromotionBackgroundColorRes(getPromotionNotNull());
	}
	
	/**
	 * 优惠策略对应的文字颜色
	 */
	public int getPromotionTextRes() {
		return PromotionUtils.getPromotionTextRes(getPromotionNotNull());
	}
	
	/**
	 * 商品描述
	 */
	public CharSequence getDescription() {
		PromotionSo promotionSo = getPromotionNotNull();
		
		Product product = promotionSo.getPromotionProduct();
		// When the promotion has no product, the description is null.
		return product != null ? product.getSpecificationDescription() : null;
	}
	
	public CharSequence getCode(){
		try {
			// A null product throws inside the try, so the method prints the stack trace and
			// returns null.
			return getPromotionNotNull().getPromotionProduct().getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public CharSequence getActualPurchasePriceDesc(Context context) {
		try {
			// Uses the order price of the first customer-specific price entry when that list has
			// any entries, and otherwise falls back to the product's own order price. In both
			// cases the price is adjusted against getPromotion by AppHelper.getActualPurchasePrice
			// and then formatted. A null product or null price list throws inside the try, so the
			// method returns null.
			Product product = getPromotionNotNull().getPromotionProduct();
			List<CustomerPriceSo> priceCustomerList = product.getPriceCustomerList();
			if(priceCustomerList.size() > 0){
				double orderPrice = priceCustomerList.get(0).getOrderPrice();
				return AppHelper.getPriceDesc(context, AppHelper.getActualPurchasePrice(orderPrice, getPromotion()));
			}else{
				return AppHelper.getPriceDesc(context, AppHelper.getActualPurchasePrice(product.getOrderPrice(), getPromotion()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
