package com.elnora.ydh.agents.o.vo;

public class OrderVo extends BaseVo {
}
