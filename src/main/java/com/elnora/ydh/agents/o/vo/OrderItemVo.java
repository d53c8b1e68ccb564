package com.elnora.ydh.agents.o.vo;

public class OrderItemVo extends BaseVo {
}
