package com.elnora.ydh.agents.o.vo;

public class RemarkListVo extends BaseVo {
}
