package com.elnora.ydh.agents.event;

/**
 * com.elnora.ydh.agents.event.UpdateMoneyAccountEvent
 * <p/>
 * 资金 账户发生改变 可能是拥有账户的什么进行了操作
 */
public class UpdateMoneyAccountEvent extends BaseEventWithData<Object>{
}
