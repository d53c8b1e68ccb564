/*
 * Adds quantity-limit and delivery-date checks to order validation. isDataValidOrderGoods first
 * runs the inherited checks. Only if those pass does it run the max-quantity, min-quantity and
 * delivery-date checks that the system config switches on, in that order. Each check reports
 * failure by throwing a RuntimeException whose message is shown as a toast and turns the result
 * into false, so only the first failure is reported.
 */
package com.elnora.ydh.corp.fragment;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

import java.util.ArrayList;
import java.util.Date;

/**
 * 创建订单
 * <p/>
 * 增加<strong>订单限定量</strong>功能
 */
public class CreateOrderForGenerationOfOrderFragmentWithCheck extends CreateOrderForGenerationOfOrderFragmentWithAttachment {

    @Override
    protected boolean isDataValidOrderGoods() {
        if (super.isDataValidOrderGoods()) {
            try {
                boolean useMinQuantity = getAppManager().getSystemConfig().isUseMinQuantity();
                boolean useMaxQuantity = getAppManager().getSystemConfig().isUseMaxQuantity();
                boolean necessaryDeliveryDate = getAppManager().getSystemConfig().isNecessaryDeliveryDate();

                if (useMaxQuantity) {
                    checkMaxQuantity();
                }

                if (useMinQuantity) {
                    checkMinQuantity();
                }

                if (necessaryDeliveryDate) {
                    checkDeliveryDate();
                }

                // Reached only when every enabled check has passed without throwing.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                toShowToast(e.getMessage());
            }
        }
        return false;
    }

    private void checkDeliveryDate() {
        // Uses the overridden getDeliveryDate, which also clears the model's date when the date
        // label is blank, so a date not picked on this screen counts as missing.
        Date deliveryDate = getDeliveryDate();
        if (deliveryDate == null) {
            throw new RuntimeException("请填写交货日期");
        }
    }

    private void checkMaxQuantity() {
        debug("checkMaxQuantity");
        CommodityListVo commodityListVo = getCommodityListVoWithInvoiceInfoVo();
        // A null list object skips this check, while an object whose item list is empty fails it.
        if (commodityListVo != null) {
            ArrayList<ICommodityListItemEditable> list = commodityListVo.getItemList();
            if (CollectionUtils.isEmpty(list)) {
                throw new RuntimeException("商品清单是空的");
            }

            for (ICommodityListItemEditable item : list) {
                // Stops at the first item over its limit; such an item produces the message of its
                // name, "数量大于限定量" and its max quantity.
                boolean moreThanMaxQuantity = item.isCountMoreThanMaxQuantity();
                if (moreThanMaxQuantity) {
                    String productName = item.getName();
                    throw new RuntimeException(productName + "数量大于限定量" + item.getMaxQuantityIntString());
                }
            }
        }
    }

    /**
     * Mirrors checkMaxQuantity, but fails on the first item whose count is below its minimum order
     * quantity.
     */
    private void checkMinQuantity() {
        debug("checkMinQuantity");
        CommodityListVo commodityListVo = getCommodityListVoWithInvoiceInfoVo();
        if (commodityListVo != null) {
            ArrayList<ICommodityListItemEditable> list = commodityListVo.getItemList();
            if (CollectionUtils.isEmpty(list)) {
                throw new RuntimeException("商品清单是空的");
            }

            for (ICommodityListItemEditable item : list) {
                boolean lessThan = item.isCountLessThanMinQuantity();
                if (lessThan) {
                    String productName = item.getName();
                    throw new RuntimeException(productName + "数量小于起订量" + item.getMinQuantityIntString());
                }
            }
        }
    }
}
