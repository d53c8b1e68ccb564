package com.elnora.ydh.agents.o.vo;

public class LogisticsBillListVo extends BaseVo {
}
