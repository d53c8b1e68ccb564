package com.elnora.ydh.agents.o.vo;

public class CommodityDetailDetailsLayoutItemVo extends BaseVo {
}
