package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 添加订单列表
 * 
 *
 */
public class CorpUpdateOrderEvent extends BaseEventWithData<OrderDetailVo> {

}
