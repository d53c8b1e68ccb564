/*
 * Carries one product specification as Jackson reads it from the server, with plain accessors for
 * every field and unknown JSON properties ignored. Only two accessors compute anything.
 * getOrderPrice turns a missing order price into 0, and isPromoteBoolean turns the promote code
 * into a boolean. Nested types group related data: ShoppingCart holds the cart count and time,
 * ProductBrandSo the brand, PromotionSo the active promotion and ProductAlbumSo the images.
 * Wrapper fields stay null when the JSON omits them, while the primitive fields productCount and
 * prepareCount fall back to 0.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 服务端的商品(一个规格)：名称、编码、价格表、规格、合并规格(mg*)、包装规格、库存、自定义字段、
 * 图片、促销和购物车里的数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSoWithMergeGoods extends BaseSo {

	private static final long serialVersionUID = 1L;

	/** 排序号 */
	private String sortNum;

	/**
	 * The sort number is a string, so ordering on it compares text. For example, "10" sorts before
	 * "9" unless callers convert it to a number.
	 */
	public String getSortNum() {
		return sortNum;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}

	/** 商品在购物车中的数量和加入时间 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class ShoppingCart implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * A Double, so fractional quantities fit. It is null when the JSON omits it.
		 */
		private Double count;

		/**
		 * Parsed into a Date by Jackson, unlike inventoryModifyTime and opTime, which stay raw
		 * strings.
		 */
		private Date addTime;

		public Double getCount() {
			return count;
		}

		public void setCount(Double count) {
			this.count = count;
		}

		public Date getAddTime() {
			return addTime;
		}

		public void setAddTime(Date addTime) {
			this.addTime = addTime;
		}
	}

	/**
	 * id and productId bind to different JSON properties, and nothing in this class keeps them
	 * related.
	 */
	private Long id;

	private Long productId;
	private String name;
	private String code;
	private String spec;
	private String description;
	/**
	 * Kept as one string exactly as received; this class never splits or parses it.
	 */
	private String customAttributeStitch;
	/**
	 * The underscore is part of the JSON key Jackson derives from getImgUrl_200, so renaming the
	 * accessors would change the bound key.
	 */
	private String imgUrl_200;
	/**
	 * Nullable wrappers with no zero fallback, unlike orderPrice.
	 */
	private Double marketPrice;
	private Double costPrice;
	/**
	 * Both are strings, so any check on them must compare text rather than numbers.
	 */
	private String delete;
	private String status;
	private String productUnitName;
	/**
	 * Each price list is null rather than empty when the JSON omits it.
	 */
	private List<ProductPriceSo> priceList;
	private ArrayList<CustomerPriceSo> priceCustomerList;
	/**
	 * These three name/value pairs continue as mulspec4 and mulspec5 further down. Each of the
	 * five pairs binds independently, and any part may be null.
	 */
	private String mulspec1Name;
	private String mulspec1Value;
	private String mulspec2Name;
	private String mulspec2Value;
	private String mulspec3Name;
	private String mulspec3Value;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCustomAttributeStitch() {
		return customAttributeStitch;
	}

	public void setCustomAttributeStitch(String customAttributeStitch) {
		this.customAttributeStitch = customAttributeStitch;
	}

	public String getImgUrl_200() {
		return imgUrl_200;
	}

	public void setImgUrl_200(String imgUrl_200) {
		this.imgUrl_200 = imgUrl_200;
	}

	public Double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public Double getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(Double costPrice) {
		this.costPrice = costPrice;
	}

	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public List<ProductPriceSo> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<ProductPriceSo> priceList) {
		this.priceList = priceList;
	}

	public ArrayList<CustomerPriceSo> getPriceCustomerList() {
		return priceCustomerList;
	}

	public void setPriceCustomerList(ArrayList<CustomerPriceSo> priceCustomerList) {
		this.priceCustomerList = priceCustomerList;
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

	/**
	 * Stored as a wrapper so null survives deserialization; only getOrderPrice collapses it to 0.
	 */
	private Double orderPrice;

	public void setOrderPrice(Double orderPrice) {
		this.orderPrice = orderPrice;
	}

	/** 服务端给出的订货价，没有时为0 */
	public double getOrderPrice() {
		// For example, null gives 0.0 and 12.5 gives 12.5. Jackson serializes through this getter,
		// so a missing price is written back as 0, and callers cannot tell a missing price from a
		// real zero.
		return orderPrice == null ? 0 : orderPrice.doubleValue();
	}

	/** 已收藏 */
	private Boolean isProductCollection;

	/**
	 * The mg-prefixed fields are plain nullable values; nothing here derives them from the other
	 * fields.
	 */
	private Long mgProductSummaryId;
	private String mgProductName;
	private Double mgMinOrderPrice;
	private Double mgMinMarketPrice;
	/**
	 * Primitive int, so a missing JSON value leaves 0.
	 */
	private int productCount;
	private Long mulspecTemplateId;
	/**
	 * Integer code read by isPromoteBoolean, where only 1 means true.
	 */
	private Integer promote;
	private String mulspec4Name;
	private String mulspec4Value;
	private String mulspec5Name;
	private String mulspec5Value;
	/**
	 * A string that this class does not interpret. The three packageSpec pairs below are stored
	 * regardless of its value.
	 */
	private String packagespecStatus;
	private String packageSpec1Name;
	private String packageSpec1Value;
	private String packageSpec2Name;
	private String packageSpec2Value;
	private String packageSpec3Name;
	private String packageSpec3Value;
	private String barcode;
	private Double weight;
	private String remark;
	private String keywords;
	/**
	 * As with imgUrl_200, the underscore in imgUrl_480 is part of the bound JSON key.
	 */
	private String imgUrl;
	private String imgUrl_480;
	/**
	 * album, albumList and mainImg bind separately, and nothing here keeps them consistent.
	 */
	private String[] album;
	private List<ProductAlbumSo> albumList;
	private ProductAlbumSo mainImg;
	/**
	 * An array, so Jackson reads a JSON array into it; it is null when absent.
	 */
	private AccessoryVo[] attachmentList;
	/**
	 * inventoryCount and warningCount are nullable, while prepareCount is primitive and reads 0
	 * when missing.
	 */
	private Double inventoryCount;
	private double prepareCount;
	private Double warningCount;
	/**
	 * Kept as the raw string from the server, not parsed into a Date.
	 */
	private String inventoryModifyTime;
	private Integer inventoryVersion;
	private String dbid;
	/**
	 * The single string tagId and the integer list tagIds bind separately, and no conversion
	 * between them happens here.
	 */
	private String tagId;
	private ArrayList<Integer> tagIds;
	private String opTime;
	private Integer num;
	private Integer queryStatus;
	private Integer isGroup;
	private Long productUnitId;
	private Long productTypeId;
	/**
	 * Nested objects that are each null when absent. A chain such as getShoppingCart().getCount()
	 * therefore needs a null check first.
	 */
	private ProductBrandSo productBrand;
	private PromotionSo promotionStrategy;
	private ShoppingCart shoppingCart;
	/**
	 * Ten free-text slots bound by name; this class gives them no meaning.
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
	 * Jackson binds the JSON key isProductCollection through this getter. Null means the response
	 * did not include the flag.
	 */
	public Boolean getIsProductCollection() {
		return isProductCollection;
	}

	public void setIsProductCollection(Boolean isProductCollection) {
		this.isProductCollection = isProductCollection;
	}

	public Long getMgProductSummaryId() {
		return mgProductSummaryId;
	}

	public void setMgProductSummaryId(Long mgProductSummaryId) {
		this.mgProductSummaryId = mgProductSummaryId;
	}

	public String getMgProductName() {
		return mgProductName;
	}

	public void setMgProductName(String mgProductName) {
		this.mgProductName = mgProductName;
	}

	public Double getMgMinOrderPrice() {
		return mgMinOrderPrice;
	}

	public void setMgMinOrderPrice(Double mgMinOrderPrice) {
		this.mgMinOrderPrice = mgMinOrderPrice;
	}

	public Double getMgMinMarketPrice() {
		return mgMinMarketPrice;
	}

	public void setMgMinMarketPrice(Double mgMinMarketPrice) {
		this.mgMinMarketPrice = mgMinMarketPrice;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public Long getMulspecTemplateId() {
		return mulspecTemplateId;
	}

	public void setMulspecTemplateId(Long mulspecTemplateId) {
		this.mulspecTemplateId = mulspecTemplateId;
	}

	public Integer getPromote() {
		return promote;
	}

	public void setPromote(Integer promote) {
		this.promote = promote;
	}

	public String getMulspec4Name() {
		return mulspec4Name;
	}

	public void setMulspec4Name(String mulspec4Name) {
		this.mulspec4Name = mulspec4Name;
	}

	public String getMulspec4Value() {
		return mulspec4Value;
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

	public String getMulspec5Value() {
		return mulspec5Value;
	}

	public void setMulspec5Value(String mulspec5Value) {
		this.mulspec5Value = mulspec5Value;
	}

	public String getPackagespecStatus() {
		return packagespecStatus;
	}

	public void setPackagespecStatus(String packagespecStatus) {
		this.packagespecStatus = packagespecStatus;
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

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl_480() {
		return imgUrl_480;
	}

	public void setImgUrl_480(String imgUrl_480) {
		this.imgUrl_480 = imgUrl_480;
	}

	public String[] getAlbum() {
		return album;
	}

	public void setAlbum(String[] album) {
		this.album = album;
	}

	public List<ProductAlbumSo> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(List<ProductAlbumSo> albumList) {
		this.albumList = albumList;
	}

	public ProductAlbumSo getMainImg() {
		return mainImg;
	}

	public void setMainImg(ProductAlbumSo mainImg) {
		this.mainImg = mainImg;
	}

	public AccessoryVo[] getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(AccessoryVo[] attachmentList) {
		this.attachmentList = attachmentList;
	}

	public Double getInventoryCount() {
		return inventoryCount;
	}

	public void setInventoryCount(Double inventoryCount) {
		this.inventoryCount = inventoryCount;
	}

	public double getPrepareCount() {
		return prepareCount;
	}

	public void setPrepareCount(double prepareCount) {
		this.prepareCount = prepareCount;
	}

	public Double getWarningCount() {
		return warningCount;
	}

	public void setWarningCount(Double warningCount) {
		this.warningCount = warningCount;
	}

	public String getInventoryModifyTime() {
		return inventoryModifyTime;
	}

	public void setInventoryModifyTime(String inventoryModifyTime) {
		this.inventoryModifyTime = inventoryModifyTime;
	}

	public Integer getInventoryVersion() {
		return inventoryVersion;
	}

	public void setInventoryVersion(Integer inventoryVersion) {
		this.inventoryVersion = inventoryVersion;
	}

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public ArrayList<Integer> getTagIds() {
		return tagIds;
	}

	public void setTagIds(ArrayList<Integer> tagIds) {
		this.tagIds = tagIds;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Integer getQueryStatus() {
		return queryStatus;
	}

	public void setQueryStatus(Integer queryStatus) {
		this.queryStatus = queryStatus;
	}

	public Integer getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(Integer isGroup) {
		this.isGroup = isGroup;
	}

	public Long getProductUnitId() {
		return productUnitId;
	}

	public void setProductUnitId(Long productUnitId) {
		this.productUnitId = productUnitId;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public ProductBrandSo getProductBrand() {
		return productBrand;
	}

	public void setProductBrand(ProductBrandSo productBrand) {
		this.productBrand = productBrand;
	}

	public PromotionSo getPromotionStrategy() {
		return promotionStrategy;
	}

	public void setPromotionStrategy(PromotionSo promotionStrategy) {
		this.promotionStrategy = promotionStrategy;
	}

	public ShoppingCart getShoppingCart() {
		return shoppingCart;
	}

	public void setShoppingCart(ShoppingCart shoppingCart) {
		this.shoppingCart = shoppingCart;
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

	/** 参加促销 */
	public boolean isPromoteBoolean() {
		// Null or any value other than 1 gives false; for example, 0 and 2 both give false. This
		// getter is not ignored by Jackson, so writing the object to JSON also emits a
		// promoteBoolean property. Without a setter for it, that key is skipped on reading because
		// unknown properties are ignored.
		return promote != null && promote.intValue() == 1;
	}
}
