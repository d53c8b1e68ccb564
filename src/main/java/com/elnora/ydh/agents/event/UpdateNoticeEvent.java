package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/**
 * com.elnora.ydh.agents.event.UpdateNoticeEvent
 * <p/>
 * 系统通知成功
 */
public class UpdateNoticeEvent extends BaseEventWithData<SystemNoticeVo>{
}
