package com.elnora.ydh.corp.fragment;

import java.util.Date;

/**
 * 订单列表信息获取服务
 */
public interface IOrderListFragmentArgSource {

	/**
	 * 获取关键字
	 */
	String getKeyword();

	/**
	 * 获取起始时间
	 */
	Date getBeginDate();

	/**
	 * 获取结束时间
	 */
	Date getEndDate();
	
	/**
	 * 获取订单状态
	 */
	String getOrderStatus();
	
	/**
	 * 获取订单类型
	 */
	Integer getOrderType();

}
