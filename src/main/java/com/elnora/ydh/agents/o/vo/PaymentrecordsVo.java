/*
 * Holds an order's payment records and turns them into payment-status text, combining the
 * per-record audit states in itemList with the totals in paidMoneyVo. The status and obligation
 * queries read paidMoneyVo. getObligationDesc first hands paidMoneyVo the Context set through
 * setContext, so setContext must come first for that text to have one.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class PaymentrecordsVo extends BaseVo {

    private static final long serialVersionUID = 1L;
    private String orderNum;
    private ArrayList<PaymentDetailVo> itemList;
    private PaidMoneyVo paidMoneyVo;
    private double orderMoney;
    private double paidMoney;
    /**
     * Transient, so it is not serialized and stays null after deserialization until setContext is
     * called again.
     */
    private transient Context context;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public ArrayList<PaymentDetailVo> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<PaymentDetailVo> itemList) {
        this.itemList = itemList;
    }

    public void setPaidMoneyVo(PaidMoneyVo paidMoneyVo) {
        this.paidMoneyVo = paidMoneyVo;
    }

    public PaidMoneyVo getPaidMoneyVo() {
        return paidMoneyVo;
    }
    /**
     * Inserts at index 0, so the newest record comes first; a fresh list is created whenever
     * CollectionUtils reports the current one empty.
     */
    public void addItem(PaymentDetailVo paymentDetailVo) {
        if (CollectionUtils.isEmpty(itemList)) {
            itemList = new ArrayList<PaymentDetailVo>();
        }
        itemList.add(0, paymentDetailVo);
    }

    /**
     * Removes only the first record whose id equals detailId; the break right after the removal
     * ends the loop before the iterator touches the modified list. Any exception, such as one from
     * a record with a null id, is printed and swallowed.
     */
    public void deleteItem(Long detailId) {
        try {
            if (!CollectionUtils.isEmpty(itemList)) {
                for (PaymentDetailVo item : itemList) {
                    if (item.getId().equals(detailId)) {
                        itemList.remove(item);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When any record has audit status 0, the totals decide: paid 80 of 100 gives the fixed
     * pending-review text, paid 100 of 100 gives paidMoneyVo's own description. With no pending
     * record the text comes from paidMoneyVo, or is null without it.
     */
    public CharSequence getPaidStatusDesc() {
        boolean isAudit = false;
        ArrayList<PaymentDetailVo> items = getItemList();
        if (!CollectionUtils.isEmpty(items)) {
            for (PaymentDetailVo item : items) {
                // audit status 0: payment is waiting for review
                if (item.getAuditStatus() == 0) {
                   isAudit = true;
                   break;
                }
            }
        }
        CharSequence result = null;
        if(isAudit){
            // Also overwrites the paidMoney and orderMoney fields as a side effect of building the
            // text.
            paidMoney = getPaidMoneyVo().getPaidMoney();
            orderMoney = getPaidMoneyVo().getOrderMoney();
            result = paidMoney >= orderMoney ? paidMoneyVo.getPaidStatusDesc() : "付款待审核";
        } else {
            result = isPaidMoneyExist() ? paidMoneyVo.getPaidStatusDesc() : null;
        }
        return result;
    }

    /**
     * Runs the same scan as getPaidStatusDesc and returns true when at least one record has audit
     * status 0; an empty or missing list gives false.
     */
    public boolean getPaidStatus() {
        boolean isAudit = false;
        ArrayList<PaymentDetailVo> items = getItemList();
        if (!CollectionUtils.isEmpty(items)) {
            for (PaymentDetailVo item : items) {
                if (item.getAuditStatus() == 0) {
                    isAudit = true;
                    break;
                }
            }
        }
        return isAudit;
    }

    public boolean isPaid() {
        return isPaidMoneyExist() ? paidMoneyVo.isPaid() : false;
    }


    private boolean isPaidMoneyExist() {
        return paidMoneyVo != null;
    }

    public CharSequence getObligationDesc() {
        return isPaidMoneyReady() ? paidMoneyVo.getObligationDesc() : null;
    }

    /**
     * Pushes this object's context into paidMoneyVo before its description is built, so the order
     * of these two steps matters.
     */
    private boolean isPaidMoneyReady() {
        if (isPaidMoneyExist()) {
            paidMoneyVo.setContext(context);
            return true;
        }
        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }


}
