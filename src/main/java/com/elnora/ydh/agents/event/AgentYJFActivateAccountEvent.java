/*
 * Event whose data, through BaseEventWithData, is a UserInfoStatusVo.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;

public class AgentYJFActivateAccountEvent extends BaseEventWithData<UserInfoStatusVo> {
    
}
