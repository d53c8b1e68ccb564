package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;

/**
 * 通知首页的产品类型更新
 * 
 *
 */
public class CorpAppendProductLabelUpdateEvent  extends BaseEventWithData<AppendNewProductTypeSo>{

}
