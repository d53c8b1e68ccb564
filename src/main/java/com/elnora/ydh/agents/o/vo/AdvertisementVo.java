package com.elnora.ydh.agents.o.vo;

public class AdvertisementVo extends com.elnora.sdk.o.so.AdvertisementSo {
}
