/*
 * Read-only product model filled by Jackson: name, code, prices, up to three spec name/value
 * pairs, status, times and two nested price lists. GiftSo, PromotionGroupDetailSo and
 * ProductModifyListDataSo all hold it, so a field change here reaches each of them.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String name;

    private String customAttributeStitch;

    /**
     * The property name imgUrl_200 comes from getImgUrl_200 with its first letter lowercased, so
     * the JSON key keeps the underscore.
     */
    private String imgUrl_200;

    private String description;

    private String code;

    /**
     * Boxed Doubles that are null when absent; unboxing one into a double then throws
     * NullPointerException.
     */
    private Double orderPrice;

    private Double marketPrice;

    private String delete;

    /**
     * The two lists differ: this one holds ProductPriceSo rules, and priceCustomerList holds
     * CustomerPriceSo entries, whose quantities are Strings.
     */
    private List<ProductPriceSo> priceList;

    private ArrayList<CustomerPriceSo> priceCustomerList;

    private String productUnitName;

    /**
     * id, productId and productSummaryId are distinct fields; none is derived from another here.
     */
    private Long id;

    private Long productSummaryId;

    private Double costPrice;

    /**
     * The three spec slots are independent, and a slot missing from the JSON stays null.
     */
    private String mulspec1Name;

    private String mulspec2Name;

    private String mulspec3Name;

    private String mulspec1Value;

    private String mulspec2Value;

    private String mulspec3Value;

    private String status;

    private Long productId;

    private String spec;

    /**
     * These times and sortNum are text, so sorting by sortNum compares strings: "10" sorts before
     * "9" unless parsed.
     */
    private String modifyTime;

    private String createTime;

    private String sortNum;

    public String getName() {
        return name;
    }

    public String getCustomAttributeStitch() {
        return customAttributeStitch;
    }

    public String getImgUrl_200() {
        return imgUrl_200;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public String getDelete() {
        return delete;
    }

    public List<ProductPriceSo> getPriceList() {
        return priceList;
    }

    public ArrayList<CustomerPriceSo> getPriceCustomerList() {
        return priceCustomerList;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public Long getId() {
        return id;
    }

    public Long getProductSummaryId() {
        return productSummaryId;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    public String getMulspec1Name() {
        return mulspec1Name;
    }

    public String getMulspec2Name() {
        return mulspec2Name;
    }

    public String getMulspec3Name() {
        return mulspec3Name;
    }

    public String getMulspec1Value() {
        return mulspec1Value;
    }

    public String getMulspec2Value() {
        return mulspec2Value;
    }

    public String getMulspec3Value() {
        return mulspec3Value;
    }

    public String getStatus() {
        return status;
    }

    public Long getProductId() {
        return productId;
    }

    public String getSpec() {
        return spec;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSortNum() {
        return sortNum;
    }

}
