package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 下拉刷新反馈意见列表
 * 
 *
 */
public class UpdateFeedBackImageEvent extends BaseEventWithData {

}
