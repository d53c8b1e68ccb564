package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;

/**
 * 更新商品标准属性列表
 * 
 *
 */
public class CorpProductStandardPropertyUpdateEvent extends BaseEventWithData<CorpProductStandardPropertySettingVo> {

}
