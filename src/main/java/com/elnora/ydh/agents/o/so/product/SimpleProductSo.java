/*
 * One product line of an order or return submission, holding the product id, quantity, unit money
 * and remark. Jackson fills it from JSON and skips any fields the class does not declare.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 下单/退货时提交的一行商品(productEntries 中的一项)：商品ID、数量、金额(实际单价)和商品备注
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleProductSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private Long productId;
	/**
	 * The quantity is a double, so fractional counts are kept. The money value is the actual unit
	 * price, not a line total.
	 */
	private double count;
	private double money;
	private String productRemark;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getProductRemark() {
		return productRemark;
	}

	public void setProductRemark(String productRemark) {
		this.productRemark = productRemark;
	}
}
