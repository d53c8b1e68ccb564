package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;

/**
 * 新建零售商传值到上一步
 * 
 *
 */
public class AddRetailerCreateAttributionEvent extends BaseEventWithData<CorpAttributionAreaVo> {

}
