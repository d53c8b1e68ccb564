package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.CommoditySortVo;

/**
 * com.elnora.ydh.agents.event.UpdateCommoditySortEvent
 * <p/>
 */
public class UpdateCommoditySortEvent extends  BaseEventWithData<CommoditySortVo>{
}
