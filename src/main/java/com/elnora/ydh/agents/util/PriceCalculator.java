/*
 * Subclasses supply the unit price, and the total multiplies it by the stored count, so price 2.5
 * and count 4 give 10.0.
 */
package com.elnora.ydh.agents.util;

/**
 * 价格计算：数量、单价(子类按促销给出)和总价
 */
public abstract class PriceCalculator {

	private double count;

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	/** 单价 */
	public abstract double getPrice();

	/** 总价：单价 x 数量 */
	public double getTotalPrice() {
		return getPrice() * getCount();
	}
}
