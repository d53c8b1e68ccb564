package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 向商家的反馈已读，带已读的问题
 */
public class AgentFaqQuestionReadEvent extends BaseEventWithData<FaqQuestionVo> {

}
