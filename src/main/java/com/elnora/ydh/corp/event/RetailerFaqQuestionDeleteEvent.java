package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 删除了客户反馈，带被删除的问题
 */
public class RetailerFaqQuestionDeleteEvent extends BaseEventWithData<RetailerFaqQuestionVo> {

}
