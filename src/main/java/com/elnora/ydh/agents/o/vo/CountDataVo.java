package com.elnora.ydh.agents.o.vo;

public class CountDataVo extends BaseVo {
}
