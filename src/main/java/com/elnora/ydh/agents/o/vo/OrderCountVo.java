/*
 * Wraps the server's count response and exposes only the number as an int, guarding both the
 * wrapper and its data against null.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.CountDataSo;

/**
 * 未读的订单消息数
 */
public class OrderCountVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private CountDataSo countDataSo;

	public void setCountDataSo(CountDataSo countDataSo) {
		this.countDataSo = countDataSo;
	}

	/** 没有数据时为0 */
	public int getCount() {
		return countDataSo == null || countDataSo.getData() == null ? 0 : countDataSo.getData().getCount();
	}
}
