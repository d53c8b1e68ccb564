package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

/**
 * 删除了对客户反馈的回复，带被删除的回复
 */
public class RetailerAnswersDeleteEvent extends BaseEventWithData<RetailerFaqQuestionVo> {

}
