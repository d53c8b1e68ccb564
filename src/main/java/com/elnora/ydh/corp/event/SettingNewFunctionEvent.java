package com.elnora.ydh.corp.event;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 首页请求新功能
 * 
 *
 */
public class SettingNewFunctionEvent extends BaseEventWithData<NewFunctionSo> {

}
