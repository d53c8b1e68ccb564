package com.elnora.ydh.agents.o.vo;

public class MergeGoodsVo extends BaseVo {
}
