/*
 * Combines a goods detail, the labels of its custom properties and the system settings into the
 * ordered rows of a goods detail view. Callers fill the public fields first.
 * getCommodityDetailDetailsLayoutItemVos then reads goodsDetailVo for the weight, brand and
 * barcode rows. It checks systemConfigVo to see whether custom fields are on, and if so appends
 * rows built from getMapCustomFields. That method pairs each of the ten label slots in
 * goodsPropertyVo with the same-numbered value in goodsDetailVo.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GoodsDetailVo和GoodsPropertyVo的封装
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailAndGoodsPropertyVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    public Context context;
    public GoodsDetailVo goodsDetailVo;
    /**
     * Supplies the custom field labels (property1 to property10); the matching values are read
     * from goodsDetailVo.
     */
    public GoodsPropertyVo goodsPropertyVo;
    public SystemConfigVo systemConfigVo;


    /**
     * 返回商品详细布局项，返回：重量、品牌、条码、自定义字段（title和值）
     */
    public List<CommodityDetailDetailsLayoutItemVo> getCommodityDetailDetailsLayoutItemVos() {
        List<CommodityDetailDetailsLayoutItemVo> commodityDetailDetailsLayoutItemVos = 
                new ArrayList<CommodityDetailDetailsLayoutItemVo>();
        CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVoWeight = 
                GoodsDetailVoUtils.getCommodityDetailDetailsLayoutItemVoWeight(goodsDetailVo);
        CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVoProductBrandName = 
                GoodsDetailVoUtils.getCommodityDetailDetailsLayoutItemVoProductBrandName(goodsDetailVo);

        // The weight and brand rows are added only when the utility returns one, and rows keep
        // this order: weight, brand, barcode, then custom fields.
        if(commodityDetailDetailsLayoutItemVoWeight != null) {
            commodityDetailDetailsLayoutItemVos.add(commodityDetailDetailsLayoutItemVoWeight);
        } 
        if(commodityDetailDetailsLayoutItemVoProductBrandName != null) {
            commodityDetailDetailsLayoutItemVos.add(commodityDetailDetailsLayoutItemVoProductBrandName);
        }

        // goodsDetailVo must be set before this call because it is read here without a null check;
        // a barcode row is added only when StringUtils.hasText accepts the barcode.
        String barcode = goodsDetailVo.getBarcode();
        if(StringUtils.hasText(barcode)) {
            CommodityDetailDetailsLayoutItemVo commodityDetailDetailsLayoutItemVoBarcode = 
                    goodsDetailVo.getCommodityDetailDetailsLayoutItemVoBarcode();
            commodityDetailDetailsLayoutItemVos.add(commodityDetailDetailsLayoutItemVoBarcode);
        }

        // systemConfigVo and its settings must be set, since both are read directly; when the
        // setting is off, no custom rows are appended.
        if(systemConfigVo.getSettings().isUseProductDefined()) {
            //使用自定义字段
            commodityDetailDetailsLayoutItemVos.addAll(getCommodityDetailDetailsLayoutItemVosCustomFields());
        }
        return commodityDetailDetailsLayoutItemVos;
    }

    /**
     * 返回自定义字段商品布局项
     */
    private List<CommodityDetailDetailsLayoutItemVo> getCommodityDetailDetailsLayoutItemVosCustomFields() {
        List<CommodityDetailDetailsLayoutItemVo> commodityDetailDetailsLayoutItemVos = new ArrayList<CommodityDetailDetailsLayoutItemVo>();
        LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> mapCustomFields = getMapCustomFields();

        Set<Map.Entry<GoodsPropertyKeyVo, GoodsPropertyKeyVo>> entrySet = mapCustomFields.entrySet();
        for (Map.Entry<GoodsPropertyKeyVo, GoodsPropertyKeyVo> entry : entrySet) {
            CommodityDetailDetailsLayoutItemVo item = new CommodityDetailDetailsLayoutItemVo();
            item.setKey(entry.getKey().getGoodsPropertyKey());
            String goodsPropertyValue = entry.getValue().getGoodsPropertyValue();
            item.setValue(goodsPropertyValue);
            // addCustomField drops only null values, so an entry with an empty-string value still
            // reaches this loop and is filtered out here. Example: label "Color" with value "" is
            // in the map but gives no row, while "Color" with "Red" gives the row Color: Red.
            if (StringUtils.hasText(goodsPropertyValue)) {
                commodityDetailDetailsLayoutItemVos.add(item);
            }
        }
        return commodityDetailDetailsLayoutItemVos;
    }

    /**
     * 返回自定义字段Map
     *
     * @return 返回自定义字段Map
     */
    public LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> getMapCustomFields() {
        LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> linkedHashMap = new LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo>();
        
        // If either source is missing, the map stays empty and no custom rows appear. Slots are
        // visited 1 to 10, and the LinkedHashMap keeps that insertion order for the rows.
        if (goodsPropertyVo != null && goodsDetailVo != null) {
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty1(), goodsDetailVo.getProperty1());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty2(), goodsDetailVo.getProperty2());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty3(), goodsDetailVo.getProperty3());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty4(), goodsDetailVo.getProperty4());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty5(), goodsDetailVo.getProperty5());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty6(), goodsDetailVo.getProperty6());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty7(), goodsDetailVo.getProperty7());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty8(), goodsDetailVo.getProperty8());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty9(), goodsDetailVo.getProperty9());
            addCustomField(linkedHashMap, goodsPropertyVo.getProperty10(), goodsDetailVo.getProperty10());
        }
        return linkedHashMap;
    }

    /**
     * Puts one label/value pair into the map, using the same GoodsPropertyKeyVo as both key and
     * value. A slot is skipped when its label has no text or its value is null. A labelled slot
     * with no value is therefore left out, while an empty value is kept for the caller to filter.
     */
    private static void addCustomField(LinkedHashMap<GoodsPropertyKeyVo, GoodsPropertyKeyVo> linkedHashMap, String property, String value) {
        if (StringUtils.hasText(property)) {
            GoodsPropertyKeyVo keyVo = new GoodsPropertyKeyVo();
            keyVo.setGoodsPropertyKey(property);
            keyVo.setGoodsPropertyValue(value);
            if (value != null) {
                linkedHashMap.put(keyVo, keyVo);
            }
        }

    }
}
