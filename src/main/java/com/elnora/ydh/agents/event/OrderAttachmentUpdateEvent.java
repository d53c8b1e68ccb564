package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;

/**
 * 订单附件更新，带订单的全部附件
 */
public class OrderAttachmentUpdateEvent extends BaseEventWithData<OrderAttachmentVo> {
}
