/*
 * Holds one server order as Jackson reads it, with plain accessors for each JSON field and a set
 * of @JsonIgnore helpers that derive display values from those fields. The helpers read only this
 * object's state. orderType decides between goods and return, process.processList is scanned for
 * workflow steps, and status names, dates and amounts are turned into text through AppHelper. Each
 * helper checks its wrapper fields for null first. Missing values therefore yield false, zero or
 * an empty string, except the invoice check, which reads a missing flag as needing an invoice.
 * Because the helpers are ignored by Jackson, writing the object back to JSON emits only the
 * stored fields.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.elnora.sdk.o.so.order.OrderSo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 服务端的订单(订货单或退货单)：订单号、类型、状态、金额、收货信息、发票、备注、日志、明细、附件和流程
 * <p>orderType 1 为订货单，2 为退货单；流程 process 给出各步骤的编号和名称，3 为出库确认，4 为发货确认
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWithItem extends OrderSo {

	private static final long serialVersionUID = 1L;

	/** 订单的流程：步骤编号和名称 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Process implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Step numbers the order goes through. The outer class's isProcessContains scans this
		 * array for 3 and 4, and a null array counts as containing no step.
		 */
		private int[] processList;

		/**
		 * Maps step numbers to names. The helpers in this class do not read it; it is only carried
		 * for callers.
		 */
		private HashMap<Integer, String> status_Map;

		public int[] getProcessList() {
			return processList;
		}

		public void setProcessList(int[] processList) {
			this.processList = processList;
		}

		public HashMap<Integer, String> getStatus_Map() {
			return status_Map;
		}

		public void setStatus_Map(HashMap<Integer, String> status_Map) {
			this.status_Map = status_Map;
		}
	}

	private Long id;
	private Long userId;
	private String orderNum;
	/**
	 * Only 1 makes isOrderGoods true and only 2 makes isSalesReturn true. Null or any other value
	 * makes both false, while getOrderName still falls back to the goods label.
	 */
	private Integer orderType;
	private Integer type;
	private Integer status;
	private Integer payStatus;
	/**
	 * The Jackson property name comes from getDispalyStatus, so renaming the accessors would
	 * change which JSON key binds here.
	 */
	private String dispalyStatus;
	/**
	 * Primitive int, so a missing JSON value leaves it at 0 rather than null.
	 */
	private int nextProcessType;
	private String nextProcessTypeName;
	/**
	 * Both status names are joined by getOutStorageStatusNameAndDeliverStatusName, and each may be
	 * null independently.
	 */
	private String outStorageStatusName;
	private String deliverStatusName;
	/**
	 * The amounts are nullable wrappers. getMoneyDesc and getActualMoneyDesc print null as 0, and
	 * hasSubtractMoney treats a null subtractMoney as no reduction.
	 */
	private Double money;
	private Double actualMoney;
	private Double discountMoney;
	private Double subtractMoney;
	private Double freight;
	/**
	 * Integer flag read by isDiscountOrder(), where only 1 counts as true. The field and that
	 * method share a name, which Java allows.
	 */
	private Integer isDiscountOrder;
	private Long version;
	private Date createTime;
	private Date modifyTime;
	private String contact;
	private String mobile;
	private String address;
	private String addressLabel;
	/**
	 * Negative flag: null and false both mean an invoice is wanted, as isInvoiceNeed shows. Only
	 * an explicit true turns it off.
	 */
	private Boolean isNotInvoice;
	/**
	 * isInvoiceAddedTax reads this field, and only value 2 selects the added-tax invoice.
	 */
	private Integer invoiceType;
	/**
	 * Primitive double, so a missing JSON value reads as 0.0.
	 */
	private double taxation;
	private String bankName;
	private String bank;
	private String bankAccount;
	private String invoice;
	private String invoiceContent;
	private String taxNum;
	private String sendCompanyCode;
	private Double weight;
	private String weightUnit;
	private int productTypeCount;
	private CompanyVo customer;
	/**
	 * May be null, in which case isOutStorageAffirm and isDeliverAffirm both return false.
	 */
	private Process process;
	private PromotionSo promotionStrategy;
	private AccessoryVo[] orderAttachments;
	private ArrayList<OrderRemarkVo> remarks;
	private ArrayList<OrderLogSo> logs;
	private ArrayList<OrderDetail> details;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public String getDispalyStatus() {
		return dispalyStatus;
	}

	public void setDispalyStatus(String dispalyStatus) {
		this.dispalyStatus = dispalyStatus;
	}

	public int getNextProcessType() {
		return nextProcessType;
	}

	public void setNextProcessType(int nextProcessType) {
		this.nextProcessType = nextProcessType;
	}

	public String getNextProcessTypeName() {
		return nextProcessTypeName;
	}

	public void setNextProcessTypeName(String nextProcessTypeName) {
		this.nextProcessTypeName = nextProcessTypeName;
	}

	public String getOutStorageStatusName() {
		return outStorageStatusName;
	}

	public void setOutStorageStatusName(String outStorageStatusName) {
		this.outStorageStatusName = outStorageStatusName;
	}

	public String getDeliverStatusName() {
		return deliverStatusName;
	}

	public void setDeliverStatusName(String deliverStatusName) {
		this.deliverStatusName = deliverStatusName;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Double getActualMoney() {
		return actualMoney;
	}

	public void setActualMoney(Double actualMoney) {
		this.actualMoney = actualMoney;
	}

	public Double getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(Double discountMoney) {
		this.discountMoney = discountMoney;
	}

	public Double getSubtractMoney() {
		return subtractMoney;
	}

	public void setSubtractMoney(Double subtractMoney) {
		this.subtractMoney = subtractMoney;
	}

	public Double getFreight() {
		return freight;
	}

	public void setFreight(Double freight) {
		this.freight = freight;
	}

	public Integer getIsDiscountOrder() {
		return isDiscountOrder;
	}

	public void setIsDiscountOrder(Integer isDiscountOrder) {
		this.isDiscountOrder = isDiscountOrder;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressLabel() {
		return addressLabel;
	}

	public void setAddressLabel(String addressLabel) {
		this.addressLabel = addressLabel;
	}

	public Boolean getIsNotInvoice() {
		return isNotInvoice;
	}

	public void setIsNotInvoice(Boolean isNotInvoice) {
		this.isNotInvoice = isNotInvoice;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	public double getTaxation() {
		return taxation;
	}

	public void setTaxation(double taxation) {
		this.taxation = taxation;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getSendCompanyCode() {
		return sendCompanyCode;
	}

	public void setSendCompanyCode(String sendCompanyCode) {
		this.sendCompanyCode = sendCompanyCode;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public int getProductTypeCount() {
		return productTypeCount;
	}

	public void setProductTypeCount(int productTypeCount) {
		this.productTypeCount = productTypeCount;
	}

	public CompanyVo getCustomer() {
		return customer;
	}

	public void setCustomer(CompanyVo customer) {
		this.customer = customer;
	}

	public Process getProcess() {
		return process;
	}

	public void setProcess(Process process) {
		this.process = process;
	}

	public PromotionSo getPromotionStrategy() {
		return promotionStrategy;
	}

	public void setPromotionStrategy(PromotionSo promotionStrategy) {
		this.promotionStrategy = promotionStrategy;
	}

	public AccessoryVo[] getOrderAttachments() {
		return orderAttachments;
	}

	public void setOrderAttachments(AccessoryVo[] orderAttachments) {
		this.orderAttachments = orderAttachments;
	}

	public ArrayList<OrderRemarkVo> getRemarks() {
		return remarks;
	}

	public void setRemarks(ArrayList<OrderRemarkVo> remarks) {
		this.remarks = remarks;
	}

	public ArrayList<OrderLogSo> getLogs() {
		return logs;
	}

	public void setLogs(ArrayList<OrderLogSo> logs) {
		this.logs = logs;
	}

	public ArrayList<OrderDetail> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<OrderDetail> details) {
		this.details = details;
	}

	@JsonIgnore
	public boolean isOrderGoods() {
		// Null-safe comparison. An order whose type never arrived is neither goods nor return.
		return orderType != null && orderType.intValue() == 1;
	}

	@JsonIgnore
	public boolean isSalesReturn() {
		return orderType != null && orderType.intValue() == 2;
	}

	/** 订货单或退货单 */
	@JsonIgnore
	public CharSequence getOrderName() {
		// Anything that is not a return, including null or an unknown orderType, gets the goods
		// label. For example, orderType 3 yields the goods label.
		return isSalesReturn() ? "退货单" : "订货单";
	}

	/**
	 * Ignoring this boolean method stops Jackson from exposing it as a second property beside the
	 * Integer isDiscountOrder field bound through getIsDiscountOrder.
	 */
	@JsonIgnore
	public boolean isDiscountOrder() {
		return isDiscountOrder != null && isDiscountOrder.intValue() == 1;
	}

	@JsonIgnore
	public boolean hasSubtractMoney() {
		// Zero and negative amounts count as no reduction, as does null. For example, 0.0 gives
		// false and 5.0 gives true.
		return subtractMoney != null && subtractMoney.doubleValue() > 0;
	}

	/** 需要发票 */
	@JsonIgnore
	public boolean isInvoiceNeed() {
		// A response without the flag is treated as needing an invoice.
		return isNotInvoice == null || !isNotInvoice.booleanValue();
	}

	/** 增值税发票 */
	@JsonIgnore
	public boolean isInvoiceAddedTax() {
		// Null or any type other than 2 counts as a plain invoice.
		return invoiceType != null && invoiceType.intValue() == 2;
	}

	/** 流程中有出库确认(3) */
	@JsonIgnore
	public boolean isOutStorageAffirm() {
		// Delegates to isProcessContains, so a missing process or step list reads as false.
		return isProcessContains(3);
	}

	/** 流程中有发货确认(4) */
	@JsonIgnore
	public boolean isDeliverAffirm() {
		return isProcessContains(4);
	}

	/**
	 * Linear scan that returns on the first match, so duplicate steps are harmless. For example,
	 * with the list {1,3,5}, step 3 returns true at the second element, while step 4 scans all
	 * three and returns false.
	 */
	private boolean isProcessContains(int step) {
		if (process != null && process.getProcessList() != null) {
			for (int item : process.getProcessList()) {
				if (item == step) {
					return true;
				}
			}
		}
		return false;
	}

	@JsonIgnore
	public CharSequence getOutStorageStatusNameAndDeliverStatusName() {
		// Never returns null. With outStorage name A and deliver name B the result is "A/B", with
		// only B it is "B", and with neither it is an empty string.
		StringBuilder sb = new StringBuilder();
		if (outStorageStatusName != null) {
			sb.append(outStorageStatusName);
		}
		if (deliverStatusName != null) {
			// Checking the builder length rather than the first field avoids a leading '/' when
			// the out-storage name is null or empty.
			if (sb.length() > 0) {
				sb.append('/');
			}
			sb.append(deliverStatusName);
		}
		return sb.toString();
	}

	@JsonIgnore
	public CharSequence getCreateTimeDesc() {
		// A null creation time gives an empty string, and the formatter is not called.
		return createTime == null ? "" : AppHelper.getDateFormatString5(createTime);
	}

	/** 下单的年月，如 2026年12月 */
	@JsonIgnore
	public CharSequence getTimeYearMonthDesc() {
		// A new SimpleDateFormat is created on each call, so no formatter instance is shared
		// between threads. It formats with the device's default locale and time zone.
		return createTime == null ? "" : new SimpleDateFormat("yyyy年MM月").format(createTime);
	}

	@JsonIgnore
	public CharSequence getMoneyDesc(Context context) {
		// A null amount is passed as 0, so AppHelper.getPriceDesc is never handed a null.
		return AppHelper.getPriceDesc(context, money == null ? 0 : money.doubleValue());
	}

	@JsonIgnore
	public CharSequence getActualMoneyDesc(Context context) {
		// Same null-to-zero rule as getMoneyDesc, applied to the actual amount.
		return AppHelper.getPriceDesc(context, actualMoney == null ? 0 : actualMoney.doubleValue());
	}

	/** 发票抬头 */
	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getInvoiceContent() {
		return invoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}
}
