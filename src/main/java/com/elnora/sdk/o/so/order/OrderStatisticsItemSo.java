/*
 * Mutable bean for one monthly statistics row that Jackson fills through the setters, skipping
 * unknown properties. Counts and totals are boxed, so absent values stay null. The date parts are
 * plain strings, and nothing here derives one from another or checks that they agree.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderStatisticsItemSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * createTime and modifyTime are kept as received strings; nothing here parses or orders them.
     */
    private String createTime;

    /**
     * dbid and id are separate fields bound to separate JSON keys; setting one leaves the other
     * unchanged.
     */
    private Long dbid;

    private Long id;

    private String modifyTime;

    /**
     * month, year and yymm are set independently, so a row could carry a month that does not match
     * its yymm and this class would not notice.
     */
    private String month;

    /**
     * Boxed like the other counts; it stays null when the JSON omits it.
     */
    private Long monthTotalCount;
    // 订单总数
    private Long orderCount;
    // 订单金额
    private Double orderTotal;
    // 售后单数
    private Long returnOrderCount;
    // 售后单金额
    private Double returnOrderTotal;
    // 年
    private String year;
    // 年月
    private String yymm;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Long getMonthTotalCount() {
        return monthTotalCount;
    }

    public void setMonthTotalCount(Long monthTotalCount) {
        this.monthTotalCount = monthTotalCount;
    }

    /**
     * long n = getOrderCount() throws NullPointerException when orderCount was not present, so
     * check for null first.
     */
    public Long getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Long orderCount) {
        this.orderCount = orderCount;
    }

    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public Long getReturnOrderCount() {
        return returnOrderCount;
    }

    public void setReturnOrderCount(Long returnOrderCount) {
        this.returnOrderCount = returnOrderCount;
    }

    public Double getReturnOrderTotal() {
        return returnOrderTotal;
    }

    public void setReturnOrderTotal(Double returnOrderTotal) {
        this.returnOrderTotal = returnOrderTotal;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYymm() {
        return yymm;
    }

    public void setYymm(String yymm) {
        this.yymm = yymm;
    }

}
