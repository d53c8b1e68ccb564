package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 系统反馈的新回复已读，带已读的问题
 */
public class FaqQuestionReadEvent extends BaseEventWithData<FaqQuestionVo> {

}
