/*
 * Holds an order as seen from the outbound side: money amounts, unit and product-kind counts, the
 * customer name, the creation time, how many bills have or have not gone out, a status, the bills
 * already created and the order's detail lines. It extends BaseSo rather than BaseVo, unlike most
 * types beside it. No getter derives one value from another, so the counts and lists are only as
 * consistent as the values that were set.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.BaseSo;

import java.util.ArrayList;
import java.util.List;

public class OutboundOrderVo extends BaseSo {

    public static final long serialVersionUID = 1L;
    private String orderNum;
    /**
     * money, originMoney and actualMoney are three independent doubles, and this class neither
     * relates nor rounds them.
     */
    private double money;
    private double originMoney;
    private double actualMoney;
    private int count;
    private int productTypeCount;
    private String cumstomerName;
    private String createTime;
    /**
     * outStorageCount, unOutStorageCount and unOutProductCount are set independently and are not
     * recomputed from logisticsBills or details.
     */
    private int outStorageCount;
    private int unOutStorageCount;
    private int unOutProductCount;

    private int status;

    /**
     * logisticsBills is a List while details is an ArrayList. Both getters return the held
     * reference, or null if it was never set, so changes made through a returned list change the
     * stored one.
     */
    private List<LogisticsBillVo> logisticsBills;

    private ArrayList<OutboundOrderDetailVo> details;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<OutboundOrderDetailVo> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<OutboundOrderDetailVo> details) {
        this.details = details;
    }

    public List<LogisticsBillVo> getLogisticsBills() {
        return logisticsBills;
    }

    public void setLogisticsBills(List<LogisticsBillVo> logisticsBills) {
        this.logisticsBills = logisticsBills;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCumstomerName() {
        return cumstomerName;
    }

    public void setCumstomerName(String cumstomerName) {
        this.cumstomerName = cumstomerName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public double getOriginMoney() {
        return originMoney;
    }

    public void setOriginMoney(double originMoney) {
        this.originMoney = originMoney;
    }

    public int getOutStorageCount() {
        return outStorageCount;
    }

    public void setOutStorageCount(int outStorageCount) {
        this.outStorageCount = outStorageCount;
    }

    public int getProductTypeCount() {
        return productTypeCount;
    }

    public void setProductTypeCount(int productTypeCount) {
        this.productTypeCount = productTypeCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnOutProductCount() {
        return unOutProductCount;
    }

    public void setUnOutProductCount(int unOutProductCount) {
        this.unOutProductCount = unOutProductCount;
    }

    public int getUnOutStorageCount() {
        return unOutStorageCount;
    }

    public void setUnOutStorageCount(int unOutStorageCount) {
        this.unOutStorageCount = unOutStorageCount;
    }

}
