/*
 * Reads display text and flags from product and customer price objects. It covers names with
 * empty-object fallbacks, forbidden checks, price descriptions built by AppHelper, and minimum and
 * maximum quantity labels filled into string templates.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.elnora.sdk.o.so.customer.CreateCorpCustomerSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 产品价格相关工具
 */
public class ProductPriceUtils {
    public static CharSequence getCustomerTypeName(ProductPriceSo productPrice) {
        return getCustomerTypeExist(productPrice).getName();
    }
    public static CharSequence getCustomerName(CustomerPriceSo customerPriceSo) {
        return getCustomerExist(customerPriceSo).getName();
    }

    /**
     * Replaces a missing customer with a new CreateCorpCustomerSo, so getCustomerName never calls
     * getName on a null customer.
     */
    private static CreateCorpCustomerSo getCustomerExist(CustomerPriceSo customerPriceSo) {
        CreateCorpCustomerSo createCorpCustomerSo = customerPriceSo.getCustomer();
        if(createCorpCustomerSo==null)createCorpCustomerSo = new CreateCorpCustomerSo();
        return createCorpCustomerSo;
    }

    /**
     * Same fallback for a missing customer type, used by getCustomerTypeName.
     */
    private static CustomerTypeSo getCustomerTypeExist(ProductPriceSo productPrice) {
        CustomerTypeSo customerType = productPrice.getCustomerType();
        if (customerType == null) customerType = new CustomerTypeSo();
        return customerType;
    }

    /**
     * Any positive isForbidden value counts as forbidden; 0 or a negative value does not.
     */
    public static boolean isForbiddenBoolean(ProductPriceSo productPrice) {
        int isForbidden = productPrice.getIsForbidden();
        return isForbidden > 0;
    }

    /**
     * Forbidden only when the string flag is exactly "1"; the flag must be non-null because equals
     * is called on it.
     */
    public static boolean isCustomerForbiddenBoolean(CustomerPriceSo customerPriceSo) {
        return customerPriceSo.getIsForbidden().equals("1");
    }

    public static CharSequence getOrderPriceDesc(Context context, ProductPriceSo productPrice) {
        return AppHelper.getPriceDesc(context, productPrice.getOrderPrice());
    }
    public static CharSequence getCutomerOrderPriceDesc(Context context, CustomerPriceSo customerPriceSo) {
        return AppHelper.getPriceDesc(context, customerPriceSo.getOrderPrice());
    }

    public static CharSequence getMarketPriceDesc(Context context, ProductPriceSo productPrice) {
        return AppHelper.getPriceDesc(context, productPrice.getMarketPrice());
    }

    /**
     * A minimum quantity of zero or below reads as no minimum; hasMaxQuantity applies the same
     * rule to the maximum.
     */
    public static boolean hasMinQuantity(ProductPriceSo productPrice) {
        return productPrice.getMinQuantity() > 0;
    }

    public static boolean hasMaxQuantity(ProductPriceSo productPrice) {
        return productPrice.getMaxQuantity() > 0;
    }

    /**
     * Formats the minimum with NumberUtils.toIntString and fills the tpl_min_quantity template;
     * the maximum label does the same with tpl_max_quantity.
     */
    public static CharSequence getMinQuantityString(Context context, ProductPriceSo productPrice) {
        return context.getString(R.string.tpl_min_quantity, NumberUtils.toIntString(productPrice.getMinQuantity()));
    }

    public static CharSequence getMaxQuantityString(Context context, ProductPriceSo productPrice) {
        return context.getString(R.string.tpl_max_quantity, NumberUtils.toIntString(productPrice.getMaxQuantity()));
    }

}
