/*
 * Presents a Product through the GoodsDetailVo interface, so detail screens can read name, price,
 * stock, promotion, specification and custom property data from one wrapped object. The product is
 * supplied through setProduct, and nearly every override forwards to it, falling back to null, 0
 * or false while it is unset. Promotion values are read through getPromotionStrategy, which
 * substitutes an empty PromotionSo when the product has none; hasPromotion therefore reads the
 * product's own strategy instead. The collection flag is computed on first read and cached in a
 * field that the setter can overwrite.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.ProductSoHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * GoodsDetailVo转换适配类，将商品模型Product封装为GoodsDetailVo
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailProductAdapterVo extends GoodsDetailVo {
    private static final long serialVersionUID = 1L;

    /**
     * Wrapped model read by the overrides; it stays null until setProduct is called, and each
     * getter checks for that.
     */
    private Product product;

    // 是否为我的收藏
    private Boolean isProductCollection;


    /**
     * @param product the product to set
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public CharSequence getName(Context context) {
        return (product == null) ? null : product.getName();
    }

    @Override
    public CharSequence getActualPurchasePriceDesc(Context context) {
        return (product == null) ? null : product.getActualPurchasePriceDesc(context);
    }

    @Override
    public CharSequence getOriginOrderPriceDesc(Context context) {
        return (product == null) ? null : product.getOriginOrderPriceDesc(context);
    }

    @Override
    public CharSequence getMarketPriceDesc(Context context) {
        return (product == null) ? null : product.getMarketPriceDesc(context);
    }

    @Override
    public CharSequence getMarketPriceDesc(Context context, boolean isMultiMarketPrice) {
        return (product == null) ? null : product.getMarketPriceDesc(context, isMultiMarketPrice);
    }

    @Override
    public double getOrderPrice() {
        // The order price is the product's actual purchase price with no promotion applied;
        // getActualPurchasePrice below combines it with the strategy.
        return (product == null) ? 0.0 : product.getActualPurchasePrice();
    }

    @Override
    public int getPromotionStrategyMethod() {
        // Starts at 0, which is returned when the product is unset or the lookup throws; for a
        // product without a strategy, the value comes from a newly made PromotionSo.
        int method = 0;
        try {
            if (product != null) {
                PromotionSo promotionStrategy = getPromotionStrategy();
                if(promotionStrategy != null) {
                    method = promotionStrategy.getMethod();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return method;
    }

    @Override
    public int getPromotionStrategyType() {
        // Same pattern as the method above: 0 when the product is unset or an exception is caught.
        int type = 0;
        try {
            if (product != null) {
                PromotionSo promotionStrategy = getPromotionStrategy();
                if(promotionStrategy != null) {
                    type = promotionStrategy.getType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getPromotionStrategyBy() {
        // Same pattern again: 0 when the product is unset or an exception is caught.
        int promotionBy = 0;
        try {
            if (product != null) {
                PromotionSo promotionStrategy = getPromotionStrategy();
                if(promotionStrategy != null) {
                    promotionBy = promotionStrategy.getPromotionBy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return promotionBy;
    }

    @Override
    public String getCode() {
        return (product == null) ? null : product.getCode();
    }

    @Override
    public String getProductBrandName() {
        // Null when either the product or its brand is missing.
        return (product != null && product.getProductBrand() != null) ? product.getProductBrand().getName() : null;
    }

    @Override
    public Long getId() {
        return (product == null) ? null : product.getProductId();
    }

    @Override
    public String getStatus() {
        return (product == null) ? null : product.getStatus();
    }

    @Override
    public Integer getIsForbidden() {
        // 取价格列表的第一项
        Integer isForbidden = null;
        if (product != null) {
            // Only the first price entry is consulted, so with a product set the price list must
            // hold at least one element, since get(0) on an empty list throws. A null first entry
            // leaves the result null.
            ProductPriceSo productPriceSo = product.getPriceList().get(0);
            if (productPriceSo != null) {
                isForbidden = productPriceSo.getIsForbidden();
            }
        }
        return isForbidden;
    }

    @Override
    public CharSequence getInventoryCountDesc(Context context, UserVo userVo) {
        return (product == null) ? null : product.getInventoryCountDesc(context, userVo);
    }

    @Override
    public CharSequence getInventoryCountDescForCorp(Context context) {
        return (product == null) ? null : product.getInventoryCountDescForCorp(context);
    }

    @Override
    public CharSequence getDescription() {
        return (product == null) ? null : product.getDescription();
    }

    @Override
    public String getProductUnitName() {
        return (product == null) ? null : product.getProductUnitName();
    }

    @Override
    public boolean hasPromotion() {
        // Reads the product's strategy directly rather than calling getPromotionStrategy, because
        // that method never returns null once a product is set and would make every product look
        // promoted.
        PromotionSo promotionSo = (product == null) ? null : product.getPromotionStrategy();
        if (promotionSo != null) {
            return true;
        }
        return false;
    }

    @Override
    public CharSequence getPromotionInfo(Context context) {
        // The strategy, the name with specification, the unit name and the product id are all
        // handed to AppHelper, which builds the text.
        return (product == null) ? null : AppHelper.getPromotionInfo(context, getPromotionStrategy(), product.getNameSpec(context),product.getProductUnitName(),product.getProductId());
    }

    @Override
    public void setIsProductCollection(Boolean isProductCollection) {
        this.isProductCollection = isProductCollection;
    }
    

    @Override
    public boolean isProductCollection() {
        // Computed only while the cache is empty. After the first call, or after
        // setIsProductCollection with a non-null value, the stored flag is returned without asking
        // ProductSoHelper again.
        if (isProductCollection == null) {
            isProductCollection = ProductSoHelper.isProductCollection(product);
        }
        return isProductCollection;
    }

    @Override
    public CharSequence getEndTimeDesc(Context context) {
        // With no product, getPromotionStrategy yields null, and that null is passed on to
        // PromotionSoHelper as is.
        return PromotionSoHelper.getEndTimeDesc(context, getPromotionStrategy());
    }

    /**
     * 获取促销政策
     */
    @Override
    public PromotionSo getPromotionStrategy() {
        PromotionSo promotionStrategy = null;
        if (product == null) {
            promotionStrategy = null;
        } else {
            promotionStrategy = product.getPromotionStrategy();
            // A product without a strategy gets a fresh PromotionSo, so callers that have set a
            // product never see null here; only an unset product returns null. The new object is
            // not stored on the product, so each call creates another one.
            if (promotionStrategy == null) {
                promotionStrategy = new PromotionSo();
            }
        }
        return promotionStrategy;
    }

    @Override
    public CharSequence getNameDesc(Context context) {
        return (product == null) ? null : product.getNameDesc(context);
    }

    @Override
    public CharSequence getCorpNameDesc(Context context) {
        return (product == null) ? null : product.getCorpNameDesc(context);
    }

    @Override
    public IrImageVo getIrImageVo(Context context) {
        return (product == null) ? null : product.getIrImageVo(context);
    }

    @Override
    public String getImgUrl200Whole(Context context) {
        return (product == null) ? null : product.getImgUrl200Whole(context);
    }

    @Override
    public LinkedHashMap<String, String> getMapSpecificationKeyValue() {
        return (product == null) ? null : product.getMapSpecificationKeyValue();
    }

    @Override
    public boolean isMatchBySpecification(HashMap<String, String> mapSpecificationKeyValue) {
        // The match checks return false while no product is set, so an unset adapter matches
        // nothing.
        return (product == null) ? false : product.isMatchBySpecification(mapSpecificationKeyValue);
    }

    @Override
    public boolean isMatchByGoodsId(Long goodsId) {
        return (product == null) ? false : product.isMatchByGoodsId(goodsId);
    }

    @Override
    public boolean isMatchByBarcode(String barcode) {
        return (product == null) ? false : product.isMatchByBarcode(barcode);
    }

    @Override
    public String getProperty1() {
        // The ten property getters supply the values that GoodsDetailAndGoodsPropertyVo pairs with
        // its label slots; a null here drops that slot from its custom field map.
        return (product == null) ? null : product.getProperty1();
    }

    @Override
    public String getProperty2() {
        return (product == null) ? null : product.getProperty2();
    }

    @Override
    public String getProperty3() {
        return (product == null) ? null : product.getProperty3();
    }

    @Override
    public String getProperty4() {
        return (product == null) ? null : product.getProperty4();
    }

    @Override
    public String getProperty5() {
        return (product == null) ? null : product.getProperty5();

    }

    @Override
    public String getProperty6() {
        return (product == null) ? null : product.getProperty6();
    }

    @Override
    public String getProperty7() {
        return (product == null) ? null : product.getProperty7();
    }

    @Override
    public String getProperty8() {
        return (product == null) ? null : product.getProperty8();
    }

    @Override
    public String getProperty9() {
        return (product == null) ? null : product.getProperty9();
    }

    @Override
    public String getPackageSpec1Name() {
        return (product == null) ? null : product.getPackageSpec1Name();
    }

    @Override
    public String getPackageSpec1Value() {
        return (product == null) ? null : product.getPackageSpec1Value();
    }

    @Override
    public String getPackageSpec2Name() {
        return (product == null) ? null : product.getPackageSpec2Name();
    }

    @Override
    public String getPackageSpec2Value() {
        return (product == null) ? null : product.getPackageSpec2Value();
    }

    @Override
    public String getPackageSpec3Name() {
        return (product == null) ? null : product.getPackageSpec3Name();
    }

    @Override
    public String getPackageSpec3Value() {
        return (product == null) ? null : product.getPackageSpec3Value();
    }

    @Override
    public String getPackageSpecStatus() {
        return (product == null) ? null : product.getPackagespecStatus();
    }

    @Override
    public String getProperty10() {
        return (product == null) ? null : product.getProperty10();
    }

    @Override
    public String getBarcode() {
        // GoodsDetailAndGoodsPropertyVo shows a barcode row only when this value has text, so a
        // null from an unset product hides the row.
        return (product == null) ? null : product.getBarcode();
    }

    @Override
    public CharSequence getPromotionBrief(Context context) {
        return (product == null) ? null : product.getPromotionBrief(context);
    }

    @Override
    public CharSequence getOrderCountDesc(Context context) {
        return (product == null) ? null : product.getOrderCountDesc(context);
    }

    @Override
    public Long getMgProductSummaryId() {
        return (product == null) ? null : product.getMgProductSummaryId();
    }

    @Override
    public CharSequence getMinQuantityString(Context context) {
        return (product == null) ? null : product.getMinQuantityString(context);
    }

    @Override
    public CharSequence getMaxQuantityString(Context context) {
        return (product == null) ? null : product.getMaxQuantityString(context);

    }

    @Override
    public boolean hasMinQuantity() {
        return (product == null) ? false : product.hasMinQuantity();

    }

    @Override
    public boolean hasMaxQuantity() {
        return (product == null) ? false : product.hasMaxQuantity();
    }

    /**
     * 返回代理商商品的库存量，增加了根据系统配置的过滤
     */
    @Override
    public CharSequence getInventoryCountDescForAgent(Context context) {
        CharSequence desc = null;
        if (product != null) {
            // The context and the system configuration are set on the wrapped product before the
            // no-argument getter runs, so that call sees the current ones. Note that this changes
            // the Product itself, not only this adapter.
            product.setContext(context);
            SystemConfigVo systemConfig = AppManager.getInstance(context).getSystemConfig();
            product.setSystemConfig(systemConfig);
            desc = product.getInventoryCountDescForAgent();
        }
        return desc;

    }

    @Override
    public String getMulspec1Name() {
        return (product == null) ? null : product.getMulspec1Name();
    }

    @Override
    public Product getProduct() {
        return (product == null) ? null : product;
    }

    @Override
    public boolean hasDelete() {
        boolean hasDelete = false;
        Product product = getProduct();
        if (product != null) {
            String delete = product.getDelete();
            // The delete flag is held as a numeric string. A null or blank value counts as not
            // deleted, and text that is not an integer makes Integer.parseInt throw
            // NumberFormatException out of this method. Example: "1" is parsed to 1 and then
            // judged by NumberUtils.isTrue.
            if (StringUtils.hasText(delete)) {
                hasDelete = NumberUtils.isTrue(Integer.parseInt(delete));
            }
        }
        return hasDelete;
    }

    @Override
    public double getWeight() {
        // Weight falls back to 0 while the product is unset, matching the other numeric getters.
        return (product == null) ? 0 : product.getWeight();
    }

    @Override
    public AccessoryVo[] getAttachmentList() {
        return (product == null) ? null : product.getAttachmentList();
    }

    @Override
    public String getImgUrl_480Whole(Context context) {
        return (product == null) ? null : product.getImgUrl_480Whole(context);
    }

    @Override
    public ArrayList<CharSequence> getPromotionInfos(Context context) {
        return (product == null) ? null : product.getPromotionInfos(context);
    }

    @Override
    public double getMinQuantity() {
        return (product == null) ? 0 : product.getMinQuantity();
    }

    @Override
    public double getMaxQuantity() {
        return (product == null) ? 0 : product.getMaxQuantity();
    }
    
    @Override
    public Double getActualPurchasePrice() {
        // Example: with a product price of 20.0 and no strategy on the product, AppHelper receives
        // 20.0 and an empty PromotionSo. With no product, it receives 0.0 and null.
        return AppHelper.getActualPurchasePrice(getOrderPrice(), getPromotionStrategy());
    }

    @Override
    public boolean isShel() {
        if (product != null) {
            String status = product.getStatus();
            // Only the status string "0" counts as on shelf; a null status, any other code, or an
            // unset product gives false.
            if ("0".equals(status)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getImageUrl() {
        return (product != null) ? product.getImgUrl() : null;
    }
    
    @Override
    public String getProductWithCustomField(){
        return (product != null) ? product.getProductWithCustomField() : null;
    }
    
}
