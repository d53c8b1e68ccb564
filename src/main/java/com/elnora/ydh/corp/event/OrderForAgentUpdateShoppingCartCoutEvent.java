package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 代客下单的购物车商品属性变化需要经过网络请求来更改订单数量
 * 
 *
 */
public class OrderForAgentUpdateShoppingCartCoutEvent extends BaseEventWithData<ShoppingCartVo> {

}
