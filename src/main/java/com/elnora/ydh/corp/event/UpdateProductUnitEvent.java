package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;

/**
 * 产品规格页面各自产品的规格更新
 * 
 *
 */
public class UpdateProductUnitEvent extends BaseEventWithData<CorpAppendCommodityItemVo> {

}
