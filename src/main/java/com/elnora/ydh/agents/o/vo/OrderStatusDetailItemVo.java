package com.elnora.ydh.agents.o.vo;

public class OrderStatusDetailItemVo extends BaseVo {
}
