package com.elnora.ydh.agents.o.vo;

public class OrderDetailVoWithActualMoney extends BaseVo {
}
