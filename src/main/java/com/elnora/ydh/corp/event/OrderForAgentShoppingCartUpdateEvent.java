package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 代客下单更新购物车事件
 * 
 *
 */
public class OrderForAgentShoppingCartUpdateEvent extends BaseEventWithData<ShoppingCartVo> {

}
