package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.AddRetailerAccout;

/**
 * 添加零售商开户信息传值
 * 
 *
 */
public class AddRetailerOpenAccountEvent extends BaseEventWithData<AddRetailerAccout> {

}
