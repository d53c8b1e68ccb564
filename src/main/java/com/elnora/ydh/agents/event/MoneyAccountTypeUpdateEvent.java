package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.MoneyAccountTypeVo;

/**
 * com.elnora.ydh.agents.event.MoneyAccountTypeUpdateEvent
 * <p/>
 * 资金账户事件
 */
public class MoneyAccountTypeUpdateEvent extends BaseEventWithData<MoneyAccountTypeVo> {

}
