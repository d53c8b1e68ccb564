package com.elnora.ydh.agents.o.vo;

public class OrderStatisticsListVo extends BaseVo {
}
