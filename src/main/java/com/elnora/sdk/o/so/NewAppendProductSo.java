/*
 * Collects one product's values through setters and is then turned into JSON; it has no getters,
 * so nothing here reads a value back. Plain values sit beside nested data: customer and general
 * price lists, an image album, a main image and an attachment list. Each nested object is written
 * by its own class's rules, not by this class's field visibility. Setters only store the reference
 * they are given, so a list or array changed after the call is still the one written. Fields never
 * set stay null, and whether such nulls appear in the output depends on the mapper's inclusion
 * setting.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A product as the corp creates or changes it; sent as JSON (productData of /goods/goods_save), so
 * its fields are written without getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class NewAppendProductSo extends BaseSo {

    /**
     * Static, so it takes part in Java serialization only and never becomes a JSON property.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a product whose id was never set carries null here rather than 0.
     */
    private Long id;

    private String status;

    private String name;

    private Long productUnitId;

    private Long productBrandId;

    private Long productTypeId;

    /**
     * Tag numbers as a primitive int array; null and an empty array stay distinct values in the
     * output.
     */
    private int[] tags;

    /**
     * Typed as ArrayList rather than List, so callers must hand in an ArrayList, and the setter
     * keeps that same instance.
     */
    private ArrayList<CustomerPriceSo> priceCustomerList;

    private ArrayList<ProductPriceSo> priceList;

    /**
     * Album images and mainImg below use ProductImgSo, which has no field-visibility annotation
     * and is therefore written through its public getters.
     */
    private ArrayList<ProductImgSo> albumList;

    private ProductImgSo mainImg;

    /**
     * The upper-bounded wildcard lets a caller pass an ArrayList of any AccessorySo subclass
     * without copying it into an ArrayList<AccessorySo>.
     */
    private ArrayList<? extends AccessorySo> attachmentList;

    private String barcode;

    private String code;

    /**
     * desc and description are two separate fields and become two separate JSON keys; setting one
     * never fills the other.
     */
    private String desc;

    private String description;

    private String keywords;

    /**
     * Boxed Doubles, so marketPrice and weight stay null when not given instead of becoming 0.0.
     */
    private Double marketPrice;

    private Double weight;

    private String sortNum;

    /**
     * Three name/value slots for the mulspec dimensions; each name field pairs with the value
     * field of the same number, and nothing here checks that both of a pair are set.
     */
    private String mulspec1Name;

    private String mulspec2Name;

    private String mulspec3Name;

    private String mulspec1Value;

    private String mulspec2Value;

    private String mulspec3Value;

    /**
     * Ten free-text property slots, each with its own setter and its own JSON key, property1 to
     * property10.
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
     * Package spec slots follow the same numbered name/value pairing as the mulspec fields.
     */
    private String packageSpec1Name;

    private String packageSpec2Name;

    private String packageSpec3Name;

    private String packageSpec1Value;

    private String packageSpec2Value;

    private String packageSpec3Value;

    /**
     * Spelled packagespecStatus with a lower-case s, which is the exact JSON key written, unlike
     * the packageSpec fields above.
     */
    private String packagespecStatus;

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductUnitId(Long productUnitId) {
        this.productUnitId = productUnitId;
    }

    public void setProductBrandId(Long productBrandId) {
        this.productBrandId = productBrandId;
    }

    public void setProductTypeId(Long productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setTags(int[] tags) {
        this.tags = tags;
    }

    public void setPriceCustomerList(ArrayList<CustomerPriceSo> priceCustomerList) {
        this.priceCustomerList = priceCustomerList;
    }

    public void setPriceList(ArrayList<ProductPriceSo> priceList) {
        this.priceList = priceList;
    }

    public void setAlbumList(ArrayList<ProductImgSo> albumList) {
        this.albumList = albumList;
    }

    public void setMainImg(ProductImgSo mainImg) {
        this.mainImg = mainImg;
    }

    public void setAttachmentList(ArrayList<? extends AccessorySo> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setMulspec1Name(String mulspec1Name) {
        this.mulspec1Name = mulspec1Name;
    }

    public void setMulspec2Name(String mulspec2Name) {
        this.mulspec2Name = mulspec2Name;
    }

    public void setMulspec3Name(String mulspec3Name) {
        this.mulspec3Name = mulspec3Name;
    }

    public void setMulspec1Value(String mulspec1Value) {
        this.mulspec1Value = mulspec1Value;
    }

    public void setMulspec2Value(String mulspec2Value) {
        this.mulspec2Value = mulspec2Value;
    }

    public void setMulspec3Value(String mulspec3Value) {
        this.mulspec3Value = mulspec3Value;
    }

    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public void setProperty4(String property4) {
        this.property4 = property4;
    }

    public void setProperty5(String property5) {
        this.property5 = property5;
    }

    public void setProperty6(String property6) {
        this.property6 = property6;
    }

    public void setProperty7(String property7) {
        this.property7 = property7;
    }

    public void setProperty8(String property8) {
        this.property8 = property8;
    }

    public void setProperty9(String property9) {
        this.property9 = property9;
    }

    public void setProperty10(String property10) {
        this.property10 = property10;
    }

    public void setPackageSpec1Name(String packageSpec1Name) {
        this.packageSpec1Name = packageSpec1Name;
    }

    public void setPackageSpec2Name(String packageSpec2Name) {
        this.packageSpec2Name = packageSpec2Name;
    }

    public void setPackageSpec3Name(String packageSpec3Name) {
        this.packageSpec3Name = packageSpec3Name;
    }

    public void setPackageSpec1Value(String packageSpec1Value) {
        this.packageSpec1Value = packageSpec1Value;
    }

    public void setPackageSpec2Value(String packageSpec2Value) {
        this.packageSpec2Value = packageSpec2Value;
    }

    public void setPackageSpec3Value(String packageSpec3Value) {
        this.packageSpec3Value = packageSpec3Value;
    }

    public void setPackagespecStatus(String packagespecStatus) {
        this.packagespecStatus = packagespecStatus;
    }

}
