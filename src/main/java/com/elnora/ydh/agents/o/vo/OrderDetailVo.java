/*
 * Order detail view that passes status, invoice, tax and payment questions to the underlying order
 * through getOrderNotNull. Payment text comes from the payment-records vo when one exists. Without
 * that record the payment helpers return null or false. getObligationDesc first hands the current
 * context to the record. The weight text and the commodity list are built from the OrderDataSo of
 * the OrderDetailVo passed in as an argument.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;

import java.util.ArrayList;
import java.util.Date;

/**
 * 订单下面 商品 vo。
 */
public class OrderDetailVo extends OrderStatusDetailVo {

	private static final long serialVersionUID = 1L;

	public boolean hasSubtractMoney() {
		return getOrderNotNull().hasSubtractMoney();
	}

	/** 有可能等于null */
	public CharSequence getPaidStatusDesc() {
		return isPaymentrecordsExist() ? getPaymentrecordsVo().getPaidStatusDesc() : null;
	}

	/** 有可能等于null */
	public CharSequence getObligationDesc() {
		// Unlike getPaidStatusDesc, this first gives the record this vo's context before reading
		// its text.
		return isPaymentrecordsReady() ? getPaymentrecordsVo().getObligationDesc() : null;
	};

	/**
	 * 没有支付记录时返回false
	 */
	public boolean isPaid() {
		return isPaymentrecordsExist() ? getPaymentrecordsVo().isPaid() : false;
	}
	
	private boolean isPaymentrecordsExist() {
		return getPaymentrecordsVo() != null;
	}
	
	/**
	 * Has a side effect: when a record exists it receives the current context, so this check must
	 * run before any text that depends on that context is read.
	 */
	private boolean isPaymentrecordsReady() {
		boolean result;
		if (isPaymentrecordsExist()) {
			getPaymentrecordsVo().setContext(getContext());
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	public CharSequence getOutStorageStatusNameAndDeliverStatusName() {
		return getOrderNotNull().getOutStorageStatusNameAndDeliverStatusName();
	}
	
	/**是否需要发 票*/
	public boolean isInvoiceNeed() {
		return getOrderNotNull().isInvoiceNeed();
	}
	
	/**发票信息 是否是 含税*/
	public boolean isInvoiceAddedTax() {
		return getOrderNotNull().isInvoiceAddedTax();
	}
	
	public int getStatus() {
		return getOrderNotNull().getStatus();
	}
	
	public void setDeliveryDate(Date deliveryDate) {
		getOrderNotNull().setDeliveryDate(deliveryDate);
	}
	
	public double getTaxation() {
		return getOrderNotNull().getTaxation();
	}
	
	public Integer getPayStatus() {
		return getOrderNotNull().getPayStatus();
	}

	public String getOrderWeightDesc(OrderDetailVo orderDetail) {
		OrderDataSo orderDetailSoNotNull = orderDetail.getOrderDataSoNotNull();
		// The weight is rounded to two decimal places as a string, then formatted by
		// formatValueAccountant with two decimals; a space and the weight unit are appended.
		String weight = NumberUtils.formatValueAccountant(NumberUtils.getRoundStringValue(String.valueOf(orderDetailSoNotNull.getData().getWeight()), 2), 2);
		String weightUnit = orderDetailSoNotNull.getData().getWeightUnit();
		return weight + " " + weightUnit;
	};
	
	public CommodityListDetailVersionVo getCommodityItemList(OrderDetailVo orderDetail){
		
		OrderDataSo orderDetailSoNotNull = orderDetail.getOrderDataSoNotNull();
		
		CommodityListDetailVersionVo commodityItemList = new CommodityListDetailVersionVo();
		
		OrderDetailSoToCommodityListDetailVersionItemVo converter = new OrderDetailSoToCommodityListDetailVersionItemVo();
				
		if (orderDetailSoNotNull != null) {
			Order data = orderDetailSoNotNull.getData();
			ArrayList<OrderDetail> details = data.getDetails();
			// Each OrderDetail line becomes one CommodityListDetailVersionItemVo through the
			// converter. Without order data the returned vo is left without an item list being
			// set.
			ArrayList<CommodityListDetailVersionItemVo> itemList = converter.convertToList(details);
			commodityItemList.setItemList(itemList);
		}
		
		return commodityItemList;
	}

}
