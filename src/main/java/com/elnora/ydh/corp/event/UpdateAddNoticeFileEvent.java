/*
 * Event type carrying an OrderAccessoryItemVo as its data through the base class.
 */
package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;

public class UpdateAddNoticeFileEvent extends BaseEventWithData<OrderAccessoryItemVo>{

}
