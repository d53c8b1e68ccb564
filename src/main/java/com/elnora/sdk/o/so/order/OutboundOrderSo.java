/*
 * Mutable bean for one order's outbound progress, carrying amounts, counts, status, detail lines
 * and the linked outbound bills. Jackson fills it through the setters and skips unknown
 * properties. Each setter stores its value as given, so derived figures such as outStorageCount
 * and unOutProductCount are never recomputed from count or from the lists. Primitive fields read 0
 * when absent, and list fields read null.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutboundOrderSo extends BaseSo {

    /**
     * Version id used by Java serialization; changing it breaks reading instances serialized
     * earlier.
     */
    public static final long serialVersionUID = 1L;

    // 货品数量
    private int count;
    // 出库明细
    private List<OutboundOrderDetailSo> details;
    // 出库关联的出库单列表
    private List<LogisticsBillSo> logisticsBills;
    // 实际出库金额
    private double actualMoney;
    // 下单时间
    private String createTime;
    // 客户名称
    private String cumstomerName;
    // 订单金额
    private double money;
    // 订单编号
    private String orderNum;
    // 订单金额
    private double originMoney;
    // 订单已出库货品数量
    private int outStorageCount;
    // 货品品种数量
    private int productTypeCount;
    // 状态
    private int status;
    // 订单未出库货品数量
    private int unOutProductCount;
    // 订单未出库品种数量
    private int unOutStorageCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so mutations through it alter this order; it is null if the
     * JSON had no details.
     */
    public List<OutboundOrderDetailSo> getDetails() {
        return details;
    }

    public void setDetails(List<OutboundOrderDetailSo> details) {
        this.details = details;
    }

    /**
     * The same reference is returned, with no copy, and it is null when the order carries no
     * logisticsBills array.
     */
    public List<LogisticsBillSo> getLogisticsBills() {
        return logisticsBills;
    }

    public void setLogisticsBills(List<LogisticsBillSo> logisticsBills) {
        this.logisticsBills = logisticsBills;
    }

    /**
     * actualMoney, money and originMoney are stored independently; nothing here computes one from
     * another.
     */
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

    /**
     * Jackson derives the JSON key cumstomerName from this getter and setter, so renaming them
     * changes which property is read and written.
     */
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

    /**
     * Nothing keeps outStorageCount plus unOutProductCount equal to count; each is whatever the
     * response supplied, or 0 if absent.
     */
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

    /**
     * Status is a raw int with no meaning or range defined in this class.
     */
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

    /**
     * unOutStorageCount and unOutProductCount are separate fields; setting one does not update the
     * other.
     */
    public int getUnOutStorageCount() {
        return unOutStorageCount;
    }

    public void setUnOutStorageCount(int unOutStorageCount) {
        this.unOutStorageCount = unOutStorageCount;
    }

}
