package com.elnora.ydh.agents.util;

/**
 * Description: 商品管理的排序方式定义
 */
public class CommoditySortTypeCode {
    /**
     * Several constants share a value (1, 2, 3 and 4 each appear twice), so they cannot be used
     * together as case labels in one switch.
     */
    public static final int DEFAULT_SORT_CODE = 0;//默认排序
    public static final int COMMODITY_SORT_ID = 1;//商品id排序
    public static final int COMMODITY_CODE_UP = 1;//商品编号正序
    public static final int COMMODITY_CODE_DOWN = 2;//商品编号倒序
    public static final int COMMODITY_CODE_ID = 3;//商品编号 商品id排序
    public static final int COMMODITY_NAME_UP = 3;//商品名称正序
    public static final int COMMODITY_NAME_DOWN = 4;//商品名称倒序
    public static final int COMMODITY_NAME_ID = 2;//商品名称 商品ID排序
    public static final int COMMODITY_SHELVES_UP = 9;//商品上架排序
    public static final int COMMODITY_SHELVES_DOWN = 10;//商品下架排序
    public static final int COMMODITY_SHELVES_ID = 4;//商品上架/下架 商品ID排序

}
