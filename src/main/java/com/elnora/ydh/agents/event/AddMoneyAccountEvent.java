package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;

/**
 * com.elnora.ydh.agents.event.AddMoneyAccountEvent
 * <p/>
 */
public class AddMoneyAccountEvent extends BaseEventWithData<FundMoneyAccountVo1> {

}
