/*
 * Adds tax-aware and product-price helpers to the core list item. getPriceDescWithInvoiceInfo
 * formats the list-aware unit price together with the invoice tax point. getOrderPrice and
 * getMarketPrice read the product's prices and return 0.0 if the lookup throws.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

/**
 * 
 * 票点（税点），商品清单
 * @see {@link CommodityListItemVoWithCore}
 */
public class CommodityListItemVoWithInvoiceInfo extends CommodityListItemVoWithCore {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 含税点的商品清单价格描述
	 * 
	 * @param listData
	 * @return
	 */
    public CharSequence getPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfo, 
    		ArrayList<ICommodityListItemEditable> listData) {
		// listData goes into the unit-price calculation along with this item's order price,
		// promotion and count. invoiceInfo supplies only the tax point and must be non-null.
		double orderPrice = getCommodityListActualPurchasePrice(listData);
		
		return AppHelper.getPriceDescWithTax(context, orderPrice, invoiceInfo.getTaxPoint());
	}
    
    protected double getOrderPrice() {
    	double result = 0.0;
    	
    	try {
			result = getProduct().getOrderPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return result;
    }
    
    protected double getMarketPrice() {
    	double result = 0.0;
    	
    	try {
			result = getProduct().getMarketPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return result;
    }

}
