package com.elnora.ydh.agents.o.vo;

public class GoodsPropertyVo extends BaseVo {
}
