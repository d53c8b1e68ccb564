package com.elnora.ydh.agents.o.vo;

public class BaseVo extends com.common.o.BaseDataObject {
}
