package com.elnora.ydh.agents.o.vo;

public class SalesPromotionCommodityVo extends BaseVo {
}
