package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.NoticeItem;

/**
 * 公告已读，带已读的公告
 */
public class NoticeReadEvent extends BaseEventWithData<NoticeItem> {

}
