/*
 * Holds every editable field of one product in the add or edit form. Most fields are nullable
 * boxed values or strings, alongside nested brand, category, price, image, attachment and code
 * objects. Nearly all methods only store or return a value. getWeightForString turns the weight
 * into editor text, and validate throws before saving when the name or the category is missing. A
 * group of inventory and bookkeeping fields near the end has setters only.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.o.so.product.ProductBrandSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增/修改商品表单中的一个商品(一个规格)，保存时由 AppManager 转成 NewAppendProductSo 传到后台
 */
public class CorpAppendCommodityItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	/** 上架状态：0 可售(新增默认)，1 停售 */
	private String status = "0";
	/**
	 * The unit is kept both as an id and as a display name, and setting one does not update the
	 * other.
	 */
	private Long productUnitId;
	private String productUnitName;
	private ProductBrandSo productBrand;
	/**
	 * productTypeId and productTypeSo are independent fields, and writing one leaves the other as
	 * it was.
	 */
	private Long productTypeId;
	private AppendNewProductTypeSo productTypeSo;
	private ArrayList<Integer> tags;
	private ArrayList<CustomerPriceSo> priceCustomerList;
	private ArrayList<ProductPriceSo> priceList;
	/**
	 * There are two image collections: album holds strings and albumList holds ProductImgSo
	 * objects. Neither setter copies its argument, so this item shares the array or list the
	 * caller passes.
	 */
	private String[] album;
	private ArrayList<ProductImgSo> albumList;
	private ProductImgSo mainImg;
	private ArrayList<AccessoryVo> attachmentList;
	private String barcode;
	private String code;
	/**
	 * desc and description are separate text fields, and each setter writes only its own.
	 */
	private String desc;
	private String description;
	private String keywords;
	/**
	 * The boxed market price and weight are null when unset; getWeightForString maps a null weight
	 * to null text.
	 */
	private Double marketPrice;
	private Double weight;
	/**
	 * The sort number is kept as text and is not parsed here.
	 */
	private String sortNum;
	/**
	 * Up to five spec name and value pairs are stored, numbered 1 to 5, each in its own field
	 * rather than in a list.
	 */
	private String mulspec1Name;
	private String mulspec1Value;
	private String mulspec2Name;
	private String mulspec2Value;
	private String mulspec3Name;
	private String mulspec3Value;
	private String mulspec4Name;
	private String mulspec4Value;
	private String mulspec5Name;
	private String mulspec5Value;
	/**
	 * Ten free-text property slots, property1 to property10, each a separate string field.
	 */
	private String property1;
	private String property2;
	private String property3;
	private String property4;
	private String property5;
	private String property6;
	private String property7;
	private String property8;
	private String property9;
	private String property10;
	/**
	 * Three package-spec name and value pairs follow, then packagespecStatus, whose lower-case s
	 * is repeated in its accessors.
	 */
	private String packageSpec1Name;
	private String packageSpec1Value;
	private String packageSpec2Name;
	private String packageSpec2Value;
	private String packageSpec3Name;
	private String packageSpec3Value;
	private String packagespecStatus;
	private String remark;
	private String customAttributeStitch;
	private CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo;
	/**
	 * The inventory count, prepared count and warning threshold are boxed Doubles, so they stay
	 * null until set.
	 */
	private Double inventoryCount;
	private Double prepareCount;
	private Double warningCount;
	private String inventoryModifyTime;
	private Integer inventoryVersion;
	private String dbid;
	private String spec;
	private String tagId;
	private String opTime;
	private Integer num;
	private Integer queryStatus;
	private Integer isGroup;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getProductUnitId() {
		return productUnitId;
	}

	public void setProductUnitId(Long productUnitId) {
		this.productUnitId = productUnitId;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public ProductBrandSo getProductBrand() {
		return productBrand;
	}

	public void setProductBrand(ProductBrandSo productBrand) {
		this.productBrand = productBrand;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public AppendNewProductTypeSo getProductTypeSo() {
		return productTypeSo;
	}

	public void setProductTypeSo(AppendNewProductTypeSo productTypeSo) {
		this.productTypeSo = productTypeSo;
	}

	public ArrayList<Integer> getTags() {
		return tags;
	}

	public void setTags(ArrayList<Integer> tags) {
		this.tags = tags;
	}

	public ArrayList<CustomerPriceSo> getPriceCustomerList() {
		return priceCustomerList;
	}

	public void setPriceCustomerList(List<CustomerPriceSo> priceCustomerList) {
		// Any List is accepted, but a new ArrayList copy is stored, so later changes to the
		// caller's list do not show here and the getter can return an ArrayList. A null argument
		// stays null instead of becoming an empty list.
		this.priceCustomerList = priceCustomerList == null ? null : new ArrayList<CustomerPriceSo>(priceCustomerList);
	}

	public ArrayList<ProductPriceSo> getPriceList() {
		return priceList;
	}

	/**
	 * Unlike setPriceCustomerList, this setter keeps the caller's list itself, so edits made
	 * through either reference are shared.
	 */
	public void setPriceList(ArrayList<ProductPriceSo> priceList) {
		this.priceList = priceList;
	}

	public String[] getAlbum() {
		return album;
	}

	public void setAlbum(String[] album) {
		this.album = album;
	}

	public ArrayList<ProductImgSo> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(ArrayList<ProductImgSo> albumList) {
		this.albumList = albumList;
	}

	public ProductImgSo getMainImg() {
		return mainImg;
	}

	public void setMainImg(ProductImgSo mainImg) {
		this.mainImg = mainImg;
	}

	public ArrayList<AccessoryVo> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(ArrayList<AccessoryVo> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public Double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getSortNum() {
		return sortNum;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}

	public String getMulspec1Name() {
		return mulspec1Name;
	}

	public void setMulspec1Name(String mulspec1Name) {
		this.mulspec1Name = mulspec1Name;
	}

	public String getMulspec1Value() {
		return mulspec1Value;
	}

	public void setMulspec1Value(String mulspec1Value) {
		this.mulspec1Value = mulspec1Value;
	}

	public String getMulspec2Name() {
		return mulspec2Name;
	}

	public void setMulspec2Name(String mulspec2Name) {
		this.mulspec2Name = mulspec2Name;
	}

	public String getMulspec2Value() {
		return mulspec2Value;
	}

	public void setMulspec2Value(String mulspec2Value) {
		this.mulspec2Value = mulspec2Value;
	}

	public String getMulspec3Name() {
		return mulspec3Name;
	}

	public void setMulspec3Name(String mulspec3Name) {
		this.mulspec3Name = mulspec3Name;
	}

	public String getMulspec3Value() {
		return mulspec3Value;
	}

	public void setMulspec3Value(String mulspec3Value) {
		this.mulspec3Value = mulspec3Value;
	}

	public String getMulspec4Name() {
		return mulspec4Name;
	}

	public void setMulspec4Name(String mulspec4Name) {
		this.mulspec4Name = mulspec4Name;
	}

	public void setMulspec4Value(String mulspec4Value) {
		this.mulspec4Value = mulspec4Value;
	}

	public String getMulspec5Name() {
		return mulspec5Name;
	}

	public void setMulspec5Name(String mulspec5Name) {
		this.mulspec5Name = mulspec5Name;
	}

	public void setMulspec5Value(String mulspec5Value) {
		this.mulspec5Value = mulspec5Value;
	}

	public String getProperty1() {
		return property1;
	}

	public void setProperty1(String property1) {
		this.property1 = property1;
	}

	public String getProperty2() {
		return property2;
	}

	public void setProperty2(String property2) {
		this.property2 = property2;
	}

	public String getProperty3() {
		return property3;
	}

	public void setProperty3(String property3) {
		this.property3 = property3;
	}

	public String getProperty4() {
		return property4;
	}

	public void setProperty4(String property4) {
		this.property4 = property4;
	}

	public String getProperty5() {
		return property5;
	}

	public void setProperty5(String property5) {
		this.property5 = property5;
	}

	public String getProperty6() {
		return property6;
	}

	public void setProperty6(String property6) {
		this.property6 = property6;
	}

	public String getProperty7() {
		return property7;
	}

	public void setProperty7(String property7) {
		this.property7 = property7;
	}

	public String getProperty8() {
		return property8;
	}

	public void setProperty8(String property8) {
		this.property8 = property8;
	}

	public String getProperty9() {
		return property9;
	}

	public void setProperty9(String property9) {
		this.property9 = property9;
	}

	public String getProperty10() {
		return property10;
	}

	public void setProperty10(String property10) {
		this.property10 = property10;
	}

	public String getPackageSpec1Name() {
		return packageSpec1Name;
	}

	public void setPackageSpec1Name(String packageSpec1Name) {
		this.packageSpec1Name = packageSpec1Name;
	}

	public String getPackageSpec1Value() {
		return packageSpec1Value;
	}

	public void setPackageSpec1Value(String packageSpec1Value) {
		this.packageSpec1Value = packageSpec1Value;
	}

	public String getPackageSpec2Name() {
		return packageSpec2Name;
	}

	public void setPackageSpec2Name(String packageSpec2Name) {
		this.packageSpec2Name = packageSpec2Name;
	}

	public String getPackageSpec2Value() {
		return packageSpec2Value;
	}

	public void setPackageSpec2Value(String packageSpec2Value) {
		this.packageSpec2Value = packageSpec2Value;
	}

	public String getPackageSpec3Name() {
		return packageSpec3Name;
	}

	public void setPackageSpec3Name(String packageSpec3Name) {
		this.packageSpec3Name = packageSpec3Name;
	}

	public String getPackageSpec3Value() {
		return packageSpec3Value;
	}

	public void setPackageSpec3Value(String packageSpec3Value) {
		this.packageSpec3Value = packageSpec3Value;
	}

	public String getPackagespecStatus() {
		return packagespecStatus;
	}

	public void setPackagespecStatus(String packagespecStatus) {
		this.packagespecStatus = packagespecStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCustomAttributeStitch() {
		return customAttributeStitch;
	}

	public void setCustomAttributeStitch(String customAttributeStitch) {
		this.customAttributeStitch = customAttributeStitch;
	}

	public CorpCommodityCodeAndBarCodeItemVo getCorpCommodityCodeAndBarCodeItemVo() {
		return corpCommodityCodeAndBarCodeItemVo;
	}

	public void setCorpCommodityCodeAndBarCodeItemVo(CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo) {
		// The given object itself is stored, not a copy, so later edits to it show through this
		// item.
		this.corpCommodityCodeAndBarCodeItemVo = corpCommodityCodeAndBarCodeItemVo;
	}

	/**
	 * From setInventoryCount down to setIsGroup, every value written has no matching getter in
	 * this class.
	 */
	public void setInventoryCount(Double inventoryCount) {
		this.inventoryCount = inventoryCount;
	}

	public void setPrepareCount(Double prepareCount) {
		this.prepareCount = prepareCount;
	}

	public void setWarningCount(Double warningCount) {
		this.warningCount = warningCount;
	}

	public void setInventoryModifyTime(String inventoryModifyTime) {
		this.inventoryModifyTime = inventoryModifyTime;
	}

	public void setInventoryVersion(Integer inventoryVersion) {
		this.inventoryVersion = inventoryVersion;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public void setQueryStatus(Integer queryStatus) {
		this.queryStatus = queryStatus;
	}

	public void setIsGroup(Integer isGroup) {
		this.isGroup = isGroup;
	}

	/**
	 * 重量的编辑框文本，没有重量时为空
	 */
	public String getWeightForString() {
		// A null weight returns null rather than the text "null" that string conversion would
		// give, so the edit box can stay empty. A set weight is passed to NumberUtils.toIntString.
		return weight == null ? null : NumberUtils.toIntString(weight);
	}

	/**
	 * 保存前检查：商品名称和商品类别必须填写
	 */
	public void validate() {
		// The checks run in order and stop at the first failure: with no name and no category,
		// only the name error is thrown.
		if (!StringUtils.hasText(name)) {
			throw new RuntimeException("商品名称不能为空");
		}
		// Only the selected category object counts here; a productTypeId on its own does not pass
		// this check.
		if (productTypeSo == null) {
			throw new RuntimeException("商品类别不能为空");
		}
	}
}
