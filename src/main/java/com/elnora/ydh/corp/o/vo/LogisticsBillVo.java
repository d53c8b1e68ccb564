/*
 * Holds one outbound logistics bill as a summary row: its bill number, the order it belongs to,
 * when it left storage, how many units and distinct products it carries, and a numeric status.
 * Jackson or the setters fill the fields, and the getters read them back with no checks or derived
 * values.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * Unknown JSON properties are skipped during Jackson deserialization instead of making it fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillVo extends BaseVo{

    private static final long serialVersionUID = 1L;
    private String billNum;
    private String orderNum;
    private String outStorageTime;
    private int count;
    private int productTypeCount;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getProductTypeCount() {
        return productTypeCount;
    }

    public void setProductTypeCount(int productTypeCount) {
        this.productTypeCount = productTypeCount;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOutStorageTime() {
        return outStorageTime;
    }

    public void setOutStorageTime(String outStorageTime) {
        this.outStorageTime = outStorageTime;
    }
}
