package com.elnora.ydh.corp.event;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 更新首页新功能的小红点
 * 
 *
 */
public class UpdateNewFunctionCorpEvent extends BaseEventWithData<NewFunctionSo> {

}
