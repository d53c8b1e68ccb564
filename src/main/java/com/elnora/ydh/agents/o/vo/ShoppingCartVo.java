/*
 * Presents a cart response as queries over its products: counts, membership tests by product id or
 * name, per-commodity quantity, count and total-price text, and one price calculator per line. All
 * data comes from the GoodListDataSo passed to setCartList, and until then every query sees an
 * empty cart. Count and membership checks read the raw Product list from getItems. Quantity, total
 * price and calculators read ShoppingCartItemVo lines from the inherited getItemList, and
 * buildItemList converts products into such lines. Most methods catch any exception, print it, and
 * return 0, false, null or an empty list instead of throwing.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.convert.ProductSoToShoppingCartItemVo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.util.CommodityPriceCalculator;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartVo extends BaseVoWithList<ShoppingCartItemVo> {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setCartList is called; getItems and buildItemList both test it and treat null as
	 * an empty cart.
	 */
	private GoodListDataSo cartList;
	
	public void setCartList(GoodListDataSo cartList) {
		this.cartList = cartList;
	}
	
	public int getCount() {
		int count = 0;
		try {
			// Any exception from getItems, such as one from a null data block inside cartList, is
			// swallowed and the count stays 0.
			count = getItems().size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	
	public List<Product> getItems() {
		// Only cartList itself is null-checked; a null getData() throws, and the catching callers
		// turn that into 0 or false.
		return cartList != null ? cartList.getData().getItems() : new ArrayList<Product>();
	}

	/**
	 * Matches on product id. A null id returns false without scanning, and the first match ends
	 * the loop.
	 */
	public boolean containsCommodity(Long productId) {
		boolean isIn = false;
		try {
			if (productId != null) {
				List<Product> products = getItems();
				for (Product product : products) {
					if (productId.equals(product.getProductId())) {
						isIn = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isIn;
	}

	@Override
	public ArrayList<ShoppingCartItemVo> buildItemList() {
		ArrayList<ShoppingCartItemVo> items;
		try {
			// Converts every product through ProductSoToShoppingCartItemVo. A null cart or any
			// conversion failure gives an empty list rather than a partial one.
			items = cartList != null ? new ProductSoToShoppingCartItemVo().convertToList(cartList.getData().getItems()) : new ArrayList<ShoppingCartItemVo>();
		} catch (Exception e) {
			e.printStackTrace();
			items = new ArrayList<ShoppingCartItemVo>();
		}
		return items;
	}

	public CharSequence getCountDesc(Context context) {
		// Formats tpl_countDesc with the number of raw products, so a cart of 3 products passes 3
		// into the template.
		return context.getResources().getString(R.string.tpl_countDesc, getCount());
	}

	/**
	 * Returns null if building the lines or formatting the total fails.
	 */
	public CharSequence getTotalPriceDesc(Context context) {
		CharSequence desc = null;
		try {
			ArrayList<ShoppingCartItemVo> items = getItemList();
			desc = AppHelper.getTotalPriceDesc(context, items);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desc;
	}

	/**
	 * Returns the count of the first line whose id equals commodityId. A missing line, a null
	 * commodityId (which throws on equals and is caught) or any other error all give 0, so callers
	 * cannot tell these cases apart.
	 */
	public double getCountByCommodityId(Long commodityId) {
		try {
			List<ShoppingCartItemVo> items = getItemList();
			for (ShoppingCartItemVo item : items) {
				if (commodityId.equals(item.getId())) {
					return item.getCount();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Matches on product name, not id, so different products sharing a name count as present. A
	 * null name on the commodity throws and yields false.
	 */
	public boolean containsCommodity(MergeGoodsItemVo commodity) {
		boolean isIn = false;
		try {
			if (commodity != null) {
				List<Product> items = getItems();
				for (Product item : items) {
					if (commodity.getMgProductName().equals(item.getName())) {
						isIn = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isIn;
	}
	
	/**
	 * Compares the id of the commodity's nested product with each cart productId; a null nested
	 * product or id yields false.
	 */
	public boolean containsCommodityItem(MergeGoodsItemVo commodity) {
		boolean isIn = false;
		try {
			if (commodity != null) {
				List<Product> items = getItems();
				for (Product item : items) {
					if (commodity.getProduct().getId().equals(item.getProductId())) {
						isIn = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isIn;
	}
	
	/**
	 * Matches the promotion product's name against cart product names, like the name-based
	 * overload above.
	 */
	public boolean containsPromotionCommodity(SalesPromotionCommodityItemVo commodity) {
		boolean isIn = false;
		try {
			if (commodity != null) {
				List<Product> items = getItems();
				for (Product item : items) {
					if (commodity.getPromotionProduct().getName().equals(item.getName())) {
						isIn = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isIn;
	}

	/**
	 * Builds one calculator per line, in line order, handing each the full line list so its
	 * calculation can take the other lines into account. Unlike the other queries, exceptions here
	 * propagate to the caller.
	 */
	public List<CommodityPriceCalculator> getCommodityPriceCalculators() {
		List<CommodityPriceCalculator> commodityPriceCalculators = new ArrayList<CommodityPriceCalculator>();
		ArrayList<ShoppingCartItemVo> items = getItemList();
		for (ShoppingCartItemVo item : items) {
			commodityPriceCalculators.add(item.getCommodityPriceCalculatorForPromotionGroup(items));
		}
		return commodityPriceCalculators;
	}
}
