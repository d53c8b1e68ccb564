/*
 * Company with its ordering settings, read from JSON and exposed through getters only. Many
 * switches are boxed Integer flags that may be null; the two static helpers turn such raw values
 * into answers, one testing the inventory flag through NumberUtils and one giving the agent's
 * inventory display as one of the INVENTORY_SHOW constants.
 */
package com.elnora.ydh.agents.o.so.company;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;
import com.quavanor.mobile.util.NumberUtils;

/**
 * 公司（厂家或客户）及其订货设置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanySo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/** 库存显示方式：不显示 */
	public static final int INVENTORY_SHOW_NONE = 0;
	/** 库存显示方式：显示数量 */
	public static final int INVENTORY_SHOW_COUNT = 1;
	/** 库存显示方式：只显示有或无 */
	public static final int INVENTORY_SHOW_YES_OR_NO = 2;

	/**
	 * 是否启用库存：大于0为启用
	 */
	public static boolean isUseInventory(Integer isUseInventory) {
		return NumberUtils.isTrue(isUseInventory);
	}

	/**
	 * 库存显示方式，没有设置时为不显示
	 */
	public static int getInventoryAgentShowType(Integer inventoryAgentShowType) {
		// Any non-null value is returned unchanged, e.g. 2 stays INVENTORY_SHOW_YES_OR_NO; values
		// outside 0 to 2 are not checked here.
		return inventoryAgentShowType == null ? INVENTORY_SHOW_NONE : inventoryAgentShowType;
	}

	/** 公司名称 */
	private String name;

	/** 订货名称 */
	private String orderName;

	/** 客服电话 */
	private String servicePhone;

	/** 联系人 */
	private String linkman;

	/** 联系人电话 */
	private String linkmanPhone;

	/** 是否启用多市场价 */
	private Integer isMultiMarketPrice;

	/** 是否启用库存 */
	private Integer isUseInventory;

	/** 代理商看到的库存显示方式 */
	private Integer inventoryAgentShowType;

	/** 1为含税，0为不含税 */
	private Integer taxation;

	/** 普通发票税率（%） */
	private double taxrate;

	/** 增值税发票税率（%） */
	private double addValueTaxrate;

	/** 是否开增值税发票 */
	private Integer isAddValueInvoice;

	/** 是否启用运费 */
	private Integer isOrderFreight;

	/** 是否使用物流公司 */
	private Integer isUseLogisticCompany;

	/** 是否使用商品图片 */
	private Integer isUseProductImage;

	public String getName() {
		return name;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getLinkmanPhone() {
		return linkmanPhone;
	}

	public Integer getIsMultiMarketPrice() {
		return isMultiMarketPrice;
	}

	/**
	 * Raw and possibly null; the static isUseInventory interprets it instead of a direct
	 * comparison.
	 */
	public Integer getIsUseInventory() {
		return isUseInventory;
	}

	/**
	 * Raw and possibly null; getInventoryAgentShowType turns null into INVENTORY_SHOW_NONE.
	 */
	public Integer getInventoryAgentShowType() {
		return inventoryAgentShowType;
	}

	public Integer getTaxation() {
		return taxation;
	}

	/**
	 * taxrate and addValueTaxrate are primitive doubles in percent, so a missing rate reads as 0,
	 * and 13 means 13 %.
	 */
	public double getTaxrate() {
		return taxrate;
	}

	public double getAddValueTaxrate() {
		return addValueTaxrate;
	}

	public Integer getIsAddValueInvoice() {
		return isAddValueInvoice;
	}

	public Integer getIsOrderFreight() {
		return isOrderFreight;
	}

	public Integer getIsUseLogisticCompany() {
		return isUseLogisticCompany;
	}

	public Integer getIsUseProductImage() {
		return isUseProductImage;
	}
}
