package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

/**
 * 购物车更新，带更新后的购物车
 */
public class ShoppingCartUpdateEvent extends BaseEventWithData<ShoppingCartVo> {
}
