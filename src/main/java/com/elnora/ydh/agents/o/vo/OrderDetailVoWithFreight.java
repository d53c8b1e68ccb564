/*
 * Adds freight to the order-detail price. getFreightDesc formats the order's freight as a price,
 * and getDealWithPrice adds that freight to the parent's amount only while the user's
 * order-freight setting is on.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;

/**
 * 一、只算商品的总金额
 * 1.用户没有开运费  只算商品的金额
 * 2.用户打开的运费 商品总金额加上运费
 */
public class OrderDetailVoWithFreight extends OrderDetailVoWithGift {

    /**
     * UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 运费
     */
    public CharSequence getFreightDesc(Context context) {

        return AppHelper.getPriceDesc(context, getOrderFreight());
    }
    
    public double getOrderFreight() {
        return getOrderNotNull().getFreight();
    }
   

    @Override
    protected double getDealWithPrice(Context context) {
             // Example: with a parent amount of 100 and freight of 8, the result is 108 when
             // freight is enabled and 100 when it is not.
             UserManager userManager = UserManager.getInstance(context);
            if (userManager.isOrderFreightEnable()) {
                return super.getDealWithPrice(context) + getOrderFreight();
            }
        return super.getDealWithPrice(context);

    }
    
	
}
