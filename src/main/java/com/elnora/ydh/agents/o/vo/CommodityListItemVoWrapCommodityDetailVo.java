package com.elnora.ydh.agents.o.vo;

public class CommodityListItemVoWrapCommodityDetailVo extends BaseVo {
}
