/*
 * Order line as the server sends it: product identity and texts, a quantity, unit and original
 * price, line amount, discount, weight and an optional promotion. Every field has a plain getter
 * and setter; one derived, JSON-ignored getter reads the quantity a promotion requires and falls
 * back to 0.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 服务端的订单明细：一个商品(规格)的数量、单价、金额、促销和备注
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long lastProductId;
	private String productCode;
	private String productName;
	private String productUnitName;
	private String description;
	/**
	 * With Jackson's default naming the accessor pair maps to the key imgUrl_200 unchanged,
	 * underscore included.
	 */
	private String imgUrl_200;
	private String customAttributeStitch;
	private String productRemark;
	/**
	 * Primitive double, so a missing count reads as 0, and fractional quantities such as 1.5 are
	 * kept.
	 */
	private double count;
	/**
	 * price, originPrice, money, discountMoney and weight are boxed Double, so null means the
	 * server sent no value; unboxing them without a check throws NullPointerException.
	 */
	private Double price;
	private Double originPrice;
	private Double money;
	private Double discountMoney;
	private Double weight;
	/**
	 * The promotion id and the full PromotionSo below are separate fields; nothing here keeps them
	 * in step, so one can be set while the other is null.
	 */
	private Long promotionStrategyId;
	private PromotionSo promotionStrategy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getLastProductId() {
		return lastProductId;
	}

	public void setLastProductId(Long lastProductId) {
		this.lastProductId = lastProductId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl_200() {
		return imgUrl_200;
	}

	public void setImgUrl_200(String imgUrl_200) {
		this.imgUrl_200 = imgUrl_200;
	}

	public String getCustomAttributeStitch() {
		return customAttributeStitch;
	}

	public void setCustomAttributeStitch(String customAttributeStitch) {
		this.customAttributeStitch = customAttributeStitch;
	}

	public String getProductRemark() {
		return productRemark;
	}

	public void setProductRemark(String productRemark) {
		this.productRemark = productRemark;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(Double originPrice) {
		this.originPrice = originPrice;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Double getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(Double discountMoney) {
		this.discountMoney = discountMoney;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Long getPromotionStrategyId() {
		return promotionStrategyId;
	}

	public void setPromotionStrategyId(Long promotionStrategyId) {
		this.promotionStrategyId = promotionStrategyId;
	}

	public PromotionSo getPromotionStrategy() {
		return promotionStrategy;
	}

	public void setPromotionStrategy(PromotionSo promotionStrategy) {
		this.promotionStrategy = promotionStrategy;
	}

	/** 促销要求的数量，没有促销时为0 */
	@JsonIgnore
	public double getPromotionStrategyMeetCountDoubleValue() {
		// Returns 0 when there is no promotion or it has no meet count, otherwise the meet count
		// as a double, e.g. 10 gives 10.0; @JsonIgnore keeps this derived value out of serialized
		// JSON.
		return promotionStrategy == null || promotionStrategy.getMeetCount() == null ? 0
				: promotionStrategy.getMeetCount().doubleValue();
	}
}
