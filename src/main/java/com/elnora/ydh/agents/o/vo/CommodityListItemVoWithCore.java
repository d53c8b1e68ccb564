/*
 * Base layer of the commodity list item. It wraps a ShoppingCartItemVo and exposes its product,
 * code, id, unit name, count and prices, along with display strings. getProduct fetches the cart
 * item's product on every call and writes this item's count into it, so product-based price and
 * promotion checks see the list quantity. Once setCount or getCount has filled the count field,
 * that value is used in place of the cart item's count. Many getters catch any exception, print it
 * and return null, an empty string or 0.0.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;

import java.util.ArrayList;

/**
 * @see {@link AppHelper}
 */
public class CommodityListItemVoWithCore
extends BaseVo 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set this before reading; while it is null, the guarded getters below fall back to their
	 * defaults.
	 */
	private ShoppingCartItemVo shoppingCartItemVo;
	
	public void setShoppingCartItemVo(ShoppingCartItemVo shoppingCartItemVo) {
		this.shoppingCartItemVo = shoppingCartItemVo;
	}
	
	
	protected Product getProduct() {
		Product result = null;
		try {
			result = shoppingCartItemVo.getProduct();
			// Pushes this item's count into the product so its price methods use the list
			// quantity. Any failure, such as a null cart item, yields a blank Product instead.
			result.setShoppingCartCountDoubleValue(count);
		} catch (Exception e) {
			e.printStackTrace();
			result = new Product();
		}
		return result;
	}
	
	
	public CharSequence getNameDesc(Context context) {
		return getProduct().getNameDesc(context);
	}

	public CharSequence getCode(Context context) {
		CharSequence result = "";
		
		CharSequence code = getCode();
		
		// A null or empty code leaves only the label.
		if(TextUtils.isEmpty(code)){
			result = "编码：";
		}else{
			result = "编码：" + code;
		}
		
		return result;
	}
	
	public String getCode() {
		String result = null;
		try {
			result = shoppingCartItemVo.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}



	public CharSequence getSubtotalPriceDesc(Context context) {
		// A tax point of 0.0 gives the pre-tax subtotal.
		return AppHelper.getPriceDesc(context, getSubtotalPrice(0.0));
	}
	
	public double getSubtotalPrice(double taxPoint) {
		double result = 0.0;
		
		try {
			// Rounds the taxed unit price to 2 places before multiplying by the count; for
			// example, 10.0 at tax 0.06 gives 10.6, and with a count of 3 that is 31.8.
			double value = getActualPurchasePrice() * (1 + taxPoint);
			result = NumberUtils.getRoundStringValue(String.valueOf(value), 2) * getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, getActualPurchasePrice());
	}

	public double getActualPurchasePrice() {
		double result = 0.0;
		
		try {
			result = shoppingCartItemVo.getActualPurchasePrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 返回的是计算一件商品的单价，不是乘以数量获得的总价
	 * 
	 * @param listData
	 * @return
	 */
	public double getCommodityListActualPurchasePrice(ArrayList<ICommodityListItemEditable> listData) {
		// The whole list is passed along with this item's order price, promotion and count, and
		// the result is a unit price.
		return AppHelper.getCommodityListActualPurchase(getProduct().getOrderPrice(), getProduct().getPromotionSo(),
				listData, getCount());
	}

	public CharSequence getCountDesc(Context context) {
		// The count is shown as an integer string.
		String countIntString = NumberUtils.toIntString(getCount());
		return "数量：" + countIntString;
	}
	
	/**
	 * Null until setCount or the first successful getCount; once filled, it takes the place of the
	 * cart item's count.
	 */
	protected Double count;

	public void setCount(double count) {
		this.count = count;
	}

	public double getCount() {
		
		double result = 0.0;
		
		try {
			// Picks between the cached count and the cart item's count through
			// ObjectUtils.getObjectByPriority and stores the choice in count. If this throws, 0.0
			// is returned and count keeps its old value.
			count = ObjectUtils.getObjectByPriority(count, shoppingCartItemVo.getCount());
			result = count;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public Long getId() {
		// The list item's id is the cart item's id, returned through getProductId.
		return getProductId();
	}

	public Long getProductId() {
		Long result = null;
		
		try {
			result = shoppingCartItemVo.getId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public String getProductUnitName() {
		String result = null;
		
		try {
			result = shoppingCartItemVo.getProductUnitName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public Integer getPromotionStrategyResId() {
		return getProduct().getPromotionStrategyResId();
	}

	public CharSequence getNameSpec(Context context) {
		return getProduct().getNameSpec(context);
	}

	public Integer getPromotionStrategyResIdWithPhoto() {
		return getProduct().getPromotionStrategyResIdWithPhoto();
	}

	public boolean isOrderPriceIsFinalPrice(Context context, ArrayList<ICommodityListItemEditable> product) {
		// The count is passed so the final-price check can take quantity into account.
		return getProduct().isOrderPriceIsFinalPrice(context, product,getCount());
	}
	public CharSequence getOrderPriceDesc(Context context) {
		return getProduct().getOrderPriceDesc(context);
	}
	
	public String getProductCode() {
		String result = "";
		
		try {
			result = getProduct().getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public CharSequence getCountUnitNameDesc(){
		return AppHelper.getCountUnitNameDesc(getCount(), getProductUnitName());
	}
}
