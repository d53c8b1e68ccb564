package com.elnora.ydh.agents.event;

/**
 * 系统公告未读数改变，带未读数
 */
public class SystemNoticeUnreadCountUpdateEvent extends BaseEventWithData<Long> {

}
