package com.elnora.ydh.agents.o.vo;

public class SearchRecordVo extends BaseVo {
}
