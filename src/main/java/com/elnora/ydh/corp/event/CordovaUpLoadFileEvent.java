package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;

/**
 * 网页计算器上传文件 
 * 
 *
 */
public class CordovaUpLoadFileEvent extends BaseEventWithData<OrderAccessoryItemVo> {

}
