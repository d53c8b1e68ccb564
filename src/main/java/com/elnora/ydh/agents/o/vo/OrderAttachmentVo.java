package com.elnora.ydh.agents.o.vo;

public class OrderAttachmentVo extends BaseVo {
}
