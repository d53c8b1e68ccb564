package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 添加公告后更新公告列表
 * 
 *
 */
public class UpdateNoticeListEvent extends BaseEventWithData<Object>{

}
