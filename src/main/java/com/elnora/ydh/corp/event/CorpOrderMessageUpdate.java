package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEvent;

/**
 * 业务消息改变了，重新加载消息列表第一页
 */
public class CorpOrderMessageUpdate extends BaseEvent {

}
