/*
 * Event type carrying a GoodsDetailVo as its data through the base event class.
 */
package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CorpCommodityShelEvent extends BaseEventWithData<GoodsDetailVo>{
	//返回成功数据，刷新商品列表，将上架的商品改成下架
}
