/*
 * Adds display helpers to an order that carries its detail lines: contact and remark access, the
 * amount still to pay or to refund, and totals summed over getDetails(). Each total collects one
 * value per detail into a list, hands it to NumberUtils.countUp, and formats the result with
 * AppHelper.getPriceDesc. The remark and payment helpers catch exceptions and fall back to 0 or
 * null.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

/**
 * 业务订单详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWithDetail extends OrderWithItem {

    private static final long serialVersionUID = 1L;

    public CharSequence getContactDesc() {

        return "收货人：" + getContact();
    }

    public int getRemarkSize() {
        int size = 0;
        try {
            // A null remark list throws here and is reported as 0 remarks.
            size = getRemarks().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public OrderRemarkVo getRemarks0() {
        OrderRemarkVo remark = null;
        try {
            ArrayList<OrderRemarkVo> remarks = getRemarks();
            // Returns null when the remark list is empty or missing.
            if (remarks.size() > 0) {
                remark = remarks.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remark;
    }

    /**
     * 或取要支付的金额或者要退还的金额描述
     *
     * @remark 订单：显示实际还需要支付金额，退货单，显示应该退还金额
     */
    public CharSequence getPricePayOrGetBackDesc(Context context) {

        try {
             
            //是否是退货单
            int tplRes = R.string.tpl_deal_with_price;
            // Starts from the pay template and only sales returns switch to tpl_price, so an order
            // that is neither keeps the pay template.
            if (isOrderGoods()) {
                tplRes = R.string.tpl_deal_with_price;
            } else if (isSalesReturn()) {
                tplRes = R.string.tpl_price;
            }

            //应付或应退金额
            double price = 0;
            if (isOrderGoods()) {
                // A discounted order pays the discounted money plus freight, for example 95.5 + 10
                // = 105.5; an undiscounted order with getIsDiscountOrder() of 0 pays the money
                // plus freight; any other state leaves the price at 0.
                if (isDiscountOrder()) {
                    price = getDiscountMoneyDoubleValue() + getFreight();
                } else if (getIsDiscountOrder() == 0) {
                    price = getMoneyDoubleValue() + getFreight();
                }
            } else if (isSalesReturn()) {
                // A sales return uses the discounted money alone, without freight.
                price = getDiscountMoneyDoubleValue();
            }

            // The price goes through NumberUtils.getRoundValue with 2 before formatting; any
            // exception yields null, so callers must handle a missing description.
            return AppHelper.getPriceDesc(context,
                    NumberUtils.getRoundValue(price, 2), tplRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public double getDiscountMoneyDoubleValue() {

        return getDiscountMoney();
    }

    public double getMoneyDoubleValue() {

        return getMoney();
    }

    // *****************************************************************************************
    // 计算订单总价
    // *****************************************************************************************
    public CharSequence getOrderPriceSumDesc(Context context) {
        CharSequence priceDesc = AppHelper.getPriceDesc(context, getOrderPriceSum());

        return priceDesc;
    }

    protected double getOrderPriceSum() {

        // Sums each detail's getOrderPriceSum2(); a null details list adds nothing to the list.
        return NumberUtils.countUp(getOrderPriceSumList());
    }

    /**
     * 各订单明细的小计列表
     */
    private ArrayList<Double> getOrderPriceSumList() {
        ArrayList<Double> list = new ArrayList<Double>();
        ArrayList<OrderDetail> details = getDetails();
        if (details != null) {
            for (OrderDetail detail : details) {

                double orderPriceSum = detail.getOrderPriceSum2();

                list.add(orderPriceSum);
            }
        }

        return list;
    }

    public CharSequence getOrderMoneySumDesc(Context context) {

        ArrayList<Double> list = new ArrayList<Double>();
        ArrayList<OrderDetail> details = getDetails();
        if (details != null) {
            for (OrderDetail detail : details) {

                // Uses each detail's stored money rather than its price sum, so this total can
                // differ from getOrderPriceSumDesc.
                double orderPriceSum = detail.getMoney();

                list.add(orderPriceSum);
            }
        }

        double moneySum = NumberUtils.countUp(list);
        CharSequence priceDesc = AppHelper.getPriceDesc(context, moneySum);

        return priceDesc;
    }
}
