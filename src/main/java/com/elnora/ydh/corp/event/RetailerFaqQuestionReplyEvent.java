package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEvent;

/**
 * 回复了客户反馈，刷新客户反馈列表
 */
public class RetailerFaqQuestionReplyEvent extends BaseEvent {

}
