package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;

/**
 * 修改完商品数据后需要更新数据详情界面和产品商品列表
 *
 */
public class CorpCommodityModityUpDateEvent extends BaseEventWithData<CorpAppendCommodityVo>{
}
