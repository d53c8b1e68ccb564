package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEvent;

/**
 * 客户反馈整个删除了，清空详情列表
 */
public class RetailerAllFaqQuestionDeleteEvent extends BaseEvent {

}
