package com.elnora.ydh.agents.o.vo;

public class SalesReturnVo extends BaseVo {
}
