package com.elnora.ydh.agents.o.vo;

public class IrImageItemVo extends BaseVo {
}
