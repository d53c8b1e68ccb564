package com.elnora.ydh.agents.o.vo;

public class GoodsVo extends BaseVo {
}
