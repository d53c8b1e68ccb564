/*
 * Holds the server's account settings as read from JSON, with part of them exposed through
 * IServerSetting by the @Override getters. Order and return flows each come as an ordered array of
 * status codes plus maps from status code to name. Around them sit feature flags, freight, tax and
 * share settings. Flags mix types: Integer or int holding 0 or 1, String holding "0" or "1", a
 * Boolean and a boolean. The class only stores and returns values and never checks them.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.ProductTagsSo;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.core.IServerSetting;

import java.util.HashMap;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsSo extends BaseSo implements IServerSetting {

	private static final long serialVersionUID = 1L;
	/**
	     * 订单流程
	 */
	private int[] processList;
	
	/**
	     * 订单流程
	 */
	private HashMap<Integer,String> processMap;

	/**
	 * Stored and returned as given.
	 */
	private ShareSettingSo shareSetting;

	/**
	     *  订单状态流程Map
	 */
	private HashMap<Integer,String> status_Map;
	/**
	 * Return counterpart of processMap, keyed by status code; Jackson derives the JSON key from
	 * the getter name, so getReturn_processMap maps to "return_processMap" and renaming the
	 * accessor would change the key it reads.
	 */
	private HashMap<Integer,String> return_processMap;
	/**
	    	 *  退货单状态流程Map
	 */
	private HashMap<Integer,String> return_status_Map;
	
	/**
	     * 退货流程
	 */
	private int[] return_processList;

	/**
	 * 是否启用货号
	 */
	private Integer isUseInventory;

	/**
	 * 代理商查看型号还是货号
	 */
	private Integer inventoryAgentShowType;

	/**
	 * 是否使用自定义标签
	 */
	private Integer isUseProductDefined;
	
	/**
	 * 是否使用商品商品图片上传
	 */
	private Integer isUseProductImage;
	
	/**
	 * 用户导出自定义标签时的列宽
	 */
	private Integer customAttributeStitchWidth;
	
	/**
	 * 免运费门槛
	 */
	private double freeDeliveryThreshold;
	
	/**
	 * 是否启用免运费
	 */
	private int isEnabledFreeDelivery;

	/**
	 * 是否开放下单金额运费
	 */
	private int isOrderFreight;
	
	/**
	 * Primitive like the freight flag above, so it is 0 when the JSON omits it; this class gives
	 * its values no meaning.
	 */
	private int orderFreightBillingMethod;

	/**
	 * 是否填写送货时间0--否，1--是
	 */
	private Integer isNecessaryDeliveryDate;

	/**
	 * Boxed, so it is null when absent; isHasShareRight returns the Boolean itself, so using it
	 * directly in a condition throws a NullPointerException when it was never set.
	 */
	private Boolean hasShareRight;
	/**
	 * 是否开启客户分享[0.不开启 ;1.开启];
	 */
	private String isEnabledCustomerShare;
	/**
	 * 资金账户[0.不开启 ;1.开启];
	 */
	private String isEnabledFundAccount;
	
	/**
	 * 是否使用加价发票 0否  1 是
	 */
	private Integer isAddValueInvoice;
	
	/**
	 * 是否使用品牌进行筛选和搜索 0否  1 是
	 */
	private String isUseProductBrand;
	
	/**
	 * 是否启用经销商需要审核后才能下单 0 否  1 是
	 */
	private Integer isEnabledRatifyOrder;
	
	/**
	 * 是否起调价屏蔽
	 */
	@JsonProperty("isPriceShield")
	private boolean isPriceShield;

	/**
	 * 是否为代理商设置最低起订量(0--否,1--是)
	 */
	private Integer isUseMinQuantity;
	
	/**
	 * 是否增加区域设置(0--否,1--是)
	 */
	private String isEnabledCustomRegion;

	/**
	 * Stored and returned as given; null when the JSON has no productTags.
	 */
	private List<ProductTagsSo> productTags;
	
	/**
	 * 是否设置最高订货量(0--否,1--是)
	 */
	private Integer isUseMaxQuantity;
	
	/**
	 * 是否使用物流公司(0--否,1--是)
	 */
	private Integer isUseLogisticCompany;
	
	/**
	 * 是否使用商品级别折扣
	 */
	private Integer isUseDisCount;
	
	/**
	 * 含税,不含税
	 */
	private Integer taxation;//1为含税,0为不含税

	/**
	 * 计价单位
	 */
	private String weightUnitName;
	
	/**
	 * 是否启用发票
	 */
	private Integer isEnabledInvoice;
	
	/**
	 * 是否使用商品重量
	 */
	private Integer isUseProductWeight;
	
	/**
	 * 增值税率
	 */
	private double addValueTaxrate;
	
	/**
	 * 分级加价税率
	 */
	private double taxrate;

	public Integer getIsEnabledRatifyOrder() {
		return isEnabledRatifyOrder;
	}

	public void setIsEnabledRatifyOrder(Integer isEnabledRatifyOrder) {
		this.isEnabledRatifyOrder = isEnabledRatifyOrder;
	}

	/**
	 * This flag is a String, unlike the Integer flags, so callers compare it with "1" instead of
	 * 1; the same holds for isEnabledFundAccount, isEnabledCustomerShare and
	 * isEnabledCustomRegion.
	 */
	public String getIsUseProductBrand() {
		return isUseProductBrand;
	}

	public void setIsUseProductBrand(String isUseProductBrand) {
		this.isUseProductBrand = isUseProductBrand;
	}

	public Integer getIsAddValueInvoice() {
		return isAddValueInvoice;
	}

	public void setIsAddValueInvoice(Integer isAddValueInvoice) {
		this.isAddValueInvoice = isAddValueInvoice;
	}

	public String getIsEnabledFundAccount() {
		return isEnabledFundAccount;
	}

	public void setIsEnabledFundAccount(String isEnabledFundAccount) {
		this.isEnabledFundAccount = isEnabledFundAccount;
	}

	public String getIsEnabledCustomerShare() {
		return isEnabledCustomerShare;
	}

	public void setIsEnabledCustomerShare(String isEnabledCustomerShare) {
		this.isEnabledCustomerShare = isEnabledCustomerShare;
	}

	public Boolean isHasShareRight() {
		return hasShareRight;
	}

	public void setHasShareRight(Boolean hasShareRight) {
		this.hasShareRight = hasShareRight;
	}

	public Integer getIsUseMinQuantity() {
		return isUseMinQuantity;
	}

	public void setIsUseMinQuantity(Integer isUseMinQuantity) {
		this.isUseMinQuantity = isUseMinQuantity;
	}
	
	public Integer getIsUseMaxQuantity() {
		return isUseMaxQuantity;
	}

	public void setIsUseMaxQuantity(Integer isUseMaxQuantity) {
		this.isUseMaxQuantity = isUseMaxQuantity;
	}

	@Override
	public boolean isPriceShield() {
		return isPriceShield;
	}

	public void setPriceShield(boolean isPriceShield) {
		this.isPriceShield = isPriceShield;
	}

	/**
	 * An int flag, read as 0 (off) when the JSON omits it, with no null case.
	 */
	@Override
	public int getIsOrderFreight() {
		return isOrderFreight;
	}

	public void setIsOrderFreight(int isOrderFreight) {
		this.isOrderFreight = isOrderFreight;
	}
	
	public int getOrderFreightBillingMethod() {
		return orderFreightBillingMethod;
	}

	public void setOrderFreightBillingMethod(int orderFreightBillingMethod) {
		this.orderFreightBillingMethod = orderFreightBillingMethod;
	}
	
	public int getIsEnabledFreeDelivery() {
		return isEnabledFreeDelivery;
	}

	public void setIsEnabledFreeDelivery(int isEnabledFreeDelivery) {
		this.isEnabledFreeDelivery = isEnabledFreeDelivery;
	}

	/**
	 * A double, so it is 0.0 when absent; it is stored independently of isEnabledFreeDelivery, and
	 * nothing here ties the two together.
	 */
	public double getFreeDeliveryThreshold() {
		return freeDeliveryThreshold;
	}

	public void setFreeDeliveryThreshold(double freeDeliveryThreshold) {
		this.freeDeliveryThreshold = freeDeliveryThreshold;
	}
	
	public Integer getCustomAttributeStitchWidth() {
		return customAttributeStitchWidth;
	}

	public void setCustomAttributeStitchWidth(Integer customAttributeStitchWidth) {
		this.customAttributeStitchWidth = customAttributeStitchWidth;
	}
	
	public Integer getIsUseProductImage() {
		return isUseProductImage;
	}
	
	public void setIsUseProductImage(Integer isUseProductImage) {
		this.isUseProductImage = isUseProductImage;
	}
	
	public Integer getIsUseProductDefined() {
		return isUseProductDefined;
	}

	public void setIsUseProductDefined(Integer isUseProductDefined) {
		this.isUseProductDefined = isUseProductDefined;
	}

	/**
	 * Order status codes in flow order; processMap and status_Map look names up by these same
	 * codes. The array is returned as stored, not copied.
	 */
	public int[] getProcessList() {
		return processList;
	}

	public void setProcessList(int[] processList) {
		this.processList = processList;
	}

	public HashMap<Integer, String> getProcessMap() {
		return processMap;
	}

	public void setProcessMap(HashMap<Integer, String> processMap) {
		this.processMap = processMap;
	}

	/**
	 * getShareSetting and setShareSetting are split apart here, but they read and write the same
	 * field.
	 */
	public ShareSettingSo getShareSetting() {
		return shareSetting;
	}

	public Integer getIsNecessaryDeliveryDate() {
		return isNecessaryDeliveryDate;
	}

	public void setIsNecessaryDeliveryDate(Integer isNecessaryDeliveryDate) {
		this.isNecessaryDeliveryDate = isNecessaryDeliveryDate;
	}

	public void setShareSetting(ShareSettingSo shareSetting) {
		this.shareSetting = shareSetting;
	}

	/**
	 * @return the status_Map
	 */
	public HashMap<Integer, String> getStatus_Map() {
		return status_Map;
	}

	/**
	 * @param status_Map the status_Map to set
	 */
	public void setStatus_Map(HashMap<Integer, String> status_Map) {
		this.status_Map = status_Map;
	}

	/**
	 * @return the return_processMap
	 */
	public HashMap<Integer, String> getReturn_processMap() {
		return return_processMap;
	}

	/**
	 * @param return_processMap the return_processMap to set
	 */
	public void setReturn_processMap(HashMap<Integer, String> return_processMap) {
		this.return_processMap = return_processMap;
	}

	/**
	 * @return the return_status_Map
	 */
	public HashMap<Integer, String> getReturn_status_Map() {
		return return_status_Map;
	}

	/**
	 * @param return_status_Map the return_status_Map to set
	 */
	public void setReturn_status_Map(HashMap<Integer, String> return_status_Map) {
		this.return_status_Map = return_status_Map;
	}

	/**
	 * @return the return_processList
	 */
	public int[] getReturn_processList() {
		return return_processList;
	}

	/**
	 * @param return_processList
	 *            the return_processList to set
	 */
	public void setReturn_processList(int[] return_processList) {
		this.return_processList = return_processList;
	}

	@Override
	public Integer getIsUseInventory() {
		return isUseInventory;
	}

	public void setIsUseInventory(Integer isUseInventory) {
		this.isUseInventory = isUseInventory;
	}

	@Override
	public Integer getInventoryAgentShowType() {
		return inventoryAgentShowType;
	}

	public void setInventoryAgentShowType(Integer inventoryAgentShowType) {
		this.inventoryAgentShowType = inventoryAgentShowType;
	}

	@Override
	public Integer getIsUseProductWeight() {
		return isUseProductWeight;
	}

	@Override
	public Integer getTaxation() {
		return taxation;
	}

	@Override
	public Integer getIsUseLogisticCompany() {
		return isUseLogisticCompany;
	}

	@Override
	public double getAddValueTaxrate() {
		return addValueTaxrate;
	}

	@Override
	public Integer getIsUseDisCount() {
		return isUseDisCount;
	}

	/**
	 * taxrate and addValueTaxrate are separate doubles, each 0.0 when the JSON omits it.
	 */
	@Override
	public double getTaxrate() {
		return taxrate;
	}

	public void setTaxation(Integer taxation) {
		this.taxation = taxation;
	}

	public void setIsUseProductWeight(Integer isUseProductWeight) {
		this.isUseProductWeight = isUseProductWeight;
	}

	public void setIsUseLogisticCompany(Integer isUseLogisticCompany) {
		this.isUseLogisticCompany = isUseLogisticCompany;
	}

	public void setAddValueTaxrate(double addValueTaxrate) {
		this.addValueTaxrate = addValueTaxrate;
	}

	public void setIsUseDisCount(Integer isUseDisCount) {
		this.isUseDisCount = isUseDisCount;
	}

	public void setTaxrate(double taxrate) {
		this.taxrate = taxrate;
	}

	@Override
	public String getWeightUnitName() {
		return weightUnitName;
	}

	public void setWeightUnitName(String weightUnitName) {
		this.weightUnitName = weightUnitName;
	}

	public Integer getIsEnabledInvoice() {
		return isEnabledInvoice;
	}

	public void setIsEnabledInvoice(Integer isEnabledInvoice) {
		this.isEnabledInvoice = isEnabledInvoice;
	}

	public String getIsEnabledCustomRegion() {
		return isEnabledCustomRegion;
	}

	public void setIsEnabledCustomRegion(String isEnabledCustomRegion) {
		this.isEnabledCustomRegion = isEnabledCustomRegion;
	}

	public List<ProductTagsSo> getProductTags() {
		return productTags;
	}

	public void setProductTags(List<ProductTagsSo> productTags) {
		this.productTags = productTags;
	}
}
