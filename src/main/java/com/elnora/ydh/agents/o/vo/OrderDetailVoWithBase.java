/*
 * Extends the order-detail view with the order's logistics bills. Money, company and delivery-date
 * getters delegate to getOrderNotNull(). The logistics counts and last-shipment descriptions read
 * the AllLogisticsBillVo held in allLogisticsBill, which only setAllLogisticsBill fills. Until it
 * is set, both counts are 0 and the shipment descriptions come from an empty
 * LogisticsBillGroupItemVo.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;
import java.util.Date;

public class OrderDetailVoWithBase extends OrderDetailVoWithActualMoney {

    /**
     * UID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Jackson skips this field, so it stays null until setAllLogisticsBill is called; the counters
     * and getLastDeliverBill check for that.
     */
    @JsonIgnore
    private AllLogisticsBillVo allLogisticsBill;


    /*--------------------- 应收 ----------------------*/

    public CharSequence getOrderPriceSumDesc(Context context) {
        return getOrderNotNull().getOrderPriceSumDesc(context);
    }

    public CharSequence getOrderMoneySumDesc(Context context) {
        return getOrderNotNull().getOrderMoneySumDesc(context);
    }

    public String getCompanyName() {
        return getOrderNotNull().getCompanyName();
    }


    public CharSequence getDeliveryDateDesc() {
    	return getOrderNotNull().getDeliveryDateDesc();
    }  
    public Date getDeliveryDate() {
    	return getOrderNotNull().getDeliveryDate();
    }
    
    @JsonIgnore
    public void setAllLogisticsBill(AllLogisticsBillVo allLogisticsBill) {
        this.allLogisticsBill = allLogisticsBill;
    }
    
    @JsonIgnore
    public AllLogisticsBillVo getAllLogisticsBill() {
        return allLogisticsBill;
    }

    @Override
    public int getLogisticsBillListVoItemListSize() {
        // Counts the outStorageDeliverBills list, not deliverBills; a missing bill set or an empty
        // list gives 0.
        int itemListSize = 0;
        if (allLogisticsBill != null) {
            ArrayList<LogisticsBillGroupItemVo> outStorageDeliverBills = allLogisticsBill.getOutStorageDeliverBills();
            if (!CollectionUtils.isEmpty(outStorageDeliverBills)) {
                itemListSize = outStorageDeliverBills.size();
            }
        }

        return itemListSize;
    }

    @Override
    public CharSequence getLogisticsBillDesc() {

        // The count comes from getItemListConfirmationOfGoodsReceiptSize(), so two delivered bills
        // produce "2笔待收货".
        return getItemListConfirmationOfGoodsReceiptSize() + "笔待收货";
    }

    @Override
    public int getItemListConfirmationOfGoodsReceiptSize() {

        int itemListConfirmationOfGoodsReceiptSize = 0;
        if (allLogisticsBill != null) {
            ArrayList<LogisticsBillGroupItemVo> deliverBills = allLogisticsBill.getDeliverBills();
            if (!CollectionUtils.isEmpty(deliverBills)) {

                // Matching bills are gathered only to take the size; for bills flagged delivered,
                // not delivered, delivered, the result is 2.
                ArrayList<LogisticsBillGroupItemVo> confirmationOfGoodsReceiptList = new ArrayList<LogisticsBillGroupItemVo>();

                for (int index = 0; index < deliverBills.size(); index++) {
                    LogisticsBillGroupItemVo logisticsBillGroupItemVo = deliverBills.get(index);
                    boolean haveDelivered = logisticsBillGroupItemVo.isHaveDelivered();
                    if (haveDelivered == true) {
                        confirmationOfGoodsReceiptList.add(logisticsBillGroupItemVo);
                    }

                }
                itemListConfirmationOfGoodsReceiptSize = confirmationOfGoodsReceiptList.size();
            }

        }
        return itemListConfirmationOfGoodsReceiptSize;
    }

    /** 最近一张发货单(没有时为空的发货单) */
    @JsonIgnore
    protected LogisticsBillGroupItemVo getLastDeliverBill() {
        // The last element of deliverBills is taken as the most recent, so this relies on the
        // list's own order.
        if (allLogisticsBill != null && !CollectionUtils.isEmpty(allLogisticsBill.getDeliverBills())) {
            ArrayList<LogisticsBillGroupItemVo> deliverBills = allLogisticsBill.getDeliverBills();
            return deliverBills.get(deliverBills.size() - 1);
        }
        // Returning a fresh empty bill lets the send* getters below call it without a null check.
        return new LogisticsBillGroupItemVo();
    }

    /**
     * The Context argument is not used; the text comes from the last deliver bill.
     */
    public CharSequence getSendCompanyDesc(Context context) {
        return getLastDeliverBill().getSendCompanyDesc();
    }

    public CharSequence getSendNumberDesc(Context context) {
        return getLastDeliverBill().getSendNumberDesc();
    }

    public CharSequence getSendDateDesc1(Context context) {
        return getLastDeliverBill().getSendDateDesc();
    }
}
