/*
 * Adds display helpers to an order-detail view object. Each getter reads the order through
 * getOrderNotNull() and either passes a value straight through or formats it into a string
 * resource. The stored Context is transient and marked @JsonIgnore, so it is left out of
 * serialization. After an instance is rebuilt, setContext must be called again before
 * getCreateTimeDesc1() or getOrderNumDesc1().
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.AndroidUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.R;

public class OrderDetailVo1 extends OrderDetailVoWithBase {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    protected transient Context context;

    @JsonIgnore
    public Context getContext() {
        return context;
    }

    @JsonIgnore
    public void setContext(Context context) {
        this.context = context;
    }

    @JsonIgnore
    public double getSubtractMoney() {
        return getOrderNotNull().getSubtractMoney();
    }

    @JsonIgnore
    public CharSequence getSubtractMoneyDesc(Context context) {
        return getOrderNotNull().getSubtractMoneyDesc(context);
    }

    @JsonIgnore
    public CharSequence getCreateTimeDesc1() {
        // Reads the context field, so it depends on setContext having been called; the overload
        // below takes the Context as a parameter instead.
        return AndroidUtils.getString(context, R.string.tpl_createtimedesc1, getOrderNotNull().getCreateTimeDesc().toString());
    }

    @JsonIgnore
    public CharSequence getCreateTimeDesc1(Context context) {
        return AndroidUtils.getString(context, R.string.tpl_createtimedesc1, getOrderNotNull().getCreateTimeDesc().toString());
    }

    @JsonIgnore
    public CharSequence getOrderNumDesc1() {
        return AndroidUtils.getString(context, R.string.tpl_ordernumdesc1, getOrderNum());
    }

    @JsonIgnore
    public CharSequence getDeliverStatusName() {
        return getOrderNotNull().getDeliverStatusName();
    }
}
