package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 向商家追问了问题，带追问后的问题
 */
public class AgentFaqQuestionAgainEvent extends BaseEventWithData<FaqQuestionVo> {

}
