/*
 * Core layer of the order detail: it holds the server's order response and its payment records,
 * and turns order fields into display text. Every read of the order goes through getOrderNotNull,
 * which passes the response, and then its data, through ObjectUtils.getNotNull with their classes.
 * Most getters either pass one order field through or map null to an empty string. Members marked
 * JsonIgnore are derived views that are left out when the object is serialized.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quavanor.mobile.util.ObjectUtils;

/**
 * 订单详情vo的核心层：服务端返回的订单及其支付记录
 * <p>应付金额(实际金额)：优惠订单为优惠后的金额，否则为订单金额
 */
public class OrderDetailVoWithActualMoney extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the raw server response and may still be null before setOrderDataSo is called, which
	 * is why reads go through getOrderDataSoNotNull.
	 */
	private OrderDataSo orderDataSo;

	/**
	 * Payment records are stored separately from the order response and are not derived from it in
	 * this class.
	 */
	private PaymentrecordsVo paymentrecordsVo;

	public void setOrderDataSo(OrderDataSo orderDataSo) {
		this.orderDataSo = orderDataSo;
	}

	@JsonIgnore
	public OrderDataSo getOrderDataSoNotNull() {
		return ObjectUtils.getNotNull(orderDataSo, OrderDataSo.class);
	}

	@JsonIgnore
	public Order getOrderNotNull() {
		// The guard has two steps, the response first and then its data, so it covers both a
		// missing response and a response without data.
		return ObjectUtils.getNotNull(getOrderDataSoNotNull().getData(), Order.class);
	}

	public PaymentrecordsVo getPaymentrecordsVo() {
		return paymentrecordsVo;
	}

	public void setPaymentrecordsVo(PaymentrecordsVo paymentrecordsVo) {
		this.paymentrecordsVo = paymentrecordsVo;
	}

	public String getOrderNum() {
		return getOrderNotNull().getOrderNum();
	}

	public String getAddress() {
		return getOrderNotNull().getAddress();
	}

	public CharSequence getDispalyStatus() {
		return getOrderNotNull().getDispalyStatus();
	}

	public int getNextProcessType() {
		return getOrderNotNull().getNextProcessType();
	}

	public CharSequence getNextProcessTypeName() {
		return getOrderNotNull().getNextProcessTypeName();
	}

	public Long getVersion() {
		return getOrderNotNull().getVersion();
	}

	public boolean isDiscountOrder() {
		return getOrderNotNull().isDiscountOrder();
	}

	public boolean isOrderGoods() {
		return getOrderNotNull().isOrderGoods();
	}

	public boolean isSalesReturn() {
		return getOrderNotNull().isSalesReturn();
	}

	public boolean isOutStorageAffirm() {
		return getOrderNotNull().isOutStorageAffirm();
	}

	public boolean isDeliverAffirm() {
		return getOrderNotNull().isDeliverAffirm();
	}

	@JsonIgnore
	public RemarkListVo getRemarkListVo() {
		// A new RemarkListVo is created on every call from the order's remarks as they are at that
		// moment.
		return new RemarkListVo(getOrderNotNull().getRemarks());
	}

	@JsonIgnore
	public LogListVo getLogListVo() {
		// A new LogListVo is created on each call from the order's current logs, in the same way
		// as getRemarkListVo.
		return new LogListVo(getOrderNotNull().getLogs());
	}

	/** 订单列表中的这一项(列表按订单号更新) */
	@JsonIgnore
	public OrderItemVo getOrderItemVo() {
		// A new ObjectMapper is built on each call. convertValue copies the order's properties
		// into a new OrderItemVo, and with FAIL_ON_UNKNOWN_PROPERTIES off, any property that
		// OrderItemVo lacks is skipped instead of throwing.
		ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return objectMapper.convertValue(getOrderNotNull(), OrderItemVo.class);
	}

	/**
	 * 应付金额：优惠订单为优惠后的金额，否则为订单金额
	 */
	protected double getDealWithPrice(Context context) {
		// For example, a discount order with money 100 and discount money 80 yields 80, while a
		// non-discount order with money 100 yields 100.
		Order order = getOrderNotNull();
		return order.isDiscountOrder() ? order.getDiscountMoneyDoubleValue() : order.getMoneyDoubleValue();
	}

	public CharSequence getDealWithPriceDesc(Context context) {
		// AppHelper.getPriceDesc formats the number chosen by getDealWithPrice.
		return AppHelper.getPriceDesc(context, getDealWithPrice(context));
	}

	/** 实际金额 */
	public CharSequence getActualMoneyDesc(Context context) {
		return getOrderNotNull().getActualMoneyDesc(context);
	}

	public CharSequence getContactDesc(Context context) {
		return getOrderNotNull().getContactDesc();
	}

	/** 收货人的手机 */
	public CharSequence getPhoneDesc(Context context) {
		String mobile = getOrderNotNull().getMobile();
		// Only the mobile number is used; unlike ReceiptInfoItemVo.getPhoneDesc, there is no
		// fallback to the phone field.
		return mobile == null ? "" : mobile;
	}

	public CharSequence getDiscountMoneyDesc(Context context) {
		// The discount amount is formatted whether or not isDiscountOrder is true.
		return AppHelper.getPriceDesc(context, getOrderNotNull().getDiscountMoneyDoubleValue());
	}

	/** 出货记录数，没有物流单时为0 */
	public int getLogisticsBillListVoItemListSize() {
		return 0;
	}

	/** 待收货的物流单数 */
	public int getItemListConfirmationOfGoodsReceiptSize() {
		return 0;
	}

	public CharSequence getLogisticsBillDesc() {
		return null;
	}

	/*--------------------- 订单详情中按 id 绑定的文本(tvXxx 对应 getXxx) ----------------------*/

	public CharSequence getContact() {
		return getOrderNotNull().getContact();
	}

	/** 商品清单: "共N种" */
	public CharSequence getCommodityListCountDesc() {
		// For example, an order with 3 product types gives "共3种".
		return "共" + getOrderNotNull().getProductTypeCount() + "种";
	}

	/** 赠品清单: "共N种" */
	public CharSequence getGiftListCountDesc() {
		java.util.ArrayList<?> gifts = getOrderNotNull().getPromotionGifts();
		// A null gift list counts as 0 and gives "共0种".
		return "共" + (gifts == null ? 0 : gifts.size()) + "种";
	}

	/** 发票类型: 2 为增值税发票，其它为普通发票 */
	public CharSequence getInvoiceTypeDesc() {
		// The numeric rule lives in Order.isInvoiceAddedTax; this method only picks the label.
		return getOrderNotNull().isInvoiceAddedTax() ? "增值税发票" : "普通发票";
	}

	/** 发票抬头 */
	public CharSequence getInvoiceDesc1() {
		// Each invoice and bank field below maps null to an empty string through nullToEmpty.
		return nullToEmpty(getOrderNotNull().getInvoice());
	}

	public CharSequence getInvoiceContentDesc1() {
		return nullToEmpty(getOrderNotNull().getInvoiceContent());
	}

	public CharSequence getBankNameDesc() {
		return nullToEmpty(getOrderNotNull().getBankName());
	}

	public CharSequence getBankAccountDesc() {
		return nullToEmpty(getOrderNotNull().getBankAccount());
	}

	public CharSequence getTaxNumDesc1() {
		return nullToEmpty(getOrderNotNull().getTaxNum());
	}

	/** 备注数: "N条" */
	public CharSequence getRemarkSizeDesc() {
		java.util.ArrayList<com.elnora.ydh.agents.o.so.order.OrderRemarkVo> remarks = getOrderNotNull().getRemarks();
		// For example, two remarks give "2条", and a null list gives "0条".
		return (remarks == null ? 0 : remarks.size()) + "条";
	}

	/** 最新的一条备注(服务端按添加顺序返回，最后一条最新) */
	@JsonIgnore
	protected com.elnora.ydh.agents.o.so.order.OrderRemarkVo getLastRemark() {
		java.util.ArrayList<com.elnora.ydh.agents.o.so.order.OrderRemarkVo> remarks = getOrderNotNull().getRemarks();
		// An empty OrderRemarkVo is returned instead of null, so the three remark getters below
		// can call methods on it directly; any null fields on it then become empty strings.
		if (remarks == null || remarks.isEmpty()) {
			return new com.elnora.ydh.agents.o.so.order.OrderRemarkVo();
		}
		return remarks.get(remarks.size() - 1);
	}

	public CharSequence getRemarkContent() {
		return nullToEmpty(getLastRemark().getContent());
	}

	public CharSequence getRemarkOperator() {
		return nullToEmpty(getLastRemark().getOperator());
	}

	public CharSequence getRemarkCreateTimeDesc() {
		CharSequence desc = getLastRemark().getCreateTimeDesc();
		// getCreateTimeDesc already returns a CharSequence, and nullToEmpty only accepts a String,
		// so the null check is written out here.
		return desc == null ? "" : desc;
	}

	private static CharSequence nullToEmpty(String value) {
		// Only null is replaced; empty or blank strings pass through unchanged.
		return value == null ? "" : value;
	}
}
