/*
 * Int codes, 0 or 1, for how freight is billed. The private constructor prevents instances.
 */
package com.elnora.ydh.agents.type;

/**
 *          <pre>
 *          订单 计费方式类型
 *          </pre>
 * 
 */
public final class FreightBillingMethodType {
    private FreightBillingMethodType() {
    }

    // 订货金额计费
    public static final int ORDER_FREIGHT_BILLING_AMOUNT = 0;

    // 订货重量计费
    public static final int ORDER_FREIGHT_BILLING_WEIGHT = 1;
}
