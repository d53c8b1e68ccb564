package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

/**
 * com.elnora.ydh.agents.event.PaymentrecordsAddEvent
 * <p/>
 * 付款记录添加事件(数据为新的付款记录,可为空)
 */
public class PaymentrecordsAddEvent extends BaseEventWithData<PaymentDetailVo> {

}
