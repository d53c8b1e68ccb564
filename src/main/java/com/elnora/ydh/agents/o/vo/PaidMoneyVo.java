/*
 * Derives a payment status from the paid and unpaid amounts and turns the amounts and status into
 * display text. The derived getters and the Context are marked @JsonIgnore, so Jackson neither
 * writes nor reads them. getObligationDesc needs setContext to be called first.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.PaidMoneySo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaidMoneyVo extends PaidMoneySo {
    private static final long serialVersionUID = 1L;
    /**
     * Transient and ignored by Jackson, so it is lost on serialization and must be set again
     * afterwards.
     */
    @JsonIgnore
    private transient Context context;

    @JsonIgnore
    public CharSequence getOrderMoneyString() {
        return AppHelper.getPriceString(getOrderMoney());
    }

    @JsonIgnore
    public CharSequence getPaidMoneyString() {
        return AppHelper.getPriceString(getPaidMoney());
    }

    @JsonIgnore
    public CharSequence getUnPaidMoneyString() {
        return AppHelper.getPriceString(getUnPaidMoney());
    }

    @JsonIgnore
    public CharSequence getUnConfirmedMoneyString() {
        return AppHelper.getPriceString(getUnConfirmedMoney());
    }

    /**
     * 得到企业付款状态描述
     * 
     * @return
     */
    @JsonIgnore
    public CharSequence getPaidStatusDesc() {
        String paidStatusDesc;
        // The status comes from getStatusType, and any code it does not match falls to the
        // not-paid text.
        switch (getStatusType()) {
        case PaidMoneyStatusType.NOT_PAID:
            paidStatusDesc = "未付款";
            break;
        case PaidMoneyStatusType.PAID_NOT_AUDIT:
            paidStatusDesc = "待付款";
            break;
        case PaidMoneyStatusType.PAID:
            paidStatusDesc = "已收款";
            break;
        case PaidMoneyStatusType.PART_PAID:
            paidStatusDesc = "部分付款";
            break;
        default:
            paidStatusDesc = "未付款";
            break;
        }
        return paidStatusDesc;
    }

    /**
     * 付款状态，未付款/已付款/部分付款/待付款
     */
    public static class PaidMoneyStatusType {
        /** 未付款 */
        public static final int NOT_PAID = 1;
        /** 已付款 */
        public static final int PAID = 2;
        /** 部分付款 */
        public static final int PART_PAID = 4;
        // 待付款
        public static final int PAID_NOT_AUDIT = 8;
    }

    /**
     * Paid money is tested first. Paid 0 gives NOT_PAID even when nothing is unpaid; paid 50 with
     * 0 unpaid gives PAID; paid 50 with 30 unpaid gives PART_PAID. The status codes are distinct
     * powers of two.
     */
    public int getStatusType() {
        double paidMoney = getPaidMoney();
        double unPaidMoney = getUnPaidMoney();
        int statusType;
        if (paidMoney <= 0) {
            statusType = PaidMoneyStatusType.NOT_PAID;
        } else if (unPaidMoney <= 0) {
            statusType = PaidMoneyStatusType.PAID;
        } else {
            statusType = PaidMoneyStatusType.PART_PAID;
        }
        return statusType;
    }

    // 是否已经付款完成
    @JsonIgnore
    public boolean isPaid() {
        return getStatusType() == PaidMoneyStatusType.PAID;
    }

    @JsonIgnore
    public CharSequence getObligationDesc() {
        // Throws if setContext was not called.
        return context.getString(R.string.tpl_obligationdesc, getUnPaidMoneyString());
    }

    @JsonIgnore
    public void setContext(Context context) {
        this.context = context;
    }

    @JsonIgnore
    public Context getContext() {
        return context;
    }

}
