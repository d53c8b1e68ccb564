package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;

/**
 * com.elnora.ydh.agents.event.UpdateBindAccountInfoEvent
 * <p/>
 */
public class UpdateBindAccountInfoEvent extends BaseEventWithData<BindAccountDetailVo> {

}
