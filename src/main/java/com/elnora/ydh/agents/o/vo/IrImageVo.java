package com.elnora.ydh.agents.o.vo;

public class IrImageVo extends BaseVo {
}
