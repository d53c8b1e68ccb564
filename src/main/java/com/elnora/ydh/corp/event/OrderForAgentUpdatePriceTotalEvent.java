/*
 * Event type carrying a ShoppingCartVo; the amend-count dialog posts it with the updated cached
 * cart.
 */
package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class OrderForAgentUpdatePriceTotalEvent extends BaseEventWithData<ShoppingCartVo>{
	
}
