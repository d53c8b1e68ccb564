package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

/**
 * com.elnora.ydh.agents.event.UpdateNoticeUpdateEvent
 * <p/>
 */
public class UpdateNoticeUpdateEvent extends BaseEventWithData<SystemNoticeItemVo> {

}
