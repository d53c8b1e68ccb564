/*
 * Holds the order-level part of an order detail: the item lines plus the order type, discount flag
 * and discount kind, discount package strategy, order number and discount amount. It is a plain
 * holder with no derived values; item-level figures stay in each CommodityListDetailVersionItemVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.List;

/**
 * 商品明细
 */
public class CommodityListDetailVersionVo extends BaseVo {

  private static final long serialVersionUID = 1L;

  /**
   * 明细
   */
  List<CommodityListDetailVersionItemVo> itemList;
  // 是否是组合单
  private Integer type;
  
  /**
   * Boxed, so null (not sent) is distinct from 0 (no discount); status below follows the same
   * rule.
   */
  private Integer isDiscountOrder;// 折扣 0 无折扣  1有折扣
  
  private Integer status;// 折扣类型 0 折扣金额   1折扣比例
  
  private PromotionSo promotionStrategy;// 折扣套餐详情
  
  private String orderNum;
  
  /**
   * A primitive double, so it reads 0.0 when absent, unlike the Integer fields here, which read
   * null.
   */
  private double discountMoney;// 折扣金额

  public List<CommodityListDetailVersionItemVo> getItemList() {
    return itemList;
  }

  /**
   * Stores the caller's list reference, so later changes to that list show through getItemList.
   */
  public void setItemList(List<CommodityListDetailVersionItemVo> itemList) {
    this.itemList = itemList;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public Integer getIsDiscountOrder() {
    return isDiscountOrder;
  }

  public void setIsDiscountOrder(Integer isDiscountOrder) {
    this.isDiscountOrder = isDiscountOrder;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public PromotionSo getPromotionStrategy() {
    return promotionStrategy;
  }

  public void setPromotionStrategy(PromotionSo promotionStrategy) {
    this.promotionStrategy = promotionStrategy;
  }

  public String getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public double getDiscountMoney() {
    return discountMoney;
  }

  public void setDiscountMoney(double discountMoney) {
    this.discountMoney = discountMoney;
  }
}
