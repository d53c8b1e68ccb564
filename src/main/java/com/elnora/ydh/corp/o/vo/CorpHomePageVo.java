/*
 * Adds display helpers to the home-page summary inherited from CorpHomePageSo, turning the today,
 * yesterday and this-month items into formatted price and count text. Each desc method goes
 * through a matching *NotNull accessor, which passes the raw item and the CorpHomePageItemVo class
 * to ObjectUtils.getNotNull. It then reads getMoney() or getTotalCount() from the result and hands
 * that value to AppHelper for formatting.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.o.so.CorpHomePageSo;

/**
 * Jackson skips unknown JSON fields instead of failing the whole home-page response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageVo extends CorpHomePageSo {
    private static final long serialVersionUID = 1L;

    public CharSequence getTodayPriceDesc(Context context) {
        return  AppHelper.getPriceDesc(context,getTodayPrice());
    }
    public CharSequence getYesterdayPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context,getYesterdayPrice());
    }
    public CharSequence getThisMonthPriceDesc(Context context) {
        return AppHelper.getPriceDesc(context,getThisMonthPrice());
    }

    private double getThisMonthPrice() {
        return getThisMonthNotNull().getMoney();
    }

    private double getYesterdayPrice() {
        return getYesterdayNotNull().getMoney();
    }

    public double getTodayPrice() {
        return getTotayNotNull().getMoney();
    }

    /**
     * The today item is read through the inherited getTotay(), and both getTodayPrice and
     * getTodayCountDesc start from this accessor.
     */
    public CorpHomePageItemVo getTotayNotNull(){
        return ObjectUtils.getNotNull(getTotay(), CorpHomePageItemVo.class);
    }
    public CorpHomePageItemVo getYesterdayNotNull(){
        return ObjectUtils.getNotNull(getYesterday(), CorpHomePageItemVo.class);
    }
    /**
     * The this-month figures come from the inherited getR_monthData(), so a change to where
     * monthly data is stored only needs to touch this accessor.
     */
    public CorpHomePageItemVo getThisMonthNotNull(){
        return ObjectUtils.getNotNull(getR_monthData(), CorpHomePageItemVo.class);
    }

    public CharSequence getTodayCountDesc(Context context) {
        return AppHelper.getCountDesc(getTotayNotNull().getTotalCount());
    }
    public CharSequence getYesterdayCountDesc(Context context) {
        return AppHelper.getCountDesc(getYesterdayNotNull().getTotalCount());
    }
    public CharSequence getThisMonthCountDesc(Context context) {
        return AppHelper.getCountDesc(getThisMonthNotNull().getTotalCount());
    }

}
