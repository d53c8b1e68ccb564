package com.elnora.ydh.agents.o.vo;

public class RemarkListItemVo extends BaseVo {
}
