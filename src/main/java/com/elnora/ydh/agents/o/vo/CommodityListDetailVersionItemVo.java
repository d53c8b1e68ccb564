/*
 * Represents one line of an order detail: product identity, spec text, price and quantity, unit,
 * image, discount amounts, promotion strategy and up to three package-spec name and value pairs.
 * Most members are plain accessors. The display helpers combine fields using AppHelper, string
 * resources and PromotionStrategyMethodType to produce name, price, quantity and image text. The
 * two promotion helpers return badge resource ids, or null when no promotion strategy is attached.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

/**
 * 商品明细
 */
public class CommodityListDetailVersionItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	String productName;// 商品名称
	String productCode;// 商品号
	String description;// 商品规格
	/**
	 * Defaults to 0 when unset; it is passed, together with the strategy's type and promotionBy,
	 * to PromotionStrategyMethodType to choose a badge.
	 */
	int promotionStrategyMethod;// 活动策略方式
	double price;// 当时的价格
	double count;// 购买数量
	String productUnitName;// 商品单位名称
	String url;// 图片地址
	Long id;// id
  
	/**
	 * Stored separately from promotionStrategy; nothing here keeps the id and the object in step.
	 */
	Long promotionStrategyId;
	PromotionSo promotionStrategy;// 活动策略
  
  /**
   * The package-spec fields are public as well as having accessors, so code can change them either
   * way.
   */
  public String packageSpec1Name;
  public String packageSpec1Value;
  /**
   * A raw string whose values are not interpreted in this class.
   */
  public String packagespecStatus;
  
  public String packageSpec2Name;
  public String packageSpec2Value;

  public String packageSpec3Name;
  public String packageSpec3Value;
  String productRemark;
  
  Long lastProductId; // 半成品套餐父ID
  
  double discountMoney;// 折扣金额
  
  /**
   * Stored as given; this class neither derives it from price and count nor applies discountMoney
   * to it.
   */
  double money;
  
  String customAttributeStitch;// 自定义属性拼接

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

  public String getProductRemark() {
    return productRemark;
  }

  public void setProductRemark(String productRemark) {
    this.productRemark = productRemark;
  }

  public Long getLastProductId() {
    return lastProductId;
  }

  public void setLastProductId(Long lastProductId) {
    this.lastProductId = lastProductId;
  }

  public double getDiscountMoney() {
    return discountMoney;
  }

  public void setDiscountMoney(double discountMoney) {
    this.discountMoney = discountMoney;
  }

  public double getMoney() {
    return money;
  }

  public void setMoney(double money) {
    this.money = money;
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

  public String getCustomAttributeStitch() {
    return customAttributeStitch;
  }

  public void setCustomAttributeStitch(String customAttributeStitch) {
    this.customAttributeStitch = customAttributeStitch;
  }
  /**
   * When the description has text, the name and description are formatted through the
   * tpl_commodity_name string template. Otherwise the bare product name is returned, which may
   * itself be null.
   */
  public CharSequence getNameDesc(Context context) {
	  return StringUtils.hasText(description) ? context.getString(R.string.tpl_commodity_name, productName, description) :  productName;
  }

  public Long getId() {
	  return id;
  }

  public void setId(Long id) {
	  this.id = id;
  }

  /**
   * Returns a boxed Integer that is null when no strategy is attached, so callers must check it
   * before using it as a resource id.
   */
  public Integer getPromotionStrategyResId() {
	  return getPromotionStrategy() != null ? PromotionStrategyMethodType.getPromotionStrategyResId(promotionStrategyMethod, getPromotionStrategy().getType(), getPromotionStrategy().getPromotionBy()) : null;
  }

	/**
	 * Uses the same AppHelper.getPriceDesc formatting as the cart item's unit price, applied to
	 * the price stored for this line.
	 */
	public CharSequence getActualPurchasePriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, price);
	}

	/**
	 * Quantity and unit name are combined by AppHelper.getCountUnitNameDesc; a fractional count is
	 * passed through unchanged.
	 */
	public CharSequence getCountUnitNameDesc() {
		return AppHelper.getCountUnitNameDesc(count, productUnitName);
	}

	/**
	 * Uses the same inputs and the same null rule as getPromotionStrategyResId but calls
	 * getPromotionStrategyResId2, so the two may map one strategy to different resources.
	 */
	public Integer getPromotionStrategyResIdWithPhoto() {
		return getPromotionStrategy() != null ? PromotionStrategyMethodType.getPromotionStrategyResId2(promotionStrategyMethod, getPromotionStrategy().getType(), getPromotionStrategy().getPromotionBy()) : null;
	}

	/**
	 * The stored url is resolved through AppHelper.getImageUrl with the context rather than
	 * returned as is; getUrl gives the raw value.
	 */
	public String getImageUrl(Context context) {
		return AppHelper.getImageUrl(context, url);
	}
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPromotionStrategyMethod() {
		return promotionStrategyMethod;
	}

	public void setPromotionStrategyMethod(int promotionStrategyMethod) {
		this.promotionStrategyMethod = promotionStrategyMethod;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
