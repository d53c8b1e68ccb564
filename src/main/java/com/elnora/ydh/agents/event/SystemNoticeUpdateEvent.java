package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

/**
 * 系统公告已读，带已读的公告
 */
public class SystemNoticeUpdateEvent extends BaseEventWithData<SystemNoticeItemVo> {

}
