package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 向商家新建了反馈，带新建的问题
 */
public class AgentFaqQuestionCreateEvent extends BaseEventWithData<FaqQuestionVo> {

}
