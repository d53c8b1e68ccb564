/*
 * Describes one order line being edited: the detail and product ids, a quantity, a price and a
 * product remark.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

public class ModifyOrderDetailCommodityListVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	// 商品信息  ID
	private Long detailId;
	private Long productId;
	// 数量
	private double count;
	// 价格
	private String money;
	// 商品备注
	private String productRemark;
	
	public String getProductRemark() {
		return productRemark;
	}
	public void setProductRemark(String productRemark) {
		this.productRemark = productRemark;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public Long getDetailId() {
		return detailId;
	}
	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}
	/**
	 * Quantity is a double, so fractional amounts are kept, unlike the int counts in the outbound
	 * types.
	 */
	public double getCount() {
		return count;
	}
	public void setCount(double count) {
		this.count = count;
	}
	/**
	 * Price stays a string, so this class does no numeric parsing or rounding.
	 */
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	

	
}
