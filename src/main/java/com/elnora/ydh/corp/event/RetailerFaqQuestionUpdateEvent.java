package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEvent;

/**
 * 客户反馈改变了，刷新客户反馈列表
 */
public class RetailerFaqQuestionUpdateEvent extends BaseEvent {

}
