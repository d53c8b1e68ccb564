package com.elnora.ydh.agents.event;

/**
 * 商家回复了经销商的反馈，刷新反馈列表
 */
public class Crop2AgentFaqQuestionReplyEvent extends BaseEvent {

}
